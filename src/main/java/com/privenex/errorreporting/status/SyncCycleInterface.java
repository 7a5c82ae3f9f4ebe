/*
 * Declares the callbacks for each stage of a document's life in the editor, for foreground and
 * background changes, and for sync drive, upload, download and ad error calls. Each callback
 * receives a SyncStatusData that describes the event. The SyncStatus enum names these stages.
 */
package com.privenex.errorreporting.status;

import com.privenex.errorreporting.data.SyncStatusData;

public interface SyncCycleInterface {
    
    /**
     * Constants follow declaration order, so inserting one changes the ordinal() of every constant
     * after it.
     */
    public enum SyncStatus {
        DOC_OPEN_,
        DOC_OPENED,
        DOC_TOTAL_LOAD_COMPLETED,
        DOC_EXCEPTION,
        DOC_CLOSED,
        DOC_MODIFIED,
        DOC_SAVE_START,
        DOC_SAVE_END,
        SYNC_DRIVE,
        UPLOAD,
        DOWNLOAD,
        ETC,
        ADCALL
    }
    
    public void onDocOpenStart(SyncStatusData statusData);
    public void onDocOpened(SyncStatusData statusData);
    public void onDocTotalLoadCompleted(SyncStatusData statusData);
    public void onDocClosed(SyncStatusData statusData);
    public void onDocModified(SyncStatusData statusData);
    public void onDocSaveStarted(SyncStatusData statusData);
    public void onDocSaveEnded(SyncStatusData statusData);
    public void onDocOcurredException(SyncStatusData statusData);
    public void onDocForegroundStatus(SyncStatusData statusData);
    public void onDocBackgroundStatus(SyncStatusData statusData);
    public void onCallSyncDrive(SyncStatusData statusData);
    public void onCallUpload(SyncStatusData statusData);
    public void onCallDownload(SyncStatusData statusData);
    public void onCallADError(SyncStatusData statusData);
    
}
