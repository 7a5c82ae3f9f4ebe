package io.jalvato;

import android.content.Context;
import android.os.Bundle;

import io.jalvato.annotation.DeepLinkAnnotator;
import io.jalvato.networking.RequestOperator;
import io.jalvato.routing.DeepLinkHandler;
import io.jalvato.statistics.DeviceInfo;
import io.jalvato.statistics.Stats;

import java.util.concurrent.CountDownLatch;

/**
 * The SDK's entry: set up once with the app's id and token, it routes deep links to the
 * activities that declare them, hands simple links to the app's handler and queues the app's
 * events for the service.
 */
public class JalvaTo {
    /** How long (ms) queued events wait for the install referrer before they are sent. */
    private static final int WAIT_INSTALL_REFERRER = 3000;

    public static String appId;
    static String appToken;
    /** Failed requests are kept (also across restarts) and sent again when the network returns. */
    public static boolean ensureRequestMode = true;

    private static Context sContext;
    private static boolean sDebugMode;
    private static DeepLinkHandler sSimpleLinkHandler;

    public static void init(Context context, String appId, String appToken) {
        sContext = context.getApplicationContext();
        JalvaTo.appId = appId;
        JalvaTo.appToken = appToken;
        TransactionStore.startTransaction();
        DeviceInfo.initialStaticClass(new CountDownLatch(1));
        DeepLinkAnnotator.scanAndRegister(sContext);
        Stats.init();
        RequestOperator.getInstance().installAndNextRunning(WAIT_INSTALL_REFERRER);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void addSimpleLinkHandler(DeepLinkHandler handler) {
        sSimpleLinkHandler = handler;
    }

    static void handleSimpleLink(String url, Bundle params, Context context) {
        Stats.simpleLinkClicked();
        if (sSimpleLinkHandler != null) {
            sSimpleLinkHandler.onLink(url, params, context);
        }
    }
}
