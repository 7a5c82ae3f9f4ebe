/*
 * Declares the contract for drive file operations. Transfers (upload, update, download) report
 * success as a boolean. File changes (copy, move, rename, delete, new folder) return an int code
 * whose meaning implementations define. Request methods such as requestFileHistory return nothing,
 * so their results reach callers outside the return value, for example through the listener set
 * with setOnDriveFileVersionResultListener.
 */
package com.privenex.filemanager.driveapi.sync;

import com.privenex.common.service.DocSettingData;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.webstorage.thread.PropertyThread;

import java.util.ArrayList;
import java.util.List;

public interface IPoDriveSyncAPI {

    public abstract FmFileItem getSameMD5FileInPath(FmFileItem a_oTargetFile, String a_strPath);
    public abstract boolean hasUploadBigSizeFile();

    public abstract boolean update(FmFileItem a_oSourceFile, List<FmFileItem> a_strListTarget);
    public abstract boolean upload(FmFileItem a_oSourceFile, List<FmFileItem> a_oListTarget);
    public abstract boolean uploadByConflict(FmFileItem a_oSourceFile, List<FmFileItem> a_oListTarget);
    /**
     * Two download forms exist: by file id and revision, or by a file item; both write to a
     * destination path.
     */
    public abstract boolean download(String a_strFileId, int a_iRevision, String a_strDestPath);
    public abstract boolean download(FmFileItem a_oSourceFile, String a_strDestPath);

    /**
     * The target comes first and the sources are a list, the reverse of the update and upload
     * argument order.
     */
    public abstract int copy(FmFileItem a_oTargetFile, ArrayList<FmFileItem> a_oSourceFile);
    public abstract int move(FmFileItem a_oTargetFile, ArrayList<FmFileItem> a_oSourceFile);
    public abstract int rename(FmFileItem a_oSourceFile, String a_strTargetFileName);
    public abstract int delete(List<FmFileItem> a_oSelectedFile);
    public abstract int makeNewFolder(FmFileItem parentFile, String folderName, boolean addSharedForlder);
    public abstract void getFileInfo(String a_strFileId);

    public abstract void cancel();

    public abstract void cancelDirectUploadEvent();
    public abstract void uploadCancel();

    public abstract void requestFileHistory(String mFileId);
    public abstract void requestFileRestoreRevision(String fileId, int revision, int newRevision);
    public abstract void requestFileAuthority(final String a_strFileId);
    public abstract void requestReadPosition(String fileId);

    public abstract FmFileItem getCurrentUploadItem();
    public abstract int getUploadStatus();
    public abstract DocSettingData getDocSettingData(String fileId);
    /**
     * isDriveSyncLock pairs with setDriveSyncLock; callers set and clear the lock themselves.
     */
    public abstract boolean isDriveSyncLock();

    /**
     * Direct upload has pause, resume and cancel calls, and isProcessingDirectUpload and
     * isPauseDirectUpload query its state.
     */
    public abstract boolean isProcessingDirectUpload();
    public abstract boolean isPauseDirectUpload();
    public abstract boolean isDirectUploadRemind();

    public abstract boolean isDriveFileLoaded();

    public abstract boolean getFileList(String a_strPath, boolean a_bCheckCoWork);

    public abstract FmFileItem getFileItemWithFileId(String mTargetPath);

    public abstract void pauseDirectUploadEvent();
    public abstract void resumeDirectUploadEvent();
    public abstract void setDocSettingData(String fileId,	DocSettingData settingData);
    public abstract void setDriveSyncLock(boolean locked);
    public abstract void setOnDriveFileVersionResultListener(PoDriveSyncAPI.OnDriveFileVersionResultListener listener);


    public abstract boolean getProperty(ArrayList<FmFileItem> fileItems, PropertyThread.OnPropertyDataListener listener);
    public abstract boolean getTotalFileProperty(PoLinkFileProperty property);

    public abstract boolean isAllowUploadBigSize();
    public abstract void setIsAllowUploadBigSize(boolean isAllow);

    public abstract int getSynchronizeFileCount();

}
