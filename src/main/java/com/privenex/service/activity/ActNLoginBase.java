package com.privenex.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.oauth.PoRequestOAuthData;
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
import com.privenex.office.link.R;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.login.activity.ActNLoginUIBase;
import com.privenex.service.login.helper.PoLoginHelper;
import com.privenex.service.sns.FacebookHelper;
import com.privenex.service.sns.GooglePlusHelper;
import com.privenex.service.sns.ILoginResultCallback;
import com.privenex.service.sns.SnsHelper;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PcOfficeInduceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;

import java.util.ArrayList;

/**
 * Base of the login screens: it sends the email, social and registration requests, receives their
 * results and leads a successful login on. A screen opened for a result from the login main screen
 * hands its outcome back as a result code (100 logged in, 101 too many devices); the main screen
 * itself goes on to the home screen.
 */
public abstract class ActNLoginBase extends ActNLoginUIBase implements PoLinkHttpInterface.OnHttpAccountResultListener,
		PoLinkUserInfo.PoLinkUserInfoListener, PoLoginHelper.PoLoginHelperListener, PoLinkHttpInterface.OnHttpOAuthResultListener,
		PoLinkGuestLoginOperator.GuestRegistListener, PoLinkGuestLoginOperator.GuestDeleteListener,
		PoLinkGuestLoginOperator.GuestSnsSwitchListener, PoLinkGuestLoginOperator.GuestRegSwitchListener, UIControllerChannel {

	/** Sub-categories of the social login and registration callbacks. */
	private static final int OAUTH_LOGIN_FACEBOOK = 6;
	private static final int OAUTH_REGIST_FACEBOOK = 7;
	private static final int OAUTH_LOGIN_GOOGLE = 16;
	private static final int OAUTH_REGIST_GOOGLE = 17;
	private static final int OAUTH_LOGIN_AZURE = 26;

	protected static final int RESULT_LOGIN_SUCCESS = 100;
	protected static final int RESULT_DEVICE_EXCEEDED = 101;
	/** The social login screen's request; the login main screen handles its result. */
	protected static final int REQUEST_SNS_LOGIN = 15;

	protected PoLoginHelper LoginHelper;
	protected SnsHelper snsHelper;
	protected boolean mIsShowDialogAppDownload;
	private boolean mIsSSOLogin;
	private boolean mIsLoadingShow;

	protected final PoLinkOrangeDMFIOperator.IOrangeLoginListener mOrangeLoginListener = new PoLinkOrangeDMFIOperator.IOrangeLoginListener() {
		@Override
		public void OnResult(int result, int resultCode) {
			hideLoading();
		}

		@Override
		public void OnLoginFailTimeOut(int resultCode, String data) {
			hideLoading();
			Toast.makeText(ActNLoginBase.this, getString(R.string.sso_login_timeout), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnLoginFailInvalidate(int resultCode, String data) {
			hideLoading();
			Toast.makeText(ActNLoginBase.this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnOrangeError(int resultCode, String data) {
			hideLoading();
			Toast.makeText(ActNLoginBase.this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnResultFail(int resultCode, String data, boolean isSSO) {
			hideLoading();
			setIsSSOLogin(isSSO);
		}

		@Override
		public void OnShowLoading(boolean show) {
			if (show) showLoading(); else hideLoading();
		}

		@Override
		public void OnRegistAccount() {
			requestRegistAccount();
		}

		@Override
		public void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult) {
			ActNLoginBase.this.OnHttpFail(requestData, httpResult);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginHelper = new PoLoginHelper();
		LoginHelper.setLoginHelperListener(this);
		// A guest opening the login from the home screen switches to another account.
		if (getIntent().hasExtra("KEY_SWITCH_LOGIN"))
			PoLinkLoginSetupData.getInstance().setSwitchGuest(getIntent().getBooleanExtra("KEY_SWITCH_LOGIN", false));
	}

	@Override
	protected void onDestroy() {
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.onDestroy();
	}

	// ---- loading and input

	@Override
	public void showLoading() {
		super.showLoading();
		mIsLoadingShow = true;
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		mIsLoadingShow = false;
	}

	public boolean isLoadingShow() {
		return mIsLoadingShow;
	}

	protected void removeError(EditText editText) {
		editText.setError(null);
	}

	protected boolean getIsSSOLogin() {
		return mIsSSOLogin;
	}

	protected void setIsSSOLogin(boolean isSSOLogin) {
		mIsSSOLogin = isSSOLogin;
	}

	// ---- requests

	protected void doLogin(boolean isFromRegist) {
		showLoading();
		LoginHelper.setLoginHelperListener(this);
		LoginHelper.doLogin(this, PoLinkLoginSetupData.getInstance(), isFromRegist);
	}

	/** A KT account signs in with its email on the KT server. */
	protected void doKtLogin() {
		PoServerDomainUtil.setKtServerDomain(this);
		doLogin(false);
	}

	protected void doRegist() {
		LoginHelper.setLoginHelperListener(this);
		LoginHelper.doRegist(this, PoLinkLoginSetupData.getInstance());
	}

	/** An Orange account registers with its name id; others register by email. */
	public void doRegist(String nameId) {
		doRegist();
	}

	protected void requestRegistAccount() {
		showLoading();
		doRegist();
	}

	/** Registers on a device that already signed in to an account, when the user chose to. */
	protected void doExistDeviceRegist() {
		doRegist();
	}

	/** Disconnects the chosen devices so that this one can sign in; the answer is "disconnectdevices". */
	protected void doChangeDevice(ArrayList<String> deviceIds) {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountDisconnectMultiDevice(deviceIds);
	}

	protected boolean checkNetworkEnable() {
		return DeviceUtil.isNetworkEnable(this);
	}

	/** Facebook's app id comes from the server before the Facebook sign-in. */
	protected void doGetFacebookAppId() {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthGetAppId("facebook/appid", 0);
	}

	protected void checkEmailInfo(String email) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
	}

	protected void checkDeviceExist() {
		DeviceExistChecker.getInstance().requestDeviceExists(this);
	}

	protected void requestLogout() {
		PoLinkUserInfo.getInstance().requestUserLogout();
	}

	public void showFindPw() {
		startActivity(new Intent(this, ActFindAccount.class));
	}

	// ---- social accounts

	private PoRequestOAuthData makeOAuthData(String token, String password) {
		PoRequestOAuthData data = new PoRequestOAuthData();
		data.access_token = token;
		data.password = password;
		data.deviceId = PoLinkServiceUtil.getDeviceId(this);
		data.deviceName = Build.MODEL;
		data.manufacturerId = Build.MANUFACTURER;
		data.pushId = PushNotificationManager.getInstance().getRegistrationId(this);
		data.marketName = LoginHelper.getMarketName(this);
		data.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();
		if (needOragneDMFIRegist())
			data.orangeNameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();
		return data;
	}

	private String getFacebookToken() {
		PoLinkLoginSetupData.FacebookUserInfo info = PoLinkLoginSetupData.getInstance().getFacebookUserInfo();
		return info == null || info.getAccessToken() == null ? null : info.getAccessToken().getToken();
	}

	private String getGoogleToken() {
		return PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo() == null ? null
				: PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusAccessToken();
	}

	protected void doFacebookLogin() {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthLoginCallback(makeOAuthData(getFacebookToken(), null), "facebook/callback", OAUTH_LOGIN_FACEBOOK);
	}

	protected void doFacebookRegist() {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthRegistCallback(makeOAuthData(getFacebookToken(), PoLinkLoginSetupData.getInstance().getFacebookPassword()),
				"facebook/callback", OAUTH_REGIST_FACEBOOK);
	}

	protected void doGooglePlusLogin() {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthLoginCallback(makeOAuthData(getGoogleToken(), null), "google/callback", OAUTH_LOGIN_GOOGLE);
	}

	protected void doGooglePlusRegist() {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthRegistCallback(makeOAuthData(getGoogleToken(), PoLinkLoginSetupData.getInstance().getGooglePlusPassword()),
				"google/callback", OAUTH_REGIST_GOOGLE);
	}

	/** An Azure (Gyeonggi) account signs in with its token. */
	protected void doGyeonggiLogin(String token) {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnHttpOAuthResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOAuthLoginCallback(makeOAuthData(token, null), "azure/callback", OAUTH_LOGIN_AZURE);
	}

	/** Signs in to Facebook or Google; the social login screen then signs in to the account or registers it. */
	protected void connectFacebook() {
		SnsLoginCallback callback = new SnsLoginCallback(true);
		snsHelper = new FacebookHelper(this, callback).init();
		// init() gives null when the helper cannot start (no Facebook app id configured).
		if (snsHelper == null)
			callback.onError(SnsHelper.ErrorType.ETC);
		else
			snsHelper.login();
	}

	protected void connectGooglePlus() {
		SnsLoginCallback callback = new SnsLoginCallback(false);
		snsHelper = new GooglePlusHelper(this, callback).init();
		if (snsHelper == null)
			callback.onError(SnsHelper.ErrorType.ETC);
		else
			snsHelper.login();
	}

	protected void disconnectGooglePlusConnection() {
		if (snsHelper instanceof GooglePlusHelper)
			snsHelper.disconnect();
	}

	protected void clearGooglePlusConnection() {
		disconnectGooglePlusConnection();
		PoLinkLoginSetupData.getInstance().setGooglePlusUserInfo(null);
	}

	private class SnsLoginCallback implements ILoginResultCallback {
		private final boolean mFacebook;

		SnsLoginCallback(boolean facebook) {
			mFacebook = facebook;
		}

		@Override
		public void onSuccess() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					Intent intent = new Intent(ActNLoginBase.this, ActNLoginSNS.class);
					intent.putExtra(ActNLoginSNS.KEY_SNS_TYPE, mFacebook ? ActNLoginSNS.SNS_TYPE_FACEBOOK : ActNLoginSNS.SNS_TYPE_GOOGLEPLUS);
					startActivityForResult(intent, REQUEST_SNS_LOGIN);
				}
			});
		}

		@Override
		public void onError(SnsHelper.ErrorType errorType) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					Toast.makeText(ActNLoginBase.this, R.string.login_sns_fail, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// ---- Orange and KT

	/** An Orange SIM registers through the operator's out page. */
	protected boolean needOragneDMFIRegist() {
		return PoLinkOrangeDMFIOperator.getInstance().isOrangeSim();
	}

	protected void showOrangeDlg() {
		PoLinkOrangeDMFIOperator.getInstance().showOrangeAlreadyExistAccountRegistDlg(this);
	}

	protected void showOrangeSuspendDlg() {
		PoLinkOrangeDMFIOperator.getInstance().showOrangeAlreadyExistAccountRegistSuspendDlg(this);
	}

	protected void orangeNameIdCheckSuccessResult(int resultCode) {
		if (resultCode == 0)
			requestRegistAccount();
		else
			PoLinkOrangeDMFIOperator.getInstance().showOrangeRegistExpiredDlg(this, resultCode);
	}

	protected void showKtSnsInfoDlg() {
		DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.login_kt_sns_info), getString(R.string.confirm), null, null, true, null).show();
	}

	protected void showKtTeamExpiredDlg() {
		DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.login_kt_team_expired), getString(R.string.confirm), null, null, true, null).show();
	}

	/** Asks whether to register though this device already signed in to an account. */
	protected void showDeviceExistsDialog(String email, DialogListener listener) {
		DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.login_device_exists, email == null ? "" : email),
				getString(R.string.login_device_exists_regist), getString(R.string.login_device_exists_login),
				getString(R.string.login_device_exists_find), true, listener).show();
	}

	// ---- outcomes

	/** Keeps the user whose data the app now shows; another user's data was reset on logout. */
	protected void initLoginData(String userId, String email) {
		PoLinkLoginSetupData.getInstance().setLoginEmail(email);
		PoLinkServiceUtil.saveUseLoginPref(this);
	}

	protected void handleLoginSuccessResult(PoAccountResultData data, boolean isSNSLogin, boolean isRegist) {
		hideLoading();
		PoLinkLoginSetupData.getInstance().setPOStartFromRegist(isRegist);
		if (getCallingActivity() != null) {
			setResult(RESULT_LOGIN_SUCCESS, new Intent());
			finish();
		} else {
			checkSwitchGuestLogin(null);
		}
	}

	protected void handleRegistSuccessResult(PoAccountResultData data, boolean isSNSLogin, boolean isAutoRegist) {
		PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("COMPLETE_REGIST");
		handleLoginSuccessResult(data, isSNSLogin, true);
	}

	protected void handleRegistFailResult(PoAccountResultData data) {
		hideLoading();
		String message = TextUtils.isEmpty(data.resultMsg) ? getString(R.string.login_regist_fail, data.resultCode) : data.resultMsg;
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Too many devices (121): the devices are kept for the change-device screen and the caller
	 * learns it with result 101. Other failures are shown.
	 */
	protected void handleLoginFailResult(PoAccountResultData data, boolean bFromSNSLoginFail) {
		hideLoading();
		if (data.resultCode == 121) {
			ArrayList<UIDeviceInfo> devices = new ArrayList<>();
			if (data.deviceList != null) {
				for (PoAccountResultData.Device device : data.deviceList)
					devices.add(new UIDeviceInfo(device.deviceId, device.deviceName, device.lastAccessTime, device.requester, device.type));
			}
			PoLinkLoginSetupData setup = PoLinkLoginSetupData.getInstance();
			setup.setDeviceList(devices, data.level, data.deviceLimit, bFromSNSLoginFail, getIsSSOLogin());
			setup.setMobileDeviceLimit(data.mobileDeviceLimit);
			setup.setPcDeviceLimit(data.pcDeviceLimit);
			if (getCallingActivity() != null) {
				setResult(RESULT_DEVICE_EXCEEDED);
				finish();
			} else {
				startActivityForResult(new Intent(this, ActNLoginChangeDevice.class), 14);
			}
			return;
		}
		String message = TextUtils.isEmpty(data.resultMsg) ? getString(R.string.login_fail, data.resultCode) : data.resultMsg;
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** A guest's switch to a social account: the guest continues as that account. */
	protected void handleSwitchSnsLogin(PoAccountResultData data, boolean isGoogle) {
		if (data.resultCode == 0)
			handleLoginSuccessResult(data, true, false);
		else
			handleLoginFailResult(data, true);
	}

	/**
	 * After a login: a guest who signed in to another account leaves the guest account behind;
	 * then the home screen opens, or the home screen that asked for the switch takes the result.
	 */
	protected void checkSwitchGuestLogin(ArrayList<UIAnnounceData> announceList) {
		PoLinkLoginSetupData setup = PoLinkLoginSetupData.getInstance();
		if (setup.isOtherAccoountSwtichGuest() && PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this)) {
			PoLinkGuestLoginOperator.getInstance().removeOfflineRegistGuest(this);
		}
		setup.setOtherAccoountSwtichGuest(false);
		if (setup.isSwitchGuest()) {
			setup.setSwitchGuest(false);
			Intent result = new Intent();
			if (announceList != null)
				result.putParcelableArrayListExtra("KEY_ANNOUNCE_LIST", announceList);
			setResult(RESULT_OK, result);
			finish();
			return;
		}
		UIOuterAppData outerAppData = getIntent().getParcelableExtra("KEY_OUTER_APP_DATA");
		startLinkService(outerAppData);
		finish();
	}

	/** Opens the home screen; while the PC office invitation is due, its login page comes first. */
	protected void startLinkService(UIOuterAppData outerAppData) {
		Intent intent = new Intent(this, PcOfficeInduceUtil.isOfficeInduceShowTime(this) ? ActNLoginPOSInduce.class : ActNHome.class);
		intent.putExtra("KEY_REGIST_FROM_APP", PoLinkLoginSetupData.getInstance().isPOStartFromRegist());
		if (outerAppData != null)
			intent.putExtra("KEY_OUTER_APP_DATA", outerAppData);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	// ---- account results

	@Override
	public void OnAccountResult(PoAccountResultData data) {
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {
	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String strUrl) {
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData data) {
		hideLoading();
	}

	@Override
	public void OnAccountResultDownLoadComplete() {
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType data) {
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean valid) {
	}

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevData, PoLinkUserInfoData currentData) {
	}

	@Override
	public void OnHttpAccountRegistByEmailReuslt(PoAccountResultRegistByEmail data) {
		hideLoading();
	}

	/** Registration results share the login's handling; a social login's success goes on. */
	@Override
	public void OnHttpOAuthRegistResult(PoAccountResultData data) {
		if (data.resultCode == 0)
			handleRegistSuccessResult(data, true, false);
		else
			handleLoginFailResult(data, true);
	}

	@Override
	public void OnHttpOAuthLoginResult(PoAccountResultData data) {
		if (data.resultCode == 0)
			handleLoginSuccessResult(data, true, false);
		else
			handleLoginFailResult(data, true);
	}

	@Override
	public void OnHttpOAuthAppIdResult(String appId) {
		hideLoading();
	}

	@Override
	public void OnRegistGuestResult(PoAccountResultData data) {
		if (data.resultCode != 0) {
			hideLoading();
			Toast.makeText(this, getString(R.string.login_fail, data.resultCode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnGuestDeleteResult(PoAccountResultData data) {
		hideLoading();
	}

	@Override
	public void OnSwitchFacebookResult(PoAccountResultData data) {
		handleSwitchSnsLogin(data, false);
	}

	@Override
	public void OnSwitchGoogleResult(PoAccountResultData data) {
		handleSwitchSnsLogin(data, true);
	}

	@Override
	public void OnSwitchRegistResult(PoAccountResultData data) {
		if (data.resultCode == 0)
			handleRegistSuccessResult(data, false, false);
		else
			handleRegistFailResult(data);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		hideLoading();
		Toast.makeText(this, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String message) {
		OnHttpFail(requestData, httpResult);
	}

	// ---- fragments of the login screens

	@Override
	public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
		return this;
	}

	@Override
	public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
	}
}
