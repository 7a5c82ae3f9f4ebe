/*
 * Lists the named clips stored for a document through the engine interface, lets the user add one
 * under a suggested unique name or delete one, and returns the chosen name to the caller.
 * mSrcListItem is the single list shared by the adapter, the name generator and the delete dialog,
 * and it is rebuilt from the engine by initBookClip after a delete or locale change. The mbClick
 * flag blocks a second add or delete until the current one's dialog is closed. Picking a row puts
 * the clip file path and name in the result intent and finishes.
 */
package com.privenex.polarisoffice.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.EditInputFilter;
import com.privenex.polarisoffice.common.ImmManager;
import com.privenex.polarisoffice.common.MultiAdapter;
import com.privenex.polarisoffice.common.MultiListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//bookclip 리스트를 보여줌.
//bookclip 추가와 삭제 할 수 있다.
//bookclip 위치로 이동
public class BookClipActivity extends BaseActivity{
	private final String LOG_CAT = "BookClipActivity";

	private EvInterface	mEvInterface = null;
	private EditText mAddClipEdit = null;
	private MultiAdapter mAdapter=null;
	private String mFilePath = null;
	private ImageButton mAddBtn = null;
	
	private final static int DIALOG_DELETE = 100;
	
	/**
	 * Row index of the clip awaiting delete confirmation, set from the adapter message and read by
	 * the delete dialog; -1 means none.
	 */
	private int mBtnPos = -1;
	/**
	 * Set when an add or delete starts and cleared by the dialog close paths, so repeated taps
	 * cannot start a second operation meanwhile; a successful add finishes the activity without
	 * clearing it.
	 */
	private boolean mbClick = false;
	
	private EditInputFilter	m_oInputFilter = null;
	private ImmManager	m_oImmManager = null;
	
	
	ArrayList<MultiListItem> mSrcListItem=null;
	private AlertDialog mDlgDel = null;
	private AlertDialog mDlgDuplicateMsg =null;
	private AlertDialog mDlgMsg = null;
	/**
	 * String resource shown by the last message popup, kept so onLocaleChange can reload its text.
	 */
	private int mPopupMsgID = 0;	
	private int	mCurrentLocale	= 0;

	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bookclip_add_button :
				if(mbClick!=true){
					mbClick = true;
					AddBookClip();
				}
				CMLog.d(LOG_CAT, "bookclip_add_button");
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		if(mSrcListItem != null){
			mSrcListItem.clear();
			mSrcListItem = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		m_oImmManager.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		m_oImmManager.onResume();
		super.onResume();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.bookclip);
	    setTitle(R.string.dm_bookclip);

	    mCurrentLocale = Utils.getCurrentLocaleType( getResources() );
	    
	    //리스트 뉴
	    mSrcListItem = new ArrayList<MultiListItem>();
	    //dat 경로설정.
	    File path = getDir("",Context.MODE_PRIVATE);
	    // The dat file name is appended to the private directory path string; this same path is
	    // passed to every engine call and returned with the chosen clip.
	    mFilePath= path.getPath()+"bmvbookclip.dat";
	    //bookclip 추가
	    mEvInterface = EvInterface.getInterface();
	    mAddClipEdit = (EditText)findViewById(R.id.bookclip_edit);
	    mAddClipEdit.addTextChangedListener(bookclipTextWatcher);
	    
	    m_oInputFilter = new EditInputFilter(getApplicationContext());
        // Clip names typed into the field are limited to 40 characters by the input filter.
        m_oInputFilter.setMaxLength(40);
        mAddClipEdit.setFilters(m_oInputFilter.getFilters());
	    
	    // mAddBtn must be assigned before initBookClip runs, because setText there fires
	    // bookclipTextWatcher, which enables or disables this button.
	    mAddBtn=(ImageButton)findViewById(R.id.bookclip_add_button);
	    mAddBtn.setOnClickListener(mClickListener);
	    
	    //bookclip 북마크 이름 보여줌.
	    initBookClip();
	    
	    //리스트 화면에 뿌림.
	    ListView list= (ListView)findViewById(R.id.BookClipListView);
		// The adapter shares mSrcListItem and posts delete-button taps to messageHandler.
		mAdapter = new MultiAdapter(this,mSrcListItem,messageHandler);
		list.setAdapter(mAdapter);
		list.setDividerHeight(1);
		
