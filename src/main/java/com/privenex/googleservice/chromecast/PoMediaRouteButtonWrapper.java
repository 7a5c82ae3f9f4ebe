package com.privenex.googleservice.chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the cast buttons of the open screens (reached by PoChromeCastReflectionAPI by name); a
 * button shows only while a cast device is present, following each change, and a tap on it picks
 * the device through the cast manager.
 */
public class PoMediaRouteButtonWrapper {
    private final Context mContext;
    private final List<poMediaRouteButton> mButtons = new ArrayList<poMediaRouteButton>();

    public PoMediaRouteButtonWrapper(Context context) {
        mContext = context.getApplicationContext();
        PoChromeCastManager.getInstance().addDataCastConsumer(new PoDataCastConsumer() {
            @Override
            public void onCastAvailabilityChanged(boolean castPresent) {
                for (poMediaRouteButton button : mButtons) {
                    button.setVisibility(castPresent ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void registMediaRouteButton(Menu menu, int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        if (item == null) {
            return;
        }
        View actionView = MenuItemCompat.getActionView(item);
        if (!(actionView instanceof poMediaRouteButton)) {
            actionView = new poMediaRouteButton(mContext);
            MenuItemCompat.setActionView(item, actionView);
        }
        registMediaRouteButton((poMediaRouteButton) actionView);
    }

    public void registMediaRouteButton(poMediaRouteButton button) {
        if (button == null) {
            return;
        }
        if (!mButtons.contains(button)) {
            mButtons.add(button);
            PoChromeCastManager.mDataCastMgr.addMediaRouterButton(button);
        }
        button.setVisibility(isShowMediaRouteButton() ? View.VISIBLE : View.GONE);
    }

    /** Called as a screen is destroyed: its buttons go, the other open screens keep theirs. */
    public void unregistMediaRouteButton() {
        for (Iterator<poMediaRouteButton> buttons = mButtons.iterator(); buttons.hasNext(); ) {
            Context context = buttons.next().getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
                buttons.remove();
            }
        }
    }

    public boolean isShowMediaRouteButton() {
        return PoChromeCastManager.getInstance().isCastPresent();
    }
}
