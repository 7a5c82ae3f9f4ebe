package com.privenex.errorreporting.data.generator;

import android.os.AsyncTask;

import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.httpmodule.encryption.PoEncoder;

import java.io.File;

/**
 * Hashes the document file of the status data in the background and stores the MD5 in its file
 * item, so that the report can tell whether a save changed the file.
 */
public class SyncDataMD5Generator extends AsyncTask<SyncStatusData, Void, SyncStatusData> {

	@Override
	protected SyncStatusData doInBackground(SyncStatusData... params) {
		SyncStatusData data = params[0];
		if (data != null && data.fileItem != null) {
			String path = data.fileItem.getAbsolutePath();
			if (path != null && new File(path).isFile())
				data.fileItem.md5 = PoEncoder.fileToMD5Hash(path);
		}
		return data;
	}
}
