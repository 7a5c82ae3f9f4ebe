/*
 * Disables a ribbon command while a viewer-based editor's surface view is in one of two
 * header/footer edit modes, and otherwise defers to the inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	HeaderFooterModeChecker
 *
 *****************************************************************************/
public class HeaderFooterModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public HeaderFooterModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {
	       
       // Editors that are not UxDocViewerBase skip the mode test entirely and get super.check().
       if(m_oManager.getEditor() instanceof UxDocViewerBase) {
    	   int HeaderFooterMode = ((UxDocViewerBase)m_oManager.getEditor()).getSurfaceView().getHedaerFooterEditMode();
    	   
    	   // header / footer edit modes
    	   if(67108864 == HeaderFooterMode || 134217728 == HeaderFooterMode) {
    		   // Returning here skips super.check(), so the base condition cannot re-enable the
    		   // command.
    		   return false;
    	   }
       }
       
       return super.check();
	}
	
}
