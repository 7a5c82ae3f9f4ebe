/*
 * Inserts a server file list into local storage, off the caller's thread when run by a task. When
 * isDriveAll is set, the whole list goes to insertFullPoLinkFile and directoryInfo is unused.
 * Otherwise the list is inserted together with directoryInfo.
 */
package com.privenex.filemanager.driveapi.sync.asynctask;

import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkSyncManager;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;

import java.util.List;

public class insertFileListRunnable implements Runnable {
	private static final String TAG = PoSyncLogUtils.makeLogTag(insertFileListRunnable.class);

	private final PoLinkSyncManager mPoLinkSyncManager;
	boolean isDriveAll = false;
	List<PoDriveResultFileListData.FileDataObject> fileListData;
	PoDriveResultFileListData.FileDataObject directoryInfo;

	public insertFileListRunnable(PoLinkSyncManager poLinkSyncManager, List<PoDriveResultFileListData.FileDataObject> fileListData, PoDriveResultFileListData.FileDataObject directoryInfo, boolean isDriveAll) {
		this.fileListData = fileListData;
		this.directoryInfo = directoryInfo;
		this.mPoLinkSyncManager = poLinkSyncManager;
		this.isDriveAll = isDriveAll;
	}

	@Override
	public void run() {
		// Holding the PoDriveSyncAPI class lock keeps this insert from running alongside recent
		// sync or upload-result handling.
		synchronized (PoDriveSyncAPI.class) {
			if(isDriveAll)
				mPoLinkSyncManager.insertFullPoLinkFile(fileListData);
			else
				mPoLinkSyncManager.insertPoLinkFile(fileListData, directoryInfo);
		}
	}

}
