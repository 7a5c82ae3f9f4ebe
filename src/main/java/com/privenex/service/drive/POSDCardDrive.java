/*
 * Drive for local storage: its constructor takes a LocalStorage operator from FmFileDomain for the
 * activity held by CommonContext and registers this drive for events, folder updates, properties
 * and format results. Operator events are turned into listener calls by operation code, copies are
 * routed by target type either to this local operator or to the upload method of another mode's
 * operator, and file counts from property requests are forwarded to the listener.
 */
package com.privenex.service.drive;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;

import java.util.ArrayList;

public class POSDCardDrive extends PODrive {

	public POSDCardDrive() {
		FmFileDomain fmFileDomain = FmFileDomain.instance();
		Activity pcActivity = CommonContext.getFmActivity();

		mFmFileOperator = fmFileDomain.createOperator(pcActivity, FmOperationMode.LocalStorage);
		mFmFileOperator.setEventListener(this);
		mFmFileOperator.setNotifyUpdateListener(this);
		mFmFileOperator.setPropertyListener(this);
		mFmFileOperator.setPoFormatResultListener(this);
	}

	public EStorageType getStorageType() {
		return EStorageType.SDCard;
	}

	public void updateOperatorStatus() {
		// Publishes LocalStorage as a fixed value instead of reading the operator's mode as the
		// base method does.
		UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.LocalStorage;
	}

	// forwards operator events to the listener as drive messages
	public void onEvent(FmOperationMode a_eOperationMode, int a_eFileOperation, int a_nIndex, Object a_oObject) {

		// Operations 256 and 1 both deliver the operator's whole current list via getFileList.
		if (a_eFileOperation == 256
				|| a_eFileOperation == 1) {
			mListener.sendFileList(this,  mFmFileOperator.getFileList() );
		}
		else if(a_eFileOperation == 2){
			// Operation 2 is dropped when it carries no object, so message 1008 always has a
			// non-null parameter.
			if( a_oObject != null ){
				mListener.sendDriveMsg(this, 1008, a_oObject);
			}
		}
		else if ( a_eFileOperation == 2097187 ) {
			mListener.sendDriveMsg(this, 1023, a_oObject);
		}
		else if ( a_eFileOperation == 2097188 ) {
			mListener.sendDriveMsg(this, 1025, a_oObject);
		}
		else if ( a_eFileOperation == 2097189 ) {
			mListener.sendDriveMsg(this, 1024, a_oObject);
		}
		else if ( a_eFileOperation == 2097186 ) {
			// The object must be the path String or the cast throws ClassCastException; a_nIndex
			// is widened to the long size argument.
			mListener.sendProgress(this, (String)a_oObject, a_nIndex);
		}
		else if ( a_eFileOperation == 2097191 ) {
			// This and operation 2097190 send the index, boxed as an Integer, as the parameter
			// instead of the object.
			mListener.sendDriveMsg(this, 1026, a_nIndex);
		}
		else if ( a_eFileOperation == 2097192 ) {
			mListener.sendDriveMsg(this, 1028, a_oObject);
		}
		else if ( a_eFileOperation == 2097190 ) {
			mListener.sendDriveMsg(this, 1027, a_nIndex);
		}
	}

	@Override
	public boolean onNotifyCurrentFolder(FmFileItem a_oxCurrentFolderItem) {

		mListener.sendCurrentFolder(this, a_oxCurrentFolderItem);
		// Unlike the base class, which returns false, this forwards the folder and returns true.
		return true;
	}

	@Override
	public int requestCopyFile(EStorageType a_eTargetStorageType, ArrayList<FmFileItem> a_oxFileItemList, String a_oxTargetPath) {

		FmFileOperator mUploadFileOperator = null;
		int nResult = 8;

		// Link and web chooser targets go through the upload method of that mode's operator
		// fetched from FmFileDomain; SD card, external card and USB chooser targets copy through
		// this drive's local operator. Any other target leaves nResult at 8.
		switch (a_eTargetStorageType) {
		case LinkFolderChooser:{
			FmFileDomain fmFileDomain = FmFileDomain.instance();
			mUploadFileOperator = fmFileDomain.getOperator(FmOperationMode.PoLink);
			nResult = mUploadFileOperator.upload(a_oxFileItemList, a_oxTargetPath);
			}
			break;
		case SdcardFolderChooser:
			nResult = mFmFileOperator.copy(a_oxFileItemList, a_oxTargetPath);
			break;
		case ExtSdcardFolderChooser:			
			nResult = mFmFileOperator.copy(a_oxFileItemList, a_oxTargetPath);
			break;
		case WebFolderChooser:{
			FmFileDomain fmFileDomain = FmFileDomain.instance();
			mUploadFileOperator = fmFileDomain.getOperator(FmOperationMode.WebStorageFolder);
			nResult = mUploadFileOperator.upload(a_oxFileItemList, a_oxTargetPath);
			}
			break;
		case USBFolderChooser:
			nResult = mFmFileOperator.copy(a_oxFileItemList, a_oxTargetPath);
			break;
		}
		return nResult;
	}

	@Override
	public int requestMoveFile(ArrayList<FmFileItem> a_oxFileItemList, String a_oxTargetPath) {

		// Moves always use the local operator; unlike requestCopyFile, no target storage type is
		// taken.
		return mFmFileOperator.move(a_oxFileItemList, a_oxTargetPath);
	}

	@Override
	public void setData(final int fileCount, final int folderCount, final long totalFileSize, final boolean UnderTheResultLimit) {
		// Passes the counts from the operator's property callback to the listener, where the base
		// class would discard them.
		mListener.sendFileProperty( fileCount, folderCount, totalFileSize, UnderTheResultLimit );
	}

	@Override
	public void onComplete() { }
}
