/*
 * Turns touch and mouse gestures on an EditCtrl into caret, selection, scrolling and popup actions
 * for whichever editor Activity was passed to the constructor. Each handler branches on mActivity
 * being non-null to pick between the text editor and the voice memo editor, then makes the same
 * sequence of calls on it. onDown and onFling set a flag that makes the next confirmed tap or
 * right click only clear it. onScroll drags either end of a selection, or the bare caret,
 * depending on which handle EditCtrl reports as held down.
 */
package com.privenex.office.texteditor.control;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

/**
 * EditCtrl의 터치 제스추어를 처리하는 {@link GestureDetector} 리스너를 구현한다.
 * 텍스트 편집기와 음성메모 편집기 중 하나의 Activity와 함께 사용된다.
 */
public class EditGestureDetector extends GestureDetector.SimpleOnGestureListener{
	/**
	 * Each constructor assigns exactly one of mActivity and mVoiceActivity, so the other stays
	 * null; every handler tests mActivity first and otherwise uses mVoiceActivity.
	 */
	private UxTextEditorActivity mActivity;
	private EditCtrl mEditCtrl;
	private UxVMemoEditorActivity mVoiceActivity;

	public EditGestureDetector(UxTextEditorActivity activity, EditCtrl editCtrl) {	// Text editor
		mActivity = activity;
		mEditCtrl = editCtrl;
	}

	public EditGestureDetector(UxVMemoEditorActivity activity, EditCtrl editCtrl) {	// Voice Memo editor
		mVoiceActivity = activity;
		mEditCtrl = editCtrl;
	}


	/**
	 * Set when a touch lands while a fling is still running. The next onSingleTapConfirmed or
	 * onMouseRightClick clears it and does nothing else, so that touch only stops the scroll.
	 */
	private boolean m_bAfterFling = false;
	
