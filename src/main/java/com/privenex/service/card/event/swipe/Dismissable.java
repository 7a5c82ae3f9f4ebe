package com.privenex.service.card.event.swipe;

import android.widget.Adapter;

/**
 * Dismiss policy of a swipeable list: which positions may go, and in which directions.
 */
public interface Dismissable {
    boolean isDismissable(int position);

    void setAdapter(Adapter adapter);

    SwipeDirection getSwipeDirectionAllowed();
}
