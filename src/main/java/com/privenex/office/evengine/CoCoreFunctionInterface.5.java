package com.privenex.office.evengine;

import android.content.Context;
import android.os.Handler;
import com.privenex.common.UserClasses;
import com.privenex.office.link.R;
import java.util.ArrayList;

public class CoCoreFunctionInterface	implements E
											, E.EV_REPLACE_TYPE
											, E.EV_WORD_CELL_MERGE_SEP
											, E.EV_ZOOM_TYPE
											, E.EV_STATUS
											, E.EV_REDO_UNDO
											, E.EV_ERROR_CODE
											, E.EV_EDITOR_TYPE
											, E.EV_DOCEXTENSION_TYPE
											, E.EV_EDIT_OBJECT_TYPE
											, E.EV_KEY_TYPE
											, E.EV_MOVE_TYPE
											, E.EV_INDENTATION
											, E.EV_MASK_ATT
											, E.EV_CELL_INSERT_DELETE
											, E.EV_CELL_INSERT_MODE
											, E.EV_CELL_DELETE_MODE
											, E.EV_LINETYPE_UI
											, E.EV_BORDER_STYLE
											, E.EV_BORDER_TYPE
											, E.EV_SHEET_EDIT
											, E.EV_SHEET_FORMAT
											, E.EV_SHEET_FIND_REPLACE
											, E.EV_SHEET_INSERT_CELL
											, E.EV_EDIT_CURSOR_MODE
	                        				, E.EV_CLIPBOARD_MODE
	                        				, E.EV_SHEET_CHART_SERIES
	                        				, E.EV_SHEET_CHART_TYPE
	                        				, E.EV_CHART_EFFECT
	                        				, E.EV_PAGELAYOUT_SCOPE
	                        				, E.EV_PARAGRAPH_ALIGN
	                        				, E.EV_CARET_MARK
	                        				, E.EV_BULLET_NUMBERING
	                        				, E.EV_SHEET_SHOW_ROWCOL
	                        				, E.EV_SHAPE_FORMAT_SELECTOR
	                        				, E.EV_SHAPE_3DROTATION_PRESET
{
	private final UserClasses      m_oUserClasses;
	private int                    m_nDocumentExtType;
	private final Handler          m_oHandler;
	ArrayList<String>              m_aszKeyList;
	boolean                        m_bSortByRows;
	private int                    m_nViewMode;
	private final EvInterface      mEngineInterface;
	boolean                        m_bReflowMode;

	/***********************************************************************
	* Sets or clears one chart style effect bit (border = 1, bevel = 2, dark background = 4).
	* Sheet editor uses IChartStyleInfo, other editors use ISetPPTChartEffect.
	 ***********************************************************************/
	public void     setChartEffect ( CoCoreChartProperty.ChartStyleBorder nChartStyle, boolean bChecked )
	{
		int nEffect = 0;
		switch (nChartStyle)
		{
		case Style_Border:
			nEffect = 1;
			break;
		case Style_Bevel:
			nEffect = 2;
			break;
		case Style_Darkbg:
			nEffect = 4;
			break;
		}
		
		int nCurrentEffect = mEngineInterface.IGetChartEffect();
		// Editor mode 2 writes the effect through IChartStyleInfo; every other editor writes
		// through ISetPPTChartEffect. Both paths set or clear only the chosen bit and keep the
		// others.
		if( mEngineInterface.IGetEditorMode_Editor() == 2 )
		{
			if( bChecked )
				nCurrentEffect |= nEffect;
			else
				nCurrentEffect &= ~nEffect;
			mEngineInterface.IChartStyleInfo(0, nCurrentEffect);
		}
		else
		{
			if( bChecked )
				nCurrentEffect |= nEffect;
			else
				nCurrentEffect &= ~nEffect;
			mEngineInterface.ISetPPTChartEffect(nCurrentEffect);
		}
	}
	
	public void     setChartPlotVisModify ( boolean a_bVisible )
	{
		mEngineInterface.IChartPlotVisModify( a_bVisible );
	}

	public boolean  checkChartEffect ( CoCoreChartProperty.ChartStyleBorder nChartStyle )
	{
		boolean bResult = false;
		int nType = mEngineInterface.IGetChartEffect();
		if( ( nType & 1 ) == 1 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Border )
			bResult = true;
		if( ( nType & 2 ) == 2 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Bevel )
			bResult = true;
		if( ( nType & 4 ) == 4 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Darkbg )
			bResult = true;
		
		return bResult;
	}
	
	public boolean  checkBevelSupport ()
	{
		boolean bResult = false;
		
		if( !isDocType2003() )
		{
    		int nType = mEngineInterface.IGetChartEffect();
    		// Effect bit 8 marks bevel as unavailable. Bevel is never reported as supported for
    		// 2003 document types.
    		if( ( nType & 8 ) != 8 )
    			bResult = true;
		}
		return bResult;
	}
	
	// Sheet앱의 Data range를 수정(설정,변경)할 때 새로운 Data Range가 적용되도록 한다.
	public void changeChartDataRange ( boolean bFinished )
	{
		mEngineInterface.IChartChangeDataRange( bFinished );
	}

	// Sheet앱의 Data range를 수정(설정,변경) 완료 후 후속처리를 한다.
	public void	changeChartDataRangeEnd()
	{
		mEngineInterface.IChartChangeDataRangeEnd();
	}
	
    public UserClasses.FillSheetBorderInfo getFillBorderStylesForSheet()
    {
    	EV.SHEET_CELL_INFO sheetCellInfo = mEngineInterface.IGetCellInfo();
    	EV.SHEET_FORMAT_INFO oSheetFormatInfo = mEngineInterface.IGetFormatInfo();
    	// The returned object is a shared instance from m_oUserClasses, cleared and refilled on
    	// each call, so callers holding an earlier result will see it change.
    	UserClasses.FillSheetBorderInfo oInfo = m_oUserClasses.getFillSheetBorderInfo();
		oInfo.clear();
		
		oInfo.isExistHorizontalBorder = true;
		oInfo.isExistVerticalBorder = true;
				
    	// Both borders are dropped when the selection is a single cell or covers exactly the
    	// active range. The && terms bind tighter than ||, so the four active-range tests only
    	// count together, as one alternative to the single-cell test.
    	if( (( sheetCellInfo.tSelectedRange.nRow2 - sheetCellInfo.tSelectedRange.nRow1  == 0 
    		&& sheetCellInfo.tSelectedRange.nCol2 - sheetCellInfo.tSelectedRange.nCol1  == 0 )
    		|| ( sheetCellInfo.tActiveRange.nRow1 == sheetCellInfo.tSelectedRange.nRow1 )
    		&& ( sheetCellInfo.tActiveRange.nRow2 == sheetCellInfo.tSelectedRange.nRow2 )
    		&& ( sheetCellInfo.tActiveRange.nCol1 == sheetCellInfo.tSelectedRange.nCol1 )
    		&& ( sheetCellInfo.tActiveRange.nCol2 == sheetCellInfo.tSelectedRange.nCol2 ) )
    		)
    	{
    		oInfo.isExistHorizontalBorder = false;
    		oInfo.isExistVerticalBorder = false;
    	}
    	else if( ( sheetCellInfo.tSelectedRange.nRow2 - sheetCellInfo.tSelectedRange.nRow1  == 0 )
    		&& ( sheetCellInfo.tActiveRange.nRow2 - sheetCellInfo.tActiveRange.nRow1 == 0 ) )
    	{
    		oInfo.isExistHorizontalBorder = false;
    	}
    	else if( ( sheetCellInfo.tSelectedRange.nCol2 - sheetCellInfo.tSelectedRange.nCol1  == 0 )
    		&& ( sheetCellInfo.tActiveRange.nCol2 - sheetCellInfo.tActiveRange.nCol1 == 0 ) )
    	{
    		oInfo.isExistVerticalBorder = false;
    	}
    	
    	oInfo.nFillColor = ( int ) oSheetFormatInfo.dwFillColor;
    	oInfo.nLColor = ( int ) oSheetFormatInfo.borderLeftClr.nColor;
    	oInfo.nTColor = ( int ) oSheetFormatInfo.borderTopClr.nColor;
    	oInfo.nRColor = ( int ) oSheetFormatInfo.borderRightClr.nColor;
    	oInfo.nBColor = ( int ) oSheetFormatInfo.borderBottomClr.nColor;
    	oInfo.nHColor = ( int ) oSheetFormatInfo.borderHorClr.nColor;
    	oInfo.nVColor = ( int ) oSheetFormatInfo.borderVertClr.nColor;

    	// dwBorderStyle packs one 4-bit style per side: left in bits 20-23, then top, right,
    	// bottom, vertical, horizontal down to bits 0-3. For example 0x123456 gives left 1, top 2,
    	// right 3, bottom 4, vertical 5, horizontal 6.
    	oInfo.eLStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 20 ) & 0x0F );
    	oInfo.eTStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 16 ) & 0x0F );
    	oInfo.eRStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 12 ) & 0x0F );
    	oInfo.eBStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 8 ) & 0x0F );
    	oInfo.eVStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 4 ) & 0x0F );
    	oInfo.eHStyle = (byte) ( oSheetFormatInfo.dwBorderStyle & 0x0F );
    	
		return oInfo;
	}
	
    public UserClasses.FillBorderInfo getFillBorderStyles()
    {
    	EV.GUI_BORDER_EVENT oBorderInfo = mEngineInterface.IGetBorderProperty();
    	UserClasses.FillBorderInfo oInfo = m_oUserClasses.getFillBorderInfo();
    	oInfo.clear();
    	
		// In the border mask, bit 0x20 marks an inner horizontal border and bit 0x10 an inner
		// vertical border.
		if( ( oBorderInfo.nBorderMask & 0x20 ) == 0x20 )
    		oInfo.isExistHorizontalBorder = true;
		if( ( oBorderInfo.nBorderMask & 0x10 ) == 0x10 )
    		oInfo.isExistVerticalBorder = true;
		
       	oInfo.nBorderMask = oBorderInfo.nBorderMask;
    	oInfo.nFillColor = oBorderInfo.nCellColor;
    	oInfo.nColorMask = oBorderInfo.nColorMask;
    	oInfo.nLColor = oBorderInfo.nBorderLeftColor;
    	oInfo.nTColor = oBorderInfo.nBorderTopColor;
    	oInfo.nRColor = oBorderInfo.nBorderRightColor;
    	oInfo.nBColor = oBorderInfo.nBorderBottomColor;

    	oInfo.nHColor = oBorderInfo.nBorderHorizontalColor;
    	oInfo.nVColor = oBorderInfo.nBorderVerticalColor;
    	
    	oInfo.eLStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 20 ) & 0x0F );
    	oInfo.eTStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 16 ) & 0x0F );
    	oInfo.eRStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 12 ) & 0x0F );
    	oInfo.eBStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 8 ) & 0x0F );
    	oInfo.eVStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 4 ) & 0x0F );
    	oInfo.eHStyle = (byte) ( oBorderInfo.nBorderStyle & 0x0F );
		return oInfo;
	}
    
    public void setBorderStyle( int a_nMaskChangePostion
    	                      , int a_eLStyle, int a_eTStyle, int a_eRStyle
    	                      , int a_eBStyle, int a_eVStyle, int a_eHStyle)
    {
    	int nMask = 0;
    	int nApplyMask = 0;
    	int nLeftMask;
    	int nTopMask;
    	int nRightMask;
    	int nBottomMask;
    	int nVerticalMask;
    	int nHorizontalMask;
    	
		if( m_nDocumentExtType == 5 ||
				m_nDocumentExtType == 20)
		{
			// sheet: keep the current styles of the sides that are not changed
			EV.SHEET_FORMAT_INFO sheetFormatInfo = mEngineInterface.IGetFormatInfo();
			int nSheetMask = (int)sheetFormatInfo.dwBorderStyle;
			nLeftMask = ( nSheetMask >> 20 ) & 0x0F;
			nTopMask = ( nSheetMask >> 16 ) & 0x0F;
			nRightMask = ( nSheetMask >> 12 ) & 0x0F;
			nBottomMask = ( nSheetMask >> 8 ) & 0x0F;
			nVerticalMask = ( nSheetMask >> 4 ) & 0x0F;
			nHorizontalMask = nSheetMask & 0x0F;
		}
		else
		{
			// Outside sheets there is no current style to keep, so each unselected side is given
			// the full nibble 15.
			nHorizontalMask = nVerticalMask = nBottomMask = nRightMask = nTopMask = nLeftMask = 15;
		}
		
		// selected sides get style 0, the others keep their mask
		if( ( a_nMaskChangePostion & 1 ) == 1 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|1;
    	}
    	else
    	{
    		nMask = nMask|(nLeftMask << 20);
    	}
    	if( ( a_nMaskChangePostion & 2 ) == 2 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|2;
    	}
    	else
    	{
    		nMask = nMask|(nTopMask << 16);
    	}
    	if( ( a_nMaskChangePostion & 4 ) == 4 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|4;
    	}
    	else
    	{
    		nMask = nMask|(nRightMask << 12);
    	}
    	if( ( a_nMaskChangePostion & 8 ) == 8 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|8;
    	}
    	else
    	{
    		nMask = nMask|(nBottomMask << 8);
    	}
    	if( ( a_nMaskChangePostion & 0x10 ) == 0x10 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|0x10;
    	}
    	else
    	{
    		nMask = nMask|(nVerticalMask << 4);
    	}
    	if( ( a_nMaskChangePostion & 0x20 ) == 0x20 )
    	{
    		nMask = nMask|0;
    		nApplyMask = nApplyMask|0x20;
    	}
    	else
    	{
    		nMask = nMask|nHorizontalMask;
    	}
    	
    	// When no side is selected, nothing is sent to the engine.
    	if( nApplyMask != 0 )  {
    		if(m_nDocumentExtType == 5
    			|| m_nDocumentExtType == 20) {
    			EV.SHEET_FORMAT_INFO sheetFormatInfo; 
    			sheetFormatInfo = mEngineInterface.IGetFormatInfo();
    			// The fetched sheet format is modified in place and sent back, so fields other
    			// than the border style go back to the engine as they were read.
    			sheetFormatInfo.dwBorderStyle = nMask;
    			mEngineInterface.ISheetBorder(sheetFormatInfo);
    		} else {
    			// 0x400 and 0x800 are added on top of the side bits before the call.
    			// setBorderColor adds 0x200 and 0x800 for the same call.
    			nApplyMask = nApplyMask|0x400|0x800;
        		mEngineInterface.ISetBorder(nApplyMask, nMask, 0,0,0,0,0,0,0,0,0,false);
    		}
    	}
    }

    public void setBorderColor( int a_nMaskChangePostion
    						  , int a_nLeftColor, int a_nTopColor, int a_nRightColor
    						  , int a_nBottomColor, int a_nHorizonColor, int a_nVerticalColor
    						  , int a_nBDownDiaColor, int a_nBUpDiaColor)
    {
    	int nApplyMask = 0;
    	
    	if((a_nMaskChangePostion & 1) != 0) {
    		nApplyMask = nApplyMask | 1;
    	}
    	
    	if((a_nMaskChangePostion & 2) != 0) {
    		nApplyMask = nApplyMask | 2;
    	}
    	
    	if((a_nMaskChangePostion & 4) != 0) {
    		nApplyMask = nApplyMask | 4;
    	}
    	
    	if((a_nMaskChangePostion & 8) != 0) {
    		nApplyMask = nApplyMask | 8;
    	}
    	
    	if((a_nMaskChangePostion & 0x10) != 0) {
    		nApplyMask = nApplyMask | 0x10;
    	}
    	
    	if((a_nMaskChangePostion & 0x20) != 0) {
    		nApplyMask = nApplyMask | 0x20;
    	}
    	if( nApplyMask != 0 )  {
    		if(m_nDocumentExtType == 5
    			|| m_nDocumentExtType == 20) {
    			EV.SHEET_FORMAT_INFO sheetFormatInfo; 
    			sheetFormatInfo = mEngineInterface.IGetFormatInfo();
    			// On the sheet path every side color is written, not just the selected sides, and
    			// the two diagonal colors are ignored.
    			sheetFormatInfo.borderLeftClr.nColor = a_nLeftColor;
    			sheetFormatInfo.borderTopClr.nColor = a_nTopColor;
    			sheetFormatInfo.borderRightClr.nColor = a_nRightColor;
    			sheetFormatInfo.borderBottomClr.nColor = a_nBottomColor;
    			sheetFormatInfo.borderVertClr.nColor = a_nVerticalColor;
    			sheetFormatInfo.borderHorClr.nColor = a_nHorizonColor;

    			mEngineInterface.ISheetBorder(sheetFormatInfo);
    		} else {
    			nApplyMask = nApplyMask | 0x200|0x800;
        		// -1 is passed in the style slot on the color path, while setBorderStyle passes
        		// zeros for the colors.
        		mEngineInterface.ISetBorder(nApplyMask, -1, a_nLeftColor, a_nTopColor, a_nRightColor, a_nBottomColor, a_nHorizonColor, a_nVerticalColor, a_nBDownDiaColor, a_nBUpDiaColor, 0, false);
    		}
    	}
    }
    
    public ArrayList<String>	getKeyDatas(Context a_oContext, boolean a_bSortByRows)
	{
		m_bSortByRows = a_bSortByRows;
		
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		mEngineInterface.IGetSortRange(oRange, 0);
		int nCount = 0;
		int nStart = 0;
		int nEnd = 0;
		if(!m_bSortByRows) {
			nCount = oRange.nCol2 - oRange.nCol1 + 1; 
			nStart = oRange.nCol1;
			nEnd = oRange.nCol2;
		} else {
			nCount = oRange.nRow2 - oRange.nRow1 + 1; 
			// Rows are labelled 1-based. A sort range over rows 0..2 gives "Rows 1", "Rows 2" and
			// "Rows 3", while columns are passed 0-based to getColumnString.
			nStart = oRange.nRow1 + 1;
			nEnd = oRange.nRow2 + 1;
		}
		
		if(nCount > 0) {
			if(m_aszKeyList == null) {
				m_aszKeyList = new ArrayList<String>();
			} else {
				m_aszKeyList.clear();
			}
			
			// Index 0 of the key list is always the "undefined" entry. sortData uses list indexes
			// as key numbers, so 0 means no key and column or row keys start at 1.
			m_aszKeyList.add(a_oContext.getResources().getString(R.string.string_sheet_sort_key_undefined));
			for(int nItem = nStart; nItem <= nEnd; nItem++) {
				if(!m_bSortByRows) {
					m_aszKeyList.add(getColumnString(a_oContext, nItem));
				} else {
					
					String data = a_oContext.getResources().getString(R.string.string_word_cellsplit_rows);
					m_aszKeyList.add(data + " " +nItem);
				}
			}
		} else {
			// If m_aszKeyList was never created this dereferences null, and if it was, the entry
			// is appended without clearing the list, so stale keys from an earlier call remain.
			m_aszKeyList.add(a_oContext.getResources().getString(R.string.string_sheet_sort_key_undefined));
		}

		return m_aszKeyList;
	}

	private String getColumnString(Context a_oContext, int nItem) {
		String data = a_oContext.getResources().getString(R.string.string_sheet_sort_key_column);
		data = data + " ";
		
		int dex = nItem;
		String strRet  = "";
		int count = 0;
		char c;
		
		if( dex == 0 )
		{
			data += "A";
		}
		else
		{
			// Builds a column letter from a 0-based index: the lowest digit uses dex % 26
			// directly, and higher digits subtract 1. For example, 0 gives A, 25 gives Z, 26 gives
			// AA and 27 gives AB.
			while ( dex > 0 ) 
			{
				if( count > 0) 
				{
					c = (char)((dex % 26) - 1 + 65);
				}
				else
				{
					c = (char)((dex % 26) + 65);
				}
				strRet = c + strRet;
				dex = dex / 26;
				count++;
			} 
			data += strRet;
		}
		
		return data;
	}
	
	public EV.SORTING_INFO getSortingInfo() {
		// The sorting info comes from the engine's shared instance and is cleared before being
		// handed out.
		EV.SORTING_INFO picker = mEngineInterface.EV().getSortingInfo();
		picker.clear();
		
		return picker;
	}
	
	public boolean getSheetSortKeyInfoExtend( EV.SORTING_INFO a_oSortingInfo )
    {
    	return mEngineInterface.ISheetGetSortKeyInfoExtend( a_oSortingInfo );
    }
	
	
	public int getSortRangeCount(boolean a_bSortByRows) {
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		mEngineInterface.IGetSortRange(oRange, 0);
		
		int nCount = 0;
		if(!a_bSortByRows) {
			nCount = oRange.nCol2 - oRange.nCol1 + 1; 
		} else {
			nCount = oRange.nRow2 - oRange.nRow1 + 1; 
		}

		return nCount;
	}
	
	public void sortData(String a_nKey1, boolean a_bAsending1
		, String a_nKey2, boolean a_bAsending2
		, String a_nKey3, boolean a_bAsending3
		) {
		int nKey1 = 0;
		int nKey2 = 0;
		int nKey3 = 0;
		
		if(a_nKey1 != null && m_aszKeyList != null) {
			if(m_aszKeyList.size() > 0) {
				// The key is its position in the last list returned by getKeyDatas; descending
				// order is sent as the negative of that position. A string missing from the list
				// yields -1, or 1 when descending.
				nKey1 = m_aszKeyList.indexOf(a_nKey1);
				if(!a_bAsending1) {
					nKey1 = nKey1 * -1;
				}
			}			
		}
		if(a_nKey2 != null && m_aszKeyList != null) {
			// Key 2 is read only when the list has at least two entries, and key 3 when it has at
			// least three.
			if(m_aszKeyList.size() > 1) {
				nKey2 = m_aszKeyList.indexOf(a_nKey2);
				if(!a_bAsending2) {
					nKey2 = nKey2 * -1;
				}
			}			
		}
		
		if(a_nKey3 != null && m_aszKeyList != null) {
			if(m_aszKeyList.size() > 2) {
				nKey3 = m_aszKeyList.indexOf(a_nKey3);
				if(!a_bAsending3) {
					nKey3 = nKey3 * -1;
				}
			}			
		}
		
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		// The sort runs only when the engine reports a sort range (return value 1). The
		// orientation is taken from the last getKeyDatas call, not from a parameter.
		if(mEngineInterface.IGetSortRange(oRange, 0) == 1) {
			mEngineInterface.ISheetSort(m_bSortByRows?0:1, nKey1, nKey2, nKey3);	
		}
	}
	
	public void setZoomMode( UserClasses.VIEW_MODE a_eZoomMode )
	{
		// The engine view-mode codes are 1 fit width, 2 fit height, 3 original, 4 whole page and 6
		// reflow text. Values not listed fall back to 3.
		m_nViewMode = 3;
		
		switch ( a_eZoomMode )
		{
		case VIEW_FIT_TO_WIDTH:
			m_nViewMode = 1;
			break;
		case VIEW_FIT_TO_HEIGHT:
			m_nViewMode = 2;
			break;
		case VIEW_FIT_TO_ORIGIN:
			m_nViewMode = 3;
			break;
		case VIEW_FIT_TO_WHOLE_PAGE:
			m_nViewMode = 4;
			break;
		case VIEW_FIT_TO_REFLOW_TEXT:
		case VIEW_FIT_TO_CHANGE_TEXT_ONLY:
			m_nViewMode = 6;
			break;
		}
		mEngineInterface.ISetViewMode( m_nViewMode );		
	}
	
	/** PDF 텍스트 중심 보기 상태를 전환한다. */
	public void setReflowModeForPDF(){
		
	    if( m_nViewMode == 6 )
	    {
	        m_nViewMode = 1;
	    }
	    else
	    {
	        m_nViewMode = 6;
	    }
		// The engine always receives 6 here, whichever value m_nViewMode toggles to.
		mEngineInterface.ISetViewMode(6);
	}
	
	public void setZoomMode( int zoomMode)
	{
		this.m_nViewMode = zoomMode;
		mEngineInterface.ISetViewMode( this.m_nViewMode );		
	}
	
	public int getViewStatus(){
		
		return m_nViewMode;
	}
	
	public UserClasses.VIEW_MODE getZoomMode()
	{
		UserClasses.VIEW_MODE eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN;
		
		// Any stored code other than 1, 2, 3, 4 or 6 is reported as VIEW_FIT_TO_ORIGIN. The two
		// text modes both map back to VIEW_FIT_TO_REFLOW_TEXT.
		switch ( m_nViewMode )
		{
		case 1:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH;
			break;
		case 2:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_HEIGHT;
			break;
		case 3:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN;
			break;
		case 4:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE;
			break;
		case 6:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT;
			break;
		}
		return eZoomMode;	
	}
	
	// web mode
	public boolean isWebMode() { return ( mEngineInterface.IsWebMode() == 1 )?true:false; }
	public void setWebMode() { mEngineInterface.ISetWebMode(); }
	
	
	/***
	 * 500ms 뒤에 텍스트 중심 보기와 일반 보기 사이를 전환한다.
	 */
	public void setReflowTextMode()
	{	    
		// DOC는 Print_mode가 아닌 Web_mode로 변경해 준다.
		m_oHandler.postDelayed (new Runnable() {			
			
			@Override
			public void run() {
				
				// Extension types 2 and 18 switch between web mode and print mode instead of
				// changing the view mode, and m_bReflowMode records which of the two is active.
				if ( m_nDocumentExtType == 2 || m_nDocumentExtType == 18 )
				{					
					if( !isWebMode() )
					{					
						// Print_Mode => Web_mode변경
						setWebMode();				
						m_bReflowMode = true;
					}
					else
					{
						// Web_mode -> Print_Mode변경
						mEngineInterface.ISetPrintMode();
						m_bReflowMode = false;
					}
				}
				else
				{				
					// When reflow is already on, the engine is sent code 6 again and only the
					// stored mode is reset to 3. getZoomMode then reports the original view.
					if( m_nViewMode == 6 )
			    	{	  
						setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT);
						m_nViewMode = 3;
			    	}
			    	else
			    	{
			    		setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT);
			    	}
				}
			}
		}, 500);		
	}    
}
