/*
 * Connects the engine interface to a native layer. Most overrides pass their arguments straight to
 * the matching Native method, and many query methods hand a result holder to Native to fill before
 * returning it. The only Java logic is HandlerTask, a Handler that runs two self-rescheduling tick
 * loops: one calls Native.ITimer and the other calls Native.ISetPreviewTimerCB, and each posts its
 * next message 1 ms after handling the last. The loops start and stop through the OnTimer and
 * OnPreviewTimer hooks, and they pause when the inherited mbSuspend field, written by
 * IThreadSuspend, is nonzero. IClose also stops the operation loop.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.util.CMLog;

/**
 * Package-private subclass of EvInterface. It adds only the handler-driven tick loops and, in a
 * few places, argument padding or ordering around the Native calls.
 */
class EvCompInterfaceMsg extends EvInterface {
    /**
     * Created by the field initialiser, so Handler's no-argument constructor binds it to the
     * Looper of the thread that builds this object. All tick handling runs on that thread, and
     * constructing on a thread without a Looper throws.
     */
    protected final HandlerTask mHandler = new HandlerTask();

    /**
     * Both loops share one message queue, keyed by RUNTIMER and PREVIEW_TIMER. Each loop's boolean
     * decides two things on every tick: whether its native hook is called and whether the next
     * tick is queued.
     */
    protected class HandlerTask extends Handler {
        private static final int RUNTIMER = 0;
        private static final int PREVIEW_TIMER = 1;
        /**
         * Gate for the operation loop. It is true from setOperationTimer(true) until
         * setOperationTimer(false), and handleMessage reads it both before the native call and
         * before re-posting.
         */
        private boolean mbAlive = false;
        /**
         * Gate for the preview loop, with the same role as mbAlive but read only for PREVIEW_TIMER
         * messages.
         */
        private boolean mbPreview = false;

        /**
         * Starting posts one tick at once. A second start while the loop is running adds a second
         * RUNTIMER message, but handleMessage drops queued RUNTIMER messages before each tick, so
         * only one chain survives. Stopping clears the flag and then drops any queued tick. A tick
         * that is still being handled then fails its flag check and posts nothing further.
         */
        void setOperationTimer (boolean bStart) {
            mbAlive = bStart;
            if(mbAlive) {
                sendEmptyMessage(RUNTIMER);
            } else {
                CMLog.d("EvCompInterfaceMsg", "remove timer1");
                this.removeMessages(RUNTIMER);
            }
        }

        /**
         * Same shape as setOperationTimer but for PREVIEW_TIMER. The two loops share the handler,
         * yet each starts and stops only through its own flag.
         */
        void setPreviewTimer (boolean bStart) {
            mbPreview = bStart;
            if(mbPreview) {
                sendEmptyMessage(PREVIEW_TIMER);
            } else {
                CMLog.d("EvCompInterfaceMsg", "remove timer1");
                this.removeMessages(PREVIEW_TIMER);
            }
        }

        /**
         * Each tick calls its native hook and, if still allowed, re-posts itself with a 1 ms
         * delay. The chain therefore runs until its flag is cleared or mbSuspend becomes nonzero.
         * Example: after setOperationTimer(true) with mbSuspend 0, tick 1 calls Native.ITimer and
         * queues tick 2. If mbSuspend is then set to 1, tick 2 calls nothing and queues nothing,
         * which ends the chain.
         */
        public void handleMessage(Message msg){
            // This removes pending RUNTIMER messages only before handling a RUNTIMER message.
            // A PREVIEW_TIMER tick leaves queued operation ticks in place, so both loops keep
            // running side by side.
            if(msg.what == RUNTIMER)
                this.removeMessages(RUNTIMER);

            switch(msg.what){
            case RUNTIMER:
                // mbSuspend is the inherited int that IThreadSuspend writes. Any nonzero value
                // skips the native call for this tick.
                if(mbAlive && mbSuspend == 0)
                    Native.ITimer();

                // The flags are read again after the native call instead of reusing the first
                // check. If mbAlive or mbSuspend changes during Native.ITimer, no further tick is
                // queued.
                if(mbAlive && mbSuspend == 0)
                    sendEmptyMessageDelayed(RUNTIMER, 1);
                break;
            case PREVIEW_TIMER:
                // Preview ticks follow the same two-check pattern, gated by mbPreview instead of
                // mbAlive.
                if(mbPreview && mbSuspend == 0)
                    Native.ISetPreviewTimerCB();
                // Re-read after Native.ISetPreviewTimerCB returns, so a stop or suspend made
                // during that call ends the preview chain.
                if(mbPreview && mbSuspend == 0)
                    sendEmptyMessageDelayed(PREVIEW_TIMER, 1);
                break;
            }
        }
    };

    protected EvCompInterfaceMsg() {
        super();
    }

    /**
     * Only posts to the handler and returns at once. The first Native.ITimer call happens later,
     * when the handler's Looper dispatches the message.
     */
    @Override
    void OnTimerStart()
    {
        mHandler.setOperationTimer(true);
    }

    /**
     * Clears mbAlive and removes the queued tick. It does not wait for a tick that is already
     * being handled.
     */
    @Override
    void OnTimerStop()
    {
        mHandler.setOperationTimer(false);
    }

    /**
     * Starts the preview chain independently of the operation chain. Either can run while the
     * other is stopped.
     */
    @Override
    void OnPreviewTimerStart()
    {
        mHandler.setPreviewTimer(true);
    }

    /**
     * Stops only the preview chain. The operation chain keeps ticking if it was started.
     */
    @Override
    void OnPreviewTimerStop()
    {
        mHandler.setPreviewTimer(false);
    }

    /**
     * The base class receives the heap size before the native layer does.
     */
    @Override
    public void ISetHeapSize(int a_nHeapSize)
    {
        super.ISetHeapSize(a_nHeapSize);
        Native.ISetHeapSize(a_nHeapSize);
    }

    /**
     * All six listeners go to the native layer in a single call. super is not called, so the base
     * class is not given these listeners here.
     */
    @Override
    public void ISetListener(EvListener.ViewerListener DvL,
            EvListener.EditorListener EvL, EvListener.WordEditorListener EvWL,
            EvListener.PptEditorListener EvPL,
            EvListener.SheetEditorListener EvSL, EvListener.PreviewListener previewListener) {
        Native.SetListener(DvL, EvL, EvWL, EvPL, EvSL, previewListener);
    }

    @Override
    protected void OnInitComplete(int EEV_ERROR_CODE)
    {
        super.OnInitComplete(EEV_ERROR_CODE);
    }

