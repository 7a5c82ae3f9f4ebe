/*
 * Shows the slide show color picker as a variant of UiColorPickerDialogFragment. The factories
 * store the default color, and optionally a window position and gravity, in the fragment
 * arguments. onActivityCreated then applies these to the dialog window when the fragment is shown
 * as a dialog. It also sets the title and lets a touch outside cancel the dialog.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Dialog;
import android.os.Bundle;

import com.privenex.office.link.R;

public class UiSlideShowColorPickerDialogFragment extends UiColorPickerDialogFragment {

	/**
	 * The position and gravity keys are not stored here, so onActivityCreated reads 0 for each of
	 * them.
	 */
	public static UiSlideShowColorPickerDialogFragment newInstance(int defaultColor) {
        Bundle args = new Bundle();
        args.putInt("defaultColor", defaultColor);
        UiSlideShowColorPickerDialogFragment dlgFragment = new UiSlideShowColorPickerDialogFragment();
        dlgFragment.setArguments(args);
        return dlgFragment;
    }

	public static UiSlideShowColorPickerDialogFragment newInstance(int defaultColor, int frontDiaogPosX, int frontDiaogPosY, int frontGravity) {
        Bundle args = new Bundle();
        args.putInt("defaultColor", defaultColor);
        args.putInt("frontDiaogPosX", frontDiaogPosX);
        args.putInt("frontDiaogPosY", frontDiaogPosY);
        args.putInt("frontGravity", frontGravity);
        UiSlideShowColorPickerDialogFragment dlgFragment = new UiSlideShowColorPickerDialogFragment();
        dlgFragment.setArguments(args);
        return dlgFragment;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// getDialog has no dialog when the fragment is not shown as one, so the window setup is
		// skipped in that case.
		if(getShowsDialog()) {
			int frontDiaogPosX = getArguments().getInt("frontDiaogPosX");
			int frontDiaogPosY = getArguments().getInt("frontDiaogPosY");
			int frontGravity = getArguments().getInt("frontGravity");
			Dialog dialog = getDialog();
			dialog.setTitle(getResources().getString(R.string.string_panel_font_color_picker));
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow().setGravity(frontGravity);
			// The window's x and y are offsets measured from the edge chosen by the gravity set
			// just above.
			dialog.getWindow().getAttributes().x = frontDiaogPosX;
			dialog.getWindow().getAttributes().y = frontDiaogPosY;
		}
		
	}
}
