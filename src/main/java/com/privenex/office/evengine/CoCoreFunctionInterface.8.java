package com.privenex.office.evengine;

import android.os.Handler;
import com.privenex.common.UserClasses;

/**
 * EV engine interface: document, sheet, slide and page operations.
 * */
public class CoCoreFunctionInterface implements
        E,
        E.EV_EDITOR_TYPE,
        E.EV_EDIT_OBJECT_TYPE,
        E.EV_PARAGRAPH_ALIGN,
        E.EV_CHART_EFFECT,
        E.EV_BULLET_NUMBERING,
        E.EV_REDO_UNDO,
        E.EV_CLIPBOARD_MODE,
        E.EV_CELL_DELETE_MODE,
        E.EV_CELL_INSERT_MODE,
        E.EV_SHAPE_3DROTATION_PRESET,
        E.EV_MOVE_TYPE,
        E.EV_EDIT_CURSOR_MODE,
        E.EV_BORDER_STYLE,
        E.EV_BORDER_TYPE,
        E.EV_PAGELAYOUT_SCOPE,
        E.EV_SHEET_EDIT,
        E.EV_INDENTATION,
        E.EV_SHEET_CHART_TYPE,
        E.EV_SHEET_CHART_SERIES,
        E.EV_STATUS,
        E.EV_ERROR_CODE,
        E.EV_DOCEXTENSION_TYPE,
        E.EV_MASK_ATT,
        E.EV_ZOOM_TYPE,
        E.EV_LINETYPE_UI,
        E.EV_SHEET_INSERT_CELL,
        E.EV_CARET_MARK,
        E.EV_KEY_TYPE,
        E.EV_WORD_CELL_MERGE_SEP,
        E.EV_SHEET_SHOW_ROWCOL,
        E.EV_SHAPE_FORMAT_SELECTOR,
        E.EV_SHEET_FORMAT,
        E.EV_SHEET_FIND_REPLACE,
        E.EV_REPLACE_TYPE
{

    protected EV.BWP_OP_INFO m_oBWPInfo=null;

    private final UserClasses m_oUserClasses;
    private final Handler m_oHandler;

    private int m_nViewMode;
    private int m_nDocumentExtType;
    private final EvInterface mEngineInterface;

    private int m_eMode;		// ActionMode_Drawing Mode 일때 사용

    public void insertColumn( final boolean a_bAutoFit ) {
        // The insert runs 500 ms later on the handler's thread, so the new column is not there
        // when this method returns. Code that reads sheet state right after calling this sees the
        // old layout.
        m_oHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes 1 and 1 to the engine, with auto-fit sent as 1 or 0.
                CoCoreFunctionInterface.this.mEngineInterface.ISheetInsertColumns(1, 1, (a_bAutoFit) ? 1 : 0  );
            }
        }, 500);
    }

    public void insertRow( final boolean a_bAutoFit ) {
        // Deferred by 500 ms on the handler, like insertColumn; the row is added only after that
        // delay.
        m_oHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                CoCoreFunctionInterface.this.mEngineInterface.ISheetInsertRows( 1, 1, (a_bAutoFit) ? 1 : 0  );
            }
        }, 500);
    }

    /**
     * SHEET  열,  행 숨김
     * */
    public boolean isSheetColsHidden()    { EV.SHEET_FORMAT_INFO oInfo = mEngineInterface.IGetFormatInfo(); return ( (oInfo.dwCellType & 0x00000080) != 0 && (oInfo.dwCellType != -1) ); }
    public void setColumnVisiable( boolean a_bShow, boolean a_bAutoFit ) {
        int nShow	= (a_bShow) ? 1 : 0 ;
        int nFit		= (a_bAutoFit) ? 1 : 0 ;
        // The first argument picks columns (1) rather than rows (0); setRowVisiable uses 0.
        mEngineInterface.ISheetShowHideRowCol( 1, nShow, nFit );
    }

    /**
     * Bit 0x40 marks hidden rows; the -1 guard works as in isSheetColsHidden.
     */
    public boolean isSheetRowsHidden()    { EV.SHEET_FORMAT_INFO oInfo = mEngineInterface.IGetFormatInfo(); return ( (oInfo.dwCellType & 0x00000040) != 0 && (oInfo.dwCellType != -1) ); }
    public void setRowVisiable( boolean a_bShow, boolean a_bAutoFit ) {
        int nShow = (a_bShow) ? 1 : 0;
        int nFit = (a_bAutoFit) ? 1 : 0;
        mEngineInterface.ISheetShowHideRowCol( 0, nShow, nFit );
    }

    /**
     * SHEET 보호 , 해제
     * */
    public boolean isCurrentSheetProtected(){
        // The SHEET_INFO object comes from the engine and is filled in place for the current sheet
        // index.
        EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo();
        mEngineInterface.IGetSheetInfo( oInfo, mEngineInterface.IGetCurrentSheetIndex() );
        return oInfo.bProtectSheet != 0;
    }

    public boolean isSheetProtected( int a_nIndex ) {
        // Filled in place for the given sheet index, not the current sheet.
        EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo();
        mEngineInterface.IGetSheetInfo( oInfo, a_nIndex );
        return oInfo.bProtectSheet != 0;
    }

    public boolean isPasswordDoc(){
        // 문서 전체가 보호되었을경우
        int protectStatus = getBWPProtectStatusInfo();
        // Any one of the three protection bits 0x0008, 0x0004 or 0x0002 is enough to make this
        // true. Other bits in the status are ignored.
        if((protectStatus & 0x0008) == 0x0008) {
            return true;
        }
        // 내용 변경시 패스워드가 필요한 문서(스트럭처드)
        if((protectStatus & 0x0004) == 0x0004) {
            return true;
        }
        // 삭제 변경시 패스워드가 필요한 문서(스트럭처드)
        if((protectStatus & 0x0002) == 0x0002) {
            return true;
        }
        return false;
    }

    public boolean isOnlyViewer() {
        return getDocumentExtType() == 38;
    }

    public void setSheetProtection() {
        EV.SHEET_PROTECT_OPTION pSheetProtectOption = mEngineInterface.IGetSheetProtection();
        // Flips the engine's current sheet-protection flag and writes the whole option block back,
        // so calling it twice restores the original state.
        pSheetProtectOption.bSheet = (pSheetProtectOption.bSheet == false) ? true : false ;
        mEngineInterface.ISetSheetProtection(pSheetProtectOption);
    }

    /**
     * 시트 틀고정
     * */
    public boolean isFreezeSheet(){ EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo(); mEngineInterface.IGetSheetInfo( oInfo, mEngineInterface.IGetCurrentSheetIndex() ); return oInfo.bFreeze != 0; }
    public void setFixFrame(){ mEngineInterface.ISheetFixFrame(); }

    /**
     * 시트 재계산
     * */
    public void recalculate(){ mEngineInterface.ISheetCalculateNow(); }

    /**
     * 시트 내용 지우기
     * */
    public void clearSheet( int a_nMode ) { mEngineInterface.ISheetClear( a_nMode ); }

    /**
     * 셀 삭제, 이동
     * */
    public void deleteSheetCell( int a_nMode ) {
        // A first argument of 0 makes the insert-cell call delete cells, and the mode selects how
        // the neighbouring cells shift.
        mEngineInterface.ISheetInsertCell( 0, a_nMode );
    }

    /**
     * 줄바꿈
     * */
    public boolean isSheetCellLineBreak()    { EV.SHEET_FORMAT_INFO oFormatInfo = mEngineInterface.IGetFormatInfo(); return oFormatInfo.bWrap == 1; }

    /** 수식 영역 stroke 그리기*/
    public void sheetDrawFormulaRange( boolean a_bSelectRect, boolean a_bSelectIcon ) { mEngineInterface.ISheetDrawFormulaRange( a_bSelectRect, a_bSelectIcon ); }
    /** 수식 영역 색 설정하기 */
    public void sheetSetFormulaRangeColor( int[] a_nFormulaRangeColors ) { mEngineInterface.ISheetSetFormulaRangeColor( a_nFormulaRangeColors ); }

    /***
     * Slide portion
     * ***/
    //	현재 페이지 인덱스 값 리턴
    public int getCurrentPageIndex(){ return mEngineInterface.IGetConfig().nCurPage; }
    public int getCurrentPageIndexByCenter(){ return mEngineInterface.IGetConfig().nCurCenterPage; }

    //	전체 페이지 수
    public int getPageCount(){ return mEngineInterface.IGetConfig().nTotalPages; }

    /**
     * Slide management: duplicate, delete, move, insert, layout change
     * */
    public void duplicateSlide() { mEngineInterface.ISlideManage( 0, getCurrentPageIndex(), 7, 0, 0); }
    /**
     * Uses the same call as duplicateSlide with operation 2 on the current page.
     */
    public void deleteSlide() { mEngineInterface.ISlideManage( 2, getCurrentPageIndex(), 7, 0, 0); }
    public void moveSlide( boolean a_bMoveNext ) {
        // Operation 3 moves the slide forward and 4 moves it back, both from the current page.
        if ( a_bMoveNext ) { mEngineInterface.ISlideManage( 3, getCurrentPageIndex(), 7, 0, 0); }
        else { mEngineInterface.ISlideManage( 4, getCurrentPageIndex(), 7, 0, 0); }
    }
    public void insertSlide( int a_nSlideType, int a_SlideMasterIndex ) {
        // Slide types outside 0..12 are dropped without any engine call or error. The same guard
        // is used by every insert and layout-change method.
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 1, getCurrentPageIndex(), 0, a_SlideMasterIndex, a_nSlideType );
    }
    public void changeSlideLayoutOf( int index, int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 6, index, 0, a_SlideMasterIndex, a_nSlideType );
    }
    public void copySlideFrom( int index ) { mEngineInterface.ISlideManage( 7, index, 0, 0, 0 ); }
    public void cutSlideOf( int index ) { mEngineInterface.ISlideManage( 8, index, 0, 0, 0 ); }
    // 붙여넣기 위치는 엔진의 현재 위치를 따름
    public void pasteSlideAt( int index ) { mEngineInterface.IEditDocument( 2, 0, null, (short) 0 ); }
    public void duplicateSlide( int index ) { mEngineInterface.ISlideManage( 0, index, 0, 0, 0 ); }
    public void deleteSlideAt( int index ) { mEngineInterface.ISlideManage( 2, index, 7, 0, 0 ); }
    public void moveSlide( int a_nFromIndex, int a_nToIndex ) {
        // Only the destination is passed to the engine, offset by one, so a move to index 2 is
        // sent as 3. The source is taken from the engine's current slide, and nothing is sent when
        // both indices match.
        if ( a_nFromIndex != a_nToIndex ) { mEngineInterface.ISlideManage( 5, a_nToIndex + 1, 7, 0, 0 ); }
    }
    public void insertSlideAt( int index, int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 1, index, 0, a_SlideMasterIndex, a_nSlideType );
    }
    public void changeSlideLayout( int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 6, getCurrentPageIndex(), 0, a_SlideMasterIndex, a_nSlideType );
    }

    /**
     * 현재 위치하고있는 페이지의 Layout을 알아오는 함수
     */
    public int getLayoutSlide() {
        // The engine's layout value is shifted up by one before it is returned, so an engine value
        // of 0 comes back as 1.
        return mEngineInterface.IGetSlideLayout( getCurrentPageIndex() ) + 1;
    }

    /**
     * Slide background color of the current page
     */
    public void setBackgroundColorSlide( int color ) { mEngineInterface.ISetSlideBackgroundColor( getCurrentPageIndex(), color ); }
    public int getBackgroundColorSlide() { return mEngineInterface.IGetSlideBackgroundColor( getCurrentPageIndex() ); }

    /***
     * Slide Hide 여부 검색 관련
     * ***/
    public boolean isSlideHide( int nPage ) { return mEngineInterface.IGetIsSlideHide( nPage ); }
    public void setSlideHide( int nPage, boolean bHide ) { mEngineInterface.ISetSlideHide( nPage, bHide ); }

    /***
     * Single Mode Check & Continous Mode Check
     * ***/
    public boolean isContinousMode() {
        int pageMode = mEngineInterface.IIsContinuePageView_Editor();

        // Any positive engine value counts as continuous; zero or negative counts as single mode.
        // isSingleSlideMode is the exact complement.
        return pageMode  > 0;
    }
    public boolean isSingleSlideMode() {
        int pageMode = mEngineInterface.IIsContinuePageView_Editor();
        return pageMode  <= 0;
    }
    public void setSingleSlideMode( boolean a_bSingleMode ) {
        // Single mode maps to screen mode 1 and continuous mode to 0.
        if( a_bSingleMode ) { mEngineInterface.ISetScreenMode(1); }
        else { mEngineInterface.ISetScreenMode(0); }
    }

    /***
     * get Slide Note Text
     * ***/
    public String getSlideNote( int a_nPageIndex )
    {
        // Page numbers here are 1-based: 0 and anything above the page count return null without
        // calling the engine.
        if ( a_nPageIndex <= 0 ||
                a_nPageIndex > getPageCount() )
        {
            return null;
        }
        return mEngineInterface.IGetSlideNoteString_Editor( a_nPageIndex );
    }

    /**
     * set Slide Note Text
     * */
    public void setSlideNote( int a_nPageIndex, String a_szText ) {
        // Same 1-based range check as getSlideNote; an out-of-range page is silently ignored.
        if ( a_nPageIndex <= 0 ||
                a_nPageIndex > getPageCount() )
        {
            return;
        }
        if ( a_szText != null  ) {
            mEngineInterface.ISlideNoteInput( a_nPageIndex, a_szText, a_szText.length());
        }
        else {
            // A null note is sent as an empty string with length 1, not 0, so the engine still
            // gets a non-zero length.
            mEngineInterface.ISlideNoteInput( a_nPageIndex, "", 1);
        }
    }

    /**
     * Slide Show start / end
     * */
    public void startSlideShow( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType ) { mEngineInterface.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType ); }
    public void endSldieShow( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType ) { mEngineInterface.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType); }

    /***
     * Word portion
     * ***/
    /** BWP_OP_INFO*/
    public EV.BWP_OP_INFO getBWPInfo() {
        // BWP info is refused for these two extension types by throwing AssertionError, so callers
        // must check the document type first.
        if(	m_nDocumentExtType == 5 ||
                m_nDocumentExtType == 20 )
        {
            throw new AssertionError( "CoCoreFunctionInterface - getBWPInfo" );
        }
        // The cached field is overwritten on every call and always holds the most recent engine
        // result.
        m_oBWPInfo = mEngineInterface.IGetBWPOpInfo_Editor();
        return m_oBWPInfo;
    }

    /**
     * Sheet edit status
     * */
    public long getSheetEditStauts(){
        return mEngineInterface.IGetEditStauts_Editor();
    }


    public EV.SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext() {
        return mEngineInterface.EV().getSheetAutoFilterContext();
    }

    public EV.SHEET_CELL_INFO getSheetCellInfo() {
        return mEngineInterface.IGetCellInfo();
    }

    public EV.SHEET_FORMAT_INFO getSheetFormatInfo() {
        return mEngineInterface.IGetFormatInfo();
    }
    /**
     * 현재 시트 정보 리턴 SHEET
     * */
    public EV.SHEET_INFO getSheetDetailInfo() {
        EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo();
        mEngineInterface.IGetSheetInfo( oInfo, mEngineInterface.IGetCurrentSheetIndex() );
        return oInfo;
    }

    /***
     * HID events
     * ***/
    public void sendCommonHIDEvent( int EEV_HID_ACTION,
                                    int a_nXPos, int a_nYPos, int a_wModifiers,
                                    int a_nTime, int a_nPressure ) {
        mEngineInterface.IHIDAction( EEV_HID_ACTION, a_nXPos, a_nYPos,
                a_wModifiers, a_nTime, a_nPressure ); }
    /**
     * A long press is sent as HID action 4 with modifiers, time and pressure all set to 0.
     */
    public void sendHidLongEvent( int a_nPosX, int a_nPosY ) { mEngineInterface.IHIDAction( 4, a_nPosX, a_nPosY, 0, 0, 0 ); }


    /**
     * Sheet Focus Event
     * */
    public void sendSheetFocusEvent() { mEngineInterface.ISheetFocus(); }
    public void sendSheetInputField( int a_nEV_SHEET_INPUT_FIELD_TYPE ) { mEngineInterface.ISheetInputField( a_nEV_SHEET_INPUT_FIELD_TYPE ); }


    /**
     * 현재 시트 인덱스
     * */
    public int getCurrentSheetIndex(){
        return mEngineInterface.IGetCurrentSheetIndex();
    }


    /***
     * Page layout portion
     * ***/
    /** 단 수 설정 (1 ~ 3) */
    public void setWordColumn( int a_nCount, boolean a_bApplyAllPage ) {
        // The column count is clamped to 1..3: 0 or a negative value becomes 1, and 5 becomes 3.
        if( 0 >= a_nCount ) { a_nCount = 1; }
        else if( 3 < a_nCount ) { a_nCount = 3; }
        int nApplyAll = (a_bApplyAllPage) ? 1 : 0;
        mEngineInterface.ISetColumn( a_nCount,  nApplyAll );
    }
    public int getWordColumn(){
        return mEngineInterface.IGetColumn();
    }

    /**
     * BGLoading End Check
     * */
    public boolean isBGLoadingEnd() {
        // Background loading is finished only when the engine flag is 0.
        return mEngineInterface.IGetConfig().bBGLoad == 0;
    }

    /***
     * Modified portion
     * ***/
    /** Set Document Modified*/
    public void setDocumentModified( boolean a_bModified ) { mEngineInterface.ISetForceDocumentModified( a_bModified ); }

    /** Document Modified*/
    public boolean isModified(){
        return mEngineInterface.IDocumentModified_Editor();
    }

    /** Page Modified */
    public boolean isPageModified( int a_nPageNum ) {
        return  mEngineInterface.IPageModified_Editor( a_nPageNum );
    }
    /**
     * Select String
     * */
    public String getSelectedString() {
        String szStr = mEngineInterface.IGetMarkString();
        // Null and empty marks both come back as "", so callers never receive null.
        if ( szStr == null ||
                szStr.length() == 0 ) {
            szStr = "";
        }
        return szStr;
    }
    public String getSelectedSeparateString() {
        // Same normalisation as getSelectedString: the result is never null.
        String szStr = mEngineInterface.IGetSeparateMarkString_Editor();
        if ( szStr == null ||
                szStr.length() == 0 ) {
            szStr = "";
        }
        return szStr;
    }

    /**
     * 현재 화면에 뿌려지고 있는 페이지들의 정보
     * */
    public EV.PAGE_DISPLAY_INFO[] getPageDisplayInfo() {
        return mEngineInterface.IGetPageDisplayInfo(); }

    /**
     * Caret information
     * */
    public EV.CARET_INFO getCaretInfo() { return mEngineInterface.IGetCaretInfo_Editor(); }

    /**
     * 터치 위치의 문자열
     * */
    public String getTouchString( int nSx, int nSy ) { return mEngineInterface.IGetTouchString(nSx, nSy); }

    /**
     * Current zoom view mode
     * */
    public UserClasses.VIEW_MODE getZoomViewMode() {
        // Any view mode other than 1, 4 or 6 is reported as fit-to-origin.
        UserClasses.VIEW_MODE eViewMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN;

        if( m_nViewMode == 1 ) {	eViewMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH; }
        else if( m_nViewMode == 4 ) 	{ eViewMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE; }
        else if( m_nViewMode == 6 ) { eViewMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT; }

        return eViewMode;
    }

    /***
     * bwp Cell Information
     * ***/
    public int getBWPCellStatusInfo() { return mEngineInterface.IGetBWPCellStatusInfo(); }
    public int getBWPProtectStatusInfo() { return mEngineInterface.IGetBWPProtectStatusInfo(); }
    public int getCellType(){ return mEngineInterface.IGetCellType(); }

    /** 슬라이드 최종 페이지 확인용 */
    public boolean IsLastSlideShow() {return mEngineInterface.IIsLastSlideShow(false) == 1;}


    /***
     * Slide , Word HyperLink
     * ***/
    public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
        // Asks the engine without a position, which means the current caret or selection.
        return mEngineInterface.IGetHyperLinkInfo( false, 0, 0 );
    }
    public EV.HYPER_LINK_EDITOR getHyperLinkInfo( int a_nPosX, int a_nPosY )
    {
        // A position counts as given when either coordinate is positive. (0,0) or negative values
        // are treated as "no position".
        boolean bHasPos = (a_nPosX>0)?true:(a_nPosY>0)?true:false;
        return mEngineInterface.IGetHyperLinkInfo( bHasPos, a_nPosX, a_nPosY );
    }

    public UserClasses.HyperTextInfo getHyperTextInfo( int a_nPosX, int a_nPosY ) {
        // Reuses the shared HyperTextInfo from UserClasses and clears it first. The returned
        // object is the same instance on every call, so a later call overwrites earlier results.
        UserClasses.HyperTextInfo oInfo = m_oUserClasses.getHyperTextInfo();
        oInfo.clear();
        boolean bHasPos = (a_nPosX>0)?true:(a_nPosY>0)?true:false;
        // Unlike getHyperLinkInfo_Enable, the engine result is not checked for null here.
        EV.HYPER_LINK_EDITOR oEInfo = mEngineInterface.IGetHyperLinkInfo( bHasPos, a_nPosX, a_nPosY );
        oInfo.szName = oEInfo.szHyperText;
        oInfo.szUrl = oEInfo.szHyperLink;
        return oInfo;
    }
    public boolean getHyperLinkInfo_Enable() {
        EV.HYPER_LINK_EDITOR hi = getHyperLinkInfo();
        // A null engine result is read as "no hyperlink".
        return (hi==null)?false:hi.bUse;
    }

    public EV.HYPER_LINK_EDITOR getSheetHyperLinkInfo() {
        return mEngineInterface.IGetSheetHyperLinkInfo();
    }

    /**
     * 줄바꿈
     * */
    public void setSheetLineBreak( boolean bChecked, boolean bUndo ) {
        // Wrap is a toggle in the engine, so it is only called when the requested state differs
        // from the current one. This keeps a repeated call from flipping it back.
        if( getSheetWrap() ) {
            if( bChecked == false ) { mEngineInterface.ISheetWrap( bUndo ); }
        } else {
            if( bChecked ) { mEngineInterface.ISheetWrap( bUndo ); }
        }
    }
    public boolean getSheetWrap(){
        EV.SHEET_FORMAT_INFO oInfo = mEngineInterface.IGetFormatInfo();
        // A null format info counts as not wrapped.
        return ( oInfo!=null && oInfo.bWrap == 1 );	}


    /***
     * table cell property function -> 셀 크기
     * ***/
    public void fitCellWidthHeight() { mEngineInterface.ICellEqualWidthHeight( 3 ); }
    public void fitCellWidth()	{ mEngineInterface.ICellEqualWidthHeight( 2 ); }
    public void fitCellHeight(){ mEngineInterface.ICellEqualWidthHeight( 1 ); }
    public void setCellProperty( int mask, int borderStyle, int borderThickness, int borderColor, int fillColor )
    {
        mEngineInterface.ISetCellProperty( mask, borderStyle, borderThickness, borderColor, fillColor, true );
    }

    /***
     * Table Property
     * ***/
    public void setTableProperty( int mask, int borderMask, int boraderStyle, int borderWidth, int borderColor, int fillColor, int tablePan )
    {
        mEngineInterface.ISetTableProperty( mask, borderMask, boraderStyle, borderWidth, borderColor, fillColor, tablePan, true );
    }

    /**
     * 표 테두리 스타일 설정
     * @param lineType : line type applied when on is true
     * @param on : false clears the line type
     */
    public void setTableProperty( int borderMask, int lineType, int borderWidths,
                                  int borderColor, int fillColor, boolean on) {
        convetToEvDocType( getDocumentExtType() );

        int mask;
        // on selects mask 5632; off uses mask 1024 and forces the line type to 0, which clears the
        // line style.
        if( on ) {
            mask = 5632;
        } else {
            mask = 1024;
            lineType = 0;
        }
        setTableProperty( mask, borderMask, lineType, borderWidths, borderColor, fillColor, lineType );
    }

    /***
     * Comment portion
     * ***/
    /** 주석이 해당하는 시트에 존재하는지 판별 */
    public boolean hasCurSheetComments() { return mEngineInterface.IHasCurSheetComments(); }
    public String getCommentText() {
        String szComment = mEngineInterface.IGetCommentText();
        // The opposite rule to the mark strings: an empty comment becomes null, so callers must
        // check for null.
        if( szComment==null || szComment.length()<=0 ) { szComment=null; }
        return szComment;
    }
    public void setCommentText( String comment ) { mEngineInterface.ISheetInsertCommentText( comment ); }
    public void deleteCommentText() { mEngineInterface.ISheetDeleteCommentText(); }
    public void getPrevCommentText() { mEngineInterface.IGetPrevCommentText(); }
    public void getNextCommentText() { mEngineInterface.IGetNextCommentText();}
    public void getFirstCommentText() { mEngineInterface.IGetFirstCommentText();}
    public void getLastCommentText() { mEngineInterface.IGetLastCommentText();}


    /***
     * Page Layout 설정
     * **/
    /** 페이지 레이아웃 정보 */
    public EV.PAPER_INFO getPageLayoutInfo() {
        EV.PAPER_INFO paperInfo = mEngineInterface.EV().getPaperInfo();
        mEngineInterface.IGetPaperInfo( paperInfo );
        return paperInfo;
    }

    /** 전달 받은 정보로 페이지 Layout 설정 */
    public void setPageLayoutInfo( EV.PAPER_INFO paperInfo ) {
        // The engine receives the mask stored inside the same PAPER_INFO, so only the fields it
        // flags are applied.
        mEngineInterface.ISetPaperInfo(paperInfo.nPaperMask, paperInfo);
    }

    /** 섹션정보 */
    public EV.SECTION_INFO getSectionInfo() {
        return mEngineInterface.IGetSectionInfo();
    }

    /** 섹션정보 */
    public EV.SECTION_INFO getSectionInfo(int nPageNum) {
        return mEngineInterface.IGetSectionInfo(nPageNum);
    }


    /**
     * Drawing Mode Set PenMode
     * */
    public void setPenMode( int a_eMode, boolean bPenDraw ) {
        mEngineInterface.ISetPenMode( a_eMode, bPenDraw );
        // The mode is cached only after the engine call, and getPenMode returns this cached value
        // rather than asking the engine.
        m_eMode = a_eMode;
    }

    /**
     * Return by PenMode
     * */
    public int getPenMode() {
        return m_eMode;
    }

    /**
     * Release ModeStatus
     * */
    public void releasePenMode(){ m_eMode = 0; }


    /**
     * Release ModeStatus
     * */
    public void releaseEngineStatus(){ m_eMode = 0; m_nViewMode = 3; }

    /**
     * SET Fill Color
     * */
    public void setFillColor( int a_nFillColor ) {	mEngineInterface.ISetFillColor( a_nFillColor );	}

    /**
     * SlideShow Set Pen Color
     * */
    public void setSlideShowPenColor( int a_nColor ) {	mEngineInterface.ISetPenColor( a_nColor );	}
    /**
     * SlideShow Set Opacity
     * */
    public void setSlideShowOpacity( int a_nOpacity ) {}

    /**
     * SlideShow Set Pen Size
     * */
    public void setSlideShowPenSize( int a_nSize ) { 	mEngineInterface.ISetPenSize( a_nSize ); }
    /**
     * PDF Pen Color and Opacity
     * */
	public void setPDFPenColor(int a_nColor, float a_nOpacity) { mEngineInterface.ISetPenColor( a_nColor, 0, (int)a_nOpacity ); }

}
