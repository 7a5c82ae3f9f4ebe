package com.privenex.filemanager.webstorage.login;

import com.privenex.filemanager.webstorage.WebStorageAPI;

/**
 * Signs web storage accounts out.
 */
public class FmLoginManager {

	private static FmLoginManager mInstance = null;

	public static synchronized FmLoginManager getInstance() {
		if (mInstance == null) {
			mInstance = new FmLoginManager();
		}
		return mInstance;
	}

	/**
	 * Ends the session of this account and drops what was read of its storage.
	 */
	public void logOut(int serviceType, String accountId, String password) {
		WebStorageAPI.getInstance().logout(serviceType, accountId);
	}
}
