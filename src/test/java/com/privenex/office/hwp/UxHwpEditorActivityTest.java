/*
 * Opens an HWP document in UxHwpEditorActivity under Robolectric, with a PoCloudStandInServer
 * running around each test, and checks that the editor reports its first load as completed.
 */
package com.privenex.office.hwp;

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
 * The HWP editor opens a document through the engine and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxHwpEditorActivityTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        // Kept in mServer so that the @After method stops the same server it started.
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void opensDocument() throws Exception {
        // OpenedDocument.open builds the editor for the file name and these four content bytes,
        // and returns the activity once it has opened.
        UxHwpEditorActivity activity = OpenedDocument.open(UxHwpEditorActivity.class, "letter.hwp", new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0 });

        assertTrue(activity.isFirstLoadCompleted());
        // Finishes the editor inside the test, so it ends before stopStandIn stops the server.
        activity.finish();
    }
}
