/*
 * Turns touch, key and input-method text events for an editor view into calls on the editing
 * engine held in mEvInterface. The touch callbacks move the integer mTouchStatus through its
 * values: 1 on a fresh press from 0, 2 while pinching, 4 after a pinch ends, 5 after a double tap,
 * 6 after a handled long press, and back to 0 on touch up. The positions also go to the engine and
 * to an EvObjectProc that tracks object handles, and onDraw draws the caret and those handles.
 * Text from the input method reaches onTextChanged, which compares it with the last seen composing
 * text mPrevText to work out what to delete and what to send through insertString. updateCaretPos
 * then reports the selection back to the InputMethodManager, while key events drive caret moves
 * and shortcuts, with metaKeyStatus carrying Shift and Alt state between presses.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvInputConnection;
import com.privenex.office.evengine.EV;
import com.privenex.office.util.EvUtil;

public class EvEditGestureProc extends EvBaseGestureProc {

	private final String LOG_CAT = "EvEditGestureProc";	
	
	
	/**
	 * Receives the point arrays from OnObjectPoints, hit-tests touches against object handles and
	 * draws them; a GetObjCtrlType of 0 is what lets a confirmed tap toggle the caret and the IME.
	 */
	protected EvObjectProc			mEvObjectProc = null;
	

	/**
	 * Menu offered after touch up or a long press and closed first by the back key; onDraw
	 * refreshes it from mEvObjectProc on every frame.
	 */
	protected UiObjectToastMenu mObjectToastMenu = null;		
	
	int index = 0;	
	
	/**
	 * Selection end last reported to the input method by updateCaretPos; a hard commit compares
	 * the engine's column with it to choose between sending an empty selection first and folding
	 * the paragraph into the position.
	 */
	int mSavedCaretPos = 0;
	
	/**
	 * Whether the previous handled onTextChanged call was composing; it is set from bComposing at
	 * the end of each handled change, cleared by sendEmptyCommit and setExtractedText, and picks
	 * between the composing and plain-commit branches.
	 */
	protected boolean mbPrevComposing = false;
	protected CaretTask mCaretTask = null;
	/**
	 * Composing text as last seen; its length is the base from which onTextChanged computes the
	 * composing offset, e.g. "abc" with before=1 and after=2 gives compPos 2 and compLen 1.
	 */
	protected String mPrevText;
	/**
	 * Used only when composing starts with no previous text: if the new text begins with this
	 * text, it is taken as the previous composition. It is emptied after each handled change.
	 */
	protected String mExtractedText;
	// the engine takes at most this many characters per insert call
	private final int BUFFER_SIZE = 256;
	
	/**
	 * Bits of metaKeyStatus; onKeyDown sets the first three for Shift and Alt presses, and
	 * METAKEY_CTRL_ON is tested against KeyEvent.getMetaState instead.
	 */
	public final int METAKEY_NONE			=	0x00;
	public final int METAKEY_SHIFT_PRESSED	=	0x01;
	public final int METAKEY_CTRL_PRESSED	=	0x02;
	public final int METAKEY_HOME_END_KEY_FLAG	=	0x04;	
	public final int METAKEY_CTRL_ON		=	0x1000;		
	/**
	 * Pending modifier bits, kept across key presses and reset to METAKEY_NONE after most keys in
	 * onKeyDown and after every key up.
	 */
	protected int metaKeyStatus = 0;	
	
	public EvEditGestureProc(Activity activity, View view, EvGestureCallback listener)
	{		
		super(activity, view, listener);
		
		// Long press must be enabled for onLongPress to reach the object and caret menu handling.
		mAdvGestureDetector.setIsLongpressEnabled(true); 
		CMLog.d(LOG_CAT, "EvEditGestureProc(EvGestureCallback listener, View view)");
		
		
		// Helpers built here are released and nulled in Gesturefinalize, so no gesture callback
		// may run after it.
		mCaretTask = new CaretTask(listener);
			
		mEvObjectProc = new EvObjectProc(view, listener);
		mObjectToastMenu = new UiObjectToastMenu(activity, listener );	

	}	
		
	@Override
	public void Gesturefinalize()
	{
		mEvObjectProc.EvObjectProcfinalize();	
		mCaretTask.CaretTaskfinalize();	
		mObjectToastMenu.ToastFinalize();
		
		mEvObjectProc= null;
		mCaretTask= null;
		mObjectToastMenu= null;
		
		super.Gesturefinalize();
	}
	
	
	/**
	 * Ends a composition with an empty commit only when there was composing text, so repeated
	 * calls send nothing more; the composing flag is cleared either way.
	 */
	public void sendEmptyCommit()
	{
		if (mPrevText != null && mPrevText.length() > 0) {
			mPrevText = "";
			mEvInterface.IInsertString("", 1, 0, 0);
		}
		mbPrevComposing = false;
	}
	
	@Override
	 public void setPrevText( CharSequence text)
	 {	
 		CMLog.d(LOG_CAT, "EvEditGestureProc setprevtext") ;
		mPrevText = text.toString();
	 }
	
	@Override
	public void setExtractedText( CharSequence text)
	{
		// A new extraction marks the next text change as a fresh start rather than the
		// continuation of a composition.
		mExtractedText = text.toString();
		mbPrevComposing = false;		
	}		
	
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY Points)
	{
		mEvObjectProc.SetObjCtrlInfo(Points);
	}	
	
	@Override
	public int GetObjCtrlType() {
		return mEvObjectProc.GetObjCtrlType();
	}

	@Override
	public Point GetObjCtrlSize() {
		return mEvObjectProc.GetObjCtrlSize();
	}	
	
	@Override
	public int GetObjCtrlSelIndex() {
		return mEvObjectProc.GetObjCtrlSelIndex();
	}	
	
	@Override
	public void onDraw(Canvas canvas, Bitmap bmp)	
	{
		// Caret and object handles are skipped in find/replace mode; the caret's on/off state is
		// refreshed from the engine's caret info before it is drawn.
		if (mbFindReplaceMode == false) {

			mCaretTask.CaretOnOff(mEvInterface.IGetCaretInfo_Editor());
			mCaretTask.DrawCaret(canvas, bmp);
			
			if (mEvObjectProc != null)
				mEvObjectProc.DrawObjCtrlPoint(canvas, true);
			
		}	
		

		// The menu is updated even in find/replace mode, and the base class draws after everything
		// here.
		if(mObjectToastMenu != null)
			mObjectToastMenu.update(mEvObjectProc);
	
		super.onDraw(canvas, bmp);
	}
	

	@Override
	public void onConfigurationChanged(Configuration config)
	{	
		if( mObjectToastMenu != null)
			mObjectToastMenu.onConfigurationChanged();				
		super.onConfigurationChanged(config);
	}	
	

		
	@Override
	public boolean onSingleTouchDown(MotionEvent e) {
		mCaretTask.setManualOnOff(true);
		
		// In status 5, set by a double tap, the down is ignored entirely, while the drag and up
		// handlers still forward points in that status.
		if (mTouchStatus != 5)
		{
			super.onSingleTouchDown(e);
			
			// Only a touch from status 0 becomes a new press: the object handles are hit-tested
			// first, then the engine gets action 0 at the point.
			if(mTouchStatus == 0)
			{
				mTouchStatus = 1;
				mEvObjectProc.CheckObjCtrlPoint((int)e.getX(), (int)e.getY(), true);
				mEvInterface.IHIDAction(0, (int)e.getX(), (int)e.getY(), 0);
			}	
			
			if(mObjectToastMenu != null)
				mObjectToastMenu.setObjectRectOnTouchDown(mEvObjectProc);
			
		}
		return true;
	}

	@Override
	public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		CMLog.d(LOG_CAT, "onSingleTouchDrag mTouchState =" + mTouchStatus);
		// After a pinch (status 4) the next drag restarts a single press with action 0 and flag
		// 27; in status 1 or 5 the point is forwarded as action 1.
		if(mTouchStatus == 4)
		{
			mTouchStatus = 1;
			mEvObjectProc.CheckObjCtrlPoint((int)e2.getX(), (int)e2.getY(), true);
			mEvInterface.IHIDAction(0, (int)e2.getX(), (int)e2.getY(), 27);
		}		
		else if(mTouchStatus == 1 || mTouchStatus == 5)
		{
			mEvInterface.IHIDAction(1,  (int)e2.getX(), (int)e2.getY(), 0);
		}

		// The caret is re-reported after every drag step with both commits set.
		updateCaretPos(true, true);	
			
		
		return true;
	}	
	
	@Override
	public boolean onSingleTouchUp(MotionEvent e) {
			CMLog.d(LOG_CAT, "onSingleTouchUp mTouchState =" + mTouchStatus);		
			// Release sends action 2 only in status 1 or 5; other statuses send nothing to the
			// engine.
			if(mTouchStatus == 1 )
			{	
				mEvObjectProc.CheckObjCtrlPoint((int)e.getX(), (int)e.getY(), false );
				mEvInterface.IHIDAction(2,  (int)e.getX(), (int)e.getY(), 0);
			}
			else if(mTouchStatus == 5) {
				mEvInterface.IHIDAction(2,  (int)e.getX(), (int)e.getY(), 0);
			}
				
		
		// The menu is offered unless a long press (status 6) already showed it or it is visible.
		// updateCaretPos runs before the reset to 0, so its status 0 branch that clears composing
		// colours is skipped here.
		if(mTouchStatus != 6  && !mObjectToastMenu.isShow() )
		{
				mObjectToastMenu.showOnInputAction(mEvObjectProc, mTouchStatus);
		}
	
		updateCaretPos(true, true);		
		
		mTouchStatus = 0;
		
		return true;
	}

	@Override
	public boolean onMultiTouchDown(MotionEvent e) {
		mCaretTask.setManualOnOff(true);
		boolean bHandled = true;
		// A second finger starts a pinch only from status 1; the spacing, centre and zoom at that
		// moment are the baseline for onMultiTouchDrag.
		if(mTouchStatus == 1) {
				mMultiTouchPreCenter = midPoint(e);
				mMultiTouchPreSpace = spacing(e);
				mMultiTouchBeginSpace = mMultiTouchPreSpace;
				mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
				mTouchStatus = 2; 
		} else {
			bHandled = false;
		}
		
		return bHandled;
	}		
	
	@Override
	public boolean onMultiTouchUp(MotionEvent e) {
		boolean bHandled = false;
		// Ends a two-finger pinch with a final zoom call at the current ratio and resets the
		// baselines, leaving status 4 so the next single drag restarts a press.
		if(e.getPointerCount() == 2  && mTouchStatus == 2) {
				mMultiTouchBeginSpace = 1.0f;
				mMultiTouchPreSpace = 1.0f;
				mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
				mGyroPreviousTime = 0;
				mTouchStatus = 1;
				mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
			mTouchStatus = 4;		
			bHandled = true;
		}
		
		return bHandled;
	}

	@Override
	public boolean onMultiTouchDrag(MotionEvent e) {
		boolean bHandled = true;
		if(mTouchStatus == 2)
		{
				// Zoom scales with finger spacing from the pinch start: begin scale 100 with
				// spacing 200 growing to 300 gives 150, then clamped to the min/max zoom. Spacings
				// of 10 pixels or less are ignored, and the engine is called only when the ratio
				// changes.
				float newDist = spacing(e);
				if (newDist > 10f) {			
					PointF center = midPoint(e);
					int nScale;
					nScale = (int)(mMultiTouchBeginScale * (newDist / mMultiTouchBeginSpace));
					nScale = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
					if( getConfigInfo().nZoomRatio != nScale)
						mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int)center.x, (int)center.y);
					
					CMLog.d(LOG_CAT, "onMultiTouchDrag nScale = "+nScale);
					
					mMultiTouchPreSpace = newDist;
					mGyroPreviousTime = 0;
				}
		} else {
			bHandled = false;
		}		

		return bHandled;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean bHandled = false;
		CMLog.d(LOG_CAT, "onDoubleTap");					
		
		// In find/replace mode a double tap only hides the IME, stops the caret timer and reports
		// handled; otherwise it sends action 3, enters status 5 and reports unhandled.
		if (mbFindReplaceMode)
		{
			onShowIme(false);
			mCaretTask.TimerOff();
			bHandled = true;
		}
		else 
		{
			mEvInterface.IHIDAction(3, (int)e.getX(), (int)e.getY(), 0);		
			mTouchStatus = 5;
		}		
		return bHandled; 
	}
	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		
		// The IME is shown only when no object is selected and the caret comes on from the
		// engine's caret info; otherwise it is hidden.
		if( mEvObjectProc != null && mCaretTask != null  && mEvInterface != null ){

			boolean onoff = false;
			if(mEvObjectProc.GetObjCtrlType() == 0  )
			{
				onoff = mCaretTask.CaretOnOff(mEvInterface.IGetCaretInfo_Editor());
			}
			onShowIme( onoff );
		}

		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		
		// Same rule as onDoubleTapConfirmed, applied to a plain confirmed tap.
		if( mEvObjectProc != null && mCaretTask != null  && mEvInterface != null )  {

			boolean onoff = false;
			if(mEvObjectProc.GetObjCtrlType() == 0 )
			{
				onoff = mCaretTask.CaretOnOff(mEvInterface.IGetCaretInfo_Editor());
			}
			onShowIme( onoff );
		}		
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		CMLog.d(LOG_CAT, "onLongPress");
		
		// A long press on an object handle enters status 6 without the menu; otherwise the menu
		// opens only when the engine reports a caret, and the status stays unchanged when neither
		// holds.
		if(mEvObjectProc.LongPressObjCtrl( (int)e.getX(), (int)e.getY()) == true)
			mTouchStatus = 6; 
		else {
			if(mEvInterface.IGetCaretInfo_Editor().bCaret == 1)	{
				mTouchStatus = 6; 
				mObjectToastMenu.showOnInputAction(mEvObjectProc, mTouchStatus);
			}	
		}
	}
				
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)  
	{
		
		// A fling consumed by the object handles stops here; otherwise the base class handles it.
		if(mEvObjectProc.FlingObjCtrl().booleanValue() ) {
				return true;
		}
		
		
		return super.onFling(e1, e2, velocityX, velocityY);

	}	
	
	@Override
	public boolean onBackPressed() {
		
		boolean bHandled = true;
		
		// Back first closes a visible menu and consumes the key; only when no menu is shown does
		// the base class decide.
		if(mObjectToastMenu != null && mObjectToastMenu.isShow() )  {
			mObjectToastMenu.show(mEvObjectProc, false);
		}
		else {
			bHandled = super.onBackPressed();
		} 

		return bHandled;
	}		
	

	
	/**
	 * Sends text in pieces of at most BUFFER_SIZE characters, each at compPos advanced by its
	 * offset: 600 characters at compPos 0 become calls at 0, 256 and 512 with lengths 256, 256 and
	 * 88. An empty string still makes one call with length 0, which callers use as a commit.
	 */
	public void insertString(String strText, int compType, int compPos)
	{
		int len = strText.length();
		if( len == 0)
		{
			CMLog.e(LOG_CAT, "insertString commit or delete") ;
			mEvInterface.IInsertString(strText, compType, compPos, len);
			return;
		}
		
		int pos = 0;
		while(len > 0)
		{
			if( len > BUFFER_SIZE)
			{
				String strChunk = strText.substring(pos, pos+BUFFER_SIZE);
				CMLog.e(LOG_CAT, "insertString1 comptype="+compType+" comppos="+compPos+pos+" len="+BUFFER_SIZE+"text="+strChunk) ;
				mEvInterface.IInsertString(strChunk, compType, compPos+pos, BUFFER_SIZE);
				
				len -= BUFFER_SIZE;
				pos += BUFFER_SIZE;
			}
			else
			{
				String strChunk = strText.substring(pos, pos+len);
				CMLog.e(LOG_CAT, "insertString2 comptype="+compType+" comppos="+compPos+pos+" len="+len+"text="+strChunk) ;
				mEvInterface.IInsertString(strChunk, compType, compPos+pos, len);
				
				len -= len;
				pos += len;
			}			
		}
	}
		
	
	@Override
	public void onMotionTilt(int iTilt)
	{
		// Tilt zooms only during a pinch, at most once per 15 ms and only for a tilt beyond 3
		// either way. Each unit adds 1.425 to the ratio (tilt 10 adds 14), clamped, centred on the
		// point recorded when the pinch began.
		if(mTouchStatus == 2 )	
		{
			CMLog.d(LOG_CAT, "tilt = "+iTilt);
			
			long currentTime = System.currentTimeMillis();
			if( (currentTime - mGyroPreviousTime >= 15 ) && (Math.abs(iTilt) > 3) )
			{
								
				EV.CONFIG_INFO config_info = getConfigInfo();
				int tilt = (int)(iTilt * 1.425f);
 				int nScale = (int)( config_info.nZoomRatio + tilt );
 				nScale = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
 				CMLog.d("EvBaseGestureProc", "tilt = "+tilt+" nScale = "+nScale);
 				if( getConfigInfo().nZoomRatio != nScale)
					mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int)mMultiTouchPreCenter.x, (int)mMultiTouchPreCenter.y);
 				
 				// The pinch baseline moves to the tilted scale, so the next finger drag scales
 				// from it instead of jumping back.
 				mGyroPreviousTime = System.currentTimeMillis();
 				mMultiTouchBeginSpace = mMultiTouchPreSpace;
 				mMultiTouchBeginScale = nScale;				
			}
		}
	}
		
	@Override
	public void onTextChanged(boolean bComposing, CharSequence text, int start, int before, int after)
	{
		
		int prevPos;
		int compPos;
		int compLen;
		int endPos = 0;
		String strText;

		// Any text change during a touch only ends the composition; text is applied only in status
		// 0.
		if(mTouchStatus != 0)
		{
			sendEmptyCommit();
		} else {
			if (text instanceof Spannable) { 			
				  Spannable sp = (Spannable)text; 
				  BackgroundColorSpan[] bspans = sp.getSpans(0, sp.length(), BackgroundColorSpan.class); 
				  int count = bspans.length; 
				  mCaretTask.setManualOnOff(true);
			}				
			
			endPos = text.length();
			strText = text.toString();
			
			// An empty text with nothing replaced is a cleared composition and ends with an empty
			// commit.
			if(endPos == 0 && before == 0)
			{
				sendEmptyCommit();
			}
			else
			{
				if(!bComposing)
				{
					// Pure insertion: the text from start on is committed at position start.
					if( before == 0)
					{
						CMLog.e(LOG_CAT, "commmit onTextChanged compPos=0 Len="+strText.length()+" :"+EvUtil.stringToHexa(strText));
						strText=text.subSequence(start, endPos).toString();
						insertString(strText, 1, start);
					}
					else
					{
						// A replacement is bracketed by listener message 11 with arguments 0 and
						// then 1.
						mCallbackListener.ActivityMsgProc(11, 0, 0, 0, 0, null);
						
						// Continuing a composition: the composed text is resent only when its
						// replaced tail differs, e.g. previous "abc" to "abd" with before=after=1
						// compares "c" with "d". A range exception there is printed and the empty
						// commit still follows.
						if(mbPrevComposing)
						{
							CMLog.e(LOG_CAT, "comp onTextChanged compPos=0 Len="+strText.length()+" :"+EvUtil.stringToHexa(strText));
	
							try
							{
								String strCompare1=mPrevText.substring(mPrevText.length()-before, mPrevText.length());
								String strCompare2=strText.substring(strText.length()-after, strText.length());
								
								if(before != after || strCompare1.compareTo(strCompare2) != 0)
									insertString(strText, 0, 0);
							}
							catch(IndexOutOfBoundsException e)
							{
								e.printStackTrace();
							} 
							
							CMLog.e(LOG_CAT, "commmit onTextChanged compPos=0 Len=0 :"+EvUtil.stringToHexa(strText));
							insertString("", 1, 0);
						}
						else
						{
							// Without a composition, before characters are deleted through
							// ICharInsert(2, 8, before) and the text from start is committed.
							mEvInterface.ICharInsert(2, 8, before);
							
							strText=text.subSequence(start, endPos).toString();
							insertString(strText, 1, 0);
						}
						mCallbackListener.ActivityMsgProc(11, 1, 0, 0, 0, null);
					}
					// The caret is reported with only a soft commit, and mPrevText is emptied so
					// the next composition starts from base 0.
					updateCaretPos(true, false);
					mPrevText = "";
				}
				else
				{
					if(mPrevText != null)
						prevPos = mPrevText.length();
					else
						prevPos = 0;
					
					// compPos is where the new composing text starts relative to the previous
					// composing text, and compLen is the change in length.
					compPos = prevPos-before;
					compLen = after-before;
					
					// First composing change with no prior text: a deletion gets compLen -1 to
					// take the shrink branch. An insertion whose text starts with the extracted
					// text reuses it, e.g. extracted "ab", text "abc", before 0 gives prevPos 2
					// and compPos 2.
					if( prevPos == 0 && !mbPrevComposing) 
					{
						if(before > 0) 
							compLen = -1;
						else if (mExtractedText != null && mExtractedText.length() > 0){	
				 			CMLog.d(LOG_CAT , "onTextChanged0  strText.length()="+strText.length()+" mExtractedText.length()="+mExtractedText.length() +" strText:"+ EvUtil.stringToHexa(strText) + " mExtractedText:"+ EvUtil.stringToHexa(mExtractedText));
				 			if(strText.length() > mExtractedText.length())
				 			{
				 				CharSequence t = strText.subSequence(0, mExtractedText.length());
				 				CMLog.d(LOG_CAT , "onTextChanged0-0 t.length()="+t.length()+" t:"+EvUtil.stringToHexa(t.toString()));
				 				if(mExtractedText.compareTo(t.toString()) == 0 ) {
				 					CMLog.d(LOG_CAT , "onTextChanged0-1  in");
				 					mPrevText = mExtractedText;	
				 					prevPos = mExtractedText.length();
				 					compPos = prevPos-before;
				 				}
				 			}
						}
					}		
					CMLog.d(LOG_CAT , "onTextChanged0-2  mbPrevComposing : " + mbPrevComposing + " endPos : " + endPos ); 
					if(compLen == 0)
					{
						CMLog.e(LOG_CAT, "onTextChanged1  compLen="+compLen+" :"+EvUtil.stringToHexa(strText));
						
						// Equal length but more replaced than was composed: prevPos 1 with
						// before=after=3 gives compPos -2, so the caret moves with move 5, two
						// characters are deleted, and the text is resent from 0.
						if( compPos < 0)
						{
							int nPreDcwNum = Math.abs(compPos);
							mEvInterface.ICaretMove(5, 0, 0);									
							mEvInterface.ICharInsert(2, 8, nPreDcwNum);
							
							compPos = 0;						
						}
						
						try
						{
							// If this range fails, strText keeps the whole text.
							strText=text.subSequence(compPos, endPos).toString();
						}
						catch(IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
						
						CMLog.i(LOG_CAT, "onTextChanged1-1  compPos="+compPos+" :"+EvUtil.stringToHexa(strText));
					}
					else if (compLen > 0) {
						String strCompare1 = "";
						String strCompare2 = strText;
						
						if(mPrevText != null && (mPrevText.length() > 0)) {
							strCompare1 = mPrevText.substring (0, mPrevText.length()-1);
						}
						
						if(text.length() > 1) {
							strCompare2 = strText.substring (0, text.length()-2);
						}
						
						
						// The change counts as growth at the end when the text minus its last two
						// characters equals the previous text minus its last one; compPos then
						// becomes endPos-1 and the last compLen characters are sent.
						if(   (strCompare1.length() > 0 || strCompare2.length() > 0) && strCompare2.compareTo(strCompare1) == 0) 
						{
							compPos = endPos-1;
	
							int diff = endPos - prevPos;
							CMLog.e(LOG_CAT, "onTextChanged2-1 prevPos="+prevPos+" diff="+diff);
							
							// Growth by one where the previous last character changed is resent
							// from one earlier: "ab" to "acd" with before 2, after 3 compares 'b'
							// with 'c', so compLen 2 and "cd" is sent from 1.
							if(diff == 1)
							{
								if(endPos >= 2 && (mPrevText != null && mPrevText.length() > 0))
								{
									int nCode1 = mPrevText.codePointAt(mPrevText.length()-1);
									int nCode2 = strText.codePointAt(endPos-2);
									
									CMLog.i(LOG_CAT, "onTextChanged2-2 nCode1="+nCode1+" nCode2="+nCode2);
									
									if(nCode1 != nCode2)
									{
										compLen = compLen+1;
										compPos = compPos-1;
									}
								}
							}
							else
							{
								// For growth by more than one, the composition restarts at the end
								// of the previous text.
								CMLog.i(LOG_CAT, "onTextChanged2-3 prevPos="+prevPos);
								compPos = prevPos;
							}
							strText = text.subSequence(endPos-compLen, endPos).toString();
						}
						else
						{
							try
							{
								// Otherwise the text from compPos is sent; a failing range leaves
								// strText as the whole text.
								strText = text.subSequence(compPos, endPos).toString();
							}
							catch(IndexOutOfBoundsException e)
							{
								CMLog.d(LOG_CAT, "compPos = "+compPos+", endPos = "+endPos+", strText = "+strText);
							}
						}
							
						CMLog.i(LOG_CAT, "onTextChanged2-4 compPos="+compPos+" compLen="+compLen+" :"+EvUtil.stringToHexa(strText));
					}
					else if (compLen < 0) {
						CMLog.i(LOG_CAT, "onTextChanged3 compPos="+compPos+" compLen="+compLen);
						
						// Without a composition, a negative compPos deletes that many characters
						// and the text is taken from start instead.
						if( !mbPrevComposing && compPos < 0 )
						{	
							int nPreDcwNum = Math.abs(compPos);
							mEvInterface.ICharInsert(2, 8, nPreDcwNum);
							
							compPos = start;
						}							
						
						// A pure deletion outside a composition only records the text and deletes
						// abs(compLen) characters when there was previous text. It returns early,
						// leaving mbPrevComposing unchanged.
						if( !mbPrevComposing && after <= 0)
						{
							mPrevText = text.toString();
							
							if(prevPos > 0)
							{
								int size = Math.abs(compLen);
								mEvInterface.ICharInsert(2, 8, size);
							}
							
							mExtractedText = "";
							return;
						} 
						
						strText=text.subSequence(compPos, endPos).toString();
							
						CMLog.i(LOG_CAT, "onTextChanged3-1 compPos="+compPos+" compLen="+compLen+" :"+EvUtil.stringToHexa(strText));						
					}
					CMLog.e(LOG_CAT, "comp onTextChanged compPos="+compPos+" Len="+strText.length()+" :"+EvUtil.stringToHexa(strText));
					// The composing text goes out as type 0 at compPos, and the caret is reported
					// without commits so the input method still sees the composing span.
					insertString(strText, 0, compPos);
					updateCaretPos(false, false);
					mPrevText = text.toString();
				}
							
				mExtractedText = ""; 
				mbPrevComposing = bComposing;
			}
		}
	}	
	
	
	@Override
	public void updateCaretPos(boolean bSoftCommit, boolean bHardCommit) {
		InputMethodManager imm = EvUtil.getInputMethodManager(getView().getContext());
		if ( imm == null || imm.isActive(getView()) == false )
			return;
		
		CMLog.v(LOG_CAT, "updateCaretPos bSoftCommit=" + bSoftCommit + " bHardCommit=" + bHardCommit);
    	
    	EV.CARET_POS ev_caretPos = mEvInterface.IGetCaretPos();
    	int   ev_paraPos       = ev_caretPos.nParaPos + 1;
    	int   ev_colPos        = ev_caretPos.nColPos;
        String str_colPos       = Integer.toString(ev_colPos);
        int length = str_colPos.length();
        int ciper = 1;
        for(int i=0;i<length;i++)
        {
        	ciper *= 10;
        }
        int paraPos;
        if(bHardCommit && (mSavedCaretPos != ev_colPos)){
        	paraPos = ev_paraPos * ciper;
        } else {
        	paraPos = 0;
        }
    	int colPos = paraPos + ev_colPos;

    	Editable text = ((EvBaseView) getView()).getEditableText();
    	
    	// With both commits, composing colours are cleared only in status 0, an empty selection is
    	// sent when the column is unchanged, and an active composition restarts input.
    	if (bSoftCommit && bHardCommit) {
    		if(mTouchStatus == 0)
    		{
    			mEvInterface.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 1, -1);
    		}

    		CMLog.v(LOG_CAT, "updateCaretPos 0");    	
    	
			if(mSavedCaretPos == ev_colPos) {
    			CMLog.v(LOG_CAT, "updateCaretPos 1");
				imm.updateSelection(getView(), 0, 0, -1, -1);	
			}
    		
    		if( mbPrevComposing ) {
    			CMLog.v(LOG_CAT, "updateCaretPos restartInput");
    			imm.restartInput(getView());
    		}	
    	}	
    	
		CMLog.v(LOG_CAT, "updateCaretPos ev_paraPos="+ev_paraPos+" ev_colPos="+ev_colPos+" paraPos="+paraPos );				
			
		
		int selStart = Selection.getSelectionStart(text);
		int selEnd = Selection.getSelectionEnd(text);
		int candStart = -1;
		int candEnd = -1;

		// Without a soft commit, the selection collapses to the end of the composing span and the
		// span is sent as candidates; otherwise the candidates stay -1. The end is kept in
		// mSavedCaretPos.
		if (text.length() > 0 && bSoftCommit == false) {
			candStart = EvInputConnection.getComposingSpanStart(text);
			candEnd = EvInputConnection.getComposingSpanEnd(text);
			selEnd = candEnd;
			selStart = selEnd;
		}
		mSavedCaretPos = selEnd;
		
		CMLog.v(LOG_CAT, "updateCaretPos selStart="+selStart+" candStart="+candStart+" candEnd="+candEnd);
		imm.updateSelection(getView(), selStart, selEnd, candStart, candEnd);
	}

	
	@Override
	public boolean finishComposingText( ) { 
		sendEmptyCommit();
		
		return true;
	}	
	

	
	@Override
	public boolean onShowIme(boolean bShow)
	{
		// Showing the IME also sends listener message 9; hiding sends nothing. The method always
		// reports true.
		if( bShow )
		{
			EvUtil.showIme(getView());
			mCallbackListener.ActivityMsgProc(9, 0, 0, 0, 0, null);
		}
		else {
			EvUtil.hideIme(getView().getContext(), getView().getWindowToken());
		}
		
		return true;
	}
			
	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent event)
	{
		boolean bReturn = true;
		
		if( event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			boolean bHomeEndKey = false;
			if((metaKeyStatus & METAKEY_HOME_END_KEY_FLAG) != 0)
				bHomeEndKey = true;
			
			// Each modifier is 0 or 1, taken from the pending bits or the event's meta state; a
			// prior Shift press makes nIMCShift 1 for the next arrow.
			int nIMCShift = metaKeyStatus & METAKEY_SHIFT_PRESSED;
			int nIMCCtrl = metaKeyStatus & METAKEY_CTRL_PRESSED;
			
			if( (event.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON )
				nIMCShift = 1;
			
			if((event.getMetaState() & METAKEY_CTRL_ON) == METAKEY_CTRL_ON ) 
				nIMCCtrl = 1;			
			
			EV.CONFIG_INFO config_info = mEvInterface.IGetConfig();
			switch (nKeyCode)
			{			
				case KeyEvent.KEYCODE_DPAD_LEFT:
					// With the Alt home/end flag set, left and right jump with moves 4 and 5
					// instead of 2 and 3.
					if(bHomeEndKey)
						mEvInterface.ICaretMove(4, nIMCShift, nIMCCtrl);
					else
						mEvInterface.ICaretMove(2, nIMCShift, nIMCCtrl);
					
					updateCaretPos(true, false);
					metaKeyStatus = METAKEY_NONE;
					break;
					
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(bHomeEndKey)
						mEvInterface.ICaretMove(5, nIMCShift, nIMCCtrl);
					else
						mEvInterface.ICaretMove(3, nIMCShift, nIMCCtrl);
					
					updateCaretPos(true, false);
					metaKeyStatus = METAKEY_NONE;
					break;
					
				case KeyEvent.KEYCODE_DPAD_UP:
					// Up and down return false when IGetCaretPos_Editor reports 1 and 2
					// respectively, so the key is also left to other handlers; the move is still
					// sent.
					if( 1 == mEvInterface.IGetCaretPos_Editor() )
						bReturn = false;
					
					mEvInterface.ICaretMove(0, nIMCShift, nIMCCtrl);
						
					updateCaretPos(true, true);
					metaKeyStatus = METAKEY_NONE;
					break;
					
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if(bHomeEndKey)
						mEvInterface.ICaretMove(5, nIMCShift, nIMCCtrl);					
					else {
						if( 2 == mEvInterface.IGetCaretPos_Editor() )
							bReturn = false;
						mEvInterface.ICaretMove(1, nIMCShift, nIMCCtrl);
					}
					
					updateCaretPos(true, true);
					metaKeyStatus = METAKEY_NONE;
					break;
					
					
				case KeyEvent.KEYCODE_PAGE_UP:					
					// On the first or last page, the page keys move the caret with move 4 or 5 and
					// Ctrl; otherwise they turn the page with IMovePage.
					if(config_info.nCurPage == 1) 
						mEvInterface.ICaretMove(4, 0, 1);
					else
						mEvInterface.IMovePage(1, 0);
						
					metaKeyStatus = METAKEY_NONE;
					break;
					
				case KeyEvent.KEYCODE_PAGE_DOWN:
					if(config_info.nCurPage == config_info.nTotalPages)
						mEvInterface.ICaretMove(5, 0, 1);					
					else 
						mEvInterface.IMovePage(3, 0);

					metaKeyStatus = METAKEY_NONE;
					break;		
					
				case KeyEvent.KEYCODE_MOVE_HOME:
					mEvInterface.ICaretMove(4, nIMCShift, nIMCCtrl);
					metaKeyStatus = METAKEY_NONE;
					break;
						
				case KeyEvent.KEYCODE_MOVE_END:
					mEvInterface.ICaretMove(5, nIMCShift, nIMCCtrl);
					metaKeyStatus = METAKEY_NONE;
					break;
											
				case KeyEvent.KEYCODE_SHIFT_LEFT:
					// Shift and Alt only set bits, keeping them for the next key.
					metaKeyStatus |= METAKEY_SHIFT_PRESSED;
					break;
					
				case KeyEvent.KEYCODE_ALT_LEFT:
					// a second Alt press while the home/end flag is set acts as Ctrl
					if((metaKeyStatus & METAKEY_HOME_END_KEY_FLAG) != 0)
						metaKeyStatus |= METAKEY_CTRL_PRESSED;
					else
						metaKeyStatus |= METAKEY_HOME_END_KEY_FLAG;	
					break;
							
				case KeyEvent.KEYCODE_DEL:
					mEvInterface.ICharInsert(2, 8, 1);
					updateCaretPos(true, false);
					metaKeyStatus = METAKEY_NONE;
					break;
				case KeyEvent.KEYCODE_ENTER:					
					mEvInterface.ICharInsert(0, 10, 0);
					updateCaretPos(true, true);
					metaKeyStatus = METAKEY_NONE;
					break;
					
				case KeyEvent.KEYCODE_Y:
					// Letter shortcuts act only with Ctrl, and each returns false so the event is
					// still passed on.
					if(nIMCCtrl == 1) {
						mEvInterface.IRedoUndo(0);
					}
					bReturn = false;
					break;

				case KeyEvent.KEYCODE_Z:		
					if(nIMCCtrl == 1) {
						mEvInterface.IRedoUndo(1);
					}
					bReturn = false;
					break;
					
				case KeyEvent.KEYCODE_X:
					if(nIMCCtrl == 1) {
						mEvInterface.IEditDocument(0, 0, 0, null);
					}
					bReturn = false;
					break;
					
				case KeyEvent.KEYCODE_C:
					if(nIMCCtrl == 1) {
						mEvInterface.IEditDocument(1, 0, 0, null);
					}
					bReturn = false;
					break;
					
				case KeyEvent.KEYCODE_V:			
					if(nIMCCtrl == 1) {
						mEvInterface.IEditDocument(2, 0, 0, null);
					}
					bReturn = false;
					break;				
					
				case KeyEvent.KEYCODE_A:		
					if(nIMCCtrl == 1) 
						mEvInterface.ISelectAll();
					bReturn = false;
					break;							
					
				default:
					// Any other key is unhandled and clears the pending modifiers.
					bReturn = false;
					metaKeyStatus = METAKEY_NONE;
			}
		}
		else
		{
			bReturn = false;
		}

		return bReturn;
	}

	@Override
	public boolean onKeyUp(int nKeyCode, KeyEvent event)
	{
		// Releasing Alt after it set the home/end flag sends move 4 with Ctrl and reports the
		// caret; every key up clears the modifiers, and the method never reports handled.
		boolean bReturn = false; 
		
		if( event.getAction() == KeyEvent.ACTION_UP) 
		{ 
			switch (nKeyCode)
			{ 
				case KeyEvent.KEYCODE_ALT_LEFT:
					if((metaKeyStatus & METAKEY_HOME_END_KEY_FLAG) != 0) {
						mEvInterface.ICaretMove(4, 0, 1);
						updateCaretPos(true, true);
						
					}
					break;
				
				default:
					break;
			}
		}
		metaKeyStatus = METAKEY_NONE;
		return bReturn;
	}
	@Override
    protected void getScrollBarRect(final RectF rectHor, final RectF rectVer)
    {
		// Scroll bar rectangles are derived from the engine's editor scroll position and size
		// through the base overload.
		EV.SCROLLINFO_EDITOR info = mEvInterface.IGetScrollInfo_Editor();
		getScrollBarRect(rectHor, rectVer, info.nCurPosX, info.nCurPosY, info.nWidth, info.nHeight);
    }
	
}
