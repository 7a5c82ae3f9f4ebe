/*
 * Adds a touch listener to a RecyclerView that swallows move gestures while the list's item
 * animations run, but only once both setters have turned the guard on.
 */
package com.privenex.office.uxcontrol.customwidget.recyclerview.touchguard;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Keeps touches from scrolling a list while its item animations run.
 */
public class RecyclerViewTouchActionGuardManager {

	private boolean mEnabled;
	private boolean mInterceptWhileAnimating;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public void setInterceptVerticalScrollingWhileAnimationRunning(boolean intercept) {
		mInterceptWhileAnimating = intercept;
	}

	public void attachRecyclerView(final RecyclerView recyclerView) {
		recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
				// Only ACTION_MOVE is taken over, so down and up events still reach the rows.
				// Returning true sends the rest of the gesture to this listener, whose
				// onTouchEvent is the empty default.
				return mEnabled && mInterceptWhileAnimating && e.getActionMasked() == MotionEvent.ACTION_MOVE && rv.isAnimating();
			}
		});
	}
}
