package com.privenex.office.uxcontrol.accessory;

import android.util.Log;

/**
 * Log lines of the editors' key handling, under one tag.
 */
public class ALog {

	private static final String TAG = "ALog";

	private ALog() {
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
