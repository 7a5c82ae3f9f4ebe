package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.slide.UxSlideShowActivity;
import com.privenex.office.slide.UxSlideShowActivity.PenMode;

/**
 * The slide show's mode menu under the mode button: slide (view), laser pointer (in its colour)
 * and pen. The mode picked goes to the listener and the menu closes.
 */
public class UiSlideShowModePopupWindow extends PopupWindow {

	public interface OnSlideModeSelectListener {
		void OnSlideModeSelect(PenMode ePenMode);
	}

	private static final PenMode[] MODES = {PenMode.VIEW, PenMode.POINTER, PenMode.MARKER};

	private final Activity mActivity;
	private final View mAnchor;
	private ImageButton mPointerButton;
	private OnSlideModeSelectListener mListener;

	/** The show also passes the document's extension type and PO-format flag; every document gets the same modes. */
	public UiSlideShowModePopupWindow(Activity activity, View anchor, int docExtensionType, boolean isPoFormat) {
		super(activity);
		mActivity = activity;
		mAnchor = anchor;
	}

	/** Builds the menu and shows it under the anchor. */
	public void initailize() {
		LinearLayout content = new LinearLayout(mActivity);
		content.setOrientation(LinearLayout.VERTICAL);
		for (final PenMode mode : MODES) {
			ImageButton button = new ImageButton(mActivity);
			button.setImageResource(UxSlideShowActivity.MODE_ICON_MAP.get(mode));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.OnSlideModeSelect(mode);
					onDismiss();
				}
			});
			if (mode == PenMode.POINTER)
				mPointerButton = button;
			content.addView(button);
		}
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		showAsDropDown(mAnchor);
	}

	/** The pointer's colour: its button shows the pointer icon of that colour. */
	public void setColor(int color) {
		Integer icon = UxSlideShowActivity.MODE_POINT_COLOR_MAP.get(color);
		if (mPointerButton != null && icon != null)
			mPointerButton.setImageResource(icon);
	}

	public void setOnSlideModeSelectListener(OnSlideModeSelectListener listener) {
		mListener = listener;
	}

	/** Closes the menu. */
	public void onDismiss() {
		if (isShowing())
			dismiss();
	}
}
