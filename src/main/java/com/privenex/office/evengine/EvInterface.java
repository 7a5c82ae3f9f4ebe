package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Shared base for the engine front end; one process-wide instance is handed out by getInterface,
 * and calls go to the native layer through Native.
 */
public abstract class EvInterface implements E, E.EV_EDITMODETYPE, E.EV_DOCEXTENSION_TYPE
{
	protected static EvInterface mInterface;

	/**
	 * Initial heap size 35, raised to 60 by IInitialize on screens above 200 dpi.
	 */
	protected int mHeapSize = (12 + 23);
	protected boolean mbInit = false;
	/**
	 * Int flag rather than boolean to match the int passed to IThreadSuspend.
	 */
	protected int mbSuspend = 0;
	protected int mEditorMode = 0;

	protected EV Ev;
	protected EvNative Native;
	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////	EvInterface Implement	//////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	protected EvInterface()
	{
		Ev = new EV();
		Native = new EvNative(this);
	}

	/**
	 * Lazily creates the single EvCompInterfaceMsg instance; there is no locking, so two threads
	 * making the first call at once could each create one, and the later assignment wins.
	 */
	public static EvInterface getInterface()
	{
		if( mInterface == null)
		{
			com.privenex.office.evengine.EvCompInterfaceMsg temp = new com.privenex.office.evengine.EvCompInterfaceMsg();
			mInterface = temp;
		}
		return mInterface;
	}

	
	public EV EV(){
		return Ev;
	}
	
	// 확장자로 문서 형식을 구분한다. 알 수 없는 확장자는 0xFF
	public int getDocFileExtentionType(String fileName){
		int DOCTYPE_USERDATA = 0xFF;

		int type = DOCTYPE_USERDATA;
		int idx = fileName.lastIndexOf('.');

		if( idx >= 0){
			String subfix = fileName.substring(idx).toLowerCase();
			
			if( subfix.compareTo(".doc") == 0) {
				type = 2;
			} else if( subfix.compareTo(".docx") ==0 ) {
			    type = 18;				
			} else if( subfix.compareTo(".ppt") == 0) {
				type = 1;
			} else if( subfix.compareTo(".pptx") ==0 ) {
				type = 19;
			} else if ( subfix.compareTo(".xls") ==0 ) {
				type = 5;
			} else if( subfix.compareTo(".xlsx") ==0 ) {
			    type = 20;
			} else if( subfix.compareTo(".csv") ==0 ) {
				type = 5;
			} else if( subfix.compareTo(".pdf") ==0 ) {
				type = 6;
			} else if( subfix.compareTo(".txt") ==0 || subfix.compareTo(".text") == 0) {
				type = 12;
			}
		}

		return type;
	}
	
	public String[] getFontFileList(){
		return Native.GetFontFileList();
	}
	
	public void ISetHeapSize(int a_nHeapSize) {
		Native.ISetHeapSize(a_nHeapSize);
	}

	public void ISetLocale(int a_nLocale) {
		Native.ISetLocale(a_nLocale);
	}

    /**
     * Returns the Java-side value, which reflects any change IInitialize made; a value passed
     * straight to ISetHeapSize is not recorded here.
     */
    public int IGetInitialHeapSize() {
        return mHeapSize;
    }
	
	/**
	 * Package-private; set by OnInitComplete and cleared by OnFinalizeComplete, both expected to
	 * be called from within this package.
	 */
	boolean isInit(){
		return mbInit;
	}
	
	/**
	 * The result code is ignored; any completion marks the engine as initialized.
	 */
	void OnInitComplete(int a_nResult) {
		mbInit = true;
    }

	void OnFinalizeComplete() {
		mbInit = false;
	}
	
	/**
	 * Stores the mode on the Java side only and does not forward it to the native layer.
	 */
	void ISetEditorMode_Editor(int mode) { 
		mEditorMode = mode;
	}

