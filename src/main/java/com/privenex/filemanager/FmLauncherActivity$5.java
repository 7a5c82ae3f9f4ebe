package com.privenex.filemanager;

import com.privenex.office.uxcontrol.uiunit.UiEnum;

class FmLauncherActivity$5 implements Runnable {
	final FmLauncherActivity activity;

	FmLauncherActivity$5(final FmLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivityForResult(activity.m_oViewerIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_LAUNCH_DOC);
	}
}
