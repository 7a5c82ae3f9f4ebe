/*
 * Runs a find-and-replace contextual action bar. It inflates the bar's menu and a custom view
 * holding a find field and a replace field, and enables menu items and a status listener according
 * to which fields hold text. Menu clicks and Enter keys become calls to the abstract find, replace
 * and showOptionMenu methods. onCreateActionMode must run first, because it sets the menu, views
 * and fields that the other methods read. m_nMode decides which fields and menu groups
 * updateLayout shows, and the option callbacks store match-case and whole-word flags for
 * subclasses to read.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UserClasses;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.InputLengthFilter;

/**
 * Serves as its own UiReplaceStatusListener through setEnabled, so when no option fragment is
 * found the status updates land on this action bar's menu items.
 */
public abstract class UiFindCallback implements ActionMode.Callback, UiFindMenuFragment.OnConfigurationChangeListener, UiReplaceStatusListener {
	protected EditText mFindEditText;
	protected EditText mReplaceEditText;
	protected FrameLayout mFindLayout;
	protected FrameLayout mReplaceLayout;
	/**
	 * findNext passes this value to find; this class reads it but never assigns it.
	 */
	protected String mTextToFind;
	protected String mTextToReplace;
	private View mCustomLayout;

	/**
	 * Assigned only in onCreateActionMode; every method that touches the menu or calls finish
	 * throws NullPointerException if it runs earlier.
	 */
	private ActionMode m_oActionmode;
	private Menu mMenu;

	public static final int MODE_NONE = -1;
	public static final int MODE_FIND = 0;
	public static final int MODE_REPLACE = 1;
	protected boolean m_bActionmodeShow;
	/**
	 * Set when Enter is released in the find field in replace mode, so the next Enter release on
	 * the replace field only keeps focus there instead of starting a search.
	 */
	private boolean m_bIsEnteredFindText = false;

	protected int m_nMode = MODE_FIND;
	protected UiFindMenuFragment mOptionFragment;
	
	protected boolean mbMatchCase = false;
	/**
	 * Set to true by both option callbacks and never cleared in this class.
	 */
	protected boolean m_bSeekConfigChanged = false;
	
	public boolean shouldMatchCase() {
		return this.mbMatchCase;
	}

	/**
	 * mContext is later cast to Activity to reach the fragment manager, so it must be an Activity.
	 */
	public UiFindCallback(Context context)
	{
		mContext = context;
	}

	private Context mContext;

	public void setReplaceStatusListener( UiReplaceStatusListener listener) {
		mListener = listener;
	}
	private UiReplaceStatusListener mListener;

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Order matters: initUI fills the fields that setListeners and updateLayout use, and mMenu
		// must be set before updateLayout and notifyTextChange read it. Each new action mode
		// starts in find mode.
		mode.getMenuInflater().inflate(R.menu.find_actionmode, menu);
		mCustomLayout = LayoutInflater.from(mContext).inflate(R.layout.frame_actionmode_common_find, null);
		m_oActionmode = mode;
		m_nMode = MODE_FIND;
		mMenu = menu;
		m_bActionmodeShow = true;
		
		initUI();
		setListeners();
		updateLayout();
		mode.setCustomView(mCustomLayout);

		// Sets the starting enabled state; with both fields empty, every find and replace item
		// starts disabled.
		notifyTextChange();

		initMenuItemIcon();

