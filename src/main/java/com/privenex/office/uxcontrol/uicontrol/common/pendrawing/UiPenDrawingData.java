package com.privenex.office.uxcontrol.uicontrol.common.pendrawing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The colour and size each pen mode last used, kept in the preferences. Sizes are engine sizes
 * (0 to 500; the size picker shows 1 to 40).
 */
public class UiPenDrawingData {

	private static final String PREFERENCE_NAME = "pen_drawing_data";
	private static final String KEY_COLOR = "pen_color_";
	private static final String KEY_SIZE = "pen_size_";

	/** The pen modes with stored data: ink, pencil, highlighter and ruler. */
	private static final int[] PEN_MODES = {1, 2, 5, 8};
	private static final int[] DEFAULT_COLORS = {Color.BLACK, Color.BLACK, Color.YELLOW, Color.BLACK};
	private static final int[] DEFAULT_SIZES = {125, 62, 375, 125};

	public static class PenData {
		public int penColor;
		public int penSize;

		public PenData(int penColor, int penSize) {
			this.penColor = penColor;
			this.penSize = penSize;
		}
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/** Stores the default colour and size of every pen mode that has none yet. */
	public static void init(Context context) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < PEN_MODES.length; i++) {
			if (!preferences.contains(KEY_SIZE + PEN_MODES[i])) {
				editor.putInt(KEY_COLOR + PEN_MODES[i], DEFAULT_COLORS[i]);
				editor.putInt(KEY_SIZE + PEN_MODES[i], DEFAULT_SIZES[i]);
			}
		}
		editor.apply();
	}

	/** The mode's stored data, or null when none is stored. */
	public static PenData getPenData(Context context, int penMode) {
		SharedPreferences preferences = getPreferences(context);
		if (!preferences.contains(KEY_SIZE + penMode))
			return null;
		return new PenData(preferences.getInt(KEY_COLOR + penMode, Color.BLACK), preferences.getInt(KEY_SIZE + penMode, 0));
	}

	public static void setPenData(Context context, int penMode, int penColor, int penSize) {
		getPreferences(context).edit()
				.putInt(KEY_COLOR + penMode, penColor)
				.putInt(KEY_SIZE + penMode, penSize)
				.apply();
	}
}
