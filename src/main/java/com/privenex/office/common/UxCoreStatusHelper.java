package com.privenex.office.common;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

/**
 * What the editing state of the document allows: undo and redo, cut, copy and paste, selecting
 * everything, and whether the selection is an object and its text is being edited. update()
 * reads the engine's operation info, caret and cell status, and the menus then ask the can*
 * methods; an editor's subclass adds the checks of its document type.
 */
public abstract class UxCoreStatusHelper {
	protected final UxDocEditorBase mActivity;
	protected final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	protected final IClipboardHelper m_oClipboardHelper;
	protected final EvObjectProc m_oObjectHandler;

	protected EV.BWP_OP_INFO mBWPInfo = new EV.BWP_OP_INFO();
	protected EV.CARET_INFO m_oCaretInfo = new EV.CARET_INFO();
	protected long m_lCellStatusOp = 0;

	public UxCoreStatusHelper(UxDocEditorBase a_oActivity, IClipboardHelper a_oClipBoardHelper, EvObjectProc a_oObjectHandler) {
		mActivity = a_oActivity;
		m_oClipboardHelper = a_oClipBoardHelper;
		m_oObjectHandler = a_oObjectHandler;
	}

	/** Reads the engine state again and refreshes the undo and redo menu. */
	public void update() {
		readStatus();
		mActivity.updateUndoRedoOptionsMenu();
	}

	public void updateUndoRedo() {
		readStatus();
		mActivity.updateUndoRedoOptionsMenu();
	}

	private void readStatus() {
		EV.BWP_OP_INFO info = mCoreInterface.getBWPInfo();
		if (info != null)
			mBWPInfo = info;
		EV.CARET_INFO caret = mCoreInterface.getCaretInfo();
		if (caret != null)
			m_oCaretInfo = caret;
		m_lCellStatusOp = mCoreInterface.getBWPCellStatusInfo();
	}

	// Undo follows bit 2 of the operation status, redo bit 1.
	public boolean canUndo() {
		return (mBWPInfo.nStatusOP & 2) == 2;
	}

	public boolean canRedo() {
		return (mBWPInfo.nStatusOP & 1) == 1;
	}

	public boolean isModified() {
		return mCoreInterface.isModified();
	}

	public boolean canCopyCut() {
		return mBWPInfo.bCutCopy == 1;
	}

	public boolean canPaste() {
		return m_oClipboardHelper != null && (m_oClipboardHelper.hasText() || m_oClipboardHelper.hasClipboardData());
	}

	/** Pasting a cell's formula or value: only a sheet has cells to paste. */
	public boolean canPasteCell() {
		return false;
	}

	public boolean canFormatCopy() {
		return canCopyCut() || m_oObjectHandler.getObjectType() != 0;
	}

	public boolean canFormatPaste() {
		return mCoreInterface.canFormatPast();
	}

	/** Everything can be selected while text is edited, in the body or inside an object. */
	public boolean canSelectAll() {
		int nType = m_oObjectHandler.getObjectType();
		return nType == 0 || isEditingInnerText(nType);
	}

	/** Whether the selection type is an object (an image, shape, chart, table, ...) and not text. */
	public boolean isObjectType(int a_nObjectType) {
		return a_nObjectType != 0 && a_nObjectType != 1;
	}

	/**
	 * For an object or a sheet's cell (type 1), whether its own text is being edited; the body's
	 * text (type 0) is always edited as text.
	 */
	public boolean isEditingInnerText(int a_nObjectType) {
		if (a_nObjectType == 0)
			return true;
		EvObjectProc.OBJECT_INFO info = m_oObjectHandler.getObjectInfo();
		return info != null && info.eEditing != 0;
	}
}
