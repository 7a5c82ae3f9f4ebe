/*
 * Under the large screen qualifier, constructs an anonymous UiPenSettingDialog whose hooks are
 * overridden as no-ops, plus a fixed colour array, on a word editor activity. It then checks that
 * the pen_type view found from the size control's root view is GONE.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.privenex.office.link.R;
import com.privenex.office.word.UxWordEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pen setting dialog on a tablet: it is built without the pen types, which the tablet's
 * toolbar offers itself.
 */
@RunWith(RobolectricTestRunner.class)
public class UiPenSettingDialogTest {

	@Test
	@Config(qualifiers = "large")
	public void onATabletTheDialogIsBuiltWithoutThePenTypes() {
		// Only get() is called, so no lifecycle callbacks run; the activity serves as the dialog's
		// context.
		Activity activity = Robolectric.buildActivity(UxWordEditorActivity.class).get();
		UiPenSettingDialog dialog = new UiPenSettingDialog(activity, null, R.id.pad_ink, 400, 24, 0xFF000000) {
			@Override protected int getInitArrayColor() { return R.array.color_list; }
			@Override protected void setSpinValue(int factor) { }
			@Override protected void setColorPalette(int penColor) { }
			@Override protected void setTransparency(int penTransparency) { }
			@Override protected void setPenMode(int nMode) { }
			@Override public void onDismiss(DialogInterface dialog) { }
		};
		// The search starts from the root view, so it covers the whole dialog layout and not only
		// the size control's own subtree.
		assertEquals(View.GONE, dialog.mPenSizeControl.getRootView().findViewById(R.id.pen_type).getVisibility());
	}
}
