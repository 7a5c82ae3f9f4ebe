/*
 * Builds its rows from setting_account. Rows that carry an intent are opened for a result, so the
 * codes they return come back through onActivityResult and are passed on to this screen's caller.
 * The logout row asks for confirmation first. Only the positive button requests the logout, sets
 * 1113 and closes the screen.
 */
package com.privenex.service.setting;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

/**
 * The account settings: account info, name, email, password, devices, the address book, and the
 * logout. A logout answers 1113 so the home screen returns to the login.
 */
public class ActPOSettingAccountSetting extends ActPoPreferenceLogBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_account);
		((PrefLogout) findPreference("setting_logout")).setPrefLogOutListener(new PrefLogout.PrefLogOutListener() {
			@Override
			public void onClick(View v) {
				DlgFactory.createDefaultDialog(ActPOSettingAccountSetting.this, null, 0, getString(R.string.setting_logout_confirm),
						getString(R.string.confirm), getString(R.string.cm_btn_cancel), null, true, new DialogListener() {
							@Override
							public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
								// Cancelling or dismissing the dialog leaves the user logged in
								// and the screen open.
								if (bPositive) {
									PoLinkUserInfo.getInstance().requestUserLogout();
									setResult(1113);
									finish();
								}
							}
						}).show();
			}
		});
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		// Starting the row's intent for a result, instead of letting the default handler start it,
		// is what lets sub-screens report 1112 to 1114 back here.
		if (preference.getIntent() != null) {
			startActivityForResult(preference.getIntent(), ActPOSetting.REQUEST_SUB_SETTING);
			return true;
		}
		return super.onPreferenceTreeClick(screen, preference);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code is dropped. 1112 and 1114 only set this screen's result, and a
		// later setResult overwrites it, so only the last code reaches the caller. 1113 also
		// closes this screen at once.
		if (resultCode == 1112 || resultCode == 1113 || resultCode == 1114) {
			setResult(resultCode);
			if (resultCode == 1113)
				finish();
		}
	}
}
