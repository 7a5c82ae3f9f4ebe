/*
 * Adds Orange sign-in, access checks and sign-out to the shared SSO operator. Login requests build
 * an /orange/sso URL with device, push, login and locale parameters and hand it to the base class,
 * which opens the SSO screen. OnOrangeFinished later posts REMOVE, and onRemoveSSO forwards the
 * result code to the listener or, when none is set, forces logout for codes 1606, 1608 and 1613.
 * Access-status replies are reduced to a needs-check flag. Logout clears local state and restarts
 * at the login screen, choosing flags from the Orange result kept in object.
 */
package com.privenex.common.polink.team;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.globaldefine.http.HttpDefine;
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
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.util.PoLinkServiceUtil;

import java.util.Locale;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * handling Orange SSO
 */
public class PoLinkOrangeAMEAOperator extends PoLinkSSOOperator implements PoLinkHttpInterface.OnHttpOrangeResultListener {

	private static PoLinkOrangeAMEAOperator mOperator;

    /**
     * Creates the operator on first call and returns the same one afterward, so all callers share
     * its listener, launch host and login data.
     */
    public static PoLinkOrangeAMEAOperator getInstance() {
        if (mOperator == null) {
            mOperator = new PoLinkOrangeAMEAOperator();
        }
        return mOperator;
    }

	private IOrangeResultListener orangeListener;
	public void setOrangeResultListener(IOrangeResultListener aListener) { orangeListener = aListener; }
	/**
	 * Makes the activity the launch host and clears the fragment, so onCreateSSO starts the SSO
	 * screen from this activity.
	 */
	public void setOrangeResultListener(Activity activity, IOrangeResultListener aListener) {
		this.orangeListener = aListener;
		this.mActivity = activity;
		this.mParentFragment = null;
	}
	/**
	 * Makes the fragment the host and clears the activity; onCreateSSO checks mActivity first, so
	 * clearing it is what lets the fragment be used.
	 */
	public void setOrangeResultListener(FmtPOCloudBase parent, IOrangeResultListener aListener) {
		this.orangeListener = aListener;
		this.mParentFragment = parent;
		this.mActivity = null;
	}

	public boolean needCheckOrangeStatus = false;

	public boolean isSSOLogin = false;

	/**
	 * Re-sends the stored login data through the Orange URL path; does nothing before any login
	 * data has been stored.
	 */
	@Override
	public void requestSSOLogin(){
		if ( mLoginData != null ) {
			requestSSOLogin(mLoginData);
		}
	}

	/**
	 * Builds the Orange URL from the login email; the base method stores the data and posts CREATE
	 * with request type 0.
	 */
	@Override
	public void requestSSOLogin(PoAccountResultEmailLoginInfoData loginData) {
		super.requestSSOLogin(loginData, makeOrangeUrl(loginData.email));
	}