    /**
     * super.IInitialize runs on every call. The native engine is set up only while isInit()
     * reports false, so a repeat call after initialisation leaves the native side untouched. Only
     * width, height and dpi come from the caller; the other native arguments are fixed constants
     * passed as they stand.
     */
    @Override
    public void IInitialize(int a_nWidth, int a_nHeight, int a_nDpi)
    {
        super.IInitialize(a_nWidth, a_nHeight, a_nDpi);
        if(!isInit()) {
            Native.IInitialize(a_nWidth, a_nHeight, 8, 1, 1, 16, 0, a_nDpi);
        }
    }

    /**
     * Native finalisation runs only when isInit() is true. Unlike IInitialize, this override does
     * not call super.
     */
    @Override
    public void IFinalize()
    {
        if(isInit()) {
            Native.IFinalize();
        }
    }

    /**
     * Seven zero arguments are inserted between the load type and the locale. The caller's other
     * values keep their order, and the three path strings stay last.
     */
    @Override
    public void IOpen(String a_sFilePath, int a_nWidth, int a_nHeight, int EEV_FILE_LOAD_TYPE, int a_nLocale, int bLandScape, String a_sTempPath,String a_sBookMarkPath, String a_sBookClipPath)
    {
        Native.IOpen(a_sFilePath, a_nWidth, a_nHeight, EEV_FILE_LOAD_TYPE, 0, 0, 0, 0, 0, 0, 0, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath);
    }

    /**
     * Unlike IOpen, the password is forwarded and no size or padding arguments are added.
     */
    @Override
    public void IOpenEx(String a_sFilePath, String a_sPassword, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath)
    {
        Native.IOpenEx(a_sFilePath, a_sPassword, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath);
    }

    /**
     * The order is fixed: the native document is closed first, then the operation loop is stopped,
     * then the base class close runs. The preview loop is not touched here and keeps ticking until
     * OnPreviewTimerStop.
     */
    @Override
    public void IClose()
    {
        Native.IClose();
        mHandler.setOperationTimer(false);

        super.IClose();
    }

    /**
     * Move type and page number are forwarded unchanged; no range check on the page happens in
     * Java.
     */
    @Override
    public void IMovePage(int EEV_MOVE_TYPE, int a_nPage)
    {
        Native.IMovePage(EEV_MOVE_TYPE, a_nPage);
    }

    @Override
    public void IZoomInOut(int a_bI, int EEV_KEY_TYPE)
    {
        Native.IZoomInOut(a_bI, EEV_KEY_TYPE);
    }

    @Override
    public void IFlick(int a_nVelocityX, int a_nVelocityY)
    {
        Native.IFlick(a_nVelocityX, a_nVelocityY);
    }

