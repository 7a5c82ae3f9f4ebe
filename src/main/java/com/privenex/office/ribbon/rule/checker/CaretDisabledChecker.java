/*
 * Enables a ribbon command only while the editor is not editing the inner text of the current
 * object type, and only if the inherited base condition also holds.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	CaretDisabledChecker
 *
 *****************************************************************************/
public class CaretDisabledChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public CaretDisabledChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean isCaretDisabled = true;
    	// The editor must be a UxDocEditorBase or the cast throws. A null toolbar updater leaves
    	// the flag true, so the result then rests on super.check() alone.
    	if(((UxDocEditorBase) m_oManager.getEditor()).getToolBarUpdater() != null && ((UxDocEditorBase) m_oManager.getEditor()).getToolBarUpdater().isEditingInnerText(m_oManager.getObjType()))
    		isCaretDisabled = false;
    	
    	return (isCaretDisabled && super.check());
	}
	
}
