/*
 * Aligns the selected objects from a six-row list. The rows are built from MENU in order, so a
 * row's position is also its MENU index. onCommand uses that index to find the engine value. It
 * sends the value to the engine, refreshes the ribbon and closes the popup.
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
 * Aligns the selected objects: left, centre, right, top, middle or bottom. The engine values
 * after the order of the list are assumed (the app never names them).
 */
public class UiObjectAlignFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/** { label, icon, engine value } */
	private static final int[][] MENU = {
			{R.string.string_panel_align_left, R.drawable.p7_rb_ico_alignleft, 1},
			{R.string.string_panel_align_center, R.drawable.p7_rb_ico_aligncenter, 2},
			{R.string.string_panel_align_right, R.drawable.p7_rb_ico_alignright, 3},
			{R.string.string_panel_align_top, R.drawable.p7_rb_ico_aligntop, 4},
			{R.string.string_panel_align_middle, R.drawable.p7_rb_ico_alignmiddle, 5},
			{R.string.string_panel_align_bottom, R.drawable.p7_rb_ico_alignbottom, 6}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Building in MENU order keeps each list position equal to its MENU row index.
		List<UiUnit_ListControl.Item> items = new ArrayList<UiUnit_ListControl.Item>();
		for (int[] row : MENU) {
			// Only the label and icon columns are shown; the engine value is looked up again in
			// onCommand.
			UiUnit_ListControl.Item item = new UiUnit_ListControl.Item(getString(row[0]), row[1], -1);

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
		// args[0] is the selected position. For example, position 3 (top) picks MENU[3] and sends
		// engine value 4.
		mCoreInterface.setMultiObjectAlign(MENU[(Integer) args[0]][2]);
		updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	public String getTitleString(Activity activity) {
		// Uses the paragraph alignment string as the popup title.
		return activity.getString(R.string.string_panel_paragraph_alignment);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
