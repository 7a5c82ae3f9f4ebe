package com.privenex.polarisoffice.sheet;

import android.content.Intent;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.FileUtils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, 
		ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, 
		E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, 
		E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, 
		E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE		{

	private ExEditText mMainFuctionEditText;
	private ImageButton mFunctionButton;
	private ImageButton mFunctionSaveButton;

	EV.SHEET_INFO	m_sSheetInfo;
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	EV.SHEET_CELL_INFO m_sCellInfo;

	int				m_nEditMode;
	long			m_nEditStatus;
	private Handler mEventHandler;

    @Override
	public void OnToolbar_Decimal(int toolbarBtnId) {
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_decimal_01:
				// The decimal count is kept within 0..30. At either limit the method returns
				// before the engine call, so nothing is re-applied.
				if( 30 > m_sFormatInfo.wDecimalPlaces )
					m_sFormatInfo.wDecimalPlaces++;
				else
					return;
				break;
			case R.id.subtoolbtn_decimal_02:
				if( 0 < m_sFormatInfo.wDecimalPlaces )
					m_sFormatInfo.wDecimalPlaces--;
				else
					return;
				break;
		}
		
		// The engine is sent the same command for both buttons. The changed wDecimalPlaces in
		// m_sFormatInfo is what tells the two apart.
		OnEVSheetFuction( 770, 0, 0 );
	}

    @Override
	public void OnToolbar_Insert(int toolbarBtnId) {
		
		int nFucntionType;
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_sheet_insert_sum:
				nFucntionType = 0;
				break;
		
			case R.id.subtoolbtn_sheet_insert_max:
				nFucntionType = 1;
				break;
		
			case R.id.subtoolbtn_sheet_insert_min:
				nFucntionType = 2;
				break;
		
			case R.id.subtoolbtn_sheet_insert_avg:
				nFucntionType = 3;
				break;
		
			case R.id.subtoolbtn_sheet_insert_count:
				nFucntionType = 4;
				break;
		
			default:
				return;
		}
		
		// Sum, max, min, average and count map to function types 0-4. Any other button returns
		// without calling the engine.
		OnEVSheetFuction( 771, nFucntionType, 0 );
	}

    @Override
	public void OnToolbar_Chart(int toolbarBtnId) {
		
		// The default branch always assigns 3, so nType is never -1 when the check below runs and
		// a chart is always inserted.
		int nType = -1;
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_sheet_chart_01:
				nType = 0;
				break;
				
			case R.id.subtoolbtn_sheet_chart_02:
				nType = 1;
				break;
				
			case R.id.subtoolbtn_sheet_chart_03:
				nType = 2;
				break;
				
			default:
				nType = 3;
				break;
		}
		if( -1 != nType )
		{
			mEvInterface.ISheetInsertChart( nType, m_sCellInfo.tSelectedRange , 1, 
											null, null, null, 
											3, 0 );
		}
	}

    @Override
	public void OnToolbar_Border(int toolbarBtnId) {
		
		int dwNewBorder = m_sFormatInfo.dwBorderStyle;
		// The border word packs six 4-bit fields: left at bits 20-23, top 16-19, right 12-15,
		// bottom 8-11, vertical 4-7, horizontal 0-3. For example 0x111100 has left, top, right and
		// bottom set to style 1 with no inside lines.
		int nLBorder = (0xF<<20 & dwNewBorder)>>20;
		int nTBorder = (0xF<<16 & dwNewBorder)>>16;
		int nRBorder = (0xF<<12 & dwNewBorder)>>12;
		int nBBorder = (0xF<<8 & dwNewBorder)>>8;
		int nVBorder = (0xF<<4 & dwNewBorder)>>4;
		int nHBorder = (0xF & dwNewBorder);
		
		// Every side button applies style 1. Only the border-style handler changes an existing
		// nonzero side to another style.
		int nStyle = 1;
		
		switch( toolbarBtnId )
		{
			// Buttons that are not listed leave all six fields as decoded, so the same border is
			// written back unchanged.
			case R.id.subtoolbtn_border_none:
				nLBorder = nTBorder = nRBorder = nBBorder = nHBorder = nVBorder = 0;
				break;

			case R.id.subtoolbtn_border_left:
				nLBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_right:
				nRBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_top:
				nTBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_bottom:
				nBBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_inside:
				nHBorder = nVBorder = nStyle;
				break;
	
			case R.id.subtoolbtn_border_outline:
				nLBorder = nTBorder = nRBorder = nBBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_all:
				nLBorder = nTBorder = nRBorder = nBBorder = nHBorder = nVBorder = nStyle;
				break;
		}

		// Each field is masked to 4 bits before shifting so a style value can never spill into a
		// neighbouring field. The result replaces the cached format and is sent to the engine in
		// one call.
		dwNewBorder = ((nLBorder & 0xF)<<20) | ((nTBorder & 0xF)<<16) | ((nRBorder & 0xF)<<12) | ((nBBorder & 0xF)<<8) | ((nVBorder & 0xF)<<4) | (nHBorder & 0xF);

		m_sFormatInfo.dwBorderStyle = dwNewBorder;
		mEvInterface.ISheetBorder( m_sFormatInfo );
	}

    @Override
	public void OnToolbar_Border_Style(int toolbarBtnId) {

		// When no border is set there is nothing to restyle, so the style buttons do nothing at
		// all.
		if( 0 != m_sFormatInfo.dwBorderStyle )
		{
			int dwOldBorder = m_sFormatInfo.dwBorderStyle;
			int nLBorder = (0xF<<20 & dwOldBorder)>>20;
			int nTBorder = (0xF<<16 & dwOldBorder)>>16;
			int nRBorder = (0xF<<12 & dwOldBorder)>>12;
			int nBBorder = (0xF<<8 & dwOldBorder)>>8;
			int nVBorder = (0xF<<4 & dwOldBorder)>>4;
			int nHBorder = (0xF & dwOldBorder);

			int nStyle = -1;

			switch( toolbarBtnId )
			{
				case R.id.subtoolbtn_sheet_border_01:
					nStyle = 0;
					break;
					
				case R.id.subtoolbtn_sheet_border_02:
					nStyle = 1;
					break;

				case R.id.subtoolbtn_sheet_border_03:
					nStyle = 2;
					break;
					
				default:
					return;
			}

			// Only sides that are already drawn take the new style. A zero field stays zero, so
			// picking a style never adds a side. Style 0 clears every drawn side.
			if( 0 != nLBorder )
				nLBorder = nStyle;
			
			if( 0 != nTBorder )
				nTBorder = nStyle;
			
			if( 0 != nRBorder )
				nRBorder = nStyle;

			if( 0 != nBBorder )
				nBBorder = nStyle;
			
			if( 0 != nVBorder )
				nVBorder = nStyle;
			
			if( 0 != nHBorder )
				nHBorder = nStyle;

			m_sFormatInfo.dwBorderStyle = ((nLBorder & 0xF)<<20) | ((nTBorder & 0xF)<<16) | ((nRBorder & 0xF)<<12) | ((nBBorder & 0xF)<<8) | ((nVBorder & 0xF)<<4) | (nHBorder & 0xF);
			mEvInterface.ISheetBorder( m_sFormatInfo );
		}
	}

    @Override
	public void OnToolbar_Cell(int toolbarBtnId) {

		switch( toolbarBtnId ) {
			case R.id.subtoolbtn_sheet_cell_01:
                showDialog(14);
				break;
				
			case R.id.subtoolbtn_sheet_cell_02:
				OnEVSheetFuction( 779, 1, 1 );
				break;
				
			case R.id.subtoolbtn_sheet_cell_03:
				OnEVSheetFuction( 778, 1, 1 );
				break;

			case R.id.subtoolbtn_sheet_cell_04:
				OnEVSheetFuction( 779, 0, 1 );
				break;

			case R.id.subtoolbtn_sheet_cell_05:
				OnEVSheetFuction( 778, 0, 1 );
				break;

			default:
				break;
			}
		}
	
    @Override
	public void OnToolbar_BackgroundColor(int backColor, int toolbarId, int titleId) {

		if( 1 == backColor ) {
			
			OnMoreColors( toolbarId, titleId);
			
		} else { 

			mEvInterface.ISheetSetColor( backColor );
		}
	}

    @Override
	public Boolean OnToolbar_UpdateStatus(int toolbarBtnId, Boolean update) {

		// There are three rule sets. A protected sheet gets the smallest set. Field,
		// selection-function or memo mode (edit mode 8) allows only 57 and 21. Otherwise the state
		// follows the selection.
		Boolean bReturn = false;
		
		// Outside view mode 0, or before the toolbar and function edit text exist, every button
		// reports disabled.
		if(mEV_VIEW_MODE != 0 ||  mToolbar == null ||  mMainFuctionEditText == null )
		{
			return false;
		}
		mEventHandler.sendEmptyMessage(256);
		if( IsProtectSheet() ){
			switch( toolbarBtnId ) {
				case 4:
				case 5:
				case 57:
					bReturn = true;
					break;
				case 21:
					// Button 21 is enabled only while engine edit-status bit 0x10 is set.
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;  
					break;
				default:
					bReturn = false;
					break;
			}
		}
		else if( true == IsEditInFieldMode() || true == IsSelectionFunctionMode() || m_nEditMode == 8) {
			switch( toolbarBtnId ) {
				case 57:
					bReturn = true;
					break;
				case 21:
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;
					break;
				default:
					bReturn = false;
					break;
			}				
		}		
		else
		{
			switch( toolbarBtnId ) {
				case 4:
				case 5:
				case 57:
					bReturn = true;
					break;
				case 21:
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;
					break;
				case 49:
					if( IsSingleCell() == false && IsCellSelected() == true)
					{
						// Button 49 is toggled between its two forms. A merged selection is
						// checked second, so it wins over the multi-cell case.
						mToolbar.OnChangeToolbarBtn(49, false );
						bReturn = true;
					}
					if( IsMergeCells() == true )
					{
						mToolbar.OnChangeToolbarBtn(49, true );
						bReturn = true;
					}
					break;
				case 52:
					bReturn = IsSingleCell();
					break;
				case 2:
				case 3:
				case 6:
				case 7:
				case 16:
				case 17:
				case 18:
				case 48:
				case 50:
				case 55:
					bReturn = IsCellSelected();
					break;
				case 54:
					if( IsCellSelected() == true )
						if( 0 != m_sFormatInfo.dwBorderStyle )
							bReturn = true;
					break;
				case 51:
					if( IsCellSelected() == true )
						if( m_sFormatInfo.wFormat == 1 || m_sFormatInfo.wFormat == 2 ||
							m_sFormatInfo.wFormat == 5 || m_sFormatInfo.wFormat == 7)
							bReturn = true;
					break;
				case 53:
					if( IsCellSelected() == true)
						if(IsEmptyCell() != true)
							bReturn = true;
					break;
				case 20:
					// Button 20 is enabled when either of the two low bits of the cached edit
					// status is set.
					if( (m_nEditStatus & 2L) != 0L || (m_nEditStatus & 1L) != 0L )
						bReturn = true;
					else
						bReturn = false;
				break;
				default:
					bReturn = super.OnToolbar_UpdateStatus(toolbarBtnId, false);
					break;
			}
		}
		
		// When whole rows and whole columns are both selected, button 5 is always disabled. Button
		// 4 is disabled only when neither of the two low status bits is set. This runs after every
		// rule set, including a protected sheet.
		if(IsWholeRows() == true && IsWholeCols() == true)
		{
			if( toolbarBtnId == 4)
				if(  (m_nEditStatus & 2L) == 0L &&  (m_nEditStatus & 1L) == 0L )
				{
					bReturn = false;
				}
			if(toolbarBtnId == 5)
				bReturn = false;
		}
		return bReturn;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
    {
    	// The sub-toolbar is closed before the menu is rebuilt, so it does not stay open over the
    	// options menu.
    	if(mToolbar != null)
    		mToolbar.OnCloseSubToolbar();
    	
    	onChangeOptionMenu();
        CheckMenuStatus();
        
        return super.onPrepareOptionsMenu(menu);
    }
	
	
	/**
	 * The sheet info is refreshed before the checks below read it. A NullPointerException, for
	 * example from views that are not yet created, is swallowed and leaves the buttons as they
	 * were.
	 */
	private void CheckFunctionBar(){
		
		try {
			
			boolean	bUseFunction = true;
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );
			
			if( IsSingleCell() == false )
				bUseFunction = false;
			else if( IsEditInFieldMode() == true || IsSelectionFunctionMode() == true || m_nEditMode == 8 )	//in memo & selection Function & Field Mode
				bUseFunction = false;
		
			// The edit text and save button follow protection and selection only. The function
			// button also needs a single cell outside field, selection-function and memo mode.
			if( IsProtectSheet() == false && IsCellSelected() == true ){
				mMainFuctionEditText.setEnabled( true );
				mFunctionSaveButton.setEnabled( true );
				mFunctionButton.setEnabled(bUseFunction);
			}else{
				mMainFuctionEditText.setEnabled( false );
				mFunctionSaveButton.setEnabled( false );
				mFunctionButton.setEnabled(false);
			}	
		} catch (NullPointerException e) {
			
		}
	}
	
	private void CheckMenuStatus()
	{
		if( mMenu == null )
			return;

		// In view mode 1 only the sheet list item is hidden and the other items are left as they
		// are.
		if( mEV_VIEW_MODE == 1)		{
			try {
				MenuItem sheetList = mMenu.findItem( R.id.sheetlist_viewmenu );
				if( sheetList != null )
					sheetList.setVisible( false );
				return;
			} catch (IndexOutOfBoundsException e) {
			}
		}

		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );

        // When disabled items are not to be shown, items at index 5 or later are hidden instead of
        // disabled. The first five stay visible but greyed out.
        boolean ShowDisableMenu = CMModelDefine.isShowDisableMenuItem();
        int maxMenuCount = 5;
		for( int nMenuCount = 0; nMenuCount < mMenu.size(); nMenuCount++ ){
			MenuItem menu = mMenu.getItem( nMenuCount );
			// Visibility is reset for every item on each pass, because a previous pass may have
			// hidden it.
			menu.setVisible( true );

			if( IsProtectSheet() == true ) {	//sheet protect

				switch( menu.getItemId() )
				{
					case R.id.edit_menu_file:
                    case R.id.change_to_view_mode:
                    case R.id.edit_menu_view:
                    case R.id.setting_viewmenu:
					case R.id.edit_menu_sheet_insert:
                    case R.id.sheet_view_list:
                    case R.id.sheet_edit_customize_toolbar:
						menu.setEnabled( true );
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_unprotect_sheet );
						menu.setEnabled( true );
						break;
					default:
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
				}
				
				// On a protected sheet, inserting a new sheet is the only sub-menu action left
				// enabled. The protect item becomes "unprotect".
				m_bSheetInsertCells = false;		//CELL
				m_bSheetInsertRows = false;			//ROW
				m_bSheetInsertColumns = false;		//COL
				m_bSheetInsertChart = false;
				m_bSheetInsertSheet = true;
				m_bSheetInsertFunction = false;
				m_bSheetFormatFont = false;
				m_bSheetFormatAlignment = false;
				m_bSheetFormatNumbers = false;
				m_bSheetFormatFills = false;
				m_bSheetFormatHeight = false;
				m_bSheetFormatAutoHeight = false;
				m_bSheetFormatHideRows = false;
				m_bSheetFormatShowRows = false;
				m_bSheetFormatWidth = false;
				m_bSheetFormatAutoWidth = false;
				m_bSheetFormatHideCols = false;
				m_bSheetFormatShowCols = false;
				m_bSheetFormatClear = false;
				m_bSheetFormatDelete = false;
				m_bSheetFormatMerge = false;
				
			} else if( IsEditInFieldMode() == true || IsSelectionFunctionMode() == true || m_nEditMode == 8 ){		//in field & selection & memo edit mode
				
				switch( menu.getItemId() )
				{
					case R.id.edit_menu_file:
                    case R.id.change_to_view_mode:
					case R.id.edit_menu_view:
                    case R.id.setting_viewmenu:
						menu.setEnabled( true );
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_protect_sheet );
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
					default:
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
				}

				m_bSheetInsertCells = false;		//CELL
				m_bSheetInsertRows = false;			//ROW
				m_bSheetInsertColumns = false;		//COL
				m_bSheetInsertChart = false;
				m_bSheetInsertSheet = false;
				m_bSheetInsertFunction = false;
				m_bSheetFormatFont = false;
				m_bSheetFormatAlignment = false;
				m_bSheetFormatNumbers = false;
				m_bSheetFormatFills = false;
				m_bSheetFormatHeight = false;
				m_bSheetFormatAutoHeight = false;
				m_bSheetFormatHideRows = false;
				m_bSheetFormatShowRows = false;
				m_bSheetFormatWidth = false;
				m_bSheetFormatAutoWidth = false;
				m_bSheetFormatHideCols = false;
				m_bSheetFormatShowCols = false;
				m_bSheetFormatClear = false;
				m_bSheetFormatDelete = false;
				m_bSheetFormatMerge = false;
				
			} else {
				switch( menu.getItemId() )
				{
					case R.id.sheet_edit_sort:
						if( IsEmptyCell() == false && IsCellSelected() == true && IsSingleCell() == false )
							menu.setEnabled( true );
						else {
                            if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                                menu.setVisible( false );
                            }
                            else {
                                menu.setEnabled( false );
                            }
                        }
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_protect_sheet );
						menu.setEnabled( true );
						break;					
					default:
						menu.setEnabled( true );
						break;
				}

				boolean bCellStatus = IsCellSelected();
				boolean bWholeRow =  IsWholeRows();
				boolean bWholeCol =  IsWholeCols();
				
				if( bCellStatus == true )
				{
					// Insert cells needs a selection that is not both whole rows and whole
					// columns. A whole-column selection blocks inserting rows, and a whole-row
					// selection blocks inserting columns.
					m_bSheetInsertCells = ( bWholeRow == true && bWholeCol == true ) ? false:true;	//CELL
					m_bSheetInsertRows = ( bWholeCol == true ) ? false:true;		//ROW
					m_bSheetInsertColumns = ( bWholeRow == true ) ? false:true;		//COL
					m_bSheetInsertChart =  ( IsEmptyCell() == true ) ? false:true;
				} else {
					m_bSheetInsertCells = false;		//CELL
					m_bSheetInsertRows = false;		//ROW
					m_bSheetInsertColumns = false;		//COL
					m_bSheetInsertChart =  false;
				}
				
				m_bSheetInsertSheet = true;			//always
				m_bSheetInsertFunction = IsSingleCell();
				m_bSheetFormatFont = bCellStatus;
				m_bSheetFormatAlignment = bCellStatus;
				m_bSheetFormatNumbers = bCellStatus;
				m_bSheetFormatFills = bCellStatus;
				m_bSheetFormatHeight = bCellStatus;
				m_bSheetFormatAutoHeight = bCellStatus;
				m_bSheetFormatHideRows = bCellStatus;
				m_bSheetFormatShowRows = IsHiddenRow();
				m_bSheetFormatWidth = bCellStatus;
				m_bSheetFormatAutoWidth = bCellStatus;
				m_bSheetFormatHideCols = bCellStatus;
				m_bSheetFormatShowCols = IsHiddenCol();
				m_bSheetFormatClear = true;
				m_bSheetFormatDelete = bCellStatus;
				
				// Merged cells switch the merge entry to "split" and always allow it. Merging
				// needs a selection of more than one cell.
				if( IsMergeCells() )
				{
					m_bSheetFormatMerge = true;
					m_strSheetFormatMerge = getString( R.string.dm_split_cells );
				} else {
					m_strSheetFormatMerge = getString( R.string.dm_merge_cells );
					if( IsSingleCell() == false && bCellStatus == true )
						m_bSheetFormatMerge = true;
					else
						m_bSheetFormatMerge = false;
				}
			}
			
			// The freeze title follows the sheet info read at the top of this method, in every
			// mode.
			if( menu.getItemId() == R.id.sheet_edit_freeze)	{
				if( 0 < m_sSheetInfo.bFreeze )
					menu.setTitle( R.string.dm_unfreeze );
				else
					menu.setTitle( R.string.dm_freeze );
			}
		
		}
			
		// Saving is offered when the document is modified (bit 0x10) and is not a cache file, or
		// when the file no longer exists at its path.
		if( ( (m_nEditStatus & 0x10L) != 0L && !FileUtils.isCacheFile( this, mstrOpenFilePath ) ) || !FileUtils.isExistFile( mstrOpenFilePath ) )
		{
			m_bFileSave = true;
			return;
		}
		
		m_bFileSave = false;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent = new Intent();
		
		switch(item.getItemId())
		{
		case R.id.editchart_contextmenu:
			intent.setClass( this, SheetInsertChart.class );
			intent.putExtra( "edit_chart", true );		
			startActivityForResult( intent, 24 );
			break;
		
		case R.id.delete_contextmenu:
		case R.id.deletechart_contextmenu:
			// Both the delete item and the delete-chart item issue the same engine call.
			mEvInterface.ICharInsert(2, 1, 1);
			break;
		default:
			return super.onContextItemSelected(item);

		}
		
		return true;
	}
}
