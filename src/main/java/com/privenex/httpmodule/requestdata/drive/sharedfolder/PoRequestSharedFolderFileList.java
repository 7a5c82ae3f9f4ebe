/*
 * Holds a shared-folder file query: a list of folder id and path pairs, plus a file type, a file
 * status and a recursive flag.
 */
package com.privenex.httpmodule.requestdata.drive.sharedfolder;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;
import java.util.List;

public class PoRequestSharedFolderFileList extends IPoRequstData
{
	public List<SharedFolderListRequestItem> folderList = new ArrayList<>();
	/**
	 * fileType and fileStatus stay null and recursive stays false unless the caller sets them.
	 */
	public PoHttpEnum.FileType fileType;
	public PoHttpEnum.FileStatus fileStatus;
	public boolean recursive;

	public static class SharedFolderListRequestItem
	{
		public String folderId;
		public String path;
	}
}
