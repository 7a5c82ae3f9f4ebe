/*
 * Issues account, usage and payment requests through the PoLinkHttpInterface singleton and relays
 * the replies to three listeners fixed at construction. Before each account request it registers
 * itself as the singleton's account result listener; usage and payment requests register it on
 * their own slots. Replies then come back here and are forwarded. A successful logout reply resets
 * stored login and file data, and a successful portrait registration marks the cached user data as
 * having a portrait, both before forwarding. Portrait download failures are not forwarded. The
 * portrait file path is a static shared across instances, and setApplicationContext must run
 * before requestUserPortrait so the download has a target path.
 */
package com.privenex.common.polink;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.privenex.CommonContext;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.client.PoHttpStream;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountModifyData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkUserInfoOperator implements PoLinkHttpInterface.OnHttpAccountResultListener, PoLinkHttpInterface.OnHttpGetUsageResultListener, PoLinkHttpInterface.OnHttpPaymentResultListener {
	/**
	 * Static, so it is shared by every instance. setApplicationContext overwrites it, and
	 * requestUserPortrait saves the downloaded image to it.
	 */
	public static String PO_LINK_USER_PORTRAIT_PATH = "";
	
	/**
	 * Receivers of forwarded replies; none is null-checked, so each must be non-null by the time
	 * its kind of reply arrives.
	 */
	private final PoLinkHttpInterface.OnHttpAccountResultListener	mListener;
	private final PoLinkHttpInterface.OnHttpGetUsageResultListener	mUsageListener;
	private final PoLinkHttpInterface.OnHttpPaymentResultListener	mPaymentResultListener;
	
	public PoLinkUserInfoOperator(PoLinkHttpInterface.OnHttpAccountResultListener listener, PoLinkHttpInterface.OnHttpGetUsageResultListener usageListener, PoLinkHttpInterface.OnHttpPaymentResultListener paymentListener) {
		mListener = listener;
		mUsageListener = usageListener;
		mPaymentResultListener = paymentListener;
	}
	
	public void setApplicationContext(Context a_applicationContext) {
		// Appends a fixed relative file name to the app-specific external files directory. The
		// path is global, so the last call wins.
		PO_LINK_USER_PORTRAIT_PATH = a_applicationContext.getExternalFilesDir(null) + "/.polink/portrait.png";
	}
	
	public boolean isLogin() {
		// Delegates directly to the singleton; no login state is kept here.
		return PoLinkHttpInterface.getInstance().IHttpAccountIsLogin();
	}
	
	public void requestUserInfo() {

		// Device type, language and app version are read from the application context on every
		// call, though only the non-KT branch sends them.
		int deviceType = PoInappMediaReqDataUtil.getDeviceType(CommonContext.getApplicationContext());
		String language = PoInappMediaReqDataUtil.getServerLanguageType(CommonContext.getApplicationContext());
		String version = PoInappMediaReqDataUtil.getappVersion(CommonContext.getApplicationContext());
		// Registering before the call routes the reply to this object's callbacks, which then
		// forward to mListener.
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);

		// KT service users get the parameterless request; all other users send device type,
		// language and version.
		if (PoLinkUserInfo.getInstance().isKTServiceUser()) {
			PoLinkHttpInterface.getInstance().IHttpAccountUserInfo();
		} else {
			PoLinkHttpInterface.getInstance().IHttpAccountUserInfo(deviceType, language, version);
		}
	}

	public void requestAdvertisementInfo(String a_userID) {

		int deviceType = PoInappMediaReqDataUtil.getDeviceType(CommonContext.getApplicationContext());
		String language = PoInappMediaReqDataUtil.getServerLanguageType(CommonContext.getApplicationContext());
		String version = PoInappMediaReqDataUtil.getappVersion(CommonContext.getApplicationContext());
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		// Sends the given user ID along with the same three context-derived values that
		// requestUserInfo uses.
		PoLinkHttpInterface.getInstance().IHttpAccountAdvertiseInfo(a_userID, deviceType, language, version);
	}
	
	public void reqeustLoginInfo(String a_userEmail) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(a_userEmail);
	}
	
	public void requestRecentPremiumExpiryInfo() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumExpiryInfo();
	}
	
	/**
	 * Unlike the other account requests, this does not register as the account listener; the image
	 * download reports through its own anonymous callback.
	 */
	public void requestUserPortrait() {
		String getThumbnailUrl = PoLinkHttpInterface.getInstance().IHttpAccountThumbnailDownloadUrl();
		// The null argument is passed through as the second download parameter.
		PoLinkHttpInterface.getInstance().IHttpImageDownload(getThumbnailUrl, null, new PoLinkHttpInterface.OnHttpImageDownloadListener() {
			@Override
			public void OnHttpImageDownload(Bitmap a_portrait, String a_portraitUrl) {
				// A null bitmap produces no callback at all, and neither does a download failure,
				// since OnHttpFail below is empty.
				if(a_portrait != null) {
					// The file is saved before mListener is notified, so the notification follows
					// the write attempt.
					PoHttpStream.bitmapToFile(a_portrait, PO_LINK_USER_PORTRAIT_PATH);
					mListener.OnAccountResultDownLoadComplete();
				}
			}
			@Override
			public void OnHttpFail(VolleyError err) {
			}
		});
	}
	
	public void requestUserDeviceInfo() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountDeviceList();
	}
	
	public void requestUserDeviceDisconnect(String a_szDeviceId) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		// Disconnects one device by ID; requestUserMultiDeviceDisconnect sends a list in a single
		// request instead.
		PoLinkHttpInterface.getInstance().IHttpAccountDisconnectDevice(a_szDeviceId);
	}
	
	public void requestUserMultiDeviceDisconnect(ArrayList<String> a_deviceIDList) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountDisconnectMultiDevice(a_deviceIDList);
	}
	
	public void requestCheckUserAction() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpUserActionCheck();
	}
	
	public void requestDeleteUserAction(String a_clickType) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpUserActionDelete(a_clickType);
	}
	
	public void requestSetUserPassword(final String a_Password) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		// Each modify request builds a fresh data object whose type tells the server which fields
		// matter. This one sends only the new password.
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.SETPASSWORD;
		a_accountModifyData.newPassword = a_Password;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestSetUserEmailAndPassword(final String a_Email, final String a_Password) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		// Sends the email and the new password together in one modify request.
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.EMAILANDPASSWORD;
		a_accountModifyData.email = a_Email;
		a_accountModifyData.newPassword = a_Password;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestModifyUserPassword(String a_oldPasswd, String a_newPasswd) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.PASSWORD;
		// The old password goes into both password and oldPassword. logoutOtherDevices is true
		// here, while the name and email changes set it false.
		a_accountModifyData.password = a_oldPasswd;
		a_accountModifyData.oldPassword = a_oldPasswd;
		a_accountModifyData.newPassword = a_newPasswd;
		a_accountModifyData.logoutOtherDevices = true;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestModifyUserName(String a_firstName, String a_lastName, String a_passwd) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.NAME;
		a_accountModifyData.firstName = a_firstName;
		a_accountModifyData.lastName = a_lastName;
		// The current password travels with the name change, and other devices stay logged in.
		a_accountModifyData.password = a_passwd;
		a_accountModifyData.logoutOtherDevices = false;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestModifyUserEmail(String a_email, String a_passwd) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.EMAIL;
		a_accountModifyData.email = a_email;
		// password is set only when one is given; a null leaves the field at whatever the data
		// object defaults to.
		if(a_passwd != null)
			a_accountModifyData.password = a_passwd;
		a_accountModifyData.logoutOtherDevices = false;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestModifyUserEmailReceive(boolean a_receive) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoRequestAccountModifyData a_accountModifyData = new PoRequestAccountModifyData();
		a_accountModifyData.type = PoHttpEnum.ModifyUserInfoType.EMAILRECEIVE;
		// Only the email-receive flag is sent; no password is attached.
		a_accountModifyData.emailReceive = a_receive;
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo(a_accountModifyData);
	}
	
	public void requestRegistUserPortrait(Bitmap a_RegistPortrait) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		// On a successful reply, OnAccountResult sets the cached portrait flag.
		PoLinkHttpInterface.getInstance().IHttpAccountRegistPortrait(a_RegistPortrait);
	}
	
	public void requestCreateOneTimeLogin() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin();
	}
	
	public void requestUserLogout() {
		
        // Captures the current call stack as text so each logout's caller appears in the log under
        // the POLINK_LOGOUT tag; the Exception is built only for its stack trace and is never
        // thrown.
        String logoutStackTrace;
        logoutStackTrace = Log.getStackTraceString(new Exception());
        Log.i("POLINK_LOGOUT", "Stacktrace : " + logoutStackTrace);
		
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountLogout();
	}
	
	public void requestLandingType() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountLandingType();
	}
	
	public void requestGetUsage() {
		// Uses the usage listener slot, so the reply arrives at OnHttpGetUsageResult rather than
		// the account callbacks.
		PoLinkHttpInterface.getInstance().setOnGetUsageResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpGetUsage();
	}
	
	public void requestSecurityKeyGenerate() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountSecurityKeyGenerate();
	}

	public void requestNonconsumableInfo() {
		// Uses the payment listener slot; the reply arrives at OnPaymentNonConsumableInfoResult.
		PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpPaymentNonConsumableInfo();
	}

	/**
	 * PoLinkHttpInterface http 통신 콜백
	 */
	@Override
	public void OnAccountResult( final PoAccountResultData oAccountResultData ) {
		// Only successful replies (result code 0) trigger local changes; every reply, successful
		// or not, is still forwarded to mListener afterwards.
		if(oAccountResultData.resultCode == 0) {
			// Sub-category 6 clears the stored login data, and the signed-out account's data,
			// before listeners are told.
			if(oAccountResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGOUT) {
				PoLinkServiceUtil.resetLoginData();
				PoLinkFileUtil.resetPOData(CommonContext.getApplicationContext());
			}
			else if(oAccountResultData.requestSubCategory.equals("registportrait")) {
				// Updates the cached user data so it already shows a portrait when listeners
				// receive the reply.
				PoLinkUserInfo.getInstance().getUserData().portrait = true;
			}
		}
		mListener.OnAccountResult(oAccountResultData);
	}
	
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		// This and the following callbacks pass replies through to mListener unchanged.
		mListener.OnAccountResultUserInfo(oAccountResultUserInfoData);
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {
		mListener.OnAccountResultDeviceList(oAccountResultDeviceListData);
	}

	@Override
	public void OnAccountResultDownLoadComplete() {
		mListener.OnAccountResultDownLoadComplete();
	}
	
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
		mListener.OnAccountCreateOneTimeLogin(a_strLoginUrl);
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {	
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpiryData) {
		mListener.OnAccountResultRecentPremiumExpiryInfo(oAccountResultPremiumExpiryData);
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
		mListener.OnAccountResultSecurityKeyGenerate(oAccountResultData);
	}
	
	@Override
	public void OnAccountResultPasswordCheck(boolean a_result) {
		mListener.OnAccountResultPasswordCheck(a_result);
	}
	
	@Override	
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
		
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
		
	}
	
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
		mListener.OnAccountResultCurrentDeviceInfo(oAccountResultCurrentDeviceData);
	}
		
	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
		mListener.OnAccountResultEmailLoginInfo(oPoResultData);
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oAccountResultLandingType) {
		mListener.OnAccountResultLandingType(oAccountResultLandingType);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData oPoRequestData, int resultCode, String exceptionMsg) {
		// failures of account sub-requests 10 and 11 are not forwarded
		if (oPoRequestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT) {
			// Both portrait-download codes are checked because either can identify that request.
			if (oPoRequestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DOWNLOAD_PORTRAIT
					|| oPoRequestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT) {
				return;
			}
		}
		// All other account failures, and every failure from other categories arriving through
		// this signature, go to mListener.
		mListener.OnHttpFail(oPoRequestData, resultCode, exceptionMsg);
	}
	
	@Override
	public void OnHttpGetUsageResult(PoResultUsageData oResultUsageData) {
		mUsageListener.OnHttpGetUsageResult(oResultUsageData);
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData oPoRequestData, int regLastIdx) {
		mUsageListener.OnHttpFail(oPoRequestData, regLastIdx);
	}

	@Override
	public void OnPaymentResult(PoResultPaymentData oResultPaymentData) {

	}

	@Override
	public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResult) {
		// Only the non-consumable info result reaches the payment listener.
		mPaymentResultListener.OnPaymentNonConsumableInfoResult(oResult);
	}
}
