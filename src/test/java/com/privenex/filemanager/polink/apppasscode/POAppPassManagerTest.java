/*
 * Turns the app passcode on through its shared preference and makes the ActivityManager shadow
 * report the app's process as cached. It then registers the passcode manager's background listener
 * and sends a plain Activity through stop and restart. The first round trip must start
 * ActPOPasscode in the lock state, and after setReqOtherapp(true) the same round trip must start
 * nothing. A local HTTP test server runs around each test.
 */
package com.privenex.filemanager.polink.apppasscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privenex.CommonContext;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.service.activity.ActPOPasscode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/**
 * With the app passcode on, the app asks for it when it comes back from the background, but not
 * when it comes back from another app's screen that it opened itself.
 */
@RunWith(RobolectricTestRunner.class)
public class POAppPassManagerTest {

    private PoCloudStandInServer mServer;

    /**
     * Pauses and stops the screen, lets two seconds of main-looper time pass with its posted work
     * run, then restarts and resumes it.
     */
    private static void backgroundAndBack(ActivityController<Activity> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.restart().resume();
    }

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void theAppLocksWhenItComesBackFromTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PO_APP_PASSCODE_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("APP_PASSCODE_SETTING", true).commit();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // the app's process is no longer in the foreground while the screen is stopped
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[] {app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) screen.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();

        backgroundAndBack(screen);
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // what the second round trip started.
        Intent lock = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ActPOPasscode.class.getName(), lock.getComponent().getClassName());
        // The default of -1 makes a missing STATE_ACTION extra fail, since enum ordinals start at
        // 0.
        assertEquals(PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal(), lock.getIntExtra("STATE_ACTION", -1));

        CommonContext.getAppPassManager().setReqOtherapp(true);
        backgroundAndBack(screen);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // The listener is removed last so that it does not stay registered once the test ends.
        CommonContext.getAppPassManager().removeApplicationBackgoundStateListener();
    }
}
