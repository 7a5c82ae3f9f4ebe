/*
 * Turns touch, drag, pinch, tap, fling and long-press events on a spreadsheet view into HID
 * commands for the core interface. It also decides when to show the object inline popup, a memo, a
 * hyperlink or the action bar. All handlers share the state in m_nGestureStatus: touch down and
 * touch up reset it to 0, a drag sets 1, a pinch start sets 2, and a long press on some object
 * types sets 5. Drag tracks the selected cell range, and touch up reads that result to decide
 * whether to show the popup. The popup coordinates come from the most recent touch down or touch
 * up.
 */
package com.privenex.office.gesture;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.EV;
import com.privenex.office.sheet.UxSheetEditorActivity;

public class UxSheetViewerGestureDetector extends UxViewerGestureDetector
{
	private final int			KEYCODE_CLIPBOARD_SAMSUNG		= 214;
	/**
	 * Last touch-down or touch-up position, returned by getXforPopup and getYforPopup.
	 */
	private int					nXforPopup 						=0;
	private int					nYforPopup 						=0;
	/**
	 * Last seen selection as col1, col2, row1, row2. It starts as all zeros and is compared on
	 * every non-single-cell drag.
	 */
	private int[]				nSelectedCellRange				= new int[4];
	/**
	 * Set by a drag that changes the selection, and consumed and cleared on the next touch up.
	 */
	private boolean				nShowDragObjectPopup	 		= false;
	
	public UxSheetViewerGestureDetector(UxDocViewerBase activity, View targetView, EvViewerObjectProc a_oObjectHandler, OnGestureDetectEventListener a_listener)
	{
		super(activity, targetView, a_oObjectHandler, a_listener);
	}

	@Override
	public boolean onTouchDown(MotionEvent e)
	{
		nXforPopup = (int)e.getX();
		nYforPopup = (int)e.getY();
		// save touch down status for onFling event.
		mPrevTouchDownY = e.getY();
		
		CMLog.e("FULL_VIEW_MODE", "onTouchDown m_nGestureStatus = "+m_nGestureStatus);
			
		mIsDrag = false;
		
		// Resets the status so each gesture starts from idle before the press command (first
		// argument 0) is sent.
		m_nGestureStatus = 0;
		m_oCoreInterface.sendCommonHIDEvent( 0, (int) e.getX(), (int) e.getY() , 0, (int)e.getEventTime(), 0 );

		// Saves the object point count from before this gesture as the old count.
		mEvViewerObjectProc.setOldPointCnt(mEvViewerObjectProc.getObjectInfo().mObjPointCnt);		
		
		return true;
	}

	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		CMLog.e("FULL_VIEW_MODE", "onTouchDrag m_nGestureStatus = "+m_nGestureStatus);
		
		mIsDrag = true;

		// Status 4 is set elsewhere. While it holds, a drag sends command 27 at the new point and
		// skips selection tracking and the move command.
		if( m_nGestureStatus == 4 )
		{
			m_oCoreInterface.sendCommonHIDEvent( 0, (int)e2.getX(), (int)e2.getY(), 27, (int)e2.getEventTime(), 0 );
		}
		else
		{
			// The cast assumes the host activity is a UxSheetEditorActivity. A single-cell
			// selection skips the range comparison.
			if(! ((UxSheetEditorActivity) mViewerBaseActivity).IsSingleCell())
			{
				// remember the selected range so a changed selection shows the popup on touch up
				EV.SHEET_CELL_INFO cellInfo = m_oCoreInterface.getSheetCellInfo();
					// For example, with {1,3,1,1} stored and a selection now spanning columns 1 to
					// 4, nCol2 is 4, which differs from 3, so the flag is set. The first drag
					// after construction also sets it for any nonzero selection.
					if (cellInfo.tSelectedRange.nCol1 != nSelectedCellRange[0] ||
						cellInfo.tSelectedRange.nCol2 != nSelectedCellRange[1] ||
						cellInfo.tSelectedRange.nRow1 != nSelectedCellRange[2] ||
						cellInfo.tSelectedRange.nRow2 != nSelectedCellRange[3])
					{
						nShowDragObjectPopup = true;
					}

				nSelectedCellRange[0] = cellInfo.tSelectedRange.nCol1;
				nSelectedCellRange[1] = cellInfo.tSelectedRange.nCol2;
				nSelectedCellRange[2] = cellInfo.tSelectedRange.nRow1;
				nSelectedCellRange[3] = cellInfo.tSelectedRange.nRow2;
			}
			m_oCoreInterface.sendCommonHIDEvent( 1, (int) e2.getX(), (int) e2.getY(), 0, (int)e2.getEventTime(), 0 );
		}
		
