/*
 * Base Dismissable that keeps the adapter passed to setAdapter and treats every position as
 * dismissable; subclasses only choose the allowed swipe direction.
 */
package com.privenex.service.card.event.swipe;

import android.widget.Adapter;

public abstract class AbstractDismissableManager implements Dismissable {

    protected Adapter mAdapter;

    public AbstractDismissableManager() {
    }

    @Override
    public boolean isDismissable(int position) {
        return true;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.mAdapter = adapter;
    }

    public abstract SwipeDirection getSwipeDirectionAllowed();
}
