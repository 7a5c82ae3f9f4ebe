/*
 * Enables a command only when the core's canNote() allows a note and the inherited base condition
 * holds.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/******************************************************************************
 *	ObjectFootEndNoteChecker
 ******************************************************************************/
public class ObjectFootEndNoteChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public ObjectFootEndNoteChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		// canNote() is evaluated first, so super.check() runs only when it returns true.
		return (mCoreInterface.canNote() && super.check());
	}
	
}
