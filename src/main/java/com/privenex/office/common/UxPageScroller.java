/*
 * A draggable quick-scroll thumb sits on the right edge of the core view container and mirrors the
 * engine's vertical scroll position. The constructor adds the view to the container, hidden.
 * show() sets the travel range and maps the engine position onto the thumb through scroll2Pos(),
 * then makes the view visible after a short delay. A second timer hides it again after a period
 * with no activity. Dragging the thumb converts its offset back into an engine scroll delta in
 * Pos2Scroll(); releasing it requests a page redraw and notifies the listener.
 * QuickScrollFinalize() recycles the bitmaps that onDraw uses, so it must be the last call.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class UxPageScroller extends View implements
E.EV_KEY_TYPE, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE
{
	/**
	 * Time in milliseconds that the thumb stays visible after the last show or scroll. While a
	 * drag is in progress the hide task re-posts itself with this delay instead of hiding.
	 */
	static final int 		QUICKSCROLL_SHOWING_TIME = 3000;
	/**
	 * Delay in milliseconds between show() and the thumb appearing. Repeated show() calls inside
	 * this window push the appearance back.
	 */
	static final int 		QUICKSCROLL_DELAY_TIME = 200;
	
	// Activity reference..	
	private Activity				mActivity = null;
	private RelativeLayout			mParentLayout = null;
	private CoCoreFunctionInterface m_oCoreInterface = null;
	private OnPageScrollListener	mListener;
	
	// scroll info..
	private int						mDownPos = 0;		// scroll 터치 다운 위치..
	/**
	 * Current top of the thumb in view pixels. Both the drawing and the touch hit test use it.
	 */
	private int						mFinalPos = 0;
	/**
	 * Set to the view height minus the thumb height in show() and onSizeChanged(); only
	 * onSizeChanged() clamps it at 0.
	 */
	private int						mMaxPos = 0;         // scroll 가능한 위치..
	/**
	 * Read once in the constructor. show() converts it to decide whether the thumb may appear at
	 * all.
	 */
	private int 					mDocExtensionType = 0;
	
	// flag..
	private boolean         mUserMode = false;
	
	// to show/hide scroll..
	private Handler         mHideHandler = null;
	private Runnable        mHideTimerTask = null;
	private Handler         mShowHandler = null;
	private Runnable        mShowTimerTask = null;

	/**
	 * Taken from the normal bitmap; the view's layout width equals this thumb width.
	 */
	int 					quickScroll_THUMB_WIDTH = 0;
	int						quickScroll_THUMB_HEIGHT = 0;
	/**
	 * The same image drawn translucent, shown while a drag is active.
	 */
	private Bitmap			mQuickPress = null;
	private Bitmap			mQuickNormal = null;
	
	
	/**
	 * Called when a touch that began on the thumb is released, after the page redraw has been
	 * requested.
	 */
	public interface OnPageScrollListener {
		
		public void onPageScrollFinished();
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor & Finalize
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@SuppressWarnings("deprecation")
	public UxPageScroller( Context context, OnPageScrollListener listener ) {
		super( context);
    	
		mListener = listener;
		// The thumb bitmap fixes the view width and the height used in every position calculation,
		// so it is loaded before the layout params are built.
		mQuickNormal = BitmapFactory.decodeResource( getResources(), R.drawable.p7_ed_quick_scroll );
		quickScroll_THUMB_WIDTH = mQuickNormal.getWidth();
		quickScroll_THUMB_HEIGHT = mQuickNormal.getHeight();
		
		// The context must be an Activity that holds the core view container, or the cast or the
		// addView below fails.
		mActivity = (Activity)context;
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mDocExtensionType = m_oCoreInterface.getDocumentExtType();
		mParentLayout = (RelativeLayout)mActivity.findViewById( R.id.UiCoreViewContainer );
        // A full-height column pinned to the container's top-right corner. Phones get a 5 px right
        // margin instead of 14.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( quickScroll_THUMB_WIDTH, RelativeLayout.LayoutParams.FILL_PARENT );
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = 14;
        if ( DeviceUtil.isPhone( this.getContext() ) )
        	lp.rightMargin = 5;
        mParentLayout.addView( this, lp );
		
        this.setOnTouchListener( new View.OnTouchListener() {
			
			@Override
			public boolean onTouch( View v, MotionEvent event ) {
		    	int x = (int)event.getX();
		    	int y = (int)event.getY();
		    		    	
		        switch ( event.getAction() ) {
		        
		        	case MotionEvent.ACTION_MOVE:
		                if ( mUserMode ) {
		                    // mDownPos is the finger's offset inside the thumb, so the grab point
		                    // stays under the finger. Touching 20 px below the thumb top at y=300
		                    // gives pos 280, which is then clamped to 0..mMaxPos.
		                    int pos = y - mDownPos;
		                    if (pos < 0)
		                        pos = 0;
		                    if (pos > mMaxPos)
		                        pos = mMaxPos;
		                    Pos2Scroll( pos, mMaxPos );
		                    return true;
		                }
		                break;

		        	case MotionEvent.ACTION_DOWN:
		        		// Only a press inside the thumb's current rectangle starts a drag.
		        		// Returning false elsewhere means the view gets no further events for that
		        		// gesture.
		        		Rect rt = new Rect( 0, mFinalPos, quickScroll_THUMB_WIDTH, mFinalPos + quickScroll_THUMB_HEIGHT );
		        		if ( rt.contains( x, y ) ) {
		        			mDownPos = y - mFinalPos;
		            		mUserMode = true;
		            		return true;
		        		}
		        		break;

		        	case MotionEvent.ACTION_UP:
		        	    // Hiding and then showing at once restarts the hide timer from the full
		        	    // showing time. Because mUserMode is cleared first, the normal image is
		        	    // drawn.
		        	    hide();
		        		mUserMode = false;
		        		showScroll();
		        		m_oCoreInterface.editPageRedrawBitmap();
		        		mListener.onPageScrollFinished();
		        		return true;
		            	
		        	case MotionEvent.ACTION_CANCEL:
		        		mUserMode = false;
		        		break;
		            default :
		                mUserMode = false;
		        }
		        return false;
			}
		});
        
        // Builds the pressed-state image by drawing a second decode of the same resource through a
        // translucent paint onto an empty ARGB bitmap.
        Bitmap orginal = BitmapFactory.decodeResource( context.getResources(), R.drawable.p7_ed_quick_scroll );
    	mQuickPress	= Bitmap.createBitmap( orginal.getWidth(), orginal.getHeight(), Bitmap.Config.ARGB_8888 );
    	Canvas canvas = new Canvas( mQuickPress );
    	Paint paint = new Paint();
    	paint.setAlpha( 76 ); // 255 X 30% = 76.5;
    	canvas.drawBitmap( orginal, 0, 0, paint );
    	
		// Starts hidden; only the delayed task from show(), or a touch-up, makes it visible.
		this.setVisibility( View.GONE );
	}

	/**
	 * Cancels both pending timers and recycles the bitmaps. Afterwards onDraw would use recycled
	 * bitmaps and show() would dereference the cleared core interface.
	 */
	public void QuickScrollFinalize() {

		if ( mHideHandler != null ) {
			mHideHandler.removeCallbacks( mHideTimerTask );
			mHideTimerTask = null;
			mHideHandler = null;
		}
	
		if ( mShowHandler != null ) {
			mShowHandler.removeCallbacks( mShowTimerTask );
			mShowTimerTask = null;
			mShowHandler = null;
		}
	
		mActivity = null;
		m_oCoreInterface = null;
		mQuickPress.recycle();
		mQuickNormal.recycle();
	}
	
	@Override
    protected void onDraw( Canvas canvas ) {
		// The translucent image marks an active drag; both images are drawn at mFinalPos against
		// the left edge.
		if ( mUserMode )
			canvas.drawBitmap( mQuickPress, 0, mFinalPos, null );
		else
			canvas.drawBitmap( mQuickNormal, 0, mFinalPos, null );
		super.onDraw(canvas);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// User Method..
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void show( int view_height ) {

		// doc type 2: 표시 안함, doc type 3: continuous mode 일때만 표시.
		if (m_oCoreInterface.convetToEvDocType(mDocExtensionType) == 2)
			return;
		if (m_oCoreInterface.convetToEvDocType(mDocExtensionType) == 3 && !m_oCoreInterface.isContinousMode())
	   		return;

		// Uses the height the caller passes. With a 1000 px view and a 60 px thumb, the thumb can
		// travel 0..940.
		mMaxPos = view_height - quickScroll_THUMB_HEIGHT;
		// Outside a drag, a visible thumb is hidden first so that it reappears only after the
		// delay; during a drag it stays put.
		if (!mUserMode) {
		    if (isShown()) {
		        hide();
		    }
		}
		// Nothing is scheduled when scroll2Pos() declines, such as during a drag or when the
		// document is too short.
		if ( scroll2Pos() ) {
		    // quick 스크롤을 즉시 표시하지 않고 약간의 시간여유를 두고 표시한다.
		    if (mShowHandler == null) {
		        // new Handler() binds to the calling thread's looper, so both delayed tasks run on
		        // the thread that first called show().
		        mShowHandler = new Handler();
		        mShowTimerTask = new Runnable() {
		                    @Override
                    		public void run() {

		                        showScroll();
		                    }
		        };
		        mShowHandler.postDelayed( mShowTimerTask, QUICKSCROLL_DELAY_TIME );
		    } else {
		        // Later calls reschedule the same task instead of creating another one.
		        updateShowTimer();
		    }
		}
	}

	/**
	 * Checks only this view's own visibility, not its ancestors' as View.isShown() does.
	 */
	@Override
	public boolean isShown() {

		return getVisibility() == View.VISIBLE;
	}

	private void updateShowTimer() {

		if (mShowHandler != null) {
			mShowHandler.removeCallbacks(mShowTimerTask);
			mShowHandler.postDelayed(mShowTimerTask, QUICKSCROLL_DELAY_TIME);
		}
	}

	private void updateHideTimer() {

		if (mHideHandler != null) {
			mHideHandler.removeCallbacks(mHideTimerTask);
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		}
	}


	private void showScroll() {

		this.setVisibility( View.VISIBLE );
		// The hide task is created once and afterwards only rescheduled.
		if (mHideHandler == null) {
			mHideHandler = new Handler();
			mHideTimerTask = new Runnable() {
						
						@Override
						public void run() {
							if (mUserMode) {
								// 사용자가 스크롤하고 있으면 그냥 타이머만 돌린다..
								mHideHandler.removeCallbacks(this);
								mHideHandler.postDelayed(this, QUICKSCROLL_SHOWING_TIME);
							} else
							// 얼마간 아무런 스크롤변화가 없으면 안보이게 처리한다. 
							hide();
						}
			};
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		} else {
			// Hide Timer 갱신
			updateHideTimer();
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    	// Clamped at 0 so that a view shorter than the thumb gives an empty travel range.
    	mMaxPos = h - quickScroll_THUMB_HEIGHT;
		if (mMaxPos < 0)
			mMaxPos = 0;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	// hide event
	public void hide() {
		
		// Cancelling the queued show task stops the thumb from reappearing after this call.
		if (mShowHandler != null)
			mShowHandler.removeCallbacks(mShowTimerTask);
		
		if (mHideHandler != null)
			mHideHandler.removeCallbacks(mHideTimerTask);
		
		if( isShown() )
			setVisibility( View.GONE );
	}
	
	private void Pos2Scroll( int pos, int max_pos ) {

		// At either end, any change is applied so that the thumb can reach 0 and mMaxPos exactly.
		// In between, moves under 10 px are dropped to limit calls to the engine.
		if ( pos == 0 || pos == max_pos ) {
			// scroll이 맨위나 맨아래에 있는 경우엔 위치가 현재위치와 동일하면 더이상 처리안함.
			if (mFinalPos == pos)
				return;
		} else {
			// 너무 미세한 scroll변화는 처리안함.
			if (Math.abs(mFinalPos - pos) < 10)
				return;
		}
		EV.SCROLLINFO_EDITOR si = m_oCoreInterface.getScrollInfo();

		// The view height is rebuilt from mMaxPos; the engine's scrollable range is the document
		// height minus that.
		int original_height = mMaxPos + quickScroll_THUMB_HEIGHT;
		int effective_height = si.nHeight - original_height; // 실제 scroll영역

		if (effective_height>0) {
			int lastpos = si.nCurPosY;
			// Maps the thumb fraction to a document offset: with effective_height 9000, pos 470 of
			// max 940 gives 4500. The engine receives only the difference from its current Y.
			int newpos = (int)(effective_height * (((double)pos) / max_pos));
			m_oCoreInterface.setScroll(6, -1, 0, (newpos-lastpos), 0);
			updateHideTimer(); // scroll bar 보이기 기능 덤으로 들어감.
			// Updated only when a scroll was sent, so a document no taller than the view leaves
			// the thumb where it was.
			mFinalPos = pos;
			invalidate();
		}
	}

	// 현재 스크롤위치를 실젯값에 맞게 quickscroll bar에 적용하는 함수
	public boolean scroll2Pos() {
		
		boolean repositioned = false;
		// 사용자 입력일경우를 방어함.
		if (mUserMode) {
			updateHideTimer(); // 스크롤 않되고 있는 중이라도 파라미터 변화에 따라 계속 보여줌. 
		} else {

			int original_height = mMaxPos + quickScroll_THUMB_HEIGHT;
			EV.SCROLLINFO_EDITOR si = m_oCoreInterface.getScrollInfo();

			// 전체 scroll영역의 2배값 이상이 되어야 스크롤 표시함.
			if (si.nHeight > (2 * original_height)) {
				int real_si_height = si.nHeight - original_height; // 실제 scroll영역
				if (si.nCurPosY <= real_si_height) { // scroll위치가 실제 scroll영역을 벗어난 경우를 방어함.
					// Inverse of Pos2Scroll: nCurPosY 4500 of real_si_height 9000 with mMaxPos 940
					// puts the thumb at 470. Results within 5 px of either end snap to that end.
					mFinalPos = (int)(mMaxPos * (((double)si.nCurPosY) / real_si_height));
					if (mFinalPos<5)
						mFinalPos = 0;
					else if (mFinalPos>mMaxPos-5)
						mFinalPos = mMaxPos;
					invalidate();
					repositioned  = true;
				}
			}
		}
		// False means the thumb was not repositioned, and show() then schedules nothing.
		return repositioned;
	}
	
	public boolean isUserMode() {

		return mUserMode;
	}
}
