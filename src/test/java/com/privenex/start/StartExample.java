package com.privenex.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.service.ActLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/**
 * The start, as a phone would do it: the launcher intent starts ActLauncher; each activity that the
 * current one starts is started in turn, until one stays. Prints the screen it reached and the text
 * that screen shows. The app talks to the cloud server's stand-in, started here on this machine and
 * set as the custom server (CUSTOM_SERVER). Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The cloud server: its stand-in on this machine, set as the custom server
        Context context = RuntimeEnvironment.getApplication();
        PoCloudStandInServer server = PoCloudStandInSetting.start(context);
        System.out.println("server: " + server.getUrl());

        Robolectric.setupContentProvider(com.android.providers.media.MediaIndexStandIn.class, android.provider.MediaStore.AUTHORITY); // the device's media index
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.privenex.office.link", ActLauncher.class.getName());
        Activity screen = launch(ActLauncher.class, intent);
        for (int hop = 0; hop < 5; hop++) {
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null)
                break;
            System.out.println("started: " + next.getComponent().getClassName());
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("screen reached: " + screen.getClass().getName());
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("it shows:" + text);
        assertNotNull(screen);
        server.stop();
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 50 && !controller.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            if (Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null)
                break;
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
