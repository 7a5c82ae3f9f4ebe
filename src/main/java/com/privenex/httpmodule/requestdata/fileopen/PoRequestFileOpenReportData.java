/*
 * Carries one file-open report: position and level enums, file extension, a long size and a file
 * id.
 */
package com.privenex.httpmodule.requestdata.fileopen;

import com.privenex.httpmodule.define.PoHttpEnum;

public class PoRequestFileOpenReportData
{
	public PoHttpEnum.FileOpenPosition position;
	public PoHttpEnum.FileOpenLevel level;
	public String ext;
	public long size;
	public String fileId;
}
