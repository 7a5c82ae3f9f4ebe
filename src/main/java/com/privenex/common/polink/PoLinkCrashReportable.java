/*
 * Asks the server whether crash reports may be sent and saves the answer as a boolean preference.
 * requestCrashReportable registers this object as the listener, passes the regional build flag and
 * starts the request. onHttpCrashReportable logs the result and overwrites the stored flag.
 */
package com.privenex.common.polink;

import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.crash.PoResultCrashReportable;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

public class PoLinkCrashReportable implements PoLinkHttpInterface.OnHttpCrashReportableListener
{
    private static PoLinkCrashReportable m_instance;

    public static PoLinkCrashReportable getInstance()
    {
        if(null == m_instance)
            m_instance = new PoLinkCrashReportable();
        return m_instance;
    }

    public void requestCrashReportable()
    {
        boolean bFlavorChina = PoLinkServiceUtil.isFlavourChina();
        PoLinkHttpInterface.getInstance().setOnHttpCrashReportableListener(this);
        PoLinkHttpInterface.getInstance().IHttpGetCrashReportable(bFlavorChina);
    }

    @Override
    public void onHttpCrashReportable(PoResultCrashReportable result) {
        Log.d("CRASH_REPORTABLE", "result "+ result.m_isReportable );
        // Each result overwrites the earlier answer, so the stored flag reflects only the latest
        // response.
        PreferencesUtil.setAppPreferencesBool(CommonContext.getFmActivity(), "CRASH_REPORTABLE_PREF","CRASH_REPORTABLE", result.m_isReportable);
    }
}
