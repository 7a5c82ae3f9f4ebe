package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.common.UDM;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

/**
 * The colour palette for a slide's background, placed beside the slide's thumbnail. A colour
 * picked is handed to the listener.
 */
public class UiSlideColorPalleteDialogFragment extends DialogFragment {

	public interface OnColorClickedListener {
		void OnColorClicked(int color);
	}

	private static final String ARG_COLOR = "color";

	private OnColorClickedListener mListener;
	private Rect mParentRect;
	private UiColorPaletteView mPaletteView;

	public static UiSlideColorPalleteDialogFragment newInstance(int color, OnColorClickedListener listener) {
		UiSlideColorPalleteDialogFragment fragment = new UiSlideColorPalleteDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_COLOR, color);
		fragment.setArguments(args);
		fragment.mListener = listener;
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPaletteView = new UiColorPaletteView(getActivity());
		mPaletteView.setPreferenceColors(UDM.preferenceColor.FILL_COLORS, false);
		mPaletteView.setSelectIfPossible(getArguments().getInt(ARG_COLOR));
		mPaletteView.setOnColorChangedListener(new UiColorPaletteView.OnColorChangedListener() {
			@Override
			public void OnColorChanged(UiColorPaletteView view, int color) {
				if (mListener != null)
					mListener.OnColorClicked(color);
				dismiss();
			}
		});
		dialog.setContentView(mPaletteView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		onCalculatePosition();
	}

	/** The thumbnail's rectangle on screen; the palette goes to its right, level with its top. */
	public void setParentRect(Rect parentRect) {
		if (parentRect != null)
			mParentRect = new Rect(parentRect);
	}

	/** Places the palette against the thumbnail; nothing before the dialog and the rectangle exist. */
	public void onCalculatePosition() {
		Dialog dialog = getDialog();
		if (dialog == null || mParentRect == null)
			return;
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = Math.max(0, mParentRect.right);
		params.y = Math.max(0, mParentRect.top);
		window.setAttributes(params);
	}

	public boolean isShowingDialogFragment() {
		return getDialog() != null && getDialog().isShowing();
	}

	/** The slide's background changed: the palette checks the new colour. */
	public void setSlideBackgroundColor(int color) {
		getArguments().putInt(ARG_COLOR, color);
		if (mPaletteView != null)
			mPaletteView.setSelectIfPossible(color);
	}
}
