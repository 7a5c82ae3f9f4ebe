/*
 * Opens a Word document in UxWordEditorActivity, gives the editor's view a surface and waits for
 * its first load, then starts UxSaveAndCloseActivity with no extras. It checks that the saver
 * finishes with RESULT_OK and leaves the file at its four bytes. Both activities run on the one
 * Robolectric main looper, and waitFor advances that looper while background work catches up.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.link.R;
import com.privenex.office.word.UxWordEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Save and close" from the launcher saves the open document through the engine and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UxSaveAndCloseActivityTest {

    /**
     * Polls at most 100 times. Each pass sleeps 20 ms of real time and advances the main looper by
     * 50 ms, so it gives up after about 2 s of wall time and 5 s of looper time. It returns
     * quietly when time runs out, so each caller asserts the condition itself afterwards.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void savesTheOpenDocumentAndCloses() throws Exception {
        // The permission is granted before any activity is built, so both activities start with it
        // already present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.docx");
        FileOutputStream out = new FileOutputStream(file);
        // Only the file's length matters to the test: four bytes written here are compared with
        // file.length() at the end.
        out.write(new byte[] { 'P', 'K', 3, 4 });
        out.close();
        // The editor reads the document path from the "key_filename" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxWordEditorActivity.class)
                .putExtra("key_filename", file.getPath());
        final UxWordEditorActivity editor = Robolectric.buildActivity(UxWordEditorActivity.class, intent).setup().get();
        // Robolectric never creates a real surface, so the fake holder's callbacks are fired by
        // hand with a 480x800 size. Without this the editor would never start its first load.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) editor.findViewById(R.id.UiCoreView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        // The saver must start only after the document is open, since it is expected to act on the
        // editor that is already running.
        waitFor(() -> editor.isFirstLoadCompleted());
        assertTrue(editor.isFirstLoadCompleted());

        // The saver is built with no intent, so the document it saves can only come from the
        // editor opened above.
        final Activity saver = Robolectric.buildActivity(UxSaveAndCloseActivity.class).setup().get();
        waitFor(() -> saver.isFinishing());

        assertTrue(saver.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(saver).getResultCode());
        // The save leaves the file at the same four bytes it started with.
        assertEquals(4, file.length());
    }
}
