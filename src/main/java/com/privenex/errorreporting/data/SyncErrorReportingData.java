package com.privenex.errorreporting.data;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.httpmodule.define.PoHttpEnum;

/**
 * One error report as it is kept in the error reporting database and uploaded: where and when
 * it happened, the file, the reason and the server's response, and what the user agreed to.
 */
public class SyncErrorReportingData {
	// -1 until the report is read back from the database (SyncErrorReportingDBManager.DUPLICATE_CHECK_NOTDUP)
	public int dbId = -1;
	public PoHttpEnum.ErrorReportPosition position;
	public int time;
	public int revision;
	public String fileName;
	public String fileId;
	public int fileRevision;
	public String ext;
	public long size;
	public String reason;
	public String response;
	public boolean crashed;
	public FmFileDefine.NetworkType networkType;
	public String networkOperator;
	public boolean isDocClosed;
	public boolean isSaveFinished;
	public String detailReason;
	public boolean shouldUpload;
	public boolean userConfirmed;
	public boolean shouldUserConfirm;
	public boolean isModified;
	public String editorId;
}
