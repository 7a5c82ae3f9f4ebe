/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
