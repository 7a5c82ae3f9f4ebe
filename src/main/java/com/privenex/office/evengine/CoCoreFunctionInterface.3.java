package com.privenex.office.evengine;
import com.privenex.common.util.CMLog;
import java.util.ArrayList;

/*
 *	CoreFunctionInterface 
 *	Application에서 사용하는 기능들을 Interface로 제공한다.
 */

public class CoCoreFunctionInterface implements 

	E,
	E.EV_BULLET_NUMBERING,
	E.EV_CARET_MARK,
	E.EV_CELL_DELETE_MODE,
	E.EV_CELL_INSERT_DELETE,
	E.EV_CELL_INSERT_MODE,
	E.EV_CHART_EFFECT,
	E.EV_CLIPBOARD_MODE,
	E.EV_DOCEXTENSION_TYPE,
	E.EV_EDITOR_TYPE,
	E.EV_EDIT_CURSOR_MODE,
	E.EV_EDIT_OBJECT_TYPE,
	E.EV_ERROR_CODE,
	E.EV_INDENTATION,
	E.EV_KEY_TYPE,
	E.EV_LINETYPE_UI,
	E.EV_MASK_ATT,
	E.EV_MOVE_TYPE,
	E.EV_PAGELAYOUT_SCOPE,
	E.EV_PARAGRAPH_ALIGN,
	E.EV_REDO_UNDO,
	E.EV_REPLACE_TYPE,
	E.EV_SHAPE_3DROTATION_PRESET,
	E.EV_SHAPE_FORMAT_SELECTOR,
	E.EV_SHEET_CHART_SERIES,
	E.EV_SHEET_CHART_TYPE,
	E.EV_SHEET_EDIT,
	E.EV_SHEET_FIND_REPLACE,
	E.EV_SHEET_FORMAT,
	E.EV_SHEET_INSERT_CELL,
	E.EV_SHEET_SHOW_ROWCOL,
	E.EV_STATUS,
	E.EV_WORD_CELL_MERGE_SEP,
	E.EV_ZOOM_TYPE,
	E.EV_BORDER_STYLE,
	E.EV_BORDER_TYPE
	{
	
	

	private final EvInterface mEngineInterface;
	private final String[] m_szFixFontSet;

	ArrayList<String> m_szFontList;
	private int m_nDocumentExtType;
	
	
	public void removeOutline()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		// The attribute bit and the mask are separate: nFontAtt holds the value and nMaskFontAtt
		// selects which attribute the engine applies, so both must change together.
		fontInfo.nFontAtt &= ~0x20;
		fontInfo.nMaskFontAtt = 512;
		setFontAttribute( fontInfo );
	}

	public void toggleOutline() throws Exception
	{
		if( hasOutlineStyle() ) {
			removeOutline();
		} else {
			setOutline();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 outline style 설정 여부를 알려 준다. */
	public boolean hasOutlineStyle() throws Exception
	{
		// Outline, emboss and engrave have no cell-format equivalent, so sheet cells without a
		// selected shape are rejected; the toggle methods propagate this exception.
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 0x20 ) == 0x20 );
	}
	
	/** 선택된 텍스트 또는 textobject에 emboss style 설정. */
	public void setEmboss()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 8;
		fontInfo.nMaskFontAtt = 65536;
		setFontAttribute( fontInfo );
	}
	
	public void removeEmboss()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~8 ;
		fontInfo.nMaskFontAtt = 65536;
		setFontAttribute( fontInfo );
	}
	
	public void toggleEmboss() throws Exception
	{
		if( hasEmbossStyle() ) {
			removeEmboss();
		} else {
			setEmboss();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 emboss style 설정 여부를 알려 준다. */
	public boolean hasEmbossStyle() throws Exception
	{
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 8 ) == 8 );
	}
	
	/** 선택된 텍스트 또는 textobject에 engrave style 설정. */
	public void setEngrave()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 4;
		fontInfo.nMaskFontAtt = 131072;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 engrave style 해제. */
	public void removeEngrave()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~4;
		fontInfo.nMaskFontAtt = 131072;
		setFontAttribute( fontInfo );
	}
	
	public void toggleEngrave() throws Exception
	{
		if( hasEngraveStyle() ) {
			removeEngrave();
		} else {
			setEngrave();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 engrave style 설정 여부를 알려 준다. */
	public boolean hasEngraveStyle() throws Exception
	{
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 4 ) == 4 );
	}
	
	/** 선택된 텍스트 또는 textobject에 superscript style 설정. */
	public void setSuperscript()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt |= 1;
		// Superscript and subscript are exclusive: setting bit 1 clears bit 2, and setSubscript
		// does the reverse.
		fontInfo.nFontAtt &= ~2;
		fontInfo.nMaskFontAtt = 8192;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 superscript style 해제. */
	public void removeSuperscript()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~1;
		fontInfo.nMaskFontAtt = 8192;
		setFontAttribute( fontInfo );
	}
	
	public void toggleSuperscript() throws Exception
	{
		if( hasSuperscriptStyle() ) {
			removeSuperscript();
		} else {
			setSuperscript();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 superscript style 설정 여부를 알려 준다. */
	public boolean hasSuperscriptStyle()
	{

		boolean bRet = false;
		
		// Sheet cells (no shape selected) keep script state in the cell format, not in the editor
		// font bits, so it is read from IGetFormatInfo instead.
		if( isSheetDocument() && !isShapeSelected() ) {

			EV.SHEET_FORMAT_INFO fi = mEngineInterface.IGetFormatInfo();
			if( 1 == fi.bSuperScript ) {
				bRet = true;
			} else {
				bRet = false;
			}
		} else {	
			EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
			if( ( fontInfo.nFontAtt & 1 ) == 1 ) {
				bRet = true;
			} else {
				bRet = false;
			}
		}


		return bRet;
	}
	
	/** 선택된 텍스트 또는 textobject에 subscript style 설정. */
	public void setSubscript()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 2;
		fontInfo.nFontAtt &= ~1;
		fontInfo.nMaskFontAtt = 4096;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 subscript style 해제. */
	public void removeSubscript()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~2;
		fontInfo.nMaskFontAtt = 4096;
		setFontAttribute( fontInfo );
	}
	
	public void toggleSubscript() throws Exception
	{
		if( hasSubscriptStyle() ) {
			removeSubscript();
		} else {
			setSubscript();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 subscript style 설정 여부를 알려 준다. */
	public boolean hasSubscriptStyle() throws Exception
	{
		boolean bRet = false;
		
		if( isSheetDocument() && !isShapeSelected() ) {
			EV.SHEET_FORMAT_INFO fi = mEngineInterface.IGetFormatInfo();
			if( 1 == fi.bSubScript ) {
				bRet = true;
			} else {
				bRet = false;
			}
		} else {

			EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
			if( ( fontInfo.nFontAtt & 2 ) == 2 ) {
				bRet = true;
			} else {
				bRet = false;
			}
		}


		return bRet;
	}
	
	/**
	 * Every font change made through this helper is recorded for undo.
	 */
	private void setFontAttribute( EV.FONT_INFO fontInfo )
	{
		fontInfo.bUndo = 1;
		mEngineInterface.ISetFontAttribute( fontInfo );
	}

	/** 선택된 텍스트 또는 textobject에 font face 설정. */
	public void setFontFace( final int a_nFontIndex ) {

		if( a_nFontIndex == -1 ) {
			return;
		}

		// The list is built lazily on first use; getFontFaceList can return null when every fixed
		// name is empty, but it still assigns an empty list to m_szFontList, so the size check
		// below does not throw.
		if( m_szFontList == null )
		{
			getFontFaceList();
		}

		// The index must be below the cached list size; an out-of-range index is silently ignored,
		// and -1 is rejected earlier as "no selection".
		if( m_szFontList.size() > a_nFontIndex ) {

			final String szFontName = m_szFontList.get( a_nFontIndex );
			if( szFontName == null || szFontName.length() <= 0) {
				return;
			}
			EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
			// clear() resets the fetched attributes so only the face-name mask bits set below are
			// applied, not the other current attributes.
			AttInfo.clear();
			AttInfo.szEngFontName = szFontName;
			AttInfo.szHanFontName = szFontName;
			AttInfo.nMaskFontAtt |= 3;
			AttInfo.bUndo = 1;

			// In document types 5 and 20 the sheet's underline state is read from the cell format
			// and carried into the font change; single underline maps to nUNum 1 and double
			// underline to nUNum 3.
			if( m_nDocumentExtType == 5 || m_nDocumentExtType == 20 )
			{
				EV.SHEET_FORMAT_INFO m_sFormatInfo = mEngineInterface.IGetFormatInfo();
				if( m_sFormatInfo.bUnderLine == 1) {					
					AttInfo.nFontAtt |= 0x100;
					AttInfo.nUNum = 1;
				}
				else if( m_sFormatInfo.bDoubleUnderLine == 1 ) {
					AttInfo.nFontAtt  |= 0x100;
					AttInfo.nUNum = 3;
				}
			}

			mEngineInterface.ISetFontAttribute( AttInfo );
		}
	}

	/**	Font Face List를 <code>List<String></code> array에 담아 반환한다. */
	public ArrayList<String> getFontFaceList()
	{

		// The list is rebuilt on every call from m_szFixFontSet, skipping empty names, so indexes
		// passed to setFontFace refer to this filtered order.
		m_szFontList = new ArrayList<String>();

		for( String fontName : m_szFixFontSet )
		{
			if( fontName.length() > 0 )
			{
				m_szFontList.add( fontName );
			}
		}
		// Returns null rather than an empty list when no non-empty names exist.
		return ( m_szFontList.size() > 0 ? m_szFontList : null );
	}
	
	/** 선택된 텍스트가 있는 paragraph의 정보를 가져온다. */
	public EV.PARAATT_INFO getParagraphInfo()
	{
		return mEngineInterface.IGetParaAttInfo_Editor();
	}
	
	public EV.SCROLLINFO_EDITOR getScrollInfo() {
		return mEngineInterface.IGetScrollInfo_Editor();
	}

	/* Paragraph alignment를 설정한다 */
	public void setParagraphAlign( int align )
	{
		mEngineInterface.IParagraphAlign( align );
	}
	
	public void setSheetParagraphAlign(int verticalAlign, int horizontalAlign, boolean undo) {
		mEngineInterface.ISheetSetAlignment(verticalAlign, horizontalAlign, 0, undo);
	}

	/** paragraph에 세로/가로 alignment를 설정한다. */
	public void setParagraphAlign( int verticalAlign, int horizontalAlign, boolean undo )
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.a_VAlign = verticalAlign;
		paraInfo.a_HAlign = horizontalAlign;
		paraInfo.a_Undo = undo ? 1: 0;
		
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	/* Paragraph info 기본값 반환 */
	public EV.PARAATT_INFO getDefaultParagraphInfo() {
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();

		return paraInfo;
	}


	/** paragraph indentation을 증가한다. */
	public void increaseIndent()
	{
		EV.PARAATT_INFO pi = getParagraphInfo();
		// Each step adds 17 to the left margin and stops at 82; e.g. 70 becomes 82, and at 82
		// nothing is sent.
		int nLeft =  pi.a_LeftMargineValue + 17;
		if ( nLeft > 82 ) {
			nLeft = 82;
		}
		// The engine is called only when the clamped value actually differs, so a step at the
		// limit adds no undo entry.
		if ( pi.a_LeftMargineValue != nLeft ) {
			EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
			paraInfo.clear();
			paraInfo.a_MaskAtt = 64;
			paraInfo.a_LeftMargineValue = nLeft;
			mEngineInterface.ISetParaAttribute( paraInfo );
		}

	}
	
	/** paragraph indentation을 감소한다. */
	public void decreaseIndent()
	{
		EV.PARAATT_INFO pi = getParagraphInfo();
		// Each step removes 17 and stops at 0; e.g. 10 becomes 0.
		int nLeft = pi.a_LeftMargineValue - 17;
		if ( nLeft < 0 ) {
			nLeft = 0;
		}
		if ( pi.a_LeftMargineValue != nLeft ) {
			EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
			paraInfo.clear();
			paraInfo.a_MaskAtt = 64;
			paraInfo.a_LeftMargineValue = nLeft;
			mEngineInterface.ISetParaAttribute( paraInfo );
		}
	}
	
	/** Paragraph indent 정보를 설정한다. */
	public void setParagraphIndent( int a_nLeft, int a_nRight, int a_nFirstLine )
	{
		
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();

		// Only the first argument that is not -1 is applied; the others are ignored even when set.
		if ( a_nLeft != -1 ) {
			paraInfo.a_MaskAtt = 64;
			paraInfo.a_LeftMargineValue = a_nLeft;
		} else if ( a_nRight != -1 ) {
			paraInfo.a_MaskAtt = 128;
			paraInfo.a_RightMarginValue = a_nRight;
		} else if ( a_nFirstLine != -1 ) {
			paraInfo.a_MaskAtt = 32;
			paraInfo.a_FirstLineValue = a_nFirstLine;
		}
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	/** paragraph의 line spacing 간격을 증가한다. */
	public void increaseLineSpace()
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		// Passing a line spacing value other than -1 makes setLinespace apply only the line
		// spacing, so the top and bottom values passed here are not applied.
		setLinespace( (int)paraInfo.a_LineSpaceValue + 25, paraInfo.a_ParaTopValue, paraInfo.a_ParaBottomValue );
	}
	
	/** paragraph의 line spacing 간격을 감소한다. */
	public void decreaseLineSpace()
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		// Line spacing never drops below 25; e.g. 40 becomes 25, and 25 or less is left unchanged.
		if ( paraInfo.a_LineSpaceValue <= 25 ) {
			return;
		}
		int nReduceSize = 25;

		nReduceSize = (int)paraInfo.a_LineSpaceValue - nReduceSize;
		if ( nReduceSize < 25 ) {
			nReduceSize = 25;
		}
		setLinespace( nReduceSize, paraInfo.a_ParaTopValue, paraInfo.a_ParaBottomValue );
	}
	
	/** paragraph의 line spacing, Top 값 또는 Bottom 값 중 하나를 설정한다. */
	public void setLinespace( double lineSpace, int a_nBeforeParagraph, int a_nAfterParagraph )
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();
		
		// As with indents, the three values are exclusive in this order; -1 marks a value to skip,
		// and the unit is fixed to 1 when the spacing is applied.
		if ( lineSpace != -1 ) {
			paraInfo.a_MaskAtt = 24;
			paraInfo.a_LineSpace = 1;
			paraInfo.a_LineSpaceValue = lineSpace;
		} else if ( a_nBeforeParagraph != -1 ) {
			paraInfo.a_MaskAtt = 2048;
			paraInfo.a_ParaTopValue = a_nBeforeParagraph;
		} else if ( a_nAfterParagraph != -1 ) {
			paraInfo.a_MaskAtt = 4096 ;
			paraInfo.a_ParaBottomValue = a_nAfterParagraph;
		}
		
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	/* paragraph의 line spacing 단위와 값을 설정한다. */
	public void setLinespaceUnit( int a_nUnit, int a_nValue )
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();
		paraInfo.a_MaskAtt = 24;
		paraInfo.a_LineSpace = a_nUnit;
		paraInfo.a_LineSpaceValue = a_nValue;
		mEngineInterface.ISetParaAttribute( paraInfo );
	}

	
	public void setParaMask( int newCmd, int	a_nMask, int a_VAlign, int a_HAlign, 
			 				int a_nLeftMargineValue, int a_nRightMarginValue, int a_nFirstLineType, int a_nFirstLineValue,
			 				int a_nLineSpace, double a_nLineSpaceValue,
			 				int a_nParaTopValue, int a_nParaBottomValue, int a_nParaBidi, int a_nTextFlow) {
		// This uses the static EvInterface instance rather than mEngineInterface, and writes every
		// field over the fetched info without clear(), so a_nMask decides which fields the engine
		// applies.
		EV.PARAATT_INFO oParaAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		oParaAttInfo.a_MaskAtt = a_nMask;				
		oParaAttInfo.a_VAlign = a_VAlign;
		oParaAttInfo.a_HAlign = a_HAlign;				// paragraph alignment
		oParaAttInfo.a_LeftMargineValue = a_nLeftMargineValue;		// left margine value
		oParaAttInfo.a_RightMarginValue = a_nRightMarginValue;		// right margine value
		oParaAttInfo.a_FirstLineType = a_nFirstLineType;		// first line type
		oParaAttInfo.a_FirstLineValue = a_nFirstLineValue;		// first line value
		oParaAttInfo.a_LineSpace = a_nLineSpace;				// line space type
		oParaAttInfo.a_LineSpaceValue = a_nLineSpaceValue;	// line space value
		oParaAttInfo.a_ParaTopValue = a_nParaTopValue;				// paragraph top value
		oParaAttInfo.a_ParaBottomValue = a_nParaBottomValue;			// paragraph bottom value
		oParaAttInfo.a_Bidi = a_nParaBidi;
		
		oParaAttInfo.a_Flow = a_nTextFlow;
		
		if(isUndoCondition(newCmd) == true) {
			oParaAttInfo.a_Undo = 1;
		} else {
			oParaAttInfo.a_Undo = 0;
		}
		EvInterface.getInterface().ISetParaAttribute( oParaAttInfo );
	}
	
	// 현재는 모든 명령에 대해 undo를 허용한다.
	private boolean isUndoCondition(int newCmd){
		boolean bSet  = true;
		
		return bSet;

	}

	/** paragraph의 bullet type 정보를 가져온다. */
	public EV.BULLET_TYPE getBulletInfo()
	{
		return mEngineInterface.IGetBulletType_Editor();
	}
	
	/** paragraph의 현재 depth에 해당하는 bulletItem 정보를 가져온다. */
	public EV.BULLET_TYPE.BULLETITEM_INFO getBulletItemInfo() {		
		final EV.BULLET_TYPE oInfo = getBulletInfo();
		EV.BULLET_TYPE.BULLETITEM_INFO oItem = null;
		
		// A negative depth means there is no bullet at the caret, and null is returned.
		if ( oInfo.nBulletDepth >= 0) {
			oItem = oInfo.sBulletItem[ oInfo.nBulletDepth ];			
		}
		
		return oItem;
	}
	
	public void insertSlideBulletting( int nBulletNumber ) {				
		// Type 0 sends command 3 instead of the bullet command; the same pattern is used by every
		// bullet and numbering method here.
		if( nBulletNumber == 0) {
			mEngineInterface.IBulletNumbering ( 3, nBulletNumber, 0, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 0, nBulletNumber, 0, 1, 0, 0L, 0 );
		}
	}
	
	/** word bulletting을 적용한다. */
	public void insertWordBulletting ( int a_orgType )
	{	
		if( a_orgType == 0) {
			mEngineInterface.IBulletNumbering ( 3, a_orgType, 0, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 0, a_orgType, 0, 1, 0, 0L, 0 );
		}
	}	
	
	public void insertSlideNumberring( int nNumbering ) {
		if( nNumbering == 0 ) {
			mEngineInterface.IBulletNumbering ( 3, nNumbering, 0, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 1, nNumbering, 0, 1, 0, 0L, 0 );
		}	
	}
	
	public void insertWordNumberring(int a_eType, boolean a_bRestart) {
		int nRestart = 0;
		
		if ( a_bRestart ){
			nRestart = 1;
		}
		
		// For type 0 the restart flag is forced to 0 whatever the caller passed.
		if( a_eType == 0 ) {
			nRestart = 0;
			mEngineInterface.IBulletNumbering ( 3, a_eType, nRestart, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 1, a_eType, nRestart, 1, 0, 0L, 0 );	
		}
	}
	
	public void newNumberingSetValue( boolean a_bRestartNum, boolean a_bContinuos, boolean a_bChangeValue, int a_nStartNum) {
		mEngineInterface.INumberingSetValue(a_bRestartNum, a_bContinuos, a_bChangeValue, a_nStartNum);		
	}
	
	public void insertMultilevel( int a_eType, boolean a_bRestart) {
		int nRestart = 0;
		
		if ( a_bRestart ){
			nRestart = 1;
		}
		
		if( a_eType == 0 ) {
			nRestart = 0;
			mEngineInterface.IBulletNumbering ( 3, a_eType, nRestart, 1, 0, 0L, 0 );
		}
		else {			
			mEngineInterface.IBulletNumbering ( 2, a_eType, nRestart, 1, 0, 0L, 0 );
		}	
		
	}
	
	
	public void separateCell( int a_nRows, int a_nCols) {
		// Nothing is done unless at least one count is positive; a negative count alongside a
		// positive one is treated as 0.
		if (a_nRows <= 0 && a_nCols <=0) {
			return;
		}
		
		if (a_nRows < 0) {
			a_nRows = 0;
		}
	
		if (a_nCols < 0) {
			a_nCols = 0;
		}		
		
		mEngineInterface.ICellMergeSeparate( 1, a_nRows, a_nCols );
	}	
	
	public void fillCellColor( int a_nColorIndex, boolean bUndo ) {
		if( m_nDocumentExtType == 5 || m_nDocumentExtType == 20	) {
			mEngineInterface.ISheetSetColor( a_nColorIndex, bUndo );
		}
		else {
			//현재 selection 정보를 받아와서 아래의 dispatch를 처리해 준다.
			final EV.BWP_OP_INFO oInfo = mEngineInterface.IGetBWPOpInfo_Editor();
			// When status bit 0x20 or 0x800 is set, the color is applied with ISetColors;
			// otherwise it goes through ISetBorder with border type 256 and the color in the
			// diagonal slot, all styles 0.
			if ( ( ( oInfo.nStatusOP & 0x20 ) == 0x20 ) ||
					( ( oInfo.nStatusOP & 0x800 ) == 0x800 ) ) {				
				mEngineInterface.ISetColors( 1, a_nColorIndex, -1 );														
			}
			else {
				final int		a_eBorderType = 256;					// border type
				int				a_nColorLeft = 0;
				int				a_eStyleLeft = 0;
				int				a_nColorTop = 0;
				int				a_eStyleTop =0;
				int				a_nColorRight = 0;
				int				a_eStyleRight = 0;
				int				a_nColorBottom = 0;
				int				a_eStyleBottom = 0;
				int				a_nColorDiagonal = a_nColorIndex;
				int				a_eStyleDiagonal = 0;
				final boolean		a_bSetPaint = false;
				//color
				mEngineInterface.ISetBorder( a_eBorderType, 
					a_eStyleLeft, a_eStyleTop, a_eStyleRight, a_eStyleBottom, a_eStyleDiagonal,
					a_nColorLeft, a_nColorTop, a_nColorRight, a_nColorBottom, a_nColorDiagonal, 
					a_bSetPaint );
			}
		}
	}
	
	public int getApplyCellCount() {
		return mEngineInterface.IGetApplyCellCount();
	}
	
	public void insertSheetFunction ( int a_nFunctionIndex ) {
		// Only function indexes 0 through 4 are forwarded; any other value is ignored.
		if ( a_nFunctionIndex >= 0 && a_nFunctionIndex <= 4 ) {
			mEngineInterface.ISheetFunction( a_nFunctionIndex );
		}		
	}
	
	public void setChartType( int nMainType, int nSubType, boolean a_bWordPPT, boolean bInsert ) {
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		pChart.nMainType = (short)nMainType;
		pChart.nSubType = (short)nSubType;
		
		mEngineInterface.IChartCreateModify( 1, pChart, a_bWordPPT, bInsert );
		
	}
	
	public void insertChart( CoCoreChartProperty.ChartProperty ePrpt, boolean a_bInsert ) {
		EV.SHEET_CELL_INFO oCellInfo = mEngineInterface.IGetCellInfo();
		// The new chart takes the current sheet selection as its data range.
		EV.RANGE oRange = oCellInfo.tSelectedRange;
		
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		pChart.tRange = oRange;
		pChart.nMainType = (short)ePrpt.nMainType;
		pChart.nSubType = (short)ePrpt.nSubType;
		pChart.nSerialCnt = (short)ePrpt.nSeriesIn;
		pChart.szTitle = ePrpt.szTitle;
		pChart.szXAxisTitle = ePrpt.szXAxis;
		pChart.szYAxisTitle = ePrpt.szYAxis;
		// The legend is sent as the enum ordinal, so reordering that enum changes the value the
		// engine receives.
		pChart.nLegend = (short)ePrpt.eLegend.ordinal();
		pChart.nStyleID = (short)ePrpt.nChartStyle;
		pChart.bExternData = ePrpt.bExternData;
		pChart.bPlotVisOnly = ePrpt.bPlotVisOnly;
		
		mEngineInterface.IChartCreateModify(-1, pChart, false, a_bInsert);
		
		CMLog.d( "chart_debug", "CoCoreFunctionInterface - insertChart() - " +
				"ePrpt.nMainType : [" + ePrpt.nMainType + 
				"], ePrpt.nSubType : [" + ePrpt.nSubType + 
				"], ePrpt.nSeriesIn : [" + ePrpt.nSeriesIn + 
				"], ePrpt.szTitle : [" + ePrpt.szTitle + 
				"], ePrpt.szXAxis : [" + ePrpt.szXAxis + 
				"], ePrpt.szYAxis : [" + ePrpt.szYAxis + 
				"], ePrpt.eLegend.ordinal() : [" + ePrpt.eLegend.ordinal() + 
				"], ePrpt.nChartStyle : [" + ePrpt.nChartStyle + 
				"], ePrpt.bExternData : [" + ePrpt.bExternData + 
				"], ePrpt.bPlotVisOnly : [" + ePrpt.bPlotVisOnly + "]"
				);
	}
	
}
