/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by a registry): a native
 * ad and its images.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
