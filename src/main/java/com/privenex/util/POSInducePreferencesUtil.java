package com.privenex.util;

import android.content.Context;

/**
 * How often and when the PC office install prompt (POS induce) was last shown.
 */
public class POSInducePreferencesUtil extends PreferencesUtil {

	/**
	 * Counts one more showing of the prompt, now.
	 */
	public static void updatePOSInducePreference(Context context) {
		int count = getAppPreferencesInt(context, PREF_NAME.PC_INSTALL_PREF, PREF_KEY_POS_INDUCE.POS_INDUCE_SHOW_COUNT, 0);
		setAppPreferencesInt(context, PREF_NAME.PC_INSTALL_PREF, PREF_KEY_POS_INDUCE.POS_INDUCE_SHOW_COUNT, count + 1);
		setAppPreferencesLong(context, PREF_NAME.PC_INSTALL_PREF, PREF_KEY_POS_INDUCE.POS_INDUCE_SHOW_TIME, System.currentTimeMillis());
	}

	/**
	 * Forgets the showings, as for a new user.
	 */
	public static void removePOSInducePreference(Context context) {
		removePreferences(context, PREF_NAME.PC_INSTALL_PREF, PREF_KEY_POS_INDUCE.POS_INDUCE_SHOW_COUNT);
		removePreferences(context, PREF_NAME.PC_INSTALL_PREF, PREF_KEY_POS_INDUCE.POS_INDUCE_SHOW_TIME);
	}
}