	// Editor 
	public abstract int IGetEditorMode_Editor(); 
	
	
	/**
	 * Only the dpi is used here; width and height are ignored at this level. mHeapSize is
	 * overwritten permanently, so a later call at low dpi keeps 60.
	 */
	public void IInitialize(int a_nWidth, int a_nHeight, int a_nDpi) {
		if (a_nDpi > 200) {
			mHeapSize = 60;
			
		}
		Native.ISetHeapSize(mHeapSize);
	}
	
	/**
	 * Clears every listener before clearing the EV state, so the native side has no callbacks left
	 * while the state is reset.
	 */
	public void IClose() {
		Native.SetListener(null, null, null, null, null, null);
		Ev.clear();
	}

	public abstract void IFinalize();
	
	public abstract void IChangeScreen(int a_nWidth, int a_nHeight, int a_nFlags);
	
	/**
	 * No-op by default; subclasses may override it.
	 */
	public void IScreenCaptureModeOnOff(int a_bOn) {}
	
	
	
	public abstract void ISetListener(EvListener.ViewerListener viewerListener, EvListener.EditorListener editorListener, EvListener.WordEditorListener wordListener, EvListener.PptEditorListener pptListener, EvListener.SheetEditorListener sheetListener, EvListener.PreviewListener previewListener);
	public abstract void ISetPrintMode();
	public abstract void IOpen(java.lang.String lpPath, int nWidth, int nHeight, int dpi, int xDpi, int yDpi, java.lang.String lpPassword, java.lang.String name, java.lang.String taskid);
	public abstract void IOpenEx(java.lang.String path, java.lang.String taskid, int doctype, int dpi, java.lang.String lpPassword, java.lang.String name, java.lang.String lpUserData);
	public abstract void IChangeViewMode(int viewMode, int nWidth, int nHeight, int dpi);
	public abstract void IChangeDisplay(int dpi);
	public abstract void INewDocument(java.lang.String lpPath, int nWidth, int nHeight, int nOffsetX, int nOffsetY, int nDpi, int argAutoCreatePage, java.lang.String title, java.lang.String keyword, java.lang.String lpPassword);
	public abstract void IThreadSuspend(int bSuspend);
	public abstract void IScroll( int dx, int dy, int posX, int posY, int dpi);
	public abstract EV.CONFIG_INFO IGetConfig();
	public abstract void IGetSheetInfo(EV.SHEET_INFO sheetInfo, int dpi);
	public abstract EV.SHEET_CELL_INFO IGetCellInfo();
	public abstract EV.SHEET_FORMAT_INFO IGetFormatInfo();
	public abstract int IGetSheetCount();
	public abstract int IGetCellType();
	public abstract int IGetProtectStatus();
	public abstract java.lang.String[] IGetSheetNameList();
	public abstract int IGetImageMaxSize(int maxdata);
	public abstract int IGetSystemFontCount();
	public abstract int IGetUseFontCount();
	public abstract java.lang.String[] IGetSystemFontNames();
	public abstract java.lang.String[] IGetUseFontNames();
	public abstract EV.PROPERTIES IGetProperties();
	public abstract void ISetProperties(EV.PROPERTIES properties);
	public abstract void ISaveDocument(java.lang.String lpPath);
	public abstract void ICancel();
	public abstract void IFindWordStart(int x, int y);
	public abstract void IFindWordStop();
	public abstract void IFindWordNext(int nDirection);
	public abstract void IFindWordNextByPos(int x, int y);
	public abstract void ISearchStart(java.lang.String lpFind, int direction, int searchfrom, int startPos, int lenOfpos);
	public abstract void ISearchStop();
	public abstract void ISetReplace(java.lang.String lpFind, int direction, int a_nReplace, int a_nMatchCase, java.lang.String lpImportString, int a_nPos);
	public abstract void ISetPreview(int dpi, int bClear, java.lang.String zoomType);
	public abstract void IExitPreview();
	public abstract void IPopupOffset(int dpi, int posX, int posY, int nFlag, int argLeft);
	public abstract void IZoomInOut(int posX, int posY);
	public abstract void IHyperLinkEnd();
	public abstract void IThumbnail(int dpi, int nWidth, int nHeight, int nPage, int overwrite);
	public abstract void IImageInsert(java.lang.String filePath, Bitmap bmp, int nWidth, int nHeight, int nIndex);
	public abstract void IParagraphAlign(int eAlign);
	public abstract void IIndentation(int nType);
	public abstract void IBulletNumbering(int type, int dpi, int index);
	public abstract void ICharInsert(int posX, int posY, int scrollX);
	public abstract void ICreateTable(int nRows, int nCols, int intable);
	public abstract int IGetCaretPos_Editor();
	public abstract void IHIDAction(int nMsg, int nX, int nY, int nFlag);
	public abstract void ISelectAll();
	public abstract void ISetParaAttribute(int nAlign, int nLeftIndent, int nRightIndent, int nFirstIndent,
			int nSpaceBefore, int nSpaceAfter, int nLineSpace,
			int a_nLineSpaceType, int nTabCount, int nTabPos, int nTabType,
			int a_nTabLeaderType);
	public abstract void ICaretMove(int dpi, int dx, int dy);
	public abstract void ISetObjectAttribute(int a_nObjectType, int a_nWidth,
			int a_nHeight, int a_nTop, int a_nLeft, int a_nRotation,
			int a_nHorzFlip, int nWrapStyle, int a_nApplyTo, int a_nMultiRotate);
	public abstract void ICaretShow(int dpi);
	
