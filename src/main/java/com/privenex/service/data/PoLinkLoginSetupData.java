/*
 * Keeps in-memory state for the login and sign-up flows in a lazily created process-wide
 * singleton: typed credentials, registration fields, Facebook and Google user info with their
 * passwords and flow states, KT SSO values, device lists with limits, and guest-switch flags.
 * Every caller goes through getInstance(), so all of them see the same values until clearData()
 * drops the instance; the next getInstance() then builds a fresh one. Most members are plain
 * getter and setter pairs. The derived values are the device name list, the Facebook email and
 * profile image URL, and isRegist().
 */
package com.privenex.service.data;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.privenex.common.polink.UIDeviceInfo;

import java.util.ArrayList;

public class PoLinkLoginSetupData {
	// TYPE for PO LOGIN
	public enum FacebookLoginState {
		FACEBOOK_LOGIN_STATE_LOGIN,
		FACEBOOK_LOGIN_STATE_REGIST,		
		FACEBOOK_LOGIN_STATE_INTEGRATE,
		FACEBOOK_LOGIN_STATE_SWITCH,
		FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE,
		FACEBOOK_LOGIN_STATE_SWITCH_LOGIN,
		FACEBOOK_LOGIN_STATE_SWITCH_REGIST
	}
	
	/**
	 * This is the Google counterpart of FacebookLoginState, and it is also null until it is set.
	 */
	public enum GooglePlusLoginState {
		GOOGLEPLUS_LOGIN_STATE_LOGIN,
		GOOGLEPLUS_LOGIN_STATE_REGIST,		
		GOOGLEPLUS_LOGIN_STATE_INTEGRATE,
		GOOGLEPLUS_LOGIN_STATE_SWITCH,
		GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE,
		GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN,
		GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST
	}	
	
	/**
	 * Its fields are set only by the constructor; the outer class reads userId and userEmail
	 * directly instead of using the getters.
	 */
	public static class FacebookUserInfo {
		protected AccessToken accessToken;
		protected String userId;
		protected String userName;
		protected String userEmail;
		
		public FacebookUserInfo( AccessToken accessToken, String userId, String userName, String userEmail ) {
			this.accessToken = accessToken;
			this.userId = userId;
			this.userName = userName;
			this.userEmail = userEmail;
		}
		
		public AccessToken getAccessToken() {
			return accessToken;
		}
		public String getUserId() {
			return userId;
		}
		public String getUserName() {
			return userName;
		}
		public String getUserEmail() {
			return userEmail;
		}
	}

	/**
	 * The constructor does not initialise these two fields, so they stay null on a fresh instance
	 * until set.
	 */
	private String		azureToken;
	private String		provider;
	
	// for PO LOGIN
	private String		mLoginEmail;
	private String 		mLoginPw;
	private boolean		mAutoRegist;
	private boolean		mPOStartFromRegist;
	private String		mRegFirstName;
	private String 		mRegLastName;
	private String		mRegEmail;
	private String		mRegPw;
	private boolean		mRegTerms;
	private String 		mFindPwEmail;
	/**
	 * The list object itself never changes; setDeviceList refills it in place, so a reference
	 * obtained from getDeviceList sees later updates.
	 */
	private final ArrayList<UIDeviceInfo> mDeviceList;
	/**
	 * The response level and device limit are written only by setDeviceList, so both are 0 until
	 * it is called.
	 */
	private int			mResponseLevel;
	private int			mDeviceLimit;
	private boolean		mIsSNSLoginChangeDevice;
	private boolean		mIsSSOLoginChangeDevice;
	private String 		mFacebookAppId;
	private FacebookUserInfo	mFacebookUserInfo;
	private String				mFacebookPw;
	private GooglePlusUserInfo	mGooglePlusUserInfo;
	
	private FacebookLoginState mFacebookLoginState;
	private GooglePlusLoginState mGooglePlusLoginState;
	
	private String				mGooglePlusPw;
	private boolean				mSwitchGuest;
	private boolean 			misKtUser;
	private String 				mKtUserEmail;
	
	/**
	 * These per-type limits have their own setters and are independent of mDeviceLimit; both start
	 * at 0.
	 */
	private int					mPcDeviceLimit;
	private int					mMobileDeviceLimit;
	private boolean 			mGuestRegist;
	private boolean 			mOtherAccoountSwtichGuest;
	private static PoLinkLoginSetupData mInstance = null;
	
