/*
 * Java-side front of a document engine, shared as one instance that the first getInterface call
 * creates as EvCompInterfaceMsg. The constructor pairs that instance with an EV object in Ev and
 * an EvNative bridge built with a reference back to it. Subclasses implement the long abstract
 * command list, while the concrete methods further down forward straight to EvNative, returning
 * its value or a newly allocated EV structure. Lifecycle state lives here: OnInitComplete and
 * OnFinalizeComplete flip mbInit, IInitialize fixes the heap size sent to the engine, and IClose
 * nulls six listeners before clearing Ev. One runnable can wait for the next timer stop.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Hashtable;

public abstract class EvInterface implements E, E.EV_EDITMODETYPE, E.EV_DOCEXTENSION_TYPE
{
	/**
	 * Filled on the first getInterface call; every later call, with or without a Context, returns
	 * this same object.
	 */
	protected static EvInterface mInterface;

	/**
	 * Starts at 35. IInitialize raises it to 60 when dpi exceeds 200 and has no branch that lowers
	 * it again; IGetInitialHeapSize reports it.
	 */
	protected int mHeapSize = (12 + 23);
	/**
	 * True from OnInitComplete until OnFinalizeComplete; isInit reads it.
	 */
	protected boolean mbInit = false;
	protected int mbSuspend = 0;
	/**
	 * Written only by ISetEditorMode_Editor in this class.
	 */
	protected int mEditorMode = 0;

	protected EV Ev;
	/**
	 * Constructed with this instance as its argument; every concrete forwarding method below calls
	 * through it.
	 */
	protected EvNative Native;
	/**
	 * A Java-side copy of a handle address, changed only by setNativeInterfaceHandle; the calls
	 * that make, set or delete engine handles do not update it.
	 */
	protected int mNativeInterfaceHandle = 0;
	/**
	 * Holds at most one pending runnable; runNextOnTimerStop takes it and resets this to null.
	 */
	private Runnable mNextRunOnTimerStop = null;
	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////	EvInterface Implement	//////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	protected EvInterface()
	{
		// Each instance gets its own Ev and Native; because getInterface keeps a single instance,
		// callers that use it share one pair.
		Ev = new EV();
		Native = new EvNative(this);
	}

	public static EvInterface getInterface()
	{
		if( mInterface == null)
		{
			// Creates the concrete EvCompInterfaceMsg subclass once; nothing in this class resets
			// mInterface, so IClose or IFinalize leave the same object to be returned afterwards.
			mInterface = new com.privenex.office.evengine.EvCompInterfaceMsg();
		}
		return mInterface;
	}

	
	public EV EV(){
		// Returns the Ev field itself, so callers hold the same object that IClose clears.
		return Ev;
	}
	
	// 확장자로 문서 형식을 구분한다. 알 수 없는 확장자는 0xFF
	public int getDocFileExtentionType(String fileName){
		int DOCTYPE_USERDATA = 0xFF;

		int type = DOCTYPE_USERDATA;
		// lastIndexOf picks the final dot, so only the last extension counts: "a.tar.gz" gives
		// ".gz" and stays 0xFF, while a bare ".doc" has idx 0 and maps to 2. A null fileName
		// throws NullPointerException here.
		int idx = fileName.lastIndexOf('.');

		// A name with no dot skips all matching and returns 0xFF.
		if( idx >= 0){
			// substring keeps the dot and lowercasing makes the match case-insensitive:
			// "Report.DOCX" becomes ".docx" and returns 18. A name ending in a dot yields "." and
			// falls through to 0xFF.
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
				// .csv gets code 5, the same as .xls.
				type = 5;
			} else if( subfix.compareTo(".pdf") ==0 ) {
				type = 6;
			} else if( subfix.compareTo(".txt") ==0 || subfix.compareTo(".text") == 0) {
				type = 12;
			}
		}

		// Reads only the name string; IGetDocType asks the engine about the open document instead.
		return type;
	}
	
	public String[] getFontFileList(){
		return Native.GetFontFileList();
	}
	
	public void ISetHeapSize(int a_nHeapSize) {
		// Goes straight to the engine and leaves mHeapSize alone, so IGetInitialHeapSize keeps
		// reporting the value IInitialize last used.
		Native.ISetHeapSize(a_nHeapSize);
	}

	public void ISetLocale(int a_nLocale) {
		Native.ISetLocale(a_nLocale);
	}

    public int IGetInitialHeapSize() {
        return mHeapSize;
    }
	
	boolean isInit(){
		return mbInit;
	}
	
	void OnInitComplete(int a_nResult) {
		// Sets the flag whatever a_nResult holds; the result code is not stored.
		mbInit = true;
    }

	void OnFinalizeComplete() {
		mbInit = false;
	}
	
	void ISetEditorMode_Editor(int mode) { 
		mEditorMode = mode;
	}

	// Editor 
	public abstract int IGetEditorMode_Editor(); 
	
	
	public void IInitialize(int a_nWidth, int a_nHeight, int a_nDpi) {
		// Only dpi decides here: dpi 240 sets 60 before sending, while dpi 200 or less sends the
		// current value, which is 35 on a fresh instance or 60 if an earlier call raised it.
		if (a_nDpi > 200) {
			mHeapSize = 60;
			
		}
		Native.ISetHeapSize(mHeapSize);
	}
	
	public void IClose() {
		// All six slots of the engine's SetListener get null before Ev is cleared. The PDF, print,
		// video, mobile view and voice memo listeners have their own setters and are not passed
		// here.
		Native.SetListener(null, null, null, null, null, null);
		Ev.clear();
	}

	public abstract void IFinalize();
	
	public abstract void IChangeScreen(int a_nWidth, int a_nHeight, int a_nFlags);
	
	/**
	 * Does nothing in this class; a call has an effect only if a subclass overrides it.
	 */
	public void IScreenCaptureModeOnOff(int a_bOn) {}
	
	
	
	/**
	 * The PdfViewerListener overload further down calls this with a null PreviewListener, so
	 * implementations must accept null in the last slot.
	 */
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
	 * Package-private timer hooks; only classes in this package can call or override them.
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

	/////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////	Calls of CoCoreFunctionInterface	//////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Each call below goes straight to the engine. A call that reports a structure gives the engine
	// a new one to fill and returns it.

	/** The Context is not kept: the one instance serves every screen. */
	public static EvInterface getInterface(Context a_oContext)
	{
		// Delegates to the no-argument form, so whichever getInterface runs first creates the
		// instance.
		return getInterface();
	}

	/**
	 * The PDF viewer registers its listener in the last place: it hears the engine's answers that
	 * its interface declares (the save's end, object points, copy and cut); the engine routes no
	 * preview callbacks to a PDF viewer.
	 */
	public void ISetListener(EvListener.ViewerListener viewerListener, EvListener.EditorListener editorListener, EvListener.WordEditorListener wordListener, EvListener.PptEditorListener pptListener, EvListener.SheetEditorListener sheetListener, EvListener.PdfViewerListener pdfListener) {
		// The cast picks the abstract PreviewListener overload; a bare null would fit both
		// six-argument forms and the compiler would reject the call as ambiguous.
		ISetListener(viewerListener, editorListener, wordListener, pptListener, sheetListener, (EvListener.PreviewListener) null);
		// Set only after the subclass has stored the six standard listeners.
		Native.SetPdfViewerListener(pdfListener);
	}

	public void ISetPrintListener(EvListener.PrintListener a_oPrintListener) {
		// The print, video and mobile view listeners each go to their own engine setter, which
		// IClose does not call.
		Native.SetPrintListener(a_oPrintListener);
	}

	public void ISetVideoListener(EvListener.VideoListener a_oVideoListener) {
		Native.SetVideoListener(a_oVideoListener);
	}

	public void ISetMobileViewListener(EvListener.MobileViewListener a_oMobileViewListener) {
		Native.SetMobileViewListener(a_oMobileViewListener);
	}

	/**
	 * The voice memo editor's listener hears the new document's and the save's end (its export to
	 * Word) beside the editor's; setting the other listeners drops it.
	 */
	public void ISetVMemoListener(EvListener.VMemoListener a_oVMemoListener) {
		Native.SetVMemoListener(a_oVMemoListener);
	}

	/** The runnable runs once, the next time the engine stops its timer. */
	public void setNextRunOnTimerStop(Runnable a_oNextRunOnTimerStop) {
		// A second call before the timer stops replaces the pending runnable, and passing null
		// cancels it, since runNextOnTimerStop skips null.
		mNextRunOnTimerStop = a_oNextRunOnTimerStop;
	}

	void runNextOnTimerStop() {
		// Taking the runnable and clearing the field before running it means it fires once; if it
		// queues another runnable, that one waits for the following stop instead of being wiped.
		Runnable oNextRun = mNextRunOnTimerStop;
		mNextRunOnTimerStop = null;
		if (oNextRun != null)
			oNextRun.run();
	}

	public EV.MEMO_CMD_DATA getMemoCmdData() {
		// Returns an empty command object for the caller to fill and pass to IMemoCommand; nothing
		// reaches the engine here.
		return new EV.MEMO_CMD_DATA();
	}

	public EV.GESTURE_EVENT getGestureCmdData() {
		// Returns an empty event object for the caller to fill and pass to ISetGestureEvent;
		// nothing reaches the engine here.
		return new EV.GESTURE_EVENT();
	}

	public int IInitInterfaceHandleAddress() {
		// Returns an address from the engine; SetInterfaceHandleAddress and deleteInterfaceHandle
		// take such an address back. None of the three touch mNativeInterfaceHandle.
		return Native.IInitInterfaceHandle();
	}

	public void deleteInterfaceHandle(int a_nInterfaceHandleAddress) {
		// mNativeInterfaceHandle keeps whatever was stored, even when it equals the address
		// deleted here.
		Native.IDeleteInterfaceHandle(a_nInterfaceHandleAddress);
	}

	public void SetInterfaceHandleAddress(int a_nInterfaceHandleAddress) {
		Native.ISetInterfaceHandle(a_nInterfaceHandleAddress);
	}

	public int getNativeInterfaceHandle() {
		// Returns only what setNativeInterfaceHandle last stored, or 0 if it was never called;
		// getJNIInterfaceHandleValue asks the engine instead.
		return mNativeInterfaceHandle;
	}

	public void setNativeInterfaceHandle(int a_nAddress) {
		mNativeInterfaceHandle = a_nAddress;
	}

	public int getJNIInterfaceHandleValue() {
		return Native.IGetInterfaceHandleValue();
	}

	public int IGetObjectType(int a_x, int a_y) {
		return Native.IGetObjectType(a_x, a_y);
	}

	public int IGetDocType() {
		// The engine's own type for the open document, as opposed to getDocFileExtentionType,
		// which reads only a file name.
		return Native.IGetDocType();
	}

	public int IGetCompatibilityModeVersion() {
		return Native.IGetCompatibilityModeVersion();
	}

	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea() {
		EV.FRAME_DETECTION_AREA info = new EV.FRAME_DETECTION_AREA();
		Native.IGetFrameDetectionArea(info);
		return info;
	}

	public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA a_frameDetectionArea) {
		Native.ISetFrameDetectionArea(a_frameDetectionArea);
	}

	public int IsInsertBookmark_Editor() {
		return Native.IsInsertBookmark_Editor();
	}

	public boolean IGetCroppingMode() {
		// Read back as a boolean, but ISetCroppingMode takes two ints and passes both to the
		// engine unchanged.
		return Native.IGetCroppingMode();
	}

	public void ISetCroppingMode(int a_nArg1, int a_nArg2) {
		Native.ISetCroppingMode(a_nArg1, a_nArg2);
	}

	public void ISetHyperLinkInfo(String a_szText, String a_szURL) {
		Native.ISetHyperLinkInfo(a_szText, a_szURL);
	}

	public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo() {
		// Uses the same HYPER_LINK_EDITOR type as ISetSheetHyperLinkInfo, so a fetched object can
		// be edited and sent back.
		EV.HYPER_LINK_EDITOR info = new EV.HYPER_LINK_EDITOR();
		Native.IGetSheetHyperLinkInfo(info);
		return info;
	}

	public void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a_hyperlinkInfo) {
		Native.ISetSheetHyperLinkInfo(a_hyperlinkInfo);
	}

	public void ISheetRemoveHyperlink(short a_nArg1) {
		// Takes a short, not an int; an int argument needs an explicit cast at the call site.
		Native.ISheetRemoveHyperlink(a_nArg1);
	}

	public void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList) {
		Native.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
	}

	public void ISetFontStyle(int a_nFontStyleId) {
		Native.ISetFontStyle(a_nFontStyleId);
	}

	public EV.CHART_FONT IGetChartFontInfo() {
		EV.CHART_FONT info = new EV.CHART_FONT();
		Native.IGetChartFontInfo(info);
		return info;
	}

	public void INumberingSetValue(boolean a_bRestartNum, boolean a_bContinuos, boolean a_bChangeValue, int a_nStartNum) {
		Native.INumberingSetValue(a_bRestartNum, a_bContinuos, a_bChangeValue, a_nStartNum);
	}

	public int IGetApplyCellCount() {
		return Native.IGetApplyCellCount();
	}

	public void IChartCreateModify(int a_nArg1, EV.CHART_DATA a_pChart, boolean a_bWordPPT, boolean a_bInsert) {
		// Takes a CHART_DATA of the type IGetChartInfo(boolean) returns, and the same a_bWordPPT
		// flag appears in both calls.
		Native.IChartCreateModify(a_nArg1, a_pChart, a_bWordPPT, a_bInsert);
	}

	public void IChartLegendModify(int a_nLegend) {
		Native.IChartLegendModify(a_nLegend);
	}

	public EV.CHART_AXES IGetChartAxesInfo() {
		EV.CHART_AXES info = new EV.CHART_AXES();
		Native.IGetChartAxesInfo(info);
		return info;
	}

	public EV.CHART_DATALABEL IGetChartDataLabelInfo() {
		EV.CHART_DATALABEL info = new EV.CHART_DATALABEL();
		Native.IGetChartDataLabelInfo(info);
		return info;
	}

	public EV.CHART_TITLE IGetChartTitleInfo() {
		EV.CHART_TITLE info = new EV.CHART_TITLE();
		Native.IGetChartTitleInfo(info);
		return info;
	}

	public void IGetChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight) {
		// Returns nothing, so no thumbnail comes back through this call itself.
		Native.IGetChartThumbnail(a_nTotalStyleNum, a_nWidth, a_nHeight);
	}

	public void ISetPPTChartRowColChange() {
		Native.ISetPPTChartRowColChange();
	}

	public void ICharInput() {
		Native.ICharInput();
	}

	public void IChartTitleModify(EV.CHART_TITLE a_chartTitle) {
		Native.IChartTitleModify(a_chartTitle);
	}

	public void IChartFontInfo(String a_szFontName, float a_nFontSize) {
		// The font size is a float, unlike the int sizes used by the text font calls.
		Native.IChartFontInfo(a_szFontName, a_nFontSize);
	}

	public void ISetChartStyle(int a_nStyleID) {
		Native.ISetChartStyle(a_nStyleID);
	}

	public int IGetBWPChartStyle() {
		return Native.IGetBWPChartStyle();
	}

	public int[] IGetChartStyleListInfo() {
		return Native.IGetChartStyleListInfo();
	}

	public void ISetChartBorder(int a_nType, boolean a_bCheck, boolean a_bArg3) {
		Native.ISetChartBorder(a_nType, a_bCheck, a_bArg3);
	}

	public boolean IGetChartBorder(int a_nType) {
		return Native.IGetChartBorder(a_nType);
	}

	public int IGetChartEffect() {
		return Native.IGetChartEffect();
	}

	public void IChartStyleInfo(int a_nArg1, int a_nCurrentEffect) {
		Native.IChartStyleInfo(a_nArg1, a_nCurrentEffect);
	}

	public void ISetPPTChartEffect(int a_nCurrentEffect) {
		Native.ISetPPTChartEffect(a_nCurrentEffect);
	}

	public void IChartPlotVisModify(boolean a_bVisible) {
		Native.IChartPlotVisModify(a_bVisible);
	}

	public void IChartChangeDataRange(boolean a_bFinished) {
		// IChartChangeDataRangeEnd below goes to a separate engine entry; this call only passes
		// the finished flag.
		Native.IChartChangeDataRange(a_bFinished);
	}

	public void IChartChangeDataRangeEnd() {
		Native.IChartChangeDataRangeEnd();
	}

	public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_oSortingInfo) {
		// Unlike the allocating getters, the caller supplies the SORTING_INFO and only a boolean
		// comes back.
		return Native.ISheetGetSortKeyInfoExtend(a_oSortingInfo);
	}

	public int IsWebMode() {
		return Native.IsWebMode();
	}

	public void ISetShowEditSymbolState(boolean a_aShow, boolean a_aShow2, boolean a_aShow3, boolean a_aShow4, boolean a_bArg5, boolean a_bArg6, boolean a_bArg7) {
		// Seven booleans go to the engine in this order; IIsShowEditSymbolState reads back a
		// single boolean.
		Native.ISetShowEditSymbolState(a_aShow, a_aShow2, a_aShow3, a_aShow4, a_bArg5, a_bArg6, a_bArg7);
	}

	public boolean IIsShowEditSymbolState() {
		return Native.IIsShowEditSymbolState();
	}

	public void ISetMobileViewMode() {
		Native.ISetMobileViewMode();
	}

	public Bitmap IGetSelectedFrameBitmap() {
		return Native.IGetSelectedFrameBitmap();
	}

	public void IGetNextBitmapForMobileView(int a_dir) {
		Native.IGetNextBitmapForMobileView(a_dir);
	}

	public void IInsertShapeStyle(int a_nShapeNum, int a_nStyle) {
		Native.IInsertShapeStyle(a_nShapeNum, a_nStyle);
	}

	public void ISheetDataValidationDropDownInput(String a_inputData) {
		Native.ISheetDataValidationDropDownInput(a_inputData);
	}

	public void ISheetDataValidationAnswerError(short a_nErrorStlyeEventType) {
		Native.ISheetDataValidationAnswerError(a_nErrorStlyeEventType);
	}

	public String[] IGetSheetDateFormatCodeList(int a_nLocale, int a_nCalendarType) {
		// Date formats need both a locale and a calendar type; the time format calls below take
		// only the locale and come as a count call and a list call.
		return Native.IGetSheetDateFormatCodeList(a_nLocale, a_nCalendarType);
	}

	public int IGetSheetTimeFormatCodeCount(int a_nLocale) {
		return Native.IGetSheetTimeFormatCodeCount(a_nLocale);
	}

	public String[] IGetSheetTimeFormatCodeList(int a_nLocale) {
		return Native.IGetSheetTimeFormatCodeList(a_nLocale);
	}

	public EV.SHEET_PROTECT_OPTION IGetSheetProtection() {
		// The same SHEET_PROTECT_OPTION type goes into ISetSheetProtection, so a fetched option
		// can be changed and passed back.
		EV.SHEET_PROTECT_OPTION info = new EV.SHEET_PROTECT_OPTION();
		Native.IGetSheetProtection(info);
		return info;
	}

	public void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_pSheetProtectOption) {
		Native.ISetSheetProtection(a_pSheetProtectOption);
	}

	public void ISheetCalculateNow() {
		Native.ISheetCalculateNow();
	}

	public void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon) {
		Native.ISheetDrawFormulaRange(a_bSelectRect, a_bSelectIcon);
	}

	public void ISheetSetFormulaRangeColor(int[] a_nFormulaRangeColors) {
		Native.ISheetSetFormulaRangeColor(a_nFormulaRangeColors);
	}

	public void ISlideManage(int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5) {
		// All five ints pass to the engine unchanged; this class does not check them.
		Native.ISlideManage(a_nArg1, a_nArg2, a_nArg3, a_nArg4, a_nArg5);
	}

	public int IGetSlideLayout(int a_nArg1) {
		return Native.IGetSlideLayout(a_nArg1);
	}

	public void ISetSlideBackgroundColor(int a_nArg1, int a_color) {
		Native.ISetSlideBackgroundColor(a_nArg1, a_color);
	}

	public int IGetSlideBackgroundColor(int a_nArg1) {
		return Native.IGetSlideBackgroundColor(a_nArg1);
	}

	public boolean IGetIsSlideHide(int a_nPage) {
		// Hide state is read and written per page number through this pair.
		return Native.IGetIsSlideHide(a_nPage);
	}

	public void ISetSlideHide(int a_nPage, boolean a_bHide) {
		Native.ISetSlideHide(a_nPage, a_bHide);
	}

	public int IIsContinuePageView_Editor() {
		return Native.IIsContinuePageView_Editor();
	}

	public void ISlideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType) {
		// ISlideShowStart and ISlideShowEnd take the same six arguments in the same order.
		Native.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType);
	}

	public void ISlideShowEnd(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType) {
		Native.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType);
	}

	public void ISetForceDocumentModified(boolean a_bModified) {
		Native.ISetForceDocumentModified(a_bModified);
	}

	public boolean IPageModified_Editor(int a_nPageNum) {
		return Native.IPageModified_Editor(a_nPageNum);
	}

	public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo() {
		// Returns the engine's array as it comes back, with no copy made here.
		return Native.IGetPageDisplayInfo();
	}

	public int IGetBWPProtectStatusInfo() {
		return Native.IGetBWPProtectStatusInfo();
	}

	public int IIsLastSlideShow(boolean a_bArg1) {
		return Native.IIsLastSlideShow(a_bArg1);
	}

	public EV.HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean a_bArg1, int a_nArg2, int a_nArg3) {
		// Allocates a fresh HYPER_LINK_EDITOR on each call and passes it last, after the three
		// caller arguments.
		EV.HYPER_LINK_EDITOR info = new EV.HYPER_LINK_EDITOR();
		Native.IGetHyperLinkInfo(a_bArg1, a_nArg2, a_nArg3, info);
		return info;
	}

	public void ISheetWrap(boolean a_bUndo) {
		Native.ISheetWrap(a_bUndo);
	}

	public void ICellEqualWidthHeight(int a_nArg1) {
		Native.ICellEqualWidthHeight(a_nArg1);
	}

	public void ISetCellProperty(int a_mask, int a_borderStyle, int a_borderThickness, int a_borderColor, int a_fillColor, boolean a_bArg6) {
		// a_mask and the values travel together; this layer does not check which values the mask
		// covers.
		Native.ISetCellProperty(a_mask, a_borderStyle, a_borderThickness, a_borderColor, a_fillColor, a_bArg6);
	}

	public void ISetTableProperty(int a_mask, int a_borderMask, int a_boraderStyle, int a_borderWidth, int a_borderColor, int a_fillColor, int a_tablePan, boolean a_bArg8) {
		Native.ISetTableProperty(a_mask, a_borderMask, a_boraderStyle, a_borderWidth, a_borderColor, a_fillColor, a_tablePan, a_bArg8);
	}

	public boolean IHasCurSheetComments() {
		return Native.IHasCurSheetComments();
	}

	public String IGetCommentText() {
		// The text comes back only through this call or IGetCommentTextAtPos; the first, last,
		// previous and next calls below return nothing.
		return Native.IGetCommentText();
	}

	public void ISheetInsertCommentText(String a_comment) {
		Native.ISheetInsertCommentText(a_comment);
	}

	public void ISheetDeleteCommentText() {
		Native.ISheetDeleteCommentText();
	}

	public void IGetPrevCommentText() {
		Native.IGetPrevCommentText();
	}

	public void IGetNextCommentText() {
		Native.IGetNextCommentText();
	}

	public void IGetFirstCommentText() {
		Native.IGetFirstCommentText();
	}

	public void IGetLastCommentText() {
		Native.IGetLastCommentText();
	}

	public void IGetPaperInfo(EV.PAPER_INFO a_paperInfo) {
		// Unlike IGetPPTPaperInfo, which allocates, this one takes the caller's PAPER_INFO, so the
		// caller owns and can reuse the object.
		Native.IGetPaperInfo(a_paperInfo);
	}

	public void ISetPaperInfo(int a_nPaperMask, EV.PAPER_INFO a_paperInfo) {
		// The mask goes with the whole PAPER_INFO; this layer does not apply it.
		Native.ISetPaperInfo(a_nPaperMask, a_paperInfo);
	}

	public EV.SECTION_INFO IGetSectionInfo() {
		// Both overloads allocate a fresh SECTION_INFO; the int form also passes a_nArg1 to a
		// two-argument engine call.
		EV.SECTION_INFO info = new EV.SECTION_INFO();
		Native.IGetSectionInfo(info);
		return info;
	}

	public EV.SECTION_INFO IGetSectionInfo(int a_nArg1) {
		EV.SECTION_INFO info = new EV.SECTION_INFO();
		Native.IGetSectionInfo(a_nArg1, info);
		return info;
	}

	public void ISetPenMode(int a_eMode, boolean a_bPenDraw) {
		Native.ISetPenMode(a_eMode, a_bPenDraw);
	}

	public void ISetFillColor(int a_nFillColor) {
		Native.ISetFillColor(a_nFillColor);
	}

	public void ISetPenColor(int a_nColor) {
		Native.ISetPenColor(a_nColor);
	}

	public void ISetPenSize(int a_nSize) {
		Native.ISetPenSize(a_nSize);
	}

	public void ISetPenColor(int a_nColor, int a_nArg2, int a_nArg3) {
		// Overloads the one-argument ISetPenColor; the engine gets three ints instead of one.
		Native.ISetPenColor(a_nColor, a_nArg2, a_nArg3);
	}

	public void ISetPenPosition(int[] a_pX, int[] a_pY, int[] a_pTime, int[] a_pPressure, int a_nCnt) {
		// One array for each of x, y, time and pressure, plus a separate count.
		Native.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure, a_nCnt);
	}

	public void IGetDualViewPosForSlideShow(int a_nX, int a_nY) {
		Native.IGetDualViewPosForSlideShow(a_nX, a_nY);
	}

	public void IGetMasterSlideImage(int a_nWidth, int a_nHeight) {
		Native.IGetMasterSlideImage(a_nWidth, a_nHeight);
	}

	public void ISetTextWrapType(int a_eWrapType) {
		Native.ISetTextWrapType(a_eWrapType);
	}

	public int IGetTextWrapType() {
		return Native.IGetTextWrapType();
	}

	public int IGetPDFBookmarkCount(long a_nItemNo) {
		// PDF bookmark calls identify items by a long, unlike the int indices used elsewhere.
		return Native.IGetPDFBookmarkCount(a_nItemNo);
	}

	public void IGetPDFBookmarkList(long a_nItemNo, int a_index, EV.PDF_BOOKMARK_LIST_ITEM[] a_bookmarkList) {
		// The caller supplies the item array, and a_index passes alongside it unchanged.
		Native.IGetPDFBookmarkList(a_nItemNo, a_index, a_bookmarkList);
	}

	public void IGotoPDFBookmark(long a_nItemNo) {
		Native.IGotoPDFBookmark(a_nItemNo);
	}

	public void IAnnotationShow(boolean a_bShow) {
		Native.IAnnotationShow(a_bShow);
	}

	public void IGotoAnnotation(int a_nAction, int a_nAnnotType, int a_nPageNum, int a_nAnnotIndex, float a_nLeft, float a_nTop, float a_nRight, float a_nBottom, boolean a_bArg9) {
		// The four bounds are floats; the two ints before them and the boolean after pass through
		// unchanged.
		Native.IGotoAnnotation(a_nAction, a_nAnnotType, a_nPageNum, a_nAnnotIndex, a_nLeft, a_nTop, a_nRight, a_nBottom, a_bArg9);
	}

	public boolean IHasPDFAnnots() {
		return Native.IHasPDFAnnots();
	}

	public void ISetFormCopyPaste(int a_nArg1) {
		Native.ISetFormCopyPaste(a_nArg1);
	}

	public EV.PAPER_INFO IGetPPTPaperInfo() {
		EV.PAPER_INFO info = new EV.PAPER_INFO();
		Native.IGetPPTPaperInfo(info);
		return info;
	}

	public void ISetMemoView(int a_nMemoMode, int a_bShowMemo, int a_nDirection) {
		Native.ISetMemoView(a_nMemoMode, a_bShowMemo, a_nDirection);
	}

	public void INoMarginView() {
		Native.INoMarginView();
	}

	public boolean IGetTempDocModified_Editor() {
		// Editor documents and PDFs each have their own temporary-modified query.
		return Native.IGetTempDocModified_Editor();
	}

	public boolean IGetTempDocModified_PDF() {
		return Native.IGetTempDocModified_PDF();
	}

	public void ISetMultiSelect(int a_nArg1) {
		Native.ISetMultiSelect(a_nArg1);
	}

	public void ISetMultiObjectAlign(int a_Align, int a_nArg2) {
		Native.ISetMultiObjectAlign(a_Align, a_nArg2);
	}

	public void ISetFrameGroup(int a_nArg1) {
		Native.ISetFrameGroup(a_nArg1);
	}

	public void IRotateFrame(int a_nAngle) {
		Native.IRotateFrame(a_nAngle);
	}

	public void ISetImageEffect(int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5, int a_nArg6, boolean a_bArg7) {
		Native.ISetImageEffect(a_nArg1, a_nArg2, a_nArg3, a_nArg4, a_nArg5, a_nArg6, a_bArg7);
	}

	public void ISheetFilter() {
		Native.ISheetFilter();
	}

	public boolean ISheetFilterIsRunning() {
		return Native.ISheetFilterIsRunning();
	}

	public void ISheetFilterCommand(int a_nHandleId, int a_nFocusedIndex, int a_nArg3, String[] a_szCommand, int a_nCommandCount) {
		// The command strings come as an array with a separate count beside it.
		Native.ISheetFilterCommand(a_nHandleId, a_nFocusedIndex, a_nArg3, a_szCommand, a_nCommandCount);
	}

	public boolean ISheetIsExistFilterState() {
		return Native.ISheetIsExistFilterState();
	}

	public boolean ISheetFilterStateIsChangedByCommand() {
		return Native.ISheetFilterStateIsChangedByCommand();
	}

	public void ISetTextFlow(int a_nArg1, int a_nArg2) {
		Native.ISetTextFlow(a_nArg1, a_nArg2);
	}

	public void DeleteOpenedFileList(String a_filename) {
		Native.DeleteOpenedFileList(a_filename);
	}

	public int ISetResetUndoData() {
		// Returns the engine's int result unchanged.
		return Native.ISetResetUndoData();
	}

	public void IShapeInsertEx(int a_nShape, int a_nStyle, int a_nX, int a_nY, int a_nWidth, int a_nHeight, int a_nAngle) {
		Native.IShapeInsertEx(a_nShape, a_nStyle, a_nX, a_nY, a_nWidth, a_nHeight, a_nAngle);
	}

	public void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask) {
		Native.ITablePenCmd(a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask);
	}

	public void ISetTableStyleInfo(int a_mask, int a_value, int a_option) {
		Native.ISetTableStyleInfo(a_mask, a_value, a_option);
	}

	public EV.TABLE_STYLE_INFO IGetTableStyleInfo() {
		EV.TABLE_STYLE_INFO info = new EV.TABLE_STYLE_INFO();
		Native.IGetTableStyleInfo(info);
		return info;
	}

	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO a_oGradientCtrlInfo) {
		// The argument goes to the engine as input while the result is written into a separately
		// allocated object, so the returned object is never a_oGradientCtrlInfo itself.
		EV.DRAW_GRADIENTCOLOR_INFO info = new EV.DRAW_GRADIENTCOLOR_INFO();
		Native.IGetGradientDrawColorInfo(a_oGradientCtrlInfo, info);
		return info;
	}

	public EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int a_nSelector) {
		EV.TEXT_EFFECT_DATA info = new EV.TEXT_EFFECT_DATA();
		Native.IGetTextEffectInfo(a_nSelector, info);
		return info;
	}

	public void ISetPictureRestore(short a_nRestoreType) {
		// Takes a short, like ISheetRemoveHyperlink.
		Native.ISetPictureRestore(a_nRestoreType);
	}

	public void IChangeCase(int a_nType) {
		Native.IChangeCase(a_nType);
	}

	public void IModifyPDFAnnotation(int a_AnnotItem, String a_text, int a_color, float a_opacity, int a_fillColor) {
		// Opacity is a float; the colours and the item number are ints.
		Native.IModifyPDFAnnotation(a_AnnotItem, a_text, a_color, a_opacity, a_fillColor);
	}

	public boolean IPDFUpdated() {
		return Native.IPDFUpdated();
	}

	public void IPDFSaveAnnot() {
		Native.IPDFSaveAnnot();
	}

	public void IGetPDFAnnotationCount() {
		// Returns nothing, so no count comes back through this call.
		Native.IGetPDFAnnotationCount();
	}

	public void IGetPDFAnnotationListItem(int a_nIndex, EV.PDF_ANNOT_ITEM a_oItem) {
		// The caller supplies the PDF_ANNOT_ITEM for the given index, unlike the allocating
		// getters.
		Native.IGetPDFAnnotationListItem(a_nIndex, a_oItem);
	}

	public void IRemoveAllPDFAnnotation() {
		Native.IRemoveAllPDFAnnotation();
	}

	public void ICreatePDFStickyNote(int a_nPosX, int a_nPosY) {
		Native.ICreatePDFStickyNote(a_nPosX, a_nPosY);
	}

	public EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int a_nPage) {
		// The getter returns a SLIDE_TRANSITION_INFO, while ISetSlideShowEffect below takes the
		// fields as seven separate ints.
		EV.SLIDE_TRANSITION_INFO info = new EV.SLIDE_TRANSITION_INFO();
		Native.IGetSlideShowEffect(a_nPage, info);
		return info;
	}

	public void ISetSlideShowEffect(int a_nPage, int a_nEffectType, int a_nOptionType, int a_nDuration, int a_bAdvClick, int a_bAdvTime, int a_nAdvTime) {
		Native.ISetSlideShowEffect(a_nPage, a_nEffectType, a_nOptionType, a_nDuration, a_bAdvClick, a_bAdvTime, a_nAdvTime);
	}

	public void ISetSlideAnimationAdd(int a_nPageNum, int a_nAnimationType, int a_nDirectionType, int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType, int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nColor, int a_nTransparency, int a_nScaleX, int a_nScaleY, int a_nAngle) {
		// The first argument is a page number; ISetSlideAnimation further down takes an animation
		// index there, followed by the same fourteen fields.
		Native.ISetSlideAnimationAdd(a_nPageNum, a_nAnimationType, a_nDirectionType, a_nShapesType, a_nSpokesType, a_nVanishingPointType, a_nPresetType, a_nTriggerType, a_nDuration, a_nDelay, a_nColor, a_nTransparency, a_nScaleX, a_nScaleY, a_nAngle);
	}

	public void IInfraPenAllErase() {
		Native.IInfraPenAllErase();
	}

	public void ISpellCheckWrong(String a_pWordStr, int a_nLen, int a_bClass, int a_nPageNum, int a_nObjectID, int a_nNoteNum, int a_nParaIndex, int a_nColIndex, int a_bDraw) {
		// Each parameter describes one wrong word; ISpellCheckWrongList takes one array per
		// parameter instead, plus a count.
		Native.ISpellCheckWrong(a_pWordStr, a_nLen, a_bClass, a_nPageNum, a_nObjectID, a_nNoteNum, a_nParaIndex, a_nColIndex, a_bDraw);
	}

	public void ISpellCheckWrongList(String[] a_pWordStr, int[] a_nLen, int[] a_bClass, int[] a_nPageNum, int[] a_nObjectID, int[] a_nNoteNum, int[] a_nParaIndex, int[] a_nColIndex, int a_bDraw, int a_nCount) {
		// The list form passes a_bDraw once for the whole call rather than once per word.
		Native.ISpellCheckWrongList(a_pWordStr, a_nLen, a_bClass, a_nPageNum, a_nObjectID, a_nNoteNum, a_nParaIndex, a_nColIndex, a_bDraw, a_nCount);
	}

	public String IGetWrongSpell(int a_x, int a_y) {
		return Native.IGetWrongSpell(a_x, a_y);
	}

	public void IReplaceWrongSpell(String a_wrongSpell, String a_ReplaceSpell) {
		Native.IReplaceWrongSpell(a_wrongSpell, a_ReplaceSpell);
	}

	public void ISpellCheckScreen(boolean a_bArg1) {
		Native.ISpellCheckScreen(a_bArg1);
	}

	public void ISpellCheckReset() {
		Native.ISpellCheckReset();
	}

	public void ISetRefNote(int a_nType, int a_nArg2) {
		Native.ISetRefNote(a_nType, a_nArg2);
	}

	public void ISetInfraPenDrawMode(int a_viewMode) {
		Native.ISetInfraPenDrawMode(a_viewMode);
	}

	public void IRemovePDFAnnotation(int a_item) {
		Native.IRemovePDFAnnotation(a_item);
	}

	public void ISetInfraPenShow(boolean a_bShow) {
		// Overloads the int form below; the boolean form sends one argument, the int form two.
		Native.ISetInfraPenShow(a_bShow);
	}

	public void ISetInfraPenShow(int a_bShow, int a_nArg2) {
		Native.ISetInfraPenShow(a_bShow, a_nArg2);
	}

	public boolean IsPenDrawFrameShow() {
		return Native.IsPenDrawFrameShow();
	}

	public void IPDFMapRectToViewEX(int a_nitem, int[] a_arrRect) {
		// The caller's int array is passed to the engine as it is.
		Native.IPDFMapRectToViewEX(a_nitem, a_arrRect);
	}

	public EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int a_nIndex) {
		// Indexed by animation position, like ISetSlideAnimationMove and ISetSlideAnimationDelete.
		EV.SLIDE_ANIMATION_INFO info = new EV.SLIDE_ANIMATION_INFO();
		Native.IGetAnimationInfo(a_nIndex, info);
		return info;
	}

	public int IGetSlideAnimationList_Count() {
		return Native.IGetSlideAnimationList_Count();
	}

	public boolean ISheetIsWholeRows() {
		return Native.ISheetIsWholeRows();
	}

	public boolean ISheetIsWholeCols() {
		return Native.ISheetIsWholeCols();
	}

	public void ISetSlideAnimationMove(int a_nIndex, int a_nMoveIndex) {
		Native.ISetSlideAnimationMove(a_nIndex, a_nMoveIndex);
	}

	public void ISetSlideAnimationDelete(int a_nIndex) {
		Native.ISetSlideAnimationDelete(a_nIndex);
	}

	public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting) {
		Native.ISetSlideShowSetting(a_pSlideShowSetting);
	}

	public EV.SLIDE_SHOW_SETTING IGetSlideShowSetting() {
		// Allocates the same SLIDE_SHOW_SETTING type that ISetSlideShowSetting takes.
		EV.SLIDE_SHOW_SETTING info = new EV.SLIDE_SHOW_SETTING();
		Native.IGetSlideShowSetting(info);
		return info;
	}

	public void IGetPageThumbnail(int a_nArg1, int a_nPageIndex, int a_nArg3, int a_nArg4, String a_sArg5) {
		Native.IGetPageThumbnail(a_nArg1, a_nPageIndex, a_nArg3, a_nArg4, a_sArg5);
	}

	public String IGetPDFTitle() {
		return Native.IGetPDFTitle();
	}

	public String IGetPDFAuthor() {
		return Native.IGetPDFAuthor();
	}

	public void IGetVideoRect(Rect a_rcVideo) {
		// The caller supplies the Rect; nothing is allocated here.
		Native.IGetVideoRect(a_rcVideo);
	}

	public String IGetVideoPath() {
		return Native.IGetVideoPath();
	}

	public int IGetNumberOfVideosInCurrentPage() {
		return Native.IGetNumberOfVideosInCurrentPage();
	}

	public void IGetVideoThumbnailInCurrentPage(int a_index, int a_thumbnailWidth, int a_thumbnailHeight) {
		// Returns nothing; a thumbnail, if any, does not come back through this call.
		Native.IGetVideoThumbnailInCurrentPage(a_index, a_thumbnailWidth, a_thumbnailHeight);
	}

	public void IGetVideoFilePathAndFrame(int a_videoID) {
		Native.IGetVideoFilePathAndFrame(a_videoID);
	}

	public void ISetSlideAnimation(int a_nIndex, int a_nAnimationType, int a_nDirectionType, int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType, int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nColor, int a_nTransparency, int a_nScaleX, int a_nScaleY, int a_nAngle) {
		Native.ISetSlideAnimation(a_nIndex, a_nAnimationType, a_nDirectionType, a_nShapesType, a_nSpokesType, a_nVanishingPointType, a_nPresetType, a_nTriggerType, a_nDuration, a_nDelay, a_nColor, a_nTransparency, a_nScaleX, a_nScaleY, a_nAngle);
	}

	public EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int a_nTargetPageNum) {
		EV.HEADER_FOOTER_OPTION info = new EV.HEADER_FOOTER_OPTION();
		Native.IGetHeaderFooterOption(a_nTargetPageNum, info);
		return info;
	}

	public void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION a_HeaderFooterOption) {
		// The struct overload passes the whole HEADER_FOOTER_OPTION; the boolean overload below
		// passes four flags instead.
		Native.ISetHeaderFooterOption(a_HeaderFooterOption);
	}

	public void ISetHeaderFooterOption(boolean a_HeaderFooterOption, boolean a_bArg2, boolean a_bArg3, boolean a_bArg4) {
		Native.ISetHeaderFooterOption(a_HeaderFooterOption, a_bArg2, a_bArg3, a_bArg4);
	}

	public void ISetHeaderFooterTemplate(int a_HeaderFooterType, int a_ActionType, int a_TemplateType) {
		Native.ISetHeaderFooterTemplate(a_HeaderFooterType, a_ActionType, a_TemplateType);
	}

	public void ISetHeaderFooterNavigation(int a_toFrame) {
		Native.ISetHeaderFooterNavigation(a_toFrame);
	}

	public void IRemovePgnumField() {
		Native.IRemovePgnumField();
	}

	public boolean IMemoCommand(int a_nArg1, EV.MEMO_CMD_DATA a_memo) {
		// a_memo is typically the object getMemoCmdData returned; the boolean result comes back
		// unchanged.
		return Native.IMemoCommand(a_nArg1, a_memo);
	}

	public void ISetSummaryData(int a_nMask, String a_sTitle, String a_sAuthor, String a_sModifiedBy) {
		// The setter takes the three strings separately with a mask, while IGetSummaryData returns
		// them in a SUMMARY_DATA.
		Native.ISetSummaryData(a_nMask, a_sTitle, a_sAuthor, a_sModifiedBy);
	}

	public EV.SUMMARY_DATA IGetSummaryData() {
		EV.SUMMARY_DATA info = new EV.SUMMARY_DATA();
		Native.IGetSummaryData(info);
		return info;
	}

	public EV.WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean a_bArg1) {
		EV.WORD_COUNT_STATISTICS info = new EV.WORD_COUNT_STATISTICS();
		Native.IGetWordCountStatistics(a_bArg1, info);
		return info;
	}

	public boolean ISheetIsTextBox() {
		return Native.ISheetIsTextBox();
	}

	public String ISheetGetTextBoxText() {
		return Native.ISheetGetTextBoxText();
	}

	public void ISheetSetTextboxText(String a_strTextBox, int a_nArg2) {
		Native.ISheetSetTextboxText(a_strTextBox, a_nArg2);
	}

	public void ISheetSetAutoFormula(int a_type) {
		Native.ISheetSetAutoFormula(a_type);
	}

	public void ISetPageMode(int a_bOnePageMode) {
		Native.ISetPageMode(a_bOnePageMode);
	}

	public void IExportPDF(String a_pszFilePath, int a_nCount, int[] a_nPageArray, int a_nPageAreaMode, int a_nArg5) {
		// The page array and a_nCount pass separately; this layer does not compare them.
		Native.IExportPDF(a_pszFilePath, a_nCount, a_nPageArray, a_nPageAreaMode, a_nArg5);
	}

	public void ISetGestureEvent(EV.GESTURE_EVENT a_oEvent) {
		// a_oEvent is typically the object getGestureCmdData returned.
		Native.ISetGestureEvent(a_oEvent);
	}

	public void ISetMarkingByPen(Rect a_markingArea) {
		Native.ISetMarkingByPen(a_markingArea);
	}

	public void ISetGuides(int a_nArg1, boolean a_isSmartGuide) {
		Native.ISetGuides(a_nArg1, a_isSmartGuide);
	}

	public EV.GUIDES_INFO IGetGuides() {
		EV.GUIDES_INFO info = new EV.GUIDES_INFO();
		Native.IGetGuides(info);
		return info;
	}

	public void ISheetSetTextboxEditMode(int a_bEdit) {
		Native.ISheetSetTextboxEditMode(a_bEdit);
	}

	public void IClearFrameSet() {
		Native.IClearFrameSet();
	}

	public void IGetCurrentTableMaxRowColInfo_Editor(int[] a_info) {
		// The caller's array is passed to the engine.
		Native.IGetCurrentTableMaxRowColInfo_Editor(a_info);
	}

	public int IIsEnableScreenCapture() {
		return Native.IIsEnableScreenCapture();
	}

	public void ISetSheetScreenFirstSelection() {
		Native.ISetSheetScreenFirstSelection();
	}

	public int IGetPPTLayoutCount(int a_nMasterIndex) {
		return Native.IGetPPTLayoutCount(a_nMasterIndex);
	}

	public int IGetPPTMasterCount() {
		return Native.IGetPPTMasterCount();
	}

	public String IGetPPTMasterLayoutName(int a_nMasterIndex, int a_nLayoutPageNum) {
		return Native.IGetPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
	}

	public void IGetPPTMasterPageInfo(int a_nMasterIndex, int a_nPaperWidth, int a_nPaperHeight) {
		// Returns nothing, as does IGetPPTLayoutPageInfo; the master index and paper size only go
		// to the engine.
		Native.IGetPPTMasterPageInfo(a_nMasterIndex, a_nPaperWidth, a_nPaperHeight);
	}

	public void IGetPPTLayoutPageInfo(int a_nMasterIndex, int a_nLayoutPageNum, int a_nPaperWidth, int a_nPaperHeight) {
		Native.IGetPPTLayoutPageInfo(a_nMasterIndex, a_nLayoutPageNum, a_nPaperWidth, a_nPaperHeight);
	}

	public EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
		// The track-changes mode comes back in a new WORD_CHANGES_TRACK_MODE, and
		// ISetTrackChangesMode sets it with a flag and an int.
		EV.WORD_CHANGES_TRACK_MODE info = new EV.WORD_CHANGES_TRACK_MODE();
		Native.IGetTrackChangesModeInfo(info);
		return info;
	}

	public void ISetTrackChangesMode(boolean a_bEnable, int a_nMode) {
		Native.ISetTrackChangesMode(a_bEnable, a_nMode);
	}

	public void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) {
		Native.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
	}

	public int IGetTrackMarkupShowState(int a_nMarkupType) {
		return Native.IGetTrackMarkupShowState(a_nMarkupType);
	}

	public void ISetRevisionState(int a_nArg1, int a_nArg2) {
		Native.ISetRevisionState(a_nArg1, a_nArg2);
	}

	public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int a_nArg1) {
		EV.WORD_CHANGES_DATA info = new EV.WORD_CHANGES_DATA();
		Native.IGetChangesContentInfo(a_nArg1, info);
		return info;
	}

	public void ISetHeaderFooterEdit(int a_nArg1, int a_nType, int a_nAction, boolean a_bCreateMode) {
		Native.ISetHeaderFooterEdit(a_nArg1, a_nType, a_nAction, a_bCreateMode);
	}

	public EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int a_nIndex) {
		EV.HEADER_FOOTER_TEMPLATE info = new EV.HEADER_FOOTER_TEMPLATE();
		Native.IGetHeaderFooterTemplate(a_nIndex, info);
		return info;
	}

	public void IMediaInsert(String a_pImgPath, Bitmap a_bitmap, int a_nWidth, int a_nHeight, boolean a_bReplaceImage, String a_pMediaPath, boolean a_bLinked, boolean a_bAudio) {
		// Takes both an image path and a Bitmap, plus a separate media path, passed to the engine
		// together.
		Native.IMediaInsert(a_pImgPath, a_bitmap, a_nWidth, a_nHeight, a_bReplaceImage, a_pMediaPath, a_bLinked, a_bAudio);
	}

	public int IGetStyleTypeIndex() {
		return Native.IGetStyleTypeIndex();
	}

	public EV.WORD_SHADING_INFO IGetWordShadingInfo(int a_bApplyTo) {
		// The shading getter allocates a WORD_SHADING_INFO, and ISetWordShadingInfo takes the same
		// type back.
		EV.WORD_SHADING_INFO info = new EV.WORD_SHADING_INFO();
		Native.IGetWordShadingInfo(a_bApplyTo, info);
		return info;
	}

	public void ISetWordShadingInfo(EV.WORD_SHADING_INFO a_tShading) {
		Native.ISetWordShadingInfo(a_tShading);
	}

	public EV.BOOKMARK_INFO IBookmarkInfo() {
		EV.BOOKMARK_INFO info = new EV.BOOKMARK_INFO();
		Native.IBookmarkInfo(info);
		return info;
	}

	public void IScrollAndFitToWidth(int a_nPosX, int a_nPosY, int a_nWidth) {
		Native.IScrollAndFitToWidth(a_nPosX, a_nPosY, a_nWidth);
	}

	public boolean IIsPDFSaveAble() {
		// Separate PDF permission queries for save, add note and print, each returning the
		// engine's boolean.
		return Native.IIsPDFSaveAble();
	}

	public boolean IIsPDFAddnoteAble() {
		return Native.IIsPDFAddnoteAble();
	}

	public boolean IIsPDFPrintAble() {
		return Native.IIsPDFPrintAble();
	}

	public int IGetRefNoteStatus() {
		return Native.IGetRefNoteStatus();
	}

	public void ISetPageBreakEvent(int a_nArg1) {
		Native.ISetPageBreakEvent(a_nArg1);
	}

	public void IGetSlideVideoInfo(int a_nX, int a_nY) {
		Native.IGetSlideVideoInfo(a_nX, a_nY);
	}

	public int IIsSlideVideo(int a_nX, int a_nY) {
		return Native.IIsSlideVideo(a_nX, a_nY);
	}

	public EV.TABLE_ATT IGetTableAtt() {
		EV.TABLE_ATT info = new EV.TABLE_ATT();
		Native.IGetTableAtt(info);
		return info;
	}

	public EV.TEXT_WRAP IGetTextWrapTypeWithDistanceFromText() {
		EV.TEXT_WRAP info = new EV.TEXT_WRAP();
		Native.IGetTextWrapTypeWithDistanceFromText(info);
		return info;
	}

	public void ITableAlign(int a_nAlign) {
		Native.ITableAlign(a_nAlign);
	}

	public boolean IAutoCorrectionOptionSetting(int a_nArg1, boolean a_bArg2) {
		return Native.IAutoCorrectionOptionSetting(a_nArg1, a_bArg2);
	}

	public void ISetMarginForMarkingIndicator(int a_nXMargin, int a_nYMargin) {
		Native.ISetMarginForMarkingIndicator(a_nXMargin, a_nYMargin);
	}

	public void IChartDataBorderModify() {
		Native.IChartDataBorderModify();
	}

	public void ISetPPTSlideGLSync(boolean a_flag) {
		Native.ISetPPTSlideGLSync(a_flag);
	}

	public void ISlideShowContinue() {
		Native.ISlideShowContinue();
	}

	public boolean IIsSlideShow() {
		return Native.IIsSlideShow();
	}

	public int IGetThemeFormat() {
		return Native.IGetThemeFormat();
	}

	public void ILoadThumbnailPreview(EV.THUMBNAIL_DATA a_thumbData) {
		Native.ILoadThumbnailPreview(a_thumbData);
	}

	public int IExistPenData() {
		return Native.IExistPenData();
	}

	public void ICellEdit(int a_nArg1, int a_nArg2) {
		Native.ICellEdit(a_nArg1, a_nArg2);
	}

	public void ISetFindModeChange(int a_bFlag) {
		Native.ISetFindModeChange(a_bFlag);
	}

	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo() {
		EV.SHAPE_LINE_STYLE info = new EV.SHAPE_LINE_STYLE();
		Native.IGetShapeLineStyleInfo(info);
		return info;
	}

	public void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a_tRulerbar) {
		Native.IGetRulerbarPgInfo(a_tRulerbar);
	}

	public void ISlideShowPlay(int a_nArg1) {
		// Overloads the three-argument form below; each goes to its own engine call.
		Native.ISlideShowPlay(a_nArg1);
	}

	public void ISlideShowPlay(int a_nArg1, int a_nArg2, int a_nArg3) {
		Native.ISlideShowPlay(a_nArg1, a_nArg2, a_nArg3);
	}

	public boolean IIsWaiting() {
		return Native.IIsWaiting();
	}

	public void IStopSlideEffect(int a_nArg1) {
		Native.IStopSlideEffect(a_nArg1);
	}

	public boolean IIsNoneEffect(int a_nArg1, int a_nPage) {
		return Native.IIsNoneEffect(a_nArg1, a_nPage);
	}

	public void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO a_sheetEditCF) {
		Native.ISetSheetEditCF(a_sheetEditCF);
	}

	public void ISetAutofilterButtonConfigurationEx(String[] a_ImageButonPaths) {
		Native.ISetAutofilterButtonConfigurationEx(a_ImageButonPaths);
	}

	public void IGetSheetTextboxRectInfo(int[] a_rect) {
		Native.IGetSheetTextboxRectInfo(a_rect);
	}

	public void ISetPDFAnnotationMoveable(boolean a_bMoveAble) {
		Native.ISetPDFAnnotationMoveable(a_bMoveAble);
	}

	public void IGetMultiSelectPointInfo(int a_index, int[] a_infoArray) {
		Native.IGetMultiSelectPointInfo(a_index, a_infoArray);
	}

	public int IGetTextMarkRectInfo(short[] a_textRectInfos, int a_short_len) {
		// The text and cell forms return an int and the object form returns nothing; each passes
		// the caller's short array and a_short_len unchanged.
		return Native.IGetTextMarkRectInfo(a_textRectInfos, a_short_len);
	}

	public int IGetCellMarkRectInfo(short[] a_cellRectInfos, int a_short_len) {
		return Native.IGetCellMarkRectInfo(a_cellRectInfos, a_short_len);
	}

	public void IGetObjectMarkRectInfo(short[] a_objectRectInfos, int a_short_len) {
		Native.IGetObjectMarkRectInfo(a_objectRectInfos, a_short_len);
	}

	public void ISetDocumentOpenMode(int a_nArg1) {
		Native.ISetDocumentOpenMode(a_nArg1);
	}

	public EV.SHEET_SCROLLINFO_EDITOR IGetSheetScrollInfo_Editor() {
		EV.SHEET_SCROLLINFO_EDITOR info = new EV.SHEET_SCROLLINFO_EDITOR();
		Native.IGetSheetScrollInfo_Editor(info);
		return info;
	}

	public int IGetTableCntInSelection() {
		return Native.IGetTableCntInSelection();
	}

	public String IGetCommentTextAtPos(int a_nX, int a_nY) {
		return Native.IGetCommentTextAtPos(a_nX, a_nY);
	}

	public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfoAtPos(int a_nX, int a_nY) {
		EV.HYPER_LINK_EDITOR info = new EV.HYPER_LINK_EDITOR();
		Native.IGetSheetHyperLinkInfoAtPos(a_nX, a_nY, info);
		return info;
	}

	public EV.TEXT_FLOW_INFO IGetTextFlowInfo() {
		EV.TEXT_FLOW_INFO info = new EV.TEXT_FLOW_INFO();
		Native.IGetTextFlowInfo(info);
		return info;
	}

	public int ICheckPaperLayoutPreset(EV.PAPER_LAYOUT_PRESET a_paperLayout) {
		return Native.ICheckPaperLayoutPreset(a_paperLayout);
	}

	public int IGetHWPHeaderFooterTypeMask() {
		return Native.IGetHWPHeaderFooterTypeMask();
	}

	public void IChangeViewMode(int a_eViewMode, int a_nWidth, int a_nHeight, int a_bCanSelection, int a_bFixedHeader, int a_bRedraw) {
		// Concrete overloads from here on share names with abstract methods, so the argument list
		// decides the route: these reach the engine directly, while the abstract forms run the
		// subclass's code.
		Native.IChangeViewMode(a_eViewMode, a_nWidth, a_nHeight, a_bCanSelection, a_bFixedHeader, a_bRedraw);
	}

	public void IGetTextToSpeachString(int a_nMode) {
		// The one-argument form goes to the engine; the abstract three-argument form belongs to
		// the subclass.
		Native.IGetTextToSpeachString(a_nMode);
	}

	public void INewDocument(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_eNewTemplatePPT, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, boolean a_bMoveToLeftTop, int a_nScale, int a_bEditSymbolMask) {
		// Twelve arguments straight to the engine, separate from the abstract ten-argument
		// INewDocument.
		Native.INewDocument(a_sFilePath, a_nWidth, a_nHeight, a_eLoadType, a_eNewTemplatePPT, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath, a_bMoveToLeftTop, a_nScale, a_bEditSymbolMask);
	}

	public void IOpen(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, int a_bEditSymbolMask) {
		// The nine-argument IOpen and the six-argument IOpenEx below go to the engine, while the
		// abstract IOpen and IOpenEx forms are left to the subclass.
		Native.IOpen(a_sFilePath, a_nWidth, a_nHeight, a_eLoadType, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath, a_bEditSymbolMask);
	}

	public void IOpenEx(String a_sFilePath, String a_sPassword, String a_sWritePassword, int a_nProtectReadMode, String a_sTempPath, int a_bEditSymbolMask) {
		Native.IOpenEx(a_sFilePath, a_sPassword, a_sWritePassword, a_nProtectReadMode, a_sTempPath, a_bEditSymbolMask);
	}

	public void ISaveDocument(String a_sFilePath, int a_nSaveType) {
		// The two-argument form carries a save type; the abstract one-argument ISaveDocument is
		// separate.
		Native.ISaveDocument(a_sFilePath, a_nSaveType);
	}

	public void ICreateTable(int a_nRows, int a_nCols, int a_nColor, int a_eStyle, boolean a_bPlaceHolder) {
		Native.ICreateTable(a_nRows, a_nCols, a_nColor, a_eStyle, a_bPlaceHolder);
	}

	public void ISlideObjStartEx(int a_nWidth, int a_nHeight, float a_fRatio, int a_nPage) {
		Native.ISlideObjStartEx(a_nWidth, a_nHeight, a_fRatio, a_nPage);
	}

	public void ISheetSetColor(int a_nColor, boolean a_bUndo) {
		Native.ISheetSetColor(a_nColor, a_bUndo);
	}

	public void ISetBorder(int a_eBorderType, int a_eBorderStyle, int a_nLeftColor, int a_nTopColor, int a_nRightColor, int a_nBottomColor, int a_nHorizonColor, int a_nVerticalColor, int a_nDiagonalColor, int a_nBorderWidth, int a_nCellColor, boolean a_bUndo) {
		Native.ISetBorder(a_eBorderType, a_eBorderStyle, a_nLeftColor, a_nTopColor, a_nRightColor, a_nBottomColor, a_nHorizonColor, a_nVerticalColor, a_nDiagonalColor, a_nBorderWidth, a_nCellColor, a_bUndo);
	}

	public void ISetFontAttribute(EV.FONT_INFO a_oFontInfo) {
		Native.ISetFontAttribute(a_oFontInfo);
	}

	public void ISheetSetAlignment(int a_nHorizontal, int a_nVertical, int a_nIndent, boolean a_bUndo) {
		Native.ISheetSetAlignment(a_nHorizontal, a_nVertical, a_nIndent, a_bUndo);
	}

	public void ISetParaAttribute(EV.PARAATT_INFO a_oParaAttInfo) {
		Native.ISetParaAttribute(a_oParaAttInfo);
	}

	public void IBulletNumbering(int a_eCommand, int a_nType, int a_nRestart, int a_nLevel, int a_nStartNum, long a_lColor, int a_nFlag) {
		// Colour is a long here, while the other colour parameters in this class are ints.
		Native.IBulletNumbering(a_eCommand, a_nType, a_nRestart, a_nLevel, a_nStartNum, a_lColor, a_nFlag);
	}

	public EV.CHART_DATA IGetChartInfo(boolean a_bWordPPT) {
		// Separate from the abstract no-argument IGetChartInfo, which returns a
		// GUI_SHEET_CHART_EVENT instead of CHART_DATA.
		EV.CHART_DATA info = new EV.CHART_DATA();
		Native.IGetChartInfo(a_bWordPPT, info);
		return info;
	}

	public void IEditDocument(int a_eEditDocument, int a_nDataType, String a_sData, int a_nNative) {
		Native.IEditDocument(a_eEditDocument, a_nDataType, a_sData, a_nNative);
	}

	public void IImageInsert(String a_sFilePath, Bitmap a_oBitmap, int a_nWidth, int a_nHeight, boolean a_bReplace, boolean a_bPosUse, int a_nX, int a_nY) {
		Native.IImageInsert(a_sFilePath, a_oBitmap, a_nWidth, a_nHeight, a_bReplace, a_bPosUse, a_nX, a_nY);
	}

	public void ISetObjectAttribute(int a_nObjMaskAtt, int a_nFillColor, int a_nGradient, int a_nBorderColor, int a_nBorderThick, int a_nBorderStyle, int a_nWidth, int a_nHeight, int a_nRate, int a_nArrowType, boolean a_bUndo) {
		Native.ISetObjectAttribute(a_nObjMaskAtt, a_nFillColor, a_nGradient, a_nBorderColor, a_nBorderThick, a_nBorderStyle, a_nWidth, a_nHeight, a_nRate, a_nArrowType, a_bUndo);
	}

	public void IInsertTextBox(boolean a_bHorizontal, boolean a_bPreset) {
		Native.IInsertTextBox(a_bHorizontal, a_bPreset);
	}

	public void ISheetEdit(int a_eEditType, String a_sName, int a_nIndex, int a_nArg4, int a_nArg5, int a_nArg6, int a_nScale) {
		Native.ISheetEdit(a_eEditType, a_sName, a_nIndex, a_nArg4, a_nArg5, a_nArg6, a_nScale);
	}

	public void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nAccounting, int a_nDate, int a_nTime, int a_nFraction, boolean a_bUndo) {
		// Three ISheetFormat forms reach the engine: this ten-argument one, an eleven-argument one
		// that adds a_nLanguage, and one taking a SHEET_FORMAT.
		Native.ISheetFormat(a_nFormat, a_nDecimalPlaces, a_bSeparate, a_nCurrency, a_nNegative, a_nAccounting, a_nDate, a_nTime, a_nFraction, a_bUndo);
	}

	public void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nAccounting, int a_nDate, int a_nTime, int a_nFraction, int a_nLanguage, boolean a_bUndo) {
		Native.ISheetFormat(a_nFormat, a_nDecimalPlaces, a_bSeparate, a_nCurrency, a_nNegative, a_nAccounting, a_nDate, a_nTime, a_nFraction, a_nLanguage, a_bUndo);
	}

	public void ISheetFormat(EV.SHEET_FORMAT a_oSheetFormat) {
		Native.ISheetFormat(a_oSheetFormat);
	}

	public void IHIDAction(int a_eAction, int a_nX, int a_nY, int a_nArg4, int a_nArg5, int a_nArg6) {
		// Six arguments to the engine; the abstract four-argument IHIDAction belongs to the
		// subclass.
		Native.IHIDAction(a_eAction, a_nX, a_nY, a_nArg4, a_nArg5, a_nArg6);
	}

	public int IIsPenDataForSlideShow(int a_nPage) {
		// Per-page form; the abstract IIsPenDataForSlideShow takes no page.
		return Native.IIsPenDataForSlideShow(a_nPage);
	}

	public void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight, int a_nArg4, int a_nArg5) {
		// The five- and six-argument forms go to the engine, and the abstract three-argument
		// IChangeScreen stays with the subclass.
		Native.IChangeScreen(a_bLandScape, a_nWidth, a_nHeight, a_nArg4, a_nArg5);
	}

	public void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight, int a_nArg4, int a_nArg5, int a_nArg6) {
		Native.IChangeScreen(a_bLandScape, a_nWidth, a_nHeight, a_nArg4, a_nArg5, a_nArg6);
	}

	public void ICharInsert(int a_eCharInput, int a_nCode, int a_nRepeat, int a_nMeta) {
		Native.ICharInsert(a_eCharInput, a_nCode, a_nRepeat, a_nMeta);
	}

	public void ICaretMove(int a_eCaretMove, int a_eFunctionKey) {
		Native.ICaretMove(a_eCaretMove, a_eFunctionKey);
	}

	public void IGetShapeProperty(int a_nSelector, Hashtable<Integer, Object> a_oShapeInfo) {
		// The caller's Hashtable itself is passed, so anything the engine writes lands in that
		// same table.
		Native.IGetShapeProperty(a_nSelector, a_oShapeInfo);
	}

	public void ISetShapeProperty(int a_nSelector, Hashtable<Integer, Object> a_oShapeInfo, boolean a_bUndo) {
		// The same Hashtable type carries the values in, with a_bUndo alongside.
		Native.ISetShapeProperty(a_nSelector, a_oShapeInfo, a_bUndo);
	}
	public void IChartAxesInfo(int a_nChart, int[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment, int[] a_bScaleInfo, double a_dLogBase, int a_nUnitIndex, int a_bHasMinusValue) {
		// Four int arrays, a double log base and two ints go to the engine unchanged.
		Native.IChartAxesInfo(a_nChart, a_bExistAxes, a_bAxesInfo, a_nAlignment, a_bScaleInfo, a_dLogBase, a_nUnitIndex, a_bHasMinusValue);
	}

	public void IChartDataLabelInfo(int a_nChart, int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType, int a_nShowOption, int a_nSeperatePos) {
		Native.IChartDataLabelInfo(a_nChart, a_nFlag, a_nLabelPos, a_bEnableNumFmt, a_nDecPlaces, a_nNegativeType, a_nShowOption, a_nSeperatePos);
	}

	public int IGetSpellPos(int a_nClassType, int a_nPageNumber, int a_nId, int a_nNoteNumber, int a_nParagraphIndex, int a_nColumnIndex) {
		// Takes the same identifying fields as ISpellCheckWrong, from class type to column index,
		// and returns the engine's int.
		return Native.IGetSpellPos(a_nClassType, a_nPageNumber, a_nId, a_nNoteNumber, a_nParagraphIndex, a_nColumnIndex);
	}
}
