/*
 * Registers a background-state listener on the app's lifecycle listener and drives activities
 * through Robolectric. It checks that handing over from one screen to another produces no event.
 * It then checks that pausing the last screen while ActivityManager reports the process as cached,
 * then resuming it, yields exactly one background and then one foreground event, in that order.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.privenex.CommonContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app tells its screens when it goes to the background and comes back; moving from one of
 * its screens to another is neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLinkLifecycleListenerTest {

    @Test
    public void leavingTheAppIsToldAndSwitchingScreensIsNot() {
        final List<String> events = new ArrayList<>();
        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(
                new PoLinkLifecycleListener.ApplicationBackgroundStateListener() {
                    public void onBecameBackground(Activity last) { events.add("background"); }
                    public void onBecameForeground(Activity current) { events.add("foreground"); }
                });
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Events from setting up the first activity are dropped, so only the later steps are
        // checked.
        events.clear();

        first.pause();
        ActivityController<AppCompatActivity> second = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Two seconds of looper time let any delayed background check run before asserting that
        // nothing was reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.emptyList(), events);

        ActivityManager am = (ActivityManager) second.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
        app.pkgList = new String[] { second.get().getPackageName() };
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;   // no longer in front
        shadowOf(am).setProcesses(Collections.singletonList(app));
        // With the process now cached, this pause is expected to be reported as going to the
        // background once the looper runs.
        second.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        second.resume();

        // The exact string checks both the count and the order of the events.
        assertEquals("[background, foreground]", events.toString());
    }
}
