/*
 * Callback set through RibbonExternalInterface.setOnRibbonTabStatusListener, receiving shortcut
 * reveal changes, tab switches, focus leaving and clicks on the current tab.
 */
package com.privenex.akaribbon.rule;

public interface OnRibbonTabStatusListener { 
	
	public void onShortCutRevealed(int visibleValue);
	
	public void onTabChanged(final int nTabIndex);

	public void OnFocusOut(RibbonKeyDirection direction);
	
	public void onCurrentTabClick();
}
