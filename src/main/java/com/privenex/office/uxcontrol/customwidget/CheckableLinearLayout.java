/*
 * Keeps a checked flag and adds state_checked to the drawable state, so selector backgrounds
 * follow setChecked() from list or grid views. A call with an unchanged value does not refresh
 * anything.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be checked, as a grid or list item; the checked state reaches its
 * drawables as state_checked.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
	private boolean mChecked;

	public CheckableLinearLayout(Context context) {
		super(context);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		if (mChecked != checked) {
			mChecked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// The extra slot leaves room for state_checked; mergeDrawableStates needs that free space
		// in the array.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (mChecked)
			mergeDrawableStates(state, CHECKED_STATE_SET);
		return state;
	}
}
