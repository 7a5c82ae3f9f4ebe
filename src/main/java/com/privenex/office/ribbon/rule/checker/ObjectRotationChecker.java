/*
 * Decides whether rotation is enabled. A single selection follows the object's own rotatability,
 * and a multi-selection is enabled if any selected object can rotate. Handlers that are not
 * EvEditorObjectProc fall back to the inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	ObjectRotationChecker
 *
 * 1. 단일선택
 *  - 객체의 회전 가능 여부를 따른다.
 * 2. 다중선택
 *  - 회전가능 : 일부라도 가능하면 활성화 ...
 *  - 회전 불가능 : 모두 불가능  
 *
 *****************************************************************************/
public class ObjectRotationChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public ObjectRotationChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {
		
		boolean bRotateEnable = false;
		
		// The editor must be a UxDocEditorBase, or the cast throws.
		UxDocEditorBase editor = ((UxDocEditorBase)m_oManager.getEditor());
        if(editor.getObjectHandler() instanceof EvEditorObjectProc) {
        	EvEditorObjectProc objectProc = (EvEditorObjectProc)editor.getObjectHandler();
        	
        	// isMultiRotatable() acts as a gate: when it is false, rotation is off regardless of
        	// the count. The base condition is never consulted on this path.
        	if(!objectProc.isMultiRotatable()) {
        		bRotateEnable = false;
        	}else {
        		if(objectProc.getMultiObjCount() > 1) {
        			bRotateEnable = objectProc.getMultiInfo().hasRotatableObject(); 
        		}else {
        			bRotateEnable = objectProc.getIsRotateEnable();
        		}
        	}
        	
		}else {
			bRotateEnable = super.check();
		}
		return bRotateEnable;
	}
	
}
