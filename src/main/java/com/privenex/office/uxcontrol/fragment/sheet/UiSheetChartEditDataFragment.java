package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

/**
 * A sheet chart's data is edited on the sheet itself: the command starts picking the chart's data
 * range, and stays checked while that goes on. It shows no popup.
 */
public class UiSheetChartEditDataFragment extends UiCommonBaseFragment {

	private UxSheetEditorActivity getSheetActivity() {
		Activity activity = UiNavigationController.getInstance().getActivity();
		return activity instanceof UxSheetEditorActivity ? (UxSheetEditorActivity) activity : null;
	}

	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
		UxSheetEditorActivity activity = getSheetActivity();
		if (activity == null)
			return false;
		activity.changeChartDataRangeActionMode();
		return true;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		UxSheetEditorActivity activity = getSheetActivity();
		return activity != null && activity.isChangeChartDataRangeMode();
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_edit_data);
	}
}
