package com.privenex.filemanager.polink.apppasscode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.privenex.common.polink.PoLinkUserInfo;

/**
 * Stores whether the app is locked with a passcode. The lock belongs to paid plans: when the
 * account's level no longer has it, the setting is dropped.
 */
public class POAppPassPreferenceUtil {

	private static final String PREFERENCE_NAME = "PO_APP_PASSCODE_pref";
	private static final String KEY_APP_PASSCODE_SETTING = "APP_PASSCODE_SETTING";

	public static boolean getAppPasscodeSetting(Context ctx) {
		return ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).getBoolean(KEY_APP_PASSCODE_SETTING, false);
	}

	public static void checkUserLevel(Context ctx, int level) {
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		if (!userInfo.isPremiumServiceUser(level) && !userInfo.isLgPlanServiceUser(level)) {
			removeAllPreference(ctx);
		}
	}

	public static void removeAllPreference(Context ctx) {
		if (ctx != null) {
			Editor pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
			pref.clear();
			pref.commit();
		}
	}
}
