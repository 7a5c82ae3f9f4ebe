package com.privenex.office.voicememo.voiceRecorder;

import com.privenex.filemanager.FmFileDefine;

/**
 * Places and limits of the voice recorder.
 */
public class UxVoiceRecorderDefine {
	/** Folder where recordings are written before they go to the drive. */
	public static final String ROOT_VOICE_MEMO_PATH = FmFileDefine.POLINK_TEMP_PATH + "/.voiceRecorder/";
	/** Longest recording, in minutes. */
	public static final int MAX_RECORD_MIN = 60;
}
