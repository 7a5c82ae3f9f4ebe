/*
 * Reads and writes typed values in one private SharedPreferences file named by PREFERENCE_NAME,
 * with keys collected in POCloudPreferenceKey. Each method takes a Context and does nothing, or
 * returns a fallback, when it is null, so callers need no null check of their own. Writes go
 * through an Editor and commit(), which writes synchronously on the calling thread, and the
 * boolean result of commit() is ignored.
 */
package com.privenex.filemanager.polink.pref;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class POCloudPreferencesUtil {

    /**
     * The stored key strings equal the constant names, spelling included; changing a string makes
     * values saved under the old key unreachable. A value must be read with the same type it was
     * written with, or SharedPreferences throws ClassCastException.
     */
    public class POCloudPreferenceKey {
        // 1. Drive ID
        public static final String PO_LINK_DRIVE_ID = "PO_LINK_DRIVE_ID";

        // 2. last revision
        public static final String PO_LINK_LAST_REVISION = "PO_LINK_LAST_REVISION";

        // 3. lastsynchronized
        public static final String PO_LINK_LAST_SYNCHRONZIED = "PO_LINK_LAST_SYNCHRONZIED";

        // 4. Chromecast Notification
        public static final String PO_LINK_CHROMECAST_NOTIFICATION = "PO_LINK_CHROMECAST_NOTIFICATION";

        // 5. 공유 data 로드
        public static final String PO_LINK_SHARE_DATA_LOAD = "PO_LINK_SHARE_DATA_LOAD";

        // 6. 최신 Drive full sync시간
        public static final String PO_LASTEST_DRIVE_FULL_SYNC_TIME = "PO_LASTEST_DRIVE_FULL_SYNC_TIME";

        // 7. 큰 파일 업로드 가능 여부
        public static final String PO_LINK_IS_ALLOW_UPLOAD_BIG_SIZE = "PO_LINK_IS_ALLOW_UPLOAD_BIG_SIZE";

        // 8. 용량 초과 여부
        public static final String PO_LINK_EXCEED_CAPACITY = "PO_LINK_EXCEED_CAPACITY";

        // 9. 컨텐츠 용량 초과 여부
        public static final String PO_LINK_EXCEED_CONTENT_CAPACITY = "PO_LINK_EXCEED_CONTENT_CAPACITY";
    }

    /**
     * All helpers share this file, so removeAllPreferences wipes every key listed above at once.
     */
    private static final String PREFERENCE_NAME = "POLink_pref";

    public static void setAppPreferencesString(Context ctx, String strKey, String strName) {
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putString(strKey, strName);
            // commit() blocks until the write is persisted, so calling these setters on the main
            // thread does disk I/O there.
            editor.commit();
        }
    }

    public static void setAppPreferencesInt(Context ctx, String strKey, int nValue) {
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putInt(strKey, nValue);
            editor.commit();
        }
    }

    public static void setAppPreferencesLong(Context ctx, String strKey, long longValue) {
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putLong(strKey, longValue);
            editor.commit();
        }
    }

    public static void setAppPreferencesBool(Context ctx, String strKey, boolean bValue) {
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putBoolean(strKey, bValue);
            editor.commit();
        }
    }

    /**
     * A missing key, a stored empty string and a null context all come back as "", so callers
     * cannot tell them apart.
     */
    public static String getAppPreferencesString(Context ctx, String strKey) {
        if (ctx == null) {
            return "";
        }

        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        return pref.getString(strKey, "");
    }

    /**
     * Missing keys and a null context yield 0; use the overload with nDefault when 0 is a
     * meaningful stored value.
     */
    public static int getAppPreferencesInt(Context ctx, String strKey) {
        int nReturnValue = 0;

        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            nReturnValue = pref.getInt(strKey, 0);
        }
        return nReturnValue;
    }

    public static int getAppPreferencesInt(Context ctx, String strKey, int nDefault) {
        int nReturnValue = nDefault;

        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            nReturnValue = pref.getInt(strKey, nDefault);
        }
        return nReturnValue;
    }

    /**
     * Returns defaultValue both for a null context and for a key never written.
     */
    public static long getAppPreferencesLong(Context ctx, String strKey, long defaultValue) {
        long longReturnValue = defaultValue;

        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
            longReturnValue = pref.getLong(strKey, defaultValue);
        }
        return longReturnValue;
    }

    /**
     * Falls back to false for a null context or a missing key.
     */
    public static boolean getAppPreferencesBool(Context ctx, String strKey) {
        boolean bReturnValue = false;
        if (ctx == null) {
            return bReturnValue;
        }

        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        bReturnValue = pref.getBoolean(strKey, bReturnValue);
        return bReturnValue;
    }

    /**
     * A null context yields false even when bDefault is true; only a missing key with a valid
     * context returns bDefault. For example, bDefault true with ctx null returns false.
     */
    public static boolean getAppPreferencesBool(Context ctx, String strKey, boolean bDefault) {
        boolean bReturnValue = false;
        if (ctx == null) {
            return bReturnValue;
        }

        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        bReturnValue = pref.getBoolean(strKey, bDefault);
        return bReturnValue;
    }

    /**
     * Removing a key that is absent is harmless; the next get returns its default.
     */
    public static void removePreferences(Context ctx, String strentry) {
        if (ctx != null) {
            Editor pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
            pref.remove(strentry);
            pref.commit();
        }
    }

    /**
     * Clears only this file's keys, not other SharedPreferences files of the app.
     */
    public static void removeAllPreferences(Context ctx) {
        if (ctx != null) {
            Editor pref = ctx.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
            pref.clear();
            pref.commit();
        }
    }

}
