/*
 * An ad view that passes construction to BaseAdView and delegates its video controller and video
 * option calls to the inherited zzakk field.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.internal.zzji;

@zzji
public final class NativeExpressAdView extends BaseAdView {
    /**
     * Each constructor passes the same trailing value 1 to its BaseAdView counterpart, so all
     * three ways of building the view configure the base view alike.
     */
    public NativeExpressAdView(Context context) {
        super(context, 1);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 1);
    }

    public VideoController getVideoController() {
        return this.zzakk.getVideoController();
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.zzakk.setVideoOptions(videoOptions);
    }

    public VideoOptions getVideoOptions() {
        return this.zzakk.getVideoOptions();
    }
}
