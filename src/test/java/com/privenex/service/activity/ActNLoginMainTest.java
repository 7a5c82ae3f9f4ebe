package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.ActLauncher;
import com.privenex.service.login.activity.ActNLoginGuest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login main screen, as the launcher opens it: its buttons open the login form (which asks for
 * a well-formed address before it sends anything); an e-mail account of the device is offered for
 * a one-tap start (which says so when the server cannot be reached); a guest start (not offered
 * again to a guest switching accounts) without a network goes on at once (through the PC office
 * invitation while it is due), and from then on the launcher goes straight home; a guest
 * registration the server refuses ends the guest screen with its fail result.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNLoginMainTest {

    private PoCloudStandInServer mServer;

    /** The screen the activity starts next (the launcher waits for its own start-up tasks). */
    private static String nextScreen(Activity activity) throws InterruptedException {
        // Up to 50 rounds, each moving the looper clock 100 ms (5 s in all) and sleeping 20 ms
        // real time; intents with no component are taken and skipped, and null means nothing named
        // a screen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
                return next.getComponent().getClassName();
            Thread.sleep(20);
        }
        return null;
    }

    private static ActNLoginMain openLoginMain() throws InterruptedException {
        // Only the launcher's choice is checked; the login main screen is then built on its own,
        // without the launcher's intent.
        assertEquals(ActNLoginMain.class.getName(), nextScreen(Robolectric.buildActivity(ActLauncher.class).setup().get()));
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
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
    public void signInOpensTheLoginFormWhichRefusesAMalformedAddress() throws Exception {
        ActNLoginMain main = openLoginMain();
        main.getLoginFragment().getView().findViewById(R.id.btnNLogin).performClick();
        assertEquals(ActNLoginLogin.class.getName(), nextScreen(main));

        // Built on its own rather than from the started intent, so the form starts with no extras.
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.etEmail);
        // An address with no @ sign, so the form must refuse it before sending anything.
        email.setText("kim.example.com");
        ((EditText) login.findViewById(R.id.etPw)).setText("secret12");
        login.findViewById(R.id.btnLogin).performClick();
        // String.valueOf turns the CharSequence error into a String so equals compares the words;
        // no error gives "null" and fails.
        assertEquals(login.getString(R.string.inputValidEmailForm), String.valueOf(email.getError()));
    }

    @Test
    public void anAccountOfTheDeviceIsOfferedForAOneTapStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Permission and account are set before openLoginMain, so both exist while the screens set
        // up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(context)).addAccount(new Account("kim@example.com", "com.google"));
        ActNLoginMain main = openLoginMain();
        // A second of looper time lets the offer appear; the button's text is the account's
        // address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Button start = (Button) main.getLoginFragment().getView().findViewById(R.id.btnStartEmail);
        assertTrue(start.isShown());
        assertEquals("kim@example.com", start.getText().toString());
    }

    @Test
    public void aOneTapStartThatCannotReachTheServerSaysSoAndTheLoadingGoes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(context)).addAccount(new Account("kim@example.com", "com.google"));
        ActNLoginMain main = openLoginMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stopped only after the screen is up, so the failure comes from the tap's request.
        mServer.stop();

        main.getLoginFragment().getView().findViewById(R.id.btnStart).performClick();
        // The loading indicator shows at once; the loop waits up to 300 rounds of 30 ms for the
        // failure toast, after which it must be gone.
        assertTrue(main.isLoadingShow());
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(main.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isLoadingShow());
    }

    @Test
    public void aGuestSwitchingAccountsIsNotOfferedTheGuestStartAgain() throws Exception {
        // KEY_SWITCH_LOGIN set to true; the guest button must be hidden while the sign-in button
        // still shows.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), ActNLoginMain.class).putExtra("KEY_SWITCH_LOGIN", true);
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(main.getLoginFragment().getView().findViewById(R.id.btnGuestLogin).isShown());
        assertTrue(main.getLoginFragment().getView().findViewById(R.id.btnNLogin).isShown());
    }

    @Test
    public void anOfflineGuestGoesOnAndTheLauncherThenGoesHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No active network info makes the device read as offline for this test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActNLoginMain main = openLoginMain();
        main.getLoginFragment().getView().findViewById(R.id.btnGuestLogin).performClick();
        assertEquals(ActNLoginPOSInduce.class.getName(), nextScreen(main));

        // A second launcher run after the guest start goes home, so the guest sign-in was kept.
        assertEquals(ActNHome.class.getName(), nextScreen(Robolectric.buildActivity(ActLauncher.class).setup().get()));
    }

    @Test
    public void aRefusedGuestRegistrationEndsTheGuestScreenWithTheFailResult() throws Exception {
        // The callback is called directly with a result code of 101, so no server request is
        // involved; the screen must finish with RESULT_LOGIN_FAIL.
        ActNLoginGuest guest = Robolectric.buildActivity(ActNLoginGuest.class).setup().get();
        PoAccountResultData refused = new PoAccountResultData();
        refused.resultCode = 101;
        guest.OnRegistGuestResult(refused);

        assertTrue(guest.isFinishing());
        assertEquals(ActNLoginGuest.RESULT_LOGIN_FAIL, shadowOf(guest).getResultCode());
    }
}
