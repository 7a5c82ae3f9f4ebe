/*
 * Holds the values that insertGroupShareQuery writes, one field per share column, in the same
 * order as that statement.
 */
package com.privenex.filemanager.polink.message;

/**
 * One row of the group share table.
 */
public class TShareInfo {
	public long shareId;
	public String ownerId;
	public String ownerName;
	public String ownerEmail;
	public long groupId;
	public int shareCreateTime;
	public String fileId;
	public String fileName;
	public int fileLastRevision;
	public int fileLastModifiedTime;
	public long fileSize;
}
