/*
 * Tracks the recording in three flags: mRecordStart while VoiceRecorder is recording, mPaused for
 * a pause within that, and mFinished once the recording has been completed, which lets finishing
 * happen at most once. The title and file path are fixed at construction from the current local
 * time. The presenter hears of every state change, and VoiceRecorder's time and level callbacks
 * are converted and passed on. After a user stop or a cancel, follow-up work waits STOP_DELAY_MS
 * on the main thread.
 */
package com.privenex.office.voicememo.voiceRecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.voicememo.UxVMemoPlayerActivity;
import com.privenex.office.voicememo.UxVoiceRecorderActivity;
import com.privenex.office.voicememo.notification.PoVoiceRecorderNotiManager;
import com.privenex.voicememo.recorder.VoiceRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recording behind the voice recorder screen. It drives VoiceRecorder into a Speex file under
 * UxVoiceRecorderDefine.ROOT_VOICE_MEMO_PATH, reports time and level to the presenter, and when
 * the recording is complete hands the file to the voice memo player.
 */
public class UxVoiceRecorderModel implements VoiceRecorder.VoiceRecorderCallback {
	private static final int STOP_DELAY_MS = 1200;	// VoiceRecorder releases the microphone 1 s after stopRecord

	private final Activity mActivity;
	private final UxVoiceRecorderPresenter mPresenter;
	private final VoiceRecorder mRecorder;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mTitle;
	private final String mSavePath;

	private boolean mRecordStart = false;
	private boolean mPaused = false;
	private boolean mFinished = false;

	public UxVoiceRecorderModel(Activity activity, UxVoiceRecorderPresenter presenter) {
		mActivity = activity;
		mPresenter = presenter;
		mRecorder = new VoiceRecorder(activity, UxVoiceRecorderDefine.MAX_RECORD_MIN);
		mRecorder.setVoiceRecorderCallback(this);
		// The title is the screen's title string plus local time in yyyyMMdd_HHmmss; Locale.US
		// keeps the digits ASCII, and the same title names the file.
		mTitle = activity.getString(R.string.editors_vm_recorder_title) + " " + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		mSavePath = UxVoiceRecorderDefine.ROOT_VOICE_MEMO_PATH + mTitle + ".spx";
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSavePath() {
		return mSavePath;
	}

	public String getToolTipMsg() {
		return mActivity.getString(R.string.editors_vm_recorder_tooltip, UxVoiceRecorderDefine.MAX_RECORD_MIN);
	}

	public boolean isRecordStart() {
		return mRecordStart;
	}

	/** Starts recording once the permissions are granted; without them the grant calls it again. */
	public void startVoiceRecord() {
		if (mRecordStart || !PermissionHelper.isVmPermission(mActivity))
			return;
		if (!mRecorder.isMicrophoneAvailable()) {
			mPresenter.onMicroPhoneNotAvailable();
			return;
		}
		File dir = new File(UxVoiceRecorderDefine.ROOT_VOICE_MEMO_PATH);
		// Creates the folder with any missing parents before the recorder opens the file there.
		if (!dir.isDirectory())
			dir.mkdirs();
		mRecorder.startRecord(mSavePath);
		// The flags change only after startRecord has been called.
		mRecordStart = true;
		mPaused = false;
		mPresenter.onStartRecord();
	}

	/** The record button: start, pause or resume. */
	public void doRecording() {
		if (!mRecordStart) {
			startVoiceRecord();
		} else if (mPaused) {
			mRecorder.resumeRecording();
			mPaused = false;
			mPresenter.onResumeRecord();
		} else {
			pauseRecord();
		}
	}

	public void pauseRecord() {
		if (!mRecordStart || mPaused)
			return;
		mRecorder.pauseRecording();
		mPaused = true;
		mPresenter.onPauseRecord();
	}

	/** Completes the recording and opens it in the player. */
	public void stopVoiceRecord() {
		// Nothing was recorded, so the presenter is told to stop and no player opens.
		if (!mRecordStart) {
			mPresenter.onStopRecord();
			return;
		}
		finishRecording(false);
	}

	public void cancelRecord() {
		if (mRecordStart) {
			// The partial file is deleted only after the delay; mFinished stays false, since
			// nothing was completed.
			mRecorder.stopRecord();
			mRecordStart = false;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					new File(mSavePath).delete();
				}
			}, STOP_DELAY_MS);
		}
		removeNotification();
		mPresenter.onCancel();
	}

	/** The recorder screen goes away: nothing keeps recording after it. */
	public void stopService() {
		// After finishRecording the recorder is already stopped, so it is not stopped twice; the
		// file is left in place.
		if (mRecordStart && !mFinished) {
			mRecorder.stopRecord();
			mRecordStart = false;
		}
		removeNotification();
	}

	public void showNotification() {
		Intent intent = new Intent(mActivity, UxVoiceRecorderActivity.class);
		// A tap brings back the existing recorder activity instead of stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PoVoiceRecorderNotiManager.getInstance().showNotification(mActivity, mTitle, intent);
	}

	public void removeNotification() {
		PoVoiceRecorderNotiManager.getInstance().removeNotification();
	}

	private void finishRecording(final boolean bTimeOver) {
		if (mFinished)
			return;
		mFinished = true;
		// Only the user-stop path calls stopRecord; the time-over path comes from VoiceRecorder's
		// own onRecordTimeOver and opens the player without delay.
		if (!bTimeOver)
			mRecorder.stopRecord();
		mRecordStart = false;
		removeNotification();
		mPresenter.onStopRecord();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(mActivity, UxVMemoPlayerActivity.class);
				intent.putExtra("key_filename", mSavePath);
				intent.putExtra("from_vmemo_record", true);
				intent.putExtra("record_time_over", bTimeOver);
				mActivity.startActivity(intent);
				// Finishing the recorder means going back from the player does not return to it.
				mActivity.finish();
			}
		}, bTimeOver ? 0 : STOP_DELAY_MS);
	}

	@Override
	public void onUpdateRecordTime(int nTime) {
		// nTime is divided by 100 to get seconds; 372550 gives 3725 s, shown as 01:02:05.
		int nSec = nTime / 100;
		mPresenter.onGetRecordTime(String.format(Locale.US, "%02d:%02d:%02d", nSec / 3600, (nSec / 60) % 60, nSec % 60));
	}

	@Override
	public void onUpdateEffect(int effect) {
		mPresenter.onUpdateEffect(effect);
	}

	@Override
	public void onResumeRecorder() {
	}

	@Override
	public void onRecordTimeOver() {
		// Posted to the main looper, so the presenter and the activity are only touched on the
		// main thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mPresenter.onRecordTimeOver();
				finishRecording(true);
			}
		});
	}
}
