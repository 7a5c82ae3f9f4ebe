/*
 * Panel fragment that shows the chart styles as a three-column grid of thumbnails and applies the
 * one the user taps. On each resume, init reads the current chart type and style number from the
 * core singleton and asks the core to render thumbnails, which the host activity then hands back.
 * It then rebuilds the adapter from ChartStyleListInfo and checks the cell whose index matches the
 * current style. onItemClick maps the tapped position back to a style id through the same
 * ChartStyleListInfo, sets that id and dismisses the navigation controller.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreChartProperty.ChartProperty;
import com.privenex.office.evengine.CoCoreChartProperty.ChartStyleListInfo;
import com.privenex.office.evengine.CoCoreChartProperty.ChartTypeList;
import com.privenex.office.evengine.CoCoreChartProperty.WordSlideChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.EditorUtil;

public class UiChartStyleFragment extends UiCommonBaseFragment implements View.OnKeyListener, AdapterView.OnItemClickListener
{
	/**
	 * Number of grid columns; onKey treats positions below this value as the top row.
	 */
	private final int STYLE_COLUMN_COUNT = 3;
	
	private GridView	m_oGridStyle;
	private StyleGridAdapter 	m_oStyleAdapter;
	private ChartStyleListInfo	m_ChartStyleListInfo;
	private int			        m_nStyleChart;
	private ChartTypeList       m_OldChartType;
	/**
	 * One bitmap per grid cell; getView reads this array at each position up to the style count.
	 */
	private Bitmap[]			m_oChartThumbnail;
	/**
	 * When true, onItemClick ignores taps.
	 */
	private boolean m_bUpdateUI = false;
	
	public static UiChartStyleFragment newInstance() {
		UiChartStyleFragment insertMenuFragment = new UiChartStyleFragment();
		
		return insertMenuFragment;
	}

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

		View view 	= a_inflater.inflate(R.layout.frame_page_sheet_property_style_chart, container, false);
		m_oGridStyle = (GridView)view.findViewById(R.id.style_grid);
		// Single choice lets setItemChecked in init mark exactly one cell, and getView reads that
		// mark back.
		m_oGridStyle.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
	
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Style data is read again on every resume, so the grid shows the style that is current at
		// that point.
		init();
	}

	public void init() {
		// When getCurrentDocType() returns 2, the type and style come from getChartProperty();
		// otherwise the word/slide property and getWordSlideChartStyle() supply them.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2) {
			ChartProperty oProperty = CoCoreFunctionInterface.getInstance().getChartProperty();
			m_OldChartType = oProperty.getChartTypeList();
			m_nStyleChart = oProperty.nChartStyle;
		 } else {
			 WordSlideChartProperty oWordSlideProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
			 m_OldChartType = oWordSlideProperty.getChartTypeList();
			 m_nStyleChart = CoCoreFunctionInterface.getInstance().getWordSlideChartStyle();
		 }
		// This must run before getIndexChartStyle because it loads m_ChartStyleListInfo.
		updateChartThumbnail();
		int index = m_ChartStyleListInfo.getIndexChartStyle(m_nStyleChart);
		m_oGridStyle.setItemChecked(index, true);
		
		m_oGridStyle.setOnItemClickListener(this);
		m_oGridStyle.setOnKeyListener(this);
	}
	
	@Override
	public String getTitleString(Activity activity) {	
		return activity.getString(R.string.string_word_style);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	private void updateChartThumbnail()
	{
		// Thumbnails are requested at 156 by 156. The core renders them first and the activity's
		// getChartThumbnail then returns them, so the two calls must stay in this order.
		int height = 156;
		int width = height;
		CoCoreFunctionInterface.getInstance().getChartThumbnail(0, width, height);
		m_oChartThumbnail = ((UxDocEditorBase)getActivity()).getChartThumbnail();
		m_ChartStyleListInfo = CoCoreFunctionInterface.getInstance().getChartStyleListInfo();

		int nChartStyleListCount = 0;
		
		nChartStyleListCount = m_ChartStyleListInfo.getChartStyleListCount();
		m_oStyleAdapter = new StyleGridAdapter(nChartStyleListCount);
		m_oGridStyle.setAdapter(m_oStyleAdapter);
		EditorUtil.setGridViewHeightWrapContent(m_oGridStyle, 4, STYLE_COLUMN_COUNT + 6);
	}

	/**
	 * The item count equals the style list count. The items are transparent color ids that getView
	 * never reads, because the cell images come from m_oChartThumbnail.
	 */
	private class StyleGridAdapter extends BaseAdapter {
		
		int[] m_nResourceIds;
		
		public StyleGridAdapter( int size ) {
			m_nResourceIds = new int[size];
			for( int i =0; i < size; i++) {
				m_nResourceIds[i] = android.R.color.transparent;
			}
		}		
		
		@Override
		public int getCount() {
			return m_nResourceIds.length;
		}

		@Override
		public Integer getItem(int position) {
			return m_nResourceIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			if( view == null ) {
				view = (CheckableLinearLayout) LayoutInflater.from( getActivity() ).inflate(R.layout.custom_widget_gridview_chart_style_item, parent, false );
			}
			
			ImageView oImageView = (ImageView)view.findViewById(R.id.image);
			if( oImageView != null ) {
				oImageView.setImageBitmap(m_oChartThumbnail[position]);
				// The accessibility text uses a 1-based number, so position 0 is announced as
				// style 1.
				String contentDescription = String.format(getActivity().getResources().getString(R.string.string_panel_style_chart), position + 1);
				oImageView.setContentDescription(contentDescription);
			}
			setViewBackground(view, CommonControl.getCommonCheckBackground());
			// The checked state is taken from the grid each time, because recycled views may still
			// carry another cell's state.
			if(m_oGridStyle.isItemChecked(position)) {
				view.setChecked(true);
			}
			else
				view.setChecked(false);
			
			return view;
		}
		
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View v, int position, long id ) {
		if (m_bUpdateUI)
			return;
	
		// The grid position is converted to a style id, not used directly as one.
		int nStyleId = m_ChartStyleListInfo.getChartStyleIdPosition(position);
		
		CoCoreFunctionInterface.getInstance().setWordSlideChartStyle(nStyleId);
		UiNavigationController.getInstance().dismiss();
	}
	
	@Override
	public boolean onKey(View view, int keycode, KeyEvent keyevent)
	{
		boolean bResult = false;

		if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {			
			switch( keycode )
			{
			case KeyEvent.KEYCODE_DPAD_UP:
				// DPAD_UP on a top-row cell (positions 0 to 2) plays a click and consumes the key.
				// On lower rows it returns false, so the grid moves the selection up.
				int selPosition = m_oGridStyle.getSelectedItemPosition();
				if(selPosition < STYLE_COLUMN_COUNT) {
					view.playSoundEffect(SoundEffectConstants.CLICK);
					bResult = true;
				}
				break;
			}
		}

		return bResult;
	}
}
