/*
 * Feeds push bundles to PushNotificationManager while the app is signed in and looks backgrounded,
 * then reads the notification from the shadow NotificationManager. A MESSAGE push is posted under
 * its id, with the text before " : " as the title and the rest as the body. A SHARE push is posted
 * under the notice id with its message as the text. The setup and teardown set and reset the
 * shared login cookies around each test.
 */
package com.privenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PushNotificationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A chat message pushed while the app is in the background shows as a notification of its group,
 * titled with the sender; a share pushed then shows with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PoPushNotificationAdapterTest {

    /** Signed in, with the app in the background. */
    @Before
    public void signInInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID("7");        // signed in
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID("session");
        // A single running process for this package with cached importance makes ActivityManager
        // report the app as not in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[] { app.getPackageName() };
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void signOut() {
        // Cookies live in a shared singleton, so they are reset to keep one test's sign-in from
        // reaching the next.
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
    }

    @Test
    public void messagePushInTheBackgroundIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("pushType", "MESSAGE");
        // The id doubles as the notification id that is looked up below, 42.
        push.putString("id", "42");
        push.putString("nmc", "3");
        // "Ann : lunch at noon?" is expected to split at " : " into the title "Ann" and the text
        // "lunch at noon?".
        push.putString("msg", "Ann : lunch at noon?");
        PushNotificationManager.getInstance().sendNotification(push);
        // Work the manager posts to the main looper runs only when the looper is idled, so the
        // notification exists only after this.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertNotNull(shown);
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("lunch at noon?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void sharePushInTheBackgroundIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("pushType", "SHARE");
        push.putString("id", "42");
        push.putString("fid", "1001");
        push.putString("msg", "Ann shared report.docx");
        PushNotificationManager.getInstance().sendNotification(push);
        shadowOf(Looper.getMainLooper()).idle();

        // Unlike a message, a share is looked up under the fixed notice id, not the push's id 42.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationCenter.PUSH_NOTIFICATION_NOTICE_ID);
        assertNotNull(shown);
        assertEquals("Ann shared report.docx", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
