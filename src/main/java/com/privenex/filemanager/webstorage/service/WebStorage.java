/*
 * Keeps one session object per user for each of three storage services in a process-wide
 * singleton, with a separate map per service keyed by user id. login reuses a cached session or
 * makes a new one and signs in, and createData stores a session built from tokens already held.
 * getData, removeData and clearData read and drop entries. The service type picks the map; an
 * unknown type matches no branch, so reads give null and removals do nothing.
 */
package com.privenex.filemanager.webstorage.service;

import com.privenex.filemanager.webstorage.objects.BoxNetData;
import com.privenex.filemanager.webstorage.objects.GoogleData;
import com.privenex.filemanager.webstorage.objects.OneDriveData;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.define.WSDefine;

import java.io.File;
import java.util.HashMap;

import org.apache.http.auth.AuthenticationException;

public class WebStorage {
	/**
	 * Created eagerly when the class loads, so the constructor's directory setup runs once, before
	 * the first getInstance returns.
	 */
	private static final WebStorage instance = new WebStorage();
	private HashMap<String, BoxNetData> boxnetDataMap;
	private HashMap<String, GoogleData> googleDataMap;
	private HashMap<String, OneDriveData> oneDriveDataMap;
	
	private WebStorage() {
		boxnetDataMap = new HashMap<String, BoxNetData>();
		googleDataMap = new HashMap<String, GoogleData>();
		oneDriveDataMap = new HashMap<String, OneDriveData>();
		
		// Creates the scratch directory, with any missing parents, only when it does not yet
		// exist.
		File dir = new File("/sdcard/.temp/");
		if(!dir.exists())
			dir.mkdirs();
	}
	
	public static WebStorage getInstance() {
		return instance;
	}
	
	public WebStorageData login(String userId, String password, int serviceType) throws AuthenticationException, WebStorageException {
		WebStorageData data = null;
		
		if(serviceType == WSDefine.ServiceType.WS_GOOGLE) {
			data = googleDataMap.get(userId);
			if(data == null) {
				data = new GoogleData();
			}
			
			// A cached session for this user is checked against the given password first. Only
			// when checkPassword returns false is login called and the session stored, so a true
			// result returns the session without signing in, and a fresh session that returns true
			// is never put in the map.
			boolean isChangePassword = data.checkPassword(password);
			if(!isChangePassword) {
				data.login(userId, password);
				// The cast holds because data in this branch comes from the Google map or a new
				// GoogleData. If login throws, put is never reached and the map is unchanged.
				googleDataMap.put(userId, (GoogleData)data);
			}
		} else if(serviceType == WSDefine.ServiceType.WS_BOXNET) {
			data = boxnetDataMap.get(userId);
			if(data == null) {
				data = new BoxNetData();
			}
			
			boolean isChangePassword = data.checkPassword(password);
			if(!isChangePassword) {
				data.login(userId, password);
				boxnetDataMap.put(userId, (BoxNetData)data);
			}
		} else if(serviceType == WSDefine.ServiceType.WS_ONEDRIVE) {
			data = oneDriveDataMap.get(userId);
			if(data == null) {
				data = new OneDriveData();
			}
			
			boolean isChangePassword = data.checkPassword(password);
			if(!isChangePassword) {
				data.login(userId, password);
				oneDriveDataMap.put(userId, (OneDriveData)data);
			}
		}
		
		// Returns null for any service type other than Google, Box.net or OneDrive.
		return data;
	}
	
	/**
	 * Keeps a signed-in session of a Google, Box.net or OneDrive account under this name, with the
	 * tokens that the service issued; other service types keep none.
	 */
	public WebStorageData createData(String userId, String authToken1, String authToken2, int serviceType) {
		WebStorageData data = null;
		if(serviceType == WSDefine.ServiceType.WS_GOOGLE) {
			data = new GoogleData();
			// Any earlier session for this user id is replaced, not merged.
			googleDataMap.put(userId, (GoogleData)data);
		} else if(serviceType == WSDefine.ServiceType.WS_BOXNET) {
			data = new BoxNetData();
			boxnetDataMap.put(userId, (BoxNetData)data);
		} else if(serviceType == WSDefine.ServiceType.WS_ONEDRIVE) {
			data = new OneDriveData();
			oneDriveDataMap.put(userId, (OneDriveData)data);
		}
		// Unknown service types leave data null, so no tokens are set and null is returned.
		if(data != null) {
			data.authToken1 = authToken1;
			data.authToken2 = authToken2;
		}
		return data;
	}
	
	public WebStorageData getData(int serviceType, String userId) {
		WebStorageData data = null;
		if(serviceType == WSDefine.ServiceType.WS_GOOGLE) {
			// Null when this user has no session for the service.
			data = googleDataMap.get(userId);
		} else if(serviceType == WSDefine.ServiceType.WS_BOXNET) {
			data = boxnetDataMap.get(userId);
		} else if(serviceType == WSDefine.ServiceType.WS_ONEDRIVE) {
			data = oneDriveDataMap.get(userId);
		}
		
		return data;
	}
	
	public void removeData(int serviceType, String userId) {
		if(serviceType == WSDefine.ServiceType.WS_GOOGLE) {
			googleDataMap.remove(userId);
		} else if(serviceType == WSDefine.ServiceType.WS_BOXNET) {
			boxnetDataMap.remove(userId);
		} else if(serviceType == WSDefine.ServiceType.WS_ONEDRIVE) {
			oneDriveDataMap.remove(userId);
		}
	}
	
	public void clearData() {
		googleDataMap.clear();
		boxnetDataMap.clear();
		oneDriveDataMap.clear();
	}
}