	/**
	 * Login and registration strings start as "" rather than null, so their getters return empty
	 * text on a fresh instance; mFindPwEmail, mFacebookPw, mGooglePlusPw, mKtUserEmail and the
	 * Google info stay null.
	 */
	private PoLinkLoginSetupData() {
		setLoginEmail("");
		setLoginPw("");
		mAutoRegist = false;
		mPOStartFromRegist = false;
		setRegFirstName("");
		setRegLastName("");
		setRegEmail("");
		setRegPw("");
		setRegTerms(false);
		setFacebookAppId("");
		setFacebookUserInfo(null);
		setGuestRegist( false );
		mIsSNSLoginChangeDevice = false;
		mIsSSOLoginChangeDevice = false;
		mDeviceList = new ArrayList<UIDeviceInfo>();
	}
	
	/**
	 * The first caller creates the instance, and every later call returns that same object.
	 */
	public static PoLinkLoginSetupData getInstance() {
		if ( mInstance == null ) {
			mInstance = new PoLinkLoginSetupData();			
		}
		
		return mInstance;
	}
	
	/**
	 * Works on the static instance rather than on this, so getInstance() must have been called
	 * since the last clear. Emptying the list first means anyone still holding getDeviceList()
	 * sees zero devices.
	 */
	public void clearData() {
		mInstance.mDeviceList.clear();
		mInstance = null;
	}

	public void setAzureToken( String a_strAzureToken ) {
		azureToken = a_strAzureToken;
	}

	public void setProvider( String a_strProvider ) {
		provider = a_strProvider;
	}
	
	public String getAzureToken() {
		return azureToken;
	}
	
	public String getProvider() {
		return provider;
	}

	public String getLoginEmail() {
		return mLoginEmail;
	}
	public void setLoginEmail(String a_strLoginEmail) {
		this.mLoginEmail = a_strLoginEmail;
	}
	public String getLoginPw() {
		return mLoginPw;
	}
	public void setLoginPw(String a_strLoginPw) {
		this.mLoginPw = a_strLoginPw;
	}
	
	public boolean isAutoRegist() {
		return mAutoRegist;
	}
	
	public void setAutoRegist(boolean a_bAutoRegist) {
		this.mAutoRegist = a_bAutoRegist;
	}

	public String getRegFirstName() {
		return mRegFirstName;
	}

	public void setRegFirstName(String a_strRegName) {
		this.mRegFirstName = a_strRegName;
	}
	
	public String getRegLastName() {
		return mRegLastName;
	}

	public void setRegLastName(String a_strRegName) {
		this.mRegLastName = a_strRegName;
	}
	
	public String getRegEmail() {
		return mRegEmail;
	}

	public void setRegEmail(String a_strRegEmail) {
		this.mRegEmail = a_strRegEmail;
	}

	public String getRegPw() {
		return mRegPw;
	}

	public void setRegPw(String a_strRegPw) {
		this.mRegPw = a_strRegPw;
	}
	
	public boolean isRegTerms() {
		return mRegTerms;
	}

	public void setRegTerms(boolean a_bRegTerms) {
		this.mRegTerms = a_bRegTerms;
	}
	
	/**
	 * This returns the shared list itself, not a copy, so changes made by a caller alter the
	 * stored device list.
	 */
	public ArrayList<UIDeviceInfo> getDeviceList() {		
		return mDeviceList;
	}
	
	/**
	 * Builds a new list of device names in the same order as the devices; with no devices the
	 * result is an empty list.
	 */
	public ArrayList<String> getDeviceNameList() {
		ArrayList<String> nameList = new ArrayList<String>();
		
		for (int i = 0; i < mDeviceList.size(); i++) {
			nameList.add(mDeviceList.get(i).getDeviceName());
		}
		
		return nameList;
	}	
	
	public void setPOStartFromRegist( boolean a_bFromRegist ) {
		mPOStartFromRegist = a_bFromRegist;
	}
	
	public boolean isPOStartFromRegist() {
		return mPOStartFromRegist;
	}
	
	
	public int getResponseLevel() {
		return mResponseLevel;
	}
	
	public int getDeviceLimit() {
		return mDeviceLimit;
	}
	
	/**
	 * Replaces the contents and does not append: calling it with 3 devices when 5 are stored
	 * leaves 3. a_list must be non-null because addAll reads it.
	 */
	public void setDeviceList(ArrayList<UIDeviceInfo> a_list, int a_nLevel, int a_nDeviceLimit, boolean a_bIsSNSLoginChangeDevice, boolean a_bIsSSOLoginChangeDevice) {
		mIsSNSLoginChangeDevice = a_bIsSNSLoginChangeDevice;
		mIsSSOLoginChangeDevice = a_bIsSSOLoginChangeDevice;
		mDeviceList.clear();
		mDeviceList.addAll(a_list);
		mResponseLevel = a_nLevel;
		mDeviceLimit = a_nDeviceLimit;		
	}
	
	public void setFindPwEmail(String a_strFindPwEmail) {
		this.mFindPwEmail = a_strFindPwEmail;
	}
	
	public String getFindPwEmail() {
		return mFindPwEmail;
	}
	
