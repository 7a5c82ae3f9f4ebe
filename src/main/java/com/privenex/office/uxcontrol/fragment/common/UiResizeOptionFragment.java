/*
 * Shows the resize-and-rotate dialog with only its resize controls. The rotate and margin views
 * are hidden after the parent builds the layout. Only the resize state decides whether the
 * positive button is enabled, and rotate state reports are ignored.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privenex.office.link.R;

/**
 * The resize dialog alone: the resize-and-rotate dialog without its rotate part.
 */
public class UiResizeOptionFragment extends UiResizeRotateFragment {

	@Override
	protected String getTitleString(Context context) {
		// The parent's title is computed and then discarded in favour of the resize title.
		super.getTitleString(context);
		return context.getString(R.string.string_contextmenu_object_resize);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		// The parent must build the layout first, because the views it hides are set up there.
		super.initLayout(dialog);
		mRotateView.setVisibility(View.GONE);
		mMarginView.setVisibility(View.GONE);
	}

	@Override
	public void OnResizeConfirmStateChanged(boolean bPossible) {
		// The positive button follows the resize state alone.
		setPositiveButtonEnable(bPossible);
	}

	@Override
	public void OnRotateConfirmStateChanged(boolean bPossible) {
	}
}
