package com.privenex.filemanager.polink.apppasscode;

import android.app.Activity;
import android.content.Intent;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.service.activity.ActPOPasscode;

/**
 * Locks the app with its passcode when it comes back from the background. Going to another app
 * that this app started itself (a share, a picker) does not lock it.
 */
public class POAppPassManager implements PoLinkLifecycleListener.ApplicationBackgroundStateListener {

	private boolean mReqOtherapp = false;

	public boolean checkPoPasscodeSetting() {
		return POAppPassPreferenceUtil.getAppPasscodeSetting(CommonContext.getApplicationContext());
	}

	/**
	 * @param reqOtherapp true right before this app starts another app's screen
	 */
	public void setReqOtherapp(boolean reqOtherapp) {
		mReqOtherapp = reqOtherapp;
	}

	public void settingApplicationBackgoundStateListener() {
		CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);
	}

	public void removeApplicationBackgoundStateListener() {
		CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
	}

	@Override
	public void onBecameBackground(Activity lastActivity) {
	}

	@Override
	public void onBecameForeground(Activity currentActivity) {
		if (mReqOtherapp) {
			mReqOtherapp = false;
			return;
		}
		if (currentActivity == null || currentActivity instanceof ActPOPasscode || !checkPoPasscodeSetting()) {
			return;
		}
		Intent intent = new Intent(currentActivity, ActPOPasscode.class);
		intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());
		currentActivity.startActivity(intent);
	}
}
