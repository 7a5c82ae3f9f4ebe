package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

import java.util.ArrayList;
import java.util.TreeMap;

@SuppressWarnings("deprecation")
public class SheetEditorActivity extends EvBaseEditorActivity
							implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig
																 				,E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL
																				,E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS
																				,E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT
																				,E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR
																				,E.EV_SHEET_INSERT_CELL
																				,E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION
																				, E.EV_SHEET_ADVANCE_CELL_TYPE
{
	// Sheet Specific
	protected LinearLayout mSheetTab;

	private ExEditText	mMainFuctionEditText;
	private EditText mEtInputValue;
	private TextView mTvStatic;
	private AlertDialog mValueInputPopup;
	private AlertDialog mListPopup;
	private AlertDialog mMsgPopup;
	private AlertDialog mInputListPopup;
	
	private Toast mToast;
	
	InputMethodManager mImm;
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	
	private Handler mEventHandler;
	private int 	m_nPopupType;
	private int		m_nPopupListType;
	private int		m_nErrMsgId;
	private int		m_nMin;
	private int		m_nMax;
	
    /**  입력 시작 위치 */
	private int mStartSelPosition;
    /**  입력 종료 위치*/
	private int mEndSelPosition;
	    
	int m_nDialogType;
	private String mCellText;
	private String m_strInputValue;
	private ArrayList<TreeMap<String, String>> list;
	private ArrayList<TreeMap<String, String>> matches;
	private SimpleAdapter ap1;
	private SimpleAdapter ap2;
	private String[] upList;
	private String[] downList;
	
	ListView mListView;
    TextView mTxtView;
    
	private DialogInterface.OnClickListener m_oListListener;
	
	
	//===============================================
	// 값 입력 Dialog 처리 
	//===============================================
	private AlertDialog onCreateInputValuePopup(int nType) {

		// The OK listener reads m_nPopupType when pressed, not nType, so another popup that writes
		// this field before OK is pressed changes which action runs.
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

				// Cases 3 and 4 accept 0 to 30 decimal places. Cases 5 and 6 accept 1 to 1440 for
				// row height and column width.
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

	    InputValueFilter filter = new InputValueFilter(getBaseContext(), nType);
	    mEtInputValue.setFilters(filter.getFilters());
	    mEtInputValue.setText(m_strInputValue);

	    if( !CMModelDefine.isSamsungKorVer() ){
	    	mEtInputValue.setHint( nHintId );
	    }

	    mEtInputValue.setSelectAllOnFocus(true);

	    mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    // This shows the keyboard for whatever view currently holds focus, so it must run while
	    // the activity still has focus, before the dialog is created.
	    mImm.showSoftInput(getCurrentFocus(), 2);

	    mEtInputValue.addTextChangedListener(new TextWatcher() {
	    	public void afterTextChanged(Editable s)					{}
	    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}  
	    	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    		String value = mEtInputValue.getText().toString();
	    		// trim() returns a new string and the result is dropped here, so value keeps any
	    		// surrounding spaces.
	    		value.trim();
	    		if(value.length() == 0)
	    			mValueInputPopup.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	    		else
	    		{
	    			// Only digits reach this parse because the InputValueFilter above restricts
	    			// the field, so an empty string is handled separately just before it.
	    			int nValue = Integer.parseInt(value);
	    			if( nValue >= m_nMin && nValue <= m_nMax )
	    			{
	    				mValueInputPopup.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
	    			}
	    			else
	    			{
	    				// An out-of-range value is replaced with the nearest bound, which fires
	    				// this listener again with a valid value and enables OK. For example,
	    				// typing 2000 in the row height popup becomes 1440.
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

	    				// The handler receives the error string id itself as the message code, so
	    				// each popup type's error text is shown through the same path.
	    				mEventHandler.sendEmptyMessage(m_nErrMsgId);
	    			}
	    		}
	    	}
	    });

	    // The text listener above refers to mValueInputPopup. It only runs once the user types,
	    // and by then this assignment has been made.
	    mValueInputPopup = new AlertDialog.Builder(this)
	    		.setTitle(nTitleId)
				.setView(v)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String value = mEtInputValue.getText().toString();
						value.trim();

						if ( value.length() != 0 )
						{
							int nValue = 0;
							nValue = Integer.parseInt(value);

							switch( m_nPopupType )
							{
								case 3:
									// The format code and decimal places are stored in
									// m_sFormatInfo before code 770 is sent, so the engine call
									// picks up both values.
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
	    // Touching outside the dialog does not close it, so input ends only through OK, Cancel or
	    // Back.
	    mValueInputPopup.setCanceledOnTouchOutside(false);
		return mValueInputPopup;
	}

	//===============================================
	// 리스트가 포함되는 Dialog 
	//===============================================
	private AlertDialog onCreateListPopup(int nType)
	{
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
				// The sheet names come from the engine at build time, so the list matches the
				// workbook as it is now.
				items = mEvInterface.IGetSheetNameList();
				nTitleId = R.string.dm_sheet_list;
				break;
			case 38:
				items = getResources().getStringArray(R.array.function);
				nTitleId = R.string.dm_function;
				break;
		}

		// Unknown list types leave the title at 0 and return null without building a dialog.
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

		mListPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_SEARCH:
					// Back or Search resets m_nDialogType to 0. Returning false still lets the
					// dialog handle the key normally.
					m_nDialogType = 0;
					break;
				}

				return false;
			}
		});

		dialog = mListPopup;

		return dialog;
	}
	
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

	public ArrayList<TreeMap<String, String>> getMatches(String strKey)
	{
		 // This compares references, not contents. An empty string that is a different object
		 // still goes into the filtering branch.
		 if (strKey!="")
		 {
			 matches.clear();
		     boolean isMatchCase = false;
		        for(int nIdx=0; nIdx<upList.length; nIdx++) {
		            // A row matches when its title starts with the key, either ignoring case or
		            // exactly. Matching rows keep the order of upList.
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
		        // After this assignment matches and list are the same object. A later
		        // matches.clear() therefore also empties list.
		        matches = list;
		 }
		    return matches;
	}
	
    /**
     * Both lists are cleared and refilled together. The entry at index i in upList and in downList
     * make up one row, so each pair of arrays must have the same length.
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
    	
 		// An nType outside 0 to 9 leaves upList from the previous call. If no earlier call set it,
 		// this line fails.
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

    private String GetEditText(String strTitle, String strDef)
	{
    	// This builds an empty call with one comma for each comma in the definition before the
    	// first ')' or '['. For example, "SUM(n1,n2)" with title SUM gives "=SUM(,)".
    	String strFunc = "=" + strTitle + "(";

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
     * This returns the caret offset inside the text made by GetEditText. If the parentheses hold
     * arguments, the caret goes just after '('. If they are empty, it goes after ')'. For example,
     * "PI()" gives 5, which is the end of "=PI()".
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

	        // The search text is limited to 31 characters.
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
	                    mListView.setAdapter(null);
	                    // Resetting the adapter forces the list to redraw from matches. ap2 was
	                    // built on the matches list, so it only shows the new results while
	                    // getMatches returns that same list.
	                    mListView.setAdapter(ap2);
	                }
	            }
	            
	        });

	        ap1 = new SimpleAdapter(this, list, R.layout.sheet_function_item, new String[] 
	                {"title","definition"}, new int[]{R.id.TextFunctionTitle,R.id.TextFunctionDef});
	        
	        ap2 = new SimpleAdapter(this, matches, R.layout.sheet_function_item, new String[] 
	        		                {"title","definition"}, new int[]{R.id.TextFunctionTitle,R.id.TextFunctionDef});
	        
	        mListView.setAdapter(ap1);
	        
	        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	            public void onItemClick(AdapterView<?>parent,View view,int position,long id){
	                
	                try{

	                	// The position is looked up in matches, not list. This works because the
	                	// list view shows ap2 once filtering has started, and at first both lists
	                	// hold the same rows.
	                	String strTitle = (String)matches.get(position).get("title");
	                	String strDef = (String)matches.get(position).get("definition");

	                	String strFunction = GetEditText(strTitle, strDef);

	                	int idx = GetEditSelection(strDef);

	                	mMainFuctionEditText.requestFocus();
	                	mEvInterface.ISheetFocus();
	                	// The start and end are the same offset, so onSetEditSelection places a
	                	// caret rather than selecting a range.
	                	mStartSelPosition = idx;
	                	mEndSelPosition    = mStartSelPosition;
	                	
	                    mMainFuctionEditText.setText(strFunction);
	                    onSetEditSelection(mMainFuctionEditText);
	                    // The cell text is updated together with the edit field so both show the
	                    // inserted function.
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
	                
	                switch(keyCode){
	                    case KeyEvent.KEYCODE_BACK:
	                        // Clearing the child views on Back keeps stale rows from showing if
	                        // the popup is opened again. Returning false lets the dialog close as
	                        // usual.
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
    	CMLog.d("SheetEditorActivity", "OnSearchMode nReuslt = "+nReuslt);
        switch(nReuslt){
        	case 51:
        	{
        		// Result 51 is passed to the handler as a search message and does not go to the
        		// base class.
        		mEventHandler.sendMessage(fillMsg(1,searchResultCode,51,searchContent,1));
        		break;
        	}
        	default:
        	{
        		super.OnSearchMode(nReuslt, nCurrentPage, nTotalPage, nReplaceAllCount);

        		// The tab buttons are updated only when the result is not 3 and a tab bar exists.
        		// All tabs are unselected and greyed first, then the current one is highlighted.
        		if(nReuslt != 3 && mSheetTab != null){
		            int totalNum = mSheetTab.getChildCount();

		            for(int i = 0 ; i < totalNum ; i ++){
		                mSheetTab.getChildAt(i).refreshDrawableState();
		                mSheetTab.getChildAt(i).setSelected(false);
		                ((Button)mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
		            }
		            
		            // Page numbers start at 1 and tab indexes start at 0. For example, page 2
		            // selects child 1.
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
    			// The dialog id is saved and the dialog is removed, so the next showDialog call
    			// rebuilds it from scratch instead of reusing a dialog whose contents are out of
    			// date.
    			m_nDialogType=id;
    			// Any open list popup is closed first, so no more than one list popup stays on
    			// screen.
    			if ( mListPopup != null && mListPopup.isShowing() )
    			{
    				mListPopup.dismiss();
    			}
        		removeDialog(id);
    			break;
    	}
    }

	private void onToastMessage(int id){

		// A single Toast is reused, so quick repeated messages replace each other instead of
		// piling up in a queue.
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
}
