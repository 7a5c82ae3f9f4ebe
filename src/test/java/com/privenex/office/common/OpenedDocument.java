package com.privenex.office.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.link.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Test support: starts a document screen on a file as the file list does, and lets the engine
 * stand-in open it once the platform reports the document surface's size.
 */
public final class OpenedDocument {

    private OpenedDocument() {
    }

    public static <T extends UxDocViewerBase> T open(Class<T> screen, String name, byte[] content) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_filename", file.getPath())
                .putExtra("file_type", FmFileUtil.convertFileType(FmFileUtil.getExtType(name)));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.UiCoreView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        idleUntil(new Done() {
            public boolean done() {
                return activity.isFirstLoadCompleted();
            }
        });
        return activity;
    }

    /** Runs the main looper (where the engine's timer answers) until done, for at most 2 s of its clock. */
    public static void idleUntil(Done condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public interface Done {
        boolean done();
    }
}
