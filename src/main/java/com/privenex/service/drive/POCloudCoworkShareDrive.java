/*
 * Drive for shared co-work items. It wraps one CoworkShare-mode file operator and sends copy,
 * move, download, load-more and need-update requests to it. It turns the operator's numbered
 * events into listener calls for file lists, cancelled shares, paging, drive messages and transfer
 * progress. The constructor registers this drive for event, share-property, update and
 * format-result callbacks and then sorts by time, so the operator must exist before setSortType
 * runs. Share-property updates are passed straight to the listener.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.ShareProperty;

import java.util.ArrayList;

/**
 * COWORKING - SHARE
 */
public class POCloudCoworkShareDrive extends PODrive {

    /**
     * Default sort type, applied once from the constructor through setSortType.
     */
    public static final int SORT_BY_TIME = 0;

    public POCloudCoworkShareDrive() {
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.CoworkShare);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setSharePropertyListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPoFormatResultListener(this);

        setSortType(SORT_BY_TIME);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.CoworkShare;
    }

    @Override
    public int requestCopyFile(EStorageType a_eTarget, ArrayList<FmFileItem> a_arrTargets, String a_strTargetPath) {
        // Targets not listed in the switch keep 1 and make no operator call. Copying into a link
        // folder uses copy, while the SD card and web folder targets are served by download to the
        // target path.
        int nRetOperator = 1;

        switch (a_eTarget) {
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
        // The cookie's type depends on the event, and each cookie is cast without a check. It is a
        // list of FmFileItem for 8, an Integer for 9 and 10, a Boolean for 11, an FmFileItem for 5
        // and 2228224, and a String for 2097186. Event 5 with a null cookie sends nothing.
        if (a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());

        } else if (a_eFileOperation == 8) {
            ArrayList<FmFileItem> canceledList = (ArrayList<FmFileItem>) a_cookie;
            mListener.sendShareCanceled(this, canceledList);

        } else if (a_eFileOperation == 9) {
            mListener.sendShareLoadMore(this, (Integer) a_cookie);

        } else if (a_eFileOperation == 10) {
            mListener.sendShareLoadComplete(this, (Integer) a_cookie);

        } else if (a_eFileOperation == 11) {
            mListener.sendNeedUpdate(this, (Boolean) a_cookie);
        }
        else if(a_eFileOperation == 5){
            if(a_cookie != null){
                mListener.sendDriveMsg(this, 1004, (FmFileItem)a_cookie);
            }
        }
        else if(a_eFileOperation == 17){
            mListener.sendDriveMsg(this, 1005, null);
        }
        else if(a_eFileOperation == 10)
        {
            mListener.sendDriveMsg(this, 1006, null);
        }
        else if (a_eFileOperation == 2228224){
            // This event makes two listener calls: the drive message with the item, then
            // sendShareDownload.
            mListener.sendDriveMsg(this, 1012, (FmFileItem)a_cookie);
            mListener.sendShareDownload(this);
        }
        else if(a_eFileOperation == 27){
            mListener.sendDriveMsg(this, 1016, null);
        }
        else if(a_eFileOperation == 2097186){
            // The operator's result int is passed as the progress value together with the String
            // cookie.
            mListener.sendProgress(this, (String)a_cookie, result);
        }
    }

    public void setSortType(int sortType) {
        mFmFileOperator.sort(sortType, false);
    }

    @Override
    public void onSharePropertyUpdated(int a_nRet, ShareProperty a_oProperty) {
        mListener.sendShareProperty(a_nRet, a_oProperty);
    }

    @Override
    public void requestLoadMore() {
        mFmFileOperator.requestLoadMore();
    }

    @Override
    public void requestShareNeedUpdate() {
        mFmFileOperator.requestShareNeedUpdate();
    }
}
