package com.privenex.office.evengine;

import android.content.Context;
import android.os.Handler;

import com.privenex.CommonContext;
import com.privenex.common.UserClasses;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.util.DeviceUtil;
import java.util.ArrayList;

public class CoCoreFunctionInterface implements
		E, E.EV_ZOOM_TYPE, E.EV_ERROR_CODE, E.EV_CARET_MARK, E.EV_KEY_TYPE, E.EV_DOCEXTENSION_TYPE, E.EV_EDIT_CURSOR_MODE,
		E.EV_STATUS, E.EV_MASK_ATT, E.EV_MOVE_TYPE, E.EV_LINETYPE_UI, E.EV_BORDER_TYPE, E.EV_BORDER_STYLE, E.EV_EDIT_OBJECT_TYPE, E.EV_PARAGRAPH_ALIGN, E.EV_BULLET_NUMBERING, E.EV_INDENTATION, E.EV_CHART_EFFECT,
		E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CLIPBOARD_MODE, E.EV_EDITOR_TYPE, E.EV_CELL_DELETE_MODE, E.EV_SHEET_FIND_REPLACE, E.EV_SHAPE_3DROTATION_PRESET,
		E.EV_SHEET_INSERT_CELL, E.EV_CELL_INSERT_MODE, E.EV_SHEET_EDIT, E.EV_CELL_INSERT_DELETE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_SHOW_ROWCOL, E.EV_SHEET_CHART_TYPE, E.EV_PAGELAYOUT_SCOPE, E.EV_SHAPE_FORMAT_SELECTOR {

	private final String LOG_CAT = "CoCoreFunctionInterface";

	private static CoCoreFunctionInterface				mInstance				= null;

	private final EvInterface							mEngineInterface;

	private final UserClasses				m_oUserClasses;

	static private final int							FALSE					= 0;
	static private final int							TRUE					= 1;


	private static final int 							BR_FRAMESIZE_MODIFY_HEIGHT = 1;
	private static final int 							BR_FRAMESIZE_MODIFY_WIDTH = 2;
	private static final int 							BR_FRAMESIZE_MODIFY_ROTATION = 4;

	protected EV.BWP_OP_INFO m_oBWPInfo = null;


	private int m_nDocumentExtType = 0;
	private int m_nCurrentObjectType = 0;
	private int m_nObjectCount = 0;

	ArrayList<String> m_oBookClipList = null;
	boolean m_bReflowMode = false;

	ArrayList<String> m_aszKeyList = null;

	boolean m_bMobileMode = false;
	boolean m_bSortByRows = false;

	ArrayList<String> m_szFontList = null;

	private String m_szTempPath = null;
	private String m_szBookMarkPath = null;

	private final int DEFAULT_MSG_DELAY_TIME = 500;
	private final int SAVE_MSG_DELAY_TIME = 500;

	private final Handler m_oHandler = new Handler();

	private String m_szSavePath = null;
	private int m_nViewMode = 3;
	private boolean m_bPenSave = true;

	private boolean m_isLassoMode = false;
	private boolean m_isExportClipboard = false;
	private int m_eMode = 0;
	
	private static final int DEFAULT_INDENT = 17; 
	private static final int MIN_INDENT = 0;
	private static final int MAX_INDENT = 82;
	private static final int LINE_SPACING_UNIT_SIZE = 25;
	private final String[] m_szFixFontSet = {"Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", 	"NanumGothic"};
	
	
	private CoCoreFunctionInterface() {
		mEngineInterface = EvInterface.getInterface();
		m_oUserClasses = new UserClasses();
		mInstance = this;
	}

	private CoCoreFunctionInterface(Context context){
		mEngineInterface = EvInterface.getInterface(context);
		m_oUserClasses = new UserClasses();
		mInstance = this;
	}
	
	/**
	 * Lazily creates the shared instance. The first call decides whether the engine interface is
	 * fetched with or without a Context, and later calls ignore the Context.
	 */
	public static synchronized CoCoreFunctionInterface getInstance() {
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

	/**
	 * Resets per-document state back to its defaults, with pen save on. m_nCurrentObjectType,
	 * m_nViewMode and the bookmark path are not reset here.
	 */
	private void clearVariables() {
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

		m_bPenSave = true;
	}

	// 현재 엔진 인터페이스 객체를 반환한다.
	public EV getEV() {
		return mEngineInterface.EV();
	}


	public EV.CONFIG_INFO getConfig() {
		return mEngineInterface.EV().getConfigInfo();
	}

	public int getDocumentExtType() {
		return m_nDocumentExtType;
	}

	public void setDocumentType(int a_nDocumentExtType) {
		m_nDocumentExtType = a_nDocumentExtType;
	}

	public int getCurrentObjectType() {
		return m_nCurrentObjectType;
	}

	public void setCurrentObjectType(int a_nCurrentObjectType) {
		m_nCurrentObjectType = a_nCurrentObjectType;
	}

	public int getObjectType(int x, int y) {
		return mEngineInterface.IGetObjectType(x, y);
	}

	public void setEditorType(int a_nEditorType) {
	}

	
	public int getCurrentDocType() {
		return convetToEvDocType(m_nDocumentExtType);
	}
	
	/**
	 * Converts Document Type to EV Document Type.
	 * @param a_nDocumentExtType The Document Type.
	 * @return EV Document Type.
	 */
	public int convetToEvDocType(int a_nDocumentExtType){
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
		return mEngineInterface.IGetDocType() == 7;
	}
	
	public boolean isODTDocument(){
		return mEngineInterface.IGetDocType() == 27;
	}
	
	/**
	 * Only 1, 2 and 5 return true. Every other value, listed or not, returns false.
	 */
	public boolean isDocType2003(){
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
	
	/**
	 * True only for type 18 when the engine reports a compatibility version below 14.
	 */
	public boolean isWord2007(){

		if(m_nDocumentExtType == 18){
			int nCoVer = mEngineInterface.IGetCompatibilityModeVersion();
			if(nCoVer < 14){
				return true;
			}
		}

		return false;
	}
	
	
	public void setNextRunOnTimerStop(Runnable aNextRunOnTimerStop){
		mEngineInterface.setNextRunOnTimerStop(aNextRunOnTimerStop);
	}
	
	// 현재 엔진을 종료한다.
	public void closeEngine() {
		mEngineInterface.IClose();
		mEngineInterface.IFinalize();
		clearVariables();
	}

	public void closeDocument(){
	    mEngineInterface.IClose();
	}

	public void setLocale(int nLocaleType) {
	    mEngineInterface.ISetLocale(nLocaleType);
	}
	
	// 현재 엔진을 초기화 한다.
	public void initializeEngine(int a_nDisplayWidth, int a_nDisplayHeight, String a_szTempPath, String a_szBookMarkPath, int a_nDpi) {

	    // The temp path and bookmark path are kept here because open() and createNewfile() pass
	    // them on later. They must be set before either of those is called.
	    m_szTempPath = a_szTempPath;
	    m_szBookMarkPath = a_szBookMarkPath;

	    long memory = 0;
		try {
			memory = DeviceUtil.getAvailableNativeMemory(CommonContext.getApplicationContext()) / 1024 / 1024;
		} catch (Exception e) { }

		// The engine heap is 512 when more than 512 MB of native memory is available, and 256
		// otherwise. If the memory query throws, memory stays 0, so the engine falls back to 256.
		if(memory > 512)
			mEngineInterface.ISetHeapSize(512);
		else
			mEngineInterface.ISetHeapSize(256);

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
		
		// Mode 1 clears the reflow and mobile flags. Other modes leave them unchanged.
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
		// Any zoom sets m_nViewMode back to 3, except when it is 6. In this class nothing ever
		// sets the field to 6.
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

		// Only the ratio is passed, and every other argument to ISetZoom is 0.
		mEngineInterface.ISetZoom(0, a_nZoomRatio, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	// 확대, 축소 비율, 그리고 더블 탭 확대 시 더블 탭한 곳의 x, y 좌표
	public void setZoom( int nZoomRatio, int nCenterPosX, int nCenterPosY ) {
		if(m_nViewMode != 6) {
			m_nViewMode = 3;
		}

		// The last three arguments set step and have-center to 1 and pass the double-tap centre
		// point.
		mEngineInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 1, 1, nCenterPosX, nCenterPosY );
	}
	
	// 현재 확대, 축소 비율을 반환합니다.
	public int getCurrentZoomRatio() {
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
		mEngineInterface.IScroll(nScrollCommandType, nScrollFactorType, a_nOffsetX, a_nOffsetY, nKeyType);
	}

	public void flick(int a_nVelocityX, int a_nVelocityY) {
		mEngineInterface.IFlick(a_nVelocityX, a_nVelocityY);
	}

	public void getTextToSpeachString(int nSize, int nDir, int nTextline) {
	}
	
	public void getTextToSpeachString(int nMode) {
		mEngineInterface.IGetTextToSpeachString(nMode);
	}

	public void saveBookMark() {
		mEngineInterface.ISaveBookMark();
	}

	/**
	 * The value 32 is always passed to INewDocument, together with the cached temp and bookmark
	 * paths.
	 */
	public void createNewfile(String a_szFilePath, int a_nWidth, int a_nHeight, int a_nPptType, int a_nLocale, int a_bLandscape, boolean a_bMoveToLeftTop, int a_nScale, int bEditSymbolMask) {
		mEngineInterface.INewDocument(a_szFilePath, a_nWidth, a_nHeight, 32, a_nPptType, a_nLocale, a_bLandscape, m_szTempPath, m_szBookMarkPath, a_bMoveToLeftTop, a_nScale, bEditSymbolMask);
	}

	public void open(String a_sFilePath, int a_nWidth, int a_nHeight, int nFileLoadType, int a_nLocale, int a_bLandScape, int bEditSymbolMask) {
		mEngineInterface.IOpen(a_sFilePath, a_nWidth, a_nHeight, nFileLoadType, a_nLocale, a_bLandScape, m_szTempPath, m_szBookMarkPath, bEditSymbolMask );
	}

	public void openWithPassword(String a_strFilePath, String a_strPassword, String a_sWritePassword, int a_nProtectReadMode, int bEditSymbolMask ) {
		// Unlike open(), this passes null to IOpenEx in place of the cached paths.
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
		// Only runs for the sheet types 5, 20 and 38, the same codes that convetToEvDocType maps
		// to 2. For any other document type the call does nothing.
		if(m_nDocumentExtType == 5 || m_nDocumentExtType == 20 || m_nDocumentExtType == 38){
			
			// The flag bits are: 2 for match case, 4 for whole word, 8 for backward, 0x40 to start
			// from the first position, and 0x100, which is always set. A forward, case-sensitive
			// search from the start gives 0x142.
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
			
			mEngineInterface.ISheetFindReplace(a_szText, null, nFlag);
		}
	}
	
	public EV.FRAME_DETECTION_AREA getFrameDetectionArea(){
		return mEngineInterface.IGetFrameDetectionArea();
	}
	
	public void setFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea){
		mEngineInterface.ISetFrameDetectionArea(frameDetectionArea);
	}
	
	/**
	 * Unlike sheetFindText, this method has no check on the document type.
	 */
	public void findText(String a_szText, boolean a_bMatchCase, boolean a_bMatchWhole, boolean a_bFindForward) {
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
		
		// Only runs for PDF (type 6). For any other type it does nothing.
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
		mEngineInterface.ISearchStop();
	}
	
	/**
	 * Engine에서 북마크 개수와 항목들의 이름을 받아온다.
	 * @return Name list of Bookmark
	 */
	public ArrayList<String> getBookClipList(){
		if(m_oBookClipList == null){
			m_oBookClipList = new ArrayList<String>();
		}else{
			m_oBookClipList.clear();
		}
		
		int nRet = mEngineInterface.IGetBookmarkCount_Editor();
		if(nRet > 0){
			for(int i = 0; i < nRet; i++){
				m_oBookClipList.add(mEngineInterface.IGetBookmarkInfo_Editor(i));
			}
		}
		
		return m_oBookClipList;
	}
	
	public int addBookClip(String a_szName){
		mEngineInterface.IBookmarkEditor(0, a_szName);

		// Always returns 0, whatever the engine does.
		return 0;
	}
	
	public void applyBookClip(String a_szName) {
		mEngineInterface.IBookmarkEditor(1, a_szName);
	}
	
	public ArrayList<String> deleteBookClip(String a_szName){
		mEngineInterface.IBookmarkEditor(2, a_szName);
		return getBookClipList();
	}
	
	public boolean hasBookMark(){
		return mEngineInterface.IGetBookmarkCount_Editor() > 0;
	}	
	
	public boolean canInsertBookmark() {
		// Bookmark insertion is allowed only when the engine returns exactly 1.
		int nRet = mEngineInterface.IsInsertBookmark_Editor();
		return nRet == 1;
	}
	
	/**
	 * Stops the auto-save timer and posts the engine save to run after SAVE_MSG_DELAY_TIME (500
	 * ms). It returns the path at once, before anything is written. A null or empty path is
	 * returned as null, and then nothing is scheduled and the timer is left running.
	 */
	public String saveDocument(final Context a_oContext, String a_szFullPath) {
		// Re-stores the current pen-save state so that the field matches it before the delayed
		// save reads isPenSaving() again.
		setPenSave(isPenSaving());
	
		if (a_szFullPath == null || a_szFullPath.equals("")) {
			a_szFullPath = null;
		} else {
			/* 문서 저장 시에 타이머를 중지 */
			EvAutoSaveProc.getInstance().TimerOff();
	
			if(m_nDocumentExtType != 6){
				// Takes the text after the last dot. When the path has no dot, lastIndexOf gives
				// -1 and the whole path becomes the extension. The match against "pdf" is
				// case-sensitive, so "PDF" does not count as print.
				String ext = a_szFullPath.substring(a_szFullPath.lastIndexOf(".") + 1, a_szFullPath.length());
				boolean isPrint = ext.equals("pdf");

				// poLink 로그인 여부에 따른 Last Modified By 설정
				String id = PoLinkUserInfo.getInstance().getUserData().fullName;
				// Last Modified By is written only when a user name exists and the target is not a
				// PDF export. PDF documents (type 6) skip this block entirely.
				if( id != null && !isPrint ){
					setModifiedBy(id);
				}
			}
			// The delayed Runnable reads m_szSavePath when it runs, not when it is posted. A
			// second save within the delay will overwrite the path, so both posted runs save to
			// the newer path.
			m_szSavePath = a_szFullPath;
			m_oHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					EvInterface evInterface = EvInterface.getInterface();
					
					// Cropping mode is switched off before saving, through the interface returned
					// by EvInterface.getInterface().
					if(evInterface.IGetCroppingMode()) {
						evInterface.ISetCroppingMode(0, 1);
					}
					
					// Save mode 2 is used while pen saving is on, and mode 0 otherwise.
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
}
