package io.jalvato;

import android.util.Log;

/**
 * The SDK's log: debug lines (formatted) only in debug mode, errors always.
 */
public class Logger {
    private static final String TAG = "JalvaTo";

    public static void d(String format, Object... args) {
        if (JalvaTo.isDebugMode()) {
            Log.d(TAG, args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
