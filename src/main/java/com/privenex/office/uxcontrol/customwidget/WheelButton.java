package com.privenex.office.uxcontrol.customwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * A number chooser: the number between a button to lower it and one to raise it, within the
 * range of its data. Each change is sent to the handler given with addHandler, under its message
 * code. This one is laid out across; WheelButtonVertical stacks it.
 */
public class WheelButton extends android.widget.LinearLayout {

	private final TextView mValueView;
	private final Button mLower;
	private final Button mRaise;
	private int mMin = 0, mMax = 0, mStep = 1, mValue = 0;
	private Handler mHandler;
	private int mWhat;

	public WheelButton(Context context) {
		this(context, null);
	}

	public WheelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		mLower = new Button(context);
		mRaise = new Button(context);
		mValueView = new TextView(context);
		mValueView.setGravity(Gravity.CENTER);
		mLower.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				change(mValue - mStep);
			}
		});
		mRaise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				change(mValue + mStep);
			}
		});
		setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
		// the vertical wheel has the larger numbers on top
		mLower.setText(isVertical() ? "\u25BC" : "\u25C0");
		mRaise.setText(isVertical() ? "\u25B2" : "\u25B6");
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(isVertical() ? mRaise : mLower, params);
		addView(mValueView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(isVertical() ? mLower : mRaise, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	protected boolean isVertical() {
		return false;
	}

	/**
	 * Prepares the wheel for the activity; the number of visible rows and the kind are given by
	 * the caller, and the wheel shows one number.
	 */
	public void initLayout(Activity activity, int visibleCount, int kind) {
		updateDisplay();
	}

	/**
	 * The range: from min to max in steps; the other arguments (count, digits and default index)
	 * follow from these.
	 */
	public void addIntData(int min, int max, int count, int step, int digits, int defaultIndex) {
		mMin = min;
		mMax = max;
		mStep = Math.max(1, step);
		mValue = Math.max(mMin, Math.min(mMax, mValue));
		updateDisplay();
	}

	public void addHandler(Handler handler, int what) {
		mHandler = handler;
		mWhat = what;
	}

	/**
	 * Shows the number without telling the handler.
	 */
	public void setSelection(int value) {
		mValue = Math.max(mMin, Math.min(mMax, value));
		updateDisplay();
	}

	public int getIntData() {
		return mValue;
	}

	private void change(int value) {
		int old = mValue;
		setSelection(value);
		if (old != mValue && mHandler != null)
			mHandler.sendEmptyMessage(mWhat);
	}

	private void updateDisplay() {
		mValueView.setText(String.valueOf(mValue));
		mLower.setEnabled(mValue > mMin);
		mRaise.setEnabled(mValue < mMax);
	}
}
