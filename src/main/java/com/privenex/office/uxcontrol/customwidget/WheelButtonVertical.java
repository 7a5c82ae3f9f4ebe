package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The WheelButton stacked, with the larger numbers on top.
 */
public class WheelButtonVertical extends WheelButton {

	public WheelButtonVertical(Context context) {
		super(context);
	}

	public WheelButtonVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isVertical() {
		return true;
	}
}
