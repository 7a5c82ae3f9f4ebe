/*
 * Fills the width and height fields from the object's original sizes, keeping those sizes for the
 * ratio and for telling whether a size was changed. Each field's text watcher resizes the other
 * field while the ratio is kept, then reports whether the input can be applied. mSyncing marks
 * text set by the code itself, so those changes never start another ratio update. Callers read the
 * result through getResizeWidth and getResizeHeight, which give -1 for a size that is empty,
 * unreadable or unchanged.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.office.link.R;

/**
 * The width and height fields of an object resize, with the keep-ratio check box: while the ratio
 * is kept, typing one size sets the other from the original sizes. The listener hears whether the
 * sizes can be applied and which field has the focus (for the on-screen keypad).
 */
public class UiResizeView extends LinearLayout {

	public interface ResizeConfirmListener {
		void OnResizeConfirmStateChanged(boolean bPossible);

		void OnResizeHasFocus(EditText editText);
	}

	private static final float SIZE_MAX = 99999f;

	private EditText mWidthEdit;
	private EditText mHeightEdit;
	private CheckBox mKeepRatio;
	private EditText mCurrentEdit;
	/**
	 * -1 until the setters run; syncOther does nothing while either is not positive.
	 */
	private float mOriginWidth = -1, mOriginHeight = -1;
	/**
	 * Without this flag, setting the height from the width would fire the height's watcher and set
	 * the width back, rounded.
	 */
	private boolean mSyncing;
	private ResizeConfirmListener mListener = new ResizeConfirmListener() {
		public void OnResizeConfirmStateChanged(boolean bPossible) {
		}

		public void OnResizeHasFocus(EditText editText) {
		}
	};

	public UiResizeView(Context context) {
		this(context, null);
	}

	public UiResizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.uiresize_view, this, true);
		mWidthEdit = (EditText) findViewById(R.id.edittext_width);
		mHeightEdit = (EditText) findViewById(R.id.edittext_height);
		mKeepRatio = (CheckBox) findViewById(R.id.checkbox_keep_ratio);
		// Until a field gets the focus, the width is the one the ratio follows when the box is
		// checked.
		mCurrentEdit = mWidthEdit;
		setupEdit(mWidthEdit, mHeightEdit, true);
		setupEdit(mHeightEdit, mWidthEdit, false);
		mKeepRatio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					syncOther(mCurrentEdit == mHeightEdit ? mHeightEdit : mWidthEdit);
			}
		});
	}

	private void setupEdit(final EditText edit, final EditText other, final boolean isWidth) {
		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Kept so that checking the ratio box and the keypad act on the last focused
					// field.
					mCurrentEdit = edit;
					mListener.OnResizeHasFocus(edit);
				}
			}
		});
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Validity is reported even for text set by the code, so the listener is updated
				// after setOriginWidth too.
				if (!mSyncing && getKeepRatio())
					syncOther(edit);
				mListener.OnResizeConfirmStateChanged(isInputValid());
			}
		});
	}

	/**
	 * Sets the other field from the edited one by the original ratio.
	 */
	private void syncOther(EditText edited) {
		float value = parse(edited);
		// An empty or unreadable field gives -1, so clearing a field leaves the other one as it
		// is.
		if (value <= 0 || mOriginWidth <= 0 || mOriginHeight <= 0)
			return;
		mSyncing = true;
		if (edited == mWidthEdit)
			mHeightEdit.setText(format(value * mOriginHeight / mOriginWidth));
		else
			mWidthEdit.setText(format(value * mOriginWidth / mOriginHeight));
		mSyncing = false;
	}

	private static float parse(EditText edit) {
		try {
			return Float.parseFloat(edit.getText().toString());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String format(float value) {
		// Whole values lose the decimal point ("25"); others are rounded to two places, 33.333
		// giving 33.33.
		return value == (long) value ? Long.toString((long) value) : String.valueOf(Math.round(value * 100) / 100f);
	}

	private boolean isValid(EditText edit) {
		// One empty field is allowed here; isInputValid still needs at least one field filled.
		if (edit.getText().length() == 0)
			return true;
		float value = parse(edit);
		return value > 0 && value <= SIZE_MAX;
	}

	private boolean isInputValid() {
		return isValid(mWidthEdit) && isValid(mHeightEdit) && (mWidthEdit.getText().length() > 0 || mHeightEdit.getText().length() > 0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Gives the listener the starting state before the user types anything.
		mListener.OnResizeConfirmStateChanged(isInputValid());
	}

	public void setResizeConfirmListener(ResizeConfirmListener listener) {
		// A null listener is ignored, so the listener is never null.
		if (listener != null)
			mListener = listener;
	}

	public void setOriginWidth(float width) {
		mOriginWidth = width;
		mSyncing = true;
		mWidthEdit.setText(format(width));
		mSyncing = false;
	}

	public void setOriginHeight(float height) {
		mOriginHeight = height;
		mSyncing = true;
		mHeightEdit.setText(format(height));
		mSyncing = false;
	}

	public void setEnableKeepRatio(boolean enable) {
		mKeepRatio.setEnabled(enable);
		if (!enable)
			mKeepRatio.setChecked(false);
	}

	public void setKeepRatio(boolean keep) {
		mKeepRatio.setChecked(keep && mKeepRatio.isEnabled());
	}

	public boolean getKeepRatio() {
		return mKeepRatio.isChecked();
	}

	/**
	 * With the custom keypad the system keyboard stays hidden for the fields.
	 */
	public void setUseCustomKeypad(boolean use) {
		mWidthEdit.setShowSoftInputOnFocus(!use);
		mHeightEdit.setShowSoftInputOnFocus(!use);
	}

	public EditText getCurrentEdit() {
		return mCurrentEdit;
	}

	public String getWidthValue() {
		return mWidthEdit.getText().toString();
	}

	public String getHeightValue() {
		return mHeightEdit.getText().toString();
	}

	/**
	 * The typed width, or -1 when the field is empty or unchanged.
	 */
	public float getResizeWidth() {
		float value = parse(mWidthEdit);
		// A typed value equal to the original, such as 200 for an original width of 200, counts as
		// unchanged and gives -1.
		return value > 0 && value != mOriginWidth ? value : -1;
	}

	public float getResizeHeight() {
		float value = parse(mHeightEdit);
		return value > 0 && value != mOriginHeight ? value : -1;
	}

	public boolean isModified() {
		return getResizeWidth() >= 0 || getResizeHeight() >= 0;
	}
}
