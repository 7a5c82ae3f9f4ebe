/*
 * Turns the file manager's generic operations (new folder, rename, delete, copy, move, update,
 * upload, download) into drive sync requests, and turns the server's replies back into local state
 * and listener callbacks. Most write operations build sync events with the event generator, queue
 * them in the sync manager through restoreSyncEvent, and may then start sync(). Replies arrive
 * through the HTTP interface callbacks (OnDriveResult, OnDriveSyncResult, OnDriveFileListResult,
 * OnDriveDownloadResult, OnHttpFail). These update the sync manager, the stored revision and the
 * usage figures, then notify registered listeners. The drive id and last revision are static, so
 * all instances share them, and they are mirrored in app preferences; the revision only moves
 * upward through setDriveLastRevision. Request methods register this object with the
 * PoLinkHttpInterface singleton before sending, and inserting upload events happens under the
 * class-level lock.
 */
package com.privenex.filemanager.driveapi.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.service.DocSettingData;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.privenex.filemanager.driveapi.sync.asynctask.PoSyncDriveAsyncTask;
import com.privenex.filemanager.driveapi.sync.asynctask.insertFileListRunnable;
import com.privenex.filemanager.driveapi.sync.asynctask.onUploadResultRunnable;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkDriveEventGenerator;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkSyncManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.filemanager.operator.FmOperationUploadStatus;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.polink.pref.POCloudPreferencesUtil;
import com.privenex.filemanager.webstorage.thread.PropertyThread;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveListData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveRestoreRevisionData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSyncData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileAuthorityResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultPartialUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRestoreRevision;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Plays several roles at once: the file-operation API for callers, the result listener for the
 * HTTP singleton, the folder, upload and voice-memo status listener for its own sync manager, and
 * an Observer whose notifications turn into onUpdate calls.
 */
public class PoDriveSyncAPI implements IFmFileOperationAPI, IPoDriveSyncAPI, PoLinkSyncManager.OnFolderStatusListener, PoLinkSyncManager.OnUploadStatusListener, PoLinkSyncManager.OnVMemoUploadStatusListener, PoLinkHttpInterface.OnHttpDriveDownloadResultListener, PoLinkHttpInterface.OnHttpDriveResultListener, Observer {

    private static final String TAG = PoSyncLogUtils.makeLogTag(PoDriveSyncAPI.class);
    /**
     * The sync engine that every operation delegates to; the constructor hands it this object, so
     * callbacks such as OnUploadSuccess and OnFolderCreated come back to this instance.
     */
    private final PoLinkSyncManager mPoLinkSyncManager;
    private final PoLinkDriveEventGenerator mEventGenerator;
    /**
     * A plain, unsynchronized list. Each notification loop in this class iterates over a fresh
     * copy, so a listener that adds or removes itself during a callback cannot cause a
     * ConcurrentModificationException in the loop.
     */
    private final ArrayList<FmOperationAPIFactory.IOperationEventListener> mEventListeners = new ArrayList<FmOperationAPIFactory.IOperationEventListener>();

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this object; the storage, conflict and success callbacks post their listener work there.
     */
    private Handler mUIHandler = new Handler();
    /**
     * Passed to the download calls and to the sync manager's upload path, which feed it the
     * progress messages handled in initProgressHandler.
     */
    private Handler mProgressHandler;

    private Context m_oContext;
    /**
     * Shared by all instances; -1 means no revision is known. Each constructor call reloads it
     * from preferences, only setDriveLastRevision raises it, and clearDriveLastRevision resets it.
     */
    private static int m_DriveLastRevision;
    /**
     * Null until a file listing whose first entry is the drive root has been handled, or after
     * clearDriveId; copied into each sync request by getReqeustDriveSyncObject.
     */
    private static String m_DriveId;

    /**
     * Each of these listener fields holds a single listener; calling a setter replaces the
     * previous one, and a null field means the matching callbacks are skipped.
     */
    private OnReadPositionResultListener mReadPositionListener;
    private OnDriveFileVersionResultListener mFileVersionListener;
    private OnUploadStatusChangeListener mOnPoDriveUploadStatusListener;
    private OnDriveFileAuthorityListener mFileAuthorityListener;

    /**
     * Called only when a read-position request succeeds (result code 0) and a listener is set;
     * failed requests produce no callback.
     */
    public interface OnReadPositionResultListener {
        void OnReadPosition(String fileId, int recentReadPos);
    }

    /**
     * Receives both history listings and downloads. On a failed download the path argument is
     * null, and on a failed history request the data argument is null and the flag is false.
     */
    public interface OnDriveFileVersionResultListener {
        void OnDriveFileHistoryResult(PoDriveResultFileHistoryData oDriveResultData, boolean bSuccess);
        void OnDriveFileHistoryDownloadResult(String path, final PoDriveResultDownloadData data);
    }

    public interface OnUploadStatusChangeListener {
        void onUploadStatusChanged(FmUploadStatusData uploadData);
    }

    public interface OnDriveFileAuthorityListener {
        void OnDriveFileAuthorityResult(PoDriveFileAuthorityResultData data, boolean bSuccess);
    }

    /**
     * The order of the steps matters: the progress handler must exist before the sync manager
     * receives it, and the event generator is built last because it needs the sync manager. The
     * static revision and drive id are reloaded from preferences every time an instance is built.
     */
    public PoDriveSyncAPI(Context aContext) {
        this.m_oContext = aContext;
        if(this.m_oContext == null) {
            this.m_oContext = CommonContext.getApplicationContext();
        }

        initProgressHandler();
        // The -1 default, used when nothing is stored, is the same "unknown" value that
        // checkFullSync tests before it allows a full re-sync.
        m_DriveLastRevision = POCloudPreferencesUtil.getAppPreferencesInt(m_oContext, "PO_LINK_LAST_REVISION", -1);
        m_DriveId = POCloudPreferencesUtil.getAppPreferencesString(m_oContext, "PO_LINK_DRIVE_ID");

        mPoLinkSyncManager = new PoLinkSyncManager(m_oContext, this, this);
        mPoLinkSyncManager.setOnFolderStatusListener(this);
        mPoLinkSyncManager.setOnUploadStatusListener(this);
        mPoLinkSyncManager.setUploadProgressHandler(mProgressHandler);

        mEventGenerator = new PoLinkDriveEventGenerator(m_oContext, mPoLinkSyncManager);
    };

