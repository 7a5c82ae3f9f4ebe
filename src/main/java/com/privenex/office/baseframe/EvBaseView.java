/*
 * Hosts a document engine's rendered page in a SurfaceView and routes input to it. Surface
 * callbacks drive the engine singleton: the first surfaceChanged initializes it, sets its display
 * properties and opens or creates the document, and later calls only report resizes. onDraw copies
 * the shared bitmap onto the surface, then lets a mode-specific gesture processor, chosen in
 * setModeTypeChanged, draw on top. Keyboard and IME input go through a hidden Editable that
 * carries a TextKeyListener and an EvChangeWatcher span, which forward composing background colors
 * and text changes and clear the buffer once text is committed. setInit must run before the first
 * surfaceChanged, because that call reads the path, open type and density that setInit stores.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.gestureproc.EvBaseGestureProc;
import com.privenex.office.baseframe.gestureproc.EvGestureCallback;
import com.privenex.office.baseframe.gestureproc.EvPptGestureProc;
import com.privenex.office.baseframe.gestureproc.EvSheetGestureProc;
import com.privenex.office.baseframe.gestureproc.EvSheetViewGestureProc;
import com.privenex.office.baseframe.gestureproc.EvViewGestureProc;
import com.privenex.office.baseframe.gestureproc.EvWordGestureProc;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;

public class EvBaseView extends SurfaceView 
							implements SurfaceHolder.Callback, E.EV_EDITMODETYPE, E.EV_GUI_EVENT, 
							E.EDVA_PAGE_INFO_TYPE, E.EV_DOCEXTENSION_TYPE  {

	static final boolean USE_RENDER_THREAD = false;
	static final boolean DEBUG_EXTRACT = true;
	
	private final String LOG_CAT = "EvBaseView";
	
	protected SurfaceHolder mSurfaceHolder;
	/**
	 * False until the first surfaceChanged, which uses it to run engine initialization and
	 * document open only once; every later call takes the resize branch.
	 */
	protected boolean bSurfaceCreated = false;
	/**
	 * Set by setModeTypeChanged; 1, 2 and 3 select editor processors, and any other value selects
	 * a viewer.
	 */
	protected int mEvEditModeType	= 0;		
	protected Canvas mCanvas;	
	
	protected String mFilePath = null;
	protected String mTempPath = null;
	protected String mBookMarkPath = null;
	protected String mBookClipPath = null;
	/**
	 * Read by surfaceChanged: 1 creates a new document, 2 opens it and reports a template, and any
	 * other value does a plain open.
	 */
	protected int mOpenType = 0;
	protected int m_eNewTemplatePPT = 0;
	/**
	 * mWidth and mHeight stay 0 after the first surfaceChanged and are set only by a later call
	 * with a different size, so the SCREEN_SIZE_MISMATCH handler ignores messages until then.
	 */
	protected int mWidth 	= 0;				
	protected int mHeight 	= 0;				
	
	protected Renderer mRenderThread;
	/**
	 * Returned by getBitmap and copied onto the surface by onDraw; it is recycled and reallocated
	 * whenever getBitmap asks for different dimensions.
	 */
	protected Bitmap mBitmap = null;
	
	/**
	 * Null until setModeTypeChanged runs and again after destory; every delegating method checks
	 * it first and falls back to a default.
	 */
	protected EvBaseGestureProc mGestureProc = null;
	/**
	 * Passed to the processor on each setPageInfoTimer call and then reset to 0xffff, so a value
	 * stored here by a caller is delivered only on the next draw.
	 */
	public int mCallBackID = 0xffff;	
	
	public int mDensityDpi = 0;
    
	public EvBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    	EvUtil.setInputMethodManager(null);
    	
    	// Registering this view as the holder's callback is what makes surfaceChanged run, and
    	// with it the engine initialization and document open.
    	mSurfaceHolder = getHolder();
    	mSurfaceHolder.addCallback(this);
    	bSurfaceCreated = false;
    	
    	// Focus in touch mode is needed for the view to receive key events and to accept an input
    	// method connection.
    	setFocusable(true);
    	setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);
		
    	// The buffer starts empty with the caret at 0; the listener capitalizes sentences until
    	// clearEditable picks another mode from the text before the caret.
    	mEditable = Editable.Factory.getInstance().newEditable("");
    	Selection.setSelection(mEditable, 0);
        mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
        setChangeWatcher();
	}
    	


    public EvBaseView(Context context) {
		// Both shorter constructors chain to the three-argument one with a null attribute set or a
		// defStyle of 0, so the setup above always runs.
		this(context, null);
    }

    public EvBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
    }

    /**
     * Draw loop: each pass locks the canvas, calls onDraw while holding the holder lock, posts the
     * frame, then sleeps 10 ms; it runs until setRunning(false) is seen.
     */
    class Renderer extends Thread {

        private boolean _run = false;

        
        private SurfaceHolder _surfaceHolder;
        private EvBaseView _view;
    	
        Renderer(SurfaceHolder surfaceHolder, EvBaseView view) {
            _surfaceHolder = surfaceHolder;
            
            _view = view;
        }

        public void setRunning(boolean run) {
            _run = run;
        }

        @Override
        public void run() {
        	Canvas c = null;
            while (_run) {
                c = null;
                try {
                    // lockCanvas can return null when the surface is not ready; the finally block
                    // posts only a non-null canvas, so every successful lock is matched by one
                    // unlock.
                    c = _surfaceHolder.lockCanvas(null);
                    synchronized (_surfaceHolder) {
                        _view.onDraw(c);
                    }
                } finally {
                    if (c != null) {
                        _surfaceHolder.unlockCanvasAndPost(c);
                    }
                }
                try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
        }
    }
    
    /////////////////////////////////////////////////////////////////////////
	// Input
	/////////////////////////////////////////////////////////////////////////
    
	private class EvChangeWatcher implements TextWatcher, SpanWatcher 
	{
        /**
         * Runs before every edit of mEditable and chooses which background-color ranges to send to
         * the engine. There are three cases: a span removal recorded by onSpanRemoved, which is
         * consumed once here; the first edit with the caret past 0 after a deletion at position 0;
         * and a one-character replacement at index 0.
         */
        public void beforeTextChanged(CharSequence buffer, int start, int before, int after) {
        	
        	EvInterface oIf = EvInterface.getInterface();
        	
        	int selectionEnd = Selection.getSelectionEnd(buffer);
        	
        	if(mbRemoveBColor)
        	{
        		mbRemoveBColor = false;
	    		// The reported selection is one before the removed span's end, unless either
	    		// position is past 0. Example: a removed span [0,1] with the caret at 0 gives 0 -
	    		// 1... more exactly 1 - 1 = 0, which is kept; a span ending at 3 gives 2, which
	    		// becomes -1.
	    		int selectionStart = mRemoveBColorE - 1;
	    		
	    		if(selectionEnd > 0 || selectionStart > 0){
	    			selectionStart = -1; 
	    		}	    		
	    		
	    		// A shrinking edit (before > after) with both positions at 0 means the first
	    		// composed character was deleted; the next edit made with the caret past 0 then
	    		// takes the branch below.
	    		if(selectionEnd == 0 && selectionStart == 0 && before > after){	    			
	    			mbDeletedFirstPos = true;
	    		}
	    		
		    	oIf.ISetCompBackColor(
		    				mRemoveBColorS, mRemoveBColorE, 
		    				0, 0, 
		    				-1, -1, 
		    				0, 0,
		    				selectionStart);
        	}else if(selectionEnd > 0 && mbDeletedFirstPos){
        	    	// The flag is cleared first, so this reset call with zero ranges, colors of -1
        	    	// and selection -1 is sent only once per deletion at position 0.
        	    	mbDeletedFirstPos = false;
        	
	    		oIf.ISetCompBackColor(
				    		0, 0, 
				    		0, 0, 
				    		-1, -1, 
				    		0, 0,
				    		-1);
        		
        	}else{
        		if(!mbDeletedFirstPos){
            		// A same-length replacement of the character at index 0 sends cleared ranges,
            		// with selection 0 when the caret is at 0 and -1 when it is at 1.
            		if(selectionEnd == 0 && start == 0 && before == 1 && after == 1){
            			oIf.ISetCompBackColor(
    				    		0, 0, 
    				    		0, 0, 
    				    		-1, -1, 
    				    		0, 0,
    				    		0);
            		}else if(selectionEnd == 1 && start == 0 && before == 1 && after == 1){
            			oIf.ISetCompBackColor(
    				    		0, 0, 
    				    		0, 0, 
    				    		-1, -1, 
    				    		0, 0,
    				    		-1);
            		}
        		}
        	}
        }

        /**
         * Runs after each edit. It collects the BackgroundColorSpans in the buffer and sends their
         * ranges and colors together with the caret end; span counts other than 1 or 2 send
         * nothing. It then records whether a composing span is still present, forwards the change
         * to the processor, and clears the buffer when the text was committed or a key forced it.
         */
        public void onTextChanged(CharSequence text, int start, int before, int after) {
        	CMLog.e(LOG_CAT, "onTextChanged start=" + start + " before=" + before + " after=" + after + ": " + EvUtil.stringToHexa(text.toString()));        	
        	if (text instanceof Spannable) {
        		// back color setting
        		Spannable sp = (Spannable)text;
        		BackgroundColorSpan[] bspans = sp.getSpans(0, sp.length(), BackgroundColorSpan.class);
        		int len = bspans.length;
        		int[] vs = new int[len];
        		int[] ve = new int[len];
        		int[] vc = new int[len];
        		for(int i = 0; i < len; i++)
        		{
        			vs[i] = sp.getSpanStart(bspans[i]);
        			ve[i] = sp.getSpanEnd(bspans[i]);
        			vc[i] = bspans[i].getBackgroundColor();
        			CMLog.e(LOG_CAT,"add bspan start=" + vs[i] + " end=" + ve[i] + " color=" + bspans[i].getBackgroundColor());
        		}	

            	int selectionEnd = Selection.getSelectionEnd(sp);
            	EvInterface oIf = EvInterface.getInterface();
            	// Example: spans [0,2] in color A and [2,3] in color B give the call (0,2, 2,3,
            	// A,B, 1,0, caret); a single span sends the second range as 0,0 with color -1.
            	if(len == 2)
            	{            		
            		oIf.ISetCompBackColor(
    				vs[0], ve[0], 
    				vs[1], ve[1], 
    				vc[0], vc[1], 
    				1, 0,
    				selectionEnd);
            }else if(len == 1){            
        		oIf.ISetCompBackColor(
        				vs[0], ve[0], 
			    		0, 0, 
			    		vc[0], -1, 
			    		1, 0,
			    		selectionEnd);
            }
        	}
        	
  			Editable oText = getEditableText();
  		  	// A composing end of -1 means no active composition, so the text counts as committed
  		  	// and the buffer is cleared below.
  		  	if(EvInputConnection.getComposingSpanEnd(oText) > -1){
				mbComposing = true;
			}else{
				mbComposing = false;
			}
			
       	
    		// setText and clearEditable set this flag before changing the buffer, so the
    		// notification caused by their own change is skipped once and the flag reset, instead
    		// of being forwarded and causing another clear.
    		if (!mbEditableClear)
	        {
    			if (mGestureProc != null) {
		  			mGestureProc.onTextChanged(mbComposing, text, start, before, after);
		        }    				
		  	
			  	// Clears after committed text, or mid-composition when onKeyDown set both
			  	// mbKeyProc and mbForceClear (DPAD up or down, Enter), so the buffer only ever
			  	// holds the current composition.
			  	if (!mbComposing || (mbKeyProc && mbForceClear) )
			  	{
					CMLog.v(LOG_CAT,"mEditable clear");
	    		  	
  					clearEditable();
			  	}
	        }else
	        {
        		CMLog.v(LOG_CAT,"mEditable clear re");
    			mbEditableClear = false;
	        }	        
        }

        public void afterTextChanged(Editable buffer) {
        }
        
        public void onSpanChanged(Spannable buf, Object what, int s, int e, int st, int en) {
        	CMLog.v(LOG_CAT, "onSpanChanged s=" + s + " e=" + e + " st=" + st + " en=" + en + " what=" + what + ": " + buf);
        }

        public void onSpanAdded(Spannable buf, Object what, int s, int e) {
        	CMLog.v(LOG_CAT, "onSpanAdded s=" + s + " e=" + e + " what=" + what + ": " + buf);
        }

        /**
         * Removal of a background span is only recorded here; the next beforeTextChanged sends it
         * to the engine and clears the flag.
         */
        public void onSpanRemoved(Spannable buf, Object what, int s, int e) {
        	CMLog.v(LOG_CAT, "onSpanRemoved s=" + s + " e=" + e + " what=" + what + ": " + buf);
        	if(what instanceof BackgroundColorSpan)
        	{
        		CMLog.e(LOG_CAT, "remove bspan start=" + s + " end=" + e + " color=" + ((BackgroundColorSpan)what).getBackgroundColor());
        		// remove back Color
       			mbRemoveBColor = true;
       			mRemoveBColorS = s;
       			mRemoveBColorE = e;
        	}
        }  
  	}
  
	/**
	 * getBitmap and destory use the literal 0 for this message, which matches this value.
	 */
	protected static final int SCREEN_SIZE_MISMATCH 	= 0;				// 화면 size mismatch..
	
	/**
	 * The no-argument Handler is bound to the Looper of the thread that constructs the view, so a
	 * mismatch found in getBitmap, whatever thread calls it, is handled there later.
	 */
	protected final Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case SCREEN_SIZE_MISMATCH:
				if(mWidth!=0 && mHeight!=0)
				{
					// mBitmap can be null here; the catch keeps the log line from stopping the
					// resize notification below.
					try{
						CMLog.d(LOG_CAT, "Oops!! bitmap sizes are different" +
									" mWidth=" + mWidth + " mHeight=" + mHeight +
									" bitmapW=" + mBitmap.getWidth() + " bitmapH=" + mBitmap.getHeight());
					}catch(NullPointerException e){
						
					}
					if(mGestureProc != null)
						mGestureProc.OnSurfaceChanged(mWidth, mHeight);
				}
				break;
			default:
				break;					
			}
			
			super.handleMessage(msg);
		}
	};

	/**
	 * Any EvChangeWatcher spans are removed first, so only one watcher stays attached even though
	 * clearEditable calls this after every clear. The spans cover the whole text and are inclusive
	 * at both ends, so they grow with inserted text.
	 */
	public void setChangeWatcher() {
        int nTextLength = mEditable.length();
        
        if (mEditable instanceof Spannable) 
        {
            Spannable sp = (Spannable) mEditable;
            EvChangeWatcher[] watchers = sp.getSpans(0, sp.length(),
                    EvChangeWatcher.class);

            // Strip existing watchers
            int count = watchers.length;
            for (int i = 0; i < count; i++)
            {
               sp.removeSpan(watchers[i]);
            }

            if(mChangeWatcher == null)
            {
            	mChangeWatcher = new EvChangeWatcher();
            }

            // inclusive span with priority 100
            sp.setSpan(mChangeWatcher, 0, nTextLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
            
            // TextKeyListener is also a span watcher, so it must be attached to the buffer to keep
            // its per-buffer state such as shift and caps.
            if (mInput != null) {
                sp.setSpan(mInput, 0, nTextLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    protected EvChangeWatcher mChangeWatcher;
    protected Editable mEditable;
    /**
     * Created on the first onCreateInputConnection call and returned again on every later call.
     */
    protected EvInputConnection mIc;
    protected KeyListener mInput ;
    /**
     * Starts true and is updated after each text change from whether a composing span remains.
     */
    protected boolean mbComposing = true;
    protected CharSequence mCompText = null;
    protected int mCompLen = 0;
    protected boolean mbEditableClear = false;

    /**
     * Set on each key down and cleared by setComposingText, commitText and the fall-through path
     * of onKeyUp; together with mbForceClear it lets onTextChanged clear the buffer
     * mid-composition.
     */
    public boolean mbKeyProc = false;
    protected boolean mbForceClear = false;
    /**
     * While true, resizes in surfaceChanged still update mWidth and mHeight but are not passed to
     * the processor.
     */
    protected boolean mbPrint = false;
    
    /**
     * Stores the paths and options that surfaceChanged and openDocEx read later, then builds the
     * processor. The activity is cast to EvGestureCallback, so an activity that doesn't implement
     * it throws ClassCastException here.
     */
    public void setInit(Activity activity, int EV_EDITMODETYPE, String openFilePath, int docExtType, int OpenType, int aNewTemplatePPT,
							String tempPath, String bookMarkPath, String bookClipPath)
    {
		mFilePath = openFilePath;
		mTempPath = tempPath;
		mBookMarkPath = bookMarkPath;
		mBookClipPath = bookClipPath;
		mOpenType = OpenType;
		m_eNewTemplatePPT = aNewTemplatePPT;
		mDensityDpi = Utils.getDensityDpiForEvEngine( activity );

		setModeTypeChanged(activity, (EvGestureCallback)activity, docExtType, EV_EDITMODETYPE );
    }

    public void setPrintMode(boolean b)
    {
    	mbPrint = b;
    }
    
	public final KeyListener getKeyListener() {
		return mInput;
	}
    
    /**
     * Always returns false, whether or not a processor handled the item.
     */
    public boolean onTextContextMenuItem(int id) {
        if (mGestureProc != null) {
			mGestureProc.onTextContextMenuItem(id);
        }
		return false;
    }

    /**
     * The previous processor is finalized and the buffer cleared before it is replaced, so text
     * composed for the old mode doesn't reach the new one.
     */
    public void setModeTypeChanged(Activity activity, EvGestureCallback callbackListener, int docExtType, int EV_EDITMODETYPE ) {
    	mEvEditModeType = EV_EDITMODETYPE;

    	// 이전 mode의 gesture 처리를 정리한다..
        if (mGestureProc != null) {
			mGestureProc.Gesturefinalize();
			clearEditable();
        }

        // Only modes 1, 2 and 3 get editor processors; any other mode gets a viewer, chosen by
        // document extension type.
        switch(EV_EDITMODETYPE)
        {
        	case 1 :
        		CMLog.d(LOG_CAT, "setModeTypeChanged = eEV_EDITOR_WORD");
        		mGestureProc = new EvWordGestureProc(activity, this, callbackListener);
        		break;
        		
        	case 2 :
        		CMLog.d(LOG_CAT, "setModeTypeChanged = eEV_EDITOR_SHEET");
        		mGestureProc = new EvSheetGestureProc(activity, this, callbackListener);
        		break;
        		
        	case 3 :
        		CMLog.d(LOG_CAT, "setModeTypeChanged = eEV_EDITOR_PPT");
        		mGestureProc = new EvPptGestureProc(activity, this, callbackListener);
        		break;
        		
        	default :
        		// spreadsheet documents get the sheet viewer
        		if(docExtType == 5 ||  
        		   docExtType == 20 ||
        		   docExtType == 38  ) {
        			CMLog.d(LOG_CAT, "setModeTypeChanged = eEV_EDITOR_SHEET_VIEWMODE");
            		mGestureProc = new EvSheetViewGestureProc(activity, this, callbackListener);
        		} else {
        			CMLog.d(LOG_CAT, "setModeTypeChanged = eEV_EDITOR_VIEWMODE");
            		mGestureProc = new EvViewGestureProc(activity, this, callbackListener);
        		}
        		break;	        		
        }
    }
    
    /**
     * killPageInfo must run before mGestureProc is nulled, because it reaches the timer through
     * the processor. Removing pending message 0 stops a queued size-mismatch message from reaching
     * a processor that has already been finalized.
     */
    public void destory() {
    	killPageInfo();
    	
    	if (mBitmap != null) {
        	mBitmap.recycle();
        	mBitmap = null;
    	}
    	
        if (mGestureProc != null) {
			mGestureProc.Gesturefinalize();
			mGestureProc = null;
        }
        
        mHandler.removeMessages(0);
    }
    
    /**
     * Posts a mismatch message when the request differs from the last surface size, and
     * reallocates when the bitmap's own size differs. Example: with mWidth 0, a request for
     * 1080x1920 always posts, and an existing 720x1280 bitmap is recycled and replaced. Callers
     * must not keep an earlier returned bitmap after a resize, since it has been recycled.
     */
    public Bitmap getBitmap(int aScreenWidth, int aScreenHeight)
    {
    	if(mWidth != aScreenWidth || mHeight != aScreenHeight)
    	{
    		mHandler.sendEmptyMessage(0);
    	}
    	
    	boolean bCreateBitmap = false;
    	if(mBitmap != null)
    	{
    		if(mBitmap.getWidth() != aScreenWidth || mBitmap.getHeight() != aScreenHeight)
    		{
    			bCreateBitmap = true;
    		}
    	}else{
    		bCreateBitmap = true;
    	}
    	
    	if(bCreateBitmap)
    	{
    		if (mBitmap != null) {
        		mBitmap.recycle();
        		mBitmap = null;
    		}
    		// RGB_565 uses 2 bytes per pixel, so 1080x1920 takes about 4.1 MB.
    		mBitmap = Bitmap.createBitmap(aScreenWidth, aScreenHeight, Bitmap.Config.RGB_565);
    	}
    	return mBitmap;
    }
    
    /**
     * Draws synchronously on the calling thread under the same holder lock the Renderer uses; a
     * null canvas, as when the surface is not ready, skips the draw and the post.
     */
    public void drawAllContents() {
    	Canvas c = null;
        try {
            synchronized (mSurfaceHolder) {
            	c = mSurfaceHolder.lockCanvas();
                if (c != null) {
                	onDraw(c);
                }
            }
        }
        catch (NullPointerException e) {
        }
        finally {
        	if (c != null) {
        		mSurfaceHolder.unlockCanvasAndPost(c);
        	}
        }
    }
    
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {
		if (mGestureProc != null)
			mGestureProc.OnObjectPoints(param);
	}
	
	/**
	 * With no processor, these getters return defaults: type 0, a null size, and selection index
	 * -1.
	 */
	public int GetObjCtrlType() {
		int type = 0;
		if (mGestureProc != null)
			type = mGestureProc.GetObjCtrlType();
		return type;
	}

	public Point GetObjCtrlSize() {
		Point size = null;
		if (mGestureProc != null)
			size = mGestureProc.GetObjCtrlSize();
		return size;
	}
	
	public int GetObjCtrlSelIndex() {
		int index = -1;
		if (mGestureProc != null)
			index = mGestureProc.GetObjCtrlSelIndex();
		return index;
	}

	public int GetOpenType() {
		return mOpenType;
	}

	public void SetOpenType(int openType) {
		mOpenType = openType;
	}
    
    /**
     * Order matters: the page bitmap goes down first, the page info timer is armed, and the
     * processor then draws its overlays on top. Any NullPointerException in these steps ends the
     * frame silently.
     */
    @Override
	protected void onDraw(Canvas c)
	{
    	try {
            c.drawBitmap(mBitmap, 0, 0, null);
            
            setPageInfoTimer();
            
	    	if (mGestureProc != null) {
				mGestureProc.onDraw(c,mBitmap);
	    	}            	
    	}
    	catch (NullPointerException e) {
    	}
	}

    protected boolean mbDeletedFirstPos = false;
    protected boolean mbRemoveBColor = false;
    protected int mRemoveBColorS;
    protected int mRemoveBColorE;
    /**
     * Sent to the input method as an app-private command by updateCaretPos.
     */
    final String CMD_IME_ACTION_INIT_COMPOSING = "imeAction:initComposing";
    
    @Override
    /**
     * when the key event is occurred
     * In case that return false, it's able to generate the key input
     * In case that return true, it's not able to generate the key input(Ex. tab key input)
     * @param keyCode
     * @param event key input event
     * @return is generate
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (!isEnabled()) {
            return super.onKeyDown(keyCode, event);
        }   
    	boolean bRet = true;
    	
    	CMLog.e(LOG_CAT, "mInput.onKeyDown keyCode: " + keyCode);
    	mbKeyProc = true;
    	mbForceClear = false;
    	
    	
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode) {
        	case KeyEvent.KEYCODE_ALT_RIGHT:
        	case KeyEvent.KEYCODE_SHIFT_RIGHT:
        	case KeyEvent.KEYCODE_PAGE_UP:
        	case KeyEvent.KEYCODE_PAGE_DOWN:
        	case KeyEvent.KEYCODE_MOVE_HOME:
        	case KeyEvent.KEYCODE_MOVE_END:
        		if(mGestureProc != null)
					return mGestureProc.onKeyDown(keyCode, event);
        		break;
        	
        	case KeyEvent.KEYCODE_DPAD_UP:
        	case KeyEvent.KEYCODE_DPAD_DOWN:
        	case KeyEvent.KEYCODE_ENTER:
	        	mbForceClear = true;
	    		break;
	    		
            case KeyEvent.KEYCODE_DEL:
 	       		if(mEditable.length() > 0)
 	       		{
 	       			if(mInput != null)
 	               	{
 	       				CMLog.e(LOG_CAT, "mInput.onKeyDown1");
 	               		if(mInput.onKeyDown(this, mEditable, keyCode, event) == true)
 	               		{
 	               			CMLog.e(LOG_CAT, "mInput.onKeyDown2");
 							return true;
 	               		}
 						   
 	               	}
 	       		}
 	    		else 
 	    		{
 					if(mGestureProc != null)
 						return mGestureProc.onKeyDown(keyCode, event);
 	    		}
 	    		// Reached when the listener doesn't consume a delete on a non-empty buffer, or
 	    		// when no processor exists for an empty one.
 	    		return super.onKeyDown(keyCode, event);
            }
            
    	}
	    
		// When the listener consumes a key, only left Alt and Shift are also passed to the
		// processor, so it can track modifier state; otherwise the processor's result is returned.
		if(mInput != null && mInput.onKeyDown(this, mEditable, keyCode, event))
		{
			CMLog.e(LOG_CAT, "mInput.onKeyDown3 keyCode: " + keyCode);

			if(mGestureProc != null)
			{
		    	switch(keyCode)
		    	{
		    	case KeyEvent.KEYCODE_ALT_LEFT:
		    	case KeyEvent.KEYCODE_SHIFT_LEFT:
		    		mGestureProc.onKeyDown(keyCode, event);
		    		break;
		    	default:
		    		break;
		    	}
			}          	 

		}else 
		{			
			if(mGestureProc != null)
				bRet = mGestureProc.onKeyDown(keyCode, event);
			else
				bRet = super.onKeyDown(keyCode, event);
            
        }
    	return bRet;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (!isEnabled()) {
            return super.onKeyUp(keyCode, event);
        }
    	
        boolean bRet = true;
        if(event.getAction() == KeyEvent.ACTION_UP)
        {
            switch (keyCode) {
        	case KeyEvent.KEYCODE_ALT_RIGHT:
        	case KeyEvent.KEYCODE_SHIFT_RIGHT:
        	case KeyEvent.KEYCODE_PAGE_UP:
        	case KeyEvent.KEYCODE_PAGE_DOWN:
        	case KeyEvent.KEYCODE_MOVE_HOME:
        	case KeyEvent.KEYCODE_MOVE_END:
        		if(mGestureProc != null)
					return mGestureProc.onKeyUp(keyCode, event);
        		break;
            case KeyEvent.KEYCODE_DEL:
 	       		if(mEditable.length() > 0)
 	       		{
 	       			if(mInput != null)
 	               	{
 	       				CMLog.e(LOG_CAT, "mInput.onKeyUp1");
 	               		if(mInput.onKeyUp(this, mEditable, keyCode, event) == true)
 	               		{
 	               			CMLog.e(LOG_CAT, "mInput.onKeyUp2");
 							return true;
 	               		}
 						   
 	               	}
 	       		}else 
				{
					if(mGestureProc != null)
						mGestureProc.onKeyUp(keyCode, event);
				}
	    		return super.onKeyUp(keyCode, event);
            }
            
    	}             
        
    	
		if(mInput != null && mInput.onKeyUp(this, mEditable, keyCode, event))
		{
			CMLog.e(LOG_CAT, "mInput.onKeyUp3");
			if(mGestureProc != null)
			{
		    	switch(keyCode)
		    	{
		    	case KeyEvent.KEYCODE_ALT_LEFT:
		    	case KeyEvent.KEYCODE_SHIFT_LEFT:
		    		mGestureProc.onKeyUp(keyCode, event);
		    		break;
		    	default:
		    		break;
		    	}
			}		  
		}else 
		{	
			if(mGestureProc != null) {				
				mGestureProc.onKeyUp(keyCode, event);
	    	}
			mbKeyProc = false;
			mbForceClear = false;
			
			return super.onKeyUp(keyCode, event);
        }
    	return bRet;
    }

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    	if (mIc == null) {
    		mIc = new EvInputConnection(this);
    	}
    	
    	// no extract UI, no fullscreen, no enter action
    	outAttrs.imeOptions |= 0xd2000001;
    	outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    	
    	outAttrs.initialSelStart = Selection.getSelectionStart(mEditable);
        outAttrs.initialSelEnd = Selection.getSelectionEnd(mEditable);

        return mIc;
    }
    

    public Editable getEditableText() {
    	return mEditable;
    }
    
    /**
     * mbEditableClear makes onTextChanged skip the notification caused by this replace; the
     * processor gets the text through setExtractedText instead.
     */
    public void setText(CharSequence text) {
  		mbEditableClear = true;
  		mEditable.replace(0, mEditable.length(), text);
		
  		if (mGestureProc != null) {
        	mGestureProc.setExtractedText(text);
  		}
    }
    
    /**
     * Does nothing on an empty buffer. It clears the text and the listener's key state, then picks
     * capitalization from the two characters before the engine caret. Example: "ab" gives NONE,
     * while "a\n", an empty string or null gives SENTENCES. A new listener instance is re-attached
     * by setChangeWatcher.
     */
    public void clearEditable() {
    	if (mEditable.length() > 0) {
    		mbEditableClear = true;
    		
	        mEditable.clear();
	        String str = EvInterface.getInterface().IGetCaretBeforeString(2);
	        
	        TextKeyListener.clear(mEditable);
			
			// capitalize only at the start of a line
			if (str != null && str.length() > 0 && str.charAt(str.length()-1) != '\n') {
				mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE);
			}
			else {
		        mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
			}
			
			setChangeWatcher();
    	}
    }

    public InputConnection getInputConnection() {
    	return mIc;
    }

    /**
     * The processor updates the caret on every call; the private command that resets composition
     * is sent only when the vendor check passes.
     */
    public void updateCaretPos() {
        if (mGestureProc != null) {
        	mGestureProc.updateCaretPos(true, true);
        }
	  	
	  	// Samsung keyboards are told to reset their composing state
	  	if (Utils.isSamsungVender(getContext())) {
	  		InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	  		if (im != null) {
	  			im.sendAppPrivateCommand(this, CMD_IME_ACTION_INIT_COMPOSING, null);
	  		}
	  	}
    }

    /**
     * The buffer is cleared before the processor ends the composition; the result is false when
     * there is no processor.
     */
    public boolean finishComposingText() {
    	CMLog.v(LOG_CAT, "finishComposingText");
    	clearEditable();
        return mGestureProc != null ? mGestureProc.finishComposingText() : false;
    }

    /**
     * Force IMM to restart
     */
    public void restartInput() {
        InputMethodManager Imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (Imm != null) {
        	Imm.restartInput(this);
        }
    }
    
	/**
	 * The text and length are not used; the call only ends the key-driven state, so later text
	 * changes are not force-cleared.
	 */
	public void setComposingText(CharSequence text, int nlen)
    {
    	mbKeyProc = false;
    	mbForceClear = false;
    }
	    
	public void commitText(CharSequence text, int nlen)
    {
    	mbKeyProc = false;
    	mbForceClear = false;
    }
    
    public boolean isComposing() {
    	return mbComposing;
    }
    
    public void onShowIme(boolean bShow) {
    	if (mGestureProc != null) {
    		mGestureProc.onShowIme(bShow);
    	}
    }
    
	public void cancelGesture() {
		if(mGestureProc != null)
			mGestureProc.cancelGesture();
	}

	/**
	 * Reopens the current path with a password, passing orientation as 1 for landscape and 0
	 * otherwise; unlike surfaceChanged, no surface size is passed.
	 */
	public void openDocEx(String password) {
		Resources res;
		int bLandScape;
		int language;
		res = getResources();
		bLandScape = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0;
		language = Utils.getCurrentLocaleType(getResources());
		EvInterface.getInterface().IOpenEx(mFilePath, password, language, bLandScape, mTempPath, mBookMarkPath, mBookClipPath);
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
		if(!bSurfaceCreated) {
			bSurfaceCreated = true;
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);
			
			int language;
			int bLandScape;
			Resources res;
			EvInterface oIf = EvInterface.getInterface();
			oIf.IInitialize(width, height, mDensityDpi);
			
			EV.PROPERTIES stProp = oIf.IGetProperties();
			stProp.byPageEdgeWidth = 0;
			
			res = getResources();
			stProp.dwBgColor = res.getColor(R.color.doc_bg_color);
			stProp.dwEdgeColor = res.getColor(R.color.doc_edge_color);
			stProp.dwOutlineColor = res.getColor(R.color.doc_outline_color);
			// document를 열자마자 Thumbnail을 생성하여 Thumbnail생성이 가능한 최대 사이즈를 제한하여 불필요하게
			// 메모리를 점유하는 것 방지
			if( 6 == oIf.getDocFileExtentionType( mFilePath ) ) {

				stProp.nMakeThumbnailPages = 20;	// 텍스트는 많아도 20페이지
			}
			else {
			
				stProp.nMakeThumbnailPages = 100;
			}
			// Need not to move Caret when Composing
			if(CMModelDefine.doesNotMoveCaretWhenComposingState())
			{
                stProp.bCaretDoesntMoveWhenComposing = 1;
			}
				
			// Apply the changed properties to the engine.
			oIf.ISetProperties(stProp);

			bLandScape = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0;
			language = Utils.getCurrentLocaleType(getResources());
			if(mOpenType == 1)
			{
				oIf.INewDocument(mFilePath, width, height, 32, m_eNewTemplatePPT, language, bLandScape, mTempPath, mBookMarkPath, mBookClipPath);
				if (mGestureProc != null) {
					mGestureProc.OnNewDocument();
				}
			}
			else if(mOpenType == 2)
			{
				oIf.IOpen(mFilePath, width, height, 32, language, bLandScape, mTempPath, mBookMarkPath, mBookClipPath);

				if (mGestureProc != null) {
					mGestureProc.OnTemplateDocument();
				}
			}
			else
			{
				oIf.IOpen(mFilePath, width, height, 0, language, bLandScape, mTempPath, mBookMarkPath, mBookClipPath);
			}
		} else {
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);
			// Example: the first call at 1080x1920 leaves mWidth and mHeight 0; a later 1920x1080
			// call stores them and notifies the processor, and a repeat of the same size does
			// nothing.
			if (width != mWidth || height != mHeight) {
				mWidth = width;
				mHeight = height;

				if (!mbPrint) {
					if (mGestureProc != null) {
						mGestureProc.OnSurfaceChanged(width, height);
					}
				}
			}
		}

		drawAllContents();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		CMLog.d(LOG_CAT, "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		CMLog.d(LOG_CAT, "surfaceDestroyed");
		
		// Only the page info timer is stopped here; the engine state and mBitmap are kept for when
		// the surface comes back.
		killPageInfo();
	}
	
	/////////////////////////////////////////////////////////////////////
	// Page Info
	/////////////////////////////////////////////////////////////////////
	public void setFindReplaceMode(boolean bMode) {
		if (mGestureProc != null) {
			mGestureProc.setFindReplaceMode(bMode);
		}
	}
	
	/**
	 * Called from every onDraw, so the ID stored in mCallBackID is used once and then reset.
	 */
	public void setPageInfoTimer() {
		if (mGestureProc != null) {
			mGestureProc.setPageInfoTimer(mCallBackID);
		}
		
		mCallBackID = 0xffff;
	}
	
	private void killPageInfo() {
		if (mGestureProc != null) {
			mGestureProc.killPageInfoTimer();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The processor sees the new configuration before the superclass handles it.
		if (mGestureProc != null) {
			mGestureProc.onConfigurationChanged(newConfig);
		}
		
		super.onConfigurationChanged(newConfig);
	}

	public boolean onBackPressed() {
		// False when there is no processor, leaving back handling to the caller.
		return mGestureProc != null ? mGestureProc.onBackPressed() : false;
	}
}
