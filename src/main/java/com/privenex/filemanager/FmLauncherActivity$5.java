package com.privenex.filemanager;

class FmLauncherActivity$5 implements Runnable {
	final FmLauncherActivity activity;

	FmLauncherActivity$5(final FmLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivityForResult(activity.m_oViewerIntent, 91);
	}
}
