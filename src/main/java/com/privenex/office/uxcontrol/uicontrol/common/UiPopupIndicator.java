package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

/**
 * A small label over the document that tells the size or angle of the object being changed; the
 * object handler shows it at a place and the screen hides it.
 */
public class UiPopupIndicator extends TextView {

	public UiPopupIndicator(Context context) {
		super(context);
		setBackgroundColor(0xCC333333);
		setTextColor(0xFFFFFFFF);
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding / 2, padding, padding / 2);
	}

	/**
	 * Shows the text with the label's top left at (x, y) in the document view.
	 */
	public void showIndicator(String text, int x, int y) {
		setText(text);
		setTranslationX(x);
		setTranslationY(y);
		alwaysShow(true);
	}

	public void alwaysShow(boolean show) {
		setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean IsShowingIndicator() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Whether a point of the document view lies on the label.
	 */
	public boolean IsPosInIndicator(int x, int y) {
		Rect area = new Rect(0, 0, getWidth(), getHeight());
		area.offset((int) getTranslationX(), (int) getTranslationY());
		return area.contains(x, y);
	}
}
