package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

import java.util.ArrayList;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
                                                            ToolbarConfig, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT,
                                                            E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL,
                                                            E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE{

	private ExEditText mMainFuctionEditText;
	private ExEditText mCellInlineEdit;	
	private EditText							mEtInputValue;
	private TextView							mTvStatic;
	private Button								mBtnSymbol;
	private CheckBox							mChkSeperator;
	private TextView							mTvSymbol;
	private TextView							mTxtDecimal;
	private TextView							mTxtNagativeNum;
	private AlertDialog 						mValueInputPopup;  		/* decimalPlace, rowHeight, columnWidth*/
	private AlertDialog 						mNumbersPopup;			/* numberFormat */
	private AlertDialog 						mListPopup;				/* cellStyle, graph, function, comment, datatype, borderMenu */
	private AlertDialog 						mMsgPopup;
	private AlertDialog 						mInputListPopup; 
	protected LinearLayout 							mSheetTab;
	
	private Handler								mEventHandler;

	private int									m_nPopupType;
	private int									m_nPopupListType;
	InputMethodManager 							mImm;
	
	private int									m_nErrMsgId;
	private int									m_nMin;
	private int									m_nMax;
	private String								mCellText;
	private String								m_strInputValue;
	
	int											m_nLocaleCode;
	
	int											m_nDialogType;
	EV.SHEET_INFO								m_sSheetInfo;
	EV.SHEET_FORMAT_INFO						m_sFormatInfo;	
	int											m_nOrientation;

	private EditText 							meditSheetRename;
	HorizontalScrollView 						mTabScroll;	
	TextView 									mTxtView;
	
	public void onChangeImm(boolean showStatus) {
		// The keyboard is toggled only in view mode 0, and only for whichever of the two editors
		// has focus.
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
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		m_nOrientation = newConfig.orientation;
				
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLocaleChange(int nLocale)	{
		
		// All relabelling runs only when the locale actually changes; the super call below runs in
		// every case.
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
					
					// Types 3 and 4 take decimal places from 0 to 30; types 5 and 6 take row
					// height or column width from 1 to 1440. Other types keep the earlier title,
					// hint and bounds ids.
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
					
					InputValueFilter filter = new InputValueFilter(getBaseContext(), m_nPopupType);
					mEtInputValue.setFilters(filter.getFilters());
					// Setting the text back onto itself re-runs it through the new filters just
					// set.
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
							// The currency symbol is looked up by wCurrency as an index into the
							// symbol array, so it has to stay within that array's bounds.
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
			
			// The list popup is not relabelled in place; it is closed and rebuilt through
			// showDialog so its items load in the new locale.
			if (mListPopup != null) {
				if (mListPopup.isShowing()) {
					mListPopup.dismiss();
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
	
	@Override
	public void OnLoadComplete(String strWritePassword)
	{
		// On this vendor build the sheet tabs always show, and the toolbar is hidden in view mode
		// 1. On other builds the tabs show only in mode 1.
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
	
	public void makeSheetList()
	{
		// Tabs are rebuilt from scratch on every call, so their ids always match the current sheet
		// order.
		mSheetTab.removeAllViewsInLayout();
		final Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		
		int totalPageNum = mEvInterface.IGetSheetCount();		
		Button[] tabBtn = new Button[totalPageNum];		
		
		for (int i=0; i<totalPageNum; i++) {
			
			// The same SHEET_INFO object is refilled for each index, so its name is read at once,
			// before the next call overwrites it.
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
							((SheetEditorActivity)SheetEditorActivity.this).m_strInputValue = "";
							((SheetEditorActivity)SheetEditorActivity.this).mCellText = "";	
							((SheetEditorActivity)SheetEditorActivity.this).mMainFuctionEditText.setText("");
							// Sheet ids here are zero-based, while the page move call takes them
							// one-based, hence the + 1.
							mEvInterface.IMovePage( 6, v.getId()+1);
							
							// All tabs are reset to unselected and gray before the tapped one is
							// marked, so exactly one tab appears selected.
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
							// A long press on another sheet first switches to it, so the edit menu
							// acts on the sheet now shown.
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
			
		// The extra array slot holds the trailing add-sheet button; its id equals the sheet count,
		// so it never matches a real sheet index.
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
						int totalPageNum = mEvInterface.IGetSheetCount();
						int nValue = 1;
						String strNewSheetName = "Sheet" + nValue;
						
						// Finds the lowest "SheetN" not already used. On a match the scan restarts
						// from the first sheet, since a lower sheet may already hold the new
						// candidate name. Example: sheets "Sheet2","Sheet1" gives "Sheet1" clash,
						// restart, "Sheet2" clash, restart, result "Sheet3".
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
						
						// The new sheet is added at the position given by the configured total
						// page count, that is after the last sheet.
						mEvInterface.ISheetEdit( 0, strNewSheetName, mEvInterface.IGetConfig().nTotalPages, 0, 0, 0 );
						mEventHandler.sendEmptyMessage(512);
					}
				}
		);
			
		mSheetTab.addView(tabBtn[totalPageNum]);
	}
	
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
			
			// With a single sheet, move and delete are removed, leaving only rename; index 2 is
			// removed before 1 so the first removal does not shift the second target. The dialog
			// switch still treats which 0 as rename.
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
			
			sheetEditPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
						case KeyEvent.KEYCODE_SEARCH:{
							// Back or Search clears the dialog type; returning false still lets
							// the dialog handle the key itself.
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
			// A protected sheet gets no edit menu; the error string id is sent as the handler's
			// message code.
			m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
			mEventHandler.sendEmptyMessage(m_nErrMsgId);
		}
	}
	
	public void renameSheetTab(int nSheetID)
	{
		int nSelectedSheetID = nSheetID;
		
		mEvInterface.IGetSheetInfo( m_sSheetInfo, nSelectedSheetID );
		LayoutInflater factory = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View layout = factory.inflate( R.layout.alertdialog_rename_sheet, null );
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
				// Only a non-empty raw text passes; the length check is done before trim, so
				// whitespace-only input passes here and reaches the clash check as an empty name.
				if( meditSheetRename != null && meditSheetRename.getText().length() > 0 )
				{	
					String strTargetSheetname = meditSheetRename.getText().toString().trim();
					
					int totalPageNum = mEvInterface.IGetSheetCount();
					// Name clashes are checked case-insensitively against every sheet, including
					// the one being renamed, so renaming a sheet to its own name with different
					// case is refused.
					for (int i=0; i<totalPageNum; i++) {
						mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
						if( m_sSheetInfo.szSheetName.compareToIgnoreCase(strTargetSheetname) == 0 ){
							// 동일한 이름이 있다~
							onToastMessage(R.string.sheet_edit_rename_err_msg_deuplicated);
							return;
						}
					}
					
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

		Handler handler = new Handler();	
		// The soft keyboard is shown after a 200 ms delay, since the dialog window is not yet
		// ready to take input right after show().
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
		final int nTitleId = R.string.sheet_edit_move_sheet;
		final int nSheetIndex = nSheetID;
		int nSheetSize = mEvInterface.IGetSheetCount();
		ArrayList<String> oTargetItems = new ArrayList<String>();
		String strMessage = getResources().getString( R.string.sheet_edit_move_sheet_before );
		for( int i = 0; i < nSheetSize; ++i ){
			mEvInterface.IGetSheetInfo( m_sSheetInfo, i );
			oTargetItems.add( String.format(" " + strMessage + " '%s' ", m_sSheetInfo.szSheetName) );
		}
		// The sheet being moved is dropped from the list by its own index, so the list is one
		// shorter than the sheet count until the "end" entry is appended.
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
				// The list shown excludes the sheet being moved, so a choice at or after
				// nSheetIndex maps back to which + 1 in real sheet order. Example: 4 sheets,
				// moving sheet 1, list is [0,2,3,end]; which 1 gives nTo 2.
				int nTo = which < nSheetIndex ? which : which + 1;
				
				// Move to the last item,
				// then which means to the item with which + 1 (real item location)
				// however, since we followed the convention starts with 0...
				// to align real location with which(0base index)
				if( nTo > nFrom && nTo > 0 ){
					--nTo;
				}
								
				// When the adjusted target equals the source, the sheet would stay in place, so no
				// edit or refresh is sent.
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
	/***************************** end of sheet edit ********************************/

}
