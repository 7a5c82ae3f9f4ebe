/*
 * Sits between an Activity-hosted view and a UxVoiceRecorderModel. User actions and lifecycle
 * events go to the model. The model, built with this presenter, reports recorder events back
 * through the on* methods, and those methods pass them on to the view. Every call to the view
 * first checks it for null, so events that arrive before setView are dropped.
 */
package com.privenex.office.voicememo.voiceRecorder;

import android.app.Activity;

public class UxVoiceRecorderPresenterImpl implements UxVoiceRecorderPresenter {

	private Activity				mActivity;
	private UxVoiceRecorderPresenter.VoiceRecorderView 	mView;
	private UxVoiceRecorderModel 	mModel;

	public UxVoiceRecorderPresenterImpl(Activity activity) {
		mActivity = activity;
		// The model is given this presenter when it is built, so it exists for the presenter's
		// whole life and is never null here. setView can therefore come after construction without
		// breaking the model calls.
		mModel	= new UxVoiceRecorderModel(mActivity, this);
	}

	@Override
	public void setView(VoiceRecorderView view) {
		mView = view;
	}

	@Override
	public void init() {
		if (mView != null) mView.onInit();
	}

	public void updateTitle() {
		if (mView != null) mView.onUpdateTitle(mModel.getTitle());
	}

	public void startVoiceRecord() {
		mModel.startVoiceRecord();
	}

	public void onClickActionBarIconlay() {
		if (mView != null) mView.onGetToolTipMsg(mModel.getToolTipMsg());
	}

	public void onClickComplete() {
		mModel.stopVoiceRecord();
	}
	
	public void onClickStart() {
		mModel.doRecording();
	}
	
	public void onClickCancel() {
		mModel.cancelRecord();
	}

	public void onStartRecord() {
		if (mView != null) mView.onStartRecord();
	}
	
	public void onStopRecord() {
		if (mView != null) mView.onStopRecord();
	}
	
	public void onPauseRecord() {
		if (mView != null) mView.onRecordPause();
	}
	
	public void onResumeRecord() {
		if (mView != null) mView.onRecordResume();
	}
	
	public void onUpdateEffect(int nFRDBCount) {
		if (mView != null) mView.onUpdateEffect(nFRDBCount);
	}

	public void onGetRecordTime(String strTime) {
		if (mView != null) mView.onGetRecordTime(strTime);
	}
	
	/**
	 * A notification is shown only while the model reports a recording in progress. Returning to
	 * the foreground removes it whether or not one was shown.
	 */
	public void onBecameBackground() {
		if (mModel.isRecordStart()) {
			mModel.showNotification();
		} 
	}
	
	public void onBecameForeground() {
		mModel.removeNotification();
	}
	
	public void onCancel() {
		if (mView != null) mView.onCancel();
	}
	
	public void onMicroPhoneNotAvailable() {
		if (mView != null) mView.onMicroPhoneNotAvailable();
	}
	
	public void onRecordTimeOver() {
		if (mView != null) mView.onRecordTimeOver();
	}

	public void finishRecordPage() {
		mModel.stopService();
	}

	public void cancelDialogRecordPause() {
		mModel.pauseRecord();
	}

	public boolean isRecordStart() {
		return mModel.isRecordStart();
	}

	public String getTitle() {
		return mModel.getTitle();
	}

	public String getSavePath() {
		return mModel.getSavePath();
	}
}
