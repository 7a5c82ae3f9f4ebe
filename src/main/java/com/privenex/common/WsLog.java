package com.privenex.common;

import android.util.Log;

/**
 * Log wrapper of the web storage operations.
 */
public class WsLog {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
