package com.privenex.filemanager.webstorage.database;

import android.content.Context;

/**
 * The database of web storage file lists read before. It is emptied when the web storages
 * register again and when the account data is reset.
 */
public class WebFileManager {

	private static final String DB_NAME = "PrivenexWebFile.db";

	private static WebFileManager mInstance = null;

	private final Context mContext;

	private WebFileManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized WebFileManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new WebFileManager(context);
		}
		return mInstance;
	}

	public void deleteAll() {
		mContext.deleteDatabase(DB_NAME);
	}
}
