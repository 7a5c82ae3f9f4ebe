package com.privenex.filemanager.polink.autosync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.filemanager.polink.database.PoMTPContentResolver;

import java.util.ArrayList;

/**
 * Uploads the documents of the device (those the media index lists, PoMTPContentResolver, as
 * direct uploads) into the drive folder chosen for automatic upload (KeyAutoLocalUploadPath,
 * "PATH://drive/..."). A document whose path and modification time are in the completed list
 * (KeySyncCompletePath, KeySyncCompleteDate), or whose copy is already in that folder, is left out.
 * The drive's upload and folder status of the uploads goes on to the listeners.
 */
public class AutoSyncUploader implements FmFileOperator.OnUploadStatusListener, FmFileOperator.OnFolderStatusListener {

	public interface OnFolderStatusListener {
		void onFolderStatusChanged(FmFolderStatusData folderStatusData, FmFileItem folderItem);
	}

	public interface onUploadStatusChangeListener {
		void onUploadStatusChanged(FmUploadStatusData uploadStatusData);
	}

	private final Context mContext;
	private OnFolderStatusListener mFolderStatusListener;
	private onUploadStatusChangeListener mUploadStatusListener;

	public AutoSyncUploader(Context context) {
		mContext = context;
	}

	public void setOnFolderStatusListener(OnFolderStatusListener listener) {
		mFolderStatusListener = listener;
	}

	public void setOnUploadStatusChangeListener(onUploadStatusChangeListener listener) {
		mUploadStatusListener = listener;
	}

	public void startUpload() {
		String folderPath = AutoSyncPreferenceUtil.getAppPreferencesString(mContext, "KeyAutoLocalUploadPath");
		if (folderPath.length() == 0) {
			return;
		}

		String completedPaths = AutoSyncPreferenceUtil.getAppPreferencesString(mContext, "KeySyncCompletePath");
		String completedDates = AutoSyncPreferenceUtil.getAppPreferencesString(mContext, "KeySyncCompleteDate");
		ArrayList<FmFileItem> uploadList = new ArrayList<FmFileItem>();
		for (FmFileItem item : PoMTPContentResolver.getInstance(mContext).getMTPFileList(FmFileDefine.MTP_CONTENT_URI, null)) {
			if (isCompleted(completedPaths, completedDates, item)) {
				continue;
			}
			if (PoLinkDriveUtil.getSameMD5FileInPath(mContext, item, folderPath) != null) {
				continue;
			}
			uploadList.add(item);
		}

		AutoSyncPreferenceUtil.setAppPreferencesInt(mContext, "KeySyncAllCount", uploadList.size());
		FmFileOperator operator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if (operator == null) {
			operator = FmFileDomain.instance().createOperator(mContext, FmOperationMode.PoLink);
		}
		operator.setUploadStatusListener(this);
		operator.setFolderStatusListener(this);
		// The uploads run on the main thread, as the home's do: a folder the upload makes again updates the home's list and toolbar.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (FmFileItem item : uploadList) {
					PoLinkDriveUtil.poLinkupload(mContext, item, folderPath, handler);
				}
			}
		});
	}

	@Override
	public void onUploadStatusChanged(FmUploadStatusData uploadStatusData) {
		if (mUploadStatusListener != null) {
			mUploadStatusListener.onUploadStatusChanged(uploadStatusData);
		}
	}

	@Override
	public void onFolderStatusChanged(FmFolderStatusData folderStatusData, FmFileItem folderItem) {
		if (mFolderStatusListener != null) {
			mFolderStatusListener.onFolderStatusChanged(folderStatusData, folderItem);
		}
	}

	/**
	 * The completed list holds ":"-terminated entries, the n-th date belonging to the n-th path.
	 */
	static boolean isCompleted(String completedPaths, String completedDates, FmFileItem item) {
		String[] paths = completedPaths.split(":");
		String[] dates = completedDates.split(":");
		String path = item.getAbsolutePath();
		String date = String.valueOf(item.m_nUpdateTime);
		for (int i = 0; i < paths.length && i < dates.length; i++) {
			if (paths[i].equals(path) && dates[i].equals(date)) {
				return true;
			}
		}
		return false;
	}
}
