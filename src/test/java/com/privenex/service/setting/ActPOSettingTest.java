/*
 * Walks a settings screen's rows and opens each screen a row starts, the way a user would.
 * openRows clicks each enabled row that has an intent and pops the start that click recorded. It
 * builds that activity from the popped intent, runs the main looper and records the class's simple
 * name. For a PreferenceActivity it then recurses one level shallower. The @Before and @After
 * methods start and stop the local server from PoCloudStandInSetting around each test, so screens
 * that reach the server while opening get answers.
 */
package com.privenex.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings, as the home's menu opens them: every enabled row that leads to a screen opens it,
 * and the screens behind those rows open too.
 */
@RunWith(RobolectricTestRunner.class)
public class ActPOSettingTest {

    /**
     * Set in pointAtStandIn and passed back to stop in stopStandIn; each test gets its own server.
     */
    private PoCloudStandInServer mServer;

    /** Clicks each row of the screen that has a target and opens what it starts. */
    private static List<String> openRows(PreferenceActivity settings, int depth) {
        List<String> opened = new ArrayList<>();
        PreferenceScreen screen = settings.getPreferenceScreen();
        // An activity with no preference screen yields an empty list instead of a
        // NullPointerException.
        for (int i = 0; screen != null && i < screen.getPreferenceCount(); i++) {
            Preference row = screen.getPreference(i);
            // Rows without an intent start nothing, so popping a start for them would return null;
            // disabled rows are not visited either.
            if (row.getIntent() == null || !row.isEnabled())
                continue;
            settings.onPreferenceTreeClick(screen, row);
            // Pops the earliest start recorded for this activity; if the click started nothing,
            // next is null and the getComponent call fails the test.
            Intent next = shadowOf(settings).getNextStartedActivity();
            String name = next.getComponent().getClassName();
            Activity sub = Robolectric.buildActivity(classOf(name), next).setup().get();
            // Runs the work the new screen posted while being set up, so a crash there fails this
            // row and not a later one.
            shadowOf(Looper.getMainLooper()).idle();
            // "com.privenex.service.setting.ActPOSettingAppPasscode" becomes
            // "ActPOSettingAppPasscode", the form the test's assertions use.
            opened.add(name.substring(name.lastIndexOf('.') + 1));
            // With depth 1 from the test, top-level rows open their screens, and those screens'
            // rows are opened at depth 0 without going further.
            if (depth > 0 && sub instanceof PreferenceActivity)
                opened.addAll(openRows((PreferenceActivity) sub, depth - 1));
        }
        return opened;
    }

    private static Class<? extends Activity> classOf(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, since openRows declares none.
            throw new AssertionError(e);
        }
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
    public void everyRowOpensItsScreen() {
        ActPOSetting settings = Robolectric.buildActivity(ActPOSetting.class).setup().get();
        List<String> opened = openRows(settings, 1);
        assertTrue(opened.contains("ActPOSettingAccountSetting"));
        assertTrue(opened.contains("ActPOSettingAppPasscode"));
        // Opening every row and sub-screen must leave the top settings screen running.
        assertFalse(settings.isFinishing());
    }
}
