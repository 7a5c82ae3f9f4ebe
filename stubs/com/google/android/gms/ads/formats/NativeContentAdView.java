/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by a registry).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

public final class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }
}
