package com.privenex.office.sheet;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.customwidget.OnKeyPreImeListener;
import com.privenex.office.uxcontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.privenex.office.uxcontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.UiSheetFindCallback;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFormulaEditText;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiFunctionAutoCompleteList;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetFxBar;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetbar;
import com.privenex.office.uxcontrol.uicontrol.sheet.chart.ChangeChartDataRangeCallback;
import com.privenex.office.uxcontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.privenex.util.EditorUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class UxSheetEditorActivity extends UxDocEditorBase
        implements UDM.USER_DEFINE_MESSAGE,
                    UxSurfaceView.OnSurfaceChangedListener,
                    com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
                    com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
                    com.privenex.office.evengine.E.EV_SHEET_FORMAT,
                    com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{
	/** Log tag */
    private static final String LOG_CAT_TAG = "UxSheetEditorActivity";
    private static final int SHEET_HEADER_X = 39;
    private static final int SHEET_HEADER_Y = 32;

    protected EV.SHEET_CELL_INFO m_oCellRangeInfo = null;
    protected EV.SHEET_FORMAT_INFO m_oCellFormatInfo = null;
    EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;
    private boolean m_oIsDataValid;
    protected UiSheetBarInterface m_oSheetbar;
    protected ImageView m_oSheetbarIndicator;
    private UiSheetFxBar mSheetFxBar;
    protected UiFormulaBar m_oFormulaBar;
    protected UiChartDataRangeBar m_oChartDataRangeBar;

    private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;
    private int m_nBeforeOrientationState = Configuration.ORIENTATION_UNDEFINED;
    
    private ChangeChartDataRangeCallback mChangeChartDataRangeCallback = null;
    
    protected UiFormulaEditText m_etFormula = null;    
    protected EditText m_etCell = null;
    private LinearLayout m_oCellLayout;
    
    private final int m_nMinCellInlineEditWidth = 0;
    private final int m_nMaxCellInlineEditWidth = 0;
    
    private boolean m_bMakeCellInit = true;
    private int m_nFormulaSheetIndex = -1;
    private boolean m_bChangeChartDataRangeProcess = false;
    
    private UiRibbonSheetBarList m_oEditModeSheetBarList;
    private UiSheetbar m_oViewModeSheetBar;    

    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;

    private boolean m_bChartLogYAxis = false;

    private boolean m_bDeleteBackSpace = false;

    private boolean m_bExistPivotTableInDocument;
    private boolean m_bExistPivotTableInCurrentSheet;
    private int m_nOldActiveCellRangeRow1 = -1;
	private int m_nOldActiveCellRangeCol1 = -1;
	private int m_nOldActiveCellRangeRow2 = -1;
	private int m_nOldActiveCellRangeCol2 = -1;
	private Rect m_nOldActiveObjectRect = new Rect();

	private boolean m_bRenameSheetTab = false;
	private boolean m_bEditCellReady = true;

    private int m_nPivotSheetIndex = -1;

    private int m_nAutoFilterStart = 0;

    // DataValidation Dialog
    private UiDataValidationDiaogFragment m_oDataValidationDlg;
    
    protected LinearLayout mSheetTextbox;
    protected LinearLayout mSheetSubTextbox;
    protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;
    protected EditText mTextboxEditText;
    
    // AutoFilter Dialog
	public boolean misShownAutoFilter;
    private UiAutoFilterDialogFragment m_oAutoFilterDlg;
    private int mAutoFilterHandleId;

    // RangeInputField Listener.
    public interface OnRangeInputFieldTextListener
    {
    	public void OnSetRangeInputFieldText(RangeInputFieldData oData);
    	
    	public class RangeInputFieldData
    	{
    		public Object oViewTag;
    		public Object oData;
    		public RangeInputFieldData(Object oViewTag, Object oData)
    		{
    			this.oViewTag = oViewTag;
    			this.oData = oData;
    		}
    	}
    }
    private OnRangeInputFieldTextListener mRangeInputFieldTextListener;
    
    // Dialog CallBack
    OnSetDataRangeListener mOnSetDataRangeListener;
    public interface OnSetDataRangeListener
    {
    	public void onSetDataRange(String strRange);
    }   
    
    private final OnRangeInputFieldTextListener.RangeInputFieldData m_oRangeInputFieldData = new OnRangeInputFieldTextListener.RangeInputFieldData(null, null);
    
	private boolean mFocusActiveObject = false;
    
    private ArrayList<Integer> mLoadedSheetNumber = null;

    private String m_strLastFuncName = null;
    private String m_strLastFuncFormat = null;

    private boolean mbTextboxSelectionActionMode = false;

    private UiMessageDialog mCommentSearchFinishDialog;

    public boolean isDataValid()
    {
        return m_oIsDataValid;
    }

    public void setDataValid(boolean nDataValid)
    {
        this.m_oIsDataValid = nDataValid;
    }

    public UiFunctionAutoCompleteList getFunctionAutoCompletePopup()
    {
        return m_oFunctionAutoCompletePopup;
    }
    
    public UiFormulaBar getFormulaBar()
    {
        return m_oFormulaBar;
    }
    
    public UiFormulaEditText getFormulaEditText()
    {
        if( m_oFormulaBar != null )
            return m_oFormulaBar.getFormulaEditText();

        return null;
    }

    public EditText getCellInlineEditText()
    {
        return m_etCell;
    }
    
    public void setFormulaSheetIndex(int a_nFormulaSheetIndex)
    {
        m_nFormulaSheetIndex = a_nFormulaSheetIndex;
    }
    
    public int getFormulaSheetIndex()
    {
        if (m_nFormulaSheetIndex != -1)
            return m_nFormulaSheetIndex;
        return 0;
    }

    public Handler getHandler()
    {
        return m_oHandler;
    }

    public boolean getDeletedBackSpace()
    {
        return m_bDeleteBackSpace;
    }
    
    public void setDeletedBackSpace(boolean a_bDeletedBackSpace)
    {
        m_bDeleteBackSpace = a_bDeletedBackSpace;
    }
	
	public boolean getRenamingSheetTab()
	{
		return m_bRenameSheetTab;
	}	

	public void setEditCellReady(boolean ready)
	{
		m_bEditCellReady = ready;
	}

    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;
    protected UiCoreEventListener m_oEventListener = null;
    protected ICoSheetEditorCB m_oSheetCB = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    // Must run before super.onCreate so the base class sets itself up for the sheet document
	    // type (2).
	    setDocType(2);
	    
		super.onCreate(savedInstanceState);
		
		m_oEventListener = new UiCoreEventListener(this);

		mInlinePopup = new UiInlinePopup(this, mEvObjectProc);
		
		m_oViewerCB = new ICoSheetViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);

		m_oSheetCB = new ICoSheetEditorCB(this, mEvObjectProc, m_oClipBoard);
		// The sheet editor callback doubles as the generic editor callback, so both fields refer
		// to one object.
		m_oEditorCB = m_oSheetCB;
        m_oSurfaceView.setObjectHandler(mEvObjectProc);
		// The sheet callback is passed in two listener slots; the other slots stay null for this
		// editor.
		m_oCoreInterface.setListener(m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null);
		
		m_oSurfaceView.setOnCreateContextMenuListener(this);
        m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
            @Override
            public void onReadyToOpenDocument() {
                openDocument(false);
            }
        });
		m_oSurfaceView.setOnKeyPreImeListener(m_oOnKeyPreImeListener);

		// Both the current and the previous orientation start from the launch configuration, so
		// the first change compares against the real starting state.
		m_nOrientationState = getResources().getConfiguration().orientation;
	    m_nBeforeOrientationState = m_nOrientationState;

        // The init order follows the layout: the formula bar is set up before the inline cell
        // editor, the sheet bar and the fx bar that the keypad and IME methods later use.
        initFormulaBar();
	    initCellInlineEdit();
	    initTextBoxView();
	    initSheetKeypad();
	    initSheetBar();
	    initChartDataRangeBar();
	    initSheetFxBar();

	    // Ctrl+Tab cycles focus between the document view and the sheet bar scroll frame, in this
	    // order.
	    setCtrlTabGroups(new int[] {R.id.holder_layout_word_document_view, R.id.frame_sheetbar_scroll});
	    m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {

            @Override
            public void onCtrlTabFocus(int focusGroupId, View focusedChild)
            {
                // Focus goes to the sheet bar holder when it exists, otherwise to the scroll frame
                // itself, so the group always receives focus when present.
                if (focusGroupId == R.id.frame_sheetbar_scroll) {
                    View groupView = findViewById(focusGroupId);
                    if (groupView != null) {
                        View child = groupView.findViewById(R.id.holder_layout_sheetbar);
                        if (child != null) {
                            child.requestFocus();
                        } else {
                            groupView.requestFocus();
                        }
                    }
                } else if (focusGroupId == R.id.holder_layout_word_document_view) {
                    m_oSurfaceView.requestFocus();
                }
            }
        });
	    
	    mFindCallback = new UiSheetFindCallback(this);
	    
	    m_oCoreInterface.setLocale(EditorUtil.getCurrentLocaleType(getResources()));
	}

	/**
	 * Writes one PNG per entry of the filter button array into the engine temp folder and returns
	 * their paths, indexed like the array. A path is returned even when writing its file failed.
	 */
	public String[] getBitmapPath()
	{
        TypedArray array = getResources().obtainTypedArray(R.array.sheet_filter_button);
        String[] imgPath = new String[array.length()];

        for(int index = 0; index < array.length(); index++)
        {
        	// Entries with no resource id fall back to the transparent color id.
        	int resourceId = array.getResourceId(index, android.R.color.transparent);
        	Bitmap filetIcon = BitmapFactory.decodeResource(getResources(), resourceId);

        	// For index 0 the file is named "0_SheetAutofilter.png" under the temp path; the index
        	// prefix keeps the files apart.
        	imgPath[index] = FmFileDefine.ENGINE_TEMP_PATH + index + "_"+ "SheetAutofilter" + ".png";

            try{
            	FileOutputStream out = new FileOutputStream(imgPath[index]);
            	filetIcon.compress(Bitmap.CompressFormat.PNG, 90 /* quality 0 ~ 100 */, out);
            	out.close();
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
         
        return imgPath;
	}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // A long press on the surface opens the object inline popup instead of a standard context
        // menu.
        openObjectInlinePopup(false);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onChangeImm(boolean showStatus)
    {
        CoLog.d(LOG_CAT_TAG, "onChangeImm: showStatus = " + showStatus);
        
        if (showStatus) {
            showSheetKeypad();
        } else {
            hideSheetKeypad();
        }
    }
    
    public void showSheetKeypad()
    {
        CoLog.d(LOG_CAT_TAG, "showSheetKeypad()");
        
        showIme(true);
    }

    @Override
    public void showIme(boolean a_bShow)
    {
        // On phones the soft keyboard is held back while ribbon content is shown and the ribbon
        // does not allow the next IME request.
        if (mIsPhone && a_bShow) {
            if (getRibbonProvider() != null && getRibbonProvider().getRibbonTabGroupManager().isRibbonContentShow() && !getRibbonProvider().isNextImeAllow()) {
                return;
            }
            // In view mode 0 the sheet bar ribbon is closed so it does not share the screen with
            // the keyboard.
            if (getViewMode() == 0 && m_oSheetbar.isShow()) {
                m_oSheetbar.showRibbon(false);
            }
        }
        showIme(a_bShow, m_oSurfaceView);
    }
    
    @Override
    public void showIme(boolean a_bShow, View view)
    {
    	if(a_bShow)
    	{
            // With an accessory (hardware) keyboard attached, a show request hides the soft
            // keyboard instead, since typing comes from the hardware keys.
            if(!EditorUtil.isAccessoryKeyboardState(this))
            {
                InputMethodManager Imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                // The ribbon layout is updated only when the system actually accepted the show
                // request.
                if(Imm.showSoftInput(view, 0))
                {
                    if( mRibbonProvider != null )
                        mRibbonProvider.onSoftKeyboardLayoutChange(a_bShow);
                }

            }else
            {
                if (EditorUtil.hideIme(UxSheetEditorActivity.this, view.getWindowToken()) == true)
                {
                    mRibbonProvider.onKeyboardHideUpdate();
                }
            }

            // The sheet bar is hidden whenever input is requested and shown again on hide.
            if( m_oSheetbar != null  )
                m_oSheetbar.show(false);
        }
        else {
            if (EditorUtil.hideIme(UxSheetEditorActivity.this, view.getWindowToken()) == true)
            {
                mRibbonProvider.onKeyboardHideUpdate();
            }

            // While the chart data range is being changed the sheet bar stays hidden even after
            // the keyboard closes.
            if( m_oSheetbar != null && m_bChangeChartDataRangeProcess == false  )
                m_oSheetbar.show(true);
        }
    }
    
    /**
     * Hiding the keypad also closes the fx bar, which showing it does not reopen.
     */
    public void hideSheetKeypad()
    {
        showIme(false);
        mSheetFxBar.showSheetFxBar(false);
    }
    
    /**
     * Despite the name, this hides the soft keyboard when it is active and reports whether that
     * hide took place.
     */
    public boolean isShowSheetKeypad()
    {
        InputMethodManager Imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(Imm != null && getCurrentFocus() != null && Imm.isActive() && Imm.isAcceptingText())
        {
            if(Imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0))
                return true;
        }
        return false;
    }
    
    /**
     * Priority: textbox editor, then find field, then replace field; the formula editor is the
     * fallback when none of them has focus.
     */
    public EditText getCurrentFocusedEditText()
    {
        if (mTextboxEditText.isFocused())
            return mTextboxEditText;
        else
            if (mFindCallback != null && mFindCallback.getFindEditText() != null && mFindCallback.getFindEditText().isFocused()) //findEditText
                return mFindCallback.getFindEditText();
            else if (mFindCallback != null && mFindCallback.getReplaceEditText() != null && mFindCallback.getReplaceEditText().isFocused()) //replaceEditText
                return mFindCallback.getReplaceEditText();

        return m_etFormula;
    }

    @Override
    public void finish()
    {
        // The surface listener is detached here, before the activity finishes, so no surface
        // change callback reaches a finishing activity.
        m_oSurfaceView.removeOnSurfaceChangedListener(this);

        super.finish();
    }

    private void initCellInlineEdit()
    {
        // The stub is there only on the first call; after inflation it is gone from the view tree
        // and the lookup returns null.
        ViewStub stub = (ViewStub)findViewById(R.id.stub_sheet_cell_inline_edit_text_layout);
        if( stub != null )
            stub.inflate();
        
        m_oCellLayout = (LinearLayout)findViewById(R.id.sheet_cell_inline_edit_text_layout);

        m_etCell = (EditText)findViewById(R.id.sheet_cell_inline_edit);

        POSFeatureWrapper.getInstance().turnOffWritingBuddy(m_etCell);

        // Returning true accepts every drag event, so drops are handled here and not by the
        // default text drop.
        m_etCell.setOnDragListener(new View.OnDragListener()
        {
            @Override
            public boolean onDrag(View v, DragEvent event)
            {
                return true;
            }
        });

        // With no key listener and no touch focus, the cell view only shows text; typing goes
        // through the formula editor.
        m_etCell.setKeyListener(null);
        m_etCell.setFocusableInTouchMode(false);

        m_etCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the cell reopens the keyboard only while the formula editor holds focus.
                if (m_etFormula.isFocused() == true) {
                    showIme(true);
                }
            }
        });
    }

    /**
     * Shows the function list only for text of length 2 or more that starts with '='; e.g. "=SU"
     * searches with "SU".
     */
    public void makeFunctionAutoCompleteList()
    {
        String strFuncName = m_etCell.getText().toString();

        int nTextSize = m_etCell.getText().length();
        // A lone "=" or empty text has nothing to match, so the list is hidden.
        if( nTextSize < 2)
        {
            if( m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible() )
                m_oFunctionAutoCompletePopup.show(false);
        }
        else
        {
        	// 첫글자가 '='가 아니면 리스트를 숨긴다
        	if( strFuncName.charAt(0) != '=' )
        	{
                if( m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible() )
                    m_oFunctionAutoCompletePopup.show(false);
                
                return;
        	}
        	
            //전체 텍스트(텍스트 길이 2이상일때)에서 첫글자(=) 빼고 검색.(항상 텍스트 첫글자는 '=')
            strFuncName = strFuncName.substring(1, nTextSize);
            strFuncName = FunctionUtil.getFunctionName(strFuncName);

            Rect oRect = new Rect();
            m_etFormula.getGlobalVisibleRect(oRect);

            Boolean bShow = false;
            // The popup is built on first use and reused afterwards; its data is refreshed with
            // the formula editor's screen rect.
            if( m_oFunctionAutoCompletePopup == null )
            {
                m_oFunctionAutoCompletePopup = new UiFunctionAutoCompleteList(this);
                bShow = m_oFunctionAutoCompletePopup.createView(oRect, strFuncName);
            }
            else
            	bShow = m_oFunctionAutoCompletePopup.updateListData(oRect, strFuncName);

            // The function help popup is removed so it does not overlap the autocomplete list.
            if( m_oFormulaBar.getFuncntionHelpPopup() != null )
                m_oFormulaBar.getFuncntionHelpPopup().deleteView();

            m_oFunctionAutoCompletePopup.show(bShow);
        }
    }

    protected OnKeyPreImeListener m_oOnKeyPreImeListener = new OnKeyPreImeListener()
    {
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event)
        {
            boolean ret = true;
            int cmdKey = 0;
            // Modifier bits: Ctrl = 1, Alt = 2, Shift = 4; e.g. Ctrl+Shift gives 5.
            if(event.isAltPressed()) cmdKey |= 2;
            if(event.isCtrlPressed()) cmdKey |= 1;
            if(event.isShiftPressed()) cmdKey |= 4;

            // Common Shortcut Key
            ret = processCommonShortcutKey(null, event.getAction(), cmdKey, keyCode, true);

            // Common shortcuts take precedence; a consumed key never reaches the Home/Back
            // handling.
            if(ret) return true;
            
            // Home and Back act on key release only, so the press and release of one key are not
            // handled twice.
            if( event.getAction() == KeyEvent.ACTION_UP )
            {
                ALog.e( "+++ m_oOnKeyPreImeListener+++++++++++++++++++") ;
                switch(keyCode)
                {
                case KeyEvent.KEYCODE_HOME:
                    showIme(false);
                    m_etFormula.clearFocus();
                    break;
                case KeyEvent.KEYCODE_BACK:
                    return onPreImeBackKeyPressed();
                }
            }
            
            return false;
        }
    };

    private SheetFormulaErrInfoPopupWindow mFEPopup = null;

    private boolean m_bProgressFlicking = false;

    /**
     * [UI] OnFocusChangeListener : Textbox에 Focus가 옮겨 가거나 해제 될 때 입력 키보드를 출력하거나 제거한다.
     */
    protected View.OnFocusChangeListener mTextBoxOnFoucsChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CoLog.d(LOG_CAT_TAG, "mTextBoxOnFoucsChangeListener.onFocusChange: hasFocus = " + hasFocus);
            
            if (hasFocus) {
                if (!EditorUtil.isAccessoryKeyboardState(UxSheetEditorActivity.this)) {
                    // The keyboard is shown after a delay, and only if the textbox still has focus
                    // by then, so a quick focus change does not leave the keyboard open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTextboxEditText.isFocused()) {
                                if (mIsPhone) {
                                    if (getRibbonProvider() != null && getRibbonProvider().getRibbonTabGroupManager().isRibbonContentShow() && !getRibbonProvider().isNextImeAllow()) {
                                        return;
                                    }
                                    if (getViewMode() == 0 && m_oSheetbar.isShow()) {
                                        m_oSheetbar.showRibbon(false);
                                    }
                                }
                                showIme(true, mTextboxEditText);
                            }
                        }
                    }, getDelayTime());
                }

            } else {
                // On focus loss the text is committed before the textbox is hidden, then the IME
                // closes and the sheet is redrawn to show the new content.
                SheetInputTextboxText();
                SheetTextboxHide();
                showIme(false);
                m_oCoreInterface.reDraw();
            }
        }
    };
    
}
