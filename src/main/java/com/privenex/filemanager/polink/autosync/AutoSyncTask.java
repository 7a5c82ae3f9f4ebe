/*
 * Each firing of its timer runs one upload pass, on the timer thread, through the uploader passed
 * in.
 */
package com.privenex.filemanager.polink.autosync;

import android.content.Context;

import java.util.TimerTask;

/**
 * One scheduled run of the automatic upload.
 */
public class AutoSyncTask extends TimerTask {

	private final AutoSyncUploader mUploader;

	public AutoSyncTask(Context context, AutoSyncUploader uploader) {
		mUploader = uploader;
	}

	@Override
	public void run() {
		mUploader.startUpload();
	}
}
