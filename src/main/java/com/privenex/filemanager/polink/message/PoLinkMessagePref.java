package com.privenex.filemanager.polink.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.CommonContext;

/**
 * Stores the state of the group listing: whether the first full listing is still running, the
 * time asked for in the last listing request, the time up to which groups are known, and the new
 * message count last told by the server.
 */
public class PoLinkMessagePref {

	private static final String PREF_NAME_MESSAGE = "Pref_message";
	private static final String KEY_GROUP_INITIAL_LISTING = "group_initial_listing";
	private static final String KEY_REQUEST_GROUP_UPDATE_TIME = "request_group_update_time";
	private static final String KEY_LAST_GROUP_UPDATED_TIME = "last_group_updated_time";
	private static final String KEY_NEW_MSG_COUNT = "new_msg_count";

	private static SharedPreferences getPrefs() {
		return CommonContext.getApplicationContext().getSharedPreferences(PREF_NAME_MESSAGE, Context.MODE_PRIVATE);
	}

	public static boolean isGroupInitialListing() {
		return getPrefs().getBoolean(KEY_GROUP_INITIAL_LISTING, false);
	}

	public static void setGroupInitialListing(boolean isInitialListing) {
		getPrefs().edit().putBoolean(KEY_GROUP_INITIAL_LISTING, isInitialListing).commit();
	}

	public static int getRequestGroupUpdateTime() {
		return getPrefs().getInt(KEY_REQUEST_GROUP_UPDATE_TIME, 0);
	}

	public static void setRequestGroupUpdateTime(int time) {
		getPrefs().edit().putInt(KEY_REQUEST_GROUP_UPDATE_TIME, time).commit();
	}

	public static int getLastGroupUpdatedTime() {
		return getPrefs().getInt(KEY_LAST_GROUP_UPDATED_TIME, 0);
	}

	public static void setLastGroupUpdatedTime(int time) {
		getPrefs().edit().putInt(KEY_LAST_GROUP_UPDATED_TIME, time).commit();
	}

	public static int getNewMsgCount() {
		return getPrefs().getInt(KEY_NEW_MSG_COUNT, 0);
	}

	public static void setNewMsgCount(int count) {
		getPrefs().edit().putInt(KEY_NEW_MSG_COUNT, count).commit();
	}

}
