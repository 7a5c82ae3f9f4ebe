/*
 * Before Lollipop, looks up the platform's over-scroll glow and edge drawables by name and sets or
 * clears a colour filter on them. setupEdgeEffect tints them with the theme's primary colour and
 * releaseEdgeEffect clears that tint; both return at once from Lollipop on.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

/**
 * Tints the over-scroll glow of the lists with the theme's primary colour while an activity is
 * in front. From Lollipop on, the platform takes that colour itself.
 */
public class EdgeEffectUtil {

	private static final String[] GLOW_DRAWABLES = {"overscroll_glow", "overscroll_edge"};

	private static Drawable[] getGlowDrawables(Activity activity) {
		Resources res = activity.getResources();
		Drawable[] drawables = new Drawable[GLOW_DRAWABLES.length];
		for (int i = 0; i < GLOW_DRAWABLES.length; i++) {
			// getIdentifier gives 0 for a name the platform lacks; that slot then stays null, and
			// both callers skip nulls.
			int id = res.getIdentifier(GLOW_DRAWABLES[i], "drawable", "android");
			if (id != 0)
				drawables[i] = res.getDrawable(id);
		}
		return drawables;
	}

	public static void setupEdgeEffect(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			return;
		TypedValue value = new TypedValue();
		// A theme without colorPrimary leaves the glow untouched; otherwise value.data holds the
		// resolved colour.
		if (!activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true))
			return;
		// SRC_IN keeps each drawable's shape and alpha but replaces its colour.
		for (Drawable drawable : getGlowDrawables(activity))
			if (drawable != null)
				drawable.setColorFilter(value.data, PorterDuff.Mode.SRC_IN);
	}

	public static void releaseEdgeEffect(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			return;
		// The drawables are looked up again here, since the class keeps no state between calls.
		for (Drawable drawable : getGlowDrawables(activity))
			if (drawable != null)
				drawable.clearColorFilter();
	}
}
