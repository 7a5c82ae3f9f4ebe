package com.privenex.akaribbon.rule.ui;

import android.app.Activity;
import android.view.View;

/**
 * A unit that shows a value (a font name or size) in its label with a drop-down arrow; the label
 * stays shown in every display state.
 */
public class SpinnerRibbonUnit extends RibbonUnit {

	public SpinnerRibbonUnit(Activity activity, View view) {
		super(activity, view);
	}

	@Override
	public void doLayout() {
		if (mTextView != null)
			mTextView.setVisibility(View.VISIBLE);
	}
}
