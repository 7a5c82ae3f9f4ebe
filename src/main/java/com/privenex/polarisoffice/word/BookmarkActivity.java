/*
 * Shows the document's bookmarks in a list and lets the user add one by name, delete one, or pick
 * one to jump to. onCreate reads the engine's caret mode to decide whether adding is allowed.
 * initBookmark then fills mSrcListItem from the engine, sorts it and proposes a free default name
 * in the edit box. Tapping a row returns mode 1 and the name through setResult, while a row's
 * right button reaches messageHandler and opens a delete confirmation that reloads the list. The
 * mbClick flag, shared by the click listener, the handler and the dialogs, keeps a second add or
 * delete from starting while one is pending.
 */
package com.privenex.polarisoffice.word;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.EditInputFilter;
import com.privenex.polarisoffice.common.ImmManager;
import com.privenex.polarisoffice.common.MultiAdapter;
import com.privenex.polarisoffice.common.MultiListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarkActivity extends BaseActivity implements E.EV_EDIT_CURSOR_MODE, E.EV_BOOKMARK_EDITOR_MODE
{
	private final String LOG_CAT = "BookmarkActivity";
	private EvInterface mEvInterface = null;

	private EditText mAddBookmarkEdit = null;
	private MultiAdapter mAdapter = null;
	private ImageButton mAddBtn = null;
	/**
	 * Index of the row whose delete button was pressed, kept so the Yes handler and onLocaleChange
	 * read the same row after the handler returns.
	 */
	private int mBtnPos = 0;
	/**
	 * True while a delete confirmation or an add is under way; the dialog buttons and the cancel
	 * listener set it back to false.
	 */
	private boolean mbClick = false;

	private EditInputFilter m_oInputFilter = null;
	
	private AlertDialog m_AlertDialog = null;
	private AlertDialog m_ExistAlertDialog = null;

	private ImmManager m_oImmManager = null;
	
	/**
	 * Rows shown by the list. The adapter is given this same list object, so it is cleared and
	 * refilled in place and then notifyDataSetChanged is called.
	 */
	ArrayList<MultiListItem> mSrcListItem = null;

	@Override
	protected void onDestroy()
	{
		if (mSrcListItem != null) {
			mSrcListItem.clear();
			mSrcListItem = null;
		}
		m_oInputFilter = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		if (m_oImmManager != null)
			m_oImmManager.onPause();
		
		super.onPause();
	}

	@Override
	public void onResume()
	{
		if (m_oImmManager != null)
			m_oImmManager.onResume();
		
		super.onResume();
	}

	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.bookclip_add_button:
				if(mbClick == false)
				{
					// Adding is ignored while the "already exists" alert is still on screen, so a
					// second tap cannot stack another alert.
					if (m_ExistAlertDialog != null && m_ExistAlertDialog.isShowing())
						break;
					AddBookmark();
				}
				
				CMLog.d(LOG_CAT, "bookmark_add_button");
				break;
			}
		}		
	};

	/**
	 * Handler given to the list adapter. It opens the delete confirmation only for messages whose
	 * bundle has LIST_RIGHT_BTN true and a non-negative BUTTON_POS.
	 */
	private final Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle = msg.getData();
			boolean bRightBtn = bundle.getBoolean("LIST_RIGHT_BTN", false);

			if (mbClick == true || bRightBtn == false)
				return;
			
			mBtnPos = bundle.getInt("BUTTON_POS", -1);
			if(mBtnPos < 0) 
				return;
			
			// Set before the dialog is built, so repeated taps return early until the dialog is
			// answered or cancelled.
			mbClick = true;
			
			MultiListItem item = mSrcListItem.get(mBtnPos);
			String deleteStr = getResources().getString(R.string.dm_msg_confirm_delete_bookmark);
			deleteStr = String.format(deleteStr, item.getText1());
			
			AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle(R.string.dm_delete);
			builder.setMessage(deleteStr);
			
			// Consuming Search and Menu keeps them from acting while the confirmation is open;
			// every other key returns false and keeps its usual handling.
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					boolean ret = false;
					
					switch (keyCode) {
					case KeyEvent.KEYCODE_SEARCH:
					case KeyEvent.KEYCODE_MENU:
						ret = true;
						break;
					}
					
					return ret;
				}
			});
			
			// Back cancels the dialog without pressing a button, so the flag must be cleared here
			// too or later deletes would stay blocked.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog)
				{
					mbClick = false;
				}
			});
			
			m_AlertDialog = builder.setPositiveButton(R.string.cm_btn_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					CMLog.d(LOG_CAT, "messageHandler  BtnPos= " + mBtnPos);
					if (mSrcListItem.get(mBtnPos) != null)
					{
						// 2: delete bookmark
						mEvInterface.IBookmarkEditor(2, mSrcListItem.get(mBtnPos).getText1());
						// After the engine deletes, the list is rebuilt from the engine rather
						// than by removing the row locally, which also re-sorts it.
						mSrcListItem.clear();
						initBookmark();
						mAdapter.notifyDataSetChanged();
					}
					mbClick = false;
					dialog.dismiss();
				}
			})
			.setNegativeButton(R.string.cm_btn_no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					mbClick = false;
					dialog.dismiss();			
				}
			}).create();

			// Touching outside does not close the dialog, so it ends through Yes, No or Back, each
			// of which clears mbClick.
			m_AlertDialog.setCanceledOnTouchOutside(false);
			m_AlertDialog.show();			
		}
	};
	
	/**
	 * Enables the add button only when the trimmed text is non-empty; for example "  " trims to
	 * length 0 and disables it. It is registered only in caret modes 1 to 3.
	 */
	TextWatcher bookmarkTextWatcher = new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {     	
	    	String bookmarkTxt;
	    	bookmarkTxt = mAddBookmarkEdit.getText().toString();	    	
	    	bookmarkTxt = bookmarkTxt.trim();
	    	mAddBtn.setEnabled(true);
	    	if(bookmarkTxt.length() <= 0)
	    		mAddBtn.setEnabled(false);
	    }
	        
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	        
	    @Override
	    public void afterTextChanged(Editable s) { }
	};	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.bookclip);
		setTitle(R.string.dm_bookmark);

		mSrcListItem = new ArrayList<MultiListItem>();
		mEvInterface = EvInterface.getInterface();
		mAddBookmarkEdit = (EditText)findViewById(R.id.bookclip_edit);
		m_oInputFilter = new EditInputFilter(getApplicationContext());
		// Bookmark names are limited to 40 characters by the filters applied to the edit box.
		m_oInputFilter.setMaxLength(40);
		mAddBookmarkEdit.setFilters( m_oInputFilter.getFilters());
		mAddBtn = (ImageButton)findViewById(R.id.bookclip_add_button);		
		mAddBtn.setOnClickListener(mClickListener);

		int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
		// adding is only possible in caret modes 1, 2 and 3
		if(nCaretMode == 1 ||
		   nCaretMode == 2 ||
		   nCaretMode == 3 ) {
			mAddBtn.setEnabled(true);
			mAddBookmarkEdit.setEnabled(true);
			mAddBookmarkEdit.addTextChangedListener(bookmarkTextWatcher);
	
			m_oImmManager = new ImmManager(this);
			m_oImmManager.showDelayedIme(); 
		} else {
			// In any other caret mode the add button and edit box are disabled and unfocusable,
			// and the button gets its disabled image; the list still works for jumping and
			// deleting.
			mAddBtn.setEnabled(false);
			mAddBtn.setFocusable(false);
			mAddBtn.setBackgroundResource(R.drawable.btn_input_add_disable);
	
			mAddBookmarkEdit.setEnabled(false);
			mAddBookmarkEdit.setFocusable(false);
		}

		// initBookmark writes the default name into mAddBookmarkEdit, so it runs after that view
		// has been found.
		initBookmark();
		ListView listView = (ListView)findViewById(R.id.BookClipListView);
		mAdapter = new MultiAdapter(this, mSrcListItem, messageHandler);
		listView.setAdapter(mAdapter);
		listView.setDividerHeight(1);
		
		Drawable dr = getResources().getDrawable(R.drawable.list_selector); 
		listView.setSelector(dr);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				EvUtil.hideIme(getBaseContext(), mAddBookmarkEdit.getWindowToken());
				
				MultiListItem item = mSrcListItem.get(position);
				CMLog.d(LOG_CAT, "List Click position  = " + position + "String = " + item.getText1());	
				// The launching intent is reused as the result, so its existing extras go back
				// along with mode 1 and the chosen name.
				Intent intent = getIntent();
				// 1: go to bookmark
				intent.putExtra("BOOKMARKMODE", 1);
				intent.putExtra("BOOKMAKRNAME", item.getText1());
				
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Orders rows by name with a default-locale Collator, so the order follows locale rules rather
	 * than raw character codes.
	 */
	static private final Comparator<MultiListItem> sDisplayNameComparator = new Comparator<MultiListItem>()
	{
		private final Collator collator = Collator.getInstance();

		public int compare(MultiListItem item1, MultiListItem item2) {
			return collator.compare(item1.getText1(), item2.getText1());
		}
	};
	
	/**
	 * Appends one row per engine bookmark without clearing the list first, so every caller empties
	 * it beforehand. It then picks "<title> N" with the smallest free N. For example, with
	 * "Bookmark 1" and "Bookmark 3", it tries "Bookmark 1" (taken), then "Bookmark 2" (free) and
	 * stops. The name is written only when the edit box is empty after trimming; otherwise the
	 * existing text is selected.
	 */
	private void initBookmark()
	{
		String strTemp = getResources().getString(R.string.dm_bookmark);
		int nRet = mEvInterface.IGetBookmarkCount_Editor();
		CMLog.d(LOG_CAT, "GetBookmark nRet = " + nRet);
		
		if (nRet > 0)
		{
			for(int i = 0; i < nRet; i++)
			{
				String strBookmark;
				strBookmark =mEvInterface.IGetBookmarkInfo_Editor(i);
				MultiListItem item = new MultiListItem(5, strBookmark, R.drawable.bookclip_del_selector, getResources().getColor(android.R.color.white));
				mSrcListItem.add(item);
			}

			// pick the first free default name "<bookmark> N"
			String temp = new String();
			boolean isBookmark = false;
			// With the list holding exactly the nRet engine names, at most nRet of these nRet+1
			// candidates are taken, so one is always free.
			for(int k = 0; k < nRet+1; k++ )
			{
				temp = strTemp + " " + Integer.toString((k + 1));
				isBookmark = initBookmarkName(temp);
				if (isBookmark == true)
				{
					strTemp = temp; 
					break;
				}
			}
		}
		else
		{
			strTemp = strTemp + " " + Integer.toString((1));
		}

		String orgName = mAddBookmarkEdit.getText().toString();
		orgName = orgName.trim();
		
		if (orgName.length() > 0)
		{
			mAddBookmarkEdit.setSelection(0, orgName.length());
		}
		else
		{
			mAddBookmarkEdit.setText(strTemp);
			mAddBookmarkEdit.setSelection(0, strTemp.length());
		}
		
		if (mSrcListItem.size() > 1)
			Collections.sort(mSrcListItem, sDisplayNameComparator);
	}
	
	/**
	 * Returns true when no row's name exactly equals name. The comparison is case-sensitive
	 * through compareTo.
	 */
	private boolean initBookmarkName(String name)
	{
		MultiListItem item;
		boolean bRet = true;
		for (int i = 0; i < mSrcListItem.size(); i++)
		{
			item = mSrcListItem.get(i);

			if (item.getText1().compareTo(name) == 0)
			{
				bRet =false; 
				break;
			}
		}

		return bRet;
	}	
	
	/**
	 * Rejects the trimmed name if any row matches it ignoring case, so "bookmark 1" clashes with
	 * "Bookmark 1", and shows an alert. Otherwise it asks the engine to add the name (mode 0),
	 * shows a toast and finishes without setting a result.
	 */
	private void AddBookmark()
	{
		boolean bExists = false;
		String strAddBookmark = mAddBookmarkEdit.getText().toString();		
		strAddBookmark = strAddBookmark.trim();
		
		CMLog.d(LOG_CAT, "AddBookmark return =" + strAddBookmark);
	
		MultiListItem item;
		for(int i = 0; i < mSrcListItem.size(); i++)
		{
			item = mSrcListItem.get(i);

			if(item.getText1().equalsIgnoreCase(strAddBookmark))
			{
				bExists = true;
				break;
			}
		}
		
		if(bExists)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);	
			builder.setTitle("");
			builder.setMessage(R.string.dm_book_mark_exists);
			m_ExistAlertDialog = builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					mbClick = false;
					dialog.dismiss();					
				}
			})
			.create();

			m_ExistAlertDialog.setCanceledOnTouchOutside(false);
			m_ExistAlertDialog.show();
			mbClick = false;
		}
		else
		{
			// mbClick stays true after the add, so taps arriving while the activity finishes are
			// ignored.
			mbClick = true;
			// 0: add bookmark
			mEvInterface.IBookmarkEditor(0, strAddBookmark);
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_result_bookmarkaddd), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	/**
	 * Rebuilds the list and default name under the new locale, then re-texts any open dialog in
	 * place instead of recreating it, so the dialog keeps its listeners.
	 */
	@Override
	public void onLocaleChange(int nLocale)
	{
		setTitle(R.string.dm_bookmark);

		// Clearing first is needed because initBookmark only appends; without it the rows would be
		// duplicated.
		mSrcListItem.clear();
		mAdapter.notifyDataSetChanged();
		initBookmark();

		if (m_AlertDialog != null && m_AlertDialog.isShowing())
		{
			final MultiListItem item = mSrcListItem.get(mBtnPos);
			String deleteStr = getResources().getString(R.string.dm_msg_confirm_delete_bookmark);
			deleteStr = String.format(deleteStr, item.getText1());
			
			m_AlertDialog.setMessage(deleteStr);
			m_AlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
			m_AlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
		}

		if (m_ExistAlertDialog != null && m_ExistAlertDialog.isShowing()) 
		{
			m_ExistAlertDialog.setMessage(getString(R.string.dm_book_mark_exists));
   		m_ExistAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		}
	}
}
