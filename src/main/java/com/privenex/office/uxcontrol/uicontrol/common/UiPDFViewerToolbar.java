package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;

/**
 * The PDF viewer's pen toolbar: free draw, lasso and eraser.
 */
public class UiPDFViewerToolbar extends UiBaseDrawingToolbar {

	private static final int LASSO = 9;

	private static final int[][] PEN_BUTTONS = {
			{1, R.drawable.p7_rb_btn_penbrush},
			{LASSO, R.drawable.p7_rb_btn_trap},
			{10, R.drawable.p7_rb_btn_peneraser}
	};

	public UiPDFViewerToolbar(Activity activity) {
		super(activity);
	}

	@Override
	protected int[][] getPenButtons() {
		return PEN_BUTTONS;
	}

	public boolean isLassoMode() {
		return mCoreInterface.getPenMode() == LASSO;
	}

	/** Leaves the pen mode; the toolbar stays. */
	public void releasePenmode() {
		mCoreInterface.setPenMode(0, true);
		updateButtons();
	}

	/** Closing the toolbar (OK, Back, or the viewer stopping the drawing) also leaves the pen mode. */
	@Override
	public void show(boolean show) {
		if (!show && isShowing())
			releasePenmode();
		super.show(show);
	}

	public int getHeight() {
		return getToolbarHeight();
	}
}
