/*
 * A mutable display bean: plain fields for the work's own data, plus the owner and file as whole
 * UIUser and UIFileInfo objects instead of the ids that TWork keeps, so whoever builds it must
 * resolve those ids first.
 */
package com.privenex.filemanager.polink.cowork;

/**
 * A cowork arranged for display, with its owner and file as nested objects.
 */
public class UIWork {

	private String id;
	private int createTime;
	private int updateTime;
	private int attendeeCount;
	private int publicAuthority;
	private boolean customMode;
	/**
	 * Null until setOwner is called, so a caller reading owner fields must allow for that.
	 */
	private UIUser owner;
	private UIFileInfo fileInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public int getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}

	public int getAttendeeCount() {
		return attendeeCount;
	}

	public void setAttendeeCount(int attendeeCount) {
		this.attendeeCount = attendeeCount;
	}

	public int getPublicAuthority() {
		return publicAuthority;
	}

	public void setPublicAuthority(int publicAuthority) {
		this.publicAuthority = publicAuthority;
	}

	public boolean isCustomMode() {
		return customMode;
	}

	public void setCustomMode(boolean customMode) {
		this.customMode = customMode;
	}

	public UIUser getOwner() {
		return owner;
	}

	public void setOwner(UIUser owner) {
		this.owner = owner;
	}

	/**
	 * The getter is named getFile while the setter is setFileInfo; both use the same fileInfo
	 * field.
	 */
	public UIFileInfo getFile() {
		return fileInfo;
	}

	public void setFileInfo(UIFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}
}
