/*
 * In word documents whose current wrap type is inline with text, enables a command only for object
 * type 3 or 0, still subject to the base condition; every other case defers to the base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	TextWrapInlineWithLineChecker
 *
 *****************************************************************************/
public class TextWrapInlineWithLineChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public TextWrapInlineWithLineChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() { 
		// doc type 1: word
		if( m_oManager.getDocType() == 1 )
		{
	       int textWrapType = mCoreInterface.getTextWrapType();
	       // text wrap type 1: inline with text
	       if(textWrapType==1)
	       {
	    	   int nSubType = m_oManager.getObjType();
				 
	    	   // Example: an inline-wrapped object of type 5 returns false without calling
	    	   // super.check(), while type 3 or 0 reaches it.
	    	   if(nSubType == 3 || nSubType==0 )
	    		   return super.check();
	    	   else
	    		   return false;
	       }
	       return super.check();
		}
        return super.check();
	}
	
}
