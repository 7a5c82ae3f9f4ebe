/*
 * Enables a command only when more than one object is marked in a UxDocEditorBase editor, and then
 * also requires the inherited base condition; other editors use the base condition alone.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/******************************************************************************
 * 셀 다중 선택  체크
 ******************************************************************************/
public class MultiCellMarkingCheck extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public MultiCellMarkingCheck(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean bRet = false;
		
        if(m_oManager.getEditor() instanceof UxDocEditorBase) {
        	
        	// A marking count of 0 or 1 disables the command without calling super.check(); for
        	// example, 2 marked objects pass on to it.
        	if(((UxDocEditorBase)m_oManager.getEditor()).getObjectHandler().getObjectInfo().nObjectMarkingCnt <= 1) {
        		bRet = false;
        	} else {
        		bRet = super.check();
        	}
        } else {
        	bRet = super.check();
        }
		
		return bRet;
	}
	
}
