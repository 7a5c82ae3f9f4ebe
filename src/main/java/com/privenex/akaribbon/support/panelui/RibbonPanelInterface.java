package com.privenex.akaribbon.support.panelui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privenex.akaribbon.rule.RibbonInterface;

/**
 * The phone ribbon: the tabs in the navigation group and the groups of the selected tab one
 * under another in a scrolling panel.
 */
public class RibbonPanelInterface extends RibbonInterface {

	public RibbonPanelInterface(Context context) {
		super(context);
	}

	public RibbonPanelInterface(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View wrapContent(LinearLayout content) {
		content.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(getContext());
		scroll.addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return scroll;
	}

	@Override
	protected ViewGroup.LayoutParams groupParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The panel scrolls, so its groups keep their full size.
	 */
	@Override
	public void restructure() {
	}
}
