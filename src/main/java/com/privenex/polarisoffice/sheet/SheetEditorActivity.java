/*
 * Runs the spreadsheet editing screen: an activity that turns a native document engine's
 * callbacks, arriving through mEvInterface, into UI state, and turns touches, keys, menus and
 * toolbar buttons into engine calls. Cell text is edited in two linked fields, a formula bar and
 * an inline editor laid over the active cell; a text watcher keeps the two equal, and mCellText
 * with mStartSelPosition and mEndSelPosition hold the text and caret the engine reads back through
 * the formula-field callbacks. m_nEditMode decides what Enter, Back, taps and toolbar buttons do,
 * and it is tested by bit through the Is...Mode helpers. Draw callbacks from the engine refresh
 * the cached cell, format and sheet structs, which the toolbar and menu state queries then read.
 * Sheet tabs are rebuilt as buttons whenever message 512 reaches the handler, and dialogs are
 * built by id in onCreateDialog and dropped again in onPrepareDialog, so each showing starts from
 * current state.
 */
package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

import java.util.ArrayList;
import java.util.TreeMap;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.context.PhContextMenu;
import java.util.List;

/**
 * Registered with the engine in setEvListener for three listener slots, so the engine's editor,
 * sheet and input callbacks below arrive on this activity; it also serves as the toolbar's status
 * source through the OnToolbar_ methods.
 */
public class SheetEditorActivity extends EvBaseEditorActivity
								implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig,
