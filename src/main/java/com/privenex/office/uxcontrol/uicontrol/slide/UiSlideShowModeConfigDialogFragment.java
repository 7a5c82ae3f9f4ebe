package com.privenex.office.uxcontrol.uicontrol.slide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.office.slide.UxSlideShowActivity.PenMode;
import com.privenex.office.uxcontrol.uicontrol.common.UiFreeDrawingConfigFragment;

/**
 * The slide show's pen settings under the settings button: colour, and for the marker also the
 * pen or highlighter and the width (the laser pointer has only a colour). Widths are in picker
 * units; the show draws them seven times wider.
 */
public class UiSlideShowModeConfigDialogFragment extends UiFreeDrawingConfigFragment {

	private static final int WIDTH_SCALE = 7;

	private DialogInterface.OnDismissListener mDismissListener;

	public static UiSlideShowModeConfigDialogFragment newInstance(PenMode mode, int anchorViewId, int color, int width) {
		Bundle args = new Bundle();
		args.putString("mode", mode.name());
		args.putInt("anchor", anchorViewId);
		args.putInt("color", color);
		args.putInt("width", width);
		UiSlideShowModeConfigDialogFragment fragment = new UiSlideShowModeConfigDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private boolean isMarker() {
		return PenMode.MARKER.name().equals(getArguments().getString("mode"));
	}

	@Override
	protected void initializeMarkerControl() {
		super.initializeMarkerControl();
		m_oMarkerSettingView.setVisibility(isMarker() ? View.VISIBLE : View.GONE);
	}

	/** Puts the settings right under the settings button. */
	@Override
	public void onCalculatePosition() {
		View anchor = getActivity().findViewById(getArguments().getInt("anchor"));
		if (anchor == null) {
			super.onCalculatePosition();
			return;
		}
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = location[0];
		params.y = location[1] + anchor.getHeight();
		window.setAttributes(params);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mDismissListener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mDismissListener != null)
			mDismissListener.onDismiss(dialog);
	}

	/** A colour picked elsewhere (the colour picker) becomes the pen's colour. */
	public void setColor(int color) {
		onColorChanged(color, 0xFF);
		if (mColors != null) {
			mPenColorGrid.clearChoices();
			for (int i = 0; i < mColors.length; i++)
				if (mColors[i] == color)
					mPenColorGrid.setItemChecked(i, true);
		}
	}

	/** The show's pen width changed (in drawing units): the picker follows. */
	@Override
	public void setPenSize(int penSize) {
		if (mWidthNumberPicker != null)
			mWidthNumberPicker.setValue(Math.max(1, penSize / WIDTH_SCALE));
	}
}
