package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;

import com.privenex.filemanager.webstorage.WebStorageAPI;

import java.io.File;

public class DownloadThread extends AbstractThread {
	public DownloadThread(int serviceType, String userId, Handler resultHandler) {
		super(AbstractThread.THREAD_TYPE_DOWNLOAD, resultHandler);
		threadType = AbstractThread.THREAD_TYPE_DOWNLOAD;
		this.serviceType = serviceType;
		this.userId = userId;
	}
	
	// what 12: download; arg1 1 running, 3 file started, 4 file done, -7 cancelled, -1 error, 5 thread done, 0 all succeeded
	public void run() {
		super.sendMessage(12, 1, sourceList.size(), "");
		
		WebStorageAPI webStorage = WebStorageAPI.getInstance();
		
		boolean isResult = true;
		for(int i = 0 ; i < sourceList.size() ; i++) {
			String sourceFile = sourceList.get(i);
			File file = new File(sourceFile);
			super.sendMessage(12, 3, -1, file.getName());
			String fileName = targetPath + "/" + file.getName();
			// Cancel is checked only after each download returns, so a file in progress still
			// finishes or fails first.
			isResult = webStorage.download(serviceType, userId, sourceFile, fileName, this);
			
			if(isCancel()) {
				isResult = false;
				super.sendMessage(12, -7, -1, "");
				break;
			} else if(!isResult) {
				super.sendMessage(12, -1, -1, "");
				break;
			} else {
				super.sendMessage(12, 4, -1, fileName);
			}
		}
		
		// Thread done (5) is always sent, even after cancel or error; 0 follows only when every
		// file succeeded and nothing was cancelled.
		super.sendMessage(12, 5, -1, "");
		
		if(isResult) {
			super.sendMessage(12, 0, -1, "");
		}
		
		super.done();
	}
}
