/*
 * Sends two account requests through PoLinkHttpInterface and relays their outcome to one
 * PoLinkAccountHttpOperatorListener. getInstance creates a single shared object on first use, and
 * each request method registers that object as the matching PoLinkHttpInterface listener just
 * before calling it, so results come back here. Only OnAccountCreateOneTimeLogin,
 * OnAccountResendMailAuth and OnHttpFail forward anything; every other result callback has an
 * empty body and drops its data. Set the listener before requesting, or results that arrive first
 * are lost.
 */
package com.privenex.common.service;

import android.app.Activity;

import com.privenex.common.polink.PoLinkUserInfo;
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
import com.privenex.util.PoLinkServiceUtil;

public class PoLinkAccountHttpOperator implements PoLinkHttpInterface.OnHttpAccountResendMailAuthListener, PoLinkHttpInterface.OnHttpAccountResultListener {

	/**
	 * Held in a static field, so every caller shares this instance and therefore its one listener.
	 */
	private static PoLinkAccountHttpOperator mOperator = null;
	/**
	 * A new setPoLinkAccountHttpListener call replaces the previous listener; null is allowed,
	 * since every forwarding method checks for it.
	 */
	private PoLinkAccountHttpOperatorListener mOperatorListener;

	public interface PoLinkAccountHttpOperatorListener {
		void OnHttpFail(PoHttpRequestData oHttpRequestData, int a_nErrorCount, String a_sErrorMessage);
		void OnAccountResendMailAuth(PoAccountResultData a_oResultData);
		void OnAccountCreateOneTimeLogin(String a_strLoginUrl);
	}
	
	public static PoLinkAccountHttpOperator getInstance() {
		if (null == mOperator)
			mOperator = new PoLinkAccountHttpOperator();

		return mOperator;
	}
	
	public void setPoLinkAccountHttpListener(PoLinkAccountHttpOperatorListener a_oListener) {
		mOperatorListener = a_oListener;
	}
	
	public void requestSendVerifyMail(Activity activity) {
		 // When checkServiceConnection returns false, no request is sent and no callback follows.
		 if(PoLinkServiceUtil.checkServiceConnection(activity, true, true)) {
			 String userEmail = PoLinkUserInfo.getInstance().getUserEmail();

			 // Registered before the request so its result reaches OnAccountResendMailAuth below.
			 PoLinkHttpInterface.getInstance().setOnAccountResendMailAuthListener(this);
			 PoLinkHttpInterface.getInstance().IHttpAccountResendMailAuth(userEmail);
		 }
	}
	
	/**
	 * Unlike requestSendVerifyMail, this sends without a connection check.
	 */
	public void requestOneTimeLogin() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin();
	}

	/**
	 * Empty overrides like this one receive results of other account requests and ignore them.
	 */
	@Override
	public void OnAccountResult(PoAccountResultData a_oAccountResultData) {

	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData a_oAccountResultUserInfoData) {

	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData a_oAccountResultDeviceListData) {

	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData a_oAccountResultCurrentDeviceData) {

	}

	@Override
	public void OnAccountResultDownLoadComplete() {

	}

	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
		// Passes the login URL on unchanged.
		if(mOperatorListener != null)
			mOperatorListener.OnAccountCreateOneTimeLogin(a_strLoginUrl);
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData a_oResultData) {

	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData a_oAccountResultPremiumExpireData) {

	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData a_oResultData) {

	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData a_oResultData) {

	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType a_oResultData) {

	}

	@Override
	public void OnAccountResultPasswordCheck(boolean a_bCheck) {

	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist a_oResultData) {

	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList a_oResultData) {

	}

	@Override
	public void OnAccountResendMailAuth(PoAccountResultData a_oResultData) {
		if (null != mOperatorListener)
			mOperatorListener.OnAccountResendMailAuth(a_oResultData);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData oHttpRequestData, int a_nErrorCount, String a_sErrorMessage) {
		// Request failures are forwarded with their arguments unchanged.
		if (null != mOperatorListener)
			mOperatorListener.OnHttpFail(oHttpRequestData, a_nErrorCount, a_sErrorMessage);
	}
}
