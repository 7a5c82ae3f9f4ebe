/*
 * Serves as the underline colour palette for the selected text. The only upper row is an automatic
 * entry, and it calls its own engine command. The bottom list holds a more-colours entry. A
 * concrete colour goes through onColorChanged. Both paths update the engine, refresh the ribbon
 * and close the popup. getColorFromEngine supplies the starting colour and falls back to 0 when
 * the engine call fails.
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
 * The colour of the underline of the selected text, or the automatic colour (the text's).
 */
public class UiFontUnderlineColorPaletteFragment extends UiColorPaletteFragment {

	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
		// This is the single upper row, so any upper selection means automatic.
		upperListViewItems.add(new ColorPaletteListItem(R.string.common_color_auto_color, R.drawable.color_none_color, null, ColorPaletteListItemType.AutoColor));
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onUpperListViewItemSelected(View itemView, int itemIndex) {
		mCoreInterface.setUnderlineColorAutoColor();
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		mCoreInterface.setUnderlineColor(argb);
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected int getColorFromEngine() {
		// If the engine throws, 0 is returned instead. As ARGB, 0 is fully transparent black, so
		// the palette starts from that value rather than failing.
		try {
			return mCoreInterface.getUnderlineColor();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public UDM.preferenceColor getPreferenceColor() {
		// Shares the FONT_COLORS preference with the font colour palette.
		return UDM.preferenceColor.FONT_COLORS;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_fontstyle_underline_color);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public boolean doNotUseOpacityInColorPicker() {
		return true;
	}
}
