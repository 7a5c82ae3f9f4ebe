/*
 * Declares three getters, for home, annotation and signature tabs, each returning a list of
 * RibbonGroupSetItem.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface PDFGroupMaker {

	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getAnnotationTabGroupSet();
	public ArrayList<RibbonGroupSetItem> getSignatureTabGroupSet();
	
}
