package com.privenex.voicememo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.rallelix.speex.SpeexLib;

/**
 * Holds the AudioTrack and the Speex decoder. The constructor builds both right away.
 */
abstract class VoicePlayerIntercae {

	AudioTrack mAudioTrack;
	SpeexLib mDecoder;
	
	// AudioTrack Info
    final int SAMPLE_RATE_16000_HZ = 16000;	// PCM 16000hz
	/**
	 * Minimum track buffer size. PlayTask reads half of this per chunk.
	 */
	int mBufferSizeInBytes;
    
    public VoicePlayerIntercae() {
    	initPlayer();
	}
    
    /**
     * Also called from VoicePlayer.startPlaying after a stop, replacing both the decoder and the
     * track.
     */
    void initPlayer() {
    	mDecoder = new SpeexLib();	// speex - pcm 변환기
    	
    	// AudioTrack 설정. (Mono / 16bit)
    	mBufferSizeInBytes = AudioTrack.getMinBufferSize(
                SAMPLE_RATE_16000_HZ, 
                AudioFormat.CHANNEL_OUT_MONO, 
                AudioFormat.ENCODING_PCM_16BIT);
    	Log.e("VMEMO", "VoicePlayerIntercae - initPlayer() - mBufferSizeInBytes : ["+mBufferSizeInBytes+"]");
    	
    	if(mBufferSizeInBytes == AudioTrack.ERROR_BAD_VALUE){
    	}else if(mBufferSizeInBytes == AudioTrack.ERROR){
    	}
    	
        // Uses stream mode, so PCM must be pushed with write(), which PlayTask does. The data is
        // mono 16-bit at 16000 Hz, matching the decoder output.
        mAudioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                SAMPLE_RATE_16000_HZ, 
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                mBufferSizeInBytes,
                AudioTrack.MODE_STREAM);
        
        
    }
    
    /** 
     * data의 경로로 부터 데이터를 읽어와 재생한다.
     */
    abstract public void startPlaying(String path);
    
    /** 
     * 일시 중지 되었던 재생을 다시 재생한다.
     */
    abstract public void resumePlaying();
    
    /** 
     * 재생 중인 것을 일시정지한다.
     */
    abstract public void pausePlaying();
    
    /** 
     * 재생을 중지합니다.
     */
    abstract public void stopPlaying();
    
    /** 
     * 중지 되었을 때 처리를 한다.
     */
    abstract public void beStoppedPlaying(boolean error);
    
    /**
     * 현재 재생 중인지 알려준다.
     * @return (true = 재생 중 / false = 재생 중 아님)
     */
    abstract public boolean isPlaying();
    
    /**
     * 복원될 수 있는 일시정지 상태인지 알려준다.
     * @return (true = 일시정지 / false = 아님)
     */
    abstract public boolean isPaused();
    
    /**
     * 완전히 중지된 상태인지 알려준다.
     * @return (true = 중지 상태이거나 AudioTrack 이 없음 / false = 아님)
     */
	abstract public boolean isStopped();
}
