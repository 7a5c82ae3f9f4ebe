/*
 * Presents chart types as an expandable grid of eight titled groups, four columns wide, and
 * inserts or retypes a chart when a cell is tapped. For each group index, the base class gets a
 * title and an item list that pairs a drawable array with an engine chart-type array. A click
 * branches first on the document extension type and then on mRibbonCommandEvent. Word-style
 * documents build a WordSlideChartProperty filled with sample data, while the others build a
 * ChartProperty. Depending on the event, the call either inserts a new chart or changes the type
 * of the selected one.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;

public class UiInsertChartFragment extends UiBaseExpandableGridViewFragment {
	
	public static final String TAG = "Insert chart";	
	/**
	 * Group titles, built on the first request and reused afterwards. Their order must line up
	 * with the case numbers in getItemArrayAtIndex.
	 */
	ArrayList<String> mGroupList;
	
	public UiInsertChartFragment() {
		super();
	}
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_common_context_object_chart);
	}
	
	@Override
	protected ArrayList<String> getGroupTitleStringList() {
		
		if(mGroupList == null) {
			mGroupList = new ArrayList<String>();
			mGroupList.add(selfView.getContext().getString(R.string.string_sheet_subtoolbar_insert_chart_column));
			mGroupList.add(selfView.getContext().getString(R.string.string_sheet_subtoolbar_insert_chart_bar));
			
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_surface));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_radar));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_line));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_area));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_pie));
			mGroupList.add(selfView.getContext().getString(R.string.string_chart_scatter));
		}
		return mGroupList;
	}

	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex(int groupIndex) {
		ArrayList<GridItem> itemArray = null;
		
		// Group 0 is the column group and group 1 the bar group, matching the title order. Any
		// index outside 0 to 7 leaves itemArray null.
		switch( groupIndex ) {
		case 0: /*Vertical Bar*/
			itemArray = makeChartItemArray(R.array.chart_vertical_drawable_ids,	R.array.chart_vertical_ids);		
			break;
		case 1: /*Horizontal Bar*/
			itemArray = makeChartItemArray(R.array.chart_horizontal_drawable_ids, R.array.chart_horizontal_ids);			
			break;
		case 2:
			itemArray = makeChartItemArray(R.array.chart_surface_drawable_ids, R.array.chart_surface_ids);			
			break;
		case 3:
			itemArray = makeChartItemArray(R.array.chart_emission_drawable_ids, R.array.chart_emission_ids);			
			break;
		case 4:
			itemArray = makeChartItemArray(R.array.chart_poligonal_drawable_ids, R.array.chart_poligonal_ids);			
			break;
		case 5:
			itemArray = makeChartItemArray(R.array.chart_area_drawable_ids, R.array.chart_area_ids);			
			break;
		case 6:
			itemArray = makeChartItemArray(R.array.chart_circle_drawable_ids, R.array.chart_circle_ids);			
			break;
		case 7:
			itemArray = makeChartItemArray(R.array.chart_dispersal_drawable_ids, R.array.chart_dispersal_ids);			
			break;
		}
		
		return itemArray;
	}
		
	@Override
	protected int getColumnCount() {
		// 하드코딩
		return 4;
	}


	@Override
	protected void onGridItemClick(int groupIndex, int childIndex, GridItem gridItem) {
		
		int nType = CoCoreFunctionInterface.getInstance().getDocumentExtType(); 
		boolean isWordExtension = false;

		// Extension types 1, 2, 18 and 19 take the Word-style path; every other type uses the
		// plain ChartProperty path.
		if( nType == 2 || nType == 18
				|| nType == 1 || nType == 19 )
		{
			isWordExtension = true;
		}		
		
		// Only ChartItem cells act, and only they dismiss the popup; any other GridItem leaves it
		// open.
		if(gridItem instanceof ChartItem) {
			ChartItem oChartItem = (ChartItem)gridItem;
			
			if( isWordExtension == true) {
				//WordSlideChartProperty
				CoCoreChartProperty.WordSlideChartProperty property = new CoCoreChartProperty.WordSlideChartProperty();
				
				property.setSlideChartTypePosition(oChartItem.chartIndexId);
				
				addChartData(property);
				
				// With no ribbon event, this is a fresh insert through the Ex variant. A
				// change-type event only swaps chartType and barType on the existing chart. Any
				// other event inserts through insertWordSlideChart.
				if( mRibbonCommandEvent == null) {
					CoCoreFunctionInterface.getInstance().insertWordSlideChartEx( property, -1, true, true);
				} else if( mRibbonCommandEvent == RibbonCommandEvent.CHART_CHANGE_TYPE) { // 변경 all
					CoCoreFunctionInterface.getInstance().setChartType(property.chartType, property.barType, true, false);
				} else {
					CoCoreFunctionInterface.getInstance().insertWordSlideChart( property, -1, true );
				}
			} else {
				// A non-null event other than CHART_CHANGE_TYPE inserts a new chart with fixed
				// defaults. Both a null event and CHART_CHANGE_TYPE fall to the else branch, which
				// retypes the current chart using the engine's own property.
				if( mRibbonCommandEvent != RibbonCommandEvent.CHART_CHANGE_TYPE &&
						mRibbonCommandEvent != null ) {
					CoCoreChartProperty.ChartProperty property = new CoCoreChartProperty.ChartProperty();
					// 차트 동일하게 적용
					property.setChartTypePosition(oChartItem.chartIndexId);
					property.nChartStyle = 2;
					property.eLegend = CoCoreChartProperty.ChartLegend.Right;	
					property.nSeriesIn = 0;
					
					CoCoreFunctionInterface.getInstance().insertChart(property, true);
				} else {
					// 차트 팝업 진입시 사용할 Property 받아오기
					CoCoreChartProperty.ChartProperty curChartProperty = CoCoreFunctionInterface.getInstance().getChartProperty();
					// 선택한 차트 타입이 있으면 설정하고
					curChartProperty.setChartTypePosition(oChartItem.chartIndexId);
					// 차트 타입 변경
					CoCoreFunctionInterface.getInstance().setChartType(curChartProperty.nMainType, curChartProperty.nSubType, false, false);
				}
			}
			
			UiNavigationController.getInstance().dismiss();		
		}
	}
	
	private ArrayList<GridItem> makeChartItemArray(int drawableIdArray, int typeIndexArray) {

		ArrayList<GridItem> itemArray = new ArrayList<GridItem>();
		
		// Entry i of the drawable array and entry i of the type array form one ChartItem. The loop
		// runs over the drawable count, so the type array must be at least that long or
		// typeIndexXML[i] throws.
		TypedArray drawableIdsType = selfView.getContext().getResources().obtainTypedArray(drawableIdArray);		// idx to resource id 
		int [] typeIndexXML = selfView.getContext().getResources().getIntArray(typeIndexArray);					// idx to Chart index id
		
		for(int i = 0; i < drawableIdsType.length(); i++) {		
			// An entry that is not a resource falls back to the transparent color id.
			int drawableId = drawableIdsType.getResourceId(i, android.R.color.transparent);
			int typeIndex = typeIndexXML[i];
			itemArray.add(new ChartItem(drawableId, typeIndex));
		}
		
		return itemArray;
	}

	// Fills the chart with sample data: 12 values, 3 series names, 4 item names
	private void addChartData(CoCoreChartProperty.WordSlideChartProperty property) {
		// Worked result: strArrData holds "1" to "12", strArrName holds Col1, Col2 and Col3, and
		// strArrItemName holds Item1 to Item4. Three names times four items gives the 12 data
		// values.
		String[] strArrData = new String[12];
		String[] strArrName = new String[3];
		String[] strArrItemName = new String[4];
		for(int i = 0 ; i < strArrData.length ; i++) {
			strArrData[i] = Integer.toString(i + 1);
		}
		for(int i = 0 ; i < strArrName.length ; i++) {
			strArrName[i] = "Col" + (i+1);
		}
		for(int i = 0 ; i < strArrItemName.length ; i++) {
			strArrItemName[i] = "Item" + (i+1);
		}
		property.strArrData = strArrData;
		property.strArrName = strArrName;
		property.strArrItemName = strArrItemName;
	}
	
	/**
	 * Grid cell that carries the engine chart-type index read from the type array. A click passes
	 * it to setChartTypePosition on the property being built.
	 */
	private class ChartItem extends GridItem {
		
		private int chartIndexId;
		
		public ChartItem(int drawableId, int typeIndex) {
			super(drawableId, false);
			chartIndexId = typeIndex;
		}
	}
	
	// 시트 전체 선택시에 disable
	@Override
	public boolean isEnable(RibbonCommandEvent evt) {
		// Both a whole-column and a whole-row selection are needed to disable the entry; either
		// one alone defers to the base class.
		if( CoCoreFunctionInterface.getInstance().isWholeCols() && CoCoreFunctionInterface.getInstance().isWholeRows() )
			return false;
		else
			return super.isEnable(evt);
	}
}
