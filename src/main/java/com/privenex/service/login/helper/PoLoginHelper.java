/*
 * Sends account login and registration requests through the shared PoLinkHttpInterface instance
 * and hands their outcomes to one PoLoginHelperListener. Request bodies come from a
 * LoginDataGenerator picked once in the constructor by build flavour. doLogin and doRegist build
 * the body, register this object as the result listener for that call, then send it. Of the
 * callbacks implemented here, only the account result, the register-by-email result and the two
 * failure forms are forwarded; the other account callbacks are left empty. The getters return the
 * generator's data without sending anything.
 */
package com.privenex.service.login.helper;

import android.content.Context;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultRegistByEmail;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.helper.generator.CommonLoginDataGenerator;
import com.privenex.service.login.helper.generator.GlobalLoginDataGenerator;
import com.privenex.service.login.helper.generator.LoginDataGenerator;
import com.privenex.util.PoLinkServiceUtil;

public class PoLoginHelper implements PoLinkHttpInterface.OnHttpAccountRegistByEmailListener, PoLinkHttpInterface.OnHttpAccountResultListener {
    
    /**
     * Set by the constructor; every request body and the market name used below come from it.
     */
    protected LoginDataGenerator DataGenerator;

    /**
     * Target for forwarded results. It may stay null, in which case each forwarding callback below
     * discards what it receives.
     */
    protected PoLoginHelperListener mListener;

    /**
     * Callbacks received by the owner of this helper. OnHttpFail has forms with and without an
     * error message, matching the two failure callbacks this helper implements.
     */
    public interface PoLoginHelperListener {
        void OnAccountResult(PoAccountResultData oAccountResultData);
        void OnHttpAccountRegistByEmailReuslt(PoAccountResultRegistByEmail oResultData);
        void OnHttpFail(PoHttpRequestData requestData, int nError);
        void OnHttpFail(PoHttpRequestData requestData, int nError, String strErrorMsg);
    }
    
    /**
     * Global flavour builds use GlobalLoginDataGenerator, whose market name can switch to the
     * megastudy string; all other builds use CommonLoginDataGenerator.
     */
    public PoLoginHelper() {
        if(PoLinkServiceUtil.isFlavourGlobal()) {
            DataGenerator = new GlobalLoginDataGenerator();
        } else {
            DataGenerator = new CommonLoginDataGenerator();
        }
    }

    public void setLoginHelperListener(PoLoginHelperListener listener) {
        mListener = listener;
    }

    /**
     * isFromRegist selects the registration email and password instead of the login ones, so a
     * login right after sign-up reuses what was just entered.
     */
    public void doLogin(Context context, PoLinkLoginSetupData setupData, boolean isFromRegist) {
        PoRequestAccountLoginData loginData = DataGenerator.getLoginData(context, setupData, isFromRegist);
        // The listener is set before IHttpAccountLogin is called, so this helper is the registered
        // account result listener when the response is delivered.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountLogin(loginData);
    }

    public void doRegist(Context context, PoLinkLoginSetupData setupData) {
        PoRequestAccountRegistData oData = DataGenerator.getRegistData(context, setupData);
        // Auto registration uses the register-by-email request and answers through
        // OnHttpAccountRegistByEmailReuslt. The return stops the plain registration request from
        // also being sent.
        if(setupData.isAutoRegist()) {
            PoLinkHttpInterface.getInstance().setOnAccountRegistByEmailResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpAccountRegistByEmail(oData);
            return;
        }
        
        // Plain registration answers through the same account result listener as login, so its
        // outcome arrives at OnAccountResult.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountRegist(oData);
    }

    /**
     * Builds the same registration body that doRegist would send, without sending it.
     */
    public PoRequestAccountRegistData getRegistData(final Context context, final PoLinkLoginSetupData setupData) {
        return DataGenerator.getRegistData(context, setupData);
    }

    public String getMarketName(final Context context) {
        return DataGenerator.getMarketName(context);
    }
    
    /**
     * isFristRegist is copied into the request's firstRegist field; nothing is sent.
     */
    public PoRequestAccountRegistData getGuestRegistData(final Context context, final boolean isFristRegist) {
        return DataGenerator.getGuestRegistData(context, isFristRegist);
    }
    
    @Override // OnAccountResultListener
    public void OnAccountResult(PoAccountResultData oAccountResultData) {
        if(mListener != null) {
            mListener.OnAccountResult(oAccountResultData);
        }
    }

    /**
     * The callbacks from here through OnAccountResultDeviceEmailList are empty, so this helper
     * ignores those result types.
     */
    @Override // OnAccountResultListener
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultDownLoadComplete() {}

    @Override // OnAccountResultListener
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}

    @Override // OnAccountResultListener
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {}

    @Override // OnAccountResultListener
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {}
    @Override // OnAccountResultListener
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}
    @Override // OnAccountResultListener
    public void OnAccountResultPasswordCheck(boolean passwordSame) {}
    @Override // OnAccountResultListener
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}
    @Override // OnAccountResultListener
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}

    @Override // OnAccountResultListener
    public void OnHttpFail(PoHttpRequestData requestData, int nError, String strErrorMsg) {
        if(mListener != null) {
            mListener.OnHttpFail(requestData, nError, strErrorMsg);
        }
    }
    
    /**
     * Reached only for auto registration, because doRegist registers this listener for that
     * request alone.
     */
    @Override // OnHttpAccountRegistByEmailListener
    public void OnHttpAccountRegistByEmailReuslt(PoAccountResultRegistByEmail oResultData) {
        if(mListener != null) {
            mListener.OnHttpAccountRegistByEmailReuslt(oResultData);
        }
    }

    /**
     * Failure without a message; forwarded to the matching two-argument listener method.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nError) {
        if(mListener != null) {
            mListener.OnHttpFail(requestData, nError);
        }
    }

}
