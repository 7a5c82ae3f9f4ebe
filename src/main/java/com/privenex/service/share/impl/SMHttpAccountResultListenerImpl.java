/*
 * Account-result listener for the share flow that acts on one response only. After a successful
 * resend of the verification mail, it shows the verify-mail dialog on the stored context. Every
 * other account callback, including OnHttpFail, has an empty body, so those results and failures
 * are dropped here.
 */
package com.privenex.service.share.impl;

import android.content.Context;
import android.view.WindowManager;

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

public class SMHttpAccountResultListenerImpl implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener {

    /**
     * The context is used only to build a dialog, so it must be able to host a window, such as a
     * live activity.
     */
    private Context context;

    public SMHttpAccountResultListenerImpl(Context context){
		this.context = context;
	}

	/**
	 * The empty overrides in this class only satisfy the two listener interfaces.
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
    public void OnAccountResultRecentPremiumExpiryInfo(
            PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {

    }

	@Override
	public void OnAccountResultSecurityKeyGenerate(
			PoAccountResultData oAccountResultData) {

	}

	// 회원메일 인증 응답 받으면 안내 팝업 띄우기
	@Override
	public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {

		try {
			// Both the resendverifymail subcategory and result code 0 must match. Any other reply
			// shows nothing.
			if (oPoResultData.requestSubCategory.equals("resendverifymail") && oPoResultData.resultCode == 0) {
				DlgFactory.createVerifyMailDialog(context).show();
			}
		} catch (WindowManager.BadTokenException e) {
			// BadTokenException is thrown when the context's window can no longer host a dialog,
			// for example after the activity has finished. It is only logged, so the callback
			// returns quietly.
			e.printStackTrace();
		}
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String loginurl) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(	IPoResultData oPoResultData) {
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int statusErrorCode, String subCategory) {
	}


	@Override
	public void OnAccountResultEmailLoginInfo(
			PoAccountResultEmailLoginInfoData oPoResultData) {
		
	}

	@Override
	public void OnAccountResultLandingType(
			PoAccountResultLandingType oPoResultData) {
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame) {
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
	}

	@Override
	public void OnAccountResultDeviceEmailList(
			PoAccountResultDeviceEmailList oPoResultData) {
		
	}

}
