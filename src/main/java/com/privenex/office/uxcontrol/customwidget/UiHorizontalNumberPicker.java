package com.privenex.office.uxcontrol.customwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

/**
 * A number field between a minus and a plus button. The buttons move the value by the step
 * (holding one repeats, moving by the variation value once the criterion number of steps is
 * passed); the value stays between the minimum and maximum and is shown through the formatter
 * with the unit. A tap on the value opens a keypad to type it when the keypad dialog is enabled
 * for the device; the universal key of the keypad gives a point and/or a minus sign.
 */
public class UiHorizontalNumberPicker extends LinearLayout {

	/**
	 * The extra key of the keypad: none, a decimal point, a minus sign, or both.
	 */
	public enum UniversialButtonType {
		None,
		Point,
		Minus,
		MinusPoint,
	}

	public interface Formatter {
		String format(float value);
	}

	public interface OnValueChangeListener {
		void onValueChange(View picker, float oldVal, float newVal);
	}

	private static final long REPEAT_DELAY = 150;

	private final Button mMinus;
	private final Button mPlus;
	private final TextView mValueView;
	private final Handler mHandler = new Handler();
	private float mMin = 0, mMax = 100, mStep = 1, mValue = 0;
	private int mCriterionPoint, mVariation = 1, mMaxPointValue;
	private String mUnit;
	private Formatter mFormatter;
	private OnValueChangeListener mListener;
	private UniversialButtonType mButtonType = UniversialButtonType.None;
	private boolean mKeypadForPhone, mKeypadForTablet;
	private int mRepeatCount;

	public UiHorizontalNumberPicker(Context context) {
		this(context, null);
	}

	public UiHorizontalNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mMinus = new Button(context);
		mMinus.setText("-");
		mPlus = new Button(context);
		mPlus.setText("+");
		mValueView = new TextView(context);
		mValueView.setGravity(Gravity.CENTER);
		addView(mMinus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(mValueView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		addView(mPlus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setupStepButton(mMinus, -1);
		setupStepButton(mPlus, 1);
		mValueView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DeviceUtil.isPhone(getContext()) ? mKeypadForPhone : mKeypadForTablet)
					showKeypadDialog();
			}
		});
		updateDisplay();
	}

	private void setupStepButton(final Button button, final int direction) {
		final Runnable repeat = new Runnable() {
			@Override
			public void run() {
				mRepeatCount++;
				stepBy(direction * (mRepeatCount > mCriterionPoint ? Math.max(mStep, mVariation * mStep) : mStep));
				if (button.isEnabled())
					mHandler.postDelayed(this, REPEAT_DELAY);
			}
		};
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stepBy(direction * mStep);
			}
		});
		button.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mRepeatCount = 0;
				mHandler.post(repeat);
				return true;
			}
		});
		button.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
					mHandler.removeCallbacks(repeat);
				return false;
			}
		});
	}

	private void stepBy(float delta) {
		setValue(mValue + delta);
	}

	private void showKeypadDialog() {
		final EditText edit = new EditText(getContext());
		edit.setShowSoftInputOnFocus(false);
		edit.setText(trimNumber(mValue));
		edit.selectAll();
		UiKeyPadView keypad = new UiKeyPadView(getContext());
		keypad.setUniversialButtonType(mButtonType);
		keypad.setEditText(edit);
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(VERTICAL);
		content.addView(edit);
		content.addView(keypad);
		new AlertDialog.Builder(getContext()).setView(content)
				.setPositiveButton(R.string.string_common_button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							setValue(Float.parseFloat(edit.getText().toString()));
						} catch (NumberFormatException e) {
							// nothing typed, or only a sign: the value stays
						}
					}
				})
				.setNegativeButton(R.string.string_common_button_cancel, null).show();
	}

	private static String trimNumber(float value) {
		return value == (long) value ? Long.toString((long) value) : Float.toString(value);
	}

	private float clamp(float value) {
		if (mMaxPointValue > 0) {
			float scale = (float) Math.pow(10, mMaxPointValue);
			value = Math.round(value * scale) / scale;
		}
		return Math.max(mMin, Math.min(mMax, value));
	}

	private void updateDisplay() {
		String text = mFormatter != null ? mFormatter.format(mValue) : trimNumber(mValue);
		mValueView.setText(mUnit == null || mUnit.length() == 0 ? text : text + " " + mUnit);
		mMinus.setEnabled(isEnabled() && mValue > mMin);
		mPlus.setEnabled(isEnabled() && mValue < mMax);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mValueView.setEnabled(enabled);
		updateDisplay();
	}

	/**
	 * Sets the value (kept within the range); the listener hears of a change.
	 */
	public void setValue(float value) {
		float old = mValue;
		mValue = clamp(value);
		updateDisplay();
		if (old != mValue && mListener != null)
			mListener.onValueChange(this, old, mValue);
	}

	public void setValue(int value) {
		setValue((float) value);
	}

	public float getValue() {
		return mValue;
	}

	/**
	 * Moves to the value at the given index of the range: minimum + index × step.
	 */
	public void changeCurrent(int index) {
		setValue(mMin + index * mStep);
	}

	public void setLineSpaceValue(int value) {
		setValue((float) value);
	}

	public void setLineSpaceMultipleValue(float value) {
		setValue(value);
	}

	public void setLineSpaceMultipleValue(int value) {
		setValue((float) value);
	}

	public void setMinValue(float min) {
		mMin = min;
	}

	public void setMinValue(int min) {
		mMin = min;
	}

	public void setMaxValue(float max) {
		mMax = max;
	}

	public void setMaxValue(int max) {
		mMax = max;
	}

	public void setStep(float step) {
		mStep = step;
	}

	public void setStep(int step) {
		mStep = step;
	}

	/**
	 * The number of single steps a held button makes before it moves by the variation value.
	 */
	public void setCriterionPointValue(int count) {
		mCriterionPoint = count;
	}

	/**
	 * How many steps a held button moves at a time after the criterion.
	 */
	public void setVariationValue(int variation) {
		mVariation = variation;
	}

	/**
	 * The number of decimal places the value keeps.
	 */
	public void setMaxPointValue(int places) {
		mMaxPointValue = places;
	}

	/**
	 * Applies a changed range: the value is brought inside it and shown again.
	 */
	public void UpdateValues() {
		mValue = clamp(mValue);
		updateDisplay();
	}

	public void setFormatter(Formatter formatter) {
		mFormatter = formatter;
		updateDisplay();
	}

	public void setUnit(String unit) {
		mUnit = unit;
		updateDisplay();
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		mListener = listener;
	}

	public void setUniversialButtonType(UniversialButtonType type) {
		mButtonType = type;
	}

	public void setUseCustomKeypadDialogForPhone(boolean use) {
		mKeypadForPhone = use;
	}

	public void setUseCustomKeypadDialogForTablet(boolean use) {
		mKeypadForTablet = use;
	}

	/**
	 * The picker shows only the current value in any case.
	 */
	public void setVisibleRowCountOne(boolean one) {
	}
}
