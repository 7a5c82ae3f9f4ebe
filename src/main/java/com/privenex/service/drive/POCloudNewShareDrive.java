/*
 * Presents the NewShare storage as a drive. The constructor creates a NewShare-mode operator from
 * the shared file domain, registers this object for its event, share-property, update and
 * format-result callbacks, and applies the sort order saved for the storage type. Copy, move,
 * download and open requests go to that operator. Its results come back through onEvent and
 * onSharePropertyUpdated, which forward them to the drive listener.
 */
package com.privenex.service.drive;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.FmNewShareFileOperator;
import com.privenex.filemanager.operator.ShareProperty;

import java.util.ArrayList;

public class POCloudNewShareDrive extends PODrive
{
	/**
	 * Values passed to setSortType. The constructor picks SORT_BY_GROUP only when the stored sort
	 * type is Group, so every other stored type becomes time order.
	 */
	public static final int SORT_BY_TIME		= 0;
	public static final int SORT_BY_GROUP		= 1;
	
	public POCloudNewShareDrive()
	{

		// The operator must exist before the listeners are registered and before setSortType runs,
		// because setSortType casts it to FmNewShareFileOperator.
		mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.NewShare);
		mFmFileOperator.setEventListener(this);
		mFmFileOperator.setSharePropertyListener(this); 
		mFmFileOperator.setNotifyUpdateListener(this);
		mFmFileOperator.setPoFormatResultListener(this);
		
		ESortType sortType = getStorageType().getCurrentSortType();
		setSortType(sortType.equals(ESortType.Group) ? SORT_BY_GROUP : SORT_BY_TIME);
	}

	@Override
	public EStorageType getStorageType()
	{
		return EStorageType.NewShare;
	}
	
	@Override
	public int requestCopyFile(EStorageType targetStorageType, ArrayList<FmFileItem> fileInfo, String targetPath)
	{
		// Stays 1 when the target is none of the three chooser types. Sdcard and web targets both
		// download, while a link folder target gets a copy.
		int result = 1; 
		
		switch (targetStorageType)
		{
			case LinkFolderChooser:
				result = mFmFileOperator.copy(fileInfo, targetPath);
				break;
			case SdcardFolderChooser:
				result = mFmFileOperator.download(fileInfo, targetPath);
				break;
				
			case WebFolderChooser:
				result = mFmFileOperator.download(fileInfo, targetPath);
				break;
		}
		
		return result;
	}

	@Override
	public int requestMoveFile(ArrayList<FmFileItem> fileInfo, String targetPath)
	{
		return mFmFileOperator.move(fileInfo, targetPath);					
	}

	@Override
	public int requestDownload(ArrayList<FmFileItem> filelist, String downloadPath)
	{
		return mFmFileOperator.download(filelist, downloadPath);
	}

	@Override
	public int requestExcute(Activity activity, FmFileItem fileInfo)
	{
		int result;
		
		// The listener is registered again before each selection, so the events raised by this
		// selection are delivered to this drive's onEvent.
		mFmFileOperator.setEventListener(this);
		result = mFmFileOperator.onSelect(fileInfo);
		
		return result;
	}
	
	// Maps file operator event codes to drive messages for the listener
	@Override
	public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nIndex, Object object)
	{
		if (a_eFileOperation == 256)
		{
			mListener.sendFileList(this, mFmFileOperator.getFileList());
		}
		else if (a_eFileOperation == 8)
		{
			// The payload is cast without a check, so any object other than a list here throws
			// ClassCastException.
			ArrayList<FmFileItem> canceledList = (ArrayList<FmFileItem>)object;
			mListener.sendShareCanceled(this, canceledList);
		}
		else if (a_eFileOperation == 5)
		{	
			if (object != null)
				mListener.sendDriveMsg(this, 1004, (FmFileItem)object);
		}
		else if (a_eFileOperation == 17)
		{
			mListener.sendDriveMsg(this, 1005, null);
		}
		else if (a_eFileOperation == 10)
		{
			mListener.sendDriveMsg(this, 1006, null);
		}
		else if (a_eFileOperation == 2228224)
		{	
			// Event 2228224 sends two notifications in this order: message 1012 with the item,
			// then the share-download signal.
			mListener.sendDriveMsg(this, 1012, (FmFileItem)object);
			mListener.sendShareDownload(this);
		}
		else if (a_eFileOperation == 2097186)
		{
			mListener.sendProgress(this, (String)object, a_nIndex);
		}
	}
	
	/**
	 * Casts the operator, which the constructor creates in NewShare mode, and asks it to sort
	 * right away.
	 */
	public void setSortType(int sortType)
	{
		((FmNewShareFileOperator)mFmFileOperator).sort(sortType, false);
	}

	@Override
	public void onSharePropertyUpdated(int httpResult, ShareProperty shareProperty)
	{
		mListener.sendShareProperty(httpResult, shareProperty);
	}
}
