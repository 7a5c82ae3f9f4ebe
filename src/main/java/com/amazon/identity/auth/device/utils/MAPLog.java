/*
 * Thin pass-through to android.util.Log at the info and debug levels, with the caller's tag and
 * message unchanged.
 */
package com.amazon.identity.auth.device.utils;

import android.util.Log;

/**
 * The library's log.
 */
public final class MAPLog {
    private MAPLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
