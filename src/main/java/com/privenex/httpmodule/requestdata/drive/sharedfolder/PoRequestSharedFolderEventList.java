/*
 * Holds a list of shared-folder entries, each pairing a folder id with an int revision; the list
 * starts empty and callers append to it.
 */
package com.privenex.httpmodule.requestdata.drive.sharedfolder;

import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;

public class PoRequestSharedFolderEventList extends IPoRequstData
{
	public ArrayList<SharedFolderEventListRequestItem> folderList = new ArrayList<>();

	public static class SharedFolderEventListRequestItem
	{
		public String folderId;
		public int revision;
	}
}
