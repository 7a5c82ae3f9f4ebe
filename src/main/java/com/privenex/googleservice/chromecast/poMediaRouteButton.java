package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The cast button of an action bar or a menu item. PoMediaRouteButtonWrapper shows it only while a
 * cast device can be reached.
 */
public class poMediaRouteButton extends ImageButton {

    public poMediaRouteButton(Context context) {
        super(context);
    }

    public poMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
