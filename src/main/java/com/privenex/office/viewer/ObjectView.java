package com.privenex.office.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view that shows an object of a document as an image, fitted to the screen.
 */
public class ObjectView extends ImageView {
	public ObjectView(Context context) {
		this(context, null);
	}

	public ObjectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
