/*
 * Holds one row of a storage list: its storage type, a flag for new content, a selection flag and
 * an optional account. The local-storage check is delegated to the type itself.
 */
package com.privenex.common.polink;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.webstorage.Account;

/**
 * 스토리지 목록 아이템
 */
public class UIStorageInfo {
	private EStorageType mType;
	private boolean mHasNew = false;
	private boolean mIsSelected = false;
	private Account mAccount;
	
	public UIStorageInfo(EStorageType type) {
		mType = type;
	}
	
	public EStorageType getType() {
		return mType;
	}
	public void setType( EStorageType type ) {
		mType = type;
	}
	public boolean hasNew() {
		return mHasNew;
	}
	public void setHasNew( boolean hasNew ) {
		mHasNew = hasNew;
	}
	public void setSelected( boolean selected ) {
		mIsSelected = selected;
	}
	public boolean isSelected()   {
		return mIsSelected;
	}
	
	public void setAccount ( Account account ) {
		mAccount = account;
	}
	
	public Account getAccount() {
		return mAccount;
	}

	/**
	 * Calls getType() without a null check, so this throws NullPointerException if the type was
	 * set to null.
	 */
	public boolean isLocalStorageType() {
		return getType().isLocalStorageType();
	}
}
