/*
 * Both senders read login state from PoLinkUserInfo, add user and device ids only under their
 * login conditions, set the same type string and hand the request to the PoLinkHttpInterface
 * singleton. They share no state, so either can be called at any time and in any order.
 */
package com.privenex.common.log;

import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.generallog.JalvaToParams;
import com.privenex.httpmodule.requestdata.generallog.PoRequestJalvaToLogData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestUTMLogData;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;

/**
 * Static senders for the UTM and JalvaTo attribution logs, which go over PoLinkHttpInterface
 * instead of Kinesis.
 */
public class PoGeneralLog
{
    public static void sendGeneralUTMLog()
    {
        // Nothing is sent while getCampaignParams returns null.
        if(PoLinkGoogleAnalytics.getCampaignParams() != null)
        {
            PoRequestUTMLogData logData = new PoRequestUTMLogData();

            if(PoLinkUserInfo.getInstance().isLogin() && (!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserData().userId)))
                logData.userId = PoLinkUserInfo.getInstance().getUserData().userId;

            // The device id needs only a login, so a logged-in user with an empty user id still
            // sends a device id but no user id.
            if(PoLinkUserInfo.getInstance().isLogin())
                logData.deviceId = PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext());

            logData.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();
            logData.type = "utm_b64e";
            PoLinkHttpInterface.getInstance().IHttpGeneralUTMLog(logData);
        }
    }

    public static void sendJalvaToLog(JalvaToParams jalvaToParams)
    {
        CMLog.i("AIR_BRIDGE", "PoGeneralLog - sendJalvaToLog()");
        PoRequestJalvaToLogData data = new PoRequestJalvaToLogData();

        // Unlike the UTM log, both ids depend on a non-empty user id. Without one the log is still
        // sent, with neither id.
        if(PoLinkUserInfo.getInstance().isLogin() && (!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserData().userId)))
        {
            data.mUserId = PoLinkUserInfo.getInstance().getUserData().userId;
            data.mDeviceId = PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext());
        }

        // The caller's params are passed through as given.
        data.mJalvaToParams = jalvaToParams;
        data.mType = "utm_b64e";
        PoLinkHttpInterface.getInstance().IHttpGeneralJalvaToLog(data);
    }
}
