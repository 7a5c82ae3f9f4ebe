/*
 * Adds, to the id and type kept by UIMessageData, what a share system message shows: who acted,
 * which file with its revision, modified time and size, and the share id. Every field is set and
 * read through plain accessors with no checks, so an unset string stays null and an unset number
 * stays 0.
 */
package com.privenex.filemanager.polink.message;

/**
 * A message that the server writes into a group; for a share created, cancelled or updated it
 * also carries the actor and the shared file.
 */
public class UISystemMessageData extends UIMessageData {

	private String mActorId;
	private String mActorName;
	private String mActorEmail;
	private String mFileId;
	private String mFileName;
	private int mLastRevision;
	private int mLastModifiedTime;
	private long mFileSize;
	private String mShareId;

	/**
	 * Both values go unchanged to UIMessageData, and nothing here checks that the type is a system
	 * message type.
	 */
	public UISystemMessageData(int messageId, int type) {
		super(messageId, type);
	}

	public String getActorId() {
		return mActorId;
	}

	public void setActorId(String actorId) {
		mActorId = actorId;
	}

	public String getActorName() {
		return mActorName;
	}

	public void setActorName(String actorName) {
		mActorName = actorName;
	}

	public void setActorEmail(String actorEmail) {
		mActorEmail = actorEmail;
	}

	public String getFileId() {
		return mFileId;
	}

	public void setFileId(String fileId) {
		mFileId = fileId;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}

	public int getLastRevision() {
		return mLastRevision;
	}

	public void setLastRevision(int lastRevision) {
		mLastRevision = lastRevision;
	}

	public int getLastModifiedTime() {
		return mLastModifiedTime;
	}

	public void setLastModifiedTime(int lastModifiedTime) {
		mLastModifiedTime = lastModifiedTime;
	}

	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long fileSize) {
		mFileSize = fileSize;
	}

	public String getShareId() {
		return mShareId;
	}

	public void setShareId(String shareId) {
		mShareId = shareId;
	}
}
