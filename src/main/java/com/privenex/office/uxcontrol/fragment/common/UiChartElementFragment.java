/*
 * Shows the top-level chart element menu and opens a separate screen for whichever element is
 * tapped. onCreateView builds one row per entry of a fixed table, then calls updateUI, which
 * disables rows according to the nChart value of the common chart property. A tap reaches
 * onCommand, which turns the row position into the row's item code and hands it to
 * onRunSelectedItemFuction. That method either pushes a nested list onto the navigation controller
 * or has a title fragment show itself.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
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

/**
 * 	Chart element menu fragment
 */
public class UiChartElementFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	
	private UiUnit_ListControl m_oListControl;	
	
	private View mRootView = null;
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	/**
	 * Columns are string resource, icon, option icon and item code; an arrow option icon marks
	 * rows that open a nested list, while -1 leaves the two title rows without one.
	 */
	private final int[][] mChartElementMenu =
	{
			{ R.string.string_panel_chart_axis	 	  , R.drawable.p7_rb_ico_ctelementaxis	    , R.drawable.p7_pop_ico_listarrow, ChartElementMenuItem.CHART_AXIS},
			{ R.string.string_panel_chart_axis_title	  , R.drawable.p7_rb_ico_ctelementaxisname	, -1		, ChartElementMenuItem.CHART_AXIS_TITLE},
			{ R.string.string_chart_element_chart_title	  , R.drawable.p7_rb_ico_ctelementname		, -1		, ChartElementMenuItem.CHART_TITLE},
			{ R.string.string_panel_chart_axis_data_label , R.drawable.p7_rb_ico_ctelementdatalabel, R.drawable.p7_pop_ico_listarrow, ChartElementMenuItem.CHART_DATA_LABLE},
			{ R.string.string_panel_chart_gridlines		  , R.drawable.p7_rb_ico_ctelementscalemark	, R.drawable.p7_pop_ico_listarrow, ChartElementMenuItem.CHART_GRIDLINE},
			{ R.string.string_sheet_chartinsert_legend	  , R.drawable.p7_rb_ico_ctelementremark	, R.drawable.p7_pop_ico_listarrow, ChartElementMenuItem.CHART_LEGEND}
	};
	
	/**
	 * Never replaced here, so the menu always has these six rows.
	 */
	private int[][] mMenuArray = mChartElementMenu;
	
	public static UiChartElementFragment newInstance() 
	{
		return new UiChartElementFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// Rows are rebuilt with each new view, so the enable states set by updateUI start from the
		// list's default each time.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		int length = mMenuArray.length;
		for(int index = 0; index < length; index++)
		{
			ChartElementMenuItem menuItem = new ChartElementMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container); 
		oFragmentView.addView(m_oListControl.getNativeView());
		
		// Runs before the view is returned so disabled rows appear disabled from the start.
		updateUI();
		return mRootView;
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	//================================================================//
	// Fragment Action
	//================================================================//	

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		
		switch(a_eCommand)
		{
			case eUC_ItemSelect:
				int index = (Integer)a_aoArgs[0];
				// Dispatch uses the row's stored code rather than its position, so reordering the
				// table keeps each row's action; today each code equals its position.
				int what = ((ChartElementMenuItem)mMenuItems.get(index)).getWhatToDo();
				
				onRunSelectedItemFuction(what);
				break;
		}
		
	}
	
	public void onRunSelectedItemFuction(int what)
	{
		// Axis, data label, gridline and legend are pushed onto the navigation stack; the axis
		// title and chart title fragments are shown by calling show on the new instance. A code
		// outside 0 to 5 does nothing.
		switch(what)
		{
			case ChartElementMenuItem.CHART_AXIS:				
				UiNavigationController.getInstance().show(UiChartElementAxisFragment.newInstance());
				break;
			case ChartElementMenuItem.CHART_AXIS_TITLE:	
				
				UiChartElementAxisTitleFragment chartAxisTitle = UiChartElementAxisTitleFragment.newInstance();
				chartAxisTitle.show();
				break;
			case ChartElementMenuItem.CHART_TITLE:
				UiChartElementChartTitleFragment chartTitle = UiChartElementChartTitleFragment.newInstance();
				chartTitle.show();
				break;
			case ChartElementMenuItem.CHART_DATA_LABLE:
				UiNavigationController.getInstance().show(UiChartElementDataLabelFragment.newInstance());
				break;
			case ChartElementMenuItem.CHART_GRIDLINE:
				UiNavigationController.getInstance().show(UiChartElementGridLineFragment.newInstance());
				break;
			case ChartElementMenuItem.CHART_LEGEND:
				UiNavigationController.getInstance().show(UiChartElementLegendFragment.newInstance());
				break;
		}
		
	}
	
	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getString(R.string.string_ribbon_unit_name_chart_element);
	}

	/**
	 * Only disables rows, never enables them, and relies on mMenuItems being in the same order as
	 * mMenuArray. The title and legend rows are never disabled.
	 */
	private void updateUI()
	{
		CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		
		for (int index = 0; index < mMenuArray.length; index++)
		{
			// Example: an nChart of 2 or 6 disables axis, axis title and gridline; 7 disables axis
			// title and gridline but keeps axis; 8 disables only the data label row.
			switch(mMenuArray[index][3])
			{
				case ChartElementMenuItem.CHART_AXIS:
					if (oProperty.nChart == 2 || oProperty.nChart == 6)
						mMenuItems.get(index).setEnable(false);
					break;
				case ChartElementMenuItem.CHART_AXIS_TITLE:
					if (oProperty.nChart == 2 || oProperty.nChart == 6 || oProperty.nChart == 7)
						mMenuItems.get(index).setEnable(false);
					break;
				case ChartElementMenuItem.CHART_DATA_LABLE:
					if (oProperty.nChart == 8)
					{
						mMenuItems.get(index).setEnable(false);
					}
					break;
				case ChartElementMenuItem.CHART_GRIDLINE:
					if (oProperty.nChart == 2 || oProperty.nChart == 6 || oProperty.nChart == 7)
						mMenuItems.get(index).setEnable(false);
					break;
				default:
					break;
			}
		}
	}
	
	
	/**
	 * A list row that carries the item code onCommand uses to choose the action.
	 */
	public static class ChartElementMenuItem extends UiUnit_ListControl.Item 
	{
		public static final int CHART_AXIS  	 	 	  = 0;
		public static final int CHART_AXIS_TITLE 	  	  = 1;
		public static final int CHART_TITLE	 	 	  	  = 2;
		public static final int CHART_DATA_LABLE 	  	  = 3;
		public static final int CHART_GRIDLINE	 	 	  = 4;
		public static final int CHART_LEGEND	  		  = 5;
		
		protected int	mWhatToDo = 0;
		
		public ChartElementMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}
	}
}
