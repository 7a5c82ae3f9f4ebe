/*
 * Holds the three enums whose constant names are stored as text in the usage table and parsed back
 * with valueOf.
 */
package com.privenex.usage.data;

public class PoUsageEnum {

	public enum UserAction {
		NONE,
		OPEN,
		SAVE,
		SAVEAS,
		EXPORT,
		CLOSE
	}

	public enum DocumentPosition {
		NONE,
		MYPOLARISDRIVE,
		OTHERAPP,
		OTHERCLOUD,
		LOCALSTORAGE,
		SHAREDDOCUMENT,
		NEWDOCUMENT
	}

	public enum OtherCloud {
		NONE,
		GD,
		DB,
		BX,
		OD,
		UC,
		WD,
		SS,
		AC,
		FT,
		VD
	}
}
