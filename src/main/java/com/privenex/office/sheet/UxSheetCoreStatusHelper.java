/*
 * Caches sheet state read from the core interface (cell selection, format flags, sheet details,
 * caret and an edit status word) and answers the editor's enable and disable questions from those
 * caches and a local edit-mode bit field. update() fills only caches that are still null, while
 * updateEditInfo, updateCellInfo, updateFormatInfo and updateSheetInfo refresh single caches,
 * which the sheet viewer callback calls per draw event. Most predicates dereference the caches
 * without null checks, so update() or the matching refresh must run first. isCurrentSheetProtected
 * re-fetches sheet info on every call instead of using the cache. statusCheck maps toolbar ids to
 * these predicates, with a narrower set for protected sheets or sheets holding a pivot table.
 */
package com.privenex.office.sheet;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxEditorCoreStatusHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

public class UxSheetCoreStatusHelper extends UxEditorCoreStatusHelper implements UDM.UDM_SHEET_TOOLBAR_ID, E.EV_BORDER_STYLE, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_EDITOR_STATUS, E.EV_SHEET_FORMAT
{
	private static final String LOG_CAT_TAG = "UxSheetCoreStatusHelper";
	
	private UxSheetEditorActivity m_oSheetActivity = null;

	EV.SHEET_CELL_INFO m_sCellInfo = null;
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	EV.SHEET_INFO m_sSheetInfo = null;
	
	/**
	 * Core edit status word: bit 2 means undo is possible and bit 1 means redo is possible.
	 */
	long m_nEditStatus = 0;
	/**
	 * Only stored and returned by the border style accessors; starts at 1.
	 */
	int m_eLatestBorderStyle = 1;
	
	/**
	 * Bit field: 4 is tested by the text and formula bar checks, 8 by the inline cell check, 0x10
	 * by the selection function check and 0x40 by the textbox check.
	 */
	protected int m_nEditMode = 0;
		
	public UxSheetCoreStatusHelper( UxSheetEditorActivity oActivity, IClipboardHelper oClipBoardHelper, EvObjectProc oObjectHandler )
	{
		super( oActivity, oClipBoardHelper, oObjectHandler );
		m_oSheetActivity = oActivity;
	}

	@Override
	public void updateUndoRedo()
	{
		// do nothing. the core sheet edit status is used instead
	}
	
	@Override
	public void update()
	{
		// Cell, format and sheet caches are fetched only while null and are not refreshed here,
		// but the caret and edit status are re-read on every call.
		if( m_sCellInfo == null )
			m_sCellInfo = mCoreInterface.getSheetCellInfo();
		
		if( m_sFormatInfo == null )
			m_sFormatInfo = mCoreInterface.getSheetFormatInfo();
		
		if( m_sSheetInfo == null )
			m_sSheetInfo = mCoreInterface.getSheetDetailInfo();
		
		m_oCaretInfo = mCoreInterface.getCaretInfo();
		
		m_nEditStatus = mCoreInterface.getSheetEditStauts();
		
		m_oSheetActivity.updateUndoRedoOptionsMenu();
		m_oSheetActivity.CheckFunctionBar();
	}
	
	@Override
	public boolean statusCheck(int udmID)
	{
		boolean bEnable = false;
		
		// On a protected sheet or one holding a pivot table, only ids 0 (canSave) and 3 (canCopy)
		// are looked at; every other id returns false without asking the base class.
		if( true == mCoreInterface.isCurrentSheetProtected() || m_oSheetActivity.IsPivotTableInSheet() )
		{
			switch( udmID )
			{
			case 0 :
				bEnable = canSave();
				break;
				
			case 3 :
				bEnable = canCopy();
				break;
			}
		}
		else
		{
			switch( udmID )
			{
			case 9:
				// canEditChart also enables, disables or clears the formula bar, so checking id 9
				// changes the UI.
				bEnable = canEditChart();
				break;

			case 3:
				if( !isSelectionFunctionMode() )
				{
					// canCopy always returns true, so id 3 is enabled whenever selection function
					// mode is off.
					if( canCopy() || canCut() || canPaste() )
					{
						bEnable = true;
					}
				}
				break;
				
			case 4:
			case 5:
			case 6:
			case 10:
				if( !isSelectionFunctionMode() )
					bEnable = isCellSelected();
				break;
			
			case 7:
				if( !isSelectionFunctionMode() )
				{
					bEnable = isSingleCell();
					// A multi-cell selection also enables id 7 as long as it is not empty.
					if( bEnable == false && isCellSelected() && !isEmptyCell() )
					{
						bEnable = true;
					}
				}
				break;
				
			case 8:
				if( !isSelectionFunctionMode() )
				{
					bEnable = canFillsBorder();
				}
				break;
				
			default:
				return super.statusCheck( udmID );
			}
		}
		
		return bEnable;
	}
	
