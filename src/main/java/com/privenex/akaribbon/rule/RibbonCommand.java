/*
 * Command behind a ribbon unit. Each query takes the event, so one command can answer per event.
 * execute also gets a category and variable arguments.
 */
package com.privenex.akaribbon.rule;

public interface RibbonCommand {
	
    void	registerExecuteStatusListener(RibbonExecuteStatusListener	listener);
    
    void	unRegisterExecuteStatusListener(RibbonExecuteStatusListener	listener);
    
	boolean	isEnable(RibbonCommandEvent event);
	
	String	getTitle(RibbonCommandEvent event);
	
	String	getDescription(RibbonCommandEvent event);
	
	boolean	isChecked(RibbonCommandEvent event);
	
	boolean	execute(RibbonCommandCategory category, RibbonCommandEvent evt, Object... args);
	
	RibbonCommandCategory	getCommandCategory(RibbonCommandEvent evt);
}
