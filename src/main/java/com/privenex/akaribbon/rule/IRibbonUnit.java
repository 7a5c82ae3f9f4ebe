/*
 * Declares what a single ribbon unit offers: binding a RibbonCommand and its RibbonCommandEvent,
 * optional shortcut text, sizing per UnitDisplayState, insets and a placement rect, showing and
 * hiding, and listener hooks for focus, tab changes, status updates and other units executing.
 * Each unit exposes its Android View through getView and takes a RibbonCommandExecutor that
 * execution can be handed to.
 */
package com.privenex.akaribbon.rule;

import android.view.View;
import android.widget.FrameLayout;

import com.privenex.akaribbon.rule.resize.Insets;
import com.privenex.akaribbon.rule.ui.RibbonUnit;

public interface IRibbonUnit {
	
	/**
	 * Binds a command without a shortcut; the overload below also takes a shortcut string.
	 */
	void	setCommand(RibbonCommand command, RibbonCommandEvent event);
	
	void	setCommand(RibbonCommand command, RibbonCommandEvent event, String shortcut);
	
	void	setTextWithResId(int resourceId);
	
	void	revealShortcut(boolean reveal);
	
	void	setRibbonCommandExecutor(RibbonCommandExecutor executor);	
	
	int		getWidth();
	
	/**
	 * Size has a current form and a form keyed by UnitDisplayState, so a caller can ask for the
	 * size of a state other than the active one.
	 */
	int		getWidth(UnitDisplayState state);
	
	int		getHeight();
	
	int		getHeight(UnitDisplayState state);
	
	Insets	getInsets();
	
	void	setInsets(int left, int top, int right, int bottom);
	
	void	setUnitRect(int left, int top, int right, int bottom);
	
	String	getShortcut();
	
	void	runShortcut();	

	void	doLayout();
	
	void	setUseCustomSize(boolean useCustomSize);
	
	boolean	getUseCustomSize();
	
	void	show();
	
	void	hide();
	
	boolean	hasToBeNotifiedUpdateStatus();
	
	UnitDisplayState	getDisplayState();
	
	void	setDisplayState(UnitDisplayState displayState);
	
	/**
	 * Size and icon layout resource are set per UnitDisplayState, matching the state-keyed getters
	 * above.
	 */
	void	setDisplayStateSize(UnitDisplayState displayState, int width, int height);
	
	void	setDisplayStateIcon(UnitDisplayState displayState, int layoutResourceId);
	
	void	setPriority(RibbonUnitPriority	priority);
	
	RibbonUnitPriority	getPriority();
	
	void				setShortcutView(FrameLayout	shortcutView);
	
	void				setToggleStatusChangeListener(RibbonToggleStatusChangeListener	listener);
	
	View	getView();
	
	void	setFocusOutListener(RibbonUnitFocusOutListener	listener);
	
	/**
	 * Fills a caller-supplied int array instead of returning a new one.
	 */
	void		getUnitViewLocation(int[] location);
	
	void		setOnOtherUnitExecutedListener(RibbonUnit.OnOtherUnitExecutedListener	listener);
	
	void		setOnFocusChangeListener(RibbonUnit.OnFocusChangeListener	listener);
	
	void		setOnRibbonTabChangeListener(RibbonUnit.OnRibbonTabChangeListener listener);
	
	void		setOnUpdateUnitStatusListener(RibbonUnit.OnUpdateStatusListener listener);
	
	void		buildUnitView();
	
	void		setDefaultWidthOption(int	widthOption);
	
	void		setUncheckIfPossible();
	
	void		requestExecute();
	
	RibbonCommandEvent		getRibbonCommandEvent();
	
	RibbonCommand			getRibbonCommand();
}
