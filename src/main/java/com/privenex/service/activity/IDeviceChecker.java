/*
 * Gives the device checkers a no-op version of every account result callback, so each subclass
 * overrides only the replies it handles and inherits empty bodies for the rest. A subclass
 * registers itself with the HTTP interface as the account result listener. Whichever callback the
 * interface then invokes lands either in the subclass override or in one of these empty methods.
 */
package com.privenex.service.activity;

import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;

public abstract class IDeviceChecker implements PoLinkHttpInterface.OnHttpAccountResultListener
{
    /**
     * Public and argument-free so subclasses can chain to it from their own constructors,
     * including private ones.
     */
    public IDeviceChecker() {}

    /**
     * Every callback below ignores its result. An HTTP failure also reaches OnHttpFail here and is
     * dropped silently unless the subclass overrides it, as DeviceEmailListChecker does to tell
     * its listeners.
     */
    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData)
    {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData)
    {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData)
    {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData)
    {

    }

    @Override
    public void OnAccountResultDownLoadComplete()
    {

    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl)
    {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData)
    {

    }

    @Override
    public void OnHttpFail(PoHttpRequestData oReqData, int iResultCode, String strResult)
    {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData)
    {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData)
    {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData)
    {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData)
    {

    }

    /**
     * Carries the ChinaOnly annotation but is still part of the listener interface, so it needs a
     * body like the others.
     */
    @ChinaOnly
    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {

    }

    /**
     * DeviceExistChecker calls this through super before its own handling, and the empty body
     * makes that call a no-op.
     */
    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData)
    {

    }

    /**
     * DeviceEmailListChecker overrides this, while DeviceExistChecker inherits the empty body, so
     * an email list reply reaching that checker is dropped.
     */
    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData)
    {

    }
}
