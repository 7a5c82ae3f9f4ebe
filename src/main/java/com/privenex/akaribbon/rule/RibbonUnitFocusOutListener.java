package com.privenex.akaribbon.rule;

/**
 * Told when key navigation leaves a unit in a direction.
 */
public interface RibbonUnitFocusOutListener {

	boolean onFocusOut(IRibbonUnit unit, RibbonKeyDirection direction);
}
