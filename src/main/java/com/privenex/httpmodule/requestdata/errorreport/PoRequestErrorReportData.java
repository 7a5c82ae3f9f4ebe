/*
 * Carries one error report: where it arose, file extension, modified, confirmed and crashed flags,
 * reason and detail text, size, response, time, revisions, file id and network info.
 */
package com.privenex.httpmodule.requestdata.errorreport;

import com.privenex.httpmodule.define.PoHttpEnum;

public class PoRequestErrorReportData
{
	public PoHttpEnum.ErrorReportPosition position;
	public String ext;
	public boolean modified;
	public boolean userConfirmed;
	public boolean crashed;
	public String reason;
	public String detail;
	public long size;
	public String response;
	public int time;
	public int revision;
	public String fileId;
	public int fileRevision;
	public String networkInfo;
}
