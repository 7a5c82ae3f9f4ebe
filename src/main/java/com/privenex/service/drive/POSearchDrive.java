/*
 * Backs search storage by driving two file operators: one in PoLink mode, held in the inherited
 * mFmFileOperator, and one in local-storage mode, held in mLocalOperator. Each request method
 * picks an operator from the storage type of the given item, or of the first item in a list, so a
 * mixed list goes wholly to one operator. Both operators call back into this object. onEvent
 * splits those callbacks by the reporting mode and turns operation codes into file lists, drive
 * messages or progress sent to the inherited mListener.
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

public class POSearchDrive extends PODrive {
    
    /**
     * Local-storage operator used for items whose storage type is not a PoLink drive type; the
     * constructor creates it and wires it to this drive's listeners.
     */
    protected FmFileOperator mLocalOperator;
    
    public POSearchDrive() {
        
        // Both operators register this drive for events, update notices, properties and format
        // results, so callbacks from either one land in the overrides below.
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.PoLink);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        mFmFileOperator.setPoFormatResultListener(this);
        
        mLocalOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalStorage);
        mLocalOperator.setEventListener(this);
        mLocalOperator.setNotifyUpdateListener(this);
        mLocalOperator.setPropertyListener(this);
        mLocalOperator.setPoFormatResultListener(this);
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.Search;
    }

    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object) {
        // The reporting operator's mode, not the item, decides which code table below is applied.
        if(operationMode.isPoDriveMode() == true)
        {
            onPoDriveOperationEvent(a_eFileOperation, a_nIndex, object);
        }
        else
        {
            onLocalOperationEvent(a_eFileOperation, a_nIndex, object);
        }
    }
    
    private void onPoDriveOperationEvent(int a_eFileOperation, int a_nIndex, Object object)
    {
        // The chained checks stop at the first matching code, and codes with no branch are dropped
        // without any message.
        if(a_eFileOperation == 256) {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
            
        } else if(a_eFileOperation == 5633) {
            // Index 1 maps to message 1000 and index 0 to message 1001; any other index sends
            // nothing.
            if(a_nIndex == 1) {
                mListener.sendDriveMsg(POSearchDrive.this, 1000, null);
            } else if(a_nIndex == 0) {
                mListener.sendDriveMsg(POSearchDrive.this, 1001, null);
            }
        } else if(a_eFileOperation == 2097153) {
            mListener.sendDriveMsg(POSearchDrive.this, 1001, null);

        } else if(a_eFileOperation == 5) {
            // For codes 5 and 2 a null payload is dropped rather than forwarded.
            if(object != null) {
                mListener.sendDriveMsg(POSearchDrive.this, 1004, object);
            }
        } else if(a_eFileOperation == 2) {
            if(object != null) {
                mListener.sendDriveMsg(POSearchDrive.this, 1008, object);
            }
        } else if(a_eFileOperation == 2097171) {
            mListener.sendDriveMsg(POSearchDrive.this, -1, a_nIndex);
            
        } else if(a_eFileOperation == 2228224) {
            // Index -25 goes out as message -1 and index -32 as message 100, both carrying the
            // index; every other index sends 1012 with the payload object instead.
            if(a_nIndex == -25) {
                mListener.sendDriveMsg(POSearchDrive.this, -1, a_nIndex);
            }
            else if(a_nIndex == -32) {
                mListener.sendDriveMsg(POSearchDrive.this, 100, a_nIndex);
            }
            else {
                mListener.sendDriveMsg(POSearchDrive.this, 1012, object);
            }
            
        } else if(a_eFileOperation == 2097172) {
            // Only index 3 yields message 1013; other indexes are ignored.
            if(a_nIndex == 3) {
                mListener.sendDriveMsg(POSearchDrive.this, 1013, 0);
            }
            
        }  else if(a_eFileOperation == 2097174) {
            mListener.sendDriveMsg(POSearchDrive.this, 1015, 0);
            
        }  else if(a_eFileOperation == -32) {
            // Code -32 sends no message; it only stops the transfer progress and the general
            // progress.
            FmFileProgress.stopTransferProgress();
            FmFileProgress.stopProgress();
            
        }   else if(a_eFileOperation == 2097186) {
            // The payload is cast to String, so this code expects a String or null object.
            mListener.sendProgress(this, (String)object, a_nIndex);
            
        }   else if(a_eFileOperation == 2097193) {
            mListener.sendDriveMsg(this, 1030, object);
        }
    }
    
    private void onLocalOperationEvent(int a_eFileOperation, int a_nIndex, Object object)
    {
        if(a_eFileOperation == 256)
        {
            // Codes 256 and 1 both forward a file list to the listener.
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        }
        else if(a_eFileOperation == 1)
        {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        }
        else if(a_eFileOperation == 2)
        {
            // Same null check as the PoLink path uses for code 2.
            if(object != null) {
                mListener.sendDriveMsg(POSearchDrive.this, 1008, object);
            }
        }
        else if(a_eFileOperation == 2097187)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1023, object);
        }
        else if(a_eFileOperation == 2097188)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1025, object);
        }
        else if(a_eFileOperation == 2097189)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1024, object);
        }
        else if(a_eFileOperation == 2097186)
        {
            mListener.sendProgress(this, (String)object, a_nIndex);
        }
        else if(a_eFileOperation == 2097191)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1026, a_nIndex);
        }
        else if(a_eFileOperation == 2097192)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1028, object);
        }
        else if(a_eFileOperation == 2097190)
        {
            mListener.sendDriveMsg(POSearchDrive.this, 1027, a_nIndex);
        }
    }

    @Override
    public void setData(int folderCount, int fileCount, long totalSize,
            boolean disableSizeProperty) {
        // Property totals from either operator are forwarded unchanged to the listener.
        mListener.sendFileProperty(folderCount, fileCount, totalSize, disableSizeProperty);
    }
    
    @Override
    public int requestCopyFile(EStorageType targetStorageType, ArrayList<FmFileItem> fileInfo, String targetPath) {
        // Returns 1 for an empty list, and for target types with no case below, without calling
        // any operator.
        int nRet = 1;
        
        if(fileInfo.size() == 0)
            return nRet;

        switch(targetStorageType)
        {
        case WebFolderChooser:
            // Web folder targets are handled as a download by the PoLink operator, whatever the
            // items' type.
            nRet = mFmFileOperator.download(fileInfo, targetPath);
            break;
            
        case LinkFolderChooser:
            // The first item's storage type decides for the whole list: PoLink items are copied
            // within the link drive, and others are uploaded. For example, two local files sent to
            // LinkFolderChooser go through upload on the PoLink operator.
            if(fileInfo.get(0).mStorageType.isPoDriveType() == true)
            {
                nRet = mFmFileOperator.copy(fileInfo, targetPath); //web복사
            }
            else
            {
                nRet = mFmFileOperator.upload(fileInfo, targetPath);
            }
            
            break;
         
        case SdcardFolderChooser:
        case ExtSdcardFolderChooser:
        case USBFolderChooser:
            // For local targets, PoLink items are downloaded into targetPath, while local items
            // are copied by the local operator.
            if(fileInfo.get(0).mStorageType.isPoDriveType() == true)
            {
                nRet = mFmFileOperator.download(fileInfo, targetPath);
            }
            else
            {
                nRet = mLocalOperator.copy(fileInfo, targetPath);
            }
            break;
            
        default:
            break;
        }
        
        return nRet;
    }
    
    @Override
    public int requestMoveFile(ArrayList<FmFileItem> fileInfo, String targetPath) {

        // An empty list returns 1 without touching an operator; otherwise the first item's type
        // picks one operator for all items.
        if(fileInfo.size() == 0)
            return 1;

        else if(fileInfo.get(0).mStorageType.isPoDriveType() == true)
        {
            return mFmFileOperator.move(fileInfo, targetPath);
        }
        else
        {
            return mLocalOperator.move(fileInfo, targetPath);
        }
    }
    
    @Override
    public int requestSetFavorite(FmFileItem fileItem) {
        if(fileItem.mStorageType.isPoDriveType() == true)
        {
            return mFmFileOperator.setFavoriteUpdateTime(fileItem);
        }
        else
        {
            return mLocalOperator.setFavoriteUpdateTime(fileItem);
        }
    }
    
    @Override
    public int requestExcute(Activity a_actParent, FmFileItem fileInfo) {
        
        if(fileInfo.mStorageType.isPoDriveType() == true)
        {
            // The event listener is set again before selecting, so the selection's callbacks come
            // back to this drive.
            mFmFileOperator.setEventListener(POSearchDrive.this);
            return mFmFileOperator.onSelect(fileInfo);
        }
        else
        {
            return mLocalOperator.onSelect(fileInfo);
        }
    }
    
    @Override
    public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath)
    {
        // Downloads use the PoLink operator whatever the item types are, after re-registering this
        // drive for its events.
        mFmFileOperator.setEventListener(POSearchDrive.this);
        return mFmFileOperator.download(filelist, downloadPath);
    }
    
    @Override
    public int requestFileRemove(ArrayList<FmFileItem> fileList) {
        
        // Same rule as move: returns 1 on an empty list, otherwise routes by the first item.
        if(fileList.size() == 0)
            return 1;
        
        else if(fileList.get(0).mStorageType.isPoDriveType() == true)
        {
            return mFmFileOperator.deleteFile(fileList);
        }
        else
        {
            return mLocalOperator.deleteFile(fileList);
        }
    }
    
    @Override
    public int requestFileRename(FmFileItem fileInfo, String newFileName) {
        if(fileInfo.mStorageType.isPoDriveType() == true)
        {
            return mFmFileOperator.rename(fileInfo, newFileName);
        }
        else
        {
            return mLocalOperator.rename(fileInfo, newFileName);
        }
    }
    
    @Override
    public void onResumed() {
        super.onResumed();
        
        // After the base resume work, this drive registers again as the local operator's event
        // listener, so local callbacks reach onEvent.
        mLocalOperator.setEventListener(this);
    }
}