	/**
	 * Opens the test page unless the configured server type is production, in which case the https
	 * production page opens in an external browser.
	 */
	public void requestOrangeCategoryPage() {
		String productionUrl = "http://test.partner-portal.example/catalog/polaris-office";
		HttpDefine.PoHttpServerType aServerType = POCloudConfig.getServerType(CommonContext.getApplicationContext());

		if(aServerType == HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
			productionUrl = "https://www.partner-portal.example/catalog/polaris-office";

		PoLinkServiceUtil.openUrlInExternalBrowser(productionUrl, true);
	}

	public void requestOrangeCSPage() {
		String productionUrl = "http://test.partner-portal.example/faq";
		HttpDefine.PoHttpServerType aServerType = POCloudConfig.getServerType(CommonContext.getApplicationContext());

		if(aServerType == HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
			productionUrl = "https://www.partner-portal.example/faq";

		PoLinkServiceUtil.openUrlInExternalBrowser(productionUrl, true);
	}

	public void requestSuspendAccountPage() {
		String productionUrl = "http://www.partner-portal.example/exceptionreport?errorType=suspend";
		PoLinkServiceUtil.openUrlInExternalBrowser(productionUrl, true);
	}

	public void requestOrangePage(String url) {
		PoLinkServiceUtil.openUrlInExternalBrowser(url, true);
	}

	/**
	 * Sets the given listener on the shared HTTP interface, then sends the push registration id
	 * and the device model as two update requests whose replies both go to that listener.
	 */
	public void requestUpdateDeviceInfo(PoLinkHttpInterface.OnHttpAccountResultListener listener) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(listener);
		PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(PushNotificationManager.getInstance().getRegistrationId(CommonContext.getApplicationContext()));
		PoLinkHttpInterface.getInstance().IHttpAccountUpdateDeviceName(android.os.Build.MODEL);
	}

	/**
	 * Posts REMOVE so onRemoveSSO runs later on the handler thread; an empty or null name is not
	 * attached, so onRemoveSSO then gets a null name.
	 */
	public void OnOrangeFinished(int type, int result, String name) {
		if (!TextUtils.isEmpty(name)) {
			sendMessageToSSOHandler(REMOVE, result, name);
		} else {
			sendMessageToSSOHandler(REMOVE, result);
		}
	}

	public void requestGetAccessStatus() {
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOrangeStatus();
	}

    // 1613 SuspendedAccount
    // 1608 NormalOrange
    // 1606 RegisterOrange
	public void doLogout(PoAccountResultData object) {
		// Acts only on a successful logout reply. this.object must already hold a
		// PoResultOrangeData; its code picks one login-screen flag: 1606 shows the Orange popup,
		// 1608 asks for normal login, 1613 marks a suspended account, other codes add none.
		if (object.requestSubCategory.equals("logout") && object.resultCode == 0) {

			// The current activity is finished and the login screen starts in a new, cleared task,
			// so earlier screens of that task are removed.
			Activity activity = CommonContext.getFmActivity();
			activity.finish();

			Intent intent = new Intent(activity, ActNLoginMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("isOrangeLogout", true);

			PoResultOrangeData orangeData = (PoResultOrangeData) this.object;
			if (orangeData.resultCode == 1606) {
				intent.putExtra("showOrangePopup", true);
			} else if (orangeData.resultCode == 1608) {
				intent.putExtra("needNormalLogin", true);
			} else if (orangeData.resultCode == 1613) {
				intent.putExtra("suspendedAccount", true);
			}

			String url = orangeData.redirectUrl;
			// The redirect URL is passed on only when it is neither empty nor the literal text
			// "null".
			if (!"null".equals(url) && !TextUtils.isEmpty(url)) {
				intent.putExtra("url", url);
			}

			// Local account state is cleared before the login screen starts: badge set to 0, user
			// level, pending uploads, all app notifications and the Kinesis manager mode.
			PoLinkServiceUtil.setLauncherBadgeUpdate(0);
			PoLinkUserInfo.getInstance().resetUserLevel();
			//auto upload cancel.
			PoLinkDriveUtil.cancelUpload(activity);

			NotificationManager notiMgr  =(NotificationManager) CommonContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			notiMgr.cancelAll();

			//kinesis play pause
			PoKinesisManager.getInstance().changeMode(false);
			activity.startActivity(intent);
		}
	}

    /**
     * Stops auto sync, then installs a listener whose only action is calling doLogout from
     * OnAccountResult; every other reply, OnHttpFail included, triggers no local cleanup.
     */
    public void requestLogout() {
		AutoSyncService.autoSyncServiceStop(CommonContext.getApplicationContext());
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(new PoLinkHttpInterface.OnHttpAccountResultListener() {
            @Override
            public void OnAccountResult(PoAccountResultData object) {
                doLogout(object);
            }

            @Override
            public void OnAccountResultUserInfo(PoAccountResultUserInfoData object) {}

            @Override
            public void OnAccountResultDeviceList(PoAccountResultDeviceListData object) {}

            @Override
            public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData object) {}

            @Override
            public void OnAccountResultDisconnectDeviceInfo(IPoResultData aResultInfo) {}

            @Override
            public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData object) {}

            @Override
            public void OnAccountResultDownLoadComplete() {}

            @Override
            public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}

            @Override
            public void OnAccountResultSecurityKeyGenerate(PoAccountResultData object) {}

            @Override
            public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData value) {}

            @Override
            public void OnAccountResultLandingType(PoAccountResultLandingType aResultInfo) {}

            @Override
            public void OnAccountResultPasswordCheck(boolean value) {}

            @Override
            public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}

