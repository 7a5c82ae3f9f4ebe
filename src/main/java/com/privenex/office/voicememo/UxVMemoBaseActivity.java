/*
 * Base activity for the voice memo screens, built on the office document activity with most
 * editing hooks stubbed out. onCreate checks the memo permissions and creates a Handler whose
 * messages go to the overridable handleMessage; that is also how the end of the Inbox copy starts
 * its upload. A badge shows the group new-message count plus the cowork unread count, refreshed
 * from post-create, message manager callbacks, message pushes and panel events. The messaging
 * panel (mMessage) and the favorite star (menuFavorite) only work after setTalkPlus and
 * checkShowFavoriteButton have run, and m_bBackpressLock gates onBackPressed while the panel
 * opens.
 */
package com.privenex.office.voicememo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.constants.ETutorialType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessagePref;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.office.common.DocCopyThread;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.uxcontrol.uicontrol.UiTextFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class UxVMemoBaseActivity extends UxOfficeBaseActivity implements CommunicationMessage.CommunicationMessageListener {
    
    protected String      m_sPoDrivePath;
    protected String      m_sFileId;
    
    protected long        m_nUpdateTime;
    /**
     * Last starred time sent by updateStarredData (milliseconds, or 0 when unstarred); the Inbox
     * upload resets it to 0 once its toast is shown.
     */
    protected long        mStarredTime;
    protected String      m_sOwnerName;
    protected String      mDisplayName;
    protected View        mActionBarView;
    protected TextView    mBadgeCount;
    protected int         mUserLevel;
    protected UiTextFindCallback mCallback;
    /**
     * Created in onCreate and handed to DocCopyThread, so the copy's completion message comes back
     * to handleMessage on this activity's thread.
     */
    protected Handler     m_oHandler;
    /**
     * Assigned in requestSaveToPoDriveInbox and run by handleMessage when the copy ends; it is
     * never run in the case where the file already exists in the Inbox.
     */
    protected Runnable    m_oInboxUpload;
    /**
     * Null until setTalkPlus runs, so each panel helper below checks it first and does nothing
     * without it.
     */
    protected CommunicationMessage mMessage;
    
    protected boolean     m_isPermissionsResultDenied;
    /**
     * Set by openMessageFragment and cleared by OnOpenedMessageFragment, so back presses are
     * ignored while the panel is opening.
     */
    protected boolean m_bBackpressLock;
    
    protected ImageButton menuTalk;
    protected ImageButton menuFavorite;
    
    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
    protected PoLinkMessageManager.PoLinkMessageCallback   mPoLinkMessageCallback;
    
    /**
     * Routes the hardware volume keys to the music stream, so they change playback volume rather
     * than the ringer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // VMemo 사용 권한을 확인한다.
        PermissionHelper.checkVMPermission(this);
        
        // 현재 로그인된 유저 정보 - 등급
        mUserLevel = PoLinkUserInfo.getInstance().getUserData().level;
        // Created on the thread running onCreate; every message is forwarded to the activity's
        // handleMessage, so subclasses extend that method instead of replacing the Handler.
        m_oHandler = new Handler() {
            public void handleMessage(Message msg) {
                UxVMemoBaseActivity.this.handleMessage(msg);
            }
        };
    }
    
    /**
     * Seeds the badge from counts the managers already hold; for example 3 new group messages and
     * 4 unread cowork items show "7".
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        setBadgeCount(nmc + urc);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Asks for a fresh count only when the panel exists but is hidden, so the badge can change
        // while the user is away from it.
        if ( mMessage != null && !mMessage.isVisible())
            PoLinkMessageManager.getInstance().requestNewMessageCount();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // For request code 10, the denied permissions are collected in request order; for example
        // grantResults [GRANTED, DENIED] lists only permissions[1] and shows the dialog for it
        // alone.
        switch (requestCode) {
            case 10 : {
                ArrayList<String> arrayList = new ArrayList<>();
                // Cleared before the scan, so a later result where everything is granted resets
                // the flag.
                m_isPermissionsResultDenied = false;
                
                for(int i=0; i<grantResults.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        m_isPermissionsResultDenied = true;
                        arrayList.add(permissions[i]);
                    }
                }
                
                if(m_isPermissionsResultDenied) {
                    // 사용자가 권한 중 하나라도 거부할 경우 다이얼로그를 출력한다.
                    PermissionHelper.showVMPermissionListDialog(this, true, arrayList.toArray(new String[arrayList.size()]));
                }
            }
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
            // Checks the permissions again on return from the screen opened under REQ_VOICEMEMO_PERMISSION,
            // in case the user changed them there.
            case PermissionHelper.REQ_VOICEMEMO_PERMISSION : {
                PermissionHelper.checkVMPermission(this);
            }
            break;
        }
    }
    
    /**
     * Base version handles the end of the Inbox copy (-269); subclasses extend it.
     */
    protected void handleMessage(Message msg) {
        // Activity가 종료 중이라면 처리하지 않는다.
        if (isFinishing())
            return;
        
        switch(msg.what) {
            // The Inbox copy of requestSaveToPoDriveInbox has ended: its upload starts now.
            case -269:
                m_oInboxUpload.run();
                break;
        }
    }
    
    @Override
    public boolean isDocModified() {
        return false;
    }
    
    @Override
    public long getDocSize() {
        // The size comes from a file item built from m_strFilePath at call time, so it follows
        // whichever file the activity currently points at, including after
        // requestSaveToPoDriveInbox repoints it.
        return FmFileUtil.makeFileItem( new File(m_strFilePath)).m_nSize;
    }
    
    @Override
    public int getReadPosition() {
        return 0;
    }
    
    @Override
    public boolean onNavigationItemSelected(View view, int position) {
        return true;
    }
    
    @Override
    protected void resumeOpenDocument() {
        
        
    }
    
    @Override
    public boolean isNewFile() {
        return false;
    }
    
    @Override
    public boolean isNewTemplateFile() {
        return false;
    }
    
    @Override 
    public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType){ };
    
    /**
     * The file is matched by MD5 against the Inbox. With no match, a temporary copy is made and
     * uploaded once the copy ends. With a match, the activity is switched to the existing Inbox
     * file and nothing is uploaded.
     */
    @Override
    protected void requestSaveToPoDriveInbox() {
        // mShouldUpdateStarred is cleared again only when updateStarredData succeeds.
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;
        FmFileItem oFileItem = FmFileUtil.makeFileItem( new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        FmFileItem oSameFileItem = getServiceInterface().getSameMD5FileInPath(oFileItem, "PATH://drive/Inbox/");
        if ( oSameFileItem == null ) {
            // 임시 파일로 편집 파일 공간에 복사본을 만든다
            PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            String uploadPath = "PATH://drive/Inbox/";
            // Final so the upload Runnable below can capture it; the copy is written here and this
            // copy, not the original, is what gets uploaded.
            final String savePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            setSavethenUpload(uploadPath);
            getServiceData().setTargetStorageData(storageData);
            DocCopyThread oThread = new DocCopyThread(m_strFilePath,savePath,m_oHandler);
            if ( oThread != null ) {
                // Save mode 2 is set before the copy starts, and the upload later reads it back
                // through getSaveMode.
                setSaveMode(2);
                oThread.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
            }
            // 복사시 uploadpath를 지정하지 않기 때문에 임시 파일 생성후 업로드를 시작한다
            // The copy has no upload path of its own, so the upload starts when the copy's end
            // (-269) reaches handleMessage, on this thread after this method returns.
            m_oInboxUpload = new Runnable() {
                public void run() {
                    getServiceInterface().startUpload( savePath, getServiceData().getUploadPath(), getSaveMode() );
                    // Starred state and the toast follow 300 ms after the upload starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateStarredData();
                            checkShowFavoriteButton();
                            Toast.makeText(UxVMemoBaseActivity.this, "My Polaris Drive/Inbox에 저장되었습니다.", Toast.LENGTH_SHORT).show();
                            // Runs after updateStarredData has set mStarredTime, so the field ends
                            // at 0 even when starring succeeded.
                            mStarredTime = 0l;
                        }
                    }, 300);
                } };
            
        } else {
            // From here on the activity's file id and path refer to the existing Inbox file's
            // cached copy, so later starring and size queries act on that file.
            String strSrcPath = PoLinkFileCacheUtil.getCacheFilePath(oSameFileItem);
            setFileId(oSameFileItem.m_strFileId);
            setFilePath(strSrcPath);
            setSavethenUpload("PATH://drive/Inbox/");
            PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            getServiceData().setTargetStorageData(storageData);
            // ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE is handed to onServiceResult as if a save had finished.
            onServiceResult(FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE);
            // Toggles the starred state of the existing Inbox file rather than the local memo.
            updateStarredData();
        }
    }
    
    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode mode) {
        
    }

    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment a_oDialog) {

    }


    /**
     * Must run after the content view is set, since it looks up the panel and dim containers by
     * id. Until it runs, every panel helper does nothing.
     */
    protected void setTalkPlus() {
        CMLog.w("VMEMO", "UxVMemoBaseActivity - setTalkPlus()");
        mMessage = new CommunicationMessage((FrameLayout)findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout)findViewById(R.id.dimlayout), this);
        mMessage.setListener(this);
        
        // The file item carries the open storage type, ownership and share state, so the panel
        // works on the document currently open here.
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(),getServiceData().getTaskId());
        oFileItem.mStorageType = getServiceData().getOpenStorageType();
        oFileItem.isMyFile     = getServiceData().isMyFile();
        oFileItem.shared       = getServiceData().isShared();
        mMessage.setCurrentFileItem( oFileItem );
        
        setTalkPlusListener();
    }
    
    /**
     * Registers three listeners with shared singletons: the new-message count callback, the
     * message API callback and the push listener. Each call registers them again.
     */
    protected void setTalkPlusListener() {
        
        mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
            @Override
            public void onGroupNewMsgCount(int newMessageCount, int unreadCount) {
                CMLog.w("VMEMO", "UxVMemoBaseActivity - onGroupNewMsgCount() - newMessageCount : [" + newMessageCount + "], unreadCount : [" + unreadCount + "]");

                // Group new messages plus unread count; for example 120 + 5 gives 125, shown as
                // "99+".
                int count = newMessageCount + unreadCount;
                setBadgeCount(count);
            }
        };
        PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);

        mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {
            @Override
            public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
                CMLog.w("VMEMO", "UxVMemoBaseActivity - onGroupAPIRequestStart()");
            }
        
            @Override
            public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
                CMLog.w("VMEMO", "UxVMemoBaseActivity - onGroupAPIRequestSuccess() - resultCode : [" + resData.getResult().resultCode + "]");
                // Only result code 0 touches the badge. A group-list reply recomputes it from the
                // managers' stored counts, while a new-message-count reply uses the numbers in the
                // response itself.
                if ( resData.getResult().resultCode == 0 ) {
                    if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST) {
                        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
                        int unc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
                        setBadgeCount(nmc + unc);
        
                    } else if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT ) {
                        int nmc = resData.getGroupNewMessageCountData().nmc;
                        int unc = resData.getGroupNewMessageCountData().unc;
                        setBadgeCount(nmc + unc);
                    }
                }
            }
        
            @Override
            public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
        
            }
        
            @Override
            public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
        
            }
        };
        PoLinkMessageManager.getInstance().setPoLinkMessageCallback(mPoLinkMessageCallback);


        PushNotificationManager.getInstance().getPushReceiverObservable().addListener( mPushListener );
    }

    /**
     * A single final instance is created with the activity, so the listener registered in
     * setTalkPlusListener is always this same object.
     */
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

        @Override
        public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {

            // Pushes are ignored until the panel exists, and all push types other than MESSAGE are
            // skipped.
            if (mMessage == null || !pushData.pushType.equals("MESSAGE"))
                return;

            // to setBadgeCount.
            if (!TextUtils.isEmpty(pushData.BadgeCount))
                setBadgeCount(Integer.parseInt(pushData.BadgeCount));

            // 그룹 목록 갱신을 요청한다.
            int lastUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();

            // After a message push, the group list is requested with maxt set to the current time
            // in whole seconds and mint set to the stored last group update time; a successful
            // reply reaches onGroupAPIRequestSuccess, which recomputes the badge.
            PoLinkMessageReqData requestData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
            requestData.addParam("p", 1);
            requestData.addParam("c", 100);
            requestData.addParam("maxt", (int)(System.currentTimeMillis()/1000L));
            requestData.addParam("mint", lastUpdatedTime);
            requestData.addParam("i", true);
            PoLinkMessageManager.getInstance().requestGroupAPI(requestData);
        }
    };

    /**
     * Does nothing while mBadgeCount is null. A count of 0 or below hides the badge, 1 to 99 shows
     * the number, and anything larger shows "99+", so 150 becomes "99+".
     */
    protected void setBadgeCount(int count) {
        CMLog.w("VMEMO", "UxVMemoBaseActivity - setBadgeCount() - count : [" + count + "]");
        if ( mBadgeCount != null ) {
            if ( count < 1 )
                mBadgeCount.setVisibility(View.GONE);
            else if ( count > 99 ) {
                mBadgeCount.setVisibility(View.VISIBLE);
                mBadgeCount.setText("99+");
            }else {
                mBadgeCount.setVisibility(View.VISIBLE);
                mBadgeCount.setText( String.valueOf(count) );
            }
        }
    }

    /**
     * Users with temporary status are sent to the change-email screen and the back lock stays off.
     * Otherwise back presses are locked until OnOpenedMessageFragment releases them.
     */
    protected void openMessageFragment() {
        if ( PoLinkUserInfo.getInstance().isUserStatusTemporary() ) {
            Intent intent = new Intent(UxVMemoBaseActivity.this, ActPOSettingAccountChangeEmail.class);
            this.startActivity(intent);
            m_bBackpressLock = false;
        } else {
            m_bBackpressLock = true;
            if (mMessage != null)
                mMessage.openMessageFragment(false);
        }
    }

    protected void closeMessageFragment() {
        if (mMessage != null)
            mMessage.closeMessageFragment();
    }

    protected void backStackMessageFragment() {
        if (mMessage != null)
            mMessage.backStackMessageFragment();
    }

    /**
     * Looks the panel up by its tag in the support fragment manager; the result is null when it
     * has not been added.
     */
    protected PoMessagingContainerFragment getMessage() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        return (PoMessagingContainerFragment)fragmentManager.findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    @Override
    public void OnShowOpenAnimationStart() {
    	
    }
    @Override
    public void OnShowOpenAnimationFinish() {
    	
    }
    /**
     * Once the panel is open, back presses are allowed again and any open text-find callback is
     * closed. In full mode the drawer is locked closed so it cannot be swiped over the panel.
     */
    @Override
    public void OnOpenedMessageFragment() {
        m_bBackpressLock = false;

        if ( mCallback != null && mCallback.isShow() )
            mCallback.finish();

        if (mMessage != null && mMessage.isFullMode()) {
            final View drawer = findViewById(R.id.doc_drawer_layout);
            if(drawer != null) {
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }

    }
    /**
     * On close, the badge is recomputed from the managers' stored counts and the drawer is
     * unlocked regardless of the mode the panel had.
     */
    @Override
    public void OnClosedMessageFragment() {
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        setBadgeCount(nmc + urc);

        final View drawer = findViewById(R.id.doc_drawer_layout);
        if(drawer != null) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
    /**
     * Keeps the drawer lock in step with the panel's mode: locked closed in full mode, otherwise
     * unlocked.
     */
    @Override
    public void OnChangedMessageScreen() {
        final View drawer = findViewById(R.id.doc_drawer_layout);
        if(drawer != null) {
            DrawerLayout drawerLayout = (DrawerLayout) drawer;
            if (mMessage != null && mMessage.isFullMode()) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }
    @Override
    public void OnUpdateMessageBtn() {
        CMLog.w("VMEMO", "UxVMemoBaseActivity - OnUpdateMessageBtn()");
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        setBadgeCount(nmc + urc);
    }
    @Override
    public void onSwapGuestLogin() {
    	
    }

    /**
     * Checks run in order: nothing happens while locked; then the framework fragment back stack
     * (not the support one) is popped; then a visible panel steps back; then the ribbon may
     * consume the press; only then does the activity's default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (!m_bBackpressLock) {
            if(getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else if (mMessage != null && mMessage.isVisible()) {
                backStackMessageFragment();
            } else {
                if (mRibbonProvider == null || !mRibbonProvider.onBackPressCheck())
                    super.onBackPressed();
            }
        }
    }
    
    /**
     * Returns early for guests and for user level 10. On the first call it needs mActionBarView to
     * be set, because menuFavorite is looked up from it there.
     */
    protected void checkShowFavoriteButton() {
        if ( PoLinkUserInfo.getInstance().isGuestUser() || PoLinkUserInfo.getInstance().getUserData().level == 10)
            return;
        
        if (menuFavorite == null) {
            menuFavorite = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);
        }
        

        // The selected icon is used only when the stored starred time is above 0; the button is
        // visible only when isRoyalFamily is true.
        int resId = R.drawable.p7_ab_ico_favorites_n;
        long FavoriteDate = getServiceData().getStarredDataTime();
        if( FavoriteDate > 0 )
            resId = R.drawable.p7_ab_ico_favorites_s;
        
        menuFavorite.setVisibility(PoLinkUserInfo.getInstance().isRoyalFamily() ? View.VISIBLE : View.GONE);
        menuFavorite.setImageResource(resId);
        menuFavorite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view){
                
                if ( !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){
                	ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
                }
                // For an existing file whose target storage is PoLink, the click toggles the star.
                // Otherwise it shows either the usage warning or the save-to-drive confirmation,
                // depending on isUsageExceeded.
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink && isNewFile() == false && isNewTemplateFile() == false) {
                    // The tooltip appears only when starring (time at or below 0) for users other
                    // than level 5 with pcOfficeCount at or below 0. Because the stored click
                    // count must be 0 and is raised to 1 after showing, it appears at most once
                    // per preference store.
                    if ( PoLinkUserInfo.getInstance().getUserData().level != 5 && getServiceData().getStarredDataTime() <= 0) {
                        final String pref = getPackageName() + "_preferences";
                        final String key = "FavoriteIconClicCount";
                        final int count = PreferencesUtil.getAppPreferencesInt( UxVMemoBaseActivity.this, pref, key, 0 );
                        if ( count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0 ) {
                            // When UiTooltipHelper.isShowToolTop is true, both the tooltip and the
                            // count update wait 1000 ms.
                            if (UiTooltipHelper.isShowToolTop())
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToolTip(view, null, 2, false );
                                        PreferencesUtil.setAppPreferencesInt(UxVMemoBaseActivity.this, pref, key, count + 1);
                                    }
                                }, 1000);
                            else {
                                showToolTip( view, null, 2, false );
                                PreferencesUtil.setAppPreferencesInt(UxVMemoBaseActivity.this, pref, key, count + 1);
                            }
                        }
                    }

                    updateStarredData();
                } else {
                    if(isUsageExceeded()) {
                        showUsageExceedWarningDialog();
                    } else {
                        showSaveToPoDriveConfirm();
                    }
                }
            }
        });
        menuFavorite.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view){
                EditorUtil.showToolTip( UxVMemoBaseActivity.this, view, getString( R.string.starredlist ));
                return true;
            }
        });
    }

    /**
     * Favorite Star onClick
     * 해당 파일을 즐겨찾기 == starred (별표) 표시로 설정/해제 하고 그 상태를 즉각 반영함.
     * 1. 별표 이미지의 ON / OFF
     * 2. starred 시 현재 시간, unstarred 시 0으로 설정
     */
    protected void updateStarredData() {
        // The new value is chosen from the current one: a starred time above 0 sends 0 with the
        // normal icon; 0 sends the current time in milliseconds with the selected icon.
        final long time = getServiceData().getStarredDataTime() > 0 ? 0 : System.currentTimeMillis();
        int resId = getServiceData().getStarredDataTime() > 0 ? R.drawable.p7_ab_ico_favorites_n : R.drawable.p7_ab_ico_favorites_s;
        int ret = getServiceInterface().setStarredTime(time);   //즐겨찾기 설정/해제 요청

        // Only a return of 0 updates the field, the service data and the icon. On any other result
        // all local state stays as it was, and mShouldUpdateStarred stays set.
        if ( ret == 0 ) {
            mStarredTime = time;
            getServiceData().setStarredDataTime(time);
            menuFavorite.setImageResource(resId);
            mShouldUpdateStarred = false;
        }
    }

    /**
     * One button with no listener, so pressing it simply dismisses the dialog.
     */
    protected void showPlayErrorDialog() {
        AlertDialog.Builder oBuilder = new AlertDialog.Builder( this, R.style.Theme_AlertDialog_Blue);
        oBuilder.setTitle( R.string.vm_play_error_dialog_title );
        oBuilder.setMessage( R.string.vm_play_error_dialog_msg );
        oBuilder.setPositiveButton( R.string.vm_cancel_dialog_title, null );
        AlertDialog oDialog = oBuilder.create();
        oDialog.show();
    }
}
