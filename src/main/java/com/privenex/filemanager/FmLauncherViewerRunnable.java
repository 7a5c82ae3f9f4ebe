/*
 * Starts the viewer intent held in the launcher activity's m_oViewerIntent, for a result under the
 * launch-document request code, whenever this runnable runs.
 */
package com.privenex.filemanager;

import com.privenex.office.uxcontrol.uiunit.UiEnum;

class FmLauncherViewerRunnable implements Runnable {
	final FmLauncherActivity activity;

	FmLauncherViewerRunnable(final FmLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivityForResult(activity.m_oViewerIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_LAUNCH_DOC);
	}
}
