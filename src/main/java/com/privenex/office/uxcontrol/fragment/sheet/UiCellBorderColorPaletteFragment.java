/*
 * Color palette for sheet cell borders. A picked color is stored in the shared UiCellInfo as the
 * border color and shown on the color bar, and then the navigation stack is popped back one page.
 * The current color is read from UiCellInfo as well, and the picker offers no opacity.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiCellInfo;

import java.util.ArrayList;

public class UiCellBorderColorPaletteFragment extends UiColorPaletteFragment {

    public static UiCellBorderColorPaletteFragment newInstance() {
        return new UiCellBorderColorPaletteFragment();
    }

    @Override
    protected void setUpperListViewItems( ArrayList<ColorPaletteListItem> upperListViewItems ) {
    }

    @Override
    protected void setBottomListViewItems( ArrayList<ColorPaletteListItem> bottomListViewItems ) {
        // The only bottom entry is the more-color item.
        bottomListViewItems.add( new ColorPaletteListItem( R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor ) );
    }

    @Override
    protected void onColorChanged( UiColorPaletteView paletteView, int color, int opacity ) {

        UiCellInfo info = UiCellInfo.getInstance();
        info.setBorderColor( color );

        setColorBarBackground( color );
        UiNavigationController.getInstance().popBackStack();
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.TABLE_LINE_COLORS;
    }

    @Override
    protected void onUpperListViewItemSelected( View itemView, int itemIndex ) {

        switch ( itemIndex ) {
            // Index 2 sets opaque black in ARGB directly and pops; the other indexes do nothing.
            case 2:
                UiCellInfo.getInstance().setBorderColor( 0xff000000 );
                UiNavigationController.getInstance().popBackStack();
                break;
        }
    }

    @Override
    protected int getColorFromEngine() {
        // Reads the border color held in UiCellInfo, the same place onColorChanged writes to.
        return UiCellInfo.getInstance().getBorderColor();
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.slide_ani_emphasis_12);
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        return true;
    }
}
