/*
 * Turns app events into statistics requests and hands them to the shared request queue; the
 * deferred check alone is sent directly with a caller callback. init must run first, since every
 * enqueue uses the queue it stores. On API 14 and later it also registers the detectors that drive
 * background and foreground. Link clicks and goals each send two events, a simple-link variant
 * followed by the basic one, with IDs drawn from TransactionStore and DeviceInfo.
 */
package io.jalvato.statistics;

import android.app.Application;
import android.os.Build;

import io.jalvato.JalvaTo;
import io.jalvato.TransactionStore;
import io.jalvato.networking.ABRequest;
import io.jalvato.networking.Param;
import io.jalvato.networking.RequestOperator;

public class Stats {
    /**
     * Event categories sent as eventCategory; 101 to 107 use the basic defaults and 108 to 110 the
     * simple-link defaults.
     */
    static final int EVENT_LINK_CLICKED = 101;
    static final int EVENT_GOAL = 102;
    static final int EVENT_BACKGROUND = 103;
    static final int EVENT_DEFERRED_CHECK = 104;
    static final int EVENT_VIEW = 105;
    static final int EVENT_ACTION = 106;
    static final int EVENT_FOREGROUND = 107;

    static final int EVENT_SIMPLE_LINK_CLICKED = 108;
    static final int EVENT_SIMPLE_GOAL = 109;
    static final int EVENT_SIMPLE_INSTALL = 110;

    private static RequestOperator queue;

    public static void init(){
        queue = RequestOperator.getInstance();
        if(Build.VERSION.SDK_INT >= 14){
            // The cast requires the stored context to be the Application object, which offers both
            // registration calls used here.
            Application app = (Application) JalvaTo.getContext();
            app.registerComponentCallbacks(new BackgroundDetector());
            app.registerActivityLifecycleCallbacks(new ForegroundDetector());
        }
    }

    public static void linkClicked() {
        // The simple-link event is enqueued before the basic one, so a single click produces both
        // requests.
        Stats.simpleLinkClicked();

        Param clientData = new Param().put("deviceType", Build.MODEL)
                .put("mobileUUID", TransactionStore.getInitialTransactionId())
                .put("appVersion", DeviceInfo.getAppVersion())
                .put("screenSize", DeviceInfo.getScreenSize())
                .put("osVersion", "Android" + Build.VERSION.RELEASE);

        queue.enqueue(new StatRequest(EVENT_LINK_CLICKED, clientData).setDefaultParams());
    }

    public static void simpleLinkClicked() {
        // Nothing is sent when there is no initial transaction id.
        if (TransactionStore.getInitialTransactionId() != null
                && TransactionStore.getInitialTransactionId() != "") {

            Param clientData = new Param().put("deviceType", Build.MODEL)
                    .put("mobileUUID", DeviceInfo.getDeviceUniqueId())
                    .put("gaid", DeviceInfo.getGAID()).put("canonicalUserUUID", TransactionStore.getInitialTransactionId())
                    .put("appVersion", DeviceInfo.getAppVersion())
                    .put("screenSize", DeviceInfo.getScreenSize())
                    .put("osVersion", "Android" + Build.VERSION.RELEASE)
                    .put("adTrackingEnable", DeviceInfo.getLAT())
                    .put("packageName", JalvaTo.getContext().getPackageName());

            queue.enqueue(new StatRequest(EVENT_SIMPLE_LINK_CLICKED, clientData,
                    StatRequest.StatRequestType.SIMPLELINK).setDefaultParams());
        }
    }

    /**
     * Posts to the install endpoint with a plain request rather than StatRequest, so none of the
     * default stat fields are added.
     */
    public static void sdkInstalled() {
        Param body = new Param().put("app_id", Integer.valueOf(JalvaTo.appId)).put("os_type", "Android")
                .put("version", "A0.9.3").put("device_model", Build.MODEL);

        queue.enqueue(new ABRequest("POST", "https://core.jalvato.io/mobile/install")
                .setParameter(body));
    }

    /**
     * Same as the no-argument variant but with the OS type and version supplied by the caller.
     */
    public static void sdkInstalled(String os_type, String version) {
        Param body = new Param().put("app_id", Integer.valueOf(JalvaTo.appId)).put("os_type", os_type)
                .put("version", version).put("device_model", Build.MODEL);

        queue.enqueue(new ABRequest("POST", "https://core.jalvato.io/mobile/install")
                .setParameter(body));
    }

    /**
     * Sent as a simple-link event, so transactionId holds the simple-link token, which also
     * appears here as shortID.
     */
    public static void installWithReferrer() {
        Param clientData = new Param().put("deviceType", Build.MODEL)
                .put("mobileUUID", TransactionStore.getInitialTransactionId())
                .put("gaid", DeviceInfo.getGAID())
                .put("shortID", TransactionStore.getSimplelinkToken())
                .put("osVersion", "Android" + Build.VERSION.RELEASE)
                .put("adTrackingEnable", DeviceInfo.getLAT())
                .put("packageName", JalvaTo.getContext().getPackageName());

        queue.enqueue(new StatRequest(EVENT_SIMPLE_INSTALL, clientData,
                StatRequest.StatRequestType.SIMPLELINK).setDefaultParams());
    }

