/*
 * Turns touch, mouse, keyboard and IME text events on the document surface into calls on the core
 * interface, the caret task and the object processor. A press runs through onTouchDown,
 * onTouchDrag and onTouchUp. The gesture status m_nGestureStatus records the phase or mode that
 * tap, double-tap and long-press handlers set, and raw pointer actions are forwarded through
 * touchHIDAction. IME edits reach onTextChanged, which compares them with the previous composing
 * text, the composing flags and the saved caret position. It then issues chunked inserts and
 * deletes, and updateCaretPos reports the resulting selection and composing span back to the
 * InputMethodManager. Key releases and shortcut keys map to core editing commands, and subclasses
 * finish each tap release in doInTouchUp.
 */
package com.privenex.office.gesture;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.CoLog;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvInputConnection;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.util.EditorUtil;

/**
 * Abstract base for editor gesture handling. A subclass must implement doInTouchUp, whose result
 * becomes the return value of onTouchUp.
 */
public abstract class UxEditorGestureDetector extends UxGestureDetector implements E, E.EV_CHAR_INPUT, E.EV_EDIT_OBJECT_TYPE, E.EV_HID_ACTION, E.EV_VKEYS
{
	private final String LOG_CAT = "UxEditorGestureDetector";
	
    /**
     * Static, so it is shared by every instance. Each touchHIDAction call overwrites it with the
     * action code, including moves that are then dropped by the small-move filter.
     */
    public static int LAST_HIDAction = 5;
    int index = 0;
    protected static final int FASTMOVE_EXTERNAL_POINT = 3000;
    /**
     * Selection end last seen from the IME, set by updateCaretPos and onUpdateSelection.
     * deleteString compares a deletion range against it to work out how far the caret must travel
     * before deleting.
     */
    int mSavedCaretPos = 0;
    /**
     * Both composing flags are set to the latest bComposing at the end of onTextChanged.
     * sendEmptyCommit clears only this one, so it can be false while mbPrevComposingOrg stays true
     * until finishComposingText.
     */
    protected boolean mbPrevComposing=false;
    /**
     * While this stays true, a commit with no deleted characters sends an empty commit to the core
     * instead of the text, because that text already went in as composing text.
     */
    protected boolean mbPrevComposingOrg=false;
	protected EvCaretTask		m_oCaretTask = null;
	protected EvObjectProc		mEvObjectProc = null;
	protected  String m_szPrevText = null;
	protected  UxDocEditorBase	m_oEditor = null;
	
