package com.privenex.service.setting;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.office.link.R;

/**
 * The sync options the drive reads from the default preferences: syncing and uploading on
 * Wi-Fi only, and the automatic upload of a local folder, whose folder is chosen on its own
 * screen. Turning the automatic upload on starts the upload service; turning it off stops the
 * service and cancels its restart alarm.
 */
public class ActPOSettingGeneralSync extends ActPoPreferenceLogBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_general_sync);
		findPreference("KeyUseAutoLocalSynchronize").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				if ((Boolean) newValue) {
					startService(new Intent(getApplicationContext(), AutoSyncService.class));
				} else {
					AutoSyncService.autoSyncServiceStop(getApplicationContext());
					AutoSyncService.stopServiceAlarm(getApplicationContext());
				}
				return true;
			}
		});
	}
}
