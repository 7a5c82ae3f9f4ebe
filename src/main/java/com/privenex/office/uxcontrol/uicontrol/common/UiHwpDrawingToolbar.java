package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;

/**
 * The pen toolbar of HWP documents, which keep their current gesture detector while drawing; it
 * offers the pens without the ruler and the lasso.
 */
public class UiHwpDrawingToolbar extends UiBaseDrawingToolbar {

	private static final int[][] PEN_BUTTONS = {
			{2, R.drawable.p7_rb_btn_pen},
			{1, R.drawable.p7_rb_btn_penbrush},
			{5, R.drawable.p7_rb_btn_penhighlighter},
			{10, R.drawable.p7_rb_btn_peneraser}
	};

	public UiHwpDrawingToolbar(Activity activity) {
		super(activity);
	}

	@Override
	protected int[][] getPenButtons() {
		return PEN_BUTTONS;
	}
}
