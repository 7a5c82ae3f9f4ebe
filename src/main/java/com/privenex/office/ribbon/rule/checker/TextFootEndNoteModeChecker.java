/*
 * Disables a command while the caret sits in a footnote or endnote frame, and otherwise defers to
 * the inherited base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	TextFootEndNoteModeChecker
 *
 *****************************************************************************/
public class TextFootEndNoteModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public TextFootEndNoteModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {

        // Only frame types 3 and 17 block; any other nFrameType, including 0, passes to
        // super.check().
        EV.CARET_INFO caretInfo = mCoreInterface.getCaretInfo();
        // frame types 3 / 17: footnote / endnote box
        if (caretInfo.nFrameType == 3 || caretInfo.nFrameType == 17) {
            return false;
        }

		return super.check();
	}
	
}
