/*
 * Shows a popup list of five legend positions for the current chart, with the current one checked,
 * and applies the chosen position through the core engine. onCreateView builds one item per menu
 * table row, wraps them in a UiUnit_ListControl that reports selections to onCommand, and calls
 * updateUI, which asks the engine for the current legend and checks the matching item. A selection
 * maps the row's action code to a ChartLegend value, sends its ordinal to setChartLegend and
 * dismisses the popup. Items are never disabled here, and the selected item's checked state is not
 * consulted.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiChartElementLegendFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{
	private View mRootView = null;
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	// 본문서 (우측 - 범례)
	private final int[][] mChartLEGENDContentsMenu = {
			{ R.string.common_none, 	R.drawable.p7_rb_ico_ctlegendnone, 		-1,		UiChartElementLegendMenuItem.CHART_LEGEND_NONE },
			{ R.string.string_word_subtoolbar_border_right, 			R.drawable.p7_rb_ico_ctlegendright, 		-1,		UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT },
			{ R.string.string_word_subtoolbar_border_top, 			R.drawable.p7_rb_ico_ctlegendup, 					-1,		UiChartElementLegendMenuItem.CHART_LEGEND_TOP },
			{ R.string.string_word_subtoolbar_border_left, 		R.drawable.p7_rb_ico_ctlegendleft, 			-1, 	UiChartElementLegendMenuItem.CHART_LEGEND_LEFT },
			{ R.string.string_word_subtoolbar_border_bottom, 			R.drawable.p7_rb_ico_ctlegenddown, 		-1,		UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM },
	};	

	
	/**
	 * Rows are not in code order: the second row carries CHART_LEGEND_RIGHT (2), so tapping
	 * position 1 sets Right, not Left; column 3 is what counts.
	 */
	private int[][] mMenuArray = mChartLEGENDContentsMenu;
	
	private CoCoreChartProperty.ChartTypeList eChartType;
	
	public static UiChartElementLegendFragment newInstance() {
		return new UiChartElementLegendFragment();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {	
		
		// Built in table order so list positions line up with rows of mMenuArray.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		int length = mMenuArray.length;
		for (int index = 0; index < length; index++) {
			UiChartElementLegendMenuItem menuItem = new UiChartElementLegendMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// A transparent divider of height 1 spaces the rows without drawing a line.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0x00000000));
		m_oListControl.setDividerHeight(1);
		
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
	
		// Runs after the items exist, since it sets their checked state by index.
		updateUI();
		return mRootView;
	}


	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}


	@Override
	public String getTitleString(final Activity activity) {		
		return activity.getResources().getString(R.string.string_sheet_chartinsert_legend); 
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	

	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
	
		switch (a_eCommand) {
		case eUC_ItemSelect:
			// The list control supplies the selected position as the first argument.
			int index = (Integer)a_aoArgs[0];		
			int what = ((UiChartElementLegendMenuItem)mMenuItems.get(index)).getWhatToDo();
			onRunSelectedItemFuction(what);
			break;
		
		default:			
			break;
		}	
		
	}
	
	
	public void onRunSelectedItemFuction(int what)
	{
		// Right is the fallback, so a code outside the five cases still sets the legend to Right.
		CoCoreChartProperty.ChartLegend eSet = CoCoreChartProperty.ChartLegend.Right;
		
		switch (what) {
		case UiChartElementLegendMenuItem.CHART_LEGEND_NONE :
			eSet = CoCoreChartProperty.ChartLegend.None;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_LEFT :
			eSet = CoCoreChartProperty.ChartLegend.Left;
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT:
			eSet = CoCoreChartProperty.ChartLegend.Right;					
			break;				
		case UiChartElementLegendMenuItem.CHART_LEGEND_TOP:				 		
			eSet = CoCoreChartProperty.ChartLegend.Top;					
			break;
		case UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM:				 		
			eSet = CoCoreChartProperty.ChartLegend.Bottom;					
			break;		
		default:				
			break;
		}
		
		// The engine gets the enum's ordinal, so the order of ChartLegend constants decides the
		// integer sent.
		CoCoreFunctionInterface.getInstance().setChartLegend(eSet.ordinal());
		// Closes the popup after every selection, whatever the code.
		UiNavigationController.getInstance().dismiss();
	}
	
	

	
	
	private void updateUI()
	{
		// Document type 2 is passed as false
		CoCoreChartProperty.ChartLegend eLegend = CoCoreFunctionInterface.getInstance().getChartLegend( CoCoreFunctionInterface.getInstance().getCurrentDocType() != 2 );
		
		// Codes in the table are distinct and each case compares against a different ChartLegend
		// value, so at most one item is checked; if eLegend matches none of the five, all stay
		// unchecked.
		for( int index=0; index<mMenuItems.size(); ++index )
		{
			boolean isChecked = false;
			
			switch(mMenuArray[index][3])
			{
				case UiChartElementLegendMenuItem.CHART_LEGEND_NONE:
					if( eLegend == CoCoreChartProperty.ChartLegend.None )
						isChecked = true;
					break;				
				case UiChartElementLegendMenuItem.CHART_LEGEND_LEFT:
					if( eLegend  == CoCoreChartProperty.ChartLegend.Left )
						isChecked = true;
					
					break;				
				case UiChartElementLegendMenuItem.CHART_LEGEND_RIGHT:
					if( eLegend  == CoCoreChartProperty.ChartLegend.Right )
						isChecked = true;
					
					break;
				
				case UiChartElementLegendMenuItem.CHART_LEGEND_TOP:
					if( eLegend  == CoCoreChartProperty.ChartLegend.Top )
						isChecked = true;
					
					break;
				
				case UiChartElementLegendMenuItem.CHART_LEGEND_BOTTOM:
					if( eLegend  == CoCoreChartProperty.ChartLegend.Bottom )
						isChecked = true;
					
					break;
				
			}
			
			// Every item is written each pass, so any earlier check mark is cleared.
			mMenuItems.get(index).setChecked(isChecked);
		}
	

	}
	
	
		
	
	
		/**
		 * A list item that keeps the row's action code and uses the colour-check icon for its
		 * checked state.
		 */
		public static class UiChartElementLegendMenuItem extends UiUnit_ListControl.Item {
			/**
			 * Values are only compared in switches, so they need only stay distinct; they need not
			 * match row order or ChartLegend order.
			 */
			public static final int CHART_LEGEND_NONE = 0;
			public static final int CHART_LEGEND_LEFT = 1;
			public static final int CHART_LEGEND_RIGHT = 2;
			public static final int CHART_LEGEND_TOP = 3;
			public static final int CHART_LEGEND_BOTTOM = 4;

			
		protected int mWhatToDo;
		public UiChartElementLegendMenuItem(String a_strName, int resIconId, int a_prevIconResourceID, int menuIndex) {

			super(a_strName, resIconId, a_prevIconResourceID);
			mWhatToDo = menuIndex;
			
			setCheckedResource( R.drawable.p7_pop_ico_colorcheck );
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
	
}
