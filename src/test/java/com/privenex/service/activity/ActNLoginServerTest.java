package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.login.activity.ActNLoginFindPw;
import com.privenex.service.setting.ActPOSettingAccountSetting;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * The PC office invitation after a sign-in waits for the account (account/userinfo) and its text
 * (inappmedia/invitepcoffice/text), then goes on to the home.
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
    public void stop() {
        mServer.stop();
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
        assertEquals(again.getString(R.string.login_regist_fail, 104), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestStartRegistersAGuestAccountAndGoesOn() throws Exception {
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getLoginFragment().getView().findViewById(R.id.btnGuestLogin).performClick();
        answered(main);

        assertEquals(ActNLoginPOSInduce.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PoLinkUserInfo.getInstance().isLogin());
    }

    @Test
    public void aSignedInAccountLogsOutFromTheAccountSettings() throws Exception {
        register("park@example.com");
        assertTrue(PoLinkUserInfo.getInstance().isLogin());

        ActPOSettingAccountSetting account = Robolectric.buildActivity(ActPOSettingAccountSetting.class).setup().get();
        account.findViewById(R.id.btnTitle).performClick();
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
    public void theInvitationAfterASignInGoesOnToTheHome() throws Exception {
        Intent next = shadowOf(register("yoon@example.com")).getNextStartedActivity();
        ActNLoginPOSInduce invitation = Robolectric.buildActivity(ActNLoginPOSInduce.class, next).setup().get();
        Button bottom = (Button) invitation.findViewById(R.id.btnBottom);
        View buttons = invitation.findViewById(R.id.llButton);
        for (int i = 0; i < 300 && buttons.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(invitation.getString(R.string.usePcOffice), bottom.getText().toString());

        bottom.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(invitation.getString(R.string.pos_induce_btnBottom_complete), bottom.getText().toString());
        bottom.performClick();
        assertEquals(ActNHome.class.getName(), shadowOf(invitation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(invitation.isFinishing());
    }
}
