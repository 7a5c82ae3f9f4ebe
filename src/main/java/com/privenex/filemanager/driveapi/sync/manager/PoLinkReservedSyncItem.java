package com.privenex.filemanager.driveapi.sync.manager;

import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;

import java.util.ArrayList;

/**
 * A queued sync job pairs a PoDriveSyncEvent with its local target file and the chunk records for
 * a split upload. Its predicates sort the job by upload mode, normal, direct or partial, and by
 * content kind, and check whether its parent folder is synced yet. Every predicate reads
 * oSyncEvent, so it must be set before any of them are called.
 */
public class PoLinkReservedSyncItem {
    public PoDriveSyncEvent oSyncEvent;
    public FmFileItem eventTargetFile;

    public ArrayList<PoChunkData> chunkDataList = new ArrayList<PoChunkData>();
    /**
     * Defaults to true, so only an explicit setParentSynchronized(false) marks the parent unsynced
     * apart from the parent id check.
     */
    private boolean isParentSynchronized = true;

    public enum UploadType {
        NONE, UPLOAD, DIRECT_UPLOAD, PARTIAL_UPLOAD;
    }

    public PoLinkReservedSyncItem() {
    }

    public PoLinkReservedSyncItem(PoDriveSyncEvent oPoDriveSyncEvent, FmFileItem oPoDriveFile) {
        this.oSyncEvent = oPoDriveSyncEvent;
        this.eventTargetFile = oPoDriveFile;
    }


    public boolean isFileUploadEvent() {
        // Only FILEADD, and UPDATE with modified "true" as the generator sets for content changes,
        // count as uploads. For an UPDATE event modified must be non-null, since equals is called
        // on it.
        return (oSyncEvent.eventType == PoHttpEnum.FileEventType.FILEADD || (oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE && oSyncEvent.modified.equals("true")));
    }

    public boolean isFileUpdateToSmallerSizeEvent() {
        return (oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE && oSyncEvent.modified.equals("true") && oSyncEvent.updateSize < 0);
    }

    public boolean isParentNotSync() {
        // && binds tighter than ||, so this is true when parentId is non-empty and negative, or
        // when the parent was flagged unsynced. A parent id of "-3" gives true, and an empty one
        // with the default flag gives false. A non-numeric parentId makes Long.valueOf throw.
        return (!TextUtils.isEmpty(oSyncEvent.parentId) && Long.valueOf(oSyncEvent.parentId) < 0 || !isParentSynchronized);
    }

    public void setParentSynchronized(boolean parentSynchronized) {
        isParentSynchronized = parentSynchronized;
    }

    public boolean isNormalUpload() {
        // Non-upload events also count as normal here, since the direct and partial checks both
        // require an upload event.
        return !isDirectUpload() && !isPartialUploadEvent();
    }

    public boolean isDirectUpload() {
        return (isFileUploadEvent() && oSyncEvent.isDirectUpload());
    }

    public boolean isPartialUploadEvent() {
        // An upload becomes partial once the event carries an upload id, whether or not chunk
        // records are present.
        return (isFileUploadEvent() && !TextUtils.isEmpty(oSyncEvent.uploadId));
    }

    public boolean isVMemoVoiceUploadEvent() {
        boolean oReulst = false;
        if (isFileUploadEvent()) {
            String fileExt = FmFileUtil.getFileExtFromPath(oSyncEvent.name);
            // The extension match is exact and case-sensitive, so "SPX" does not qualify.
            if (fileExt != null && fileExt.equals("spx")) {
                oReulst = true;
            }
        }
        return oReulst;
    }

    public boolean isVMemoTextUploadEvent() {
        boolean oReulst = false;
        if (isFileUploadEvent()) {
            String fileExt = FmFileUtil.getFileExtFromPath(oSyncEvent.name);
            if (fileExt != null && fileExt.equals("vmemo")) {
                oReulst = true;
            }
        }
        return oReulst;
    }

    public boolean isConflictUploadEvent() {
        // Delegates entirely to the event and does not require an upload event type.
        return oSyncEvent.isConflictUpload();
    }

}
