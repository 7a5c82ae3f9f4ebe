/*
 * Holds enabled and active flags and a context for a monitor. Both flags start false and no member
 * here sets either to true. stop clears active and reports whether it was set. The pause and
 * resume hooks do nothing.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

import android.content.Context;

public class MonitorBase {

    private boolean enabled;
    private boolean active;
    private Context context;

    public MonitorBase(Context context) {
        this.enabled = false;
        this.active = false;
        this.context = context;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean stop() {
        boolean result = false;
        if (this.active) {
            this.active = false;
            result = true;
        }
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
