package com.privenex.service.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmExternalFileExecutor;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmMemoryStatus;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.office.voicememo.notification.PoVoiceRecorderNotiManager;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.data.UINewDocData;
import com.privenex.service.drive.PODrive;
import com.privenex.service.drive.PODriveHelper;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.mgr.ActNHomeDrawerMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.service.util.FileUtil;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener, PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult,
CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener, PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener {

	private UxSdCardListener mSDCardStatusListner;
	private String mStrClickType = null;
	private String mStrRewardContent = null;
	private int mPushType = 0;
	private FmFileItem mFileItemForConfirm = null;
	private ActNHomeDrawerMgr mDrawerHelper;
	private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);
	private UIOuterAppData mOuterAppData;
	private UIAnnounceData mAnnounceData;

	/* 컨트롤러 사용하는 UI_Layout 객체 */
	private Toolbar 			mToolbar;
	private CustomDrawerLayout  mDrawerLayout;
	private FrameLayout			mContent;
	protected FrameLayout 		mNavigator;
	private FrameLayout 		mMessage;
	private FrameLayout 		mDimLayout;

	/* 컨트롤러 사용하는 액션바 객체 */
	private ActNHomeActionBarMgr mActionBarMgr;

	public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState) {
		super(activity);

		mCloudLoginManager.setOnLoginNotifyListener(this);
		mHelper.getDrive(EStorageType.FileBrowser); // 기본 PODrive 객체 생성

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().addPaymentListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().addLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(savedInstanceState, null);
	}

	public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState, UIOuterAppData outerAppData) {
		super(activity);

		mCloudLoginManager.setOnLoginNotifyListener(this);

		mHelper.getDrive(EStorageType.FileBrowser); // 기본 PODrive 객체 생성
		mOuterAppData = outerAppData;

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().addPaymentListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().addLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(savedInstanceState, mOuterAppData);
	}

	/**
	 * Polink Data를 전달 받아 컨트롤러 재구성 한다. <Br>
	 * @param uiOuterAppData
	 */
	public void setOuterAppData(UIOuterAppData uiOuterAppData) {
		mOuterAppData = uiOuterAppData;

		// Reconfiguring builds a new helper and clears every cached drive before initialize runs
		// without a saved state. The payment and preload listeners are not added again here.
		mHelper = new PODriveHelper(this, this); // PODriveHelper 재생성
		PODriveHelper.clearDrive(); 	// PODrive 목록 초기화

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(null, mOuterAppData);
	}

	/**
	 * Activity 레이아웃을 설정한다.
	 */
	@Override
	protected void setupLayout() {
		super.setupLayout();

		// common UI objects set up
		mToolbar 			= (Toolbar)	   mActivity.findViewById(com.google.android.gms.R.id.toolbar);
		mContent 			= (FrameLayout) mActivity.findViewById(R.id.contentFrame);
		mNavigator 			= (FrameLayout) mActivity.findViewById(R.id.navigator);
		mRightPanel 		= (FrameLayout) mActivity.findViewById(R.id.rightPanel);
		mDrawerLayout 	= (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);
		mMessage 	 		= (FrameLayout) mActivity.findViewById(R.id.messageFrame);
		mDimLayout			= (FrameLayout)mActivity.findViewById(R.id.dimlayout);
		View toolbarShadow 	= (View)mActivity.findViewById(R.id.toolbarShadow);

		// Below Lollipop, the toolbar has no elevation shadow, so the separate shadow view is
		// shown instead.
		boolean bUnderVersion21 = DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) ? false : true;
		toolbarShadow.setVisibility( bUnderVersion21 ? View.VISIBLE : View.GONE);
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				UIHomeController.this.onDrawerSlide(slideOffset);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				UIHomeController.this.onDrawerOpened(drawerView);
				if (drawerView.equals(mRightPanel))
					lockRightPanel(false);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				UIHomeController.this.onDrawerClosed(drawerView);
				// Closing the right panel locks it again, because it is meant to open only from
				// code. When touch is enabled, the scrim is cleared so a later slide does not dim
				// the content.
				if (drawerView.equals(mRightPanel)) {
					closeRightPanel();
					lockRightPanel(true);
					if( mDrawerLayout.isEnableTouch() ) {
						mDrawerLayout.setScrimColor(Color.TRANSPARENT);
					}
				}
			}
		});

		Point point = DeviceUtil.getScreenSize(mActivity, true);
		// On screens 360 wide or narrower, the right panel is given the full screen width in dp
		// converted to pixels, anchored to the end edge.
		if (point.x <= 360) {
			DrawerLayout.LayoutParams newParam = new DrawerLayout.LayoutParams((int)DeviceUtil.convertDpToPixel(point.x),ViewGroup.LayoutParams.MATCH_PARENT);
			newParam.gravity = Gravity.END;
			mRightPanel.setLayoutParams(newParam);
		}

		lockRightPanel(true);
		mActionBarMgr = new ActNHomeActionBarMgr(mActivity, mToolbar, this, this);

	}

	/***
	 * UI 컨트롤러(FrameLayout) 초기화 및 구성 (ActNHome에서도 재구성 필요할 시 호출)<Br>
	 * Activity 회전 등에 대한 재구성시 값이 세팅된 변수는 &&mStatus&& 객체를 참조한다.<Br>
	 * @param savedInstanceState 회전 및 activity onPause()가 호출된후 OS에 의하여 destroy 된 경우, Activity가 재생성 되면 In-param으로 전달된다.
	 * @param outerAppData 외부 앱 및 시스템에 의해 실행되었을 때 전달 된 PolinkData
	 */
	protected void initialize(Bundle savedInstanceState, UIOuterAppData outerAppData) {
		// A saved state only counts as a rotation restore when it carries KEY_RECREATE set to
		// true; any other non-null bundle, such as one holding only the recorder notification
		// flag, takes the fresh-start branch.
		boolean bRecreate = (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false));

		if( bRecreate ) // activity rotate
		{
			if (PermissionManager.getInstance().isShowing()) {
				PermissionManager.getInstance().setListener(mActivity, this);
			}

			/* UIHomeStatus 생성 및 리스너 등록 */
			mStatus = (UIHomeStatus)savedInstanceState.getParcelable("KEY_HOME_STATUS");
			mStatus.setUIHomeStatusListener(UIHomeController.this);
			// A pending file command is replayed with a copy of the saved selection so the command
			// UI reappears after rotation. ZIPEXTRACT is excluded and is not resumed here.
			if( !mStatus.getCmdType().equals(EFileCommand.NONE) && !mStatus.getCmdType().equals(EFileCommand.ZIPEXTRACT) )
			{
				onClickCmd(new ArrayList<>(mStatus.getSelectedFileList()), mStatus.getCmdType());
			}

			/* 다이얼로그 표시 상태 복원 */
			boolean isAnnounceDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_ANNOUNCE");
			boolean isReviewDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_REVIEW");
			boolean isShareShow = savedInstanceState.getBoolean("KEY_RECREATE_SHARE");
			boolean isFileOpenConfirmDialogShow= savedInstanceState.getBoolean("KEY_RECREATE_FILEOPEN_CONFIRM");
			boolean isRewardDialogShow= savedInstanceState.getBoolean("KEY_RECREATE_REWARD");
			boolean isCouponExpireDialogShow= savedInstanceState.getBoolean("KEY_RECREATE_COUPON_EXPIRE");
			boolean isLocalUploadNetworkDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_LOCAL_UPLOAD_NETWORK");
			boolean isVerifyDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_VERIFY_MAIL");
			boolean isPwSetDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_PASSWORD_SET");
			boolean isNoSupportDialogShow = savedInstanceState.getBoolean("KEY_RECREATE_NOT_SUPPORT_FORMAT");

			mSharefileList = savedInstanceState.getParcelableArrayList("KEY_SHARE_FILELIST");
			mFileItemForConfirm = (FmFileItem) savedInstanceState.getParcelable("KEY_SHARE_FILEINFO");
			mAnnounceData = (UIAnnounceData) savedInstanceState.getParcelable("KEY_RECREATE_ANNOUNCE_DATA");

			// The list is built before the null check, so it may hold a single null entry. It is
			// only passed on when mAnnounceData is non-null.
			ArrayList<UIAnnounceData> announceList = new ArrayList<>();
			announceList.add(mAnnounceData);

			if( isAnnounceDialogShow && mAnnounceData != null )
			{
				showAppNotice(announceList);
			}
			if( isReviewDialogShow )
			{
				showReviewDialog();
			}
			if( isShareShow && mSharefileList != null )
			{
				showSelectShareDlg(mSharefileList);
			}
			if( isRewardDialogShow )
			{
				mStrClickType = savedInstanceState.getString("KEY_RECREATE_CLICKTYPE");
				mStrRewardContent = savedInstanceState.getString("KEY_RECREATE_REWARD_CONTENT");
				// The reward dialog is restored only when both the click type and the content
				// survived in the bundle. If either is empty, the dialog is dropped silently.
				if( !TextUtils.isEmpty(mStrClickType) && !TextUtils.isEmpty(mStrRewardContent) )
					showRewardDialog(mStrClickType, mStrRewardContent);
			}
			if( isCouponExpireDialogShow )
			{
				// The coupon-expire dialog is not rebuilt from saved data. The last payment info
				// is requested again, and the dialog comes back through the payment result
				// callback.
				requestLastPaymentInfo();
			}
			if( isLocalUploadNetworkDialogShow )
			{
				showCheckNetworkDialog();
			}
			if( isVerifyDialogShow )
			{
				showNotVerifyDialog();
			}
			if( isFileOpenConfirmDialogShow && mFileItemForConfirm != null)
			{
				// The confirm dialog is rebuilt against the drive of the restored storage type, so
				// mStatus must already be restored at this point.
				showFileOpenConfirmDialog(mHelper.getDrive(mStatus.getStorageType()),mFileItemForConfirm);
			}
			if( isNoSupportDialogShow )
			{
				showNotSupportFormatDialog();
			}
			// An open message panel is recreated as a new fragment. The left panel is locked only
			// in full mode, where the messages cover the navigator.
			if (mStatus.isMessageOpened()) {
				PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
				builder.setOption(1000);
				PoMessagingContainerFragment fragment = builder.create();
				addMessageFragment(fragment);
				mMessage.setVisibility(View.VISIBLE);
				if (isMessagePanelFullMode()){
					lockLeftPanel(true);
				}else{
					lockLeftPanel(false);
				}
			}
			if( isPwSetDialogShow )
			{
				String path = savedInstanceState.getString("KEY_RECREATE_PASSWORD_SET_DATA");
				showSetPwDlg(path);
			}
		}
		else
		{
			/* UIHomeStatus 생성 및 리스너 등록 */
			mStatus = new UIHomeStatus();
			mStatus.setUIHomeStatusListener(UIHomeController.this);

			boolean recorderNotiStart = false;
			if( savedInstanceState != null ) {
				recorderNotiStart = savedInstanceState.getBoolean("KEY_RECORDER_NOTIFICATION_CLICK", false);
			}

			initDefaultStorageType(outerAppData);
			// A fresh start resets the status to no command, a closed message panel and the
			// folder-chooser target, after the default storage has been chosen from the outer app
			// data.
			mStatus.setTargetStorageType(EStorageType.LinkFolderChooser);
			mStatus.setCmdType(EFileCommand.NONE);
			mStatus.setMessageClosed();

			mHelper.getDrive(EStorageType.FileBrowser); // 기본 PODrive 객체 생성
			mHelper.getDrive(EStorageType.Recent);
			mHelper.getDrive(EStorageType.CoworkShare);
			// Message targets and notices are opened only for non-temporary users. Actions 4, 8
			// and 12 exclude each other; the later switch on actions 6, 9 and 10 is separate.
			if ((outerAppData != null) && (outerAppData.getAction() == 4) && !PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
				openMessageTarget(outerAppData.getGroupId(), outerAppData.getMessageId());
			}
			else if ((outerAppData != null) && (outerAppData.getAction() == 8) && !PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
				openMessageNotice();
			}else if((outerAppData != null) && (outerAppData.getAction() == 12)){
				PoChromeCastData castData = outerAppData.getCastData();
				PoChromeCastReflectionAPI.launchChromeCast(castData);
			}

			// The push id restore, the blog notice check and the auto-sync report are delayed by
			// 1000 ms so they run after the home screen has been set up.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run(){
					// restoreUtil 이용해서 구글푸쉬 id 백업했다가 있으면 복구처리
					restorePushId();
					// 각 블로그별 새소식 여부 체크
					checkNewNoticeInEachBlog();
                    /* 자동 백업 정보 전송 */
					checkAutoSyncOptionSended();
				}
			}, 1000);

			// The threshold is 100 * 1024 * 1024 = 104,857,600 bytes, which is 100 MB of free
			// external storage.
			if (FmMemoryStatus.getAvailableExternalMemorySize() < (100 * (1024 * 1024))) {
				DlgFactory.createDefaultDialog(mActivity,
						mActivity.getString(com.privenex.link.R.string.app_name),
						0,
						mActivity.getString(R.string.string_storage_not_enough2),
						mActivity.getString(R.string.confirm),
						null,
						null,
						true,
						null).show();
			}

			// The user-action request is skipped only when the activity was opened with action 14.
			if (mOuterAppData == null || (mOuterAppData != null && mOuterAppData.getAction() != 14)) {
				PoLinkUserAction.getInstance().requestUserAction();
			}

			if( AutoSyncPreferenceUtil.getAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize") ) {
				Intent intent = new Intent(mActivity, AutoSyncService.class);
				mActivity.startService(intent);
			}
			else {
				// The ACD guide is refreshed only while auto local sync is off. When it is on, the
				// sync service is started instead.
				if( getHomeScreen() != null ) {
					getHomeScreen().acdGuideUpdated();
				}
			}

			if( outerAppData != null )
			{
				if( outerAppData.getAction() == 6 )
				{
					checkLandingData(outerAppData.getLandingId(), outerAppData.getTypeID());
					// Only landing ids 5 and 23 are remembered as the push type. Other landing ids
					// are handled by checkLandingData alone.
					if( outerAppData.getLandingId() == 5 || outerAppData.getLandingId() == 23 )
					{
						mPushType = outerAppData.getLandingId();
					}
				}
				else if( outerAppData.getAction() == 9 )
				{
					FmExternalFileExecutor executor = new FmExternalFileExecutor(mActivity, outerAppData.getDocDownloadUrl());
					executor.start();
				}
				else if( outerAppData.getAction() == 10 )
				{
					String setSyncPath = AutoSyncPreferenceUtil.getAppPreferencesString(mActivity, "KeyAutoLocalUploadPath");
					moveToTargetPath(setSyncPath);
				}
			}

			PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus = true;

			requestPoDriveData();

			if( (PoLinkUserInfo.getInstance().isRoyalFamily() || PoLinkUserInfo.getInstance().isKTServiceUser())) {
				PreferencesUtil.setAppPreferencesInt(mActivity, "PDF_TO_OFFICE_PREF", "EXP_COUNT", 2);
			}

			if( PoLinkUserInfo.getInstance().isB2BUser() ) {
				PoLinkTeamOperator.getInstance().requestGetTeamInfo(true);
				PoLinkTeamOperator.getInstance().requestTeamPaymentInfo();
			}

			// 인앱 미디어 최신 알림 요청 처리
			PoLinkHttpInterface.getInstance().setOnHttpInAppMediaLastNotifyListener(this);
			PoLinkHttpInterface.getInstance().IHttpInAppMediaLastNotify(PoInappMediaReqDataUtil.getDeviceType(mActivity), PoInappMediaReqDataUtil.getServerLanguageType(mActivity));
			// 보이스 메모를 클릭한 경우
			if( recorderNotiStart ) {
				UINewDocData docData = new UINewDocData();
				docData.setType(6); //보이스 메모 타입으로 파일을 생성해야 한다.
				docData.setTemplateFilePath("NeedToCreateNewFile");
				FileUtil.startNewDocument(mActivity, docData);
				PoVoiceRecorderNotiManager.getInstance().removeNotification();
			}
		}

		// The drawer manager is used only when the message panel is not in full mode and the API
		// level is 16 or higher. Otherwise the layout is built directly and the left panel stays
		// unlocked.
		if( !isMessagePanelFullMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
			mDrawerHelper = new ActNHomeDrawerMgr( mActivity, this);
			mDrawerHelper.createLayout(mContent, savedInstanceState, outerAppData, bRecreate);
			mDrawerHelper.setDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerStateChanged(int newState) {}

				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
					UIHomeController.this.onDrawerSlide(slideOffset);
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					UIHomeController.this.onDrawerOpened(drawerView);
				}

				@Override
				public void onDrawerClosed(View drawerView) {
					UIHomeController.this.onDrawerClosed(drawerView);
				}
			});

			lockLeftPanel(true);
			closeDrawer();

			if (PoLinkUserInfo.getInstance().isOfflineGuestUser()){
				inItCheckPermission();
			}
		}
		else {
			createLayout(savedInstanceState, outerAppData, bRecreate);
			lockLeftPanel(false);
		}

		// 최초 실행 후 일정 횟수까지 드로어를 열어 보여준 뒤 닫는다
		if( !bRecreate ) {
			int drawerOpenCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT");
			// The intro drawer is shown only on a fresh start, at most three times per install,
			// and only when no drawer manager exists. The counter is incremented before the drawer
			// opens, so a crash during the intro still counts as one showing.
			if( drawerOpenCount < 3 && mDrawerHelper == null)
			{
				PreferencesUtil.setAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT", drawerOpenCount+1);

				openDrawer();
				// After 2 seconds the drawer is closed again. When touch is enabled, the content
				// is first shifted by the navigator width so it slides with the drawer.
				// mDrawerLayout is null-checked because the activity may have gone by then.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if( mDrawerLayout != null ) {
							if( mDrawerLayout.isEnableTouch() ) {
								mContent.setTranslationX(mNavigator.getWidth());
							}
							if( isDrawerOpened() ) {
								closeDrawer();
							}
						}
					}
				}, 2000);
			}
		}

		// The steps below run for both fresh starts and restores. They register the SD card and
		// network listeners again, so any earlier registration must be released before initialize
		// is called a second time.
		PoLinkMessageManager.getInstance().requestNewMessageCount();

		/* uxSDCardHandler - pass UIHomeController */
		mSDCardStatusListner = new UxSdCardListener(mActivity, this);
		mSDCardStatusListner.registerListener();

		/* networkListener */
		CommonContext.addNetworkStatusListener(mNetworkStatusListener);

		/* 다음과 같은 경우 downloadProgressDialog 관련 코드 처리 필요 */
		/* Activity Class Lifecycle */
		/* Orientation change */
		PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
		createProgressDialog();
		showDownloadProgress(drive);

		/* AD close dialog */
		createADCloseDlg();

		// 최초 실행시에만 팝업을 띄워 줍니다
		if( !bRecreate ) {
			showDialogAppDownloadChina();
		}
	}

	private void showDialogAppDownloadChina() {
		// Outerdata의 플래그가 설정된 경우에는 팝업 노출을 안합니다
		if (mOuterAppData != null ) {
			boolean show = mOuterAppData.getShowDlgAppDownload();
			if (show == true) {
				return;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getString(R.string.string_china_app_download_title));
		builder.setMessage(mActivity.getString(R.string.string_china_app_download_desc));

		builder.setPositiveButton(mActivity.getString(R.string.string_china_app_download_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PoLinkServiceUtil.openUrlInExternalBrowser(mActivity.getString(R.string.string_china_app_download_url), false);
			}
		});
		builder.setNegativeButton(mActivity.getString(R.string.string_china_app_download_close_button), null);

		builder.show();
	}

}
