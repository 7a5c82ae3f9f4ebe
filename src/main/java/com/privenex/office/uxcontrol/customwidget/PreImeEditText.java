/*
 * Offers key events to an optional listener before the input method gets them, falling back to
 * EditText's own handling.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText whose keys go to a listener before the input method sees them.
 */
public class PreImeEditText extends EditText {

	private OnKeyPreImeListener mOnKeyPreImeListener;

	public PreImeEditText(Context context) {
		super(context);
	}

	public PreImeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
		mOnKeyPreImeListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// A listener that returns true consumes the key; returning false, or having no listener,
		// gives the platform's default behaviour.
		if (mOnKeyPreImeListener != null && mOnKeyPreImeListener.onKeyPreIme(keyCode, event))
			return true;
		return super.onKeyPreIme(keyCode, event);
	}
}
