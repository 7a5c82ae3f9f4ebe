/*
 * Plays a recorded voice memo and shows a status panel whose state depends on network, account
 * type and how the screen was opened, offering to upload the audio to the PoLink storage folder
 * "Voice Memo". onCreate reads the intent extras first, then builds the action bar, ribbon and
 * status panel from them, and creates the UiVoicePlayer for the file path last.
 * determineContentsScreen picks a panel state, setMainContents applies its side effects and
 * setContentUpdate renders it. Uploads go through the shared service interface and report back
 * through onUploadStatusChanged, and a push listener downloads a file when a
 * "VOICEMEMO_ENDCONVERT" push arrives. The network, upload, push and player listeners registered
 * during creation are detached in onDestroy.
 */
package com.privenex.office.voicememo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.office.communication.CommunicationHelper;
import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.dialog.DlgVMUpgrade;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.voicememo.player.UiVoicePlayer;
import com.privenex.voicememo.player.UiVoicePlayerListener;

public class UxVMemoPlayerActivity extends UxVMemoBaseActivity implements FmFileOperator.OnUploadStatusListener, UiVoicePlayerListener{
    /**
     * Panel states passed to setMainContents and setContentUpdate; they are compared with == and
     * switch, so only their distinctness matters.
     */
    private final int CONTENT_NO_NETWORK 	= 1000;
    private final int CONTENT_ERROR_MSG 	= 1001;
    private final int CONTENT_CONVERTING 	= 1002;
    private final int CONTENT_READY 		= 1003;
    private final int CONTENT_FOR_GUEST 	= 1004;		// 게스트
    private ImageView ivStatus;
    private TextView tvStatusContent;
    private TextView tvStatusSubContent;
    private AppCompatButton appStatusAction;
    /**
     * True when the intent extra "isVMemoFormat" is set; it chooses the drive path as display name
     * and makes determineContentsScreen show the converting panel.
     */
    private boolean misVmemoFile;
    /**
     * Set only when a guest is sent to the upgrade screen; onResume re-evaluates the panel once on
     * return and clears it.
     */
    private boolean mGuestUpgrade;
    /**
     * Set when the intent says the screen was opened right after recording; it drives the
     * automatic upload in onCreate and onResume.
     */
    private boolean mFromRecorder;
    /**
     * Guards against a second automatic upload; startUploadToPODrive sets it, and onResume checks
     * it.
     */
    private boolean mIsUploadRequested;
    /**
     * Created at the end of onCreate; before that it is null, and it is only used from callbacks
     * that fire after creation.
     */
    private UiVoicePlayer mPlayer;
    private CommunicationHelper mCommunicationHelper;
    private DlgVMUpgrade mDlgVmUpgrade;
    private View.OnClickListener mClickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate; 32 is the same value later passed to
        // mRibbonProvider.initialize in setRibbon.
        setDocType(32);
        super.onCreate(savedInstanceState);

        // Each registration here has a matching removal in onDestroy.
        mCommunicationHelper = new CommunicationHelper(this);
        CommonContext.addNetworkStatusListener(mNetworkStatusListener);
        PoLinkDriveUtil.setDriveSyncLock(this, false);
        mServiceInterface.setUploadStatusListener(this);

        // Order matters: setValueFromIntent fills mDisplayName used by setCustomActionBar,
        // setActionbarMenu needs mActionBarView from setCustomActionBar, and
        // determineContentsScreen and setEventListener need the views found by setLayout.
        setLayout();
        setValueFromIntent();
        setCustomActionBar();
        setActionbarMenu();
        setTalkPlus();
        setRibbon();
        determineContentsScreen();
        setEventListener();

        registerPushListener();

        // Built from m_strFilePath, which setValueFromIntent has just stored from the
        // "key_filename" extra.
        mPlayer = new UiVoicePlayer(this, m_strFilePath);
        mPlayer.setListener(this);

