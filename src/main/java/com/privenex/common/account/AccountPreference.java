package com.privenex.common.account;

import android.content.Context;
import android.preference.Preference;

/**
 * A settings row of one web storage account, titled with the account's name.
 */
public class AccountPreference extends Preference {

	private final AccountInfo mAccount;

	public AccountPreference(Context context, AccountInfo account) {
		super(context);
		mAccount = account;
		setTitle(account.getEmail());
	}

	public AccountInfo getAccount() {
		return mAccount;
	}
}
