/*
 * Splits reserved sync items into an upload queue and a queue of all other sync events, and drops
 * uploads whose parent folder or local file is gone. sortPriority has to run first: it clears both
 * queues, checks each upload item, and adds the valid ones in uploadComparator order. An upload
 * that fails the check is reported and deleted from the reserved-event database. The getters only
 * look at the head of the upload queue or copy the other queue, so nothing is taken out of either
 * queue here. getSyncEventList also reads a capacity preference to decide whether copy events are
 * held back.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.content.Context;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.polink.pref.POCloudPreferencesUtil;
import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public class PoLinkSyncEventPriority {
    private static final String TAG = PoSyncLogUtils.makeLogTag(PoLinkSyncEventPriority.class);

    /**
     * Used to reach the PoLink database managers and the app preferences.
     */
    Context m_oContext;

    /**
     * Non-direct uploads sort before direct ones. Direct uploads are ordered newest m_nUpdateTime
     * first. Other uploads go smaller size first, and an update to a smaller size always sorts
     * earlier. Items that tie on these rules compare as 0.
     */
    Comparator<PoLinkReservedSyncItem> uploadComparator = new Comparator<PoLinkReservedSyncItem>() {
        @Override
        public int compare(PoLinkReservedSyncItem lhs, PoLinkReservedSyncItem rhs) {

            // Equal flags fall through to the tie-break below. If only lhs is direct, it sorts
            // after rhs.
            if (lhs.oSyncEvent.isDirectUpload == rhs.oSyncEvent.isDirectUpload) {
            } else if (lhs.oSyncEvent.isDirectUpload) {
                return 1;
            } else {
                return -1;
            }

            if (lhs.oSyncEvent.isDirectUpload && rhs.oSyncEvent.isDirectUpload) {
                return Long.compare(rhs.eventTargetFile.m_nUpdateTime, lhs.eventTargetFile.m_nUpdateTime);
            } else {
                // Example: sizes 10 and 4, so the 10-byte item sorts after. Equal sizes give 0.
                boolean lhsSmaller = lhs.isFileUpdateToSmallerSizeEvent();
                if (lhsSmaller != rhs.isFileUpdateToSmallerSizeEvent()) {
                    return lhsSmaller ? -1 : 1;
                }
                return Long.compare(lhs.eventTargetFile.m_nSize, rhs.eventTargetFile.m_nSize);
            }
        }
    };

    /**
     * Holds the checked uploads in comparator order, so its head is the upload to run next.
     */
    private final LinkedBlockingDeque<PoLinkReservedSyncItem> m_oUploadPriorityQueue = new LinkedBlockingDeque<>();
    /**
     * Holds every non-upload event in input order, without any checks.
     */
    private final LinkedBlockingDeque<PoLinkReservedSyncItem> m_oSyncPriorityQueue = new LinkedBlockingDeque<>();

    public PoLinkSyncEventPriority(Context a_oContext) {
        m_oContext = a_oContext;
    }

    /**
     * Rebuilds both queues from scratch on each call, so an empty list leaves both empty. The
     * check on each upload deletes failing items from the database, so this call has lasting side
     * effects beyond the queues.
     */
    public void sortPriority(ArrayList<PoLinkReservedSyncItem> a_SyncEventList) {
        m_oUploadPriorityQueue.clear();
        m_oSyncPriorityQueue.clear();

        ArrayList<PoLinkReservedSyncItem> oUploadEventList = new ArrayList<PoLinkReservedSyncItem>();
        for (PoLinkReservedSyncItem oPoLinkReservedSyncItem : a_SyncEventList) {
            if (oPoLinkReservedSyncItem.isFileUploadEvent()) {
                if(validateUploadEvent( oPoLinkReservedSyncItem)) {
                    oUploadEventList.add(oPoLinkReservedSyncItem);
                }
            } else {
                m_oSyncPriorityQueue.add(oPoLinkReservedSyncItem);
            }
        }

        // The deque keeps insertion order and does no sorting of its own, so the list is sorted
        // before it is copied in. Collections.sort is stable, so items that compare as 0 keep
        // their input order.
        Collections.sort(oUploadEventList, uploadComparator);
        for (PoLinkReservedSyncItem oUploadSyncItem : oUploadEventList) {
            m_oUploadPriorityQueue.add(oUploadSyncItem);
        }
    }

    /**
     * Returns the head without removing it, or null when the queue is empty. Repeated calls give
     * the same item until sortPriority rebuilds the queue.
     */
    public PoLinkReservedSyncItem getNextUploadEvent() {
        if (m_oUploadPriorityQueue.isEmpty()) {
            return null;
        }
        PoLinkReservedSyncItem oSyncEvent;
        for (Iterator<PoLinkReservedSyncItem> iterator = m_oUploadPriorityQueue.iterator(); iterator.hasNext(); ) {
            oSyncEvent = iterator.next();
            return oSyncEvent;
        }
        return null;
    }

    /**
     * Gives the byte count of the head upload: -1 for an update that shrinks the file, updateSize
     * for an UPDATE event, and size for any other event. It gives 0 when the queue is empty.
     * Example: an UPDATE with updateSize 2048 and size 4096 gives 2048.
     */
    public long getNextUploadSize() {
        long lSize = 0;
        if (!m_oUploadPriorityQueue.isEmpty()) {
            for (Iterator<PoLinkReservedSyncItem> iterator = m_oUploadPriorityQueue.iterator(); iterator.hasNext(); ) {
                PoLinkReservedSyncItem oSyncEvent = iterator.next();

                if (oSyncEvent.isFileUpdateToSmallerSizeEvent()) {
                    lSize = -1;
                } else {
                    lSize = (oSyncEvent.oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE ? oSyncEvent.oSyncEvent.updateSize : oSyncEvent.oSyncEvent.size);
                }
                break;
            }
        }
        return lSize;
    }

    /**
     * Reports false for an empty queue, otherwise the head item's own isDirectUpload().
     */
    public boolean isNextUploadDirectUpload() {

        if (m_oUploadPriorityQueue.isEmpty()) {
            return false;
        }
        PoLinkReservedSyncItem oSyncEvent;
        for (Iterator<PoLinkReservedSyncItem> iterator = m_oUploadPriorityQueue.iterator(); iterator.hasNext(); ) {
            oSyncEvent = iterator.next();
            return oSyncEvent.isDirectUpload();
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when no sync events are queued, so callers must check for
     * null. It can still return an empty list when every item is filtered out. The result is a new
     * list and the queue is left unchanged.
     */
    public ArrayList<PoLinkReservedSyncItem> getSyncEventList() {
        ArrayList<PoLinkReservedSyncItem> oEventList = null;
        if (!m_oSyncPriorityQueue.isEmpty()) {
            oEventList = new ArrayList<PoLinkReservedSyncItem>();
            // When this preference is true, FILECOPY events are held back from the returned list.
            boolean isExceedCapacity = POCloudPreferencesUtil.getAppPreferencesBool(m_oContext, "PO_LINK_EXCEED_CAPACITY");
            for (Iterator<PoLinkReservedSyncItem> iterator = m_oSyncPriorityQueue.iterator(); iterator.hasNext(); ) {
                PoLinkReservedSyncItem oSyncItem = iterator.next();
                // The empty branch skips items whose parent is not synced yet.
                if (oSyncItem.isParentNotSync()) {
                } else {
                        if (isExceedCapacity && (oSyncItem.oSyncEvent.eventType == PoHttpEnum.FileEventType.FILECOPY)) {
                        } else {
                            oEventList.add(oSyncItem);
                        }
                }
            }
        }
        return oEventList;

    }

    /**
     * Checks run in this order: the parent must exist in the PoLink database by parentId, then the
     * target file must be non-null, have a path and exist on disk. On a failure the item is
     * reported unless it is a direct upload, then logged, deleted from the reserved events, and
     * false is returned.
     */
    private boolean validateUploadEvent( PoLinkReservedSyncItem SyncEvent) {
        FmFileItem PoDriveFile = PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(SyncEvent.oSyncEvent.parentId);
        if( PoDriveFile == null ) {
            if(!SyncEvent.isDirectUpload()) {
                SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_SHOULD_CHECK_FILE, SyncEvent.eventTargetFile);
                syncData.reason = "parent is not exist  parentId -  " + SyncEvent.oSyncEvent.parentId;
                SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
            }
            PoSyncLogUtils.LOGD(TAG,"isAvailableUploadEvent() isExistUploadParentPath() false path -  "+SyncEvent.oSyncEvent.path);
            deleteSyncEvent(SyncEvent);
            return false;
        }
      else if(  ( SyncEvent.eventTargetFile == null )
                || ( SyncEvent.eventTargetFile.m_strPath == null )
                || !FmFileUtil.isExist(SyncEvent.eventTargetFile.getAbsolutePath())) {

           PoSyncLogUtils.LOGD(TAG,
                   SyncEvent.eventTargetFile == null
                           ? "isAvailableUploadEvent()  SyncEvent.eventTargetFile is null "
                           : "isAvailableUploadEvent() SyncEvent.eventTargetFile not exist " + " path -  " + SyncEvent.eventTargetFile.m_strPath + SyncEvent.eventTargetFile.m_strName
           );

            if(!SyncEvent.isDirectUpload()) {
                // Missing files under AUTO_RESTORE_PATH are reported with the deleted-file reason
                // code; others get the should-check-file code.
                if (SyncEvent.eventTargetFile != null && SyncEvent.eventTargetFile.getAbsolutePath().contains(FmFileDefine.AUTO_RESTORE_PATH)) {
                    SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DELETED_FILE_DB, null);
                    syncData.reason = SyncEvent.eventTargetFile == null
                            ? "SyncEvent.eventTargetFile is null "
                            : " SyncEvent.eventTargetFile not exist "
                            + " path -  " + SyncEvent.eventTargetFile.getAbsolutePath();
                    SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
                } else {
                    SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_SHOULD_CHECK_FILE, null);
                    syncData.reason = SyncEvent.eventTargetFile == null
                            ? "SyncEvent.eventTargetFile is null "
                            : " SyncEvent.eventTargetFile not exist "
                            + " path -  " + SyncEvent.eventTargetFile.getAbsolutePath();
                    SyncErrorReportingManager.getInstance().onCallSyncDrive(syncData);
                }
            }
            deleteSyncEvent(SyncEvent);
            return false;
        }

        return true;
    }

    /**
     * Removes the reserved-event row that matches the item's sync event.
     */
    private void deleteSyncEvent(PoLinkReservedSyncItem SyncEvent) {
        PoLinkSyncEventDBManger.getInstance(m_oContext).deleteReserveSyncEvent(SyncEvent.oSyncEvent);
    }
}
