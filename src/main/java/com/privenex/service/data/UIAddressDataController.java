package com.privenex.service.data;

import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData.TaskListDataUser;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The people picked for a new or existing message group: contacts chosen from the list and email
 * addresses typed in. Together with the group's attendees at most 50 people can be in a group.
 */
public class UIAddressDataController {

	public static final int MAX_GROUP_PEOPLE = 50;

	/** setContactItemSelect results: deselected, selected, refused (group full), typed email removed. */
	public static final int SELECT_RESULT_DESELECTED = 0;
	public static final int SELECT_RESULT_SELECTED = 1;
	public static final int SELECT_RESULT_REFUSED = -1;
	public static final int SELECT_RESULT_INPUT_REMOVED = 4;

	/** addInputContactSelection results. */
	public static final int INPUT_RESULT_ADDED = 0;
	public static final int INPUT_RESULT_DUPLICATE = 1;
	public static final int INPUT_RESULT_FULL = 2;

	private long mGroupId = -1;
	private ArrayList<UIAttendeeData> mGroupAttendeeList;
	private final ArrayList<UiPoLinkContactItem> mContactList = new ArrayList<>();
	private final ArrayList<UiPoLinkContactItem> mInputEmailList = new ArrayList<>();
	private final ArrayList<TaskListDataUser> mSelectList = new ArrayList<>();
	private ArrayList<String> mPendingSelection;

	public long getGroupId() { return mGroupId; }
	public void setGroupId(long groupId) { mGroupId = groupId; }

	public void setGroupAttendeeList(ArrayList<UIAttendeeData> attendeeList) {
		mGroupAttendeeList = attendeeList;
	}

	public int getGroupAttendeeCount() {
		return mGroupAttendeeList == null ? 0 : mGroupAttendeeList.size();
	}

	/** Emails selected before the screen was recreated; they are selected again once the contacts are known. */
	public void setSelectedList(ArrayList<String> emails) {
		mPendingSelection = emails;
	}

	public void updateContactDataList(ArrayList<UiPoLinkContactItem> contacts) {
		mContactList.clear();
		mContactList.addAll(contacts);
		if (mPendingSelection != null) {
			ArrayList<String> pending = mPendingSelection;
			mPendingSelection = null;
			for (String email : pending) {
				UiPoLinkContactItem contact = findContact(email);
				if (contact != null) {
					if (findSelected(email) == null) setContactItemSelect(contact);
				} else {
					addInputContactSelection(email);
				}
			}
		}
		for (UiPoLinkContactItem contact : mContactList)
			contact.mStatus = findSelected(contact.getEmail()) != null ? SELECT_RESULT_SELECTED : 0;
	}

	public ArrayList<TaskListDataUser> getSelectList() {
		return mSelectList;
	}

	public int getSelectCount() {
		return mSelectList.size();
	}

	/** A copy: callers append the contacts to it. */
	public ArrayList<UiPoLinkContactItem> getInputEmailList() {
		return new ArrayList<>(mInputEmailList);
	}

	public ArrayList<UiPoLinkContactItem> getContactList() {
		return new ArrayList<>(mContactList);
	}

	/** Typed emails and contacts whose name or email contains the key, ignoring case. */
	public ArrayList<UiPoLinkContactItem> getSearchContactList(String key) {
		String lower = key.trim().toLowerCase(Locale.ROOT);
		ArrayList<UiPoLinkContactItem> result = new ArrayList<>();
		for (UiPoLinkContactItem item : mInputEmailList)
			if (matches(item, lower)) result.add(item);
		for (UiPoLinkContactItem item : mContactList)
			if (matches(item, lower)) result.add(item);
		return result;
	}

	/**
	 * Selects a contact, or reports that a selected contact or a typed email is to be taken out;
	 * the caller then removes it with removeContactSelection or removeInputContactSelection.
	 */
	public int setContactItemSelect(UiPoLinkContactItem item) {
		if (mInputEmailList.contains(item))
			return SELECT_RESULT_INPUT_REMOVED;
		if (findSelected(item.getEmail()) != null)
			return SELECT_RESULT_DESELECTED;
		if (getGroupAttendeeCount() + getSelectCount() >= MAX_GROUP_PEOPLE)
			return SELECT_RESULT_REFUSED;
		TaskListDataUser user = new TaskListDataUser();
		user.userId = item.mFriendData.userId;
		user.email = item.mFriendData.email;
		user.name = item.mFriendData.name;
		user.friendId = item.mFriendData.friendId;
		mSelectList.add(user);
		return SELECT_RESULT_SELECTED;
	}

	/** Removes a contact's selection; false when the user is not a selected contact. */
	public boolean removeContactSelection(TaskListDataUser user) {
		if (isInput(user.email) || !mSelectList.remove(user))
			return false;
		UiPoLinkContactItem contact = findContact(user.email);
		if (contact != null) contact.mStatus = 0;
		return true;
	}

	/** Removes a typed email and its selection; false when no such email was typed. */
	public boolean removeInputContactSelection(String email) {
		for (int i = 0; i < mInputEmailList.size(); i++) {
			if (mInputEmailList.get(i).getEmail().equalsIgnoreCase(email)) {
				mInputEmailList.remove(i);
				TaskListDataUser user = findSelected(email);
				if (user != null) mSelectList.remove(user);
				return true;
			}
		}
		return false;
	}

	public int addInputContactSelection(String email) {
		if (findSelected(email) != null || isInput(email))
			return INPUT_RESULT_DUPLICATE;
		if (getGroupAttendeeCount() + getSelectCount() >= MAX_GROUP_PEOPLE)
			return INPUT_RESULT_FULL;
		PoFriendData friend = new PoFriendData();
		friend.email = email;
		friend.name = "";
		friend.isShow = true;
		mInputEmailList.add(0, new UiPoLinkContactItem(friend, SELECT_RESULT_SELECTED));
		TaskListDataUser user = new TaskListDataUser();
		user.email = email;
		user.name = "";
		mSelectList.add(user);
		return INPUT_RESULT_ADDED;
	}

	private boolean isInput(String email) {
		for (UiPoLinkContactItem item : mInputEmailList)
			if (item.getEmail().equalsIgnoreCase(email)) return true;
		return false;
	}

	private TaskListDataUser findSelected(String email) {
		for (TaskListDataUser user : mSelectList)
			if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
		return null;
	}

	private UiPoLinkContactItem findContact(String email) {
		for (UiPoLinkContactItem item : mContactList)
			if (item.getEmail() != null && item.getEmail().equalsIgnoreCase(email)) return item;
		return null;
	}

	private static boolean matches(UiPoLinkContactItem item, String lower) {
		return (item.getEmail() != null && item.getEmail().toLowerCase(Locale.ROOT).contains(lower))
				|| (item.getUserName() != null && item.getUserName().toLowerCase(Locale.ROOT).contains(lower));
	}
}
