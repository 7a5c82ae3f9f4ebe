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

/**
 * Sheet editor screen that routes dialog selections and context menu picks into engine calls on
 * mEvInterface, and manages the sheet tab strip and soft keyboard.
 */
public class SheetEditorActivity extends EvBaseEditorActivity
								implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig,
E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS,
E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES,
E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL,
E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE
{
	static private boolean mIsLongPress = false;
	
	ExEditText.OnKeyPreImeListener mKeyPreImeListener;
	
	private final String LOG_CAT = "SheetEditorActivity";
	
	private static final int REQUEST_OK							= 0;
	private static final int CHECK_FUNCTION_BAR					= 256;
	private static final int TOOLBAR_SHOW 						= 257;
	private static final int KEYPAD_OPEN 			            = 258;
	private static final int FUNCTION_EDIT_FOCUS 				= 259;
	private static final int CELL_EDIT_FOCUS 					= 260;
	private static final int SHOW_SUB_CELL                      = 261;
	private static final int UPDATE_SHEET_TAB								  = 512;
	
	protected RelativeLayout mSheetFuctionMenu = null;
	
	protected LinearLayout mSheetTab = null;
	protected LinearLayout mSheetCell = null;
	protected LinearLayout mSheetSubCell = null;
		
	private ExEditText mMainFuctionEditText = null;
	private ExEditText mCellInlineEdit = null;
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
	
	private AlertDialog mValueInputPopup = null;
	private AlertDialog mNumbersPopup = null;
	private AlertDialog mListPopup = null;
	private AlertDialog mMsgPopup = null;
	private AlertDialog mInputListPopup = null;
	
	private Toast mToast = null;
	
	InputMethodManager mImm = null;			
	
	EV.SHEET_CELL_INFO m_sCellInfo = null;
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	EV.SHEET_INFO m_sSheetInfo = null;
	HorizontalScrollView mTabScroll = null;
		
	private Handler mEventHandler = null;
		
	private int m_nPopupType = 0;
	private int m_nPopupListType = 0;
	private int m_nErrMsgId = 0;
	private int m_nMin = 0;
	private int m_nMax = 0;
	
	private int mStartSelPosition = 0;
	private int mEndSelPosition = 0;
	
	int m_nEditMode = 0;
	int m_nLocaleCode = 0;
	int m_nDialogType = 0;
	int m_nOrientation = 0;
	long m_nEditStatus = 0;
	private String mCellText = "";
	private String m_strInputValue = "";
	private ArrayList<TreeMap<String, String>> list = new ArrayList<TreeMap<String, String>>();
	private ArrayList<TreeMap<String, String>> matches = new ArrayList<TreeMap<String, String>>();
	 private SimpleAdapter ap1 = null;
	private SimpleAdapter ap2 = null;
	private String[] upList = null;
	private String[] downList = null;
	ListView mListView = null;
	TextView mTxtView = null;
		
	private String m_strVendor = "";
	private boolean m_bNeedRecalc = false;
	
	private EditText meditSheetRename = null;
	public final int METAKEY_CTRL_ON		= 0x00001000;
	
	/**
	 * Shared click handler for the list dialogs; m_nPopupListType selects which list the clicked
	 * index a_which belongs to.
	 */
	private DialogInterface.OnClickListener m_oListListener = new DialogInterface.OnClickListener() 
	{
		@Override
		public void onClick(DialogInterface a_dialog, int a_which) 
		{
			// Stays -1 when an insert-cell index falls outside 0..3, so the engine is only called
			// for a known item.
			int nEvent = -1;
			// Any list pick resets the dialog type before the selection is handled.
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
					// Rows 0 and 1 map to engine codes 1 and 0, so the list order differs from the
					// engine order; rows 2 and 3 map straight through.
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
					
					// Lists 14 and 19 share the same mapping and differ only in the first argument
					// to ISheetInsertCell (1 here, 0 for list 19).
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
					// List rows map to clear codes 2, 0, 1; any other index does nothing.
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
					
					// The engine page index is one-based while the list index is zero-based, so
					// picking the first list entry moves to page 1.
					mEvInterface.IMovePage( 6, a_which+1);
					
					// Every tab is deselected and greyed first, so only the chosen tab ends up
					// selected and black.
					int totalNum = mSheetTab.getChildCount();
					for(int i = 0; i<totalNum; i++)
					{
						mSheetTab.getChildAt(i).refreshDrawableState();
						mSheetTab.getChildAt(i).setSelected(false);
						((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
					}
					// Assumes the tab child order matches the dialog list order; an index beyond
					// the tab count fails here.
					mSheetTab.getChildAt(a_which).setSelected(true);
					((Button)mSheetTab.getChildAt(a_which)).setTextColor(Color.BLACK);
					break;
				//////////////////////////////////////////////////////////////////////////
				// 소수점 설정
				case 20 :
					// The list index is stored directly as the number of decimal places, so entry
					// 3 means 3 places.
					m_sFormatInfo.wDecimalPlaces = a_which;
					mBtnDecimal.setText(Integer.toString(a_which));
					break;
	
				//////////////////////////////////////////////////////////////////////////
				// 통화 설정 
				case 21 :
					// The index is used both as the currency code and as the position in
					// R.array.symbol, so the array order must match the engine codes.
					m_sFormatInfo.wCurrency = a_which;
	
					String[] symbolItems = getResources().getStringArray(R.array.symbol);				
					mBtnSymbol.setText(symbolItems[a_which].toString());
					break;
	
				//////////////////////////////////////////////////////////////////////////
				// 음수 표기 설정
				case 22 :
					// As with currency, the index doubles as the negative-format code and the
					// position in R.array.negative.
					m_sFormatInfo.wNegative = a_which;
					
					String[] negativeNumItems = getResources().getStringArray(R.array.negative);				
					mBtnNegativeNum.setText(negativeNumItems[a_which].toString());
					
					// 첫번째,세번째,다섯번째 항목은 텍스트 레드 컬러로 하자
					switch(a_which)
					{
						// Entries 0, 2 and 4 show in red and the rest in white, so the button
						// colour previews the chosen negative style.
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
					// Builds the list for the chosen item, then opens dialog 39 as the next step.
					onMakeList(a_which);
					OnShowDialog(39);
					break;
				//////////////////////////////////////////////////////////////////////////									
			}
		}
	};
	
	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface a_dialog, int a_which)
		{
			// The clicked position is turned into a menu id because the visible context items
			// vary.
			int menuId = mContextMenu.getMenuId(a_which);
			switch(menuId)
			{
				case 23:
					mEvInterface.ICharInsert(2, 1, 1);
					break;
				case 26:
					Intent intent = new Intent(SheetEditorActivity.this, SheetInsertChart.class);
					intent.putExtra("edit_chart", true);
					// Request code 24 must match the code handled in the activity result.
					startActivityForResult(intent, 24);
					break;
				default:
					// Ids not handled here fall through to the shared context-menu handling.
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
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The menu is kept so onChangeOptionMenu can rebuild it later without another create call.
		mMenu = menu;
    	
		onChangeOptionMenu();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	private void onChangeOptionMenu()
	{
		// Rebuilding happens only when mbMenuChange is set, and the flag is cleared even when no
		// menu exists yet.
		if(mbMenuChange)
		{
			if( mMenu != null)
			{
				mMenu.clear();
				// View mode 1 gets the read-only menu; every other mode gets the edit menu.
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
	
	@Override
	public void onPause()
	{
		// The keyboard is hidden before pausing so it does not stay open over the next screen; the
		// input field must exist to supply a window token.
		if( mImm != null && mImm.isActive() && mEtInputValue != null)
			mImm.hideSoftInputFromWindow(mEtInputValue.getWindowToken(), 0);
	    
		super.onPause();
	}

}