	public boolean isMergeCells()	// one or more cell ranges are merged
	{
		boolean ret = true;
		// Bit 0x20 of dwCellType marks merged cells; -1 is excluded on its own because -1L & 0x20
		// is nonzero and would otherwise read as merged.
		if( (0 == (m_sFormatInfo.dwCellType & 0x20L)) || m_sFormatInfo.dwCellType == -1L )
			ret = false;
		
		return ret;
	}
	
	public boolean isSingleMergeCell()	// only one merged range is selected
	{
		boolean ret = true;
		// True only for merged cells with a 1x1 selected range, e.g. rows 3..3 and columns 2..2.
		if( !isMergeCells() || (0 != (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1)) || (0 != (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1)) )
			ret = false;
		
		return ret;
	}
	
	public boolean isSingleColumn()		// one column is selected
	{
		boolean ret = true;
		if( 0 != (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1) )
			ret = false;
		
		return ret;
	}
	
	public boolean isSingleRow()		// one row is selected
	{
		boolean ret = true;
		if( 0 != (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1) )
			ret = false;
		
		return ret;
	}
	
	public boolean isSingleCell()
	{
		boolean ret = false;
		
		if( m_sCellInfo.tSelectedRange.nCol1 != -1 )	// nCol1 = -1, if no selection
		{													// selected range is single cell
			// Example: rows 4..4 and columns 1..1 give zero spans and so a single cell.
			if( ( 0 == (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1)) && (0 == (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1)) )
				ret = true;
			else
			{
				// active cell range and selected cell range is same
				if( m_sCellInfo.tActiveRange.nRow1 == m_sCellInfo.tSelectedRange.nRow1 &&
						m_sCellInfo.tActiveRange.nRow2 == m_sCellInfo.tSelectedRange.nRow2 &&
						m_sCellInfo.tActiveRange.nCol1 == m_sCellInfo.tSelectedRange.nCol1 &&
						m_sCellInfo.tActiveRange.nCol2 == m_sCellInfo.tSelectedRange.nCol2 )
					ret = true;
			}
		}
		
		return ret;
	}
	
	public boolean isCellSelected()		// cell or cell range is selected
	{
		// nCol1 of -1 is the no-selection marker, as noted in isSingleCell.
		return m_sCellInfo.tSelectedRange.nCol1 != -1;
	}
	
	public boolean isEmptyCell()
	{
		// A cell type of -1 does not count as empty here, only 0 does.
		return m_sFormatInfo.dwCellType == 0;
	}
	
	public boolean isHiddenRow()
	{
		// As in isMergeCells, -1 is excluded even though it has every flag bit set.
		return (m_sFormatInfo.dwCellType & 0x40L) != 0L && m_sFormatInfo.dwCellType != -1;
	}
	
	public boolean isHiddenCol()
	{
		return (m_sFormatInfo.dwCellType & 0x80L) != 0L && m_sFormatInfo.dwCellType != -1;
	}
	
	boolean isWholeRows()
	{
		return mCoreInterface.isWholeRows();
	}
	
	boolean isWholeCols()
	{
		return mCoreInterface.isWholeCols();
	}
	
	boolean isPartRows()
	{
		// True when the selection spans one row, the same test as isSingleRow.
		return 0 == (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1);
	}
	
	boolean isPartCols()
	{
		return 0 == (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1);
	}
	
	public boolean isCurrentSheetProtected()
	{
		// Overwrites the cached sheet info, so canPaste, canCut, canEditChart, canSort and
		// statusCheck all cause a fresh core query.
		m_sSheetInfo = mCoreInterface.getSheetDetailInfo();
		// Only the value 1 counts as protected.
		return m_sSheetInfo.bProtectSheet == 1 ? true : false;
	}
	
	boolean isFreezeSheet()
	{
		return m_sSheetInfo.bFreeze != 0; 
	}
	
	public boolean isEditMode()
	{
		return m_nEditMode != 0;
	}
	
