/*
 * Checks when isUpdateTime says the launcher's checks are due, based on the stored time of the
 * last run. It is due with nothing stored, not due right after storing the current time, due when
 * the stored time is an interval old, and due when the stored time lies an interval in the future.
 */
package com.privenex.service.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher runs its version and notice checks again only once the last run is an hour old.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTimeCheckUtilTest {

    @Test
    public void checksAgainAfterTheIntervalOrWhenTheClockWentBack() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Nothing has been stored yet in this test's fresh application, so a first check is due.
        assertTrue(UpdateTimeCheckUtil.isUpdateTime(context));

        UpdateTimeCheckUtil.setUpdateCheckTime(context, now);
        assertFalse(UpdateTimeCheckUtil.isUpdateTime(context));

        // Milliseconds pass after now is read, so the stored time is at least one full interval
        // old by the time of the check.
        UpdateTimeCheckUtil.setUpdateCheckTime(context, now - UpdateTimeCheckUtil.UPDATE_CHECK_INTERVAL);
        assertTrue(UpdateTimeCheckUtil.isUpdateTime(context));

        // A stored time later than the clock counts as due, so a clock turned back cannot block
        // the checks.
        UpdateTimeCheckUtil.setUpdateCheckTime(context, now + UpdateTimeCheckUtil.UPDATE_CHECK_INTERVAL);
        assertTrue(UpdateTimeCheckUtil.isUpdateTime(context));
    }
}