    /**
     * Both message kinds put the progress value in arg1. Only download messages carry the file
     * path in obj; for uploads the item is looked up from the sync manager's current upload event
     * instead. Any other message code is ignored.
     */
    private void initProgressHandler() {

        mProgressHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    // download progress
                    case 18: {
                        int dataValue = msg.arg1;
                        String filePath = (String) msg.obj;

                        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);

                        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                            listener.onDownloadProgress(getOperationAPIType(), filePath, dataValue);
                        }
                        break;
                    }

                    // upload progress
                    case 120: {

                        int dataValue = msg.arg1;

                        // If no upload is current when the message is handled, the progress value
                        // is dropped and no status listener is called.
                        PoLinkReservedSyncItem reservedSyncEvent = mPoLinkSyncManager.getCurrentUploadEvent();
                        if(reservedSyncEvent != null) {
                            FmUploadStatusData uploadData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_PROGRESS);
                            uploadData.setProgressSize(dataValue);
                            uploadData.setUploadItem(reservedSyncEvent.eventTargetFile);
                            uploadData.setDirectUpload(reservedSyncEvent.isDirectUpload());

                            if(mOnPoDriveUploadStatusListener != null) {
                                mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Returns null before any root listing has been stored and after clearDriveId; callers that
     * build requests receive that null as the drive id.
     */
    public static String getDriveId() {
        return m_DriveId;
    }

    /**
     * Clears both the memory copy and the stored preference; clearing only the field would let the
     * next constructor load the old id back.
     */
    public static void clearDriveId(Context context) {
        m_DriveId = null;
        POCloudPreferencesUtil.removePreferences(context, "PO_LINK_DRIVE_ID");
    }

    public static int getDriveLastRevision() {
        return m_DriveLastRevision;
    }

    /**
     * After the reset to -1, setDriveLastRevision accepts any revision of 0 or more, and
     * checkFullSync stays idle until a revision is stored again.
     */
    public static void clearDriveLastRevision(Context context) {
        m_DriveLastRevision = -1;
        POCloudPreferencesUtil.removePreferences(context, "PO_LINK_LAST_REVISION");
    }

    /**
     * Asynchronous: it returns true once the request is issued, and the listing arrives later in
     * OnDriveFileListResult, where it is inserted into the local database.
     */
    @Override
    public boolean getFileList(String a_strfileId, boolean a_bRecrusive) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoRequestDriveListData oData = new PoRequestDriveListData();
        oData.fileType = PoHttpEnum.FileType.ALL;
        oData.fileStatus = PoHttpEnum.FileStatus.ALL;
        oData.recursive = a_bRecrusive;
        oData.parentId = a_strfileId;
        PoLinkHttpInterface.getInstance().IHttpDriveFileList(oData);
        return true;
    }

    /**
     * When the network is off, the HTTP layer reports it is under management, or sync is locked,
     * nothing is sent; listeners still get onUpdate so views redraw from local data, and the
     * method returns false. Otherwise the result of the sync manager's sync() is returned.
     */
    @Override
    public boolean refresh() {

        boolean bResult = false;

        if(DeviceUtil.isNetworkEnable(m_oContext) == false || PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == true || isDriveSyncLock() == true) {
            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onUpdate(getOperationAPIType());
            }
        } else {
            PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
            bResult = mPoLinkSyncManager.sync();
        }

        return bResult;
    }

    /**
     * The parent item is cloned before its m_strName is overwritten with the new folder name, so
     * the generator receives the renamed item first and the unchanged copy second; the caller's
     * item keeps the new name after the call. It returns 0 when the event was queued and 3
     * otherwise.
     */
    @Override
    public int makeNewFolder(FmFileItem a_oNewFolderParentPathItem, String a_strNewFolderPath, boolean immediateSync) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);

        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();
        FmFileItem newFolder = a_oNewFolderParentPathItem.clone();
        a_oNewFolderParentPathItem.m_strName = a_strNewFolderPath;
        // The folder's temporary id is taken and stored under the lock that uploads take theirs
        // under (insertUploadEventRunnable), so that a folder made during an upload gets an id of
        // its own.
        synchronized (PoDriveSyncAPI.class) {
            PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.DIRADD, a_oNewFolderParentPathItem , newFolder);
            oDriveSyncData.eventList.add(syncEvent);

            ArrayList<FmFileItem> oFileList = new ArrayList<FmFileItem>();
            oFileList.add(a_oNewFolderParentPathItem);
            return processSyncEvent(oDriveSyncData, oFileList, immediateSync);
        }
    }

    /**
     * Folders keep the full new string as their name, while file names pass through
     * FmFileUtil.getFilenameWithoutExt first. The event is queued and, if the device is online and
     * the HTTP layer is not under management, sync starts at once.
     */
    @Override
    public int rename(FmFileItem aOriginPathItem, String a_strNewPathName) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();
        FmFileItem renameItem = aOriginPathItem.clone();
        renameItem.m_strName = renameItem.m_bIsFolder ? a_strNewPathName : FmFileUtil.getFilenameWithoutExt(a_strNewPathName);
        PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.RENAME, aOriginPathItem , renameItem);
        oDriveSyncData.eventList.add(syncEvent);
        ArrayList<FmFileItem> oRenameList = new ArrayList<FmFileItem>();
        oRenameList.add(aOriginPathItem);
        return processSyncEvent(oDriveSyncData, oRenameList, true);
    }

    /**
     * Unsynchronized items are first removed locally, and listeners are refreshed once for each
     * such item. An unsynchronized item whose id parses to a negative number then gets no server
     * event; one with an id of 0 or more still falls through to a DELETE event. Long.valueOf
     * throws NumberFormatException if the id is not numeric.
     */
    @Override
    public int delete(List<FmFileItem> listDeletePath) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();

        for(FmFileItem oFileItem : listDeletePath) {
            if(oFileItem.isSynchronized == false) {
                mPoLinkSyncManager.deleteUnSychronizeFile(oFileItem);

                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onUpdate(getOperationAPIType());
                }

                if(Long.valueOf(oFileItem.m_strFileId) < 0)
                    continue;
            }

            PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.DELETE, oFileItem, null);
            oDriveSyncData.eventList.add(syncEvent);

            // Recording the id in the sync manager's delete list happens alongside queuing the
            // event; each item that gets an event is recorded.
            mPoLinkSyncManager.addDeleteList(oFileItem.m_strFileId);
        }

        // The whole input list is passed on, including the items skipped above, because
        // restoreSyncEvent receives the target items separately from the event list.
        return processSyncEvent(oDriveSyncData, listDeletePath, true);
    }

    /**
     * Returns false without any request for an item that has never been synchronized. Otherwise it
     * returns true as soon as the request is issued; the file itself arrives later through
     * OnDriveDownloadResult or OnHttpFail.
     */
    @Override
    public boolean download(FmFileItem aSrcPathItem, String a_strDownPath) {

        boolean bResult = false;

        if (aSrcPathItem.isUnSyncFileItem() == true) {
            bResult = false;
        } else {

            PoLinkHttpInterface.getInstance().setOnDriveDownloadResultListener(this);

            // Chooses between two download calls. With a file revision above 0 the V2 call is made
            // with that file revision; with lastFileRevision 0 the older call is made with
            // lastRevision instead.
            if (aSrcPathItem.lastFileRevision > 0) {
                PoLinkHttpInterface.getInstance().IHttpDriveFileDownLoadV2(aSrcPathItem.m_strFileId, aSrcPathItem.lastFileRevision, a_strDownPath, mProgressHandler);
            }else {
                PoLinkHttpInterface.getInstance().IHttpDriveFileDownLoad(aSrcPathItem.m_strFileId, aSrcPathItem.lastRevision, a_strDownPath, mProgressHandler);
            }

            bResult = true;
        }

        return bResult;
    }

    /**
     * Unlike the item-based overload, this one skips the unsynchronized check and sends the
     * request for whatever id and revision it is given.
     */
    @Override
    public boolean download(String fileId, int fileRevision, String downloadTargetPath) {

        PoLinkHttpInterface.getInstance().setOnDriveDownloadResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileDownLoad(fileId, fileRevision, downloadTargetPath, mProgressHandler);

        return true;
    }

    /**
     * Returns false and does nothing when targetFile is null. Otherwise it returns true once the
     * background task has been started, before any event is queued.
     */
    @Override
    public boolean upload(FmFileItem targetFile, final List<FmFileItem> uploadList) {
        boolean bResult = false;

        // 자동 복원파일 업로드 요청시, 파일만 따로 임시 경로로 복사한 후 업로드 처리
        if(targetFile != null) {
            for(FmFileItem uploadFile : uploadList) {
                if( uploadFile.getAbsolutePath().contains(FmFileDefine.AUTO_RESTORE_PATH) ) {
                    PoLinkFileUtil.storePoLinkCacheFile(".save_temp", uploadFile.getAbsolutePath(), uploadFile.getFullFileName(), true);
                    // The caller's item is changed in place, so insertUploadEvent and everything
                    // after it read the temporary copy rather than the auto-restore file.
                    uploadFile.m_strPath = FmFileUtil.getPathWithSlash(PoLinkFileUtil.makePoLinkTempPath(".save_temp", uploadFile.getFullFileName()));
                }
            }

            Runnable runnable = new insertUploadEventRunnable(targetFile,uploadList);
            // Event insertion, including cache copying and MD5 hashing, runs in the task's
            // background work. onPostExecute runs afterwards on the main thread, refreshing usage
            // from the cached user data and then sending each listener onResult followed by
            // onUpdate.
            new PoSyncDriveAsyncTask( runnable) {

                @Override
                protected void onPostExecute(Boolean aResult) {

                    PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
                    updateDriveUsage(userData.driveUsage, userData.scannerUsage, userData.userCapacity, userData.trashcanUsage, userData.teamUsage);

                    ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                    for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                        listener.onResult(getOperationAPIType(), 1, 2097172, 0);
                        listener.onUpdate(getOperationAPIType());
                    }
                }
            }.execute();

            bResult = true;
        }

        return bResult;
    }

    /**
     * Unlike upload, this inserts the events synchronously on the caller's thread and marks them
     * as conflict uploads. It takes the same class lock as the background insertion and sends
     * listeners only onUpdate, with no onResult.
     */
    @Override
    public boolean uploadByConflict(FmFileItem targetFile, List<FmFileItem> uploadList) {

        boolean bResult = false;

        if(targetFile == null) {
            bResult = false;
        } else {
            synchronized (PoDriveSyncAPI.class) {
                insertUploadEvent(targetFile, uploadList, true);
            }

            PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
            updateDriveUsage(userData.driveUsage, userData.scannerUsage, userData.userCapacity, userData.trashcanUsage, userData.teamUsage);

            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onUpdate(getOperationAPIType());
            }

            bResult = true;
        }

        return bResult;
    }


    /**
     * For each file an UPDATE event is built, its MD5 is recomputed from disk, and it is recorded
     * as unsynchronized. The events are only queued here: unlike processSyncEvent, no sync() is
     * started. Returns false only when targetFile is null.
     */
    @Override
    public boolean update(FmFileItem targetFile, List<FmFileItem> updateFileList) {

        boolean bResult = false;

        if(targetFile == null) {
            bResult = false;
        } else {
            PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);

            PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();

            for(FmFileItem oFileItem : updateFileList) {
                PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.UPDATE, oFileItem, targetFile);
                oDriveSyncData.eventList.add(syncEvent);

                // Hashing reads the whole file, so the time it takes is logged next to the hash.
                long beforeTime = System.currentTimeMillis();
                oFileItem.md5 = PoEncoder.fileToMD5Hash(oFileItem.getAbsolutePath());
                PoSyncLogUtils.LOGD(TAG, "update md5  - " + oFileItem.md5 + " time - " + (System.currentTimeMillis() - beforeTime));

                mPoLinkSyncManager.insertUnSychronizeFile(oFileItem);

                // 104857600 bytes is 100 × 1024 × 1024. A single file above that size clears the
                // flag reported by isAllowUploadBigSize and files an error report naming the file
                // id and path.
                if(oFileItem.m_nSize > 104857600L) {
                    mPoLinkSyncManager.setIsAllowUploadBigSize(false);

                    SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_BIG_SIZE_UPLOAD_PAUSE, null);
                    syncData.reason = "file id : " + oFileItem.m_strFileId + " file name : " + oFileItem.getAbsolutePath();
                    SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
                }
            }
            // Each queued event is checked against uploads already known to the sync manager; the
            // first duplicate found cancels the running HTTP upload.
            cancelDuplicationUploadFile(oDriveSyncData.eventList);

            PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
            updateDriveUsage(userData.driveUsage, userData.scannerUsage, userData.userCapacity, userData.trashcanUsage, userData.teamUsage);

            mPoLinkSyncManager.restoreSyncEvent(oDriveSyncData, updateFileList);

            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onUpdate(getOperationAPIType());
            }

            bResult = true;
        }

        return bResult;
    }

    /**
     * Each copy becomes a FILECOPY event plus a local placeholder cloned from the source. The
     * placeholder takes the parent, path and temporary id chosen by the generator, with access and
     * starred times cleared and file revision 1, so it can be shown before the server confirms the
     * copy.
     */
    @Override
    public int copy(FmFileItem targetFile, ArrayList<FmFileItem> copyFileList) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();

        for(FmFileItem oFileItem : copyFileList) {
            PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.FILECOPY, oFileItem, targetFile);
            oDriveSyncData.eventList.add(syncEvent);

            FmFileItem oUnSychronizeFile = oFileItem.clone();
            oUnSychronizeFile.m_strParentFileId = syncEvent.parentId;
            oUnSychronizeFile.m_strPath = syncEvent.path;
            oUnSychronizeFile.m_strFileId = syncEvent.unSyncFileId;
            oUnSychronizeFile.lastAccessTime = 0l;
            oUnSychronizeFile.starredTime = 0l;
            oUnSychronizeFile.shouldSyncStarredTime = false;
            oUnSychronizeFile.lastFileRevision = 1;
            mPoLinkSyncManager.insertUnSychronizeFile(oUnSychronizeFile);

            // If the source is cached, that cache file is registered again under the placeholder's
            // id at revision 1, with the same path given as both source and target.
            PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(oFileItem);
            if(cacheFileInfo.isFileCached()) {
                PoLinkFileUtil.storePoLinkFileCacheByAsyncTask(oUnSychronizeFile.m_strFileId, 1, cacheFileInfo.getAbsoluteCachePath(), cacheFileInfo.getAbsoluteCachePath());
            }
        }

        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
        updateDriveUsage(userData.driveUsage, userData.scannerUsage, userData.userCapacity, userData.trashcanUsage, userData.teamUsage);

        return processSyncEvent(oDriveSyncData, copyFileList, true);
    }

    /**
     * An event is generated for each item, but it is added only when the item's parent differs
     * from the destination, so moving a file into the folder it already sits in sends nothing.
     * Folders use DIRMOVE and files use FILEMOVE.
     */
    @Override
    public int move(FmFileItem a_oNewFolderParentPathItem, ArrayList<FmFileItem> moveFileList) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();

        for(FmFileItem oFileItem : moveFileList) {
            PoDriveSyncEvent syncEvent = mEventGenerator.generate(oFileItem.m_bIsFolder ? PoHttpEnum.FileEventType.DIRMOVE : PoHttpEnum.FileEventType.FILEMOVE, oFileItem, a_oNewFolderParentPathItem);
            if(oFileItem.m_strParentFileId.equals(a_oNewFolderParentPathItem.m_strFileId) == false)
                oDriveSyncData.eventList.add(syncEvent);
        }
        return processSyncEvent(oDriveSyncData, moveFileList, true);
    }

    /**
     * The reply is handled in the FILEINFO case of OnDriveResult, which updates the local record
     * and refreshes listeners only on success.
     */
    @Override
    public void getFileInfo(String fileId) {
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileInfo(fileId);
    }

    /**
     * Synchronous: the counts and sizes come from local data, and the listener's setData runs
     * before this method returns true.
     */
    @Override
    public boolean getProperty(ArrayList<FmFileItem> a_listFileItem, PropertyThread.OnPropertyDataListener a_oListener) {

        PoLinkFileProperty oFileProperty = new PoLinkFileProperty();
        mPoLinkSyncManager.getProperty(a_listFileItem, oFileProperty);
        a_oListener.setData(oFileProperty.foldercount, oFileProperty.filecount, oFileProperty.totalsize);
        return true;
    }

    @Override
    public boolean getTotalFileProperty(PoLinkFileProperty property) {

        mPoLinkSyncManager.getTotalFileProperty(property);
        return true;
    }

    @Override
    public int getSynchronizeFileCount() {
        return mPoLinkSyncManager.getSynchronizeFileCount();
    }

    @Override
    public void setDriveSyncLock(boolean driveSyncLock) {
        mPoLinkSyncManager.setDriveSyncLock(driveSyncLock);
    }

    @Override
    public boolean isDriveSyncLock() {
        return mPoLinkSyncManager.isDriveSyncLock();
    }

    /**
     * The status is pushed to the upload status listener rather than returned. The remaining count
     * is queried only when some upload status is set, so with UPLOAD_STATUS_NONE the count is 0.
     * The return value is 3 whatever the status is.
     */
    @Override
    public int getUploadStatus() {

        FmOperationUploadStatus status = mPoLinkSyncManager.getUploadStatus();

        int nUploadFileRenamCount = 0;
        if(status != FmOperationUploadStatus.UPLOAD_STATUS_NONE) {
            nUploadFileRenamCount = mPoLinkSyncManager.getUploadFileRemindCount();
        }

        FmUploadStatusData uploadData = new FmUploadStatusData(status);
        uploadData.setCount(nUploadFileRenamCount);

        if(mOnPoDriveUploadStatusListener != null) {
            mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
        }

        return 3;
    }

    @Override
    public FmFileItem getCurrentUploadItem() {

        PoLinkReservedSyncItem reservedEvent = mPoLinkSyncManager.getCurrentUploadEvent();
        return reservedEvent != null ? reservedEvent.eventTargetFile : null;
    }

    @Override
    public void cancel() {
        PoLinkHttpInterface.getInstance().IHttpCancel();
    }

    @Override
    public void uploadCancel() {
        PoLinkHttpInterface.getInstance().IHttpUploadCancel();
    }

    /**
     * Queued direct uploads are cancelled in the sync manager first. The running HTTP upload is
     * then aborted only if the current upload is itself a direct upload; a running ordinary upload
     * continues.
     */
    @Override
    public void cancelDirectUploadEvent() {

        mPoLinkSyncManager.cancelDirectUploadEvent();

        PoLinkReservedSyncItem currentReservedItem = mPoLinkSyncManager.getCurrentUploadEvent();
        if(currentReservedItem != null && currentReservedItem.isDirectUpload()) {
            PoLinkHttpInterface.getInstance().IHttpUploadCancel();
        }
    }

    @Override
    public boolean isDirectUploadRemind() {
        return mPoLinkSyncManager.getDirectUploadRemindCount() > 0;
    }

    @Override
    public boolean isProcessingDirectUpload() {

        PoLinkReservedSyncItem reservedEvent = mPoLinkSyncManager.getCurrentUploadEvent();
        return reservedEvent != null && reservedEvent.isDirectUpload();
    }

    @Override
    public boolean isDriveFileLoaded() {
        return mPoLinkSyncManager.isLoadedPOLinkInDb();
    }

    @Override
    public void requestFileHistory(String aFileId) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileHistory(aFileId);
    }

    @Override
    public void requestFileRestoreRevision(String aFileId, int aFileRevision, int aClientKnownFileLastRevision) {

        PoRequestDriveRestoreRevisionData data = new PoRequestDriveRestoreRevisionData();
        data.fileId = aFileId;
        data.revision = aFileRevision;
        data.clientKnownFileLastRevision = aClientKnownFileLastRevision;

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileRestoreRevision(data);
    }

    @Override
    public void pauseDirectUploadEvent() {
        mPoLinkSyncManager.pauseDirectUpload();
    }

    @Override
    public void resumeDirectUploadEvent() {
        mPoLinkSyncManager.resumeDirectUpload();
    }

    @Override
    public boolean isPauseDirectUpload() {
        return mPoLinkSyncManager.isPauseDirectUpload();
    }

    /**
     * Hashes the local file once and compares the hash with the stored MD5 of each database entry
     * under destPath. Hidden entries and entries with an empty MD5 are skipped, and the first
     * match in database order is returned, or null when none matches.
     */
    @Override
    public FmFileItem getSameMD5FileInPath(FmFileItem checkFile, String destPath) {
        String localFileMD5 = PoEncoder.fileToMD5Hash(checkFile.getAbsolutePath());
        PoLinkDBManager dbManager = PoLinkDBManager.getInstance(m_oContext);
        ArrayList<FmFileItem> fileList = dbManager.getPoDriveFiles(destPath);
        for(FmFileItem file : fileList) {
            if(!file.hide) {
                if (!TextUtils.isEmpty(file.md5)) {
                    if (localFileMD5.equals(file.md5)) {
                        return file;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void setIsAllowUploadBigSize(boolean isAllowUploadBigSize) {
        mPoLinkSyncManager.setIsAllowUploadBigSize(isAllowUploadBigSize);
    }

    @Override
    public boolean isAllowUploadBigSize() {
        return mPoLinkSyncManager.isAllowUploadBigSize();
    }

    @Override
    public boolean hasUploadBigSizeFile() {
        return mPoLinkSyncManager.hasUploadBigSizeFile();
    }

    /**
     * A null id returns null without touching the database.
     */
    @Override
    public FmFileItem getFileItemWithFileId(String a_strFileId) {
        return (a_strFileId == null) ? null : PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(a_strFileId);
    }

    @Override
    public void requestReadPosition(String aFileId) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveReadPosition(aFileId);
    }

    @Override
    public void requestFileAuthority(String aFileId) {

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);

        PoLinkHttpInterface.getInstance().IHttpDriveFileAuthority(aFileId);
    }

    @Override
    public FmOperationApiType getOperationAPIType() {
        return FmOperationApiType.PoLink;
    }

    /**
     * There is no duplicate check: a listener added twice is called twice per event, and
     * removeEventListener removes only one of those entries.
     */
    @Override
    public void addEventListener(FmOperationAPIFactory.IOperationEventListener a_eventListener) {
        mEventListeners.add(a_eventListener);
    }

    @Override
    public void removeEventListener(FmOperationAPIFactory.IOperationEventListener a_eventListener) {
        mEventListeners.remove(a_eventListener);
    }

    public void setOnReadPositionResultListener(OnReadPositionResultListener a_OnReadPositionListener) {
        mReadPositionListener = a_OnReadPositionListener;
    }

    @Override
    public void setOnDriveFileVersionResultListener(OnDriveFileVersionResultListener a_oDriveFileVersionResultListener) {
        mFileVersionListener = a_oDriveFileVersionResultListener;
    }

    public void setOnUploadStatusChangeListener(OnUploadStatusChangeListener listener) {
        mOnPoDriveUploadStatusListener = listener;
    }

    /**
     * Registers the voice memo API with the sync manager along with this object, whose voice-memo
     * callbacks then report upload start and result.
     */
    public void setVMemoDriveAPI(PoVMemoDriveAPI poVMemoDriveAPI) {
        mPoLinkSyncManager.registerVMemoDriveAPI(poVMemoDriveAPI, this);
    }

    @Override
    public void setDocSettingData(String fileId, DocSettingData settingData) {
        PoLinkDBManager dbManager = PoLinkDBManager.getInstance(m_oContext);
        dbManager.insertDocSettingData(fileId, settingData);
    }

    @Override
    public DocSettingData getDocSettingData(String fileId) {
        PoLinkDBManager dbManager = PoLinkDBManager.getInstance(m_oContext);
        return dbManager.getDocSettingData(fileId);
    }

    public void setOnDriveFileAuthorityListener(OnDriveFileAuthorityListener a_OnDriveFileAuthorityListener) {
        mFileAuthorityListener = a_OnDriveFileAuthorityListener;
    }

    /**
     * Dispatches on the request's subcategory. Whatever the case, the result code, including 0, is
     * then passed to the response error handler at the end.
     */
    @Override
    public void OnDriveResult(PoDriveResultData oDriveResultData) {

        switch(oDriveResultData.requestData.subCategoryCode) {
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LAST_REVISION:{
                // Acts only when the server's revision is newer than the stored one. With stored
                // revision 40 and server revision 42, a loaded database just stores 42, while an
                // unloaded database is wiped and fully re-listed instead, and the revision is then
                // stored from that listing. A server revision of 40 or less is ignored.
                if(oDriveResultData.resultCode == 0 && oDriveResultData.lastRevision > m_DriveLastRevision) {
                    if(mPoLinkSyncManager.isLoadedPOLinkInDb() == false) {
                        requestIntialSync();
                    } else {
                        setDriveLastRevision(oDriveResultData.lastRevision);
                    }
                }
                break;
            }

            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD:
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FINALIZE_UPLOAD: {
                onDriveUpload(oDriveResultData);
                break;
            }

            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO: {

                if(oDriveResultData.resultCode == 0) {
                    FmFileItem oResultFileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oDriveResultData.file);
                    mPoLinkSyncManager.updateFileInfo(oResultFileItem);

                    ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                    for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                        listener.onUpdate(getOperationAPIType());
                    }
                }
                break;
            }

            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SWEEPHIDDENFILES: {

                if(oDriveResultData.resultCode == 0) {
                    setDriveLastRevision(oDriveResultData.lastRevision);
                }
                break;
            }
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_READPOSITION: {

                if(oDriveResultData.resultCode == 0 && mReadPositionListener != null) {

                    mReadPositionListener.OnReadPosition(oDriveResultData.fileId, oDriveResultData.readPosition);
                }
                break;
            }

            // This reply comes from the checksum request that OnHttpFail sends after an upload
            // failure; listeners are refreshed only when the sync manager reports that it handled
            // the checksum.
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM: {

                if(oDriveResultData.resultCode == 0) {
                    if(mPoLinkSyncManager.handleUploadFileCheckSum(oDriveResultData)) {
                        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                            listener.onUpdate(getOperationAPIType());
                        }
                    }
                }

                break;
            }

            default:
        }

        PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oDriveResultData.resultCode);
    }

    /**
     * On failure only the error handler runs, and listeners hear nothing. On success the list is
     * inserted by a task on the thread-pool executor, so it can run alongside tasks started with
     * execute(), such as upload insertions. Listeners, the drive id, the revision and usage are
     * updated only in onPostExecute.
     */
    @Override
    public void OnDriveFileListResult(final PoDriveResultFileListData oDriveResultData) {

        if(oDriveResultData.resultCode != 0) {

            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oDriveResultData.resultCode);
        } else {
            Runnable runnable = new insertFileListRunnable(mPoLinkSyncManager, oDriveResultData.list, oDriveResultData.directoryInfo, oDriveResultData.isDriveAll);

            new PoSyncDriveAsyncTask( runnable) {
                @Override
                protected void onPostExecute(Boolean aResult) {

                    ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                    for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                        listener.onInitState(getOperationAPIType());
                    }

                    // Only the first entry is examined, so the drive id is stored only when the
                    // server lists the root first; its id is also persisted and the recent list is
                    // synchronized.
                    if(oDriveResultData.list.size() > 0) {
                        FmFileItem oFileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oDriveResultData.list.get(0));
                        if(FmFileUtil.addPathDelemeter(oFileItem.getAbsolutePath()).equals("PATH://drive/")) {
                            m_DriveId = oFileItem.m_strFileId;
                            POCloudPreferencesUtil.setAppPreferencesString(m_oContext, "PO_LINK_DRIVE_ID", m_DriveId);
                            PoLinkDriveUtil.syncronizeRecent(m_oContext);
                        }
                    }

                    // The revision is raised only after the listing has been written locally, so a
                    // stored revision never runs ahead of the database contents.
                    setDriveLastRevision(oDriveResultData.revision);

                    updateDriveUsage(oDriveResultData.driveUsage, oDriveResultData.scannerUsage, oDriveResultData.userCapacity, oDriveResultData.trashcanUsage, oDriveResultData.teamUsage);
                    updateContentUsage(oDriveResultData.currentUsage, oDriveResultData.limitUsage, oDriveResultData.nextResetTIme, oDriveResultData.viewCount, oDriveResultData.daysLeft);

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * On success the server's MD5 is saved when both the id and the MD5 are non-empty, and
     * listeners receive the download path. On failure they receive a null path. In both cases the
     * error handler runs and a download report is filed with the current revision.
     */
    @Override
    public void OnDriveDownloadResult(PoDriveResultDownloadData resultdata) {

        if (resultdata.resultCode == 0) {

            if (!TextUtils.isEmpty(resultdata.fileId) && !TextUtils.isEmpty(resultdata.md5)) {
                mPoLinkSyncManager.updateFileMD5(resultdata.fileId, resultdata.md5);
            }

            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener =
                    new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onDownload(getOperationAPIType(), resultdata.downloadPath, resultdata);
            }

            if (mFileVersionListener != null) {
                mFileVersionListener.OnDriveFileHistoryDownloadResult(resultdata.downloadPath, resultdata);
            }
        } else {
            ArrayList<FmOperationAPIFactory.IOperationEventListener> a_arrayListener =
                    new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : a_arrayListener) {
                listener.onDownload(getOperationAPIType(), null, resultdata);
            }

            if (mFileVersionListener != null) {
                mFileVersionListener.OnDriveFileHistoryDownloadResult(null, resultdata);
            }
        }

        PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), resultdata.resultCode);

        SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(PoDriveSyncAPI.getDriveLastRevision(), resultdata.resultCode, null);
        syncData.reason = "downloadPath : " + resultdata.downloadPath;
        SyncErrorReportingManager.getInstance().onCallDownload(syncData);
    }

    @Override
    public void OnDriveSyncResult(PoDriveResultSyncData oDriveResultData) {

        if(oDriveResultData.resultCode == 0) {
            // The new revision is stored before anything else is applied, so requests built while
            // the events are being handled already carry it.
            setDriveLastRevision(oDriveResultData.revision);

            // 동기화 데이터 처리
            for(final PoDriveSyncEvent oSyncEvent : oDriveResultData.eventList) {
                // Changes coming from the server are applied before the results of the events this
                // client sent.
                mPoLinkSyncManager.handleSyncEvent(oSyncEvent);
            }

            // 요청한 Event 결과 처리
            for(PoDriveResultSyncData.EventHandleResultResponse oSyncResult : oDriveResultData.resultList) {
                mPoLinkSyncManager.handleSyncResultEvent(oSyncResult);
            }

            // drive 용량 처리
            if(updateDriveUsage(oDriveResultData.driveUsage, oDriveResultData.scannerUsage, oDriveResultData.userCapacity, oDriveResultData.trashcanUsage, oDriveResultData.teamUsage) == true) {
                PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), 203);
            }

            updateContentUsage(oDriveResultData.currentUsage, oDriveResultData.limitUsage, oDriveResultData.nextResetTIme, oDriveResultData.viewCount, oDriveResultData.daysLeft);

            // The sent events are cleared here on success; for result codes 226 and 218 they are
            // cleared in their own branches, and for other failing codes they are kept.
            mPoLinkSyncManager.clearSyncEvent();

            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onResult(getOperationAPIType(), 1, 2097173, 0);
            }

            // 추가된 공유 폴더가 있는 경우는 연속적으로 동기화를 다시 시작한다.
            if (mPoLinkSyncManager.isContainAddFolderEvent(oDriveResultData.resultList)) {
                mPoLinkSyncManager.sync();
            } else if (!mPoLinkSyncManager.isUploading()) {
                boolean execute = false;

                if(!mPoLinkSyncManager.isSyncEventReminded()) {
                    execute = checkFullSync();
                }

                if(!execute) {
                    mPoLinkSyncManager.requestSharedFolderSync();
                }
            } else {
                mPoLinkSyncManager.requestSharedFolderSync();
            }
        } else if(oDriveResultData.resultCode == 226) {
            mPoLinkSyncManager.handleViolationSyncEvent();
            mPoLinkSyncManager.clearSyncEvent();
        } else if(oDriveResultData.resultCode == 218) {
            requestFullSyncFile();
            mPoLinkSyncManager.clearSyncEvent();
        }

        // Listeners are refreshed, a sync report is filed and the error handler runs for every
        // result code, including the failures that no branch above handles.
        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
            listener.onUpdate(getOperationAPIType());
        }

        SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(PoDriveSyncAPI.getDriveLastRevision(), oDriveResultData.resultCode, null);
        SyncErrorReportingManager.getInstance().onCallSyncDrive(statusData);

        PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oDriveResultData.resultCode);
    }

    /**
     * Only successful partial-upload replies reach the sync manager; transport failures of the
     * chunk requests arrive in OnHttpFail instead.
     */
    @Override
    public void OnDrivePartialUploadResult(PoDriveResultPartialUploadData driveResultData) {

        if(driveResultData.resultCode == 0) {
            mPoLinkSyncManager.handlePartialUpload(driveResultData);
        }
    }

    @Override
    public void OnDriveFileHistoryResult(PoDriveResultFileHistoryData resultData) {

        if(resultData.resultCode == 0) {
            if (mFileVersionListener != null) {
                mFileVersionListener.OnDriveFileHistoryResult(resultData, true);
            }
        } else {
            if (mFileVersionListener != null) {
                mFileVersionListener.OnDriveFileHistoryResult(null, false);
            }
        }
    }

    @Override
    public void OnDriveFileRestoreRevisionResult(PoDriveResultRestoreRevision oDriveResultData) {
    }

    /**
     * The data object is passed even when the request fails; the flag is true only for result code
     * 0.
     */
    @Override
    public void OnDriveFileAuthorityResult(PoDriveFileAuthorityResultData oDriveResultData) {

        if(mFileAuthorityListener != null) {
            mFileAuthorityListener.OnDriveFileAuthorityResult(oDriveResultData, oDriveResultData.resultCode == 0);
        }
    }

    /**
     * Handles transport-level failures for each request kind. An upload failure with code 768 or
     * with no current upload does nothing in the first case; otherwise it asks the server for the
     * file's checksum, whose reply arrives in OnDriveResult, and reports
     * UPLOAD_STATUS_NETWORK_FAIL.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int resultCode, String resultData) {

        switch(requestData.subCategoryCode) {

            // 업로드 실패에 대한 처리를 한다.
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD:
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD_CHUNK: {

                PoSyncLogUtils.LOGD(TAG, "upload OnHttpFail() : " + resultCode);

                PoLinkReservedSyncItem currentReservedItem = mPoLinkSyncManager.getCurrentUploadEvent();

                if(currentReservedItem != null && resultCode != 768) {
                    PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
                    PoLinkHttpInterface.getInstance().IHttpDriveFileInfoForCheckSum(currentReservedItem.oSyncEvent.fileId);
                }

                if(currentReservedItem != null && resultCode != 768) {
                    FmUploadStatusData uploadStatusData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_NETWORK_FAIL);
                    uploadStatusData.setDirectUpload(currentReservedItem.isDirectUpload());

                    if(mOnPoDriveUploadStatusListener != null)
                        mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadStatusData);
                }

                break;
            }

            // If even the checksum request fails, the upload is treated as failed right away.
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM: {
                mPoLinkSyncManager.onSyncUploadFail();
                break;
            }

            // A failed sync request drops the sent events. When the sent JSON contained an upload
            // event, the upload is also marked failed so the upload queue can move on.
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SYNC:{
                mPoLinkSyncManager.clearSyncEvent();

                if(PoHttpUtils.isContainUploadEvent(requestData.JsonParam)) {
                    mPoLinkSyncManager.onSyncUploadFail();
                }

                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onUpdate(getOperationAPIType());
                }

                break;
            }

            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_FILELIST: {
                mPoLinkSyncManager.requestSharedFolderSync();
                break;
            }

            // A result object is built here so download listeners get the same onDownload call as
            // for a server-side failure, with a null path and the transport result code.
            case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD: {
                IPoResultData failResultData = new PoDriveResultDownloadData();
                failResultData.resultCode = resultCode;

                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onDownload(getOperationAPIType(), null, failResultData);
                }
                break;
            }
        }

        // The general onResult failure callback goes out for every request kind except UPLOAD and
        // DOWNLOAD, which report through their own paths above; chunk uploads still receive it.
        if( requestData.subCategoryCode != PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD
                && requestData.subCategoryCode != PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD ) {

            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onResult(getOperationAPIType(), 2, 0, resultCode);
            }
        }
    }

    /**
     * Requires a current upload event: resultTargetItem is dereferenced on success and in the
     * report at the end, whatever the result. Success needs both the outer response code and the
     * inner result code to be 0.
     */
    private void onDriveUpload(PoDriveResultData driveResultData) {
        PoLinkReservedSyncItem resultTargetItem = mPoLinkSyncManager.getCurrentUploadEvent();

        if( driveResultData.resultCode == 0
                && driveResultData.result.resultCode == 0) {
            setDriveLastRevision(driveResultData.result.revision);

            PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
            // Usage is raised locally by the uploaded event's size without waiting for the server;
            // for example, driveUsage 500 and size 20 store 520, while the other figures are
            // written back unchanged.
            PoLinkUserInfo.getInstance().updateDriveUsageInfo(userData.driveUsage + resultTargetItem.oSyncEvent.size,
                    userData.localDriveUsage,
                    userData.scannerUsage,
                    userData.trashcanUsage,
                    userData.userCapacity,
                    userData.teamUsage);

            Runnable onUploadResultRunnable = new onUploadResultRunnable(mPoLinkSyncManager, driveResultData.result, resultTargetItem);
            // The local record update runs in the background task; listeners are refreshed only in
            // onPostExecute, once the database reflects the upload.
            new PoSyncDriveAsyncTask(onUploadResultRunnable) {

                @Override
                protected void onPostExecute(Boolean aResult) {

                    long beforeTime2 = System.currentTimeMillis();
                    ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                    for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                        listener.onUpdate(getOperationAPIType());
                        PoSyncLogUtils.LOGD(TAG, "onDriveUpload onUpdate() time : " + (System.currentTimeMillis() - beforeTime2));
                    }
                    PoSyncLogUtils.LOGD(TAG, "onDriveUpload thread end");
                }

            }.execute();
        } else {
            // 116: 충돌 파일, 253: 잠긴 파일
            if(driveResultData.resultCode == 116
                    || driveResultData.resultCode == 253) {

                // The sync manager is told whether the rejection was for a locked file: the flag
                // is true only for 253 and false for 116. Each failure path then marks the upload
                // as failed.
                PoLinkReservedSyncItem reservedEvent = mPoLinkSyncManager.getCurrentUploadEvent();
                if(reservedEvent != null) {
                    mPoLinkSyncManager.handleInvalidateUploadEvent(reservedEvent, driveResultData.resultCode == 253);
                }

                mPoLinkSyncManager.onSyncUploadFail();

            } else {
                mPoLinkSyncManager.onSyncUploadFail();
            }
        }

        // A file item is rebuilt from the event's target path and the server file id, so the
        // upload report names the file whether the upload succeeded or failed.
        File fileTarget = new File(resultTargetItem.eventTargetFile.getAbsolutePath());
        FmFileItem fileItem = FmFileUtil.makeFileItem(fileTarget, resultTargetItem.oSyncEvent.fileId, null);

        SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(PoDriveSyncAPI.getDriveLastRevision(), driveResultData.resultCode, fileItem);
        SyncErrorReportingManager.getInstance().onCallUpload(statusData);

    }

    /**
     * Forwards the sync manager's folder creation to each listener as FOLDER_STATUS_CREATE.
     */
    @Override
    public void OnFolderCreated(FmFileItem folderItem) {

        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
            listener.onFolderStatusChanged(FmFolderStatusData.FOLDER_STATUS_CREATE, folderItem);
        }
    }

    /**
     * Forwards the sync manager's folder hiding to each listener as FOLDER_STATUS_HIDE.
     */
    @Override
    public void OnFolderHided(FmFileItem folderItem) {

        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
            listener.onFolderStatusChanged(FmFolderStatusData.FOLDER_STATUS_HIDE, folderItem);
        }
    }

    /**
     * Observer 구현
     */
    @Override
    public void update(Observable observable, Object data) {
        ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
        for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
            listener.onUpdate(getOperationAPIType());
        }
    }

    /**
     * Posted through mUIHandler so the status listener runs on that handler's thread; the status
     * is marked as a direct upload whatever upload was running.
     */
    @Override
    public void OnStorageNotEnough() {

        mUIHandler.post(new Runnable() {

            @Override
            public void run() {

                FmUploadStatusData uploadData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_STORAGE_NOT_ENOUGH);
                uploadData.setDirectUpload(true);

                if(mOnPoDriveUploadStatusListener != null) {
                    mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
                }
            }
        });
    }

    /**
     * Unlike the success, conflict and storage callbacks, this one calls the status listener
     * directly on the thread the sync manager calls from.
     */
    @Override
    public void OnUploadStarted(final PoLinkReservedSyncItem syncItem) {

        FmUploadStatusData uploadData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_START);
        uploadData.setDirectUpload(syncItem.isDirectUpload());
        uploadData.setUploadItem(syncItem.eventTargetFile);
        uploadData.setIsVMemoVoiceUpload(syncItem.isVMemoVoiceUploadEvent());

        if(mOnPoDriveUploadStatusListener != null) {
            mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
        }
    }

    /**
     * Posted through mUIHandler; the status carries only the conflicting item, without the
     * direct-upload flag.
     */
    @Override
    public void OnUploadConflict(final FmFileItem conflictItem) {

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                FmUploadStatusData uploadData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_CONFLICK);
                uploadData.setUploadItem(conflictItem);

                if(mOnPoDriveUploadStatusListener != null)
                    mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
            }
        });
    }

    /**
     * Posted through mUIHandler. When the uploaded item has an access time, it is also passed to
     * the Recent API, flagged so that its view count is left unchanged.
     */
    @Override
    public void OnUploadSuccess(final PoLinkReservedSyncItem syncEvent, final FmFileItem successItem) {

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                if(successItem.lastAccessTime > 0) {
                    List<FmFileItem> oRecentList = new ArrayList<FmFileItem>();
                    successItem.ignoreUpdatingViewCount = true; // recent 반영 시 viewCount는 갱신하지 않는다
                    oRecentList.add(successItem);

                    // The factory's result is cast to PoRecentFileOperatorAPI and skipped when
                    // null, so recent-list updating is simply left out if no Recent API is
                    // available.
                    PoRecentFileOperatorAPI api = (PoRecentFileOperatorAPI)FmOperationAPIFactory.getOperationAPI(m_oContext, FmOperationApiType.Recent);
                    if(api != null) {
                        api.setLastAccessTime(oRecentList);
                    }
                }

                // Every success reports FINISH; a direct upload that leaves no direct uploads
                // remaining then reports ALL_FINISH.
                List<FmOperationUploadStatus> uploadStatuses = new ArrayList<FmOperationUploadStatus>();
                uploadStatuses.add(FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_FINISH);
                if(syncEvent.oSyncEvent.isDirectUpload == true && mPoLinkSyncManager.getDirectUploadRemindCount() == 0) {
                    uploadStatuses.add(FmOperationUploadStatus.UPLOAD_STATUS_DIRECT_UPLOAD_ALL_FINISH);
                }

                for(FmOperationUploadStatus uploadStatus : uploadStatuses) {
                    FmUploadStatusData uploadData = new FmUploadStatusData(uploadStatus);
                    uploadData.setDirectUpload(syncEvent.oSyncEvent.isDirectUpload);
                    // Each status object gets its own clone of the target file, so a listener that
                    // changes the item cannot affect the ALL_FINISH notice that follows FINISH.
                    uploadData.setUploadItem(syncEvent.eventTargetFile.clone());

                    if(mOnPoDriveUploadStatusListener != null) {
                        mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
                    }
                }
            }
        });
    }

    /**
     * Unlike OnUploadStarted, the direct-upload flag is not set on this status.
     */
    @Override
    public void OnVMemoVoiceUploadStarted(PoLinkReservedSyncItem syncItem) {

        FmUploadStatusData uploadData = new FmUploadStatusData(FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_START);
        uploadData.setUploadItem(syncItem.eventTargetFile);
        uploadData.setIsVMemoVoiceUpload(syncItem.isVMemoVoiceUploadEvent());

        if(mOnPoDriveUploadStatusListener != null) {
            mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
        }
    }

    /**
     * A failed voice memo upload is reported as UPLOAD_STATUS_NETWORK_FAIL, since no other failure
     * reason is distinguished.
     */
    @Override
    public void onVMemoVoiceUploadResult(final boolean isSuccess, PoLinkReservedSyncItem syncItem) {

        FmOperationUploadStatus uploadStatus = isSuccess ? FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_FINISH : FmOperationUploadStatus.UPLOAD_STATUS_NETWORK_FAIL;
        FmUploadStatusData uploadData = new FmUploadStatusData(uploadStatus);
        uploadData.setDirectUpload(syncItem.isDirectUpload());
        uploadData.setUploadItem(syncItem.eventTargetFile);
        uploadData.setIsVMemoVoiceUpload(syncItem.isVMemoVoiceUploadEvent());

        if(mOnPoDriveUploadStatusListener != null) {
            mOnPoDriveUploadStatusListener.onUploadStatusChanged(uploadData);
        }
    }

    /**
     * Moves only forward: with 42 stored, an incoming 41 or 42 is ignored, while 43 is written to
     * the static field and to preferences.
     */
    private void setDriveLastRevision(int lastRevision) {
        if (lastRevision > m_DriveLastRevision) {
            m_DriveLastRevision = lastRevision;
            POCloudPreferencesUtil.setAppPreferencesInt(m_oContext, "PO_LINK_LAST_REVISION", m_DriveLastRevision);
        }
    }

    /**
     * initial sync 시작
     */
    private void requestIntialSync() {

        // local DB 초기화
        PoLinkDBManager poManager = PoLinkDBManager.getInstance(m_oContext);
        poManager.deleteAll();

        // DriveEvent DB 초기화
        PoLinkSyncEventDBManger poSyncDBManager = PoLinkSyncEventDBManger.getInstance(m_oContext);
        poSyncDBManager.deleteAll();

        // 전체 file 동기화 (initial sync)
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        requestFullSyncFile();
    }

    /**
     * Callers must hold the PoDriveSyncAPI class lock; both callers do. Each file becomes a
     * FILEADD event. Ordinary files are copied into the cache at revision 0 first, while
     * direct-upload files skip caching and are only flagged. The method returns 0 in every case.
     */
    private int insertUploadEvent(FmFileItem targetFile, List<FmFileItem> uploadList, boolean isConflictUpload) {

        long beforeTime = System.currentTimeMillis();

        PoRequestDriveSyncData oDriveSyncData = getReqeustDriveSyncObject();
        List<FmFileItem> modifiedUploadList = mEventGenerator.generateFileIdList(uploadList);

        for(FmFileItem oFileItem : modifiedUploadList) {
            PoDriveSyncEvent syncEvent = mEventGenerator.generate(PoHttpEnum.FileEventType.FILEADD, oFileItem, targetFile);

            if(oFileItem.isDirectUploadFile == false) {
                int storeCacheResult = mPoLinkSyncManager.storeCacheFile(oFileItem.m_strFileId, 0, oFileItem.getAbsolutePath(), oFileItem.getAbsolutePath(), true);

                // Only a cache result of 0 resets the revisions, points the item at its cache copy
                // and sets the MD5. With any other result the event is still queued, keeping the
                // original path and carrying no MD5.
                if(storeCacheResult == 0) {
                    oFileItem.lastRevision = 0;
                    oFileItem.lastFileRevision = 0;
                    // The path change comes before hashing, so the MD5 in the event is that of the
                    // cached copy that will actually be uploaded.
                    oFileItem.m_strPath = FmFileUtil.getPathWithSlash(PoLinkFileCacheUtil.getCacheFilePath(oFileItem));

                    oFileItem.md5 = PoEncoder.fileToMD5Hash(oFileItem.getAbsolutePath());
                    PoSyncLogUtils.LOGD(TAG, "insertUploadEvent md5  - " + oFileItem.md5);
                    syncEvent.md5 = oFileItem.md5;

                    if(oFileItem.m_nSize > 104857600L) {
                        mPoLinkSyncManager.setIsAllowUploadBigSize(false);

                        SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_BIG_SIZE_UPLOAD_PAUSE, null);
                        syncData.reason = "file id : " + oFileItem.m_strFileId + " file name : " + oFileItem.getAbsolutePath();
                        SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
                    }
                }
            } else {
                syncEvent.isDirectUpload = true;
            }

            syncEvent.isConflictUpload = isConflictUpload;
            oDriveSyncData.eventList.add(syncEvent);
        }

        cancelDuplicationUploadFile(oDriveSyncData.eventList);

        mPoLinkSyncManager.restoreSyncEvent(oDriveSyncData, modifiedUploadList);

        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        // When an upload is already running, no new sync is started; the queued events wait for
        // the sync manager to reach them.
        if(mPoLinkSyncManager.isUploading() == false && DeviceUtil.isNetworkEnable(m_oContext)  == true && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false) {
            mPoLinkSyncManager.sync();
        }

        PoSyncLogUtils.LOGD(TAG, "uploadTask file count - " + modifiedUploadList.size() + " time - " + (System.currentTimeMillis() - beforeTime));
        return 0;
    }


    /**
     * Runs on the background thread of the task started by upload, and takes the same class lock
     * as makeNewFolder and uploadByConflict, so those insertions never overlap.
     */
    private class insertUploadEventRunnable implements Runnable {
        FmFileItem parentItem;
        List<FmFileItem> uploadList;

        insertUploadEventRunnable(FmFileItem parentItem,List<FmFileItem> uploadList) {
            this.parentItem = parentItem;
            this.uploadList = uploadList;
        }

        @Override
        public void run() {
            synchronized (PoDriveSyncAPI.class) {
                insertUploadEvent(parentItem, uploadList, false);
            }
        }
    };

    /**
     * Stops at the first duplicate, so at most one cancel call is made per list, and that call
     * aborts whatever upload the HTTP layer is running.
     */
    private void cancelDuplicationUploadFile(ArrayList<PoDriveSyncEvent> eventList) {

        for(PoDriveSyncEvent event : eventList) {
            if(mPoLinkSyncManager.checkUploadDuplication(event)) {
                PoSyncLogUtils.LOGD(TAG, "upload cancel : " + event.name);
                PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
                PoLinkHttpInterface.getInstance().IHttpUploadCancel();
                break;
            }
        }
    }

    /**
     * Events are queued first, and sync() runs when immediate sync is asked for and the network is
     * up, even if queuing failed. Listeners are refreshed only when queuing succeeded. The method
     * returns 0 on success and 3 otherwise.
     */
    private int processSyncEvent(PoRequestDriveSyncData driveSyncData, List<FmFileItem> targetFileItem, boolean immediateSync) {

        boolean bResult = mPoLinkSyncManager.restoreSyncEvent(driveSyncData, targetFileItem);
        if(immediateSync == true && DeviceUtil.isNetworkEnable(m_oContext)  == true && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false) {
            mPoLinkSyncManager.sync();
        }

        if(bResult == true) {
            ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
            for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                listener.onUpdate(getOperationAPIType());
            }
        }

        return bResult == true? 0 : 3;
    }

    /**
     * Returns false and changes nothing when driveUsage or userCapacity is negative. The
     * over-capacity test uses the sync manager's local file total plus team usage rather than the
     * server's driveUsage: capacity 1000, local 900 and team 150 give 1050, which is over
     * capacity.
     */
    private boolean updateDriveUsage(long driveUsage, long scannerUsage, long userCapacity, long trashcanUsage, long teamUsage) {

        boolean bExceedCapacity = false;

        if(driveUsage >= 0 && userCapacity >= 0) {
            long nBeforeLocalDriveUsage = PoLinkUserInfo.getInstance().getUserData().localDriveUsage;
            long nLocalDriveUsage = mPoLinkSyncManager.getFileTotalSize();

            if(userCapacity < nLocalDriveUsage + teamUsage)
                bExceedCapacity = true;

            // The stored flag is compared with the new state, so onExceedCapacityStatusChanged
            // fires only on a change, while the return value reports the current state.
            boolean bBeforeExceedCapacity = POCloudPreferencesUtil.getAppPreferencesBool(m_oContext, "PO_LINK_EXCEED_CAPACITY");

            PoLinkUserInfo.getInstance().updateDriveUsageInfo(driveUsage, nLocalDriveUsage, scannerUsage, trashcanUsage, userCapacity, teamUsage);

            if(bBeforeExceedCapacity != bExceedCapacity) {
                POCloudPreferencesUtil.setAppPreferencesBool(m_oContext, "PO_LINK_EXCEED_CAPACITY", bExceedCapacity);

                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onExceedCapacityStatusChanged(bExceedCapacity);
                }
            }

            // onDriveCapacityChanged fires only when the locally computed total differs from the
            // value stored before this update.
            if(nBeforeLocalDriveUsage != nLocalDriveUsage) {
                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onDriveCapacityChanged();
                }
            }
        }

        return bExceedCapacity;
    }

    /**
     * Skipped when currentUsage is negative. The usage counts as exceeded only when it is strictly
     * above the limit: 100 of 100 is not exceeded, while 101 is.
     */
    private void updateContentUsage(long currentUsage, long limitUsage, int nextResetTime, int viewCount, int daysLeft) {

        if(currentUsage >= 0) {

            long beforeContentUsage = PoLinkUserInfo.getInstance().getUsageData().currentUsage;

            boolean bExceedContentUsage = currentUsage > limitUsage ? true : false;
            boolean bBeforeExceedContentUsage = POCloudPreferencesUtil.getAppPreferencesBool(m_oContext, "PO_LINK_EXCEED_CONTENT_CAPACITY");
            // The stored user id is passed back unchanged; only the usage figures are replaced.
            PoLinkUserInfo.getInstance().updateUsageInfo(PoLinkUserInfo.getInstance().getUserData().userId, currentUsage, limitUsage, nextResetTime, viewCount, daysLeft);

            if(bBeforeExceedContentUsage != bExceedContentUsage) {
                POCloudPreferencesUtil.setAppPreferencesBool(m_oContext, "PO_LINK_EXCEED_CONTENT_CAPACITY", bExceedContentUsage);

                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onContentUsageExceedStatusChanged(bExceedContentUsage);
                }
            }

            if(beforeContentUsage != currentUsage) {
                ArrayList<FmOperationAPIFactory.IOperationEventListener> arrayListener = new ArrayList<FmOperationAPIFactory.IOperationEventListener>(mEventListeners);
                for (FmOperationAPIFactory.IOperationEventListener listener : arrayListener) {
                    listener.onContentUsageChanged();
                }
            }
        }
    }

    /**
     * check full Sync
     * @return full sync 요청 여부
     */
    private boolean checkFullSync() {
        boolean execute = false;
        if(m_DriveLastRevision != -1) {
            long latestFullSyncTime = POCloudPreferencesUtil.getAppPreferencesLong(m_oContext, "PO_LASTEST_DRIVE_FULL_SYNC_TIME", 0l);
            long currentTime = System.currentTimeMillis();

            if(mPoLinkSyncManager.isLoadedPOLinkInDb() == false || currentTime - latestFullSyncTime > 86400000l) {

                PoLinkFileUtil.deleteEngineSaveTempPath();
                mPoLinkSyncManager.setInitialSyncFlag();
                requestFullSyncFile();
                execute = true;
            }
        }
        return execute;
    }

    /**
     * A recursive listing from an empty parent id; the reply is handled by OnDriveFileListResult,
     * which inserts the list and raises the revision.
     */
    private void requestFullSyncFile() {
        PoRequestDriveListData oData = new PoRequestDriveListData();
        oData.fileType = PoHttpEnum.FileType.ALL;
        oData.fileStatus = PoHttpEnum.FileStatus.ALL;
        oData.recursive = true;
        oData.parentId = "";
        PoLinkHttpInterface.getInstance().setOnDriveResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpDriveFileList(oData);
    }

    /**
     * Captures the static drive id and revision when it is called, so a request carries the values
     * that were current when the operation began, and the drive id may be null.
     */
    private PoRequestDriveSyncData getReqeustDriveSyncObject() {

        PoRequestDriveSyncData oDriveSyncData = new PoRequestDriveSyncData();
        oDriveSyncData.driveId = PoDriveSyncAPI.getDriveId();
        oDriveSyncData.revision = PoDriveSyncAPI.getDriveLastRevision();

        return oDriveSyncData;
    }
}
