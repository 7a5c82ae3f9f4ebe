package com.privenex.office.uxcontrol.uicontrol.slide;

import android.support.v4.app.FragmentActivity;

import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

/**
 * Asks for the layout of the first slide of a presentation opened from the widget: the slide
 * layout picker, whose choice goes to the listener as eUC_File_PptTypeIndex (layout, master).
 */
public class UiSlideCreateDialog {

	private final FragmentActivity mActivity;
	private final UiSlideInsertDialogFragment mLayoutDialog;

	public UiSlideCreateDialog(FragmentActivity activity) {
		mActivity = activity;
		mLayoutDialog = UiSlideInsertDialogFragment.newInstance(UiEnum.EUnitCommand.eUC_File_PptTypeIndex);
	}

	public void registerCommandListener(UiUnitView.OnCommandListener listener) {
		mLayoutDialog.registerCommandListener(listener);
	}

	public void show(boolean show) {
		if (show)
			mLayoutDialog.show(mActivity.getSupportFragmentManager(), UiSlideInsertDialogFragment.TAG);
		else if (mLayoutDialog.isAdded())
			mLayoutDialog.dismiss();
	}
}
