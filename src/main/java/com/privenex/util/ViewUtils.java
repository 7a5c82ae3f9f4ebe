package com.privenex.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View helpers of the message screens.
 */
public class ViewUtils {

	/**
	 * Sets the view's colour; a shape background keeps its shape and takes the colour.
	 */
	public static void setBackgroundColor(View view, int color) {
		if (view == null)
			return;
		Drawable background = view.getBackground();
		if (background instanceof GradientDrawable)
			((GradientDrawable) background.mutate()).setColor(color);
		else if (background instanceof ColorDrawable || background == null)
			view.setBackgroundColor(color);
		else
			background.mutate().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
	}
}
