/*
 * In presentation and word documents, enables a command only while the caret is active (bCaret ==
 * 1) and the base condition holds; other document types use the base condition alone.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	NoneObjectTextWrapChecker
 *
 *****************************************************************************/
public class NoneObjectTextWrapChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public NoneObjectTextWrapChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		// doc type 3: presentation, 1: word
		if( (m_oManager.getDocType() == (3)) ||
            (m_oManager.getDocType() == (1))) {
				// Any bCaret other than 1, including 0, returns false without calling
				// super.check().
				if( mCoreInterface.getCaretInfo().bCaret == 1)
					return super.check();
				else 
					return false;
        }

		return super.check();
	}
	
}
