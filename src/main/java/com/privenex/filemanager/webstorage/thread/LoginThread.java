/*
 * Signs a user in and/or refreshes their stored data on its own thread, posting progress under
 * what 10. It sends 1 at start, 3 after a successful login, then 0 or an error code, and 5 at the
 * end of every path.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;

import com.privenex.filemanager.webstorage.WebStorageAPI;

public class LoginThread extends AbstractThread {
	private int loginMode;
	public LoginThread(int serviceType, String userId, Handler resultHandler) {
		super(AbstractThread.THREAD_TYPE_LOGIN, resultHandler);
		// Defaults to login followed by refresh.
		loginMode = 1;
		threadType = AbstractThread.THREAD_TYPE_LOGIN;
		this.serviceType = serviceType;
		this.userId = userId;
	}
	
	public void setMode(int mode) {
		this.loginMode = mode;
	}
	
	// loginMode 0: login only, 1: login and refresh, 2: refresh only
	@Override
	public void run() {
		WebStorageAPI webStorage = WebStorageAPI.getInstance();
		
		boolean isResult = true;
		
		super.sendMessage(10, 1, -1, "");
		
		// Refresh-only mode skips sign-in, leaving isResult true so it goes straight to the
		// refresh step.
		if(loginMode != 2) {
			isResult = webStorage.login(serviceType, userId, password, true,  this);
		}

		if(super.isCancel()) {
			super.sendMessage(10, -7, -1, "");
			super.sendMessage(10, 5, -1, "");
			super.done();
		} else if(!isResult) {
			if(loginMode == 0)
				super.sendMessage(10, -17, -1, "");
			else
				super.sendMessage(10, -1, -1, "");
				// Sits outside the else despite its indent, so 5 follows both -17 and -1.
				super.sendMessage(10, 5, -1, "");
			super.done();
		} else {
			super.sendMessage(10, 3, -1, "");
			
			// Login-only mode skips refresh, so a successful login there is reported as 0.
			if(loginMode != 0) 
				isResult = webStorage.refreshData(serviceType, userId);
			
			if(super.isCancel()) {	//동기화 중 취소됨.
				super.sendMessage(10, -7, -1, "");
				super.sendMessage(10, 5, -1, "");
				super.done();
			} else {
				if(isResult) {
					super.sendMessage(10, 0, -1, "");
				} else {
					super.sendMessage(10, -1, -1, "");
				}
				
				super.sendMessage(10, 5, -1, "");
				super.done();
			}
		}
	}
}
