/*
 * Bridges one user-info request from a caller to the PoLinkUserInfo singleton. requestUserInfoData
 * stores the caller's listener, registers this object with the singleton, then starts the request.
 * Of the many account callbacks the singleton sends, only the user-info result and HTTP failures
 * are passed on to the stored listener. After delivering a user-info result it unregisters itself,
 * so each later request needs another requestUserInfoData call.
 */
package com.privenex.common.polink;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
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

public class PoLinkUserInfoDelegate implements PoLinkUserInfo.PoLinkUserInfoListener {
	
	public interface PoLinkUserInfoDataListener {
		void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData);
		void OnHttpFail(PoHttpRequestData oPoRequestData, int resultCode, String exceptionMsg);
	}
	
	/**
	 * Single caller slot. Each requestUserInfoData call overwrites it, so overlapping requests
	 * through one delegate deliver only to the latest caller.
	 */
	private PoLinkUserInfoDataListener mUserInfoDataListener;

	public void requestUserInfoData(PoLinkUserInfoDataListener a_listener) {
		mUserInfoDataListener = a_listener;
		// Registration comes before the request is started so the reply can reach this delegate.
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().requestUserInfo();
	}

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData a_prevUserInfo, PoLinkUserInfoData a_currentUserInfo) {

    }

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
		
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		// Null only if a result arrives before any requestUserInfoData call; then nothing is
		// forwarded and this delegate stays registered.
		if(mUserInfoDataListener != null) {
			mUserInfoDataListener.OnAccountResultUserInfo(oAccountResultUserInfoData);
			// Unregisters after forwarding, so later user-info results from the singleton no
			// longer reach this caller.
			PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		}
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
	public void OnHttpFail(PoHttpRequestData oPoRequestData, int resultCode, String exceptionMsg) {
		// Forwards whatever failure the singleton reports, without checking which request it
		// belongs to, and leaves this delegate registered.
		if(mUserInfoDataListener != null) {
			mUserInfoDataListener.OnHttpFail(oPoRequestData, resultCode, exceptionMsg);
		}
	}

}
