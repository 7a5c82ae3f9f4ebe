/*
 * Adapts the shared editor gesture detector to a spreadsheet editor, routing touch, scale, fling,
 * key and text-change events to the editor activity, its object handler and the core interface.
 * Touches inside the formula error-info area are caught by checkFormulaErrInfoRect before normal
 * handling. Touch down clears the cell edit-ready flag and touch up sets it again. While dragging,
 * the core's selected cell range is cached so a long click fires only when that range changes. The
 * last touch down or up point is kept for popup placement.
 */
package com.privenex.office.gesture;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.sheet.UxSheetCoreStatusHelper;
import com.privenex.office.sheet.UxSheetEditorActivity;

public class UxSheetGestureDetector extends UxEditorGestureDetector{

	/**
	 * Set from the constructor's Context, so construction fails with a ClassCastException unless
	 * that context is a UxSheetEditorActivity.
	 */
	private UxSheetEditorActivity m_oEditor = null;
	protected UiCoreEventListener m_oUiEventListener = null;
	/**
	 * Last touch down or touch up point, returned by getXforPopup and getYforPopup.
	 */
	private int nXforPopup = 0;
	private int nYforPopup = 0;
	
	// Saves sheet cell range
	// 0=>Column Start Index, 1=>Column End Index, 2=>Row Start Index, 3=>Row End Index
	private int[] nSelectedCellRange = new int[4];

	/**
	 * Sheet Gesture Detector 생성자.
	 */
	public UxSheetGestureDetector(Context a_Context, View a_oView, UiCoreEventListener a_oListener, EvCaretTask a_oCaretHandler, 
													EvObjectProc a_oObjectHandler, OnGestureDetectEventListener a_oOnGestureListener)
	{
		super(a_Context, a_oView, a_oCaretHandler, a_oObjectHandler, a_oOnGestureListener);
		m_oEditor	= (UxSheetEditorActivity)a_Context;
		m_oUiEventListener = a_oListener;
	}

	//===============================================================================================
	//	ScaleGestureDetector Listener.
	//===============================================================================================

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Any cell edit in progress is committed (code 6) and edit-ready cleared before zooming.
		if ( m_oEditor.isEditingCell() )
		{
			m_oEditor.commitCellEditing(6);
			m_oEditor.setEditCellReady(false);
		}
			
