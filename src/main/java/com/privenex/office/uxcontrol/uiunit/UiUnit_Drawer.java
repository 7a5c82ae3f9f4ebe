package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel inflated from a layout that holds other units in its holder views and passes the
 * commands it is sent (open, close, ...) on to its listeners.
 */
public class UiUnit_Drawer extends UiUnitView {

	public UiUnit_Drawer(Context a_oContext, int a_nLayoutId) {
		super(a_oContext);
		m_oNativeView = LayoutInflater.from(a_oContext).inflate(a_nLayoutId, null, false);
	}

	/**
	 * Puts a unit's view into the holder with the given id.
	 */
	public void addComponent(int a_nHolderId, UiUnitView a_oUnit) {
		ViewGroup oHolder = (ViewGroup) m_oNativeView.findViewById(a_nHolderId);
		View oView = a_oUnit.getNativeView();
		if (oView.getParent() != null)
			((ViewGroup) oView.getParent()).removeView(oView);
		oHolder.addView(oView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
