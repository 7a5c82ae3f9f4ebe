/*
 * Shows a long text file in one EditText as a window of up to three fixed-size blocks: the
 * previous, the current and the next. Blocks are swapped as the user scrolls, flings, drags the
 * thumb, moves the caret or edits past a block edge. Edits reported to changedText are turned from
 * view offsets into block-relative offsets, recorded in the undo CommandManager and applied to the
 * TextBufferManager. Selection highlight, drag handles, the caret handle and a TTS underline are
 * painted by hand in onDraw, and pinch gestures step the font size. Caret bookmarks are kept per
 * file in a small text info file keyed by the file's modification time. setEditControllLitener and
 * then initialize must be called before the view handles input, because both use the listener and
 * the objects created there.
 */
package com.privenex.office.texteditor.control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.helpers.PhClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.translation.GoogleTranslationHelper;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.texteditor.manager.CommandManager;
import com.privenex.office.texteditor.manager.TextBufferManager;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.util.EditorUtil;
import com.privenex.util.text.CharsetDetector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class EditCtrl extends EditText implements View.OnFocusChangeListener, IClipboardHelper.OnClipboardPasteListener
{
	/**
	 * Host callbacks. initialize() and most later paths call it without a null check, so it has to
	 * be set before initialize().
	 */
	private EditControllLitener			mLitener;

	public static final int				LIMIT_SELECT_ALL_POPUP_VISIBLE = 2;
	private boolean						m_bTTSMode				= false;
	private boolean						m_bFindMode				= false;

	private static final int			FIRST_BLOCK				= 1;
	/**
	 * Characters per block. setCurBlockBound and the offset mapping below assume that every block
	 * except the last one is exactly this long.
	 */
	public static final int				BLOCK_SIZE				= 3000;
	
	public static final int				TOASTPOPUP_CUT_COPY 	= 0;
	public static final int				TOASTPOPUP_PASTE 		= 1;
	public static final int				TOASTPOPUP_COPY 		= 2;
	
	public static final int				TOUCH_TEXTSELECTION_IMAGE_SIZE		= 42;
	private int						SIZE_SELECTIONIMAGE_WIDTH;
	private int						SIZE_SELECTIONIMAGE_HEIGHT;
	
	private final int				TOUCH_TEXTSELECTION_BAR_WIDTH		= 3;
	private final int				TOUCH_TEXTSELECTION_MARGIN			= 15;
	
	private final int				SIZE_TOUCH_OVERSCOPE_V	= 40;
	private final int				SIZE_TOUCH_OVERSCOPE_H	= 60;
	
	/**
	 * One-based index of the block in the middle of the view. FIRST_BLOCK is 1.
	 */
	private int				m_nCurBlock				= 1;
	private boolean			m_bChanged				= false;
	private boolean			mTempChanged			= false;
	/**
	 * Cleared before each programmatic setText, insert or append, so that the next changedText
	 * call ignores that change and sets this back to true.
	 */
	private boolean			m_bEnableInsert			= true;
	/**
	 * Set right after a block switch. It stops changeBlock from switching back the other way until
	 * a scroll triggers neither switch.
	 */
	private boolean			m_bNextBlockLoad		= false;
	private boolean			m_bPreBlockLoad			= false;
	private int				m_nTTSStart				= 0;
	private int				m_nTTSEnd				= 0;

	/**
	 * View offsets where the current block starts and ends. The start is BLOCK_SIZE when a
	 * previous block is prepended, else 0. The end is start + BLOCK_SIZE, or length() for the last
	 * block.
	 */
	private int				m_nBlockStartOffset		= 0;
	private int				m_nBlockEndOffset		= 0;
	/**
	 * When false, the next onScrollChanged is swallowed and this is set back to true. A
	 * programmatic scrollTo after a block swap therefore does not start another changeBlock.
	 */
	private boolean			m_bEnableScroll			= true;

	/**
	 * True while the start (or, on the next line, the end) selection handle is being dragged. Set
	 * on ACTION_DOWN by hit test and cleared on ACTION_UP.
	 */
	private boolean			m_bSelStartDown			= false;
	private boolean			m_bSelEndDown			= false;
	/**
	 * Caret handle visibility. Focus sets it, any text change clears it.
	 */
	private boolean			m_bShowCursor			= false;
	
	private CommandManager		m_UndoRedoMgr			= null;
	private GestureDetector 	m_GestureDetector		= null;
	private EditGestureDetector	m_EditGestureDetector	= null;
	private IClipboardHelper	m_oClipboardHelper		= null;
	private int					m_nEncoding				= 1;
	
	private TextBufferManager	m_BufferManager			= null;
	private final Handler		m_handler				= new Handler();
	
	/**
	 * Last scroll Y seen by onScrollChanged or set after a block swap. Flings start from it, and
	 * onDraw compares the scroller against it.
	 */
	private int					m_nScrollY				= 0;
	private Scroller			m_Scroller				= null;
	private final Point			m_nTouchPos			= new Point(-1, -1);
	/**
	 * A down during a running fling sets this and stores the fling's current Y in m_nFlickStopPos.
	 * The next move after the scroller finishes uses both values.
	 */
	private boolean				m_bFlickbStart = false;
	private int					m_nFlickStopPos	= 0;
	private boolean				m_MoveGesture = false;
	private boolean				m_FlickGesture = false;
	
	/**
	 * Static, so initialize() on any instance moves it for every instance. Each record is a key, a
	 * two-digit length and that many caret digits.
	 */
	private static String		TEXT_INFO_FILE	= "/sdcard/textinfo.dat";
	
	private ArrayList<UxSurfaceView.OnSurfaceChangedListener> mSurfaceChangeListener = new ArrayList<UxSurfaceView.OnSurfaceChangedListener>();
	
	protected int			m_nOrientation				= 0;
	private Rect			mPreviousFrame;
	private boolean			m_bLoadingProgress			= false;
	
	/**
	 * m_nCurCaretPos is the caret offset inside its block. m_nCaretBlock holds the whole file
	 * offset read by setReadInfo.
	 */
	public int				m_nCurCaretPos				= 0;
	public int				m_nCaretBlock				= 0;
	/**
	 * View offset of the bookmark line set by moveToScroll. saveTextInfo and getSaveCaretPos turn
	 * it into a file offset.
	 */
	public int				m_nTextBookMark				= 0;
	public String			m_strFilePath				= null;
	/**
	 * Makes setChanged notify the listener only once per change, until hasAnyUndoRedo finds the
	 * undo history empty again.
	 */
	private boolean			m_bNeedToUpdateOptionMenu	= true;
	
	/**
	 * Cleared by scrollByThumb. The next onDraw then stops any fling and sets it back to true.
	 */
	private boolean			m_bEnableDrawScroll = true;
	/**
	 * Velocity of the last flick, as signed by the gesture detector. onDraw uses the sign to relay
	 * fling movement and treats a non-zero value with a finished scroller as the end of a fling.
	 */
	private int				m_nVelocityY		= 0;
	
	private Handler			m_oHandler;
	
	private int				m_nScrollHeight		= 0;
	private int				m_nScrollPos		= 0;

	/**
	 * Float.MIN_VALUE means no earlier two-finger distance has been seen in this pinch.
	 */
	private float			m_LastDistance = Float.MIN_VALUE;
	private boolean			m_bPinchScaleUp = false;
	/**
	 * Font sizes, in points, that pinch steps through. m_fontsizeIndex points into this array and
	 * starts at 14.
	 */
	private final int[]		m_fontSizePool  = {9, 10, 12, 14, 16, 20};
	private int				m_fontsizeIndex = 3;
	
	/**
	 * Flings with an absolute velocity below this only record the velocity and do not scroll.
	 */
	private static final int FLING_RESTRICT_VELOCITY	= 1000;
	
	public boolean 			touch 						= false;
	private int nScrollPos 	= 0;
	
	/**
	 * Runs onPaste off the UI thread behind a modal dialog. The constructor shows the dialog and
	 * sets the loading flag, which makes changedText ignore edits until the paste finishes.
	 */
	private class PasteProgress extends Thread
	{
		private ProgressDialog pd = null;
		private int pos;
		
		PasteProgress()
		{
			pd = new ProgressDialog(getContext());
			pd.setCancelable( false );
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage( getResources().getString( R.string.string_contextmenu_object_paste ) + "..." );
			pd.show();
			setLoadingProgress( true );
		}

		@Override
		public void run()
		{
			pos = onPaste();

			// The view update goes back to m_handler and runs 100 ms after that post. It is
			// skipped when onPaste returns -1, which it does when the clipboard has no text.
			m_handler.post( new Runnable()
			{

				public void run()
				{
					m_handler.postDelayed( new Runnable()
					{
						public void run()
						{
							if ( pos != -1 )
							{
								pasteViewProcess( pos );								
							}
							pd.dismiss();
							setLoadingProgress( false );
						}
					}, 100 );

				}
			} );
		}
	}
	
	/**
	 * Runs loadBuffer in the background while a modal dialog blocks input. The loading flag stops
	 * changeBlock from starting a second load meanwhile.
	 */
	private class LoadBufferProgress extends Thread
	{
		private ProgressDialog pd = null;

		LoadBufferProgress()
		{
			pd = new ProgressDialog(getContext());
			pd.setMessage( getContext().getString( R.string.string_progress_loading ) );
			pd.setCancelable( false );
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			setLoadingProgress( true );
		}

		@Override
		public void run()
		{
			loadBuffer();
			m_handler.post( new Runnable()
			{

				public void run()
				{
					pd.dismiss();
					setLoadingProgress( false );
				};
			} );

		}
	}

	/**
	 * Has loadBuffer run in the background first. It then applies the pending insert or delete on
	 * the UI thread through m_handler, using the arguments captured when changedText saw the edit.
	 */
	private class ChangeBufferProgress extends Thread
	{
		private ProgressDialog pd = null;
		
		private CharSequence s = null;
		private boolean insert = true;
		final private int start;
		final private int before;
		final private int count;

		ChangeBufferProgress( boolean bInsert, CharSequence cs, int nStart, int nBefore, int nCount )
		{
			insert = bInsert;
			s = cs;
			
			start = nStart;
			before = nBefore;
			count = nCount;
			
			pd = new ProgressDialog(getContext());
			pd.setMessage( getContext().getString( R.string.string_progress_loading ) );
			pd.setCancelable( false );
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			setLoadingProgress( true );
		}

		@Override
		public void run()
		{
			loadBuffer();
			m_handler.post( new Runnable()
			{
				public void run()
				{
					pd.dismiss();
					setLoadingProgress( false );

					// The flag chosen in changedText decides the branch: true when count > before,
					// false when count < before.
					if ( insert )
					{
						insertText( s, start, before, count );
					}
					else
					{
						deleteText( s, start, before, count );
					}

				};
			} );
		}
	}

	public interface OnErrorListener
	{
		public void onError( int nError );
	}

	public interface TEXT_THEME_LIST
	{
		public static final int NORMAL = 0;
		public static final int YELLOW = 1;
		public static final int GRAY = 2;		
		public static final int KHAKI = 3;
		public static final int BLACK = 4;
	}

	public interface EditControllLitener {
		public void setPrefFontSize( int nFontSize );
		public int  getPrefEncoding();
		public int  getPrefFontSize();
		public int  getPrefTheme();
		public int  getTTSStartingPosition();
		public void setShowSoftKeyBoard( boolean bShow );
		public boolean isShowSoftKeyBoard();
		public void onScrollChanged( int l, int t, int oldl, int oldt );
		public int  getPaddingTop();
		public void onUpdateUndoRedoOptionMenu();
		public void onRefreshOptionsMenu();
		public String getTempFilePath();
		public void showScrollingPopup();
		public void showToast(String strMessage);
		public void setShowImmKeyboardSatate(boolean bShow);
	}

	public void setEditControllLitener(EditControllLitener listener){
		mLitener = listener;
	}

	public void setTouchPos(float a_nX, float a_nY) {
		m_nTouchPos.set((int)a_nX, (int)a_nY);
	}
	/**
	 * Unlike newInfo, this keeps the block, the selection and the undo history. m_nEncoding is
	 * read only by initialize().
	 */
	public void setEditPreference( int a_nFontSize, int a_oTheme, int a_nEncoding )
	{
		CMLog.w("ENCODING","EditCtrl - setEditPreference() - a_nEncoding : [" + a_nEncoding + "]");
		setFontSize( a_nFontSize );
		setTheme( a_oTheme );

		m_nEncoding = a_nEncoding;
	}

	/**
	 * newInfo() reads mLitener and m_UndoRedoMgr, which are set only after construction: the creator
	 * calls setEditControllLitener(), initialize() and then newInfo(), as for an inflated view.
	 */
	public EditCtrl( Context context )
	{
		// Only this constructor clears the movement method; the inflation constructors keep the
		// default one.
		super( context );			
		
		mContext = context;
		
		setMovementMethod( null );
		
		init();
	}

	public EditCtrl( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		mContext = context;
		init();
	}

	public EditCtrl( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		mContext = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public EditCtrl( Context context, AttributeSet attrs, int defStyle, int defStyleRes )
	{
		super( context, attrs, defStyle, defStyleRes );
		mContext = context;
		init();
	}

	/**
	 * Measures the caret handle image once. Its size sets the touch areas used by
	 * isFitTouchSelectionStart and isFitTouchSelectionEnd.
	 */
	private void init()
	{		
		Bitmap centerNormalBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.touch_txtselection_center_bottom_normal );
		SIZE_SELECTIONIMAGE_WIDTH = centerNormalBitmap.getWidth();
		SIZE_SELECTIONIMAGE_HEIGHT = centerNormalBitmap.getHeight();
		
		mTranslationHelper = new GoogleTranslationHelper(mContext);
	}
	
	
	/**
	 * Resets to a fresh document: preferences come from the listener, the caret goes to 0, the
	 * change flag is cleared, block 1 becomes current and the undo history is emptied.
	 */
	public void newInfo()
	{
		setFontSize( mLitener.getPrefFontSize() );
		setTheme( mLitener.getPrefTheme() );
		m_nEncoding = mLitener.getPrefEncoding();		
		CMLog.v("ENCODING","EditCtrl - newInfo() - m_nEncoding : [" + m_nEncoding + "]");
		setSelection( 0 );
		m_bChanged = false;
		setCurBlock( FIRST_BLOCK );
		m_UndoRedoMgr.clearCommand();
	}

	public void initialize( Activity actParent, EditGestureDetector editGestureDetector )
	{
		m_oClipboardHelper = new PhClipboardHelper(actParent, 12);
		m_oClipboardHelper.setClipboardPasteListenr(this);
		m_EditGestureDetector = editGestureDetector;
		// A temp directory from the host moves the static info file into it.
		String szDataPath = mLitener.getTempFilePath();
		if(null != szDataPath)
		{
			TEXT_INFO_FILE = szDataPath + "/textinfo.dat";
		}
		// The undo manager gets this view; newInfo and every buffer edit below need it.
		m_UndoRedoMgr = new CommandManager(this);
		m_nOrientation = getContext().getResources().getConfiguration().orientation;
		
		setEventListener( editGestureDetector );
		// Transparent highlight, because drawSelection paints the selection itself.
		setHighlightColor( 0x00000000 );

		// Encoding 0 means UTF-8. Any other n picks entry n-1 of the detectable charsets this
		// runtime supports, e.g. 3 picks the third supported one at index 2.
		String strCharset = "UTF-8";
		int nEncoding = m_nEncoding;
		String encodingItems[] = CharsetDetector.getAllDetectableCharsets();
		
		ArrayList<String> availableCharsetList = new ArrayList<String>();
		for( int i = 0; i < encodingItems.length; i++ )
		{
			if ( Charset.isSupported( encodingItems[i] ) )
			{
				availableCharsetList.add(encodingItems[i]);
			}
		}
		if( nEncoding != 0 )
			strCharset = availableCharsetList.get(nEncoding - 1);		
		
		CMLog.d("ENCODING","EditCtrl - initialize() - strCharset : [" + strCharset + "]");
		m_BufferManager = new TextBufferManager( strCharset );
		m_Scroller = new Scroller(getContext());
		// The Scroller is shared with the view, so flickProcess flings move the view's own scroll.
		setScroller(m_Scroller);
		
		m_oHandler = new Handler();
		
		mPreviousFrame = new Rect();
	}

	private void setEventListener( EditGestureDetector editGestureDetector )
	{
		m_GestureDetector = new GestureDetector( getContext(), editGestureDetector );
		setOnFocusChangeListener( this );		
	}
	
	/**
	 * TTS mode swallows every touch. A two-finger move only tracks the pinch. All other events go
	 * through handle hit tests and fling bookkeeping, then to the gesture detector, and to
	 * EditText only if the detector did not consume them.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent evt )
	{
		CoLog.d("onTouchEvent", "Action:"+evt.getAction());
		
		int pointerCount = evt.getPointerCount();
		int actionMasked = evt.getActionMasked();
		boolean bRet;
		
		if( mLitener != null && getTTSMode() ) {
			bRet = true;
			
		} else if( pointerCount == 2 && actionMasked == MotionEvent.ACTION_MOVE ) {
			// The distance between the two pointers is compared with the last one. Growing means
			// scale up, shrinking or equal means scale down.
			float dx = evt.getX(1) - evt.getX(0);
			float dy = evt.getY(1) - evt.getY(0);
			float distance = (float)Math.sqrt( (dx*dx) + (dy*dy) );
			
			float moveDistance = 0f;
			if ( m_LastDistance == Float.MIN_VALUE ) {
				m_LastDistance = distance;
			} else {
				moveDistance = distance - m_LastDistance;
				m_LastDistance = distance;
			}
			
			if ( moveDistance > 0 ) {
				m_bPinchScaleUp = true;
			} else {
				m_bPinchScaleUp = false;
			}
			
			bRet = false;
			
		} else {
		
			// Lifting one finger of a pinch steps the font index by one in the direction of the
			// last move.
			if ( actionMasked == MotionEvent.ACTION_POINTER_UP ) {
				
				if (m_bPinchScaleUp) {
					m_fontsizeIndex++;
				} else {
					m_fontsizeIndex--;
				}
				
				// Out of range, the index is clamped and the event is refused without a size
				// change. E.g. at index 5 (20 pt) a spread gives 6, which equals the pool length,
				// so the index goes back to 5.
				if ( m_fontsizeIndex == m_fontSizePool.length ) {
					m_fontsizeIndex = m_fontSizePool.length - 1;
					return false;
				}
				
				if ( m_fontsizeIndex < 0) {
					m_fontsizeIndex = 0;
					return false;
				}
				
				setFontSize(m_fontSizePool[m_fontsizeIndex]);
				// Resetting the sentinel makes the next pinch start its own distance tracking.
				m_LastDistance = Float.MIN_VALUE;
				
			} else if( evt.getAction() == MotionEvent.ACTION_DOWN )
			{
				// The start handle can only be hit when text is selected. The end handle is tested
				// even for a caret, where its rect is the caret handle.
				if(getSelectEnd() - getSelectBegin() > 0)
				{
					if( isFitTouchSelectionStart((int)evt.getX(), (int)evt.getY()) )
					{
						m_bSelStartDown = true;
					}
				}
				
				if( isFitTouchSelectionEnd((int)evt.getX(), (int)evt.getY()) )
				{
					m_bSelEndDown = true;
				}
				
				// A touch during a fling remembers where the fling was.
				if(!m_Scroller.isFinished()) {
					m_bFlickbStart = true;
					m_nFlickStopPos = m_Scroller.getCurrY();
				}
				
				m_FlickGesture = false;
				
			} else if( evt.getAction() == MotionEvent.ACTION_UP ) {
				// This runs on every up. The caret is then moved only if the gesture detector
				// reported a scroll.
				showScrollingPopup(evt);
				// After a finger's scroll the caret comes onto the lines shown, as TextView does, so
				// that a relayout (the panel, a turn) does not scroll back to it.
				if( m_MoveGesture )
					moveCursorToVisibleOffset();
				m_MoveGesture = false;
				m_bSelStartDown = false;
				m_bSelEndDown = false;
				
				invalidate();
			} else if(evt.getAction() == MotionEvent.ACTION_MOVE) {
				// The first move after the fling has finished starts a zero-distance scroll at the
				// remembered position, then clears the flag.
				if(m_Scroller.isFinished() && m_bFlickbStart) {
					m_Scroller.startScroll(0, m_nFlickStopPos, 0, 0);
					m_bFlickbStart = false;
				}
			}
			
			bRet = m_GestureDetector.onTouchEvent( evt );
			
			// In find mode handles never count as dragged, so a drag there is not kept as a handle
			// drag.
			if(getFindMode())
				m_bSelStartDown = m_bSelEndDown = false;
			
			// A handle drag consumes the event. Other unconsumed events except ACTION_UP go to
			// EditText, so an up that nobody consumed returns false.
			if( !bRet )
			{
				if( m_bSelStartDown || m_bSelEndDown )
				{
					bRet = true;
				}
				else if(evt.getAction() != MotionEvent.ACTION_UP)
				{
					bRet = super.onTouchEvent( evt );
				}
				else if(getSelectEnd() - getSelectBegin() == 0)
				{
				}
			}
		}
	
		return bRet;
	}
	
	public void setScrollingStatus(boolean a_bScroll)
	{
		m_MoveGesture = a_bScroll;
	}
	
	public void setFlickingStatus(boolean a_bFlick)
	{
		m_FlickGesture = a_bFlick;
	}
	
	/**
	 * Acts 300 ms after the up, on the state at that time. With a selection it takes focus, with a
	 * caret it asks the host for the scrolling popup. Neither happens if a flick was reported. The
	 * popup is also skipped for events whose source is 8194.
	 */
	private void showScrollingPopup(final MotionEvent evt) {
		if (!m_MoveGesture || !getTTSMode()) {
			
			m_oHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					if (getSelectEnd() - getSelectBegin() > 0) {
						if (!m_FlickGesture && !isFocused()) {
							requestFocus();
						}
					} else if (getSelectEnd() - getSelectBegin() == 0) {
						if (!m_FlickGesture && evt.getSource() != 8194 ) {
							mLitener.showScrollingPopup();
						}
					}
				}
				
			}, 300);
			
		}
	}
	
	@Override
	public void onCreateContextMenu( ContextMenu menu )
	{
		// The context menu is suppressed; selection actions come from the host instead.
		return;
	}
	
	GoogleTranslationHelper	mTranslationHelper		= null;	
	private Context mContext = null;
	private int m_theme = 0;
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		
		// Only key-down events reach the pre-IME listener, which can consume them. A Back event of
		// any other action, while the soft keyboard is marked shown, tells the host it is hidden
		// and then still goes to the default handling.
		if( event.getAction() == KeyEvent.ACTION_DOWN ) {
			if (m_oOnKeyPreImeListener != null) {
				if (m_oOnKeyPreImeListener.onKeyEventPreIme(event)) {
					return true;
				}
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLitener.isShowSoftKeyBoard() ) {
			mLitener.setShowSoftKeyBoard(false);
		}
		
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		
		boolean bRet = true;
		
		switch( keyCode ) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_UP:
			// At view offset 0 with earlier blocks left, left or up loads the previous block
			// first. The key then still goes to EditText.
			if( getSelectBegin() == 0 && getCurBlock() != 1 )
			{
				loadPreBlock();	
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Right or down loads the next block only when the caret is exactly at view offset
			// BLOCK_SIZE and the current block is not the last.
			if( getSelectBegin() == BLOCK_SIZE && getCurBlock() != getBlockCount() )
			{
				loadNextBlock();
			}
			break;
		case KeyEvent.KEYCODE_TAB:
			// Tab inserts a tab character at the selection start and consumes the key, without
			// replacing a selection.
			getText().insert( getSelectBegin(), String.format( "%c", '\t' ) );
			return bRet;
		default:
			break;
		}
		
		bRet = super.onKeyDown( keyCode, event );
		return bRet;
		
	}
		

	public interface OnActionEventListener 
	{
		public static final int EVENT_UPDATE_UNDOREDO = 0;
		
		void onActionEvent( int EventNum );
	}

	/**
	 * Handles and highlight are painted by hand, so any selection change needs a redraw.
	 */
	@Override
	protected void onSelectionChanged( int selStart, int selEnd )
	{
		invalidate();
	}
	
	@Override
	protected void onDraw( Canvas canvas )
	{		
		// The highlight is painted before super.onDraw, so the text is drawn over it.
		drawSelection( canvas );
		
		super.onDraw( canvas );
		
		if( getLayout() != null )
		{
			// After a thumb scroll the first draw stops the fling, so it cannot move away from the
			// thumb position.
			if ( m_bEnableDrawScroll == false )
			{
				stopFling();
				m_bEnableDrawScroll = true;
			}
			else
			{
				if ( m_Scroller != null && !m_Scroller.isFinished() )
				{
					// While a fling moves in the direction of its velocity, a posted
					// onScrollChanged lets changeBlock switch blocks. E.g. velocity -1500,
					// scroller at 900 and m_nScrollY 1000 post t=900, oldt=1000, so changeBlock
					// sees -100.
					if ( ( m_nVelocityY < 0 ) && ( ( m_Scroller.getCurrY() - m_nScrollY ) < 0 ) )
					{
						m_oHandler.post( new Runnable() 
						{
							@Override
							public void run() 
							{
								EditCtrl.this.onScrollChanged( 0, m_Scroller.getCurrY(), 0, m_nScrollY );		
							}
						});
						
					}
					else if( ( m_nVelocityY > 0 ) && ( ( m_Scroller.getCurrY() - m_nScrollY ) > 0 ) )
					{
						m_oHandler.post( new Runnable() 
						{
							@Override
							public void run() 
							{
								EditCtrl.this.onScrollChanged( 0, m_Scroller.getCurrY(), 0, m_nScrollY );		
							}
						});
					}
				}
				else if ( m_nVelocityY != 0 )
				{
					// A fling has ended: the caret comes onto the lines shown, as after a scroll.
					m_nVelocityY = 0;
					moveCursorToVisibleOffset();
				}
			}
			
			// Handles are hidden in find mode, the highlight is not.
			if(!getFindMode()) drawSelectBound( canvas );
			
			drawCursor( canvas );
			
			drawTTSSelection( canvas );
			
			Rect frame = new Rect();
			getWindowVisibleDisplayFrame(frame);
						
			// The listeners are told when the visible window frame changes. mPreviousFrame always
			// holds the last frame seen.
			if (mPreviousFrame.equals(frame))
				mPreviousFrame = frame;
			else
			{
				mPreviousFrame = frame;
				onFrameChanged(frame.left, frame.top, frame.right, frame.bottom);
			}
		}
	}
	
	public void setFindMode( boolean a_bFindMode )
	{
		m_bFindMode = a_bFindMode;
	}
	
	public boolean getFindMode()
	{
		return m_bFindMode;
	}
		
	public void setTTSMode( boolean a_bTTSMode )
	{
		m_bTTSMode = a_bTTSMode;
	}

	public boolean getTTSMode()
	{
		return m_bTTSMode;
	}

	/**
	 * Builds a 3 px bar at the selection start or end, in content coordinates with the left
	 * padding added. The start bar reaches the margin above its line, the end bar the margin below
	 * it.
	 */
	private Rect getSelectBoundRect( boolean bStart )
	{
		Rect rectRet = new Rect();
		int nSelect;
				
		if( getLayout() != null )
		{
			if( bStart )
				nSelect = getSelectBegin();
			else
				nSelect = getSelectEnd();

			rectRet.top = getLineTopForOffset(nSelect, true);
			rectRet.bottom = getLineBottomForOffset(nSelect, true);
			rectRet.left = (int) getLayout().getPrimaryHorizontal( nSelect );
			rectRet.right = rectRet.left + TOUCH_TEXTSELECTION_BAR_WIDTH;

			if( bStart )
				rectRet.top -= TOUCH_TEXTSELECTION_MARGIN;
			else
				rectRet.bottom += TOUCH_TEXTSELECTION_MARGIN;

			int paddingLeft = getTotalPaddingLeft();
			rectRet.offset( paddingLeft, 0 );
			
			// On the first line the start bar moves down by the margin, so the handle image drawn
			// from it stays below the top edge.
			if ( bStart )
			{
				if ( getLayout().getLineForOffset(getSelectBegin()) == 0 )
				{	
					rectRet.top += TOUCH_TEXTSELECTION_MARGIN;
					rectRet.bottom += TOUCH_TEXTSELECTION_MARGIN;
				}
			}
			else
			{
				Rect rect = new Rect();
				getDrawingRect( rect );
				
				// On the last line of several, with the view scrolled, the end bar moves up by the
				// margin. drawCursor draws a flipped image there.
				if ( ( getLayout().getLineForOffset(getSelectEnd() ) == getLineCount() - 1) && ( getLineCount() != 1) && ( rect.top != 0 ) )
				{
					rectRet.top -= TOUCH_TEXTSELECTION_MARGIN;
					rectRet.bottom -= TOUCH_TEXTSELECTION_MARGIN;
				}
			}
		}

		return rectRet;
	}

	/**
	 * Both handle images are decoded on each draw and recycled right after. The start image sits
	 * left of its bar, the end image right of its bar, both hanging from the bar bottom minus the
	 * margin.
	 */
	private void drawSelectBound( Canvas canvas )
	{
		int nSelStart = getSelectBegin();
		int nSelEnd = getSelectEnd();
		
		if( nSelEnd - nSelStart > 0 )
		{
			canvas.save();

			Rect rectStart = getSelectBoundRect( true );
			Rect rectEnd = getSelectBoundRect( false );

			Bitmap LeftNormalBitmap  = BitmapFactory.decodeResource( getResources(), R.drawable.touch_txtselection_bottom_normal );
			Bitmap RightNormalBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.touch_txtselection_bottom_pressed );
			
			canvas.drawBitmap( LeftNormalBitmap, rectStart.left - LeftNormalBitmap.getWidth() + 2 , rectStart.bottom - TOUCH_TEXTSELECTION_MARGIN, null );
			
			Rect rect = new Rect();
			getDrawingRect( rect );
			canvas.drawBitmap( RightNormalBitmap, rectEnd.left - 2, rectEnd.bottom - TOUCH_TEXTSELECTION_MARGIN, null );			

			LeftNormalBitmap.recycle();
			RightNormalBitmap.recycle();
			
			canvas.restore();
		}
	}
		
	/**
	 * Returns a vertically flipped copy, made by scaling y by -1.
	 */
	private Bitmap makeReverseBitmap( Bitmap src )
	{
		Matrix m = new Matrix();
		m.postScale( 1.0f, -1.0f );
		Bitmap result = Bitmap.createBitmap( src, 0, 0, src.getWidth(), src.getHeight(), m, false );
		
		return result;
	}
	
	/**
	 * Paints one rect per line of the selection, in layout coordinates plus padding. The first
	 * line runs from the start x to the right edge, middle lines are full, the last line ends at
	 * the end x.
	 */
	private void drawSelection( Canvas canvas )
	{
		int nStart = getSelectBegin();
		int nEnd = getSelectEnd();
		
		if( nEnd - nStart > 0 )
		{
			canvas.save();

			int nStartLine = getLayout().getLineForOffset( nStart );
			int nEndLine = getLayout().getLineForOffset( nEnd );
			int paddingLeft = getTotalPaddingLeft();
			int paddingTop = getTotalPaddingTop();

			Paint paint = new Paint();
			// Themes 4 and 3 (BLACK and KHAKI) get the other tint, which stays visible on their
			// backgrounds.
			if( m_theme == 4 || m_theme == 3 )
				paint.setColor( 0x4CAAE1FF );
			else
				paint.setColor( 0x4C008FE1 );

			Rect rect = new Rect();

			if( nStartLine == nEndLine )
			{
				rect.left = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
				rect.right = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;

				// On a single line the start x can be right of the end x, so the edges are swapped
				// to keep the rect non-empty.
				if( rect.left > rect.right )
				{
					rect.left = rect.right;
					rect.right = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
				}
				
				rect.top = getLayout().getLineTop( nStartLine ) + paddingTop;
				rect.bottom = getLayout().getLineBottom( nStartLine ) + paddingTop;

				canvas.drawRect( rect, paint );

			}
			else
			{

				for( int nLine = nStartLine; nLine <= nEndLine; nLine++ )
				{
					if( nLine == nStartLine )
					{
						rect.left = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
						rect.right = getWidth() - paddingLeft;
					}
					else if( nLine == nEndLine )
					{
						rect.left = paddingLeft;
						rect.right = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;
					}
					else
					{
						rect.left = paddingLeft;
						rect.right = getWidth() - paddingLeft;
					}
					
					rect.top = getLayout().getLineTop( nLine ) + paddingTop;
					rect.bottom = getLayout().getLineBottom( nLine ) + paddingTop;

					canvas.drawRect( rect, paint );
				}
			}

			canvas.restore();
		}
	}

	
	/**
	 * Draws the caret handle only with no selection, the soft keyboard marked shown, m_bShowCursor
	 * set and focus. The pressed image is used while the end handle (the caret) is dragged.
	 */
	private void drawCursor( Canvas canvas )
	{
		
		if(!getTTSMode()) {

			int nSelStart = getSelectBegin();
			int nSelEnd = getSelectEnd();
			
			boolean isLastLine = false;
			Rect rect = new Rect();
			getDrawingRect( rect );
			
			// On the last of several lines with the view scrolled, the handle is flipped and drawn
			// above the caret line, so it is not cut off at the bottom.
			if ( nSelEnd - nSelStart == 0 )
			{
				if ( ( getLayout().getLineForOffset(getSelectBegin() ) == getLineCount() - 1 ) && ( getLineCount() != 1 ) && ( rect.top != 0 ) )
					isLastLine = true;
				else
					isLastLine = false;
			}
			
			if( mLitener != null && nSelEnd - nSelStart == 0
					&& mLitener.isShowSoftKeyBoard() )
			{
				if( m_bShowCursor )
				{
					canvas.save();
		
					Rect rectCursor = getSelectBoundRect( false );
		
					if( hasFocus() )
					{	
						if( rectCursor.left == getTotalPaddingLeft() )
							rectCursor.offset( 1, 0 );
						
						Bitmap CenterNormalBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.touch_txtselection_center_bottom_normal );
						Bitmap CenterPressedBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.touch_txtselection_center_bottom_pressed );
		
						if( !m_bSelEndDown )
						{
							if ( isLastLine )
							{
								canvas.drawBitmap(makeReverseBitmap(CenterNormalBitmap), rectCursor.left - CenterNormalBitmap.getWidth()/2, rectCursor.top - CenterNormalBitmap.getHeight()+15, null );
							}
							else
							{
								canvas.drawBitmap( CenterNormalBitmap, rectCursor.left - CenterNormalBitmap.getWidth()/2, rectCursor.bottom - TOUCH_TEXTSELECTION_MARGIN, null );
							}
						}
						else
						{
							if ( isLastLine )
							{
								canvas.drawBitmap(makeReverseBitmap(CenterPressedBitmap), rectCursor.left - CenterPressedBitmap.getWidth()/2, rectCursor.top - CenterPressedBitmap.getHeight()+15, null );
							}
							else
							{
								canvas.drawBitmap( CenterPressedBitmap, rectCursor.left - CenterPressedBitmap.getWidth()/2, rectCursor.bottom -TOUCH_TEXTSELECTION_MARGIN, null );
							}
						}
		
						CenterNormalBitmap.recycle();
						CenterPressedBitmap.recycle();
						
						canvas.restore();
					}
				}
			}
		}
	}

	/**
	 * Underlines the TTS range at each line's bottom and scrolls to keep it in view. The closing
	 * invalidate() asks for another frame, so this repeats while TTS mode is on and the range is
	 * not empty.
	 */
	private void drawTTSSelection( Canvas canvas )
	{
		if( m_bTTSMode )
		{
			int nStart = getTTSSelectStart();
			int nEnd = getTTSSelectEnd();

			if( nEnd - nStart > 0 )
			{
				canvas.save();

				int nStartLine = getLayout().getLineForOffset( nStart );
				int nEndLine = getLayout().getLineForOffset( nEnd );

				int paddingLeft = getTotalPaddingLeft();
				int paddingTop = getTotalPaddingTop();

				int nSX,nSY, nEX, nEY;
				nSX = nSY = nEX = nEY = 0;
				
				Rect rect = new Rect();

				Paint paint = new Paint();
				paint.setColor( 0xFFDE0000 );
				paint.setStrokeWidth( 2.0f );

				if( nStartLine == nEndLine )
				{
					nSX = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
					nEX = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;
					nSY = nEY = getLayout().getLineBottom( nStartLine ) + paddingTop;

					getDrawingRect( rect );
					// If the line's top (bottom minus line height) is above the visible top, that
					// line is scrolled to the top.
					if ( rect.top > nSY-getLineHeight() )
					{
						scrollTo( 0, nSY-getLineHeight() );
					}
					else if ( nSY > rect.bottom )
					{
						// If the line is below the visible bottom, the view scrolls it to the
						// bottom. The underline is then drawn 4 px (twice the stroke) above the
						// visible bottom for this frame.
						scrollTo( 0, nSY - rect.height() + (int)paint.getStrokeWidth() * 2 );
						nSY = nEY = rect.bottom - (int)paint.getStrokeWidth() * 2;
					}
					
					canvas.drawLine(nSX, nSY, nEX, nEY, paint);

				}
				else
				{
					int nLineCnt = 0;
					for( int nLine = nStartLine; nLine <= nEndLine; nLine++ )
					{
						if( nLine == nStartLine )
						{
							nSX = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
							nEX = getWidth() - paddingLeft;
						}
						else if( nLine == nEndLine )
						{
							nSX = paddingLeft;
							nEX = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;
						}
						else
						{
							nSX = paddingLeft;
							nEX = getWidth() - paddingLeft;
						}

						nSY = nEY = getLayout().getLineBottom( nLine ) + paddingTop;
						
						canvas.drawLine( nSX, nSY, nEX, nEY, paint );

						nLineCnt++;
					}
					
					getDrawingRect( rect );
					// For several lines the same check uses nLineCnt lines of height measured from
					// the last line's bottom.
					if ( rect.top > nSY-getLineHeight() * nLineCnt )
					{
						scrollTo( 0, nSY-getLineHeight() * nLineCnt );
					}
					else if ( nSY > rect.bottom )
					{
						scrollTo( 0, nSY - rect.height() + getLineHeight() * nLineCnt );
					}
				}
				invalidate();

				canvas.restore();
			}
		}
	}

	/**
	 * When the selection is at least as tall as the view, TextView's own pre-draw step is skipped.
	 */
	@Override
	public boolean onPreDraw()
	{
		if( isSelectionOverBound() )
		{
			return true;
		}
		
		return super.onPreDraw();
	}

	/**
	 * Scrolls made by block swaps arrive with m_bEnableScroll false and are dropped once. Every
	 * other scroll records Y, may switch blocks by its direction and is passed to the host.
	 */
	@Override
	protected void onScrollChanged( int l, int t, int oldl, int oldt )
	{
		
		if( !m_bEnableScroll )
		{
			m_bEnableScroll = true;
		}
		else
		{
			m_nScrollY = t;
			changeBlock( t - oldt );
			if( mLitener != null )
			{
				mLitener.onScrollChanged(l, t, oldl, oldt);
			}
		}
			
	}
	
	/**
	 * Examples with 5 blocks: block 1 gives [0, 3000], block 3 gives [3000, 6000], block 5 gives
	 * [3000, length()]. A single-block file gives [0, length()].
	 */
	public void setCurBlockBound()
	{
		if( m_nCurBlock != FIRST_BLOCK )
		{
			m_nBlockStartOffset = BLOCK_SIZE;
			
			if( m_nCurBlock != m_BufferManager.getBlockCount() )
				m_nBlockEndOffset = BLOCK_SIZE * 2;
			else
				m_nBlockEndOffset = length();
		}
		else
		{
			m_nBlockStartOffset = 0;
			
			if( m_nCurBlock != m_BufferManager.getBlockCount() )
				m_nBlockEndOffset = BLOCK_SIZE;
			else
				m_nBlockEndOffset = length();
		}
	}

	/**
	 * Switches blocks when the visible rect passes the current block in the scroll direction.
	 * Scrolling down needs both visible edges below the block's top and bottom; scrolling up needs
	 * both above. With pending buffer changes only loadBuffer runs, in the background, and no
	 * block is switched this time.
	 */
	public void changeBlock( int nDirection )
	{
		Rect visibleRect = new Rect();
		getDrawingRect( visibleRect );

		int nBlockTop = getLineTopForOffset( m_nBlockStartOffset, true );
		int nBlockBottom = getLineBottomForOffset( m_nBlockEndOffset, true );

		// A next switch is refused right after a previous switch, and the reverse in the next
		// branch, so one swap cannot bounce back at once.
		if( nDirection > 0 && visibleRect.bottom > nBlockBottom &&
				visibleRect.top > nBlockTop &&
				m_nCurBlock < m_BufferManager.getBlockCount() && !m_bPreBlockLoad )
		{
			if( getBufferChanged() )
			{
				if ( !getLoadingProgress() )
				{
					new LoadBufferProgress().start();
				}
			}
			else
			{
				loadNextBlock();	
			}
		}
		else if( nDirection < 0 && visibleRect.top < nBlockTop &&
				visibleRect.bottom < nBlockBottom &&
				m_nCurBlock > FIRST_BLOCK && !m_bNextBlockLoad )
		{	
			if( getBufferChanged() )
			{
				if ( !getLoadingProgress() )
				{
					new LoadBufferProgress().start();
				}	
			}
			else
			{
				loadPreBlock();	
			}
		}
		else
		{
			// A scroll that triggers neither switch re-arms both directions.
			m_bNextBlockLoad = m_bPreBlockLoad = false;
		}
	}

	public void loadBuffer()
	{
		m_BufferManager.loadBuffer( m_nCurBlock );
	}

	public boolean getBufferChanged()
	{
		return m_BufferManager.getBufferChanged();
	}

	/**
	 * Sets both the saved and the temp-save change flags. Inside the check, the listener hears
	 * about a change only once until hasAnyUndoRedo finds the history empty.
	 */
	public void setChanged( boolean bChanged )
	{
		m_bChanged = bChanged;
		mTempChanged = bChanged;
		
		// Short-circuit: when m_bChanged is set or the text is not empty, hasAnyUndoRedo is not
		// called.
		if( ( m_bChanged || getText().length() != 0 || hasAnyUndoRedo() ) && !getTTSMode() && !getFindMode() )
		{
			if( m_bChanged && m_bNeedToUpdateOptionMenu )
			{
				mLitener.onUpdateUndoRedoOptionMenu();
				m_bNeedToUpdateOptionMenu = false;
			}
		}
	}
	
	public void onTempSave()
	{
		mTempChanged = false;
	}

	/**
	 * Besides answering, an empty undo and redo history re-arms m_bNeedToUpdateOptionMenu, so the
	 * next change notifies the host again.
	 */
	public boolean hasAnyUndoRedo()
	{
		boolean result = false;
		
		if( m_UndoRedoMgr.hasMoreRedo() == false && m_UndoRedoMgr.hasMoreUndo() == false )
			m_bNeedToUpdateOptionMenu = true;
		else
			result = true;
		
		return result;
	}
	
	public boolean isChanged()
	{
		return m_bChanged;
	}
	
	public boolean isTempFileChanged()
	{
		return mTempChanged;
	}
	
	/**
	 * Looks up the record keyed by strModified in the info file to restore the caret; without a
	 * record it resets the document through newInfo. Read errors are swallowed, and the search
	 * below then runs on whatever text was read.
	 */
	public void setReadInfo( String strFilePath, String strEncoding, String strModified )
	{
		CMLog.i("ENCODING","EditCtrl - setReadInfo() - strEncoding : [" + strEncoding + "]");
		String strTextInfo = "";

		int nCurCaretPos = 0;
		try
		{
			File file = new File( TEXT_INFO_FILE );
			BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( file ), "UTF8" ) );

			if( in == null )
				throw new FileNotFoundException();

			if( file.isDirectory() )
				throw new IOException();

			CharBuffer charBuf = CharBuffer.allocate( (int) file.length() );
			in.read( charBuf );
			charBuf.flip();

			strTextInfo = charBuf.toString();

			in.close();
		}
		catch( Exception e )
		{}

		// Record layout: the key, then two digits giving the length, then the caret offset. E.g.
		// key "12345:" followed by "04" and "6500" reads 6500.
		if( strTextInfo.contains( strModified ) )
		{
			int nHeaderSize = strTextInfo.indexOf( strModified );
			nHeaderSize += strModified.length();

			int nCaretPosLen = Integer.parseInt( strTextInfo.substring( nHeaderSize, nHeaderSize + 2 ) );
			nHeaderSize += 2;

			int nCaretPos = Integer.parseInt( strTextInfo.substring( nHeaderSize, nHeaderSize + nCaretPosLen ) );

			int nCaretBlockLen = nHeaderSize + nCaretPosLen;
			m_nCaretBlock = nCaretPos;

			setCurBlock( FIRST_BLOCK );
			// The whole offset is kept in m_nCaretBlock, and the caret inside its block is the
			// remainder. E.g. 6500 gives 500. Block 1 is still the one loaded.
			nCurCaretPos = nCaretPos % BLOCK_SIZE;
		}
		else
		{
			newInfo();
			setCurBlock( FIRST_BLOCK );
			nCurCaretPos = 0;
		}

		// The encoding is always handed to the buffer manager, with or without a bookmark.
		m_BufferManager.setLoadingEncoding( strEncoding );

		m_nCurCaretPos = nCurCaretPos;
		m_strFilePath = strFilePath;
	}

	
	public void setFilePath( String strFilePath )
	{
		m_strFilePath = strFilePath;
	}
	
	/**
	 * Compares the first before characters of the new text at start with the buffer. If they
	 * differ, that range is recorded as a replace in undo and in the buffer.
	 */
	private void checkBeforeDiff( CharSequence s, int start, int before )
	{
		CharSequence strBefore = s.subSequence( start, start + before );
		String strBufBefore = getSubBufferText( m_nCurBlock, start, start + before );
		
		if( strBufBefore.compareTo( strBefore.toString() ) != 0 )
		{
			replaceBuffer( m_nCurBlock, start, start + before, strBefore.toString() );
		}	
	}

	/**
	 * Splits a growing edit into a replace of the before overwritten characters plus an insert of
	 * the rest. E.g. "b" in "abc" typed over as "xyz" (start 1, before 1, count 3) replaces [1,2)
	 * with "x" and inserts "yz" at 2.
	 */
	public void insertText( CharSequence s, int start, int before, int count )
	{
		checkBeforeDiff( s, start, before );
		CharSequence strInsert = s.subSequence( start + before, start + count );
		
		insertBuffer( m_nCurBlock, start + before, count - before, strInsert.toString() );
		
		// Once the view text is longer than block start + BLOCK_SIZE, a caret past the current
		// block moves to the next block. Failing that, a view longer than block end + 2 *
		// BLOCK_SIZE is rebuilt around the same block with the caret kept.
		if( getText().length() > m_nBlockStartOffset + BLOCK_SIZE )
		{
			if( getSelectBegin() > m_nBlockStartOffset + BLOCK_SIZE - 1 )
				loadNextBlock();
			else if( length() > m_nBlockEndOffset + BLOCK_SIZE * 2 )
			{
				int nSlection = getSelectBegin();
				loadBlock( m_nCurBlock );
				setSelection( nSlection );
			}
		}
		
		
	}

	/**
	 * Removes view range [start+count, start+before) from the buffer, taking its text from the
	 * buffer for undo. E.g. start 1, before 3, count 1 removes [2,4).
	 */
	public void deleteText( CharSequence s, int start, int before, int count )
	{
		String strRemove = getSubBufferText( m_nCurBlock, start + count, start + before );
		deleteBuffer( m_nCurBlock, start + count, start + before, strRemove );
		
		// Only multi-block files reshape the window: a caret before the block start loads the
		// previous block, and text shorter than the block end is rebuilt with the caret clamped to
		// [0, length()].
		if( isNeedLoadBlock() )
		{
			if( getSelectBegin() < m_nBlockStartOffset )
			{
				loadPreBlock();
			}
			else if( length() < m_nBlockEndOffset )
			{
				int nSelection = getSelectBegin();
				loadBlock( m_nCurBlock );
				if( length() < nSelection )
					setSelection( length() );
				else
				{
					if( nSelection < 0 )
						setSelection( 0 );
					else
						setSelection( nSelection );
				}
			}
		}
	}
	
	private boolean isNeedLoadBlock()
	{
		if( m_BufferManager.getBlockCount() == 1 )
			return false;
		else
			return true;
	}

	public void setLoadingProgress( boolean bLoadingProgress )
	{
		m_bLoadingProgress = bLoadingProgress;
	}

	public boolean getLoadingProgress()
	{
		return m_bLoadingProgress;
	}

	/**
	 * Removes the first record whose key is strFilePath from the info file and rewrites the file.
	 * Callers pass the modification-time key here, not a path.
	 */
	private void checkTextInfo( String strFilePath )
	{
		String strTextInfo = "";

		try
		{
			File file = new File( TEXT_INFO_FILE );
			BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( file ), "UTF8" ) );

			if( in == null )
				throw new Exception();

			if( file.isDirectory() )
				throw new Exception();

			CharBuffer charBuf = CharBuffer.allocate( (int) file.length() );
			in.read( charBuf );
			charBuf.flip();

			strTextInfo = charBuf.toString();

			in.close();
		}
		catch( Exception e )
		{}

		if( strTextInfo.contains( strFilePath ) )
		{
			int nHeaderSize = strTextInfo.indexOf( strFilePath );

			nHeaderSize += strFilePath.length();
			int nCaretPosLen = Integer.parseInt( strTextInfo.substring( nHeaderSize, nHeaderSize + 2 ) );

			nHeaderSize += 2 + nCaretPosLen;
			// The key, its two length digits and the caret digits are matched literally, through
			// Pattern.quote, and cut out.
			strTextInfo = strTextInfo.replaceFirst( Pattern.quote(strTextInfo.substring( strTextInfo.indexOf( strFilePath ), nHeaderSize )), "" );

			try
			{
				BufferedWriter out = new BufferedWriter( new FileWriter( TEXT_INFO_FILE, false ) );
				out.write( strTextInfo );
				out.close();
			}
			catch( Exception e )
			{}
		}
	}

	/**
	 * Writes one record per file version, keyed by "<lastModified>:". Any old record with that key
	 * is removed first, so the key appears once. A file that does not exist writes nothing.
	 */
	public void saveTextInfo( String strFilePath )
	{		
		File oFile = new File( strFilePath );
		if( oFile.exists() )
		{
			String nLastModified = (oFile.lastModified() + ":");
			
			checkTextInfo( nLastModified );

			try
			{
				BufferedWriter out = new BufferedWriter( new FileWriter( TEXT_INFO_FILE, true ) );
				// Turns the view bookmark into a file offset. E.g. block 3, block start 3000 and
				// bookmark 3500 give 500 + 2 * 3000 = 6500, written as "04" then "6500".
				String strCaretPos = String.format( "%d", ( m_nTextBookMark - m_nBlockStartOffset + ( ( m_nCurBlock - 1 ) * BLOCK_SIZE ) ) );
				String strHeader = nLastModified + String.format( "%02d", strCaretPos.length() ) + strCaretPos;
				out.write( strHeader );
				out.close();
			}
			catch( Exception e )
			{}
		}
	}

	/**
	 * Autosave keeps the undo history; any other save clears it. Returns false if the save fails.
	 */
	public boolean saveProcess( Context a_oContext, String strFileName, boolean bSave, boolean bDeleteBuf, boolean bAutoSave )
	{
		boolean bSaved = m_BufferManager.processSave( a_oContext, strFileName, bSave, bDeleteBuf );

		if( bAutoSave == false ) {
			m_UndoRedoMgr.clearCommand();
		}
		return bSaved;
	}

	public int getCurBlock()
	{
		return m_nCurBlock;
	}
	
	/**
	 * Every block change must go through here, so the block bounds follow the new block.
	 */
	public void setCurBlock(int nCurBlock)
	{
		m_nCurBlock = nCurBlock;
		setCurBlockBound();
	}
	
	public void setCursorState( boolean isShow )
	{
		m_bShowCursor = isShow; 
	}

	public int getBlockCount()
	{
		return m_BufferManager.getBlockCount();
	}

	/**
	 * Rebuilds the window around nBlock, with 0 taken as block 1. The caret goes to 0, and both
	 * load flags are set, so changeBlock cannot swap again before a neutral scroll.
	 */
	public  void loadBlock(int nBlock)
	{
		if( nBlock == 0 )
			nBlock = FIRST_BLOCK;
		
		m_bEnableInsert = false;
		setText(m_BufferManager.getBlockText(nBlock));
		setSelection(0);
		addBoundBlockText(nBlock);
		setCurBlock(nBlock);
		m_bNextBlockLoad = m_bPreBlockLoad = true;
		
		mLitener.onUpdateUndoRedoOptionMenu();
		
	}

	/**
	 * Shifts the window one block forward. The old current block becomes the prepended previous
	 * block, and the scroll is moved by its top so the content on screen stays put.
	 */
	public void loadNextBlock()
	{
		this.stopFling();
		
		m_bEnableInsert = false;
		
		int nBlockTop = getLineTopForOffset( m_nBlockStartOffset, true );
		// Scroll relative to the current block's top. E.g. scrollY 4200 with the block top at 3100
		// gives 1100, which is where the same text sits once it starts the new window.
		int nScrollY = getScrollY() - nBlockTop;
		
		setText( m_BufferManager.getBlockText( m_nCurBlock + 1 ) );
		
		addBoundBlockText( m_nCurBlock + 1 );
		
		setCurBlock( m_nCurBlock + 1 );
		// The scrollTo below raises onScrollChanged; this flag makes it be swallowed.
		m_bEnableScroll = false;
		scrollTo( 0, nScrollY );		
		m_nScrollY = nScrollY;
		
		// In TTS mode the TTS range collapses to the selection start after the swap.
		if(getTTSMode())
		{
			this.setTTSSelection(getSelectBegin(), getSelectBegin());
		}
		
		m_bNextBlockLoad = true;
		
		mLitener.onUpdateUndoRedoOptionMenu();
		
	}
	
	public void moveToScroll()
	{
		Rect rectVisible = new Rect();
		getDrawingRect( rectVisible );
		
		int nLine = getLayout().getLineForVertical( rectVisible.bottom ) - 1;
		if ( nLine < 0 )
			nLine = 0;
									
		int off = getLayout().getOffsetForHorizontal( nLine, 0 );	
		m_nTextBookMark = off;
	}
	
	/**
	 * Shifts the window one block back and keeps the caret on the same character. The old previous
	 * block becomes the current one, starting at the new block start, so the scroll moves down by
	 * that line top.
	 */
	public void loadPreBlock()
	{
		this.stopFling();
		
		m_bEnableInsert = false;
				
		int nScrollY = getScrollY();
		
		// Caret offset inside the old current block, which in the new window starts at the new
		// block end. E.g. old block 3 with caret 3200 gives 200, then 6000 + 200 = 6200.
		int nSelection = getSelectEnd() - m_nBlockStartOffset;
		
		setText( m_BufferManager.getBlockText( m_nCurBlock - 1 ) );
		addBoundBlockText( m_nCurBlock - 1 );
		
		setCurBlock( m_nCurBlock - 1 );
		nSelection += m_nBlockEndOffset;
		
		if( nSelection < length() )
		{
			if( nSelection < 0 )
				nSelection = 0;
			
			setSelection( nSelection );
		}
		
		int nBlockTop = getLineTopForOffset( m_nBlockStartOffset, true );
		
		m_bEnableScroll = false;
				
		// Adding the new block's top keeps the same text under the viewport, since that block used
		// to start at the top of the view.
		scrollTo( 0, nScrollY + nBlockTop );
				
		m_nScrollY = nScrollY + nBlockTop;
		
		m_bPreBlockLoad = true;
		
		mLitener.onUpdateUndoRedoOptionMenu();
		
	}

	/**
	 * Entry for every change of the view text. Programmatic changes are skipped once via
	 * m_bEnableInsert, and nothing happens while a paste or load is running. Each other change is
	 * sorted by count against before into replace, insert or delete and marks the document
	 * changed.
	 */
	public void changedText( CharSequence s, int start, int before, int count )
	{
		if( m_bShowCursor )
			m_bShowCursor = false;
		
		if( m_bEnableInsert )
		{
			if ( !getLoadingProgress() )
			{
				// Recomputes the bounds first, because the last block's end follows length().
				setCurBlock( m_nCurBlock );
				// An equal-length change is recorded as a replace of [start, start+count) with the
				// new text.
				if( count == before )
				{
					String strInsert = getText().toString().substring( start, start + count );
					replaceBuffer( m_nCurBlock, start, start + count, strInsert );
				}
				else if( count > before )
				{
					// An edit that would bring the pending changed length to BLOCK_SIZE or more is
					// first flushed by loadBuffer in the background. E.g. 2900 pending plus 200
					// new is 3100, so ChangeBufferProgress runs.
					if( m_BufferManager.getBufferChangedLen() + ( count - before ) >= BLOCK_SIZE )
						new ChangeBufferProgress( true, s, start, before, count ).start();
					else
						insertText( s, start, before, count );
				}
				else
				{
					if( m_BufferManager.getBufferChangedLen() + ( before - count ) >= BLOCK_SIZE )
						new ChangeBufferProgress( false, s, start, before, count ).start();
					else
						deleteText( s, start, before, count );
				}
				
				setChanged( true );
			}
			
		}
		else
			m_bEnableInsert = true;
	}


	/**
	 * A size found in the pool becomes the pinch position and is saved through the listener. Any
	 * size is applied in points.
	 */
	public void setFontSize( int nFontSize )
	{
		for( int i = 0; i < m_fontSizePool.length; i++)
		{
			if( nFontSize ==  m_fontSizePool[i] ) {
				m_fontsizeIndex = i;
				mLitener.setPrefFontSize( nFontSize );
				break;
			}
		}
		
		setTextSize( TypedValue.COMPLEX_UNIT_PT, nFontSize );
	}
	
	public void setFontColor( int textColor )
	{
		setTextColor( textColor );
	}
	
	/**
	 * Unknown theme numbers keep the current colours but still reset the padding.
	 */
	public void setTheme( int a_eTheme )
	{
		m_theme = a_eTheme;
		
		switch ( a_eTheme )
		{
			case TEXT_THEME_LIST.NORMAL:
				setBackgroundResource(R.color.text_background_color_1);
				setTextColor(getResources().getColor(R.color.text_background_text_color_1));
				break;
			case TEXT_THEME_LIST.YELLOW:
				setBackgroundResource(R.color.text_background_color_2);
				setTextColor(getResources().getColor(R.color.text_background_text_color_2));
				break;
			case TEXT_THEME_LIST.GRAY:
				setBackgroundResource(R.color.text_background_color_3);
				setTextColor(getResources().getColor(R.color.text_background_text_color_3));
				break;				
			case TEXT_THEME_LIST.KHAKI:
				setBackgroundResource(R.color.text_background_color_4);
				setTextColor(getResources().getColor(R.color.text_background_text_color_4));
				break;
			case TEXT_THEME_LIST.BLACK:
				setBackgroundResource(R.color.text_background_color_5);
				setTextColor(getResources().getColor(R.color.text_background_text_color_5));				
				break;
			default:
				break;
		}
		int nTopLeftRight = (int)getContext().getResources().getDimension(R.dimen.text_editor_margin_leftright);
		int nBottom = (int)getContext().getResources().getDimension(R.dimen.text_editor_margin_bottom);
		setPadding(nTopLeftRight, nTopLeftRight, nTopLeftRight, nBottom);
	}

	public int undo()
	{
		return m_UndoRedoMgr.undo();
	}

	public int redo()
	{
		return m_UndoRedoMgr.redo();
	}
	
	/**
	 * Takes a file offset from undo or redo to its block and view offset. E.g. 6500 loads block 3,
	 * and the caret goes to 500 + block start 3000 = 3500.
	 */
	public void undoRedoViewProcess(int nPos)
	{
		loadBlock((nPos / BLOCK_SIZE) + 1);
		setSelection((nPos % BLOCK_SIZE) + m_nBlockStartOffset);
	}

	public boolean hasMoreUndo()
	{
		return m_UndoRedoMgr.hasMoreUndo();
	}

	public boolean hasMoreRedo()
	{
		return m_UndoRedoMgr.hasMoreRedo();
	}

	public String getSelectString()
	{
		return getText().toString().substring( getSelectBegin(), getSelectEnd() );
	}
		
	/**
	 * Tests whether a point in view coordinates lies on the selection, using the same per-line
	 * rects as drawSelection. Without a layout or selection it returns false.
	 */
	public boolean isFitSelectText( float pX, float pY )
	{
		boolean bFit = false;
		if( getLayout() == null )
			return bFit;
		
		Rect rectVisible = new Rect();		
		getDrawingRect( rectVisible );
		
		int nStart = getSelectBegin();
		int nEnd = getSelectEnd();
		
		if ( nEnd - nStart > 0 )
		{
			int nStartLine = getLayout().getLineForOffset( nStart );
			int nEndLine = getLayout().getLineForOffset( nEnd );
			int paddingLeft = getTotalPaddingLeft();
			int paddingTop = getTotalPaddingTop();
			Rect rectSelect = new Rect();

			if ( nStartLine != nEndLine )
			{
				for( int nLine = nStartLine; nLine <= nEndLine; nLine++ )
				{
					if( nLine == nStartLine )
					{
						rectSelect.left = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
						rectSelect.right = getWidth() - paddingLeft;
					}
					else if( nLine == nEndLine )
					{
						rectSelect.left = paddingLeft;
						rectSelect.right = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;
					}
					else
					{
						rectSelect.left = paddingLeft;
						rectSelect.right = getWidth() - paddingLeft;
					}
					
					rectSelect.top = getLayout().getLineTop( nLine ) + paddingTop;
					rectSelect.bottom = getLayout().getLineBottom( nLine ) + paddingTop;
					
					// The drawing rect's left and top are the scroll offset, so adding them turns
					// view coordinates into content coordinates.
					if ( rectSelect.contains( rectVisible.left + (int)pX, rectVisible.top + (int)pY ) )
					{
						bFit = true;
						break;
					}
				}
			}
			else
			{
				rectSelect.left = (int) getLayout().getPrimaryHorizontal( nStart ) + paddingLeft;
				rectSelect.right = (int) getLayout().getPrimaryHorizontal( nEnd ) + paddingLeft;
				rectSelect.top = getLayout().getLineTop( nStartLine ) + paddingTop;
				rectSelect.bottom = getLayout().getLineBottom( nStartLine ) + paddingTop;
				
				if ( rectSelect.contains( rectVisible.left + (int)pX, rectVisible.top + (int)pY ) )
					bFit = true;	
			}
		}

		return bFit;
	}
	
	/**
	 * Bounding box from the start line's top to the end line's bottom and between the two x
	 * positions. sort() orders the edges when the end x is left of the start x.
	 */
	public Rect getSelectionRect() 
	{
		int nSelectStart = getSelectBegin();
		int nSelectEnd = getSelectEnd();
		
		Rect rectSelect = new Rect();
		rectSelect.top = rectSelect.bottom = rectSelect.left = rectSelect.right = 0;
		
		Layout layout = getLayout();
		if(layout != null)
		{
			rectSelect.top = getLineTopForOffset( nSelectStart, true );
			rectSelect.left = (int)getLayout().getPrimaryHorizontal( nSelectStart );
			rectSelect.bottom = getLineBottomForOffset( nSelectEnd, true );
			rectSelect.right = (int)getLayout().getPrimaryHorizontal( nSelectEnd );
			int paddingLeft = getTotalPaddingLeft();
			
			rectSelect.offset( paddingLeft, 0 );
			rectSelect.sort();
		}
				
		return rectSelect;
	}
	
	/**
	 * Copies the selection to the clipboard, shows the toast, then deletes the selection from the
	 * text.
	 */
	public void onCut()
	{
		String strSelected = getText().toString().substring( getSelectBegin(), getSelectEnd() );

		if( strSelected != null )
			m_oClipboardHelper.setText( strSelected, false );

		mLitener.showToast( mContext.getResources().getString( R.string.cut_has_done ) );
		
		getText().delete( getSelectBegin(), getSelectEnd() );
	}
	
	public void onCopy()
	{
		String strSelected = getText().toString().substring( getSelectBegin(), getSelectEnd() );

		if( strSelected != null )
		{
			m_oClipboardHelper.setText( strSelected, false );
			mLitener.showToast( mContext.getResources().getString( R.string.copy_has_done ) );
		}
	}
	
	private String strTranslate = null;	
	private int startPos = 0;
	private int endPos = 0;
	
	/**
	 * Remembers the selected range so that a later paste with a translation result replaces that
	 * range. mContext must be a UxTextEditorActivity, as it is cast for startActivityForResult.
	 */
	public void onTranslate()
	{
		String strSelected = getText().toString().substring( getSelectBegin(), getSelectEnd() );
		startPos = getSelectBegin();
		endPos = getSelectEnd();
		
		if( strSelected != null )
		{
			Intent intent = mTranslationHelper.createProcessTextIntentForResolveInfo(strSelected, false);		
			((UxTextEditorActivity)mContext).startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.PROCESS_TEXT_REQUEST_CODE );
		}
	}
	
	/**
	 * onPaste uses this result once, in place of the clipboard text, and clears it.
	 */
	public void setTranselateResult(String strResult)
	{
		strTranslate = strResult;
	}
	
	public void onClipboardexport()
	{
		String strSelected = getText().toString().substring( getSelectBegin(), getSelectEnd() );

		if( strSelected != null )
		{
			m_oClipboardHelper.setText( strSelected, true );
		}
	}

	/**
	 * Collapses the TTS range to the start of the line above the one at the visible top. A
	 * negative top padding from the host replaces the view's own padding in that lookup.
	 */
	public void setTTSStartSelection()
	{
		int paddingTop = getTotalPaddingTop();

		Rect rectVisible = new Rect();
		getDrawingRect( rectVisible );
		
		if ( mLitener.getPaddingTop() < 0 )
			paddingTop = mLitener.getPaddingTop();
		
		int nLine = getLayout().getLineForVertical( rectVisible.top + paddingTop ) -1;
		if ( nLine < 0 )
			nLine = 0;
		
		m_nTTSStart = getLayout().getLineStart( nLine );		
		m_nTTSEnd = getLayout().getLineStart( nLine );
	}

	public void setTTSSelection( int nStart, int nEnd )
	{
		m_nTTSStart = nStart;
		m_nTTSEnd = nEnd;
	}

	public int getTTSSelectStart()
	{
		return m_nTTSStart;
	}

	public int getTTSSelectEnd()
	{
		return m_nTTSEnd;
	}
	/**
	 * Selects the word at the touch point, bounded by spaces and newlines. E.g. in "ab cd\nef", a
	 * touch at offset 4 finds the space at 2 and the newline at 5, so "cd" at [3,5) is selected.
	 */
	public void setSelectWord( int nPx, int nPy )
	{
		int nPos = getTouchOffset( nPx, nPy );
		
		int nLen = getText().length();
		int nStart = 0, nEnd = 0, nEnterPos = 0;
		nEnterPos = nStart = getText().toString().lastIndexOf( '\n', nPos - 1 );
		nStart = getText().toString().lastIndexOf( ' ', nPos - 1 );
		
		if( nEnterPos > nStart )
			nStart = nEnterPos;
		
		nEnterPos = nEnd = getText().toString().indexOf( '\n', nPos);
		nEnd = getText().toString().indexOf( ' ', nPos);
		
		if( nEnd == -1 )
			nEnd = getText().length();
		
		if( nEnterPos < nEnd && nEnterPos != -1)
			nEnd = nEnterPos;
		
		setSelection( nStart + 1, nEnd );
	}
	
	/**
	 * Maps a point in view coordinates to the text offset under it. The scroll is added and the
	 * padding taken off before the layout lookup.
	 */
	public int getTouchOffset( int nPx, int nPy )
	{
		int paddingTop = getTotalPaddingTop();
		int paddingLeft = getTotalPaddingLeft();
		
		Rect rectVisible = new Rect();
		getDrawingRect( rectVisible );
		
		int nLine = getLayout().getLineForVertical( rectVisible.top + nPy - paddingTop );

		return getLayout().getOffsetForHorizontal( nLine, rectVisible.left + nPx - paddingLeft );
	}
	
	/**
	 * Hit area of the start handle: its image size widened 60 px to the left and 40 px in height,
	 * placed below the bar bottom on the first line and 40 px above it elsewhere.
	 */
	public boolean isFitTouchSelectionStart( int nPx, int nPy )
	{
		boolean bFit = false;
		if( getLayout() == null )
			return bFit;

		Rect rectVisible = new Rect();
		getDrawingRect( rectVisible );
		
		Rect rectStart = getSelectBoundRect( true );
		
		
		Rect rectTouchSelection = new Rect();		
		rectTouchSelection.left = rectStart.left - SIZE_SELECTIONIMAGE_WIDTH/2 - SIZE_TOUCH_OVERSCOPE_H;
			
		if ( getLayout().getLineForOffset( getSelectBegin() ) == 0 )
			rectTouchSelection.top = rectStart.bottom;
		else
			rectTouchSelection.top = rectStart.bottom - SIZE_TOUCH_OVERSCOPE_V;
			
		rectTouchSelection.right = rectTouchSelection.left + SIZE_SELECTIONIMAGE_WIDTH + SIZE_TOUCH_OVERSCOPE_H;
		rectTouchSelection.bottom = rectTouchSelection.top + SIZE_SELECTIONIMAGE_HEIGHT + SIZE_TOUCH_OVERSCOPE_V;
		
		if ( rectTouchSelection.contains( rectVisible.left + nPx, rectVisible.top + nPy) )
			bFit = true;
		
		return bFit;
	}

	/**
	 * Swaps which handle counts as dragged. With no start drag this makes the start the dragged
	 * one.
	 */
	public void selDownChange(){
		if(m_bSelStartDown) {
			m_bSelStartDown = false;
			m_bSelEndDown = true;
		} else {
			m_bSelStartDown = true;
			m_bSelEndDown = false;
		}
	}
	

	/**
	 * Hit area of the end handle or caret: from half an image plus 60 px left of the bar to the
	 * same right of it, 40 px taller than the image. It moves above the line in the flipped
	 * last-line case.
	 */
	public boolean isFitTouchSelectionEnd( int nPx, int nPy )
	{
		boolean bResult = false;
		boolean bFit = false;

		if(getLayout() == null)
			return bResult;

		
		Rect rectVisible = new Rect();
		
		getDrawingRect( rectVisible );		
		
		Rect rectEnd = getSelectBoundRect( false );
		
		
		Rect rectTouchSelection = new Rect();

		rectTouchSelection.left = rectEnd.left - SIZE_SELECTIONIMAGE_WIDTH/2 - SIZE_TOUCH_OVERSCOPE_H;
		
		Rect rect = new Rect();		
		getDrawingRect( rect );
		
		Layout layout = getLayout(); 
		if(layout != null)
		{
			if ( ( getLayout().getLineForOffset(getSelectEnd() ) == getLineCount() - 1) && ( getLineCount() != 1) && ( rect.top != 0 ) )
			{
				rectTouchSelection.top = rectEnd.top -SIZE_SELECTIONIMAGE_HEIGHT + TOUCH_TEXTSELECTION_MARGIN - SIZE_TOUCH_OVERSCOPE_V;		
			}
			else
			{
				rectTouchSelection.top = rectEnd.bottom - SIZE_TOUCH_OVERSCOPE_V;
			}
						
			rectTouchSelection.right = rectEnd.right + SIZE_SELECTIONIMAGE_WIDTH/2 + SIZE_TOUCH_OVERSCOPE_H;
			rectTouchSelection.bottom = rectTouchSelection.top + SIZE_SELECTIONIMAGE_HEIGHT + SIZE_TOUCH_OVERSCOPE_V;
			
			if ( rectTouchSelection.contains( rectVisible.left + nPx, rectVisible.top + nPy) )
				bFit = true;

			bResult = bFit;
		}

		return bResult;
	}

	public boolean isSelStartDown()
	{
		return m_bSelStartDown;
	}

	public boolean isSelEndDown()
	{
		return m_bSelEndDown;
	}

	/**
	 * Maps view offsets to block-relative ones: before the block start they belong to the previous
	 * block unchanged, past the block end to the next block minus the end, otherwise minus the
	 * start. E.g. with the window [3000, 6000] of block 3, offset 6500 becomes block 4 at 500.
	 */
	public void replaceBuffer( int nBlock, int nStartOffset, int nEndOffset, String strReplace )
	{
		if( nStartOffset != nEndOffset )
		{
			if( nStartOffset < m_nBlockStartOffset )
			{
				--nBlock;
			}
			else if( nStartOffset > m_nBlockEndOffset )
			{
				nBlock++;
				nStartOffset -= m_nBlockEndOffset;
				nEndOffset -= m_nBlockEndOffset;
			}
			else
			{
				nStartOffset -= m_nBlockStartOffset;
				nEndOffset -= m_nBlockStartOffset;
			}
			
			// The replace is recorded in undo before the buffer is changed.
			m_UndoRedoMgr.replaceCommand( nBlock, strReplace, nStartOffset, ( nEndOffset - nStartOffset ), false );
			m_BufferManager.replaceMemBuffer( strReplace, nBlock, nStartOffset, nEndOffset );
		}
	}
	
	/**
	 * Same block mapping as replaceBuffer. Every insert is recorded for undo, even an empty one,
	 * and the host menu is refreshed.
	 */
	public void insertBuffer( int nBlock, int nOffset, int nLen, String strInsert )
	{
		if( nOffset < m_nBlockStartOffset )
		{
			--nBlock;
		}
		else if( nOffset > m_nBlockEndOffset )
		{
			nBlock++;
			nOffset -= m_nBlockEndOffset;
		}
		else
		{
			nOffset -= m_nBlockStartOffset;
		}
		
		m_UndoRedoMgr.addCommand( nBlock, strInsert, nOffset, nLen, false );
		m_BufferManager.insertMemBuffer( strInsert, nBlock, nOffset );
		mLitener.onUpdateUndoRedoOptionMenu();
	}


	/**
	 * Same mapping as replaceBuffer. An empty range does nothing, otherwise the removed text is
	 * recorded as a delete.
	 */
	public void deleteBuffer( int nBlock, int nStartOffset, int nEndOffset, String strRemove )
	{
		if( nStartOffset != nEndOffset )
		{
			if( nStartOffset < m_nBlockStartOffset )
			{
				--nBlock;
			}
			else if( nStartOffset > m_nBlockEndOffset )
			{
				nBlock++;
				nStartOffset -= m_nBlockEndOffset;
				nEndOffset -= m_nBlockEndOffset;
			}
			else
			{
				nStartOffset -= m_nBlockStartOffset;
				nEndOffset -= m_nBlockStartOffset;
			}
			
			m_UndoRedoMgr.addCommand( nBlock, strRemove, nStartOffset, (nEndOffset - nStartOffset), true );
			m_BufferManager.deleteMemBuffer( nBlock, nStartOffset, nEndOffset );
			mLitener.onUpdateUndoRedoOptionMenu();
		}
	}
	
	/**
	 * Same mapping as replaceBuffer, reading from the buffer. An empty range returns an empty
	 * string without asking the buffer.
	 */
	public String getSubBufferText( int nBlock, int nStartOffset, int nEndOffset )
	{
		String strRet;
		
		if( nStartOffset == nEndOffset )
		{
			strRet = "";
		}
		else
		{
			if( nStartOffset < m_nBlockStartOffset )
			{
				--nBlock;
			}
			else if( nStartOffset > m_nBlockEndOffset )
			{
				nBlock++;
				nStartOffset -= m_nBlockEndOffset;
				nEndOffset -= m_nBlockEndOffset;
			}
			else
			{
				nStartOffset -= m_nBlockStartOffset;
				nEndOffset -= m_nBlockStartOffset;
			}
			
			strRet = m_BufferManager.getSubBufferText( nBlock, nStartOffset, nEndOffset );
		}
		
		return strRet;
	}
	
	/**
	 * Builds the window text for nBlock from the buffer: the whole previous block, the block and
	 * the next block, the last block cut to getLastBlockLen(true). A block out of range gives an
	 * empty string.
	 */
	public  String getBlockBufferText( int nBlock )
	{
		String strBlockBuffer;
		
		if( nBlock < 1 || nBlock > getBlockCount() )
		{
			strBlockBuffer = "";
		}
		else
		{
			int nStartOffset, nEndOffset;
			
			nStartOffset = 0;
			if( nBlock != getBlockCount() )
				nEndOffset = BLOCK_SIZE;
			else
				nEndOffset =  m_BufferManager.getLastBlockLen(true);
				
			strBlockBuffer = m_BufferManager.getSubBufferText( nBlock, nStartOffset, nEndOffset );
			
			if( nBlock > FIRST_BLOCK )
			{
				nStartOffset = 0;
				nEndOffset = BLOCK_SIZE;
				strBlockBuffer = m_BufferManager.getSubBufferText( nBlock-1, nStartOffset, nEndOffset ) + strBlockBuffer;
			}
			
			if( nBlock < m_BufferManager.getBlockCount() )
			{
				nStartOffset = 0;
				if( nBlock + 1 != getBlockCount() )
					nEndOffset = BLOCK_SIZE;
				else
					nEndOffset = m_BufferManager.getLastBlockLen(true);
				strBlockBuffer += m_BufferManager.getSubBufferText( nBlock+1, nStartOffset, nEndOffset );
			}
		}
		
		return strBlockBuffer;
	}

	/**
	 * Takes block-relative offsets directly. A replace is recorded as a delete of strText then an
	 * insert of strReplace, and both change flags are set.
	 */
	public void replaceSubBuffer( int nBlock, int nStartOffset, int nEndOffset, String strText, String strReplace )
	{
		if( nStartOffset != nEndOffset )
		{
			m_bChanged = true;
			mTempChanged = true;
			m_UndoRedoMgr.addCommand( nBlock, strText, nStartOffset, strText.length(), true );
			m_UndoRedoMgr.addCommand( nBlock, strReplace, nStartOffset, strReplace.length(), false );
			m_BufferManager.replaceMemBuffer( strReplace, nBlock, nStartOffset, nEndOffset );			
		}
	}
	
	/**
	 * Changes the buffer only, with no undo record and no change flag (as does deleteSubBuffer).
	 */
	public void insertSubBuffer( int nBlock, int nOffset, String strInsert )
	{
		m_BufferManager.insertMemBuffer( strInsert, nBlock, nOffset );
	}

	public void deleteSubBuffer( int nBlock, int nStartOffset, int nEndOffset )
	{
		if( nStartOffset != nEndOffset )
		{
			m_BufferManager.deleteMemBuffer( nBlock, nStartOffset, nEndOffset );
		}
	}
	
	/**
	 * Fills in the neighbours of the text already set: the previous block at 0 and the next block
	 * at the end, keeping the selection over the append. Both flags are cleared before each edit
	 * so neither change is taken as typing or scroll.
	 */
	public void addBoundBlockText( int nBlock )
	{	
		if( nBlock > FIRST_BLOCK )
		{
			m_bEnableInsert = false;
			m_bEnableScroll = false;
			getText().insert( 0, m_BufferManager.getBlockText( nBlock - 1 ) );
		}
		
		if( nBlock < m_BufferManager.getBlockCount() )
		{
			m_bEnableInsert = false;
			m_bEnableScroll = false;
			
			int nStartPos = getSelectBegin();
			int nEndPos = getSelectEnd();
			getText().append( m_BufferManager.getBlockText( nBlock + 1 ) );

			setSelection( nStartPos, nEndPos );
		}
	}
	/**
	 * Starts a fling of the shared Scroller from m_nScrollY, bounded by the text height minus the
	 * inner height. The velocity is stored even when the fling is too slow to start.
	 */
	public void flickProcess( int velocityY )
	{
		m_nVelocityY = velocityY;
		
		if( Math.abs( velocityY ) < FLING_RESTRICT_VELOCITY )
		{
			return;
		}
		
		int nMinY = getLineTopForOffset( 0, false );
		int nMaxY = getLineBottomForOffset( length(), false );
		
		int nPadding;
		try
		{
			nPadding = getTotalPaddingTop() + getTotalPaddingBottom();
		}
		catch( NullPointerException e )
		{
			return;
		}
		
		// E.g. text bottom 5000, view height 800 and padding 40 give a maximum Y of 4240.
		nMaxY -= getHeight() - nPadding;
		
		m_Scroller.fling( 0, m_nScrollY, 0, velocityY, 0, 0, nMinY, nMaxY );
	}
	
	/**
	 * Top of the line holding nOffset, with the top padding if asked. It is 0 without a layout;
	 * getLineBottomForOffset below works the same way.
	 */
	private int getLineTopForOffset( int nOffset, boolean bPadding )
	{
		int lineTop = 0;
		Layout layout = getLayout(); 
		if( layout != null )
		{
			int nLine = getLayout().getLineForOffset( nOffset );
			lineTop = getLayout().getLineTop( nLine );
	
			if( bPadding )
			{
				int paddingTop = getTotalPaddingTop();
				lineTop = lineTop + paddingTop;			
			}
		}
			
		return lineTop;
	}
	
	private int getLineBottomForOffset( int nOffset, boolean bPadding )
	{
		int lineBottom = 0;
		
		Layout layout = getLayout(); 
		if( layout != null )
		{
			int nLine = getLayout().getLineForOffset( nOffset );
			lineBottom = getLayout().getLineBottom( nLine );
			
			if( bPadding )
			{
				int paddingTop = getTotalPaddingTop();
				lineBottom = lineBottom + paddingTop;			
			}
		}
				
		return lineBottom;
	}
	
	public boolean isFlingFinished()
	{
		return m_Scroller.isFinished();
	}

	public void stopFling()
	{
		if ( !m_Scroller.isFinished() )
		{
			m_Scroller.abortAnimation();
		}
	}
	
	/**
	 * True when the selected lines, times the line height, fill the drawing rect. E.g. 20 lines of
	 * 30 px are 600, which covers a 600 px view.
	 */
	private boolean isSelectionOverBound()
	{
		boolean bRet = false;
		int nSelStart = getSelectBegin();
		int nSelEnd = getSelectEnd();
		int nStartLine = 0;
		int nEndLine = 0;
		
		if( getLayout() != null )
		{
			nStartLine = getLayout().getLineForOffset( nSelStart );
			nEndLine = getLayout().getLineForOffset( nSelEnd );
		}
		
		int nSelHeight = ( ( nEndLine - nStartLine ) + 1 ) * getLineHeight();
		
		Rect rect = new Rect();
		getDrawingRect( rect );
		
		if( rect.height() <= nSelHeight )
			bRet = true;

		return bRet;
	}
	
	/**
	 * With the same orientation, a height change of more than 180 px is reported as the soft
	 * keyboard hiding (taller) or showing (shorter); a turn only records the new orientation. Then
	 * the host activity's export button or banner is shown or hidden by height and IME state.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (m_nOrientation == mContext.getResources().getConfiguration().orientation) {
			if (Math.abs(oldh - h) > 180) {
				if (h > oldh) {
					mLitener.setShowImmKeyboardSatate(false);
				} else if (h < oldh) {
					mLitener.setShowImmKeyboardSatate(true);
				}
			}
		} else {
			m_nOrientation = mContext.getResources().getConfiguration()
					.orientation;
		}
		
		if (mContext instanceof UxVMemoEditorActivity)
		{
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
			{
				if ( h > oldh && !EditorUtil.isIMEShowing(mContext) )
					((UxVMemoEditorActivity)mContext).showExportButton();
				else if ( h < oldh && EditorUtil.isIMEShowing(mContext) )
					((UxVMemoEditorActivity)mContext).hideExportButton();
			}
		}
		else
		{
			if ( h > oldh && !EditorUtil.isIMEShowing(mContext) )
			{
				if( mContext instanceof UxOfficeBaseActivity )
				{
					if( !((UxOfficeBaseActivity)mContext).isActionMode() )
						((UxOfficeBaseActivity)mContext).showBanner();
				}
			}
			else if ( h < oldh && EditorUtil.isIMEShowing(mContext) )
			{
				if( mContext instanceof UxOfficeBaseActivity )
					((UxOfficeBaseActivity)mContext).hideBanner();
			}
		}
	}
	
	/**
	 * Passes the frame size to every surface listener, with the flag true when the recorded
	 * orientation is portrait.
	 */
	private void onFrameChanged( int left, int top, int right, int bottom)
	{
		boolean bHorizontal = false;
		if(	m_nOrientation == Configuration.ORIENTATION_PORTRAIT )
			bHorizontal = true;
		
		for( UxSurfaceView.OnSurfaceChangedListener oListener : mSurfaceChangeListener ) {
			oListener.onSurfaceChanged(bHorizontal, right - left, bottom - top);
		}
	}
	
	/**
	 * A listener already registered is not added twice.
	 */
	public void setOnSurfaceChangeListener( UxSurfaceView.OnSurfaceChangedListener a_oListener )
	{
		if ( !mSurfaceChangeListener.contains( a_oListener ) )
			mSurfaceChangeListener.add( a_oListener );
	}
	
	public void removeSurfaceChangeListener( UxSurfaceView.OnSurfaceChangedListener a_oListener )
	{
		int nPos = mSurfaceChangeListener.indexOf(a_oListener);
		if ( nPos >= 0 && nPos < mSurfaceChangeListener.size() )
		{
			mSurfaceChangeListener.remove(nPos);
		}
	}
	
	/**
	 * Consuming every long click keeps EditText's own long-press actions from running.
	 */
	@Override
	public boolean performLongClick()
	{
		return true;
	}
	
	public int getBlockStartOffset()
	{
		return m_nBlockStartOffset;
	}
	
	public int getBlockEndOffset()
	{
		return m_nBlockEndOffset;
	}

	/**
	 * Gaining focus shows the caret handle, losing it hides the handle.
	 */
	@Override
	public void onFocusChange( View v, boolean hasFocus )
	{
		if( !hasFocus )
			m_bShowCursor = false;
		else
			m_bShowCursor = true;
	}
	
	public void startPasteProgress()
	{
		new PasteProgress().start();
	}
	
	/**
	 * Turns the file offset from onPaste into a block and an offset inside it, loads that block
	 * and puts the caret there. A negative block becomes 0, which loadBlock treats as block 1.
	 */
	private void pasteViewProcess( int nPos )
	{
		int nBlock = 0;
		int nOffset = 0;
		
		nBlock = m_BufferManager.getBlockIndexFromOffset( nPos );		
		nOffset = nPos - m_BufferManager.getBlockOffset( nBlock );
		
		if(nBlock < 0)
			nBlock = 0;
		
		loadBlock( nBlock );
		try
		{
			// If the offset runs past the text, the caret goes to the end instead.
			setSelection( m_nBlockStartOffset + nOffset );
		}
		catch( IndexOutOfBoundsException e ) 
		{
			setSelection( getText().toString().length() );
		}
		setChanged( true );
	}
	
	/**
	 * Runs on PasteProgress's thread and changes only the buffer and the undo history. It returns
	 * a file offset after the pasted text, or -1 with no clipboard text.
	 */
	private int onPaste( )
	{
		int nResult= 0;

		if( m_oClipboardHelper.getText() == null )
		{
			nResult = -1;
		}
		else
		{	
			String strClip = m_oClipboardHelper.getText().toString();
			
			int nSelStart = getSelectBegin();
			int nSelEnd = getSelectEnd();
			
			// A pending translation result replaces the clipboard text and the current selection
			// with the range saved by onTranslate.
			if(strTranslate != null)
			{
				strClip = strTranslate;
				nSelStart = startPos;
				nSelEnd = endPos;
			}
			
			// The delete of the selection and the insert are grouped as one undo action.
			setUndoOneAction( true );
			if( nSelEnd - nSelStart > 0 )
			{				
				String strRemove = getSubBufferText( m_nCurBlock, nSelStart, nSelEnd );
				deleteBuffer( m_nCurBlock, nSelStart, nSelEnd, strRemove );
			}
			insertBuffer( m_nCurBlock, nSelStart, strClip.length(), strClip );
			setUndoOneAction( false );
			m_UndoRedoMgr.setOneWord();
			// For blocks other than 0 the buffer manager's file offset for block m_nCurBlock - 2
			// is added to the view position plus the pasted length.
			nResult = m_nCurBlock == 0 ? nSelStart + strClip.length() : m_BufferManager.getBlockOffsetInFile( m_nCurBlock - 2 )+ nSelStart + strClip.length();
			m_bChanged = true;
			strTranslate = null;
		}
		
		return nResult;
	}
	
	private int onClipboardPaste()
	{
		int nResult= 0;

		if( m_oClipboardHelper.getClipboardText() == null )
		{
			nResult = -1;
		}
		else
		{	
			String strClip = m_oClipboardHelper.getClipboardText().toString();
			int nSelStart = getSelectBegin();
			int nSelEnd = getSelectEnd();
			setUndoOneAction( true );
			if( nSelEnd - nSelStart > 0 )
			{				
				String strRemove = getSubBufferText( m_nCurBlock, nSelStart, nSelEnd );
				deleteBuffer( m_nCurBlock, nSelStart, nSelEnd, strRemove );
			}
			insertBuffer( m_nCurBlock, nSelStart, strClip.length(), strClip );
			setUndoOneAction( false );
			m_UndoRedoMgr.setOneWord();
			nResult = m_nCurBlock == 0 ? nSelStart + strClip.length() : m_BufferManager.getBlockOffsetInFile( m_nCurBlock - 1 )+ nSelStart + strClip.length();
		}
		
		return nResult;
	}

	/**
	 * Sets the loading encoding for the next load. Index 0 and 1 both pick the first supported
	 * charset, any other n picks the n-th one.
	 */
	public void directReload( String strFilePath, int encodingIndex )
	{
		CMLog.i("ENCODING","EditCtrl - directReload() - encodingIndex : [" + encodingIndex + "]");
		
		if( encodingIndex != 0 )
			encodingIndex -= 1;
		
		String encodingItems[] = CharsetDetector.getAllDetectableCharsets();
		
		ArrayList<String> availableCharsetList = new ArrayList<String>();
		
		for( int i = 0; i < encodingItems.length; i++ )
		{
			if ( Charset.isSupported( encodingItems[i] ) )
			{
				availableCharsetList.add(encodingItems[i]);
			}
		}	
		
		String strEncoding = availableCharsetList.get(encodingIndex);
		
		CMLog.i("ENCODING","EditCtrl - directReload() - strEncoding : [" + strEncoding + "]");
		
		m_BufferManager.setLoadingEncoding( strEncoding );
	}
	
	/**
	 * Estimates the whole document height in pixels: one block's line height times all blocks but
	 * the last, plus the last block's lines counted in the current window. Texts under BLOCK_SIZE
	 * use their own lines.
	 */
	public void calcScrollHeight()
	{
		if( getLayout() != null )
		{
			int nHeight;
			
			if( length() < BLOCK_SIZE )
			{
				nHeight = getLayout().getLineForOffset( length() ) * getLineHeight();
				
			}
			else
			{
				// Lines before view offset BLOCK_SIZE measure the first block of the window, taken
				// as the height of every full block.
				int nBlockHeight = getLayout().getLineForOffset( BLOCK_SIZE ) * getLineHeight();
				nHeight = nBlockHeight * ( getBlockCount() - 1 );
				
				// With the last block current, it is the text after BLOCK_SIZE. One block earlier,
				// it is the text after the block end. Otherwise the window's final
				// getLastBlockLen(false) characters are counted.
				if( m_nCurBlock == getBlockCount() )
				{
					nHeight += ( getLayout().getLineForOffset( length() ) - getLayout().getLineForOffset( BLOCK_SIZE ) ) * getLineHeight();
				}
				else if( m_nCurBlock == getBlockCount() - 1 )
				{
					nHeight += ( getLayout().getLineForOffset( length() ) - getLayout().getLineForOffset( m_nBlockEndOffset ) ) * getLineHeight();
				}
				else
				{
					nHeight += ( getLayout().getLineForOffset( length() ) - getLayout().getLineForOffset( length() - m_BufferManager.getLastBlockLen(false) ) ) * getLineHeight();
				}
			}
			
			m_nScrollHeight = nHeight;
		}
	}
	
	public int getScrollHeight()
	{
		return m_nScrollHeight;
	}
	
	/**
	 * Turns a scroll inside the window into a document position. The window starts at block
	 * m_nCurBlock - 1, so that many full blocks before it are added. E.g. block 4, a 2000 px block
	 * and scroll 2500 give 6500.
	 */
	public void calcScrollPos( int nScroll )
	{
		if( getLayout() != null )
		{
			int nPos;
		
			if( m_nCurBlock == 1 )
			{
				nPos = nScroll;
			}
			else
			{	
				int nHeight;
				
				if( length() <= BLOCK_SIZE  )
					nHeight = getLayout().getLineForOffset( length() ) * getLineHeight();
				else
					nHeight = getLayout().getLineForOffset( BLOCK_SIZE ) * getLineHeight();

				nPos = ( nHeight * ( m_nCurBlock - 2 ) ) + nScroll;						
			}

			m_nScrollPos = nPos;
		}
	}
	
	public int getScrollPos()
	{
		return m_nScrollPos;
	}
	
	/**
	 * Jumps to the thumb's share of the document. E.g. thumb 50 of 200 with 5 blocks and a last
	 * block of 1200 gives 13200 characters, offset 3300, block 2, 300 into it.
	 */
	public void scrollByThumb(int nThumbPos, int nThumbRange)
	{
		this.stopFling();
		
		float thumbRatio = ( (float)nThumbPos / (float)nThumbRange );
		int nTotalLen = ( ( getBlockCount() - 1 ) * BLOCK_SIZE ) + m_BufferManager.getLastBlockLen(false);
		int nOffset = (int)(nTotalLen * thumbRatio);
		int nBlock = (nOffset / BLOCK_SIZE)+ 1;
		
		if( nBlock <= getBlockCount() )
		{
			if( nBlock != m_nCurBlock ) {
				loadBlock( nBlock );
				// With no unsaved edits, setChanged(false) also clears the temp-save flag after
				// the reload.
				if(isChanged() == false)
					setChanged( false );
			}
			int nExtentOffset;
			nExtentOffset = getVerticalScrollThumbSize();
			
			if( getLayout() != null )
			{
				// Scrolls so that the target line's bottom sits at the bottom of the thumb extent,
				// clamped at 0.
				nScrollPos = ( getLayout().getLineForOffset( m_nBlockStartOffset + (nOffset % BLOCK_SIZE) ) + 1 ) * getLineHeight() - nExtentOffset;
				
				if( nScrollPos < 0 )
					nScrollPos = 0;
				
				m_bEnableScroll = false;
				scrollTo( 0, nScrollPos );
				m_nScrollY = nScrollPos;
				calcScrollPos( nScrollPos );
				moveCursorToVisibleOffset();
				
					// The next onDraw stops any fling that would move away from this position.
					m_bEnableDrawScroll = false;
			}
		}
		
	}
	
	/**
	 * Visible scroll extent minus padding and the range offset from getViewOffset. It is -1 if a
	 * NullPointerException is thrown on the way.
	 */
	public int getVerticalScrollThumbSize()
	{
		int nResult;
		
		try
		{
			int nExtY;
			nExtY = computeVerticalScrollExtent() - getTotalPaddingTop() - getTotalPaddingBottom();
			
			nResult = nExtY - getViewOffset(); 			
		}
		catch( NullPointerException e )
		{
			nResult = -1;
		}
		
		return nResult;
	}

	/**
	 * Difference between the scroll range and all lines at the nominal line height, or -1 on a
	 * NullPointerException.
	 */
	public int getViewOffset()
	{
		int nOffset;
		
		try
		{
						
			nOffset = computeVerticalScrollRange() - (getLineCount() * getLineHeight());
						
		}
		catch( NullPointerException e )
		{
			nOffset = -1;
		}
		
		return nOffset;
	}
		

	public void setUnicodeCharset( boolean bSetUnicode )
	{
		m_BufferManager.setUnicodeCharset( bSetUnicode );
	}
	
	public void setUndoOneAction( boolean bOneAction )
	{
		m_UndoRedoMgr.setOneAction( bOneAction );
	}
	
	public boolean getEnableInsert()
	{
		return m_bEnableInsert;
	}
	
	/**
	 * Selection start and end in order, since an EditText selection may run backwards.
	 */
	public int getSelectBegin()
	{
		return Math.min(getSelectionStart(), getSelectionEnd());	
	}
	
	public int getSelectEnd()
	{
		return Math.max(getSelectionStart(), getSelectionEnd());
	}
	
	public TextBufferManager getTextBufferManager()
	{
		return m_BufferManager;
	}
	
	public void setEnableInsert( boolean bEnableInsert )
	{
		m_bEnableInsert = bEnableInsert;
	}
	
	public String getMarkedString()
	{
		return getText().toString().substring( getSelectBegin(), getSelectEnd() );
	}
	
	public interface OnKeyPreImeListener
	{
		public boolean onKeyEventPreIme( KeyEvent event );
	}
	
	private OnKeyPreImeListener m_oOnKeyPreImeListener = null;
	
	public void setOnKeyPreImeListener( OnKeyPreImeListener l )
	{
		m_oOnKeyPreImeListener = l;
	}
	
	public void onMouseRightButtonClick( float x, float y )
	{
		m_EditGestureDetector.onMouseRightClick( (int)x, (int)y );
	}
	
	public String getBlockText( int nBlock )
	{
		return m_BufferManager.getBlockText( nBlock );
	}

	/**
	 * Collapses any selection to its end and redraws with the given caret handle state.
	 */
	public void prepareDocumentClose( boolean a_bShowCursor )
	{
		m_bShowCursor = a_bShowCursor;
		setSelection( getSelectEnd() );
		invalidate();
	}
	
	public void setIsNewFile( boolean flag)
	{
		m_BufferManager.setIsNewFile( flag );
	}
	
	public boolean isNewFile()
	{
		return m_BufferManager.isNewFile();
	}
	
	/**
	 * File offset of the bookmark, the same figure saveTextInfo writes.
	 */
	public int getSaveCaretPos()
	{
		return m_nTextBookMark - m_nBlockStartOffset + ( ( m_nCurBlock - 1 ) * BLOCK_SIZE );
	}
	/**
	 * Replaces the selection through the Editable, so the paste goes through the normal
	 * text-change path.
	 */
	@Override
	public void OnClipboardPasted(String a_strPaste) {
		getText().delete( getSelectBegin(), getSelectEnd() );
		getText().insert( getSelectBegin(), a_strPaste );
		
		Toast.makeText(mContext, getResources().getString( R.string.paste_has_done ), Toast.LENGTH_SHORT).show();
	}
	
	public IClipboardHelper getClipboardHelper()
	{
		return m_oClipboardHelper;
	}

}
