package com.privenex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNHome;
import com.privenex.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification tapped while the app runs without its home: the link's announcement and landing
 * page are kept, and the home asks for that announcement when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PoNotificationReceiverTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void aTappedAnnouncementIsKeptUntilTheHomeAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // No home is open (an open home listens for taps; it stops when it pauses).
        PoNotificationReceiver.setNotificationClickListener(null);
        Uri link = Uri.parse(app.getString(R.string.polarisoffice_app_scheme) + "://p=12&land=3");
        new PoNotificationReceiver().onReceive(app, new Intent().setData(link));

        assertTrue(PreferencesUtil.getAppPreferencesBool(app, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false));
        assertEquals(3, PreferencesUtil.getAppPreferencesInt(app, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0));
        assertEquals(12, PreferencesUtil.getAppPreferencesInt(app, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0));

        Robolectric.buildActivity(ActNHome.class).setup();
        assertFalse(PreferencesUtil.getAppPreferencesBool(app, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false));
    }
}
