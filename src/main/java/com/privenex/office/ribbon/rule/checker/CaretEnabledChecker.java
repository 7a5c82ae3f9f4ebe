/*
 * Enables a ribbon command only while the editor is editing inner text of the current object type
 * and the inherited base condition holds.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	CaretEnabledChecker
 *
 *****************************************************************************/
public class CaretEnabledChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {

	public CaretEnabledChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);		
	}

	@Override
	public boolean check() {
		boolean isCaretEnabled = true;
		
		// Without a toolbar updater, the inner-text test counts as passed and the result follows
		// super.check() alone.
		if(((UxDocEditorBase)m_oManager.getEditor()).getToolBarUpdater() != null)
			isCaretEnabled = ((UxDocEditorBase)m_oManager.getEditor()).getToolBarUpdater().isEditingInnerText(m_oManager.getObjType());
		
		return (isCaretEnabled && super.check());
	}
	
}
