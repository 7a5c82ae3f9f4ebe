package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.privenex.office.link.R;
import com.privenex.service.ActLauncher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login main screen, as the launcher opens it: its buttons open the login form; a guest start
 * without a network goes on at once (through the PC office invitation while it is due), and from
 * then on the launcher goes straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNLoginMainTest {

    /** The screen the activity starts next (the launcher waits for its own start-up tasks). */
    private static String nextScreen(Activity activity) throws InterruptedException {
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
        assertEquals(ActNLoginMain.class.getName(), nextScreen(Robolectric.buildActivity(ActLauncher.class).setup().get()));
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void signInOpensTheLoginForm() throws Exception {
        ActNLoginMain main = openLoginMain();
        main.getLoginFragment().getView().findViewById(R.id.btnNLogin).performClick();
        assertEquals(ActNLoginLogin.class.getName(), nextScreen(main));
    }

    @Test
    public void anOfflineGuestGoesOnAndTheLauncherThenGoesHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActNLoginMain main = openLoginMain();
        main.getLoginFragment().getView().findViewById(R.id.btnGuestLogin).performClick();
        assertEquals(ActNLoginPOSInduce.class.getName(), nextScreen(main));

        assertEquals(ActNHome.class.getName(), nextScreen(Robolectric.buildActivity(ActLauncher.class).setup().get()));
    }
}