    /**
     * All eleven arguments are forwarded in the same order; nothing is computed or clamped on the
     * Java side.
     */
    @Override
    public void ISetZoom(int EEV_ZOOM_TYPE, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int EEV_KEY_TYPE, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY)
    {
        Native.ISetZoom(EEV_ZOOM_TYPE, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, EEV_KEY_TYPE, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
    }

    @Override
    public void IScroll(int EEV_SCROLL_COMMAND_TYPE, int EEV_SCROLL_FACTOR_TYPE, int a_nOffsetX, int a_nOffsetY, int EEV_KEY_TYPE)
    {
        Native.IScroll(EEV_SCROLL_COMMAND_TYPE, EEV_SCROLL_FACTOR_TYPE, a_nOffsetX, a_nOffsetY, EEV_KEY_TYPE);
    }

    @Override
    public void IRotate(int EEV_ROTATE_TYPE, int a_nAngle)
    {
        Native.IRotate(EEV_ROTATE_TYPE, a_nAngle);
    }

    @Override
    public void IReDraw()
    {
        Native.IReDraw();
    }

    @Override
    public void ISetViewMode(int EEV_VIEWMODE_TYPE)
    {
        Native.ISetViewMode(EEV_VIEWMODE_TYPE);
    }

    /**
     * The native call takes two extra trailing arguments, and this method always passes them as
     * zero. IPivotScreen, by contrast, forwards exactly the three caller values.
     */
    @Override
    public void IChangeScreen(int bLandScape, int a_nWidth, int a_nHeight)
    {
        Native.IChangeScreen(bLandScape, a_nWidth, a_nHeight, 0, 0);
    }

    @Override
    public void IChangeDisplay(int EEV_DISPLAY_MODE_TYPE)
    {
    }

    @Override
    public void IPivotScreen(int bLandScape, int a_nWidth, int a_nHeight)
    {
        Native.IPivotScreen(bLandScape, a_nWidth, a_nHeight);
    }


    @Override
    public void IScreenCaptureModeOnOff(int a_bOn)
    {
    }

    /**
     * Forwards the command, position type and both margins unchanged.
     */
    @Override
    public void ISetPageMap(int EEV_PAGEMAP_COMMAND_TYPE, int a_bDrawContents, int EEV_PAGEMAP_POSITION_TYPE, int a_bGenerateDrawEvt, int a_nRowMargin, int a_nColMargin)
    {
        Native.ISetPageMap(EEV_PAGEMAP_COMMAND_TYPE, a_bDrawContents, EEV_PAGEMAP_POSITION_TYPE, a_bGenerateDrawEvt, a_nRowMargin, a_nColMargin);
    }

    /**
     * Thumbnail mode, page count, size and start page go to the native layer in the caller's
     * order.
     */
    @Override
    public void IThumbnail(int EEV_THUMBNAIL_MODE_TYPE, int a_nPages, int a_nWidth, int a_nHeight, int a_nStartPage) {

        Native.IThumbnail(EEV_THUMBNAIL_MODE_TYPE, a_nPages, a_nWidth, a_nHeight, a_nStartPage);
    }

    // Bookmark ---------------------------------------------------------------
    /**
     * Book Mark 사용할지 여부를 설정한다.
     */
    @Override
    public void IBookMarkOnOff(int a_bOn)
    {
        Native.IBookMarkOnOff(a_bOn);
    }

    /**
     * Book Mark 추가
     */
    @Override
    public void ISaveBookMark()
    {
        Native.ISaveBookMark();
    }

    /**
     * Book Mark 불러오기
     */
    @Override
    public void IApplyBookMark()
    {
        Native.IApplyBookMark();
    }

    /**
     * Book Mark 삭제
     */
    @Override
    public void IRemoveBookMark(String a_sFilePath)
    {
        Native.IRemoveBookMark(a_sFilePath);
    }

    /**
     * Book Mark 모두 삭제
     */
    @Override
    public void IRemoveAllBookMark()
    {
        Native.IRemoveAllBookMark();
    }

    /**
     * Forwards the mode and the touch coordinates. IHyperLinkEnd is a separate native call with no
     * arguments.
     */
    @Override
    public void IHyperLink(int EEV_HYPERLIK_MODE, int a_nXPos, int a_nYPos)
    {
        Native.IHyperLink(EEV_HYPERLIK_MODE, a_nXPos, a_nYPos);
    }

    @Override
    public void IHyperLinkEnd()
    {
        Native.IHyperLinkEnd();
    }

    // search ---------------------------------------------------------------

    /**
     * 문자열 검색을 시작한다.
     * @param a_sFind 검색할 문자열
     * @param a_bMatchWord 단어전체 검색 여부
     * @param a_bCase 대소문자 구분 여부
     * @param a_bDirUp 검색 방향(전방, 후방)
     * @param a_bFixedZoom 검색한 글자 크기 고정여부
     */
    @Override
    public void ISearchStart(String a_sFind, int a_bMatchWord, int a_bCase, int a_bDirUp, int a_bFixedZoom)
    {
        Native.ISearchStart(a_sFind, a_bMatchWord, a_bCase, a_bDirUp, a_bFixedZoom);
    }

    /**
     * 문자열 검색을 종료한다.
     */
    @Override
    public void ISearchStop()
    {
        Native.ISearchStop();
    }

    /**
     * 단어검색을 시작한다.
     * <pre>
     * 설명 : 주어진 좌표의 위치의 단어를 검색해서 선택 영역을 설정한다.
     * </pre>
     * @param a_nXpos x 좌표
     * @param a_nYpos y 좌표
     */
    @Override
    public void IFindWordStart(int a_nXpos, int a_nYpos)
    {
        Native.IFindWordStart(a_nXpos, a_nYpos);
    }

    /**
     * 다음 단어를 설정한다.
     * @param a_bDirUp 전방 or 후방 검색
     */
    @Override
    public void IFindWordNext(int a_bDirUp)
    {
        Native.IFindWordNext(a_bDirUp);
    }

    /**
     * 해당 위치의 다음 단어를 설정한다.
     * @param a_nXpos x 좌표
     * @param a_nYpos y 좌표
     */
    @Override
    public void IFindWordNextByPos(int a_nXpos, int a_nYpos)
    {
        Native.IFindWordNextByPos(a_nXpos, a_nYpos);
    }

    /**
     * 단어검색을 정지한다.
     */
    @Override
    public void IFindWordStop()
    {
        Native.IFindWordStop();
    }


    @Override
    public void IMemo(int EEV_MEMO_TYPE, String a_sText, int a_nSelIndex, int a_nXpos, int a_nYpos, int a_nIconW, int a_nIconH)
    {
    }

    @Override
    public void ITextPlay(int EEV_TEXTPLAY_TYPE, int a_bAction, int a_nSYPos, int a_nEYPos)
    {
    }

    @Override
    public void IPrint(int EEV_PRIT_PAPER_TYPE, int a_nStartPage, int a_nEndPage, String a_sFilePath)
    {
    }

    /**
     * The field is written before the native call, and it is this field that handleMessage checks.
     * Setting it back to zero posts no tick, so a loop whose chain ended during suspension resumes
     * only when its start hook runs again.
     */
    @Override
    public void IThreadSuspend(int a_bSuspend)
    {
        mbSuspend = a_bSuspend;
        Native.IThreadSuspend( a_bSuspend );
    }

    /**
     * Forwards the cancel request without touching either tick loop.
     */
    @Override
    public void ICancel()
    {
        Native.ICancel();
    }

    /**
     * Fill-then-return pattern: Ev.getConfigInfo() is passed to Native.IGetConfig to be filled,
     * and the getter is called again for the return value. The other IGet methods that call an Ev
     * getter twice follow the same shape.
     */
    @Override
    public EV.CONFIG_INFO IGetConfig()
    {
        Native.IGetConfig(Ev.getConfigInfo());
        return Ev.getConfigInfo();
    }


    /**
     * Same fill-then-return pattern, using Native.IGetProperties.
     */
    @Override
    public EV.PROPERTIES IGetProperties() {
        Native.IGetProperties(Ev.getProperties());
        return Ev.getProperties();
    }

    /**
     * Passes the caller's properties object to the native side; nothing is kept in Java.
     */
    @Override
    public void ISetProperties(EV.PROPERTIES a_Properties) {
        Native.ISetProperties(a_Properties);
    }

    /**
     * View mode, size and draw flag are forwarded as given.
     */
    @Override
    public void IChangeViewMode(int EEV_VIEW_MODE, int nWidth, int nHeight, int bDraw) {
        Native.IChangeViewMode(EEV_VIEW_MODE, nWidth, nHeight, bDraw);
    }

    /**
     * Forwarded unchanged; unlike IOpen, no zero padding is inserted.
     */
    @Override
    public void INewDocument(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_eNewTemplatePPT, int a_nLocale, int bLandScape, String a_sTempPath,String a_sBookMarkPath, String a_sBookClipPath) {
        Native.INewDocument(a_sFilePath, a_nWidth, a_nHeight, a_eLoadType, a_eNewTemplatePPT, a_nLocale,bLandScape,a_sTempPath,a_sBookMarkPath,a_sBookClipPath);
    }

    /**
     * Logs the target path before forwarding. A null path is logged as the text "null" by string
     * concatenation and then still passed on.
     */
    @Override
    public void ISaveDocument(String a_pszFilePath) {
        CMLog.d("EvCompinterface", "ISaveDocument = " + a_pszFilePath);
        Native.ISaveDocument(a_pszFilePath);
    }

    /**
     * 편집: Cut/Copy/Paste.
     */
    @Override
    public void IEditDocument(int EEV_EDIT_DOCUMENT, int nNative, int nDataType, String data) {
        Native.IEditDocument(EEV_EDIT_DOCUMENT, nNative, nDataType, data);
    }

    /* Font Colors */
    @Override
    public void ISetFontAttribute(String a_pszFont, int a_nFSize, int a_nMaskAtt, int a_nFontAtt, int a_nFColor, int a_nBColor, int a_nWidth, int a_nHeight) {
        Native.ISetFontAttribute(a_pszFont, a_nFSize, a_nMaskAtt, a_nFontAtt, a_nFColor, a_nBColor, a_nWidth, a_nHeight);
    }

    /**
     * 선, 도형 속성 도구 모음
     */
    @Override
    public void ISetObjectAttribute(int aObjMastAtt, int aFillColor, int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth, int aHeight, int aArrowType, int aRate) {
        Native.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate);
    }


    @Override
    public void ICreateTable(int a_nRow, int a_nCol, int a_nColor) {
        Native.ICreateTable(a_nRow, a_nCol, a_nColor);
    }

    @Override
    public void IRedoUndo(int EEV_REDO_UNDO) {
        Native.IRedoUndo(EEV_REDO_UNDO);
    }

    @Override
    public void IInputChar(int a_wCode) {
        Native.IInputChar(a_wCode);
    }

