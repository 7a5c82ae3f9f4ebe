package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The cast button of an action bar or a menu item. It shows only while a cast device can be
 * reached: PoMediaRouteButtonWrapper sets it so, and a menu that shows its item's view leaves it
 * hidden while there is none.
 */
public class poMediaRouteButton extends ImageButton {

    public poMediaRouteButton(Context context) {
        super(context);
    }

    public poMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == VISIBLE && !PoChromeCastManager.getInstance().isCastPresent() ? GONE : visibility);
    }
}
