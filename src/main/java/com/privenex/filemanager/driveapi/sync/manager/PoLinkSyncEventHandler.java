/*
 * Applies drive sync traffic to the local file database held by PoLinkDBManager. It handles three
 * kinds of input: server results for events this client sent, events pushed by the server, and
 * locally reserved events written before the server confirms them. Reserved items are queued in
 * the order they are sent, and each result other than UPLOAD or FILEADD consumes the head of that
 * queue, so results must arrive in that same order. Moves, renames, hides and deletes of folders
 * cascade to descendant rows through the protected helpers, which rewrite stored path prefixes or
 * drop rows and their linked reserved events. Folder creation and hiding are reported to a
 * listener on the FmFileOperatorStatus handler, and upload work and conflicts are passed to the
 * upload trigger.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.sharedfolder.PoSharedFolderSyncTask;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The reserved queue and the delete list are plain, unsynchronized collections that many methods
 * read and change.
 */
public class PoLinkSyncEventHandler {

    protected final Context m_oContext;
    /**
     * Every path in this class reads and writes FmFileItem rows through this manager, keyed by
     * file id.
     */
    protected final PoLinkDBManager mPolinkDBManager;
    /**
     * Holds the stored copies of reserved events. An entry is deleted when its result is consumed,
     * when its target is hidden, or when the queue is drained after a violation.
     */
    protected final PoLinkSyncEventDBManger mSyncEventDBManger;
    /**
     * Used only to fetch file info or folder listings again, after a move gave an item a new id or
     * after a folder needs its children reloaded.
     */
    protected final IPoDriveSyncAPI moPoLinkAPI;

    /**
     * Optional. onFolderStatusChanged checks it for null when the posted runnable runs, so it may
     * be set after events start to arrive.
     */
    protected PoLinkSyncManager.OnFolderStatusListener mOnFolderStatusListener;
    /**
     * Must be set before a successful or conflicting UPLOAD result, or a REPLACE event on an
     * unsynchronized file, is handled, because those paths call it without a null check.
     */
    protected PoLinkSyncManager.PoDriveSyncTrigger mUploadTrigger;
    /**
     * The add and delete handlers check it for null. requestFileList calls it without a check when
     * the folder is shared, so it must be set before shared folders are reloaded.
     */
    private PoSharedFolderSyncTask mSharedFolderSyncManager;

    // reserved sync events matched in order against incoming sync results
    private final Queue<PoLinkReservedSyncItem> m_oReservedSynceventQueue = new LinkedList<PoLinkReservedSyncItem>();
    // file ids whose UPDATE result should be marked as hidden
    private final ArrayList<String> mDeleteList = new ArrayList<String>();

    /**
     * Only the API is supplied here. The listener, the trigger and the shared-folder task arrive
     * later through setters.
     */
    public PoLinkSyncEventHandler(Context context, IPoDriveSyncAPI oPoLinkAPI){
        this.m_oContext = context;
        this.mPolinkDBManager = PoLinkDBManager.getInstance(m_oContext);
        this.mSyncEventDBManger = PoLinkSyncEventDBManger.getInstance(m_oContext);
        this.moPoLinkAPI = oPoLinkAPI;
    }

    public void setSharedFolderManager(PoSharedFolderSyncTask sharedFolderManager) {
        this.mSharedFolderSyncManager = sharedFolderManager;
    }

    public void setOnFolderStatusListener(PoLinkSyncManager.OnFolderStatusListener listener){
        this.mOnFolderStatusListener = listener;
    }

    public void setUploadTrigger(PoLinkSyncManager.PoDriveSyncTrigger trigger){
        this.mUploadTrigger = trigger;
    }

    /**
     * The order of addition matters, because handleSyncResultEvent and handleViolationSyncEvent
     * take items from the head.
     */
    public void addQueueReservedSyncItem(PoLinkReservedSyncItem oReservedSyncItem){
        m_oReservedSynceventQueue.add(oReservedSyncItem);
    }

    public boolean isEmptyReservedSyncQueue() {
        return m_oReservedSynceventQueue.isEmpty();
    }

    /**
     * Empties only the in-memory queue. Rows already in the reserved-event store are left in
     * place.
     */
    public void clearReservedSyncQueue() {
        m_oReservedSynceventQueue.clear();
    }

    /**
     * Duplicates are allowed. Each successful UPDATE result for the id removes one occurrence.
     */
    public void addDeleteList(String a_strDeleteId) {
        mDeleteList.add(a_strDeleteId);
    }

