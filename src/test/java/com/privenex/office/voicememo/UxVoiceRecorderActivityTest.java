package com.privenex.office.voicememo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The voice recorder: it records as soon as it opens, and "done" saves the memo and opens it in
 * the player.
 */
@RunWith(RobolectricTestRunner.class)
public class UxVoiceRecorderActivityTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void recordsMemoAndOpensPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // A new memo is started as FileUtil.createPOTargetIntent starts it.
        Intent intent = new Intent(app, UxVoiceRecorderActivity.class)
                .putExtra("file_type", 50).putExtra("key_filename", "PATH://drive/Memo.spx")
                .putExtra("Doc_open_mode", 1).putExtra("current_path", "PATH://drive/");
        UxVoiceRecorderActivity activity = Robolectric.buildActivity(UxVoiceRecorderActivity.class, intent).setup().get();
        // While the recorder is open, no back arrow shows.
        assertFalse(activity.findViewById(R.id.actionbar_icon_back).isShown());

        View done = activity.findViewById(R.id.tvComplete);
        assertTrue(done.isEnabled());
        done.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it. The loop stops after a hundred rounds of 30 ms real sleep and 50 ms of
        // looper time; if no activity was started by then, player is null and the test fails on
        // it.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);   // the recording is ended on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(UxVMemoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The path given to the player must name a file that exists on disk, so the recording has
        // to have been saved before the player starts.
        assertTrue(new File(player.getStringExtra("key_filename")).isFile());
        assertTrue(activity.isFinishing());
    }
}
