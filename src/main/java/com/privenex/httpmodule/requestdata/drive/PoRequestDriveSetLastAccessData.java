/*
 * Request data recording a file's last access time and read position, with flags for removing the
 * file from the recent list and for skipping view-count updates.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDriveSetLastAccessData extends IPoRequstData {

	public String taskId;
	public String fileId;
	public int accessTime;
	public int readPosition;
	public boolean eliminatedFromRecentList;
	public boolean ignoreUpdatingViewCount = true;

}
