/*
 * Presents the Recent list as a drive whose operator runs in Recent mode and reports back through
 * onEvent. Copying depends on the target. Web targets download and local storage targets copy. A
 * link folder target splits the items: local shortcuts are uploaded through the PoLink operator,
 * the rest are copied on the server, and the drive sync lock is held across both steps. Listing,
 * moving and downloading go to the Recent operator, while onComplete and setData do nothing.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperator;

import java.util.ArrayList;

public class POCloudRecentDrive extends PODrive {

    public POCloudRecentDrive() {
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.Recent);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPoFormatResultListener(this);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.Recent;
    }

    @Override
    public int requestCopyFile(EStorageType targetStorageType, ArrayList<FmFileItem> fileInfo, String targetPath) {
        // Returned unchanged when the target type has no case below.
        int result = 1;

        switch (targetStorageType) {
            case WebFolderChooser:
                result = mFmFileOperator.download(fileInfo, targetPath);
                break;

            case LinkFolderChooser:
                ArrayList<FmFileItem> uploadFileInfo = new ArrayList<FmFileItem>();
                ArrayList<FmFileItem> copyFileInfo = new ArrayList<FmFileItem>();
                for (FmFileItem file : fileInfo) {
                    // Items whose storage type is a local shortcut go to the upload list with
                    // lastAccessTime reset to 0, and all others go to the copy list. For example,
                    // two shortcuts and one cloud file give an upload list of two and a copy list
                    // of one.
                    if (file.mStorageType.isLocalShortCutType()) {
                        file.lastAccessTime = 0;
                        uploadFileInfo.add(file);
                    } else {
                        copyFileInfo.add(file);
                    }
                }

                // 1. Lock 설정
                PoLinkDriveUtil.setDriveSyncLock(CommonContext.getApplicationContext(), true);

                // 1) 서버 카피
                result = 1;
                // result was reset to 1 just above, so it stays 1 when both lists are empty. When
                // both lists have items, the returned value is the upload's, because it overwrites
                // the copy's.
                if (copyFileInfo.size() > 0) {
                    result = mFmFileOperator.copy(copyFileInfo, targetPath);
                }

                // 2) 단말에서 업로드
                if (uploadFileInfo.size() > 0) {
                    // Uploads go through the PoLink operator obtained from the domain rather than
                    // this drive's Recent operator, and no listener from this drive is set on it
                    // here.
                    FmFileOperator mUploadFileOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
                    result = mUploadFileOperator.upload(uploadFileInfo, targetPath);
                }

                // 1. Lock 해제
                PoLinkDriveUtil.setDriveSyncLock(CommonContext.getApplicationContext(), false);
                // The sync lock is released only after both the copy call and the upload call have
                // returned.
                break;

            // All three local storage targets copy the full, unsplit item list.
            case SdcardFolderChooser:
            case USBFolderChooser:
            case ExtSdcardFolderChooser:
                result = mFmFileOperator.copy(fileInfo, targetPath);
                break;
        }

        return result;
    }

    @Override
    public int requestMoveFile(ArrayList<FmFileItem> fileInfo, String targetPath) {
        return mFmFileOperator.move(fileInfo, targetPath);
    }

    @Override
    public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath) {
        return mFmFileOperator.download(filelist, downloadPath);
    }

    @Override
    public int requestFileList(FmFileItem fileInfo) {
        // Registers this drive as listener again before the base listing, so the resulting
        // file-list event (256) comes back to onEvent.
        mFmFileOperator.setEventListener(this);
        return super.requestFileList(fileInfo);
    }

    // Maps file operator event codes to drive messages for the listener
    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object) {
        if (a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        } else if (a_eFileOperation == 5) {
            if (object != null) {
                mListener.sendDriveMsg(this, 1004, (FmFileItem) object);
            }
        } else if (a_eFileOperation == 2) {
            if (object != null) {
                mListener.sendDriveMsg(this, 1008, (FmFileItem) object);
            }
        } else if (a_eFileOperation == 2228224) {
            mListener.sendDriveMsg(this, 1012, (FmFileItem) object);
        } else if (a_eFileOperation == 17) {
            mListener.sendDriveMsg(this, 1005, null);
        } else if (a_eFileOperation == 10) {
            mListener.sendDriveMsg(this, 1006, null);
        } else if (a_eFileOperation == 27) {
            mListener.sendDriveMsg(this, 1016, null);
        } else if (a_eFileOperation == 2097186) {
            mListener.sendProgress(this, (String) object, a_nIndex);
        } else if (a_eFileOperation == 2097187){
            // These events forward the payload object without a cast, unlike 2, 5 and 2228224,
            // which cast it to FmFileItem.
            mListener.sendDriveMsg(this, 1023, object);
        } else if (a_eFileOperation == 2097188){
            mListener.sendDriveMsg(this, 1025, object);
        } else if (a_eFileOperation == 2097189){
            mListener.sendDriveMsg(this, 1024, object);
        } else if (a_eFileOperation == 2097191){
            // Events 2097191 and 2097190 pass the integer index instead of the payload object.
            mListener.sendDriveMsg(this, 1026, a_nIndex);
        } else if (a_eFileOperation == 2097192){
            mListener.sendDriveMsg(this, 1028, object);
        } else if (a_eFileOperation == 2097190){
            mListener.sendDriveMsg(this, 1027, a_nIndex);
        } else if (a_eFileOperation == 2097193){
            mListener.sendDriveMsg(this, 1030, object);
        }
    }

    /**
     * Empty: this drive ignores completion, and setData below ignores the folder and file counts.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void setData(int folderCount, int fileCount, long totalSize, boolean disableSizeProperty) {

    }
}
