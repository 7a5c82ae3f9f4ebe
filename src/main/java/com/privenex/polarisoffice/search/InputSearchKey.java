/*
 * Collects a search keyword, offers earlier keywords as suggestions, and returns the chosen text
 * to the caller as "key_search_key" with RESULT_OK. Every text change posts m_runAutoFill, which
 * queries SearchWordManager through searchWordInDB and refills SearchListAdapter through
 * showSearchResult. The Enter key, the IME search action and the search button each trim the text,
 * store it with insertWordToDB and finish. Picking a suggestion returns it without storing it
 * again. Back in the editor finishes at once, and an unmount that removes the search path also
 * closes the screen.
 */
package com.privenex.polarisoffice.search;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;
import com.privenex.polarisoffice.common.ImmManager;

import java.io.File;
import java.util.ArrayList;

public class InputSearchKey extends ListActivity implements SdCardListener, View.OnClickListener
{
    protected ExEditText m_etSearchKey;
    protected LinearLayout m_llSearchList;
    protected ImageButton m_btnSearch;
    
    private String m_strSearchPath = null;
    /**
     * Storage type 1 is the only value for which isSdCardAction closes the screen on unmount.
     */
    private int m_nStorageType = 1;
    private SdCardEvent m_oSDReceiver = null;
    private SearchWordManager searchWord = null;

    private ImmManager m_oImmManager = null;
    SearchListAdapter searchAdapter = null;
    
    private Handler m_oHandler = new Handler();
    /**
     * Runs on the main thread after each text change; in landscape it leaves the suggestion list
     * as it is.
     */
    private Runnable m_runAutoFill = new Runnable()
    {
      public void run()
      {
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        	showSearchResult(searchWordInDB());
      }
    };
    
