/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();
}
