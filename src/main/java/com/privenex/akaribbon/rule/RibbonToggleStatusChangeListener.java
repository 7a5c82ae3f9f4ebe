package com.privenex.akaribbon.rule;

/**
 * Told when a unit of a toggle set becomes checked, so that the other units of the set uncheck.
 */
public interface RibbonToggleStatusChangeListener {

	void onToggleStatusChanged(IRibbonUnit unit, boolean checked);
}
