/*
 * Drive for the main file list in PoLink mode. It wraps one operator that lists, copies, moves,
 * downloads, uploads and refreshes file info. onEvent turns the operator's numbered events into
 * drive messages, progress updates and file lists for the drive's listener. Current-folder notices
 * and file property counts from setData go to the same listener. The constructor registers this
 * drive for events, update notices, properties and format results, and list and download requests
 * register it as event listener again first.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmOperationMode;

import java.util.ArrayList;

/**
 * OfficeLink
 */
public class POCloudFileListDrive extends PODrive {
    public POCloudFileListDrive() {
        super();
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.PoLink);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        mFmFileOperator.setPoFormatResultListener(this);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.FileBrowser;
    }

    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nResult, Object a_cookie) {
        if (a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        } else if (a_eFileOperation == 5633) {
            // Only results 1 and 0 send a message, 1000 and 1001 respectively; any other result
            // for this event sends nothing.
            if(a_nResult == 1)
                mListener.sendDriveMsg(this, 1000, null);
            else if(a_nResult == 0)
                mListener.sendDriveMsg(this, 1001, null);
        } else if(a_eFileOperation == 2097153){
            mListener.sendDriveMsg(this, 1001, null);
        }
        else if(a_eFileOperation == 5){
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1004, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 2){
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1008, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 2097171){
            // The result int, not the cookie, becomes the message payload.
            mListener.sendDriveMsg(this, -1, a_nResult);
        }
        else if(a_eFileOperation == 2228224){
            // The result picks the message. Results -25 and -32 send -1 and 100, both carrying the
            // result; any other result, for example 0, sends 1012 with the cookie.
            if(a_nResult == -25)
                mListener.sendDriveMsg(this, -1, a_nResult);
            else if(a_nResult == -32)
                mListener.sendDriveMsg(this, 100, a_nResult);
            else
                mListener.sendDriveMsg(this, 1012, a_cookie);
        }
        else if(a_eFileOperation == 2097172){
            // Message 1013 goes out only for result 3 and always carries 0 as payload.
            if(a_nResult == 3)
                mListener.sendDriveMsg(this, 1013, 0);
        }
        else if(a_eFileOperation == 2097174){
            mListener.sendDriveMsg(this, 1015, 0);
        }
        else if(a_eFileOperation == -32){
            // Operation code -32 sends nothing to the listener and only stops both progress
            // indicators, the transfer indicator first.
            FmFileProgress.stopTransferProgress();
            FmFileProgress.stopProgress();
        }
        else if(a_eFileOperation == 2097186){
            mListener.sendProgress(this, (String)a_cookie, a_nResult);
        }
        else if(a_eFileOperation == 2097193) {
            mListener.sendDriveMsg(this, 1030, a_cookie);
        }
    }

    @Override
    public boolean onNotifyCurrentFolder(FmFileItem a_oCurrentFolderItem) {
        mListener.sendCurrentFolder(this, a_oCurrentFolderItem);
        return true;
    }

    @Override
    public int requestCopyFile(EStorageType a_eTarget, ArrayList<FmFileItem> a_arrTargets, String a_strTargetPath) {
        // Unlisted targets, such as the external SD card or USB choosers, return 1 with no
        // operator call.
        int nRetOperator = 1;

        switch(a_eTarget) {
        case LinkFolderChooser:
            nRetOperator = mFmFileOperator.copy(a_arrTargets, a_strTargetPath);
            break;
        case SdcardFolderChooser:
            nRetOperator = mFmFileOperator.download(a_arrTargets, a_strTargetPath);
            break;
        case WebFolderChooser:
            nRetOperator = mFmFileOperator.download(a_arrTargets, a_strTargetPath);
            break;
        }

        return nRetOperator;
    }

    @Override
    public int requestMoveFile(ArrayList<FmFileItem> a_arrTargets, String a_strTargetPath) {
        return mFmFileOperator.move(a_arrTargets, a_strTargetPath);
    }

    @Override
    public int requestFileList(FmFileItem fileInfo) {
        // Re-registering before delegating makes the list event come back to this drive even if
        // another listener was set on the operator in the meantime.
        mFmFileOperator.setEventListener(this);
        return super.requestFileList(fileInfo);
    }

    @Override
    public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath) {
        mFmFileOperator.setEventListener(this);
        return mFmFileOperator.download(filelist, downloadPath);
    }

    @Override
    public int requestUpload(ArrayList<FmFileItem> filelist, String uploadPath) {
        // Upload goes through the same operator without re-registering the event listener, unlike
        // the list and download requests.
        return mFmFileOperator.upload(filelist, uploadPath);
    }

    @Override
    public int requestFileInfoUpdate(FmFileItem fileItem) {
        return mFmFileOperator.requestFileInfoUpdate(fileItem);
    }

    @Override
    public void setData(int a_nFolderCnt, int a_nFileCnt, long a_llFileSize, boolean a_bDisableSize) {
        mListener.sendFileProperty(a_nFolderCnt, a_nFileCnt, a_llFileSize, a_bDisableSize);
    }
}
