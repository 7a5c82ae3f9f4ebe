package com.privenex.filemanager.webstorage;

/**
 * A web storage account: the service (WSDefine.ServiceType), the account id and its password,
 * when the service signs in with one.
 */
public class Account {

	private final int mType;
	private final String mId;
	private final String mPassword;

	public Account(int type, String id, String password) {
		mType = type;
		mId = id;
		mPassword = password;
	}

	public int getType() {
		return mType;
	}

	public String getId() {
		return mId;
	}

	public String getPassword() {
		return mPassword;
	}
}
