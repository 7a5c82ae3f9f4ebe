/*
 * Edits the current paragraph's left, right and first-line indents. Three pickers are built from
 * the paragraph info read once in onCreateView. Each picker reports to onValueChange. That method
 * works out which indent changed by comparing picker references and sends only that value to the
 * engine. The ribbon is refreshed after every change, and the popup stays open.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

/**
 * The paragraph's indents (left, right and first line) as number pickers; each change is applied
 * at once.
 */
public class UiHomeIndentOptionFragment extends UiCommonBaseFragment implements UiHorizontalNumberPicker.OnValueChangeListener {

	/**
	 * Upper bound shared by all three pickers; the lower bound is 0.
	 */
	private static final int MAX_INDENT = 100;

	private UiHorizontalNumberPicker mLeftPicker;
	private UiHorizontalNumberPicker mRightPicker;
	private UiHorizontalNumberPicker mFirstLinePicker;

	public static UiHomeIndentOptionFragment newInstance() {
		return new UiHomeIndentOptionFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The engine is read once, so the pickers show the indents as they were when the view was
		// created.
		EV.PARAATT_INFO info = mCoreInterface.getParagraphInfo();
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		// Each call appends a label and then its picker, so the vertical order is left, right,
		// first line.
		mLeftPicker = addPicker(root, R.string.string_panel_paragraph_indent_left, info.a_LeftMargineValue);
		mRightPicker = addPicker(root, R.string.string_panel_paragraph_indent_right, info.a_RightMarginValue);
		mFirstLinePicker = addPicker(root, R.string.string_panel_paragraph_indent_first_line, info.a_FirstLineValue);
		mView = root;
		return root;
	}

	private UiHorizontalNumberPicker addPicker(LinearLayout root, int labelId, int value) {
		TextView label = new TextView(getActivity());
		label.setText(labelId);
		root.addView(label);
		UiHorizontalNumberPicker picker = new UiHorizontalNumberPicker(getActivity());
		picker.setMinValue(0);
		picker.setMaxValue(MAX_INDENT);
		// Clamps the engine value into 0..MAX_INDENT before showing it. For example, 150 shows as
		// 100 and -5 shows as 0.
		picker.setValue(Math.max(0, Math.min(MAX_INDENT, value)));
		picker.setOnValueChangedListener(this);
		root.addView(picker);
		return picker;
	}

	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		// The cast drops any fraction, so 12.7 is sent as 12.
		int value = (int) newVal;
		// Pickers are matched by identity. The changed indent goes in its own argument, with -1 in
		// the other two. A view that is none of the three sends nothing.
		if (picker == mLeftPicker)
			mCoreInterface.setParagraphIndent(value, -1, -1);
		else if (picker == mRightPicker)
			mCoreInterface.setParagraphIndent(-1, value, -1);
		else if (picker == mFirstLinePicker)
			mCoreInterface.setParagraphIndent(-1, -1, value);
		// Runs after every change, and nothing dismisses the popup, so several indents can be
		// edited in one visit.
		updateRibbonUnitState();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.common_home_indent_option);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
