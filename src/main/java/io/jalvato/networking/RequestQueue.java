/*
 * Owns two queues: requestQueue holds pending requests that RequestOperator drains, and failQueue
 * holds requests waiting to be retried. When the network is down, execute parks the request in
 * failQueue. It saves that queue as JSON under "queue" in the "ab_session" preferences and
 * registers a connectivity receiver that retries once the network returns. Failed responses come
 * back into failQueue through responseCallback. Reloading and retrying happen only when
 * JalvaTo.ensureRequestMode is true, but saving is not gated.
 */
package io.jalvato.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.jalvato.JalvaTo;
import io.jalvato.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;

/**
 * This Class manage the flow of requests and their requestQueue.
 *
 */
public class RequestQueue {
    private static RequestQueue instance = null;
    private static final IntentFilter RECONNECT_INTENT = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    public Queue<ABRequest> requestQueue;
    public Queue<ABRequest> failQueue;

    private boolean stoping = false;
    private boolean isStoped = false;
    private Object syncStop = new Object();
    /**
     * Runs after each send completes; a failed request goes back into failQueue but is saved only
     * by a later saveQueueToOffline call.
     */
    private final ABRequest.Callback responseCallback = new ABRequest.Callback() {
        @Override
        public void done(ABRequest request, ABResponse response) {

            if (response.isFailed())
                failQueue.add(request);

        }
    };

    /**
     * Unregisters itself after the first broadcast that finds a connection, so each offline
     * execute call registers it again.
     */
    private final BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent _intent) {
            if (isNetworkConnected()) {
                Logger.d("Internet reconnected!");

                retrySending();
                RequestQueue.this.context.unregisterReceiver(this);
                return;
            }
        }
    };

    private Context context;
    private SharedPreferences prefs;
    private ConnectivityManager connectivityManager;

    public static RequestQueue getInstance() {
        if(instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    private RequestQueue() {
        requestQueue = new LinkedBlockingQueue<>();
        failQueue = new LinkedBlockingQueue<>();

        context = JalvaTo.getContext();
        prefs = context.getSharedPreferences("ab_session", Context.MODE_PRIVATE);
        loadOfflineQueue();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    /**
     * When stop flag is set to false, the queue will continue its running loop.
     * @param value
     */
    public void Stop(boolean value){
        synchronized (syncStop){
            stoping = value;
        }
    }

    /**
     *     execute request
     * @param request
     */
    public void execute(ABRequest request) {
        if (!isNetworkConnected()) {
            addToFailQueue(request);
            context.registerReceiver(reconnectReceiver, RECONNECT_INTENT);
            Logger.d("Internet is not connected - pending request. [waitingQueueLength=%d]", failQueue.size());
        } else {
            // Each successful send also flushes any requests that are waiting to be retried.
            request.callAsync(responseCallback);

            if (!failQueue.isEmpty())
                retrySending();
        }
    }

    private void loadOfflineQueue() {
        if (!JalvaTo.ensureRequestMode) return;

        try {
            JSONArray jarr = new JSONArray(prefs.getString("queue", "[]"));
            for (int i = 0, size = jarr.length(); i < size; i++) {
                // Restored requests start with a failCount of zero, because the count is not
                // persisted.
                failQueue.add(ABRequest.fromJson(jarr.get(i).toString()));
            }
        } catch(Exception e) {
            Logger.e("Failed to load offline request queue", e);
        }
    }

    void retrySending() {
        if (!JalvaTo.ensureRequestMode) return;

        // Empties failQueue; a request that has already failed six times (6 > 5) is polled and
        // dropped.
        for(;;) {
            ABRequest request = failQueue.poll();

            if (request != null) {
                if (request.getFailCount() <= 5)
                    request.callAsync(responseCallback);
            } else break;
        }
        // Runs right after the loop has emptied failQueue, so the saved copy is overwritten;
        // retries that fail later are saved only by a later call.
        saveQueueToOffline();

        Logger.d("Retry sending all request");
    }
    /**
     * Only adds the request; no drain starts here.
     */
    public void enqueue(ABRequest request)
    {
        requestQueue.add(request);
    }

    private void addToFailQueue(ABRequest request) {
        failQueue.add(request);

        saveQueueToOffline();
    }

    private void saveQueueToOffline() {
        JSONArray jsonQueue = new JSONArray();
        for (ABRequest req : failQueue) {
            jsonQueue.put(req.toJson());
        }
        prefs.edit().putString("queue", jsonQueue.toString()).apply();
    }

    private boolean isNetworkConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A connection that is still being established counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
