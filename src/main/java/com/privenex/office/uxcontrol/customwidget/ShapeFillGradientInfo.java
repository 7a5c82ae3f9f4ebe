/*
 * Holds a gradient fill's values, which are fixed at construction, along with a list of stops that
 * grows through addGradientStop. Stops keep the order in which they were added and are read back
 * by index.
 */
package com.privenex.office.uxcontrol.customwidget;

import java.util.ArrayList;

/**
 * A gradient fill: type, direction, angle, preset and its stops.
 */
public class ShapeFillGradientInfo {

	private final int nGradientType;
	private final int nGradientDirection;
	private final int nGradientAngle;
	/**
	 * This count is stored as the caller gives it and is kept separately from the number of stops
	 * actually added.
	 */
	private final int nGradientStopNumbers;
	private final int nPreset;
	private boolean bGradientRotateWithShape;
	private final ArrayList<ShapeFillGradientStopInfo> stGradientStop = new ArrayList<ShapeFillGradientStopInfo>();

	public ShapeFillGradientInfo(int type, int direction, int angle, int stopNumbers, int preset) {
		nGradientType = type;
		nGradientDirection = direction;
		nGradientAngle = angle;
		nGradientStopNumbers = stopNumbers;
		nPreset = preset;
	}

	public int getnGradientType() {
		return nGradientType;
	}

	public int getnGradientDirection() {
		return nGradientDirection;
	}

	public int getnGradientAngle() {
		return nGradientAngle;
	}

	public int getnGradientStopNumbers() {
		return nGradientStopNumbers;
	}


	public boolean isGradientRotateWithShape() {
		return bGradientRotateWithShape;
	}

	public void addGradientStop(ShapeFillGradientStopInfo stop) {
		stGradientStop.add(stop);
	}

	/**
	 * An index outside the stops added so far throws IndexOutOfBoundsException.
	 */
	public ShapeFillGradientStopInfo getStGradientStop(int index) {
		return stGradientStop.get(index);
	}
}
