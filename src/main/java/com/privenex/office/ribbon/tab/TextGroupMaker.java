/*
 * Declares one method that supplies the text editor's home tab group set.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface TextGroupMaker {

	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
}
