/*
 * Runs a full-screen slide show through the shared engine interface. It plays either the document
 * the engine already has open or a file whose path comes in the launching intent. When the intent
 * flag is set, onCreate initializes the engine and opens the file, and the show starts only once
 * the engine reports OnLoadComplete; otherwise the show starts at once from the engine's current
 * page. The engine hands back each slide by calling GetBitmap. Outside file mode, GetBitmap
 * re-arms a delayed handler message that advances a page, or closes the show after the last one.
 * Swipes and the N, P, T and B keys go through goToPage, which cancels any pending advance before
 * moving.
 */
package com.privenex.polarisoffice.ppt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;

/**
 * Registers itself as both viewer and PPT listener in onCreate, so engine callbacks for slide
 * bitmaps, load results and page moves arrive here; most of them are left empty.
 */
public class SlideShowActivity	extends BaseActivity
								implements EvListener.ViewerListener, EvListener.PptEditorListener , E.EV_ERROR_CODE {


	/************************************************************************/
	/*                          Constant definition	                        */
	/************************************************************************/

	protected static final int GO_NEXTPAGE = 0;
	/**
	 * Milliseconds a slide stays on screen before GO_NEXTPAGE fires; each new slide bitmap
	 * delivered to GetBitmap restarts this countdown.
	 */
	protected static final int NEXTPAGE_DELAY = 5000;
	
	/************************************************************************/
	/*                         variable declaration                         */
	/************************************************************************/

	private ImageView		mSlideBitmap		= null;
	private EvInterface		mEvInterface		= null;		// engine interface
	/**
	 * Horizontal position recorded on ACTION_DOWN and compared with the position at ACTION_UP to
	 * pick the swipe direction.
	 */
	private int				mXTouchDownPos		= 0;		
	/**
	 * Read from the "key_pps_file" intent extra; true means this activity opens the file itself
	 * and waits for OnLoadComplete, and it also turns off the timed auto-advance in GetBitmap.
	 */
	private Boolean			mbPPSFile			= false;			

	/**
	 * These stay empty strings unless makeOfficeDir runs on the file-opening branch of onCreate.
	 */
	private String          mTempPath           = ""; 
	private String          mBookMarkPath       = ""; 
	private String          mBookClipPath       = ""; 

	
	/************************************************************************/
	/*                        	Make PolarisOffice directories   	        */
	/************************************************************************/
	protected void makeOfficeDir()
	{
		mBookClipPath = null;
		mBookMarkPath = null;
		mTempPath = null;
		// Each path comes from FileUtils.createCustomPath and is handed to IOpen in onCreate; this
		// runs before IOpen and only on the file-opening branch.
		mTempPath = FileUtils.createCustomPath("/mnt/sdcard/.polarisOffice/polarisTemp", "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this);
		mBookMarkPath = FileUtils.createCustomPath("", "polarisBookmark", "/mnt/sdcard/.polarisOffice/polarisBookmark", this);
		mBookClipPath = FileUtils.createCustomPath("", "polarisBookclip", "/mnt/sdcard/.polarisOffice/polarisBookclip", this);
	}

	
	/************************************************************************
	 * Method : onCreate()
	 * Desc : Open a PPS file or start the slide show of the current document
	 * Param : saved instance state
	 * Return : void
	 ************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
		
		setTitle(R.string.dm_slide_show);
		
		mEvInterface = EvInterface.getInterface();
		mEvInterface.ISetListener(this, null, null			// viewer, editor
								 , this, null, null);		// PPT and Event
		
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		mSlideBitmap = (ImageView) findViewById(R.id.slide_show_bitmap);
			
		
		Intent intent = getIntent();
		
		// Defaults to false, so a launch without the extra plays the document the engine already
		// holds.
		mbPPSFile = intent.getBooleanExtra("key_pps_file", false);
		
		if(mbPPSFile)
		{
			int bLandScape = 0;
			
			// open
			
			if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
				bLandScape = 1;
			
			String filePath = intent.getStringExtra("key_pps_file_path");
			
			makeOfficeDir();
			
			int locale = Utils.getCurrentLocaleType(getResources());
			// The engine is initialized with the display size and density before IOpen; the show
			// itself is started later from OnLoadComplete, not here.
			mEvInterface.IInitialize(display.getWidth(), display.getHeight(), Utils.getDensityDpiForEvEngine(this)); 
			mEvInterface.IOpen(filePath, display.getWidth(), display.getHeight(), 32, locale, bLandScape, mTempPath, mBookMarkPath, mBookClipPath);
		}
		else
			mEvInterface.ISlideShow(display.getWidth(), display.getHeight(), mEvInterface.IGetConfig().nCurPage);
				
	}
	
	

	/************************************************************************/
	/*                            Implement Method                          */
	/************************************************************************/

	
	@Override
	public Bitmap OnPptGetSlidesBitmap(int bBitmapIamage, int nPageNum, int w, int h,
									   String strSlideTitle) {
		return null;
	}

	
	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int w, int h) {
		return null;
	}
	
	
	@Override
	public void OnPptOnDrawSlidenote(int pageNum) {}
	
	@Override
	public void OnPptSlidenoteStart() {}

	@Override
	public void OnPptSlideexInsert() {}

	@Override
	public void OnPptSlideDelete() {}

	@Override
	public void OnPptSlideMoveNext() {}

	@Override
	public void OnPptSlideMovePrev() {}

	@Override
	public Bitmap GetBitmap(int w, int h) {
		
		CMLog.d("SlideShowActivitiy", "GetBitmap - w:" + w + " h" + h);
		
		// A fresh RGB_565 bitmap of the requested size is shown and returned for the engine to
		// draw into.
		Bitmap img = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		mSlideBitmap.setImageBitmap(img);
		mSlideBitmap.postInvalidate(); // Invalidate imageview for redraw newbitmap eventhough same bitmap.
		
		// Auto-advance runs only for the already-open document; an earlier pending advance is
		// dropped first, so a single timer counts 5000 ms from this slide.
		if(!mbPPSFile)
		{
		    // play slideshow
			mHandler.removeMessages(GO_NEXTPAGE);
			mHandler.sendEmptyMessageDelayed(GO_NEXTPAGE, NEXTPAGE_DELAY);
		}
		
		return img;
	}
	
	
	@Override
	public Bitmap GetThumbnailBitmap(int nPageNum, int w, int h) {
		return null;
	}
	
	@Override
	public void onLocaleChange(int nLocalType) {
		setTitle(R.string.dm_slide_show);
	}
	
	/**
	 * Handles the delayed advance. When the current page is at or past the total, it closes the
	 * show through onBackPressed; otherwise it asks the engine for the next page, and that page's
	 * new bitmap re-arms the timer via GetBitmap.
	 */
	protected final Handler mHandler = new Handler() {
        
        @Override public void handleMessage(Message msg) {
            switch(msg.what) {
                case GO_NEXTPAGE: {
                    mHandler.removeMessages(GO_NEXTPAGE);
                    EV.CONFIG_INFO info = mEvInterface.IGetConfig();
					
					if(info.nCurPage >= info.nTotalPages)
						onBackPressed();
					else
						mEvInterface.IMovePage(3, 0);	// next page
					
                } break;
            }
            super.handleMessage(msg);
        }
        
    };
	
	
	@Override
	public void OnProgress(int type,int nPercent) {}

	@Override
	public void OnProgressStart(int type){}

	@Override
	public void OnDrawBitmap(int nCallId, int bShowAutomap) {}
	
	
	@Override
	public void OnPageMove(int nCurPage, int nTotalPages, int nPageMoved) {}
	
	@Override
	public void OnSearchMode(int SearchStatus, int nCurSearched, int nTotalSearch, int nReplaceAllCount) {}
		
	
	@Override
	public void OnTerminate() {}
	
	@Override
	public void OnCloseDoc() {}
	
	@Override
	public void OnPrintMode(String strTmpXpsFile) {}
	
	@Override
	public void OnPrintedCount(int nTotalCount) {}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		// Passes 1 for landscape and 0 otherwise, the same flag convention onCreate uses for
		// IOpen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			mEvInterface.IChangeScreen(1, display.getWidth(), display.getHeight());
		else
			mEvInterface.IChangeScreen(0, display.getWidth(), display.getHeight());
			
		CMLog.e("SlideShow", "Width:" + display.getWidth() + "  Height:" + display.getHeight());
		super.onConfigurationChanged(newConfig);
	}
	

	@Override
	public String OnGetResID(int nStrID) {return "";}
	
	@Override
	public void OnDrawThumbnailBitmap(int nPageNum) {}
	
	@Override
	public void OnTextToSpeachString(String strString) {}

	/************************************************************************
	 * Method : onTouchEvent()
	 * Desc : Move to the previous or next slide by horizontal swipe
	 * Param : touch event
	 * Return : result of the super class
	 ************************************************************************/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, down at x=100 and up at x=300 calls goToPage(1), the previous-page branch;
		// down at 300 and up at 100 calls goToPage(3); equal positions move nothing.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mXTouchDownPos = (int)event.getX();
			break;
			
		case MotionEvent.ACTION_UP:
			{
				int x = (int)event.getX();
				mEvInterface.IGetConfig();
				
				if(mXTouchDownPos < x)	{		// Move Left
					goToPage(1);
				} else if(mXTouchDownPos > x) {	// Move Right
					goToPage(3);
				} 
			}
			break;
		}
		
		return super.onTouchEvent(event);
	}
	

	
	// For the Activity can be terminated in SlideShow mode,
	// set or clear the flag to keep the screen on
	@Override
	protected void onDestroy() {
		// Drops a pending advance so that no queued message calls the engine or onBackPressed
		// after destruction.
		mHandler.removeMessages(GO_NEXTPAGE);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// The keep-screen-on flag is held only between onResume and onPause, so the display can
		// sleep while the show is in the background.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}
	@Override
	protected void onResume() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}
	
	
	@Override
	public void onBackPressed() {
		
		// Cancels the timer, returns RESULT_OK with the launching intent and finishes without
		// calling the superclass.
		mHandler.removeMessages(GO_NEXTPAGE);
		Intent intent = getIntent();
		setResult(Activity.RESULT_OK, intent);
		finish();
		return;
	}

	@Override
	public void OnLoadFail(int nErrorCode) {
		// Unlisted codes keep the generic open-error message; -7, -5 and -3/-2 get the protection,
		// password and unsupported-file messages.
		int nStrID = R.string.dm_file_open_err;
		
		switch (nErrorCode) {
		case -7:
			nStrID = R.string.dm_document_edit_protect;
			break;

		case -5:
			nStrID = R.string.dm_open_password_error;
			break;

		case -4:
		case -1:
		case 0:
			nStrID = R.string.dm_file_open_err;
			break;

		case -3:
		case -2:
			nStrID = R.string.dm_file_open_err_unsupport_file;
			break;

		default:
			break;
		}

		AlertErrorAndCloseDlg(nStrID);
		return;
		
	}
	/**
	 * Static, so it holds the most recently shown error dialog across instances of this activity.
	 */
	protected static AlertDialog mErrorAndClosePopup = null;
	protected void AlertErrorAndCloseDlg(int contentStringId){

		String content = getResources().getString(contentStringId);
		
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setMessage(content);
		ab.setCancelable(true);
		// Both OK and cancelling the dialog finish the activity, so a failed load does not leave
		// an empty show on screen.
		ab.setPositiveButton(getResources().getString(R.string.cm_btn_ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		ab.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});

		ab.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the first press of the search key inside the dialog; other keys get
				// default handling.
				if(keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0){
					return true;
				}
				return false;
			}
		});

		mErrorAndClosePopup = ab.create();
		mErrorAndClosePopup.setCanceledOnTouchOutside(false);
		mErrorAndClosePopup.show();
	}

	@Override
	public void OnLoadComplete(String strEncryptVer) {
		// Only file mode starts the show here, from page 0; the other mode already started it in
		// onCreate with the current page.
		if(mbPPSFile)
		{
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			mEvInterface.ISlideShow(display.getWidth(), display.getHeight(), 0);
		}
	}
	
	@Override
	public Bitmap OnImagePlaceHolderDefaultImage() {
		return null;
	}
	
	
	// Hardkey input support
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Every key still reaches the superclass afterwards, including the four handled here.
		switch(keyCode) {
			// next slide
			case KeyEvent.KEYCODE_N:
				goToPage(3);
				break;
			// prev slide
			case KeyEvent.KEYCODE_P:
				goToPage(1);
				break;
			// first slide
			case KeyEvent.KEYCODE_T:
				goToPage(0);
				break;
			// last slide
			case KeyEvent.KEYCODE_B:
				goToPage(5);
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Passes the same code straight to IMovePage. Next (3) and last (5) close the show when
	 * already on the final page instead of moving. Previous (1) does nothing on page 1 and leaves
	 * any timer running, and first (0) always moves. For example, on page 4 of 4, goToPage(5)
	 * calls onBackPressed.
	 */
	public void goToPage(int event) {
		EV.CONFIG_INFO info = mEvInterface.IGetConfig();
		switch(event)
		{
			case 3:		// next page
				mHandler.removeMessages(GO_NEXTPAGE);
				if(info.nCurPage >= info.nTotalPages)
					onBackPressed();
				else
					mEvInterface.IMovePage(3, 0);
				break;
			case 1:		// previous page
				if(info.nCurPage != 1)
				{
					mHandler.removeMessages(GO_NEXTPAGE);
					mEvInterface.IMovePage(1, 0);
				}
				break;
			case 0:		// first page
				mHandler.removeMessages(GO_NEXTPAGE);
				mEvInterface.IMovePage(0, 0);
				break;
			case 5:		// last page
				mHandler.removeMessages(GO_NEXTPAGE);
				if(info.nCurPage >= info.nTotalPages)
					onBackPressed();
				else
					mEvInterface.IMovePage(5, 0);
				break;
		}			
	}
}
