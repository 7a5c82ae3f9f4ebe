package com.privenex.office.common;

import com.privenex.common.helpers.IClipboardHelper;

/**
 * The status checks of a document editor: which toolbar groups (by UDM toolbar id) and which
 * edits are possible at the caret or on the selected object.
 */
public class UxEditorCoreStatusHelper extends UxCoreStatusHelper {

	public UxEditorCoreStatusHelper(UxDocEditorBase a_oActivity, IClipboardHelper a_oClipBoardHelper, EvObjectProc a_oObjectHandler) {
		super(a_oActivity, a_oClipBoardHelper, a_oObjectHandler);
	}

	/** Toolbar ids: 0 save, 2 font, 3 edit (cut, copy, paste), 4 undo/redo, 5 paragraph, 7 property. */
	public boolean statusCheck(int a_nToolBarId) {
		switch (a_nToolBarId) {
		case 0:
			return canSave();
		case 2:
			return canFont();
		case 3:
			return canCopyCut() || canPaste();
		case 4:
			return canUndo() || canRedo();
		case 5:
			return canParagraph();
		case 7:
			return canEditProperty();
		default:
			return true;
		}
	}

	public boolean canSave() {
		return !mActivity.isViewerMode();
	}

	// Caret modes 0, 5 and 7 have no text under the caret to format.
	public boolean canFont() {
		return mBWPInfo.nCaretMode != 0 && mBWPInfo.nCaretMode != 5 && mBWPInfo.nCaretMode != 7;
	}

	public boolean canParagraph() {
		return canFont();
	}

	public boolean canBullets() {
		return canParagraph();
	}

	/** Cell attributes need the caret or the selection in a table cell (status bits 0x20, 0x800). */
	public boolean canSetCellAttribute() {
		return (mBWPInfo.nStatusOP & 0x20) != 0 || (mBWPInfo.nStatusOP & 0x800) != 0;
	}

	public boolean canShape() {
		return isObjectType(m_oObjectHandler.getObjectType());
	}

	public boolean canEditProperty() {
		return m_oObjectHandler.getObjectType() != 0;
	}

	public boolean canObjectZOrder() {
		return canShape();
	}

	public boolean canObjectUngroup() {
		return m_oObjectHandler instanceof EvEditorObjectProc && ((EvEditorObjectProc) m_oObjectHandler).isGrouped();
	}

	/** Cells merge when the cell status has bit 0x100. */
	public boolean canMergeCells() {
		return (m_lCellStatusOp & 0x100) == 0x100;
	}
}
