package com.privenex.common;

/**
 * Told by UxSdCardListener when external storage goes away or comes back.
 */
public interface UxSdCardHandler {
	/**
	 * @param a_bRemoved true when the card was removed or unmounted, false when it was mounted
	 */
	void onSdCardStatusChanged(boolean a_bRemoved);
}
