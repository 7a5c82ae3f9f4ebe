/*
 * Stand-in for Google Analytics (play-services-analytics, not served by a registry; the analytics
 * service is not rebuilt): a tracker keeps its settings and screen; hits are not sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> mParams = new HashMap<String, String>();

    Tracker(String trackingId) {
        mParams.put("trackingId", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mParams.put("advertisingIdCollection", String.valueOf(enabled));
    }

    public void enableAutoActivityTracking(boolean enabled) {
        mParams.put("autoActivityTracking", String.valueOf(enabled));
    }

    public void setAppInstallerId(String installerId) {
        mParams.put("appInstallerId", installerId);
    }

    public void setScreenName(String screenName) {
        mParams.put("screenName", screenName);
    }

    public void send(Map<String, String> hit) {
    }
}
