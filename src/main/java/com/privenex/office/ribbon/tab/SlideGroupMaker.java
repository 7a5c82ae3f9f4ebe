/*
 * Declares what a slide-ribbon builder supplies: one getter per tab, each returning a list of
 * group-set items, covering home, insert, transition, animation, slide show, view and view-mode
 * home.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface SlideGroupMaker {
	
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getTransitionTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getAnimationTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getSlideShowTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet();

}
