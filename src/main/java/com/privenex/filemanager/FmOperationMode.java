package com.privenex.filemanager;

/**
 * What a file operator lists and works on: a local storage, the drive, one of the drive's views,
 * a web storage or a zip file. The Folder modes list folders only, for choosing a destination.
 */
public enum FmOperationMode {
	LocalStorage,
	LocalStorageFolder,
	LocalExtSDcard,
	LocalExtSDCardFolder,
	LocalUSB,
	LocalUSBFolder,
	PoLink,
	PoLinkFolder,
	Recent,
	Favorite,
	Share,
	NewShare,
	CoworkShare,
	Search,
	WebStorage,
	WebStorageFolder,
	Zip;

	/**
	 * The modes whose files are kept in the drive.
	 */
	public boolean isPoDriveMode() {
		switch (this) {
			case PoLink:
			case PoLinkFolder:
			case Recent:
			case Favorite:
			case Share:
			case NewShare:
			case CoworkShare:
			case Search:
				return true;
			default:
				return false;
		}
	}
}
