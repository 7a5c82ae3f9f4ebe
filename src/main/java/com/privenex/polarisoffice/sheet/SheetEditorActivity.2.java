package com.privenex.polarisoffice.sheet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;
import com.privenex.polarisoffice.context.PhContextMenu;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig
																		,E.EV_SHEET_EDIT
																		,E.EV_SHEET_SHPW_ROWCOL
																		,E.EV_SHEET_EDITOR_STATUS
																		,E.EV_STATUS
																		,E.EV_SHEET_CELL_TYPE
																		,E.EV_SHEET_FORMAT
																		,E.EV_SHEET_CHART_TYPE
																		,E.EV_SHEET_CHART_SERIES
																		,E.EV_SHEET_CHART_LEGEND
																		,E.EV_SHEET_FUNCTION
																		,E.EV_SHEET_CLEAR
																		,E.EV_SHEET_INSERT_CELL
																		,E.EV_SHEERT_CHART_DIMENSIONS
																		,E.EV_HID_ACTION
																		,E.EV_SHEET_ADVANCE_CELL_TYPE {

	private static boolean mIsLongPress = false;
	
	HorizontalScrollView mTabScroll;		// SheetView 하단 LinearLayout 스크롤
	protected LinearLayout mSheetTab;					// SheetView 하단 Sheet 탭
	protected RelativeLayout mSheetFuctionMenu;			// 수식 탭
	
	private ImageButton mFunctionButton;				// 수식 버튼
	private ImageButton mFunctionSaveButton;			// 수식 저장 버튼
	protected LinearLayout mSheetCell;
	protected LinearLayout mSheetSubCell;
	private ExEditText mCellInlineEdit;					// 셀 인라인 에디터
	private ExEditText mMainFuctionEditText;			// 수식 에디터
	
	private Handler mEventHandler;

	private int 	m_nErrMsgId;
	private int 	mStartSelPosition;
	private int 	mEndSelPosition;
	int		m_nEditMode;		// 현재 edit mode
	int 	m_nLocaleCode;
	int 	m_nOrientation;
	private String mCellText;
	private String		m_strVendor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
 		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main);
		mToolbar = new SheetEditToolbar(this);
		mToolbar.SetInit(this, "SheetToolbar", mBaseSheetToolBar);
		
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		m_nOrientation = getResources().getConfiguration().orientation;
		m_strVendor = getString(R.string.javaui_vendor).trim();
		
		mEventHandler = new Handler(){
			public void handleMessage(Message msg){
				Bundle bundle = msg.getData();
				switch(msg.what){
				case 1:		// close dialog
					CMLog.d("SheetEditorActivity", "messageHandler CloseDialog");
	 				// Only result code 51 of a closed search dialog triggers a replace.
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
				case 512:	// show sheet tabs
					if (mEV_VIEW_MODE == 1) {
						makeSheetList();
					} else if(mEV_VIEW_MODE == 0){
						changeSheetList();
					}
					break;
				default:
					// Any other message id is shown as a toast only when an error message id is
					// set. An invalid formula also reopens the formula editor, with the IME
					// hidden.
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
		// The editor is multi-line so it can hold line breaks from Alt+Enter, but it shows one
		// line. The focus handlers keep max lines at 1.
		mMainFuctionEditText.setSingleLine(false);
		mMainFuctionEditText.setLines(1);
		
		View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					switch (v.getId() ) {
					case R.id.sheet_cell_inline_edit:
						if ( !IsSelectionFunctionMode() ){
							setEditMode(8);
						}
						// After a long press, focus and the IME are applied at once. Otherwise
						// they are deferred through the handler, message 260.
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
							// Cell editing is set up only when the inline editor was not already
							// the active mode, 8.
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
					// While either editor has focus, the sheet view may not take focus back by
					// touch. The Done, save and pre-IME paths restore it.
					mView.setFocusableInTouchMode(false);
				} else {
					switch (v.getId() ) {
					case R.id.sheet_cell_inline_edit:
						// The selection is saved when focus leaves, so it can still be read after
						// the caret is gone.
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
				if ( v.getId() == R.id.sheet_function_edit ){
					mCellText = mMainFuctionEditText.getText().toString();
				}
				mToolbar.OnUpdateToolbar();
				
			}
		};
		
		TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Done closes editing whichever field holds the text. The text and selection are
		        // captured before the cell editor is hidden and focus returns to the sheet view.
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
		        // Returning false lets the IME run its own Done handling as well.
		        return false;
		    }
		};
    	
		TextWatcher mTextListener = new TextWatcher() {
	
			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Each editor mirrors the other, so setText here fires this listener again on the
				// other field. The equality check ends that second pass, because by then both
				// texts match.
				if (mMainFuctionEditText.getText().toString().compareTo(mCellInlineEdit.getText().toString()) != 0) {
					if ( mCellInlineEdit.isFocused() ) {
						// Only the focused field is the source, so mirroring never runs in both
						// directions for one edit.
						mMainFuctionEditText.setText(mCellInlineEdit.getText().toString());
						mMainFuctionEditText.setSelection(start);
					} else if ( mMainFuctionEditText.isFocused() ) {
						mCellInlineEdit.setText(mMainFuctionEditText.getText().toString());
						mCellInlineEdit.setSelection(start);
					}
				}
			}
		};

		View.OnLongClickListener mLongClickListenr = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// On Samsung devices a long press on the formula editor forces focus and engine
				// focus first. Returning false still lets the default long-press behaviour run.
				if ( Utils.isSamsungVender( mMainFuctionEditText.getContext() ) && v.getId() == R.id.sheet_function_edit ) {
					if ( !mMainFuctionEditText.isFocused() ) {
						mMainFuctionEditText.requestFocus();
						mEvInterface.ISheetFocus();
					}
				} else { 
					// This static flag is read by the focus listener to choose immediate focus
					// over the deferred message.
					mIsLongPress = true;
				}
				return false;
			}
		};
		mCellInlineEdit.setOnLongClickListener( mLongClickListenr );
		mMainFuctionEditText.setOnLongClickListener( mLongClickListenr );
		
		mKeyPreImeListener = new ExEditText.OnKeyPreImeListener() {
			@Override
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				onChangeImm(false);
				mView.setFocusableInTouchMode(true);
				mView.requestFocus();
				mCellText = mMainFuctionEditText.getText().toString();
				// BACK, or any key while a function selection is active, drops the saved selection
				// range before leaving the field.
				if ((keyCode == KeyEvent.KEYCODE_BACK) || IsSelectionFunctionMode()) {
					mStartSelPosition = mEndSelPosition = 0;
					mEvInterface.ISheetInputField(1);
				} else {
					if (keyCode == KeyEvent.KEYCODE_MENU) {
						if (mCellInlineEdit.isFocused()) {
							mStartSelPosition = mCellInlineEdit.getSelectionStart();
							mEndSelPosition = mCellInlineEdit.getSelectionEnd();
						}
						if (mMainFuctionEditText.isFocused()) {
							mStartSelPosition = mMainFuctionEditText.getSelectionStart();
							mEndSelPosition = mMainFuctionEditText.getSelectionEnd();
						}
						
						// A leading "=" marks the text as a formula, and it is handed over with a
						// different input-field code than plain text.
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
				// Only BACK is consumed here. Other keys, such as MENU, still go on to their
				// normal handling after the edit state is closed.
				return (keyCode != KeyEvent.KEYCODE_BACK) ? false : true;
			}
		};
		
		// Enter키 방어.
		View.OnKeyListener onKeyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				
				// Events whose device id is zero or less are passed through untouched. Only keys
				// from a device with a positive id reach the Enter and arrow handling below.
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
							// On release 2.x the Alt+Enter event is passed on unhandled, leaving
							// the default behaviour in place.
							if( Build.VERSION.RELEASE.startsWith("2") )
								return false;
							
							boolean bCellEditFocus = mCellInlineEdit.isFocused();
							
							EditText edittext = bCellEditFocus ? mCellInlineEdit : mMainFuctionEditText;
							
							int nSPos = edittext.getSelectionStart();
							int nEPos = edittext.getSelectionEnd();
							String orgText = edittext.getText().toString();
							String newText = null;
							
							// Alt+Enter inserts a line break in place of the selection. Both
							// shortcuts cover a cursor at the very start or very end, which need
							// no split.
							if( nSPos == 0 && nEPos == 0 )
							{
								newText = "\n" + orgText;
							} else if( nSPos == nEPos && nEPos == orgText.length()) {
								newText = orgText + "\n"; 
							} else {
								
								// A selection made backwards reports start after end. The values
								// are swapped so subSequence gets an ascending range.
								if( nSPos > nEPos )									// 선택 영역이 역순일 때
								{
									int nTemp = nSPos;
									nSPos = nEPos;
									nEPos = nTemp;
								}
								
								// Both bounds now satisfy nSPos <= nEPos, so these substrings are
								// valid. For "abc" with selection 1..2 the result is "a\nc" and
								// the cursor lands at 2.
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
							// Each arrow passes its own code to decideInputState, which turns it
							// into a scroll direction: left 5, down 2, up 0 is 4, right 3.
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
		
		// Every D-pad focus target points back at the inline editor, so arrow keys cannot move
		// focus out of it.
		mCellInlineEdit.setNextFocusDownId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusLeftId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusRightId(R.id.sheet_cell_inline_edit);
		mCellInlineEdit.setNextFocusUpId(R.id.sheet_cell_inline_edit);
		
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
		
		// The layout, toolbar and listeners are set up before the base class runs. The sheet
		// view's context menu is attached only after it.
		super.onCreate(savedInstanceState);
		mView.setOnCreateContextMenuListener(this);
		mContextMenu = new PhContextMenu(this, onContextListener);
	}
	
	ExEditText.OnKeyPreImeListener mKeyPreImeListener;
	private DialogInterface.OnClickListener onContextListener;
	
	/**
	 * Commits or redirects input depending on the current state. The order of checks matters: a
	 * function selection wins over field editing, which wins over the inline editor. With none of
	 * these active, focus moves to the formula editor at position 0.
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
			// Text and selection are read before the field is cleared, so the committed value is
			// not lost.
			mCellText = mCellInlineEdit.getText().toString();
			mStartSelPosition = mCellInlineEdit.getSelectionStart();
			mEndSelPosition = mCellInlineEdit.getSelectionEnd();
			mCellInlineEdit.setText("");
			onChangeImm(false);
			mView.setFocusableInTouchMode(true);
			mView.requestFocus();
			mSheetCell.setVisibility(View.GONE);
			// Zero commits in place. Any other value commits with a different input-field code and
			// then scrolls one step in the matching direction.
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
	
	}
