package com.privenex.filemanager.polink.message;

/**
 * The unsent text of a group's input field.
 */
public class UIGroupCacheData {

	private long mGroupId;
	private String mLastInputText;

	public void setGroupId(long groupId) {
		mGroupId = groupId;
	}

	public String getLastInputText() {
		return mLastInputText;
	}

	public void setLastInputText(String lastInputText) {
		mLastInputText = lastInputText;
	}
}
