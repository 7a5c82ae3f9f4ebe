/*
 * Reads and writes one string in a private preference file of the application context, kept apart
 * from the default preferences.
 */
package com.privenex.filemanager.polink.cowork;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.CommonContext;

/**
 * Stores the id of the newest cowork notice that the user has seen.
 */
public class PoCoWorkPref {

	private static final String PREF_NAME_COWORK = "Pref_cowork";
	private static final String KEY_NOTICE_LAST_READ_ID = "notice_last_read_id";

	private static SharedPreferences getPrefs() {
		return CommonContext.getApplicationContext().getSharedPreferences(PREF_NAME_COWORK, Context.MODE_PRIVATE);
	}

	public static String getNoticeLastReadId() {
		// Null when no notice has been marked as read yet.
		return getPrefs().getString(KEY_NOTICE_LAST_READ_ID, null);
	}

	public static void setNoticeLastReadId(String idNotice) {
		// A null id stores nothing under the key, and later reads give null again.
		getPrefs().edit().putString(KEY_NOTICE_LAST_READ_ID, idNotice).commit();
	}
}
