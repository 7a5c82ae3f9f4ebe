package com.privenex.filemanager.polink.cowork;

/**
 * Holds the same fields as TGetWork, plus whether the starred time still has to be sent to the
 * server.
 */
public class TStarred {
	public String id;
	public boolean isCustomMode;
	public String ownerId;
	public String ownerName;
	public String ownerEmail;
	public int updateTime;
	public int createdTime;
	public String fileId;
	public String fileName;
	public int fileCountComments;
	public int fileCountWebView;
	public long fileSize;
	public int fileLastModified;
	public int publicAuthority;
	public int fileRevisionFile;
	public int fileRevision;
	public long starredTime;
	public int attendeeCount;
	public String fileOriginalId;
	public boolean shouldSyncStarredTime;
}
