package com.privenex.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A ScrollView that can bring a chosen text view into sight.
 */
public class ScrollView2 extends ScrollView {

	public ScrollView2(Context context) {
		super(context);
	}

	public ScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scrolls so that the view, a descendant of this one, shows whole.
	 */
	public void setSelectedView(TextView view) {
		if (view == null)
			return;
		Rect rect = new Rect();
		view.getDrawingRect(rect);
		offsetDescendantRectToMyCoords(view, rect);
		int delta = computeScrollDeltaToGetChildRectOnScreen(rect);
		if (delta != 0)
			smoothScrollBy(0, delta);
	}
}
