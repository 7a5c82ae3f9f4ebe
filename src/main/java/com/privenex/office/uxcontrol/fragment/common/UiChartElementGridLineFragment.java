/*
 * Shows a popup list of four gridline toggles for the current chart and applies the chosen one
 * through the core engine singleton. onCreateView builds one item per row of the menu table, wraps
 * them in a UiUnit_ListControl that reports taps to this fragment, then calls updateUI, which
 * reads the chart's common properties and sets each item's enabled and checked state. A tap
 * reaches onCommand as eUC_ItemSelect with the row position, which becomes the row's action code
 * and goes to onRunSelectedItemFuction, where the matching gridline is flipped and the popup is
 * dismissed.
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

public class UiChartElementGridLineFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{
	private View mRootView = null;
	/**
	 * Filled in onCreateView in table order, one item per row, so a position in this list is also
	 * a row index into mMenuArray; onCommand and updateUI both depend on that.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	// 본문서 (우측 - 눈금선)
	private final int[][] mChartDataLabelContentsMenu = {
			{ R.string.common_chart_element_grid_line_major_length, 	R.drawable.p7_rb_ico_ctscmkmainhori, 		-1,		UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH },
			{ R.string.common_chart_element_grid_line_major_width, 	R.drawable.p7_rb_ico_ctscmkvert, 			-1,		UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH },
			{ R.string.common_chart_element_grid_line_assistant_length, 	R.drawable.p7_rb_ico_ctscmksubhori, 					-1,		UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH },
			{ R.string.common_chart_element_grid_line_assistant_width, 		R.drawable.p7_rb_ico_ctscmksubvert, 		-1, 	UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH }
	};	
	
	/**
	 * Column 0 is a string resource, 1 the icon, 2 the value passed as a_prevIconResourceID (-1 in
	 * every row), and 3 the action code the item keeps; codes are matched by value, not by row
	 * position.
	 */
	private int[][] mMenuArray = mChartDataLabelContentsMenu;
	
	public static UiChartElementGridLineFragment newInstance() {
		return new UiChartElementGridLineFragment();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int length = mMenuArray.length;
		for (int index = 0; index < length; index++) {
			UiChartElementGridLineMenuItem menuItem = new UiChartElementGridLineMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		
		// The list control shares mMenuItems, so state set on those items by updateUI is what the
		// list shows.
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// A fully transparent divider with a height of 1 keeps a small gap between rows without a
		// visible line.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0x00000000));
		m_oListControl.setDividerHeight(1);
		
		// Inflated without attaching, because onCreateView returns the view for the framework to
		// add.
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		
		// Must run after mMenuItems is built, since it indexes into that list.
		updateUI();
		return mRootView;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Lets the popup size itself to its content instead of a fixed width.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public String getTitleString(final Activity activity) {		
		return activity.getResources().getString(R.string.string_panel_chart_gridlines); 
	}

	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
	
		switch (a_eCommand) {
		case eUC_ItemSelect:
			// The list control passes the selected position as the first argument.
			int index = (Integer)a_aoArgs[0];		
			int what = ((UiChartElementGridLineMenuItem)mMenuItems.get(index)).getWhatToDo();
			// The item's checked state, set by updateUI to show whether that gridline is on,
			// decides which way the toggle goes.
			onRunSelectedItemFuction(what, mMenuItems.get(index).m_bIsChecked);
			break;
		
		default:			
			break;
		}	
		
	}
	
	
	public void onRunSelectedItemFuction(int what, boolean isChecked)
	{		
		// Each case sends the opposite of the checked state, so an unchecked item turns its
		// gridline on; for example, with Y_Gridline shown, isChecked is true and
		// setChartLayoutAxis(Y_Gridline, false) hides it. A code outside the four cases changes
		// nothing.
		switch (what) {
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH :		 				
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_Gridline, !isChecked);	
			break;
			
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH :		 				
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_Gridline, !isChecked);	
			break;
			
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH :		 				
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_MinorGridline, !isChecked);	
			break;
			
		case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH :		 				
			CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_MinorGridline, !isChecked);	
			break;
		default:				
			break;
		}
		// Reached for every code, so the popup closes after any selection.
		UiNavigationController.getInstance().dismiss();
	}
	
	
	
	
	
	private void updateUI()
	{
		// Read once and passed to each haveChartLayoutAxis call below.
		CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		
		for( int index=0; index<mMenuItems.size(); ++index )
		{
			boolean isEnable = true;
			boolean isChecked = false;
			
			// Switches on the table's column 3, which equals the item's getWhatToDo value because
			// each item was built from that column.
			switch(mMenuArray[index][3])
			{
				// Chart type 7 offers no X-axis gridlines
				case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_LENGTH:
				{
					// When nChart is 7 the item is disabled and stays unchecked.
					if( oProperty.nChart == 7 )
						isEnable = false;
					else
						isChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.X_Gridline);
					break;
				}
				
				case UiChartElementGridLineMenuItem.CHART_GRID_LINE_MAJOR_WIDTH:
				{
					isChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.Y_Gridline);
					break;
				}
				case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_LENGTH:
				{
					if( oProperty.nChart == 7 )
						isEnable = false;
					else
						isChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.X_MinorGridline);
					break;
				}

				case UiChartElementGridLineMenuItem.CHART_GRID_LINE_ASSISTANT_WIDTH:
				{
					isChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.Y_MinorGridline);
					break;
				}
			}
			
			// A code matching no case keeps the defaults: enabled and unchecked.
			mMenuItems.get(index).setEnable(isEnable);
			mMenuItems.get(index).setChecked(isChecked);
		}
	}
	

	
	
	
	/**
	 * A list item that also carries the action code from the menu table, and uses the colour-check
	 * icon to mark its checked state.
	 */
	public static class UiChartElementGridLineMenuItem extends UiUnit_ListControl.Item {
			/**
			 * Only compared in switch statements, so the four values just need to stay distinct.
			 */
			public static final int CHART_GRID_LINE_MAJOR_LENGTH= 0;
			public static final int CHART_GRID_LINE_MAJOR_WIDTH= 1;
			public static final int CHART_GRID_LINE_ASSISTANT_LENGTH= 2;
			public static final int CHART_GRID_LINE_ASSISTANT_WIDTH= 3;		
		
		protected int mWhatToDo;
		public UiChartElementGridLineMenuItem(String a_strName, int resIconId, int a_prevIconResourceID, int menuIndex) {

			super(a_strName, resIconId, a_prevIconResourceID);
			mWhatToDo = menuIndex;
			
			setCheckedResource( R.drawable.p7_pop_ico_colorcheck );
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
	
}
