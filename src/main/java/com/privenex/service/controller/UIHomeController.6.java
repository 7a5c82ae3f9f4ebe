package com.privenex.service.controller;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.data.UINewDocData;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.drive.POCloudNewShareDrive;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.setting.ActPOSetting;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.service.util.FileUtil;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

/****************************************************************************
 * 
 * DataController
 * 
 * - Document/app list, current status, ... setting, notify, ...
 * 
 ****************************************************************************/
@SuppressWarnings("deprecation")
public class UIHomeController extends IUIController implements 	
PermissionManager.PermissionInterface,
UxSdCardHandler,
PoLinkPreloadInfo.PreloadInfoListener,
PoLinkUserAction.PoLinkUserActionListener,
PoLinkUserInfo.PoLinkPaymentListener,
ITeamPlanResultListener,
PoLinkMessageManager.PoLinkNewMsgCountResult,
CloudLoginManager.OnLoginNotifyListener,
PoLinkHttpInterface.OnHttpAnnounceResultListener,
PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener,
PoLinkHttpInterface.OnHttpInAppMediaListener,
PoLinkHttpInterface.OnHttpPaymentResultListener,
PoLinkHttpInterface.OnHttpSendMailResultListener,
PoNotificationReceiver.NotificationClickListener,
FmtHomeFileBrowser.FmtHomeFileBrowserListener,
FmtHomeFileBrowser.FmtHomeZipFileListener,
FmtHomeNavigator.FmtHomeNavigatorListener,
FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
FmtHomeScreen.FmtHomeScreenListener,
ActNHomeActionBarMgr.ActNHomeActionBarListener,
PoRssNewNotice.OnPoRssNoticeResultListener,
AutoRestoreUtil.OnRestoreListener
{

      private boolean mNeedToRefresh = false;
      private int mLastNotifyTime;
      private boolean misEnableNotify = false;
      
      private USBStorageScanner mUSBStorageScanner = null;

      private Dialog mNotVerifyDialog;
      /**
       * Built at field initialisation, so it captures whatever mActivity holds at that moment; the
       * field is final and is never rebuilt if the activity changes.
       */
      private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);
      
      @Override
      public void onClickStorage(EStorageType storageType, Account account, boolean isRegist) 
      { 
    	  PermissionInfo info = new PermissionInfo();
          info.what = 2;
          info.storageType = storageType;
          info.obj1 = account;
          info.bArg1 = isRegist;
          info.bUseCustomDlg = false;
          // If permission is not yet granted, nothing below runs; the request carries what=2 and
          // the storage type, account and isRegist flag so the same click can be replayed once
          // permission is answered.
          if(checkPermission(info,storageType))
          {
              // A second cloud drive click while the browser is still loading is ignored with a
              // toast, before any logging or account state changes happen.
              if( storageType.isCloudDriveType() && getFileBrowser() != null && getFileBrowser().isLoading() ) 
              {
                  Toast.makeText( mActivity, mActivity.getString(R.string.string_progress_pleasewait).toString(), Toast.LENGTH_SHORT).show();
                  return;
              }
              
              recordStoragePageEvent(storageType, isRegist);
              boolean bCloudLogin = false;
              if(storageType.isCloudDriveType() )
              {
                  // cloud 계정 정상 여부 체크 
                  if ( mCloudLoginManager.checkAccount(storageType.toString(), account, isRegist ) == false )
                      bCloudLogin = true;
                  storageType.setCloudAccount(account); // 계정 기억해두기!
              } 
              
              // 이전에 사용한 적 있는 스토리지 기억해두기
              if(isRegist == false)
                  EStorageType.setLastAccessStorage(storageType);
              
              //USB paln 상황에서는 SAF를 위한 가이드 띄워 처리한다.
              if(storageType.equals(EStorageType.USB) && DeviceUtil.checkEnableVersion(23)){
            	  boolean isShow = PreferencesUtil.getAppPreferencesBool(mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG", false);
            	  
            	  if (isShow)
            	  {	
            		  doSAF();
            	  }
            	  else
            	  {
            		  showOTGGuideDialog();
            	  }
              }
              else
              {
            	  // When the account check fails, the storage type and cloud account are still
            	  // recorded above, but the browser is not switched; the login flow started by
            	  // checkAccount is left to continue.
            	  if(!bCloudLogin)  // 계정 확인이 끝난 경우에만 FileBrowser로 전환
            	  {
            		  // 파일 매니저를 변경한다.
            		  mStatus.setStorageType(storageType);
            		  loadDrive(storageType);

            		  // Only reached when bCloudLogin is false, so the argument passed here is
            		  // always false.
            		  openFileBrowser(bCloudLogin);
            	  }
            	  
                  if (PoLinkServiceUtil.isFlavourChina() && storageType.equals(EStorageType.CoworkShare) && PoLinkUserInfo.getInstance().isUserStatusTemporary())
                  {
                      
                      Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                      mActivity.startActivity(intent);
                      
                      Toast.makeText(mActivity, mActivity.getResources().getString(R.string.OnlySocialUserDesc), Toast.LENGTH_SHORT).show();
                  }
              }

          }
      }

      private void doSAF() {

		 	// The scanner is created lazily and reused on later USB clicks.
		 	if(mUSBStorageScanner == null)
		 		mUSBStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());
          	mUSBStorageScanner.startSAF(mActivity);
      }
		// 홈에서 스토리지로 진입시에 그 스토리지에 맞는 로깅을 해주는 부분
		private void recordStoragePageEvent(final EStorageType storageType, final boolean isRegist)
		{   
		    switch( storageType )
		    {
		    case FileBrowser:
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_MY_DOCUMENTS");
		        PoHomeLogMgr.getInstance().recordPageEvent("MyPolarisDrive");
		        break;
		    case Recent: 
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_RECENT_DOCUMENTS");
		        PoHomeLogMgr.getInstance().recordPageEvent("RecentDocument");
		        break;
		    case NewShare:
		    case CoworkShare:
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_SHARE_DOCUMENTS");
		        PoHomeLogMgr.getInstance().recordPageEvent("ShareDocument");
		        break;
		    case SDCard: 
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_DEVICE_STORAGE");
		        PoHomeLogMgr.getInstance().recordPageEvent("InternalStorage");
		        break;
		    case ExtSdcard:
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_EXTERNAL_SDCARD");
		        PoHomeLogMgr.getInstance().recordPageEvent("ExternalSDCard");
		        break;		        
		    case USB:
		        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("NAVIGATOR_CLICK_OTG_USB");
		        PoHomeLogMgr.getInstance().recordPageEvent("USB");
		        break;		        
		    case Favorite: 
		        PoHomeLogMgr.getInstance().recordPageEvent("ImportantDocument");
		        break;
		    case GoogleDrive: 
		    case DropBox:
		    case Box: 
		    case ucloud: 
		    case WebDAV: 
		    case OneDrive:
		    case SugarSync:
	        case Frontia: 
	        case Vdisk:
	        case AmazonCloud:
		    	// The event name is built from the enum name, e.g. GoogleDrive gives
		    	// "NAVIGATOR_CLICK_GoogleDrive"; renaming an enum constant changes the logged key.
		    	PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue(String.format("NAVIGATOR_CLICK_%s", storageType.toString()));
		    	
		    	String storageName = PoHomeLogMgr.getInstance().getCloudStorageLogName(storageType);
		    	
		    	// Registering a cloud account is logged as a click event; opening an existing one
		    	// is logged as a page view.
		    	if(isRegist)
		    		PoHomeLogMgr.getInstance().recordClickEvent("CloudImport", storageName);
		    	else
		    		PoHomeLogMgr.getInstance().recordPageEvent(storageName);
		    	
		    	
		    	break;
		    default:
		        break;
		    }
		}

	private void loadDrive(EStorageType storageType)
	{
		// The drive is fetched for the storage type still in mStatus, before it is switched below,
		// so init path and operator status are reset on the drive being left, not the one being
		// entered.
		PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
		drive.requestInitPath();
		drive.updateOperatorStatus();
		closeDrawer();
		closeRightDrawer();
		mStatus.setStorageType(storageType);
		mStatus.clearStorageStack();
	}
		
      @Override
	public void onClickFileItem(FmFileItem itemInfo) {

    	  // Folders keep the message panel open; only opening a file closes it.
    	  if(!itemInfo.isFolder()&&isMessageShow()) // file open시 메세지 fragment 닫기.
      		  closeMessage();
    	  
    	  // 서버 점검 중에는 다운로드되지 않은 파일을 열지 않는다
    	  if(!itemInfo.isFolder() && !itemInfo.isDownload && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == true){
              Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
    		  return;
    	  }

    	  // Chromecast 확인
    	  if(!PoChromeCastReflectionAPI.askExecuteChromeCast(itemInfo) && checkSupportVmemo(itemInfo))
    	  {
    		  excuteFileItem( null, itemInfo );
    	  }
	}
	
	private boolean checkSupportVmemo( final FmFileItem itemInfo )
	{
		boolean result = true;
		// Voice memo files are refused with a dialog on non-Korean locales; every other file, and
		// every file on a Korean locale, passes.
		if( !DeviceUtil.isLocaleKorea(mActivity) )
        {
      	  if( itemInfo.isVMemoFileType() )
      	  {
      		  DlgFactory.createDefaultDialog( mActivity, null, 0, mActivity.getString(R.string.voice_memo_support_korea),  mActivity.getString(R.string.confirm), null, null, true, null ).show();
  			  result = false;
      	  }
        }
		return result;
	}
	
	@Override
	public void onClickSynchronize() 
	{
        PODrive drive = mHelper.getDrive(mStatus.getStorageType());
        
        // Under server maintenance or with no network, the list is reloaded from local data
        // instead of syncing, and the reason is shown.
        if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
        	drive.requestFileList(null); 
        	sendFileList(drive,drive.getFileList());
        	DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
        } else if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
        	drive.requestFileList(null); 
        	sendFileList(drive,drive.getFileList());
        	Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
        } else {
        	// 전체 동기화 시작
            PoLinkDriveUtil.syncPoDriveAllData(mActivity);
            
            if( PoLinkUserInfo.getInstance().isContentUsageExceed() && PoLinkDriveUtil.isSyncEventRemind( mActivity ) )
            {
                showUsageExceedWarningDialog( true );
            }
        }
	}

	@Override
	public void onShareFileItemEvent(PoResultCoworkGet result)
	{
		if(result.resultCode == 0)
		{
			PoLinkUserInfoData data = PoLinkUserInfo.getInstance().getUserData();
			// 미인증 사용자가 공개 권한이 없는 공유 문서를 열면 메일 인증을 요청한다.
			if(data.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED
					&& isShareValidUser(result) && result.work.publicAuthority == 0)
			{
				mNotVerifyDialog = DlgFactory.createNotVerifyDialog(mActivity, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if(bPositive)
							PoLinkServiceUtil.sendVerifyMail(mActivity, UIHomeController.this);
						mNotVerifyDialog.hide();
					}
				});
				mNotVerifyDialog.show();
			}
			else if(POShareMgr.getInstance().isValidCoworkInfo(result) && result.work.setShareDeniedReason != 0)
			{
				PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this, result);
				PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(result.work.fileInfo.id, false);
			}
			else if(!isShareValidUser(result))
			{
				DialogFragment fragment = DlgFactory.createRequestShareAuthorityDialog(mActivity, convertCoworkGetToFmFileItem(result), new DlgReqAuthority.ReqAtuhorListener() {
					@Override
					public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow) {
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(state, isShow);
					}

					@Override
					public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean positive, boolean neutral, boolean cancel) {
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(state, positive, neutral, cancel);
					}
				});
				fragment.show(mActivity.getSupportFragmentManager(), null);
			}
			else
			{
				// The file is opened first, then a read link is recorded on the cowork drive;
				// mNeedToRefresh marks the list as needing a reload afterwards.
				FmFileItem linkFile = convertCoworkGetToFmFileItem(result);
				onClickFileItem(linkFile);
				PODrive poDrive = mHelper.getDrive(EStorageType.CoworkShare);
				poDrive.requestCoworkReadLink(linkFile);
				mNeedToRefresh = true;
			}
		}
		else if(result.resultCode == 500 || result.resultCode == 209)
		{
			DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0, mActivity.getString(R.string.failCancelShareOrDeletedDoc), mActivity.getString(android.R.string.ok), null, null, false, null).show();
		}
		else if(result.resultCode == 200)
		{
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_nosuchfile), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClickHomeFileItem(FmFileItem fileItem) 
	{
		PODrive drive = null;
		// Storage types not listed leave drive null and excuteFileItem receives null.
		switch (fileItem.getStorageFileType()) {
		case POLINK:
			drive = mHelper.getDrive(EStorageType.FileBrowser);
			break;
		case RECENT:
		case LOCAL:
			drive = mHelper.getDrive(EStorageType.Recent);
			break;
		case NEW_SHARE:
			drive = mHelper.getDrive(EStorageType.CoworkShare);
			break;
		default:
			break;
		}
		
		// Chromecast 확인
	   	if(!PoChromeCastReflectionAPI.askExecuteChromeCast(fileItem) && checkSupportVmemo(fileItem))
	   	{
			excuteFileItem(drive, fileItem);
	   	}
	}

	@Override
	public void onClickHomeFileItemInfo(FmFileItem itemInfo) 
	{
		ArrayList<FmFileItem> fileList = new ArrayList<FmFileItem>();
		fileList.add(itemInfo);
		// The command is reset to NONE before clearing the selection, then set to INFO with only
		// this item selected.
		getUIStatus().setCmdType(EFileCommand.NONE);
		getUIStatus().clearSelectedFileList();
		getUIStatus().setCmdType(EFileCommand.INFO);
		getUIStatus().addSelectedFileList(fileList);
		openFileInfo(itemInfo);
        PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_FILEINFO");
	}
	/**
	 * @brief Wi-Fi 네트워크 선택 화면 열기
	 */
	@Override
	public void onClickNetworkOffline() 
	{
		mActivity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
	}
	@Override
	public void onClickEmailValidationDetail() {
		showEmailValidationDialog();
	}
	@Override
	public void onClickACDConnect()
	{
		onClickStorage(EStorageType.AmazonCloud, null, false);
	}
	
	@Override
	public void onClickACDRegist()
	{
		startACDRegist();
	}
	
	@Override
	public void onClickUpgradeSmart(boolean isUsageExceed) 
	{
		if( isUsageExceed == true )
		{
		    // 사용량 초과 시 쿠폰 사용자가 아닌 스마트 사용자는 외부 결제 페이지
		    if(PoLinkUserInfo.getInstance().isSmartServiceUser() && !PoLinkUserInfo.getInstance().isCouponUser())
		        moveExternalPaymentWebPage();
		    else
		        moveUpgradePage(true);
		}
		else
		{
		    moveUpgradePage(false);
		}
	}
	
	@Override
	public void onClickUpgradePro() 
	{
		moveUpgradePage(true);
	}
	
	@Override
	public void onClickInquiry() 
	{
		sendInquiry();
	}
	
	@Override
	public void onZipModeFinished() 
	{
		// 이전 스토리지 타입을 기억하고 다시 복구.
		EStorageType storageType = mStatus.getPreStorageType();	
		mStatus.setStorageType(storageType);	
		
	    closeDrawer();
	    closeRightDrawer();
	    openFileBrowser(false);
	}
	
	private void executeZipPreview(String zipAbsolutePath)
	{
		PODrive drive = mHelper.getDrive( EStorageType.Zip );
        drive.requestInitPath();
        openZipFileBrowser();
        // The previous storage type is saved only when not already in Zip mode, so nested zip
        // previews still return to the original storage in onZipModeFinished.
        if( mStatus.getStorageType() != EStorageType.Zip )
            mStatus.setPreStorageType( mStatus.getStorageType() );
        mStatus.setStorageType( drive.getStorageType() );
        
        closeDrawer();
        closeRightDrawer();
        
        // A result of 18 from requestZipPreviewMode means loading continues asynchronously, so the
        // progress view is shown.
        if( drive.requestZipPreviewMode( zipAbsolutePath ) == 18 )
		{
			showLoadingProgress();
		}
	}
	
	@Override
	public void onClickFileBrowser() 
	{
		onClickStorage( EStorageType.FileBrowser, null, false );
	}
	
	@Override
	public void onClickAddCowork(ArrayList<FmFileItem> fileList, int myAuthority)
	{
		showShareActivity(fileList, 2, myAuthority);
	}
	
	@Override
	public void showProgress()
	{
		EStorageType oType = getUIStatus().getStorageType();
		PODrive drive = mHelper.getDrive(oType);
		showDownloadProgress(drive);	
	}
	
	@Override
	public void onClickNewDocument(int docType)
	{
		// Types 0 to 2 open the wrapper screen with the type in the bundle; types 3 to 6 create a
		// new document directly after a usage check; any other value does nothing.
		if( docType == 0 || 
				docType == 1 || 
				docType == 2  )
		{
					
			Bundle bundle = new Bundle();
			bundle.putInt( "KEY_DOC_TYPE", docType );
			
			Intent intent = new ActPOWrapper.Builder( mActivity, 2 ).setMode(3).setFragmentBundle( bundle ).createIntent();
			
			mActivity.startActivityForResult(intent, 4000);
		}
		else if( docType == 3 || 
				docType == 4 || 
				docType == 5 || 
				docType == 6 )
		{
			if( checkUsage() == true ) 
			{
				UINewDocData docData = new UINewDocData();
			    docData.setType( docType );
			    docData.setTemplateFilePath( "NeedToCreateNewFile" );
			    FileUtil.startNewDocument( mActivity, docData );
			}
		}
	}
    
    @Override
    public void onClickverifyMail()
    {
        PoLinkServiceUtil.sendVerifyMail(mActivity, this);
    }

    @Override
    public void onClickSetEmail()
    {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
        mActivity.startActivity(intent);
        
    }

	@Override
	public void onClickMoveToStarred() {
		onClickStorage(EStorageType.Favorite, null, false);
	}

	@Override
	public void onClickMoveToInbox() {
		onClickStorage(EStorageType.FileBrowser, null, false);
		// Switches to the drive root first, then navigates to the Inbox path inside it.
		moveToTargetPath("PATH://drive/Inbox/");
	}

	@Override
	public void onSwipeRefresh() 
	{
		if(mStatus.getStorageType() == EStorageType.FileBrowser
            && PoLinkUserInfo.getInstance().isContentUsageExceed()
            && PoLinkDriveUtil.isSyncEventRemind( mActivity ) )
		{
		    long lasShowPopupTime = PreferencesUtil.getAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", 0);
		    long currentTime = System.currentTimeMillis();
		    // 검증 서버인 경우 30분, 그 외에는 하루 간격으로 경고창을 띄운다.
            
            long interval = (POCloudConfig.getServerType(CommonContext.getApplicationContext()) == HttpDefine.PoHttpServerType.VERIFY_SERVER 
                    || POCloudConfig.getServerType(CommonContext.getApplicationContext()) == HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) ? 1800*1000 : 24 * 3600 * 1000;
            if( currentTime - lasShowPopupTime > interval)
            {
        		// 경고창 보여준 시간 저장
        	    PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", System.currentTimeMillis());
        	    showUsageExceedWarningDialog( true );
            }
		}
		// The refresh runs whether or not the warning was shown.
		refreshCurrentStorage(true);
	}
	
       public void HideHomeProgressLoding(){	    	   
           if (getNavigator() != null && isNavigationShow())
           {
        	   getNavigator().StopSyncProgressArea();
           }
       }

    @Override
    public void onClickSetting()
    {
        Intent intent = new Intent(mActivity, ActPOSetting.class);

        intent.putExtra("EXTRA_NOTIFY_TIME", mLastNotifyTime);
        intent.putExtra( "EXTRA_ENABLE_NOTIFY", misEnableNotify );
        // CLEAR_TOP reuses an existing settings screen in the task instead of stacking another;
        // the result returns under request code 1000.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, 1000);
    }

	@Override
	public void onClickSortType(ESortType sortType) {
		// Choosing the current sort type again does nothing.
		if (!mStatus.getSortType().equals(sortType)){//이전 sort타입과 다른 경우에만 sort
			// NewShare sorts need the network; offline, the sort type is left unchanged.
			if(mStatus.getStorageType().equals(EStorageType.NewShare) && !DeviceUtil.isNetworkEnable(mActivity)){
				Toast.makeText(mActivity,
						mActivity.getString(R.string.string_err_network_connect),
						Toast.LENGTH_SHORT).show();
			}else {
				mStatus.setSortType(sortType);

				//그룹피드는 sortType 의 id가 바뀌므로 Drive도 내부 상태를 바꿔줘야함.
				boolean bRefresh = false;
				if(mStatus.getStorageType() == EStorageType.NewShare){
					bRefresh = true;
					POCloudNewShareDrive drive = (POCloudNewShareDrive)mHelper.getDrive(EStorageType.NewShare);
					// Group sort maps to 1 and every other sort to 0 on the NewShare drive, which
					// is reloaded since the group feed changes its ids; other storages refresh
					// without reload.
					drive.setSortType(sortType.equals(ESortType.Group) ? 1:0);
				}
				this.refreshCurrentStorage(bRefresh);
			}
		}
	}
}
