package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;

/**
 * The editors' pen toolbar. The editor puts the free-draw gesture detector in place before showing
 * it, and each pen change is passed on to that detector too.
 */
public class UiDrawingToolbar extends UiBaseDrawingToolbar {

	private static final int[][] PEN_BUTTONS = {
			{2, R.drawable.p7_rb_btn_pen},
			{1, R.drawable.p7_rb_btn_penbrush},
			{5, R.drawable.p7_rb_btn_penhighlighter},
			{8, R.drawable.p7_rb_btn_penruler},
			{10, R.drawable.p7_rb_btn_peneraser},
			{9, R.drawable.p7_rb_btn_trap}
	};

	public UiDrawingToolbar(Activity activity) {
		super(activity);
	}

	@Override
	protected int[][] getPenButtons() {
		return PEN_BUTTONS;
	}

	@Override
	protected void onPenModeChanged(int penMode) {
		UxGestureDetector detector = ((UxDocViewerBase) mActivity).getGestureDetector();
		if (detector instanceof UxFreeDrawGestureDetector)
			((UxFreeDrawGestureDetector) detector).setPenMode(penMode);
	}

	/** Refreshes the pen buttons from the pen settings, with the button at index as the main one. */
	public void setSelctedChanged(int index) {
		setSelectedIndex(index);
	}
}
