package com.privenex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.gcm.PoLinkPushIntentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PoLinkHttpPushReceiverTest {

    private Application mApp;
    private final List<PoLinkHttpPushData> mReceived = new ArrayList<>();

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        HttpCommonContext.initialize(mApp);
        PushNotificationManager.setContext(mApp);

        // The app side of a push: the receiver hands pushes to the dispatcher, which fans them
        // out to the screens that listen.
        PoLinkHttpPushDispatcher dispatcher = new PoLinkHttpPushDispatcher();
        PushNotificationManager.getInstance().setPushReceiverObservable(dispatcher);
        PoLinkHttpPushReceiver receiver = new PoLinkHttpPushReceiver();
        receiver.setReceiveListener(dispatcher);
        mApp.registerReceiver(receiver, receiver.getIntentFilter());

        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(pushData -> mReceived.add(pushData));
        PoLinkWakenCheckReceiver.m_isWakenReceived = false;
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
    }

    private void sendMessagePush() {
        Bundle extras = new Bundle();
        extras.putString("pushType", "MESSAGE");
        extras.putString("id", "42");
        extras.putString("nmc", "3");
        Intent intent = new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER);
        intent.putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, extras);
        mApp.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushReachesListenersOfASignedInUser() {
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID("7");
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID("session");

        sendMessagePush();

        assertEquals(1, mReceived.size());
        assertEquals("MESSAGE", mReceived.get(0).pushType);
        assertEquals(42, mReceived.get(0).groupid);
        assertEquals(3, mReceived.get(0).newMsgCount);
    }

    @Test
    public void runningAppTellsThePushServiceItTookThePush() {
        // The push service listens for the app's answer while it waits to show a notification.
        ServiceController<PoLinkPushIntentService> service = Robolectric.buildService(PoLinkPushIntentService.class).create();

        sendMessagePush();

        assertTrue(PoLinkWakenCheckReceiver.m_isWakenReceived);
        service.destroy();
    }

    @Test
    public void pushIsDroppedWhileSignedOut() {
        sendMessagePush();

        assertEquals(0, mReceived.size());
    }
}