	@Override
	public boolean onDown(MotionEvent evt) {
		// A down event during an unfinished fling halts the fling and sets the flag. Either way it
		// returns false.
		if( !mEditCtrl.isFlingFinished() )
		{
			mEditCtrl.stopFling();

			//이와 같은 case는 fling을 멈추기 위한 touch로 간주
			m_bAfterFling = true;
		}
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent evt) {
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling status is set only when vertical speed exceeds 300 in either direction; e.g.
		// velocityY -250 leaves it unset but still scrolls.
		if(velocityY < -300 || velocityY > 300) {
			mEditCtrl.setFlickingStatus(true);
		}
		if(mActivity != null) {
			mActivity.hideSoftKeyboard();
		} else {
			mVoiceActivity.hideSoftKeyboard();
		}
		// The velocity is negated before it is passed on, so an upward fling with velocityY -1200
		// gives flickProcess 1200.
		mEditCtrl.flickProcess((int) -velocityY);	
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent evt) {
		// The tap is handled only outside find mode, and only when each non-null Activity is
		// editable or a non-empty selection exists. Otherwise ret stays true and is returned.
		boolean ret = true;
		if( m_bAfterFling )
		{
			m_bAfterFling = false;
			// The flag was just cleared, so this returns false and the tap has no other effect.
			ret = m_bAfterFling;
		}
		else
		{
			//find모드에서는 탭 이벤트를 처리하지 않는다.
			if( !mEditCtrl.getFindMode() && ((mActivity == null) || mActivity.getEditable() || mEditCtrl.getSelectEnd() - mEditCtrl.getSelectBegin() != 0) 
                    && ((mVoiceActivity == null) || mVoiceActivity.getEditable() || mEditCtrl.getSelectEnd() - mEditCtrl.getSelectBegin() != 0))
			{
				if( mEditCtrl.getSelectEnd() - mEditCtrl.getSelectBegin() > 0 )
				{
					if( mEditCtrl.isFocused() == false )
						mEditCtrl.requestFocus();
					
					// A tap that hits neither selection handle collapses the selection to a caret
					// at the touched offset and brings up the soft keyboard.
					if( !mEditCtrl.isFitTouchSelectionStart( (int)evt.getX(), ((int)evt.getY()) ) &&
						!mEditCtrl.isFitTouchSelectionEnd( (int)evt.getX(), ((int)evt.getY()) ) )
					{
						mEditCtrl.setSelection(mEditCtrl.getTouchOffset((int)evt.getX(), (int)evt.getY()));

						if(mActivity != null) {
							if( mActivity.getEditable())
							    mActivity.setToastPopupState(1);
							
							
							mActivity.showSoftKeyboard();
						} else {
	                        if( mVoiceActivity.getEditable())
	                            mVoiceActivity.setToastPopupState(1);
	                        
	                        mVoiceActivity.showSoftKeyboard();
						}
					}
					else
					{
						// A tap on a handle from any source but a mouse shows the popup, with
						// state 2 for a read-only editor and 0 for an editable one.
						if( evt.getSource() != 8194 )  // InputDeviceCompat.SOURCE_MOUSE - 8194 
						{
						    if(mActivity != null) {
		                        if( !mActivity.getEditable() )
		                            mActivity.setToastPopupState(2);
		                        else
		                            mActivity.setToastPopupState(0);
		                        
		                        mActivity.showToastPopup(false);
		                    } else {
                                if( !mVoiceActivity.getEditable() )
                                    mVoiceActivity.setToastPopupState(2);
                                else
                                    mVoiceActivity.setToastPopupState(0);
                                
                                mVoiceActivity.showToastPopup(false);
		                    }
						}
					}
				}
				else
				{
				    // With no selection, focus is requested only when the editor is editable. The
				    // caret moves unless the tap hits the end handle.
				    if(mActivity != null) {
    				    if( !mEditCtrl.isFocused() && mActivity.getEditable())
                            mEditCtrl.requestFocus();

                        if( !mEditCtrl.isFitTouchSelectionEnd(((int)evt.getX()), ((int)evt.getY())) )
                        {
                            mEditCtrl.setSelection(mEditCtrl.getTouchOffset((int)evt.getX(), (int)evt.getY()));
                            if(evt.getSource() != 8194 && mActivity.getEditable()) // InputDeviceCompat.SOURCE_MOUSE - 8194
                            {
                                mActivity.setToastPopupState(1);
                                mActivity.showToastPopup(false);
                            }
                        }
                        mActivity.showSoftKeyboard();
				    } else {
                        if( !mEditCtrl.isFocused() && mVoiceActivity.getEditable())
                            mEditCtrl.requestFocus();

                        if( !mEditCtrl.isFitTouchSelectionEnd(((int)evt.getX()), ((int)evt.getY())) )
                        {
                            mEditCtrl.setSelection(mEditCtrl.getTouchOffset((int)evt.getX(), (int)evt.getY()));
                            if(evt.getSource() != 8194 && mVoiceActivity.getEditable()) // InputDeviceCompat.SOURCE_MOUSE - 8194
                            {
                                mVoiceActivity.setToastPopupState(1);
                                mVoiceActivity.showToastPopup(false);
                            }
                        }
                        mVoiceActivity.showSoftKeyboard();
				    }
				}
				// Any tap that reached this branch reports false to the detector.
				ret = false;
			}
		}
		
		return ret;
	}

