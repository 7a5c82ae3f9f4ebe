/*
 * Colour palette for table shading that writes the chosen fill to the core engine, choosing the
 * engine call by the document type of the current activity. For type 2 it uses setFillColor, and
 * other types go through setTableProperty, except that the no-fill item uses the shape fill call
 * for type 3. It adds only two bottom items, no fill and more colours. getColorFromEngine reads
 * the current fill back using the same type split so the palette can mark it, and the picker's
 * opacity control is turned off.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.view.View;

import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

public class UiTableFillColorPaletteFragment extends UiColorPaletteFragment {
	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems) {
		// DO NOTHING
	}

	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems) {
		// Order matters: onBottomListViewItemSelected treats position 0 as no fill.
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
		bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onColorChanged(UiColorPaletteView paletteView, int argb, int opacity) {
		UxDocViewerBase pViewBase = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		// Type 2 uses setFillColor; every other type, including 3, sends argb through
		// setTableProperty, and the opacity argument is not used.
		if(pViewBase.getDocType() == 2){
			mCoreInterface.setFillColor(argb, true);
		}
		else {
			mCoreInterface.setTableProperty(256, 0, 0, 0, 0, argb, 0);
		}
		// The popup closes after the colour is applied.
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public UDM.preferenceColor getPreferenceColor(){
		return UDM.preferenceColor.TABLE_FILL_COLORS;
	}

	@Override
	protected void onBottomListViewItemSelected(View view, final int position) {
		UxDocViewerBase pViewBase = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		switch (position) {
			// No fill sends 0, the same value getTransparentColorValue returns; position 1 (more
			// colours) does nothing in this method.
			case 0:
				if(pViewBase.getDocType() == 2){
					mCoreInterface.setFillColor(0, true);
				}
				else if(pViewBase.getDocType() == 3){
					mCoreInterface.setShapeFillColor(0, true);
				}
				else {
					mCoreInterface.setTableProperty(256, 0, 0, 0, 0, 0, 0);
				}
				// Refreshes the ribbon state before the popup closes.
				updateRibbonUnitState();
				UiNavigationController.getInstance().dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected int getColorFromEngine() {
		int color = 0;
		UxDocViewerBase pViewBase = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		if(pViewBase.getDocType() == 2){
			// Type 2 reads the fill from the sheet-specific fill info.
			color = mCoreInterface.getFillBorderStylesForSheet().nFillColor;
		}
		//PPT
		else if(pViewBase.getDocType() == 3 && mCoreInterface.getFillBorderStyles().nFillColor == -1){
			if( mCoreInterface.getShapeFillInfo().nFillSelector != 0) {
				color = -1;		//. Return -1, for check item
			}
		}
		else if(mCoreInterface.getFillBorderStyles().nColorMask != 65536) {
			color = mCoreInterface.getFillBorderStyles().nFillColor;
		}
		return color;
	}

	@Override
	protected int getTransparentColorValue() {
		return 0;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return -1;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_table_shading);
	}	
	
	@Override
	public boolean doNotUseOpacityInColorPicker() {
		return true;
	}

	@Override
	protected boolean isCheckedTransparentColor() {
		UxDocViewerBase pViewBase = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
		// For types 3, 1 and 6 the transparent item always reports as checked, whatever the
		// current colour.
		if(pViewBase.getDocType() == 3
				|| pViewBase.getDocType() == 1 || pViewBase.getDocType() == 6) {
			return true;
		}
		return false;
	}
}
