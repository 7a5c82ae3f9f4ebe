/*
 * Shows a popup list with two choices, deleting a table column or deleting a table row, and passes
 * the chosen one to the core engine. onCreateView turns each row of the menu table into a menu
 * item and wraps the items in a list control that reports selections back to this fragment. It
 * then places that list in the common container layout. On a selection, onCommand maps the list
 * position to the item's action code, onRunSelectedItemFuction issues the matching cellEdit call,
 * and the popup is dismissed.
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

public class UiTableDeleteFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	private CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private UiUnit_ListControl m_oListControl;
	private View mRootView = null;
	
	public static UiTableDeleteFragment newInstance() {
		
		return new UiTableDeleteFragment();
	}
	
	/**
	 * Each row holds the label string resource, the icon drawable, an option image id (-1 here)
	 * and the action code, and onCreateView reads the columns in that order. Any new row must
	 * supply all four.
	 */
	private final int[][] mHomeStrikeMenu = {
			{R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn, -1, UiTableDeleteMenuItem.TABLE_DELETE_COLUMN},
			{R.string.string_contextmenu_object_delete_row, R.drawable.p7_rb_ico_deleterow, -1, UiTableDeleteMenuItem.TABLE_DELETE_ROW},
	};
	
	private int[][] mMenuArray = mHomeStrikeMenu;
	/**
	 * The order of this list matches the list control's positions, which onCommand uses to look up
	 * the selected item.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new list is created on each view creation, so recreating the view does not append a
		// second copy of the entries.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>(); 
		int length = mMenuArray.length;
		
		for ( int index = 0; index < length; index++ ) {
			UiTableDeleteMenuItem menuItem = new UiTableDeleteMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
			mMenuItems.add(menuItem);
		}
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Maps the list's item-selected event to eUC_ItemSelect, which is the only command
		// onCommand handles.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		
		// ColorDrawable(0) is fully transparent, so the dividers take up a height of 1 without
		// showing a visible color.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
		m_oListControl.setDividerHeight(1);
		
		// The layout is inflated without attaching it to the container; the returned view is
		// attached by the fragment framework.
		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
        final LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
		
		return mRootView;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_contextmenu_object_delete);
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
				// The first argument is the selected list position. The cast to
				// UiTableDeleteMenuItem holds because onCreateView adds only that type to
				// mMenuItems.
				int index = (Integer)a_aoArgs[0];	
				int what = ((UiTableDeleteMenuItem)mMenuItems.get(index)).getWhatToDo();
				onRunSelectedItemFuction(what);
			}
			break;
		}
	}
	
	/**
	 * The column code leads to cellEdit(1, 1) and the row code to cellEdit(1, 0). Any other code
	 * leaves the table alone but still closes the popup.
	 */
	public void onRunSelectedItemFuction(int what) {
		
		switch(what) {
		case UiTableDeleteMenuItem.TABLE_DELETE_COLUMN:
			CoCoreFunctionInterface.getInstance().cellEdit(1, 1);		// column
			break;
		case UiTableDeleteMenuItem.TABLE_DELETE_ROW:
			CoCoreFunctionInterface.getInstance().cellEdit(1, 0);		// row
			break;
		default :
			break;
		}
		
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * A list item that also carries the action code from the fourth column of the menu table.
	 */
	public static class UiTableDeleteMenuItem extends UiUnit_ListControl.Item {
		
		/**
		 * The switch compares these codes, not list positions, so reordering the menu table does
		 * not change what each entry does.
		 */
		public static final int TABLE_DELETE_COLUMN = 0;
		public static final int TABLE_DELETE_ROW = 1;
		
		protected int mWhatToDo;
		
		public UiTableDeleteMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}
		public int getWhatToDo() {
			return mWhatToDo;
		}
	}
}
