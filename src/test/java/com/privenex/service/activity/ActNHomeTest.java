package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.NotificationCenter;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.constants.EStorageType;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.PushServiceDefine;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.setting.ActPOSetting;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.ActPOSettingWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home screen opens on the last storage: the home cards or the file browser, beside the
 * navigator, under the home toolbar; a storage picked in the navigator opens in the file browser;
 * the navigator opens from the toolbar as the server lists its products; the share menu opens
 * the messaging panel, whose notices page holds its list and panels; a logout in the settings
 * takes the home back to the login; a push with the home in front shows on its share badge; a
 * notice pushed, tapped, shows its announcement (announcement/get); a blog
 * post newer than the one the last start saw shows on the navigator's new badge (the web storages
 * added from the home: WebStorageHomeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ActNHomeTest {

    private PoCloudStandInServer mServer;

    /** The home's account and drive requests go to the cloud stand-in. */
    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void homeOpensWithItsMainFragmentAndToolbar() {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.findViewById(R.id.contentFrame));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FmtHomeFileBrowser.TAG) != null
                || home.getSupportFragmentManager().findFragmentByTag(FmtHomeScreen.TAG) != null);
    }

    @Test
    public void aStorageChosenInTheNavigatorOpensInTheFileBrowser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = find(home.findViewById(R.id.llStorage), home.getString(R.string.recent));
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(EStorageType.Recent, EStorageType.getLastAccessStorage());
        FmtHomeFileBrowser browser = (FmtHomeFileBrowser) home.getSupportFragmentManager().findFragmentByTag(FmtHomeFileBrowser.TAG);
        assertTrue(browser != null && browser.isVisible());
    }

    @Test
    public void theNavigatorOpensFromTheToolbarWhileTheServerListsItsProducts() throws Exception {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // a first start shows the navigator for 2 s, then slides it closed
        frames(drawer, 200);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // the toolbar's navigation button; the navigator, once open, asks for the products
        // (payment/productinfolist), and their answer reaches it
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        frames(drawer, 100);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // the navigator hears the answer once, then no one listens
        Field field = PoLinkProductInfo.class.getDeclaredField("mListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(PoLinkProductInfo.getInstance());
        for (int i = 0; i < 300 && !listeners.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(listeners.isEmpty());
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void theShareMenuOpensTheMessagingPanelWithItsLists() {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.share));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(find(home.getWindow().getDecorView(), home.getString(R.string.message_people_empty)));

        // the notices page holds its list and its panels: the verify button only in the panel
        // for an unverified address, which this account does not see; the empty panel a message
        View notices = home.findViewById(R.id.rlNoticeList);
        assertNotNull(notices.findViewById(R.id.lvNoticeList));
        View verify = notices.findViewById(R.id.rlUnverified).findViewById(R.id.btnVerify);
        assertFalse(verify.isShown());
        assertNotNull(find(notices.findViewById(R.id.rlNoticeEmpty), home.getString(R.string.layout_notice_empty)));
    }

    @Test
    public void aLogoutInTheSettingsTakesTheHomeBackToTheLogin() {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;

        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.setting));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(ActPOSetting.class.getName(), settings.getComponent().getClassName());

        shadowOf(home).receiveResult(settings, 1113, null);
        assertEquals(ActNLoginMain.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void anEmailChangeLeftWithBackKeepsTheHomeOpen() {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the e-mail change that a shared file's open asks of a temporary account, left with Back
        Intent change = new Intent(home, ActPOSettingAccountChangeEmail.class).putExtra("fileId", "17");
        home.startActivityForResult(change, 9000);
        shadowOf(home).receiveResult(change, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void aPushWithTheHomeInFrontShowsOnItsShareBadge() {
        PoLinkLifecycleListener.IsAppForeground = false;   // no screen in front yet (a flag left by an earlier test)
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID("7");    // signed in
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID("session");
        try {
            ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // what the push service hands to the app for a GCM message
            Bundle push = new Bundle();
            push.putString("pushType", "MESSAGE");
            push.putString("id", "42");
            push.putString("badgeCount", "5");
            home.sendBroadcast(new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER)
                    .putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, push));
            shadowOf(Looper.getMainLooper()).idle();

            Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
            TextView badge = (TextView) ((ViewGroup) toolbar.getMenu().findItem(R.id.share).getActionView()).getChildAt(1);
            assertEquals("5", badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
        } finally {
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
        }
    }

    @Test
    public void aNoticePushTappedShowsItsAnnouncement() throws Exception {
        String text = "<p>The service pauses on Sunday night.</p>";
        int id = mServer.addAnnouncement("Maintenance", text);
        Application app = RuntimeEnvironment.getApplication();
        PoLinkLifecycleListener.IsAppForeground = false;   // no screen in front yet (a flag left by an earlier test)
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID("7");    // signed in
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID("session");
        try {
            // the notice comes while the app is in the background: the push service notifies it
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.pkgList = new String[] { app.getPackageName() };
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
            Bundle push = new Bundle();
            push.putString("pushType", "NOTICE");
            push.putString("land", "23");
            push.putString("p", Integer.toString(id));
            push.putString("msg", "Maintenance on Sunday");
            PushNotificationManager.getInstance().sendNotification(push);
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(NotificationCenter.PUSH_NOTIFICATION_NOTICE_ID);

            // back in the app, the home in front, the user taps it
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            ActivityController<ActNHome> started = Robolectric.buildActivity(ActNHome.class).setup();
            ActNHome home = started.get();
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(home).getNextStartedActivity() != null) ;
            shown.contentIntent.send();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(home).getNextStartedActivity();
            }
            assertEquals(ActPOSettingWebView.class.getName(), next.getComponent().getClassName());
            ActPOSettingWebView page = Robolectric.buildActivity(ActPOSettingWebView.class, next).setup().get();
            assertEquals(text, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
            // the home closes: one left open, still on the notice's landing, would hear a later test's account
            started.pause().stop().destroy();
        } finally {
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
        }
    }

    @Test
    public void aBlogPostNewerThanTheLastStartSawShowsTheNavigatorsNewBadge() throws Exception {
        mServer.addBlogPost("Welcome", mServer.getUrl() + "/blog/1", new Date(1700000000000L));
        assertEquals(View.GONE, newBadgeOfAStartedHome().getVisibility());   // nothing seen before

        mServer.addBlogPost("What is new", mServer.getUrl() + "/blog/2", new Date(1710000000000L));
        assertEquals(View.VISIBLE, newBadgeOfAStartedHome().getVisibility());
    }

    /**
     * Starts the home, lets its blog check (1 s after the start) read the feed, then opens the
     * navigator from the toolbar: its new badge.
     */
    private static View newBadgeOfAStartedHome() throws InterruptedException {
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        frames(drawer, 200);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 300 && (!tasks.getQueue().isEmpty() || feedBeingRead()); i++)
            Thread.sleep(30);
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        frames(drawer, 100);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        return home.findViewById(R.id.vNewNotice);
    }

    private static boolean feedBeingRead() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().startsWith(PoRssNewNotice.class.getName()))
                    return true;
        return false;
    }

    /** Lets the drawer slide for that many frames of 16 ms, as the screen's drawing moves it. */
    private static void frames(DrawerLayout drawer, int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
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
}