	public abstract void ISetObjDelete();
	public abstract void ISlideAddMove(int dpi, int a_nJupIndex, int a_nLayout);
	public abstract void ISheetInputField(int a_nType);
	public abstract void IShowHideImage(int a_bShow);
	public abstract void ISetThumbnailByPrint(int dpi, int width, java.lang.String Filepath, int option,
			java.lang.String errTypeParams, java.lang.String name, int pos, int height);
	public abstract void IHTCSetPenMode(int a_nMode);
	public abstract void IHTCSetPenColor(int a_nCol);
	public abstract void IHTCSetPenSize(int a_nSize);
	public abstract void IHTCClearAll();
	public abstract void IHTCSetPenPosition(int[] a_nXPos, int[] a_nYPos, int a_nPosCount);
	public abstract void ISetPageMap(int dpi, int a_nHeaderHeight, int a_nFooterHeight, int a_nLeftMargin, int a_nRightMargin, int a_nScrolWidth);
	public abstract java.lang.String IGetMarkString();
	public abstract java.lang.String IGetTouchString(int dx, int dy);
	public abstract void IReDraw();
	public abstract EV.HYPERLINK_INFO IGetHyperLinkInfoEx(int a_nType, int a_lParmas);
	public abstract void ISetFontAttribute(java.lang.String fontName, int fontSize, int a_nBold, int a_nItalic, int a_nUnderline, int a_nStrike, int a_nFontColor, int a_nApplyTo);
	public abstract void ISetLineShape(int a_nLineType, int a_nLinePattern, int a_nArrowStyle, int a_nTailEndWidth);
	public abstract void ISetTemplateShape(int dpi, int shapestyle);
	public abstract void ISetColumn(int dpi, int numOfCol);
	public abstract int IGetBookClipCount(EV.BOOK_CLIP ev_BOOK_CLIP1);
	public abstract void ISaveBookMark();
	public abstract void IInsertTextBox();
	public abstract void ISetObjTextEdit();
	public abstract void ISetObjPos(int a_nOffset);
	public abstract void ISetObjResize(int a_nWidth, int a_nHeight);
	public abstract void IApplyBookClip(EV.BOOK_CLIP argData);
	public abstract void ISetLineSpace(int a_nLineSpace);
	public abstract void ISetViewMode(int mode);
	public abstract String IGetBookmarkInfo_Editor(int index);
	public abstract void IBookmarkEditor(int type, java.lang.String name);
	public abstract void ISetBookmarkLabel(EV.BOOKMARK_LABEL argLabel, int position);
	public abstract void IRemoveAllBookMark();
	public abstract void IBookMarkOnOff(int on);
	public abstract void IRemoveBookMark(java.lang.String lpName);
	public abstract EV.BOOKMARK_LABEL IGetBookmarkLabel(int a_nType);
	public abstract void IHyperlinkEditor(java.lang.String fileName, java.lang.String hypperName);	
	public abstract void IApplyBookMark();
	public abstract void IInputChar(int a_nChar);
	public abstract boolean IDocumentModified_Editor(); 
	
