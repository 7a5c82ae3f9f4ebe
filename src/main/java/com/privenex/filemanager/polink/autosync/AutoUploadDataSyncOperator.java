package com.privenex.filemanager.polink.autosync;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the list of documents that the automatic upload completed in step with the server, so a
 * reinstalled app or another device does not upload them again. The list is a JSON file of the
 * paths and modification times (the KeySyncCompletePath and KeySyncCompleteDate preferences) that
 * is registered on the server and received back from it.
 */
public class AutoUploadDataSyncOperator {

	private static final String DATASET_FILE_NAME = "autoupload_dataset.json";

	private static AutoUploadDataSyncOperator mInstance = null;

	private PoLinkHttpInterface.OnHttpLocalUploadResultListener mListener;

	public static synchronized AutoUploadDataSyncOperator getInstance() {
		if (mInstance == null) {
			mInstance = new AutoUploadDataSyncOperator();
		}
		return mInstance;
	}

	public void setLocalUploadListener(PoLinkHttpInterface.OnHttpLocalUploadResultListener listener) {
		mListener = listener;
	}

	private static String getDatasetFilePath() {
		return FmFileDefine.AUTO_UPLOAD_DATASET_FILE_PATH + DATASET_FILE_NAME;
	}

	/**
	 * Whether the list was received from the server or written here before.
	 */
	public boolean isUploadFilePath() {
		return new File(getDatasetFilePath()).exists();
	}

	public void makeUploadCompletePathDirectory() {
		new File(FmFileDefine.AUTO_UPLOAD_TEMP_PATH).mkdirs();
	}

	public void requestAutoSyncFileReceive() {
		PoLinkHttpInterface.getInstance().setOnLocalUploadResultListener(mListener);
		PoLinkHttpInterface.getInstance().IHttpAccountAutoSyncFileReceive(getDatasetFilePath());
	}

	public void requestAutoSyncFileRegist() {
		PoLinkHttpInterface.getInstance().setOnLocalUploadResultListener(mListener);
		PoLinkHttpInterface.getInstance().IHttpAccountAutoSyncFileRegist(getDatasetFilePath());
	}

	/**
	 * Writes the completed list into the JSON file.
	 *
	 * @return 0 when written, 1 otherwise
	 */
	public int makeConvertJson() {
		Context context = CommonContext.getApplicationContext();
		String[] paths = split(AutoSyncPreferenceUtil.getAppPreferencesString(context, "KeySyncCompletePath"));
		String[] dates = split(AutoSyncPreferenceUtil.getAppPreferencesString(context, "KeySyncCompleteDate"));
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; i < paths.length && i < dates.length; i++) {
				list.put(new JSONObject().put("path", paths[i]).put("date", dates[i]));
			}
			makeUploadCompletePathDirectory();
			OutputStream out = new FileOutputStream(getDatasetFilePath());
			try {
				out.write(new JSONObject().put("list", list).toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return 0;
		} catch (JSONException | IOException e) {
			return 1;
		}
	}

	/**
	 * Reads the completed list from the JSON file into the preferences; a missing or broken file
	 * leaves them as they are.
	 */
	public void makeConvertList() {
		File file = new File(getDatasetFilePath());
		if (!file.exists()) {
			return;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			InputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
			JSONArray list = new JSONObject(new String(data, "UTF-8")).getJSONArray("list");
			StringBuilder paths = new StringBuilder();
			StringBuilder dates = new StringBuilder();
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				paths.append(entry.getString("path")).append(':');
				dates.append(entry.getString("date")).append(':');
			}
			Context context = CommonContext.getApplicationContext();
			AutoSyncPreferenceUtil.setAppPreferencesString(context, "KeySyncCompletePath", paths.toString());
			AutoSyncPreferenceUtil.setAppPreferencesString(context, "KeySyncCompleteDate", dates.toString());
		} catch (JSONException | IOException e) {
			// keeps the preferences
		}
	}

	private static String[] split(String entries) {
		return entries.length() == 0 ? new String[0] : entries.split(":");
	}
}
