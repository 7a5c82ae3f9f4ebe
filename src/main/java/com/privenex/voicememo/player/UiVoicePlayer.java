/*
 * Wraps one VoicePlayer for a fixed file path, turning a single play/pause control into start,
 * pause or resume and passing stop events on to the UI listener.
 */
package com.privenex.voicememo.player;

import android.content.Context;
import android.util.Log;

public class UiVoicePlayer implements VoicePlayerListener {

	private Context mContext;
	private UiVoicePlayerListener mUiListener;
	private VoicePlayer mPlayer;
	private String mPath;
	
	public UiVoicePlayer(Context context, String path) {
		mContext = context;
		mPath = path;
		
		mPlayer = new VoicePlayer(mContext);
		mPlayer.setListener(this);
	}
	
	public void setListener(UiVoicePlayerListener listener) {
		mUiListener = listener;
	}
	
	// 현재 재생 상태에 따라 명령 수행. (시작, 일시정지, 재개)
	public void playOrPause() {
		if (isStopped()) {
			play();
		} else if (isPlaying()) {
			pause();
		} else if (isPaused()) {
			resume();
		}
	}
	
	// 리스너를 해제하고 재생을 중지한다.
	public void stopPlay() {
		// Clearing the listener first keeps the stop that the finishing task reports later from
		// reaching the UI.
		mPlayer.setListener(null);
		mPlayer.stopPlaying();
	}
	
	private void play() {
		// The listener is set again because stopPlay clears it.
		mPlayer.setListener(this);
		mPlayer.startPlaying(mPath);
	}
	
	private void pause() {
		mPlayer.pausePlaying();
	}
	
	private void resume() {
		mPlayer.resumePlaying();
	}
	
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}
	
	private boolean isPaused() {
		return mPlayer.isPaused();
	}
	
	/**
	 * True also when the track was released, so the next playOrPause starts over.
	 */
	private boolean isStopped() {
		return mPlayer.isStopped();
	}

	@Override
	public void onPlayingStop(boolean error) {
		Log.d("VMEMO","UiVoicePlayer - onPlayingStop()");
		if (mUiListener != null) {
			mUiListener.onPlayingStop(error);
		}
	}
    
}
