package com.privenex.service.activity;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.service.induce.IUIPcInduce;
import com.privenex.service.induce.UIPcInduceRenewal;

/**
 * Invites the user to install the PC office: its pages, the install link and the mail with it.
 * The screen itself is built and driven by the induce controller.
 */
public class ActPOSInduce extends ActPoAppCompatBase {

	private IUIPcInduce mInduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!existCreateLogData())
			updateActCreateLog("PcInstall", "PcInstall");
		mInduce = new UIPcInduceRenewal(this, mLogData);
		mInduce.initLayout();
		mInduce.updateLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mInduce.onResume();
	}

	@Override
	protected void onPause() {
		mInduce.onPause();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mInduce.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		mInduce.finish();
		super.onDestroy();
	}
}
