package com.privenex.service.controller;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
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
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.tutorial.TutorialView;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

	/**
	 * Controller for the home screen. It receives callbacks from the fragments, the action bar and
	 * the account, payment, message and HTTP services, and shows the home dialogs and tutorials.
	 * Dialogs blocked by a tutorial wait in the queue.
	 */
	public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener, PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener,
			PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener,  PoLinkHttpInterface.OnHttpAnnounceResultListener,  PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
			 PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener,
			 FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener,
			 FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
			 FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener {


		// DIALOG
		private Dialog			mRewardDialog;
		private Dialog 			mCouponExpireDialog;
		private AppCompatProgressDialog mExtractProgressDialog;
		private Dialog			mLocalUploadNetworkSetDialog;

		private Toolbar 			mToolbar;

		/**
		 * Holds reward and coupon-expiry dialogs that were deferred while a tutorial was shown or
		 * pending.
		 */
		private UIHomeDialogQueue 	mHomeDialogQueue = new UIHomeDialogQueue();

		private Dialog				mFileOpenConfirmDialog;

		@Override
		protected void showLoading(){
			getFileBrowser().showLoading();
		}

		@Override
		protected void hideLoading(){
			getFileBrowser().hideLoading();
		}


		private String mStrClickType = null;
		private String mStrRewardContent= null;

		private void showPasswordDialog() {

			// Any extraction progress still showing is dismissed first, so the password prompt is
			// not covered by it.
			if(mExtractProgressDialog != null) { mExtractProgressDialog.dismiss(); }

			DlgFactory.createPasswordInputDialog(
					mActivity,
					mActivity.getResources().getString(R.string.bc_msg_input_password),
					mActivity.getResources().getString(R.string.confirm),
					mActivity.getResources().getString(R.string.cancel),
					new InputDialogListener() {
						@Override
						public void onInputResult(boolean bPositive, boolean bNegative, String strInput) {
							if(bPositive){
								PODrive drive = mHelper.getDrive(mStatus.getStorageType());		// PASSWORD DRIVE
								int result = drive.requestZipFileByPassword(strInput);
								// Progress is shown only when the drive returns 18 for the
								// password request; any other result leaves no progress dialog.
								if(result == 18) { showZipExtractProgress(); }
							}
						}
			}).show();
		}

		/**
		 * Asks for confirmation before the first download-open of a file, then opens it through
		 * the given drive.
		 */
		private void showFileOpenConfirmDialog(PODrive drive, FmFileItem fileItem) {

			// The dialog is skipped while a permission dialog is shown or with no item. In those
			// cases the file is not opened either.
			if(PermissionManager.getInstance().isShowing()) { return; }
			if(fileItem == null) { return; }

			// 1번만 보기속성
			mFileOpenConfirmDialog = DlgFactory.createDefaultDialog(
				mActivity,
				CommonContext.getApplicationContext().getString(com.privenex.link.R.string.app_name),
				0,
				CommonContext.getApplicationContext().getString(R.string.string_message_first_download),
				CommonContext.getApplicationContext().getString(R.string.string_common_msg_dialog_title_confirm),
				CommonContext.getApplicationContext().getString(R.string.doNotShowAgain), null, false,

				new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNetural, int position) {

						// The negative button means "do not show again"; it clears the first-open
						// flag and still opens the file. Every button opens the file.
						if( bNegative ){
							SharedPreferences pref = CommonContext.getApplicationContext().getSharedPreferences("FmSetting",  Context.MODE_PRIVATE);
							SharedPreferences.Editor prefEditor = pref.edit();
							prefEditor.putBoolean("fm_setting_first_open", false);
							prefEditor.commit();
						}

						excuteFileItem(drive, fileItem);
					}
				});

			mFileOpenConfirmDialog.show();


		}

		private void showRewardDialog( final String dataType, final String content, final boolean bCouponUserNoti) {

			// A dialog refused here is dropped, not queued. Only the tutorial check below defers
			// it, so a permission dialog, an auto-restore file or this user type suppresses the
			// reward dialog for this call.
			if( PermissionManager.getInstance().isShowing() 	|| 	PoLinkUserInfo.getInstance().isOrangeUser() || hasAutoRestoreFile()	) { return; }
			// While a tutorial is shown or pending, the data type and content are queued so the
			// dialog can appear after the tutorial instead of over it.
			if(  isTutorialShow() || willTutorialShow() ) {
				Log.d("HOMETRACE", "showRewardDialog exit");
				Log.d("HOMETRACE", "isTutorialShow = " + isTutorialShow());
				Log.d("HOMETRACE", "isTutorialShow = " + willTutorialShow());

				// shown later from the queue
				mHomeDialogQueue.offer(new UIHomeDialog(dataType, content));
				return;
			}

			boolean bCouponUser = false;
			// The preload-upgrade type marks a coupon user. That user gets the congratulation icon
			// and only the close button, because the review and suggest buttons are passed as
			// null.
			bCouponUser = dataType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString());

			String couponUser = mActivity.getString(R.string.review_ok);
			String rewardUser = mActivity.getString(R.string.review_no);

			// For this service type both extra buttons are null, so only close remains, whatever
			// the user type.
			if (ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)){
				couponUser = null;
				rewardUser = null;
			}

			String rewardUserTitle = null;
			if ( !bCouponUserNoti )
				rewardUserTitle = mActivity.getString(R.string.reward_title);
			try {
				mRewardDialog = DlgFactory.createCustomDialog(mActivity
						, rewardUserTitle
						, bCouponUser ? R.drawable.img_congratulation : R.drawable.popup_ico_reward
						, content
						, bCouponUser ? null : couponUser
						, mActivity.getString(R.string.close)
						, bCouponUser ? null : rewardUser
						, true
						, new DialogListener() {

							@Override
							public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNetural, int position) {
								if( bPositive ) {
									UIHomeController.this.goWriteReview();
									PoHomeLogMgr.getInstance().recordPopUpActionLog("Review","CouponUser","Review");
								}

								if( bNegative ) {
									PoHomeLogMgr.getInstance().recordPopUpActionLog("Review","CouponUser","Close");
								}

								if (bNetural){
									PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
									PoHomeLogMgr.getInstance().recordPopUpActionLog("Review","CouponUser","Suggest");
								}

							// The user action is deleted after any button, so the same reward is
							// not requested again.
							PoLinkUserAction.getInstance().requestDeleteUserAction(dataType);

							// A pending click type and its reward content are cleared together
							// once the dialog has been answered.
							if(!TextUtils.isEmpty(mStrClickType)) {
								mStrClickType = null;
								mStrRewardContent = null;
							}
							}
					});
				mRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						PoHomeLogMgr.getInstance().recordPageEvent();
					}
				});
				mRewardDialog.show();
				PoHomeLogMgr.getInstance().recordPopUpShowLog("Review", "CouponUser");
			} catch( Exception e ) {}
		}

		/**
		 * The overload shows the reward title; only the three-argument form with true leaves the
		 * title out.
		 */
		private void showRewardDialog( final String dataType, final String content ){
			showRewardDialog(dataType,content,false);
		}




		/***
		 * 메일 계정 인증에 대한 dialog 표시
		 */
		private void showEmailValidationDialog() {
			Dialog emailValidationDialog = DlgFactory.createCustomDialog( mActivity
					, null
					, R.drawable.popup_ico_notice
					, mActivity.getString(R.string.home_user_status_email_validate_for_dialog)
					, mActivity.getString(R.string.home_user_status_email_validate_for_dialog_resend_email)
					, mActivity.getString(R.string.close)
					, mActivity.getString(R.string.home_user_status_email_validate_for_dialog_change_email)
					, false
					, new DialogListener() {
						@Override
						public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNetural, int position) {
							// Resend sends the verification mail with this controller as the
							// result listener. Change-email opens the settings screen with request
							// code 1000, which the activity's result handling must match.
							if( bPositive ) {
								PoLinkServiceUtil.sendVerifyMail(mActivity, UIHomeController.this);
							} else if( bNetural ) {
								Intent intent = new Intent( mActivity, ActPOSettingAccountChangeEmail.class );
								mActivity.startActivityForResult(intent,1000);
							}
						}
					});
			emailValidationDialog.show();

		}

		private void showPartialUploadDialog() {
			LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(R.layout.dialog_partialupload_radio ,null);
			RadioGroup rgThread = (RadioGroup)contentView.findViewById(R.id.rgPartialUploadGroup);
			rgThread.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Each radio button sets the number of parallel connections for split drive
					// uploads, from 1 to 4. The count applies as soon as the button is checked,
					// with no confirm step.
					switch (checkedId) {
						case R.id.rbThreadPool1:
							PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(1);
							break;
						case R.id.rbThreadPool2:
							PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(2);

							break;
						case R.id.rbThreadPool3:
							PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(3);

							break;
						case R.id.rbThreadPool4:
							PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(4);
							break;
					}
				}});

			Dialog partialUploadDialog = DlgFactory.createCustomDialogWithView(mActivity,"분할 업로드 socket count 설정", 0, null, null, null, null, contentView, true, null);
			partialUploadDialog.show();
		}

			/**
			 * 로컬파일 업로드 네트워크 변경 다이얼로그
			 */
		private void showCheckNetworkDialog() {

			if(PermissionManager.getInstance().isShowing()) { return; }


				LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = inflater.inflate(R.layout.dialog_checknetwork_radio ,null);

				RadioGroup mRgMode;
				RadioButton RbWifiMode, mRbAllNetworkMode;


				mRgMode = (RadioGroup)contentView.findViewById(R.id.rgNetworkGroup);
				RbWifiMode=(RadioButton)contentView.findViewById(R.id.rbWifiMode);
				mRbAllNetworkMode=(RadioButton)contentView.findViewById(R.id.rbAllNetworkMode);

				Context app = CommonContext.getApplicationContext();
				final SharedPreferences oPref = PreferenceManager.getDefaultSharedPreferences(app);
				final SharedPreferences.Editor prefEditor = oPref.edit();
				boolean bSynchronizeWifiOnly = oPref.getBoolean("KeyDocLocalUploadWifiOnly", false);
				// Both reads use the same key, "KeyDocLocalUploadWifiOnly", with opposite
				// defaults, so the pair differs only when the key is absent. Absent, the Wi-Fi
				// option is checked; all networks is checked only when the key is stored as false.
				boolean bKeyautoSynchronizeWifiOnly = oPref.getBoolean("KeyDocLocalUploadWifiOnly", true);


				if (     bSynchronizeWifiOnly == false
						&& bKeyautoSynchronizeWifiOnly == false )
					mRbAllNetworkMode.setChecked(true);
				else
					RbWifiMode.setChecked(true);

				mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
							case R.id.rbWifiMode:


								break;
							case R.id.rbAllNetworkMode:
								break;

						}

					}
				});
				mLocalUploadNetworkSetDialog = DlgFactory.createCustomDialogWithView(mActivity,mActivity.getString(R.string.autosync_network_set_popup_title), 0, null, mActivity.getString(R.string.string_common_button_ok), null, null, contentView, false, new DialogListener() {

					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNetural, int position) {

						if (bPositive){


							// While the service is in management mode, nothing is saved and the
							// auto-sync service is not started; the dialog only reports the state.
							if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
								DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
							} else {

								// The choice is read from the radio buttons when OK is pressed,
								// not from the group's change listener, whose cases do nothing.
								// The two upload keys are written as opposites, so exactly one of
								// Wi-Fi only or always is true after commit.
								if ( RbWifiMode.isChecked() ){
									prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", true);
									prefEditor.putBoolean("KeyDocLocalUploadAlways", false);
								}
								else
								{
									prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", false);
									prefEditor.putBoolean("KeyDocLocalUploadAlways", true);
								}
								prefEditor.commit();

								// Auto upload is marked as used and local sync is turned on before
								// the service starts, so the service sees both flags set when it
								// handles "isStartUpload".
								AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyFirstUseAutoUpload", true);
								AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", true);

								Intent intent = new Intent(mActivity, AutoSyncService.class);
								intent.putExtra("isStartUpload", true);
								mActivity.startService(intent);
							}

							}}});



				// Cancelling leaves the upload preferences unchanged and only shows a toast that
				// the upload was cancelled.
				mLocalUploadNetworkSetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Toast.makeText(mActivity, mActivity.getString(R.string.autosync_upload_cancel), Toast.LENGTH_SHORT).show();
					}
				});

				mLocalUploadNetworkSetDialog.show();




			}

		private void showCouponExpireDialog(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData ) {

			if( hasAutoRestoreFile() ) {
				return;
			}

			 // As with the reward dialog, the expiry data is queued while a tutorial is shown or
			 // pending. An auto-restore file drops it without queuing.
			 if(  isTutorialShow() || willTutorialShow() ) {
				Log.d("HOMETRACE", "showCouponExpireDialog exit");
				Log.d("HOMETRACE", "isTutorialShow = " + isTutorialShow());
				Log.d("HOMETRACE", "isTutorialShow = " + willTutorialShow());

				// shown later from the queue
				mHomeDialogQueue.offer(new UIHomeDialog(oAccountResultPremiumExpireData));
				return;
			}

			String expireMessage = "";
			String produceType = oAccountResultPremiumExpireData.PaymentHistoryData.productType;
			String orderId = oAccountResultPremiumExpireData.PaymentHistoryData.orderId;
			// The expiry time is in seconds and is scaled to milliseconds for formatting; for
			// example, 1500000000 becomes 1500000000000.
			String expireDate = StringUtil.convertSystemDateFormat(oAccountResultPremiumExpireData.lastPaymentExpiredTime * 1000L);

			// Product checks run in order, so a type containing both "SMART" and "TEAM" gets the
			// smart message. An order id containing "LGPLAN" is only checked when the product type
			// matched neither of the first two. Any other product shows no dialog.
			if ( produceType.contains("SMART") ){
				expireMessage = String.format(mActivity.getString(R.string.smart_coupon_expire_message), expireDate);
			} else if( produceType.contains("PROFESSIONAL") || produceType.contains("PAID1") ){
				expireMessage = String.format(mActivity.getString(R.string.pro_coupon_expire_message), expireDate);
			} else if( orderId.contains("LGPLAN") ){
				expireMessage = String.format(mActivity.getString(R.string.lg_plan_expire_message), expireDate);
			} else if( produceType.contains("TEAM") || produceType.contains("BUSINESS") ) {
				expireMessage =  mActivity.getString(R.string.home_user_status_team_ended_detail) + "\n" + mActivity.getString(R.string.home_user_status_team_ended_expand_detail);
			} else {
				return;
			}

			// Team and business plans get a single close button in the positive slot. Pressing it
			// still opens the upgrade screen, with no entry page extra.
			String upgradeButton = !produceType.contains("TEAM") && !produceType.contains("BUSINESS") ?
				mActivity.getString(R.string.home_user_status_upgrade) : mActivity.getString(R.string.close);
			String closeButton = !produceType.contains("TEAM") && !produceType.contains("BUSINESS") ?
				mActivity.getString(R.string.close) : null;

			mCouponExpireDialog = DlgFactory.createCustomDialog( mActivity,
																null,
																R.drawable.popup_ico_notice,
																expireMessage,
																upgradeButton,
																closeButton,
																null,
																true,
																new DialogListener() {
												public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNetural, int position) {
													if( bPositive ) {
														Intent intent = new Intent(mActivity ,ActPOSettingUpgradeAccount.class);
														Bundle extra = new Bundle();

														if(produceType.contains("SMART") || orderId.contains("LGPLAN")) {
															// The entry page is 1 for smart or LG plan and 2 for
															// professional or paid. Other types start the
															// upgrade screen without the key.
															extra.putInt("KEY_ENTRY_PAGE", 1);
														} else if(produceType.contains("PROFESSIONAL") || produceType.contains("PAID1")) {
															extra.putInt("KEY_ENTRY_PAGE", 2);
														}
														intent.putExtras(extra);

														mActivity.startActivity(intent);
														PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo","CouponExpire","Payment");
													} else {
														// Any non-positive button hides this expiry notice
														// on the server, keyed by the function id and type
														// from the result data.
														PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(oAccountResultPremiumExpireData.functionId, oAccountResultPremiumExpireData.type);
														PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo","CouponExpire","Close");
													}
													mCouponExpireDialog.dismiss();
												}
											} );

			// Cancelling by back or an outside touch only records a page event; it does not send
			// the hide request the close button sends.
			mCouponExpireDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					PoHomeLogMgr.getInstance().recordPageEvent();
				}
			});
			mCouponExpireDialog.show();
			PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo","CouponExpire");

		}


		private void showLocalUploadGuide() {
			// The guide is shown once: the tutorial type is marked shown only after the view has
			// fully hidden, and it is skipped while another tutorial is visible.
			if(ETutorialType.FB_UPLOAD_DOC.isTutorialShown()) { return; }

			if( isTutorialShow() ) { return;}

			TutorialView.Builder builder = new TutorialView.Builder(mActivity);

			TargetInfo targetInfo = TargetFactory.createToolbarMoreoverTargetInfo(mToolbar, R.drawable.p7_ab_ico_menu);
			Rect rect = targetInfo.getRect();

			boolean isTablet = DeviceUtil.isTablet(mActivity);

			int width = isTablet ? (int)DeviceUtil.convertDpToPixel(360) : (int)DeviceUtil.convertDpToPixel(260);	// text width
			// The text block is right-aligned with a 24dp margin. For example, on a 1080px screen
			// with a 260dp width of 780px at 3x density, left = 1080 - 780 - 72 = 228.
			int left  = DeviceUtil.getScreenSize(mActivity, false).x - width - (int)DeviceUtil.convertDpToPixel(24);	// text view left | = screen width - text width - 24
			// The text starts 48dp below the bottom of the toolbar menu target.
			int top   = rect.bottom + (int)DeviceUtil.convertDpToPixel(48);											// text view top  | = Target bottom + 48

			targetInfo.setAnimation(true);
			targetInfo.setBackground(TargetInfo.TARGET_BG_BLUE);
			targetInfo.setText(mActivity.getString(R.string.tutorial_fb_upload_doc));			// txt
			targetInfo.setTextGravity(Gravity.RIGHT);							// text right alignment
			targetInfo.setTextPosition(left, top); 								// text left, top
			targetInfo.setTextViewWidth(width);									// text view width
			targetInfo.setTextViewHeight(500);
			targetInfo.setTextPadding(0, (int)DeviceUtil.convertDpToPixel(8), 0, 0);			// text padding  top
			targetInfo.setTextLineColor(TargetInfo.TEXT_LINE_COLOR_BLUE);
			targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);

			builder.addTargetInfo(targetInfo);
			builder.setOnHideListener(new TutorialView.OnHideListener() {
				@Override
				public void onTutorialWillHide(TutorialView view) {

				}

				@Override
				public void onTutorialDidHide() {
					ETutorialType.FB_UPLOAD_DOC.setTutorialIsShown(true);
				}
			});
			builder.show();
		}

	}