	/**
	 * Point of the last HID down; (-1, -1) means no down is pending. It is set on action 0 and
	 * reset once a move leaves the 5-pixel box or on action 2.
	 */
	private final Point m_oDownPoint = new Point( -1, -1 );
	
	
	/**
	 * Created without a Looper argument, so it is bound to the looper of the thread that
	 * constructs this detector. Only message code -267 does anything: it shows the soft keyboard.
	 * Every message is also passed to the base handler.
	 */
	public final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case -267:
				showIme(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private final EvObjectProc.OBJECT_INFO m_oLastSelectedObject = null;
	protected boolean m_bShowPopup = true;
	
	// insertString 시 한 번에 전달하는 최대 문자 수
	private final int BUFFER_SIZE = 256;
	
	/**
	 * The context is cast to UxDocEditorBase, so passing any other Context throws
	 * ClassCastException here.
	 */
	public UxEditorGestureDetector( Context context, View view, EvCaretTask a_oCaret, EvObjectProc a_oObject, OnGestureDetectEventListener listener)
	{
		super(context, view, listener);
		m_oEditor = (UxDocEditorBase)context;
		m_oCaretTask = a_oCaret;
		mEvObjectProc = a_oObject;
	}
	
	/**
	 * Sends a pointer action to the core with the Ctrl/Shift state, but drops moves that stay near
	 * the down point.
	 */
	protected void touchHIDAction ( final int action, final int x, final int y )
	{
		LAST_HIDAction = action;
		switch ( action )
		{
		case 0:
			m_oDownPoint.set( x, y );
			break;
		case 1:

			// Move filter example: after a down at (100,100), a move to (103,98) is dropped. A
			// move to (106,100) is sent and resets the down point, so later moves are no longer
			// filtered against the first touch.
			if ( Math.abs( m_oDownPoint.x - x ) < 5 && Math.abs( m_oDownPoint.y - y ) < 5 )
			{
				return;
			}
			m_oDownPoint.set( -1, -1 );
			break;
		case 2:
			m_oDownPoint.set( -1, -1 );
			break;
		default:
			break;
		}
		
		// If both Ctrl and Shift are held, the Shift value replaces the Ctrl value because it is
		// assigned second.
		int nMeta = 0;
		if ( KeyboardHandler.isCtrlPressed() )
			nMeta = 17;
		
		if ( KeyboardHandler.isShiftPressed() )
			nMeta = 16;
		
		m_oCoreInterface.sendCommonHIDEvent( action, x, y, nMeta, 0, 0 );
	}

	@Override
	public boolean onTouchDown( MotionEvent e )
	{
		// Old Event 삭제
		if( m_oCurDownEvent != null )
			m_oCurDownEvent.recycle();
		
		// Keeps its own copy because the framework may reuse the incoming event. cancelGesture
		// later reads this copy's coordinates.
		m_oCurDownEvent = MotionEvent.obtain(e);
		requestFocusOnSurfaceViewOnTouchDown();
		
		// Point 를 저장
		mEvObjectProc.setTouchDownPosition( (int)e.getX(), (int)e.getY() );
		
		// Status 5 is set by onDoubleTap and onLongPress. While it holds, the press skips object
		// hit-testing and the HID down, and goes straight to the base handler.
		if( m_nGestureStatus == 5 )
			return super.onTouchDown(e);

		// Records whether a fling was running before this press, so onSingleTapConfirmed can skip
		// the caret and IME update for a tap that only stopped a fling.
		mIsBeforeGestureFling = m_oEditor.isGesutreFling();

		
		// Only the statuses 0 and 3 start a new press. Setting status 1 is what makes onTouchDrag
		// forward moves.
		if( m_nGestureStatus == 0 || m_nGestureStatus == 3 )
		{
			final int nX = (int)e.getX();
			final int nY = (int)e.getY();
			m_nGestureStatus = 1;
			
			// For base type 2 the HID down is sent before hit-testing. For other types it is sent
			// only when checkObjectPoint reports no object handle (return 0), so dragging a handle
			// does not also move the text pointer.
			if ( mEvObjectProc.getObjectBaseType() == 2 )
			{
				touchHIDAction( 0, nX, nY );
				mEvObjectProc.checkObjectPoint( nX, nY, true );
			}
			else
			{
				if ( mEvObjectProc.checkObjectPoint( nX, nY, Boolean.valueOf( true ) ) == 0 )
				{
					touchHIDAction( 0, nX, nY );
				}
			}
		}

		// Ctrl키 or Shift 키가 눌렸을 시 멀티셀렉션 모드 진입
		if ( mEvObjectProc.getObjectType() != 0 &&
			mEvObjectProc.getObjectType() != 1 &&
			mEvObjectProc.getObjectType() != 2 &&
			!mEvObjectProc.isMultiselectionMode() &&	// 멀티셀렉션 모드 진입하지 않았을 경우만!
			( (KeyboardHandler.isCtrlPressed()) || (KeyboardHandler.isShiftPressed()) ) )
		{
			m_oEditor.onMultiSelectionMode();
		}
		
		return super.onTouchDown(e);
	}
	
	/**
	 * Status 4 routes drags to object hit-testing. Statuses 1 and 5 either move the caret
	 * directly, when the caret is shown and the left-top indicator is selected, or send HID moves
	 * through the 5-pixel filter. Every path returns true, so drags are always consumed.
	 */
	@Override
	public boolean onTouchDrag( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
	{
		mIsDrag = true;
		
		if( m_nGestureStatus == 4 )
		{				
			mEvObjectProc.checkObjectPoint( (int)e2.getX(), (int)e2.getY(), Boolean.valueOf( true ) );
		}
		else if( m_nGestureStatus == 1 || m_nGestureStatus == 5 )
		{
			if ( mEvObjectProc.isCaretDisplay() && mEvObjectProc.getObjectInfo().mSelectedImage.isEqual( EvObjectProc.IndicatorType.leftTop ) )
				mEvObjectProc.moveCaret( (int)e2.getX(), (int)e2.getY() );
			else
				touchHIDAction( 1, (int)e2.getX(), (int)e2.getY() );
		}
		
		return true;
	}
	
	abstract protected boolean doInTouchUp(MotionEvent e);
	
	/**
	 * Order matters here. The inline popup is dismissed first. Then both commit flags are passed
	 * to updateCaretPos, which clears the IME editable and any pending composition. Next the
	 * object processor state is cleared, and only then does the subclass handle the release.
	 */
	@Override
	public boolean onTouchUp(MotionEvent e)
	{	
		mIsDrag = false;
		
		m_oEditor.dismissInlinePopup();
	
		updateCaretPos( true, true );
		
		mEvObjectProc.objectNone();
		
		super.onTouchUp(e);
		
		return doInTouchUp(e);
	}

	/**
	 * Returns false when there is no object processor, flings are being ignored, or either event
	 * is null. When the processor reports a positive current action, the fling is swallowed: it
	 * returns true and does nothing.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY)
	{
		boolean bReturn = true;
		
		if ( mEvObjectProc == null || mIsIgnoreFling || e1 == null || e2 == null )
			bReturn = false;
		else if( mEvObjectProc.getCurrentAction() <= 0 )
		{
			// Object control gets the fling first, and the start point is re-tested. The base
			// scroll fling runs only when the object control did not consume it.
			final boolean bConsumed = mEvObjectProc.FlingObjCtrl();
			mEvObjectProc.checkObjectPoint( (int)e1.getX(), (int)e1.getY(), false );
			if( !bConsumed )
				bReturn = super.onFling(e1, e2, velocityX, velocityY);
		}
		
		return bReturn;
	}
	
	/**
	 * Skipped in search mode and when document type 1 has its drawing toolbar showing. Otherwise
	 * it sends HID action 3 at the tap and sets status 5, which makes the next press bypass
	 * hit-testing. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onDoubleTap( MotionEvent e )
	{
		CoLog.d(LOG_CAT, "onDoubleTap");
		
		if( ( (m_oEditor.getDocType() != 1) || (m_oEditor.getDrawingToolbar() == null) || (m_oEditor.getDrawingToolbar().isShowing() == false) ) && !m_bSearchMode )
		{
			touchHIDAction( 3, (int)e.getX(), (int)e.getY() );
			m_nGestureStatus = 5;
		}
		
		return false;
	}
	
	/**
	 * Does nothing in TTS or search mode. Object types 5 and 25 are ignored, and types 8 and 26
	 * enter chart editing unless view mode is 1. Every other type updates the popup buttons, syncs
	 * the IME with the caret state, and may anchor a long-click menu.
	 */
	@Override
	public boolean onDoubleTapConfirmed( MotionEvent e )
	{
		if( !m_oEditor.isTTSMode() && m_bSearchMode == false)
		{
			switch ( mEvObjectProc.getObjectType() )
			{
				case 5:
				case 25:
					break;
					
				case 8:
				case 26:
					if ( m_oEditor.getViewMode() != 1 )
						m_oEditor.onChartEditMode();
					break;
				default:
					{
						m_oEditor.updateEnabledObjectInlinePopupButtons();
						
						EV.CARET_INFO  oInfo = m_oCoreInterface.getCaretInfo();
						boolean CaretIsOn = m_oCaretTask.CaretOnOff(oInfo);
						
						if(mEvObjectProc.getObjectType() != 3)
						{
							showIme(CaretIsOn);
							
							if(m_oEditor.getDocType() == 3)
							{
								m_oEditor.checkPanel();
							}
						}
						else				//	text box
						{
							// For type 3 the keyboard opens only when one of the two status bits
							// is set in nStatusOP and the caret state is 2. Otherwise the IME is
							// left as it is.
							EV.BWP_OP_INFO oBWPInfo = m_oCoreInterface.getBWPInfo();
							if((((oBWPInfo.nStatusOP & 0x4000000) == 0x4000000) || 
								 ((oBWPInfo.nStatusOP & 0x8000000) == 0x8000000))&&
								 (oInfo.bCaret == 2))
							{
								showIme(true);
							}
						}
						
						// Source is compared for exact equality, so only events whose source is
						// exactly SOURCE_MOUSE are excluded. A visible caret anchors the
						// long-click at the caret coordinates. Type 3 without a caret anchors it
						// at the tap point.
						if ( e.getSource() != InputDevice.SOURCE_MOUSE )
							if ( CaretIsOn || mEvObjectProc.getObjectType() == 3 )
								 if ( CaretIsOn )
								 {
									 mEvObjectProc.setTouchPosition( oInfo.nX, oInfo.nY );
									 m_oView.performLongClick();
								 }
								 else
								 {
									 mEvObjectProc.setTouchPosition( (int)e.getX(), (int)e.getY() );
									 m_oView.performLongClick();
								 }
					}
					break;
			}
		}
		
		return true;
	}
	
	/**
	 * In search mode it only hides the IME and stops the caret timer. A tap that ends a scroll
	 * just clears the scroll flag. Otherwise bCaretIsOn is worked out per object type, and it
	 * decides whether the IME is shown.
	 */
	@Override
	public boolean onSingleTapConfirmed( MotionEvent e )
	{
		boolean bCaretIsOn = false;
		if ( m_bSearchMode )
		{
			// 검색상태일때는 IME를 보이지 않도록 한다
			showIme(false);
			m_oCaretTask.TimerOff();
		}
		else
		{
			CMLog.d("SCROLL", "UxEditorGestureDetector - onSingleTapConfirmed() - isScrolling() : [" + isScrolling() + "]" );
			if( isScrolling() )
			{
				resetScrollFlag();
			}
			else
			{
				m_oEditor.updateEnabledObjectInlinePopupButtons();
	
				if(mEvObjectProc.getObjectType() == 0)
				{
					// Mouse 입력은 제외
					if ( e.getSource() != InputDevice.SOURCE_MOUSE )
					{
						EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo();
	
						bCaretIsOn = m_oCaretTask.CaretOnOff( oInfo );
						// 커서 높이가 0 이하인 경우는 포인팅하지 않음
						if( bCaretIsOn && (oInfo.nY+oInfo.nHeight)>0) {
							mEvObjectProc.setTouchPosition( oInfo.nX, oInfo.nY );
							m_oView.performLongClick();
						}
					}
				}
				else if(mEvObjectProc.getObjectType() != 3 && 
					mEvObjectProc.getObjectType() != 2 )
				{
					if( e.getSource() != InputDevice.SOURCE_MOUSE )
					{
						mEvObjectProc.setTouchPosition( (int)e.getX(), (int)e.getY() );
						m_oView.performLongClick();
					}
					if( m_oCoreInterface.getCaretInfo().bCaret == 1 )
					{
						bCaretIsOn = true;
					}
				}
				else if(mEvObjectProc.getObjectType() == 3)
				{
					EV.BWP_OP_INFO oBWPInfo = m_oCoreInterface.getBWPInfo();
					if((((oBWPInfo.nStatusOP & 0x4000000) == 0x4000000) || 
						 ((oBWPInfo.nStatusOP & 0x8000000) == 0x8000000))&&
						 (m_oCoreInterface.getCaretInfo().bCaret == 2))
					{
						bCaretIsOn = true;
					}
				}
	
				CMLog.d("SCROLL", "UxEditorGestureDetector - onSingleTapConfirmed() - mIsBeforeGestureFling() : [" + mIsBeforeGestureFling + "]" );
				
				// Document type 2 and taps that stopped a fling leave the caret timer and IME
				// alone. finishActionMode still runs after every non-scroll tap.
				if(m_oEditor.getDocType() != 2 && !mIsBeforeGestureFling)
				{
										
					m_oCaretTask.updateCaret();	//carettimer 동작 수행
					showIme(bCaretIsOn);
				}
				
				m_oEditor.finishActionMode();
			}
		}
	
		return true;
	}

	/**
	 * Ignored in TTS mode, in search mode, or once a drag has started. Status 6 is set before
	 * dispatch; only the final branch changes it again, to 5.
	 */
	@Override
	public void onLongPress( MotionEvent a_event )
	{
		if( !m_oEditor.isTTSMode() && m_bSearchMode == false && mIsDrag == false )
		{
			boolean isValidLongPress = true;
			
			if ( mEvObjectProc.isLongPressObjCtrl((int)a_event.getX(), (int)a_event.getY()) == false )
			{
				isValidLongPress = false;
			}
			
			m_nGestureStatus = 6;
	
			// A view that is not a UxSurfaceView throws ClassCastException here. It is caught and
			// printed, and handling continues.
			try 
			{
				( (UxSurfaceView)m_oView ).cancelPerformLongClick();
			} 
			catch ( ClassCastException e )
			{
				e.printStackTrace();
			}
			
			// A valid long press on a type other than 0, 2 or 4 toggles multi-selection, except
			// that crop mode never enters it. Type 2 opens the table popup and type 0 sends HID
			// actions 2 then 3 at the point. Type 4, and an invalid press on other types, falls to
			// the last branch.
			if ( isValidLongPress && ( mEvObjectProc.getObjectType() != 0 && 
				mEvObjectProc.getObjectType() != 4 &&
				mEvObjectProc.getObjectType() != 2 ) )
			{
				// 객체가 선택인 경우 이다.
				if ( mEvObjectProc.isMultiselectionMode() )
				{
					m_oEditor.finishAndClearMultiSelectionMode();
				}
				else
				{
					if (!m_oCoreInterface.getIsCropMode()) {// Crop 모드에서는 멀티선택 동작을 하지 않음
						m_oEditor.onMultiSelectionMode();
					}
				}
			}
			else if ( mEvObjectProc.getObjectType() == 2 )
			{
				m_oEditor.openTableInlinePopup();
			}
			else if ( mEvObjectProc.getObjectType() == 0 )
			{
				m_oCoreInterface.sendCommonHIDEvent( 2, (int)a_event.getX(), (int)a_event.getY(), 0, 0, 0 );
				m_oCoreInterface.sendCommonHIDEvent( 3, (int)a_event.getX(), (int)a_event.getY(), 0, 0, 0 );
			}
			else
			{
				// Document type 2 gets nothing here. Other documents receive HID actions 2 and 3
				// with event time and pressure, and status 5 so the next drag keeps sending HID
				// moves.
				if ( m_oEditor.getDocType() != 2 ) 
				{
					m_oCoreInterface.sendCommonHIDEvent(2, (int)a_event.getX(), (int)a_event.getY(), 0, (int)a_event.getEventTime(), EditorUtil.getPressure(a_event, -1));
					m_oCoreInterface.sendCommonHIDEvent(3, (int)a_event.getX(), (int)a_event.getY(), 0, (int)a_event.getEventTime(), EditorUtil.getPressure(a_event, -1));
					m_nGestureStatus = 5;
				}
			}
		}		
	}
	
	
	@Override
	public void onLongPressConfirmed( MotionEvent e )
	{
		if ( m_oEditor.isTTSMode() == false )
		{
			// Syncs the IME with the caret state except for type 3, then anchors the long-click at
			// the caret, or at the event point when type 3 has no caret.
			EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo();
			boolean CaretIsOn = m_oCaretTask.CaretOnOff(oInfo);
			
			if(mEvObjectProc.getObjectType() != 3)
			{
				showIme(CaretIsOn);
			}
			
			if(CaretIsOn || mEvObjectProc.getObjectType() == 3)
			{
					 if(CaretIsOn)
					 {
						 mEvObjectProc.setTouchPosition(oInfo.nX, oInfo.nY);
						 m_oView.performLongClick();
					 }
					 else
					{
						 mEvObjectProc.setTouchPosition((int)e.getX(), (int)e.getY());
						 m_oView.performLongClick();
					}
			}
		}
	}
		
	/**
	 * Final so every IME visibility change from this class and its subclasses goes through the
	 * editor's showIme.
	 */
	protected final void showIme( final boolean bShow )
	{
		m_oEditor.showIme( bShow );
	}
	
	
	/**
	 * Clears the original composing flag before the empty commit, so the next non-composing insert
	 * is sent as real text instead of an empty commit.
	 */
	@Override
	public boolean finishComposingText()
	{
		this.setPrevComposingOrg(false);
		sendEmptyCommit(true);
		return true;
	}

	/**
	 * Applies one IME edit to the core document. start, before and after describe the replaced
	 * range in text: before characters removed, after characters inserted at start. Nothing
	 * happens while the caret state is 0 or 7.
	 */
	@Override
	public void onTextChanged(boolean bComposing, CharSequence text, int start, int before, int after)
	{
		int	compPos, compLen;

		if ( m_oCoreInterface.getCaretInfo().bCaret == 0 ||
				m_oCoreInterface.getCaretInfo().bCaret == 7)
			return;
		
		// convert charsequence to string to be insert
		String strText = text.subSequence(start, start + after).toString();
		int	endPos = text.length();

		// An empty buffer with nothing deleted means the IME cleared its text, so any pending
		// composition is simply finished.
		if(endPos == 0 && before == 0)
		{
			this.sendEmptyCommit(true);
		}
		else
		{
			CMLog.i(LOG_CAT,"=============================================");
			// Commit path. With nothing deleted, the text is committed directly, or replaced by an
			// empty commit when the original composing flag shows it is already in the core. With
			// a deletion after composing, the text is resent as composition and then committed
			// empty. Otherwise the replaced characters are deleted before the commit.
			if ( bComposing == false )
			{
				if(before == 0)
				{
					CMLog.e(LOG_CAT,"commmit onTextChanged compPos=0 Len=" + strText.length() + " :" + strText );
					if(this.isPrevComposingOrg())
					{
						this.insertString("", 1, 0);	// cancel decompose text again(clear preceding composing tables)
					}
					else
					{
						this.insertString(strText, 1, 0);		// commit string not composing
					}
				}
				else
				{
					if( this.isPrevComposing() )
					{
						CMLog.e(LOG_CAT,"comp onTextChanged compPos=0 Len=" + strText.length() + " :" + strText );
						this.insertString(strText, 0, 0);		// decompose text 
						
						CMLog.e(LOG_CAT,"commmit onTextChanged compPos=0 Len=0 :" + strText );
						this.insertString("", 1, 0);		// cancel decompose text again(clear preceding composing tables)
					}						
					else
					{	
						this.deleteString(start, before);
						this.insertString(strText, 1, 0);
					}
				}
				
				// The soft commit reports no composing span to the IME. The previous text is
				// cleared because nothing is composing now.
				this.updateCaretPos(true, false);			
				this.setPrevText("");
			}
			else
			{
			 	// Composing path. compPos places the new composition relative to the previous one.
			 	// Example: previous "abc" (3) replaced by "abcd" gives before = 3 and after = 4,
			 	// so compPos = 0 and compLen = 1; compLen is only logged.
			 	int prevPos =this.getPrevTextLen();
			 	compPos = prevPos - before;
			 	compLen = after - before;
		
			 	CMLog.d(LOG_CAT,"onTextChanged0-0  prevPos : "+ prevPos + " compPos : " + compPos);
				CMLog.d(LOG_CAT,"onTextChanged0-1  mbPrevComposing : "+ this.isPrevComposing() + " endPos : " + endPos);
				
				// Characters replaced when no composition was active belong to committed text, so
				// they are deleted first and the composition starts at offset 0.
				if ( before > 0 && (this.isPrevComposing() == false) )
				{
					this.deleteString(start, before);
					
					compPos=0;
					CMLog.i(LOG_CAT, "onTextChanged3 compPos=" + compPos + " compLen=" + compLen + " :" + strText );

				}
				
 				CMLog.e(LOG_CAT,"comp onTextChanged0-3 compPos=" + compPos + " Len=" + strText.length() + " :" + strText );
				this.insertString(strText, 0, compPos);
				// Passing false for the soft commit makes updateCaretPos report the composing span
				// to the IME.
				this.updateCaretPos(false, false);	
				
				// The remembered text becomes the new composing run. When nothing was inserted,
				// before characters are trimmed from its end: "abc" with before = 1 becomes "ab",
				// and before >= 3 empties it.
				if( after > 0 )
				{
					this.setPrevText(text.subSequence(start, start + after).toString());
				}
				else if( null != this.mPrevText )
				{
					int t = this.mPrevText.length();
					if (t > 0 && t > before) 
					{
						this.setPrevText(this.mPrevText.subSequence(0, t - before).toString());
					}
					else 
						this.setPrevText("");
				}
			}
			// Both flags record this call's composing state so the next call can tell whether the
			// incoming text continues a composition.
			this.setPrevComposing(bComposing);
			this.setPrevComposingOrg(bComposing);
			
			if(mEvObjectProc.isCaretDisplay() == false)
			{
				m_oCaretTask.CaretOnOff( m_oCoreInterface.getCaretInfo() );
			}
		}
	}
	
	/**
	 * Syncs the IME with the editor, but only while the IME is active on this view and no batch
	 * edit is open (nesting 0). Otherwise nothing changes, including the saved caret position.
	 */
	@Override
	public void updateCaretPos(boolean bSoftCommit, boolean bHardCommit) {
		if (m_oView != null) {
			InputMethodManager imm = (InputMethodManager) m_oView
					.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && imm.isActive(m_oView)) {
				final int nBatchEdit = ((UxSurfaceView) m_oView)
						.getBatchEditNesting();

				CMLog.i(LOG_CAT,
						"=============================================");
				CMLog.e(LOG_CAT, "updateCaretPos bSoftCommit=" + bSoftCommit
								+ " bHardCommit=" + bHardCommit + " batchEdit="
								+ nBatchEdit);
				
				if (nBatchEdit == 0) {
					// force to reset text
					if ( bSoftCommit && bHardCommit && this.isPrevComposing()) 
					{
						CMLog.v(LOG_CAT, "updateCaretPos restartInput" );
						imm.updateSelection(m_oView, 0, 0, -1, -1);
						imm.restartInput(m_oView);
					}

					if ( bHardCommit) 
					{
						((UxSurfaceView) m_oView).clearEditable();
						sendEmptyCommit(true);
					}
					
					// update selection
					Editable editable = ((UxSurfaceView) m_oView).getEditableText();
					final int nSelStart = Selection.getSelectionStart(editable);
					int nSelEnd = Selection.getSelectionEnd(editable);
					
					int nCandStart = -1, nCandEnd = -1;
					// The composing span is reported only for soft-uncommitted updates on a
					// non-empty buffer. -1/-1 tells the IME that nothing is composing.
					if(editable.length() > 0 && !bSoftCommit)
					{
						nCandStart = EvInputConnection.getComposingSpanStart(editable);
						nCandEnd = EvInputConnection.getComposingSpanEnd(editable);
					}
					
					this.setSavedCaretPos(nSelEnd); 
					CMLog.v(LOG_CAT, "updateCaretPos selStart=" + nSelStart
							+ " sedEnd=" + nSelEnd + " candStart=" + nCandStart
							+ " candEnd=" + nCandEnd);
					imm.updateSelection(m_oView, nSelStart, nSelEnd, nCandStart,
							nCandEnd);
				}
			}
		}
	}
	
	/**
	 * An empty string goes to the core once with length 0, which finishes or cancels composition.
	 * Longer text is sent in BUFFER_SIZE pieces, each offset by its start. Example: 600 characters
	 * at compPos 0 go as (0,256), (256,256) and (512,88).
	 */
	public void insertString(String strText, int compType, int compPos)
	{
		int s = 0;
		int t = strText.length();
		if (t == 0) {
			CMLog.e(LOG_CAT, "insertString commit or delete");
			m_oCoreInterface.insertString(strText, compType, compPos, t);
		}
		else {
			while (t > 0) {
			    int m;
				String in_str = null;
				if (t > BUFFER_SIZE) {
					m = BUFFER_SIZE;
					in_str = strText.substring(s, s+m);
					CMLog.e(LOG_CAT, "insertString1 comptype=" + compType + " comppos=" + compPos + s + " len="
							+ m + "text=" + strText);
					m_oCoreInterface.insertString(in_str, compType, compPos + s, m);
				}
				else {
				    m = t;
					in_str = strText.substring(s, s+m);
					CMLog.e(LOG_CAT, "insertString2 comptype=" + compType + " comppos=" + compPos + s + " len="
							+ m + "text=" + strText);
					m_oCoreInterface.insertString(in_str, compType, compPos + s, m);
				}
				t -= m; s += m;
			}
		}
	}

	/**
	 * Deletes before characters ending at start + before. When that end lies right of the saved
	 * caret, caretMove(3, 0) is repeated once per character of the gap first. Example: saved caret
	 * 5, start 4, before 3 gives right = 2, so two calls.
	 */
	public void deleteString(int start, int before)
	{
		CMLog.i(LOG_CAT,"=============================================");
		if ( before > 0 ) {
			int right = start + before - this.getSavedCaretPos() ;
			CMLog.v(LOG_CAT, "deleteString oldsel : " + this.getSavedCaretPos() + " right : " + right + " before : " + before);
			if (right > 0) 
				for (int t = right; t > 0; t--) {
						m_oCoreInterface.caretMove(3, 0);
				}
			
			String strMarkString = m_oCoreInterface.getMarkString();
			// A non-empty mark string is removed with a single charInsert(2, 8, 1), whatever
			// before is.
			if(strMarkString != null && strMarkString.length() > 0 ) 
			{
				m_oCoreInterface.charInsert(2, 8, 1);
			}
			else {
				int m;
				// 서로게이트 쌍 한 글자는 한 번만 지운다
				if (m_oCoreInterface.getCaretBeforeString(1) != null
						&& before == 2
						&& Character.charCount(m_oCoreInterface.getCaretBeforeString(1).codePointAt(0)) == 2) {
					m = 1;
				}
				else {
					m = before;
				}
				m_oCoreInterface.charInsert(2, 8, m);
			}
		}
	}

	/**
	 * The core receives an empty commit only when composing text is remembered, and bPrevClear
	 * decides whether that text is forgotten. mbPrevComposing is reset on every call;
	 * mbPrevComposingOrg is not touched.
	 */
	public void sendEmptyCommit(boolean bPrevClear)
	{
		CMLog.v(LOG_CAT, "sendEmptyCommit");
		if( this.mPrevText != null && this.mPrevText.length() > 0) 
		{
			 // set text array to zero
			if (bPrevClear)
				this.setPrevText("");
			
			// finish composing text
			m_oCoreInterface.insertString("", 1, 0, 0);
		}
		
		// reset composing text status
		this.setPrevComposing(false);
	}
	
	// -------------------------------------------------------------------------
	// helper functions ....
	// -------------------------------------------------------------------------
	
	@Override
	public void setPrevText(CharSequence text) 
	{
		CMLog.v(LOG_CAT, "setPrevText : " + text);
		this.mPrevText = text.toString();
	}
	
	/**
	 * Treats a null previous text as length 0, so onTextChanged can compute compPos before any
	 * text was stored.
	 */
	public int getPrevTextLen()
	{
		return null!=this.mPrevText?this.mPrevText.length():0;
	}
	
	public boolean isPrevComposing()
	{
		return this.mbPrevComposing;
	}
	
	public boolean isPrevComposingOrg()
	{
		return this.mbPrevComposingOrg;
	}
	
	public void setPrevComposing(boolean bComposing)
	{
		CMLog.v(LOG_CAT, "setPrevComposing : " + bComposing);
		this.mbPrevComposing=bComposing;
	}
	
	public void setPrevComposingOrg(boolean bComposing)
	{
		CMLog.v(LOG_CAT, "setPrevComposingOrg : " + bComposing);
		this.mbPrevComposingOrg=bComposing;
	}
	
	public void setSavedCaretPos(int nPos){
		CMLog.v(LOG_CAT, "setSavedCaretPos : " + nPos);
		mSavedCaretPos=nPos;
	}
	
	public int getSavedCaretPos(){
		return mSavedCaretPos;
	}

    /**
     * Keeps the saved caret in step with selection changes the IME reports, which deleteString
     * depends on.
     */
    @Override
    public void onUpdateSelection(int nPos) 
    { 
    	CMLog.v(LOG_CAT, "onUpdateSelection : " + nPos);
    	if ( nPos != this.getSavedCaretPos() )
    	    this.setSavedCaretPos(nPos);
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == POSFeatureWrapper.getInstance().getClipboardKeyCode() && IClipboardHelper.getInstance() != null )
        {
        }
        
        // Shift presses are consumed so the shifted number row does not produce characters. All
        // other keys return false and reach normal handling.
        switch(keyCode) {
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return true;		// eat this key, not let numeric shift codes as char
            default:
                break;
        }
        return false;
    }
    
