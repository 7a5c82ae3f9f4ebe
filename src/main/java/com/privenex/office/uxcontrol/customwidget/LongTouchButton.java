/*
 * A long click posts mRepeat to the UI handler. mRepeat calls OnLongPress and posts itself again
 * for as long as the button stays pressed and a listener is set. Lifting or cancelling the touch
 * removes the pending run.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * A button that keeps telling its listener while it is held, for commands that repeat.
 */
public class LongTouchButton extends ImageButton {

	public interface OnLongPressListener {
		void OnLongPress(View v);
	}

	/**
	 * Milliseconds between calls, so holding for one second after the long press gives about ten
	 * calls.
	 */
	private static final long REPEAT_DELAY = 100;

	private final Handler mHandler = new Handler();
	private OnLongPressListener mListener;
	private final Runnable mRepeat = new Runnable() {
		@Override
		public void run() {
			if (mListener != null && isPressed()) {
				mListener.OnLongPress(LongTouchButton.this);
				mHandler.postDelayed(this, REPEAT_DELAY);
			}
		}
	};

	public LongTouchButton(Context context) {
		super(context);
		init();
	}

	public LongTouchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Without a listener the long click is not consumed, so normal long-click handling
				// applies.
				if (mListener == null)
					return false;
				mHandler.post(mRepeat);
				return true;
			}
		});
	}

	public void setOnLongPressListener(OnLongPressListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// This stops the repeat at once. The isPressed() check in run() covers a run that is
		// already posted.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			mHandler.removeCallbacks(mRepeat);
		return super.onTouchEvent(event);
	}
}
