package com.privenex.service.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.office.link.R;
import com.privenex.util.PreferencesUtil;

/**
 * The settings screen: account, documents, sync, passcode, ads, notices, the PC office, the
 * recommendation and the version. A sub screen's outcome (account changed 1112, logged out 1113,
 * account switched 1114) goes back to the home screen, and a logout closes the settings.
 */
public class ActPOSetting extends ActPoPreferenceLogBase {

	static final int REQUEST_SUB_SETTING = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_main);

		final int notifyTime = getIntent().getIntExtra("EXTRA_NOTIFY_TIME", 0);
		boolean enableNotify = getIntent().getBooleanExtra("EXTRA_ENABLE_NOTIFY", false);
		final PrefNoticeInfo notice = (PrefNoticeInfo) findPreference("setting_notice");
		// A notice newer than the last one read shows the "new" badge until it is opened.
		final boolean hasNew = enableNotify && notifyTime > PreferencesUtil.getAppPreferencesInt(this,
				PreferencesUtil.PREF_NAME.PO_NEW_NOTICE_PREF, PreferencesUtil.PREF_NEW_NOTICE.PREF_LAST_NOTICE_TIME, 0);
		notice.setOnBindViewListener(new PrefNoticeInfo.OnBindViewListener() {
			@Override
			public void onBind() {
				if (hasNew) notice.showNewFlag(); else notice.hideNewFlag();
			}
		});
		notice.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				PreferencesUtil.setAppPreferencesInt(ActPOSetting.this, PreferencesUtil.PREF_NAME.PO_NEW_NOTICE_PREF,
						PreferencesUtil.PREF_NEW_NOTICE.PREF_LAST_NOTICE_TIME, notifyTime);
				Intent intent = new Intent(ActPOSetting.this, ActPOSettingWebView.class);
				intent.putExtra(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_NOTICE.toString());
				startActivity(intent);
				return true;
			}
		});

		findPreference("setting_version").setSummary(getVersionName());
	}

	private String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@Override
	public boolean onPreferenceTreeClick(android.preference.PreferenceScreen screen, Preference preference) {
		// Sub screens report account changes, so they are opened for a result.
		if (preference.getIntent() != null) {
			startActivityForResult(preference.getIntent(), REQUEST_SUB_SETTING);
			return true;
		}
		return super.onPreferenceTreeClick(screen, preference);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1112 || resultCode == 1113 || resultCode == 1114) {
			setResult(resultCode);
			if (resultCode == 1113)
				finish();
		}
	}
}
