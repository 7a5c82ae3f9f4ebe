/*
 * Static helpers reading and writing two SharedPreferences files: one holds the auto-import flag
 * and last address sync time, the other the contact revision, sync and banner flags, and the
 * ordered list of friends added by search. Every setter writes with commit(), which blocks until
 * the value is stored. Defaults when a key is missing: auto import true, sync time 0, revision -1,
 * initial sync false, sync banner false, join banner true for each group.
 */
package com.privenex.filemanager.polink.friend;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PoFriendPref {

    private static final String PREF_NAME_FRIEND_SYNC = "Pref_address_summit";
    private static final String KEY_AUTO_IMPORT = "auto_import";
    private static final String KEY_SYNC_TIME = "sync_time";

    private static final String PREF_NAME_SAVE_CONTACT = "Pref_save_contact";
    private static final String KEY_CURRENT_REVISION = "revision";
    private static final String KEY_INITIALIZE_SYNC = "initiaslize_sync_complete";
    private static final String KEY_SHOW_SYNC_BANNER = "show_sync_banner";
    private static final String KEY_SEARCH_ADD_FRIEND = "search_add_friend";
    private static final String KEY_SHOW_JOIN_BANNER = "show_join_banner";

    /**
     * Returns true when the flag has never been written.
     */
    public static boolean isAutoImport(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_FRIEND_SYNC, Activity.MODE_PRIVATE);
        boolean bAuto = prefs.getBoolean(KEY_AUTO_IMPORT, true);

        return bAuto;
    }

    public static void setAutoImport(Context a_oActivity, boolean isAutoImport) {

        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_FRIEND_SYNC, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        oEditor.putBoolean(KEY_AUTO_IMPORT, isAutoImport);
        oEditor.commit();
    }

    /**
     * Stores the current wall-clock time in milliseconds.
     */
    public static void updateAddressSyncTime(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_FRIEND_SYNC, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        long lTime = System.currentTimeMillis();
        oEditor.putLong(KEY_SYNC_TIME, lTime);
        oEditor.commit();
    }

    /**
     * Writes 0, which equals the read default, so getAddressSyncTime cannot tell a cleared time
     * from one never set.
     */
    public static void clearAddressSyncTime(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_FRIEND_SYNC, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        long lTime = 0;
        oEditor.putLong(KEY_SYNC_TIME, lTime);
        oEditor.commit();
    }

    public static long getAddressSyncTime(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_FRIEND_SYNC, Activity.MODE_PRIVATE);
        long lSync = prefs.getLong(KEY_SYNC_TIME, 0);

        return lSync;
    }

    public static void updateCurrentRevision(Context a_oActivity, int a_nRevision) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        oEditor.putInt(KEY_CURRENT_REVISION, a_nRevision);
        oEditor.commit();
    }

    /**
     * Returns -1 when no revision has been stored.
     */
    public static int getCurrentRevision(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        int nVersion = prefs.getInt(KEY_CURRENT_REVISION, -1);

        return nVersion;
    }

    public static void setInitialSyncComplete(Context a_oActivity, boolean a_bSync) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        oEditor.putBoolean(KEY_INITIALIZE_SYNC, a_bSync);
        oEditor.commit();
    }

    /**
     * Returns false until setInitialSyncComplete(true) has been called.
     */
    public static boolean isInitializeSync(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        boolean bSync = prefs.getBoolean(KEY_INITIALIZE_SYNC, false);

        return bSync;
    }

    public static void setShowSyncBanner(Context activity, boolean isShowPopup) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();

        oEditor.putBoolean(KEY_SHOW_SYNC_BANNER, isShowPopup);
        oEditor.commit();
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isShowSyncBanner(Context a_oActivity) {
        SharedPreferences prefs = a_oActivity.getSharedPreferences(PREF_NAME_SAVE_CONTACT,  Activity.MODE_PRIVATE);
        return prefs.getBoolean(KEY_SHOW_SYNC_BANNER, false);
    }


    public static void addSearchAddFriend(Context activity, String email) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);

        // copy, since the stored set must not be modified in place or the change is not persisted
        Set<String> list = new HashSet<String>(prefs.getStringSet(KEY_SEARCH_ADD_FRIEND, new HashSet<String>()));
        // The current set size serves as an order prefix, so the first name is stored as "0@alpha"
        // and the next as "1@beta"; adding the same name again stores a second entry under a new
        // index.
        list.add(list.size() + "@" + email);

        SharedPreferences.Editor oEditor = prefs.edit();
        oEditor.putStringSet(KEY_SEARCH_ADD_FRIEND, list);
        oEditor.commit();
    }

    /**
     * Rebuilds insertion order from the unordered set: for index i it finds the entry whose prefix
     * before the first "@" is i and keeps everything after that "@". With {"1@beta", "0@alpha"}
     * the result is [alpha, beta].
     */
    public static ArrayList<String> getSearchAddFriend(Context activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        Set<String> set = prefs.getStringSet(KEY_SEARCH_ADD_FRIEND, new HashSet<String>());
        ArrayList<String> list = new ArrayList<>();
        // One full pass over the set per index, so the work grows with the square of the entry
        // count.
        for(int i=0; i<set.size(); i++){
            for(String key : set){
                int number = Integer.valueOf(key.substring(0, key.indexOf("@")));
                if(number == i){
                    list.add(key.substring(key.indexOf("@") + 1));
                }
            }
        }
        return list;
    }

    /**
     * Stores an empty set instead of removing the key, so the next addSearchAddFriend starts again
     * at index 0.
     */
    public static void removeSearchAddFriend(Context activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();
        oEditor.putStringSet(KEY_SEARCH_ADD_FRIEND, new HashSet<String>());
        oEditor.commit();
    }
    
    /**
     * Each group has its own key, the base key plus "_" and the group id; the banner counts as
     * shown until set to false.
     */
    public static boolean getShowJoinBanner(Context activity, long mGroupId) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        return prefs.getBoolean(KEY_SHOW_JOIN_BANNER + "_" + mGroupId, true);
    }

    public static void setShowJoinBanner(Context activity, long mGroupId, boolean show) {
        SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME_SAVE_CONTACT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor oEditor = prefs.edit();
        oEditor.putBoolean(KEY_SHOW_JOIN_BANNER + "_" + mGroupId, show);
        oEditor.commit();
    }
}
