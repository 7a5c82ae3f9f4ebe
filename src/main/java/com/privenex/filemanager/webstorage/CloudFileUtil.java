package com.privenex.filemanager.webstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceProgressHandler;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.thread.AbstractThread;

/**
 * Saves a document to a web storage account, and converts between the web storage service types
 * (WSDefine.ServiceType) and the storage types of the save screens (PoServiceStorageType).
 */
public class CloudFileUtil {

	private static final int MSG_UPLOAD = 11;
	private static final int UPLOAD_SUCCESS = 0;
	private static final int UPLOAD_ERROR = -1;

	/**
	 * The web storages' types are their positions in the registered list (the first is 0, as
	 * WS_LOCAL is), so they are matched before the local storage.
	 */
	public static PoServiceStorageType convertPoServiceStorageType(int serviceType) {
		if (serviceType == WSDefine.ServiceType.WS_GOOGLE) return PoServiceStorageType.Google;
		if (serviceType == WSDefine.ServiceType.WS_DROPBOX) return PoServiceStorageType.DropBox;
		if (serviceType == WSDefine.ServiceType.WS_BOXNET) return PoServiceStorageType.BoxNet;
		if (serviceType == WSDefine.ServiceType.WS_ONEDRIVE) return PoServiceStorageType.OneDrive;
		if (serviceType == WSDefine.ServiceType.WS_SUGARSYNC) return PoServiceStorageType.SugarSync;
		if (serviceType == WSDefine.ServiceType.WS_WEBDAV) return PoServiceStorageType.WebDav;
		if (serviceType == WSDefine.ServiceType.WS_UCLOUD) return PoServiceStorageType.UCloud;
		if (serviceType == WSDefine.ServiceType.WS_FRONTIA) return PoServiceStorageType.Frontia;
		if (serviceType == WSDefine.ServiceType.WS_VDISK) return PoServiceStorageType.Vdisk;
		if (serviceType == WSDefine.ServiceType.WS_AMAZON_CLOUD) return PoServiceStorageType.Amazon_Cloud;
		if (serviceType == WSDefine.ServiceType.WS_LOCAL) return PoServiceStorageType.LocalStorage;
		return PoServiceStorageType.Other;
	}

	/**
	 * @return the web storage service type, or -1 for a storage that is no web storage
	 */
	public static int convertWSStorageType(PoServiceStorageType storageType) {
		switch (storageType) {
			case LocalStorage: return WSDefine.ServiceType.WS_LOCAL;
			case Google: return WSDefine.ServiceType.WS_GOOGLE;
			case DropBox: return WSDefine.ServiceType.WS_DROPBOX;
			case BoxNet: return WSDefine.ServiceType.WS_BOXNET;
			case OneDrive: return WSDefine.ServiceType.WS_ONEDRIVE;
			case SugarSync: return WSDefine.ServiceType.WS_SUGARSYNC;
			case WebDav: return WSDefine.ServiceType.WS_WEBDAV;
			case UCloud: return WSDefine.ServiceType.WS_UCLOUD;
			case Frontia: return WSDefine.ServiceType.WS_FRONTIA;
			case Vdisk: return WSDefine.ServiceType.WS_VDISK;
			case Amazon_Cloud: return WSDefine.ServiceType.WS_AMAZON_CLOUD;
			default: return -1;
		}
	}

	/**
	 * Saves the file as a new file into the folder of the account. The handler hears
	 * CLOUD_UPLOAD_FILE_OK (with the folder) or CLOUD_UPLOAD_FILE_FAIL.
	 */
	public static void cloudFileUpload(Context context, FmFileItem fileItem, String targetPath, PoServiceStorageData storageData, PoServiceProgressHandler handler) {
		upload(fileItem, targetPath, storageData, handler, FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_OK);
	}

	/**
	 * Saves the file over the file of the same name in the folder of the account (the web
	 * storage's update of that file). The handler hears CLOUD_UPDATE_FILE_OK or
	 * CLOUD_UPLOAD_FILE_FAIL.
	 */
	public static void cloudFileUpdate(final Context context, final FmFileItem fileItem, String targetPath, PoServiceStorageData storageData, PoServiceProgressHandler handler) {
		// not named serviceType: in the thread below that name is the thread's own field
		final int storageType = convertWSStorageType(storageData.getServiceStorageType());
		final String accountId = storageData.getStorageAccountId();
		final FmFileItem folder = new FmFileItem();
		folder.m_strPath = targetPath;
		new AbstractThread("UPDATE", resultHandler(targetPath, handler, FmFileDefine.FileOperation.CLOUD_UPDATE_FILE_OK)) {
			@Override
			public void run() {
				int result = WebStorageAPI.getInstance().update(context, storageType, accountId, folder, fileItem, this);
				sendMessage(MSG_UPLOAD, result == 1 ? UPLOAD_SUCCESS : UPLOAD_ERROR, -1, "");
				done();
			}
		}.start();
	}

	public static void cloudFileCancel(Context context) {
		WebStorageAPI.getInstance().cancel();
	}

	private static void upload(FmFileItem fileItem, final String targetPath, PoServiceStorageData storageData,
			final PoServiceProgressHandler handler, final int successResult) {
		AbstractThread thread = WebStorageAPI.getInstance().createThreadByType(AbstractThread.THREAD_TYPE_UPLOAD,
				convertWSStorageType(storageData.getServiceStorageType()), storageData.getStorageAccountId(),
				resultHandler(targetPath, handler, successResult));
		thread.addSourceList(fileItem.getAbsolutePath());
		thread.setTargetPath(targetPath);
		thread.start();
	}

	/** Hands the thread's end to the handler: successResult (with the folder) or CLOUD_UPLOAD_FILE_FAIL. */
	private static Handler resultHandler(final String targetPath, final PoServiceProgressHandler handler, final int successResult) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != MSG_UPLOAD || handler == null) {
					return;
				}
				if (msg.arg1 == UPLOAD_SUCCESS) {
					handler.obtainMessage(successResult, targetPath).sendToTarget();
				} else if (msg.arg1 == UPLOAD_ERROR) {
					handler.obtainMessage(FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_FAIL).sendToTarget();
				}
			}
		};
	}
}
