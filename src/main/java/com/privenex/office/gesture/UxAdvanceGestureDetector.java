package com.privenex.office.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.privenex.common.util.CMLog;

/**
 * Turns the raw touches of a document view into the gestures the editors work with: touch down
 * and up, a single tap once no double tap can follow, drag, fling, double tap (and its
 * confirmation when lifted within 350 ms), long press (confirmed when lifted), two-finger touches
 * and pinch scaling. misScrolling is true while the document moves under a drag or a fling; the
 * scroll listener hears when that movement has ended, unless the flag was cleared from outside
 * first (mForceScrollFlagChange).
 */
public class UxAdvanceGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {

	public interface OnEvGestureListener extends ScaleGestureDetector.OnScaleGestureListener {
		public boolean onTouchDown(MotionEvent e);
		public boolean onTouchUp(MotionEvent e);
		public boolean onSingleTapConfirmed(MotionEvent e);
		public void onLongPress(MotionEvent e);
		public void onLongPressConfirmed(MotionEvent e);
		public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
		public boolean onDoubleTap(MotionEvent e);
		public boolean onDoubleTapConfirmed(MotionEvent e);
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
		public boolean onMultiTouchDown(MotionEvent e);
		public boolean onMultiTouchUp(MotionEvent e);
		public boolean onMultiTouchDrag(MotionEvent e);
	}

	public interface OnEvScrollListener {
		public void onScrollEnd();
	}

	protected static final String LOG_CAT = "UxAdvanceGestureDetector";

	protected static final int STATUS_NONE = 0;
	protected static final int STATUS_DOUBLETAP = 1;
	protected static final int STATUS_FLING = 2;
	protected static final int STATUS_LONGPRESS = 3;
	protected static final int STATUS_DRAG = 4;
	protected int mTouchState = STATUS_NONE;

	/** A double tap lifted within this time is a confirmed double tap. */
	private static final long DOUBLE_TAP_CONFIRM_TIME = 350;

	public boolean misScrolling = false;
	public boolean mForceScrollFlagChange = false;

	protected View mView;
	protected GestureDetector mDetector;
	protected ScaleGestureDetector mScaleDetector;
	protected OnEvGestureListener mListener;
	protected OnEvScrollListener mScrollListener;
	protected MotionEvent mCurrentDownEvent;
	protected float mLastMotionX;
	protected float mLastMotionY;

	private long mDoubleTapBeginTime = 0;
	private final int mTouchSlopSquare;
	private boolean mAlwaysInTapRegion;
	private final OverScroller mFlingEstimator;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mScrollEnd = new Runnable() {
		@Override
		public void run() {
			endScroll();
		}
	};

	public UxAdvanceGestureDetector(Context context, View view, OnEvGestureListener listener) {
		if (listener == null)
			throw new NullPointerException("UxAdvanceGestureDetector must not be null");
		mView = view;
		mListener = listener;
		mDetector = new GestureDetector(context, this);
		mDetector.setOnDoubleTapListener(this);
		mScaleDetector = new ScaleGestureDetector(context, listener);
		mFlingEstimator = new OverScroller(context);
		int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTouchSlopSquare = touchSlop * touchSlop;
	}

	public void setEvScrollListener(OnEvScrollListener listener) {
		mScrollListener = listener;
	}

	public void setIsLongpressEnabled(boolean isLongpressEnabled) {
		if (mDetector != null)
			mDetector.setIsLongpressEnabled(isLongpressEnabled);
	}

