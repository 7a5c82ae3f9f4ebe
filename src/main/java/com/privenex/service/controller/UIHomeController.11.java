package com.privenex.service.controller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.ActPOSettingGeneralSync;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.statistics.facebook.PoLinkFacebookEventLogger;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class UIHomeController extends IUIController
		implements PermissionManager.PermissionInterface, UxSdCardHandler,
		PoLinkPreloadInfo.PreloadInfoListener,
		PoLinkUserAction.PoLinkUserActionListener,
		PoLinkUserInfo.PoLinkPaymentListener,
		ITeamPlanResultListener,
		PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener,
		PoLinkHttpInterface.OnHttpAnnounceResultListener,
		PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
		PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener,
		PoNotificationReceiver.NotificationClickListener,
		FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener,
		FmtHomeNavigator.FmtHomeNavigatorListener,
		FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
		FmtHomeScreen.FmtHomeScreenListener,
		ActNHomeActionBarMgr.ActNHomeActionBarListener,
		PoRssNewNotice.OnPoRssNoticeResultListener,
		AutoRestoreUtil.OnRestoreListener {

	private ActNHomeActionBarMgr mActionBarMgr;
	
	private FrameLayout mDimLayout;

	private Dialog mLargeDocDialog;
	private Dialog mSyncDocjumpDialog;

	/**
	 * Amazon Cloud Drive 가입 안내 대화상자를 표시한다.
	 */
	private boolean showACDRegistDialog() {

		// The return value is false when the dialog was shown, and true when it was skipped
		// because an auto-restore file exists.
		if (!hasAutoRestoreFile()) {
			Dialog ACDRegistGuideDialog = DlgFactory.createCustomDialog(
					mActivity, mActivity.getString(R.string.pop_amazon_titie),
					R.drawable.popup_ico_notice,
					mActivity.getString(R.string.pop_amazon_content),
					mActivity.getString(R.string.pop_amazon_regist),
					mActivity.getString(R.string.string_doc_close_save_confirm_Title),
					null, true, new DialogListener() {

						@Override
						public void onClickDialogItem(boolean bPositive,
								boolean bNegative, boolean bNeutral, int position) {
							if (bPositive) { //레지스트
								startACDRegist();
								PoHomeLogMgr.getInstance().recordPopUpActionLog("AmazonCloudInfo", null, "Regist");
							} else if (bNegative) {//클로즈
								PoHomeLogMgr.getInstance().recordPopUpActionLog("AmazonCloudInfo", null, "Close");
							}
						}
					});
            //다이얼로그가 닫히면 페이지 이벤트를 다시 기록
            ACDRegistGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PoHomeLogMgr.getInstance().recordPageEvent();
                }
            });
			ACDRegistGuideDialog.show();
            PoHomeLogMgr.getInstance().recordPopUpShowLog("AmazonCloudInfo", null);
			return false;
		}
		return true;
	}

	/**
	 * OTG 가이드를 표시한다.
	 */
	private boolean showOTGGuideDialog() {

		// The guide is skipped while a permission request is on screen or a restore is pending;
		// true means nothing was shown.
		if(PermissionManager.getInstance().isShowing() || hasAutoRestoreFile()){
			return true;
		}

		Dialog OTGGuideDialog = DlgFactory.createCustomDialog(
				mActivity,
				null,
				R.drawable.popup_ico_notice,
				mActivity.getString(R.string.otg_guide_popup_content),
				mActivity.getString(R.string.confirm),
				null, null, true, new DialogListener() {

					@Override
					public void onClickDialogItem(boolean bPositive,
							boolean bNegative, boolean bNeutral, int position) {
						if (bPositive) {
							// The flag is stored before SAF starts, so the guide is recorded as
							// shown even if SAF is later cancelled.
							PreferencesUtil.setAppPreferencesBool(mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG", true);

							doSAF(); // SAF 작업 수행
						}
					}
				});
		OTGGuideDialog.show();

		return false;
	}


	/**
	 * 클라우드 연결 대화상자를 표시한다.
	 */
	private void showCloudDialog() {
		Dialog mAddCloudDialog = DlgFactory.createAddCloudDialog(mActivity,
				new DialogListener() {

					@Override
					public void onClickDialogItem(boolean bPositive,
							boolean bNegative, boolean bNeutral, int position) {
						// Without a network no cloud is added, and the selected position is
						// ignored.
						if (!DeviceUtil.isNetworkEnable(mActivity)) {
							android.widget.Toast
									.makeText(
											mActivity,
											mActivity.getResources().getString(
													R.string.err_network_connect),
											android.widget.Toast.LENGTH_SHORT)
									.show();
						} else {

							int selectType = WebStorageAPI
									.getInstance().WSCloudType.get(position);
							// The cloud type from the table is used as an ordinal into
							// EStorageType, so the order of that enum and the values in
							// WSCloudType must stay aligned.
							EStorageType storageType = EStorageType.values()[selectType];

							if (storageType == EStorageType.Unknown) {
								Log.w("", "Unknown StorageType, see position : "+position);
							} else {
								boolean isOverlap = false;
								List<Account> accountList = loadAccount();
								for (Account account : accountList) {
									// Each account service type is matched against its storage
									// type; a second account on a service that is already
									// connected is refused, and only the toast is shown.
									if (((account.getType() == WSDefine.ServiceType.WS_DROPBOX) && (storageType == EStorageType.DropBox))|| ((account.getType() == WSDefine.ServiceType.WS_BOXNET) && (storageType == EStorageType.Box))
											|| ((account.getType() == WSDefine.ServiceType.WS_UCLOUD) && (storageType == EStorageType.ucloud))
											|| ((account.getType() == WSDefine.ServiceType.WS_ONEDRIVE) && (storageType == EStorageType.OneDrive)) 
											|| ((account.getType() == WSDefine.ServiceType.WS_SUGARSYNC) && (storageType == EStorageType.SugarSync)) 
											|| ((account.getType() == WSDefine.ServiceType.WS_FRONTIA) && (storageType == EStorageType.Frontia)) 
											|| ((account.getType() == WSDefine.ServiceType.WS_VDISK) && (storageType == EStorageType.Vdisk)) 
											|| ((account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD) && (storageType == EStorageType.AmazonCloud))
											) {
										isOverlap = true;
									}
								}
								if (!isOverlap) {
									onClickStorage(storageType,
											null,
											true);
								} else {
									android.widget.Toast
											.makeText(
													mActivity,
													mActivity.getString(R.string.err_overlap_cloud_connect),
													android.widget.Toast.LENGTH_SHORT)
											.show();
								}
							}
						}
					}
				});

		mAddCloudDialog.show();
	}
	
	private void showLargeDocGuideDialog(){
		
		if(hasAutoRestoreFile()) {
			return;
		}
		// A dialog already on screen is not stacked a second time.
		if(mLargeDocDialog!=null&&mLargeDocDialog.isShowing()){
			return;
		}
		
		boolean isOnlyWifi = PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("KeyautoSynchronizeWifiOnly",false);		//  WiFi로만연결   [ OFF ]
		
		// The large-file warning appears only when sync is not restricted to WiFi, WiFi is off,
		// large uploads have not been allowed, and a large file is waiting.
		if(isOnlyWifi||DeviceUtil.isNetworkWIFIEnable(mActivity)||PoLinkDriveUtil.isAllowUploadBigSize(mActivity)||!PoLinkDriveUtil.hasUploadBigSizeFile(mActivity)){
			return;
		}
		
		mLargeDocDialog = DlgFactory.createCustomDialog(
				mActivity,
				mActivity.getString(R.string.large_capacity_title),
				R.drawable.popup_ico_warning,
				mActivity.getString(R.string.large_capacity_content),
				mActivity.getString(R.string.wifi_setting),
				mActivity.getString(R.string.login_page_jump),
				mActivity.getString(R.string.another_account_login_continue),
				true,
				new DialogListener() {
					
					@Override
					public void onClickDialogItem(boolean bPositive,
							boolean bNegative, boolean bNeutral, int position) {
						if(bPositive){
							mActivity.startActivity(new Intent(mActivity,ActPOSettingGeneralSync.class));
						}else if(bNegative){
							showSynDocJumpDialog();
						}else{
							// The neutral button allows large uploads permanently before it starts
							// the sync.
							PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
							PoLinkDriveUtil.synchronizePoDrive(mActivity);
						}
						
						mLargeDocDialog.dismiss();
					}
				});
		mLargeDocDialog.show();
	}
	
	private void showSynDocJumpDialog(){
		
		if(hasAutoRestoreFile()) {
			return;
		}
		if(mSyncDocjumpDialog!=null&&mSyncDocjumpDialog.isShowing()){
			return;
		}
		
		mSyncDocjumpDialog = DlgFactory.createCustomDialog(
				mActivity,
				mActivity.getString(R.string.sync_jump_title),
				R.drawable.popup_ico_warning,
				mActivity.getString(R.string.sync_jump_content),
				mActivity.getString(R.string.confirm),
				mActivity.getString(R.string.cancel),
				null,
				true,
				new DialogListener() {
					
					@Override
					public void onClickDialogItem(boolean bPositive,
							boolean bNegative, boolean bNeutral, int position) {
						// Cancel still starts a sync, while confirm does not set the large-upload
						// flag; both buttons close the dialog.
						if(bNegative){
							PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
						}
						PoLinkDriveUtil.synchronizePoDrive(mActivity);
						mSyncDocjumpDialog.dismiss();
					}
				});
		mSyncDocjumpDialog.show();
	}
	
	/**
	 * 현재 등록된 계정 정보를 가져온다.
	 */
	private List<Account> loadAccount() {
		// The accounts are regenerated before they are read, so the overlap check sees the current
		// list.
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		List<Account> oAccountList = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
		return oAccountList;
	}

	private void goWriteReview() {

		PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_REVIEW_ACCEPT");

		PoLinkFacebookEventLogger.logEvent("fb_mobile_rate");
		String marketUrl = PoLinkServiceUtil.getMarketUrl(mActivity.getApplicationContext());
		Intent intent = new Intent();
		// The intent has no action set, only data, so the market URL is what decides the target.
		intent.setData(Uri.parse(marketUrl));
		mActivity.startActivity(intent);
	}

    private void dimFileBrowser(boolean bDim){
        if (mDimLayout != null) {
            if (bDim) {
                mDimLayout.setVisibility(View.VISIBLE);
                // 딤 영역 아래로 터치가 전달되지 않도록 클릭을 소비
                mDimLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                mDimLayout.setVisibility(View.GONE);
                mDimLayout.setOnClickListener(null);
            }
        }
        if (bDim) {
            lockLeftPanel(true);
        } else {
            // When the dim is removed, the left panel stays locked if the message panel is in full
            // mode.
            if (isMessagePanelFullMode()) {
                lockLeftPanel(true);
            } else {
                lockLeftPanel(false);
            }
        }
    }


	@Override
	public void onClickCommunication() {
		// Temporary users are sent to the email change screen instead of messaging.
		if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
			Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
			mActivity.startActivity(intent);
		} else {
			PoFriendPref.removeSearchAddFriend(mActivity);
			if (isMessageShow()) {
				closeMessage();
			} else {
				openMessage();
			}
		}
	}

	/**
	 * targetPath 의 각 상위 폴더를 "PATH://drive/" 부터 차례로 열어 대상 폴더로 이동한다.
	 * 
	 * @param targetPath
	 */
	private void moveToTargetPath(String targetPath) {

		PODrive drive = getDrive(EStorageType.FileBrowser);
		// The target must exist and be visible; otherwise nothing is opened, not even the root.
		FmFileItem targetFolder = drive.requestGetFolderItem(FmFileUtil.addPathDelemeter(targetPath));
		if (targetFolder == null || targetFolder.hide) {
			return;
		}

		// The drive prefix is reduced to "/" so the tokenizer sees only the folder names beneath
		// the drive root.
		if (targetPath.contains("PATH://drive/")) {
			targetPath = targetPath.replace("PATH://drive/", "/");
		}

		StringTokenizer tokenizer = new StringTokenizer(targetPath, "/");
		ArrayList<String> pathList = new ArrayList<String>();
		String setPath = "PATH://drive/";
		pathList.add(setPath);
		while (tokenizer.hasMoreElements()) {
			setPath += tokenizer.nextElement().toString() + "/";
			pathList.add(setPath);
		}

		boolean isNmoveToPath = false;
		for (String pathName : pathList) {
			if (TextUtils.isEmpty(pathName))
				isNmoveToPath = true;
		}

		if (!isNmoveToPath) {
			// Folders are opened in order from the root down, and the file list is pushed to the
			// UI after each successful step, so the last list sent is the deepest folder that
			// could be opened.
			for (String pathName : pathList) {
				FmFileItem fileItem = drive.requestGetFolderItem(pathName);
				if (fileItem != null) {
					int bRet = drive.requestExcute(mActivity, fileItem);
					
					// Only a return value of 0 triggers a list refresh; other results leave the
					// shown list unchanged.
					if( bRet == 0 ) {
						sendFileList(drive, drive.getFileList());
					}
				}
			}

		}
	}

	private FmFileItem convertCoworkGetToFmFileItem(final PoResultCoworkGet result) {
		PoCoworkWork work = result.work;		
		
		PoLinkDBManager webManager = PoLinkDBManager.getInstance(mActivity);
		FmFileItem fileItem = webManager.getPoDriveFile(work.fileInfo.id);
		if(fileItem!=null){
			fileItem.shared = true;
			// An existing drive entry keeps its own metadata, and only the sharing fields are
			// overwritten; here the owner is dereferenced without a null check, unlike the branch
			// below.
			fileItem.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
			fileItem.shareId = Long.parseLong(work.id);
			fileItem.ownerName = work.owner.name;
		}else{
			fileItem = new FmFileItem();
			fileItem.m_bIsFolder = false;
			fileItem.shared = true;			
			fileItem.m_strFileId =  work.fileInfo.id;
			fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
			fileItem.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
			fileItem.m_nSize = work.fileInfo.size;
			fileItem.lastRevision = work.fileInfo.revision;
			// The server time is in seconds, and it is scaled to milliseconds, for example 1500
			// becomes 1500000.
			fileItem.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
			
			fileItem.setExtType(fileItem.m_strExt);
			
			// Long.parseLong throws on an id that is non-numeric; an empty id leaves shareId
			// unchanged.
			if(work.id!=null && !TextUtils.isEmpty(work.id)){
				fileItem.shareId = Long.parseLong(work.id);
			}
			
			if(work.owner != null){
				fileItem.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
				fileItem.m_strAccountId = work.owner.id;
				fileItem.ownerName = work.owner.name;
			}else{
				fileItem.isMyFile = false;
				fileItem.ownerName = "";
				fileItem.m_strAccountId ="";
			}
		}
		return fileItem;
	}

	// 비공개 공유 문서는 참가자 목록에 현재 사용자가 있을 때만 유효
	private boolean isShareValidUser(PoResultCoworkGet result) {
		boolean isValid = true;
		String strEmail = PoLinkUserInfo.getInstance().getUserEmail();
		PoCoworkWork work = result.work;
		// A missing work or an empty work id always makes the result invalid.
		if(work == null || TextUtils.isEmpty(work.id)){			
			isValid = false; //invalid		
		}else{
			// A private document (authority 0) is valid only when the current email appears in the
			// attendee list, compared without case. An empty list leaves it valid, and so do
			// authorities 1 and 2 and any other value.
			if (work.publicAuthority == 0 && result.attendanceList.size() > 0) { //private
				isValid = false;
				for (PoCoworkAttendee attendee : result.attendanceList) {
					if (strEmail.equalsIgnoreCase(attendee.email)) { //success
						isValid = true;
						break;
					}
				}
			} else if (work.publicAuthority == 1) {
				isValid = true;
			} else if (work.publicAuthority == 2) {
				isValid = true;
			}			
		}
		return isValid;
	}

	@Override
	public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {
	}

	@Override
	public void OnTeamPlanGetMyAuthInfoResult(int aAuthLevel) {
	}

	@Override
	public void OnTeamPlanGetFileShareLevel(int aFileShareLevel) {
	}

	@Override
	public void OnTeamPlanSSOConnectionID(String metadataId) {		
	}

	@Override
	public void onGroupNewMsgCount(int uGroupCnt, int totalCount) {

		if (mActionBarMgr != null) {
			// For this user type only the group count is shown; for others the total count is
			// added to it.
			if(PoLinkUserInfo.getInstance().isOrangeProUser()){
				mActionBarMgr.setNewMessageCount(uGroupCnt);
			}else{
				mActionBarMgr.setNewMessageCount(uGroupCnt+totalCount);
			}
		}
		
	}

	private void checkLandingData(int LandingId , String typeId) {
		Log.d("UIHomeController" ,"LandingId = "+LandingId);
		// Landing is abandoned while a permission request is on screen, because opening another
		// screen would cover it.
		if (PermissionManager.getInstance().isShowing())
		{
			return;
		}
		
		Intent intent = null;

		switch(LandingId){

		case 1:
			intent = new Intent(mActivity, ActPOSInduce.class);
			break;
			
		case 2:
			// B2B users get no upgrade screen, and intent stays null, so nothing starts.
			if (!PoLinkUserInfo.getInstance().isB2BUser()) {
				intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
				Bundle extra = new Bundle();
				extra.putInt("KEY_ENTRY_PAGE", 1);
				intent.putExtras(extra);
			}
			break;
		
			
		case 3:
			if (!PoLinkUserInfo.getInstance().isB2BUser()) {
				intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
				if (!TextUtils.isEmpty(typeId)) {
					intent.putExtra("KEY_DEPP_LINK_TYPE", typeId);
				}
			}
			break;

		case 7:
		case 22:
		case 27:
			intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
			Bundle extra = new Bundle();
			extra.putInt("KEY_ENTRY_PAGE", 2);
			intent.putExtras(extra);
			break;

			
		case 8:
			// This case and case 9 act directly and leave intent null. Unknown ids do nothing.
			showACDRegistDialog();
			break;
			
		case 9:
			onClickPcConnect("PATH_PUSH");
			break;
		}


		if(intent!=null){
			mActivity.startActivity(intent);
		}
	}
	
	private void startACDRegist(){
        // The opening paragraph points to the Amazon Cloud Drive sign-up page in a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fwww.amazon.com%2Fclouddrive%3F_encoding%3DUTF8%26ref_%3Dcd_auth_home&pageId=photos_authportal_us&ref_=cd_home_newuser"));
		mActivity.startActivity(intent);
	}

}
