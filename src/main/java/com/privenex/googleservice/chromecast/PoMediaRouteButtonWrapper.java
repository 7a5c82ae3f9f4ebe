package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cast buttons of the open screens (reached by PoChromeCastReflectionAPI by name); a
 * button shows only while a cast device is present.
 */
public class PoMediaRouteButtonWrapper {
    private final Context mContext;
    private final List<poMediaRouteButton> mButtons = new ArrayList<poMediaRouteButton>();

    public PoMediaRouteButtonWrapper(Context context) {
        mContext = context.getApplicationContext();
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
        }
        button.setVisibility(isShowMediaRouteButton() ? View.VISIBLE : View.GONE);
    }

    public void unregistMediaRouteButton() {
        mButtons.clear();
    }

    public boolean isShowMediaRouteButton() {
        return PoChromeCastManager.getInstance().isCastPresent();
    }
}