	public void AdvanceGesturefinalize() {
		mHandler.removeCallbacks(mScrollEnd);
		if (mDetector != null)
			mDetector.setOnDoubleTapListener(null);
		mDetector = null;
		mScaleDetector = null;
		mListener = null;
		mScrollListener = null;
		mView = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		if (v != mView || mDetector == null)
			return false;

		if (me.getPointerCount() > 1 || mScaleDetector.isInProgress())
			mScaleDetector.onTouchEvent(me);
		// The inner detector sees the event first so its callbacks can set mTouchState.
		mDetector.onTouchEvent(me);

		float x = me.getX();
		float y = me.getY();
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops a glide, so the listener hears its end now. misScrolling stays set
			// (marked as told) so that the listeners take a tap that stops a glide as a stop only.
			boolean bScrolling = misScrolling;
			endScroll();
			misScrolling = mForceScrollFlagChange = bScrolling;
			if (mCurrentDownEvent != null)
				mCurrentDownEvent.recycle();
			mCurrentDownEvent = MotionEvent.obtain(me);
			mLastMotionX = x;
			mLastMotionY = y;
			mAlwaysInTapRegion = true;
			if (mTouchState != STATUS_DOUBLETAP)
				mTouchState = STATUS_NONE;
			return mListener.onTouchDown(me);

		case MotionEvent.ACTION_UP: {
			int state = mTouchState;
			boolean ret = mListener.onTouchUp(me);
			if (state == STATUS_DOUBLETAP) {
				if (me.getEventTime() - mDoubleTapBeginTime < DOUBLE_TAP_CONFIRM_TIME)
					mListener.onDoubleTapConfirmed(me);
				else
					CMLog.d(LOG_CAT, "Double tap canceled");
			} else if (state == STATUS_LONGPRESS) {
				mListener.onLongPressConfirmed(me);
			} else if (state == STATUS_DRAG) {
				endScroll();
			}
			if (mTouchState != STATUS_FLING)
				mTouchState = STATUS_NONE;
			return ret;
		}

		case MotionEvent.ACTION_MOVE:
			// Two fingers, and one finger after a double tap or a long press, drag here; a plain
			// one-finger drag comes through onScroll.
			if (me.getPointerCount() == 2) {
				mLastMotionX = x;
				mLastMotionY = y;
				return mListener.onMultiTouchDrag(me);
			}
			if (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONGPRESS) {
				float scrollX = mLastMotionX - x;
				float scrollY = mLastMotionY - y;
				if (mAlwaysInTapRegion) {
					int deltaX = (int) (x - mCurrentDownEvent.getX());
					int deltaY = (int) (y - mCurrentDownEvent.getY());
					if (deltaX * deltaX + deltaY * deltaY <= mTouchSlopSquare)
						break;
					mAlwaysInTapRegion = false;
				}
				if (Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
					mLastMotionX = x;
					mLastMotionY = y;
					return mListener.onTouchDrag(mCurrentDownEvent, me, scrollX, scrollY);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			mTouchState = STATUS_NONE;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			if (me.getPointerCount() == 2)
				return mListener.onMultiTouchDown(me);
			break;

		case MotionEvent.ACTION_POINTER_UP:
			if (me.getPointerCount() == 2)
				return mListener.onMultiTouchUp(me);
			break;
		}
		return false;
	}

	private void endScroll() {
		mHandler.removeCallbacks(mScrollEnd);
		boolean bNotify = misScrolling && !mForceScrollFlagChange;
		misScrolling = false;
		mForceScrollFlagChange = false;
		if (mTouchState == STATUS_FLING)
			mTouchState = STATUS_NONE;
		if (bNotify && mScrollListener != null)
			mScrollListener.onScrollEnd();
	}

	// ----- GestureDetector.OnGestureListener ---------------------------------------------------

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (mListener == null || e2.getPointerCount() > 1 || mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONGPRESS)
			return false;
		mTouchState = STATUS_DRAG;
		misScrolling = true;
		mForceScrollFlagChange = false;
		return mListener.onTouchDrag(e1 != null ? e1 : mCurrentDownEvent, e2, distanceX, distanceY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// No long press during a double tap.
		if (mListener != null && mTouchState != STATUS_DOUBLETAP) {
			mTouchState = STATUS_LONGPRESS;
			mListener.onLongPress(e);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (mListener == null)
			return false;
		mTouchState = STATUS_FLING;
		misScrolling = true;
		mForceScrollFlagChange = false;
		// The document glides for about as long as a platform fling of this speed would.
		mFlingEstimator.fling(0, 0, (int) -velocityX, (int) -velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
		int nDuration = mFlingEstimator.getDuration();
		mFlingEstimator.forceFinished(true);
		mHandler.removeCallbacks(mScrollEnd);
		mHandler.postDelayed(mScrollEnd, nDuration);
		return mListener.onFling(e1, e2, velocityX, velocityY);
	}

	// ----- GestureDetector.OnDoubleTapListener -------------------------------------------------

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return mListener != null && mListener.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		mTouchState = STATUS_DOUBLETAP;
		mDoubleTapBeginTime = e.getEventTime();
		return mListener != null && mListener.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
			mDoubleTapBeginTime = e.getEventTime();
		return false;
	}
}
