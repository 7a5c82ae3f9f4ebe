/*
 * Opens a document reached from an outside web link, driving a progress screen while the file
 * downloads and then handing it to the file executor. The entry point checks the network, routes
 * on the link's action code, and either downloads a file found in the local drive database or asks
 * the cowork API for the shared file first. The cowork answer passes a chain of user checks
 * (unverified account, business plan, share permission), any of which can stop the flow with a
 * dialog. Download progress, completion and failure come back through the helper's callbacks and
 * share mDownloadDocument as the current file. bindView must run before any launch, because
 * startDownload writes to the bound views.
 */
package com.privenex.service.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.constants.UIDefine;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.operator.FmFileExecutor;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.office.link.R;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.share.POShareMgr;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Acts as the callback target for both the division-download helper and the cowork API, so one
 * instance carries a single launch from request to opening.
 */
public class UIOuterDocumentLauncher implements PoDivisionDownloadHelper.CoworkReadLinkCallback, PoDivisionDownloadHelper.DownloadCallback, PoLinkCoworkCallbackImpl.PoCoworkListener {
    private FragmentActivity mActivity;
    private PoDivisionDownloadHelper mDownloadHelper;

    private TextView mProgressStatus;
    private ProgressBar mTransferProgress;
    private TextView mDocName;
    private ProgressBar mLoadingProgress;

    /**
     * Null until startDownload runs; the progress, back-press and opening code all test it to know
     * whether a download is under way.
     */
    private FmFileItem mDownloadDocument;

    /**
     * Created in the constructor, so delayed tasks run on the thread that built this launcher.
     */
    private Handler mHandler;

    public UIOuterDocumentLauncher(FragmentActivity context)
    {
        mActivity = context;

        // Passes itself twice, once as the read-link callback and once as the download callback.
        mDownloadHelper = new PoDivisionDownloadHelper(mActivity, this, this);

        mHandler = new Handler();
    }

    public void bindView(ViewGroup viewGroup)
    {
        mProgressStatus = (TextView)viewGroup.findViewById(R.id.tvStatus);
        mTransferProgress = (ProgressBar)viewGroup.findViewById(R.id.pbProgressLoading);
        mDocName = (TextView)viewGroup.findViewById(R.id.tvDocName);
        mLoadingProgress = (ProgressBar)viewGroup.findViewById(R.id.pbLoading);
    }


    public void onDestory()
    {
        mDownloadHelper.release();
    }

    public void onRibbonViewPoolTaskCompleted()
    {
    }

    public void launchWebLinkDoc(UIOuterAppData outerAppData)
    {
        // Offline launches stop here with an error dialog that finishes the activity when
        // dismissed.
        if (DeviceUtil.isNetworkEnable(mActivity) == false) {
            showErrorDlg(R.string.string_info_Offline);
            return;
        }

        // Action codes other than 1, 5 and 11 fall to the default and do nothing.
        switch (outerAppData.getAction())
        {
            case 1:
                launchDocActionView(outerAppData);
                break;
            case 5:
                launchDocActionGroupView(outerAppData);
                break;
            case 11:
                launchDocActionCoworkView(outerAppData);
                break;

            default:
                break;
        }
    }

