/*
 * Shows the font-highlight color palette on top of the shared color palette fragment, with one
 * extra bottom row for no color. Picking a palette color or that row sets the font background
 * color in the engine, refreshes the ribbon and closes the popup. getColorFromEngine supplies the
 * current color and reports no highlight as transparent.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

public class UiHomeTextHilightFragment extends UiColorPaletteFragment {
		
    /**
     * No upper rows are added, so only the palette and the bottom row appear.
     */
    @Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		bottomListViewItems.add( new ColorPaletteListItem(R.string.common_color_no_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
	}
	
	@Override
	protected int getTransparentColorValue() {
		return 0;
	}

	@Override
	protected void onBottomListViewItemSelected(View view, int position) {
		switch(position)
		{
			case 0:
				// Position 0 is the only bottom row, the no-color entry; it writes
				// Color.TRANSPARENT, which equals 0, the value getTransparentColorValue returns.
				mCoreInterface.setFontBackgroundColor(Color.TRANSPARENT);
				updateRibbonUnitState();
				UiNavigationController.getInstance().dismiss();
				break;
			
			default:
				break;
		}
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		// The opacity argument is not passed on; only the argb value goes to the engine.
		mCoreInterface.setFontBackgroundColor(argb);
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();		
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_font_highlight);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.FONT_HIGHLIGHT_COLORS;
	}
	
	@Override
	protected int getColorFromEngine() {
		int color = mCoreInterface.getFontBackgroundColor();
		// Engine values -1 and 0xFCFCFC are both reported as transparent, so the palette shows the
		// no-color state for either one.
		if( color == -1 || color == 0xFCFCFC) color = Color.TRANSPARENT;
		return color;
	}

}
