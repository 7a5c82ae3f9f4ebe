/*
 * Handles both account HTTP result and account operator callbacks for an activity, but only a
 * successful resend of the verification mail triggers any behaviour. In that case it shows the
 * verify-mail dialog and finishes the activity once the dialog is dismissed. Every other result
 * callback, including the HTTP failure one, is left empty, so those events are ignored and the
 * activity stays open.
 */
package com.privenex.service.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.service.PoLinkAccountHttpOperator;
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

public class OnAccountResultListenerImpl implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener {

    /**
     * Used both as the dialog's context and as the activity finished on dismiss; it is held for as
     * long as this listener is kept.
     */
    private Activity mActivity;

    public OnAccountResultListenerImpl(Activity activity) {
        mActivity = activity;
    }

    /**
     * Left empty: account results reaching this listener are dropped, as are all the other empty
     * callbacks below.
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

    // Account Result Listener..

    @Override
    public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {

        // Acts only when the sub-category is "resendverifymail" and resultCode is 0, the success
        // code; requestSubCategory must be non-null because equals is called on it.
        if (oPoResultData.requestSubCategory.equals("resendverifymail") && oPoResultData.resultCode == 0) {

            Dialog dialog = DlgFactory.createVerifyMailDialog(mActivity);

            // Any dismissal, by button, back key or outside tap, finishes the activity, so the
            // screen ends only after the user has seen the message.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mActivity.finish();
                }
            });
            dialog.show();
        }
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
     * HTTP failures are ignored, so a failed resend shows no dialog and leaves the activity
     * running.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {

    }

}
