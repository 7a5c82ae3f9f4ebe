package com.privenex.service.schedule;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home cards and ads refresh on a schedule: once, or every period until cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PoSchedulerTest {

    @Test
    public void ticksOnceOrEveryPeriodUntilCancelled() {
        final int[] ticks = new int[1];
        PoScheduler scheduler = new PoScheduler();
        scheduler.setListener(new PoScheduler.PoScheduleListener() {
            @Override
            public void OnTick() {
                ticks[0]++;
            }
        });

        scheduler.startSchedule(1000, false);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, ticks[0]);

        scheduler.startSchedule(1000, true);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(4, ticks[0]);

        scheduler.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(4, ticks[0]);
    }
}
