/*
 * In sheet documents with object type 1, 11 or 12 selected, disables a command while that object's
 * inner text is being edited; every other case defers to the inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	SheetCellNotInEditModeChecker
 *
 *****************************************************************************/
public class SheetCellNotInEditModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public SheetCellNotInEditModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean bEnable = true;
		
		if(m_oManager.getDocType() == 2 && (m_oManager.getObjType() == 1 || m_oManager.getObjType() == 12 || m_oManager.getObjType() == 11)) {
			// sc에서는 FreeObject, Ole객체, Image...([INNER_TEXT:Shape, GroupShape, ImageShape])
			// 내부적으로 텍스트가 추가되는 요소를 선택하였을때를 의미한다.
    		boolean isCaretDisabled = true;
    		
    		// The editor must be a UxDocEditorBase. A null toolbar updater counts as not editing
    		// and leaves the flag true.
    		if(((UxDocEditorBase)m_oManager.getEditor()).getToolBarUpdater() != null && ((UxDocEditorBase)m_oManager.getEditor()).getToolBarUpdater().isEditingInnerText(m_oManager.getObjType()))
    			isCaretDisabled = false;
    		
			// While editing, super.check() is short-circuited and the result is false.
			bEnable = isCaretDisabled && super.check();
		} else {
			bEnable = super.check();
		}

		return bEnable;
	}
	
}
