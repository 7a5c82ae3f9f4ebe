package com.privenex.common;

import android.content.Context;

import com.privenex.registration.UserPatternConfig;

/**
 * Counts what the user does with documents (create, open, save and their failures) by document
 * format, in the counters of UserPatternConfig.
 */
public class UxUserPatternHelper {

	public enum UserPatternMode {
		Create_All, Open_All, Open_Failed, Save_All, Save_Failed
	}

	private final Context mContext;

	public UxUserPatternHelper(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * The first counter code of a document extension type; its modes follow in the order of
	 * UserPatternMode. 0 when the type has no counters.
	 */
	private static int getBaseCode(int docExtType) {
		switch (docExtType) {
			case 2: return 1003;                    // doc
			case 18: return 1008;                   // docx
			case 1: return 1018;                    // ppt
			case 19: case 39: case 40: return 1023; // pptx
			case 5: return 1033;                    // xls
			case 20: case 38: return 1038;          // xlsx
			case 12: return 1053;                   // txt
			default: return 0;
		}
	}

	/**
	 * Adds one to the counter of the mode for the document type. PDF and HWP count only opens.
	 */
	public void setUserPattern(UserPatternMode mode, int docExtType) {
		int code;
		if (docExtType == 6 || docExtType == 3) {
			int base = docExtType == 6 ? 1049 : 1059;
			if (mode == UserPatternMode.Open_All)
				code = base;
			else if (mode == UserPatternMode.Open_Failed)
				code = base + 1;
			else
				return;
		} else {
			int base = getBaseCode(docExtType);
			if (base == 0)
				return;
			code = base + mode.ordinal();
		}
		UserPatternConfig config = UserPatternConfig.getInstance();
		config.setIntPreference(mContext, code, config.getIntPreference(mContext, code, 0) + 1);
	}
}
