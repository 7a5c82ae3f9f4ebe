package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A pull-to-refresh layout that refreshes on a pull down from the top of its child and, where its
 * {@link SwipyRefreshLayoutDirection} allows, on a pull up from the bottom of its child.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.BOTH;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null)
                    mListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
        setEnabled(direction != SwipyRefreshLayoutDirection.BOTTOM);
    }

    /** A pull up at the bottom of the child, which the top-only base layout does not see. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDirection != SwipyRefreshLayoutDirection.TOP && !isRefreshing() && getChildCount() > 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                View child = getChildAt(getChildCount() - 1);
                if (mDownY - ev.getY() > mTouchSlop * 4 && !child.canScrollVertically(1)) {
                    setRefreshing(true);
                    if (mListener != null)
                        mListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
