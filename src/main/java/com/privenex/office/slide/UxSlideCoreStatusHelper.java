package com.privenex.office.slide;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxEditorCoreStatusHelper;

/**
 * The status checks of the slide editor, which are those of every document editor.
 */
public class UxSlideCoreStatusHelper extends UxEditorCoreStatusHelper {
	public UxSlideCoreStatusHelper(UxSlideEditorActivity a_oActivity, IClipboardHelper a_oClipBoardHelper, EvObjectProc a_oObjectHandler) {
		super(a_oActivity, a_oClipBoardHelper, a_oObjectHandler);
	}
}