		Drawable selector = this.getResources().getDrawable(R.drawable.list_selector);
		list.setSelector(selector);
		list.setOnItemClickListener( new AdapterView.OnItemClickListener(){
			//아이템을 클릭하면 해당 이름의 bookclip위치로 이동한다.
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				MultiListItem item = mSrcListItem.get(position);
				CMLog.d(LOG_CAT, "List Click position  = "+position+ "String = "+item.getText1());
				// The launching intent is reused as the result, with FILEPATH and CLIPNAME added,
				// so the caller receives RESULT_OK together with the clip to move to.
				Intent intent = BookClipActivity.this.getIntent();
				intent.putExtra("FILEPATH",mFilePath);
				intent.putExtra("CLIPNAME",item.getText1());
				BookClipActivity.this.setResult(Activity.RESULT_OK, intent);
				BookClipActivity.this.finish();
			}
		});
		
		// Created last in onCreate; onResume and onPause forward to it, so it must exist before
		// they run.
		m_oImmManager = new ImmManager(this);
		m_oImmManager.showDelayedIme();
	}
	
	//bookclip 핸들러
	private final Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Only messages whose bundle has LIST_RIGHT_BTN true and a non-negative BUTTON_POS
			// start a delete, and only when no other operation is in progress.
			boolean bRightBtn = bundle.getBoolean("LIST_RIGHT_BTN", false);
			//bookclip 삭제.
			if(mbClick!=true){
				if(bRightBtn==true){
					mBtnPos = bundle.getInt("BUTTON_POS", -1);
					if (mBtnPos >= 0) {
						mbClick = true;
						// Removing the managed dialog first forces onCreateDialog to build it
						// again, so its message names the clip at the new mBtnPos instead of a
						// cached one.
						BookClipActivity.this.removeDialog(DIALOG_DELETE);
						BookClipActivity.this.showDialog(DIALOG_DELETE);
					}
				}
			}
		}
	};
	//bookclip 이름 리스트에 보여줌.
	//이름 순으로 오름차순 정렬
	private void initBookClip(){

		String strClip = getResources().getString(R.string.dm_bookclip_new);
		//IGetBookClipCount는 있는 bookclip 북마크의 개수를 return함.
		EV.BOOK_CLIP a_Clip = mEvInterface.EV().getBookClip();
		a_Clip.szFilePath = mFilePath;
		int nRet = mEvInterface.IGetBookClipCount(a_Clip);
		CMLog.d(LOG_CAT, "GetBookClipCount nRet = "+nRet);
		if(nRet > 0)
		{
			for(int i=0;i<nRet;i++){
				a_Clip.szFilePath = mFilePath;
				CMLog.d(LOG_CAT, "IGetBookClipName FilePath = "+a_Clip.szFilePath);
				//IGetBookClipName 해당하는 bookclip 이름을 얻어 옴.
				mEvInterface.IGetBookClipName(i,a_Clip);
				CMLog.d(LOG_CAT, "GetBookClipCount nRet = "+a_Clip.szClipName);
				// Null or empty names from the engine are skipped, so the list can hold fewer than
				// nRet rows.
				if(a_Clip.szClipName!=null && a_Clip.szClipName.length() != 0){
					MultiListItem item = new MultiListItem(5, 
							a_Clip.szClipName, 
							R.drawable.bookclip_del_selector,
							getResources().getColor(android.R.color.white));
					
					mSrcListItem.add(item);
				}
			}

			//아직 없는 이름이 나올 때까지 번호를 붙여 본다.
			//로케일 26, 54는 번호 위치를 포맷 문자열로 지정.
			String temp = new String();
			// Tries suffixes 1 to nRet+1; since the list holds at most nRet names, one of these is
			// always free. Example: with names B 1 and B 2 (nRet 2), B 1 and B 2 are taken and B 3
			// is chosen.
			for(int i=0; i<nRet+1; i++)
			{
				if(mCurrentLocale == 26 || mCurrentLocale == 54) temp = String.format(strClip, Integer.toString(i+1));
				else temp = strClip + " " + Integer.toString(i+1);
				if(initBookclipName(temp)){
					strClip = temp;
					break;
				}
			}
			
		}
		else
		{  
			// With no clips stored, the suggestion is simply number 1.
			if(mCurrentLocale == 26 || mCurrentLocale == 54) strClip = String.format(strClip, Integer.toString(1));
			else strClip =strClip+" "+Integer.toString(1);
		}
		String orgName = mAddClipEdit.getText().toString();
    	orgName = orgName.trim();
    	// Non-blank text already in the field is kept and selected, so a rebuild after a delete or
    	// locale change does not overwrite what the user typed; otherwise the suggestion is
    	// inserted fully selected so typing replaces it.
    	if ( orgName.length() > 0 )
    	{
    		mAddClipEdit.setSelection(0,orgName.length());
    	}
    	else
    	{
    		mAddClipEdit.setText(strClip);
    		mAddClipEdit.setSelection(0,strClip.length());
    	}
		//리스트 오름차순 정렬
		Collections.sort(mSrcListItem, sDisplayNameComparator);
	}
	//리스트에 같은 이름이 없으면 true
	private boolean initBookclipName(String str){
		for(int i=0;i<mSrcListItem.size();i++){
			MultiListItem item = mSrcListItem.get(i);
			// Comparison is exact and case-sensitive, unlike the sort used for display.
			if(item.getText1().compareTo(str)==0){
				return false;
			}
		}
		return true;
	}
	
	//새로운 북마크 이름추가.
	//이름이 이미 있으면 중복 메시지를 보여준다.
	private void AddBookClip(){
		// The name is trimmed before it goes to the engine; the text watcher keeps the button
		// disabled for blank input.
		String strBookClipName = mAddClipEdit.getText().toString();
		strBookClipName = strBookClipName.trim();
	
		EV.BOOK_CLIP a_Clip = mEvInterface.EV().getBookClip();
		
		a_Clip.szFilePath	= mFilePath;
		a_Clip.szClipName	= strBookClipName;
		
		int nRet = mEvInterface.ISetBookClip(a_Clip);
		CMLog.d(LOG_CAT, "AddBookClip return ="+nRet);
		//ISetBookClip return 으로 리턴 결과를 받는다.
		//bookclip 리스트 재 정렬해서 보여줌.
		if (nRet == 0 )
		{
			//bookclip 리스트에 해당하는 bookclip 이름을 추가.
			MultiListItem item = new MultiListItem(5,
					a_Clip.szClipName,
					R.drawable.bookclip_del_selector,
					getResources().getColor(android.R.color.white));
			
			mSrcListItem.add(item);
			Collections.sort(mSrcListItem, sDisplayNameComparator);
			mAdapter.notifyDataSetChanged();
			finish();
		}
		else if ( nRet == 1 )
		{
			mPopupMsgID = R.string.dm_not_enough_memory;
			showMsgPopop();
		}
		else if ( nRet == 2 )
		{
			showDuplicateMsgPopup();
		}
		else if ( nRet == 4 )
		{
			mPopupMsgID = R.string.dm_bookclip_overflow;
			showMsgPopop();
		}
		else if ( nRet == 3 )
		{
			mPopupMsgID = R.string.dm_bookclip_overwrite;
			showMsgPopop();
		}
		else
		{
			mbClick = false;
		}
	}
	
	private void showMsgPopop()
    {
		AlertDialog.Builder builder	= new AlertDialog.Builder(this);

		builder.setTitle("");
		builder.setMessage( mPopupMsgID );

		// OK and Back both clear mbClick; touch-outside is off, so the dialog closes only through
		// these.
		mDlgMsg = builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mbClick = false;
				dialog.dismiss();
			}
		}).setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean result = false;
				switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
						mbClick = false;
						dialog.dismiss();
						result = true;
						break;
				}
				return result;
			}
		}).create();
		mDlgMsg.setCanceledOnTouchOutside(false);
		mDlgMsg.show();
    }

    private void showDuplicateMsgPopup()
    {
    	// The message is formatted with the untrimmed field text, while the engine received the
    	// trimmed name.
    	String strBookClipName = mAddClipEdit.getText().toString();
		String duplicate = getResources().getString(R.string.dm_bookclip_duplicate);
		duplicate = String.format(duplicate, strBookClipName);
		
		AlertDialog.Builder builder	= new AlertDialog.Builder(this);

		builder.setTitle("");
		builder.setMessage( duplicate );

		mDlgDuplicateMsg = builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mbClick = false;
				dialog.dismiss();
			}
		}).setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean result = false;
				switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
						mbClick = false;
						dialog.dismiss();
						result = true;
						break;
				}
				return result;
			}
		}).create();
		mDlgDuplicateMsg.setCanceledOnTouchOutside(false);
		mDlgDuplicateMsg.show();
    }
    
	/** Locale 변경에 대한 리스너 */
	public void onLocaleChange(int nLocale) {

		mCurrentLocale = nLocale;
		setTitle(R.string.dm_bookclip);
		
		// The list is emptied and rebuilt before the adapter is notified, as after a delete, so the
		// view shows only the rebuilt rows.
		mSrcListItem.clear();
		// 리스트 초기화
		initBookClip();
		mAdapter.notifyDataSetChanged();
		
		// A showing delete dialog is rebuilt to pick up new strings; the message popups are
		// updated in place, the general one from mPopupMsgID and the duplicate one from the
		// current field text.
		if ( mDlgDel != null &&  mDlgDel.isShowing() == true )
		{
			removeDialog(DIALOG_DELETE);
			showDialog(DIALOG_DELETE);
		}

		if ( mDlgMsg != null &&  mDlgMsg.isShowing() == true )
		{
			mDlgMsg.setMessage( getString( mPopupMsgID ) );
			mDlgMsg.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		}
		
		if ( mDlgDuplicateMsg != null &&  mDlgDuplicateMsg.isShowing() == true )
		{
			String strBookClipName = mAddClipEdit.getText().toString();
			String duplicate = getResources().getString(R.string.dm_bookclip_duplicate);
			duplicate = String.format(duplicate, strBookClipName);
			mDlgDuplicateMsg.setMessage( duplicate );
			mDlgDuplicateMsg.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id){
		case DIALOG_DELETE:
			String duplicate = getResources().getString(R.string.dm_msg_delete);
			EV.BOOK_CLIP a_Clip = mEvInterface.EV().getBookClip();
			a_Clip.szFilePath = mFilePath;
			try
			{
				// mBtnPos is the row chosen in messageHandler; when the caught exception occurs
				// the clip name in the message is left empty.
				a_Clip.szClipName=mSrcListItem.get(mBtnPos).getText1();
			}catch (ArrayIndexOutOfBoundsException e)
			{
				a_Clip.szClipName="";
			}
			duplicate = String.format(duplicate, a_Clip.szClipName);
			mDlgDel = new AlertDialog.Builder(this)
			.setOnKeyListener(new Dialog.OnKeyListener() {
				// Search and Menu keys are consumed so they do nothing while the dialog is up;
				// Back still cancels, which clears mbClick through the cancel listener.
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean result = false;
					switch(keyCode) {
						case KeyEvent.KEYCODE_SEARCH:
						case KeyEvent.KEYCODE_MENU:
							result = true;
							break;
					}
					return result;
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.dm_delete)
			.setMessage(duplicate)
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog)
				{
					mbClick = false;
				}
			})
			.setPositiveButton(R.string.cm_btn_yes, new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
					CMLog.d(LOG_CAT, "messageHandler  BtnPos= "+mBtnPos);
		        	EV.BOOK_CLIP	a_Clip = mEvInterface.EV().getBookClip();
					a_Clip.szFilePath = mFilePath;
					// The clip is deleted by name, then the list is emptied and reloaded from the
					// engine rather than edited locally, so rows reflect the stored clips and a
					// fresh name is suggested if the field is blank.
					if(mBtnPos>=0&&mSrcListItem.get(mBtnPos)!=null)
					{
						a_Clip.szClipName=mSrcListItem.get(mBtnPos).getText1();
						mEvInterface.IDeleteBookClip(a_Clip);
						mSrcListItem.clear();
						initBookClip();
						mAdapter.notifyDataSetChanged();
					}
		        	mbClick = false;
		        	dialog.dismiss();
		        }            
		    })
		    .setNegativeButton(R.string.cm_btn_no, new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		mbClick = false;
		    		dialog.dismiss();
		    	}            
		    }).create();
			
			mDlgDel.setCanceledOnTouchOutside(false);
			dialog = mDlgDel;
			break;
		}
		return dialog;
	}

	//정렬하기 위한 comparator
	private static final Comparator<MultiListItem> sDisplayNameComparator =  new Comparator<MultiListItem>() {
		public final int compare(MultiListItem map1, MultiListItem map2) {
		// Both names are lowercased before Utils.NaturalOrderComparator, so sorting ignores case.
		return Utils.NaturalOrderComparator(map1.getText1().toLowerCase(), map2.getText1().toLowerCase());
		}
	};
	
	TextWatcher bookclipTextWatcher = new TextWatcher() 
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String bookClipTxt = mAddClipEdit.getText().toString();
			bookClipTxt = bookClipTxt.trim();
			// The button is enabled first and disabled again only when the trimmed text is empty,
			// so whitespace-only input cannot be added.
			mAddBtn.setEnabled(true);
			if(bookClipTxt.length() > 0)
				return;
			mAddBtn.setEnabled(false);
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
		public void afterTextChanged(Editable arg0) {}
	};
}
