/*
 * Exposes one process-wide document-engine front end: getInstance builds it on first use, and
 * nearly every method forwards to the EvInterface it holds. It also keeps client-side state that
 * other methods read to choose between sheet, PDF, word and slide engine calls. That state
 * includes the document extension type, the cached object type, the view mode, the pen-save flag
 * and the sort-key, bookmark and font lists. Formatting setters read a structure from the engine,
 * change some fields and a mask, and send it back; shape formatting goes through
 * EvShapeInterfaceUtil with a selector-keyed Hashtable. Saving, table, cell, row and column
 * insertion, reflow switching and PDF export are posted to a Handler 500 ms later instead of
 * running at once. initializeEngine sets the temp and bookmark paths that open and createNewfile
 * pass on, and closeEngine resets the cached state.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.UserClasses;
import com.privenex.common.objects.Annotation;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.link.R;
import com.privenex.office.spellchecker.Words;
import com.privenex.office.uxcontrol.customwidget.ShapeFillGradientInfo;
import com.privenex.office.uxcontrol.customwidget.ShapeFillGradientStopInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Hashtable;

public class CoCoreFunctionInterface implements
		E, E.EV_ZOOM_TYPE, E.EV_ERROR_CODE, E.EV_CARET_MARK, E.EV_KEY_TYPE, E.EV_DOCEXTENSION_TYPE, E.EV_EDIT_CURSOR_MODE,
		E.EV_STATUS, E.EV_MASK_ATT, E.EV_MOVE_TYPE, E.EV_LINETYPE_UI, E.EV_BORDER_TYPE, E.EV_BORDER_STYLE, E.EV_EDIT_OBJECT_TYPE, E.EV_PARAGRAPH_ALIGN, E.EV_BULLET_NUMBERING, E.EV_INDENTATION, E.EV_CHART_EFFECT,
		E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CLIPBOARD_MODE, E.EV_EDITOR_TYPE, E.EV_CELL_DELETE_MODE, E.EV_SHEET_FIND_REPLACE, E.EV_SHAPE_3DROTATION_PRESET,
		E.EV_SHEET_INSERT_CELL, E.EV_CELL_INSERT_MODE, E.EV_SHEET_EDIT, E.EV_CELL_INSERT_DELETE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_SHOW_ROWCOL, E.EV_SHEET_CHART_TYPE, E.EV_PAGELAYOUT_SCOPE, E.EV_SHAPE_FORMAT_SELECTOR {

	private final String LOG_CAT = "CoCoreFunctionInterface";

	/**
	 * Singleton slot. Both constructors also write it, so the first getInstance call decides
	 * whether the engine came from EvInterface.getInterface() or getInterface(context).
	 */
	private static CoCoreFunctionInterface				mInstance				= null;

	/**
	 * Engine facade fixed at construction; every engine call in this class except those in
	 * setParaMask, the save runnables' crop checks and the auto-save crop checks goes through this
	 * reference.
	 */
	private final EvInterface							mEngineInterface;

	/**
	 * Source of the UI info holders returned by the sheet and border getters; each getter here
	 * calls clear() on the holder before refilling it.
	 */
	private final UserClasses				m_oUserClasses;

	/**
	 * Integer booleans used to turn Java flags into the 0/1 values changeMode sends to the engine.
	 */
	static private final int							FALSE					= 0;
	static private final int							TRUE					= 1;


	private static final int 							BR_FRAMESIZE_MODIFY_HEIGHT = 1;
	private static final int 							BR_FRAMESIZE_MODIFY_WIDTH = 2;
	private static final int 							BR_FRAMESIZE_MODIFY_ROTATION = 4;

	/**
	 * Last op-info structure read by getBWPInfo; clearVariables drops it.
	 */
	protected EV.BWP_OP_INFO m_oBWPInfo = null;


	/**
	 * Extension type set by setDocumentType and 0 until then; branches across the class test its
	 * raw value, for example 5 and 20 for the sheet path and 6 for the PDF path.
	 */
	private int m_nDocumentExtType = 0;
	/**
	 * Object type cached for isShapeSelected, getFontFace, isSymbolInsertEnabled and
	 * insertSymbolChar; it changes only through setCurrentObjectType.
	 */
	private int m_nCurrentObjectType = 0;
	/**
	 * Count stored by setMultiObjectCount and read back by getMultiObjectCount; no engine call
	 * touches it.
	 */
	private int m_nObjectCount = 0;

	/**
	 * List reused by getBookClipList, which clears and refills the same instance on every call.
	 */
	ArrayList<String> m_oBookClipList = null;
	boolean m_bReflowMode = false;

	/**
	 * Sort key labels built by getKeyDatas; sortData turns chosen labels back into their list
	 * indexes, so the two calls must see the same list.
	 */
	ArrayList<String> m_aszKeyList = null;

	/**
	 * Set by setWordMobileViewMode and reported by isWordMobileViewMode; changeMode to view mode 1
	 * clears it.
	 */
	boolean m_bMobileMode = false;
	/**
	 * Row/column orientation remembered from the last getKeyDatas call and reused by sortData.
	 */
	boolean m_bSortByRows = false;

	/**
	 * Font names built lazily by getFontFaceList; setFontFace indexes into it.
	 */
	ArrayList<String> m_szFontList = null;

	/**
	 * Paths captured by initializeEngine and passed to the engine by open and createNewfile;
	 * clearVariables resets the temp path but not the bookmark path.
	 */
	private String m_szTempPath = null;
	private String m_szBookMarkPath = null;

	private final int DEFAULT_MSG_DELAY_TIME = 500;
	/**
	 * Delay before the queued save runs in saveDocument.
	 */
	private final int SAVE_MSG_DELAY_TIME = 500;

	/**
	 * Created with the no-argument constructor, so it binds to the looper of the thread that
	 * builds the singleton; every delayed command posted here runs on that thread.
	 */
	private final Handler m_oHandler = new Handler();

	/**
	 * Shared by both save runnables: they read this field when they run, not the path they were
	 * queued with.
	 */
	private String m_szSavePath = null;
	/**
	 * View mode code. getZoomMode maps 3 to VIEW_FIT_TO_ORIGIN and releaseEngineStatus restores 3;
	 * 6 is the reflow value that setZoom leaves in place.
	 */
	private int m_nViewMode = 3;
	/**
	 * Chooses save mode 2 instead of 0 in the two save methods; reset to true by clearVariables.
	 */
	private boolean m_bPenSave = true;

	private boolean m_isLassoMode = false;
	/**
	 * True only while exportClipboard's copy call is running.
	 */
	private boolean m_isExportClipboard = false;
	/**
	 * Pen mode last passed to setPenMode; releasePenMode and releaseEngineStatus set it back to 0.
	 */
	private int m_eMode = 0;
	
	/**
	 * Indent step and bounds; increaseIndent and decreaseIndent use the same values 17, 0 and 82
	 * written as literals.
	 */
	private static final int DEFAULT_INDENT = 17; 
	private static final int MIN_INDENT = 0;
	private static final int MAX_INDENT = 82;
	/**
	 * Line spacing step; increaseLineSpace and decreaseLineSpace use the same value 25 written as
	 * a literal.
	 */
	private static final int LINE_SPACING_UNIT_SIZE = 25;
	/**
	 * Font names copied by getFontFaceList; a position in this array is the index setFontFace
	 * accepts.
	 */
	private final String[] m_szFixFontSet = {"Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", 	"NanumGothic"};
	
	
	private CoCoreFunctionInterface() {
		// Private construction keeps creation inside getInstance; the engine handle comes from the
		// argument-free EvInterface accessor.
		mEngineInterface = EvInterface.getInterface();
		m_oUserClasses = new UserClasses();
		mInstance = this;
	}

	private CoCoreFunctionInterface(Context context){
		// Same as the argument-free constructor except that the engine handle is obtained with the
		// given context.
		mEngineInterface = EvInterface.getInterface(context);
		m_oUserClasses = new UserClasses();
		mInstance = this;
	}
	
	public static synchronized CoCoreFunctionInterface getInstance() {
		// Synchronized lazy creation. Once an instance exists, both getInstance variants return
		// it, so a context passed on a later call is ignored.
		if (mInstance == null) {
			mInstance = new CoCoreFunctionInterface();
		}
		return mInstance;
	}

	public static synchronized CoCoreFunctionInterface getInstance(Context context){
		if(mInstance == null){
			mInstance = new CoCoreFunctionInterface(context);
		}
		return mInstance;
	}

	private void clearVariables() {
		// Resets per-document state; lists are cleared before being dropped, so a caller still
		// holding a returned list sees it empty. The cached object type, view mode, pen mode,
		// lasso flag and bookmark path are left as they are.
		m_nDocumentExtType = 0;
		if (m_aszKeyList != null) {
			m_aszKeyList.clear();
		}
		m_aszKeyList = null;
		m_bReflowMode = false;
		m_bMobileMode = false;
		m_bSortByRows = false;
		
		if( m_oBookClipList != null ){
			m_oBookClipList.clear();
		}
		m_oBookClipList = null;

		if (m_oBWPInfo != null){
			m_oBWPInfo = null;
		}

		m_szSavePath = null;
		m_szTempPath = null;
		if (m_szFontList != null) {
			m_szFontList.clear();
		}
		m_szFontList = null;

		// Pen saving goes back to on for the next document.
		m_bPenSave = true;
	}

	// 현재 엔진 인터페이스 객체를 반환한다.
	public EV getEV() {
		return mEngineInterface.EV();
	}


	public EV.CONFIG_INFO getConfig() {
		// Reads the configuration through EV() directly, while the zoom getters below use
		// IGetConfig.
		return mEngineInterface.EV().getConfigInfo();
	}

	public int getDocumentExtType() {
		// Raw extension type, 0 until setDocumentType is called.
		return m_nDocumentExtType;
	}

	public void setDocumentType(int a_nDocumentExtType) {
		// Should be called once a document is known: sheet, PDF and word branches across the class
		// read this value, and with 0 none of them match.
		m_nDocumentExtType = a_nDocumentExtType;
	}

	public int getCurrentObjectType() {
		return m_nCurrentObjectType;
	}

	public void setCurrentObjectType(int a_nCurrentObjectType) {
		m_nCurrentObjectType = a_nCurrentObjectType;
	}

	public int getObjectType(int x, int y) {
		// Asks the engine for the object type at a screen point; the cached m_nCurrentObjectType
		// is not updated.
		return mEngineInterface.IGetObjectType(x, y);
	}

	public void setEditorType(int a_nEditorType) {
	}

	
	public int getCurrentDocType() {
		// Engine code for the stored extension type; for example, stored type 20 gives 2.
		return convetToEvDocType(m_nDocumentExtType);
	}
	
	/**
	 * Converts Document Type to EV Document Type.
	 * @param a_nDocumentExtType The Document Type.
	 * @return EV Document Type.
	 */
	public int convetToEvDocType(int a_nDocumentExtType){
		// Maps extension codes to engine document codes; any code not listed, including 0 before
		// setDocumentType runs, yields 0. Type 38 maps to 2 like the other sheet codes, and 3 maps
		// to 6.
		int nDocType = 0;
		switch (a_nDocumentExtType) {
			// PPT
			case 1:
			case 19:
			case 39:
			case 40:
				nDocType = 3;
				break;
				
			// WORD
			case 2:
			case 18:
				nDocType = 1;
				break;
				
			case 3:
				nDocType = 6;
				break;
				
			// EXCEL
			case 5:
			case 20:
			case 38:
				nDocType = 2;
				break;
				
			// PDF
			case 6:
				nDocType = 5;				
				break; 
				
			case 47:
				nDocType = 9;				
				break;
		}
		
		return nDocType;
	}
	
	public boolean isRTFDocument(){
		// Asks the engine for its own document type instead of reading the stored extension type.
		return mEngineInterface.IGetDocType() == 7;
	}
	
	public boolean isODTDocument(){
		return mEngineInterface.IGetDocType() == 27;
	}
	
	public boolean isDocType2003(){
		// Only extension codes 1, 2 and 5 give true; 18, 19, 20 and every unlisted code give
		// false.
		boolean bDocType2003 = false;
		switch(m_nDocumentExtType){
			case 1:
			case 2:
			case 5:
				bDocType2003 = true;
				break;
				
			case 18:
			case 19:
			case 20:
				bDocType2003 = false;
				break;
		}

		return bDocType2003;
	}
	
	public boolean isWord2007(){

		// True only for extension 18 when the engine reports a compatibility version below 14; for
		// example, 12 gives true and 15 gives false.
		if(m_nDocumentExtType == 18){
			int nCoVer = mEngineInterface.IGetCompatibilityModeVersion();
			if(nCoVer < 14){
				return true;
			}
		}

		return false;
	}
	
	
	public void setNextRunOnTimerStop(Runnable aNextRunOnTimerStop){
		// Forwards the runnable the engine should run when its timer stops.
		mEngineInterface.setNextRunOnTimerStop(aNextRunOnTimerStop);
	}
	
	// 현재 엔진을 종료한다.
	public void closeEngine() {
		// Closes the document, then finalizes the engine, then clears cached fields; the singleton
		// and its engine reference survive.
		mEngineInterface.IClose();
		mEngineInterface.IFinalize();
		clearVariables();
	}

	public void closeDocument(){
	    // Closes only the document; unlike closeEngine, the engine is not finalized and cached
	    // fields keep their values.
	    mEngineInterface.IClose();
	}

	public void setLocale(int nLocaleType) {
	    // Forwards the locale code to the engine unchanged.
	    mEngineInterface.ISetLocale(nLocaleType);
	}
	
	// 현재 엔진을 초기화 한다.
	public void initializeEngine(int a_nDisplayWidth, int a_nDisplayHeight, String a_szTempPath, String a_szBookMarkPath, int a_nDpi) {

	    // Stored for later open and createNewfile calls, which pass both paths to the engine.
	    m_szTempPath = a_szTempPath;
	    m_szBookMarkPath = a_szBookMarkPath;

	    // Free native memory in megabytes; if the query throws, the value stays 0 and the smaller
	    // heap is chosen.
	    long memory = 0;
		try {
			memory = DeviceUtil.getAvailableNativeMemory(CommonContext.getApplicationContext()) / 1024 / 1024;
		} catch (Exception e) { }

		// More than 512 MB free selects a heap of 512, otherwise 256; for example, 600 MB gives
		// 512 and exactly 512 MB gives 256.
		if(memory > 512)
			mEngineInterface.ISetHeapSize(512);
		else
			mEngineInterface.ISetHeapSize(256);

	    // The heap size is set before IInitialize, and that order is kept here.
	    mEngineInterface.IInitialize(a_nDisplayWidth, a_nDisplayHeight, a_nDpi);
	}

	public EV.PROPERTIES getProperties(){
		return mEngineInterface.IGetProperties();
	}

	public void setProperties(EV.PROPERTIES oProp){
		mEngineInterface.ISetProperties( oProp );
	}
	
	// 엔진 이벤트 리스너를 등록한다.
	public void setListener(EvListener.ViewerListener a_oViewerListener, EvListener.EditorListener a_oEditorListener, EvListener.WordEditorListener a_oWordListener, EvListener.PptEditorListener a_oPptListener, EvListener.SheetEditorListener a_oSheetListener, EvListener.PdfViewerListener a_oPdfListener) {
		// All six listener kinds are registered in one engine call; a null slot is passed through
		// as given.
		mEngineInterface.ISetListener(a_oViewerListener, a_oEditorListener, a_oWordListener, a_oPptListener, a_oSheetListener, a_oPdfListener);
	}

	public void setPrintListener ( EvListener.PrintListener a_oPrintListener ) {
		mEngineInterface.ISetPrintListener( a_oPrintListener );
	}

	public void setVideoListener(EvListener.VideoListener listener) {
		mEngineInterface.ISetVideoListener( listener );
	}

	public void setMobileViewListener(EvListener.MobileViewListener listener) {
		mEngineInterface.ISetMobileViewListener( listener );
	}
	
	public void setVMemoListener(EvListener.VMemoListener listener) {
		mEngineInterface.ISetVMemoListener( listener );
	}

	// 보기 모드를 전환한다.
	public void changeMode(int a_nViewMode, int a_nDisplayWidth, int a_nDisplayHeight, boolean bCanSelection, boolean bFixedHeader, boolean a_bRedraw) {
		// Turns the three Java flags into the 0/1 values the engine takes, using the TRUE and
		// FALSE constants.
		int reDraw = 0;
		int canSelection = 0;
		int nFixedHeader = 0;
		
		if(a_bRedraw)
			reDraw = TRUE;
		else
			reDraw = FALSE;
		
		if(bCanSelection)
			canSelection = TRUE;
		else
			canSelection = FALSE;
		
		if(bFixedHeader)
			nFixedHeader = TRUE;
		else
			nFixedHeader = FALSE;
		
		// Switching to view mode 1 clears the reflow and mobile flags, so isWordMobileViewMode
		// reports false afterwards.
		if(a_nViewMode == 1)
		{
			if(m_bReflowMode)
				m_bReflowMode = false;
			
			if(m_bMobileMode)
				m_bMobileMode = false;
		}
		
		mEngineInterface.IChangeViewMode(a_nViewMode, a_nDisplayWidth, a_nDisplayHeight, canSelection,  nFixedHeader, reDraw);
	}

	public void setZoom(int nZoomType, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int nKeyType, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY) {
		// Any explicit zoom resets fit-mode tracking to 3, except for mode 6, which stays.
		if(m_nViewMode != 6) {
			m_nViewMode = 3;
		}
		mEngineInterface.ISetZoom(nZoomType, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, nKeyType, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
	}

	// 확대, 축소 비율을 정해줍니다.
	public void setZoom(int a_nZoomRatio) {
		if(m_nViewMode != 6) {
			m_nViewMode = 3;
		}

		// Plain zoom by ratio: the rectangle, key, step and center arguments are all zero.
		mEngineInterface.ISetZoom(0, a_nZoomRatio, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	// 확대, 축소 비율, 그리고 더블 탭 확대 시 더블 탭한 곳의 x, y 좌표
	public void setZoom( int nZoomRatio, int nCenterPosX, int nCenterPosY ) {
		if(m_nViewMode != 6) {
			m_nViewMode = 3;
		}

		// Like the plain form, but the step and has-center flags are 1, so the engine gets the
		// given point as zoom center.
		mEngineInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 1, 1, nCenterPosX, nCenterPosY );
	}
	
	// 현재 확대, 축소 비율을 반환합니다.
	public int getCurrentZoomRatio() {
		// Each zoom getter reads a fresh configuration from the engine instead of a cached value.
		return mEngineInterface.IGetConfig().nZoomRatio;
	}

	// 최소 확대, 축소 비율을 반환합니다.
	public int getMinZoomRatio() {
		return mEngineInterface.IGetConfig().nMinZoom;
	}

	// 최대 확대, 축소 비율을 반환합니다.
	public int getMaxZoomRatio() {
		return mEngineInterface.IGetConfig().nMaxZoom;
	}

	// 너비에 맞춤
	public int getFitToWidthRatio() {
		return mEngineInterface.IGetConfig().nFitToWidthZoomValue;
	}

	// 높이에 맞춤
	public int getFitToHeightRatio() {
		return mEngineInterface.IGetConfig().nFitToHeightZoomValue;
	}

	public void setScroll(int nScrollCommandType, int nScrollFactorType, int a_nOffsetX, int a_nOffsetY, int nKeyType) {
		// Forwards scroll type, factor, offsets and key type unchanged.
		mEngineInterface.IScroll(nScrollCommandType, nScrollFactorType, a_nOffsetX, a_nOffsetY, nKeyType);
	}

	public void flick(int a_nVelocityX, int a_nVelocityY) {
		// Forwards the fling velocities to the engine.
		mEngineInterface.IFlick(a_nVelocityX, a_nVelocityY);
	}

	public void getTextToSpeachString(int nSize, int nDir, int nTextline) {
	}
	
	public void getTextToSpeachString(int nMode) {
		// Forwards the mode; any text comes back through engine channels, not a return value.
		mEngineInterface.IGetTextToSpeachString(nMode);
	}

	public void saveBookMark() {
		mEngineInterface.ISaveBookMark();
	}

	public void createNewfile(String a_szFilePath, int a_nWidth, int a_nHeight, int a_nPptType, int a_nLocale, int a_bLandscape, boolean a_bMoveToLeftTop, int a_nScale, int bEditSymbolMask) {
		// The fourth engine argument is fixed at 32, and the temp and bookmark paths come from
		// initializeEngine; before that call they are null.
		mEngineInterface.INewDocument(a_szFilePath, a_nWidth, a_nHeight, 32, a_nPptType, a_nLocale, a_bLandscape, m_szTempPath, m_szBookMarkPath, a_bMoveToLeftTop, a_nScale, bEditSymbolMask);
	}

	public void open(String a_sFilePath, int a_nWidth, int a_nHeight, int nFileLoadType, int a_nLocale, int a_bLandScape, int bEditSymbolMask) {
		// Uses the temp and bookmark paths stored by initializeEngine.
		mEngineInterface.IOpen(a_sFilePath, a_nWidth, a_nHeight, nFileLoadType, a_nLocale, a_bLandScape, m_szTempPath, m_szBookMarkPath, bEditSymbolMask );
	}

	public void openWithPassword(String a_strFilePath, String a_strPassword, String a_sWritePassword, int a_nProtectReadMode, int bEditSymbolMask ) {
		// Unlike open, no temp or bookmark path is passed; the fifth engine argument is null.
		mEngineInterface.IOpenEx(a_strFilePath, a_strPassword, a_sWritePassword, a_nProtectReadMode, null, bEditSymbolMask);
	}

	public void cancel() {
		mEngineInterface.ICancel();
	}
	
	/**
	 * Find Text Method For Sheet.
	 * @param a_szText - Search String.
	 * @param a_bMatchCase - Case Sensitive.
	 * @param a_bMatchWhole - Whole Word.
	 * @param a_bFindForward - Find forward.
	 * @param a_bFindStartFirst - First Search Position.
	 */
	public void sheetFindText(String a_szText, boolean a_bMatchCase, boolean a_bMatchWhole, boolean a_bFindForward, boolean a_bFindStartFirst) {
		// Runs only for extension types 5, 20 and 38; for any other type it returns without
		// calling the engine.
		if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20 || m_nDocumentExtType == 38){
			
			// Option bits: 2 for case, 4 for whole word, 8 for backward, 0x40 for starting at the
			// first cell, and 0x100 always. For example, a case-sensitive backward search gives
			// 2|8|0x100 = 0x10A.
			int nFlag = 0;
			
			// case sensitive
			if(a_bMatchCase == true ) {
				nFlag |= 2;
			}
			
			// whole word
			if(a_bMatchWhole == true) {
				nFlag |= 4;
			}
			
			// backward
			if(a_bFindForward == false) {
				nFlag |= 8;
			}
			
			// from the first position
			if(a_bFindStartFirst == true) {
				nFlag |= 0x40;
			}
			
			nFlag |= 0x100;
			
			// A null replacement string, as in replaceText's find-only sheet call.
			mEngineInterface.ISheetFindReplace(a_szText, null, nFlag);
		}
	}
	
	public EV.FRAME_DETECTION_AREA getFrameDetectionArea(){
		return mEngineInterface.IGetFrameDetectionArea();
	}
	
	public void setFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea){
		mEngineInterface.ISetFrameDetectionArea(frameDetectionArea);
	}
	
	public void findText(String a_szText, boolean a_bMatchCase, boolean a_bMatchWhole, boolean a_bFindForward) {
		// Engine order is whole word, then case, then direction, where 1 means backward; the last
		// argument is always 1.
		int nCase = 0;
		int nWholeWord= 0;
		int nBacked = 0;

		if(a_bMatchCase == true)
			nCase = 1;

		if(a_bMatchWhole == true)
			nWholeWord = 1;

		if(a_bFindForward == true)
			nBacked = 0;
		else
			nBacked = 1;

		mEngineInterface.ISearchStart(a_szText, nWholeWord, nCase, nBacked, 1);
	}

	public void findTextStop() {
		mEngineInterface.ISearchStop();
	}

	public void pdfFindText(String a_szText, boolean a_bMatchCase, boolean a_bMatchWhole, boolean a_bFindForward) {
		
		// Only PDF documents (type 6) search; the flag conversion matches findText.
		if(m_nDocumentExtType == 6){
			
			int nCase = 0;
			int nWholeWord= 0;
			int nBacked = 0;
			
			if(a_bMatchCase == true)
				nCase = 1;
			
			if(a_bMatchWhole == true)
				nWholeWord = 1;
			
			if(a_bFindForward == true)
				nBacked = 0;
			else
				nBacked = 1;
			
			mEngineInterface.ISearchStart(a_szText, nWholeWord, nCase, nBacked, 1);
		}
	}
	
	public void pdfFindTextStop() {
		// Stops the search with the same engine call as findTextStop.
		mEngineInterface.ISearchStop();
	}
	
	/**
	 * Engine에서 북마크 개수와 항목들의 이름을 받아온다.
	 * @return Name list of Bookmark
	 */
	public ArrayList<String> getBookClipList(){
		// Rebuilds the cached list from the engine each time and returns the same list object, so
		// a list returned earlier is emptied and refilled.
		if(m_oBookClipList == null){
			m_oBookClipList = new ArrayList<String>();
		}else{
			m_oBookClipList.clear();
		}
		
		int nRet = mEngineInterface.IGetBookmarkCount_Editor();
		// A count of 0 or below leaves the list empty.
		if(nRet > 0){
			for(int i = 0; i < nRet; i++){
				m_oBookClipList.add(mEngineInterface.IGetBookmarkInfo_Editor(i));
			}
		}
		
		return m_oBookClipList;
	}
	
	public int addBookClip(String a_szName){
		// Bookmark command 0 adds, 1 applies and 2 deletes, by name; this method returns 0 no
		// matter what the engine did.
		mEngineInterface.IBookmarkEditor(0, a_szName);

		return 0;
	}
	
	public void applyBookClip(String a_szName) {
		mEngineInterface.IBookmarkEditor(1, a_szName);
	}
	
	public ArrayList<String> deleteBookClip(String a_szName){
		mEngineInterface.IBookmarkEditor(2, a_szName);
		// Returns the refreshed list after the delete, which is the same list object
		// getBookClipList returns.
		return getBookClipList();
	}
	
	public boolean hasBookMark(){
		// True when the engine reports at least one bookmark.
		return mEngineInterface.IGetBookmarkCount_Editor() > 0;
	}	
	
	public boolean canInsertBookmark() {
		// Only an engine value of exactly 1 counts as allowed.
		int nRet = mEngineInterface.IsInsertBookmark_Editor();
		return nRet == 1;
	}
	
	public String saveDocument(final Context a_oContext, String a_szFullPath) {
		// Writes the pen-save flag back unchanged; the queued runnable reads it again when it
		// runs.
		setPenSave(isPenSaving());
	
		// A null or empty path returns null and queues nothing, and the auto-save timer is left
		// running.
		if (a_szFullPath == null || a_szFullPath.equals("")) {
			a_szFullPath = null;
		} else {
			/* 문서 저장 시에 타이머를 중지 */
			EvAutoSaveProc.getInstance().TimerOff();
	
			// For non-PDF documents the target extension decides whether the modified-by summary
			// field is set: report.pdf skips it, while report.docx sets it when a user name
			// exists.
			if(m_nDocumentExtType != 6){
				// lastIndexOf gives -1 when there is no dot, so substring(0) makes the whole path
				// the extension.
				String ext = a_szFullPath.substring(a_szFullPath.lastIndexOf(".") + 1, a_szFullPath.length());
				boolean isPrint = ext.equals("pdf");

				// poLink 로그인 여부에 따른 Last Modified By 설정
				String id = PoLinkUserInfo.getInstance().getUserData().fullName;
				if( id != null && !isPrint ){
					setModifiedBy(id);
				}
			}
			// Stored in the field because the runnable reads m_szSavePath when it fires.
			m_szSavePath = a_szFullPath;
			// The save runs 500 ms later on the handler thread; the caller gets the path back
			// before anything is written.
			m_oHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					EvInterface evInterface = EvInterface.getInterface();
					
					// An active crop is ended with apply flag 1 before saving, the same call
					// setApplyCrop makes.
					if(evInterface.IGetCroppingMode()) {
						evInterface.ISetCroppingMode(0, 1);
					}
					
					// Pen saving selects save mode 2, otherwise 0; autosaveDocument and
					// emailsaveDocument use 1.
					if(isPenSaving()){
						mEngineInterface.ISaveDocument(m_szSavePath, 2);	
					}
					else{
						mEngineInterface.ISaveDocument(m_szSavePath, 0);
					}
				}
			}, SAVE_MSG_DELAY_TIME);
	
		}
	
		return a_szFullPath;
	}

	public String saveDocumentAs(Context a_oContext, String a_szFullPath) {
		// A null or empty path returns null at once without stopping the auto-save timer.
		if (a_szFullPath == null || a_szFullPath.equals("")) {
			a_szFullPath = null;
			return a_szFullPath;
		}

		// The auto-save timer is stopped before the save is queued.
		EvAutoSaveProc.getInstance().TimerOff();

		// 수정자 처리
		if (m_nDocumentExtType != 6) {
			String userName = PoLinkUserInfo.getInstance().getUserData().fullName;
			if(userName != null)
				setModifiedBy(userName);
		}
		
		m_szSavePath = a_szFullPath;

		// Local delay equal to SAVE_MSG_DELAY_TIME.
		int delayT = 500;

		m_oHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 크롭 모드이면 해제한 뒤 저장한다.
				if (EvInterface.getInterface().IGetCroppingMode()){
					EvInterface.getInterface().ISetCroppingMode(0, 1);
				}

				if( isPenSaving() ) 	// Pen 필기 상태 저장 
					mEngineInterface.ISaveDocument(m_szSavePath, 2);
				else
					mEngineInterface.ISaveDocument(m_szSavePath, 0);
			}
		}, delayT);

		return a_szFullPath;
	}
	
	public void autosaveDocument(String a_szFullPath) {
		// Runs at once on the calling thread, unlike the two queued saves, and always uses save
		// mode 1 after ending any crop.
		if (EvInterface.getInterface().IGetCroppingMode()){
			EvInterface.getInterface().ISetCroppingMode(0, 1);
		}
		mEngineInterface.ISaveDocument(a_szFullPath, 1);
	}

	public void emailsaveDocument(String a_szFullPath) {
		// Same steps as autosaveDocument: end crop, then save with mode 1 at once.
		if (EvInterface.getInterface().IGetCroppingMode()){
			EvInterface.getInterface().ISetCroppingMode(0, 1);
		}
		mEngineInterface.ISaveDocument(a_szFullPath, 1);
	}
	
	/**
	 * Copies the file to a sibling named <base>_backup.<ext>, for example /d/a.docx to
	 * /d/a_backup.docx, and reports the new file to the MTP database when a context is given.
	 */
	public void createBackupFile(Context a_oContext, String szFileName) {
		File oFileDst = null;

		try {
			File oFileSrc = new File(szFileName);

			String strFileExt = null;
			String strFileName = null;
			// The last dot splits base from extension, so a.b.docx gives base a.b and extension
			// docx.
			int nIndex = szFileName.lastIndexOf(".");

			if ( nIndex > -1 ) {
				strFileName = szFileName.substring(0, nIndex);
				strFileExt = szFileName.substring(nIndex + 1);
			} else {
				strFileName = szFileName;
			}
	
			oFileDst = new File(strFileName + "_backup." + strFileExt);

			// The MTP database instance is created only with a context, and the same check guards
			// its release.
			if (a_oContext != null)
				MTPSyncManager.createDataBaseInstance(a_oContext);
			// Only a readable source is copied; an existing backup is deleted first and reported
			// to the MTP database as removed.
			if (oFileSrc.canRead()) {
				if (oFileDst.exists()) {
					oFileDst.delete();
					// 백업파일 삭제시 MTP용 DB에 업데이트
					MTPSyncManager.updateItemDeleted(oFileDst.getAbsolutePath());
				}

				oFileDst.createNewFile();

				FileInputStream in = new FileInputStream(oFileSrc);
				FileOutputStream out = new FileOutputStream(oFileDst);

				FileChannel fcin = in.getChannel();
				FileChannel fcout = out.getChannel();

				long size = fcin.size();

				// One transferTo call copies the source's full size from offset 0.
				fcin.transferTo(0, size, fcout);
				fcout.close();
				fcin.close();
				in.close();
				out.close();
			}
			
			// 백업파일 생성시 MTP용 DB에 업데이트
			if (a_oContext != null) {
				MTPSyncManager.updateFileCreated(oFileDst.getAbsolutePath());
				MTPSyncManager.releaseDataBaseInstance();
			}
			
		} catch (NullPointerException e) {
			// On a null pointer or I/O failure the user gets a toast and any partly written backup
			// is deleted; other exception types propagate.
			EditorUtil.showToast(a_oContext, R.string.string_create_backup_failed , true);
			if (oFileDst != null) {
				// 생성중 오류시 만들어 놓은 파일은 삭제 하자.
				oFileDst.delete();
			}
		} catch (IOException e) {
			EditorUtil.showToast(a_oContext, R.string.string_create_backup_failed , true);
			if (oFileDst != null) {
				// 생성중 오류시 만들어 놓은 파일은 삭제 하자.
				oFileDst.delete();
			}
		} 

	}

	
	
	/**
	 * 
	 * sets hyperlink
	 * 
	 * @param a_szText
	 * @param a_szURL
	 * 
	 */
	public void insertHyperText(String a_szText, String a_szURL) {

		// An empty URL does nothing; a null URL throws from equals.
		if (!a_szURL.equals(""))
			mEngineInterface.ISetHyperLinkInfo(a_szText, a_szURL);
	}
	
	/**
	 * 
	 * remove hyperlink
	 * 
	 * @param hyperlink
	 * 
	 */
	public void removeHyperlink(EV.HYPER_LINK_EDITOR hyperlink) {
		// With an empty link, text and URL are both sent empty; otherwise the display text is kept
		// and only the URL is cleared.
		if (hyperlink.szHyperLink.equals(""))
			mEngineInterface.ISetHyperLinkInfo("", "");
		else
			mEngineInterface.ISetHyperLinkInfo(hyperlink.szHyperText, "");
	}
	
	public void setSheetHyperLinkInfo(String hyper_text, String hyper_url) {
		EV.HYPER_LINK_EDITOR a_hyperlinkInfo;
		
		// Reads the current sheet link, overwrites type, URL and text, and writes the same
		// structure back; the link type is always 3.
		a_hyperlinkInfo = mEngineInterface.IGetSheetHyperLinkInfo();
		a_hyperlinkInfo.nLinkType = 3 ;
		a_hyperlinkInfo.szHyperLink = hyper_url;
		a_hyperlinkInfo.szHyperText = hyper_text;
		
		mEngineInterface.ISetSheetHyperLinkInfo(a_hyperlinkInfo);
	}
	
	public void sheetRemoveHyperlink() {
		// The engine takes a short argument here, fixed at 1.
		mEngineInterface.ISheetRemoveHyperlink((short) 1);
	}
	
	public void sheetGoToCell(String a_pszGoToCellText, boolean a_bUseList) {
		mEngineInterface.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
	}
	
	/**
	 * Inserts a table without placeholder.
	 * 
	 * @param a_nRowsCount
	 * @param a_nColsCount
	 * @param a_eStyle
	 */
	public void insertTable(int a_nRowsCount, int a_nColsCount, int a_eStyle) {
		// Proceeds when either count is positive, so 0 rows with 3 columns still reaches
		// insertTableEx.
		if(a_nRowsCount > 0 || a_nColsCount > 0)
		{
			final boolean bPlaceholder = false;
			insertTableEx(a_nRowsCount, a_nColsCount, a_eStyle, bPlaceholder);
		}
	}
	
	/**
	 * Inserts a table after a short delay.
	 * 
	 * @param a_nRowsCount
	 * @param a_nColsCount
	 * @param a_eStyle
	 * @param a_bPlaceHolder
	 */
	public void insertTableEx(final int a_nRowsCount, final int a_nColsCount, final int a_eStyle, final boolean a_bPlaceHolder) {
		// Same positivity test as insertTable; the table is created 500 ms later with a black
		// border color.
		if(a_nRowsCount > 0 || a_nColsCount > 0)
		{
			m_oHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mEngineInterface.ICreateTable(a_nRowsCount, a_nColsCount, Color.BLACK, a_eStyle, a_bPlaceHolder);
				}
			}, 500);
		}
	}
	
	public void replaceText(String a_szOri,
			boolean a_bMatchCase, 
			boolean a_bMatchWhole, 
			boolean a_bFindForward ,
			String a_szDest,
			UserClasses.REPLACE_MODE a_oReplaceMode) {
		// Logs both strings before validation, so null or empty input is logged too.
		CoLog.d("CoCoreFunctionInterface", "orgText = " + a_szOri + "DstText = " + a_szDest);

		// Null or empty search text returns before any engine call.
		if (a_szOri == null)
			return;
		if (a_szOri.length() == 0)
			return;

		int nMatchCase = a_bMatchCase ? 1 : 0;
		int nMatchWhole = a_bMatchWhole ? 1 : 0;

		// search options
		int nSearch = 0;
		// Only extension types 5 and 20 take the sheet path here; type 38, which sheetFindText
		// accepts, uses ISetReplace.
		if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
			if (a_bMatchCase)
				nSearch |= 2;

			if (a_bMatchWhole)
				nSearch |= 4;

			if (a_bFindForward == false)
				nSearch |= 8;
		}

		// Sheets add a mode bit to the option bits: 1 to find, 0x20 to replace the current match,
		// 0x10 to replace all. For example, a case-sensitive replace-all gives 2 + 0x10 = 0x12.
		// Other documents use ISetReplace with a last argument of 0, 1 or 2 and no direction flag.
		switch (a_oReplaceMode)
		{
			case FIND_ONLY:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
					nSearch += 1;

					mEngineInterface.ISheetFindReplace(a_szOri, null, nSearch);
				} else {
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,null,0);
				}

				break;
			}
	
			case REPLACE_CURRENT_ONLY:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
				{
					nSearch += 0x20;
					mEngineInterface.ISheetFindReplace(a_szOri, a_szDest, nSearch);
				} else {
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,a_szDest,1);
				}
				break;
			}
			
			case REPLACE_ALL:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
					nSearch += 0x10;
					mEngineInterface.ISheetFindReplace(a_szOri, a_szDest, nSearch);
				} else {
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,a_szDest,2);
				}
				break;
			}
		}
	}
	
	/**
	 * <pre>
	 * Sets thumbnail such as SlideScreen in PowerMode
	 * </pre>
	 * 
	 * @param a_nPageNumb
	 * @param width
	 * @param height
	 */
	public void getThumbNail(int a_nPageNumb, int width, int height) {
		// Returns nothing; asks the engine to start a slide-object render of the given page at
		// size factor 0.4.
		mEngineInterface.ISlideObjStartEx(width, height, 0.4f, a_nPageNumb);
	}
	
	public void setFontStyle( int nFontStyleId )
	{
		// Applies a stored style by id to the current selection.
		mEngineInterface.ISetFontStyle( nFontStyleId );
	}
	
	public void setFillColor(int a_nColorIndex,boolean a_bUndo)
	{
		// Sheets color the cell directly. Elsewhere, op-status bit 0x20 or 0x800 routes the color
		// through ISetColors; otherwise it goes as the last color argument of ISetBorder with
		// border type 256. fillCellColor repeats this dispatch with named locals.
		if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
			mEngineInterface.ISheetSetColor(a_nColorIndex, a_bUndo);
		}
		else{
			EV.BWP_OP_INFO status = mEngineInterface.IGetBWPOpInfo_Editor();
			if((status.nStatusOP & 0x20) == 0x20 
					|| (status.nStatusOP & 0x800) == 0x800)
				mEngineInterface.ISetColors(1,a_nColorIndex,-1);
			else
				mEngineInterface.ISetBorder(256, 0, 0, 0, 0, 0, 0, 0, 0, 0, a_nColorIndex, false);
		}
	}
	
	/**
	 * Returns if current document is spreadsheet editor
	 */
	public boolean isSheetDocument() 
	{
		// Only 5 and 20 count; 38, which convetToEvDocType also maps to 2, is not a sheet here.
		boolean bSheet = false;
		
		switch (m_nDocumentExtType) 
		{
			case 5:
			case 20:
				bSheet = true;
				break;
		}
		
		return bSheet;
	}
	public boolean isShapeSelected()
	{
		// Reads the cached object type, not the engine, so the result is only as current as the
		// last setCurrentObjectType call; 6, 7 and 9 give true.
		int  objectType = getCurrentObjectType();
		boolean bSelected = false;
		switch(objectType){
			case 6:
			case 7:
			case 9:
				bSelected = true;
				break;
		}

		return bSelected;
	}


	/**
	 * Gets font style information from current engine selection
	 */
	public String getFontFace() {
		// Object type 8 reads the chart font, a sheet cell with no shape selected reads the cell
		// format, and everything else reads szEngFontName from the editor font.
		String szFontFace = "";
		
		int  objectType = getCurrentObjectType();
		if(objectType == 8){
			szFontFace = mEngineInterface.IGetChartFontInfo().fName;
		}else{
			if (isSheetDocument() && isShapeSelected() == false) {
	            szFontFace = mEngineInterface.IGetFormatInfo().szFontName;
			}else{
	            szFontFace = mEngineInterface.IGetFontAttInfo_Editor().szEngFontName;
			}
		}
		
		return szFontFace;
	}
	
	
	/**
	 * Sets font color of selected word to input color 
	 * 
	 * @param color
	 */
	public void setFontColor(int color) {
		 EV.FONT_INFO oFontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		 // new Long(color).intValue() gives back the same int; the color is then sent with the
		 // attribute mask replaced by 16384 and bit 0x40 cleared from the extended mask.
		 oFontInfo.nFColor = new Long(color).intValue();	
		 oFontInfo.nMaskFontAtt = 16384;
    	 oFontInfo.nMaskFontAtt &= ~0x04000000; 
    	 oFontInfo.nMaskFontAtt &= ~0x8000; 
    	 oFontInfo.nMaskFontAttEx &= ~0x40; 
		 setFontAttribute(oFontInfo);
	}
	
	public int getFontColor() 
	{
		int fontColor = 0;
		
		// Sheet cells take the color from the format info, everything else from the font; the long
		// value is narrowed to its low 32 bits.
		if (isSheetDocument() && isShapeSelected() == false) 
		{
			fontColor = ((Long) mEngineInterface.IGetFormatInfo().dwFontColor).intValue();
		} 
		else 
		{
			EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
			fontColor = ((Long)fontInfo.nFColor).intValue();
		}
		
		return fontColor;
	}
	
	/**
	 * Gets the font BackgroundColor of selected word
	 */
	public int getFontBackgroundColor() 
	{
		// Editor font path only; there is no separate sheet-cell branch.
		EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return (int)AttInfo.nBColor;
	}
	
	/***
	 * Sets the font BackgroundColor of selected word to input color
	 * 
	 * @param color
	 */
	public void setFontBackgroundColor(int color) 
	{
		// Mask 32768 and undo are set here and the engine is called directly, which has the same
		// effect as going through setFontAttribute.
		EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
		AttInfo.nBColor = color;
		AttInfo.nMaskFontAtt = 32768;
		AttInfo.bUndo = 1;
		mEngineInterface.ISetFontAttribute(AttInfo);
	}

    /***
     * 
     * Sets font size of selected word to input size
     * 
     * 
     * @param size
     */
    public void setFontSize(int size) {
    	// Clamps to 6..1638 when the editor mode is 1, else to 6..3276. For example, in mode 1 a
    	// size of 2000 becomes 1638 and a size of 3 becomes 6.
    	int mMinFontSize = 0;
		int m_MaxFontSize = 0;
    	if (mEngineInterface.IGetEditorMode_Editor() == 1)
    		m_MaxFontSize = 1638;
    	else
    		m_MaxFontSize = 3276;        

        mMinFontSize = 6;


        if (mMinFontSize > size) 
        	size = mMinFontSize;
        if (m_MaxFontSize < size) 
        	size = m_MaxFontSize;
        
    	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.fFSize = size;
        // Mask 12 is written over whatever mask the engine returned.
        fontInfo.nMaskFontAtt = 12;
        
		setFontAttribute(fontInfo);
    }

    /**
     * 
     * Gets font size of selected word
     */
    public int getFontSize() 
    {
        // Sheet cells report the format's font size; the editor path truncates the float size.
        if (isSheetDocument() && isShapeSelected() == false) 
        {
	        return mEngineInterface.IGetFormatInfo().nFontSize;
        } else 
        {
	    	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
	        return (int) fontInfo.fFSize;
        }
    }
    
	/**
	 * Makes font of selected word to bold
	 * 
	 */
    public void setBold( ) 
    {
        // Sets bit 0x400, the bit hasBoldStyle tests, and sends mask 32.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x400;
        fontInfo.nMaskFontAtt = 32;
        setFontAttribute(fontInfo);
    }

	/**
	 * Removes bold style of selected word 
	 * 
	 */
	public void removeBold() 
	{
	    // Clears bit 0x400 with the same mask 32 as setBold.
	    EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
	    fontInfo.nFontAtt &= ~0x400;
	    fontInfo.nMaskFontAtt = 32;
		setFontAttribute(fontInfo);
	}
    
	/**
	 * Removes bold style of selected word if selected otherwise sets selected word to bold
	 * 
	 */
    public void toggleBold() 
    {
        // Reads the state first; for a sheet cell it comes from the format info, while the change
        // always goes through the font attribute path.
        if (hasBoldStyle()) 
        	removeBold(); 
        else 
        	setBold();
    }
    

    /**
     * 
     * Returns if selected word has bold style 
     */
    public boolean hasBoldStyle() 
    {
    	// A sheet cell is bold when its format flag equals 1; elsewhere the font bit 0x400
    	// decides.
    	boolean isBold = false;
    	if (isSheetDocument() && isShapeSelected() == false) 
        {
	    	if (mEngineInterface.IGetFormatInfo().bBold == 1)
	    		isBold = true;
	    	else
	    		isBold = false;
        } 
        else 
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        	if ((fontInfo.nFontAtt&0x400)==0x400)
        		isBold = true;
        	else
        		isBold =  false;
        }
        
        return isBold;
    }
    
 
    /**
     * Makes font of selected word to italic
     * 
     */
    public void setItalic( ) 
    {
        // Sets bit 0x200, which hasItalicStyle tests, and sends mask 64.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x200;
        fontInfo.nMaskFontAtt = 64;
        setFontAttribute(fontInfo);
    }

	/**
	 * Removes italic style of selected word
	 * 
	 */
    public void removeItalic() 
    {
        // Clears bit 0x200 with mask 64.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt &= ~0x200;
        fontInfo.nMaskFontAtt = 64;
        
		setFontAttribute(fontInfo);
    }
    
	/**
	 * Removes italic style of selected word if selected or sets selected word to italic
	 * 
	 */
    public void toggleItalic() 
    {
        // Flips italic based on hasItalicStyle's current answer.
        if (hasItalicStyle())
            removeItalic();
        else
            setItalic();
    }

	
	/**
	 * Returns if selected word has italic style
	 */
	public boolean hasItalicStyle() 
    {
    	// A sheet cell is italic when its format flag equals 1; elsewhere the font bit 0x200
    	// decides.
    	boolean isItalic = false;
        if (isSheetDocument() && isShapeSelected() == false) 
        {
	    	if (mEngineInterface.IGetFormatInfo().bItalic == 1)
	    		isItalic = true;
	    	else
	    		isItalic = false;
        }
        else
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        	if ((fontInfo.nFontAtt&0x200)==0x200)
        		isItalic = true;
        	else
        		isItalic = false;
        }
        
        return isItalic;
    }
    
	/**
	 * Sets underline style and color
	 * 
	 * @param unerlineStyle
	 * @param unerlineColor
	 */    
	public void setUnderline(int unerlineStyle, int unerlineColor) 
	{
		// Sets the underline bit 0x100 together with the style number and color, with mask 128.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 0x100;
		fontInfo.nUNum = unerlineStyle;
		fontInfo.nUColor = unerlineColor;
		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineStyle( int unerlineStyle, boolean isDoubleUnderline)
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nUNum = unerlineStyle;
		// On sheets (engine code 2) the underline bit is always set, and a non-double request
		// forces style 0; elsewhere the flag sets or clears the bit and keeps the style. For
		// example, on a sheet, style 3 with double false sends nUNum 0 with the bit on.
		if( convetToEvDocType(getDocumentExtType()) == 2 )
		{
			fontInfo.nFontAtt |= 0x100;

			if( !isDoubleUnderline )
				fontInfo.nUNum = 0;
		}
		else
		{
			if( isDoubleUnderline )
				fontInfo.nFontAtt |= 0x100;
			else
				fontInfo.nFontAtt &= ~0x100;
		}
		
		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}

	public void setUnderlineStyle( int unerlineStyle )
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		// Always turns the underline bit on with the given style.
		fontInfo.nUNum = unerlineStyle;
		fontInfo.nFontAtt |= 0x100;		

		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineColor( int underlineColor )
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		// Widening to long sign-extends, so an int color with its top bit set becomes a negative
		// long; mask 4194304 is sent.
		fontInfo.nUColor = new Integer(underlineColor).longValue();
		
		fontInfo.nMaskFontAtt = 4194304;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineColorAutoColor()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		// Sends only mask 536870912 (0x20000000), the same bit isUnderlineColorAutoColor tests.
		fontInfo.nMaskFontAtt = 536870912;
		setFontAttribute(fontInfo);
	}
    /**
     * Gets type of underline of selected word
     */
	public int getUnderlineStyle()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		// Editor font only; the sheet-cell format is not consulted.
		return fontInfo.nUNum;
	}

	/**
	 * Not supported on sheet documents
	 * @throws Exception
	 */
	public int getUnderlineColor() throws Exception
	{
		// Throws for any sheet document, even with a shape selected, unlike the style checks that
		// test isShapeSelected.
		if(isSheetDocument() )
			throw new Exception("Not supported property.");
		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		return (int)fontInfo.nUColor;
	}
	
	/**
	 * Not supported on sheet documents
	 * @throws Exception
	 */
	public boolean isUnderlineColorAutoColor() throws Exception
	{
		if(isSheetDocument() )
			throw new Exception("Not supported property.");
		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		int mask = fontInfo.nMaskFontAtt;
		// Tests bit 0x20000000 in the mask the engine returned with the font info.
		return (mask &0x20000000) == 0x20000000;
	}
	
	/**
	 * Removes underline style of selected word
	 * 
	 */
    public void removeUnderline() 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        // Clears the underline bit with mask 128, keeping the stored style number.
        fontInfo.nFontAtt &= ~0x100;
        fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
    }

	/**
	 * Removes underline style of selected word if selected otherwise sets selected word to be underlined
	 * 
	 */
    public void toggleUnderline() 
    {
        // With no underline it applies style 1 with color 0.
        if (hasUnderlineStyle())
        	 removeUnderline();
        else
        	setUnderline(1,0);
    }
    
	/**
	 * Returns if selected word has underline style
	 */
    public boolean hasUnderlineStyle() 
    {
    	boolean isUnderlined = false;

        // The sheet branch does not check isShapeSelected; a cell counts as underlined when either
        // its single or double underline flag is 1.
        if (isSheetDocument()) 
        {
            if (mEngineInterface.IGetFormatInfo().bUnderLine == 1 || mEngineInterface.IGetFormatInfo().bDoubleUnderLine == 1)
            	isUnderlined = true;
            else
            	isUnderlined = false;
        } else 
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
    		if ((fontInfo.nFontAtt&0x100)==0x100)
    			isUnderlined = true;
    		else
    			isUnderlined = false;
        }
        
        return isUnderlined;
    }

    public void setStrikeout() 
    {
        // Sets strikeout bit 0x80 with mask 256.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x80;
        fontInfo.nMaskFontAtt = 256;
        setFontAttribute(fontInfo);
    }

    
	public void removeStrikeout() 
	{
		// Clears bit 0x80 with mask 256.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~0x80;
		fontInfo.nMaskFontAtt = 256;
		setFontAttribute(fontInfo);
	}
    
    public void toggleStrikeout() 
    {
        // Flips strikeout based on hasStrikeoutStyle.
        if (hasStrikeoutStyle())
            removeStrikeout();
        else
        	setStrikeout();
        
    }
    
    public boolean hasStrikeoutStyle() 
    {
    	boolean isStriked = false;
        // A sheet cell reads its strikeout flag; elsewhere bit 0x80 decides.
        if (isSheetDocument() && isShapeSelected() == false) 
        {
            if (mEngineInterface.IGetFormatInfo().bStrikeout == 1)
            	isStriked = true;
            else 
            	isStriked = false;
        }
        else
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
    		if ((fontInfo.nFontAtt&0x80)==0x80)
    			isStriked = true;
    		else
    			isStriked = false;
        }
        
        return isStriked;
    }
    
    public void setDoubleStrikeout() 
    {
        // Double strikeout uses bit 0x4000 and mask 2097152.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x4000;
        fontInfo.nMaskFontAtt = 2097152;
        setFontAttribute(fontInfo);
    }

    
	public void removeDoubleStrikeout() 
	{
		// Clears bit 0x4000 with mask 2097152.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~0x4000;
		fontInfo.nMaskFontAtt = 2097152;
		setFontAttribute(fontInfo);
	}
    
    public void toggleDoubleStrikeout() throws Exception
    {
    	// The exception from hasDoubleStrikeoutStyle passes through to the caller.
    	if(hasDoubleStrikeoutStyle())
    		removeDoubleStrikeout();
    	else
    		setDoubleStrikeout();
    }
    
    public boolean hasDoubleStrikeoutStyle() throws Exception
    {
        // A sheet cell selection throws instead of answering.
        if(isSheetDocument() && !isShapeSelected() )
            throw new Exception("Not supported property.");
        
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        return (fontInfo.nFontAtt&0x4000 )==0x4000;
    }
    
    public void setOutline( ) 
    {
        // Outline uses bit 0x20 and mask 512.
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x20;
        fontInfo.nMaskFontAtt = 512;
        setFontAttribute(fontInfo);
    }
	
	
	public void removeOutline()
	{
		// Clears bit 0x20 with mask 512.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~0x20;
		fontInfo.nMaskFontAtt = 512;
		setFontAttribute( fontInfo );
	}

	public void toggleOutline() throws Exception
	{
		// The exception thrown for sheet cells passes through.
		if( hasOutlineStyle() ) {
			removeOutline();
		} else {
			setOutline();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 outline style 설정 여부를 알려 준다. */
	public boolean hasOutlineStyle() throws Exception
	{
		// A sheet cell selection throws rather than returning false.
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 0x20 ) == 0x20 );
	}
	
	/** 선택된 텍스트 또는 textobject에 emboss style 설정. */
	public void setEmboss()
	{
		// Emboss uses bit 8 and mask 65536.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 8;
		fontInfo.nMaskFontAtt = 65536;
		setFontAttribute( fontInfo );
	}
	
	public void removeEmboss()
	{
		// Clears bit 8 with mask 65536.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~8 ;
		fontInfo.nMaskFontAtt = 65536;
		setFontAttribute( fontInfo );
	}
	
	public void toggleEmboss() throws Exception
	{
		// The exception thrown for sheet cells passes through.
		if( hasEmbossStyle() ) {
			removeEmboss();
		} else {
			setEmboss();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 emboss style 설정 여부를 알려 준다. */
	public boolean hasEmbossStyle() throws Exception
	{
		// A sheet cell selection throws rather than returning false.
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 8 ) == 8 );
	}
	
	/** 선택된 텍스트 또는 textobject에 engrave style 설정. */
	public void setEngrave()
	{
		// Engrave uses bit 4 and mask 131072.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 4;
		fontInfo.nMaskFontAtt = 131072;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 engrave style 해제. */
	public void removeEngrave()
	{
		// Clears bit 4 with mask 131072.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~4;
		fontInfo.nMaskFontAtt = 131072;
		setFontAttribute( fontInfo );
	}
	
	public void toggleEngrave() throws Exception
	{
		// The exception thrown for sheet cells passes through.
		if( hasEngraveStyle() ) {
			removeEngrave();
		} else {
			setEngrave();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 engrave style 설정 여부를 알려 준다. */
	public boolean hasEngraveStyle() throws Exception
	{
		// A sheet cell selection throws rather than returning false.
		if( isSheetDocument() && !isShapeSelected() ) {
			throw new Exception( "Not supported property." );
		}

		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return ( ( fontInfo.nFontAtt & 4 ) == 4 );
	}
	
	/** 선택된 텍스트 또는 textobject에 superscript style 설정. */
	public void setSuperscript()
	{
		// Sets bit 1 and clears bit 2, the bit setSubscript uses, so this call never leaves both
		// set; mask 8192.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt |= 1;
		fontInfo.nFontAtt &= ~2;
		fontInfo.nMaskFontAtt = 8192;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 superscript style 해제. */
	public void removeSuperscript()
	{
		// Clears only bit 1, leaving any subscript bit alone.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();

		fontInfo.nFontAtt &= ~1;
		fontInfo.nMaskFontAtt = 8192;
		setFontAttribute( fontInfo );
	}
	
	public void toggleSuperscript() throws Exception
	{
		// hasSuperscriptStyle does not throw; the throws clause comes from the declaration only.
		if( hasSuperscriptStyle() ) {
			removeSuperscript();
		} else {
			setSuperscript();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 superscript style 설정 여부를 알려 준다. */
	public boolean hasSuperscriptStyle()
	{

		// Unlike the outline, emboss and engrave checks, this one answers for sheet cells from the
		// format flag instead of throwing.
		boolean bRet = false;
		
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
		// Sets bit 2 and clears bit 1 so superscript is dropped; mask 4096.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 2;
		fontInfo.nFontAtt &= ~1;
		fontInfo.nMaskFontAtt = 4096;
		setFontAttribute( fontInfo );
	}
	
	/** 선택된 텍스트 또는 textobject에 subscript style 해제. */
	public void removeSubscript()
	{
		// Clears only bit 2, with mask 4096.
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~2;
		fontInfo.nMaskFontAtt = 4096;
		setFontAttribute( fontInfo );
	}
	
	public void toggleSubscript() throws Exception
	{
		// Uses the format flag for sheet cells and bit 2 elsewhere.
		if( hasSubscriptStyle() ) {
			removeSubscript();
		} else {
			setSubscript();
		}
	}
	
	/** 선택된 텍스트 또는 textobject의 subscript style 설정 여부를 알려 준다. */
	public boolean hasSubscriptStyle() throws Exception
	{
		// Sheet cells read bSubScript from the format info; other selections test bit 2.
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
	
	private void setFontAttribute( EV.FONT_INFO fontInfo )
	{
		// Shared writer for the font setters: marks the change undoable before sending.
		fontInfo.bUndo = 1;
		mEngineInterface.ISetFontAttribute( fontInfo );
	}

	/** 선택된 텍스트 또는 textobject에 font face 설정. */
	public void setFontFace( final int a_nFontIndex ) {

		// -1 means nothing was chosen and returns at once.
		if( a_nFontIndex == -1 ) {
			return;
		}

		if( m_szFontList == null )
		{
			// getFontFaceList assigns m_szFontList itself; its return value is not needed here.
			getFontFaceList();
		}

		// An index at or beyond the list size does nothing.
		if( m_szFontList.size() > a_nFontIndex ) {

			final String szFontName = m_szFontList.get( a_nFontIndex );
			if( szFontName == null || szFontName.length() <= 0) {
				return;
			}
			EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
			// The structure is cleared, then both szEngFontName and szHanFontName get the same
			// name and mask bits 3 are added.
			AttInfo.clear();
			AttInfo.szEngFontName = szFontName;
			AttInfo.szHanFontName = szFontName;
			AttInfo.nMaskFontAtt |= 3;
			AttInfo.bUndo = 1;

			// On sheets the cell's current single or double underline is copied into the cleared
			// structure as style 1 or 3 with the underline bit set.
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

		// Builds a new list on every call, skipping empty names; it returns null when nothing was
		// added, though m_szFontList then holds the empty list.
		m_szFontList = new ArrayList<String>();

		for( String fontName : m_szFixFontSet )
		{
			if( fontName.length() > 0 )
			{
				m_szFontList.add( fontName );
			}
		}
		return ( m_szFontList.size() > 0 ? m_szFontList : null );
	}
	
	/** 선택된 텍스트가 있는 paragraph의 정보를 가져온다. */
	public EV.PARAATT_INFO getParagraphInfo()
	{
		// Current paragraph attributes of the selection, straight from the engine.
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
		// Forwards both alignments with the third argument fixed at 0.
		mEngineInterface.ISheetSetAlignment(verticalAlign, horizontalAlign, 0, undo);
	}

	/** paragraph에 세로/가로 alignment를 설정한다. */
	public void setParagraphAlign( int verticalAlign, int horizontalAlign, boolean undo )
	{
		// Writes into the fetched structure without clearing it, so every other field goes back as
		// the engine returned it.
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.a_VAlign = verticalAlign;
		paraInfo.a_HAlign = horizontalAlign;
		paraInfo.a_Undo = undo ? 1: 0;
		
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	/* Paragraph info 기본값 반환 */
	public EV.PARAATT_INFO getDefaultParagraphInfo() {
		// Returns the engine's structure after clear(), not a new object.
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();

		return paraInfo;
	}


	/** paragraph indentation을 증가한다. */
	public void increaseIndent()
	{
		EV.PARAATT_INFO pi = getParagraphInfo();
		// Adds 17 to the left margin and caps at 82; nothing is sent when the margin is already at
		// the cap. For example, 70 becomes 82, and 82 sends nothing.
		int nLeft =  pi.a_LeftMargineValue + 17;
		if ( nLeft > 82 ) {
			nLeft = 82;
		}
		if ( pi.a_LeftMargineValue != nLeft ) {
			// A second structure is fetched and cleared, so only mask 64 and the new left margin
			// reach the engine.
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
		// Subtracts 17 with a floor of 0; for example, 10 becomes 0, and 0 sends nothing.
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
		// Only the first argument that is not -1 is applied, in the order left, right, first line;
		// for example, (-1, 30, 5) sets only the right margin. With all three at -1 the cleared
		// structure is sent with no mask assigned here.
		paraInfo.clear();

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
		// Passes the current top and bottom values, but setLinespace applies only the line space
		// because it is not -1.
		setLinespace( (int)paraInfo.a_LineSpaceValue + 25, paraInfo.a_ParaTopValue, paraInfo.a_ParaBottomValue );
	}
	
	/** paragraph의 line spacing 간격을 감소한다. */
	public void decreaseLineSpace()
	{
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		// At 25 or less nothing happens; otherwise the value drops by 25 with a floor of 25. For
		// example, 60 becomes 35 and 40 becomes 25.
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
		// The first argument that is not -1 wins, in the order line space, before, after; line
		// space is sent with unit type 1 and mask 24.
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();
		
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
		// Like setLinespace, but the unit type comes from the caller.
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
		// Uses EvInterface.getInterface() rather than mEngineInterface and copies every field over
		// the engine's current structure without clearing it; the caller's mask is stored as
		// given.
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
		
		// Undo is set because isUndoCondition returns true for every command.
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
		// Bullet state of the current paragraph, straight from the engine.
		return mEngineInterface.IGetBulletType_Editor();
	}
	
	/** paragraph의 현재 depth에 해당하는 bulletItem 정보를 가져온다. */
	public EV.BULLET_TYPE.BULLETITEM_INFO getBulletItemInfo() {		
		// Returns the item at the current depth, or null when the depth is negative; a depth
		// beyond the array throws.
		final EV.BULLET_TYPE oInfo = getBulletInfo();
		EV.BULLET_TYPE.BULLETITEM_INFO oItem = null;
		
		if ( oInfo.nBulletDepth >= 0) {
			oItem = oInfo.sBulletItem[ oInfo.nBulletDepth ];			
		}
		
		return oItem;
	}
	
	public void insertSlideBulletting( int nBulletNumber ) {				
		// Number 0 switches the engine command to 3, the value every list helper here sends for 0;
		// other numbers use command 0.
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
		// Same dispatch as insertSlideBulletting: type 0 sends command 3, others command 0.
		if( a_orgType == 0) {
			mEngineInterface.IBulletNumbering ( 3, a_orgType, 0, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 0, a_orgType, 0, 1, 0, 0L, 0 );
		}
	}	
	
	public void insertSlideNumberring( int nNumbering ) {
		// Numbering uses command 1, and 0 again sends command 3.
		if( nNumbering == 0 ) {
			mEngineInterface.IBulletNumbering ( 3, nNumbering, 0, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 1, nNumbering, 0, 1, 0, 0L, 0 );
		}	
	}
	
	public void insertWordNumberring(int a_eType, boolean a_bRestart) {
		// The restart flag is honored only for non-zero types; type 0 forces it to 0.
		int nRestart = 0;
		
		if ( a_bRestart ){
			nRestart = 1;
		}
		
		if( a_eType == 0 ) {
			nRestart = 0;
			mEngineInterface.IBulletNumbering ( 3, a_eType, nRestart, 1, 0, 0L, 0 );
		}
		else {
			mEngineInterface.IBulletNumbering ( 1, a_eType, nRestart, 1, 0, 0L, 0 );	
		}
	}
	
	public void newNumberingSetValue( boolean a_bRestartNum, boolean a_bContinuos, boolean a_bChangeValue, int a_nStartNum) {
		// Forwards the restart, continue, change-value flags and start number unchanged.
		mEngineInterface.INumberingSetValue(a_bRestartNum, a_bContinuos, a_bChangeValue, a_nStartNum);		
	}
	
	public void insertMultilevel( int a_eType, boolean a_bRestart) {
		// Multilevel lists use command 2; type 0 sends command 3 with restart cleared.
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
		// Returns when both counts are zero or negative; otherwise negatives become 0, for example
		// (-2, 3) becomes (0, 3). Command 1 is sent here, and mergeCells uses 0.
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
		// Same dispatch as setFillColor: sheets color the cell, other documents pick ISetColors or
		// ISetBorder from the op-status bits.
		if( m_nDocumentExtType == 5 || m_nDocumentExtType == 20	) {
			mEngineInterface.ISheetSetColor( a_nColorIndex, bUndo );
		}
		else {
			//현재 selection 정보를 받아와서 아래의 dispatch를 처리해 준다.
			final EV.BWP_OP_INFO oInfo = mEngineInterface.IGetBWPOpInfo_Editor();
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
		// Only function indexes 0 through 4 reach the engine; others are ignored.
		if ( a_nFunctionIndex >= 0 && a_nFunctionIndex <= 4 ) {
			mEngineInterface.ISheetFunction( a_nFunctionIndex );
		}		
	}
	
	public void setChartType( int nMainType, int nSubType, boolean a_bWordPPT, boolean bInsert ) {
		// Fresh chart data with only the main and sub types filled, sent with mask 1.
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		pChart.nMainType = (short)nMainType;
		pChart.nSubType = (short)nSubType;
		
		mEngineInterface.IChartCreateModify( 1, pChart, a_bWordPPT, bInsert );
		
	}
	
	public void insertChart( CoCoreChartProperty.ChartProperty ePrpt, boolean a_bInsert ) {
		// The chart's data range is the sheet's current selected range; mask -1 and the word/slide
		// flag false are sent.
		EV.SHEET_CELL_INFO oCellInfo = mEngineInterface.IGetCellInfo();
		EV.RANGE oRange = oCellInfo.tSelectedRange;
		
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		pChart.tRange = oRange;
		pChart.nMainType = (short)ePrpt.nMainType;
		pChart.nSubType = (short)ePrpt.nSubType;
		pChart.nSerialCnt = (short)ePrpt.nSeriesIn;
		pChart.szTitle = ePrpt.szTitle;
		pChart.szXAxisTitle = ePrpt.szXAxis;
		pChart.szYAxisTitle = ePrpt.szYAxis;
		// The legend travels as the enum's ordinal, so the ChartLegend order must match the
		// engine's legend codes.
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
		
	// CHART
	/**
	 * @brief Chart 가 선택된 경우 범례의 위치를 선택한다.
	 */
	public void setChartLegend(int a_nLegend) { 
		// Forwards the legend code to the engine for the selected chart.
		mEngineInterface.IChartLegendModify(a_nLegend);
	}
	
	/**
	 * @brief Word/Slide, Sheet 각각의 Chart Property 정보의 범례 정보를 반환한다.
	 */
	public CoCoreChartProperty.ChartLegend getChartLegend( boolean a_bWordPPT) {
		// Each branch reads the full chart info from the engine just to extract the legend.
		CoCoreChartProperty.ChartLegend legend;
		if(a_bWordPPT)
			legend = getWordSlideChartProperty().legend;
		else
			legend = getChartProperty().eLegend;

		return legend;
	}
	
	/**
	 * @brief 문서의 현재 커서위치에 chart object를 삽입한다.
	 */
	public void insertWordSlideChart(CoCoreChartProperty.WordSlideChartProperty a_prpt, int a_mask, boolean a_bInsert) {
		// Same as insertWordSlideChartEx with the placeholder flag off.
		boolean bPlaceHolder = false;
		insertWordSlideChartEx( a_prpt, a_mask, bPlaceHolder, a_bInsert);
	}
	
	public void insertWordSlideChartEx(CoCoreChartProperty.WordSlideChartProperty a_prpt, int a_mask, boolean a_placeHolder, boolean a_bInsert) {
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		// Frame border is set to 1 before Set; the item count comes from the item-name array's
		// length, so a null array throws.
		pChart.bFrameBorder = 1;
		
		pChart.Set(a_prpt.chartType,a_prpt.strArrData, a_prpt.strArrName, a_prpt.strArrItemName, a_prpt.strArrItemName.length,
				a_prpt.strTitle, a_prpt.strXAxis, a_prpt.strYAxis, a_prpt.legend.ordinal(), a_prpt.dimension, a_prpt.barType, a_prpt.styleID, a_placeHolder);
		
		mEngineInterface.IChartCreateModify(a_mask, pChart, true, a_bInsert );
	}
	
	/**
	 * @brief Sheet 의 Chart 내용을 얻어온다.
	 */
	public CoCoreChartProperty.ChartProperty getChartProperty() {
		// The legend comes from ChartLegend.values()[nLegend], so an engine code outside the
		// enum's range throws.
		EV.CHART_DATA oEChartAllInfo = mEngineInterface.IGetChartInfo(false);
		CoCoreChartProperty.ChartProperty oPrpt = new  CoCoreChartProperty.ChartProperty();
		
		oPrpt.nMainType = oEChartAllInfo.nMainType;
		oPrpt.nSubType  = oEChartAllInfo.nSubType;
		
		oPrpt.oRange        = oEChartAllInfo.tRange;
		
		oPrpt.nSeriesIn   	= oEChartAllInfo.bSeriesInRows;
		oPrpt.szTitle  		= oEChartAllInfo.szTitle;
		oPrpt.szXAxis 		= oEChartAllInfo.szXAxisTitle;
		oPrpt.szYAxis 		= oEChartAllInfo.szYAxisTitle;
		oPrpt.eLegend 		= CoCoreChartProperty.ChartLegend.values()[oEChartAllInfo.nLegend];
		oPrpt.nChartStyle 	= oEChartAllInfo.nStyleID;		
		oPrpt.bExternData   = oEChartAllInfo.bExternData;
		oPrpt.bPlotVisOnly  = oEChartAllInfo.bPlotVisOnly;
		
		return oPrpt;
	}
	
	/**
	 * @brief Word/Slide 의 Chart 내용을 얻어온다.
	 */
	public CoCoreChartProperty.WordSlideChartProperty getWordSlideChartProperty() {
		// Flattens the series matrix row by row: series i, item j goes to index i*nItemCnt + j.
		// For example, with 2 series and 3 items, series 1 item 0 lands at index 3. Any exception
		// is caught and the partly filled object is returned.
		CoCoreChartProperty.WordSlideChartProperty oPrpt = new  CoCoreChartProperty.WordSlideChartProperty();
		EV.CHART_DATA oInfo = mEngineInterface.IGetChartInfo(true);
		
		try
		{
			oPrpt.chartType 		= oInfo.nMainType;
			oPrpt.strArrData 		= null;
			if( oInfo.serialData != null && oInfo.nSerialCnt > 0 ) {
				oPrpt.strArrData = new String[ oInfo.nSerialCnt * oInfo.nItemCnt] ;
				int n = 0;
				for( int i=0; i<oInfo.nSerialCnt; i++) {
					for( int j=0; j<oInfo.nItemCnt; j++) {
						oPrpt.strArrData[n++] = oInfo.serialData[i].strRow[j];
					}
				}
			}
				
			oPrpt.strArrName = oInfo.strSerialName;
			oPrpt.strArrItemName = oInfo.strItemName;
			oPrpt.itemCount = oInfo.nItemCnt;
			oPrpt.serialCount = oInfo.nSerialCnt;
			oPrpt.serialIn 	= oInfo.bSeriesInRows;
			oPrpt.strTitle  		= oInfo.szTitle;
			oPrpt.strXAxis 		= oInfo.szXAxisTitle;
			oPrpt.strYAxis 		= oInfo.szYAxisTitle;
			oPrpt.legend 		= CoCoreChartProperty.ChartLegend.values()[oInfo.nLegend];
			oPrpt.barType 		= oInfo.nSubType;
			oPrpt.styleID = oInfo.nStyleID;
		}
		catch( Exception e) 
		{
			
		}
		
		return oPrpt;
	}
		
	/**
	 * @brief Word/Slide/Sheet 에 공통적인 차트 속성 정보를 반환한다.
	 */	
	public CoCoreChartProperty.CommonChartProperty getCommonChartProperty() {
		// Merges the axes and data-label structures into one property object; font fields are
		// copied only when the chart font name is non-empty.
		EV.CHART_AXES axesInfo = mEngineInterface.IGetChartAxesInfo();
		EV.CHART_DATALABEL dataLabelInfo = mEngineInterface.IGetChartDataLabelInfo();
		
		CoCoreChartProperty.CommonChartProperty chartProperty = new CoCoreChartProperty.CommonChartProperty();
		chartProperty.nChart = axesInfo.nChart;
		chartProperty.bExistAxes = axesInfo.bExistAxes;
		chartProperty.bAxesInfo = axesInfo.bAxesInfo;
		chartProperty.nAlignment = axesInfo.nAlignment;
		chartProperty.bScaleInfo = axesInfo.bScaleInfo;
		chartProperty.dLogBase = axesInfo.dLogBase;
		chartProperty.nUnitIndex = axesInfo.nUnitIndex;
		chartProperty.bHasMinusValue = axesInfo.bHasMinusValue;
		
		chartProperty.nFlag = dataLabelInfo.nFlag;
		chartProperty.nLabelPos = dataLabelInfo.nLabelPos;
		chartProperty.bEnableNumFmt = dataLabelInfo.bEnableNumFmt;
		chartProperty.nDecPlaces = dataLabelInfo.nDecPlaces;
		chartProperty.nNegativeType = dataLabelInfo.nNegativeType;
		chartProperty.nShowOption = dataLabelInfo.nShowOption;
		chartProperty.nSeperatePos = dataLabelInfo.nSeperatePos;
		
		// font
		EV.CHART_FONT fontInfo = mEngineInterface.IGetChartFontInfo();
		if( (fontInfo.fName != null) && !(fontInfo.fName.isEmpty() ) ) {
			chartProperty.szFontName = fontInfo.fName;
			chartProperty.nFontSize = fontInfo.fRatio;
		}
		
		return chartProperty;
	}
	
	/**
	 * @brief Word/Slide/Sheet 차트의 Title 을 반환한다.
	 */
	public CoCoreChartProperty.CommonChartProperty getChartTitle() {
		// Only the three title strings are filled; other fields keep the property object's
		// defaults.
		EV.CHART_TITLE oTitleInfo = mEngineInterface.IGetChartTitleInfo();
		CoCoreChartProperty.CommonChartProperty oPrpt = new  CoCoreChartProperty.CommonChartProperty();
		

		oPrpt.szTitle = oTitleInfo.szTitle;
		oPrpt.szXAxis = oTitleInfo.szXTitle;
		oPrpt.szYAxis = oTitleInfo.szYTitle;
	
		
		return oPrpt;
	}
	
	/**
	 * @brief 차트의 Thumbnail 을 가져온다.
	 * @param a_nTotalStyleNum SubType 별 총 Style 개수
	 * @param a_nWidth  Thumbnail width
	 * @param a_nHeight Thumbnail height
	 */
	public void getChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight) {
		// Forwards the style count and thumbnail size to the engine.
		mEngineInterface.IGetChartThumbnail(a_nTotalStyleNum, a_nWidth, a_nHeight);
	}
	
	/**
	 * @brief 슬라이드 차트 Row/Col 을 변경한다.(Row -> Column, Column -> Row)
	 */
	public void changeSlideChartRowCol() {
		mEngineInterface.ISetPPTChartRowColChange();
	}
	
	/**
	 * @brief 레이아웃 기능을 설정한다
	 * @param  eAxisShow 설정하려는 축 mask 값
	 * @param  bShow 적용 여부
	 */
	public void setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow eAxisShow, boolean bShow)
	{
		// Read-modify-write: fetches the common properties, flips one axis bit through
		// setChartLayoutAxisMask, then sends every axes field back.
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		setChartLayoutAxisMask(oProperty, eAxisShow, bShow);
		mEngineInterface.IChartAxesInfo(oProperty.nChart, oProperty.bExistAxes, oProperty.bAxesInfo, 
				oProperty.nAlignment, oProperty.bScaleInfo, oProperty.dLogBase, oProperty.nUnitIndex, oProperty.bHasMinusValue);
	}
	
	/**
	 * @brief 레이아웃 기능 여부
	 * @param oProperty CommonChartProperty 클래스
	 * @param eAxisShow 설정하려는 축 mask 값
	 * @return 적용 여부
	 */
	public boolean haveChartLayoutAxis(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxisShow eAxisShow)
	{
		boolean bResult = false;
		CoCoreChartProperty.ChartAxis.Y.ordinal();

		if(oProperty.nChart == 1)
		{
			CoCoreChartProperty.ChartAxis.X.ordinal();
		}
		else
		{
			CoCoreChartProperty.ChartAxis.Y.ordinal();
		}
	
		// Axis bits: 1 line, 2 label, 4 title, 8 gridline, 0x10 major tick, 0x100 minor gridline;
		// each case tests one bit on the X or Y slot. Unlisted values return false.
		switch(eAxisShow)
		{
			case X_Axis_Label:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x02) != 0) // 0000 0000 0000 0000 0000 0000 0000 0010 , 축레이블
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Label:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x02) != 0) // 0000 0000 0000 0000 0000 0000 0000 0010 , 축레이블
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Axis_Line:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x01) != 0) // 0000 0000 0000 0000 0000 0000 0000 0001 , 축선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Line:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x01) != 0) // 0000 0000 0000 0000 0000 0000 0000 0001 , 축선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_log:
				// Log scale counts only when bits 1 and 2 are both set, that is value & 3 == 3;
				// setChartLayoutAxisMask toggles only bit 2.
				if((oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x01) != 0 && (oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x02) != 0) // 0000 0000 0011 (3), 로그 값 
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Major_tick:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x10) != 0) // 0000 0000 0000 0000 0000 0000 0001 0000, 주 눈금
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Major_tick:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x10) != 0) // 0000 0000 0000 0000 0000 0000 0001 0000, 주 눈금
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Gridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x08) != 0) // 0000 0000 0000 0000 0000 0000 0000 1000, 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Gridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x08) != 0) // 0000 0000 0000 0000 0000 0000 0000 1000, 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_MinorGridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x100) != 0) // 0000 0000 0000 0000 0000 0001 0000 0000, 보조 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_MinorGridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x100) != 0) // 0000 0000 0000 0000 0000 0001 0000 0000, 보조 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Axis_Title:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x04) != 0) // 0000 0000 0000 0000 0000 0000 0000 0100, 축 제목
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Title:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x04) != 0) // 0000 0000 0000 0000 0000 0000 0000 0100, 축 제목
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			default:
			    break;
		}
	
		return bResult;
	}
	
	/**
	 * @brief x축, y축 label 각도 설정
	 * @param oProperty CommonChartProperty 클래스
	 * @param axis 축 값
	 * @return 해당 설정 index 값
	 */
	public int getIndexChartLabelSlope(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxis axis)
	{
		int nIndex = 2;
		
		// Alignment values 0 through 4 pass through; anything else falls back to index 2.
		switch(oProperty.nAlignment[axis.ordinal()]) // 현재 값에 의해서 라디오 셋팅
		{
		case 0:
			nIndex = 0;
			break;
		case 1:
			nIndex = 1;
			break;
		case 2:
			nIndex = 2;
			break;
		case 3:
			nIndex = 3;
			break;
		case 4:
			nIndex = 4;
			break;
	
		default:
			nIndex = 2;
			break;
		}
		
		return nIndex;
	}
	
	/**
	 * @brief Chart Data Label의 위치 값 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param nIndex 설정 할 Radio Index 값
	 */
	public void setChartDataLabelRadio(CoCoreChartProperty.ChartTypeList eChartType, int nIndex)
	{
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		// Number-format fields are taken from the current chart so only the label position
		// changes.
		int bEnableNumFmt = oProperty.bEnableNumFmt;
		int nDecPlaces = oProperty.nDecPlaces;
		int nNegativeType = oProperty.nNegativeType;
		int nShowOption = oProperty.nShowOption;
		
		// Show options 512, 1024, 0 and 64 are replaced by 4 before forwarding; the 7-argument
		// form repeats the same replacement.
		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		int nSeperatePos = oProperty.nSeperatePos;

		setChartDataLabelRadio(eChartType, nIndex, bEnableNumFmt, nDecPlaces, nNegativeType, nShowOption, nSeperatePos);
	}
	
	/**
	 * @brief Chart Data Label의 위치 값 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param nIndex 설정 할 Radio Index 값
	 * @param bEnableNumFmt 
	 * @param nDecPlaces 
	 * @param nNegativeType 
	 * @param nShowOption 
	 * @param nSeperatePos 
	 */
	public void setChartDataLabelRadio(CoCoreChartProperty.ChartTypeList eChartType, int nIndex, int bEnableNumFmt, int nDecPlaces, int nNegativeType, int nShowOption, int nSeperatePos)
	{
		// Fetched for nChart, nFlag and the current label position; the number-format values come
		// from the arguments.
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		// Maps the radio index to a label position per chart family: bar 0-4 to 0,3,2,4,1; stacked
		// 0-3 to 0,3,4,2; pie 0-4 to 0,3,2,1,9; line, scatter and stock 0-5 to 0,3,7,8,5,6. An
		// unmatched index or chart type keeps the current position.
		switch(eChartType)
		{
		case Verticalbar:			// 막대형
		case Horizontalbar:
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 2;
				break;
			case 3:
				oProperty.nLabelPos = 4;
				break;
			case 4:
				oProperty.nLabelPos = 1;
				break;
			default:
				break;
			}
			break;
		case Stacked_Verticalbar:    // 누적 막대형
		case Stacked_Horizontalbar:
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 4;
				break;
			case 3:
				oProperty.nLabelPos = 2;
				break;
			default:
				break;
			}
			break;
		case Pie:					// 원형
		case Pie_3d:				// 3차원 원형
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 2;
				break;
			case 3:
				oProperty.nLabelPos = 1;
				break;
			case 4:
				oProperty.nLabelPos = 9;
				break;				
			default:
				break;
			}
			break;
		case Line:					// 꺾은선형
		case Scatter:				// Scatter형
		case Hle_Stock:				// 주식 형
		case Vhle_Stock:
		case Mhle_Stock:
		case VMhle_Stock:
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 7;
				break;
			case 3:
				oProperty.nLabelPos = 8;
				break;
			case 4:
				oProperty.nLabelPos = 5;
				break;
			case 5:
				oProperty.nLabelPos = 6;
				break;
			default:
				break;
			}
			break;
		}
		
		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		// Label info is always written back, even when neither switch matched.
		mEngineInterface.IChartDataLabelInfo(oProperty.nChart, oProperty.nFlag, oProperty.nLabelPos, bEnableNumFmt, nDecPlaces, nNegativeType, nShowOption, nSeperatePos);
	}
	
	/**
	 * @brief Chart Data Label 표시 여부 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param bShow 표시 여부
	 */
	public void setChartDataLabelCheck(CoCoreChartProperty.ChartTypeList eChartType, boolean bShow)
	{
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		// Checked uses position 10, unchecked 0; getIndexChartDataLabelCheck tests for 10.
		if( bShow == true )
		{
			oProperty.nLabelPos = 10;
		}
		else
		{
			oProperty.nLabelPos = 0;
		}
		
		int nShowOption = oProperty.nShowOption;

		// Same show-option replacement as the radio setters before the label info goes back.
		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		mEngineInterface.IChartDataLabelInfo(oProperty.nChart, oProperty.nFlag, oProperty.nLabelPos, oProperty.bEnableNumFmt, oProperty.nDecPlaces, oProperty.nNegativeType, nShowOption, oProperty.nSeperatePos);
	}
	
	// Data label Index 값 받기
	/**
	 * @brief 현재 Chart Data Label의 위치 값에 해당하는 Radio Index 반환
	 * @param eChartType ChartTypeList enum 클래스
	 * @param oProperty(CommonChartProperty) 현재 ChartProperty 정보
	 * @return 적용 되어야 하는 RadioButton Index
	 */
	public int getIndexChartDataLabelRadio(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartTypeList eChartType)
	{
		int nIndex = 0;
		
		// Reverse of the radio mapping for bar, stacked, pie, line and scatter charts; stock types
		// and unknown positions give 0.
		switch(eChartType)
		{
		case Verticalbar:			// 막대형
		case Horizontalbar:
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 2:
				nIndex = 2;
				break;
			case 4:
				nIndex = 3;
				break;
			case 1:
				nIndex = 4;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		case Stacked_Verticalbar:    // 누적 막대형
		case Stacked_Horizontalbar:
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 4:
				nIndex = 2;
				break;
			case 2:
				nIndex = 3;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		case Pie:					// 원형
		case Pie_3d:				// 3차원 원형
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 1:
				nIndex = 3;
				break;
			case 2:
				nIndex = 2;
				break;
			case 3:
				nIndex = 1;
				break;				
			case 9:
				nIndex = 4;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		case Line:					// 꺾은선형
		case Scatter:				// Scatter형
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 6:
				nIndex = 5;
				break;
			case 5:
				nIndex = 4;
				break;
			case 7:
				nIndex = 2;
				break;
			case 8:
				nIndex = 3;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		}
	
		return nIndex;
	}
	
	// Data label Checkbox 설정 받기
	/**
	 * @brief Chart Data Label Checkbox 설정 여부 반환
	 * @param oProperty(CommonChartProperty) 현재 ChartProperty 정보
	 * @param eChartType ChartTypeList enum 클래스
	 */
	public boolean getIndexChartDataLabelCheck(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartTypeList eChartType)
	{
		boolean bCheck;
		
		// Only label position 10 counts as checked; the chart type is not consulted.
		if( oProperty.nLabelPos == 10 ) // 계열 이름
		{
			bCheck = true;
		}
		else
		{
			bCheck = false;
		}
		
		return bCheck;
	}
		
	/**
	 * @brief Sheet Chart CharInput
	 */
	public void sheetCharInput()
	{
		// Forwards to the same engine call setAutoFormula uses after setting a formula.
		mEngineInterface.ICharInput();
	}
	
	/**
	 * @brief Sheet Chart Title 설정
	 * @param strTitle
	 */
	public void setChartMainTitle(String strTitle)
	{
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		// Modify mask 2 marks the main title; setChartXTitle uses 4 and setChartYTitle 8.
		chartTitle.nModifyMask = 2;
		chartTitle.szTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief Sheet Chart X축 Title 설정
	 * @param strTitle
	 */
	public void setChartXTitle(String strTitle)
	{
		// X-axis title with modify mask 4.
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		chartTitle.nModifyMask = 4;
		chartTitle.szXTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief Sheet Chart Y축 Title 설정
	 * @param strTitle
	 */
	public void setChartYTitle(String strTitle)
	{
		// Y-axis title with modify mask 8.
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		chartTitle.nModifyMask = 8;
		chartTitle.szYTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief 차트 F/G 내 폰트 설정
	 * @param szFontName 폰트명
	 * @param nFontSize 폰트 크기
	 */
	public void setChartPropertyFontInfo( String szFontName, float nFontSize)
	{
		// Forwards the font name and size for the selected chart.
		mEngineInterface.IChartFontInfo(szFontName, nFontSize);
	}
	
	/**
	 * @brief Word/Slide 차트의 Style 설정 기능
	 * @param nStyleID 설정 할 Style ID
	 */
	public void setWordSlideChartStyle(int nStyleID)
	{
		// Forwards the style id to the engine.
		mEngineInterface.ISetChartStyle(nStyleID);
	}
	
	/**
	 * @brief Word/Slide 차트의 Style ID를 받아옴
	 * @return Style ID
	 */
	public int getWordSlideChartStyle()
	{
		return mEngineInterface.IGetBWPChartStyle();
	}
	
	/**
	 * @brief Word/Slide 차트의 Style 리스트 정보 반환
	 * @return ChartStyleListInfo
	 */
	public CoCoreChartProperty.ChartStyleListInfo getChartStyleListInfo()
	{
		// Wraps the engine's style list in a new ChartStyleListInfo on every call.
		return new CoCoreChartProperty.ChartStyleListInfo(mEngineInterface.IGetChartStyleListInfo());
	}
	
	/**
	 * @brief Chart Object 내 외곽선 설정
	 * @param nType Border type
	 * @param bCheck
	 */
	public void setChartBorder(int nType, boolean bCheck)
	{
		// The third engine argument is false for sheet documents (engine code 2) and true for the
		// rest.
		if( convetToEvDocType(getDocumentExtType()) == 2 )
			mEngineInterface.ISetChartBorder(nType, bCheck, false);
		else
			mEngineInterface.ISetChartBorder(nType, bCheck, true);
	}
	
	/**
	 * @brief 차트 선택 시 외곽선 여부 확인
	 * @param nType Border type
	 * @return 외곽선 여부
	 */
	public boolean isChartBorder( int nType )
	{
		// Forwards the border type and returns the engine's answer.
		return mEngineInterface.IGetChartBorder(nType);
	}

	/***********************************************************************
	* Sets or clears one chart style effect bit (border = 1, bevel = 2, dark background = 4).
	* Sheet editor uses IChartStyleInfo, other editors use ISetPPTChartEffect.
	 ***********************************************************************/
	public void     setChartEffect ( CoCoreChartProperty.ChartStyleBorder nChartStyle, boolean bChecked )
	{
		int nEffect = 0;
		switch (nChartStyle)
		{
		case Style_Border:
			nEffect = 1;
			break;
		case Style_Bevel:
			nEffect = 2;
			break;
		case Style_Darkbg:
			nEffect = 4;
			break;
		}
		
		// Reads the current effect bits and changes only the chosen one; for example, current 3
		// with bevel unchecked gives 1. An unmatched style has value 0 and leaves the bits
		// unchanged.
		int nCurrentEffect = mEngineInterface.IGetChartEffect();
		if( mEngineInterface.IGetEditorMode_Editor() == 2 )
		{
			if( bChecked )
				nCurrentEffect |= nEffect;
			else
				nCurrentEffect &= ~nEffect;
			mEngineInterface.IChartStyleInfo(0, nCurrentEffect);
		}
		else
		{
			if( bChecked )
				nCurrentEffect |= nEffect;
			else
				nCurrentEffect &= ~nEffect;
			mEngineInterface.ISetPPTChartEffect(nCurrentEffect);
		}
	}
	
	public void     setChartPlotVisModify ( boolean a_bVisible )
	{
		// Forwards the plot-visible flag to the engine.
		mEngineInterface.IChartPlotVisModify( a_bVisible );
	}

	public boolean  checkChartEffect ( CoCoreChartProperty.ChartStyleBorder nChartStyle )
	{
		boolean bResult = false;
		int nType = mEngineInterface.IGetChartEffect();
		// Each style checks its own bit (1 border, 2 bevel, 4 dark background) against the current
		// effect word.
		if( ( nType & 1 ) == 1 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Border )
			bResult = true;
		if( ( nType & 2 ) == 2 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Bevel )
			bResult = true;
		if( ( nType & 4 ) == 4 && nChartStyle == CoCoreChartProperty.ChartStyleBorder.Style_Darkbg )
			bResult = true;
		
		return bResult;
	}
	
	public boolean  checkBevelSupport ()
	{
		// False for the 2003 extension types; otherwise true unless effect bit 8 is set.
		boolean bResult = false;
		
		if( !isDocType2003() )
		{
    		int nType = mEngineInterface.IGetChartEffect();
    		if( ( nType & 8 ) != 8 )
    			bResult = true;
		}
		return bResult;
	}
	
	// Sheet앱의 Data range를 수정(설정,변경)할 때 새로운 Data Range가 적용되도록 한다.
	public void changeChartDataRange ( boolean bFinished )
	{
		// Forwards the finished flag to the engine.
		mEngineInterface.IChartChangeDataRange( bFinished );
	}

	// Sheet앱의 Data range를 수정(설정,변경) 완료 후 후속처리를 한다.
	public void	changeChartDataRangeEnd()
	{
		// Forwards the range-change end to the engine.
		mEngineInterface.IChartChangeDataRangeEnd();
	}
	
    public UserClasses.FillSheetBorderInfo getFillBorderStylesForSheet()
    {
    	// Both inner-border flags start true. Both are cleared for a single-cell selection, or
    	// when the selection equals the active range. Only horizontal is cleared for a one-row
    	// selection inside a one-row active range, and only vertical for the one-column case.
    	EV.SHEET_CELL_INFO sheetCellInfo = mEngineInterface.IGetCellInfo();
    	EV.SHEET_FORMAT_INFO oSheetFormatInfo = mEngineInterface.IGetFormatInfo();
    	UserClasses.FillSheetBorderInfo oInfo = m_oUserClasses.getFillSheetBorderInfo();
		oInfo.clear();
		
		oInfo.isExistHorizontalBorder = true;
		oInfo.isExistVerticalBorder = true;
				
    	if( (( sheetCellInfo.tSelectedRange.nRow2 - sheetCellInfo.tSelectedRange.nRow1  == 0 
    		&& sheetCellInfo.tSelectedRange.nCol2 - sheetCellInfo.tSelectedRange.nCol1  == 0 )
    		|| ( sheetCellInfo.tActiveRange.nRow1 == sheetCellInfo.tSelectedRange.nRow1 )
    		&& ( sheetCellInfo.tActiveRange.nRow2 == sheetCellInfo.tSelectedRange.nRow2 )
    		&& ( sheetCellInfo.tActiveRange.nCol1 == sheetCellInfo.tSelectedRange.nCol1 )
    		&& ( sheetCellInfo.tActiveRange.nCol2 == sheetCellInfo.tSelectedRange.nCol2 ) )
    		)
    	{
    		oInfo.isExistHorizontalBorder = false;
    		oInfo.isExistVerticalBorder = false;
    	}
    	else if( ( sheetCellInfo.tSelectedRange.nRow2 - sheetCellInfo.tSelectedRange.nRow1  == 0 )
    		&& ( sheetCellInfo.tActiveRange.nRow2 - sheetCellInfo.tActiveRange.nRow1 == 0 ) )
    	{
    		oInfo.isExistHorizontalBorder = false;
    	}
    	else if( ( sheetCellInfo.tSelectedRange.nCol2 - sheetCellInfo.tSelectedRange.nCol1  == 0 )
    		&& ( sheetCellInfo.tActiveRange.nCol2 - sheetCellInfo.tActiveRange.nCol1 == 0 ) )
    	{
    		oInfo.isExistVerticalBorder = false;
    	}
    	
    	oInfo.nFillColor = ( int ) oSheetFormatInfo.dwFillColor;
    	oInfo.nLColor = ( int ) oSheetFormatInfo.borderLeftClr.nColor;
    	oInfo.nTColor = ( int ) oSheetFormatInfo.borderTopClr.nColor;
    	oInfo.nRColor = ( int ) oSheetFormatInfo.borderRightClr.nColor;
    	oInfo.nBColor = ( int ) oSheetFormatInfo.borderBottomClr.nColor;
    	oInfo.nHColor = ( int ) oSheetFormatInfo.borderHorClr.nColor;
    	oInfo.nVColor = ( int ) oSheetFormatInfo.borderVertClr.nColor;

    	// dwBorderStyle packs six 4-bit styles from high to low: left (bits 20-23), top, right,
    	// bottom, vertical, horizontal (bits 0-3). For example, 0x123456 gives L1 T2 R3 B4 V5 H6.
    	oInfo.eLStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 20 ) & 0x0F );
    	oInfo.eTStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 16 ) & 0x0F );
    	oInfo.eRStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 12 ) & 0x0F );
    	oInfo.eBStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 8 ) & 0x0F );
    	oInfo.eVStyle = (byte) ( ( oSheetFormatInfo.dwBorderStyle >> 4 ) & 0x0F );
    	oInfo.eHStyle = (byte) ( oSheetFormatInfo.dwBorderStyle & 0x0F );
    	
		return oInfo;
	}
	
    public UserClasses.FillBorderInfo getFillBorderStyles()
    {
    	// Non-sheet counterpart: inner borders exist when border-mask bits 0x20 (horizontal) or
    	// 0x10 (vertical) are set, and styles use the same 4-bit packing.
    	EV.GUI_BORDER_EVENT oBorderInfo = mEngineInterface.IGetBorderProperty();
    	UserClasses.FillBorderInfo oInfo = m_oUserClasses.getFillBorderInfo();
    	oInfo.clear();
    	
		if( ( oBorderInfo.nBorderMask & 0x20 ) == 0x20 )
    		oInfo.isExistHorizontalBorder = true;
		if( ( oBorderInfo.nBorderMask & 0x10 ) == 0x10 )
    		oInfo.isExistVerticalBorder = true;
		
       	oInfo.nBorderMask = oBorderInfo.nBorderMask;
    	oInfo.nFillColor = oBorderInfo.nCellColor;
    	oInfo.nColorMask = oBorderInfo.nColorMask;
    	oInfo.nLColor = oBorderInfo.nBorderLeftColor;
    	oInfo.nTColor = oBorderInfo.nBorderTopColor;
    	oInfo.nRColor = oBorderInfo.nBorderRightColor;
    	oInfo.nBColor = oBorderInfo.nBorderBottomColor;

    	oInfo.nHColor = oBorderInfo.nBorderHorizontalColor;
    	oInfo.nVColor = oBorderInfo.nBorderVerticalColor;
    	
    	oInfo.eLStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 20 ) & 0x0F );
    	oInfo.eTStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 16 ) & 0x0F );
    	oInfo.eRStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 12 ) & 0x0F );
    	oInfo.eBStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 8 ) & 0x0F );
    	oInfo.eVStyle = (byte) ( ( oBorderInfo.nBorderStyle >> 4 ) & 0x0F );
    	oInfo.eHStyle = (byte) ( oBorderInfo.nBorderStyle & 0x0F );
		return oInfo;
	}
    
    public void setBorderStyle( int a_nMaskChangePostion
    	                      , int a_eLStyle, int a_eTStyle, int a_eRStyle
    	                      , int a_eBStyle, int a_eVStyle, int a_eHStyle)
    {
    	// Builds a packed style word: sides whose bit is set in the change mask (1 L, 2 T, 4 R, 8
    	// B, 0x10 V, 0x20 H) take the new style, and the others keep their current nibble. For
    	// example, a sheet with 0x111111, mask 2 and top style 5 gives 0x151111 with apply mask 2.
    	int nMask = 0;
    	int nApplyMask = 0;
    	int nLeftMask;
    	int nTopMask;
    	int nRightMask;
    	int nBottomMask;
    	int nVerticalMask;
    	int nHorizontalMask;
    	
		if( m_nDocumentExtType == 5 ||
				m_nDocumentExtType == 20)
		{
			// sheet: keep the current styles of the sides that are not changed
			EV.SHEET_FORMAT_INFO sheetFormatInfo = mEngineInterface.IGetFormatInfo();
			int nSheetMask = sheetFormatInfo.dwBorderStyle;
			nLeftMask = ( nSheetMask >> 20 ) & 0x0F;
			nTopMask = ( nSheetMask >> 16 ) & 0x0F;
			nRightMask = ( nSheetMask >> 12 ) & 0x0F;
			nBottomMask = ( nSheetMask >> 8 ) & 0x0F;
			nVerticalMask = ( nSheetMask >> 4 ) & 0x0F;
			nHorizontalMask = nSheetMask & 0x0F;
		}
		else
		{
			// Non-sheet documents fill the unchanged sides with 15.
			nHorizontalMask = nVerticalMask = nBottomMask = nRightMask = nTopMask = nLeftMask = 15;
		}
		
		// selected sides get the requested style, the others keep their mask
		if( ( a_nMaskChangePostion & 1 ) == 1 )
    	{
    		nMask = nMask|(a_eLStyle << 20);
    		nApplyMask = nApplyMask|1;
    	}
    	else
    	{
    		nMask = nMask|(nLeftMask << 20);
    	}
    	if( ( a_nMaskChangePostion & 2 ) == 2 )
    	{
    		nMask = nMask|(a_eTStyle << 16);
    		nApplyMask = nApplyMask|2;
    	}
    	else
    	{
    		nMask = nMask|(nTopMask << 16);
    	}
    	if( ( a_nMaskChangePostion & 4 ) == 4 )
    	{
    		nMask = nMask|(a_eRStyle << 12);
    		nApplyMask = nApplyMask|4;
    	}
    	else
    	{
    		nMask = nMask|(nRightMask << 12);
    	}
    	if( ( a_nMaskChangePostion & 8 ) == 8 )
    	{
    		nMask = nMask|(a_eBStyle << 8);
    		nApplyMask = nApplyMask|8;
    	}
    	else
    	{
    		nMask = nMask|(nBottomMask << 8);
    	}
    	if( ( a_nMaskChangePostion & 0x10 ) == 0x10 )
    	{
    		nMask = nMask|(a_eVStyle << 4);
    		nApplyMask = nApplyMask|0x10;
    	}
    	else
    	{
    		nMask = nMask|(nVerticalMask << 4);
    	}
    	if( ( a_nMaskChangePostion & 0x20 ) == 0x20 )
    	{
    		nMask = nMask|a_eHStyle;
    		nApplyMask = nApplyMask|0x20;
    	}
    	else
    	{
    		nMask = nMask|nHorizontalMask;
    	}
    	
    	// Nothing is sent when no side was selected; non-sheet calls add 0x400 and 0x800 to the
    	// apply mask and pass the packed word as ISetBorder's second argument.
    	if( nApplyMask != 0 )  {
    		if(m_nDocumentExtType == 5
    			|| m_nDocumentExtType == 20) {
    			EV.SHEET_FORMAT_INFO sheetFormatInfo; 
    			sheetFormatInfo = mEngineInterface.IGetFormatInfo();
    			sheetFormatInfo.dwBorderStyle = nMask;
    			mEngineInterface.ISheetBorder(sheetFormatInfo);
    		} else {
    			nApplyMask = nApplyMask|0x400|0x800;
        		mEngineInterface.ISetBorder(nApplyMask, nMask, 0,0,0,0,0,0,0,0,0,false);
    		}
    	}
    }

    public void setBorderColor( int a_nMaskChangePostion
    						  , int a_nLeftColor, int a_nTopColor, int a_nRightColor
    						  , int a_nBottomColor, int a_nHorizonColor, int a_nVerticalColor
    						  , int a_nBDownDiaColor, int a_nBUpDiaColor)
    {
    	// The apply mask copies only the low six bits of the change mask.
    	int nApplyMask = 0;
    	
    	if((a_nMaskChangePostion & 1) != 0) {
    		nApplyMask = nApplyMask | 1;
    	}
    	
    	if((a_nMaskChangePostion & 2) != 0) {
    		nApplyMask = nApplyMask | 2;
    	}
    	
    	if((a_nMaskChangePostion & 4) != 0) {
    		nApplyMask = nApplyMask | 4;
    	}
    	
    	if((a_nMaskChangePostion & 8) != 0) {
    		nApplyMask = nApplyMask | 8;
    	}
    	
    	if((a_nMaskChangePostion & 0x10) != 0) {
    		nApplyMask = nApplyMask | 0x10;
    	}
    	
    	if((a_nMaskChangePostion & 0x20) != 0) {
    		nApplyMask = nApplyMask | 0x20;
    	}
    	if( nApplyMask != 0 )  {
    		// The sheet branch writes all six colors whatever bits were set, so callers pass
    		// current colors for sides they do not change.
    		if(m_nDocumentExtType == 5
    			|| m_nDocumentExtType == 20) {
    			EV.SHEET_FORMAT_INFO sheetFormatInfo; 
    			sheetFormatInfo = mEngineInterface.IGetFormatInfo();
    			sheetFormatInfo.borderLeftClr.nColor = a_nLeftColor;
    			sheetFormatInfo.borderTopClr.nColor = a_nTopColor;
    			sheetFormatInfo.borderRightClr.nColor = a_nRightColor;
    			sheetFormatInfo.borderBottomClr.nColor = a_nBottomColor;
    			sheetFormatInfo.borderVertClr.nColor = a_nVerticalColor;
    			sheetFormatInfo.borderHorClr.nColor = a_nHorizonColor;

    			mEngineInterface.ISheetBorder(sheetFormatInfo);
    		} else {
    			// Non-sheet calls add 0x200 and 0x800 and pass horizontal before vertical, plus
    			// both diagonal colors.
    			nApplyMask = nApplyMask | 0x200|0x800;
        		mEngineInterface.ISetBorder(nApplyMask, -1, a_nLeftColor, a_nTopColor, a_nRightColor, a_nBottomColor, a_nHorizonColor, a_nVerticalColor, a_nBDownDiaColor, a_nBUpDiaColor, 0, false);
    		}
    	}
    }
    
    public ArrayList<String>	getKeyDatas(Context a_oContext, boolean a_bSortByRows)
	{
		// Entry 0 is the undefined label and entries 1..n name the columns or rows of the sort
		// range, so a label's list index is the key number sortData sends. For example, columns
		// 2..4 give [undefined, <column> C, <column> D, <column> E].
		m_bSortByRows = a_bSortByRows;
		
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		// Fills the range object from the engine's current sort range.
		mEngineInterface.IGetSortRange(oRange, 0);
		int nCount = 0;
		int nStart = 0;
		int nEnd = 0;
		if(!m_bSortByRows) {
			nCount = oRange.nCol2 - oRange.nCol1 + 1; 
			nStart = oRange.nCol1;
			nEnd = oRange.nCol2;
		} else {
			nCount = oRange.nRow2 - oRange.nRow1 + 1; 
			// Rows are labeled by one-based number, so rows 0..2 become 1, 2 and 3.
			nStart = oRange.nRow1 + 1;
			nEnd = oRange.nRow2 + 1;
		}
		
		if(nCount > 0) {
			if(m_aszKeyList == null) {
				m_aszKeyList = new ArrayList<String>();
			} else {
				m_aszKeyList.clear();
			}
			
			m_aszKeyList.add(a_oContext.getResources().getString(R.string.string_sheet_sort_key_undefined));
			for(int nItem = nStart; nItem <= nEnd; nItem++) {
				if(!m_bSortByRows) {
					m_aszKeyList.add(getColumnString(a_oContext, nItem));
				} else {
					
					String data = a_oContext.getResources().getString(R.string.string_word_cellsplit_rows);
					m_aszKeyList.add(data + " " +nItem);
				}
			}
		} else {
			// With no sort range the list holds only the "undefined" entry.
			if(m_aszKeyList == null) {
				m_aszKeyList = new ArrayList<String>();
			} else {
				m_aszKeyList.clear();
			}
			m_aszKeyList.add(a_oContext.getResources().getString(R.string.string_sheet_sort_key_undefined));
		}

		return m_aszKeyList;
	}

	private String getColumnString(Context a_oContext, int nItem) {
		// Converts a zero-based column index to letters: the first letter uses value % 26 + 'A'
		// and each later one uses value % 26 - 1 + 'A'. For example, 0 gives A, 25 gives Z, 26
		// gives AA and 27 gives AB.
		String data = a_oContext.getResources().getString(R.string.string_sheet_sort_key_column);
		data = data + " ";
		
		int dex = nItem;
		String strRet  = "";
		int count = 0;
		char c;
		
		if( dex == 0 )
		{
			data += "A";
		}
		else
		{
			while ( dex > 0 ) 
			{
				if( count > 0) 
				{
					c = (char)((dex % 26) - 1 + 65);
				}
				else
				{
					c = (char)((dex % 26) + 65);
				}
				strRet = c + strRet;
				dex = dex / 26;
				count++;
			} 
			data += strRet;
		}
		
		return data;
	}
	
	public EV.SORTING_INFO getSortingInfo() {
		// Returns the engine's sorting structure after clear().
		EV.SORTING_INFO picker = mEngineInterface.EV().getSortingInfo();
		picker.clear();
		
		return picker;
	}
	
	public boolean getSheetSortKeyInfoExtend( EV.SORTING_INFO a_oSortingInfo )
    {
    	// Fills the given sorting structure from the engine and returns the engine's result.
    	return mEngineInterface.ISheetGetSortKeyInfoExtend( a_oSortingInfo );
    }
	
	
	public int getSortRangeCount(boolean a_bSortByRows) {
		// Number of columns or rows in the current sort range; for example, columns 2..4 give 3.
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		mEngineInterface.IGetSortRange(oRange, 0);
		
		int nCount = 0;
		if(!a_bSortByRows) {
			nCount = oRange.nCol2 - oRange.nCol1 + 1; 
		} else {
			nCount = oRange.nRow2 - oRange.nRow1 + 1; 
		}

		return nCount;
	}
	
	public void sortData(String a_nKey1, boolean a_bAsending1
		, String a_nKey2, boolean a_bAsending2
		, String a_nKey3, boolean a_bAsending3
		) {
		// Each key label becomes its index in m_aszKeyList and is negated for descending order;
		// for example, index 2 descending gives -2. A label not in the list gives -1 before the
		// sign step. Key 2 needs at least two list entries and key 3 at least three.
		int nKey1 = 0;
		int nKey2 = 0;
		int nKey3 = 0;
		
		if(a_nKey1 != null && m_aszKeyList != null) {
			if(m_aszKeyList.size() > 0) {
				nKey1 = m_aszKeyList.indexOf(a_nKey1);
				if(!a_bAsending1) {
					nKey1 = nKey1 * -1;
				}
			}			
		}
		if(a_nKey2 != null && m_aszKeyList != null) {
			if(m_aszKeyList.size() > 1) {
				nKey2 = m_aszKeyList.indexOf(a_nKey2);
				if(!a_bAsending2) {
					nKey2 = nKey2 * -1;
				}
			}			
		}
		
		if(a_nKey3 != null && m_aszKeyList != null) {
			if(m_aszKeyList.size() > 2) {
				nKey3 = m_aszKeyList.indexOf(a_nKey3);
				if(!a_bAsending3) {
					nKey3 = nKey3 * -1;
				}
			}			
		}
		
		EV.RANGE oRange = mEngineInterface.EV().getRange();
		// Sorting happens only when the engine confirms a sort range (return 1); orientation is 0
		// for rows and 1 for columns, as chosen by the last getKeyDatas call.
		if(mEngineInterface.IGetSortRange(oRange, 0) == 1) {
			mEngineInterface.ISheetSort(m_bSortByRows?0:1, nKey1, nKey2, nKey3);	
		}
	}
	
	public void setZoomMode( UserClasses.VIEW_MODE a_eZoomMode )
	{
		// Fit-width maps to 1, fit-height to 2, origin to 3, whole-page to 4, and both reflow
		// variants to 6; an unmatched mode keeps 3. The stored value is then sent.
		m_nViewMode = 3;
		
		switch ( a_eZoomMode )
		{
		case VIEW_FIT_TO_WIDTH:
			m_nViewMode = 1;
			break;
		case VIEW_FIT_TO_HEIGHT:
			m_nViewMode = 2;
			break;
		case VIEW_FIT_TO_ORIGIN:
			m_nViewMode = 3;
			break;
		case VIEW_FIT_TO_WHOLE_PAGE:
			m_nViewMode = 4;
			break;
		case VIEW_FIT_TO_REFLOW_TEXT:
		case VIEW_FIT_TO_CHANGE_TEXT_ONLY:
			m_nViewMode = 6;
			break;
		}
		mEngineInterface.ISetViewMode( m_nViewMode );		
	}
	
	/** PDF 텍스트 중심 보기 상태를 전환한다. */
	public void setReflowModeForPDF(){
		
	    // The stored value alternates between 6 and 1 while the engine always receives 6; for
	    // example, from 3 the field becomes 6, and a second call makes it 1.
	    if( m_nViewMode == 6 )
	    {
	        m_nViewMode = 1;
	    }
	    else
	    {
	        m_nViewMode = 6;
	    }
		mEngineInterface.ISetViewMode(6);
	}
	
	public void setZoomMode( int zoomMode)
	{
		// Stores and sends the raw view mode without validation.
		this.m_nViewMode = zoomMode;
		mEngineInterface.ISetViewMode( this.m_nViewMode );		
	}
	
	public int getViewStatus(){
		
		// Stored view mode; it can differ from the engine's state after setReflowModeForPDF.
		return m_nViewMode;
	}
	
	public UserClasses.VIEW_MODE getZoomMode()
	{
		// Modes 1, 2, 3, 4 and 6 map to their enums; any other value reports fit-to-origin.
		UserClasses.VIEW_MODE eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN;
		
		switch ( m_nViewMode )
		{
		case 1:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH;
			break;
		case 2:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_HEIGHT;
			break;
		case 3:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN;
			break;
		case 4:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE;
			break;
		case 6:
			eZoomMode = UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT;
			break;
		}
		return eZoomMode;	
	}
	
	// web mode
	public boolean isWebMode() { return ( mEngineInterface.IsWebMode() == 1 )?true:false; }
	/**
	 * Forwards to the engine with no state change here; setReflowTextMode sets m_bReflowMode
	 * itself after calling it.
	 */
	public void setWebMode() { mEngineInterface.ISetWebMode(); }
	
	
	/***
	 * 500ms 뒤에 텍스트 중심 보기와 일반 보기 사이를 전환한다.
	 */
	public void setReflowTextMode()
	{	    
		// DOC는 Print_mode가 아닌 Web_mode로 변경해 준다.
		m_oHandler.postDelayed (new Runnable() {			
			
			@Override
			public void run() {
				
				// Word types 2 and 18 switch between web and print mode and update m_bReflowMode.
				// Other types re-send the reflow view mode 6, and when the stored mode was already
				// 6 the field is then reset to 3, so the field alternates 6 and 3.
				if ( m_nDocumentExtType == 2 || m_nDocumentExtType == 18 )
				{					
					if( !isWebMode() )
					{					
						// Print_Mode => Web_mode변경
						setWebMode();				
						m_bReflowMode = true;
					}
					else
					{
						// Web_mode -> Print_Mode변경
						mEngineInterface.ISetPrintMode();
						m_bReflowMode = false;
					}
				}
				else
				{				
					if( m_nViewMode == 6 )
			    	{	  
						setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT);
						m_nViewMode = 3;
			    	}
			    	else
			    	{
			    		setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT);
			    	}
				}
			}
		}, 500);		
	}

    public void setWordReflowTextMode(boolean aReflowTextMode)
    {
        // Synchronous counterpart of the word branch of setReflowTextMode.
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
        // The first four flags follow aShow; the last three are always false.
        mEngineInterface.ISetShowEditSymbolState(aShow, aShow, aShow, aShow, false, false, false);
    }

    public boolean isShowEditSymbol()
    {
        // Reads the edit-symbol state back from the engine.
        return mEngineInterface.IIsShowEditSymbolState();
    }

    public void setWordMobileViewMode(boolean aMobileViewMode)
    {
        // Mobile view also sets the reflow flag; turning it off returns to print mode and clears
        // both flags.
        if(aMobileViewMode)
        {
            mEngineInterface.ISetMobileViewMode();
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
        // Cached flag only; it is not read from the engine.
        return m_bMobileMode;
    }

    public Bitmap getSelectedFrameView()
    {
        // Bitmap of the selected frame as the engine returns it.
        return mEngineInterface.IGetSelectedFrameBitmap();
    }

    public void getNextBitmapForMobileView(int dir)
    {
        // Forwards the direction to the engine.
        mEngineInterface.IGetNextBitmapForMobileView(dir);
    }

    public void editDocument(int EEV_EDIT_DOCUMENT, int nDataType, String data)
    {
    	// Convenience form with native flag 0.
    	mEngineInterface.IEditDocument(EEV_EDIT_DOCUMENT, nDataType, data, (short) 0);
    }

    public void editDocument(int EEV_EDIT_DOCUMENT, int nDataType, String data, short nNative)
    {
    	// Forwards command, data type, data and native flag unchanged.
    	mEngineInterface.IEditDocument(EEV_EDIT_DOCUMENT, nDataType, data, nNative);
    }
    
    public void insertCell(UserClasses.INSERT_MODE a_eInsertmode)
    {
    	// Sheets accept only the two MOVE modes, and any other mode throws AssertionError before
    	// anything is posted. Other documents map LEFT to 0, RIGHT to 1, BOTTOM to 3 and anything
    	// else to 2. The command runs 500 ms later and reads the document type again then.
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
            // Runs 500 ms later. Sheets delete rows for DELETE_ROW and columns otherwise, using
            // first argument 0 where insertRow and insertColumn pass 1. Other documents send 0 for
            // rows and 1 otherwise.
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
                mEngineInterface.ICellInsertDelete(1, a_eDeletemode == UserClasses.DELETE_MODE.DELETE_ROW ? 0 : 1);
            }
        }
            }, 500);
    }
    
    public void selectCell(UserClasses.CELL_SELECT_MODE a_eSelectmode)
    {
        // Sends the enum's ordinal with caret mark 3, so CELL_SELECT_MODE order must match the
        // engine's codes.
        mEngineInterface.ICaretMark(3, a_eSelectmode.ordinal());
    }

    public void caretMark(int EV_CARET_MARK, int selectMode)
    {
        // Forwards both codes to the engine unchanged.
        mEngineInterface.ICaretMark(EV_CARET_MARK, selectMode);
    }

    public void mergeCells()
    {
        // Sheets merge through the sheet command; other documents use merge/separate command 0,
        // while separateCell uses 1.
        if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
            mEngineInterface.ISheetMerge();
        else
            mEngineInterface.ICellMergeSeparate(0, 0, 0);
    }
    
    public void insertImage(String a_szFullPath, Bitmap a_oBitmap , int a_nWidth , int a_nHeight , boolean a_bReplace , boolean a_bPosUse , int a_nX , int a_nY)
    {
        // Forwards every argument to the engine unchanged.
        mEngineInterface.IImageInsert(a_szFullPath, a_oBitmap, a_nWidth, a_nHeight, a_bReplace, a_bPosUse, a_nX, a_nY);
    }
    
    public void reDo()
    {
            // Redo/undo selector 0 redoes; unDo sends 1.
            mEngineInterface.IRedoUndo(0);        
    }

    public void unDo()
    {
            // Redo/undo selector 1 undoes.
            mEngineInterface.IRedoUndo(1);
    }
    
    public void copy()
    {
        // Edit command 1 copies; cut uses 0, objectClone 5 and pasteSlideAt 2.
        mEngineInterface.IEditDocument(1, 0, null, (short) 0);
    }
    
    public void cut()
    {
        // Edit command 0 cuts.
        mEngineInterface.IEditDocument(0, 0, null, (short) 0);
    }
    
    public void objectClone()
    {
        // Edit command 5 clones the selected object.
        mEngineInterface.IEditDocument(5, 0, null, (short) 0);
    }
    public void exportClipboard()
    {
        // isExportClipboard reports true only while this copy call is running.
        m_isExportClipboard = true;
        mEngineInterface.IEditDocument(1, 0, null, (short) 0);
        m_isExportClipboard = false;
    }
    
    public boolean isExportClipboard()
    {
        // True only during exportClipboard's copy call.
        return m_isExportClipboard;
    }
    
    public void insertFreeformLine()
    {
    	// Shape code 112 is the freeform line.
    	mEngineInterface.IInsertShape(112);
    }

    public void insertShape(int a_nShapeNum, int a_nStyle) {
    	// Forwards the shape number and style unchanged.
    	mEngineInterface.IInsertShapeStyle(a_nShapeNum, a_nStyle);
    }
    
    public CoCoreShape getSelectedShape() {
        // Wraps a fresh attribute read in a new CoCoreShape on every call.
        return new CoCoreShape(getGrapAttrInfo_Editor());
    }

    public EV.BWP_GRAP_ATTR_INFO getGrapAttrInfo_Editor() {
        // Graphic attributes of the current selection as the engine returns them.
        return mEngineInterface.IGetBWPGrapAttrInfo_Editor();
    }

    public void setObjectAttribute(int aObjMastAtt, int aFillColor,
            int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, 
            int aWidth, int aHeight, int aArrowType, int aRate, int aTransparencyPen) {
        // Sends without undo; setShapeObjectAttribute is the same with a caller-chosen undo flag.
        mEngineInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate, false);
    }
    
    public void setShapeObjectAttribute(int aObjMastAtt, int aFillColor,
            int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, 
            int aWidth, int aHeight, int aArrowType, int aRate, int aTransparencyPen, boolean a_bUndo) {
        // Same as setObjectAttribute with the undo flag from the caller.
        mEngineInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate, a_bUndo);
    }
    
    public void insertTextbox(boolean aHori, boolean preset) {
        // Forwards the orientation and preset flags.
        mEngineInterface.IInsertTextBox(aHori, preset);
    }
    
    public void SetPrintEx(int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType, int a_margin, String a_szPageBoundary, String a_szOutputPath )
    {
    	// The return-type slot is sent as 0 whatever the caller passes.
    	mEngineInterface.ISetPrintEx(a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, 0, a_margin, a_szPageBoundary, a_szOutputPath);
    }
    
    public UserClasses.SheetNameIndexInfo getSheetInfo() {

        // Copies the engine's sheet names. A negative current index is treated as 0, and an index
        // past the list gives an empty current name; for example, names [A, B] with index -1 give
        // index 0 and name A.
        UserClasses.SheetNameIndexInfo oInfo = m_oUserClasses.getSheetNameIndexInfo();
        oInfo.clear();

        String tmp[] = mEngineInterface.IGetSheetNameList();
        for (String string : tmp)
            oInfo.aszSheetNameList.add(string);


        oInfo.nCurrentSheetIndex = mEngineInterface.IGetCurrentSheetIndex();

        if (oInfo.nCurrentSheetIndex < 0)
            oInfo.nCurrentSheetIndex = 0;

        if (oInfo.aszSheetNameList.size() > oInfo.nCurrentSheetIndex)
            oInfo.szCurrentSheetName = oInfo.aszSheetNameList.get(oInfo.nCurrentSheetIndex);
        else
            oInfo.szCurrentSheetName = "";

        return oInfo;
    }
    
    public int getSheetCount() {
        // Sheet count as the engine reports it.
        return mEngineInterface.IGetSheetCount();
    }

    public String[] getSheetNameList(){
        // Returns the engine's array directly.
        return mEngineInterface.IGetSheetNameList();
    }
    
    public void ISheetDataValidationDropDownInput(String inputData) {
        // Forwards the chosen drop-down value to the engine.
        mEngineInterface.ISheetDataValidationDropDownInput(inputData);
    }
    
    public void ISheetDataValidationAnswerError(short a_nErrorStlyeEventType) {
        // Forwards the error-style event type to the engine.
        mEngineInterface.ISheetDataValidationAnswerError(a_nErrorStlyeEventType);
    }
    
    public String[] getSheetDateFormatCodeList(int a_nLocale, int a_nCalendarType) {
    	// Forwards the locale and calendar type and returns the engine's list.
    	return mEngineInterface.IGetSheetDateFormatCodeList(a_nLocale, a_nCalendarType);
    }
    
    public int getSheetTimeFormatCodeCount(int a_nLocale) {
    	// Forwards the locale and returns the engine's count.
    	return mEngineInterface.IGetSheetTimeFormatCodeCount(a_nLocale);
    }
    
    public String[] getSheetTimeFormatCodeList(int a_nLocale) {
    	// Forwards the locale and returns the engine's list.
    	return mEngineInterface.IGetSheetTimeFormatCodeList(a_nLocale);
    }
    
    public void setDisplaySheet(int a_nIndex){
        // The engine's page numbers are one-based, so index 0 becomes page 1 with move type 6.
        mEngineInterface.IMovePage(6, a_nIndex + 1);
    }

    public void setDisplayPage(int a_nIndex)
    {
        // Indexes outside 0..nTotalPages-1 are ignored; otherwise the same one-based move as
        // setDisplaySheet.
        if(a_nIndex < 0 || a_nIndex >= mEngineInterface.IGetConfig().nTotalPages )
            return;
        mEngineInterface.IMovePage(6, a_nIndex + 1);
    }
    
    public void movePage(int a_moveState) {
        // Relative move with page number 0.
        mEngineInterface.IMovePage(a_moveState, 0);
    }


    public void movePage(int a_moveState, int pageNumber) {
        // Forwards both the move type and the target page number.
        mEngineInterface.IMovePage(a_moveState, pageNumber);
    }
    
    public void deleteSheet(int a_nTargetSheetIndex) {
        // Sheet-edit command 2 deletes; changeSheetName uses 3, insertSheet 0 and moveSheet 4.
        mEngineInterface.ISheetEdit(2 , null, a_nTargetSheetIndex , 0 , 0 , 0 , 0);
    }

    public boolean getBWPInsAvailAbleWidthHeight_Editor(int[] arr) {
        // Returns false without consulting the engine or the array.
        return false;
    }
    
       
    public UserClasses.SheetNameIndexInfo changeSheetName(String a_strOri, String a_strDst) {
        UserClasses.SheetNameIndexInfo sheetInfo;
        // Identical names skip the engine and return fresh info; otherwise the old name's index is
        // looked up, and a name not found passes -1.
        if (a_strOri.equals(a_strDst))
            sheetInfo = getSheetInfo();
        else {
            UserClasses.SheetNameIndexInfo oInfo = getSheetInfo();
            int nIndex = oInfo.aszSheetNameList.indexOf(a_strOri);
            mEngineInterface.ISheetEdit(3, a_strDst, nIndex, 0, 0, 0, 0);
            sheetInfo = getSheetInfo();
        }

        return sheetInfo;
    }
    
    public UserClasses.SheetNameIndexInfo insertSheet(String a_strname, int nPageCount, boolean a_bCopy, int a_nScale) {
        // The copy flag becomes 1 or 0, and the scale goes in the last slot; fresh sheet info is
        // returned after the edit.
        mEngineInterface.ISheetEdit(0, a_strname, nPageCount, 0, 0, (a_bCopy ? 1 : 0), a_nScale);
        return getSheetInfo();
    }
    
    public UserClasses.SheetNameIndexInfo moveSheet(int a_nFromIndex, int a_nToIndex) {
        // Moves from one index to another with count 1 and returns fresh sheet info.
        mEngineInterface.ISheetEdit(4, null, a_nFromIndex, 1, a_nToIndex, 0, 0);
        return getSheetInfo();
    }
    
    public int getSheetRowHeight() {
        EV.SHEET_CELL_INFO oInfo = mEngineInterface.IGetCellInfo();
        // Row height of the current cell as the engine reports it.
        return oInfo.wRowHeight;
    }
    
    public void setRowHeight(int a_nHeight, boolean a_bAutoFit) {
        // Negative heights become 0; auto-fit is sent as 1 or 0.
        if(a_nHeight < 0)
            a_nHeight = 0;
        int i = a_bAutoFit ? 1 : 0;
        // 0 selects the row size
        mEngineInterface.ISheetSetRowColSize(0, a_nHeight, i);
    }

    public int getSheetColWidth() {
        EV.SHEET_CELL_INFO oInfo = mEngineInterface.IGetCellInfo();
        // Column width of the current cell as the engine reports it.
        return oInfo.wColWidth;
    }
    
    public void setColWidth(int a_nWidth, boolean a_bAutoFit) {
        // Negative widths become 0; axis 1 selects the column size.
        if(a_nWidth < 0)
            a_nWidth = 0;
            int i = a_bAutoFit ? 1 : 0;

        // 1 selects the column size
        mEngineInterface.ISheetSetRowColSize(1, a_nWidth, i);
    }

    public void setObjectResize(int a_nWidth, int a_nHeight) {
        // Both dimensions must be positive; otherwise nothing is sent.
        if(a_nWidth > 0 && a_nHeight > 0) {
            mEngineInterface.ISetObjResize(a_nWidth, a_nHeight);
        }
    }
    
    public void changeShapeHeight(float height, boolean a_bUndo) {
        // Forwards to changeShapeSize with width 0.0.
        changeShapeSize((float) 0.0, height, a_bUndo);
    }

    public void changeShapeWidth(float width, boolean a_bUndo) {
        // Forwards to changeShapeSize with height 0.0.
        changeShapeSize(width, (float) 0.0, a_bUndo);
    }

    public void changeShapeSize(float width, float height, boolean a_bUndo) {
        // Get Shape Size Setting Info
        final int nSelector = 16384;
        // Selector 16384 returns the size block; a missing block throws with the selector in the
        // message.
        Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);
        EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE)nSizeInfo.get(nSelector);
        if(pSize == null) throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);

        // Change Size: mask bit 2 marks the width, bit 1 the height
        pSize.nUseMask = 0;
        // Width bit 2 and height bit 1 are set only for non-negative values that differ from the
        // current size; for example, 100x50 with a request of 120x50 sets only bit 2.
        if(width >= 0.0 && pSize.nWidth != width) pSize.nUseMask |= 2;
        if(height >= 0.0 && pSize.nHeight != height) pSize.nUseMask |= 1;
        // Aspect lock is released, relative sizes are zeroed, and the change type is set to 1
        // before the block goes back.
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
        // Same size block as changeShapeSize, returned without change.
        EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE)nSizeInfo.get(nSelector);
        if(pSize == null) throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);

        return pSize;
    }
    
    public void setObjectDelete()
    {
        // Sheets delete with char-insert (2, 1, 0), the call setSheetChartDelete also makes; other
        // documents delete the selected object.
        if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
            mEngineInterface.ICharInsert(2, 1, 0);
        else
            mEngineInterface.ISetObjDelete();
    }
    
    
    public void setSheetChartDelete() {
        // Same engine call as the sheet branch of setObjectDelete.
        mEngineInterface.ICharInsert(2, 1, 0);
    }
    
    public void setObjectTextEdit()
    {
            // Puts the selected object into text editing.
            mEngineInterface.ISetObjTextEdit();

    }
    
    public void setObjectZOrder(int a_eOrder)
    {
        // Forwards the z-order code unchanged.
        mEngineInterface.ISetObjPos(a_eOrder);
    }
    
    public UserClasses.CELL_FORMAT getCellFormat()
    {
        // Format codes 0-9, 11 and 12 map to enums; 10 and any unknown code report general.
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
        // Holder fields are overwritten one by one without clear(); fields not listed keep earlier
        // values.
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
        // The delimiter is on for any non-zero flag; negative codes 0-5 map to enums, and any
        // other keeps the cleared default.
        oNumberInfo.clear();
        
        oNumberInfo.m_bDelimiter = sFormatInfo.bSeparate != 0;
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
/**
 * <pre>
 * Number 필드값 설정
 * </pre>
 * @param a_oNumberInfo UI Cell Format Number Info
 * @param a_bUndo Undo 수행 여부
 */
	public void setFormatNumberInfo(UserClasses.CellFormatNumberInfo a_oNumberInfo, boolean a_bUndo)
	{
		// Current format values fill every engine argument not set here, so currency, accounting,
		// date, time and fraction are resent unchanged; format 1 is number.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 1;
		if (a_oNumberInfo.m_bDelimiter)
		{
			sFormatInfo.bSeparate = 1;
		}
		else
		{
			sFormatInfo.bSeparate = 0;
		}

		switch (a_oNumberInfo.m_eNegativeType)
		{
			case NEGATIVE_BRACKETS_RED:
				sFormatInfo.wNegative = 0;
				break;
			case NEGATIVE_BRACKETS_BLACK:
				sFormatInfo.wNegative = 1;
				break;
			case NEGATIVE_RED:
				sFormatInfo.wNegative = 2;
				break;
			case NEGATIVE_SIGN_BLACK:
				sFormatInfo.wNegative = 3;
				break;
			case NEGATIVE_SIGN_RED:
				sFormatInfo.wNegative = 4;
				break;
			case NEGATIVE_COMBINED:
				sFormatInfo.wNegative = 5;
				break;
			default:
				break;
		}
		sFormatInfo.wDecimalPlaces = a_oNumberInfo.m_nPointerIndex;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Currency 필드값 조회
 * </pre>
 * @return UI Cell Format Currency Info
 */
	public UserClasses.CellFormatCurrencyInfo getFormatCurrencyInfo()
	{
		// Currency codes 0-4, 6 and 7 map to enums; any other code, 5 included, keeps the cleared
		// default.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CellFormatCurrencyInfo oCurrencyInfo = m_oUserClasses.getCellFormatCurrencyInfo();
		oCurrencyInfo.clear();
		oCurrencyInfo.m_nPointerIndex = sFormatInfo.wDecimalPlaces;
		switch (sFormatInfo.wCurrency)
		{
			case 0:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
				break;
			case 1:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_KRW;
				break;
			case 2:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_USD;
				break;
			case 3:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_GBP;
				break;
			case 4:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_EUR;
				break;
			case 6:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_JPY;
				break;
			case 7:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_CNY;
				break;
			default:
				break;
		}
		switch (sFormatInfo.wNegative)
		{
			case 0:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
				break;
			case 1:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_BLACK;
				break;
			case 2:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_RED;
				break;
			case 3:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_BLACK;
				break;
			case 4:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_RED;
				break;
			case 5:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_COMBINED;
				break;
			default:
				break;
		}
		return oCurrencyInfo;
	}

	public void setFormatCurrencyInfo(UserClasses.CellFormatCurrencyInfo a_oCurrencyInfo, boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// Format 2 is currency; the currency code is the enum's ordinal, and the separator flag is
		// kept from the current format.
		sFormatInfo.wDecimalPlaces = a_oCurrencyInfo.m_nPointerIndex;
		sFormatInfo.wFormat = 2;
		sFormatInfo.wCurrency = a_oCurrencyInfo.m_eCurrency.ordinal();
		switch (a_oCurrencyInfo.m_eNegativeType)
		{
			case NEGATIVE_BRACKETS_RED:
				sFormatInfo.wNegative = 0;
				break;
			case NEGATIVE_BRACKETS_BLACK:
				sFormatInfo.wNegative = 1;
				break;
			case NEGATIVE_RED:
				sFormatInfo.wNegative = 2;
				break;
			case NEGATIVE_SIGN_BLACK:
				sFormatInfo.wNegative = 3;
				break;
			case NEGATIVE_SIGN_RED:
				sFormatInfo.wNegative = 4;
				break;
			case NEGATIVE_COMBINED:
				sFormatInfo.wNegative = 5;
				break;
			default:
				break;
		}
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Accounting 필드값 조회
 * </pre>
 * @return UI Cell Format Accounting Info
 */
	public UserClasses.CellFormatAccountingInfo getFormatAccountingInfo()
	{
		// Accounting codes map like currency codes; other codes keep the cleared default.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CellFormatAccountingInfo oAccountingInfo = m_oUserClasses.getCellFormatAccountingInfo();
		oAccountingInfo.clear();
		oAccountingInfo.m_nPointerIndex = sFormatInfo.wDecimalPlaces;

		switch (sFormatInfo.wAccounting)
		{
			case 0:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
				break;
			case 1:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_KRW;
				break;
			case 2:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_USD;
				break;
			case 3:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_GBP;
				break;
			case 4:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_EUR;
				break;
			case 6:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_JPY;
				break;
			case 7:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_CNY;
				break;
			default:
				break;
		}

		return oAccountingInfo;
	}

	public void setFormatAccountingInfo(UserClasses.CellFormatAccountingInfo a_oAccountingInfo, boolean a_bUndo)
	{
		// Uses the SHEET_FORMAT structure from mEngineInterface.Ev and the single-argument
		// ISheetFormat, setting only decimals, format 3 and the accounting ordinal.
		EV.SHEET_FORMAT sSheetFormat = mEngineInterface.Ev.getSheetFormat();

		sSheetFormat.nDecimalPlaces = a_oAccountingInfo.m_nPointerIndex;
		sSheetFormat.nFormat = 3;
		sSheetFormat.nAccounting = a_oAccountingInfo.m_eAccounting.ordinal();

		mEngineInterface.ISheetFormat(sSheetFormat);
	}
 /**
 * <pre>
 * Date 필드값 설정
 * </pre>
 * @param a_nDateType 날짜 형식
 * @param a_nLanguage 언어 설정
 * @param a_bUndo Undo 수행 여부
 */
	public void setFormatDateInfo(int a_nDateType, int a_nLanguage, boolean a_bUndo)
	{
		// Format 4 is date; this overload also sends the language code.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 4;
		sFormatInfo.wDate = a_nDateType;
		sFormatInfo.wLanguage = a_nLanguage;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, sFormatInfo.wLanguage, a_bUndo);
	}

	/**
	 * <pre>
	 * Fraction 필드값 조회
	 * </pre>
	 * @return 분수 형식, 분수 서식이 아니면 FRACTION_TYPE_COMBINED
	 */
	public UserClasses.CELL_FORMAT_FRACTION_TYPE getFormatFractionInfo()
	{
		// Outside fraction format (7) the result is FRACTION_TYPE_COMBINED; inside it, codes 0-9
		// map in order.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CELL_FORMAT_FRACTION_TYPE eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_COMBINED;
		if (sFormatInfo.wFormat == 7)
		{
			switch (sFormatInfo.wFraction)
			{
				case 0:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_1_DIGIT;
					break;
				case 1:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_2_DIGIT;
					break;
				case 2:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_3_DIGIT;
					break;
				case 3:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_2;
					break;
				case 4:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_4;
					break;
				case 5:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_8;
					break;
				case 6:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_16;
					break;
				case 7:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_10;
					break;
				case 8:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_100;
					break;
				case 9:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_COMBINED;
					break;
				default:
					break;
			}
		}
		return eFractionType;
	}

	/**
	 * <pre>
	 * Fraction 필드값 설정
	 * </pre>
	 * @param a_eFractionType 분수 형식
	 * @param a_bUndo Undo 수행 여부
	 */
	public void setFormatFractionInfo(UserClasses.CELL_FORMAT_FRACTION_TYPE a_eFractionType, boolean a_bUndo)
	{
		// Format 7 with fraction codes 0-9 in enum order; an unmatched enum keeps the current
		// code.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 7;
		switch (a_eFractionType)
		{
			case FRACTION_TYPE_UPTO_1_DIGIT:
				sFormatInfo.wFraction = 0;
				break;
			case FRACTION_TYPE_UPTO_2_DIGIT:
				sFormatInfo.wFraction = 1;
				break;
			case FRACTION_TYPE_UPTO_3_DIGIT:
				sFormatInfo.wFraction = 2;
				break;
			case FRACTION_TYPE_BY_2:
				sFormatInfo.wFraction = 3;
				break;
			case FRACTION_TYPE_BY_4:
				sFormatInfo.wFraction = 4;
				break;
			case FRACTION_TYPE_BY_8:
				sFormatInfo.wFraction = 5;
				break;
			case FRACTION_TYPE_BY_16:
				sFormatInfo.wFraction = 6;
				break;
			case FRACTION_TYPE_BY_10:
				sFormatInfo.wFraction = 7;
				break;
			case FRACTION_TYPE_BY_100:
				sFormatInfo.wFraction = 8;
				break;
			case FRACTION_TYPE_COMBINED:
				sFormatInfo.wFraction = 9;
				break;
			default:
				break;
		}
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Time 필드값 조회
 * </pre>
 * @return 시간 형식, 시간 서식이 아니면 TIME_TYPE_TIME_COMBINED
 */
	public UserClasses.CELL_FORMAT_TIME_TYPE getFormatTimeInfo()
	{
		// Outside time format (5) the result is TIME_TYPE_TIME_COMBINED; inside it, codes 0-7 map
		// to the eight time types.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CELL_FORMAT_TIME_TYPE eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_COMBINED;
		if (sFormatInfo.wFormat == 5)
		{
			switch (sFormatInfo.wTime)
			{
				case 0:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_1;
					break;
				case 1:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_2;
					break;
				case 2:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_3;
					break;
				case 3:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_4;
					break;
				case 4:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_5;
					break;
				case 5:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_6;
					break;
				case 6:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_7;
					break;
				case 7:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_8;
					break;
				default:
					break;
			}
		}
		return eTimeType;
	}


	public void setFormatTimeInfo(int a_eTimeType, int a_nLanguage, boolean a_bUndo)
	{
		// Format 5 with the caller's time code and language, passed straight through rather than
		// stored in the structure.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 5;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, a_eTimeType, sFormatInfo.wFraction, a_nLanguage, a_bUndo);
	}


	public void setFormatGeneralInfo(boolean a_bUndo)
	{
		// Format 0 is general; all other fields are resent as they are.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 0;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}


	public int getFormatPercentageInfo() 
	{
		// Decimal places only when the format is percentage (6); otherwise 0.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		if( sFormatInfo.wFormat != 6 ) 
			return 0;

		return sFormatInfo.wDecimalPlaces;
	}


	public void setFormatPercentInfo(int a_nDecimalPoint, boolean a_bUndo) 
	{
		// Format 6 with the given decimal places.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 6;
		sFormatInfo.wDecimalPlaces = a_nDecimalPoint;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}

	public int getFormatScientificInfo() 
	{
		// Decimal places only when the format is scientific (8); otherwise 0.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		if( sFormatInfo.wFormat != 8 )
			return 0;
		
		return sFormatInfo.wDecimalPlaces;
	}
	
	public void setFormatScientificInfo(int a_nDecimalPoint, boolean a_bUndo) 
	{
		// Format 8 with the given decimal places.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 8;
		sFormatInfo.wDecimalPlaces = a_nDecimalPoint;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}



	public void setFormatTextInfo(boolean a_bUndo) {
		// Format 9 is text; all other fields are resent as they are.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 9;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}

	public boolean increaseDecimalPoint(boolean a_bUndo) {
		// Example: 29 places becomes 30 and returns true; at 30, or for any other format, it
		// returns false and sends nothing.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		boolean bRet = true;
		// 숫자, 통화, 백분율, 지수 서식만 소수점 자릿수 변경 가능
		if (sFormatInfo.wFormat == 1 
			|| sFormatInfo.wFormat == 2
			|| sFormatInfo.wFormat == 6
			|| sFormatInfo.wFormat == 8)
		{
			// 소수점 자릿수는 최대 30
			if (sFormatInfo.wDecimalPlaces + 1 <= 30)
			{
				++sFormatInfo.wDecimalPlaces;
				bRet = true;
				mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
			}
			else
				bRet = false;
		}
		else
		{
			bRet = false;
		}
		return bRet;
	}
	
	
	public boolean decreaseDecimalPoint(boolean a_bUndo) {
		// Example: 1 place becomes 0 and returns true; at 0, or for any other format, it returns
		// false and sends nothing.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		boolean bRet = true;
		// 숫자, 통화, 백분율, 지수 서식만 소수점 자릿수 변경 가능
		if (sFormatInfo.wFormat == 1 
			|| sFormatInfo.wFormat == 2
			|| sFormatInfo.wFormat == 6
			|| sFormatInfo.wFormat == 8)
		{
			// 소수점 음수면 범위 초과
			if (sFormatInfo.wDecimalPlaces - 1 >= 0)
			{
				--sFormatInfo.wDecimalPlaces;
				bRet = true;
				mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
			}
			else
				bRet = false;
		}
		else
		{
			bRet = false;
		}
		return bRet;
	}		// ActionMode_Drawing Mode 일때 사용

    public void insertColumn( final boolean a_bAutoFit ) {
        // Inserts one column 500 ms later on the handler thread; auto-fit is sent as 1 or 0.
        m_oHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CoCoreFunctionInterface.this.mEngineInterface.ISheetInsertColumns(1, 1, (a_bAutoFit) ? 1 : 0  );
            }
        }, 500);
    }

    public void insertRow( final boolean a_bAutoFit ) {
        // Inserts one row 500 ms later; the first argument 1 is the insert counterpart of
        // deleteCell's 0.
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
    /**
     * Axis 1 is columns, 0 is rows, matching setRowVisiable.
     */
    public void setColumnVisiable( boolean a_bShow, boolean a_bAutoFit ) {
        int nShow	= (a_bShow) ? 1 : 0 ;
        int nFit		= (a_bAutoFit) ? 1 : 0 ;
        mEngineInterface.ISheetShowHideRowCol( 1, nShow, nFit );
    }

    /**
     * Rows count as hidden when bit 0x40 is set (isSheetColsHidden tests 0x80), and a cell type of
     * -1 always counts as not hidden.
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
        // Reads the info of the current sheet index; any non-zero protect flag means protected.
        EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo();
        mEngineInterface.IGetSheetInfo( oInfo, mEngineInterface.IGetCurrentSheetIndex() );
        return oInfo.bProtectSheet != 0;
    }

    public boolean isSheetProtected( int a_nIndex ) {
        // Same test for an arbitrary sheet index.
        EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo();
        mEngineInterface.IGetSheetInfo( oInfo, a_nIndex );
        return oInfo.bProtectSheet != 0;
    }

    /**
     * Any of protection bits 8, 4 or 2 makes it true; for example, status 0x6 is true through bit
     * 4, and status 0x1 is false.
     */
    public boolean isPasswordDoc(){
        // 문서 전체가 보호되었을경우
        int protectStatus = getBWPProtectStatusInfo();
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
        // Only extension type 38 is view-only.
        return getDocumentExtType() == 38;
    }

    public void setSheetProtection() {
        // Reads the current option and sends it back with bSheet flipped.
        EV.SHEET_PROTECT_OPTION pSheetProtectOption = mEngineInterface.IGetSheetProtection();
        pSheetProtectOption.bSheet = (pSheetProtectOption.bSheet == false) ? true : false ;
        mEngineInterface.ISetSheetProtection(pSheetProtectOption);
    }

    /**
     * 시트 틀고정
     * */
    public boolean isFreezeSheet(){ EV.SHEET_INFO oInfo = mEngineInterface.EV().getSheetInfo(); mEngineInterface.IGetSheetInfo( oInfo, mEngineInterface.IGetCurrentSheetIndex() ); return oInfo.bFreeze != 0; }
    /**
     * Forwards the freeze-frame request to the engine.
     */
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
        // Insert-cell command 0 removes, while insertCell's sheet path uses 1.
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
    /**
     * Page whose center is on screen, as the engine reports it.
     */
    public int getCurrentPageIndexByCenter(){ return mEngineInterface.IGetConfig().nCurCenterPage; }

    //	전체 페이지 수
    public int getPageCount(){ return mEngineInterface.IGetConfig().nTotalPages; }

    /**
     * Slide management: duplicate, delete, move, insert, layout change
     * */
    public void duplicateSlide() { mEngineInterface.ISlideManage( 0, getCurrentPageIndex(), 7, 0, 0); }
    /**
     * Slide command 2 deletes the current page; duplicate uses 0.
     */
    public void deleteSlide() { mEngineInterface.ISlideManage( 2, getCurrentPageIndex(), 7, 0, 0); }
    /**
     * Command 3 moves the current slide forward and 4 moves it back.
     */
    public void moveSlide( boolean a_bMoveNext ) {
        if ( a_bMoveNext ) { mEngineInterface.ISlideManage( 3, getCurrentPageIndex(), 7, 0, 0); }
        else { mEngineInterface.ISlideManage( 4, getCurrentPageIndex(), 7, 0, 0); }
    }
    /**
     * Layout types outside 0..12 are ignored; the new slide goes in at the current page.
     */
    public void insertSlide( int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 1, getCurrentPageIndex(), 0, a_SlideMasterIndex, a_nSlideType );
    }
    /**
     * Same layout range check as insertSlide, applied to a given page.
     */
    public void changeSlideLayoutOf( int index, int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 6, index, 0, a_SlideMasterIndex, a_nSlideType );
    }
    /**
     * Slide command 7 copies and 8 cuts the given slide.
     */
    public void copySlideFrom( int index ) { mEngineInterface.ISlideManage( 7, index, 0, 0, 0 ); }
    public void cutSlideOf( int index ) { mEngineInterface.ISlideManage( 8, index, 0, 0, 0 ); }
    // 붙여넣기 위치는 엔진의 현재 위치를 따름
    public void pasteSlideAt( int index ) { mEngineInterface.IEditDocument( 2, 0, null, (short) 0 ); }
    /**
     * Duplicate at an index passes 0 where duplicateSlide() passes 7.
     */
    public void duplicateSlide( int index ) { mEngineInterface.ISlideManage( 0, index, 0, 0, 0 ); }
    public void deleteSlideAt( int index ) { mEngineInterface.ISlideManage( 2, index, 7, 0, 0 ); }
    /**
     * Equal indexes do nothing; otherwise command 5 receives the one-based target (to 2 becomes
     * 3), and the source index is not sent.
     */
    public void moveSlide( int a_nFromIndex, int a_nToIndex ) {
        if ( a_nFromIndex != a_nToIndex ) { mEngineInterface.ISlideManage( 5, a_nToIndex + 1, 7, 0, 0 ); }
    }
    /**
     * Same range check as insertSlide, at a given index.
     */
    public void insertSlideAt( int index, int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 1, index, 0, a_SlideMasterIndex, a_nSlideType );
    }
    /**
     * Same range check, applied to the current page.
     */
    public void changeSlideLayout( int a_nSlideType, int a_SlideMasterIndex ) {
        if ( 0 > a_nSlideType || a_nSlideType > 12) { return; }
        mEngineInterface.ISlideManage( 6, getCurrentPageIndex(), 0, a_SlideMasterIndex, a_nSlideType );
    }

    /**
     * 현재 위치하고있는 페이지의 Layout을 알아오는 함수
     */
    public int getLayoutSlide() {
        // Adds 1 to the engine's layout value.
        return mEngineInterface.IGetSlideLayout( getCurrentPageIndex() ) + 1;
    }

    /**
     * Slide background color of the current page
     */
    public void setBackgroundColorSlide( int color ) { mEngineInterface.ISetSlideBackgroundColor( getCurrentPageIndex(), color ); }
    /**
     * Background color of the current page, as the engine returns it.
     */
    public int getBackgroundColorSlide() { return mEngineInterface.IGetSlideBackgroundColor( getCurrentPageIndex() ); }

    /***
     * Slide Hide 여부 검색 관련
     * ***/
    public boolean isSlideHide( int nPage ) { return mEngineInterface.IGetIsSlideHide( nPage ); }
    /**
     * Forwards the page number and hide flag.
     */
    public void setSlideHide( int nPage, boolean bHide ) { mEngineInterface.ISetSlideHide( nPage, bHide ); }

    /***
     * Single Mode Check & Continous Mode Check
     * ***/
    public boolean isContinousMode() {
        // Any positive value means continuous; isSingleSlideMode is the exact complement.
        int pageMode = mEngineInterface.IIsContinuePageView_Editor();

        return pageMode  > 0;
    }
    public boolean isSingleSlideMode() {
        int pageMode = mEngineInterface.IIsContinuePageView_Editor();
        return pageMode  <= 0;
    }
    /**
     * Screen mode 1 for single slide, 0 otherwise.
     */
    public void setSingleSlideMode( boolean a_bSingleMode ) {
        if( a_bSingleMode ) { mEngineInterface.ISetScreenMode(1); }
        else { mEngineInterface.ISetScreenMode(0); }
    }

    /***
     * get Slide Note Text
     * ***/
    public String getSlideNote( int a_nPageIndex )
    {
        // Page indexes are one-based: 0 or anything past the page count returns null.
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
        // Same one-based check; a null note is sent as an empty string with length 1.
        if ( a_nPageIndex <= 0 ||
                a_nPageIndex > getPageCount() )
        {
            return;
        }
        if ( a_szText != null  ) {
            mEngineInterface.ISlideNoteInput( a_nPageIndex, a_szText, a_szText.length());
        }
        else {
            mEngineInterface.ISlideNoteInput( a_nPageIndex, "", 1);
        }
    }

    /**
     * Slide Show start / end
     * */
    public void startSlideShow( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType ) { mEngineInterface.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType ); }
    /**
     * Forwards every size and page argument to ISlideShowEnd.
     */
    public void endSldieShow( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType ) { mEngineInterface.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType); }

    /***
     * Word portion
     * ***/
    /** BWP_OP_INFO*/
    public EV.BWP_OP_INFO getBWPInfo() {
        // Sheet documents (5 and 20) throw AssertionError; otherwise the result is also kept in
        // m_oBWPInfo.
        if(	m_nDocumentExtType == 5 ||
                m_nDocumentExtType == 20 )
        {
            throw new AssertionError( "CoCoreFunctionInterface - getBWPInfo" );
        }
        m_oBWPInfo = mEngineInterface.IGetBWPOpInfo_Editor();
        return m_oBWPInfo;
    }

    /**
     * Sheet edit status
     * */
    public long getSheetEditStauts(){
        // Edit status word; canObject, canCut and canNote test bits of the same value.
        return mEngineInterface.IGetEditStauts_Editor();
    }


    public EV.SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext() {
        // Returns the engine's filter-context structure.
        return mEngineInterface.EV().getSheetAutoFilterContext();
    }

    public EV.SHEET_CELL_INFO getSheetCellInfo() {
        // Same cell info the border and row/column getters read.
        return mEngineInterface.IGetCellInfo();
    }

    public EV.SHEET_FORMAT_INFO getSheetFormatInfo() {
        // Same format info the sheet getters and setters read.
        return mEngineInterface.IGetFormatInfo();
    }
    /**
     * 현재 시트 정보 리턴 SHEET
     * */
    public EV.SHEET_INFO getSheetDetailInfo() {
        // Fills a sheet info object for the current sheet index.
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
        // Forwards the HID action and all its coordinates unchanged.
        mEngineInterface.IHIDAction( EEV_HID_ACTION, a_nXPos, a_nYPos,
                a_wModifiers, a_nTime, a_nPressure ); }
    /**
     * Action 4 with zero modifiers, time and pressure.
     */
    public void sendHidLongEvent( int a_nPosX, int a_nPosY ) { mEngineInterface.IHIDAction( 4, a_nPosX, a_nPosY, 0, 0, 0 ); }


    /**
     * Sheet Focus Event
     * */
    public void sendSheetFocusEvent() { mEngineInterface.ISheetFocus(); }
    /**
     * Forwards the input field type to the engine.
     */
    public void sendSheetInputField( int a_nEV_SHEET_INPUT_FIELD_TYPE ) { mEngineInterface.ISheetInputField( a_nEV_SHEET_INPUT_FIELD_TYPE ); }


    /**
     * 현재 시트 인덱스
     * */
    public int getCurrentSheetIndex(){
        // Current sheet index as the engine reports it.
        return mEngineInterface.IGetCurrentSheetIndex();
    }


    /***
     * Page layout portion
     * ***/
    /** 단 수 설정 (1 ~ 3) */
    public void setWordColumn( int a_nCount, boolean a_bApplyAllPage ) {
        // Clamps the column count to 1..3; for example, 0 becomes 1 and 5 becomes 3.
        if( 0 >= a_nCount ) { a_nCount = 1; }
        else if( 3 < a_nCount ) { a_nCount = 3; }
        int nApplyAll = (a_bApplyAllPage) ? 1 : 0;
        mEngineInterface.ISetColumn( a_nCount,  nApplyAll );
    }
    public int getWordColumn(){
        // Column count as the engine reports it.
        return mEngineInterface.IGetColumn();
    }

    /**
     * BGLoading End Check
     * */
    public boolean isBGLoadingEnd() {
        // Background loading counts as finished when the flag is 0.
        return mEngineInterface.IGetConfig().bBGLoad == 0;
    }

    /***
     * Modified portion
     * ***/
    /** Set Document Modified*/
    public void setDocumentModified( boolean a_bModified ) { mEngineInterface.ISetForceDocumentModified( a_bModified ); }

    /** Document Modified*/
    public boolean isModified(){
        // Modified state as the engine reports it.
        return mEngineInterface.IDocumentModified_Editor();
    }

    /** Page Modified */
    public boolean isPageModified( int a_nPageNum ) {
        // Forwards the page number and returns the engine's answer.
        return  mEngineInterface.IPageModified_Editor( a_nPageNum );
    }
    /**
     * Select String
     * */
    public String getSelectedString() {
        // Null and empty both come back as "".
        String szStr = mEngineInterface.IGetMarkString();
        if ( szStr == null ||
                szStr.length() == 0 ) {
            szStr = "";
        }
        return szStr;
    }
    /**
     * Same normalization as getSelectedString, for the separated mark string.
     */
    public String getSelectedSeparateString() {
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
        // Returns the engine's array directly.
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
        // Unlike getZoomMode, mode 2 falls back to fit-to-origin; only 1, 4 and 6 map to other
        // values.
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
    /**
     * Protection word that isPasswordDoc tests.
     */
    public int getBWPProtectStatusInfo() { return mEngineInterface.IGetBWPProtectStatusInfo(); }
    /**
     * Cell type as the engine reports it.
     */
    public int getCellType(){ return mEngineInterface.IGetCellType(); }

    /** 슬라이드 최종 페이지 확인용 */
    public boolean IsLastSlideShow() {return mEngineInterface.IIsLastSlideShow(false) == 1;}


    /***
     * Slide , Word HyperLink
     * ***/
    public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
        // Query without a position: flag false and both coordinates 0.
        return mEngineInterface.IGetHyperLinkInfo( false, 0, 0 );
    }
    public EV.HYPER_LINK_EDITOR getHyperLinkInfo( int a_nPosX, int a_nPosY )
    {
        // A position counts when either coordinate is positive; for example, (0, 5) counts, while
        // (0, 0) and negative values do not.
        boolean bHasPos = (a_nPosX>0)?true:(a_nPosY>0)?true:false;
        return mEngineInterface.IGetHyperLinkInfo( bHasPos, a_nPosX, a_nPosY );
    }

    /**
     * Copies the link text and URL into the cleared UI holder.
     */
    public UserClasses.HyperTextInfo getHyperTextInfo( int a_nPosX, int a_nPosY ) {
        UserClasses.HyperTextInfo oInfo = m_oUserClasses.getHyperTextInfo();
        oInfo.clear();
        boolean bHasPos = (a_nPosX>0)?true:(a_nPosY>0)?true:false;
        EV.HYPER_LINK_EDITOR oEInfo = mEngineInterface.IGetHyperLinkInfo( bHasPos, a_nPosX, a_nPosY );
        oInfo.szName = oEInfo.szHyperText;
        oInfo.szUrl = oEInfo.szHyperLink;
        return oInfo;
    }
    /**
     * Null info gives false; otherwise the link's bUse flag.
     */
    public boolean getHyperLinkInfo_Enable() {
        EV.HYPER_LINK_EDITOR hi = getHyperLinkInfo();
        return (hi==null)?false:hi.bUse;
    }

    /**
     * Returns the engine's sheet hyperlink structure directly.
     */
    public EV.HYPER_LINK_EDITOR getSheetHyperLinkInfo() {
        return mEngineInterface.IGetSheetHyperLinkInfo();
    }

    /**
     * 줄바꿈
     * */
    public void setSheetLineBreak( boolean bChecked, boolean bUndo ) {
        // ISheetWrap is called only when the requested state differs from the current bWrap, so
        // the same call serves both turning wrap on and turning it off.
        if( getSheetWrap() ) {
            if( bChecked == false ) { mEngineInterface.ISheetWrap( bUndo ); }
        } else {
            if( bChecked ) { mEngineInterface.ISheetWrap( bUndo ); }
        }
    }
    /**
     * A null format info counts as not wrapped.
     */
    public boolean getSheetWrap(){
        EV.SHEET_FORMAT_INFO oInfo = mEngineInterface.IGetFormatInfo();
        return ( oInfo!=null && oInfo.bWrap == 1 );	}


    /***
     * table cell property function -> 셀 크기
     * ***/
    public void fitCellWidthHeight() { mEngineInterface.ICellEqualWidthHeight( 3 ); }
    /**
     * Equalize code 2 is width, 1 is height and 3 is both.
     */
    public void fitCellWidth()	{ mEngineInterface.ICellEqualWidthHeight( 2 ); }
    public void fitCellHeight(){ mEngineInterface.ICellEqualWidthHeight( 1 ); }
    /**
     * Always sent with undo on.
     */
    public void setCellProperty( int mask, int borderStyle, int borderThickness, int borderColor, int fillColor )
    {
        mEngineInterface.ISetCellProperty( mask, borderStyle, borderThickness, borderColor, fillColor, true );
    }

    /***
     * Table Property
     * ***/
    public void setTableProperty( int mask, int borderMask, int boraderStyle, int borderWidth, int borderColor, int fillColor, int tablePan )
    {
        // Always sent with undo on.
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

        // On uses mask 5632 (0x1600), which includes the 0x400 bit that is the whole mask when
        // off; off also forces the line type to 0.
        int mask;
        if( on ) {
            mask = 5632;
        } else {
            mask = 1024;
            lineType = 0;
        }
        // The line type goes in both the style slot and the last slot.
        setTableProperty( mask, borderMask, lineType, borderWidths, borderColor, fillColor, lineType );
    }

    /***
     * Comment portion
     * ***/
    /** 주석이 해당하는 시트에 존재하는지 판별 */
    public boolean hasCurSheetComments() { return mEngineInterface.IHasCurSheetComments(); }
    /**
     * Null and empty come back as null, where getSelectedString returns "".
     */
    public String getCommentText() {
        String szComment = mEngineInterface.IGetCommentText();
        if( szComment==null || szComment.length()<=0 ) { szComment=null; }
        return szComment;
    }
    /**
     * Forwards the comment text to the engine.
     */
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
        // Fills a paper info object from the engine.
        EV.PAPER_INFO paperInfo = mEngineInterface.EV().getPaperInfo();
        mEngineInterface.IGetPaperInfo( paperInfo );
        return paperInfo;
    }

    /** 전달 받은 정보로 페이지 Layout 설정 */
    public void setPageLayoutInfo( EV.PAPER_INFO paperInfo ) {
        // The structure's own nPaperMask decides what the engine applies.
        mEngineInterface.ISetPaperInfo(paperInfo.nPaperMask, paperInfo);
    }

    /** 섹션정보 */
    public EV.SECTION_INFO getSectionInfo() {
        // Section info as the engine returns it.
        return mEngineInterface.IGetSectionInfo();
    }

    /** 섹션정보 */
    public EV.SECTION_INFO getSectionInfo(int nPageNum) {
        // Section info for a given page.
        return mEngineInterface.IGetSectionInfo(nPageNum);
    }


    /**
     * Drawing Mode Set PenMode
     * */
    public void setPenMode( int a_eMode, boolean bPenDraw ) {
        // The mode is cached after the engine call so getPenMode can answer without asking the
        // engine.
        mEngineInterface.ISetPenMode( a_eMode, bPenDraw );
        m_eMode = a_eMode;
    }

    /**
     * Return by PenMode
     * */
    public int getPenMode() {
        // Cached pen mode; it is 0 after releasePenMode or releaseEngineStatus.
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
	
	public void setPenPosition(int[] a_pX, int[] a_pY, int[] a_pTime,int[] a_pPressure,int nCnt) {
        // nCnt tells the engine how many entries of the arrays to read.
        mEngineInterface.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure,nCnt);
    }
	
	public boolean getSlideShowPenDataAvailable()
	{
		// Only an engine result of exactly 1 counts.
		final int nResult = mEngineInterface.IIsPenDataForSlideShow();
		
		if ( nResult == 1 )
			return true;
		
		return false;
	}
	
	public boolean getSlideShowPagePenDataAvailable()
	{
	    // Checks the current page only; any positive value counts.
	    final int page = mEngineInterface.IGetConfig().nCurPage;
	    final int hasMarkerData = mEngineInterface.IIsPenDataForSlideShow( page );
	    return ( hasMarkerData > 0 );
	}
	
	public boolean isAutoHyperlink()
	{
		// A null link info gives false.
		final EV.HYPER_LINK_EDITOR eHyperLinkInfo = getHyperLinkInfo();
		if ( eHyperLinkInfo == null )
			return false;
		
		return eHyperLinkInfo.bAutoHyper;
	}
	
	public void deleteSlideShowPenData()
	{
		// Deletes only when pen data exists; removeSlideshowPen deletes without the check.
		if ( getSlideShowPenDataAvailable() )
			mEngineInterface.IDeletePenDataForSlideShow();
	}
	
	public void getDualViewPosForSlideShow( int a_nX, int a_nY )
	{
		// Forwards the position to the engine.
		mEngineInterface.IGetDualViewPosForSlideShow( a_nX, a_nY );
	}
	
	public void getSlideMasterSlideImage( int a_nWidth, int a_nHeight )
	{
		// Forwards the image size to the engine.
		mEngineInterface.IGetMasterSlideImage( a_nWidth, a_nHeight );
	}

	public void setTextWrapType( int a_eWrapType )
	{
		// Forwards the wrap type to the engine.
		mEngineInterface.ISetTextWrapType( a_eWrapType );
	}
	
	public int getTextWrapType( )
	{
		// Wrap type as the engine reports it.
		return mEngineInterface.IGetTextWrapType();
	}
	
	public int getPdfBookmarkCount( long a_nItemNo )
	{
		// Child count of the given bookmark item.
		return mEngineInterface.IGetPDFBookmarkCount( a_nItemNo );
	}
	
	public EV.PDF_BOOKMARK_LIST_ITEM[] getPdfBookmarkList( long a_nItemNo )
	{
        // Allocates one item per child, then each loop pass hands the whole array and the index to
        // the engine to fill; a count of 0 gives an empty array.
        final int bookmarkCount = mEngineInterface.IGetPDFBookmarkCount( a_nItemNo );
        final EV.PDF_BOOKMARK_LIST_ITEM[] bookmarkList = new EV.PDF_BOOKMARK_LIST_ITEM[bookmarkCount];
        
        for( int index = 0 ; index < bookmarkCount ; index++)
        {
            bookmarkList[index] = mEngineInterface.EV().getPdfBookmarkListItem();
            mEngineInterface.IGetPDFBookmarkList( a_nItemNo, index, bookmarkList );
        }
        return bookmarkList;
	}
	
	public void gotoPdfBookmark( long a_nItemNo )
	{
	    CoLog.d("CoCoreFunctionInterface", " gotoPdfBookmark Item = " + a_nItemNo);
		// Logs the item number, then jumps to it.
		mEngineInterface.IGotoPDFBookmark( a_nItemNo );
	}

	public void setAnnotationVisible( boolean a_bShow )
	{
		// Forwards the show flag to the engine.
		mEngineInterface.IAnnotationShow( a_bShow );
	}
	
	public void gotoAnnotation( int a_nAction, int a_nAnnotType, int a_nPageNum, int a_nAnnotIndex, float a_nLeft,
								float a_nTop, float a_nRight, float a_nBottom )
	{
		// The last engine flag is false here.
		mEngineInterface.IGotoAnnotation( a_nAction, a_nAnnotType, a_nPageNum, a_nAnnotIndex, a_nLeft, a_nTop, a_nRight, a_nBottom, false );
	}
	
	public void gotoAnnnotation( int a_nAction, EV.PDF_ANNOT_ITEM item )
	{
		// Reads type, page, index and rectangle from the annotation item.
		mEngineInterface.IGotoAnnotation( a_nAction, item.nType, item.nPageNum, item.nIndex, 
				item.rect[0], item.rect[1], item.rect[2], item.rect[3], false );
	}
	
	public void gotoAnnnotation( int a_nAction, Annotation item )
	{
		// The same annotation is sent twice, first with the last flag true and then false.
		mEngineInterface.IGotoAnnotation( a_nAction, item.getType(), item.getPageNumber(), item.getIndex(), 
				item.getRect().left, item.getRect().top, item.getRect().right, item.getRect().bottom, true );
		mEngineInterface.IGotoAnnotation( a_nAction, item.getType(), item.getPageNumber(), item.getIndex(), 
		        item.getRect().left, item.getRect().top, item.getRect().right, item.getRect().bottom, false );
	}
	
	public boolean hasPDFAnnots()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.IHasPDFAnnots();
	}
	
	public void setFormatCopy()
	{
		// Form copy/paste code 0 copies and 1 pastes.
		mEngineInterface.ISetFormCopyPaste( 0 );
	}
	
	public void setFormatPaste()
	{
		mEngineInterface.ISetFormCopyPaste( 1 );
	}
	
	public EV.PAPER_INFO getPPTPaperInfo()
	{
		// Paper size of the slide document; the two slide-master page methods read width and
		// height from it.
		return mEngineInterface.IGetPPTPaperInfo();
	}
	
	public void setMemoviewVisible( int nMemoMode, int bShowMemo, int nDirection )
	{
		// Forwards the memo mode, visibility and direction.
		mEngineInterface.ISetMemoView( nMemoMode, bShowMemo, nDirection );
	}
	
	public void setNoMarginViewMode()
	{
		mEngineInterface.INoMarginView();
	}
	
	/* Image Format -> Position & Size  API */
	public EV.BWP_GRAP_ATTR_INFO getImageProperty()
	{
		// Same engine call as getGrapAttrInfo_Editor.
		return mEngineInterface.IGetBWPGrapAttrInfo_Editor();
	}
	
	public void stopCropMode()
	{
		// Ends an active crop with apply flag 1, keeping the crop result.
		if ( mEngineInterface.IGetCroppingMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 1 );
		}
	}
	
	public void setCropMode( int bCrop, int bApply )
	{
		// Forwards both flags unchanged.
		mEngineInterface.ISetCroppingMode( bCrop, bApply );		
	}
	
	public void setImageCropMode()
	{
		// Toggles crop: when already cropping it ends without applying (0, 0); otherwise it starts
		// with (1, 0).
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
		// Ends the crop with apply flag 1 only when crop mode is active.
		if ( getIsCropMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 1 );
		}
	}
	
	public void cancelApplyCrop()
	{
		// Ends the crop with apply flag 0 only when crop mode is active.
		if ( getIsCropMode() == true )
		{
			mEngineInterface.ISetCroppingMode( 0, 0 );
		}
	}
	
	public boolean getIsCropMode()
	{
		// Crop state as the engine reports it.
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
		// Multi-select 1 begins and 0 ends.
		mEngineInterface.ISetMultiSelect( 1 );		
	}
	
	public void finishMultiSelecitonMode()
	{
		mEngineInterface.ISetMultiSelect( 0 );		
	}
	
	public void setMultiObjectAlign( int a_Align )	
	{
		// Single-argument form sends sub-alignment 1.
		mEngineInterface.ISetMultiObjectAlign( a_Align, 1 );
	}
	
	public void setMultiObjectAlign( int a_Align, int a_SubAlign )	
	{
		mEngineInterface.ISetMultiObjectAlign( a_Align, a_SubAlign );
	}
	
	public void setObjectGroup( boolean a_bGroup )	
	{
		// Frame group command 1 groups and 2 ungroups.
		if ( a_bGroup )
			mEngineInterface.ISetFrameGroup( 1 );
		else
			mEngineInterface.ISetFrameGroup( 2 );
	}
	
	//Rotate
	public void setFrameRotate ( int a_nAngle )	
	{
		// Only 0 through 359 degrees are sent; 360 and negative values are ignored.
		if( a_nAngle >= 0 && a_nAngle <= 359 )
			mEngineInterface.IRotateFrame( a_nAngle );
	}
	
	public void setImageMirror()
	{
		// Toggles mirror from the current bMirror flag, using effect mask 64 with the flag in the
		// sixth argument.
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEngineInterface.IGetBWPGrapAttrInfo_Editor();
		if(graphicAtt.bMirror == 0)
			mEngineInterface.ISetImageEffect(64, 0, 0, 0, 0, 1, false);
		else
			mEngineInterface.ISetImageEffect(64, 0, 0, 0, 0, 0, false);		
	}
	
	public void setImageFlip()
	{
		// Toggles flip with effect mask 128 and the flag in the fifth argument.
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEngineInterface.IGetBWPGrapAttrInfo_Editor();
		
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
		// Size block from selector 16384; a missing block throws.
		Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE) nSizeInfo.get(16384);
		if(pSize == null)
			throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);
		
		// Set ShapeSize Info
		if( strMask != null)
		{
			// A mask containing bilateral toggles mirror and one containing vertical toggles flip;
			// bilateral is checked first, and a null mask sets the rotation instead.
			if(strMask.contains("bilateral"))		// Mirror
				pSize.bMirror = (pSize.bMirror) ? false : true;
			else if(strMask.contains("vertical"))	// Flip
				pSize.bFlip = (pSize.bFlip) ? false : true;
			else
				CMLog.e("#####", "Flip, Mirror value is not exist!!");
		}
		else
			pSize.nRotation = nDegree;
		
		// Bit 4 is added to the size block's use mask before it is sent back.
		pSize.nUseMask |= 4;
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nSizeInfo, bUndo );
	}
	
	public void setShapeRotatePresetInfo(int nPreset, boolean nUndo)
	{
		// TODO
		// Crop Check 필요 아직 Crop이 Shape에도 있는지 알 수 없으므로 보류
		
		// Get SHAPE_SIZE Info 
		int nSelector = 16384;
		// Stores only the rotation preset in the size block.
		Hashtable<Integer, Object> nSizeInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_SIZE pSize = (EV.SHAPE_SIZE) nSizeInfo.get(16384);
		if(pSize == null)
			throw new NullPointerException("Size Info is NULL, request Selector = " + nSelector);
		
		// Set ShapeSize Info Preset
		pSize.nRotationPreset = nPreset;
		
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nSizeInfo, nUndo );
	}
	
	public Rect getSheetCommentPosition()
	{		
		return new Rect(0,0,0,0);
	}
	
	public void setSheetFilter()
	{
		mEngineInterface.ISheetFilter();
	}
	
	public boolean getIsSheetFilterEnable()
	{
		// Forwards the engine's running state for the sheet filter.
		return mEngineInterface.ISheetFilterIsRunning();
	}
	
	public void setSheetFilterCommand( int a_nHandleId, int a_nFocusedIndex, boolean a_bFixed, 
							String[] a_szCommand )
	{
		// The count comes from the array length, so a null array throws.
		int a_nCommandCount = a_szCommand.length;
		
		mEngineInterface.ISheetFilterCommand( a_nHandleId, a_nFocusedIndex, 
									a_bFixed ? 1 : 0, a_szCommand, a_nCommandCount );
	}
	
	public boolean isExistFilterStateForSheet()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.ISheetIsExistFilterState();
	}

	public boolean isSheetFilterStateChangedByCommand()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.ISheetFilterStateIsChangedByCommand();
	}
	
	public void sendEmptyPressEvent()
	{
		// Sends HID actions 0 and 2 at (-1, -1) and then redraws; sendDummyPressEvent uses (1, 1)
		// and sendSheetEmptyPressEvent (-1000, -1000).
		mEngineInterface.IHIDAction( 0, -1, -1, 0, 0, 0 );
		mEngineInterface.IHIDAction( 2, -1, -1, 0, 0, 0 );
		mEngineInterface.IReDraw();
	}
	
	public void sendDummyPressEvent()
	{
		// Same pair of actions as sendEmptyPressEvent, at (1, 1).
		mEngineInterface.IHIDAction( 0, 1, 1, 0, 0, 0 );
		mEngineInterface.IHIDAction( 2, 1, 1, 0, 0, 0 );
		mEngineInterface.IReDraw();
	}
	
	public void setTextDirection( int a_nDirection )
	{
		// Cleared structure with only mask 8192, the direction value and undo set.
		EV.PARAATT_INFO paraInfo = mEngineInterface.IGetParaAttInfo_Editor();
		paraInfo.clear();
		
		paraInfo.a_MaskAtt = 8192;
		paraInfo.a_Bidi = a_nDirection;
		paraInfo.a_Undo = 1;
		
		mEngineInterface.ISetParaAttribute( paraInfo );
	}
	
	public void setTextFlow( int a_nTextFlow )
	{
		// The page-layout scope is always 0.
		int EV_PARA_TEXTFLOW_TYPE = a_nTextFlow;
		int EV_PAGELAYOUT_SCOPE = 0;
		
		mEngineInterface.ISetTextFlow( EV_PARA_TEXTFLOW_TYPE, EV_PAGELAYOUT_SCOPE );
	}
	
	public void selectAll()
	{
	    // Forwards the select-all request to the engine.
	    mEngineInterface.ISelectAll();
	}
	
	////////////////////////////////////////////////
	// Engine Interface
	public int initInterfaceHandleAddress()
	{
		// Forwards to the engine and returns its handle value.
		return mEngineInterface.IInitInterfaceHandleAddress();
	}
	
	public void deleteInterfaceHandle(int interfaceHandleAddress)
	{
		// Forwards the handle address to the engine.
		mEngineInterface.deleteInterfaceHandle(interfaceHandleAddress);
	}
	
	public void setInterfaceHandleAddress(int InterfaceHandleAddress, String tempPath)
	{
		// Only the handle address reaches the engine.
		mEngineInterface.SetInterfaceHandleAddress(InterfaceHandleAddress);
	}
	
	public int getNativeInterfaceHandle()
	{
		// Native handle as the engine reports it.
		return mEngineInterface.getNativeInterfaceHandle();
	}
	
	public void setNativeInterfaceHandle(int Address)
	{
		// Forwards the address to the engine.
		mEngineInterface.setNativeInterfaceHandle(Address);
	}
	
	public int getJNIInterfaceHandleValue()
	{
		// Handle value as the engine reports it.
		return mEngineInterface.getJNIInterfaceHandleValue();
	}
	
	///////////////////////////////////////////////////
	public void deleteOpenedFileList(String filename)
	{
		// Forwards the file name to the engine.
		mEngineInterface.DeleteOpenedFileList(filename);
	}
	
	///////////////////////////////////////////////////
	public int setResetUndoData()
	{
		// Returns the engine's result unchanged.
		return mEngineInterface.ISetResetUndoData();
	}
	///////////////////////////////////////////////////
	
	//Shape Create
	//nShape : EV_AUTOSHAPE_TYPE 
	//nX, nY, nWidth, nHeight, nAngle 생성되는 shape 의 Attribute
	public void shapeInsertEx( int nShape, int nStyle, int nX, int nY, int nWidth, int nHeight, int nAngle )
	{
		// Forwards the shape, style, position, size and angle unchanged.
		mEngineInterface.IShapeInsertEx(nShape, nStyle, nX, nY, nWidth, nHeight, nAngle );
	}
	
	public void setTableDrawMode()
	{
		// Table pen command 3 with every other argument zero or false; cancel uses 1 and erase 4.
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
		// Table pen command 1, all else zero.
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
		// Table pen command 4, all else zero.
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
		// Fixed zoom 1 and fixed view 0; changeScreenForSlideShow sends zoom 0.
		int bFixedZoom = 1;
		int bFixedView = 0;
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, bFixedZoom, bFixedView );
	}
	
	public void changeScreen( int bLandScape, int a_nWidth, int a_nHeight, int a_nZoom) {
		// The caller's zoom value goes in the fixed-zoom slot, with fixed view 0.
		int a_nFixedView = 0;
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, a_nZoom, a_nFixedView );
	}
	
	public void changeScreen( int bLandScape, int a_nWidth, int a_nHeight, int a_nZoom, int a_nFixedView) {
		// Forwards all five values unchanged.
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, a_nZoom, a_nFixedView );
	}
	
	public void changeScreen(int bLandScape, int a_nWidth, int a_nHeight, int bFocusActiveCell, int a_nZoom, int a_nFixedView)
	{
		// Six-argument engine form that also carries the focus-active-cell flag.
		mEngineInterface.IChangeScreen( bLandScape, a_nWidth, a_nHeight, bFocusActiveCell, a_nZoom, a_nFixedView );
	}
	
	public void changeScreenForSlideShow( int bLandScape, int a_nWidth, int a_nHeight )
	{
		// Zoom flag 0 where the plain changeScreen sends 1.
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
		// Selector 8 returns the line style; the result is null for a shape without a line.
		int nSelector = 8;
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nLineStyleInfo.get(8);
		
		return pLineStyle;
	}
	
	
	/**
	@brief  Get Shape Line Color
	@return     SHAPE_LINE_COLOR,  null일 경우 Line 이 없는 Shape  
	 */
	public EV.SHAPE_LINE_COLOR getShapeLineColor()
	{		
		// Selector 4 returns the line color, which may be null.
		int nSelector = 4;
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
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
		// Selector 12 is 8 + 4, so one call returns both the style (key 8) and the color (key 4);
		// both must exist or it throws.
		Hashtable<Integer, Object> nLineStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE) nLineStyleInfo.get(8);
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nLineStyleInfo.get(4);
		if(pLineStyle == null)
			throw new NullPointerException("LineStyle Info is NULL, request Selector = " + nSelector);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		// 라인의 스타일 변경시, 컬러가 없는 경우 디폴트값 설정
		if( pLineColor.nLineColorSelector == 0 )
		{
			// A line with no color is given solid selector 1, a default color and dash and
			// compound type 1 before the command is applied.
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
			// Width scales the 0-100 input by 20/100 in integer math; for example, 50 becomes 10
			// and 7 becomes 1.
			case 40:	//Line Width (0~100%)
				pLineStyle.nWidth = nValue*20/100;
				break;
			case 41:	//Line dashing
				pLineStyle.nDashType = nValue;
				break;
			
			// If the begin arrow is none with a size under 1, the size is raised to 1 before the
			// new type is set, and choosing type 0 resets the size to 0. For example, none with
			// size 0 set to type 2 ends with size 1.
			case 43:		//Arrow 시작
				if(pLineStyle.stArrow.nBeginType == 0 && pLineStyle.stArrow.nBeginSize < 1)
					pLineStyle.stArrow.nBeginSize = 1;
				
				pLineStyle.stArrow.nBeginType = nValue;
				
				if(pLineStyle.stArrow.nBeginType == 0)
					pLineStyle.stArrow.nBeginSize = 0;
				
				break;
			// Same size rule as the begin arrow, for the end arrow.
			case 44:		//Arrow 끝
				
				if(pLineStyle.stArrow.nEndType == 0 && pLineStyle.stArrow.nEndSize < 1)
					pLineStyle.stArrow.nEndSize = 1;
				
				pLineStyle.stArrow.nEndType = nValue;
				
				if(pLineStyle.stArrow.nEndType == 0)
					pLineStyle.stArrow.nEndSize = 0;
				
				break;
			default:
				break;
		}
		
		// Only the style entry is put back; the color entry fetched alongside goes back as
		// adjusted above.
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
		// Selector 4 only; a missing color block throws.
		Hashtable<Integer, Object> nLineColorInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector);
		
		// get shape line color info
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nLineColorInfo.get( 4 );
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		// Command 42 with 0 removes the line (selector 0), while any other value sets solid
		// selector 1 with that color and theme index 0; command 45 sets transparency; other
		// commands send the block unchanged.
		switch(nCMD)
		{
			default:
				break;
			case 42:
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
		
		nLineColorInfo.put( 4, pLineColor );
		
		// set shape format line color
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nLineColorInfo , bUndo );
	}


	/* Shape */
	/**
	 * replace shape
	 * 
	 * @param nValue
	 *        : AutoShape = shape Type , TextBox = TextboxType
	 */
	public void replaceShape( int nValue, boolean bUndo)
	{
		// Selector 131072 returns the edit block; edit selector 1 with the new shape ID requests
		// the replacement.
		int nSelector = 131072;
		Hashtable<Integer, Object> nShapeEdit = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_EDIT pShapeEdit = (EV.SHAPE_EDIT) nShapeEdit.get(131072);
		if ( pShapeEdit == null )
			throw new NullPointerException("ShapeEditing Info is NULL, request Selector = " + nSelector);
		// change replace type
		pShapeEdit.nEditShapeSelector = 1;
		pShapeEdit.nShapeID = nValue; // shape ID입력

		nShapeEdit.put(131072, pShapeEdit);

		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nShapeEdit, bUndo);
	}

	/**
	 * Line모양 설정
	 * 
	 * @param nColor
	 *        : 라인컬러
	 * @param nWidth
	 *        : 라인두께(twip단위)
	 * @param nDash
	 *        : 라인타입
	 */
	public void setLineStyle( int nColor, int nWidth, int nDash )
	{
		// Selector 12 fetches color and style together; width, dash and solid color are set at
		// once and always sent with undo.
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nQuickStyleInfo.get(4);
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		pLineColor.nSolidColor.nColor = nColor;
		pLineStyle.nWidth = nWidth;
		pLineStyle.nDashType = nDash;
		pLineColor.nLineColorSelector = 1;
		pLineColor.nSolidColor.nThemePaletteIndex = 0x00000000;

		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nQuickStyleInfo, true);
	}

	/**
	 * Get Line Color
	 */
	public long getLineColor()
	{
		// Solid color of the line from the combined selector-12 read.
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nQuickStyleInfo.get(4);

		return pLineColor.nSolidColor.nColor;
	}

	/**
	 * Get Line Width
	 */
	public int getLineWidth()
	{
		// Divides the stored width by 20 in integer math; for example, 30 gives 1.
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		return pLineStyle.nWidth / 20;
	}

	/**
	 * Get Line Dash Type
	 */
	public int getLineDashType()
	{
		// Dash type from the combined selector-12 read.
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		return pLineStyle.nDashType;
	}

	/**
	 * setTableStyle
	 * 
	 * @param a_mask
	 *        : setMask
	 * @param a_value
	 *        : getValue
	 * @param a_option
	 *        : get option
	 */
	public void setTableStyle( int a_mask, int a_value, int a_option )
	{
		// 테이블 스타일 설정.
		mEngineInterface.ISetTableStyleInfo(a_mask, a_value, a_option);
	}
	/**
	 * getTableStyle
	 * 
	 * @return : TABLE_STYLE_INFO table Style Info
	 */
	public EV.TABLE_STYLE_INFO getTableStyle( )
	{
		// Table style info as the engine returns it.
		return mEngineInterface.IGetTableStyleInfo();
	}

	public void setLassoMode( boolean isLassoOn )
	{
		// Pen mode 9 turns lasso on and 0 turns it off, and the flag is stored after the pen mode
		// is set.
		if ( isLassoOn )
			setPenMode(9, true);
		else
			setPenMode(0, true);
		m_isLassoMode = isLassoOn;
	}

	public boolean isLassoMode()
	{
		return m_isLassoMode;
	}

	/**
	 * shapingFill을 위한 ShapeFill 정보 관련
	 * 
	 */

	public EV.SHAPE_FILL getShapeFillInfo()
	{
		// Selector 2 returns the fill block; a missing block throws.
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, 2);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(2);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = 2");

		return pFill;
	}
	public void setShapeFillColor( int nColor, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// Color 0 selects fill selector 0 and any other color solid selector 1; the color value is
		// stored either way.
		if (nColor == 0){
			pFill.nFillSelector = 0;
		}else{
			pFill.nFillSelector = 1;
		}
		pFill.nSolidColor.nColor = nColor;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}
	public EV.DRAW_GRADIENTCOLOR_INFO getGradientDrawInfo()
	{
		return mEngineInterface.EV().getGradientDrawInfo();
	}
	public EV.DRAW_GRADIENTCOLOR_INFO getGradientDrawColorInfo(
			EV.DRAW_GRADIENTCOLOR_INFO oGradientCtrlInfo )
	{
		// Forwards the structure to the engine and returns its result.
		return mEngineInterface.IGetGradientDrawColorInfo(oGradientCtrlInfo);
	}

	public void setShapeFillGradient( long nGradientStartColor, long nGradientEndColor, int nGradientType, int nGradientDirection, int nGradientAngle, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// Two-stop gradient at locations 0 and 100; the angle is written only for non-2003 types,
		// and rotate-with-shape is always on.
		pFill.nFillSelector = 2;
		pFill.stGradientFill.nGradientStopNumbers = 2;
		pFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = nGradientStartColor;
		pFill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
		pFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = nGradientEndColor;
		pFill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;
		pFill.stGradientFill.nGradientType = nGradientType;
		pFill.stGradientFill.nGradientDirection = nGradientDirection;
		if(!isDocType2003()){
		    pFill.stGradientFill.nGradientAngle = nGradientAngle;
		}
		pFill.stGradientFill.bGradientRotateWithShape = true;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public void setHWPShapeFillGradient( long nGradientStartColor, long nGradientEndColor, int nGradientType, int nGradientDirection, int nGradientAngle, int nXOffset, int nYOffset, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// Same two-stop gradient, but the angle is always written and the X and Y offsets are set
		// too.
		pFill.nFillSelector = 2;
		pFill.stGradientFill.nGradientStopNumbers = 2;
		pFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = nGradientStartColor;
		pFill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
		pFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = nGradientEndColor;
		pFill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;
		pFill.stGradientFill.nGradientType = nGradientType;
		pFill.stGradientFill.nGradientDirection = nGradientDirection;
		pFill.stGradientFill.nGradientAngle = nGradientAngle;
		pFill.stGradientFill.bGradientRotateWithShape = true;
		pFill.stGradientFill.nXOffset = nXOffset;
		pFill.stGradientFill.nYOffset = nYOffset;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public void setShapeFillGradient( ShapeFillGradientInfo oShapeGradient, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// Preset is reset to 0, and the stop count and stops are copied one by one, so the
		// engine's stop array must hold at least that many.
		pFill.nFillSelector = 2;
		pFill.stGradientFill.nGradientStopNumbers = oShapeGradient.getnGradientStopNumbers();
		pFill.stGradientFill.nPreset = 0;
		for(int i = 0; i < oShapeGradient.getnGradientStopNumbers(); i++) {
			pFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor = oShapeGradient.getStGradientStop(i).getnGradientStopColor();
			pFill.stGradientFill.stGradientStop[i].nGradientStopTranparency = oShapeGradient.getStGradientStop(i).getnGradientStopTranparency();
			pFill.stGradientFill.stGradientStop[i].nGradientStopBright = oShapeGradient.getStGradientStop(i).getnGradientStopBright();
			pFill.stGradientFill.stGradientStop[i].nGradientStopLocation = oShapeGradient.getStGradientStop(i).getnGradientStopLocation();
		}
		pFill.stGradientFill.nGradientType = oShapeGradient.getnGradientType();
		pFill.stGradientFill.nGradientDirection = oShapeGradient.getnGradientDirection();
		pFill.stGradientFill.nGradientAngle = oShapeGradient.getnGradientAngle();
		pFill.stGradientFill.bGradientRotateWithShape = oShapeGradient.isGradientRotateWithShape();

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public ShapeFillGradientInfo getTextLineFillGradient()
	{
		int nSelector = 4;
		// Reads text effect selector 4 and rebuilds its line gradient as a ShapeFillGradientInfo,
		// copying color, location, brightness and transparency per stop.
		EV.TEXT_EFFECT_DATA pData = mEngineInterface.IGetTextEffectInfo(nSelector);

		EV.SHAPE_LINE_COLOR pFill = pData.shapeLineColorInfo;
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		pFill.nLineColorSelector = 2;

		int nPreset = pFill.stGradientLine.nPreset;
		int nGradientStopNumbers = pFill.stGradientLine.nGradientStopNumbers;
		int nGradientType = pFill.stGradientLine.nGradientType;
		int nGradientDirection = pFill.stGradientLine.nGradientDirection;
		int nGradientAngle = pFill.stGradientLine.nGradientAngle;

		ShapeFillGradientInfo oShapeGradient = new ShapeFillGradientInfo(nGradientType, nGradientDirection, nGradientAngle, nGradientStopNumbers, nPreset);

		for(int i = 0; i < oShapeGradient.getnGradientStopNumbers(); i++) {
			int nColor = (int) pFill.stGradientLine.stGradientStop[i].nGradientStopColor.nColor;
			int nLocation = pFill.stGradientLine.stGradientStop[i].nGradientStopLocation;
			int nTransparency = pFill.stGradientLine.stGradientStop[i].nGradientStopTranparency;
			int nBrightness = pFill.stGradientLine.stGradientStop[i].nGradientStopBright;

			oShapeGradient.addGradientStop(new ShapeFillGradientStopInfo(nColor, nLocation, nBrightness, nTransparency));
		}
		return oShapeGradient;
	}

	public void setShapeFillTexture( int nPictureTextureType, Bitmap pPattern, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// Selector 3 with texture details written only when a detail object exists.
		pFill.nFillSelector = 3;

		if(pFill.stPictureFill.stPictureTextureDetail!=null) {
		    pFill.stPictureFill.stPictureTextureDetail.nPictureTextureType = nPictureTextureType;
		    pFill.stPictureFill.stPictureTextureDetail.pBitmapData = pPattern;
		}

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	/**
	 * shapingFill을 위한 Shadow관련 정보 관련
	 * 
	 */
	public EV.SHAPE_SHADOW getShapeEffectShadow()
	{
		// Selector 16 returns the shadow block; a missing block throws.
		int nSelector = 16;
		Hashtable<Integer, Object> nShadowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_SHADOW pShadow = (EV.SHAPE_SHADOW) nShadowInfo.get(16);
		if ( pShadow == null )
			throw new NullPointerException("Shadow Info is NULL, request Selector = " + nSelector);

		return pShadow;
	}

    /**<pre>
     *  shapingFill을 위한 Shadow관련 정보 관련
     *   (현재정보를 가져와서 프리셋에 맞는 값으로 바꾼다)
     *</pre>
     *  @param nPreset 그림자 프리셋
     */
	public void setShapeEffectShadow( int nPreset, boolean bUndo )
	{
		int nSelector = 16;
		Hashtable<Integer, Object> nShadowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_SHADOW pShadow = (EV.SHAPE_SHADOW) nShadowInfo.get(16);
		if ( pShadow == null )
			throw new NullPointerException("Shadow Info is NULL, request Selector = " + nSelector);

		// Preset values come from EvShapeInterfaceUtil.getShadowInfo before the block is put back.
		pShadow = EvShapeInterfaceUtil.getShadowInfo(pShadow, nPreset);

		nShadowInfo.put(16, pShadow);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nShadowInfo, bUndo);
	}

	/*
	 * Reflection
	 */

	public EV.SHAPE_REFLECTION getShapeEffectReflection()
	{
		// Selector 32 returns the reflection block; a missing block throws.
		int nSelector = 32;
		Hashtable<Integer, Object> nReflectionInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_REFLECTION pReflection = (EV.SHAPE_REFLECTION) nReflectionInfo.get(32);
		if ( pReflection == null )
			throw new NullPointerException("Reflection Info is NULL, request Selector = " + nSelector);

		return pReflection;
	}


    /**<pre>
     *  shapingFill을 위한 Reflection관련 정보 관련
     *   (값을 바꾸려면 현재정보를 가져와서 1. 그 정보를 바꾸던가...2. 그정보중 그값만 바꾸던가.....)
     *</pre>
     *  @param 1. 변경 타입 2.현재의 타입의 값
     */
	public void setShapeEffectReflection( int nCMD, int nValue, boolean bUndo )
	{
		int nSelector = 32;
		Hashtable<Integer, Object> nReflectionInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_REFLECTION pReflection = (EV.SHAPE_REFLECTION) nReflectionInfo.get(32);
		if ( pReflection == null )
			throw new NullPointerException("Reflection Info is NULL, request Selector = " + nSelector);

		// Preset starts at 1, so commands 102 and 103, which change a single value, also mark
		// preset 1. 101 sets preset 0, while 104 and 113-121 load full presets 1-10. An unknown
		// command still writes preset 1.
		pReflection.nPreset = 1;

		switch ( nCMD )
		{
			case 101:
				pReflection.nPreset = 0;
				break;

			case 102:
				pReflection.nTransparency = nValue;
				break;

			case 103:
				pReflection.nSize = nValue;
				break;

			case 104:
				pReflection.nPreset = 1;
				pReflection.nTransparency = 0;
				pReflection.nSize = 65.0f;					// 65%
				pReflection.nDistance = 4.0f;				// 4pt
				pReflection.nBlur = 0.0f;					// 0pt
				break;

			case 113:
				pReflection.nPreset = 2;
				pReflection.nTransparency = 48;
				pReflection.nSize = 35.0f;			// 35%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 114:
				pReflection.nPreset = 3;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.0f;			// 55%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 115:
				pReflection.nPreset = 4;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 116:
				pReflection.nPreset = 5;
				pReflection.nTransparency = 48;
				pReflection.nSize = 38.5f;			// 38.5%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 117:
				pReflection.nPreset = 6;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.5f;			// 55.5%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 118:
				pReflection.nPreset = 7;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.0f;			// 0pt
				break;

			case 119:
				pReflection.nPreset = 8;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 40.0f;			// 40%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 120:
				pReflection.nPreset = 9;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.5f;			// 55.5%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 121:
				pReflection.nPreset = 10;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.0f;			// 0pt
				break;

			default:
				break;
		}

		nReflectionInfo.put(32, pReflection);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nReflectionInfo, bUndo);
	}

	/*
	 * Glow
	 */
	public EV.SHAPE_GLOW getShapeEffectGlow()
	{
		// Selector 64 returns the glow block; a missing block throws.
		int nSelector = 64;
		Hashtable<Integer, Object> nGlowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_GLOW pGlow = (EV.SHAPE_GLOW) nGlowInfo.get(64);
		if ( pGlow == null )
			throw new NullPointerException("Glow Info is NULL, request Selector = " + nSelector);

		return pGlow;
	}

	/**<pre>
	 *  shapingFill을 위한 Glow관련 정보 관련
	 *   (현재정보를 가져와서 프리셋만 바꾼다)
	 *</pre>
	 *  @param nCMD Glow 프리셋
	 */
	public void setShapeEffectGlow( int nCMD, boolean bUndo )
	{
		int nSelector = 64;
		Hashtable<Integer, Object> nGlowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_GLOW pGlow = (EV.SHAPE_GLOW) nGlowInfo.get(64);
		if ( pGlow == null )
			throw new NullPointerException("Glow Info is NULL, request Selector = " + nSelector);

		// Only the preset is changed; the rest of the glow block goes back as read.
		pGlow.nPreset = nCMD;

		nGlowInfo.put(64, pGlow);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nGlowInfo, bUndo);
	}

	/*
	 * 3D Format :: TopBevel, BottomBevel, Contour, Surface Effect
	 */
	public EV.SHAPE_3D_FORMAT getShapeEffect3DFormat()
	{
		// Selector 256 returns the 3D format block; a missing block throws.
		int nSelector = 256;
		Hashtable<Integer, Object> n3DFormat = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_3D_FORMAT p3DFormat = (EV.SHAPE_3D_FORMAT) n3DFormat.get(256);
		if (p3DFormat == null)
			throw new NullPointerException("3DFormat Info is NULL, request Selector = " + nSelector);

		return p3DFormat;
	}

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


		// Command 110 sets the top bevel type and, when non-zero, loads its defaults from
		// EvShapeInterfaceUtil; 112 sets back depth; any other command sends the block unchanged.
		switch( nCMD ){
		case 110:
			p3DFormat.nBevelTopType = nValue;
			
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
		// Selector 512 returns the rotation block, whose preset is recomputed by
		// EvShapeInterfaceUtil from the stored angles.
		Hashtable<Integer, Object> n3DRotation =  EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_3D_ROTATION p3DRotation = (EV.SHAPE_3D_ROTATION) n3DRotation.get(512);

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
		
		// Preset 0 zeroes all three angles; other presets load their angles from
		// EvShapeInterfaceUtil.
		if( nPreset == 0 ) {
			p3DRotation.nXRotation = 0;
			p3DRotation.nYRotation = 0;
			p3DRotation.nZRotation = 0;			
		} else {
			p3DRotation = EvShapeInterfaceUtil.getDefault3DRotation( p3DRotation, nPreset );
		}
		
		n3DRotation.put( 512, p3DRotation );
		
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, n3DRotation, bUndo );
	}

	public int getShapeOpacity(){
		// fill and line color selectors together
		int nSelector = 6;
		// Selector 6 is 2 + 4, fill plus line color. Solid fills (0, 1) report their transparency,
		// gradients (2) the first stop's, and pictures (3) the picture's; any other selector
		// reports 0.
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(2);
		if(pFill == null)
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR) nFillInfo.get(4);
		if(pLineColor == null)
			throw new NullPointerException("LineColor Info is NULL, request Selector = " + nSelector);
		
		int opacity = 0;
		switch(pFill.nFillSelector)
		{
		case 0:
		case 1:
			opacity = pFill.nSolidTransparency;
			break;
		case 2:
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
		
		// Opacity goes to the slot for the current fill kind; a gradient writes every stop, so
		// stops cannot end with different values.
		switch(pFill.nFillSelector)
		{
		case 0:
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
			for(int i=0; i<nGradientStopNumbers; i++){
				pFill.stGradientFill.stGradientStop[i].nGradientStopTranparency = nOpacity;
			}
		}
			break;
		case 3:
			pFill.nFillSelector = 3;
			pFill.stPictureFill.nPictureTransparency = nOpacity;
			break;			
		default:								
			break;
		}
		
		nFillInfo.put( 2, pFill );
		nFillInfo.put( 4, pLineColor );
				
		EvShapeInterfaceUtil.setShapeInfo( mEngineInterface, nFillInfo, bUndo );
	}

	public int getShapeLineOpacity(){
		// line color selector
		int nSelector = 4;
		// Selector 4; line transparency straight from the color block.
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
		
		// Only the solid transparency of the line changes.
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

		// The frame type is written into EV's quick-style structure before the shape query.
		EV.SHAPE_QUICK_STYLE stShapeQuickStyle = mEngineInterface.EV().getShapeQuickStyleInfo();
		stShapeQuickStyle.nQuickStyleFrameType = type;

		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_QUICK_STYLE pQuickStyle = (EV.SHAPE_QUICK_STYLE) nQuickStyleInfo.get(nSelector);
		
		// Types 0, 1, 2 and 6 select the shape, line, picture and image-style presets; any other
		// type returns -1.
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
		// Forwards the restore type to the engine.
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
		
		// The frame type decides which preset receives the value; for any type other than 0, 1, 2
		// or 6 no preset changes but the block is still sent.
		pQuickStyle.nQuickStyleFrameType = type;
		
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
		// Selector 1024 returns the correction block; reset zeroes brightness and contrast, and
		// both preset fields are always cleared.
		Hashtable<Integer, Object> nPictureCorrection = EvShapeInterfaceUtil.getShapeInfo( mEngineInterface, nSelector );
		EV.SHAPE_PICTURE_CORRECTION pPictureCorrection = (EV.SHAPE_PICTURE_CORRECTION)nPictureCorrection.get(1024);
		if(pPictureCorrection == null)
			throw new NullPointerException("Picture Correction is NULL, request Selector = " + nSelector);

		if(bReset)
		{
			pPictureCorrection.nBrightness = 0.0f;
			pPictureCorrection.nContrast = 0.0f;
		}
		else
		{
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
		// Forwards the case type to the engine.
		mEngineInterface.IChangeCase(a_nType);
		
	}
	
	public void updateAnnotation(int AnnotItem, String text, int color, float opacity, int fillColor)
	{
		// Forwards the annotation item, text, colors and opacity.
		mEngineInterface.IModifyPDFAnnotation(AnnotItem, text, color, opacity, fillColor);
	}
	
	public boolean isUpdatedAnnot()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.IPDFUpdated();
	}
	
	public void saveAnnot()
	{
		// Forwards the save request to the engine.
		mEngineInterface.IPDFSaveAnnot();
	}
	
	public void getAnnotationCount()
	{
		// Any count travels through engine channels; nothing is returned here.
		mEngineInterface.IGetPDFAnnotationCount();
	}
	
	public void getAnnotationItem(int a_nIndex, EV.PDF_ANNOT_ITEM a_oItem)
	{
		// The engine fills the given item for that index.
		mEngineInterface.IGetPDFAnnotationListItem(a_nIndex, a_oItem);
	}
	
	public void removeAllAnnotation()
	{
		// Forwards the remove-all request to the engine.
		mEngineInterface.IRemoveAllPDFAnnotation();
	}
	
	public void createStickyNote(int a_nPosX, int a_nPosY)
	{
		// Forwards the note position to the engine.
		mEngineInterface.ICreatePDFStickyNote(a_nPosX, a_nPosY);
	}	
	
	public void setZoomFitToWidth()
	{
		EV.CONFIG_INFO ci = mEngineInterface.IGetConfig();
		// Zooms only when the fit-to-width value differs from the current ratio, through setZoom,
		// which resets fit tracking unless in reflow mode.
		int nZoom = ci.nFitToWidthZoomValue;

		if(nZoom != ci.nZoomRatio)
			setZoom(nZoom);
	}
	
	public EV.SLIDE_TRANSITION_INFO getSlideShowEffect(int nPage){
		// Transition info for the page as the engine returns it.
		return mEngineInterface.IGetSlideShowEffect(nPage);
	}

	public void setSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime){
		// Forwards every transition argument unchanged.
		mEngineInterface.ISetSlideShowEffect(nPage, nEffectType, nOptionType, nDuration, bAdvClick, bAdvTime, nAdvTime);
	}	

	public void setSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle){
		// Forwards every animation argument unchanged.
		mEngineInterface.ISetSlideAnimationAdd( nPageNum,  nAnimationType,  nDirectionType,  nShapesType,  nSpokesType,  nVanishingPointType,  nPresetType,  nTriggerType,  nDuration,  nDelay,  nColor,  nTransparency,  nScaleX,  nScaleY,  nAngle);
	}	

	public void setPenColor(int nColor, int nThemeColor, int a_nTransparency)
	{
		
		// Forwards the color, theme color and transparency.
		mEngineInterface.ISetPenColor(nColor, nThemeColor, a_nTransparency);
	}
	
	public void setPenSize(int nSize)
	{
		// Forwards the pen size to the engine.
		mEngineInterface.ISetPenSize(nSize);
	}
	
	public void removeAllViewerDrawing(){
		// Forwards the erase-all request to the engine.
		mEngineInterface.IInfraPenAllErase();
	}
	

	public void removeSlideshowPen()
	{	
		// Deletes slide-show pen data without the availability check deleteSlideShowPenData makes.
		mEngineInterface.IDeletePenDataForSlideShow();
	}

	public void setWrongSpell( String pWordStr, int nLen, int bClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int bDraw){
		// Forwards one misspelled word and its location fields.
		mEngineInterface.ISpellCheckWrong(pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, bDraw);
	}
	
	/**
	 * Spellchecker Wrong Word List를 저장한다.
	 */
	public void setWrongSpellList( String[] pWordStr, int[] nLen, int[] bClass, int[] nPageNum, int[] nObjectID,int[] nNoteNum, int[] nParaIndex, int[] nColIndex, int bDraw, int nCount )
	{
		// Batch form; nCount tells the engine how many array entries to read.
		mEngineInterface.ISpellCheckWrongList( pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, bDraw, nCount );
	}	
	
	/**
	 * 주어진 좌표 위치의 Spellchecker Wrong Word Return
	 */
	public String getWrongSpellWordsAt( int x, int y )
	{
		// Forwards the coordinates and returns the engine's word.
		return mEngineInterface.IGetWrongSpell( x, y );
	}
	
	/**
	 * Spellchecker Wrong Words Replace
	 */
	public void replaceWrongSpell( String wrongSpell, String ReplaceSpell ){
		// Forwards the wrong and replacement spellings.
		mEngineInterface.IReplaceWrongSpell( wrongSpell, ReplaceSpell );
	}	
	
	public void enableSpellCheck() {
		// Spell-check screen on; disableSpellCheck sends false.
		mEngineInterface.ISpellCheckScreen( true );
	}

	public void disableSpellCheck(){
		// Spell-check screen off.
		mEngineInterface.ISpellCheckScreen( false );
	}
	
	public void resetSpellCheck(){
		// Forwards the reset request to the engine.
		mEngineInterface.ISpellCheckReset();
	}	
	
	public int getWordsOrdinate( Words words ){
		// Passes the Words fields in the engine's order: class, page, id, note, paragraph, column.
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
		// Forwards the view mode to the engine.
		mEngineInterface.ISetInfraPenDrawMode(viewMode);
	}

	public void removePDFAnnotation(int item) {
		// Forwards the item number to the engine.
		mEngineInterface.IRemovePDFAnnotation(item);
	}

	public void setViewerDrawingShow(boolean a_bShow) {
		// Boolean form; setInfraPenShow adds an undo argument.
		mEngineInterface.ISetInfraPenShow(a_bShow);
	}

	public void setInfraPenShow(int enable, int undo)
	{
		// Forwards the enable and undo values.
		mEngineInterface.ISetInfraPenShow(enable, undo);
	}
	
	public boolean isViewerDrawingShow()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.IsPenDrawFrameShow();
	}

	public Rect getAnnotationRect(int nitem, int left, int top, int right, int bottom, int nType){

		int[] arrRect = new int[4];
		// The engine fills left, top, right and bottom into the four-int array, which becomes the
		// Rect.
		mEngineInterface.IPDFMapRectToViewEX(nitem, arrRect);
    	return new Rect(arrRect[0], arrRect[1], arrRect[2], arrRect[3]);
    }
	
	public EV.SLIDE_ANIMATION_INFO getAnimationInfo(int nIndex){
		// Forwards the index and returns the engine's info.
		return mEngineInterface.IGetAnimationInfo(nIndex);
	}
	
	public int getSlideAnimationList_Count(){
		// Animation count as the engine reports it.
		return mEngineInterface.IGetSlideAnimationList_Count();
	}
	
	public boolean isWholeRows()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.ISheetIsWholeRows();
	}

	public boolean isWholeCols()
	{
		return mEngineInterface.ISheetIsWholeCols();
	}
	
	public void setAnimationMove(int nIndex, int nMoveIndex){
		// Forwards both indexes to the engine.
		mEngineInterface.ISetSlideAnimationMove(nIndex, nMoveIndex);
	}
	
	public void setAnimationDelete(int nIndex){
		// Forwards the index to the engine.
		mEngineInterface.ISetSlideAnimationDelete(nIndex);
	}
	
	public void setSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting)
	{
		// Forwards the settings structure to the engine.
		mEngineInterface.ISetSlideShowSetting(a_pSlideShowSetting);
	}

	public EV.SLIDE_SHOW_SETTING getSlideShowSetting()
	{
		// Settings structure as the engine returns it.
		return mEngineInterface.IGetSlideShowSetting();
	}
	
	public void getFileInfoThumbnail(Context a_oContext, int a_nPageIndex, int a_nWidth, int a_nHeight) {
		// Sizes are given in dp and converted to pixels before the request; page type 0 and a null
		// last argument are sent.
		mEngineInterface.IGetPageThumbnail(0, a_nPageIndex, (int)EditorUtil.dipToPx(a_oContext, a_nWidth), (int)EditorUtil.dipToPx(a_oContext, a_nHeight), null);
	}

	public String getPdfTitle()
	{
		// Forwards the query and returns the title.
		return mEngineInterface.IGetPDFTitle();
	}
	
	public String getPdfAuthor()
	{
		// Forwards the query and returns the author.
		return mEngineInterface.IGetPDFAuthor();
	}
	
	public void getVideoRect(Rect rcVideo)
	{
		// The engine fills the given Rect.
		mEngineInterface.IGetVideoRect(rcVideo);
	}
	
	public String getVideoPath()
	{
		// Video path as the engine reports it.
		return mEngineInterface.IGetVideoPath();
	}
	
	public int getNumberOfVideosInCurrentPage()
	{
		// Video count as the engine reports it.
		return mEngineInterface.IGetNumberOfVideosInCurrentPage();
	}

	public void getVideoThumbnailInCurrentPage(int index, int thumbnailWidth, int thumbnailHeight)
	{
		// Forwards the index and thumbnail size.
		mEngineInterface.IGetVideoThumbnailInCurrentPage(index, thumbnailWidth, thumbnailHeight);
	}
	
	public void getVideoFilePathAndFrame(int videoID)
	{
		// Forwards the video id to the engine.
		mEngineInterface.IGetVideoFilePathAndFrame(videoID);
	}

	public void insertString(String aszTemp, int nCompType, int nPos,int nStrLen)
	{
		// Forwards the string with its composition type, position and length.
		mEngineInterface.IInsertString(aszTemp, nCompType, nPos, nStrLen);
	}
	
	public void charInsert( int EEV_CHAR_IPUT,int a_wCode,int a_nRepeat ){
		// Three-argument form without a meta value.
		mEngineInterface.ICharInsert(EEV_CHAR_IPUT, a_wCode, a_nRepeat);
	}
	
    public void charInsert(int EEV_CHAR_IPUT, int a_wCode, int a_nRepeat, int a_nMeta) {
    	// Four-argument form that also carries a meta value.
    	mEngineInterface.ICharInsert( EEV_CHAR_IPUT,  a_wCode,  a_nRepeat, a_nMeta);
    }
    
    public void setSlideAnimation(int nIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle){
		// Forwards every animation argument unchanged.
		mEngineInterface.ISetSlideAnimation(nIndex, nAnimationType, nDirectionType, nShapesType,  nSpokesType,  nVanishingPointType,  nPresetType,  nTriggerType,  nDuration,  nDelay,  nColor,  nTransparency,  nScaleX,  nScaleY,  nAngle);
    }
    
	public EV.HEADER_FOOTER_OPTION getHeaderFooterOption(int nTargetPageNum ){
		// Forwards the page number and returns the engine's option.
		return mEngineInterface.IGetHeaderFooterOption(nTargetPageNum);
	}
	
	public void setHeaderFooterOption( EV.HEADER_FOOTER_OPTION a_HeaderFooterOption ){
		// Forwards the option structure to the engine.
		mEngineInterface.ISetHeaderFooterOption(a_HeaderFooterOption);
	}
	
	public void setHeaderFooterOption( boolean a_linkToPrevHeader, boolean a_linkToPrevFooter, boolean a_diffFirstPage, boolean a_diffOddEvenPages ){
		// Forwards the four link flags to the engine.
		mEngineInterface.ISetHeaderFooterOption( a_linkToPrevHeader, a_linkToPrevFooter, a_diffFirstPage, a_diffOddEvenPages );
	}
	
	public void setHeaderFooterTemplate( int a_HeaderFooterType, int a_ActionType, int a_TemplateType ){
		// Forwards the type, action and template codes.
		mEngineInterface.ISetHeaderFooterTemplate( a_HeaderFooterType, a_ActionType, a_TemplateType );
	}


	/**
	 * @brief setHeaderFooterNavigation
	 */
	public void setHeaderFooterNavigation(int a_toFrame){
		// Forwards the frame target to the engine.
		mEngineInterface.ISetHeaderFooterNavigation(a_toFrame);
	}


	/**
	 * @brief DeletePageNumber
	 */
	public void DeletePageNumber() {
		// Forwards the removal to the engine.
		mEngineInterface.IRemovePgnumField();
	}



	/**
	 * @brief comment 추가
	 * 
	 * @param text
	 * @return -1 : 에러, 양수: 댓글ID
	 */
	public int addMemo(String text) {
		// Memo command 2 adds; on success the engine's new id is returned, otherwise -1.
		int id = -1;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.strMemo = text;
		if(mEngineInterface.IMemoCommand(2, memo))
			id = memo.nMemoId;
		return id;
	}

	/**
	 * @brief comment 추가
	 * 
	 * @param text
	 * @param author
	 * @return -1 : 에러, 양수: 댓글ID
	 */
	public int addMemo(String text, String author) {
		// Same as addMemo but also sets the author before command 2.
		int id = -1;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.strMemo = text;
		memo.szAuthor = author;
		if(mEngineInterface.IMemoCommand(2, memo))
			id = memo.nMemoId;
		return id;
	}

	/**
	 * @brief 해당 comment를 삭제하는 기능을 수행
	 * 
	 * @param id
	 * @return true : 성공, false : 실패
	 */
	public boolean deleteMemo(int id) {
		// Command 4 deletes the memo with the given id.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		return mEngineInterface.IMemoCommand(4, memo);
	}

	/**
	 * @brief 모든 comment를 삭제하는 기능을 수행
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean deleteMemoAll() {
		// Command 15 deletes every memo.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		return mEngineInterface.IMemoCommand(15, memo);
	}

	/**
	 * @brief Comment 박스 및, 텍스트를 화면에 표시하는 기능을 수행 쉐이드 효과 적용
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean showMemoShade() {
		// Command 1 with bShow true shows memos; hideMemoShade sends false.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.bShow = true;
		return mEngineInterface.IMemoCommand(1, memo);
	}

	/**
	 * @brief Comment 박스 및, 텍스트를 삭제(화면에 표시하지 않음) 하는 기능을 수행 쉐이드 효과 적용
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean hideMemoShade() {
		// Command 1 with bShow false.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.bShow = false;
		return mEngineInterface.IMemoCommand(1, memo);
	}

	/**
	 * @brief 활성화시키고자 하는 Comment 아이디를 셋팅하는 기능을 수행
	 * 
	 * @param id
	 * @return true : 성공, false : 실패
	 */
	public boolean setMemoActivated(int id) {
		// Command 9 activates the memo with the given id.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		return mEngineInterface.IMemoCommand(9, memo);
	}

	/**
	 * @brief 현재 활성화되어있는 Comment 아이디를 반환하는 기능을 수행
	 * 
	 * @return -1 : 실패, 그 외 : 활성화된 Comment 아이디
	 */
	public int getActivatedMemoId() {
		// Command 8 reads the active id; failure gives -1.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		return mEngineInterface.IMemoCommand(8, memo) ? memo.nMemoId : -1;
	}

	/**
	 * @brief 현재의 Memo가 화면에 표시되어있는지 여부를 반환
	 * 
	 * @return true : 화면에 표시됨, false : 화면에 표시되어 있지 않음
	 */
	public boolean isMemoShowing() {
		// Command 0 reads the show state; failure counts as hidden.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		return mEngineInterface.IMemoCommand(0, memo) ? memo.bShow : false;
	}

	/**
	 * @brief 해당 Memo의 텍스트 정보를 반환
	 * 
	 * @return NULL : 에러, NOT NULL : 텍스트 정보
	 */
	public String getMemoText(int id) {
		// Command 6 reads a memo's details; getMemoAuthor and getMemoDate use the same command and
		// pick other fields.
		String text = null;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		if(mEngineInterface.IMemoCommand(6, memo))
			text = memo.strMemo;
		return text;
	}

	/**
	 * @brief 해당 Memo에 기록된 저자명 정보를 반환
	 * 
	 * @return NULL : 에러, NOT NULL : 저자명 정보
	 */
	public String getMemoAuthor(int id) {
		// Author field from command 6, or null on failure.
		String text = null;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		if(mEngineInterface.IMemoCommand(6, memo))
			text = memo.szAuthor;
		return text;
	}

	/**
	 * @brief 해당 Memo에 기록된 날짜 정보를 반환
	 * 
	 * @return NULL : 에러, NOT NULL : 날짜 정보
	 */
	public String getMemoDate(int id) {
		// Date field from command 6, or null on failure.
		String text = null;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		if(mEngineInterface.IMemoCommand(6, memo))
			text = memo.szDate;
		return text;
	}

	/**
	 * @brief 해당 Memo에 텍스트 정보를 셋팅
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean setMemoText(int id, String text) {
		// Command 3 writes the memo text.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		memo.strMemo = text;
		return mEngineInterface.IMemoCommand(3, memo);
	}

	/**
	 * @brief 해당 Memo에 텍스트 및 저자명 정보를 셋팅
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean setMemoText(int id, String text, String author) {
		// Command 3 with the author set as well.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		memo.strMemo = text;
		memo.szAuthor = author;
		return mEngineInterface.IMemoCommand(3, memo);
	}
	
	/**
	 * @brief 좌표에 있는 Memo ID를 찾아서 반환하는 기능을 수행
	 * 
	 * @return  ID가 있을 경우 ID, 없으면 -1
	 */
	public int getMemoIdByPoint(int x, int y) {
		// Command 16 looks up by point; no memo there gives -1.
		int id = -1;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nXPos = x;
		memo.nYPos = y;
		if(mEngineInterface.IMemoCommand(16, memo))
			id = memo.nMemoId;
		return id;
	}

	/**
	 * @brief  Memo 박스 위치로 스크롤
	 * 
	 * @return  true : 성공, false : 실패
	 */
	public boolean scrollToMemo(int id) {
		// Command 12 scrolls to the memo.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		return mEngineInterface.IMemoCommand(12, memo);
	}

	/**
	 * @brief 첫번째 Memo ID 반환
	 * 
	 * @return -1 : no memo, 그 외 : memoId
	 */
	public int getFirstMemoId() {
		// Command 13 gives the first memo id, 14 the last; failure gives -1.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		boolean result = mEngineInterface.IMemoCommand(13, memo);
		return result ? memo.nMemoId : -1;
	}

	/**
	 * @brief 마지막 Memo ID 반환
	 * 
	 * @return -1 : no memo, 그 외 : memoId
	 */
	public int getLastMemoId() {
		// Command 14 gives the last memo id.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		boolean result = mEngineInterface.IMemoCommand(14, memo);
		return result ? memo.nMemoId : -1;
	}

	/**
	 * @brief 다음 Memo ID 반환
	 * 
	 * @return memoId
	 */
	public int getNextMemoId(int id) {
		// Command 11 moves to the next memo. The command's result is not checked, so the returned
		// id is whatever the structure holds afterwards, the input id if the engine left it alone.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		mEngineInterface.IMemoCommand(11, memo);
		return memo.nMemoId;
	}

	/**
	 * @brief 이전 Memo ID 반환
	 * 
	 * @return memoId
	 */
	public int getPreviousMemoId(int id) {
		// Command 10 moves to the previous memo, with the same unchecked result as getNextMemoId.
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		mEngineInterface.IMemoCommand(10, memo);
		return memo.nMemoId;
	}

	/**
	 * @brief set author name
	 * 
	 * @param strAuthor
	 *            : 저자명
	 */
	public void setAuthor(String strAuthor) {
		// Summary mask 2 writes only the author; title uses 1 and modified-by 4, with the other
		// slots null.
		int mask = 2;
		mEngineInterface.ISetSummaryData(mask, null, strAuthor, null);
	}
		
	
	/**
	 * @brief set document title
	 * 
	 * @param strTitle
	 *            : 문서 제목 
	 */
	public void setTitle(String strTitle) {
		// Summary mask 1 writes only the title.
		int mask =  1;
		mEngineInterface.ISetSummaryData(mask, strTitle, null, null);
	}
	
	
	/**
	 * @brief set lastSave name
	 * 
	 * @param strModifiedBy
	 *            : 마지막 저장자 
	 */
	public void setModifiedBy(String strModifiedBy) {
		// Summary mask 4 writes only the modified-by field; both save methods call this before
		// saving.
		int mask = 4;
		mEngineInterface.ISetSummaryData(mask, null, null, strModifiedBy);
	}
	
	
	/**
	 * @brief Get Summary data
	 */	
	public String getAuthor() {
		// Each summary getter asks the engine for the full summary and returns one field.
		EV.SUMMARY_DATA data = mEngineInterface.IGetSummaryData();
		return data.szAuthor;
	}
	
	
	/**
	 * @brief Get Summary data
	 */
	public String getTitle() {
		EV.SUMMARY_DATA data = mEngineInterface.IGetSummaryData();
		return data.szTitle;
	}
	
	
	/**
	 * @brief Get Summary data
	 */
	public String getModifiedBy() {
		EV.SUMMARY_DATA data = mEngineInterface.IGetSummaryData();
		return data.szModifiedBy;
	}
	
	
	/**
	 * @brief Get Summary data
	 */
	public int getNumberOfPages() {	
		EV.SUMMARY_DATA data = mEngineInterface.IGetSummaryData();
		return data.nPage;
	}
	
	
	/**
	 * @brief Get Summary data
	 */
	public int getNumberOfWords() {	
		EV.SUMMARY_DATA data = mEngineInterface.IGetSummaryData();
		return data.nWords;
	}

	/**
	 * @brief 글자수
	 */
	public int getNumberOfCharactors() {
		// Character count from word-count statistics with the flag true; the without-space variant
		// reads another field of the same call.
		EV.WORD_COUNT_STATISTICS data = mEngineInterface.IGetWordCountStatistics(true);
		return data.nCharCnt;
	}

	/**
	 * @brief 공백 제외 글자수
	 */
	public int getNumberOfCharactorsWithoutSpace() {
		// Characters-without-spaces count from the same statistics call.
		EV.WORD_COUNT_STATISTICS data = mEngineInterface.IGetWordCountStatistics(true);
		return data.nCharWithoutSpaceCnt;
	}



	/**
	 * @brief Excel : 현재셀이 TextBox인지 확인
	 */
	public boolean isSheetTextBox() {	
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.ISheetIsTextBox();
	}	
	
	
	/**
	 * True only when bits 31 through 63 are all set, as for a sign-extended 32-bit status with bit
	 * 31 on; for example, 0xFFFFFFFF80000010L gives true and 0x80000010L gives false.
	 */
	public boolean canObject(){
		long status = mEngineInterface.IGetEditStauts_Editor();
		return (status & ~0x7fffffffL) == -2147483648L;
	}
	
	/**
	 * @brief Excel : TextBox의 text 가져옴 현재 활성화 된 TextBox가 없으면 return null
	 * @return
	 */
	public String getTextBoxTextInSheet() {
		// Null when no sheet text box is active.
		return mEngineInterface.ISheetGetTextBoxText();
	}
	
	
	/**
	 * @brief Excel : TextBox에 text를 삽입
	 * @param strTextBox 삽입할 text
	 */
	public void setTextBoxTextInSheet(String strTextBox) {
		// A null string is ignored; otherwise the text and its length are sent.
		if( strTextBox != null)
			mEngineInterface.ISheetSetTextboxText( strTextBox, strTextBox.length() );
	}
	

	/**
	 * @brief Excel : 자동 수식 작성
	 * @param type 자동 수식 종류
	 */
	public void setAutoFormula(int type) {
		// The formula is set, then a char-input call follows, the same call sheetCharInput makes.
		mEngineInterface.ISheetSetAutoFormula(type);
		
		mEngineInterface.ICharInput();
	}
	
	
	/**
	 * @brief 페이지모드
	 */
	public void setPageMode (int bOnePageMode ) {	

       // Forwards the page-mode flag to the engine.
       mEngineInterface.ISetPageMode( bOnePageMode );
	}
	
	
	
	
	/**
	 * @brief PDF : 문서를 PDF 문서로 export
	 * 
	 * @param a_pszFilePath
	 *            : PDF파일 생성 위치
	 * @param a_nCount
	 *            : 페이지 배열의 크기
	 * @param a_nPageArray
	 *            : 작업 할 페이지의 번호를 지정
	 * @param a_nPageAreaMode
	 *            : 페이지 영역 모드
	 */
	public void exportPDF(final String a_pszFilePath, final int a_nCount, final int[] a_nPageArray,
			final int a_nPageAreaMode) {
		// Export runs 500 ms later on the handler thread, with the last engine argument fixed at
		// 300.
		m_oHandler.postDelayed(
				new Runnable() {
				    @Override
				    public void run() {
				    	CMLog.e("PDF_EXPORT", "CoCoreFunctionInterface - BEFORE exportPDF(), " +"a_pszFilePath : ["+a_pszFilePath+"], a_nCount : ["+a_nCount + "], a_nPageArray : ["+a_nPageArray+"]" + ", pageAreaMode : ["+a_nPageAreaMode+"]");
						mEngineInterface.IExportPDF(a_pszFilePath, a_nCount, a_nPageArray, a_nPageAreaMode , 300);
						CMLog.e("PDF_EXPORT", "CoCoreFunctionInterface - AFTER exportPDF()");
				    }
				}				
				, 500
				);
	}

	
	/**
	 * @brief smartZoom
	 * 
	 * @param x
	 * @param y
	 */
	public void smartZoom(int x, int y) {
		// Above fit-to-width it returns to fit width; at or below, it zooms to three times fit
		// width, centered on (x, y). For example, with fit 80, a current 100 gives 80 and a
		// current 80 gives 240.
		EV.CONFIG_INFO info = mEngineInterface.EV().getConfigInfo();
		int nZoomRatio = 0;
		
		if(info.nZoomRatio > info.nFitToWidthZoomValue)
			nZoomRatio = info.nFitToWidthZoomValue;
		else 
			nZoomRatio = info.nFitToWidthZoomValue * 3;
		
		if(info.nZoomRatio != nZoomRatio)
			mEngineInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 1, 1, x, y);
	}
	
	
	/**
	 * @brief 제스처(터치로 확대와 축소)
	 * @param aGestureType
	 * @param aXPos1
	 * @param aYPos1
	 * @param aXPos2
	 * @param aYPos2
	 * @param aXPos3
	 * @param aYPos3
	 */
	public void setGestureEvent(int aGestureType, int aXPos1, int aYPos1, int aXPos2, int aYPos2, int aXPos3, int aYPos3 ) {
		// Fills the engine's gesture structure with the type and three points before sending it.
		EV.GESTURE_EVENT oEvent = mEngineInterface.getGestureCmdData();
		 
		oEvent.nGestureType = aGestureType;
		oEvent.nXPos1 = aXPos1;
		oEvent.nYPos1 = aYPos1;
		oEvent.nXPos2 = aXPos2;
		oEvent.nYPos2 = aYPos2;
		oEvent.nXPos3 = aXPos3;
		oEvent.nYPos3 = aYPos3;

		mEngineInterface.ISetGestureEvent(oEvent);
	}	
	
	/**
	 * PDF MarkingByPen 영역 설정
	 */
	public void setMarkingArea(Rect markingArea) {
		// Forwards the marking rectangle to the engine.
		mEngineInterface.ISetMarkingByPen(markingArea);

	}

	
	/**
	 * @brief smartGuide set function
	 * @param a_isSmartGuide
	 */
	public void setSmartGuide( boolean a_isSmartGuide ){
		// Guide mask 284 with the on/off flag.
		mEngineInterface.ISetGuides( 284, a_isSmartGuide);
	}

	public boolean isSmartGuide(){
		// Reads the smart-guide flag from the engine's guide info.
		EV.GUIDES_INFO guideInfo = mEngineInterface.IGetGuides();
		return guideInfo.a_SmartGuides;
	}

	/**
	 * @brief Save 결과 체크를 위한 기능
	 * @return m_bPenSave
	 */
	public boolean isPenSaving() {
		// Cached pen-save flag, true by default and after clearVariables.
		return m_bPenSave;
	}

	/**
	 * @brief Save 결과 체크를 위한 기능
	 * @param a_bPenSave
	 */
	public void setPenSave(boolean a_bPenSave) {
		// Stores the flag read by the queued save runnables.
		m_bPenSave = a_bPenSave;
	}


	/**
	 * @brief 캐럿 이동
	 * @param EEV_CARET_MOVE
	 * @param a_eFunctionKey
	 */
	public void caretMove(int EEV_CARET_MOVE, int a_eFunctionKey) {
		// Forwards the move type and function key.
		mEngineInterface.ICaretMove(EEV_CARET_MOVE , a_eFunctionKey);
	}
	
	
	public void inputChar( int wCode ) {
		// Forwards the character code to the engine.
		mEngineInterface.IInputChar( wCode );
	}
	
	public void setSheetTextBoxEdit( int bEdit )
	{
		// Forwards the edit flag to the engine.
		mEngineInterface.ISheetSetTextboxEditMode( bEdit );			
	}
	
	
	public void setMultiObjectCount(int bCount)
	{
		// Stored only on this object.
		m_nObjectCount = bCount;
	}
	
	public int getMultiObjectCount()
	{
		// Value last stored by setMultiObjectCount.
		return m_nObjectCount;
	}
	
	/**
	 * @brief canMemoInsert
	 * @return
	 */
	public boolean canMemoInsert() {
		EV.BWP_OP_INFO boi = mEngineInterface.IGetBWPOpInfo_Editor();

		int nStatus = boi.nStatusOP;

		// Op-status bit 0x40000 allows memo insertion.
		return (nStatus & 0x40000) == 0x40000;
	}

	/**
	 * @brief 메모 존재 여부
	 * @return existMemo
	 */
	public boolean existMemo() {
		boolean exists = false;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		// Command 0 then command 7; an id of -1 afterwards means no memo, and the shared structure
		// is cleared either way.
		mEngineInterface.IMemoCommand(0, memo);
		mEngineInterface.IMemoCommand(7, memo);

		if (memo.nMemoId != -1){
			memo.clear();
			exists = true;
		}else{
			memo.clear();
		}
		return exists;
	}

	/**
	 * @brief releaseAllSelectedObject
	 */
	public void releaseAllSelectedObject() {
		mEngineInterface.IClearFrameSet();
	}
	
	/**
	 * @brief getMaxRowColumn
	 * @return
	 */
	public int[] getMaxRowColumn() {
		int[] info = new int[2];
		// The engine fills a two-element array.
		mEngineInterface.IGetCurrentTableMaxRowColInfo_Editor(info);
		return info;
	}
	
	/**
	 * @brief canFormatPast
	 * @return
	 */
	public boolean canFormatPast() {
		EV.BWP_OP_INFO info = mEngineInterface.IGetBWPOpInfo_Editor();
		// Op-status bit 0x10000 allows format paste.
		return (info.nStatusOP & 0x10000) == 0x10000;
	}
	
	/**
	 * @brief editPageRedrawBitmap
	 */	
	public void editPageRedrawBitmap() {
		// Forwards the redraw request to the engine.
		mEngineInterface.IEditPageRedrawBitmap();
	}
	
	/**
	 * Word, HWP, PPT : 문서가 비었으면 1 Excel : 화면이 비었으면 1 PDF : 현재 페이지가 비었으면 1
	 * 
	 * @return 1 : Empty 0 : Not Empty
	 */
	public int IsEmptyDocument() {
		// Returns the engine's screen-capture value; per the method's own doc, 1 means empty.
		return mEngineInterface.IIsEnableScreenCapture();
	}
	
	/**
	 * send sheet Empty Touch
	 */	
	public void sendSheetEmptyPressEvent()
	{
		// Press and release at (-1000, -1000) followed by a redraw.
		mEngineInterface.IHIDAction( 0, -1000, -1000, 0, 0, 0);
		mEngineInterface.IHIDAction( 2, -1000, -1000, 0, 0, 0);
		mEngineInterface.IReDraw();
	}

	public void setSheetScreenFirstSelection() {
		// Forwards the request to the engine.
		mEngineInterface.ISetSheetScreenFirstSelection();
	}

	public boolean canCut() {
		long status = mEngineInterface.IGetEditStauts_Editor();
		// Edit-status bit 0x800000 allows cut.
		return (status & 0x800000L) == 0x800000L;
	}
	
	public boolean canNote() {
		long status = mEngineInterface.IGetEditStauts_Editor();
		// Edit-status bit 0x10000000 allows notes.
		return (status & 0x10000000L) == 0x10000000L;
	}

    /**
	 * @return Row cell status
	 */

	public boolean canRowCell()
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		// Cell-status bit 0x20000000 for rows; columns use 0x40000000 and merge uses 0x100.
		return (status & 0x20000000) == 0x20000000;
	}
	
	/**
	 * @return Column cell status
	 */	
	public boolean canColumnCell() 
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		// Cell-status bit 0x40000000.
		return (status & 0x40000000) == 0x40000000;
	} 
	
	/**
	 * @return Merge cell status
	 */		
	public boolean canMergeCell() 
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		// Cell-status bit 0x100.
		return (status & 0x100) == 0x100;
	}
	
	/**
	 * @brief 갤러리 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isGalleryInsertEnabled( final Context a_oContext)
	{
		// Always true for every document.
		return true;
	}

	/**
	 * @brief Shape 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isShapeInsertEnabled(final Context a_oContext)
	{
		boolean isExecutable = true;
		// Only engine document code 1 is restricted, through canObject; every other code allows
		// shapes.
		int docType = convetToEvDocType(getDocumentExtType());

		switch(docType)
		{
		case 1:
			isExecutable = canObject();
			break;
		default : 
			break;
		}

		return isExecutable;
	}
	
	/**
	 * @brief Table 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isTableInsertEnabled( final Context a_oContext)
	{
		// Only engine document code 2 disallows tables.
		boolean isExecutable = true;
		int docType = convetToEvDocType(getDocumentExtType());
		switch(docType)
		{
		case 2:
			isExecutable = false;
			break;
		}

		return isExecutable;
	}
	
	/**
	 * @brief Chart 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isChartInsertEnabled( final Context a_oContext)
	{
		// Always true for every document.
		return true;
	}
	
	/**
	 * @brief Symbol 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isSymbolInsertEnabled( final Context a_oContext)
	{
		boolean isExecutable = false;
		boolean isTextBoxEdit = false;

		// Codes 1, 3 and 6 require a caret mode of 1 or 2; other documents depend on the cached
		// object type being 1, 6 or 7.
		int docType = convetToEvDocType(getDocumentExtType());
		switch(docType)
		{
		case 1:
		case 3:
		case 6:
			isTextBoxEdit = true;
			break;
		}

		if(isTextBoxEdit)
		{
			int nCaretMode = getCaretInfo().bCaret;

			// 삽입 가능한 캐럿 타입
			if(nCaretMode == 1 || nCaretMode == 2)
				isExecutable = true;
		}
		else
		{
			int nObjectType = getCurrentObjectType();

			switch(nObjectType)
			{
			case 1:
			case 6:
			case 7:
				isExecutable = true;
				break;
			default:
				break;
			}
		}

		return isExecutable;

	}

	/**
	 * @brief 키보드 텍스트 입력 가능 여부
	 * @return
	 */
	public boolean isPossibleInputText()
	{
		// Caret modes 1 and 2 accept text input.
		int nCaretMode = getCaretInfo().bCaret;

		// 삽입 가능한 캐럿 타입
		return (nCaretMode == 1 || nCaretMode == 2);
	}
	
	/**
	 * @brief 삽입 슬라이드 레이아웃 전체 목록 카운트 반환
	 * @param nMasterIndex
	 * @return
	 */
	public int getSlideLayoutCount(int nMasterIndex)
	{
		// Forwards the master index and returns the layout count.
		return mEngineInterface.IGetPPTLayoutCount(nMasterIndex);
	}

	/**
	 * @brief 삽입 슬라이드 마스터 카운트 반환
	 * @return
	 */
	public int getSlideMasterCount()
	{
		// Master count as the engine reports it.
		return mEngineInterface.IGetPPTMasterCount();
		
	}

	/**
	 * @brief 기본 인자로 레이아웃명 획득
	 * @return
	 */
	public String getPPTMasterLayoutName()
	{
		// Default arguments: master -1 and layout page 0.
		int a_nMasterIndex = -1;
		int a_nLayoutPageNum = 0;
		return getPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
	}
	
	/**
	 * @brief 레이아웃명 획득
	 * @param a_nMasterIndex
	 * @param a_nLayoutPageNum
	 * @return
	 */
	public String getPPTMasterLayoutName(int a_nMasterIndex, int a_nLayoutPageNum)
	{
		// Forwards both indexes and returns the name.
		return mEngineInterface.IGetPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
	}

	/**
	 * @brief  선택된 슬라이드 마스터 정보 요청
	 * @param nMasterIndex
	 */
	public void getSlideMasterPageInfo(final android.content.Context a_oContext, int nMasterIndex)
	{
		// Width and height come from the slide paper size.
		EV.PAPER_INFO oPaperSizeInfo = getPPTPaperInfo();
		mEngineInterface.IGetPPTMasterPageInfo(nMasterIndex, 
				oPaperSizeInfo.nPaperWidth,
				oPaperSizeInfo.nPaperHeight);
				
	}

	/**
	 * @brief  선택된 슬라이드 레이아웃 정보 요청
	 * @param nMasterIndex
	 * @param nLayoutPageNum
	 */
	public void getSlideLayoutPageInfo(final android.content.Context a_oContext, int nMasterIndex, int nLayoutPageNum)
	{
		// Same paper-size source as getSlideMasterPageInfo.
		EV.PAPER_INFO oPaperSizeInfo = getPPTPaperInfo();
		mEngineInterface.IGetPPTLayoutPageInfo(nMasterIndex, 
				nLayoutPageNum, 
				oPaperSizeInfo.nPaperWidth,
				oPaperSizeInfo.nPaperHeight);
	}
	
	/**
	 * @brief 특문삽입(key event로 삽입하지 않음)
	 * @param wCode
	 */
	public void insertSymbolChar(int wCode)
	{
		// Character.toChars turns code points above 0xFFFF into a surrogate pair, so 0x1F600
		// becomes a two-char string; an invalid code point throws IllegalArgumentException.
		String symbolString = String.valueOf(Character.toChars(wCode));

		if(symbolString.isEmpty()) return;

		boolean isSheetDocument = false;

		if(getDocumentExtType() == 5 || getDocumentExtType() == 20)
			isSheetDocument = true;

		int nObjectType = getCurrentObjectType();

		// On sheets, text boxes (object types 6 and 7) get the symbol appended to their text, and
		// everything else uses IInputChar; other documents use ICharInsert with type 0 and repeat
		// 0.
		if(isSheetDocument)
		{
			switch(nObjectType)
			{
			case 6 :
			case 7 :
			{
				// A null text box string starts fresh with the symbol alone.
				String textString = mEngineInterface.ISheetGetTextBoxText();
				if(textString != null) textString += symbolString;
				else textString = symbolString;
				mEngineInterface.ISheetSetTextboxText(textString, textString.length());
			}
			break;

			case 1 :
			case 11 :
			case 12:
				mEngineInterface.IInputChar(wCode);
				break;

			default :
				mEngineInterface.IInputChar(wCode);
				break;
			}
		}
		else
		{
			mEngineInterface.ICharInsert(0, wCode, 0);
		}
	}
	
	/**
	 * Track Changes Mode 토글
	 */
	public void toggleTrackChangesMode()
	{
		EV.WORD_CHANGES_TRACK_MODE trackMode = mEngineInterface.IGetTrackChangesModeInfo();
		// Flips only the tracking flag and keeps the current review mode.
		setTrackChangesMode(!trackMode.bTrackEnabled, trackMode.nReviewMode );
	}
	
	/**
	 * Track Changes Mode 설정
	 * @param bEnable
	 * @param nMode
	 */
	public void setTrackChangesMode(boolean bEnable, int nMode)
	{
		// Forwards the enable flag and review mode.
		mEngineInterface.ISetTrackChangesMode( bEnable , nMode);
	}	
	
	public boolean isTrackMode()
	{
		// Tracking flag from the engine's mode info.
		EV.WORD_CHANGES_TRACK_MODE trackMode = mEngineInterface.IGetTrackChangesModeInfo();
		return trackMode.bTrackEnabled;
	}
	
	/**
	 * @brief 현재 Track Changes 리뷰 모드 반환
	 * @return 리뷰 모드
	 */
	public int getTrackViewMode()
	{
		EV.WORD_CHANGES_TRACK_MODE trackMode = mEngineInterface.IGetTrackChangesModeInfo();
		// Review mode from the same mode info.
		return trackMode.nReviewMode;
	}
	
	/**
	 * @brief 화면에 Track Change Marks를 보일지 여부 설정
	 * @param a_bEnable
	 * @param a_nMarkupType
	 */
	public void setTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) 
	{
		// Forwards the enable flag and markup type.
		mEngineInterface.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
	}
	
	/**
	 * @brief 화면에 Track Change Marks를 보이는가 안보이는가 상태
	 * @return a_bEnable
	 */
	public boolean getTrackMarkupShowState(int a_nMarkupType)
	{
		boolean nResult = false; 
		
		// Only an engine result of 1 counts as shown.
		if(mEngineInterface.IGetTrackMarkupShowState(a_nMarkupType) == 1)
		{
			nResult = true;
		}
		else
		{
			nResult = false;
		}
		
		return nResult;
	}
	
	/**
	 * @brief WORD Track Changes 이전 (Previous) setting
	 */
	public void setWordTrackPrev()
	{
		// Revision state (0, 2) moves to the previous change; (0, 1) moves to the next.
		mEngineInterface.ISetRevisionState( 0, 2 );		
	}

	/**
	 * @brief WORD Track Changes 다음 (Next) setting
	 */
	public void setWordTrackNext()
	{
		// Revision state (0, 1).
		mEngineInterface.ISetRevisionState( 0, 1 );	
	}	

	/**
	 * @brief WORD Track Changes 적용(Accept,Reject) setting
	 */	
	public void setWordTrackApplyChange( int nApplyType )
	{
		// Applies the change with move argument 0.
		setWordTrackApplyChange( nApplyType, 0);
	}
	/**
	 * @brief WORD Track Changes 적용(Accept,Reject) setting
	 */
	public void setWordTrackApplyChange(int nApplyType, int a_nMove)
	{
		// Forwards the apply type and move value.
		mEngineInterface.ISetRevisionState(nApplyType, a_nMove );
	}
	
	/**
	 * @brief WORD Track Changes 변경사항에 대한 정보 요청
	 */	
	public EV.WORD_CHANGES_DATA getTraceInfo( boolean bOnlyCheck )
	{
		// The check-only flag becomes 1 or 0.
		return mEngineInterface.IGetChangesContentInfo( bOnlyCheck ? 1 : 0 );
	}	

	
	public void setHeaderFooterEdit( int nType, int nAction, boolean a_bCreateMode )
	{
		// The first engine argument is fixed at 0.
		mEngineInterface.ISetHeaderFooterEdit( 0, nType, nAction, a_bCreateMode);
	}
	
	/**
	 * @brief getHeaderFooterTemplate
	 * @return 
	 */	
	public EV.HEADER_FOOTER_TEMPLATE getHeaderFooterTemplate(int nIndex)
	{
		// Forwards the index and returns the template.
		return mEngineInterface.IGetHeaderFooterTemplate(nIndex);
	}
	
	/**
	 * @brief 이미지 삽입, 미디어 삽입(동영상, 음악 )
	 * @param a_pImgPath
	 * @param a_bitmap
	 * @param a_nWidth
	 * @param a_nHeight
	 * @param bReplaceImage
	 * @param a_pMediaPath
	 * @param bLinked
	 * @param bAudio
	 */
	public void mediaInsert(String a_pImgPath, Bitmap a_bitmap, int a_nWidth,
			int a_nHeight, boolean bReplaceImage, String a_pMediaPath,
			boolean bLinked, boolean bAudio) {
		// Forwards every media argument unchanged.
		mEngineInterface.IMediaInsert(a_pImgPath, a_bitmap, a_nWidth, a_nHeight, bReplaceImage, a_pMediaPath, bLinked, bAudio);

	}

	/**
	 * @brief 현재 스타일 인덱스 반환
	 * @return
	 */
	public int getFontStyleIndex()
	{
		// Style index as the engine reports it.
		return mEngineInterface.IGetStyleTypeIndex();
	}

	 public void setSheetRangeInputMode( boolean bMode )
	{
	}
	
	
	/**--------------------------------------------------------------------------------------------*
	 * For TEXT
	 * --------------------------------------------------------------------------------------------*/
	
	/**
	 * WP : Getter shading information
	 * @return EV.WORD_SHADING_INFO
	 */
	public EV.WORD_SHADING_INFO getWordShadingInfo(int bApplyTo)
	{
		// Forwards the apply-to value and returns the shading info.
		return mEngineInterface.IGetWordShadingInfo(bApplyTo);
	}
	
	/**
	 * WP : Setter shading information
	 * @param tShading shading information
	 */
	public void setWordShadingInfo(EV.WORD_SHADING_INFO tShading)
	{
		// Forwards the shading structure to the engine.
		mEngineInterface.ISetWordShadingInfo(tShading);
	}
	
	/**
	 * Get Bookmark position information
	 * @return page of the bookmark
	 */
	public int getBookmarkPage()
	{
		// Page number read from the engine's bookmark info.
		EV.BOOKMARK_INFO info = mEngineInterface.IBookmarkInfo();
		return info.nPage;
	}
	
	public EV.SCREEN_INFO getScreenInfo()
	{
		// Screen position info as the engine returns it.
		return mEngineInterface.IGetScreenPos();
	}
	
	/*
	 * 기능 : X,Y 좌표로 스크롤하고 지정한 Width에 맞춘다.
	 */
	public void setScrollAndFitToWidth(int a_nPosX, int a_nPosY, int a_nWidth)
	{
		// Forwards the position and width to the engine.
		mEngineInterface.IScrollAndFitToWidth(a_nPosX, a_nPosY, a_nWidth);
	}
	
	/**
	 * check PDF Saveable
	 */
	public boolean isPDFSaveAble()
	{
		// Forwards the query and returns the engine's answer.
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
		// Reference-note status as the engine reports it.
		return mEngineInterface.IGetRefNoteStatus();
	}
	
	/**
	 * Set page break event
	 * @param EEV_PAGEBREAK_TYPE
	 */
	public void setPageBreakEvent(int EEV_PAGEBREAK_TYPE)
	{
		// Forwards the page-break type to the engine.
		mEngineInterface.ISetPageBreakEvent(EEV_PAGEBREAK_TYPE);
	}
	
	public void getSlideVideoInfo(int nX, int nY)
	{
		// Forwards the point to the engine.
		mEngineInterface.IGetSlideVideoInfo(nX, nY);
	}
	
	public int isSlideVideo(int nX, int nY)
	{
		// Returns the engine's value for the point unchanged.
		return mEngineInterface.IIsSlideVideo(nX, nY);
	}
	
	/**
	 * Get the attribute for the table
	 * @return The Attribute of the table
	 */
	public EV.TABLE_ATT getTableAtt()
	{
		// Table attributes as the engine returns them.
		return mEngineInterface.IGetTableAtt();
	}
	
	/**
	 * 커서가 있는 개체가 anchor 인지 여부 
	 * @return true - anchor, false - inline
	 */
	public boolean isAnchored()
	{
		EV.TEXT_WRAP text_wrap = mEngineInterface.IGetTextWrapTypeWithDistanceFromText();
		// Wrap type 1 counts as anchored; any other value as inline.
		return text_wrap.nWrapType == 1 ? true : false;
	}
	
	/**
	 * Table of text align
	 * @param nAlign - align type
	 */
	public void setTableTextAlign(int nAlign)
	{
		// Forwards the alignment to the engine.
		mEngineInterface.ITableAlign(nAlign);
	}
	
	/**
	 * 자동 수정 옵션 설정 
	 * EV_INPUT_AUTO_CORRECTION_TYPE
	 */
	public void setAutoCorrectionOption(Context context, int EV_INPUT_AUTO_CORRECTION_TYPE)
	{
		// Applies with the flag true; a false result only shows a toast.
		boolean result = mEngineInterface.IAutoCorrectionOptionSetting(EV_INPUT_AUTO_CORRECTION_TYPE, true);
		if(!result)
			EditorUtil.showToast(context, R.string.cm_error_title, false);		
	}

	public int getAutoCorrectionOption(Context context)
	{
		// Queries with (0, false), then reads nInput from mEngineInterface.Ev's auto-correction
		// structure; a failed query still returns that value after the toast.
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
		// Forwards both margins to the engine.
		mEngineInterface.ISetMarginForMarkingIndicator(nXMargin, nYMargin);
	}
	
	/**--------------------------------------------------------------------------------------------*
	 * For Common
	 * --------------------------------------------------------------------------------------------*/
	
	//chart edit 중 데이터 영역 변경을 엔진에 알립니다.
	public void chartDataBorderModify() {
		// Forwards the notification to the engine.
		mEngineInterface.IChartDataBorderModify();
	}
	
	public String getCaretBeforeString(int length) {
		// Forwards the length and returns the text before the caret.
		return mEngineInterface.IGetCaretBeforeString(length);
	}
	
	public String getCaretAfterString(int length) {
		// Forwards the length and returns the text after the caret.
		return mEngineInterface.IGetCaretAfterString(length);
	}
	
	public void setPPTSlideGLSync(boolean flag)
	{
		// Forwards the sync flag to the engine.
		mEngineInterface.ISetPPTSlideGLSync(flag);
	}
	
	public void slideShowContinue()
	{
		// Forwards the continue request to the engine.
		mEngineInterface.ISlideShowContinue();
	}
	
	public boolean isSlideShow()
	{
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.IIsSlideShow();
	}

	
	public int getThemeFormat()
	{
		// Theme format as the engine reports it.
		return mEngineInterface.IGetThemeFormat();
	}
	
	public void loadThumbnailPreview(EV.THUMBNAIL_DATA thumbData) {
		// The engine works with the given thumbnail structure.
		mEngineInterface.ILoadThumbnailPreview(thumbData);
	}
	
	/**
	 * Get mask attribute of font.
	 */
	public int getFontMaskAttr() {
		// Raw font attribute mask from a fresh engine read.
		return mEngineInterface.IGetFontAttInfo_Editor().nMaskFontAtt;
	}

	public String getMarkString()
	{
		// Unlike getSelectedString, a null or empty string is returned as is.
		return mEngineInterface.IGetMarkString();
	}
	
	/**
	 * Check whether the pen data exists.
	 */
	public int existPenData(){
		// Returns the engine's value unchanged.
		return mEngineInterface.IExistPenData();
	}
	
	public void cellEdit(int EDIT_MODE, int EDIT_TYPE){
		// Forwards the mode and type to the engine.
		mEngineInterface.ICellEdit(EDIT_MODE, EDIT_TYPE);
	}
	
	public void setFindModeChange(int bFlag) {
		// Forwards the flag to the engine.
		mEngineInterface.ISetFindModeChange(bFlag);
	}
	
	public int getStatusOP() {
		// Op-status word that the canMemoInsert and canFormatPast checks test.
		return mEngineInterface.IGetBWPOpInfo_Editor().nStatusOP;
	}

	public EV.SHAPE_LINE_STYLE getShapeLineStyleInfo(){
		// Line style info as the engine returns it.
		return mEngineInterface.IGetShapeLineStyleInfo();
	}
	
	public void setParaAttribute(EV.PARAATT_INFO tParaAtt){
		// Sends the structure without changing its mask or undo fields.
		mEngineInterface.ISetParaAttribute(tParaAtt);
	}
	
	public EV.RULERBAR_PAGE_INFO getRulerbarPgInfo() {
		// Fills EV's ruler-bar structure from the engine.
		EV.RULERBAR_PAGE_INFO tRulerbar = getEV().getRulerbarPgInfo();
		mEngineInterface.IGetRulerbarPgInfo(tRulerbar);
		return tRulerbar;
	}
	
	/**
	 * Slide Show Play
	 * @param EV_SLIDESHOW_PLAY_TYPE
	 */
	public void slideShowPlay(int EV_SLIDESHOW_PLAY_TYPE) {
		// Single-argument play form.
		mEngineInterface.ISlideShowPlay(EV_SLIDESHOW_PLAY_TYPE);
	}
	
	/**
	 * Slide Show Play
	 * @param EV_SLIDESHOW_PLAY_TYPE
	 * @param nPage
	 * @param nAnimationIndex
	 */
	public void slideShowPlay(int EV_SLIDESHOW_PLAY_TYPE, int nPage, int nAnimationIndex) {
		// Play form that also takes a page and an animation index.
		mEngineInterface.ISlideShowPlay(EV_SLIDESHOW_PLAY_TYPE, nPage, nAnimationIndex);
	}
	
	/**
	 *Get whether now is a state of slide show waiting
	 */
	public boolean isWaiting() {
		// Forwards the query and returns the engine's answer.
		return mEngineInterface.IIsWaiting();
	}
	
	/**
	 * Stop a current Slide Effect
	 * @param EV_STOPINTERNAL_TYPE
	 */
	public void stopSlideEffect(int EV_STOPINTERNAL_TYPE) {
		// Forwards the stop type to the engine.
		mEngineInterface.IStopSlideEffect(EV_STOPINTERNAL_TYPE);
	}
	
	/**
	 *Get whether no slide effect or not
	 */
	public boolean isNoneEffect(int EV_SLIDESHOW_IMAGE_TYPE, int a_nPage) {
		// Forwards the image type and page and returns the engine's answer.
		return mEngineInterface.IIsNoneEffect(EV_SLIDESHOW_IMAGE_TYPE, a_nPage);
	}

	/**
	 * Slide Show Start
	 * @param a_Width
	 * @param a_Height
	 */
	public void slideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int EV_SLIDEFFECT_PREVIEW_TYPE) {
		// Same engine call as startSlideShow.
		mEngineInterface.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, EV_SLIDEFFECT_PREVIEW_TYPE);
	}
	
	/**
	 * Slide Show End
	 * @param a_Width
	 * @param a_Height
	 */
	public void slideShowEnd(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int EV_SLIDEFFECT_PREVIEW_TYPE)
	{
		// Same engine call as endSldieShow.
		mEngineInterface.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, EV_SLIDEFFECT_PREVIEW_TYPE);
	}
	
	/**
	 * Is Last Page in Slide Show
	 * @param bInPage
	 */
	public int isLastSlideShow(boolean bInPage)
	{
		// Raw engine value; IsLastSlideShow compares it to 1 with the flag false.
		return mEngineInterface.IIsLastSlideShow(bInPage);
	}

	/**
	 * SheetEditCF(Editor)
	 */
	public EV.SHEET_EDIT_C_F getSheetEditCF() {
		// EV's structure, returned directly.
		return getEV().getSheetEditCF();
	}
	
	public EV.SHEET_EDIT_CFS_INFO getSheetEditCFSInfo() {
		// EV's structure, returned directly.
		return getEV().getSheetEditCFSInfo();
	}

	/**
	 * SetSheetEditCF(Editor)
	 * @param a_sheetEditCF
	 */
	public void setSheetEditCF(EV.SHEET_EDIT_CFS_INFO a_sheetEditCF){
		// Forwards the structure to the engine.
		mEngineInterface.ISetSheetEditCF(a_sheetEditCF);
	}
	
	/**
	 * ReDraw()
	 */
	public void reDraw(){
		// Forwards the redraw request to the engine.
		mEngineInterface.IReDraw();
	}
	
	/**
	 * SetAutoFilterButtonConfiguration
	 */
	public void setAutofilterButtonConfigurationEx(String[] a_ImageButonPaths){
		// Forwards the image path array to the engine.
		mEngineInterface.ISetAutofilterButtonConfigurationEx(a_ImageButonPaths);
	}
	
	public void getSheetTextboxRectInfo(int[] a_rect) {
		// The engine fills the given array.
		mEngineInterface.IGetSheetTextboxRectInfo(a_rect);
	}
	
	/**
	 * Get Property of PDF Annotation Item
	 */
	public EV.PDF_ANNOT_ITEM getPdfAnnotationListItem() {
		// EV's structure, returned directly.
		return getEV().getPdfAnnotationListItem();
	}

	public void setEnablePdfEdit(boolean bMoveAble){
		// Forwards the moveable flag to the engine.
		mEngineInterface.ISetPDFAnnotationMoveable(bMoveAble);
	}
	
	/**
	 * Set to Back Color From IME Composition to Comosition End
	 */
	public void setCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
		// Forwards both ranges, both colors and the flags unchanged.
		mEngineInterface.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
	}

	/**
	 * Get Multi-Point Selection Information
	 * @param index
	 * @param infoArray
	 */
	public void getMultiSelectPointInfo(int index, int[] infoArray) {
		// The engine fills the given array for that index.
		mEngineInterface.IGetMultiSelectPointInfo(index, infoArray);
	}
	
	/**--------------------------------------------------------------------------------------------*
	 * Engine Spec change
	 * --------------------------------------------------------------------------------------------*/
	/** 
	 * 마킹된 영역의 Rect 정보를 short 배열로 받는 엔진 Interface
	 */
	public int getTextMarkRectInfo(short[] textRectInfos , int short_len){
		// The engine fills the short array up to the given length and returns a count.
		return mEngineInterface.IGetTextMarkRectInfo(textRectInfos, short_len); 
	}

	public int getCellMarkRectInfo(short[] cellRectInfos, int short_len){
		// Same pattern as getTextMarkRectInfo, for cells.
		return mEngineInterface.IGetCellMarkRectInfo(cellRectInfos, short_len); 
	}

	public void getObjectMarkRectInfo(short[] objectRectInfos, int short_len){
		// Same pattern for objects, with no return value.
		mEngineInterface.IGetObjectMarkRectInfo(objectRectInfos, short_len); 
	}

	public int isStartOfSentence() {
		// Returns the engine's value unchanged.
		return mEngineInterface.IsStartOfSentence_Editor();
	}

	/** 
	 * Document Open Mode 설정
	 **/
	public void setDocumentOpenMode(int EV_DOCUMENT_OPEN_MODE) {
		// Forwards the open mode to the engine.
		mEngineInterface.ISetDocumentOpenMode(EV_DOCUMENT_OPEN_MODE);
	}
	/*Sheet Header Size Get
	 * (0, 0) Sheet View에서 Column, Row Size
	 **/
	public Rect getSheetHeaderSize()
	{
		// Left and top carry the row and column header sizes minus the scroll start, and right and
		// bottom are 0; for example, 40x20 headers scrolled to (10, 0) give Rect(30, 20, 0, 0).
		EV.SHEET_SCROLLINFO_EDITOR tSheetInfo = mEngineInterface.IGetSheetScrollInfo_Editor();
		Rect rect = null;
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
		int nIndex = CoCoreChartProperty.ChartAxis.Y.ordinal();
		final CoCoreChartProperty.ChartAxis axis = (oProperty.nChart == 1) ? CoCoreChartProperty.ChartAxis.X : CoCoreChartProperty.ChartAxis.Y;
		
		// Showing a minor gridline also sets bit 1 of bExistAxes for that axis, and hiding does
		// not clear it; Y_log changes only scale bit 2.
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
		
		// Only indexes 0 through 4 are stored; any other index leaves the alignment unchanged.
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
	public void setChartAxesInfo(CoCoreChartProperty.CommonChartProperty oProperty){		

	// Sends every axes field of the property object back to the engine.
	mEngineInterface.IChartAxesInfo(
			oProperty.nChart, oProperty.bExistAxes, oProperty.bAxesInfo, 
			oProperty.nAlignment, oProperty.bScaleInfo, oProperty.dLogBase, 
			oProperty.nUnitIndex, oProperty.bHasMinusValue);	
	}
	
	public int getSheetTableCntInSelection(){
		// Table count in the selection as the engine reports it.
		return mEngineInterface.IGetTableCntInSelection();
	}
	
	public String getCommentTextAtPos(int a_nX, int a_nY){
		// Forwards the position and returns the comment text.
		return mEngineInterface.IGetCommentTextAtPos(a_nX, a_nY);
	}
	
	public EV.HYPER_LINK_EDITOR getSheetHyperLinkInfoAtPos(int a_nX, int a_nY){
		// Forwards the position and returns the link info.
		return mEngineInterface.IGetSheetHyperLinkInfoAtPos(a_nX, a_nY);
	}
	
	public int getTextFlow(){
		// Text flow read from the engine's flow info.
		return mEngineInterface.IGetTextFlowInfo().nTextFlow;
	}
	
	public int isSetMagineEnable(int marginTop, int marginLeft, int marginBottom, int marginRight) {
		// Builds a preset from the current page size and the requested margins; the engine's check
		// result is returned unchanged.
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
		
		ret = mEngineInterface.ICheckPaperLayoutPreset(paperLayout);
		
		return ret;
	}
	
	public int getHwpHeaderFooterTypeMask() {
		// Returns the engine's mask unchanged.
		return mEngineInterface.IGetHWPHeaderFooterTypeMask();
	}
}
