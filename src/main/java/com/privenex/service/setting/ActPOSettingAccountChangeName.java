/*
 * Fills the shared edit screen with first and last name fields, where the second field is not a
 * password field. The change is sent once the first name is non-empty.
 */
package com.privenex.service.setting;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

/**
 * Changes the account's first and last name.
 */
public class ActPOSettingAccountChangeName extends ActPOSettingAccountEditBase {

	@Override
	protected boolean isSecondPassword() {
		return false;
	}

	@Override
	protected int getTitleRes() { return R.string.setting_change_name; }

	@Override
	protected int getFirstHintRes() { return R.string.setting_first_name; }

	@Override
	protected int getSecondHintRes() { return R.string.setting_last_name; }

	@Override
	protected boolean requestChange(String first, String last) {
		if (first.isEmpty())
			return false;
		// Only the last name is trimmed; the first is sent as typed, so a blank of spaces passes
		// the check above.
		PoLinkUserInfo.getInstance().requestModifyUserName(first, last.trim(), null);
		return true;
	}
}
