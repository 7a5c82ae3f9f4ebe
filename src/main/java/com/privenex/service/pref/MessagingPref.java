package com.privenex.service.pref;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/**
 * Preferences of the message panel: whether the "leave group" confirmation is no longer shown.
 */
public class MessagingPref {
	private static final String PREF_NAME = "POLink_MESSAGING_pref";
	private static final String KEY_GROUP_LEAVE_NOT_SHOW = "GROUP_LEAVE_NOT_SHOW";

	public static boolean isGroupLeaveNotShowAgain(Context context) {
		return PreferencesUtil.getAppPreferencesBool(context, PREF_NAME, KEY_GROUP_LEAVE_NOT_SHOW, false);
	}

	public static void setNotShowGroupLeave(Context context, boolean notShow) {
		PreferencesUtil.setAppPreferencesBool(context, PREF_NAME, KEY_GROUP_LEAVE_NOT_SHOW, notShow);
	}
}