    /**
     * Acts on key release. Shift or Ctrl release leaves multi-selection mode. Alt+Space undoes
     * when allowed and is consumed either way. Enter depends on Shift and on the selected object
     * type, and Ctrl with Page Up/Down or Home/End moves pages. Unhandled keys return false.
     */
    @Override
    public boolean onKeyUp( int keyCode, KeyEvent event ) 
    {
    	final boolean bAltPressed = event.isAltPressed();
    	final boolean bCtrlPressed = event.isCtrlPressed();
    	final boolean bShiftPressed = event.isShiftPressed();
    	final int nSelectedObjectType = mEvObjectProc.getObjectType();
    	
    	UxCoreStatusHelper oCoreStatusHelper = null;
    	
    	if ( m_oEditor != null )
    		oCoreStatusHelper = m_oEditor.getToolBarUpdater();
    	
        switch ( keyCode )
        {
        case KeyEvent.KEYCODE_SHIFT_LEFT:
        case KeyEvent.KEYCODE_SHIFT_RIGHT:
        case KeyEvent.KEYCODE_CTRL_LEFT:
        case KeyEvent.KEYCODE_CTRL_RIGHT:
        	// 객체 선택 모드로 진입 한 경우 이면 Caret 모드로 전환!
        	if ( mEvObjectProc.isMultiselectionMode() )
        	{
        		m_oEditor.finishMultiSelectionMode();
        		return true;
        	}
        	break;
        case KeyEvent.KEYCODE_SPACE:
        	if ( bCtrlPressed )
        	{
        		final UxDocEditorBase.ObjectInlinePopupController oController = m_oEditor.getObjectInlinePopupController();
        		if ( oController.show (true, true) )
        		{
        			return true;
        		}
        	}
        	else if ( bAltPressed )
        	{
        		// undo 수행!
        		if ( oCoreStatusHelper != null && oCoreStatusHelper.canUndo() )
        		{
        			m_oCoreInterface.unDo();
        		}
        		
        		return true;
        	}
        	break;
    	case KeyEvent.KEYCODE_ENTER:
    		if ( bShiftPressed )
    		{
    			m_oCoreInterface.caretMove( 1, 0 );
    			return true;
    		}
    		else if ( nSelectedObjectType == 17 )
    		{
    			final UxDocEditorBase.ObjectInlinePopupController oController = m_oEditor.getObjectInlinePopupController();
    			if ( oController.show (true, true) )
    			{
    				return true;
    			}
    		}
    		else if ( nSelectedObjectType == 7 )
    		{
    			m_oCoreInterface.setObjectTextEdit();
    			m_oCaretTask.updateCaret();
    			return true;
    		}
        	break;
        case KeyEvent.KEYCODE_PAGE_UP:
        	if ( bCtrlPressed )
        	{
        		m_oCoreInterface.movePage( 1, 0 );
        		return true;
        	}
        	break;
        case KeyEvent.KEYCODE_PAGE_DOWN:
        	if ( bCtrlPressed )
        	{
        		m_oCoreInterface.movePage( 3, 0 );
        		return true;
        	}
        	break;
    	case KeyEvent.KEYCODE_META_LEFT:
        	{
        		final UxDocEditorBase.ObjectInlinePopupController oController = m_oEditor.getObjectInlinePopupController();
        		if ( oController.show (true, true) )
        		{
        			return true;
        		}
        	}
        	break;
        case KeyEvent.KEYCODE_MOVE_HOME:
        	if ( bCtrlPressed )
        	{
        		m_oCoreInterface.movePage( 0, 0 );
        		return true;
        	}
        	break;
        case KeyEvent.KEYCODE_MOVE_END:
        	if ( bCtrlPressed )
        	{
        		m_oCoreInterface.movePage( 5, 0 );
        		return true;
        	}
        	break;
    	case KeyEvent.KEYCODE_F2:
    		if ( nSelectedObjectType == 7 || nSelectedObjectType == 6 )
    		{
    			m_oCoreInterface.setObjectTextEdit();
    			m_oCaretTask.updateCaret();
    			return true;
    		}
        	break;
        default:
        	break;
        }
		
		return false;
    }

	
	/**
	 * Dispatches on subkey, with cmdkey choosing the variant. Value 1 covers select all, bold,
	 * copy, cut, paste, undo, redo, alignment and the bracket font-size steps. Value 5 covers
	 * format copy and paste, grouping and the comma/period font-size steps. Unmatched combinations
	 * fall through to the base class.
	 */
	@Override
	public boolean processShortcutKey( int action, int cmdkey, int subkey )
	{
		ALog.d( ">> processShortcutKey " + KeyboardHandler.KeycodeToChar(subkey) );

    	int nSelectedObjectType = mEvObjectProc.getObjectType();
    	UxCoreStatusHelper oCoreStatusHelper = null;
    	
    	if ( m_oEditor != null )
    		oCoreStatusHelper = m_oEditor.getToolBarUpdater();
		
		switch ( subkey )
		{
		case KeyEvent.KEYCODE_A:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.selectAll();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_B:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.toggleBold();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_C:
			if ( cmdkey == 1 )
			{
				// Copy is skipped when the toolbar state forbids it, but the key is still
				// consumed.
				if ( oCoreStatusHelper != null && oCoreStatusHelper.canCopyCut() )
					m_oCoreInterface.copy();
					
				return true;
			}
			else if ( cmdkey == 5 )
			{
				// Format copy: document type 2 copies and marks the cell format as pasteable,
				// which pairs with doPaste(4) under V below. Other documents use the core's format
				// copy.
				if ( m_oEditor.getDocType() == 2 )
				{
					m_oCoreInterface.copy();
					m_oEditor.setbCanPasteFormatCell( true );
				}
				else
				{
					m_oCoreInterface.setFormatCopy();
				}
				
				return true;
			}
			break;
		case KeyEvent.KEYCODE_D:
			if ( cmdkey == 1 )
			{
				// Duplicates a selected object by copying and then pasting later. With no object
				// selected (type 0) the key is consumed and nothing happens.
				if ( nSelectedObjectType != 0 && oCoreStatusHelper != null && oCoreStatusHelper.canCopyCut() )
				{
					m_oCoreInterface.copy();
					
					if ( oCoreStatusHelper.canPaste() )
						m_oEditor.pasteDelayed();
				}
				
				return true;
			}
			break;
		case KeyEvent.KEYCODE_E:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.setParagraphAlign( 1 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_F:
			// F, and G or H with cmdkey 1, are consumed without action, so they never reach the
			// base handler.
			if ( cmdkey == 1 )
			{
				return true;
			}
			break;
		case KeyEvent.KEYCODE_G:
			if ( cmdkey == 1 )
			{
				return true;
			}
			else if ( cmdkey == 5 )
			{
				m_oCoreInterface.setObjectGroup( true );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_H:
			if ( cmdkey == 5 )
			{
				m_oCoreInterface.setObjectGroup( false );
				return true;
			}
			else if ( cmdkey == 1 )
			{
				return true;
			}
			break;
		case KeyEvent.KEYCODE_I:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.toggleItalic();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_J:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.setParagraphAlign( 3 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_L:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.setParagraphAlign( 0 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_R:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.setParagraphAlign( 2 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_U:
			if ( cmdkey == 1 )
			{
				m_oCoreInterface.toggleUnderline();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_V:
			if ( cmdkey == 1 )
			{
				if ( oCoreStatusHelper != null && oCoreStatusHelper.canPaste() )
					m_oEditor.pasteDelayed();
				
				return true;
			}
			else if ( cmdkey == 5 )
			{
				if ( m_oEditor.getDocType() == 2 )
				{
					m_oEditor.getClipboardManager().doPaste( 4 );
				}
				else
				{
					m_oCoreInterface.setFormatPaste();
				}
				
				return true;
			}
			break;
		case KeyEvent.KEYCODE_X:
			if ( cmdkey == 1 )
			{
				if ( oCoreStatusHelper != null && oCoreStatusHelper.canCopyCut() )
					m_oCoreInterface.cut();
					
				return true;
			}
			break;
		case KeyEvent.KEYCODE_Y:
			if ( cmdkey == 1 )
			{
				if ( oCoreStatusHelper != null && oCoreStatusHelper.canRedo() )
					m_oCoreInterface.reDo();
					
				return true;
			}
			break;
		case KeyEvent.KEYCODE_Z:
			if ( cmdkey == 1 )
			{
				if ( oCoreStatusHelper != null && oCoreStatusHelper.canUndo() )
					m_oCoreInterface.unDo();
					
				return true;
			}
			break;
		case KeyEvent.KEYCODE_COMMA:
			if( cmdkey == 5 )
			{
				// Steps the current size by one, e.g. 11 becomes 10. The core receives the result
				// without a range check here.
				int nFontSize = m_oCoreInterface.getFontSize();
				m_oCoreInterface.setFontSize( nFontSize-1 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_PERIOD:
			if( cmdkey == 5 )
			{
				int nFontSize = m_oCoreInterface.getFontSize();
				m_oCoreInterface.setFontSize( nFontSize+1 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_TAB:
			{
		        ((UxSurfaceView)m_oView).setForceClear(true); 
				if ( cmdkey != 0 && cmdkey != 4 )
					break;
				
				int nMetaState = 0;
				
				if ( cmdkey == 4 )
					nMetaState |= 1;
				
				ALog.d( "++ nMetaState=" + nMetaState );
				m_oCoreInterface.charInsert( 0, 9, 0, nMetaState );
				updateCaretPos( true, true );
				return true;
			}
		case KeyEvent.KEYCODE_SPACE:
			if ( cmdkey == 1 )
			{
				final UxDocEditorBase.ObjectInlinePopupController oController = m_oEditor.getObjectInlinePopupController();
				oController.show (false, true);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_ENTER:
			if ( cmdkey == 4 )
			{
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DEL:
			// Backspace is taken here only when an object is selected; text deletion at the caret
			// goes to the base handler.
			if ( cmdkey == 0 && nSelectedObjectType != 0 )
			{
				m_oCoreInterface.charInsert( 2, 8, 0 );
				m_oCaretTask.updateCaret();
				updateCaretPos(true, true);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_LEFT_BRACKET:
			if( cmdkey == 1 )
			{
				int nFontSize = m_oCoreInterface.getFontSize();
				m_oCoreInterface.setFontSize( nFontSize-1 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_RIGHT_BRACKET:
			if( cmdkey == 1 )
			{
				int nFontSize = m_oCoreInterface.getFontSize();
				m_oCoreInterface.setFontSize( nFontSize+1 );
				return true;
			}
			break;
		case KeyEvent.KEYCODE_FORWARD_DEL:
			if ( cmdkey == 0 )
			{
				// Forward delete with no modifier is handled for every object type, after which
				// the caret and IME are resynced.
				m_oCoreInterface.charInsert( 2, 46, 0 );
				m_oCaretTask.updateCaret();
				updateCaretPos(true, true);
				return true;
			}
			break;
		default:
			break;
		}

		ALog.d( "-- processShortcutKey " + KeyboardHandler.KeycodeToChar(subkey) + " no handled.." );
		
		return super.processShortcutKey( action, cmdkey, subkey );
	}
	
	/**
	 * While set, onFling returns false for every fling.
	 */
	public void setIgnoreFling( boolean a_IsIgnore )
	{
		mIsIgnoreFling = a_IsIgnore;
	}

	private boolean mIsIgnoreFling = false;
	
	protected String mPrevText = null;
	
	/**
	 * Asks for focus only when the view exists and is either unfocused or unfocusable, and makes
	 * it focusable first so the request can succeed.
	 */
	protected void requestFocusOnSurfaceViewOnTouchDown()
	{
		// onTouchDown 시 SurfaceView에 Focus를 요청
		if ( m_oView != null && !m_oView.isFocused() || m_oView != null && !m_oView.isFocusable() )
		{
			m_oView.setFocusable( true );
			m_oView.setFocusableInTouchMode( true );
			m_oView.requestFocus();;
		}
	}
	
	/**
	 * Set on each tracked press from the editor's fling state, and read by onSingleTapConfirmed.
	 */
	private boolean mIsBeforeGestureFling = false;
	
	/**
	 * Multi-touch is not handled here; all three callbacks return false.
	 */
	@Override
	public boolean onMultiTouchDown( MotionEvent e ) {
		return false;
	}
	
	@Override
	public boolean onMultiTouchUp( MotionEvent e ) {
		return false;
	}
	
	@Override
	public boolean onMultiTouchDrag( MotionEvent e ) {
		return false;
	}
	
	/**
	 * Opens the context menu the same way a long press does, except in TTS or search mode. Types 0
	 * and 3 anchor it at the caret when one is shown, else at the click. Other types except 2
	 * anchor at the click, and type 2 gets no menu. Every path returns true.
	 */
	@Override
    public boolean onMouseRightButtonClick(float x, float y){
    	
		if( !m_oEditor.isTTSMode() && m_bSearchMode == false )
		{
			m_oEditor.updateEnabledObjectInlinePopupButtons();
			
			final int nObjType = mEvObjectProc.getObjectType();
			
			if ( nObjType == 0 || nObjType == 3 )
			{
				EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo(); 

				if ( m_oCaretTask.CaretOnOff( oInfo ) ) 
					mEvObjectProc.setTouchPosition( oInfo.nX, oInfo.nY );
				else 
					mEvObjectProc.setTouchPosition( (int)x, (int)y );

				m_oView.performLongClick();
			}
			else if(nObjType != 3 && nObjType != 2)
			{				
				mEvObjectProc.setTouchPosition( (int)x, (int)y );
				m_oView.performLongClick();
			}
			
			m_oEditor.finishActionMode();
		}
		
		return true;
    }
	
	/**
	 * Sends HID action 5 at the stored down point when a gesture is in progress. The gesture
	 * status itself is left unchanged.
	 */
	@Override
	public void cancelGesture() {
		if ( m_nGestureStatus != 0 && m_oCurDownEvent != null ) {
			m_oCoreInterface.sendCommonHIDEvent( 5, (int)m_oCurDownEvent.getX(), (int)m_oCurDownEvent.getY(), 0, 0, 0 );
		}
	}
}
