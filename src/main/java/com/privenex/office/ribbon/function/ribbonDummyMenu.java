/*
 * Placeholder ribbon menu command whose execute does nothing, which is never checked and has no
 * title or description. Only its enabled state carries a value. That value comes from the ribbon
 * provider of the current edit viewer when the viewer is a UxDocViewerBase.
 */
package com.privenex.office.ribbon.function;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;
import com.privenex.office.common.UxDocViewerBase;

public class ribbonDummyMenu implements RibbonCommand {
	
	public ribbonDummyMenu() {
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return RibbonCommandCategory.MENU;
	}
	
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... objects) {
		
		return false;
	}
	
	/**
	 * Defaults to true when CommonContext returns no edit viewer or one that is not a
	 * UxDocViewerBase, since instanceof is false for null. Otherwise the provider's act value for
	 * this event decides.
	 */
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		boolean bIsEnable = true;

		if(CommonContext.getEditViewer() instanceof UxDocViewerBase) {
			bIsEnable = ((UxDocViewerBase)CommonContext.getEditViewer()).getRibbonProvider().getRibbonCommandActValue(event);
		}
		
		return bIsEnable;
	}
	
	
	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		return false;
	}

	@Override
	public String getTitle(RibbonCommandEvent event) {
		return null;
	}

	@Override
	public String getDescription(RibbonCommandEvent event) {
		return null;
	}
	
	@Override
	public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}
	
	@Override
	public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}

}
