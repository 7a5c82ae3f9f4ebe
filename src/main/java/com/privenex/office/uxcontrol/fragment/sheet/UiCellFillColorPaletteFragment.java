/*
 * Fill color palette for the sheet editor that applies a color either to the selected shape or to
 * the selected cells. When the navigation controller's activity is a UxSheetEditorActivity with a
 * shape or group shape selected, the color goes to the shape fill and the current color is read
 * from the shape's solid fill. Otherwise the cells are filled and the color is read from the
 * sheet's fill and border info. The ribbon is refreshed after applying, and the navigation
 * controller is dismissed.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

import java.util.ArrayList;

public class UiCellFillColorPaletteFragment extends UiColorPaletteFragment
{
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> upperListViewItems)
    {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> bottomListViewItems)
    {
        // Order matters: onBottomListViewItemSelected treats index 0 as no fill.
        bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        bottomListViewItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onBottomListViewItemSelected(View itemView, int itemIndex)
    {
        switch (itemIndex)
        {
            // No fill is sent as color 0 with opacity 0 through the same path as a picked color;
            // other indexes, including the more-color entry at 1, do nothing here.
            case 0: onColorChanged(null, 0, 0); break;
            default: break;
        }
    }

    @Override
    protected void onColorChanged(UiColorPaletteView paletteView, int color, int opacity)
    {
        if(UiNavigationController.getInstance().getActivity() instanceof UxSheetEditorActivity) {
            UxSheetEditorActivity activity = (UxSheetEditorActivity) UiNavigationController.getInstance().getActivity();
            // 6 and 7 are the shape and group-shape object types
            if(activity.getSelectedObjectType() == 6 ||
                    activity.getSelectedObjectType() == 7 ) {

                mCoreInterface.setShapeFillColor(color, true);
                updateRibbonUnitState();

                UiNavigationController.getInstance().dismiss();
                // Returning here stops the cell fill below from also being applied while a shape
                // is selected.
                return;
            }
        }

        mCoreInterface.fillCellColor(color, true);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine()
    {
        if(UiNavigationController.getInstance().getActivity() instanceof UxSheetEditorActivity) {
            UxSheetEditorActivity activity = (UxSheetEditorActivity) UiNavigationController.getInstance().getActivity();
            if(activity.getSelectedObjectType() == 6 ||
                    activity.getSelectedObjectType() == 7 ) {

                // fill selector 1 is a solid fill
                return (mCoreInterface.getShapeFillInfo().nFillSelector == 1) ? (int) mCoreInterface.getShapeFillInfo().nSolidColor.nColor : 0;
            }
        }

        // Only the fill color is taken from the sheet's fill and border info.
        UserClasses.FillSheetBorderInfo oInfo = mCoreInterface.getFillBorderStylesForSheet();
        return oInfo.nFillColor;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor()
    {
        return UDM.preferenceColor.SHEET_CELL_FILL_COLOR;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getTransparentColorValue() {
        // Fully transparent black in ARGB, the same value the no-fill entry applies.
        return 0x00000000;
    }

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString(R.string.string_ribbon_unit_name_cell_fill_color);
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        return true;
    }
}
