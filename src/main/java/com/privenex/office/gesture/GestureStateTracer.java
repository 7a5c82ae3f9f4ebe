package com.privenex.office.gesture;

/**
 * Follows the touch gesture on a document: a touch down, the fling that may follow, and the
 * touch up. The listener hears when a gesture begins and when it is over, so work such as spell
 * checking can wait; isGestureFling() tells whether the last gesture ended in a fling.
 */
public class GestureStateTracer {
	public interface GestureStateListener {
		public void onGestureDetect();
		public void onGestureRelease();
	}

	private final GestureStateListener mListener;
	private boolean mTouching = false;
	private boolean mFling = false;

	public GestureStateTracer(GestureStateListener listener) {
		mListener = listener;
	}

	public void detectTouchDown() {
		mTouching = true;
		mFling = false;
		mListener.onGestureDetect();
	}

	public void detectTouchUp() {
		mTouching = false;
		if (!mFling)
			mListener.onGestureRelease();
	}

	/** A fling is reported when it starts, and once more when it has stopped. */
	public void detectFling() {
		if (!mFling) {
			mFling = true;
			if (!mTouching)
				mListener.onGestureDetect();
		} else {
			mFling = false;
			if (!mTouching)
				mListener.onGestureRelease();
		}
	}

	public boolean isGestureFling() {
		return mFling;
	}
}
