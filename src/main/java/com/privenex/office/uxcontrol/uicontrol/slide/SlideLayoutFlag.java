package com.privenex.office.uxcontrol.uicontrol.slide;

/**
 * Whether the slide layout picker is adding a new slide (no layout is marked as current) or
 * changing the layout of the current one.
 */
class SlideLayoutFlag {

	static boolean IS_NEW_SLIDE = false;

	private SlideLayoutFlag() {
	}
}
