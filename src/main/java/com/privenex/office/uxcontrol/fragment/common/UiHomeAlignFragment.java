/*
 * Builds a popup with two image grids, one for horizontal and one for vertical alignment, and
 * applies the tapped cell to the current document through CoCoreFunctionInterface. onCreateView
 * fills each grid from a resource array chosen by the core's current doc type, onStart calls
 * updateUI to check the cells that match the current alignment, and onItemClick turns the tapped
 * position into an engine value, sends it, refreshes the ribbon state and dismisses the popup. The
 * doc type is read again on every call, so doc type 2 uses the two-axis setSheetParagraphAlign
 * path and every other type uses the single-value setParagraphAlign path.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiHomeAlignFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Horizontal codes for the non-sheet path; they are sent unchanged to setParagraphAlign and
	 * matched against a_HAlign.
	 */
	public static final int ALIGN_LEFT		= 0;
	public static final int ALIGN_CENTER	= 1;
	public static final int ALIGN_RIGHT		= 2;
	public static final int ALIGN_JUSTIFY	= 3;
	
	/**
	 * Vertical codes for the non-sheet path share the 0-2 range with the horizontal ones, so the
	 * code adds 5 before sending or matching them: top becomes 5, bottom becomes 7.
	 */
	public static final int ALIGN_TOP		= 0;
	public static final int ALIGN_MIDDLE	= 1;
	public static final int ALIGN_BOTTOM	= 2;
	
	/**
	 * Both grids use this fragment as their click listener, and onItemClick tells them apart by
	 * comparing the AdapterView reference with these fields.
	 */
	private GridView m_oHorizontalGridview;
	private GridView m_oVerticalGridview;
	private View view;
	
	public static UiHomeAlignFragment newInstance() {
        return new UiHomeAlignFragment();
    }
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState ) {
   		
   		view = a_inflater.inflate( R.layout.p7_frame_page_word_property_paragraph_alignment, container, false );
   		AlignGridAdapter oAlignHorizontalAdapter = null;
   		//*************************************************************//
   		// for horizontal
   		//*************************************************************//
   		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
			oAlignHorizontalAdapter = new AlignGridAdapter(getActivity(), R.array.word_align_list );
   		else
   			oAlignHorizontalAdapter = new AlignGridAdapter(getActivity(), R.array.sheet_align_list );
		
		// The vertical grid uses the same shape_align icon array for every doc type.
		AlignGridAdapter oAlignVerticalAdapter = new AlignGridAdapter( getActivity(), R.array.shape_align );
		
		m_oHorizontalGridview = (GridView)view.findViewById( R.id.sheet_horizontal_align_gridview );
		m_oHorizontalGridview.setAdapter( oAlignHorizontalAdapter );
		m_oHorizontalGridview.setOnItemClickListener( this );
		
		m_oVerticalGridview = (GridView)view.findViewById( R.id.sheet_vertical_align_gridview );
		m_oVerticalGridview.setAdapter(oAlignVerticalAdapter);
		m_oVerticalGridview.setOnItemClickListener( this );
		
		// Only doc type 3 sets the column count here; other types keep the count the layout
		// defines.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			m_oHorizontalGridview.setNumColumns(4);
			m_oVerticalGridview.setNumColumns(4);
		}
		return view;
   	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString( R.string.string_panel_paragraph_alignment );
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Doc type 3, which shows four columns per grid, returns 248; every other type returns
		// 192.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			return 248;
		}
		else
		{
			return 192;
		}
	}
	
	/**
	 * Engine horizontal codes for doc type 2. Grid positions 0-2 send codes 1-3 and position 3
	 * sends 5, so GENERAL, FILL and the higher codes cannot be chosen from the grid.
	 */
	public interface SHEET_HALIGN_TYPE
	{
		int	HALIGN_GENERAL	=	0;
		int	HALIGN_LEFT		=	1;
		int	HALIGN_CENTER	=	2;
		int	HALIGN_RIGHT	=	3;
		int	HALIGN_FILL		=	4;
		int	HALIGN_JUSTIFY	=	5;
		int HALIGN_CENTER_CONTINUOUS = 6;
		int HALIGN_DISTRIBUTE = 7;
	}
	
	/**
	 * Engine vertical codes for doc type 2; the grid can reach only TOP, MIDDLE and BOTTOM
	 * (positions 0-2 send 0-2).
	 */
	public interface SHEET_VALIGN_TYPE
	{
		int VALIGN_TOP			=	0;
		int VALIGN_MIDDLE		=	1;
		int VALIGN_BOTTOM		=	2;
		int VALIGN_JUSTIFY		=	3;
		int VALIGN_DISTRIBUTE	=	4;
	}
	
	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 ) {
		
		GridView alignGridveiw = (GridView)arg0;
		// Starts at -1, and a position with no matching case leaves that value in place when it is
		// sent.
		int nAlignValue = -1;
		
		// A sheet call carries both axes, so each branch reads the other axis back from
		// getSheetFormatInfo and passes it through unchanged.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2)
		{
			if( alignGridveiw == m_oHorizontalGridview)
			{
				switch(arg2)
				{
					case 0:	nAlignValue = SHEET_HALIGN_TYPE.HALIGN_LEFT; break;
					case 1:	nAlignValue = SHEET_HALIGN_TYPE.HALIGN_CENTER; break;
					case 2:	nAlignValue = SHEET_HALIGN_TYPE.HALIGN_RIGHT; break;
					case 3:	nAlignValue = SHEET_HALIGN_TYPE.HALIGN_JUSTIFY; break; 
				}
				
				// Example: tapping position 1 in the horizontal grid sends (2, current
				// wVerticalAlignment, true).
				CoCoreFunctionInterface.getInstance().setSheetParagraphAlign(nAlignValue, CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wVerticalAlignment, true);
				
				((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
				
				UiNavigationController.getInstance().dismiss();
			}
			else if( alignGridveiw == m_oVerticalGridview )
			{
				switch(arg2)
				{
					case 0:	nAlignValue = SHEET_VALIGN_TYPE.VALIGN_TOP; break;
					case 1:	nAlignValue = SHEET_VALIGN_TYPE.VALIGN_MIDDLE; break;
					case 2:	nAlignValue = SHEET_VALIGN_TYPE.VALIGN_BOTTOM; break;
				}

				CoCoreFunctionInterface.getInstance().setSheetParagraphAlign(CoCoreFunctionInterface.getInstance().getSheetFormatInfo().wHorizontalAlignment, nAlignValue, true);
				
				((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
				UiNavigationController.getInstance().dismiss();
			}
		}
		else
		{
			if( alignGridveiw == m_oHorizontalGridview)
			{
				switch(arg2)
				{
					case 0:	nAlignValue = ALIGN_LEFT; break;
					case 1:	nAlignValue = ALIGN_CENTER; break;
					case 2:	nAlignValue = ALIGN_RIGHT; break;
					case 3:	nAlignValue = ALIGN_JUSTIFY; break; 
				}
			}
			else if( alignGridveiw == m_oVerticalGridview )
			{
				switch(arg2)
				{
					// Example: tapping position 2 (bottom) sends 7.
					case 0:	nAlignValue = ALIGN_TOP+5; break;
					case 1:	nAlignValue = ALIGN_MIDDLE+5; break;
					case 2:	nAlignValue = ALIGN_BOTTOM+5; break;
				}
			}
			// Both grids end in this one call, so on this path the value range alone separates
			// horizontal (0-3) from vertical (5-7).
			CoCoreFunctionInterface.getInstance().setParagraphAlign( nAlignValue );
			
			((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
			UiNavigationController.getInstance().dismiss();
		}
	}

	/**
	 * Reverses the click mapping to check the cells for the engine's current alignment. Values
	 * that match no case leave the grid's check state as it was.
	 */
	private void updateUI() {
		
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2)
		{
			EV.SHEET_FORMAT_INFO info = CoCoreFunctionInterface.getInstance().getSheetFormatInfo();
			
			// For doc type 2, codes 1-3 map to positions 0-2, which is code minus one.
			switch (info.wHorizontalAlignment)
			{
				case SHEET_HALIGN_TYPE.HALIGN_LEFT:
					m_oHorizontalGridview.setItemChecked(0, true);
					break;
				case SHEET_HALIGN_TYPE.HALIGN_CENTER:
					m_oHorizontalGridview.setItemChecked(1, true);
					break;
				case SHEET_HALIGN_TYPE.HALIGN_RIGHT:
					m_oHorizontalGridview.setItemChecked(2, true);
					break;
				case SHEET_HALIGN_TYPE.HALIGN_JUSTIFY:
					m_oVerticalGridview.setItemChecked(3, true);
					break;
			}
			
			switch (info.wVerticalAlignment)
			{
				case SHEET_VALIGN_TYPE.VALIGN_TOP: 
					m_oVerticalGridview.setItemChecked(0, true);
					break;
				case SHEET_VALIGN_TYPE.VALIGN_MIDDLE:
					m_oVerticalGridview.setItemChecked(1, true);
					break;
				case SHEET_VALIGN_TYPE.VALIGN_BOTTOM:
					m_oVerticalGridview.setItemChecked(2, true);
					break;
			}
		}
		else
		{
			EV.PARAATT_INFO info = CoCoreFunctionInterface.getInstance().getParagraphInfo();
			// Vertical values are matched with the same +5 offset used when sending; value 3
			// checks vertical position 3.
			switch (info.a_VAlign) {
				case ALIGN_JUSTIFY:
					m_oVerticalGridview.setItemChecked(3, true);
					break;
				case ALIGN_TOP+5:
					m_oVerticalGridview.setItemChecked(0, true);
					break;
				case ALIGN_MIDDLE+5:
					m_oVerticalGridview.setItemChecked(1, true);
					break;
				case ALIGN_BOTTOM+5:
					m_oVerticalGridview.setItemChecked(2, true);
					break;
	
				default:
					break;
			}
			
			switch (info.a_HAlign) {
				case ALIGN_LEFT:
					m_oHorizontalGridview.setItemChecked(0, true);
					break;
				case ALIGN_CENTER:
					m_oHorizontalGridview.setItemChecked(1, true);
					break;
				case ALIGN_RIGHT:
					m_oHorizontalGridview.setItemChecked(2, true);
					break;
			}
		}
	}
	
	/**
	 * Each cell is a CheckableLinearLayout, which lets setItemChecked on the GridView show the
	 * selected cell; its image comes from the adapter's item drawable.
	 */
	private class AlignGridAdapter extends RadioGridImageArrayAdaptor {
		
		public AlignGridAdapter( Activity a_oActivity, int a_nArrayId ) {
			super( a_oActivity, a_nArrayId, 3 );            
		}
		
		@Override    
		public View getView( int position, View convertView, ViewGroup parent ) {
			// Recycled cells are reused and only rebound to the drawable for the new position and
			// the shared check background.
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			
			if(view == null) {
				view = (CheckableLinearLayout)LayoutInflater.from( UiHomeAlignFragment.this.getActivity() ).inflate( R.layout.common_gridview_item, parent, false );
			}
			
			ImageView oView = (ImageView) view.findViewById( com.facebook.R.id.image );                
			
			oView.setImageDrawable((Drawable)getItem( position ));
			UiHomeAlignFragment.this.setViewBackground( view, CommonControl.getCommonCheckBackground() );
			
			return view;
		}
	}
	
	@Override
	public void onStart() {
		// updateUI runs here, after onCreateView has assigned both grids, so the check state is
		// rebuilt each time the fragment starts.
		super.onStart();
		updateUI();
	}
}
