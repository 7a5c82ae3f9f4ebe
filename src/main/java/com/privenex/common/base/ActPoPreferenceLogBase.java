/*
 * Same log-recording lifecycle as the compat base activity, built on PreferenceActivity for
 * settings screens. The page record is created or restored in onCreate, saved in
 * onSaveInstanceState, and sent from onResume once a page name exists. Unlike the compat base, the
 * resume log skips no activity type. Click events are built with setters and also carry the page's
 * docCodeID. There are no product, mail or login helpers here.
 */
package com.privenex.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinsis.IPoActLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;

/**
 * Preference-screen counterpart of ActPoAppCompatBase, implementing the same IPoActLogRecord
 * contract.
 */
public class ActPoPreferenceLogBase extends PreferenceActivity implements IPoActLogRecord{
	/**
	 * 액티비티가 재생성된 상태인지 여부를 판별하기 위한 변수이다.
	 */
	protected boolean mRecreate;

	/**
	 * 키네스 로그 데이터를 담은 변수이다.
	 */
	protected PoKinesisLogData mLogData;

	/**
	 * True after startActivityForResult until the next resume log is sent; it is kept through
	 * recreation.
	 */
	protected boolean mIsStartActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PoLinkUserInfo.getInstance().setApplicationContext(getApplicationContext());

		// Counts as recreation only when the bundle carries the flag written by
		// onSaveInstanceState.
		mRecreate = (savedInstanceState != null) && savedInstanceState.getBoolean("KEY_RECREATE", false);

		if (mRecreate) {
			mLogData = savedInstanceState.getParcelable("KEY_KINESIS_LOG_DATA");
			mIsStartActivity = savedInstanceState.getBoolean("KEY_START_ACTIVITY", false);
		} else {
			mLogData = new PoKinesisLogData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips resume logging while no page name has been set.
		if (existCreateLogData())
			recordActResumeLog();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("KEY_RECREATE", true);
		outState.putParcelable("KEY_KINESIS_LOG_DATA", mLogData);
		outState.putBoolean("KEY_START_ACTIVITY", mIsStartActivity);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Lets a recreated screen send one resume log after returning from the started activity.
		mIsStartActivity = true;
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void updateActCreateLog(String docPage, String docTitle) {
		// A recreated screen keeps its restored page and title.
		if (!mRecreate)
			mLogData.updatePageCreateLog(docPage, docTitle);
	}

	@Override
	public void recordActResumeLog() {
		// Only background resumes are filtered here. A fresh screen logs on each resume, while a
		// recreated one logs only when mIsStartActivity is set, and then clears it.
		if(!PoLinkLifecycleListener.isBackgroundResume) {
			if (!mRecreate || mIsStartActivity) {
				PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
				mIsStartActivity = false;
			}
		}
	}

	@Override
	public void recordClickEvent(String eventLabel) {
		// The click record is separate from mLogData and copies page, title and code ID from it,
		// so the page record stays unchanged.
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.updateClickEvent(eventLabel);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent(String docTitle) {
		// Mutates the shared record before sending, so later resume logs carry the change too.
		mLogData.updatePageEvent(docTitle);
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent() {
		// Resends the current page record as it is.
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public PoKinesisLogData recordDlgPopUpEvent(String docPage, String eventCode) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePopUpShowLog(docPage, eventCode);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		return logData;
	}

	@Override
	public void recordDlgActionEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData logData = new PoKinesisLogData();

		logData.makePopupEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

	}

	/**
	 * Popup action log with an added boolean custom field under key.
	 */
	public void recordDlgActionEvent(String docPage, String docTitle, String docDetailID, String key, boolean bEnable){
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePopupEvent(docPage, docTitle, docDetailID);

		logData.makeCustomLog(key, bEnable);

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	@Override
	public void recordPaymentEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePaymentEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	@Override
	public boolean existCreateLogData() {
		// Non-empty page name means the create log was set; null counts as empty.
		return (!TextUtils.isEmpty(mLogData.getDocPage()));
	}
}
