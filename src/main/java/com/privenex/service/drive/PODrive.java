/*
 * Defines the abstract drive that sits between a file-list UI and an FmFileOperator. Each concrete
 * drive fills mFmFileOperator, the request methods delegate to that operator and return its int
 * result, and the operator's callbacks (events, folder updates, format results, properties and
 * upload status) come back here to be relayed to the one PODriveListener. createDrive picks the
 * subclass for a storage type. Operations a drive lacks return the fixed code 8, false or an empty
 * result, so subclasses override only what they support. setPODriveListener must run before any
 * callback arrives, since mListener is used without a null check.
 */
package com.privenex.service.drive;

import android.app.Activity;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.operator.ShareProperty;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;

import java.util.ArrayList;

public abstract class PODrive implements FmFileOperator.IEventListener, FmFileOperator.IUpdateFolderListListener, FmFileOperator.OnPoFormatResultListener,
									FmFileOperator.OnPropertyListener, FmFileOperator.OnSharePropertyListener, FmFileOperator.OnUploadStatusListener, IPODrive {

	/**
	 * Receiver for everything a drive reports upward; most methods pass the drive itself, so one
	 * receiver can serve several drives and tell them apart.
	 */
	public interface PODriveListener{
		public void sendDriveMsg(PODrive drive, int driveMessage, Object aParam);
		public void sendFileList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendFolderList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> arrayList);

		public void sendShareLoadMore(PODrive drive, int page);
		public void sendShareLoadComplete(PODrive drive, int page);
		public void sendNeedUpdate(PODrive drive, boolean needUpdate);
		public void sendShareDownload(PODrive drive);

		public void sendCurrentFolder(PODrive drive, FmFileItem currentFolder);
		public void sendFileProperty(final int fileCount, final int folderCount, final long totalFileSize, final boolean UnderTheResultLimit);
		public void sendShareProperty(int result, ShareProperty property);

		public void onChooserFolderCreated(String updatepath);
		public void sendProgress(PODrive drive, String downloadPath, long size);
		public void sendSeedFileDownloaded(PODrive drive, FmFileItem downFileItem, String downloadPath);
		void onPoDriveUploadStatusChanged(FmUploadStatusData uploadStatusData);
	}
	/**
	 * Set through setPODriveListener; PODriveHelper.getDrive resets it on every lookup, so the
	 * helper that most recently fetched this drive receives its callbacks.
	 */
	protected PODriveListener mListener;

	/**
	 * Assigned by each subclass constructor (POSDCardDrive gets it from FmFileDomain); nearly
	 * every request method dereferences it, so it must be set before any request is made.
	 */
	protected FmFileOperator	mFmFileOperator;

	public abstract EStorageType	getStorageType();

	/**
	 * Builds a new instance on each call. The cloud providers share POCommonDrive and the
	 * folder-chooser types share POClodFolderListDrive, both told which type they serve. A type
	 * with no case falls to default and yields null, which PODriveHelper.getDrive returns without
	 * caching.
	 */
	public static PODrive createDrive(EStorageType a_eStorageType){

		PODrive drive = null;

		switch (a_eStorageType) {
		case FileBrowser:
			drive = new POCloudFileListDrive();
			break;
		case Recent:
			drive = new POCloudRecentDrive();
			break;
		case SDCard:
			drive = new POSDCardDrive();
			break;
		case DropBox:
		case Box:
		case GoogleDrive:
		case ucloud:
		case WebDAV:
		case OneDrive:
		case SugarSync:
		case Frontia:
		case Vdisk:
		case AmazonCloud:
			drive = new POCommonDrive( a_eStorageType );
			break;

		case LinkFolderChooser:
		case SdcardFolderChooser:
		case WebFolderChooser:
		case ExtSdcardFolderChooser:
		case USBFolderChooser:
			drive = new POClodFolderListDrive( a_eStorageType );
			break;
			
		case NewShare:
			drive = new POCloudNewShareDrive();
			break;

		case CoworkShare:
			drive = new POCloudCoworkShareDrive();
			break;

		case Favorite:
			drive = new POCloudFavoriteDrive();
			break;

		case ExtSdcard:
			drive = new PoExtSDCardDrive();
			break;

		case USB:
			drive = new POUSBDrive();
			break;

		case Zip:
			drive = new POZipDrive();
			break;

		case Home:
			drive = new POCloudHomeDrive();
			break;

		case Search:
			drive = new POSearchDrive();
			break;
		default:
			break;
		}

		return drive;
	}

	public void setPODriveListener(PODriveListener a_listener) {
		mListener = a_listener;
	}

	/**
	 * Re-registers this drive for all six operator listener kinds; PODriveHelper.onResumed calls
	 * this for each cached drive so operator callbacks route to this drive again after a resume.
	 */
	public void onResumed() {
		mFmFileOperator.setEventListener(this);
		mFmFileOperator.setSharePropertyListener(this);
		mFmFileOperator.setNotifyUpdateListener(this);
		mFmFileOperator.setPoFormatResultListener(this);
		mFmFileOperator.setUploadStatusListener(this);
		mFmFileOperator.setPropertyListener(this);
	}
	public void updateOperatorStatus() {
		// Writes a static field of UiFileSaveDialogFragment, so the value reflects whichever drive
		// called this last.
		UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = mFmFileOperator.getOperationMode();
	}

	/**
	 * The default ignores operator events; subclasses such as POSDCardDrive override it to turn
	 * events into listener messages.
	 */
	public void onEvent(FmOperationMode a_eOperationMode, int a_eFileOperation, int a_nIndex, Object a_oObject) {
	}
	public void onUploadStatusChanged( FmUploadStatusData uploadStatusData ) {
		mListener.onPoDriveUploadStatusChanged( uploadStatusData );
	}
	public int requestRefresh(Activity a_cInterfaceActivity) {
		// Registering the event listener again just before refresh makes the refresh outcome
		// arrive at this drive's onEvent.
		mFmFileOperator.setEventListener(this);
		return mFmFileOperator.refresh();
	}
	public int requestFileListByPath(String a_poPath) { return mFmFileOperator.makeFileList(a_poPath); }
	/**
	 * Items inside a shared folder are listed by their reference path, others by their absolute
	 * path. A null folder passes a null path to makeFileList, and what that lists is up to the
	 * operator.
	 */
	public int requestFileList( FmFileItem a_oxCurrentFolderItem ) {
		String targetPath = null;
		if ( a_oxCurrentFolderItem != null ) {
			if ( a_oxCurrentFolderItem.isSharedFolderChildItem() ) {
				targetPath = a_oxCurrentFolderItem.getReferencePath();
			} else {
				targetPath = a_oxCurrentFolderItem.getAbsolutePath();
			}
		}
		return mFmFileOperator.makeFileList(targetPath);
	}
	public int requestExcute(Activity a_cInterfaceActivity, FmFileItem a_oxFileItem) {
		// Same re-registration as in requestRefresh, so the result of selecting the item reaches
		// this drive.
		mFmFileOperator.setEventListener(this);
		return mFmFileOperator.onSelect(a_oxFileItem);
	}
	public int requestFileRemove(ArrayList<FmFileItem> a_oxFileItemList) {
		return mFmFileOperator.deleteFile(a_oxFileItemList);
	}
	public int requestFileRename(FmFileItem a_oxFileItem, String a_oxNewName) {
		return mFmFileOperator.rename(a_oxFileItem, a_oxNewName);
	}
	public int requestCreateFolder( String a_oxCurrrentFolderPath, String a_oxNewName ) {
		return mFmFileOperator.makeNewFolder(a_oxCurrrentFolderPath, a_oxNewName);
	}

	// 8: not supported by this drive
	@Override
	public int requestCopyFile(EStorageType a_eTargetStorageType, ArrayList<FmFileItem> a_oxFileItemList, String a_oxCurrrentFolderPath) {
		return 8;
	}

	/**
	 * Returns the same code as requestCopyFile; POSDCardDrive overrides it with a real move.
	 */
	@Override
	public int requestMoveFile(ArrayList<FmFileItem> a_oxFileItemList, String a_oxCurrrentFolderPath) {
		return 8;
	}

	/**
	 * Download and upload have no base behaviour and report the same code 8.
	 */
	public int requestDownload(ArrayList<FmFileItem> a_oxFileItemList, String a_oxDownloadPath ) {
		return 8;
	}

	public int requestUpload(ArrayList<FmFileItem> a_oxFileList, String a_oxUploadPath) {
		return 8;
	}

	public int requestShareCancel(ArrayList<FmFileItem> a_oxFileItemList, boolean a_bFromGroupOnly) {
		return mFmFileOperator.cancelShare(a_oxFileItemList, a_bFromGroupOnly);
	}

	@Override
	public ArrayList<FmFileItem> requestSearch(String a_oxSearchString) {
		// Returns a fresh empty list rather than null, so callers can iterate the result without a
		// check.
		return new ArrayList<FmFileItem>();
	}

	public int requestWebSearch(String a_oxMessage) {
		// Web searches report 0 here and send no list to the listener.
		return 0;
	}

	public int requestWebTextSearch(String a_oxMessage) {
		return 0;
	}

	@Override
	public void requestInitPath() {
		mFmFileOperator.initializePath();
	}

	@Override
	public boolean isFileDataLoaded() {
		return mFmFileOperator.isFileDataLoaded();
	}

	@Override
	public ArrayList<FmFileItem> getFileList() {
		return mFmFileOperator.getFileList();
	}

	@Override
	public void requestCancelAction() {
		mFmFileOperator.cancelAction();
	}

	public void onPoFormatValidateResult( int result, FmFileItem peConvertFile) {
		// Relays five validation results. -39 and 30 become messages 1018 and 1020 carrying the
		// file, while -9, -38 and -44 become message -1 carrying the result code itself; for
		// example result -38 sends sendDriveMsg(this, -1, -38) with the code boxed as an Integer.
		// Any other result sends nothing.
		if ( result == -39 ) {
			mListener.sendDriveMsg(this, 1018, peConvertFile);
		} else if ( result == 30 ) {
			mListener.sendDriveMsg(this, 1020, peConvertFile);
		} else if ( result == -9 ) {
			mListener.sendDriveMsg(this, -1, result);
		} else if ( result == -38 ) {
			mListener.sendDriveMsg(this, -1, result);
		} else if ( result == -44 ) {
			mListener.sendDriveMsg(this, -1, result);
		}
	}

	public void onPoFormatSeedDownloadResult( int result, FmFileItem peConvertFile, String downloadFilePath ) {
		// Only -25, reported as message -1 with the code, and -41, handed to
		// sendSeedFileDownloaded with the local path, reach the listener; other results are
		// dropped.
		if ( result == -25 )
			mListener.sendDriveMsg( this, -1, result );
		else if ( result == -41 )
			mListener.sendSeedFileDownloaded(this, peConvertFile, downloadFilePath);
	}
	public void onPoFormatSeedDownloadProgress( FmFileItem peConvertFile, String downloadFilePath, long downloadSize ) {
		// The file item is not passed on; the listener receives only the path and the size value.
		mListener.sendProgress(this, downloadFilePath, downloadSize);
	}
	/**
	 * Zip operations default to code 8 here, and changeZipEncodingType to false.
	 */
	@Override
	public int requestZipPreviewMode(String oxFilePath) {
		return 8;
	}
	@Override
	public int requestZipFileByPassword(String oxPassword) {
		return 8;
	}
	@Override
	public boolean changeZipEncodingType(int encType) {
		return false;
	}
	@Override
	public int requestZipExtract(EStorageType oxTargetType, String oxTargetPath) {
		return 8;
	}
	@Override
	public boolean onNotifyCurrentFolder(FmFileItem a_oxCurrentFolderItem) {
		return false;
	}

	public PoLinkFileProperty getDriveProperty() {
		return mFmFileOperator.getOperatorProperty();
	}

	@Override
	public void setData(final int fileCount, final int folderCount, final long totalFileSize, final boolean UnderTheResultLimit) { }

	@Override
	public void onComplete() {}

	@Override
	public int requestFileInfoProperty(ArrayList<FmFileItem> a_oxFileItemList) {
		return mFmFileOperator.getProperty( a_oxFileItemList );
	}
	@Override
	public int requestShareInfoProperty(FmFileItem a_oxFileItem) {
		return mFmFileOperator.getShareProperty( a_oxFileItem );
	}

	@Override
	public int requestShareInfoUpdate(FmFileItem a_oxFileInfo,boolean a_bBoolUpdate) {
		return mFmFileOperator.setShareInfoUpdate(a_oxFileInfo, a_bBoolUpdate);
	}
	
	@Override
	public FmFileItem requestFileItemWithFileId( String a_oxFileId ) {
		return mFmFileOperator.getFileItemWithFileId( a_oxFileId );
	}

	@Override
	public void onSharePropertyUpdated(int httpResult, ShareProperty property) { }

	@Override
	public void clearFlieList() {
		mFmFileOperator.clearFileList();
	}

	public void requestCoworkReadLink( FmFileItem coWorkItem ) {
		mFmFileOperator.setCoworkReadLink(coWorkItem);
	}

	public String getCurrentPath() {
		return mFmFileOperator.getCurrentPath();
	}
	@Override
	public int requestFileInfoUpdate(FmFileItem info) {
		return 8;
	}
	@Override
	public FmFileItem requestGetFolderItem(String path) {
		return mFmFileOperator.getFolderItem( path );
	}
	@Override
	public FmFileItem requestGetFileItem(String path) {
		return mFmFileOperator.getFileItem( path );
	}
	@Override
	public void requestLoadMore() { }
	
	@Override
	public void requestShareNeedUpdate() {
	}

	@Override
	public int requestSetFavorite(FmFileItem target) {
		return mFmFileOperator.setFavoriteUpdateTime(target);
	}

	@Override
	public int requestDownloadPoFormatSeedFile(FmFileItem requestDownloadItem) {
		return mFmFileOperator.downloadPoFormatSeedFile( requestDownloadItem );
	}

	@Override
	public int requestExcutePoFormatShortcutFile(FmFileItem poFormatShortcutItem) {
		return mFmFileOperator.executePoFormatShortCutFile( poFormatShortcutItem );
	}

	@Override
	public int requestExecutePoFormatSeedFile(FmFileItem poFormatItem) {
		return mFmFileOperator.executePoFormatSeedFile(poFormatItem);
	}

	@Override
	public int requestDownloadPoVMemoTextFile(FmFileItem poVMemoFormatItem) {
		// The text variant passes true and the voice variant false to the same operator call; that
		// flag is the only difference between the two requests.
		return mFmFileOperator.downloadPoVMemoSeedFile( poVMemoFormatItem, true );
	}

	@Override
	public int requestDownloadPoVMemoVoiceFile(FmFileItem poVMemoFormatItem) {
		return mFmFileOperator.downloadPoVMemoSeedFile( poVMemoFormatItem, false );
	}

	public int requestCheckVMemoConvertText(FmFileItem validateItem) {
		return mFmFileOperator.checkVMemoConvertText( validateItem );
	}

	public boolean isPoFormatSeedFileCached(FmFileItem poformatFileItem) {
		return mFmFileOperator.isPoFormatSeedFileCached( poformatFileItem );
	}
}
