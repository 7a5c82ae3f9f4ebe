/*
 * Connects the app to external storage services once per process. The first construction deletes
 * the stored web storage records, clears WebStorageAPI, registers a permission-guarded receiver
 * for FM_INIT_ACTION and a WebStorageDataReceiver, and then broadcasts a connection request. Each
 * service that answers with FM_INIT_ACTION is added to WebStorageAPI's lists and has its service
 * type defined. CommonContext.init_web_registered keeps the setup from running again.
 */
package com.privenex.filemanager.webstorage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.WsLog;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.filemanager.webstorage.database.WebFileManager;
import com.privenex.office.link.R;

public class WebStorageRegister {
	private final String TAG = WebStorageRegister.class.getSimpleName();

	private Context mContext = null;
	/**
	 * Each field of a service's reply is appended to a separate list in WebStorageAPI at the same
	 * index, so the lists stay in step only because all eight are appended together. A name that
	 * is already listed skips every append, which keeps duplicates out.
	 */
	private BroadcastReceiver onPackageBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent i) {
			String action = i.getAction();
			WsLog.d(TAG, "(onPackageBroadcastReceiver)action:" +action);

			if (action.equalsIgnoreCase("com.privenex.filemanager.webstorage.FM_INIT_ACTION")) {
				String wsName = i.getStringExtra("com.privenex.filemanager.webstorage.WS_NAME");
				int wsIcon = i.getIntExtra("com.privenex.filemanager.webstorage.WS_ICON1", -1);
				int cloudType = i.getIntExtra("com.privenex.filemanager.webstorage.WS_CLOUD_TYPE", EStorageType.Unknown.ordinal());
				String wsAction = i.getStringExtra("com.privenex.filemanager.webstorage.WS_ACTION");
				String wsUrlSignUp = i.getStringExtra("com.privenex.filemanager.webstorage.WS_URL_SIGNUP");
				String wsUrlTerms = i.getStringExtra("com.privenex.filemanager.webstorage.WS_URL_TERMS");
				boolean wsNoSize = i.getBooleanExtra("com.privenex.filemanager.webstorage.WS_NO_SIZE", false);
				boolean wsUseOauth = i.getBooleanExtra("com.privenex.filemanager.webstorage.WS_USE_OAUTH", false);

				// A missing URL is replaced with an empty string, so the URL lists never hold
				// null.
				if (TextUtils.isEmpty(wsUrlSignUp)) {
					wsUrlSignUp = "";
				}
				if (TextUtils.isEmpty(wsUrlTerms)) {
					wsUrlTerms = "";
				}
				// A reply without a name or action is not listed, yet DefineWebStorageServiceType
				// and manageAccount below still run for it.
				if (wsName != null && wsAction != null) {
					if (false == WebStorageAPI.getInstance().WSNameList.contains(wsName)) {
						WebStorageAPI.getInstance().WSNameList.add(wsName);
						WebStorageAPI.getInstance().WSIcon1List.add(wsIcon);
						WebStorageAPI.getInstance().WSActionList.add(wsAction);
						WebStorageAPI.getInstance().WSNoSize.add(wsNoSize);
						WebStorageAPI.getInstance().WSUrlSignup.add(wsUrlSignUp);
						WebStorageAPI.getInstance().WSUrlTerms.add(wsUrlTerms);
						WebStorageAPI.getInstance().WSUseOauth.add(wsUseOauth);
						WebStorageAPI.getInstance().WSCloudType.add(cloudType);
					}
				}
				FmWebStorageAccount.DefineWebStorageServiceType(wsName);

				// Connect GoogleDrive
				DeviceConfig.GoogleDrive.manageAccount(mContext);
			}
		}
	};

	public WebStorageRegister(Context context) {
		mContext = context;
		initWebstorage();
	}

	// 웹 스토리지 등록
	protected void initWebstorage() {
		
		// Because this static flag is shared, later instances skip the whole block, including
		// registering the package receiver.
		if(false == CommonContext.init_web_registered) {
			// web storage db 기존 정보 삭제 
			WebFileManager webManager = WebFileManager.getInstance(mContext);
			// Old records are deleted before the services announce themselves again in reply to
			// AddWebStorage.
			webManager.deleteAll();
			CommonContext.init_web_registered = true;
		
			WebStorageAPI webAPI = WebStorageAPI.getInstance();
			
			// init Webstorage API object
			webAPI.clear();
			
			// Only senders holding the cloud_permission permission can deliver FM_INIT_ACTION
			// here. This receiver is registered on mContext, the same context finalize unregisters
			// it from.
			mContext.registerReceiver(onPackageBroadcastReceiver,
				new IntentFilter("com.privenex.filemanager.webstorage.FM_INIT_ACTION"),
				mContext.getString(R.string.cloud_permission), null);
			
			// the storage services' replies to the requests of the web storage data
			WebStorageDataReceiver dataReceiver = new WebStorageDataReceiver();
			// The data receiver is registered on the application context rather than on mContext.
			mContext.getApplicationContext().registerReceiver(dataReceiver, dataReceiver.getIntentFilter());
			
			// add WebStorage
			AddWebStorage();
		}
	}

	// 웹 스토라지를 등록
	@SuppressLint("InlinedApi")
	protected void AddWebStorage() {
		String connection = mContext.getString(R.string.cloud_connection);

		// The extras tell each service which package and action to reply with, and the reply
		// action matches the receiver registered above.
		Intent i = new Intent(connection);
		i.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE",
				mContext.getApplicationContext().getPackageName());
		i.putExtra("com.privenex.filemanager.webstorage.FM_ACTION",
				"com.privenex.filemanager.webstorage.FM_INIT_ACTION");
		i.putExtra("com.privenex.filemanager.webstorage.USE_WEBDAV", true);
		
		// On API level 12 and above, this flag lets the broadcast also reach service packages that
		// are in the stopped state.
		if (android.os.Build.VERSION.SDK_INT > 11) {
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES); // for Honycomb  32
		}

		String permission = mContext.getString(R.string.cloud_permission);

		WsLog.d(TAG, "(AddWebStorage)connection:"	+ connection);
		WsLog.d(TAG, "(AddWebStorage)permission:"	+ permission);
		// Only receivers holding the same permission get the request.
		mContext.sendBroadcast(i, permission);
	}
	
	/**
	 * The package receiver is unregistered from mContext when this object is finalized.
	 */
	@Override
	public void finalize() {
		mContext.unregisterReceiver(onPackageBroadcastReceiver);
	}
}
