/*
 * Offers superscript and subscript as a two-row checkable list. Each row's check mark is read from
 * the engine when the view is created. Picking a row toggles that style in the engine, refreshes
 * the ribbon and closes the popup. isChecked asks the engine again so the ribbon button reflects
 * either style.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Superscript and subscript toggles, each checked when the selection has that style; the ribbon
 * button is checked when either is on.
 */
public class UiHomeScriptFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Positions in mMenuItems. They follow the add order in onCreateView and the position passed
	 * back in onCommand.
	 */
	private static final int SUPERSCRIPT = 0;
	private static final int SUBSCRIPT = 1;

	private List<UiUnit_ListControl.Item> mMenuItems;

	private boolean hasSuperscript() {
		return mCoreInterface.hasSuperscriptStyle();
	}

	/**
	 * An engine failure counts as "no subscript", so building the list and isChecked still work.
	 */
	private boolean hasSubscript() {
		try {
			return mCoreInterface.hasSubscriptStyle();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		mMenuItems.add(new UiUnit_ListControl.Item(getString(R.string.string_word_subtoolbar_fontstyle_superscript), R.drawable.p7_rb_ico_superscript, -1));
		mMenuItems.add(new UiUnit_ListControl.Item(getString(R.string.string_word_subtoolbar_fontstyle_subscript), R.drawable.p7_rb_ico_subscript, -1));
		for (UiUnit_ListControl.Item item : mMenuItems) {
			item.setCheckableImageView(true);
			item.setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
		// Check marks are set once at creation and are not refreshed while the popup is open.
		mMenuItems.get(SUPERSCRIPT).setChecked(hasSuperscript());
		mMenuItems.get(SUBSCRIPT).setChecked(hasSubscript());

		UiUnit_ListControl listControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Maps the list's item-selected event to the eUC_ItemSelect command that onCommand
		// handles.
		listControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		listControl.registerCommandListener(this);
		mView = inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		((LinearLayout) mView.findViewById(R.id.fragment_container)).addView(listControl.getNativeView());
		return mView;
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... args) {
		if (command != UiEnum.EUnitCommand.eUC_ItemSelect)
			return;
		try {
			// args[0] is the selected row position. Anything other than SUPERSCRIPT toggles
			// subscript.
			if ((Integer) args[0] == SUPERSCRIPT)
				mCoreInterface.toggleSuperscript();
			else
				mCoreInterface.toggleSubscript();
		} catch (Exception e) {
			// A failing toggle is only logged. The ribbon refresh and dismiss below still run.
			e.printStackTrace();
		}
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		// Queries the engine on each call rather than reading the row check marks, so the result
		// follows the current selection.
		return hasSuperscript() || hasSubscript();
	}

	@Override
	public String getTitleString(Activity activity) {
		// The empty title means the popup shows no heading text.
		return "";
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
