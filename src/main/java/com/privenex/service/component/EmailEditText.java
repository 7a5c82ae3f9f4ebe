package com.privenex.service.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The text field of the email container. A backspace, from a hardware key or a soft keyboard, is
 * also reported to the editor-action listener as action KeyEvent.KEYCODE_DEL, so the container
 * can remove its last email button when the cursor is at the start.
 */
public class EmailEditText extends AppCompatEditText {

	public EmailEditText(Context context) {
		super(context);
	}

	public EmailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
			onEditorAction(KeyEvent.KEYCODE_DEL);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		if (connection == null)
			return null;
		return new InputConnectionWrapper(connection, true) {
			@Override
			public boolean deleteSurroundingText(int beforeLength, int afterLength) {
				// Soft keyboards delete text without a key event; at the start nothing is deleted.
				if (beforeLength == 1 && afterLength == 0 && getSelectionStart() == 0 && getSelectionEnd() == 0)
					onEditorAction(KeyEvent.KEYCODE_DEL);
				return super.deleteSurroundingText(beforeLength, afterLength);
			}
		};
	}
}
