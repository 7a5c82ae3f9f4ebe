package com.privenex.office.evengine;

import android.graphics.Rect;
import com.privenex.common.CoLog;
import com.privenex.common.objects.Annotation;
import com.privenex.common.util.CMLog;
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
	private final EvInterface mEngineInterface;
	
	public void setPenPosition(int[] a_pX, int[] a_pY, int[] a_pTime,int[] a_pPressure,int nCnt) {
        mEngineInterface.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure,nCnt);
    }
	
	public boolean getSlideShowPenDataAvailable()
	{
		final int nResult = mEngineInterface.IIsPenDataForSlideShow();
		
		// Only a result of exactly 1 counts as available. The page variant below accepts any value
		// above 0.
		if ( nResult == 1 )
			return true;
		
		return false;
	}
	
	public boolean getSlideShowPagePenDataAvailable()
	{
	    final int page = mEngineInterface.IGetConfig().nCurPage;
	    final int hasMarkerData = mEngineInterface.IIsPenDataForSlideShow( page );
	    return ( hasMarkerData > 0 );
	}
	
	public boolean isAutoHyperlink()
	{
		final EV.HYPER_LINK_EDITOR eHyperLinkInfo = getHyperLinkInfo();
		if ( eHyperLinkInfo == null )
			return false;
		
		return eHyperLinkInfo.bAutoHyper;
	}
	
	public void deleteSlideShowPenData()
	{
		// Deletion is sent only when pen data is reported as present.
		if ( getSlideShowPenDataAvailable() )
			mEngineInterface.IDeletePenDataForSlideShow();
	}
	
	public void getDualViewPosForSlideShow( int a_nX, int a_nY )
	{
		mEngineInterface.IGetDualViewPosForSlideShow( a_nX, a_nY );
	}
	
	public void getSlideMasterSlideImage( int a_nWidth, int a_nHeight )
	{
		mEngineInterface.IGetMasterSlideImage( a_nWidth, a_nHeight );
	}

	public void setTextWrapType( int a_eWrapType )
	{
		mEngineInterface.ISetTextWrapType( a_eWrapType );
	}
	
	public int getTextWrapType( )
	{
		return mEngineInterface.IGetTextWrapType();
	}
	
	public int getPdfBookmarkCount( long a_nItemNo )
	{
		return mEngineInterface.IGetPDFBookmarkCount( a_nItemNo );
	}
	
	public EV.PDF_BOOKMARK_LIST_ITEM[] getPdfBookmarkList( long a_nItemNo )
	{
        final int bookmarkCount = mEngineInterface.IGetPDFBookmarkCount( a_nItemNo );
        // The array length comes from the engine's bookmark count, so a count of 0 returns an
        // empty array.
        final EV.PDF_BOOKMARK_LIST_ITEM[] bookmarkList = new EV.PDF_BOOKMARK_LIST_ITEM[bookmarkCount];
        
        for( int index = 0 ; index < bookmarkCount ; index++)
        {
            // Each slot gets a fresh item before the engine fills entry index of the array.
            bookmarkList[index] = mEngineInterface.EV().getPdfBookmarkListItem();
            mEngineInterface.IGetPDFBookmarkList( a_nItemNo, index, bookmarkList );
        }
        return bookmarkList;
	}
	
	public void gotoPdfBookmark( long a_nItemNo )
	{
	    CoLog.d("CoCoreFunctionInterface", " gotoPdfBookmark Item = " + a_nItemNo);
		mEngineInterface.IGotoPDFBookmark( a_nItemNo );
	}

	public void setAnnotationVisible( boolean a_bShow )
	{
		mEngineInterface.IAnnotationShow( a_bShow );
	}
	
	public void gotoAnnotation( int a_nAction, int a_nAnnotType, int a_nPageNum, int a_nAnnotIndex, float a_nLeft,
								float a_nTop, float a_nRight, float a_nBottom )
	{
		mEngineInterface.IGotoAnnotation( a_nAction, a_nAnnotType, a_nPageNum, a_nAnnotIndex, a_nLeft, a_nTop, a_nRight, a_nBottom, false );
	}
	
	public void gotoAnnnotation( int a_nAction, EV.PDF_ANNOT_ITEM item )
	{
		mEngineInterface.IGotoAnnotation( a_nAction, item.nType, item.nPageNum, item.nIndex, 
				item.rect[0], item.rect[1], item.rect[2], item.rect[3], false );
	}
	
	public void gotoAnnnotation( int a_nAction, Annotation item )
	{
		// The same annotation is sent twice, first with the last flag true and then false. The
		// order of the two calls is kept as written.
		mEngineInterface.IGotoAnnotation( a_nAction, item.getType(), item.getPageNumber(), item.getIndex(), 
				item.getRect().left, item.getRect().top, item.getRect().right, item.getRect().bottom, true );
		mEngineInterface.IGotoAnnotation( a_nAction, item.getType(), item.getPageNumber(), item.getIndex(), 
		        item.getRect().left, item.getRect().top, item.getRect().right, item.getRect().bottom, false );
	}
	
	public boolean hasPDFAnnots()
	{
		return mEngineInterface.IHasPDFAnnots();
	}
	
	public void setFormatCopy()
	{
		// Copy sends 0 and paste sends 1 to the same engine call.
		mEngineInterface.ISetFormCopyPaste( 0 );
	}
	
	public void setFormatPaste()
	{
		mEngineInterface.ISetFormCopyPaste( 1 );
	}
	
	public EV.PAPER_INFO getPPTPaperInfo()
	{
		return mEngineInterface.IGetPPTPaperInfo();
	}
	
	public void setMemoviewVisible( int nMemoMode, int bShowMemo, int nDirection )
	{
		mEngineInterface.ISetMemoView( nMemoMode, bShowMemo, nDirection );
	}
	
	public void setNoMarginViewMode()
	{
		mEngineInterface.INoMarginView();
	}
	
	/* Image Format -> Position & Size  API */
	public EV.BWP_GRAP_ATTR_INFO getImageProperty()
	{
		return mEngineInterface.IGetBWPGrapAttrInfo_Editor();
	}
	
	public void stopCropMode()
	{
		// Leaving crop mode with the second argument 1 happens only while crop mode is active.
		// Otherwise nothing is sent.
		if ( mEngineInterface.IGetCroppingMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 1 );
		}
	}
	
	public void setCropMode( int bCrop, int bApply )
	{
		mEngineInterface.ISetCroppingMode( bCrop, bApply );		
	}
	
	public void setImageCropMode()
	{
		// Each call toggles crop mode. Both directions pass 0 as the second argument.
		if ( mEngineInterface.IGetCroppingMode() == true )
		{
			//이미 적용되어 있다면.
			mEngineInterface.ISetCroppingMode( 0, 0 );
		}
		else
		{
			mEngineInterface.ISetCroppingMode( 1, 0 );
		}
	}
	
	public void setApplyCrop()
	{
		// Crop mode is left with the second argument 1, and only when crop mode is active.
		if ( getIsCropMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 1 );
		}
	}
	
	public void cancelApplyCrop()
	{
		// Crop mode is left with the second argument 0, and only when crop mode is active.
		if ( getIsCropMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 0 );
		}
	}
	
	public boolean getIsCropMode()
	{
		return mEngineInterface.IGetCroppingMode();		
	}

	public boolean getTempDocModified() {
		return mEngineInterface.IGetTempDocModified_Editor();
	}

	public boolean getPdfTempDocModified() {
		return mEngineInterface.IGetTempDocModified_PDF();
	}
	
	public void beginMultiSelecitonMode()
	{
		mEngineInterface.ISetMultiSelect( 1 );		
	}
	
	public void finishMultiSelecitonMode()
	{
		mEngineInterface.ISetMultiSelect( 0 );		
	}
	
	public void setMultiObjectAlign( int a_Align )	
	{
		// The single-argument form always passes 1 as the sub-alignment.
		mEngineInterface.ISetMultiObjectAlign( a_Align, 1 );
	}
	
	public void setMultiObjectAlign( int a_Align, int a_SubAlign )	
	{
		mEngineInterface.ISetMultiObjectAlign( a_Align, a_SubAlign );
	}
	
	public void setObjectGroup( boolean a_bGroup )	
	{
		// Grouping sends 1 and ungrouping sends 2; the value 0 is never sent here.
		if ( a_bGroup )
			mEngineInterface.ISetFrameGroup( 1 );
		else
			mEngineInterface.ISetFrameGroup( 2 );
	}
	
	//Rotate
	public void setFrameRotate ( int a_nAngle )	
	{
		// Angles outside 0 to 359 are ignored without any call or error.
		if( a_nAngle >= 0 && a_nAngle <= 359 )
			mEngineInterface.IRotateFrame( a_nAngle );
	}
	
	public void setImageMirror()
	{
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEngineInterface.IGetBWPGrapAttrInfo_Editor();
		// The current mirror state decides the new value, so each call toggles the mirror.
		if(graphicAtt.bMirror == 0)
			mEngineInterface.ISetImageEffect(64, 0, 0, 0, 0, 1, false);
		else
			mEngineInterface.ISetImageEffect(64, 0, 0, 0, 0, 0, false);		
	}
	
	public void setImageFlip()
	{
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEngineInterface.IGetBWPGrapAttrInfo_Editor();
		
		// The current flip state decides the new value, so each call toggles the flip.
		if(graphicAtt.bFlip == 0)
		{
			mEngineInterface.ISetImageEffect(128, 0, 0, 0, 1, 0, false);
		}
		else
		{
			mEngineInterface.ISetImageEffect(128, 0, 0, 0, 0, 0, false);
		}
	}
	
	public void setShapeRotateInfo(int nDegree, String strMask, boolean bUndo )
	{
		// TODO
		// Crop Check 필요 아직 Crop이 Shape에도 있는지 알 수 없으므로 보류
		
		// Get SHAPE_SIZE Info 
		int nSelector = 16384;
		// The selector requested here and the key read from the table must match (16384).
		Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE) nSizeInfo.get(16384);
		// A missing size entry throws instead of sending a partial update.
		if(pSize == null)
			throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);
		
		// Set ShapeSize Info
		if( strMask != null)
		{
			// "bilateral" is checked first, so a mask containing both words only toggles the
			// mirror. Rotation is changed only when the mask is null.
			if(strMask.contains("bilateral"))		// Mirror
				pSize.bMirror = (pSize.bMirror) ? false : true;
			else if(strMask.contains("vertical"))	// Flip
				pSize.bFlip = (pSize.bFlip) ? false : true;
			else
				CMLog.e("#####", "Flip, Mirror value is not exist!!");
		}
		else
			pSize.nRotation = nDegree;
		
		// Bit 4 of the use mask is set on every path, including the path where the mask text
		// matched neither word.
		pSize.nUseMask |= 4;
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nSizeInfo, bUndo );
	}
	
	public void setShapeRotatePresetInfo(int nPreset, boolean nUndo)
	{
		// TODO
		// Crop Check 필요 아직 Crop이 Shape에도 있는지 알 수 없으므로 보류
		
		// Get SHAPE_SIZE Info 
		int nSelector = 16384;
		Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE) nSizeInfo.get(16384);
		// A missing size entry throws, as in the rotate method, before the preset is written.
		if(pSize == null)
			throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);
		
		// Set ShapeSize Info Preset
		pSize.nRotationPreset = nPreset;
		
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nSizeInfo, nUndo );
	}
	
	public Rect getSheetCommentPosition()
	{		
		Rect oRect = new Rect(0,0,0,0);
		return oRect;
	}
	
	public void setSheetFilter()
	{
		mEngineInterface.ISheetFilter();
	}
	
	public boolean getIsSheetFilterEnable()
	{
		return mEngineInterface.ISheetFilterIsRunning();
	}
	
	public void setSheetFilterCommand( int a_nHandleId, int a_nFocusedIndex, boolean a_bFixed, 
							String[] a_szCommand )
	{
		// A null command array throws here. The count passed on always equals the array length.
		int a_nCommandCount = a_szCommand.length;
		
		mEngineInterface.ISheetFilterCommand( a_nHandleId, a_nFocusedIndex, 
									a_bFixed ? 1 : 0, a_szCommand, a_nCommandCount );
	}
	
	public boolean isExistFilterStateForSheet()
	{
		return mEngineInterface.ISheetIsExistFilterState();
	}

	public boolean isSheetFilterStateChangedByCommand()
	{
		return mEngineInterface.ISheetFilterStateIsChangedByCommand();
	}
	
	public void sendEmptyPressEvent()
	{
		// A press and a release at (-1, -1) are sent, followed by a redraw, in that order.
		mEngineInterface.IHIDAction( 0, -1, -1, 0, 0, 0 );
		mEngineInterface.IHIDAction( 2, -1, -1, 0, 0, 0 );
		mEngineInterface.IReDraw();
	}
	
	public void sendDummyPressEvent()
	{
		// The same press, release and redraw sequence as above, sent at (1, 1).
		mEngineInterface.IHIDAction( 0, 1, 1, 0, 0, 0 );
		mEngineInterface.IHIDAction( 2, 1, 1, 0, 0, 0 );
		mEngineInterface.IReDraw();
	}
	
	public void setTextDirection( int a_nDirection )
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		// Clearing first means that only the masked bidi field and the undo flag are applied.
		paraInfo.clear();
		
		paraInfo.a_MaskAtt = 8192;
		paraInfo.a_Bidi = a_nDirection;
		paraInfo.a_Undo = 1;
		
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	public void setTextFlow( int a_nTextFlow )
	{
		int EV_PARA_TEXTFLOW_TYPE = a_nTextFlow;
		// The page layout scope is always 0 here.
		int EV_PAGELAYOUT_SCOPE = 0;
		
		mEngineInterface.ISetTextFlow( EV_PARA_TEXTFLOW_TYPE, EV_PAGELAYOUT_SCOPE );
	}
	
	public void selectAll()
	{
	    mEngineInterface.ISelectAll();
	}
	
	////////////////////////////////////////////////
	// Engine Interface
	public int initInterfaceHandleAddress()
	{
		return mEngineInterface.IInitInterfaceHandleAddress();
	}
	
	public void deleteInterfaceHandle(int interfaceHandleAddress)
	{
		mEngineInterface.deleteInterfaceHandle(interfaceHandleAddress);
	}
	
	public void setInterfaceHandleAddress(int InterfaceHandleAddress, String tempPath)
	{
		mEngineInterface.SetInterfaceHandleAddress(InterfaceHandleAddress);
	}
	
	public int getNativeInterfaceHandle()
	{
		return mEngineInterface.getNativeInterfaceHandle();
	}
	
	public void setNativeInterfaceHandle(int Address)
	{
		mEngineInterface.setNativeInterfaceHandle(Address);
	}
	
	public int getJNIInterfaceHandleValue()
	{
		return mEngineInterface.getJNIInterfaceHandleValue();
	}
	
	///////////////////////////////////////////////////
	public void deleteOpenedFileList(String filename)
	{
		mEngineInterface.DeleteOpenedFileList(filename);
	}
	
	///////////////////////////////////////////////////
	public int setResetUndoData()
	{
		return mEngineInterface.ISetResetUndoData();
	}
	///////////////////////////////////////////////////
	
	//Shape Create
	//nShape : EV_AUTOSHAPE_TYPE 
	//nX, nY, nWidth, nHeight, nAngle 생성되는 shape 의 Attribute
	public void shapeInsertEx( int nShape, int nStyle, int nX, int nY, int nWidth, int nHeight, int nAngle )
	{
		mEngineInterface.IShapeInsertEx(nShape, nStyle, nX, nY, nWidth, nHeight, nAngle );
	}
	
	public void setTableDrawMode()
	{
		// Command 3 is sent with pen mode off and every other argument set to 0.
		int a_Cmd = 3;
		boolean a_isPenMode = false;
		int a_PenType = 0;
		int a_Width = 0;
		int a_ThemePaletteIdx = 0;
		int a_Color = 0;
		int a_Preset = 0;
		int a_Mask = 0;
				
		mEngineInterface.ITablePenCmd( a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask );		
	}
	
	public void setTableCancelMode()
	{
		// Command 1 is sent with the same zero arguments.
		int a_Cmd = 1;
		boolean a_isPenMode = false;
		int a_PenType = 0;
		int a_Width = 0;
		int a_ThemePaletteIdx = 0;
		int a_Color = 0;
		int a_Preset = 0;
		int a_Mask = 0;
				
		mEngineInterface.ITablePenCmd( a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask );
	}
	
	public void setTableEreaseMode()
	{
		// Command 4 is sent with the same zero arguments.
		int a_Cmd = 4;
		boolean a_isPenMode = false;
		int a_PenType = 0;
		int a_Width = 0;
		int a_ThemePaletteIdx = 0;
		int a_Color = 0;
		int a_Preset = 0;
		int a_Mask = 0;
				
		mEngineInterface.ITablePenCmd( a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask );
	}
	
	
	
	public void changeScreen( int bLandScape, int a_nWidth, int a_nHeight ) {
		// This form fixes the zoom (1). The slide show variant passes 0 instead.
		int bFixedZoom = 1;
		int bFixedView = 0;
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, bFixedZoom, bFixedView );
	}
	
	public void changeScreen( int bLandScape, int a_nWidth, int a_nHeight, int a_nZoom) {
		int a_nFixedView = 0;
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, a_nZoom, a_nFixedView );
	}
	
	public void changeScreen( int bLandScape, int a_nWidth, int a_nHeight, int a_nZoom, int a_nFixedView) {
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, a_nZoom, a_nFixedView );
	}
	
	public void changeScreen(int bLandScape, int a_nWidth, int a_nHeight, int bFocusActiveCell, int a_nZoom, int a_nFixedView)
	{
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, bFocusActiveCell, a_nZoom, a_nFixedView );
	}
	
	public void changeScreenForSlideShow( int bLandScape, int a_nWidth, int a_nHeight )
	{
		// The slide show screen change passes 0 for fixed zoom and for fixed view.
		int bFixedZoom = 0;
		int bFixedView = 0;
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, bFixedZoom, bFixedView );
	}
	
	
	/**
	@brief  Get Shape Line Style
	@return     SHAPE_LINE_STYLE,  null일 경우 Line 이 없는 Shape  
	 */
	public EV.SHAPE_LINE_STYLE getShapeLineStyle()
	{		
		int nSelector = 8;
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		// The cast result is null when the shape has no line, and callers must handle that.
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nLineStyleInfo.get(8);
		
		return pLineStyle;
	}
	
	
	/**
	@brief  Get Shape Line Color
	@return     SHAPE_LINE_COLOR,  null일 경우 Line 이 없는 Shape  
	 */
	public EV.SHAPE_LINE_COLOR getShapeLineColor()
	{		
		int nSelector = 4;
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		// The cast result is null when the shape has no line color entry.
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nLineStyleInfo.get(4);
		
		return pLineColor;
	}
	
	
	/**
	@brief  Set Shape Line Style
	@param[in]	nCMD	SHAPE_FORMAT_LINE_STYLE
	@param[in]	nValue	value
	@param		bUndo	undo
	 */
	public void setShapeLineStyle(int nCMD, int nValue, boolean bUndo )
	{
		// Get SHAPE_LINE_STYLE Info w/ Preserved Color Info
		int nSelector = 12;
		// Selector 12 is the bits 8 and 4 together, so one fetch returns both the line style (key
		// 8) and the line color (key 4). Both are written back in the same set call.
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE) nLineStyleInfo.get(8);
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nLineStyleInfo.get(4);
		// Both entries are required before any edit is made, so a missing one throws.
		if(pLineStyle == null)
			throw new NullPointerException("LineStyle Info is NULL, request Selector = " + nSelector);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		// 라인의 스타일 변경시, 컬러가 없는 경우 디폴트값 설정
		if( pLineColor.nLineColorSelector == 0 )
		{
			pLineColor.nLineColorSelector = 1;
			// SOLID color 
			pLineColor.nSolidColor.nColor = -16777216L;
			
			// Line Style default
			pLineStyle.nDashType = 1;
			pLineStyle.nCompoundType = 1;
		}
		
		// CMD 값을 이용하여 값 수정
		switch(nCMD)
		{
			case 40:	//Line Width (0~100%)
				// Integer math maps the 0–100 input onto 0–20. For example, 50 gives 10 and 99
				// gives 19, because the remainder is dropped.
				pLineStyle.nWidth = nValue*20/100;
				break;
			case 41:	//Line dashing
				pLineStyle.nDashType = nValue;
				break;
			
			case 43:		//Arrow 시작
				// When the start arrow goes from none to a type, its size is raised to at least 1.
				// Choosing type 0 afterwards forces the size back to 0, so "no arrow" never keeps
				// a size.
				if(pLineStyle.stArrow.nBeginType == 0 && pLineStyle.stArrow.nBeginSize < 1)
					pLineStyle.stArrow.nBeginSize = 1;
				
				pLineStyle.stArrow.nBeginType = nValue;
				
				if(pLineStyle.stArrow.nBeginType == 0)
					pLineStyle.stArrow.nBeginSize = 0;
				
				break;
			case 44:		//Arrow 끝
				
				// Same rule as the start arrow, applied to the end arrow's type and size.
				if(pLineStyle.stArrow.nEndType == 0 && pLineStyle.stArrow.nEndSize < 1)
					pLineStyle.stArrow.nEndSize = 1;
				
				pLineStyle.stArrow.nEndType = nValue;
				
				if(pLineStyle.stArrow.nEndType == 0)
					pLineStyle.stArrow.nEndSize = 0;
				
				break;
			default:
				break;
		}
		
		// The edited style object is stored back under key 8, the same key it was read from.
		nLineStyleInfo.put( 8, pLineStyle );
		
		// set 
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nLineStyleInfo , bUndo );
	}
	
	
	
	/**
	@brief  Set Shape Line Color
	@param[in]	nCMD	SHAPE_FORMAT_LINE_COLOR
	@param[in]	nValue	Color
	@param		bUndo	undo
	 */
	public void setShapeLineColor(int nCMD, int nValue, boolean bUndo )
	{
		// Get SHAPE_LINE_COLOR Info
		int nSelector = 4;
		Hashtable<Integer, Object> nLineColorInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		// get shape line color info
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nLineColorInfo.get( 4 );
		// A missing color entry throws before any field is changed.
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		switch(nCMD)
		{
			default:
				break;
			case 42:
				// A value of 0 removes the line by clearing the selector. Any other value becomes
				// a solid color with theme palette index 0.
				if( nValue == 0 ) // delete line style
				{
					pLineColor.nLineColorSelector = 0;
				}
				else // set color
				{
					pLineColor.nLineColorSelector = 1;
					pLineColor.nSolidColor.nColor = nValue;
					pLineColor.nSolidColor.nThemePaletteIndex = 0;	// default value
				}
				break;
			case 45:
				pLineColor.nSolidTransparency = nValue;
				break;
		}
		
		// The edited color object is stored back under key 4, the same key it was read from.
		nLineColorInfo.put( 4, pLineColor );
		
		// set shape format line color
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nLineColorInfo , bUndo );
	}	
}
