/*
 * Disables a command in a UxDocEditorBase editor when the core singleton reports no caret (bCaret
 * == 0), and otherwise returns true.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	OnlyMainTextMarkChecker
 *
 *****************************************************************************/
public class OnlyMainTextMarkChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public OnlyMainTextMarkChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
        if(m_oManager.getEditor() instanceof UxDocEditorBase){
            // Only bCaret 0 disables; any other value passes. super.check() is never called, so
            // the base condition has no effect in this checker.
            if(CoCoreFunctionInterface.getInstance().getCaretInfo().bCaret == 0){
            	return false;
            }
        }
        
        return true;
	}
	
}