        // startUploadToPODrive sets mIsUploadRequested, so the identical check in onResume does
        // not upload a second time on the first resume.
        if (mFromRecorder && PoLinkUserInfo.getInstance().isRoyalFamily())
            startUploadToPODrive();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This branch runs only if the upload was not started in onCreate, meaning isRoyalFamily
        // was false then but is true now; the toast is shown only on this path.
        if (!mIsUploadRequested && mFromRecorder && PoLinkUserInfo.getInstance().isRoyalFamily()) {
            startUploadToPODrive();
            Toast.makeText(this, getString(R.string.vm_from_recorder_to_player_toast), Toast.LENGTH_SHORT ).show();
            mIsUploadRequested = true;
        }
        // Refreshes the panel after the guest upgrade screen opened by showProUpgradeDlg returns,
        // since the account state may have changed.
        if(mGuestUpgrade) {
            determineContentsScreen();
            mGuestUpgrade = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Null check plus reset makes release run at most once even if finish is called
        // repeatedly.
        if(mRibbonProvider != null) {
            mRibbonProvider.release();
            mRibbonProvider = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the activity reference that setRibbon handed to UiNavigationController.
        if ( mIsTablet ==  true )
            UiNavigationController.getInstance().setActivity(null);

        mServiceInterface.setUploadStatusListener(null);
        CommonContext.removeNetworkStatusListener(mNetworkStatusListener);
        // The listener is cleared before stopPlay, so a stop callback from the player no longer
        // reaches onPlayingStop while the activity is being destroyed.
        mPlayer.setListener(null);
        mPlayer.stopPlay();

        super.onDestroy();
        // Removes the same mPushListener instance that registerPushListener added.
        unregisterPushListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setLayout() {
        // Both layouts must contain the four view ids looked up below, since they are used without
        // null checks.
        if (mIsPhone)
            setContentView(R.layout.main_voice_player_phone);
        else
            setContentView(R.layout.main_voice_player_tablet);
        ivStatus = (ImageView) findViewById(R.id.iv_icon);
        tvStatusContent = (TextView) findViewById(R.id.tv_status_content);
        tvStatusSubContent = (TextView) findViewById(R.id.tv_status_sub_content);
        appStatusAction = (AppCompatButton) findViewById(R.id.btn_common);
    }

    private void setEventListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For isRoyalFamily users, a file already in the drive under a "/.polink/" path is
                // uploaded directly and the converting panel is shown; any other file goes through
                // showConfirmSaveInPODrive. Other users get showProUpgradeDlg.
                if(v.getId() == appStatusAction.getId()) {
                    if(PoLinkUserInfo.getInstance().isRoyalFamily()) {
                        if(isDocumentinPoDrive() && m_strFilePath.contains("/.polink/")){
                            setMainContents(CONTENT_CONVERTING);
                            startUploadToPODrive();
                        } else {
                            showConfirmSaveInPODrive();
                        }
                    } else {
                        showProUpgradeDlg();
                    }
                }
            }
        };

