/*
 * Shows a popup list of data-label choices for the current chart and writes the picked choice back
 * to the core engine. onCreateView first calls typeListMenuArray, which reads the chart type,
 * picks rows for it and chooses radio mode (rows are placements) or check mode (rows only turn
 * labels off or on), then wraps the rows in a list control. onStart calls updateUI to tick the row
 * matching the current setting. A tap goes through onCommand to onRunSelectedItemFuction, which
 * sends the choice and closes the popup. typeListMenuArray must run first, since the later steps
 * read the fields it sets.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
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

/**
 * Registers itself on its own list control, so taps on rows arrive in onCommand.
 */
public class UiChartElementDataLabelFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	
	private UiUnit_ListControl m_oListControl;
	/**
	 * True when rows are placements sent by position; false when row 0 means off and any other row
	 * means on. Every branch of typeListMenuArray sets it.
	 */
	private boolean bDataLabelRadioShow = false;
	/**
	 * Chart type read in typeListMenuArray; passed to the engine both when reading and when
	 * writing the data-label setting.
	 */
	private CoCoreChartProperty.ChartTypeList eChartType;
	
	private View mRootView = null;
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	/**
	 * Each row holds a string resource, an icon resource, an option icon (-1 for none) and an item
	 * code, in that order; onCreateView reads the columns by these positions.
	 */
	private final int[][] mChartDataLabelContentsMenu =
	{
			{ R.string.common_none	, R.drawable.p7_rb_ico_ctdlvertnone		, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
			{ R.string.common_chart_element_data_label_center	, R.drawable.p7_rb_ico_ctdlvertcenter	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
			{ R.string.common_chart_element_data_label_inside	, R.drawable.p7_rb_ico_ctdlverttop		, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
			{ R.string.common_chart_element_data_label_closely	, R.drawable.p7_rb_ico_ctdlvertbottom	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
			{ R.string.common_chart_element_data_label_outboard	, R.drawable.p7_rb_ico_ctdlvertabove	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD}
	};
	
	/**
	 * Only a starting value: every branch of the switch in typeListMenuArray, default included,
	 * replaces it before the rows are built.
	 */
	private int[][] mMenuArray = mChartDataLabelContentsMenu;
	
	public static UiChartElementDataLabelFragment newInstance() 
	{
		return new UiChartElementDataLabelFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fresh list each time the view is created, so updateUI in onStart works on the rows of
		// the current view.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		// Must come before the loop because it chooses mMenuArray and sets eChartType and
		// bDataLabelRadioShow.
		typeListMenuArray();	// set mMenuArray by chart type
		
		int length = mMenuArray.length;
		for(int index = 0; index < length; index++)
		{
			// Builds one row from the four columns; a row's place in mMenuItems equals its place
			// in mMenuArray, and that place is the index later passed to the engine.
			UiChartElementLDataLabelMenuItem menuItem = new UiChartElementLDataLabelMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);			
		}
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Maps a row selection to eUC_ItemSelect, so onCommand receives it with the row position
		// as the first argument.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// A ColorDrawable of color 0 is fully transparent, so the 1-pixel divider keeps spacing
		// without a visible line.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
        m_oListControl.setDividerHeight(1);
		
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container); 
		oFragmentView.addView(m_oListControl.getNativeView());
		
		return mRootView;		
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// Lets the popup size itself to the width of its rows.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getResources().getString(R.string.string_panel_chart_axis_data_label);
	}
	
	//================================================================//
	// Fragment Action
	//================================================================//	

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		
		// Only item selection is handled; other commands fall through. The first argument is the
		// tapped row's position, passed on unchanged.
		switch(a_eCommand)
		{
			case eUC_ItemSelect:
				int index = (Integer)a_aoArgs[0];
				onRunSelectedItemFuction(index);
				break;
		}
		
	}
	
	/**
	 * In radio mode the row position goes straight to the engine as the placement; in check mode
	 * any position other than 0 means show. Example: with the default two-row list, tapping row 1
	 * calls setChartDataLabelCheck with true and row 0 with false. The popup closes after either
	 * call.
	 */
	public void onRunSelectedItemFuction(int what)
	{
		if(bDataLabelRadioShow)
			CoCoreFunctionInterface.getInstance().setChartDataLabelRadio(eChartType, what);
		else
			CoCoreFunctionInterface.getInstance().setChartDataLabelCheck(eChartType, (what == 0) ? false : true);
		
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Ticks the row matching the engine's current data-label setting; it runs from onStart, after
	 * onCreateView has built mMenuItems and set eChartType.
	 */
	public void updateUI()
	{
		CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		if(bDataLabelRadioShow)
		{
			// In radio mode only the row whose position equals the returned index is ticked and
			// all others are unticked; an index outside the list leaves every row unticked.
			// Example: a value of 2 on a vertical bar chart ticks the third row.
			int nDataLabel = CoCoreFunctionInterface.getInstance().getIndexChartDataLabelRadio(oProperty, eChartType);
			for(int index = 0; index < mMenuItems.size(); index++)
			{
				if(index == nDataLabel)
					mMenuItems.get(index).setChecked(true);
				else
					mMenuItems.get(index).setChecked(false);
			}
		}
		else
		{
			boolean isShow = CoCoreFunctionInterface.getInstance().getIndexChartDataLabelCheck(oProperty, eChartType);
			
			// Hidden labels tick row 0; shown labels tick row 1, but the size check skips this
			// when the list has only one row, as the doughnut list does.
			if(isShow == false)
				mMenuItems.get(0).setChecked(true);
			else
			{
				if (mMenuItems.size() > 1) {
					mMenuItems.get(1).setChecked(true);
				}
			}
		}
	}
	
	/**
	 * Reads the chart type from one of two property sources and replaces mMenuArray with rows
	 * suited to it, taking icons from a typed array resource for every type except vertical bar.
	 */
	private void typeListMenuArray() 
	{
		CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		// A document type of 2 reads the chart type from getChartProperty; any other type uses
		// getWordSlideChartProperty.
		if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2)
		{
			CoCoreChartProperty.ChartProperty oChartProperty = CoCoreFunctionInterface.getInstance().getChartProperty();
			eChartType = oChartProperty.getChartTypeList();
		}
		else
		{
			CoCoreChartProperty.WordSlideChartProperty oChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
			eChartType = oChartProperty.getChartTypeList();
		}
		
		switch (eChartType)
		{
			case Verticalbar:
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, R.drawable.p7_rb_ico_ctdlvertnone		, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_chart_element_data_label_center	, R.drawable.p7_rb_ico_ctdlvertcenter	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
						{ R.string.common_chart_element_data_label_inside	, R.drawable.p7_rb_ico_ctdlverttop		, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
						{ R.string.common_chart_element_data_label_closely	, R.drawable.p7_rb_ico_ctdlvertbottom	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_outboard	, R.drawable.p7_rb_ico_ctdlvertabove	, -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD}
				};
				bDataLabelRadioShow = true;
				break;
			case Horizontalbar:
				// The typed array must hold at least as many entries as the rows index, here five,
				// or the lookup throws an index out of bounds.
				int[] nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_horizontalbar);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
						{ R.string.common_chart_element_data_label_inside	, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
						{ R.string.common_chart_element_data_label_closely	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_outboard	, nDatalabelId[4], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_OUTBOARD}
				};
				bDataLabelRadioShow = true;
				break;
			// Stacked types offer four rows with no outboard row, so their typed arrays need four
			// entries.
			case Stacked_Verticalbar:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_stacked_verticalbar);
				mMenuArray = new int[][]
				{
					{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
					{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
					{ R.string.common_chart_element_data_label_inside	, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
					{ R.string.common_chart_element_data_label_closely	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY}
				};
				bDataLabelRadioShow = true;
				break;
			case Stacked_Horizontalbar:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_stacked_horizontalbar);
				mMenuArray = new int[][]
				{
					{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
					{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
					{ R.string.common_chart_element_data_label_inside	, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
					{ R.string.common_chart_element_data_label_closely	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
				};
				bDataLabelRadioShow = true;
				break;
			// Both pie types share one row set and icon array; the fourth row uses the outboard
			// text.
			case Pie:
			case Pie_3d:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_pie);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
						{ R.string.common_chart_element_data_label_inside	, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
						{ R.string.common_chart_element_data_label_outboard	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
				};
				bDataLabelRadioShow = true;
				break;
			// Line and scatter have six rows, so their typed arrays need six entries; rows three
			// to six show left, right, top and bottom text.
			case Line:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_line);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
						{ R.string.common_chart_element_data_label_left		, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
						{ R.string.common_chart_element_data_label_right	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_top		, nDatalabelId[4], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_bottom	, nDatalabelId[5], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
				};
				bDataLabelRadioShow = true;
				break;
			case Scatter:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_scatter);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_chart_element_data_label_center	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
						{ R.string.common_chart_element_data_label_left		, nDatalabelId[2], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_INSIDE},
						{ R.string.common_chart_element_data_label_right	, nDatalabelId[3], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_top		, nDatalabelId[4], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
						{ R.string.common_chart_element_data_label_bottom	, nDatalabelId[5], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CLOSELY},
				};
				bDataLabelRadioShow = true;
				break;
			// Doughnut gets only the none row and check mode, so a tap always sends false.
			case Doughnut:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_default);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
				};
				bDataLabelRadioShow = false;
				break;
			// Every other type gets none and display rows in check mode, turning labels off or on.
			default:
				nDatalabelId = makeDataLabelResouce(R.array.chart_datalabel_default);
				mMenuArray = new int[][]
				{
						{ R.string.common_none	, nDatalabelId[0], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_NONE},
						{ R.string.common_display	, nDatalabelId[1], -1, UiChartElementLDataLabelMenuItem.CHART_DATALABEL_CENTER},
				};
				bDataLabelRadioShow = false;
				break;
		}
	}
	
	/**
	 * Turns a typed array resource into an array of drawable ids, one per entry; an entry without
	 * a resource id becomes android.R.color.transparent. An empty array resource yields an empty
	 * result, so callers need arrays with at least as many entries as their rows.
	 */
	private int[] makeDataLabelResouce(int array)
	{
		TypedArray typedArray = getActivity().getResources().obtainTypedArray(array);
		
		int[] nResourceIds = new int[typedArray.length()];
		for(int index = 0; index < typedArray.length(); index++)
			nResourceIds[index] = typedArray.getResourceId(index, android.R.color.transparent);
		
		return nResourceIds;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the ticks each time the fragment starts, reading the latest setting from the
		// engine.
		updateUI();
	}

	/**
	 * A list row that carries an item code and shows a check icon when ticked.
	 */
	public static class UiChartElementLDataLabelMenuItem extends UiUnit_ListControl.Item 
	{
		/**
		 * Codes stored in the fourth column of the row tables; codes 1 to 4 name placements.
		 */
		public static final int CHART_DATALABEL_NONE = 0;
		public static final int CHART_DATALABEL_CENTER = 1;
		public static final int CHART_DATALABEL_INSIDE = 2;
		public static final int CHART_DATALABEL_CLOSELY = 3;
		public static final int CHART_DATALABEL_OUTBOARD = 4;
		
		/**
		 * Item code given at construction; stays 0 only if 0 is passed.
		 */
		protected int	mWhatToDo = 0;
		
		public UiChartElementLDataLabelMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
			// Sets the icon shown on a ticked row.
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}
	}
}
