package com.privenex.office.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.privenex.common.UDM;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFunctionAutoCompleteList;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.util.EditorUtil;
import java.util.Locale;

public class UxSheetEditorActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE
        , UxSurfaceView.OnSurfaceChangedListener, com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE
        , com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS
        , com.privenex.office.evengine.E.EV_SHEET_FORMAT, com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{

    // Popup ============================//
    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;
    // Sheet bar =============================================================================================//
    protected UiSheetBarInterface m_oSheetbar;      //Sheet Index
    protected ImageView m_oSheetbarIndicator;       //Sheet Indicator

    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected EV.SHEET_CELL_INFO  	m_oCellRangeInfo = null;
    protected EV.SHEET_FORMAT_INFO  m_oCellFormatInfo = null;
    private LinearLayout m_oCellLayout;
    //Sheet inline editing
    private int m_nOrientationState = 0;
    private int m_nBeforeOrientationState = 0;

    protected UiFormulaEditText m_etFormula = null;
    protected EditText m_etCell = null;			// inline editing( auto fit, resize )

    // Keyboard ===================================//
    protected LinearLayout mSheetTextbox;           //Textbox input container on sheet
    protected UiFormulaBar m_oFormulaBar;           // Formula bar
    //================================================================================================//

    private boolean m_bMakeCellInit;
    private int m_nFormulaSheetIndex;
    private int mAutoFilterHandleId;

    // 뒤로 가기 키 처리 함수 ================================================================================================//
    protected boolean onPreImeBackKeyPressed() {
        hideSheetKeypad();
        return false;
    }

    // Motion 처리 ================================================================================================//
    @Override
    public void onLongPress(int a_nPosX, int a_nPosY) {
        // A long press only matters while editing or picking references. Mode 16 keeps
        // reference-selection active; otherwise mode 2 is set before the engine gets the event.
        if(m_oSheetCoreStatusHelper.isEditMode() == true || m_oSheetCoreStatusHelper.isSelectionFunctionMode() == true) {
            if(m_oSheetCoreStatusHelper.isSelectionFunctionMode() == true) {
                m_oSheetCoreStatusHelper.setEditMode( 16 );
            } else {
                m_oSheetCoreStatusHelper.setEditMode( 2 );
            }

            m_oCoreInterface.sendHidLongEvent(a_nPosX, a_nPosY);
        }
    }

    public boolean checkCommitRule()
    {
        boolean bRet = false;

        if(m_etFormula.getText().length() != 0) {
            // This check runs only for a collapsed caret that is not at the very end. A caret at
            // the end skips straight to the last-character test below.
            if((m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd()) && (m_etFormula.getSelectionStart() < m_etFormula.length())) {
                char cTemp;
                if(m_etFormula.getSelectionStart() > 0){
                    cTemp = m_etFormula.getText().toString().charAt(m_etFormula.getSelectionStart() - 1);
                }
                else{
                    cTemp = m_etFormula.getText().toString().charAt(0);
                }

                // The char is widened to its UTF-16 code unit. 40 is '(' so a caret sitting right
                // after an opening bracket means an argument is still expected, and the edit is
                // not committable. When the caret is at index 0 the first character is tested
                // instead.
                int nTemp = Integer.valueOf(cTemp);
                if(nTemp == 40){
                    return bRet;
                }
            }

            // The text is non-empty here, so length() - 1 is a valid index. Only ASCII digits
            // (48-57), ASCII letters (65-90, 97-122) and ')' (41) count as a finished operand. A
            // trailing operator, comma or space returns false.
            char cTemp = m_etFormula.getText().toString().charAt(m_etFormula.length() - 1);
            int nTemp = Integer.valueOf(cTemp);

            if(nTemp >= 48 && nTemp <=57) { // 숫자
                bRet = true;
            } else if(65 <= nTemp && nTemp <= 90) { // 대문자
                bRet = true;
            } else if(97 <= nTemp && nTemp <= 122) { // 소문자
                bRet = true;
            } else if (nTemp == 41) { // )
                bRet = true;
            }
        }
        return bRet;
    }

    private boolean isInsideCellRefIndicator(float a_x, float a_y) {
        boolean bRet = false;
        int[] pnRanges = mEvObjectProc.getSheetFormulaCursorRange();

        // A null range list means there are no reference boxes, so no point is inside.
        if(pnRanges == null)
            return bRet;
        // The engine returns flat quadruples of left, top, right and bottom per reference box. Any
        // trailing 1 to 3 values are ignored by the integer division. Edges are inclusive, so a
        // point on a border counts as inside.
        for(int i = 0; i < pnRanges.length/4; ++i) {
            if(pnRanges[i*4+0] <= a_x && pnRanges[i*4+2] >= a_x) {
                if(pnRanges[i*4+1] <= a_y && pnRanges[i*4+3] >= a_y) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    // Close, Resume 등 처리 ================================================================================================//
    @Override
    public void onSheetViewTouched(MotionEvent a_oEvent){
        if(m_oSheetCoreStatusHelper != null) {
            if ( m_oSheetCoreStatusHelper.isSelectionFunctionMode() == false  &&
                    !m_etFormula.isFormulaBeingEditted() ) {
                // A tap outside formula editing returns to mode 1 and takes focus back to the
                // sheet. Focus is not taken while the find bar's text field is shown and focused,
                // so typing there is not interrupted.
                m_oSheetCoreStatusHelper.setEditMode( 1 );
                if(m_oSurfaceView.isFocusable() == false) {
                    m_oSurfaceView.setFocusable(true);
                    m_oSurfaceView.setFocusableInTouchMode(true);
                }
                if(mFindCallback == null || (mFindCallback != null && (!mFindCallback.isShow() || !mFindCallback.isEditTextFocused())) )
                    m_oSurfaceView.requestFocus(); // if 엑셀 포커스가 날라가면
            }
            else if ( m_etFormula != null && m_etFormula.isFocused() )
            {
                if (m_etFormula.length() == m_etFormula.getSelectionStart() && m_etFormula.length() == m_etFormula.getSelectionEnd()) {
                    if (checkCommitRule()) {
                        if (a_oEvent == null || !isInsideCellRefIndicator(a_oEvent.getX(), a_oEvent.getY())) {
                            // The tap commits the formula only when the caret is collapsed at the
                            // end and the text ends in a digit, letter or ')'. A tap inside a
                            // highlighted cell-reference box is left to the engine, so the
                            // reference can be picked or moved instead of the edit ending.
                            commitCellEditing(6);
                        }
                    }
                }
                else if ( m_etFormula.isFormulaBeingEditted() &&
                        m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd() ) {
                    if (checkCommitRule()) {
                        if (a_oEvent == null || !isInsideCellRefIndicator(a_oEvent.getX(), a_oEvent.getY())) {
                            commitCellEditing(6);
                        }
                    }
                }
            }
        }
        // The inline cell box is hidden on every touch, including calls with a null event from
        // cancel and release paths.
        m_oCellLayout.setVisibility(View.GONE);
        //formula  전용 ========================================================
        if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible() == true) {
            m_oFunctionAutoCompletePopup.show(false);
        }
    }
    private void releaseCellEditing() {
        // A formula still being edited is committed through the normal path. A plain cell edit is
        // confirmed with field code 6, and the view is then reset as if it had been tapped.
        if(m_etFormula.isFormulaBeingEditted()) {
            commitCellEditing(6);
        } else if(isEditingCell()) {
            // The engine confirms the input first, and only then is the view reset. Reversing the
            // order would reset the view before the input is committed.
            m_oCoreInterface.sendSheetInputField(6);
            onSheetViewTouched(null);
        }
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(!m_bLoadComplete)
            return false;
        return super.onPrepareOptionsMenu(menu);
    }
    //SHOW//ACT//ACTION ================================================================================================//
    protected void showFunctionbar(boolean a_bShow) {
        m_oFormulaBar.showFormulaBar(a_bShow);
        if (a_bShow == true) {
            m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
            // An nCol1 of -1 means no range is selected, so the bar is shown but disabled.
            if( m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1 == -1 ) { // 영역이 지정되지 않은 상태
                m_oFormulaBar.setEnable(false);
            }
        }
    }
    //AUTOFILTER ==============================================================//
    public int getAutoFilterHandleId() {
        return mAutoFilterHandleId;
    }
    //MENU ================================================================================================//
    public int getSelectedObjectType() {
        return mEvObjectProc != null ? mEvObjectProc.getObjectType() : 0;
    }
    private boolean isFreezeAvailable() {
        if( m_oCoreInterface.isFreezeSheet() == true  || mEvObjectProc.getObjectType() == 11 ||
                mEvObjectProc.getObjectType() == 12) {
            return true;
        } else if( mEvObjectProc.getObjectType() == 1 ) {
            EV.SHEET_CELL_INFO oCellInfo = m_oCoreInterface.getSheetCellInfo();
            if(oCellInfo == null)
                return false;
            return true;
        }
        return false;
    }
    @Override
    public void onMenuVisibilityChanged(boolean a_bVisible) {
        if(a_bVisible == true){
            showIme(false);
        }
        super.onMenuVisibilityChanged(a_bVisible);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    // VIEWMODE ================================================================================================//
    @Override
    public void changeEditViewMode(int EV_VIEW_MODE, int EV_EDITOR_TYPE) {
        // 기본 UX
        showFunctionbar(EV_VIEW_MODE == 0? true : false);
        super.changeEditViewMode(EV_VIEW_MODE, EV_EDITOR_TYPE);
        updateSheetBarInterface();											//시트바 인터페이스 업데이트
        m_oSheetbar.checkSheetItemsScreenOver();
    }
    // Symbol ================================================================================================//
    @Override
    public void insertSymbol( int a_wCode ) {
        char[] strchar = Character.toChars(a_wCode);
        String strSymbol = new String(strchar);

        // Character.toChars always returns at least one char, so this check never fails for a
        // valid code point. An invalid code point throws before reaching it.
        if (!strSymbol.equals("")){
            if ( mEvObjectProc.getObjectType() == 1 ) {
                m_oCoreInterface.inputChar(a_wCode);
            }
            else if ( mEvObjectProc.getObjectType() == 6 ||
                    mEvObjectProc.getObjectType() == 7 ) {
                if (m_oCoreInterface.isSheetTextBox()) {
                    String strText = m_oCoreInterface.getTextBoxTextInSheet();
                    if (strText == null) {
                        m_oCoreInterface.setTextBoxTextInSheet(strSymbol);
                    } else {
                        m_oCoreInterface.setTextBoxTextInSheet(strText + strSymbol);
                    }
                }
            }
            else
                m_oCoreInterface.charInsert(0, a_wCode, 0);
        }
    }
    // Etc ================================================================================================//
    private void setPenDrawMode(){
        if(isShowPenDraw()){
            showPenDrawUndo(false, true);
        }else{
            showPenDrawUndo(true, true);
        }
    }

    // Cell EditView SET,CHECK,Etc ================================================================================================//
    public void cancelCellInputEdit() {
        // The formula flag is cleared before the reset below. Otherwise onSheetViewTouched would
        // take the formula branch and try to commit instead of cancelling.
        m_etFormula.setFormulaBeingEditted(false);
        m_oSheetCoreStatusHelper.setEditMode( 1 );
        m_oCoreInterface.sendSheetInputField(1);
        m_oSheetbar.show(true);
        m_oHandler.sendEmptyMessage(-1030);
        onSheetViewTouched(null);
    }

    @Override
    public void onBackPressed() {
        if(closeDocumentDrawer()) // drawer view 닫기
            return;
        hideSheetKeypad();
        if(mOpenFailed == true) {
            super.onBackPressed();
            return;
        }

        if(!m_bLoadComplete)
            return;

        // Back handling runs in priority order: the textbox, then the lock, then popups, toolbars,
        // edits, fragments and so on. Only the first matching state is handled, and the activity
        // closes only when none applies.
        if(m_oSheetCoreStatusHelper != null && m_oSheetCoreStatusHelper.IsEditInTextboxMode())
        {
            mSheetTextbox.clearFocus();
        }
        else if ( m_bBackpressLock ) {
            ;
        }else {
            // 팝업창 관련 백키 처리 ==========================
            if ( isInlinePopupShowing() ) {
                dismissInlinePopup();
            } else if ( getDrawingToolbar() != null && getDrawingToolbar().isShowing() ) {
                toggleDrawingOnOff();
            } else if( m_oSheetCoreStatusHelper.isEditFormulaBarMode() || m_etFormula.isFormulaBeingEditted() ||
                    m_oSheetCoreStatusHelper.getEditMode() == 8 ) {
                cancelCellInputEdit();
            }else if (getFragmentManager().getBackStackEntryCount() > 0){
                getFragmentManager().popBackStack();
                getSurfaceView().requestFocus();
                m_oCoreInterface.recalculate();
            } else if ( mMessage != null && mMessage.isVisible() ) {
                super.onBackPressed();
            } else if( isMemoShowing() ) {
                if(mIsPhone == true)
                    onMemoBackpressedForPhone();
                else
                    hideMemo();
            } else if( mIsPhone && getViewMode() == 0 && m_oSheetbar != null && m_oSheetbar.isShow() ) {
                m_oSheetbar.showRibbon(false);
            } else if( mRibbonProvider != null && mRibbonProvider.onBackPressCheck() ){
                return;
            } else if( !getSupportActionBar().isShowing() ) {//툴바가 안보이면 다시 보여주기
                showMenuInterface();
            } else if (m_oCoreInterface.getIsCropMode()){                                                //자르기 기능 실행 되었으면 해당 기능이 동작하게 한다.
                finishImageMaskMode();
            } else {
                if (showCloseConfirm()) {
                    return;
                }
                switch (m_nFileOption)
                {
                    case OPTION_NEW_FILE:
                    case OPTION_NEW_TEMPLATE_FILE:
                        m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
                        break;
                    // A temporary web copy is deleted on close unless its path lies under the
                    // link-local folder.
                    case OPTION_WEB_FILE:
                        m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
                        if(m_strFilePath.contains(FmFileDefine.PO_LINK_LOCAL_PATH) == false)
                            FmFileUtil.deleteFile(m_strFilePath);
                        break;
                    default:
                        break;
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        // Pending formula input is committed before pausing, so it is not lost when the activity
        // goes to the background.
        if(m_etFormula.isFocused()) {
            commitCellEditing(6);
            showIme(false);
        }

        if(m_oMenu != null) {
            m_oMenu.close();
        }

        if( isMemoShowing() ) {
            saveAndhideMemo();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        updateSheetbar();
        super.onResume();
    }

    public void syncPageIndex( int a_nIndex ) {
        m_oViewerCB.changeCurrentPageIndex(a_nIndex);
    }

    public void setInitText(CharSequence text) {
        setInitText(text, text);
    }

    /**
     * The caret is placed at the end of the formula. That end position is also what
     * checkCommitRule and the tap logic treat as "ready to commit".
     */
    public void setInitText(CharSequence cell, CharSequence formula) {
        String strCell = cell.toString();
        m_etCell.setText(strCell);
        String strFormula = formula.toString();
        m_etFormula.setText(strFormula);
        m_etFormula.setSelection(strFormula.length());
    }

    public void makeCellEdit(Boolean bMakeCell) {
        getSurfaceView().cancelPerformLongClick();

        if( cellInlineEditStyle() == true ) {
            if(m_etFormula.isFocused() == false) {
                m_etFormula.requestFocus();
            }
        }
    }

    protected boolean cellInlineEditStyle()
    {
        boolean bRet = false;
        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        // When both the font colour and the fill colour are 0, only a white background is applied.
        // No formatting is copied, and false is returned, so makeCellEdit does not move focus.
        if( ( (m_oCellFormatInfo.dwFontColor == 0) && (m_oCellFormatInfo.dwFillColor == 0) ) == true ) {
            if(m_etCell != null) {
                m_etCell.setBackgroundColor(Color.WHITE);
            }
        } else {
            // Clearing the flags and then setting 256 starts from a known base. The style bits
            // below are OR'd onto that base, so stale bold, underline or strike flags from an
            // earlier cell do not carry over.
            m_etCell.setPaintFlags(0);
            m_etCell.setPaintFlags(256);
            // Input in the inline editor is capped at 1024 characters.
            m_etCell.setFilters( new InputFilter[]{new InputFilter.LengthFilter(1024)} );    //1024글자 제한

            if(m_oCellFormatInfo.bBold != 0)
                m_etCell.setPaintFlags(m_etCell.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
            if(m_oCellFormatInfo.bUnderLine != 0)
                m_etCell.setPaintFlags(m_etCell.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
            if(m_oCellFormatInfo.bStrikeout != 0)
                m_etCell.setPaintFlags(m_etCell.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            if(m_oCellFormatInfo.bItalic != 0)
                m_etCell.setTypeface(m_etCell.getTypeface(), Typeface.ITALIC);

            m_etCell.setPaintFlags(m_etCell.getPaintFlags()|Paint.ANTI_ALIAS_FLAG);
            m_etCell.setTextColor((int)m_oCellFormatInfo.dwFontColor);

            // A fill colour of 0 is treated as unset and shown as white, not as a transparent
            // colour.
            if(m_oCellFormatInfo.dwFillColor == 0) {
                m_etCell.setBackgroundColor(Color.WHITE);
            }
            else {
                m_etCell.setBackgroundColor((int) m_oCellFormatInfo.dwFillColor);
            }

            makeCellRect( false );
            m_etCell.setPadding(0, 0, 0, 0);
            bRet = true;
        }
        return bRet;
    }

    protected void makeCellRect( boolean a_bMove ) {
        final int DIP_2 = 2;
        final int DIP_5 = 5;
        final int DIP_1_FONTSIZE = 1;

        int nWidthMargin = EditorUtil.dipToPixel(this, DIP_2);
        int nHeightMargin = EditorUtil.dipToPixel(this, DIP_5);

        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();
        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();

        // A single-row or inverted active range clears the init flag, so the next
        // moveCellInlineEdit keeps the inline box hidden for one pass.
        if( m_oCellRangeInfo.tActiveRange.nBottom <= m_oCellRangeInfo.tActiveRange.nTop ) {
            m_bMakeCellInit = false;
        }

        // The zoom ratio is integer-divided by 100 before use. For example, a core ratio of 15000
        // gives 150. The font size is then (core size + 1) * 1.5 * 2; an 11pt cell gives 12 * 1.5
        // * 2 = 36 dip, truncated by intValue().
        int nUxZoomRatio = m_oCoreInterface.getCurrentZoomRatio()/100;
        int nCoreFontSize = m_oCellFormatInfo.nFontSize + DIP_1_FONTSIZE;
        Float nUiFontSize = nCoreFontSize * (nUxZoomRatio/100.f)*2;
        m_etCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nUiFontSize.intValue());

        // The edit box is the engine's text range plus 2 dip horizontally and 5 dip vertically.
        // The same values serve as both the max and min width, so the box never grows past the
        // cell width.
        int nWidth = m_oCellRangeInfo.tEditTextRange.nRight - m_oCellRangeInfo.tEditTextRange.nLeft + nWidthMargin;
        int nHeight = m_oCellRangeInfo.tEditTextRange.nBottom - m_oCellRangeInfo.tEditTextRange.nTop + nHeightMargin;
        int nMinWidth = nWidth;
        int nMinHeight = nHeight;

        Point outSize = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(outSize);

        // A non-positive size means the range is degenerate, such as a cell off screen. In that
        // case the box is collapsed to 0x0 instead of being given a negative size.
        if(nWidth > 0 && nHeight > 0) {
            if(m_oCellFormatInfo.bWrap == 1) {
            }
            m_etCell.setMaxWidth(nMinWidth);
            m_etCell.setMinimumWidth(nMinWidth);
            m_etCell.setMinimumHeight(nMinHeight);

            if(!a_bMove || m_etCell.length() == 0 || m_nBeforeOrientationState != m_nOrientationState)
                m_nBeforeOrientationState = m_nOrientationState;
        } else {
            m_etCell.setMinimumWidth(0);
            m_etCell.setMinimumHeight(0);
            m_etCell.setWidth(0);
            m_etCell.setHeight(0);
        }
    }
    public void moveCellInlineEdit() {
        int nMargin = EditorUtil.dipToPixel( this, 4.0f );
        if( m_etCell == null || m_etFormula == null ) return;

        if( m_etFormula.isFocused() ) {
            if (  m_etFormula.isFocused() ) {
                m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
                int nHeight = m_oCellRangeInfo.tActiveRange.nBottom - m_oCellRangeInfo.tActiveRange.nTop + EditorUtil.dipToPixel(this, 5.0f);
                int nLeft = 0;
                int nTop = 0;

                makeCellRect( true );
                // With alignments 266 or 267 the box is anchored to the text range only when the
                // text overflows the cell width. Otherwise it stays at 0,0.
                if( m_oCellFormatInfo.wHorizontalAlignment == 266 || m_oCellFormatInfo.wHorizontalAlignment == 267 ) {
                    int nCurrentCellWidth = m_oCellRangeInfo.tEditTextRange.nRight - m_oCellRangeInfo.tEditTextRange.nLeft;
                    if(nCurrentCellWidth > m_oCellRangeInfo.tActiveRange.nRight - m_oCellRangeInfo.tActiveRange.nLeft) {
                        nLeft = m_oCellRangeInfo.tEditTextRange.nLeft;
                        nTop = m_oCellRangeInfo.tEditTextRange.nTop;
                    }
                } else {
                    // Cell 이 Merge 된 상태에서 EditText Range 를 쓰면 안됨
                    if( m_oCellRangeInfo.tActiveRange.nLeft > 1 && m_oCellRangeInfo.tActiveRange.nTop > 1 ) {
                        nLeft = m_oCellRangeInfo.tActiveRange.nLeft;
                        nTop = m_oCellRangeInfo.tActiveRange.nTop;
                    } else {
                        nLeft = m_oCellRangeInfo.tSelectedRange.nLeft;
                        nTop = m_oCellRangeInfo.tSelectedRange.nTop;
                    }
                }

                ViewGroup.MarginLayoutParams oParams = (ViewGroup.MarginLayoutParams) m_oCellLayout.getLayoutParams();

                // The box is shifted up and left by 4 dip so that it overlaps the cell border. The
                // shift is skipped when it would push the coordinate to zero or below.
                if( nLeft > nMargin ) nLeft -= nMargin;
                if( nTop > nMargin ) nTop -= nMargin;

                oParams.setMargins(nLeft, nTop, 0, 0);
                m_oCellLayout.setLayoutParams( oParams );

                // The inline box is hidden while a formula is being built on a different sheet
                // from the one it started on. The cell it would overlay is not on screen.
                if( m_nFormulaSheetIndex != -1  && m_oCoreInterface.getCurrentSheetIndex() != m_nFormulaSheetIndex
                        && m_etFormula.isFocused() && (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula()) )
                {
                    m_oCellLayout.setVisibility(View.GONE);
                }
                else if( !m_bMakeCellInit ) {
                    m_oCellLayout.setVisibility( View.GONE );
                    m_bMakeCellInit = true;
                } else {
                    m_oCellLayout.setVisibility( View.VISIBLE );
                }

                m_etCell.setText( m_etFormula.getText() );
                // The formula text is copied into the cell box first. If the formula caret lies
                // past the copied length, the formula is trimmed, so that setSelection below stays
                // in range.
                if(m_etCell.getText().length() < m_etFormula.getSelectionStart())
                    m_etFormula.setText(m_etFormula.getText().subSequence(0, m_etCell.getText().length()));
                m_etCell.setSelection( m_etFormula.getSelectionStart() );
                m_etCell.setHeight( nHeight );

                // For right-to-left locales the text is right-aligned; otherwise the gravity is
                // left as it was.
                if( EditorUtil.isRtolLocaleType( Locale.getDefault().getLanguage() ) ) {
                    m_etCell.setGravity(Gravity.RIGHT);
                }

                m_oCellLayout.requestLayout();
            }
        }
    }

    public void setIndicatorX( float a_nX )
    {
        int nMargin = EditorUtil.dipToPixel( this, 4.0f );
        m_oSheetbarIndicator.setX( a_nX - nMargin );

        int nMargin2 = EditorUtil.dipToPixel( this, 6.0f );
        m_oSheetbarIndicator.setY( m_oSurfaceView.getBottom() - nMargin2 );
    }
    public void showSheetbarIndicator( boolean a_bShow )
    {
        if( a_bShow )
        {
            m_oSheetbarIndicator.setVisibility( View.VISIBLE );
        }
        else
        {
            m_oSheetbarIndicator.setVisibility( View.GONE );
        }
    }

    @Override
    public boolean processShortcutKey(View v, int event, int cmdkey, int subkey) {

        boolean bRet = false;
        switch(subkey) {
            // Key 141 with modifier 4 adds a sheet after the current one. Any other modifier drops
            // into the default case, since the break is inside the if.
            case 141: {
                if (cmdkey == 4) {
                    int nSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
                    if(m_oSheetbar != null) {
                        m_oSheetbar.addSheet(nSheetIndex);
                        m_oSheetbar.initializeSheetCellInfo();
                    }
                    bRet = true;
                    break;
                }
                // other modifiers fall through to the default handling
            }
            default: {
                bRet = super.processShortcutKey(v, event, cmdkey, subkey);
                break;
            }
        }
        return bRet;
    }
}
