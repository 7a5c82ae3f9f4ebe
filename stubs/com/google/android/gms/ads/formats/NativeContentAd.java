/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by a registry): a native
 * content ad.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract CharSequence getHeadline();
    public abstract CharSequence getBody();
    public abstract NativeAd.Image getLogo();
}