	public boolean isEditTextMode()
	{
		return ( m_nEditMode & 4 ) != 0;
	}
	
	public boolean isEditFormulaBarMode()
	{
		// Tests the same bit 4 as isEditTextMode, so the two always agree.
		return ( m_nEditMode & 4 ) != 0;
	}
	
	public boolean isEditInlineCellMode()
	{
		return ( m_nEditMode & 8 ) != 0;
	}
	
	public boolean isSelectionFunctionMode()
	{
		return ( m_nEditMode & 0x10 ) != 0;
	}
	
	public boolean isSheetTextBox()
	{	
		return mCoreInterface.isSheetTextBox();
	}
	
	public void setEditMode( int nEditMode )
	{
		CoLog.d(LOG_CAT_TAG, "setEditMode: a_nEditMode = " + nEditMode);
		
		m_nEditMode = nEditMode;
		// Every call posts -518 to the activity handler, even when the mode is unchanged.
		m_oSheetActivity.getHandler().sendEmptyMessage( -518 );
	}
	
	public int getEditMode()
	{
		return m_nEditMode;
	}
	
	public void updateEditInfo()
	{
		m_nEditStatus = mCoreInterface.getSheetEditStauts();
	}
	
	public void updateCellInfo()
	{
		if( null == m_sCellInfo )
		{
			m_sCellInfo = mCoreInterface.getSheetCellInfo();
		}
		else
		{
			// The old bounds are saved before the cache is replaced so a selection change can be
			// detected; the first fetch hides no memo and does not refresh the ribbon.
			int nOldRowStart = m_sCellInfo.tSelectedRange.nRow1;
			int nOldRowEnd = m_sCellInfo.tSelectedRange.nRow2;
			int nOldColStart = m_sCellInfo.tSelectedRange.nCol1;
			int nOldColEnd = m_sCellInfo.tSelectedRange.nCol2;
			
			m_sCellInfo = mCoreInterface.getSheetCellInfo();
			
			if( nOldRowStart != m_sCellInfo.tSelectedRange.nRow1 ||	nOldRowEnd != m_sCellInfo.tSelectedRange.nRow2 ||
				nOldColStart != m_sCellInfo.tSelectedRange.nCol1 || nOldColEnd != m_sCellInfo.tSelectedRange.nCol2 )
			{
				m_oSheetActivity.hideMemo();
				m_oSheetActivity.getRibbonProvider().updateRibbonUnitState();
			}
		}	
	}
	
	public void updateFormatInfo()
	{
		m_sFormatInfo = mCoreInterface.getSheetFormatInfo();
	}
	
	public void updateSheetInfo()
	{
		m_sSheetInfo = mCoreInterface.getSheetDetailInfo();
	}
	
	@Override
	public boolean canUndo()
	{
		// Example: status 3 sets both bits, so undo and redo are both possible.
		return ( m_nEditStatus & 2L ) == 2L;
		
	}
	
	@Override
	public boolean canRedo()
	{
		return ( m_nEditStatus & 1L ) == 1L;
	}
	
	@Override
	public boolean canPaste()
	{
		if ( isCurrentSheetProtected() )
			return false;
	
		return super.canPaste();
	}
	
	public boolean canCopy()
	{
		return true;
	}
	
	public boolean canCut()
	{
		return !isCurrentSheetProtected();
	}
	
	@Override
	public boolean canBullets()
	{
		return true;
	}
	
	public boolean canEditChart()
	{
		boolean bEnable = false;
		// Object type 8 enables chart editing and disables the formula bar; otherwise a protected
		// sheet clears the formula edit and an unprotected one enables the bar.
		if( 8 == m_oObjectHandler.getObjectType() )
			bEnable = true;
		
		if(bEnable)
			m_oSheetActivity.m_oFormulaBar.setEnable(false);
		else if ( isCurrentSheetProtected() )
			m_oSheetActivity.m_oFormulaBar.clearFxEdit();
		else
			m_oSheetActivity.m_oFormulaBar.setEnable(true);
		
		return bEnable;
	}
	
	public boolean canFillsBorder()
	{
		boolean bEnable = isCellSelected();
		
		return bEnable;
	}
	
	public void setLastestBorderStyle( int eLatestBorderStyle )
	{
		m_eLatestBorderStyle = eLatestBorderStyle;
	}
	
	public int getLastestBorderStyle()
	{
		return m_eLatestBorderStyle;
	}
	
