package com.privenex.office.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The detector for modes where one finger selects or draws instead of scrolling: there is no long
 * press, and a one-finger move is handed on as a drag from its very first pixel, with the
 * absolute positions of the down and the current event.
 */
public class UxAdvanceTextSelectionGestureDetector extends UxAdvanceGestureDetector {

	public UxAdvanceTextSelectionGestureDetector(Context context, View view, OnEvGestureListener listener) {
		super(context, view, listener);
		setIsLongpressEnabled(false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		if (v != mView || mDetector == null)
			return false;
		if (me.getActionMasked() == MotionEvent.ACTION_MOVE && me.getPointerCount() == 1 && mCurrentDownEvent != null) {
			// The inner detector still sees the move, so that a drag is never taken for a tap.
			mDetector.onTouchEvent(me);
			float distanceX = mLastMotionX - me.getX();
			float distanceY = mLastMotionY - me.getY();
			mLastMotionX = me.getX();
			mLastMotionY = me.getY();
			mTouchState = STATUS_DRAG;
			return mListener.onTouchDrag(mCurrentDownEvent, me, distanceX, distanceY);
		}
		return super.onTouch(v, me);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
