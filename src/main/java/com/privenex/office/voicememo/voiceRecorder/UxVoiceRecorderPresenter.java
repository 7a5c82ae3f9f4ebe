/*
 * Defines the contract for a voice-recording screen's presenter. It has three groups of entry
 * points: click and lifecycle methods the screen calls, on* callbacks named for recorder events,
 * and queries for recording state, title and save path. The nested view interface is what a
 * presenter calls to push UI updates once a view is attached.
 */
package com.privenex.office.voicememo.voiceRecorder;

public interface UxVoiceRecorderPresenter {

	void					setView				(VoiceRecorderView view);
	void					init				();
	void					updateTitle			();
	void					startVoiceRecord	();
	
	void					onClickActionBarIconlay();
	void					onClickComplete		();
	void					onClickStart		();
	void					onClickCancel		();
	
	void					onStartRecord		();
	void					onStopRecord		();
	void					onPauseRecord		();
	void					onResumeRecord		();
	void					onUpdateEffect		(int nFRDBCount);
	void					onGetRecordTime		(String strTime);
	void					onBecameBackground	();
	void					onBecameForeground	();
	void					onCancel			();
	void					onMicroPhoneNotAvailable();
	void					onRecordTimeOver	();
	
	void					finishRecordPage	();
	void					cancelDialogRecordPause();

	boolean					isRecordStart		();
	String					getTitle			();
	String					getSavePath			();

	/**
	 * Implemented by the screen. The presenter keeps one instance of it and calls these methods to
	 * show recorder state and results.
	 */
	public interface VoiceRecorderView {
		void 		onInit						();
		void 		onUpdateTitle				(String strTitle);
		void 		onGetToolTipMsg				(String msg);
		void 		onStartRecord				();
		void 		onStopRecord				();
		void 		onRecordPause				();
		void 		onRecordResume				();
		void 		onCancel					();
		void 		onUpdateEffect				(int nFRDBCount);
		void 		onGetRecordTime				(String strTime);
		void 		onMicroPhoneNotAvailable	();
		void 		onRecordTimeOver			();
	}
}
