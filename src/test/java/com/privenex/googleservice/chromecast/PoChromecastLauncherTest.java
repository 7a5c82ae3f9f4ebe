package com.privenex.googleservice.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Casting a document opens the cast viewer with it; with no cast device connected the viewer
 * closes at once, with no result.
 */
@RunWith(RobolectricTestRunner.class)
public class PoChromecastLauncherTest {

    @Test
    public void castViewerOpensAndClosesWithoutDevice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonContext.setFmActivity(caller);   // as the launcher does at start
        PoChromeCastData data = new PoChromeCastData();
        data.fileId = "1042";
        data.fileName = "/sdcard/deck.pptx";
        new PoChromecastLauncher(caller).launchChromeCast(data);

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ChromeCastActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(234, started.requestCode);

        ActivityController<ChromeCastActivity> viewer = Robolectric.buildActivity(ChromeCastActivity.class, started.intent).setup();
        PoChromeCastData sent = started.intent.getParcelableExtra("castdata");
        assertEquals("1042", sent.fileId);
        assertTrue(viewer.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer.get()).getResultCode());
        // ended as the system ends a finishing screen, so that it no longer counts as a cast screen in view
        viewer.pause().stop().destroy();
    }
}
