/*
 * Usage action record for a file: editor and user ids, file details, edit time, action type,
 * position, offline flag and external cloud type. Most strings start empty, but editorId starts
 * null.
 */
package com.privenex.httpmodule.requestdata.usage;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestUsageActionData  extends IPoRequstData
{
	public String editorId;
	public String fileId = "";
	public String ext = "";
	public String fileName = "";
	public long size;
	public long editTime;
	public String actionType = "";
	public String documentPosition = "";
	public boolean offline;
	public String externalCloudType = "";
	public String userId = "";
}
