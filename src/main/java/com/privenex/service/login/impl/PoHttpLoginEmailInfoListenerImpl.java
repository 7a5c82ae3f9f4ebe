/*
 * Handles the email login info response for ActFindAccount by closing that activity with a result
 * code. The code tells the caller whether the account can log in with email, is registered only
 * through a social provider, or does not exist. Only the email login info callback and the failure
 * callback act. The first checks the request's category codes, hides the loading view, sets the
 * activity result and finishes. A failure is passed to the shared PoLinkResponseErrorHandler
 * before the activity is closed.
 */
package com.privenex.service.login.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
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
import com.privenex.office.link.R;
import com.privenex.service.activity.ActFindAccount;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoHttpLoginEmailInfoListenerImpl implements PoLinkHttpInterface.OnHttpAccountResultListener {
    /**
     * The activity this listener drives: it shows the messages, receives the result, and is
     * finished on every path that acts.
     */
    ActFindAccount mActivity;
    
    public PoHttpLoginEmailInfoListenerImpl(ActFindAccount activity) {
        mActivity = activity;
    }
    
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

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
        
        // only the account email-login-info request (category 2, sub category 45)
        if (oPoResultData.requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT && oPoResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO) {
            // Loading is hidden before any branch runs, so it is cleared even for result codes
            // that no branch handles.
            mActivity.hideLoading();
            if(oPoResultData.resultCode == 0) {
                // The social-only case: not isGyeonggiEdu, no password, and at least one social
                // provider. For example, hasPassword false with providers ["google"] shows the
                // google message and sets RESULT_ACCOUNT_REGIST_ONLY_SNS.
                if(!oPoResultData.isGyeonggiEdu 
                        && !oPoResultData.hasPassword
                        && oPoResultData.socialProviderList != null && oPoResultData.socialProviderList.size() > 0) {
                    // Only the first provider decides the message. Facebook is tested before
                    // google, and any other name shows no toast but still gets the social-only
                    // result.
                    String provider = oPoResultData.socialProviderList.get(0);
                    if (!TextUtils.isEmpty(provider)) {
                        if(provider.contains("facebook")) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_129_facebook), Toast.LENGTH_LONG).show();
                        } else if( provider.contains("google")) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_129_google), Toast.LENGTH_LONG).show();
                        }
                    }
                    
                    mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS);
                } else {
                    // Otherwise the caller gets RESULT_ACCOUNT_LOGIN, with the server's email
                    // carried in the Intent's action string.
                    Intent intent = new Intent();
                    intent.setAction(oPoResultData.email);
                    mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_LOGIN, intent);
                }
                
            } else if(oPoResultData.resultCode == 102){
                Toast.makeText(mActivity, mActivity.getString(R.string.findPwResultFailNoExist), Toast.LENGTH_LONG).show();
                mActivity.setResult(ActFindAccount.RESULT_ACCOUNT_NOT_EXIST);
            } 
            
            // Runs for every response that passed the category check, whichever branch ran.
            mActivity.finish();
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

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nError, String strErrorMsg) {
        // The shared handler is called first, then the activity is closed without a result being
        // set here.
        PoLinkResponseErrorHandler.getInstance().OnHttpFail(requestData, nError, strErrorMsg);
        
        mActivity.hideLoading();
        mActivity.finish();
    }
}
