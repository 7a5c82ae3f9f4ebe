package com.privenex.office.uxcontrol.uicontrol.common.pendrawing;

public abstract class UiBaseDrawingToolbar {

	public interface OnDismissListenr {
	}
}
