/*
 * Sync-module logging helpers around android.util.Log that add the "[sync]" marker to tags and
 * messages. Debug output is off until checkOuterLogEnabler finds a marker file in external storage
 * and sets the shared static flag. Verbose calls are no-ops, and info, warning and error calls
 * always log.
 */
package com.privenex.filemanager.driveapi.sync.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PoSyncLogUtils {

    private static final String LOG_PREFIX = "[sync]";
    /**
     * The prefix is 6 characters, so it leaves 17 characters of a 23-character tag for the
     * caller's name.
     */
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * Android rejects or truncates log tags longer than 23 characters on older releases, so
     * makeLogTag keeps the prefixed tag within this bound.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Only LOGD checks this flag. It starts false and only checkOuterLogEnabler sets it, only to
     * true, so once enabled it stays on for the life of the process.
     */
    private static boolean LOG_ENABLE = false;

    private PoSyncLogUtils() {

    }

    /**
     * A name of at most 17 characters is kept whole, giving at most 23 characters. A longer one is
     * cut to its first 16, so a 20-character name yields "[sync]" plus 16 characters, 22 in total.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }
    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Skipped entirely unless LOG_ENABLE is set. The prefix goes on the message, while the tag is
     * used as given.
     */
    public static void LOGD(final String tag, String message) {
        if (LOG_ENABLE) {
            Log.d(tag, LOG_PREFIX + message);
        }
    }
    
    public static void LOGD(final String tag, String message, Throwable cause) {
    	if (LOG_ENABLE) {
    		Log.d(tag, LOG_PREFIX + message, cause);
    	}
    }

    // Verbose logging is disabled
    public static void LOGV(final String tag, String message) {
    }
  
    public static void LOGV(final String tag, String message, Throwable cause) {
    }

    public static void LOGI(final String tag, String message) {
    	Log.i(tag, LOG_PREFIX + message);
    }
  
    public static void LOGI(final String tag, String message, Throwable cause) {
        Log.i(tag, message, cause);
    }
  
    public static void LOGW(final String tag, String message) {
        Log.w(tag, LOG_PREFIX + message);
    }
  
    public static void LOGW(final String tag, String message, Throwable cause) {
        Log.w(tag, LOG_PREFIX + message, cause);
    }
  
    public static void LOGE(final String tag, String message) {
    	Log.e(tag, LOG_PREFIX + message);
    }
  
    public static void LOGE(final String tag, String message, Throwable cause) {
    	Log.e(tag, LOG_PREFIX + message, cause);
    }

    /**
     * Turns debug logging on when a file with the fixed enabler name exists at the root of
     * external storage. Any exception, such as storage being unavailable, is printed and
     * swallowed, and the flag keeps its previous value.
     */
    public static void checkOuterLogEnabler() {
        try {
            String enablerFilePath = Environment.getExternalStorageDirectory() + "/polarisoffice_synclog_enabler";
            File syncLogEnabler = new File(enablerFilePath);
            if (syncLogEnabler.exists()) {
                LOG_ENABLE = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
