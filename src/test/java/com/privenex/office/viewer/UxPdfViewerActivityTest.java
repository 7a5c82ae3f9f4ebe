package com.privenex.office.viewer;

import static org.junit.Assert.assertTrue;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PDF viewer opens a document through the engine and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxPdfViewerActivityTest {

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
    public void opensPdf() throws Exception {
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }
}
