package com.privenex.service.setting;

import android.os.Bundle;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.office.link.R;

/**
 * The document options the file manager and editors read from the "FmSetting" preferences:
 * showing file extensions, keeping a backup file and fitting documents to the screen.
 */
public class ActPOSettingGeneralDoc extends ActPoPreferenceLogBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("FmSetting");
		addPreferencesFromResource(R.xml.setting_general_doc);
	}
}
