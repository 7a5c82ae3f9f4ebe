/*
 * Controls when RequestQueue's pending requests are sent. installAndNextRunning waits on a thread
 * for the install referrer fetch, polling every 100 ms up to a given limit. It then sets
 * isInstallFinished and runs DeferredChecker if no fetch happened. After that it drains the queue.
 * Before that flag is set, enqueue only stores requests; afterwards each enqueue starts a new
 * thread that drains the queue. Draining locks the queue object, so only one thread drains at a
 * time, and it passes each request to RequestQueue.execute. Stop sets a flag that is checked after
 * each request.
 */
package io.jalvato.networking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import io.jalvato.JalvaTo;
import io.jalvato.DeferredChecker;
import io.jalvato.Logger;
import io.jalvato.SyncInstallFetched;

/**
 * This class provides only interfaces of {@link}RequestQueue.
 *
 */

public class RequestOperator {

    private static RequestOperator instance = null;
    RequestQueue queue;
    /**
     * Written by the install thread and read by enqueue to decide whether to start draining.
     */
    private boolean isInstallFinished = false;
    private boolean stoping = false;
    private boolean isStoped = false;
    private Object syncStop = new Object();


    private Context context;
    private SharedPreferences prefs;
    private RequestOperator() {
        queue = RequestQueue.getInstance();
        context = JalvaTo.getContext();
        prefs = context.getSharedPreferences("ab_session", Context.MODE_PRIVATE);
    }

    public static RequestOperator getInstance() {
        if (instance == null) {
            instance = new RequestOperator();
        }
        return instance;
    }

    /**
     * When stop flag is set to false, the queue will continue its running loop.
     * @param value
     */
    public void Stop(boolean value){
        // With true, the drain loop ends after its current request; the next run() sets it back to
        // false.
        synchronized (syncStop){
            stoping = value;
        }
    }


    /**
     * Run next request on queue after install fetch
     */
    public void installAndNextRunning(final int mWaitReferrerCheck){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // mCount counts the milliseconds waited; with a limit of 3000 the loop sleeps
                    // at most 30 times before giving up.
                    int mCount = 0;
                    while(true)
                    {
                        // Install Rererrer 로 Install Fetch 체크..
                        boolean isReferrerFinished = SyncInstallFetched.getInstance().getInstallFetch(context);
                        if(mCount < mWaitReferrerCheck && !isReferrerFinished){
                            mCount+=100;
                            SystemClock.sleep(100);
                        }
                        else {
                            break;
                        }
                    }

                    // Without a fetched install referrer, run the deferred deeplink check before draining the queue
                    isInstallFinished = true;
                    // Checked again after the loop, so a timeout without a fetch still triggers
                    // the deferred check.
                    if(!SyncInstallFetched.getInstance().getInstallFetch(context)){
                        // Deferred Check 요청
                        DeferredChecker.check(context);
                    }
                    // run() locks the same queue object, so the two drain paths never overlap.
                    synchronized(queue.requestQueue)
                    {
                        do
                        {
                            ABRequest request = queue.requestQueue.poll();
                            if (request == null)
                            {
                                // An empty queue ends the thread and leaves isStoped unchanged.
                                return;
                            }
                            queue.execute(request);
                        }
                        while (!stoping);
                        // Reached only when Stop(true) interrupts the drain, possibly with
                        // requests still queued.
                        isStoped = true;
                    }
                }
                catch (Exception e) {
                    Logger.d("[QUEUE STOPPED]Queue Stopped with Exception " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * enqueue
     * @param request
     */
    public void enqueue(ABRequest request) {
        if(request != null) {

            queue.requestQueue.add(request);
            // Before the install wait finishes, requests only accumulate here.
            if (isInstallFinished)
            {
                run();
            }
        }
    }

    /**
     * Run next request on queue
     */
    private void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized(queue.requestQueue)
                {
                    try {
                        // Clearing the flags here means that a Stop(true) issued while no drain
                        // was running is discarded.
                        stoping = false;
                        isStoped = false;
                        do
                        {
                            ABRequest request = queue.requestQueue.poll();
                            if (request == null)
                            {
                                return;
                            }
                            queue.execute(request);
                        }
                        while (!stoping);
                        isStoped = true;
                    }
                    catch (Exception e) {
                        Logger.d("[QUEUE STOPPED]Queue Stopped with Exception " + e.getMessage());
                    }
                }
            }
        }).start();
    }

}
