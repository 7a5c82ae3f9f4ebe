/*
 * Sends a message push the way the app's receiver gets it and checks where it ends up. While an
 * activity runs, a signed-in user's push reaches the listener that setUp adds to
 * PushNotificationManager, and a running PoLinkPushIntentService sees the waken flag set. When
 * signed out, nothing is delivered. With the process marked cached and the screen stopped, a GCM
 * broadcast starts the push service, whose notification is read back by the push's id. The static
 * foreground, waken and cookie state is reset before each test, because it outlives a single test.
 */
package com.privenex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.push.gcm.PoLinkPushIntentService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * While a screen of the app is in front, a push reaches the screens that listen (for a signed-in
 * user) and the push service hears that the app took it; with the app in the background, a GCM
 * message ends as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLinkHttpPushReceiverTest {

    private Application mApp;
    private PoCloudStandInServer mServer;
    /**
     * Filled by the listener added in setUp. Tests read it to see which pushes reached the app's
     * listeners, and expect it to be empty when signed out or in the background.
     */
    private final List<PoLinkHttpPushData> mReceived = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInSetting.start(mApp);
        // the process starts with no screen in front (a screen of an earlier test left the flag)
        PoLinkLifecycleListener.IsAppForeground = false;
        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(pushData -> mReceived.add(pushData));
        PoLinkWakenCheckReceiver.m_isWakenReceived = false;
        // Clearing the cookies leaves the user signed out unless a test calls signIn.
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
    }

    @After
    public void signOut() throws Exception {
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Setting the account id and session cookies is how these tests sign a user in, without a
     * server login.
     */
    private static void signIn() {
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID("7");
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID("session");
    }

    /**
     * Push extras are strings: id 42 and nmc 3 arrive as groupid 42 and newMsgCount 3. The text
     * before " : " in msg, Ann, becomes the notification title.
     */
    private static Bundle messagePush() {
        Bundle extras = new Bundle();
        extras.putString("pushType", "MESSAGE");
        extras.putString("id", "42");
        extras.putString("nmc", "3");
        extras.putString("msg", "Ann : lunch at noon?");
        return extras;
    }

    /** What PoLinkPushIntentService hands to the app for a GCM message. */
    private void sendMessagePush() {
        Intent intent = new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER);
        intent.putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, messagePush());
        mApp.sendBroadcast(intent);
        // The broadcast is delivered through the paused main looper, so idling it runs the
        // receiver before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushReachesListenersOfASignedInUser() {
        Robolectric.buildActivity(Activity.class).setup();
        signIn();

        sendMessagePush();

        assertEquals(1, mReceived.size());
        assertEquals("MESSAGE", mReceived.get(0).pushType);
        assertEquals(42, mReceived.get(0).groupid);
        assertEquals(3, mReceived.get(0).newMsgCount);
    }

    @Test
    public void runningAppTellsThePushServiceItTookThePush() {
        Robolectric.buildActivity(Activity.class).setup();
        // The push service listens for the app's answer while it waits to show a notification.
        ServiceController<PoLinkPushIntentService> service = Robolectric.buildService(PoLinkPushIntentService.class).create();

        sendMessagePush();

        assertTrue(PoLinkWakenCheckReceiver.m_isWakenReceived);
        service.destroy();
    }

    @Test
    public void pushIsDroppedWhileSignedOut() {
        Robolectric.buildActivity(Activity.class).setup();

        sendMessagePush();

        assertEquals(0, mReceived.size());
    }

    @Test
    public void gcmMessageInTheBackgroundIsNotified() throws InterruptedException {
        signIn();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[] { mApp.getPackageName() };
        // A cached process in the package list makes the app read as being in the background. The
        // screen is then paused and stopped, and 2 s of looper time run what those steps queued.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;   // the user left the app
        shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // GCM delivers the message to the app's receiver, which hands it to the push service.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(messagePush());
        mApp.sendBroadcast(gcm);
        shadowOf(Looper.getMainLooper()).idle();
        // The app's receiver only starts the push service. The started intent is taken here, and
        // the service is built and run with it by hand, because Robolectric does not run started
        // services itself.
        Intent start = shadowOf(mApp).getNextStartedService();
        Robolectric.buildService(PoLinkPushIntentService.class, start).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the notification posted under the push's id, 42. Each of up to 50 rounds
        // sleeps 100 ms of real time and then idles the looper, about 5 s in all, so work that
        // does not run on the main looper has time to finish.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(42) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification shown = shadowOf(notifications).getNotification(42);
        assertNotNull(shown);
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, mReceived.size());
    }
}
