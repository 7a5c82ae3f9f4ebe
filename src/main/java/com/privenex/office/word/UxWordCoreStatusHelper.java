package com.privenex.office.word;

import com.privenex.common.UDM;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxEditorCoreStatusHelper;

public class UxWordCoreStatusHelper extends UxEditorCoreStatusHelper implements UDM.UDM_WORD_TOOLBAR_ID {

	private UxWordEditorActivity m_oWordActivity = null;
	long m_nEditStatus = 0;

	public UxWordCoreStatusHelper(UxWordEditorActivity a_oActivity, IClipboardHelper a_oClipBoardHelper, EvObjectProc a_oObjectHandler) {
		super(a_oActivity, a_oClipBoardHelper, a_oObjectHandler);
		m_oWordActivity = a_oActivity;
	}

	@Override
	public void update() {
		super.update();

		// The edit status is cached after every full update so the toolbar checks read a current
		// value.
		m_nEditStatus = mCoreInterface.getSheetEditStauts();
	}

	@Override
	public void updateUndoRedo() {
		// Undo/Redo condition need sheet edit status
		// Because UxEditorCoreStatusHelper.updateUndoRedo() function doesn't set m_nEditStatus, so this code is necessary.
		m_nEditStatus = mCoreInterface.getSheetEditStauts();
		// The edit status must be fetched before the base undo/redo update, since the base class
		// does not refresh it.
		super.updateUndoRedo();
	}

	@Override
	public boolean statusCheck(int a_nToolBarId) {
		boolean bEnable;

		switch (a_nToolBarId) {
			// Toolbar ids 8 and 9 are enabled in a table cell or on a shape; id 10 only in a table
			// cell.
			case 6	:
				bEnable = canBullets();
				break;

			// 표의 경우인지 아닌지에 따라 default 상태 변경
			case 8	:
			case 9	:
				if( canSetCellAttribute() )
				{
					bEnable = true;
				}
				else if( canShape() )
				{
					bEnable = true;
				}
				else
				{
					bEnable = false;
				}
				break;

			case 10	:
				bEnable = canSetCellAttribute();
				break;

			default	:
				bEnable = super.statusCheck(a_nToolBarId);
				break;
		}
		return bEnable;
	}

	public void updateEditInfo() {
		m_nEditStatus = mCoreInterface.getSheetEditStauts();
	}

	// bold,Itaclic,underline, font 등의 선택이 가능한지 확인하는 함수
	// in case of chart mode, can't edit.
	@Override
	public boolean canFont() {
		boolean grayEnable = true;

		if (m_oObjectHandler.getObjectType() == 10)
			grayEnable = false;
		else
		{
			// Font is disabled for caret modes 0, 5 and 7, but still enabled for object types 1,
			// 2, 6 and 7 or when status bit 0x20 or 0x800 is set; object type 10 always disables
			// it.
			grayEnable = mBWPInfo.nCaretMode != 0
				&& mBWPInfo.nCaretMode != 5
				&& mBWPInfo.nCaretMode != 7;

			if (mBWPInfo.nObjectType == 6
					|| mBWPInfo.nObjectType == 7
					|| mBWPInfo.nObjectType == 1
					|| mBWPInfo.nObjectType == 2
					|| (mBWPInfo.nStatusOP & 0x20) == 0x20
					|| (mBWPInfo.nStatusOP & 0x800) == 0x800)
				grayEnable = true;
		}

		return grayEnable;
	}

	@Override
	public boolean canParagraph() {
		boolean bReturnValue = true;
		
		if (m_oObjectHandler.getObjectType() == 10)
			bReturnValue = false;
		else {
			// Same caret rule as canFont, but only object types 6 and 7 override it.
			bReturnValue = mBWPInfo.nCaretMode != 0
			&& mBWPInfo.nCaretMode != 5
			&& mBWPInfo.nCaretMode != 7;
			
			if( mBWPInfo.nObjectType == 6 || mBWPInfo.nObjectType == 7 )
				bReturnValue = true;
		}
		return bReturnValue;
	}

	// bookmark,hyperlink gray 처리를 위한 함수
	public boolean canHyperlink() {
		boolean grayEnable = true;

		grayEnable = canBullets();

		return grayEnable;
	}

	// add link 팝업에서 table 수정 속성중 gray 처리를 위한 함수
	public boolean canEditCells() {
		boolean grayEnable = true;

		grayEnable = (mBWPInfo.nStatusOP & 0x20) != 0
				|| (mBWPInfo.nStatusOP & 0x800) != 0;

		// Object type 10 disables cell editing even when a status bit is set.
		if (m_oObjectHandler.getObjectType() == 10)
			grayEnable = false;

		return grayEnable;
	}

	// addBookMark popup 에서 gray 처리를 위한 함수
	public boolean canAddBookMark() {
		boolean grayEnable = true;

		grayEnable = mCoreInterface.canInsertBookmark();

		return grayEnable;
	}

	// add cell 팝업에서 cell 삽입 속성중 gray 처리를 위한 함수
	public boolean canInsertCell() {
		boolean grayEnable = true;

		// Cell insertion depends only on bit 0x1000 of the cached cell status.
		grayEnable = (m_lCellStatusOp & 0x1000L) == 0x1000L;

		return grayEnable;
	}

	// delete cell 팝업에서 cell 삭제 속성중 gray 처리를 위한 함수
	public boolean canDeleteCells() {
		boolean grayEnable = true;

		// Deletion is allowed if either bit 0x40 or bit 0x80 is set.
		grayEnable = (m_lCellStatusOp & 0x40L) != 0
				|| (m_lCellStatusOp & 0x80L) != 0;

		return grayEnable;
	}
	
	@Override
	public boolean canEditProperty() {
		boolean bReturn = false;
		
		switch(m_oObjectHandler.getObjectType()){
		case 0:
			// With no object selected, properties are editable only while the caret is enabled;
			// unlisted object types return false.
			bReturn = m_oWordActivity.getCaretTask().isCaretEnable();
			break;
			
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 15:
		case 96:
		case 113:
		case 196:
			bReturn = true;
			break;
		}
		
		return bReturn;
	}
}
