/*
 * Runs playback for one file off the UI thread. doInBackground feeds file chunks through the Speex
 * decoder into the track until the file is fully read or stopPlaying clears misPlaying.
 * onPostExecute then unregisters the call listener and passes the error flag to the player.
 * Call-driven pauses go through the player, and the loop sees them by polling the track's play
 * state.
 */
package com.privenex.voicememo.player;

import android.content.Context;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rallelix.speex.SpeexLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads Speex data from mPlayer.mPath, decodes each chunk and writes the PCM to the player's
 * AudioTrack. The track and decoder are taken when the task is made, as stopPlaying clears the
 * player's fields while the loop may still be using them. The result is true on error.
 */
class PlayTask extends AsyncTask< Void, Void, Boolean> {
	
	private Context mContext;
	private VoicePlayer mPlayer;
	/**
	 * Set only when a call paused playback, so the end of the call resumes that pause and never
	 * one the user made.
	 */
	private boolean mPauseByCall;
	private PhoneStateListener mCallListener;
	private AudioTrack mAudioTrack;
	private SpeexLib mDecoder;

	public PlayTask(Context context, VoicePlayer plyaer) {
		mContext = context;
		mPlayer = plyaer;
		mAudioTrack = plyaer.mAudioTrack;
		mDecoder = plyaer.mDecoder;
		setCallListener();		// 전화오면 일시정지
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
	}
	
	private void setCallListener() {
        mCallListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber)
			{
				switch (state) {
				case TelephonyManager.CALL_STATE_OFFHOOK:
		            {
		            	Log.d("VMEMO", "PlayTask - onCallStateChanged() - CALL_STATE_OFFHOOK");
		        		// Ringing and off-hook both pause playback; only the first of them sets
		        		// the flag, as the second finds the track already paused.
		        		if(mPlayer.isPlaying()) {
		        			mPauseByCall = true;
		        			mPlayer.pausePlaying();
		        		}
		            }
					break;
				case TelephonyManager.CALL_STATE_RINGING:
		            {
		            	Log.d("VMEMO", "PlayTask - onCallStateChanged() - CALL_STATE_RINGING");
		        		if(mPlayer.isPlaying()) {
		        			mPauseByCall = true;
		        			mPlayer.pausePlaying();
		        		}
		            }
				    break;
				case TelephonyManager.CALL_STATE_IDLE:
		            {
		            	Log.d("VMEMO", "PlayTask - onCallStateChanged() - CALL_STATE_IDLE");
		        		if(mPauseByCall && mPlayer.isPaused()) {
		        			mPlayer.resumePlaying();
		        			mPauseByCall = false;
		        		}
		            }
				    break;
				default:
				    break;
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		
		TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		telManager.listen(mCallListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	protected Boolean doInBackground(Void... results) {
		
		// Speex chunks are read in half of the track's minimum buffer size, the value initPlayer
		// computed.
		byte[] audioData = new byte[mPlayer.mBufferSizeInBytes / 2];
		boolean hasError = false;
		int count = 0;
        int totalSize;
		
		FileInputStream is;
		
		try {
			File file = new File(mPlayer.mPath);
			// The file length is the stop mark: the loop breaks once the summed read lengths equal
			// it.
			totalSize = (int) file.length();
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return true;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return true;
		}
		
		try {
			while(mPlayer.misPlaying) {
				
				// While paused, by the user or a call, sleep 200 ms and poll again without
				// reading, so the file position is kept for resume.
				if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
					continue;
				}
				
				int length = is.read(audioData, 0, audioData.length);
				
				if(length > 0) {
					byte[] decodedData = mDecoder.decordFromSpeex(audioData, length, false);
					
					// A chunk the decoder rejects is dropped and reading goes on.
					if(decodedData == null) {
						Log.e("VMEMO", "PlayTask - doInBackground() - decodedData == null");
						continue;
					}		
					// A failed write marks the result as an error but does not stop the loop.
					if(mAudioTrack.write(decodedData, 0, decodedData.length) < 0) {
						Log.e("VMEMO", "PlayTask - doInBackground() - write() valuse is ERROR");
						hasError = true;
					}
				}
				
				count += length;
				
				if(count == totalSize) {
					break;
				}
			}
			
			is.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		}
		
		return hasError;
	}
	
	@Override
	protected void onPostExecute(Boolean hasError) {
		Log.i("VMEMO", "PlayTask - onPostExecute()");
		// Runs on the UI thread: the call listener is removed before the player is stopped and its
		// listener told, so later call changes no longer reach it.
		TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		telManager.listen(mCallListener, PhoneStateListener.LISTEN_NONE);
		mPlayer.beStoppedPlaying(hasError);
	}

}
