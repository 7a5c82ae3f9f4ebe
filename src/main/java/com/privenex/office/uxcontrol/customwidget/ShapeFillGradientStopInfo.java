/*
 * Holds one gradient stop as four ints, set once in the constructor and returned unchanged, with
 * no range checks or conversion.
 */
package com.privenex.office.uxcontrol.customwidget;

/**
 * One stop of a gradient fill: colour, location, brightness and transparency, as the engine gives
 * them.
 */
public class ShapeFillGradientStopInfo {

	private final int nGradientStopColor;
	private final int nGradientStopLocation;
	private final int nGradientStopBright;
	private final int nGradientStopTranparency;

	public ShapeFillGradientStopInfo(int color, int location, int brightness, int transparency) {
		nGradientStopColor = color;
		nGradientStopLocation = location;
		nGradientStopBright = brightness;
		nGradientStopTranparency = transparency;
	}

	public int getnGradientStopColor() {
		return nGradientStopColor;
	}

	public int getnGradientStopLocation() {
		return nGradientStopLocation;
	}

	public int getnGradientStopBright() {
		return nGradientStopBright;
	}

	public int getnGradientStopTranparency() {
		return nGradientStopTranparency;
	}
}
