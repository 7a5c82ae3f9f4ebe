/*
 * Callback the player uses to report that playback ended, with an error flag.
 */
package com.privenex.voicememo.player;

public interface VoicePlayerListener {
	public void onPlayingStop(boolean error);
}
