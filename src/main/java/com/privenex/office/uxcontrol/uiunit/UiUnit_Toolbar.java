package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A bar inflated from a layout whose root holds the bar's buttons.
 */
public class UiUnit_Toolbar extends UiUnitView {

	public UiUnit_Toolbar(Context a_oContext, int a_nLayoutId) {
		super(a_oContext);
		m_oNativeView = LayoutInflater.from(a_oContext).inflate(a_nLayoutId, null, false);
	}

	@Override
	public ViewGroup getNativeView() {
		return (ViewGroup) m_oNativeView;
	}
}
