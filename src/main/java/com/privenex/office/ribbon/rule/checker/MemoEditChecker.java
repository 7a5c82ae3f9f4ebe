/*
 * Enables memo editing when a memo exists in the current context and the inherited base condition
 * holds; other document types use the base condition alone.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	MemoEditChecker
 *
 *****************************************************************************/
public class MemoEditChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public MemoEditChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		boolean bMemoEnable = true;
		
		// doc type 1: word, 3: presentation, 2: sheet
		if(m_oManager.getDocType() == 1 || m_oManager.getDocType() == 3) {
			// An activated memo id of -1 means no memo, and the short-circuit then disables the
			// command without running super.check().
			boolean isExistMemo = (mCoreInterface.getActivatedMemoId() != -1);
			if(!isExistMemo || !super.check())
				bMemoEnable = false;
		} else if(m_oManager.getDocType() == 2) {
			// On a sheet, a non-null getCommentText() result counts as an existing memo.
			boolean isExistMemo = (mCoreInterface.getCommentText() != null);
			if(!isExistMemo || !super.check())
				bMemoEnable = false;
		} else {
			bMemoEnable = super.check();
		}
		return bMemoEnable;
	}
	
}
