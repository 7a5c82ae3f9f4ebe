/*
 * Sets the line width of the selected shape with a number picker in points. onCreateView sets the
 * picker's range and step and seeds it from the engine's shape line style. Only after that does it
 * attach the listener, so each later user change goes to the engine. Subclasses reuse the picker
 * field and override onValueChange to send the value elsewhere.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

/**
 * The line width of the selected shape, in points (0.5 to 20 pt), with a number picker.
 */
public class UiLineThicknessFragment extends UiCommonBaseFragment implements UiHorizontalNumberPicker.OnValueChangeListener {

	/**
	 * Protected so subclasses can change its range and listener after this onCreateView has run.
	 */
	protected UiHorizontalNumberPicker mLlWidthValue;

	public static UiLineThicknessFragment newInstance() {
		return new UiLineThicknessFragment();
	}

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = a_inflater.inflate(R.layout.fragment_line_thickness, container, false);
		// Fetches the shared core interface here before it is used below.
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mLlWidthValue = (UiHorizontalNumberPicker) mView.findViewById(R.id.line_width);
		mLlWidthValue.setUnit("pt");
		// Allows 0.5 to 20 in steps of 0.5, shown with one decimal place. UpdateValues is called
		// after these settings and before a value is set.
		mLlWidthValue.setMinValue(0.5f);
		mLlWidthValue.setMaxValue(20.0f);
		mLlWidthValue.setStep(0.5f);
		mLlWidthValue.setMaxPointValue(1);
		mLlWidthValue.UpdateValues();
		EV.SHAPE_LINE_STYLE oLineStyle = mCoreInterface.getShapeLineStyle();
		// the engine keeps the width in 1/20 pt; the command takes 1/100 of it times 20
		if (oLineStyle != null)
			mLlWidthValue.setValue(oLineStyle.nWidth / 20.0f);
		// Attached last, so the initial setValue above is not treated as a user change.
		mLlWidthValue.setOnValueChangedListener(this);
		return mView;
	}

	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		// The picked points are multiplied by 100 and rounded, so 1.5 pt is sent as 150 and 0.5 pt
		// as 50.
		mCoreInterface.setShapeLineStyle(40, Math.round(newVal * 100), true);
		updateRibbonUnitState();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.common_color_width);
	}
}
