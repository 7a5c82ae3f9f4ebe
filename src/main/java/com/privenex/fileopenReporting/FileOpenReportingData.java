/*
 * One file-open record, defaulting to empty id and extension, size 0, UNSIGNED level and UNKNOWN
 * position.
 */
package com.privenex.fileopenReporting;

import com.privenex.httpmodule.define.PoHttpEnum;

public class FileOpenReportingData {

	public String fileId = "";
	public String ext = "";
	public long size = 0;
	public PoHttpEnum.FileOpenLevel level = PoHttpEnum.FileOpenLevel.UNSIGNED;
	public PoHttpEnum.FileOpenPosition position = PoHttpEnum.FileOpenPosition.UNKNOWN;
	
}
