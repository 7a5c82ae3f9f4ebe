package com.privenex.common.event;

/**
 * Told of each SD card broadcast that SdCardEvent receives, by its action.
 */
public interface SdCardListener {
	void isSdCardAction(String nowAction);
}
