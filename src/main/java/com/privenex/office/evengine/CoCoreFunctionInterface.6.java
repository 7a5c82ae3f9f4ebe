package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Handler;
import com.privenex.common.UserClasses;
import java.util.Hashtable;

public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING,
		E.EV_CARET_MARK, E.EV_CELL_DELETE_MODE, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT,
		E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE, E.EV_EDITOR_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE,
		E.EV_ERROR_CODE, E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI, E.EV_MASK_ATT, E.EV_MOVE_TYPE,
		E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN, E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_SHAPE_3DROTATION_PRESET,
		E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_EDIT,
		E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS,
		E.EV_WORD_CELL_MERGE_SEP, E.EV_ZOOM_TYPE
{
    private int                         m_nDocumentExtType;
    boolean                             m_bReflowMode;
    boolean                             m_bMobileMode;
    private final EvInterface	        mEngineInterface;
    private final Handler               m_oHandler;
    private final UserClasses         m_oUserClasses;

    /**
     * Leaves m_bMobileMode untouched, so switching reflow off after mobile view resets only
     * m_bReflowMode.
     */
    public void setWordReflowTextMode(boolean aReflowTextMode)
    {
        if(aReflowTextMode)
        {
            mEngineInterface.ISetWebMode();
            m_bReflowMode = true;
        }
        else
        {
            mEngineInterface.ISetPrintMode();
            m_bReflowMode = false;
        }
    }

    public void showEditSymbol(boolean aShow)
    {
        // The same flag is used for the first four symbol states; the last three are always off.
        mEngineInterface.ISetShowEditSymbolState(aShow, aShow, aShow, aShow, false, false, false);
    }

    public boolean isShowEditSymbol()
    {
        return mEngineInterface.IIsShowEditSymbolState();
    }

    public void setWordMobileViewMode(boolean aMobileViewMode)
    {
        if(aMobileViewMode)
        {
            mEngineInterface.ISetMobileViewMode();
            // Mobile view also counts as reflow mode, and leaving it returns to print mode and
            // clears both flags.
            m_bReflowMode = true;
            m_bMobileMode = true;
        }
        else
        {
            mEngineInterface.ISetPrintMode();
            m_bReflowMode = false;
            m_bMobileMode = false;
        }
    }

    public boolean isWordMobileViewMode()
    {
        return m_bMobileMode;
    }

    public Bitmap getSelectedFrameView()
    {
        return mEngineInterface.IGetSelectedFrameBitmap();
    }

    public void getNextBitmapForMobileView(int dir)
    {
        mEngineInterface.IGetNextBitmapForMobileView(dir);
    }

    public void editDocument(int EEV_EDIT_DOCUMENT, int nDataType, String data)
    {
    	mEngineInterface.IEditDocument(EEV_EDIT_DOCUMENT, nDataType, data, (short) 0);
    }

    public void editDocument(int EEV_EDIT_DOCUMENT, int nDataType, String data, short nNative)
    {
    	mEngineInterface.IEditDocument(EEV_EDIT_DOCUMENT, nDataType, data, nNative);
    }
    
    public void insertCell(UserClasses.INSERT_MODE a_eInsertmode)
    {
    	// For spreadsheets only MOVE_HORIZONTAL (0) and MOVE_VERTICAL (1) are accepted and any
    	// other mode throws; for other documents any mode not listed falls through to 2.
    	final int i;
    	// Document types 5 and 20 are spreadsheets and use the sheet commands
    	if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
    	{
    	    switch(a_eInsertmode)
            {
                case MOVE_HORIZONTAL:
                    i = 0;
                    break;
                case MOVE_VERTICAL:
                    i = 1;
                    break;
                default:
                    throw new AssertionError("CoCoreFunctionInterface - insertCell");
            }    		
    	}
    	else
    	{
            switch(a_eInsertmode)
    	    {
            case INSERT_LEFT:
                i = 0;
                break;
            case INSERT_RIGHT:
                i = 1;
                break;
            case INSERT_BOTTOM:
                i = 3;
                break;
            default:
                i = 2;
                break;
    	    }
    	}
    	// The engine call runs 500 ms later on the handler's thread; the branch is re-evaluated
    	// there against m_nDocumentExtType at run time, not at the time of the request, while the
    	// index i was fixed from the type seen now.
    	m_oHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20) 
                    mEngineInterface.ISheetInsertCell(1, i);
                else
                    mEngineInterface.ICellInsertDelete(2, i);            
            }
        }, 500);
    }

    public void deleteCell(final UserClasses.DELETE_MODE a_eDeletemode)
    {
            // Deferred by 500 ms like insertCell; the delete mode is captured as final so the
            // runnable sees the caller's value.
            m_oHandler.postDelayed(new Runnable() {
        @Override
        public void run()
{
        if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
            {
                if(a_eDeletemode == UserClasses.DELETE_MODE.DELETE_ROW)
                    mEngineInterface.ISheetInsertRows(0, 1, 0);
                else
                    mEngineInterface.ISheetInsertColumns(0, 1, 0);
            }
            else
            {
                // DELETE_ROW maps to 0 and every other mode to 1.
                mEngineInterface.ICellInsertDelete(1, a_eDeletemode == UserClasses.DELETE_MODE.DELETE_ROW ? 0 : 1);
            }
        }
            }, 500);
    }
    
    public void selectCell(UserClasses.CELL_SELECT_MODE a_eSelectmode)
    {
        // The select mode's ordinal is passed as the engine value, so reordering the enum changes
        // the selection sent.
        mEngineInterface.ICaretMark(3, a_eSelectmode.ordinal());
    }

    public void caretMark(int EV_CARET_MARK, int selectMode)
    {
        mEngineInterface.ICaretMark(EV_CARET_MARK, selectMode);
    }

    public void mergeCells()
    {
        // Spreadsheets merge through the sheet command; other documents use the table cell merge.
        if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
            mEngineInterface.ISheetMerge();
        else
            mEngineInterface.ICellMergeSeparate(0, 0, 0);
    }
    
    public void insertImage(String a_szFullPath, Bitmap a_oBitmap , int a_nWidth , int a_nHeight , boolean a_bReplace , boolean a_bPosUse , int a_nX , int a_nY)
    {
        mEngineInterface.IImageInsert(a_szFullPath, a_oBitmap, a_nWidth, a_nHeight, a_bReplace, a_bPosUse, a_nX, a_nY);
    }
    
    public void reDo()
    {
            mEngineInterface.IRedoUndo(0);        
    }

    public void unDo()
    {
            mEngineInterface.IRedoUndo(1);
    }
    
    public void copy()
    {
        mEngineInterface.IEditDocument(1, 0, null, (short) 0);
    }
    
    public void cut()
    {
        mEngineInterface.IEditDocument(0, 0, null, (short) 0);
    }
    
    public void objectClone()
    {
        mEngineInterface.IEditDocument(5, 0, null, (short) 0);
    }
    
    // Copies the selection while isExportClipboard() reports true.
    private boolean m_isExportClipboard = false;
    public void exportClipboard()
    {
        m_isExportClipboard = true;
        // The flag is true only for the duration of this synchronous call, so code reached from
        // inside the copy can tell an export from an ordinary copy; it is reset right after, so a
        // throw from the engine would leave it set.
        mEngineInterface.IEditDocument(1, 0, null, (short) 0);
        m_isExportClipboard = false;
    }
    
    public boolean isExportClipboard()
    {
        return m_isExportClipboard;
    }
    
    public void insertFreeformLine()
    {
    	mEngineInterface.IInsertShape(112);
    }

    public void insertShape(int a_nShapeNum, int a_nStyle) {
    	mEngineInterface.IInsertShapeStyle(a_nShapeNum, a_nStyle);
    }
    
    public CoCoreShape getSelectedShape() {
        return new CoCoreShape(getGrapAttrInfo_Editor());
    }

    public EV.BWP_GRAP_ATTR_INFO getGrapAttrInfo_Editor() {
        return mEngineInterface.IGetBWPGrapAttrInfo_Editor();
    }

    public void setObjectAttribute(int aObjMastAtt, int aFillColor,
            int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, 
            int aWidth, int aHeight, int aArrowType, int aRate, int aTransparencyPen) {
        // aTransparencyPen is ignored and the change is made with undo set to false.
        mEngineInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate, false);
    }
    
    public void setShapeObjectAttribute(int aObjMastAtt, int aFillColor,
            int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, 
            int aWidth, int aHeight, int aArrowType, int aRate, int aTransparencyPen, boolean a_bUndo) {
        mEngineInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate, a_bUndo);
    }
    
    public void insertTextbox(boolean aHori, boolean preset) {
        mEngineInterface.IInsertTextBox(aHori, preset);
    }
    
    public void SetPrintEx(int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType, int a_margin, String a_szPageBoundary, String a_szOutputPath )
    {
    	// a_ReturnType is ignored and 0 is always passed.
    	mEngineInterface.ISetPrintEx(a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, 0, a_margin, a_szPageBoundary, a_szOutputPath);
    }
    
    public UserClasses.SheetNameIndexInfo getSheetInfo() {

        UserClasses.SheetNameIndexInfo oInfo = m_oUserClasses.getSheetNameIndexInfo();
        // The info object comes from m_oUserClasses and is cleared and refilled on each call, so
        // earlier returned references see the new contents.
        oInfo.clear();

        String tmp[] = mEngineInterface.IGetSheetNameList();
        // Throws NullPointerException if the engine returns a null name list; an empty list leaves
        // the current sheet name as "".
        for (String string : tmp)
            oInfo.aszSheetNameList.add(string);


        oInfo.nCurrentSheetIndex = mEngineInterface.IGetCurrentSheetIndex();

        // A negative current index is clamped to 0 so the list lookup below never uses a negative
        // index.
        if (oInfo.nCurrentSheetIndex < 0)
            oInfo.nCurrentSheetIndex = 0;

        // If the clamped index is past the end of the list, the name falls back to "" rather than
        // throwing.
        if (oInfo.aszSheetNameList.size() > oInfo.nCurrentSheetIndex)
            oInfo.szCurrentSheetName = oInfo.aszSheetNameList.get(oInfo.nCurrentSheetIndex);
        else
            oInfo.szCurrentSheetName = "";

        return oInfo;
    }
    
    public int getSheetCount() {
        return mEngineInterface.IGetSheetCount();
    }

    public String[] getSheetNameList(){
        return mEngineInterface.IGetSheetNameList();
    }
    
    public void ISheetDataValidationDropDownInput(String inputData) {
        mEngineInterface.ISheetDataValidationDropDownInput(inputData);
    }
    
    public void ISheetDataValidationAnswerError(short a_nErrorStlyeEventType) {
        mEngineInterface.ISheetDataValidationAnswerError(a_nErrorStlyeEventType);
    }
    
    public String[] getSheetDateFormatCodeList(int a_nLocale, int a_nCalendarType) {
    	return mEngineInterface.IGetSheetDateFormatCodeList(a_nLocale, a_nCalendarType);
    }
    
    public int getSheetTimeFormatCodeCount(int a_nLocale) {
    	return mEngineInterface.IGetSheetTimeFormatCodeCount(a_nLocale);
    }
    
    public String[] getSheetTimeFormatCodeList(int a_nLocale) {
    	return mEngineInterface.IGetSheetTimeFormatCodeList(a_nLocale);
    }
    
    public void setDisplaySheet(int a_nIndex){
        // The engine takes a 1-based page number, so index 0 becomes page 1; unlike setDisplayPage
        // no range check is done here.
        mEngineInterface.IMovePage(6, a_nIndex + 1);
    }

    public void setDisplayPage(int a_nIndex)
    {
        // Out-of-range indexes, including any index when the document has zero pages, are ignored
        // silently.
        if(a_nIndex < 0 || a_nIndex >= mEngineInterface.IGetConfig().nTotalPages )
            return;
        mEngineInterface.IMovePage(6, a_nIndex + 1);
    }
    
    public void movePage(int a_moveState) {
        mEngineInterface.IMovePage(a_moveState, 0);
    }


    public void movePage(int a_moveState, int pageNumber) {
        mEngineInterface.IMovePage(a_moveState, pageNumber);
    }
    
    public void deleteSheet(int a_nTargetSheetIndex) {
        mEngineInterface.ISheetEdit(2 , null, a_nTargetSheetIndex , 0 , 0 , 0 , 0);
    }

    /**
     * Always reports false and leaves arr untouched.
     */
    public boolean getBWPInsAvailAbleWidthHeight_Editor(int[] arr) {
        return false;
    }
    
       
    public UserClasses.SheetNameIndexInfo changeSheetName(String a_strOri, String a_strDst) {
        UserClasses.SheetNameIndexInfo sheetInfo;
        // Renaming to the same name skips the engine and only refreshes the sheet info.
        if (a_strOri.equals(a_strDst))
            sheetInfo = getSheetInfo();
        else {
            UserClasses.SheetNameIndexInfo oInfo = getSheetInfo();
            // indexOf returns -1 when a_strOri is not in the list, and that -1 is passed to the
            // engine unchanged.
            int nIndex = oInfo.aszSheetNameList.indexOf(a_strOri);
            mEngineInterface.ISheetEdit(3, a_strDst, nIndex, 0, 0, 0, 0);
            sheetInfo = getSheetInfo();
        }

        return sheetInfo;
    }
    
    public UserClasses.SheetNameIndexInfo insertSheet(String a_strname, int nPageCount, boolean a_bCopy, int a_nScale) {
        mEngineInterface.ISheetEdit(0, a_strname, nPageCount, 0, 0, (a_bCopy ? 1 : 0), a_nScale);
        return getSheetInfo();
    }
    
    public UserClasses.SheetNameIndexInfo moveSheet(int a_nFromIndex, int a_nToIndex) {
        mEngineInterface.ISheetEdit(4, null, a_nFromIndex, 1, a_nToIndex, 0, 0);
        return getSheetInfo();
    }
    
    public int getSheetRowHeight() {
        EV.SHEET_CELL_INFO oInfo = mEngineInterface.IGetCellInfo();
        return oInfo.wRowHeight;
    }
    
    public void setRowHeight(int a_nHeight, boolean a_bAutoFit) {
        // Negative sizes are clamped to 0 before reaching the engine.
        if(a_nHeight < 0)
            a_nHeight = 0;
        int i = a_bAutoFit ? 1 : 0;
        // 0 selects the row size
        mEngineInterface.ISheetSetRowColSize(0, a_nHeight, i);
    }

    public int getSheetColWidth() {
        EV.SHEET_CELL_INFO oInfo = mEngineInterface.IGetCellInfo();
        return oInfo.wColWidth;
    }
    
    public void setColWidth(int a_nWidth, boolean a_bAutoFit) {
        // Negative widths are clamped to 0 before reaching the engine.
        if(a_nWidth < 0)
            a_nWidth = 0;
            int i = a_bAutoFit ? 1 : 0;

        // 1 selects the column size
        mEngineInterface.ISheetSetRowColSize(1, a_nWidth, i);
    }

    public void setObjectResize(int a_nWidth, int a_nHeight) {
        // Both sides must be positive; otherwise the call is ignored.
        if(a_nWidth > 0 && a_nHeight > 0) {
            mEngineInterface.ISetObjResize(a_nWidth, a_nHeight);
        }
    }
    
    public void changeShapeHeight(float height, boolean a_bUndo) {
        changeShapeSize((float) 0.0, height, a_bUndo);
    }

    public void changeShapeWidth(float width, boolean a_bUndo) {
        changeShapeSize(width, (float) 0.0, a_bUndo);
    }

    public void changeShapeSize(float width, float height, boolean a_bUndo) {
        // Get Shape Size Setting Info
        final int nSelector = 16384;
        Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);
        // The result table is keyed by the selector that was requested.
        EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE)nSizeInfo.get(nSelector);
        // Throws rather than returning null, so callers can rely on a non-null size.
        if(pSize == null) throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);

        // Change Size: mask bit 2 marks the width, bit 1 the height
        pSize.nUseMask = 0;
        // A negative value leaves that dimension out of the mask, so changeShapeHeight and
        // changeShapeWidth pass 0.0 for the other side and only touch it when it differs from 0;
        // e.g. width 120 on a 100 wide shape sets mask 2.
        if(width >= 0.0 && pSize.nWidth != width) pSize.nUseMask |= 2;
        if(height >= 0.0 && pSize.nHeight != height) pSize.nUseMask |= 1;
        pSize.bNoChangeAspect = false;
        pSize.nWidth = width;
        pSize.nHeight = height;
        pSize.fHeightRelative = (float)0;
        pSize.fWidthRelative = (float)0;
        pSize.nChangedSizeType = 1;

        // Set Shape Size Setting Info
        EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nSizeInfo, a_bUndo);
    }

    public EV.SHAPE_SIZE getShapeSize() {
        // Get Shape Size Setting Info
        final int nSelector = 16384;
        Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);
        EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE)nSizeInfo.get(nSelector);
        if(pSize == null) throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);

        return pSize;
    }
    
    public void setObjectDelete()
    {
        // In spreadsheets an object is deleted through the same character-insert call used by
        // setSheetChartDelete.
        if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
            mEngineInterface.ICharInsert(2, 1, 0);
        else
            mEngineInterface.ISetObjDelete();
    }
    
    
    public void setSheetChartDelete() {
        mEngineInterface.ICharInsert(2, 1, 0);
    }
    
    public void setObjectTextEdit()
    {
            mEngineInterface.ISetObjTextEdit();

    }
    
    public void setObjectZOrder(int a_eOrder)
    {
        mEngineInterface.ISetObjPos(a_eOrder);
    }
    
    public UserClasses.CELL_FORMAT getCellFormat()
    {
        // Format codes not listed here, such as 10, stay CELL_FORMAT_GENERAL.
        UserClasses.CELL_FORMAT oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_GENERAL;

        EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
        
        switch(sFormatInfo.wFormat)
        {
        case 0:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_GENERAL;
            break;
        case 1:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_NUMBER;
            break;
        case 2:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_CURRENCY;
            break;
        case 3:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_ACCOUNTING;
            break;
        case 4:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_DATE;
            break;
        case 5:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_TIME;
            break;
        case 6:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_PERCENTAGE;
            break;
        case 7:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_FRACTION;
            break;
        case 8:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_SCIENTIFIC;
            break;
        case 9:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_TEXT;
            break;
        case 11:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_USERCUSTOM;
            break;
        case 12:
            oFormat = UserClasses.CELL_FORMAT.CELL_FORMAT_COMBINED;
            break;
        }
        
        return oFormat;
    }
    
    public UserClasses.SheetCellFormatInfo getSheetCellFormatInfo()
    {
        EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
        // Reuses the shared object from m_oUserClasses without clearing it; every field is
        // overwritten below.
        UserClasses.SheetCellFormatInfo oCellFormatInfo = m_oUserClasses.getSheetCellFormatInfo();
        
        oCellFormatInfo.wFormat = sFormatInfo.wFormat;
        oCellFormatInfo.wDecimalPlaces = sFormatInfo.wDecimalPlaces;
        oCellFormatInfo.bSeparate = sFormatInfo.bSeparate;
        oCellFormatInfo.wCurrency = sFormatInfo.wCurrency;
        oCellFormatInfo.wNegative = sFormatInfo.wNegative; 
        oCellFormatInfo.wAccounting = sFormatInfo.wAccounting;
        oCellFormatInfo.wDate = sFormatInfo.wDate;
        oCellFormatInfo.wTime = sFormatInfo.wTime;
        oCellFormatInfo.wFraction = sFormatInfo.wFraction;
        
        return oCellFormatInfo;
    }
    
    public UserClasses.CellFormatNumberInfo getFormatNumberInfo()
    {
        EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
        UserClasses.CellFormatNumberInfo oNumberInfo = m_oUserClasses.getCellFormatNumberInfo(); 
        oNumberInfo.clear();
        
        // Any nonzero separator value counts as a delimiter.
        oNumberInfo.m_bDelimiter = sFormatInfo.bSeparate != 0;
        // Negative codes outside 0 to 5 leave whatever clear() set as the negative type.
        switch(sFormatInfo.wNegative)
        {
        case 0:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
            break;
        case 1:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_BLACK;
            break;
        case 2:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_RED;
            break;
        case 3:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_BLACK;
            break;
        case 4:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_RED;
            break;
        case 5:
            oNumberInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_COMBINED;
            break;
        }
        oNumberInfo.m_nPointerIndex = sFormatInfo.wDecimalPlaces;
        
        return oNumberInfo;
    }
    
}
