/*
 * Request data for listing drive contents by parent id or path, filtered by file type and status,
 * and optionally recursive.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDriveListData extends IPoRequstData {

	public String parentId;
	public PoHttpEnum.FileType fileType;
	public PoHttpEnum.FileStatus fileStatus;
	public boolean recursive;
	public String path;
}
