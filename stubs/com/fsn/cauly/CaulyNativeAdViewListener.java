/*
 * Stand-in for the Cauly ad SDK (not served by a registry): what a native ad request reports.
 */
package com.fsn.cauly;

public interface CaulyNativeAdViewListener {
    void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargable);

    void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String errorMsg);
}
