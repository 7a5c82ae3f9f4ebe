/*
 * Keeps one drive per storage type in a process-wide map and acts as the listener for every drive
 * it hands out, forwarding each drive callback to the PODriveHelperCallback given at construction.
 * getDrive creates a drive on first request through PODrive.createDrive and on every lookup points
 * the drive's listener at the calling helper, so with several helpers the last one to call
 * getDrive or onResumed gets that drive's events. Current-folder notices are filtered against the
 * UI status before forwarding. clearDrive drops the cache, and later lookups rebuild it.
 */
package com.privenex.service.drive;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.operator.ShareProperty;
import com.privenex.service.inf.UIHomeControllerChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PODriveHelper implements PODrive.PODriveListener {

	private final PODriveHelperCallback mCallback;
	/**
	 * Static, so all helper instances share the same cached drives; it is null after clearDrive,
	 * which is why each method checks or recreates it.
	 */
	private static HashMap<EStorageType, PODrive> mDrives;
	private final UIHomeControllerChannel mUIController;

	/**
	 * Mirrors PODriveListener, except that sendCurrentFolder adds a folder-chooser flag and
	 * progress arrives as sendDownloadProgress.
	 */
	public interface PODriveHelperCallback {
		public void sendFileList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendFolderList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> arrayList);
		public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> arrayList);

		public void sendShareLoadMore(PODrive drive, int page);
		public void sendShareLoadComplete(PODrive drive, int page);
		public void sendNeedUpdate(PODrive drive, boolean needUpdate);
		public void sendShareDownload(PODrive drive);

		public void sendDriveMsg(PODrive drive, int driveMessage, Object aParam);
		public void sendCurrentFolder(PODrive drive, FmFileItem currentFolder, boolean isFolderChooser);
		public void sendFileProperty(final int fileCount, final int folderCount, final long totalFileSize, final boolean UnderTheResultLimit);
		public void sendShareProperty(int result, ShareProperty property);

		public void onChooserFolderCreated(String updatepath);

		public void sendDownloadProgress(PODrive drive, String downloadPath, long size);
		public void sendSeedFileDownloaded(PODrive drive, FmFileItem downFileItem, String downloadPath);

		void onPoDriveUploadStatusChanged(FmUploadStatusData uploadStatusData);
	}

	public PODriveHelper( UIHomeControllerChannel uiController, PODriveHelperCallback callback) {
		this.mUIController 	= uiController;
		this.mCallback 		= callback;
		// Creates the map only when none exists, so a new helper reuses drives cached by an
		// earlier one.
		if (mDrives == null)
			mDrives = new HashMap<EStorageType, PODrive>();
	}

	public void finalize() { }

	/**
	 * After this, getDrive creates fresh drives; drive objects still held elsewhere keep their old
	 * listener.
	 */
	public static void clearDrive() {
		if ( mDrives != null )
			mDrives.clear();

		mDrives = null;
	}

	/**
	 * make new drive or get Current Drive
	 */
	public PODrive getDrive(EStorageType a_eStorageType) {

		if (mDrives == null)
			mDrives = new HashMap<EStorageType, PODrive>();

		PODrive drive = null;

		// An existing drive is rebound to this helper, replacing whatever listener it had.
		if (mDrives.containsKey(a_eStorageType)) {
			drive = mDrives.get(a_eStorageType);
			drive.setPODriveListener(this);
		} else {
			drive = makeNewDrive(a_eStorageType);
			// createDrive returns null for types it has no case for; nothing is cached then, so a
			// later call for that type tries again and also gets null.
			if (drive == null)
				return null;

			mDrives.put(a_eStorageType, drive);
			drive.setPODriveListener(this);
		}

		return drive;
	}

	public void onResumed() {
		if (mDrives != null) {
			PODrive drive = null;
			Set<EStorageType> keys = mDrives.keySet();
			Iterator<EStorageType> keyList = keys.iterator();
			// Each cached drive re-registers its operator listeners and is then rebound to this
			// helper.
			while (keyList.hasNext()) {
				EStorageType key = keyList.next();
				drive = mDrives.get(key);
				if (drive != null) {
					drive.onResumed();
					drive.setPODriveListener(this);
				}
			}
		}
	}

	public void removeDrive(PODrive poDrive) {
		// Removal is keyed by the drive's own getStorageType, so it only succeeds when that
		// matches the type the drive was stored under in getDrive.
		if (mDrives != null)
			mDrives.remove(poDrive.getStorageType());
	}

	private PODrive makeNewDrive(EStorageType a_eStorageType) {

		PODrive drive = PODrive.createDrive(a_eStorageType);

		return drive;
	}

	public void sendDriveMsg(PODrive drive, int driveMessage, Object aParam) {
		mCallback.sendDriveMsg(drive, driveMessage, aParam);
	}

	public void sendFileList(PODrive drive, final ArrayList<FmFileItem> arrayList) {
		mCallback.sendFileList( drive, arrayList);
	}

	public void sendFolderList(PODrive drive, final ArrayList<FmFileItem> arrayList) {
		mCallback.sendFolderList( drive, arrayList);
	}

	public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> arrayList) {
		mCallback.sendWebSearchList( drive, arrayList);
	}

	public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> arrayList) {
		mCallback.sendShareCanceled( drive, arrayList);
	}

	public void sendShareLoadMore(PODrive drive, int page) {
		mCallback.sendShareLoadMore( drive, page);
	}

	public void sendShareLoadComplete(PODrive drive, int page) {
		mCallback.sendShareLoadComplete( drive, page);
	}

	public void sendNeedUpdate(PODrive drive, boolean needUpdate) {
		mCallback.sendNeedUpdate( drive, needUpdate);
	}

	public void sendShareDownload(PODrive drive)
	{
		mCallback.sendShareDownload(drive);
	}

	public void sendCurrentFolder(PODrive drive, final FmFileItem currentFolder) {
		// Without a UI controller there is no current UI status to compare with, so current-folder
		// notices are dropped.
		if( mUIController == null )
			return;

		// Folder-chooser drives always pass; any other drive passes only when its type equals the
		// storage type in the UI status, so folder changes from drives not on screen are not
		// forwarded. The final argument tells the callback which case applied.
		if( drive.getStorageType().isFolderChooserType() || drive.getStorageType().equals(mUIController.getUIStatus().getStorageType()) ) {
			mCallback.sendCurrentFolder( drive, currentFolder, drive.getStorageType().isFolderChooserType() );
		}
	}

	public void sendFileProperty(final int fileCount, final int folderCount, final long totalFileSize, final boolean UnderTheResultLimit) {
		mCallback.sendFileProperty( fileCount, folderCount, totalFileSize, UnderTheResultLimit );
	}

	@Override
	public void sendShareProperty(int result, ShareProperty property) {
		mCallback.sendShareProperty( result, property );
	}

	@Override
	public void onChooserFolderCreated( String updatepath ) {
		mCallback.onChooserFolderCreated( updatepath );
	}

	@Override
	public void sendSeedFileDownloaded( PODrive drive, FmFileItem downFileItem, String downloadPath) {
		mCallback.sendSeedFileDownloaded(drive, downFileItem, downloadPath);
	}

	@Override
	public void sendProgress(PODrive drive, String downloadPath, long size) {
		// The drive's sendProgress is delivered to the callback as sendDownloadProgress with the
		// same arguments.
		mCallback.sendDownloadProgress( drive, downloadPath, size );
	}

	@Override
	public void onPoDriveUploadStatusChanged(FmUploadStatusData uploadStatusData) {
		mCallback.onPoDriveUploadStatusChanged(uploadStatusData);
	}

}
