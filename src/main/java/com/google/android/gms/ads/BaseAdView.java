package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The base of the views that show an ad of one kind; the ad's video settings and controller are
 * kept in its state holder.
 */
class BaseAdView extends FrameLayout {

    /** The ad view's state: its video options and video controller. */
    static final class AdViewState {
        private final VideoController mVideoController = new VideoController();
        private VideoOptions mVideoOptions;

        VideoController getVideoController() {
            return mVideoController;
        }

        void setVideoOptions(VideoOptions videoOptions) {
            mVideoOptions = videoOptions;
        }

        VideoOptions getVideoOptions() {
            return mVideoOptions;
        }
    }

    protected final AdViewState zzakk = new AdViewState();

    BaseAdView(Context context, int adKind) {
        super(context);
    }

    BaseAdView(Context context, AttributeSet attrs, int adKind) {
        super(context, attrs);
    }

    BaseAdView(Context context, AttributeSet attrs, int defStyleAttr, int adKind) {
        super(context, attrs, defStyleAttr);
    }
}
