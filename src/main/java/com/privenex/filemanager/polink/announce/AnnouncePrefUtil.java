/*
 * Keeps one boolean per announcement in a private preferences file, under the fixed prefix plus
 * the id, so announcement 7 is stored as DO_NOT_SHOW_AGAIN_7.
 */
package com.privenex.filemanager.polink.announce;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;

/**
 * Remembers the announcements that the user asked not to be shown again, by announcement id.
 */
public class AnnouncePrefUtil {

	private static final String PREFERENCE_NAME = "PO_ANNOUNCE_pref";
	private static final String KEY_DO_NOT_SHOW_AGAIN = "DO_NOT_SHOW_AGAIN_";

	public static boolean isDoNotShowAgain(Context ctx, int announceId) {
		// An id that was never set reads as false, so an announcement shows until the user opts
		// out.
		return ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).getBoolean(KEY_DO_NOT_SHOW_AGAIN + announceId, false);
	}

	public static void setDoNotShowAgain(Context ctx, int announceId, boolean doNotShowAgain) {
		Editor pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
		pref.putBoolean(KEY_DO_NOT_SHOW_AGAIN + announceId, doNotShowAgain);
		// commit writes synchronously and returns only once the file is saved.
		pref.commit();
	}

	/**
	 * Clears the flags of all announcements at once; a null context changes nothing.
	 */
	public static void removeAllPreferences(Context ctx) {
		if (ctx != null) {
			Editor pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
			pref.clear();
			pref.commit();
		}
	}
}
