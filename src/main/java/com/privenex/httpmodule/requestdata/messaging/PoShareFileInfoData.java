/*
 * Shared file details: id, current and old name, size, modified time, last revision and share id.
 */
package com.privenex.httpmodule.requestdata.messaging;

public class PoShareFileInfoData 
{
	public String fileId;
	public String fileName;
	public String oldFileName;
	public long fileSize;
	public int lastModifiedTime;
	public int lastRevision;
	public long shareId;
}
