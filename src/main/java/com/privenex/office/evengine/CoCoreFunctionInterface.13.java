package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Rect;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

/**
 * 
 * Provide engine API set and Filter the engine API based on the application Control
 *
 */
public class CoCoreFunctionInterface implements E, 
	E.EV_BORDER_STYLE,
	E.EV_BORDER_TYPE,
	E.EV_MOVE_TYPE,
	E.EV_PARAGRAPH_ALIGN,
	E.EV_BULLET_NUMBERING,
	E.EV_INDENTATION,
	E.EV_ZOOM_TYPE,
	E.EV_MASK_ATT,
	E.EV_SHAPE_FORMAT_SELECTOR,
	E.EV_SHEET_EDIT,
	E.EV_SHEET_FORMAT,
	E.EV_STATUS,
	E.EV_KEY_TYPE,
	E.EV_ERROR_CODE,
	E.EV_REPLACE_TYPE,
	E.EV_CELL_INSERT_DELETE,
	E.EV_SHAPE_3DROTATION_PRESET,
	E.EV_LINETYPE_UI,
	E.EV_SHEET_SHOW_ROWCOL,
	E.EV_SHEET_FIND_REPLACE,
	E.EV_CLIPBOARD_MODE,
	E.EV_CARET_MARK,
	E.EV_CELL_INSERT_MODE,
	E.EV_CELL_DELETE_MODE,
	E.EV_WORD_CELL_MERGE_SEP,
	E.EV_SHEET_INSERT_CELL,
	E.EV_PAGELAYOUT_SCOPE,
	E.EV_REDO_UNDO,
	E.EV_SHEET_CHART_TYPE,
	E.EV_SHEET_CHART_SERIES,
	E.EV_CHART_EFFECT,
	E.EV_EDITOR_TYPE,
	E.EV_DOCEXTENSION_TYPE,
	E.EV_EDIT_CURSOR_MODE,
	E.EV_EDIT_OBJECT_TYPE
	{
	private final EvInterface mEngineInterface;
	
	
	/**--------------------------------------------------------------------------------------------*
	 * For TEXT
	 * --------------------------------------------------------------------------------------------*/
	
	/**
	 * WP : Getter shading information
	 * @return EV.WORD_SHADING_INFO
	 */
	public EV.WORD_SHADING_INFO getWordShadingInfo(int bApplyTo)
	{
		EV.WORD_SHADING_INFO info = mEngineInterface.IGetWordShadingInfo(bApplyTo);
		return info;
	}
	
	/**
	 * WP : Setter shading information
	 * @param tShading shading information
	 */
	public void setWordShadingInfo(EV.WORD_SHADING_INFO tShading)
	{
		mEngineInterface.ISetWordShadingInfo(tShading);
	}
	
	/**
	 * Get Bookmark position information
	 * @return page of the bookmark
	 */
	public int getBookmarkPage()
	{
		EV.BOOKMARK_INFO info = mEngineInterface.IBookmarkInfo();
		// Only the page number is kept from the bookmark info.
		return info.nPage;
	}
	
	public EV.SCREEN_INFO getScreenInfo()
	{
		EV.SCREEN_INFO info = mEngineInterface.IGetScreenPos();
		return info;
	}
	
	/*
	 * 기능 : X,Y 좌표로 스크롤하고 지정한 Width에 맞춘다.
	 */
	public void setScrollAndFitToWidth(int a_nPosX, int a_nPosY, int a_nWidth)
	{
		mEngineInterface.IScrollAndFitToWidth(a_nPosX, a_nPosY, a_nWidth);
	}
	
	/**
	 * check PDF Saveable
	 */
	public boolean isPDFSaveAble()
	{
		return mEngineInterface.IIsPDFSaveAble();
	}
	
	/**
	 * check PDF AddNoteable
	 */
	public boolean isPDFAddnoteAble()
	{
		return mEngineInterface.IIsPDFAddnoteAble();
	}
	
	/**
	 * check PDF Printable
	 */
	public boolean isPDFPrintAble()
	{
		return mEngineInterface.IIsPDFPrintAble();
	}
	
	/**
	 * Get reference note status
	 */
	public int getRefNoteStatus()
	{
		return mEngineInterface.IGetRefNoteStatus();
	}
	
	/**
	 * Set page break event
	 * @param EEV_PAGEBREAK_TYPE
	 */
	public void setPageBreakEvent(int EEV_PAGEBREAK_TYPE)
	{
		mEngineInterface.ISetPageBreakEvent(EEV_PAGEBREAK_TYPE);
	}
	
	public void getSlideVideoInfo(int nX, int nY)
	{
		mEngineInterface.IGetSlideVideoInfo(nX, nY);
	}
	
	public int isSlideVideo(int nX, int nY)
	{
		return mEngineInterface.IIsSlideVideo(nX, nY);
	}
	
	/**
	 * Get the attribute for the table
	 * @return The Attribute of the table
	 */
	public EV.TABLE_ATT getTableAtt()
	{
		EV.TABLE_ATT pTableAtt = mEngineInterface.IGetTableAtt();
		return pTableAtt;
	}
	
	/**
	 * 커서가 있는 개체가 anchor 인지 여부 
	 * @return true - anchor, false - inline
	 */
	public boolean isAnchored()
	{
		EV.TEXT_WRAP text_wrap = mEngineInterface.IGetTextWrapTypeWithDistanceFromText();
		// Only wrap type 1 counts as anchored; every other wrap type is reported as inline.
		return text_wrap.nWrapType == 1 ? true : false;
	}
	
	/**
	 * Table of text align
	 * @param nAlign - align type
	 */
	public void setTableTextAlign(int nAlign)
	{
		mEngineInterface.ITableAlign(nAlign);
	}
	
	/**
	 * 자동 수정 옵션 설정 
	 * EV_INPUT_AUTO_CORRECTION_TYPE
	 */
	public void setAutoCorrectionOption(Context context, int EV_INPUT_AUTO_CORRECTION_TYPE)
	{
		// The second argument true makes this a set call; on failure a generic error toast is
		// shown and the option is not retried.
		boolean result = mEngineInterface.IAutoCorrectionOptionSetting(EV_INPUT_AUTO_CORRECTION_TYPE, true);
		if(!result)
			EditorUtil.showToast(context, R.string.cm_error_title, false);		
	}

	public int getAutoCorrectionOption(Context context)
	{
		// Calling with type 0 and false performs a read, which refreshes the option structure
		// fetched next; the structure is still read even when this call fails.
		boolean result = mEngineInterface.IAutoCorrectionOptionSetting(0,false);
		if(!result)
			EditorUtil.showToast(context, R.string.cm_error_title, false);
		
		EV.AUTO_CORRECTION_OPTION autoCorrection_sturt = mEngineInterface.Ev.getAutoCorrectionOption();
		
		return autoCorrection_sturt.nInput;
	}
	
	/*
	 * 마킹(별표) 표시의 마진 설정 함수
	 */
	public void setMarginForMarkingIndicator(int nXMargin, int nYMargin)
	{
		mEngineInterface.ISetMarginForMarkingIndicator(nXMargin, nYMargin);
	}
	
	/**--------------------------------------------------------------------------------------------*
	 * For Common
	 * --------------------------------------------------------------------------------------------*/
	
	//chart edit 중 데이터 영역 변경을 엔진에 알립니다.
	public void chartDataBorderModify() {
		mEngineInterface.IChartDataBorderModify();
	}
	
	public String getCaretBeforeString(int length) {
		return mEngineInterface.IGetCaretBeforeString(length);
	}
	
	public String getCaretAfterString(int length) {
		return mEngineInterface.IGetCaretAfterString(length);
	}
	
	public void setPPTSlideGLSync(boolean flag)
	{
		mEngineInterface.ISetPPTSlideGLSync(flag);
	}
	
	public void slideShowContinue()
	{
		mEngineInterface.ISlideShowContinue();
	}
	
	public boolean isSlideShow()
	{
		return mEngineInterface.IIsSlideShow();
	}

	
	public int getThemeFormat()
	{
		return mEngineInterface.IGetThemeFormat();
	}
	
	public void loadThumbnailPreview(EV.THUMBNAIL_DATA thumbData) {
		mEngineInterface.ILoadThumbnailPreview(thumbData);
	}
	
	/**
	 * Get mask attribute of font.
	 */
	public int getFontMaskAttr() {
		return mEngineInterface.IGetFontAttInfo_Editor().nMaskFontAtt;
	}

	public String getMarkString()
	{
		return mEngineInterface.IGetMarkString();
	}
	
	/**
	 * Check whether the pen data exists.
	 */
	public int existPenData(){
		return mEngineInterface.IExistPenData();
	}
	
	public void cellEdit(int EDIT_MODE, int EDIT_TYPE){
		mEngineInterface.ICellEdit(EDIT_MODE, EDIT_TYPE);
	}
	
	public void setFindModeChange(int bFlag) {
		mEngineInterface.ISetFindModeChange(bFlag);
	}
	
	public int getStatusOP() {
		return mEngineInterface.IGetBWPOpInfo_Editor().nStatusOP;
	}

	public EV.SHAPE_LINE_STYLE getShapeLineStyleInfo(){
		return mEngineInterface.IGetShapeLineStyleInfo();
	}
	
	public void setParaAttribute(EV.PARAATT_INFO tParaAtt){
		mEngineInterface.ISetParaAttribute(tParaAtt);
	}
	
	public EV.RULERBAR_PAGE_INFO getRulerbarPgInfo() {
		// The structure is taken from the EV holder and filled in place by the engine, so the
		// returned object is the same instance the holder gives out.
		EV.RULERBAR_PAGE_INFO tRulerbar = getEV().getRulerbarPgInfo();
		mEngineInterface.IGetRulerbarPgInfo(tRulerbar);
		return tRulerbar;
	}
	
	/**
	 * Slide Show Play
	 * @param EV_SLIDESHOW_PLAY_TYPE
	 */
	public void slideShowPlay(int EV_SLIDESHOW_PLAY_TYPE) {
		mEngineInterface.ISlideShowPlay(EV_SLIDESHOW_PLAY_TYPE);
	}
	
	/**
	 * Slide Show Play
	 * @param EV_SLIDESHOW_PLAY_TYPE
	 * @param nPage
	 * @param nAnimationIndex
	 */
	public void slideShowPlay(int EV_SLIDESHOW_PLAY_TYPE, int nPage, int nAnimationIndex) {
		mEngineInterface.ISlideShowPlay(EV_SLIDESHOW_PLAY_TYPE, nPage, nAnimationIndex);
	}
	
	/**
	 *Get whether now is a state of slide show waiting
	 */
	public boolean isWaiting() {
		return mEngineInterface.IIsWaiting();
	}
	
	/**
	 * Stop a current Slide Effect
	 * @param EV_STOPINTERNAL_TYPE
	 */
	public void stopSlideEffect(int EV_STOPINTERNAL_TYPE) {
		mEngineInterface.IStopSlideEffect(EV_STOPINTERNAL_TYPE);
	}
	
	/**
	 *Get whether no slide effect or not
	 */
	public boolean isNoneEffect(int EV_SLIDESHOW_IMAGE_TYPE, int a_nPage) {
		return mEngineInterface.IIsNoneEffect(EV_SLIDESHOW_IMAGE_TYPE, a_nPage);
	}

	/**
	 * Slide Show Start
	 * @param a_Width
	 * @param a_Height
	 */
	public void slideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int EV_SLIDEFFECT_PREVIEW_TYPE) {
		mEngineInterface.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, EV_SLIDEFFECT_PREVIEW_TYPE);
	}
	
	/**
	 * Slide Show End
	 * @param a_Width
	 * @param a_Height
	 */
	public void slideShowEnd(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int EV_SLIDEFFECT_PREVIEW_TYPE)
	{
		mEngineInterface.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, EV_SLIDEFFECT_PREVIEW_TYPE);
	}
	
	/**
	 * Is Last Page in Slide Show
	 * @param bInPage
	 */
	public int isLastSlideShow(boolean bInPage)
	{
		return mEngineInterface.IIsLastSlideShow(bInPage);
	}

	/**
	 * SheetEditCF(Editor)
	 */
	public EV.SHEET_EDIT_C_F getSheetEditCF() {
		return getEV().getSheetEditCF();
	}
	
	public EV.SHEET_EDIT_CFS_INFO getSheetEditCFSInfo() {
		return getEV().getSheetEditCFSInfo();
	}

	/**
	 * SetSheetEditCF(Editor)
	 * @param a_sheetEditCF
	 */
	public void setSheetEditCF(EV.SHEET_EDIT_CFS_INFO a_sheetEditCF){
		mEngineInterface.ISetSheetEditCF(a_sheetEditCF);
	}
	
	/**
	 * ReDraw()
	 */
	public void reDraw(){
		mEngineInterface.IReDraw();
	}
	
	/**
	 * SetAutoFilterButtonConfiguration
	 */
	public void setAutofilterButtonConfigurationEx(String[] a_ImageButonPaths){
		mEngineInterface.ISetAutofilterButtonConfigurationEx(a_ImageButonPaths);
	}
	
	public void getSheetTextboxRectInfo(int[] a_rect) {
		mEngineInterface.IGetSheetTextboxRectInfo(a_rect);
	}
	
	/**
	 * Get Property of PDF Annotation Item
	 */
	public EV.PDF_ANNOT_ITEM getPdfAnnotationListItem() {
		return getEV().getPdfAnnotationListItem();
	}

	public void setEnablePdfEdit(boolean bMoveAble){
		mEngineInterface.ISetPDFAnnotationMoveable(bMoveAble);
	}
	
	/**
	 * Set to Back Color From IME Composition to Comosition End
	 */
	public void setCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
		mEngineInterface.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
	}

	/**
	 * Get Multi-Point Selection Information
	 * @param index
	 * @param infoArray
	 */
	public void getMultiSelectPointInfo(int index, int[] infoArray) {
		mEngineInterface.IGetMultiSelectPointInfo(index, infoArray);
	}
	
	/**--------------------------------------------------------------------------------------------*
	 * Engine Spec change
	 * --------------------------------------------------------------------------------------------*/
	/** 
	 * 마킹된 영역의 Rect 정보를 short 배열로 받는 엔진 Interface
	 */
	public int getTextMarkRectInfo(short[] textRectInfos , int short_len){
		// The caller supplies the array and its length in shorts; the engine fills it and returns
		// a count.
		return mEngineInterface.IGetTextMarkRectInfo(textRectInfos, short_len); 
	}

	public int getCellMarkRectInfo(short[] cellRectInfos, int short_len){
		return mEngineInterface.IGetCellMarkRectInfo(cellRectInfos, short_len); 
	}

	/**
	 * Unlike the text and cell versions, any return value from the engine is dropped here.
	 */
	public void getObjectMarkRectInfo(short[] objectRectInfos, int short_len){
		mEngineInterface.IGetObjectMarkRectInfo(objectRectInfos, short_len); 
	}

	public int isStartOfSentence() {
		return mEngineInterface.IsStartOfSentence_Editor();
	}

	/** 
	 * Document Open Mode 설정
	 **/
	public void setDocumentOpenMode(int EV_DOCUMENT_OPEN_MODE) {
		mEngineInterface.ISetDocumentOpenMode(EV_DOCUMENT_OPEN_MODE);
	}
	/*Sheet Header Size Get
	 * (0, 0) Sheet View에서 Column, Row Size
	 **/
	public Rect getSheetHeaderSize()
	{
		// The header rect carries offsets only: left is the row-header width and top the
		// column-header height, each minus the current scroll start, so a view scrolled by nStartX
		// = 30 with a 40-wide row header gives left = 10; right and bottom are always 0.
		EV.SHEET_SCROLLINFO_EDITOR tSheetInfo = mEngineInterface.IGetSheetScrollInfo_Editor();
		Rect rect = null;
		// At the origin no scroll offset applies, so the raw header sizes are used; the else
		// branch gives the same result when both starts are 0.
		if(tSheetInfo.nStartX==0 && tSheetInfo.nStartY==0)
		{
			rect = new Rect(tSheetInfo.nRowHdrSize, tSheetInfo.nColHdrSize,0,0);
		}
		else
		{
			rect = new Rect(tSheetInfo.nRowHdrSize-tSheetInfo.nStartX, tSheetInfo.nColHdrSize-tSheetInfo.nStartY,0,0);
		}
		
		return rect;
	}
	
	/*
	 * bAxesInfo bits : 1 line, 2 label, 4 title, 8 major grid, 0x10 major tick, 0x100 minor grid
	 */
	public void setChartLayoutAxisMask(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxisShow eAxisShow, boolean bShow) {
		// The axis choice for a one-value nChart is computed but never read; every case below
		// writes to a fixed X or Y slot.
		int nIndex = CoCoreChartProperty.ChartAxis.Y.ordinal();
		final CoCoreChartProperty.ChartAxis axis = (oProperty.nChart == 1) ? CoCoreChartProperty.ChartAxis.X : CoCoreChartProperty.ChartAxis.Y;
		
		// Showing sets the feature's bit in the axis mask and hiding clears only that bit, so
		// other features on the same axis keep their state; setting an already-set bit changes
		// nothing.
		if(bShow) {
			switch(eAxisShow){
			case X_Axis_Label:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 2;
				break;
			case Y_Axis_Label:		
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 2;
				break;
			case X_Axis_Line:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 1;
				break;
			case Y_Axis_Line:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 1;
				break;
			case X_Axis_Title:			
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 4;
				break;
			case Y_Axis_Title:					
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 4;
				break;
			case X_Major_tick:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 0x10;
				break;
			case Y_Major_tick:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 0x10;
				break;
				
			case X_Gridline:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 8;
				break;
			
			// Turning a minor gridline on also sets bit 1 in bExistAxes for that axis, while
			// turning it off below leaves bExistAxes as it is.
			case X_MinorGridline:	
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 0x100;
				oProperty.bExistAxes[CoCoreChartProperty.ChartAxis.X.ordinal()] |= 1;
				break;
			case Y_Gridline:		
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 8;
				break;
			
			case Y_MinorGridline:	
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 0x100;
				oProperty.bExistAxes[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 1;
				break;
			// The log-scale flag is bit 2 of bScaleInfo, not of bAxesInfo, and only the Y axis has
			// a case for it.
			case Y_log:
				oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] |= 2;
				break;
			}
		}
		else{
			switch(eAxisShow){
			case X_Axis_Label:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~2;
				break;
			case Y_Axis_Label:		
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~2;
				break;
			case X_Axis_Line:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~1;
				break;
			case Y_Axis_Line:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~1;
				break;
			case X_Axis_Title:			
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~4;
				break;
			case Y_Axis_Title:					
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~4;
				break;
			case X_Major_tick:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~0x10;
				break;
			case Y_Major_tick:				
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~0x10;
				break;
				
			case X_Gridline:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~8;
				break;
			
			case X_MinorGridline:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] &= ~0x100;
				break;
				
			case Y_Gridline:		
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~8;
				break;
			
			case Y_MinorGridline:
				oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~0x100;
				break;				
			case Y_log:
				oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] &= ~2;
				break;
			}
		}
	}
	
	public void setChartLabelSlopeMask(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxis axis, int nIndex) {
		
		// Indices 0 to 4 are copied unchanged into the alignment slot for the given axis; any
		// other index leaves the current alignment in place.
		switch(nIndex){
		case 0:
			oProperty.nAlignment[axis.ordinal()] = 0;
			break;
		case 1:
			oProperty.nAlignment[axis.ordinal()] = 1;
			break;
		case 2:
			oProperty.nAlignment[axis.ordinal()] = 2;
			break;
		case 3:
			oProperty.nAlignment[axis.ordinal()] = 3;
			break;
		case 4:
			oProperty.nAlignment[axis.ordinal()] = 4;
			break;
		}
	}
	/**
	 * Only this call passes the masks built by setChartLayoutAxisMask and setChartLabelSlopeMask
	 * to the engine; those methods change the property object alone.
	 */
	public void setChartAxesInfo(CoCoreChartProperty.CommonChartProperty oProperty){		

	mEngineInterface.IChartAxesInfo(
			oProperty.nChart, oProperty.bExistAxes, oProperty.bAxesInfo, 
			oProperty.nAlignment, oProperty.bScaleInfo, oProperty.dLogBase, 
			oProperty.nUnitIndex, oProperty.bHasMinusValue);	
	}
	
	public int getSheetTableCntInSelection(){
		return mEngineInterface.IGetTableCntInSelection();
	}
	
	public String getCommentTextAtPos(int a_nX, int a_nY){
		return mEngineInterface.IGetCommentTextAtPos(a_nX, a_nY);
	}
	
	public EV.HYPER_LINK_EDITOR getSheetHyperLinkInfoAtPos(int a_nX, int a_nY){
		return mEngineInterface.IGetSheetHyperLinkInfoAtPos(a_nX, a_nY);
	}
	
	public int getTextFlow(){
		return mEngineInterface.IGetTextFlowInfo().nTextFlow;
	}
	
	public int isSetMagineEnable(int marginTop, int marginLeft, int marginBottom, int marginRight) {
		// The preset comes from the engine-side EV holder and is filled in here, so only the
		// margins come from the caller; paper width, height and size id are taken from the current
		// page layout.
		EV.PAPER_LAYOUT_PRESET paperLayout = mEngineInterface.Ev.getPaperLayoutPreset();
		
		int ret = 0;
		
		EV.PAPER_INFO getPageLayout = getPageLayoutInfo();
		paperLayout.nHeight = getPageLayout.nPaperHeight;  
		paperLayout.nWidth = getPageLayout.nPaperWidth;
		paperLayout.nPageSizeID = getPageLayout.nPaperSize;
		paperLayout.nMarginTop = marginTop;
		paperLayout.nMarginLeft = marginLeft;
		paperLayout.nMarginBottom = marginBottom;
		paperLayout.nMarginRight = marginRight;
		
		// The engine's verdict on the preset is returned unchanged.
		ret = mEngineInterface.ICheckPaperLayoutPreset(paperLayout);
		
		return ret;
	}
	
	public int getHwpHeaderFooterTypeMask() {
		return mEngineInterface.IGetHWPHeaderFooterTypeMask();
	}
}
