/*
 * Base controller for the home screens. It owns the drive helper, the home status, the right-hand
 * drawer panel and the shared progress dialogs, and it turns file-browser commands into drive
 * requests and dialogs. A command enters through onClickCmd, which records the command and the
 * selected files in the status. It then branches to a confirmation dialog, the folder chooser or
 * the share flow. When a dialog is confirmed, a PODrive request runs, and its integer result is
 * mapped to a toast, a dialog or a progress view; codes not handled locally go to errorResult.
 * Asynchronous drive results come back through sendDriveMsg and the other send callbacks. These
 * finish downloads, copies, email-attachment batches and save-to-drive flows, using lists and
 * markers that were stored in the status before the request. Many channel methods return null or
 * false, or do nothing, in this class. getUIStatus in particular must be overridden to return a
 * live status, because most handlers dereference its result.
 */
package com.privenex.common.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.UIDefine;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.ITeamPropertiesListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.FmZipManager;
import com.privenex.filemanager.UiListProgressDialog;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.driveapi.poforamt.POFormatObject;
import com.privenex.filemanager.driveapi.poforamt.PoFormatExecutor;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.driveapi.vmemo.format.PoVMemoStatus;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.operator.FmOperationUploadStatus;
import com.privenex.filemanager.operator.FmPoDriveFileOperator;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.operator.ShareProperty;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamProperties;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.service.base.UIFragmentBinder;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;
import com.privenex.service.drive.PODriveHelper;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeFolderChooser;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.util.FileUtil;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Implements every listener and channel interface the home screen needs, so one instance can be
 * handed to drives, dialogs, fragments, the share manager and the account and user-info services,
 * and all their callbacks land here.
 */
