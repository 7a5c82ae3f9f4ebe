/*
 * onCreate registers for account results and asks for the device list. OnAccountResultDeviceList
 * rebuilds the list each time an answer arrives. A disconnect click sends a request whose outcome
 * comes back through OnAccountResult, and a success there asks for the list again, so the screen
 * never edits rows itself. The listener is removed in onDestroy. Of the listener's many callbacks,
 * only the list, the general result and the HTTP failure are used.
 */
package com.privenex.service.setting;

import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.Toast;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIDeviceInfo;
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
import com.privenex.office.link.R;

/**
 * The devices signed in to the account, each with a disconnect button; the list is asked from
 * the server on opening and after each disconnect.
 */
public class ActPOSettingAccountDevice extends ActPoPreferenceLogBase implements PoLinkUserInfo.PoLinkUserInfoListener, PrefDeviceInfo.PrefDeviceInfoListener {

	private PreferenceCategory mDevices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_account_device);
		mDevices = (PreferenceCategory) findPreference("setting_devices");
		// Registering before the request ensures its answer has a receiver.
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().requestUserDeviceInfo();
	}

	@Override
	protected void onDestroy() {
		// Stops the shared PoLinkUserInfo instance from calling back into a destroyed activity.
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.onDestroy();
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
		// Cleared first so each answer replaces the list. A failed or empty answer leaves the list
		// empty rather than showing old rows.
		mDevices.removeAll();
		if (data.resultCode != 0 || data.deviceList == null)
			return;
		for (PoAccountResultData.Device device : data.deviceList) {
			PrefDeviceInfo pref = new PrefDeviceInfo(this);
			pref.setDeviceInfo(new UIDeviceInfo(device.deviceId, device.deviceName, device.lastAccessTime, device.requester, device.type));
			pref.setPrefDeviceInfoListener(this);
			mDevices.addPreference(pref);
		}
	}

	@Override
	public void onClickDisconnectDevice(View v, UIDeviceInfo deviceInfo) {
		// Clicks on the device marked as the requester send nothing.
		if (deviceInfo.isRequester())
			return;
		PoLinkUserInfo.getInstance().requestUserDeviceDisconnect(deviceInfo.getDeviceId());
	}

	@Override
	public void OnAccountResult(PoAccountResultData data) {
		// This callback also receives the results of other requests, so only the disconnectdevice
		// sub-category is handled here.
		if (!"disconnectdevice".equals(data.requestSubCategory))
			return;
		// A success refreshes the whole list from the server. A failure shows its result code
		// inside the login_fail text.
		if (data.resultCode == 0)
			PoLinkUserInfo.getInstance().requestUserDeviceInfo();
		else
			Toast.makeText(this, getString(R.string.login_fail, data.resultCode), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int result, String message) {
		// Every HTTP failure, whatever the request, shows the same network error and leaves the
		// list as it was.
		Toast.makeText(this, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevData, PoLinkUserInfoData currentData) {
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
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
	}

	/**
	 * The disconnect outcome is handled in OnAccountResult, so this and the other empty callbacks
	 * do nothing on this screen.
	 */
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String url) {
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData data) {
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
}
