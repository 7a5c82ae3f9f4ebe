package com.privenex.akaribbon.rule.ui;

import android.app.Activity;
import android.view.View;

import com.privenex.akaribbon.rule.AbstractRibbonGroup;

/**
 * A ribbon group laid out by a FrameGroupDesk (tablet ribbon) or a PanelGroupDesk (phone panel).
 */
public class RibbonGroup extends AbstractRibbonGroup<FrameGroupDesk> {

	public RibbonGroup(Activity activity, String title, FrameGroupDesk desk) {
		super(activity, title, desk);
	}

	@Override
	protected View buildView() {
		return mDesk.layout(this);
	}
}
