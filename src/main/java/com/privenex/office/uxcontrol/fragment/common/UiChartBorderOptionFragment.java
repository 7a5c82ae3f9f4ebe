/*
 * Shows the chart border options as a popup list of three checkbox items and passes each selection
 * to the core engine. onCreateView turns each row of mChartBorderOptionMenu into a
 * ChartBorderOptionMenuItem inside a UiUnit_ListControl and registers this fragment as its command
 * listener. onCommand maps the clicked position to the item's action code and hands it to
 * onRunSelectedItemFuction, which flips the item's checked state, refreshes the list and calls the
 * engine. onStart calls updateUI so the checkboxes match what the engine reports each time the
 * popup starts.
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
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 차트 명령어 처리에 관한 Popup Fragment class
 *
 */
public class UiChartBorderOptionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	/**
	 * These codes double as list positions, because onRunSelectedItemFuction and updateUI index
	 * mMenuItems with them, so each code must equal its row's order in mChartBorderOptionMenu.
	 */
	public static final int CHART_BODER            = 0;
	public static final int CHART_BODER_PLOT            = 1;
	public static final int CHART_BODER_DATA            = 2;

	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;
	ChartBorderOptionMenuItem menuItem = null;
	private View mRootView = null;

	boolean isSelected = false;

	/**
	 * Each row is {string resource id, action code}, and row order sets the item's position in the
	 * list.
	 */
	private final int[][] mChartBorderOptionMenu = {
			{ R.string.string_fragment_chart_border, CHART_BODER },
			{ R.string.string_panel_chart_border_plot, CHART_BODER_PLOT },
			{ R.string.string_panel_chart_border_data, CHART_BODER_DATA }
	};

	private int[][] mMenuArray = mChartBorderOptionMenu;

	public static UiChartBorderOptionFragment newInstance() {
		return new UiChartBorderOptionFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        int length = mMenuArray.length;
        for(int index = 0; index < length; index++) {
        	// For example, row 1 yields an item labelled with the plot border string and action
        	// code 1.
        	menuItem = new ChartBorderOptionMenuItem(getResources().getString(mMenuArray[index][0]),mMenuArray[index][1]);
        	mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems);
        // An item selection is delivered to onCommand as eUC_ItemSelect.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());

		return mRootView;
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... data) {
		switch(command) {
		case eUC_ItemSelect:
			// data[0] carries the clicked position as an Integer.
			int nPosition = (Integer)data[0];
			int what = ((ChartBorderOptionMenuItem)mMenuItems.get(nPosition)).getWhatToDo();
			onRunSelectedItemFuction(what);
			return;
		}
	}

	/**
	 * Border option 메뉴에 대한 사이즈값
	 */
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// The popup is only as wide as its list content.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void onRunSelectedItemFuction(int what) {
		// This local shadows the field and first holds the state before the click; it is then
		// flipped, so an item that was on clears its checkbox and sends setChartBorder(0, false).
		boolean isSelected = mMenuItems.get(what).getSelected();
		switch (what) {
        	case CHART_BODER:
        		if (isSelected) {
					mMenuItems.get(what).setSelected(false);
					isSelected = false;
				} else {
					mMenuItems.get(what).setSelected(true);
					isSelected = true;
				}

    			m_oListControl.getAdapter().notifyDataSetChanged();
    			CoCoreFunctionInterface.getInstance().setChartBorder(what, isSelected);
    			break;
        	case CHART_BODER_PLOT:
        		if (isSelected) {
					mMenuItems.get(what).setSelected(false);
					isSelected = false;
				} else {
					mMenuItems.get(what).setSelected(true);
					isSelected = true;
				}
    			m_oListControl.getAdapter().notifyDataSetChanged();
    			CoCoreFunctionInterface.getInstance().setChartBorder(what, isSelected);
    			break;
        	// The data border case toggles only the checkbox and calls chartDataBorderModify,
        	// which takes no state argument.
        	case CHART_BODER_DATA:
        		if (isSelected) {
					mMenuItems.get(what).setSelected(false);
				} else {
					mMenuItems.get(what).setSelected(true);
				}
    			CoCoreFunctionInterface.getInstance().chartDataBorderModify();
    			m_oListControl.getAdapter().notifyDataSetChanged();
    			break;
		}
	}

    public void updateUI() {
    	// Positions 0 and 1 read their state from isChartBorder, while the data border item reads
    	// it from the Style_Border chart effect.
    	mMenuItems.get(0).setSelected(CoCoreFunctionInterface.getInstance().isChartBorder(0));
		mMenuItems.get(1).setSelected(CoCoreFunctionInterface.getInstance().isChartBorder(1));
    	mMenuItems.get(2).setSelected(CoCoreFunctionInterface.getInstance().checkChartEffect(CoCoreChartProperty.ChartStyleBorder.Style_Border));
    }

    @Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_border_option);
	}

    @Override
    public void onStart() {
    	super.onStart();
    	// Refreshing on every start lets the checkboxes show border changes made while the popup
    	// was hidden.
    	updateUI();
    }

    /**
	 * List Menu Item : 이름과 해당 아이템이 선택되었을 때 처리할 id 를 가진다.
	 */
	public static class ChartBorderOptionMenuItem extends UiUnit_ListControl.Item {
		protected int mWhatToDo;

		public ChartBorderOptionMenuItem(String aMenuName, int aWhatToDo) {
			super(aMenuName, null);
			mWhatToDo = aWhatToDo;
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}

}
