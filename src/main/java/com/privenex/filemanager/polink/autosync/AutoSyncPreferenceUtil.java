/*
 * Static helpers that read and write one typed value at a time in the default shared preferences
 * of the given context. Each setter commits at once, so a later getter in the same process sees
 * the new value, and nothing is cached between calls.
 */
package com.privenex.filemanager.polink.autosync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The automatic upload settings and progress, kept in the app's default preferences beside the
 * upload switches that the settings screen writes there. A missing text reads as "".
 */
public class AutoSyncPreferenceUtil {

	/**
	 * The default preferences are fetched again on each call, so every key below lives in the same
	 * store.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getAppPreferencesBool(Context context, String key) {
		// An absent key reads as false; the int and long getters take their default from the
		// caller.
		return getPrefs(context).getBoolean(key, false);
	}

	public static void setAppPreferencesBool(Context context, String key, boolean value) {
		// commit() writes synchronously, so the calling thread waits until the value is stored.
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getAppPreferencesInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static void setAppPreferencesInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	public static long getAppPreferencesLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	public static void setAppPreferencesLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	public static String getAppPreferencesString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	public static void setAppPreferencesString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

	/**
	 * After removal each getter returns its default again for this key.
	 */
	public static void removePreferences(Context context, String key) {
		getPrefs(context).edit().remove(key).commit();
	}
}
