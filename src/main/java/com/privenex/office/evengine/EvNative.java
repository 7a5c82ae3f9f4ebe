/*
 * Connects Java to the native document engine. It loads the engine library once per class loader,
 * declares the native entry points and passes engine events back to Java listeners. Each
 * constructor gets the code-conversion and image helpers and builds the list of system font paths,
 * then calls IBeginNative, which receives both helpers. No Java code here calls the private On…
 * and Get… methods; each one forwards to whichever listener field is set and otherwise does
 * nothing or returns null or an empty string. Each constructor assigns only one of mInterface and
 * mInterfacePrev, and the timer callbacks choose between the two.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

import com.privenex.common.util.CMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Class initialization runs the library load below, so if both loading paths fail, the first use
 * of the class throws and no instance is built and no native call is reached.
 */
class EvNative implements E.EV_GUI_EVENT
	{

	/**
	 * Log tag for CMLog; only OnDrawBitmap and OnBookMarkEditorMode write with it.
	 */
	private String LOG_CAT = "EvNative";
	
	/**
	 * Receives the init, finalize, timer and editor-mode callbacks. Only the package-private
	 * constructor sets it, so it stays null in instances built from an EvInterfacePrev, and the
	 * forwarders that use it without a null check need an instance built with an EvInterface.
	 */
	private EvInterface mInterface = null;

	/**
	 * Only the setters below write these listener fields. Every forwarder that reads one tests it
	 * for null first, so a missing listener drops its events instead of throwing.
	 */
	private EvListener.ViewerListener mDvListener = null;
	private EvListener.EditorListener mEvListener = null;
	private EvListener.WordEditorListener mEvWordListener = null;
	private EvListener.PptEditorListener mEvPptListener = null;
	private EvListener.SheetEditorListener mEvSheetListener = null;
	private EvListener.PreviewListener mPreviewListener = null;
	private EvListener.PrintListener mPrintListener = null;
	private EvListener.VideoListener mVideoListener = null;
	private EvListener.MobileViewListener mMobileViewListener = null;
	private EvListener.VMemoListener mVMemoListener = null;
	private EvListener.PdfViewerListener mPdfViewerListener = null;
	/**
	 * Only the private constructor sets this; the preview timer callbacks fall back to it only
	 * when mInterface is null.
	 */
	private EvInterfacePrev mInterfacePrev = null;
	
	/**
	 * Both helpers are fetched from their static accessors once per instance and then passed to
	 * IBeginNative.
	 */
	private EvCodeConversion mEvCodeConversion = null;
	private EvImageUtil 	 mEvImageUtil = null;
	
	/**
	 * Absolute font file paths in priority order, filled by MakeSystemFontFileNames while a
	 * constructor runs; after construction it is never null, though it may be empty.
	 */
	private String[] mSystemFontFilePaths = null;
	
	static {
		// The normal path asks the runtime to find the library by its short name. Only an
		// UnsatisfiedLinkError leads to the copy fallback; any other throwable leaves class
		// initialization unchanged.
		try {
			System.loadLibrary("polarisoffice");
		} catch (UnsatisfiedLinkError e) {
			// The original link error is passed along so loadLibraryCopy can rethrow it as is when
			// no copy can be loaded.
			loadLibraryCopy(e);
		}
	}

	/**
	 * A library file serves one class loader. When another loader of this class already holds
	 * it (a second test sandbox in one process), this loader loads its own copy of the file.
	 */
	private static void loadLibraryCopy(UnsatisfiedLinkError a_Error) {
		// mapLibraryName turns the short name into the platform's file name (on Linux, a lib
		// prefix and a .so suffix), and that is the name each directory is searched for.
		String sLibName = System.mapLibraryName("polarisoffice");
		String sPath = System.getProperty("java.library.path", "");
		// Directories are tried in the order the property lists them, and the first one that holds
		// a regular file with that name is the one used.
		for (String sDir : sPath.split(File.pathSeparator)) {
			File oLib = new File(sDir, sLibName);
			// A directory that lacks the file, or holds a directory under that name, is skipped.
			if (!oLib.isFile())
				continue;
			try {
				// A new temp file gives this class loader a path that no other loader has opened,
				// so the runtime treats it as a separate library; deleteOnExit removes it when the
				// JVM exits normally.
				File oCopy = File.createTempFile("polarisoffice", ".so");
				oCopy.deleteOnExit();
				// REPLACE_EXISTING is needed because createTempFile has already created the empty
				// target; without it Files.copy would throw FileAlreadyExistsException.
				java.nio.file.Files.copy(oLib.toPath(), oCopy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				// System.load needs an absolute path. If it throws UnsatisfiedLinkError, that
				// error propagates in place of the original one.
				System.load(oCopy.getAbsolutePath());
				return;
			} catch (java.io.IOException e) {
				// A copy failure ends the search at once: later directories are not tried, and the
				// original error is rethrown below.
				break;
			}
		}
		// Reached when no directory held the file or the copy failed. Rethrowing the error from
		// loadLibrary keeps its message, so class initialization fails just as it would without
		// the fallback.
		throw a_Error;
	}
	
	/**
	 * JNI naming binds each native declaration to a function in the library loaded above. Methods
	 * that share a name but differ in parameters, such as the two IOpen, INewDocument and
	 * ISaveDocument forms, are separate entry points, and the compiler picks one from the argument
	 * types.
	 */
	native void IInitialize( int nScreenResolution, int nsLogfont, int neLogfont, int nModule, int nFileType, int nMargin, int nColorType, int nEngine );
	native int IIsPenDataForSlideShow();
	native int IGetBookClipCount(EV.BOOK_CLIP a_BookClip);
	native int IGetBookmarkCount_Editor();
	native void IGetBookmarkLabel(int a_index, EV.BOOKMARK_LABEL a_BookMarkLabel);
	native void ISetBookmarkLabel(EV.BOOKMARK_LABEL a_BookMarkLabel, int a_index);
	native String IGetBookmarkInfo_Editor(int a_index);
	native String[] IGetBookmarkInfo();
	native void IBookmarkEditor(int a_mode, String a_bookMarkLabel);
	native void IBookMarkOnOff(int a_bOnOff);
	native void  IGetBorderProperty(EV.GUI_BORDER_EVENT a_border);
	native void ISetBorder(int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int scRatio, int ucLogSyle);
	native void ISetObjectAttribute(int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int nctLen, int btPitchAndFmaily, int scRatio);
	native void ISetParaAttribute(int nMargin, int dMarginLeft, int dMarginRight, int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int nctLen, int btPitchAndFmaily);
	native void ISetPageMap(int llLogfontDLUScale, int llLogfontDLUSize, int scRatio, int ucLogSyle, int lfDLULineWidth, int lfStyle);
	native void ISetObjPos(int dwCode);
	native void ISetObjResize(int dw1, int dw2);
	native void ISetObjDelete();
	native void ISetObjTextEdit();
	native void ISetPrint(int lfGLULineWidth, int lfStyle, int dwCode, String strFontName, int dwStyleCF);
	native void ISetPreview(int dwCode, int dwSize, int dwImage, String FontName, int dwBorder);
	native void IExitPreview();
	native void ISetThumbnailByPrint(int lfGLULineWidth, int lfStyle, String strFontName, int dwBorder, String strNullString, String strFontCache, int lfLogfont, int dwTCPStyle);
	native void ISetPrintEx(int lfGLULineWidth, int lfStyle, int dwCode, String strFontName, int dwStyleCF, int bbPrintImage, String stPaperName, String stPrinterName);
	native void ISetWebMode();
	native void ISetPrintMode();
	native void ISetLocale( int iLCID );
	native void IClose();
	native void IFinalize();
	native boolean IGetFontPreview(Bitmap bitmap, EV.FONT_DATA a_font, String a_strFontName);
	native void IReleaseFontPreview();
	native void IGetBulletType(EV.BULLET_TYPE a_bulletType);
	native void ISetModeStatus(int lfLogfSont);
	native void ISetColors( int crBkColor, int crFaceColor, int crBoxColor );
	native void IDeletePenDataForSlideShow();
	native void ISetThumbnailBackground(boolean bThumbnailBackground);
	native void IInputChar( int nChar );
	native void IInsertString( String a_szString, int a_nArg1, int a_nArg2, int a_nArg3 );
	native void IRemoveBookMark( String szBookMarkLabel );
	native void IRemoveAllBookMark();
	native void ISaveBookMark();
	native void IApplyBookMark();
	native void IMovePage( int nPageNo, int nFlag );
	native void ISetLineShape(int nSpeen, int nX, int nY, int nAngle );
	native void IChangeViewMode( int nViewMode, int nW, int nH, int bFit );
	native void IChangeScreen( int nM, int nX, int nY, int bStart, int nFlag );
	native void IPivotScreen( int a_nArg1, int a_nArg2, int a_nArg3 );
	native void IRotate( int a_nArg1, int a_nArg2 );
	native void IScroll( int nX, int nY, int lCalendarType, int nCalendarStart, int nCalendarEnd );
	native void ITimer();
	native void ICancel();
	native void IZoomInOut( int a_nZoom, int a_nZoomType );
	native void ISetZoom( int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5, int a_nArg6, int a_nArg7, int a_nArg8, int a_nArg9, int a_nArg10, int a_nArg11 );
    native void IFlick(int a_nX, int a_nY);
	native void IThumbnail( int a_nWidth, int a_nHeight,int nPageNo, int bPageChange, int nScrollRatio );
	native void ISaveThumbnailAt( int a_nWidth, int a_nHeight, int nPageNo, String szFileName, int nFileNameLen );
	native void ISellectAll();
	native void IGetCaretPos(EV.CARET_POS a_CaretPos);
	native void ICharInsert( int nChar, int nX, int nY );
	native void ICellInsertDelete( int nKeyIn, int nX );
	native void ICellMergeSeparate( int nSelectCell, int nMergeSeparate, int nX );
	native void ICaretMove( int nX, int nY, int nToward );
	native void ICaretShow( int bShow );
	native void IHyperLink( int bShow, int nType, int nID );
	native void IHyperLinkEnd();
	native void IHyperlinkEditor( String a_szArg1, String a_szArg2 );
	native void IChangeDisplay( int a_nFrame );
	native void IReDraw(); 
	native void ISetScreenMode( int a_nPlastic640 );
	native String IGetSeparateMarkString_Editor();
	native String IGetMarkString();
	native void ICaretMark( int nX, int nY );
	native void ISelectAll();
	native void ISetReplace( String findStr, int nReplaceAll, int findStrlen, int nOption, String replaceStr, int replacelen );
	native void ISearchStart( String searchStr, int findStrlen, int bMachCase, int bWholeWord, int nDirection );
	native void ISearchStop();
	native void IFindWordStart( int bMatchCase, int nCR );
	native void IFindWordStop();
	native void IFindWordNext(int bNext);
	native void IFindWordNextByPos( int nX, int nY );
	native int IGetSystemFontCount();
	native String[] IGetSystemFontNames();
	native int IGetUseFontCount();
	native String[] IGetUseFontNames();
	native void ISetFontAttribute( String fontName, int nName, int nSize, int nBlod, int nItalic, int nUnderline, int nCharSet, int nTextColor );
	native void ISetTemplateShape( int nLanguage, int nStyle );
	native void IParagraphAlign( int nAlign );
	native void IIndentation( int nIndent );
	native void ISetLineSpace( int nSpace );
	native void IBulletNumbering( int nStyle, int chText, int bStart );
	native void ISetColumn( int nSet, int bScroll );
	native void IInsertTextBox();
	native void IInsertShape( int nShape );
	native boolean IIsComplexColumn();
	native void ICreateTable( int nRows, int nColumns, int nColSize );
	native void IEditDocument( int nConfirmFlag, int nPosId, int nPosNum, String szEditString );
	native void ISlideAddMove( int a_nAddSide, int a_nNumSlide, int a_nMoveSlide );
	native void ISlideNote( int nCWidth, int nCHeight, int nOneLineHeight );
	native void ISlideNoteInput( int nInputVal, String szInputString, int nInputValue );
	native void ISlideObjInsert( int nWidth, int nHeight, int nInputTabIndex );
	native void ISlideObjStart( int nFlag, int nImgWidth, int nImgHeight );
	native void ISlideObjMasterLayout( int nFlag, int nImgWidth );
	native void ISlideObjStartEx( int nFlag, int nImgWidth, int nImgHeight );
	native void ISlideShow( int a_nArg1, int a_nArg2, int a_nArg3 );
	native String IGetTouchString( int nPtX, int nPtY);	
	native void IImageInsert(String szWFileName, Bitmap bitmap, int nfFlag, int a_nWidth, int a_nHeight);
	native void IHTCSetPenMode( int nMode );
	native void IHTCSetPenSize( int nSize );
	native void IHTCSetPenColor( int nColor );
	native void IHTCSetPenPosition( int[] a_nX, int[] a_nY, int a_nCount );
	native void IHTCClearAll();
	native void IShowHideImage( int bShow );
	native void ISetProperties(EV.PROPERTIES prop);
	native void IGetProperties(EV.PROPERTIES prop);
	native void ISaveDocument(String nFileName);
	native boolean IGetParaAttInfo(EV.SET_PARAATT_INFO a_paraAtt);
	native void ISetViewMode(int nViewMode);
	native void ISetHeapSize(int a_nSize);
	native String IGetCaretBeforeString(int a_nCount);
	native String IGetCaretAfterString(int a_nCount);
	native void IRedoUndo(int a_nType);
	native boolean IGetHyperLinkInfo(EV.HYPERLINK_INFO a_info);
	native void ISetCompBackColor(int dwCode, int nArea, int a_nArg3, int a_nArg4, long lPlaneBKColor, long lPlaneShadeColor, int bIsExportGrayShade, int nID, int nLineColor);
	native void IThreadSuspend(int a_nValue);
	native void IGetConfig(EV.CONFIG_INFO a_Info);
	native void IApplyBookClip(EV.BOOK_CLIP a_BookClip);
	native void IHIDAction(int a_nActionCode, int a_nCaretX, int a_nCareY, int a_nFlag);
	native boolean IGetHyperLinkInfoEx(int a_nCaretX,int a_nCaretY,EV.HYPERLINK_INFO a_info);
	native int ISetBookClip(EV.BOOK_CLIP a_BookClip);
	native void IDeleteBookClip(EV.BOOK_CLIP a_BookClip);
	native void IGetBookClipName(int a_nIndex, EV.BOOK_CLIP a_BookClip);
	native void IGetTextToSpeachString( int a_nPosID, int a_nPosNum, int nSpeedFlag );
    native void ISetPreviewTimerCB();

    native void INewDocument(String a_szName, int a_nRoma, int a_nType, int a_nWWP,int     a_nXL, int     a_nPPT,
                        int a_nWidth, String lpszTmplate, String lpszCScheme, String lpsFScheme);
    native void IOpen(String a_szName, int a_nWidth, int a_nHeight, int a_nStartX, int a_nStartY,
                    int a_nDlgX, int a_nDlgY, int a_nRomaji, int a_nType, int a_nOptionEnc,
                    int a_nOptionTab, int a_nWWP, int a_nXL, String lpWritePWD, String lpReadPWD, String lpszFontSet);
   native void IOpenEx(String a_szFileName, String a_Password, int a_nWIndexInterface, int a_nWWP, String encFileInfo, String encFileId, String encFileContent); 

	native void ISetWritePassword(String a_Password);
	native boolean IDocumentModified();
	native boolean ICanCellDelete();
	native void IGetBWPGrapAttrInfo( EV.BWP_GRAP_ATTR_INFO a_Info );
	native int IGetEditorMode();
	native void IEditPageRedrawBitmap();
	native void ISheetClear(int a_nValue);
	native int IGetSheetCount();
	native void IGetSheetInfo(EV.SHEET_INFO a_SheetInfo, int a_nValue);
	native int IGetCurrentSheetIndex();
	native void ISheetMerge();
	native void ISheetPageBreak();
	native void ISheetSetRowColSize(int a_nNum, int a_nSize, int a_nWhichType);
	native void ISheetFixFrame();
	native void ISheetProtection();
	native void ISheetSort(int a_nDmArg1, int a_nDmArg2, int a_nDmArg3, int a_nDmArg4);
	native void ISetSortRange(EV.RANGE a_RangeInfo);
	native void ISheetFocus();
	native void ISheetRecalculate();
	native void ISheetFindReplace(String a_lpszMyString, String a_lpszRepl, int a_dwOption);
	native void ISheetInputField(int a_nInput);
	native void ISheetShowHideRowCol(int a_nRow, int a_nCol, int a_nFlag);
	native void ISheetSetColor(int a_nColor);
	native void ISheetInsertCell(int a_nDmArg1, int a_nDmArg2);
	native void ISheetFormat(int a_nDmArg1, int a_nDmArg2, int a_nDmArg3, int a_nDmArg4,
			int a_nDmArg5, int a_nDmArg6, int a_nDmArg7, int a_nDmArg8);
    native void ISheetInsertColumns(int a_nDmArg1, int a_nDmArg2,int a_nDmArg3);
	native void ISheetInsertRows(int a_nDmArg1, int a_nDmArg2,int a_nDmArg3);
	native void ISheetSetAlignment(int a_nHorizontal, int a_nVertical);
	native void ISheetFunction(int a_nFuncIdx);
	native void ISheetInsertChart(int a_nChartType, EV.RANGE a_Range, int a_nFlag,
			String a_lpszTitle, String a_lpszCategory, String a_lpszDirection,
			int a_nChartWidth, int a_nChartHeight);
	native void ISheetEdit(int a_nFlag, String a_lpszEditString,
			int a_nWNameType, int a_nDmx, int a_nScrollXRatio, int a_nScrollYRatio);
	native void ISheetBorder(EV.SHEET_FORMAT_INFO a_SheetFormat);
	native void IGetFormatInfo(EV.SHEET_FORMAT_INFO a_SheetFormat);
	native String IGetSlideNoteString(int pageNum);	
	native long IGetEditStauts();
	native int IGetSortRange(EV.RANGE a_RangeInfo, int a_nFlag);
	native int ICanExtendSortRange();

	native int IGetProtectStatus();

	native int IGetColumn();
	
	native void IGetCellInfo(EV.SHEET_CELL_INFO a_CellInfo);
	native void IGetScreenPos(EV.SCREEN_INFO a_ScreenInfo);
	native void IGetScrollInfo_Editor(EV.SCROLLINFO_EDITOR a_SclByRatio);
	native int IIsStartOfSentence_Editor();
	native int IGetCaretPos_Editor();
	
	native void IGetChartInfo(EV.GUI_SHEET_CHART_EVENT a_ChartEvent);
	native int IGetCellType();
	native void IGetCellProperty(EV.CELL_PROPERTY  a_Info);
	native void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM a_Info);
	native void IGetBWPOpInfo(EV.BWP_OP_INFO a_Info);
	native int IGetBWPCellStatusInfo();
	
	native void IPopupOffset(int a_bHorizontal, int a_bPopupWidth, int a_bPopupHeight, int a_bLeftPos, int a_bRightPos);
	native String[] IGetSheetNameList();
	
	native void IGetCaretInfo( EV.CARET_INFO a_CaretInfo );	
	native void IGetInvalidRect( EV.INVALID_DRAW_INFO a_DrawInfo );	
	
    native void IGetFontAttInfo(EV.FONT_INFO info);
    
	native int  IGetImageMaxSize(int nType); 
    
	/**
	 * Private, so only the two constructors start the engine, each with the helpers it has just
	 * fetched.
	 */
	private native void IBeginNative( EvCodeConversion a_CodeConversion, EvImageUtil a_EvImageUtil );

	// The calls of CoCoreFunctionInterface (through EvInterface) and of EvInterfacePrev.
	native int IGetObjectType(int a_x, int a_y);
	native int IGetDocType();
	native int IGetCompatibilityModeVersion();
	native void IGetFrameDetectionArea(EV.FRAME_DETECTION_AREA a_Info);
	native void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA a_frameDetectionArea);
	native int IsInsertBookmark_Editor();
	native boolean IGetCroppingMode();
	native void ISetCroppingMode(int a_nArg1, int a_nArg2);
	native void ISetHyperLinkInfo(String a_szText, String a_szURL);
	native void IGetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a_Info);
	native void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a_hyperlinkInfo);
	native void ISheetRemoveHyperlink(short a_nArg1);
	native void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList);
	native void ISetFontStyle(int a_nFontStyleId);
	native void IGetChartFontInfo(EV.CHART_FONT a_Info);
	native void INumberingSetValue(boolean a_bRestartNum, boolean a_bContinuos, boolean a_bChangeValue, int a_nStartNum);
	native int IGetApplyCellCount();
	native void IChartCreateModify(int a_nArg1, EV.CHART_DATA a_pChart, boolean a_bWordPPT, boolean a_bInsert);
	native void IChartLegendModify(int a_nLegend);
	native void IGetChartAxesInfo(EV.CHART_AXES a_Info);
	native void IGetChartDataLabelInfo(EV.CHART_DATALABEL a_Info);
	native void IGetChartTitleInfo(EV.CHART_TITLE a_Info);
	native void IGetChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight);
	native void ISetPPTChartRowColChange();
	native void ICharInput();
	native void IChartTitleModify(EV.CHART_TITLE a_chartTitle);
	native void IChartFontInfo(String a_szFontName, float a_nFontSize);
	native void ISetChartStyle(int a_nStyleID);
	native int IGetBWPChartStyle();
	native int[] IGetChartStyleListInfo();
	native void ISetChartBorder(int a_nType, boolean a_bCheck, boolean a_bArg3);
	native boolean IGetChartBorder(int a_nType);
	native int IGetChartEffect();
	native void IChartStyleInfo(int a_nArg1, int a_nCurrentEffect);
	native void ISetPPTChartEffect(int a_nCurrentEffect);
	native void IChartPlotVisModify(boolean a_bVisible);
	native void IChartChangeDataRange(boolean a_bFinished);
	native void IChartChangeDataRangeEnd();
	native boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_oSortingInfo);
	native int IsWebMode();
	native void ISetShowEditSymbolState(boolean a_aShow, boolean a_aShow2, boolean a_aShow3, boolean a_aShow4, boolean a_bArg5, boolean a_bArg6, boolean a_bArg7);
	native boolean IIsShowEditSymbolState();
	native void ISetMobileViewMode();
	native Bitmap IGetSelectedFrameBitmap();
	native void IGetNextBitmapForMobileView(int a_dir);
	native void IInsertShapeStyle(int a_nShapeNum, int a_nStyle);
	native void ISheetDataValidationDropDownInput(String a_inputData);
	native void ISheetDataValidationAnswerError(short a_nErrorStlyeEventType);
	native String[] IGetSheetDateFormatCodeList(int a_nLocale, int a_nCalendarType);
	native int IGetSheetTimeFormatCodeCount(int a_nLocale);
	native String[] IGetSheetTimeFormatCodeList(int a_nLocale);
	native void IGetSheetProtection(EV.SHEET_PROTECT_OPTION a_Info);
	native void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_pSheetProtectOption);
	native void ISheetCalculateNow();
	native void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon);
	native void ISheetSetFormulaRangeColor(int[] a_nFormulaRangeColors);
	native void ISlideManage(int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5);
	native int IGetSlideLayout(int a_nArg1);
	native void ISetSlideBackgroundColor(int a_nArg1, int a_color);
	native int IGetSlideBackgroundColor(int a_nArg1);
	native boolean IGetIsSlideHide(int a_nPage);
	native void ISetSlideHide(int a_nPage, boolean a_bHide);
	native int IIsContinuePageView_Editor();
	native void ISlideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType);
	native void ISlideShowEnd(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType);
	native void ISetForceDocumentModified(boolean a_bModified);
	native boolean IPageModified_Editor(int a_nPageNum);
	native EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo();
	native int IGetBWPProtectStatusInfo();
	native int IIsLastSlideShow(boolean a_bArg1);
	native void IGetHyperLinkInfo(boolean a_bArg1, int a_nArg2, int a_nArg3, EV.HYPER_LINK_EDITOR a_Info);
	native void ISheetWrap(boolean a_bUndo);
	native void ICellEqualWidthHeight(int a_nArg1);
	native void ISetCellProperty(int a_mask, int a_borderStyle, int a_borderThickness, int a_borderColor, int a_fillColor, boolean a_bArg6);
	native void ISetTableProperty(int a_mask, int a_borderMask, int a_boraderStyle, int a_borderWidth, int a_borderColor, int a_fillColor, int a_tablePan, boolean a_bArg8);
	native boolean IHasCurSheetComments();
	native String IGetCommentText();
	native void ISheetInsertCommentText(String a_comment);
	native void ISheetDeleteCommentText();
	native void IGetPrevCommentText();
	native void IGetNextCommentText();
	native void IGetFirstCommentText();
	native void IGetLastCommentText();
	native void IGetPaperInfo(EV.PAPER_INFO a_paperInfo);
	native void ISetPaperInfo(int a_nPaperMask, EV.PAPER_INFO a_paperInfo);
	native void IGetSectionInfo(EV.SECTION_INFO a_Info);
	native void IGetSectionInfo(int a_nArg1, EV.SECTION_INFO a_Info);
	native void ISetPenMode(int a_eMode, boolean a_bPenDraw);
	native void ISetFillColor(int a_nFillColor);
	native void ISetPenColor(int a_nColor);
	native void ISetPenSize(int a_nSize);
	native void ISetPenColor(int a_nColor, int a_nArg2, int a_nArg3);
	native void ISetPenPosition(int[] a_pX, int[] a_pY, int[] a_pTime, int[] a_pPressure, int a_nCnt);
	native void IGetDualViewPosForSlideShow(int a_nX, int a_nY);
	native void IGetMasterSlideImage(int a_nWidth, int a_nHeight);
	native void ISetTextWrapType(int a_eWrapType);
	native int IGetTextWrapType();
	native int IGetPDFBookmarkCount(long a_nItemNo);
	native void IGetPDFBookmarkList(long a_nItemNo, int a_index, EV.PDF_BOOKMARK_LIST_ITEM[] a_bookmarkList);
	native void IGotoPDFBookmark(long a_nItemNo);
	native void IAnnotationShow(boolean a_bShow);
	native void IGotoAnnotation(int a_nAction, int a_nAnnotType, int a_nPageNum, int a_nAnnotIndex, float a_nLeft, float a_nTop, float a_nRight, float a_nBottom, boolean a_bArg9);
	native boolean IHasPDFAnnots();
	native void ISetFormCopyPaste(int a_nArg1);
	native void IGetPPTPaperInfo(EV.PAPER_INFO a_Info);
	native void ISetMemoView(int a_nMemoMode, int a_bShowMemo, int a_nDirection);
	native void INoMarginView();
	native boolean IGetTempDocModified_Editor();
	native boolean IGetTempDocModified_PDF();
	native void ISetMultiSelect(int a_nArg1);
	native void ISetMultiObjectAlign(int a_Align, int a_nArg2);
	native void ISetFrameGroup(int a_nArg1);
	native void IRotateFrame(int a_nAngle);
	native void ISetImageEffect(int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5, int a_nArg6, boolean a_bArg7);
	native void ISheetFilter();
	native boolean ISheetFilterIsRunning();
	native void ISheetFilterCommand(int a_nHandleId, int a_nFocusedIndex, int a_nArg3, String[] a_szCommand, int a_nCommandCount);
	native boolean ISheetIsExistFilterState();
	native boolean ISheetFilterStateIsChangedByCommand();
	native void ISetTextFlow(int a_nArg1, int a_nArg2);
	native void DeleteOpenedFileList(String a_filename);
	native int ISetResetUndoData();
	native void IShapeInsertEx(int a_nShape, int a_nStyle, int a_nX, int a_nY, int a_nWidth, int a_nHeight, int a_nAngle);
	native void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask);
	native void ISetTableStyleInfo(int a_mask, int a_value, int a_option);
	native void IGetTableStyleInfo(EV.TABLE_STYLE_INFO a_Info);
	native void IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO a_oGradientCtrlInfo, EV.DRAW_GRADIENTCOLOR_INFO a_Info);
	native void IGetTextEffectInfo(int a_nSelector, EV.TEXT_EFFECT_DATA a_Info);
	native void ISetPictureRestore(short a_nRestoreType);
	native void IChangeCase(int a_nType);
	native void IModifyPDFAnnotation(int a_AnnotItem, String a_text, int a_color, float a_opacity, int a_fillColor);
	native boolean IPDFUpdated();
	native void IPDFSaveAnnot();
	native void IGetPDFAnnotationCount();
	native void IGetPDFAnnotationListItem(int a_nIndex, EV.PDF_ANNOT_ITEM a_oItem);
	native void IRemoveAllPDFAnnotation();
	native void ICreatePDFStickyNote(int a_nPosX, int a_nPosY);
	native void IGetSlideShowEffect(int a_nPage, EV.SLIDE_TRANSITION_INFO a_Info);
	native void ISetSlideShowEffect(int a_nPage, int a_nEffectType, int a_nOptionType, int a_nDuration, int a_bAdvClick, int a_bAdvTime, int a_nAdvTime);
	native void ISetSlideAnimationAdd(int a_nPageNum, int a_nAnimationType, int a_nDirectionType, int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType, int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nColor, int a_nTransparency, int a_nScaleX, int a_nScaleY, int a_nAngle);
	native void IInfraPenAllErase();
	native void ISpellCheckWrong(String a_pWordStr, int a_nLen, int a_bClass, int a_nPageNum, int a_nObjectID, int a_nNoteNum, int a_nParaIndex, int a_nColIndex, int a_bDraw);
	native void ISpellCheckWrongList(String[] a_pWordStr, int[] a_nLen, int[] a_bClass, int[] a_nPageNum, int[] a_nObjectID, int[] a_nNoteNum, int[] a_nParaIndex, int[] a_nColIndex, int a_bDraw, int a_nCount);
	native String IGetWrongSpell(int a_x, int a_y);
	native void IReplaceWrongSpell(String a_wrongSpell, String a_ReplaceSpell);
	native void ISpellCheckScreen(boolean a_bArg1);
	native void ISpellCheckReset();
	native void ISetRefNote(int a_nType, int a_nArg2);
	native void ISetInfraPenDrawMode(int a_viewMode);
	native void IRemovePDFAnnotation(int a_item);
	native void ISetInfraPenShow(boolean a_bShow);
	native void ISetInfraPenShow(int a_bShow, int a_nArg2);
	native boolean IsPenDrawFrameShow();
	native void IPDFMapRectToViewEX(int a_nitem, int[] a_arrRect);
	native void IGetAnimationInfo(int a_nIndex, EV.SLIDE_ANIMATION_INFO a_Info);
	native int IGetSlideAnimationList_Count();
	native boolean ISheetIsWholeRows();
	native boolean ISheetIsWholeCols();
	native void ISetSlideAnimationMove(int a_nIndex, int a_nMoveIndex);
	native void ISetSlideAnimationDelete(int a_nIndex);
	native void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting);
	native void IGetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_Info);
	native void IGetPageThumbnail(int a_nArg1, int a_nPageIndex, int a_nArg3, int a_nArg4, String a_sArg5);
	native String IGetPDFTitle();
	native String IGetPDFAuthor();
	native void IGetVideoRect(Rect a_rcVideo);
	native String IGetVideoPath();
	native int IGetNumberOfVideosInCurrentPage();
	native void IGetVideoThumbnailInCurrentPage(int a_index, int a_thumbnailWidth, int a_thumbnailHeight);
	native void IGetVideoFilePathAndFrame(int a_videoID);
	native void ISetSlideAnimation(int a_nIndex, int a_nAnimationType, int a_nDirectionType, int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType, int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nColor, int a_nTransparency, int a_nScaleX, int a_nScaleY, int a_nAngle);
	native void IGetHeaderFooterOption(int a_nTargetPageNum, EV.HEADER_FOOTER_OPTION a_Info);
	native void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION a_HeaderFooterOption);
	native void ISetHeaderFooterOption(boolean a_HeaderFooterOption, boolean a_bArg2, boolean a_bArg3, boolean a_bArg4);
	native void ISetHeaderFooterTemplate(int a_HeaderFooterType, int a_ActionType, int a_TemplateType);
	native void ISetHeaderFooterNavigation(int a_toFrame);
	native void IRemovePgnumField();
	native boolean IMemoCommand(int a_nArg1, EV.MEMO_CMD_DATA a_memo);
	native void ISetSummaryData(int a_nMask, String a_sTitle, String a_sAuthor, String a_sModifiedBy);
	native void IGetSummaryData(EV.SUMMARY_DATA a_Info);
	native void IGetWordCountStatistics(boolean a_bArg1, EV.WORD_COUNT_STATISTICS a_Info);
	native boolean ISheetIsTextBox();
	native String ISheetGetTextBoxText();
	native void ISheetSetTextboxText(String a_strTextBox, int a_nArg2);
	native void ISheetSetAutoFormula(int a_type);
	native void ISetPageMode(int a_bOnePageMode);
	native void IExportPDF(String a_pszFilePath, int a_nCount, int[] a_nPageArray, int a_nPageAreaMode, int a_nArg5);
	native void ISetGestureEvent(EV.GESTURE_EVENT a_oEvent);
	native void ISetMarkingByPen(Rect a_markingArea);
	native void ISetGuides(int a_nArg1, boolean a_isSmartGuide);
	native void IGetGuides(EV.GUIDES_INFO a_Info);
	native void ISheetSetTextboxEditMode(int a_bEdit);
	native void IClearFrameSet();
	native void IGetCurrentTableMaxRowColInfo_Editor(int[] a_info);
	native int IIsEnableScreenCapture();
	native void ISetSheetScreenFirstSelection();
	native int IGetPPTLayoutCount(int a_nMasterIndex);
	native int IGetPPTMasterCount();
	native String IGetPPTMasterLayoutName(int a_nMasterIndex, int a_nLayoutPageNum);
	native void IGetPPTMasterPageInfo(int a_nMasterIndex, int a_nPaperWidth, int a_nPaperHeight);
	native void IGetPPTLayoutPageInfo(int a_nMasterIndex, int a_nLayoutPageNum, int a_nPaperWidth, int a_nPaperHeight);
	native void IGetTrackChangesModeInfo(EV.WORD_CHANGES_TRACK_MODE a_Info);
	native void ISetTrackChangesMode(boolean a_bEnable, int a_nMode);
	native void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType);
	native int IGetTrackMarkupShowState(int a_nMarkupType);
	native void ISetRevisionState(int a_nArg1, int a_nArg2);
	native void IGetChangesContentInfo(int a_nArg1, EV.WORD_CHANGES_DATA a_Info);
	native void ISetHeaderFooterEdit(int a_nArg1, int a_nType, int a_nAction, boolean a_bCreateMode);
	native void IGetHeaderFooterTemplate(int a_nIndex, EV.HEADER_FOOTER_TEMPLATE a_Info);
	native void IMediaInsert(String a_pImgPath, Bitmap a_bitmap, int a_nWidth, int a_nHeight, boolean a_bReplaceImage, String a_pMediaPath, boolean a_bLinked, boolean a_bAudio);
	native int IGetStyleTypeIndex();
	native void IGetWordShadingInfo(int a_bApplyTo, EV.WORD_SHADING_INFO a_Info);
	native void ISetWordShadingInfo(EV.WORD_SHADING_INFO a_tShading);
	native void IBookmarkInfo(EV.BOOKMARK_INFO a_Info);
	native void IScrollAndFitToWidth(int a_nPosX, int a_nPosY, int a_nWidth);
	native boolean IIsPDFSaveAble();
	native boolean IIsPDFAddnoteAble();
	native boolean IIsPDFPrintAble();
	native int IGetRefNoteStatus();
	native void ISetPageBreakEvent(int a_nArg1);
	native void IGetSlideVideoInfo(int a_nX, int a_nY);
	native int IIsSlideVideo(int a_nX, int a_nY);
	native void IGetTableAtt(EV.TABLE_ATT a_Info);
	native void IGetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP a_Info);
	native void ITableAlign(int a_nAlign);
	native boolean IAutoCorrectionOptionSetting(int a_nArg1, boolean a_bArg2);
	native void ISetMarginForMarkingIndicator(int a_nXMargin, int a_nYMargin);
	native void IChartDataBorderModify();
	native void ISetPPTSlideGLSync(boolean a_flag);
	native void ISlideShowContinue();
	native boolean IIsSlideShow();
	native int IGetThemeFormat();
	native void ILoadThumbnailPreview(EV.THUMBNAIL_DATA a_thumbData);
	native int IExistPenData();
	native void ICellEdit(int a_nArg1, int a_nArg2);
	native void ISetFindModeChange(int a_bFlag);
	native void IGetShapeLineStyleInfo(EV.SHAPE_LINE_STYLE a_Info);
	native void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a_tRulerbar);
	native void ISlideShowPlay(int a_nArg1);
	native void ISlideShowPlay(int a_nArg1, int a_nArg2, int a_nArg3);
	native boolean IIsWaiting();
	native void IStopSlideEffect(int a_nArg1);
	native boolean IIsNoneEffect(int a_nArg1, int a_nPage);
	native void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO a_sheetEditCF);
	native void ISetAutofilterButtonConfigurationEx(String[] a_ImageButonPaths);
	native void IGetSheetTextboxRectInfo(int[] a_rect);
	native void ISetPDFAnnotationMoveable(boolean a_bMoveAble);
	native void IGetMultiSelectPointInfo(int a_index, int[] a_infoArray);
	native int IGetTextMarkRectInfo(short[] a_textRectInfos, int a_short_len);
	native int IGetCellMarkRectInfo(short[] a_cellRectInfos, int a_short_len);
	native void IGetObjectMarkRectInfo(short[] a_objectRectInfos, int a_short_len);
	native void ISetDocumentOpenMode(int a_nArg1);
	native void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR a_Info);
	native int IGetTableCntInSelection();
	native String IGetCommentTextAtPos(int a_nX, int a_nY);
	native void IGetSheetHyperLinkInfoAtPos(int a_nX, int a_nY, EV.HYPER_LINK_EDITOR a_Info);
	native void IGetTextFlowInfo(EV.TEXT_FLOW_INFO a_Info);
	native int ICheckPaperLayoutPreset(EV.PAPER_LAYOUT_PRESET a_paperLayout);
	native int IGetHWPHeaderFooterTypeMask();
	native void IChangeViewMode(int a_eViewMode, int a_nWidth, int a_nHeight, int a_bCanSelection, int a_bFixedHeader, int a_bRedraw);
	native void IGetTextToSpeachString(int a_nMode);
	/**
	 * Later overloads of INewDocument, IOpen and IOpenEx take a load type, locale and temp paths;
	 * the compiler tells them apart from the older forms above by their parameter lists.
	 */
	native void INewDocument(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_eNewTemplatePPT, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, boolean a_bMoveToLeftTop, int a_nScale, int a_bEditSymbolMask);
	native void IOpen(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, int a_bEditSymbolMask);
	native void IOpenEx(String a_sFilePath, String a_sPassword, String a_sWritePassword, int a_nProtectReadMode, String a_sTempPath, int a_bEditSymbolMask);
	native void ISaveDocument(String a_sFilePath, int a_nSaveType);
	native void ICreateTable(int a_nRows, int a_nCols, int a_nColor, int a_eStyle, boolean a_bPlaceHolder);
	native void ISlideObjStartEx(int a_nWidth, int a_nHeight, float a_fRatio, int a_nPage);
	native void ISheetSetColor(int a_nColor, boolean a_bUndo);
	native void ISetBorder(int a_eBorderType, int a_eBorderStyle, int a_nLeftColor, int a_nTopColor, int a_nRightColor, int a_nBottomColor, int a_nHorizonColor, int a_nVerticalColor, int a_nDiagonalColor, int a_nBorderWidth, int a_nCellColor, boolean a_bUndo);
	native void ISetFontAttribute(EV.FONT_INFO a_oFontInfo);
	native void ISheetSetAlignment(int a_nHorizontal, int a_nVertical, int a_nIndent, boolean a_bUndo);
	native void ISetParaAttribute(EV.PARAATT_INFO a_oParaAttInfo);
	native void IBulletNumbering(int a_eCommand, int a_nType, int a_nRestart, int a_nLevel, int a_nStartNum, long a_lColor, int a_nFlag);
	native void IGetChartInfo(boolean a_bWordPPT, EV.CHART_DATA a_Info);
	native void IEditDocument(int a_eEditDocument, int a_nDataType, String a_sData, int a_nNative);
	native void IImageInsert(String a_sFilePath, Bitmap a_oBitmap, int a_nWidth, int a_nHeight, boolean a_bReplace, boolean a_bPosUse, int a_nX, int a_nY);
	native void ISetObjectAttribute(int a_nObjMaskAtt, int a_nFillColor, int a_nGradient, int a_nBorderColor, int a_nBorderThick, int a_nBorderStyle, int a_nWidth, int a_nHeight, int a_nRate, int a_nArrowType, boolean a_bUndo);
	native void IInsertTextBox(boolean a_bHorizontal, boolean a_bPreset);
	native void ISheetEdit(int a_eEditType, String a_sName, int a_nIndex, int a_nArg4, int a_nArg5, int a_nArg6, int a_nScale);
	native void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nAccounting, int a_nDate, int a_nTime, int a_nFraction, boolean a_bUndo);
	native void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nAccounting, int a_nDate, int a_nTime, int a_nFraction, int a_nLanguage, boolean a_bUndo);
	native void ISheetFormat(EV.SHEET_FORMAT a_oSheetFormat);
	native void IHIDAction(int a_eAction, int a_nX, int a_nY, int a_nArg4, int a_nArg5, int a_nArg6);
	native int IIsPenDataForSlideShow(int a_nPage);
	native void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight, int a_nArg4, int a_nArg5, int a_nArg6);
	native void ICharInsert(int a_eCharInput, int a_nCode, int a_nRepeat, int a_nMeta);
	native void ICaretMove(int a_eCaretMove, int a_eFunctionKey);
	native void IGetShapeProperty(int a_nSelector, Hashtable<Integer, Object> a_oShapeInfo);
	native void ISetShapeProperty(int a_nSelector, Hashtable<Integer, Object> a_oShapeInfo, boolean a_bUndo);
	native void ISetPreview(int a_nWidth, int a_nHeight, int a_nBitCount, String a_szFilePath, int a_nArg5, boolean a_bArg6, String a_sArg7, boolean a_bArg8, String a_sArg9);
	native void IGetPageThumbnail(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sFilePath, boolean a_bPDFUseThread);
	native void IChartAxesInfo(int a_nChart, int[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment, int[] a_bScaleInfo, double a_dLogBase, int a_nUnitIndex, int a_bHasMinusValue);
	native void IChartDataLabelInfo(int a_nChart, int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType, int a_nShowOption, int a_nSeperatePos);
	native int IGetSpellPos(int a_nClassType, int a_nPageNumber, int a_nId, int a_nNoteNumber, int a_nParagraphIndex, int a_nColumnIndex);
	/**
	 * The interface handle travels as an int in both directions: IInitInterfaceHandle returns it,
	 * and the delete and set calls take it back.
	 */
	native int IInitInterfaceHandle();
	native void IDeleteInterfaceHandle(int a_nInterfaceHandleAddress);
	native void ISetInterfaceHandle(int a_nInterfaceHandleAddress);
	native int IGetInterfaceHandleValue();
	
	
	EvNative(EvInterface a_Interface) {
		if(mInterface != null) { assert(false); }
		// mInterface is assigned before IBeginNative runs, so it is already set whenever the
		// engine is started from this constructor.
		mInterface = a_Interface;

		mEvCodeConversion = EvCodeConversion.getCodeConversion();
		mEvImageUtil = EvImageUtil.getEvImageUtil();
		
		// The font paths are built before IBeginNative, so mSystemFontFilePaths is filled by the
		// time the engine starts.
		MakeSystemFontFileNames( );
		IBeginNative( mEvCodeConversion, mEvImageUtil );
		
		}
	
	
	/**
	 * The engine of the preview front end: its timer requests go to EvInterfacePrev. The temp
	 * folder and the font folder are the engine defaults here.
	 */
	static EvNative getInstance(EvInterfacePrev a_Interface, String a_sTempDir, String a_sFontDir) {
		// Overload resolution on the EvInterfacePrev argument picks the private constructor, so
		// mInterface stays null and the preview timer callbacks take their fallback branch.
		return new EvNative(a_Interface);
	}

	/**
	 * Runs the same startup sequence as the EvInterface constructor but stores only the preview
	 * front end. Callbacks that use mInterface without a check must not reach an instance built
	 * this way.
	 */
	private EvNative(EvInterfacePrev a_Interface) {
		mInterfacePrev = a_Interface;

		mEvCodeConversion = EvCodeConversion.getCodeConversion();
		mEvImageUtil = EvImageUtil.getEvImageUtil();

		MakeSystemFontFileNames( );
		IBeginNative( mEvCodeConversion, mEvImageUtil );
	}

	/**
	 * Each single-listener setter replaces one field and leaves the rest alone. A later
	 * SetListener call still clears the PDF viewer and voice memo listeners and keeps the print,
	 * video and mobile view ones.
	 */
	void SetPreViewListener(EvListener.PreviewListener a_PreviewListener)		{ mPreviewListener = a_PreviewListener;			}
	void SetPrintListener(EvListener.PrintListener a_PrintListener)			{ mPrintListener = a_PrintListener;				}
	void SetVideoListener(EvListener.VideoListener a_VideoListener)			{ mVideoListener = a_VideoListener;				}
	void SetMobileViewListener(EvListener.MobileViewListener a_Listener)		{ mMobileViewListener = a_Listener;				}
	void SetVMemoListener(EvListener.VMemoListener a_VMemoListener)			{ mVMemoListener = a_VMemoListener;				}
	void SetPdfViewerListener(EvListener.PdfViewerListener a_Listener)		{ mPdfViewerListener = a_Listener;				}

	/**
	 * Replaces all six listeners at once and drops the PDF viewer's (SetPdfViewerListener gives it
	 * after) and the voice memo editor's (SetVMemoListener); passing null for one silences that
	 * group of callbacks, since every forwarder below checks for null before calling.
	 */
	void SetListener(EvListener.ViewerListener DvL, EvListener.EditorListener EvL, EvListener.WordEditorListener EvWL, EvListener.PptEditorListener EvPL, EvListener.SheetEditorListener EvSL, EvListener.PreviewListener previewListener) {
		
		mDvListener = DvL;
		mEvListener = EvL;
		mEvWordListener = EvWL;
		mEvPptListener = EvPL;
		mEvSheetListener = EvSL;
		// SetPreViewListener and this parameter write the same field, so whichever call runs last
		// wins.
		mPreviewListener = previewListener;
		mPdfViewerListener = null;
		mVMemoListener = null;
	}

	
	/**
	 * Returns the field itself, not a copy, so a caller that writes into the array changes what
	 * later callers see.
	 */
	String[] GetFontFileList() {
		return mSystemFontFilePaths;
	}

	/**
	 * Scans the system font folder and builds mSystemFontFilePaths in three passes: a main pass
	 * over the listed name fragments, a pass that moves Japanese fonts to the front, and a pass
	 * that places two Thai variants before the default Thai font.
	 */
	private void MakeSystemFontFileNames() {	
			
			// Each fragment is tested as a case-insensitive substring of the file name. A file
			// whose name contains two fragments is added once per fragment.
			String[] useString = {"DroidSansFallback","Arab","Hebrew","DroidSansThai","Subset","Rupakara","DroidSansHindi","DroidNaskh-Regular"};
	        
			List<String> fontPaths = new ArrayList<String>();
	        // listFiles() returns null when the directory is missing or unreadable: no system fonts.
	        File[] fontFiles = (new File("/system/fonts/")).listFiles();
	        // With an empty array, all three passes run zero times and the result is an empty font
	        // list.
	        if (fontFiles == null) fontFiles = new File[0];
	        
	        int length = fontFiles.length;
	        // Largest size among the matched files so far. Because it starts at 0, the first
	        // matched file of nonzero size goes to the front, while a zero-byte file is appended.
	        long mostBigFileSize = 0;
	        long fileSize = 0;
	        	        	        
	        // Ordering example: matched files of 100, 300 and 200 bytes, in listing order, give
	        // [100], then [300, 100], then [300, 100, 200], because only a new maximum moves to
	        // the front. Index 0 therefore holds the largest matched file, and among equal sizes
	        // the one listed earlier.
	        for(int i=0; i<length; i++)
	        {
	        	// Lowercasing alone would never match mixed-case fragments such as
	        	// DroidSansFallback; the (?i) flag in each pattern is what makes them match.
	        	String tempUpper = fontFiles[i].getName().toLowerCase();
	        	fileSize = fontFiles[i].length();
	       
	        	for (int j=0; j<useString.length; j++){
	        		
	         		   // The fragment goes into the regex unquoted, so it must hold no regex
	         		   // metacharacters; the hyphen in DroidNaskh-Regular is literal outside a
	         		   // character class.
	         		   if (tempUpper.matches("(?i).*" + useString[j] +".*"))
	         		   {
			         		  if((fontFiles[i].getAbsolutePath() != null))
			         		  {
				         		   if(mostBigFileSize < fileSize){
				         			   mostBigFileSize = fileSize;
				         			   fontPaths.add(0, fontFiles[i].getAbsolutePath());
				         		   }else{
				         			   fontPaths.add(fontFiles[i].getAbsolutePath());
				         		   }
			         		  }	   
	         		   }
	        	}
         	}	        
	        
	        String tempUpper; 
	        String japanese = "DroidSansJapanese";
	        	        	        
	        // Japanese fonts go to the front of the list
	        for(int i=0; i<length; i++)
	        {
	        	// This pass runs after the main one, so each matching file lands ahead of every
	        	// other entry. With several matches, each goes to index 0 in listing order, which
	        	// leaves the last one listed first.
	        	tempUpper = fontFiles[i].getName().toLowerCase();
	        	
      		   if (tempUpper.matches("(?i).*" + japanese +".*"))
      		   {
         		  if((fontFiles[i].getAbsolutePath() != null))
         		  {         		
       				   fontPaths.add(0, fontFiles[i].getAbsolutePath());   
         		  }	   
      		   }
        	}   	        
	        
	        
	        String thai = "DroidSansThai";
	        String gp_thai = "gp_thai";
	        String gs_thai = "gs_thai";
	        
	        // gp_thai / gs_thai fonts are placed right before the default Thai font
	        for(int i=0; i<length; i++)
	        {
	        	tempUpper = fontFiles[i].getName().toLowerCase();
	        	
      		   // A gp_thai or gs_thai file is added only if the list already holds a path
      		   // containing DroidSansThai; otherwise it is left out entirely.
      		   if (tempUpper.matches("(?i).*" + gp_thai +".*")||tempUpper.matches("(?i).*" + gs_thai +".*"))
      		   {
         		  if((fontFiles[i].getAbsolutePath() != null))
         		  {              			  
         			  // Example: [Japanese, Fallback, DroidSansThai] plus a gp_thai file gives
         			  // [Japanese, Fallback, gp_thai, DroidSansThai], because the search stops at
         			  // the first Thai entry.
         			  for(int j=0; j<fontPaths.size(); j++){         				
              			 String temp = fontPaths.get(j).toLowerCase();
              			 if (temp.matches("(?i).*" + thai +".*")){
              				 // The break is needed: after the insert, index j holds the new file
              				 // and j+1 holds the Thai entry again, so continuing the loop would
              				 // find it and insert over and over.
              				 fontPaths.add(j, fontFiles[i].getAbsolutePath());
                   			 break;
              			 }
         			  }
         		  }	   
      		   }
        	} 

	        
	        // The list is copied into an array of exactly its final size; with no matches this is
	        // a zero-length array, not null.
	        int fontNameSize = fontPaths.size();
	        mSystemFontFilePaths = new String[fontNameSize];
	        for(int i=0; i<fontNameSize; i++) {
	            mSystemFontFilePaths[i] = fontPaths.get(i);
	        }
	        
			return;
		
	}
	
		
		
	/**
	 * OnInitComplete and OnFinalizeComplete go straight to mInterface with no null check, unlike
	 * the listener forwarders below.
	 */
	private void OnInitComplete( int a_OnLoadComplete ) 														{ mInterface.OnInitComplete( a_OnLoadComplete );								}
	private void OnFinalizeComplete( ) 																			{ mInterface.OnFinalizeComplete( );												}
	/**
	 * The viewer-listener forwarders drop load, progress, search and print events while
	 * mDvListener is null, and nothing queues these events for a listener set later.
	 */
	private void OnLoadComplete( boolean a_bBookmarkExist ) 														{ if(mDvListener!=null) mDvListener.OnLoadComplete( a_bBookmarkExist );			}
	private void OnTotalLoadComplete( ) 																		{ if(mDvListener!=null) mDvListener.OnTotalLoadComplete( );						}
	private void OnLoadFail( int a_nError ) 																	{ if(mDvListener!=null) mDvListener.OnLoadFail( a_nError );						}
	private void OnCloseDoc() 																					{ if(mDvListener!=null) mDvListener.OnCloseDoc();								}
	/**
	 * The EV holder's config structure is handed to IGetConfig before the viewer listener is told
	 * of the page move, and this happens even when no viewer listener is set.
	 */
	private void OnPageMove( int lPageCount, int lScrollInfo, int lCalendarMode ) 								{ IGetConfig( mInterface.EV().getConfigInfo( ) );	
																													  if(mDvListener!=null) mDvListener.OnPageMove(lPageCount, lScrollInfo, lCalendarMode);	 			}
	private void OnProgressStart( int nFlag ) 																	{ if(mDvListener!=null) mDvListener.OnProgressStart(nFlag);						}
	private void OnProgress( int nFlag, int nPos ) 																{ if(mDvListener!=null) mDvListener.OnProgress( nFlag, nPos );   				}	
	private void OnTerminate( ) 																				{ if(mDvListener!=null) mDvListener.OnTerminate( );    									}	
	private void OnSearchMode( int bOptionChg, int nRedoCount, int bSearchAllMode, int bDispModeInfo ) 		{ if(mDvListener!=null) mDvListener.OnSearchMode( bOptionChg, nRedoCount, bSearchAllMode, bDispModeInfo ); 	}
	/**
	 * The bitmap suppliers return null when no viewer listener is set, so that request gets no
	 * bitmap back.
	 */
	private Bitmap GetThumbnailBitmap( int nPageCount, int a_nWidth, int a_nHeight )								{ return (mDvListener != null) ? mDvListener.GetThumbnailBitmap( nPageCount, a_nWidth, a_nHeight ) : null;     }
	private void OnDrawThumbnailBitmap( int a_nWidth ) 															{ if(mDvListener!=null) mDvListener.OnDrawThumbnailBitmap( a_nWidth );					}
	private void OnPrintMode(String strPrintFile) 		 														{ if(mDvListener!=null) mDvListener.OnPrintMode(strPrintFile);					}
	private void OnPrintedCount(int nPrintedCount) 		 														{ if(mDvListener!=null) mDvListener.OnPrintedCount(nPrintedCount);				}
	private void OnTextToSpeachString( String szText ) 															{ if(mDvListener!=null) mDvListener.OnTextToSpeachString(szText);				}
	private Bitmap GetBitmap( int nWidth, int nHeight ) 														{ return (mDvListener != null) ? mDvListener.GetBitmap(nWidth, nHeight) : null; }
	
	/**
	 * Hands the EV holder's config, screen, scroll and caret structures to their native getters
	 * first, then updates the editor mode, then forwards the draw. nCurrentMode itself is not
	 * passed on to the viewer listener.
	 */
	private void OnDrawBitmap( int nCallId, int bShowAutomap, int nCurrentMode, int a_nUpdateActionType, int a_nRectFlag, int[] a_nRectArray) {
		IGetConfig( mInterface.EV().getConfigInfo( ) );
		IGetScreenPos( mInterface.EV().getScreenInfo( ) );
		IGetScrollInfo_Editor( mInterface.EV().getScrollInfoEditor( ) );
		IGetCaretInfo( mInterface.EV().getCaretInfoEvent( ) );

        if(mEvListener!=null){	
        	// The editor mode reaches mInterface only while an editor listener is set; a
        	// viewer-only setup skips this step.
        	mInterface.ISetEditorMode_Editor(nCurrentMode);
		}	
        
		// Call id 65535, which the log line names eEV_GUI_MAX_EVENT, is only logged. Every other
		// id goes to the viewer listener if one is set.
		if(nCallId != 65535){				   		
			if(mDvListener!=null) mDvListener.OnDrawBitmap( nCallId, bShowAutomap, a_nUpdateActionType, a_nRectFlag, a_nRectArray ); 
		}
			else CMLog.d(LOG_CAT, "CallId == eEV_GUI_MAX_EVENT");
}
 
	
	/**
	 * Without a viewer listener, the resource lookup returns an empty string rather than null.
	 */
	private String OnGetResStringID( int nResId ) 																{ return (mDvListener != null) ? mDvListener.OnGetResID( nResId ) : "";         }
	private Bitmap GetImagePlaceHolderDefaultImage()                                                            { return null; /* no listener supplies a placeholder image */ }
	/**
	 * The device info is Build.MODEL and does not depend on any listener.
	 */
	private String OnGetDeviceInfo() 																			{ return Build.MODEL;		}
	private void OnTimerStart() 																				{ if(mInterface != null) { mInterface.OnTimerStart();							} }
	/**
	 * runNextOnTimerStop runs only after OnTimerStop has returned. Both calls are skipped when
	 * mInterface is null, as it is in instances built from an EvInterfacePrev.
	 */
	private void OnTimerStop() 																					{ if(mInterface != null) { mInterface.OnTimerStop(); mInterface.runNextOnTimerStop(); } }
	/**
	 * Save results go to the editor, PDF viewer and voice memo listeners independently, so every
	 * one of them that is set gets the same result code.
	 */
	private void OnSaveDoc( int A_lResult ) 																	{ if(mEvListener != null) { mEvListener.OnSaveDoc( A_lResult );					} if(mPdfViewerListener != null) { mPdfViewerListener.OnSaveDoc( A_lResult ); } if(mVMemoListener != null) { mVMemoListener.OnSaveDoc( A_lResult ); } }
	private void OnBookMarkEditorMode( ) 																		{  CMLog.d(LOG_CAT, "OnBookMarkEditorMode"); if(mEvListener != null) { mEvListener.OnBookMarkEditorMode( );				} }
	private void OnEditOrViewMode( int bEdit, int bAuthority ) 													{ if(mEvListener != null) { mEvListener.OnEditOrViewMode( bEdit, bAuthority );		} }
	/**
	 * New-document results go to the editor and voice memo listeners; the PDF viewer listener is
	 * not told.
	 */
	private void OnNewDoc( int Ignore ) 																		{ if(mEvListener != null) { mEvListener.OnNewDoc( Ignore );						} if(mVMemoListener != null) { mVMemoListener.OnNewDoc( Ignore ); } }
	/**
	 * setValue is called once for each listener that is set, on the point array the EV holder
	 * returns, and each listener gets the result of its own call. mInterface is used here without
	 * a check whenever either listener is present.
	 */
	private void OnObjectPoints( int[] value ) 																	{ if(mEvListener != null) { mEvListener.OnObjectPoints( mInterface.Ev.getEditorObjectPointArray().setValue( value ) );			} if(mPdfViewerListener != null) { mPdfViewerListener.OnObjectPoints( mInterface.Ev.getEditorObjectPointArray().setValue( value ) ); } }
	private void OnHidAction( int nActionCode ) 																{ if(mEvListener != null) { mEvListener.OnHidAction( nActionCode );				} }
	private void OnInsertTableMode( ) 																			{ if(mEvListener != null) { mEvListener.OnInsertTableMode( );					} }
	private void OnIMEInsertMode( ) 																			{ if(mEvListener != null) { mEvListener.OnIMEInsertMode( );						} }
	private void OnUndoOrRedo( boolean bUndo, int nResult, int nCurrentPage, int nIsNext ) 					{ if(mEvListener != null) { mEvListener.OnUndoOrRedo( bUndo, nResult, nCurrentPage, nIsNext ); } }
	private void OnWordCellSeparateMode( int bIsTable ) { /* no listener takes this event */ }

	// The editor listeners no longer take part in the clipboard: the engine sees no helper and no data.
	private EvClipBoardHelper OnGetClipBoardHelper()                                                            { return null; }
	private int               hasClipBoardData()                                                                { return 0;	    }
	private String            getClipBoardData()                                                                { return null;	}
	private void              setClipBoardData( String a_clipText )                                             { }

	
	/**
	 * The editor and PDF viewer listeners may both get the same copy or cut. The PDF viewer's form
	 * takes no bookmark argument, so that value reaches only the editor listener.
	 */
	private void OnEditCopyCut( int bCopy, int nResult, int nSelect, String cbText, String textPlain, int nTable, String bookmark )
	{
		if(mEvListener != null)
		{
			mEvListener.OnEditCopyCut( bCopy, nResult, nSelect, cbText, textPlain, nTable, bookmark );
		}
		if(mPdfViewerListener != null)
			mPdfViewerListener.OnEditCopyCut( bCopy, nResult, nSelect, cbText, textPlain, nTable );
	}	
	
	
	/**
	 * The sheet forwarders pass status and result codes through unchanged, and each does nothing
	 * when no sheet listener is set.
	 */
	private void OnSheetFunction( int EV_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_TYPE) { if(mEvSheetListener != null) { mEvSheetListener.OnSheetFunction( EV_EDITOR_STATUS, EEV_SHEET_FUNCTION_ERROR, EEV_SHEET_FUNCTION_ERROR_TYPE); } }
	private void OnSheetEdit( int EDIT_STATE, int EV_SHEET_EDITOR_RESULT ) 		{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetEdit( EDIT_STATE, EV_SHEET_EDITOR_RESULT );		} }
	private void OnSheetProtection( int EV_SHEET_EDITOR_RESULT ) 				{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetProtection( EV_SHEET_EDITOR_RESULT );				} }
	private void OnSheetSort( int EV_SHEET_EDITOR_RESULT ) 						{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetSort( EV_SHEET_EDITOR_RESULT );						} }
	private void OnSheetFocus() 												{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetFocus();												} }
	private void OnSheetInputField(int EDIT_STATE, int EV_SHEET_EDITOR_RESULT) 	{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetInputField(EDIT_STATE, EV_SHEET_EDITOR_RESULT);		} }
	private void OnSheetChart( int EDIT_STATE) 									{ /* no listener takes this event */ }
	private void OnSetNameBoxText(String LPTSTR)           						{ if(mEvSheetListener != null) { mEvSheetListener.OnSetNameBoxText(LPTSTR);										} }
	/**
	 * With no sheet listener, this getter and the selection and scroll getters below return null
	 * to the engine.
	 */
	private String OnGetFormulaFieldText()           					        { return (mEvSheetListener != null) ? mEvSheetListener.OnGetFormulaFieldText() : null;  }
	private void OnSetFormulaFieldText(String LPTSTR, boolean nFormulaMode)   					{ if(mEvSheetListener != null) { mEvSheetListener.OnSetFormulaFieldText(LPTSTR, nFormulaMode);			 } }
	private int[] OnGetFormulaFieldSelection()           					    { return (mEvSheetListener != null) ? mEvSheetListener.OnGetFormulaFieldSelection() : null; }

	private void OnSetFormulaFieldSelection(int nStart, int nEnd)   			{ if(mEvSheetListener != null) { mEvSheetListener.OnSetFormulaFieldSelection( nStart, nEnd);}}

	private int[] OnGetSheetScrollIInfo()           					        { return (mEvSheetListener != null) ? mEvSheetListener.OnGetSheetScrollIInfo() : null; }
	private void OnSetSheetScrollIInfo(int nBar, int npos, int nlStart, int nlEnd, int plSBInfo) { if(mEvSheetListener != null) { mEvSheetListener.OnSetSheetScrollIInfo(nBar, npos , nlStart, nlEnd,  plSBInfo); } }

	
	/**
	 * Slide and slide-note bitmaps come from the PPT listener and are null without one; every
	 * argument, including the sparse flag and the file path, passes through unchanged.
	 */
	private Bitmap OnPptGetSlidesBitmap( int nW, int nH, int nPage, int nFlag, boolean bSparseBitmap, String szFilePath ){ if(mEvPptListener!=null) return mEvPptListener.OnPptGetSlidesBitmap(nW,nH,nPage,nFlag,bSparseBitmap,szFilePath);else return null;}
	private Bitmap OnPptGetSlidenoteBitmap( int nPageCount,int nPageWidth) 						{ if(mEvPptListener!=null) return mEvPptListener.OnPptGetSlidenoteBitmap(nPageCount,nPageWidth);else return null;}
	private void OnPptOnDrawSlidenote(int a_nSlideViewbyRatio)                                      { if(mEvPptListener !=null) { mEvPptListener.OnPptOnDrawSlidenote(a_nSlideViewbyRatio); } }
	private void OnPptSlidenoteStart()                                                              { /* no listener takes this event */ }
	/**
	 * The array of inserted page numbers goes to the PPT listener as received, without a copy.
	 */
	private void OnPptSlideexInsert( int[] pages ) 													{ if(mEvPptListener !=null) 						 			{ mEvPptListener.OnPptSlideexInsert( pages );			 		  }	 }
	private void OnPptSlideMovePrev() 																{ if(mEvPptListener !=null) 									{ mEvPptListener.OnPptSlideMovePrev();		 			      }    }
	private void OnPptSlideMoveNext() 																{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideMoveNext();			          }	 }
	private void OnPptSlideDelete() 																{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideDelete();				      }	 }
	private void OnPptSlideShowDrawBitmap() 														{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideShowDrawBitmap();			      }	 }
	private void OnPptSlideShowEffectEnd( int a_nFlag ) 											{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideShowEffectEnd( a_nFlag );		      }	 }
	
	
	/**
	 * The table-cell mode changes go only to the word editor listener and are dropped when it is
	 * null.
	 */
	private void OnWordCellInsertMode() 																		{ if(mEvWordListener != null) { mEvWordListener.OnWordCellInsertMode();			}}	
	private void OnWordCellDeleteMode() 																		{ if(mEvWordListener != null) { mEvWordListener.OnWordCellDeleteMode();			}}
	private void OnWordOneSelectCellMode() 																	{ if(mEvWordListener != null) { mEvWordListener.OnWordOneSelectCellMode();		}}
	private void OnWordMultiSelectCellMode() 																{ if(mEvWordListener != null) { mEvWordListener.OnWordMultiSelectCellMode();	}}
	
	/**
	 * Preview draw and exit events go only to mPreviewListener, never to the viewer listener.
	 */
	private void OnDrawPreviewBitmap() 						{ if(mPreviewListener != null) { mPreviewListener.OnDrawPreviewBitmap( );									} }
	private void OnExitPreviewMode(int nExit) 				{ if(mPreviewListener != null) { mPreviewListener.OnExitPreviewMode(nExit);									} }
	/**
	 * The full engine's own preview timer methods come first. Only when mInterface is null does
	 * the preview front end get its plain timer calls, so one instance never calls both.
	 */
	private void OnPreviewTimerStart() 						{ if(mInterface != null) { mInterface.OnPreviewTimerStart( );												} else if(mInterfacePrev != null) { mInterfacePrev.OnTimerStart(); } }	
	private void OnPreviewTimerStop() 						{ if(mInterface != null) { mInterface.OnPreviewTimerStop( );												} else if(mInterfacePrev != null) { mInterfacePrev.OnTimerStop(); } }
    /**
     * The preview bitmap is null when no preview listener is set, whether it was last cleared by
     * SetListener or by SetPreViewListener.
     */
    private Bitmap OnGetPreviewBitmap( int w, int h)		{ return (mPreviewListener != null) ? mPreviewListener.OnGetPreviewBitmap(w, h) : null; }

	}
