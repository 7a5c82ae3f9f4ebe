/*
 * Converts dip to pixels by the screen density, rounding to nearest.
 */
package com.privenex.akaribbon.util;

import android.content.Context;

/**
 * Unit conversions for the ribbon.
 */
public class Utils {

	private Utils() {
	}

	public static int dipToPixel(Context context, int dip) {
		// Adding 0.5 before truncation rounds: 3 dip at density 1.5 gives 4.5+0.5=5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
