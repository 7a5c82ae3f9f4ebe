/*
 * Runs a slide show with pen drawing on top, adding page navigation to the inherited free-draw
 * screen. Once the content view reports its size, the engine starts the show at the current page.
 * After that, each redraw re-checks the page so the previous and next buttons reflect the first
 * and last slides. Page moves come from the buttons, horizontal swipes and the B, N, P and T keys,
 * and all of them go through goToPage into IMovePage. setContentViewTouchListener switches between
 * swipe navigation and a drawing gesture processor by pen mode, finalizing any earlier processor
 * first.
 */
package com.privenex.polarisoffice.ppt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.privenex.office.baseframe.EvContentView;
import com.privenex.office.baseframe.gestureproc.EvFreeDrawGestureProc;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.FreeDrawActivity;

/**
 * <pre>
 * Slide Show Free Draw 클래스.
 * Slide Show Memo 관련 기능을 수행한다.
 * 
 * </pre>
 */
public class FreeDrawSlideShowActivity extends FreeDrawActivity{

	/**
	 * X coordinate saved on ACTION_DOWN and compared with the ACTION_UP X to decide the swipe
	 * direction.
	 */
	protected int mXTouchDownPos = 0;
	protected AlertDialog mFreeDrawSavePopup = null;
	protected ImageButton mPrevPageBtn = null;
	protected ImageButton mNextPageBtn = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.dm_slide_show);
		// The slide show can only start once the view has a size, so the engine call waits for
		// this callback and passes the current page read from the engine config.
		mContentView.setOnContentCreateListener( new EvContentView.OnContentCreateListener() {
			
			@Override
			public void onContentCreated(int nWidth, int nHeight) {
				mEvInterface.ISlideShow( nWidth, nHeight , mEvInterface.IGetConfig().nCurPage );
			}
		});
		
		initGotoPageBtn();
		initEraseAllBtn();
		initHiddenBtn();
	}
	
	/** 현재 페이지 이동 버튼을 초기화 한다. */
	protected void initGotoPageBtn(){
		RelativeLayout pageBtnLayout = (RelativeLayout)findViewById( R.id.goto_page_layout );
		mPrevPageBtn = (ImageButton)findViewById( R.id.freedraw_prevpage);
		mNextPageBtn = (ImageButton)findViewById( R.id.freedraw_nextpage);
		
		pageBtnLayout.setVisibility( View.VISIBLE );
		
		// The prev/next buttons use the same move types as the swipe and the P/N keys: 1 for
		// previous and 3 for next, per goToPage's comment.
		mPrevPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToPage( 1 );
			}
		});
		mNextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToPage( 3 );
			}
		});
	}
	/** 지우개 버튼을 초기화(Erase All)  */
	protected void initEraseAllBtn(){
		findViewById( R.id.freedraw_erase_all ).setVisibility( View.VISIBLE );
		findViewById( R.id.freedraw_erase_all_sep ).setVisibility( View.VISIBLE );
	}
	/**
	 * Undo/redo and exit are hidden together with their separators, so the toolbar shows no
	 * leftover divider where they were.
	 */
	protected void initHiddenBtn(){
		
		ImageButton undoRedoBtn = (ImageButton)findViewById( R.id.freedraw_undoredo );
		undoRedoBtn.setVisibility( View.GONE );
		findViewById( R.id.freedraw_last_sep ).setVisibility( View.GONE );
		
		ImageButton exitBtn = (ImageButton)findViewById( R.id.freedraw_exit );
		exitBtn.setVisibility( View.GONE );
		findViewById( R.id.freedraw_exitbtn_sep ).setVisibility( View.GONE );
	}
	
	// 펜 모드에 따라 화면 터치 처리기를 설정한다.
	@Override
	protected void setContentViewTouchListener( int EV_HTC_PEN_MODE ){
		// The earlier gesture processor is finalized and dropped before a new handler is chosen,
		// so it is not left running beside the new one.
		if ( mGestureProc != null ){
			mGestureProc.Gesturefinalize();
			mGestureProc = null;
		}
		
		// Mode 0 navigates by swipe through mTouchListener, and modes 1 to 3 draw through
		// EvFreeDrawGestureProc. Any other value installs neither, but it is still sent to the
		// engine below.
		switch ( EV_HTC_PEN_MODE ){
		case 0:
			mContentView.setOnTouchListener( mTouchListener );
			break;
			
		case 1:
		case 2:
		case 3:
			mGestureProc = new EvFreeDrawGestureProc(this, mContentView, this, EV_HTC_PEN_MODE);
			break;
		}
		mEvInterface.IHTCSetPenMode( EV_HTC_PEN_MODE );
	}
	
	@Override
	protected void finalizeFreeDraw(){
		super.finalizeFreeDraw();
		mTouchListener = null;
		mFreeDrawSavePopup = null;
	}
	
	/**
	 * Swipe handler: ACTION_DOWN calls ActivityMsgProc and records X, and ACTION_UP compares the
	 * two X positions. For example, down at 100 and up at 300 moves with type 1, down at 300 and
	 * up at 100 moves with type 3, and equal positions do nothing. It returns true so the view
	 * keeps receiving the rest of the gesture.
	 */
	protected View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if( mContentView == v ){
				switch( event.getAction() ){
				case MotionEvent.ACTION_DOWN:
					ActivityMsgProc(3, 0, 0, 0, 0, null);
					mXTouchDownPos = (int)event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					int xTouchUpPos = (int)event.getX();
					if( mXTouchDownPos < xTouchUpPos ) {
						goToPage( 1 );
					} else if ( mXTouchDownPos > xTouchUpPos ){
						goToPage( 3 );
					}
					break;
				}
			}
			return true;
		}
	};	
	@Override
	protected void onPause() {
		// The screen stays on only while the show is in the foreground: the flag is set on resume
		// and cleared on pause.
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
		// The toolbar gets the Back press first, and the activity closes only when the toolbar
		// returns false.
		if( mFreeDrawToolbar.onBackPressed() == false ){
			closeActivity();
		}
	}
	@Override
	public String OnGetResID(int nStrID) {
		return "";
	}
	@Override
	public void onLocaleChange(int nLocale) {
		// The title comes from a string resource, so it is set again after a locale change to pick
		// up the new language.
		setTitle(R.string.dm_slide_show);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key shortcuts map to move types: B to 5, N to 3, P to 1 and T to 0. The event is always
		// passed to super as well, and super's result is returned.
		switch( keyCode )
		{
			case KeyEvent.KEYCODE_B:
				goToPage( 5 );
				break;
			
			case KeyEvent.KEYCODE_N:
				goToPage( 3 );
				break;
			case KeyEvent.KEYCODE_P:
				goToPage( 1 );
				break;
			case KeyEvent.KEYCODE_T:
				goToPage( 0 );
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 1: 이전 페이지, 3: 다음 페이지
	public void goToPage( int EV_MOVE_TYPE ){
		switch( EV_MOVE_TYPE ){
		case 0:
			mEvInterface.IMovePage( 0, 0 );
			break;
		case 1:
			mEvInterface.IMovePage( 1, 0 );
			break;
		case 3:
			mEvInterface.IMovePage( 3, 0 );
			break;
		case 5:
			mEvInterface.IMovePage( 5, 0 );
			break;
		}
	}
	
	/**
	 * Builds and shows a save prompt. Yes closes the activity without touching the pen data, while
	 * No first deletes the slide show pen data through IDeletePenDataForSlideShow and then closes.
	 */
	protected void makeFreeDrawSaveAlert(){

		String title = getResources().getString( R.string.cm_btn_save );
		String content = getResources().getString( R.string.freedraw_saveconfirm_info );
		AlertDialog.Builder ad = new AlertDialog.Builder( FreeDrawSlideShowActivity.this );
		ad.setMessage(content);
		ad.setCancelable(true);
		ad.setTitle(title);
		
		ad.setPositiveButton( getResources().getString( R.string.cm_btn_yes ), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				closeActivity();
			}
		});
		ad.setNegativeButton( getResources().getString( R.string.cm_btn_no ), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mEvInterface.IDeletePenDataForSlideShow();
				closeActivity();
			}
		});
		// Consumes the first Search key press, with repeat count 0, while the dialog is up; other
		// keys keep their default handling.
		ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			    if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
			        return true;
			     }
			     return false;
			}
		});
		mFreeDrawSavePopup = ad.create();
		// Touches outside the dialog do not dismiss it, though setCancelable(true) still lets Back
		// cancel it.
		mFreeDrawSavePopup.setCanceledOnTouchOutside( false );
		mFreeDrawSavePopup.show();
	}
	/** 화면 Draw 완료후 페이지 이동 버튼 상태를 갱신한다. */
	@Override
	public void OnDrawBitmap( int nCallId, int bShowAutomap ) {
		super.OnDrawBitmap(nCallId, bShowAutomap);
		// The page may have changed with this redraw, so the navigation buttons are refreshed
		// after the base drawing.
		disableGotoPageBtn();
	}
	/**
	 * <pre>
	 * 페이지 버튼 활/비활성화.
	 * 첫페이지일 경우 이전페이지 버튼 비활성화.
	 * 마지막 페이지일 경우 다음 페이지 버튼 비활성화.
	 * </pre>
	 * */
	protected void disableGotoPageBtn(){
		EV.CONFIG_INFO docinfo	 = mEvInterface.IGetConfig();
		int curpage			 = docinfo.nCurPage;
		int totalpage		 = docinfo.nTotalPages;
		// Page numbers are treated as starting at 1. A one-page deck has curpage 1 and totalpage
		// 1, which disables both buttons; page 2 of 5 leaves both enabled. setEnabled(true) is
		// called only when a button is currently disabled.
		if ( curpage == 1){
			mPrevPageBtn.setEnabled( false );
		} else if ( mPrevPageBtn.isEnabled() == false ){
			mPrevPageBtn.setEnabled( true );
		}
		if ( curpage == totalpage ){
			mNextPageBtn.setEnabled( false );
		} else if ( mNextPageBtn.isEnabled() == false ){
			mNextPageBtn.setEnabled( true );
		}
	}
}