    /**
     * Applies the server's answer to an event this client sent. Returns true when rows were
     * written as confirmed. Returns false when the parent is unknown, when the code or type has no
     * handling, for DIRADD code 215 even after its remapping, and for a successful UPLOAD, whose
     * work is left to the trigger.
     */
    public boolean handleSyncResultEvent(PoDriveResultSyncData.EventHandleResultResponse oSyncResult){

        PoLinkDBManager webManager = mPolinkDBManager;

        FmFileItem oResultFileItem = PoLinkConvertUtils.convertSyncDataObjectToFmFileItem(oSyncResult);
        PoLinkReservedSyncItem oReservedSyncItem = null;
        // UPLOAD and FILEADD results never consume a reserved item. Every other type polls the
        // queue head and deletes its stored copy, even when the result code reports an error,
        // which keeps the pairing at one result per reserved item.
        if(oSyncResult.eventType != PoHttpEnum.FileEventType.UPLOAD && oSyncResult.eventType != PoHttpEnum.FileEventType.FILEADD){
            if(!m_oReservedSynceventQueue.isEmpty() ){
                oReservedSyncItem = m_oReservedSynceventQueue.poll();
                mSyncEventDBManger.deleteReserveSyncEvent(oReservedSyncItem.oSyncEvent);
            }
        }

        // The result's parentId must resolve to a stored row, or nothing is written and false is
        // returned. The reserved item was already consumed above by this point.
        FmFileItem oDestFileItem = webManager.getPoDriveFile(oSyncResult.parentId);

        if (oDestFileItem == null) {
            return false;
        }

        // Default path. The DIRADD branches replace it with a delimiter-terminated form.
        oResultFileItem.m_strPath = oDestFileItem.getAbsolutePath();

        switch (oSyncResult.eventType){
            case DIRADD:{
                if(oSyncResult.resultCode == 0){
                    oResultFileItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());
                    // The reserved event holds the temporary id the folder had before the server
                    // assigned one. References to it are moved to the server id, and then the
                    // temporary row is deleted. Example: a folder created offline as -3 and
                    // confirmed as 1200 has its children and pending events pointed at 1200.
                    if (oReservedSyncItem != null && oReservedSyncItem.oSyncEvent.unSyncFileId.length() > 0) {
                        mPolinkDBManager.updateParentIdRef(oReservedSyncItem.oSyncEvent.unSyncFileId, oResultFileItem.m_strFileId);
                        mSyncEventDBManger.updateFileIdRef(oReservedSyncItem.oSyncEvent.unSyncFileId, oResultFileItem.m_strFileId);
                        mPolinkDBManager.deleteFile(oReservedSyncItem.oSyncEvent.unSyncFileId);
                    }

                    // If insert-or-replace reports failure, the row is written again through
                    // insertWebFolder.
                    if( !mPolinkDBManager.insertOrReplacePoDriveFile(oResultFileItem) ){
                        mPolinkDBManager.insertWebFolder(oResultFileItem);
                    }
                    // The listener is notified through the status handler, not on this thread.
                    onFolderStatusChanged(oResultFileItem);
                    return true;
                }else if(oSyncResult.resultCode == 215){
                    // Result code 215 performs the same id remapping when an unsynced id is
                    // present and still notifies the listener, but the method reports false.
                    if(oReservedSyncItem != null && !TextUtils.isEmpty(oReservedSyncItem.oSyncEvent.unSyncFileId)){
                        oResultFileItem.m_strPath = FmFileUtil.addPathDelemeter(oResultFileItem.m_strPath);
                        mPolinkDBManager.updateParentIdRef(oReservedSyncItem.oSyncEvent.unSyncFileId, oResultFileItem.m_strFileId);
                        mSyncEventDBManger.updateFileIdRef(oReservedSyncItem.oSyncEvent.unSyncFileId, oResultFileItem.m_strFileId);
                        mPolinkDBManager.deleteFile(oReservedSyncItem.oSyncEvent.unSyncFileId);

                        if( !mPolinkDBManager.insertOrReplacePoDriveFile(oResultFileItem) ){
                            mPolinkDBManager.insertWebFolder(oResultFileItem);
                        }
                    }
                    onFolderStatusChanged(oResultFileItem);
                    return false;
                }
            }break;
            case FILECOPY:{
                if(oSyncResult.resultCode == 0){
                    // The copy is built from the source row found by fileId, not from the
                    // converted result. It takes the target name, the destination parent and path,
                    // and the result's revisions and md5. Star, access time, hide and share state
                    // are reset.
                    FmFileItem oSrcFileItem = webManager.getPoDriveFile(oSyncResult.fileId);
                    FmFileItem oCopyItem = oSrcFileItem.clone();
                    oCopyItem.lastRevision = oSyncResult.revision;
                    oCopyItem.lastModifiedRevision = oSyncResult.revisionLastModified;
                    oCopyItem.m_strExt = FmFileUtil.getFileExtString(oSyncResult.targetName);
                    oCopyItem.m_strName = FmFileUtil.getFilenameWithoutExt(oSyncResult.targetName);
                    oCopyItem.m_strParentFileId = oDestFileItem.m_strFileId;
                    oCopyItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());
                    oCopyItem.shared = false;
                    oCopyItem.lastFileRevision = oResultFileItem.lastFileRevision;
                    oCopyItem.md5 = oResultFileItem.md5;

                    oCopyItem.lastAccessTime = 0;
                    oCopyItem.starredTime = 0;
                    oCopyItem.shouldSyncStarredTime = false;
                    oCopyItem.hide = false;
                    // A negative copiedFileId leaves the database untouched and reports false.
                    if(Long.valueOf(oSyncResult.copiedFileId) < 0){
                        return false;
                    }

                    // The temporary row of the copy is removed before the row is inserted under
                    // the server's copied id.
                    if(oReservedSyncItem != null && oReservedSyncItem.oSyncEvent.unSyncFileId.length() > 0){
                        mPolinkDBManager.deleteFile(oReservedSyncItem.oSyncEvent.unSyncFileId);
                    }
                    oCopyItem.m_strFileId = oSyncResult.copiedFileId;
                    mPolinkDBManager.insertPoDriveFile(oCopyItem);
                    if (oReservedSyncItem != null) {
                        // The source's cached content is located by the reserved event's unsynced
                        // id and file revision. It is stored in the background for the copied id,
                        // with 1 passed as the revision argument.
                        String localPath = PoLinkFileCacheUtil.getCacheFilePath(oReservedSyncItem.oSyncEvent.unSyncFileId, oReservedSyncItem.oSyncEvent.fileRevision, oSrcFileItem.getAbsolutePath());
                        PoLinkFileUtil.storePoLinkFileCacheByAsyncTask(oSyncResult.copiedFileId, 1, localPath, oCopyItem.getAbsolutePath() );
                    }
                    return true;
                }
            }break;
            case FILEMOVE:
            case DIRMOVE:{
                if(oSyncResult.resultCode == 0){
                    // A non-empty copiedFileIdByMove means the moved item now has a new id. The
                    // old id's row is removed and fresh data is requested for the new id, instead
                    // of paths being rewritten locally.
                    if(!TextUtils.isEmpty(oSyncResult.copiedFileIdByMove)) {
                        if(oSyncResult.eventType == PoHttpEnum.FileEventType.FILEMOVE) {   //file move copyid
                            // For files, the old row is inserted again under the new id, with the
                            // destination path and the result's revisions, and then getFileInfo is
                            // requested for the new id.
                            FmFileItem srcFileItem = mPolinkDBManager.getPoDriveFile(oSyncResult.fileId);
                            if (srcFileItem != null) {
                                FmFileItem parentItem = mPolinkDBManager.getPoDriveFile(oSyncResult.parentId);
                                srcFileItem.m_strPath = FmFileUtil.addPathDelemeter(parentItem.getAbsolutePath());
                                srcFileItem.m_strFileId = oSyncResult.copiedFileIdByMove;
                                srcFileItem.lastRevision = oSyncResult.revision;
                                srcFileItem.lastFileRevision = oSyncResult.fileRevision;
                                mPolinkDBManager.insertPoDriveFile(srcFileItem);
                            }
                            moPoLinkAPI.getFileInfo(oSyncResult.copiedFileIdByMove);
                        }else{  //directory move copyid
                            // Directories are not rebuilt locally. The full listing under the new
                            // id is requested instead.
                            moPoLinkAPI.getFileList(oSyncResult.copiedFileIdByMove, true);
                        }
                        // Deletes only the row stored under the old id.
                        webManager.deleteFile(oSyncResult.fileId);
                        return true;
                    }else {
                        FmFileItem srcItem = webManager.getPoDriveFile(oResultFileItem.m_strFileId); // 이동되기 이전 FileId의 정보를 가져온다.
                        // Same id kept: a clone of the pre-move row gets the new name, revisions,
                        // parent and path, and is written back. Then stored paths under the old
                        // location are rewritten to the new one.
                        FmFileItem targetItem = srcItem.clone();


                        targetItem.m_strName = oResultFileItem.m_strName;
                        targetItem.lastRevision = oResultFileItem.lastRevision;
                        targetItem.lastModifiedRevision = oResultFileItem.lastModifiedRevision;
                        targetItem.m_strParentFileId = oDestFileItem.m_strFileId;
                        targetItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());
                        targetItem.lastFileRevision = oResultFileItem.lastFileRevision;
                        mPolinkDBManager.insertPoDriveFile(targetItem);

                        modifyChildByMoveEvent(targetItem, srcItem);
                        return true;
                    }
                }
            }break;
            case RENAME:{
                if(oSyncResult.resultCode == 0){
                    // oDestFileItem now holds the item's own row before the rename, not the parent
                    // fetched above. Both the original and the clone get delimiter-terminated
                    // paths, so the old and new absolute paths are built from the same form.
                    oDestFileItem = webManager.getPoDriveFile(oSyncResult.fileId);
                    FmFileItem oRenameItem = oDestFileItem.clone();

                    oDestFileItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.m_strPath);
                    oRenameItem.m_strPath = FmFileUtil.addPathDelemeter(oRenameItem.m_strPath);

                    oRenameItem.m_strName = oResultFileItem.getFileName();
                    oRenameItem.m_strExt = oResultFileItem.m_strExt;
                    oRenameItem.lastRevision =  oResultFileItem.lastRevision;
                    oRenameItem.lastModifiedRevision = oResultFileItem.lastModifiedRevision;
                    oRenameItem.lastFileRevision = oResultFileItem.lastFileRevision;
                    mPolinkDBManager.insertPoDriveFile(oRenameItem);

                    // Renames or copies the cached file to the new name and, for visible folders,
                    // rewrites the paths of descendants.
                    modifyChildByRenameEvent(oRenameItem, oDestFileItem);
                    return true;
                }
            }break;
            case UPDATE:{
                if(oSyncResult.resultCode == 0){
                    // A result for an id with no stored row is ignored and reports false.
                    FmFileItem oUpdateFileItem = webManager.getPoDriveFile(oResultFileItem.m_strFileId);
                    if(oUpdateFileItem == null){
                        return false;
                    }
                    // An id placed on the delete list forces the result to hidden and removes one
                    // matching entry. The break right after the removal stops the enhanced for
                    // loop, which would otherwise fail on the modified list.
                    for(String deletefileid : mDeleteList){
                        if(oResultFileItem.m_strFileId.equals(deletefileid)){
                            oResultFileItem.hide = true;
                            mDeleteList.remove(deletefileid);
                            break;
                        }
                    }

                    // A reserved UPDATE's target file decides the hide flag, overriding whatever
                    // the delete list set above.
                    if (oReservedSyncItem != null && oReservedSyncItem.oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE) {
                        oResultFileItem.hide = oReservedSyncItem.eventTargetFile.hide;
                    }

                    // Only a change in hide state cascades. Hiding a folder drops descendant rows
                    // and their reserved events, while unhiding requests the listing again. The
                    // posted folder notification reads the row's hide flag when it runs, not when
                    // it is posted.
                    if (oUpdateFileItem.hide != oResultFileItem.hide) {
                        modifyChildByHideEvent(oResultFileItem, oResultFileItem.hide, false);
                        if (oUpdateFileItem.isFolder()) {
                            onFolderStatusChanged(oUpdateFileItem);
                        }
                    }

                    // Server values are copied onto the stored row instead of replacing it, so
                    // fields not listed here, such as md5 and path, keep their stored values.
                    oUpdateFileItem.hide = oResultFileItem.hide;
                    oUpdateFileItem.lastRevision =  oResultFileItem.lastRevision;
                    oUpdateFileItem.m_strParentFileId = oResultFileItem.m_strParentFileId;

                    oUpdateFileItem.m_strName = oResultFileItem.m_strName;
                    oUpdateFileItem.weblinkCreated = oResultFileItem.weblinkCreated;
                    oUpdateFileItem.m_nSize = oResultFileItem.m_nSize;
                    oUpdateFileItem.m_nUpdateTime = oResultFileItem.m_nUpdateTime;
                    oUpdateFileItem.lastFileRevision = oResultFileItem.lastFileRevision;

                    mPolinkDBManager.insertPoDriveFile(oUpdateFileItem);
                    return true;
                }
            }break;
            case UPLOAD:{
                if(oSyncResult.resultCode == 0){
                    // The actual transfer is left to the trigger, which receives a flag saying
                    // whether uploadId is non-empty. False is returned because no row is written
                    // here.
                    mUploadTrigger.performUpload(oSyncResult.uploadId,
                            oSyncResult.fileId,
                            oSyncResult.revision,
                            !TextUtils.isEmpty(oSyncResult.uploadId));

                    return false;
                }else if(oSyncResult.resultCode == 216){   //upload conflict
                    // The trigger retries with the conflicting target name, and the result counts
                    // as handled.
                    mUploadTrigger.performRevisionConflictUpload(oSyncResult.targetName);
                    return true;
                }else if(oSyncResult.resultCode == 203){
                    return false;
                }
            }break;
            case FILEADD:{
                // Every FILEADD result ends in false, whether through this branch or by falling
                // through.
                if (oSyncResult.resultCode == 203) {
                    return false;
                }
            }break;
            default:{
            }break;
        }

        // Reached for types with no case, for codes with no branch, and for DIRADD codes other
        // than 0 and 215.
        return false;
    }

    /**
     * Applies an event pushed by the server to the database. DELETE, SWEEP and the MOVEDFROM types
     * always return true. Other types return false when a required row is missing or the type has
     * no case. The MOVEDTO types also return false when the stored parent does not match sourceId.
     */
    public boolean handleSyncEvent(PoDriveSyncEvent oSyncEvent){
        switch (oSyncEvent.eventType){
            case DIRADD:
            case FILEADD:{
                // The event becomes a row under its parent's path. Files store the name without
                // its extension, while directories keep the full name, so "report.docx" is stored
                // with the name "report".
                FmFileItem oCopyItem =  PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(oCopyItem.m_strParentFileId);

                if(oParentItem == null){
                    return false;
                }
                oCopyItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());

                oCopyItem.m_strName = oSyncEvent.fileType == PoHttpEnum.FileType.DIR ? oSyncEvent.name : FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                mPolinkDBManager.insertPoDriveFile(oCopyItem);

                // A newly added shared folder also has its contents fetched through the
                // shared-folder task.
                if (oCopyItem.isSharedFolder() && mSharedFolderSyncManager != null) {
                    mSharedFolderSyncManager.requestShareFolderFileList(oCopyItem);
                }


                return true;
            }
            case FILECOPY:{
                FmFileItem oCopyItem =  PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(oCopyItem.m_strParentFileId);
                if(oParentItem == null){
                    return false;
                }

                oCopyItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                mPolinkDBManager.insertPoDriveFile(oCopyItem);
                // Stores the cache in the background under the copied id at the event's file
                // revision. Both path arguments are the new item's absolute path.
                PoLinkFileUtil.storePoLinkFileCacheByAsyncTask(oSyncEvent.copiedFileId, oSyncEvent.fileRevision,
                        oCopyItem.getAbsolutePath(), oCopyItem.getAbsolutePath() );
                return true;
            }
            case DELETE:{
                // For a folder, descendants are deleted before the item itself, and a shared
                // folder's separate data is removed as well. An unknown id still reports true.
                FmFileItem oDeleteItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if (oDeleteItem != null) {
                    modifyChildByDeleteEvent(oDeleteItem);
                    if (oDeleteItem.isSharedFolder() && mSharedFolderSyncManager != null) {
                        mSharedFolderSyncManager.deleteSharedFolderData(oDeleteItem);
                    }
                }
                return true;
            }
            case DIRMOVE:{
                FmFileItem oDestItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if(oDestItem == null){
                    return false;
                }
                // The stored row is cloned before any change, so the original path is still
                // available to rewrite the prefixes of descendants. The directory name is taken
                // whole and both revision fields use the event's revision.
                FmFileItem oMoveItem = oDestItem.clone();

                oMoveItem.m_strName = oSyncEvent.name;
                oMoveItem.lastRevision = oSyncEvent.revision;
                oMoveItem.lastModifiedRevision = oSyncEvent.revision;
                oMoveItem.lastFileRevision = oSyncEvent.fileRevision;

                oMoveItem.m_strParentFileId = oSyncEvent.parentId;
                FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(oMoveItem.m_strParentFileId);
                oMoveItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                mPolinkDBManager.insertPoDriveFile(oMoveItem);

                modifyChildByMoveEvent(oMoveItem, oDestItem);
                return true;
            }

            case FILEMOVE:{
                // The fetched row is edited in place. No cache rename or child handling is done
                // for this type.
                FmFileItem oMoveItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if(oMoveItem == null){
                    return false;
                }

                oMoveItem.m_strName = oSyncEvent.fileType == PoHttpEnum.FileType.DIR ? oSyncEvent.name : FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                oMoveItem.lastRevision = oSyncEvent.revision;
                oMoveItem.lastModifiedRevision = oSyncEvent.revision;
                oMoveItem.lastFileRevision = oSyncEvent.fileRevision;
                oMoveItem.m_strParentFileId = oSyncEvent.parentId;
                FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(oMoveItem.m_strParentFileId);
                if(oParentItem == null){
                    return false;
                }
                oMoveItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                mPolinkDBManager.insertPoDriveFile(oMoveItem);
                return  true;
            }
            case RENAME:{
                FmFileItem oSrcRenameItem  = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if(oSrcRenameItem == null){
                    return false;
                }
                FmFileItem oRenameItem = oSrcRenameItem.clone();

                oRenameItem.m_strName = oSyncEvent.fileType == PoHttpEnum.FileType.DIR ? oSyncEvent.name : FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                // Folders get an empty extension. Files take their name and extension from the new
                // name, split by FmFileUtil.
                oRenameItem.m_strExt = oRenameItem.isFolder() ? "" : FmFileUtil.getFileExtString(oSyncEvent.name);
                oRenameItem.lastRevision = oSyncEvent.revision;
                oRenameItem.lastModifiedRevision = oSyncEvent.revision;
                oRenameItem.lastFileRevision = oSyncEvent.fileRevision;

                mPolinkDBManager.insertPoDriveFile(oRenameItem);
                modifyChildByRenameEvent(oRenameItem, oSrcRenameItem);
                return true;
            }
            case UPDATE:{
                FmFileItem oUpdateFileItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                // An update for an unknown id creates the row from the event, but only if its
                // parent is stored.
                if(oUpdateFileItem == null){
                    oUpdateFileItem = PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                    FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(oUpdateFileItem.m_strParentFileId);
                    if(oParentItem == null) return false;
                    oUpdateFileItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                }

                // The hide state changes only when the event says SET or RELEASE. Any other value
                // leaves the current flag.
                boolean bHideUpdate = (oSyncEvent.hide == PoHttpEnum.Hide.SET || oSyncEvent.hide == PoHttpEnum.Hide.RELEASE) ? true : false;

                if (bHideUpdate) {
                    oUpdateFileItem.hide = oSyncEvent.hide == PoHttpEnum.Hide.SET ? true : false;
                }

                // Revisions, size, time and md5 are taken only for rows marked synchronized. Rows
                // marked unsynchronized keep their local values for these fields.
                if (oUpdateFileItem.isSynchronized) {
                    oUpdateFileItem.lastRevision =  oSyncEvent.revision;
                    oUpdateFileItem.lastFileRevision = oSyncEvent.fileRevision;
                    oUpdateFileItem.m_nSize = oSyncEvent.size;
                    // Scaled by 1000: a lastModified of 1700000000 (seconds) is stored as
                    // 1700000000000 (milliseconds).
                    oUpdateFileItem.m_nUpdateTime = oSyncEvent.lastModified * 1000L;
                    oUpdateFileItem.md5 = oSyncEvent.md5;
                }

                oUpdateFileItem.m_strParentFileId = oSyncEvent.parentId;
                oUpdateFileItem.m_strName = oSyncEvent.fileType == PoHttpEnum.FileType.DIR ? oSyncEvent.name : FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                oUpdateFileItem.weblinkCreated = oSyncEvent.webLink != PoHttpEnum.WebLink.NONE ? true : false;
                oUpdateFileItem.pinUp = oSyncEvent.pinup != PoHttpEnum.Pinup.NONE ? true : false;

                // The share flag changes only on a SET or RELEASE that differs from the current
                // state. NONE leaves it unchanged.
                if (oUpdateFileItem.shared && oSyncEvent.share == PoHttpEnum.Share.RELEASE) {
                    oUpdateFileItem.shared = false;
                } else if (!oUpdateFileItem.shared && oSyncEvent.share == PoHttpEnum.Share.SET) {
                    oUpdateFileItem.shared = true;
                }

                // taskId is copied for any share value other than NONE.
                if (oSyncEvent.share != PoHttpEnum.Share.NONE) {
                    oUpdateFileItem.taskId = oSyncEvent.taskId;
                }


                // The cascade runs before the row itself is written, so when hiding, descendant
                // rows and their reserved events are dropped first.
                if (bHideUpdate) {
                    modifyChildByHideEvent(oUpdateFileItem, oUpdateFileItem.hide, false);
                    if (oUpdateFileItem.isFolder()) {
                        onFolderStatusChanged(oUpdateFileItem);
                    }
                }

                mPolinkDBManager.insertPoDriveFile(oUpdateFileItem);

                return true;
            }

            case FILEMOVEDFROM:{
                // A file arriving from another place. If the move gave it a new id, the old row is
                // stored again under that id and details are requested. Otherwise the event
                // becomes a visible row under its parent.
                if(!TextUtils.isEmpty(oSyncEvent.copiedFileIdByMove)) {   //file move sweep fileid
                    FmFileItem srcFileItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                    if (srcFileItem != null) {
                        FmFileItem parentItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.parentId);
                        srcFileItem.m_strPath = FmFileUtil.addPathDelemeter(parentItem.getAbsolutePath());
                        srcFileItem.m_strFileId = oSyncEvent.copiedFileIdByMove;
                        srcFileItem.lastRevision = oSyncEvent.revision;
                        srcFileItem.lastFileRevision = oSyncEvent.fileRevision;
                        mPolinkDBManager.insertPoDriveFile(srcFileItem);
                    }
                    moPoLinkAPI.getFileInfo(oSyncEvent.copiedFileIdByMove);
                }else {
                    FmFileItem moveItem = PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                    FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(moveItem.m_strParentFileId);

                    moveItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                    moveItem.hide = false;
                    mPolinkDBManager.insertPoDriveFile(moveItem);
                }
                return true;
            }

            case DIRMOVEDFROM: {
                // A folder arriving from another place. If it has a new id, that id's listing is
                // requested. Otherwise the row is written as visible and its children are
                // requested through requestFileList.
                if(!TextUtils.isEmpty(oSyncEvent.copiedFileIdByMove)) {   //directory move sweep
                    moPoLinkAPI.getFileList(oSyncEvent.copiedFileIdByMove, true);
                }else {
                    FmFileItem moveItem = PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                    FmFileItem oParentItem = mPolinkDBManager.getPoDriveFile(moveItem.m_strParentFileId);

                    moveItem.m_strPath = FmFileUtil.addPathDelemeter(oParentItem.getAbsolutePath());
                    moveItem.hide = false;
                    mPolinkDBManager.insertPoDriveFile(moveItem);
                    requestFileList(moveItem);
                }
                return true;
            }

            case FILEMOVEDTO:
            case DIRMOVEDTO:{
                // An item moving away is handled only when its stored row still sits under
                // sourceId. The row is kept at its old path but hidden. For a folder, descendants
                // and their reserved events are dropped, and SWEEP later deletes hidden rows.
                FmFileItem preItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if(preItem != null && preItem.m_strParentFileId.equals(oSyncEvent.sourceId)){
                    FmFileItem moveItem = PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
                    moveItem.m_strPath = preItem.m_strPath;
                    moveItem.hide = true;
                    mPolinkDBManager.insertPoDriveFile(moveItem);

                    modifyChildByHideEvent(moveItem, true, false);
                    return true;
                }
                return false;
            }

            case SWEEP:{
                // Removes every hidden row, including those left by the MOVEDTO events.
                mPolinkDBManager.deleteHiddenFiles();
                return true;
            }
            case SETSIZE:{
                FmFileItem oSrcItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if (oSrcItem == null) {
                    return false;
                }
                // Works on a clone and then overwrites the name, extension, both revisions, file
                // revision, size and update time. The extension is split from the name even for
                // directories.
                FmFileItem oUpdateFileItem = oSrcItem.clone();
                oUpdateFileItem.m_strName = oSyncEvent.fileType == PoHttpEnum.FileType.DIR ? oSyncEvent.name : FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                oUpdateFileItem.m_strExt = FmFileUtil.getFileExtString(oSyncEvent.name);
                oUpdateFileItem.lastRevision =  oSyncEvent.revision;
                oUpdateFileItem.lastModifiedRevision = oSyncEvent.revision;
                oUpdateFileItem.lastFileRevision = oSyncEvent.fileRevision;
                oUpdateFileItem.m_nSize = oSyncEvent.size;
                oUpdateFileItem.m_nUpdateTime = oSyncEvent.lastModified * 1000L;
                mPolinkDBManager.insertPoDriveFile(oUpdateFileItem);
                return true;
            }
            case REPLACE: { //동일한파일명, 확장자는 다름
                FmFileItem oSrcItem = mPolinkDBManager.getPoDriveFile(oSyncEvent.fileId);
                if (oSrcItem == null) {
                    return false;
                }

                if (!oSrcItem.isSynchronized) {    // 아직 동기화 되지 않은 파일의 경우 아래와 같은 처리
                    // Pending reserved events for this file are passed to the trigger as a
                    // conflict before the row is overwritten and marked synchronized.
                    ArrayList<PoLinkReservedSyncItem> syncItemArrayList = mSyncEventDBManger.getSyncEventsByFileId(oSrcItem.getFileId());
                    mUploadTrigger.performPoFormatReplaceConflict(syncItemArrayList);
                }

                FmFileItem oUpdateFileItem = oSrcItem.clone();
                oUpdateFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
                oUpdateFileItem.m_strExt = FmFileUtil.getFileExtString(oSyncEvent.name);
                oUpdateFileItem.lastRevision = oSyncEvent.revision;
                oUpdateFileItem.lastModifiedRevision = oSyncEvent.revision;
                oUpdateFileItem.lastFileRevision = oSyncEvent.fileRevision;
                oUpdateFileItem.m_nSize = oSyncEvent.size;
                oUpdateFileItem.m_nUpdateTime = oSyncEvent.lastModified * 1000L;
                oUpdateFileItem.isSynchronized = true;
                mPolinkDBManager.insertPoDriveFile(oUpdateFileItem);
                return true;
            }
        }

        return false;
    }

    /**
     * Writes a locally reserved event into the database before the server confirms it. Returns
     * false only for a FILEADD that is a direct upload, or when RENAME or UPDATE finds no row.
     * Types without a case still return true.
     */
    public boolean handleReservedEvent(PoLinkReservedSyncItem reservedSyncItem){
        PoLinkDBManager webManager = mPolinkDBManager;
        PoDriveSyncEvent oSyncEvent = reservedSyncItem.oSyncEvent;
        FmFileItem oResultFileItem = PoLinkConvertUtils.convertPoDriveSyncEventToFmFileItem(oSyncEvent);
        // The path is filled from the parent only when the converter left it empty.
        if (TextUtils.isEmpty(oResultFileItem.m_strPath)) {
            FmFileItem oDestFileItem = webManager.getPoDriveFile(oSyncEvent.parentId);
            oResultFileItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());
        }

        switch (oSyncEvent.eventType){
            case DIRADD:{
                // A negative id, such as "-5", marks a folder that does not exist on the server
                // yet, so it is stored as unsynchronized.
                if(Long.valueOf(oResultFileItem.m_strFileId) < 0){
                    oResultFileItem.isSynchronized = false;
                }

                // If a non-shared folder with the same path and name already exists, that row is
                // reused. It is unhidden and marked unsynchronized, and reserved events are moved
                // from the new temporary id to its id, so no second folder appears.
                FmFileItem oDuplicateFile = mPolinkDBManager.getPoDriveFolder(oResultFileItem.m_strPath, oResultFileItem.m_strName);
                if (oDuplicateFile != null && !oDuplicateFile.isSharedFolder()) {
                    oDuplicateFile.hide = false;
                    oDuplicateFile.isSynchronized = false;
                    mSyncEventDBManger.updateFileIdRef(oResultFileItem.m_strFileId, oDuplicateFile.m_strFileId);
                    mPolinkDBManager.insertWebFolder(oDuplicateFile);
                } else {
                    mPolinkDBManager.insertWebFolder(oResultFileItem);
                }
                // The listener receives the reserved item, even when an existing row was reused.
                onFolderStatusChanged(oResultFileItem);
                return true;
            }
            case FILEADD:{
                // Direct uploads get no placeholder row.
                if(reservedSyncItem.oSyncEvent.isDirectUpload){
                    return false;
                }

                // The placeholder row is unsynchronized, visible and unshared, with an empty
                // taskId. A starred target file passes on its star time and is flagged so that the
                // star time gets synced.
                FmFileItem oInsertFileItem = oResultFileItem.clone();
                oInsertFileItem.isSynchronized  = false;
                oInsertFileItem.hide = false;
                oInsertFileItem.shared = false;
                oInsertFileItem.taskId = "";

                if (reservedSyncItem.eventTargetFile != null && reservedSyncItem.eventTargetFile.starredTime > 0) {
                    oInsertFileItem.shouldSyncStarredTime = true;
                    oInsertFileItem.starredTime = reservedSyncItem.eventTargetFile.starredTime;
                }

                mPolinkDBManager.insertPoDriveFile(oInsertFileItem);
                return true;
            }
            case FILEMOVE:
            case DIRMOVE:{
                // The destination path is recomputed from parentId, and then the same-id move
                // logic used for server results is applied.
                FmFileItem oDestFileItem = webManager.getPoDriveFile(oSyncEvent.parentId);
                oResultFileItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());

                FmFileItem oSelectFileItem = webManager.getPoDriveFile(oResultFileItem.m_strFileId);
                FmFileItem oMoveItem = oSelectFileItem.clone();

                oMoveItem.m_strName = oResultFileItem.m_strName;
                oMoveItem.lastRevision = oResultFileItem.lastRevision;
                oMoveItem.lastModifiedRevision = oResultFileItem.lastModifiedRevision;
                oMoveItem.lastFileRevision = oSyncEvent.fileRevision;
                oMoveItem.m_strParentFileId = oDestFileItem.m_strFileId;
                oMoveItem.m_strPath = FmFileUtil.addPathDelemeter(oDestFileItem.getAbsolutePath());
                mPolinkDBManager.insertPoDriveFile(oMoveItem);
                modifyChildByMoveEvent(oMoveItem, oSelectFileItem);
                return true;
            }
            case RENAME:{
                // The parentId lookup only decides whether the rename goes ahead. The row renamed
                // is the one for fileId, and its extension is left as stored.
                FmFileItem oRenameItem = webManager.getPoDriveFile(oSyncEvent.parentId);
                if(  oRenameItem == null){
                    return false;
                }
                FmFileItem renameOriginal = webManager.getPoDriveFile(oSyncEvent.fileId);
                FmFileItem renameResult =  renameOriginal.clone();

                renameOriginal.m_strPath = FmFileUtil.addPathDelemeter(renameOriginal.m_strPath);
                renameResult.m_strPath =  FmFileUtil.addPathDelemeter(renameResult.m_strPath);

                renameResult.m_strName = oResultFileItem.getFileName();
                renameResult.lastRevision = oSyncEvent.revision;
                renameResult.lastFileRevision = oSyncEvent.fileRevision;
                mPolinkDBManager.insertPoDriveFile(renameResult);
                modifyChildByRenameEvent(renameResult, renameOriginal);

                return true;
            }
            case UPDATE:{
                FmFileItem oUpdateFileItem = webManager.getPoDriveFile(oResultFileItem.m_strFileId);
                if(oUpdateFileItem == null){
                    return false;
                }

                if(oUpdateFileItem.hide != oResultFileItem.hide) {
                    // retainSyncEvent is true, so the item's own reserved events stay in the
                    // store, although a hidden folder's descendants still lose theirs.
                    modifyChildByHideEvent(oResultFileItem, oResultFileItem.hide, true);
                }

                oUpdateFileItem.hide = oResultFileItem.hide;
                oUpdateFileItem.lastRevision =  oResultFileItem.lastRevision;
                oUpdateFileItem.lastFileRevision = oResultFileItem.lastFileRevision;

                oUpdateFileItem.m_strParentFileId = oResultFileItem.m_strParentFileId;
                oUpdateFileItem.m_strName = oResultFileItem.m_strName;
                oUpdateFileItem.weblinkCreated = oResultFileItem.weblinkCreated;
                oUpdateFileItem.m_nSize = oResultFileItem.m_nSize;
                // The update time comes from the reserved target file when present, not from the
                // event.
                if (reservedSyncItem.eventTargetFile != null) {
                    oUpdateFileItem.m_nUpdateTime = reservedSyncItem.eventTargetFile.m_nUpdateTime;
                }

                mPolinkDBManager.insertPoDriveFile(oUpdateFileItem);
                return true;
            }
        }

        return true;
    }

    /**
     * Empties the whole in-memory queue. Stored copies are deleted only for file events that are
     * not uploads, so directory and upload events remain in the store.
     */
    public void handleViolationSyncEvent() {
        while (!m_oReservedSynceventQueue.isEmpty()) {
            PoLinkReservedSyncItem oReservedSyncItem = m_oReservedSynceventQueue.poll();
            if (!oReservedSyncItem.isFileUploadEvent() &&
                    oReservedSyncItem.oSyncEvent.fileType == PoHttpEnum.FileType.FILE) {
                mSyncEventDBManger.deleteReserveSyncEvent(oReservedSyncItem.oSyncEvent);
            }
        }
    }

    /**
     * Posts delivery to FmFileOperatorStatus's handler, and nothing is delivered when there is no
     * handler. The listener and the item's hide flag are both read when the runnable runs, and a
     * hidden item is reported as hidden rather than created.
     */
    public void onFolderStatusChanged(final FmFileItem oFolderItem) {
        Handler oHandler = FmFileOperatorStatus.getHandler();
        if (oHandler != null) {
            oHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PoLinkSyncEventHandler.this.mOnFolderStatusListener != null) {
                        if (!oFolderItem.hide) {
                            PoLinkSyncEventHandler.this.mOnFolderStatusListener.OnFolderCreated(oFolderItem);
                        } else {
                            PoLinkSyncEventHandler.this.mOnFolderStatusListener.OnFolderHided(oFolderItem);
                        }
                    }
                }
            });
        }
    }

    /* --------------------------------------------------- */
    /* Sub Operations														   */
    /* ---------------------------------------------------	*/
    protected void modifyChildByRenameEvent(FmFileItem renameResult, FmFileItem renameOriginal) {
        // A clone carrying the old name locates the cached file. If it exists, unsynchronized
        // items get a copy at the new name and keep the old one, while synchronized items have the
        // cached file renamed in place.
        FmFileItem cache = renameResult.clone();
        cache.m_strName = renameOriginal.getFileName();
        PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(cache);
        if (cacheFileInfo.isFileCached()) {
            File srcFile = new File(cacheFileInfo.getAbsoluteCachePath());
            File destFile = new File(PoLinkFileCacheUtil.getCacheFilePath(renameResult));
            if (!renameResult.isSynchronized) {
                FmFileUtil.copyFile(srcFile, destFile, null);
            } else {
                FmFileUtil.rename(null, srcFile.getParent(), srcFile.getName(), destFile.getName());
            }
        }

        // For visible folders, every row whose path contains the old absolute path has it replaced
        // with the new one. For example, renaming folder /A to /B turns the child path /A/x/ into
        // /B/x/.
        if(renameResult.m_bIsFolder && !renameResult.hide) {
            ArrayList<FmFileItem> renameFilelist = mPolinkDBManager.getPoDriveFilesByContainPath(renameOriginal.getAbsolutePath());
            for(FmFileItem ofileItem : renameFilelist){
                if(ofileItem.m_strPath.contains(renameOriginal.getAbsolutePath()))
                    ofileItem.m_strPath = ofileItem.m_strPath.replace(renameOriginal.getAbsolutePath(), renameResult.getAbsolutePath());
            }
            mPolinkDBManager.insertPoDriveFiles(renameFilelist);
        }
    }

    /**
     * For folders, hiding deletes all descendant rows. For each descendant, rows created from its
     * reserved events' copied ids and its non-upload events are also deleted, while unhiding
     * requests the listing again. Then, for any item, copies named by its own reserved events are
     * deleted, along with those events unless retainSyncEvent is set or they are uploads.
     */
    protected void modifyChildByHideEvent(FmFileItem oHideItem, boolean isHide, boolean retainSyncEvent){
        if(oHideItem.m_bIsFolder) {
            ArrayList<FmFileItem> childFilelist = mPolinkDBManager.getPoDriveFilesByContainPath(oHideItem.getAbsolutePath());

            if (isHide) {
                mPolinkDBManager.deleteFileList(childFilelist);
                for (FmFileItem oDeleteFile : childFilelist) {
                    ArrayList<PoLinkReservedSyncItem> refEventList = mSyncEventDBManger.getSyncEventsByFileId(oDeleteFile.m_strFileId);
                    for (PoLinkReservedSyncItem oevent : refEventList) {
                        if (oevent.oSyncEvent.copiedFileId != null && oevent.oSyncEvent.copiedFileId.length() > 0) {
                            mPolinkDBManager.deleteFile(oevent.oSyncEvent.copiedFileId);
                        }
                        if (!oevent.isFileUploadEvent()) {
                            mSyncEventDBManger.deleteReserveSyncEvent(oevent.oSyncEvent);
                        }
                    }
                }
            } else {
                requestFileList(oHideItem);
            }
            // This is set only on the passed object, and it reaches the database only if the
            // caller writes that object afterwards.
            oHideItem.isSynchronized = true;
        }

        ArrayList<PoLinkReservedSyncItem> refEventList = mSyncEventDBManger.getSyncEventsByFileId(oHideItem.m_strFileId);
        for(PoLinkReservedSyncItem oevent : refEventList){
            if(oevent.oSyncEvent.copiedFileId != null && oevent.oSyncEvent.copiedFileId.length() > 0) {
                mPolinkDBManager.deleteFile(oevent.oSyncEvent.copiedFileId);
            }
            if (!retainSyncEvent && !oevent.isFileUploadEvent()) {
                mSyncEventDBManger.deleteReserveSyncEvent(oevent.oSyncEvent);
            }
        }
    }

    protected void modifyChildByMoveEvent(FmFileItem targetItem, FmFileItem srcItem) {
        // For folders, the paths of descendants are rewritten from the source prefix to the target
        // prefix. For files, only the cached copy is renamed, and only when the name changed.
        if (targetItem.m_bIsFolder) { // 대상이 폴더일경우
            ArrayList<FmFileItem> moveFilelist = mPolinkDBManager.getPoDriveFilesByContainPath(srcItem.getAbsolutePath());
            for (FmFileItem ofileItem : moveFilelist) {
                ofileItem.m_strPath = ofileItem.m_strPath.replace(srcItem.getAbsolutePath(), targetItem.getAbsolutePath());
            }
            mPolinkDBManager.insertPoDriveFiles(moveFilelist);
        } else if (!targetItem.m_strName.equals(srcItem.m_strName)) {
            PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(srcItem);
            if (cacheFileInfo.isFileCached()) {
                File srcFile = new File(cacheFileInfo.getAbsoluteCachePath());
                File destFile = new File(PoLinkFileCacheUtil.getCacheFilePath(targetItem));
                FmFileUtil.rename(null, srcFile.getParent(), srcFile.getName(), destFile.getName());
            }
        }
    }

    /**
     * Descendants found by path containment are deleted one by one, and then the item itself.
     */
    protected void modifyChildByDeleteEvent(FmFileItem oDeleteItem){
        if(oDeleteItem.m_bIsFolder) {
            ArrayList<FmFileItem> deletFilelist = mPolinkDBManager.getPoDriveFilesByContainPath(oDeleteItem.getAbsolutePath());
            for (FmFileItem ofileItem : deletFilelist) {
                mPolinkDBManager.deleteFile(ofileItem);
            }
        }
        mPolinkDBManager.deleteFile(oDeleteItem);
    }

    /**
     * Does nothing for files. The stored row, not the passed item, decides the shared case: shared
     * folders and their children are listed through the shared-folder task, and other folders
     * through the API with true as the second argument.
     */
    private void requestFileList(FmFileItem fileItem) {
        if (fileItem.m_bIsFolder) {
            FmFileItem referFileItem = mPolinkDBManager.getPoDriveFile(fileItem.getFileId());
            if (referFileItem != null && (referFileItem.isSharedFolder() || referFileItem.isSharedFolderChildItem())) {
                mSharedFolderSyncManager.requestShareFolderFileList(referFileItem);
            } else if (moPoLinkAPI != null) {
                moPoLinkAPI.getFileList(fileItem.m_strFileId, true);
            }
        }
    }

}
