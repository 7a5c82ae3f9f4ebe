/*
 * A mutable bean with the same ten fields as the TFileInfo row, exposed through getters and
 * setters. It does no checking, so each value read back is the value last set, and unset fields
 * stay null or zero.
 */
package com.privenex.filemanager.polink.cowork;

/**
 * A cowork file arranged for display.
 */
public class UIFileInfo {

	private String id;
	private String name;
	private long size;
	/**
	 * Kept as an int like TFileInfo.lastModified, so a value copied from the row needs no cast.
	 */
	private int lastModified;
	private int revision;
	private int revisionFile;
	private int countWebView;
	private int countComment;
	private String originalId;
	/**
	 * The owner is held here only by id, whereas UIWork holds its owner as a UIUser.
	 */
	private String ownerId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getLastModified() {
		return lastModified;
	}

	public void setLastModified(int lastModified) {
		this.lastModified = lastModified;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getRevisionFile() {
		return revisionFile;
	}

	public void setRevisionFile(int revisionFile) {
		this.revisionFile = revisionFile;
	}

	public int getCountWebView() {
		return countWebView;
	}

	public void setCountWebView(int countWebView) {
		this.countWebView = countWebView;
	}

	public int getCountComment() {
		return countComment;
	}

	public void setCountComment(int countComment) {
		this.countComment = countComment;
	}

	public String getOriginalId() {
		return originalId;
	}

	public void setOriginalId(String originalId) {
		this.originalId = originalId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
}
