/*
 * Gives the login data controllers a base that implements every callback of
 * PoLinkHttpInterface.OnHttpAccountResultListener with an empty body. Subclasses such as
 * FindPwDataControl override only the replies they expect, and any other callback is silently
 * ignored. The stored Context is what subclasses use for strings and toasts.
 */
package com.privenex.service.login.datacontrol;

import android.content.Context;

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

public class LoginDataControl implements PoLinkHttpInterface.OnHttpAccountResultListener
{
    /**
     * Declares no methods, so a reference of this type offers nothing to call.
     */
    public interface LoginDataCallback
    {
    }
    
    /**
     * The context is kept for the object's whole life and is not checked for null.
     */
    public LoginDataControl(Context context)
    {
        mContext = context;
    }
    
    /**
     * Empty, so a subclass calling super here gets no behaviour and may call it in any order.
     */
    @Override
    public void OnAccountResult(PoAccountResultData a_oAccountResultData)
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

    @Override
    public void OnAccountResultPasswordCheck(boolean a_bSamePassword)
    {
       
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData)
    {
        
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData)
    {
       
    }

    /**
     * Empty, so failures reach a callback only when a subclass overrides this, as
     * FindPwDataControl does.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorType, String errorMessage)
    {
    }

    
    /**
     * Protected so subclasses can build messages and toasts without holding their own copy.
     */
    protected Context mContext = null;
    protected LoginDataCallback mLoginCallback = null;
}