        appStatusAction.setOnClickListener(mClickListener);
    }

    private void setValueFromIntent() {
        // The launching intent must carry extras, because bundle is used directly.
        Bundle bundle = getIntent().getExtras();
        final String fileId = bundle.getString("file_id");
        setFileId(fileId);
        final String filePath = bundle.getString("key_filename");
        setFilePath(filePath);
        mFromRecorder = bundle.getBoolean("from_vmemo_record", false);
        boolean isTimeOver = bundle.getBoolean("record_time_over", false);

        // The time-over toast takes priority; otherwise the toast text depends on isRoyalFamily,
        // for example a recording that hit the time limit always gets the maximum toast.
        if (mFromRecorder) {
            if (isTimeOver) {
                Toast.makeText(this, getString(R.string.vm_from_recorder_to_player_maximum_toast), Toast.LENGTH_SHORT ).show();

            } else if (!PoLinkUserInfo.getInstance().isRoyalFamily())
                Toast.makeText(this, getString(R.string.vm_from_recorder_to_guest_toast), Toast.LENGTH_SHORT ).show();
            else
                Toast.makeText(this, getString(R.string.vm_from_recorder_to_player_toast), Toast.LENGTH_SHORT ).show();
        }

        misVmemoFile = bundle.getBoolean("isVMemoFormat", false);
        // For VMemo-format files the title comes from the drive path; otherwise from the same
        // "key_filename" value used as the file path.
        if(!misVmemoFile)
            mDisplayName = bundle.getString("key_filename");
        else
            mDisplayName = bundle.getString("key_PoDrivePath");

        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - fromRecorder : [" + mFromRecorder + "]");
        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - isTimeOver : [" + isTimeOver + "]");
        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - filePath : [" + filePath + "]");
        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - mDisplayName : [" + mDisplayName + "]");
        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - misVmemoFile : [" + misVmemoFile + "]");
        CMLog.v("VMEMO", "UxVMemoPlayerActivity - setValueFromIntent() - fileId : [" + fileId + "]");

        // Missing numeric extras read as 0 and missing boolean extras as the given defaults.
        m_nUpdateTime = bundle.getLong("key_updatetime");
        m_nDocExtensionType = bundle.getInt("file_type");
        m_bExcuteByOtherApp = bundle.getBoolean("by_other_app", false);
        m_sPoDrivePath = bundle.getString("key_PoDrivePath");
        m_sOwnerName = bundle.getString("ownerName");
        m_sFileId = bundle.getString("file_id");
        mStarredTime = bundle.getLong("starredTime");
    }

    @Override
    protected void setCustomActionBar() {
        // Inflates the custom action bar view only once; an existing mActionBarView is reused and
        // its listeners are set again.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // create outer actionbar
        if(mActionBarView == null)
            mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_vm_player, null);

        LinearLayout actionBarIconlay = (LinearLayout)mActionBarView.findViewById(R.id.actionbar_icon_lay);
        actionBarIconlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tablets close on tapping the icon area, matching the back arrow that is
                // shown only on tablets below.
                if(!mIsPhone)
                    finish();
            }
        });
        actionBarIconlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                EditorUtil.showToolTip(UxVMemoPlayerActivity.this, view, R.string.string_ribbon_document_menu);
                return true;
            }
        });

        ImageButton actionBarIcon = (ImageButton)mActionBarView.findViewById(R.id.actionbar_icon);
        ImageButton backIconButton = (ImageButton)actionBarIconlay.findViewById(R.id.actionbar_icon_back);

        if(mIsPhone) {
            backIconButton.setVisibility(View.GONE);
        } else {
            actionBarIcon.setVisibility(View.GONE);
            backIconButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        }

        TextView actionBarTitle = (TextView)mActionBarView.findViewById(R.id.actionbar_title);
        // The title shows just the file name part of mDisplayName.
        actionBarTitle.setText(FmFileUtil.getFileNameFromPath(mDisplayName));

        changeFileNameColor();

        mBadgeCount = (TextView)mActionBarView.findViewById(R.id.ivNewMessage);

        if(actionBarIcon != null)
            actionBarIcon.setImageDrawable(getDocumentFormatIcon());

        ActionBar actionBar = getSupportActionBar();
        // apply custom actionbar
        actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // DISPLAY_SHOW_CUSTOM as the full option mask clears every other display flag, leaving
        // only the custom view.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    private void setActionbarMenu() {
        // The null check attaches the talk button listeners once even if this method runs again;
        // checkShowFavoriteButton still runs every time.
        if(menuTalk == null) {
            menuTalk = (ImageButton)mActionBarView.findViewById(R.id.beta);
            menuTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The talk button toggles the message fragment based on its current
                    // visibility.
                    if (mMessage.isVisible())
                        closeMessageFragment();
                    else {
                        openMessageFragment();
                    }
                }
            });

            menuTalk.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxVMemoPlayerActivity.this, view, R.string.string_common_communication);
                    return true;
                }
            });
        }
        checkShowFavoriteButton();
    }

    private void setRibbon() {
        mRibbonProvider = new RibbonProvider(this, null, false);
        UiNavigationController.getInstance().setActivity(this);
        mRibbonProvider.initialize(32);
        mRibbonProvider.updateRibbonUnitState();

        // On phones the ribbon's tab navigation is hidden and a play button is installed in its
        // place.
        if(mIsPhone)
            initRibbonTabNavigationBarEvent();
    }

    private void initRibbonTabNavigationBarEvent() {
        mRibbonProvider.enableNavigationTabView(false);
        mRibbonProvider.getRibbonTabGroupManager().setShowHideEnable(false);

        // The play button forwards to playOrPause, which needs mPlayer; it is created later in
        // onCreate, before any click can arrive.
        mRibbonProvider.setPlayButton(R.drawable.voice_play_button_selector, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playOrPause();
            }
        });
    }

    /**
     * Public entry point for toggling playback on the shared UiVoicePlayer.
     */
    public void playOrPause() {
        mPlayer.playOrPause();
    }

    /**
     * Losing the network calls setContentUpdate directly, which only redraws the panel and skips
     * setMainContents; regaining it re-runs determineContentsScreen, which can reach the
     * CONTENT_READY counter again.
     */
    private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int a_nBeforeStatusType, int a_nCurrentStatusType) {
            if(!a_bNetWorkEnabled)
                setContentUpdate(CONTENT_NO_NETWORK);
            else
                determineContentsScreen();
        }
    };

    /**
     * Checks run in fixed priority: no network, guest, VMemo file, from recorder with
     * isRoyalFamily, else ready. Example: a guest online with isVMemoFormat true gets
     * CONTENT_FOR_GUEST, because the guest check comes first.
     */
    private void determineContentsScreen() {
        if(!DeviceUtil.isNetworkEnable(this))
            setMainContents(CONTENT_NO_NETWORK);
        else if(PoLinkUserInfo.getInstance().isGuestUser())
            setMainContents(CONTENT_FOR_GUEST);
        else if(misVmemoFile)
            setMainContents(CONTENT_CONVERTING);
        else if(mFromRecorder && PoLinkUserInfo.getInstance().isRoyalFamily())
            setMainContents(CONTENT_CONVERTING);
        else
            setMainContents(CONTENT_READY);
    }

    private void startUploadToPODrive() {
        CMLog.e("VMEMO", "UxVMemoPlayerActivity - startUploadToPODrive()!!!! - m_strFilePath : [" + m_strFilePath + "]");
        // The target storage must be set on the service data before startUpload so the upload goes
        // to PoLink storage.
        getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
        getServiceInterface().startUpload(m_strFilePath, "PATH://drive/Voice Memo/",  UiFileSaveDialogFragment.SaveMode.SAVE.ordinal());
        // The Handler is created on the calling UI thread, so the drive sync runs on that thread's
        // looper 2000 ms after the upload request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PoLinkDriveUtil.synchronizePoDrive(UxVMemoPlayerActivity.this);
            }
        }, 2000);
        mIsUploadRequested = true;
    }

    /**
     * Only CONTENT_READY has a side effect; every state then goes to setContentUpdate.
     */
    private void setMainContents(int resId) {
        switch(resId) {
            case CONTENT_READY:
                // With voice memo permission, the stored counter gates the upgrade dialog: count 0
                // for a user without isRoyalFamily shows it and stores 1; the next READY reads 1,
                // shows nothing and stores 2, so the dialog appears at most at the first READY.
                if(PermissionHelper.isVmPermission(this)) {
                    int count = PreferencesUtil.getAppPreferencesInt(this, "VOICE_MEMO_PREF", "DIALOG_VIEW_COUNT");
                    if (count == 0 && !PoLinkUserInfo.getInstance().isRoyalFamily()) {
                        createVMUpgradeDlg();
                    }
                    ++count;
                    PreferencesUtil.setAppPreferencesInt(this, "VOICE_MEMO_PREF", "DIALOG_VIEW_COUNT", count);
                }
                break;

            default:
                break;
        }
        setContentUpdate(resId);
    }

    /**
     * Each known state sets the visibility of both texts and the button plus the icon; any other
     * value leaves the panel unchanged. Hidden texts keep whatever text they last had.
     */
    private void setContentUpdate(int resId) {
        if(resId == CONTENT_NO_NETWORK) {
            tvStatusContent.setVisibility(View.VISIBLE);
            tvStatusSubContent.setVisibility(View.VISIBLE);
            appStatusAction.setVisibility(View.GONE);

            ivStatus.setBackgroundResource(R.drawable.cmd_list_ico_offline);
            tvStatusContent.setText(getString(R.string.vm_content_offline_desc1));
            tvStatusSubContent.setText(getString(R.string.vm_content_offline_desc2));
        } else if(resId == CONTENT_FOR_GUEST) {
            tvStatusContent.setVisibility(View.GONE);
            tvStatusSubContent.setVisibility(View.VISIBLE);
            appStatusAction.setVisibility(View.VISIBLE);

            ivStatus.setBackgroundResource(R.drawable.vm_img_convert);
            tvStatusSubContent.setText(getString(R.string.vm_content_guest));
            appStatusAction.setText(getString(R.string.upgrade));
        } else if(resId == CONTENT_READY) {
            tvStatusContent.setVisibility(View.GONE);
            tvStatusSubContent.setVisibility(View.GONE);
            appStatusAction.setVisibility(View.VISIBLE);

            ivStatus.setBackgroundResource(R.drawable.vm_img_convert);
            appStatusAction.setText(getString(R.string.vm_button_convert));
        } else if(resId == CONTENT_ERROR_MSG) {
            tvStatusContent.setVisibility(View.VISIBLE);
            tvStatusSubContent.setVisibility(View.VISIBLE);
            appStatusAction.setVisibility(View.VISIBLE);

            ivStatus.setBackgroundResource(R.drawable.cmd_list_ico_offline);
            appStatusAction.setText(getString(R.string.vm_button_convert));
            tvStatusContent.setText(getString(R.string.vm_content_error_desc1));
            tvStatusSubContent.setText(getString(R.string.vm_content_error_desc2));
        } else if(resId == CONTENT_CONVERTING) {
            tvStatusContent.setVisibility(View.VISIBLE);
            tvStatusSubContent.setVisibility(View.VISIBLE);
            appStatusAction.setVisibility(View.GONE);

            ivStatus.setBackgroundResource(R.drawable.vm_img_convert);
            tvStatusContent.setText(getString(R.string.vm_content_converting));
            tvStatusSubContent.setText(getString(R.string.vm_content_converting2));
        }
    }

    /**
     * Only the positive choice acts, opening the upgrade account screen at entry page 2 with the
     * forced flag; other choices only close the dialog.
     */
    private void createVMUpgradeDlg(){
        mDlgVmUpgrade = new DlgVMUpgrade(this, mUserLevel);
        mDlgVmUpgrade.setDialogListener(new DialogListener() {
            @Override
            public void onClickDialogItem(boolean positive, boolean negative, boolean neutral, int id) {
                if (positive) {
                    Intent intent = new Intent(UxVMemoPlayerActivity.this, ActPOSettingUpgradeAccount.class);
                    intent.putExtra("KEY_ENTRY_PAGE", 2);
                    intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                    startActivity(intent);
                }
            }
        });
        mDlgVmUpgrade.show();
    }

    private void showProUpgradeDlg() {
        // Guests skip the dialog and go straight to the upgrade screen, setting mGuestUpgrade so
        // onResume refreshes the panel; the dialog path below does not set it.
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            Intent intent = new Intent(this, ActPOSettingUpgradeAccount.class);
            intent.putExtra("KEY_ENTRY_PAGE", 2);
            intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
            startActivity(intent);
            mGuestUpgrade = true;
        } else {

            String sTitle = getString(R.string.vm_pro_upgrade_dlg_title);
            String sMsg = getString(R.string.vm_pro_upgrade_dlg_message);
            String sPositive = getString(R.string.vm_pro_upgrade_dlg_upgrade);
            String sNegative = getString(R.string.vm_pro_upgrade_dlg_close);

            Dialog dlg = DlgFactory.createCustomDialog(this, sTitle, R.drawable.pop_special_ico_star,
                    sMsg, sPositive, sNegative, null, false, new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean positive, boolean negative, boolean neutral, int id) {
                            if (positive) {
                                Intent intent = new Intent(UxVMemoPlayerActivity.this, ActPOSettingUpgradeAccount.class);
                                intent.putExtra("KEY_ENTRY_PAGE", 2);
                                intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                                startActivity(intent);
                            }
                        }
                    });
            dlg.show();
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }
    }

    private void showConfirmSaveInPODrive() {
        // The positive button uploads with the same target, folder and save mode as
        // startUploadToPODrive, but it does not set mIsUploadRequested or schedule a drive sync,
        // and it closes the activity 500 ms later.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                getServiceInterface().startUpload(m_strFilePath, "PATH://drive/Voice Memo/", UiFileSaveDialogFragment.SaveMode.SAVE.ordinal());
                Toast.makeText(UxVMemoPlayerActivity.this, getString(R.string.vm_byebye_player_toast), Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AlertDialog_Blue);
        builder.setTitle(R.string.vm_cancel_dialog_title);
        builder.setMessage(R.string.vm_confrim_save_podrive_dlg_msg);

        builder.setPositiveButton(R.string.vm_permission_storage, dialogClickListener);
        // A null listener on the negative button means it just dismisses the dialog.
        builder.setNegativeButton(R.string.vm_cancel_dialog_cancel, null);

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Routed through setMainContents, so the error panel shows with the convert button for a
     * retry.
     */
    private void onError() {
        setMainContents(CONTENT_ERROR_MSG);
    }

    private void onSuccess() {
    }

    /**
     * Returns null if called before onCreate has created the player.
     */
    public UiVoicePlayer getPlayer() {
        return mPlayer;
    }

    @Override
    public void onPlayingStop(boolean hasError) {
        CMLog.d("VMEMO", "UxVMemoPlayerActivity - onPlayingStop() - hasError : ["+ hasError + "]");
        if (mIsPhone) {
            CheckBox checkBox = mRibbonProvider.getPlayButton();
            final boolean flag = checkBox.isChecked();
            checkBox.setChecked(!flag);
        } else
            mRibbonProvider.updateRibbonUnitState();

        if (hasError)
            showPlayErrorDialog();
    }


    @Override
    public void onUploadStatusChanged(FmUploadStatusData uploadStatusData) {
        // Ignores uploads not marked as voice memo uploads, since the service listener is shared;
        // among the statuses only a network failure changes the screen, and the rest are just
        // logged.
        if(uploadStatusData.isVMemoVoiceUpload() == false)
            return;

        switch (uploadStatusData.getStatus())
        {
            case UPLOAD_STATUS_NETWORK_FAIL:
                onError();
                CMLog.d("VMEMO", "UxVMemoPlayerActivity - onUploadStatusChanged() - UPLOAD_STATUS_NETWORK_FAIL");
                break;

            case UPLOAD_STATUS_UPLOAD_PROGRESS:
                CMLog.d("VMEMO", "UxVMemoPlayerActivity - onUploadStatusChanged() - UPLOAD_STATUS_UPLOAD_PROGRESS");
                break;

            case UPLOAD_STATUS_UPLOAD_FINISH:
                CMLog.d("VMEMO", "UxVMemoPlayerActivity - onUploadStatusChanged() - UPLOAD_STATUS_UPLOAD_FINISH");
                break;

            case UPLOAD_STATUS_UPLOAD_START:
                CMLog.d("VMEMO", "UxVMemoPlayerActivity - onUploadStatusChanged() - UPLOAD_STATUS_UPLOAD_START");
                break;

            default:
                break;
        }
    }

    /**
     * Kept in a field so unregisterPushListener can remove the same instance that was added.
     */
    protected PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;

    private void registerPushListener()
    {
        mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
            @Override
            public void onPoLinkPushReceived(PoLinkHttpPushData pushData)
            {
                CMLog.e("VMEMO", "UxVMemoPlayerActivity - onPoLinkPushReceived() - pushData.pushType : ["+ pushData.pushType + "]");
                // Any file id in a matching push is handled, not only this screen's file; the item
                // is looked up in drive data and the push is ignored when no item is found.
                if (pushData.pushType.equals("VOICEMEMO_ENDCONVERT"))
                {
                    FmFileItem item = PoLinkDriveUtil.getPoLFileItemByFileId(getApplicationContext(), pushData.fileId);
                    if(item != null)
                        mCommunicationHelper.coWorkFileDownload(item);
                }
            }
        };

        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
    }

    private void unregisterPushListener()
    {
        PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
    }
}
