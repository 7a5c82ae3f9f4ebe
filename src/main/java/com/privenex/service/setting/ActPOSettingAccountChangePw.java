/*
 * The hints of the two fields and the checks on them depend on whether the account has a password.
 * That flag is read anew on each call.
 */
package com.privenex.service.setting;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

/**
 * Changes the account's password, or registers one for an account that has none.
 */
public class ActPOSettingAccountChangePw extends ActPOSettingAccountEditBase {

	static final int MIN_PASSWORD_LENGTH = 6;

	private boolean hasPassword() {
		return PoLinkUserInfo.getInstance().getUserData().hasPassword;
	}

	@Override
	protected boolean isFirstPassword() {
		return true;
	}

	@Override
	protected int getTitleRes() { return R.string.setting_change_password; }

	@Override
	protected int getFirstHintRes() { return hasPassword() ? R.string.setting_current_password : R.string.setting_new_password; }

	@Override
	protected int getSecondHintRes() { return hasPassword() ? R.string.setting_new_password : R.string.setting_new_password_again; }

	@Override
	protected boolean requestChange(String first, String second) {
		// The second field holds the new password in both cases, so the length rule applies to it:
		// 5 characters fail and 6 pass.
		if (second.length() < MIN_PASSWORD_LENGTH)
			return false;
		if (hasPassword()) {
			PoLinkUserInfo.getInstance().requestModifyUserPassword(first, second);
		} else {
			// With no current password, the two fields are the new password and its repeat, so
			// they must match.
			if (!first.equals(second))
				return false;
			PoLinkUserInfo.getInstance().requestSetUserPassword(second);
		}
		return true;
	}
}
