/*
 * Shows a popup list that selects the current cell, its column, its row or the whole table.
 * onCreateView builds menu items from the menu table, wraps them in a list control that reports
 * selections to this fragment, and adds the list to the common container layout. When an entry is
 * picked, onCommand reads that item's action code. onRunSelectedItemFuction then maps the code to
 * a UserClasses.CELL_SELECT_MODE value, passes it to the core engine's selectCell, and dismisses
 * the popup.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiTableSelectFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	private CoCoreFunctionInterface mCoreInterface;
	private UiUnit_ListControl m_oListControl;
	private View mRootView = null;
	
	public static UiTableSelectFragment newInstance() {
		
		return new UiTableSelectFragment();
	}
	
	/**
	 * Each row holds the label resource, the icon, an option image id (-1) and the action code,
	 * read in that order by onCreateView.
	 */
	private final int[][] mHomeStrikeMenu = {
			{R.string.string_word_table_select_cell, R.drawable.p7_rb_ico_tableselectcell, -1, UiTableSelectMenuItem.TABLE_SELECT_CELL},
			{R.string.string_word_table_select_column, R.drawable.p7_rb_ico_tableselectrow, -1, UiTableSelectMenuItem.TABLE_SELECT_COLUMN},
			{R.string.string_word_table_select_row, R.drawable.p7_rb_ico_tableselectcolum, -1, UiTableSelectMenuItem.TABLE_SELECT_ROW},
			{R.string.string_word_table_select_table, R.drawable.p7_rb_ico_tableselecttable, -1, UiTableSelectMenuItem.TABLE_SELECT_TABLE}
	};
	
	private int[][] mMenuArray = mHomeStrikeMenu;
	/**
	 * The list order equals the list control's positions, which onCommand uses to find the
	 * selected item.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new list on each view creation keeps a recreated view from holding duplicate entries.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>(); 
		int length = mMenuArray.length;
		
		for ( int index = 0; index < length; index++ ) {
			UiTableSelectMenuItem menuItem = new UiTableSelectMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Item selection is delivered as eUC_ItemSelect, the only command handled in onCommand.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// The divider color is fully transparent (ColorDrawable(0)) and its height is 1.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
		m_oListControl.setDividerHeight(1);
		
		// The layout is inflated without attaching it, and the returned root is attached by the
		// framework.
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        final LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
		
		return mRootView;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_common_button_select);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Returns a fixed width, whereas the delete and insert table popups return WRAP_CONTENT.
		return 168;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		
		switch(a_eCommand){
		case eUC_ItemSelect:
			{
				// The first argument is the selected position. The cast holds because only
				// UiTableSelectMenuItem objects are added to mMenuItems.
				int index = (Integer)a_aoArgs[0];	
				int what = ((UiTableSelectMenuItem)mMenuItems.get(index)).getWhatToDo();
				onRunSelectedItemFuction(what);
			}
			break;
		}
	}
	
	/**
	 * Each code selects one mode. Example: the last entry (position 3) carries TABLE_SELECT_TABLE
	 * = 3, which calls selectCell with SELECT_MODE_ALL_CELLS. There is no default branch, so an
	 * unknown code changes no selection, but the popup still closes.
	 */
	public void onRunSelectedItemFuction(int what) {
		
		switch(what) {
		case UiTableSelectMenuItem.TABLE_SELECT_CELL:
			CoCoreFunctionInterface.getInstance().selectCell(UserClasses.CELL_SELECT_MODE.SELECT_MODE_ONE_CELL);
			break;
		case UiTableSelectMenuItem.TABLE_SELECT_COLUMN:
			CoCoreFunctionInterface.getInstance().selectCell(UserClasses.CELL_SELECT_MODE.SELECT_MODE_COLUMNS);
			break;
		case UiTableSelectMenuItem.TABLE_SELECT_ROW:
			CoCoreFunctionInterface.getInstance().selectCell(UserClasses.CELL_SELECT_MODE.SELECT_MODE_ROWS);
			break;
		case UiTableSelectMenuItem.TABLE_SELECT_TABLE:
			CoCoreFunctionInterface.getInstance().selectCell(UserClasses.CELL_SELECT_MODE.SELECT_MODE_ALL_CELLS);
			break;
		}
		
		// The popup is dismissed after every choice.
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * A list item that stores the action code from the fourth column of the menu table.
	 */
	public static class UiTableSelectMenuItem extends UiUnit_ListControl.Item {
		
		/**
		 * The switch compares these codes rather than list positions, so the menu table and the
		 * switch must use the same constants.
		 */
		public static final int TABLE_SELECT_CELL = 0;
		public static final int TABLE_SELECT_COLUMN = 1;
		public static final int TABLE_SELECT_ROW = 2;
		public static final int TABLE_SELECT_TABLE = 3;
		
		protected int mWhatToDo;
		
		public UiTableSelectMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}
		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