public abstract class IUIController implements UIControllerChannel, PoLinkUserInfo.PoLinkUserInfoListener, PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener,
        FmFileOperator.IEventListener, DialogShareSelectListener, UiUnitView.OnCommandListener, UIHomeStatus.UIHomeStatusListener, PODriveHelper.PODriveHelperCallback, FmtFileInfo.FmtFileInfoListener, FmtHomeFolderChooser.FmtHomeFolderChooserListener, UIHomeControllerChannel{

    public static final int PERMISSION_INITIALIZE           = 0;
    public static final int PERMISSION_UPLOAD_DLIALOG       = 1;
    public static final int PERMISSION_STORAGE              = 2;
    public static final int PERMISSION_STORAGE_ENTER        = 3;
    public static final int PERMISSION_REQUEST              = 4;

	public static final String LAYOUT_TAG_MESSAGE_FULL_MODE = "FULL";
	public static final int MAX_RIGHT_PANEL_WIDTH           = 360;
    /*############################################################################################

        Constants

    ############################################################################################*/

    public static final String KEY_HOME_STATUS                  =   "KEY_HOME_STATUS";
    /**
     * Bundle keys for state carried across activity recreation. Each value is its constant's own
     * name except the network key, whose value reads KEY_RECREATE_LOCAL_UPLOAD_NETWORK, so a
     * search for saved data must use that string.
     */
    public static final String KEY_RECREATE_LOCAL_UPLOAD        =   "KEY_RECREATE_LOCAL_UPLOAD";
    public static final String KEY_RECREATE_LOCAL_NETWORK       =   "KEY_RECREATE_LOCAL_UPLOAD_NETWORK";
    public static final String KEY_LOCAL_UPLOAD_DATA            =   "KEY_LOCAL_UPLOAD_DATA";
    public static final String KEY_RECORD_TYPEAFTER             =   "KEY_RECORD_TYPEAFTER";
    public static final String KEY_RECREATE_ANNOUNCE            =   "KEY_RECREATE_ANNOUNCE";
    public static final String KEY_RECREATE_ANNOUNCE_DATA       =   "KEY_RECREATE_ANNOUNCE_DATA";
    public static final String KEY_RECREATE_NOT_SUPPORT_FORMAT  =   "KEY_RECREATE_NOT_SUPPORT_FORMAT";
    public static final String KEY_RECREATE_SHARE               =   "KEY_RECREATE_SHARE";
    public static final String KEY_RECREATE_CLICKTYPE           =   "KEY_RECREATE_CLICKTYPE";
    public static final String KEY_RECREATE_VERIFY_MAIL         =   "KEY_RECREATE_VERIFY_MAIL";
    public static final String KEY_RECREATE_REWARD              =   "KEY_RECREATE_REWARD";
    public static final String KEY_RECREATE_COUPON_EXPIRE       =   "KEY_RECREATE_COUPON_EXPIRE";
    public static final String KEY_RECREATE_REWARD_CONTENT      =   "KEY_RECREATE_REWARD_CONTENT";
    public static final String KEY_RECREATE_PASSWORD_SET        =   "KEY_RECREATE_PASSWORD_SET";
    public static final String KEY_RECREATE_PASSWORD_SET_DATA   =   "KEY_RECREATE_PASSWORD_SET_DATA";
    public static final String KEY_RECREATE_REVIEW              =   "KEY_RECREATE_REVIEW";
    public static final String KEY_RECREATE_FILEOPEN_CONFIRM    =   "KEY_RECREATE_FILEOPEN_CONFIRM";

    /*############################################################################################

        Members

    ############################################################################################*/
	
	protected UIFragmentBinder  mFragmentBinder;
    /**
     * Holds the current and target storage types, the pending command, the selected files and the
     * email, upload and share bookkeeping that the asynchronous callbacks read back. Methods here
     * write through this field in some places and through getUIStatus() in others; for example,
     * shareEmailAttach sets the share type on mStatus while the progress-cancel branch clears the
     * email list through getUIStatus(). Both must therefore reach the same object for the flows to
     * agree.
     */
    protected UIHomeStatus      mStatus;

    /**
     * Maps an EStorageType to its PODrive. Nearly every drive request in this class is made on the
     * drive returned by getDrive on this helper.
     */
    protected PODriveHelper     mHelper;
	protected AppCompatActivity mActivity;
	protected FrameLayout 		mRightPanel;
	protected CustomDrawerLayout mDrawerLayout;

    /**
     * Shared with FmFileProgress through static registration in createProgressDialog, so any code
     * that drives FmFileProgress updates these two dialogs.
     */
    protected AppCompatProgressDialog mProgressDialog;
	protected UiListProgressDialog mTransferProgressDialog;

    /**
     * Replaced by a new dialog on each call to showNotSupportFormatDialog; only the most recent
     * one is kept.
     */
    protected Dialog mNotSupportFormatDialog;
    /**
     * Set by onClickCmdShare just before the share selection dialog opens.
     */
    protected ArrayList<FmFileItem> mSharefileList;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * controller; OnDownloadComplete uses it for the delayed drive sync.
     */
    protected Handler mHandler;
    /**
     * Set by moveExternalPaymentWebPage and consumed by OnAccountCreateOneTimeLogin. It tells that
     * callback to open the pricing page instead of a comment view.
     */
    protected boolean mIsUsageExceedSmart = false;
    /*############################################################################################

        Initialize Method : Constructor

    ############################################################################################*/

    public IUIController(AppCompatActivity activity){
        mActivity = activity;
        mFragmentBinder = new UIFragmentBinder();
        // Passes this controller for both helper constructor arguments, so the helper's callbacks
        // and the drives it creates report back here.
        mHelper = new PODriveHelper(this, this);
        mStatus = new UIHomeStatus();
        mStatus.setUIHomeStatusListener(this);
        // The status starts on FileBrowser, which is the drive createProgressDialog fetches unless
        // getUIStatus() returns a different status.
        mStatus.setStorageType(EStorageType.FileBrowser);
        // Handler() binds to the looper of the current thread, so the constructor has to run on a
        // thread with a looper, normally the main thread.
        mHandler = new Handler();
		// Runs last, after the helper and status exist, because createProgressDialog calls
		// mHelper.getDrive.
		setupLayout();
    }

	/*############################################################################################

		Initialize Method : Setup

	############################################################################################*/
	
	protected void setupLayout(){
		// Both views are looked up in the activity's current content view. setContentView must
		// therefore have run before this controller is built, or the fields stay null and
		// openFileInfo and openFolderChooser will fail on them.
		mRightPanel = (FrameLayout) mActivity.findViewById(R.id.rightPanel);	
		mDrawerLayout = (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);
		createProgressDialog();
	}

    /**
     * Builds each shared dialog once and reuses it on later calls, but the title, message and
     * registrations are reset every time. It registers the dialogs, this controller as the command
     * listener and the current drive with FmFileProgress, so progress and cancel events raised
     * anywhere reach these dialogs and onCommand.
     */
    protected void createProgressDialog(){
        if (mProgressDialog == null) {
            mProgressDialog = new AppCompatProgressDialog(mActivity, DlgFactory.getDefaultAlertDialogStyle(mActivity));
        }
        mProgressDialog.setTitle(mActivity.getText(R.string.string_progress_app_name_version));
        mProgressDialog.setMessage(mActivity.getText(R.string.string_progress_loading));

        // The transfer dialog is created with an empty title; each show call in this class
        // supplies its own text through showTransferProgress.
        if(mTransferProgressDialog == null) {
            mTransferProgressDialog = new UiListProgressDialog(mActivity);
            mTransferProgressDialog.createView("");
            mTransferProgressDialog.setCanceledOnTouchOutside(true);
        }

        FmFileProgress.setProgress(mProgressDialog);
        FmFileProgress.setTransferProgress(mTransferProgressDialog);
        FmFileProgress.registerCommandListener(this);

        // getUIStatus() is an overridable method called here while the IUIController constructor
        // is still running. A subclass override therefore executes before the subclass's own field
        // initialisers and constructor body, and it cannot rely on fields they set.
        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        FmFileProgress.setDriveObj(drive);
    }

	/*############################################################################################

		Progress Method

	 ############################################################################################*/

    protected abstract void hideLoading();
    protected abstract void showLoading();

	/**
	 * Does nothing unless the operation recorded in FmFileOperatorStatus is a download, so callers
	 * can call it after any request result. It rebuilds the dialog from the recorded item, success
	 * and total counts and byte progress. Calling it again after each finished file, as
	 * OnDownloadComplete does, therefore refreshes the count shown, for example 2 of 5.
	 */
	protected void showDownloadProgress(PODrive drive){
	    if(FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileDownload){
            FmFileProgress.showTransferProgress(R.string.string_filemanager_web_downloading_files);

            FmFileItem fileItem = FmFileOperatorStatus.getAsyncOperationFileItem();

            FmFileProgress.addTransfer(fileItem);
            FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
            FmFileProgress.setTransferProgress((int)FmFileOperatorStatus.getProgressSize());
            // Re-registers this controller and the given drive with the shared progress, as
            // createProgressDialog does at start-up, so the current transfer is tied to the drive
            // passed in.
            FmFileProgress.registerCommandListener(this);
            FmFileProgress.setDriveObj(drive);
            // createProgressDialog allows the transfer dialog to be dismissed by an outside touch;
            // while a download is shown that is turned off.
            FmFileProgress.setCanceledOnTouchOutside(false);
        }
	}
	
	/**
	 * Same as showDownloadProgress but guarded on a copy command and titled for copying; it sets
	 * the counts before adding the transfer item.
	 */
	protected void showCopyProgress(PODrive drive){
        if(FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileCopy){

            FmFileProgress.showTransferProgress(R.string.string_filemanager_copy_files);

            FmFileItem fileItem = FmFileOperatorStatus.getAsyncOperationFileItem();

            FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
            FmFileProgress.addTransfer(fileItem);
            FmFileProgress.setTransferProgress((int)FmFileOperatorStatus.getProgressSize());
            FmFileProgress.registerCommandListener(this);
            FmFileProgress.setDriveObj(drive);
            FmFileProgress.setCanceledOnTouchOutside(false);
        }
	}
	
	protected void showLoadingProgress(){
		FmFileProgress.startProgress(0, R.string.string_progress_loading);
	}

    protected void showMoveProgress(){
        FmFileProgress.startProgress(0, R.string.string_filemanager_move_files);
    }

    /**
     * Picks the dialog text from whether the file is already local. A PO-format file counts as
     * local only when it is marked downloaded and its seed file is cached on the current storage's
     * drive; any other file uses its isDownload flag alone. For example, a PO-format file marked
     * downloaded whose seed file is not cached gets the plain validation text.
     */
    protected void showValidationProgress(final FmFileItem validationFile){
        boolean isDownload = false;

        if(validationFile.isPOFormatFileType()){
            if(validationFile.isDownload && mHelper.getDrive(mStatus.getStorageType()).isPoFormatSeedFileCached(validationFile)){
                isDownload = true;
            }
        }else{
            isDownload = validationFile.isDownload;
        }

        if(isDownload){

            FmFileProgress.showTransferProgress(R.string.po_format_validation_file_open);
        }else{
            FmFileProgress.showTransferProgress(R.string.po_format_validation);
        }

        FmFileProgress.addTransfer(validationFile);
        // Validation has no byte count to report, so the bar is indeterminate rather than driven
        // by sendDownloadProgress.
        FmFileProgress.setIndeterminateProgress(true);
        FmFileProgress.setCanceledOnTouchOutside(false);
    }

	/**
	 * Stops both kinds of progress, so callers can hide whatever is on screen without knowing
	 * whether the transfer or the plain loading dialog was shown.
	 */
	protected void hideProgress(){
        FmFileProgress.stopTransferProgress();
        FmFileProgress.stopProgress();
	}

    /**
     * Applies byte progress only while the recorded operation is a download or a copy; for any
     * other operation the dialog is left unchanged. The long value is narrowed to int for the
     * dialog.
     */
    protected void updateProgressDialog(PODrive poDrive, String downloadPath, long progress){

        if(FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileDownload || FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileCopy){
            FmFileProgress.setTransferProgress((int)progress);
        }
    }

    protected void closeMessage() {
    }

    /**
     * Handles only the progress-cancel command; every other command is ignored. The first argument
     * is treated as the drive to cancel, and a wrong type is caught and logged.
     */
    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object ... a_aoArgs){
        switch (a_eCommand) {
            case eUC_ProgressCancel:
                try {
                    PODrive drive = (PODrive) a_aoArgs[0];
                    if (drive != null) {
                        drive.requestCancelAction();
                    }
                    // Cancelling an email-attachment share clears the pending email lists and the
                    // share marker. Any download completion that still arrives then fails the
                    // MAILATTACH check in OnDownloadComplete and no mail is sent.
                    if(mStatus.getShareTypeStatus() == SHARETYPE.MAILATTACH){
                        getUIStatus().clearEmailFileList();
                        mStatus.setShareTypeStatus(SHARETYPE.NONE);
                        Log.i("FileShare", "eUC_ProgressCancel share status clear");
                    }
                } catch (ClassCastException ex) {
                    Log.e("UIController", "onCommand, ClassCastException has occur, see : " + a_aoArgs);
                }
                break;
        }
    }

    /**
     * Shows a toast only for result codes 3, 0 and 16, and only for COPY or MOVE; any other
     * command returns without a toast. The path is first converted to its PoLink display form and
     * then placed in the copy-to or move-to string.
     */
    @SuppressLint("StringFormatInvalid")
    protected void showCmdPathToast(EFileCommand cmd, EStorageType storageType, int result, String path){

        if(result == 3 ||result == 0 || result == 16) {
            String showString = PoLinkConvertUtils.convertToPoLinkPath(mActivity, path);
            switch (cmd){
                case COPY:
                    showString = mActivity.getString(R.string.copy_to_path, showString);
                    break;
                case MOVE:
                    showString = mActivity.getString(R.string.move_to_path, showString);
                    break;
                default:
                    return;
            }
            Toast.makeText(mActivity, showString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before deleting the given files from the current storage's drive.
     */
    protected void showDeleteDialog(final ArrayList<FmFileItem> fileList) {

        Dialog dlg = DlgFactory.createCustomDialog(
                mActivity,
                mActivity.getResources().getString(R.string.delete),
                R.drawable.popup_ico_warning,
                getDeleteMessage(fileList),
                mActivity.getResources().getString(R.string.delete),
                mActivity.getResources().getString(R.string.cancel),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
						if(bPositive) {
                            // Results 0 and 3 both count as success and show the count toast; 12,
                            // 8 and 1 each have their own toast. Every other code shows nothing,
                            // but the right panel is still closed.
                            int ret = mHelper.getDrive(mStatus.getStorageType()).requestFileRemove(fileList);
                            if(ret == 0 || ret == 3){
                                showDeleteToast(fileList);
                            }else if(ret == 12){
                                Toast.makeText(mActivity, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
                            }else if(ret == 8){
                                Toast.makeText(mActivity, "Delete - Not implements yet", Toast.LENGTH_SHORT).show();
                            }else if(ret == 1){
                                Toast.makeText(mActivity, R.string.filemanager_file_delete_error_msg, Toast.LENGTH_SHORT).show();
                            }
                            closeRightPanel();
						}
                        // The click handler and the dismiss listener both reset the command and
                        // the selection, so the status is cleared however the dialog ends.
                        getUIStatus().setCmdType(EFileCommand.NONE);
                        getUIStatus().clearSelectedFileList();
                    }
                }
        );
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getUIStatus().setCmdType(EFileCommand.NONE);
                getUIStatus().clearSelectedFileList();
            }
        });
        dlg.show();
        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILE_DELETE");


    }

    /**
     * Renames only the first file in the list; any others are ignored.
     */
    protected void showRenameDialog(ArrayList<FmFileItem> fileList) {

        final FmFileItem fileItemInfo = fileList.get(0);
        Dialog dlg = DlgFactory.createFileNameDialog(
                mActivity,
                mActivity.getResources().getString(R.string.rename),
                mActivity.getResources().getString(R.string.confirm),
                mActivity.getResources().getString(R.string.cancel),
                fileItemInfo.getFileName(),
                true,
                new InputDialogListener() {
                    @Override
                    public void onInputResult(boolean bPositive, boolean bNegative, String value) {
                        // value has equals called on it before the emptiness check, so the input
                        // dialog must never pass null. A name equal to the current one, or an
                        // empty name, skips the drive request and only clears the status.
                        if(bPositive && !value.equals(fileItemInfo.getFileName()) && !TextUtils.isEmpty(value)) {
                            int ret = mHelper.getDrive(mStatus.getStorageType()).requestFileRename(fileItemInfo, value);
                            // Result 3 is the success path. It also moves the auto-upload folder
                            // preference when the renamed item is that folder, so uploads keep
                            // pointing at the same folder under its new name.
                            if(ret == 3){
                                // keep the auto upload folder setting pointing at the renamed folder
                                String setSyncPath = AutoSyncPreferenceUtil.getAppPreferencesString(mActivity, "KeyAutoLocalUploadPath");
                                if(fileItemInfo.isFolder() && fileItemInfo.getAbsolutePath().equals(setSyncPath)){
                                    String path = fileItemInfo.m_strPath;
                                    // Appends the new name to the item's m_strPath, adding a slash
                                    // only when the path lacks one. For example, "/sdcard/Docs/"
                                    // plus "Work" gives "/sdcard/Docs/Work", and so does
                                    // "/sdcard/Docs" plus "Work".
                                    if(path.length()-1 == path.lastIndexOf('/')){
                                        path += value;
                                    }else{
                                        path += "/" + value;
                                    }
                                    AutoSyncPreferenceUtil.setAppPreferencesString(mActivity, "KeyAutoLocalUploadPath", path);
                                    // The stored sync-complete count is dropped only when no
                                    // direct upload is pending a reminder and none is being
                                    // processed.
                                    if(!PoLinkDriveUtil.isDirectUploadRemind(CommonContext.getApplicationContext()) && !PoLinkDriveUtil.isProcessingDirectUpload(CommonContext.getApplicationContext())){
                                        AutoSyncPreferenceUtil.removePreferences(CommonContext.getApplicationContext(), "KeySyncCompleteCount");
                                    }
                                }
                            }else if(ret == 8 || ret == 1){
                                Toast.makeText(mActivity, "Rename - Not implements yet", Toast.LENGTH_SHORT).show();
                            }else if(ret == 9){
                                Toast.makeText(mActivity, R.string.string_same_folder, Toast.LENGTH_SHORT).show();
                            }else if (ret == 25){
                                Toast.makeText(mActivity, R.string.teamfolder_not_name_inbox, Toast.LENGTH_SHORT).show();
                            }else if(ret == 26){
                                Toast.makeText(mActivity, R.string.filemanager_file_fine_name_error, Toast.LENGTH_SHORT).show();
                            }else if (ret == 10){
                                // Result 10 offers to delete a broken shortcut;
                                // showWrongShortcutAndDeletePopup shows nothing for items that are
                                // not local shortcuts.
                                showWrongShortcutAndDeletePopup(fileItemInfo);
                            }else if (ret != 0){
                                // Any other non-zero code is shown in an error dialog with the
                                // code formatted into the message; a result of 0 shows nothing.
                                showErrorDialog(mActivity.getString(R.string.changeNameFail, ret));
                            }
						}
                        getUIStatus().setCmdType(EFileCommand.NONE);
                        getUIStatus().clearSelectedFileList();
					}
                },
                fileItemInfo.isFolder()
        );
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                getUIStatus().setCmdType(EFileCommand.NONE);
                getUIStatus().clearSelectedFileList();
            }
        });
        dlg.show();
        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILE_RENAME");
    }

    /**
     * Confirms cancelling a share for the whole group; it differs from showCancelShareFileDialog
     * only in passing true to requestShareCancel. The status is cleared before the request is
     * made, on either button, and again on dismiss.
     */
    protected void showCancelShareGroupDialog(final EFileCommand cmd,  final ArrayList<FmFileItem> fileList){

        String msg = getShareCancelMessage(cmd, fileList);

        final Dialog dlg = DlgFactory.createCustomDialog(
                mActivity,
                mActivity.getResources().getString(R.string.delete),
                R.drawable.popup_ico_warning,
                msg,
                mActivity.getString(R.string.cm_btn_yes),
                mActivity.getString(R.string.cm_btn_no),
                null, true, new DialogListener() {
							
				    @Override
				    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        getUIStatus().setCmdType(EFileCommand.NONE);
                        getUIStatus().clearSelectedFileList();

				    	if(bPositive) {
                            PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
                            // A non-zero result goes to errorResult; success needs no handling
                            // here.
                            int ret = drive.requestShareCancel(fileList, true);
                            if (ret != 0) {
                                errorResult(ret);
                            }
				    	}
				    }
				});
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                getUIStatus().setCmdType(EFileCommand.NONE);
                getUIStatus().clearSelectedFileList();
            }
        });

        dlg.show();
    }

    /**
     * Confirms cancelling a file share; same flow as showCancelShareGroupDialog but
     * requestShareCancel gets false.
     */
    protected void showCancelShareFileDialog(final EFileCommand cmd, final ArrayList<FmFileItem> fileList){

        String msg = getShareCancelMessage(cmd, fileList);

        final Dialog dlg = DlgFactory.createCustomDialog(
                mActivity,
                mActivity.getResources().getString(R.string.delete),
                R.drawable.popup_ico_warning,
                msg,
                mActivity.getString(R.string.cm_btn_yes),
                mActivity.getString(R.string.cm_btn_no),
                null,
                true,
                new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        getUIStatus().setCmdType(EFileCommand.NONE);
                        getUIStatus().clearSelectedFileList();
                        if(bPositive) {
                            PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
                            int ret = drive.requestShareCancel(fileList, false);
                            if (ret != 0) {
                                errorResult(ret);
                            }
                        }
                    }
                });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                getUIStatus().setCmdType(EFileCommand.NONE);
                getUIStatus().clearSelectedFileList();
            }
        });

        dlg.show();
    }

    /**
     * The title shows how many files were chosen and the sub-text states the limit of 20, the same
     * limit onClickCmdShare checks. For example, 23 files gives a title formatted with 23. Closing
     * the dialog records a page event.
     */
    protected void showMultiShareMaxDialog(ArrayList<FmFileItem> fileList) {
        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.share_multi_description, fileList.size()),
                0,
                mActivity.getString(R.string.share_multi_sub_description, 20),
                mActivity.getString(R.string.confirm),
                null,
                null,
                true,
                null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });
        dialog.show();
        PoHomeLogMgr.getInstance().recordPopUpShowLog("FileBrowser", "NotiOverShareDoc");
    }

    /**
     * Offline deletes show no toast. The count comes from the list size, so the toast reports what
     * was requested, not what the drive removed.
     */
    protected void showDeleteToast(List<FmFileItem> deleteFileList) {
        boolean isNetworkEnabled = DeviceUtil.isNetworkEnable(mActivity);
        if (isNetworkEnabled) {
            Toast.makeText(mActivity, mActivity.getString(R.string.message_count_delete_complete,deleteFileList.size()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped while the activity is finishing, since a dialog shown on a finishing activity's
     * window can fail. The positive button opens the conflicting copy; the other button only
     * closes.
     */
    protected void showUploadConflictDialog(final FmFileItem conflictFile){
        if (!mActivity.isFinishing()) {
            Dialog dlg = DlgFactory.createCustomDialog(
                    mActivity,
                    null,
                    R.drawable.popup_ico_notice,
                    mActivity.getString(R.string.notifySyncConflict),
                    mActivity.getString(R.string.openCopyDoc),
                    mActivity.getString(R.string.cm_btn_ok),
                    null,
                    true,
                    new DialogListener() {

                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                            if(bPositive) {
                                PODrive poDrive = mHelper.getDrive(EStorageType.FileBrowser);
                                // Looks the item up again by path on the FileBrowser drive instead
                                // of using conflictFile directly, so a file removed or hidden
                                // since the conflict was reported gets the already-deleted popup
                                // instead of being opened.
                                FmFileItem fileItem = poDrive.requestGetFileItem(conflictFile.getAbsolutePath());
                                if(fileItem != null && !fileItem.hide){
                                    excuteFileItem(mHelper.getDrive(EStorageType.FileBrowser), fileItem);
                                }else{
                                    showAlreadyDeletedPopup();
                                }
                            }
                        }
                    }
            );
            dlg.show();
        }
    }

    public void showAlreadyDeletedPopup(){
        String message = mActivity.getString(R.string.string_error_already_deleted);
        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(com.privenex.link.R.string.app_name),
                0,
                message,
                mActivity.getString(R.string.confirm),
                "",
                "",
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                    }
                });
        dialog.show();
    }

    /**
     * Hook called after a file is saved to or found in the drive inbox; the flag is true when the
     * file ended up starred. Nothing happens in this class.
     */
    protected void showSaveDriveSnackBar(boolean isFavorite) {
    }
    /*############################################################################################

        Public Method : Get Fragment

    ############################################################################################*/
	
	public FmtFileInfo getFileInfo(){
		return (FmtFileInfo)mFragmentBinder.getBindingFragment(FmtFileInfo.TAG);
	}

	public FmtHomeFileBrowser getFileBrowser(){
        return (FmtHomeFileBrowser)mFragmentBinder.getBindingFragment(FmtHomeFileBrowser.TAG);
    }

    public FmtHomeFolderChooser getFolderChooser(){
        return (FmtHomeFolderChooser)mFragmentBinder.getBindingFragment(FmtHomeFolderChooser.TAG);
    }

    /**
     * When both fragments are bound, the file-info panel is returned; null when neither is bound.
     */
    public FmtPOCloudBase getCurrentRightPanelFragment(){
        FmtPOCloudBase fragment = getFileInfo();
        if(fragment == null){
            fragment = getFolderChooser();
        }
        return fragment;
    }

    /*############################################################################################

        Public Method : Right Panel Method

    ############################################################################################*/

    protected void openFileInfo(FmFileItem fileInfo){
        FmtFileInfo fragment = new FmtFileInfo();
        fragment.setFmtFileInfoListener(this);

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_FILEINFO_FILE_ITEM", fileInfo);
        fragment.setArguments(bundle);

        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(mRightPanel.getId(), fragment, FmtHomeFileBrowser.TAG );
        // commitAllowingStateLoss lets the swap happen even after the activity has saved its
        // state, at the cost of the change not being part of the saved state.
        ft.commitAllowingStateLoss();
		// The translucent black scrim is applied only when the drawer accepts touch; otherwise the
		// drawer's existing scrim is left as it is.
		if(mDrawerLayout.isEnableTouch()) {
			mDrawerLayout.setScrimColor(0x4C000000);
		}
		mDrawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * When the file-info panel is open, remembers the first chosen file so the status can lead
     * back to it. The target stack is cleared so the chooser starts from its root, and the command
     * name is passed as the chooser mode.
     */
    protected void openFolderChooser(ArrayList<FmFileItem> fileInfo, EFileCommand cmd){

        if(getFileInfo() != null){
            mStatus.setReturnToFileInfoItem(fileInfo.get(0));
        }

        getUIStatus().clearTargetStorageStack();

        FmtHomeFolderChooser fragment = new FmtHomeFolderChooser();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_FOLDER_CHOOSER_MODE", cmd.toString());
        fragment.setArguments(bundle);

        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(mRightPanel.getId(), fragment, FmtHomeFolderChooser.TAG);
        ft.commitAllowingStateLoss();

		if(mDrawerLayout.isEnableTouch()) {
			mDrawerLayout.setScrimColor(0x4C000000);
		}
		mDrawerLayout.openDrawer(GravityCompat.END);
    }
	
	@Override
	public void closeRightPanel(){
        PODrive drive = mHelper.getDrive(getUIStatus().getTargetStorageType());
        drive.requestInitPath();

        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setTargetStorageType(EStorageType.LinkFolderChooser);

		// In this class isRightPanelShow always returns false, so the drawer is closed and the
		// page event recorded only when a subclass reports the panel as shown.
		if(isRightPanelShow()) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
			PoHomeLogMgr.getInstance().recordPageEvent();
		}

        FmtPOCloudBase rightFragment = getCurrentRightPanelFragment();
        if(rightFragment != null){
            FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
            ft.remove(rightFragment);
            ft.commitAllowingStateLoss();
        }

	}

    /**
     * Chooses between three share-dialog calls. With the info panel bound and shown, the dialog is
     * tied to that fragment and only the first file is passed. Otherwise guests get the variant
     * with 13000 and other users the plain one.
     */
    protected void showSelectShareDlg(ArrayList<FmFileItem> fileList){
        if(getFileInfo() != null && isRightPanelShow()) {
            POShareMgr.getInstance().requestShowShareDlg(mActivity, getFileInfo(), FmtPOShare.ShareFragmentType.MAIN, fileList.get(0), this, true, 5000);
        } else {
            if (PoLinkUserInfo.getInstance().isGuestUser()) {
                POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtPOShare.ShareFragmentType.MAIN, fileList, this, true, 13000);
            } else {
                POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtPOShare.ShareFragmentType.MAIN, fileList, this);
            }
        }
    }

    /**
     * Skipped while the activity is finishing; the title is the app name read from the application
     * context.
     */
    protected void showErrorDialog(String errorMessage) {
        if (!mActivity.isFinishing()){
            Dialog errorDialog = DlgFactory.createDefaultDialog(mActivity,
                    CommonContext.getApplicationContext().getString(com.privenex.link.R.string.app_name),
                    0,
                    errorMessage,
                    mActivity.getString(R.string.string_common_msg_dialog_title_confirm),
                    null,
                    null,
                    false,
                    null
            );
            errorDialog.show();
        }
    }

    /**
     * Files received through sharing only get a notice, since they are not renamed here. For other
     * files a confirm leads to a rename dialog. Result 3 updates the in-memory name and re-opens
     * the file through the current storage's drive, because a null drive makes excuteFileItem use
     * it.
     */
    protected void showFileNameLimitConfirmDialog(final FmFileItem selectItem){

        if(selectItem.isShareReceivedFile()){

            DlgFactory.createDefaultDialog(mActivity, null, 0,
                    mActivity.getString(R.string.share_file_name_limit),
                    mActivity.getString(R.string.cm_btn_ok), null, null, true, null).show();
        }else {
            DialogListener listener = new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                    if (bPositive) {

                        final Dialog dlg = DlgFactory.createFileNameDialog(
                                mActivity,
                                mActivity.getResources().getString(R.string.rename),
                                mActivity.getResources().getString(R.string.confirm),
                                mActivity.getResources().getString(R.string.cancel),
                                selectItem.getFileName(),
                                true,
                                new InputDialogListener() {
                                    @Override
                                    public void onInputResult(boolean bPositive, boolean bNegative, String value) {
                                        if (bPositive && !value.equals(selectItem.getFileName()) && !TextUtils.isEmpty(value)) {
                                            int ret = mHelper.getDrive(mStatus.getStorageType()).requestFileRename(selectItem, value);
                                            if (ret == 3) {
                                                selectItem.m_strName = value;
                                                excuteFileItem(null, selectItem);
                                            }
                                        }
                                    }
                                },
                                selectItem.isFolder()
                        );
                        dlg.show();
                    }
                }
            };

            DlgFactory.createDefaultDialog(mActivity, null, 0,
                    mActivity.getString(R.string.file_name_long_confirm),
                    mActivity.getString(R.string.rename), mActivity.getString(R.string.cancel), null, true, listener).show();
        }
    }

    /**
     * The positive button is Cancel and the negative button is Delete, so the removal runs on
     * bNegative. It deletes through the FileBrowser drive, and the result is not checked.
     */
    protected void showNotAuthorityAndDeletePopup(final FmFileItem fileItem) {

        String message = mActivity.getString(R.string.po_format_not_authority_and_delete);

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.noAuthority),
                0,
                message,
                mActivity.getString(R.string.cm_btn_cancel),
                mActivity.getString(R.string.delete),
                "",
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        if (bNegative) {
                            PODrive drive = mHelper.getDrive(EStorageType.FileBrowser);
                            ArrayList<FmFileItem> deleteList = new ArrayList<>();
                            deleteList.add(fileItem);
                            drive.requestFileRemove(deleteList);
                        }
                    }
                });

        dialog.show();
    }

    /**
     * Shows nothing for items that are not local shortcuts. Delete removes the shortcut entry
     * through the Recent drive.
     */
    protected void showWrongShortcutAndDeletePopup(final FmFileItem fileItem){
        if(fileItem.mStorageType.isLocalShortCutType()) {
            String message = mActivity.getString(R.string.not_exist_shortcut_file_delete);
            Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                    null,
                    0,
                    message,
                    mActivity.getString(R.string.delete),
                    mActivity.getString(R.string.cm_btn_cancel),
                    "",
                    false,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                            if (bPositive) {
                                PODrive drive = mHelper.getDrive(EStorageType.Recent);
                                ArrayList<FmFileItem> deleteList = new ArrayList<>();
                                deleteList.add(fileItem);
                                drive.requestFileRemove(deleteList);
                            }
                        }
                    });

            dialog.show();
        }
    }

    /**
     * Same message as showNoPermissionDlg, but confirming does nothing more.
     */
    protected void showNotAuthrityPopup() {

        String message = mActivity.getString(R.string.failCancelShareOrDeletedDoc) + " " + mActivity.getString(R.string.requestAuthorityToOwner);

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.noAuthority),
                0,
                message,
                mActivity.getString(R.string.confirm),
                "",
                "",
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {

                    }
                });

        dialog.show();
    }

    /**
     * Confirming calls getFileInfo() without a null check, so the file-info panel has to be bound
     * when the user confirms. onEvent shows this after a cached PO-format file reports status 1.
     */
    protected void showNoPermissionDlg(){

        String message = mActivity.getString(R.string.failCancelShareOrDeletedDoc) + " " + mActivity.getString(R.string.requestAuthorityToOwner);

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.noAuthority),
                0,
                message,
                mActivity.getString(R.string.confirm),
                "",
                "",
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        if(bPositive){
                            getFileInfo().requestHideShareMenu();
                        }
                    }
                });

        dialog.show();
    }

    /**
     * Passes this controller as the account listener, so the resend result arrives in
     * OnAccountResendMailAuth, which shows the mail-sent dialog.
     */
    protected void showNotVerifyDialog(){
        Dialog verifyMailDialog = DlgFactory.createNotVerifyDialog(mActivity, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                if(bPositive){
                    PoLinkServiceUtil.sendVerifyMail(mActivity, (PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener)IUIController.this);
                }
            }
        });
        verifyMailDialog.show();
    }

    /**
     * errorResult shows this for codes -34 and 8.
     */
    protected void showNotSupportFormatDialog(){
        mNotSupportFormatDialog = DlgFactory.createCustomDialog(mActivity,
                mActivity.getString(R.string.notSupportFormat),
                R.drawable.popup_ico_warning,
                mActivity.getString(R.string.notSupportSelectFormat_noti),
                mActivity.getString(R.string.cm_btn_ok),
                null,
                null,
                true,
                null );
        mNotSupportFormatDialog.show();
    }

    protected void showWrongFormatPopup(){

        String message = mActivity.getString(R.string.po_format_not_validate_file);

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.fm_property_type_unknown),
                0,
                message,
                mActivity.getString(R.string.confirm),
                "",
                "",
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                    }
                });
        dialog.show();
    }

    /**
     * Confirming asks the current storage's drive to refresh the item's info; excuteFileItem shows
     * this for result 23.
     */
    protected void showSyncErrorPopup(String errorMessage, final FmFileItem itemInfo){
        Dialog syncErrorDialog = DlgFactory.createCustomDialog(mActivity,
                "",
                R.drawable.popup_ico_warning,
                errorMessage,
                CommonContext.getApplicationContext().getString(R.string.string_common_msg_dialog_title_confirm),
                CommonContext.getApplicationContext().getString(R.string.string_common_button_cancel),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {

                        if (bPositive) {
                            mHelper.getDrive(mStatus.getStorageType()).requestFileInfoUpdate(itemInfo);
                        }
                    }
                });
        syncErrorDialog.show();
    }

    /**
     * Picks the message by user level: 8, 3, and 1 or 6 each have their own upload or share
     * wording with the days until the usage reset. For any other level the message and positive
     * label stay null and are passed to the dialog that way.
     */
    protected void showUsageExceedWarningDialog(boolean isUpload) {
        final int userLevel = PoLinkUserInfo.getInstance().getUserLevel();
        int remainUsageResetDay = PoLinkUserInfo.getInstance().getRemainUsageResetDay();
        String message = null;
        String positive = null;
        if(userLevel == 8){
            message = mActivity.getString(isUpload ? R.string.do_not_upload_by_usage_exceed_smart : R.string.do_not_share_by_usage_exceed_smart, remainUsageResetDay);
            positive = mActivity.getString(R.string.upgrade);
        }else if(userLevel == 3){
            message = mActivity.getString(isUpload ? R.string.do_not_upload_by_usage_exceed_lgplan : R.string.do_not_share_by_usage_exceed_lgplan, remainUsageResetDay);
            positive = mActivity.getString(R.string.upgrade);
        }else if(userLevel == 1 || userLevel == 6){
            message = mActivity.getString(isUpload ? R.string.do_not_upload_by_usage_exceed_basic : R.string.do_not_share_by_usage_exceed_basic, remainUsageResetDay);
            positive = mActivity.getString(R.string.upgrade);
        }

        Dialog dialog = DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_warning, message, positive, mActivity.getString(R.string.string_doc_close_save_confirm_Title), "", false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                // The positive button also depends on the level. Level 8 without a coupon goes to
                // the external payment page, level 6 to the category page, and any other level,
                // including a level 8 coupon user, to the upgrade screen.
                if(bPositive){
                    if(userLevel == 8 && !PoLinkUserInfo.getInstance().isCouponUser()){
                        moveExternalPaymentWebPage();
                    }else if(userLevel == 6){
                        PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
                    }else{
                        moveUpgradePage(true);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * File names longer than 80 characters are refused with a toast before any dialog. Orange
     * users see the My Documents wording.
     */
    protected void showSaveToPoDriveConfirm(final FmFileItem selectFile, final boolean forShare){
        if(selectFile.getFileName().length() > 80){
            Toast.makeText(mActivity,R.string.filename_limit_not_saved, Toast.LENGTH_SHORT).show();
        }else {
            boolean isOrange = PoLinkUserInfo.getInstance().isOrangeUser();
            Dialog saveToPoDriveDialog = DlgFactory.createCustomDialog(
                    mActivity,
                    null,
                    R.drawable.popup_ico_notice,
                    mActivity.getString(isOrange ? R.string.save_to_mydocument : R.string.save_to_po_drive),
                    mActivity.getString(R.string.string_filesave_save),
                    mActivity.getString(R.string.cancel),
                    null,
                    true,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                            if (bPositive) {
                                PODrive drive = mHelper.getDrive(mStatus.getStorageType());
                                ArrayList<FmFileItem> copyList = new ArrayList<>();
                                copyList.add(selectFile);

                                int bRet = 0;
                                // Avoids storing a second copy when a file with the same MD5 is
                                // already in the drive inbox. In that case, starring it from the
                                // favourite flow (forShare false) marks the existing copy. From
                                // the share flow nothing is requested, bRet stays 0 and only the
                                // snackbar shows.
                                FmFileItem sameFile = PoLinkDriveUtil.getSameMD5FileInPath(mActivity, selectFile, "PATH://drive/Inbox/");
                                if(sameFile == null){
                                    bRet = drive.requestCopyFile(EStorageType.LinkFolderChooser, copyList, "PATH://drive/Inbox/");
                                }else{
                                    if(!forShare) {
                                        sameFile.starredTime = System.currentTimeMillis();
                                        bRet = mHelper.getDrive(EStorageType.FileBrowser).requestSetFavorite(sameFile);
                                    }
                                }
                                // 16 and 0 show the snackbar at once. 13 records SAVETOPODRIVE and
                                // shows download progress, and OnDownloadComplete then uploads the
                                // downloaded file to the inbox.
                                if(bRet == 16 || bRet == 0){
                                    showSaveDriveSnackBar(!forShare);
                                } else if (bRet == 13) {
                                    getUIStatus().setShareTypeStatus(SHARETYPE.SAVETOPODRIVE);
                                    showDownloadProgress(drive);
                                }
                            } else {
                                getUIStatus().setCmdType(EFileCommand.NONE);
                                getUIStatus().clearSelectedFileList();
                            }
                        }
                    });
            // Dismissal clears the command and selection but leaves the share type, so a
            // SAVETOPODRIVE marker set for a pending download survives the dialog closing.
            saveToPoDriveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    getUIStatus().setCmdType(EFileCommand.NONE);
                    getUIStatus().clearSelectedFileList();
                }
            });
            saveToPoDriveDialog.show();
        }
    }

    /**
     * When a write grant for the external SD card is needed, NEW_FOLDER is recorded as the command
     * so onActivityResult can choose its toast after the grant. Otherwise the default name comes
     * from the chooser when adding from it, else from the browser, and stays null if neither
     * fragment is bound.
     */
    public void AddFolderDialogShow(final boolean bChooserAdd){
        if(checkGrantExtSdcardWritePermission(EFileCommand.NEW_FOLDER, null)){
            getUIStatus().setCmdType(EFileCommand.NEW_FOLDER);
            showNeedToExtSDCardWritePermission(false, false);
        }else{
            String defaultFolderName = null;
            if(bChooserAdd && getFolderChooser()!=null){
                defaultFolderName = getFolderChooser().getNewFolderName();
            }else if(getFileBrowser() != null){
                defaultFolderName = getFileBrowser().getNewFolderName();
            }

            final Dialog dlg = DlgFactory.createFileNameDialog(
                    mActivity,
                    mActivity.getResources().getString(R.string.newFolder),
                    mActivity.getResources().getString(R.string.confirm),
                    mActivity.getResources().getString(R.string.cancel),
                    defaultFolderName,
                    false, new InputDialogListener() {
                @Override
                public void onInputResult(boolean bPositive, boolean bNegative, String value) {
                    if(bPositive && !TextUtils.isEmpty(value)) {
                        value = value.trim();
                        // The chooser creates the folder in the target drive's current path, the
                        // browser in the current storage's drive path. Results 9, 26, 1 and -2 get
                        // toasts; other codes show nothing.
                        PODrive drive = mHelper.getDrive(bChooserAdd ? mStatus.getTargetStorageType() : mStatus.getStorageType());
                        int ret = drive.requestCreateFolder(drive.getCurrentPath(), value);
                        if (ret == -2) {
                            Toast.makeText(mActivity, "Not implements yet", Toast.LENGTH_SHORT).show();
                        } else if (ret == 9) {
                            Toast.makeText(mActivity, R.string.string_same_folder, Toast.LENGTH_SHORT).show();
                        }else if(ret == 26){
                            Toast.makeText(mActivity, R.string.filemanager_file_fine_name_error, Toast.LENGTH_SHORT).show();
                        } else if (ret == 1) {
                            Toast.makeText(mActivity, R.string.string_common_msg_dialog_message_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A page event is recorded after every input result and also on cancel, so the
                    // page log resumes however the dialog closes.
                    PoHomeLogMgr.getInstance().recordPageEvent();
                }
            }, true);
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PoHomeLogMgr.getInstance().recordPageEvent();
                }
            });
            dlg.show();
            PoHomeLogMgr.getInstance().recordPopUpShowLog("FileBrowser", "CreateFolder");
        }
    }

    /**
     * Message priority is retry, then delete, then the general grant text. The positive button
     * starts the storage access picker with the request code that onActivityResult handles, and
     * the neutral button opens help. Only the remaining button clears the command, so the grant
     * flow can still read it later.
     */
    protected void showNeedToExtSDCardWritePermission(boolean isDelete, boolean isRetry){
        String message;
        if(isRetry){
            message = mActivity.getString(R.string.saf_permission_reselect_dialog_msg);
        }else if(isDelete) {
            message = mActivity.getString(R.string.need_to_grant_sdcard_write_permission);
        }else{
            message = mActivity.getString(R.string.need_to_grant_sdcard_write_permission_2);
        }

        Dialog dialog = DlgFactory.createCustomDialog(
                mActivity,
                null,
                R.drawable.popup_ico_warning,
                message,
                mActivity.getString(R.string.confirm_write_permission),
                mActivity.getString(R.string.string_common_button_cancel),
                mActivity.getString(R.string.string_localfilelist_mainmenu_help),
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        if(bPositive) {
                            Toast.makeText(mActivity, R.string.grant_sdcard_root_depth, Toast.LENGTH_SHORT).show();
                            ExtStorageUtils.requestExtSDcardUriWithSAF(mActivity, UIDefine.REQ_REQ_CODE_STORAGE_ACCESS_FOR_EXTSDCARD);
                        }else if(bNeutral) {
                            PoLinkServiceUtil.openUrlInExternalBrowser(PoLinkServiceUtil.getHelpGrantExtSdcardUrl(), true);
                        }else{
                            getUIStatus().setCmdType(EFileCommand.NONE);
                            Toast.makeText(mActivity, R.string.cant_sdcard_write, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * Clears the pending command before showing, since the share it belonged to will not run.
     */
    private void showTeamFileNotShareDialog() {
        getUIStatus().setCmdType(EFileCommand.NONE);
        Dialog dialog = DlgFactory.createDefaultDialog(mActivity, null, 0, mActivity.getString(R.string.team_plan_block_share),
                mActivity.getString(R.string.confirm), null, null, false, null);
        dialog.show();
    }

    /**
     * Shown to guests who try to star a file. Login starts the switch-login flow, and both choices
     * and the closing of the dialog are logged.
     */
    private void showGuestLoginInduceFavoriteDialog() {
        Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.guest_after_login_use_dlg),
                R.drawable.pop_special_ico_bell, mActivity.getString(R.string.guest_after_login_use_starred_doc_dlg),
                mActivity.getString(R.string.login), mActivity.getString(R.string.guest_login_later),
                null, false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        if (bPositive) {
                            PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity);
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("GuestLoginPopup", null, "Login");
                        } else {
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("GuestLoginPopup", null, "Later");
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });
        dialog.show();
        PoHomeLogMgr.getInstance().recordPopUpShowLog("GuestLoginPopup", null);
    }

    /**
     * Same as the favourite prompt but with share wording; onClickShareItem shows it for guests
     * choosing save-to-drive.
     */
    private void showGuestLoginInduceSendLinkDialog() {
        Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.guest_after_login_use_dlg),
                R.drawable.pop_special_ico_bell, mActivity.getString(R.string.guest_after_login_use_share_dlg),
                mActivity.getString(R.string.login), mActivity.getString(R.string.guest_login_later),
                null, false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int id) {
                        if (bPositive) {
                            PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity);
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("GuestLoginPopup", null, "Login");
                        } else {
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("GuestLoginPopup", null, "Later");
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });
        dialog.show();
        PoHomeLogMgr.getInstance().recordPopUpShowLog("GuestLoginPopup", null);
    }

    /**
     * A single item uses its full name, cut to 15 characters plus "..." when longer. For example,
     * "ProjectSummaryDraft.docx" becomes "ProjectSummaryD...". Several items are counted as
     * folders and files, and the message is picked by which counts are non-zero; for example, 2
     * folders and 3 files use the combined string.
     */
    protected String getDeleteMessage(ArrayList<FmFileItem> fileList){

        String contentMessage = "";
        if (fileList.size() == 1) {
            String fileName = fileList.get(0).getFullFileName();
            if(fileName.length() > 15)
                fileName = fileName.substring(0, 15) + "...";

            contentMessage = mActivity.getResources().getString(R.string.message_delete_one,fileName) + "\n";
        } else {
            int folderCount = 0;
            int fileCount = 0;
            boolean isContainSharedReceiveFile = false;
            for(FmFileItem file : fileList){
                if(file.isFolder()){
                    folderCount++;
                }else{
                    fileCount++;
                }
                if(file.isShareReceivedFile()) {
                    isContainSharedReceiveFile = true;
                }
            }
            // A multi-selection that includes a file received through sharing, while offline,
            // returns only the network notice. That early return also skips the connected-devices
            // sentence.
            if(isContainSharedReceiveFile && !DeviceUtil.isNetworkEnable(mActivity)){
                contentMessage = mActivity.getResources().getString(R.string.message_delete_network_available);
                return contentMessage;
            }
            if(folderCount > 0 && fileCount == 0){
                contentMessage = mActivity.getResources().getString(R.string.message_delete_folder, folderCount) + "\n";
            }else if(folderCount == 0 && fileCount > 0){
                contentMessage = mActivity.getResources().getString(R.string.message_delete_one_more, fileCount) + "\n";
            }else{
                contentMessage = mActivity.getResources().getString(R.string.message_delete_folder_and_file, folderCount, fileCount) + "\n";
            }
        }

        // PO drive storage types add a sentence about deletion reaching all connected devices.
        if(mStatus.getStorageType().isPoDriveType()){
            contentMessage += mActivity.getResources().getString(R.string.message_delete_all_conect_device);
        }

        return contentMessage;
    }

    /**
     * Counts as owner when any file is both shared and mine. For example, three files with one
     * owned shared file under CANCEL_SHARE_GROUP gives the plural group message with 3. Non-owners
     * get the share-file message for a group cancel and the plain delete message otherwise.
     */
    protected String getShareCancelMessage(final EFileCommand cmd, final ArrayList<FmFileItem> fileList){
        boolean isOwners = false;

        for (FmFileItem fileInfo: fileList) {
            if (fileInfo.shared && fileInfo.isMyFile) {
                isOwners = true;
                break;
            }
        }

        String msg;
        if (isOwners) {
            if (cmd.equals(EFileCommand.CANCEL_SHARE_GROUP)) {
                if (fileList.size() > 1) {
                    msg = mActivity.getString(R.string.cancelShareGroupMsgN, fileList.size());
                } else {
                    msg = mActivity.getString(R.string.cancelShareGroupMsgDefault);
                }
            } else {
                if (fileList.size() > 1) {
                    msg = mActivity.getString(R.string.cancelCoworkShareFileMsgN, fileList.size());
                } else {
                    msg = mActivity.getString(R.string.cancelCoworkShareFileMsgDefault);
                }
            }
        } else {
            if (cmd.equals(EFileCommand.CANCEL_SHARE_GROUP)) {
                msg = mActivity.getString(R.string.cancelShareFileMsg, fileList.size());
            } else {
                msg = mActivity.getString(R.string.deletemessage);
            }
        }

        return msg;
    }

    /*############################################################################################

        Result Method

    ############################################################################################*/
	
	@Override
	public void excuteFileItem(Object driveObject, FmFileItem itemInfo) {
        PODrive drive;
        if(driveObject == null){
            drive = mHelper.getDrive(mStatus.getStorageType());
        }else{
            drive = (PODrive)driveObject;
        }
        int bRet = drive.requestExcute(mActivity, itemInfo);
        if(bRet == 0){
            hideProgress();
        }else if(bRet == 28){
            // For 28 the share info is requested and the item remembered, so sendShareProperty can
            // mark it validated and call this method again with it.
            showValidationProgress(itemInfo);
            drive.requestShareInfoProperty(itemInfo);
            mStatus.setShareVaildateItem(itemInfo);
        }else if(bRet == 3){
            showLoading();
        }else if(bRet == 20){
            // For 20 the file is downloaded first. When the download starts (13), progress is
            // shown, and OnDownloadComplete later calls this method again for the downloaded file.
            ArrayList<FmFileItem> downloadList = new ArrayList<>();
            downloadList.add(itemInfo);
            if(drive.requestDownload(downloadList, null) == 13){
                showDownloadProgress(drive);
            }
        }else if(bRet == 18){
            showLoadingProgress();
        }else if(bRet == 31){
            showValidationProgress(itemInfo);
        }else if(bRet == 10){
            if(itemInfo.mStorageType.isLocalShortCutType()){
                showWrongShortcutAndDeletePopup(itemInfo);
            }else{
                Toast.makeText(mActivity, mActivity.getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }else if(bRet == 23){
            showSyncErrorPopup(mActivity.getResources().getString(R.string.error_sync_message), itemInfo);
        }else if(bRet == 30) {
			hideProgress();
            // Owners of a PO drive file, or anyone with an unshared one, are offered deletion;
            // everyone else gets the plain no-authority popup.
            if (drive.getStorageType().isPoDriveType() && (itemInfo.isMyFile || !itemInfo.shared)) {
                showNotAuthorityAndDeletePopup(itemInfo);
            } else {
                showNotAuthrityPopup();
            }
        }else if(bRet == 8){
            errorResult(bRet);
        }else if(bRet == -18){
            // The -18 name-length case checks the current storage type, not the drive passed in,
            // to decide between the rename offer and a toast.
            if (mStatus.getStorageType().isPoDriveType()) {
                showFileNameLimitConfirmDialog(itemInfo);
            }else{
                Toast.makeText(mActivity, R.string.filemanager_file_name_max_error, Toast.LENGTH_SHORT).show();
            }
        }else if(bRet == 34){
            // Results 34, 35 and 36 start voice-memo text, voice or conversion-check downloads;
            // progress is shown only when the request returns 13.
            if(drive.requestDownloadPoVMemoTextFile(itemInfo) == 13){
                showDownloadProgress(drive);
            }
        }else if(bRet == 35){
            if(drive.requestDownloadPoVMemoVoiceFile(itemInfo) == 13){
                showDownloadProgress(drive);
            }
        }else if(bRet == 36){
            if(drive.requestCheckVMemoConvertText(itemInfo) == 13){
                showDownloadProgress(drive);
            }
        }else{
            errorResult(bRet);
        }
	}

    /**
     * Opens the share screen with the INVITATION type only when shareType equals that constant's
     * ordinal; any other value gives MAIN.
     */
    protected void showShareActivity(ArrayList<FmFileItem> filelist, int shareType, int myAuthority){
        FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
        if(shareType == FmtPOShare.ShareFragmentType.INVITATION.ordinal()){
            type = FmtPOShare.ShareFragmentType.INVITATION;
        }

        POShareMgr.getInstance().requestShowShareDlg(mActivity, type, filelist, this);
    }

    /**
     * Opens the version screen for the first file only, through the wrapper activity with mode 1
     * on tablets and 3 otherwise.
     */
    protected void showFileVersionActivity(ArrayList<FmFileItem> filelist){
        FmFileItem item = filelist.get(0);

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_FILE_ITEM", item);

        Intent intent = new ActPOWrapper.Builder(mActivity, 3)
                .setMode( DeviceUtil.isTablet(mActivity) ? 1 : 3 )
                .setFragmentBundle(bundle)
                .createIntent();
        mActivity.startActivity(intent);
    }

    /**
     * Collects local paths for mail attachment and downloads whatever is not yet local. When the
     * home view has no drive of its own, the first file's storage type picks the Recent,
     * CoworkShare or FileBrowser drive.
     */
    protected void shareEmailAttach(final DialogShareSelectListener.SHARETYPE type, final ArrayList<FmFileItem> fileList){
        PODrive drive = mHelper.getDrive(mStatus.getStorageType());
        if(drive == null && mStatus.getStorageType().equals(EStorageType.Home)){
            FmFileItem fileItem = fileList.get(0);
            if(fileItem.mStorageType == FmStorageType.RECENT){
                drive = mHelper.getDrive(EStorageType.Recent);
            }else if(fileItem.mStorageType == FmStorageType.NEW_SHARE){
                drive = mHelper.getDrive(EStorageType.CoworkShare);
            }else{
                drive = mHelper.getDrive(EStorageType.FileBrowser);
            }
        }

        mStatus.clearEmailFileList();

        ArrayList<FmFileItem> needDownloadFileList = new ArrayList<>();
		ArrayList<FmFileItem> notAvailableAttachFileList = new ArrayList<>();
        for (FmFileItem fileItem: fileList){
			// PO drive files that are neither downloaded nor synced cannot be attached and are set
			// aside. PO-format files always go to the download list and are also queued for
			// seed-file handling.
			if (fileItem.mStorageType.isPoDriveType() && !fileItem.isDownload && fileItem.isUnSyncFileItem()) {
				notAvailableAttachFileList.add(fileItem);
				continue;
			}
            if(fileItem.isPOFormatFileType()){
                mStatus.setPoFormatEmailFileList(fileItem);
                needDownloadFileList.add(fileItem);
            }else{
                // Files already downloaded, other than web-storage files, go straight into the
                // downloaded list. PO drive files use their cache path and others their own path.
                if(fileItem.isDownload && fileItem.mStorageType != FmStorageType.WEBSTORAGE){
                    String szCachePath;
                    if(fileItem.mStorageType.isPoDriveType()){
                        szCachePath = PoLinkFileCacheUtil.getCacheFilePath(fileItem);
                    } else if (fileItem.mStorageType == FmStorageType.WEBSTORAGE) {
                        szCachePath = PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, fileItem.getAbsolutePath());
                    } else {
                        szCachePath = fileItem.getAbsolutePath();
                    }
                    mStatus.getDownloadedEmailFileList().add(szCachePath);
                }else{
                    needDownloadFileList.add(fileItem);
                }
            }
        }

		// If every file was set aside, only a sync toast shows and nothing is sent. Otherwise the
		// set-aside files are removed from the caller's list, which is then the list reserved for
		// matching.
		if (notAvailableAttachFileList.size() > 0) {
			if (notAvailableAttachFileList.size() == fileList.size()) {
				Toast.makeText(mActivity, R.string.err_needs_synchronize, Toast.LENGTH_SHORT).show();
				return;
			}
			for (FmFileItem fileItem: notAvailableAttachFileList) {
				fileList.remove(fileItem);
			}
		}
		Log.i("FileShare", "shareEmailAttach needDownloadFileList.size() : " + needDownloadFileList.size());
        int bRet;
        // Downloads take priority, then executing the first PO-format file; with neither, 24 sends
        // the mail at once. For example, with one local file and one needing download, a
        // single-item download is requested and the mail waits for OnDownloadComplete.
        if(needDownloadFileList.size() > 0){
            bRet = drive.requestDownload(needDownloadFileList, null);
        }else if(mStatus.getPoFormatEmailFileList().size() > 0 ){
            bRet = drive.requestExcute(mActivity, mStatus.getPoFormatEmailFileList().get(0));
        }else{
            // every file is already available locally
            bRet = 24;
        }
        // 13 and 28 both reserve the list and share type for the completion callbacks to match
        // against by file id; only 13 shows download progress.
        if(bRet == 13){
			mStatus.setReservedEmailFileList(fileList);
			mStatus.setShareTypeStatus(type);

            showDownloadProgress(drive);
        } else if (bRet == 24){
            sendEmail();
        }else if(bRet == 28){
			mStatus.setReservedEmailFileList(fileList);
			mStatus.setShareTypeStatus(type);
		}else{
            errorResult(bRet);
        }
    }

    /**
     * Hands the collected paths to the mail intent, then clears the email lists and share type so
     * later download completions do not add to a finished batch. The refresh passes false.
     */
    protected void sendEmail(){

        FmFileUtil.sendEmail(mActivity, mStatus.getDownloadedEmailFileList());
        mStatus.clearEmailFileList();
        mStatus.setShareTypeStatus(SHARETYPE.NONE);
        refreshCurrentStorage(false);
    }

    /**
     * Opens customer support only when the service connection check passes.
     */
    protected void sendInquiry(){
        if(PoLinkServiceUtil.checkServiceConnection(mActivity, true, false)) {
            PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
        }
    }

    /**
     * The pro path opens entry page 2, forced, without a network check. The other path needs a
     * network connection and opens entry page 1.
     */
    protected void moveUpgradePage(boolean isPro) {
        if (isPro) {
            Bundle extra = new Bundle();
            extra.putInt("KEY_ENTRY_PAGE", 2);
            extra.putBoolean("KEY_ENTRY_PAGE_FORCED", true);
            Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
            intent.putExtras(extra);
            mActivity.startActivity(intent);
        } else {
            //Plan업그레이드
            if (!DeviceUtil.isNetworkEnable(mActivity)) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            } else {
                Bundle extra = new Bundle();
                extra.putInt("KEY_ENTRY_PAGE", 1);
                Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
                intent.putExtras(extra);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Offline, only a toast shows and the flag is left unchanged. Online, the flag is set and a
     * one-time login is requested; OnAccountCreateOneTimeLogin then opens the pricing page.
     */
    protected void moveExternalPaymentWebPage(){
        if(!DeviceUtil.isNetworkEnable(mActivity)){
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
        }else {
            mIsUsageExceedSmart = true;
            PoLinkUserInfo.getInstance().requestCreateOneTimeLogin();
        }
    }

    /**
     * In a multi-selection, shortcuts whose target file is gone are dropped from the caller's list
     * and false is returned, even when that leaves the list empty. For a single item with such a
     * shortcut, the delete popup is shown and true tells the caller to stop.
     */
    private boolean handleWrongShortCutFile(ArrayList<FmFileItem> fileList) {
        boolean result = false;
        List<FmFileItem> wrongShortCutList = getWrongShortCutFileInList(fileList);

        if (fileList.size() > 1) {
            for (FmFileItem wrongShortCut : wrongShortCutList) {
                fileList.remove(wrongShortCut);
            }
        } else if (wrongShortCutList.size() == 1){
            result = true;
            showWrongShortcutAndDeletePopup(wrongShortCutList.get(0));
        }
        return result;
    }

    /**
     * Only local shortcut items are checked, and an item is collected when no file exists at its
     * absolute path.
     */
    private ArrayList<FmFileItem> getWrongShortCutFileInList(ArrayList<FmFileItem> fileList) {
        ArrayList<FmFileItem> WrongShortCutList = new ArrayList<>();
        for (FmFileItem fileItem : fileList) {
            if (fileItem.mStorageType.isLocalShortCutType()) {
                if(!FmFileUtil.isExist(fileItem.getAbsolutePath())) {
                    WrongShortCutList.add(fileItem);
                }
            }
        }

        return WrongShortCutList;
    }

    /**
     * Runs when the drive reports a finished download. It first refreshes the transfer dialog's
     * counts, then continues whichever flow is pending: mail attachment, save to drive, an upload
     * batch from a cloud copy, or plain opening of the file.
     */
    public void OnDownloadComplete(PODrive drive, FmFileItem downloadFile) {
        Log.i("FileShare", "OnDownloadComplete mStatus.getShareTypeStatus() :  " + mStatus.getShareTypeStatus().toString() + "downloadFile : " + downloadFile.getAbsolutePath());
        if(drive == null){
            EStorageType oType = getUIStatus().getStorageType();
            drive = mHelper.getDrive(oType);
        }

        showDownloadProgress(drive);

        if (mStatus.getShareTypeStatus() == SHARETYPE.MAILATTACH) {
            String cachePath;
            if(downloadFile.mStorageType.isPoDriveType()) {
                cachePath = PoLinkFileCacheUtil.getCacheFilePath(downloadFile);
            } else if (downloadFile.mStorageType == FmStorageType.WEBSTORAGE) {
                cachePath = PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, downloadFile.getAbsolutePath());
            } else {
                cachePath = downloadFile.getAbsolutePath();
            }
			// Adds the path once for each reserved file with the same file id, so the count
			// compared with getSendEmailFileCount only grows for files that belong to this batch.
			for (FmFileItem fileItem: mStatus.getReservedEmailFileList()) {
				if (fileItem.m_strFileId.equals(downloadFile.m_strFileId)) {
                    mStatus.getDownloadedEmailFileList().add(cachePath);
				}
			}
            int allDownloadFileCount = mStatus.getDownloadedEmailFileList().size();
            Log.i("FileShare", "OnDownloadComplete allDownloadFileCount : " + allDownloadFileCount);
            Log.i("FileShare", "OnDownloadComplete mStatus.getSendEmailFileCount() : " + mStatus.getSendEmailFileCount());
            if (allDownloadFileCount == mStatus.getSendEmailFileCount()) {
                // When PO-format files are queued, the first one is executed through its shortcut.
                // A result of 30 ends the batch with the authority popup; otherwise
                // sendSeedFileDownloaded sends the mail once the seed files are in.
                if(mStatus.getPoFormatEmailFileList().size() > 0 ){
                    FmFileItem poFormatFile = mStatus.getPoFormatEmailFileList().get(0);
                    if (drive.requestExcutePoFormatShortcutFile(poFormatFile) == 30) {
                        hideProgress();
                        mStatus.clearEmailFileList();
                        mStatus.setShareTypeStatus(SHARETYPE.NONE);
                        if (drive.getStorageType().isPoDriveType() && (poFormatFile.isMyFile || !poFormatFile.shared)) {
                            showNotAuthorityAndDeletePopup(poFormatFile);
                        } else {
                            showNotAuthrityPopup();
                        }
                    }
                }else{
                    hideProgress();
                    sendEmail();
                }
            }
        }else if (mStatus.getShareTypeStatus() == SHARETYPE.SAVETOPODRIVE) {
			// Clearing the id and pointing the path at the cloud temp folder makes the item
			// describe the downloaded local copy, which the inbox upload and the MD5 comparison
			// then use.
			downloadFile.m_strFileId = "";
            downloadFile.m_strPath = FmFileUtil.getFilePath(PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, downloadFile.getAbsolutePath()));
            FmFileItem sameFile = PoLinkDriveUtil.getSameMD5FileInPath(mActivity, downloadFile, "PATH://drive/Inbox/");
            if(sameFile == null){
                PoLinkDriveUtil.poLinkupload(mActivity, downloadFile, "PATH://drive/Inbox/", null);
            }else{
                if(downloadFile.starredTime > 0) {
                    sameFile.starredTime = downloadFile.starredTime;
                    mHelper.getDrive(EStorageType.FileBrowser).requestSetFavorite(sameFile);
                }
            }
            showSaveDriveSnackBar(downloadFile.starredTime > 0);
            mStatus.setShareTypeStatus(SHARETYPE.NONE);
            hideProgress();

            // Starts a drive sync 2000 ms later, through the handler made in the constructor.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PoLinkDriveUtil.synchronizePoDrive(CommonContext.getApplicationContext());
                }
            }, 2000);
        }else if(mStatus.getUploadFileList() != null && mStatus.getUploadFileList().size() > 0){
			// A downloaded file that belongs to the pending upload list is repointed at its temp
			// copy and uploaded through the FileBrowser drive to the stored upload path. A
			// download outside the list clears the whole list, which ends the batch.
			if (mStatus.getUploadFileList().contains(downloadFile)) {
                mStatus.getUploadFileList().remove(downloadFile);
				downloadFile.m_strFileId = "";
                downloadFile.m_strPath = FmFileUtil.getFilePath(PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, downloadFile.getAbsolutePath()));
				drive = mHelper.getDrive(EStorageType.FileBrowser);
                ArrayList<FmFileItem> downloadList = new ArrayList<>();
                downloadList.add(downloadFile);
                if(drive.requestUpload(downloadList, mStatus.getUploadPath()) == 6){
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.filename_limit_not_saved), Toast.LENGTH_SHORT).show();
                }
			} else {
				mStatus.getUploadFileList().clear();
			}

            // The copy-done toast fires when the list is empty, after the last upload request or
            // after the list was cleared.
            if(mStatus.getUploadFileList().size() == 0){
                Toast.makeText(mActivity, mActivity.getString(R.string.copy_has_done), Toast.LENGTH_SHORT).show();
                hideProgress();
            }

		}else{
            if(downloadFile.isPOFormatFileType() || downloadFile.m_nExtType == 51) {
                //SeedFile Download 후에 hideProgress가 호출된다.
            } else {
                hideProgress();
            }
            // Executes the downloaded file through the same drive, completing the open that
            // excuteFileItem started for result 20.
            excuteFileItem(drive, downloadFile);
		}
	}

	/**
	 * Only refreshes the copy dialog's counts; the finished copy itself is reported later through
	 * the 1024 message.
	 */
	public void OnCopyComplete(PODrive drive, FmFileItem copyFile) {
		if(drive == null){
			EStorageType oType = getUIStatus().getStorageType();
		    drive = mHelper.getDrive(oType);
		}
		
		showCopyProgress(drive);
	}

	/**
	 * Maps a drive error code to a toast or dialog; codes not listed are ignored. Only -44, -9 and
	 * -38 hide the progress here, so callers such as sendDriveMsg hide it before calling.
	 */
	protected void errorResult(int rect){
		switch(rect){
		case -44:
			hideProgress();
			showErrorDialog(mActivity.getString(R.string.string_unknown_error));
			break;
		// A failed web download also drops the pending email and upload state, so
		// OnDownloadComplete will not continue those batches.
		case -32:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_web_download_fail), Toast.LENGTH_SHORT).show();
            getUIStatus().clearEmailFileList();
            mStatus.setShareTypeStatus(SHARETYPE.NONE);
			getUIStatus().clearUploadFileList();
			getUIStatus().setUploadTargetPath(null);
			break;
		case -31:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_web_upload_fail), Toast.LENGTH_SHORT).show();
			break;
		case -33:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_move_fail_msg), Toast.LENGTH_SHORT).show();
			break;
		case -22:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_copy_fail_msg), Toast.LENGTH_SHORT).show();
			break;
		case -35:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_web_upload_fail_invalid_path), Toast.LENGTH_SHORT).show();
			break;
		case -34:
		case 8:
			showNotSupportFormatDialog();
			break;
		case -30:
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_web_login_fail), Toast.LENGTH_SHORT).show();
			break;
		case -3:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_web_upload_fail_duplicate), Toast.LENGTH_SHORT).show();
			break;
		case -29:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_webstorage_wait), Toast.LENGTH_SHORT).show();
			break;
		case -28:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_filemanager_webstorage_wait), Toast.LENGTH_SHORT).show();
			break;
		case -26:
			showErrorDialog(mActivity.getResources().getString(R.string.filemanager_file_create_error_msg));
			break;
		case -27:
            showErrorDialog(mActivity.getResources().getString(R.string.string_storage_not_enough));
			break;
		// Besides the toast, -25 clears the same email and upload state as -32.
		case -25:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT).show();
            mStatus.setShareTypeStatus(SHARETYPE.NONE);
            getUIStatus().clearEmailFileList();
            getUIStatus().clearUploadFileList();
            getUIStatus().setUploadTargetPath(null);
			break;
		// A network failure ends a pending mail attachment, but an upload batch stays recorded.
		case -9: // network error
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.cm_err_network_fail), Toast.LENGTH_SHORT).show();
            hideProgress();
			if(mStatus.getShareTypeStatus() == SHARETYPE.MAILATTACH){
				mStatus.clearEmailFileList();
                mStatus.setShareTypeStatus(SHARETYPE.NONE);
			}
			break;
        case -42:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.noAuthority), Toast.LENGTH_SHORT).show();
            break;
        case -1:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_errmsg_title_error), Toast.LENGTH_SHORT).show();
        break;
        case -37:
            DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_warning,
            mActivity.getString(R.string.notSupportSelectPoFormat), mActivity.getString(R.string.cm_btn_ok), null, null, true, null).show();
        break;
        case 29:
            DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_warning,
                    mActivity.getString(R.string.po_fromat_invalidation_file), mActivity.getString(R.string.cm_btn_ok), null, null, true, null).show();
        break;
        case -38: // unknown type popup
            showWrongFormatPopup();
            hideProgress();
            if(mStatus.getShareTypeStatus() == SHARETYPE.MAILATTACH){
                mStatus.clearEmailFileList();
                mStatus.setShareTypeStatus(SHARETYPE.NONE);
            }
            break;
        case -18:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.filemanager_file_name_max_error), Toast.LENGTH_SHORT).show();
            break;
        case 1:
            Toast.makeText(mActivity, "Fail", Toast.LENGTH_SHORT).show();
            break;
        case 12:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            break;
        // Code 2 also moves the last-accessed and current storage back to FileBrowser.
        case 2:
            EStorageType.setLastAccessStorage(EStorageType.FileBrowser);
			mStatus.setStorageType(EStorageType.FileBrowser);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT).show();
			break;
        case 14:
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_needs_synchronize), Toast.LENGTH_SHORT).show();
            break;
        case 22:
            {
                String toastMsg = mActivity.getString(R.string.current_path_not_exist);
                Toast.makeText(mActivity, toastMsg, Toast.LENGTH_SHORT).show();
            }
            break;
        }
	}

    /**
     * Unverified users are sent to the verify dialog for improved share, and for send-link unless
     * the first file belongs to someone else, is shared and has publicAuthority 1. Mail attachment
     * and save-to-drive are not checked for verification.
     */
    @Override
    public void onClickShareItem(SHARETYPE type, ArrayList<FmFileItem> filelist) {
        if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
            switch (type) {
                case IMPROVEDSHARE:
                    showNotVerifyDialog();
                    return;
                case SENDLINK: {
                    FmFileItem fileitem = filelist.get(0);
                    if (!fileitem.isMyFile && fileitem.shared && fileitem.publicAuthority == 1) {
                        break;
                    } else {
                        showNotVerifyDialog();
                        return;
                    }
                }
                default:
                    break;
            }
        }
        switch (type) {
            case IMPROVEDSHARE:
                showShareActivity(filelist, 0, 0);
                break;
            case SENDLINK:
                showShareActivity(filelist, 1, 0);
                break;
            case MAILATTACH:
                shareEmailAttach(type, filelist);
                break;
            // Guests get the login prompt with send-link wording. Over-usage users get the share
            // variant of the usage warning. Everyone else gets the save confirm for the first file
            // with forShare true.
            case SAVETOPODRIVE:
                if(PoLinkUserInfo.getInstance().isGuestUser()) {
                    showGuestLoginInduceSendLinkDialog();
                    break;
                }
                if(PoLinkUserInfo.getInstance().isContentUsageExceed()){
                    showUsageExceedWarningDialog(false);
                }else {
                    showSaveToPoDriveConfirm(filelist.get(0), true);
                }
                break;
        }
    }

    @Override
    public void onDisMissDlg() {
        // Resumes the drive helper when the share dialog closes.
        mHelper.onResumed();
    }

	/**
	 * Validates the list, replaces any earlier command and selection with the new ones, then
	 * branches per command. The recorded command matters later: the permission grant in
	 * onActivityResult and the folder chooser's Done both read it.
	 */
	@Override
	public void onClickCmd(ArrayList<FmFileItem> fileList, EFileCommand cmd) {
		if(fileList == null)
			throw new NullPointerException("file list is NULL");
		
		if(fileList.size() == 0)
			throw new IllegalStateException("file list size 0 ");

		getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();

        getUIStatus().setCmdType(cmd);
        getUIStatus().addSelectedFileList(fileList);

        // The file operation is logged only when the file-info panel is absent or not visible.
        if(getFileInfo() == null || (getFileInfo() != null && !getFileInfo().isVisible())) {
            PoHomeLogMgr.getInstance().recordFileOperationLog(cmd);
        }

        switch (cmd) {
            case COPY:
                // handleWrongShortCutFile may drop items from fileList, so the selection is
                // refilled to match the list that goes to the chooser.
                if (!handleWrongShortCutFile(fileList)) {
                    getUIStatus().clearSelectedFileList();
                    getUIStatus().addSelectedFileList(fileList);
                    openFolderChooser(fileList, cmd);
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILE_COPY");
                }
                break;
            case MOVE:
                if(checkGrantExtSdcardWritePermission(cmd, fileList)) {
                    showNeedToExtSDCardWritePermission(false, false);
                }else{
                    openFolderChooser(fileList, cmd);
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILE_MOVE");
                }
                break;
            // NONE and ZIPEXTRACT only keep the recorded command and selection; the folder
            // chooser's Done reads ZIPEXTRACT from there.
            case NONE:
            case ZIPEXTRACT: {
                break;
            }
            case INFO: {
                openFileInfo(fileList.get(0));
                PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILEINFO");
                break;
            }
            case DELETE:
                if(checkGrantExtSdcardWritePermission(cmd, fileList)) {
                    showNeedToExtSDCardWritePermission(true, false);
                }else{
                    // A single file received through sharing cannot be deleted offline, so only a
                    // network toast shows.
                    if(fileList.size() == 1 && fileList.get(0).isShareReceivedFile() && !DeviceUtil.isNetworkEnable(mActivity)){
                        Toast.makeText(mActivity, R.string.string_err_network_connect, Toast.LENGTH_SHORT).show();
                    }else {
                        showDeleteDialog(fileList);
                    }
                }
                break;
            case RENAME:
                if(checkGrantExtSdcardWritePermission(cmd, fileList)) {
                    showNeedToExtSDCardWritePermission(false, false);
                }else {
                    showRenameDialog(fileList);
                }
                break;
            case SHARE:
                if (PoLinkUserInfo.getInstance().isB2BUser()){
                    onClickCmdTeamShare(fileList);
                }else{
                    onClickCmdShare(fileList);
                }
                break;
            case CANCEL_SHARE_GROUP:
                if(!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)){
                    Toast.makeText(mActivity, mActivity.getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                }else {
                    showCancelShareGroupDialog(cmd, fileList);
                }
                break;
            case CANCEL_SHARE_FILE:
                showCancelShareFileDialog(cmd, fileList);
                break;
            case COMMENT_COUNT:
                // Temporary accounts are sent to the change-email screen. Unverified users may
                // open comments only on another person's shared file with publicAuthority 1.
                // Otherwise a one-time login is requested, and OnAccountCreateOneTimeLogin opens
                // the comments in the info panel.
                if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
                    Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                    mActivity.startActivity(intent);
                }else {
                    FmFileItem fileItem = fileList.get(0);
                    if(PoLinkUserInfo.getInstance().isUserStatusUnVerified()) { //Unverified and share
                        if (fileItem.isMyFile){
                            showNotVerifyDialog();
                            break;
                        }else if (fileItem.shared && fileItem.publicAuthority != 1){
                            showNotVerifyDialog();
                            break;
                        }
                    }
                    if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
                        PoLinkUserInfo.getInstance().requestCreateOneTimeLogin();
                    }
                }
                break;
            case FILE_VERSION:
                showFileVersionActivity(fileList);
                break;
            case SET_FAVORITE:
                if(PoLinkUserInfo.getInstance().isGuestUser()){
                    showGuestLoginInduceFavoriteDialog();
                    break;
                }
                if(!handleWrongShortCutFile(fileList)) {
                    // Works on a clone, so the toggle does not touch the item in the caller's
                    // list. The toggle clears a star (starredTime above 0 becomes 0) or sets it to
                    // the current time.
                    FmFileItem fileItem = fileList.get(0).clone();
                    fileItem.starredTime = fileItem.starredTime > 0 ? 0 : System.currentTimeMillis();
                    PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
                    int bRet = drive.requestSetFavorite(fileItem);

                    // Result 8 offers to save the file to the drive first, or shows the usage
                    // warning when over usage. The status is left for the save dialog to clear on
                    // dismiss.
                    if (bRet == 8) {
                        if(PoLinkUserInfo.getInstance().isContentUsageExceed()){
                            showUsageExceedWarningDialog(false);
                        }else{
                            showSaveToPoDriveConfirm(fileItem, false);
                        }
                    } else if (bRet == 0) {
                        getUIStatus().setCmdType(EFileCommand.NONE);
                        getUIStatus().clearSelectedFileList();
                    }else{
                        errorResult(bRet);
                    }
                }
                break;
			default:
                Toast.makeText(mActivity, cmd.toString() + " - Not implements yet", Toast.LENGTH_SHORT).show();
                getUIStatus().setCmdType(EFileCommand.NONE);
                getUIStatus().clearSelectedFileList();
				break;
        }
    }

    /**
     * Files outside the PO drive share without a team check. For drive files, offline users rely
     * on the cached permissions, where either the file or the share permission is enough. Online,
     * the team properties are fetched and both flags are required.
     */
    private void onClickCmdTeamShare(final ArrayList<FmFileItem> fileList) {
        boolean isExternalFilePermission = true;
        for (FmFileItem fileItem : fileList) {
            if(fileItem.mStorageType.isPoDriveType()) {
                isExternalFilePermission = false;
            }
        }

        if (isExternalFilePermission) {
            onClickCmdShare(fileList);
        } else {
            if(!DeviceUtil.isNetworkEnable(mActivity)){
                if (PoLinkTeamOperator.getInstance().getCacheExternalFilePermission() || PoLinkTeamOperator.getInstance().getCacheExternalSharePermission()){
                    onClickCmdShare(fileList);
                }else {
                    showTeamFileNotShareDialog();
                }
            } else {
                showLoadingProgress();
                // The listener acts only on command type 2 and removes itself after handling it;
                // results for other command types leave it installed. Progress stays up until a
                // result or a matching failure arrives.
                PoLinkTeamOperator.getInstance().setTeamPropertiesListener(new ITeamPropertiesListener() {
                    @Override
                    public void OnTeamPropertiesResult(PoResultTeamProperties aResultData, int cmdType) {
                        hideProgress();
                        if (cmdType == 2){
                            if (aResultData.externalFilePermission && aResultData.externalShared) {
                                onClickCmdShare(fileList);
                            } else {
                                showTeamFileNotShareDialog();
                            }
                            PoLinkTeamOperator.getInstance().setTeamPropertiesListener(null);
                        }
                    }

                    @Override
                    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult, int cmdType) {
                        if (requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM && requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_GET_PROPERTIES){
                            if (cmdType == 2){
                                hideProgress();
                                // On a properties request failure, both cached permissions are
                                // required, unlike the offline check above, which accepts either.
                                if (PoLinkTeamOperator.getInstance().getCacheExternalFilePermission() && PoLinkTeamOperator.getInstance().getCacheExternalSharePermission()){
                                    onClickCmdShare(fileList);
                                }else {
                                    showTeamFileNotShareDialog();
                                }
                                PoLinkTeamOperator.getInstance().setTeamPropertiesListener(null);
                            }
                        }
                    }
                });
                PoLinkTeamOperator.getInstance().requestGetTeamProperties(2);
            }
        }
    }

    /**
     * Clears the command before sharing, since the share dialog does not read it. More than 20
     * files get the limit dialog. Team users are blocked when the first file is inside a shared
     * folder, and temporary accounts go to the change-email screen.
     */
    private void onClickCmdShare(final ArrayList<FmFileItem> fileList) {
        if(!handleWrongShortCutFile(fileList)){
            getUIStatus().setCmdType(EFileCommand.NONE);
            getUIStatus().clearSelectedFileList();
            if (fileList.size() > 20) {
                showMultiShareMaxDialog(fileList);
            } else {

                if(PoLinkUserInfo.getInstance().isB2BUser() && fileList.get(0).isSharedFolderChildItem()){
                    Toast.makeText(mActivity, mActivity.getString(R.string.string_team_file_warning), Toast.LENGTH_SHORT).show();
                } else if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
                    Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                    mActivity.startActivity(intent);
                }else {
                    mSharefileList = fileList;
                    showSelectShareDlg(fileList);
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILE_SHARE");
                }
            }
        }
    }

    /**
     * Executes the tapped item on the target drive, which is how the chooser moves into a folder;
     * only non-zero results are reported.
     */
    @Override
	public void onClickFolderChooserItem(FmFileItem itemInfo){
        PODrive drive = mHelper.getDrive(getUIStatus().getTargetStorageType());
        final int bRet = drive.requestExcute(mActivity, itemInfo);
        if(bRet != 0){
            errorResult(bRet);
        }
	}

    /**
     * Carries out the recorded command into the folder chosen in the chooser, using the current
     * storage's drive as the source. A command other than COPY, MOVE or ZIPEXTRACT leaves bRet at
     * 1 and shows the Error toast.
     */
    @Override
    public void onClickFolderChooserDone() {

        EStorageType oType = getUIStatus().getStorageType();
        PODrive drive = mHelper.getDrive(oType);

        ArrayList<FmFileItem> oFileList;
        int bRet = 1;
        String targetPath;
        if (getUIStatus().getCmdType().equals(EFileCommand.COPY)) {
            oFileList = getUIStatus().getSelectedFileList();

            // When an SD card write grant is needed, the chooser is closed and the grant prompt
            // shown instead of copying.
            if(checkGrantExtSdcardWritePermission(getUIStatus().getCmdType(), oFileList)){
                showNeedToExtSDCardWritePermission(false, false);
                getUIStatus().clearTargetStorageStack();
                closeRightPanel();
                return;
            }

            // Folders inside a shared folder are addressed by their reference path; all others by
            // their absolute path. Copy and move both follow this rule; zip extraction always uses
            // the absolute path.
            if(getUIStatus().getCurrentTargetStorage().isSharedFolderChildItem()) {
                targetPath = getUIStatus().getCurrentTargetStorage().getReferencePath();
            } else {
                targetPath = getUIStatus().getCurrentTargetStorage().getAbsolutePath();
            }
            bRet = drive.requestCopyFile(getUIStatus().getTargetStorageType(), oFileList, targetPath);
            // Copying from a cloud drive also records the files and target path, so
            // OnDownloadComplete uploads each file as its download finishes.
            if(oType.isCloudDriveType()) {
                getUIStatus().clearUploadFileList();
                getUIStatus().addUploadFileList(oFileList);
                if(getUIStatus().getCurrentTargetStorage().isSharedFolderChildItem()) {
                    targetPath = getUIStatus().getCurrentTargetStorage().getReferencePath();
                }else{
                    targetPath = getUIStatus().getCurrentTargetStorage().getAbsolutePath();
                }
                getUIStatus().setUploadTargetPath(targetPath);
            }
        }else if (getUIStatus().getCmdType().equals(EFileCommand.MOVE)) {
            oFileList = getUIStatus().getSelectedFileList();
            if(getUIStatus().getCurrentTargetStorage().isSharedFolderChildItem()) {
                targetPath = getUIStatus().getCurrentTargetStorage().getReferencePath();
            }else{
                targetPath = getUIStatus().getCurrentTargetStorage().getAbsolutePath();
            }
            bRet = drive.requestMoveFile(oFileList, targetPath);
        } else if (getUIStatus().getCmdType().equals(EFileCommand.ZIPEXTRACT)) {
            bRet = drive.requestZipExtract(getUIStatus().getTargetStorageType(),
                    getUIStatus().getCurrentTargetStorage().getAbsolutePath());
        }
        if(bRet == 1){
            Toast.makeText(mActivity, "Error", Toast.LENGTH_SHORT).show();
        } else if (bRet == 9) { // 같은 폴더에 같은 이름을 가진것.
            Toast.makeText(mActivity, R.string.string_same_folder, Toast.LENGTH_SHORT).show();
        } else if (bRet == 13){ // 다운로드 필요.
            showDownloadProgress(drive);
        } else if (bRet == 3){
            showLoadingProgress();
        } else if (bRet == 32){
            showCopyProgress(drive);
        } else if (bRet == 33){
            showMoveProgress();
        }else if(bRet == 6){
            Toast.makeText(mActivity, R.string.filename_limit_not_saved, Toast.LENGTH_SHORT).show();
        }else if(bRet == 12){
            Toast.makeText(mActivity, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
        }else if(bRet == 10){
            // For result 10, the first local shortcut in the selection gets the delete popup, and
            // the method returns early without clearing the target stack or closing the panel.
            // With no shortcut, an error dialog follows.
            Iterator<FmFileItem> iterator = getUIStatus().getSelectedFileList().iterator();
            while (iterator.hasNext()) {
                FmFileItem fileItem = iterator.next();
                if (fileItem.mStorageType.isLocalShortCutType()) {
                    showWrongShortcutAndDeletePopup(fileItem);
                    return;
                }
            }
            showErrorDialog(mActivity.getString(R.string.not_exist_file_move));
        }

        // Runs before the command is reset, because showCmdPathToast needs the command to build
        // its text; only results 0, 3 and 16 produce a toast.
        showCmdPathToast(getUIStatus().getCmdType(), getUIStatus().getTargetStorageType(), bRet,
                         getUIStatus().getCurrentTargetStorage().getAbsolutePath());

		getUIStatus().clearTargetStorageStack();
        getUIStatus().setCmdType(EFileCommand.NONE);
        closeRightPanel();
	}

    @Override
    public void onClickFolderChooserAddFolder() {
        // Creates the folder in the chooser's target drive.
        AddFolderDialogShow(true);
    }

    public void onClickAddFolder() {
        // Creates the folder in the current storage's drive.
        AddFolderDialogShow(false);
    }

	/*############################################################################################
		
		callback method

	 ############################################################################################*/

	@Override
	public void sendDriveMsg(PODrive drive, int msg, Object param) {
		switch (msg){
		// -1 and 100 both hide progress and pass the Integer parameter to errorResult.
		case -1:
			hideProgress();
            errorResult((Integer) param);
			break;
		case 100:
            hideProgress();
            errorResult((Integer) param);
			break;
			case 1013:
            hideProgress();
			break;
		case 1012: // download complete
			{
				FmFileItem downloadFile = (FmFileItem) param;
                OnDownloadComplete(drive, downloadFile);
			}
			break;
		case 1023: // copy complete
			{
				FmFileItem copyFile = (FmFileItem) param;
                OnCopyComplete(drive, copyFile);
			}
			break;
		// The destination path arrives as the parameter; result 3 is passed so showCmdPathToast
		// always shows the copy or move toast.
		case 1024:
            hideProgress();
            showCmdPathToast(EFileCommand.COPY, EStorageType.SDCard, 3, (String)param);
			break;
		case 1025:
            hideProgress();
            showCmdPathToast(EFileCommand.MOVE, EStorageType.SDCard, 3, (String)param);
            break;
		// -4 reports a missing source and null a general copy failure; any other parameter only
		// hides the progress.
		case 1026: // copy failed
			hideProgress();
            if(param != null && (int)param == -4){
                showErrorDialog(mActivity.getString(R.string.not_exist_file_move));
            }
			if(param == null) {
				showErrorDialog(mActivity.getString(R.string.string_filemanager_copy_fail_msg));
			}
			break;
		case 1027: // move failed
			hideProgress();
            if(param != null && (int)param == -4){
                showErrorDialog(mActivity.getString(R.string.not_exist_file_move));
            } else {
                showErrorDialog(mActivity.getString(R.string.string_filemanager_move_fail_msg));
            }
			break;
        case 1029:
            hideProgress();
            Toast.makeText(mActivity, mActivity.getString(R.string.team_plan_not_external_file_permission), Toast.LENGTH_SHORT).show();
            break;
		case 1028:
			hideProgress();
            showErrorDialog(mActivity.getString(R.string.string_filemanager_delete_fail));
			break;
		case 1021: // zip extract complete
				// Locks drive sync first, then mirrors the extracted entry to the drive as a new
				// folder or an upload.
				PoLinkDriveUtil.setDriveSyncLock(CommonContext.getApplicationContext(), true);
				FmZipManager.ZipExtractInfo zipInfo = (FmZipManager.ZipExtractInfo)param;
				if(zipInfo.isFolder){
					PoLinkDriveUtil.poLinkNewFolder(CommonContext.getApplicationContext(), zipInfo.path, zipInfo.name);
				} else{
					PoLinkDriveUtil.poLinkupload(CommonContext.getApplicationContext(), zipInfo.file, zipInfo.path, null);
				}
			break;
            // Downloads the PO-format seed file; progress shows only when the request returns 13,
            // using the current storage's drive for the dialog.
            case 1018:{
                if(drive.requestDownloadPoFormatSeedFile((FmFileItem) param) == 13){
                    showDownloadProgress(mHelper.getDrive(mStatus.getStorageType()));
                }
            }
            break;
        // Same ownership rule as excuteFileItem's 30 case: owners or unshared PO drive files get
        // the delete offer.
        case 1020: {
            hideProgress();
            FmFileItem itemInfo = (FmFileItem)param;
            if (drive.getStorageType().isPoDriveType() && (itemInfo.isMyFile || !itemInfo.shared)) {
                showNotAuthorityAndDeletePopup((FmFileItem) param);
            } else {
                showNotAuthrityPopup();
            }
        } break;
        case 1017:
            showDownloadProgress(mHelper.getDrive(mStatus.getStorageType()));
            break;
        case 1016:
            Toast.makeText(mActivity, mActivity.getString(R.string.string_not_access_file), Toast.LENGTH_SHORT).show();
            hideProgress();
            break;
        // Voice-memo files still UnChecked get an error dialog; any other status executes the file
        // again.
        case 1030:{
            FmFileItem vMemoFile = (FmFileItem)param;
            if(vMemoFile.poVMemoStatus == PoVMemoStatus.UnChecked){
                showErrorDialog(mActivity.getString(R.string.cm_error_title));
            }else {
                excuteFileItem(null, vMemoFile);
            }
            }
            break;
        default:
            break;
		}
	}

	@Override
	public void sendFileList(PODrive drive, ArrayList<FmFileItem> fileList) {
	}

	/**
	 * Only lists from the drive the chooser is browsing are shown, and only while the chooser is
	 * bound. Section headers are added before the chooser is updated.
	 */
	@Override
	public void sendFolderList(PODrive drive, ArrayList<FmFileItem> folderList) {
		if(mStatus.getTargetStorageType().equals(drive.getStorageType()) && getFolderChooser() != null){

			FileUtil.getHeaderSections(folderList, getUIStatus().getTargetStorageType(), true);
			getFolderChooser().updateFileList(folderList, drive.getCurrentPath());
		}
	}

	/**
	 * In a mail-attachment batch, the cached path of the item is replaced with the real downloaded
	 * seed path, and the item is taken off the PO-format queue. The next queued file is then
	 * executed and returns here, until the queue is empty and the path count reaches the send
	 * count. Outside that flow the seed file is opened.
	 */
	@Override
	public void sendSeedFileDownloaded(PODrive drive, FmFileItem downloadItem, String downloadPath) {
		if (mStatus.getShareTypeStatus() == SHARETYPE.MAILATTACH) {
			String cachePath = PoLinkFileCacheUtil.getCacheFilePath(downloadItem);
            mStatus.getDownloadedEmailFileList().remove(cachePath);
            mStatus.getDownloadedEmailFileList().add(downloadPath);
            if (mStatus.getPoFormatEmailFileList().size() > 0 ) {
                mStatus.getPoFormatEmailFileList().remove(0);
                if(mStatus.getPoFormatEmailFileList().size() > 0 ){
                    drive.requestExcute(mActivity, mStatus.getPoFormatEmailFileList().get(0));
                }else {
                    if (mStatus.getDownloadedEmailFileList().size() == mStatus.getSendEmailFileCount()){
                        hideProgress();
                        sendEmail();
                    }
                }
            }
		} else {
            hideProgress();
            drive.requestExecutePoFormatSeedFile(downloadItem);
        }
	}

	@Override
	public void sendDownloadProgress(PODrive drive, String downloadPath, long size) {
		// Forwards byte progress; only downloads and copies move the bar.
		updateProgressDialog(drive, downloadPath, size);
	}

	@Override
	public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> webSearchList) {
	}
	
	@Override
	public void sendCurrentFolder(PODrive drive, FmFileItem folder, boolean isFolderChooser) {

        // Folder changes in the chooser update the target stack. Changes in the main browser
        // update the storage stack and the toolbar.
        if(isFolderChooser){
            getUIStatus().modifyTargetStorageStack(folder);
        }else{
            getUIStatus().modifyStorageStack(folder);
            updateToolbar();
        }
	}

	@Override
	public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> canceledList) {
		
	}

    @Override
    public void sendShareLoadMore(PODrive drive, int count){
        
    }

    @Override
    public void sendShareLoadComplete(PODrive drive, int count){
        
    }
	
	@Override
	public void sendNeedUpdate(PODrive drive, boolean needUpdate){
		
	}

    @Override
    public void sendShareDownload(PODrive drive){

    }
	
	@Override
	public void sendFileProperty(int folderCount, int fileCount, long totalSize, boolean disableSizeProperty){

		// The property data is dropped when no file-info panel is bound.
		if(getFileInfo()!=null){
			getFileInfo().setPropertyData(folderCount, fileCount, totalSize, disableSizeProperty);
		}
	}
    
	/**
	 * Handles the share-property answer for a validated open or the info panel. Results 408 and
	 * 1024 give a network toast, and 500 and 200 are forwarded as drive messages 1005 and 1006.
	 * Result 0 either denies (reason 3) or re-opens the remembered item marked validated, then
	 * fills the info panel.
	 */
	@Override
	public void sendShareProperty(int result, ShareProperty property) {
		if(result == 408 || result == 1024){
            Toast.makeText(mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT).show();
		} else if(result == 500){
            sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1005, null);
        } else if(result == 200){
            sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
        }else if(result == 0){
            FmFileItem shareVailidateItem = mStatus.getShareVaildateItem();
            if(property.coworkShareInfo.work.setShareDeniedReason == 3){
                sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
            }else if (shareVailidateItem != null){
                shareVailidateItem.isValidatedShareFile = true;
                excuteFileItem(null, shareVailidateItem);
                if(shareVailidateItem.isDownload) {
                    hideProgress();
                }
            }

            if(getFileInfo()!=null){
                getFileInfo().setShareProperty(property);
            }
        }

        // Always stops the progress and forgets the remembered item, so a later property result
        // cannot re-open it.
        FmFileProgress.stopProgress();
        mStatus.setShareVaildateItem(null);
	}

	/**
	 * Only the SD card storage access request is handled. A failed grant shows the prompt again in
	 * retry wording. A granted one shows a toast chosen by the recorded command and then clears
	 * it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case UIDefine.REQ_REQ_CODE_STORAGE_ACCESS_FOR_EXTSDCARD: // external sd card write permission (SAF)
                if (!ExtStorageUtils.takeExtSDcardUriPersistPermission(mActivity, resultCode, data)) {
                    showNeedToExtSDCardWritePermission(false, true);
                }else{
                    if(mStatus.getCmdType() == EFileCommand.DELETE){
                        Toast.makeText(mActivity, R.string.grant_sdcard_write_permission, Toast.LENGTH_SHORT).show();
                    }else if(mStatus.getCmdType() == EFileCommand.MOVE){
                        Toast.makeText(mActivity, R.string.availble_sdcard_to_move, Toast.LENGTH_SHORT).show();
                    }else if(mStatus.getCmdType() == EFileCommand.RENAME){
                        Toast.makeText(mActivity, R.string.availble_sdcard_to_rename, Toast.LENGTH_SHORT).show();
                    }else if(mStatus.getCmdType() == EFileCommand.NEW_FOLDER){
                        Toast.makeText(mActivity, R.string.availble_sdcard_to_make_folder, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mActivity, R.string.availble_sdcard_to_copy, Toast.LENGTH_SHORT).show();
                    }
                    getUIStatus().setCmdType(EFileCommand.NONE);
                }
                break;
        }
	}

    @Override
	public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        return null;
	}

    @Override
    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        
    }

    /**
     * Returns null in this class. Almost every handler here dereferences the result, so a concrete
     * controller must return a live status.
     */
    @Override
    public UIHomeStatus getUIStatus() {
        return null;
    }

    @Override
    public boolean isNavigationShow() {
        return false;
    }

    /**
     * Always false here, which keeps closeRightPanel from closing the drawer and
     * showSelectShareDlg from using the info-panel variant.
     */
    @Override
    public boolean isRightPanelShow() {
        return false;
    }

    @Override
    public boolean isActionMode() {
        return false;
    }

    @Override
    public void onActionModeAttached() {

    }

    @Override
    public void onActionModeDetached() {

    }

    @Override
    public boolean isMessageShow() {
        return false;
    }

    @Override
    public boolean isMessagePanelFullMode() {
        return false;
    }

    /**
     * Does nothing in this class; sendEmail calls it after a mail is handed off.
     */
    @Override
    public void refreshCurrentStorage(boolean a_bDataRefresh) {

    }

    @Override
    public PODrive getDrive(EStorageType storageType) {
        return null;
    }

    @Override
    public void requestPoAccountInfo() {

    }

    /**
     * Sets the target storage type before requesting the list, because sendFolderList only accepts
     * lists from the drive matching that type. A result of 0 feeds the drive's current list
     * straight to the chooser; other results go to errorResult.
     */
    @Override
    public void makeFolderChooserList(EStorageType storageType) {
        getUIStatus().setTargetStorageType(storageType);
        PODrive folderDrive = mHelper.getDrive(storageType);

        int nRect = folderDrive.requestFileList(null);
        if( nRect == 0) {
            sendFolderList(folderDrive, folderDrive.getFileList());
        } else {
            errorResult(nRect);
        }
    }

    @Override
    public void getFileInfoProperty(ArrayList<FmFileItem> filelist) {

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        // Errors are reported at once; the properties themselves arrive later through
        // sendFileProperty.
        int nRect = drive.requestFileInfoProperty(filelist);
        if(nRect != 0) {
            errorResult(nRect);
        }
    }

    /**
     * Only these storage types fetch share info; any other leaves the request unanswered. For the
     * owner's unshared PO-format file, the cached copy is checked first. If cached, onEvent is
     * called directly with the same code the download operator reports; if not, the file is
     * downloaded with this controller as the listener.
     */
    @Override
    public void getShareInfoProperty(FmFileItem fileItem) {
        EStorageType storageType = getUIStatus().getStorageType();
        if(storageType.equals(EStorageType.FileBrowser)
                || storageType.equals(EStorageType.Recent)
                || storageType.equals(EStorageType.NewShare)
                || storageType.equals(EStorageType.CoworkShare)
                || storageType.equals(EStorageType.Home)
                || storageType.equals(EStorageType.Favorite)
                || storageType.equals(EStorageType.Search)
                ){
            if(fileItem.isMyFile && !fileItem.shared && fileItem.isPOFormatFileType()){
                PoCacheFileInfo poCacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileItem);
                if (poCacheFileInfo.isFileCached()){
                    onEvent(FmOperationMode.PoLink, 2228224, 0, fileItem);
                } else {
                    ArrayList<FmFileItem> fileList = new ArrayList<>();
                    fileList.add(fileItem);
                    FmPoDriveFileOperator coworkOperator = (FmPoDriveFileOperator)(FmFileDomain.instance().getOperator(FmOperationMode.PoLink));
                    coworkOperator.setEventListener(this);
                    coworkOperator.download(fileList, null);
                }
            }else{
                executeGetShareProperty(fileItem);
            }
        }
    }

    /**
     * Always asks the CoworkShare drive. Errors are reported only while the file-info panel is
     * bound, and 3 is not treated as an error.
     */
    protected void executeGetShareProperty(FmFileItem fileItem) {
        PODrive drive = mHelper.getDrive(EStorageType.CoworkShare);
        int nRect = drive.requestShareInfoProperty(fileItem);
        if(getFileInfo() != null && nRect != 0 && nRect != 3){
            errorResult(nRect);
        }
    }

    /**
     * Returns true when a write grant for the external SD card must be requested first. Commands
     * other than NEW_FOLDER with a null or empty list never need one. Otherwise a grant is needed
     * only when the SD card exists, grants are supported and its path is not writable, and when
     * the current or target storage is the SD card, the command is NEW_FOLDER, or any file path
     * contains the SD card path.
     */
    private boolean checkGrantExtSdcardWritePermission(EFileCommand cmd, ArrayList<FmFileItem> fileList) {
        if(cmd != EFileCommand.NEW_FOLDER && (fileList == null || fileList.size() == 0 )) return false;
        if(FmFileUtil.isExistSDCard() && ExtStorageUtils.isAvailableGrantExtSdcardWritePermission()) {
            if(!ExtStorageUtils.isWritableNormalOrSaf(FmFileDefine.SD_CARD_PATH())) {
                if (getUIStatus().getStorageType() == EStorageType.ExtSdcard || getUIStatus().getTargetStorageType() == EStorageType.ExtSdcardFolderChooser) {
                    return true;
                }
                if (cmd == EFileCommand.NEW_FOLDER) {
                    return true;
                }
                for (FmFileItem fileItem : fileList) {
                    if (fileItem.getAbsolutePath().contains(FmFileDefine.SD_CARD_PATH())) {
                        return true;
                    }
                }
            }else{
                return false;
            }
        }
        return false;
    }
	
	@Override
	public boolean isTutorialShow(){
		return false;
	}

    @Override
    public boolean isChromeCastActivated() {
        return false;
    }


    @Override
    public PoLinkFileProperty getDriveProperty(){
		return null;
	}

    @Override
    public void showQueuedDialogs(){
        
    }
    
	@Override
	public Toolbar getToolbar(){
		return null;
	}

    @Override
    public void updateToolbar() {

    }

    /**
     * Only PoLink operations are handled. For the validation code, the cached file is parsed:
     * status 1 shows the no-permission dialog, any other status requests the share property, and a
     * parse result of null does nothing.
     */
    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object) {

        if(operationMode == FmOperationMode.PoLink) {
            switch (a_eFileOperation) {
                case 2228224: { // validate the cached po format file
                    FmFileItem fileItem = (FmFileItem) object;
                    String path = PoLinkFileCacheUtil.getCacheFilePath(fileItem);
                    POFormatObject poFormatObject = PoFormatExecutor.parsePoFormatObject(path);
                    if (poFormatObject != null) {
                        if (poFormatObject.getStatus() == 1L) {
                            showNoPermissionDlg();
                        } else {
                            executeGetShareProperty(fileItem);
                        }
                    }
                }
                break;
                // A failed download for the share check also closes the right panel.
                case -32: // download failed
                    Toast.makeText(mActivity, mActivity.getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                    closeRightPanel();
                    break;
            }
        }
    }

    /**
     * Ignored unless this controller's activity is the current one. A bound info panel takes the
     * login URL for comments first, in which case the pricing flag is left as it was. Otherwise,
     * when the flag is set, it is cleared and the URL is opened with an encoded target, so
     * "/pro-pricing" becomes "%2Fpro-pricing".
     */
    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
        if(CommonContext.getLifecycleListener().getCurrentActivity() == mActivity) {
            if(getFileInfo()!=null) {
                getFileInfo().openComment(a_strLoginUrl);
            } else if(mIsUsageExceedSmart){
                mIsUsageExceedSmart = false;
                String targetUrl = null;
                try {
                    targetUrl = a_strLoginUrl + "?target=" + URLEncoder.encode("/pro-pricing", "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
            }
        }
    }

    /**
     * The account and user-info results from here to onAccountUserInfoModified are ignored in this
     * class.
     */
    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {

    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {

    }

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {
		
	}

    @Override
    public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {
        // Only a successful resendverifymail result shows the dialog. A BadTokenException, which
        // Android raises when the window has already gone, is caught so a late result cannot
        // crash.
        if(oPoResultData.requestSubCategory.equals("resendverifymail") && oPoResultData.resultCode == 0){
            try {
                DlgFactory.createVerifyMailDialog(mActivity).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPoDriveUploadStatusChanged(FmUploadStatusData uploadStatusData) {
        // Only the conflict status is acted on; other upload status changes are ignored.
        if(uploadStatusData.getStatus() == FmOperationUploadStatus.UPLOAD_STATUS_CONFLICK){
            showUploadConflictDialog(uploadStatusData.getUploadItem());
        }
    }


}
