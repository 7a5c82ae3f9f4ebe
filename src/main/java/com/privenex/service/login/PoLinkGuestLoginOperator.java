/*
 * Base for guest-account handling behind one process-wide instance, which getInstance returns once
 * setPoLinkGuestLoginOperator has stored it. It opens the login and guest screens through intents.
 * It sends guest registration, account deletion and user-info requests with itself registered as
 * the listener on PoLinkHttpInterface or PoLinkUserInfo. Replies and HTTP failures return to the
 * callbacks here, which route them by the request's subCategoryCode to whichever caller listener
 * was set beforehand. A listener must be set before the reply arrives, or the reply is dropped.
 * Subclasses supply the Google, Facebook and registration switch steps.
 */
package com.privenex.service.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountDeleteData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.login.activity.ActNLoginGuest;
import com.privenex.service.login.helper.PoLoginHelper;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

public abstract class PoLinkGuestLoginOperator implements
		PoLinkUserInfo.PoLinkUserInfoListener,
		PoLinkHttpInterface.OnHttpAccountDeleteListener,
		PoLinkHttpInterface.OnHttpAccountResultListener,
		PoLinkHttpInterface.OnHttpModifyOAuthListener {
	
	/**
	 * Receives the outcome of doGuestRegist: replies routed by subCategoryCode 3 from either
	 * OnAccountResult or OnHttpFail.
	 */
	public interface GuestRegistListener {
		void OnRegistGuestResult(PoAccountResultData resultData);
		void OnHttpFail(PoHttpRequestData requestData, int httpResult);
	}
	
	/**
	 * Receives the delete reply from OnHttpAccountDelete, which has already reset login data when
	 * the result code is 0, or the failure routed by subCategoryCode 17.
	 */
	public interface GuestDeleteListener {
		void OnGuestDeleteResult(PoAccountResultData resultData);
		void OnHttpFail(PoHttpRequestData requestData, int httpResult);
	}
	
	/**
	 * Fed by the Facebook and Google OAuth modify callbacks below.
	 */
	public interface GuestSnsSwitchListener {
		void OnSwitchFacebookResult(PoAccountResultData result);
		void OnSwitchGoogleResult(PoAccountResultData result);
		void OnHttpFail(PoHttpRequestData requestData, int httpResult);
	}
	
	/**
	 * Fed by subCategoryCode 7 in both OnAccountResult and OnHttpFail.
	 */
	public interface GuestRegSwitchListener {
		void OnSwitchRegistResult(PoAccountResultData result);
		void OnHttpFail(PoHttpRequestData requestData, int httpResult);
	}
	
	/**
	 * Fed by OnAccountResultUserInfo, and by OnHttpFail for subCategoryCode 14.
	 */
	public interface UserInfoLoadListener {
		void OnUserInfoLoad(PoAccountResultUserInfoData resultData);
		void OnHttpFail(PoHttpRequestData requestData, int httpResult);
	}

	/**
	 * Each field holds one listener, set by its setter and read only when a callback fires; a
	 * later setter call replaces the earlier listener, and a null listener means that reply is
	 * silently dropped.
	 */
	protected GuestRegistListener mGuestRegistListener;
	protected GuestDeleteListener mGuestDeleteListener;
	protected GuestSnsSwitchListener mSnsSwitchListener;
	protected GuestRegSwitchListener mRegSwitchListener;
	protected UserInfoLoadListener mUserInfoLoadListener;
	
	/**
	 * True from the start of doGuestRegist until a subCategoryCode 3 reply or failure arrives;
	 * while it is true, further doGuestRegist calls return at once, so if neither arrives, later
	 * registrations stay blocked.
	 */
	protected boolean doGuestLoging = false;
	
	/**
	 * Sentinel request code telling startSwitchLogin to use startActivity instead of
	 * startActivityForResult.
	 */
	protected static final int REQUEST_NONE	= -10000;
	
	// GUEST mode operator
	protected static PoLinkGuestLoginOperator mGuestLoginOperator;
	/**
	 * Throws UnsupportedOperationException instead of returning null when
	 * setPoLinkGuestLoginOperator has not run yet.
	 */
	public static PoLinkGuestLoginOperator getInstance() {
		if(null == mGuestLoginOperator) {
			throw new UnsupportedOperationException("Required initalize was not excuted");
		}
		return mGuestLoginOperator;
	}
	
	/**
	 * Static, so the stored instance is shared by all callers; passing null makes getInstance
	 * throw again.
	 */
	public static void setPoLinkGuestLoginOperator(PoLinkGuestLoginOperator p_oGuestLoginOperator) {
		mGuestLoginOperator = p_oGuestLoginOperator;
	}
	
	public void setGuestLoginListener(GuestRegistListener listener) { mGuestRegistListener = listener; }
	public void setGuestDeleteListener(GuestDeleteListener listener) { mGuestDeleteListener = listener; }
	public void setGuestSnsSwitchListener(GuestSnsSwitchListener listener) { mSnsSwitchListener = listener; }
	public void setGuestRegSwitchListener(GuestRegSwitchListener listener) { mRegSwitchListener = listener; }
	public void setUserinfoLoadListener(UserInfoLoadListener listener) { mUserInfoLoadListener = listener; }
	
	/**
	 * Undoes requestLoadUserinfoLoad by clearing the listener and unregistering this instance from
	 * PoLinkUserInfo.
	 */
	public void removeUserinfoLoadListener() {
		mUserInfoLoadListener = null;
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}
	
	/**
	 * Stores p_bOfflineRegist under PREF_KEY_GUEST_REGIST_TIME in GUEST_LOGIN_PREF;
	 * isOfflineRegistGuest reads it back with a default of false, and removeOfflineRegistGuest
	 * deletes it.
	 */
	public void saveOfflineRegistGuest(Context context, boolean p_bOfflineRegist){
		PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", p_bOfflineRegist);
		boolean b_isLastLoginUserGuest = PreferencesUtil.getAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
		PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", b_isLastLoginUserGuest);
	}
	public boolean isOfflineRegistGuest(Context context){
		return PreferencesUtil.getAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", false);
	}
	public void removeOfflineRegistGuest(Context context){
		PreferencesUtil.removePreferences(context, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME");
	}
	
	public void startSwitchLogin(Activity p_oContext) {
		this.startSwitchLogin(p_oContext, REQUEST_NONE);
	}
	
	/**
	 * Opens ActNLoginMain with KEY_SWITCH_LOGIN set to true; with REQUEST_NONE, as from the
	 * one-argument overload, no result comes back to the caller.
	 */
	public void startSwitchLogin(Activity p_oContext, int requestCode) {
		Intent oIntent = new Intent(p_oContext, ActNLoginMain.class);
		Bundle oBundle = new Bundle();
		
		oBundle.putBoolean("KEY_SWITCH_LOGIN", true);
		oIntent.putExtras(oBundle);
		
		if (requestCode == REQUEST_NONE) {
			p_oContext.startActivity(oIntent);
		} else {
			p_oContext.startActivityForResult(oIntent, requestCode);
		}
	}
	
	/**
	 * Opens ActNLoginGuest for a result with KEY_GUEST_LOGIN_MODE 2, while
	 * startUserInfoLoadActivity opens the same screen with mode 1.
	 */
	public void startRegistGuest(Activity p_oContext, int requestCode) {
		Intent oIntent = new Intent(p_oContext, ActNLoginGuest.class);
		Bundle oBundle = new Bundle();
		oBundle.putInt("KEY_GUEST_LOGIN_MODE", 2);
		oIntent.putExtras(oBundle);
		p_oContext.startActivityForResult(oIntent, requestCode);
	}
	
	public void startUserInfoLoadActivity(Activity p_oContext, int requestCode) {
		Intent oIntent = new Intent(p_oContext, ActNLoginGuest.class);
		Bundle oBundle = new Bundle();
		oBundle.putInt("KEY_GUEST_LOGIN_MODE", 1);
		oIntent.putExtras(oBundle);
		p_oContext.startActivityForResult(oIntent, requestCode);
	}
	
	/**
	 * Registers this instance with PoLinkUserInfo before requesting, so the callbacks land here;
	 * the registration stays until removeUserinfoLoadListener.
	 */
	public void requestLoadUserinfoLoad() {
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().requestUserInfo();
	}
	
	public abstract boolean doGuestSwitchGoogle(Context context);
	public abstract boolean doGuestSwitchFacebook(Context context);
	public abstract void doGuestSwitchRegist();

	public void doGuestRegist(Context context) {
		// Guards against a second registration request while one is pending.
		if(doGuestLoging) {return;}
		doGuestLoging = true;
		PoLoginHelper loginHelper = new PoLoginHelper();
		
		// The flag passed is the inverse of PREF_KEY_IS_LAST_LOGIN_USER_GUEST: with no stored
		// value (default false) it is true, and after a guest was the last user it is false.
		PoRequestAccountRegistData oData = loginHelper.getGuestRegistData(
				context, 
				!PreferencesUtil.getAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false));
		
		// The account-result listener is set before the request, so the reply reaches
		// OnAccountResult on this instance.
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountRegistGuest(oData);
	}
	
	public void doDeleteGuestAccount() {
		PoRequestAccountDeleteData delData = new PoRequestAccountDeleteData();
		// Marks the deletion with the GUEST_LOGOUT reason.
		delData.reasons.add(PoHttpEnum.DeleteAccountReasons.GUEST_LOGOUT.toString());
		
		// Listener is registered before sending, so OnHttpAccountDelete here receives the reply.
		PoLinkHttpInterface.getInstance().setOnAccountDeleteListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountDelete(delData);
	}
	
	@Override
	public void OnHttpAccountDelete(PoAccountResultData resultData) {
		// Login data is reset only for result code 0, and before the listener is told, so the
		// listener sees the reset state; other codes are still forwarded unchanged.
		if (resultData.resultCode == 0) {
			PoLinkServiceUtil.resetLoginData();
		}
		if (mGuestDeleteListener != null) {
			mGuestDeleteListener.OnGuestDeleteResult(resultData);
		}
	}

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
		// Only subCategoryCode 3 (guest registration) and 7 (switch registration) are handled;
		// other account results are ignored.
		switch(oAccountResultData.requestData.subCategoryCode) {
		case 3: {
			// Clearing the flag lets doGuestRegist run again after a reply.
			doGuestLoging = false;
			if (mGuestRegistListener != null) {
				mGuestRegistListener.OnRegistGuestResult(oAccountResultData);
			}
		}
			break;
		case 7: {
			if (mRegSwitchListener != null) {
				mRegSwitchListener.OnSwitchRegistResult(oAccountResultData);
			}
		}
			break;
		}
	}

	@Override
	public void OnHttpAccountModifyFacebook(PoAccountResultData oResultAccountData) {
		if (mSnsSwitchListener != null) {
			mSnsSwitchListener.OnSwitchFacebookResult(oResultAccountData);
		}
	}

	@Override
	public void OnHttpAccountModifyGoogle(PoAccountResultData oResultAccountData) {
		if (mSnsSwitchListener != null) {
			mSnsSwitchListener.OnSwitchGoogleResult(oResultAccountData);
		}
	}

	/**
	 * Empty overrides satisfy the listener interfaces; this class does nothing with these results.
	 */
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}
	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {}
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		if (mUserInfoLoadListener != null) {
			mUserInfoLoadListener.OnUserInfoLoad(oAccountResultUserInfoData);
		}
	}
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {}
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {}
	@Override
	public void OnAccountResultDownLoadComplete() {}
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame) {}
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {}
	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {}
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {
		// Mirrors OnAccountResult for codes 3 and 7, adds 14 for user info and 17 for deletion,
		// and drops any other code; exceptionData is not passed on.
		switch(requestData.subCategoryCode) {
		case 3: {
			// Clearing the flag on failure too keeps a failed registration from blocking retries.
			doGuestLoging = false;
			if (mGuestRegistListener != null) {
				mGuestRegistListener.OnHttpFail(requestData, httpResult);
			}
		}
			break;
		case 7: {
			if (mRegSwitchListener != null) {
				mRegSwitchListener.OnHttpFail(requestData, httpResult);
			}
		}
			break;
		case 14: {
			if (mUserInfoLoadListener != null) {
				mUserInfoLoadListener.OnHttpFail(requestData, httpResult);
			}
		}
			break;
		case 17: {
			if (mGuestDeleteListener != null) {
				mGuestDeleteListener.OnHttpFail(requestData, httpResult);
			}
		}
			break;
		}
	}
}
