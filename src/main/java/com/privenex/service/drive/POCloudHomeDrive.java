/*
 * Drive for the home screen, backed by a Recent-mode file operator. List, select, download, move
 * and info-update requests go to that operator, and onEvent maps its many numbered events to drive
 * messages, progress and file lists for the drive's listener. Copying is the one mixed path: items
 * whose storage type is a local shortcut are uploaded through the domain's PoLink-mode operator,
 * while the rest are copied by this drive's operator. Current-folder notices and setData counts go
 * straight to the listener, and list, select and download requests register this drive as event
 * listener again before calling the operator.
 */
package com.privenex.service.drive;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.FmFileOperator;

import java.util.ArrayList;

/**
 * OfficeLink 홈
 */
public class POCloudHomeDrive extends PODrive {

    public POCloudHomeDrive() {
        super();
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.Recent);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        mFmFileOperator.setPoFormatResultListener(this);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.Home;
    }

    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nResult, Object a_cookie) {
        if (a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        } else if (a_eFileOperation == 5633) {
            // Result 1 sends 1000 and result 0 sends 1001; other results for this event send
            // nothing.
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
        else if(a_eFileOperation == 2) {
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1008, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 2097171){
            mListener.sendDriveMsg(this, -1, a_nResult);
        }
        else if(a_eFileOperation == 2228224){
            // The cookie is cast to FmFileItem here, so for results other than -25 and -32 it must
            // be an FmFileItem or null. For example, result -32 sends message 100 with -32 as
            // payload.
            if(a_nResult == -25)
                mListener.sendDriveMsg(this, -1, a_nResult);
            else if(a_nResult == -32)
                mListener.sendDriveMsg(this, 100, a_nResult);
            else
                mListener.sendDriveMsg(this, 1012, (FmFileItem)a_cookie);
        }
        else if(a_eFileOperation == 2097172){
            if(a_nResult == 3)
                mListener.sendDriveMsg(this, 1013, 0);
        }
        else if(a_eFileOperation == 2097174){
            mListener.sendDriveMsg(this, 1015, 0);
        }
        else if(a_eFileOperation == -32){
            // Stops both progress indicators without notifying the listener.
            FmFileProgress.stopTransferProgress();
            FmFileProgress.stopProgress();
        }
        else if(a_eFileOperation == 2097187) {
            // Events 2097187, 2097188 and 2097189 map to messages 1023, 1025 and 1024, not in
            // matching order, and each passes the uncast cookie.
            mListener.sendDriveMsg(this, 1023, a_cookie);
        }
        else if(a_eFileOperation == 2097188) {
            mListener.sendDriveMsg(this, 1025, a_cookie);
        }
        else if(a_eFileOperation == 2097189) {
            mListener.sendDriveMsg(this, 1024, a_cookie);
        }
        else if(a_eFileOperation == 2097186){
            mListener.sendProgress(this, (String)a_cookie, a_nResult);
        }
        else if(a_eFileOperation == 2097191) {
            // Events 2097191 and 2097190 pass the result int as payload, while 2097192 and 2097193
            // pass the cookie.
            mListener.sendDriveMsg(this, 1026, a_nResult);
        }
        else if (a_eFileOperation == 2097192) {
            mListener.sendDriveMsg(this, 1028, a_cookie);
        }
        else if (a_eFileOperation == 2097190) {
            mListener.sendDriveMsg(this, 1027, a_nResult);
        }
        else if (a_eFileOperation == 2097193) {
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
        // Stays 1 when no branch calls an operator, for example for a LinkFolderChooser target
        // with an empty list, or for an unlisted target type.
        int nRetOperator = 1;

        switch(a_eTarget) {
        case LinkFolderChooser: {
            ArrayList<FmFileItem>               uploadList = new ArrayList<>();
            ArrayList<FmFileItem>               copyList   = new ArrayList<>();

            // local shortcuts are uploaded, the others are copied on the server
            for(FmFileItem item : a_arrTargets){
                // Each item goes to exactly one list by its storage type. Shortcut items have
                // lastAccessTime reset to 0 on the caller's own object before upload.
                if( item.mStorageType.isLocalShortCutType() ) {
                    item.lastAccessTime = 0L;
                    uploadList.add(item);
                } else {
                    copyList.add(item);
                }
            }

            // If both lists are non-empty, the copy starts first and the upload's result then
            // overwrites it, so the return reflects only the upload. For example, copy returning 0
            // and upload returning 1 gives 1.
            if (copyList.size() > 0) {
                nRetOperator = mFmFileOperator.copy(copyList, a_strTargetPath);
            }

            if (uploadList.size() > 0) {
                // Uses the PoLink-mode operator from the domain rather than this drive's
                // Recent-mode one, and does not register this drive as its listener.
                FmFileOperator  mUploadFileOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
                nRetOperator = mUploadFileOperator.upload(uploadList, a_strTargetPath);
            }
            break;
        }
        case SdcardFolderChooser:
            // Local and removable targets are copied with the same call; only the web folder
            // target uses download.
            nRetOperator = mFmFileOperator.copy(a_arrTargets, a_strTargetPath);
            break;
        case ExtSdcardFolderChooser:
            nRetOperator = mFmFileOperator.copy(a_arrTargets, a_strTargetPath);
            break;
        case USBFolderChooser:
            nRetOperator = mFmFileOperator.copy(a_arrTargets, a_strTargetPath);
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
        mFmFileOperator.setEventListener(this);
        return super.requestFileList(fileInfo);
    }

    @Override
    public int requestExcute(Activity activity, FmFileItem fileInfo) {
        mFmFileOperator.setEventListener(this);
        return mFmFileOperator.onSelect(fileInfo);
    }

    @Override
    public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath) {
        mFmFileOperator.setEventListener(this);
        return mFmFileOperator.download(filelist, downloadPath);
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
