/*
 * Robolectric tests that sign up accounts, go on to the invitation screen, and then drive the
 * account screens against the server started before each test. The screens covered are account
 * information, name change, password change, logout and login, and photo picking. register fills
 * the sign-up form, goOn rebuilds the next screen from the captured intent and waits until the
 * details are loaded, and login reports success by whether a next activity was started. Order
 * matters: server-side changes such as setLevel must come before goOn so the loaded details
 * include them. Account screens are built anew after each change so they read the stored details.
 */
package com.privenex.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginLogin;
import com.privenex.service.activity.ActNLoginPOSInduce;
import com.privenex.service.activity.ActNLoginRegist;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account's details against the server (the stand-in on this machine): the invitation screen
 * that follows a sign-in loads them (account/userinfo) and the account information screen shows
 * them; a name changed in the settings (account/modifyinfo) is kept by the server and seen after a
 * logout and a new login; a password change is refused with a wrong current password, and once
 * made only the new password signs in; a free account's Upgrade opens the upgrade screen; a
 * picture picked from a tap on the photo (account/registportrait) is the account's photo, also at
 * the screen's next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ActPOSettingAccountServerTest {

    /**
     * Created per test in pointAtStandIn; tests also use it to change an account's level on the
     * server side.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void stop() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Unlike a plain idle, idleFor moves the main looper's clock 50 ms per round, so delayed posts
     * run too. It gives up after 300 rounds without failing.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Goes on from the sign-in screen to the invitation, which loads the account's details and
     * shows its first scene once they are in.
     */
    private static void goOn(Activity signIn) throws Exception {
        // Robolectric records the started intent instead of launching it, so the next screen is
        // built here from that intent.
        Intent next = shadowOf(signIn).getNextStartedActivity();
        final Activity invitation = Robolectric.buildActivity(ActNLoginPOSInduce.class, next).setup().get();
        // llButton turns visible only after the details have loaded, which makes it the signal
        // that the login flow has settled.
        waitFor(() -> invitation.findViewById(R.id.llButton).getVisibility() == View.VISIBLE);
    }

    private static Activity register(String email) throws Exception {
        // Same form as a real sign-up, with a fixed name and password that later login checks rely
        // on.
        final ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(email);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(() -> regist.isFinishing());
        return regist;
    }

    private static View accountInfo() {
        // A new screen each call, so it shows whatever details are stored at that moment.
        ActPoSettingAccountInfo screen = Robolectric.buildActivity(ActPoSettingAccountInfo.class).setup().get();
        return screen.findPreference("setting_account_info").getView(null, screen.getListView());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theAccountInformationShowsTheAccount() throws Exception {
        Activity regist = register("kim@example.com");
        // Set on the server before goOn so the details loaded afterwards carry the pro level.
        mServer.setLevel("kim@example.com", PoLinkUserInfo.POLINK_USER_LEVEL_PRO);
        goOn(regist);

        View info = accountInfo();
        assertEquals("Kim", text(info, R.id.tvUserName));
        assertEquals("kim@example.com", text(info, R.id.tvUserEmail));
        // The sign-up date is expected to be today, in the system date format StringUtil produces.
        assertEquals(StringUtil.convertSystemDateFormat(System.currentTimeMillis()), text(info, R.id.tvTimeRegist));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_use_pro), text(info, R.id.tvUserLevel));
        // A new account has nothing stored, so usage reads 0 B; the quota text keeps its leading "
        // / ".
        assertEquals("0 B", text(info, R.id.tvUseStorageUsage));
        assertEquals(" / 100 GB", text(info, R.id.tvStorageUsage));
    }

    @Test
    public void aFreeAccountsUpgradeOpensTheUpgradeScreen() throws Exception {
        goOn(register("han@example.com"));
        ActPoSettingAccountInfo screen = Robolectric.buildActivity(ActPoSettingAccountInfo.class).setup().get();
        View info = screen.findPreference("setting_account_info").getView(null, screen.getListView());
        // A free account's guide button carries the upgrade label.
        assertEquals(screen.getString(R.string.home_user_status_upgrade), text(info, R.id.btUserGuide));

        info.findViewById(R.id.btUserGuide).performClick();
        // The click starts the upgrade screen, which Robolectric records rather than launches.
        assertEquals(ActPOSettingUpgradeAccount.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNameIsKeptAndSeenAfterANewLogin() throws Exception {
        goOn(register("lee@example.com"));
        final ActPOSettingAccountChangeName change = Robolectric.buildActivity(ActPOSettingAccountChangeName.class).setup().get();
        ((EditText) change.findViewById(R.id.etFirst)).setText("Lena");
        ((EditText) change.findViewById(R.id.etSecond)).setText("Park");
        change.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> change.isFinishing());
        // 1112 is the result code the change screen sets when it closes after a successful change.
        assertEquals(1112, shadowOf(change).getResultCode());

        ActPOSettingAccountSetting account = Robolectric.buildActivity(ActPOSettingAccountSetting.class).setup().get();
        // The title button opens a confirmation dialog, and its positive button logs out; the wait
        // below confirms the login state is cleared.
        account.findViewById(R.id.btnTitle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !PoLinkUserInfo.getInstance().isLogin());

        // A fresh login loads the details again, so the name shown now comes from the server, not
        // from the earlier session.
        goOn(login("lee@example.com", "secret12"));
        assertTrue(PoLinkUserInfo.getInstance().isLogin());
        assertEquals("Lena Park", text(accountInfo(), R.id.tvUserName));
    }

    @Test
    public void aPasswordChangeChecksTheCurrentPasswordAndTheNewOneSignsIn() throws Exception {
        goOn(register("park@example.com"));
        final ActPOSettingAccountChangePw change = Robolectric.buildActivity(ActPOSettingAccountChangePw.class).setup().get();
        ((EditText) change.findViewById(R.id.etFirst)).setText("wrong123");
        ((EditText) change.findViewById(R.id.etSecond)).setText("newpass12");
        // Cleared so a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        change.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The refusal message is compared word for word.
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can try again.
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.etFirst)).setText("secret12");
        change.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> change.isFinishing());
        assertEquals(1112, shadowOf(change).getResultCode());

        // With the old password, login shows a message and starts nothing.
        assertNull(shadowOf(login("park@example.com", "secret12")).getNextStartedActivity());
        assertNotNull(shadowOf(login("park@example.com", "newpass12")).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureBecomesTheAccountsPhoto() throws Exception {
        goOn(register("choi@example.com"));
        // A 64 by 64 solid red PNG is written to the app's cache for the picker to return.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActPoSettingAccountInfo screen = Robolectric.buildActivity(ActPoSettingAccountInfo.class).setup().get();
        View info = screen.findPreference("setting_account_info").getView(null, screen.getListView());
        // A tap on the photo asks the platform for content with ACTION_GET_CONTENT.
        info.findViewById(R.id.rlThumb).performClick();
        // the platform's picker answers with the picture
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back the file URI as if the picker had returned it, which triggers the upload.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The shown photo changes only after the asynchronous upload, so the test waits for red at
        // its centre.
        waitFor(() -> centre(info) == Color.RED);
        assertEquals(Color.RED, centre(info));
        // A newly built screen also shows red, so the photo is kept beyond the screen that picked
        // it.
        assertEquals(Color.RED, centre(accountInfo()));
    }

    /** The colour at the centre of the account's photo. */
    private static int centre(View info) {
        // The cast throws if the photo is not set as a BitmapDrawable; for a 64 by 64 bitmap the
        // pixel read is at 32, 32.
        Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.ivThumb)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** Signs in from the login form; waits until it goes on or shows a message. */
    private static ActNLoginLogin login(String email, String password) throws Exception {
        // Reset first, so only a message from this login can end the wait.
        ShadowToast.reset();
        final ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPw)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Ends on either outcome: a started next screen means success, a toast means refusal.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return login;
    }
}
