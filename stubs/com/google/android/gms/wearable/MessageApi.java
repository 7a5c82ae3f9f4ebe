/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface MessageApi {
    interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener);
}
