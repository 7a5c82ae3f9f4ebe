package com.privenex.office.sheet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.office.uxcontrol.uicontrol.sheet.chart.ChangeChartDataRangeCallback;
import com.privenex.office.uxcontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.privenex.util.EditorUtil;

/**
 * 에디터 중 하나인 스프레드 시트 에디터 Activity.
 * <p>
 * UxDocEditorBase를 상속 받아 UI 객체 등을 생성 하고 callback, listener 등의
 * 자원을 활용 하도록 정의 한다.
 */
public class UxSheetEditorActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE,
        UxSurfaceView.OnSurfaceChangedListener,
        E.EV_AUTOFILTER_START_STATE,
        E.EV_SHEET_EDITOR_STATUS,
        E.EV_SHEET_FORMAT,
        E.EV_SHEET_INPUT_CONFIRM
{
    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected UiSheetBarInterface m_oSheetbar;

    protected LinearLayout mSheetTextbox;
    protected LinearLayout mSheetSubTextbox;
    protected EditText mTextboxEditText;
    protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;

    protected ICoSheetEditorCB m_oSheetCB = null;
    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;

    protected UiChartDataRangeBar m_oChartDataRangeBar;
    private ChangeChartDataRangeCallback mChangeChartDataRangeCallback = null;

    protected UiFormulaEditText m_etFormula = null;

    private boolean m_bChangeChartDataRangeProcess;

    private boolean m_bRenameSheetTab;
    private int m_nAutoFilterStart;

    private boolean mbTextboxSelectionActionMode;

    protected View.OnFocusChangeListener mTextBoxOnFoucsChangeListener;

    /**
     * Sends exactly one conditional-format rule to the core, wrapped in a one-element list. A rule
     * type of 20 sets edit option 4, and every other rule type sets edit option 1.
     */
    public void setSheetCFPreset(EV.SHEET_EDIT_C_F oSheetEditCFItem)
    {
        EV.SHEET_EDIT_CFS_INFO oSheetEditCFList = m_oCoreInterface.getSheetEditCFSInfo();
        if (oSheetEditCFItem.eRuleType == 20)
        {
            oSheetEditCFList.nEditOption = 4;
        }
        else
        {
            oSheetEditCFList.nEditOption = 1;
        }

        EV.SHEET_EDIT_C_F[] oSheetEditCFs = new EV.SHEET_EDIT_C_F[1];
        oSheetEditCFs[0] = oSheetEditCFItem;
        oSheetEditCFList.pCFList = oSheetEditCFs;
        m_oCoreInterface.setSheetEditCF(oSheetEditCFList);
    }

    /**
     * Returns the index of the first sheet tab whose name the link starts with, or -1 when none
     * matches. The loop stops at the first hit, so if one sheet name is a prefix of another, the
     * earlier tab wins. The caller passes the link already lowercased, and the tab names are
     * compared exactly as the sheet bar returns them.
     */
    private int checkSheetReference(String a_sLink)
    {
        for (int i = 0; i < m_oSheetbar.getSheetItemCount(); i++)
        {
            if (a_sLink.startsWith(m_oSheetbar.getSheetItemString(i)))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Link types 1 and 7 only show a "not supported" toast, and type 32 jumps to a cell inside the
     * workbook. Any other type with a null or empty link does nothing.
     */
    @Override
    public void runHyperlink()
    {
        EV.HYPER_LINK_EDITOR oSheetInfo = m_oCoreInterface.getSheetHyperLinkInfo();
        if (oSheetInfo == null)
            return;

        if ((oSheetInfo.nLinkType == 1) || (oSheetInfo.nLinkType == 7))
        {
            showToast(R.string.string_office_notsupport_file_hyperlink, Toast.LENGTH_SHORT);
        }
        else if (oSheetInfo.nLinkType == 32)
        {
            String szHyperCell = oSheetInfo.szHyperCell;
            m_oCoreInterface.sheetGoToCell(szHyperCell, false);
        }
        else
        {
            if (oSheetInfo.szHyperLink == null || oSheetInfo.szHyperLink.isEmpty())
                return;

            // The lowercased copy is used only for matching sheet names. The intent always gets
            // the link with its case unchanged.
            String szHyperLink = oSheetInfo.szHyperLink.toLowerCase();
            Intent intent = new Intent();
            intent.setData(Uri.parse(oSheetInfo.szHyperLink));

            switch (oSheetInfo.nLinkType)
            {
                case 3:
                    intent.setAction(Intent.ACTION_VIEW);
                    break;
                case 15:
                    intent.setAction(Intent.ACTION_SENDTO);
                    break;
                case 31:
                    intent.setAction(Intent.ACTION_DIAL);
                    break;
                default:
                    // For an unrecognised link type, the link is tried as a sheet reference. When
                    // a sheet matches, the view is redrawn before the displayed sheet changes.
                    int index = checkSheetReference(szHyperLink);
                    if (index != -1)
                    {
                        m_oSurfaceView.drawAllContents();
                        m_oCoreInterface.setDisplaySheet(index);
                    }
                    break;
            }
            // Any failure to start an activity, including when nothing handles the intent, is
            // logged here and never reaches the caller.
            try
            {
                this.startActivity(intent);
            }
            catch (Exception e)
            {
                CoLog.d("UxSheetEditorActivity", e.getMessage());
            }
        }
    }

    @Override
    public void setbMemoText()
    {
        m_bMemoText = m_oSheetCoreStatusHelper.hasMemoInCell();
    }

    @Override
    public void setbMemoTextByPoint(int x, int y)
    {
        // The memo id is reset before each hit test, so a memo found at an earlier position does
        // not carry over.
        m_nMemoID = -1;
        m_bMemoText = m_oSheetCoreStatusHelper.hasMemoAtPosition(x, y);
    }

    /**
     * The "add memo" flag is always the opposite of whether the current cell already holds a memo.
     */
    @Override
    public void setbAddMemoText()
    {
        boolean bHasMemo = m_oSheetCoreStatusHelper.hasMemoInCell();
        if (bHasMemo == true)
        {
            m_bAddMemoText = false;
        }
        else
        {
            m_bAddMemoText = true;
        }
    }

    @Override
    public void setbHyperLink()
    {
        m_bHyperLink = m_oSheetCoreStatusHelper.hasHyperlinkInCell();
        m_bBookMarkHyperLink = m_oSheetCoreStatusHelper.isBookmarkHyperlink();
    }

    @Override
    public void setbHyperLinkByPoint(int x, int y)
    {
        m_bHyperLink = m_oSheetCoreStatusHelper.hasHyperlinkAtPosition(x, y);
        m_bBookMarkHyperLink = m_oSheetCoreStatusHelper.isBookmarkHyperlinkAtPosition(x, y);
    }

    protected void initTextBoxView()
    {
        // 텍스트 박스 편집 뷰 생성
        ViewStub stub = (ViewStub)findViewById(R.id.stub_sheet_textbox_edit);
        // The stub is present only until its first inflation. On later calls findViewById returns
        // null, so the views already inflated are reused.
        if (stub != null)
        {
            stub.inflate();
        }

        mSheetTextbox = (LinearLayout)findViewById(R.id.sheetTextboxEdit);
        mSheetSubTextbox = (LinearLayout)findViewById(R.id.sheetSubTextboxEdit);

        mTextboxEditText = (EditText)findViewById(R.id.sheet_Textbox_inline_edit);
        mTextboxEditText.setBackgroundColor(0x00000000);
        mTextboxEditText.setOnFocusChangeListener(mTextBoxOnFoucsChangeListener);

        // Tracks whether the text selection action mode is showing. The flag is set when the mode
        // is created and cleared when it is destroyed.
        mTextboxEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {
                mbTextboxSelectionActionMode = false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                mbTextboxSelectionActionMode = true;
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return mTextboxEditText.onTextContextMenuItem(item.getItemId());
            }
        });

        mTextboxEditText.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Returning true consumes the arrow key when the cursor is already at the matching
                // edge of the text, so the key is not passed on. Returning false lets the EditText
                // move the cursor as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // If the cursor is anywhere in the first line, moving up is consumed.
                            // For example, with text "ab\ncd" the first line has length 2, so
                            // cursor positions 0 to 2 consume the key.
                            String[] a_Text = mTextboxEditText.getText().toString().split("\n");
                            int firstlinelength = a_Text[0].length();

                            if (mTextboxEditText.getSelectionStart() <= firstlinelength)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            a_Text = mTextboxEditText.getText().toString().split("\n");
                            int text_len = mTextboxEditText.length();

                            // Java's split drops trailing empty strings, and long lines can wrap.
                            // Either case makes the visual line count differ from the split count.
                            // When that happens, the key is consumed only when the cursor is at
                            // the very end of the text.
                            if (mTextboxEditText.getLineCount() != a_Text.length)
                            {
                                if (text_len == mTextboxEditText.getSelectionStart())
                                {
                                    return true;
                                }
                                else
                                {
                                    return false;
                                }
                            }
                            else
                            {
                                // Otherwise the key is consumed once the cursor is in the last
                                // line. For example, with text "ab\ncd" the length is 5 and the
                                // last line has length 2, so positions 3 to 5 consume the key.
                                int lastlinelength = a_Text[a_Text.length - 1].length();
                                if (text_len - lastlinelength <= mTextboxEditText.getSelectionStart())
                                {
                                    return true;
                                }
                                else
                                {
                                    return false;
                                }
                            }

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mTextboxEditText.getSelectionStart() == 0)
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (mTextboxEditText.length() == mTextboxEditText.getSelectionStart())
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                    }
                }
                return false;
            }

        });
    }

    @Override
    public void insertVerticalTextBox()
    {
        // The focus must be moved to the active object before the core inserts the text box.
        // Afterwards the overlay is shown, edit mode 64 is entered and the input is focused.
        setFocusActiveObject();
        m_oCoreInterface.insertTextbox(true, true);

        mSheetTextbox.setVisibility(View.VISIBLE);

        // set next key not filter
        getRibbonProvider().setNextImeAllow(true);

        makeTextboxEdit(true);
        mTextboxEditText.requestFocus();
        CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
        setCurrentObjectItem();
    }

    @Override
    public void insertHorizontalTextBox()
    {
        setFocusActiveObject();
        m_oCoreInterface.insertTextbox(false, true);

        mSheetTextbox.setVisibility(View.VISIBLE);

        // set next key not filter
        getRibbonProvider().setNextImeAllow(true);

        makeTextboxEdit(true);
        // Only the horizontal text box sets the font color to black after it is inserted.
        m_oCoreInterface.setFontColor(Color.BLACK);
        mTextboxEditText.requestFocus();
        CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
        setCurrentObjectItem();
    }

    public void onSheetEditTextBox()
    {
        if (m_oSheetCoreStatusHelper.isSheetTextBox() == true)
        {
            CoLog.d("UxSheetEditorActivity", "onSheetEditTextBox");
            setFocusActiveObject();
            m_oCoreInterface.setCurrentObjectType(mEvObjectProc.getObjectType());

            makeTextboxEdit(true);

            // The zoom ratio is divided by 100 twice, and the result is then doubled. For example,
            // a core ratio of 10000 gives 100, which becomes a factor of 1.0, so a font size of 11
            // becomes 22 dip. Both divisions on the integer path truncate.
            int zoomRatio = m_oCoreInterface.getCurrentZoomRatio() / 100;
            int nCoreFontSize = m_oCoreInterface.getFontSize();
            Float nUiFontSize = nCoreFontSize * (((zoomRatio / 100.0f)) * 2);
            mTextboxEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nUiFontSize.intValue());

            String strText = m_oCoreInterface.getTextBoxTextInSheet();
            // When the core has no text, the field is cleared so that text from a previous box
            // does not remain.
            if (strText != null)
            {
                m_oCoreInterface.reDraw();
                mTextboxEditText.setText(strText);
                mTextboxEditText.setSelection(strText.length());
            }
            else
            {
                mTextboxEditText.setText("");
            }

            mTextboxEditText.setTextColor(m_oCoreInterface.getFontColor());
            mTextboxEditText.requestFocus();
            mSheetTextbox.setVisibility(View.VISIBLE);
        }
    }

    public void makeTextboxEdit(Boolean isTextbox)
    {
        // The order matters here. The core is switched into text box edit and told the object type
        // before the style and rect are read, and edit mode 64 is set last.
        m_oCoreInterface.setSheetTextBoxEdit(1);
        m_oCoreInterface.setCurrentObjectType(mEvObjectProc.getObjectType());

        TextboxInlineEditStyle();
        m_oSheetCoreStatusHelper.setEditMode(64);
    }

    // 실제 inline Editor의 Rect, style 을 설정하는 메소드
    public void TextboxInlineEditStyle()
    {
        // A NullPointerException raised while reading the rect or style from the core is logged
        // and the rest of the styling is skipped. It does not propagate to the caller.
        if (mTextboxEditText != null)
        {
            try
            {
                m_sTextboxInfo = mEvObjectProc.getRectInfo();

                // The paint flags are reset to 0 first so that bold, underline and strike-through
                // from a previously edited box do not remain. Anti-aliasing is always added back
                // at the end.
                mTextboxEditText.setPaintFlags(0);

                // 입력 길이를 1024자로 제한
                InputFilter filter = new InputFilter.LengthFilter(1024);
                mTextboxEditText.setFilters(new InputFilter[]
                {
                    filter
                });

                mTextboxEditText.setImeOptions(mTextboxEditText.getImeOptions());

                if (m_oCoreInterface.hasItalicStyle() == true)
                    mTextboxEditText.setTypeface(mTextboxEditText.getTypeface(), android.graphics.Typeface.ITALIC);
                else
                    mTextboxEditText.setTypeface(null, android.graphics.Typeface.NORMAL);
                if (m_oCoreInterface.hasBoldStyle() == true)
                    mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags() | android.graphics.Paint.FAKE_BOLD_TEXT_FLAG);
                if (m_oCoreInterface.hasUnderlineStyle() == true)
                    mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
                if (m_oCoreInterface.hasStrikeoutStyle() == true)
                    mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                mTextboxEditText.setPaintFlags(mTextboxEditText.getPaintFlags() | android.graphics.Paint.ANTI_ALIAS_FLAG);

                int zoomRatio = m_oCoreInterface.getCurrentZoomRatio() / 100;
                int nCoreFontSize = m_oCoreInterface.getFontSize();
                Float nUiFontSize = nCoreFontSize * (((zoomRatio / 100.0f)) * 2);

                mTextboxEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nCoreFontSize);

                makeTextboxRect();
                setTextBoxParagraphInfo();
            }
            catch (NullPointerException e)
            {
                CoLog.w("UxSheetEditorActivity", "NullPointerException");
                e.printStackTrace();
            }
        }
    }

    private void makeTextboxRect()
    {
        // This margin is subtracted from the width and from the height.
        int nMargin = EditorUtil.dipToPixel(this, 8.0f); // 상하좌우 margin 크기
        LinearLayout.LayoutParams pTextboxLayoutParams = (LinearLayout.LayoutParams)mSheetSubTextbox.getLayoutParams();
        int[] nRect = new int[4];
        // This is the Point held by m_sTextboxInfo, so the clamping below also changes the stored
        // start point.
        Point startRangePoint = m_sTextboxInfo.startRangePoint;

        // For object type 6 the rect comes from the selected object. For every other type the core
        // fills nRect.
        if (getSelectedObjectType() == 6)
        {
            nRect = new int[]
            {
                    mEvObjectProc.getRectInfo().startRangePoint.x, mEvObjectProc.getRectInfo().startRangePoint.y,
                    mEvObjectProc.getRectInfo().endRangePoint.x, mEvObjectProc.getRectInfo().endRangePoint.y
            };
        }
        else
        {
            m_oCoreInterface.getSheetTextboxRectInfo(nRect);
        }

        // 시작 좌표를 최소 (39, 32)로 보정
        if (startRangePoint.x < 39)
        {
            nRect[2] -= (39 - startRangePoint.x);
            startRangePoint.x = 39;
        }

        if (startRangePoint.y < 32)
        {
            nRect[3] -= (32 - startRangePoint.y);
            startRangePoint.y = 32;
        }

        pTextboxLayoutParams.setMargins(startRangePoint.x + 4, startRangePoint.y, 0, 0);
        mTextboxEditText.setPadding(10, 0, 0, 1);

        int nWidth = nRect[2] - nRect[0] - nMargin;
        int nHeight = nRect[3] - nRect[1] - nMargin;

        mTextboxEditText.setWidth(nWidth);
        mTextboxEditText.setHeight(nHeight);

        mTextboxEditText.setSingleLine(false);
    }

    private void setTextBoxParagraphInfo()
    {
        int nObjectType = m_oCoreInterface.getCurrentObjectType();

        int nGravity = 0;
        // Alignment is read from the core only for object types 9, 96 and 6. Every other type gets
        // gravity 0.
        if ((nObjectType == 9) || (nObjectType == 96) || (nObjectType == 6))
        {
            EV.PARAATT_INFO oInfo = m_oCoreInterface.getParagraphInfo();

            nGravity |= horizontalAlignToGravity(oInfo.a_HAlign);
            nGravity |= verticalAlignToGravity(oInfo.a_VAlign);
        }
        mSheetSubTextbox.setGravity(nGravity);

        mTextboxEditText.invalidate();
    }

    private int horizontalAlignToGravity(int align)
    {
        int gravity = 0;

        switch (align)
        {
            case 1:
                gravity = Gravity.CENTER_VERTICAL;
                break;
            case 5:
                gravity = Gravity.TOP;
                break;
            case 7:
                gravity = Gravity.BOTTOM;
                break;
        }

        return gravity;
    }

    private int verticalAlignToGravity(int align)
    {
        int gravity = 0;
        switch (align)
        {
            case 0:
                gravity = Gravity.LEFT;
                break;
            case 2:
                gravity = Gravity.RIGHT;
                break;
            case 6:
                gravity = Gravity.CENTER_VERTICAL;
                break;

            // Any alignment value other than 0, 2 or 6 gives CENTER_HORIZONTAL.
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
        }

        return gravity;
    }

    public void moveTextboxEditText()
    {
        // The text box is repositioned only while it is being edited, meaning the input has focus.
        if (mTextboxEditText.isFocused())
        {
            m_sTextboxInfo = mEvObjectProc.getRectInfo();
            makeTextboxRect();

            setTextBoxParagraphInfo();

            Handler handler = new Handler();
            // The overlay is shown again after the delay only if the input still has focus at that
            // moment, so a box that lost focus stays as it is.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mTextboxEditText.isFocused())
                        mSheetTextbox.setVisibility(View.VISIBLE);
                }
            }, getDelayTime());

            mSheetTextbox.invalidate();
        }

    }

    /**
     * 입력한 텍스트를 Core에 전달한다.
     */
    public void SheetInputTextboxText()
    {
        // The text must be handed to the core before text box edit is turned off.
        m_oCoreInterface.setTextBoxTextInSheet(mTextboxEditText.getText().toString());
        m_oCoreInterface.setSheetTextBoxEdit(0);
    }

    public void SheetTextboxHide()
    {
        // Hiding the box turns off the IME, returns to edit mode 1, leaves text box edit in the
        // core and clears the input text.
        onChangeImm(false);
        m_oSheetCoreStatusHelper.setEditMode(1);
        mSheetTextbox.setVisibility(View.GONE);
        m_oCoreInterface.setSheetTextBoxEdit(0);
        mTextboxEditText.getText().clear();
    }

    private int getDelayTime()
    {
        return 500;
    }

    @Override
    public void changeChartDataRangeActionMode()
    {
        if (mChangeChartDataRangeCallback == null)
            mChangeChartDataRangeCallback = new ChangeChartDataRangeCallback(this);

        misKeepStatusBarColor = true;
        startActionMode(mChangeChartDataRangeCallback);
    }

    @Override
    public void showChartDataRangeBar(boolean bShow)
    {
        // While the data range bar is shown, the function bar and sheet bar are hidden. Hiding the
        // data range bar restores both.
        if (bShow)
        {
            m_bChangeChartDataRangeProcess = true;

            m_oChartDataRangeBar.initEditTextDataRange();
            m_oChartDataRangeBar.show(true);

            showFunctionbar(false);
            if (m_oSheetbar != null)
                m_oSheetbar.show(false);
        }
        else
        {
            m_bChangeChartDataRangeProcess = false;

            showFunctionbar(true);
            if (m_oSheetbar != null)
                m_oSheetbar.show(true);

            m_oChartDataRangeBar.show(false);
        }
    }

    public void setChartDataRangeBar(int row1, int col1, int row2, int col2)
    {
    }

    public boolean isChangeChartDataRangeMode()
    {
        return m_bChangeChartDataRangeProcess;
    }

    @Override
    public void onUnRegisterDoublePageMode()
    {

    }

    public void onCommitAnythingToEngine()
    {
        m_oSheetCoreStatusHelper.update();
    }

    public void OnSheetFormulaRangeRect(int a_nCount, int[] a_aRangeRect, int[] a_aCurRect)
    {
        // Range rects are passed on only when there is a formula, the count is nonzero, and the
        // sheet is in text edit or function selection mode. Otherwise any previous rects are
        // cleared.
        if (m_etFormula.hasFormula() == true
                && a_nCount != 0
                && (m_oSheetCoreStatusHelper.isEditTextMode() == true || m_oSheetCoreStatusHelper.isSelectionFunctionMode() == true))
        {
            mEvObjectProc.setSheetFormulaRangeCount(a_nCount);
            mEvObjectProc.setSheetFormulaRangeRect(a_aRangeRect);
            mEvObjectProc.setSheetFormulaCursorRangeRect(a_aCurRect);
        }
        else
        {
            mEvObjectProc.setSheetFormulaRangeCount(0);
            mEvObjectProc.setSheetFormulaRangeRect(null);
            mEvObjectProc.setSheetFormulaCursorRangeRect(null);
        }
    }

    public void OnSheetAutoFilterStartStateCallBack(int nStart)
    {
        m_nAutoFilterStart = nStart;
    }

    public void checkFormulaErrInfo()
    {
        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();

        // Formula Check Error
        if (m_oCellRangeInfo.oFormulaErrInfo.nErrorType > 0 && m_oCoreInterface.getCurrentObjectType() == 1)
        {
            int[] a_aRangeRect =
            {
                    m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nLeft, m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nTop,
                    m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nRight, m_oCellRangeInfo.oFormulaErrInfo.tIndicatorPos.nBottom
            };
            m_oSheetCB.OnSheetFormulaErrInfoRect(m_oCellRangeInfo.oFormulaErrInfo.nErrorType, a_aRangeRect);
        }
        else
        {
            m_oSheetCB.OnSheetFormulaErrInfoRect(0, null);
        }
    }

    @Override
    public void onStopDrawingMode()
    {
        super.onStopDrawingMode();
    }

    public void onStartRenameSheetTab(boolean n_bRename)
    {
        m_bRenameSheetTab = n_bRename;

        // Starting a tab rename hides the IME and closes an open drawing toolbar, so those do not
        // compete with the rename input.
        if (n_bRename)
        {
            showIme(false);

            if (isShowingDrawingToolbar() == true)
            {
                mDrawingToolbar.show(false);
                onStopDrawingMode();
            }
        }
    }

    @Override
    protected void OnStartDrawing()
    {
        super.OnStartDrawing();
        showFunctionbar(false);
        showIme(false);
    }

    @Override
    protected void onDrawingToolbarDismiss()
    {
        super.onDrawingToolbarDismiss();

        // The function bar comes back only when the view mode is 0.
        if (this.getViewMode() == 0)
            showFunctionbar(true);
    }

    @Override
    public void onObjectTypeChanged(int a_nNewObjType)
    {
        // The sheet keypad is hidden before the base class handles the change of object type.
        hideSheetKeypad();
        super.onObjectTypeChanged(a_nNewObjType);
    }

    @Override
    protected void autoSaveProc(boolean forceSave)
    {
        // The sheet input field is sent to the core with value 6 before the base class runs its
        // autosave.
        m_oCoreInterface.sendSheetInputField(6);

        super.autoSaveProc(forceSave);
    }
}
