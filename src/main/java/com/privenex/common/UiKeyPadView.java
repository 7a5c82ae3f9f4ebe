/*
 * Builds a keypad in code, four rows of three equal-width buttons, that edits an EditText set
 * later. Each click acts on the field's current selection. Delete removes the selection or the
 * character before the cursor, and digits replace the selection. The bottom-left key types a minus
 * or a point, depending on the mode. Clicks do nothing until setEditText is called.
 */
package com.privenex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;

/**
 * A number pad that types into the EditText it is given: the digits, delete, and a universal
 * key that gives a point (Point), a minus or a point (MinusPoint), or nothing (None).
 */
public class UiKeyPadView extends LinearLayout implements View.OnClickListener {

	private static final String DELETE = "\u232B";
	/**
	 * The empty label marks the slot that becomes the universal button; the constructor finds it
	 * by that empty text.
	 */
	private static final String[][] KEYS = {
			{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

	private EditText mEditText;
	private Button mUniversalButton;
	private UiHorizontalNumberPicker.UniversialButtonType mType = UiHorizontalNumberPicker.UniversialButtonType.None;

	public UiKeyPadView(Context context) {
		this(context, null);
	}

	public UiKeyPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (String[] row : KEYS) {
			LinearLayout line = new LinearLayout(context);
			for (String key : row) {
				Button button = new Button(context);
				button.setText(key);
				button.setOnClickListener(this);
				line.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				// Only the bottom-left key is empty, so exactly one button is kept.
				if (key.isEmpty())
					mUniversalButton = button;
			}
			addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Must run after the loop, since it writes to mUniversalButton; the default None leaves
		// the key blank and disabled.
		setUniversialButtonType(mType);
	}

	public void setEditText(EditText editText) {
		mEditText = editText;
	}

	public void setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType type) {
		mType = type;
		switch (type) {
			case Point:
				mUniversalButton.setText(".");
				break;
			case MinusPoint:
				mUniversalButton.setText("-/.");
				break;
			default:
				mUniversalButton.setText("");
				break;
		}
		mUniversalButton.setEnabled(type != UiHorizontalNumberPicker.UniversialButtonType.None);
	}

	@Override
	public void onClick(View v) {
		if (mEditText == null)
			return;
		String key = ((Button) v).getText().toString();
		// The bounds are ordered and clamped at 0, since a selection can run backwards and
		// getSelectionStart returns -1 when the field has none.
		int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
		int end = Math.max(0, Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
		if (DELETE.equals(key)) {
			if (start != end)
				mEditText.getText().delete(start, end);
			else if (start > 0)
				mEditText.getText().delete(start - 1, start);
			return;
		}
		// Compared by identity, since the label "-/." is not what gets typed. Example in
		// MinusPoint mode: an empty field gets "-"; "-5" then gets "."; "-5." ignores further
		// presses.
		if (v == mUniversalButton) {
			String text = mEditText.getText().toString();
			// MinusPoint: a minus at the start of an empty field, a point after that
			if (mType == UiHorizontalNumberPicker.UniversialButtonType.MinusPoint && text.isEmpty())
				key = "-";
			else if (text.contains("."))
				return;
			else
				key = ".";
		}
		// Equal bounds insert at the cursor; otherwise the selection is overwritten, e.g. "12"
		// with "2" selected becomes "15" when 5 is pressed.
		mEditText.getText().replace(start, end, key);
	}
}