    public void onCreate(Bundle icicle){
        super.onCreate(icicle);
        this.setContentView(R.layout.po_search_key);

        searchAdapter = new SearchListAdapter(this);
        
        m_llSearchList = (LinearLayout)findViewById(R.id.search_ll_list);
        m_llSearchList.setVisibility(View.GONE);
        
        m_btnSearch = (ImageButton)findViewById(R.id.btn_search);
        m_btnSearch.setOnClickListener(this);
        m_btnSearch.setClickable(false);
        m_btnSearch.setEnabled(false);
        
        m_etSearchKey = (ExEditText)findViewById(R.id.file_search_key);
        m_etSearchKey.setOnKeyListener(new View.OnKeyListener(){
        	public boolean onKey(View v, int keyCode, KeyEvent event) {
        		
        		boolean ret = false;
        		// Down and multiple events are ignored, so each key acts once, on release.
        		if(event.getAction() == KeyEvent.ACTION_DOWN ||
        			event.getAction() == KeyEvent.ACTION_MULTIPLE) {
        			return ret;
        		}
        		
        		switch(keyCode) {
				// Menu and search keys are consumed so the editor does not act on them.
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_SEARCH:
					ret = true;
					break;
				case KeyEvent.KEYCODE_ENTER:{
					String strSearch = m_etSearchKey.getText().toString();
					strSearch = strSearch.trim();

					// Text that is all spaces trims to empty and is consumed without closing, e.g.
					// "   " keeps the screen open.
					if( strSearch == null || strSearch.length() == 0 ) {
						ret = true;
						break;
					}
					
					Intent oIntent = new Intent();
					oIntent.putExtra("key_search_key", strSearch);
					setResult(RESULT_OK, oIntent);
					searchWord = SearchWordManager.getInstance(InputSearchKey.this);
					searchWord.insertWordToDB(strSearch);
					finish();
					break;
				}
				}
				return ret;
			}        	
        });
        
        // input filter
        FileInputFilter inputFilter = new FileInputFilter(this);
        m_etSearchKey.setFilters(inputFilter.getFilters());
        
        m_etSearchKey.addTextChangedListener(new TextWatcher(){

			// The button is enabled only while the trimmed text is non-empty, so "  " leaves it
			// disabled.
			public void afterTextChanged(Editable s) {
				String strSearch = m_etSearchKey.getText().toString();
				if ( strSearch.trim().length() == 0 ){
					m_btnSearch.setEnabled(false);
				} else {
					m_btnSearch.setEnabled(true);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Start 0 with count 0 means the change inserted nothing at the start, e.g.
				// clearing "ab" entirely gives start 0, before 2, count 0, and the button becomes
				// unclickable.
				if ( start == 0 && count == 0 ){
					m_btnSearch.setClickable(false);
				} else {
					m_btnSearch.setClickable(true);
				}
				
				InputSearchKey.this.onKeyChanged();
			}
		});
        
        m_etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				// Follows the Enter key path; returning false for blank text lets the IME apply
				// its default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					
					String strSearch = m_etSearchKey.getText().toString();					
					strSearch = strSearch.trim();					
					if(strSearch == null || strSearch.length() == 0){
						return false;
					}                                                            

					Intent oIntent = new Intent();
					oIntent.putExtra("key_search_key", strSearch);
					setResult(RESULT_OK, oIntent);
					searchWord = SearchWordManager.getInstance(InputSearchKey.this);
					searchWord.insertWordToDB(strSearch);
					finish();
					
					return true;
				} 
				return false;
			}
		});
        
        m_etSearchKey.setOnKeyPreImeListener(new ExEditText.OnKeyPreImeListener() {

			// Back is caught before the IME sees it, so one press closes the screen instead of
			// only hiding the keyboard.
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				boolean ret = false;
				if(keyCode==KeyEvent.KEYCODE_BACK){
					InputSearchKey.this.finish();
					ret = true;
				}
				return ret;
			}
		});
                
        int nOrientation = this.getResources().getConfiguration().orientation;
		Utils.onChangeScreen(this.getWindow(), nOrientation);			
        
        Intent oIntent = getIntent();
        m_strSearchPath = oIntent.getStringExtra("key_search_path");
        // A missing or empty path falls back to the external storage root.
        if( m_strSearchPath == null || m_strSearchPath.length() == 0) {
        	m_strSearchPath = Environment.getExternalStorageDirectory().toString();
        }
		m_nStorageType = oIntent.getIntExtra("key_storage_type", 1);
						
        m_oSDReceiver = new SdCardEvent();		
		m_oSDReceiver.setSdListener(this);
		// Income Intent 설정
		this.registerReceiver(m_oSDReceiver, getSdcardIntentFilter());	
		
		// The keyboard is shown after a delay; onPause and onResume forward to the same
		// ImmManager.
		m_oImmManager = new ImmManager(this);
		m_oImmManager.showDelayedIme();
    }

	public void onPause()
	{
		// Resetting the shared MyApplication button flag here and in onResume re-enables buttons
		// after onClick cleared the flag.
		MyApplication.setButtonEnable(true);
		m_oImmManager.onPause();
        super.onPause();
	}
	public void onResume()
	{
		MyApplication.setButtonEnable(true);
		m_oImmManager.onResume();
		super.onResume();
	}
    public void onDestroy()
    {
    	
    	if( m_oSDReceiver != null ) {
    		this.unregisterReceiver(m_oSDReceiver);
    	}    	
    	
    	super.onDestroy();
    }
    
	/**
	 * Does the same as onClick for btn_search: blank text or a cleared button flag returns early;
	 * otherwise the flag is cleared, the key is stored and returned, and the screen finishes.
	 */
	public void onButtonClick(View view)
	{
		String strSearch = m_etSearchKey.getText().toString();
		strSearch = strSearch.trim();
		if(strSearch == null || strSearch.length() == 0) {
			return;
		}
		if(!MyApplication.isButtonEnable()) {
			return;
		}
		
		MyApplication.setButtonEnable(false);

		switch(view.getId()) {
		case R.id.btn_search:

			Intent oIntent = new Intent();
			oIntent.putExtra("key_search_key", strSearch);
			setResult(RESULT_OK, oIntent);
			searchWord = SearchWordManager.getInstance(this);
			searchWord.insertWordToDB(strSearch);
			finish();
			break;
		}		
	}
	
	/**
	 * The window layout follows the new orientation, and the hint is set again to the
	 * search-progress string.
	 */
	public void onConfigurationChanged(Configuration _newConfig) {
		
		int nOrientation = _newConfig.orientation;
		Utils.onChangeScreen(this.getWindow(), nOrientation);
				
		if(m_etSearchKey != null)
			m_etSearchKey.setHint(R.string.fm_msg_progress_search);
		
		super.onConfigurationChanged(_newConfig);
	}
	
	private void onKeyChanged(){
		
		m_oHandler.post(m_runAutoFill);
	}
	
	/**
	 * Returns null when the adapter is missing or holds no items.
	 */
	protected SearchItem getFileItem(int _nPos)
	{
		return (searchAdapter == null) ? null : (SearchItem)searchAdapter.getItem(_nPos);
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The suggestion already came from the database, so it is returned without calling
		// insertWordToDB.
		SearchItem searchItem = getFileItem(position);		
		Intent oIntent = new Intent();		
		oIntent.putExtra("key_search_key", searchItem.m_strWord);
		setResult(RESULT_OK, oIntent);
		finish();
	}

	public void isSdCardAction(String nowAction) {
		 
		// Only storage type 1 is checked, and the screen closes only when the search path no
		// longer exists after the unmount.
		if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED) && m_nStorageType == 1) {
			File path = new File(m_strSearchPath);
			if(!path.exists()) {
				this.finish();
			}
		}
	}
	private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter mediaFilter = new IntentFilter();		
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: data URI, so this scheme is needed for the filter to
		// match them.
		mediaFilter.addDataScheme("file");
		return mediaFilter;
	}

	/**
	 * Holds the current suggestions; showSearchResult clears and refills it on every text change.
	 */
	private class SearchListAdapter extends BaseAdapter
	{
		private ArrayList<SearchItem> m_oItemList = new ArrayList<SearchItem>();
		private LayoutInflater m_oInflater;

		public SearchListAdapter(Context context)
		{
			m_oInflater = LayoutInflater.from(context);
		}

		public void addList(SearchItem oItem)
		{
			m_oItemList.add(oItem);
		}

		public void clear()
		{
			m_oItemList.clear();
		}
		
		public int getCount()
		{
			return m_oItemList.size();
		}

		public Object getItem(int _nPosition)
		{
			// An empty list yields null for any position; a non-empty list throws for an
			// out-of-range one.
			return (m_oItemList.size() == 0) ? null : (Object)m_oItemList.get(_nPosition);
		}

		public long getItemId(int _nPosition)
		{
			return _nPosition;
		}

		public View getView(int _nPosition, View _convertView, ViewGroup _parent)
		{
			ViewHolder holder;
			// Rows are inflated once and then reused through the ViewHolder stored in their tag,
			// which avoids repeated findViewById calls.
			if(_convertView == null) {
				_convertView = m_oInflater.inflate(R.layout.po_search_item, null);
				holder = new ViewHolder();				
				holder.m_tvItem = (TextView)_convertView.findViewById(R.id.po_menu_name);
			    
				_convertView.setTag(holder);
			} else {
				holder = (ViewHolder)_convertView.getTag();
			}

			SearchItem item = m_oItemList.get(_nPosition);

			holder.m_tvItem.setText(item.m_strWord);
			holder.m_tvItem.setVisibility(View.VISIBLE);
								
			return _convertView;
		}

		private class ViewHolder
		{
		    TextView m_tvItem;
		}
	}
	
	private ArrayList<SearchItem> searchWordInDB(){
		
		String strSearch = m_etSearchKey.getText().toString();		
		strSearch = strSearch.trim();
		
		// Blank text yields null rather than an empty list; showSearchResult handles both the same
		// way by hiding the list.
		if(strSearch.compareToIgnoreCase("")==0){
			
			return null;
			
		} else {
			
			searchWord = SearchWordManager.getInstance(this);
			return searchWord.getSearchWord(strSearch);
		}
	}
	
	private void showSearchResult(ArrayList<SearchItem> searchList){
		
		searchAdapter.clear();
		// The list panel is visible only when at least one suggestion was found.
		if( searchList != null ){
			
			for(int i = 0; i < searchList.size(); i++){
				searchAdapter.addList( searchList.get(i) );
	        }
			if( searchList.size() == 0 ){
				m_llSearchList.setVisibility(View.GONE);
			}else{
				m_llSearchList.setVisibility(View.VISIBLE);
			}
		}else{
			m_llSearchList.setVisibility(View.GONE);
		}

		// The adapter is set again on each call so the ListView shows the refilled items.
		getListView().setAdapter(searchAdapter);		
	}

	/**
	 * Blank text or a cleared MyApplication button flag returns early; otherwise the flag is
	 * cleared before finishing, so a repeated tap sends no second result.
	 */
	public void onClick(View v) {
		
		String strSearch = m_etSearchKey.getText().toString();
		strSearch = strSearch.trim();
		if(strSearch == null || strSearch.length() == 0) {
			return;
		}
		if(!MyApplication.isButtonEnable()) {
			return;
		}
		
		MyApplication.setButtonEnable(false);

		switch(v.getId()) {
		case R.id.btn_search:

			Intent oIntent = new Intent();
			oIntent.putExtra("key_search_key", strSearch);
			setResult(RESULT_OK, oIntent);
			searchWord = SearchWordManager.getInstance(this);
			searchWord.insertWordToDB(strSearch);
			finish();
			break;
		}		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (event.isTracking() && !event.isCanceled()) {
				openOptionsMenu();
			}
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Tracking the Menu key-down lets onKeyLongPress receive a long press; a short press opens
		// the options menu in onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
	
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			// A long press on Menu closes the screen instead of opening the menu.
			finish();
			return true;

		}
		return super.onKeyLongPress(keyCode, event);
	}
}
