package com.privenex.office.slide;

import static org.junit.Assert.assertTrue;

import com.privenex.office.common.OpenedDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The slide editor opens a presentation through the engine and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxSlideEditorActivityTest {

    @Test
    public void opensPresentation() throws Exception {
        UxSlideEditorActivity activity = OpenedDocument.open(UxSlideEditorActivity.class, "talk.pptx", new byte[] { 'P', 'K', 3, 4 });

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }
}