    private void launchDocActionView(UIOuterAppData outerAppData)
    {
        String fileId = outerAppData.getFileId();
        // handleBusinessPlan returns true when it has already shown a blocking dialog, so the rest
        // runs only for an allowed domain.
        if(handleBusinessPlan(outerAppData) == false)
        {
            FmFileItem fileItem = PoLinkDBManager.getInstance(mActivity).getPoDriveFile(outerAppData.getFileId());
            if(fileItem != null)
            {
                // A locally known CSV file is refused before any download starts.
                if(fileItem.m_strExt.equalsIgnoreCase("csv"))
                {
                    showNotSupportFormatDlg();
                    return;
                }
                else if(fileItem.isMyFile == true)
                {
                    // The user's own file downloads directly, and a read link is requested
                    // alongside it.
                    startDownload(fileItem);
                    mDownloadHelper.requestReadLink(fileItem.getFileId());
                    return;
                }
            }

            if(fileItem != null && fileItem.isMyFile == true)
            {
                startDownload(fileItem);
                mDownloadHelper.requestReadLink(fileItem.getFileId());
            }
            else
            {
                // A file not found locally, or not owned by the user, is looked up through the
                // cowork API; the answer arrives in onShareFileItemEvent through the callback
                // registered on the next line.
                PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
                reqData.addParam("fileId", fileId);
                PoLinkCoworkManager.getInstance().addCallback(new PoLinkCoworkCallbackImpl(this));
                PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
            }
        }
    }

    private void launchDocActionGroupView(UIOuterAppData outerAppData)
    {
        String fileId = outerAppData.getFileId();

        // A missing id or the id "0" shows the toast and stops before the lookup.
        if(fileId == null || fileId.equals("0"))
        {
            Toast.makeText(mActivity, mActivity.getString(R.string.openShareDocumentFail), Toast.LENGTH_SHORT).show();
            return;
        }

        FmFileItem fileItem = PoLinkDBManager.getInstance(mActivity).getPoDriveFile(fileId);
        // A group link only opens files already in the local database; an unknown id ends
        // silently.
        if(fileItem != null)
        {
            startDownload(fileItem);
        }
    }

