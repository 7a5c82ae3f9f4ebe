package com.privenex.akaribbon.rule.ui;

import android.app.Activity;
import android.view.View;

import com.privenex.akaribbon.R;

/**
 * A unit with a colour bar under its icon that shows the colour last chosen.
 */
public class RibbonColorUnit extends RibbonUnit {

	public RibbonColorUnit(Activity activity, View view) {
		super(activity, view);
	}

	public void setColor(int color) {
		View bar = mView.findViewById(R.id.colorbar);
		if (bar != null)
			bar.setBackgroundColor(color);
	}
}
