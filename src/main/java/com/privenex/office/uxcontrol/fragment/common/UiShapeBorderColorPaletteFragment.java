package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;

import com.privenex.office.link.R;

/**
 * The line colour of the selected shape: the image border palette (colour, "no line", width and
 * dash) under the shape's own title.
 */
public class UiShapeBorderColorPaletteFragment extends UiImageBorderColorPaletteFragment {

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_shape_border);
	}
}
