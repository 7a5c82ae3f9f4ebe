/*
 * Registered on a RibbonCommand to hear about enable changes and command firing.
 */
package com.privenex.akaribbon.rule;

public interface RibbonExecuteStatusListener {
	
    void	OnChangeStatus(boolean enable);
    
    void	OnCommandFired();
}