    @Override
    public void ICaretMove(int EEV_CARET_MOVE, int bShift, int bCtrl) {
        Native.ICaretMove(EEV_CARET_MOVE, bShift, bCtrl);
    }

    @Override
    public void ICaretShow(int a_bCaret) {
        Native.ICaretShow(a_bCaret);
    }

    /**
     * Fill-then-return on the caret position holder. IGetCaretPos_Editor returns a plain int from
     * a different native call instead.
     */
    @Override
    public EV.CARET_POS IGetCaretPos() {
        Native.IGetCaretPos(Ev.getCaretPos());
        return Ev.getCaretPos();
    }

    @Override
    public void ICaretMark(int EEV_CARET_MARK, int nSelectMode) {
        Native.ICaretMark(EEV_CARET_MARK, nSelectMode);
    }

    /**
     * 자동 번호 매기기.
     * @param EEV_BULLET_NUMBERIG
     * @param EEV_BULLETNUMBER_TYPE
     * @param bNumberReset
     */
    @Override
    public void IBulletNumbering(int EEV_BULLET_NUMBERIG, int EEV_BULLETNUMBER_TYPE, int bNumberReset) {
        Native.IBulletNumbering(EEV_BULLET_NUMBERIG, EEV_BULLETNUMBER_TYPE, bNumberReset);
    }

    /**
     * Both the image path and the bitmap are forwarded, along with size and the replace flag.
     * Which of them is used is decided on the native side.
     */
    @Override
    public void IImageInsert(String a_pImgPath, Bitmap a_bitmap, int a_nWidth, int a_nHeight, int bReplaceImage) {
        Native.IImageInsert(a_pImgPath, a_bitmap, a_nWidth, a_nHeight, bReplaceImage);
    }

    /**
     * Insert string into edited document.
     *
     * @param   aszTemp     string to insert
     * @param   nCompType   0:complete, 1:composing, 2:composing end
     * @param   nPos        the start position to insert in a paragraph
     * @param   nStrLen     string length
     */
    @Override
    public void IInsertString(String aszTemp, int nCompType, int nPos, int nStrLen) {
        Native.IInsertString(aszTemp, nCompType, nPos, nStrLen);
    }

    /**
     * 문단의 수평 정렬.
     *
     * @param   EEV_PARAGRAPH_ALIGN   왼쪽(0), 중간(1), 오른쪽(2), 양쪽(3)
     */
    @Override
    public void IParagraphAlign(int EEV_PARAGRAPH_ALIGN) {
        Native.IParagraphAlign(EEV_PARAGRAPH_ALIGN);
    }

    /**
     * Forwards the mode value; this does not change the inherited mEditorMode returned by
     * IGetEditorMode_Editor.
     */
    @Override
    public void ISetModeStatus(int EEV_VIEW_MODE) {
        Native.ISetModeStatus(EEV_VIEW_MODE);
    }

    @Override
    public void IEditPageRedrawBitmap() {
        Native.IEditPageRedrawBitmap();
    }

    @Override
    public void IShowHideImage(int EEV_WORD_SHOW_HIDE) {
        Native.IShowHideImage(EEV_WORD_SHOW_HIDE);
    }
    
    @Override
    public void IHIDAction(int EEV_HID_ACTION, int a_nXPos, int a_nYPos, int a_wModifiers) {
        Native.IHIDAction(EEV_HID_ACTION, a_nXPos, a_nYPos, a_wModifiers);
    }

    /**
     * Word / Excel 전용 함수
     * Character input from KBD event generator.(E/K - InputChar)
     *
     * @param   EEV_CHAR_IPUT    input type(ch or special key)
     * @param   a_wCode    character code or special key
     * @param   a_nRepeat  repeated number of characters for
     */
    
    @Override
    public void ICharInsert(int EEV_CHAR_IPUT, int a_wCode, int a_nRepeat) {
        Native.ICharInsert(EEV_CHAR_IPUT, a_wCode, a_nRepeat);
    }

    /**
     * insert or delete row or cell to table.
     * a_nCellType 값으로 행만 추가, 열만 추가등이 분기.
     * @param a_nCellType  이 값으로 행만추가 열만추가인지 아니면 화살표로 지우는지 분기.
     */


    @Override
    public void ICellInsertDelete(int EEV_CELL_ISERT_DELETE, int a_nCellType) {
        Native.ICellInsertDelete(EEV_CELL_ISERT_DELETE, a_nCellType);
    }

    /**
     * Merges/Separates cells in the table at the current caret position.
     * Merge : split count == 0이면 다음셀과 합침.
     * Separate : split count == n이면 현재셀을 n개로 나눔.
     * @param EEV_WORD_CELL_MERGE_SEP
     * @param a_nRow merge/separate cell row
     * @param a_nCol merge/separate cell column
     */

    @Override
    public void ICellMergeSeparate(int EEV_WORD_CELL_MERGE_SEP, int a_nRow, int a_nCol) {
        Native.ICellMergeSeparate(EEV_WORD_CELL_MERGE_SEP, a_nRow, a_nCol);
    }



    @Override
    public void IIndentation(int EEV_IDENTATION) {
        Native.IIndentation(EEV_IDENTATION);
    }

    /**
     * Bookmark editor
     * @param EEV_BOOKMARK_EDITOR_MODE  bookmark editor mode
     * @param a_pszBookmark bookmark string
     */
    @Override
    public void IBookmarkEditor(int EEV_BOOKMARK_EDITOR_MODE, String a_pszBookmark) {
        Native.IBookmarkEditor(EEV_BOOKMARK_EDITOR_MODE, a_pszBookmark);
    }

    /** set hyper link for editor - "hyperlink editor" dialog */
    @Override
    public void IHyperlinkEditor(String a_pszHyperText, String a_pszHyperLink) {
        Native.IHyperlinkEditor(a_pszHyperText, a_pszHyperLink);
    }

    /**
     * The popup flag and the four offsets are forwarded in the order left, right, top, bottom,
     * which is the native parameter order.
     */
    @Override
    public void IPopupOffset(int EEV_POPUP_ONOFF, int a_nLeft, int a_nRight, int a_nTop, int a_nBottom) {
        Native.IPopupOffset(EEV_POPUP_ONOFF, a_nLeft, a_nRight, a_nTop, a_nBottom);
    }

