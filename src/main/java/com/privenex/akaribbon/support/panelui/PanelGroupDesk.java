package com.privenex.akaribbon.support.panelui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.AbstractRibbonGroup;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;

import java.util.ArrayList;

/**
 * Lays a group out for the phone panel: one unit a row across the panel's width, sections split
 * by thin horizontal lines.
 */
public class PanelGroupDesk extends FrameGroupDesk {

	private int mVerticalPadding;

	public PanelGroupDesk(Activity activity) {
		super(activity);
	}

	/**
	 * Space above and below each row, in pixels.
	 */
	public void setVerticalPadding(int padding) {
		mVerticalPadding = padding;
	}

	@Override
	public View layout(AbstractRibbonGroup<?> group) {
		LinearLayout column = new LinearLayout(mActivity);
		column.setOrientation(LinearLayout.VERTICAL);
		boolean first = true;
		for (ArrayList<IRibbonUnit> section : group.getSections()) {
			if (section.isEmpty())
				continue;
			if (!first)
				column.addView(newDivider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1))));
			first = false;
			for (IRibbonUnit unit : section) {
				LinearLayout.LayoutParams params = unitParams(unit);
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.topMargin += mVerticalPadding;
				params.bottomMargin += mVerticalPadding;
				column.addView(detach(unit.getView()), params);
			}
		}
		return column;
	}
}
