package com.privenex.office.viewer;

import static org.junit.Assert.assertTrue;

import com.privenex.office.common.OpenedDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PDF viewer opens a document through the engine and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxPdfViewerActivityTest {

    @Test
    public void opensPdf() throws Exception {
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }
}