E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS,
E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES,
E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL,
E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE
{
    
    /* EvBaseEditorActivity Listener*/

    static private boolean mIsLongPress = false;
	
	/**
	 * Built in onCreate and attached to both edit fields; onKeyUp also calls it directly with a
	 * back key code and a null event to end editing before the find UI opens, which works because
	 * the handler never reads the event.
	 */
	ExEditText.OnKeyPreImeListener mKeyPreImeListener;
	
	private final String LOG_CAT = "SheetEditorActivity";
	
	/**
	 * Message codes for mEventHandler. The handler's switch uses the literal values 256 to 261 and
	 * 512 rather than these names, so a change to a value here must be matched there.
	 */
	private static final int REQUEST_OK							= 0;
	private static final int CHECK_FUNCTION_BAR					= 256;
	private static final int TOOLBAR_SHOW 						= 257;
	private static final int KEYPAD_OPEN 			            = 258;
	private static final int FUNCTION_EDIT_FOCUS 				= 259;
	private static final int CELL_EDIT_FOCUS 					= 260;
	private static final int SHOW_SUB_CELL                      = 261;
	/**
	 * Posted after a sheet is added, renamed, moved or deleted, so the tab strip is rebuilt from
	 * the engine's new sheet list on the handler's thread instead of inside a dialog callback.
	 */
	private static final int UPDATE_SHEET_TAB								  = 512;
	
	/**
	 * Formula bar container. It is hidden in view mode and while the find UI is open, and shown
	 * again by NewDocumentMode, TemplateDocumetMode, ChangeViewMode and onBackPressed.
	 */
	protected RelativeLayout mSheetFuctionMenu = null;
	// Sheet Specific
	protected LinearLayout mSheetTab = null;
	/**
	 * Floating container of the inline cell editor. moveCellInlineEdit places it by setting its
	 * left and top padding to the cell position, and each path that ends cell editing sets it to
	 * GONE.
	 */
	protected LinearLayout mSheetCell = null;
	protected LinearLayout mSheetSubCell = null;
		
	/**
	 * Formula bar field. Most commit paths take mCellText from its text, and the text watcher set
	 * up in onCreate keeps it equal to mCellInlineEdit while either field has focus.
	 */
	private ExEditText mMainFuctionEditText = null;
	/**
	 * Inline editor over the active cell. cellInlineEditStyle copies the cell's font, colors and
	 * size onto it, and makeCellEdit loads mCellText into it.
	 */
	private ExEditText mCellInlineEdit = null;
	/**
	 * Shared by two dialogs: the numeric value popup and the function search popup each assign it
	 * when they are built, so it refers to the field of whichever was built last.
	 */
	private EditText mEtInputValue = null;
	private TextView mTvStatic = null;
	
	private Button mBtnDecimal = null;
	private Button mBtnNegativeNum = null;
	private Button mBtnSymbol = null;
	private ImageButton mFunctionButton = null;
	private ImageButton mFunctionSaveButton = null;
	private CheckBox mChkSeperator = null;
	private TextView mTvSymbol = null;
	private TextView mTxtDecimal = null;
	private TextView mTxtNagativeNum = null;
	
	/**
	 * Last instance built of each popup kind. onLocaleChange uses them to relabel a dialog that is
	 * still showing, and the format code reads the buttons of mValueInputPopup to enable or
	 * disable OK.
	 */
	private AlertDialog mValueInputPopup = null;
	private AlertDialog mNumbersPopup = null;
	private AlertDialog mListPopup = null;
	private AlertDialog mMsgPopup = null;
	private AlertDialog mInputListPopup = null;
	
	private Toast mToast = null;
	
	InputMethodManager mImm = null;			
	
	/**
	 * Cached engine snapshots. Draw callbacks refresh them; m_sFormatInfo is also edited in place
	 * by the format dialogs and toolbar buttons, then sent back whole by OnEVSheetFuction(770).
	 * They stay null until the first refresh, which is why several readers catch
	 * NullPointerException.
	 */
	EV.SHEET_CELL_INFO m_sCellInfo = null;
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	EV.SHEET_INFO m_sSheetInfo = null;
	/**
	 * Horizontal scroller around the tab strip; its visibility decides whether sheet tabs are
	 * shown at all in the current mode.
	 */
	HorizontalScrollView mTabScroll = null;
		
	private Handler mEventHandler = null;
		
	/**
	 * Type id of the last value, numbers, message or function popup built. The OK handlers switch
	 * on it, so it must match the dialog on screen when its buttons are pressed.
	 */
	private int m_nPopupType = 0;
	/**
	 * Id of the last list popup built; m_oListListener reads it to decide what a tapped row means.
	 */
	private int m_nPopupListType = 0;
	/**
	 * String id of the pending error toast. Error paths store it here and post it as the message
	 * code, so handleMessage falls to its default case and shows the toast only while this value
	 * is above 0.
	 */
	private int m_nErrMsgId = 0;
	/**
	 * Allowed range for the value input popup, set per popup type: 0 to 30 for decimal places, 1
	 * to 1440 for row height and column width.
	 */
	private int m_nMin = 0;
	private int m_nMax = 0;
	
    /**  입력 시작 위치 */
	private int mStartSelPosition = 0;
    /**  입력 종료 위치*/
	private int mEndSelPosition = 0;
	
	/**
	 * Current edit mode. Values assigned in this class are 0, 1, 2, 4, 8 and 16; the helpers test
	 * bit 1, bit 4 and bit 0x10, while 8 (inline cell editing) matches none of those bits and is
	 * compared directly.
	 */
	int m_nEditMode = 0;
	int m_nLocaleCode = 0;
	/**
	 * Id of the dialog last prepared. OnShowDialog skips one request for this same id and clears
	 * it; list clicks, opening the menu and back or search keys on some dialogs reset it to 0.
	 */
	int m_nDialogType = 0;
	int m_nOrientation = 0;
	/**
	 * Engine edit status flags from IGetEditStauts_Editor. Bit 2 and bit 1 gate undo and redo, and
	 * bit 0x10 is tested for the save state in CheckMenuStatus.
	 */
	long m_nEditStatus = 0;
	/**
	 * Cell text the engine reads back through OnGetFormulaFieldText; makeCellEdit copies it into
	 * the inline editor, and sheet changes clear it so no stale text is kept.
	 */
	private String mCellText = "";
	private String m_strInputValue = "";
	/**
	 * Function catalog rows for the search popup, built by onMakeList. Each row is a map with
	 * title and definition keys; list holds the whole category and matches the rows left by
	 * getMatches.
	 */
	private ArrayList<TreeMap<String, String>> list = new ArrayList<TreeMap<String, String>>();
	private ArrayList<TreeMap<String, String>> matches = new ArrayList<TreeMap<String, String>>();
	 /**
	  * ap1 is bound to list and ap2 to matches; the search popup shows ap1 first and switches to
	  * ap2 on the first text change.
	  */
	 private SimpleAdapter ap1 = null;
	private SimpleAdapter ap2 = null;
	/**
	 * Parallel arrays for the chosen function category: names and their definitions, read by the
	 * same index when rows are built.
	 */
	private String[] upList = null;
	private String[] downList = null;
	ListView mListView = null;
	TextView mTxtView = null;
		
	private String m_strVendor = "";
	/**
	 * Set when a tap on the sheet ends field or cell editing in ActivityMsgProc; OnHidAction
	 * consumes it and asks the engine for one recalculation.
	 */
	private boolean m_bNeedRecalc = false;
	
	/**
	 * Rename field of the current rename dialog, read by that dialog's buttons and by the delayed
	 * keyboard request.
	 */
	private EditText meditSheetRename = null;
	public final int METAKEY_CTRL_ON		= 0x00001000;
	
	/**
	 * Single click handler for every list popup. It dispatches on m_nPopupListType, set when
	 * onCreateListPopup built the list, and a_which is the tapped row index.
	 */
	private DialogInterface.OnClickListener m_oListListener = new DialogInterface.OnClickListener() 
	{
		@Override
		public void onClick(DialogInterface a_dialog, int a_which) 
		{
			// Stays -1 when the tapped row has no mapping, so the insert or delete call is skipped
			// for rows outside 0 to 3.
			int nEvent = -1;
			// Clearing the pending dialog id lets the next OnShowDialog for the same id open a
			// dialog instead of being skipped.
			m_nDialogType = 0;
			switch( m_nPopupListType )
			{
				//////////////////////////////////////////////////////////////////////////
				// Number Format 리스트
				case 13 :
					OnSheetNumbers(a_which);
					break;
				//////////////////////////////////////////////////////////////////////////
				// Insert Cell 리스트
				case 14 :
					// Rows 0 and 1 swap to direction codes 1 and 0, rows 2 and 3 pass through.
					// Example: tapping row 0 of the insert list sends ISheetInsertCell(1, 1).
					switch(a_which)
					{
						case 0 :
							nEvent = 1;
							break;
						case 1 :
							nEvent = 0;
							break;
						case 2 :
							nEvent = 2;
							break;
						case 3 :
							nEvent = 3;
							break;
					}
					
					if( nEvent != -1 )
						mEvInterface.ISheetInsertCell(1, nEvent);
					break;
				
				///////////////////////////////////////////////////////////////////////////////////////////////////////////
				// 날짜 포맷
				case 15 :
					OnSheetFormatDate(a_which);
					break;
				///////////////////////////////////////////////////////////////////////////////////////////////////////////
				// 시간 포맷
				case 16 :
					OnSheetFormatTime(a_which);
					break;
				//////////////////////////////////////////////////////////////////////////
				// 분수 포맷
				case 17 :
					OnSheetFormatFraction(a_which);
					break;
				//////////////////////////////////////////////////////////////////////////
				// Clear
				case 18 :
					// Clear list rows map to engine clear codes in the order 2, 0, 1; any other
					// row does nothing.
					switch(a_which)
					{
						case 0 :
							mEvInterface.ISheetClear(2);
							break;
						case 1 :
							mEvInterface.ISheetClear(0);
							break;
						case 2 :
							mEvInterface.ISheetClear(1);
							break;
					}
					break;
				//////////////////////////////////////////////////////////////////////////
				// Insert Cell 리스트
				case 19 :
					// Delete list: same row-to-direction mapping as case 14, but with 0 as the
					// first argument, the value OnInsertDeleteCell uses for delete.
					switch( a_which )
					{
						case 0 :
							nEvent = 1;
							break;
						case 1 :
							nEvent = 0;
							break;
						case 2 :
							nEvent = 2;
							break;
						case 3 :
							nEvent = 3;
							break;
					}
					
					if( nEvent != -1 )
						mEvInterface.ISheetInsertCell(0, nEvent);
					break;
				
				//////////////////////////////////////////////////////////////////////////
				// 시트 이동
				case 30 :
					m_strInputValue = "";
					mCellText = "";
					mMainFuctionEditText.setText("");
					
					// Pages are one-based for IMovePage, so list row a_which selects page
					// a_which+1; the first sheet in the list is page 1.
					mEvInterface.IMovePage( 6, a_which+1);
					
					// Every tab is reset to grey and unselected before the chosen one is marked;
					// this relies on tab order matching the sheet list order from
					// IGetSheetNameList.
					int totalNum = mSheetTab.getChildCount();
					for(int i = 0; i<totalNum; i++)
					{
						mSheetTab.getChildAt(i).refreshDrawableState();
						mSheetTab.getChildAt(i).setSelected(false);
						((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
					}
					mSheetTab.getChildAt(a_which).setSelected(true);
					((Button)mSheetTab.getChildAt(a_which)).setTextColor(Color.BLACK);
					break;
				//////////////////////////////////////////////////////////////////////////
				// 소수점 설정
				case 20 :
					// Only the cached format and the button label change here; the engine receives
					// the value when the numbers dialog's OK button calls OnEVSheetFuction(770),
					// and Cancel reloads the format instead.
					m_sFormatInfo.wDecimalPlaces = a_which;
					mBtnDecimal.setText(Integer.toString(a_which));
					break;
	
				//////////////////////////////////////////////////////////////////////////
				// 통화 설정 
				case 21 :
					// a_which is both the stored currency value and the index into the symbol
					// array used for the button label, so both must list currencies in the same
					// order.
					m_sFormatInfo.wCurrency = a_which;
	
					String[] symbolItems = getResources().getStringArray(R.array.symbol);				
					mBtnSymbol.setText(symbolItems[a_which].toString());
					break;
	
				//////////////////////////////////////////////////////////////////////////
				// 음수 표기 설정
				case 22 :
					// As with currency, the row index is the stored negative style and also
					// indexes the negative label array.
					m_sFormatInfo.wNegative = a_which;
					
					String[] negativeNumItems = getResources().getStringArray(R.array.negative);				
					mBtnNegativeNum.setText(negativeNumItems[a_which].toString());
					
					// 첫번째,세번째,다섯번째 항목은 텍스트 레드 컬러로 하자
					switch(a_which)
					{
						case
							0 : 
						case
							2 :
						case
							4 :
						mBtnNegativeNum.setTextColor(Color.RED);
							break;						
						default:
							mBtnNegativeNum.setTextColor(Color.WHITE);
							break;	
					}
					break;
					
				//////////////////////////////////////////////////////////////////////////
				// Make List Select
				case 38 :
					// The tapped row picks the function category; onMakeList fills the rows before
					// dialog 39 is built, so the search popup opens over the new category.
					onMakeList(a_which);
					OnShowDialog(39);
					break;
				//////////////////////////////////////////////////////////////////////////									
			}
		}
	};
	
	/**
	 * Handles context menu rows by the menu id mContextMenu reports for the row: 23 deletes
	 * through ICharInsert(2, 1, 1), the same call onContextItemSelected uses for delete, 26 opens
	 * the chart dialog in edit mode, and any other id goes to onContextItemSelected.
	 */
	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface a_dialog, int a_which)
		{
			int menuId = mContextMenu.getMenuId(a_which);
			switch(menuId)
			{
				case 23:
					mEvInterface.ICharInsert(2, 1, 1);
					break;
				case 26:
					Intent intent = new Intent(SheetEditorActivity.this, SheetInsertChart.class);
					intent.putExtra("edit_chart", true);
					startActivityForResult(intent, 24);
					break;
				default:
					onContextItemSelected(menuId);
					break;
			}
		}
	};
	
	@Override
	@Deprecated
	public void OnWordCellSeparateMode(int nResult)
	{
	}
	
	/**
	 * Keeps the menu so locale changes and later preparations can rebuild it through
	 * onChangeOptionMenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		mMenu = menu;
    	
		onChangeOptionMenu();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	/**
	 * Rebuilds the menu only when mbMenuChange is set, picking the view or edit menu by
	 * mEV_VIEW_MODE, then clears the flag; the flag is cleared even when mMenu is still null, so a
	 * later rebuild needs the flag set again.
	 */
	private void onChangeOptionMenu()
	{
		if(mbMenuChange)
		{
			if( mMenu != null)
			{
				mMenu.clear();
				if(mEV_VIEW_MODE == 1) 
				{
					getMenuInflater().inflate(R.menu.sheet_view_menu, mMenu);
				}
				else
				{
					getMenuInflater().inflate(R.menu.sheet_edit_menu, mMenu);
				}
				CheckMenuStatus();
			}
			mbMenuChange = false;
		}
	}
	
	/**
	 * Hides the keyboard of the value input field before the activity pauses, while its window
	 * token is still valid.
	 */
	@Override
	public void onPause()
	{
		if( mImm != null && mImm.isActive() && mEtInputValue != null)
			mImm.hideSoftInputFromWindow(mEtInputValue.getWindowToken(), 0);
	    
		super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
 		// The no-title feature has to be requested before setContentView, which is the next call.
 		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main);
		// The sheet toolbar is created before super.onCreate runs at the end of this method.
		mToolbar = new SheetEditToolbar(this);
		mToolbar.SetInit(this, "SheetToolbar", mBaseSheetToolBar);
		
		// Cached locale and orientation are compared later: onLocaleChange acts only when the
		// locale differs, and ActivityMsgProc moves the inline editor when in landscape.
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		m_nOrientation = getResources().getConfiguration().orientation;
		m_strVendor = getString(R.string.javaui_vendor).trim();
		
		// Runs UI work posted from engine callbacks and dialogs. Codes 1, 256 to 261 and 512 are
		// fixed actions; any other code is taken as a string id and shown as a toast, but only
		// while m_nErrMsgId is above 0.
		mEventHandler = new Handler(){
			public void handleMessage(Message msg){
				Bundle bundle = msg.getData();
				switch(msg.what){
				case 1:		// close dialog
					CMLog.d("SheetEditorActivity", "messageHandler CloseDialog");
	 				// A close-dialog message carrying search result 51, posted from OnSearchMode,
	 				// leads to ReplaceText(0).
	 				if (bundle.getInt(searchResultCode) == 51) {
	 					ReplaceText(0);
	 				}
					break;
				case 256:	// show/hide function bar
					CheckFunctionBar();
					break;
				case 257:	// show toolbar
					setVisibilityToolbar(true);
					break;
				case 258:	// show IME
					onChangeImm(true);
					break;	
				case 259:	// edit in function editor
					mEvInterface.ISheetFocus();
					onSetEditSelection(mMainFuctionEditText);
					break;
				case 260:	// edit in cell inline editor
					mEvInterface.ISheetFocus();
					onSetEditSelection(mCellInlineEdit);
					break;
				case 261:	// show cell edit
					mSheetCell.setVisibility(View.VISIBLE);
					break;
				// Tab strip rebuild: read-only tabs in view mode, editable tabs with an add button
				// in edit mode.
				case 512:	// show sheet tabs
					if (mEV_VIEW_MODE == 1) {
						makeSheetList();
					} else if(mEV_VIEW_MODE == 0){
						changeSheetList();
					}
					break;
				default:
					// msg.what is the string id here. For an invalid formula typed in the formula
					// bar, the keyboard is hidden and the saved caret is put back into the formula
					// bar.
					if(m_nErrMsgId > 0){
						onToastMessage(msg.what);
						if (m_nErrMsgId == R.string.dm_msg_invalid_formula && mMainFuctionEditText.isFocused()) {
							onChangeImm(false);
							onSetEditSelection(mMainFuctionEditText);
						}
					}
					break;
				}
			}
		};
		mTabScroll = (HorizontalScrollView)findViewById(R.id.sheet_tab_scroll);
		mSheetTab  = (LinearLayout)findViewById(R.id.sheet_tab);
		mSheetFuctionMenu = (RelativeLayout)findViewById(R.id.sheet_function_menu);
		mFunctionButton = (ImageButton)findViewById(R.id.sheet_function_button);
		mFunctionSaveButton = (ImageButton)findViewById(R.id.sheet_function_save_button);
		mSheetCell = (LinearLayout)findViewById(R.id.sheetCellEdit);
		mSheetSubCell = (LinearLayout)findViewById(R.id.sheetSubCellEdit);
		mCellInlineEdit = (ExEditText)findViewById(R.id.sheet_cell_inline_edit);
		mMainFuctionEditText = (ExEditText)findViewById(R.id.sheet_function_edit);
		mMainFuctionEditText.setSingleLine(false);
		mMainFuctionEditText.setLines(1);
		
		// Shared focus handler for both fields. Gaining focus picks mode 8 for the cell or 4 for
		// the formula bar unless a selection function is running; losing focus saves that field's
		// caret so the engine can read it back later.
		View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					switch (v.getId() ) {
					case R.id.sheet_cell_inline_edit:
						if ( !IsSelectionFunctionMode() ){
							setEditMode(8);
						}
						// After a long press the caret is placed at once; otherwise placement goes
						// through message 260, which runs after this focus change has finished.
						if ( mIsLongPress ){
							onChangeImm( true );
							mEvInterface.ISheetFocus();
							onSetEditSelection( mCellInlineEdit );
						} else { 
							mEventHandler.sendEmptyMessage(260);
						}
						mMainFuctionEditText.setMaxLines(1);
						break;
					case R.id.sheet_function_edit:
						if ( !IsSelectionFunctionMode() ){
							// Coming from neither field, the inline editor is restyled and loaded
							// from mCellText before the formula bar takes over.
							if ( m_nEditMode != 8 ) {
								makeCellEdit(false);
							}
							setEditMode(4);
						}
						mEventHandler.sendEmptyMessage(259);
						break;
					default:
						break;
					}
					// While a field has focus the sheet view may not take focus back by touch;
					// each commit path makes it focusable again and requests focus.
					mView.setFocusableInTouchMode(false);
				} else {
					switch (v.getId() ) {
					case R.id.sheet_cell_inline_edit:
						mStartSelPosition = mCellInlineEdit.getSelectionStart();
						mEndSelPosition = mCellInlineEdit.getSelectionEnd();
						break;
					case R.id.sheet_function_edit:
						mStartSelPosition = mMainFuctionEditText.getSelectionStart();
						mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
						break;
					default:
						break;
					}
					mMainFuctionEditText.setMaxLines(1);
				}
				// A focus change on the formula bar in either direction copies its text into
				// mCellText.
				if ( v.getId() == R.id.sheet_function_edit ){
					mCellText = mMainFuctionEditText.getText().toString();
				}
				mToolbar.OnUpdateToolbar();
				
			}
		};
		
		// IME Done commits the cell: text and caret come from the formula bar in field mode or
		// from a focused inline editor, ISheetInputField(0) submits it, and the screen returns to
		// mode 1 with the sheet view focused and the toolbar shown.
		TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if(actionId == EditorInfo.IME_ACTION_DONE) {
		        	if ( IsEditInFieldMode()  ) {
		        		mCellText = mMainFuctionEditText.getText().toString();
						mStartSelPosition = mMainFuctionEditText.getSelectionStart();
						mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
					} else if (mCellInlineEdit.isFocused()) {
						mCellText = mCellInlineEdit.getText().toString();
						mStartSelPosition = mCellInlineEdit.getSelectionStart();
						mEndSelPosition = mCellInlineEdit.getSelectionEnd();
					}
		        	mSheetCell.setVisibility(View.GONE);
		        	mEvInterface.ISheetInputField(0);	
					setEditMode(1);
					onChangeImm(false);
					mView.setFocusableInTouchMode(true);
					mView.requestFocus();
					setVisibilityToolbar(true);
					mToolbar.OnUpdateToolbar();
		        }
		        // Returning false lets the field's default Done handling run as well.
		        return false;
		    }
		};
    	
		// Mirrors text between the two fields. The comparison stops the echo: when field B is set
		// from field A, B's own callback sees equal texts and changes nothing.
		TextWatcher mTextListener = new TextWatcher() {
	
			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (mMainFuctionEditText.getText().toString().compareTo(mCellInlineEdit.getText().toString()) != 0) {
					if ( mCellInlineEdit.isFocused() ) {
						mMainFuctionEditText.setText(mCellInlineEdit.getText().toString());
						// The copied caret goes to the start of the change. Example: typing one
						// character at index 3 in the cell puts the formula bar caret at 3.
						mMainFuctionEditText.setSelection(start);
					} else if ( mMainFuctionEditText.isFocused() ) {
						mCellInlineEdit.setText(mMainFuctionEditText.getText().toString());
						mCellInlineEdit.setSelection(start);
					}
				}
			}
		};

		// With one vendor check, a long press on the formula bar only gives it focus and engine
		// focus. Elsewhere it sets mIsLongPress, so the focus handler places the caret at once,
		// onSetEditSelection leaves the selection alone, and OnSheetFocus clears the flag.
		View.OnLongClickListener mLongClickListenr = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if ( Utils.isSamsungVender( mMainFuctionEditText.getContext() ) && v.getId() == R.id.sheet_function_edit ) {
					if ( !mMainFuctionEditText.isFocused() ) {
						mMainFuctionEditText.requestFocus();
						mEvInterface.ISheetFocus();
					}
				} else { 
					mIsLongPress = true;
				}
				// Returning false lets the field's own long-press handling, such as text
				// selection, go ahead.
				return false;
			}
		};
		mCellInlineEdit.setOnLongClickListener( mLongClickListenr );
		mMainFuctionEditText.setOnLongClickListener( mLongClickListenr );
		
		// Runs before the IME handles a key. Every key ends editing and hides the keyboard. Back,
		// or any key during a selection function, resets the caret and sends ISheetInputField(1);
		// menu sends 1 for text starting with '=' and 6 otherwise; other keys send nothing.
		mKeyPreImeListener = new ExEditText.OnKeyPreImeListener() {
			@Override
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				mCellText = mMainFuctionEditText.getText().toString();
				if ((keyCode == KeyEvent.KEYCODE_BACK) || IsSelectionFunctionMode()) {
					mStartSelPosition = mEndSelPosition = 0;
					mEvInterface.ISheetInputField(1);
				} else {
					// The caret is saved from whichever field is focused so the engine reads the
					// right position when the input field code arrives.
					if (keyCode == KeyEvent.KEYCODE_MENU) {
						if (mCellInlineEdit.isFocused()) {
							mStartSelPosition = mCellInlineEdit.getSelectionStart();
							mEndSelPosition = mCellInlineEdit.getSelectionEnd();
						}
						if (mMainFuctionEditText.isFocused()) {
							mStartSelPosition = mMainFuctionEditText.getSelectionStart();
							mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
						}
						
						if ( mCellText.startsWith("=") ) {
							mEvInterface.ISheetInputField(1);
						} else {
							mEvInterface.ISheetInputField(6);
						}
					}
				}
				setEditMode(1);	
				mSheetCell.setVisibility(View.GONE);
				mToolbar.OnUpdateToolbar();
				// Back is consumed so the IME does not also handle it; other keys are passed on.
				return (keyCode != KeyEvent.KEYCODE_BACK) ? false : true;
			}
		};
		
		// Enter키 방어.
		View.OnKeyListener onKeyListener = new View.OnKeyListener() {
			// Hardware key handler for both fields. Events from device id 0 or below are left to
			// the default handling. Enter without Alt commits through decideInputState(0); Alt
			// with Enter inserts a line break in place of the selection.
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				
				if( event.getDeviceId() <= 0)
					return false;
				
				if( event.getAction() == KeyEvent.ACTION_DOWN )
				{
					switch (keyCode)
					{
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						if( (event.getMetaState() & KeyEvent.META_ALT_ON) == KeyEvent.META_ALT_ON )
						{
							// On platform releases whose version starts with 2, the Alt with Enter
							// key is left to the field's default handling.
							if( Build.VERSION.RELEASE.startsWith("2") )
								return false;
							
							boolean bCellEditFocus = mCellInlineEdit.isFocused();
							
							EditText edittext = bCellEditFocus ? mCellInlineEdit : mMainFuctionEditText;
							
							int nSPos = edittext.getSelectionStart();
							int nEPos = edittext.getSelectionEnd();
							String orgText = edittext.getText().toString();
							String newText = null;
							
							// Example: text "ab" with caret 1..1 gives "a", a line break, "b",
							// caret at 2. Caret at 0 prepends the break and caret at the end
							// appends it; both then put the caret just after the break.
							if( nSPos == 0 && nEPos == 0 )
							{
								newText = "\n" + orgText;
							} else if( nSPos == nEPos && nEPos == orgText.length()) {
								newText = orgText + "\n"; 
							} else {
								
								if( nSPos > nEPos )									// 선택 영역이 역순일 때
								{
									int nTemp = nSPos;
									nSPos = nEPos;
									nEPos = nTemp;
								}
								
								String firstText = (String) orgText.subSequence(0, nSPos);
								String endText = (String) orgText.subSequence(nEPos, orgText.length());
								
								newText = firstText + "\n" + endText;
							}
							
							edittext.setText( newText );
							edittext.setSelection( nSPos + 1 ); 
							
							return false;
						} else {
							
							decideInputState(0);

							mToolbar.OnUpdateToolbar();
							
							return true;
						
						}
						
					default:
						
						// 셀에디팅중일때만.
						boolean mEditable = (view == mCellInlineEdit) && !IsEditViewMode() && mCellText.length() == 0;
						if( mEditable ){
							switch (keyCode){
							case KeyEvent.KEYCODE_DPAD_LEFT:
								decideInputState(5);
								mToolbar.OnUpdateToolbar();
								return true;
							case KeyEvent.KEYCODE_DPAD_DOWN:
								decideInputState(2);
								mToolbar.OnUpdateToolbar();
								return true;
							case KeyEvent.KEYCODE_DPAD_UP:
								decideInputState(4);
								mToolbar.OnUpdateToolbar();
								return true;
							case KeyEvent.KEYCODE_DPAD_RIGHT:
								decideInputState(3);
								mToolbar.OnUpdateToolbar();
								return true;
							}
						}	
						break;
					}
					
				}
	             return false;
	          }
	    };
		
		// Every D-pad focus move out of the inline cell points back to itself, so arrow keys
		// cannot move focus out of it.
		mCellInlineEdit.setNextFocusDownId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusLeftId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusRightId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusUpId(R.id.sheet_cell_inline_edit);
		
		// The same key, pre-IME, focus, editor and text handlers serve both fields; each checks
		// which field is focused or which view called it.
		mCellInlineEdit.setOnKeyListener(onKeyListener);
		mMainFuctionEditText.setOnKeyListener(onKeyListener);
		
		mCellInlineEdit.setOnKeyPreImeListener(mKeyPreImeListener);
		mMainFuctionEditText.setOnKeyPreImeListener(mKeyPreImeListener);
		
 		mCellInlineEdit.setOnFocusChangeListener(mFocusChangeListener);
		mMainFuctionEditText.setOnFocusChangeListener(mFocusChangeListener);
		
		mCellInlineEdit.setOnEditorActionListener(mEditorActionListener);
		mMainFuctionEditText.setOnEditorActionListener(mEditorActionListener);
		
		mCellInlineEdit.addTextChangedListener(mTextListener);
		mMainFuctionEditText.addTextChangedListener(mTextListener);
		
		mCellInlineEdit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				setEditMode(8);
			}
		});
		mMainFuctionEditText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				setEditMode(4);
			}
		});
		mFunctionButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent functionIntent = new Intent (SheetEditorActivity.this, SheetInsertFunctionList.class);
				startActivityForResult(functionIntent, 0);
			}
		});
		mFunctionSaveButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				decideInputState(0);
			}
		});
		
		// super.onCreate is called only after every field listener is attached; mView and
		// mContextMenu are used right after it.
		super.onCreate(savedInstanceState);
		mView.setOnCreateContextMenuListener(this);
		mContextMenu = new PhContextMenu(this, onContextListener);
	}
	
	/**
	 * Commits or starts editing depending on the mode. Selection function: leave the field and
	 * submit with code 0. Field mode: save text and caret, submit, keep focus on the formula bar.
	 * Focused cell: save text, clear the cell and submit, moving for an advance code. Otherwise
	 * start editing in the formula bar with the caret at 0.
	 */
	public void decideInputState(int nAdvanceCellType) {
		if (IsSelectionFunctionMode()) {
			onChangeImm(false);
			mView.setFocusableInTouchMode(true);
			mView.requestFocus();
			mEvInterface.ISheetInputField(0);
		} else if ( IsEditInFieldMode()  ) {
			mCellText = mMainFuctionEditText.getText().toString();
			mStartSelPosition = mMainFuctionEditText.getSelectionStart();
			mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
			mEvInterface.ISheetInputField(0);					
			mMainFuctionEditText.requestFocus();
			mEvInterface.ISheetFocus();
		} else if (mCellInlineEdit.isFocused()) {
			mCellText = mCellInlineEdit.getText().toString();
			mStartSelPosition = mCellInlineEdit.getSelectionStart();
			mEndSelPosition = mCellInlineEdit.getSelectionEnd();
			// The cell field is emptied only after its text and caret are saved.
			mCellInlineEdit.setText("");
			onChangeImm(false);
			mView.setFocusableInTouchMode(true);
			mView.requestFocus();
			mSheetCell.setVisibility(View.GONE);
			// Advance code 0 submits and stays; other codes submit with 6 and scroll by 40 in the
			// same directions sheetEditViewKeyProc uses: 5 left to IScroll(2), 3 right to 3, 4 up
			// to 0, 2 down to 1.
			if (nAdvanceCellType == 0) {
				mEvInterface.ISheetInputField(0);
			} else {
				mEvInterface.ISheetInputField(6);
				if (nAdvanceCellType == 5) {
					mEvInterface.IScroll(2, 40, 0, 0, 0);
				} else if (nAdvanceCellType == 3) {
					mEvInterface.IScroll(3, 40, 0, 0, 0);
				} else if (nAdvanceCellType == 4) {
					mEvInterface.IScroll(0, 40, 0, 0, 0);
				} else if (nAdvanceCellType == 2) {
					mEvInterface.IScroll(1, 40, 0, 0, 0);
				}
			}
			setEditMode(1);
		} else {
			mMainFuctionEditText.setSelection(0, 0);
			mMainFuctionEditText.requestFocus();
			mEvInterface.ISheetFocus();
			setEditMode(4);
		}
	}
	
	/**
	 * Shows or hides the keyboard for whichever field holds focus, and only in edit mode; when
	 * neither field is focused nothing happens. The input manager is fetched on first use.
	 */
	public void onChangeImm(boolean showStatus) {
		if (mEV_VIEW_MODE == 0) {
			if (mImm == null)
				mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			
			if (mCellInlineEdit.isFocused())
			{
				if (showStatus)
					mImm.showSoftInput(mCellInlineEdit, 0);
				else
					mImm.hideSoftInputFromWindow(mCellInlineEdit.getWindowToken(), 0);
			}
			else if (mMainFuctionEditText.isFocused()) 
			{
				if (showStatus)
					mImm.showSoftInput(mMainFuctionEditText, 0);
				else
					mImm.hideSoftInputFromWindow(mMainFuctionEditText.getWindowToken(), 0);
			}				
		}
	}
	
	/**
	 * Orientation is cached for ActivityMsgProc, which also moves the inline editor over the cell
	 * when editing starts in landscape.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		m_nOrientation = newConfig.orientation;
				
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Relabels every place holding translated text when the locale changes: the menu is rebuilt,
	 * and a showing value, numbers, message or function popup gets its title, hint, labels and
	 * buttons reset. List popups are dismissed and shown again by id instead.
	 */
	@Override
	public void onLocaleChange(int nLocale)	{
		
		if(m_nLocaleCode != nLocale)	{
			m_nLocaleCode = nLocale;		
			
			mbMenuChange = true;
			if (mMenu != null)	{
			if (mMenu.hasVisibleItems())
				onChangeOptionMenu();
			}

			int nTitleId = 0;
			int nHintId	= 0;
			
			if (mValueInputPopup != null) {
				if (mValueInputPopup.isShowing()) {
					
					// Titles, hints and ranges repeat those of onCreateInputValuePopup so
					// validation stays the same after the relabel.
					switch(m_nPopupType)	{	
						case 3:
							nTitleId = R.string.dm_format_percentage;
							nHintId	= R.string.dm_decimal_places;
							m_nErrMsgId = R.string.dm_decimal_places_error;
							m_nMin = 0;
							m_nMax = 30;
							if (mTvStatic != null) {
								mTvStatic.setText(R.string.dm_decimal_places);
							}
							break;
						case 4:
							nTitleId = R.string.dm_format_scientific;
							nHintId	= R.string.dm_decimal_places;
							m_nErrMsgId = R.string.dm_decimal_places_error;
							m_nMin = 0;
							m_nMax = 30;
							if (mTvStatic != null)
								mTvStatic.setText(R.string.dm_decimal_places);
							break;
						
						case 5:
							nTitleId = R.string.dm_row_height;
							nHintId	= R.string.dm_row_height;
							m_nErrMsgId = R.string.dm_row_height_error;
							m_nMin = 1;
							m_nMax = 1440;
							break;
						case 6:
							nTitleId = R.string.dm_column_width;
							nHintId	= R.string.dm_column_width;
							m_nErrMsgId = R.string.dm_column_width_error;
							m_nMin = 1;
							m_nMax = 1440;
							break;
					}
					
					// Filters are rebuilt for the popup type, and reassigning the same text runs
					// it through them again before the caret moves to the end.
					InputValueFilter filter = new InputValueFilter(getBaseContext(), m_nPopupType);
					mEtInputValue.setFilters(filter.getFilters());
					mEtInputValue.setText(mEtInputValue.getText());	// Localize end string
					mEtInputValue.setSelection(mEtInputValue.length());
					mEtInputValue.setHint(nHintId);
					mEtInputValue.setSelectAllOnFocus(true);
					mValueInputPopup.setTitle(nTitleId);
					mValueInputPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
					mValueInputPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
				}
			}
			
			if (mNumbersPopup != null) {
				if (mNumbersPopup.isShowing()) {
					
					switch(m_nPopupType)	{
						case 1:
							nTitleId = R.string.dm_format_number2;
							mChkSeperator.setText(R.string.dm_number_1000_seperator);
							break;
						case 2:
							nTitleId = R.string.dm_format_currency;
							mTvSymbol.setText(R.string.dm_number_symbol);
							String[] symbolItems = getResources().getStringArray(R.array.symbol);
							// wCurrency is used as an index into the symbol array, so it must be a
							// valid position there.
							mBtnSymbol.setText(symbolItems[m_sFormatInfo.wCurrency].toString());
							break;
					}
					mNumbersPopup.setTitle(nTitleId);
					mTxtDecimal.setText(R.string.dm_decimal_places);
					mTxtNagativeNum.setText(R.string.dm_number_negative_numbers);
										
					mNumbersPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
					mNumbersPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
				}
			}
			
			if (mListPopup != null) {
				if (mListPopup.isShowing()) {
					mListPopup.dismiss();
					// showDialog goes through onPrepareDialog, which drops the old dialog, so
					// onCreateDialog builds the list again with the new strings.
					showDialog(m_nPopupListType);
				}
			}
			if (mMsgPopup != null) {
				if (mMsgPopup.isShowing()) {
					switch(m_nPopupType)	{
					case 31:
						mMsgPopup.setMessage(getString(R.string.dm_merge_cells_msg));
						break;
					}
					mMsgPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
					mMsgPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
				}
			}
			
			if (mInputListPopup != null) {
				if (mInputListPopup.isShowing()) {
					mInputListPopup.setTitle(getString(R.string.dm_insert_function));
					if (mTxtView != null) {
						if (mTxtView.getVisibility() == View.VISIBLE) {
							mTxtView.setText(R.string.fm_msg_no_items);
						}
					}
				}
			}						
		}	
		
		super.onLocaleChange(nLocale);	
	}
	
	/**
	 * After loading, a vendor string containing a fixed build tag shows the tab strip in both
	 * modes and hides the toolbar in view mode; other builds show tabs only in view mode.
	 */
	@Override
	public void OnLoadComplete(String strWritePassword)
	{
		if(getResources().getString(R.string.javaui_vendor).contains("FV06"))
		{
			mTabScroll.setVisibility(View.VISIBLE);
			makeSheetList();
			
			if(mEV_VIEW_MODE == 1) {
				setVisibilityToolbar(false);
			}
		}
		else
		{
			if (mEV_VIEW_MODE == 1)
			{
				mTabScroll.setVisibility(View.VISIBLE);
				makeSheetList();	
			}
		}
	}
	
	/**
	 * Builds read-only tab buttons, one per sheet. Each button's id is its zero-based sheet index,
	 * which the click handler turns into a one-based page for IMovePage. m_sSheetInfo serves as
	 * the buffer IGetSheetInfo fills for each index.
	 */
	public void makeSheetList()
	{
		// removeAllViewsInLayout drops the old tabs without requesting a layout pass; the addView
		// calls below request one.
		mSheetTab.removeAllViewsInLayout();
		final Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		
		int totalPageNum = mEvInterface.IGetSheetCount();		
		Button[] tabBtn = new Button[totalPageNum];		
		
		for (int i=0; i<totalPageNum; i++) {
			
			mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
			tabBtn[i] = new Button( this );
			tabBtn[i].setId(i);
			// A tab can be at most as wide as the display, so one long sheet name cannot exceed
			// the screen.
			tabBtn[i].setMaxWidth( display.getWidth() );
			
			tabBtn[i].setText( "  " + m_sSheetInfo.szSheetName + "  " );
			tabBtn[i].setBackgroundDrawable( getResources().getDrawable( R.drawable.sheet_tab_selector ));
			
			// Only the current sheet's tab starts selected and black; the others start grey.
			if (i == mEvInterface.IGetCurrentSheetIndex())
			{
				tabBtn[i].setSelected(true);
				tabBtn[i].setTextColor(Color.BLACK);
			}
			else
			{
				tabBtn[i].setSelected(false);
				tabBtn[i].setTextColor(Color.GRAY);
			}
			
			tabBtn[i].setOnClickListener(
					new View.OnClickListener()
					{
						// Pending cell text is cleared before the sheet changes, then every tab is
						// repainted grey and the tapped one black.
						public void onClick(View v)
						{
							((SheetEditorActivity)SheetEditorActivity.this).m_strInputValue = "";
							((SheetEditorActivity)SheetEditorActivity.this).mCellText = "";	
							((SheetEditorActivity)SheetEditorActivity.this).mMainFuctionEditText.setText("");
							mEvInterface.IMovePage( 6, v.getId()+1);
							
							int totalNum = mSheetTab.getChildCount();
							for(int i=0; i<totalNum; i++)	{							
								mSheetTab.getChildAt(i).refreshDrawableState();
								mSheetTab.getChildAt(i).setSelected(false);	
								((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
							}
							v.setSelected(true);
							((Button)v).setTextColor(Color.BLACK);						
						}/* end of onClick()	*/
					}/* end of sheetTabOnClickListener	*/
			);/* end of setOnClickListener()	*/			
			
			mSheetTab.addView(tabBtn[i]);
		}
	}
	
	/**
	 * Edit-mode tab strip: one button per sheet plus a trailing add button, which is why the array
	 * holds count + 1. Tapping a tab switches sheets through changeSheetTab; a long press switches
	 * if needed, then opens the rename, move and delete menu.
	 */
	public void changeSheetList()
	{
		mSheetTab.removeAllViewsInLayout();
		final Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		
		int totalPageNum = mEvInterface.IGetSheetCount();		
		Button[] tabBtn = new Button[totalPageNum + 1];		
		
		for (int i=0; i<totalPageNum; i++) {
			
			mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
			tabBtn[i] = new Button( this );
			tabBtn[i].setId(i);
			tabBtn[i].setMaxWidth( display.getWidth() );
			
			tabBtn[i].setText( "  " + m_sSheetInfo.szSheetName + "  " );
			tabBtn[i].setBackgroundDrawable( getResources().getDrawable( R.drawable.sheet_tab_selector ));
			
			if (i == mEvInterface.IGetCurrentSheetIndex())
			{
				tabBtn[i].setSelected(true);
				tabBtn[i].setTextColor(Color.BLACK);
			}
			else
			{
				tabBtn[i].setSelected(false);
				tabBtn[i].setTextColor(Color.GRAY);
			}
			
			tabBtn[i].setOnClickListener(
					new View.OnClickListener()
					{
						public void onClick(View v)
						{
							changeSheetTab(v);
						}/* end of onClick()	*/
					}/* end of sheetTabOnClickListener	*/
			);/* end of setOnClickListener()	*/			
			
			tabBtn[i].setOnLongClickListener(
					new View.OnLongClickListener()
					{
						public boolean onLongClick(View v)
						{
							// A long press on another sheet's tab first ends editing and switches
							// to it, so the menu acts on the sheet now shown.
							if (v.getId() != mEvInterface.IGetCurrentSheetIndex())	{
								changeSheetTab(v);
							}
							
							editSheetTab(v.getId());
							return true;
						}
					}
			);
			
			mSheetTab.addView(tabBtn[i]);
		}
			
		// The add button takes id totalPageNum, one past the last sheet index.
		tabBtn[totalPageNum] = new Button( this );
		tabBtn[totalPageNum].setId(totalPageNum);
		tabBtn[totalPageNum].setMaxWidth( display.getWidth() );
		tabBtn[totalPageNum].setText( "" );
		tabBtn[totalPageNum].setBackgroundDrawable( getResources().getDrawable( R.drawable.sheet_tab_add_selector ));
		tabBtn[totalPageNum].setSelected(false);
		tabBtn[totalPageNum].setTextColor(Color.GRAY);
		
		tabBtn[totalPageNum].setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick( View v )
					{
						// Picks the first free default name. It starts at Sheet1 and, on each
						// clash, raises the number and rescans every sheet. Example: with Sheet1
						// and Sheet2 present, Sheet1 clashes, then Sheet2 clashes on the rescan,
						// and the result is Sheet3.
						int totalPageNum = mEvInterface.IGetSheetCount();
						int nValue = 1;
						String strNewSheetName = "Sheet" + nValue;
						
						for (int i=0; i<totalPageNum; i++) {			
							mEvInterface.IGetSheetInfo( m_sSheetInfo, i);
							if (m_sSheetInfo.szSheetName.equals(strNewSheetName))
							{
								nValue++;
								// restart the scan from the first sheet (loop increment brings it to 0)
								i = -1;
								strNewSheetName = "Sheet" + nValue;
							}
						}
						
						// Edit code 0 with position nTotalPages adds the sheet after the last one;
						// message 512 then rebuilds the strip so the new tab shows.
						mEvInterface.ISheetEdit( 0, strNewSheetName, mEvInterface.IGetConfig().nTotalPages, 0, 0, 0 );
						mEventHandler.sendEmptyMessage(512);
					}
				}
		);
			
		mSheetTab.addView(tabBtn[totalPageNum]);
	}
	
	/**
	 * Shows the rename, move and delete menu for a sheet, or a toast when the current sheet is
	 * protected. With one sheet or fewer only rename is offered, so the click switch still maps
	 * row 0 to rename.
	 */
	public void editSheetTab(int nSheetID)
	{	
		if (!IsProtectSheet())
		{
			final int nTitleId = R.string.sheet_edit_sheettab;
			final int nSelectedSheetID = nSheetID;
			
			SheetEditAdapter adapter = new SheetEditAdapter( this );
			String[] items = getResources().getStringArray( R.array.sheet_contextmenu_sheettab );
			
			ArrayList<String> oTargetItems = new ArrayList<String>();
			for( int i = 0; i < items.length; ++i ) {
				oTargetItems.add( items[ i ] );
			}
			
			// Index 2 is removed before index 1 so removing the first does not shift the second.
			if( mEvInterface.IGetConfig().nTotalPages <= 1 ) {
				oTargetItems.remove( 2 );
				oTargetItems.remove( 1 );
			}
			
			adapter.addList( oTargetItems );
			
			final AlertDialog sheetEditPopup = new AlertDialog.Builder(this)
			.setTitle( nTitleId )
			.setAdapter( adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch( which )
					{
						case 0:	// rename
							renameSheetTab(nSelectedSheetID);
							break;
						case 1:	// move
							moveSheetTab(nSelectedSheetID);
							break;
						case 2:	// delete
							deleteSheetTab(nSelectedSheetID);
							break;
						default : break;
					}
				}	

			}).create();
			
			// Back or search on this menu clears m_nDialogType and returns false, so the key still
			// closes the dialog as usual.
			sheetEditPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
						case KeyEvent.KEYCODE_SEARCH:{
							m_nDialogType = 0;
						}
						break;
					}
					return false;
				}
			});
	        
			sheetEditPopup.show();
		}	
		else
		{
			// The error string id is stored and posted as the message code, and the handler's
			// default case shows it.
			m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
			mEventHandler.sendEmptyMessage(m_nErrMsgId);
		}
	}
	
	/**
	 * Prompts for a new name prefilled with the sheet's current one. The trimmed input is
	 * compared, ignoring case, with the name of every sheet, the renamed sheet included; a clash
	 * or empty input shows a toast and nothing is renamed.
	 */
	public void renameSheetTab(int nSheetID)
	{
		int nSelectedSheetID = nSheetID;
		
		mEvInterface.IGetSheetInfo( m_sSheetInfo, nSelectedSheetID );
		LayoutInflater factory = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View layout = factory.inflate( R.layout.alertdialog_rename_sheet, null );
		// The rename field gets SheetInputFilter's two filters: forbidden characters are dropped
		// and names are kept to 30 characters.
		SheetInputFilter filter = new SheetInputFilter(this);
		meditSheetRename = (EditText)layout.findViewById( R.id.sheet_name_field );
		meditSheetRename.setText(m_sSheetInfo.szSheetName);
		meditSheetRename.setFilters(filter.getFilters());
		new AlertDialog.Builder( this )
		.setView( layout )
		.setTitle(R.string.sheet_edit_rename_sheet)
		.setMessage(R.string.sheet_edit_rename_sheet_msg)
		.setPositiveButton( getResources().getString(R.string.cm_btn_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				EvUtil.hideIme(meditSheetRename.getContext(),meditSheetRename.getWindowToken());
				// The keyboard is hidden before validation, so it closes on success and on both
				// error toasts.
				if( meditSheetRename != null && meditSheetRename.getText().length() > 0 )
				{	
					String strTargetSheetname = meditSheetRename.getText().toString().trim();
					
					int totalPageNum = mEvInterface.IGetSheetCount();
					for (int i=0; i<totalPageNum; i++) {
						mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
						if( m_sSheetInfo.szSheetName.compareToIgnoreCase(strTargetSheetname) == 0 ){
							// 동일한 이름이 있다~
							onToastMessage(R.string.sheet_edit_rename_err_msg_deuplicated);
							return;
						}
					}
					
					// Edit code 3 renames sheet nSelectedSheetID to the trimmed text, and message
					// 512 then rebuilds the tabs with the new name.
					mEvInterface.ISheetEdit( 3, strTargetSheetname, nSelectedSheetID, 0, 0, 0 );
					mEventHandler.sendEmptyMessage(512);
				}
				else
				{
					CMLog.i( "SheetEditorActivity", "OnSheetRename input text is null!" );
					onToastMessage(R.string.sheet_edit_rename_err_msg_empty);
				}
			}
		})
		.setNegativeButton(getResources().getString(R.string.cm_btn_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				meditSheetRename.setText(null);
				
				CMLog.i( "SheetEditorActivity", "OnSheetRename - cancel button clicked" );
			} /* end of onCancel()	*/
		}).show(); /* end of negativeButton()	*/
        	        		
		meditSheetRename.requestFocus();

		// The forced keyboard request is posted to run 200 ms after the dialog's show() call
		// rather than straight away.
		Handler handler = new Handler();	
		handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					InputMethodManager oImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					oImm.showSoftInput(meditSheetRename, InputMethodManager.SHOW_FORCED);	
				}
			}, 200);// delay 200ms
	}
	/************************** start of sheet edit *********************************/
	public void moveSheetTab(int nSheetID)
	{
		// Lists one "before <sheet>" item for every sheet, removes the moved sheet's own item, and
		// adds a final "move to end" item. List row which therefore maps back to sheet index which
		// when below nSheetIndex, or which+1 otherwise.
		final int nTitleId = R.string.sheet_edit_move_sheet;
		final int nSheetIndex = nSheetID;
		int nSheetSize = mEvInterface.IGetSheetCount();
		ArrayList<String> oTargetItems = new ArrayList<String>();
		String strMessage = getResources().getString( R.string.sheet_edit_move_sheet_before );
		for( int i = 0; i < nSheetSize; ++i ){
			mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
			oTargetItems.add( String.format(" " + strMessage + " '%s' ", m_sSheetInfo.szSheetName) );
		}
		oTargetItems.remove( nSheetIndex );
		oTargetItems.add(new String( " " + getResources().getString( R.string.sheet_edit_move_sheet_end ) ) );
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, android.R.layout.select_dialog_item, oTargetItems);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(nTitleId);
		alert.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	// close ContextMenu

				int nFrom = nSheetIndex;
				// Example with four sheets moving sheet 1: rows are before 0, before 2, before 3,
				// end. Row 0 gives nTo 0. Row 2 gives 3, minus 1 is 2, so the sheet lands before
				// old sheet 3. Row 3 gives 4, minus 1 is 3, the last place.
				int nTo = which < nSheetIndex ? which : which + 1;
				
				// Move to the last item,
				// then which means to the item with which + 1 (real item location)
				// however, since we followed the convention starts with 0...
				// to align real location with which(0base index)
				if( nTo > nFrom && nTo > 0 ){
					--nTo;
				}
								
				// Choosing "before" the sheet right after it (row 1 in the example, nTo 1) gives
				// nFrom equal to nTo, and no call is made.
				if( nFrom != nTo ){
					// move sheet nFrom to position nTo
					mEvInterface.ISheetEdit( 4, null, nFrom, 1, nTo, 0 );
					mEventHandler.sendEmptyMessage(512);
				}
			}

		});
		alert.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * After confirmation, ends any cell editing the same way as changeSheetTab, then deletes the
	 * sheet with edit code 2 and rebuilds the tabs through message 512.
	 */
	public void deleteSheetTab(int nSheetID) 
	{
		new AlertDialog.Builder(this) 
		.setTitle(R.string.sheet_edit_delete_sheet)
		.setMessage(R.string.sheet_edit_delete_sheet_msg)
		.setPositiveButton(getResources().getString(R.string.cm_btn_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				dialog.dismiss();
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				mCellText = mMainFuctionEditText.getText().toString();
				if(mCellInlineEdit.isFocused())
				{
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
				}
				
				if(mMainFuctionEditText.isFocused())
				{
					mStartSelPosition = mMainFuctionEditText.getSelectionStart();
					mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
				}
				
				// Text starting with '=' is submitted with code 1 and other text with 6; the same
				// split appears in changeSheetTab, the pre-IME key handler and
				// OnEVSheetFuction(773).
				if (mCellText.startsWith("="))
				{
					mEvInterface.ISheetInputField(1);
				}
				else
				{
					mEvInterface.ISheetInputField(6);
				}
				
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				mToolbar.OnUpdateToolbar();
				mEvInterface.ISheetEdit(2, null, nSheetID, 0, 0, 0);
				mEventHandler.sendEmptyMessage(512);
			} 
		}) 
		.setNegativeButton(getResources().getString(R.string.cm_btn_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		})
		.show();
	}

	/**
	 * Ends any editing and submits the current text, then moves to the tapped sheet and repaints
	 * the tabs; the tab id is the zero-based sheet index, so the page is id + 1.
	 */
	private void changeSheetTab(View arg0)
	{
		onChangeImm(false);
		mView.setFocusableInTouchMode(true);
		mView.requestFocus();
		
		mCellText = mMainFuctionEditText.getText().toString();
		if(mCellInlineEdit.isFocused())
		{
			mStartSelPosition = mCellInlineEdit.getSelectionStart();
			mEndSelPosition = mCellInlineEdit.getSelectionEnd();
		}
		
		if(mMainFuctionEditText.isFocused())
		{
			mStartSelPosition = mMainFuctionEditText.getSelectionStart();
			mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
		}
		
		if (mCellText.startsWith("="))
		{
			mEvInterface.ISheetInputField(1);
		}
		else
		{
			mEvInterface.ISheetInputField(6);
		}
		
		setEditMode(1);
		mSheetCell.setVisibility(View.GONE);
		mToolbar.OnUpdateToolbar();
		mEvInterface.IMovePage(6, arg0.getId()+1);
		
		int totalNum = mSheetTab.getChildCount();
		for(int i = 0; i< totalNum; i++)
		{
			mSheetTab.getChildAt(i).refreshDrawableState();
			mSheetTab.getChildAt(i).setSelected(false);			
			((Button)mSheetTab.getChildAt(i)).setTextColor(android.graphics.Color.GRAY);
		}
		
		arg0.setSelected(true);
		((Button)arg0).setTextColor(android.graphics.Color.BLACK);
	}

	/**
	 * The only writer of m_nEditMode in this class; every mode change goes through here.
	 */
	public void setEditMode(int editMode)
	{
		m_nEditMode = editMode;
	}

	/**
	 * Registers this activity in three of the engine's six listener slots and leaves the other
	 * three null.
	 */
	@Override
	public void setEvListener()
	{
		mEvInterface.ISetListener(this, this, null, null, this, null);
	}
	
	/**
	 * Bit 0x20 of the cell type marks a merged selection. The value 0xffffffff is excluded, and
	 * the same exclusion guards the hidden-row and hidden-column tests below.
	 */
	boolean IsMergeCells()
	{
		return (((m_sFormatInfo.dwCellType & 0x20) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	/**
	 * Merged and a single-cell selection range.
	 */
	boolean IsSingleMergeCell()
	{
		return (IsMergeCells() && (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) && 
			(m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0));
	}
	
	/**
	 * True for a 1x1 selection, or when the selection equals the active range exactly. Example:
	 * selection rows 2 to 4 in column 1 with an identical active range returns true. A first
	 * column of -1 means nothing is selected and always gives false.
	 */
	boolean IsSingleCell()
	{
		boolean bRet = false;
		
		if (m_sCellInfo.tSelectedRange.nCol1 != -1)
		{
			if ((m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) && 
				(m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0))
			{
				bRet = true;
			}
			else
			{
				if ((m_sCellInfo.tActiveRange.nRow1 == m_sCellInfo.tSelectedRange.nRow1) &&
					(m_sCellInfo.tActiveRange.nRow2 == m_sCellInfo.tSelectedRange.nRow2) &&
					(m_sCellInfo.tActiveRange.nCol1 == m_sCellInfo.tSelectedRange.nCol1) &&
					(m_sCellInfo.tActiveRange.nCol2 == m_sCellInfo.tSelectedRange.nCol2))
				{
					bRet = true;
				}
			}
		}
		
		return bRet;
	}
	
	boolean IsCellSelected()
	{
		// A first column of -1 is the engine's empty selection.
		return (m_sCellInfo.tSelectedRange.nCol1 != -1);
	}
	
	boolean IsEmptyCell()
	{
		// Cell type 0 is treated as an empty cell.
		return (m_sFormatInfo.dwCellType == 0);
	}
	
	boolean IsHiddenRow()
	{
		return (((m_sFormatInfo.dwCellType & 0x40) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	boolean IsHiddenCol()
	{
		return (((m_sFormatInfo.dwCellType & 0x80) != 0) && ((m_sFormatInfo.dwCellType != 0xffffffff)));
	}
	
	/**
	 * A column span of at least 32767 counts as whole rows selected; IsWholeCols uses a row span
	 * of at least 65535. Example: columns 0 to 32767 give a span of 32767, which counts.
	 */
	boolean IsWholeRows()
	{
		return (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 >= 32767); 
	}
	
	boolean IsWholeCols()
	{
		return (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 >= 65535);
	}
	
	/**
	 * Despite the names, these report a selection one row high and one column wide respectively.
	 */
	boolean IsPartRows()
	{
		return (m_sCellInfo.tSelectedRange.nRow2 - m_sCellInfo.tSelectedRange.nRow1 == 0) ? true : false;
	}
	
	boolean IsPartCols()
	{
		return (m_sCellInfo.tSelectedRange.nCol2 - m_sCellInfo.tSelectedRange.nCol1 == 0) ? true : false;
	}
	
	/**
	 * Reads the cached m_sSheetInfo, so it is only as current as the last refresh from the engine.
	 */
	boolean IsProtectSheet()
	{
		return (m_sSheetInfo.bProtectSheet != 0) ? true : false;
	}
	
	boolean IsSheetEditMode()
	{
		return (m_nEditMode != 0);
	}
	
	/**
	 * Bit tests: mode 4 sets field mode, 16 sets selection function mode, 1 sets view-in-edit
	 * mode. Modes 2 and 8 match none of these bits, which is why callers test m_nEditMode == 8 on
	 * its own.
	 */
	boolean IsEditInFieldMode()
	{
		return ((m_nEditMode & 4) != 0) ? true : false;
	}
	
	boolean IsSelectionFunctionMode()
	{
		return ((m_nEditMode & 0x10) != 0) ? true : false;
	}
	
	boolean IsEditViewMode()
	{
		return ((m_nEditMode & 1) != 0) ? true : false;
	}
	
	/**
	 * Clears the pending dialog id and refreshes item state each time the menu opens.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		m_nDialogType = 0;
		CheckMenuStatus();

		return super.onMenuOpened(featureId, menu);
	}
	
	/**
	 * Whole columns or whole rows are inserted or deleted at once; a partial range opens the list
	 * asking which way to shift cells, 19 for delete (insert 0) and 14 for insert (1). Columns are
	 * checked first, so a full-sheet selection takes the column path.
	 */
	@Override
	public void OnInsertDeleteCell(int insert)
	{
		if(IsWholeCols())
		{
			mEvInterface.ISheetInsertColumns(insert, 1, 0);
		}
		else if(IsWholeRows())
		{
			mEvInterface.ISheetInsertRows(insert, 1, 0);
		}
		else
		{
			if(insert == 0)
			{
				OnShowDialog(19);
			}
			else if(insert == 1)
			{
				OnShowDialog(14);
			}
		}		
	}
	
	/**
	 * Request code 24 is read back in onActivityResult, which inserts the chart from the result
	 * extras.
	 */
	@Override
	public void OnInsertChart()
	{
		Intent intent = new Intent(this, SheetInsertChart.class);
		startActivityForResult(intent, 24);
	}
	
	/**
	 * Request code 0 is read back in onActivityResult, which writes the chosen function into the
	 * formula bar.
	 */
	@Override
	public void OnInsertFunction()
	{
		Intent intent = new Intent(this, SheetInsertFunctionList.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void OnFormatAlignment()
	{
		Intent intent = new Intent(this, SheetFormatAlignment.class);
		startActivity(intent);
	}
	
	/**
	 * Prefills the row height, or blank when it is 0 or less, and opens dialog 5. When the field
	 * ends up empty, OK starts disabled, so no empty value can be submitted until something is
	 * typed.
	 */
	@Override
	public void OnFormatHeight()
	{
		if (m_sCellInfo.wRowHeight > 0)
		{
			m_strInputValue = String.valueOf(m_sCellInfo.wRowHeight);
		}
		else
		{
			m_strInputValue = "";
		}
		
		OnShowDialog(5);
		
		if(mValueInputPopup != null)
		{
			if (mEtInputValue != null)
			{			
				if (mEtInputValue.getText().length() == 0)
				{
					mValueInputPopup.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		}
	}
	
	
	@Override
	public void OnFormatWidth()
	{
		if (m_sCellInfo.wColWidth > 0)
		{
			m_strInputValue = String.valueOf(m_sCellInfo.wColWidth);
		}
		else
		{
			m_strInputValue = "";
		}
		
		OnShowDialog(6);
		
		if(mValueInputPopup != null)
		{
			if (mEtInputValue != null)
			{			
				if (mEtInputValue.getText().length() == 0)	
				{
					mValueInputPopup.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Menu items map to OnEVSheetFuction codes: 776 protection, 772 recalculate, 774 freeze;
	 * insert and format open submenus, and other screens start as activities.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		mbMenuOpen = false;
		switch(item.getItemId())
		{
		case R.id.edit_menu_sheet_insert:
		case R.id.edit_menu_sheet_format:
			onSubMenu(item.getItemId());
			break;

		case R.id.sheet_view_list:
			Intent intent = new Intent(this, SheetViewList.class);
			startActivity(intent);
			break;
		case R.id.sheet_edit_protect_sheet:
			OnEVSheetFuction(776, 0, 0);
			break;
		case R.id.sheet_edit_recalculate:
			OnEVSheetFuction(772, 0, 0);
			break;
		case R.id.sheet_edit_sort:
			intent = new Intent(this, SortView.class);
			startActivity(intent);
			break;
			
		case R.id.sheet_edit_freeze:
			OnEVSheetFuction(774, 0, 0);
			break;
			
		case R.id.sheet_edit_customize_toolbar:
			onCustomToolbarActivity();
			break;
		case R.id.sheetlist_viewmenu:
			OnShowDialog(30);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onClick(View arg0)
	{
	}

	/**
	 * Row of the numbers list. Rows 0 and 8 apply that format at once; the others open the detail
	 * dialog for their format, prefilling decimal places where the dialog asks for them: 1
	 * numbers, 2 currency, 3 date, 4 time, 5 percentage, 6 fraction, 7 scientific.
	 */
	private void OnSheetNumbers(int nCommand)
	{
		// The format is read again from the engine so the detail dialogs start from its current
		// values rather than earlier unsaved edits.
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		switch (nCommand)
		{
		case 0:
		case 8:
			m_sFormatInfo.wFormat = nCommand;
			OnEVSheetFuction(770, 0, 0);
			break;
		case 1:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(1);
			break;
		case 2:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(2);
			break;
		case 3:
			OnShowDialog(15);
			break;
		case 4:
			OnShowDialog(16);
			break;
		case 5:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(3);
			break;
		case 6:
			OnShowDialog(17);
			break;	
		case 7:
			m_strInputValue = String.valueOf(m_sFormatInfo.wDecimalPlaces);
			OnShowDialog(4);
			break;	
		}
	}


	/**
	 * Format 3 with a date style from 0 to 8; a row outside that range keeps the previous wDate
	 * but still applies format 3.
	 */
	private void OnSheetFormatDate(int nCommand)
	{
		m_sFormatInfo.wFormat = 3;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			m_sFormatInfo.wDate = nCommand;
			break;
		default:
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}


	/**
	 * Format 4 with a time style from 0 to 3; other rows keep the previous wTime but still apply
	 * format 4.
	 */
	private void OnSheetFormatTime(int nCommand)
	{
		m_sFormatInfo.wFormat = 4;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			m_sFormatInfo.wTime = nCommand;
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}

	
	/**
	 * Format 6 with a fraction style from 0 to 8; other rows keep the previous wFraction.
	 */
	private void OnSheetFormatFraction(int nCommand)
	{
		m_sFormatInfo.wFormat = 6;
		switch (nCommand)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			m_sFormatInfo.wFraction = nCommand;
			break;
		default:
			break;
		}
		OnEVSheetFuction(770, 0, 0);
	}


	/**
	 * Dispatches format and toolbar actions to the engine. Code 770 sends the whole cached
	 * m_sFormatInfo, so callers set its fields first; the other codes pass param1 and param2
	 * through. 773 adds or edits sheets, and 791 merges, first asking for confirmation when
	 * needed.
	 */
	@Override
	public void OnEVSheetFuction(int EEV_SHEET_FORMAT_TYPE, int param1, int param2)
	{
		// Any open list popup is closed before the action runs, since its choice has now been
		// applied.
		if ((mListPopup != null) && mListPopup.isShowing())
		{
			mListPopup.dismiss();
		}

		switch (EEV_SHEET_FORMAT_TYPE) 
		{
		case 768:
		case 769:
			mEvInterface.ISheetSetAlignment(param1, param2);
			break;
		case 770:
			// Only format ids 0 to 8 are sent; any other id is dropped without a message.
			if ((m_sFormatInfo.wFormat >= 0) && (m_sFormatInfo.wFormat <= 8))
			{
				mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces,
						m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency, 
						m_sFormatInfo.wNegative, m_sFormatInfo.wDate,
						m_sFormatInfo.wTime, m_sFormatInfo.wFraction);
			}
			break;
		case 771:
			// Function ids 0 to 4 are the ones OnToolbar_Insert produces for sum, max, min,
			// average and count.
			if ((param1 >= 0) && (param1 <= 4))
			{
				mEvInterface.ISheetFunction(param1);
			}
			break;
		case 772:
			mEvInterface.ISheetRecalculate();
			break;
		case 773:
			// sheet edit; 0 adds a new sheet after the last one
			if (param1 == 0)
			{
				// Adding a sheet first ends any editing: keyboard hidden, focus back on the sheet
				// view, text submitted with code 1 for formulas or 6 otherwise.
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				
				mCellText = mMainFuctionEditText.getText().toString();
				if(mCellInlineEdit.isFocused())
				{
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
				}
				
				if(mMainFuctionEditText.isFocused())
				{
					mStartSelPosition = mMainFuctionEditText.getSelectionStart();
					mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
				}
				
				if (mCellText.startsWith("="))
				{
					mEvInterface.ISheetInputField(1);
				}
				else
				{
					mEvInterface.ISheetInputField(6);
				}
				
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				mToolbar.OnUpdateToolbar();
				mEvInterface.ISheetEdit(0, null, mEvInterface.IGetConfig().nTotalPages, 0, 0, 0);
			}
			else
			{	
				// Other sheet edit codes go straight to the engine with sheet index 0; every path
				// then rebuilds the tabs.
				mEvInterface.ISheetEdit(param1, null, 0, 0, 0, 0);
			}
			mEventHandler.sendEmptyMessage(512);
			break;
		case 774:
			mEvInterface.ISheetFixFrame();
			break;
		case 776:
			mEvInterface.ISheetProtection();
			break;
		case 778:
			mEvInterface.ISheetInsertRows(param1, param2, 0);
			break;
		case 779:
			mEvInterface.ISheetInsertColumns(param1, param2, 0);
			break;
		case 780:
		case 781:
			mEvInterface.ISheetShowHideRowCol(param1, param2, 0);
			break;
		case 782:
			// Size type 0 is row height and 1 column width, with param1 the value from the input
			// popup.
			mEvInterface.ISheetSetRowColSize(0, param1, 0);
			break;
		case 783:
			mEvInterface.ISheetSetRowColSize(1, param1, 0);
			break;
		case 791:
			// Merge runs at once for a merged selection, an empty cell or cell type 256; otherwise
			// confirmation popup 31 asks first.
			if( IsMergeCells()							// --- 병합된 셀을 다시 선택한 경우
					|| IsEmptyCell()					// --- 빈 셀을 선택한 경우
					|| mEvInterface.IGetCellType() == 256)
			{
				mEvInterface.ISheetMerge();
			}
			else
			{
				OnShowDialog(31);
			}
			break;
		}
	}
	
	/**
	 * Template documents show the editable tab strip only for the vendor build tag; either way the
	 * formula bar is shown and the base NewDocumentMode setup runs.
	 */
	@Override
	protected void TemplateDocumetMode() {
		String strVendor = getResources().getString(R.string.javaui_vendor);
		if(!strVendor.contains("FV06")){
			mTabScroll.setVisibility(View.GONE);
		}else{
			mTabScroll.setVisibility(View.VISIBLE);
			changeSheetList();
		}
		mSheetFuctionMenu.setVisibility(View.VISIBLE);
		mMainFuctionEditText.setVisibility(View.VISIBLE);
		super.NewDocumentMode();
	}

	/**
	 * A vendor check decides whether a new document in edit mode gets the editable tab strip;
	 * otherwise the tabs stay hidden.
	 */
	@Override
	protected void NewDocumentMode()
	{
		if(Utils.isASUSVender(this)){
			
			if(mEV_VIEW_MODE == 0){
			
			mTabScroll.setVisibility(View.VISIBLE); 
			changeSheetList();
			}
			
		}else{
			mTabScroll.setVisibility(View.GONE);
		}
		mSheetFuctionMenu.setVisibility(View.VISIBLE);
		mMainFuctionEditText.setVisibility(View.VISIBLE);
		super.NewDocumentMode();
	}
	
	/**
	 * Edit mode starts in mode 1 and sets mEV_VIEW_MODE to 0 before the base class switches; view
	 * mode resets to 0. After the switch, view mode hides the formula bar and cell editor and
	 * shows read-only tabs.
	 */
	@Override
	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		if( EV_VIEW_MODE == 0)
		{
			setEditMode(1);
			mEV_VIEW_MODE = 0;
		}
		else
		{
			setEditMode(0);
		}
		
		super.ChangeViewMode(EV_VIEW_MODE);
		
		if(EV_VIEW_MODE == 1)
		{
			mSheetFuctionMenu.setVisibility(View.GONE);
			mMainFuctionEditText.setVisibility(View.GONE);
			mSheetCell.setVisibility(View.GONE);

			mTabScroll.setVisibility(View.VISIBLE);
			makeSheetList();
		}
		else 
		{
			mSheetFuctionMenu.setVisibility(View.VISIBLE);
			mMainFuctionEditText.setVisibility(View.VISIBLE);
			
			if(Utils.isASUSVender(this)){
				changeSheetList(); 
			}else{
				mTabScroll.setVisibility(View.GONE);	
			}
			
		}
	}
	
	/**
	 * Status 16 puts this class in selection function mode, and a positive error with a positive
	 * code posts the invalid formula toast, after which the handler returns focus to the formula
	 * bar. Any other status leaves function mode: mode 1 unless the formula bar still has focus,
	 * then mode 4.
	 */
	@Override
	public void OnSheetFunction(int EEV_SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_CODE)
	{
		if(EEV_SHEET_EDITOR_STATUS == 16)
		{
			setEditMode(16);
			if (EEV_SHEET_FUNCTION_ERROR > 0 && EEV_SHEET_FUNCTION_ERROR_CODE > 0)
			{
				m_nErrMsgId = R.string.dm_msg_invalid_formula;
				mEventHandler.sendEmptyMessage(m_nErrMsgId);				
			}
		}
		else
		{
			if(!mMainFuctionEditText.isFocused())
			{
				mSheetCell.setVisibility(View.GONE);
				setEditMode(1);
			}
			else
			{
				setEditMode(4);
			}
		}
	}

	/**
	 * After edit code 0 (add sheet) succeeds, setSheetTitle(0) refreshes the title; other edit
	 * codes are ignored here.
	 */
	@Override
	public void OnSheetEdit(int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT)
	{
		switch (EEV_SHEET_EDIT)
		{
		case 0:
			if(EEV_SHEET_EDITOR_RESULT == 1)
				setSheetTitle(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnSheetSort(int EEV_SHEET_EDITOR_RESULT)
	{
		
	}

	/**
	 * Result -5 shows the locked-sheet toast through the handler; other results need nothing here.
	 */
	@Override
	public void OnSheetProtection(int EEV_SHEET_EDITOR_RESULT)
	{
		switch (EEV_SHEET_EDITOR_RESULT)
		{
		case -5:
			m_nErrMsgId = R.string.dm_sheet_lock_protect;
			mEventHandler.sendEmptyMessage(m_nErrMsgId);
			break;
		default:
			break;
		}		
	}

    /**
     * callback 처리 (nCallId: 엔진 callback id)
     */
    @Override
    public void OnDrawBitmap( int nCallId , int bShowAutomap ) 
    {
        // In view mode only callback 60 is handled: the tab matching the engine's current sheet
        // index is highlighted, so that index must fall within the tab strip.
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
                int currentIndex = mEvInterface.IGetCurrentSheetIndex();
                mSheetTab.getChildAt(currentIndex).setSelected(true);
                ((Button)mSheetTab.getChildAt(currentIndex)).setTextColor(Color.BLACK);
            }
            super.OnDrawBitmap(nCallId , bShowAutomap);
        }else {
            // In edit mode, each group of callback ids refreshes a different part of the cached
            // engine state (edit status, cell info, format info, sheet info) and sometimes the
            // toolbar; every id still reaches the base class after the switch.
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
                // These ids return to mode 1 and reload everything, including the current sheet's
                // protection flag; the keyboard is hidden only on unprotected sheets.
                setEditMode(1);
                m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
                m_sCellInfo = mEvInterface.IGetCellInfo();
                m_sFormatInfo = mEvInterface.IGetFormatInfo();
                
                // The sheet info object is fetched from the engine and then filled for the current
                // sheet index.
                m_sSheetInfo = mEvInterface.EV().getSheetInfo();
                mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());
                if( !IsProtectSheet() )
                    onChangeImm(false);
                mToolbar.OnUpdateToolbar();
                
                break;
            // 44 updates the toolbar and then repositions the inline editor like ids 12 to 20.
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
            // 771 returns focus to the formula bar while a selection function is running.
            case 771:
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
                    
                // Only 776 rechecks protection and, once the sheet is unprotected, hides the
                // keyboard and gives focus back to the sheet view.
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
    
    /**
     * The engine asks to begin editing the focused cell. A pending long press is consumed instead.
     * Otherwise the inline editor takes the cell's alignment and style, then either shows the
     * keyboard in mode 8 or, coming from the formula bar, resets the bar to one line and moves the
     * cell editor over the cell.
     */
    @Override
    public void OnSheetFocus() 
    {
        if(mEV_VIEW_MODE != 0)
            return;
        if(mIsLongPress)
            mIsLongPress = false;
        else
        {
            // Alignment pairs outside the three horizontal and three vertical values listed below
            // leave the editor's previous gravity unchanged.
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
                    mCellInlineEdit.setGravity(49);
                }
                else if(nVAlign == 270)
                {
                    mCellInlineEdit.setGravity(17);
                }
                else if(nVAlign == 271)
                {
                    mCellInlineEdit.setGravity(81);
                }
                break;
            case 267:
                if(nVAlign == 269)
                {
                    mCellInlineEdit.setGravity(53);
                }
                else if(nVAlign == 270)
                {
                    mCellInlineEdit.setGravity(21);
                }
                else if(nVAlign == 271)
                {
                    mCellInlineEdit.setGravity(85);
                }
                break;
            }
            // Restyles the editor and reloads mCellText without moving focus.
            makeCellEdit(false);
            if(m_nEditMode == 8)
                onChangeImm(true);
            else
            {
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
        // Only result 1 is handled. Input field results 0 and 2 to 6 recalculate; in selection
        // function mode they also end cell editing, otherwise they return to field mode 4. Result
        // 1 only ends cell editing.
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
    
    /**
     * Action 2 with a recalculation pending from ActivityMsgProc message 3 clears the flag and
     * recalculates once.
     */
    @Override
    public void OnHidAction(int eev_hid_action)
    {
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
        // In selection function mode the formula bar text is read fresh, since the user may still
        // be editing it; otherwise the last saved mCellText is returned. View mode returns null.
        if(mEV_VIEW_MODE == 0)
        {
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
        // A null string from the engine is stored as empty text, and the formula bar is set from
        // mCellText.
        if(mEV_VIEW_MODE == 0)
        {
            if(mMainFuctionEditText == null)
                return;
            mCellText = (str != null) ? str : "";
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
        // Returns the saved caret pair {start, end}, or null in view mode.
        int[] selction = null;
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
        // Negative positions are clamped to 0 before being stored. The caret goes to the formula
        // bar when it has focus or a selection function is running, else to a focused inline
        // editor. Example: (-1, 5) stores 0 to 5.
        if(mEV_VIEW_MODE != 0 )
            return;
        
        int nEndPos = end;
        
        if(nEndPos< 0) 
            nEndPos = 0;
        if(start < 0)
            start = 0;
        
        mStartSelPosition = start;
        mEndSelPosition = nEndPos;
        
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
        // Mask 4 selects the size attribute; foreground and background colors come from the
        // engine's current font info so they are sent back unchanged. The "others" button opens a
        // size dialog with the cached size and sends nothing here.
        EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
        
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
                OnFontSizeOthers(m_sFormatInfo.nFontSize);
                return;
        }
        mEvInterface.ISetFontAttribute(null, nFsize  , nMask, 0,  AttInfo.nFColor, AttInfo.nBColor ,0,0);
    }
        
    @Override
    public void OnToolbar_FontStyle(int toolbarBtnId ) 
    {
        // Builds the current style bits from the cache (bold 0x400, italic 0x200, underline 0x100)
        // and flips the one pressed; the mask (32, 64 or 128) tells the engine which attribute to
        // apply. Example: bold set, press bold: 0x400 is cleared and sent with mask 32.
        int nMask = 0; 
        int nFontAtt = 0;
        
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
        mEvInterface.ISetFontAttribute(null, 0  , nMask, nFontAtt,  -1, 0 ,0,0);
    }
        
    @Override
    public int[] OnToolbar_CmdFontStyleUI() {
        
        // One state per button in the order bold, italic, underline: 2 for a style that is on, 0
        // otherwise.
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
        // Per-button flags where 1 marks a button unavailable. Index 2 is marked when the
        // clipboard has no text. On a protected sheet 0, 2, 3 and 4 are marked; otherwise 3 and 4
        // follow the undo and redo status bits.
        int nEdit[];
        int nState = 1;

        if(bUndoRedo)
        {
            nEdit = new int[5];
            
            if(mClipBoard.hasText() == false)
                nEdit[2] = nState;
            
            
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
        
        // Index 0 follows the undo bit and index 1 the redo bit; a protected sheet marks both
        // unavailable.
        int nUndoRedo[];
        int nState = 1;
        nUndoRedo = new int[2];
        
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
        // Only sizes 9, 10, 11, 12 and 14 have buttons; any other size, for example 16, maps to
        // the "others" button.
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
        // Maps the cached alignment pair to one of nine buttons numbered row by row: top 01 to 03,
        // middle 04 to 06, bottom 07 to 09, each row left, center, right. Values outside the known
        // set return -1.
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
        // Index 0 is increase and 1 decrease; 0 enables, 1 disables. Increase needs a selection
        // and fewer than 30 places, decrease needs more than 0, the same limits OnToolbar_Decimal
        // applies.
        int nDecimalUI[];
        nDecimalUI = new int [2];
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
        // Flags set to 1 in order: whole sheet, whole rows, whole columns, rows only, columns
        // only.
        int nSheetCellUI[];
        nSheetCellUI = new int [5];
        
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
        // Reverse of OnToolbar_CmdAlignmentUI; an unknown button id returns without a call.
        int nHAlign;
        int nVAlign;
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
        // Goes through the same merge checks and confirmation as menu code 791.
        OnEVSheetFuction(791, 0, 0 );
    }
    
    @Override
    public void OnToolbar_Form( int toolbarBtnId ) 
    { 
        // Calls showDialog directly, so these requests bypass the one-time skip in OnShowDialog.
        // The format is reloaded first so the dialogs start from the engine's values.
        m_sFormatInfo = mEvInterface.IGetFormatInfo();
        int nDecimalPlace = m_sFormatInfo.wDecimalPlaces;
        switch(toolbarBtnId)
        {
        case R.id.subtoolbtn_sheet_form_close:
            m_sFormatInfo.wFormat = 0;
            OnEVSheetFuction(770, 0, 0 );
            break;
        case R.id.subtoolbtn_sheet_form_123:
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

    @Override
	public void OnToolbar_Decimal(int toolbarBtnId) {
		
		// Steps decimal places by one within 0 to 30 in the cached format and sends the whole
		// format; at a limit it returns without a call.
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_decimal_01:
				if( 30 > m_sFormatInfo.wDecimalPlaces )
					m_sFormatInfo.wDecimalPlaces++;
				else
					return;
				break;
			case R.id.subtoolbtn_decimal_02:
				if( 0 < m_sFormatInfo.wDecimalPlaces )
					m_sFormatInfo.wDecimalPlaces--;
				else
					return;
				break;
		}
		
		OnEVSheetFuction( 770, 0, 0 );
	}

    @Override
	public void OnToolbar_Insert(int toolbarBtnId) {
		
		// Button ids map to the function codes 0 to 4 that OnEVSheetFuction(771) accepts; any
		// other id returns.
		int nFucntionType;
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_sheet_insert_sum:
				nFucntionType = 0;
				break;
		
			case R.id.subtoolbtn_sheet_insert_max:
				nFucntionType = 1;
				break;
		
			case R.id.subtoolbtn_sheet_insert_min:
				nFucntionType = 2;
				break;
		
			case R.id.subtoolbtn_sheet_insert_avg:
				nFucntionType = 3;
				break;
		
			case R.id.subtoolbtn_sheet_insert_count:
				nFucntionType = 4;
				break;
		
			default:
				return;
		}
		
		OnEVSheetFuction( 771, nFucntionType, 0 );
	}

    @Override
	public void OnToolbar_Chart(int toolbarBtnId) {
		
		// Buttons 01 to 03 pick chart types 0 to 2 and any other id picks type 3. The chart covers
		// the cached selected range with series setting 1 and no title or axis labels.
		int nType = -1;
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_sheet_chart_01:
				nType = 0;
				break;
				
			case R.id.subtoolbtn_sheet_chart_02:
				nType = 1;
				break;
				
			case R.id.subtoolbtn_sheet_chart_03:
				nType = 2;
				break;
				
			default:
				nType = 3;
				break;
		}
		if( -1 != nType )
		{
			mEvInterface.ISheetInsertChart( nType, m_sCellInfo.tSelectedRange , 1, 
											null, null, null, 
											3, 0 );
		}
	}

    @Override
	public void OnToolbar_Border(int toolbarBtnId) {
		
		// dwBorderStyle packs six 4-bit styles: left at bits 20 to 23, top 16 to 19, right 12 to
		// 15, bottom 8 to 11, vertical 4 to 7, horizontal 0 to 3. Each button sets its sides to
		// style 1 and keeps the others.
		int dwNewBorder = m_sFormatInfo.dwBorderStyle;
		int nLBorder = (0xF<<20 & dwNewBorder)>>20;
		int nTBorder = (0xF<<16 & dwNewBorder)>>16;
		int nRBorder = (0xF<<12 & dwNewBorder)>>12;
		int nBBorder = (0xF<<8 & dwNewBorder)>>8;
		int nVBorder = (0xF<<4 & dwNewBorder)>>4;
		int nHBorder = (0xF & dwNewBorder);
		
		int nStyle = 1;
		
		switch( toolbarBtnId )
		{
			case R.id.subtoolbtn_border_none:
				nLBorder = nTBorder = nRBorder = nBBorder = nHBorder = nVBorder = 0;
				break;

			case R.id.subtoolbtn_border_left:
				nLBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_right:
				nRBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_top:
				nTBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_bottom:
				nBBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_inside:
				nHBorder = nVBorder = nStyle;
				break;
	
			case R.id.subtoolbtn_border_outline:
				nLBorder = nTBorder = nRBorder = nBBorder = nStyle;
				break;

			case R.id.subtoolbtn_border_all:
				nLBorder = nTBorder = nRBorder = nBBorder = nHBorder = nVBorder = nStyle;
				break;
		}

		// Repacks the six styles. Example: starting from 0 and pressing left gives 1 << 20 =
		// 0x100000.
		dwNewBorder = ((nLBorder & 0xF)<<20) | ((nTBorder & 0xF)<<16) | ((nRBorder & 0xF)<<12) | ((nBBorder & 0xF)<<8) | ((nVBorder & 0xF)<<4) | (nHBorder & 0xF);

		m_sFormatInfo.dwBorderStyle = dwNewBorder;
		mEvInterface.ISheetBorder( m_sFormatInfo );
	}

    @Override
	public void OnToolbar_Border_Style(int toolbarBtnId) {

		// Changes the line style only of sides that already have a border and leaves bare sides at
		// 0; with no border at all nothing is sent. Example: 0x110000 with style 2 becomes
		// 0x220000.
		if( 0 != m_sFormatInfo.dwBorderStyle )
		{
			int dwOldBorder = m_sFormatInfo.dwBorderStyle;
			int nLBorder = (0xF<<20 & dwOldBorder)>>20;
			int nTBorder = (0xF<<16 & dwOldBorder)>>16;
			int nRBorder = (0xF<<12 & dwOldBorder)>>12;
			int nBBorder = (0xF<<8 & dwOldBorder)>>8;
			int nVBorder = (0xF<<4 & dwOldBorder)>>4;
			int nHBorder = (0xF & dwOldBorder);

			int nStyle = -1;

			switch( toolbarBtnId )
			{
				case R.id.subtoolbtn_sheet_border_01:
					nStyle = 0;
					break;
					
				case R.id.subtoolbtn_sheet_border_02:
					nStyle = 1;
					break;

				case R.id.subtoolbtn_sheet_border_03:
					nStyle = 2;
					break;
					
				default:
					return;
			}

			if( 0 != nLBorder )
				nLBorder = nStyle;
			
			if( 0 != nTBorder )
				nTBorder = nStyle;
			
			if( 0 != nRBorder )
				nRBorder = nStyle;

			if( 0 != nBBorder )
				nBBorder = nStyle;
			
			if( 0 != nVBorder )
				nVBorder = nStyle;
			
			if( 0 != nHBorder )
				nHBorder = nStyle;

			m_sFormatInfo.dwBorderStyle = ((nLBorder & 0xF)<<20) | ((nTBorder & 0xF)<<16) | ((nRBorder & 0xF)<<12) | ((nBBorder & 0xF)<<8) | ((nVBorder & 0xF)<<4) | (nHBorder & 0xF);
			mEvInterface.ISheetBorder( m_sFormatInfo );
		}
	}

    @Override
	public void OnToolbar_Cell(int toolbarBtnId) {

		// Button 01 opens the insert cells list directly. 02 to 05 insert or delete one whole
		// column (779) or row (778); param1 is the same insert flag OnInsertDeleteCell passes, 1
		// for 02 and 03 and 0 for 04 and 05.
		switch( toolbarBtnId ) {
			case R.id.subtoolbtn_sheet_cell_01:
                showDialog(14);
				break;
				
			case R.id.subtoolbtn_sheet_cell_02:
				OnEVSheetFuction( 779, 1, 1 );
				break;
				
			case R.id.subtoolbtn_sheet_cell_03:
				OnEVSheetFuction( 778, 1, 1 );
				break;

			case R.id.subtoolbtn_sheet_cell_04:
				OnEVSheetFuction( 779, 0, 1 );
				break;

			case R.id.subtoolbtn_sheet_cell_05:
				OnEVSheetFuction( 778, 0, 1 );
				break;

			default:
				break;
			}
		}
	
    @Override
	public void OnToolbar_BackgroundColor(int backColor, int toolbarId, int titleId) {

		// Value 1 opens the more-colors picker; every other value is applied as the fill color.
		if( 1 == backColor ) {
			
			OnMoreColors( toolbarId, titleId);
			
		} else { 

			mEvInterface.ISheetSetColor( backColor );
		}
	}

    @Override
	public Boolean OnToolbar_UpdateStatus(int toolbarBtnId, Boolean update) {

		// Returns whether a toolbar button is enabled. Protected sheets allow 4, 5 and 57, plus 21
		// when status bit 0x10 is set; edit modes allow 57 and 21 the same way; otherwise each
		// button follows the selection and format state.
		Boolean bReturn = false;
		
		if(mEV_VIEW_MODE != 0 ||  mToolbar == null ||  mMainFuctionEditText == null )
		{
			return false;
		}
		// Each status query also posts message 256, so the formula bar controls are rechecked on
		// the handler thread.
		mEventHandler.sendEmptyMessage(256);
		if( IsProtectSheet() ){
			switch( toolbarBtnId ) {
				case 4:
				case 5:
				case 57:
					bReturn = true;
					break;
				case 21:
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;  
					break;
				default:
					bReturn = false;
					break;
			}
		}
		else if( true == IsEditInFieldMode() || true == IsSelectionFunctionMode() || m_nEditMode == 8) {
			switch( toolbarBtnId ) {
				case 57:
					bReturn = true;
					break;
				case 21:
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;
					break;
				default:
					bReturn = false;
					break;
			}				
		}		
		else
		{
			switch( toolbarBtnId ) {
				case 4:
				case 5:
				case 57:
					bReturn = true;
					break;
				case 21:
					if((mEvInterface.IGetEditStauts_Editor() & 0x10L) != 0L)
						bReturn = true;
					break;
				// Button 49 changes its look: false for a multi-cell selection that is not merged,
				// true for a merged one; a merged multi-cell selection meets both tests and ends
				// with true.
				case 49:
					if( IsSingleCell() == false && IsCellSelected() == true)
					{
						mToolbar.OnChangeToolbarBtn(49, false );
						bReturn = true;
					}
					if( IsMergeCells() == true )
					{
						mToolbar.OnChangeToolbarBtn(49, true );
						bReturn = true;
					}
					break;
				case 52:
					bReturn = IsSingleCell();
					break;
				case 2:
				case 3:
				case 6:
				case 7:
				case 16:
				case 17:
				case 18:
				case 48:
				case 50:
				case 55:
					bReturn = IsCellSelected();
					break;
				case 54:
					if( IsCellSelected() == true )
						if( 0 != m_sFormatInfo.dwBorderStyle )
							bReturn = true;
					break;
				case 51:
					if( IsCellSelected() == true )
						if( m_sFormatInfo.wFormat == 1 || m_sFormatInfo.wFormat == 2 ||
							m_sFormatInfo.wFormat == 5 || m_sFormatInfo.wFormat == 7)
							bReturn = true;
					break;
				case 53:
					if( IsCellSelected() == true)
						if(IsEmptyCell() != true)
							bReturn = true;
					break;
				// Button 20 is enabled while either undo or redo is available.
				case 20:
					if( (m_nEditStatus & 2L) != 0L || (m_nEditStatus & 1L) != 0L )
						bReturn = true;
					else
						bReturn = false;
				break;
				default:
					bReturn = super.OnToolbar_UpdateStatus(toolbarBtnId, false);
					break;
			}
		}
		
		// With the whole sheet selected, button 5 is disabled and button 4 is disabled when
		// neither undo nor redo is available, overriding the results above.
		if(IsWholeRows() == true && IsWholeCols() == true)
		{
			if( toolbarBtnId == 4)
				if(  (m_nEditStatus & 2L) == 0L &&  (m_nEditStatus & 1L) == 0L )
				{
					bReturn = false;
				}
			if(toolbarBtnId == 5)
				bReturn = false;
		}
		return bReturn;
	}
	
	/**
	 * The menu's item state is refreshed before each display, and any open sub toolbar is closed
	 * first.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
    {
    	if(mToolbar != null)
    		mToolbar.OnCloseSubToolbar();
    	
    	onChangeOptionMenu();
        CheckMenuStatus();
        
        return super.onPrepareOptionsMenu(menu);
    }
	
	
	/**
	 * Enables the formula bar and its save button when a cell is selected on an unprotected sheet;
	 * the function button also needs a single cell and no active edit mode. A
	 * NullPointerException, such as one raised while m_sCellInfo is still null, leaves the
	 * controls as they were.
	 */
	private void CheckFunctionBar(){
		
		try {
			
			boolean	bUseFunction = true;
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );
			
			if( IsSingleCell() == false )
				bUseFunction = false;
			else if( IsEditInFieldMode() == true || IsSelectionFunctionMode() == true || m_nEditMode == 8 )	//in memo & selection Function & Field Mode
				bUseFunction = false;
		
			if( IsProtectSheet() == false && IsCellSelected() == true ){
				mMainFuctionEditText.setEnabled( true );
				mFunctionSaveButton.setEnabled( true );
				mFunctionButton.setEnabled(bUseFunction);
			}else{
				mMainFuctionEditText.setEnabled( false );
				mFunctionSaveButton.setEnabled( false );
				mFunctionButton.setEnabled(false);
			}	
		} catch (NullPointerException e) {
			
		}
	}
	
	/**
	 * Sets item state and the inherited insert and format flags in one of three ways: protected
	 * sheet, an edit mode active, or normal editing. It ends by setting m_bFileSave from the
	 * status bit and whether the file exists.
	 */
	private void CheckMenuStatus()
	{
		if( mMenu == null )
			return;

		// In view mode only the sheet list item is hidden and nothing else changes.
		if( mEV_VIEW_MODE == 1)		{
			try {
				MenuItem sheetList = mMenu.findItem( R.id.sheetlist_viewmenu );
				if( sheetList != null )
					sheetList.setVisible( false );
				return;
			} catch (IndexOutOfBoundsException e) {
			}
		}

		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );

        // When disabled items may not be shown, items from index 5 on are hidden rather than
        // greyed, in each branch below.
        boolean ShowDisableMenu = CMModelDefine.isShowDisableMenuItem();
        int maxMenuCount = 5;
		for( int nMenuCount = 0; nMenuCount < mMenu.size(); nMenuCount++ ){
			MenuItem menu = mMenu.getItem( nMenuCount );
			menu.setVisible( true );

			if( IsProtectSheet() == true ) {	//sheet protect

				switch( menu.getItemId() )
				{
					case R.id.edit_menu_file:
                    case R.id.change_to_view_mode:
                    case R.id.edit_menu_view:
                    case R.id.setting_viewmenu:
					case R.id.edit_menu_sheet_insert:
                    case R.id.sheet_view_list:
                    case R.id.sheet_edit_customize_toolbar:
						menu.setEnabled( true );
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_unprotect_sheet );
						menu.setEnabled( true );
						break;
					default:
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
				}
				
				m_bSheetInsertCells = false;		//CELL
				m_bSheetInsertRows = false;			//ROW
				m_bSheetInsertColumns = false;		//COL
				m_bSheetInsertChart = false;
				m_bSheetInsertSheet = true;
				m_bSheetInsertFunction = false;
				m_bSheetFormatFont = false;
				m_bSheetFormatAlignment = false;
				m_bSheetFormatNumbers = false;
				m_bSheetFormatFills = false;
				m_bSheetFormatHeight = false;
				m_bSheetFormatAutoHeight = false;
				m_bSheetFormatHideRows = false;
				m_bSheetFormatShowRows = false;
				m_bSheetFormatWidth = false;
				m_bSheetFormatAutoWidth = false;
				m_bSheetFormatHideCols = false;
				m_bSheetFormatShowCols = false;
				m_bSheetFormatClear = false;
				m_bSheetFormatDelete = false;
				m_bSheetFormatMerge = false;
				
			} else if( IsEditInFieldMode() == true || IsSelectionFunctionMode() == true || m_nEditMode == 8 ){		//in field & selection & memo edit mode
				
				switch( menu.getItemId() )
				{
					case R.id.edit_menu_file:
                    case R.id.change_to_view_mode:
					case R.id.edit_menu_view:
                    case R.id.setting_viewmenu:
						menu.setEnabled( true );
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_protect_sheet );
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
					default:
                        if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                            menu.setVisible( false );
                        }
                        else {
                            menu.setEnabled( false );
                        }
						break;
				}

				m_bSheetInsertCells = false;		//CELL
				m_bSheetInsertRows = false;			//ROW
				m_bSheetInsertColumns = false;		//COL
				m_bSheetInsertChart = false;
				m_bSheetInsertSheet = false;
				m_bSheetInsertFunction = false;
				m_bSheetFormatFont = false;
				m_bSheetFormatAlignment = false;
				m_bSheetFormatNumbers = false;
				m_bSheetFormatFills = false;
				m_bSheetFormatHeight = false;
				m_bSheetFormatAutoHeight = false;
				m_bSheetFormatHideRows = false;
				m_bSheetFormatShowRows = false;
				m_bSheetFormatWidth = false;
				m_bSheetFormatAutoWidth = false;
				m_bSheetFormatHideCols = false;
				m_bSheetFormatShowCols = false;
				m_bSheetFormatClear = false;
				m_bSheetFormatDelete = false;
				m_bSheetFormatMerge = false;
				
			} else {
				switch( menu.getItemId() )
				{
					case R.id.sheet_edit_sort:
						if( IsEmptyCell() == false && IsCellSelected() == true && IsSingleCell() == false )
							menu.setEnabled( true );
						else {
                            if(ShowDisableMenu == false && nMenuCount >= maxMenuCount) {
                                menu.setVisible( false );
                            }
                            else {
                                menu.setEnabled( false );
                            }
                        }
						break;
					case R.id.sheet_edit_protect_sheet:
						menu.setTitle( R.string.dm_protect_sheet );
						menu.setEnabled( true );
						break;					
					default:
						menu.setEnabled( true );
						break;
				}

				boolean bCellStatus = IsCellSelected();
				boolean bWholeRow =  IsWholeRows();
				boolean bWholeCol =  IsWholeCols();
				
				if( bCellStatus == true )
				{
					// Insert flags: cells unless the whole sheet is selected, rows unless whole
					// columns are selected, columns unless whole rows are, chart unless the cell
					// is empty.
					m_bSheetInsertCells = ( bWholeRow == true && bWholeCol == true ) ? false:true;	//CELL
					m_bSheetInsertRows = ( bWholeCol == true ) ? false:true;		//ROW
					m_bSheetInsertColumns = ( bWholeRow == true ) ? false:true;		//COL
					m_bSheetInsertChart =  ( IsEmptyCell() == true ) ? false:true;
				} else {
					m_bSheetInsertCells = false;		//CELL
					m_bSheetInsertRows = false;		//ROW
					m_bSheetInsertColumns = false;		//COL
					m_bSheetInsertChart =  false;
				}
				
				m_bSheetInsertSheet = true;			//always
				m_bSheetInsertFunction = IsSingleCell();
				m_bSheetFormatFont = bCellStatus;
				m_bSheetFormatAlignment = bCellStatus;
				m_bSheetFormatNumbers = bCellStatus;
				m_bSheetFormatFills = bCellStatus;
				m_bSheetFormatHeight = bCellStatus;
				m_bSheetFormatAutoHeight = bCellStatus;
				m_bSheetFormatHideRows = bCellStatus;
				m_bSheetFormatShowRows = IsHiddenRow();
				m_bSheetFormatWidth = bCellStatus;
				m_bSheetFormatAutoWidth = bCellStatus;
				m_bSheetFormatHideCols = bCellStatus;
				m_bSheetFormatShowCols = IsHiddenCol();
				m_bSheetFormatClear = true;
				m_bSheetFormatDelete = bCellStatus;
				
				// The merge item reads "split" for a merged selection and is enabled; otherwise it
				// reads "merge" and is enabled only for a multi-cell selection.
				if( IsMergeCells() )
				{
					m_bSheetFormatMerge = true;
					m_strSheetFormatMerge = getString( R.string.dm_split_cells );
				} else {
					m_strSheetFormatMerge = getString( R.string.dm_merge_cells );
					if( IsSingleCell() == false && bCellStatus == true )
						m_bSheetFormatMerge = true;
					else
						m_bSheetFormatMerge = false;
				}
			}
			
			// The freeze item's title follows the sheet's freeze flag, in every branch.
			if( menu.getItemId() == R.id.sheet_edit_freeze)	{
				if( 0 < m_sSheetInfo.bFreeze )
					menu.setTitle( R.string.dm_unfreeze );
				else
					menu.setTitle( R.string.dm_freeze );
			}
		
		}
			
		// Saving is offered when status bit 0x10 is set on a file that is not a cache file, or
		// when the file path does not exist.
		if( ( (m_nEditStatus & 0x10L) != 0L && !FileUtils.isCacheFile( this, mstrOpenFilePath ) ) || !FileUtils.isExistFile( mstrOpenFilePath ) )
		{
			m_bFileSave = true;
			return;
		}
		
		m_bFileSave = false;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Chart edit reopens the chart dialog with request code 24; delete and chart delete share the
	 * engine call ICharInsert(2, 1, 1).
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent = new Intent();
		
		switch(item.getItemId())
		{
		case R.id.editchart_contextmenu:
			intent.setClass( this, SheetInsertChart.class );
			intent.putExtra( "edit_chart", true );		
			startActivityForResult( intent, 24 );
			break;
		
		case R.id.delete_contextmenu:
		case R.id.deletechart_contextmenu:
			mEvInterface.ICharInsert(2, 1, 1);
			break;
		default:
			return super.onContextItemSelected(item);

		}
		
		return true;
	}

	/**
	 * Request 0 comes from the function list: its title and definition become a skeleton formula
	 * in the formula bar, with the caret after the opening parenthesis when there are arguments.
	 * Request 24 comes from the chart dialog: its extras fill an engine range and the chart is
	 * inserted.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 0:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle b = data.getBundleExtra(Intent.EXTRA_INTENT);
					if( b != null )
					{
						String strTitle = b.getString("functionTitle");
						String strDef = b.getString("functionDef");
						String strFunction = GetEditText(strTitle, strDef);
						int idx = GetEditSelection(strDef);

						mMainFuctionEditText.requestFocus();
						mEvInterface.ISheetFocus();

						mEndSelPosition = idx;
						mStartSelPosition = idx;

						mMainFuctionEditText.setText(strFunction);
						onSetEditSelection(mMainFuctionEditText);

						mCellText = strFunction;
					}
				}
				break;
			}
			// The range object comes from the engine and is filled field by field from the result,
			// with 0 for any missing extra.
			case 24:
			{
				if( resultCode == RESULT_OK )
				{
					final EV.RANGE range = mEvInterface.EV().getRange();
					final int a_nChartType = data.getIntExtra(SheetInsertChart.a_nChartType, 0);
					range.nRow1 = data.getIntExtra(SheetInsertChart.a_tRange_nRow1, 0);
					range.nCol1 = data.getIntExtra(SheetInsertChart.a_tRange_nCol1, 0);
					range.nRow2 = data.getIntExtra(SheetInsertChart.a_tRange_nRow2, 0);
					range.nCol2 = data.getIntExtra(SheetInsertChart.a_tRange_nCol2, 0);
					range.nLeft = data.getIntExtra(SheetInsertChart.a_tRange_nLeft, 0);
					range.nTop = data.getIntExtra(SheetInsertChart.a_tRange_nTop, 0);
					range.nRight = data.getIntExtra(SheetInsertChart.a_tRange_nRight, 0);
					range.nBottom = data.getIntExtra(SheetInsertChart.a_tRange_nBottom, 0);
					final int a_nSeriesIn = data.getIntExtra(SheetInsertChart.a_nSeriesIn, 1);
					final String a_szTitle = data.getStringExtra(SheetInsertChart.a_szTitle);
					final String a_szXAxis = data.getStringExtra(SheetInsertChart.a_szXAxis);
					final String a_szYAxis = data.getStringExtra(SheetInsertChart.a_szYAxis);
					final int a_nLegend = data.getIntExtra(SheetInsertChart.a_nLegend, 0);
					final int a_nDimension = data.getIntExtra(SheetInsertChart.a_nDimension, 0);

					mEvInterface.ISheetInsertChart(a_nChartType, range, a_nSeriesIn, a_szTitle, a_szXAxis, a_szYAxis, a_nLegend, a_nDimension);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Back first closes the replace bar and restores the formula bar and toolbar; otherwise an
	 * active edit is cancelled with ISheetInputField(1); only with neither does the base class
	 * handle it.
	 */
	public void onBackPressed()
	{
		if(ReplaceBarClose())
		{
			if(mEV_VIEW_MODE == 0)
			{
				mSheetFuctionMenu.setVisibility(View.VISIBLE);
				mMainFuctionEditText.setVisibility(View.VISIBLE);
			}
			mToolbar.OnDisabledToolbar(false);
			if(mEV_VIEW_MODE == 1)
				setVisibilityToolbar(false);
			else
				setVisibilityToolbar(true);
		}
		else if(IsEditInFieldMode() || IsSelectionFunctionMode() || m_nEditMode == 8)
		{
			setEditMode(1);
			mView.setFocusableInTouchMode(true);
        	mView.requestFocus();
        	mCellText = mMainFuctionEditText.getText().toString();
        	mEvInterface.ISheetInputField(1);
			mSheetCell.setVisibility(View.GONE);
		}
		else
		{
			super.onBackPressed();
		}
	}

    /**
     * Sheet handling of view messages in edit mode; while the search bar is shown every message is
     * answered 1 here. 12 is a key, 1 starts cell editing, 3 is a tap that ends editing, 4 passes
     * input to the engine, 5 is a layout change.
     */
    public int ActivityMsgProc(int msg, int p1, int p2, int p3, int p4, Object obj)
    {
    	if(isShowSearchBar())
		{
			return 1;
		}

    	if(mEV_VIEW_MODE != 0)
	    	return super.ActivityMsgProc(msg, p1, p2, p3, p4, obj);

		switch( msg )
		{
		case 12:
			return sheetEditViewKeyProc(p1, (KeyEvent) obj);
		// Message 1 starts inline editing unless the replace bar was just closed (returns 0) or
		// the sheet is protected (toast); in landscape the editor is also moved over the cell.
		case 1:
        	if(!ReplaceBarClose())
        	{
				if(IsProtectSheet())
				{
					m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
					mEventHandler.sendEmptyMessage(m_nErrMsgId);
					break;
				}
        		if( !IsSelectionFunctionMode() )
        		{
					makeCellEdit(true);
					if(m_nOrientation == Configuration.ORIENTATION_LANDSCAPE)
						moveCellInlineEdit();
        		}
				break;
        	}
        	return 0;
		// Message 3 marks a recalculation when field or cell editing ends, hides the keyboard and
		// focuses the sheet view; a selection function keeps its mode. It returns 1 when a sub
		// toolbar was closed, so the caller treats the event as handled.
		case 3:
			{
				if( IsEditInFieldMode() || m_nEditMode == 8)
				{
					m_bNeedRecalc = true;
				}
				if( IsSelectionFunctionMode() )
				{
					onChangeImm(false);
					mView.setFocusableInTouchMode(true);
		        	mView.requestFocus();
				}
				else
				{
					setEditMode(1);
					onChangeImm(false);
					if(mCellInlineEdit.isFocused())
			        	mCellText = mCellInlineEdit.getText().toString();
					mView.setFocusableInTouchMode(true);
		        	mView.requestFocus();
				}
				mSheetCell.setVisibility(View.GONE);
	        	if(mToolbar.OnCloseSubToolbar()) //keyDown에서 수행시.. return true
	        		return 1;
	        	return 0;
			}
		// Message 4 reaches the engine as input action 4 only in mode 1 or a selection function;
		// outside selection function mode the mode becomes 2 first.
		case 4:
			if((m_nEditMode & 0x1) != 0 || IsSelectionFunctionMode())
			{
				if(!IsSelectionFunctionMode())
				{
					setEditMode(2);
				}
				mEvInterface.IHIDAction(4, p1, p2, 0);
			}
			break;
		// Message 5 compares the visible frame with the last one. When left and right match, top
		// or bottom changed and the new bottom equals the display height, message 257 shows the
		// toolbar 10 ms later. The new frame is stored either way.
		case 5:
			{

				Rect rect = new Rect();
				Window window = this.getWindow();
				window.getDecorView().getWindowVisibleDisplayFrame(rect);
				window.getDecorView().refreshDrawableState();

				if (mEV_VIEW_MODE == 0 && !mContentRect.isEmpty()) {
					WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					Display display = manager.getDefaultDisplay();

					if(mContentRect.left == rect.left &&  mContentRect.right == rect.right
							&& (mContentRect.top != rect.top || mContentRect.bottom != rect.bottom )
							&& rect.bottom == display.getHeight() ) {
						mEventHandler.sendEmptyMessageDelayed(257, 10);
					}
				}

				mContentRect.set(rect);
				break;
			}
		default:
			return super.ActivityMsgProc(msg, p1, p2, p3, p4, obj);
		}

        return 1;
    }

    /**
     * Handles key-down events only. System keys return 0 so the platform handles them; any other
     * key-down returns 1 even when nothing is done. Shift or Ctrl with an arrow moves the caret; a
     * plain arrow scrolls by 40 in mode 1. Ctrl with C, X, V, Z or Y maps to edit and undo or redo
     * calls.
     */
    protected int sheetEditViewKeyProc(int keyCode, KeyEvent keyEvent)
    {
    	int action = keyEvent.getAction();

       	// Shift and Ctrl are read as 0 or 1 because the engine's caret call takes them as ints.
       	int bShift = ((keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON) ? 1 : 0;
       	int bCtrl = ((keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON) ? 1 : 0;

       	if (KeyEvent.ACTION_DOWN == action)
    	{
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU: // menu key
                return 0;

            case KeyEvent.KEYCODE_MOVE_HOME:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(0, 0);
                break;

            case KeyEvent.KEYCODE_MOVE_END:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(5, 0);
                break;

            case KeyEvent.KEYCODE_DPAD_UP:  // Up direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(0, bShift, bCtrl);
            	else
            	{
            	    if(IsEditViewMode())
            		mEvInterface.IScroll(0, 40, 0, 0, 0); // up scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN: // Down direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(1, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
            		mEvInterface.IScroll(1, 40, 0, 0, 0); // down scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT: // Left direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(2, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
                    mEvInterface.IScroll(2, 40, 0, 0, 0); // Left scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT: // Right direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(3, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
                    mEvInterface.IScroll(3, 40, 0, 0, 0); // Right scroll.
            	}
                break;

            case KeyEvent.KEYCODE_PAGE_UP:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(1, 0);
                break;

            case KeyEvent.KEYCODE_PAGE_DOWN:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(3, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER: // Center direction
            	decideInputState(0);
            	break;

            case KeyEvent.KEYCODE_ENTER:
            	// Enter from device id 0 is consumed with no action; otherwise it starts cell
            	// editing like message 1 in ActivityMsgProc.
            	if(keyEvent.getDeviceId() == 0)
            		return 1;
        		if(ReplaceBarClose())
        			return 0;
        		if(IsProtectSheet())
        		{
					m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
					mEventHandler.sendEmptyMessage(m_nErrMsgId);
					break;
                }
        		if( !IsSelectionFunctionMode() )
					makeCellEdit(true);
                break;

            case KeyEvent.KEYCODE_C:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(1, 0, 0, null);//ctrl + c
            	break;
            case KeyEvent.KEYCODE_X:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(0, 0, 0, null);//ctrl + x
            	break;
            case KeyEvent.KEYCODE_V:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(2, 0, 0, null);//ctrl + v
            	break;

            case KeyEvent.KEYCODE_Z:
            	if(bCtrl == 1)
            		mEvInterface.IRedoUndo(1);//ctrl + z
            	break;
            case KeyEvent.KEYCODE_Y:
            	if(bCtrl == 1)
            		mEvInterface.IRedoUndo(0);//ctrl + y
            	break;
            default:
            	break;
        	}

       		return 1;
    	}

    	// 기타 모든 키 무시.
    	return 0;
    }

    /**
     * Styles the inline editor and loads mCellText into it. With isCell true it also enters mode
     * 8, focuses the cell, which runs the focus handler, and copies the text into the formula bar.
     */
    protected void makeCellEdit(Boolean isCell)
    {
		cellInlineEditStyle();
		mCellInlineEdit.setText(mCellText);
		
		if(isCell)
		{
			setEditMode(8);
			mCellInlineEdit.requestFocus();
			mMainFuctionEditText.setText(mCellText);
		}
    }

	/**
	 * Copies the cell's format onto the inline editor. Nothing happens until m_sCellInfo has been
	 * loaded once, and a NullPointerException leaves the style partly applied.
	 */
	protected void cellInlineEditStyle()
	{
		if(m_sCellInfo != null && mCellInlineEdit != null )
		{
			try
			{
				m_sCellInfo = mEvInterface.IGetCellInfo();

				// remove text format.
	        	mCellInlineEdit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG & ~Paint.UNDERLINE_TEXT_FLAG);
	        	// The paint flags are cleared first (a flag ANDed with its own inverse is 0), so
	        	// only the flags added below stay; text is limited to 1024 characters.
	        	mCellInlineEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1024) });

	        	if(m_sFormatInfo.bBold > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
				if(m_sFormatInfo.bUnderLine > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				if(m_sFormatInfo.bStrikeout > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				if(m_sFormatInfo.bItalic > 0)
					mCellInlineEdit.setTypeface(mCellInlineEdit.getTypeface(), Typeface.ITALIC);

				// Anti-aliasing is added after the style flags so it is kept whatever style
				// applies.
				mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
				mCellInlineEdit.setTextColor(m_sFormatInfo.dwFontColor);

				// A fill color of 0 is drawn as white.
				if(m_sFormatInfo.dwFillColor == 0)
					mCellInlineEdit.setBackgroundColor(Color.WHITE);
				else
					mCellInlineEdit.setBackgroundColor(m_sFormatInfo.dwFillColor);

				makeCellRect();

				mCellInlineEdit.setPadding(0, 0, 0, 0);
			}
			catch(NullPointerException e)
			{}
		}
	}

	/**
	 * Sizes the inline editor from the active cell's rectangle and the zoom. Font size is
	 * size*2*zoom/100 - 2; width is the cell width plus 2 and height plus 5, each clamped at 0.
	 */
	protected void makeCellRect()
	{
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int zoomRatio = mEvInterface.IGetConfig().nZoomRatio;
		// Example: size 10 at zoom 100 gives 20*100/100 - 2 = 18.
		float nFontSize = ((m_sFormatInfo.nFontSize*2)*zoomRatio/100) - 2;
		mCellInlineEdit.setTextSize(nFontSize);

		// When the edit text reaches past the active cell's right edge, the width follows the edit
		// text range instead.
		int nWidth = m_sCellInfo.tActiveRange.nRight-m_sCellInfo.tActiveRange.nLeft+2;
		int nHeight = m_sCellInfo.tActiveRange.nBottom-m_sCellInfo.tActiveRange.nTop+5;

		// widen to the edit text range when it reaches past the active cell.
		if (m_sCellInfo.tEditTextRange.nRight > m_sCellInfo.tActiveRange.nRight)
			nWidth = m_sCellInfo.tEditTextRange.nRight - m_sCellInfo.tEditTextRange.nLeft+2;

		if(nWidth < 0)
			nWidth = 0;
		if(nHeight < 0)
			nHeight = 0;

		mCellInlineEdit.setMaxHeight(nHeight);
		// The width cap keeps the editor within the display from the cell's left edge.
		mCellInlineEdit.setMaxWidth(display.getWidth()-m_sCellInfo.tActiveRange.nLeft+2);
		mCellInlineEdit.setWidth(nWidth);
		mCellInlineEdit.setHeight(nHeight);

		mCellInlineEdit.setSingleLine(false);
		// Lines = height / (font + zoom/10). Example: height 40 at zoom 100 with font 18 gives 40
		// / 28 = 1; a result of 0 becomes 1.
		int nLines = nHeight/((int) nFontSize+(zoomRatio/10));

		mCellInlineEdit.setMaxLines(nLines > 0 ? nLines : 1);
	}

	/**
	 * Places the floating editor while a field has focus in edit mode, at the edit text range's
	 * top-left, or the selection's when either coordinate of that range is 1 or less. Padding is
	 * the offset, less 4 when above 4: an edit range at (120, 60) gives padding (116, 56).
	 */
	protected void moveCellInlineEdit()
	{
		if(mEV_VIEW_MODE == 0 &&
				(mCellInlineEdit.isFocused() || mMainFuctionEditText.isFocused()))
		{
			m_sCellInfo = mEvInterface.IGetCellInfo();
			int nLeft,nTop;

			if(m_sCellInfo.tEditTextRange.nLeft > 1 && m_sCellInfo.tEditTextRange.nTop > 1)
			{
				nLeft = m_sCellInfo.tEditTextRange.nLeft;
				nTop = m_sCellInfo.tEditTextRange.nTop;
			}
			else
			{
				nLeft = m_sCellInfo.tSelectedRange.nLeft;
				nTop =m_sCellInfo.tSelectedRange.nTop;
			}

			mSheetCell.setPadding((nLeft > 4) ? nLeft-4 : nLeft, (nTop > 4) ? nTop-4 : nTop, 0, 0);
			mSheetSubCell.setPadding(2, 2, 2, 2);

			// With a vendor and platform version check, showing is deferred to message 261, which
			// shows the editor without calling makeCellRect.
			if(Utils.isLGVender(this) && Utils.isICS())
			{
				mEventHandler.sendEmptyMessage(261);
			}
			else
			{
				makeCellRect();
				mSheetCell.setVisibility(View.VISIBLE);
			}
		}
	}

	// Shows the dialog, or skips it once when it matches the pending dialog type.
	protected void OnShowDialog(int id)
	{
		// onPrepareDialog records each id it prepares, so a second request for the same id is
		// swallowed once and clears the record; a list click, a back or search key on some
		// dialogs, or opening the menu clears it sooner.
		if( m_nDialogType != 0 && m_nDialogType == id )
		{
			m_nDialogType = 0;
		}
		else
			showDialog(id);
	}

	/**
	 * Maps dialog ids to builders: 1 and 2 numbers, 3 to 6 value input, list ids, 31 confirmation
	 * and 39 function search; any other id goes to the base class.
	 */
	protected Dialog onCreateDialog(int id, Bundle args)
    {
    	Dialog dialog;
    	switch(id)
    	{
	    	case 1:
	    	case 2:
				dialog = onCreateNumbersPopup(id);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				dialog = onCreateInputValuePopup(id);
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 30:
			case 38:
				dialog = onCreateListPopup(id);
				break;
			case 31:
				dialog = onCreateMsgPopup(id);
				break;
			case 39:
				dialog = onCreateInputListPopup(id);
				break;
	    	default:
	    		dialog = super.onCreateDialog(id, args);
				break;
	    }
        return dialog;
    }

	/**
	 * Builds the numbers (1) or currency (2) dialog from the cached format. List popups 20 to 22
	 * write their choices straight into m_sFormatInfo; OK stamps format 1 or 2, plus the separator
	 * for 1, and applies, while Cancel reloads the format from the engine.
	 */
	private AlertDialog onCreateNumbersPopup(final int nType)
    {
		int nTitleId = R.string.dm_format_number2;
		m_nPopupType = nType;

		LayoutInflater inflaterEx = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflaterEx.inflate(R.layout.sheet_numbers_popup, null);

        mBtnDecimal = (Button) v.findViewById(R.id.btn_decimal);
        mBtnNegativeNum = (Button) v.findViewById(R.id.btn_negativeNum);
        mBtnSymbol = (Button) v.findViewById(R.id.btn_symbol);
        mChkSeperator = (CheckBox) v.findViewById(R.id.chech_seperator);
        mTxtDecimal = (TextView) v.findViewById(R.id.txt_decimal);
        mTvSymbol = (TextView) v.findViewById(R.id.tv_symbol);
        mTxtNagativeNum = (TextView) v.findViewById(R.id.txt_nagativeNum);
        mChkSeperator.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				Utils.playKeyClickSoundEffect(getBaseContext());
			}
		});
		// 소수점 자릿수
		int selectedDecimal = m_sFormatInfo.wDecimalPlaces;
		mBtnDecimal.setText(Integer.toString(selectedDecimal));

		// 음수표기 방식
		String[] negativeNumItems = getResources().getStringArray(R.array.negative);
		int selectedNegativeNum = m_sFormatInfo.wNegative;
		mBtnNegativeNum.setText(negativeNumItems[selectedNegativeNum].toString());

		// 음수표기 방식에 따라 음수값을 보여주는 글씨가 변함.
		int white = 0xFFFFffff;
		int red = 0xFFFF0000;
		switch(selectedNegativeNum)
		{
			case 0:
			case 2:
			case 4:
				mBtnNegativeNum.setTextColor(red);
				break;
			default:
				mBtnNegativeNum.setTextColor(white);
				break;
		}

		switch(nType)
		{
			case 1 :  // 숫자 탭
				{
					nTitleId = R.string.dm_format_number2;
					mBtnSymbol.setVisibility(View.GONE);
					mTvSymbol.setVisibility(View.GONE);
					boolean z = (m_sFormatInfo.bSeparate > 0) ? true : false;
					mChkSeperator.setChecked(z);
				}
				break;
			case 2 :  // 통화 탭
				{
					nTitleId = R.string.dm_format_currency;
					mChkSeperator.setVisibility(View.GONE);
					String[] symbolItems = getResources().getStringArray(R.array.symbol);
					mBtnSymbol.setText(symbolItems[m_sFormatInfo.wCurrency].toString());
				}
				break;
		}

        // m_nPopupType is read when OK is pressed, not when the dialog was built.
        mNumbersPopup = new AlertDialog.Builder(this)
            .setTitle(nTitleId)
            .setView(v)
            .setPositiveButton(R.string.cm_btn_ok, new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	if(m_nPopupType == 1)
                	{
	                    m_sFormatInfo.wFormat = 1;  // 숫자탭  
	                    m_sFormatInfo.bSeparate = (mChkSeperator.isChecked()) ? (byte)1 : (byte)0;
                    }
                    else if(m_nPopupType == 2)
                    {
                    	m_sFormatInfo.wFormat = 2;  // 통화탭
                    }

                	OnEVSheetFuction(770, 0, 0);
				}
            })
            .setNegativeButton(R.string.cm_btn_cancel, new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// restore the format info from the engine.
                	m_sFormatInfo = mEvInterface.IGetFormatInfo();
                }
            })
            .create();

        // Touches outside the dialog do not close it.
        mNumbersPopup.setCanceledOnTouchOutside(false);
        return mNumbersPopup;
    }
	
	
	//===============================================
	// 값 입력 Dialog 처리 
	//===============================================
	private AlertDialog onCreateInputValuePopup(int nType) {

		// Builds the single-number dialog: percentage (3) and scientific (4) decimal places from 0
		// to 30, row height (5) and column width (6) from 1 to 1440. Its text watcher keeps the
		// value in range and OK applies it.
		m_nPopupType	= nType;

		int nTitleId	= 0;
		int nSubTitleId	= 0;
		int nHintId		= 0;
		
		switch ( nType )
		{
			case 3:
				nTitleId	= R.string.dm_format_percentage;
				nSubTitleId	= R.string.dm_decimal_places;
				nHintId		= R.string.dm_decimal_places;
				m_nErrMsgId	= R.string.dm_decimal_places_error;

				m_nMin = 0;
				m_nMax = 30;

				break;
			case 4:
				nTitleId	= R.string.dm_format_scientific;
				nSubTitleId	= R.string.dm_decimal_places;
				nHintId		= R.string.dm_decimal_places;
				m_nErrMsgId	= R.string.dm_decimal_places_error;

				m_nMin = 0;
				m_nMax = 30;

				break;
			case 5:
				nTitleId	= R.string.dm_row_height;
				nSubTitleId	= R.string.dm_row_height;
				nHintId		= R.string.dm_row_height;
				m_nErrMsgId	= R.string.dm_row_height_error;

				m_nMin = 1;
				m_nMax = 1440;

				break;
			case 6:
				nTitleId	= R.string.dm_column_width;
				nSubTitleId	= R.string.dm_column_width;
				nHintId		= R.string.dm_column_width;
				m_nErrMsgId	= R.string.dm_column_width_error;

				m_nMin = 1;
				m_nMax = 1440;

				break;
			default:
				break;
		}

		LayoutInflater factory = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = factory.inflate(R.layout.sheet_input_value_popup,  null);

	    mTvStatic		= (TextView) v.findViewById(R.id.tv_static);
	    mEtInputValue	= (EditText) v.findViewById(R.id.et_inputvalue);

	    // The sub title is shown only for the decimal places popups
	    if ( nType == 3 || nType == 4 )
	    {
	    	mTvStatic.setText(nSubTitleId);
	  	  	mTvStatic.setVisibility(View.VISIBLE);
	    }
	    else
	    {
	    	mTvStatic.setVisibility(View.GONE);
	    }

	    // Type-specific input filters from InputValueFilter are set before the prefilled text, so
	    // that text goes through them too.
	    InputValueFilter filter = new InputValueFilter(getBaseContext(), nType);
	    mEtInputValue.setFilters(filter.getFilters());
	    mEtInputValue.setText(m_strInputValue);

	    if( !CMModelDefine.isSamsungKorVer() ){
	    	mEtInputValue.setHint( nHintId );
	    }

	    mEtInputValue.setSelectAllOnFocus(true);

	    // The keyboard is requested for whatever view has focus when the dialog is built.
	    mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    mImm.showSoftInput(getCurrentFocus(), 2);

	    mEtInputValue.addTextChangedListener(new TextWatcher() {
	    	public void afterTextChanged(Editable s)					{}
	    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}  
	    	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    		String value = mEtInputValue.getText().toString();
	    		value.trim();
	    		// An empty field disables OK. An out-of-range value is replaced by the nearest
	    		// limit with a toast; e.g. 50 in a 0 to 30 field becomes 30. The replacement runs
	    		// this watcher again, which finds 30 in range and enables OK.
	    		if(value.length() == 0)
	    			mValueInputPopup.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	    		else
	    		{
	    			int nValue = Integer.parseInt(value);
	    			if( nValue >= m_nMin && nValue <= m_nMax )
	    			{
	    				mValueInputPopup.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
	    			}
	    			else
	    			{
	    				if(nValue < m_nMin)
	    				{
	    					mEtInputValue.setText(String.format("%d", m_nMin));
	    					mEtInputValue.setSelection(mEtInputValue.length());
	    				}
	    				else if(nValue > m_nMax)
	    				{
	    					mEtInputValue.setText(String.format("%d", m_nMax));
	    					mEtInputValue.setSelection(mEtInputValue.length());
	    				}

	    				mEventHandler.sendEmptyMessage(m_nErrMsgId);
	    			}
	    		}
	    	}
	    });

	    mValueInputPopup = new AlertDialog.Builder(this)
	    		.setTitle(nTitleId)
				.setView(v)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String value = mEtInputValue.getText().toString();
						value.trim();

						// Empty input does nothing. Percentage stores format 5 and scientific
						// format 7 with the decimals before applying; row height and column width
						// go out through codes 782 and 783.
						if ( value.length() != 0 )
						{
							int nValue = 0;
							nValue = Integer.parseInt(value);

							switch( m_nPopupType )
							{
								case 3:
									m_sFormatInfo.wFormat = 5;
									m_sFormatInfo.wDecimalPlaces = nValue;
									OnEVSheetFuction(770, 0, 0);
									break;
								case 4:
									m_sFormatInfo.wFormat = 7;
									m_sFormatInfo.wDecimalPlaces = nValue;
									OnEVSheetFuction(770, 0, 0);
									break;
								case 5:
									OnEVSheetFuction(782, nValue, 0);
									break;
								case 6:
									OnEVSheetFuction(783, nValue, 0);
									break;
							}
						}
					}
				})
				.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				}).create();
	    mValueInputPopup.setCanceledOnTouchOutside(false);
		return mValueInputPopup;
	}

	//===============================================
	// 리스트가 포함되는 Dialog 
	//===============================================
	private AlertDialog onCreateListPopup(int nType)
	{
		// Loads item strings for a list id (sheet names for 30 come from the engine) and builds
		// the list with m_oListListener. An unknown id, or a null name list, returns null.
		m_nPopupListType = nType;

		String[] items = null;
		int nTitleId = 0;
		AlertDialog dialog = null;
		ListPopupAdapter adapter = null;

		switch (m_nPopupListType)
		{
			case 13:
				items = getResources().getStringArray(R.array.numbers);
				nTitleId = R.string.dm_numbers;
				break;
			case 14:
				items = getResources().getStringArray(R.array.insertcells);
				nTitleId = R.string.dm_insert_cells;
				break;
			case 19:
				items = getResources().getStringArray(R.array.delete_cell);
				nTitleId = R.string.dm_delete_cells;
				break;
			case 17:
				items = getResources().getStringArray(R.array.fraction);
				nTitleId = R.string.dm_fraction;
				break;
			case 15:
				items = getResources().getStringArray(R.array.date);
				nTitleId = R.string.dm_format_date;
				break;
			case 16:
				items = getResources().getStringArray(R.array.time);
				nTitleId = R.string.dm_format_time;
				break;
			case 18:
				items = getResources().getStringArray(R.array.clear);
				nTitleId = R.string.dm_clear;
				break;
			case 20:
				items = getResources().getStringArray(R.array.sheet_numbers_decimal_places);
				nTitleId = R.string.dm_decimal_places;
				break;
			case 21:
				items = getResources().getStringArray(R.array.symbol_str);
				nTitleId = R.string.dm_number_symbol;
				break;
			case 22:
				items = getResources().getStringArray(R.array.negative);
				nTitleId = R.string.dm_number_negative_numbers;
				break;
			case 30:
				items = mEvInterface.IGetSheetNameList();
				nTitleId = R.string.dm_sheet_list;
				break;
			case 38:
				items = getResources().getStringArray(R.array.function);
				nTitleId = R.string.dm_function;
				break;
		}

		// A null return is passed on by onCreateDialog as the created dialog.
		if (nTitleId == 0 || items == null)
		{
			return dialog;
		}

		adapter = new ListPopupAdapter(this, m_nPopupListType);
		adapter.addList(items);

		mListPopup = new AlertDialog.Builder(this)
				.setTitle(nTitleId)
				.setAdapter(adapter, m_oListListener)
				.create();

		mListPopup.setCanceledOnTouchOutside(false);

		// Back or search clears m_nDialogType and returns false, so the dialog still closes.
		mListPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_SEARCH:
					m_nDialogType = 0;
					break;
				}

				return false;
			}
		});

		dialog = mListPopup;

		return dialog;
	}
	
	/**
	 * Confirmation popup; only type 31 is known, which asks before a merge, and OK then calls
	 * ISheetMerge.
	 */
	private AlertDialog onCreateMsgPopup(int nType) {

		m_nPopupType = nType;
		int nMsgId = 0;

		switch ( nType )
		{
			case 31:
				nMsgId = R.string.dm_merge_cells_msg;
				break;
		}


		mMsgPopup = new AlertDialog.Builder(this)
				.setMessage(nMsgId)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						switch( m_nPopupType )
						{
							case 31:
								mEvInterface.ISheetMerge();
								break;
						}
					}
				})
				.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();

		mMsgPopup.setCanceledOnTouchOutside(false);
		return mMsgPopup;
	}

	/**
	 * Prefix filter for function search: a name matches when it starts with the key, compared as
	 * typed or in lower case. Matches are refilled in place, since ap2 was built over this same
	 * list, and the no-items label shows when nothing matches. Example: key "av" keeps a name like
	 * AVERAGE but not DAVERAGE.
	 */
	public ArrayList<TreeMap<String, String>> getMatches(String strKey)
	{
		 if (strKey!="")
		 {
			 matches.clear();
		     boolean isMatchCase = false;
		        for(int nIdx=0; nIdx<upList.length; nIdx++) {
		            if(upList[nIdx].toLowerCase().indexOf(strKey.toLowerCase()) == 0 || upList[nIdx].indexOf(strKey) == 0) {
		                matches.add(list.get(nIdx));
		                isMatchCase = true;
		            }    
		        }
		        //create no match view
		        if(!isMatchCase) {
		            mTxtView.setText(R.string.fm_msg_no_items);
		            mTxtView.setVisibility(View.VISIBLE);
		        } else {
		        	mTxtView.setVisibility(View.GONE);
		        }
		  }
		 else
		 {
		        matches = list;
		 }
		    return matches;
	}
	
    /**
     * Loads the name and definition arrays of one category (0 all, 1 to 9 single categories) and
     * fills list and matches with the same row maps; the definition array must be at least as long
     * as the name array. Any other nType keeps the arrays from the previous call.
     */
    public void onMakeList(int nType) {
    	Resources res = getResources();
    	
		if(list != null)
			list.clear();
		
		if(matches != null)
			matches.clear();
		
		if (nType == 0)
		{
	 		upList = res.getStringArray(R.array.all);
	 		downList= res.getStringArray(R.array.sub_all);
		}
 		else if (nType == 1)
 		{
 			upList = res.getStringArray(R.array.finantial);
 			downList= res.getStringArray(R.array.sub_finantial);
 		}
 		else if (nType == 2)
 		{
 			upList = res.getStringArray(R.array.math);
 			downList= res.getStringArray(R.array.sub_math);
 		}
 		else if (nType == 3)
 		{
 			upList = res.getStringArray(R.array.date_time);
 			downList= res.getStringArray(R.array.sub_date_time);
 		}
 		else if (nType == 4)
 		{
 			upList = res.getStringArray(R.array.statistical);
 			downList= res.getStringArray(R.array.sub_statistical);
 		}
 		else if (nType == 5)
 		{
 			upList = res.getStringArray(R.array.lookup);
 			downList= res.getStringArray(R.array.sub_lookup);
 		}
 		else if (nType == 6)
 		{
 			upList = res.getStringArray(R.array.database);
 			downList= res.getStringArray(R.array.sub_database);
 		}
 		else if (nType == 7)
 		{
 			upList = res.getStringArray(R.array.text);
 			downList= res.getStringArray(R.array.sub_text);
 		}
 		else if (nType == 8)
 		{
 			upList = res.getStringArray(R.array.logical);
 			downList= res.getStringArray(R.array.sub_logical);
 		}
 		else if(nType == 9)
 		{
 			upList = res.getStringArray(R.array.info);
 			downList= res.getStringArray(R.array.sub_info);
 		}
    	
 		int count = upList.length;
        for (int i = 0 ; i < count ; i++)
        {
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            
            treeMap.put("title", upList[i]);
            treeMap.put("definition", downList[i]);

            list.add(treeMap);
            matches.add(treeMap);
        }
    }

    /**
     * Builds a skeleton call: '=', the title, '(', then one comma per comma in the definition's
     * argument list, stopping with ')' at the first ')' or '['. Example: SUM with
     * "SUM(number1,number2)" gives "=SUM(,)"; "IF(test,[a],[b])" gives "=IF(,)".
     */
    private String GetEditText(String strTitle, String strDef)
	{
    	String strFunc = "=" + strTitle + "(";

    	// A definition without '(' gives index 0, so scanning starts at its first character.
    	int idx = strDef.indexOf('(') + 1;
    	int nLen = strDef.length();
    	for ( ;	idx < nLen; ++idx)
    	{
    		char ch = strDef.charAt(idx);
    		switch ( ch )
    		{
    		case ',': strFunc += ","; break;
    		case ')':
    		case '[': strFunc += ")"; return strFunc;
    		}
    	}

    	return strFunc;
    }

    /**
     * Caret index in the skeleton, counted in '=' + definition, which lines up when the title
     * equals the name before '('. With arguments it is just after '('; with none, just after ')'.
     * Example: "SUM(number1,number2)" has '(' at 4 in "=SUM(", so the caret is 5; "PI()" gives 5,
     * the end of "=PI()".
     */
    private int GetEditSelection(String strDef)
	{
    	String strFunc = "=" + strDef;

    	int idxStart = strFunc.indexOf('(');
    	int idxEnd = idxStart + 1;

    	int nLen = strFunc.length();
    	for ( ; idxEnd < nLen; ++idxEnd)
    	{
    		char ch = strFunc.charAt(idxEnd);
    		switch ( ch )
    		{
    		case ')':
    		case '[': break;
    		default: continue;
    		}

    		break;
    	}

    	int idx;
    	if (idxEnd - idxStart > 1)
    		idx = idxStart + 1;
    	else
    		idx = idxEnd + 1;

    	return idx;
	}

	   /**
	    * Function search dialog. The input, limited to 31 characters, filters the list through
	    * getMatches on each change; a tapped row writes the skeleton formula into the formula bar
	    * with the caret at the first argument, then closes. Any exception from the click is
	    * swallowed.
	    */
	   private AlertDialog onCreateInputListPopup(int nType)
	    {

	        m_nPopupType = nType;
	        int nTitleId = 0;
	        
	        AlertDialog dialog = null;
	        
	        switch(m_nPopupType)
	        {
	            case 39:
	                nTitleId = R.string.dm_insert_function;
	                break;
	            default:
	                break;
	        }
	        
	        LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        View v = factory.inflate(R.layout.sheet_function_list,null);
	        
	        mTxtView = (TextView)v.findViewById(R.id.TextNoItem);
	    
	        mListView = (ListView)v.findViewById(R.id.ListFunction);
	        
	        mEtInputValue = (EditText)v.findViewById( R.id.EditFunction);

	        InputFilter filter = new InputFilter.LengthFilter(31);
	        mEtInputValue.setFilters(new InputFilter[]{filter});
	    
	        mEtInputValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
	        
	        mEtInputValue.addTextChangedListener(new TextWatcher()
	        {
	            
	            public void afterTextChanged(Editable s){
	            }
	            
	            public void beforeTextChanged(CharSequence s,int start,int count,int after){
	                
	            }
	            
	            public void onTextChanged(CharSequence s,int start,int before,int count){
	                matches = getMatches(s.toString());
	                if (matches!=null)
	                {
	                    // The adapter is detached and set again so the list view redraws from the
	                    // refilled matches.
	                    mListView.setAdapter(null);
	                    mListView.setAdapter(ap2);
	                }
	            }
	            
	        });

	        ap1 = new SimpleAdapter(this, list, R.layout.sheet_function_item, new String[] 
	                {"title","definition"}, new int[]{R.id.TextFunctionTitle,R.id.TextFunctionDef});
	        
	        ap2 = new SimpleAdapter(this, matches, R.layout.sheet_function_item, new String[] 
	        		                {"title","definition"}, new int[]{R.id.TextFunctionTitle,R.id.TextFunctionDef});
	        
	        // The list starts on ap1. Clicks read from matches, which onMakeList fills with the
	        // same rows as list, so positions agree before any search.
	        mListView.setAdapter(ap1);
	        
	        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	            public void onItemClick(AdapterView<?>parent,View view,int position,long id){
	                
	                try{

	                	String strTitle = (String)matches.get(position).get("title");
	                	String strDef = (String)matches.get(position).get("definition");

	                	String strFunction = GetEditText(strTitle, strDef);

	                	int idx = GetEditSelection(strDef);

	                	mMainFuctionEditText.requestFocus();
	                	mEvInterface.ISheetFocus();
	                	mStartSelPosition = idx;
	                	mEndSelPosition    = mStartSelPosition;
	                	
	                    mMainFuctionEditText.setText(strFunction);
	                    onSetEditSelection(mMainFuctionEditText);
	                    mCellText = strFunction;
	                    
	                    mInputListPopup.dismiss();
	                    
	                }catch(Exception e){
	                }
	            }
	        });
	 
	        mInputListPopup = new AlertDialog.Builder(this).setTitle(nTitleId).setView(v).create();
	        
	        mInputListPopup.setCanceledOnTouchOutside(false);
	        
	        mInputListPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {            
	            /*
	             * mInputListPopup의 KeyEvent를 재정의하는 함수
	             * Back 버튼 처리
	             */
	            @Override
	            public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event){
	                
	                // Back clears the list view's children and returns false, so the dialog still
	                // closes.
	                switch(keyCode){
	                    case KeyEvent.KEYCODE_BACK:
	                        mListView.removeAllViewsInLayout();
	                        break;
	                }
	                return false;
	            }
	        });
	        dialog = mInputListPopup;
	        return dialog;
	    }
	   
    //=====================================//
    //GLOBALNAVIGATION                     //
    //=====================================//
    
    @Override
    public void OnSearchMode(int nReuslt, int nCurrentPage, int nTotalPage, int nReplaceAllCount){
    	// Result 51 is posted to the handler as message 1, whose case 51 check leads to
    	// ReplaceText(0). Other results go to the base class and then, except result 3, the tab
    	// for nCurrentPage is highlighted.
    	CMLog.d("SheetEditorActivity", "OnSearchMode nReuslt = "+nReuslt);
        switch(nReuslt){
        	case 51:
        	{
        		mEventHandler.sendMessage(fillMsg(1,searchResultCode,51,searchContent,1));
        		break;
        	}
        	default:
        	{
        		super.OnSearchMode(nReuslt, nCurrentPage, nTotalPage, nReplaceAllCount);

        		if(nReuslt != 3 && mSheetTab != null){
		            int totalNum = mSheetTab.getChildCount();

		            for(int i = 0 ; i < totalNum ; i ++){
		                mSheetTab.getChildAt(i).refreshDrawableState();
		                mSheetTab.getChildAt(i).setSelected(false);
		                ((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
		            }
		            
		            // Pages are one-based while tab positions are zero-based; page 0 or less
		            // leaves every tab unselected.
		            int curSheetTab = nCurrentPage - 1;

		            if(totalNum > 0 && curSheetTab >= 0 ){
		                try {
		                mSheetTab.getChildAt(curSheetTab).setSelected(true);
		                ((Button)mSheetTab.getChildAt(curSheetTab)).setTextColor(Color.BLACK);
		                } catch(NullPointerException e){
		                }
		            }
		        }
        	}
        };

    }
    
    /**
     * For every id this class builds, records the id for OnShowDialog, closes an open list popup,
     * and removes the dialog from the activity's managed set, so the next showDialog for that id
     * builds it again from current state.
     */
    @Override    
    protected void onPrepareDialog(int id, Dialog dialog)
    {
    	super.onPrepareDialog( id, dialog );

    	switch( id )
    	{
    		case 1:
    		case 2:
    		case 3:
    		case 4:
    		case 30:
    		case 31:
    		case 13:
    		case 17:
    		case 15:
    		case 16:
    		case 14:
    		case 19:
    		case 6:
    		case 5:
    		case 18:
    		case 21:
    		case 20:
    		case 22:
    		case 38:
    		case 39:
    			m_nDialogType=id;
    			if ( mListPopup != null && mListPopup.isShowing() )
    			{
    				mListPopup.dismiss();
    			}
        		removeDialog(id);
    			break;
    	}
    }

	/**
	 * One toast is reused and its text replaced, so rapid errors show the latest message rather
	 * than stacking.
	 */
	private void onToastMessage(int id){

		if( mToast == null )
		{
			mToast = Toast.makeText( getBaseContext(), id, Toast.LENGTH_SHORT);
		}
		else
		{
			mToast.setText(id);
		}

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

    /**
     * Each of these takes the clicked View and opens its list popup: 20 decimal places, 22
     * negative style, 21 currency symbol.
     */
    public void OnDecimalDlg(View v) {
    	OnShowDialog( 20 );
        return;
    }

    public void OnNegativeNumbersDlg(View v) {
    	OnShowDialog( 22 );
        return;
    }

    public void OnSymbolDlg(View v) {
    	OnShowDialog( 21 );
        return;
    }
	
	/**
	 * The search key in edit mode, when the find bar is not showing, ends editing as a back key
	 * would, hides the formula bar and disables the toolbar.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if( keyCode == KeyEvent.KEYCODE_SEARCH && mEV_VIEW_MODE == 0 && !isShowSearchBar())
		{
			mKeyPreImeListener.onKeyPreIme(KeyEvent.KEYCODE_BACK, null);
			OnFindDialog();			
			mToolbar.OnDisabledToolbar(true);			
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void OnFindDialog()
	{
		mSheetFuctionMenu.setVisibility(View.GONE);
		mMainFuctionEditText.setVisibility(View.GONE);
	}
	
	/**
	 * Applies the saved caret to a field; it is skipped during a long press or when either saved
	 * index is negative. The end is clamped to the text length; if setSelection still throws
	 * because start lies past the end (start 8 in five characters), both saved values reset to 0.
	 */
	public void onSetEditSelection(ExEditText edit)
	{
		if(edit != null && mEndSelPosition >= 0 && mStartSelPosition >=0 && !mIsLongPress)
		{
			if( edit.length() < mEndSelPosition )
				mEndSelPosition = edit.length();
			try
			{
				edit.setSelection(mStartSelPosition, mEndSelPosition);
			}
			catch(IllegalAccessError e)
			{
			    mEndSelPosition = 0;
			    mStartSelPosition = 0;
			}
			catch(IndexOutOfBoundsException e)
			{				
			    mEndSelPosition = 0;
			    mStartSelPosition = 0;
			}
		}
	}
	
	/**
	 * Repaints all tabs grey, then marks the tab for the one-based page; a page outside 1 to the
	 * tab count leaves none selected.
	 */
	@Override
	public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode)
	{   
        int totalNum=mSheetTab.getChildCount();     
        for(int i=0; i < totalNum; i++)
        {
            mSheetTab.getChildAt(i).refreshDrawableState();
            mSheetTab.getChildAt(i).setSelected(false);
            ((Button) mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
        }
            
        if(nCurrentPage >= 1 && nCurrentPage <= totalNum)
        {
            mSheetTab.getChildAt(nCurrentPage-1).setSelected(true);
            ((Button) mSheetTab.getChildAt(nCurrentPage-1)).setTextColor(Color.BLACK);
        }
	}
	
	/**
     * @brief List popup Adapter
     */
    private class ListPopupAdapter extends BaseAdapter
    {
        /**
         * Items of one list popup in order; m_nListType picks per-row icons, text colors and the
         * check mark for the current format value.
         */
        private List<String> m_oListItem;
        private LayoutInflater m_oInflater;
        private int m_nListType;
        /**
         * Pressed rows draw white text and all other states black.
         */
        ColorStateList clrState = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.WHITE, Color.BLACK });

        public ListPopupAdapter(Context oContext,int nListType)
        {
            m_oListItem = new ArrayList<String>();
            m_oInflater = LayoutInflater.from(oContext);
            m_nListType = nListType;
        }

        @Override
        public int getCount()
        {
            return m_oListItem.size();
        }

        @Override
        public Object getItem(int oId)
        {
            // Returns null only for an empty list.
            return m_oListItem.size() == 0 ? null : m_oListItem.get(oId);
        }

        @Override
        public long getItemId(int oId)
        {
            return oId;
        }
        
        private class ViewHolder
        {
            TextView m_tvItem;
            ImageView m_imgIcon;
            ImageView m_imgIcon2;
        }

        /**
         * Reuses rows through the ViewHolder tag. Format-value lists mark the row equal to the
         * current value through showSelectedItem; insert, delete, clear and numbers lists show a
         * per-row icon; text color follows vendor and platform checks.
         */
        @Override
        public View getView(int nPosition, View oConvertView, ViewGroup oParent)
        {
            ViewHolder oHolder = null;
            if (oConvertView == null)
            {
                oConvertView = m_oInflater.inflate(R.layout.sheet_list_popup, null);
                oHolder = new ViewHolder();
                oHolder.m_tvItem = (TextView) oConvertView.findViewById(R.id.tv_sheet_list_popup);
                oHolder.m_imgIcon = (ImageView) oConvertView.findViewById(R.id.icon_sheet_list_popup);
                oHolder.m_imgIcon2 = (ImageView) oConvertView.findViewById(R.id.icon_sheet_list_stat);
                
                // White text for this platform check is set only when a row is first inflated.
                if(!Utils.isSamsungVender(oConvertView.getContext()) && Utils.isICS())
                {
                    oHolder.m_tvItem.setTextColor(Color.WHITE);    
                }
                
                oConvertView.setTag(oHolder);
            }
            else
            {
                oHolder = (ViewHolder) oConvertView.getTag();
            }
            
            if( Utils.isICS() ) 
            {
                oHolder.m_tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(getBaseContext()));
            }
            
            // Case 22 returns from every branch of its inner switch, so it never reaches case 18.
            switch(m_nListType)
            {
            case 17:
            	showSelectedItem(m_sFormatInfo.wFraction, oHolder, nPosition);
            	break;
            case 20:
            	showSelectedItem(m_sFormatInfo.wDecimalPlaces, oHolder, nPosition);
            	break;
            case 15:
            	showSelectedItem(m_sFormatInfo.wDate, oHolder, nPosition);
            	
            	if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	break;
            case 16:
            	showSelectedItem(m_sFormatInfo.wTime, oHolder, nPosition);
            	
            	if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	break;
            case 21:
            	showSelectedItem(m_sFormatInfo.wCurrency, oHolder, nPosition);
            	break;
            case 22:
            	showSelectedItem(m_sFormatInfo.wNegative, oHolder, nPosition);
            	
            	// the red negative number formats
            	switch(nPosition)
            	{
            	// Rows 0, 2 and 4 are drawn red after showSelectedItem has run, matching the red
            	// label on the numbers dialog's negative button.
            	case 0:
            		
            	case 2:
            		
            	case 4:
            		oHolder.m_tvItem.setTextColor(Color.RED);
            		oHolder.m_tvItem.setText((String)getItem(nPosition));
            		oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		return oConvertView;
            		
            	
            	default:
            		if( Utils.isSamsungVender(oConvertView.getContext()))
                    {
                        oHolder.m_tvItem.setTextColor(clrState);
                        oHolder.m_tvItem.setText((String)getItem(nPosition));
            		    oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		    return oConvertView;
                    }
                    else
                    {
                        if( Utils.isICS() ) 
                            oHolder.m_tvItem.setTextColor(Color.WHITE);
                        else
                            oHolder.m_tvItem.setTextColor(Color.BLACK);
                    }
            		
            		oHolder.m_tvItem.setText((String)getItem(nPosition));
            		oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		return oConvertView;
            		
            	}

            case 18:
                switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_01_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_02_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_03_n);
                    break;
               default:
              	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            case 14:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_05_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_06_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_01_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_04_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            	
            case 19:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_03_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_04_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_01_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_02_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            case 13:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_09_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_01_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_02_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_03_n);
                    break;
                case 4:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_04_n);
                    break;
                case 5:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_05_n);
                    break;
                case 6:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_06_n);
                    break;
                case 7:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_07_n);
                    break;
                case 8:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_08_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
                break;
            	
            default:
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.GONE);
                break;
            }
            

            oHolder.m_tvItem.setText((String)getItem(nPosition));
            oHolder.m_tvItem.setVisibility(View.VISIBLE);
            
            return oConvertView;
        }

        public void addList(String[] pstrTargetItems)
        {
            for (int i = 0; i < pstrTargetItems.length; i++)
                m_oListItem.add(pstrTargetItems[i]);
        }
        
        /**
         * Marks the row whose position equals the current value: row 0 gets red text and a red
         * check, other rows a plain check. Unselected rows hide the check but keep its space,
         * being INVISIBLE rather than GONE.
         */
        private void showSelectedItem(int nGetType, ViewHolder oHolder, int nPosition)
        {
            if(nPosition == nGetType)
            {
                if(nPosition == 0)
                {
                    oHolder.m_tvItem.setTextColor(Color.RED);
                    oHolder.m_imgIcon2.setImageResource(R.drawable.list_checked_icon_red);
                    oHolder.m_imgIcon2.setVisibility(View.VISIBLE);
                }
                else
                {
                    if( Utils.isSamsungVender(oHolder.m_tvItem.getContext()))
                    {
                        oHolder.m_tvItem.setTextColor(clrState);
                    }
                    else
                    {
                        if( Utils.isICS() ) 
                            oHolder.m_tvItem.setTextColor(Color.WHITE);
                        else
                            oHolder.m_tvItem.setTextColor(Color.BLACK);
                    }
                    oHolder.m_imgIcon2.setImageResource(R.drawable.list_popup_check);
                    oHolder.m_imgIcon2.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if( Utils.isSamsungVender(oHolder.m_tvItem.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
                oHolder.m_imgIcon2.setImageResource(0);
                oHolder.m_imgIcon2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @brief 입력용 List popup Adapter
     */
    private class SheetEditAdapter extends BaseAdapter 
    { 
        /**
         * Plain text adapter for the sheet tab menu (rename, move, delete).
         */
        private List<String> m_oListItem;
        private LayoutInflater m_oInflater;
        ColorStateList clrState = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.WHITE, Color.BLACK });

        
        
        public SheetEditAdapter(Context oContext)
        {
            m_oListItem = new ArrayList<String>();
            m_oInflater = LayoutInflater.from(oContext);
        }

        @Override
        public int getCount()
        {
            return m_oListItem.size();
        }

        @Override
        public Object getItem(int oId)
        {
            return m_oListItem.size() == 0 ? null : m_oListItem.get(oId);
        }

        @Override
        public long getItemId(int oId)
        {
            return oId;
        }
        
        private class ViewHolder
        {
            TextView m_tvItem;
        }

        @Override
        public View getView(int nPosition, View oConvertView, ViewGroup oParent)
        {
            // Recycled rows have their text color reset to black; newly inflated rows keep the
            // layout's color.
            ViewHolder oHolder = null;
            if (oConvertView == null)
            {
                oConvertView = m_oInflater.inflate(R.layout.sheet_list_popup, null);
                oHolder = new ViewHolder();
                oHolder.m_tvItem = (TextView) oConvertView.findViewById(R.id.tv_sheet_list_popup);
                oConvertView.setTag(oHolder);
            }
            else
            {
                oHolder = (ViewHolder) oConvertView.getTag();
                oHolder.m_tvItem.setTextColor(Color.BLACK);
            }
            
            oHolder.m_tvItem.setText((String)getItem(nPosition));
            oHolder.m_tvItem.setVisibility(View.VISIBLE);
            
            return oConvertView;
        }

        public void addList(ArrayList<String> oTargetItems)
        {
            for (int i = 0; i < oTargetItems.size(); i++)
            {
                m_oListItem.add(oTargetItems.get(i));
            }
        }
    }
    
    
    /////////////////////////////////////////////////////////////////////////////////////////
    // inner class
    /////////////////////////////////////////////////////////////////////////////////////////
    public class SheetInputFilter
    {
        /**
         * Filter pair for sheet names of at most 30 characters: filters[0] drops forbidden
         * characters and stops at the remaining space, filters[1] cuts any leftover overflow. Both
         * show toasts.
         */
        private Toast                    m_ToastMsg        = null;

        private Context                 context            = null;
        private InputFilter[]            filters            = new InputFilter[2];
        private int                      m_MaxLength        = 30;

        public SheetInputFilter(Context context)
        {
            this.context = context;
            
            // drops characters not allowed in a sheet name and keeps the length limit
            filters[0] = new InputFilter() 
            {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
                {
                    CharSequence retstr = null;
                    // Space left is the limit minus the text kept outside the replaced range.
                    // Example: 28 characters with 2 selected for replacement leaves 30 - 26 = 4.
                    int nRest = m_MaxLength - (dest.length() - (dend - dstart));

                    while(true)
                    {
                        if(nRest < 0)
                        {
                            break;
                        }

                        String InputStr = new String();

                        if(end -  start > 0)
                        {
                            for(int nIdx = 0; nIdx < (end -  start); nIdx++)
                            {
                                // Allowed characters are copied one by one; when the copy reaches
                                // the space left, the length toast shows and the partial copy is
                                // returned.
                                if(isValidChar(source.charAt(nIdx)))
                                {
                                    if(InputStr.length() >= nRest)
                                    {
                                        String msg = String.format(getApplicationContext().getResources().getString(R.string.dm_edittext_maxlength), m_MaxLength);
                                        onToastMessage(msg);
                                        return InputStr;
                                    }

                                    InputStr += source.charAt(nIdx);
                                }
                            }

                            // Returning null keeps the source as typed; returning the filtered
                            // copy replaces it, with an error toast.
                            if(!InputStr.equals(source.toString()))
                            {
                                onToastMessage(R.string.cm_err_regist_email_value);
                                retstr =  InputStr;
                                break;
                            }
                        }

                        retstr = null;
                        break;

                    }

                    return retstr;
                }
            };

            filters[1] = new InputFilter() 
            {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    CharSequence dupe = null;
                    // Keeps only the first nRest characters when the source is longer; e.g. six
                    // typed with four left keeps four.
                    int nRest = m_MaxLength - (dest.length() - (dend - dstart));
                    
                    if(nRest >= 0)
                    {
                        if(source.length() > nRest)
                        {
                            String msg = String.format(getApplicationContext().getResources().getString(R.string.dm_edittext_maxlength), m_MaxLength);
                            onToastMessage(msg);
                            dupe = source.subSequence(0, nRest);
                        }
                    }

                    return dupe;
                }
            };
                        
        }
        
        public InputFilter[] getFilters() 
        {
            return filters;
        }
    
        /**
         * Both toast helpers reuse one toast and replace its text; the string version is also
         * centered.
         */
        private void onToastMessage(int strID)
        {
            if (m_ToastMsg == null)
            {
                m_ToastMsg = Toast.makeText(context, strID, Toast.LENGTH_SHORT);
            }
            else
            {
                m_ToastMsg.setText(strID);
            }
            
            m_ToastMsg.show();
        }
        
        private void onToastMessage(String strMsg)
        {
            if (m_ToastMsg == null)
            {
                m_ToastMsg = Toast.makeText(context, strMsg, Toast.LENGTH_SHORT);
            }
            else
            {
                m_ToastMsg.setText(strMsg);
            }
            
            m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
            m_ToastMsg.show();
        }

        /**
         * Rejects ':', '\\', '?', '*', '[', ']' and '/'; every other character is allowed.
         */
        private boolean isValidChar(char ch)
        {
            return !(ch == ':' || ch == '\\' || ch == '?' || ch == '*' || ch == '[' || ch == ']' || ch == '*' || ch == '/');
        }
    }


	/***************************** end of sheet edit ********************************/
}
