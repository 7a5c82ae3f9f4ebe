/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by a registry; the ad
 * service is not rebuilt): what an ad request reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
}
