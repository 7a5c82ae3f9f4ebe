package com.privenex.office.uxcontrol.uicontrol.common.pendrawing;

/**
 * Switches of the drawing modes.
 */
public class DrawingModeConfig {

	/** Logs the drawing gestures' state changes. */
	public static final boolean DEBUG_EXTRACT = false;
}
