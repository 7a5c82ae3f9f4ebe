package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.privenex.office.link.R;

/**
 * The cast button of an action bar or a menu item. It shows only while a cast device can be
 * reached: PoMediaRouteButtonWrapper sets it so, and a menu that shows its item's view leaves it
 * hidden while there is none. A tap picks the device (the cast manager that the wrapper hands it
 * to answers it).
 */
public class poMediaRouteButton extends ImageButton {

    public poMediaRouteButton(Context context) {
        this(context, null);
    }

    public poMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the cast icon, with no button frame, as a media route button shows it
        setImageResource(R.drawable.cmd_navi_ico_chromecast_n);
        setBackground(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == VISIBLE && !PoChromeCastManager.getInstance().isCastPresent() ? GONE : visibility);
    }
}
