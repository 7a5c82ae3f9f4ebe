/*
 * Drive for favorite items. A Favorite-mode file operator does list, copy, move and download work,
 * and onEvent maps its numbered events to listener calls, mostly drive messages carrying the
 * FmFileItem cookie. The constructor registers this drive for events, update notices and format
 * results, but not for property or share-property callbacks. File property counts sent through
 * setData are dropped.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;

import java.util.ArrayList;

/**
 * OfficeLink 즐겨찾기
 */
public class POCloudFavoriteDrive extends PODrive {

    public POCloudFavoriteDrive() {
        super();
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.Favorite);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPoFormatResultListener(this);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.Favorite;
    }

    @Override
    public int requestCopyFile(EStorageType a_eTarget, ArrayList<FmFileItem> a_arrTargets, String a_strTargetPath) {
        // Link folder targets are copied, SD card and web folder targets are downloaded, and any
        // other target returns 1 without touching the operator.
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
    public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath) {
        return mFmFileOperator.download(filelist, downloadPath);
    }

    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int result, Object a_cookie) {
        if (a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        } else if(a_eFileOperation == 5) {
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1004, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 2) {
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1008, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 2228224){
            mListener.sendDriveMsg(this, 1012, (FmFileItem)a_cookie);
        }
        else if(a_eFileOperation == 17){
            mListener.sendDriveMsg(this, 1005, null);
        }
        else if(a_eFileOperation == 10){
            mListener.sendDriveMsg(this, 1006, null);
        }
        else if(a_eFileOperation == 27){
            mListener.sendDriveMsg(this, 1016, null);
        }
        else if(a_eFileOperation == 2097186){
            mListener.sendProgress(this, (String)a_cookie, result);
        }
        else if(a_eFileOperation == 2097193) {
            // Here the cookie goes out uncast, so whatever type the operator supplies reaches the
            // listener.
            mListener.sendDriveMsg(this, 1030, a_cookie);
        }
    }

    @Override
    public void setData(int a_nFolderCnt, int a_nFileCnt, long a_llFileSize, boolean a_bDisableSize) { /* do nothing */ }

    @Override
    public void onComplete() { /* do nothing */}
}