		// Any drag leaves status 1, which onScaleBegin accepts as a valid starting state.
		m_nGestureStatus = 1;
		
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		boolean bScale = false;
		
		// zooming starts only from the idle or scroll state
		if( !preventZoom && (m_nGestureStatus == 1 || m_nGestureStatus == 0) )
		{
			// Saves the starting span and zoom ratio as the baselines that later scaling is
			// measured against.
			m_fDistPre = detector.getCurrentSpan();
			m_nGestureStatus = 2;
			m_nMultiTouchBeginScale = m_oCoreInterface.getCurrentZoomRatio();
			m_oCoreInterface.setScroll(6, -1, 0, 0, 2);
			mCenterPoint.set(detector.getFocusX(), detector.getFocusY());
			
			if( m_oOnGestureDetectEventListener != null )  
			{
				m_oOnGestureDetectEventListener.onScaleBegin();	
			}
			
			bScale = true;
		}
		
		// Returning false tells ScaleGestureDetector to stop recognizing this pinch.
		return bScale;
	}

	@Override
	public boolean onTouchUp(MotionEvent e)
	{
		nXforPopup = (int)e.getX();
		nYforPopup = (int)e.getY();
		
		CMLog.e("FULL_VIEW_MODE", "onTouchUp m_nGestureStatus = "+m_nGestureStatus + " mIsDrag : "+ mIsDrag + " e.getY() < mPrevTouchDownY? : "+ ( e.getY() < mPrevTouchDownY ));
		
		// check scroll up status for onFling event
		if(isActionbarShowHideAble())
		{
			// A drag that ends above its touch-down Y marks an upward scroll, but only when the
			// selected object type is not 11 or 12.
			if( mIsDrag && e.getY() < mPrevTouchDownY)
				mViewerBaseActivity.mScrollUp = true;
		}
		
		// A tap without a drag inside the header strip sends command 4 at that point.
		if( isSheetHeaderRect( (int)e.getX(), (int)e.getY() ) == true && mIsDrag == false )
		{
			m_oCoreInterface.sendCommonHIDEvent( 4, (int)e.getX(), (int)e.getY(), 0, 0, 0 );
		}		
		
		mIsDrag = false;
		
		if (mViewerBaseActivity instanceof UxSheetEditorActivity)
		{
			((UxSheetEditorActivity) mViewerBaseActivity).setOldActiveObjectInfo();
		}

		// When the release point hits a point of the selected object, the popup is shown and
		// command 2 is not sent. Otherwise command 2 releases the touch.
		if (mEvViewerObjectProc.getObjectInfo().mObjPointCnt>0 && mEvViewerObjectProc.nCheckObjectPoint(nXforPopup, nYforPopup))
		{
			UxDocEditorBase.ObjectInlinePopupController oController = ((UxDocEditorBase)mViewerBaseActivity).getObjectInlinePopupController();
			oController.show(false, false);
		}

		else
		{
			m_oCoreInterface.sendCommonHIDEvent( 2, (int) e.getX(), (int) e.getY() , 0, (int)e.getEventTime(), 0 );
		}

		// A selection changed by dragging also shows the popup. Clearing the flag keeps it from
		// firing again on the next touch up.
		if (nShowDragObjectPopup == true)
		{
			UxDocEditorBase.ObjectInlinePopupController oController = ((UxDocEditorBase)mViewerBaseActivity).getObjectInlinePopupController();
			oController.show(false, false);
			nShowDragObjectPopup = false;
		}
		
		m_nGestureStatus = 0;
		
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		CMLog.e("FULL_VIEW_MODE", "onSingleTapConfirmed m_nGestureStatus = "+m_nGestureStatus);
		
		// A tap right after a fling only clears the fling flag.
		if (mViewerBaseActivity.getFilingFlag())
		{
			mViewerBaseActivity.setFlingFlag(false);
		}
		else
		{
			if(mViewerBaseActivity.isMemoShowing())
			{
				mViewerBaseActivity.hideMemo();
			}
			
			// 오브젝트 인라인 팝업을 보이게 하기 전에 현재 선택된 오브젝트의 특성(메모,링크)정보를 가져와 저장합니다.
			// 아래에서 멤버에 저장된 오브젝트의 특성정보를 가져와서 그에 따라 해당 팝업메뉴아이템을 보이도록 합니다.
			mViewerBaseActivity.updateEnabledObjectInlinePopupButtonsByPoint((int) e.getX(), (int) e.getY());
			
			// A point with both a memo and a link gets the popup at the tap position rather than
			// either item alone.
			if( mViewerBaseActivity.getbMemoText() == true && mViewerBaseActivity.getbHyperLink() == true )
			{
				m_oCoreInterface.sendCommonHIDEvent( 2, (int) e.getX(), (int) e.getY() , 0, 0, 0 );
				UxDocEditorBase.ObjectInlinePopupController oController = ((UxDocEditorBase)mViewerBaseActivity).getObjectInlinePopupController();
				oController.show(false, false, true, (int) e.getX(), (int) e.getY());
			}
			
			else if( mViewerBaseActivity.getbMemoText() == true )
			{
				m_oCoreInterface.sendCommonHIDEvent( 2, (int) e.getX(), (int) e.getY() , 0, 0, 0 );
				mViewerBaseActivity.showMemo();
			}
			
			else if( mViewerBaseActivity.getbHyperLink() == true )
			{
				m_oCoreInterface.sendCommonHIDEvent( 2, (int) e.getX(), (int) e.getY() , 0, 0, 0 );
				mViewerBaseActivity.showHyperLinkInViewerMode();
			}

			else if (isSheetHeaderRect((int) e.getX(), (int) e.getY()) == false && mEvViewerObjectProc.getObjectInfo().mObjPointCnt == 0)
			{
				if (((UxSheetEditorActivity) mViewerBaseActivity).isFilterTapped() == false)
					mViewerBaseActivity.actionbarShowHide();
			}
		}
		// Runs after every branch, including a tap that only cleared the fling flag.
		mViewerBaseActivity.updateEnabledObjectInlinePopupButtons();
		return true;
	}
	
	@Override
	public boolean onDoubleTapConfirmed( MotionEvent e )
	{
		// call super class's same method
		super.onDoubleTapConfirmed(e);
		return true;
	}
	
	@Override
	protected boolean isEnabledSmartZoomOnDoubleTap()
	{
		return true;
	}
	
	@Override
	public int getXforPopup()
	{
		return nXforPopup;
	}
	
	@Override
	public int getYforPopup()
	{
		return nYforPopup;
	}
	
	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The flag is set before the check, so the next tap only clears it even when this fling is
		// refused.
		mViewerBaseActivity.setFlingFlag(true);
		
		if(!isActionbarShowHideAble())
			return false;
		
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	private boolean isActionbarShowHideAble()
	{
		// The action bar cannot be shown or hidden while the selected object type is 11 or 12.
		return mEvViewerObjectProc.getObjectType()!= 11 && mEvViewerObjectProc.getObjectType() != 12;
	}
	
	@Override
	public void onLongPress(MotionEvent e)
	{
		super.onLongPress(e);
		
		int nSelectedObjectType = mEvViewerObjectProc.getObjectType();

		// For object types 6 and 4, sends commands 2 and 3 twice at the press point and sets
		// status 5. Any other type gets command 4.
		if( nSelectedObjectType == 6 || nSelectedObjectType == 4 )
		{
			m_oCoreInterface.sendCommonHIDEvent(2, (int)e.getX(), (int)e.getY() , 0, 0, 0 );
			m_oCoreInterface.sendCommonHIDEvent(3, (int)e.getX(), (int)e.getY() , 0, 0, 0);
			
			m_oCoreInterface.sendCommonHIDEvent(2, (int)e.getX(), (int)e.getY() , 0, 0, 0);
			m_oCoreInterface.sendCommonHIDEvent(3, (int)e.getX(), (int)e.getY() , 0, 0, 0);
			m_nGestureStatus = 5;
		}
		
		else
		{
			m_oCoreInterface.sendCommonHIDEvent( 4, (int)e.getX(), (int)e.getY(), 0, 0, 0 );
		}
	}
	
	private boolean isSheetHeaderRect( int x, int y )
	{
		Rect headerRect = m_oCoreInterface.getSheetHeaderSize();
		// True when the point lies left of or above the header rect's origin. For example, with
		// left=40 and top=20, point (30,100) is true because 40>30, and point (50,25) is false.
		return headerRect.left > x || headerRect.top > y;
	}
}
