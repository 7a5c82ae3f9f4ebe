package com.privenex.httpmodule.standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.sample.castcompanionlibrary.cast.DataCastManager;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkAPITask;
import com.privenex.filemanager.polink.message.PoLinkGroupAPITask;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test support: gives the device's storage the free room of a phone (32 GB, half of it free; the
 * host reports none free), starts the cloud stand-in on this machine and points the app at it
 * through the custom server setting. The custom server names no upload or download host of its
 * own, nor a voice memo server: the stand-in serves them all; the custom feed setting names its
 * blog feed, the custom web-link key setting its web-link key, and the cast device's receiver
 * runs on it.
 * Stopped with stop, which first lets the requests that the test's screens sent end.
 */
public final class PoCloudStandInSetting {

    /** The background tasks that poll (every 300 ms) until the answer to their request comes. */
    private static final List<String> ANSWER_TASKS = Arrays.asList(PoLinkGroupAPITask.class.getName(),
            PoLinkCoworkAPITask.class.getName());
    /** Longer than their poll, in ms. */
    private static final int ANSWER_POLL = 350;

    private PoCloudStandInSetting() {
    }

    public static PoCloudStandInServer start(Context context) throws IOException {
        for (File storage : new File[] { Environment.getDataDirectory(), Environment.getExternalStorageDirectory() })
            ShadowStatFs.registerStats(storage, 8 << 20, 4 << 20, 4 << 20);   // blocks of 4 KB
        PoCloudStandInServer server = PoCloudStandInServer.start();
        String url = server.getUrl();
        POCloudConfig.setCustomServerUrl(context, url);
        POCloudConfig.setCustomRssUrl(context, server.getRssUrl());
        POCloudConfig.setCustomWeblinkKey(context, server.getWeblinkPublicKey());
        DataCastManager.setReceiverUrl(url);
        POCloudConfig.setServerType(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
        HttpCommonContext.setup(HttpCommonContext.Options.create().setApplicationContext(context)
                .setServerType(HttpDefine.PoHttpServerType.CUSTOM_SERVER).setCustomServerUrl(url));
        PoLinkHttpInterface.getInstance().setServerUrl(url, url, null, url, url, null);
        PoLinkHttpInterface.getInstance().setVMemoServerUrl(url, url);
        return server;
    }

    /**
     * Lets the requests that the app sent end (bounded, about 9 s), then stops the stand-in: each
     * answer of Volley's queue is delivered on the main looper (a request leaves the queue then),
     * the older client's threads and the background tasks end; so that no answer or failure of
     * theirs reaches a later test. An answer already handed to a main looper that a test left
     * without running it (it is dropped with that looper's messages) is not waited for, nor a
     * group or co-work task that still waits a poll after the last answer: its request was never
     * sent (one that needs a signed-in user, refused before sending), so no answer comes. The
     * app's session ends with the stand-in's (its cookies are dropped): a later test starts
     * signed out.
     */
    public static void stop(PoCloudStandInServer server) throws Exception {
        boolean checked = false;
        for (int i = 0; i < 300; i++) {
            boolean running = requestsRunning();
            shadowOf(Looper.getMainLooper()).idle();
            if (!running && (checked || !answerTaskWaiting()))
                break;
            checked = !running;
            Thread.sleep(running ? 30 : ANSWER_POLL);
        }
        server.stop();
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
    }

    /** Another phone registers or signs in to the account with the password "secret12", as the app does there. */
    public static void otherPhone(PoCloudStandInServer server, String path, String email, String deviceId, String deviceName) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JSONObject request = new JSONObject().put("email", email).put("password", PoEncoder.onEncode_SHA256("secret12"))
                .put("deviceId", PoEncoder.makeMD5(deviceId)).put("deviceName", deviceName).put("autoLogin", true);
        connection.getOutputStream().write(request.toString().getBytes(StandardCharsets.UTF_8));
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, new JSONObject(answer).getInt("resultCode"));
    }

    private static boolean requestsRunning() throws Exception {
        for (Request<?> request : volleyRequests())
            if (!request.hasHadResponseDelivered() && !request.isCanceled())
                return true;
        if (!((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getQueue().isEmpty())
            return true;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("PoLinkHttpThread"))
                return true;
            StackTraceElement[] stack = thread.getValue();
            for (int i = 0; i < stack.length; i++)
                if (stack[i].getMethodName().equals("doInBackground")) {
                    if (!(ANSWER_TASKS.contains(stack[i].getClassName()) && i > 0
                            && stack[i - 1].getMethodName().equals("sleep")))
                        return true;
                    break;
                }
        }
        return false;
    }

    /** Whether a group or co-work task waits for its answer. */
    private static boolean answerTaskWaiting() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getMethodName().equals("doInBackground") && ANSWER_TASKS.contains(frame.getClassName()))
                    return true;
        return false;
    }

    /** The requests of the app's Volley queue (PoLinkHttpInterfaceVolley's operator) not yet finished. */
    private static List<Request<?>> volleyRequests() throws Exception {
        Object operator = field(PoLinkHttpInterface.getInstance(), "mHttpVolleyOperator");
        RequestQueue queue = (RequestQueue) field(operator, "mRequestQueue");
        Set<?> current = (Set<?>) field(queue, "mCurrentRequests");
        List<Request<?>> requests = new ArrayList<Request<?>>();
        synchronized (current) {
            for (Object request : current)
                requests.add((Request<?>) request);
        }
        return requests;
    }

    private static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