	public abstract void IEditDocument(int arg1, int arg2, int arg3, String arg4);
	public abstract EV.CARET_INFO IGetCaretInfo_Editor();
	public abstract long IGetEditStauts_Editor(); 
	public abstract void IDeletePenDataForSlideShow();
	public abstract void IEditPageRedrawBitmap();
	public abstract int IIsPenDataForSlideShow();
	public abstract void ISetSortRange(EV.RANGE range);
	public abstract int IGetSortRange(EV.RANGE range, int sortType);
	public abstract void ISheetFocus();
	public abstract void ISheetFunction(int a_nFuncCode);
	public abstract void ISheetRecalculate();
	
	public abstract void ISheetSetAlignment(int align, int a_bIndent);
	public abstract void ISheetSetColor(int a_nColor);	
	public abstract void ISheetInsertRows(int a_nStartRow, int a_nCount, int a_nApplyTo);
	public abstract void ISheetInsertColumns(int a_nStartCol, int a_nCount, int a_nApplyTo);
	public abstract void ISheetShowHideRowCol(int a_nStartPos, int a_nCount, int nFlag);
	public abstract void ISheetInsertCell(int a_nX, int a_nY);
	public abstract void ISheetSetRowColSize(int a_nPos, int a_nSize, int a_nApplyTo);
	public abstract void ISheetPageBreak();
	public abstract void ISheetFixFrame();
	
	public abstract void ISetPrintEx(int addfooter, int addFooterPage, int paperKind, java.lang.String docName, int page, int pageSize, java.lang.String header, java.lang.String footer);
	public abstract void ISetWritePassword(String password);
	public abstract boolean IIsComplexColumn();
	public abstract int ISetBookClip(EV.BOOK_CLIP book_Clip);
	public abstract void IDeleteBookClip(EV.BOOK_CLIP arg1); 
	public abstract void IGetBookClipName(int nIndex1,EV.BOOK_CLIP bookClip2);
	public abstract EV.CARET_POS IGetCaretPos();
	public abstract void ISheetMerge();
	
	public abstract EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();
	public abstract int IGetBWPCellStatusInfo();
	public abstract EV.BWP_OP_INFO IGetBWPOpInfo_Editor();
	public abstract EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor();
	public abstract EV.INVALID_DRAW_INFO IGetInvalidRect_Editor();
	public abstract EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor();
	public abstract EV.GUI_SHEET_CHART_EVENT IGetChartInfo();
	public abstract int IGetCurrentSheetIndex();
	public abstract EV.GUI_BORDER_EVENT IGetBorderProperty();
	public abstract String IGetSeparateMarkString_Editor();
	public abstract String IGetSlideNoteString_Editor(int size);
	public abstract int IGetColumn(); 
	public abstract int IGetBookmarkCount_Editor();
	public abstract int IsStartOfSentence_Editor();
	public abstract void IGetTextToSpeachString( int argDirection, int commapos, int argSize );

	public abstract void ISheetEdit( int argValue, String arg1, int arg2, int arg3, int arg4, int arg5 );
	public abstract void ISheetSort( final int nDirection, final int mCol, final int nSortHeader, int nLevel);
	public abstract void ISheetFormat( final int cstyle, int startRow, int startCol, int endRow, int endCol, int typeFlag, int merge, int min );
	public abstract EV.HYPERLINK_INFO IGetHyperLinkInfo_Editor();
	
	public abstract void IPivotScreen( int posX, int posY, int nFlag );

