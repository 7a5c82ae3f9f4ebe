/*
 * Declares the callback contracts through which the engine reports events, with one nested
 * interface per area: editing, word processing, PDF annotations, print output, block bitmaps,
 * slides, memos, preview, mobile view, video, spreadsheets and general viewing. No behaviour lives
 * here. An implementer supplies the methods, and EvInterfacePrev.ISetPreviewListener shows one
 * being passed on to EvNative. Methods that return Bitmap, String, int or arrays let the caller
 * pull values from the implementer, while void methods are notifications. Several names recur
 * across interfaces with identical signatures, so a class implementing more than one of those
 * interfaces supplies a single shared body for each.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * JNIEngine의 C++에서 받은 CB 이벤트를 Activity 레벨로 넘어오는 Listener 인터페이스
 */

public interface EvListener {

	/**
	 * OnSaveDoc, OnNewDoc, OnModifiedDoc, OnFlickingEnd and OnObjectPoints here match members of
	 * other interfaces in this file exactly, so one class implementing several of them answers
	 * each with one method.
	 */
	public interface EditorListener {
		void OnIMEInsertMode();
		void OnInsertTableMode();
		void OnInsertFreeformShapes();
		void OnSaveDoc(int result);
		void OnNewDoc( int page );
		void OnModifiedDoc();
		void OnEditOrViewMode(int cmd, int option);
		/**
		 * This seven-argument form is also declared in SheetEditorListener. The PdfViewerListener
		 * variant lacks the final bookmark string, so a class implementing both needs two
		 * overloads.
		 */
		void OnEditCopyCut(int bCopy, int nResult, int nSelect, String cbText, String textPlain,
				int mTable, String bookmark);
		void OnUndoOrRedo(boolean bUndo, int a_nResult, int a_nCurrentPage, int a_nIsNext) ;
		void OnCoreNotify(int notifyID);
		void OnCoreNotify2(int notifyID, int param);
		void OnHidAction(int actionID);
		void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY a_pointArray);
		void OnBookMarkEditorMode();
		void OnFlickingEnd();
		void OnChangeScreenEnd();
		/**
		 * Pull method paired with the argument-less OnGetThumbnailPreview below; it must return a
		 * bitmap for the given page, width and height.
		 */
		Bitmap OnGetThumbnailPreviewBitmap(int page, int width, int height, int a_nOption);
		void OnGetThumbnailPreview();
	}
	
	/**
	 * OnGetRulerbarBitmap is the only member here that returns a value, a bitmap of the requested
	 * width and height; the rest are notifications.
	 */
	public interface WordEditorListener {
		Bitmap OnGetRulerbarBitmap(int a_nWidth, int a_nHeight);
		void OnPaperLayoutMode();
		void OnWordInsertStringMode();
		void OnWordPageLayout();
		void OnWordOneSelectCellMode();
		void OnWordCellDeleteMode();
		void OnWordCellInsertMode();
		void OnWordMultiSelectCellMode();
		void OnTrackReviewModeInfo(int a_iCommand);
		void OnRenewBookmarkList();
		void onRefNote(int page);
		void OnWordMemoViewMode(String a_sMemoText, int a_nMode);
	}
	
	/**
	 * OnSetNextAnnot and OnSetPrevAnnot take the same thirteen values, and OnSetCurrAnnot adds a
	 * rotation at the end. Annotation rectangles arrive as four floats in left, top, right, bottom
	 * order.
	 */
	public interface PdfViewerListener {
		void OnReceiveAnnot();
		void OnSetNextAnnot(int nAnnotID, int ntype, int nPageNum, int nFillType, float left, float top,
				float right, float bottom, String sAuthorName, int color, int flag, float fOpacity, int borderWidth);
		void OnSetCurrAnnot(int nAnnotID, int ntype, int nPageNum, int nFillType, float left, float top,
				float right, float bottom, String sAuthorName, int color, int flag, float fOpacity, int borderWidth,
				float fRotation);
		void OnSetPrevAnnot(int nAnnotID, int ntype, int nPageNum, int nFillType, float left, float top,
				float right, float bottom, String sAuthorName, int color, int flag, float fOpacity, int borderWidth);
		/**
		 * The Receive variants differ from the Set variants: they carry withPopup, context text
		 * and drawType in place of fill type, author name, flag and opacity.
		 */
		void OnReceiveNextAnnot(int id, int type, int pageNum, int withPopup, String context, float left, float top,
				float right, float bottom, int color, int drawType, int borderWidth);
		void OnReceivePrevAnnot(int id, int type, int pageNum, int withPopup, String context, float left, float top,
				float right, float bottom, int color, int drawType, int borderWidth);
		void OnSelectAnnots(int mode, int annotId, int pageNum, int annotCount, boolean isLine,
				float lineWidth, boolean hasLineColor, int lineColor, boolean hasFillColor, int fillColor,
				boolean hasOpacity, float opacity);
		void OnMoveAnnot(int nPageNum, float left, float top, float right, float bottom);
		void OnModifiedDoc();
		void OnEditCopyCut(int bCopy, int nResult, int nSelect, String cbText, String textPlain, int mTable);
		void OnSingleTap(int pageNum, int annotId);
		void OnSaveDoc(int reconstruction);
		/**
		 * The only member of this interface that returns a value; the implementer answers the
		 * count call with an int.
		 */
		int OnPDFAnnotationCount( int count );
		/**
		 * The annotation rectangle arrives as the last four floats, after the reply and appearance
		 * fields.
		 */
		void OnCreateAnnot(int result, int pageNum, int annotCount, int annotSubType, int index, int color,
				String authorName, String title, String comment, String state,
				int drawType, int borderWidth, int boxType, int color2, float opacity, int apMode, int inReplyTo,
				float rectL, float rectT, float rectR, float rectB);
		void OnPDFHyperLink( String pszURL, int x, int y, int width, int height );
		void printAnnot();
		void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY pArray);
	}
	
	/**
	 * GetPrintBitmap must supply a bitmap for the requested width and page number; the other two
	 * members are notifications.
	 */
	public interface TDeskListener {
		Bitmap GetPrintBitmap(int required_width, int pageNumber);
		void OnBFinalDrawBitmap(int bFinal);
		void OnPrintCompleted( int dwDummy );
	}
	
	/**
	 * Handles two bitmap kinds: ext bitmaps selected by id and block bitmaps selected by a bitmap
	 * type. Each kind has its own getter and release method. The ext and rect draw calls carry
	 * source and destination Rects.
	 */
	public interface SplListener {
		public Bitmap getExtBitmap(int m_dWidth, int m_dHeight, int id);
		public Bitmap getBlockBitmap(int m_dWidth, int m_dHeight, int iBitmapType);
		public void releaseExtBitmap();
		public void releaseScreenBitBlock();
		
		public void onDrawBlockBitmap( int iBitmapType );
		
		/**
		 * Returns a boolean to the caller. The block position and tile offset come as Points, next
		 * to source and destination Rects.
		 */
		public boolean updateBlockBitmap(int iBitmapType, Point blockPos, Point offsetTile, Rect srcRect, Rect dstRect);
		
		public void onDrawExtBitmap(int m_dWidth, int m_dHeight, Rect srcRect, Rect dstRect, int id);
		public void onDrawRectBitmap(int m_dWidth, int m_dHeight, Rect srcRect, Rect dstRect);
	}
	
	/**
	 * Four bitmap getters (slide note, slides, master layout, slide show) are each matched by a
	 * draw notification. The sparse flag is a boolean when a bitmap is requested but an int when
	 * it is drawn.
	 */
	public interface PptEditorListener{
		Bitmap OnPptGetSlidenoteBitmap(int nSlideNum, int nZoom);
		Bitmap OnPptGetSlidesBitmap(int width, int height, int nPage, int nFlag, boolean bSparseBitmap, String tempStr);
		Bitmap OnPptGetMasterLayoutBitmap(boolean bLayout, int width, int height, int nIndex, int nFlag, int grayMode, boolean bSparseBitmap, String tempStr);
		
		void OnPPTSlideHideCheck( boolean bHide );
		void OnPptDrawSlidesBitmap(int bSparseBitmap);
		void OnPptDrawMasterLayoutBitmap(int nIndex, int bSparseBitmap);
		
		void OnPptOnDrawSlidenote(int nZoom);
		void OnUndoRedoInfo(int nUndo, int nRedo, int nFlag);
		
		void OnPptSlideMoveNext();
		void OnPptSlideMovePrev();
		
		void OnPptSlideDelete();
		void OnPptSlideexInsert(int[] pages);
		
		Bitmap OnPptSlideShowGetBitmap(int w, int h);
		void   OnPptSlideShowDrawBitmap();
		void   OnPptSlideShowEffectEnd(int a_nFlag);
	}
	
	/**
	 * Only new and save events, both keyed by a page number; their signatures match
	 * EditorListener.OnNewDoc and the various OnSaveDoc declarations.
	 */
	public interface VMemoListener {
		void OnNewDoc(int a_nCurrentPage);
		void OnSaveDoc( int a_nCurrentPage);
	}
	
	/**
	 * The interface EvInterfacePrev.ISetPreviewListener hands to EvNative. OnGetPreviewBitmap must
	 * return a bitmap of the requested size; the other two members are notifications.
	 */
	public interface PreviewListener {
		Bitmap OnGetPreviewBitmap(int required_width, int required_height);
		void OnDrawPreviewBitmap();
		void OnExitPreviewMode(int a_nDummy);
	}	
	
	/**
	 * A getter that returns a bitmap of the given size, paired with a draw notification that takes
	 * no arguments.
	 */
	public interface MobileViewListener {
		Bitmap GetBitmapForMobileViewMode(int dwBitmapWidth, int dwBitmapHeight);
		void OnDrawBitmapForMobileViewMode();
	}
	
	/**
	 * Its single member has the same signature as every other OnSaveDoc in this file.
	 */
	public interface PrintListener {
		void OnSaveDoc(int preview_option);
	}
	
	public interface VideoListener {
		void OnPPTSlideVideoInfo(int num, int index, int nTop, int nLeft, String szVideoPath, int nVideoSize);
		void OnPptSlideVideoThumbnail(int nSlide, int nPicture);
		/**
		 * The only member of this interface that returns a value, a thumbnail bitmap chosen by
		 * number and size.
		 */
		Bitmap OnPptSlideGetVideoThumbnailBitmap(int num, int nSize);
	}
	
	/**
	 * Besides notifications, several members return values to the caller: formula field text and
	 * selection, system date and time strings, date and time format strings, locale data, the font
	 * list and scroll info.
	 */
	public interface SheetEditorListener {
		void OnSetNameBoxText(String a_sText);
		void OnSetRangeInputFieldText(String a_sText);
		void OnSetDataRange(String a_sRange);
		void OnChartModifyInfo(int a_nNotifyType, int a_nChartIndex);
		/**
		 * Read side of the formula field. OnSetFormulaFieldText and OnSetFormulaFieldSelection
		 * write it back, the latter as a start and a length.
		 */
		int[] OnGetFormulaFieldSelection( );
		String OnGetFormulaFieldText( );
		void OnSetFormulaFieldText(String a_sText, boolean a_bInsert);
		void OnSetFormulaFieldSelection( int a_nStart, int a_nLength );
		void OnSetFormulaSelectionEnabled( int a_nEnabled );
		void OnSheetFunction(int a_nFunctionID, int a_nCurParam, int a_nParamCount);
		void OnSheetEdit(int a_nSelectedCell, int a_nEditID);
		void OnSheetEditBlock();
		void OnSheetMakeSelectionDefinedName(int a_nResult);
		void OnSheetNewDefinedName(int a_nResult);
		void OnSheetEditDefinedName(int a_nResult);
		void OnSheetPasteDefinedName(int a_nResult);
		void OnSheetDeleteDefinedName(int a_nResult);
		void OnSheetInsertTable(int a_nModRangeId);
		void OnSheetSetTableInfo(int a_nModRangeId);
		void OnSheetResizeTable(int a_nModRangeId);
		void OnSheetDeleteDuplicatedTableRow(int a_nResult);
		void OnSheetPivotTableInDocument(boolean a_bFlag, boolean reserved);
		void OnSheetInputField(int a_nInputModeExtent, int a_nAddress);
		/**
		 * The implementer formats these strings; the time variant receives its value as seconds in
		 * a double.
		 */
		String OnGetSystemDate(int a_nType, int a_nLanguage, int a_nCountry);
		String OnGetSystemTime(int a_nType, int a_nLanguage, double a_dSeconds);
		String OnGetShortDateFormatString();
		String OnGetLongDateFormatString();
		String OnGetTimeFormatString();
		EV.LOCALE OnGetLocaleInfo();
		EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList();
		void OnSheetMemoNavigate(int a_nResult);
		void OnSheetNextCommentSearchFinish();
		void OnSheetPrevCommentSearchFinish();
		void OnSheetOperationState(int a_nOperationType, int a_nParam);
		void OnEditCopyCut(int bCopy, int nResult, int nSelect, String cbText, String textPlain,int table, String bookmark);
		void OnSheetCircularReferenceWarning();
		/**
		 * Overload of the string form above that takes the range as four integer coordinates
		 * instead.
		 */
		void OnSetDataRange(int a_nXStart, int a_nYStart, int a_nXEnd, int a_nYEnd);
		void OnSheetDynamicLoading(int a_nSheetIndex);
		void OnSheetPartialLoad(int a_nSheetIndex);
		void OnSheetClear(int a_nObjectType);
		void OnSheetFocus();
		void OnSheetProtection(int a_nResult);
		void OnSheetFormulaRangeRect(int a_nResult, int[] a_nRectID, int[] a_nRectValue);
		void OnSheetFormulaErrInfoRect(int a_nResult, int[] a_nRectValue);
		
		void OnSheetAutoFilterStartStateCallBack(int a_nAutoFilterState);
		void OnSheetAutoFilterIndexCellRect(int[] a_nIndexCellRect);
		/**
		 * Item strings come with select and enable flag arrays, plus a visible count and rectangle
		 * data in a separate int array.
		 */
		void OnSheetAutoFilterMenu(int a_nWidth, int a_nCellState, String[] a_sItemString, boolean[] a_bItemSelect, boolean[] a_bItemEnable, int a_nVisibleCount, int[] a_nRectInfo);
		void OnSheetAutoFilterStatusChanged(int a_nAutoFilterStatus);
		void OnSheetAutoFilterContext(int[] a_nColFiltered, int[] a_nColPrefix, int[] a_nColHasSubFilter, int[] a_nNumOfCells);
		void OnSheetErrorCheck(int a_nFlag, int a_nType, int a_nCellCount, int a_nVisibleCount, int a_nAddressRowStart, String a_sCurrentCellAddress);
		/**
		 * Five int values are set here, and the counterpart OnGetSheetScrollIInfo returns an int
		 * array to the caller.
		 */
		void OnSetSheetScrollIInfo(int a_nSheetIndex, int a_nXScroll, int a_nYScroll, int a_nFlag, int a_nOption);
		int[] OnGetSheetScrollIInfo();
		void OnSheetFilterCommandResult(int a_nCommandResultID);
		void OnSheetSort(int a_nResultID);
		void OnSheetSetHyperLinkResult(int a_nResult);
		void OnSheetTableTotalsRowMenu(int[] a_nMenuDef, int a_nSelectedItem);
		void OnSheetDataValidationAnswerError(int a_nResult);
		void OnSheetDataValidationDropDownInput(int a_nInputMode);
		void OnSheetDataValidationError(short a_bTypeErr, String a_sTitle, String a_Error);
		void OnSheetDataValidationMenu(String[] a_sMenu, int[] a_nType, int a_nSelectItem);

	}
	
	/**
	 * Covers init, load, progress, terminate and close events, raw pixel drawing, and getters for
	 * page, generic and chart thumbnails. Each thumbnail getter is matched by a draw notification.
	 */
	public interface ViewerListener {
		void OnTerminate();
		/**
		 * Pixels arrive as an int array together with the target position and size, unlike the
		 * methods that return a Bitmap.
		 */
		void OnDrawBitmap(int x, int y, int width, int height, int[] pixels);
		void OnInitComplete(int result);
		void OnLoadComplete(boolean isSuccess);
		void OnProgress(int progress, int limit);
		void OnProgressStart(int dwMax);
		void OnFlickingEnd();
		void OnSearchMode(int a_nResult, int a_nProcessCount, int a_nTotalPage, int a_nCurPage);
		/**
		 * Must return a string for the given id.
		 */
		String OnGetResID(int id);
		void OnPageMove(int a_nSlideIndex, int a_nCurPage, int a_nSpeakerOnOff);
		void OnTextToSpeachString(String str);
		void OnLoadFail(int result);
		void OnSaveDoc(int result);
		
		/**
		 * Spell-check details arrive as one info string together with x, y, width and height
		 * integers and further option values.
		 */
		void OnSpellCheck( String szSpellInfo, int x, int y, int w, int h, int c, int e, int option, int nReplaceState);
		Bitmap GetBitmap(int required_width, int required_height);
		/**
		 * 뷰어 모드 인쇄 완료 이벤트
		 */
		void OnPrintedCount(int nTotalCount);
		void OnTotalLoadComplete();
		void OnSeekListResult(int totalPage, int buf_size, String page_memo, int active_page, int total_text_limit);
	
		void OnPrintMode(String str);
		void OnSheetGoToCell(int error);
		void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY pArray);
		Bitmap GetPageThumbnailBitmap( int width, int height, int page_index );
		void OnDrawGetPageThumbnail( int formpos );
		Bitmap GetThumbnailBitmap( int width, int height, int position );
		void OnDrawThumbnailBitmap( int position );
		Bitmap GetChartThumbnailBitmap( int width, int height, int chart_index );
		void OnDrawGetChartThumbnail( int formpos );
		void OnCloseDoc();
	}
}
