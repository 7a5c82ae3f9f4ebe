package com.privenex.akaribbon.rule;

/**
 * Told when key navigation moves the focus between the tab strip and the ribbon.
 */
public interface RibbonTabFocusChangeListener {

	boolean onTabFocusChanged(RibbonKeyDirection direction);
}