		return true;
	}

	private void initMenuItemIcon(){
		mMenu.findItem(R.id.find_next).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_backward, 180));
		mMenu.findItem(R.id.find_previous).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_backward));
		mMenu.findItem(R.id.find).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_backward, 180));
		mMenu.findItem(R.id.replace).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_change));
		mMenu.findItem(R.id.replace_all).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_changeall));
		mMenu.findItem(R.id.option_button).setIcon(RibbonUtils.getDrawableStateList(mContext, R.drawable.p7_ed_ico_setting));
	}
	private void initUI() {
		mFindLayout = (FrameLayout)mCustomLayout.findViewById(R.id.find_layout);
		mFindEditText= (EditText)mCustomLayout.findViewById(R.id.find);
		// setFilters replaces any filters the layout set on the find field with those built by
		// InputLengthFilter.
		mFindEditText.setFilters(new InputLengthFilter(mContext, 40).getFilters());
		mReplaceLayout = (FrameLayout)mCustomLayout.findViewById(R.id.replace_layout);
		mReplaceEditText = (EditText)mCustomLayout.findViewById(R.id.replace);
		// Giving the find field focus here lets the delayed check in onPrepareActionMode show the
		// keyboard.
		mFindEditText.requestFocus();
	}

	private void setListeners(){
		// Only onDoubleTap returns true, so the touch listeners below consume double taps and pass
		// other touches on to the EditText. Together with setLongClickable(false), this stops
		// double-tap and long-press gestures in both fields.
		final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap( MotionEvent e){
				// double tap event는 무시한다.
				return true;
			}
		});
		mFindEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				notifyTextChange();
			}
		});


		// Acts only on ACTION_UP, so one Enter press runs once. In find mode it searches forward
		// when the field is not empty, and it consumes the key even when the field is empty. In
		// replace mode it only moves focus to the replace field.
		mFindEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event){
				boolean eventConsumed = false;
				switch(keyCode){
				case KeyEvent.KEYCODE_ENTER:
					if( event.getAction() ==  KeyEvent.ACTION_UP ) {
						if(m_nMode == MODE_FIND) { // 찾기 -enter를 위해
								final boolean bIsSearchValid = (mFindEditText.length() > 0);
								if (bIsSearchValid) {
								final String strSearchText = mFindEditText.getText().toString();
								find( strSearchText, true );
							}
							eventConsumed = true;
						} else if(m_nMode == MODE_REPLACE) {
							m_bIsEnteredFindText = true;
							mReplaceEditText.requestFocus();
							eventConsumed = true;
						}
					}
					break;
				}
				return eventConsumed;
			}
		});
		mFindEditText.setLongClickable(false);
		mFindEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		mReplaceEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				notifyTextChange();
			}
		});

		mReplaceEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event){
				boolean eventConsumed = false;
				switch(keyCode){
				case KeyEvent.KEYCODE_ENTER:
					if( event.getAction() ==  KeyEvent.ACTION_UP ) {
						if( m_bIsEnteredFindText ) {
							mReplaceEditText.requestFocus();
							m_bIsEnteredFindText = false;
							eventConsumed = true;
							return eventConsumed;
						}
						// Reads the find field, not the replace field, and makes the same
						// null-replacement FIND_ONLY call as the find menu item.
						final String strSearchText = mFindEditText.getText().toString();
						final boolean bIsSearchValid = (mFindEditText.length() > 0);
						if (bIsSearchValid) {
							replace( strSearchText, null, UserClasses.REPLACE_MODE.FIND_ONLY);
						}
						eventConsumed = true;
					}
					break;
				}
				return eventConsumed;
			}
		});
		mReplaceEditText.setLongClickable(false);
		mReplaceEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	// 키 입력 변경시마다 호출.
	protected void notifyTextChange() {
		// The listener is chosen again on every call: the fragment tagged UiReplaceOptionFragment
		// if it exists, otherwise this object.
		final UiReplaceOptionFragment fragment = (UiReplaceOptionFragment)((Activity)mContext)
				.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
		if( fragment != null ) {
			setReplaceStatusListener( fragment );
		} else {
			setReplaceStatusListener( this );
		}

		final boolean bIsTextInputted = (mFindEditText.length() > 0) ;
		final boolean bIsReplaceTextInputted = (mReplaceEditText.length() > 0) ;

		// For example, find "abc" and replace "" enables find_next, find_previous and find, and
		// disables replace and replace_all.
		boolean bEnable = bIsTextInputted;
		mMenu.findItem(R.id.find_next).setEnabled(bEnable);
		mMenu.findItem(R.id.find_previous).setEnabled(bEnable);
		mMenu.findItem(R.id.find).setEnabled(bEnable);

		bEnable = bIsTextInputted && bIsReplaceTextInputted;
		mMenu.findItem(R.id.replace).setEnabled(bEnable);
		mMenu.findItem(R.id.replace_all).setEnabled(bEnable);
		
		if (mListener != null) {
			mListener.setEnabled(bIsTextInputted, bIsTextInputted && bIsReplaceTextInputted);
		}
		setButtonEnabled();
	}
	public void setFindNextEnable(boolean a_bEnable){
		mMenu.findItem(R.id.find_next).setEnabled(a_bEnable);
	}
	public void setFindPrevEnable(boolean a_bEnable){
		mMenu.findItem(R.id.find_previous).setEnabled(a_bEnable);
	}


	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		if( mFindEditText != null ){ // onPrepareActionMode 호출 시 mFindEditText 가 Null 일때가 있다.
			// Waits 100 ms, then shows the keyboard only if the find field still holds focus at
			// that moment.
			mFindEditText.postDelayed( new Runnable(){
				@Override
				public void run() {
					if( mFindEditText != null && mFindEditText.isFocused() )
						EditorUtil.showIme(mContext, mFindEditText);
				}
			}, 100 );
		}
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// The search text is read once and shared by every branch below.
		final String strSearchText = mFindEditText.getText().toString();

		if (item.getItemId() == R.id.find_next )	//find
		{
			find( strSearchText, true );
		}
		else if (item.getItemId() == R.id.find_previous ) //reverse find
		{
			find( strSearchText, false );
		} else if( item.getItemId() == R.id.option_button ) {
			EditorUtil.hideIme(mContext, mFindEditText.getWindowToken());  	// 옵션시 키보드를 내린다.
			EditorUtil.hideIme(mContext, mReplaceEditText.getWindowToken());  	// 옵션시 키보드를 내린다.
			showOptionMenu();
		} else if (item.getItemId() == R.id.find ) {
			// FIND_ONLY with a null replacement; the Enter handler of the replace field makes the
			// same call.
			replace( strSearchText, null, UserClasses.REPLACE_MODE.FIND_ONLY);
		} else if (item.getItemId() == R.id.replace   ) {
			final String strReplaceText = mReplaceEditText.getText().toString();
			replace( strSearchText, strReplaceText, UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY);
		} else if (item.getItemId() == R.id.replace_all) {
			final String strReplaceText = mReplaceEditText.getText().toString();
			replace( strSearchText, strReplaceText, UserClasses.REPLACE_MODE.REPLACE_ALL );
		}

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Hides the keyboard, marks the bar as hidden, and pops the back stack if the option
		// fragment is present so it closes together with the action mode.
		EditorUtil.hideIme(mContext, mFindEditText.getWindowToken());  	// 키보드를 내린다.
		
		m_bActionmodeShow = false;

		final UiReplaceOptionFragment oFragment = (UiReplaceOptionFragment)((Activity)mContext)
				.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");

		if (null != oFragment) {
			oFragment.getFragmentManager().popBackStackImmediate();
		}
	}

	public void updateLayout() {
		// Find mode empties the replace field, which through its text watcher also disables the
		// replace items, and hides the replace row and the replace menu group.
		if( m_nMode == MODE_FIND ) {
			mReplaceEditText.setText("");
			mReplaceLayout.setVisibility(View.GONE);
			mReplaceEditText.setVisibility(View.GONE);

			mMenu.setGroupVisible( R.id.find_group, true );
			mMenu.setGroupVisible( R.id.replace_group, false );
			mMenu.setGroupVisible( R.id.option_group, true );
		}
		else {
			if(mReplaceEditText.length()>0) ;
			// A zero width with weight 1 lets the find field share the row with the now-visible
			// replace field.
			mFindLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			mReplaceLayout.setVisibility(View.VISIBLE);
			mReplaceEditText.setVisibility(View.VISIBLE);

			mMenu.setGroupVisible( R.id.find_group, false );

			// phone 세로모드일때는 replace / option 메뉴를 숨긴다.
			if( DeviceUtil.isPhone(mContext) && (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ) {
				// In phone portrait the replace and option groups are hidden, and the fragment,
				// when present, becomes the listener in their place.
				final UiReplaceOptionFragment fragment = (UiReplaceOptionFragment)((Activity)mContext)
						.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
				if( fragment != null ) {
					setReplaceStatusListener( fragment );
				}

				mMenu.setGroupVisible( R.id.replace_group, false );
				mMenu.setGroupVisible( R.id.option_group, false );
			}
			else {
				setReplaceStatusListener( this );

				mMenu.setGroupVisible( R.id.replace_group, true );
				mMenu.setGroupVisible( R.id.option_group, true );
			}

			// Sends the current enabled state to whichever listener was just chosen.
			setButtonEnabled();
		}
	}

	public boolean isShow() {
		return m_bActionmodeShow;
	}

	public EditText getFindEditText() {
		return mFindEditText;
	}

	public EditText getReplaceEditText() {
		return mReplaceEditText;
	}

	public boolean isEditTextFocused() {
		return (mFindEditText.isFocused()||mReplaceEditText.isFocused());
	}

	// 찾을 string값 세팅
	public void setFindText(String text){
		// The null check lets callers set the text before the action mode exists; afterwards
		// setText fires the text watcher and updates the menu.
		if(mFindEditText != null){
			mFindEditText.setText(text);
		}
	}

	public void onOrientationChanged(int orientation) {
		// Recomputes the groups because the phone-portrait rule depends on orientation, then
		// passes the change to an option popup that is showing.
		updateLayout();

		if( mOptionFragment != null && mOptionFragment.isPopupShowing() ) {
			mOptionFragment.onOrientationChanged();
		}
	}

	public void onLocale() {
		if( mOptionFragment != null && mOptionFragment.isPopupShowing() ) {
			mOptionFragment.onLocale();
		}
	}

	public void dispatchKeyEvent() {
		if( mOptionFragment != null && mOptionFragment.isPopupShowing() ) {
			mOptionFragment.dispatchKeyEvent();
		}
	}

	@SuppressWarnings("deprecation")
	protected void setButtonEnabled() {

		boolean bFindFontEnabled = false;
		boolean bReplaceFontEnabled = false;
		final boolean bIsTextInputted = (mFindEditText.length() > 0) ;
		final boolean bIsTextReplaceInputted = (mReplaceEditText.length() > 0) ;

		// Find is enabled when the find field is not empty; replace needs both fields to be
		// non-empty.
		bFindFontEnabled = (bIsTextInputted) ? (true ) : (false);
		bReplaceFontEnabled = ( bIsTextInputted && bIsTextReplaceInputted) ? (true ) : (false);

		if (mListener != null){
			mListener.setEnabled(bFindFontEnabled, bReplaceFontEnabled);
		}
	}

	public int getCurrentFindMode() {
		return m_nMode;
	}

	/**
	 * Only changes m_nMode; updateLayout must be called afterwards for the views and menu groups
	 * to follow.
	 */
	public void setFindMode(boolean bFindMode) {
		if(bFindMode == true)	{
			m_nMode = MODE_FIND;
		} else	{
			m_nMode = MODE_REPLACE;
		}
	}

	public abstract void replace( String strSearch,String strReplace,UserClasses.REPLACE_MODE eReplaceMode);

	public abstract void find( String strSearch, boolean bNext );

	public abstract void showOptionMenu();

	/**
	 * Searches forward with mTextToFind, not with the current contents of the find field.
	 */
	public void findNext() {
		find( mTextToFind, true );
	}

	@Override
	public void onMatchCaseConfigChanged( boolean bMatchCase ) {
		mbMatchCase = bMatchCase;
		m_bSeekConfigChanged = true;
	}

	@Override
	public void onWholeWordConfigChanged( boolean bWholeWordOnly ){
		this.mbWholeWordOnly = bWholeWordOnly;
		m_bSeekConfigChanged = true;
	}

	protected boolean mbWholeWordOnly = false;

	public boolean shouldMatchWholeWord() {
		return this.mbWholeWordOnly;
	}

	@Override
	public void onRaiseKeypad() {

		// Waits 300 ms, then shows the keyboard only if the find field is focused.
		mFindEditText.postDelayed(new Runnable()
		{
		    @Override
		    public void run()
		    {
		        if (mFindEditText.isFocused())
		        	EditorUtil.showIme(mContext, mFindEditText);
		    }
		}, 300);
	}

	@SuppressWarnings("deprecation")
	public void finish() {
		m_oActionmode.finish();
	}

	@Override
	public void setEnabled(boolean findEnabled, boolean replaceEnabled) {
		// As its own status listener this updates find, replace and replace_all; find_next and
		// find_previous are left for notifyTextChange and the setters above.
		mMenu.findItem(R.id.find).setEnabled( findEnabled );
		mMenu.findItem(R.id.replace).setEnabled( replaceEnabled );
		mMenu.findItem(R.id.replace_all).setEnabled( replaceEnabled );
	}
}
