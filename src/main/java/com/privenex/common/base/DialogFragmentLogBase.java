/*
 * Dialog fragment base that holds a page log record and sends it, along with event records, to the
 * PoKinesisManager singleton. The record and a recreation flag are restored from the fragment's
 * saved bundle in onCreate, or a new record is made, and both are saved back in
 * onSaveInstanceState. No log is sent on resume; callers send explicitly through the record
 * methods. updatePageCreateLog overwrites page and title even after recreation.
 */
package com.privenex.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.common.kinsis.IPoFragLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;

public class DialogFragmentLogBase extends DialogFragmentBase implements IPoFragLogRecord {
	/**
	 * 다이얼로그가 재생성된 상태인지 여부를 판별하기 위한 변수이다.
	 */
	protected boolean mRecreate;

	/**
	 * 키네스 로그 데이터를 담은 변수이다.
	 */
	protected PoKinesisLogData mLogData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// A null bundle or one without the flag means a fresh dialog with an empty record.
		mRecreate = (savedInstanceState != null) && savedInstanceState.getBoolean("KEY_RECREATE", false);

		if (mRecreate) {
			mLogData = savedInstanceState.getParcelable("KEY_KINESIS_LOG_DATA");
		} else {
			mLogData = new PoKinesisLogData();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("KEY_RECREATE", true);
		outState.putParcelable("KEY_KINESIS_LOG_DATA", mLogData);


		super.onSaveInstanceState(outState);
	}

	@Override
	public void updatePageCreateLog(String docPage, String docTitle) {
		// Marks the shared record as a page view ("p") and overwrites page and title, whether or
		// not the dialog was recreated.
		mLogData.setTrackingType("p");
		mLogData.setDocPage(docPage);
		mLogData.setDocTitle(docTitle);
	}

	@Override
	public void recordClickEvent(String eventLabel) {
		PoKinesisLogData logdata = new PoKinesisLogData();
		// A separate click record copies page, title and code ID, so mLogData is unchanged.
		logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.updateClickEvent(eventLabel);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent(String docTitle) {
		mLogData.updatePageEvent(docTitle);
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent() {
		// The code ID is cleared on the shared record before sending, so it stays cleared for
		// later sends.
		mLogData.resetdocCodeID();
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public void recordPaymentEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePaymentEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	@Override
	public void recordPopupEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData popupLog = new PoKinesisLogData();
		popupLog.makePopupEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
	}

	public PoKinesisLogData recordDlgPopUpEvent(String docPage, String eventCode) {
		// Returns null when eventCode is null or empty and sends nothing in that case, so callers
		// must handle null.
		PoKinesisLogData logData = null;

		if (!TextUtils.isEmpty(eventCode)) {
			logData = new PoKinesisLogData();
			logData.makePopUpShowLog(docPage, eventCode);

			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}

		return logData;
	}

	/**
	 * Popup-show log under this dialog's own page name; an empty eventCode sends nothing.
	 */
	public void recordUseageDlgPopUpEvent(String eventCode) {
		if (!TextUtils.isEmpty(eventCode)) {
			PoKinesisLogData logData = new PoKinesisLogData();
			logData.makePopUpShowLog(mLogData.getDocPage(), eventCode);
			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}
	}

	/**
	 * Returns the live record itself, so changes made through it affect later logs from this
	 * dialog.
	 */
	public PoKinesisLogData getLogData() {
		return mLogData;
	}

	@Override
	public boolean existCreateLogData() {
		// Create log counts as set once the page name is non-empty.
		return (!TextUtils.isEmpty(mLogData.getDocPage()));
	}

}
