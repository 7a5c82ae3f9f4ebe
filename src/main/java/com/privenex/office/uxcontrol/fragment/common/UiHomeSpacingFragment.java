/*
 * Shows a popup list of preset line spacings (1, 1.5 and 2 lines), a divider, and an entry that
 * opens the detailed spacing options. When the view is built, the preset that exactly matches the
 * current paragraph's line-space value is checked. Selecting a preset writes the multiple through
 * setLineSpacing with type code 4, refreshes the ribbon and dismisses the popup. Selecting the
 * options entry pushes UiHomeSpacingOptionFragment instead.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHomeSpacingFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
	
	/**
	 * Built in onCreateView with one entry per mMenuArray row, in the same order, so a list
	 * position can index this list directly in onCommand.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
	private View mRootView = null;
	
	/**
	 * These are compared with == against the paragraph's stored double, so only exact values check
	 * a preset; a value such as 1.2 checks none.
	 */
	private static final double DOUBLE_VALUE = 2.0;
	private static final double SINGLE_HALF_VALUE = 1.5;
	private static final double SINGLE_VALUE = 1.0;

	// 각각의 메뉴들
	private final int[][] mSpacingMenu = {
			{ R.string.string_text_linespace_one_line, -1, -1, SpacingItem.SPACING_ONE },
			{ R.string.string_text_linespace_one_five_line, -1, -1, SpacingItem.SPACING_ONE_FIVE },
			{ R.string.string_text_linespace_two_line, -1, -1, SpacingItem.SPACING_TWO },
			{ -1, -1, -1, -1 },
			{ R.string.string_word_paragraph_spacing_linespacing_option, -1, R.drawable.p7_pop_ico_listarrow, SpacingItem.SPACING_OPTION }
	};
	
	/**
	 * Each row is {label string, image, option image, action code}. A row whose label is not
	 * positive becomes a divider, and the fourth column must match a SpacingItem constant.
	 */
	private int[][] mMenuArray = mSpacingMenu;
	private UiUnit_ListControl m_oListControl;
	

	public UiHomeSpacingFragment() {

	}
	
	public static UiHomeSpacingFragment newInstance() {
		UiHomeSpacingFragment oFragment = new UiHomeSpacingFragment();
		
		return oFragment;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() { return ViewGroup.LayoutParams.MATCH_PARENT; }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Rebuilt on every view creation, so the checked state always reflects the paragraph's
		// value at that moment.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		int nMenuLen = mMenuArray.length;
		for ( int i = 0; i < nMenuLen; ++i ) {
			SpacingItem oMenuItem;			
			// Example: row 3 {-1, -1, -1, -1} fails this test and becomes a divider, so the list
			// holds five items at positions 0 to 4.
			if ( mMenuArray[i][0] > 0 )
				oMenuItem = new SpacingItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			else
				oMenuItem = new SpacingItem(true);
			
			mMenuItems.add(oMenuItem);
		}
		
		// 초기 설정 값 비교
		if(CoCoreFunctionInterface.getInstance().getParagraphInfo().a_LineSpaceValue == SINGLE_VALUE) {
			// Indexes 0, 1 and 2 line up with the first three rows of mSpacingMenu.
			mMenuItems.get(0).setChecked(true);
		} else if (CoCoreFunctionInterface.getInstance().getParagraphInfo().a_LineSpaceValue == SINGLE_HALF_VALUE) {
			mMenuItems.get(1).setChecked(true);
			
		} else if (CoCoreFunctionInterface.getInstance().getParagraphInfo().a_LineSpaceValue == DOUBLE_VALUE) {
			mMenuItems.get(2).setChecked(true);
		}
		
		// The item-selected event is mapped to eUC_ItemSelect, and registering this fragment
		// routes that command to onCommand.
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);

		m_oListControl.registerCommandListener(this);
		// The list's native view goes inside fragment_container of the inflated layout.
		mRootView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		
		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Sizes the list to fit all its items. The check skips this when onCreateView has not yet
		// built the control.
		if(m_oListControl != null)
			m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		int nTaskId = -1;
		int nSelectPosition = -1;
		switch (a_eCommand) {
		case eUC_ItemSelect:
			// The first argument is the selected list position, unboxed from Integer and used to
			// find that item's action code.
			nSelectPosition = (Integer) a_aoArgs[0];
			nTaskId = ((SpacingItem)mMenuItems.get(nSelectPosition)).getWhatToDo();
			onRunSelectedItemFuction(nTaskId);
			break;
		}
	}

	/**
	 * Clears the check mark on every item before acting on the selection.
	 */
	public void onRunSelectedItemFuction(int nTaskId) {
		int nListSize = mMenuItems.size();
		for(int i =0; i < nListSize; i++) {
			mMenuItems.get(i).setChecked(false);
		}

		double nMultipleValue = -1;
		// Example: SPACING_ONE_FIVE sends 1.5 with type 4 and closes the popup. SPACING_OPTION
		// applies nothing and shows the options fragment without dismissing.
		switch (nTaskId) {
		case SpacingItem.SPACING_ONE:
			nMultipleValue = SINGLE_VALUE;
			setLineSpacing(4,nMultipleValue);
			UiNavigationController.getInstance().dismiss();
			break;
			
		case SpacingItem.SPACING_ONE_FIVE:
			nMultipleValue = SINGLE_HALF_VALUE;
			setLineSpacing(4,nMultipleValue);
			UiNavigationController.getInstance().dismiss();
			break;

		case SpacingItem.SPACING_TWO:
			nMultipleValue = DOUBLE_VALUE;
			setLineSpacing(4,nMultipleValue);
			UiNavigationController.getInstance().dismiss();
			break;

		case SpacingItem.SPACING_OPTION:
			UiNavigationController.getInstance().show(UiHomeSpacingOptionFragment.newInstance());
			break;
		}
	}

	/**
	 * Passes the type code and value among fixed arguments to setParaMask. It then requires the
	 * navigation controller's activity to be a UxDocViewerBase so the ribbon can refresh its unit
	 * state.
	 */
	public void setLineSpacing(final int type, final double value) {
		CoCoreFunctionInterface.getInstance().setParaMask(13, 24, 0, 0, 0, 0, 0, 0, type, value, 0, 0, 0, 0);
		UxDocViewerBase viewerBase = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
		viewerBase.getRibbonProvider().updateRibbonUnitState();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_word_paragraph_spacing_linespacing_option);
	}
	
	/**
	 * List item that carries an action code; onRunSelectedItemFuction switches on that code.
	 */
	public static class SpacingItem extends UiUnit_ListControl.Item {
		
		protected int mWhatToDo;
		
		public static final int SPACING_ONE = 0;
		public static final int SPACING_ONE_FIVE = 1;
		public static final int SPACING_TWO = 2;
		public static final int SPACING_OPTION = 3;
		
		/**
		 * The last argument becomes mWhatToDo, and a check icon is assigned so the item can
		 * display its checked state.
		 */
		public SpacingItem(String a_strName, int a_nImageResourceId, int a_optionImageResId, int nMenuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResId);
			mWhatToDo = nMenuIndex;
			this.setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
		
		/**
		 * Divider constructor; it leaves mWhatToDo at its default.
		 */
		public SpacingItem(boolean a_isDivider) {
			super(a_isDivider);
		}
		
		public int getWhatToDo() { return mWhatToDo; }
		
	}
}