    /** Paragraph Align 주어진 값들을 받는다. paragraph 정렬 */
    @Override
    public void ISetParaAttribute(int a_VAlign, int a_HAlign, int a_nLeftMargineValue, int a_nRightMarginValue, int a_nFirstLineType, int a_nFirstLineValue, int a_nLineSpace, int a_nLineSpaceValue, int a_nParaTopValue, int a_nParaBottomValue, int a_ParaDirection, int a_bUndo) {
        Native.ISetParaAttribute(a_VAlign, a_HAlign, a_nLeftMargineValue, a_nRightMarginValue, a_nFirstLineType, a_nFirstLineValue, a_nLineSpace, a_nLineSpaceValue, a_nParaTopValue, a_nParaBottomValue, a_ParaDirection, a_bUndo);
    }

    /** Find Replace */
    @Override
    public void ISetReplace(String a_sFind, int a_bMathchWord, int a_bCase, int a_bDirUp, String a_sReplace, int bReplaceMode) {
        Native.ISetReplace(a_sFind, a_bMathchWord, a_bCase, a_bDirUp, a_sReplace, bReplaceMode);
    }

    @Override
    public void ISetWebMode(){
        Native.ISetWebMode();
    }

    @Override
    public void ISetPrintMode(){
        Native.ISetPrintMode();
    }

    /**
     * Uses Native.ISelectAll; ISellectAll further down calls a different native method,
     * Native.ISellectAll.
     */
    @Override
    public void ISelectAll() {
        Native.ISelectAll();
    }

    @Override
    public void ISetLineSpace(int a_LineSpaceType) {
        Native.ISetLineSpace(a_LineSpaceType);
    }

    @Override
    public void ISetLineShape(int EEV_BORDER_STYLE, int a_LineThickness, int EEV_LIE_ARROW_TYPE, int a_LineColor) {
        Native.ISetLineShape(EEV_BORDER_STYLE, a_LineThickness, EEV_LIE_ARROW_TYPE, a_LineColor);
    }


    @Override
    public void ISetTemplateShape(int a_nShapeType, int a_nShapeColor) {
        Native.ISetTemplateShape(a_nShapeType, a_nShapeColor);
    }

    @Override
    public void ISetBorder(int nBMask, int nBStyle, int nBLeftColor, int nBTopColor, int nBRightColor, int nBBottomColor, int nBHoriColor, int nBVertColor, int nBCellColor) {
        Native.ISetBorder(nBMask, nBStyle, nBLeftColor, nBTopColor, nBRightColor, nBBottomColor, nBHoriColor, nBVertColor, nBCellColor);
    }

    @Override
    public void ISetColors(int nMask, int nForeColor, int nBackColor) {
        Native.ISetColors(nMask, nForeColor, nBackColor);
    }

    /** 슬라이드 전용 함수_Slide Add,Move(Copy),Deleted */
    @Override
    public void ISlideAddMove(int EV_SLIDE_ADD_TYPE, int a_nCurrentPageNumber, int EEV_SLIDE_TEMPLATE_TYPE)
    {
        Native.ISlideAddMove(EV_SLIDE_ADD_TYPE, a_nCurrentPageNumber, EEV_SLIDE_TEMPLATE_TYPE);
    }

    @Override
    public void IInsertTextBox(){
        Native.IInsertTextBox();
    }

    @Override
    public void ISetScreenMode(int EV_SCREENMODE_TYPE) {
        Native.ISetScreenMode(EV_SCREENMODE_TYPE);
    }

    @Override
    public void IInsertShape(int a_nShape) {
        Native.IInsertShape(a_nShape);
    }

    @Override
    public void ISlideShow(int a_Width, int a_Height, int a_StartPage) {
        Native.ISlideShow(a_Width, a_Height, a_StartPage);
    }

    @Override
    public void ISlideNote(int a_Width, int a_Height, int a_PageNum) {
        Native.ISlideNote(a_Width, a_Height, a_PageNum);
    }

    @Override
    public void ISlideNoteInput(int a_nSlidePage, String a_pszSlideNote, int a_nLen) {
        Native.ISlideNoteInput(a_nSlidePage, a_pszSlideNote, a_nLen);
    }


    @Override
    public void ISlideObjStart(int a_Width, int a_Height, int a_PageCnt) {
        Native.ISlideObjStart(a_Width, a_Height, a_PageCnt);
    }

    @Override
    public void ISlideObjStartEx(int a_Width, int a_Height, int a_PageNum) {
        Native.ISlideObjStartEx(a_Width, a_Height, a_PageNum);
    }

    @Override
    public void ISlideObjMasterLayout(int a_Width, int a_Height) {
        Native.ISlideObjMasterLayout(a_Width, a_Height);
    }

    @Override
    public void ISlideObjInsert(int a_Width, int a_Height, int a_PageCnt) {
        Native.ISlideObjInsert(a_Width, a_Height, a_PageCnt);
    }

    @Override
    public void ISetObjTextEdit() {
        Native.ISetObjTextEdit();
    }

    @Override
    public void ISetObjDelete() {
        Native.ISetObjDelete();
    }

    /**
     * Makes no native call and returns whatever Ev.getScreenInfo() currently gives; this method
     * does not refresh it.
     */
    @Override
    public EV.SCREEN_INFO IGetScreenPos() {
        return Ev.getScreenInfo();
    }

    /**
     * The int result comes straight from the native call for the given mode.
     */
    @Override
    public int IGetImageMaxSize(int nMode) {
        return Native.IGetImageMaxSize(nMode);
    }

    /**
     * The native call receives two fixed values, 16 before the file path and 0 after it. Example:
     * ISetPreview(320, 240, p) becomes Native.ISetPreview(320, 240, 16, p, 0).
     */
    @Override
    public void ISetPreview(int a_nWidth, int a_nHeight, String a_szFilePath) {
        Native.ISetPreview(a_nWidth, a_nHeight, 16, a_szFilePath, 0);
    }

    /**
     * Calls the same native hook as one preview-loop tick, but directly on the caller's thread and
     * without checking mbPreview or mbSuspend.
     */
    @Override
    public void ISetPreviewTimerCB() {
        Native.ISetPreviewTimerCB();
    }

    @Override
    public void IExitPreview() {
        Native.IExitPreview();
    }

    /**
     * The index is forwarded together with the holder from Ev.getBookmarkLabel(), which is then
     * returned by a second call to that getter.
     */
    @Override
    public EV.BOOKMARK_LABEL IGetBookmarkLabel(int a_nIndex) {
        Native.IGetBookmarkLabel(a_nIndex, Ev.getBookmarkLabel());
        return Ev.getBookmarkLabel();
    }

    @Override
    public void ISetBookmarkLabel(EV.BOOKMARK_LABEL a_pLabel, int a_bSaveBookmarkInfo) {
        Native.ISetBookmarkLabel(a_pLabel, a_bSaveBookmarkInfo);
    }

    @Override
    public void ISetObjResize(int a_nSizeX, int a_nSizeY) {
        Native.ISetObjResize(a_nSizeX, a_nSizeY);
    }

