/*
 * Checks that stopping the player while its task waits inside a read still reaches the listener's
 * onPlayingStop. The memo is a named pipe, so the read waits until the test writes. The test stops
 * the player only once a thread stack shows that read, then feeds a complete encoded stream and
 * closes the pipe.
 */
package com.privenex.voicememo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallelix.speex.SpeexLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The memo player: its task plays a recording on a worker thread while the screen may stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    @Test
    public void stopWhileTheTaskReadsEndsThePlayback() throws Exception {
        // a pipe holds the task in its read, past its check of the playing flag
        File memo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.ogg");
        // A zero exit code from mkfifo means the pipe now exists, so the test needs a host that
        // has that command.
        assertEquals(0, new ProcessBuilder("mkfifo", memo.getPath()).start().waitFor());
        final boolean[] stopped = new boolean[1];
        VoicePlayer player = new VoicePlayer(RuntimeEnvironment.getApplication());
        player.setListener(new VoicePlayerListener() {
            @Override
            public void onPlayingStop(boolean error) {
                stopped[0] = true;
            }
        });
        player.startPlaying(memo.getPath());
        FileOutputStream feed = new FileOutputStream(memo);
        while (!taskReads()) Thread.sleep(10);

        player.stopPlaying();
        byte[] ogg = new SpeexLib().encodeToSpeex(new byte[3200], 3200, true);
        feed.write(ogg);
        feed.close();
        // This waits up to 1000 rounds of 10 ms, about ten seconds, and idling the main looper in
        // each round runs the callbacks posted to it.
        for (int i = 0; i < 1000 && !stopped[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stopped[0]);
    }

    private static boolean taskReads() {
        // This returns true when some thread inside PlayTask.doInBackground has, on top of its
        // stack, a method whose name starts with read.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            if (stack.length > 0 && stack[0].getMethodName().startsWith("read")
                    && Arrays.toString(stack).contains("PlayTask.doInBackground"))
                return true;
        return false;
    }
}
