/*
 * Shows a small floating edit menu with paste, cut, copy and dictionary lookup next to the touched
 * object or the caret in the editor view. The show path first runs create, which checks that the
 * touch lies on the object or near an empty-space caret, inflates the layout for the object type,
 * reuses a single PopupWindow and enables items from clipboard and engine state. initPopupLocation
 * then places the menu above the anchor, moving it below or sideways to fit the view, and records
 * the arrow direction in PopupStyle. initBackgroundResource turns that direction into a background
 * and animation, update moves a visible menu, and ToastFinalize releases everything.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.porting.EvDictionaryHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class UiObjectToastMenu implements E.EV_EDIT_OBJECT_TYPE
{
	static final String BAIDU_SEARCH_QUERY									= "http://baidu.mobi/s?vit=union&from=124l&word=";
	
	/**
	 * Set once in the constructor; when false, show does nothing at all, so the menu never
	 * appears.
	 */
	protected boolean mbSupportToast = false;
	
	protected Activity m_oActivity;
	
	protected EvGestureCallback m_oCallbackListener;
	protected EvInterface m_oCoreInterface;
	protected LinearLayout m_oLayout;
	protected PopupWindow m_oPopupWindow;
	
	/**
	 * Filled by setObjectRectOnTouchDown for text objects only; ToastFinalize sets it to null, so
	 * that method must not run afterwards.
	 */
	protected Rect m_oObjectRect = new Rect();
	
	/**
	 * Holds the layout chosen by the latest create call that got past the touch checks; it stays 0
	 * until then.
	 */
	private int m_nResID = 0;
	
	private PopupStyle m_oPopupStyle;
	
	public UiObjectToastMenu(Activity a_oActivity, EvGestureCallback a_oCallbackListener)
	{
		mbSupportToast = CMModelDefine.haveObjectToast(a_oActivity);
		
		m_oActivity = a_oActivity;
		m_oCallbackListener = a_oCallbackListener;
		m_oCoreInterface = EvInterface.getInterface();
		m_oPopupStyle = new PopupStyle();
	}
	
	/**
	 * Dismisses the window and drops every reference; after this, any method that reaches the
	 * activity, engine or layout would throw, so it belongs at teardown only.
	 */
	public void ToastFinalize()
	{
		m_oObjectRect = null;
		m_oActivity = null;
		m_oCallbackListener = null;
		if(m_oPopupWindow != null) {
			m_oPopupWindow.dismiss();
			m_oPopupWindow = null;
		}				
		m_oCoreInterface = null;
		m_oLayout = null;
		m_oPopupStyle = null;
	}
	
	/**
	 * Returns false before touching the window when the touch misses the caret or object. Once the
	 * new layout has been inflated, it also returns false if no item is enabled, and show then
	 * dismisses the window.
	 */
	protected boolean create(EvObjectProc a_oObjectProc)
	{
		if(a_oObjectProc == null)
		{
			return false;
		}
		
		int nItemID = View.NO_ID;
		EV.CARET_INFO oCaretInfo = m_oCoreInterface.IGetCaretInfo_Editor();		// 현재 빈 공간을 확인 할 때 필요하다(none type)
		Point TouchPos = a_oObjectProc.GetDownPosition();		// 터치 다운 위치
		Point Spos = a_oObjectProc.GetObjCtrlSPosition();
		Point Epos = a_oObjectProc.GetObjCtrlEPosition();
		
		if(Spos.x == 0 && Spos.y == 0 && Epos.x == 0 && Epos.y == 0)		// 빈 공간(none type)의 경우 현재 ObjProc의 Sextent Pos, Eextent Pos가 0이다.
		{
			// The caret box is widened by 32 dp on each side but not vertically. At density 2, a
			// caret at x=100 with width 2 accepts touches from x=36 up to, but not including,
			// x=166.
			int tollerance = (int) Utils.dipToPx(m_oActivity, 32);
			Rect caretRect = new Rect(oCaretInfo.nX - tollerance, oCaretInfo.nY, oCaretInfo.nX + oCaretInfo.nWidth + tollerance, oCaretInfo.nY + oCaretInfo.nHeight);
			
			if ( caretRect.contains(TouchPos.x, TouchPos.y) == false)
			{
				return false;
			}
		}
		else{
			// 텍스트 객체(3)가 아니면 터치 위치가 객체 영역 안에 있어야 한다
			if(!(a_oObjectProc.GetObjCtrlType() == 3 || (TouchPos.x >= Spos.x && TouchPos.x <= Epos.x && TouchPos.y >= Spos.y && TouchPos.y <= Epos.y)))
			{
				return false;
			}
		}
		
		switch( a_oObjectProc.GetObjCtrlType() )
		{
		case 3:		// 텍스트 객체
			if ( EvDictionaryHelper.isSupportDictionary() )
			{
				nItemID = R.layout.toast_menu_text;
			}
			else
			{
				nItemID = R.layout.toast_menu_text_no_wiki;
			}
			break;
		default:
			nItemID = R.layout.toast_menu_none;
			break;
		}
		
		m_nResID = nItemID;
		// Inflated anew on every create, so the enabled states and listeners below always apply to
		// fresh views.
		m_oLayout = (LinearLayout)View.inflate(m_oActivity, m_nResID, null);
		if(m_oPopupWindow == null)
		{
			// Not focusable and touchable outside, so the editor keeps input focus and receives
			// taps that land outside the menu.
			m_oPopupWindow = new PopupWindow(m_oLayout);
			m_oPopupWindow.setClippingEnabled(true);
			m_oPopupWindow.setFocusable(false);		
			m_oPopupWindow.setOutsideTouchable(true);
			m_oPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			m_oPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
			m_oPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
	
				@Override
				public boolean onTouch(View arg0, MotionEvent event)
				{				
					// Event coordinates are relative to the popup, so a negative value or one past
					// its size means the press landed outside. Returning false lets the event
					// continue to normal handling.
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{						
						// 팝업 바깥을 터치하면 닫는다
						if(event.getX() < 0 || event.getY() < 0 || event.getX() > m_oPopupWindow.getWidth() || event.getY() > m_oPopupWindow.getHeight())
						{	
							m_oPopupWindow.setFocusable(false);
							m_oPopupWindow.setTouchable(true);
							m_oPopupWindow.setOutsideTouchable(true);
							m_oPopupWindow.dismiss();
						}
					}
					return false;
				}
			});
		}
		else
		{
			// A showing window ignores a new content view, so it is closed first.
			m_oPopupWindow.dismiss();
			m_oPopupWindow.setContentView(m_oLayout);
		}
		
		// Only direct children are visited; each gets the shared click listener and an enabled
		// state from checkEnable.
		int nChildCount = m_oLayout.getChildCount();
		int nEnableChildCount = 0;
		for(int i = 0; i < nChildCount; i++)
		{
			View oChildView = m_oLayout.getChildAt(i);
			if(oChildView instanceof View)
			{
				oChildView.setEnabled(checkEnable(oChildView.getId()));
				oChildView.setOnClickListener(m_oMenuClickListener);
				if(oChildView.isEnabled())
				{
					nEnableChildCount++;
				}
			}
		}
			
		if(nEnableChildCount == 0)
		{
			return false;
		}
		
		return true;
	}
	
	protected Rect getViewRect() {
		View oSurfaceView = m_oActivity.findViewById(R.id.EvBaseView);
		return new Rect(oSurfaceView.getLeft(), oSurfaceView.getTop(), oSurfaceView.getRight(), oSurfaceView.getBottom());
	}
	
	/**
	 * For text, the rect spans the control's horizontal extent and the text's vertical extent,
	 * with the picker size added below. Otherwise it is the caret box, or a zero-size rect at -1
	 * when there is no caret.
	 */
	protected Rect getObjectRect(EvObjectProc a_oObjectProc)
	{
		Rect oResultRect;
		if(a_oObjectProc.GetObjCtrlType() == 3)		// 텍스트 객체
		{
			oResultRect = new Rect(a_oObjectProc.GetObjCtrlSPosition().x, a_oObjectProc.GetTextSPosition().y, a_oObjectProc.GetObjCtrlEPosition().x, a_oObjectProc.GetTextEPosition().y+a_oObjectProc.GetObjectPickerSize());
		}
		else
		{
			EV.CARET_INFO oCaretInfo = m_oCoreInterface.IGetCaretInfo_Editor();
			if(oCaretInfo.bCaret == 1)
			{
				oResultRect = new Rect(oCaretInfo.nX, oCaretInfo.nY, oCaretInfo.nX + oCaretInfo.nWidth, oCaretInfo.nY + oCaretInfo.nHeight);
			}	
			else
			{
				oResultRect = new Rect(-1, -1, -1, -1);
			}
		}
		return oResultRect;
	}
	
	/**
	 * True when the anchor overlaps the editor view's bounds at all, even partly.
	 */
	protected boolean containObject(Rect a_oRect)
	{
		return Rect.intersects(getViewRect(), a_oRect);
	}
	
	/**
	 * Records bounds only for text objects; other types leave the previous value in place.
	 */
	public void setObjectRectOnTouchDown(EvObjectProc a_oObjectProc)
	{
		if(a_oObjectProc == null)
		{
			return;
		}
		if(a_oObjectProc.GetObjCtrlType() == 3)		// 텍스트 객체
		{
		   m_oObjectRect.set(a_oObjectProc.GetObjCtrlSPosition().x, a_oObjectProc.GetObjCtrlSPosition().y, a_oObjectProc.GetObjCtrlEPosition().x, a_oObjectProc.GetObjCtrlEPosition().y);
		}
	}
	
	/**
	 * Returns whether a show was requested. For a text object outside the view, or any other type,
	 * the menu shows only when a_nKeyStatus is 6; otherwise it returns false without touching the
	 * window.
	 */
	public boolean showOnInputAction(EvObjectProc a_oObjectProc, int a_nKeyStatus)				
	{
		boolean bShow = true;
		
		switch(a_oObjectProc.GetObjCtrlType())
		{
		case 3:		// 텍스트 객체, 화면 밖이면 default 처리로 넘어간다
			if(containObject(getObjectRect(a_oObjectProc)))
			{

				show(a_oObjectProc, true);
				break;
			}
		default:			
			if ( a_nKeyStatus == 6 )
				show(a_oObjectProc, true);
			else
				bShow = false;
			break;
		}
		return bShow ;
	}
	
	/**
	 * Changes and returns the same Rect; negative margins shrink it, which initPopupLocation uses
	 * to undo its own inflate.
	 */
	public Rect inflateRect(Rect a_oSourceRect, int a_nXMargin, int a_nYMargin)
	{
		a_oSourceRect.left = a_oSourceRect.left - a_nXMargin;
		a_oSourceRect.right = a_oSourceRect.right + a_nXMargin;
		
		a_oSourceRect.top = a_oSourceRect.top - a_nYMargin;
		a_oSourceRect.bottom = a_oSourceRect.bottom + a_nYMargin;
		
		return a_oSourceRect;
	}
	
	/**
	 * By default the menu is centred on the anchor's left edge and sits right above its top. An
	 * anchor at left=200, top=300 with a 160x60 menu gives (120,240)-(280,300). If that top lies
	 * above the view, or the anchor's top-left corner is outside it, the menu moves below, centred
	 * on the anchor's right edge, with style BOTTOM.
	 */
	private Rect initPopupLocation(EvObjectProc a_oObjectProc)
	{
		Rect oResultRect;
		
		m_oLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		View oSurfaceView = m_oActivity.findViewById(R.id.EvBaseView);
		Point oInflateMargin = new Point(0, 0);
		int nToastWidth = m_oLayout.getMeasuredWidth();
		int nToastHeight = m_oLayout.getMeasuredHeight();
		Point oPopupSize = new Point(nToastWidth, nToastHeight);
		Rect oAnchorRect = getObjectRect(a_oObjectProc);		// 현재 객체 영역
		Rect oPopupRect = new Rect(oAnchorRect.left - (oPopupSize.x /2), oAnchorRect.top - (oPopupSize.y), oAnchorRect.left + (oPopupSize.x/2), oAnchorRect.top);
		Rect oViewRect = new Rect(oSurfaceView.getLeft(), oSurfaceView.getTop(), oSurfaceView.getRight(), oSurfaceView.getBottom());			// 현재 화면 크기 정보
		// The margin is zero, so this inflate and the matching one at the end leave the rect
		// unchanged.
		oPopupRect = inflateRect(oPopupRect, oInflateMargin.x, oInflateMargin.y);
		m_oPopupStyle.initSytle();
		
		if(oPopupRect.top < oViewRect.top || !oViewRect.contains(oAnchorRect.left, oAnchorRect.top))
		{
			m_oPopupStyle.setVertical(PopupStyle.BOTTOM);
			oPopupRect.offsetTo(oAnchorRect.right - (oPopupSize.x/2), oAnchorRect.bottom);
		}
		
		// Shifts the menu up so its bottom stays inside the view; the top is not checked again
		// afterwards.
		if(oViewRect.bottom < oPopupRect.bottom)
		{
			oPopupRect.offset(0, oViewRect.bottom - oPopupRect.bottom);
		}
		
		// If the anchor itself starts left of the view, the menu is first recentred on the
		// anchor's right edge, and any remaining overflow is clamped to the view's left. With view
		// left 0, anchor 10..50 and a 160-wide menu, left=-70 moves to 0..160; centre 80 is past
		// 50, so the arrow style is LEFT.
		if(oViewRect.left > oPopupRect.left)
		{
			if(oAnchorRect.left < oViewRect.left)
			{
				oPopupRect.offsetTo(oAnchorRect.right - (oPopupSize.x/2), oPopupRect.top);
			}
			
			if(oPopupRect.left < oViewRect.left)
			{
				oPopupRect.offset(oViewRect.left - oPopupRect.left, 0);
				if(oPopupRect.centerX() > oAnchorRect.right)
				{
					m_oPopupStyle.setHorizontal(PopupStyle.LEFT);
				}
				else
				{
					m_oPopupStyle.setHorizontal(PopupStyle.HORIZONTAL_CENTER);
				}
			}
		}	
		
		// Clamps overflow on the right; the style becomes RIGHT when the menu's centre ends left
		// of the anchor's left edge. A menu wider than the view cannot fit, and the check below
		// only logs.
		if(oViewRect.right < oPopupRect.right)
		{
			oPopupRect.offset(oViewRect.right - oPopupRect.right, 0);
			if(oPopupRect.centerX() < oAnchorRect.left)
			{
				m_oPopupStyle.setHorizontal(PopupStyle.RIGHT);
			}
			else
			{
				m_oPopupStyle.setHorizontal(PopupStyle.HORIZONTAL_CENTER);
			}
		}
		
		if(!oViewRect.contains(oPopupRect))
		{
			CMLog.d(this.getClass().toString(), "Oopss!!");
		}
		oResultRect = inflateRect(oPopupRect, -oInflateMargin.x, -oInflateMargin.y);
		return oResultRect;
	}
	
	/**
	 * Items are enabled only in an editor activity; in any other activity each is disabled, so
	 * create returns false. Paste needs the clipboard flag at 1, cut and copy need bCutCopy at 1,
	 * and lookup needs a non-empty marked string; other ids stay enabled.
	 */
	protected boolean checkEnable(int a_nViewId)
	{
		if ( m_oActivity instanceof EvBaseEditorActivity )
		{
			boolean bEnable = true;
			switch(a_nViewId)
			{
			case R.id.toast_menuitem_paste:
				bEnable = (((EvBaseEditorActivity)m_oActivity).hasClipBoardData() == 1);
				break;
			case R.id.toast_menuitem_cut:
			case R.id.toast_menuitem_copy:
				EV.BWP_OP_INFO aInfo = m_oCoreInterface.IGetBWPOpInfo_Editor();
				bEnable = (aInfo.bCutCopy == 1);
				break;
			case R.id.toast_menuitem_wikipedia:
				String szTxt = m_oCoreInterface.IGetSeparateMarkString_Editor();
				if(szTxt.length() > 0)
				{
					bEnable = true;
				}
				else
				{
					bEnable = false;
				}
				break;
			default:
				break;
			}
			return bEnable;
		}
		return false;
	}
	
	/**
	 * With a_bShow true and a non-null object, it rebuilds the menu through create, places it and
	 * shows it; a failed create dismisses any visible window. With a_bShow false, it dismisses the
	 * window.
	 */
	protected void show(EvObjectProc a_oObjectProc, boolean a_bShow)
	{
		if (mbSupportToast)
		{
			if(a_bShow)
	        {
	        	if(a_oObjectProc != null)
	        	{
					if(!create(a_oObjectProc))
					{
						if(m_oPopupWindow != null)
						{
							m_oPopupWindow.dismiss();
						}
						return;
					}
	        		
					int nViewPosition[] = new int[2];
					View oSurfaceView = m_oActivity.findViewById(R.id.EvBaseView);
					LinearLayout oMainLayout = (LinearLayout) m_oActivity.findViewById(R.id.mainLayout);
					// The menu rect is in view coordinates, so the view's screen position is added
					// before showing.
					oSurfaceView.getLocationOnScreen(nViewPosition);								// 화면내 왼쪽, 위쪽 좌표에 대한 정보 얻기
						
					m_oPopupStyle.initSytle();
					Rect oPopupRect = initPopupLocation(a_oObjectProc);
					
					initBackgroundResource();
					m_oPopupWindow.showAtLocation(oMainLayout, 0, oPopupRect.left + nViewPosition[0], oPopupRect.top + nViewPosition[1]);
	        	}
	        }
	        else
	        {
	        	m_oPopupWindow.dismiss();
	        }
		}
		
	}
	
	public boolean isShow()
	{
		if(m_oPopupWindow != null)
		{
			return m_oPopupWindow.isShowing();
		}			
		return false;
	}
	
	/**
	 * Acts only while the menu is visible; it recomputes placement and background, then moves the
	 * menu if the anchor still overlaps the view, or dismisses it if not.
	 */
	public void update(EvObjectProc a_oObjectProc)
	{
		if(a_oObjectProc != null && isShow())
		{
			int nViewPosition[] = new int[2];			
			View oSurfaceView = m_oActivity.findViewById(R.id.EvBaseView);
			oSurfaceView.getLocationOnScreen(nViewPosition);
				
			m_oPopupStyle.initSytle();
			Rect oPopupRect = initPopupLocation(a_oObjectProc);
			
			initBackgroundResource();
			if(containObject(getObjectRect(a_oObjectProc)))
			{
				m_oPopupWindow.update(oPopupRect.left + nViewPosition[0], oPopupRect.top + nViewPosition[1], m_oPopupWindow.getWidth(), m_oPopupWindow.getHeight());
			}
			else
			{
				m_oPopupWindow.dismiss();
			}
		}
		
	}
	
	public int getResID()
	{
		return m_nResID;
	}
	
	/**
	 * A visible menu is dismissed rather than moved when the configuration changes.
	 */
	public void onConfigurationChanged()
	{			
		if ( m_oPopupWindow != null ) 
		{
			m_oPopupWindow.dismiss();
		}
	}
	
	/**
	 * Maps the six direction pairs to a background and animation, then measures again, because the
	 * new background's padding can change the size, and sets the window to that size.
	 */
	private void initBackgroundResource()
	{
		int nPopupHStyle = m_oPopupStyle.getHorizontalStyle();
		int nPopupVStyle = m_oPopupStyle.getVerticalStyle();

		if ((nPopupVStyle == PopupStyle.BOTTOM) && (nPopupHStyle == PopupStyle.LEFT)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_down_left );
			m_oPopupWindow.setAnimationStyle(R.style.toast_leftbottom_animation);
		} else if ((nPopupVStyle == PopupStyle.BOTTOM) && (nPopupHStyle == PopupStyle.HORIZONTAL_CENTER)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_down_center );
			m_oPopupWindow.setAnimationStyle(R.style.toast_centerbottom_animation);
		} else if ((nPopupVStyle == PopupStyle.BOTTOM) && (nPopupHStyle == PopupStyle.RIGHT)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_down_right );
			m_oPopupWindow.setAnimationStyle(R.style.toast_rightbottom_animation);
		} else if ((nPopupVStyle == PopupStyle.TOP) && (nPopupHStyle == PopupStyle.LEFT)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_up_left );
			m_oPopupWindow.setAnimationStyle(R.style.toast_lefttop_animation);
		} else if ((nPopupVStyle == PopupStyle.TOP) && (nPopupHStyle == PopupStyle.HORIZONTAL_CENTER)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_up_center );
			m_oPopupWindow.setAnimationStyle(R.style.toast_centertop_animation);
		} else if ((nPopupVStyle == PopupStyle.TOP) && (nPopupHStyle == PopupStyle.RIGHT)) {
			m_oLayout.setBackgroundResource(R.drawable.popuptoast_bg_up_right );
			m_oPopupWindow.setAnimationStyle(R.style.toast_righttop_animation);
		} 
		
		m_oLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		m_oPopupWindow.setWidth(m_oLayout.getMeasuredWidth());
		m_oPopupWindow.setHeight(m_oLayout.getMeasuredHeight());		
	}
	
