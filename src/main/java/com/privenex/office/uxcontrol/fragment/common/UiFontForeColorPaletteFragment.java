/*
 * Serves as the font colour palette for the selected text. The upper list is left empty, and the
 * bottom list holds an automatic entry and a more-colours entry. A palette colour and the
 * automatic entry both reach onColorChanged. That method hands the colour to the engine, refreshes
 * the ribbon and closes the popup. getColorFromEngine supplies the current font colour that the
 * palette starts from.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

/**
 * The font colour palette: a colour picked is given to the selected text, with "automatic"
 * (black) and "more colours" below the palette.
 */
public class UiFontForeColorPaletteFragment extends UiColorPaletteFragment {

	/**
	 * Adds nothing, so no rows appear above the palette.
	 */
	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_auto_color, R.drawable.p7_rb_ico_colorauto, null, ColorPaletteListItemType.AutoColor));
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onBottomListViewItemSelected(View view, int position) {
		// Position 0 is the automatic row, the first one added to the bottom list. It becomes
		// opaque black through the same path as a palette pick. The null palette view is fine
		// because onColorChanged never reads it. Position 1, the more-colours row, does nothing in
		// this method.
		if (position == 0)
			onColorChanged(null, Color.BLACK, 0xFF);
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		mCoreInterface.setFontColor(argb);
		// The ribbon is refreshed before the popup is dismissed, so the ribbon's colour state
		// matches the new text colour.
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected int getColorFromEngine() {
		return mCoreInterface.getFontColor();
	}

	@Override
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.FONT_COLORS;
	}

	@Override
	public boolean doNotUseOpacityInColorPicker() {
		// True, so the colour picker offers no opacity setting for font colours.
		return true;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_font_fontcolor);
	}
}
