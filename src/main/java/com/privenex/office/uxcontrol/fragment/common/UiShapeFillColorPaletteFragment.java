/*
 * Connects shape fill to the shared colour-palette flow. It supplies the current colour through
 * getColorFromEngine and adds two bottom rows. A palette pick or the first bottom row writes a
 * fill colour to the engine, refreshes the ribbon and closes the popup. Transparent is 0 both on
 * read and on write.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

/**
 * The fill colour of the selected shape, with "no fill" and "more colours" below the palette.
 */
public class UiShapeFillColorPaletteFragment extends UiColorPaletteFragment {

	/**
	 * Adds no rows above the palette.
	 */
	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onBottomListViewItemSelected(View view, int position) {
		// Position 0 is the no-fill row added first in setBottomListViewItems. Any other position
		// does nothing in this method.
		if (position == 0) {
			// Writing 0 matches getTransparentColorValue and the 0 that getColorFromEngine returns
			// for a missing fill, so a cleared fill reads back as no fill.
			mCoreInterface.setShapeFillColor(0, true);
			updateRibbonUnitState();
			UiNavigationController.getInstance().dismiss();
		}
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		mCoreInterface.setShapeFillColor(argb, true);
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	/** The solid fill colour; 0 (shown as no fill) when the shape has no solid fill. */
	@Override
	protected int getColorFromEngine() {
		try {
			// A null fill info or solid-colour object throws on dereference and is caught below.
			return (int) mCoreInterface.getShapeFillInfo().nSolidColor.nColor;
		} catch (NullPointerException e) {
			return 0;
		}
	}

	@Override
	protected int getTransparentColorValue() {
		return 0;
	}

	@Override
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.FILL_COLORS;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_shape_fill);
	}
}
