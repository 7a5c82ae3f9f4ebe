/*
 * Shows a popup list of four table insert choices: a column to the left or right, and a row above
 * or below. onCreateView builds one menu item from each row of the menu table and puts them in a
 * list control that sends selection commands back to this fragment. That list is shown inside the
 * common container layout. onCommand turns the selected position into the item's action code,
 * onRunSelectedItemFuction sends the matching cellEdit request to the core engine, and the popup
 * is then dismissed.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiTableInsertFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	private CoCoreFunctionInterface mCoreInterface;
	private UiUnit_ListControl m_oListControl;
	private View mRootView = null;
	
	public static UiTableInsertFragment newInstance() {
		return new UiTableInsertFragment();
	}
	
	/**
	 * Each row holds the label resource, the icon, an option image id (-1) and the action code,
	 * and onCreateView reads them in that order. The two ROW codes are paired with the above and
	 * below labels.
	 */
	private final int[][] mHomeStrikeMenu = {
			{R.string.string_toast_submenu_insert_left, R.drawable.p7_rb_ico_insertleft, -1, UiTableInsertMenuItem.TABLE_INSERT_LEFT_COLUMN},
			{R.string.string_toast_submenu_insert_right, R.drawable.p7_rb_ico_insertright, -1, UiTableInsertMenuItem.TABLE_INSERT_RIGHT_COLUMN},
			{R.string.string_toast_submenu_insert_above, R.drawable.p7_rb_ico_insertabove, -1, UiTableInsertMenuItem.TABLE_INSERT_LEFT_ROW},
			{R.string.string_toast_submenu_insert_below, R.drawable.p7_rb_ico_insertbelow, -1, UiTableInsertMenuItem.TABLE_INSERT_RIGHT_ROW}
	};
	
	private int[][] mMenuArray = mHomeStrikeMenu;
	/**
	 * This list is rebuilt in onCreateView, and its order matches the list positions that
	 * onCommand receives.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new list on each view creation stops repeated onCreateView calls from duplicating
		// entries.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>(); 
		int length = mMenuArray.length;
		
		for ( int index = 0; index < length; index++ ) {
			UiTableInsertMenuItem menuItem = new UiTableInsertMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Selection events are routed as eUC_ItemSelect, the only command onCommand acts on.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// The dividers are transparent (ColorDrawable(0)) with a height of 1.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
		m_oListControl.setDividerHeight(1);
		
		// The layout is inflated unattached, and the root view is returned for the framework to
		// attach.
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        final LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
		
		return mRootView;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_ribbon_tab_name_insert);
	}
	
	@Override
	public boolean doNotAddScrollView() {
		return true;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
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
				// The first argument is the selected position. Every entry in mMenuItems is a
				// UiTableInsertMenuItem, so the cast holds.
				int index = (Integer)a_aoArgs[0];	
				int what = ((UiTableInsertMenuItem)mMenuItems.get(index)).getWhatToDo();
				onRunSelectedItemFuction(what);
			}
			break;
		}
	}
	
	/**
	 * Each action code equals the second cellEdit argument, and the first argument is always 2.
	 * Example: the third entry (position 2, the above label) carries TABLE_INSERT_LEFT_ROW = 2 and
	 * sends cellEdit(2, 2). There is no default branch, so an unknown code only dismisses the
	 * popup.
	 */
	public void onRunSelectedItemFuction(int what) {
		
		switch(what) {
		case UiTableInsertMenuItem.TABLE_INSERT_LEFT_COLUMN:
			CoCoreFunctionInterface.getInstance().cellEdit(2, 0);		// left column
			break;
		case UiTableInsertMenuItem.TABLE_INSERT_RIGHT_COLUMN:
			CoCoreFunctionInterface.getInstance().cellEdit(2, 1);		// right column
			break;
		case UiTableInsertMenuItem.TABLE_INSERT_LEFT_ROW:
			CoCoreFunctionInterface.getInstance().cellEdit(2, 2);		// above row
			break;
		case UiTableInsertMenuItem.TABLE_INSERT_RIGHT_ROW:
			CoCoreFunctionInterface.getInstance().cellEdit(2, 3);		// below row
			break;
		}
		
		// The popup closes after every selection, whether or not an insert was sent.
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * A list item that keeps the action code taken from the fourth column of the menu table.
	 */
	public static class UiTableInsertMenuItem extends UiUnit_ListControl.Item {
		
		/**
		 * These codes, not list positions, decide the action, and the switch in
		 * onRunSelectedItemFuction must stay in step with them.
		 */
		public static final int TABLE_INSERT_LEFT_COLUMN = 0;
		public static final int TABLE_INSERT_RIGHT_COLUMN = 1;
		public static final int TABLE_INSERT_LEFT_ROW = 2;
		public static final int TABLE_INSERT_RIGHT_ROW = 3;
		
		protected int mWhatToDo;
		
		public UiTableInsertMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}
		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
