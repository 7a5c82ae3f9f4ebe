/*
 * Runs the spreadsheet editor screen. It wires the document engine interface to sheet-specific
 * viewer and editor callbacks, then builds the formula bar, the inline cell overlay, the textbox
 * editor, the sheet bars and the chart data range bar, and keeps them in step through the codes
 * routed by handleMessage. Cell editing runs as a loop: onStartCellEditing focuses the formula
 * field, moveCellInlineEdit mirrors its text and cursor into an overlay placed from engine cell
 * rectangles, and commitCellEditing sends a confirm code to the engine and hands focus back to the
 * surface. Engine callbacks fill shared state here, such as the formula sheet index, the pivot
 * table flags, the auto filter context and the loaded sheet list, which menus, back-key handling
 * and ribbon buttons then read. Setup order in onCreate matters, because the formula bar and
 * overlay must exist before initSheetKeypad attaches the pre-IME key listener to both.
 */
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
import com.privenex.office.uxcontrol.uicontrol.sheet.RecentFunctionDbHelper;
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
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.privenex.office.evengine.E;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.uxcontrol.customwidget.PreImeEditText;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.common.UxDocViewerBase;
import java.util.Locale;
import android.app.Dialog;
import android.widget.Toast;
import com.privenex.common.UxPopupPositionHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.bookclip.BookClipHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.UxSheetGestureDetector;
import com.privenex.office.gesture.UxSheetViewerGestureDetector;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiAutomaticFormulaDlgFragment;
import com.privenex.office.uxcontrol.fragment.sheet.conditionalformat.CFItem;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.app.Activity;
import com.privenex.common.CoNotification;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.tutorial.target.TargetInfo;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;

/**
 * The activity registers itself as the surface's OnSurfaceChangedListener only in
 * onLoadCompleteLegacyStep, after the sheet status helper exists, and removes itself again in
 * finish before the base finish runs.
 */
