package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import com.privenex.common.util.CMLog;

/**
 * Facade over the engine interface: each method fills a command structure or calls one engine
 * entry point, and turns the engine's status bits or result codes into plain Java values.
 */
public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING,
E.EV_CARET_MARK, E.EV_CELL_DELETE_MODE, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT,
E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE, E.EV_EDITOR_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE,
E.EV_ERROR_CODE, E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI, E.EV_MASK_ATT, E.EV_MOVE_TYPE,
E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN, E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_SHAPE_3DROTATION_PRESET,
E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_EDIT,
E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS,
E.EV_WORD_CELL_MERGE_SEP, E.EV_ZOOM_TYPE {
	
	private final Handler m_oHandler;
	/// 멤버 변수 /////////////////////////////////////////////////////////////////////////////////
	private final EvInterface mEngineInterface;
	private int m_nObjectCount;
	private boolean m_bPenSave;


	/**
	 * @brief setHeaderFooterNavigation
	 */
	public void setHeaderFooterNavigation(int a_toFrame){
		mEngineInterface.ISetHeaderFooterNavigation(a_toFrame);
	}


	/**
	 * @brief DeletePageNumber
	 */
	public void DeletePageNumber() {
		mEngineInterface.IRemovePgnumField();
	}



	/**
	 * @brief comment 추가
	 * 
	 * @param text
	 * @return -1 : 에러, 양수: 댓글ID
	 */
	public int addMemo(String text) {
		// Stays -1 when the engine rejects command 2; otherwise it is the id the engine wrote into
		// the structure.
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
		int id = -1;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.strMemo = text;
		memo.szAuthor = author;
		// Same as the one-argument form, but the author is also set before the command runs.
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
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		boolean result = mEngineInterface.IMemoCommand(4, memo);
		return result;
	}

	/**
	 * @brief 모든 comment를 삭제하는 기능을 수행
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean deleteMemoAll() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		boolean result = mEngineInterface.IMemoCommand(15, memo);
		return result;
	}

	/**
	 * @brief Comment 박스 및, 텍스트를 화면에 표시하는 기능을 수행 쉐이드 효과 적용
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean showMemoShade() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.bShow = true;
		boolean result = mEngineInterface.IMemoCommand(1, memo);
		return result;
	}

	/**
	 * @brief Comment 박스 및, 텍스트를 삭제(화면에 표시하지 않음) 하는 기능을 수행 쉐이드 효과 적용
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean hideMemoShade() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.bShow = false;
		boolean result = mEngineInterface.IMemoCommand(1, memo);
		return result;
	}

	/**
	 * @brief 활성화시키고자 하는 Comment 아이디를 셋팅하는 기능을 수행
	 * 
	 * @param id
	 * @return true : 성공, false : 실패
	 */
	public boolean setMemoActivated(int id) {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		boolean result = mEngineInterface.IMemoCommand(9, memo);
		return result;
	}

	/**
	 * @brief 현재 활성화되어있는 Comment 아이디를 반환하는 기능을 수행
	 * 
	 * @return -1 : 실패, 그 외 : 활성화된 Comment 아이디
	 */
	public int getActivatedMemoId() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		// Returns -1 on failure rather than a leftover id in the structure.
		return mEngineInterface.IMemoCommand(8, memo) ? memo.nMemoId : -1;
	}

	/**
	 * @brief 현재의 Memo가 화면에 표시되어있는지 여부를 반환
	 * 
	 * @return true : 화면에 표시됨, false : 화면에 표시되어 있지 않음
	 */
	public boolean isMemoShowing() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		// A failed query reads as "not showing".
		return mEngineInterface.IMemoCommand(0, memo) ? memo.bShow : false;
	}

	/**
	 * @brief 해당 Memo의 텍스트 정보를 반환
	 * 
	 * @return NULL : 에러, NOT NULL : 텍스트 정보
	 */
	public String getMemoText(int id) {
		String text = null;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		// Commands 6 in getMemoText, getMemoAuthor and getMemoDate each issue the same query and
		// read a different field of the result. Null means the query failed.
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
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		memo.strMemo = text;
		boolean result = mEngineInterface.IMemoCommand(3, memo);
		return result;
	}

	/**
	 * @brief 해당 Memo에 텍스트 및 저자명 정보를 셋팅
	 * 
	 * @return true : 성공, false : 실패
	 */
	public boolean setMemoText(int id, String text, String author) {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		memo.strMemo = text;
		memo.szAuthor = author;
		boolean result = mEngineInterface.IMemoCommand(3, memo);
		return result;
	}
	
	/**
	 * @brief 좌표에 있는 Memo ID를 찾아서 반환하는 기능을 수행
	 * 
	 * @return  ID가 있을 경우 ID, 없으면 -1
	 */
	public int getMemoIdByPoint(int x, int y) {
		int id = -1;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nXPos = x;
		memo.nYPos = y;
		// -1 means no memo was found at this point or the command failed.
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
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		boolean result = mEngineInterface.IMemoCommand(12, memo);
		return result;
	}

	/**
	 * @brief 첫번째 Memo ID 반환
	 * 
	 * @return -1 : no memo, 그 외 : memoId
	 */
	public int getFirstMemoId() {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		boolean result = mEngineInterface.IMemoCommand(13, memo);
		// -1 is also returned when the document has no memos.
		return result ? memo.nMemoId : -1;
	}

	/**
	 * @brief 마지막 Memo ID 반환
	 * 
	 * @return -1 : no memo, 그 외 : memoId
	 */
	public int getLastMemoId() {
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
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		// The command's result is ignored. If it fails, nMemoId may still hold the id that was
		// passed in, so a caller cannot tell "no next memo" from "stayed put" by the return value
		// alone.
		mEngineInterface.IMemoCommand(11, memo);
		return memo.nMemoId;
	}

	/**
	 * @brief 이전 Memo ID 반환
	 * 
	 * @return memoId
	 */
	public int getPreviousMemoId(int id) {
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		memo.nMemoId = id;
		// Same as getNextMemoId: the result is ignored and nMemoId is returned whatever it now
		// holds.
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
		// Mask 2 selects the author field only. The title and modified-by arguments are passed as
		// null and are not applied under this mask.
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
		// Mask 1 selects the title field only.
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
		// Mask 4 selects the modified-by field only.
		int mask = 4;
		mEngineInterface.ISetSummaryData(mask, null, null, strModifiedBy);
	}
	
	
	/**
	 * @brief Get Summary data
	 */	
	public String getAuthor() {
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
		EV.WORD_COUNT_STATISTICS data = mEngineInterface.IGetWordCountStatistics(true);
		return data.nCharCnt;
	}

	/**
	 * @brief 공백 제외 글자수
	 */
	public int getNumberOfCharactorsWithoutSpace() {
		EV.WORD_COUNT_STATISTICS data = mEngineInterface.IGetWordCountStatistics(true);
		return data.nCharWithoutSpaceCnt;
	}



	/**
	 * @brief Excel : 현재셀이 TextBox인지 확인
	 */
	public boolean isSheetTextBox() {	
		return mEngineInterface.ISheetIsTextBox();
	}	
	
	
	public boolean canObject(){
		long status = mEngineInterface.IGetEditStauts_Editor();
		// ~0x7fffffffL keeps bit 31 and every bit above it, so this is true only when all of bits
		// 31 to 63 are set. For example, an int status with bit 31 set that was sign-extended to
		// long passes, while 0x80000000L alone (upper 32 bits clear) does not.
		return (status & ~0x7fffffffL) == -2147483648L;
	}
	
	/**
	 * @brief Excel : TextBox의 text 가져옴 현재 활성화 된 TextBox가 없으면 return null
	 * @return
	 */
	public String getTextBoxTextInSheet() {
		return mEngineInterface.ISheetGetTextBoxText();
	}
	
	
	/**
	 * @brief Excel : TextBox에 text를 삽입
	 * @param strTextBox 삽입할 text
	 */
	public void setTextBoxTextInSheet(String strTextBox) {
		// A null string is ignored, so nothing is sent to the engine. The length passed is the
		// UTF-16 char count.
		if( strTextBox != null)
			mEngineInterface.ISheetSetTextboxText( strTextBox, strTextBox.length() );
	}
	

	/**
	 * @brief Excel : 자동 수식 작성
	 * @param type 자동 수식 종류
	 */
	public void setAutoFormula(int type) {
		// The formula type is set first, and ICharInput then commits it. Reversing the two calls
		// would commit before the type is set.
		mEngineInterface.ISheetSetAutoFormula(type);
		
		mEngineInterface.ICharInput();
	}
	
	
	/**
	 * @brief 페이지모드
	 */
	public void setPageMode (int bOnePageMode ) {	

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
		// The export runs 500 ms later on m_oHandler's thread, not on the caller's stack. The
		// array is captured by reference, so changing it before the delay ends changes what is
		// exported.
		m_oHandler.postDelayed(
				new Runnable() {
				    @Override
				    public void run() {
				    	CMLog.e("PDF_EXPORT", "CoCoreFunctionInterface - BEFORE exportPDF(), " +"a_pszFilePath : ["+a_pszFilePath+"], a_nCount : ["+a_nCount + "], a_nPageArray : ["+a_nPageArray+"]" + ", pageAreaMode : ["+a_nPageAreaMode+"]");
						// The trailing 300 is a fixed argument passed through to the engine
						// unchanged.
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
		EV.CONFIG_INFO info = mEngineInterface.EV().getConfigInfo();
		int nZoomRatio = 0;
		
		// Zoom flips between two levels. With fit-to-width at 100: from 150 it goes to 100, and
		// from 100 (or anything below) it goes to 300.
		if(info.nZoomRatio > info.nFitToWidthZoomValue)
			nZoomRatio = info.nFitToWidthZoomValue;
		else 
			nZoomRatio = info.nFitToWidthZoomValue * 3;
		
		// The engine is not called when the zoom is already at the target, so a repeated tap
		// changes nothing.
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
		mEngineInterface.ISetMarkingByPen(markingArea);

	}

	
	/**
	 * @brief smartGuide set function
	 * @param a_isSmartGuide
	 */
	public void setSmartGuide( boolean a_isSmartGuide ){
		mEngineInterface.ISetGuides( 284, a_isSmartGuide);
	}

	public boolean isSmartGuide(){
		EV.GUIDES_INFO guideInfo = mEngineInterface.IGetGuides();
		return guideInfo.a_SmartGuides;
	}

	/**
	 * @brief Save 결과 체크를 위한 기능
	 * @return m_bPenSave
	 */
	public boolean isPenSaving() {
		return m_bPenSave;
	}

	/**
	 * @brief Save 결과 체크를 위한 기능
	 * @param a_bPenSave
	 */
	public void setPenSave(boolean a_bPenSave) {
		// Only stored here; isPenSaving returns it unchanged.
		m_bPenSave = a_bPenSave;
	}


	/**
	 * @brief 캐럿 이동
	 * @param EEV_CARET_MOVE
	 * @param a_eFunctionKey
	 */
	public void caretMove(int EEV_CARET_MOVE, int a_eFunctionKey) {
		mEngineInterface.ICaretMove(EEV_CARET_MOVE , a_eFunctionKey);
	}
	
	
	public void inputChar( int wCode ) {
		mEngineInterface.IInputChar( wCode );
	}
	
	public void setSheetTextBoxEdit( int bEdit )
	{
		mEngineInterface.ISheetSetTextboxEditMode( bEdit );			
	}
	
	
	public void setMultiObjectCount(int bCount)
	{
		// Only stored here for callers to read back; the engine is not told.
		m_nObjectCount = bCount;
	}
	
	public int getMultiObjectCount()
	{
		return m_nObjectCount;
	}
	
	/**
	 * @brief canMemoInsert
	 * @return
	 */
	public boolean canMemoInsert() {
		EV.BWP_OP_INFO boi = mEngineInterface.IGetBWPOpInfo_Editor();

		int nStatus = boi.nStatusOP;

		// Insertion is allowed only when bit 0x40000 of nStatusOP is set.
		return (nStatus & 0x40000) == 0x40000;
	}

	/**
	 * @brief 메모 존재 여부
	 * @return existMemo
	 */
	public boolean existMemo() {
		boolean exists = false;
		EV.MEMO_CMD_DATA memo = mEngineInterface.getMemoCmdData();
		// Command 0 runs before command 7 on the same structure, and the answer depends only on
		// nMemoId after both calls. Any id other than -1 counts as "a memo exists".
		mEngineInterface.IMemoCommand(0, memo);
		mEngineInterface.IMemoCommand(7, memo);

		if (memo.nMemoId != -1){
			// The structure is cleared on both branches, so no memo id or text is left in it for
			// the next caller.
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
		// The engine fills this two-element array in place. If it writes nothing, both entries
		// stay 0.
		int[] info = new int[2];
		mEngineInterface.IGetCurrentTableMaxRowColInfo_Editor(info);
		return info;
	}
	
	/**
	 * @brief canFormatPast
	 * @return
	 */
	public boolean canFormatPast() {
		EV.BWP_OP_INFO info = mEngineInterface.IGetBWPOpInfo_Editor();
		// Format paste is allowed only when bit 0x10000 of nStatusOP is set.
		return (info.nStatusOP & 0x10000) == 0x10000;
	}
	
	/**
	 * @brief editPageRedrawBitmap
	 */	
	public void editPageRedrawBitmap() {
		mEngineInterface.IEditPageRedrawBitmap();
	}
	
	/**
	 * Word, HWP, PPT : 문서가 비었으면 1 Excel : 화면이 비었으면 1 PDF : 현재 페이지가 비었으면 1
	 * 
	 * @return 1 : Empty 0 : Not Empty
	 */
	public int IsEmptyDocument() {
		return mEngineInterface.IIsEnableScreenCapture();
	}
	
	/**
	 * send sheet Empty Touch
	 */	
	public void sendSheetEmptyPressEvent()
	{
		// Action 0 followed by action 2 at (-1000, -1000) acts as a press and release at a point
		// off the sheet. The redraw afterwards refreshes the screen after that touch.
		mEngineInterface.IHIDAction( 0, -1000, -1000, 0, 0, 0);
		mEngineInterface.IHIDAction( 2, -1000, -1000, 0, 0, 0);
		mEngineInterface.IReDraw();
	}

	public void setSheetScreenFirstSelection() {
		mEngineInterface.ISetSheetScreenFirstSelection();
	}

	public boolean canCut() {
		long status = mEngineInterface.IGetEditStauts_Editor();
		// Checks bit 0x800000 of the editor status.
		return (status & 0x800000L) == 0x800000L;
	}
	
	public boolean canNote() {
		long status = mEngineInterface.IGetEditStauts_Editor();
		// Checks bit 0x10000000 of the editor status.
		return (status & 0x10000000L) == 0x10000000L;
	}

    /**
	 * @return Row cell status
	 */

	public boolean canRowCell()
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		// The three cell checks read single bits of the same status: 0x20000000 for rows,
		// 0x40000000 for columns, and 0x100 for merge.
		return (status & 0x20000000) == 0x20000000;
	}
	
	/**
	 * @return Column cell status
	 */	
	public boolean canColumnCell() 
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		return (status & 0x40000000) == 0x40000000;
	} 
	
	/**
	 * @return Merge cell status
	 */		
	public boolean canMergeCell() 
	{
		int status = mEngineInterface.IGetBWPCellStatusInfo();
		return (status & 0x100) == 0x100;
	}
	
	/**
	 * @brief 갤러리 아이템 삽입 가능 여부
	 * @param a_oContext
	 * @return
	 */
	public boolean isGalleryInsertEnabled( final Context a_oContext)
	{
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
		// Only converted doc type 1 depends on the editor status; all other types allow shapes.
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
		boolean isExecutable = true;
		int docType = convetToEvDocType(getDocumentExtType());
		// Only converted doc type 2 disallows tables.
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

		int docType = convetToEvDocType(getDocumentExtType());
		// For doc types 1, 3 and 6 the caret mode decides. For other types the currently selected
		// object type decides.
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
		// Only caret modes 1 and 2 accept text input.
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
		return mEngineInterface.IGetPPTLayoutCount(nMasterIndex);
	}

	/**
	 * @brief 삽입 슬라이드 마스터 카운트 반환
	 * @return
	 */
	public int getSlideMasterCount()
	{
		return mEngineInterface.IGetPPTMasterCount();
		
	}

	/**
	 * @brief 기본 인자로 레이아웃명 획득
	 * @return
	 */
	public String getPPTMasterLayoutName()
	{
		// The defaults passed to the engine are master index -1 and layout page 0.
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
		return mEngineInterface.IGetPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
	}

	/**
	 * @brief  선택된 슬라이드 마스터 정보 요청
	 * @param nMasterIndex
	 */
	public void getSlideMasterPageInfo(final android.content.Context a_oContext, int nMasterIndex)
	{
		// The paper size of the current presentation is passed so the engine can size the master
		// page to it. The Context argument is not used.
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
		// Character.toChars throws IllegalArgumentException for a value that is not a valid code
		// point. A supplementary code point gives two chars, so the string length can be 2.
		String symbolString = String.valueOf(Character.toChars(wCode));

		if(symbolString.isEmpty()) return;

		boolean isSheetDocument = false;

		// Only document extension types 5 and 20 take the sheet path. Every other type inserts
		// through ICharInsert.
		if(getDocumentExtType() == 5 || getDocumentExtType() == 20)
			isSheetDocument = true;

		int nObjectType = getCurrentObjectType();

		if(isSheetDocument)
		{
			switch(nObjectType)
			{
			case 6 :
			case 7 :
			{
				// For object types 6 and 7 the symbol is appended to the end of the existing text
				// box text; a null text is treated as empty. The length passed is counted in
				// UTF-16 chars, not code points.
				String textString = mEngineInterface.ISheetGetTextBoxText();
				if(textString != null) textString += symbolString;
				else textString = symbolString;
				mEngineInterface.ISheetSetTextboxText(textString, textString.length());
			}
			break;

			// Types 1, 11 and 12 behave the same as the default branch.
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
		// Only the enabled flag is flipped; the current review mode is passed back unchanged.
		setTrackChangesMode(!trackMode.bTrackEnabled, trackMode.nReviewMode );
	}
	
	/**
	 * Track Changes Mode 설정
	 * @param bEnable
	 * @param nMode
	 */
	public void setTrackChangesMode(boolean bEnable, int nMode)
	{
		mEngineInterface.ISetTrackChangesMode( bEnable , nMode);
	}	
	
	public boolean isTrackMode()
	{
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
		return trackMode.nReviewMode;
	}
	
	/**
	 * @brief 화면에 Track Change Marks를 보일지 여부 설정
	 * @param a_bEnable
	 * @param a_nMarkupType
	 */
	public void setTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) 
	{
		mEngineInterface.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
	}
	
	/**
	 * @brief 화면에 Track Change Marks를 보이는가 안보이는가 상태
	 * @return a_bEnable
	 */
	public boolean getTrackMarkupShowState(int a_nMarkupType)
	{
		boolean nResult = false; 
		
		// Only a result of exactly 1 counts as shown. Any other value, including other nonzero
		// values, returns false.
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
		// Apply type 0 with move 2 steps to the previous revision, and with move 1 (in
		// setWordTrackNext) to the next one.
		mEngineInterface.ISetRevisionState( 0, 2 );		
	}

	/**
	 * @brief WORD Track Changes 다음 (Next) setting
	 */
	public void setWordTrackNext()
	{
		mEngineInterface.ISetRevisionState( 0, 1 );	
	}	

	/**
	 * @brief WORD Track Changes 적용(Accept,Reject) setting
	 */	
	public void setWordTrackApplyChange( int nApplyType )
	{
		// Move argument 0 is used when the caller does not give one.
		setWordTrackApplyChange( nApplyType, 0);
	}
	/**
	 * @brief WORD Track Changes 적용(Accept,Reject) setting
	 */
	public void setWordTrackApplyChange(int nApplyType, int a_nMove)
	{
		mEngineInterface.ISetRevisionState(nApplyType, a_nMove );
	}
	
	/**
	 * @brief WORD Track Changes 변경사항에 대한 정보 요청
	 */	
	public EV.WORD_CHANGES_DATA getTraceInfo( boolean bOnlyCheck )
	{
		// The boolean is mapped to 1 or 0 for the engine.
		return mEngineInterface.IGetChangesContentInfo( bOnlyCheck ? 1 : 0 );
	}	

	
	public void setHeaderFooterEdit( int nType, int nAction, boolean a_bCreateMode )
	{
		// The first argument is always 0 from this method.
		mEngineInterface.ISetHeaderFooterEdit( 0, nType, nAction, a_bCreateMode);
	}
	
	/**
	 * @brief getHeaderFooterTemplate
	 * @return 
	 */	
	public EV.HEADER_FOOTER_TEMPLATE getHeaderFooterTemplate(int nIndex)
	{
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
		mEngineInterface.IMediaInsert(a_pImgPath, a_bitmap, a_nWidth, a_nHeight, bReplaceImage, a_pMediaPath, bLinked, bAudio);

	}

	/**
	 * @brief 현재 스타일 인덱스 반환
	 * @return
	 */
	public int getFontStyleIndex()
	{
		return mEngineInterface.IGetStyleTypeIndex();
	}

	 public void setSheetRangeInputMode( boolean bMode )
	{
	}

	
}
