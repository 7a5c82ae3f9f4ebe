/*
 * Opens the product info screen as the update notification does and confirms its update popup. An
 * UpdateBinder registered with Robolectric answers the screen's bind to the update service. The
 * first test counts the bound connections after OK. The second sends the service's latest-version
 * broadcast, then checks that the progress dialog closes and that a dialog with the latest-version
 * message follows.
 */
package com.privenex.polarisoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.privenex.common.update.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The product info screen opened from the update notification asks whether to update.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeProductInfoTest {

    /** OK on the update popup while online starts the update service. */
    @Test
    public void okOnTheUpdatePopupStartsTheUpdate() {
        // Robolectric's bindService connects to nothing unless a binder is registered for the
        // component, so the update service's binder is given here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UpdateService.class), new UpdateService().new UpdateBinder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeProductInfo.class)
                .putExtra(OfficeProductInfo.OFFICE_INFO_CALL_TYPE, OfficeProductInfo.CALL_BY_NOTIFICATION);
        Robolectric.buildActivity(OfficeProductInfo.class, intent).setup();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work waits on the paused main looper; advancing it 200 ms runs that work
        // before the connections are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /** The update service's result closes the progress dialog and tells it. */
    @Test
    public void theUpdateResultClosesTheProgressDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UpdateService.class), new UpdateService().new UpdateBinder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeProductInfo.class)
                .putExtra(OfficeProductInfo.OFFICE_INFO_CALL_TYPE, OfficeProductInfo.CALL_BY_NOTIFICATION);
        Robolectric.buildActivity(OfficeProductInfo.class, intent).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Right after OK the latest dialog is the progress one. After the broadcast another dialog
        // becomes the latest, so this reference is kept for the isShowing check.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UpdateService.DOCMASTER_LATEST_VERSION));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(progress.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cm_msg_latest_ver),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
