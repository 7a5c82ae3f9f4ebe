/*
 * Returns the inherited base condition for the current editor; the sheet branch and the other
 * branch both call super.check(), so the document type does not change the outcome.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	SheetbarNotRenameModeChecker
 *
 *****************************************************************************/
public class SheetbarNotRenameModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public SheetbarNotRenameModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean bEnable = true;
		// The cast requires the editor to be a UxDocEditorBase, and getDocType() is read from the
		// editor, not the manager.
		UxDocEditorBase editor = (UxDocEditorBase)m_oManager.getEditor();
		
		// doc type 2: sheet
		if(editor.getDocType() == 2) {
			bEnable = super.check();
		} else {
			bEnable = super.check();
		}
		return bEnable;
	}
}
