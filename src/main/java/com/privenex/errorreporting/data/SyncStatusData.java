package com.privenex.errorreporting.data;

import com.privenex.filemanager.FmFileItem;

/**
 * What a document or sync event tells the error reporting: the file, the editor, the error code
 * or reason, and the state the document was in.
 */
public class SyncStatusData {
	public FmFileItem fileItem;
	public String editorId;
	public int errorCode;
	public String reason;
	public int revision;
	public boolean isModified;
	public boolean isNativeCrash;
	public boolean isSavePathNotExist;
	public boolean isTotalLoadCompleteNotCalled;
}
