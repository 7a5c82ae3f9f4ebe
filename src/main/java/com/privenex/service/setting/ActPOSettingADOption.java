/*
 * The ad-free flag is read once in onCreate and shown as the summary of the remove-ads entry. The
 * entry can be clicked only by accounts that still show ads, and it opens the upgrade screen with
 * KEY_ENTRY_PAGE set to 0.
 */
package com.privenex.service.setting;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;

/**
 * The advertisement option: whether the account shows ads, and the way to remove them, which is
 * the ad-free plan on the upgrade screen.
 */
public class ActPOSettingADOption extends ActPoPreferenceLogBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_ad_option);
		Preference removeAds = findPreference("setting_remove_ads");
		// The flag is read only on creation, so buying the plan on the upgrade screen leaves this
		// summary as it was until the screen is opened again.
		boolean adFree = PoLinkUserInfo.getInstance().isAdFree();
		removeAds.setSummary(adFree ? R.string.setting_ads_removed : R.string.setting_ads_shown);
		// An ad-free account cannot reach the upgrade screen from here.
		removeAds.setEnabled(!adFree);
		removeAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(ActPOSettingADOption.this, ActPOSettingUpgradeAccount.class);
				intent.putExtra("KEY_ENTRY_PAGE", 0);
				startActivity(intent);
				return true;
			}
		});
	}
}
