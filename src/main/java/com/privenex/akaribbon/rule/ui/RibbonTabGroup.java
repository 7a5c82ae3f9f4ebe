package com.privenex.akaribbon.rule.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * The strip of tab titles; the checked title is the shown tab. A tap on a title asks the
 * listener to select that tab.
 */
public class RibbonTabGroup extends LinearLayout {

	public interface OnTabClickListener {
		void onTabClick(int index);
	}

	private OnTabClickListener mListener;

	public RibbonTabGroup(Context context) {
		super(context);
	}

	public RibbonTabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		mListener = listener;
	}

	public void addTab(CharSequence title) {
		final CheckedTextView tab = new CheckedTextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tab.setPadding(padding, 0, padding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onTabClick(indexOfChild(v));
			}
		});
		addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setTabTitle(int index, CharSequence title) {
		((CheckedTextView) getChildAt(index)).setText(title);
	}

	public void removeTab(int index) {
		removeViewAt(index);
	}

	/**
	 * Checks the title at index and unchecks the others; -1 unchecks all. The checked title is
	 * scrolled into sight.
	 */
	public void checkTab(int index) {
		for (int i = 0; i < getChildCount(); i++)
			((CheckedTextView) getChildAt(i)).setChecked(i == index);
		showCheckedTab();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showCheckedTab();
	}

	/**
	 * Asks the strip that holds the titles (a scroll view) to scroll the checked title into sight,
	 * e.g. a contextual tab added at the end.
	 */
	private void showCheckedTab() {
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			if (((CheckedTextView) tab).isChecked() && getParent() != null)
				getParent().requestChildRectangleOnScreen(this, new Rect(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom()), true);
		}
	}
}
