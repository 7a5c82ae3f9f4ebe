/*
 * Builds the view tree of one group. Each non-empty section becomes a horizontal row of its units'
 * own views, and these rows sit side by side in an outer row, split by dividers. A titled group
 * wraps that row in a vertical layout with a centred TextView under it. Unit views are removed
 * from any former parent first, so the same units can be laid out again. Each unit's size and
 * margins come from unitParams.
 */
package com.privenex.akaribbon.rule.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.AbstractRibbonGroup;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.resize.Insets;

import java.util.ArrayList;

/**
 * Lays a group out for the tablet ribbon: its sections side by side, split by thin vertical
 * lines, each section a row of units, with the group title under them when it has one.
 */
public class FrameGroupDesk {

	protected final Activity mActivity;

	public FrameGroupDesk(Activity activity) {
		mActivity = activity;
	}

	protected int dp(int value) {
		// Converts dp to pixels and rounds to the nearest pixel. For example, 4 dp at density 1.5
		// gives (int)(6.0 + 0.5) = 6, and 1 dp at density 0.4 gives (int)(0.9) = 0.
		return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
	}

	public View layout(AbstractRibbonGroup<?> group) {
		LinearLayout row = new LinearLayout(mActivity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// Skipped empty sections leave first unchanged, so a divider goes only between two placed
		// sections, never before the first one, and two dividers never follow each other.
		boolean first = true;
		for (ArrayList<IRibbonUnit> section : group.getSections()) {
			if (section.isEmpty())
				continue;
			if (!first)
				row.addView(newDivider(), new LinearLayout.LayoutParams(Math.max(1, dp(1)), ViewGroup.LayoutParams.MATCH_PARENT));
			first = false;
			LinearLayout sectionView = new LinearLayout(mActivity);
			sectionView.setOrientation(LinearLayout.HORIZONTAL);
			sectionView.setGravity(Gravity.CENTER_VERTICAL);
			sectionView.setPadding(dp(4), 0, dp(4), 0);
			for (IRibbonUnit unit : section)
				sectionView.addView(detach(unit.getView()), unitParams(unit));
			row.addView(sectionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// A null or empty title returns the bare row with no wrapper.
		if (group.getTitle() == null || group.getTitle().length() == 0)
			return row;
		LinearLayout titled = new LinearLayout(mActivity);
		titled.setOrientation(LinearLayout.VERTICAL);
		// A height of 0 with weight 1 gives the row all the height that the title leaves.
		titled.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
		TextView title = new TextView(mActivity);
		title.setText(group.getTitle());
		title.setGravity(Gravity.CENTER);
		titled.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return titled;
	}

	protected View newDivider() {
		View divider = new View(mActivity);
		divider.setBackgroundColor(Color.LTGRAY);
		return divider;
	}

	protected static View detach(View view) {
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		return view;
	}

	/**
	 * The unit's own size for its display state when it uses a custom size, else its content
	 * size; the unit's insets become margins.
	 */
	protected LinearLayout.LayoutParams unitParams(IRibbonUnit unit) {
		int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (unit.getUseCustomSize()) {
			width = unit.getWidth(unit.getDisplayState());
			height = unit.getHeight(unit.getDisplayState());
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		Insets insets = unit.getInsets();
		if (insets != null)
			params.setMargins(insets.left, insets.top, insets.right, insets.bottom);
		return params;
	}
}
