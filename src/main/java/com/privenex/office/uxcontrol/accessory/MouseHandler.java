package com.privenex.office.uxcontrol.accessory;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * The mouse for the editors: right clicks and the wheel on views.
 */
public class MouseHandler {

	public interface OnMouseRightButtonClickListener {
		boolean onMouseRightButtonClick(View view, float x, float y);
	}

	public interface OnMouseWheelListener {
		boolean onMouseWheel(View view, float vscroll);
	}

	private final Activity mActivity;

	public MouseHandler(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Tells the listener of each press of the secondary button on the view.
	 */
	public void setOnMouseRightButtonClickListener(View view, final OnMouseRightButtonClickListener listener) {
		if (listener == null) {
			view.setOnGenericMotionListener(null);
			return;
		}
		view.setOnGenericMotionListener(new View.OnGenericMotionListener() {
			@Override
			public boolean onGenericMotion(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS
						&& (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0)
					return listener.onMouseRightButtonClick(v, event.getX(), event.getY());
				return false;
			}
		});
	}
}
