/*
 * Lets the host manage ribbon tabs: add, remove and select them by index or key, reveal shortcuts,
 * refresh status for everything or for one group, and lock command execution. It also inherits the
 * modal-tab and tab-focus callbacks. It reports back through an OnRibbonTabStatusListener.
 */
package com.privenex.akaribbon.rule;

import com.privenex.akaribbon.rule.ui.RibbonTabGroup;
import com.privenex.akaribbon.support.panelui.RibbonNavGroup;

import java.util.Locale;

/***
 * 
 * Ribbon과 FrameController 간의 인터페이스 
 *
 */
public interface RibbonExternalInterface extends RibbonModalTabListener, RibbonTabFocusChangeListener {
	
	public String		getCurrentTabKey();
	
	public void			setRibbonTabGroup(RibbonTabGroup	ribbonTabGroup);
	
	public void			setRibbonNavGroup(RibbonNavGroup ribbonNavGroup); 
	
	public void			updateRibbonStatus();
	
	public void			updateRibbonGroupStatus(String	groupKey);
	
	/**
	 * Tabs can be selected by position or by the key given when adding them. hasRibbonTab and
	 * removeRibbonTab take that same key.
	 */
	public void			selectRibbonTab(int targetIndex);
	
	public void			selectRibbonTabByTabKey(String tabKey);
	
	public void			revealShortcut(boolean reveal);
	
	public void			uncheckedRibbonTab();
	
	public boolean		isShortcutRevealed();
	
	public void			addRibbonTab(RibbonTab tab, String tabKey);
	
	/**
	 * Contextual tabs carry a context key in addition to their tab key.
	 */
	public void			addRibbonTabContextual(RibbonTab tab, String tabKey, String contextKey);
	
	public void			addRibbonTab(RibbonTab tab, String tabKey, String title);
	
	public void			removeRibbonTab(String tabKey);
	
	public void			clearAllRibbonTabs();
	
	public boolean		hasRibbonTab(String tabKey);
	
	public RibbonTabGroupSetManager	getRibbonTabGroupSetManager();
	
	/*Ribbon Interface에 대해 OnRibbonTabStatusListener Interface를 통해 정보 전달 수신 */
	public void			setOnRibbonTabStatusListener(OnRibbonTabStatusListener listener);
	
	/*ribbon layout size를 변경 시 호출 */
	public void			restructure();
	
	public void			lockCommandExecution();
	
	public void			unlockCommandExecution();
	
	public void 		notifyLocaleChanged(Locale locale, String languageName);
}
