/*
 * Maps the screen density to a named bucket and finds the height of a showing status bar. The
 * bucket is cached in one static field: setDensityDpi fills it from a context, and getDensityDpi
 * fills it from the system display metrics on first use when nothing set it.
 */
package com.privenex.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The density bucket of the screen, and the height of a showing status bar.
 */
public class TargetScreenDpi {

	public enum DPI_MODE {
		LDPI, MDPI, TVDPI, HDPI, XHDPI, DENSITY400, DENSITY420, XXHDPI, DENSITY560, XXXHDPI
	}

	private static DPI_MODE sMode;

	/**
	 * Each bucket covers densities up to and including its constant. Example: 440 dpi is above 420
	 * and at most 480, so it gives XXHDPI; anything above 560 gives XXXHDPI.
	 */
	private static DPI_MODE toMode(int densityDpi) {
		if (densityDpi <= DisplayMetrics.DENSITY_LOW) return DPI_MODE.LDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) return DPI_MODE.MDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_TV) return DPI_MODE.TVDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_HIGH) return DPI_MODE.HDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) return DPI_MODE.XHDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_400) return DPI_MODE.DENSITY400;
		if (densityDpi <= DisplayMetrics.DENSITY_420) return DPI_MODE.DENSITY420;
		if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) return DPI_MODE.XXHDPI;
		if (densityDpi <= DisplayMetrics.DENSITY_560) return DPI_MODE.DENSITY560;
		return DPI_MODE.XXXHDPI;
	}

	public static void setDensityDpi(Context context) {
		sMode = toMode(context.getResources().getDisplayMetrics().densityDpi);
	}

	public static DPI_MODE getDensityDpi() {
		// Later setDensityDpi calls overwrite this cached value.
		if (sMode == null)
			sMode = toMode(Resources.getSystem().getDisplayMetrics().densityDpi);
		return sMode;
	}

	/**
	 * The status bar height while the window shows it, 0 in full screen.
	 */
	public static int isStatusBar(Context context) {
		// Only an activity can be checked for full screen and its visible frame; another context,
		// or an activity whose frame top is 0, falls through to the status_bar_height dimension.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
				return 0;
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			if (frame.top > 0)
				return frame.top;
		}
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// A resource id of 0 means the dimension does not exist, so the height is 0.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
