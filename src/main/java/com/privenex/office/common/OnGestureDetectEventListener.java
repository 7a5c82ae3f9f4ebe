/*
 * Callbacks a gesture detector fires for touch, scale, fling and double-page mode changes.
 */
package com.privenex.office.common;

/**
 * Gesture 관련 EventListener interface
 *
 */
public interface OnGestureDetectEventListener {
	public void onTouchDown();
	public void onTouchUp();
	public void onScaleBegin();
	public void onScaleEnd();
	public void onFling();
	public void onUnRegisterDoublePageMode();
}
