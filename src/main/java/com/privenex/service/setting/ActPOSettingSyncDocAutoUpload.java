package com.privenex.service.setting;

import android.os.Bundle;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.office.link.R;
import com.privenex.service.fragment.FmtSettingFolderChooser;

/**
 * Chooses the drive folder that the device's documents are uploaded into automatically; the
 * chooser stores the folder and closes the screen with it.
 */
public class ActPOSettingSyncDocAutoUpload extends ActPoAppCompatBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_auto_upload);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.flContainer, new FmtSettingFolderChooser()).commit();
	}
}
