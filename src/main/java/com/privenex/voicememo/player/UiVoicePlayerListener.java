/*
 * Callback for the UI, told when playback ends and whether it failed.
 */
package com.privenex.voicememo.player;

public interface UiVoicePlayerListener {
	public void onPlayingStop(boolean error);
}