    private void launchDocActionCoworkView(UIOuterAppData outerAppData)
    {
        // On the China flavour a temporary account is first sent to the email-change screen with
        // the file id attached, and no document is opened from here.
        if(PoLinkServiceUtil.isFlavourChina() && PoLinkUserInfo.getInstance().isUserStatusTemporary() == true)
        {
            Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
            intent.putExtra("fileId", outerAppData.getFileId());
            mActivity.startActivityForResult(intent, UIDefine.REQ_PO_SETEMAIL_CHINA);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.OnlySocialUserDesc), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Apart from the China check, the cowork action follows the same path as the plain
            // view action.
            if(handleBusinessPlan(outerAppData) == false)
            {
                FmFileItem fileItem = PoLinkDBManager.getInstance(mActivity).getPoDriveFile(outerAppData.getFileId());
                if(fileItem != null)
                {
                    if(fileItem.m_strExt.equalsIgnoreCase("csv"))
                    {
                        showNotSupportFormatDlg();
                        return;
                    }
                    else if(fileItem.isMyFile == true)
                    {
                        startDownload(fileItem);
                        mDownloadHelper.requestReadLink(fileItem.getFileId());
                        return;
                    }
                }

                String fileId = outerAppData.getFileId();
                PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
                reqData.addParam("fileId", fileId);
                PoLinkCoworkManager.getInstance().addCallback(new PoLinkCoworkCallbackImpl(this));
                PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
            }
        }
    }

    private boolean handleBusinessPlan(UIOuterAppData outerAppData)
    {
        boolean needFinished = true;
        // Denies access when the link's domain and the user's flag disagree: for example, domain
        // "kt" with a user who is not a KT service user, or any other domain with a user who is;
        // the dialog finishes the activity when dismissed.
        if( ( outerAppData.getDomain().equals("kt") && !PoLinkUserInfo.getInstance().isKTServiceUser() ) ||
                ( !outerAppData.getDomain().equals("kt") && PoLinkUserInfo.getInstance().isKTServiceUser() )
                )
        {
            showNoAuthorityDlg(mActivity.getString(R.string.outer_access_denied), true);
        }
        else
        {
            needFinished = false;
        }

        return needFinished;
    }

    @Override
    public void onShareFileItemEvent(PoResultCoworkGet result)
    {
        // Only result code 0 goes on to the user checks; 500 and 209 mean a cancelled share or
        // deleted document, 200 means no such file, and any other code does nothing.
        if(result.resultCode == 0)
        {
            // The && chain short-circuits, so the first check that returns true has already shown
            // its own dialog and the later checks are skipped.
            if(checkUnVerifiedUser(result) == false && checkBusinessUser(result) == false && checkShareValidUser(result) == false)
            {
                FmFileItem linkFile = POShareMgr.getInstance().convertCoworkGetToFmFileItem(mActivity, result);
                if(linkFile != null)
                {
                    if(linkFile.m_strExt.equalsIgnoreCase("csv"))
                        showNotSupportFormatDlg();
                    else
                    {
                        startDownload(linkFile);
                        // The read link is requested with the server file id from the cowork
                        // result, not from the converted item.
                        mDownloadHelper.requestReadLink(result.work.fileInfo.id);
                    }
                }
            }
        }
        else if(result.resultCode == 500 || result.resultCode == 209)
        {
            showErrorDlg(R.string.failCancelShareOrDeletedDoc);
        }
        else if(result.resultCode == 200)
        {
            showErrorDlg(R.string.string_nosuchfile);
        }
    }

    private boolean checkUnVerifiedUser(PoResultCoworkGet result) {
        boolean needFinish = false;
        // 이메일 등록하지 않은 소셜계정 예외처리
        PoLinkUserInfoData userInfoData = PoLinkUserInfo.getInstance().getUserData();
        // Blocks only an unverified account that is otherwise a valid share user on a file with
        // publicAuthority 0.
        if (userInfoData.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED &&
                POShareMgr.getInstance().isShareValidUser(result) == true && result.work.publicAuthority == 0) {

            needFinish = true;
            Dialog dialog = DlgFactory.createNotVerifyDialog(mActivity, dlgListener);
            // Cancelling the dialog finishes the activity; the positive button instead goes to
            // dlgListener, which sends the verification mail.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mActivity.finish();
                }
            });
            dialog.show();
        }
        return needFinish;
    }

    private boolean checkBusinessUser(PoResultCoworkGet result)
    {
        boolean needFinish = true;
        // A set share-denied reason hands off to the team operator, passing the cowork result and
        // a TeamPlanResultListenerImpl that later shows the matching dialog; the method still
        // returns true so no download starts.
        if( POShareMgr.getInstance().isValidCoworkInfo(result) == true &&
                result.work.setShareDeniedReason != 0 )
        {
            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(new TeamPlanResultListenerImpl(mActivity), result);
            PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(result.work.fileInfo.id, false);
        }
        else if(PoLinkUserInfo.getInstance().isOrangeProUser() &&
                POShareMgr.getInstance().isValidCoworkInfo(result) == true && result.work.publicAuthority == 0 )
        {
            showErrorDlg(R.string.failCancelShareOrDeletedDoc);
        }
        else
        {
            needFinish = false;
        }

        return needFinish;
    }

    private boolean checkShareValidUser(PoResultCoworkGet result){
        boolean needFinish = false;
        if(POShareMgr.getInstance().isShareValidUser(result) == false) {
            needFinish = true;

            DialogFragment fragment = DlgFactory.createRequestShareAuthorityDialog(mActivity, POShareMgr.getInstance().convertCoworkGetToFmFileItem(mActivity, result), listener );

            Bundle bundle = new Bundle();
            // The arguments carry the file item and needParentFinish set to true for the dialog
            // fragment.
            bundle.putParcelable("KEY_FILE_ITEM", POShareMgr.getInstance().convertCoworkGetToFmFileItem(mActivity, result));
            bundle.putBoolean("needParentFinish", true);
            fragment.setArguments(bundle);

            fragment.show(mActivity.getSupportFragmentManager(), null);

            // The loading spinner is hidden because no download will start behind the dialog.
            mLoadingProgress.setVisibility(View.GONE);
        }
        return needFinish;
    }

    private void showNoAuthorityDlg(String description, boolean bCancelOnTouchOutside)
    {
        String title = mActivity.getString(R.string.noAuthority);
        Dialog dlg = DlgFactory.createDefaultDialog(mActivity, title, 0, description, mActivity.getString(R.string.confirm), null, null, bCancelOnTouchOutside, null);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mActivity.finish();
            }
        });

        dlg.show();
    }


    private DialogListener dlgListener = new DialogListener() {
        @Override
        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
            if(bPositive){
                PoLinkServiceUtil.sendVerifyMail(mActivity, new OnAccountResultListenerImpl(mActivity));
            }
        }
    };

    private DlgReqAuthority.ReqAtuhorListener listener = new DlgReqAuthority.ReqAtuhorListener() {
        @Override
        public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isInvalidApproverUser) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(state, isInvalidApproverUser);
        }

        @Override
        public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isRequestAuthority, boolean isSharePublicLink, boolean isBackClicked) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(state, isRequestAuthority, isSharePublicLink, isBackClicked);
        }
    };

    public boolean onBackPressed()
    {
        boolean needFinished = false;
        // Returns true only when a download had been started; the caller can then treat the back
        // press as handled after the cancel.
        if( mDownloadDocument != null )
        {
            mDownloadHelper.cancelDownload();
            needFinished = true;
        }

        return needFinished;
    }

    private void startDownload(final FmFileItem fileItem)
    {
        // Set first, because the progress callbacks and changeDocOpeningProgress read this field.
        mDownloadDocument = fileItem;

        mTransferProgress.setVisibility(View.VISIBLE);
        mLoadingProgress.setVisibility(View.GONE);
        // The bar counts bytes: its maximum is the file size and onDownloadProgress feeds it byte
        // counts.
        mTransferProgress.setMax((int) fileItem.getSize());
        mDocName.setText(PoLinkConvertUtils.removePoFormatExtension(fileItem.getFullFileName()));
        mProgressStatus.setText(getDownloadProgressText(0L, mDownloadDocument.getSize()));
        // The helper's return code decides what follows; a code other than 2 or 3 means the
        // download is running and its callbacks take over.
        int ret = mDownloadHelper.requestDownload(mDownloadDocument);

        // 2: already cached, 3: download could not be started
        if(ret == 2)
        {
            mTransferProgress.setProgress((int) fileItem.getSize());
            // A cached file skips downloading and opens straight from the cache path, converted
            // back to the original format name.
            String cachePath = PoLinkFileCacheUtil.getCacheFilePath(fileItem);
            changeDocOpeningProgress(PoLinkConvertUtils.convertPoFormatToOriginFormat(cachePath));
        }
        else if(ret == 3)
        {
            showErrorDlg(R.string.cm_error_title);
        }
    }

    private void changeDocOpeningProgress(final String downloadPath)
    {
        // Does nothing when no download was started.
        if(mDownloadDocument != null)
        {
            mProgressStatus.setText(mActivity.getString(R.string.po_format_validation));
            mTransferProgress.setProgress((int)mDownloadDocument.getSize());

            // Opening is posted 100 ms later, and the Runnable reads mDownloadDocument when it
            // runs, not when it is posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    executeDocument(mDownloadDocument, downloadPath);
                }
            }, 100);
        }
    }

    private void executeDocument(FmFileItem fileItem, String filepath)
    {
        boolean result = false;
        String strDestPath = fileItem.getAbsolutePath();
        // The executor gets the local file path plus the drive metadata of the item, and opens it
        // under the SHARE storage category.
        FmFileExecutor.Builder builder = new FmFileExecutor.Builder(mActivity, filepath, fileItem.m_nExtType)
                .setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(mActivity, strDestPath))
                .setTaskID(fileItem.taskId)
                .setFileId(fileItem.m_strFileId)
                .setShareCreateTime(fileItem.shareCreateItem)
                .setUpdateTime(fileItem.m_nUpdateTime)
                .setisMyFile(fileItem.isMyFile)
                .setShareId(fileItem.shareId)
                .setShared(fileItem.shared)
                .setOwnerName(fileItem.ownerName)
                .setStarredTime(fileItem.starredTime)
                .setCurrentPath(fileItem.m_strPath)
                .setOpenCategoryType(FmStorageType.SHARE)
                .setIsFileCached(fileItem.isDownload);
        FmFileExecutor executor = builder.create();
        int nRet = executor.excute();
        if(nRet == 0)
        {
            result = true;
        }

        // Only a zero return from excute counts as success; then the launcher activity finishes
        // and the helper records the access time.
        if(result)
        {
            mActivity.finish();
            mDownloadHelper.setLastAccessTime(fileItem);
        }
    }

    private void showErrorDlg(int errorMsgId) {
        // While the activity is already finishing, a toast replaces the dialog.
        if (mActivity.isFinishing()) {
            Toast.makeText(mActivity, errorMsgId, Toast.LENGTH_SHORT).show();
        } else {
            String msg = mActivity.getString(com.privenex.link.R.string.app_name);
            Dialog dlg = DlgFactory.createDefaultDialog(mActivity,msg ,0, mActivity.getString(errorMsgId),mActivity.getString(android.R.string.ok),null, null, false,null);
            // Dismissing the error dialog always finishes the activity, so every error shown this
            // way ends the launch.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mActivity.finish();
                }
            });

            dlg.show();
        }
    }

    private void showNotSupportFormatDlg()
    {
        // Nothing is shown while the activity is finishing; otherwise the OK button finishes it.
        if(mActivity.isFinishing() == false)
        {
            String title = mActivity.getString(R.string.notSupportFormat);
            String body = mActivity.getString(R.string.notSupportSelectFormat_noti);
            DlgFactory.createCustomDialog(mActivity, title, R.drawable.popup_ico_warning, body, mActivity.getString(R.string.cm_btn_ok), null,null,true,new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral,
                                              int position) {
                    if (bPositive) {
                        mActivity.finish();
                    }
                }
            }).show();
        }
    }

    private String getDownloadProgressText(long progress, long max)
    {
        String downloadString = mActivity.getString(R.string.string_filemanager_web_downloading_files);
        // Rounds progress to a whole percent: 512 of 2048 bytes gives 0.25 × 100 = 25, shown as
        // "(25%)"; with both values 0, 0f/0 is NaN and Math.round yields 0.
        int downloadPercnet = Math.round((float)progress/max * 100);
        downloadString = downloadString + " (" + downloadPercnet + "%)";

        return downloadString;
    }

    @Override
    public void onDownloadProgress(long progress, String downloadPath)
    {
        // Progress reports that arrive before any download has started are ignored.
        if(mDownloadDocument != null)
        {
            mProgressStatus.setText(getDownloadProgressText(progress, mDownloadDocument.getSize()));
            mTransferProgress.setProgress((int)progress);
        }
    }

    @Override
    public void onDownloadComplete(String downloadPath)
    {
        changeDocOpeningProgress(downloadPath);
    }

    @Override
    public void onDownloadFail(int error)
    {
        switch(error)
        {
            // Error code 768 only shows a toast and leaves the activity open; every other code
            // shows a dialog that finishes it, and unknown codes count as a network failure.
            case 116:
                showErrorDlg(R.string.string_not_access_file);
                break;

            case 200:
                showErrorDlg(R.string.string_nosuchfile);
                break;

            case 500:
                showErrorDlg(R.string.failCancelShareOrDeletedDoc);
                break;

            case 768:
                Toast.makeText(mActivity, R.string.filemanager_file_copy_error_msg, Toast.LENGTH_SHORT).show();
                break;

            default:
                showErrorDlg(R.string.cm_err_network_fail);
                break;
        }
    }

    @Override
    public void onReadLinkSuccess()
    {
        // Once the read link succeeds, the helper is asked for the cowork list.
        mDownloadHelper.requestCoworkList();
    }
}
