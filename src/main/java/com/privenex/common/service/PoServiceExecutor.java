/*
 * Connects an open document in an editor activity to the place it is stored. It reads the launch
 * intent's extras to learn where the document came from, then sends each save to local storage, a
 * cloud service or the drive sync API, and reports usage and access events. initServiceInfo must
 * run first, because it builds the progress handler, the drive and web link APIs and the target
 * storage that the upload, copy and request methods use. Asynchronous results come back through
 * the listener interfaces the class implements, update the dialogs and the upload-failure flag,
 * and are mostly forwarded to the listener set by setOnServiceResultListener.
 */
package com.privenex.common.service;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.operator.FmWebLinkFileAPI;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.uicontrol.TransferProgressDialog;
import com.privenex.usage.IPoUsageManager;
import com.privenex.usage.data.PoUsageEnum;
import com.privenex.usage.data.PoUsageInputParam;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.util.List;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Holds the per-document service state read from the intent. Each request method registers this
 * instance as its callback, so upload, read position, cowork, web link, error report and team
 * property results all return to methods of this class.
 */
public class PoServiceExecutor implements IPoServiceData, PoServiceInterface, PoServiceProgressHandler.OnServiceResultListener, PoDriveSyncAPI.OnReadPositionResultListener,
                                            PoDriveSyncAPI.OnUploadStatusChangeListener, FmWebLinkFileAPI.OnWebLinkResultListner, PoLinkCoworkManager.PoLinkCoworkCallback,
                                            PoLinkHttpInterface.OnHttpDocErrorReportListener, PoLinkHttpInterface.OnHttpTeamResultListener {
    /**
     * Activity that hosts the document. Its intent supplies every extra read here, and it also
     * serves as the context for preferences, the drive database, dialogs and fragment
     * transactions.
     */
    private Activity mContext;

    /**
     * Defaults to true, so a document without the myFile extra counts as the user's own; isMyFile
     * and isEnableDirectSaving consult it only when the shared flag is set.
     */
    private boolean m_isMyFile = true;
    private long m_shareId = 0;

    private boolean m_isShared = false;
    private long m_nShareCreateTime = 0;

    private String m_strPoDrivePath = null;
    private String mPoFormatFilePath = null;

    private String mStrOwnerName = null;
    private long mStarredTime = 0;

    /**
     * Storage the next save goes to; startUpload switches on its type. It starts as None until
     * initServiceInfo replaces it with the storage the document was opened from.
     */
    private PoServiceStorageData mServiceStorage = new PoServiceStorageData(PoServiceStorageType.None);
    /**
     * Storage the document was previously saved to. A save-as (mode 2) copies the target into this
     * field, and a transfer (mode 5) copies it back into the target, so after a transfer the
     * document stays bound to its former storage.
     */
    private PoServiceStorageData mPreServiceStorage = new PoServiceStorageData(PoServiceStorageType.None);

    /**
     * Created in initServiceInfo and passed to every upload, update, copy, sync and error report
     * call; it delivers progress and results back to onServiceResult.
     */
    private PoServiceProgressHandler m_oPoServiceProgressHandler;
    /**
     * Outer listener. It receives every result that onServiceResult handles, plus web link, read
     * position, cowork, error report and similar-file events produced here.
     */
    private PoServiceProgressHandler.OnServiceResultListener m_oOnServiceResultListener;

    private PoDriveSyncAPI mPoDriveAPI;
    private PoVMemoDriveAPI  mPoVMemoDriveAPI;
    private FmWebLinkFileAPI m_oFmWebLinkFileAPI;
    private FmFileOperator.OnUploadStatusListener mUploadStatusListener;

    /**
     * The single transfer dialog. Showing a new one replaces this reference, so progress updates
     * and dismiss calls reach only the latest dialog.
     */
    private TransferProgressDialog m_oTranferProgress;

    private PoDocInfoInterface mPoDocInfoInterface;
    /**
     * Copied onto the uploaded file item in startPoLinkUpload, both for new uploads and for
     * updates of an existing drive file.
     */
    private boolean m_bNeedUpdatePush = false;

    /**
     * startPoLinkUpload sets this on the upload item only when it is not NONE, while
     * SyncFileLocalToPoLink assigns it unconditionally.
     */
    private PoDataMiningEnum.PoInflowRoute mPoInflowRoute = PoDataMiningEnum.PoInflowRoute.NONE;
    /**
     * Read from the openCategoryType extra as an index into FmStorageType.values().
     * SyncFileLocalToPoLink switches it to POLINK when the document is rebound to an existing
     * drive file.
     */
    private FmStorageType mOpenStorageType;

    private boolean m_isSharedFolderChildItem;

    private String m_strTaskId;
    /**
     * Drive file id of the document. initServiceInfo turns an empty extra into null, so the
     * emptiness checks and the database lookups see the same value.
     */
    protected String m_strFileId;
    private String m_strUploadSavePath;
    protected String m_strAccountId;
    private boolean mIsPoFormatFile;
    private boolean mIsFileCached;
    /**
     * Set by a CLOUD_UPLOAD_FILE_FAIL result; cleared by a success result or by starting a PoLink
     * or local save. IsCloudUploadFail reports it.
     */
    private boolean mIsForeGroundUploadFail;
    
    /**
     * Created lazily by showProgressDialog, reused afterwards, and dismissed by
     * OnDocErrorReportResult.
     */
    protected AppCompatProgressDialog mProgressDialog;
    /**
     * Command type from the last requestGetTeamProperties call, passed back with both the success
     * and the failure callback.
     */
    private int mTeamPropertiesCmdType;

    /**
     * Only stores the two references; nothing here is usable for uploads or requests until
     * initServiceInfo has run.
     */
    public PoServiceExecutor(Activity context, PoDocInfoInterface oPoDocInfoInterface) {
        mContext = context;
        mPoDocInfoInterface = oPoDocInfoInterface;
    }

    @Override
    public void setTargetStorageData(PoServiceStorageData oStorageData) {
        mServiceStorage = oStorageData;
    }

    @Override
    public void setPrevStorageData(PoServiceStorageData oStorageData) {
        mPreServiceStorage = oStorageData;
    }

    @Override
    public PoServiceStorageData getTargetStorageData() {
        return mServiceStorage;
    }

    @Override
    public boolean isPoLinkSyncFile() {
        long nSyncid = 0;
        try {
            nSyncid = Long.valueOf( m_strFileId );
        } catch( NumberFormatException e ) {
                return false;
        }

        if ((TextUtils.isEmpty(m_strFileId) == false) && (nSyncid > 0) )
            return true;
        else
            return false;
    }

    @Override
    public String getTaskId() {
        return m_strTaskId;
    }

    @Override
    public String getFileId() {
        return m_strFileId;
    }

    @Override
    public int getFileRevision() {
        if (!TextUtils.isEmpty(m_strFileId)) {
            PoLinkDBManager poManager = PoLinkDBManager.getInstance(mContext);
            FmFileItem currentItem = poManager.getPoDriveFile(m_strFileId);

            if (currentItem != null)
                return currentItem.lastFileRevision;
        }
        return -1;
    }

    @Override
    public void setFileId(String fileID) {
        m_strFileId = fileID;
    }

    @Override
    public boolean isMyFile() {
        return ! m_isShared || m_isMyFile;
    }

    @Override
    public void setMyFile(boolean b) {
        m_isMyFile = b;
    }

    @Override
    public long getShareId() {
        return m_shareId;
    }

    @Override
    public boolean isShared() {
        return m_isShared;
    }

    @Override
    public void setShared(boolean b) {
        m_isShared = b;
    }

    @Override
    public boolean isSharedMyFile() {
        return m_isShared && m_isMyFile;
    }

    @Override
    public long getShareCreateTime() {
        return m_nShareCreateTime;
    }

    @Override
    public boolean isPoFormatFile() {
        return mIsPoFormatFile;
    }

    @Override
    public void setIsPoForamtFile(boolean isPoForamtFile) {
        mIsPoFormatFile = isPoForamtFile;
    }

    @Override
    public String getPoFormatPath() {
        return mPoFormatFilePath;
    }

    @Override
    public String getOwnerName() {
        return mStrOwnerName;
    }

    @Override
    public long getStarredDataTime() {
        return mStarredTime;
    }

    @Override
    public void setStarredDataTime(long starredTime) {
        mStarredTime = starredTime;
    }

    @Override
    public String getPoDrivePath() {
        return m_strPoDrivePath;
    }

    @Override
    public String getUploadPath() {
        return m_strUploadSavePath;
    }

    @Override
    public void setUploadPath(String upload) {
        m_strUploadSavePath = upload;
    }

    @Override
    public boolean isSharedFolderChildItem() { return m_isSharedFolderChildItem; }

    @Override
    public String getFilePath(String fileId) {
        String path = null;

        if (mServiceStorage.getServiceStorageType() == PoServiceStorageType.PoLink) {
            PoLinkDBManager poManager = PoLinkDBManager.getInstance(mContext);
            FmFileItem fileItem = poManager.getPoDriveFile(fileId);

            if (fileItem != null)
                path = fileItem.m_strPath;
        }

        return path;
    }

    @Override
    public boolean IsFileCached() {
        return mIsFileCached;
    }

    @Override
    public boolean IsCloudUploadFail() {
        return mIsForeGroundUploadFail;
    }

    @Override
    public PoUsageInputParam makeUsageParam(String docPath) {
        PoUsageEnum.DocumentPosition position;

        if( mPoDocInfoInterface.isNewFile() || mPoDocInfoInterface.isNewTemplateFile() ) {
            position = PoUsageEnum.DocumentPosition.NEWDOCUMENT;
        } else if( mPoDocInfoInterface.isExcuteByOtherApp() ) {
            position = PoUsageEnum.DocumentPosition.OTHERAPP;
        } else if(mOpenStorageType.isPoDriveType()) {
            if(!isShared() || isMyFile()) {
                position = PoUsageEnum.DocumentPosition.MYPOLARISDRIVE;
            } else {
                position = PoUsageEnum.DocumentPosition.SHAREDDOCUMENT;
            }
        } else if(mOpenStorageType.isCloudType()) {
            position = PoUsageEnum.DocumentPosition.OTHERCLOUD;
        } else {
            position = PoUsageEnum.DocumentPosition.LOCALSTORAGE;
        }

        boolean isOffline;
        // The offline flag reflects the network state at the moment this parameter is built, not
        // when the document was opened.
        if (!DeviceUtil.isNetworkEnable(mContext)) {
            isOffline = true;
        } else {
            isOffline = false;
        }

        String userId = PoLinkUserInfo.getInstance().getUserData().userId;

        // New documents report size 0 instead of reading the file; every other position reads the
        // size of docPath. The timestamp is the time this parameter is built.
        return new PoUsageInputParam(position, m_strFileId,
                FmFileUtil.getFileExtString(docPath),
                position == PoUsageEnum.DocumentPosition.NEWDOCUMENT ? 0 : FmFileUtil.getFileSize(docPath),
                FmFileUtil.getFileNameFromPath(docPath),
                mServiceStorage.getServiceStorageType(), System.currentTimeMillis(), isOffline, userId);
    }

    @Override
    public FmStorageType getOpenStorageType() {
        return mOpenStorageType;
    }

    @Override
    public FmStorageType convertServiceStorageToFmStorageType(PoServiceStorageType oServiceStorageType) {
        FmStorageType convertServiceStorageType = null;

        switch (oServiceStorageType) {

            case LocalStorage:
            case USB:
            case SDCard: convertServiceStorageType = FmStorageType.LOCAL;
                break;

            case DropBox:
            case Google:
            case BoxNet:
            case OneDrive:
            case SugarSync:
            case WebDav:
            case UCloud:
            case Frontia:
            case Vdisk:
            case Amazon_Cloud: convertServiceStorageType = FmStorageType.WEBSTORAGE;
                break;

            case PoLink: convertServiceStorageType = FmStorageType.POLINK;
                break;

            case Other: convertServiceStorageType = FmStorageType.OTHER;
                break;

            default:
                break;
        }

        return convertServiceStorageType;
    }

    @Override
    public boolean isDriveUsageExceed() {
        PoLinkUserInfoData data = PoLinkUserInfo.getInstance().getUserData();

        if (data.localDriveUsage >= data.userCapacity)
            return true;
        else
            return false;
    }

    @Override
    public boolean isPremiumService() {
        return PoLinkUserInfo.getInstance().isPremiumServiceUser();
    }

    @Override
    public void setNeedUpdatePush(boolean needPush) {
        m_bNeedUpdatePush = needPush;
    }

    @Override
    public void setDocInflowRoute(PoDataMiningEnum.PoInflowRoute docInflowRoute) {
        mPoInflowRoute = docInflowRoute;
    }

    @Override
    public void initServiceInfo() {
        checkReviewCount();
        checkDocOpenCount();

        Bundle extra = mContext.getIntent().getExtras();

        // The document interface receives the raw file id, path, other-app flag and current path
        // first, because getOpenServiceStorageType at the end reads those values.
        mPoDocInfoInterface.setFileId(extra.getString("file_id"));
        mPoDocInfoInterface.setFilePath(extra.getString("key_filename"));
        mPoDocInfoInterface.setExcuteByOtherApp(extra.getBoolean("by_other_app", false));
        mPoDocInfoInterface.setCurrentPath(extra.getString("current_path"));

        m_strTaskId = extra.getString("task_id");

        // An empty task id is normalised to null, like the file id below.
        if (m_strTaskId != null && m_strTaskId.length() == 0) {
            m_strTaskId = null;
        }

        setFileId(extra.getString("file_id"));

        if (m_strFileId != null && m_strFileId.length() == 0) {
            m_strFileId = null;
        }

        m_isMyFile = extra.getBoolean("myFile", true);
        m_shareId = extra.getLong("shareId", 0);
        m_isShared = extra.getBoolean("shared", false);
        // Missing long and boolean extras read as 0 and false, except where a default is passed
        // explicitly.
        m_nShareCreateTime = extra.getLong("shareCreateTime");
        m_isSharedFolderChildItem = extra.getBoolean("isTeamFolder", false);
        m_strPoDrivePath = extra.getString("key_PoDrivePath");
        m_strAccountId = extra.getString("key_sync_storage_id");
        mIsPoFormatFile = extra.getBoolean("isPoFormatFile");
        mPoFormatFilePath = extra.getString("poFormatShortCutFilePath");
        mStrOwnerName = extra.getString("ownerName");
        mStarredTime = extra.getLong("starredTime");
        mIsFileCached = extra.getBoolean("IsFileCached");
        // A missing openCategoryType reads as 0 and selects the first FmStorageType constant; an
        // index outside the enum's range throws ArrayIndexOutOfBoundsException.
        mOpenStorageType = FmStorageType.values()[extra.getInt("openCategoryType")];

        // The handler receives this executor as its result listener and is also registered as the
        // drive sync callback handler, so sync events arrive along the same path as upload
        // results.
        m_oPoServiceProgressHandler = new PoServiceProgressHandler(mContext, mPoDocInfoInterface, mIsPoFormatFile);
        m_oPoServiceProgressHandler.setOnServiceResultListener(this);

        PoLinkDriveUtil.registSyncCallbackHandler(m_oPoServiceProgressHandler);

        /*
         * for WebLink
         */
        m_oFmWebLinkFileAPI = new FmWebLinkFileAPI(mContext);

        /*
         * PoLink API
         */
        mPoDriveAPI = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);
        // Upload status changes from the drive API go to onUploadStatusChanged, which forwards
        // them to the listener from setUploadStatusListener.
        mPoDriveAPI.setOnUploadStatusChangeListener(this);

        mPoVMemoDriveAPI = PoVMemoDriveAPI.getInstance();

        // Runs last because its fallbacks read m_strFileId and the document paths set above. Only
        // cloud storage keeps the account id; other types get an empty account. Previous and
        // target start as the same object, so a first plain save counts as a save to the storage
        // the document came from.
        PoServiceStorageType type = getOpenServiceStorageType();
        mServiceStorage = new PoServiceStorageData(type, type.isCloudStorage() ? m_strAccountId : "");
        mPreServiceStorage = mServiceStorage;
    }

    @Override
    public boolean startUpload(String a_szSavePath, String a_szTargetUploadPath, int a_nSaveMode) {
        boolean bRet = false;

        // A null or missing save path shows an error dialog, unless the activity is finishing. It
        // also files a sync status report flagged isSavePathNotExist, built from the document's
        // original path and file id.
        if(a_szSavePath == null || FmFileUtil.isExist(a_szSavePath) == false) {
            if(mContext != null && mContext.isFinishing() == false) {
                DlgFactory.createDefaultDialog(
                        mContext,
                        mContext.getString(R.string.app_name),
                        0,
                        mContext.getString(com.privenex.office.link.R.string.string_common_filesave_resultmsg_error),
                        mContext.getString(com.privenex.office.link.R.string.cm_btn_ok),
                        null, null, true, null).show();
            }

            FmFileItem file = FmFileUtil.makeFileItem(new File(mPoDocInfoInterface.getFilePath()), m_strFileId, null);
            SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusDataInEditor(mPoDocInfoInterface.getEditorId(), file);
            syncData.isSavePathNotExist = true;

            SyncErrorReportingManager.getInstance().onDocSaveEnded(syncData);
        } else {
            // The save event is logged before dispatch, for every storage type, including those
            // the switch below ignores.
            DocumentLogManager.getInstance().recordSaveEventLog(a_nSaveMode, mServiceStorage.getServiceStorageType(), a_szSavePath);

            switch (mServiceStorage.getServiceStorageType()) {
                case PoLink:
                    startPoLinkUpload(a_szSavePath, a_szTargetUploadPath, a_nSaveMode);

                    // Starting a PoLink or local save clears any foreground failure flag left by
                    // an earlier cloud upload.
                    mIsForeGroundUploadFail = false;

                    break;
                case LocalStorage:
                case USB:
                case SDCard:
                    // Local saves need no transfer; only the access record and the edit or save-as
                    // report are sent.
                    sendDocActionAPI(a_szSavePath, a_nSaveMode);

                    mIsForeGroundUploadFail = false;
                    bRet = true;
                    break;

                case DropBox:
                case Google:
                case BoxNet:
                case OneDrive:
                case SugarSync:
                case WebDav:
                case UCloud:
                case Frontia:
                case Vdisk:
                case Amazon_Cloud:
                    bRet = true;

                    // The cloud upload runs through the handler, and the edit or save-as report is
                    // sent right after it starts, not when it finishes.
                    startCloudUpload(a_szSavePath, a_szTargetUploadPath, mServiceStorage, a_nSaveMode);

                    sendDocActionAPI(a_szSavePath, a_nSaveMode);
                    break;
            }
        }

        return bRet;
    }

    private void sendDocActionAPI(String a_szSavePath, int a_nSaveMode) {
        // Reports the save to the server by mode: mode 1 as a local document edit and mode 2 as a
        // local save-as, each with the file's extension and size; other modes send nothing. Only a
        // LocalStorage target also records the access time, which includes an MD5 hash.
        FmFileItem fileItem = FmFileUtil.makeFileItem(new File(a_szSavePath));

        if (getTargetStorageData().getServiceStorageType().equals(PoServiceStorageType.LocalStorage)) {
            setLastAccessTime(fileItem, FmOperationMode.LocalStorage);
        }

        if (a_nSaveMode == 1) {
            PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentEdit(fileItem.getFileExtName(), fileItem.getSize());
        } else if (a_nSaveMode == 2) {
            PoLinkHttpInterface.getInstance().IHttpDriveLocalSaveAs(fileItem.getFileExtName(), fileItem.getSize());
        }
    }

    @Override
    public void sendUsageDocSaved(int a_nSaveMode, String savePath) {
        if (a_nSaveMode == 1) {
            IPoUsageManager.getInstance().sendDocSaved(makeUsageParam(savePath));
        } else if ( a_nSaveMode == 2) {
            IPoUsageManager.getInstance().sendDocSaveAs(makeUsageParam(savePath));
        } else if ( a_nSaveMode == 5 || a_nSaveMode == 7) {
            IPoUsageManager.getInstance().sendDocExported(makeUsageParam(savePath));
        }
    }

    @Override
    public void startCloudUpload(String a_szSavePath, String a_szTargetUploadPath, PoServiceStorageData oStorageData, int a_nSaveMode) {
        File oDocFile = new File(a_szSavePath);
        if(oDocFile.exists()) {
            FmFileItem oUploadFileItem = FmFileUtil.makeFileItem(oDocFile);

            String oOriginPath = mPoDocInfoInterface.getFilePath();

            if(a_szTargetUploadPath == null || a_szTargetUploadPath.length() < 1) {
                a_szTargetUploadPath = mPoDocInfoInterface.getCurrentPath();
            }

            // Chooses an in-place update only for a plain save (mode 1) to the same storage, into
            // the same folder and under the same file name as the opened document. Example: saving
            // report.docx back into its own folder updates it, while saving into another folder,
            // under another name or into another account uploads a new file.
            if(a_nSaveMode == 1 &&
                   mPreServiceStorage != null &&
                   mPreServiceStorage.equals(mServiceStorage) &&
                   a_szTargetUploadPath.equals(mPoDocInfoInterface.getCurrentPath()) &&
                   oUploadFileItem.getFullFileName().equals(FmFileUtil.getFileName(oOriginPath))) {
                CloudFileUtil.cloudFileUpdate(mContext, oUploadFileItem, a_szTargetUploadPath, oStorageData, m_oPoServiceProgressHandler);
            } else {
                CloudFileUtil.cloudFileUpload(mContext, oUploadFileItem, a_szTargetUploadPath, oStorageData, m_oPoServiceProgressHandler);
            }

            // After dispatch the storage bookkeeping follows the mode: a save-as makes the new
            // target the previous storage, and a transfer restores the target to the previous
            // storage and, when that is PoLink, clears the stored upload path.
            if(a_nSaveMode == 2) { // another name
                mPreServiceStorage = mServiceStorage;
            } else if(a_nSaveMode == 5) { // Transfer File
                mServiceStorage = mPreServiceStorage;

                if(mPreServiceStorage.getServiceStorageType().equals(PoServiceStorageType.PoLink)) {
                    setUploadPath(null);
                }
            }
            String message = mContext.getString( com.privenex.office.link.R.string.string_filemanager_web_uploading_files );
            // The dialog appears after the upload starts and carries no byte total, since size 0
            // selects the variant without a size.
            showTranferProgressDialog(message, oUploadFileItem.getFileName(), 0);
        }
    }

    @Override
    public void startPoLinkUpload(String localSavedPath, String uploadPath, int saveMode) {
        if (localSavedPath != null) {
            File oDocFile = new File(localSavedPath);
            if (oDocFile.exists()) {
                FmFileItem shouldUploadFileItem = FmFileUtil.makeFileItem(oDocFile);
                shouldUploadFileItem.lastAccessTime = System.currentTimeMillis();
                shouldUploadFileItem.needUpdatePush = m_bNeedUpdatePush;

                if (mPoInflowRoute != null && !mPoInflowRoute.equals(PoDataMiningEnum.PoInflowRoute.NONE)) {

                    shouldUploadFileItem.inflowRoute = mPoInflowRoute;
                }

                PoLinkDBManager poManager = PoLinkDBManager.getInstance( mContext );

                // Only a document whose file id has a record in the drive database is treated as
                // an existing drive file; otherwise the file is uploaded as new to uploadPath.
                if(!TextUtils.isEmpty(m_strFileId) && poManager.getPoDriveFile(m_strFileId) != null) {
                    // the drive file is looked up by its file id
                    FmFileItem srcFile = poManager.getPoDriveFile(m_strFileId);

                    // without an upload path, fall back to the drive file's own path
                    if( TextUtils.isEmpty(uploadPath) ) {
                        uploadPath = srcFile.getPath();
                    }

                    if(saveMode == 1) { // save: update the existing drive file
                        // The database record itself is sent for the update, with its size, local
                        // path and update time taken from the newly saved file.
                        srcFile.m_nSize = oDocFile.length();
                        //replace from OriginFile to CacheFile
                        srcFile.setAbsolutePath(shouldUploadFileItem.getAbsolutePath());
                        srcFile.needUpdatePush = m_bNeedUpdatePush;
                        srcFile.m_nUpdateTime = shouldUploadFileItem.m_nUpdateTime;
                        shouldUploadFileItem.m_strFileId = m_strFileId;

                        // A positive numeric id updates the drive file in place. An id that has a
                        // database record but is not a positive number uploads the saved file as a
                        // new item that carries that id.
                        if(isPoLinkSyncFile() == true) {
                            PoLinkDriveUtil.poLinkFileupdate(mContext, srcFile, uploadPath, m_oPoServiceProgressHandler);
                        }
                        else {
                            PoLinkDriveUtil.poLinkupload(mContext, shouldUploadFileItem, uploadPath, m_oPoServiceProgressHandler);
                        }
                    } else { // other save modes upload as a new file
                        // The new copy gets no file id and no star time, so the upload is not tied
                        // to the original drive file.
                        shouldUploadFileItem.starredTime = 0;
                        shouldUploadFileItem.m_strFileId = null;
                        PoLinkDriveUtil.poLinkupload(mContext, shouldUploadFileItem, uploadPath, m_oPoServiceProgressHandler);
                    }
                } else {
                    PoLinkDriveUtil.poLinkupload(mContext, shouldUploadFileItem, uploadPath, m_oPoServiceProgressHandler);
                }

                // Same storage bookkeeping as startCloudUpload, but the upload path is not
                // cleared.
                if(saveMode == 2) { // another name
                    mPreServiceStorage = mServiceStorage;
                } else if(saveMode == 5) { // Transfer File
                    mServiceStorage = mPreServiceStorage;
                }
            }
        }
    }

    @Override
    public int startPoLinkCopy(String fullPath, String fullCopyPath, String newFileName) {
        int nRet = 0;

        if (fullPath == null) {
            nRet = 1;
        } else {
            File oDocFile = new File(fullPath);
            if (oDocFile.exists() == true) {
                FmFileItem copyFileItem = FmFileUtil.makeFileItem(oDocFile);
                copyFileItem.m_strFileId = getFileId();
                copyFileItem.m_strName = newFileName;
                nRet = PoLinkDriveUtil.poLinkFileCopy(mContext, copyFileItem, fullCopyPath);
            } else {
                nRet = 10;
            }
        }

        return nRet;
    }

    @Override
    public String SyncFileLocalToPoLink() {
        String strSyncFilePath = "";

        // documents opened from another app are synced into the Inbox
        PoServiceStorageType serviceStorageType = getOpenServiceStorageType();
        if(serviceStorageType == PoServiceStorageType.Other) {
            strSyncFilePath = "PATH://drive/Inbox/";

            String uploadTargetFilePath;

            // A po-format document syncs its shortcut file path instead of the document path.
            if(isPoFormatFile()) {
                uploadTargetFilePath = getPoFormatPath();
            } else {
                uploadTargetFilePath = mPoDocInfoInterface.getFilePath();
            }

            File oDocFile = new File(uploadTargetFilePath);
            // Attach FilePath InvalidValue Check.
            if(!oDocFile.exists()) {
                strSyncFilePath = "";
            } else {
                FmFileItem uploadFileItem = FmFileUtil.makeFileItem(oDocFile);
                // file names longer than 80 characters are not uploaded
                if(uploadFileItem.getFileName().length() > 80) {
                    strSyncFilePath = "";
                } else {
                    uploadFileItem.lastAccessTime = System.currentTimeMillis();
                    uploadFileItem.inflowRoute = mPoInflowRoute;

                    // 오피스 로그인 상태이고 AutoSync가 설정되어있는 경우
                    if (PoLinkUserInfo.getInstance().isGuestUser() == false && getAutoSyncOption() == true) {
                        // For a signed-in user with auto sync on, the Inbox is searched first for
                        // a drive file with the same MD5 hash.
                        FmFileItem sameMD5File = null;

                        if (!TextUtils.isEmpty(strSyncFilePath)) {
                            sameMD5File = mPoDriveAPI.getSameMD5FileInPath(uploadFileItem, strSyncFilePath);
                        }

                        // A match rebinds the document to the existing drive file instead of
                        // uploading a duplicate. The id, the path (now the cache copy), the star
                        // time and the open storage type switch to the drive file, and the local
                        // file is stored as its cache asynchronously. Po-format documents upload
                        // even when a match exists.
                        if (sameMD5File != null && !isPoFormatFile()) {
                            String cacheFilePath = PoLinkFileCacheUtil.getCacheFilePath(sameMD5File);
                            mPoDocInfoInterface.setFileId(sameMD5File.m_strFileId);
                            mPoDocInfoInterface.setFilePath(cacheFilePath);
                            mPoDocInfoInterface.setStarredTime(sameMD5File.starredTime);
                            mOpenStorageType = FmStorageType.POLINK;

                            // ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE tells the listener that the document now refers to a
                            // drive file.
                            if (m_oOnServiceResultListener != null)
                                m_oOnServiceResultListener.onServiceResult(FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE);

                            PoLinkFileUtil.storePoLinkFileCacheByAsyncTask(sameMD5File.m_strFileId, sameMD5File.lastFileRevision, uploadFileItem.getAbsolutePath(), sameMD5File.getAbsolutePath());
                        } else {
                            PoLinkDriveUtil.poLinkupload(mContext, uploadFileItem, strSyncFilePath, m_oPoServiceProgressHandler);
                        }
                    } else {
                        // Guests and users with auto sync off get only a local access record, and
                        // the empty path tells the caller that no sync happened.
                        setLastAccessTime(uploadFileItem, FmOperationMode.LocalStorage);
                        strSyncFilePath = "";
                    }
                }
            }
        }

        return strSyncFilePath;
    }

    @Override
    public PoServiceStorageType getOpenServiceStorageType() {
        Bundle extra = mContext.getIntent().getExtras();

        int storageType = -1;
        if (extra != null) {
            storageType = extra.getInt("key_sync_service_type", -1);
        }

        PoServiceStorageType serviceType;

        if (storageType != -1) {
            serviceType = CloudFileUtil.convertPoServiceStorageType(storageType);
        } else {
            if (mPoDocInfoInterface.isExcuteByOtherApp()) {
                serviceType = PoServiceStorageType.Other;
            } else if (FmFileDefine.SD_CARD_PATH() != null
                    && mPoDocInfoInterface.getFilePath().contains(FmFileDefine.SD_CARD_PATH())) {
                serviceType = PoServiceStorageType.SDCard;
            } else if (FmFileDefine.USB_PATH() != null
                    && mPoDocInfoInterface.getFilePath().contains(FmFileDefine.USB_PATH())) {
                serviceType = PoServiceStorageType.USB;
            } else if (!TextUtils.isEmpty(mPoDocInfoInterface.getCurrentPath()) && mPoDocInfoInterface.getCurrentPath().contains("PATH://")) {
                serviceType = PoServiceStorageType.PoLink;
            } else if(mPoDocInfoInterface.getFilePath().contains(FmFileDefine.AUTO_RESTORE_PATH)) {
                serviceType = PoServiceStorageType.PoLink;
            } else {
                if(!TextUtils.isEmpty(m_strFileId)) {
                    serviceType = PoServiceStorageType.PoLink;
                }else {
                    serviceType = PoServiceStorageType.LocalStorage;
                }
            }
        }
        return serviceType;
    }

    @Override
    public void checkReviewCount() {
        SharedPreferences pref = mContext.getSharedPreferences("POLink_REVIEW_pref", Activity.MODE_PRIVATE);

        int returnValue = pref.getInt("REVIEW_CHECK_COUNT", 0);

        if(returnValue < 2) {
            SharedPreferences.Editor prefEditor = pref.edit();

            prefEditor.putInt("REVIEW_CHECK_COUNT", ++returnValue);
            prefEditor.commit();
        }
    }

    @Override
    public void checkDocOpenCount() {
        Bundle extra = mContext.getIntent().getExtras();
        int storageType = extra.getInt("key_sync_service_type", -1);
        PoServiceStorageType serviceType = CloudFileUtil.convertPoServiceStorageType(storageType);

        if(serviceType.isCloudStorage() == false && mPoDocInfoInterface.isExcuteByOtherApp() == false) {
            SharedPreferences pref = mContext.getSharedPreferences("POLink_DocOpen_pref", Activity.MODE_PRIVATE);

            int returnValue = pref.getInt("OPEN_CHECK_COUNT", 0);

            if( returnValue < 2 ) {
                SharedPreferences.Editor prefEditor = pref.edit();

                prefEditor.putInt("OPEN_CHECK_COUNT", ++returnValue);
                prefEditor.putBoolean("OPEN_CHECK_DOC", true);
                prefEditor.commit();
            }
        }
    }

    @Override
    public void showTranferProgressDialog(String title, String message, long filesize) {
        m_oTranferProgress = ( filesize > 0 ) ? TransferProgressDialog.newInstance(title, message, filesize) :
                TransferProgressDialog.newInstance(title, message);
        FragmentTransaction ft = mContext.getFragmentManager().beginTransaction();
        ft.add(m_oTranferProgress, "transfer progress");
        ft.commitAllowingStateLoss();

        // The same dialog serves drive, cloud and error-report transfers, so a cancel asks both
        // the drive layer and the cloud layer to stop.
        m_oTranferProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel 상태로 state 처리.
                PoLinkDriveUtil.cancelUpload(mContext);
                CloudFileUtil.cloudFileCancel(mContext);
            }
        });
    }

    @Override
    public void showProgressDialog(String title, String message) {
        if(mProgressDialog == null) {
            mProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mProgressDialog.show();
    }

    @Override
    public void createWebLink(String strFileId) {
        m_oFmWebLinkFileAPI.requestCreateWebLink(strFileId);
        m_oFmWebLinkFileAPI.setOnWebLinkResultListner(this);
    }

    @Override
    public boolean getAutoSyncOption() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean("KeyUseAutoInBoxSynchronize", true);
    }

    @Override
    public boolean getWifiOnlySyncOption() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean("KeyautoSynchronizeWifiOnly", false);
    }

    @Override
    public boolean isEnableDirectSaving() {
        return (!m_isShared || m_isMyFile) && !mServiceStorage.getServiceStorageType().equals(PoServiceStorageType.None) && !mPoDocInfoInterface.getFilePath().contains(FmFileDefine.EXTERNAL_FILEOPEN_TEMP_PATH);
    }

    @Override
    public boolean isShowSyncInfoPopup() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return !prefs.getBoolean("KeyisShowSyncInfoPopup", false);
    }

    @Override
    public void recordShownSyncInfoPopup() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putBoolean("KeyisShowSyncInfoPopup", true);
        prefEditor.commit();
    }

    @Override
    public boolean isShowPoFormatInfoPopup() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return !prefs.getBoolean("KeyisShowPoFormatPopup", false);
    }

    @Override
    public void recordShownPoFormatInfoPopup() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putBoolean("KeyisShowPoFormatPopup", true);
        prefEditor.commit();
    }

    @Override
    public boolean compareDocToPoLink() {
        boolean isChanged = false;

        if ( isPoLinkSyncFile() && !mPoDocInfoInterface.isDocModified() ) {
            PoLinkDBManager poManager = PoLinkDBManager.getInstance( mContext );
            FmFileItem fileitem = poManager.getPoDriveFile( m_strFileId );
            if( fileitem != null && ( fileitem.m_nSize == mPoDocInfoInterface.getDocSize() ) ) {
                isChanged = true;
            }
        }

        return isChanged;
    }

    @Override
    public FmFileItem getFileItemById(String fileId) {
        return PoLinkDriveUtil.getPoLFileItemByFileId(mContext, fileId);
    }

    @Override
    public void requestReadPosition(String fileId) {
        if( fileId != null && ! fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0 ) {
            mPoDriveAPI.setOnReadPositionResultListener(this);
            mPoDriveAPI.requestReadPosition(fileId);
        }
    }

    @Override
    public void requestShareCreateTime(String fileId) {
        if(fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0) {
            //send request to cowork api
            PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
            reqData.addParam("fileId", fileId);

            PoLinkCoworkManager.getInstance().addCallback(this);
            PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
        }
    }

    @Override
    public void setReadPosition(String fileId, int position) {
        if(!TextUtils.isEmpty(fileId) && PoLinkConvertUtils.convertStringToLong(fileId) != 0) {
            PoLinkDriveUtil.setReadPosition(mContext, fileId, position);
        }
    }

    @Override
    public int setStarredTime(long starredTime) {
        int returnValue = 1;
        String fileId = getFileId();

        if (!TextUtils.isEmpty(fileId)) {
            FmFileItem file = new FmFileItem();
            file.m_strFileId = getFileId();
            file.starredTime = starredTime;

            // Checking file is a shared file or my file.
            file.isMyFile = isMyFile();
            file.shared = isShared();

            returnValue = PoLinkDriveUtil.setStarredTime(mContext, file);
        }

        return returnValue;
    }

    @Override
    public void requestDocErrorReport(PoRequestDocErrorData docErrorData) {
        if(docErrorData.isDocumentUpload()) {
            showTranferProgressDialog(mContext.getString(com.privenex.office.link.R.string.doc_error_reporting), FmFileUtil.getFileName(mPoDocInfoInterface.getFilePath()), mPoDocInfoInterface.getDocSize());
        } else {
            showProgressDialog(mContext.getString(com.privenex.office.link.R.string.doc_error_reporting), FmFileUtil.getFileName(mPoDocInfoInterface.getFilePath()));
        }
        PoLinkHttpInterface.getInstance().setOnDocErrorReportResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpReportDocError(docErrorData, m_oPoServiceProgressHandler);
    }

    @Override
    public void setDocSettingData(String strFileId, DocSettingData docSettingData) {
        if(! TextUtils.isEmpty(strFileId) && docSettingData != null && PoLinkConvertUtils.convertStringToLong(strFileId) != 0) {
            mPoDriveAPI.setDocSettingData(strFileId, docSettingData);
        }
    }

    @Override
    public DocSettingData getDocSettingData( String strFileId) {
        return mPoDriveAPI.getDocSettingData(strFileId);
    }

    @Override
    public FmFileItem getSameMD5FileInPath(FmFileItem checkFileItem, String path) {
        return mPoDriveAPI.getSameMD5FileInPath(checkFileItem, path);
    }

    @Override
    public void setLastAccessTime(FmFileItem fileItem, FmOperationMode operationMode) {
        // local files carry their md5 hash
        if (operationMode == FmOperationMode.LocalStorage)
            fileItem.md5 = PoEncoder.fileToMD5Hash(fileItem.getAbsolutePath());
        // Every mode then records the access through the drive utility; only the local mode adds
        // the hash first.
        PoLinkDriveUtil.setLastAccessTime(mContext, fileItem, operationMode);
    }

    @Override
    public boolean isOrangeDMFI() {
        return PoLinkUserInfo.getInstance().isOrangeProUser();
    }

    @Override
    public void excuteFileItem(FmFileItem fileItem) {
        int nRet = PoLinkDriveUtil.excuteFileItem(mContext, fileItem);

        if(nRet == 13) {
            FmFileOperatorStatus.setHandler(m_oPoServiceProgressHandler);
            showTranferProgressDialog(mContext.getString(com.privenex.office.link.R.string.doc_error_reporting), fileItem.getFileName(), fileItem.getSize());
        }
    }

    // PoServiceInterface
    @Override
    public void setOnServiceResultListener(PoServiceProgressHandler.OnServiceResultListener a_oOnServiceResultListener) {
        m_oOnServiceResultListener = a_oOnServiceResultListener;
    }

    @Override
    public void onServiceResult(int a_nResult, Object ... oArgs) {
        switch (a_nResult) {
            case 18:
            case 120:
                // Progress results expect two arguments, a file id and a progress value. Only
                // values above 0 move the bar, and nothing happens when no transfer dialog exists.
                if(m_oTranferProgress != null ) {
                    String strFileId = (String)oArgs[0];
                    int nProgress = (Integer)oArgs[1];
                    if( nProgress > 0 ) {
                        m_oTranferProgress.setPrgress( nProgress );
                    }
                }
                break;
            case 30:
            case FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_OK:
            case FmFileDefine.FileOperation.CLOUD_UPDATE_FILE_OK:
                // Success codes clear the failure flag and close the transfer dialog;
                // dismissAllowingStateLoss lets this run even after the activity has saved its
                // state.
                mIsForeGroundUploadFail = false;

                if(m_oTranferProgress != null) {
                    m_oTranferProgress.dismissAllowingStateLoss();
                }
                break;
            case FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_FAIL:
                // CLOUD_UPLOAD_FILE_FAIL marks a failed upload, which IsCloudUploadFail reports.
                mIsForeGroundUploadFail = true;

                if(m_oTranferProgress != null) {
                    m_oTranferProgress.dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }

        if(m_oOnServiceResultListener != null)
            m_oOnServiceResultListener.onServiceResult(a_nResult, oArgs);
    }

    // FmWebLinkFileAPI
    @Override
    public void OnWebLinkResult(int resultCode, List<String> WebLinkUrl) {
        // Only success (0) is forwarded, as CREATE_WEBLINK.
        if(m_oOnServiceResultListener != null && resultCode == 0) {
            m_oOnServiceResultListener.onServiceResult(FmFileDefine.FileOperation.CREATE_WEBLINK, (Object)WebLinkUrl);
        }
    }

    @Override
    public void OnOneTimeLinkResult(int resultCode, String WebLinkUrl) {

    }

    // PoDriveSyncAPI.OnReadPositionResultListener
    @Override
    public void OnReadPosition(String fileId, int nReadPosition) {
        // The file id is not forwarded, only the position.
        if( m_oOnServiceResultListener != null ) {
            m_oOnServiceResultListener.onServiceResult(FmFileDefine.FileOperation.READ_POSITION, nReadPosition);
        }
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {}

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if(resData.getResult().resultCode == 0) {
            if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
                PoResultCoworkGet result = resData.getCoworkGet();

                if( m_oOnServiceResultListener != null && result != null && result.work != null)
                    m_oOnServiceResultListener.onServiceResult(FmFileDefine.FileOperation.COWORK_GET, result.work.createTime);
            }
        }
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
    }

    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {
    }

    @Override
    public void OnDocErrorReportResult(final boolean bResult, final int nCurrentTask) {
        if (!mContext.isFinishing()) {
            if(m_oTranferProgress != null) {
                m_oTranferProgress.dismiss();
            }

            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if(m_oOnServiceResultListener != null)
                m_oOnServiceResultListener.onServiceResult(FmFileDefine.FileOperation.DOC_ERROR_REPORT, bResult, nCurrentTask);
        }
    }

    @Override
    public void requestGetTeamProperties(int cmdType) {
        mTeamPropertiesCmdType = cmdType;
        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamGetProperties();
    }

    @Override
    public void OnHttpTeamPlanTeamInfo(PoResultTeamPlanData aResultData) {

    }

    @Override
    public void OnHttpTeamPlanMyAuthInfo(PoResultTeamPlanData aResultData) {

    }

    @Override
    public void OnHttpTeamPlanFileShareLevel(PoResultTeamPlanData aResultData) {

    }

    @Override
    public void OnHttpTeamSSOConnectionID(String aschemaID) {

    }

    @Override
    public void OnHttpTeamPlanExternalInfo(PoResultTeamPlanData aResultData) {

    }

    @Override
    public void OnHttpTeamProperties(PoResultTeamPlanData aResultData) {
        PreferencesUtil.setAppPreferencesBool(mContext, "TEAM_PROPERTIES", "PREF_KEY_EXTERNAL_SHARE_PERMISSION", aResultData.teamProperties.externalShared);
        PreferencesUtil.setAppPreferencesBool(mContext, "TEAM_PROPERTIES", "PREF_KEY_EXTERNAL_FILE_PERMISSION", aResultData.teamProperties.externalFilePermission);
        mPoDocInfoInterface.OnTeamPropertiesResult(aResultData.teamProperties.externalFilePermission, aResultData.teamProperties.externalShared, mTeamPropertiesCmdType);
    }

    @Override
    public void OnHttpFail(PoHttpRequestData aRequestData, int nResult) {
        mPoDocInfoInterface.OnTeamPropertiesResult(getCacheExternalFilePermission(), getCacheExternalSharePermission(), mTeamPropertiesCmdType);
    }

    @Override
    public boolean getCacheExternalFilePermission(){
        return PreferencesUtil.getAppPreferencesBool(mContext, "TEAM_PROPERTIES", "PREF_KEY_EXTERNAL_FILE_PERMISSION", false);
    }

    @Override
    public boolean getCacheExternalSharePermission(){
        return PreferencesUtil.getAppPreferencesBool(mContext, "TEAM_PROPERTIES", "PREF_KEY_EXTERNAL_SHARE_PERMISSION", false);
    }

    // PoDriveSyncAPI.OnUploadStatusChangeListener
    @Override
    public void onUploadStatusChanged(FmUploadStatusData uploadStatusData) {
        if(mUploadStatusListener != null)
            mUploadStatusListener.onUploadStatusChanged(uploadStatusData);

        if(uploadStatusData.isVMemoVoiceUpload()) {
            switch (uploadStatusData.getStatus()) {
                default:
                    break;
            }
        } else {
            switch (uploadStatusData.getStatus()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void setUploadStatusListener(FmFileOperator.OnUploadStatusListener statusListener) {
        mUploadStatusListener = statusListener;
    }

    @Override
    public void requestVMemoTextUpdate(String strSaveFilePath) {
        if(strSaveFilePath.equals(mPoDocInfoInterface.getFilePath())) {
            File oDocFile = new File(strSaveFilePath);
            if(oDocFile.exists()) {
                FmFileItem vMemoFileItem = PoLinkDBManager.getInstance(mContext).getPoDriveFile( m_strFileId );
                vMemoFileItem.lastAccessTime = System.currentTimeMillis();
                vMemoFileItem.inflowRoute = PoDataMiningEnum.PoInflowRoute.NONE;

                PoLinkDriveUtil.poLinkFileupdate( mContext, vMemoFileItem, vMemoFileItem.getPath(), m_oPoServiceProgressHandler );
            }
        }
    }
}
