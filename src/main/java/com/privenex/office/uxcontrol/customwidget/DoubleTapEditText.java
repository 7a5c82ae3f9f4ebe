package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText that is read only until it is made editable: while it is not, taps go to the
 * gesture listener, and with the double-tap mode on a double tap makes it editable. The gesture
 * listener also hears of size changes when it listens for them.
 */
public class DoubleTapEditText extends EditText {

	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	public interface EditGestureListner {
		boolean onSingleTapConfirmed(View v, MotionEvent e);

		boolean onDoubleTapConfirmed(View v, MotionEvent e);
	}

	private EditGestureListner mGestureListener;
	private boolean mEditable = true;
	private boolean mDoubleTapChangeMode = true;
	private final GestureDetector mDetector;

	public DoubleTapEditText(Context context) {
		this(context, null);
	}

	public DoubleTapEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return mGestureListener != null && mGestureListener.onSingleTapConfirmed(DoubleTapEditText.this, e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mDoubleTapChangeMode && !mEditable)
					setEditable(true);
				return mGestureListener != null && mGestureListener.onDoubleTapConfirmed(DoubleTapEditText.this, e);
			}
		});
	}

	public void setEditGestureListner(EditGestureListner listener) {
		mGestureListener = listener;
	}

	public void setUseDoubleTapChangeMode(boolean use) {
		mDoubleTapChangeMode = use;
	}

	/**
	 * Makes the text editable (focusable, with a cursor) or read only.
	 */
	public void setEditable(boolean editable) {
		mEditable = editable;
		setFocusableInTouchMode(editable);
		setCursorVisible(editable);
		if (!editable)
			clearFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = mDetector.onTouchEvent(event);
		if (mEditable)
			return super.onTouchEvent(event);
		return handled;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mGestureListener instanceof OnSizeChangedListener)
			((OnSizeChangedListener) mGestureListener).onSizeChanged(w, h, oldw, oldh);
	}
}
