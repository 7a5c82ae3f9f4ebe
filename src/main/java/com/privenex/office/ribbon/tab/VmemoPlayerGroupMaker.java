/*
 * Single-method contract returning the list of ribbon group items that make up a home tab.
 */
package com.privenex.office.ribbon.tab;

import com.privenex.akaribbon.rule.RibbonGroupSetItem;

import java.util.ArrayList;

public interface VmemoPlayerGroupMaker {
    /**
     * Return group List
     */
    public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet();
}
