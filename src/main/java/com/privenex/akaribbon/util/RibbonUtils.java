package com.privenex.akaribbon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables for ribbon and action bar buttons.
 */
public class RibbonUtils {

	private static final int DIMMED_ALPHA = 76;

	private RibbonUtils() {
	}

	/**
	 * The image of resId as a state list: dimmed while disabled or pressed, as it is otherwise. A
	 * resource that is already a state list is returned as it is.
	 */
	public static Drawable getDrawableStateList(Context context, int resId) {
		Drawable normal = context.getResources().getDrawable(resId);
		if (normal instanceof StateListDrawable)
			return normal;
		Drawable dimmed = context.getResources().getDrawable(resId).mutate();
		dimmed.setAlpha(DIMMED_ALPHA);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { -android.R.attr.state_enabled }, dimmed);
		states.addState(new int[] { android.R.attr.state_pressed }, dimmed);
		states.addState(new int[] {}, normal.mutate());
		return states;
	}
}
