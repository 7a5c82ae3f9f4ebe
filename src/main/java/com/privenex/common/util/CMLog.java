package com.privenex.common.util;

import android.util.Log;

/**
 * Log wrapper of the common module: each level writes to logcat under the caller's tag.
 */
public class CMLog {
	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * Function trace: logs the class and method that called it under the given tag.
	 */
	public static void f(String tag) {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if (trace.length > 1)
			Log.d(tag, trace[1].getClassName() + "." + trace[1].getMethodName() + "()");
	}

	/**
	 * Function trace with a message.
	 */
	public static void f(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
