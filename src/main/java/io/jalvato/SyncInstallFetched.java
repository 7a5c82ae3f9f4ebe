package io.jalvato;

import android.content.Context;

/**
 * Whether the install referrer has been fetched for this install (kept in the session
 * preferences).
 */
public class SyncInstallFetched {
    private static final SyncInstallFetched sInstance = new SyncInstallFetched();

    public static SyncInstallFetched getInstance() {
        return sInstance;
    }

    public boolean getInstallFetch(Context context) {
        return context.getSharedPreferences("ab_session", Context.MODE_PRIVATE).getBoolean("installFetched", false);
    }
}
