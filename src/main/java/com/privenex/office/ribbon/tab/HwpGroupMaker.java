/*
 * Declares twelve getters that each return a list of RibbonGroupSetItem. They include the six tab
 * getters and the view-mode home getter that DocumentRibbonGroup overrides, plus getters for
 * table, image and shape tabs and getMultiObjectGroupSet and getGroupObjectGroupSet.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface HwpGroupMaker {
	
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getLayoutTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getModalTabGroupSet();

	public ArrayList<RibbonGroupSetItem> getTableTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getImageTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet();
	public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet();

	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet();
	
}
