/*
 * Opens the password prompt over a set-up AppCompatActivity, cancels it directly and drains the
 * main looper. It then checks that the prompt is closed and that the listener's onCanceled ran
 * exactly once.
 */
package com.privenex.office.uxcontrol.uicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The document password prompt tells its owner of a cancel once. */
@RunWith(RobolectricTestRunner.class)
public class UiPasswordProtectedDialogTest {

    @Test
    public void cancelByTheOwnerIsReportedOnce() {
        // A one-element array lets the anonymous listener increment a count that a captured local
        // variable could not hold.
        final int[] canceled = new int[1];
        UiPasswordProtectedDialog dialog = new UiPasswordProtectedDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), false);
        dialog.setOnPasswordEnterListener(new UiPasswordProtectedDialog.OnPasswordAskedDialogListener() {
            public void onPasswordEntered(String a_oPassword) { }
            public void onCanceled() { canceled[0]++; }
        });
        dialog.show();

        dialog.cancel();
        // Idling the main looper runs callbacks the cancel posted, so a second report would be
        // counted before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, canceled[0]);
    }
}
