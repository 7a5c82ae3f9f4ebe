package com.privenex.service.setting;

import android.util.Patterns;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

/**
 * Changes the account's email, confirmed with the password. An account without a password (a
 * temporary or social one) sets its email and password together.
 */
public class ActPOSettingAccountChangeEmail extends ActPOSettingAccountEditBase {

	@Override
	protected int getTitleRes() { return R.string.setting_change_email; }

	@Override
	protected int getFirstHintRes() { return R.string.setting_new_email; }

	@Override
	protected int getSecondHintRes() { return R.string.setting_password; }

	@Override
	protected boolean requestChange(String email, String password) {
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || password.isEmpty())
			return false;
		if (PoLinkUserInfo.getInstance().getUserData().hasPassword)
			PoLinkUserInfo.getInstance().requestModifyUserEmail(email, password);
		else
			PoLinkUserInfo.getInstance().requestSetUserEmailAndPassword(email, password);
		return true;
	}
}
