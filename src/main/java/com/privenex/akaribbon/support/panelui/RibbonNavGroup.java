package com.privenex.akaribbon.support.panelui;

import android.content.Context;
import android.util.AttributeSet;

import com.privenex.akaribbon.rule.ui.RibbonTabGroup;

/**
 * The tab titles of the phone panel's navigation bar.
 */
public class RibbonNavGroup extends RibbonTabGroup {

	public RibbonNavGroup(Context context) {
		super(context);
	}

	public RibbonNavGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
