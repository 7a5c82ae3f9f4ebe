/*
 * Cuts the inherited resize-and-rotate dialog down to its rotation controls. After the parent lays
 * out, initLayout hides the size and margin views, and only the rotate confirm state may enable
 * the positive button.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privenex.office.link.R;

/**
 * The rotate dialog alone: the resize-and-rotate dialog without its resize part.
 */
public class UiRotateOptionFragment extends UiResizeRotateFragment {

	@Override
	protected String getTitleString(Context context) {
		super.getTitleString(context);
		return context.getString(R.string.string_contextmenu_object_rotate);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		super.initLayout(dialog);
		// This runs after super.initLayout, so these visibility settings override whatever the
		// parent set.
		mResizeView.setVisibility(View.GONE);
		mMarginView.setVisibility(View.GONE);
		mRotateView.setVisibility(View.VISIBLE);
	}

	/**
	 * Resize validity is ignored because the resize inputs are hidden and must not switch OK on or
	 * off.
	 */
	@Override
	public void OnResizeConfirmStateChanged(boolean bPossible) {
	}

	@Override
	public void OnRotateConfirmStateChanged(boolean bPossible) {
		setPositiveButtonEnable(bPossible);
	}
}