private PopupWindow.OnDismissListener m_oDismissListener = new PopupWindow.OnDismissListener() {
		
		public void onDismiss() {
		}
	};
	
	/**
	 * Shared by all items: copy, cut and paste go to the callback as message 13 with the platform
	 * id, lookup runs on the marked text, and the menu is always dismissed afterwards, even for an
	 * unknown id.
	 */
	private View.OnClickListener m_oMenuClickListener = new View.OnClickListener()
	{
		private void onCopy()
		{				
			m_oCallbackListener.ActivityMsgProc(13, android.R.id.copy, 0, 0, 0, null);
		}
		
		private void onCut()
		{	
			m_oCallbackListener.ActivityMsgProc(13, android.R.id.cut, 0, 0, 0, null);
		}
						
		private void onPaste()
		{
			m_oCallbackListener.ActivityMsgProc(13, android.R.id.paste, 0, 0, 0, null);
		}
		
		// Reads the marked string again at click time and does nothing when it is empty.
		private void onWikipedia()
		{
			String szSearchString = m_oCoreInterface.IGetSeparateMarkString_Editor();
			if (szSearchString.length() > 0)
			{
				EvDictionaryHelper.performDictionary(m_oActivity, szSearchString);
			}
		}
		
		@Override
		public void onClick(View a_oView)
		{
			switch(a_oView.getId())
			{
			case R.id.toast_menuitem_paste:
				onPaste();
				break;
			case R.id.toast_menuitem_cut:
				onCut();
				break;
			case R.id.toast_menuitem_copy:
				onCopy();
				break;
			case R.id.toast_menuitem_wikipedia:
				onWikipedia();
				break;
			default:
				break;
			}
			
			m_oPopupWindow.dismiss();
		}
	};
	
	/**
	 * Packs one horizontal flag in the low three bits and one vertical flag in the next two into a
	 * single int, starting at TOP|HORIZONTAL_CENTER.
	 */
	public class PopupStyle
	{
		static final int LEFT = 0x01;
		static final int RIGHT = 0x02;
		static final int HORIZONTAL_CENTER = 0x04;
		static final int BOTTOM = 0x08;
		static final int TOP = 0x10;
		private int m_nPopupStyle;
		
		public PopupStyle()
		{
			initSytle();
		}
		
		public void initSytle()
		{
			m_nPopupStyle = TOP | HORIZONTAL_CENTER;
		}
		
		/**
		 * Accepts only values up to HORIZONTAL_CENTER and ignores larger ones; it clears the
		 * horizontal bits, keeps the vertical one and ORs in the new value. For example, 0x14 with
		 * LEFT becomes 0x11.
		 */
		public void setHorizontal(int a_nStyle)
		{
			if(a_nStyle <= HORIZONTAL_CENTER)
			{
				m_nPopupStyle &= (BOTTOM | TOP);
				m_nPopupStyle |= a_nStyle;
			}
		}
		
		/**
		 * Accepts only values of BOTTOM or more; it clears the vertical bits, keeps the horizontal
		 * one and ORs in the new value. For example, 0x14 with BOTTOM becomes 0x0C.
		 */
		public void setVertical(int a_nStyle)
		{
			if(a_nStyle >= BOTTOM)
			{
				m_nPopupStyle &= (LEFT | RIGHT | HORIZONTAL_CENTER);
				m_nPopupStyle |= a_nStyle;
			}
		}
		
		public int getHorizontalStyle()
		{
			return m_nPopupStyle & (LEFT | RIGHT | HORIZONTAL_CENTER);
		}
		
		public int getVerticalStyle()
		{
			return m_nPopupStyle & (BOTTOM | TOP);
		}
	}
}
