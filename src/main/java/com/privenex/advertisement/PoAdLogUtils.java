/*
 * Static logging helpers over android.util.Log that mark messages with LOG_PREFIX. Debug logs and
 * toasts appear only while LOG_ENABLE is true. The flag starts false and is switched on only by
 * checkOuterLogEnabler when a marker file exists in external storage, so that method must run
 * before debug output shows. Info, warning and error logs always print, and verbose calls do
 * nothing.
 */
package com.privenex.advertisement;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class PoAdLogUtils {

    // To make it easy to keep track of logs we (the developers) will add
    // the tag "[Advertisement]" at the beginning of every
    // log message
    private static final String LOG_PREFIX = "[Advertisement]";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private static boolean LOG_ENABLE = false;

    private PoAdLogUtils() {
    }

    public static String makeLogTag(String str) {
        // With a 15-character prefix and a limit of 23, names longer than 8 characters are cut to
        // 7. So "POAdvertisementImpCAULY" becomes "[Advertisement]POAdver" (22 characters), and an
        // 8-character name gives exactly 23.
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
     * Tags from makeLogTag already start with LOG_PREFIX, and the message gets it again here.
     */
    public static void LOGD(final String tag, String message) {
        if ( LOG_ENABLE ) {
            Log.d(tag, LOG_PREFIX + message);
        }
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        if ( LOG_ENABLE ) {
            Log.d(tag, LOG_PREFIX + message, cause);
        }
    }

    /**
     * The empty bodies discard verbose messages whatever LOG_ENABLE is.
     */
    public static void LOGV(final String tag, String message) {
    }

    public static void LOGV(final String tag, String message, Throwable cause) {
    }

    public static void LOGI(final String tag, String message) {
        Log.i(tag, LOG_PREFIX + message);
    }

    public static void LOGI(final String tag, String message, Throwable cause) {
        // Logs the message as given, without LOG_PREFIX.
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

    public static void makeToast(Context context, final String tag, String message) {
        if ( LOG_ENABLE ) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            PoAdLogUtils.LOGD(tag, message);
        }
    }

    public static void checkOuterLogEnabler() {
        try {
            // Concatenation turns the File from getExternalStorageDirectory into its path string.
            String enabler = Environment.getExternalStorageDirectory() + "/polarisoffice_adlog_enabler";
            File checkAutoSyncLogEnabler = new File(enabler);
            if ( checkAutoSyncLogEnabler.exists() ) {
                // Nothing in this class sets the flag back to false, so logging stays on for the
                // process once the file has been seen. Any exception is printed and leaves the
                // flag unchanged.
                LOG_ENABLE = true;
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }
}
