/*
 * Asks the server whether this device exists, caches the answer and notifies registered listeners.
 * requestDeviceExists routes account replies to the single shared instance and sends the query
 * with the device id. OnAccountResultDeviceExist stores the flag, marks it received and passes it
 * to each listener. Callers can read the cached flag later, but should check
 * getDeviceExistsReceived first, because getDeviceExists reads false until a reply arrives.
 */
package com.privenex.service.activity;

import android.content.Context;

import com.privenex.common.CoLog;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

public class DeviceExistChecker extends IDeviceChecker
{
    private final static String TAG = DeviceExistChecker.class.getSimpleName();

    private static final DeviceExistChecker mInstance = new DeviceExistChecker();

    private boolean mDeviceExists;
    /**
     * Stays false until the first reply, which tells a real false answer apart from no answer yet.
     */
    private boolean mDeviceExistsReceived;
    private ArrayList<DeviceExistCheckerListener> mListeners = new ArrayList<>();

    private DeviceExistChecker() {}

    interface DeviceExistCheckerListener
    {
        void onDeviceExists(boolean a_oExist);
    }

    public synchronized void addListener(DeviceExistCheckerListener a_Listener)
    {
        if (!mListeners.contains(a_Listener)) {
            mListeners.add(a_Listener);
        }
    }

    public synchronized void removeListener(DeviceExistCheckerListener a_Listener)
    {
        if (mListeners.contains(a_Listener)) {
            mListeners.remove(a_Listener);
        }
    }

    public static DeviceExistChecker getInstance()
    {
        return mInstance;
    }

    public boolean getDeviceExists()
    {
        return mDeviceExists;
    }

    public boolean getDeviceExistsReceived()
    {
        return mDeviceExistsReceived;
    }

    public void requestDeviceExists(Context context)
    {
        CoLog.d(TAG, "[x1210x] requestDeviceExists()");
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountDeviceExist(PoLinkServiceUtil.getDeviceId(context));
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData)
    {
        super.OnAccountResultDeviceExist(oPoResultData);

        CoLog.d(TAG, "[x1210x] OnAccountResultDeviceExist(exist = " + oPoResultData.exist + ")");

        // The cache is written before listeners run, so a listener that calls the getters sees the
        // new values.
        mDeviceExistsReceived = true;
        mDeviceExists = oPoResultData.exist;

        if (mListeners != null) {
            // Listeners are called on a copy of the list, so one can remove itself during the
            // callback.
            ArrayList<DeviceExistCheckerListener> listeners = (ArrayList<DeviceExistCheckerListener>) mListeners.clone();
            for (DeviceExistCheckerListener l : listeners) {
                l.onDeviceExists(mDeviceExists);
            }
        }
    }
}
