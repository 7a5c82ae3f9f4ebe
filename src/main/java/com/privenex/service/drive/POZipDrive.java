/*
 * Drive over a zip archive that forwards preview, password, encoding and extract requests to a
 * file operator in Zip mode and relays its callbacks to the inherited mListener. Events are
 * matched by operation code and turned into file lists or numbered drive messages. Property totals
 * and completion notices are ignored. Extraction only happens for a link folder target.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.FmFileOperatorStatus;

public class POZipDrive extends PODrive {

    public POZipDrive() {
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.Zip);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        
    }

    @Override
    public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object) {
        // Codes are checked in order and the first match wins; codes not listed send nothing.
        if(a_eFileOperation == 1)
        {
            mListener.sendFileList(this, mFmFileOperator.getFileList());
        }
        else if(a_eFileOperation == 2097170)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1007, null);
        }
        else if(a_eFileOperation == 1048576)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1009, null);
        }
        else if(a_eFileOperation == 2)
        {
            // A null payload for code 2 sends nothing; otherwise the object is passed on cast to
            // FmFileItem, so it must be one.
            if(object != null) {
                mListener.sendDriveMsg(POZipDrive.this, 1008, (FmFileItem) object);
            }
        }
        else if(a_eFileOperation == 2097169)
        {
            // Unlike code 2, there is no null check here: the cast object, null or not, is sent.
            mListener.sendDriveMsg(POZipDrive.this, 1010, (FmFileItem) object);
        }    
        else if(a_eFileOperation == 2097175)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1011, object);
        }
        else if(a_eFileOperation == 2097175)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1011, object);
        }
        else if(a_eFileOperation == 2097184)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1021, object);
        }
        else if(a_eFileOperation == 2097185)
        {
            mListener.sendDriveMsg(POZipDrive.this, 1022, object);
        }
    }

    /**
     * Property totals are discarded, so this drive sends no property message to the listener.
     */
    @Override
    public void setData(int folderCount, int fileCount, long totalSize,
            boolean disableSizeProperty) {
        
    }

    @Override
    public void onComplete() {
    }
    
    @Override
    public EStorageType getStorageType() {
        return EStorageType.Zip;
    }
    
    @Override
    public int requestZipPreviewMode(String filePath)
    {
        // The operator's result code is returned unchanged.
        return mFmFileOperator.excuteZipPreview(filePath);
    }
    
    @Override
    public int requestZipFileByPassword(String password)
    {
        return mFmFileOperator.excuteZipFilePassword(password);
    }
    
    @Override
    public boolean changeZipEncodingType(int nType)
    {
        return mFmFileOperator.excuteZipEncodingChange(nType);
    }
    
    @Override
    public int requestZipExtract(EStorageType targetStorageType, String targetPath)
    {
        // Returns 8 for WebFolderChooser and for any target type without its own case, and nothing
        // is extracted.
        int nRet = 8;
        switch(targetStorageType)
        {
        case WebFolderChooser:
            break;
            
        case LinkFolderChooser:
            // The target path reaches the operator through this static setter, called first,
            // because the extract call itself receives null.
            FmFileOperatorStatus.setTargetPathName(targetPath);
            nRet = mFmFileOperator.excuteZipExtract(null);
            break;
            
        default:
            break;
        }
        
        return nRet;
    }
}
