package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;

/**
 * A button made from a layout; click, single tap, double tap and long press send the commands
 * bound to those events.
 */
public class UiUnit_CompoundButton extends UiUnitView {

	private boolean m_bMouseClickEvent;

	public UiUnit_CompoundButton(Context a_oContext, int a_nLayoutId) {
		super(a_oContext);
		m_oNativeView = LayoutInflater.from(a_oContext).inflate(a_nLayoutId, null, false);
		final GestureDetector oDetector = new GestureDetector(a_oContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return fireEvent(EUnitEvent.eUE_SingleTap);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return fireEvent(EUnitEvent.eUE_Click);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return fireEvent(EUnitEvent.eUE_DoubleClick);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				fireEvent(EUnitEvent.eUE_ItemLongClicked);
			}
		});
		m_oNativeView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
					m_bMouseClickEvent = event.isFromSource(InputDevice.SOURCE_MOUSE);
				return oDetector.onTouchEvent(event);
			}
		});
	}

	/** The button's layout, whose root is a view group. */
	@Override
	public ViewGroup getNativeView() {
		return (ViewGroup) m_oNativeView;
	}

	/**
	 * Whether the last press came from a mouse.
	 */
	public boolean isMouseClickEvent() {
		return m_bMouseClickEvent;
	}
}
