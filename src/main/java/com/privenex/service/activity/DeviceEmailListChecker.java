/*
 * Asks the server for the email list tied to this device and passes the answer to registered
 * listeners. requestDeviceEmailList registers the shared instance as the account result listener
 * and sends the request keyed by the device id. The reply arrives in
 * OnAccountResultDeviceEmailList, which hands the list to every listener. OnHttpFail instead tells
 * every listener that the call failed. Listeners live in one list that is changed only through the
 * synchronized add and remove methods.
 */
package com.privenex.service.activity;

import android.content.Context;

import com.privenex.common.CoLog;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

public class DeviceEmailListChecker extends IDeviceChecker
{
    private final static String TAG = DeviceEmailListChecker.class.getSimpleName();

    private static DeviceEmailListChecker mInstance = new DeviceEmailListChecker();

    private ArrayList<DeviceEmailListCheckerListener> mListeners = new ArrayList<>();

    public interface DeviceEmailListCheckerListener
    {
        void onDeviceEmailList(ArrayList<String> a_oEmailList);

        void onDeviceEmailListFail();
    }

    /**
     * Duplicate registrations are ignored, so each listener gets one callback per reply.
     */
    public synchronized void addListener(DeviceEmailListCheckerListener a_Listener)
    {
        if (!mListeners.contains(a_Listener)) {
            mListeners.add(a_Listener);
        }
    }

    public synchronized void removeListener(DeviceEmailListCheckerListener a_Listener)
    {
        if (mListeners.contains(a_Listener)) {
            mListeners.remove(a_Listener);
        }
    }

    public static DeviceEmailListChecker getInstance()
    {
        return mInstance;
    }

    public void requestDeviceEmailList(Context context)
    {
        CoLog.d(TAG, "[x1210x] requestDeviceEmailList()");
        // Registering before sending routes both the reply and any failure to this checker's
        // callbacks.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountDeviceEmailList(PoLinkServiceUtil.getDeviceId(context), 10);
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData)
    {
        if (mListeners != null) {
            // Iterates over a shallow copy, so a listener may add or remove itself inside its
            // callback without disturbing the loop.
            ArrayList<DeviceEmailListCheckerListener> listeners = (ArrayList<DeviceEmailListCheckerListener>) mListeners.clone();
            for (DeviceEmailListCheckerListener l : listeners) {
                l.onDeviceEmailList(oPoResultData.emailList);
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData oReqData, int iResultCode, String strResult)
    {
        ArrayList<DeviceEmailListCheckerListener> listeners = (ArrayList<DeviceEmailListCheckerListener>) mListeners.clone();
        for (DeviceEmailListCheckerListener l : listeners) {
            l.onDeviceEmailListFail();
        }
    }
}
