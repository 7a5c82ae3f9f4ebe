/*
 * Receives a unit to execute, and shows or hides its title and description.
 */
package com.privenex.akaribbon.rule;

public interface RibbonCommandExecutor {

	boolean execute(IRibbonUnit unit);
	
	void	showDescription(IRibbonUnit unit, String title, String description);
	
	void	hideDescription(IRibbonUnit unit);
	
	void	OnRibbonUnitFired();
}
