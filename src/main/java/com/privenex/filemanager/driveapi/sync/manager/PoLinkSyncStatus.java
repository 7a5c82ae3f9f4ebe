/*
 * Holds mutable state for the sync process: the last upload time, the initial-sync and
 * paused-direct-upload flags, a drive-sync lock and the upload in progress. Access goes through
 * plain getters and setters with no locking or checks.
 */
package com.privenex.filemanager.driveapi.sync.manager;

public class PoLinkSyncStatus {

    /**
     * Starts at 0 until setBeforeUploadTime is called.
     */
    private long mBeforeUploadTime;
    private boolean mIsInitialSyncFlag = false;
    private boolean mIsPauseDirectUpload = false;
    private boolean mDriveSyncLock;
    /**
     * Null until an upload is set as current.
     */
    private PoLinkReservedSyncItem mCurrentUploadEvent;
    private boolean mIsAlloewUploadBigSize =false;

    public void setBeforeUploadTime(long lTime) {
        mBeforeUploadTime = lTime;
    }

    public long getBeforeUploadTime() {
        return mBeforeUploadTime;
    }

    public void setIsInitialSync(boolean bInitialSync) {
        mIsInitialSyncFlag = bInitialSync;
    }

    public boolean isIsInitialSync() {
        return mIsInitialSyncFlag;
    }

    public void setPauseDirectUpload(boolean bPauseUpload) {
        mIsPauseDirectUpload = bPauseUpload;
    }

    public boolean isPauseDirectUpload() {
        return mIsPauseDirectUpload;
    }

    /**
     * Despite the parameter name, this sets the drive-sync lock flag.
     */
    public void setDriveSyncLock(boolean bDirectUpload) {
        mDriveSyncLock = bDirectUpload;
    }

    public boolean isDriveSyncLock() {
        return mDriveSyncLock;
    }

    public void setCurrentUploadEvent(PoLinkReservedSyncItem oCurrentEvent) {
        mCurrentUploadEvent = oCurrentEvent;
    }

    public PoLinkReservedSyncItem getCurrentUploadEvent() {
        return mCurrentUploadEvent;
    }
}
