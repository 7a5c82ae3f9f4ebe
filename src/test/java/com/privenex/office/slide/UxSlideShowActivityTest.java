/*
 * Robolectric starts the slide show activity with a document path and a start page in its intent,
 * after granting storage write permission. One test checks that it stays open and has its slide
 * preview view. The other feeds the activity an empty permission result and checks that the
 * permission helper's dialog then shows.
 */
package com.privenex.office.slide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The slide show opens over the slide editor's document, with its wearable remote (which finds no
 * watch here).
 */
@RunWith(RobolectricTestRunner.class)
public class UxSlideShowActivityTest {

    @Test
    public void opens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxSlideShowActivity.class)
                .putExtra("key_filename", "/sdcard/deck.pptx").putExtra("start_page", 1);
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // view tree exists when the assertions look it up.
        UxSlideShowActivity activity = Robolectric.buildActivity(UxSlideShowActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.slide_preview_gl_image));
    }

    /** A storage permission request that is interrupted answers with no results: the show asks again. */
    @Test
    public void interruptedPermissionRequestAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxSlideShowActivity.class)
                .putExtra("key_filename", "/sdcard/deck.pptx").putExtra("start_page", 1);
        UxSlideShowActivity activity = Robolectric.buildActivity(UxSlideShowActivity.class, intent).setup().get();

        // With empty permission and result arrays the activity gets no grant result to read, and
        // the test expects it to ask again.
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        assertTrue(PermissionHelper.isDialogShowing());
        // The dialog is checked through static calls on PermissionHelper, so it is dismissed here
        // to keep it from carrying over into later tests.
        PermissionHelper.dismissDialog();
    }
}
