/*
 * Runs a slide-note panel for a slide editor: a button opens a note editor inside an isolate
 * container, the current slide's note is loaded from the core interface, and edits are written
 * back through setSlideNote when the page changes or the panel closes. setListener should run
 * before createView, because createView reads the protection flag only once; createView must run
 * before the methods that use its views. Notes are capped at 1024 characters, and longer ones are
 * cut and shown with a trailing "..." that the text watcher treats specially. The editor's
 * zero-based page index is one less than the page numbers passed to the core. Page switches and
 * closing are deferred through Handler messages.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.customwidget.DoubleTapEditText;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

public class UiSlideNote implements View.OnClickListener, DoubleTapEditText.OnSizeChangedListener, DoubleTapEditText.EditGestureListner {
	/**
	 * Callbacks the host supplies. getIsEditMode controls whether the editor is enabled and
	 * editable, and getProtected makes the editor unfocusable when createView runs.
	 */
	public interface UiSlideNodeListener
	{
		public void OnOpenSlideNote();
		public void OnCloseSlideNote();
		public boolean getIsEditMode();
		public boolean getProtected();
		public boolean OnProcessCommonShortcutKey(View view, int keyCode, int repeatCount, int metaState, boolean isRoute);
	}

	private final String TAG = "UiSlideNote";
    private final int MSG_CHANGE_SLIDENOTE = 1;
    private final int MSG_CLOSE_SLIDENOTE = 2;
    
    /**
     * Maximum stored note length. The input filter allows one character more, so afterTextChanged
     * can detect an overflow and undo it.
     */
    private final int SLIDENOTE_LIMITATION_LENGTH = 1024;
    
	private GestureDetector mGestureDetector;
    private ImageButton mIbSlideNote;
    private Activity mSlideActivity;
    private CoCoreFunctionInterface m_oCoreInterface;
    private UiSlideNodeListener mListener;

    private DoubleTapEditText	mEtSlideNote;
	private LinearLayout mLlSlideNoteIsolate;
	
	private View	  	mSlideNoteView;
    private ImageView   mSlideNoteCloseImage;
	private boolean		mWasKeyboardShown;
	private InputMethodManager m_oImm;
	/**
	 * Zero-based index of the page whose note is in the editor, or -1 when none is loaded. Core
	 * calls use this value plus one.
	 */
	private int m_nCurrentPageIndex = -1;
	/**
	 * Note text as last read from or written to the core, cut to at most 1024 characters.
	 */
	private String m_CurrentSlideNoteString;
	/**
	 * Text placed in the editor. It equals the current note unless the note was cut, in which case
	 * it is the first 1021 characters plus "...", which is 1024 characters in total.
	 */
	private String m_DisplayString;
    /**
     * Set by the text watcher on edits and cleared after each load. saveCurrentSlideNote does
     * nothing while it is false.
     */
    private boolean mIsModified = false;
    private String ABBREVIATION = "...";
    private Toast m_oToast = null;
    /**
     * Set when showSlideNote hid the ribbon contents in landscape on a tablet, so that show(true)
     * can bring them back.
     */
    private boolean mNeedRestoreShowRibbonContentsForTablet = false;
    /**
     * Records that showSlideNote hid the banner, so that closeSlideNote shows it again.
     */
    private boolean misBannerShown;
    /**
     * Records that showSlideNote switched the core to single-slide mode. show(true) then calls the
     * activity's setSingleSlideMode and clears the flag.
     */
    private boolean mIsChangeSingleSlideMode = false;
    private LinearLayout mSlideNoteBtnLayout;

    /**
     * Only stores its arguments. No views exist until createView runs.
     */
    public UiSlideNote(Activity a_oActivity, CoCoreFunctionInterface oCoreInterface)
    {
        mSlideActivity = a_oActivity;
        m_oCoreInterface = oCoreInterface;
    }

	/**
	 * On phones, a tap on a read-only note makes it editable, switches the close icon and its tag
	 * to "done", and grows the container. The keyboard is then forced up on every phone tap unless
	 * EditorUtil reports the accessory-keyboard state. Returning true consumes the tap on every
	 * device.
	 */
	@Override
	public boolean onSingleTapConfirmed(View v, MotionEvent e) {
		
		if( DeviceUtil.isPhone(mSlideActivity)){ // phone
			if (!mEtSlideNote.isInEditMode()) {
				mEtSlideNote.setEditable(true);
	            mSlideNoteCloseImage.setBackgroundResource(R.drawable.p7_ed_btn_done);
	            mSlideNoteCloseImage.setTag("done");
	            changeEditModeforPhone(true);
			}
			{ // 소프트 키보드 보여주기
				if(!EditorUtil.isAccessoryKeyboardState(mSlideActivity))
					m_oImm.showSoftInput(mSlideActivity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
			}
		}
		return true;
	}

	/**
	 * Double taps are consumed with no action, and double-tap mode change is turned off in
	 * createView.
	 */
	@Override
	public boolean onDoubleTapConfirmed(View v, MotionEvent e) {
		return true;
	}
	
    @Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

    public void setListener(UiSlideNodeListener Listener)
    {
        mListener = Listener;
    }

	/**
	 * Builds the opener button in the UiSlideNoteBtn layout, inflates the isolate container, and
	 * inflates the note view without a parent. The note view is attached to the container only by
	 * showSlideNote.
	 */
	public void createView()
    {
		CoLog.d(TAG, "createView");
		
        mIbSlideNote = new ImageButton(mSlideActivity);
        mIbSlideNote.setContentDescription(mSlideActivity.getApplicationContext().getString(R.string.string_slideeditor_mainmenu_view_slide_note));
		mIbSlideNote.setBackgroundResource(R.drawable.p7_pn_ico_slidenote);
    
        m_oImm = (InputMethodManager)mSlideActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

		
		mIbSlideNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
            {
				// The listener is told first, and showSlideNote runs 150 ms later through a
				// Handler on the thread handling the click.
				if( mListener != null )
					mListener.OnOpenSlideNote();
						
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showSlideNote();
					}
				}, 150 );
			}
		});
		mSlideNoteBtnLayout = (LinearLayout) mSlideActivity.findViewById(R.id.UiSlideNoteBtn);
		mSlideNoteBtnLayout.setVisibility(View.VISIBLE);
		LayoutParams oBtnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mSlideNoteBtnLayout.addView(mIbSlideNote, oBtnParams);
		ViewStub stub = (ViewStub)mSlideActivity.findViewById(R.id.stub_slide_note_isolate_view);		
		// A ViewStub removes itself when inflated, so a later lookup returns null and the
		// container is not inflated twice.
		if(stub != null){
			stub.inflate();
		}
		
		mLlSlideNoteIsolate	= (LinearLayout)mSlideActivity.findViewById(R.id.UiSlideNoteIsolateView);
    	
		mSlideNoteView = mSlideActivity.getLayoutInflater().inflate(R.layout.frame_normal_slide_slidenoteview, null);
		mEtSlideNote = (DoubleTapEditText) mSlideNoteView.findViewById(R.id.edittext_slidenote_view);
		mEtSlideNote.setSingleLine(false);
		mEtSlideNote.setEditGestureListner(this);
		mEtSlideNote.setUseDoubleTapChangeMode(false);
		
		setEditCommonProperties( mEtSlideNote ); // edittext properties.
		
		// The protection check happens only here, so a listener set after createView never makes
		// the note unfocusable.
		if ((mListener != null) && mListener.getProtected()) {
			mEtSlideNote.setFocusableInTouchMode(false);
			mEtSlideNote.setFocusable(false);
		}
		
		mSlideNoteCloseImage = (ImageView)mSlideNoteView.findViewById(R.id.slide_note_imageview);
        // The tag, "close" or "done", selects what the close button does in onClick.
        mSlideNoteCloseImage.setTag("close");

		mSlideNoteView.findViewById(R.id.slidenote_close_btn).setOnClickListener(this);
		
		changeOrientation();
	}
	
	/**
	 * Applies IME, spacing, length-limit and text-watcher settings to the given EditText. It
	 * returns at once for null.
	 */
	public void setEditCommonProperties( EditText a_oSlideNoteEditText ) {
		
		CoLog.d( TAG, "setEditCommonProperties" );
        
        if ( a_oSlideNoteEditText == null )
            return;

		a_oSlideNoteEditText.setVerticalScrollBarEnabled(true);
		if(DeviceUtil.isPhone(mSlideActivity)){
			a_oSlideNoteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
		else{
			a_oSlideNoteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		}
		// Clearing and then re-setting the DONE bits leaves them set on top of whatever flags
		// setImeOptions stored.
		int nImeOptions = a_oSlideNoteEditText.getImeOptions();
		nImeOptions &= ~(EditorInfo.IME_ACTION_DONE);
		nImeOptions |= EditorInfo.IME_ACTION_DONE;  // done활성화 유지
				
		a_oSlideNoteEditText.setImeOptions( nImeOptions );
		
        a_oSlideNoteEditText.setSingleLine(false);
        
        // Adds 4 extra pixels between lines and keeps the spacing multiplier at 1.
        a_oSlideNoteEditText.setLineSpacing( 4.0f, 1.0f );
        
        InputFilter oFilter[] = new InputFilter[1];
        // Replaces any existing filters. A limit of 1025 lets exactly one extra character in, so
        // the overflow branch below can warn about it and remove it.
        oFilter[0] = new InputFilter.LengthFilter(SLIDENOTE_LIMITATION_LENGTH + 1);
		a_oSlideNoteEditText.setFilters(oFilter);
	         
	        a_oSlideNoteEditText.addTextChangedListener(new TextWatcher() 
	        {
	            // Starts true and is only ever set to false, in beforeTextChanged.
	            boolean keepAbbreviation = true;
	            public void onTextChanged(CharSequence s, int start, int before, int count) 
	            {
	            	// Text ending in "..." does not count as an edit, so showing a cut note does
	            	// not mark it modified. Loads of other text do set the flag, which is why the
	            	// load paths clear it after setText.
	            	if(!s.toString().endsWith(ABBREVIATION))
	            	{
	            		mIsModified = true;
	            	}
	            }
	            
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	            {
	            	// Detects the first length-changing edit of a cut note. The text is exactly
	            	// 1024 characters, matches the display string and ends with "...". For
	            	// example, deleting one character gives count 1 and after 0.
	            	if (s.length() == SLIDENOTE_LIMITATION_LENGTH && count != after && s.toString().equals(m_DisplayString) && s.toString().endsWith(ABBREVIATION) ) {
	            		keepAbbreviation = false;
	            	}
	            }

	            public void afterTextChanged(Editable s)
	            {
                    // Only 1025 is reachable here, because of the filter. The character just
                    // before the cursor is deleted. For example, with the cursor at 600 after
                    // typing, the character in range 599 to 600 is removed, which brings the
                    // length back to 1024.
                    if( s.length() > SLIDENOTE_LIMITATION_LENGTH )
	                {
	                    // A single Toast is reused. If it is already showing, or its view is null,
	                    // it is cancelled before being shown again, so repeated overflows do not
	                    // queue more toasts.
	                    if ( m_oToast == null )
	                    {
	                        m_oToast = Toast.makeText(mSlideActivity, mSlideActivity.getResources().getString(R.string.string_slidenote_max_length, String.valueOf(SLIDENOTE_LIMITATION_LENGTH)), 
	                                Toast.LENGTH_SHORT);
	                    	
	                    }
	                    else if ( m_oToast.getView() == null || m_oToast.getView().isShown() )
	                    {
	                        m_oToast.cancel();              // Close the toast if already visible
	                    }
	                    m_oToast.show();
	                    int mSelectPos = a_oSlideNoteEditText.getSelectionEnd();
	                    s.delete(mSelectPos -1, mSelectPos);
	                }
                    
                    // After the first edit of a cut note, the three-character "..." is stripped.
                    // For example, deleting one body character leaves 1023 characters ending in
                    // "...", so 1020 remain as both the current and the display string.
                    // mIsModified is set before setText, so the re-entered watcher skips this
                    // block.
                    if((mIsModified == false) && (keepAbbreviation == false))
		            {
		            	mIsModified = true;
		            	m_DisplayString = m_CurrentSlideNoteString = s.toString().substring(0, s.length() - ABBREVIATION.length());
		            	mEtSlideNote.setText(m_DisplayString);
		            
		            }

	            }
	        });
	}	
	
	/**
	 * @brief Slide Note edit 가능 여부 설정
	 */
	public void setSlidenoteEditable( boolean a_bEditable )
	{
		CoLog.d(TAG, "setSlidenoteEditable");
		if ( !a_bEditable )
		{
			m_nCurrentPageIndex = -1;
		}
	}
	
	/**
	 * Re-reads the note height and the editor's minimum height from resources. The height is
	 * applied only once the view has layout params, which it gets when showSlideNote adds it to
	 * the container.
	 */
	public void changeOrientation()
	{
	    CoLog.d(TAG, "changeOrientation");
	    LinearLayout oSlideNoteVeiw = (LinearLayout) mSlideNoteView.findViewById(R.id.frame_slide_slidenoteview);
	    if( oSlideNoteVeiw != null )
	    {
            if(mSlideNoteView.getLayoutParams()!=null){
	            mSlideNoteView.getLayoutParams().height = mSlideActivity.getResources().getDimensionPixelSize(R.dimen.slide_note_height);
	            mSlideNoteView.requestLayout();
	        }
            
            mEtSlideNote.setMinHeight(mSlideActivity.getResources().getDimensionPixelSize(R.dimen.slide_slidenote_text_maxheight));
	    }
	}

	/**
	 * Closes the note panel. true saves pending edits, restores the button, ribbon and
	 * single-slide state, and notifies the listener. false only hides the button. Both cases hide
	 * the note view and detach it from the container.
	 */
	public void show(boolean a_isShow)
	{
		if (a_isShow) {
			updateEnable();

            // Saving happens before the view is hidden, so the edit is written for the page still
            // held in m_nCurrentPageIndex.
            saveCurrentSlideNote();
            mSlideNoteCloseImage.setBackgroundResource(R.drawable.p7_ed_btn_close);
            mSlideNoteCloseImage.setTag("close");
            
            if(mEtSlideNote != null)
            	EditorUtil.hideIme(mSlideActivity, mEtSlideNote.getWindowToken());
            
            if( !DeviceUtil.isPhone(mSlideActivity) ) {
	            mSlideNoteBtnLayout.setVisibility(View.VISIBLE);
	            // When the ribbon contents are restored after 500 ms, the runnable calls
	            // OnCloseSlideNote again, in addition to the call made right below.
	            if (mNeedRestoreShowRibbonContentsForTablet && ((UxDocEditorBase)mSlideActivity).getRibbonProvider().isShowRibbonContents() == false ) {
			
	   				new Handler().postDelayed(new Runnable() {
	   					@Override
	   					public void run() {
	   	   	                ((UxDocEditorBase)mSlideActivity).getRibbonProvider().showRibbonContents(true);
	   	   			        if( mListener != null && a_isShow == true )
	   	   			        {
	   	   			            mListener.OnCloseSlideNote();
	   	   			        }
	   					}
	   				}, 500);
	   			}
	            mNeedRestoreShowRibbonContentsForTablet = false;
	            if (mIsChangeSingleSlideMode)
    			{
    				((UxSlideEditorActivity)mSlideActivity).setSingleSlideMode();
    				mIsChangeSingleSlideMode = false;
    			}
            } else {
            	mSlideNoteBtnLayout.setVisibility(View.GONE);
            	if (mIsChangeSingleSlideMode)
    			{
    				((UxSlideEditorActivity)mSlideActivity).setSingleSlideMode();
    				mIsChangeSingleSlideMode = false;
    			}
            	// Brings back the ribbon layout that showSlideNote hid on phones.
            	if (!((UxDocEditorBase)mSlideActivity).getRibbonProvider().isShowLayoutAvaliable()){
        			((UxDocEditorBase)mSlideActivity).getRibbonProvider().showLayout(true);
        		}
            }
		} else { //Hide Button
			mSlideNoteBtnLayout.setVisibility(View.GONE);
		}
		
		mSlideNoteView.setVisibility(View.GONE);
		
		if( mListener != null && a_isShow == true )
        {
            mListener.OnCloseSlideNote();
        }

		// The note view is removed only when it is the container's first child, which is where
		// showSlideNote places it.
		if( mLlSlideNoteIsolate.getChildAt(0) == mSlideNoteView )
			mLlSlideNoteIsolate.removeView(mSlideNoteView);
	}

	public void updateEnable()
	{
		

		// The enabled state follows the listener's edit mode. Without a listener, the editor is
		// disabled.
		if (mListener != null)
		{
		    mEtSlideNote.setEnabled(mListener.getIsEditMode());
		}
		else
		{
		    mEtSlideNote.setEnabled(false);    
		}
	}

	public boolean isNoteVisible()
	{
	    CoLog.d(TAG, "isNoteVisible");
		// Returns false before createView has built the note view.
		boolean bVisible = false;

		if( mSlideNoteView != null )
			bVisible |= (mSlideNoteView.getVisibility()==View.VISIBLE);

		return bVisible;
	}

	/**
	 * Saves any edit of the previous page first. A negative index clears visible text, the same
	 * index redisplays the stored display string, and any other index loads after 300 ms through
	 * MSG_CHANGE_SLIDENOTE, whose handler reads the index from the Bundle key "nIndex".
	 */
	public void setCurrentPage(int nIndex)
	{
	    CoLog.d(TAG, "setCurrentPage");
		saveCurrentSlideNote();

        if ( nIndex < 0 )
        {
            if( mEtSlideNote.getVisibility()==View.VISIBLE )
                mEtSlideNote.setText("");
        }
        else if ( nIndex == m_nCurrentPageIndex )
        {
            mEtSlideNote.setText(m_DisplayString);
        }
		else
		{
			EditorUtil.sendUserMessageDelayed(m_oHandler, MSG_CHANGE_SLIDENOTE, "nIndex", nIndex, 300);
		}
	}

	/**
	 * Writes the editor text to the core only when mIsModified is set. The text is capped, for
	 * example at 1025 characters it keeps the first 1023. Afterwards, the editor is reset to the
	 * saved text.
	 */
	public void saveCurrentSlideNote()
	{
	    CoLog.d(TAG, "saveCurrentSlideNote");
		if (mIsModified == false)
			return;
		
		String szCurNote  	 = m_CurrentSlideNoteString;
		String szNewNote 	 = null;

		EditText oEditText 	 = mEtSlideNote;
		if (oEditText.getText() != null)
		{
			szNewNote 		 = oEditText.getText().toString();
			
			if ( szNewNote.length() > SLIDENOTE_LIMITATION_LENGTH )
            {
                szNewNote = szNewNote.substring( 0, SLIDENOTE_LIMITATION_LENGTH - 1 );
            }
		}

		// With no stored note, only non-empty text is written. An empty editor leaves the page
		// untouched.
		if (szCurNote == null)
		{
			if (szNewNote != null && szNewNote.length() > 0)
			{
				m_oCoreInterface.setSlideNote(m_nCurrentPageIndex + 1, szNewNote);
				m_CurrentSlideNoteString = szNewNote;
				m_DisplayString = szNewNote;
			}
		}
		else if (szNewNote != null && !szCurNote.equals(szNewNote))
		{
			if (szNewNote.length() > 0)
			{
				m_oCoreInterface.setSlideNote(m_nCurrentPageIndex + 1, szNewNote);
				m_CurrentSlideNoteString = szNewNote;
				m_DisplayString = szNewNote;
			}
			else
			{
				// Clearing a note passes null to the core and stores an empty string locally.
				m_oCoreInterface.setSlideNote(m_nCurrentPageIndex + 1, null);
				m_CurrentSlideNoteString = "";
				m_DisplayString = "";
			}
		}
		
		oEditText.setText(m_CurrentSlideNoteString);
	}
	
	/**
	 * Opens the panel. It hides the banner, forces single-slide mode, swaps the button for the
	 * note view sized to the note height, and loads the current page's note. Each change it makes
	 * to the banner, slide mode or ribbon is recorded in a flag so that closing can undo it.
	 */
	public void showSlideNote() {
		if(BannerManager.getIntance().isShowing()) {
			misBannerShown = true;
			((UxSlideEditorActivity)mSlideActivity).hideBanner();
		}

		if (!m_oCoreInterface.isSingleSlideMode())
		{
			mIsChangeSingleSlideMode = true;
			m_oCoreInterface.setSingleSlideMode(true);
		}
    	DocumentLogManager.getInstance().recordClickEvent("Memo");
    	CoLog.d(TAG, "showSlideNote");
		mSlideNoteBtnLayout.setVisibility(View.GONE); //hide button
		
    	mLlSlideNoteIsolate.removeAllViews();

    	
    	LayoutParams oIsolateViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, mSlideActivity.getResources().getDimensionPixelSize(R.dimen.slide_note_height) );
    	mLlSlideNoteIsolate.addView(mSlideNoteView, oIsolateViewParams);

    	// Called after addView, so the note view now has layout params for changeOrientation to
    	// set its height.
    	changeOrientation();
    	
		mSlideNoteView.setVisibility(View.VISIBLE);
		// Converts the core's current page to the zero-based index used here.
		setCurrentPage(m_oCoreInterface.getCurrentPageIndex()-1);
        
        if ( DeviceUtil.isPhone(mSlideActivity) ) {
        	if( mSlideActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        		((UxSlideEditorActivity)mSlideActivity).checkPanelShown();
        		((UxSlideEditorActivity)mSlideActivity).hideSlideThumbnailPanelNoThread();
        	}
        	((UxDocEditorBase)mSlideActivity).getRibbonProvider().showLayout(false);
        	// Phones start read-only, and a tap in onSingleTapConfirmed switches to editing.
        	mEtSlideNote.setFocusable(false);
	            
            mEtSlideNote.setEditable(false);
        }
        else if(mListener.getIsEditMode()) {
        	mEtSlideNote.setEditable(true);
	        mEtSlideNote.setFocusable(true);
	        
            // Focus and the keyboard are requested in a posted runnable, after the view just added
            // has been laid out.
            new Handler().post(new Runnable() {
 
                @Override
                public void run() {
                	mEtSlideNote.requestFocus();
                    if (m_oImm != null)
                        m_oImm.showSoftInput(mEtSlideNote, 0);
                }
            });
            		                
            mNeedRestoreShowRibbonContentsForTablet = false;
			// Ribbon contents are hidden after 500 ms only in landscape and only if they are
			// showing. The flag lets show(true) restore them.
			if (mSlideActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && 
					((UxDocEditorBase)mSlideActivity).getRibbonProvider().isShowRibbonContents()) {
				
	   				mNeedRestoreShowRibbonContentsForTablet = true;
	   				new Handler().postDelayed(new Runnable() {
	   					@Override
	   					public void run() {
	   	   	                ((UxDocEditorBase)mSlideActivity).getRibbonProvider().showRibbonContents(false);
	   					}
	   				}, 500);
	   			}
        }
		        
        ((UxDocEditorBase)mSlideActivity).removeVideoView();
        // Loads the note at once. Any MSG_CHANGE_SLIDENOTE that setCurrentPage posted reloads the
        // same page 300 ms later.
        reLoadSlidenote();
        requestFocus();
    }
	
    /**
     * Shows the banner again if showSlideNote hid it. The panel itself is closed 100 ms later by
     * the handler calling show(true).
     */
    public void closeSlideNote() {
    	if (misBannerShown) {
			BannerManager.getIntance().show();
			misBannerShown = false;
		}
        Message msg = m_oHandler.obtainMessage();
        msg.what = MSG_CLOSE_SLIDENOTE;
        m_oHandler.sendMessageDelayed(msg, 100);
        ((UxDocEditorBase)mSlideActivity).removeVideoView();
    }

	public boolean isFocused(){
		return mEtSlideNote.isFocused();
	}
	
	public EditText getSlideNoteEdit() {
		return mEtSlideNote;
	}
     /**
      * Loads the note of the core's current page. For example, a 1500-character note is stored as
      * 1024 characters and shown as 1021 characters plus "...". The page index becomes the core
      * index minus one, and mIsModified is cleared last because setText triggers the watcher.
      */
     public void reLoadSlidenote() {
    	CoLog.d(TAG, "reLoadSlidenote");
 	    int nIndex = m_oCoreInterface.getCurrentPageIndex();

        m_CurrentSlideNoteString = m_oCoreInterface.getSlideNote(nIndex);
        TextView oEditText = mEtSlideNote;
        if (m_CurrentSlideNoteString != null)
        {
			if ( m_CurrentSlideNoteString.length() > SLIDENOTE_LIMITATION_LENGTH )
			{
				m_CurrentSlideNoteString = m_CurrentSlideNoteString.substring(0, SLIDENOTE_LIMITATION_LENGTH);    
			    m_DisplayString = m_CurrentSlideNoteString.substring(0, (SLIDENOTE_LIMITATION_LENGTH -3));
			    m_DisplayString += ABBREVIATION;
			    
			    oEditText.setText(m_DisplayString);
			}
			else
			{
				m_DisplayString = m_CurrentSlideNoteString.substring(0);
				oEditText.setText(m_DisplayString);
			}
        }
        else
        {
        	m_DisplayString = m_CurrentSlideNoteString = "";
            oEditText.setText(m_DisplayString);
        }
        mEtSlideNote.requestFocus();
        m_nCurrentPageIndex = nIndex - 1;
        mIsModified = false;
 	}

	@Override
	public void onClick(View view) {
		// "close" closes the panel. "done", which only the phone tap path sets, returns the note
		// to read-only, shrinks the container and hides the keyboard.
		if( view.getId() == R.id.slidenote_close_btn){
			if(mSlideNoteCloseImage.getTag().toString().equals("close"))
			{
				closeSlideNote();
			}
			else if(mSlideNoteCloseImage.getTag().toString().equals("done"))
            {
			    mSlideNoteCloseImage.setBackgroundResource(R.drawable.p7_ed_btn_close);
                mSlideNoteCloseImage.setTag("close");

                mEtSlideNote.setEditable(false);
                mEtSlideNote.setFocusable(false);
                changeEditModeforPhone(false);

	            m_oImm.hideSoftInputFromWindow(mEtSlideNote.getWindowToken(), 0);
            }
		}
	}

	public void requestFocus()
	{
	    if( mEtSlideNote != null)
	    {
	        mEtSlideNote.requestFocus();
	    }
	}

	/**
	 * Shows the keyboard again only if onPause hid it, then clears the record.
	 */
	public void onResume() {
		if (mWasKeyboardShown && m_oImm != null)
        {
            m_oImm.showSoftInput(mEtSlideNote, 0);
            mWasKeyboardShown = false;
        }
	}

	/**
	 * Hides the IME while paused and remembers that it was shown, so onResume can restore it.
	 */
	public void onPause() {
		// IME 가 보여지고 있었는지 확인
		if ( EditorUtil.isIMEShowing(mSlideActivity) )
		{
			mWasKeyboardShown = true;
        	if (m_oImm != null)
        		m_oImm.hideSoftInputFromWindow(mEtSlideNote.getWindowToken(), 0);
		}
	}
	
    /**
     * Refreshes the button's accessibility text from the current locale's resources.
     */
    public void onLocaleChange(){
    	mIbSlideNote.setContentDescription(mSlideActivity.getApplicationContext().getString(R.string.string_slideeditor_mainmenu_view_slide_note));
    	
    }
    /**
	 * @brief 핸들러 
	 */
	private Handler m_oHandler = new Handler() {
		// Handles deferred page loads and panel closing on the looper of the thread that created
		// this object.
		@Override
	    public void handleMessage(Message msg) {
		switch(msg.what)
		{
		// Performs the same capping and display logic as reLoadSlidenote, but for the given
		// zero-based index, whose core page is nIndex plus one.
		case MSG_CHANGE_SLIDENOTE:
		{
		    CoLog.d(TAG, "MSG_CHANGE_SLIDENOTE");
			Bundle oBundle = msg.getData();
			if (oBundle != null)
			{
                int nIndex = oBundle.getInt("nIndex");
                EditText oEditText = mEtSlideNote;
				m_CurrentSlideNoteString = m_oCoreInterface.getSlideNote(nIndex + 1);
				if (m_CurrentSlideNoteString != null)
				{
			        if( m_CurrentSlideNoteString.length() > SLIDENOTE_LIMITATION_LENGTH )
			        {
			            m_CurrentSlideNoteString = m_CurrentSlideNoteString.substring(0, SLIDENOTE_LIMITATION_LENGTH);
			        	m_DisplayString = m_CurrentSlideNoteString.substring(0, (SLIDENOTE_LIMITATION_LENGTH -3));
			        	m_DisplayString += ABBREVIATION;
			        	oEditText.setText(m_DisplayString);
			        }
			        else
			        {
			        	m_DisplayString = m_CurrentSlideNoteString.substring(0);
			        	oEditText.setText(m_DisplayString);
					}                    
				}
				else
				{	
					m_DisplayString = m_CurrentSlideNoteString = "";
				    oEditText.setText(m_DisplayString);
				    
				}
				 // Places the cursor at the end of the text. For example, a cut note gives the
				 // position min(1024, 1024), which is 1024, the end of the 1024-character display
				 // string.
				 if (m_CurrentSlideNoteString != null && m_CurrentSlideNoteString.length() > 0) {
					 int cursorPos = Math.min(m_CurrentSlideNoteString.length(), SLIDENOTE_LIMITATION_LENGTH);
					 mEtSlideNote.setSelection(cursorPos, cursorPos);
				}
                m_nCurrentPageIndex = nIndex;
                mIsModified = false;
			}
			break;
		}
		// Runs show(true), which saves, hides the note and restores the button.
		case MSG_CLOSE_SLIDENOTE:
            CoLog.d(TAG, "MSG_CLOSE_SLIDENOTE");
		    show(true);
			break;
		}
	    }
	};
	/**  
	 * changeEditModeforPhone
	 * @param bEdit
	 * 
	 */
	private void changeEditModeforPhone(boolean bEdit)
	{
		//slidenote view change layout
		if(bEdit) //edit mode
		{
			// Edit mode grows the container to fill its parent, and focus plus the keyboard are
			// posted so they run after the relayout. This cast requires the container's parent to
			// be a LinearLayout.
			LinearLayout.LayoutParams params	= (LinearLayout.LayoutParams) mLlSlideNoteIsolate.getLayoutParams();
			params.height		= LayoutParams.MATCH_PARENT;
			mLlSlideNoteIsolate.setLayoutParams(params);
			new Handler().post(new Runnable() {
				
	            @Override
	            public void run() {
	                mEtSlideNote.requestFocus();
	                if (m_oImm != null)
	                    m_oImm.showSoftInput(mEtSlideNote, 0);
	                
	            }
	        });
		}
		else
		{
			// Leaving edit mode restores the fixed note height and hides the keyboard.
			LinearLayout.LayoutParams params	= (LinearLayout.LayoutParams) mLlSlideNoteIsolate.getLayoutParams();
			params.height		= mSlideActivity.getResources().getDimensionPixelSize(R.dimen.slide_note_height);
			mLlSlideNoteIsolate.setLayoutParams(params);
		    if( m_oImm!= null){	            
	            m_oImm.hideSoftInputFromWindow( mEtSlideNote.getWindowToken(), 0 );
	        }
		}
				
	}

}
