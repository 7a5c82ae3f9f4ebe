package com.privenex.service.controller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.data.UIHomeDialog;
import com.privenex.service.data.UIHomeDialogQueue;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface
	, UxSdCardHandler
	, PoLinkPreloadInfo.PreloadInfoListener
	, PoLinkUserAction.PoLinkUserActionListener
	, PoLinkUserInfo.PoLinkPaymentListener
	, ITeamPlanResultListener
	, PoLinkMessageManager.PoLinkNewMsgCountResult
	, CloudLoginManager.OnLoginNotifyListener
	, PoLinkHttpInterface.OnHttpAnnounceResultListener
	, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener
	, PoLinkHttpInterface.OnHttpInAppMediaListener
	, PoLinkHttpInterface.OnHttpPaymentResultListener
	, PoLinkHttpInterface.OnHttpSendMailResultListener
	, PoNotificationReceiver.NotificationClickListener
	, FmtHomeFileBrowser.FmtHomeFileBrowserListener
	, FmtHomeFileBrowser.FmtHomeZipFileListener
	, FmtHomeNavigator.FmtHomeNavigatorListener
	, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener
	, FmtHomeScreen.FmtHomeScreenListener
	, ActNHomeActionBarMgr.ActNHomeActionBarListener
	, PoRssNewNotice.OnPoRssNoticeResultListener
	, AutoRestoreUtil.OnRestoreListener
{
	private static final String TAG = UIHomeController.class.getSimpleName();

	private Toolbar mToolbar;
	private ActNHomeActionBarMgr mActionBarMgr;

	// autoRestore
	private Dialog mAutoRestoreDialog;



	private UIAnnounceData mAnnounceData;
	private boolean mIsReviewShowing = false;
	private Dialog mReviewDialog;

	private String mStrClickType = null;
	private String mStrRewardContent = null;
	private DlgPOAnnounce mDlgAnnounce;

	private int mPushType = 0;

	private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();

	public void checkAutoRestore() {
		// Does nothing while a restore dialog is already showing, which prevents a second one for
		// the same file.
		if(mAutoRestoreDialog == null || !mAutoRestoreDialog.isShowing()) {
			File resotreFile = AutoRestoreUtil.getRestoreFile(mActivity);
			if(resotreFile != null) {
				mAutoRestoreDialog = AutoRestoreUtil.createAutoRestoreDlg(resotreFile, mActivity, this);
				mAutoRestoreDialog.show();
			}
		}
	}

	private boolean hasAutoRestoreFile() {
		return AutoRestoreUtil.hasRestoreFiles(mActivity);
	}

	/**
	 * Mirrors the first steps of checkCrashFile without showing a dialog. showReviewDialog uses it
	 * to stay quiet while a crash report is waiting for the user.
	 */
	private boolean hasCrashFileToUserConfirm() {
		boolean bRet = false;
		SyncErrorReportingData errorData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
		if(errorData != null) {
			// A report with no file name is recorded as not confirmed. Processing then continues,
			// so a crashed entry with an empty name can still return true.
			if(TextUtils.isEmpty(errorData.fileName)) {
				errorData.userConfirmed = false;
				SyncErrorReportingManager.getInstance().setUserConfirm(errorData);
			}
			if(errorData.crashed && !errorData.shouldUpload)
				bRet = true;
		}

		return bRet;
	}

	private void checkCrashFile() {
		final SyncErrorReportingData errorData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
		if(errorData != null) {
			// Same empty file name handling as hasCrashFileToUserConfirm. Both must agree, or the
			// review dialog could be held back for a crash prompt that never appears.
			if(TextUtils.isEmpty(errorData.fileName)) {
				errorData.userConfirmed = false;
				SyncErrorReportingManager.getInstance().setUserConfirm(errorData);
			}

			if(errorData.crashed && !errorData.shouldUpload) {

				String fileName = errorData.fileName;
				final Dialog userConfirmDialog = DlgFactory.createCustomDialog(mActivity
						, mActivity.getString(R.string.string_filemanager_crash_doc_confirm_title)
						, R.drawable.popup_ico_warning
						, mActivity.getString(R.string.string_filemanager_crash_doc_confirm_message, fileName)
						, mActivity.getString(R.string.string_filemanager_context_sendfiles)
						, mActivity.getString(R.string.cancel)
						, null
						, false
						, new DialogListener(){

					@Override
					public void onClickDialogItem(boolean bPositive,
							boolean bNegative, boolean bNeutral, int position) {
						// Set before the button check so that any click counts the crash report as
						// already shown, and hasCrashFileToUserConfirm stops reporting it on later
						// checks.
						errorData.shouldUpload = true;	// 다이얼로그 no전송 눌러도 이미 보여줬기 때문에, 보여줬다고 일단 업데이트 한다.
						if(bPositive) {
							errorData.userConfirmed = true;
							SyncErrorReportingManager.getInstance().setUserConfirm(errorData);
						} else if(bNegative) {
							errorData.userConfirmed = false;
							SyncErrorReportingManager.getInstance().setUserConfirm(errorData);
						}
					}

				});

				// Not cancelable, so the user must press send or cancel, and the listener always
				// records a choice.
				userConfirmDialog.setCancelable(false);

				userConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface arg0) {
					}
				});

				userConfirmDialog.show();
			}
		}
	}

	// AutoRestore
	@Override
	public void OnRestore(FmFileItem item) {
		PODrive drive = mHelper.getDrive(EStorageType.SDCard);
		drive.requestExcute(mActivity, item);
	}

	// AutoRestore
	@Override
	public void OnSaveRestoreFile(FmFileItem item) {
		ArrayList<FmFileItem> oFileList = new ArrayList<FmFileItem>();
		oFileList.add(item);

		String recoveryPath;

		// Guests copy into the guest recovery path with the SD card folder chooser. Signed in
		// users copy into the drive Recovery folder with the link folder chooser.
		if(PoLinkUserInfo.getInstance().isGuestUser()) {
			recoveryPath = FmFileDefine.PO_LINK_GUEST_RECOVERY_PATH;
		} else {
			recoveryPath = "PATH://drive/Recovery/";
		}

		PODrive drive = mHelper.getDrive(EStorageType.SDCard);
		if(!PoLinkUserInfo.getInstance().isGuestUser()) {
			drive.requestCopyFile(EStorageType.LinkFolderChooser, oFileList, recoveryPath);
		} else {
			drive.requestCopyFile(EStorageType.SdcardFolderChooser, oFileList, recoveryPath);
		}
	}

	// Notificaton Receiver
	@Override
	public void onNotificationClick(int msgType, int announceId) {
		boolean bApplicationStartByPush = false;
		// landing types that count as an application start by push
		if( msgType == 5 ||
			msgType == 23) {
			bApplicationStartByPush = true;
		}
		mPushType = msgType;
		requestAnnounceList(bApplicationStartByPush, announceId);
	}

	// UXSdCardHandler
	@Override
	public void onSdCardStatusChanged(boolean isRemoved) {

		// Waits 2000 ms before refreshing, which gives the storage list time to reflect the
		// removed or inserted card.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if(getNavigator() != null) {
					getNavigator().updateStorageList();
				}

				// Only leaves the current view when it is external SD or USB storage, since that
				// storage may just have disappeared. Pro users go to Recent; others go to the home
				// screen.
				if(getUIStatus().getStorageType() == EStorageType.ExtSdcard || getUIStatus().getStorageType() == EStorageType.USB) {
						if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
							onClickStorage(EStorageType.Recent, null, false);
						} else {
							onClickHomeScreen();
							updateToolbar();
						}
				}
			}
		}, 2000);

	}

	@Override
	public void OnPoRssNoticeResult(boolean isNewNotice) {
	}

	@Override
	public void OnPaymentResult(PoResultPaymentData oResultPaymentData) {
		// Only the first payment history entry is examined, and only for a successful result with
		// subCategoryCode 5.
		if(oResultPaymentData.resultCode == 0 && oResultPaymentData.requestData.subCategoryCode == 5 && oResultPaymentData.paymentHistoryList.size() >= 1) {
			PoPaymentHistoryData oData = oResultPaymentData.paymentHistoryList.get(0);

			// orangeUser가 아닐 경우만 쿠폰/페이먼트 기간 노티 표시
			if(oData.status.equals("VALID") && !PoLinkUserInfo.getInstance().isOrangeUser()) {
				boolean isCouponUserNoti = true;
				// preload 구매시
				if(oData.orderId.contains("LGPLAN") && ! TextUtils.isEmpty(mStrClickType) && !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) {
					mStrRewardContent = mActivity.getString(R.string.upgrade_preload_by_reward);
					mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString();
					// reward 기록을 지운다.
					PoLinkHttpInterface.getInstance().IHttpUserActionDelete(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString());
				} else if(oData.currency.equals("CPN") && oData.gateType.equals("COUPON") && ! TextUtils.isEmpty(mStrClickType)
							&& !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) {

					String productType = oData.productType;
					// A coupon without a product type shows nothing and leaves the click type
					// unchanged.
					if(productType == null)
						return;

					boolean isMonth = PoLinkServiceUtil.isPaymentHistoryMonth(productType);
					int productPeriod = PoLinkServiceUtil.getPaymentHistoryPeriod(productType);

					if(productPeriod > 0) {
						if(isMonth) {
							// Monthly periods that are whole years are shown in years. For
							// example, 24 months shows as 2 years, while 18 months stays as 18
							// months.
							if(productPeriod >= 12 && productPeriod % 12 == 0) {
								if(PoLinkUserInfo.getInstance().isProServiceUser()) {
									mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, productPeriod / 12);
								} else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
									mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, productPeriod / 12);
								}
							} else {
								if(PoLinkUserInfo.getInstance().isProServiceUser()) {
									mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_month, productPeriod);
								} else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
									mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_month, productPeriod);
								}
							}
						} else {
							// For non-monthly products the period is passed as is to the year
							// strings.
							if(PoLinkUserInfo.getInstance().isProServiceUser()) {
								mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, productPeriod);
							} else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
								mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, productPeriod);
							}
						}
					} else {

						if(PoLinkUserInfo.getInstance().isProServiceUser()) {
							mStrRewardContent = mActivity.getString(R.string.pro_coupon_reward);
						} else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
							mStrRewardContent = mActivity.getString(R.string.smart_coupon_reward);
						}

					}

					mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString();
				} else {
					mStrRewardContent = mActivity.getString(R.string.upgrade_reward);
					mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString();
					// The plain payment case records the reward state but returns before
					// showRewardDialog, so no dialog appears for it.
					return;
				}

				// If the user is neither pro nor smart service, the reward text may be left empty;
				// in that case no dialog is shown.
				if(!TextUtils.isEmpty(mStrRewardContent))
					showRewardDialog(mStrClickType, mStrRewardContent, isCouponUserNoti);
			}
		}
	}

	@Override
	public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResultPaymentData) {}


	@Override
	public void OnPaymentPreloadInfo(PoPaymentPreloadInfoData oPreloadData) {
		if(oPreloadData.resultCode == 0) {
			// The banner is refreshed only when the navigator is showing, since getNavigator() is
			// used without a null check here.
			if(isNavigationShow()) {
				getNavigator().updateInduceLevelBanner();
			}
		}
	}



	private void showReviewDialog() {
		// orangeProUser인 경우 리뷰 다이얼로그를 표시하지 않음.
		if(PoLinkUserInfo.getInstance().isOrangeProUser())
			return;

		if (PermissionManager.getInstance().isShowing()) {
			return;
		}


		if(PoLinkServiceUtil.isFlavourChina())
			return;

		// Orange users are skipped, whether the flag comes from user info or team login data.
		// Pending restore files and crash prompts are also skipped because they take priority over
		// the review request.
		if(PoLinkUserInfo.getInstance().isOrangeUser()
				|| (PoLinkTeamOperator.getInstance().mLoginData != null && PoLinkTeamOperator.getInstance().mLoginData.isOrangeUser)
				|| hasAutoRestoreFile() || hasCrashFileToUserConfirm()) {
			return;
		}

		// Queued as a REVIEW entry so showQueuedDialogs calls this method again once the tutorial
		// is gone, and all earlier checks run again then.
		if(isTutorialShow() || willTutorialShow()) {
			Log.d("DLGQUEUE", "showReviewDialog exit" );
			Log.d("DLGQUEUE", "isTutorialShow = " + isTutorialShow());
			Log.d("DLGQUEUE", "isTutorialShow = " + willTutorialShow());
			mHomeDialogQueue.offer(new UIHomeDialog(UIHomeDialog.UIHomeDialogType.REVIEW));
			return;
		}

		boolean isCompainUser = PoLinkUserInfo.getInstance().isCouponUser();

		// Pro user가 아닌경우
		if((isCompainUser || !PoLinkUserInfo.getInstance().isPremiumServiceUser())) {
			mReviewDialog = DlgFactory.createCustomDialog(mActivity
					, null
					, R.drawable.popup_ico_notice
					, mActivity.getString(R.string.review_content)
					,mActivity.getString(R.string.review_ok)
					, mActivity.getString(R.string.close)
					, mActivity.getString(R.string.review_no)
					, true
					, new DialogListener(){

						@Override
						public void onClickDialogItem(boolean bPositive,
								boolean bNegative, boolean bNeutral, int position) {
							// Any button clears the showing flag. A cancel through the back key
							// goes only to the cancel listener and leaves the flag as it was.
							mIsReviewShowing = false;

							if(bPositive) {
								goWriteReview();
								PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", null, "Review");
							}
							if(bNeutral) {
								PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
								PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", null, "Close");
							}

							if(bNegative) {
								PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_REVIEW_CANCEL");
								PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", null, "Review");
							}
						}

			});
			mReviewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					PoHomeLogMgr.getInstance().recordPageEvent();
				}
			});
			mReviewDialog.show();
			PoHomeLogMgr.getInstance().recordPopUpShowLog("Review", null);


		}
	}

	private void showAnnounceCouponExpired() {
		PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "EventExpire");

		Dialog OPushDialog =  DlgFactory.createCustomDialog(mActivity
				, mActivity.getString( R.string.premiumServiceEventExpiredTitle )
				, R.drawable.popup_ico_warning
				, mActivity.getString( R.string.premiumServiceEventExpiredDescription )
				, mActivity.getString( R.string.showPremiumService )
				, mActivity.getString( R.string.close )
				, null
				, true
				, new DialogListener(){
					@Override
					public void onClickDialogItem(boolean bPositive,
												  boolean bNegative, boolean bNeutral, int position) {
						if(bPositive) {
							if( PoLinkServiceUtil.checkServiceConnection(mActivity, true, true) ) {
								Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
								mActivity.startActivity(intent);
								PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Payment");
							}
						} else {
							PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Close");
						}

					}
		});

		OPushDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PoHomeLogMgr.getInstance().recordPageEvent();
			}
		});
		OPushDialog.show();
	}

	public void showAppNotice(ArrayList<UIAnnounceData> listAnnounce) {
		// A pending auto restore file takes precedence over announcements, so none is shown while
		// one exists.
		if (AutoRestoreUtil.hasRestoreFiles(mActivity) || listAnnounce == null) {
			return;
		} else if ((listAnnounce.size() <= 0 )) {
			return;
		}
		// Only the last entry of the list is shown. With a list of 3, index 2 is used and the
		// earlier ones are ignored.
		UIAnnounceData oAnnounceNotice = listAnnounce.get(listAnnounce.size()-1);

		// Permission Dialog 창이 Show 되고 있는지 여부
		if (PermissionManager.getInstance().isShowing()) {
			mAnnounceData = oAnnounceNotice;
			return;
		}

		// The whole list is queued, not just the last entry, so showQueuedDialogs picks the last
		// entry again when it replays it.
		if(isTutorialShow() || willTutorialShow()) {
			Log.d("DLGQUEUE", "showAppNotice exit" );
			Log.d("DLGQUEUE", "isTutorialShow = " + isTutorialShow());
			Log.d("DLGQUEUE", "willTutorialShow = " + willTutorialShow());
			mHomeDialogQueue.offer(new UIHomeDialog(listAnnounce));
			return;
		}

		try{
			if(oAnnounceNotice != null && !oAnnounceNotice.isDoNotShowAgain()){
				mDlgAnnounce = (DlgPOAnnounce) DlgFactory.createAnnounceDialog(mActivity, oAnnounceNotice, new DlgPOAnnounce.DlgPoAnnounceListener() {
					@Override
					public void onDismiss() {
						PoHomeLogMgr.getInstance().recordPageEvent();
					}

						@Override
						public void onClickPCInstall(String entryPath) {
							onClickPcConnect(entryPath);
						}
					}
				);

				mDlgAnnounce.show(mActivity.getSupportFragmentManager(), DlgPOAnnounce.TAG);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void showQueuedDialogs() {

		// Returns before touching the queue while a tutorial is up or about to show, so queued
		// dialogs wait for a later call instead of stacking on top of it.
		if(isTutorialShow() || willTutorialShow()) {
			Log.d("DLGQUEUE", "showQueuedDialogs exit" );
			Log.d("DLGQUEUE", "isTutorialShow = " + isTutorialShow());
			Log.d("DLGQUEUE", "isTutorialShow = " + willTutorialShow());
			return;
		}
		if(mHomeDialogQueue.size() < 1)
			return;

		// Iterates over a clone, so showAppNotice and showReviewDialog can offer new entries to
		// mHomeDialogQueue while this loop runs without disturbing it. Nothing is removed here, so
		// a dialog that is still blocked is simply queued again by its own show method.
		Iterator iter = mHomeDialogQueue.getCloneIterator();
		while(iter.hasNext()) {
			UIHomeDialog obj = (UIHomeDialog) iter.next();
			switch(obj.mDialogType) {
				case ANNOUNCEMENT :
					showAppNotice(obj.mAnnounceList);
					break;
				case COUPON_EXPIRED :
					showCouponExpireDialog(obj.mAccountResultPremiumExpireData);
					break;
				case REVIEW :
					showReviewDialog();
					break;
				case REWARD :
					showRewardDialog(obj.mClickType, obj.mRewardContent);
					break;
				case CRASH :
					checkCrashFile();
					break;
				default :
					break;
			}
		}
	}

	@Override
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	public void updateToolbar() {
		mActionBarMgr.updateActionBar();
	}

}
