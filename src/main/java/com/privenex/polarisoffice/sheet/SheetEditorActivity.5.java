package com.privenex.polarisoffice.sheet;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

public class SheetEditorActivity extends EvBaseEditorActivity implements 
            EvListener.SheetEditorListener
          , View.OnClickListener
          , ViewTreeObserver.OnGlobalLayoutListener
          , ToolbarConfig
          , E.EV_SHEET_EDIT
          , E.EV_SHEET_SHPW_ROWCOL
          , E.EV_SHEET_EDITOR_STATUS
          , E.EV_STATUS
          , E.EV_SHEET_CELL_TYPE
          , E.EV_SHEET_FORMAT
          , E.EV_SHEET_CHART_TYPE
          , E.EV_SHEET_CHART_SERIES
          , E.EV_SHEET_CHART_LEGEND
          , E.EV_SHEET_FUNCTION
          , E.EV_SHEET_CLEAR
          , E.EV_SHEET_INSERT_CELL
          , E.EV_SHEERT_CHART_DIMENSIONS
          , E.EV_HID_ACTION
          , E.EV_SHEET_ADVANCE_CELL_TYPE
{
    
    protected LinearLayout mSheetTab;
    protected LinearLayout mSheetCell;
    private int mStartSelPosition;
    private int mEndSelPosition;
    private String mCellText;
    private String m_strInputValue;
    private boolean m_bNeedRecalc;
    
    EV.SHEET_CELL_INFO m_sCellInfo;
    EV.SHEET_FORMAT_INFO m_sFormatInfo;
    EV.SHEET_INFO m_sSheetInfo;
    
    private ExEditText mCellInlineEdit;
    private ExEditText mMainFuctionEditText;
        
    int m_nEditMode;
                
    long m_nEditStatus;
    
    /* EvBaseEditorActivity Listener*/

    private static boolean  mIsLongPress    = false;

    /**
     * callback 처리 (nCallId: 엔진 callback id)
     */
    @Override
    public void OnDrawBitmap( int nCallId , int bShowAutomap ) 
    {
        // In view mode only callback 60 is handled locally. It repaints the sheet tabs so that
        // just the current sheet's button is selected and black.
        if(mEV_VIEW_MODE != 0){
            if(nCallId == 60)
            {
                int totalNum = mSheetTab.getChildCount();
               
                for(int i=0;i<totalNum;i++)
                {
                    mSheetTab.getChildAt(i).refreshDrawableState();
                    mSheetTab.getChildAt(i).setSelected(false);
                    ((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
                }
                // The current index must be a valid child of mSheetTab, because the cast and
                // setSelected run without any check.
                int currentIndex = mEvInterface.IGetCurrentSheetIndex();
                mSheetTab.getChildAt(currentIndex).setSelected(true);
                ((Button)mSheetTab.getChildAt(currentIndex)).setTextColor(Color.BLACK);
            }
            // The base class sees every callback after the local handling, in both modes.
            super.OnDrawBitmap(nCallId , bShowAutomap);
        }else {
            switch (nCallId) 
            {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 45:
            case 256:
            case 261:
            case 263:
            case 264:
            case 773:
                setEditMode(1);
                // The edit status, cell info and format info are read together, so that the
                // toolbar update below sees a consistent snapshot.
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                
                m_sSheetInfo = mEvInterface.EV().getSheetInfo();
                // The sheet info object is filled in for the current sheet before IsProtectSheet
                // reads it.
                mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());
                // The keyboard is hidden only on an unprotected sheet.
                if( !IsProtectSheet() )
                    onChangeImm(false);
                mToolbar.OnUpdateToolbar();
                
                break;
            case 44:
                mToolbar.OnUpdateToolbar();
                // falls through
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                moveCellInlineEdit();
                break;
            case 33:
            case 262:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                setEditMode(1);
                mToolbar.OnUpdateToolbar();                     
                break;
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 285:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                break;
            case 272:
            case 273:
            case 274:
            case 768:
            case 769:
            case 772:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                break;
            case 275:
            case 276:
            case 277:
            case 278:
            case 279:
            case 280:
            case 281:
            case 282:
            case 283:
            case 286:
            case 287:
            case 288:
            case 289:
            case 299:
            case 770:
            case 777:
            case 778:
            case 779:
            case 780:
            case 781:
            case 784:
            case 785:
            case 786:
            case 787:
            case 790:
            case 791:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                mToolbar.OnUpdateToolbar();   
                break;
            case 284:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                mToolbar.OnUpdateToolbar();
                break;
            case 771:
                // In function-selection mode focus goes back to the formula field, so the
                // reference that was picked lands in the formula.
                if(IsSelectionFunctionMode() )
                {
                    mMainFuctionEditText.requestFocus();
                }   
                break;
            case 774:
            case 775:
            case 776:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sSheetInfo = mEvInterface.EV().getSheetInfo();
                mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());
                    
                // Only 776 also gives the sheet view touch focus, and only when the sheet is not
                // protected.
                if(nCallId == 776)
                {
                    if( !IsProtectSheet() )
                    {
                        onChangeImm(false);
                        mView.setFocusableInTouchMode(true);
                        mView.requestFocus();
                    }
                }
                mToolbar.OnUpdateToolbar();    
                break;
            case 782:
            case 783:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                break;
                        
            case 789:
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                mToolbar.OnUpdateToolbar();
                break;
            }
            super.OnDrawBitmap(nCallId , bShowAutomap);
        }
    }
    
    @Override
    public void OnSheetFocus() 
    {
        if(mEV_VIEW_MODE != 0)
            return;
        // The flag is static, so it is shared by every instance. It swallows exactly one focus
        // callback and then clears itself, so the next focus event runs normally.
        if(mIsLongPress)
            mIsLongPress = false;
        else
        {
            int nHAlign = m_sFormatInfo.wHorizontalAlignment;
            int nVAlign = m_sFormatInfo.wVerticalAlignment;
            
            // 265/266/267: left/center/right, 269/270/271: top/center/bottom
            switch(nHAlign)
            {
            case 265:
                if(nVAlign == 269)
                {
                    mCellInlineEdit.setGravity(Gravity.LEFT | Gravity.TOP);
                }
                else if(nVAlign == 270)
                {
                    // 19 is Gravity.CENTER_VERTICAL (16) | Gravity.LEFT (3), so the text sits at
                    // the left edge, vertically centred.
                    mCellInlineEdit.setGravity(19);
                }
                else if(nVAlign == 271)
                {
                    mCellInlineEdit.setGravity(Gravity.BOTTOM | Gravity.LEFT );
                }
                break;
            case 266:
                if(nVAlign == 269)
                {
                    // 49 is Gravity.TOP (48) | Gravity.CENTER_HORIZONTAL (1).
                    mCellInlineEdit.setGravity(49);
                }
                else if(nVAlign == 270)
                {
                    // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) | CENTER_HORIZONTAL (1).
                    mCellInlineEdit.setGravity(17);
                }
                else if(nVAlign == 271)
                {
                    // 81 is Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1).
                    mCellInlineEdit.setGravity(81);
                }
                break;
            case 267:
                if(nVAlign == 269)
                {
                    // 53 is Gravity.TOP (48) | Gravity.RIGHT (5).
                    mCellInlineEdit.setGravity(53);
                }
                else if(nVAlign == 270)
                {
                    // 21 is Gravity.CENTER_VERTICAL (16) | Gravity.RIGHT (5).
                    mCellInlineEdit.setGravity(21);
                }
                else if(nVAlign == 271)
                {
                    // 85 is Gravity.BOTTOM (80) | Gravity.RIGHT (5).
                    mCellInlineEdit.setGravity(85);
                }
                break;
            }
            makeCellEdit(false);
            // Edit mode 8 only switches the keyboard on. Every other mode also forces the formula
            // field to one line and moves the inline editor over the cell.
            if(m_nEditMode == 8)
                onChangeImm(true);
            else
            {
                // Mode 4 is set only outside function-selection mode, so a formula that is being
                // built keeps its mode.
                if(!IsSelectionFunctionMode())
                    setEditMode(4);
                
                mMainFuctionEditText.setSingleLine(false);
                mMainFuctionEditText.setLines(1);
                mMainFuctionEditText.setMaxLines(1);
                onChangeImm(true);
                moveCellInlineEdit();
            }
        }
    }
    
   /**
    * InputField처리
    */
    @Override
    public void OnSheetInputField(int EEV_SHEET_EDITOR_RESULT , int EV_SHEET_INPUTFIELD_RESULT){
        // Only editor result 1 is handled. The formula field caret is reset to the start before
        // the editor leaves edit mode.
        if(EEV_SHEET_EDITOR_RESULT == 1)
        {
            mMainFuctionEditText.setSelection(0,0);
            switch(EV_SHEET_INPUTFIELD_RESULT)
            {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                {
                    // In function-selection mode the cell panel is hidden and mode 1 is restored.
                    // Otherwise the editor stays in mode 4. Both paths recalculate.
                    if(IsSelectionFunctionMode())
                    {
                        mSheetCell.setVisibility(View.GONE);
                        setEditMode( 1 );
                    }
                    else
                        setEditMode( 4 );
                    
                    mEvInterface.ISheetRecalculate();
                }
                break;
                case 1:
                {
                    mSheetCell.setVisibility( View.GONE );
                    setEditMode( 1 );
                }
                break;
            }
        }
    }
    
    @Override
    public void OnHidAction(int eev_hid_action)
    {
        // The recalculation runs once for HID action 2 and only while m_bNeedRecalc is set.
        // Clearing the flag first stops it from repeating.
        if(eev_hid_action == 2 && m_bNeedRecalc)
        {
            m_bNeedRecalc = false;
            mEvInterface.ISheetRecalculate();
        }
    }
    
    @Override
    public void OnSheetChart(int EV_SHEET_EDITOR_STATUS) {
        
    }
    
   /**
    * 이름 상자 text 처리를 위한 callback
    */
    @Override
    public void OnSetNameBoxText(String str) {
    }
    

   /**
    * 수식바 text 처리를 위한 callback
    *
    * @return value text
    */
    @Override
    public String OnGetFormulaFieldText() 
    {
        if(mEV_VIEW_MODE == 0)
        {
            // In function-selection mode the cached text is refreshed from the formula field
            // first. Null is returned in view mode or when nothing is cached.
            if(IsSelectionFunctionMode() )
                mCellText = mMainFuctionEditText.getText().toString();
            
            if(mCellText != null)
                return mCellText;
        }
        return null;
    }

   /**
    * 수식바 text 처리를 위한 callback
    *
    * @param str - text 정보
    */
    @Override
    public void OnSetFormulaFieldText(String str, int bOnlyFormulaField) {
        if(mEV_VIEW_MODE == 0)
        {
            // A null str clears the field rather than passing null to setText.
            if(mMainFuctionEditText == null)
                return;
            mCellText = str;
            if(mCellText == null  )
                mMainFuctionEditText.setText("");
            else
                mMainFuctionEditText.setText(mCellText);
        }
    }

   /**
    * 수식바 text 처리를 위한 callback
    *
    * @return 영역 정보(SELECTION(int 배열 2개)(시작 - 끝))
    */
    @Override
    public int[] OnGetFormulaFieldSelection() 
    {
        int[] selction = null;
        // Returns null in view mode. Otherwise it returns the last positions stored by
        // OnSetFormulaFieldSelection.
        if(mEV_VIEW_MODE != 0)
            selction = null;
        else 
        {
            selction = new int[]{mStartSelPosition, mEndSelPosition };
            CMLog.d("SheetEditorActivity","=== mStartSelPosition [mStartSelPosition]"+mStartSelPosition+"[mEndSelPostion]"+mEndSelPosition);
        }
        return selction;
    }

   /**
    * 수식바 text 처리를 위한 ( 커서 위치 ) callback
    *
    * @param start - 시작정보
    * @param end - 끝 정보
    */
    @Override
    public void OnSetFormulaFieldSelection(int start, int end) 
    {
        if(mEV_VIEW_MODE != 0 )
            return;
        
        int nEndPos = end;
        
        // Negative positions are clamped to 0, but end is not forced to be at least start.
        if(nEndPos< 0) 
            nEndPos = 0;
        if(start < 0)
            start = 0;
        
        mStartSelPosition = start;
        mEndSelPosition = nEndPos;
        
        // The formula field takes precedence when it has focus or when in function-selection mode.
        // Otherwise the selection is applied only if the inline cell editor has focus.
        if(mMainFuctionEditText.isFocused() || IsSelectionFunctionMode() ) {
            onSetEditSelection( mMainFuctionEditText );
        } else if( mCellInlineEdit.isFocused() ){
            onSetEditSelection( mCellInlineEdit );
        }
    }
    
    @Override
    public int[] OnGetSheetScrollIInfo() 
    {
        return null;
    }

    @Override
    public void OnSetSheetScrollIInfo(int nValue, int nMin, int nMax, int nSize, int bHorizontal) 
    {
    }

    /**
     * toolbar 기능 event handler
     */
    @Override
    /* Font Attribute Toolbar Event */
    public void OnToolbar_FontSize(int toolbarBtnId ) 
    {
        EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
        
        // nMask 4 goes with the size argument. Any button not listed leaves nFsize at 0.
        int nMask = 4; 
        int nFsize = 0;
        
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_fontsize_9:
                nFsize = 9;
                break;
            case R.id.subtoolbtn_fontsize_10:
                nFsize = 10;
                break;
            case R.id.subtoolbtn_fontsize_11:
                nFsize = 11;
                break;
            case R.id.subtoolbtn_fontsize_12:
                nFsize = 12;
                break;
            case R.id.subtoolbtn_fontsize_14:
                nFsize = 14;
                break;
            case R.id.subtoolbtn_fontsize_others:
                // The "others" button opens the size picker, seeded with the current size, and
                // returns before any engine call.
                OnFontSizeOthers(m_sFormatInfo.nFontSize);
                return;
        }
        mEvInterface.ISetFontAttribute(null, nFsize  , nMask, 0,  AttInfo.nFColor, AttInfo.nBColor ,0,0);
    }
        
    @Override
    public void OnToolbar_FontStyle(int toolbarBtnId ) 
    {
        // nMask stays 0 for a button id not listed below, and the engine call is still made with
        // that mask.
        int nMask = 0; 
        int nFontAtt = 0;
        
        // The current bold, italic and underline state is rebuilt as bits (0x400, 0x200, 0x100)
        // from the cached format info. The pressed button then flips only its own bit. For
        // example, bold and italic give 0x600; pressing italic gives 0x400.
        if(m_sFormatInfo.bBold > 0)
            nFontAtt |= 0x400;
        
        if(m_sFormatInfo.bItalic > 0)
            nFontAtt |= 0x200;
        
        if(m_sFormatInfo.bUnderLine > 0)
            nFontAtt |= 0x100;
        
        switch(toolbarBtnId)
        {
        case R.id.subtoolbtn_fontstyle_bold:
            nMask = 32;                
            if((nFontAtt & 0x400) != 0)
                nFontAtt ^= 0x400;
            else
                nFontAtt |= 0x400;
            break;
        case R.id.subtoolbtn_fontstyle_italic:
            nMask = 64;
            if((nFontAtt & 0x200) != 0)
                nFontAtt ^= 0x200;
            else
                nFontAtt |= 0x200;
            
            break;
        case R.id.subtoolbtn_fontstyle_underline:
            nMask = 128;
            if((nFontAtt & 0x100) != 0)
                nFontAtt ^= 0x100;
            else
                nFontAtt |= 0x100;
            break;
        }
        // A colour of -1 is passed here, unlike the font-size path, which forwards the current
        // foreground and background colours.
        mEvInterface.ISetFontAttribute(null, 0  , nMask, nFontAtt,  -1, 0 ,0,0);
    }
        
    @Override
    public int[] OnToolbar_CmdFontStyleUI() {
        
        int nFontUI[];
        int nState = 0;

        nState = 2;
        nFontUI = new int[3];
        
        if(m_sFormatInfo.bBold > 0)
            nFontUI[0] = nState;
        
        if(m_sFormatInfo.bItalic > 0)
            nFontUI[1] = nState;

        if(m_sFormatInfo.bUnderLine > 0)
            nFontUI[2] = nState;
        
        return nFontUI;
            
    }
    
    @Override
    public int[] OnToolbar_CmdEditUI(Boolean bUndoRedo) 
    {   
        int nEdit[];
        // An entry of 1 marks that command as unavailable, and 0 leaves it enabled. Slot 2 is
        // paste, which is unavailable whenever the clipboard has no text.
        int nState = 1;

        if(bUndoRedo)
        {
            nEdit = new int[5];
            
            if(mClipBoard.hasText() == false)
                nEdit[2] = nState;
            
            
            // A protected sheet marks slots 0, 2, 3 and 4 whatever the edit status says. Slot 1 is
            // never set here.
            if(IsProtectSheet())
            {
                nEdit[4] = nState;
                nEdit[3] = nState;
                nEdit[2] = nState;
                nEdit[0] = nState;
            }
            else
            {
                // bit 2: undo available, bit 1: redo available
                if((m_nEditStatus & 2L) == 0)
                    nEdit[3] = nState;

                if((m_nEditStatus & 1L) == 0)
                    nEdit[4] = nState;
            }
        }
        else
        {
            nEdit = new int[3];
            if(mClipBoard.hasText() == false)
                nEdit[2] = nState;
            
            // Without undo/redo the array holds only three slots, and protection marks slots 0 and
            // 2.
            if(IsProtectSheet())
            {
                nEdit[2] = nState;
                nEdit[0] = nState;
            }
        }

        return nEdit;
    }
    
    @Override
    public int[] OnToolbar_CmdUndoRedoUI() {
        
        int nUndoRedo[];
        int nState = 1;
        nUndoRedo = new int[2];
        
        // Slot 0 is undo and slot 1 is redo. They read the same status bits as
        // OnToolbar_CmdEditUI, so the two stay consistent.
        if(IsProtectSheet())
        {
            nUndoRedo[1] = nState;
            nUndoRedo[0] = nState;
        }
        else 
        {
            if((m_nEditStatus & 2L) == 0)
                nUndoRedo[0] = nState;

            if((m_nEditStatus & 1L) == 0)
                nUndoRedo[1] = nState;
        }
        return nUndoRedo;
    }
    
    @Override
    public int OnToolbar_CmdFontColorUI() 
    {
        return m_sFormatInfo.dwFontColor;   
    }
        
    @Override
    public int OnToolbar_CmdBackgroundColorUI() 
    {
        return m_sFormatInfo.dwFillColor;   
    }
        
    @Override
    public int OnToolbar_CmdFontSizeUI() 
    {
        int nRetId;
        switch(m_sFormatInfo.nFontSize)
        {
        case 9:
            nRetId = R.id.subtoolbtn_fontsize_9;    
            break;
        case 10:
            nRetId = R.id.subtoolbtn_fontsize_10;   
            break;
        case 11:
            nRetId = R.id.subtoolbtn_fontsize_11;   
            break;
        case 12:
            nRetId = R.id.subtoolbtn_fontsize_12;   
            break;
        case 14:
            nRetId = R.id.subtoolbtn_fontsize_14;   
            break;
        default :
            nRetId = R.id.subtoolbtn_fontsize_others ;
            break;
        }
        return nRetId;
    }
    
    @Override
    public int OnToolbar_CmdAlignmentUI() 
    {
        // -1 is returned when the stored alignment pair is not one of the nine grid combinations.
        int nRetId = -1;
        int nHAlign = m_sFormatInfo.wHorizontalAlignment;
        int nVAlign = m_sFormatInfo.wVerticalAlignment;
        switch(nHAlign)
        {
        case 265:
            if(nVAlign == 269)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_01;
            }
            else if(nVAlign == 270)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_04;
            }
            else if(nVAlign == 271)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_07;
            }
            break;
        case 266:
            if(nVAlign == 269)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_02;
            }
            else if(nVAlign == 270)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_05;
            }
            else if(nVAlign == 271)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_08;
            }
            break;
        case 267:
            if(nVAlign == 269)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_03;
            }
            else if(nVAlign == 270)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_06;
            }
            else if(nVAlign == 271)
            {
                nRetId = R.id.subtoolbtn_sheet_alignment_09;
            }
            break;
        }
        return nRetId;
    }
 
    @Override
    public int[] OnToolbar_CmddecimalUI() 
    {
        int nDecimalUI[];
        nDecimalUI = new int [2];
        // 1 disables the button. Adding decimals stops once 30 places are reached, and removing
        // them stops at 0. Both are disabled when no cell is selected.
        if( IsCellSelected() && (m_sFormatInfo.wDecimalPlaces < 30) )
            nDecimalUI[0] = 0;
        else
            nDecimalUI[0] = 1;
            
        if( IsCellSelected() && (m_sFormatInfo.wDecimalPlaces > 0) )
            nDecimalUI[1] = 0;
        else
            nDecimalUI[1] = 1;
                
        return nDecimalUI;
    }
    
    @Override
    public int[] OnToolbar_CmdSheetCellUI() 
    {
        int nSheetCellUI[];
        nSheetCellUI = new int [5];
        
        // Selecting whole rows and whole columns together sets slots 0, 1 and 2. The insert slots
        // 3 and 4 are set only when exactly one of the two is whole.
        if( IsWholeRows()&& IsWholeCols() )     //ALL SELECT
            nSheetCellUI[0] = 1;
        if( IsWholeRows() ) // Rows Selection
            nSheetCellUI[1] = 1;
        if( IsWholeCols() ) // Cols Selection
            nSheetCellUI[2] = 1;
        if( IsWholeRows()&& !IsWholeCols() )//Row Insert
            nSheetCellUI[3] = 1;
        if( IsWholeCols()&&!IsWholeRows() )// Col Insert
            nSheetCellUI[4] = 1;
        
        return nSheetCellUI;
    }
    
    @Override
    public void OnToolbar_Alignment( int toolbarBtnId )
    {
        int nHAlign;
        int nVAlign;
        // This maps the button grid back to the same horizontal and vertical values that
        // OnToolbar_CmdAlignmentUI reads. Keep the two tables in step. An unknown id returns
        // without calling the engine.
        switch(toolbarBtnId)
        {
        case R.id.subtoolbtn_sheet_alignment_01:
            nHAlign = 265;
            nVAlign = 269;
            break;
        case R.id.subtoolbtn_sheet_alignment_02:
            nHAlign = 266;
            nVAlign = 269;
            break;
        case R.id.subtoolbtn_sheet_alignment_03:
            nHAlign = 267;
            nVAlign = 269;
            break;
        case R.id.subtoolbtn_sheet_alignment_04:
            nHAlign = 265;
            nVAlign = 270;
            break;
        case R.id.subtoolbtn_sheet_alignment_05:
            nHAlign = 266;
            nVAlign = 270;
            break;
        case R.id.subtoolbtn_sheet_alignment_06:
            nHAlign = 267;
            nVAlign = 270;
            break;
        case R.id.subtoolbtn_sheet_alignment_07:
            nHAlign = 265;
            nVAlign = 271;
            break;
        case R.id.subtoolbtn_sheet_alignment_08:    
            nHAlign = 266;
            nVAlign = 271;
            break;
        case R.id.subtoolbtn_sheet_alignment_09:    
            nHAlign = 267;
            nVAlign = 271;
            break;
        default:
            return;
        }
        OnEVSheetFuction(769, nHAlign, nVAlign );
    }
    
    @Override
    public void OnToolbar_Merge( int toolbarBtnId ) 
    { 
        OnEVSheetFuction(791, 0, 0 );
    }
    
    @Override
    public void OnToolbar_Form( int toolbarBtnId ) 
    { 
        // The format info is fetched again so the decimal places seed the dialog with the engine's
        // current value rather than a stale cache.
        m_sFormatInfo = mEvInterface.IGetFormatInfo();
        int nDecimalPlace = m_sFormatInfo.wDecimalPlaces;
        switch(toolbarBtnId)
        {
        case R.id.subtoolbtn_sheet_form_close:
            // Only the local copy of the format is reset here. The engine is told through function
            // 770.
            m_sFormatInfo.wFormat = 0;
            OnEVSheetFuction(770, 0, 0 );
            break;
        case R.id.subtoolbtn_sheet_form_123:
            // m_strInputValue carries the current decimal places into the dialog that is opened
            // next.
            m_strInputValue = String.valueOf(nDecimalPlace);
            showDialog(1);
            break;
        case R.id.subtoolbtn_sheet_form_money:
            m_strInputValue = String.valueOf(nDecimalPlace);
            showDialog(2);
            break;
        case R.id.subtoolbtn_sheet_form_date:
            showDialog(15);
            break;
        case R.id.subtoolbtn_sheet_form_time:
            showDialog(16);
            break;
        case R.id.subtoolbtn_sheet_form:
            m_strInputValue = String.valueOf(nDecimalPlace);
            showDialog(3);
            break;
        }
    }
    
}
