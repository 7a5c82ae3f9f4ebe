/*
 * Broadcast receiver that watches configuration changes and tells an OrientationListener when the
 * display rotation, in degrees, differs from the last value seen. The starting rotation is
 * captured in the constructor, so the first callback comes only after a real change since
 * creation. register and unregister keep the registered flag in step with the system registration
 * and return true only on a change. onPause and onResume merely detach and reattach while that
 * flag stays set.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Surface;
import android.view.WindowManager;

public class BDOrientationMonitor extends BroadcastReceiver {

    private int orientation;
    private OrientationListener listener;
    private boolean registered;
    private Context context;

    public BDOrientationMonitor(Context context, OrientationListener listener) {
        this.context = context;
        // Read before the listener is stored; this value is the baseline that onReceive compares
        // against.
        this.orientation = getOrientationDegrees();
        this.listener = listener;
        this.registered = false;
    }

    public boolean register() {
        boolean result = false;
        if (!this.registered) {
            this.context.registerReceiver(this, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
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

    public int getOrientationDegrees() {
        WindowManager localWindowManager = (WindowManager) this.context.getSystemService("window");
        int result = 0;
        // Maps Surface rotation constants to degrees; for example, ROTATION_90 gives 90. Any value
        // outside the four constants leaves the result at 0.
        switch (localWindowManager.getDefaultDisplay().getOrientation()) {
            case Surface.ROTATION_0:
                result = 0;
                break;
            case Surface.ROTATION_90:
                result = 90;
                break;
            case Surface.ROTATION_180:
                result = 180;
                break;
            case Surface.ROTATION_270:
                result = 270;
                break;
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i;
        if (intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED")) {
            i = getOrientationDegrees();
            // Configuration changes that keep the same rotation, such as a locale change, stop
            // here and never reach the listener.
            if (i != this.orientation) {
                this.orientation = i;
                this.listener.onOrientationChanged(this.orientation);
            }
        }
    }

    /**
     * Detaches only while logically registered; the flag is left set for onResume.
     */
    public void onPause() {
        if (this.registered)
            this.context.unregisterReceiver(this);
    }

    public void onResume() {
        if (this.registered)
            this.context.registerReceiver(this, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    }
}
