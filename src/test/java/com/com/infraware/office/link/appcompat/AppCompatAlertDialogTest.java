/*
 * Checks that the boolean returned by a button's AppCompatOnClickListener decides whether the
 * dialog closes. It also checks that setButton on a showing dialog with null text and a null
 * listener hides that button while the other button still works.
 */
package com.com.infraware.office.link.appcompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A dialog button's listener decides whether the dialog stays open, and a showing dialog takes
 * new buttons (as the authority request swaps its buttons for a progress view).
 */
@RunWith(RobolectricTestRunner.class)
public class AppCompatAlertDialogTest {

    @Test
    public void listenerResultKeepsOrClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        final int[] clicks = new int[2];
        // Each listener counts its clicks in its own slot of clicks: slot 0 for the positive
        // button, slot 1 for the negative one.
        final AppCompatAlertDialog dialog = new AppCompatAlertDialog.Builder(activity, android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("Keep", new AppCompatDialogInterface.AppCompatOnClickListener() {
                    @Override
                    public boolean onClick(AppCompatDialogInterface d, int which) {
                        clicks[0]++;
                        // Returning true keeps the dialog open, as asserted after the positive
                        // click.
                        return true;
                    }
                })
                .setNegativeButton("Close", new AppCompatDialogInterface.AppCompatOnClickListener() {
                    @Override
                    public boolean onClick(AppCompatDialogInterface d, int which) {
                        clicks[1]++;
                        // Returning false lets the dialog close, as asserted after the negative
                        // click.
                        return false;
                    }
                })
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());

        // The cast picks the overload that takes an AppCompatOnClickListener; the null text and
        // listener are expected to leave the button GONE.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, null, (AppCompatDialogInterface.AppCompatOnClickListener) null);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        // The negative button still works after the positive one was replaced.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, clicks[1]);
        assertFalse(dialog.isShowing());
    }
}
