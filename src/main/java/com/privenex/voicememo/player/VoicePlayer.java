package com.privenex.voicememo.player;

import android.content.Context;
import android.media.AudioTrack;
import android.util.Log;

/**
 * PlayTask reads these package-visible fields directly: misPlaying and mPath. It takes the
 * inherited track and decoder when it is made.
 */
class VoicePlayer extends VoicePlayerIntercae {
	
	VoicePlayerListener mListener;
	/**
	 * Loop flag for PlayTask. It is set by startPlaying and cleared by stopPlaying.
	 */
	boolean misPlaying;
    String mPath;
    Context mContext;
	
    public VoicePlayer(Context context) {
    	super();
    	mContext = context;
	}
    
    public void setListener(VoicePlayerListener listener) {
    	mListener = listener;
    }
    
    /** 
     * data의 경로로 부터 데이터를 읽어와 재생한다.
     */
    @Override
	public void startPlaying(String path) {
        Log.i("VMEMO", "VoicePlayer - startPlaying() - path : ["+path+"]");
        
    	mPath = path;
    	
    	// stopPlaying sets the track to null, so a new track and decoder are built here before
    	// playing.
    	if(mAudioTrack == null) {
    		initPlayer();
    	}
    	
    	mAudioTrack.play();
        misPlaying = true;
        // Every start launches a new task that streams from mPath.
        PlayTask playTask = new PlayTask(mContext, this);
        playTask.execute();
    }
    
    /** 
     * 일시 중지 되었던 재생을 다시 재생한다.
     */
    @Override
	public void resumePlaying() {
    	Log.i("VMEMO", "VoicePlayer - resumePlaying()");
    	// Requires an existing track, so this is only valid between start and stop.
    	mAudioTrack.play();
    }
    
    /** 
     * 재생 중인 것을 일시정지한다.
     */
    @Override
	public void pausePlaying() {
    	Log.i("VMEMO", "VoicePlayer - pausePlaying()");
    	mAudioTrack.pause();
    }
    
    /** 
     * 재생을 중지합니다.
     */
    @Override
	public void stopPlaying() {
        Log.i("VMEMO", "VoicePlayer - stopPlaying()");
        // Cleared first, so the task loop exits at its next check.
        misPlaying = false;
        if(mAudioTrack != null){
            mAudioTrack.stop();
            mAudioTrack.release();
            
            mAudioTrack = null;
        }
        if(mDecoder != null){
            mDecoder = null;
        }
    }
    
    /** 
     * 중지 되었을 때 처리를 한다.
     */
    @Override
	public void beStoppedPlaying(boolean error) {
    	Log.e("VMEMO", "VoicePlayer - beStoppedPlaying() - hasError : [" +error+ "]");
    	// UI에 중지가 되었음을 알린다.
    	stopPlaying();
    	if (mListener != null) {
    		mListener.onPlayingStop(error);
    	}
    }

	@Override
	public boolean isPlaying() {
		return (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) ? true : false;
	}

	@Override
	public boolean isPaused() {
		return (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) ? true : false;
	}
	
	@Override
	public boolean isStopped() {
		return (mAudioTrack == null || mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) ? true : false;
	}
}
