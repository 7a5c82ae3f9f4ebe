package com.privenex.filemanager.polink.apppasscode;

/**
 * What the passcode screen is started for, and what it answers. The answer is the screen's result
 * code, read as an ordinal of PoPasscodeResult, so a screen left with back (RESULT_CANCELED, 0)
 * counts as cancelled.
 */
public class PoPasscodeDefine {

	public enum PoPasscodeState {
		STATE_PASS_LOCK
	}

	public enum PoPasscodeResult {
		RESULT_PASS_CANCEL,
		RESULT_PASS_SUCCESS
	}
}
