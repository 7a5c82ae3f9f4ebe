/*
 * Broadcast receiver that tracks connectivity changes and reports the current connection to a
 * NetworkListener as a string. register and unregister switch the system registration and a
 * registered flag together, returning true only when the state actually changed. onPause and
 * onResume detach and reattach the receiver without touching that flag, so a paused monitor still
 * counts as registered. Each CONNECTIVITY_CHANGE broadcast triggers getConnectionType, which
 * yields offline, unknown, cell or wifi.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BDNetworkMonitor extends BroadcastReceiver {

    private boolean registered;
    private Context context;
    private NetworkListener listener;

    public BDNetworkMonitor(Context context, NetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean register() {
        boolean result = false;
        if (!this.registered) {
            this.context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.registered = true;
            result = true;
        }
        return result;
    }

    public boolean unregister() {
        boolean result = false;
        if (this.registered) {
            this.context.unregisterReceiver(this);
            this.registered = false;
            result = true;
        }
        return result;
    }

    public String getConnectionType() {
        // A null active network means no connection, so the result is offline before any state is
        // checked.
        NetworkInfo localNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        String str = "unknown";
        if (localNetworkInfo == null)
            str = "offline";
        else
            switch (localNetworkInfo.getState()) {
                // An UNKNOWN state gives unknown, and DISCONNECTED gives offline.
                case UNKNOWN:
                    str = "unknown";
                    break;
                case DISCONNECTED:
                    str = "offline";
                    break;
                default:
                    // Other states, such as CONNECTED, fall back on the network type. Mobile gives
                    // cell and wifi gives wifi; any other type keeps the initial unknown.
                    int i = localNetworkInfo.getType();
                    if (i == ConnectivityManager.TYPE_MOBILE)
                        str = "cell";
                    else if (i == ConnectivityManager.TYPE_WIFI)
                        str = "wifi";
                    break;
            }
        return str;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the listener hears only connectivity broadcasts.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
            this.listener.onNetworkChanged(getConnectionType());
    }

    /**
     * Leaves registered true so that onResume can reattach the receiver with the same filter.
     */
    public void onPause() {
        if (this.registered)
            this.context.unregisterReceiver(this);
    }

    public void onResume() {
        if (this.registered)
            this.context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
