/*
 * Plain record with public mutable fields and no methods for one shared work entry: its owner, its
 * file, and its counts and timestamps.
 */
package com.privenex.filemanager.polink.cowork;

public class TGetWork {
	public String id;
    public boolean isCustomMode;
	public String ownerId;
	public String ownerEmail;
	public String ownerName;
	public String fileId;
	public String fileName;
	public long fileSize;
	public int publicAuthority;
	public int fileRevision;
	public int fileLastModified;
	public int fileRevisionFile;
	public int updateTime;
	public int createdTime;
	public String fileOriginalId;
	public int attendeeCount;
	public int fileCountComments;
	public int fileCountWebView;
	/**
	 * This is a long, while the other time fields here are int, so it cannot be copied into them
	 * without narrowing.
	 */
	public long starredTime;
}
