/*
 * Stand-in for the Baidu cloud push SDK (not served by a registry): no push service is bound and
 * no message arrives.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }
}
