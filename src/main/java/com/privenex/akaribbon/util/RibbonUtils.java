package com.privenex.akaribbon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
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
		return stateList(normal, context.getResources().getDrawable(resId));
	}

	/**
	 * As getDrawableStateList, with the image turned by degrees (an arrow used for the opposite
	 * direction). A picture drawn for the turned use, named as resId's with "_" and the degrees
	 * after it (a word that must stay upright), is used instead, as it is.
	 */
	public static Drawable getDrawableStateList(Context context, int resId, float degrees) {
		int drawn = context.getResources().getIdentifier(context.getResources().getResourceEntryName(resId) + "_" + Math.round(degrees),
				"drawable", context.getResources().getResourcePackageName(resId));
		if (drawn != 0)
			return getDrawableStateList(context, drawn);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap == null)
			return getDrawableStateList(context, resId);
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return stateList(new BitmapDrawable(context.getResources(), turned), new BitmapDrawable(context.getResources(), turned));
	}

	private static Drawable stateList(Drawable normal, Drawable dimmed) {
		dimmed = dimmed.mutate();
		dimmed.setAlpha(DIMMED_ALPHA);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { -android.R.attr.state_enabled }, dimmed);
		states.addState(new int[] { android.R.attr.state_pressed }, dimmed);
		states.addState(new int[] {}, normal.mutate());
		return states;
	}
}
