package com.privenex.common.account;

/**
 * One web storage account of the older settings: its place in the list, the service (1 Google
 * Docs, 2 Box.net), the e-mail and the password.
 */
public class AccountInfo {
	private final int mIndex;
	private final int mService;
	private final String mEmail;
	private String mPassword;

	public AccountInfo(int index, int service, String email, String password) {
		mIndex = index;
		mService = service;
		mEmail = email;
		mPassword = password;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getService() {
		return mService;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String password) {
		mPassword = password;
	}
}
