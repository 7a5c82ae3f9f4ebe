/*
 * Adapts the full PoLinkHttpInterface account-result callback set for a caller that needs only the
 * email login info response. The single listener is fixed at construction and checked for null
 * before each forward, so an instance built with null drops every result. The object sends no
 * request of its own and acts only when the HTTP layer invokes its methods.
 */
package com.privenex.service.login.impl;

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

/**
 * Reports only the email login info result, or the request's failure, to
 * AutoRegistEmailInfoListener; every other account callback is ignored.
 */
public class PoHttpAutoRegistEmailInfoImpl implements PoLinkHttpInterface.OnHttpAccountResultListener {
    /**
     * Set once by the constructor with no setter, so changing the receiver needs a new instance.
     */
    private AutoRegistEmailInfoListener mListener;
    
    public PoHttpAutoRegistEmailInfoImpl(AutoRegistEmailInfoListener listener) {
        mListener = listener;
    }
    
    /**
     * Apart from the email login info and failure callbacks, the empty implementations from here
     * on only satisfy the interface.
     */
    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
    }

    /**
     * Forwards the result object as received, whatever its result code; checking the code is left
     * to the listener.
     */
    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
        if(mListener != null) {
            mListener.OnAutoRegistEmailInfo(oPoResultData);
        }
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
    }

    /**
     * strErrorMsg is not passed on, because the listener's fail method takes only the request data
     * and the error code.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nError, String strErrorMsg) {
        if(mListener != null) {
            mListener.OnAutoRegistEmailInfoFail(requestData, nError);
        }
    }

    /**
     * OnAutoRegistEmailInfo is called only from OnAccountResultEmailLoginInfo, with the server
     * data unchanged; OnAutoRegistEmailInfoFail when the request fails.
     */
    public interface AutoRegistEmailInfoListener {
        public void OnAutoRegistEmailInfo(PoAccountResultEmailLoginInfoData oPoResultData);
        public void OnAutoRegistEmailInfoFail(PoHttpRequestData requestData, int nError);
    }
}
