/*
 * Holds a popup's placement as one int bit mask with two groups: horizontal (LEFT, RIGHT,
 * HORIZONTAL_CENTER) and vertical (BOTTOM, TOP). Each setter replaces one group and keeps the
 * other, and the getters mask out one group.
 */
package com.privenex.office.uxcontrol.inlinepopup;

public class PopupStyle {
		
	public interface PopupGravity {
		int LEFT				= 0x01;
		int RIGHT				= 0x02;
		int HORIZONTAL_CENTER	= 0x04;
		int BOTTOM				= 0x08;
		int TOP					= 0x10;
	}
	
	// Text Toast Popup Type
	public interface TextPopupGravity {
		/**
		 * Unlike PopupGravity, these are sequential codes 0 to 6 rather than single bits, so each
		 * names one placement and they cannot be OR'ed together.
		 */
		int TOASTPOPUP_TYPE_UP_LEFT=0x00;
		int TOASTPOPUP_TYPE_UP_CENTER			=  0x01;
		int TOASTPOPUP_TYPE_UP_RIGHT		=	0x02;
		int TOASTPOPUP_TYPE_DOWN_LEFT			=  0x03;
		int TOASTPOPUP_TYPE_DOWN_CENTER	=	0x04;
		int TOASTPOPUP_TYPE_DOWN_RIGHT		=	0x05;
		int TOASTPOPUP_TYPE_MORE			= 0x06;
	}
	
	private int mPopupStyle;

	public PopupStyle() {
		initSytle();
	}

	public void initSytle() {
		// The default is 0x04 | 0x10 = 0x14: centered horizontally, at the top.
		mPopupStyle = PopupGravity.HORIZONTAL_CENTER | PopupGravity.TOP;
	}

	public void setHorizontal(int a_style) {
		// Only values up to 0x04 are taken as horizontal; larger ones leave the mask unchanged.
		// For example, 0x14 with LEFT gives 0x11.
		if (PopupGravity.HORIZONTAL_CENTER >= a_style) {
			mPopupStyle &= PopupGravity.BOTTOM | PopupGravity.TOP;
			mPopupStyle |= a_style;
		}
	}

	public void setVertical(int a_style) {
		// Values below 0x08 are ignored. Otherwise the horizontal bits are kept and the vertical
		// ones replaced, so 0x14 with BOTTOM gives 0x0C.
		if (PopupGravity.BOTTOM <= a_style) {
			mPopupStyle &= PopupGravity.LEFT | PopupGravity.RIGHT
					| PopupGravity.HORIZONTAL_CENTER;
			mPopupStyle |= a_style;
		}
	}

	public int getStyle() {
		return mPopupStyle;
	}
	public int getHorizontalStyle() {
		return mPopupStyle & (PopupGravity.LEFT | PopupGravity.RIGHT | PopupGravity.HORIZONTAL_CENTER);
	}
	public int getVerticalStyle() {
		return mPopupStyle & (PopupGravity.BOTTOM | PopupGravity.TOP);
	}
}
