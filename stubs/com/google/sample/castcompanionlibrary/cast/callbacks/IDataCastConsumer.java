/*
 * Stand-in for the cast companion library (not served by a registry): what a data cast session
 * reports to its consumers.
 */
package com.google.sample.castcompanionlibrary.cast.callbacks;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;

public interface IDataCastConsumer {
    void onConnected();

    void onConnectionSuspended(int cause);

    void onDisconnected();

    boolean onConnectionFailed(ConnectionResult result);

    void onCastAvailabilityChanged(boolean castPresent);

    void onApplicationConnected(ApplicationMetadata appMetadata, String applicationStatus, String sessionId, boolean wasLaunched);

    void onApplicationDisconnected(int errorCode);

    void onApplicationStatusChanged(String appStatus);

    void onMessageReceived(CastDevice castDevice, String namespace, String message);

    void onFailed(int resourceId, int statusCode);
}
