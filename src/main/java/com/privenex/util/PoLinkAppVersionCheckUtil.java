/*
 * Checks the server for a newer app build and offers the update. requestCheckAppVersion registers
 * this object as the app-version listener on the shared PoLinkHttpInterface and sends the version
 * and application type. The reply reaches OnHttpAppVersionResult, which compares revisions in
 * checkUpdateVersion, shows the update dialog on the current activity, can toast when up to date,
 * and tells mResultListener whether an update exists. The chained setters must be called before
 * the request, because the callbacks read their fields when the reply comes in.
 */
package com.privenex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.appversion.PoResultAppVersionData;
import com.privenex.office.link.R;

/**
 * 스토어 버전 체크 관련
 * */
public class PoLinkAppVersionCheckUtil implements PoLinkHttpInterface.OnHttpAppVersionCheckResultListener {

	/**
	 * When true, a toast reports "up to date" after a check that finds no update; failed requests
	 * never toast.
	 */
	private boolean mNotifyToastOnUpToDate = false;
	private PoLinkAppVersionResultListener mResultListener;
	/**
	 * Gets one callback per button click and another when the dialog is dismissed.
	 */
	private PoLinkAppVersionDialogResultListener mDialogResultListener;
	
	public interface PoLinkAppVersionDialogResultListener {
		public void OnAppVersionDialogResult(boolean bPositive, boolean bUpdate, boolean bDismissed);
	}
	
	public interface PoLinkAppVersionResultListener {
		public void OnAppVersionResult(boolean hasUpdate);
	}
	
	public PoLinkAppVersionCheckUtil(PoLinkAppVersionResultListener listener) {
		mResultListener = listener;
	}

	public PoLinkAppVersionCheckUtil setVersionUpdateDialogListener(PoLinkAppVersionDialogResultListener listener) {
		mDialogResultListener = listener;
		return this;
	}
	
	public PoLinkAppVersionCheckUtil setNotifyToastOnUpToDate(boolean notifyToastOnUpToDate) {
		mNotifyToastOnUpToDate = notifyToastOnUpToDate;
		return this;
	}
	
	/**
	 * 
	 * @param versionCode 확인할 앱 버전
	 */
	public void requestCheckAppVersion(String versionCode) {

		// The HTTP interface is a shared instance, so the listener is registered before the
		// request is sent; the reply goes to whichever object registered last.
		PoLinkHttpInterface.getInstance().setOnAppVersionCheckResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAppVersionCheck(versionCode, getApplicationType());
	}

	private String getApplicationType() {
		
		// LGE builds send "PO_ANDROID_LGE", Amazon builds "PO_AMAZON", and all others
		// "PO_ANDROID".
		return ServiceConstants.type.equals( DefaultServiceConstants.Type.LGE ) ? "PO_ANDROID_LGE" :
			   ServiceConstants.type.equals( DefaultServiceConstants.Type.AMAZON) ? "PO_AMAZON" :
										   "PO_ANDROID"; 
	}

	/**
	 * Returns true only when a newer revision was found and the dialog was shown; otherwise it
	 * shows nothing and returns false.
	 */
	public boolean notifyVersionUpdate(final Activity currentActivity, boolean forceUpdateRequired, String newVersion, String marketVersion, final String marketUrl) {
		
		/* Update 버전 파악 함수 */
		boolean updateExist = checkUpdateVersion(currentActivity, newVersion);
		if (!updateExist) {
			return false;
		}
		
		String description = "";
		if (forceUpdateRequired) { /* 업데이트 필수 */
			description = String.format(currentActivity.getString(R.string.checkUpdateMandatoryDesc), marketVersion);
		} else {
			description = String.format(currentActivity.getString(R.string.checkUpdateDesc), marketVersion);
		}
		
		// A mandatory update gets no cancel button, and the dialog cannot be cancelled with back
		// or an outside touch.
		boolean isCancelable = !forceUpdateRequired;
		
		Dialog updateDialog = DlgFactory.createCustomDialog(currentActivity, null, R.drawable.popup_ico_notice, description,
				currentActivity.getString(R.string.cm_btn_ok), isCancelable ? currentActivity.getString(R.string.cm_btn_cancel) : null, null, true, new DialogListener() {

					@Override
					public void onClickDialogItem(boolean isOK, boolean bInnerOK, boolean isCancel, int iID) {
						
						if(mDialogResultListener != null) {
							// The second argument passed is the dialog's cancel flag, and the
							// third is always false here.
							mDialogResultListener.OnAppVersionDialogResult(isOK, isCancel, false);
						}
						
						if (isOK) {
							Intent intent = new Intent();
							// OK opens marketUrl and then finishes the current activity.
							intent.setData(Uri.parse(marketUrl));
							currentActivity.startActivity(intent);
							currentActivity.finish();
						}
					}
				});

		updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				
				if(mDialogResultListener != null) {
					// Reports the close as (false, false, true) so the listener also learns of
					// dismissals without a button choice.
					mDialogResultListener.OnAppVersionDialogResult(false, false, true);
				}
			}
		});
		
		updateDialog.setCancelable(isCancelable);
		updateDialog.show();

		return true;
	}

	private boolean checkUpdateVersion(Context context, String mUpdateVersion) {
		
		boolean mUpdate = false;
		
		try{
			if( !TextUtils.isEmpty(mUpdateVersion) ) {

				// Only characters 5 to 10 of each version string are compared as a number; for
				// example, the slices "001300" and "001234" parse to 1300.0 and 1234.0, which
				// counts as an update.
				String revision = mUpdateVersion.substring(5, 11);
				String appRevision = context.getString(R.string.app_build_version_number).substring(5, 11);
				Log.i("KJS", "revision - "+ revision +" , appRevision - "+ appRevision);
				
				double currentRevision = Double.parseDouble(appRevision);
				double updateRevision = Double.parseDouble(revision);

				// 서버 revision 값이 더 높다면 업데이트 있다고 판단.
				if (updateRevision > currentRevision) {
					mUpdate = true;
				}
			}

		} catch (Exception e) {
		}
		
		// Empty input, strings shorter than 11 characters or non-numeric slices throw or skip, and
		// the result stays false (no update).
		return mUpdate;
	}


	@Override
	public void OnHttpAppVersionResult(PoResultAppVersionData oResultAppVersionData) {
		
		// Uses whatever activity is in front when the reply arrives, which may differ from the one
		// that started the check.
		Activity currentActivity = CommonContext.getLifecycleListener().getCurrentActivity();
		boolean hasUpdate = notifyVersionUpdate(currentActivity, 
					 							oResultAppVersionData.isUpdateRequired, 
					 							oResultAppVersionData.currentVersion,
					 							oResultAppVersionData.appmarketVersion, 
					 							oResultAppVersionData.appmarketURL);

		if( !hasUpdate && mNotifyToastOnUpToDate ) {
			Toast.makeText( currentActivity, currentActivity.getString(R.string.checkUpdateUptoDate), Toast.LENGTH_SHORT).show();
		}
		
		if(mResultListener != null)
			mResultListener.OnAppVersionResult(hasUpdate);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData oHttpData, int nResult) {
		
		// A failed request is reported to the result listener as "no update".
		if(mResultListener != null)
			mResultListener.OnAppVersionResult(false);
	}
}
