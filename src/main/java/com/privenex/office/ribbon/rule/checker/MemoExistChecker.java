/*
 * Enables a command only when the document holds at least one memo and the inherited base
 * condition holds. Word and presentation ask for the first memo id, and sheets ask about comments
 * on the current sheet.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	MemoExistChecker
 *
 *****************************************************************************/
public class MemoExistChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public MemoExistChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
        boolean bMemoEnable = true;
		// doc type 1: word, 3: presentation, 2: sheet
		if(m_oManager.getDocType() == 1 || m_oManager.getDocType() == 3) {
			// getFirstMemoId() returning -1 means no memo, and the short-circuit then skips
			// super.check().
			boolean isExistMemo = (mCoreInterface.getFirstMemoId() != -1);
			if(!isExistMemo || !super.check())
				bMemoEnable = false;
		} else if(m_oManager.getDocType() == 2) {
			boolean isExistMemo = mCoreInterface. hasCurSheetComments();	
			if(!isExistMemo || !super.check())
				bMemoEnable = false;
		} else {
			// Other document types have no memo test and follow the base condition only.
			bMemoEnable = super.check();
		}
		return bMemoEnable;
	}
	
}
