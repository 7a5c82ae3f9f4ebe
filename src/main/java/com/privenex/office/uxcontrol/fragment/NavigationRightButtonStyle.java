package com.privenex.office.uxcontrol.fragment;

/**
 * The button at the right end of a drop-down's navigation bar.
 */
public enum NavigationRightButtonStyle {
	NavigationRightButtonStyle_None,
	NavigationRightButtonStyle_Close,
}
