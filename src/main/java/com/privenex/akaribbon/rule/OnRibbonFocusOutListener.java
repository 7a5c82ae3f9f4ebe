/*
 * Callback that reports focus leaving, with the key direction it moved in.
 */
package com.privenex.akaribbon.rule;

public interface OnRibbonFocusOutListener {
	
	public void OnFocusOut(RibbonKeyDirection direction); 
}
