/*
 * Adapts the common color palette popup to the outline of a picture, video or shape. It adds no
 * upper list rows and fills the bottom list with no-line, more-color, width and dash entries.
 * Palette picks and the no-line row go to the core engine's shape line setters, and the popup is
 * dismissed afterwards. The color and opacity that the palette shows as current are read back from
 * the engine's shape line state.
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

public class UiImageBorderColorPaletteFragment extends UiColorPaletteFragment
{
	@Override
	protected void	setUpperListViewItems( ArrayList<ColorPaletteListItem> upperListViewItems ) 
	{
		// Shape 객체에서는 사용하지 않음.
	}
	
	@Override
	protected void setBottomListViewItems( ArrayList<ColorPaletteListItem> bottomListViewItems )
	{
		// Row order fixes the indices seen by onBottomListViewItemSelected: 0 is no line, 1 more
		// color, 2 width and 3 dash; the last two carry sub-fragments created here instead of an
		// item type.
		bottomListViewItems.add( new ColorPaletteListItem( R.string.common_color_no_line, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor ) );
		bottomListViewItems.add( new ColorPaletteListItem( R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor ) );

		bottomListViewItems.add( new ColorPaletteListItem( R.string.common_color_width, R.drawable.p7_rb_ico_thick, UiLineThicknessFragment.newInstance() ) );
		bottomListViewItems.add( new ColorPaletteListItem( R.string.common_color_dash, R.drawable.p7_rb_ico_dash, UiLineDashFragment.newInstance() ) );
	}
	
	@Override
	protected void onColorChanged( UiColorPaletteView view, int argb, int opacity )
	{
		// Applies the color first and the opacity second, both taken from the palette view, then
		// closes the popup.
		mCoreInterface.setShapeLineColor( 42, argb, true );
		mCoreInterface.setShapeLineOpacity( opacity, false );
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public UDM.preferenceColor getPreferenceColor()
	{
		return UDM.preferenceColor.SHAPE_LINE_COLORS;
	}

	@Override
	protected void onBottomListViewItemSelected( View comp, int index )
	{
		// Only index 0 is handled in this method; any other index falls through without doing
		// anything here.
		switch( index )
		{
			case 0:
				// 선 없음
				mCoreInterface.setShapeLineColor( 42, 0x000000, true );
				// Refreshes the ribbon state after the line is removed, before the popup is
				// closed.
				updateRibbonUnitState();
				
				UiNavigationController.getInstance().dismiss();
				break;
		}
	}

	@Override
	protected int getColorFromEngine()
	{
		// Returns 0 when the engine's line color selector is 0, which is the same value
		// getTransparentColorValue reports; otherwise it returns the stored solid color, so
		// selector 0 yields 0 whatever color is stored.
		final int NOT_SELECT_SOLID_LINE = 0;
		int lineColorSelector = mCoreInterface.getShapeLineColor().nLineColorSelector;
		
		if( lineColorSelector == NOT_SELECT_SOLID_LINE )
			return NOT_SELECT_SOLID_LINE;
		else
			return (int)mCoreInterface.getShapeLineColor().nSolidColor.nColor;
	}

	@Override
	protected int getOpacityFromEngine()
	{
		return mCoreInterface.getShapeLineOpacity();
	}

	@Override
	protected int getTransparentColorValue()
	{
		return 0;
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString( Activity activity )
	{
		String title;
		// The title follows the ribbon command that opened the palette; any other command falls
		// back to the generic border title.
		switch( mRibbonCommandEvent )
		{
			case PICTURE_BORDER:
				title = activity.getString( R.string.string_ribbon_unit_name_picture_outline );
				break;

			case VIDEO_BORDER:
				title = activity.getString( R.string.string_ribbon_unit_name_video_outline );
				break;
		
			default:
				title = activity.getString( R.string.string_common_toolbar_border );
				break;
		}
		
		return title;
	}
}