		return super.onScale(detector);
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// The sheet keypad is hidden before the base class finishes the scale gesture.
		m_oEditor.hideSheetKeypad();
		super.onScaleEnd(detector);
	}

	//===============================================================================================
	//	GestureDetector Listener.
	//===============================================================================================

	@Override
	public boolean onTouchDown(MotionEvent e) {
		// Touches on the formula error-info area skip all normal down handling; true is returned
		// either way so the rest of the gesture still arrives.
		if ( !checkFormulaErrInfoRect(e, false) )
		{
			super.onTouchDown(e);
			
			nXforPopup = (int)e.getX();
			nYforPopup = (int)e.getY();
			
			m_oUiEventListener.notifySheetViewTouched(e);

			// Cleared here and set back to true in onTouchUp, so edit-ready is only true between
			// gestures.
			m_oEditor.setEditCellReady(false);

			if ( m_oEditor.isEditingCell() )
				m_oEditor.hideCellEditText();

			if ( m_oEditor.getFlickingStatus() )
				m_oEditor.callOnFlickingEnd();
		}

		return true;
	}
	
	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		// Two drag paths: gesture status 1 with current object type 1 probes the point and
		// compares ranges, while object types 11 and 12 only compare ranges.
		if ( m_nGestureStatus == 1 && 
				m_oCoreInterface.getCurrentObjectType() == 1){
			if ( m_oEditor.isEditingCell() )
				m_oEditor.hideCellEditText();
			
			// Skipped in selection-function mode or when the editor reports a single cell.
			if ( !((UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater()).isSelectionFunctionMode() && !m_oEditor.IsSingleCell() ) {
				m_oEditor.hideSheetKeypad();
				
				// X and Y both come from the current event, so the probe point follows the
				// finger in both directions.
				int nX = (int) e2.getX();
				int nY = (int) e2.getY();
				
				// The rightBottom indicator is marked selected before checkObjectPoint runs, so
				// the probe uses that indicator.
				mEvObjectProc.getObjectInfo().mSelectedImage = EvObjectProc.IndicatorType.rightBottom;
				
				mEvObjectProc.checkObjectPoint(nX, nY, false);
				
				// The range is read after the probe so the comparison sees the range the probe
				// produced.
				EV.SHEET_CELL_INFO cellInfo = CoCoreFunctionInterface.getInstance().getSheetCellInfo();
				mEvObjectProc.setTouchPosition(nX, nY);
				if ( cellInfo.tSelectedRange.nCol1 != nSelectedCellRange[0] || cellInfo.tSelectedRange.nCol2 != nSelectedCellRange[1] ||
						cellInfo.tSelectedRange.nRow1 != nSelectedCellRange[2] || cellInfo.tSelectedRange.nRow2 != nSelectedCellRange[3])
				{
					// Selected range changed: perform a long click
					m_oView.performLongClick();
				}
				// The cache is refreshed on every drag event, changed or not; e.g. cols 2..4 rows
				// 1..3 then cols 2..5 fires one long click, and a repeat of 2..5 fires none.
				nSelectedCellRange[0] = cellInfo.tSelectedRange.nCol1;
				nSelectedCellRange[1] = cellInfo.tSelectedRange.nCol2;
				nSelectedCellRange[2] = cellInfo.tSelectedRange.nRow1;
				nSelectedCellRange[3] = cellInfo.tSelectedRange.nRow2;
			}
		} else if ( mEvObjectProc.getObjectType() == 11 || 
			mEvObjectProc.getObjectType() == 12 ) {
			
			EV.SHEET_CELL_INFO cellInfo = CoCoreFunctionInterface.getInstance().getSheetCellInfo();
			if ( cellInfo.tSelectedRange.nCol1 != nSelectedCellRange[0] || cellInfo.tSelectedRange.nCol2 != nSelectedCellRange[1] ||
					cellInfo.tSelectedRange.nRow1 != nSelectedCellRange[2] || cellInfo.tSelectedRange.nRow2 != nSelectedCellRange[3])
			{
				// Selected range changed: perform a long click
				m_oView.performLongClick();
			}
			nSelectedCellRange[0] = cellInfo.tSelectedRange.nCol1;
			nSelectedCellRange[1] = cellInfo.tSelectedRange.nCol2;
			nSelectedCellRange[2] = cellInfo.tSelectedRange.nRow1;
			nSelectedCellRange[3] = cellInfo.tSelectedRange.nRow2;
		}
		
		if ( mEvObjectProc.isMultiselectionMode() && m_oCoreInterface.getCurrentObjectType() == 113
				&& mEvObjectProc.getObjEditingMode() != 0 ) {
		}
		
		// The keypad is hidden on any drag, whichever branch above ran.
		if ( m_oEditor.isShowSheetKeypad() )
			m_oEditor.hideSheetKeypad();
		return super.onTouchDrag(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouchUp(MotionEvent e) {
		boolean ret = false;
		
		// A release inside the error-info area returns true without base touch-up handling.
		if ( checkFormulaErrInfoRect(e, false) ) {
			ret = true;
		}
		else
		{
			ret = super.onTouchUp(e);
			
			nXforPopup = (int)e.getX();
			nYforPopup = (int)e.getY();
			
			// The old active object info is saved before edit-ready is set.
			m_oEditor.setOldActiveObjectInfo();
			m_oEditor.setEditCellReady(true);
			
			// Committed only for object type 1 outside selection-function mode and not a single
			// cell, matching the drag path's condition.
			if ( !((UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater()).isSelectionFunctionMode() &&
					m_oCoreInterface.getCurrentObjectType() == 1 && !m_oEditor.IsSingleCell() )
			{
				m_oEditor.commitCellEditing(6);
			}
		}
		
		return ret;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		CMLog.d("SCROLL", "UxSheetGestureDetector - onSingleTapConfirmed() - isScrolling() : ["+isScrolling()+"]");

		// Taps during scrolling do nothing but are still reported as handled.
		if (!isScrolling()) {
			// This local shadows the inherited field and uses the editor's object handler.
			EvObjectProc mEvObjectProc = m_oEditor.getObjectHandler();

			if( checkFormulaErrInfoRect(e, true) ) {
				// The popup is placed at index 0 of the error-info rect and index 3 plus the
				// surface rect's top; the pressed state is then cleared.
				m_oEditor.showFormulaErrInfoPopup( m_oEditor, mEvObjectProc.getSheetFormulaErrInfoRect()[0], mEvObjectProc.getSheetFormulaErrInfoRect()[3] + m_oEditor.getSurfaceRect().top );
				mEvObjectProc.setPressedFormulaErrInfo( false );
			} else if ( m_oEditor.isChangeChartDataRangeMode()) {
				// Chart Data Range Change Mode 상태에서는 아무 이벤트도 발생하지 않는다.
			} else {
				// m_bShowPopup is set in checkTouchSheetCellControlHandler during touch up, so the
				// base tap runs only if the last release allowed a popup.
				if (mEvObjectProc.checkPopupShow() && m_bShowPopup) {
					super.onSingleTapConfirmed(e);
				} else {
					// Otherwise editing starts when the keypad is showing and isDataValid is
					// false; the keypad is shown only on unprotected sheets without a pivot table.
					if (m_oEditor.isShowSheetKeypad() && !m_oEditor.isDataValid()) {
						m_oEditor.onStartCellEditing();
						if(!m_oCoreInterface.isCurrentSheetProtected() && !m_oEditor.IsPivotTableInSheet() ) {
							m_oEditor.showSheetKeypad();
						}
					}
				}
			}
		}
		
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Long presses are ignored entirely in chart data range change mode.
		if ( !m_oEditor.isChangeChartDataRangeMode()) {
			// Object types 1, 11, 12, or 0 with a positive current action go to the editor with
			// the press point; all others use the base handler.
			if ( mEvObjectProc.getObjectType() == 1 ||
					mEvObjectProc.getObjectType() == 11 || mEvObjectProc.getObjectType() == 12
					|| ( mEvObjectProc.getObjectType() == 0 && mEvObjectProc.getCurrentAction() > 0 ) ) {
				m_oEditor.onLongPress( (int)e.getX(), (int)e.getY() );
			} else {
				super.onLongPress(e);
			}
		} 
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		if ( !m_oEditor.isChangeChartDataRangeMode()) {
			// Any non-zero current action goes to the base handler before the object type is
			// checked.
			if( mEvObjectProc.getCurrentAction() != 0 ){
				return super.onDoubleTapConfirmed(e);
			} else {
				switch ( mEvObjectProc.getObjectType() ) {
					case 5:
					case 8:
						return super.onDoubleTapConfirmed(e);
					case 1:
						m_oEditor.onStartCellEditing();
						if(!m_oCoreInterface.isCurrentSheetProtected() && !m_oEditor.IsPivotTableInSheet()) {
							m_oEditor.showSheetKeypad();
						}
						break;
					case 6:
					case 7:
					case 196:
						m_oEditor.onSheetEditTextBox();
						break;
					case 11:
					case 12:
						// For types 11 and 12, editing starts only when a single cell is selected.
						if ( m_oEditor.IsSingleCell() ) {
							m_oEditor.onStartCellEditing();
							if(!m_oCoreInterface.isCurrentSheetProtected() && !m_oEditor.IsPivotTableInSheet()) {
								m_oEditor.showSheetKeypad();
							}
						}
						break;
					default :
						break;
				}
				return true;	
			}
		}
		// In chart data range change mode the double tap is consumed with no action.
		return true;
	}

	//===============================================================================================
	//	EditorInputManager Listener.
	//===============================================================================================

	@Override
	public boolean onKeyDown(int a_nKeyCode, KeyEvent a_cEvent) {
		boolean isHandled = true;
		boolean isShiftPressed	= a_cEvent.isShiftPressed();
		boolean isCtrlPressed	= a_cEvent.isCtrlPressed();
		boolean isAltPressed	= a_cEvent.isAltPressed();
		
		int nMetaState = a_cEvent.getMetaState();
		
		// The Shift, Alt and Ctrl bits are ORed in from the event's own flags so caretMove gets
		// them even if getMetaState omits them.
		if (isShiftPressed) nMetaState |= KeyEvent.META_SHIFT_ON;
		if (isAltPressed)	nMetaState |= KeyEvent.META_ALT_ON;
		if (isCtrlPressed)	nMetaState |= KeyEvent.META_CTRL_ON;

		// Arrows map to caretMove codes 0 to 3 and Page Up/Down to 6 and 7; Ctrl+Home/End on key
		// up use 4 and 5.
		switch (a_nKeyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:		m_oCoreInterface.caretMove(0, nMetaState);	break;
			case KeyEvent.KEYCODE_DPAD_DOWN:	m_oCoreInterface.caretMove(1, nMetaState);	break;
			case KeyEvent.KEYCODE_DPAD_LEFT:	m_oCoreInterface.caretMove(2, nMetaState);	break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:	m_oCoreInterface.caretMove(3, nMetaState);	break;
			case KeyEvent.KEYCODE_PAGE_UP:		m_oCoreInterface.caretMove(6, nMetaState);	break;
			case KeyEvent.KEYCODE_PAGE_DOWN:	m_oCoreInterface.caretMove(7, nMetaState);	break;

			case KeyEvent.KEYCODE_ENTER:
				// Enter begins cell editing only for object types 0 or 1 when no cell is being
				// edited; without a formula, outside selection-function mode, the cursor goes to
				// the end of the text.
				if ( ( mEvObjectProc.getObjectType() == 0 || mEvObjectProc.getObjectType() == 1 ) && !m_oEditor.isEditingCell() ) {
					m_oEditor.onStartCellEditing();
					if ( !((UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater()).isSelectionFunctionMode() && !m_oEditor.getFormulaEditText().hasFormula() )
						m_oEditor.getFormulaEditText().setSelection( m_oEditor.getFormulaEditText().length() );
				}
				break;
			default:
				isHandled = super.onKeyDown(a_nKeyCode, a_cEvent);
		}

		return isHandled;
	}

	@Override
	public boolean onKeyUp(int a_nKeyCode, KeyEvent a_cEvent)
	{
		boolean isHandled	= true;
		boolean isAltPressed	= a_cEvent.isAltPressed();
		boolean isCtrlPressed	= a_cEvent.isCtrlPressed();
		boolean isShiftPressed	= a_cEvent.isShiftPressed();

		int nMetaState = a_cEvent.getMetaState();
		if (isShiftPressed) nMetaState |= KeyEvent.META_SHIFT_ON;
		if (isAltPressed)	nMetaState |= KeyEvent.META_ALT_ON;
		if (isCtrlPressed)	nMetaState |= KeyEvent.META_CTRL_ON;

		switch (a_nKeyCode){
			case 37 : // KEYCODE_I
				if ( !isAltPressed )
					isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				break;
			case 42 : // KEYCODE_N
				if ( isAltPressed )
					m_oCoreInterface.setMemoviewVisible(0, 1, 0);
				else
					isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				break;
			case 46 : // KEYCODE_R
				// With Alt held, toggleInlineCellMode runs first and the base handler runs only if
				// it returns false; without Alt the base handler runs directly.
				if ( !isAltPressed || !m_oEditor.toggleInlineCellMode() )
					isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				break;
			case KeyEvent.KEYCODE_ENTER:
				// Enter on key up commits (code 2, false) for object types 0 or 1 unless a cell is
				// being edited or an active object is selected.
				if ( mEvObjectProc.getObjectType() == 0 ||
					mEvObjectProc.getObjectType() == 1 ) {
					if ( m_oEditor.isEditingCell() || m_oEditor.isSelectActiveObject() || m_oEditor.getFormulaEditText().getText().toString().length() < 0 )
						break;

					m_oEditor.commitCellEditing(2, false);
				}
				break;
			// Delete starts cell editing for object types 0 or 1 and is always consumed.
			case KeyEvent.KEYCODE_DEL:
				if ( mEvObjectProc.getObjectType() == 0 || mEvObjectProc.getObjectType() == 1 ) {
					m_oEditor.onStartCellEditing();
				}
				break;
			case KeyEvent.KEYCODE_MOVE_HOME:
				if ( isCtrlPressed ) m_oCoreInterface.caretMove(4, nMetaState);
				else isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				break;
			case KeyEvent.KEYCODE_MOVE_END:
				if ( isCtrlPressed ) m_oCoreInterface.caretMove(5, nMetaState);
				else isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				break;
			case 132 : // KEYCODE_F2
				// F2 first tries toggleInlineCellMode; if that returns false, types 6 and 7 open
				// text box editing and other types go to the base handler.
				if ( !m_oEditor.toggleInlineCellMode() ) {
					int nSelectedObjectType = mEvObjectProc.getObjectType();
					if ( ( nSelectedObjectType == 7 ||
							nSelectedObjectType == 6 ) ) {
						m_oEditor.onSheetEditTextBox();
					} else {
						isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
					}
				}
				break;
			case 134 : { // KEYCODE_F4
				// Shift+F4 finds next; Alt or Ctrl+F4 finishes the activity unless
				// showCloseConfirm returns true.
				if ( isShiftPressed ) {
					m_oEditor.getFindCallback().findNext();
				} else if ( isAltPressed  || isCtrlPressed ) {
					if ( !m_oEditor.showCloseConfirm() )
						m_oEditor.finish();
				} else {
					isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
				}
			}
			break;
			case 135 : // KEYCODE_F5
				if ( isShiftPressed ) m_oEditor.startActionMode(m_oEditor.getFindCallback());
				else isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
			break;
			default:
				isHandled = super.onKeyUp(a_nKeyCode, a_cEvent);
		}

		return isHandled;
	}
	
	@Override
	public boolean processShortcutKey(int a_nAction, int cmdkey, int subkey)
	{
		// Adds nothing to the base shortcut handling.
		return super.processShortcutKey(a_nAction, cmdkey, subkey);
	}
	
	/**
	 * Overridden empty so the base class's focus request on touch down does not happen here.
	 */
	@Override
	protected void requestFocusOnSurfaceViewOnTouchDown() {
		// the sheet does not request focus on touch down
	}
	
	@Override
	protected boolean doInTouchUp(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		
		// The stored touch-down position is reset to -1,-1 at every release.
		mEvObjectProc.setTouchDownPosition(-1, -1);	
		if (m_nGestureStatus == 1) {
			// With a caret shown and the leftTop indicator selected, the caret is moved; otherwise
			// the release goes to touchHIDAction (2), the popup flag is updated and the point is
			// probed.
			if ( mEvObjectProc.isCaretDisplay() && mEvObjectProc.getObjectInfo().mSelectedImage.isEqual(EvObjectProc.IndicatorType.leftTop) ) {
				mEvObjectProc.moveCaret(x, y);
			} else {
				touchHIDAction(2, x, y);
				checkTouchSheetCellControlHandler();
				mEvObjectProc.checkObjectPoint(x, y, false);
			}
		} else if (m_nGestureStatus == 3) {
			// For status 3 the release is sent with both coordinates offset by -3000, unless
			// flicking is in progress.
			if (!m_oEditor.getFlickingStatus())
				touchHIDAction(2, x - 3000, y - 3000 );
		} else if (m_nGestureStatus == 5) {
			// For status 5 in view mode 0 without cell editing, message -1313 is posted to the
			// editor's handler after 100 ms before the release is sent.
			if (m_oEditor.getViewMode() == 0 && !m_oEditor.isEditingCell())
				m_oEditor.getHandler().sendEmptyMessageDelayed(-1313, 100L);
			
			touchHIDAction(2, x , y );
		}
		
		// The caret position is updated in both cases; while editing, showIme(false) is also
		// called.
		if ( m_oEditor.isEditingCell() ) {
			updateCaretPos(true, true);
			m_oEditor.showIme(false);
		}
		else
			updateCaretPos(true, true);
		
		// The gesture status is reset to 0 so the next gesture starts from no state.
		m_nGestureStatus = 0;
		return true;
	}
		
	/**
	 * m_bShowPopup becomes false only when the object type is 1 and no indicator is selected;
	 * every other case allows the popup.
	 */
	private void checkTouchSheetCellControlHandler() {
		if ( mEvObjectProc.getObjectType() == 1 ) {
			if ( mEvObjectProc.getObjectInfo().mSelectedImage.isEqual(EvObjectProc.IndicatorType.None)) { 
				m_bShowPopup = false;
			} else {
				m_bShowPopup = true;
			}
		} else {
			m_bShowPopup = true;
		}
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		boolean ret = false;

		// Types 11 and 12 return false without changing flicking state; selection-function mode
		// clears flicking and also returns false; only free selection sets flicking and returns
		// the base fling result.
		if ( mEvObjectProc.getObjectType() == 11 || 
			mEvObjectProc.getObjectType() == 12 ) {
			ret = false;
		} else if ( ((UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater()).isSelectionFunctionMode() ) { // selection Function Mode
			m_oEditor.setOnFlickingStatus(false);
		} else { // selection free mode
			m_oEditor.setOnFlickingStatus(true);

			ret =  super.onFling(e1, e2, velocityX, velocityY);
		}

		return ret;
	}

	@Override
	public void onTextChanged(boolean bComposing, CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Only object type 1 reacts to text input.
		if ( mEvObjectProc.getObjectType() == 1 ) {
			// An active flick is stopped and the core is sent an empty sheet press before editing
			// begins.
			if ( m_oEditor.getFlickingStatus() ) {
				m_oEditor.setOnFlickingStatus(false);
				CoCoreFunctionInterface.getInstance().sendSheetEmptyPressEvent();
			}

			m_oEditor.onStartCellEditing();
			// A single character goes through the two-argument setInitText with an empty first
			// argument; longer text uses the one-argument form.
			if ( text.length() == 1 ) 
				m_oEditor.setInitText( "", text );
			else
				m_oEditor.setInitText( text );

			// If the formula edit text is not focused, message -534 is posted to the editor's
			// handler after 100 ms.
			if ( !m_oEditor.getFormulaEditText().isFocused() )
				m_oEditor.getHandler().sendEmptyMessageDelayed(-534, 100L);
			m_oEditor.getSurfaceView().clearEditable();
		}
	}
	
	/**
	 * Returns whether the point lies in the error-info area; pressed is set true on down or move
	 * inside it and cleared outside it, on up, or when confirmed, e.g. up inside returns true with
	 * pressed false.
	 */
	protected boolean checkFormulaErrInfoRect(MotionEvent e, boolean isConfirmed) {
		boolean ret = false;
		EvObjectProc mEvObjectProc = m_oEditor.getObjectHandler();

		boolean isPointInErrInfo = mEvObjectProc.isPointInErrInfo((int)e.getX(), (int)e.getY() );

		if( isPointInErrInfo ) {
			ret = true;
			if( (e.getAction() == MotionEvent.ACTION_DOWN ) || (e.getAction() == MotionEvent.ACTION_MOVE) ) {
				mEvObjectProc.setPressedFormulaErrInfo( true ); // keep pressed event until touch up
			}
		} else {
			mEvObjectProc.setPressedFormulaErrInfo( false );
		}
		
		if( e.getAction() == MotionEvent.ACTION_UP ) {
			mEvObjectProc.setPressedFormulaErrInfo( false ); // release pressed event 
		}
		
		if( isConfirmed )
		{
			mEvObjectProc.setPressedFormulaErrInfo( false ); // release pressed event 
		}

		// trigger to draw
		m_oEditor.OnDrawBitmap(-1, 0,0,0,new int[] {0,0,0,0} );
		return ret;
	}

	@Override
	public int getXforPopup() {
		return nXforPopup;
	}

	@Override
	public int getYforPopup() {
		return nYforPopup;
	}
}
