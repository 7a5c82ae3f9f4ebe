/*
 * Disables a command when a word editor is in header/footer mode and either a text object (type 3)
 * is selected or the caret is active; otherwise defers to the base condition.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.word.UxWordEditorActivity;

/*****************************************************************************
 *
 *	TextCaretHeaderFooterModeChecker
 *
 *****************************************************************************/
public class TextCaretHeaderFooterModeChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {

	public TextCaretHeaderFooterModeChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public final boolean check() {
		boolean isTextEnable = true;
		// text object or caret in a word document while editing header / footer
		if ((m_oManager.getObjType() == 3 || mCoreInterface.getCaretInfo().bCaret == 1) && m_oManager.getDocType() == 1
				&& m_oManager.getEditor() instanceof UxWordEditorActivity && ((UxWordEditorActivity)m_oManager.getEditor()).IsHeaderFooterMode()) {
			isTextEnable = false;
		}

		// A caret in a presentation fails the document type test, so the flag stays true and
		// super.check() alone decides.
		return isTextEnable && super.check();
	}
}
