package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

/**
 * Group-set provider for the word document ribbon; each method returns the groups for one tab.
 */
public interface DocumentGroupMaker {

	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getLayoutTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getModalTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet();
}
