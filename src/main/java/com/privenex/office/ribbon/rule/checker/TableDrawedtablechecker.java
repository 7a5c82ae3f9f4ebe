/*
 * Enables a command for most object types. With a table selected, it is enabled only in lasso mode
 * or outside multi-selection, and object type 113 is always disabled. The base condition is not
 * consulted.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	TableDrawedtablechecker
 *
 *****************************************************************************/
public class TableDrawedtablechecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public TableDrawedtablechecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean bEnable = false;
		
		int objectType = ((UxDocEditorBase)m_oManager.getEditor()).getObjectHandler().getObjectType();
		
		// object type 4: table
		if(objectType == 4) {
				boolean bMultiObjectTable = ((UxDocEditorBase)m_oManager.getEditor()).getObjectHandler().isMultiselectionMode();
				boolean bDrawTable = CoCoreFunctionInterface.getInstance().isLassoMode();
				// Example: a table in multi-selection without lasso mode gives false and true, so
				// the command stays disabled; lasso mode alone is enough to enable it.
				if( bDrawTable || !bMultiObjectTable) {
					bEnable = true;
				}
		} else if(objectType != 113) {
			// object type 113 stays disabled
			bEnable = true;
		}
		
		return bEnable;
	}
	
}
