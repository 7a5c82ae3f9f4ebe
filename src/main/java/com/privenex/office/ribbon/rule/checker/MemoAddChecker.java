/*
 * Decides whether a memo may be added, using a separate rule for each document type; the word and
 * sheet rules ignore the base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	MemoAddChecker
 *
 *****************************************************************************/
public class MemoAddChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public MemoAddChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
    	boolean bMemoEnable = true;
		
		// doc type 1: word, 2: sheet
		if(m_oManager.getDocType() == 1){
			EV.CARET_INFO tCaretInfo = mCoreInterface.getCaretInfo();
        	EV.BWP_OP_INFO tOpInfo = mCoreInterface.getBWPInfo();
			// Word needs caret info and bit 0x40000 set in nStatusOP: 0x40001 masks to 0x40000 and
			// passes, while 0x1 masks to 0 and fails.
			if(tCaretInfo == null || (tOpInfo.nStatusOP & 0x40000) != 0x40000)
				bMemoEnable = false;
		} else if(m_oManager.getDocType() == 2) {
			// A sheet allows adding only when getCommentText() returns null.
			if(mCoreInterface.getCommentText() != null)
				bMemoEnable = false;
		} else {
			bMemoEnable = super.check();
		}
		return bMemoEnable;
	}
	
}
