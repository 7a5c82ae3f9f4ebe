/*
 * onResume fills PrefAccountInfo from PoLinkUserInfo's cached data, and clicks inside that
 * preference arrive in onClick. Setting the photo is a chain of steps: the picker result is
 * decoded and registered, a successful "registportrait" answer triggers a portrait download, and
 * the download's completion sets the new photo. mPortraitListener is registered in onCreate and
 * removed in onDestroy. A 1112 result from a sub-screen is passed on to the caller.
 */
package com.privenex.service.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.privenex.common.base.ActPoPreferenceLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.PoLinkUserInfoDelegate;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The account's details: photo, name, email, registration date, level and storage use. The photo
 * leads to the platform's picture picker, whose picture becomes the account's; the name
 * and email lead to their change screens; a guest can sign in to an account from here; Upgrade
 * opens the upgrade screen.
 */
public class ActPoSettingAccountInfo extends ActPoPreferenceLogBase implements PrefAccountInfo.PrefAccountInfoListener {

	/**
	 * The package launched when installed; otherwise the store page is opened.
	 */
	private static final String SCANNER_PACKAGE = "com.privenex.polarisscanner";

	/**
	 * The picker's request code; the name and email screens use ActPOSetting.REQUEST_SUB_SETTING
	 * instead.
	 */
	private static final int REQUEST_PORTRAIT = 2;

	/**
	 * Found by key in setting_account_info, and every displayed value is set through it.
	 */
	private PrefAccountInfo mAccountInfo;

	/** Once a picture is registered, downloads the account's picture and shows it. */
	private final PoLinkUserInfoDelegate mPortraitListener = new PoLinkUserInfoDelegate() {
		@Override
		public void OnAccountResult(PoAccountResultData oAccountResultData) {
			// Only a successful registration answer starts the download; other account answers are
			// ignored.
			if (oAccountResultData.resultCode == 0 && oAccountResultData.requestSubCategory.equals("registportrait"))
				PoLinkUserInfo.getInstance().requestUserPortrait();
		}

		@Override
		public void OnAccountResultDownLoadComplete() {
			// The drawable is the fallback used when there is no portrait.
			mAccountInfo.setAccountPhoto(PoLinkUserInfo.getInstance().getUserPortrait(R.drawable.photo_friends_none));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_account_info);
		mAccountInfo = (PrefAccountInfo) findPreference("setting_account_info");
		mAccountInfo.setPrefAccountInfoListener(this);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(mPortraitListener);
	}

	@Override
	protected void onDestroy() {
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(mPortraitListener);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		PoLinkUserInfoData data = userInfo.getUserData();
		mAccountInfo.setAccountName(data.fullName);
		mAccountInfo.setAccountEmail(userInfo.getUserEmail());
		// timeRegist is in seconds. The 1000L multiplier makes the product long milliseconds, so
		// 1,000,000,000 becomes 1,000,000,000,000 without int overflow.
		mAccountInfo.setAccountTimeRegist(StringUtil.convertSystemDateFormat(data.timeRegist * 1000L));
		mAccountInfo.setAccountLevel(data.level, true);
		// Usage and capacity are formatted the same way, so the two can be compared directly.
		mAccountInfo.setAccountStorageUsage(FmFileUtil.getSizeString(data.driveUsage, 2), FmFileUtil.getSizeString(data.userCapacity, 2));
		mAccountInfo.setAccountPhoto(userInfo.getUserPortrait(R.drawable.photo_friends_none));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlThumb) {
			// Any image provider can answer, and the chosen picture comes back under
			// REQUEST_PORTRAIT.
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PORTRAIT);
		} else if (id == R.id.ivUserNameArrow) {
			startActivityForResult(new Intent(this, ActPOSettingAccountChangeName.class), ActPOSetting.REQUEST_SUB_SETTING);
		} else if (id == R.id.ivUserEmailArrow) {
			startActivityForResult(new Intent(this, ActPOSettingAccountChangeEmail.class), ActPOSetting.REQUEST_SUB_SETTING);
		} else if (id == R.id.btnLogin) {
			PoLinkGuestLoginOperator.getInstance().startSwitchLogin(this);
		} else if (id == R.id.btUserGuide) {
			startActivity(new Intent(this, ActPOSettingUpgradeAccount.class));
		} else if (id == R.id.ibLauncherScan || id == R.id.tvPolarisScan) {
			// Launches the scanner app if it is installed, otherwise its store page; ibGoScan
			// below always opens the store page.
			Intent scanner = getPackageManager().getLaunchIntentForPackage(SCANNER_PACKAGE);
			startActivity(scanner != null ? scanner : new Intent(Intent.ACTION_VIEW, Uri.parse(PoLinkServiceUtil.getScannerMarketUrl(this))));
		} else if (id == R.id.ibGoScan) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PoLinkServiceUtil.getScannerMarketUrl(this))));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1112 is checked before the request code, so a change from either the name or the email
		// screen is passed up.
		if (resultCode == 1112)
			setResult(resultCode);
		else if (requestCode == REQUEST_PORTRAIT && resultCode == RESULT_OK) {
			// try-with-resources closes the stream. An IOException is only printed, so a picture
			// that fails to open leaves the photo unchanged.
			try (InputStream picture = getContentResolver().openInputStream(data.getData())) {
				PoLinkUserInfo.getInstance().requestRegistUserPortrait(BitmapFactory.decodeStream(picture));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
