/*
 * Reports the state of both edges after every scroll, every layout and every listener change, by
 * sending two states each time: one for the left edge, then one for the right. The right edge
 * compares the scroll offset with how much wider the first child is than the view.
 */
package com.privenex.akaribbon.rule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The ribbon's scroll view; it tells its listener when more content starts or stops lying beyond
 * the left and right edges.
 */
public class RibbonHorizontalScrollView extends HorizontalScrollView {

	public enum SCROLL_STATE {
		SCROLL_LEFT_START,
		SCROLL_LEFT_STOP,
		SCROLL_RIGHT_START,
		SCROLL_RIGHT_STOP,
	}

	public interface onScrollStateChangedListener {
		void onScrollStateChanged(SCROLL_STATE state);
	}

	private onScrollStateChangedListener mListener;

	public RibbonHorizontalScrollView(Context context) {
		super(context);
	}

	public RibbonHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollStateChanged(onScrollStateChangedListener listener) {
		mListener = listener;
		// Called at once, so a new listener learns the current edges without waiting for a scroll
		// or layout.
		notifyEdges();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		notifyEdges();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		notifyEdges();
	}

	private void notifyEdges() {
		if (mListener == null)
			return;
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		// hidden is the largest scroll offset. For example, content 900 px wide in a 600 px view
		// gives 300, so at scrollX 120 both edges report START, and at scrollX 300 the right edge
		// reports STOP. Content narrower than the view gives a negative value, so at scroll 0 the
		// right edge reports STOP.
		int hidden = content == null ? 0 : content.getWidth() - getWidth();
		mListener.onScrollStateChanged(getScrollX() > 0 ? SCROLL_STATE.SCROLL_LEFT_START : SCROLL_STATE.SCROLL_LEFT_STOP);
		mListener.onScrollStateChanged(getScrollX() < hidden ? SCROLL_STATE.SCROLL_RIGHT_START : SCROLL_STATE.SCROLL_RIGHT_STOP);
	}
}
