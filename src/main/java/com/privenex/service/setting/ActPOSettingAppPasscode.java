/*
 * The checkbox's change listener returns false on every path, so the preference never stores a
 * toggle by itself. The box is set only by onResume, from POAppPassPreferenceUtil, and by
 * onActivityResult or setChecked(false) after the passcode screen has acted. Turning the lock on
 * opens ActPOPasscode in set mode for a result. Turning it off clears the passcode straight away.
 */
package com.privenex.service.setting;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActPOPasscode;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;

/**
 * Turns the app's passcode lock on (entering a new passcode twice) or off. The lock belongs to
 * the paid plans: other users are taken to the upgrade screen instead.
 */
public class ActPOSettingAppPasscode extends ActPoPreferenceLogBase {

	/**
	 * The request code for the set-passcode flow, matched in onActivityResult.
	 */
	private static final int REQUEST_SET_PASSCODE = 1;

	private CheckBoxPreference mUsePasscode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_app_passcode);
		mUsePasscode = (CheckBoxPreference) findPreference("setting_use_passcode");
		mUsePasscode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
				// Users with neither plan are sent to the upgrade screen, and returning false
				// leaves the box as it was.
				if (!userInfo.isPremiumServiceUser() && !userInfo.isLgPlanServiceUser()) {
					startActivity(new Intent(ActPOSettingAppPasscode.this, ActPOSettingUpgradeAccount.class));
					return false;
				}
				if ((Boolean) newValue) {
					Intent intent = new Intent(ActPOSettingAppPasscode.this, ActPOPasscode.class);
					intent.putExtra(ActPOPasscode.KEY_SET_PASSCODE, true);
					startActivityForResult(intent, REQUEST_SET_PASSCODE);
				} else {
					ActPOPasscode.clear(ActPOSettingAppPasscode.this);
					mUsePasscode.setChecked(false);
				}
				// Returning false here too means the checkbox changes only when setChecked is
				// called, never from the click itself.
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The box is re-read on every resume, so it matches the stored setting after returning
		// from another screen.
		mUsePasscode.setChecked(POAppPassPreferenceUtil.getAppPasscodeSetting(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is compared with the ordinal of RESULT_PASS_SUCCESS, so ActPOPasscode
		// must report success as that ordinal. Any other code leaves the box unchecked.
		if (requestCode == REQUEST_SET_PASSCODE)
			mUsePasscode.setChecked(resultCode == PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS.ordinal());
	}
}
