/*
 * Stand-in for the Cauly ad SDK (not served by a registry; the ad service is not rebuilt): a
 * native ad view whose requests are never filled; the listener hears error 200 (no ad) on the
 * main thread.
 */
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaulyNativeAdView extends FrameLayout {
    private static final int NO_FILLED_AD = 200;

    private CaulyAdInfo adInfo;
    private CaulyNativeAdViewListener listener;

    public CaulyNativeAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyNativeAdViewListener listener) {
        this.listener = listener;
    }

    public void request() {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveNativeAd(CaulyNativeAdView.this, NO_FILLED_AD, "No ad for app code " + adInfo.appCode);
            }
        });
    }
}
