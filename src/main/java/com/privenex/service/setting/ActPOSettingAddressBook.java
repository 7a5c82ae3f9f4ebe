/*
 * Registers with the shared PoFriendOperator in onCreate and removes itself in onDestroy.
 * showPeople builds one row per visible friend, and it runs again when a friend event finishes or
 * a friend is added. Each rebuild clears the category first, so the list is replaced rather than
 * appended to.
 */
package com.privenex.service.setting;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.text.TextUtils;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * The address book of the messages: a field to add a person by email, and the people known,
 * refreshed when the friend list changes.
 */
public class ActPOSettingAddressBook extends ActPoPreferenceLogBase implements PoFriendOperator.PoFriendOperatorCallback {

	/**
	 * The category is found by the key setting_people in the XML, and it holds only the rows that
	 * showPeople adds.
	 */
	private PreferenceCategory mPeople;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_address_book);
		mPeople = (PreferenceCategory) findPreference("setting_people");
		PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
		showPeople();
	}

	@Override
	protected void onDestroy() {
		PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
		super.onDestroy();
	}

	private void showPeople() {
		// Clearing first keeps repeated rebuilds from listing the same person twice.
		mPeople.removeAll();
		ArrayList<UiPoLinkContactItem> friends = PoFriendOperator.getInstance().loadFriendList();
		// A null list leaves the category empty rather than failing.
		if (friends == null)
			return;
		for (UiPoLinkContactItem friend : friends) {
			// Friends marked as not shown are skipped.
			if (!friend.isShow())
				continue;
			Preference pref = new Preference(this);
			// Without a name, the email serves as both title and summary.
			pref.setTitle(TextUtils.isEmpty(friend.getUserName()) ? friend.getEmail() : friend.getUserName());
			pref.setSummary(friend.getEmail());
			// The rows are display only and cannot be clicked.
			pref.setSelectable(false);
			mPeople.addPreference(pref);
		}
	}

	@Override
	public void onFriendEventStart(int eventType) {
	}

	@Override
	public void onFriendEventFinish() {
		showPeople();
	}

	@Override
	public void onFriendAdd() {
		showPeople();
	}
}
