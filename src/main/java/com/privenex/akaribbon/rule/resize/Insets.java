package com.privenex.akaribbon.rule.resize;

/**
 * Space kept around a unit inside its group, in pixels.
 */
public class Insets {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public Insets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
