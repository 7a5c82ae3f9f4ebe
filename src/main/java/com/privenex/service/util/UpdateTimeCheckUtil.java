package com.privenex.service.util;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/**
 * When the launcher runs its network sequence (version check, notices, app data) again: once the
 * last successful run is an hour old, or when the clock was set back before it.
 */
public class UpdateTimeCheckUtil {

	static final long UPDATE_CHECK_INTERVAL = 60 * 60 * 1000L;
	private static final String KEY_UPDATE_CHECK_TIME = "UPDATE_CHECK_TIME";

	public static boolean isUpdateTime(Context context) {
		long last = PreferencesUtil.getAppPreferencesLong(context, PreferencesUtil.PREF_NAME.COMMON_PREF, KEY_UPDATE_CHECK_TIME, 0L);
		long now = System.currentTimeMillis();
		return last <= 0 || now < last || now - last >= UPDATE_CHECK_INTERVAL;
	}

	public static void setUpdateCheckTime(Context context, long time) {
		PreferencesUtil.setAppPreferencesLong(context, PreferencesUtil.PREF_NAME.COMMON_PREF, KEY_UPDATE_CHECK_TIME, time);
	}
}
