/*
 * Sets up the shared colour-palette popup for table borders. Two upper rows open the pen-style and
 * pen-thickness fragments, a third sets automatic colour, and a bottom row opens more colours. The
 * border colour is read and written through the UiTableInfo singleton, and TABLE_LINE_COLORS is
 * named as its preference colour set.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;

import java.util.ArrayList;

public class UiTableBorderColorPaletteFragment extends UiColorPaletteFragment{
	
	
	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> oList) {
		oList.add(new ColorPaletteListItem(R.string.common_pen_style, R.drawable.p7_rb_ico_dash, UiPenStyleFragment.newInstance()));
		oList.add(new ColorPaletteListItem(R.string.common_pen_line_thickness, R.drawable.p7_rb_ico_thick, UiPenThicknessFragment.newInstance()));
		oList.add(new ColorPaletteListItem(R.string.common_color_auto_color, R.drawable.color_none_color, null, ColorPaletteListItemType.AutoColor));
	}
	
	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> oList) {
		oList.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
	}

	@Override
	protected void onColorChanged(UiColorPaletteView view, int newColor, int nFlag) {
		// nFlag is not used; every picked colour goes straight to the table border.
		UiTableInfo.getInstance().setBorderColor(newColor);
	}
	 
	/* 현재 표 테두리 색상을 가져 오는 역할을 담당하는 메소드 */
	@Override
	protected int getColorFromEngine() {
		return UiTableInfo.getInstance().getBorderColor();
	}
	
	@Override
	public UDM.preferenceColor getPreferenceColor()	{
		return UDM.preferenceColor.TABLE_LINE_COLORS;
	}

	@Override
	protected void onUpperListViewItemSelected(View a_oView, int a_nId)	{
		// Only id 2 is handled, setting the border to opaque black; other ids do nothing here.
		switch(a_nId) {		
			//자동
			case 2 : {	
				UiTableInfo.getInstance().setBorderColor(0xFF000000);
			} break;
		}
 	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_ribbon_unit_name_table_border_option);
	}
	
	@Override
	public boolean doNotUseOpacityInColorPicker() {
		// Returns true unconditionally, so table border colours never take the picker's opacity
		// option.
		return true;
	}
}
