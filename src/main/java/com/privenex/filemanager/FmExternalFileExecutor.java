/*
 * Downloads a document from a handed-over address on its own thread, then opens it on the UI
 * thread. The file is opened as a cached local file. download saves the file under its last path
 * segment in the external file-open folder. Any failure to get a name, a 200 reply or the bytes
 * ends the thread and opens nothing.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.net.Uri;

import com.privenex.filemanager.operator.FmFileExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a document that another app handed over as a download address: the document is
 * downloaded into the external file open folder and then opened like a local file.
 */
public class FmExternalFileExecutor extends Thread {

	private final Activity mActivity;
	private final String mDownloadUrl;

	public FmExternalFileExecutor(Activity activity, String downloadUrl) {
		mActivity = activity;
		mDownloadUrl = downloadUrl;
	}

	@Override
	public void run() {
		// Runs on this thread, not the UI thread, because the network and file work blocks.
		final File file = download();
		if (file == null) {
			return;
		}
		// The file executor touches the activity, so it is built and started on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new FmFileExecutor.Builder(mActivity, file.getAbsolutePath(), FmFileUtil.getExtType(file.getName()))
						.setOpenCategoryType(FmStorageType.LOCAL)
						.setIsFileCached(true)
						.create()
						.excute();
			}
		});
	}

	private File download() {
		// The name is the last path segment, so the query is left out; for example,
		// ".../get/report.docx?x=1" gives "report.docx".
		String name = Uri.parse(mDownloadUrl).getLastPathSegment();
		if (name == null || !FmFileUtil.isAvailableFilename(name)) {
			return null;
		}
		File folder = new File(FmFileDefine.EXTERNAL_FILEOPEN_TEMP_PATH);
		folder.mkdirs();
		// A file of the same name from an earlier download is overwritten.
		File file = new File(folder, name);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(mDownloadUrl).openConnection();
			try {
				// Only a 200 reply is saved; any other code returns before the file is created.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[64 * 1024];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
			} finally {
				connection.disconnect();
			}
			return file;
		} catch (IOException e) {
			// Removes a partly written file so a broken download is not left to be opened later.
			file.delete();
			return null;
		}
	}
}
