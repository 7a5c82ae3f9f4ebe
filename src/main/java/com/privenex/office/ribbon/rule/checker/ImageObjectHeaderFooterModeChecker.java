/*
 * Disables a ribbon command when a picture object is selected in a word editor that is in
 * header/footer mode; all other cases defer to the inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.word.UxWordEditorActivity;

/*****************************************************************************
 *
 *	ImageObjectHeaderFooterModeChecker
 *
 *****************************************************************************/
public class ImageObjectHeaderFooterModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public ImageObjectHeaderFooterModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {
		
		// object type 5: picture object
		if(m_oManager.getObjType()==5&&m_oManager.getEditor() instanceof UxWordEditorActivity)
		{
		       // Only picture objects in a UxWordEditorActivity reach this test; other object
		       // types in header/footer mode still fall through to super.check().
		       if(((UxWordEditorActivity)m_oManager.getEditor()).IsHeaderFooterMode())
		    	   return false;
		}
        
        
        return super.check();
	}
	
}
