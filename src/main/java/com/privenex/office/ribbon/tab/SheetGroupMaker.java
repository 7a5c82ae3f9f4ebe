/*
 * Declares one method per spreadsheet ribbon tab set, with a separate view-mode home set beside
 * the normal home set. Each returns the RibbonGroupSetItem list that fills that tab.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface SheetGroupMaker {
	
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet();

	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getDataTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet();
	
	public ArrayList<RibbonGroupSetItem> getFormulaTabGroupSet();	
}
