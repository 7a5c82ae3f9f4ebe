/*
 * Drives two-way sync between a local drive file database and the server. sync() checks login,
 * lock and revision, reads up to 20 stored sync events, lets PoLinkSyncEventPriority order them,
 * adds at most one upload event, and sends the batch through the HTTP interface. Server answers
 * come back through handleSyncResultEvent, handleUploadSuccess, handleUploadFileCheckSum,
 * onSyncUploadFail and the voice memo listener, which update the file database and cache. The
 * current upload event kept in PoLinkSyncStatus is the shared state: while it is set no new upload
 * is chosen, so each result path clears it. The inner trigger reads that same event to start the
 * real transfer.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTypeMap;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.sync.sharedfolder.PoSharedFolderSyncTask;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoFormatData;
import com.privenex.filemanager.operator.FmOperationUploadStatus;
import com.privenex.filemanager.polink.pref.POCloudPreferencesUtil;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSyncData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultPartialUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class PoLinkSyncManager {

    private static final String TAG = PoSyncLogUtils.makeLogTag(PoLinkSyncManager.class);

    private final Context mContext;
    private final IPoDriveSyncAPI moPoLinkAPI;
    /**
     * Receives the shared folder task and the upload trigger in the constructor, keeps the queue
     * of events sent and awaiting results, and handles server results and reserved events.
     */
    private final PoLinkSyncEventHandler mSyncEventHandler;
    /**
     * Filled by sortPriority in sync(). Later calls supply the next upload event, its size,
     * whether it is a direct upload, and the non-upload events to send.
     */
    private final PoLinkSyncEventPriority mSyncEventPriority;
    private final PoSharedFolderSyncTask mSharedFolderSyncTask;
    /**
     * Resumes, performs, finalizes and cancels partial uploads. It shares the sync event database
     * with this manager.
     */
    private final PoPartialUploadTask mPartialUploadTask;
    private final PoGarbageCacheDisposer mCarbaseCacheDispoer;

    /**
     * Holds the sync lock, the initial sync flag, the direct upload pause flag, the upload start
     * time and the current upload event. A non-null current upload event is what isUploading()
     * reports.
     */
    private PoLinkSyncStatus mPoLinkSyncStatus;
    private PoLinkDBManager mPoLinkDBManager;
    private PoLinkSyncEventDBManger mSyncEventDBManger;
    /**
     * Passed with every non-partial upload request in performUpload, so progress is reported to
     * whoever set it.
     */
    private Handler mUploadHandler;
    private OnUploadStatusListener mOnUploadStatusListener;
    /**
     * Set only by registerVMemoDriveAPI. The voice upload branch, voice caching and the type 51
     * case in restoreSyncEvent all dereference it, so that registration must happen before such
     * events occur.
     */
    private PoVMemoDriveAPI mPoVMemoDriveAPI;
    private OnVMemoUploadStatusListener mOnVMemoUploadStatusListener;

    /**
     * Caps the stored events read per sync() call. With 25 stored events, one request carries at
     * most 20 of them, plus none extra, since the upload event is drawn from the same sorted set.
     */
    private static final int SYNC_EVENT_REQUEST_MAX_COUNT = 20;

    public PoLinkSyncManager(Context a_oContext, IPoDriveSyncAPI aoPoLinkAPI, Observer aoObserver)
    {
        this.mContext = a_oContext;
        this.mPoLinkDBManager = PoLinkDBManager.getInstance(this.mContext);
        // Compacts the file database each time a manager is built, before any other database work
        // here.
        this.mPoLinkDBManager.shrinkDataBase();
        this.mSyncEventDBManger = PoLinkSyncEventDBManger.getInstance(this.mContext);

        this.moPoLinkAPI = aoPoLinkAPI;
        this.mSyncEventPriority = new PoLinkSyncEventPriority(this.mContext);

        this.mSharedFolderSyncTask = new PoSharedFolderSyncTask(a_oContext, this.moPoLinkAPI);
        // The caller's observer is attached to the shared folder task only, so it is told about
        // shared folder work, not ordinary sync results.
        this.mSharedFolderSyncTask.addObserver(aoObserver);
        this.mPartialUploadTask = new PoPartialUploadTask(this.mContext, this.mSyncEventDBManger);

        this.mSyncEventHandler = new PoLinkSyncEventHandler(a_oContext, this.moPoLinkAPI);
        this.mSyncEventHandler.setSharedFolderManager(this.mSharedFolderSyncTask);
        // The trigger is an inner instance, so its methods read this manager's status, listeners
        // and upload handler when they run, not when it is created.
        this.mSyncEventHandler.setUploadTrigger(new PoDriveSyncTrigger());
        this.mPoLinkSyncStatus = new PoLinkSyncStatus();

        this.mCarbaseCacheDispoer = new PoGarbageCacheDisposer(this.mContext, this.mPoLinkDBManager);

    }

    public void setOnFolderStatusListener(OnFolderStatusListener alistener) {
        this.mSyncEventHandler.setOnFolderStatusListener(alistener);
    }

    public void setOnUploadStatusListener(OnUploadStatusListener aoListener)
    {
        this.mOnUploadStatusListener = aoListener;
    }

    public void setUploadProgressHandler(Handler aoHandler)
    {
        this.mUploadHandler = aoHandler;
    }

    /**
     * While locked, isAvailableSyncStatus refuses, so sync() returns false and sends nothing.
     */
    public void setDriveSyncLock(boolean aIsLock) {
        this.mPoLinkSyncStatus.setDriveSyncLock(aIsLock);
    }

    public boolean isDriveSyncLock() {
        return this.mPoLinkSyncStatus.isDriveSyncLock();
    }

    /**
     * Makes the next insertFullPoLinkFile take its initial branch, which also wipes stored sync
     * events and clears this flag again.
     */
    public void setInitialSyncFlag() {
        this.mPoLinkSyncStatus.setIsInitialSync(true);
    }

    /**
     * Replaces any earlier memo API and listener. The voice result callback set here completes or
     * drops the current upload event.
     */
    public void registerVMemoDriveAPI(PoVMemoDriveAPI aoPoVMemoDriveAPI, PoLinkSyncManager.OnVMemoUploadStatusListener aoListener) {
        this.mPoVMemoDriveAPI = aoPoVMemoDriveAPI;
        this.mOnVMemoUploadStatusListener = aoListener;
        this.mPoVMemoDriveAPI.setOnPoVMemoUploadListener(new PoVMemoDriveAPI.OnPoVMemoUploadListener() {
            @Override
            public void onVMemoUploadResult(boolean isSuccess, PoDriveResultSyncData.EventHandleResultResponse successUniqueId, String formatPathInfo) {
                if(mOnVMemoUploadStatusListener != null) {
                    // Reported before the event is handled, so the listener still sees the current
                    // upload event, which both branches below clear.
                    mOnVMemoUploadStatusListener.onVMemoVoiceUploadResult(isSuccess, mPoLinkSyncStatus.getCurrentUploadEvent());
                }

                if(isSuccess) {
                    handleUploadSuccess(successUniqueId);
                } else {
                    // On failure the current event is only cleared and no stored event is deleted
                    // here, so a later sync() can pick an upload again.
                    mPoLinkSyncStatus.setCurrentUploadEvent(null);
                }
            }
        });
    }

    /**
     * Returns false when sync is not allowed or the event database gives null. Otherwise it
     * returns true after sending, even when the request holds no events.
     */
    public boolean sync() {

        if (isAvailableSyncStatus() == false) {
            return false;
        }

        PoRequestDriveSyncData oRequestDriveSyncData = new PoRequestDriveSyncData();
        oRequestDriveSyncData.driveId = PoDriveSyncAPI.getDriveId();
        oRequestDriveSyncData.revision = PoDriveSyncAPI.getDriveLastRevision();

        // Null from the database aborts the sync. An empty list still sends a request with only
        // the drive id and revision.
        ArrayList<PoLinkReservedSyncItem> reservedSyncArrayList = this.mSyncEventDBManger.getLatestSyncEvents(SYNC_EVENT_REQUEST_MAX_COUNT);

        if (reservedSyncArrayList == null) {
            return false;
        }

        if (reservedSyncArrayList.size() > 0) {
            this.mSyncEventPriority.sortPriority(reservedSyncArrayList);

            // Only tells the listener about low storage for a direct upload. The upload itself is
            // blocked or allowed by isPossibleUploadStatus just after.
            this.checkStorageUsageForDirectUpload();
            // The gate reads the same next upload event that getUploadSyncEvent takes, so at most
            // one upload joins each request.
            if(isPossibleUploadStatus()) {
                oRequestDriveSyncData = getUploadSyncEvent(oRequestDriveSyncData);
            }

            ArrayList<PoLinkReservedSyncItem> syncEventList = this.mSyncEventPriority.getSyncEventList();
            // New non-upload events join only when the handler's reserved queue is empty.
            // Otherwise this request carries only the upload event, if any.
            if(syncEventList != null && mSyncEventHandler.isEmptyReservedSyncQueue()) {
                for (PoLinkReservedSyncItem syncItem : syncEventList) {
                    PoSyncLogUtils.LOGD(TAG, "request sync event type : " + syncItem.oSyncEvent.eventType + " path : " + syncItem.oSyncEvent.path + "/" + syncItem.oSyncEvent.name + " fileId : " + syncItem.oSyncEvent.fileId);
                    oRequestDriveSyncData.eventList.add(syncItem.oSyncEvent);
                    // Each sent event is also queued in the handler, and the emptiness check above
                    // depends on this queue.
                    mSyncEventHandler.addQueueReservedSyncItem(syncItem);
                }
            }
        }

        // The server answer is not handled here. It arrives later through the result methods of
        // this class.
        PoLinkHttpInterface.getInstance().IHttpDriveSync(oRequestDriveSyncData);
        return true;
    }

    /**
     * Voice memo and partial uploads start their own transfer instead of adding an event to the
     * request. Text memo and ordinary uploads ride in the request's event list. In every branch
     * the event becomes the current upload, so isUploading() turns true, except when the voice
     * request was refused.
     */
    private PoRequestDriveSyncData getUploadSyncEvent(PoRequestDriveSyncData oRequestDriveSyncData) {

        PoLinkReservedSyncItem uploadEvent = mSyncEventPriority.getNextUploadEvent();

        if(uploadEvent == null) {
            return oRequestDriveSyncData;
        }

        // Read back in handleUploadSuccess to log the total upload time.
        mPoLinkSyncStatus.setBeforeUploadTime(System.currentTimeMillis());

        if(uploadEvent.isVMemoVoiceUploadEvent()) {
            // The target path comes from the parent row in the database, so that parent must
            // exist, or this dereference fails.
            uploadEvent.eventTargetFile.m_strPoDrivePath = mPoLinkDBManager.getPoDriveFile(uploadEvent.eventTargetFile.m_strParentFileId).getAbsolutePath();
            boolean requestedUpload = mPoVMemoDriveAPI.requestVoiceUpload(uploadEvent.eventTargetFile);

            // A refused voice request returns before the event is made current, so no upload is in
            // progress and a later sync may retry.
            if(requestedUpload == false) {
                return oRequestDriveSyncData;
            }

            if(mOnVMemoUploadStatusListener != null) {
                mOnVMemoUploadStatusListener.OnVMemoVoiceUploadStarted(uploadEvent);
            }

        } else if(uploadEvent.isVMemoTextUploadEvent()) {
            // The flag travels with the event and is copied into the upload data by performUpload.
            uploadEvent.oSyncEvent.modifyingOriginContent = true;
            oRequestDriveSyncData.eventList.add(uploadEvent.oSyncEvent);

        } else if(uploadEvent.isPartialUploadEvent()) {
            // Resumes with the upload id saved in the stored event and adds nothing to the
            // request.
            mPartialUploadTask.resumePartialUpload(uploadEvent, uploadEvent.oSyncEvent.uploadId);

        } else {
            oRequestDriveSyncData.eventList.add(uploadEvent.oSyncEvent);
        }

        this.mPoLinkSyncStatus.setCurrentUploadEvent(uploadEvent);
        PoSyncLogUtils.LOGD(TAG, "request sync event type : " + uploadEvent.oSyncEvent.eventType + " path : " + uploadEvent.oSyncEvent.path + "/" + uploadEvent.oSyncEvent.name + " fileId : " + uploadEvent.oSyncEvent.fileId);

        return oRequestDriveSyncData;
    }

    /**
     * Checks run in order and the first failing one refuses. A revision of -1 also fires a request
     * for the last revision, so this sync is refused while that value is fetched.
     */
    private boolean isAvailableSyncStatus() {

        if (PoLinkHttpInterface.getInstance().IHttpAccountIsLogin() == false) {
            return false;
        } else if (this.isDriveSyncLock()) {
            return false;
        } else if (PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress()) {
            return false;
        } else if (PoDriveSyncAPI.getDriveLastRevision() == -1) {
            PoLinkHttpInterface.getInstance().IHttpDriveGetLastRevision();
            return false;
        } else if (TextUtils.isEmpty(PoDriveSyncAPI.getDriveId())) {
            return false;
        }

        return true;
    }

    /**
     * Event i in the request pairs with a_SelectListFileItem.get(i), so both lists must have the
     * same order and at least as many items. A type 51 update without a text cache path is
     * skipped and not stored. A partial event that duplicates a stored one
     * cancels the earlier partial upload before the new one is stored.
     */
    public boolean restoreSyncEvent(PoRequestDriveSyncData oDriveSyncData, List<FmFileItem> a_SelectListFileItem)
    {
        ArrayList<PoLinkReservedSyncItem> reservedSyncEventList = new ArrayList<PoLinkReservedSyncItem>();
        for (int i=0; i < oDriveSyncData.eventList.size(); i++)
        {
            PoDriveSyncEvent oSyncEvent = oDriveSyncData.eventList.get(i);
            FmFileItem targetItem = a_SelectListFileItem.get(i);
            if(oSyncEvent.isFileUpdateEvent() && targetItem.m_nExtType == 51) {
                // For that extension type the item is pointed at the memo's text cache file, so
                // that file is stored and uploaded instead of the original.
                PoVMemoFormatData metaFileData = this.mPoVMemoDriveAPI.getPoVMemoData(a_SelectListFileItem.get(i));
                if(metaFileData.textCacheFilePath == null) {
                    continue;
                }
                targetItem.setAbsolutePath(metaFileData.textCacheFilePath);
            } else if (oSyncEvent.partial) {
                // The earlier partial transfer is cancelled, but the new event is still stored
                // below.
                PoLinkReservedSyncItem reservedSyncItem = this.mSyncEventDBManger.getDuplicateSyncEvent(oSyncEvent);

                if(reservedSyncItem != null) {
                    this.mPartialUploadTask.requestCancelPartialUpload(reservedSyncItem);
                }
            }

            reservedSyncEventList.add(new PoLinkReservedSyncItem(oSyncEvent, targetItem));
            PoSyncLogUtils.LOGD(TAG, "insert sync event type : " + oSyncEvent.eventType + " path : " + oSyncEvent.path + "/" + oSyncEvent.name + " fileId : " + oSyncEvent.fileId);
        }

        // All collected events are stored before any is handled, so they stay in the database even
        // if handling one fails.
        this.mSyncEventDBManger.insertSyncEvents(reservedSyncEventList);

        // True when at least one reserved event was handled with success. An empty or fully
        // skipped list gives false.
        boolean bResult = false;
        for(PoLinkReservedSyncItem reservedSyncItem : reservedSyncEventList) {
            if(this.handleReservedEvent(reservedSyncItem) == true) {
                bResult = true;
            }
        }
        return bResult;
    }

    public boolean isContainAddFolderEvent(List<PoDriveResultSyncData.EventHandleResultResponse> aoData) {
        for(PoDriveResultSyncData.EventHandleResultResponse sync : aoData) {
            // True on the first folder add result. An empty list gives false.
            if(sync.eventType == PoHttpEnum.FileEventType.DIRADD) {
                return true;
            }
        }
        return false;
    }

    public boolean isSyncEventReminded() {
        // Any non-zero count of stored sync events counts as reminded.
        return (this.mSyncEventDBManger.getSyncEventRemindCount() == 0) ? false : true;
    }

    public boolean isLoadedPOLinkInDb() {
        return this.mPoLinkDBManager.isLoadedPOLinkInDb();
    }

    /**
     * Checks run in order: quota exceeded, an upload already running, no event, parent not yet
     * synced. Direct uploads are then blocked by the pause flag or a Wi-Fi-only setting without
     * Wi-Fi. Other uploads are blocked by the auto-sync Wi-Fi-only setting without Wi-Fi, or by a
     * file over 104857600 bytes (100 MiB) when big uploads are not allowed and Wi-Fi is off. A 150
     * MiB file on mobile data with the setting off gives false. On Wi-Fi it reaches the storage
     * check.
     */
    private boolean isPossibleUploadStatus(PoLinkReservedSyncItem uploadEvent) {
        if(PoLinkUserInfo.getInstance().isContentUsageExceed()) {
            return false;
        } else if(isUploading()) {
            return false;
        } else if(uploadEvent == null) {
            return false;
        } else if(uploadEvent.isParentNotSync()) {
            return false;
        } else {
            if(uploadEvent.isDirectUpload()) {
                if(this.mPoLinkSyncStatus.isPauseDirectUpload()) {
                    return false;
                } else if( PoLinkDriveUtil.isDirectUploadWiFiOnly(mContext) && EditorUtil.isWiFiConnected(this.mContext) == false) {
                    return false;
                }
            }
            else {
                if( PoLinkDriveUtil.isAutoSynchronizeWiFiOnly(mContext) && EditorUtil.isWiFiConnected(this.mContext) == false ) {
                    return false;
                } else if(uploadEvent.eventTargetFile.m_nSize > 104857600L && this.isAllowUploadBigSize() == false
                        && (EditorUtil.isWiFiConnected(mContext) == false)) {
                    return false;
                }
            }

            // Measures the priority's next upload size. That is the same event when this is
            // reached through the no-argument overload.
            if(this.checkStorageUsageByUploadEvent() == false) {
                return false;
            }
        }
        return true;
    }

    private boolean isPossibleUploadStatus() {
        return this.isPossibleUploadStatus(this.mSyncEventPriority.getNextUploadEvent());
    }

    /**
     * Free space is capacity minus usage. With capacity 1000 and usage 900, a next upload of 100
     * passes (equal is allowed) and 150 fails.
     */
    private boolean checkStorageUsageByUploadEvent() {
        PoLinkUserInfoData oUserData = PoLinkUserInfo.getInstance().getUserData();
        long nServerRemindCapacity =  oUserData.userCapacity - oUserData.driveUsage;
        long nNextUploadSize = this.mSyncEventPriority.getNextUploadSize();

        return (nNextUploadSize <= nServerRemindCapacity) ? true : false;
    }

    /**
     * Only notifies the listener. Blocking the upload is left to isPossibleUploadStatus.
     */
    private void checkStorageUsageForDirectUpload()
    {
        if(this.mSyncEventPriority.isNextUploadDirectUpload() == true
           && checkStorageUsageByUploadEvent() == false && this.mOnUploadStatusListener != null) {
            this.mOnUploadStatusListener.OnStorageNotEnough();
        }
    }

    /**
     * Rebuilds the file table from a full server list and drops entries whose path contains the
     * team prefix. Local unsynced entries are re-added after the server list, so they are not lost
     * when the table is wiped.
     */
    public void insertFullPoLinkFile(List<PoDriveResultFileListData.FileDataObject> aoFileListData)
    {
        ArrayList<FmFileItem> oFileList = new ArrayList<FmFileItem>();
        for(PoDriveResultFileListData.FileDataObject oFileObject : aoFileListData)
        {
            FmFileItem oInsertFileObect = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oFileObject);
            if(oInsertFileObect.m_strPath.contains("PATH://team/") == false)
            {
                oFileList.add(oInsertFileObect);
            }
        }

        if(this.mPoLinkSyncStatus.isIsInitialSync() == true)
        {
            ArrayList<FmFileItem> mUnSyncFileList = this.mPoLinkDBManager.getUnSynchronizeFile();
            ArrayList<FmFileItem> mBackupSyncFileIdList = new ArrayList<FmFileItem>();

            for(FmFileItem unSyncFile : mUnSyncFileList)
            {
                // Keeps unsynced items whose id parses above zero, or whose file is cached. A
                // locally generated id such as "-3" is kept only if cached.
                if(TextUtils.isEmpty(unSyncFile.m_strFileId) == false && (PoLinkConvertUtils.convertStringToLong(unSyncFile.m_strFileId) > 0
                            || PoLinkFileCacheUtil.getCacheFileInfo(unSyncFile).isFileCached())) {
                    mBackupSyncFileIdList.add(unSyncFile);
                }
            }

            this.mPoLinkDBManager.deleteAll();
            // Only the initial branch also wipes stored sync events. The other branch keeps them.
            this.mSyncEventDBManger.deleteAll();
            this.mPoLinkSyncStatus.setIsInitialSync(false);
            this.mPoLinkDBManager.insertPoDriveFiles(oFileList);
            //Server Client file list count check
            if(oFileList.size() != this.mPoLinkDBManager.getTotalFileCount() - 1)
            {
                SyncStatusData oSyncStatusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_FULL_SYNC_FILE_COUNT_NOT_MATCHED, null);
                oSyncStatusData.reason = "server file list count : " + oFileList.size() + " client file db count : " + (this.mPoLinkDBManager.getTotalFileCount() - 1);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(oSyncStatusData);
            }

            this.mPoLinkDBManager.insertPoDriveFiles(mBackupSyncFileIdList);
        }
        else
        {
            ArrayList<FmFileItem> mUnSyncFileList = this.mPoLinkDBManager.getUnSynchronizeFile();
            this.mPoLinkDBManager.deleteAll();
            this.mPoLinkDBManager.insertPoDriveFiles(oFileList);
            // Here every unsynced item is re-added, with no id or cache filter.
            this.mPoLinkDBManager.insertPoDriveFiles(mUnSyncFileList);
        }
        POCloudPreferencesUtil.setAppPreferencesLong(this.mContext, "PO_LASTEST_DRIVE_FULL_SYNC_TIME", System.currentTimeMillis());
        this.mPoLinkDBManager.loadedPOLinkInDb(true);

        // After every full list, shared folder contents are requested, since team paths were left
        // out above.
        this.mSharedFolderSyncTask.requestSharedFolderFileList();
    }

    public void insertPoLinkFile(List<PoDriveResultFileListData.FileDataObject> oDownloadFileList, PoDriveResultFileListData.FileDataObject oDownloadDirectory)
    {
        ArrayList<FmFileItem> oFileList = new ArrayList<FmFileItem>();
        if(oDownloadFileList.size() > 0) {
            FmFileUtil.addPathDelemeter(PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oDownloadFileList.get(0)).getAbsolutePath());
        }
        // The directory row, when given, goes in ahead of its files, in one batch insert.
        if(oDownloadDirectory != null) {
            oFileList.add(PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oDownloadDirectory));
        }

        for(PoDriveResultFileListData.FileDataObject oFileObject : oDownloadFileList) {
            oFileList.add(PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oFileObject));
        }

        this.mPoLinkDBManager.insertPoDriveFiles(oFileList);
    }

    public void insertUnSychronizeFile(FmFileItem oUnSyncFileItem)
    {
        FmFileItem oInsertFileItem = oUnSyncFileItem.clone();
        oInsertFileItem.isSynchronized = false;
        oInsertFileItem.hide = false;
        // Without a drive path, the item is placed under its parent's path from the database, so
        // that parent row must exist.
        if(TextUtils.isEmpty(oInsertFileItem.m_strPoDrivePath)) {
            FmFileItem oParentItem = this.mPoLinkDBManager.getPoDriveFile(oInsertFileItem.m_strParentFileId);
            oInsertFileItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
        } else {
            oInsertFileItem.m_strPath = oInsertFileItem.m_strPoDrivePath;
        }

        // Falls back to a plain insert when insert-or-replace reports failure.
        if(this.mPoLinkDBManager.insertOrReplacePoDriveFile(oInsertFileItem) == false)
        {
            this.mPoLinkDBManager.insertPoDriveFile(oInsertFileItem);
        }
    }

    public int storeCacheFile(String a_strFileId, int a_nRevision, String a_strSrcFilePath, String a_strDestFileName, boolean a_bCopy) {
        return PoLinkFileUtil.storePoLinkCacheFile(a_strFileId, a_nRevision, a_strSrcFilePath, a_strDestFileName, a_bCopy);
    }

    /**
     * Expects a current upload event, since it is dereferenced at once. The stored event is
     * removed first, then the result row is written and cached, listeners are told, the current
     * event is cleared, and sync() runs to start the next upload.
     */
    public void handleUploadSuccess(PoDriveResultSyncData.EventHandleResultResponse oResultSync)
    {
        FmFileItem successUploadFile = PoLinkConvertUtils.convertSyncDataObjectToFmFileItem(oResultSync);
        PoLinkReservedSyncItem requestedUploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();
        this.mSyncEventDBManger.deleteReserveSyncEvent(requestedUploadEvent.oSyncEvent);

        // handle result
        if(requestedUploadEvent.oSyncEvent.isFileUpdateEvent() && !successUploadFile.m_strFileId.equals(requestedUploadEvent.oSyncEvent.fileId)) {
            this.moPoLinkAPI.getFileInfo(requestedUploadEvent.oSyncEvent.fileId);
        }

        FmFileItem preUploadFileItem = this.mPoLinkDBManager.getPoDriveFile(requestedUploadEvent.eventTargetFile.m_strFileId);
        // A direct upload, or a target missing from the database, is placed under the new parent's
        // path. Otherwise the old row is removed, and its path, access time, sharing and starred
        // fields are carried over to the new row.
        if(requestedUploadEvent.isDirectUpload() || preUploadFileItem == null) {
            FmFileItem parentItem = this.mPoLinkDBManager.getPoDriveFile(successUploadFile.m_strParentFileId);
            successUploadFile.m_strPath = FmFileUtil.addPathDelemeter(parentItem.getAbsolutePath());

        } else {
            // Removed by the old id, because the server's id for the new row may differ, and both
            // rows would remain.
            this.mPoLinkDBManager.deleteFile(requestedUploadEvent.eventTargetFile.m_strFileId);
            successUploadFile.lastAccessTime = preUploadFileItem.lastAccessTime;
            successUploadFile.shared = preUploadFileItem.shared;
            successUploadFile.m_strPath = preUploadFileItem.m_strPath;
            successUploadFile.shouldSyncStarredTime = preUploadFileItem.shouldSyncStarredTime;
            successUploadFile.starredTime = preUploadFileItem.starredTime;
        }

        if(!this.mPoLinkDBManager.insertOrReplacePoDriveFile(successUploadFile))
        {
            this.mPoLinkDBManager.insertPoDriveFile(successUploadFile);
        }

        PoSyncLogUtils.LOGD(TAG, "upload total time : " + (System.currentTimeMillis() - mPoLinkSyncStatus.getBeforeUploadTime()));

        this.cacheUploadSuccessFile(requestedUploadEvent, oResultSync);

        if(this.mOnUploadStatusListener != null) {
            this.mOnUploadStatusListener.OnUploadSuccess(requestedUploadEvent, successUploadFile);

            if(requestedUploadEvent.isConflictUploadEvent())
            {
                this.mOnUploadStatusListener.OnUploadConflict(successUploadFile);
            }
        }

        PoSyncLogUtils.LOGD(TAG, "success upload type : " + requestedUploadEvent.oSyncEvent.eventType + " path : " + requestedUploadEvent.oSyncEvent.path + "/" + requestedUploadEvent.oSyncEvent.name + " fileId : " + requestedUploadEvent.oSyncEvent.fileId);

        // Must be cleared before sync(), or isPossibleUploadStatus would see an upload still
        // running and skip the next one.
        mPoLinkSyncStatus.setCurrentUploadEvent(null);

        this.sync();
    }

    /**
     * Stores the returned document body when present, then caches the uploaded content by event
     * type. Direct uploads pass copy as true, and all others pass false.
     */
    private void cacheUploadSuccessFile(PoLinkReservedSyncItem requestUploadEvent, PoDriveResultSyncData.EventHandleResultResponse oResultSync) {

        FmFileItem successUploadFile = PoLinkConvertUtils.convertSyncDataObjectToFmFileItem(oResultSync);
        if(!TextUtils.isEmpty(oResultSync.polarisDocumentBody)) {
            PoLinkFileUtil.storePoFormatCacheFile(successUploadFile.m_strFileId, successUploadFile.lastFileRevision, successUploadFile.getFullFileName(), oResultSync.polarisDocumentBody);
        }

        boolean isCopy = requestUploadEvent.isDirectUpload();
        FmFileItem uploadLocalFile = requestUploadEvent.eventTargetFile;
        if(requestUploadEvent.isPartialUploadEvent()) {
            this.mPartialUploadTask.handleFinalizePartialUploadResult(successUploadFile);

        } else if(requestUploadEvent.isVMemoVoiceUploadEvent()) {
            PoLinkFileUtil.storeVMemoVoiceFile(this.mPoVMemoDriveAPI, oResultSync.voiceId, uploadLocalFile.getAbsolutePath());

        } else if(requestUploadEvent.isVMemoTextUploadEvent()) {
            // The text memo's cache from the previous revision is stored under the new one. For a
            // returned revision 5, the source path is built for revision 4.
            PoLinkFileUtil.storePoLinkCacheFile(successUploadFile.m_strFileId, successUploadFile.lastFileRevision,
                            PoLinkFileCacheUtil.getCacheFilePath(successUploadFile.m_strFileId, successUploadFile.lastFileRevision-1, successUploadFile.getFullFileName()),
                            successUploadFile.getFullFileName(), isCopy);

        } else {
            PoLinkFileUtil.storePoLinkCacheFile(successUploadFile.m_strFileId, successUploadFile.lastFileRevision, uploadLocalFile.getAbsolutePath(), successUploadFile.getFullFileName(), isCopy);
        }
    }

    /**
     * Updates the existing row for the id, or the passed item when none exists. The path is
     * rebuilt only when the parent is in the database. The row is written with a plain insert and
     * is always marked synchronized.
     */
    public void updateFileInfo(FmFileItem oUpdateFile)
    {
        FmFileItem oDestUpdateItem = this.mPoLinkDBManager.getPoDriveFile(oUpdateFile.m_strFileId);
        if(oDestUpdateItem == null)
        {
            oDestUpdateItem = oUpdateFile;
        }

        FmFileItem oParentItem = this.mPoLinkDBManager.getPoDriveFile(oUpdateFile.m_strParentFileId);
        if(oParentItem != null) {
            oDestUpdateItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
        }

        oDestUpdateItem.isSynchronized = true;
        oDestUpdateItem.lastRevision = oUpdateFile.lastRevision;
        oDestUpdateItem.lastFileRevision = oUpdateFile.lastFileRevision;
        oDestUpdateItem.m_strParentFileId = oUpdateFile.m_strParentFileId;
        oDestUpdateItem.m_nUpdateTime = oUpdateFile.m_nUpdateTime;
        oDestUpdateItem.m_nSize = oUpdateFile.m_nSize;
        oDestUpdateItem.m_strName = oUpdateFile.m_strName;
        oDestUpdateItem.lastAccessTime = oUpdateFile.lastAccessTime;
        oDestUpdateItem.taskId = oUpdateFile.taskId;
        oDestUpdateItem.lastModifiedRevision = oUpdateFile.lastModifiedRevision;
        oDestUpdateItem.shared = oUpdateFile.shared;
        oDestUpdateItem.isSynchronized = true;
        oDestUpdateItem.lastFileRevision = oUpdateFile.lastFileRevision;
        oDestUpdateItem.md5 = oUpdateFile.md5;
        this.mPoLinkDBManager.insertPoDriveFile(oDestUpdateItem);
    }

    public void updateFileMD5(String strFileId, String strMD5) {
        // Does nothing when the id is not in the database.
        FmFileItem updateTargetItem = this.mPoLinkDBManager.getPoDriveFile(strFileId);
        if(updateTargetItem != null) {
            updateTargetItem.md5 = strMD5;
            this.mPoLinkDBManager.insertPoDriveFile(updateTargetItem);
        }
    }

    /**
     * A cancel is sent to the server only for an id that parses above zero. A local id like "-2"
     * skips it. The current event is cleared in every case, even with no upload running.
     */
    public void onSyncUploadFail() {

        PoLinkReservedSyncItem currentUploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();

        if(currentUploadEvent != null) {
            PoSyncLogUtils.LOGD(TAG, "onSyncUploadFail() current event type : " + currentUploadEvent.oSyncEvent.eventType + " path : " + currentUploadEvent.oSyncEvent.path + "/" + currentUploadEvent.oSyncEvent.name + " fileId : " + currentUploadEvent.oSyncEvent.fileId);
            PoRequestDriveUploadData oRequestDriveUploadData = new PoRequestDriveUploadData();
            oRequestDriveUploadData.fileId = currentUploadEvent.oSyncEvent.fileId;
            oRequestDriveUploadData.revision = currentUploadEvent.oSyncEvent.revision;

            if(PoLinkConvertUtils.convertStringToLong(oRequestDriveUploadData.fileId) > 0) {
                PoLinkHttpInterface.getInstance().IHttpDriveFileUploadCancel(oRequestDriveUploadData);
            }
        }

        this.mPoLinkSyncStatus.setCurrentUploadEvent(null);
    }

    public void clearSyncEvent()
    {
        // Clears only the handler's queue of events sent and awaiting results. Stored events in
        // the database stay.
        this.mSyncEventHandler.clearReservedSyncQueue();
    }

    public boolean isUploading() {
        return this.mPoLinkSyncStatus.getCurrentUploadEvent() == null ? false : true;
    }

    /**
     * Only meaningful while uploading. A file add matches on parent, name and size, and an update
     * matches on parent and name alone. The incoming parent id and name must be non-null for these
     * equals calls.
     */
    public boolean checkUploadDuplication(PoDriveSyncEvent oDriveSyncEvent)
    {
        boolean isDuplicate = false;
        if(isUploading())
        {
            PoLinkReservedSyncItem currentUploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();
            if(oDriveSyncEvent.eventType == PoHttpEnum.FileEventType.FILEADD
                    && oDriveSyncEvent.parentId.equals(currentUploadEvent.oSyncEvent.parentId) && oDriveSyncEvent.name.equals(currentUploadEvent.oSyncEvent.name)
                    && oDriveSyncEvent.size == currentUploadEvent.oSyncEvent.size) {
                isDuplicate = true;
            } else if(oDriveSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE
                    && oDriveSyncEvent.parentId.equals(currentUploadEvent.oSyncEvent.parentId) && oDriveSyncEvent.name.equals(currentUploadEvent.oSyncEvent.name)) {
                isDuplicate = true;
            }
        }

        return isDuplicate;
    }

    /**
     * No remaining upload events gives NONE, a running upload gives UPLOADING, and a blocked next
     * upload gives WAITING. If an upload is possible but not yet started, the result is also NONE.
     */
    public FmOperationUploadStatus getUploadStatus() {
        FmOperationUploadStatus status;
        if(this.getUploadFileRemindCount() == 0) {
            status = FmOperationUploadStatus.UPLOAD_STATUS_NONE;
        } else if(this.isUploading()) {
            status = FmOperationUploadStatus.UPLOAD_STATUS_UPLOADING;
        } else if(this.isPossibleUploadStatus() == false) {
            status = FmOperationUploadStatus.UPLOAD_STATUS_UPLOAD_WATING;
        } else {
            status = FmOperationUploadStatus.UPLOAD_STATUS_NONE;
        }

        return status;
    }

    public int getUploadFileRemindCount() {
        return this.mSyncEventDBManger.getUploadSyncEventRemindCount();
    }

    public int getDirectUploadRemindCount() { return this.mSyncEventDBManger.getDirectUploadSyncEventRemindCount(); }

    public void pauseDirectUpload()
    {
        this.mPoLinkSyncStatus.setPauseDirectUpload(true);
    }

    public void resumeDirectUpload() {
        this.mPoLinkSyncStatus.setPauseDirectUpload(false);
    }

    public boolean isPauseDirectUpload() {
        return this.mPoLinkSyncStatus.isPauseDirectUpload();
    }

    public void addDeleteList(String a_strDeleteId)
    {
        this.mSyncEventHandler.addDeleteList(a_strDeleteId);
    }

    public long getFileTotalSize()
    {
        return this.mPoLinkDBManager.getPoLinkFileTotalSize();
    }

    /**
     * Returns one below the id of the row that getLastUnSynchronizeFile gives, or "-1" when there
     * is none. A last id of "-3" yields "-4". A non-numeric id there makes Long.valueOf throw
     * NumberFormatException.
     */
    public String generateUnSychronzieFileId() {

        PoLinkDBManager oFileDBManager = this.mPoLinkDBManager;
        FmFileItem lastUnSyncItem = oFileDBManager.getLastUnSynchronizeFile();

        return lastUnSyncItem == null ? Long.toString(-1) : Long.toString(Long.valueOf(lastUnSyncItem.m_strFileId) - 1);
    }

    /**
     * Events for the file are read before they are deleted, so their partial transfers can be
     * cancelled. A matching current upload is then cancelled through the HTTP interface.
     */
    public void deleteUnSychronizeFile(FmFileItem aoUnSyncFile) {
        this.mPoLinkDBManager.deleteFile(aoUnSyncFile.m_strFileId);
        ArrayList<PoLinkReservedSyncItem> mCurrentQueueReservedSyncItem = this.mSyncEventDBManger.getSyncEventsByFileId(aoUnSyncFile.m_strFileId);

        for(PoLinkReservedSyncItem oSyncItem : mCurrentQueueReservedSyncItem) {
            if(oSyncItem.isPartialUploadEvent()) {
                this.mPartialUploadTask.requestCancelPartialUpload(oSyncItem);
            }
        }

        this.mSyncEventDBManger.deleteSyncEvent(aoUnSyncFile.m_strFileId);

        PoLinkReservedSyncItem currentUploadEvent = this.mPoLinkSyncStatus.getCurrentUploadEvent();
        if(currentUploadEvent != null)
        {
            if(currentUploadEvent.oSyncEvent.fileId.equals(aoUnSyncFile.m_strFileId))
            {
                this.cancelUpload();
            }
        }
    }

    /**
     * Drops the stored event, and drops the file row too unless isKeepFile is set.
     */
    public void handleInvalidateUploadEvent(PoLinkReservedSyncItem aoInvalidateEvent, boolean isKeepFile) {
        this.mSyncEventDBManger.deleteReserveSyncEvent(aoInvalidateEvent.oSyncEvent);
        if(isKeepFile == false) {
            this.mPoLinkDBManager.deleteFile(aoInvalidateEvent.eventTargetFile.m_strFileId);
        }
    }

    /**
     * Treats the upload as done when the local md5 equals the server's. The stored event and local
     * row are then removed, the current event is cleared, and the server's file data is written
     * through updateFileInfo. Any mismatch, missing md5 or missing current event goes to
     * onSyncUploadFail. Unlike handleUploadSuccess, no new sync() is started.
     */
    public boolean handleUploadFileCheckSum(PoDriveResultData oDriveResultData)
    {
        boolean isUploadSuccess = true;
        String resultMD5 = oDriveResultData.file.md5;

        PoLinkReservedSyncItem requestUploadEvent = this.mPoLinkSyncStatus.getCurrentUploadEvent();

        if (requestUploadEvent != null
                && requestUploadEvent.eventTargetFile.md5 != null
                && requestUploadEvent.eventTargetFile.md5.equals(resultMD5)) {
            this.mSyncEventDBManger.deleteReserveSyncEvent(requestUploadEvent.oSyncEvent);
            this.mPoLinkDBManager.deleteFile(requestUploadEvent.eventTargetFile.m_strFileId);
            this.mPoLinkSyncStatus.setCurrentUploadEvent(null);

            FmFileItem oResultFileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oDriveResultData.file);
            this.updateFileInfo(oResultFileItem);
        } else {
            this.onSyncUploadFail();
            isUploadSuccess = false;
        }

        return isUploadSuccess;
    }

    /**
     * Only sends a cancel while an upload is current and does not clear the current event itself.
     */
    public void cancelUpload() {
        if(this.isUploading()) {
            PoLinkHttpInterface.getInstance().IHttpUploadCancel();
        }
    }

    public PoLinkReservedSyncItem getCurrentUploadEvent() {
        return this.mPoLinkSyncStatus.getCurrentUploadEvent();
    }

    public boolean handleSyncResultEvent(PoDriveResultSyncData.EventHandleResultResponse oSyncResult)
    {
        boolean nRet = this.mSyncEventHandler.handleSyncResultEvent(oSyncResult);

        // Result codes are shown as errors only while the app is in the foreground, using the
        // current top activity.
        if(PoLinkLifecycleListener.IsAppForeground == true) {

            Activity topActivity = CommonContext.getLifecycleListener().getCurrentActivity();
            PoLinkResponseErrorHandler.getInstance().handleResponseError(topActivity, oSyncResult.resultCode);
        }

        return nRet;
    }

    public boolean handleSyncEvent(PoDriveSyncEvent oSyncEvent)
    {
        return this.mSyncEventHandler.handleSyncEvent(oSyncEvent);
    }

    private boolean handleReservedEvent(PoLinkReservedSyncItem reservedSyncItem) {
        return this.mSyncEventHandler.handleReservedEvent(reservedSyncItem);
    }

    public void handleViolationSyncEvent() {
        this.mSyncEventHandler.handleViolationSyncEvent();
    }

    /**
     * Requests the folder list first. Once it is synchronized, later calls run the folder sync.
     */
    public void requestSharedFolderSync()
    {
        if(this.mSharedFolderSyncTask.isSyncronizedSharedFolderList() == false) {
            this.mSharedFolderSyncTask.requestSharedFolderFileList();
        } else {
            this.mSharedFolderSyncTask.requestSharedFolderSync();
        }
    }

    /**
     * Adds to oProperty recursively. Hidden items are skipped. Each folder counts once and its
     * database children at the resolved path are walked. Files count only when their type is
     * shown. A folder holding files of 10 and 20 bytes adds foldercount 1, filecount 2 and
     * totalsize 30.
     */
    public void getProperty(ArrayList<FmFileItem> aoFileItems, PoLinkFileProperty oProperty) {

        PoLinkDBManager oDBManager = PoLinkDBManager.getInstance(this.mContext);

        for(FmFileItem oFileItem : aoFileItems)
        {
            if(oFileItem.hide == true)
            {
                continue;
            }

            if(oFileItem.m_bIsFolder) {
                String folderPath = null;
                if(oFileItem.isSharedFolder() == true) {
                    // A shared folder is listed under the path of the item it refers to, and a
                    // child of one under its parent's path plus its own name. Both lookups must
                    // find a row.
                    FmFileItem sharedItem = oDBManager.getPoDriveFile(oFileItem.referenceId);
                    folderPath = sharedItem.getAbsolutePath();

                } else if(oFileItem.isSharedFolderChildItem() == true) {
                    FmFileItem sharedItem = oDBManager.getPoDriveFile(oFileItem.m_strParentFileId);
                    folderPath = FmFileUtil.addPathDelemeter(sharedItem.getAbsolutePath());
                    folderPath += oFileItem.m_strName;
                } else {
                    folderPath = oFileItem.getAbsolutePath();
                }

                ArrayList<FmFileItem> oItems = oDBManager.getPoDriveFiles(folderPath);
                oProperty.foldercount++;

                this.getProperty(oItems, oProperty);
            }
            else
            {
                int nExtType = FmFileTypeMap.getFileType(oFileItem.m_strExt);
                if(FmFileUtil.isShownFileType(nExtType) == false)
                {
                    continue;
                }

                oProperty.filecount++;
                oProperty.totalsize += oFileItem.m_nSize;
            }
        }
    }

    public void getTotalFileProperty(PoLinkFileProperty oProperty)
    {
        oProperty.filecount = this.mPoLinkDBManager.getTotalFileCount(false);
        // The boolean picks folders (true) or files (false) in the database count.
        oProperty.foldercount = this.mPoLinkDBManager.getTotalFileCount(true);
    }

    public int getSynchronizeFileCount() {
        return this.mPoLinkDBManager.getSyncFileCount();
    }

    public void cancelDirectUploadEvent() {
        // Removes stored direct upload events only. A transfer already running is not cancelled
        // here.
        this.mSyncEventDBManger.deleteDirectUploadSyncEvent();
    }

    public void handlePartialUpload(PoDriveResultPartialUploadData oResult) {
        // The current upload event goes along with the partial result, so the partial task can
        // match the chunk to it.
        this.mPartialUploadTask.handlePartialUploadResult(this.mPoLinkSyncStatus.getCurrentUploadEvent(), oResult);
    }

    public void setIsAllowUploadBigSize(final boolean isAllowUploadBigSize) {
        // Stored in app preferences with a default of false. It is read in the size check of
        // isPossibleUploadStatus.
        POCloudPreferencesUtil.setAppPreferencesBool(this.mContext, "PO_LINK_IS_ALLOW_UPLOAD_BIG_SIZE", isAllowUploadBigSize);
    }

    public boolean isAllowUploadBigSize() {
        return POCloudPreferencesUtil.getAppPreferencesBool(this.mContext, "PO_LINK_IS_ALLOW_UPLOAD_BIG_SIZE", false);
    }

    public boolean hasUploadBigSizeFile() {
        return this.mPoLinkDBManager.hasUnSyncBigSizeFile();
    }

    /**
     * OnStorageNotEnough comes from the direct upload storage check, and OnUploadSuccess and
     * OnUploadConflict come from handleUploadSuccess. OnUploadStarted comes from the trigger's
     * performUpload.
     */
    public interface OnUploadStatusListener {
        void OnStorageNotEnough();
        void OnUploadSuccess(PoLinkReservedSyncItem successUploadEvent, FmFileItem successUploadFile);
        void OnUploadConflict(FmFileItem successUploadFile);
        void OnUploadStarted(PoLinkReservedSyncItem requestUploadEvent);
    }

    public interface OnFolderStatusListener {
        void OnFolderCreated(FmFileItem folderItem);
        void OnFolderHided(FmFileItem folderItem);
    }

    /**
     * OnVMemoVoiceUploadStarted fires after the memo API accepts a voice request.
     * onVMemoVoiceUploadResult fires from the listener set in registerVMemoDriveAPI.
     */
    public interface OnVMemoUploadStatusListener {
        void OnVMemoVoiceUploadStarted(PoLinkReservedSyncItem requestUploadEvent);
        void onVMemoVoiceUploadResult(boolean isSuccess, PoLinkReservedSyncItem currentUploadEvent);
    }

    /**
     * Given to the event handler in the constructor. Each method works on the current upload
     * event, so it expects one to be set.
     */
    class PoDriveSyncTrigger {
        /**
         * A non-partial upload writes the server's upload id and revision into the current event
         * before sending. onSyncUploadFail and handleUploadSuccess later read that file id. An
         * empty md5 is sent when none is known. Partial uploads are handed to the partial task.
         * Both cases notify OnUploadStarted.
         */
        void performUpload(String eventId, String uploadId, int revison, boolean bPartial) {

            PoLinkReservedSyncItem uploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();

            if(bPartial == false) {
                PoRequestDriveUploadData oUploadData = new PoRequestDriveUploadData();
                uploadEvent.oSyncEvent.fileId = uploadId;
                uploadEvent.oSyncEvent.revision = revison;

                oUploadData.eventId = "1";
                oUploadData.fileId = uploadId;
                oUploadData.revision = revison;
                oUploadData.filePath = uploadEvent.eventTargetFile.getAbsolutePath();
                oUploadData.needUpdatePush = uploadEvent.oSyncEvent.needUpdatePush;
                oUploadData.inflowRoute = uploadEvent.oSyncEvent.inflowRoute;
                oUploadData.md5 = TextUtils.isEmpty(uploadEvent.eventTargetFile.md5) ? "" : uploadEvent.eventTargetFile.md5;
                oUploadData.modifyingOriginContent = uploadEvent.oSyncEvent.modifyingOriginContent;
                PoLinkHttpInterface.getInstance().IHttpDriveFileUpload(oUploadData, mUploadHandler);

            } else {
                uploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();
                mPartialUploadTask.performPartialUpload(uploadEvent, eventId, uploadId, revison);

            }

            if(mOnUploadStatusListener != null) {
                mOnUploadStatusListener.OnUploadStarted(uploadEvent);
            }
        }

        /**
         * Renames the local file to the conflict name, stripped of its extension and cut to 76
         * characters, then given back the original extension. A 90-character name of a docx file
         * becomes its first 76 characters plus ".docx". If the rename fails, nothing else changes
         * and the current event stays set.
         */
        void performRevisionConflictUpload(String strSrcFileConflictedTargetFileName) {

            PoLinkReservedSyncItem uploadEvent = mPoLinkSyncStatus.getCurrentUploadEvent();

            // insert new sync event
            FmFileItem oSrcFile = uploadEvent.eventTargetFile.clone();

            strSrcFileConflictedTargetFileName = FmFileUtil.getFilenameWithoutExt(strSrcFileConflictedTargetFileName);

            if(strSrcFileConflictedTargetFileName.length() > 76) {
                strSrcFileConflictedTargetFileName = strSrcFileConflictedTargetFileName.substring(0, 76);
            }
            String strName = strSrcFileConflictedTargetFileName + "." + oSrcFile.getFileExtName();
            boolean nRet = FmFileUtil.rename(mContext, oSrcFile.getPath(), oSrcFile.getFullFileName(), strName);

            if(nRet)
            {
                FmFileItem oParentItem = mPoLinkDBManager.getPoDriveFile(oSrcFile.m_strParentFileId);
                FmFileItem oUpdateItem = mPoLinkDBManager.getPoDriveFile(oSrcFile.m_strFileId);
                // The original id's row is marked synchronized under its parent's path and
                // refreshed from the server, while the renamed copy goes up as a new file.
                oUpdateItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                oUpdateItem.isSynchronized = true;

                mPoLinkDBManager.insertPoDriveFile(oUpdateItem);

                if(moPoLinkAPI != null)
                {
                    moPoLinkAPI.getFileInfo(oSrcFile.m_strFileId);
                }

                mSyncEventDBManger.deleteReserveSyncEvent(uploadEvent.oSyncEvent);

                // Clearing the id and revisions makes the copy upload as a new file. The access
                // time is kept from the original row.
                oSrcFile.m_strName = strSrcFileConflictedTargetFileName;
                oSrcFile.m_strFileId = "";
                oSrcFile.lastFileRevision = 0;
                oSrcFile.lastRevision = 0;
                oSrcFile.lastAccessTime = oUpdateItem.lastAccessTime;

                // Cleared before uploadByConflict, so the new upload is not blocked by the
                // finished one.
                mPoLinkSyncStatus.setCurrentUploadEvent(null);

                ArrayList<FmFileItem> oUploadList = new ArrayList<FmFileItem>();
                oUploadList.add(oSrcFile);

                if(moPoLinkAPI != null) {
                    moPoLinkAPI.uploadByConflict(oParentItem, oUploadList);
                }
            }
        }

        /**
         * Acts on the first file upload event in the list only. If that event is the current
         * upload, it stops with no change. Otherwise the event is dropped and its file is uploaded
         * again as a new file with no id.
         */
        void performPoFormatReplaceConflict(ArrayList<PoLinkReservedSyncItem> aoSyncEventList) {
            for (PoLinkReservedSyncItem syncEvent : aoSyncEventList) {
                if (syncEvent.isFileUploadEvent()) {

                    if (mPoLinkSyncStatus.getCurrentUploadEvent() != null
                            && mPoLinkSyncStatus.getCurrentUploadEvent().oSyncEvent.fileId.equals(syncEvent.oSyncEvent.fileId)) {
                        break;
                    }
                    mSyncEventDBManger.deleteReserveSyncEvent(syncEvent.oSyncEvent);
                    FmFileItem sourceFileItem = syncEvent.eventTargetFile.clone();
                    FmFileItem newFileParentItem = mPoLinkDBManager.getPoDriveFile(sourceFileItem.m_strParentFileId);
                    FmFileItem sourceFileInDb = mPoLinkDBManager.getPoDriveFile(sourceFileItem.m_strFileId);

                    sourceFileItem.m_strFileId = "";
                    sourceFileItem.lastFileRevision = 0;
                    sourceFileItem.lastRevision = 0;
                    // The source row must exist in the database, since its access time is copied
                    // to the new file.
                    sourceFileItem.lastAccessTime = sourceFileInDb.lastAccessTime;

                    ArrayList<FmFileItem> oUploadList = new ArrayList<FmFileItem>();
                    oUploadList.add(sourceFileItem);

                    if (moPoLinkAPI != null) {
                        moPoLinkAPI.uploadByConflict(newFileParentItem, oUploadList);
                    }
                    break;
                }
            }
        }
    }
}
