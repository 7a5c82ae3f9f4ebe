package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.ActLauncher;
import com.privenex.service.login.activity.ActNLoginFindPw;
import com.privenex.service.setting.ActPOSettingAccountSetting;

import java.time.Duration;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in screens against the server (the stand-in on this machine). E-mail registration
 * (account/regist): a new account goes on to the home (through the PC office invitation, due at
 * the first start), an address already registered stays on the form with the refusal shown.
 * Login: the form looks the address up (account/login/info), then signs in (account/login); a
 * wrong password is refused, the right one goes on. A guest start registers a guest account and
 * goes on signed in. A signed-in account logs out from the account settings (account/logout).
 * The password reset (account/findpw) accepts a registered address and refuses an unknown one.
 * Find my account on a device where no account signed in (account/device/emaillist) says so, and
 * so does one that cannot reach the server.
 * The PC office invitation after a sign-in waits for the account (account/userinfo) and its text
 * (inappmedia/invitepcoffice/text), then goes on to the home. A new account's home shows the PC
 * version card, which opens the PC version, and its navigator shows a Basic plan's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNLoginServerTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void stop() throws Exception {
        // the requests that the last screen sent are answered before the server goes, so that no
        // failure of theirs reaches the next test's start
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        PoCloudStandInSetting.stop(mServer);
    }

    private static ActNLoginRegist register(String email) throws InterruptedException {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(email);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        return answered(regist);
    }

    private static ActNLoginLogin login(String email, String password) throws InterruptedException {
        ShadowToast.reset();
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPw)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return answered(login);
    }

    /** Lets the server's answers come in until the screen leaves or shows a message. */
    private static <T extends Activity> T answered(T screen) throws InterruptedException {
        for (int i = 0; i < 300 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void aNewAccountOpensTheHomeAndATakenAddressIsRefused() throws Exception {
        Activity first = register("kim@example.com");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ActNLoginPOSInduce.class.getName(), next.getComponent().getClassName());

        ActNLoginRegist again = register("kim@example.com");
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("This e-mail address is already registered.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestStartRegistersAGuestAccountAndGoesOnToTheHomeAtEachStart() throws Exception {
        assertEquals(ActNLoginMain.class.getName(), startApp().getComponent().getClassName());
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getLoginFragment().getView().findViewById(R.id.btnGuestLogin).performClick();
        answered(main);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActNLoginPOSInduce.class.getName(), next.getComponent().getClassName());
        assertTrue(PoLinkUserInfo.getInstance().isLogin());

        // the invitation's X: the mail scene (a guest has no address), then X again to the home
        ActNLoginPOSInduce invitation = shownInvitation(next).get();
        invitation.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        invitation.findViewById(R.id.ivClose).performClick();
        Intent home = shadowOf(invitation).getNextStartedActivity();
        assertEquals(ActNHome.class.getName(), home.getComponent().getClassName());
        assertEquals("", PoLinkUserInfo.getInstance().getUserEmail());
        assertEquals("", PoLinkUserInfo.getInstance().getUserData().fullName);
        startHome(home);

        // the next start of the app goes straight to the home, which asks the account again
        Intent again = startApp();
        assertEquals(ActNHome.class.getName(), again.getComponent().getClassName());
        startHome(again);
        assertTrue(PoLinkUserInfo.getInstance().isLogin());
    }

    /** Starts the app (its launcher) and gives the screen that it opens. */
    private static Intent startApp() throws InterruptedException {
        ActLauncher launcher = Robolectric.buildActivity(ActLauncher.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && (next == null || next.getComponent() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    /** Opens the home and lets its account request (account/userinfo) be answered. */
    private static void startHome(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(ActNHome.class, intent).setup();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the PC office invitation and waits until its first scene shows its buttons. */
    private static ActivityController<ActNLoginPOSInduce> shownInvitation(Intent intent) throws InterruptedException {
        ActivityController<ActNLoginPOSInduce> controller = Robolectric.buildActivity(ActNLoginPOSInduce.class, intent).setup();
        View buttons = controller.get().findViewById(R.id.llButton);
        for (int i = 0; i < 300 && buttons.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return controller;
    }

    private static void waitForText(TextView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getText().length() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aSignedInAccountLogsOutFromTheAccountSettings() throws Exception {
        register("park@example.com");
        assertTrue(PoLinkUserInfo.getInstance().isLogin());

        ActPOSettingAccountSetting account = Robolectric.buildActivity(ActPOSettingAccountSetting.class).setup().get();
        tap(find(account.getWindow().getDecorView(), account.getString(R.string.setting_title_logout)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1113, shadowOf(account).getResultCode());
        for (int i = 0; i < 300 && PoLinkUserInfo.getInstance().isLogin(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(PoLinkUserInfo.getInstance().isLogin());
    }

    @Test
    public void aRegisteredAccountSignsInAndAWrongPasswordIsRefused() throws Exception {
        register("lee@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ActNLoginLogin wrong = login("lee@example.com", "wrong123");
        assertFalse(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());

        ActNLoginLogin right = login("lee@example.com", "secret12");
        assertEquals(ActNLoginPOSInduce.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownAddressIsRefusedAndTheLoadingGoes() throws Exception {
        ActNLoginLogin unknown = login("nobody@example.com", "secret12");
        assertFalse(unknown.isLoadingShow());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theRegisterButtonIsOnWhereNoTermsBoxIsShown() throws Exception {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        assertEquals(View.GONE, regist.findViewById(R.id.cbCheck).getVisibility());
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("choi@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        assertTrue(regist.findViewById(R.id.btnRegistConfirm).isEnabled());
    }

    @Test
    public void aThirdPhoneIsRefusedAndSignsInOnceADeviceIsDisconnected() throws Exception {
        // two phones already use the free plan's two mobile places
        PoCloudStandInSetting.otherPhone(mServer, "/api/1/account/regist", "han@example.com", "phone-a", "Phone A");
        PoCloudStandInSetting.otherPhone(mServer, "/api/1/account/login", "han@example.com", "phone-b", "Phone B");
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();   // this phone is signed out (a session left by an earlier test)

        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getLoginFragment().getView().findViewById(R.id.btnNLogin).performClick();
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class, form.intent).setup().get();
        shadowOf(login).setCallingActivity(new ComponentName(main, ActNLoginMain.class));
        ((EditText) login.findViewById(R.id.etEmail)).setText("han@example.com");
        ((EditText) login.findViewById(R.id.etPw)).setText("secret12");
        login.findViewById(R.id.btnLogin).performClick();
        answered(login);
        assertTrue(login.isFinishing());
        assertFalse(PoLinkUserInfo.getInstance().isLogin());

        // the login main screen offers an upgrade or a change of devices
        shadowOf(main).receiveResult(form.intent, shadowOf(login).getResultCode(), null);
        Intent induce = shadowOf(main).getNextStartedActivity();
        assertEquals(ActNLoginPaymentInduce.class.getName(), induce.getComponent().getClassName());
        ActNLoginPaymentInduce payment = Robolectric.buildActivity(ActNLoginPaymentInduce.class, induce).setup().get();
        assertTrue(find(payment.getWindow().getDecorView(), payment.getString(R.string.layout_payment_induce_title)).isShown());
        tap(find(payment.getWindow().getDecorView(), payment.getString(R.string.layout_disconnect_device)));
        Intent change = shadowOf(payment).getNextStartedActivity();
        ActNLoginChangeDevice devices = Robolectric.buildActivity(ActNLoginChangeDevice.class, change).setup().get();
        shadowOf(devices).setCallingActivity(new ComponentName(payment, ActNLoginPaymentInduce.class));
        assertEquals(devices.getString(R.string.change_device_limit_desc2, 2, 1),
                ((TextView) devices.findViewById(R.id.tvDescription)).getText().toString());
        assertNotNull(find(devices.findViewById(R.id.llDevices), "Phone B"));
        Button disconnect = (Button) devices.findViewById(R.id.btnDisconnect);
        assertFalse(disconnect.isEnabled());

        // Phone A is disconnected, which frees its place for this phone
        View phoneA = find(devices.findViewById(R.id.llDevices), "Phone A");
        while (phoneA.getId() != R.id.rlContainer)
            phoneA = (View) phoneA.getParent();
        phoneA.performClick();
        assertTrue(disconnect.isEnabled());
        disconnect.performClick();
        answered(devices);
        assertTrue(devices.isFinishing());
        assertEquals(100, shadowOf(devices).getResultCode());
        assertTrue(PoLinkUserInfo.getInstance().isLogin());
    }

    @Test
    public void aNewAccountsHomeCardOpensThePcVersionAndItsNavigatorShowsItsDevicesWithoutCounts() throws Exception {
        register("jung@example.com");
        EStorageType.setLastAccessStorage(EStorageType.Home);
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        for (int i = 0; i < 300 && home.findViewById(R.id.tvBtitle) == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        while (shadowOf(home).getNextStartedActivity() != null) ;

        // the PC version card: a tap on its title lands on the card, which opens the PC version
        TextView title = (TextView) home.findViewById(R.id.tvBtitle);
        assertTrue(title.getText().length() > 0);
        tap(title);
        assertEquals(ActPOSInduce.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the navigator of this Basic account shows its devices as pictures, and no counts
        View devices = home.findViewById(R.id.llDeviceGuestOrBasic);
        assertEquals(View.VISIBLE, devices.getVisibility());
        assertNotNull(((ImageView) devices.findViewById(R.id.ivGBPC)).getDrawable());
        View counts = home.findViewById(R.id.llDeviceSmartOrPro);
        assertEquals(View.GONE, counts.getVisibility());
        assertTrue(counts == home.findViewById(R.id.tvSPMobile).getParent() && counts == home.findViewById(R.id.tvSPPC).getParent());
    }


    /** Taps the view that shows the word: the nearest view from it up that takes taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void findMyAccountOnADeviceWhereNoAccountSignedInSaysSo() throws Exception {
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        login.findViewById(R.id.tvFindAccount).performClick();
        ActFindAccount find = Robolectric.buildActivity(ActFindAccount.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        find.findViewById(R.id.btnFindAccount).performClick();
        for (int i = 0; i < 300 && find.findViewById(R.id.btnFindAccount) != null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(find.getString(R.string.layout_find_account_none), ((TextView) find.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void findMyAccountThatCannotReachTheServerSaysSo() throws Exception {
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        login.findViewById(R.id.tvFindAccount).performClick();
        ActFindAccount find = Robolectric.buildActivity(ActFindAccount.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        mServer.stop();
        ShadowToast.reset();
        find.findViewById(R.id.btnFindAccount).performClick();
        answered(find);
        assertEquals(find.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertNotNull(find.findViewById(R.id.btnFindAccount));
    }

    @Test
    public void thePasswordResetAcceptsARegisteredAddressAndRefusesAnUnknownOne() throws Exception {
        register("choi@example.com");
        ActNLoginFindPw findPw = Robolectric.buildActivity(ActNLoginFindPw.class).setup().get();
        ShadowToast.reset();
        ((EditText) findPw.findViewById(R.id.etFindPw)).setText("choi@example.com");
        findPw.findViewById(R.id.btnFindPw).performClick();
        answered(findPw);
        assertEquals(String.format(findPw.getString(R.string.findPwResult), "choi@example.com"), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((EditText) findPw.findViewById(R.id.etFindPw)).setText("nobody@example.com");
        findPw.findViewById(R.id.btnFindPw).performClick();
        answered(findPw);
        assertEquals(findPw.getString(R.string.findPwResultFailNoExist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInvitationAfterASignInShowsAnInstallKeyAndGoesOnToTheHome() throws Exception {
        Intent next = shadowOf(register("yoon@example.com")).getNextStartedActivity();
        ActivityController<ActNLoginPOSInduce> screen = shownInvitation(next);
        ActNLoginPOSInduce invitation = screen.get();
        Button bottom = (Button) invitation.findViewById(R.id.btnBottom);
        // the server's invitation text, which names the free plan's places
        assertEquals("Install on my PC", bottom.getText().toString());
        assertEquals("Your FREE plan signs in on 1 PC besides 2 phones or tablets.",
                ((TextView) invitation.findViewById(R.id.tvScene1Bottom)).getText().toString());

        // the stand-in answers the key only once the click has posted the key scene (as a real
        // server's answer comes after it); on a busy machine its answer could run first
        synchronized (mServer) {
            bottom.performClick();
        }
        TextView code = (TextView) invitation.findViewById(R.id.tvPOSInstallCode);
        waitForText(code);
        assertTrue(code.getText().toString().matches("[0-9]{6}"));
        assertEquals(View.GONE, invitation.findViewById(R.id.pbPOSCodeProgress).getVisibility());
        // the key's ten minutes count down
        TextView remain = (TextView) invitation.findViewById(R.id.tvPOSInstallRemainTime);
        waitForText(remain);
        assertTrue(remain.getText().toString(), remain.getText().toString()
                .matches(Pattern.quote(invitation.getString(R.string.pos_induce_remainTime, "")) + "(10:00|09:[0-5][0-9])"));
        assertEquals(invitation.getString(R.string.pos_induce_btnBottom_complete), bottom.getText().toString());
        bottom.performClick();
        assertEquals(ActNHome.class.getName(), shadowOf(invitation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(invitation.isFinishing());
        screen.destroy();
    }
}
