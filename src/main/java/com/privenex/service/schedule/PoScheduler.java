package com.privenex.service.schedule;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer on the main thread: after the given delay it ticks its listener, once, or every delay
 * when repeating. Starting again restarts the timer; without a listener a tick reaches no one.
 */
public class PoScheduler {

	public interface PoScheduleListener {
		void OnTick();
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private PoScheduleListener mListener;
	private int mDelay;
	private boolean mRepeat;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mRepeat)
				mHandler.postDelayed(this, mDelay);
			if (mListener != null)
				mListener.OnTick();
		}
	};

	public void setListener(PoScheduleListener listener) {
		mListener = listener;
	}

	public void removeListener() {
		mListener = null;
	}

	public void startSchedule(int delayMSec, boolean repeat) {
		mHandler.removeCallbacks(mTick);
		mDelay = delayMSec;
		mRepeat = repeat;
		mHandler.postDelayed(mTick, delayMSec);
	}

	public void cancel() {
		mHandler.removeCallbacks(mTick);
	}
}
