package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Rect;
import com.privenex.office.spellchecker.Words;
import com.privenex.util.EditorUtil;
import java.util.Hashtable;

public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING, E.EV_CARET_MARK, E.EV_CELL_DELETE_MODE, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT, E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE, E.EV_EDITOR_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE, E.EV_ERROR_CODE, E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI, E.EV_MASK_ATT, E.EV_MOVE_TYPE, E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN, E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_SHAPE_3DROTATION_PRESET, E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_EDIT, E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS, E.EV_WORD_CELL_MERGE_SEP, E.EV_ZOOM_TYPE {
	private final EvInterface mEngineInterface;

	/**
	 * shape 3D Effect
	 * @param nCMD
	 * @param nValue
	 * @param bUndo
	 */
	public void setShapeEffect3DFormat( int nCMD, int nValue, boolean bUndo){
		// 3D format selector
		int nSelector = 256;
		Hashtable<Integer, Object> n3DFormat = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_3D_FORMAT p3DFormat = (EV.SHAPE_3D_FORMAT) n3DFormat.get(256);

		if(p3DFormat == null)
			throw new NullPointerException("3DFormat Info is NULL, request Selector = " + nSelector);


		// Only commands 110 and 112 change the format; any other value still writes the unchanged
		// format back through setShapeInfo.
		switch( nCMD ){
		case 110:
			p3DFormat.nBevelTopType = nValue;
			
			// A nonzero bevel type also pulls in that type's default 3D format values; zero only
			// clears the type and leaves the other fields as they were.
			if( nValue != 0 ) {
				EvShapeInterfaceUtil.getDefault3DFormat( p3DFormat, nValue );
			}
						
			break;
		case 112:
			p3DFormat.nBackDepth = nValue;
			break;
		}
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, n3DFormat, bUndo );
	}

	public EV.SHAPE_3D_ROTATION getShapeEffect3DRotation(){
		// 3D rotation selector
		int nSelector = 512;
		Hashtable<Integer, Object> n3DRotation =  EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_3D_ROTATION p3DRotation = (EV.SHAPE_3D_ROTATION) n3DRotation.get(512);

		// The preset is computed and assigned before the null check below, so a missing rotation
		// entry fails here with a plain NullPointerException and the descriptive message below is
		// never reached.
		p3DRotation.nPreset = EvShapeInterfaceUtil.getDefault3DRotationPreset( p3DRotation );
		
		if(p3DRotation == null)
			throw new NullPointerException("3DRotation Info is NULL, request Selector = " + nSelector);

		return p3DRotation;
	}

	public void setShapeEffect3DRotation( int nPreset, boolean bUndo ){
		int nSelector = 512;
		Hashtable<Integer, Object> n3DRotation =  EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_3D_ROTATION p3DRotation = (EV.SHAPE_3D_ROTATION) n3DRotation.get(512);

		if(p3DRotation == null)
			throw new NullPointerException("3DRotation Info is NULL, request Selector = " + nSelector);

		p3DRotation.nPreset = nPreset;
		
		// Preset 0 zeroes all three axis rotations instead of asking for a default rotation.
		if( nPreset == 0 ) {
			p3DRotation.nXRotation = 0;
			p3DRotation.nYRotation = 0;
			p3DRotation.nZRotation = 0;			
		} else {
			// The returned object replaces the local reference, and the put below stores it, so
			// the map holds whatever getDefault3DRotation returned.
			p3DRotation = EvShapeInterfaceUtil.getDefault3DRotation( p3DRotation, nPreset );
		}
		
		n3DRotation.put( 512, p3DRotation );
		
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, n3DRotation, bUndo );
	}

	public int getShapeOpacity(){
		// fill and line color selectors together
		int nSelector = 6;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(2);
		if(pFill == null)
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nFillInfo.get(4);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		int opacity = 0;
		// Fill selectors 0 and 1 share the solid transparency field; any other selector leaves the
		// returned opacity at 0.
		switch(pFill.nFillSelector)
		{
		case 0:
		case 1:
			opacity = pFill.nSolidTransparency;
			break;
		case 2:
			// Only the first gradient stop is read as the opacity, while setShapeOpacity writes
			// every stop; when stops differ, the first one stands for the whole fill.
			opacity = pFill.stGradientFill.stGradientStop[0].nGradientStopTranparency;
			break;
		case 3:
			opacity = pFill.stPictureFill.nPictureTransparency;
			break;			
		default:								
			break;
		}

		return opacity;
	}

	public void setShapeOpacity( int nOpacity, boolean bUndo ){
		int nSelector = 6;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL)nFillInfo.get(2);
		if(pFill == null)
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nFillInfo.get(4);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		switch(pFill.nFillSelector)
		{
		case 0:
			// Re-assigning the same selector value keeps the fill type unchanged; only the
			// transparency field for that type is written.
			pFill.nFillSelector = 0;
			pFill.nSolidTransparency = nOpacity;
			break;
		case 1:
			pFill.nFillSelector = 1;
			pFill.nSolidTransparency = nOpacity;
			break;
		case 2:
		{
			pFill.nFillSelector = 2;
			int nGradientStopNumbers = pFill.stGradientFill.nGradientStopNumbers;
			// Loops over nGradientStopNumbers rather than the array length, so only the stops the
			// fill reports in use are written; the count must not exceed stGradientStop's length
			// or this throws ArrayIndexOutOfBoundsException.
			for(int i=0; i<nGradientStopNumbers; i++){
				pFill.stGradientFill.stGradientStop[i].nGradientStopTranparency = nOpacity;
			}
		}
			break;
		case 3:
			pFill.nFillSelector = 3;
			pFill.stPictureFill.nPictureTransparency = nOpacity;
			break;			
		// Any other fill selector changes nothing, but the unchanged map is still written back
		// through setShapeInfo.
		default:								
			break;
		}
		
		nFillInfo.put( 2, pFill );
		// The line color entry is put back unchanged so the map sent to setShapeInfo carries both
		// entries that selector 6 requested.
		nFillInfo.put( 4, pLineColor );
				
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nFillInfo, bUndo );
	}

	public int getShapeLineOpacity(){
		// line color selector
		int nSelector = 4;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nFillInfo.get(4);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		return pLineColor.nSolidTransparency;
	}

	public void setShapeLineOpacity( int nOpacity, boolean bUndo ){
		int nSelector = 4;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nFillInfo.get(4);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		pLineColor.nSolidTransparency = nOpacity;
		
		nFillInfo.put( 4, pLineColor );
				
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nFillInfo, bUndo );
	}

	/**
	 * Get Shape Image Style
	 * @param type : [ Shape: 0, Line: 1, Picture: 2, Image style: 6 ]
	 */
	public int getShapeImageStyle(int type) {
		// quick style selector
		int nSelector = 1;

		// The frame type is set on the quick style object returned by getShapeQuickStyleInfo,
		// before the selector-1 lookup below reads the presets.
		EV.SHAPE_QUICK_STYLE stShapeQuickStyle = mEngineInterface.EV().getShapeQuickStyleInfo();
		stShapeQuickStyle.nQuickStyleFrameType = type;

		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		// No null check is made here, unlike the setter; a missing quick style entry throws a
		// NullPointerException when a preset is read.
		EV.SHAPE_QUICK_STYLE pQuickStyle = (EV.SHAPE_QUICK_STYLE) nQuickStyleInfo.get(nSelector);
		
		// A type other than 0, 1, 2 or 6 returns -1.
		int styleNum = -1;
		if(type == 0)
		{
			styleNum = pQuickStyle.nShapePreset;
		}
		else if(type == 1)
		{
			styleNum = pQuickStyle.nLinePreset;
		}
		else if(type == 2)
		{
			styleNum = pQuickStyle.nPicturePreset;
		}
		else if(type == 6)
		{
			styleNum = pQuickStyle.nImageStylePreset;
		}
		
		return styleNum;
	}

	/**
	 * Picture Restore
	 * @param a_nRestoreType
	 */
	public void setPictureRestore( short a_nRestoreType ){
		mEngineInterface.ISetPictureRestore( a_nRestoreType );
	}
	
	/**
	 * Set Shape Image Style
	 * @param nVal
	 * @param type : [ Shape: 0, Line: 1, Picture: 2, Image style: 6 ]
	 */	
	public void setShapeImageStyle( int nVal, int type, boolean bUndo) {
		int nSelector = 1;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_QUICK_STYLE pQuickStyle = (EV.SHAPE_QUICK_STYLE)nQuickStyleInfo.get(1);
		if(pQuickStyle == null)
			throw new NullPointerException("QuickStyle Info is NULL, request Selector = " + nSelector);
		
		pQuickStyle.nQuickStyleFrameType = type;
		
		// A type other than 0, 1, 2 or 6 sets the frame type but changes no preset.
		if(pQuickStyle.nQuickStyleFrameType == 0)
			pQuickStyle.nShapePreset = nVal;
		else if(pQuickStyle.nQuickStyleFrameType == 1)
			pQuickStyle.nLinePreset = nVal;
		else if(pQuickStyle.nQuickStyleFrameType == 2)
			pQuickStyle.nPicturePreset = nVal;
		else if(pQuickStyle.nQuickStyleFrameType == 6)
			pQuickStyle.nImageStylePreset = nVal;
		
		nQuickStyleInfo.put(1, pQuickStyle);

		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nQuickStyleInfo, bUndo );
	}	

	/**
	 * PictureCorrection
	 * @param nBrightValue
	 * @param nContrastValue
	 * @param bReset
	 */
	public void setImgEffect( int nBrightValue, int nContrastValue, boolean bReset, boolean bUndo){
		// picture correction selector
		int nSelector = 1024;
		Hashtable<Integer, Object> nPictureCorrection = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_PICTURE_CORRECTION pPictureCorrection = (EV.SHAPE_PICTURE_CORRECTION)nPictureCorrection.get(1024);
		if(pPictureCorrection == null)
			throw new NullPointerException("Picture Correction is NULL, request Selector = " + nSelector);

		// Reset sets brightness and contrast to 0 and ignores the passed values; either way both
		// presets are cleared below.
		if(bReset)
		{
			pPictureCorrection.nBrightness = 0.0f;
			pPictureCorrection.nContrast = 0.0f;
		}
		else
		{
			// The int values widen to float fields.
			pPictureCorrection.nBrightness = nBrightValue;
			pPictureCorrection.nContrast = nContrastValue;
		}

		pPictureCorrection.nBrightnessContrastPreset = 0;
		pPictureCorrection.nSoftenSharpenPreset = 0;
		
		nPictureCorrection.put( 1024, pPictureCorrection );
		
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nPictureCorrection, bUndo );
	}

	public void setFontChangeCase(int a_nType)
	{
		mEngineInterface.IChangeCase(a_nType);
		
	}
	
	public void updateAnnotation(int AnnotItem, String text, int color, float opacity, int fillColor)
	{
		mEngineInterface.IModifyPDFAnnotation(AnnotItem, text, color, opacity, fillColor);
	}
	
	public boolean isUpdatedAnnot()
	{
		return mEngineInterface.IPDFUpdated();
	}
	
	public void saveAnnot()
	{
		mEngineInterface.IPDFSaveAnnot();
	}
	
	public void getAnnotationCount()
	{
		mEngineInterface.IGetPDFAnnotationCount();
	}
	
	public void getAnnotationItem(int a_nIndex, EV.PDF_ANNOT_ITEM a_oItem)
	{
		mEngineInterface.IGetPDFAnnotationListItem(a_nIndex, a_oItem);
	}
	
	public void removeAllAnnotation()
	{
		mEngineInterface.IRemoveAllPDFAnnotation();
	}
	
	public void createStickyNote(int a_nPosX, int a_nPosY)
	{
		mEngineInterface.ICreatePDFStickyNote(a_nPosX, a_nPosY);
	}	
	
	public void setZoomFitToWidth()
	{
		EV.CONFIG_INFO ci = mEngineInterface.IGetConfig();
		int nZoom = ci.nFitToWidthZoomValue;

		// setZoom is called only when the fit-to-width value differs from the current zoom ratio,
		// so an unchanged zoom issues no call.
		if(nZoom != ci.nZoomRatio)
			setZoom(nZoom);
	}
	
	public EV.SLIDE_TRANSITION_INFO getSlideShowEffect(int nPage){
		return mEngineInterface.IGetSlideShowEffect(nPage);
	}

	public void setSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime){
		mEngineInterface.ISetSlideShowEffect(nPage, nEffectType, nOptionType, nDuration, bAdvClick, bAdvTime, nAdvTime);
	}	

	public void setSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle){
		mEngineInterface.ISetSlideAnimationAdd( nPageNum,  nAnimationType,  nDirectionType,  nShapesType,  nSpokesType,  nVanishingPointType,  nPresetType,  nTriggerType,  nDuration,  nDelay,  nColor,  nTransparency,  nScaleX,  nScaleY,  nAngle);
	}	

	public void setPenColor(int nColor, int nThemeColor, int a_nTransparency)
	{
		
		mEngineInterface.ISetPenColor(nColor, nThemeColor, a_nTransparency);
	}
	
	public void setPenSize(int nSize)
	{
		mEngineInterface.ISetPenSize(nSize);
	}
	
	public void removeAllViewerDrawing(){
		mEngineInterface.IInfraPenAllErase();
	}
	

	public void removeSlideshowPen()
	{	
		mEngineInterface.IDeletePenDataForSlideShow();
	}

	public void setWrongSpell( String pWordStr, int nLen, int bClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int bDraw){
		mEngineInterface.ISpellCheckWrong(pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, bDraw);
	}
	
	/**
	 * Spellchecker Wrong Word List를 저장한다.
	 */
	public void setWrongSpellList( String[] pWordStr, int[] nLen, int[] bClass, int[] nPageNum, int[] nObjectID,int[] nNoteNum, int[] nParaIndex, int[] nColIndex, int bDraw, int nCount )
	{
		mEngineInterface.ISpellCheckWrongList( pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, bDraw, nCount );
	}	
	
	/**
	 * 주어진 좌표 위치의 Spellchecker Wrong Word Return
	 */
	public String getWrongSpellWordsAt( int x, int y )
	{
		return mEngineInterface.IGetWrongSpell( x, y );
	}
	
	/**
	 * Spellchecker Wrong Words Replace
	 */
	public void replaceWrongSpell( String wrongSpell, String ReplaceSpell ){
		mEngineInterface.IReplaceWrongSpell( wrongSpell, ReplaceSpell );
	}	
	
	public void enableSpellCheck() {
		mEngineInterface.ISpellCheckScreen( true );
	}

	public void disableSpellCheck(){
		mEngineInterface.ISpellCheckScreen( false );
	}
	
	public void resetSpellCheck(){
		mEngineInterface.ISpellCheckReset();
	}	
	
	public int getWordsOrdinate( Words words ){
		// Passes the word's location fields in the order IGetSpellPos expects: class type, page,
		// id, note, paragraph, column.
		return mEngineInterface.IGetSpellPos( words.classType, words.pageNumber, words.id, words.noteNumber, words.paragraphIndex, words.columnIndex );
	}

	/**
	 * 각주/미주 보기 설정
	 * @param nType
	 */
	public void setRefNote(int nType)
	{
		mEngineInterface.ISetRefNote(nType, -1); // DestClearScreenFlg 값은 -1로 setting한다.
	}

	public void setPenDrawViewMode(int viewMode)
	{
		mEngineInterface.ISetInfraPenDrawMode(viewMode);
	}

	public void removePDFAnnotation(int item) {
		mEngineInterface.IRemovePDFAnnotation(item);
	}

	public void setViewerDrawingShow(boolean a_bShow) {
		mEngineInterface.ISetInfraPenShow(a_bShow);
	}

	public void setInfraPenShow(int enable, int undo)
	{
		mEngineInterface.ISetInfraPenShow(enable, undo);
	}
	
	public boolean isViewerDrawingShow()
	{
		return mEngineInterface.IsPenDrawFrameShow();
	}

	public Rect getAnnotationRect(int nitem, int left, int top, int right, int bottom, int nType){

		int[] arrRect = new int[4];
		// Only the item index is passed; the left, top, right, bottom and nType arguments are not
		// used. The rect is built from the four values IPDFMapRectToViewEX writes into arrRect in
		// left, top, right, bottom order.
		mEngineInterface.IPDFMapRectToViewEX(nitem, arrRect);
    	Rect oRect = new Rect(arrRect[0], arrRect[1], arrRect[2], arrRect[3]);
    	return oRect;
    }
	
	public EV.SLIDE_ANIMATION_INFO getAnimationInfo(int nIndex){
		return mEngineInterface.IGetAnimationInfo(nIndex);
	}
	
	public int getSlideAnimationList_Count(){
		return mEngineInterface.IGetSlideAnimationList_Count();
	}
	
	public boolean isWholeRows()
	{
		return mEngineInterface.ISheetIsWholeRows();
	}

	public boolean isWholeCols()
	{
		return mEngineInterface.ISheetIsWholeCols();
	}
	
	public void setAnimationMove(int nIndex, int nMoveIndex){
		mEngineInterface.ISetSlideAnimationMove(nIndex, nMoveIndex);
	}
	
	public void setAnimationDelete(int nIndex){
		mEngineInterface.ISetSlideAnimationDelete(nIndex);
	}
	
	public void setSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting)
	{
		mEngineInterface.ISetSlideShowSetting(a_pSlideShowSetting);
	}

	public EV.SLIDE_SHOW_SETTING getSlideShowSetting()
	{
		return mEngineInterface.IGetSlideShowSetting();
	}
	
	public void getFileInfoThumbnail(Context a_oContext, int a_nPageIndex, int a_nWidth, int a_nHeight) {
		// Width and height are given in dp and turned into pixels before the call; the first
		// argument is 0 and the last is null.
		mEngineInterface.IGetPageThumbnail(0, a_nPageIndex, (int)EditorUtil.dipToPx(a_oContext, a_nWidth), (int)EditorUtil.dipToPx(a_oContext, a_nHeight), null);
	}

	public String getPdfTitle()
	{
		return mEngineInterface.IGetPDFTitle();
	}
	
	public String getPdfAuthor()
	{
		return mEngineInterface.IGetPDFAuthor();
	}
	
	public void getVideoRect(Rect rcVideo)
	{
		mEngineInterface.IGetVideoRect(rcVideo);
	}
	
	public String getVideoPath()
	{
		return mEngineInterface.IGetVideoPath();
	}
	
	public int getNumberOfVideosInCurrentPage()
	{
		return mEngineInterface.IGetNumberOfVideosInCurrentPage();
	}

	public void getVideoThumbnailInCurrentPage(int index, int thumbnailWidth, int thumbnailHeight)
	{
		mEngineInterface.IGetVideoThumbnailInCurrentPage(index, thumbnailWidth, thumbnailHeight);
	}
	
	public void getVideoFilePathAndFrame(int videoID)
	{
		mEngineInterface.IGetVideoFilePathAndFrame(videoID);
	}

	public void insertString(String aszTemp, int nCompType, int nPos,int nStrLen)
	{
		mEngineInterface.IInsertString(aszTemp, nCompType, nPos, nStrLen);
	}
	
	public void charInsert( int EEV_CHAR_IPUT,int a_wCode,int a_nRepeat ){
		mEngineInterface.ICharInsert(EEV_CHAR_IPUT, a_wCode, a_nRepeat);
	}
	
    public void charInsert(int EEV_CHAR_IPUT, int a_wCode, int a_nRepeat, int a_nMeta) {
    	mEngineInterface.ICharInsert( EEV_CHAR_IPUT,  a_wCode,  a_nRepeat, a_nMeta);
    }
    
    public void setSlideAnimation(int nIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle){
		mEngineInterface.ISetSlideAnimation(nIndex, nAnimationType, nDirectionType, nShapesType,  nSpokesType,  nVanishingPointType,  nPresetType,  nTriggerType,  nDuration,  nDelay,  nColor,  nTransparency,  nScaleX,  nScaleY,  nAngle);
    }
    
	public EV.HEADER_FOOTER_OPTION getHeaderFooterOption(int nTargetPageNum ){
		return mEngineInterface.IGetHeaderFooterOption(nTargetPageNum);
	}
	
	public void setHeaderFooterOption( EV.HEADER_FOOTER_OPTION a_HeaderFooterOption ){
		mEngineInterface.ISetHeaderFooterOption(a_HeaderFooterOption);
	}
	
	public void setHeaderFooterOption( boolean a_linkToPrevHeader, boolean a_linkToPrevFooter, boolean a_diffFirstPage, boolean a_diffOddEvenPages ){
		mEngineInterface.ISetHeaderFooterOption( a_linkToPrevHeader, a_linkToPrevFooter, a_diffFirstPage, a_diffOddEvenPages );
	}
	
	public void setHeaderFooterTemplate( int a_HeaderFooterType, int a_ActionType, int a_TemplateType ){
		mEngineInterface.ISetHeaderFooterTemplate( a_HeaderFooterType, a_ActionType, a_TemplateType );
	}
	
}
