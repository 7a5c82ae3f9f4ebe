/*
 * Gives every callback of the cast library's data consumer an empty body, so a subclass overrides
 * only the events it needs. UiDataCastConsumer overrides onDisconnected, and the anonymous
 * consumer in PoMediaRouteButtonWrapper overrides onCastAvailabilityChanged.
 */
package com.privenex.googleservice.chromecast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;

/**
 * A consumer of the cast session that ignores every event it does not override; the cast button
 * of the app's screens is reported through onClickChromeCast.
 */
public abstract class PoDataCastConsumer implements IDataCastConsumer {
    protected static final String TAG = "PoDataCastConsumer";

    @Override public void onConnected() {}
    @Override public void onConnectionSuspended(int cause) {}
    @Override public void onDisconnected() {}
    /**
     * The only callback here that returns a value; it gives false whatever the result holds.
     */
    @Override public boolean onConnectionFailed(ConnectionResult result) { return false; }
    @Override public void onCastAvailabilityChanged(boolean castPresent) {}
    @Override public void onApplicationConnected(ApplicationMetadata appMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {}
    @Override public void onApplicationDisconnected(int errorCode) {}
    @Override public void onApplicationStatusChanged(String appStatus) {}
    @Override public void onMessageReceived(CastDevice castDevice, String namespace, String message) {}
    @Override public void onFailed(int resourceId, int statusCode) {}

    public void onClickChromeCast() {}
}
