package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR,	 E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE
{	
	protected RelativeLayout 	mSheetFuctionMenu;
	protected LinearLayout		mSheetTab;
	protected LinearLayout		mSheetCell;
	private ExEditText			mMainFuctionEditText;

	private ExEditText 			mCellInlineEdit;
	private EditText			mEtInputValue;

	private AlertDialog			mValueInputPopup;

	private AlertDialog 		mListPopup;

	HorizontalScrollView 		mTabScroll;
	
	EV.SHEET_FORMAT_INFO       	m_sFormatInfo;
	EV.SHEET_CELL_INFO          m_sCellInfo;
	EV.SHEET_INFO				m_sSheetInfo;
	private int 				m_nErrMsgId;

	private Handler				mEventHandler;

	private int	mStartSelPosition;
	private int	mEndSelPosition;

	int 						m_nEditMode;
	int							m_nDialogType;

	private String mCellText;

	private String m_strInputValue;

	public void deleteSheetTab(int nSheetID) 
	{
		new AlertDialog.Builder(this) 
		.setTitle(R.string.sheet_edit_delete_sheet)
		.setMessage(R.string.sheet_edit_delete_sheet_msg)
		.setPositiveButton(getResources().getString(R.string.cm_btn_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				dialog.dismiss();
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				// Leave the cell editor before the engine deletes the sheet. The cell text and
				// caret range are saved first. If the text starts with "=", input field 1 is
				// chosen, otherwise 6, and edit mode is reset to 1. Without this the engine would
				// change sheets with the cell still open for editing.
				mCellText = mMainFuctionEditText.getText().toString();
				if(mCellInlineEdit.isFocused())
				{
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
				}
				
				if(mMainFuctionEditText.isFocused())
				{
					mStartSelPosition = mMainFuctionEditText.getSelectionStart();
					mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
				}
				
				if (mCellText.startsWith("="))
				{
					// The "=" check decides the input field kind, so formula text and plain values
					// are handed back differently.
					mEvInterface.ISheetInputField(1);
				}
				else
				{
					mEvInterface.ISheetInputField(6);
				}
				
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				mToolbar.OnUpdateToolbar();
				// Asks the engine for sheet edit 2 on the given sheet ID, then posts message 512
				// to the event handler so it runs after this click callback returns.
				mEvInterface.ISheetEdit(2, null, nSheetID, 0, 0, 0);
				mEventHandler.sendEmptyMessage(512);
			} 
		}) 
		.setNegativeButton(getResources().getString(R.string.cm_btn_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		})
		.show();
	}

	private void changeSheetTab(View arg0)
	{
		onChangeImm(false);
		mView.setFocusableInTouchMode(true);
		mView.requestFocus();
		
		// Same leave-editing steps as the delete dialog, done before the page moves, so the
		// pending cell text goes with the sheet being left.
		mCellText = mMainFuctionEditText.getText().toString();
		// If both editors report focus, the main function field is read second and its selection
		// wins.
		if(mCellInlineEdit.isFocused())
		{
			mStartSelPosition = mCellInlineEdit.getSelectionStart();
			mEndSelPosition = mCellInlineEdit.getSelectionEnd();
		}
		
		if(mMainFuctionEditText.isFocused())
		{
			mStartSelPosition = mMainFuctionEditText.getSelectionStart();
			mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
		}
		
		if (mCellText.startsWith("="))
		{
			mEvInterface.ISheetInputField(1);
		}
		else
		{
			mEvInterface.ISheetInputField(6);
		}
		
		setEditMode(1);
		mSheetCell.setVisibility(View.GONE);
		mToolbar.OnUpdateToolbar();
		// Tab views are 0-based by ID while the page index passed to the engine is 1-based. A tab
		// with ID 2 opens page 3.
		mEvInterface.IMovePage(6, arg0.getId()+1);
		
		int totalNum = mSheetTab.getChildCount();
		// Every tab is first cleared to unselected and gray so only the tapped one ends up
		// selected and black.
		for(int i = 0; i< totalNum; i++)
		{
			mSheetTab.getChildAt(i).refreshDrawableState();
			mSheetTab.getChildAt(i).setSelected(false);			
			((Button)mSheetTab.getChildAt(i)).setTextColor(android.graphics.Color.GRAY);
		}
		
		arg0.setSelected(true);
		((Button)arg0).setTextColor(android.graphics.Color.BLACK);
	}

	public void setEditMode(int editMode)
	{
		m_nEditMode = editMode;
	}

	@Override
	public void setEvListener()
	{
		mEvInterface.ISetListener(this, this, null, null, this, null);
	}
	
	boolean IsMergeCells()
	{
		// dwCellType 0xffffffff sets every bit, so it is excluded rather than read as a real flag
		// set. This same rule is used by IsHiddenRow and IsHiddenCol.
		return (((m_sFormatInfo.dwCellType & 0x20) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	boolean IsSingleMergeCell()
	{
		return (IsMergeCells() && (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) && 
			(m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0));
	}
	
	/**
	 * A selection counts as one cell when it is exactly 1x1, or when it matches the active range
	 * exactly, as with a selected merged block. A column value of -1 means nothing is selected,
	 * and then this returns false.
	 */
	boolean IsSingleCell()
	{
		boolean bRet = false;
		
		if (m_sCellInfo.tSelectedRange.nCol1 != -1)
		{
			if ((m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) && 
				(m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0))
			{
				bRet = true;
			}
			else
			{
				if ((m_sCellInfo.tActiveRange.nRow1 == m_sCellInfo.tSelectedRange.nRow1) &&
					(m_sCellInfo.tActiveRange.nRow2 == m_sCellInfo.tSelectedRange.nRow2) &&
					(m_sCellInfo.tActiveRange.nCol1 == m_sCellInfo.tSelectedRange.nCol1) &&
					(m_sCellInfo.tActiveRange.nCol2 == m_sCellInfo.tSelectedRange.nCol2))
				{
					bRet = true;
				}
			}
		}
		
		return bRet;
	}
	
	boolean IsCellSelected()
	{
		return (m_sCellInfo.tSelectedRange.nCol1 != -1);
	}
	
	boolean IsEmptyCell()
	{
		return (m_sFormatInfo.dwCellType == 0);
	}
	
	boolean IsHiddenRow()
	{
		return (((m_sFormatInfo.dwCellType & 0x40) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	boolean IsHiddenCol()
	{
		return (((m_sFormatInfo.dwCellType & 0x80) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	boolean IsWholeRows()
	{
		// A column span of 32767 or more is treated as whole rows selected.
		return (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 >= 32767); 
	}
	
	boolean IsWholeCols()
	{
		// A row span of 65535 or more is treated as whole columns selected. OnInsertDeleteCell
		// checks this before IsWholeRows, so a selection that meets both cases inserts columns.
		return (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 >= 65535);
	}
	
	boolean IsPartRows()
	{
		return (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) ? true : false;
	}
	
	boolean IsPartCols()
	{
		return (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0) ? true : false;
	}
	
	boolean IsProtectSheet()
	{
		return (m_sSheetInfo.bProtectSheet != 0) ? true : false;
	}
	
	boolean IsSheetEditMode()
	{
		return (m_nEditMode != 0);
	}
	
	/**
	 * m_nEditMode is a bit set. 1 is view, 4 is editing in the field and 0x10 is function
	 * selection. 0 means not editing.
	 */
	boolean IsEditInFieldMode()
	{
		return ((m_nEditMode & 4) != 0) ? true : false;
	}
	
	boolean IsSelectionFunctionMode()
	{
		return ((m_nEditMode & 0x10) != 0) ? true : false;
	}
	
	boolean IsEditViewMode()
	{
		return ((m_nEditMode & 1) != 0) ? true : false;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		m_nDialogType = 0;
		CheckMenuStatus();

		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	public void OnInsertDeleteCell(int insert)
	{
		if(IsWholeCols())
		{
			mEvInterface.ISheetInsertColumns(insert, 1, 0);
		}
		else if(IsWholeRows())
		{
			mEvInterface.ISheetInsertRows(insert, 1, 0);
		}
		else
		{
			// For a partial selection, insert 0 shows dialog 19 and insert 1 shows dialog 14. Any
			// other value does nothing.
			if(insert == 0)
			{
				OnShowDialog(19);
			}
			else if(insert == 1)
			{
				OnShowDialog(14);
			}
		}		
	}
	
	@Override
	public void OnInsertChart()
	{
		Intent intent = new Intent(this, SheetInsertChart.class);
		startActivityForResult(intent, 24);
	}
	
	@Override
	public void OnInsertFunction()
	{
		Intent intent = new Intent(this, SheetInsertFunctionList.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void OnFormatAlignment()
	{
		Intent intent = new Intent(this, SheetFormatAlignment.class);
		startActivity(intent);
	}
	
	@Override
	public void OnFormatHeight()
	{
		// A zero height gives an empty input. After the dialog is shown, OK is disabled while the
		// input is empty, so it cannot be confirmed with no value.
		if (m_sCellInfo.wRowHeight > 0)
		{
			m_strInputValue = String.valueOf(m_sCellInfo.wRowHeight);
		}
		else
		{
			m_strInputValue = "";
		}
		
		OnShowDialog(5);
		
		if(mValueInputPopup != null)
		{
			if (mEtInputValue != null)
			{			
				if (mEtInputValue.getText().length() == 0)
				{
					mValueInputPopup.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		}
	}
	
	
	@Override
	public void OnFormatWidth()
	{
		if (m_sCellInfo.wColWidth > 0)
		{
			m_strInputValue = String.valueOf(m_sCellInfo.wColWidth);
		}
		else
		{
			m_strInputValue = "";
		}
		
		OnShowDialog(6);
		
		if(mValueInputPopup != null)
		{
			if (mEtInputValue != null)
			{			
				if (mEtInputValue.getText().length() == 0)	
				{
					mValueInputPopup.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		mbMenuOpen = false;
		switch(item.getItemId())
		{
		case R.id.edit_menu_sheet_insert:
		case R.id.edit_menu_sheet_format:
			onSubMenu(item.getItemId());
			break;

		case R.id.sheet_view_list:
			Intent intent = new Intent(this, SheetViewList.class);
			startActivity(intent);
			break;
		case R.id.sheet_edit_protect_sheet:
			OnEVSheetFuction(776, 0, 0);
			break;
		case R.id.sheet_edit_recalculate:
			OnEVSheetFuction(772, 0, 0);
			break;
		case R.id.sheet_edit_sort:
			intent = new Intent(this, SortView.class);
			startActivity(intent);
			break;
			
		case R.id.sheet_edit_freeze:
			OnEVSheetFuction(774, 0, 0);
			break;
			
		case R.id.sheet_edit_customize_toolbar:
			onCustomToolbarActivity();
			break;
		case R.id.sheetlist_viewmenu:
			OnShowDialog(30);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onClick(View arg0)
	{
	}

	/**
	 * The format info is fetched fresh from the engine before it is changed. Codes 0 and 8 apply
	 * at once. The other codes open a dialog, some seeded with the current decimal places.
	 */
	private void OnSheetNumbers(int nCommand)
	{
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		switch (nCommand)
		{
		case 0:
		case 8:
			m_sFormatInfo.wFormat = nCommand;
			OnEVSheetFuction(770, 0, 0);
			break;
		case 1:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(1);
			break;
		case 2:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(2);
			break;
		case 3:
			OnShowDialog(15);
			break;
		case 4:
			OnShowDialog(16);
			break;
		case 5:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(3);
			break;
		case 6:
			OnShowDialog(17);
			break;	
		case 7:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(4);
			break;	
		}
	}


	/**
	 * These format helpers write into m_sFormatInfo as it was last fetched. Any sub-code out of
	 * range keeps the old date, time or fraction value but still applies the new wFormat.
	 */
	private void OnSheetFormatDate(int nCommand)
	{
		m_sFormatInfo.wFormat = 3;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			m_sFormatInfo.wDate = nCommand;
			break;
		default:
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}


	private void OnSheetFormatTime(int nCommand)
	{
		m_sFormatInfo.wFormat = 4;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			m_sFormatInfo.wTime = nCommand;
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}

	
	private void OnSheetFormatFraction(int nCommand)
	{
		m_sFormatInfo.wFormat = 6;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			m_sFormatInfo.wFraction = nCommand;
			break;
		default:
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}


	@Override
	public void OnEVSheetFuction(int EEV_SHEET_FORMAT_TYPE, int param1, int param2)
	{
		// Any open list popup is closed first, so a choice made from the list does not leave it
		// showing.
		if ((mListPopup != null) && mListPopup.isShowing())
		{
			mListPopup.dismiss();
		}

		switch (EEV_SHEET_FORMAT_TYPE) 
		{
		case 768:
		case 769:
			mEvInterface.ISheetSetAlignment(param1, param2);
			break;
		case 770:
			// The format is only sent when wFormat is 0 to 8, the values the format helpers above
			// set.
			if ((m_sFormatInfo.wFormat >= 0) && (m_sFormatInfo.wFormat <= 8))
			{
				mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces,
						m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency, 
						m_sFormatInfo.wNegative, m_sFormatInfo.wDate,
						m_sFormatInfo.wTime, m_sFormatInfo.wFraction);
			}
			break;
		case 771:
			// The function id is passed on only when it is 0 to 4.
			if ((param1 >= 0) && (param1 <= 4))
			{
				mEvInterface.ISheetFunction(param1);
			}
			break;
		case 772:
			mEvInterface.ISheetRecalculate();
			break;
		case 773:
			// sheet edit; 0 adds a new sheet after the last one
			if (param1 == 0)
			{
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				
				mCellText = mMainFuctionEditText.getText().toString();
				if(mCellInlineEdit.isFocused())
				{
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
				}
				
				if(mMainFuctionEditText.isFocused())
				{
					mStartSelPosition = mMainFuctionEditText.getSelectionStart();
					mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
				}
				
				if (mCellText.startsWith("="))
				{
					mEvInterface.ISheetInputField(1);
				}
				else
				{
					mEvInterface.ISheetInputField(6);
				}
				
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				mToolbar.OnUpdateToolbar();
				// A new sheet is added at position nTotalPages, which is after the last existing
				// sheet.
				mEvInterface.ISheetEdit(0, null, mEvInterface.IGetConfig().nTotalPages, 0, 0, 0);
			}
			else
			{	
				mEvInterface.ISheetEdit(param1, null, 0, 0, 0, 0);
			}
			// Message 512 is posted for every sheet edit code, not only for adding a sheet.
			mEventHandler.sendEmptyMessage(512);
			break;
		case 774:
			mEvInterface.ISheetFixFrame();
			break;
		case 776:
			mEvInterface.ISheetProtection();
			break;
		case 778:
			mEvInterface.ISheetInsertRows(param1, param2, 0);
			break;
		case 779:
			mEvInterface.ISheetInsertColumns(param1, param2, 0);
			break;
		case 780:
		case 781:
			mEvInterface.ISheetShowHideRowCol(param1, param2, 0);
			break;
		case 782:
			mEvInterface.ISheetSetRowColSize(0, param1, 0);
			break;
		case 783:
			mEvInterface.ISheetSetRowColSize(1, param1, 0);
			break;
		case 791:
			// Merging runs directly when the cells are already merged, the cell is empty or the
			// cell type is 256. Any other case shows dialog 31 first.
			if( IsMergeCells()							// --- 병합된 셀을 다시 선택한 경우
					|| IsEmptyCell()					// --- 빈 셀을 선택한 경우
					|| mEvInterface.IGetCellType() == 256)
			{
				mEvInterface.ISheetMerge();
			}
			else
			{
				OnShowDialog(31);
			}
			break;
		}
	}
	
	@Override
	protected void TemplateDocumetMode() {
		String strVendor = getResources().getString(R.string.javaui_vendor);
		if(!strVendor.contains("FV06")){
			mTabScroll.setVisibility(View.GONE);
		}else{
			mTabScroll.setVisibility(View.VISIBLE);
			changeSheetList();
		}
		mSheetFuctionMenu.setVisibility(View.VISIBLE);
		mMainFuctionEditText.setVisibility(View.VISIBLE);
		super.NewDocumentMode();
	}

	@Override
	protected void NewDocumentMode()
	{
		// The sheet tab bar is shown only on ASUS devices while in view mode 0. Otherwise it is
		// hidden.
		if(Utils.isASUSVender(this)){
			
			if(mEV_VIEW_MODE == 0){
			
			mTabScroll.setVisibility(View.VISIBLE); 
			changeSheetList();
			}
			
		}else{
			mTabScroll.setVisibility(View.GONE);
		}
		mSheetFuctionMenu.setVisibility(View.VISIBLE);
		mMainFuctionEditText.setVisibility(View.VISIBLE);
		super.NewDocumentMode();
	}
	
	@Override
	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		// View mode 0 sets edit mode 1. Any other mode clears editing, and this must happen before
		// the base class changes the view.
		if( EV_VIEW_MODE == 0)
		{
			setEditMode(1);
			mEV_VIEW_MODE = 0;
		}
		else
		{
			setEditMode(0);
		}
		
		super.ChangeViewMode(EV_VIEW_MODE);
		
		if(EV_VIEW_MODE == 1)
		{
			mSheetFuctionMenu.setVisibility(View.GONE);
			mMainFuctionEditText.setVisibility(View.GONE);
			mSheetCell.setVisibility(View.GONE);

			mTabScroll.setVisibility(View.VISIBLE);
			makeSheetList();
		}
		else 
		{
			mSheetFuctionMenu.setVisibility(View.VISIBLE);
			mMainFuctionEditText.setVisibility(View.VISIBLE);
			
			if(Utils.isASUSVender(this)){
				changeSheetList(); 
			}else{
				mTabScroll.setVisibility(View.GONE);	
			}
			
		}
	}
	
	@Override
	public void OnSheetFunction(int EEV_SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_CODE)
	{
		// Status 16 means function selection mode. A formula error message is shown only when both
		// the error and the error code are positive.
		if(EEV_SHEET_EDITOR_STATUS == 16)
		{
			setEditMode(16);
			if (EEV_SHEET_FUNCTION_ERROR > 0 && EEV_SHEET_FUNCTION_ERROR_CODE > 0)
			{
				m_nErrMsgId = R.string.dm_msg_invalid_formula;
				mEventHandler.sendEmptyMessage(m_nErrMsgId);				
			}
		}
		else
		{
			// When the function field does not have focus, the cell bar is hidden and edit mode
			// goes back to view. Otherwise the field stays in edit mode 4.
			if(!mMainFuctionEditText.isFocused())
			{
				mSheetCell.setVisibility(View.GONE);
				setEditMode(1);
			}
			else
			{
				setEditMode(4);
			}
		}
	}

	@Override
	public void OnSheetEdit(int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT)
	{
		switch (EEV_SHEET_EDIT)
		{
		case 0:
			if(EEV_SHEET_EDITOR_RESULT == 1)
				setSheetTitle(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnSheetSort(int EEV_SHEET_EDITOR_RESULT)
	{
		
	}

	@Override
	public void OnSheetProtection(int EEV_SHEET_EDITOR_RESULT)
	{
		switch (EEV_SHEET_EDITOR_RESULT)
		{
		// Result -5 shows the sheet lock protection message through the event handler.
		case -5:
			m_nErrMsgId = R.string.dm_sheet_lock_protect;
			mEventHandler.sendEmptyMessage(m_nErrMsgId);
			break;
		default:
			break;
		}		
	}
}
