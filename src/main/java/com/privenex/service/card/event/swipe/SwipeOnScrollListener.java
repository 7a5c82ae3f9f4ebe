/*
 * Scroll listener that turns the attached swipe-dismiss touch listener off while the list is being
 * dragged, so scrolling and swiping do not compete.
 */
package com.privenex.service.card.event.swipe;

import android.widget.AbsListView;

public class SwipeOnScrollListener implements AbsListView.OnScrollListener {

    private SwipeDismissListViewTouchListener mTouchListener;

    public void setTouchListener(SwipeDismissListViewTouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With no touch listener set, scroll events are ignored. Only SCROLL_STATE_TOUCH_SCROLL
        // disables swiping; the idle and fling states enable it again.
        if (mTouchListener != null) {
            mTouchListener.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Do Nothing
    }

}
