/*
 * Declares one method that supplies the home tab's ribbon group set.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface VmemoEditorGroupMaker {

	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
}
