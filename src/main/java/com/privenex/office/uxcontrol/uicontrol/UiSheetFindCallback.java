package com.privenex.office.uxcontrol.uicontrol;

import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.util.EditorUtil;

/**
 * Find and replace in a sheet: a new search text (or changed options) searches from the first
 * cell, the same text goes on from the current match.
 */
public class UiSheetFindCallback extends UiEditorFindCallback {

	public UiSheetFindCallback(UxSheetEditorActivity activity) {
		super(activity);
	}

	@Override
	public void find(String text, boolean forward) {
		EditorUtil.hideIme(mViewer, mFindEditText.getWindowToken());
		boolean fromFirst = false;
		if (mTextToFind == null || (mbMatchCase && !mTextToFind.equals(text)) || (!mbMatchCase && !mTextToFind.equalsIgnoreCase(text))
				|| m_bSeekConfigChanged) {
			m_bSeekConfigChanged = false;
			mTextToFind = text;
			fromFirst = true;
		}
		mCoreInterface.sheetFindText(mTextToFind, mbMatchCase, mbWholeWordOnly, forward, fromFirst);
	}

}
