package com.privenex.filemanager.polink.friend;

import android.text.TextUtils;

import com.privenex.httpmodule.requestdata.friend.PoFriendData;

/**
 * One row of the people list: a friend, or with a status of 5 to 8 a header, title or add row
 * that carries an empty friend.
 */
public class UiPoLinkContactItem {

	public PoFriendData mFriendData;
	public int mStatus;

	public UiPoLinkContactItem(PoFriendData friendData) {
		this(friendData, 0);
	}

	public UiPoLinkContactItem(PoFriendData friendData, int status) {
		mFriendData = friendData;
		mStatus = status;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getUserName() {
		return mFriendData.name;
	}

	public String getEmail() {
		return mFriendData.email;
	}

	public boolean isShow() {
		return mFriendData.isShow;
	}

	/**
	 * A friend known only by email has no user id; the server may send the id as the text "null".
	 */
	public boolean isPolarisUser() {
		return !TextUtils.isEmpty(mFriendData.userId) && !mFriendData.userId.equals("null");
	}
}
