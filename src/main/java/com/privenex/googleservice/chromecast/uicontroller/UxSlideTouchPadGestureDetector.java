package com.privenex.googleservice.chromecast.uicontroller;

import android.app.Activity;

import com.privenex.googleservice.chromecast.PoChromeCastDefine;

/**
 * The touch pad of a slide show: slides turn with sideways swipes only, and slides do not zoom.
 */
public class UxSlideTouchPadGestureDetector extends UxTouchPadGestureDetector {

    public UxSlideTouchPadGestureDetector(Activity activity, UiTouchPadView touchPadView) {
        super(activity, touchPadView);
    }

    @Override
    protected int directionOf(float dx, float dy) {
        if (Math.abs(dy) > Math.abs(dx)) {
            return PoChromeCastDefine.ChromeScrollType.NOT_AVAILABLE;
        }
        return dx < 0 ? PoChromeCastDefine.ChromeScrollType.LEFT : PoChromeCastDefine.ChromeScrollType.RIGHT;
    }

    @Override
    protected int zoomOf(float scale) {
        return PoChromeCastDefine.ChromeScrollType.NOT_AVAILABLE;
    }
}
