/*
 * Bean for one history entry whose accessors only store and return values. File, user and PDF
 * conversion data are held as nested objects that stay null until set. Attendees live in a list
 * that the entry owns, so adding and counting work without any setup.
 */
package com.privenex.filemanager.polink.cowork;

import java.util.ArrayList;

public class UIHistory {

	private String idNotice;
	private String idComment;
	private String workId;
	private String type;
	private int time;
	private boolean readNotice;
	private String comment;
	private UIFileInfo fileInfo;
	private UIUser user;
	/**
	 * The list is created in the constructor and has no setter, so it is never null. Attendees can
	 * only be appended, never removed or replaced.
	 */
	private ArrayList<UIUser> attendance;
	private UIPdfConvertInfo pdfConvertInfo;
	private int countWebview;

	/**
	 * Only the attendance list is initialised. String and object fields start as null, numbers as
	 * 0, and readNotice as false.
	 */
	public UIHistory() {
		attendance = new ArrayList<UIUser>();
	}
	
	public String getIdNotice() {
		return idNotice;
	}
	
	public void setIdNotice(String idNotice) {
		this.idNotice = idNotice;
	}
	
	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public String getWorkId() {
		return workId;
	}
	
	public void setUser(UIUser user) {
		this.user = user;
	}
	
	public UIUser getUser() {
		return user;
	}
	
	public void setFileInfo(UIFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}
	
	public UIFileInfo getFileInfo() {
		return fileInfo;
	}
	
	public void setPdfConvertInfo(UIPdfConvertInfo pdfConvertInfo) {
		this.pdfConvertInfo = pdfConvertInfo;
	}
	
	public UIPdfConvertInfo getPdfConvertInfo() {
		return pdfConvertInfo;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	
	public void setTime(int time) {
		this.time = time;
	}
	
	public int getTime() {
		return time;
	}
	
	public void setReadNotice(boolean read) {
		this.readNotice = read;
	}
	
	public boolean getReadNotice() {
		return readNotice;
	}
	
	/**
	 * Returns 0 for a new entry, which makes the count a safe bound before calling getAttendance.
	 */
	public int getAttendanceCount() {
		return attendance.size();
	}
	
	public void addAttendance(UIUser user) {
		attendance.add(user);
	}
	
	/**
	 * Appends every element in order and keeps duplicates. Passing a null list throws
	 * NullPointerException from addAll.
	 */
	public void addAttendance(ArrayList<UIUser> users) {
		attendance.addAll(users);
	}
	
	/**
	 * Valid indexes run from 0 to getAttendanceCount() minus 1. With two attendees, index 2 throws
	 * IndexOutOfBoundsException.
	 */
	public UIUser getAttendance(int index) {
		return attendance.get(index);
	}
	
	public void setIdComment(String idComment) {
		this.idComment = idComment;
	}
	
	public String getIdComment() {
		return idComment;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getComment() {
		return comment;
	}
	
	public void setCountWebview(int countWebview) {
		this.countWebview = countWebview;
	}
	
	public int getCountWebview() {
		return countWebview;
	}
}
