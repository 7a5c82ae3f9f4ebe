/*
 * Sets how text wraps around the selected object. The list is built from MENU in order, and the
 * row whose engine value equals the current wrap type is checked. A selected position is mapped
 * back through MENU to its engine value. That value is sent to the engine before the ribbon is
 * refreshed and the popup closed.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * How text wraps around the selected object, the current way checked. 1 is in line with the
 * text (as the ribbon rules read it); the other values follow the list order.
 */
public class UiObjectTextLineChangeFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/** { label, icon, engine value } */
	private static final int[][] MENU = {
			{R.string.string_panel_wrap_inline, R.drawable.p7_rb_ico_wrapinline, 1},
			{R.string.string_panel_wrap_square, R.drawable.p7_rb_ico_wrapsquare, 2},
			{R.string.string_panel_wrap_tight, R.drawable.p7_rb_ico_wraptight, 3},
			{R.string.string_panel_wrap_behind, R.drawable.p7_rb_ico_wrapbehind, 4},
			{R.string.string_panel_wrap_front, R.drawable.p7_rb_ico_wrapfront, 5},
			{R.string.string_panel_wrap_top_bottom, R.drawable.p7_rb_ico_wraptopbottom, 6}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The current wrap type is read once, so the check mark reflects the state when the popup
		// opened.
		int current = mCoreInterface.getTextWrapType();
		List<UiUnit_ListControl.Item> items = new ArrayList<UiUnit_ListControl.Item>();
		for (int[] row : MENU) {
			UiUnit_ListControl.Item item = new UiUnit_ListControl.Item(getString(row[0]), row[1], -1);
			// Every row can show the check drawable, but only a row matching the current type is
			// checked.
			item.setCheckableImageView(true);
			item.setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
			// If the engine reports a value that is not 1 to 6, no row is checked.
			item.setChecked(row[2] == current);
			items.add(item);
		}
		UiUnit_ListControl listControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, items);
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
		// The selected position indexes MENU. Position 5 (top and bottom) sends 6.
		mCoreInterface.setTextWrapType(MENU[(Integer) args[0]][2]);
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public String getTitleString(Activity activity) {
		// The title comes from the wrap-text string.
		return activity.getString(R.string.string_panel_align_text_control_wrap_text);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
