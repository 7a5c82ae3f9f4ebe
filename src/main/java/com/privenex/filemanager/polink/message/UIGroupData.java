package com.privenex.filemanager.polink.message;

import java.util.ArrayList;

/**
 * A chat group arranged for display: title, counts, its last message and its attendees. The
 * group list also holds entries with negative ids that are not groups (the add button, notices).
 */
public class UIGroupData {

	private final long mGroupId;
	private String mGroupTitle;
	private int mNewMsgCount;
	private int mAttendeeCount;
	private UIMessageData mLastMessageData;
	private ArrayList<UIAttendeeData> mAttendeeList = new ArrayList<UIAttendeeData>();

	public UIGroupData(long groupId) {
		mGroupId = groupId;
	}

	public long getGroupId() {
		return mGroupId;
	}

	public String getGroupTitle() {
		return mGroupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		mGroupTitle = groupTitle;
	}

	public int getNewMsgCount() {
		return mNewMsgCount;
	}

	public void setNewMsgCount(int newMsgCount) {
		mNewMsgCount = newMsgCount;
	}

	public int getAttendeeCount() {
		return mAttendeeCount;
	}

	public void setAttendeeCount(int attendeeCount) {
		mAttendeeCount = attendeeCount;
	}

	public UIMessageData getLastMessageData() {
		return mLastMessageData;
	}

	public void setLastMessageData(UIMessageData lastMessageData) {
		mLastMessageData = lastMessageData;
	}

	public ArrayList<UIAttendeeData> getAttendeeList() {
		return mAttendeeList;
	}

	public void setAttendeeList(ArrayList<UIAttendeeData> attendeeList) {
		mAttendeeList = attendeeList;
	}
}
