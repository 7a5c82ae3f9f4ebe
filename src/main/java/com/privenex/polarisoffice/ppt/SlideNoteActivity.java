package com.privenex.polarisoffice.ppt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;

/**
 * Screen for reading and editing the note of one slide at a time. The note text is kept in the
 * engine; this activity only sends changed text back and reads each page's note when it is shown.
 */
public class SlideNoteActivity	extends BaseActivity
								implements EvListener.PptEditorListener{
	private static String LOG_CAT = "SlideNoteActivity";

	// UI ////////////////////////////////////////////////////////////////////////////////////////
	private ImageView slideNoteImg				= null;
	private EditText inputBox					= null;
	// data //////////////////////////////////////////////////////////////////////////////////////
	private EvInterface		mEvInterface		= null;		// engine interface
	/**
	 * Page numbers here are 1-based: page 1 hides the left button and nTotalPages hides the right
	 * one.
	 */
	private int				m_nPageNum			= 1;		// current page num
	/**
	 * Last text loaded from the engine for the current page. Edit box text is compared with it so
	 * that an unchanged note is not written back.
	 */
	private String			m_strCmp; 						// slide note data
	private int				m_slideBitmapWidth	= 0;
	private int				m_slideBitmapHeight	= 0;
	
	/************************************************************************
	 * Method : SlideNoteHandler()
	 * Desc : Handler of Left, Right button
	 * Param : button view that was clicked
	 * Return : none
	 ************************************************************************/
	public void SlideNoteHandler(View target)	{
		// Before changing page, the current note is saved to the engine when it differs from
		// m_strCmp. The page number is changed only after that save, so the text goes to the page
		// it was typed on.
		String strCurText = null;
		CMLog.d(LOG_CAT, "ID:"+target.getId());
		switch(target.getId()) {
		
		// Left Button
		case R.id.slide_note_left_move:	
			if(m_nPageNum > 1) {							// if not first page
				
				strCurText = inputBox.getText().toString();
				// A null baseline becomes "" here, so compareTo below never runs on null.
				if(m_strCmp == null) {
					m_strCmp = "";
				}
	
				// Compare string and edit text string
				if(m_strCmp != null) {
					if(m_strCmp.compareTo(strCurText) != 0) { // if that is different
						if(strCurText == null) {			// if null, send empty string
							mEvInterface.ISlideNoteInput(m_nPageNum, "", 1);
						}
						else {								// if not, call method.
							mEvInterface.ISlideNoteInput(m_nPageNum, strCurText, strCurText.length());
						}
					}
				}
			
				// The pre-decrement moves to the previous page and asks the engine for that page's
				// note bitmap in the same call. The note string is read only afterwards, so it
				// belongs to the new page.
				mEvInterface.ISlideNote(m_slideBitmapWidth, m_slideBitmapHeight, --m_nPageNum);
				// load data from engine
				String strForSet = mEvInterface.IGetSlideNoteString_Editor(m_nPageNum); 
				inputBox.setText(strForSet);
				inputBox.setSelection(inputBox.length());				// move cursor
				// The new page's text becomes the baseline. Without this, the next move would see
				// a difference and save the loaded note back unchanged.
				m_strCmp = strForSet;								// set Cmp data
				
				CMLog.d(LOG_CAT, "strForSet:" + strForSet);
			} else if(m_nPageNum == 1) {						// if first page.
				
				// save current page.
				strCurText = inputBox.getText().toString();
				// On the first page there is no page to move to, so pressing left just saves the
				// note as it is, even when unchanged.
				mEvInterface.ISlideNoteInput(m_nPageNum, strCurText, strCurText.length());
			}
			setSlideNotePage();				// set Button visibility.
			break;
			
		case R.id.slide_note_right_move:	// Right Button
			// nTotalPages is read from the engine on every click instead of being cached.
			if(m_nPageNum < mEvInterface.IGetConfig().nTotalPages) {		// if not last page
				
				strCurText = inputBox.getText().toString();
				if(m_strCmp == null) {
					m_strCmp = "";
				}
	
				// Compare to string and cur edittext string.
				if(m_strCmp != null) {
					if(m_strCmp.compareTo(strCurText) != 0) {	// if that is different.
						if(strCurText == null) {			// if null, send empty string.
							mEvInterface.ISlideNoteInput(m_nPageNum, "", 1);			
						} else {							// fill cur edittext.
							mEvInterface.ISlideNoteInput(m_nPageNum, strCurText, strCurText.length());		
						}
					}
				}
										// if that is same, not call save method.
				mEvInterface.ISlideNote(m_slideBitmapWidth, m_slideBitmapHeight, ++m_nPageNum);
					// load data from engine
				String strForSet = mEvInterface.IGetSlideNoteString_Editor(m_nPageNum);
				inputBox.setText(strForSet);
				inputBox.setSelection(inputBox.length());			// move cursor
				m_strCmp = strForSet;								// set cmp data
				
				CMLog.d(LOG_CAT, " strForSet:" + strForSet);
			} else if(m_nPageNum == mEvInterface.IGetConfig().nTotalPages) {	// if last page.
				
				strCurText = inputBox.getText().toString();					// save current page.
				// On the last page, pressing right only saves the note, as left does on page 1.
				mEvInterface.ISlideNoteInput(m_nPageNum, strCurText, strCurText.length());
			}
			setSlideNotePage();				// set button visibility.
			break;
			
		default:
			break;
		}
		
		return;
	}
	
	
	
	/************************************************************************
	 * Method : setSlideNotePage()
	 * Desc : Hide the left button on the first page and the right button on the last page
	 * Param : none
	 * Return : none 
	 ************************************************************************/
	private void setSlideNotePage()	{
		ImageButton leftBtn = (ImageButton)findViewById(R.id.slide_note_left_move);
		ImageButton rightBtn = (ImageButton)findViewById(R.id.slide_note_right_move);
		
		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		
		// When there is only one page, both buttons are hidden.
		if(m_nPageNum == 1) {
			leftBtn.setVisibility(View.INVISIBLE);
		}
		if(m_nPageNum == mEvInterface.IGetConfig().nTotalPages) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
	}
	

	/************************************************************************
	 * Method : onCreate()
	 * Desc : Set up the views and the engine, and load the note of the current page
	 * Param : saved instance state
	 * Return : void
	 ************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.slide_note);
		setTitle(R.string.dm_view_slide_note);
		
		// UI
		slideNoteImg = (ImageView)findViewById(R.id.slide_note_view);
		inputBox = (EditText)findViewById(R.id.slide_note_edittext);
		
		
		// pressing enter key = hide virtual keyboard
		inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) { // default enter key
					EvUtil.hideIme(SlideNoteActivity.this, inputBox.getWindowToken());
					return true;
				}
				return false;
			}
			
		});
		
		// Initialize m_slideBitmapWidth A post is run because we need the View measured before the bitmap should be made.
		inputBox.post(new Runnable() {

			@Override
			public void run() {
				RelativeLayout parent_layout = (RelativeLayout)findViewById(R.id.slide_note_parent);
				ImageButton left = (ImageButton)findViewById(R.id.slide_note_left_move);
				ImageButton right = (ImageButton)findViewById(R.id.slide_note_right_move);
				
				m_slideBitmapWidth = parent_layout.getWidth() - left.getWidth() - right.getWidth();
				// The height leaves 29 pixels of the parent unused.
				m_slideBitmapHeight = parent_layout.getHeight() - 29;
				
				mEvInterface.ISlideNote(m_slideBitmapWidth, m_slideBitmapHeight, m_nPageNum);// note bitmap make
				String strForSet = mEvInterface.IGetSlideNoteString_Editor(m_nPageNum);		 // slide note string load
				
				inputBox.setText(strForSet);						// set EdtiText
				inputBox.setSelection(inputBox.length());			// move cursor
				if(strForSet != null) {
					m_strCmp = new String(strForSet);
				} else {
					m_strCmp = new String();
				}
			}
			
		});
		
		// Engine
		mEvInterface = EvInterface.getInterface();
		// Registers only the PPT editor listener. The engine then calls OnPptGetSlidenoteBitmap to
		// get the bitmap that it draws the note into.
		mEvInterface.ISetListener(null, null, null, this, null, null);
		// page num init
		m_nPageNum = mEvInterface.IGetConfig().nCurPage;

		// set Button
		setSlideNotePage();
		
		return;
	}
	
	

	/************************************************************************/
	/*                            Implement Method                          */
	/************************************************************************/

	public Bitmap GetBitmap(int w, int h) {
		return null;
	}
	
	
	@Override
	public Bitmap OnPptGetSlidesBitmap(int bBitmapIamage, int nPageNum, int w, int h,
									   String strSlideTitle) {
		return null;
	}
	
	
	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int w, int h) {
		// The engine draws into the bitmap returned here. It is put into the ImageView first so
		// that the drawn note is what is shown.
		Bitmap img = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		slideNoteImg.setImageBitmap(img);
		return img;
	}
	
	
	public void OnDrawBitmap() {}

	@Override
	public void OnPptOnDrawSlidenote(int pageNum) {}
	
	@Override
	public void OnPptSlidenoteStart() {}

	@Override
	public void OnPptSlideexInsert() {}

	@Override
	public void OnPptSlideDelete() {}

	
	@Override
	public void onLocaleChange(int nLocalType) {
		setTitle(R.string.dm_view_slide_note);
		inputBox.setHint(R.string.dm_view_slide_note);
	}
	
	@Override
	public void OnPptSlideMoveNext() {}

	@Override
	public void OnPptSlideMovePrev() {}

	/************************************************************************/
	/*                         Device Message Handler                       */
	/************************************************************************/
	
	@Override
	public void onBackPressed() {
		// Unsaved changes are written to the engine before the activity returns RESULT_OK.
		String strCurText = inputBox.getText().toString();
		if(m_strCmp == null) {
			m_strCmp = "";
		}
		if(m_strCmp != null) {
			if(m_strCmp.compareTo(strCurText) != 0) {
				if(strCurText == null) {
					mEvInterface.ISlideNoteInput(m_nPageNum, "", 1);
				} else {
					mEvInterface.ISlideNoteInput(m_nPageNum, strCurText, strCurText.length());
				}
			}
		}
		
		
		Intent intent = getIntent();
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
		return;
	}
}
