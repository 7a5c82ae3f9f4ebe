/*
 * Disables a command in word documents when the current wrap type is inline with text, and defers
 * to the inherited base condition in all other cases.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	TextWrapNotInlineWithLineChecker
 *
 *****************************************************************************/
public class TextWrapNotInlineWithLineChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public TextWrapNotInlineWithLineChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {

		// doc type 1: word
		if( m_oManager.getDocType() == 1 )
		{
		       // The wrap type is read only for word documents; any value other than 1 falls
		       // through to super.check().
		       int textWrapType = mCoreInterface.getTextWrapType();
		       // text wrap type 1: inline with text
		       if(textWrapType==1)
		    	   return false;
		}
        return super.check();
	}
}
