package com.privenex.office.voicememo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice memo player: it opens a recording and tells what it can do with it now.
 */
@RunWith(RobolectricTestRunner.class)
public class UxVMemoPlayerActivityTest {

    /**
     * Set in pointAtStandIn and passed to stopStandIn, so each test runs against its own server.
     */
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
    public void opensRecordingOffline() throws Exception {
        UxVMemoPlayerActivity activity = openOffline();

        TextView status = (TextView) activity.findViewById(R.id.tv_status_content);
        // With no active network, the status line shows the offline description string.
        assertEquals(activity.getString(R.string.vm_content_offline_desc1), status.getText().toString());
        activity.finish();
    }

    /** On a tablet the top bar's back arrow closes the player. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletBackArrowClosesThePlayer() throws Exception {
        UxVMemoPlayerActivity activity = openOffline();

        OpenedDocument.tap(activity, R.id.actionbar_icon_back);
        assertTrue(activity.isFinishing());
    }

    /** Saved to the drive's Inbox, the memo's upload waits for its copy, however long that takes. */
    @Test
    public void inboxUploadWaitsForTheMemosCopy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        UxVMemoPlayerActivity activity = openOffline();
        List<Runnable> copies = new ArrayList<Runnable>();
        // The executor is replaced only after the activity has opened, so the AsyncTasks started
        // by the save request are queued in this list instead of running, and none of them runs
        // until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(copies::add);

        activity.requestSaveToPoDriveInbox();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds pass on the main looper while the copy is held, and no dialog appears, so
        // the save does not go ahead before the copy ends.
        assertNull(ShadowDialog.getLatestDialog());

        // Runs the first held task by hand, which stands for the copy finishing.
        copies.get(0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The confirmation toast appears only after the held task has run.
        assertEquals("My Polaris Drive/Inbox에 저장되었습니다.", ShadowToast.getTextOfLatestToast());
        activity.finish();
    }

    private static UxVMemoPlayerActivity openOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the player treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        File file = new File(app.getFilesDir(), "memo.spx");
        FileOutputStream out = new FileOutputStream(file);
        // The memo's content is sixty-four zero bytes, since these tests check status, closing and
        // saving, not playback.
        out.write(new byte[64]);
        out.close();

        Intent intent = new Intent(app, UxVMemoPlayerActivity.class).putExtra("key_filename", file.getPath());
        return Robolectric.buildActivity(UxVMemoPlayerActivity.class, intent).setup().get();
    }
}