    @Override
    public void ISetObjPos(int a_nSendToType) {
        Native.ISetObjPos(a_nSendToType);
    }

    /**
     * No native query is made; the returned holder is not refreshed here.
     */
    @Override
    public EV.CARET_INFO IGetCaretInfo_Editor() {
        return Ev.getCaretInfoEvent();
    }

    @Override
    public EV.FONT_INFO IGetFontAttInfo_Editor()
    {
        // Fill-then-return on the font attribute holder.
        Native.IGetFontAttInfo(Ev.getGuiFontEvent());
        return Ev.getGuiFontEvent();
    }

    @Override
    public EV.BWP_OP_INFO IGetBWPOpInfo_Editor()
    {
        Native.IGetBWPOpInfo(Ev.getBwpOpInfo());
        return Ev.getBwpOpInfo();
    }

    @Override
    public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor()
    {
        Native.IGetBWPSplitCellMaxNum(Ev.getBwpSplitCellMaxNum());
        return Ev.getBwpSplitCellMaxNum();
    }

    @Override
    public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor()
    {
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());
        return Ev.getBwpGrapAttrInfo();
    }

    /**
     * Fill-then-return on the invalid-rect holder.
     */
    @Override
    public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor() {
        Native.IGetInvalidRect(Ev.getInvalidDrawInfo());
        return Ev.getInvalidDrawInfo();
    }

    @Override
    public boolean IDocumentModified_Editor() {
        return Native.IDocumentModified();
    }

    /**
     * Returns the inherited mEditorMode field without asking the native layer. The value is only
     * as current as whatever last wrote that field.
     */
    @Override
    public int IGetEditorMode_Editor() {
        return mEditorMode;
    }

    @Override
    public boolean ICanCellDelete_Editor() {
        return Native.ICanCellDelete();
    }

    /**
     * Returns null when the native call reports false, so callers must check. IGetHyperLinkInfoEx
     * reports failure through bUse instead.
     */
    @Override
    public EV.HYPERLINK_INFO IGetHyperLinkInfo_Editor() {
        return (Native.IGetHyperLinkInfo(Ev.getHyperLinkInfo())) ? Ev.getHyperLinkInfo() : null;
    }

    @Override
    public EV.SET_PARAATT_INFO IGetParaAttInfo_Editor() {
        Native.IGetParaAttInfo(Ev.getGuiSetParaAttEvent());
        return Ev.getGuiSetParaAttEvent();
    }

    /**
     * Like IGetScreenPos, no native call is made before returning the holder.
     */
    @Override
    public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor() {
        return Ev.getScrollInfoEditor();
    }

    /**
     * The long status value is returned exactly as the native layer gives it.
     */
    @Override
    public long IGetEditStauts_Editor() {
        return Native.IGetEditStauts();
    }

    /**
     * Fill-then-return on the bullet type holder.
     */
    @Override
    public EV.BULLET_TYPE IGetBulletType_Editor() {
        Native.IGetBulletType(Ev.getBulletType());
        return Ev.getBulletType();
    }

    /**
     * Fill-then-return on the cell property holder.
     */
    @Override
    public EV.CELL_PROPERTY IGetCellProperty_Editor() {
        Native.IGetCellProperty(Ev.getCellProperty());
        return Ev.getCellProperty();
    }

    @Override
    public String IGetSlideNoteString_Editor(int a_nPageNum) {
        return Native.IGetSlideNoteString(a_nPageNum);
    }

    @Override
    public int IGetBookmarkCount_Editor() {
        return Native.IGetBookmarkCount_Editor();
    }

    @Override
    public String IGetBookmarkInfo_Editor(int a_nIndex) {
        return Native.IGetBookmarkInfo_Editor(a_nIndex);
    }


    /** Excel 전용 함수_Select All */
    @Override
    public void ISellectAll() {
        Native.ISellectAll();
    }

    /** Excel 전용 함수_Font Color */
    @Override
    public void ISheetSetColor(int a_lColor) {
        Native.ISheetSetColor(a_lColor);
    }

    /** Excel 전용 함수_Alignment to Selected cells. */
    @Override
    public void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment) {
        Native.ISheetSetAlignment(a_nHAlignment, a_nVAlignment);
    }

    /** Excel 전용 함수_Paint format */
    @Override
    public void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nDate, int a_nTime, int a_nFraction) {
        Native.ISheetFormat(a_nFormat, a_nDecimalPlaces, a_bSeparate, a_nCurrency, a_nNegative, a_nDate, a_nTime, a_nFraction);
    }

    /** Excel 전용 함수_Function */
    @Override
    public void ISheetFunction(int a_nFunctionIndex) {
        Native.ISheetFunction(a_nFunctionIndex);
    }

    /** Excel 전용 함수_Recalculate */
    @Override
    public void ISheetRecalculate() {
        Native.ISheetRecalculate();
    }

    /** Excel 전용 함수_Sheet Move(Copy), Deleted, Rename */
    @Override
    public void ISheetEdit(int EEV_SHEET_EDIT, String a_szSheetName, int a_nSheetIndex, int a_nSheets, int a_nMoveIndex, int a_bCopy) {
        Native.ISheetEdit(EEV_SHEET_EDIT, a_szSheetName, a_nSheetIndex, a_nSheets, a_nMoveIndex, a_bCopy);
    }

    /** Excel 전용 함수_Fix screen(Freeze pane/Unfreeze pane/Split window) */
    @Override
    public void ISheetFixFrame() {
        Native.ISheetFixFrame();
    }

    /** Excel 전용 함수_Page Break */
    @Override
    public void ISheetPageBreak() {
        Native.ISheetPageBreak();
    }

    /** Excel 전용 함수_Sheet/Workbook Protection */
    @Override
    public void ISheetProtection() {
        Native.ISheetProtection();
    }

    /** Excel 전용 함수_Insert cell */
    @Override
    public void ISheetInsertCell(int a_bInsert, int EEV_SHEET_ISERT_CELL) {
        Native.ISheetInsertCell(a_bInsert, EEV_SHEET_ISERT_CELL);
    }

    /** Excel 전용 함수_Insert Rows */
    @Override
    public void ISheetInsertRows(int a_bInsert, int a_nCount, int a_bAutoFit) {
        Native.ISheetInsertRows(a_bInsert, a_nCount, a_bAutoFit);
    }

    /** Excel 전용 함수_Insert Columns */
    @Override
    public void ISheetInsertColumns(int a_bInsert, int a_nCount, int a_bAutoFit) {
        Native.ISheetInsertColumns(a_bInsert, a_nCount, a_bAutoFit);
    }

    /** Excel 전용 함수_Clear */
    @Override
    public void ISheetClear(int EEV_SHEET_CLEAR) {
        Native.ISheetClear(EEV_SHEET_CLEAR);
    }

    /** Excel 전용 함수_Show/Hide rows or columns */
    @Override
    public void ISheetShowHideRowCol(int EEV_SHEET_SHOW_ROWCOL, int a_nValue, int a_bAutoFit) {
        Native.ISheetShowHideRowCol(EEV_SHEET_SHOW_ROWCOL, a_nValue, a_bAutoFit);
    }

    /** Excel 전용 함수_Set Row Height/Column Width */
    @Override
    public void ISheetSetRowColSize(int EV_GUI_EVENT, int a_nValue, int a_bAutoFit) {
        Native.ISheetSetRowColSize(EV_GUI_EVENT, a_nValue, a_bAutoFit);
    }

    /** Excel 전용 함수_Sort */
    @Override
    public void ISheetSort(int a_bSortByRow, int a_nKey1, int a_nKey2, int a_nKey3) {
        Native.ISheetSort(a_bSortByRow, a_nKey1, a_nKey2, a_nKey3);
    }

    /** Excel 전용 함수_Find */
    @Override
    public void ISheetFindReplace(String a_pszFindText, String a_pszReplaceText, int a_nFlag) {
        Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, a_nFlag);
    }

    /** Excel 전용 함수_Focus to Sheet */
    @Override
    public void ISheetFocus() {
        Native.ISheetFocus();
    }

    /** Excel 전용 함수_Input Field */
    @Override
    public void ISheetInputField(int a_bCancel) {
        Native.ISheetInputField(a_bCancel);
    }

    /** Excel 전용 함수_Merge Cells */
    @Override
    public void ISheetMerge() {
        Native.ISheetMerge();
    }

    /** Excel 전용 함수_Insert Chart */
    @Override
    public void ISheetInsertChart(int a_nChartType, EV.RANGE a_tRange, int a_nSeriesIn, String a_szTitle, String a_szXAxis, String a_szYAxis, int a_nLegend, int a_nDimension) {
        Native.ISheetInsertChart(a_nChartType, a_tRange, a_nSeriesIn, a_szTitle, a_szXAxis, a_szYAxis, a_nLegend, a_nDimension);
    }

    /** Excel 전용 함수_Display Border Style, Color */
    @Override
    public void ISheetBorder(EV.SHEET_FORMAT_INFO a_pInfo) {
        Native.ISheetBorder(a_pInfo);
    }

    /** Excel 전용 함수_Get Total Sheet Count */
    @Override
    public int IGetSheetCount() {
        return Native.IGetSheetCount();
    }

    /** Excel 전용 함수_Get Current Sheet Index */
    @Override
    public int IGetCurrentSheetIndex() {
        return Native.IGetCurrentSheetIndex();
    }

    /** Excel 전용 함수_Get Sheet Name List */
    @Override
    public String[] IGetSheetNameList() {
        return Native.IGetSheetNameList();
    }

    /** Excel 전용 함수_Whether the sort range can extended or not. */
    @Override
    public void ICanExtendSortRange() {
        // Returns nothing; any result of the native call is not passed back through this method.
        Native.ICanExtendSortRange();
    }

    /** Excel 전용 함수 */
    @Override
    public int IGetSortRange(EV.RANGE a_ppRange, int a_bExtendRange) {
        // The caller supplies the range object and the extend flag; the int result is returned
        // unchanged.
        return Native.IGetSortRange(a_ppRange, a_bExtendRange);
    }

    /** Excel 전용 함수 */
    @Override
    public void ISetSortRange(EV.RANGE a_pRange) {
        Native.ISetSortRange(a_pRange);
    }

    /** Excel 전용 함수 */
    @Override
    public EV.SHEET_CELL_INFO IGetCellInfo() {
        // Fill-then-return on the sheet cell info holder.
        Native.IGetCellInfo(Ev.getSheetCellInfo());
        return Ev.getSheetCellInfo();
    }

    /** Excel 전용 함수 */
    @Override
    public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
        Native.IGetFormatInfo(Ev.getSheetFormatInfo());
        return Ev.getSheetFormatInfo();
    }

    /** Excel 전용 함수 */
    @Override
    public void IGetSheetInfo(EV.SHEET_INFO a_pSheetInfo, int a_nIndex) {
        // Unlike the fill-then-return getters, the caller supplies the holder to be filled along
        // with the sheet index.
        Native.IGetSheetInfo(a_pSheetInfo, a_nIndex);
    }

    /** Excel 전용 함수 */
    @Override
    public EV.GUI_SHEET_CHART_EVENT IGetChartInfo() {
        // The holder is kept in a local, so the object returned is exactly the one
        // Native.IGetChartInfo was given, rather than the result of a second getter call.
        EV.GUI_SHEET_CHART_EVENT chartInfo = Ev.getGuiSheetChartEvent();
        Native.IGetChartInfo(chartInfo);
        return chartInfo;
    }

    /** WP,SS,PP Font 얻기 함수들 */
    @Override
    public int IGetUseFontCount() {
        // The count and the name list come from separate native calls, so they are fetched
        // independently of each other.
        return Native.IGetUseFontCount();
    }

    /** WP,SS,PP Font 얻기 함수들 */
    @Override
    public String[] IGetUseFontNames() {
        return Native.IGetUseFontNames();
    }

    /** WP,SS,PP Font 얻기 함수들 */
    @Override
    public int IGetSystemFontCount() {
        return Native.IGetSystemFontCount();
    }

    /** WP,SS,PP Font 얻기 함수들 */
    @Override
    public String[] IGetSystemFontNames() {
        return Native.IGetSystemFontNames();
    }

    /**
     * Fill-then-return on the border event holder.
     */
    @Override
    public EV.GUI_BORDER_EVENT IGetBorderProperty() {
        Native.IGetBorderProperty(Ev.getGuiBorderEvent());
        return Ev.getGuiBorderEvent();
    }

    /** Book Clip */


    @Override
    public int ISetBookClip(EV.BOOK_CLIP a_pClip) {
        // Returns the native int result for the caller's clip object.
        return Native.ISetBookClip(a_pClip);
    }

    /**
     * The caller's clip object is passed for the native side to fill with the name at the given
     * index.
     */
    @Override
    public void IGetBookClipName(int a_nIndex, EV.BOOK_CLIP a_pClip) {
        Native.IGetBookClipName(a_nIndex, a_pClip);
    }


    @Override
    public int IGetBookClipCount(EV.BOOK_CLIP a_pClip) {
         return Native.IGetBookClipCount(a_pClip);
    }

    @Override
    public void IApplyBookClip(EV.BOOK_CLIP a_pClip) {
        Native.IApplyBookClip(a_pClip);
    }


    @Override
    public void IDeleteBookClip(EV.BOOK_CLIP a_pClip) {
        Native.IDeleteBookClip(a_pClip);
    }


    @Override
    public int IsStartOfSentence_Editor() {
        return Native.IIsStartOfSentence_Editor();
    }


    @Override
    public void ISetColumn(int a_nColCnt, int a_bAllPage) {
        Native.ISetColumn(a_nColCnt, a_bAllPage);
    }


    @Override
    public int IGetColumn() {
        return Native.IGetColumn();
    }


    @Override
    public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
        // This is the only call in the class that takes the instance lock. It is serialised
        // against other code synchronising on the same object, not against the unsynchronised
        // calls here.
        synchronized(this) {
            Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag,a_bDirectDraw,a_nFakeCaretIndex);
        }
    }

    @Override
    public EV.HYPERLINK_INFO IGetHyperLinkInfoEx(int a_nX, int a_nY) {
        // bUse is set to 1 on success and 0 on failure, so the holder returned always states
        // whether its content applies.
        if(!Native.IGetHyperLinkInfoEx(a_nX, a_nY, Ev.getHyperLinkInfo())) {
            Ev.getHyperLinkInfo().bUse = 0;
        }else{
            Ev.getHyperLinkInfo().bUse = 1;
        }

        return Ev.getHyperLinkInfo();
    }


    @Override
    public String IGetCaretBeforeString(int a_length) {
        // The requested length is forwarded; the string returned is whatever the native side gives
        // back.
        return Native.IGetCaretBeforeString(a_length);
    }

     @Override
    public String IGetCaretAfterString(int a_length) {
        return Native.IGetCaretAfterString(a_length);
    }


    /**
     * Paper size, page range, file path and return type are forwarded in the caller's order.
     */
    @Override
    public void ISetPrint(int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType)
    {
    	Native.ISetPrint(a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, a_ReturnType);
    }

	/**
	 * Extends ISetPrint with a margin, a page-boundary string and an output path, all forwarded
	 * unchanged.
	 */
	@Override
	public void ISetPrintEx(int a_PaperSize, int a_StartPage, int a_EndPage,
			String a_szFilePath, int a_ReturnType,int a_margin, String a_szPageBoundary, String a_szOutputPath) {
		Native.ISetPrintEx(a_PaperSize,a_StartPage,a_EndPage,a_szFilePath,a_ReturnType,a_margin,a_szPageBoundary,a_szOutputPath);		

	}

    /**
     * Uses the print path to produce thumbnails; the page range, paths and target size are
     * forwarded as given.
     */
    @Override
    public void ISetThumbnailByPrint(int a_StartPage, int a_EndPage, String a_szFilePath, int a_RetrunType, String a_szPageBoundary, String a_szOutputPath, int a_nWidth, int a_nHeight) {
        Native.ISetThumbnailByPrint(a_StartPage, a_EndPage, a_szFilePath, a_RetrunType,a_szPageBoundary,a_szOutputPath,a_nWidth,a_nHeight);
    }

    @Override
    public String IGetSeparateMarkString_Editor() {
        return Native.IGetSeparateMarkString_Editor();
    }

    /**
     * Calls the same native method as IGetSeparateMarkString_Editor, so both methods return the
     * same string.
     */
    @Override
    public String IGetMarkString() {
        return Native.IGetSeparateMarkString_Editor();
    }

    /**
     * Touch coordinates are forwarded, and the native string is returned as is.
     */
    @Override
    public String IGetTouchString(int nSx, int nSy)
    {
        return Native.IGetTouchString(nSx,nSy);
    }


    /**
     * Returns nothing; any text the native call produces is not passed back through this method.
     */
    @Override
    public void IGetTextToSpeachString(int nSize, int nDir, int nTextline) {
        Native.IGetTextToSpeachString(nSize,nDir,nTextline);
    }


    @Override
    public int IGetCellType() {
        return Native.IGetCellType();
    }


    @Override
    public int IGetBWPCellStatusInfo() {
        return Native.IGetBWPCellStatusInfo();
    }


    @Override
    public int IGetProtectStatus() {
        return Native.IGetProtectStatus();
    }


    @Override
	public boolean IIsComplexColumn() {
		return Native.IIsComplexColumn();
	}
	
	/**
	 * Allocates a width-by-height bitmap, lets the native side draw the preview into it, and on
	 * success hands ownership to the caller. It returns null if allocation yields null or if
	 * Native.IGetFontPreview reports false. In the second case the bitmap is recycled first, so
	 * its pixel memory is freed at once rather than left to the collector.
	 */
	@Override
    public Bitmap IGetFontPreview(EV.FONT_DATA fd, String text, int width, int height) {
		
		Bitmap previewBitmap = EvImageUtil.getEvImageUtil().CreateBitmap(width, height);
		
		if (previewBitmap != null)
		{
			if (Native.IGetFontPreview(previewBitmap, fd, text) == false) // If failed
			{
				previewBitmap.recycle();
				previewBitmap = null;
			}
		}
		
		return previewBitmap;
	}
	
	/**
	 * Forwards to the native side only; it does not recycle bitmaps from IGetFontPreview, which
	 * remain the caller's to release.
	 */
	@Override
	public void IReleaseFontPreview() {
		Native.IReleaseFontPreview();
	}
	
	
	@Override
    public void IHTCSetPenMode(int EV_HTC_PEN_MODE) {
        Native.IHTCSetPenMode(EV_HTC_PEN_MODE);
    }


    @Override
    public void IHTCClearAll() {
        Native.IHTCClearAll();
    }


    @Override
    public void IHTCSetPenColor(int aPenColor) {
        Native.IHTCSetPenColor(aPenColor);
    }

    @Override
    public void IHTCSetPenSize(int aPenSize) {
        Native.IHTCSetPenSize(aPenSize);
    }


    /**
     * x and y go in parallel arrays, and nCnt is forwarded alongside them as given.
     */
    @Override
    public void IHTCSetPenPosition(int[] a_pX, int[] a_pY, int nCnt) {
        Native.IHTCSetPenPosition(a_pX,a_pY,nCnt);
    }


    /**
     * The int result is returned as the native side reports it.
     */
    @Override
    public int IIsPenDataForSlideShow() {
        return Native.IIsPenDataForSlideShow();
    }


    @Override
    public void IDeletePenDataForSlideShow() {
        Native.IDeletePenDataForSlideShow();
    }

    /**
     * Returns a plain int from the native layer, unlike IGetCaretPos, which fills and returns a
     * holder.
     */
    @Override
    public int IGetCaretPos_Editor() {
        return Native.IGetCaretPos_Editor();
    }

    /**
     * Forwards the password string; nothing is kept on the Java side.
     */
    @Override
    public void ISetWritePassword(String strPassword) {
        Native.ISetWritePassword(strPassword);
    }
}
