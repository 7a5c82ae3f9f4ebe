/*
 * Runs a find through the core interface with the base callback's match-case and whole-word flags,
 * and offers no replace.
 */
package com.privenex.office.uxcontrol.uicontrol;

import com.privenex.common.UserClasses;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.util.EditorUtil;

/**
 * Find in a PDF: a viewer, so there is no replace.
 */
public class UiPDFFindCallback extends UiEditorFindCallback {

	public UiPDFFindCallback(UxPdfViewerActivity activity) {
		super(activity);
	}

	@Override
	public void find(String text, boolean forward) {
		EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());
		// The stored text and the options flag are updated only when the text is new or the
		// options have changed. findText is called either way, in the direction given.
		if (mTextToFind == null || !mTextToFind.equals(text) || m_bSeekConfigChanged) {
			m_bSeekConfigChanged = false;
			mTextToFind = text;
		}
		mCoreInterface.findText(mTextToFind, mbMatchCase, mbWholeWordOnly, forward);
	}

	@Override
	public boolean checkReplaceOffered() {
		return false;
	}

	@Override
	public void replace(String strTextToFind, String strTextToReplace, UserClasses.REPLACE_MODE nReplaceType) {
	}
}
