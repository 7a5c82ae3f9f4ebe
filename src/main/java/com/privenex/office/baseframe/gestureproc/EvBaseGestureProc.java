/*
 * Drives touch, tilt and key input for a document view, and shows short-lived page or zoom
 * overlays and scroll bars on top of it. The constructor installs an EvAdvanceGestureDetector as
 * the view's touch listener and gives it this object as its listener; subclasses implement most
 * gesture callbacks, and the shared ones here turn fling, tilt and context-menu actions into
 * EvInterface calls. When the engine reports a callback ID, setPageInfoTimer shows the page-number
 * or zoom-percent box and turns on scroll bars, and a PageInfoTask polled by EvMessageTimer fades
 * the bars and hides the box after 1500 ms. On single-touch models, holding a zoom button repeats
 * zoom steps through the PageInfoLayout handler. Gesturefinalize detaches and nulls everything, so
 * it must be the last call.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.gestureproc.porting.EvAdvanceMotionDetector;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvMessageTimer;
import com.privenex.office.util.EvMessageTimerTask;
import com.privenex.polarisoffice.R;

abstract public class EvBaseGestureProc  implements EvAdvanceGestureDetector.OnEvGestureListener, EvAdvanceMotionDetector.OnEvMotionListener, E, E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_OBJECT_POINT_TYPE, E.EV_ZOOM_TYPE, E.EV_KEY_TYPE, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_HID_ACTION, E.EV_CHAR_INPUT, E.EV_VKEYS, E.EDVA_PAGE_INFO_TYPE, E.EV_GUI_EVENT, EvGestureCallback.msg
{	
	final String LOGCAT= "EvBaseGestureProc";

	/**
	 * Gesture states kept in mTouchStatus; onFling sets FLING, and onMotionTilt only acts while
	 * the state is PINCH_ZOOM.
	 */
	public static final int GESTURE_NONE = 0;
	public static final int GESTURE_DRAG = 1;
	public static final int GESTURE_PINCH_ZOOM = 2;
	public static final int GESTURE_FLING = 3;
	public static final int GESTURE_LATE_DRAG = 4;
	public static final int GESTURE_DOUBLE_TAP = 5;
	public static final int GESTURE_LONG_PRESS = 6;
	
	/**
	 * Tag that OnSurfaceChanged passes to findViewWithTag to find the EditToolbar inside the
	 * document layout.
	 */
	private final int TOOLBAR_ID	= 416;
	
	protected EvGestureCallback mCallbackListener = null;
	
	protected View mView = null;
	protected Activity mActivity = null;
	/**
	 * 0 hides the page info box, 1 shows "current / total" pages, and any other value shows the
	 * zoom percent.
	 */
	protected int mPageInfoType = 0;
	protected EvAdvanceGestureDetector mAdvGestureDetector = null;	 
	protected EvAdvanceMotionDetector mAdvMotionDetector = null;
	protected EvMessageTimer mPageInfoTimer = null;
	protected PageInfoLayout mPageInfo = null;
	
	protected final int mInitialScrollBarAlpha = 230;
	/**
	 * Written by PageInfoTask as it fades and read by drawScrollBar on each draw, so it is the
	 * only link between the timer and the painted bars.
	 */
	protected int mScrollBarAlpha = mInitialScrollBarAlpha;
	/**
	 * True from setPageInfoTimer until PageInfoTask reaches 1500 ms; onDraw paints bars only while
	 * it is set.
	 */
	protected boolean mbScrollbar = false;

	protected float mScrollBarThickness = 10f;
	/**
	 * Recomputed in the constructor once mScrollBarThickness has been scaled for density, so it
	 * stays three thicknesses.
	 */
	protected float mScrollBarMinSize = mScrollBarThickness * 3f;
	protected final float mScrollBarMargin = 4f;
	/**
	 * The text view's original pixel size, saved before density scaling so PageInfofinalize can
	 * put it back.
	 */
	protected float mTempTextSizeOfmTextView = 0;
	
	/**
	 * Last pinch center and spacing; onMotionTilt zooms around this center and copies the spacing
	 * into the begin values so a later pinch continues from the tilt-set scale.
	 */
	protected PointF mMultiTouchPreCenter = new PointF( 0f, 0f );
	protected float mMultiTouchPreSpace = 1f;
	protected float mMultiTouchBeginSpace = 1f;
	protected int mMultiTouchBeginScale = 0;
	protected long mGyroPreviousTime = 0;
	protected final int GYRO_TILT_THRESHOLD = 3;
	protected final int ZOOM_SCALE = 10;
	protected final int ZOOM_INTERVAL = 25;
	protected int mTiltPassValue = 0;
	protected int mTouchStatus = GESTURE_NONE;
	protected boolean mbFindReplaceMode = false;
	protected EvInterface mEvInterface = EvInterface.getInterface();
	
	/**
	 * Wraps the page info text box and, on single-touch models, the zoom in and out buttons. All
	 * show, hide and text changes go through mHandler, on the thread that built this object.
	 */
	public class PageInfoLayout
	{
		protected static final int PAGEINFO_INVISIBLE 	= 0;
	    protected static final int PAGEINFO_VISIBLE 	= 1;	
		protected static final int PAGEINFO_SETTEXT		= 2;
		
	    protected static final int ZOOM_IN				= 3;
	    protected static final int ZOOM_OUT				= 4;
		
	    protected Activity mActivity = null;
	    protected LinearLayout mPageInfoLayout = null;
		protected TextView mTextView = null;
					
		protected RelativeLayout mZoomEditLayout = null;
		
		protected ImageButton mZoomInButton = null;
		protected ImageButton mZoomOutButton = null;
		
		// true while a zoom button is held down; drives the repeating zoom messages
		private boolean mZoomFlag = false;

	    /**
	     * The zoom views are looked up and wired only on single-touch models; on others the button
	     * fields stay null.
	     */
	    public PageInfoLayout(Activity activity) 
	    {	    	
	        mActivity = activity;
	        mPageInfoLayout = (LinearLayout) activity.findViewById(R.id.pageinfo);
	        mTextView = (TextView) activity.findViewById(R.id.pageinfo_text);
	        
	        if (CMModelDefine.isSingleTouchModel()) {	    
		        mZoomEditLayout = (RelativeLayout) activity.findViewById(R.id.zoomedit);
		        mZoomInButton = (ImageButton) activity.findViewById(R.id.zoomupbtn);
		        mZoomOutButton = (ImageButton) activity.findViewById(R.id.zoomdownbtn);
		        
				// Must run before the listeners are set and uses the current engine zoom, so a
				// document opened at a zoom limit starts with that button disabled.
				checkZoomOnStart();
				
		        mZoomInButton.setOnTouchListener(listener);
		        mZoomOutButton.setOnTouchListener(listener);
			}
	    }
	    
	    /**
	     * On press, the flag is set and the first zoom step is posted; the handler then re-posts
	     * itself every ZOOM_INTERVAL ms until release clears the flag and removes the pending
	     * message.
	     */
	    View.OnTouchListener listener = new View.OnTouchListener(){ 
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{					
	    			if ( v.getId() == R.id.zoomupbtn ) 
	    			{	    				
	    				mZoomFlag = true;
	    				mPageInfo.mHandler.sendEmptyMessage( ZOOM_IN ); 
	    				onTouchDownCheckZoomBtEnable(ZOOM_IN);
	    			}
	    			
	    			if ( v.getId() == R.id.zoomdownbtn )
	    			{
	    				mZoomFlag = true;
	    				mPageInfo.mHandler.sendEmptyMessage( ZOOM_OUT );	    				
	    				onTouchDownCheckZoomBtEnable(ZOOM_OUT);
	    			}

				}
				
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					if ( v.getId() == R.id.zoomupbtn ) 
    				{	    				
	    				mZoomFlag = false;
	    				mPageInfo.mHandler.removeMessages(ZOOM_IN);
    				}
	    			
	    			if ( v.getId() == R.id.zoomdownbtn )
	    			{
	    				mZoomFlag = false;
	    				mPageInfo.mHandler.removeMessages(ZOOM_OUT);
	    			}
					
					// On release, sends the engine its current ratio again with a different mode
					// argument than the repeated steps use, then refreshes which buttons are
					// enabled.
					mEvInterface.ISetZoom( 0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0 );
					checkZoomBtEnable();
				}

				// Returning false lets the button's own touch handling run, which keeps its
				// pressed state that isZoomButtonsPressed reads.
				return false; 
			} 
		};
		
		
		/**
		 * Moving away from one limit makes the other direction possible again: pressing zoom in
		 * re-enables zoom out, and pressing zoom out re-enables zoom in.
		 */
		private void onTouchDownCheckZoomBtEnable(int ZoomInOrOut) {
			
			if(ZoomInOrOut == ZOOM_IN)
			{
				mZoomOutButton.setEnabled(true);
				mZoomOutButton.setPressed(false);
			}
			else if(ZoomInOrOut == ZOOM_OUT)
			{
				mZoomInButton.setEnabled(true);
				mZoomInButton.setPressed(false);
			}
		}

		/**
		 * At the maximum, zoom in is disabled; at the minimum, zoom out is disabled. If min and
		 * max are equal, only the first branch runs, so zoom out stays enabled.
		 */
		public void checkZoomBtEnable() {
	    	
	    	final EV.CONFIG_INFO info = getConfigInfo();
	    	
	    	if(info.nZoomRatio == info.nMaxZoom){
	    		mZoomInButton.setPressed(false);
	    		mZoomInButton.setEnabled(false);
	    		mZoomOutButton.setEnabled(true);
	    	}
	    	else if(info.nZoomRatio == info.nMinZoom) {
	    		mZoomOutButton.setPressed(false);
	    		mZoomOutButton.setEnabled(false);
	    		mZoomInButton.setEnabled(true);
	    	}
	    	else{
	    		mZoomInButton.setEnabled(true);
	    		mZoomOutButton.setEnabled(true);
	    	}
		}

		/**
		 * Only ever enables buttons whose limit has not been reached; it never disables one, so a
		 * button at its limit keeps whatever state it had.
		 */
		public void refreshZoomBt() {
			
			final EV.CONFIG_INFO info = getConfigInfo();
	    	
	    	if(info.nZoomRatio != info.nMaxZoom){
	    		mZoomInButton.setEnabled(true);
	    	}
	    	if(info.nZoomRatio != info.nMinZoom){
	    		mZoomOutButton.setEnabled(true);
	    	}
		}

		/**
		 * The counterpart of refreshZoomBt: only ever disables, leaving both buttons as inflated
		 * when the zoom is between the limits.
		 */
		public void checkZoomOnStart ()	{
	    	
	    	final EV.CONFIG_INFO info = getConfigInfo();
	    	
	    	if(info.nZoomRatio == info.nMaxZoom){
	    		mZoomInButton.setEnabled(false);
	    	}
	    	if(info.nZoomRatio == info.nMinZoom){
	    		mZoomOutButton.setEnabled(false);
	    	}
		}

		public void PageInfofinalize()
		{
			// Hides first, because setVisibility needs the layout references that are nulled just
			// after.
			setVisibility( View.INVISIBLE ); 
			mActivity = null;            
			mPageInfoLayout = null;
			if( mTextView != null )
			{
				// Undoes the density scaling applied in the outer constructor, restoring the size
				// saved there.
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTempTextSizeOfmTextView);
				mTextView = null;
			}
			mZoomEditLayout = null;
			mZoomInButton = null;
			mZoomOutButton = null;

		}

		/**
		 * Every message kind is handled on this handler's thread, so callers on timer threads can
		 * change views by posting here.
		 */
		protected Handler mHandler = new Handler() 
		{	    	
			@Override
			public void handleMessage( Message msg ) 
			{	        
	       	 		switch(msg.what)
	       	 		{
	       	 			case PAGEINFO_INVISIBLE:
	       	 				// The null check covers messages still queued after Gesturefinalize
	       	 				// has cleared mPageInfo.
	       	 				if(mPageInfo != null){
	       	 					if (CMModelDefine.isSingleTouchModel()){
	       	 						refreshZoomBt();
	       	 					}
	       	 					mPageInfo.setVisibility( View.INVISIBLE );
	       	 				}
	       	 				break;
	       	        	         
	       	 			case PAGEINFO_VISIBLE:
	       	 				if(mPageInfo != null)
	       	 				{
	       	 					if (CMModelDefine.isSingleTouchModel()){
	       	 						refreshZoomBt();
	       	 					}
	       	 					mPageInfo.setVisibility( View.VISIBLE );
	       	 				}
	       	 				break;
	       	 			case PAGEINFO_SETTEXT:
	       	 				if (mPageInfo != null)
	       	 				{
	       	 					mPageInfo.setText();
	       	 				}
	       	 				break;
	       	 			case ZOOM_IN:			    			
	 	       	 			// The flag check stops the repeat chain when release cleared the flag
	 	       	 			// after this message was already queued.
	 	       	 			if(mZoomFlag)
	 	       	 			{
	 	       	 				setZoomIn();
	 	       	 				// Re-posting only after each step gives about 40 steps a second;
	 	       	 				// with ZOOM_SCALE 10, holding from 100% goes 110, 120, 130 and so
	 	       	 				// on until the maximum.
	 	       	 				mPageInfo.mHandler.sendEmptyMessageDelayed(ZOOM_IN, ZOOM_INTERVAL);
	 	       	 			}
	 	       	 			break;
	 	       	 		case ZOOM_OUT:
	 	       	 			if(mZoomFlag)
	 	       	 			{
	 	       	 				setZoomout();
	 	       	 				mPageInfo.mHandler.sendEmptyMessageDelayed(ZOOM_OUT, ZOOM_INTERVAL);
	 	       	 			}
	 	       	 			break;
	       	 		}
			}
	    };
	    
	    private void setText()
	    {
            // Reads the engine's current page and zoom; nothing is written when either page count
            // is not positive, so the old text stays.
            final EV.CONFIG_INFO configInfo = mEvInterface.IGetConfig();
	        int nCurPage = configInfo.nCurPage;
	        int nTotalPage = configInfo.nTotalPages;
	        if ( 0 < nCurPage && 0 < nTotalPage )
	        {
	        	String pageInfo;
	        	// For example, page 3 of 12 shows "3 / 12", and zoom 150 shows "150%", or "%150"
	        	// in a right-to-left locale.
	        	if(mPageInfoType == 1)
	        	{
	        		pageInfo = Integer.toString(nCurPage) + " / " + Integer.toString(nTotalPage);
	        	}
	        	else
	        	{
	        		boolean mIsRtol = Utils.isRtolLocaleType( mActivity.getResources() );
	        		if( mIsRtol )
	        		{
	        			pageInfo = "%" + Integer.toString(configInfo.nZoomRatio);
	        		}
	        		else
	        		{
	        			pageInfo = Integer.toString(configInfo.nZoomRatio) + "%";
	        		}
	        	}	        	
	        	mTextView.setText(pageInfo);
	        }
	    }

		private void setVisibility(int visibility)
		{
	        // Text is refreshed before showing so the box never appears with stale numbers.
	        if(visibility == View.VISIBLE)
	        	setText();
	        
	        if (CMModelDefine.isSingleTouchModel()) {
	        	// On single-touch models both layouts must exist, and the box and buttons are
	        	// shown or hidden together.
	        	if ( mPageInfoLayout != null && mZoomEditLayout != null )
	        	{
	    			mPageInfoLayout.setVisibility(visibility);  			
	    			mZoomEditLayout.setVisibility(visibility);
	        	}
			}
			else {
				if (mPageInfoLayout != null)
					mPageInfoLayout.setVisibility(visibility);
			}			
		}
		
		private void setZoomIn()
		{      
	        final EV.CONFIG_INFO info = getConfigInfo();
	        int nScale = info.nZoomRatio;
	        nScale += ZOOM_SCALE;
	        // Clamps to the engine limits; at 395% with a 400% maximum the step gives 400, and at
	        // the maximum it stays equal so no zoom call is made.
	        nScale = minMax( nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom );

	        if( getConfigInfo().nZoomRatio != nScale )
	        {
	        	// The call is skipped when clamping left the ratio unchanged, so holding a button
	        	// at a limit sends no zoom request.
	        	mEvInterface.ISetZoom( 0, nScale, 0, 0, 0, 0, 1, 0, 0, 0, 0 );
	        }
		}
		
		private void setZoomout()
		{
	        final EV.CONFIG_INFO info = getConfigInfo();
	        int nScale = info.nZoomRatio;
	        nScale -= ZOOM_SCALE;
			nScale = minMax( nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom );
	        if( getConfigInfo().nZoomRatio != nScale )
	        {
	        	mEvInterface.ISetZoom( 0, nScale, 0, 0, 0, 0, 1, 0, 0, 0, 0 );
	        }
		}
		
		/**
		 * Returns false on models without zoom buttons, because both fields stay null there.
		 */
		public boolean isZoomButtonsPressed(){
			
			if(mZoomInButton != null && mZoomOutButton != null) {
				if(mZoomInButton.isPressed() || mZoomOutButton.isPressed())
					return true;
			}
			
			return false;
		}
	}
	
	/**
	 * Goes through EV().getConfigInfo(), while setText and getScrollBarRect call IGetConfig()
	 * directly.
	 */
	public EV.CONFIG_INFO getConfigInfo()
	{
		return mEvInterface.EV().getConfigInfo();
	}
	
	/**
	 * The page info object must be built before the text size scaling below, which reads its text
	 * view.
	 */
	EvBaseGestureProc(Activity activity , View view, EvGestureCallback listener) 
	{		
		mCallbackListener = listener;
		mView = view;
		mActivity = activity;
		mPageInfo = new PageInfoLayout(activity);
		
		// scale the scroll bar and page info text to the screen density
		int dpi = Utils.getDensityDpi( activity );
		// Scales against 240 dpi; at 320 dpi the thickness becomes 10 * 320 / 240 = 13.3 px and
		// the minimum bar length about 40 px.
		mScrollBarThickness = mScrollBarThickness * dpi / 240f;
		if( mPageInfo != null ){
			try {
				mTempTextSizeOfmTextView = mPageInfo.mTextView.getTextSize();
				// The catch skips scaling when the layout has no pageinfo_text view.
				mPageInfo.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTempTextSizeOfmTextView * dpi / 240f);
			} catch ( NullPointerException e ) {} // mTextView is NULL
		}
		mScrollBarMinSize = mScrollBarThickness * 3f;
		
		mAdvGestureDetector = new EvAdvanceGestureDetector(activity, view, this);
		// From here on every touch on the view goes to the detector, which calls back the
		// OnEvGestureListener methods of this object.
		view.setOnTouchListener(mAdvGestureDetector);
		
		mAdvMotionDetector = new EvAdvanceMotionDetector(activity, this);
	}

	protected View getView() {
		return mView;
	}
	
	/**
	 * Listeners are cleared first so no new events arrive while the helpers are torn down. After
	 * this, methods that use mView or mCallbackListener throw, which the NullPointerException
	 * catches in setPageInfoType and PageInfoTask handle.
	 */
	public void Gesturefinalize(){
		mView.setOnTouchListener(null);
		mView.setOnKeyListener( null );
		
		if (mAdvMotionDetector != null) {
			mAdvMotionDetector.Motionfinalize();
		}
		
		if (mAdvGestureDetector != null) {
			mAdvGestureDetector.AdvanceGesturefinalize();
		}
		if( mPageInfo != null ){
			mPageInfo.PageInfofinalize();
		}
		
		mAdvMotionDetector = null;
		mAdvGestureDetector = null;
		mEvInterface = null;
		mCallbackListener = null;
		mView = null;
		mPageInfo = null;	
	}
	
	public void cancelGesture( )
	{
		if ( mAdvGestureDetector != null )
		{
			mAdvGestureDetector.cancel();
		}
	}
	
	/**
	 * Pending show and hide messages are removed first so only the newest request takes effect. A
	 * hide is skipped while a zoom button is held, so the box stays up during a repeat zoom. The
	 * catch covers calls after Gesturefinalize.
	 */
	protected void setPageInfoType(int pageInfoType)
	{
		mPageInfoType = pageInfoType;
		try{
			mPageInfo.mHandler.removeMessages(PageInfoLayout.PAGEINFO_VISIBLE);
			mPageInfo.mHandler.removeMessages(PageInfoLayout.PAGEINFO_INVISIBLE);
			
			if(mPageInfoType != 0)
			{
				mPageInfo.mHandler.sendEmptyMessage(PageInfoLayout.PAGEINFO_VISIBLE);
			}
			else
			{
				if (!mPageInfo.isZoomButtonsPressed() ) {

					mPageInfo.mHandler.sendEmptyMessage(PageInfoLayout.PAGEINFO_INVISIBLE);
				}
			}
		}catch( NullPointerException npe ) {}
	}
	
	/**
	 * Both rects are drawn with the current fade alpha, so redrawing during the fade makes the
	 * bars lighter step by step.
	 */
	protected void drawScrollBar( Canvas canvas, RectF hor, RectF ver )
	{
		Paint paint = new Paint( );
		paint.setColor( Color.DKGRAY );
		paint.setAlpha( mScrollBarAlpha );

		canvas.drawRoundRect( hor, 5, 5, paint );
		canvas.drawRoundRect( ver, 5, 5, paint );
	}
	
	/**
	 * Maps the scroll offset x,y and document size onto a track inside a 4 px margin, with each
	 * bar's track shortened by one thickness so the bars do not overlap in the corner. When a
	 * direction does not scroll, its rect is set to all -1. Example with a 480x800 view, thickness
	 * 10, docWidth 960, x 240: the track runs from 4 to 466 (462 wide), the start is 4 + 462 * 240
	 * / 960 = 119.5, the width is 462 * 480 / 960 = 231, and the bar sits from y 786 to 796.
	 */
	protected final void getScrollBarRect( RectF h, RectF v, float x, float y, float docWidth, float docHeight )
	{
		RectF screenRect = new RectF( 0f, 0f, getView().getWidth(), getView().getHeight() );
		final EV.CONFIG_INFO info = EvInterface.getInterface().IGetConfig();
		
		// No horizontal bar is made while the engine's reflow state is non-zero, however wide the
		// document is.
		if( docWidth > screenRect.width() && info.nReflowState == 0 )
		{
			RectF scrollBarHOutline = new RectF( mScrollBarMargin, mScrollBarMargin, screenRect.right - mScrollBarMargin - mScrollBarThickness, screenRect.bottom - mScrollBarMargin );

			float	horizentalSx = scrollBarHOutline.left + scrollBarHOutline.width() * x / docWidth;
			float	horizentalSy = scrollBarHOutline.bottom - mScrollBarThickness;
			float	horizentalWidth = scrollBarHOutline.width() * screenRect.width() / docWidth;
			
			// The length is kept at least mScrollBarMinSize, and the start is pulled back near the
			// far end so the bar stays grabbable-sized there.
			if( horizentalWidth < mScrollBarMinSize )
			{
				horizentalWidth = mScrollBarMinSize;
			}
			
			if( horizentalSx + mScrollBarMinSize > screenRect.right )
			{
				horizentalSx = scrollBarHOutline.right - mScrollBarMinSize;
			}
			
			h.set( horizentalSx, horizentalSy, horizentalSx + horizentalWidth, horizentalSy + mScrollBarThickness );			
		}
		else
		{
			h.set( -1f, -1f, -1f, -1f );
		}

		if( docHeight > screenRect.height() )
		{
			RectF scrollBarVOutline = new RectF( mScrollBarMargin, mScrollBarMargin , screenRect.right - mScrollBarMargin , screenRect.bottom - mScrollBarMargin - mScrollBarThickness );

			float	verticalSx = scrollBarVOutline.right - mScrollBarThickness;
			float	verticalSy = scrollBarVOutline.top + scrollBarVOutline.height() * y / docHeight;
			// The vertical bar uses the same formula as the horizontal one along the height, and
			// its end clamp compares against the track bottom.
			float	verticalHeight = scrollBarVOutline.height() * screenRect.height() / docHeight;
			
			if( verticalHeight < mScrollBarMinSize )
			{
				verticalHeight = mScrollBarMinSize;
			}
			
			if( verticalSy + mScrollBarMinSize > scrollBarVOutline.bottom )
			{
				verticalSy = scrollBarVOutline.bottom - mScrollBarMinSize;
			}
			
			v.set( verticalSx, verticalSy, verticalSx + mScrollBarThickness, verticalSy + verticalHeight );
		}
		else
		{
			v.set( -1f, -1f, -1f, -1f );
		}
	}
	
	/**
	 * Subclasses supply the scroll offset and document size, usually by calling the six-argument
	 * overload above.
	 */
	protected abstract void getScrollBarRect( RectF h, RectF v );
	
	public void onDraw( Canvas canvas, Bitmap content )
	{
		// Removing any queued text update before adding one keeps at most one pending, however
		// often onDraw runs.
		mPageInfo.mHandler.removeMessages( PageInfoLayout.PAGEINFO_SETTEXT );
		mPageInfo.mHandler.sendEmptyMessage( PageInfoLayout.PAGEINFO_SETTEXT );
		
		if( mbScrollbar )
		{
			RectF horizontal = new RectF();
			RectF vertical = new RectF();
			getScrollBarRect( horizontal, vertical );
			drawScrollBar( canvas, horizontal, vertical );
		}
	}
	
	/**
	 * Runs repeatedly on the timer and works from wall-clock time since mStartTime, so its result
	 * does not depend on how often it runs. Up to 650 ms nothing changes, from 650 to 850 ms the
	 * bars fade, and at 1500 ms the timer is cancelled, the bars are turned off and the box is
	 * hidden.
	 */
	class PageInfoTask extends EvMessageTimerTask
	{
		long mStartTime;
		protected final long mInfoInterval = 1500;
		protected final long mScrollBarInterval = 650;
		protected final long mAnimInterval = 200;
		/**
		 * Alpha lost per millisecond of fade: 230 / 200 = 1.15. At 750 ms elapsed the alpha is 230
		 * - 100 * 1.15 = 115.
		 */
		protected final float mMinusRatio = (float) mInitialScrollBarAlpha / (float) mAnimInterval;
		
		PageInfoTask( long startTime )
		{
			mStartTime = startTime;
			// Restarting the task resets the bars to full opacity.
			mScrollBarAlpha = mInitialScrollBarAlpha;
		}
		
		public void run()
		{
			long diffTime = System.currentTimeMillis( ) - mStartTime;
			if( diffTime >= mScrollBarInterval )
			{
				if( diffTime >= mInfoInterval )
				{
					mScrollBarAlpha = 0;
					
					// kill timer
					if( mPageInfoTimer != null ){
						mPageInfoTimer.cancel();
						mPageInfoTimer = null;
					}
					
					mbScrollbar = false;
					
					// Type 0 hides the box, unless a zoom button is still held.
					setPageInfoType( 0 );
				}
				else if( diffTime > mScrollBarInterval && diffTime < mScrollBarInterval + mAnimInterval )
				{
					// fade the scroll bar out
					mScrollBarAlpha = (int) ( mInitialScrollBarAlpha - ( diffTime - mScrollBarInterval ) * mMinusRatio );
					try{
						// Sends message 2 to the callback on each step; the catch stops the timer
						// once Gesturefinalize has nulled the listener.
						mCallbackListener.ActivityMsgProc(2, 0, 0, 0, 0, null);
					}catch( NullPointerException npe ){
						// kill timer
						if( mPageInfoTimer != null ){
							mPageInfoTimer.cancel();
							mPageInfoTimer = null;
						}
					}
					
				}
				else
				{
					// Between 850 and 1500 ms the bars stay fully transparent while the box is
					// still shown.
					mScrollBarAlpha = 0;
					try{ 
						mCallbackListener.ActivityMsgProc(2, 0, 0, 0, 0, null);
					}catch( NullPointerException npe ){
						// kill timer
						if( mPageInfoTimer != null )
						{
							mPageInfoTimer.cancel();
							mPageInfoTimer = null;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Maps an engine callback ID to an info type; any ID not listed gives 0, which makes
	 * setPageInfoTimer do nothing.
	 */
	protected int getPageInfoType(int nCallBackID){
		
		int infoType = 0;
		
		switch( nCallBackID )
		{
		// page number info
		case 2:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 27:
		case 61:
		case 284:
			infoType = 1;
			break;
		// zoom ratio info
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
			infoType = 2;
			break;
		}
		
		return infoType;
	}
	
	public void setFindReplaceMode(boolean b){
		mbFindReplaceMode = b;
	}
	
	/**
	 * A new qualifying callback cancels the running timer and starts a fresh task, so the 1500 ms
	 * window restarts from this call.
	 */
	public void setPageInfoTimer(int nCallBackID){
		
		
		int infoType = getPageInfoType(nCallBackID); 
		
		if(infoType != 0)
		{
			if( mPageInfoTimer != null )
			{
				mPageInfoTimer.cancel( );
				mPageInfoTimer = null;
			}
			
			mbScrollbar = true;
			setPageInfoType( infoType );
			
			if( mPageInfoTimer == null )
			{
				mPageInfoTimer = new EvMessageTimer();
				mPageInfoTimer.schedule( new PageInfoTask( System.currentTimeMillis( ) ), 0L, 50L );
			}
		}
	}
	
	public void killPageInfoTimer(){
		if( mPageInfoTimer != null )
		{
			mPageInfoTimer.cancel();
			mPageInfoTimer = null;
		}
	}
	
	public void onConfigurationChanged( Configuration newConfig ){		
	}
	
	public void OnSurfaceChanged( int width, int height ){
		
		// The engine gets 1 for landscape and 0 for portrait, and a zero height skips the screen
		// change call, while the callback below is still notified.
		boolean bLandScape = ( mView.getResources( ).getConfiguration( ).orientation == Configuration.ORIENTATION_LANDSCAPE );
		if( height > 0 ) {
			mEvInterface.IChangeScreen( ( bLandScape ? 1:0 ), width, height );
		}
		
		mCallbackListener.ActivityMsgProc( 5, 0, 0, 0, 0, null );
		
		if( mPageInfo != null )
		{
			if( mPageInfo.mZoomEditLayout != null )
			{
				// keep the zoom buttons above the edit toolbar
				RelativeLayout baseViewLayout = (RelativeLayout) ((View) mView.getParent()).findViewById(R.id.docViewLayout);
				EditToolbar edittoolbar = (EditToolbar) baseViewLayout.findViewWithTag( TOOLBAR_ID );
				RelativeLayout.LayoutParams nNLp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if( edittoolbar != null ) {
					
					if(edittoolbar.isShown()){
						 // With the toolbar shown, the zoom buttons sit just above it; otherwise
						 // they sit 10 px from the bottom. Nothing moves if no toolbar carries the
						 // tag.
						 nNLp.bottomMargin = edittoolbar.GetHeight();
					}
					else {
						nNLp.bottomMargin = 10;
					}
					
					nNLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					
					mPageInfo.mZoomEditLayout.setLayoutParams(nNLp);
				}
			}
		}

	}
		
	public void OnNewDocument()	{
		mCallbackListener.ActivityMsgProc(8, 0, 0, 0, 0, null);
	}
	
    public void OnTemplateDocument()	{
		mCallbackListener.ActivityMsgProc(10, 0, 0, 0, 0, null);
	}
    
	public void OnObjectPoints( EV.EDITOR_OBJECT_POINTARRAY pa ) {	}

	public int GetObjCtrlType( ){ return 0; }
	public Point GetObjCtrlSize( ){ return new Point( 0, 0 ); }
	public int GetObjCtrlSelIndex( ){ return 0; }
	
	void DrawCaret( Canvas canvas, Bitmap content ){} 

    void DrawCaretOnNative(Canvas canvas, Bitmap content){}
    
    /////////////////////////////////////////////////////////////////////////////
    // Event interface
    
	public abstract boolean onSingleTapConfirmed(MotionEvent e);
	public abstract boolean onSingleTouchUp(MotionEvent e);
	public abstract boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
	/**
	 * Sends message 3 to the callback and reports the touch as handled, so subclasses that
	 * override this should keep the notification.
	 */
	public boolean onSingleTouchDown(MotionEvent e){
		mCallbackListener.ActivityMsgProc(3, 0, 0, 0, 0, null);
		return true;
	}
	public abstract boolean onDoubleTap(MotionEvent e);
	public abstract boolean onDoubleTapConfirmed(MotionEvent e);
	public abstract void onLongPress(MotionEvent e);
	public abstract boolean onMultiTouchDown(MotionEvent event);
	public abstract boolean onMultiTouchDrag(MotionEvent event);
	public abstract boolean onMultiTouchUp(MotionEvent event);
	
	
	/**
	 * Velocity is reversed and divided by 11 before the engine flick; a velocityX of 1100 gives dx
	 * = -100.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){

		mTouchStatus = GESTURE_FLING;
		int dx = (int)((velocityX * -1) / 11);
		int dy = (int)((velocityY * -1) / 11);
		mEvInterface.IFlick( dx, dy );
		return true;
	}
	
	public void onMotionTwoTapping() {
	}
	public void onMotionPanningGyro( int dx, int dy ) {
	}
	public void onMotionTilt(int tilt) 
	{
		if( mTouchStatus == GESTURE_PINCH_ZOOM )
		{
			CMLog.d(LOGCAT, "tilt = " + tilt);
			
			// Acts only when the tilt magnitude exceeds GYRO_TILT_THRESHOLD and at least that many
			// milliseconds have passed since the last tilt zoom.
			if (Math.abs(tilt) > GYRO_TILT_THRESHOLD && System.currentTimeMillis() >= mGyroPreviousTime + GYRO_TILT_THRESHOLD)	
			{
				final EV.CONFIG_INFO info = getConfigInfo();
				// With zoom 100, tilt 5 and mTiltPassValue 0, the target is 105, then clamped to
				// the engine limits.
				int nScale = info.nZoomRatio + tilt + mTiltPassValue;
				nScale = minMax(nScale, info.nMinZoom, info.nMaxZoom);
				CMLog.d(LOGCAT, "tilt = " + tilt + " nScale = " + nScale);
				
				if (info.nZoomRatio != nScale)
				{
					mEvInterface.ISetZoom( 0, nScale, 0, 0, 0, 0, 1, 0, 1, (int)mMultiTouchPreCenter.x, (int)mMultiTouchPreCenter.y);
					mGyroPreviousTime = System.currentTimeMillis();
				}
				
				mMultiTouchBeginSpace = mMultiTouchPreSpace;
				mMultiTouchBeginScale = nScale;
			}
		}
	}
	
	public boolean onBackPressed()
	{
		return false;
	}
	
	/**
	 * Select all goes straight to the engine, while copy, cut and paste are passed with their id
	 * to the callback as message 13. Every branch returns false.
	 */
	public boolean onTextContextMenuItem(int id) {	
		switch (id) {				
			case android.R.id.selectAll:
				mEvInterface.ISelectAll();
				break;
				
			case android.R.id.copy:
			case android.R.id.cut:
			case android.R.id.paste:
				mCallbackListener.ActivityMsgProc(13, id, 0, 0, 0, null);
				break;
				
			case android.R.id.startSelectingText:
				CMLog.d(LOGCAT, "android.R.id.startSelectingText");
				break;
				
			case android.R.id.stopSelectingText:
				CMLog.d(LOGCAT, "android.R.id.stopSelectingText");
				break;
			default:
				break;
		}
		
		return false;
	}
	
	public void onTextChanged(boolean bComposing, CharSequence text, int start, int before, int after) { 	}
	public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
	public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
	public void updateCaretPos(boolean bSoftCommit, boolean bHardCommit) {}	
	public boolean finishComposingText() { return false; }
	public boolean onShowIme( boolean bShow ) { return true; }
	public void setPrevText( CharSequence text ) {}
	public void setExtractedText( CharSequence text ) {}
	
	
	/////////////////////////////////////////////////////////////////////////////
	// motion gesture helpers
	
	protected float spacing(MotionEvent event) 
	{
		float x = event.getX( 0 ) - event.getX( 1 );
		float y = event.getY( 0 ) - event.getY( 1 );
		return FloatMath.sqrt( x * x + y * y );
	}
	
	/**
	 * Center of the first two pointers; the same example gives (15, 20).
	 */
	protected PointF midPoint(MotionEvent event) 
	{
		float x = event.getX( 0 ) + event.getX( 1 );
		float y = event.getY( 0 ) + event.getY( 1 );
		return new PointF( x / 2, y / 2 );
	}
	
	/**
	 * Clamps value into [min, max]; minMax(430, 10, 400) returns 400. The lower bound is checked
	 * first, so when min is greater than max, a value below min returns min.
	 */
	protected int minMax( int value , int min, int max )
	{
		if( value < min )
		{
			value = min;
		}
		else if( value > max )
		{
			value = max;
		}
		
		return value;		
	}

}
