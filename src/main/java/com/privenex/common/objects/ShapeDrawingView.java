package com.privenex.common.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer of the slide editor's drawing toolbar over which a shape is drawn; it holds the
 * window that suggests the shapes the stroke may be and takes the one chosen.
 */
public class ShapeDrawingView extends View {

	private ShapeDrawingSuggestWindow mSuggestWindow;
	private int mSelectedType;

	public ShapeDrawingView(Context context) {
		super(context);
	}

	public ShapeDrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSuggestWindow(ShapeDrawingSuggestWindow window) {
		mSuggestWindow = window;
	}

	public boolean isShowSuggestPopup() {
		return mSuggestWindow != null && mSuggestWindow.isShowing();
	}

	public void dismissPopup() {
		if (mSuggestWindow != null)
			mSuggestWindow.dismissPopup();
	}

	/**
	 * The shape the user took from the suggestions (0: keep the stroke as drawn).
	 */
	public void onTypeSelected(int type) {
		mSelectedType = type;
		dismissPopup();
	}

	public int getSelectedType() {
		return mSelectedType;
	}
}
