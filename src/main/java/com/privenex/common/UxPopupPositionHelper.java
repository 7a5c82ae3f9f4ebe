/*
 * Works out where a popup should appear on screen next to a selected object, so that it stays
 * clear of the selection and inside the display. A caller first passes the selection rectangle to
 * setSelectedObjectArea and then calls getPosition with the popup's expected rectangle.
 * getPosition loads the spacing values and runs initPopupLocation, which picks one placement:
 * below, above, beside the selection, or centred on the screen. Each placement moves the popup
 * rectangle in place. The two rectangles live in fields of the instance returned by getInstance,
 * and getPosition clears the selection each time, so each request needs a new
 * setSelectedObjectArea call first.
 */
package com.privenex.common;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Window;
import android.widget.RelativeLayout;

import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class UxPopupPositionHelper
{
	/**
	 * Created by the first getInstance call and returned to every later getInstance caller.
	 */
	private static UxPopupPositionHelper m_oThis = null;
	/**
	 * While this is true, getPosition computes a position instead of returning null at once.
	 */
	private final boolean USE_POPUPPOSITION = true;
	/**
	 * Set back to null by getPosition after each calculation. The offset in initPopupLocation
	 * shifts this very Rect object, which is the one passed to setSelectedObjectArea.
	 */
	private Rect mSelectObjectArea; /** 선택된 객체의 사이즈 정보 */
	private Rect mPopupArea; /** 현재 팝업 사이즈 정보 */
	AppCompatActivity mActivity; /** 현재 Activity입니다 */
	/** 팝업의 수평/수직 간격 */
	int mPopupVerticalSpacing ;
	int mPopupHorizontalSpacing;
	
	public UxPopupPositionHelper()
	{
	}
	
	/**
	 * Creates the shared instance lazily on the first call; later calls return that same object.
	 */
	public static UxPopupPositionHelper getInstance()
	{
		if (m_oThis == null)
			m_oThis = new UxPopupPositionHelper();
		
		return m_oThis;
	}
	
	public void setSelectedObjectArea(Rect SelectObjectArea)
	{
		mSelectObjectArea = SelectObjectArea;
	}
	
	/**
	 * Returns the popup's top-left screen point, or null when no selection is pending. Because
	 * mPopupArea refers to oExpectedPopupArea and offsetTo moves it, the caller's Rect holds the
	 * final popup rectangle afterwards.
	 */
	public Point getPosition(AppCompatActivity a_oActivity, Rect oExpectedPopupArea)
	{
		Point		oPosition = null;
		
		if (!USE_POPUPPOSITION)
			return oPosition;
		
		if (mSelectObjectArea==null)
			return oPosition;
		
		//----------------------------------------------------
		//		initialize
		//----------------------------------------------------
		mActivity = a_oActivity;
		// Both spacings are read again from the given activity's resources on every call.
		mPopupVerticalSpacing = mActivity.getResources().getDimensionPixelSize( R.dimen.popover_vertical_spacing );
		mPopupHorizontalSpacing = mActivity.getResources().getDimensionPixelSize( R.dimen.popover_popup_horizontal_spacing );
		mPopupArea = oExpectedPopupArea;
		
		//----------------------------------------------------
		//		calculate popup location
		//----------------------------------------------------
		initPopupLocation() ;
		
		// Clears the selection, so a repeated getPosition without a new setSelectedObjectArea
		// returns null.
		mSelectObjectArea = null;
		
		//----------------------------------------------------
		//		return calculated location
		//----------------------------------------------------
		if(mPopupArea.left!=0||mPopupArea.top!=0)
		{
			// Reached only when left or top is nonzero; a popup placed at exactly (0,0) is
			// reported as null.
			oPosition = new Point(mPopupArea.left, mPopupArea.top);
		}
		
		return oPosition;
	}
	
	/** 팝업의 위치를 초기화 합니다. */
	protected void initPopupLocation()
	{		
		if ( mSelectObjectArea != null )
		{
			// The document view's on-screen origin is added to the selection below, so the
			// selection ends up in screen coordinates.
			RelativeLayout oSurfaceView = (RelativeLayout) mActivity.findViewById(R.id.holder_layout_word_document_view);
			int[] nPoint = new int[2];
			Rect viewArea = null;
			if(oSurfaceView != null)
			{
				oSurfaceView.getLocationOnScreen( nPoint );
				viewArea = new Rect( nPoint[0], nPoint[1], nPoint[0] + oSurfaceView.getWidth(), nPoint[1] + oSurfaceView.getHeight() );
			}
			else
			{
				Window wm = mActivity.getWindow();
				Display display = mActivity.getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				Rect rc = new Rect();
				wm.getDecorView().getWindowVisibleDisplayFrame(rc);
				// Without the document view, only the origin of this rectangle is used later: x 0
				// and y equal to the action bar height.
				viewArea = new Rect( 0, mActivity.getSupportActionBar().getHeight(), size.x, size.y - mActivity.getSupportActionBar().getHeight() );
			}
			
			// After this shift, the selection and screenArea share one coordinate space.
			mSelectObjectArea.offset( viewArea.left, viewArea.top );
			// The screen area starts just below the action bar and extends to the display's full
			// width and height.
			Rect screenArea = calcScreenArea( 0, mActivity.getSupportActionBar().getHeight() );
			// Fit tests allow 3dp of extra height beyond the popup itself.
			int ExpectedTotalPopupHeight = mPopupArea.height() + ( int ) EditorUtil.dipToPx( mActivity, 3 );
			int ExpectedTotalPopupWidth = mPopupArea.width();
			
			// Vertical placement is chosen only when there is no popup-width gap on either side.
			// With a 1080-wide display and a 400-wide popup, a selection from 300 to 800 has no
			// gap on either side (300 <= 400 and 800 >= 680), so it goes below or above. One
			// starting at 500 goes beside it.
			if(	mSelectObjectArea.left <= ExpectedTotalPopupWidth &&
				mSelectObjectArea.right >= screenArea.width() - ExpectedTotalPopupWidth
			)
			{
				// Below is tried first, then above, and the screen centre is used only when
				// neither fits.
				if(mSelectObjectArea.bottom < screenArea.height() - ExpectedTotalPopupHeight)
				{
					initDownwardPopupLocation( mSelectObjectArea, screenArea );
				}
				else if(mSelectObjectArea.top > ExpectedTotalPopupHeight)
				{
					initUpwardPopupLocation( mSelectObjectArea, screenArea );
				}
				else
				{
					initPopupCenterLocation( mSelectObjectArea, screenArea );
				}
			}
			else
			{
				initPopupHorizontalLocation( mSelectObjectArea, screenArea );
			}
		}
	}

	/** 선택된 객체 영역 아래에 팝업을 배치 */
	private void initDownwardPopupLocation( Rect innerBoundaryRegion, Rect outterBoundaryRegion )
	{
		// The left edge of 0 is temporary; initHorizontalPopupLocation sets the real left edge at
		// the end.
		mPopupArea.offsetTo( 0, innerBoundaryRegion.bottom + mPopupVerticalSpacing );
		
		if(mPopupArea.bottom > outterBoundaryRegion.bottom )
		{
			// When the popup would overflow the bottom, it flips above the selection. The new
			// position is not checked again.
			mPopupArea.offsetTo(0, innerBoundaryRegion.bottom - mPopupArea.height() - mPopupVerticalSpacing);
		}
		
		initHorizontalPopupLocation( innerBoundaryRegion, outterBoundaryRegion );
	}
	
	/** 선택된 객체 영역 위에 팝업을 배치 */
	private void initUpwardPopupLocation( Rect innerBoundaryRegion, Rect outterBoundaryRegion )
	{
		mPopupArea.offsetTo( 0, innerBoundaryRegion.top - mPopupArea.height() - mPopupVerticalSpacing );
		
		if(mPopupArea.top < outterBoundaryRegion.top)
		{
			// When the popup would cross the top, it flips below the selection without a further
			// check.
			mPopupArea.offsetTo(0, innerBoundaryRegion.top + mPopupVerticalSpacing);
		}
		
		initHorizontalPopupLocation( innerBoundaryRegion, outterBoundaryRegion );
	}
	
	/** 선택된 객체 영역의 수평 중앙에 팝업을 배치 (화면 밖으로 나가지 않도록 보정) */
	private void initHorizontalPopupLocation( Rect innerBoundaryRegion, Rect outterBoundaryRegion )
	{
		// Example: right edge 1080, selection centre 1000, popup width 400, spacing 20. popupEndX
		// is 1220, so diffrenceX is -140, and the left edge moves from 800 to 660, leaving a 20px
		// margin on the right.
		int popupEndX = innerBoundaryRegion.centerX() + (mPopupArea.width() >> 1) + mPopupHorizontalSpacing;
		int diffrenceX = outterBoundaryRegion.right - popupEndX;
		mPopupArea.offsetTo(innerBoundaryRegion.centerX() - (mPopupArea.width() >> 1), mPopupArea.top );
		
		if(diffrenceX < 0)
		{
			mPopupArea.offsetTo( mPopupArea.left + diffrenceX, mPopupArea.top );
		}
		
		// Measured from the selection centre, not from the left edge after the shift above. In the
		// example, 780 is right of the left boundary 0, so no shift happens.
		int popupStartX = innerBoundaryRegion.centerX() - (mPopupArea.width() >> 1) - mPopupHorizontalSpacing;
		diffrenceX = outterBoundaryRegion.left - popupStartX;
		
		if(diffrenceX > 0)
		{
			mPopupArea.offsetTo( mPopupArea.left + diffrenceX, mPopupArea.top);
		}
	}
	
	/** 선택된 객체 영역 양옆에 팝업을 배치 */
	private void initPopupHorizontalLocation( Rect innerBoundaryRegion, Rect outterBoundaryRegion )
	{
		// The popup goes right of the selection when the selection's centre is left of the screen
		// centre, and to its left otherwise. The vertical spacing serves as the gap, and the popup
		// is centred on the selection using its height plus 3dp.
		if ( innerBoundaryRegion.centerX() < outterBoundaryRegion.centerX() )
			mPopupArea.offsetTo(
					innerBoundaryRegion.right + mPopupVerticalSpacing,
					innerBoundaryRegion.centerY() - ( mPopupArea.height() + ( int ) EditorUtil.dipToPx( mActivity, 3 ) ) / 2 );
		else
			mPopupArea.offsetTo(
					innerBoundaryRegion.left - mPopupArea.width() - mPopupVerticalSpacing,
					innerBoundaryRegion.centerY() - ( mPopupArea.height() + ( int ) EditorUtil.dipToPx( mActivity, 3 ) ) / 2 );
		
		// When it overflows the bottom, the popup's bottom is aligned with the screen area's
		// bottom.
		if ( mPopupArea.bottom > outterBoundaryRegion.bottom )
			mPopupArea.offsetTo( mPopupArea.left,
				outterBoundaryRegion.bottom - mPopupArea.height() );
	}
	
	/** 중심 위치로 팝업의 위치를 지정 */
	private void initPopupCenterLocation( Rect innerBoundaryRegion, Rect outterBoundaryRegion )
	{
		// Centres the popup in the screen area without regard to the selection.
		mPopupArea.offsetTo(
			outterBoundaryRegion.centerX() - (mPopupArea.width() >> 1),
			outterBoundaryRegion.centerY() - (mPopupArea.height() >> 1) );
	}
	
	/** 기본 디스플레이 크기로 화면 영역을 구합니다. */
	private Rect calcScreenArea( int relativeXPos, int relativeYPos )
	{
		Point size = new Point();
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		display.getSize(size);
		
		// When the y origin is the action bar height, bottom is still the full display height, so
		// height() equals the display height minus the action bar.
		return new Rect( relativeXPos, relativeYPos, size.x, size.y);
	}
}
