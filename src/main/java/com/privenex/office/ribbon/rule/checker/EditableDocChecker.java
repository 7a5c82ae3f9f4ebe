/*
 * Enables a ribbon command only when the inherited core interface reports that the open document
 * is not password-protected.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	EditableDocChecker
 *
 *****************************************************************************/
public class EditableDocChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public EditableDocChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
    	// super.check() is not consulted, so the base condition has no effect here.
    	return !mCoreInterface.isPasswordDoc();
	}
	
}
