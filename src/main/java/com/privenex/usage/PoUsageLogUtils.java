/*
 * Builds prefixed log tags and wraps android.util.Log. Debug output depends on LOG_ENABLE, verbose
 * calls do nothing, and info, warning and error calls always log. checkOuterLogEnabler switches
 * debug logging on when a marker file exists.
 */
package com.privenex.usage;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PoUsageLogUtils {

	private PoUsageLogUtils() {}
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private final static String LOG_PREFIX = "[usage]";
    private final static int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * Starts false and is only ever set to true, by checkOuterLogEnabler; nothing in this class
     * turns it back off.
     */
    private static boolean LOG_ENABLE = false; 
    
	public static String makeLogTag(String str) {
		// With the seven-character prefix the limit is 16 characters. A longer name such as
		// "PoUsageUploadTask" (17 characters) keeps its first 15, giving "[usage]PoUsageUploadTa",
		// which is 22 characters.
		if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
			return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
		}

		return LOG_PREFIX + str;
	}

	public static String makeLogTag(Class<?> cls) {
		return makeLogTag(cls.getSimpleName());
	}

	public static void LOGD(String tag, String message) {
		if (LOG_ENABLE) {
			Log.d(tag, LOG_PREFIX + message);
		}
	}

	public static void LOGD(String tag, String message, Throwable cause) {
		if (LOG_ENABLE) {
			Log.d(tag, LOG_PREFIX + message, cause);
		}
	}

	public static void LOGV(String tag, String message) {
	}
	
	public static void LOGV(String tag, String message, Throwable cause) {
	}

	public static void LOGI(String tag, String message) {
		Log.i(tag, LOG_PREFIX + message);
	}
	
	public static void LOGI(String tag, String message, Throwable cause) {
		Log.i(tag, message, cause);
	}
	
	public static void LOGW(String tag, String message) {
		Log.w(tag, LOG_PREFIX + message);
	}
	
	public static void LOGW(String tag, String message, Throwable cause) {
		Log.w(tag, LOG_PREFIX + message, cause);
	}

	public static void LOGE(String tag, String message) {
		Log.e(tag, LOG_PREFIX + message);
	}
	
	public static void LOGE(String tag, String message, Throwable cause) {
		Log.e(tag, LOG_PREFIX + message, cause);
	}
	

	public static void checkOuterLogEnabler() {
		try {
			// Only the file's presence matters; its content is never read. Any exception is
			// printed and leaves the flag unchanged.
			final String SYNCLOG_ENABLER_FILE = Environment.getExternalStorageDirectory() + "/polarisoffice_synclog_enabler";
			File synclogEnabler = new File(SYNCLOG_ENABLER_FILE);
			if (synclogEnabler.exists()) {
				LOG_ENABLE = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
