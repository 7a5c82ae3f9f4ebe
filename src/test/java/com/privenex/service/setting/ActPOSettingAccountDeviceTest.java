package com.privenex.service.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginRegist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account's device list (account/devicelist) against the server (the stand-in on this machine). */
@RunWith(RobolectricTestRunner.class)
public class ActPOSettingAccountDeviceTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void afterALoginTheDeviceScreenListsThisDevice() throws Exception {
        final ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("kim@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(() -> regist.isFinishing());

        ActPOSettingAccountDevice screen = Robolectric.buildActivity(ActPOSettingAccountDevice.class).setup().get();
        final PreferenceCategory devices = (PreferenceCategory) screen.findPreference("setting_devices");
        waitFor(() -> devices.getPreferenceCount() > 0);

        assertEquals(1, devices.getPreferenceCount());
        View row = devices.getPreference(0).getView(null, screen.getListView());
        assertEquals(Build.MODEL, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ivDisconnect).getVisibility());
    }
}