	@Override
	public boolean onDoubleTap(MotionEvent evt) {
		// Selects the word under the touch, then picks the popup state from the result: 2 when
		// read-only, 1 when the selection came out empty, 0 otherwise. This is skipped for mouse
		// input.
		if( !mEditCtrl.getFindMode() )
		{
			mEditCtrl.setSelectWord((int)evt.getX(), (int)evt.getY());

			if( evt.getSource() != 8194 )  // InputDeviceCompat.SOURCE_MOUSE - 8194 
			{
			    if(mActivity != null) {
    				if( !mActivity.getEditable() ) {
    				    mActivity.setToastPopupState(2);
    				} else if( mEditCtrl.getSelectEnd() == mEditCtrl.getSelectBegin() ) {
    				    mActivity.setToastPopupState(1);
    				} else {
    				    mActivity.setToastPopupState(0);
    				}
    				
    				mActivity.showToastPopup(false);
			    } else {
			        if( !mVoiceActivity.getEditable() ) {
                        mVoiceActivity.setToastPopupState(2);
                    } else if( mEditCtrl.getSelectEnd() == mEditCtrl.getSelectBegin() ) {
                        mVoiceActivity.setToastPopupState(1);
                    } else {
                        mVoiceActivity.setToastPopupState(0);
                    }
                    
                    mVoiceActivity.showToastPopup(false);
			    }
			}
		}
		
		// True is returned even in find mode, when nothing was done.
		return true;	
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// Returns false without changes when there is no layout yet, or when neither Activity was
		// supplied.
		if( (mEditCtrl == null) || (mEditCtrl.getLayout() == null) || 
		    ((mActivity == null) && (mVoiceActivity == null)) )
		    return false;

		int nStart;
		int nEnd;
		
		
		if( mEditCtrl.getSelectEnd() - mEditCtrl.getSelectBegin() > 0 )
		{
			nStart = mEditCtrl.getSelectBegin();
			nEnd = mEditCtrl.getSelectEnd();

			// Both branches below use the same offset, so the first line of the selection gets no
			// special treatment.
			if( mEditCtrl.isSelStartDown() )
			{
				//selection을 존재하고 selection의 시작영역을 드래그 하는 경우
				if (mEditCtrl.getLayout().getLineForOffset(mEditCtrl.getSelectBegin()) == 0 )
				{
					// The lookup point is shifted up from the finger by 21 plus half a line
					// height; e.g. with a line height of 40 it is taken 41 pixels above e2.
					nStart = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()-21-mEditCtrl.getLineHeight()/2 );
				}
				else
				{
					nStart = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()-21-mEditCtrl.getLineHeight()/2 );
				}

				// If the dragged start reaches or passes the end, it is held one character before
				// the end and selDownChange is called on EditCtrl.
				if( nStart >= nEnd )
				{
					nStart = nEnd - 1;
					mEditCtrl.selDownChange();
				}

				mEditCtrl.setSelection(nStart, nEnd);

			}
			else if( mEditCtrl.isSelEndDown() )
			{
				// getDrawingRect reports the scrolled visible area, so rect.top == 0 means the
				// view is at its top. The point above the finger is used unless the selection end
				// sits on one of the last two lines, a case overridden by a single-line text or an
				// unscrolled view.
				Rect rect = new Rect();
				mEditCtrl.getDrawingRect(rect);
				
				//selection을 존재하고 selection의 끝영역을 드래그 하는 경우
				if ((mEditCtrl.getLayout().getLineForOffset(mEditCtrl.getSelectionEnd()) != mEditCtrl.getLineCount()-1)
						&& (mEditCtrl.getLayout().getLineForOffset(mEditCtrl.getSelectionEnd()) != mEditCtrl.getLineCount()-2) 
						|| (mEditCtrl.getLineCount() == 1)
						|| (rect.top == 0) 
				) {
					nEnd = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()-21-mEditCtrl.getLineHeight()/2 );
				} else {
					// Near the bottom of the text, the point is taken below the finger by the same
					// 21 plus half a line height.
					nEnd = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()+21+mEditCtrl.getLineHeight()/2 );
				}

				// A dragged end at or before the start is held one character after it, and
				// selDownChange is called.
				if( nEnd <= nStart ) {
					nEnd = nStart + 1;
					mEditCtrl.selDownChange();
				}

				mEditCtrl.setSelection(nStart, nEnd);
			}
		}
		else
		{
			// With no selection, only a held end handle moves the caret. The same above-or-below
			// rule as for a selection end is applied to the caret's line.
			nStart = mEditCtrl.getSelectBegin();
			if( mEditCtrl.isSelEndDown() )
			{
				Rect rect = new Rect();
				mEditCtrl.getDrawingRect(rect);
				
				//selection 없이 커서를 드래그 하는 경우
				if ((mEditCtrl.getLayout().getLineForOffset(nStart) != mEditCtrl.getLineCount()-1) 
						&& (mEditCtrl.getLayout().getLineForOffset(nStart) != mEditCtrl.getLineCount()-2)
						|| (mEditCtrl.getLineCount() == 1)
						|| (rect.top == 0)
				) {
					nStart = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()-21-mEditCtrl.getLineHeight()/2 );
				} else {
					nStart = mEditCtrl.getTouchOffset( (int)e2.getX(), (int)e2.getY()+21+mEditCtrl.getLineHeight()/2 );
				}
				
				mEditCtrl.setSelection(nStart);
			}
		}
		
		// The scrolling status is set after every scroll that passes the guard, even when no
		// handle is held. The popup is refreshed only while a handle is being dragged.
		mEditCtrl.setScrollingStatus(true);
		if( mEditCtrl.isSelStartDown() || mEditCtrl.isSelEndDown() )
		{
			if(mActivity != null) {
				mActivity.showToastPopup(false);
			} else {
				mVoiceActivity.showToastPopup(false);
			}
		}
		return false;
	}



	/**
	 * Mirrors onSingleTapConfirmed for a right click at view coordinates x and y. It shares the
	 * post-fling flag, and in find mode it does nothing.
	 */
	public void onMouseRightClick(int x, int y) {
		if( m_bAfterFling ) {
			m_bAfterFling = false;
		} else {
			if( !mEditCtrl.getFindMode() ) {
				if( mEditCtrl.getSelectEnd() - mEditCtrl.getSelectBegin() > 0 ) {

					if( mEditCtrl.isFocused() == false )
						mEditCtrl.requestFocus();

					if( !mEditCtrl.isFitTouchSelectionStart( x, y ) && !mEditCtrl.isFitTouchSelectionEnd( x, y ) ) {
						// Unlike a tap, collapsing the selection here shows neither popup nor
						// keyboard.
						mEditCtrl.setSelection(mEditCtrl.getTouchOffset( x, y ));
					}
					else {
				        if(mActivity != null) {
                            if( !mActivity.getEditable() ) {
                                mActivity.setToastPopupState(2);
                            } else {
                                mActivity.setToastPopupState(0);
                            }
                            
                            mActivity.showToastPopup(false);
                        } else {
                            if( !mVoiceActivity.getEditable() ) {
                                mVoiceActivity.setToastPopupState(2);
                            } else {
                                mVoiceActivity.setToastPopupState(0);
                            }
                            
                            mVoiceActivity.showToastPopup(false);
                        }
					}
				}
				else {
					if( mEditCtrl.isFocused() == false )
						mEditCtrl.requestFocus();
					
					
					// Focus is requested even in a read-only editor before the caret moves. The
					// popup with state 1 appears only when editable, and the keyboard is requested
					// in both cases.
					mEditCtrl.setSelection(mEditCtrl.getTouchOffset( x, y ));
					
					if(mActivity != null) {
	                    if( mActivity.getEditable()) {
	                        mActivity.setToastPopupState(1);
	
	                        mActivity.showToastPopup(false);
	                    }
	                    
	                    mActivity.showSoftKeyboard();
					} else {
	                    if( mVoiceActivity.getEditable()) {
	                        mVoiceActivity.setToastPopupState(1);
	
	                        mVoiceActivity.showToastPopup(false);
	                    }
	                    
	                    mVoiceActivity.showSoftKeyboard();
					}
				}
			}
		}
	}

	@Override
	public void onLongPress(MotionEvent evt) {
		// Selects the word under the press outside find mode, then always shows the popup.
		if(  !mEditCtrl.getFindMode()  )
		{
			mEditCtrl.setSelectWord((int)evt.getX(), (int)evt.getY());
			if(mActivity != null) { // Text editor
	            // The state is 1 for an empty result in an editable editor, 2 for any read-only
	            // editor, and 0 for a non-empty selection in an editable one.
	            if( mEditCtrl.getSelectEnd() == mEditCtrl.getSelectBegin() && mActivity.getEditable()) {
	                mActivity.setToastPopupState(1);
	            }
	            else if( !mActivity.getEditable() ) {
	                mActivity.setToastPopupState(2);
	            } else {
	                mActivity.setToastPopupState(0);
	            }
	
	            mActivity.showToastPopup(false);
			} else { // Voice memo editor
                if( mEditCtrl.getSelectEnd() == mEditCtrl.getSelectBegin() && mVoiceActivity.getEditable()) {
                    mVoiceActivity.setToastPopupState(1);
                }
                else if( !mVoiceActivity.getEditable() ) {
                    mVoiceActivity.setToastPopupState(2);
                } else {
                    mVoiceActivity.setToastPopupState(0);
                }

                mVoiceActivity.showToastPopup(false);
			}
		}
	}
	
}