            @Override
            public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}

            @Override
            public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {}
        });
		PoLinkHttpInterface.getInstance().IHttpAccountLogout();
    }

	/** SSO 서버로 전달하는 custom Parameter 만드는 부분
	 */
	private String makeOrangeUrl(String email){
		String urlSSO = PoLinkHttpInterface.getInstance().getServerUrl() + ""
				+ "/orange/sso";

		// Uses the listener activity, else mActivity, else the application context.
		Context activity = getSSOContext();

		TelephonyManager tManager = (TelephonyManager)activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

		// pushId must come first because only it carries the ? that opens the query; every later
		// parameter starts with &.
		String pushId = "?" + "pushId=" + PushNotificationManager.getInstance().getRegistrationId(activity.getApplicationContext());
		String deviceName = "&" + "deviceName" + "=" + android.os.Build.MODEL;
		String productInfo = "&"+ "manufacturerId" +"=" + android.os.Build.MANUFACTURER;
		String customField = "&isAutoLogin=true";
		String loginName = "&login="+email;
		String locale = "&locale="+getLanguage();

		StringBuilder sb = new StringBuilder();
		sb.append(urlSSO).append(pushId).append(deviceName).append(productInfo).append(customField).append(loginName).append(locale);

		return sb.toString();
	}

	private String getLanguage(){
		// Reads the language from the listener activity, else mActivity, else the application
		// context.
		Context activity = getSSOContext();
		// Only the language part is returned, e.g. "en" for en_US.
		Locale locale = activity.getResources().getConfiguration().locale;
		return locale.getLanguage();
	}

	private Context getSSOContext() {
		if (orangeListener instanceof Activity) {
			return (Activity) orangeListener;
		}
		if (mActivity != null) {
			return mActivity;
		}
		return CommonContext.getApplicationContext();
	}


	@Override
	public void OnOrangeResult(PoResultOrangeData value) {
		// Only access-status replies are handled; Orange replies of any other sub-category are
		// dropped.
		if(value.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_STATUS){
			OnOrangeAccessStatus(value);
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		// With no listener set, the failure is dropped.
		if(orangeListener != null){
			orangeListener.OnSSOHttpFail(requestData, httpResult);
		}
	}


	/**
	 * Success reports needCheck true only for levels below 6: level 5 gives true, level 6 false.
	 * Error codes 1601, 1602, 1606, 1608 and 1613 report true with the reply; any other error code
	 * reports nothing.
	 */
	private void OnOrangeAccessStatus(PoResultOrangeData value){
		if(value.resultCode == 0){
			boolean needCheck = false;
			if(value.currentlevel < 6){
				needCheck = true;
			}

			if(orangeListener != null){
				orangeListener.OnOrangeAccessStatus(needCheck, value);
			}

		}else{
			switch (value.resultCode){
				case 1601:
				case 1602:
				case 1606:
				case 1608:
				case 1613:
					if(orangeListener != null){
						orangeListener.OnOrangeAccessStatus(true, value);
					}
					break;
				default:
					break;

			}
		}
	}

	@Override
	public void onRemoveSSO(int result, String name) {
		// A result of -1 is ignored. Otherwise the listener gets the code and name; with no
		// listener, codes 1606, 1608 and 1613 force a local logout and all others are dropped.
		if (result != -1) {
			if (orangeListener != null) {
				orangeListener.OnOrangeResult(result, name);
			} else {
				// no one callback
				// handle only for error
				if (result == 1606 || result == 1608 || result == 1613) {
					// A synthetic successful logout reply plus a PoResultOrangeData holding the
					// code in object lets doLogout pass its check and pick the flag; e.g. 1613
					// sets suspendedAccount.
					PoAccountResultData oAccountResultData = new PoAccountResultData();
					oAccountResultData.requestSubCategory = "logout";
					oAccountResultData.resultCode = 0;
					oAccountResultData.resultCode = 0;
					this.object = new PoResultOrangeData();
					((PoResultOrangeData) this.object).resultCode = result;
					this.doLogout(oAccountResultData);
				}
			}
		}
	}
}