    public static void goal(String label, String category, String key) {
        // Like linkClicked, a goal first sends its simple-link form; a null label, category or key
        // is sent as an empty string.
        simpleGoal(label, category, key);

        Param clientData = new Param().put("mobileUUID", TransactionStore.getInitialTransactionId())
                .put("goalKey", key == null ? "" : key)
                .put("goalCategory", category == null ? "" : category)
                .put("goalLabel", label == null ? "" : label);

        // An empty additional-data object is set explicitly, and setDefaultParams keeps it because
        // the key then exists.
        Param additionalData = new Param();

        queue.enqueue(new StatRequest(EVENT_GOAL, clientData)
                .setAdditionalData(additionalData).setDefaultParams());
    }

    public static void simpleGoal(String label, String category, String key) {
        Param clientData = new Param().put("deviceType", Build.MODEL)
                .put("mobileUUID", DeviceInfo.getDeviceUniqueId())
                .put("gaid", DeviceInfo.getGAID())
                .put("canonicalUserUUID", TransactionStore.getInitialTransactionId())
                .put("appVersion", DeviceInfo.getAppVersion())
                .put("screenSize", DeviceInfo.getScreenSize())
                .put("osVersion", "Android" + Build.VERSION.RELEASE)
                .put("goalKey", key == null ? "" : key)
                .put("goalCategory", category == null ? "" : category)
                .put("goalLabel", label == null ? "" : label)
                .put("adTrackingEnable", DeviceInfo.getLAT())
                .put("packageName", JalvaTo.getContext().getPackageName());

        Param additionalData = new Param();

        queue.enqueue(new StatRequest(EVENT_SIMPLE_GOAL, clientData, StatRequest.StatRequestType.SIMPLELINK)
                .setAdditionalData(additionalData).setDefaultParams());
    }

    /**
     * Called from BackgroundDetector; sends nothing unless both the initial and the current
     * transaction ids are set.
     */
    static void background(){
        if(TransactionStore.getInitialTransactionId() != null){
            if(TransactionStore.getTransactionId() != null){
                Param clientData = new Param().put("mobileUUID", TransactionStore.getInitialTransactionId());
                queue.enqueue(new StatRequest(EVENT_BACKGROUND, clientData).setDefaultParams());
            }
        }

    }

    /**
     * Mirrors background for the return to the foreground, with the same two id checks.
     */
    static void foreground(){
        if (TransactionStore.getInitialTransactionId() != null) {
            if (TransactionStore.getTransactionId() != null) {
                Param clientData = new Param().put("mobileUUID", TransactionStore.getInitialTransactionId());
                queue.enqueue(new StatRequest(EVENT_FOREGROUND, clientData).setDefaultParams());
            }
        }

    }

    /**
     * Unlike the other events, this bypasses the queue and hands the callback to callAsync. The
     * caller's uuid is merged into the body before the defaults are added.
     */
    public static void deferredCheck(String uuid, ABRequest.Callback callback){
        Param deferredKey = new Param().put("appId", JalvaTo.appId)
                .put("deviceType", Build.MODEL)
                .put("osVersion", "Android" + Build.VERSION.RELEASE)
                .put("mobileUUID", DeviceInfo.getDeviceUuid())
                .put("appVersion", DeviceInfo.getAppVersion());

        // Nests the deferred-key parameters inside clientData and uses the device UUID rather than
        // the advertising-ID-first unique ID.
        Param clientData = new Param().put("deferredKey", deferredKey)
                .put("mobileUUID", DeviceInfo.getDeviceUuid())
                .put("gaid", DeviceInfo.getGAID())
                .put("adTrackingEnable", DeviceInfo.getLAT())
                .put("packageName", JalvaTo.getContext().getPackageName());

        StatRequest request = new StatRequest(EVENT_DEFERRED_CHECK, clientData)
                .setParameter(new Param().put("uuid", uuid))
                .setDefaultParams();

        request.callAsync(callback);
    }

    static void view(int id, String name, String info) {
        Param clientData = new Param().put("mobileUUID", TransactionStore.getInitialTransactionId()).put("name", name).put("info", info);
        // The caller's id is stored as eventType before the defaults are applied, so it is kept
        // instead of the default 0; for example, view(7, ...) sends eventType 7.
        queue.enqueue(new StatRequest(EVENT_VIEW, clientData).setParameter(new Param().put("eventType", id)).setDefaultParams());
    }

    static void trace(int id, String name) {
        Param clientData = new Param().put("mobileUUID", TransactionStore.getInitialTransactionId()).put("name", name);
        // Same pattern as view, but with the action category and no info field.
        queue.enqueue(new StatRequest(EVENT_ACTION, clientData).setParameter(new Param().put("eventType", id)).setDefaultParams());
    }
}