	public abstract void IPrint( int dpi, int start, int end, String info );
	public abstract void IMovePage( int dpi, int nPosition );		


	public abstract void ISetScreenMode(int mode);
	public abstract void ISheetClear(int direction);
	/**
	 * These timer hooks are package-private, so only code in this package can start or stop the
	 * engine timers.
	 */
	abstract void OnTimerStart();
	abstract void OnPreviewTimerStart();
	abstract void OnTimerStop();
	abstract void OnPreviewTimerStop();
	public abstract void ISetModeStatus(int bMode);
	public abstract void ISetPreviewTimerCB();
	public abstract EV.FONT_INFO IGetFontAttInfo_Editor();

    public abstract EV.CELL_PROPERTY IGetCellProperty_Editor();
	
	public abstract EV.SET_PARAATT_INFO IGetParaAttInfo_Editor();

	public abstract String IGetCaretBeforeString(int nCharCount);
	public abstract String IGetCaretAfterString(int nCharCount);
	
	public abstract void ITextPlay(int destSize, int startIndex, int posX, int posY);
	
	public abstract void IMemo(int inputType, String str, int size, int dx , int dy, int dwParam, int selectedTextPos);
	
	public abstract void IHyperLink(int inputType, int size, int param);
	
	public abstract void ISlideShow( int startSlideIndex, int totalSlideCount, int startEffect);
	public abstract void ISlideNote( int destSize, int startIndex, int showNote );
	public abstract void ISlideNoteInput( final int nLength, final String strHTML, int param );
	public abstract void ISlideObjStartEx( int destSize, int actionPointX, int actionPointY );
	public abstract void ISlideObjMasterLayout( int appSetting, int length );
	public abstract void ISlideObjInsert( final int ePageLayout, final int nPageIndex, final int nFlags );

	/**
	 * Separate from ISelectAll; both must be implemented by subclasses.
	 */
	public abstract void ISellectAll();
	public abstract void ISheetProtection();
	
	public abstract void ISlideObjStart(int posX, int posY, int param);

	public abstract void IInsertShape(int posX);
	
	public abstract void IInsertString(String str, int posX, int posY, int wParam);

	public abstract void ISetPrint(int dpi, int posX, int posY, String str, int wParam);

	public abstract boolean ICanCellDelete_Editor();
	public abstract void ICanExtendSortRange();
	public abstract void ICaretMark(int posX, int posY);
	public abstract void ICellInsertDelete(int type, int direction);
	public abstract void ICellMergeSeparate(int type, int nRows, int nCols);
	public abstract void IFlick(int velocityX, int velocityY);
	public abstract EV.BULLET_TYPE IGetBulletType_Editor();
	public abstract Bitmap IGetFontPreview(EV.FONT_DATA fontData, String text, int nWidth, int nHeight);
	public abstract EV.SCREEN_INFO IGetScreenPos();
	public abstract void IRedoUndo(int type);
	public abstract void IReleaseFontPreview();
	public abstract void IRotate(int angle, int direction);
	public abstract void ISetBorder(int type, int style, int color, int left, int top, int right, int bottom, int horz, int vert);
	public abstract void ISetColors(int type, int color, int applyTo);
	public abstract void ISetCompBackColor(int color1, int color2, int color3, int color4, long image1, long image2, int type, int width, int height);
	public abstract void ISetWebMode();
	public abstract void ISetZoom(int a_nZoomMode, int a_nZoom, int a_nFitWidth, int a_nFitHeight, int a_nPosX, int a_nPosY, int a_nWidth, int a_nHeight, int a_nFlag, int a_nMinZoom, int a_nMaxZoom);
	public abstract void ISheetBorder(EV.SHEET_FORMAT_INFO formatInfo);
	public abstract void ISheetFindReplace(String findText, String replaceText, int flag);
	public abstract void ISheetInsertChart(int chartType, EV.RANGE range, int serial, String title, String xTitle, String yTitle, int legend, int style);
}