	@Override
	public boolean canObjectZOrder()
	{
		// Z-order is allowed only when the caret value is 7.
		return m_oCaretInfo.bCaret == 7;
	}
	
	public boolean canSort()
	{
		boolean bEnable = false;

		// The null checks come first so the short-circuit stops the cache dereferences; sorting
		// needs a non-empty, multi-cell selection on an unprotected sheet, then core cell type
		// 512.
		if( null != m_sFormatInfo && m_sCellInfo != null && !isEmptyCell() && isCellSelected() && !isSingleCell() && !isCurrentSheetProtected() )
		{	
			if( mCoreInterface.getCellType() == 512 )
			{
				bEnable = true;
			}
		}
		
		return bEnable;
	}
	
	@Override
	public boolean canObjectUngroup()
	{
		return false;
	}
	
	@Override
	public boolean canMergeCells()
	{
		boolean isSingleCell = isSingleCell();
		boolean isCellSelected = isCellSelected();
		
		boolean ret = false;
		// Existing merges block merging. Since isSingleCell is true when the active range equals
		// the selection, a multi-cell selection that matches the active range cannot be merged.
		if( isMergeCells() )
			ret = false;
		else if ( !isSingleCell && isCellSelected )
			ret = true;
		else
			ret = false;
		
		return ret;
	}
	
	@Override
	public boolean canEditProperty()
	{
		boolean result = false;
		
		// Only the listed object types allow property editing; any other type returns false.
		switch( m_oObjectHandler.getObjectType() )
		{
		case 0:
		case 1:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 11:
		case 12:
		case 96:
		case 113:
		case 196:
			result = true;
			break;
			
		default:
			result = false;
		}

		return result;
	}

	@Override
	public boolean canFormatCopy()
	{
		return true;
	}
	
	@Override
	public boolean canFormatPaste()
	{
		return m_oSheetActivity.getbCanPasteFormatCell();
	}
	
	@Override
	public boolean canPasteCell()
	{
		return m_oSheetActivity.getbCanPasteCell();
	}
	
	public boolean IsEditInTextboxMode()
	{
		return ( m_nEditMode & 0x40 ) != 0;
	}
	
	public boolean hasMemoInCell()
	{
		boolean hasMemo = false;
		
		int nObjectType = m_oObjectHandler.getObjectType();
		// Comment text is queried only for object types 1 and 2; null or zero-length text counts
		// as no memo.
		if( 1 == nObjectType || 2 == nObjectType )
		{
			String szMemoText = mCoreInterface.getCommentText();
			hasMemo = ( null != szMemoText && szMemoText.length() > 0 );
		}
		
		return hasMemo;
	}
	
	public boolean hasHyperlinkInCell()
	{
		boolean hasHyperlink = false;
		
		EV.HYPER_LINK_EDITOR sLinkInfo = mCoreInterface.getSheetHyperLinkInfo();
		// Link type 0 means no link; isBookmarkHyperlink checks for type 0x20 instead.
		hasHyperlink = sLinkInfo != null && sLinkInfo.nLinkType != 0;
		
		return hasHyperlink;
	}
	
	public boolean isBookmarkHyperlink()
	{
		EV.HYPER_LINK_EDITOR sLinkInfo = mCoreInterface.getSheetHyperLinkInfo();
		return sLinkInfo != null && sLinkInfo.nLinkType == 0x20;
	}
	
	public boolean hasMemoAtPosition(int x, int y)
	{
		boolean hasMemo = false;
		// Same text test as hasMemoInCell, but at a screen position and without the object type
		// filter.
		String szMemoText = mCoreInterface.getCommentTextAtPos( x, y );
		hasMemo = ( null != szMemoText && szMemoText.length() > 0 );
		
		return hasMemo;
	}
	
	public boolean hasHyperlinkAtPosition(int x, int y)
	{
		boolean hasHyperlink = false;
		
		EV.HYPER_LINK_EDITOR sLinkInfo = mCoreInterface.getSheetHyperLinkInfoAtPos( x, y );
		hasHyperlink = sLinkInfo != null && sLinkInfo.nLinkType != 0;
		
		return hasHyperlink;
	}
	
	public boolean isBookmarkHyperlinkAtPosition(int x, int y)
	{
		EV.HYPER_LINK_EDITOR sLinkInfo = mCoreInterface.getSheetHyperLinkInfoAtPos( x, y );
		return sLinkInfo != null && sLinkInfo.nLinkType == 0x20;
	}
}
