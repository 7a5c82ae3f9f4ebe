/*
 * Drive used to pick a target folder. The constructor picks a folder-mode file operator from the
 * storage type. List and select requests go to that operator, and its events come back through
 * onEvent as folder lists and newly created folder paths for the drive's listener, while
 * current-folder notices reach the listener through onNotifyCurrentFolder. The storage type given
 * to the constructor is kept and reported by getStorageType, and this drive registers as event
 * listener again before each request.
 */
package com.privenex.service.drive;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.ShareProperty;

public class POClodFolderListDrive extends PODrive {
	EStorageType mStorageType;
	
	public POClodFolderListDrive(EStorageType a_eStorageType) {
		super();
		mStorageType = a_eStorageType;
		
		// Only the two removable-storage modes, external SD card and USB, also get a root path
		// from FmFileDefine; the other three modes use the operator's own root.
		switch(mStorageType) {
		case LinkFolderChooser:
			mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.PoLinkFolder);
			break;
		case SdcardFolderChooser:
			mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalStorageFolder);
			break;
		case WebFolderChooser:
			mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.WebStorageFolder);
			break;
		case ExtSdcardFolderChooser:
			mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalExtSDCardFolder);
			mFmFileOperator.setRootPath(FmFileDefine.SD_CARD_PATH());
			break;
		case USBFolderChooser:
			mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalUSBFolder);
			mFmFileOperator.setRootPath(FmFileDefine.USB_PATH());
			break;
		}

		mFmFileOperator.setEventListener(this);
		mFmFileOperator.setNotifyUpdateListener(this);
	}
	
	@Override
	public EStorageType getStorageType() {
		return mStorageType;
	}
	
	@Override
	public void onEvent(FmOperationMode operationMode, int a_eFileOperation, int a_nResult, Object a_cookie) {
		// Events 256 and 1 both deliver the operator's current file list as a folder list. Event
		// 2162688 is checked separately, and since one call carries a single operation code, at
		// most one of the two listener calls runs.
		if(a_eFileOperation == 256 || a_eFileOperation == 1 ) {
			mListener.sendFolderList(this, mFmFileOperator.getFileList());
		}
		
		if(a_eFileOperation == 2162688) {
		    mListener.onChooserFolderCreated(mFmFileOperator.getCurrentPath());
		}
		
	}
	
	@Override
	public int requestFileList(FmFileItem fileInfo) {
		mFmFileOperator.setEventListener(this);
		// A null item is passed on as a null path, leaving the operator to choose which folder to
		// list.
		return mFmFileOperator.makeFileList(fileInfo==null? null : fileInfo.getAbsolutePath());
	}
	
	@Override
	public int requestExcute(Activity activity, FmFileItem fileInfo) {
		mFmFileOperator.setEventListener(this);
		return mFmFileOperator.onSelect(fileInfo);
	}
	
	@Override
	public boolean onNotifyCurrentFolder(FmFileItem a_oCurrentFolderItem) {
		mListener.sendCurrentFolder(this, a_oCurrentFolderItem);
		return true;
	}

	@Override
	public void onSharePropertyUpdated(int a_nRet, ShareProperty a_oProperty) {
		
	}
}