public class UxSheetEditorActivity extends UxDocEditorBase implements
		UDM.USER_DEFINE_MESSAGE,
		UxSurfaceView.OnSurfaceChangedListener,
		com.privenex.office.evengine.E.EV_AUTOFILTER_START_STATE,
		com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS,
		com.privenex.office.evengine.E.EV_SHEET_FORMAT,
		com.privenex.office.evengine.E.EV_SHEET_INPUT_CONFIRM
{
	/** Log tag */
    private static final String LOG_CAT_TAG = "UxSheetEditorActivity";

    /**
     * Same value as the smallest x that makeTextboxRect allows for a textbox start point; that
     * method writes the number as a literal.
     */
    private static final int SHEET_HEADER_X = 39;

    /**
     * Same value as the smallest y that makeTextboxRect allows for a textbox start point.
     */
    private static final int SHEET_HEADER_Y = 32;

    /**
     * Cache of the last cell info fetched from the engine. makeCellRect, moveCellInlineEdit,
     * checkFormulaErrInfo and isIncludeAutofilterInSelectedCellRange refill it right before use,
     * so treat it as a snapshot and not as live state.
     */
    protected EV.SHEET_CELL_INFO  	m_oCellRangeInfo = null;

    /**
     * Cache of the active cell's format. cellInlineEditStyle, makeCellRect and
     * updateCellFormatInfo refill it; moveCellInlineEdit reads its horizontal alignment right
     * after makeCellRect has refreshed it.
     */
    protected EV.SHEET_FORMAT_INFO  m_oCellFormatInfo = null;

    /**
     * Fetched from the engine on the first OnSheetAutoFilterContext call and then overwritten
     * field by field. While it is null, isIncludeAutofilterInSelectedCellRange returns false.
     */
    EV.SHEET_AUTOFILTER_CONTEXT m_sAutoFilterContext = null;

    /**
     * Written through setDataValid. The data validation error dialog resets it to false whichever
     * of its two buttons is pressed.
     */
    private boolean m_oIsDataValid;

	
	/**
	 * The sheet bar in use. Tablets hold one UiSheetbar. Phones point it at either the ribbon
	 * sheet bar list (edit mode) or the view mode bar, and updateSheetBarInterface swaps it on
	 * each view mode change.
	 */
	protected UiSheetBarInterface 		m_oSheetbar;

    /**
     * Looked up only on tablets in initSheetBar and null on phones, so setIndicatorX and
     * showSheetbarIndicator should only be called on tablets.
     */
    protected ImageView m_oSheetbarIndicator;

    /**
     * Created in initSheetFxBar during onCreate; hideSheetKeypad hides it every time the keypad is
     * hidden.
     */
    private UiSheetFxBar mSheetFxBar;

	// Function Bar
	protected UiFormulaBar				m_oFormulaBar;

    /**
     * While this bar is shown, message -261 leaves the sheet tab selection alone.
     */
    protected UiChartDataRangeBar m_oChartDataRangeBar;

    /**
     * Current orientation, updated on each configuration change; compared with
     * m_nBeforeOrientationState by makeCellRect and onSurfaceChanged.
     */
    private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Orientation recorded when the inline cell rect was last laid out. makeCellRect copies the
     * current state into it, and getPrevOrientationStatus exposes it.
     */
    private int m_nBeforeOrientationState = Configuration.ORIENTATION_UNDEFINED;

    
    /**
     * Created on the first changeChartDataRangeActionMode call and reused for every later one.
     */
    private ChangeChartDataRangeCallback mChangeChartDataRangeCallback = null;

    /**
     * The formula bar's edit text, fetched in initFormulaBar. isEditingCell is defined as its
     * focus, so most editing checks in this class key off this field.
     */
    protected UiFormulaEditText 	m_etFormula = null;

	/**
	 * Overlay drawn on top of the cell. initCellInlineEdit removes its key listener and touch
	 * focus, so it only mirrors the text and cursor of m_etFormula.
	 */
	protected EditText 				m_etCell = null;

    /**
     * Container of m_etCell. Its top and left margins place the overlay over the cell, and its
     * visibility shows or hides inline editing.
     */
    private LinearLayout m_oCellLayout;

    
    private final int m_nMinCellInlineEditWidth = 0;

    private final int m_nMaxCellInlineEditWidth = 0;

    
    /**
     * makeCellRect clears this when the active range has no height. The next moveCellInlineEdit
     * then hides the overlay once and sets the flag back to true.
     */
    private boolean m_bMakeCellInit = true;

    /**
     * Sheet on which a formula edit started, or -1 when none. commitCellEditing reselects that
     * sheet tab and resets it to -1; getFormulaSheetIndex reports -1 as 0.
     */
    private int m_nFormulaSheetIndex = -1;

    /**
     * True while the chart data range bar is shown. It keeps showIme(false) from bringing the
     * sheet bar back and makes CheckFunctionBar show the range bar again.
     */
    private boolean m_bChangeChartDataRangeProcess = false;

    
    /**
     * Phone-only list for edit mode. initSheetBar makes a new one on each call, and
     * updateSheetBarInterface switches m_oSheetbar to it in edit mode.
     */
    private UiRibbonSheetBarList m_oEditModeSheetBarList;

	/**
	 * Phone-only bar, built once inside the ribbon's custom container and used in view mode.
	 */
	private UiSheetbar				m_oViewModeSheetBar;

    

    /**
     * Created on the first formula that needs suggestions, then updated in place through
     * updateListData.
     */
    private UiFunctionAutoCompleteList m_oFunctionAutoCompletePopup;

    /**
     * Set by setChartLogYAxis. OnChartModifyInfo shows the log Y axis toast for status -2 only
     * while this is true.
     */
    private boolean m_bChartLogYAxis = false;

    /**
     * Only read and written through getDeletedBackSpace and setDeletedBackSpace; no other method
     * here touches it.
     */
    private boolean m_bDeleteBackSpace = false;

    /**
     * Set only by OnSheetPivotTableInDocument. When true, save, save-as and auto save are reported
     * as disabled, and onTotalLoadComplete shows the pivot toast.
     */
    private boolean m_bExistPivotTableInDocument;

    /**
     * Set only by OnSheetPivotTableInDocument. When true, cell editing is refused, the formula bar
     * is disabled and message -261 leaves keypad, pen and drawing modes.
     */
    private boolean m_bExistPivotTableInCurrentSheet;

    /**
     * Together with the three fields below, the active cell range saved by setOldActiveObjectInfo.
     * isSelectActiveObject compares the engine's current range with all four to see whether the
     * same range is selected again.
     */
    private int m_nOldActiveCellRangeRow1 = -1;

	private int m_nOldActiveCellRangeCol1 = -1;

	private int m_nOldActiveCellRangeRow2 = -1;

   
	
	private int m_nOldActiveCellRangeCol2;

	/**
	 * Selection rectangle saved by setOldActiveObjectInfo for object types 196, 8, 5, 6 and 9,
	 * compared with equals by isSelectActiveObject.
	 */
	private Rect m_nOldActiveObjectRect = new Rect();

	/**
	 * True while a sheet tab is being renamed; while it is set, message -1313 does not start cell
	 * editing.
	 */
	private boolean m_bRenameSheetTab = false;

	/**
	 * Second gate for message -1313, switched from outside through setEditCellReady.
	 */
	private boolean m_bEditCellReady = true;

    /**
     * Sheet that was current when the pivot table flags last arrived.
     */
    private int m_nPivotSheetIndex = -1;

    /**
     * Last value from OnSheetAutoFilterStartStateCallBack, read back by getAutoFilterStartState.
     */
    private int m_nAutoFilterStart = 0;

    // DataValidation Dialog
    private UiDataValidationDiaogFragment m_oDataValidationDlg;

    
    /**
     * Outer container of the textbox editor; its visibility shows or hides textbox editing.
     */
    protected LinearLayout mSheetTextbox;

    /**
     * Inner layout of the textbox editor. makeTextboxRect sets its margins to place the editor,
     * and setTextBoxParagraphInfo sets its gravity.
     */
    protected LinearLayout mSheetSubTextbox;

    /**
     * Rect info of the selected textbox object, fetched again before each makeTextboxRect call.
     * That method clamps its start point in place.
     */
    protected EvObjectProc.OBJECT_RECT_INFO m_sTextboxInfo;

	/**
	 * Editor for sheet textboxes. When it loses focus, the focus listener sends its text to the
	 * engine and then hides and clears it.
	 */
	protected EditText 				mTextboxEditText;

    
    // AutoFilter Dialog
	public boolean misShownAutoFilter;

	/**
	 * Last auto filter dialog made. A new one is made only when none exists or the last one is not
	 * visible; onChangeOrientation dismisses a visible one.
	 */
	private UiAutoFilterDialogFragment   m_oAutoFilterDlg;

    /**
     * Handle id that came with the last auto filter request that opened a dialog, exposed through
     * getAutoFilterHandleId.
     */
    private int mAutoFilterHandleId;

    // RangeInputField Listener.
    public interface OnRangeInputFieldTextListener
    {
    	/**
    	 * Receives text from the engine for a range input field, paired with the tag of the view
    	 * that registered.
    	 */
    	public void OnSetRangeInputFieldText(RangeInputFieldData oData);
    	
    	/**
    	 * Pairs a view tag with the engine's data. The activity reuses one instance for every
    	 * delivery, so a listener that keeps it sees oData change on the next call.
    	 */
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

    /**
     * Set by setOnRangeInputFieldTextListener. While it is non-null, OnSetRangeInputFieldText
     * hands text to it and does not switch range input mode off.
     */
    private OnRangeInputFieldTextListener mRangeInputFieldTextListener;

    
    // Dialog CallBack
    OnSetDataRangeListener mOnSetDataRangeListener;

    /**
     * Callback for onSetDataRange. Only the listener set last receives ranges, and with none set
     * the range is dropped.
     */
    public interface OnSetDataRangeListener
    {
    	public void onSetDataRange(String strRange);
    }

   
    
    /**
     * The single reused payload. Registering a listener sets its tag and clears its data, and each
     * delivery overwrites the data.
     */
    private final OnRangeInputFieldTextListener.RangeInputFieldData m_oRangeInputFieldData = new OnRangeInputFieldTextListener.RangeInputFieldData(null, null);

    
	/**
	 * One-shot flag. changeScreen passes it to the engine as isFocusInActiveCell and then clears
	 * it, so each set affects only the next screen change. The -518 handler, cell edit start,
	 * textbox editing and textbox touches set it.
	 */
	private boolean mFocusActiveObject = false;

    
    /**
     * Sheet numbers reported by OnSheetPartialLoad, compared with the one-based current sheet by
     * isModeChangeAvailable until total load completes. It is created either here on the first
     * partial load or in onLoadCompleteLegacyStep.
     */
    private ArrayList<Integer> mLoadedSheetNumber = null;

    /**
     * Together with m_strLastFuncFormat, the function last drawn in the help popup.
     * makeFunctionHelpDlgList reuses the pair while the same name is typed, which skips the
     * resource array scan.
     */
    private String m_strLastFuncName = null;

    private String m_strLastFuncFormat = null;

    /**
     * True while the textbox's text selection action mode is open; dispatchTouchEvent then keeps
     * the textbox open on outside touches.
     */
    private boolean mbTextboxSelectionActionMode = false;

 // 수식입력 field

	private UiMessageDialog		mCommentSearchFinishDialog;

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

    
    /**
     * Returns null before initFormulaBar has created the bar.
     */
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

    
    /**
     * Reports the unset value -1 as sheet 0, so callers cannot tell "no formula sheet" from the
     * first sheet; the code in this class reads the raw field instead.
     */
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

    /**
     * Typed alias of m_oCoreStatusHelper, null until onLoadCompleteLegacyStep runs. Most editing
     * methods use it without a null check, so they depend on that step having run.
     */
    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;

	/**
	 * Event listener created in onCreate and passed to the editor gesture detector by
	 * setGestureDetector.
	 */
	protected UiCoreEventListener		m_oEventListener			= null;

	/**
	 * Sheet editor callback. onCreate and setEvListener register it in two listener slots, and
	 * this class also calls it for formula error rects and for flicking end.
	 */
	protected ICoSheetEditorCB					m_oSheetCB 				= null;

	/**
	 * The order of setup matters here: callbacks are registered before the document can open, and
	 * the formula bar and overlay are built before initSheetKeypad reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    setDocType(2);
	    
		super.onCreate(savedInstanceState);
		
		// Made here because setGestureDetector hands it to UxSheetGestureDetector when the editor
		// mode is installed.
		m_oEventListener = new UiCoreEventListener(this);

		mInlinePopup = new UiInlinePopup(this, mEvObjectProc);
		
		// Viewer and editor callbacks are built before setListener registers them. m_oEditorCB is
		// set to the same sheet callback object, so base-class code reaches that one object too.
		m_oViewerCB = new ICoSheetViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);

		m_oSheetCB = new ICoSheetEditorCB(this, mEvObjectProc, m_oClipBoard);
		m_oEditorCB = m_oSheetCB;
        m_oSurfaceView.setObjectHandler(mEvObjectProc);
		m_oCoreInterface.setListener(m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null);
		
		m_oSurfaceView.setOnCreateContextMenuListener(this);
        // The document opens only once the surface reports it is ready, not directly from
        // onCreate.
        m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
            @Override
            public void onReadyToOpenDocument() {
                openDocument(false);
            }
        });
		m_oSurfaceView.setOnKeyPreImeListener(m_oOnKeyPreImeListener);

		// Both orientation fields start equal, so makeCellRect and onSurfaceChanged see no change
		// until a configuration change arrives.
		m_nOrientationState = getResources().getConfiguration().orientation;
	    m_nBeforeOrientationState = m_nOrientationState;

        // initFormulaBar sets m_etFormula and initCellInlineEdit sets m_etCell. Both must run
        // before initSheetKeypad, which attaches the pre-IME listener to each of them.
        initFormulaBar();
	    initCellInlineEdit();
	    initTextBoxView();
	    initSheetKeypad();
	    initSheetBar();
	    initChartDataRangeBar();
	    initSheetFxBar();

	    // Ctrl+Tab cycles focus between the document view group and the sheet bar scroll group.
	    setCtrlTabGroups(new int[] {R.id.holder_layout_word_document_view, R.id.frame_sheetbar_scroll});
	    m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {

            @Override
            public void onCtrlTabFocus(int focusGroupId, View focusedChild)
            {
                // In the sheet bar group, focus goes to the inner sheet bar holder when it is
                // present, otherwise to the group view itself.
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
	    
	    // Sends the current resource locale to the engine; onConfigurationChanged sends it again
	    // whenever the locale changes.
	    m_oCoreInterface.setLocale(EditorUtil.getCurrentLocaleType(getResources()));
	}

	/**
	 * Writes each drawable of the sheet_filter_button array to a PNG in the engine temp folder and
	 * returns the paths in array order, e.g. entry 2 goes to "2_SheetAutofilter.png" under
	 * ENGINE_TEMP_PATH. onLoadCompleteLegacyStep passes the array to the engine as auto filter
	 * button images. A path is returned even when writing its file failed.
	 */
	public String[] getBitmapPath()
	{
        TypedArray array = getResources().obtainTypedArray(R.array.sheet_filter_button);
        String[] imgPath = new String[array.length()];

        for(int index = 0; index < array.length(); index++)
        {
        	// An entry with no resource id falls back to the transparent color id.
        	int resourceId = array.getResourceId(index, android.R.color.transparent);
        	Bitmap filetIcon = BitmapFactory.decodeResource(getResources(), resourceId);

        	imgPath[index] = FmFileDefine.ENGINE_TEMP_PATH + index + "_"+ "SheetAutofilter" + ".png";

            try{
            	FileOutputStream out = new FileOutputStream(imgPath[index]);
            	// PNG is lossless, so Bitmap.compress ignores the quality value for this format.
            	filetIcon.compress(Bitmap.CompressFormat.PNG, 90 /* quality 0 ~ 100 */, out);
            	out.close();
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
         
        return imgPath;
	}

    /**
     * The context menu is left empty; a context menu request opens the object inline popup
     * instead.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        openObjectInlinePopup(false);
    }

    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Maps an IME visibility change onto the sheet keypad; the hide path also hides the Fx bar
     * through hideSheetKeypad.
     */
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

    /**
     * On phones, a show request is dropped while ribbon content is open unless the ribbon allows
     * the next IME; in edit mode an open sheet bar ribbon is closed first. The surface view is the
     * target view.
     */
    @Override
    public void showIme(boolean a_bShow)
    {
        if (mIsPhone && a_bShow) {
            if (getRibbonProvider() != null && getRibbonProvider().getRibbonTabGroupManager().isRibbonContentShow() && !getRibbonProvider().isNextImeAllow()) {
                return;
            }
            if (getViewMode() == 0 && m_oSheetbar.isShow()) {
                m_oSheetbar.showRibbon(false);
            }
        }
        showIme(a_bShow, m_oSurfaceView);
    }

    
    /**
     * With an accessory keyboard attached, a show request hides the soft keyboard instead. Either
     * way the sheet bar is hidden while typing, and on hide it comes back unless a chart data
     * range change is running.
     */
    @Override
    public void showIme(boolean a_bShow, View view)
    {
    	if(a_bShow)
    	{
            if(!EditorUtil.isAccessoryKeyboardState(this))
            {
                InputMethodManager Imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                // The ribbon hears of the layout change only when the input method manager
                // accepted the show request.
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

            if( m_oSheetbar != null  )
                m_oSheetbar.show(false);
        }
        else {
            if (EditorUtil.hideIme(UxSheetEditorActivity.this, view.getWindowToken()) == true)
            {
                mRibbonProvider.onKeyboardHideUpdate();
            }

            if( m_oSheetbar != null && m_bChangeChartDataRangeProcess == false  )
                m_oSheetbar.show(true);
        }
    }

    
    /**
     * Hides the soft keyboard and then the Fx bar; mSheetFxBar must exist, which initSheetFxBar
     * ensures during onCreate.
     */
    public void hideSheetKeypad()
    {
        showIme(false);
        mSheetFxBar.showSheetFxBar(false);
    }

    
    /**
     * Answers by trying to hide the keyboard: returns true only when the IME is active and
     * accepting text for a focused view and the hide call reports that the keyboard was shown.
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
     * Checks the textbox editor first, then the find field, then the replace field. If none of
     * them has focus, it returns the formula field even when that field has no focus either.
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

    /**
     * The surface listener is removed before the base finish, so surface changes during shutdown
     * do not reach onSurfaceChanged.
     */
    @Override
    public void finish()
    {
        m_oSurfaceView.removeOnSurfaceChangedListener(this);

        super.finish();
    }

    private void initCellInlineEdit()
    {
        // The stub is inflated only on the first call; later calls find it already replaced and go
        // straight to the view lookups.
        ViewStub stub = (ViewStub)findViewById(R.id.stub_sheet_cell_inline_edit_text_layout);
        if( stub != null )
            stub.inflate();
        
        m_oCellLayout = (LinearLayout)findViewById(R.id.sheet_cell_inline_edit_text_layout);

        m_etCell = (EditText)findViewById(R.id.sheet_cell_inline_edit);

        POSFeatureWrapper.getInstance().turnOffWritingBuddy(m_etCell);

        // Consuming every drag event keeps the view's default drag handling from inserting dropped
        // text into the overlay.
        m_etCell.setOnDragListener(new View.OnDragListener()
        {
            @Override
            public boolean onDrag(View v, DragEvent event)
            {
                return true;
            }
        });

        // Without a key listener or touch focus, typing goes to m_etFormula, and
        // moveCellInlineEdit copies its text here.
        m_etCell.setKeyListener(null);
        m_etCell.setFocusableInTouchMode(false);

        // A tap on the overlay reopens the keyboard only while the formula field still has focus.
        m_etCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (m_etFormula.isFocused() == true) {
                    showIme(true);
                }
            }
        });
    }

    /**
     * Shows function suggestions for the overlay text. Text shorter than two characters, or not
     * starting with '=', hides the list. Otherwise the part after '=' goes through
     * FunctionUtil.getFunctionName, and the popup is created or updated, anchored to the formula
     * field's on-screen rect; e.g. "=SU" searches from "SU".
     */
    public void makeFunctionAutoCompleteList()
    {
        String strFuncName = m_etCell.getText().toString();

        int nTextSize = m_etCell.getText().length();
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
            if( m_oFunctionAutoCompletePopup == null )
            {
                m_oFunctionAutoCompletePopup = new UiFunctionAutoCompleteList(this);
                // createView and updateListData return whether there is anything to list, and that
                // value decides the show call below.
                bShow = m_oFunctionAutoCompletePopup.createView(oRect, strFuncName);
            }
            else
            	bShow = m_oFunctionAutoCompletePopup.updateListData(oRect, strFuncName);

            // The function help popup is removed so it does not overlap the suggestion list.
            if( m_oFormulaBar.getFuncntionHelpPopup() != null )
                m_oFormulaBar.getFuncntionHelpPopup().deleteView();

            m_oFunctionAutoCompletePopup.show(bShow);
        }
    }

    /**
     * Shared by the surface view, the formula field and the overlay. Modifiers are packed as Ctrl
     * 1, Alt 2 and Shift 4, so Ctrl+Shift gives 5, and common shortcuts get the first chance.
     * After that only key-up HOME and BACK are handled, and BACK returns whatever
     * onPreImeBackKeyPressed gives.
     */
    protected OnKeyPreImeListener m_oOnKeyPreImeListener = new OnKeyPreImeListener()
    {
        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event)
        {
            boolean ret = true;
            int cmdKey = 0;
            if(event.isAltPressed()) cmdKey |= 2;
            if(event.isCtrlPressed()) cmdKey |= 1;
            if(event.isShiftPressed()) cmdKey |= 4;

            // Common Shortcut Key
            ret = processCommonShortcutKey(null, event.getAction(), cmdKey, keyCode, true);

            // A consumed shortcut returns true, which stops the event before the IME sees it.
            if(ret) return true;
            
            if( event.getAction() == KeyEvent.ACTION_UP )
            {
                ALog.e( "+++ m_oOnKeyPreImeListener+++++++++++++++++++") ;
                switch(keyCode)
                {
                // HOME hides the keyboard and drops formula focus, which isEditingCell then reads
                // as not editing.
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

    /**
     * Created on the first showFormulaErrInfoPopup call; later calls only move it and toggle it.
     */
    private SheetFormulaErrInfoPopupWindow mFEPopup = null;

    /**
     * Written and read only through setOnFlickingStatus and getFlickingStatus.
     */
    private boolean m_bProgressFlicking = false;

    /**
     * [UI] OnFocusChangeListener : Textbox에 Focus가 옮겨 가거나 해제 될 때 입력 키보드를 출력하거나 제거한다.
     */
    protected View.OnFocusChangeListener mTextBoxOnFoucsChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CoLog.d(LOG_CAT_TAG, "mTextBoxOnFoucsChangeListener.onFocusChange: hasFocus = " + hasFocus);
            
            // On focus gain the keyboard is shown after getDelayTime, 500 ms, and only if the
            // textbox still has focus then, with the same phone ribbon checks as showIme(boolean).
            // With an accessory keyboard nothing is shown.
            if (hasFocus) {
                if (!EditorUtil.isAccessoryKeyboardState(UxSheetEditorActivity.this)) {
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
                // The order on focus loss matters: the text goes to the engine before
                // SheetTextboxHide clears the editor, and the engine redraws last.
                SheetInputTextboxText();
                SheetTextboxHide();
                showIme(false);
                m_oCoreInterface.reDraw();
            }
        }
    };

	/**
	 * Shows argument help for the function typed in the overlay. The name runs from after '=' to
	 * the first '(' and is looked up case-insensitively in function_all, with the format at the
	 * same index in function_all_format; an unknown name ends the method. The argument span under
	 * the cursor is then highlighted in the format.
	 */
	public void makeFunctionHelpDlgList()
	{
		String strFuncName = m_etCell.getText().toString();
		int nTextSize = m_etCell.getText().length();
		// Only the first '(' counts, so in a nested call the outer function's help is used.
		int nFunctionEndPos = strFuncName.indexOf('(');
		
		if( nTextSize != -1 && nFunctionEndPos != -1 && m_etFormula.getCurrentInputPosition() >= 1 )
		{
			String strFunctionName = strFuncName.substring(0, nFunctionEndPos);
			
			if( strFunctionName != null && strFunctionName.length() != 0 && strFunctionName.charAt(0) == '=' )
			{
				strFunctionName = strFuncName.substring(1, nFunctionEndPos);
				
				String strFinalFuncName;
				String strFinalFuncFormat;
				
				// The cached name and format are reused while the typed name matches the last one,
				// skipping the resource lookup.
				if( m_strLastFuncName == null || !m_strLastFuncName.equalsIgnoreCase(strFunctionName) )
				{
					String[] arrFuncName = getResources().getStringArray(R.array.function_all);
					String[] arrFuncFormat = getResources().getStringArray(R.array.function_all_format);
					
					int nEqualIndex = -1;
					for( int nIndex = 0; nIndex < arrFuncName.length; nIndex++ )
					{
						if( arrFuncName[nIndex].equalsIgnoreCase(strFunctionName) )
						{
							nEqualIndex = nIndex;
							break;
						}
					}
					
					if( nEqualIndex == -1 )
						return;
					
					strFinalFuncName = arrFuncName[nEqualIndex];
					strFinalFuncFormat = arrFuncFormat[nEqualIndex];
				}
				else
				{
					strFinalFuncName = m_strLastFuncName;
					strFinalFuncFormat = m_strLastFuncFormat;
				}
				
				// count the argument separators between '(' and the cursor
				int nNumberOfCursors = 0;
				String strSubString;
				// A cursor before '(' or past the end of the field gives an empty span, which
				// holds no commas, so the first argument is assumed.
				if( m_etFormula.getCurrentInputPosition() < nFunctionEndPos )
					strSubString = strFuncName.substring(nFunctionEndPos, nFunctionEndPos);
				else if( m_etFormula.getCurrentInputPosition() <= m_etFormula.length() )
					strSubString = strFuncName.substring(nFunctionEndPos, m_etFormula.getCurrentInputPosition());
				else
					strSubString = strFuncName.substring(nFunctionEndPos, nFunctionEndPos);
				
				// Example: "=SUM(A1,B2" with the cursor at the end takes the span "(A1,B2", which
				// has one comma, so the second argument is current.
				for( int i = 0; i < strSubString.length(); i++ )
				{
					if( strSubString.charAt(i) == ',' )
						nNumberOfCursors++;
				}
				
				// Drawing is skipped only when the function is unchanged and the cursor is still
				// in the first argument.
				if( !strFinalFuncName.equalsIgnoreCase(m_strLastFuncName) || nNumberOfCursors > 0 )
				{
					// find the range of the current argument in the function format
					int nBeginPos = 0;
					int nEndPos = 0;
					char cEndChar1 = ',';
					char cEndChar2 = ')';
					char cBeginChar;
					int nCountToCompare;
					
					// For the first argument the span starts after '('. The count starts at -1 so
					// that the '(' brings it to 0. For argument n it starts after the nth ',' of
					// the format.
					if( nNumberOfCursors == 0 )
					{
						cBeginChar = '(';
						nCountToCompare = -1;
					}
					else
					{
						cBeginChar = ',';
						nCountToCompare = 0;
					}
					
					int i1;
					for( i1 = 0; i1 < strFinalFuncFormat.length(); i1++ )
					{
						if( strFinalFuncFormat.charAt(i1) == cBeginChar )
						{
							nCountToCompare++;
							if( nCountToCompare == nNumberOfCursors )
							{
								nBeginPos = i1 + 1;
								break;
							}
						}
					}
					
					// If the format has fewer separators than were counted, the search ends short
					// of the target and nothing is drawn.
					if( nCountToCompare >= nNumberOfCursors )
					{
						// The span ends one character before the next ',' or ')'. For the format
						// "SUM(number1,number2)" and the first argument, begin is 4 and end is 10,
						// which covers "number1".
						for( i1 = nBeginPos; i1 < strFinalFuncFormat.length(); i1++ )
						{
							char cCurChar = strFinalFuncFormat.charAt(i1);
							if( cCurChar == cEndChar1 || cCurChar == cEndChar2 )
							{
								nEndPos = i1 - 1;
								break;
							}
						}
						
						// The cache is updated only after a successful span search, right before
						// drawing.
						m_strLastFuncName = strFinalFuncName;
						m_strLastFuncFormat = strFinalFuncFormat;
						m_oFormulaBar.getFuncntionHelpPopup().drawPopup(m_strLastFuncFormat, nBeginPos, nEndPos, 0);
					}
				}
			}
		}
	}

	/**
	 * Dispatches handler messages by code. Some codes start, commit or reposition cell editing,
	 * some move text, cursor and selection between the engine and the formula field, and some
	 * update the sheet bar, the progress dialog and the formula bar. The listed pass-through codes
	 * and any unlisted code go to the base class; unlisted positive codes are then also shown as
	 * toasts.
	 */
	@Override
	public void handleMessage(Message msg) {  
		Bundle oBundle = msg.getData();
		getResources().getString(R.string.string_progress_app_name_version);
		
		switch (msg.what)
		{
			case -1313 :
			{
				// Starts editing only when the current object type is 1, editing is allowed and no
				// tab rename is running; the cursor goes to the end unless a formula or function
				// selection is active.
				if( m_oCoreInterface.getCurrentObjectType() == 1 && m_bEditCellReady && !m_bRenameSheetTab )
				{
					onStartCellEditing();
					
					if( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !getFormulaEditText().hasFormula() )
					{
						// put the cursor at the end of the text
						getFormulaEditText().setSelection(getFormulaEditText().length());
					}
				}
				break;
			}
			case -1304 :
				// Refreshes status only when no gesture is in progress and the engine is not being
				// closed.
				if( m_oGestureDetector.getGestureStatus() == 0 && !misEngineCloseCalled )
					onCommitAnythingToEngine();
				break;
			case -1303 :
				// Reopens the keyboard only when the find bar is shown and its field has focus.
				if( mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused() )
					showIme(true);
				break;
			case -1302 :
				super.handleMessage(msg);
				break;
			case -1301 :
				super.handleMessage(msg);
				break;
			// These codes are consumed here and never reach the base class.
			case -1296 :
			case -1289 :
			case -316 :
			case -277 :
			case -271 :
			case -270 :
				break;
			case -1042 :
			{
				moveCellInlineEdit();
				break;
			}
			case -1031 :
			{
				// Confirm code 6 is the one used by every commit path in this class;
				// cancelCellInputEdit sends 1 instead.
				commitCellEditing( 6 );
				break;
			}
			case -1030 :
			{
				CheckFunctionBar();
				break;
			}
			case -1028 :
				// The completion toast appears only if the progress dialog was still showing, so a
				// dialog closed earlier gives no toast.
				if( mProgressDialog != null && mProgressDialog.isShowing() )
				{
					mProgressDialog.dismiss();
					showToast(R.string.string_progress_recalculation_completed, 0);
				}
				break;
			case -1027 :
				// The dialog is made cancelable before it is shown, so the user can close it
				// during this step.
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
				break;
			case -773 :
			case -772 :
			case -771 :
				super.handleMessage(msg);
				break;
			case -534 : 
			{
				m_etFormula.requestFocus();
				break;
			}
			case -533 :
				// Dismisses a showing progress dialog and marks the engine as no longer busy.
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;
			case -521 :
				if( m_oFormulaBar != null )
					m_oFormulaBar.setEnable(false);
				break;
			case -520 :
				// Re-enabling is skipped on a protected sheet, which keeps the formula bar off
				// there.
				if( m_oFormulaBar != null && !m_oSheetCoreStatusHelper.isCurrentSheetProtected() )
					m_oFormulaBar.setEnable(true);
				break;
			case -518 :
			{
				// Reacts to the edit mode. Mode 1 hides the overlay and the help popup. A formula
				// begun on another sheet rebuilds the sheet bar. Modes 4, 8 and 16 set the active
				// object flag and disable the new sheet button; other modes re-enable the button,
				// and all of them except 64 clear the flag.
				int nEditMode = m_oSheetCoreStatusHelper.getEditMode();
				
				if( nEditMode == 1 ) 
				{
					m_oCellLayout.setVisibility(View.GONE);
					
					if( m_oFormulaBar.getFuncntionHelpPopup() != null )
					{
						m_oFormulaBar.getFuncntionHelpPopup().deleteView();
					}
				}
				
				if( m_nFormulaSheetIndex != -1 && m_nFormulaSheetIndex != m_oSheetbar.getSelectedIndex() )
				{
					m_oSheetbar.constructSheetbar();
				}
				
				if( (nEditMode == 4) || (nEditMode == 8) || (nEditMode == 16) )
				{
					setFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(false);
				}
				else
				{
					if( nEditMode != 64 )
						releaseFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(true);
				}
				break;
			}
			case -517 :
			{
				onSheetProtectionChanged( msg.arg1 );
				break;
			}
			// Inserts a function name from "szName" into the formula field. The field is cleared
			// unless a cell is being edited in mode 16; in that case the name is merged over the
			// selection, e.g. text "=A1+" with the cursor at the end and name "=SUM(" gives
			// "=A1+SUM(".
			case -516 :
			{
				showIme(true, m_etFormula);
				
				int currentEditStatus = m_oSheetCoreStatusHelper.getEditMode();
				String currentText = null;
				if( currentEditStatus == 16 && isEditingCell() )
					currentText = m_etFormula.getText().toString();
				else
					m_etFormula.setText("");
				
				// An edit already under way is reported to the engine before the text is replaced.
				if( m_etFormula.isFormulaBeingEditted() )
					m_oCoreInterface.sheetCharInput();
				
				String szFuncName = oBundle.getString("szName");
				// The cursor target is the name's own length, taken before the name is merged into
				// any existing text.
				final int idx = szFuncName.length();
				m_oSheetCoreStatusHelper.setEditMode(16);
				
				if( currentText != null && currentText.length() > 0 )
				{
					// replace the current selection with the function name, without its first character
					szFuncName = currentText.substring(0, m_etFormula.getSelectionStart())
							+ szFuncName.substring(1, szFuncName.length())
							+ currentText.substring(m_etFormula.getSelectionEnd());
				}
				
				m_etFormula.setText(szFuncName);
				m_etFormula.requestFocus();
				m_oCoreInterface.sendSheetFocusEvent();
				// The cursor is placed in a posted task, after setText has been processed. When
				// the text is no longer than idx the cursor goes to idx, otherwise to the end; an
				// exception is only printed.
				m_oHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							int index = idx;
							if( m_etFormula.length() <= index )
							{
								m_etFormula.setSelPosition(new int[] {index, index});
								m_etFormula.setSelection(index);
							}
							else
							{
								m_etFormula.setSelection(m_etFormula.length());
							}
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			}
			// formula edit text cursor position
			case -515 :
			{
				// The cursor moves to "nPos" only when that position fits in the text, but the
				// stored selection position is set to nPos either way.
				int nPos = oBundle.getInt("nPos", -1); 
				if( nPos >= 0 && m_etFormula.getText() != null && m_etFormula.getText().length() >= nPos )
					m_etFormula.setSelection( nPos );
				m_etFormula.setSelPosition(new int[] {nPos, nPos});
				
				break;
			}
			case -514 :
			{
				m_etFormula.requestFocus();
				break;
			}
			// formula edit text selection range
			case -513 :
			{
				// Negative bounds become 0 before they are stored. They are then applied in a
				// posted task only when the field has focus or a function selection is active, and
				// an IllegalAccessError resets the stored selection to 0, 0.
				if(oBundle != null)
				{
					int nStart = oBundle.getInt("nStart", -1);
					int nEnd = oBundle.getInt("nEnd", -1);
					
					nStart = (nStart < 0) ? 0 : nStart;
					nEnd = (nEnd < 0) ? 0 : nEnd;
										
					m_etFormula.setSelPosition(new int[] {nStart, nEnd});
							
					try{
						if (m_etFormula.isFocused() || m_oSheetCoreStatusHelper.isSelectionFunctionMode())
							m_oHandler.post(new Runnable() {

								@Override
								public void run() {
									m_etFormula.onSetEditSelection();

								}
							});
					} catch(IllegalAccessError E)
					{
						m_etFormula.setSelPosition(new int[] {0, 0});						
					}
				}
				break;
			}
			case -512 :
			{
				if( oBundle != null && m_etFormula != null )
				{
					// Engine input is flagged on the formula field before the text is set in both
					// fields; a missing "CellString" clears both fields.
					m_etFormula.onInputFromEngine(true);
					String CellText = oBundle.getString("CellString");
					if( CellText == null )
					{
						m_etFormula.setText("");
						m_etCell.setText("");
						break;
					}
					m_etFormula.setText(CellText);
					m_etCell.setText(CellText);
				}
				break;
			}
			case -292 :
				super.handleMessage(msg);
				break;
			case -286 :
				// Ribbon state is refreshed only once load has completed.
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;
			case -285 :
				super.handleMessage(msg);
				break;
			case -281 :
			{	
				// After the base handling, the sheet bar selects and scrolls to the engine's
				// current sheet, and the page index gets the sheet number plus one, e.g. index 0
				// is page 1. Then -517 is queued with arg1 0, which onSheetProtectionChanged
				// leaves alone.
				super.handleMessage(msg);
				
				if( m_oSheetbar != null ) {
					m_oSheetbar.setSelectedSheet(m_oCoreInterface.getCurrentSheetIndex());						
				}
					
				m_oSheetbar.moveSheetbarScroll(m_oCoreInterface.getCurrentSheetIndex());
				
				syncPageIndex(m_oCoreInterface.getCurrentSheetIndex()+1);	
				m_oHandler.sendEmptyMessage(-517);
				break;
			}
			case -278 :
				super.handleMessage(msg);
				break;
			case -276 :
				super.handleMessage(msg);
				break;
			case -268 :
				super.handleMessage(msg);
				break;
			case -267 :
				showIme(true);
				break;
			case -266 :
			case -265 :
			case -264 :
			case -260 :
				super.handleMessage(msg);
				break;
			case -261 :
			{
				if( m_oSheetbar != null )
				{
					// A sheet index from the bundle selects that tab only when it is not negative
					// and no chart range bar is shown. After that the progress dialog, the engine
					// busy flag and the inline popup are cleared.
					int nIndex = oBundle.getInt("nIndex");
					if( nIndex >= 0 && (m_oChartDataRangeBar == null || !m_oChartDataRangeBar.isShown()) )
						m_oSheetbar.setSelectedSheet(nIndex);
				}
				
				if( mProgressDialog != null && mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				
				setEngineInProgress(false);
				dismissInlinePopup();
				
				// protected sheet or pivot table: leave keypad, pen and drawing modes
				if( m_oCoreInterface.isCurrentSheetProtected() && (mFindCallback == null || !mFindCallback.isShow())
						|| IsPivotTableInSheet() )
				{
					// The condition groups as (protected and find closed) or pivot, so a pivot
					// sheet leaves these modes even while find is open. Pen mode is reset only for
					// a free-draw detector whose pen mode is not 0.
					hideSheetKeypad();
					
					UxGestureDetector oGesture = getSurfaceView().getGestureDetector();
					if( oGesture != null && oGesture instanceof UxFreeDrawGestureDetector
							&& ((UxFreeDrawGestureDetector) oGesture).getPenMode() != 0 )
					{
						((UxFreeDrawGestureDetector) oGesture).setPenMode(0, false);
					}
					
					if( isShowingDrawingToolbar() )
					{
						mDrawingToolbar.show(false);
						onStopDrawingMode();
					}
				}
				
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;
			}
			
			default:
			{
				super.handleMessage(msg );
				
				// Positive codes double as string resource ids and are shown as toasts after the
				// base class has handled them.
				if( msg.what > 0 )
				{
					showToast(msg.what, 0);
				}

				break;
			}
		}
	}

	/**
	 * Codes -5, -22 and -40 show the password toast. Code 1 syncs undo, redo and the formula bar
	 * with the current sheet's protection and rebuilds the sheet bar. Any other code, such as the
	 * 0 that -281 queues, is ignored.
	 */
	private void onSheetProtectionChanged( int resultCode )
	{
		switch( resultCode )
		{
			/* display error message */
			case -5:
			case -22:
			case -40:
				showToast(R.string.string_errmsg_change_protection_with_password, 0);
				break;
				
			/* change UI state */
			case 1:
			{
				if (m_oCoreInterface.isCurrentSheetProtected()) {
					OnProtectedMenu(true);
				} else {
					OnProtectedMenu(false);
				}
				if (m_oSheetbar != null)
					m_oSheetbar.constructSheetbar();
				break;
			}
			/* do nothing */
			default:
				break;
		}
	}

	@Override
	protected int getContexResID() {
		return 0;
	}

	
	/**
	 * Orientation and locale are compared with cached values, so their handlers run only on real
	 * changes, and the first call just records the locale. The sheet bar's popup button is
	 * dismissed and -532 is sent to its handler 500 ms later, before the base class handles the
	 * change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if( m_nOrientation != newConfig.orientation )
		{
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		
		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if (!newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
			m_oCoreInterface.setLocale(EditorUtil.getLocaleType(m_oLocaleType));
		}

		// Stored after onChangeOrientation has run, so any handler above still sees the old value
		// in this field.
		m_nOrientationState = newConfig.orientation;
		
		if( m_oSheetbar != null )
		{
			m_oSheetbar.dissmissPopupButton();
			if( m_oSheetbar.getHandler() != null ) 
				m_oSheetbar.getHandler().sendEmptyMessageDelayed(-532, 500L);
		}

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Visible auto filter and data validation dialogs are dismissed rather than laid out again. In
	 * edit mode the phone sheet bar list is told the new orientation, and a phone memo is reset,
	 * hidden and shown again with its editing state kept.
	 */
	@Override
	protected void onChangeOrientation(int orientation) {
		if (m_oAutoFilterDlg != null && m_oAutoFilterDlg.isVisible())
			m_oAutoFilterDlg.dismiss();
		if (m_oDataValidationDlg != null && m_oDataValidationDlg.isVisible())
			m_oDataValidationDlg.dismiss();
		
		if (getViewMode() == 0) {
			if (m_oEditModeSheetBarList != null)
				m_oEditModeSheetBarList.onChangeOrientation(orientation);
		}
		
		// show the memo again so it is laid out for the new orientation
		if (mIsPhone && isMemoShowing()) {
			boolean isEditing = m_oMemo.isEditing();
			m_oMemo.setMemo();
			m_oMemo.hide();
			m_oMemo.show(isEditing);
		}
			
		super.onChangeOrientation(orientation);
	}

	
	/**
	 * Rebuilds the options menu and passes the new locale to the status helper, formula bar and
	 * sheet bar before the base class handles it.
	 */
	@Override
	protected void onChangeLocale() {
		invalidateOptionsMenu();
		
		if (m_oCoreStatusHelper != null)
			m_oCoreStatusHelper.update();
		
		if (m_oFormulaBar != null)
			m_oFormulaBar.onLocale();
		
		if (m_oSheetbar != null)
			m_oSheetbar.onLocale();		
		
		super.onChangeLocale();
	}

	
	@Override
	public void replaceGalleryImage()
	{	
		super.replaceGalleryImage();
	}

	
	/**
	 * Turns on formula range drawing in the engine and hands it the formula field's color table;
	 * called from onLoadCompleteLegacyStep, so m_etFormula already exists.
	 */
	private void initializeSheetEngine()
	{
		m_oCoreInterface.sheetDrawFormulaRange( true, false);
		m_oCoreInterface.sheetSetFormulaRangeColor(m_etFormula.getFormulaColorTable());
	}

	/**
	 * Tablets get one UiSheetbar that is shown at once, plus the tab indicator. Phones build the
	 * view mode bar inside the ribbon's custom container only once, make a new edit mode list on
	 * each call, and use the list for new files and the view bar otherwise.
	 */
	protected void initSheetBar() 
	{
		if( mIsTablet )
		{
			if( m_oSheetbar == null ) {
				m_oSheetbar = new UiSheetbar(this);
				m_oSheetbar.createView();
			}
			
			m_oSheetbar.show(true);
			
			ViewStub stub = (ViewStub) findViewById(R.id.stub_sheetbar_view_tab_indicator);
			if (stub != null)
				stub.inflate();
			
			m_oSheetbarIndicator = (ImageView) findViewById(R.id.sheetbar_view_tab_indicator);			
		}
		else
		{
			if (m_oViewModeSheetBar == null) {
				m_oViewModeSheetBar = new UiSheetbar(this);
				// The holder layout is inflated into the ribbon's custom container, its background
				// is removed and the right divider is shown before the bar is created inside it.
				FrameLayout ribbonCustomContainer = mRibbonProvider.getRibbonTabGroupManager().getCustomContainerView();
				LayoutInflater.from(this).inflate(R.layout.layout_import_sheetbar_holder, ribbonCustomContainer);
				ribbonCustomContainer.findViewById(R.id.sheetbar_holder).setBackgroundResource(0);
				ribbonCustomContainer.findViewById(R.id.phone_right_divider).setVisibility(View.VISIBLE);
				m_oViewModeSheetBar.createView((LinearLayout)ribbonCustomContainer.findViewById(R.id.sheetbar_holder));
				mRibbonProvider.getRibbonTabGroupManager().setTopLineBackgroundColor(getResources().getColor(R.color.sheet_bar_top_line));
			}
			
			this.m_oEditModeSheetBarList = new UiRibbonSheetBarList(this);
			
			if ( isNewFile() )
				m_oSheetbar = m_oEditModeSheetBarList;
			else
				m_oSheetbar = m_oViewModeSheetBar;
		}
	}

	
	/**
	 * Creates the bar once, starts it hidden, and caches its edit text in m_etFormula. Many
	 * methods here then use that field without a null check.
	 */
	protected void initFormulaBar()
	{
		if (m_oFormulaBar == null) {
			m_oFormulaBar = new UiFormulaBar(this);
			m_oFormulaBar.createView();
		}
		
		showFunctionbar(false);
		
		m_etFormula = m_oFormulaBar.getFormulaEditText();
	}

	
	protected void initChartDataRangeBar() 
	{
		if( m_oChartDataRangeBar == null )
		{
			m_oChartDataRangeBar = new UiChartDataRangeBar(this);
			
			m_oChartDataRangeBar.createView();
		}
	}

	/**
	 * m_etCell must be a PreImeEditText in the inflated layout for this cast to work. Both fields
	 * share the listener that the surface view also uses.
	 */
	protected void initSheetKeypad() 
	{
		m_etFormula.setOnKeyPreImeListener(m_oOnKeyPreImeListener);
		((PreImeEditText) m_etCell).setOnKeyPreImeListener(m_oOnKeyPreImeListener);
	}

    // 뒤로 가기 키 처리 함수 ================================================================================================//
    protected boolean onPreImeBackKeyPressed() {
        // Returning false lets the back key go on past the IME once the keypad is hidden.
        hideSheetKeypad();
        return false;
    }

    // Motion 처리 ================================================================================================//
    @Override
    public void onLongPress(int a_nPosX, int a_nPosY) {
        // Long presses reach the engine only during cell editing or function selection. The edit
        // mode is set first: 16 for function selection, 2 otherwise.
        if(m_oSheetCoreStatusHelper.isEditMode() == true || m_oSheetCoreStatusHelper.isSelectionFunctionMode() == true) {
            if(m_oSheetCoreStatusHelper.isSelectionFunctionMode() == true) {
                m_oSheetCoreStatusHelper.setEditMode( 16 );
            } else {
                m_oSheetCoreStatusHelper.setEditMode( 2 );
            }

            m_oCoreInterface.sendHidLongEvent(a_nPosX, a_nPosY);
        }
    }

    /**
     * Decides whether a tap on the sheet may commit the formula. With a collapsed cursor inside
     * the text, a '(' just before it, or as the first character when the cursor is at 0, blocks
     * commit. Otherwise the last character must be a digit, an ASCII letter or ')': "=SUM(A1)"
     * commits, "=A1+" does not, and empty text never does.
     */
    public boolean checkCommitRule()
    {
        boolean bRet = false;

        if(m_etFormula.getText().length() != 0) {
            if((m_etFormula.getSelectionStart() == m_etFormula.getSelectionEnd()) && (m_etFormula.getSelectionStart() < m_etFormula.length())) {
                char cTemp;
                if(m_etFormula.getSelectionStart() > 0){
                    cTemp = m_etFormula.getText().toString().charAt(m_etFormula.getSelectionStart() - 1);
                }
                else{
                    cTemp = m_etFormula.getText().toString().charAt(0);
                }

                // Integer.valueOf on a char boxes its code point, so the test against 40 compares
                // with '('.
                int nTemp = Integer.valueOf(cTemp);
                if(nTemp == 40){
                    return bRet;
                }
            }

            char cTemp = m_etFormula.getText().toString().charAt(m_etFormula.length() - 1);
            int nTemp = Integer.valueOf(cTemp);

            // The three ranges are the ASCII codes of digits, upper case letters and lower case
            // letters.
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

    /**
     * Engine rectangles arrive flat, four values each, read as left, top, right and bottom. The
     * result is true for the first rectangle containing the point, edges included; a null array
     * gives false and a trailing partial group is ignored.
     */
    private boolean isInsideCellRefIndicator(float a_x, float a_y) {
        boolean bRet = false;
        int[] pnRanges = mEvObjectProc.getSheetFormulaCursorRange();

        if(pnRanges == null)
            return bRet;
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
        // Outside formula editing, a touch resets edit mode to 1 and pulls focus to the surface
        // unless the find field has focus. While the formula field has focus, a tap commits when
        // the cursor sits at the end, or is collapsed during formula editing, and checkCommitRule
        // agrees, unless the tap lands on a cell reference indicator. The overlay and suggestions
        // are then hidden in every case.
        if(m_oSheetCoreStatusHelper != null) {
            if ( m_oSheetCoreStatusHelper.isSelectionFunctionMode() == false  &&
                    !m_etFormula.isFormulaBeingEditted() ) {
                m_oSheetCoreStatusHelper.setEditMode( 1 );
                // Focusability is restored before focus is requested, because requestFocus has no
                // effect on a view that cannot take focus.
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
                        // A null event, as passed by cancelCellInputEdit and releaseCellEditing,
                        // skips the indicator test.
                        if (a_oEvent == null || !isInsideCellRefIndicator(a_oEvent.getX(), a_oEvent.getY())) {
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
        m_oCellLayout.setVisibility(View.GONE);
        //formula  전용 ========================================================
        if(m_oFunctionAutoCompletePopup != null && m_oFunctionAutoCompletePopup.isVisible() == true) {
            m_oFunctionAutoCompletePopup.show(false);
        }
    }

    /**
     * Runs before undo and redo. A formula edit is committed; plain cell editing sends confirm 6
     * directly and then runs the touch handling with no event.
     */
    private void releaseCellEditing() {
        if(m_etFormula.isFormulaBeingEditted()) {
            commitCellEditing(6);
        } else if(isEditingCell()) {
            m_oCoreInterface.sendSheetInputField(6);
            onSheetViewTouched(null);
        }
    }

    /**
     * Before load completes, returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(!m_bLoadComplete)
            return false;
        return super.onPrepareOptionsMenu(menu);
    }

    //SHOW//ACT//ACTION ================================================================================================//
    protected void showFunctionbar(boolean a_bShow) {
        // When the bar is shown, the Ok/return button is toggled, and the bar is disabled if the
        // engine reports no selected range, which it marks with nCol1 of -1.
        m_oFormulaBar.showFormulaBar(a_bShow);
        if (a_bShow == true) {
            m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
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
        // Returns 0 before the object handler exists.
        return mEvObjectProc != null ? mEvObjectProc.getObjectType() : 0;
    }

    /**
     * True for a frozen sheet, for object types 11 and 12, and for a cell whose info the engine
     * can supply; false otherwise.
     */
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

    /**
     * Opening a menu hides the keyboard first.
     */
    @Override
    public void onMenuVisibilityChanged(boolean a_bVisible) {
        if(a_bVisible == true){
            showIme(false);
        }
        super.onMenuVisibilityChanged(a_bVisible);
    }

    /**
     * Every item is reported as handled without any action, so option item clicks stop here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    // VIEWMODE ================================================================================================//
    @Override
    public void changeEditViewMode(int EV_VIEW_MODE, int EV_EDITOR_TYPE) {
        // 기본 UX
        showFunctionbar(EV_VIEW_MODE == 0? true : false);
        // The formula bar is shown only for view mode 0, before the base class switches mode.
        // Afterwards the phone sheet bar is swapped to match and checked for tabs running off
        // screen.
        super.changeEditViewMode(EV_VIEW_MODE, EV_EDITOR_TYPE);
        updateSheetBarInterface();											//시트바 인터페이스 업데이트
        m_oSheetbar.checkSheetItemsScreenOver();
    }

    // Symbol ================================================================================================//
    @Override
    public void insertSymbol( int a_wCode ) {
        // A supplementary code point becomes a surrogate pair. Cells take the code through
        // inputChar, textbox object types 6 and 7 append the symbol to the engine's textbox text,
        // and any other object uses charInsert.
        char[] strchar = Character.toChars(a_wCode);
        String strSymbol = new String(strchar);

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
        // Drops the edit. The engine gets input field code 1 instead of the commit code 6, edit
        // mode goes back to 1 and the sheet bar returns. Then -1030 re-checks the function bar,
        // and the touch handling runs with no event.
        m_etFormula.setFormulaBeingEditted(false);
        m_oSheetCoreStatusHelper.setEditMode( 1 );
        m_oCoreInterface.sendSheetInputField(1);
        m_oSheetbar.show(true);
        m_oHandler.sendEmptyMessage(-1030);
        onSheetViewTouched(null);
    }

    /**
     * Each press handles one layer, checked in order: drawer, failed open, load, textbox editing,
     * back lock, inline popup, drawing toolbar, cell editing, fragment stack, message, memo, phone
     * sheet bar, ribbon, hidden toolbar, crop mode, and only after all of those, closing the
     * document.
     */
    @Override
    public void onBackPressed() {
        if(closeDocumentDrawer()) // drawer view 닫기
            return;
        // Every press that gets past the drawer check hides the keypad, even one that then only
        // closes a popup.
        hideSheetKeypad();
        if(mOpenFailed == true) {
            super.onBackPressed();
            return;
        }

        // Before load completes, the press is ignored unless opening failed.
        if(!m_bLoadComplete)
            return;

        if(m_oSheetCoreStatusHelper != null && m_oSheetCoreStatusHelper.IsEditInTextboxMode())
        {
            // Clearing textbox focus triggers the focus listener, which sends the text to the
            // engine and hides the editor.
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
                // Popping a fragment also hands focus back to the surface and asks the engine to
                // recalculate.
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
                // When showCloseConfirm returns true the method stops here without closing.
                if (showCloseConfirm()) {
                    return;
                }
                // New and template files reset the file option. A web file is also deleted, unless
                // its path contains the link local path.
                switch (m_nFileOption)
                {
                    case OPTION_NEW_FILE:
                    case OPTION_NEW_TEMPLATE_FILE:
                        m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
                        break;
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

    /**
     * A focused formula is committed and the keyboard hidden before pausing; an open options menu
     * is closed and a shown memo is saved.
     */
    @Override
    public void onPause() {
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

    /**
     * Asks the sheet bar to refresh before the base resume runs.
     */
    @Override
    public void onResume() {
        updateSheetbar();
        super.onResume();
    }

    /**
     * Takes a one-based page number; the -281 handler passes the current sheet index plus one.
     */
    public void syncPageIndex( int a_nIndex ) {
        m_oViewerCB.changeCurrentPageIndex(a_nIndex);
    }

    public void setInitText(CharSequence text) {
        setInitText(text, text);
    }

    /**
     * The formula cursor goes to the end of its text, while the overlay's cursor stays wherever
     * setText leaves it.
     */
    public void setInitText(CharSequence cell, CharSequence formula) {
        String strCell = cell.toString();
        m_etCell.setText(strCell);
        String strFormula = formula.toString();
        m_etFormula.setText(strFormula);
        m_etFormula.setSelection(strFormula.length());
    }

    /**
     * Cancels any pending long click on the surface, then focuses the formula field only when
     * cellInlineEditStyle reports that it styled the overlay.
     */
    public void makeCellEdit(Boolean bMakeCell) {
        getSurfaceView().cancelPerformLongClick();

        if( cellInlineEditStyle() == true ) {
            if(m_etFormula.isFocused() == false) {
                m_etFormula.requestFocus();
            }
        }
    }

    /**
     * Refreshes the format info and styles the overlay from it. When font and fill colors are both
     * 0 it only paints the background white and returns false. Otherwise it resets paint flags,
     * limits text to 1024 characters, applies bold, underline, strikeout and italic, sets the
     * colors and the cell rect, and returns true.
     */
    protected boolean cellInlineEditStyle()
    {
        boolean bRet = false;
        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();

        if( ( (m_oCellFormatInfo.dwFontColor == 0) && (m_oCellFormatInfo.dwFillColor == 0) ) == true ) {
            if(m_etCell != null) {
                m_etCell.setBackgroundColor(Color.WHITE);
            }
        } else {
            // Flags are cleared, then set to a base of 256, before each style bit is OR-ed in.
            m_etCell.setPaintFlags(0);
            m_etCell.setPaintFlags(256);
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

            // A fill color of 0 falls back to white.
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

    /**
     * Sizes the overlay from engine cell info. Font size is (engine size + 1) × zoom factor / 100
     * × 2, where the zoom factor is the engine ratio / 100: ratio 10000 with size 10 gives 11 ×
     * 1.0 × 2 = 22 dip. Width and height are the edit text range plus 2 and 5 dip margins, and a
     * size that is not positive collapses the overlay to zero.
     */
    protected void makeCellRect( boolean a_bMove ) {
        final int DIP_2 = 2;
        final int DIP_5 = 5;
        final int DIP_1_FONTSIZE = 1;

        int nWidthMargin = EditorUtil.dipToPixel(this, DIP_2);
        int nHeightMargin = EditorUtil.dipToPixel(this, DIP_5);

        m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();
        m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();

        // A range with no height clears m_bMakeCellInit, so the next moveCellInlineEdit hides the
        // overlay once.
        if( m_oCellRangeInfo.tActiveRange.nBottom <= m_oCellRangeInfo.tActiveRange.nTop ) {
            m_bMakeCellInit = false;
        }

        // Integer division drops the remainder, e.g. ratio 12345 gives 123.
        int nUxZoomRatio = m_oCoreInterface.getCurrentZoomRatio()/100;
        int nCoreFontSize = m_oCellFormatInfo.nFontSize + DIP_1_FONTSIZE;
        Float nUiFontSize = nCoreFontSize * (nUxZoomRatio/100.f)*2;
        m_etCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nUiFontSize.intValue());

        int nWidth = m_oCellRangeInfo.tEditTextRange.nRight - m_oCellRangeInfo.tEditTextRange.nLeft + nWidthMargin;
        int nHeight = m_oCellRangeInfo.tEditTextRange.nBottom - m_oCellRangeInfo.tEditTextRange.nTop + nHeightMargin;
        int nMinWidth = nWidth;
        int nMinHeight = nHeight;

        Point outSize = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(outSize);

        if(nWidth > 0 && nHeight > 0) {
            if(m_oCellFormatInfo.bWrap == 1) {
            }
            m_etCell.setMaxWidth(nMinWidth);
            m_etCell.setMinimumWidth(nMinWidth);
            m_etCell.setMinimumHeight(nMinHeight);

            // After this line the two states are equal in every case, since the only case it skips
            // is the one where they already match.
            if(!a_bMove || m_etCell.length() == 0 || m_nBeforeOrientationState != m_nOrientationState)
                m_nBeforeOrientationState = m_nOrientationState;
        } else {
            m_etCell.setMinimumWidth(0);
            m_etCell.setMinimumHeight(0);
            m_etCell.setWidth(0);
            m_etCell.setHeight(0);
        }
    }

    /**
     * Runs only while the formula field has focus. It places the overlay over the active cell and
     * mirrors the formula's text and cursor into it. For alignment codes 266 and 267 the edit text
     * range's origin is used only when that range is wider than the active cell, otherwise 0, 0;
     * other alignments use the active range origin when both coordinates exceed 1, otherwise the
     * selected range. Both coordinates are pulled back by a 4 dip margin when larger than it.
     */
    public void moveCellInlineEdit() {
        int nMargin = EditorUtil.dipToPixel( this, 4.0f );
        if( m_etCell == null || m_etFormula == null ) return;

        if( m_etFormula.isFocused() ) {
            if (  m_etFormula.isFocused() ) {
                m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
                // The overlay's height is the active range's height plus 5 dip.
                int nHeight = m_oCellRangeInfo.tActiveRange.nBottom - m_oCellRangeInfo.tActiveRange.nTop + EditorUtil.dipToPixel(this, 5.0f);
                int nLeft = 0;
                int nTop = 0;

                // makeCellRect also refreshes m_oCellFormatInfo, which the alignment check right
                // below reads.
                makeCellRect( true );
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

                if( nLeft > nMargin ) nLeft -= nMargin;
                if( nTop > nMargin ) nTop -= nMargin;

                oParams.setMargins(nLeft, nTop, 0, 0);
                m_oCellLayout.setLayoutParams( oParams );

                // Hidden while a formula started on another sheet is being edited here, since the
                // edited cell is not on the shown sheet.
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

                // The overlay may keep fewer characters than the formula field because of its
                // 1024-character filter; the formula text is then cut to the same length, so the
                // cursor set below stays in range.
                m_etCell.setText( m_etFormula.getText() );
                if(m_etCell.getText().length() < m_etFormula.getSelectionStart())
                    m_etFormula.setText(m_etFormula.getText().subSequence(0, m_etCell.getText().length()));
                m_etCell.setSelection( m_etFormula.getSelectionStart() );
                m_etCell.setHeight( nHeight );

                // Right-to-left locales right-align the overlay text.
                if( EditorUtil.isRtolLocaleType( Locale.getDefault().getLanguage() ) ) {
                    m_etCell.setGravity(Gravity.RIGHT);
                }

                m_oCellLayout.requestLayout();
            }
        }
    }

    /**
     * Places the indicator 4 dip left of the given x and 6 dip above the surface's bottom edge.
     */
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

    /**
     * Key 141 with cmdkey 4, the bit the pre-IME listener packs for Shift, asks the sheet bar to
     * add a sheet at the current sheet index and to reset its cell info.
     */
    @Override
    public boolean processShortcutKey(View v, int event, int cmdkey, int subkey) {

        boolean bRet = false;
        switch(subkey) {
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

    
	
	/**
	 * Makes the surface focusable again before the base class sends its dummy event.
	 */
	@Override
	public void sendDummyEvent() {
		toolbarDefocus();
		super.sendDummyEvent();
	}

	
	@Override
	public void toolbarDefocus() {		
		m_oSurfaceView.setFocusable( true );
	}

	
	/**
	 * Installs the sheet's own detector for viewer, editor and free-draw modes; the editor
	 * detector also gets the event listener and the caret handler. Other modes go to the base
	 * class and return before setGestureHandler.
	 */
	@Override
	public void setGestureDetector(UxDocViewerBase.GestureStatus Mode) {	
		switch (Mode) {
			case Viewer:		m_oGestureDetector = new UxSheetViewerGestureDetector(this,  m_oSurfaceView, mEvViewerObjectProc, this );		break;
			case Editor:		m_oGestureDetector = new UxSheetGestureDetector(this,  m_oSurfaceView, m_oEventListener, m_oCaretHandler, mEvObjectProc, this);		break;
			case FreeDraw:		m_oGestureDetector = new UxFreeDrawGestureDetector(this,  m_oSurfaceView, mEvViewerObjectProc, this );		break;
			default:			super.setGestureDetector(Mode);		return;
		}
		m_oSurfaceView.setGestureHandler( m_oGestureDetector );
	}

	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();
	}

	
	/**
	 * Runs once the legacy load stage ends. It sets up engine formula ranges and creates the
	 * status helper if it is missing. Unless an error occurred, it also removes the book clip file
	 * for new or template files, queues -1301 after 500 ms, shows the formula bar for view mode 0,
	 * rebuilds the sheet bar, listens for surface changes and passes the auto filter button images
	 * to the engine.
	 */
	@Override
	protected void onLoadCompleteLegacyStep()
	{
		super.onLoadCompleteLegacyStep();
		initializeSheetEngine();
        if( m_oCoreStatusHelper == null ) {
        	// m_oCoreStatusHelper and m_oSheetCoreStatusHelper refer to the same object; code here
        	// uses the typed one and relies on this step having run.
        	m_oCoreStatusHelper = new UxSheetCoreStatusHelper( this, m_oClipBoard, mEvObjectProc );
        	m_oSheetCoreStatusHelper = (UxSheetCoreStatusHelper)m_oCoreStatusHelper;
        }

		if ( !m_bProcessingError )
		{
			// Sheet legacy에서도 new file에 대한 처리가 필요할 수 있다.
			if( isNewFile() ){
				new BookClipHelper().DeleteFile( m_strFilePath );
				m_oHandler.sendEmptyMessageDelayed(-1301 , 500);
			}
			if(isNewTemplateFile()){
				new BookClipHelper().DeleteFile( m_strFilePath );
				m_oHandler.sendEmptyMessageDelayed(-1301 , 500);
			}
			
			if(getViewMode() == 1){
				showFunctionbar(false);
			}else if(getViewMode() == 0){
				showFunctionbar(true);
			}
			
			if (m_oSheetbar != null) {
				m_oSheetbar.constructSheetbar();
			}
			
			m_oSurfaceView.setOnSurfaceChangedListener(this);
			
			m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
			// Created here or in OnSheetPartialLoad, whichever runs first.
			if(mLoadedSheetNumber == null)
				mLoadedSheetNumber = new ArrayList<Integer>();
			
			String bitmapPath[] = getBitmapPath();
			
			if(m_oCoreInterface != null)
				m_oCoreInterface.setAutofilterButtonConfigurationEx(bitmapPath);
		}
	}

	@Override
	protected void onLoadCompleteFinalStep()
	{
		super.onLoadCompleteFinalStep();
	}

	
	/**
	 * Rebuilds the sheet bar once all sheets are loaded. When the activity was opened with a
	 * search key, a find for it runs 100 ms later and opens the find action mode with the key
	 * filled in. Documents with pivot tables then get a toast that pivot table sheets cannot be
	 * modified.
	 */
	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		
		if (m_oSheetbar != null) {
			m_oSheetbar.constructSheetbar();
		}
		
		if(m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0){
			
            Runnable findnext = new Runnable() {
            	@Override
            	public void run() {
                	m_oCoreInterface.sheetFindText(m_sOpenSearchKey, false, false, true, true);
                	startActionMode(mFindCallback);
                    mFindCallback.setFindText(m_sOpenSearchKey);
            	}
            };
            Handler handler = new Handler();
            handler.postDelayed(findnext, 100);
		}
		
		if(IsPivotTableInDoc() ) {
			showToast( getString(R.string.dm_cannot_modified_pivottable_sheet), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Each reported sheet number is appended, duplicates included; isModeChangeAvailable only
	 * checks whether a number is present.
	 */
	public void OnSheetPartialLoad (int sheetNumber) {
		if(mLoadedSheetNumber == null)
			mLoadedSheetNumber = new ArrayList<Integer>();
		mLoadedSheetNumber.add(sheetNumber);
	}

	
	/**
	 * Opens the filter dialog only when none is visible, so requests that arrive while it is open
	 * are dropped. The handle id is stored, and the selected object's rect goes to the popup
	 * position helper before the dialog shows.
	 */
	public void onAutoFiltered(int a_nHandleId, int a_nCount, String[] a_szfilterObjArr, int a_nFocusedIndex, boolean[] a_baCheckedItemArr, int[] a_nCellPos) {
		if(m_oAutoFilterDlg == null || (m_oAutoFilterDlg != null && !m_oAutoFilterDlg.isVisible())){
			mAutoFilterHandleId = a_nHandleId;
			this.m_oAutoFilterDlg = new UiAutoFilterDialogFragment(this, a_nHandleId, a_nFocusedIndex, a_szfilterObjArr, a_baCheckedItemArr);
			UxPopupPositionHelper.getInstance().setSelectedObjectArea(getObjectHandler().getActuallObjectRect());
			m_oAutoFilterDlg.show();
		}
	}

	
	/**
	 * Each call makes and shows a new dialog; the stored reference lets onChangeOrientation
	 * dismiss it.
	 */
	public void onDataValidation(String[] a_szfilterObjArr, int[] a_nCellPos, int a_Value2) {
		m_oDataValidationDlg = new UiDataValidationDiaogFragment(this, a_szfilterObjArr, a_Value2);
		m_oDataValidationDlg.show(getSupportFragmentManager(), "UiDataValidationDiaogFragment");
	}

	
	/**
	 * Yes sends 0 and no sends 1 to the engine, and either button also resets the data-valid flag.
	 */
	public void OnSheetDataValidationError()
	{
		String strMessage = getString(R.string.msg_data_valid_err_enter_default);
		
		Dialog dialog = DlgFactory.createDefaultDialog( this, 
				null, 
				0, 
				strMessage, 
				getString( R.string.cm_btn_yes), 
				getString( R.string.cm_btn_no), 
				null, 
				true,
				new DialogListener() {
			
			@Override
			public void onClickDialogItem(	boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
				if(bPositive){
					CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 0);
				}
				else{
					CoCoreFunctionInterface.getInstance().ISheetDataValidationAnswerError((short) 1);	
				}
				setDataValid(false);
			}
		});
		dialog.show();

	}

	
	public void OnDisableAllMenu() {
	}

	/**
	 * Re-enables the formula bar only when no cell is being edited, the object type is neither 8
	 * nor 5, find is closed and the drawing toolbar is hidden.
	 */
	public void OnEnableMenu() {
		int objecttype = mEvObjectProc.getObjectType();
		
		if(		!isEditingCell()
			&&	objecttype != 8
			&&	objecttype != 5
			&&	( mFindCallback == null || mFindCallback.isShow() == false )
			&&	isShowingDrawingToolbar() == false
		)
		{
			m_oFormulaBar.setEnable(true);
		}
	}

	
	public void onEnableEditPanel(boolean isEnable) {
		if(getViewMode() != 0){
		}
	}

	
	/**
	 * In edit mode, protection disables undo and redo, and unprotection restores them from the
	 * status helper. The formula bar follows the protection state in any mode, and the ribbon is
	 * refreshed last.
	 */
	@Override
	public void OnProtectedMenu(boolean isProtected) {
		if (getViewMode() == 0) {
			if (menuUndo != null) {
				if (isProtected) 
					menuUndo.setEnabled(false);
				else {
					if (m_oCoreStatusHelper != null) {
						menuUndo.setEnabled(m_oCoreStatusHelper.canUndo());
					}
				}
			}
			
			if (menuRedo != null) {
				if (isProtected) 
					menuRedo.setEnabled(false);
				else {
					if (m_oCoreStatusHelper != null)
						menuRedo.setEnabled(m_oCoreStatusHelper.canRedo());
				}
			}
		}
		
		if(m_oFormulaBar != null){
			m_oFormulaBar.setEnable(isProtected ? false : true);
		}
		
		mRibbonProvider.updateRibbonUnitState();
	}

	
	/**
	 * Negative positions are ignored; any other position goes to the engine as the auto formula
	 * index.
	 */
	@Override
	public void showAutomaticFormulaDlg() {
		UiAutomaticFormulaDlgFragment dlg = new UiAutomaticFormulaDlgFragment();
		dlg.setListener(new UiAutomaticFormulaDlgFragment.AutomaticFormulaListener() {
			@Override
			public void onAutomaticFormulaItemClick(int position) {
				if (position >=0) {
					m_oCoreInterface.setAutoFormula(position);
				}
			}
		});
		
		dlg.show(getFragmentManager(), "file_save");
	}

	
	/**
	 * Sets formula bar state, checked in order. A locked cell on a protected sheet, a password
	 * document or a pivot sheet disable it. An active formula edit only toggles the Ok button. No
	 * selected range disables it for object types outside 8, 5, 9, 7, 6 and 0. Types 8, 5, 9, 7
	 * and 6 disable it and clear the Fx text, and types 11 and 12 disable it. A chart range change
	 * shows the range bar again; anything else enables the bar.
	 */
	public void CheckFunctionBar() {
		if ( m_bLoadComplete == false) { return; }
		
		int objType = mEvObjectProc.getObjectType();
		boolean currentSheetProtected = m_oCoreInterface.isCurrentSheetProtected();
		// The single '&' evaluates both operands, which gives the same result as '&&' for these
		// boolean values.
		if((m_oCoreInterface.getSheetFormatInfo().bProtectionLocked == 1 & currentSheetProtected) || m_oCoreInterface.isPasswordDoc() || IsPivotTableInSheet())
			m_oFormulaBar.setEnable(false);
		else if ( m_etFormula.isFormulaBeingEditted() ) {
			// Inline cell editing Mode.
			m_oFormulaBar.toggleOkBtnCarriageReturnBtn();

		}
		else if(m_oFormulaBar != null && m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1 == -1 &&
				objType != 8 &&
				objType != 5 &&
				objType != 9 &&
				objType != 7 &&
				objType != 6 &&
				objType != 0
		){
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 8 ||
				objType == 5 || 
				objType == 9 || 
				objType == 7 ||
				objType == 6 )
		{
			m_oFormulaBar.setEnable(false);
			if(objType != 0)
			m_oFormulaBar.clearFxEdit();
		}
		else if ( objType == 12 || objType == 11)
		{
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 12
				&& Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol2
				- m_oCoreInterface.getSheetCellInfo().tSelectedRange.nCol1) > 0 )
		{	
			m_oFormulaBar.setEnable(false);
		}
		else if ( objType == 11
				&& Math.abs(m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow2
						- m_oCoreInterface.getSheetCellInfo().tSelectedRange.nRow1) > 0 )
		{	
			m_oFormulaBar.setEnable(false);
		}
		
		else if(m_bChangeChartDataRangeProcess) {
			showChartDataRangeBar(true);
		}
		else {
			// [Main cell] edit.
			m_oFormulaBar.setEnable(true);
			m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
		}
		
	
	}

	
	public void hideCellEditText() {

		if ( m_oCellLayout.getVisibility() != View.GONE ) {
			m_oCellLayout.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Posts to the UI thread, where null or empty text clears both fields. Otherwise, during cell
	 * editing, edit mode becomes 16 if the field held a formula and 4 if not, and the text is set
	 * in both fields with engine input flagged first.
	 */
	public void OnSetFormulaFieldText(final String str, boolean bIsCurrentEditSheet)
	{
		if (m_etFormula != null) {
			runOnUiThread( new Runnable() {	@Override public void run() {
				final String CellText = (str != null) ? str : "";

				if ( CellText.equals("") ) {
					m_etFormula.setText("");
					m_etCell.setText("");
				}
				else {
					try {
						if ( CellText.length() > 0 ) {
							
							if ( isEditingCell() )
							{
								// hasFormula is read before the new text is set, so the chosen
								// mode reflects the field's previous content.
								if(m_etFormula.hasFormula()) {
									m_oSheetCoreStatusHelper.setEditMode(16);
								}
								else {
									m_oSheetCoreStatusHelper.setEditMode(4);
								}
							}
							
							m_etFormula.onInputFromEngine(true);
							m_etFormula.setText(CellText);

							m_etCell.setText(CellText);
						}
						else {
							
							m_etFormula.removeTextChangeListener();
							m_etFormula.setText(""); 
							m_etFormula.resetTextChangeListener();
						}
					} catch ( Exception e ) {
						e.printStackTrace();
					}
				}
			}});
		}
	}

	
	
	/**
	 * Clamps negative bounds to 0 the way message -513 does, but applies the selection at once
	 * rather than in a posted task, and only when the field has focus and a formula or function
	 * selection is active.
	 */
	public void OnSetFormulaFieldSelection(int nStartPos, int nEndPos)
	{
		if((m_oFormulaBar != null && m_etCell != null) && m_oSheetCoreStatusHelper != null){
		
			if(nStartPos<0){
				nStartPos = 0;
			}
			if(nEndPos<0){
				nEndPos = 0;
			}
			
			m_etFormula.setSelPosition(new int[] {nStartPos, nEndPos});
			
			try {
				if (m_etFormula.isFocused()
						&& (m_oSheetCoreStatusHelper.isSelectionFunctionMode() || m_etFormula.hasFormula())) {
					m_etFormula.onSetEditSelection();
	
				}
	
			} catch (IllegalAccessError e) {
	
				m_etFormula.setSelPosition(new int[] { 0, 0 });
			}
		}
	}

	
	
	
	public void OnSetFormulaSelectionEnabled(int nEnabled)
	{
	}

	
	/**
	 * Cell editing is defined purely as the formula field having focus.
	 */
	public boolean isEditingCell() {
		return m_etFormula.isFocused();

	}

	/**
	 * Registers the same callbacks as onCreate, with the sheet editor callback again filling two
	 * slots.
	 */
	@Override
	public void setEvListener() {
		m_oCoreInterface.setListener( m_oViewerCB, m_oSheetCB, null, null, m_oSheetCB, null );
	}

	
	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
		if(m_nBeforeOrientationState != m_nOrientationState)
		{
			if ( m_etCell != null && m_etFormula != null ) {
				if ( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() ) {
					if ( m_oCellLayout.getVisibility() != View.GONE ) {
					}
				}
			}
		}
	}

	
	/**
	 * Returns true after requesting focus on an enabled formula field, and false when the field is
	 * disabled.
	 */
	public boolean toggleInlineCellMode() {
		boolean bSuccess = false;

		if ( m_etFormula.isEnabled() == true) {
			m_etFormula.requestFocus();
			bSuccess = true;
		}
		return bSuccess;
	}

		
	public void sheetFilterCommand(int a_nHandleId, int indexedCell, boolean fixedItem, String[] commandString)
	{
		m_oCoreInterface.setSheetFilterCommand(a_nHandleId, indexedCell, fixedItem, commandString);
	}

	
	/**
	 * Each array is read as row1, col1, row2, col2 into the matching range of the cached context,
	 * which is fetched from the engine on first use; every array needs at least four values.
	 */
	public void OnSheetAutoFilterContext(int[] a_aFilterRange, int[] a_aIndexRange, int[] a_aDataRange, int[] a_aStartRange) {
		if ( m_sAutoFilterContext == null )
			m_sAutoFilterContext = m_oCoreInterface.getSheetAutoFilterContext();
		
		m_sAutoFilterContext.tFilterRange.nRow1 = a_aFilterRange[0];
		m_sAutoFilterContext.tFilterRange.nCol1 = a_aFilterRange[1];
		m_sAutoFilterContext.tFilterRange.nRow2 = a_aFilterRange[2];
		m_sAutoFilterContext.tFilterRange.nCol2 = a_aFilterRange[3];
		
		m_sAutoFilterContext.tIndexRange.nRow1 = a_aIndexRange[0];
		m_sAutoFilterContext.tIndexRange.nCol1 = a_aIndexRange[1];
		m_sAutoFilterContext.tIndexRange.nRow2 = a_aIndexRange[2];
		m_sAutoFilterContext.tIndexRange.nCol2 = a_aIndexRange[3];
		
		m_sAutoFilterContext.tDataRange.nRow1 = a_aDataRange[0];
		m_sAutoFilterContext.tDataRange.nCol1 = a_aDataRange[1];
		m_sAutoFilterContext.tDataRange.nRow2 = a_aDataRange[2];
		m_sAutoFilterContext.tDataRange.nCol2 = a_aDataRange[3];
		
		m_sAutoFilterContext.tStartRange.nRow1 = a_aStartRange[0];
		m_sAutoFilterContext.tStartRange.nCol1 = a_aStartRange[1];
		m_sAutoFilterContext.tStartRange.nRow2 = a_aStartRange[2];
		m_sAutoFilterContext.tStartRange.nCol2 = a_aStartRange[3];
	}

	
	/**
	 * True when the selected range lies wholly inside the filter range, edges included; false
	 * before any filter context has arrived or when cell info is missing.
	 */
	public boolean isIncludeAutofilterInSelectedCellRange() {
		m_oCellRangeInfo = m_oCoreInterface.getSheetCellInfo();
		
		if ( m_oCellRangeInfo != null && m_sAutoFilterContext != null ) {
			return m_oCellRangeInfo.tSelectedRange.nCol1 >= m_sAutoFilterContext.tFilterRange.nCol1 &&
					m_oCellRangeInfo.tSelectedRange.nCol2 <= m_sAutoFilterContext.tFilterRange.nCol2 &&
					m_oCellRangeInfo.tSelectedRange.nRow1 >= m_sAutoFilterContext.tFilterRange.nRow1 &&
					m_oCellRangeInfo.tSelectedRange.nRow2 <= m_sAutoFilterContext.tFilterRange.nRow2;
		}
		else
			return false;
	}

	
	/**
	 * Snapshots the current selection so that isSelectActiveObject can later tell whether the same
	 * cell range or object is selected again. Other object types only get the cleared start values
	 * and an empty rect.
	 */
	public void setOldActiveObjectInfo(){
		m_nOldActiveCellRangeCol1 = -1;
		m_nOldActiveCellRangeRow1 = -1;
		m_nOldActiveObjectRect.setEmpty();
		if(mEvObjectProc.getObjectType() == 1) {
			m_nOldActiveCellRangeRow1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1;
			m_nOldActiveCellRangeCol1 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1;

			m_nOldActiveCellRangeRow2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2;
			m_nOldActiveCellRangeCol2 = m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2;
		}
		else if(mEvObjectProc.getObjectType() == 196 || mEvObjectProc.getObjectType() == 8 || mEvObjectProc.getObjectType() == 5 || mEvObjectProc.getObjectType() == 6 || mEvObjectProc.getObjectType() == 9) {
			m_nOldActiveObjectRect = mEvObjectProc.getSelectionRect();
		}
	}

	
	/**
	 * Uses the same type groups as the snapshot. A cell needs all four bounds to match, so A1:B2
	 * against a saved A1:B3 fails on row2; other object types return false.
	 */
	public boolean isSelectActiveObject(){
		if(mEvObjectProc.getObjectType() == 1) {
			return	(m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol2 == m_nOldActiveCellRangeCol2	&&	m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow2 == m_nOldActiveCellRangeRow2) &&
					(m_oCoreInterface.getSheetCellInfo().tActiveRange.nRow1 == m_nOldActiveCellRangeRow1 && m_oCoreInterface.getSheetCellInfo().tActiveRange.nCol1 == m_nOldActiveCellRangeCol1);
		}
		else if(mEvObjectProc.getObjectType() == 196 || mEvObjectProc.getObjectType() == 8  || mEvObjectProc.getObjectType() == 5 || mEvObjectProc.getObjectType() == 6 || mEvObjectProc.getObjectType() == 9) {
			return m_nOldActiveObjectRect.equals(mEvObjectProc.getSelectionRect());
		}
		else
			return false;
	}

	
	/**
	 * A memo opens in viewer mode only when the same cell is selected again and the cell has memo
	 * text.
	 */
	@Override
	public void showMemoInViewerMode(){
		if(isSelectActiveObject() && getbMemoText() && mEvObjectProc.getObjectType() == 1)
			showMemo();
			
	}

	
	@Override
	public void showHyperLinkInViewerMode(){
		runHyperlink();
	}

	
	/**
	 * The inline popup is held back during formula editing and while the auto filter dialog is
	 * visible.
	 */
	@Override
	public void openObjectInlinePopup(boolean bFocusable) {
		// Inline cell editing 중인 경우 choose cell popup 표시 막음
		if ( !m_etFormula.isFormulaBeingEditted() && ( m_oAutoFilterDlg == null || (m_oAutoFilterDlg != null && !m_oAutoFilterDlg.isVisible() ) ) ) {
			super.openObjectInlinePopup(bFocusable);
		}
	}

    /*
     * Applies the chosen conditional-formatting preset to the sheet edit state and then
     * refreshes the status helper. Colors without an alpha byte are made opaque.
     */
    public void onEditConditionalFormat(CFItem item) {

        // The engine's edit struct is filled in place and then sent back by setSheetCFPreset.
        EV.SHEET_EDIT_C_F oSheetEditCF = m_oCoreInterface.getSheetEditCF();

        // Group 1 fills containFormatOptionProperty, or dupUniqueProperty for type 6. Group 2
        // fills top10Property, group 3 colorScaleCustomAttr, group 4 iconsetCustomAttr and group 5
        // databarCustomAttr. Group 6 takes its own path and returns early.
        switch (item.nCFRuleTypeGroup) {
            case 1:
                switch(item.nCFRuleType) {
                    case 0:
                        // Groups 1 to 3 clear the struct before filling it; groups 4 and 5 set
                        // their fields on the struct as fetched.
                        oSheetEditCF.clear();
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 262;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
                        oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";

                        oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            // Subtracting 0x01000000 wraps an alpha of 0 round to 0xFF and leaves
                            // the color bits alone: 0x00C00000 becomes 0xFFC00000.
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 1:
                        oSheetEditCF.clear();
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 264;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
                        oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";

                        oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 3:
                        oSheetEditCF.clear();
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 261;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();

                        oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 6:

                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 9;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();

                        // Type 6 puts its rule value in containFormatOptionProperty but its colors
                        // in dupUniqueProperty.
                        oSheetEditCF.dupUniqueProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        if ((oSheetEditCF.dupUniqueProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.dupUniqueProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.dupUniqueProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.dupUniqueProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.dupUniqueProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.dupUniqueProperty.nBorderColor = 0;
                        break;
                }
                break;
            case 2:
                switch(item.nCFRuleType) {
                    // Types 7 to 10 differ only in the two flags: 7 sets neither, 8 only bPercent,
                    // 9 only bBottom and 10 both.
                    case 7:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        // The rule value must parse as an integer, otherwise Integer.parseInt
                        // throws NumberFormatException.
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = false;
                        oSheetEditCF.top10Property.bPercent = false;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 8:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = false;
                        oSheetEditCF.top10Property.bPercent = true;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 9:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = true;
                        oSheetEditCF.top10Property.bPercent = false;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 10:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = true;
                        oSheetEditCF.top10Property.bPercent = true;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                }
                break;
            case 3:
                switch(item.nCFRuleType)
                {
                    // Types 25 to 30 set max, mid and min colors with a mid value of "50" and
                    // differ only in colors; types 31 to 36 set just the max and min types and
                    // colors.
                    case 25:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 26:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 27:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 28:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 29:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF5A8BC6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 30:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF5A8BC6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 31:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        break;
                    case 32:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFFFFF;
                        break;
                    case 33:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFFFFF;
                        break;
                    case 34:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        break;
                    case 35:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFEE9C;
                        break;
                    case 36:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        break;
                }
                break;
            case 4:
                switch(item.nCFRuleType)
                {
                    // Types 37, 48 and 53 differ in the number of thresholds: two ("33", "67"),
                    // three ("25", "50", "75") and four ("20" to "80"), each with its own icon
                    // type.
                    case 37:
                        oSheetEditCF.eRuleType = 12;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "33";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "67";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 513;
                        break;
                    case 48:
                        oSheetEditCF.eRuleType = 12;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "25";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "50";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "75";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 525;
                        break;
                    case 53:
                        oSheetEditCF.eRuleType = 12;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "20";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "40";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "60";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = "80";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 528;
                        break;
                }
                break;
            case 5:
                switch(item.nCFRuleType)
                {
                    // Types 13 to 18 set bGradiant true and types 19 to 24 false; within each run
                    // only nFillColor changes.
                    case 13:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF648FC6;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 14:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF63C384;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 15:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFF545A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 16:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFFB629;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 17:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF008AEF;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 18:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFD6007A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 19:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF648FC6;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 20:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF63C384;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 21:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFF545A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 22:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFFB629;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 23:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF008AEF;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 24:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFD6007A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                }
                break;
            case 6:
                // Group 6 sends the struct with rule type 20, which setSheetCFPreset maps to edit
                // option 4, then reports a char input to the engine and skips the status update
                // below.
                oSheetEditCF.eRuleType = 20;
                setSheetCFPreset(oSheetEditCF);

                m_oCoreInterface.sheetCharInput();
                return;
        }

        // Every other group ends here. A rule type that none of its group's cases match still
        // sends the struct as fetched.
        setSheetCFPreset(oSheetEditCF);
        m_oSheetCoreStatusHelper.update();
    }

    /**
     * Wraps one rule in a one-item list and sends it to the engine; rule type 20 gets edit option
     * 4 and any other type 1.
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
     * lowercased to compare.
     */
    private int checkSheetReference(String a_sLink)
    {
        for (int i = 0; i < m_oSheetbar.getSheetItemCount(); i++)
        {
            if (a_sLink.startsWith(m_oSheetbar.getSheetItemString(i).toLowerCase()))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Handles the engine's hyperlink for the selection by link type. Types 1 and 7 show a
     * not-supported toast, and 32 jumps to szHyperCell. Other types build an intent from the link:
     * view for 3, send-to for 15, dial for 31; any further type is matched against sheet names and
     * displays a matching sheet. A failed startActivity is only logged.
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

            // Lowercased only for the sheet name match; the intent gets the original text.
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
                    int index = checkSheetReference(szHyperLink);
                    if (index != -1)
                    {
                        m_oSurfaceView.drawAllContents();
                        m_oCoreInterface.setDisplaySheet(index);
                    }
                    break;
            }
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
        // The memo id is cleared before the position test.
        m_nMemoID = -1;
        m_bMemoText = m_oSheetCoreStatusHelper.hasMemoAtPosition(x, y);
    }

    /**
     * Adding a memo is offered only when the cell has no memo yet.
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

    /**
     * Inflates the textbox editor once and makes its background transparent. It wires the focus
     * listener, tracks the selection action mode in mbTextboxSelectionActionMode, and consumes
     * arrow keys that would move the cursor out of the text.
     */
    protected void initTextBoxView()
    {
        // 텍스트 박스 편집 뷰 생성
        ViewStub stub = (ViewStub)findViewById(R.id.stub_sheet_textbox_edit);
        if (stub != null)
        {
            stub.inflate();
        }

        mSheetTextbox = (LinearLayout)findViewById(R.id.sheetTextboxEdit);
        mSheetSubTextbox = (LinearLayout)findViewById(R.id.sheetSubTextboxEdit);

        mTextboxEditText = (EditText)findViewById(R.id.sheet_Textbox_inline_edit);
        mTextboxEditText.setBackgroundColor(0x00000000);
        mTextboxEditText.setOnFocusChangeListener(mTextBoxOnFoucsChangeListener);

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
                // Item clicks go to the edit text's own context menu handling, such as cut, copy
                // and paste.
                return mTextboxEditText.onTextContextMenuItem(item.getItemId());
            }
        });

        mTextboxEditText.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {

                    // Returning true consumes the key. It does so when the cursor is already on
                    // the first line for up, on the last line for down, at the start for left and
                    // at the end for right, so directional focus search does not move focus out of
                    // the textbox.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Text "ab\ncd" with the cursor at 2 is on the first line, so up is
                            // consumed. String.split drops trailing empty strings, so text ending
                            // in a newline is not counted as having an empty last line.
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

                            // When wrapped lines make getLineCount differ from the number of split
                            // lines, only a cursor at the very end counts as the last line.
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
                                // Otherwise the last line starts at length minus its own length;
                                // "ab\ncd" has length 5 and a last line of 2, so cursor positions
                                // 3 to 5 consume down.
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

    /**
     * Inserts a textbox through the engine and opens the editor on it at once. The ribbon is told
     * to allow the next IME, so the phone ribbon check in showIme does not drop the keyboard.
     */
    @Override
    public void insertVerticalTextBox()
    {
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

    /**
     * Same as the vertical variant, except that insertTextbox gets false as its first argument and
     * the engine font color is set to black before focus is requested.
     */
    @Override
    public void insertHorizontalTextBox()
    {
        setFocusActiveObject();
        m_oCoreInterface.insertTextbox(false, true);

        mSheetTextbox.setVisibility(View.VISIBLE);

        // set next key not filter
        getRibbonProvider().setNextImeAllow(true);

        makeTextboxEdit(true);
        m_oCoreInterface.setFontColor(Color.BLACK);
        mTextboxEditText.requestFocus();
        CoLog.d("UxSheetEditorActivity", "onInsertTextBox(): requestFocus()");
        setCurrentObjectItem();
    }

    /**
     * Opens the editor on an existing textbox. Text size follows zoom as in makeCellRect but
     * without the +1, and it replaces the raw size that makeTextboxEdit set a moment earlier. The
     * engine's text is loaded with the cursor at the end, and the engine font color is copied
     * before the editor is shown.
     */
    public void onSheetEditTextBox()
    {
        if (m_oSheetCoreStatusHelper.isSheetTextBox() == true)
        {
            CoLog.d("UxSheetEditorActivity", "onSheetEditTextBox");
            setFocusActiveObject();
            m_oCoreInterface.setCurrentObjectType(mEvObjectProc.getObjectType());

            makeTextboxEdit(true);

            int zoomRatio = m_oCoreInterface.getCurrentZoomRatio() / 100;
            int nCoreFontSize = m_oCoreInterface.getFontSize();
            Float nUiFontSize = nCoreFontSize * (((zoomRatio / 100.0f)) * 2);
            mTextboxEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nUiFontSize.intValue());

            String strText = m_oCoreInterface.getTextBoxTextInSheet();
            if (strText != null)
            {
                // The engine redraws before the text is placed in the editor.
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

    /**
     * Puts the engine into textbox edit with 1, styles the editor and sets edit mode 64, which the
     * -518 handler leaves without clearing the active object flag.
     */
    public void makeTextboxEdit(Boolean isTextbox)
    {
        m_oCoreInterface.setSheetTextBoxEdit(1);
        m_oCoreInterface.setCurrentObjectType(mEvObjectProc.getObjectType());

        TextboxInlineEditStyle();
        m_oSheetCoreStatusHelper.setEditMode(64);
    }

    // 실제 inline Editor의 Rect, style 을 설정하는 메소드
    public void TextboxInlineEditStyle()
    {
        // Copies style from the engine. It reads the rect info, resets paint flags, caps text at
        // 1024 characters and applies italic or normal face plus bold, underline and strikeout
        // flags, then sizes and aligns the editor. A NullPointerException anywhere in here is
        // logged and the remaining steps are skipped.
        if (mTextboxEditText != null)
        {
            try
            {
                m_sTextboxInfo = mEvObjectProc.getRectInfo();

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

    /**
     * Positions and sizes the editor from the textbox rect. Object type 6 takes the rect from the
     * object handler and others ask the engine. A start point left of x 39 or above y 32 is moved
     * there, and the right or bottom pulled in by the same amount: start x 30 with right 200
     * becomes x 39 and right 191. The clamp writes into m_sTextboxInfo's point, and the size is
     * the rect minus an 8 dip margin.
     */
    private void makeTextboxRect()
    {
        int nMargin = EditorUtil.dipToPixel(this, 8.0f); // 상하좌우 margin 크기
        LinearLayout.LayoutParams pTextboxLayoutParams = (LinearLayout.LayoutParams)mSheetSubTextbox.getLayoutParams();
        int[] nRect = new int[4];
        Point startRangePoint = m_sTextboxInfo.startRangePoint;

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

        // The layout margin adds 4 px to the clamped x, and the padding leaves 10 px of room on
        // the left.
        pTextboxLayoutParams.setMargins(startRangePoint.x + 4, startRangePoint.y, 0, 0);
        mTextboxEditText.setPadding(10, 0, 0, 1);

        int nWidth = nRect[2] - nRect[0] - nMargin;
        int nHeight = nRect[3] - nRect[1] - nMargin;

        mTextboxEditText.setWidth(nWidth);
        mTextboxEditText.setHeight(nHeight);

        mTextboxEditText.setSingleLine(false);
    }

    /**
     * For object types 9, 96 and 6, the engine's paragraph alignment becomes the inner layout's
     * gravity; any other type resets gravity to 0.
     */
    private void setTextBoxParagraphInfo()
    {
        int nObjectType = m_oCoreInterface.getCurrentObjectType();

        int nGravity = 0;
        if ((nObjectType == 9) || (nObjectType == 96) || (nObjectType == 6))
        {
            EV.PARAATT_INFO oInfo = m_oCoreInterface.getParagraphInfo();

            nGravity |= horizontalAlignToGravity(oInfo.a_HAlign);
            nGravity |= verticalAlignToGravity(oInfo.a_VAlign);
        }
        mSheetSubTextbox.setGravity(nGravity);

        mTextboxEditText.invalidate();
    }

    /**
     * Maps a_HAlign codes 1, 5 and 7 to CENTER_VERTICAL, TOP and BOTTOM; any other code gives 0,
     * which adds no gravity.
     */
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

    /**
     * Maps a_VAlign codes 0, 2 and 6 to LEFT, RIGHT and CENTER_VERTICAL; any other code gives
     * CENTER_HORIZONTAL.
     */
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

            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
        }

        return gravity;
    }

    /**
     * Only while the editor has focus: it re-reads the rect, repositions and realigns the editor,
     * then shows it again 500 ms later if focus is still there.
     */
    public void moveTextboxEditText()
    {
        if (mTextboxEditText.isFocused())
        {
            m_sTextboxInfo = mEvObjectProc.getRectInfo();
            makeTextboxRect();

            setTextBoxParagraphInfo();

            Handler handler = new Handler();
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
        // Edit flag 0 is sent after the text, which switches textbox edit off in the engine.
        m_oCoreInterface.setTextBoxTextInSheet(mTextboxEditText.getText().toString());
        m_oCoreInterface.setSheetTextBoxEdit(0);
    }

    /**
     * Hides the keypad, resets edit mode to 1, hides the editor and clears its text. It sends no
     * text, so callers that want the text kept call SheetInputTextboxText first, as the focus
     * listener does.
     */
    public void SheetTextboxHide()
    {
        onChangeImm(false);
        m_oSheetCoreStatusHelper.setEditMode(1);
        mSheetTextbox.setVisibility(View.GONE);
        m_oCoreInterface.setSheetTextBoxEdit(0);
        mTextboxEditText.getText().clear();
    }

    /**
     * Fixed delay used both before showing the textbox keyboard and before showing the moved
     * editor again.
     */
    private int getDelayTime()
    {
        return 500;
    }

    /**
     * Reuses one callback across action modes; misKeepStatusBarColor is set before the mode
     * starts.
     */
    @Override
    public void changeChartDataRangeActionMode()
    {
        if (mChangeChartDataRangeCallback == null)
            mChangeChartDataRangeCallback = new ChangeChartDataRangeCallback(this);

        misKeepStatusBarColor = true;
        startActionMode(mChangeChartDataRangeCallback);
    }

    /**
     * Showing resets the range field and hides the formula bar and sheet bar; hiding restores both
     * before the range bar goes away. The flag set here is what keeps showIme(false) from bringing
     * the sheet bar back.
     */
    @Override
    public void showChartDataRangeBar(boolean bShow)
    {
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

    /**
     * Reached through message -1304; it only refreshes the status helper.
     */
    public void onCommitAnythingToEngine()
    {
        m_oSheetCoreStatusHelper.update();
    }

    /**
     * Keeps the engine's formula range rects only while the field holds a formula, the count is
     * not zero and text edit or function selection mode is on. Otherwise it clears them, and
     * isInsideCellRefIndicator then gets null and returns false.
     */
    public void OnSheetFormulaRangeRect(int a_nCount, int[] a_aRangeRect, int[] a_aCurRect)
    {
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

    /**
     * When the current cell of object type 1 has a formula error, sends its type and indicator
     * rect as left, top, right, bottom; otherwise sends type 0 with null.
     */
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

    /**
     * Starting a rename hides the keyboard and ends drawing mode. The stored flag also blocks
     * -1313 from starting cell edits until it is cleared.
     */
    public void onStartRenameSheetTab(boolean n_bRename)
    {
        m_bRenameSheetTab = n_bRename;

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
        // Drawing hides the formula bar and keyboard after the base setup has run.
        super.OnStartDrawing();
        showFunctionbar(false);
        showIme(false);
    }

    @Override
    protected void onDrawingToolbarDismiss()
    {
        super.onDrawingToolbarDismiss();

        // The formula bar comes back only in edit mode, view mode 0.
        if (this.getViewMode() == 0)
            showFunctionbar(true);
    }

    @Override
    public void onObjectTypeChanged(int a_nNewObjType)
    {
        // The keypad is hidden on every object type change, before the base class handles it.
        hideSheetKeypad();
        super.onObjectTypeChanged(a_nNewObjType);
    }

    @Override
    protected void autoSaveProc(boolean forceSave)
    {
        // Sends the same confirm code 6 that commitCellEditing uses, before the base auto save
        // runs.
        m_oCoreInterface.sendSheetInputField(6);

        super.autoSaveProc(forceSave);
    }

	/**
	 * A pending message 0 is removed before a new one is sent, so at most one refresh is queued.
	 */
	public void updateSheetbar()
	{
		if( m_oSheetbar != null && m_oSheetbar.getHandler() != null){
			if ( m_oSheetbar.getHandler().hasMessages( 0 ) ){
				m_oSheetbar.getHandler().removeMessages( 0 );
			}

			m_oSheetbar.getHandler().sendEmptyMessage( 0 );
		}
	}

	public void commitCellEditing(final int nConfirm) {
		commitCellEditing(nConfirm, true);
	}

	
	/**
	 * Ends a cell edit. If a formula began on a saved sheet, that tab is reselected and the index
	 * reset to -1. Then the engine gets nConfirm, the Ok button toggles, edit mode goes to 1, the
	 * overlay hides and focus returns to the surface. With bHideIme false the keypad stays, and if
	 * no cell has focus, -1313 starts editing the current cell 200 ms later.
	 */
	public void commitCellEditing(final int nConfirm, boolean bHideIme) {
		// runOnUiThread runs the task at once when the caller is already on the UI thread, so
		// there it reads the index before the reset below.
		if( m_nFormulaSheetIndex >= 0){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_oSheetbar.setSelectedSheet(m_nFormulaSheetIndex);
					if (m_oSheetbar.getNativeView() != null){
						m_oSheetbar.getNativeView().invalidate();
					}
				}
			});
			m_nFormulaSheetIndex = -1;
		}
		
		m_oCoreInterface.sendSheetInputField(nConfirm);
			
		m_oFormulaBar.toggleOkBtnCarriageReturnBtn();
		m_etFormula.setFormulaBeingEditted(false);
		
		if ( m_oSheetCoreStatusHelper != null ){
			m_oSheetCoreStatusHelper.setEditMode( 1 );
		}
		
		m_oCellLayout.setVisibility( View.GONE );
		m_oSurfaceView.requestFocus();
		if(bHideIme) {
			hideSheetKeypad();
		}else {
			if( !isEditingCell() ) {
				m_oHandler.sendEmptyMessageDelayed(-1313, 200);
			}
		}
	}

	
	/**
	 * A locked cell on a protected sheet, or a pivot sheet, is refused with a toast and the
	 * keyboard hidden. Otherwise, for a cell object whose rect passes the surface check, it sets
	 * the active object flag, sets mode 16 when canEditCell is false, focuses the formula field,
	 * positions the overlay and notifies the engine.
	 */
	public void onStartCellEditing() {
		CoLog.d("UxSheetEditorActivity", "onStartCellEditing()");
		boolean currentSheetProtected = m_oCoreInterface.isCurrentSheetProtected();
		if ( (m_oCoreInterface.getSheetFormatInfo().bProtectionLocked == 1 & currentSheetProtected) )
		{
			showIme( false );
			showToast( getString( R.string.string_errmsg_cannot_modified_protect_sheet ), Toast.LENGTH_SHORT );
		}
		else if( IsPivotTableInSheet() )
		{
			showIme( false );
			showToast( getString(R.string.dm_cannot_modified_pivottable_sheet) , Toast.LENGTH_SHORT);
		}
		else
		{
			EvObjectProc.OBJECT_INFO oCellInfo = getObjectHandler().getObjectInfo();
			if( oCellInfo != null && oCellInfo.mObjectType == 1 &&
				(oCellInfo.startRangePoint.x >= getSurfaceView().getLeft() ||
				oCellInfo.startRangePoint.y >= getSurfaceView().getTop() ||
				oCellInfo.endRangePoint.x <= getSurfaceView().getRight() ||
				oCellInfo.endRangePoint.y <= getSurfaceView().getBottom()) )
			{
				setFocusActiveObject();
				if ( !canEditCell() ){
					m_oSheetCoreStatusHelper.setEditMode( 16 );
				}

				makeCellEdit( true );
				moveCellInlineEdit();
				
				m_oCoreInterface.sendSheetFocusEvent();
			}
		}
	}

	
	/**
	 * False during function selection, while find is on, during a sheet rename, on a protected
	 * sheet or on a pivot sheet.
	 */
	protected boolean canEditCell(){
		return !m_oSheetCoreStatusHelper.isSelectionFunctionMode()
				&& !mFindeStatus
				&& !m_oSheetbar.isRenameMode()
				&& !m_oCoreInterface.isCurrentSheetProtected() 
				&& !IsPivotTableInSheet();
	}

	

	public void setFocusActiveObject() {
		mFocusActiveObject = true;
	}

	
	public void releaseFocusActiveObject() {
		mFocusActiveObject = false;
	}

	
	/**
	 * Passes the one-shot focus flag as 1 or 0, with fixed zoom 1 and fixed view 0, then clears
	 * the flag.
	 */
	@Override
	public void changeScreen(int bLandScape, int width, int height) {
		int isFocusInActiveCell = mFocusActiveObject?1:0;
		int isFixedZoom = 1;
		int isFixedView = 0;
		CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height, isFocusInActiveCell, isFixedZoom, isFixedView);
		mFocusActiveObject = false;
	}

	@Override
	public void OnChangedMessageScreen() {
	}

                                          
	                                               
	@Override                                     
	public void OnClosedMessageFragment() {          
		super.OnClosedMessageFragment();
	}

	
	/**
	 * Sets the start zoom in a task posted 1 ms later. Phones use 8000 for new files and 3000
	 * otherwise. Tablets use 5000 for a file that is not a guide and has no file zoom, or for a
	 * new template, and 10000 otherwise.
	 */
	@Override
	protected void onChangeZoomMode(boolean bFileSetZoom) {
		if(mIsPhone) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if( isNewFile() ){
						m_oCoreInterface.setZoom(8000);						
					}else{														
						m_oCoreInterface.setZoom(3000);
					}
				}
			}, 1);
		}else {
			if ( ( !isGuideFile() && !bFileSetZoom ) || isNewTemplateFile() ) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_oCoreInterface.setZoom(5000);
					}
				}, 1);
			} else{			
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_oCoreInterface.setZoom(10000);
					}
				}, 1);
			}
		}		
	}

	/**
	 * On a single-finger down while the textbox editor has focus and the object base type is 2, it
	 * sets the active object flag. A touch outside the selection rect then hides the editor unless
	 * its selection action mode is open. The event always goes on to the base dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent a_event) {
		CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent");
		int action = a_event.getAction();
		
		if ( (action == MotionEvent.ACTION_DOWN) && a_event.getPointerCount() == 1 ){
			
			if(mEvObjectProc != null && mEvObjectProc.getObjectBaseType() == 2){
				if( mTextboxEditText.isFocused() ) {
					Rect oRect = mEvObjectProc.getSelectionRect();
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::Rect:" + oRect.toShortString());
					setFocusActiveObject();
					int[] location = new int[2];
					m_oSurfaceView.getLocationInWindow(location);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::getLocationInWindow::X=" + location[0] + ",Y=" + location[1]);
					// Raw coordinates minus the surface's location in the window, e.g. raw (300,
					// 500) with the surface at (0, 120) gives (300, 380).
					int touchX = (int)(a_event.getRawX() - location[0]);
					int touchY = (int)(a_event.getRawY() - location[1]);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchX:" + touchX);
					CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::touchY:" + touchY);
					if( !oRect.contains(touchX, touchY) ) {
						CoLog.d("UxSheetEditorActivity", "dispatchTouchEvent::SheetTextboxHide");
						if(!mbTextboxSelectionActionMode) {
							SheetTextboxHide();
						}
					}
				}
			}
		}
		
		return super.dispatchTouchEvent(a_event);
	}

	public int getPrevOrientationStatus(){
		return m_nBeforeOrientationState;
	}

	
	/**
	 * 특정 Cell Editing 시 발생할 수 있는 Error MSG Dialog 출력용 <br>
	 * 예) 필터된 Cell에 셀삽입 Error Dialog 출력.
	 * @param a_nEventType
	 */
	public void CreateCellEventDialog( int a_nEventType ){
		// Only the insert-cell and delete-cell ids show an error; any other id is ignored.
		if ( a_nEventType == R.string.string_sheet_subtoolbar_cell_insert_cell ){
			CoNotification.Error( UxSheetEditorActivity.this, a_nEventType, R.string.string_sheet_error_msg_insert_cell_including_filter);
		}else if ( a_nEventType == R.string.string_contextmenu_object_delete_cell ){
			CoNotification.Error( UxSheetEditorActivity.this, a_nEventType, R.string.string_sheet_error_msg_delete_cell_including_filter );
		}
	}

	
	public void setOnFlickingStatus( boolean a_bProgress ){
		m_bProgressFlicking = a_bProgress;
	}

	
	public boolean getFlickingStatus(){
		return m_bProgressFlicking;
	}

	
	public void callOnFlickingEnd(){
		m_oSheetCB.OnFlickingEnd( );
	}

	
	/**
	 * Reopens the keyboard when a cell edit is still open, i.e. the formula field has focus.
	 */
	public void checkRestoreEditStatus(){
		if ( m_etFormula.isFocused() ){
			showSheetKeypad();
		}
	}

	
	/** Refreshes the cached cell format info from the engine. */
	public EV.SHEET_FORMAT_INFO updateCellFormatInfo() {
		m_oCellFormatInfo = m_oCoreInterface.getSheetFormatInfo();
		return m_oCellFormatInfo;
	}

	
	@Override
	public void insertMedia(Uri a_uri) {
		// An open crop is applied before the media is inserted.
		if ( isImageMaskMode() ){
			m_oCoreInterface.setApplyCrop();
			doneImageMaskMode();
		}
		super.insertMedia(a_uri);
	}

	
	@Override
	public void setInsertShapeMode(int shape_id) {
		if( isImageMaskMode() ){
			m_oCoreInterface.setApplyCrop();
			doneImageMaskMode();
		}
		super.setInsertShapeMode(shape_id);
	}

	
	/** 
	 * 현재 Sheet에서 선택영역이 하나인지 또는 뭉친 행렬이 하나인지 판단하는 함수.
	 * @return - 하나면 true이고 그 이상은 false이다.
	 */
	public boolean IsSingleCell() {
		boolean	result = false;
		EV.SHEET_CELL_INFO tData = m_oCoreInterface.getSheetCellInfo();
		
		// B2:B2 counts as one cell, and B2:C3 counts too when the active range equals it; with no
		// selection (nCol1 of -1) the result is false.
		if(tData.tSelectedRange.nCol1 != -1) {
			if( tData.tSelectedRange.nRow2 - tData.tSelectedRange.nRow1 == 0  && 
		    	tData.tSelectedRange.nCol2 - tData.tSelectedRange.nCol1 == 0) {
				result = true;
		    }
			else if(tData.tActiveRange.nRow1 == tData.tSelectedRange.nRow1 && 
					tData.tActiveRange.nRow2 == tData.tSelectedRange.nRow2 &&
					tData.tActiveRange.nCol1 == tData.tSelectedRange.nCol1 &&
					tData.tActiveRange.nCol2 == tData.tSelectedRange.nCol2 ) {
				result = true;
	    	}
		}
	  
		return result;
	}

	
	
	// Find Action Mode 를 사용하는 Find Toolbar에서 수행될때만 필요한 Callback.
	public boolean isFindActionMode(){
		return mFindCallback != null ? mFindCallback.isShow() : false;
	}

	public boolean isFindReplaceActionMode() {
		return mFindCallback.isShow();
	}

	@Override
	public void onImageMaskMode() {
		super.onImageMaskMode();
	}

	
	@Override
	public void doneImageMaskMode() {
	}

	
	/**
	 * Any cell edit is committed before navigating, except on a protected sheet.
	 */
	@Override
	public boolean onNavigationItemSelected(View view, int position) {
		
		if ( !m_oCoreInterface.isCurrentSheetProtected() ){
			commitCellEditing(6);
		}
		return super.onNavigationItemSelected(view, position);
	}

	
	
	/**
	 * Only result -6 shows a toast; any other result is silent.
	 */
	public void OnSheetSort(int result){
		switch ( result ) {
			case -6:
			{
				showToast(getResources().getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT);
			}
			break;
				
			default:
				break;
		}
	}

	
	public void OnDrawBitmap(int a_nCallId, int a_bShowAutomap, int a_nUpdateActionType, int RectFlag, int[] RectArray ) {
		m_oViewerCB.OnDrawBitmap(a_nCallId, a_bShowAutomap, a_nUpdateActionType, RectFlag, RectArray);
	}

	/**
	 * Each call toggles the popup: it shows at (x, y), or is dismissed if already showing. The
	 * first call fixes the activity it belongs to.
	 */
	public void showFormulaErrInfoPopup(Activity aActivity, int x, int y) {
		if(mFEPopup == null){
			mFEPopup = new SheetFormulaErrInfoPopupWindow(aActivity, x, y);
		}else{
			mFEPopup.setLocationXY(x, y);
		}
		
		if(mFEPopup.isShowing()){
			mFEPopup.dismiss();
		}else{
			mFEPopup.show();
		}
	}

	/**
	 * Finishes only when the save was of the save-then-close type.
	 */
	@Override 
	public void savingCloseAfterCreateThumbnail() {	
		if(m_eSavingType == UxOfficeBaseActivity.SAVETYPE.SavingThenClose){
			finish();
		}
	}

	
	/**
	 * Status -1, status -2 while log Y axis is set, and status -5 each show a toast; any other
	 * status is silent.
	 */
	public void OnChartModifyInfo(int a_nType, int nStatus ) {
		if( nStatus == -1) {
			showToast(getResources().getString(R.string.toastpopup_fail_insert_chart_surface), Toast.LENGTH_SHORT);
		}else if(nStatus == -2 && m_bChartLogYAxis ) {
			showToast(getResources().getString(R.string.toastpopup_chart_logY_axis), Toast.LENGTH_SHORT);
		}else if( nStatus == -5) {
			showToast(getResources().getString(R.string.unable_inser_chart_area_type), Toast.LENGTH_SHORT);
		}
	}

	
	public void setChartLogYAxis ( boolean check ) { 
		m_bChartLogYAxis = check;
	}

	
	/** Whether the progress dialog is currently showing. **/
	public boolean isShowProgress() {
		return mProgressDialog.isShowing();
	}

	/**
	 * Stores both flags and takes the current sheet as the pivot sheet. A pivot in the current
	 * sheet hides the keypad, and the sheet bar is rebuilt in a posted task.
	 */
	public void OnSheetPivotTableInDocument(boolean bExistPivotTableInDocument, boolean bExistPivotTableInCurrentSheet) {
		m_bExistPivotTableInDocument = bExistPivotTableInDocument;
		m_bExistPivotTableInCurrentSheet = bExistPivotTableInCurrentSheet;
		m_nPivotSheetIndex = m_oCoreInterface.getCurrentSheetIndex();
		
		if ( m_bExistPivotTableInCurrentSheet ){
			hideSheetKeypad();
		}

		m_oHandler.post( new Runnable() {
			@Override
			public void run() {
				if (m_oSheetbar != null) {
					m_oSheetbar.constructSheetbar();
				}
			}
		} );
	}

	
	
	public boolean IsPivotTableInDoc(){
		return m_bExistPivotTableInDocument;
	}

	
	public boolean IsPivotTableInSheet(){
		return m_bExistPivotTableInCurrentSheet;
	}

	
	public int getPivotTableSheetIndex(){
		return m_nPivotSheetIndex;
	}

	
	public int getAutoFilterStartState(){
		return m_nAutoFilterStart;
	}

	
	/**
	 * Save and save-as are off for documents with pivot tables. Print is on only when
	 * IsEmptyDocument returns a nonzero value, without asking the base class. Other functions use
	 * the base rule.
	 */
	@Override
	protected boolean isEnableFunctionItem(UxOfficeBaseActivity.FUNCTION function){
		boolean result = false;
		
		switch (function) {
		case SAVE:
			if(IsPivotTableInDoc()){
				result = false;
			}else{
				result = super.isEnableFunctionItem(function);
			}
			break;
		case SAVE_AS:
			if(IsPivotTableInDoc()){
				result = false;
			}else{
				result = super.isEnableFunctionItem(function);
			}
			break;
		case PRINT:
			if ( m_oCoreInterface.IsEmptyDocument() != 0 ){ 
				result = true;
			}
			break;
		default:
			result = super.isEnableFunctionItem(function);
			break;
		}
		
		return result;
	}

	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
		     
		super.onWindowFocusChanged(hasFocus);
    }

	
	/**
	 * A phone function picker result is inserted through insertPickedFunction, and the keyboard
	 * opens on the formula field 500 ms later; other requests go to the base class.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case UiEnum.ACTIVITY_REQUEST.REQ_SHEET_FX_INSERT_PHONE_ACTIVITY:
			if(resultCode == RESULT_OK){
				insertPickedFunction(data.getBundleExtra(Intent.EXTRA_INTENT));
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showIme(true, m_etFormula);
					}
				}, 500);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Puts the function picked in the function list (its title "NAME(arguments)") into the cell
	 * being edited, as the editor puts a function name (-516), and keeps it among the functions
	 * used last.
	 */
	private void insertPickedFunction(Bundle picked) {
		if (picked == null)
			return;
		String title = picked.getString("functionTitle");
		// The name is the title up to '(', so "SUM(number1,...)" gives "SUM"; a title without '('
		// is used whole.
		String name = title.indexOf('(') < 0 ? title : title.substring(0, title.indexOf('('));

		// A new helper is opened, written and closed for each pick.
		RecentFunctionDbHelper recent = new RecentFunctionDbHelper(this, null, 1);
		recent.InsertFavorite(name, title, picked.getString("functionDef"));
		recent.close();

		Bundle function = new Bundle();
		// The -516 handler drops the first character of szName when merging into existing text, so
		// '=' is put in front: "SUM" is sent as "=SUM(".
		function.putString("szName", "=" + name + "(");
		Message msg = m_oHandler.obtainMessage(-516);
		msg.setData(function);
		msg.sendToTarget();
	}

	/**
	 * Result 0 shows an error toast; any other result is silent.
	 */
	public void onSheetGoToCell(int eEV_SHEET_EDITOR_RESULT) {
		int result = 0;

		switch (eEV_SHEET_EDITOR_RESULT) {
		case 0:
			result = R.string.string_common_msg_dialog_message_error;
			break;
		default:
			break;
		}

		if (result != 0)
			Toast.makeText(this, getText(result), Toast.LENGTH_SHORT).show();
	}

	
	public void onSetDataRange(String szRange) {
		if (mOnSetDataRangeListener != null) {
			mOnSetDataRangeListener.onSetDataRange(szRange);
		}
	}

	public void setDataRangeListener(OnSetDataRangeListener listener) {
		mOnSetDataRangeListener = listener;
	}

	
	/**
	 * Registering stores the view tag and clears the data, which later deliveries overwrite.
	 */
	public void setOnRangeInputFieldTextListener( OnRangeInputFieldTextListener oListener, Object oViewTag )
	{
		mRangeInputFieldTextListener							= oListener;
		m_oRangeInputFieldData.oViewTag					= oViewTag;
		m_oRangeInputFieldData.oData					= null;
	}

	
	/* For Format Chart */
	public void OnSetRangeInputFieldText( String strText )
	{
		// With a listener the text goes to it and range input mode stays on; with none the engine
		// leaves range input mode and the text is dropped.
		if( mRangeInputFieldTextListener != null )
		{
			m_oRangeInputFieldData.oData	= strText;
			
			mRangeInputFieldTextListener.OnSetRangeInputFieldText( m_oRangeInputFieldData );
			return;
		}

		m_oCoreInterface.setSheetRangeInputMode( false );
	}

	
	public EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
		return null;
	}

	
	public void OnSheetSetHyperLinkResult(int nResult){
		switch (nResult) {
		case 0:
			break;
		}
	}

	public UiSheetBarInterface getSheetBar(){
		return m_oSheetbar;
	}

	
	@Override
	public void openMessageFragment() {
		super.openMessageFragment();
	}

	
	@Override
	protected void actionUndo() {
		// Undo is skipped while an action mode is on or the engine is busy; an open cell edit or
		// function selection is released first.
		if ( !isActionModeEnabled() && !isEngineInProgress() ){
			if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null &&((m_etFormula.isFocused()) || (m_oSheetCoreStatusHelper.isSelectionFunctionMode()))) {
				releaseCellEditing();
			}
			super.actionUndo();
		}
	}

	
	@Override
	protected void actionRedo() {
		// Same guard and release as actionUndo, before the base redo.
		if(!isActionModeEnabled() && !isEngineInProgress()){
			if ( m_etCell != null && m_etFormula != null && m_oSheetCoreStatusHelper != null && ((m_etFormula.isFocused()) || (m_oSheetCoreStatusHelper.isSelectionFunctionMode()))) {
				releaseCellEditing();
			}
			super.actionRedo();
		}
	}

	@Override
	public int getReadPosition() {
		// One-based: sheet index 0 reads as position 1.
		return m_oCoreInterface.getCurrentSheetIndex() + 1;
	}

	
	@Override
	protected int getTutorialLineColor() {
		return TargetInfo.TEXT_LINE_COLOR_GREEN;
	}

	
	@Override
	protected int getTutorialBGColor() {
		return TargetInfo.TARGET_BG_GREEN;
	}

	
	/**
	 * Before all sheets load, a mode change is allowed only when the current one-based sheet
	 * number is in the partial load list, e.g. current index 2 needs 3 in the list. After total
	 * load it is always allowed.
	 */
	@Override
	public boolean isModeChangeAvailable() {
		// sheet 인경우 백그라운드 로딩 과정 한번 더 체크해야함
		if ( !m_bTotalLoadCompleted ){
			ArrayList<Integer> sheetList = mLoadedSheetNumber;
			for ( int number : sheetList ){
				if ( m_oCoreInterface.getCurrentSheetIndex() + 1 != number ){
					continue;
				}
				return true;
			}
			CMLog.e("sheetdev", "isModeChangeAvailable() FALSE sheetList : [" + sheetList + "]");
			CMLog.e("sheetdev", "isModeChangeAvailable() FALSE  current : [" + (m_oCoreInterface.getCurrentSheetIndex() + 1) + "]");
			return false;
		} else {
			return true;
		}
	}

	
	@Override
	public void hideMenuInterface() {
		super.hideMenuInterface();
		// The sheet bar follows the menu interface: hidden here, shown again in showMenuInterface.
		if(m_oSheetbar != null) {
			m_oSheetbar.show(false);
		}
	}

	
	@Override
	public void showMenuInterface() {
		super.showMenuInterface();
		if(m_oSheetbar != null) {
			m_oSheetbar.show(true);
		}
	}

	/**
	 * Scrolls the sheet bar to the zero-based index of the one-based page, then shows the zoom
	 * rate 300 ms later.
	 */
	@Override
	protected void moveBookmarkPage(int page) {
		super.moveBookmarkPage(page);
		if(m_oSheetbar != null) {
			m_oSheetbar.moveSheetbarScroll(page -1);
		}
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openZoomRate();
			}
		}, 300);
	}

	@Override
	public void showBookMarkPosition(int page) {
		int nIdx = m_oCoreInterface.getCurrentPageIndex();

		// Moves only for a page that is not 0 and differs from the current page index; otherwise
		// only the zoom rate is shown.
		if (page != 0 && nIdx != page) {
			super.showBookMarkPosition(page);
		}
		else
		{
			openZoomRate();
		}
	}

	@Override
	protected void hideFragment() {
		super.hideFragment();
	}

	@Override
	public int getScaleForNewDoc() {
		return 8300;
	}

	@Override
	protected void initRibbonTabNavigationBarEvent()
	{
		// The phone navigation bar buttons are set for edit mode, view mode 0, and cleared in view
		// mode.
		if (getViewMode() == 0) {
			phoneTabNavEventEditMode();
		} else {
			phoneTabNavEventViewMode();
		}

	}

	/**
	 * Sets three buttons. Undo is enabled while the status helper can undo. Pen closes an open
	 * sheet bar first and is disabled on a protected sheet. Sheet tabs toggles the sheet bar
	 * ribbon; on phones it first closes open ribbon content when the bar is hidden, and it logs
	 * the click.
	 */
	private void phoneTabNavEventEditMode()
	{
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionUndo();
			}
		},
				new RibbonProvider.OnUpdateNavigationBarStatusListener() {

					@Override
					public void onUpdateNavigationBarStatus(View view) {
						if (m_oCoreStatusHelper != null) {
							boolean bCanUndo = m_oCoreStatusHelper.canUndo();
							view.setEnabled(bCanUndo);
						}
					}
				}, false);

		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(m_oSheetbar.isShow() == true) {
					m_oSheetbar.showRibbon( false );
				}
				toggleDrawingOnOff();
			}
		},
		new RibbonProvider.OnUpdateNavigationBarStatusListener() {

			@Override
			public void onUpdateNavigationBarStatus(View view) {
				boolean isSheetProtected = m_oCoreInterface.isSheetProtected(m_oCoreInterface.getCurrentSheetIndex());
				view.setEnabled(!isSheetProtected);
			}
		});

		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_sheettab, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()) {
					if(!m_oSheetbar.isShow()) {
						mRibbonProvider.getRibbonTabGroupManager().setRibbonContentShow(false);
					}
				}

				m_oSheetbar.showRibbon(!m_oSheetbar.isShow());

				DocumentLogManager.getInstance().recordClickEvent("SheetManager");
			}
		});
	}

	private void phoneTabNavEventViewMode() {
		mRibbonProvider.setOneButton(0, null);
		mRibbonProvider.setSecondButton(0, null);
		mRibbonProvider.setThirdButton(0, null);
	}

	/**
	 * On phones, switches m_oSheetbar to the bar for the new view mode, rebuilds it, hides the
	 * other bar, and shows the ribbon's top line only in view mode; tablets keep their single bar.
	 */
	private void updateSheetBarInterface() {
		if (!mIsTablet) {
			if(getViewMode() == 1) {
				m_oSheetbar = m_oViewModeSheetBar;
				m_oSheetbar.constructSheetbar ();
				m_oEditModeSheetBarList.showRibbon( false );
				m_oSheetbar.show (true);
				if(getRibbonProvider() != null) {
					getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible(View.VISIBLE);
				}
			} else {
				m_oSheetbar = m_oEditModeSheetBarList;

				m_oSheetbar.constructSheetbar ();
				m_oViewModeSheetBar.show(false);
				if(getRibbonProvider() != null) {
					getRibbonProvider().getRibbonTabGroupManager().setTopLineVisible(View.GONE);
				}
			}
		}
	}

	public void initSheetFxBar() {
		// A new Fx bar is made on each call.
		mSheetFxBar = new UiSheetFxBar(this, m_oCoreInterface);
		mSheetFxBar.createView();
	}

	public void showSheetFxBarBtn(boolean bShow) {
		if (mSheetFxBar != null) {
			mSheetFxBar.show(bShow);
		}
	}

	/**
	 * Inserts the text at the formula's selection end, or uses it alone when the field is empty.
	 * The cursor goes to the inserted length when the text is no longer than that, else to the
	 * end: "=A1" with the cursor at the end plus "+" gives "=A1+" with the cursor at 4.
	 */
	public void inputFxChar(String inputFxChar) {
		String strText = m_etFormula.getText().toString();
		String strResult = inputFxChar;
		int idx = inputFxChar.length();

		if (strText != null && strText.length() > 0) {
			strResult = strText.substring(0, m_etFormula.getSelectionEnd()) + inputFxChar
					+ strText.substring(m_etFormula.getSelectionEnd());
		}

		m_etFormula.setText(strResult);
		m_etFormula.requestFocus();

		if (m_etFormula.length() <= idx) {
			m_etFormula.setSelPosition(new int[] { idx, idx });
			m_etFormula.setSelection(idx);
		}else {
			m_etFormula.setSelection(m_etFormula.length());
		}

		m_oCoreInterface.sendSheetFocusEvent();
	}

	@Override
	public void onActionModeStarted (ActionMode mode)
	{
		super.onActionModeStarted(mode);

		// In edit mode, the find action mode hides the formula bar.
		if(getViewMode() == 0 && isFindActionMode() == true) {
			showFunctionbar(false);
		}

		// The ribbon hears of action modes only when no cell or textbox is being edited and, on
		// phones, no memo is shown.
		if(mRibbonProvider != null && isEditingCell() == false && isEditingSheetTextBox() == false && isActionModeSendRibbon()) {
			mRibbonProvider.onActionModeStart();
		}
	}

	@Override
	public void onActionModeFinished (ActionMode mode)
	{
		super.onActionModeFinished(mode);

		// The formula bar returns in edit mode unless a cell is being edited, and in view mode a
		// hidden view mode bar is shown again.
		if(getViewMode() == 0 && isEditingCell() == false) {
			showFunctionbar(true);
		}

		if(mRibbonProvider != null && isEditingCell() == false && isEditingSheetTextBox() == false && isActionModeSendRibbon()) {
			mRibbonProvider.onActionModeFinish();
		}
		if(getViewMode() == 1 && m_oViewModeSheetBar != null && m_oViewModeSheetBar.isShow() == false) {
			m_oViewModeSheetBar.show(true);
		}
	}

	@Override
	protected boolean isActionModeSendRibbon() {
		// On phones with a memo showing, action mode changes are kept from the ribbon.
		return !(DeviceUtil.isPhone(this) && isMemoShowing());
	}

	@Override
	public void onRibbonContentShowHideChange(boolean isShow) {
		super.onRibbonContentShowHideChange(isShow);

		// On phones in edit mode, any change in ribbon content closes the sheet bar list's ribbon
		// if it is showing.
		if( mIsPhone ) {
			if( getViewMode() == 0 ) {
				if( m_oEditModeSheetBarList != null && m_oEditModeSheetBarList.isShow() ) {
					m_oEditModeSheetBarList.showRibbon(false);
				}
			}
		}
	}

	// 시트모드 메모 검색 및 이동
	public void onCommentSearchFinish(boolean isNext) {
		// One dialog is reused across calls. isNext true wires the positive button to
		// eUC_Sheet_Memo_Search_First and false to eUC_Sheet_Memo_Search_Last; the negative button
		// always sends eUC_Sheet_Memo_Search_Finish, and the listener is registered on every call.
		if(mCommentSearchFinishDialog == null) {
			mCommentSearchFinishDialog = new UiMessageDialog(this, getResources().getString(R.string.string_review_memo), getResources().getString(R.string.string_editor_finish_review), UiEnum.EUnitStyle.eUS_Dialog2Button);
		}

		if(isNext)
			mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_First, 0);
		else
			mCommentSearchFinishDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Last, 0);

		mCommentSearchFinishDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_Sheet_Memo_Search_Finish, 0);
		mCommentSearchFinishDialog.registerCommandListener(this);
		mCommentSearchFinishDialog.show(true);
	}

	public boolean isCommentSearchFinishDialogShowing() {
		return mCommentSearchFinishDialog != null ? mCommentSearchFinishDialog.isVisiable() : false;
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object ... a_aoArgs) {

		// First and Last move within an open memo, or otherwise fetch that comment from the engine
		// and open the memo; Finish does nothing; other commands go to the base class.
		switch(a_eCommand) {

		case eUC_Sheet_Memo_Search_First:
			if(isMemoShowing()) {
				m_oMemo.moveSheetMoveFirst();
			} else {
				m_oCoreInterface.getFirstCommentText();
				showMemo();
			}
			break;

		case eUC_Sheet_Memo_Search_Last:
			if(isMemoShowing()) {
				m_oMemo.moveSheetMoveLast();
			} else {
				m_oCoreInterface.getLastCommentText();
				showMemo();
			}
			break;

		case eUC_Sheet_Memo_Search_Finish:
			break;

		default:
			super.onCommand(a_oView, a_eCommand, a_aoArgs);
			break;
		}
	}

	@Override
	public void onCopyFailed(int nErrorCode) {
		// Codes -37, -36 and -32 share the merged-cell message, and -33 has its own resource
		// message; unlisted codes are silent.
		switch (nErrorCode)
		{
			case -39	: Toast.makeText(this, "EDIT_PIVOT_TABLE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;

			case -37	:
			case -36	:
			case -32	:
				Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_cell), Toast.LENGTH_SHORT).show(); break;
			case -35	: Toast.makeText(this, "MULTI_CUT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
			case -34	: Toast.makeText(this, "MAX_CELL_RANGE_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
			case -33	:
				Toast.makeText(this, getResources().getString(R.string.string_text_can_not_merged_different_shape_cell), Toast.LENGTH_SHORT).show(); break;
			case -16	: Toast.makeText(this, "UNSUPPORT_ERROR - 문구 추가 필요", Toast.LENGTH_SHORT).show(); break;
		}
	}

	/**
	 * 시트 동작에 대한 이벤트
	 * @param oType UxGestureDetector lock Type
	 * @param bValue lock or unlock
	 */
	public void onSheetOperationHandler(int oType, int bValue) {
		// Type 0 locks scaling for value 0 and unlocks it for value 1; other types and values do
		// nothing.
		switch(oType) {
		case 0:
		{
			UxGestureDetector oGesture  = getSurfaceView().getGestureDetector();
			if(bValue == 0) {
				oGesture.lockScaling();
			}
			else if(bValue == 1) {
				oGesture.unLockScaling();
			}
			break;
		}
		default: break;
		}
	}

	public void notifySheetProtectedChanged() {

		// Toasts the current sheet's name with the protect or unprotect text; protecting also
		// closes the inline popup.
		int sheetIndex = m_oCoreInterface.getCurrentSheetIndex();
		if(m_oCoreInterface.isCurrentSheetProtected()) {
			dismissInlinePopup();
			if(m_oSheetbar != null) {
				showToast("\"" + m_oSheetbar.getSheetItemString(sheetIndex) + "\" "
					+ getResources().getString(R.string.string_sheet_protect_toast),  Toast.LENGTH_LONG);
			}
		} else {
			if(m_oSheetbar != null) {
				showToast("\"" + m_oSheetbar.getSheetItemString(sheetIndex) + "\" "
					+ getResources().getString(R.string.string_sheet_unprotect_toast),  Toast.LENGTH_LONG);
			}
		}
	}

	@Override
	protected boolean isEnabledAutoSave() {
		// 피벗 테이블이 있는 문서는 자동 저장하지 않음
		if(IsPivotTableInDoc())	{
			CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - IsPivotTableInDoc() == true");
			return false;
		}
		return super.isEnabledAutoSave();
	}

	@Override
	public void updatePanelShadowVisible() {

		// On the phone UI the bottom shadow is hidden only when no memo is shown and the view mode
		// bar is visible.
		if( RibbonProvider.isUiTypePhone() ) {
			View view = findViewById(R.id.panel_shadow_bottom);

			if( view != null ) {
				if( isMemoShowing() ) {
					view.setVisibility(View.VISIBLE);
				} else if(m_oViewModeSheetBar != null && m_oViewModeSheetBar.isShow()) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Finds the format entry whose locale equals Locale.getDefault().toString() lowercased, e.g.
	 * "en_US" becomes "en_us"; returns null when no entry matches.
	 */
	public String OnGetShortDateFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatShortDate();
	            break;
	        }
	    }
		return formatString;
	}

	/**
	 * Same lookup as the short date, returning the long date format.
	 */
	public String OnGetLongDateFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatLongDate();
	            break;
	        }
	    }
		return formatString;
	}

	/**
	 * Same lookup again, returning the long time format.
	 */
	public String OnGetTimeFormatString()
	{
		String deviceFormat 	= Locale.getDefault().toString();
		String formatString 	= null;

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	        	formatString = cell.getFormatLongTime();
	            break;
	        }
	    }
		return formatString;
	}

	/**
	 * Starts from a locale struct made by the engine and replaces its decimal and thousand
	 * separators when the device locale has an entry; otherwise the struct is returned as made.
	 */
	public EV.LOCALE OnGetLocaleInfo()
	{
		EV.LOCALE locale = new EV().getLocale();

		String deviceFormat 	= Locale.getDefault().toString();

		for (EditorUtil.CELL_LOCALE_FORMAT_TYPE cell : EditorUtil.CELL_LOCALE_FORMAT_TYPE.values())
		{
	        if (cell.getFormatLocale().equals(deviceFormat.toLowerCase()))
	        {
	            locale.szDecimal = cell.getFormatDecimal();
	            locale.szThousand = cell.getFormatThousand();
	        	break;
	        }
	    }
		return locale;
	}

	public boolean isEditingSheetTextBox()
	{
		// True only while the textbox editor is the field that getCurrentFocusedEditText picks.
		return mTextboxEditText != null && getCurrentFocusedEditText() == mTextboxEditText;
	}

	/**
	 * Reads the overlay text rather than the formula field; after moveCellInlineEdit the two hold
	 * the same text.
	 */
	public boolean isHeyperLinkFunction()
	{
		boolean bRet = false;
		String strText = getCellInlineEditText().getText().toString().trim();
		int start = strText.indexOf("=");
		int lastIndex = strText.indexOf("(");


		// "(" must come after "=" (or be found without one). Example: "=HYPERLINK(" gives 0 and
		// 10, and the text between is "HYPERLINK".
		if(lastIndex > start){
			if(strText.substring(start + 1, lastIndex).equalsIgnoreCase("hyperlink"))
				bRet = true;
		}
		return bRet;
	}

	@Override
	protected void onActionBarMenuSelected(View view) {

		// Tapping the action bar icon during cell editing commits the edit instead of running the
		// base action.
		if( view == mActionBarIconlay &&
			isEditingCell() == true) {
			commitCellEditing(6);
		} else {
			super.onActionBarMenuSelected(view);
		}
	}

	public boolean isFilterTapped()
	{
		// False while no auto filter dialog has been made, otherwise the public shown flag.
		return (m_oAutoFilterDlg == null) ? false : misShownAutoFilter;
	}

	/**
	 * Popup for a formula error at a point on the surface. It is built once by
	 * showFormulaErrInfoPopup, moved through setLocationXY, and show places it at the stored point
	 * relative to the surface view.
	 */
	public class SheetFormulaErrInfoPopupWindow extends PopupWindow implements com.privenex.office.evengine.E.EV_SHEET_FORMULA_ERR_TYPE {

		private UxSheetEditorActivity mSheetActivity = null;
		private int nX = 0;
		private int nY = 0;
		TextView errPopup;

		/**
		 * a_aActivity must be this editor activity, because it is cast to it.
		 */
		public SheetFormulaErrInfoPopupWindow(Activity a_aActivity, int nX, int nY) {
			mSheetActivity = (UxSheetEditorActivity) a_aActivity;
			this.nX = nX;
			this.nY = nY;
			onCreate();
			onCreateView();
		}

		/**
		 * Wrap-content size, focusable and touchable outside, so a touch outside the popup
		 * dismisses it.
		 */
		private void onCreate() {
			setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(mSheetActivity.getResources().getDrawable(R.drawable.transform_bg));
			setFocusable(true);
			setTouchable(true);
			setOutsideTouchable(true);
		}

		private void onCreateView() {
			LayoutInflater oInflater = (LayoutInflater) mSheetActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View aView = oInflater.inflate(com.privenex.office.link.R.layout.sheet_formula_errinfo_popup, null);
			errPopup = (TextView)aView.findViewById(R.id.formulaerrinfopopup);
			setContentView(aView);
		}

		public void preShow() {
			errPopup.setSelected(false);
			setErrMsg();
		}

		public void setErrMsg() {
			int nType = m_oCoreInterface.getSheetCellInfo().oFormulaErrInfo.nErrorType;
			switch(nType){
			}
		}
		/**
		 * preShow runs before the popup appears, and update then applies the window settings to
		 * the shown popup.
		 */
		public void show() {
			preShow();
			showAtLocation(mSheetActivity.getSurfaceView(), Gravity.NO_GRAVITY, nX, nY);
			update();
		}
		public void setLocationXY(int nX, int nY) {
			this.nX = nX;
			this.nY = nY;
		}
	}
}
