package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

/**
 * Group sets shared by the document types: the pen tab and the contextual tabs of selected
 * objects.
 */
public interface CommonGroupMaker {

	public ArrayList<RibbonGroupSetItem> getPenTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getImageTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getTableTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getChartTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet();
	public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet();
	public ArrayList<RibbonGroupSetItem> getVideoTabGroupSet();

	/**
	 * All contextual groups in one set.
	 */
	@Deprecated
	public ArrayList<RibbonGroupSetItem> getTabGroupSet();
}
