package com.privenex.filemanager;

/**
 * Where a file item is kept. The ordinal is stored in parcels and in the external recent table,
 * so new values go at the end.
 */
public enum FmStorageType {
	LOCAL,
	LOCAL_SHORTCUT,
	EXT_SDCARD_SHORTCUT,
	USB_SHORTCUT,
	POLINK,
	RECENT,
	FAVORITE,
	SHARE,
	NEW_SHARE,
	SEARCH,
	WEBSTORAGE,
	ZIP,
	OTHER;

	/**
	 * A local file reached from a list of another storage (recent files): on the device storage,
	 * the external SD card or a USB storage.
	 */
	public boolean isLocalShortCutType() {
		return this == LOCAL_SHORTCUT || this == EXT_SDCARD_SHORTCUT || this == USB_SHORTCUT;
	}

	public boolean isLocalStorageType() {
		return this == LOCAL || isLocalShortCutType();
	}

	public boolean isPoDriveType() {
		return this == POLINK || this == RECENT || this == FAVORITE || this == SHARE || this == NEW_SHARE || this == SEARCH;
	}

	public boolean isCloudType() {
		return this == WEBSTORAGE;
	}
}