	public void setFacebookAppId(String a_strFacebookAppId) {
		this.mFacebookAppId = a_strFacebookAppId;
	}
	
	public String getFacebookAppId() {
		return mFacebookAppId;
	}
	public void setFacebookUserInfo(FacebookUserInfo a_FacebookUserInfo) {
		this.mFacebookUserInfo = a_FacebookUserInfo;
	}
	
	public FacebookUserInfo getFacebookUserInfo() {
		return mFacebookUserInfo;
	}
	
	public String getFacebookUserEmail() {
		// Returns "" when no Facebook info is stored; the email can still be null if the info was
		// built with a null email.
		return mFacebookUserInfo == null ? "" : mFacebookUserInfo.userEmail;
	}
	
	public String getFacebookProfileImageURL() {
		String profileImageURL = "";
		if(mFacebookUserInfo != null) {
			String facebookUserId = mFacebookUserInfo.userId;
			profileImageURL = "http://graph.facebook.com/" + facebookUserId + "/picture?type=normal";
		}
		
		return profileImageURL;
	}
	
	public void setFacebookPassword(String a_password) {
		this.mFacebookPw = a_password;
	}
	
	public String getFacebookPassword() {
		return mFacebookPw;
	}

	public boolean isSNSLoginChangeDevice() {
		return mIsSNSLoginChangeDevice;
	}

	public boolean isSSOLoginChangeDevice() {
		return mIsSSOLoginChangeDevice;
	}

	public void setFacebookLoginState(FacebookLoginState a_state) {
		mFacebookLoginState = a_state;
	}
	
	public FacebookLoginState getFacebookLoginState() {
		return mFacebookLoginState;
	}
	
	public void setGooglePlusUserInfo(GooglePlusUserInfo a_info) {
		this.mGooglePlusUserInfo = a_info;
	}
	
	public GooglePlusUserInfo getGooglePlusUserInfo() {
		return mGooglePlusUserInfo;
	}
	
	public void setGooglePlusPassword(String a_password) {
		this.mGooglePlusPw = a_password;
	}
	
	public String getGooglePlusPassword() {
		return mGooglePlusPw;
	}
	
	public void setGooglePlusLoginState(GooglePlusLoginState a_state) {
		mGooglePlusLoginState = a_state;
	}
	
	public GooglePlusLoginState getGooglePlusLoginState() {
		return mGooglePlusLoginState;
	}
	
	// KT SSO
	public void setKtUser( boolean a_ktUser ) {
		misKtUser = a_ktUser;
	}
	
	public boolean isKtUser() {
		return misKtUser;
	}
	
	public String getKtUserEmail() {
		return mKtUserEmail;
	}
	
	public void setKtUserEmail(String a_strKtUserEmail) {
		this.mKtUserEmail = a_strKtUserEmail;
	}
	
	/**
	 * Clears the email to null rather than "", so callers must handle null after a reset.
	 */
	public void resetKtUserInfo() {
		setKtUser(false);
		setKtUserEmail(null);
	}
	
	public void setKtUserInfo(boolean a_ktUser, String a_strKtUserEmail ) {
		setKtUser( a_ktUser );
		setKtUserEmail( a_strKtUserEmail );
	}
	
	public int getPcDeviceLimit() {
		return mPcDeviceLimit;
	}

	public void setPcDeviceLimit(int a_nPcDeviceLimit) {
		mPcDeviceLimit = a_nPcDeviceLimit;
	}

	public int getMobileDeviceLimit() {
		return mMobileDeviceLimit;
	}

	public void setMobileDeviceLimit(int a_nMobileDeviceLimit) {
		mMobileDeviceLimit = a_nMobileDeviceLimit;
	}
	
	public boolean isGuestRegist()
	{
		return mGuestRegist;
	}
	
	public void setGuestRegist( boolean a_bGuestRegist )
	{
		mGuestRegist = a_bGuestRegist;
	}	
	
	public boolean isSwitchGuest() {
		return mSwitchGuest;
	}
	public void setSwitchGuest( boolean a_isSwitchGuest) {
		mSwitchGuest = a_isSwitchGuest;
	}
	
	/**
	 * Registration counts as started whenever the registration email is non-empty: a fresh
	 * instance holds "" and returns false, and the guest social switches set this email, which
	 * makes it true.
	 */
	public boolean isRegist() {
		return (TextUtils.isEmpty(mRegEmail) == false);
	}

	public boolean isOtherAccoountSwtichGuest() {
		return mOtherAccoountSwtichGuest;
	}

	public void setOtherAccoountSwtichGuest(boolean a_bOtherAccoountSwtichGuest) {
		this.mOtherAccoountSwtichGuest = a_bOtherAccoountSwtichGuest;
	}

}
