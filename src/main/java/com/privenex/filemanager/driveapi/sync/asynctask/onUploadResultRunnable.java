/*
 * Applies a server upload result under the PoDriveSyncAPI class lock. If a file-operation handler
 * is registered, it then tells that handler which local file id was replaced by the server's id.
 * The elapsed time is logged.
 */
package com.privenex.filemanager.driveapi.sync.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkSyncManager;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;

public class onUploadResultRunnable implements Runnable {


	private static final String TAG = PoSyncLogUtils.makeLogTag(onUploadResultRunnable.class);

	PoDriveResultSyncData.EventHandleResultResponse syncResult;
	PoLinkSyncManager mPoLinkSyncManager;
	PoLinkReservedSyncItem syncItem;

	public onUploadResultRunnable(PoLinkSyncManager poLinkSyncManager, PoDriveResultSyncData.EventHandleResultResponse syncResult, PoLinkReservedSyncItem syncItem) {
		this.syncResult = syncResult;
		this.syncItem = syncItem;
		this.mPoLinkSyncManager = poLinkSyncManager;
	}

	@Override
	public void run() {

		// The lock is held across both the update and the message, so other sync runnables cannot
		// change state in between.
		synchronized (PoDriveSyncAPI.class) {
			PoSyncLogUtils.LOGD(TAG, "onDriveUpload thread start");
			long beforeTime = System.currentTimeMillis();
			// Runs before the message is built, so the handler is told only after
			// handleUploadSuccess has returned.
			mPoLinkSyncManager.handleUploadSuccess(syncResult);

			// 업로드 전 fileId와 새 fileId를 알려준다.
			Handler oHandler = FmFileOperatorStatus.getHandler();
			// With no handler registered, the result is still applied, but no one is notified.
			if(oHandler != null) {
				Message msg = oHandler.obtainMessage();
				// POLINK_UPLOAD_FILE_OK is the message code the UI handler uses for the upload id change. preFileId
				// carries the id before upload and fileId the id the server assigned.
				msg.what = FmFileDefine.FileOperation.POLINK_UPLOAD_FILE_OK;
				Bundle oBundle = new Bundle();
				// The old id comes from the reserved item's target file, and the new one from the
				// sync result.
				oBundle.putString("preFileId", syncItem.eventTargetFile.m_strFileId);
				oBundle.putString("fileId", syncResult.fileId);
				msg.setData(oBundle);
				oHandler.sendMessage(msg);
			}
			PoSyncLogUtils.LOGD(TAG, "onupload complete next sync time - " + ( System.currentTimeMillis() - beforeTime));
		}

	}

}
