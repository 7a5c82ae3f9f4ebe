/*
 * Generic hook that hands over a typed data reference together with a command event.
 */
package com.privenex.akaribbon.rule;

public interface RibbonDataAccessExtension<T> {
	
	public void	sendData(RibbonCommandEvent event, T dataReference);
}
