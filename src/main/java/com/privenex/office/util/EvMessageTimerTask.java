/*
 * Abstract callback whose run() EvMessageTimer calls on each timer tick.
 */
package com.privenex.office.util;

public abstract class EvMessageTimerTask {
	public abstract void run();
}
