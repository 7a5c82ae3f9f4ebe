/*
 * Wraps one web storage type as a drive, using a WebStorage-mode operator that reports to this
 * object through events, folder notifications, property data and format results. Listing,
 * renaming, downloading and copying requests go to the operator. Its callbacks are forwarded to
 * the listener as file lists, drive messages, the current folder and file property counts.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;

import java.util.ArrayList;

public class POCommonDrive extends PODrive
{
	/**
	 * Set once by the constructor. getStorageType returns it, and its cloud account is compared
	 * with the target's when copying between web folders.
	 */
	EStorageType mStorageType;
	
	public POCommonDrive(EStorageType storageType)
	{
		mStorageType = storageType;
		mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.WebStorage);
		mFmFileOperator.setEventListener(this);
		mFmFileOperator.setNotifyUpdateListener(this);
		mFmFileOperator.setPropertyListener(this);
		mFmFileOperator.setPoFormatResultListener(this);
	}
	
	@Override
	public EStorageType getStorageType()
	{
		return mStorageType;
	}
	
	@Override
	public int requestFileRename(FmFileItem fileInfo, String newFileName)
	{
		return mFmFileOperator.rename(fileInfo, newFileName);					
	}

	
	// Maps file operator event codes to drive messages for the listener
	@Override
	public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object)
	{
		// This if stands apart from the chain below: events 256 and 1 send the file list and then
		// still go through the else-if tests, none of which match them.
		if (a_eFileOperation == 256 || a_eFileOperation == 1)
		{
			mListener.sendFileList(this, mFmFileOperator.getFileList());
		}
		if (a_eFileOperation == 2097152)
		{
			mListener.sendDriveMsg(this, 1002, null);
		}
		else if (a_eFileOperation == 2)
		{
			if (object != null)
				mListener.sendDriveMsg(this, 1008, (FmFileItem)object);
		}
		else if (a_eFileOperation == 2097171)
		{	
			// Message -1 carries the event index rather than an item.
			mListener.sendDriveMsg(this, -1, a_nIndex);
		}
		else if (a_eFileOperation == 2228224)
		{	
			mListener.sendDriveMsg(this, 1012, (FmFileItem)object);
		}
		else if (a_eFileOperation == 2097186)
		{
			mListener.sendProgress(this, (String)object, a_nIndex);
		}
	}
	
	@Override
	public boolean onNotifyCurrentFolder(FmFileItem a_oCurrentFolderItem)
	{
		mListener.sendCurrentFolder(this, a_oCurrentFolderItem);
		return true;
	}

	@Override
	public int requestFileList(FmFileItem fileInfo)
	{
		mFmFileOperator.setEventListener(this);
		return super.requestFileList(fileInfo);
	}

	@Override
	public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath)
	{
		return mFmFileOperator.download(filelist, downloadPath);
	}
	
	@Override
	public int requestCopyFile(EStorageType targetStorageType, ArrayList<FmFileItem> fileInfo, String targetPath)
	{
		int result = 1;
		// An empty selection returns 1 before any operator call.
		if(fileInfo.size() == 0)
			return result;
		
		switch (targetStorageType)
		{
			case LinkFolderChooser:
			case SdcardFolderChooser:
				// Both local targets download with a null path, so the targetPath argument is not
				// used for them.
				result = mFmFileOperator.download(fileInfo, null);
				break;
				
			case WebFolderChooser:
				// The copy happens only when the target and this drive have equal cloud accounts;
				// otherwise result stays 1.
				if(targetStorageType.getCloudAccount().equals(mStorageType.getCloudAccount()))
					result = mFmFileOperator.copy(fileInfo, targetPath);
				break;
		}
		
		return result;
	}

	/**
	 * Forwards the counts and the size flag unchanged to the listener's file-property handler.
	 */
	@Override
	public void setData(int folderCount, int fileCount, long totalSize, boolean disableSizeProperty)
	{
		 mListener.sendFileProperty(folderCount,fileCount,totalSize,disableSizeProperty);
	}

	@Override
	public void onComplete()
	{
		
	}
}
