package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;

import com.privenex.filemanager.webstorage.WebStorageAPI;

import java.io.File;

public class UploadThread extends AbstractThread {
	public UploadThread(int serviceType, String userId, Handler resultHandler) {
		super(AbstractThread.THREAD_TYPE_UPLOAD, resultHandler);
		threadType = AbstractThread.THREAD_TYPE_UPLOAD;
		this.serviceType = serviceType;
		this.userId = userId;
	}
	
	// what 11: upload; arg1 1 running, 3 file started, 4 file done, -7 cancelled, -1 error, 5 thread done, 0 all succeeded
	@Override
	public void run() {
		super.sendMessage(11, 1, sourceList.size(), "");
		
		WebStorageAPI webStorage = WebStorageAPI.getInstance();
		
		boolean isResult = true;
		for(int i = 0 ; i < sourceList.size() ; i++) {
			String sourceFile = sourceList.get(i);
			File file = new File(sourceFile);
			super.sendMessage(11, 3, -1, file.getName());
			String fileName = targetPath + "/" + file.getName();
			// Upload target is targetPath plus the local file name.
			isResult = webStorage.upload(serviceType, userId, sourceFile, fileName, this);
						
			if(isCancel()) {
				isResult = false;
				super.sendMessage(11, -7, -1, "");
				break;
			} else if(!isResult) {
				super.sendMessage(11, -1, -1, "");
				break;
			} else {
				// Unlike download, file done carries no file name.
				super.sendMessage(11, 4, -1, "");
			}
		}
		
		// Sent on every path; 0 follows only when every file succeeded and nothing was cancelled.
		super.sendMessage(11, 5, -1, "");
		
		if(isResult) {
			super.sendMessage(11, 0, -1, "");
		}
		
		super.done();
	}
}
