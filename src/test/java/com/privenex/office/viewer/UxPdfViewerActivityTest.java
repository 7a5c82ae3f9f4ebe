package com.privenex.office.viewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The PDF viewer opens a document through the engine and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxPdfViewerActivityTest {

    @Test
    public void opensPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "guide.pdf");
        FileOutputStream out = new FileOutputStream(file);
        out.write("%PDF-1.4\n".getBytes("US-ASCII"));
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxPdfViewerActivity.class)
                .putExtra("key_filename", file.getPath());
        UxPdfViewerActivity activity = Robolectric.buildActivity(UxPdfViewerActivity.class, intent).setup().get();
        // The platform reports the document surface's size; the document is opened then.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.UiCoreView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        for (int i = 0; i < 50 && !activity.isFirstLoadCompleted(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFirstLoadCompleted());
    }
}
