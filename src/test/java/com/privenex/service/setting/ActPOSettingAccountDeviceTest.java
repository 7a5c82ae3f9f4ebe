/*
 * Robolectric tests that sign up a new account through the sign-up form, let a second phone sign
 * in to it over HTTP, then open the device settings screen and check its rows. Each test starts
 * the server before it runs and stops it after. Replies arrive asynchronously, so waitFor
 * alternates short sleeps with runs of the main looper until a condition holds. The helper
 * devicesOfANewAccount keeps a fixed order: sign-up finishes first, then the other phone signs in,
 * and only then is the device screen built and waited on.
 */
package com.privenex.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginRegist;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's device list (account/devicelist) against the server (the stand-in on this
 * machine): this device and another phone; the other is disconnected (account/disconnectdevice).
 */
@RunWith(RobolectricTestRunner.class)
public class ActPOSettingAccountDeviceTest {

    /**
     * Handle to the server started in pointAtStandIn; stop needs it, and otherPhoneSignsIn reads
     * its URL.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Started before every test, so each sign-up and login in that test has a running server
        // to talk to.
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void stop() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Checks the condition first and polls at most 300 times, sleeping 30 ms per round, so it
     * gives up after about 9 seconds. It returns quietly on timeout, which is why the callers that
     * care assert afterwards.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            // Work posted to the main thread, such as results handed back to the screen, runs only
            // when the looper is idled here; without it the list would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void afterALoginTheDeviceScreenListsThisDeviceAndDisconnectsAnother() throws Exception {
        ActPOSettingAccountDevice screen = devicesOfANewAccount("Kim", "kim@example.com", "Phone B");
        final PreferenceCategory devices = (PreferenceCategory) screen.findPreference("setting_devices");

        // One row for the device that signed up, one for the phone that signed in afterwards.
        assertEquals(2, devices.getPreferenceCount());
        // Binds the row with no recycled view, so it is built fresh against the list as parent.
        View row = devices.getPreference(0).getView(null, screen.getListView());
        // Row 0 is this device, named by Build.MODEL as the test runtime reports it, and it has no
        // disconnect button.
        assertEquals(Build.MODEL, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ivDisconnect).getVisibility());

        // the other phone is disconnected, and the list asked again has this one alone
        View other = devices.getPreference(1).getView(null, screen.getListView());
        assertEquals("Phone B", ((TextView) other.findViewById(R.id.tvDeviceName)).getText().toString());
        // Starts the disconnect request; the row count changes only once the reply and the
        // refreshed list come back.
        other.findViewById(R.id.ivDisconnect).performClick();
        waitFor(() -> devices.getPreferenceCount() == 1);
        // waitFor does not fail on timeout, so this assertion is what fails the test if the row
        // never goes away.
        assertEquals(1, devices.getPreferenceCount());
    }

    @Test
    public void aRowFreeOfAParentThatTheListReusesForAnotherPhoneShowsItsDisconnectButton() throws Exception {
        ActPOSettingAccountDevice screen = devicesOfANewAccount("Lee", "lee@example.com", "Phone C");
        final PreferenceCategory devices = (PreferenceCategory) screen.findPreference("setting_devices");

        // this device's row (no disconnect button), free for the list to add, is reused for the other phone
        View row = devices.getPreference(0).getView(null, screen.getListView());
        // A row with no parent can be handed back to the preference as a recycled view.
        assertNull(row.getParent());
        assertEquals(View.GONE, row.findViewById(R.id.ivDisconnect).getVisibility());
        // Passing the first row as the recycled view checks that binding resets the button from
        // GONE to VISIBLE rather than keeping the earlier state.
        View reused = devices.getPreference(1).getView(row, screen.getListView());
        assertEquals("Phone C", ((TextView) reused.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ivDisconnect).getVisibility());
    }

    /** Signs up on this device, another phone signs in, and the device screen has its list. */
    private ActPOSettingAccountDevice devicesOfANewAccount(String name, String email, String otherPhone) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        final ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText(name);
        ((EditText) regist.findViewById(R.id.etEmail)).setText(email);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        // The form finishes itself once sign-up succeeds, which is what the next wait watches for.
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(() -> regist.isFinishing());

        // Must come after sign-up so the account already exists on the server.
        otherPhoneSignsIn(email, otherPhone);

        ActPOSettingAccountDevice screen = Robolectric.buildActivity(ActPOSettingAccountDevice.class).setup().get();
        final PreferenceCategory devices = (PreferenceCategory) screen.findPreference("setting_devices");
        // Waits only until the category has its first rows; the callers then check the count.
        waitFor(() -> devices.getPreferenceCount() > 0);
        return screen;
    }

    /** Another phone signs in to the account with the password "secret12", as the app does there. */
    private void otherPhoneSignsIn(String email, String deviceName) throws Exception {
        // Posts to the login endpoint directly, as a second phone would, without building any
        // activity.
        HttpURLConnection connection = (HttpURLConnection) new URL(mServer.getUrl() + "/api/1/account/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The password goes as a SHA-256 hash and the device id as an MD5 of the device name, so
        // each distinct name counts as a separate device.
        JSONObject request = new JSONObject().put("email", email).put("password", PoEncoder.onEncode_SHA256("secret12"))
                .put("deviceId", PoEncoder.makeMD5(deviceName)).put("deviceName", deviceName);
        // With setDoOutput true, writing the body turns the request into a POST.
        connection.getOutputStream().write(request.toString().getBytes(StandardCharsets.UTF_8));
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Reading the response sends the request; a resultCode of 0 is the success the tests need
        // before going on.
        assertEquals(0, new JSONObject(answer).getInt("resultCode"));
    }
}
