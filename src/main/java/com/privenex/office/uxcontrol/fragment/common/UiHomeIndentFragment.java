/*
 * Shows a paragraph indent popup with entries to increase and decrease the indent, a divider, and
 * an entry that opens the indent options popup. Rows are built from mMenuArray, whose rows each
 * hold a title string, an icon, an option icon and an action code. A row whose title is not
 * positive becomes a divider. update enables or disables the increase and decrease entries from
 * the paragraph's left margin value, addressing them by their action constants as list positions.
 * A selection maps the item's position to its action code and runs it through
 * onRunSelectedItemFuction.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHomeIndentFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	ImageButton m_oIndentLeft = null;
	ImageButton m_oIndentRight = null;

	private CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();

	/**
	 * When false, update disables both the increase and decrease entries regardless of the margin;
	 * only update reads it.
	 */
	protected boolean m_bShowIndentUI = true;

	public static class IndentMenuItem extends UiUnit_ListControl.Item {

		public static final int INDENT_RIGHT = 0;
		public static final int INDENT_LEFT = 1;
		public static final int INDENT_OPTION = 2;

		/**
		 * Action code matched against the INDENT_ constants in onRunSelectedItemFuction.
		 */
		protected int mWhatToDo;

		public IndentMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}

		public IndentMenuItem(boolean a_isDivider) {
			super(a_isDivider);
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}

	}

	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;

	private View mRootView = null;

	/**
	 * Each row is {title string, icon, option icon, action code}; the all -1 row becomes the
	 * divider, and its position is the third one.
	 */
	private final int[][] mIndentMenu = {
			{ R.string.string_panel_paragraph_indent, R.drawable.p7_rb_ico_indentout, -1, IndentMenuItem.INDENT_RIGHT },
			{ R.string.string_panel_paragraph_indent_out, R.drawable.p7_rb_ico_indentin, -1, IndentMenuItem.INDENT_LEFT },
			{ -1, -1, -1, -1 },
			{ R.string.common_home_indent_option, -1, R.drawable.p7_pop_ico_listarrow, IndentMenuItem.INDENT_OPTION },
	};

	/**
	 * onCreateView builds the menu from this field, not from mIndentMenu directly.
	 */
	private int[][] mMenuArray = mIndentMenu;

	/**
	 * Returns a new indent popup.
	 */
	public static UiHomeIndentFragment newInstance()
	{
		UiHomeIndentFragment oFragment = new UiHomeIndentFragment();

		return oFragment;
	}

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		int length = mMenuArray.length;

		for(int i=0;i<length;i++) {
			IndentMenuItem menuItem;
			// rows without a title string become dividers
			if( mMenuArray[i][0] > 0 ) {
				menuItem = new IndentMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
			} else {
				menuItem = new IndentMenuItem(true);
			}

			mMenuItems.add(menuItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);

		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

		LinearLayout oFragmentView	= (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());

		// Runs only after mMenuItems is filled, because it indexes the items by position.
		update();

		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		if(m_oListControl != null) {
			// Once the popup starts, the list height is sized to fit its items.
			m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
		}
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_panel_paragraph_indent);
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return LinearLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch (a_eCommand) {
			case eUC_ItemSelect:
				int index = (int)a_aoArgs[0];

				// Turns the selected position into the item's action code; the cast holds because
				// every item here is an IndentMenuItem.
				int what = ((IndentMenuItem)mMenuItems.get(index)).getWhatToDo();
				onRunSelectedItemFuction(what);
				break;

			default:
				break;

		}
	}

	public void onRunSelectedItemFuction(int what) {
        switch (what)  {
			case IndentMenuItem.INDENT_RIGHT:
				CoCoreFunctionInterface.getInstance().increaseIndent();
				UiNavigationController.getInstance().dismiss();
				break;
			case IndentMenuItem.INDENT_LEFT:
				CoCoreFunctionInterface.getInstance().decreaseIndent();
				UiNavigationController.getInstance().dismiss();
				break;
			// The options entry opens another popup without dismissing, while the indent entries
			// apply the change and close.
			case IndentMenuItem.INDENT_OPTION:
				UiNavigationController.getInstance().show(UiHomeIndentOptionFragment.newInstance());
				break;
        }
    }

	private void update() {
		EV.PARAATT_INFO oInfo = mCoreInterface.getParagraphInfo();

		if(!m_bShowIndentUI) {
			// The action constants double as list positions: INDENT_RIGHT (0) is the first row and
			// INDENT_LEFT (1) the second, matching mIndentMenu's order.
			mMenuItems.get(IndentMenuItem.INDENT_LEFT).setEnable(false);
    		mMenuItems.get(IndentMenuItem.INDENT_RIGHT).setEnable(false);
		} else {
		// For example, a left margin value of 82 or more disables increase, and 0 or less disables
		// decrease; a value of 40 leaves both enabled.
		if(oInfo.a_LeftMargineValue >= 82) {
    		mMenuItems.get(IndentMenuItem.INDENT_RIGHT).setEnable(false);
    	} else {
    		mMenuItems.get(IndentMenuItem.INDENT_RIGHT).setEnable(true);
    	}

    	if(oInfo.a_LeftMargineValue <= 0) {
    		mMenuItems.get(IndentMenuItem.INDENT_LEFT).setEnable(false);
    	} else {
    		mMenuItems.get(IndentMenuItem.INDENT_LEFT).setEnable(true);
    	}
	}
	}

}
