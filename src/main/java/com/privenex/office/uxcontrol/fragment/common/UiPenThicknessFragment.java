/*
 * Reuses the shape line width picker for the table border pen width. After the parent builds the
 * picker, the range, step and starting value are changed. The value now comes from UiTableInfo,
 * where the width is held in hundredths of a point. Later changes go to UiTableInfo instead of the
 * engine.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;

/**
 * The width of the pen that draws table borders (UiTableInfo keeps it in 1/100 pt); the picker
 * shows points.
 */
public class UiPenThicknessFragment extends UiLineThicknessFragment {

	public static UiPenThicknessFragment newInstance() {
		return new UiPenThicknessFragment();
	}

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent inflates the view, sets the 20 pt maximum and attaches a listener. That
		// listener is changed below.
		View view = super.onCreateView(a_inflater, container, savedInstanceState);
		// The listener is detached while the range and value are reset, so those changes do not
		// reach onValueChange.
		mLlWidthValue.setOnValueChangedListener(null);
		mLlWidthValue.setMinValue(0.25f);
		mLlWidthValue.setStep(0.25f);
		// Two decimal places are needed to show steps of 0.25.
		mLlWidthValue.setMaxPointValue(2);
		mLlWidthValue.UpdateValues();
		// A stored width of 75 shows as 0.75 pt.
		mLlWidthValue.setValue(UiTableInfo.getInstance().getBorderWidth() / 100.0f);
		mLlWidthValue.setOnValueChangedListener(this);
		return view;
	}

	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		// Stores the width rounded to hundredths of a point, so 0.25 pt becomes 25. Unlike the
		// parent, this does not refresh the ribbon.
		UiTableInfo.getInstance().setBorderWidth(Math.round(newVal * 100));
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.common_pen_line_thickness);
	}
}
