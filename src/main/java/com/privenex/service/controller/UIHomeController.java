package com.privenex.service.controller;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.UIDefine;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessagePref;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushServiceDefine;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.data.UIHomeDialogQueue;
import com.privenex.service.dialog.DlgADClose;
import com.privenex.service.dialog.DlgPasswordSet;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.PoMessagingContainerChannel;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.mgr.ActNHomeDrawerMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.service.util.FileUtil;
import java.util.ArrayList;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmExternalFileExecutor;
import com.privenex.filemanager.FmMemoryStatus;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.office.voicememo.notification.PoVoiceRecorderNotiManager;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.data.UINewDocData;
import com.privenex.service.drive.PODriveHelper;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.view.MenuItem;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.common.PermissionInfo;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.usage.IPoUsageManager;
import android.app.Activity;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.service.activity.ActNLoginMain;
import java.io.File;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.fragment.FmtHomeFolderChooser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.support.v4.app.DialogFragment;
import com.privenex.common.constants.ESortType;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.drive.POCloudNewShareDrive;
import com.privenex.service.setting.ActPOSetting;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import android.Manifest;
import android.view.WindowManager;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.search.ActFileSearch;
import com.privenex.service.setting.ActPOSettingADOption;
import com.privenex.service.setting.ActPOSettingAccountChangePw;
import com.privenex.service.setting.ActPoSettingAccountInfo;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.filemanager.polink.announce.UIAnnounceList;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.globaldefine.annotation.FixFixFixFixFix;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.adapter.FileListSectionListAdapter;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.setting.ActPOSettingWebView;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.service.data.UIHomeDialog;
import java.util.Iterator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.tutorial.TutorialView;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.StringUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.service.setting.ActPOSettingGeneralSync;
import com.privenex.statistics.facebook.PoLinkFacebookEventLogger;
import java.util.List;
import java.util.StringTokenizer;
import com.privenex.common.CoLog;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Controller of the home screen (ActNHome). It receives callbacks from the home fragments, the
 * action bar, notification clicks and the account, payment, message and HTTP services, routes them
 * to drives, activities and dialogs, and shows the home dialogs and tutorials. Dialogs blocked by a
 * tutorial wait in the queue.
 */
public class UIHomeController extends IUIController
		implements PermissionManager.PermissionInterface
		,UxSdCardHandler
		,PoLinkPreloadInfo.PreloadInfoListener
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
		, AutoRestoreUtil.OnRestoreListener {

	/**
	 * Log tag built from the class's simple name; in the code shown it is used only by
	 * onGetHttpAdFree.
	 */
	private static final String TAG = UIHomeController.class.getSimpleName();

	/**
	 * Root drawer of the activity: the left (START) side holds the navigator and the right (END)
	 * side holds mRightPanel, and lockLeftPanel and lockRightPanel switch their lock modes
	 * independently.
	 */
	private CustomDrawerLayout mDrawerLayout;

	/**
	 * Captured from mReviewDialog in onSaveInstanceState and written under KEY_RECREATE_REVIEW so
	 * initialize can show the review dialog again after recreation; any button of that dialog sets
	 * it back to false.
	 */
	private boolean mIsReviewShowing = false;
	/**
	 * True from the start to the end of the close animation in closeMessage; onBackPressed returns
	 * true at once while it is set, so a back press during the slide-out cannot pop other screens.
	 */
	private boolean mIsMessageClosing = false;
	/**
	 * Click-set name that made OnAccountResultUserAction request the payment history;
	 * OnPaymentResult rewrites it, onSaveInstanceState stores it when the reward dialog is up, and
	 * a click in the reward dialog clears it together with mStrRewardContent.
	 */
	private String mStrClickType = null;
	/**
	 * Message body for the reward dialog, chosen in OnPaymentResult from the first payment entry;
	 * it travels with mStrClickType through save and restore.
	 */
	private String mStrRewardContent = null;
	/**
	 * Landing id remembered from outer app data, a notification click or the stored announcement
	 * preference; OnHttpAnnounceResult opens the single announcement in a web view instead of the
	 * dialog when it equals 23.
	 */
	private int mPushType = 0;
	/**
	 * File item received with drive message 1004; kept so the first-open confirm dialog can be
	 * rebuilt from KEY_SHARE_FILEINFO after recreation.
	 */
	private FmFileItem mFileItemForConfirm = null;
	/**
	 * Set after a shared item is opened or downloaded and on some returns from settings or login;
	 * onResume consumes it by clearing it and refreshing the CoworkShare drive once, and drive
	 * messages 1005 and 1006 clear it without a refresh.
	 */
	private boolean mNeedToRefresh = false;
	/**
	 * Last notification-enabled flag from OnHttpLastNotify, handed to the settings screen as
	 * EXTRA_ENABLE_NOTIFY; a failed request with sub-category 3 or a non-zero result forces it to
	 * false.
	 */
	private boolean misEnableNotify = false;

    /**
     * Announcement that waits while a permission dialog is up; onPermissionsResult with what 0
     * shows it once no permission dialog remains, and it is saved and restored across recreation.
     */
    private UIAnnounceData mAnnounceData;
	/**
	 * Created and registered near the end of initialize and unregistered in onDestroy; it reports
	 * removal or insertion through onSdCardStatusChanged.
	 */
	private UxSdCardListener mSDCardStatusListner;

	/**
	 * Left drawer frame; its width is the distance the content frame is shifted while the drawer
	 * slides open.
	 */
	protected FrameLayout mNavigator;
	/**
	 * Messaging panel frame: its visibility is the whole test in isMessageShow, and a tag equal to
	 * "FULL" makes isMessagePanelFullMode true.
	 */
	private FrameLayout mMessage;
	/**
	 * Overlay shown by dimFileBrowser while the messaging panel is not in NORMAL mode.
	 */
	private FrameLayout mDimLayout;
	/**
	 * Content frame used as the fragment container when mDrawerHelper is null.
	 */
	private FrameLayout mContent;

	/**
	 * Created in initialize only when the message panel is not in full mode and the API level is
	 * JELLY_BEAN or higher; while it is non-null the content id and every open, close and state
	 * query of the left drawer go through it instead of mDrawerLayout.
	 */
	private ActNHomeDrawerMgr mDrawerHelper;
	/**
	 * Built at the end of setupLayout; several callbacks test it for null before setting badge
	 * counts or forwarding push data.
	 */
	private ActNHomeActionBarMgr mActionBarMgr;

	/**
	 * Toolbar found in setupLayout; returned by getToolbar and used as the anchor of the upload
	 * tutorial.
	 */
	private Toolbar mToolbar;

	//Dialog
	private AppCompatProgressDialog mExtractProgressDialog;
	/**
	 * Password dialog; its typed text is saved under KEY_RECREATE_PASSWORD_SET_DATA and passed
	 * back into showSetPwDlg when the activity is recreated.
	 */
	private DlgPasswordSet mDlgPwSet;
	/**
	 * Kept so showLargeDocGuideDialog does not open a second copy while one is still showing.
	 */
	private Dialog mLargeDocDialog;
	/**
	 * Kept so showSynDocJumpDialog does not open a second copy while one is still showing.
	 */
	private Dialog mSyncDocjumpDialog;
	/**
	 * Its showing state is saved under KEY_RECREATE_FILEOPEN_CONFIRM so initialize can rebuild it
	 * for mFileItemForConfirm.
	 */
	private Dialog mFileOpenConfirmDialog;
	/**
	 * Its showing state blocks queued dialogs through isTutorialShow and is saved under
	 * KEY_RECREATE_COUPON_EXPIRE; restoring it means requesting the expiry data again.
	 */
	private Dialog mCouponExpireDialog;
	/**
	 * Review prompt; while it shows, isTutorialShow reports true so other queued dialogs hold
	 * back.
	 */
	private Dialog mReviewDialog;
	/**
	 * Mail-verification prompt built in onShareFileItemEvent; a click hides it rather than
	 * dismissing it.
	 */
	private Dialog mNotVerifyDialog;
	/**
	 * Reward dialog; while it shows, isTutorialShow reports true, and its state plus click type
	 * and content are saved for recreation.
	 */
	private Dialog mRewardDialog;
	/**
	 * Auto-restore dialog; onPause dismisses it and checkAutoRestore builds a new one only when
	 * this one is absent or hidden.
	 */
	private Dialog mAutoRestoreDialog;
	/**
	 * Upload-network dialog from showCheckNetworkDialog; its showing state is saved under
	 * KEY_RECREATE_LOCAL_UPLOAD_NETWORK.
	 */
	private Dialog mLocalUploadNetworkSetDialog;
	/**
	 * Dialogs that could not be shown because a tutorial was up or about to appear;
	 * showQueuedDialogs walks a copy of it and calls the matching show method for each entry.
	 */
	private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();
	/**
	 * Exit dialog that may carry an ad; created once per initialize and shown by onBackPressed as
	 * the last step before the activity handles back itself.
	 */
	private DlgADClose mDlgADClose;

    //Announce 팝업.
    private DlgPOAnnounce mDlgAnnounce;

	/**
	 * Last notification time from OnHttpLastNotify, forwarded to the settings screen as
	 * EXTRA_NOTIFY_TIME.
	 */
	private int mLastNotifyTime;
		
	/**
	 * Created lazily by doSAF; the storage-access result branch of onActivityResult only opens the
	 * picked file when it exists.
	 */
	private USBStorageScanner mUSBStorageScanner = null;

    /**
     * Data passed in by an outer app or the system; initDefaultStorageType, inItCheckPermission,
     * showDialogAppDownloadChina and OnAccountResultUserInfo read it, and the first constructor
     * leaves it null.
     */
    private UIOuterAppData mOuterAppData;

	/**
	 * Callbacks from the messaging container fragment; addMessageFragment attaches this channel
	 * before committing the fragment, so every messaging panel reports here.
	 */
	private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

		@Override
		public void onMessageInitialized(PoMessagingContainerFragment f) {
		}

		@Override
		public void onMessageSceneChanged(PoMessagingContainerFragment f, boolean isAdded) {
		}

		// Only the NewShare storage reacts: the browser shows its spinner, the list is refetched
		// with a full data refresh, and an open file-info panel reloads its share details.
		@Override
		public void onMessageSceneUpdated(PoMessagingContainerFragment f) {
			if (getUIStatus().getStorageType().equals(EStorageType.NewShare)) {
				FmtHomeFileBrowser fmtBrowser = getFileBrowser();
				if(null != fmtBrowser) {
					fmtBrowser.showLoading();
					refreshCurrentStorage(true);
				}
				if (getFileInfo() != null) getFileInfo().refreshShareInfo();
			}
		}

		// The file browser is dimmed and the left drawer locked in every mode except NORMAL; going
		// back to NORMAL undims it and applies the normal left-panel lock rules.
		@Override
		public void onMessageModeChanged(PoMessagingContainerFragment f) {
			if( f.getCurrentMode() == MessageStatus.Mode.NORMAL ) dimFileBrowser(false);
			else dimFileBrowser(true);
		}

		// Badge count is the group message count plus the unread cowork count, except for users
		// where isOrangeProUser() is true, who get only the message count; for example 3 new
		// messages and 2 unread cowork items give 5, or 3 for that user kind.
		@Override
		public void onMessageGroupItemClick(PoMessagingContainerFragment f, UIGroupData groupData) {
			int messageUnreadNum = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int coworksUnreadNum = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

			int totalUnreadNum = messageUnreadNum + coworksUnreadNum;

			if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
				totalUnreadNum = messageUnreadNum;
			}

			mActionBarMgr.setNewMessageCount(totalUnreadNum);
		}

		// Only system messages (type 2) whose system type is 3 are opened; every other chat item
		// click is ignored here.
		@Override
		public void onMessageChatItemClick(PoMessagingContainerFragment f, UIMessageData messageData) {
			if(null != messageData){
				if(messageData.getType() == 2) {
					UISystemMessageData systemMessageData = (UISystemMessageData) messageData;
					int systemMessageType = systemMessageData.getSystemMessageType();
					if(systemMessageType == 3){
						FmFileItem shareItem = FileUtil.convertSystemMessageDataToFileItem(systemMessageData);
						if(checkShareItemEnable(shareItem)) {
                            // The share is opened through the NewShare drive. Result 0 sends the
                            // new list, marks a CoworkShare refresh for onResume and closes the
                            // panel; 3 shows the browser spinner; 20 or 18 start a one-item
                            // download and show its progress when the download call returns 13;
                            // any other code goes to errorResult.
                            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
                            int bRet = drive.requestExcute(mActivity, shareItem);
                            if (bRet == 0) {
                                mNeedToRefresh = true;
                                sendFileList(drive, drive.getFileList());

                                if (isMessageShow()) {
                                    closeMessage();
                                }

                            } else if (bRet == 3) {
                                getFileBrowser().showLoading();
                            } else if (bRet == 20
                                    || bRet == 18) {
                                // the file has to be downloaded first
                                mNeedToRefresh = true;
                                ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
                                list.add(shareItem);
                                int ret = drive.requestDownload(list, null);
                                if (ret == 13)
                                    showDownloadProgress(drive);
                            } else {
                                errorResult(bRet);
                            }
						}
					}
				}
			}
		}

		@Override
		public void onMessageShareItemClick(PoMessagingContainerFragment f, UIShareData shareData) {
            // Same flow as a system-message share: convert to a file item, check it is openable,
            // then branch on the NewShare drive's result code.
            FmFileItem shareItem = FileUtil.convertShareDataToFileItem(shareData);
			if(checkShareItemEnable(shareItem)) {
				PODrive drive = mHelper.getDrive(EStorageType.NewShare);
				int bRet = drive.requestExcute(mActivity, shareItem);

				if (bRet == 0) {
					mNeedToRefresh = true;
					sendFileList(drive, drive.getFileList());

					if (isMessageShow()) {
						closeMessage();
					}

				} else if (bRet == 3) {
					getFileBrowser().showLoading();

				} else if (bRet == 20 || bRet == 18) {
					mNeedToRefresh = true;
					ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
					list.add(shareItem);
					int ret = drive.requestDownload(list, null);
					if (ret == 13)
						showDownloadProgress(drive);

				} else {
					errorResult(bRet);
				}
			}
		}

		// Recomputes the action-bar badge whenever the group list changes, with the same sum as a
		// group click.
		@Override
		public void onMessageGroupListUpdated(PoMessagingContainerFragment f) {
			int messageUnreadNum = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int coworksUnreadNum = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

			if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
				mActionBarMgr.setNewMessageCount(messageUnreadNum);
			} else {
				mActionBarMgr.setNewMessageCount(messageUnreadNum + coworksUnreadNum);
			}
		}
		
		// Recomputes the action-bar badge whenever the notice list changes, with the same sum as a
		// group click.
		@Override
		public void onMessageNoticeListUpdated(PoMessagingContainerFragment f) {
			int messageUnreadNum = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int coworksUnreadNum = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

			if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
				mActionBarMgr.setNewMessageCount(messageUnreadNum);
			} else {
				mActionBarMgr.setNewMessageCount(messageUnreadNum + coworksUnreadNum);
			}
		}

		@Override
		public void onNoticeItemClick(PoMessagingContainerFragment f, UIHistory coAlarmItem) {
			// Each notice type is routed differently by its type string; the last branch treats
			// anything else as a cowork share to open.
			FmFileItem shareItem = FileUtil.convertShareDataToFileItem(coAlarmItem);

			if(coAlarmItem.getType().equals("CREATETEAMFOLDER")) {
				// A team-folder notice only navigates when the folder is known locally and is a
				// shared folder or lies inside one; it then switches to FileBrowser, walks to the
				// folder path and closes the panel.
				FmFileItem fmItem = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, shareItem.getFileId());
				if (fmItem == null
						|| !(fmItem.isSharedFolder() || fmItem.isSharedFolderChildItem())) {
					return;
				}

				onClickStorage(EStorageType.FileBrowser, null, false);
				moveToTargetPath(fmItem.getAbsolutePath());
				closeMessage();
            } else if(coAlarmItem.getType().equals("ENDVMEMOCONVERT") ){
                // A finished voice-memo conversion opens the converted file when it is found
                // locally; otherwise nothing happens.
                FmFileItem fmItem = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, shareItem.getFileId());
                if( null != fmItem ){
                    excuteFileItem(null, fmItem);
                }
            } else if(coAlarmItem.getType().equals("ENDPDFCONVERT") ){
                // For a finished PDF conversion the file id comes from the notice's conversion
                // info, not from the converted share item.
                FmFileItem fmItem = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, coAlarmItem.getPdfConvertInfo().getFileId());
                if( null != fmItem ) {

                    //To check a hide file
                    if( fmItem.hide ){
                        showAlreadyDeletedPopup();

                        return;
                    }
                    excuteFileItem(null, fmItem);
                }
			} else {
				// The starred fields are copied from the locally known cowork file so that opening
				// the item keeps the star state; the item is then marked validated and opened
				// through the CoworkShare drive, and unlike a share click this branch leaves the
				// messaging panel open.
				FmFileItem fmItem = PoLinkCoworkManager.getInstance().getCoworkFileInfo(CommonContext.getApplicationContext(), shareItem.getFileId());
				if (fmItem != null) {
					shareItem.starredTime = fmItem.starredTime;
					shareItem.shouldSyncStarredTime = fmItem.shouldSyncStarredTime;
				}
				if (checkShareItemEnable(shareItem)) {
					shareItem.isValidatedShareFile = true;
					PODrive drive = mHelper.getDrive(EStorageType.CoworkShare);
					int bRet = drive.requestExcute(mActivity, shareItem);

					if (bRet == 0) {
						mNeedToRefresh = true;
						sendFileList(drive, drive.getFileList());

					} else if (bRet == 3) {
						getFileBrowser().showLoading();

					} else if (bRet == 20 || bRet == 18) {
						mNeedToRefresh = true;
						ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
						list.add(shareItem);
						int ret = drive.requestDownload(list, null);
						if (ret == 13)
							showDownloadProgress(drive);

					} else {
						errorResult(bRet);
					}
				}
			}
		}

		@Override
		public void onSwapGuestLogin() {

		}
	};

	/**
	 * Handles server pushes: message and cowork pushes update badges and refetch lists, a PDF
	 * conversion push raises a dialog, and most types are afterwards forwarded to the fragment
	 * binder and action bar.
	 */
	private final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {

            // Presence of the messaging fragment decides whether a MESSAGE push is handled here;
            // when it exists, the push skips this branch and only reaches the forwarding at the
            // end.
            boolean isWorking = getMessage() != null;

            if( !isWorking && pushData.pushType.equals("MESSAGE") ){

                if( null != mActionBarMgr ){
                    // A non-empty BadgeCount is used directly unless isOrangeProUser() is true;
                    // otherwise the badge is newMsgCount, plus unreadNoticeCount for other users.
                    if( !TextUtils.isEmpty(pushData.BadgeCount) && !PoLinkUserInfo.getInstance().isOrangeProUser() ){
                        int messageBadgeCount = Integer.parseInt(pushData.BadgeCount);
                        mActionBarMgr.setNewMessageCount(messageBadgeCount);
                    } else {
                        if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                            mActionBarMgr.setNewMessageCount(pushData.newMsgCount);
                        } else {
                            mActionBarMgr.setNewMessageCount(pushData.newMsgCount + pushData.unreadNoticeCount);
                        }
                    }
                }

                int groupUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();

                // Requests page 1 with up to 100 groups changed between the last stored group
                // update time and now, both in seconds; a last update at 1000 and a current time
                // of 1600 ask for a 600-second window.
                PoLinkMessageReqData newDataReq = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
                newDataReq.addParam("p", 1);
                newDataReq.addParam("c", 100);
                newDataReq.addParam("maxt", (int)(System.currentTimeMillis() / 1000L));
                newDataReq.addParam("mint", groupUpdatedTime);
                newDataReq.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(newDataReq);

                // When the push carries the sync flag, shared and recent lists are refetched with
                // a full refresh, or the home screen is told the shares changed if Home is
                // showing.
                if( pushData.sync ) {
                    if (mStatus.getStorageType() == EStorageType.NewShare
                            || mStatus.getStorageType() == EStorageType.CoworkShare
                            || mStatus.getStorageType() == EStorageType.Recent) {
                        refreshCurrentStorage(true);

                    } else if (mStatus.getStorageType() == EStorageType.Home
                            && getHomeScreen() != null) {
                        getHomeScreen().shareUpdated();
                    }
                }
            }
            else if(pushData.pushType.startsWith("COWORK") || pushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.CREATE_TEAMFOLDER.toString())){

                if( null != mActionBarMgr ){
                    int messageUnreadNum = pushData.newMsgCount;
                    int coworksUnreadNum = pushData.unreadNoticeCount;

                    PoLinkCoworkManager.getInstance().getData().setUnreadCount(coworksUnreadNum);

                    // In this branch isOrangeProUser() selects the cowork count alone, while other
                    // users see messages plus cowork notices.
                    if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                        mActionBarMgr.setNewMessageCount(coworksUnreadNum);
                    } else {
                        mActionBarMgr.setNewMessageCount(messageUnreadNum + coworksUnreadNum);
                    }
                }

                // With the panel open the cowork notice list is refetched: page 1, 100 items, and
                // zero for both time bounds.
                if (null != getMessage()) {
                    //Http 로 요청한다.
                    PoLinkCoworkReqData _data = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST);
                    _data.addParam("page", 1);
                    _data.addParam("count", 100);
                    _data.addParam("earlyTime", 0);
                    _data.addParam("lateTime", 0);

                    PoLinkCoworkManager.getInstance().requestCoworkAPI(_data);
                }
            }
            else if(pushData.pushType.equals("ENDPDFCONVERT"))
            {
                // The conversion dialog is shown only while the activity is resumed; otherwise the
                // push is dropped before the forwarding below.
                if( mStatus.IsResumed() == false ) return;
                // The result extra defaults to an empty string, so a missing value counts as
                // failure.
                boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS");
                String pdfName = pushData.extras.getString("pdfName");
                String ext = pushData.extras.getString("ext");
                String noticeMessage;
                if(isSuccess) {
                    noticeMessage = mActivity.getString(R.string.noticeCompletePDFtoOffice, pdfName, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
                }else{
                    noticeMessage = mActivity.getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
                }
                Dialog noticeOfCompletePDFConvertDialog = DlgFactory.createDefaultDialog(mActivity
                        , mActivity.getString(R.string.notice_setting_title)
                        , 0
                        , noticeMessage
                        , mActivity.getString(R.string.confirm)
                        , mActivity.getString(R.string.cancel)
                        , ""
                        , false
                        , new DialogListener(){
                            @Override
                            public void onClickDialogItem(boolean a_bOk, boolean a_bCancel, boolean a_bExtra, int a_nExtra) {
                                // Confirm opens the messaging panel; either button logs a click
                                // for the success or failure variant of the pop-up.
                                if(a_bOk) openMessage();
                                if(isSuccess) //convert success
                                    PoHomeLogMgr.getInstance().recordConversionComplatePopUpClick(a_bOk);
                                else   //convert failed
                                    PoHomeLogMgr.getInstance().recordConversionFailPopUpClick(a_bOk);
                            }
                        });
                noticeOfCompletePDFConvertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    //screen log
                    PoHomeLogMgr.getInstance().recordPageEvent();
                    }
                });
                // The show event is logged after the dialog is on screen, again split by success
                // or failure.
                noticeOfCompletePDFConvertDialog.show();
                if(isSuccess) //convert success
                    PoHomeLogMgr.getInstance().recordConversionComplatePopUpShow();
                else   //convert failed
                    PoHomeLogMgr.getInstance().recordConversionFailPopUpShow();

            } else if(pushData.pushType.equals("VOICEMEMO_ENDCONVERT")){
                // Voice-memo conversion pushes return here, so the fragment binder and action bar
                // never receive them.
                return;
            }

            // Every push that got this far is forwarded, including the MESSAGE and COWORK kinds
            // handled above.
            if( mFragmentBinder != null ) mFragmentBinder.onPushReceived(pushData);
            if( mActionBarMgr != null ) mActionBarMgr.onPushReceived(pushData);
		}

	};

	/**
	 * Reacts to connectivity changes by refreshing the navigator sync area, the browser's network
	 * state, the home screen and the unread message count.
	 */
	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
		@Override
		public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int beforeStatusType, int currentStatusType) {

			if (getNavigator() != null) {
				getNavigator().checkSyncStatusArea();
			}

			if (getFileBrowser() != null && mStatus != null) {
				EStorageType storageType = mStatus.getStorageType();
				// don't update if zip storage
				if (storageType != EStorageType.Zip) {
					// The browser is told the new connection state so it can update its offline
					// handling.
					getFileBrowser().checkNetworkConnect(a_bNetWorkEnabled);
				}
			}

			if (getHomeScreen() != null) {
				getHomeScreen().networkStatusUpdated();
			}

			// The unread message count is requested again on every connectivity change, whether
			// the network came up or went down.
			PoLinkMessageManager.getInstance().requestNewMessageCount();
		}
	};

	/**
	 * Field initializers run after the superclass constructor, so this sees whatever mActivity the
	 * superclass constructor stored.
	 */
	private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);

	/**
	 * Registers the listeners before initialize runs because initialize fires user-action,
	 * message-count and other requests whose results are delivered to these listeners.
	 */
	public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState) {
		super(activity);

		// Cloud login results arrive through OnLoginNotify, OnGoogleLoginNotify and onLoginFail on
		// this object.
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

	/**
	 * Same as the other constructor, but stores the outer app data first so initialize and the
	 * methods it calls that read mOuterAppData see it.
	 */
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
		// Rebuilds the controller for new outer data: a fresh PODriveHelper, an emptied static
		// drive list, listener registration again and initialize with no saved state. Only the
		// push, user-info, user-action and message-count listeners are added here; payment and
		// preload listeners are not.
		mOuterAppData = uiOuterAppData;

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
		// Finds the shared views, wires the right-panel drawer behaviour, narrows the right panel
		// on small screens and creates the action bar manager.
		super.setupLayout();

		// common UI objects set up
		mToolbar 			= (Toolbar)	   mActivity.findViewById(com.google.android.gms.R.id.toolbar);
		mContent 			= (FrameLayout) mActivity.findViewById(R.id.contentFrame);
		mNavigator 			= (FrameLayout) mActivity.findViewById(R.id.navigator);
		mRightPanel 		= (FrameLayout) mActivity.findViewById(R.id.rightPanel);
		mDrawerLayout 	= (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);
		mMessage 	 		= (FrameLayout) mActivity.findViewById(R.id.messageFrame);
		mDimLayout			= (FrameLayout)mActivity.findViewById(R.id.dimlayout);
		View toolbarShadow 	= mActivity.findViewById(R.id.toolbarShadow);

		// Toolbar shadow view is shown only below API 21 and hidden from LOLLIPOP on.
		boolean bUnderVersion21 = DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) ? false : true;
		toolbarShadow.setVisibility( bUnderVersion21 ? View.VISIBLE : View.GONE);
		// Drawer events for both sides go to this controller's drawer handlers, which ignore the
		// right panel where needed.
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
				// Opening the right panel unlocks it so it can be swiped closed; closing it runs
				// closeRightPanel, locks it again and resets the scrim to transparent when touch
				// is enabled.
				if (drawerView.equals(mRightPanel))
					lockRightPanel(false);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				UIHomeController.this.onDrawerClosed(drawerView);
				if (drawerView.equals(mRightPanel)) {
					closeRightPanel();
					lockRightPanel(true);
					if( mDrawerLayout.isEnableTouch() ) {
						mDrawerLayout.setScrimColor(Color.TRANSPARENT);
					}
				}
			}
		});

		// Screens whose reported width is 360 or less get a right panel whose width is that value
		// run through convertDpToPixel, anchored to the END side.
		Point point = DeviceUtil.getScreenSize(mActivity, true);
		if (point.x <= 360) {
			DrawerLayout.LayoutParams newParam = new DrawerLayout.LayoutParams((int)DeviceUtil.convertDpToPixel(point.x),ViewGroup.LayoutParams.MATCH_PARENT);
			newParam.gravity = Gravity.END;
			mRightPanel.setLayoutParams(newParam);
		}

		// The right panel starts locked, so it opens only by code, never by an edge swipe.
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
		// onSaveInstanceState always writes KEY_RECREATE, so this is true only for a bundle
		// produced by this controller, not for a bundle from another source or none.
		boolean bRecreate = (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false));

		if( bRecreate ) // activity rotate
		{
			// A permission dialog that survived recreation gets this controller as its listener
			// again so its result is not lost.
			if (PermissionManager.getInstance().isShowing()) {
				PermissionManager.getInstance().setListener(mActivity, this);
			}

			/* UIHomeStatus 생성 및 리스너 등록 */
			mStatus = (UIHomeStatus)savedInstanceState.getParcelable("KEY_HOME_STATUS");
			mStatus.setUIHomeStatusListener(UIHomeController.this);
			// A pending file command other than NONE or ZIPEXTRACT is started again with a copy of
			// the selected files.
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

			// The list holds one entry that may be null; it is only used when the announce flag is
			// set and the data is non-null.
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
				// Reward click type and text are read only when the reward flag is set, and the
				// dialog is shown only when both strings are non-empty.
				mStrClickType = savedInstanceState.getString("KEY_RECREATE_CLICKTYPE");
				mStrRewardContent = savedInstanceState.getString("KEY_RECREATE_REWARD_CONTENT");
				if( !TextUtils.isEmpty(mStrClickType) && !TextUtils.isEmpty(mStrRewardContent) )
					showRewardDialog(mStrClickType, mStrRewardContent);
			}
			if( isCouponExpireDialogShow )
			{
				// The coupon dialog is not rebuilt from the bundle; the expiry info is requested
				// again and OnAccountResultRecentPremiumExpiryInfo shows it.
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
				// The confirm dialog is rebuilt with the drive of the restored storage type.
				showFileOpenConfirmDialog(mHelper.getDrive(mStatus.getStorageType()),mFileItemForConfirm);
			}
			if( isNoSupportDialogShow )
			{
				showNotSupportFormatDialog();
			}
			// A panel that was open is re-added with option 1000 like openMessage, but without the
			// slide animation and without marking the status, which already says opened.
			if (mStatus.isMessageOpened()) {
				PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
				builder.setOption(1000);
				PoMessagingContainerFragment fragment = builder.create();
				addMessageFragment(fragment);
				mMessage.setVisibility(View.VISIBLE);
				// Full-mode panels keep the left drawer locked; otherwise the normal unlock rules
				// apply.
				if (isMessagePanelFullMode()){
					lockLeftPanel(true);
				}else{
					lockLeftPanel(false);
				}
			}
			if( isPwSetDialogShow )
			{
				// The password text typed before recreation is put back into the new dialog.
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
			mStatus.setTargetStorageType(EStorageType.LinkFolderChooser);
			mStatus.setCmdType(EFileCommand.NONE);
			mStatus.setMessageClosed();

			// Drives for FileBrowser, Recent and CoworkShare are created up front through the
			// helper.
			mHelper.getDrive(EStorageType.FileBrowser); // 기본 PODrive 객체 생성
			mHelper.getDrive(EStorageType.Recent);
			mHelper.getDrive(EStorageType.CoworkShare);
			// Outer action 4 opens a given message group and 8 opens the notice list, both only
			// for users whose status is not temporary; action 12 starts a cast of the passed data.
			if ((outerAppData != null) && (outerAppData.getAction() == 4) && !PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
				openMessageTarget(outerAppData.getGroupId(), outerAppData.getMessageId());
			}
			else if ((outerAppData != null) && (outerAppData.getAction() == 8) && !PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
				openMessageNotice();
			}else if((outerAppData != null) && (outerAppData.getAction() == 12)){
				PoChromeCastData castData = outerAppData.getCastData();
				PoChromeCastReflectionAPI.launchChromeCast(castData);
			}

			// Push-id restore, the per-blog notice check and the auto-sync option upload run one
			// second later on the main thread.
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

			// The low-storage warning appears when less than 100 × 1024 × 1024 = 104,857,600 bytes
			// of external memory remain.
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

			// Reads the field, not the parameter, so through the first constructor it is null and
			// the user action is always requested; outer action 14 skips the request.
			if (mOuterAppData == null || (mOuterAppData != null && mOuterAppData.getAction() != 14)) {
				PoLinkUserAction.getInstance().requestUserAction();
			}

			// With local auto-sync switched on the sync service is started; otherwise the home
			// screen updates its cloud-drive guide card.
			if( AutoSyncPreferenceUtil.getAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize") ) {
				Intent intent = new Intent(mActivity, AutoSyncService.class);
				mActivity.startService(intent);
			}
			else {
				if( getHomeScreen() != null ) {
					getHomeScreen().acdGuideUpdated();
				}
			}

			// Outer action 6 opens a landing screen and remembers landing ids 5 and 23 as the push
			// type; 9 downloads and opens a document from a URL; 10 navigates to the configured
			// auto-upload folder.
			if( outerAppData != null )
			{
				if( outerAppData.getAction() == 6 )
				{
					checkLandingData(outerAppData.getLandingId(), outerAppData.getTypeID());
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

			// Asks the operator singleton to check its status again.
			PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus = true;

			requestPoDriveData();

			// For the user kinds tested here the conversion preference counter EXP_COUNT is set to
			// 2.
			if( (PoLinkUserInfo.getInstance().isRoyalFamily() || PoLinkUserInfo.getInstance().isKTServiceUser())) {
				PreferencesUtil.setAppPreferencesInt(mActivity, "PDF_TO_OFFICE_PREF", "EXP_COUNT", 2);
			}

			// Team users also fetch team info and team payment info.
			if( PoLinkUserInfo.getInstance().isB2BUser() ) {
				PoLinkTeamOperator.getInstance().requestGetTeamInfo(true);
				PoLinkTeamOperator.getInstance().requestTeamPaymentInfo();
			}

			// 인앱 미디어 최신 알림 요청 처리
			PoLinkHttpInterface.getInstance().setOnHttpInAppMediaLastNotifyListener(this);
			PoLinkHttpInterface.getInstance().IHttpInAppMediaLastNotify(PoInappMediaReqDataUtil.getDeviceType(mActivity), PoInappMediaReqDataUtil.getServerLanguageType(mActivity));
			// 보이스 메모를 클릭한 경우
			if( recorderNotiStart ) {
				// Opening from the recorder notification starts a new voice-memo document and
				// removes the notification.
				UINewDocData docData = new UINewDocData();
				docData.setType(6); //보이스 메모 타입으로 파일을 생성해야 한다.
				docData.setTemplateFilePath("NeedToCreateNewFile");
				FileUtil.startNewDocument(mActivity, docData);
				PoVoiceRecorderNotiManager.getInstance().removeNotification();
			}
		}

		// With a drawer helper the helper builds the content and left drawer, and the
		// DrawerLayout's left side is kept locked; otherwise createLayout builds the fragments
		// directly and the left side is unlocked.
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

			// The helper path starts with the left drawer locked and closed, and offline guest
			// users are asked for storage permission at once.
			lockLeftPanel(true);
			closeDrawer();

			if (PoLinkUserInfo.getInstance().isOfflineGuestUser()){
				inItCheckPermission();
			}
		}
		else {
			// In this branch lockLeftPanel(false) really unlocks, because the same conditions that
			// chose createLayout are the ones that allow unlocking.
			createLayout(savedInstanceState, outerAppData, bRecreate);
			lockLeftPanel(false);
		}

		// 최초 실행 후 일정 횟수까지 드로어를 열어 보여준 뒤 닫는다
		if( !bRecreate ) {
			// The drawer is shown on the first three fresh launches (counter 0, 1 and 2) and only
			// when there is no drawer helper; after two seconds it is closed again, with the
			// content shifted by the navigator's width first when touch is enabled.
			int drawerOpenCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT");
			if( drawerOpenCount < 3 && mDrawerHelper == null)
			{
				PreferencesUtil.setAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT", drawerOpenCount+1);

				openDrawer();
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

		// Every initialize, fresh or restored, asks for the unread message count.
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
			// The download notice appears only on a fresh launch, not after recreation.
			showDialogAppDownloadChina();
		}
	}

	/**
	 * Shows a notice with a button that opens a URL from resources in the external browser; outer
	 * data whose flag is true suppresses it.
	 */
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
    
    protected void createLayout(Bundle savedInstanceState, UIOuterAppData outerAppData, boolean isRecreate) {   
        // Builds the initial content fragment and the navigator and replaces both in one
        // transaction.
        FmtHomeNavigator fmtNavigator = new FmtHomeNavigator();
        fmtNavigator.OnRestoreActivitySavedInstanceState(savedInstanceState);
        
        FmtPOCloudBase fragment;
        String fragmentTag;
        // 초기 컨텐츠를 셋팅한다.        
        if(mStatus.getStorageType() == EStorageType.Home) {
            fragment = new FmtHomeScreen();
            fragmentTag = FmtHomeScreen.TAG;
        } else {
            fragment = new FmtHomeFileBrowser();
            fragmentTag = FmtHomeFileBrowser.TAG;
        }
        
        // After recreation the fragments restore from the saved bundle; on a fresh start they get
        // a small bundle with the last KEY_REGIST_FROM_APP value, the initial-fragment flag and
        // the outer data when its action is non-zero.
        if(isRecreate) {
            fragment.OnRestoreActivitySavedInstanceState(savedInstanceState);
        } else {
            boolean isRegistFromApp = savedInstanceState != null && savedInstanceState.getBoolean("KEY_REGIST_FROM_APP");
            // FmtHomeFileBrowser 및 FmtHomeScreen에 KEY_REGIST_FROM_APP 에 대한 마지막 값이 다시 들어가게 하기위해 만들어서 줌.
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_REGIST_FROM_APP", isRegistFromApp);
            bundle.putBoolean("KEY_INITIAL_FRAGMENT", true);
            
            if(outerAppData != null && outerAppData.getAction() != 0) {
                bundle.putParcelable("KEY_OUTER_APP_DATA", outerAppData);
            }
            fragment.OnRestoreActivitySavedInstanceState(bundle);
        }

        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(getContentId(), fragment, fragmentTag);
        transaction.replace(mNavigator.getId(), fmtNavigator, FmtHomeNavigator.TAG);
        // commitAllowingStateLoss lets the commit proceed even if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss();
    }
    
    private void createADCloseDlg() {
        // Positive finishes the activity; any other choice logs the click and loads a new ad for
        // the next time.
        mDlgADClose = new DlgADClose(mActivity);
        mDlgADClose.setDialogListener(new DialogListener() {
            
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                
                if (bPositive) {
                    PoHomeLogMgr.getInstance().recordExitPopupClickLog(false);
                    mActivity.finish();
                } else {
                    PoHomeLogMgr.getInstance().recordExitPopupClickLog(true);
                    PoHomeLogMgr.getInstance().recordExitPopupRequestLog(true);
                    PoHomeLogMgr.getInstance().recordPageEvent();
                    mDlgADClose.requestADView();
                }
            }
        });
        mDlgADClose.setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Orientation, locked when the dialog is shown, is released 500 ms after it is
                // dismissed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceUtil.unlockOrientation(mActivity);
                    }
                }, 500);
            }
        });

        // The ad is requested right away only when an ad group exists for the exit location.
        if (POAdvertisementGroupUtil.hasADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT)) {
        	PoHomeLogMgr.getInstance().recordExitPopupRequestLog(false);
            mDlgADClose.requestADView();
        }
    }
    
    /**
     * Returns true only after actually showing the dialog, which needs a user without ad-free
     * status and a loaded ad view; onBackPressed treats true as consumed.
     */
    private boolean showADCloseDlg() {
        if(!PoLinkUserInfo.getInstance().isAdFree() && mDlgADClose != null && mDlgADClose.isADViewLoaded()) {
            mDlgADClose.show();
            PoHomeLogMgr.getInstance().recordExitPopupPvLog(POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT));
            DeviceUtil.lockOrientation(mActivity);
            return true;
        }
        return false;
    }
    
    /*
     * Offline을 구현하기 위하여 PoLink의 경우 Home진입시 최초 한번 데이터를 요청해두기로 한다.
     */
    protected void requestPoDriveData() {
    	// Runs once per process flag and only with network: after two seconds it syncs the drive,
    	// recent, cowork and favourite data, uploads usage data and then sets the flag so later
    	// calls skip it.
    	if(DeviceUtil.isNetworkEnable(mActivity) && !PoLinkDriveUtil.isInitailizedDriveData()) {
    		
	        mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					PoLinkDriveUtil.synchronizePoDrive(mActivity);
					// PoLink가 Offline상태를 지원하기 떄문에 PoDrive내용이 최신이 아닐 경우를 대비해서 최근 문서와 나와의 공유 문서에 대한 데이터도 미리 받아둔다.
					PoLinkDriveUtil.syncronizeRecent(mActivity);
					PoLinkDriveUtil.syncronizeCowork(mActivity);
					PoLinkDriveUtil.syncronizeFavorite(mActivity);
					IPoUsageManager.getInstance().requestUploadUsageData();
					PoLinkDriveUtil.setInitailizedDriveData(true);
				}
			}, 2000);
	        
    	}
    }
    
    /**
     * Chooses the starting storage: first use of the app forces Home, outer actions override the
     * last storage, missing removable storage falls back to Home, and NewShare is shown as
     * CoworkShare.
     */
    protected void initDefaultStorageType(UIOuterAppData outerAppData) {
        EStorageType lastAccessType;
        
        lastAccessType = EStorageType.getLastAccessStorage();

        // home탭을 처음 사용할 경우 EStorageType.Home으로 변경 처리를 한다.
        boolean bCheckHomeUsed = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", false);

        // The home-used preference is written here, so only the very first start is forced to Home
        // by this rule.
        if(!bCheckHomeUsed) {
            lastAccessType = EStorageType.Home;
            PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);
        }
        
        // Actions 2 and 5 open CoworkShare and 11 opens Recent. For 14, 15 and 13, Home is used
        // when 13 is passed, no last storage exists or the user is one of the listed kinds;
        // otherwise the last storage stays. Action 17 gives Home and any other non-zero action
        // gives FileBrowser.
        if(outerAppData != null && (outerAppData.getAction() == 2 
        		|| outerAppData.getAction() == 5 )) {
            // 해당 상황은 Home으로 들어오되 나와의 공유로 이동
            lastAccessType = EStorageType.CoworkShare;
        } else if(outerAppData != null && outerAppData.getAction() == 11) {
            // 해당 상황은 Home으로 들어오되 최근문서로 이동
            lastAccessType = EStorageType.Recent;
        } else if(outerAppData != null && (outerAppData.getAction() == 14 
                || outerAppData.getAction() == 15 || outerAppData.getAction() == 13)) {
            if(lastAccessType == null || outerAppData.getAction() == 13 
            		|| PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser()
                    || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
                // B2B, KT서비스, orange 사용자는 Home으로 진입
                lastAccessType = EStorageType.Home;
            }
        } else if(outerAppData != null && outerAppData.getAction() == 17) {
            lastAccessType = EStorageType.Home;
        } else if(outerAppData != null && outerAppData.getAction() != 0) {
            lastAccessType = EStorageType.FileBrowser;
        } else {
            // Without outer data a missing last storage means Home, and ExtSdcard or USB fall back
            // to Home when the card or USB device is absent; for example a stored USB with no
            // device attached starts on Home.
            if(lastAccessType == null)
                lastAccessType = EStorageType.Home;
            else {
                if(lastAccessType.toString().equals(EStorageType.ExtSdcard.toString())) {
                    if(!FmFileUtil.isExistSDCard())
                        lastAccessType = EStorageType.Home;
                } else if(lastAccessType.toString().equals(EStorageType.USB.toString())) {
                    if(!FmFileUtil.isExistUSB())
                        lastAccessType = EStorageType.Home;
                }
            }
        }
        
        // A stored NewShare is never shown directly; it opens as CoworkShare.
        if(lastAccessType == EStorageType.NewShare)
        	lastAccessType = EStorageType.CoworkShare;
        
        // Starting on Home refreshes the FileBrowser drive's operator status, which the home
        // screen relies on.
        if(lastAccessType == EStorageType.Home)
        	mHelper.getDrive(EStorageType.FileBrowser).updateOperatorStatus();
        
        mStatus.setStorageType(lastAccessType);
        
        // A cloud storage start restores its stored account into the login manager so the drive
        // can sign in.
        if(mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
            mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
        }
        
        PoHomeLogMgr.getInstance().initFileBrowserDocTitle(lastAccessType);
    }
    
    /**
     * Locking ends in LOCKED_CLOSED for the END side, so the right panel can be opened only by
     * code.
     */
    private void lockRightPanel(boolean bLock) {
        if(bLock) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.END);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
        }
    }
    
    /**
     * Locking ends in LOCKED_CLOSED for the START side. Unlocking only happens in full message
     * mode or below JELLY_BEAN; in every other case an unlock request locks instead, which keeps
     * the DrawerLayout's left side locked whenever the drawer helper owns the drawer.
     */
    private void lockLeftPanel(boolean bLock) {
        if(bLock) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.START);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        } else {
            if(isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
            else 
                lockLeftPanel(true);
        }
    }

    /**
     * Clears the static list of drives so the next home controller starts with new ones.
     */
    public void finish() {
        PODriveHelper.clearDrive();        
    }

    /**
     * Brings the screen up to date: pending announcements, review prompts, the open-doc snack bar,
     * crash reports, the refresh flag, the drive list, cast items, logging, permissions,
     * auto-restore and the large-document guide.
     */
    public void onResume() {
        mHelper.onResumed();
        mStatus.setIsResume(true);
        // Re-adds the user-info listener that onPause removes.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        
        int docOpenCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_REVIEW_pref", "REVIEW_CHECK_COUNT");
        int openCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_COUNT");
        boolean isOpenDoc = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC");
        // The save-check value is read and discarded, then reset to false further down.
        PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK");
        boolean needRequestAnnouncement = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        int landingId = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
        int announceId = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);
        boolean isShowReview = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW");
        boolean isNoCrashInMonthReview = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH");
        // A pending announcement request stored in preferences is sent now; landing ids 5 and 23
        // mark a start by push, and requestAnnounceList clears the stored request afterwards.
        if(needRequestAnnouncement) {
            // push 랜딩으로 진입한 경우를 구분
            boolean isStartByPush = false;
            if(landingId == 5
                    || landingId == 23)
                isStartByPush = true;
            mPushType = landingId;
            requestAnnounceList(isStartByPush, announceId);
        }
        
        PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK", false);
        
        // The review flag is stored before showReviewDialog runs, so the prompt is tried once per
        // flag even when showReviewDialog returns early or queues it.
        if(!isShowReview && docOpenCount >= 2) {
            PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW", true);
            showReviewDialog();
        }
        
        // Same one-time pattern for the no-crash-within-a-month prompt, under its own flag.
        if(!isNoCrashInMonthReview && PoLinkServiceUtil.needsNoCrashWithinMonthPopUpRequired()) {
            PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH", true);
            showReviewDialog();
        }
        
        // After a document was opened the snack bar is shown at most while the open count is 2 or
        // less and only for non-cloud storages; the file browser is preferred over the home
        // screen, and the flag is cleared afterwards.
        if(!getUIStatus().getStorageType().isCloudDriveType() && isOpenDoc
                && openCount <= 2) {
            if(getFileBrowser() != null) {
                getFileBrowser().showSnackBar();
            } else if(getHomeScreen() != null) {
                getHomeScreen().showSnackBar();
            }
            PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC", false);
        }
        checkCrashFile();
        
        // Notification clicks reach onNotificationClick only while resumed; onPause clears the
        // listener.
        PoNotificationReceiver.setNotificationClickListener(this);

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        
        createProgressDialog();
        
        // The refresh flag always refreshes the CoworkShare drive, whatever storage is current.
        if(mNeedToRefresh) {
            mNeedToRefresh = false;
            drive = mHelper.getDrive(EStorageType.CoworkShare);
            drive.requestRefresh(mActivity);
        }

        // The unread count is requested only when the messaging panel is closed.
        if (!isMessageShow())
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        
        if(mActionBarMgr !=null) {
            mActionBarMgr.onResume();
            updateToolbar();
        }
        
        syncStarredTime();
        
        // A cloud storage gets its account back into the login manager before the list is
        // requested.
        if(mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
            mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
        }
        
        drive = mHelper.getDrive(mStatus.getStorageType());
        // Only an immediate 0 pushes the list; any other code waits for the drive to call back.
        int result = drive.requestFileList(null);
        if( result == 0) {
            sendFileList(drive, drive.getFileList());
        }
        
        // 실행 대기 중인 캐스트 항목이 있으면 실행
        FmFileItem item = PoChromeCastReflectionAPI.getWillLaunchCastItem();
        if(item != null) {
        	PoChromeCastReflectionAPI.launchChromeCast(item);
        }
        // 한 번만 실행되도록 초기화
        PoChromeCastReflectionAPI.setWillLaunchCastItem(null);
        
        // The page event goes to a visible file info panel first, then a visible folder chooser,
        // and otherwise to the general log.
        if(getFileInfo() != null && getFileInfo().isVisible())
            getFileInfo().recordPageEvent();
        else if(getFolderChooser() != null && getFolderChooser().isVisible())
            getFolderChooser().recordPageEvent();
        else
            PoHomeLogMgr.getInstance().recordPageEvent();
        
        if(getNavigator() != null && getNavigator().isVisible())
            getNavigator().updateNewNoticeFlag();
        
        // Storages that need a permission ask for it with what 3; if refused,
        // onPermissionResultFail switches to FileBrowser.
        if (mStatus != null && checkStoragePermission(mStatus.getStorageType())) {
            PermissionInfo info = new PermissionInfo();
            info.what = 3;
            info.bUseCustomDlg = false;
            info.storageType = mStatus.getStorageType();
            checkPermission(info);
        }
        
        // Local auto-sync is switched off whenever storage permission is missing.
        if(!PermissionManager.getInstance().hasStoragePermission(mActivity)) {
            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", false);
        }
        
        checkAutoRestore();

        showLargeDocGuideDialog();
    }
    
    public void onPause() {
        // Marks the screen paused, pauses the action bar, drops the auto-restore dialog, syncs
        // starred times and stops receiving user-info and notification-click callbacks.
        mStatus.setIsResume(false);
        
        if(mActionBarMgr !=null)
            mActionBarMgr.onPause();
        
        if(mAutoRestoreDialog != null && mAutoRestoreDialog.isShowing())
            mAutoRestoreDialog.dismiss();
        
        syncStarredTime();
        
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        PoNotificationReceiver.setNotificationClickListener(null);
    }
    
    /**
     *  즐겨찾기 서버/클라이언트 시간 비교해서 sync
     */
    private void syncStarredTime() {     
        if(DeviceUtil.isNetworkEnable(mActivity)) PoLinkDriveUtil.syncStarredTime(mActivity);
    }
    
    private void updateHomeUserData() {
        if(getHomeScreen() != null) {
            getHomeScreen().userDataUpdated();
        }
    }
    
    private void updateHomeInAppData() {
        if(getHomeScreen() != null) {
            getHomeScreen().updateInAppMediaCard();
        }
    }
    
    private void updateHomeFileData(PODrive drive) {
        if(getHomeScreen() != null) {
            getHomeScreen().fileDataUpdated(drive);
        }
    }
    
    private void updateACDGuideData() {
        if(getHomeScreen() != null) {
            getHomeScreen().acdGuideUpdated();
        }
    }
    
    /**
     * The file info panel gets the new list when it is non-empty; a null or empty list closes the
     * right panel.
     */
    private void updateFileInfoData(ArrayList<FmFileItem> items) {
        if(getFileInfo() != null) {
            if(items != null && items.size() != 0)
                getFileInfo().fileListUpdated(items);
            else
                closeRightPanel();
        }
    }

    /**
     * Undoes the constructor registrations, stops transfer progress, unregisters the SD card and
     * network listeners, and removes the bound fragments and the frame views.
     */
    public void onDestroy() {        
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        PoLinkUserInfo.getInstance().removePaymentListener(this);
        PoLinkUserAction.getInstance().removeLinkUserActionListener(this);
        PoLinkPreloadInfo.getInstance().removeLinkPreloadInfoListener(this);
        PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(this);
        PoLinkHttpInterface.getInstance().setOnHttpSendMailResultListener(null);
        mActionBarMgr.onDestroy();
        mCloudLoginManager.onDestroy();
        FmFileProgress.stopTransferProgress();
        PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
        
        if(mSDCardStatusListner != null)
            mSDCardStatusListner.unRegisterListener();
        
        mStatus.setReturnToFileInfoItem(null);
        removeAllBindingFragments();
        
        mContent.removeAllViews();
        mNavigator.removeAllViews();
        mRightPanel.removeAllViews();
        
        CommonContext.removeNetworkStatusListener(mNetworkStatusListener);
    }

    public void onCreateOptionsMenu(Menu menu) {
        mActionBarMgr.onCreateOptionsMenu(menu);
    }

    public void onPrepareOptionsMenu(Menu menu) {
        mActionBarMgr.onPrepareOptionsMenu(menu);
    }

    /**
     * The toolbar home button leaves zip preview through onBackPressed, otherwise toggles the left
     * drawer; other items go to the action bar manager.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if(mStatus.getStorageType().equals(EStorageType.Zip))
                    onBackPressed();
                else if(isNavigationShow())
                    closeDrawer();
                else
                    openDrawer();
                result = true;
                break;
            default:
                result = mActionBarMgr.onOptionsItemSelected(item);
                break;
        }
        return result;        
    }

	/**
	 * Writes everything initialize's recreation path reads: the KEY_RECREATE marker, which dialogs
	 * are showing, the navigator banner state, reward and password data, the confirm item, the
	 * status and the announcement.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("KEY_RECREATE", true);
		mFragmentBinder.onSaveInstanceState(outState);
		if (mDrawerHelper != null) mDrawerHelper.onSaveInstanceState(outState);

		mIsReviewShowing = mReviewDialog != null && mReviewDialog.isShowing();
		// The announcement dialog is a fragment, so its showing state is found by looking up its
		// tag in the fragment manager.
		boolean IsDlgAnnounceShowing = mDlgAnnounce != null && mActivity.getSupportFragmentManager().findFragmentByTag(DlgPOAnnounce.TAG) != null ? true : false;
		boolean IsLocalUploadNetworkShowing = mLocalUploadNetworkSetDialog != null && mLocalUploadNetworkSetDialog.isShowing();
		boolean IsFileOpenConfirmDialogShowing = mFileOpenConfirmDialog != null && mFileOpenConfirmDialog.isShowing();
		boolean IsRewardDialogShowing = mRewardDialog != null && mRewardDialog.isShowing();
		boolean IsDlgPwSetShowing = mDlgPwSet != null && mDlgPwSet.isShowing();
		boolean IsCouponDialogShowing = mCouponExpireDialog != null && mCouponExpireDialog.isShowing();
		boolean IsNotSupportFormatShowing = mNotSupportFormatDialog != null && mNotSupportFormatDialog.isShowing();
		
		outState.putBoolean("KEY_RECREATE_REVIEW", mIsReviewShowing);
		outState.putBoolean("KEY_RECREATE_LOCAL_UPLOAD_NETWORK", IsLocalUploadNetworkShowing);
		outState.putBoolean("KEY_RECREATE_FILEOPEN_CONFIRM", IsFileOpenConfirmDialogShowing);
		outState.putBoolean("KEY_RECREATE_COUPON_EXPIRE", IsCouponDialogShowing);
		outState.putBoolean("KEY_RECREATE_ANNOUNCE", IsDlgAnnounceShowing);
		outState.putBoolean("KEY_RECREATE_PASSWORD_SET", IsDlgPwSetShowing);
		outState.putBoolean("KEY_RECREATE_NOT_SUPPORT_FORMAT", IsNotSupportFormatShowing);
		if( getNavigator() != null ){
			outState.putString("KEY_RECREATE_NAVI_TITLE", getNavigator().getmStrNaviBannerTitle());
			outState.putBoolean("KEY_RECREATE_NAVI_BADGE", getNavigator().ismIsNaviBadge());
		}
		
		// Reward data is written only while the reward dialog is showing; otherwise the restore
		// path finds the flag false.
		if(IsRewardDialogShowing)
		{
			outState.putBoolean("KEY_RECREATE_REWARD", IsRewardDialogShowing);
			outState.putString("KEY_RECREATE_CLICKTYPE", mStrClickType);
			outState.putString("KEY_RECREATE_REWARD_CONTENT", mStrRewardContent);
		}
		
		if(IsDlgPwSetShowing){
			outState.putString("KEY_RECREATE_PASSWORD_SET_DATA", mDlgPwSet.getEtPassword());
		}
		
		outState.putParcelable("KEY_SHARE_FILEINFO", mFileItemForConfirm);
		outState.putParcelable("KEY_HOME_STATUS", mStatus);
		outState.putParcelable("KEY_LOCAL_UPLOAD_DATA", mAnnounceData);
		
		if(mAnnounceData != null)
			outState.putParcelable("KEY_RECREATE_ANNOUNCE_DATA", mAnnounceData);
	}

	/**
	 * Fragments are looked up through the binder, which holds the ones bound through
	 * onFragmentBinded; each getter returns null when that fragment is not bound.
	 */
	public FmtHomeNavigator getNavigator() {
		return (FmtHomeNavigator) mFragmentBinder.getBindingFragment(FmtHomeNavigator.TAG);
	}
	
	public FmtHomeNavigatorMini getNavigatorMini() {
		return (FmtHomeNavigatorMini) mFragmentBinder.getBindingFragment(FmtHomeNavigatorMini.TAG);
	}
	
	public FmtHomeScreen getHomeScreen() {
		return (FmtHomeScreen) mFragmentBinder.getBindingFragment(FmtHomeScreen.TAG);
	}
	
	/**
	 * The messaging fragment is found by tag in the fragment manager, not through the binder.
	 */
	public PoMessagingContainerFragment getMessage() {
		FragmentManager fm = mActivity.getSupportFragmentManager();
		return (PoMessagingContainerFragment) fm.findFragmentByTag(PoMessagingContainerFragment.TAG);
	}

	/**
	 * Offers the back press to each layer in turn and returns true as soon as one consumes it:
	 * closing animation, home screen, browser, navigator, open drawer, right panel, zip mode,
	 * messaging back stack, the move/copy target stack, the storage stack and finally the exit
	 * dialog. false lets the activity run its default back handling.
	 */
	public boolean onBackPressed() {
		if (mIsMessageClosing) {
			return true;
		}
		if (getHomeScreen() != null) {
			boolean bRet = getHomeScreen().onBackPressed();
			if (bRet) {
				return true;
			}
		}
		
		if (getFileBrowser() != null) {
			boolean bRet = getFileBrowser().onBackPressed();
			if (bRet) {
				return true;
			}
		}

		if (getNavigator() != null) {
			boolean bRet = getNavigator().onBackPressed();
			if (bRet) {
				return true;
			}
		}

		if (isNavigationShow()) {
			closeDrawer();
			return true;
		}

		if (isRightPanelShow()) {
			closeRightPanel();
			return true;
		} 

		if (getFileBrowser() != null && getFileBrowser().isZipMode()) {
			getFileBrowser().setZipMode(false);
			onZipModeFinished();
			return true;
		}

		if (isMessageShow()) {		
			// The messaging panel pops its own back stack first and closes only when there is
			// nothing left to pop.
			boolean bRet = getMessage().popBackStack();
			if (!bRet) {
				closeMessage();
			}
			return true;
		}

		// During move or copy the target stack is walked instead, and its result is returned
		// directly, so the exit dialog is never offered in that mode.
		if (getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY)) {
			boolean bRet = getUIStatus().onBackTargetStorageStack();
			if (bRet) {
				FmFileItem upperFileItem = getUIStatus().getUpperTargetStorage();
				onClickFileItem(upperFileItem);
			}
			return bRet;
		}
		
		// One level up in the storage stack reopens the parent folder through onClickFileItem.
		boolean bRet = getUIStatus().onBackStorageStack();
		if (bRet) {
			FmFileItem upperFileItem = getUIStatus().getUpperStorage();
			onClickFileItem(upperFileItem);
			return true;
		}

		boolean isADCloseDlgShow = showADCloseDlg();
		if (isADCloseDlgShow) {
			return true;
		}
		
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == UIDefine.REQ_PO_SETTING) {
			// Settings may have changed notices, so the navigator badge is refreshed before the
			// result code is checked.
			getNavigator().updateNewNoticeFlag();

			// On return from REQ_PO_SETTING, 1112 reloads account info and 1113 goes back to the
			// login screen and finishes this activity. For 1114, non-guest users get their
			// profile, device and sync info refreshed.
			if (resultCode == 1112) {
				requestPoAccountInfo();
			} else if (resultCode == 1113) {

				Intent intent = new Intent(mActivity, ActNLoginMain.class);
				mActivity.startActivity(intent);
				mActivity.finish();

			} else if(resultCode == 1114 && !PoLinkUserInfo.getInstance().isGuestUser())
            {
                mNeedToRefresh = true;

                PoMessagingContainerFragment messageFragment = getMessage();
                if (messageFragment != null) messageFragment.updateCurrentScene();

                if (getNavigator() != null) {
                    getNavigator().setUserInfoProfile();
                    getNavigator().setDeviceInfo();
                    getNavigator().setSyncInfo();
                }
            }

		} else if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
			String fileId = data.getExtras().getString("fileId");
			final PODrive excuterByFileId = mHelper.getDrive(EStorageType.FileBrowser);

			final FmFileItem item = excuterByFileId.requestFileItemWithFileId(fileId);

			if (null == item) {
				return;	
			}
			
			 DlgFactory.createDefaultDialog( mActivity, mActivity.getResources().getString( R.string.string_chrome_cast ), 0,
			    		 mActivity.getResources().getString( R.string.string_cast_continue ), 
			    		 mActivity.getResources().getString( R.string.confirm ), mActivity.getResources().getString( R.string.cancel ),
						 null, true, 
						 new DialogListener(){

							@Override
							public void onClickDialogItem(boolean isPositive, boolean isNegative, boolean isNeutral, int which) {
								if ( isPositive ) 
								{
									excuteFileItem(excuterByFileId, item);
								}
								
								} } ).show();
		}
		else if (requestCode == UIDefine.REQ_PO_SEARCH && resultCode == Activity.RESULT_OK) {

			// Search results come back as a file item: zip files open in zip preview, shared items
			// use the NewShare drive and all others the FileBrowser drive.
			FmFileItem item = data.getParcelableExtra("fileItem");

			if (item == null) return;

			// office 형식이 아닌 zip 에 대해서는 별도 옵션 처리....
			if (item.getFileExtType() == 23)
			{
				executeZipPreview(item.getAbsolutePath());
			}
			else
			{
				PODrive excuter;
				if (item.shared)
					excuter = mHelper.getDrive(EStorageType.NewShare);
				else
					excuter = mHelper.getDrive(EStorageType.FileBrowser);

				onClickSearchItem(excuter, item);
			}

		}
		else if (requestCode == UIDefine.REQ_PO_SEARCH && resultCode == Activity.RESULT_CANCELED) {
			// A cancelled search only needs the action bar restored.
			mActionBarMgr.updateActionBar();
		}
		else if (requestCode == UIDefine.REQ_PO_NEW_DOC && resultCode == Activity.RESULT_OK) {
			
			// After a new document is created the messaging panel is closed.
			if(isMessageShow())
				closeMessage();
		}else if ( requestCode == UIDefine.REQ_PO_COWORK_SHARE && resultCode == Activity.RESULT_OK ) 
		{
			// Returning from the cowork share screen reloads share details in the info panel.
			if(getFileInfo() != null)
				getFileInfo().refreshShareInfo();
		}
		 // This if starts a new chain, so it is tested for every request code after the chain
		 // above has run.
		 if ( requestCode == 7000) 
		 {

			 // On Activity.RESULT_CANCELED the pending email file list and
			 // share type are cleared before the storage reloads.
			 if( resultCode == Activity.RESULT_CANCELED ) 
			 {
				mStatus.clearEmailFileList();
				mStatus.setShareTypeStatus(DialogShareSelectListener.SHARETYPE.NONE);
				this.refreshCurrentStorage(false);
			 }
		 }
		else if (requestCode == 8000 )
		{
			// Request 8000 tells the home screen it does not need a refresh.
			if( getHomeScreen() != null )
				getHomeScreen().setNeedRefresh(false);
			
		} else if (requestCode == UIDefine.REQ_PO_SETEMAIL_CHINA && data != null) {
			// Only this branch tests data for null; it sends a cowork get request for the returned
			// file id.
			String fileId = data.getStringExtra("fileId");
   		
   			PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
   			reqData.addParam("fileId", fileId);
   			PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
   			
		} else if (requestCode == UIDefine.REQ_PO_ACCESS_STOREAGE_ACCESS_FRAMEWORK) {

			// A file picked through the storage access framework is resolved to a path: through
			// the scanner first, and through ExtStorageUtils for content URIs, with the extension
			// taken from the resolved path. Zip files go to zip preview and other files run as
			// local items on the USB drive.
			if (resultCode == Activity.RESULT_OK) {

				Uri uri = data.getData();

				String strScheme = uri.getScheme();

				String strTargetPath = mUSBStorageScanner != null ? mUSBStorageScanner.getFilePathFromUri(mActivity, uri) : null;
				String strFileExt = FmFileUtil.getFileExtFromPath(uri.getPath());

				// content URI는 실제 파일 경로로 변환
				if (strScheme.equalsIgnoreCase("content")) {
					strTargetPath = ExtStorageUtils.getPathFromContentUri(mActivity, uri);
					strFileExt = FmFileUtil.getFileExtFromPath(strTargetPath);
				}

				PODrive excuter = null;
				if (strFileExt.equals(EStorageType.Zip.toString())) {
					excuter = mHelper.getDrive(EStorageType.Zip);
				} else {
					excuter = mHelper.getDrive(EStorageType.USB);
				}
				
				if( mUSBStorageScanner != null ) {
					if (strFileExt.equalsIgnoreCase(EStorageType.Zip.toString())) {
						executeZipPreview(strTargetPath);
					} else {
						FmFileItem item = FmFileUtil.makeFileItem(new File(strTargetPath));
						item.mStorageType = FmStorageType.LOCAL;
						excuter.requestExcute(mActivity, item);
					}
				}
			}

		} else if (requestCode == 13000 && PoLinkUserInfo.getInstance().isGuestUser() == false) {
			// After the login switch started with code 13000, non-guest users get a CoworkShare
			// refresh on resume, a cleared FileBrowser stack, an updated messaging scene and a
			// refreshed navigator profile.
			mNeedToRefresh = true;
			
			if(getUIStatus().getStorageType() == EStorageType.FileBrowser)
				getUIStatus().clearStorageStack();
			
			PoMessagingContainerFragment messageFragment = getMessage();
            if (messageFragment != null) messageFragment.updateCurrentScene();

            if (getNavigator() != null) {
                getNavigator().setUserInfoProfile();
                getNavigator().setDeviceInfo();
                getNavigator().setSyncInfo();
            }
		}
	}

	//-------------------------------------------------------------------------------------------------
	// FileBrowser
	//-------------------------------------------------------------------------------------------------
	private void openFileBrowser(boolean isCloudLogin) {
		FmtHomeFileBrowser fragment = new FmtHomeFileBrowser();
		fragment.setFmtHomeFileBrowserListener(this);

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// setArguments
		Bundle args = new Bundle();
		args.putBoolean("KEY_CLOUDLOGIN", isCloudLogin);
		fragment.setArguments(args);

		transaction.replace(getContentId(), fragment, FmtHomeFileBrowser.TAG);

		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Makes sure a file browser is on screen and puts the browser that was bound before the call,
	 * when one exists, into zip mode.
	 */
	private void openZipFileBrowser() {
		FmtHomeFileBrowser fragment = getFileBrowser();
		if (fragment == null || fragment.isVisible() == false) {
			openFileBrowser(false);
		}
		if (fragment != null) {
			fragment.setZipMode(true);
		}
	}
	
	/**
	 * The Recent drive's operator status is refreshed before the home screen is shown, since the
	 * home screen reads recent files.
	 */
	private void openHomeScreen() {
		mHelper.getDrive(EStorageType.Recent).updateOperatorStatus();
		FmtHomeScreen fragment = new FmtHomeScreen();
		
		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		

		transaction.replace(getContentId(), fragment, FmtHomeScreen.TAG);

		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Opens the messaging panel with option 1000, shows its frame, records it as open in the
	 * status, slides it in and locks the left drawer in full mode.
	 */
	private void openMessage() {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1000);
		PoMessagingContainerFragment fragment = builder.create();
		addMessageFragment(fragment);
		

		mMessage.setVisibility(View.VISIBLE);

		getUIStatus().setMessageOpened();

		AnimationSet slideLeftEnter = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(slideLeftEnter);

		if (isMessagePanelFullMode()) {
			lockLeftPanel(true);
		}
	}

	/**
	 * Opens the panel with option 1001 and one message: KEY_MODE is 0 when isOrangeProUser() is
	 * true and 1 otherwise, and the group id is added only for users whose status is NORMAL.
	 */
	private void openMessageTarget(long group_id, int performMessageid) {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle performMessageBundle = new Bundle();
		if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
			performMessageBundle.putInt("KEY_MODE", 0);
		} else {
			performMessageBundle.putInt("KEY_MODE", 1);
		}
		
		PoAccountResultUserInfoData.PoAccountUserStatus poAccountUserStatus = PoLinkUserInfo.getInstance().getUserData().userStatus;
		if (poAccountUserStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
			performMessageBundle.putLong("KEY_OPEN_GROUP_ID", group_id);
		}
		builder.addMessage(100, performMessageBundle);
		PoMessagingContainerFragment fragment = builder.create();

		addMessageFragment(fragment);
		
		mMessage.setVisibility(View.VISIBLE);

		getUIStatus().setMessageOpened();

		AnimationSet slideLeftEnter = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(slideLeftEnter);

		if (isMessagePanelFullMode()) {
			lockLeftPanel(true);
		}
	}
	
	/**
	 * Same as openMessageTarget but always in mode 0 and without a group id.
	 */
	private void openMessageNotice() {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle performMessageBundle = new Bundle();
		performMessageBundle.putInt("KEY_MODE", 0);
		builder.addMessage(100, performMessageBundle);
		PoMessagingContainerFragment fragment = builder.create();

		addMessageFragment(fragment);
		
		mMessage.setVisibility(View.VISIBLE);

		getUIStatus().setMessageOpened();

		AnimationSet slideLeftEnter = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(slideLeftEnter);

		if (isMessagePanelFullMode()) {
			lockLeftPanel(true);
		}
	}
	
	@Override
	protected void closeMessage() {
		PoMessagingContainerFragment messageFragment = getMessage();

		if (null != messageFragment) {
			AnimationSet slideRightExit = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_close_slide_right);
			slideRightExit.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					mIsMessageClosing = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					removeMessageFragment();
					
					mMessage.setVisibility(View.GONE);

					getUIStatus().setMessageClosed();

					mIsMessageClosing = false;
				}

			});
			mMessage.startAnimation(slideRightExit);

			if (isMessagePanelFullMode()) {
			}
			
			// The left drawer is allowed again at once rather than after the animation.
			lockLeftPanel(false);
		}
		// The page event is logged even when no messaging fragment was found.
		PoHomeLogMgr.getInstance().recordPageEvent();
	}

    private void addMessageFragment(final PoMessagingContainerFragment messageFragment) {

        // The channel is attached before the commit so the fragment can report from its first
        // callbacks.
        messageFragment.setMessageContainerChannel(mMessageChannel);

        FragmentManager fmtMgr = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fmtMgr.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(mMessage.getId(), messageFragment, PoMessagingContainerFragment.TAG);
        ft.commitAllowingStateLoss();

        // The binder hears about the panel 300 ms after the commit is queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIHomeController.this.mFragmentBinder.onMessagePanelShow();
            }
        }, 300);
    }

    /**
     * Removes the messaging fragment if one is present and tells the binder 300 ms later.
     */
    private void removeMessageFragment() {

        if(getMessage() == null)
            return;

        final PoMessagingContainerFragment message = getMessage();

        FragmentManager fmtMgr = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fmtMgr.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.remove(message);
        ft.commitAllowingStateLoss();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIHomeController.this.mFragmentBinder.onMessagePanelHide();
            }
        }, 300);
    }

    /**
     * Removes every bound home fragment that is present in one transaction, committed even after
     * state save.
     */
    private void removeAllBindingFragments() {

        FragmentManager fmtMgr = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fmtMgr.beginTransaction();

        if(getFileBrowser() != null) {
            ft.remove(getFileBrowser());
        }

        if(getNavigator() != null) {
            ft.remove(getNavigator());
        }

        if (getNavigatorMini() != null) {
            ft.remove(getNavigatorMini());
        }

        if(getFileInfo() != null) {
            ft.remove(getFileInfo());
        }

        if(getFolderChooser() != null) {
            ft.remove(getFolderChooser());
        }

        if(getHomeScreen() != null) {
            ft.remove(getHomeScreen());
        }

        if(getHomeScreen() != null) {
            ft.remove(getHomeScreen());
        }

        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commitAllowingStateLoss();
    }


    /************************************************************************************************************************
     * Main Function
     *************************************************************************************************************************/

    private boolean checkShareItemEnable(FmFileItem fileItem) {

        boolean bEnable = false;
        if (null != fileItem) {
            // 23: zip file extension type
            if (fileItem.getFileExtType() == 23) {
                Toast.makeText(mActivity, mActivity.getString(R.string.notSupportZipFile), Toast.LENGTH_SHORT).show();
            }
             else if (fileItem.isFolder() || fileItem.isDownload || PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false)
                bEnable = true;
            else
                Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
        }

        return bEnable;
    }

    /************************************************************************************************************************
     * Navigation Drawer
     *************************************************************************************************************************/
    public int getContentId() {
        return mDrawerHelper != null ? mDrawerHelper.getContentLayoutId() : mContent.getId();
    }

    protected boolean isDrawerOpened() {
        return mDrawerHelper != null ? mDrawerHelper.isDrawerOpened() : mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    protected boolean isRightDrawerOpened() {
        return mDrawerLayout.isDrawerOpen(Gravity.END);
    }

    protected void openDrawer() {
        if(mDrawerHelper != null){
            mDrawerHelper.openDrawer();
        }else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    protected void closeDrawer() {
        if(mDrawerHelper != null){
            mDrawerHelper.closeDrawer();
        }else {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    protected void closeRightDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     *
     * @param slideOffset : 0 where the panel is hidden - 1 when the panel is opened
     */
    protected void onDrawerSlide(float slideOffset) {
        // The content follows the drawer only when touch is enabled and the left drawer is
        // visible; a navigator 300 px wide at offset 0.5 shifts the content by 150 px.
        if(mDrawerLayout.isEnableTouch() == false || mDrawerLayout.isDrawerVisible(Gravity.START) == false )
            return;

        float moveFactor = (mNavigator.getWidth() * slideOffset);
        mContent.setTranslationX(moveFactor);
    }

    /**
     * The right panel is ignored; opening the left drawer hides the keyboard and tells the action
     * bar and fragments.
     */
    protected void onDrawerOpened(View drawerView) {
        if(drawerView.equals(mRightPanel)) {
            return; // 왼쪽 패널만 관련된것만 처리
        }
        DeviceUtil.hideSoftKeyboard(mActivity);

        mActionBarMgr.onNavigatorOpened();

        mFragmentBinder.onNavigatorOpened();
    }

    /**
     * Either drawer closing hides the keyboard and notifies the action bar and fragments.
     */
    protected void onDrawerClosed(View drawerView) {
        DeviceUtil.hideSoftKeyboard(mActivity);

        mActionBarMgr.onNavigatorClosed();

        mFragmentBinder.onNavigatorClosed();
    }

    /************************************************************************************************************************
    *  Fragment Binding
    *************************************************************************************************************************/

    @Override
    public UIControllerChannel onFragmentBinded(String fragmentTag, FmtPOCloudBase fragment) {

        // Each bound fragment is stored in the binder and given this controller as its listener by
        // tag; binding the home screen also refreshes the toolbar, and this controller is returned
        // as the fragment's channel.
        mFragmentBinder.bindFragment(fragmentTag, fragment);

        if( fragmentTag.equals(FmtHomeNavigator.TAG) ) {
            FmtHomeNavigator navigator = (FmtHomeNavigator)fragment;
            navigator.setFmtHomeNavigatorListener(this);
        }
        else if( fragmentTag.equals(FmtHomeNavigatorMini.TAG) ) {
            FmtHomeNavigatorMini navigator = (FmtHomeNavigatorMini)fragment;
            navigator.setFmtHomeNavigatorMiniListener(this);
        }
        else if( fragmentTag.equals(FmtHomeFileBrowser.TAG) ) {
            FmtHomeFileBrowser fileBrowser = (FmtHomeFileBrowser)fragment;
            fileBrowser.setFmtHomeFileBrowserListener(this);
        }
        else if (fragmentTag.equals(FmtHomeFolderChooser.TAG)) {
            FmtHomeFolderChooser folderchooser = (FmtHomeFolderChooser) fragment;
            folderchooser.setFmtHomeFolderChooserListener(this);
        }
        else if( fragmentTag.equals(FmtFileInfo.TAG) ) {
            FmtFileInfo fileInfo = (FmtFileInfo)fragment;
            fileInfo.setFmtFileInfoListener(this);
        }
        else if( fragmentTag.equals(FmtHomeScreen.TAG) ) {
            FmtHomeScreen screen = (FmtHomeScreen)fragment;
            screen.setFmtHomeScreenListener(this);
            updateToolbar();
        }

        return this;
    }

    @Override
    public void onFragmentUnbinded(String fragmentTag, FmtPOCloudBase fragment) {

        mFragmentBinder.unbindFragment(fragmentTag, fragment);

        // When the folder chooser goes away and a file was being shown before it, the file info
        // panel reopens for that file and the saved item is cleared.
        if (fragmentTag.equals(FmtHomeFolderChooser.TAG) ) {
            if(mStatus.getReturnToFileInfoItem() != null) {
                openFileInfo(mStatus.getReturnToFileInfoItem());
                mStatus.setReturnToFileInfoItem(null);
            }
        }

    }

    @Override
    public UIHomeStatus getUIStatus() {
        return this.mStatus;
    }

    @Override
    public boolean isNavigationShow() {
        return isDrawerOpened();
    }

    @Override
    public boolean isRightPanelShow() {
        return isRightDrawerOpened();
    }

    @Override
    public boolean isActionMode() {
        boolean bRet = false;
        if(getFileBrowser() != null) {
            bRet = getFileBrowser().isActionMode();
        }

        return bRet;
    }

    @Override
    public void onActionModeAttached() {
        mActionBarMgr.onActionModeAttached();
    }

    @Override
    public void onActionModeDetached() {
        mActionBarMgr.onActionModeDetached();
    }

    @Override
    public boolean isMessageShow() {
        return mMessage.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isMessagePanelFullMode() {
        return mMessage.getTag().toString().equals("FULL");
    }

    @Override
    public boolean isTutorialShow() {

        boolean bRet = true;

        if(PermissionManager.getInstance().isShowing() == false
            && (mRewardDialog == null || mRewardDialog.isShowing() == false)
            && (mReviewDialog == null || mReviewDialog.isShowing() == false)
            && (mCouponExpireDialog == null || mCouponExpireDialog.isShowing() == false) ) {
            bRet = false;

            if(getFileBrowser() != null) {
                bRet = getFileBrowser().isTutorialShow();
            }
        }

        return bRet;
    }

    @Override
    public boolean willTutorialShow() {
        return getFileBrowser() == null ? false : getFileBrowser().willTutorialShow();
    }


    @Override
    public boolean isChromeCastActivated() {
        return mActionBarMgr.isChromeCastActivated();
    }
    @Override
    public PoLinkFileProperty getDriveProperty(){
        PODrive drive = mHelper.getDrive(EStorageType.FileBrowser);
        return drive.getDriveProperty();
    }

    @Override
    public void refreshCurrentStorage(boolean a_bDataRefresh) {
        // Does nothing before a status exists or while the storage type is Unknown.
        if(mStatus == null || mStatus.getStorageType().equals(EStorageType.Unknown)) {
            return;
        }

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        if(drive == null) {
            Log.w("KJS", "[UIHomeController] refresh storage fail, current storage is "+ mStatus.getStorageType());
            return;
        }

        int bRet = 0;
        ArrayList<FmFileItem> list = getUIStatus().getStorageStack();
        if(a_bDataRefresh || !drive.isFileDataLoaded()) { //데이터 새로고침 해야함.
            syncStarredTime();
            bRet = drive.requestRefresh(mActivity);
        } else {
            if(list.isEmpty()) {
                bRet = drive.requestFileList(null);
            } else {
                FmFileItem folderInfo = list.get(list.size() - 1); // Last stack (Current Path)
                bRet = drive.requestFileList(folderInfo);
            }
        }

        if(bRet == 0) {

            sendFileList(drive, drive.getFileList());

        } else if(bRet == 3) {

            if(DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) == false) {
                drive.requestFileList(null);
                sendFileList(drive, drive.getFileList());

                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            }
            else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == true) {
                drive.requestFileList(null);
                sendFileList(drive, drive.getFileList());
            }
            else if(getFileBrowser() != null && drive.isFileDataLoaded() == false)
                getFileBrowser().showLoading();

        } else {

            errorResult(bRet);

        }
    }

    @Override
    public PODrive getDrive(EStorageType storageType){
        return mHelper.getDrive(storageType);
    }
    /**
     * 0. 계정정보 요청.
     */
    @Override
    public void requestPoAccountInfo()
    {
        // Account info is not requested while the server is under management; non-consumable info
        // is fetched only for users without ad-free status.
        if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false )
        {
            PoLinkUserInfo.getInstance().requestUserInfo();
            PoLinkUserInfo.getInstance().requestUserPortrait();
            PoLinkUserInfo.getInstance().requestLandingType();
            if( PoLinkUserInfo.getInstance().isAdFree() == false )
                PoLinkUserInfo.getInstance().requestNonConsumableInfo();
        }
    }

    /**
     * 최근 결제정보 요청.
     */
    private void requestLastPaymentInfo()
    {
        // The expiry request returns through OnAccountResultRecentPremiumExpiryInfo.
        if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false )
        {
            PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
        }
    }
    /**
     * Established PushId
     */
    private void restorePushId(){
        // The device info request returns through OnAccountResultCurrentDeviceInfo, which
        // re-registers the push id when the server has none.
        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false){
            PoLinkHttpInterface.getInstance().IHttpAccountCurrentDeviceInfo();
        }
    }

    /**
     * 1. 새로운 공지사항이 있는지 확인
     */
    private void checkNewNoticeInEachBlog() {
        // Creating the notice checker with this as listener is enough to start it; its result goes
        // to OnPoRssNoticeResult.
        new PoRssNewNotice(mActivity, this);
    }

    /**
     * 2. AutoSync 설정 전송 확인
     */
    @SuppressWarnings("deprecation")
	private void checkAutoSyncOptionSended() {

        // The auto-sync setting, defaulting to true, is sent at most once; the sent flag is set
        // only after a request while online and not under management.
        boolean optionSended = PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED");
        if(optionSended == false && DeviceUtil.isNetworkEnable(mActivity) == true && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false)
        {
            boolean isEnableAutoSync = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).getBoolean("KeyUseAutoInBoxSynchronize", true);
            PoLinkHttpInterface.getInstance().IHttpAccountSettingAutoSync(isEnableAutoSync);

            PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED", true);
        }
    }

    /**
     * 3. 공지사항 요청해야하는지 확인.
     */
    @SuppressWarnings("deprecation")
	private void requestAnnounceList(boolean applicationStartByPush, int announceId) {
        // Builds the announcement request: a local-time stamp, a language code, a numeric app
        // version and a push flag; a push start with a positive id asks for that one announcement,
        // anything else asks for the list.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmm");
        String date = dateFormat.format(new Date());
        String language;
        Locale locale = mActivity.getResources().getConfiguration().locale;

        // Known locales map to fixed codes and any other locale sends its language code; es_MX
        // gives "es" and zh_HK gives "zh".
        if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN))
            language = "ko";
        else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE))
            language = "ja";
        else if (locale.equals(Locale.CHINA) || locale.equals(Locale.PRC) || locale.equals(Locale.SIMPLIFIED_CHINESE))
            language = "zhCN";
        else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE))
            language = "zhTW";
        else if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY))
            language = "de";
        else if (locale.getLanguage().equals("es"))
            language = "es";
        else if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
            language = "fr";
        else if (locale.getLanguage().equals("ru"))
            language = "ru";
        else if (locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY))
            language = "it";
        else if (locale.getLanguage().equals("iw"))
            language ="iw";
        else if (locale.getLanguage().equals("ar"))
            language ="ar";
        else if( locale.getLanguage().equals( "pt" ) )
            language ="pt";
        else if( locale.getLanguage().equals( "en" ) )
            language = "en";
        else
            language = locale.getLanguage();

        int covVersion = 0;
        try {
            PackageInfo pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            // Version name parts become one integer: "7.2.15" gives 7 × 1,000,000 + 2 × 1000 + 15
            // = 7,002,015, and 0 when the package is not found.
            String[] versionId = pInfo.versionName.split("\\.");
            covVersion = Integer.parseInt(versionId[0]) * 1000000 + Integer.parseInt(versionId[1]) * 1000 +	Integer.parseInt(versionId[2]);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PoRequestAnnounceData announceData = new PoRequestAnnounceData();
        announceData.date = date;
        announceData.language =  language;
        announceData.version = covVersion;
        announceData.clientType = "PO5";
        announceData.osType = "android";
        announceData.isPush = applicationStartByPush;
        announceData.announceId = announceId;
        // The listener is set before sending so OnHttpAnnounceResult receives the answer.
        PoLinkHttpInterface.getInstance().setOnHttpAnnounceResultListener(this);

        if (applicationStartByPush && announceId > 0)
            PoLinkHttpInterface.getInstance().IHttpAnnouncementGet(announceData);
        else
            PoLinkHttpInterface.getInstance().IHttpAnnouncementList(announceData);

        // send 후 false처리.
        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        // Clearing the stored request after sending keeps onResume from sending it again.
        PreferencesUtil.setAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
        PreferencesUtil.setAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);
    }

    /**************************************************************************************************
     * Drawer Panel Management
     **************************************************************************************************/

    /**
    *  FmtHomeScreen - Navigator Handle Listener
    */
    @Override
    public void onClickHomeScreen() {
        // Switches to Home: closes both drawers, records Home as last used, updates the status and
        // replaces the content with a new home screen.
        closeDrawer();
        closeRightDrawer();
        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);
        EStorageType.setLastAccessStorage(EStorageType.Home);
        mStatus.setStorageType(EStorageType.Home);
        openHomeScreen();
        PoHomeLogMgr.getInstance().recordPageEvent("Home");
    }

    @Override
    public void onCurrentStorageChanged(UIHomeStatus status) {
        if( getNavigator() != null ) {
            getNavigator().updateStorageSelectState();
        }

        if(getNavigatorMini() != null ) {
            getNavigatorMini().updateSelectState();
        }
    }
      
      @Override
      public void onClickStorage(EStorageType storageType, Account account, boolean isRegist) 
      { 
    	  PermissionInfo info = new PermissionInfo();
          info.what = 2;
          info.storageType = storageType;
          info.obj1 = account;
          info.bArg1 = isRegist;
          info.bUseCustomDlg = false;
          if(checkPermission(info,storageType))
          {
              // Switching into a cloud storage while the browser is still loading is refused with
              // a wait toast.
              if( storageType.isCloudDriveType() && getFileBrowser() != null && getFileBrowser().isLoading() ) 
              {
                  Toast.makeText( mActivity, mActivity.getString(R.string.string_progress_pleasewait).toString(), Toast.LENGTH_SHORT).show();
                  return;
              }
              
              recordStoragePageEvent(storageType, isRegist);
              boolean bCloudLogin = false;
              // An account that fails the login manager's check leaves bCloudLogin true, so the
              // storage is not switched here and the switch happens later in OnLoginNotify or
              // OnGoogleLoginNotify.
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
            	  // USB on API 23 and higher goes through the storage access framework: directly
            	  // once the guide was accepted, otherwise the guide comes first.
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
            	  if(!bCloudLogin)  // 계정 확인이 끝난 경우에만 FileBrowser로 전환
            	  {
            		  // 파일 매니저를 변경한다.
            		  mStatus.setStorageType(storageType);
            		  loadDrive(storageType);

            		  openFileBrowser(bCloudLogin);
            	  }
            	  
                  // In the China flavour a temporary user opening CoworkShare is sent to set an
                  // email address and shown a toast.
                  if (PoLinkServiceUtil.isFlavourChina() && storageType.equals(EStorageType.CoworkShare) && PoLinkUserInfo.getInstance().isUserStatusTemporary())
                  {
                      
                      Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                      mActivity.startActivity(intent);
                      
                      Toast.makeText(mActivity, mActivity.getResources().getString(R.string.OnlySocialUserDesc), Toast.LENGTH_SHORT).show();
                  }
              }

          }
      }

      /**
       * Creates the USB scanner on first use and starts the system picker through it.
       */
      private void doSAF() {

		 	if(mUSBStorageScanner == null)
		 		mUSBStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());
          	mUSBStorageScanner.startSAF(mActivity);
      }
		// 홈에서 스토리지로 진입시에 그 스토리지에 맞는 로깅을 해주는 부분
		private void recordStoragePageEvent(final EStorageType storageType, final boolean isRegist)
		{   
		    // Cloud storages log "CloudImport" when an account is being registered and a page
		    // event otherwise.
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
		    	PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue(String.format("NAVIGATOR_CLICK_%s", storageType.toString()));
		    	
		    	String storageName = PoHomeLogMgr.getInstance().getCloudStorageLogName(storageType);
		    	
		    	if(isRegist)
		    		PoHomeLogMgr.getInstance().recordClickEvent("CloudImport", storageName);
		    	else
		    		PoHomeLogMgr.getInstance().recordPageEvent(storageName);
		    	
		    	
		    	break;
		    default:
		        break;
		    }
		}

	/**
	 * The drive reset here is the one for the storage type held in mStatus before the switch; the
	 * new type and an empty folder stack are stored afterwards, and both drawers are closed.
	 */
	private void loadDrive(EStorageType storageType)
	{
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
	
	/**
	 * Outside a Korean locale, voice-memo files are refused with a dialog and false is returned;
	 * every other case returns true.
	 */
	private boolean checkSupportVmemo( final FmFileItem itemInfo )
	{
		boolean result = true;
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
		// Opens the system Wi-Fi picker through its intent action.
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
        if( mStatus.getStorageType() != EStorageType.Zip )
            mStatus.setPreStorageType( mStatus.getStorageType() );
        mStatus.setStorageType( drive.getStorageType() );
        
        closeDrawer();
        closeRightDrawer();
        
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
		if( docType == 0 || 
				docType == 1 || 
				docType == 2  )
		{
					
			Bundle bundle = new Bundle();
			bundle.putInt( "KEY_DOC_TYPE", docType );
			
			Intent intent = new ActPOWrapper.Builder( mActivity, 2 ).setMode(3).setFragmentBundle( bundle ).createIntent();
			
			mActivity.startActivityForResult(intent, UIDefine.REQ_PO_NEW_DOC);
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
		refreshCurrentStorage(true);
	}
	
       /**
        * Stops the navigator's sync spinner only while the drawer is open.
        */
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
        // the result returns under REQ_PO_SETTING.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, UIDefine.REQ_PO_SETTING);
    }

	@Override
	public void onClickSortType(ESortType sortType) {
		if (!mStatus.getSortType().equals(sortType)){//이전 sort타입과 다른 경우에만 sort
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
					drive.setSortType(sortType.equals(ESortType.Group) ? 1:0);
				}
				this.refreshCurrentStorage(bRefresh);
			}
		}
	} // Push other App Data

    @Override
    public void onClickFolder(FmFileItem folderInfo) {
        onClickFileItem(folderInfo);
    }

    /**
     * Runs a search hit: 0 shows the list and closes the panel, 3 shows the spinner, 20 downloads
     * the item and shows progress on 13, other codes go to errorResult.
     */
    public void onClickSearchItem(PODrive drive, FmFileItem fileItem) {
        int bRet = drive.requestExcute(mActivity, fileItem);

        if (bRet == 0) {
            sendFileList(drive, drive.getFileList());
            if (isMessageShow())
                closeMessage();
        } else if (bRet == 3) {
            getFileBrowser().showLoading();
        } else if(bRet == 20){
            ArrayList<FmFileItem> downloadList = new ArrayList<>();
            downloadList.add(fileItem);
            if(drive.requestDownload(downloadList, null) == 13)
                showDownloadProgress(drive);
        } else {
            errorResult(bRet);
        }
    }

    @Override
    public void onClickSearch() {
        EStorageType storageType = getUIStatus().getStorageType();

        Intent intent = new Intent(mActivity, ActFileSearch.class);
        intent.putExtra("kEY_STORAGE_TYPE", storageType.toString());
        // REQ_PO_SEARCH identifies the search result when it comes back to the activity.
        mActivity.startActivityForResult(intent, UIDefine.REQ_PO_SEARCH);
    }

    @Override
    public void onClickSearchDescription() {
        EStorageType.setLastAccessStorage(EStorageType.FileBrowser);
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }

    @Override
    public void onClickAddCapacity() {
    }

    @Override
    public void onClickOrganizeDoc() {
        // Like onClickSearchDescription, except the remembered last storage is left unchanged.
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }

    @Override
    public void onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath upgradeAccountPath, String LogEventLabel) {
        Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
        mActivity.startActivity(intent);

        // Data-Mining
        PoHomeLogMgr.getInstance().recordPaymentEventLog(LogEventLabel);
    }

    // 암호 등록
    @Override
    public void onClickRegistPassword() {
        Intent setPasswordIntent = new Intent(mActivity, ActPOSettingAccountChangePw.class);
        // REQ_PO_SETTING is shared with the change-email screen, so both results arrive under
        // the same code.
        mActivity.startActivityForResult(setPasswordIntent, UIDefine.REQ_PO_SETTING);
    }

    @Override
    public void onClickChangeEmail() {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
        mActivity.startActivityForResult(intent, UIDefine.REQ_PO_SETTING);
    }

    @Override
    public void onClickMoreRecent() {
        EStorageType.setLastAccessStorage(EStorageType.Recent);
        mStatus.setStorageType(EStorageType.Recent);

        loadDrive(EStorageType.Recent);

        openFileBrowser(false);
    }

    @Override
    public void onClickMoreShare() {
        EStorageType.setLastAccessStorage(EStorageType.CoworkShare);
        mStatus.setStorageType(EStorageType.CoworkShare);
        loadDrive(EStorageType.CoworkShare);

        openFileBrowser(false);
    }

    @Override
    public void onClickUserInfo() {
        PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
        if (userInfo.isOfflineGuestUser()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.offline_guest_warning),
                    Toast.LENGTH_SHORT).show();
        } else if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            Intent intent = new Intent(mActivity, ActPoSettingAccountInfo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onClickPcConnect(String entryPath) {
        if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
                Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                mActivity.startActivity(intent);

            } else {
            	Intent intent = new Intent(mActivity, ActPOSInduce.class);
            	Bundle bundle = new Bundle();
            	bundle.putString("KEY_ENTRY_PATH", entryPath);
            	intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onClickPcInstallPage(String urlParm) {
        String url = "https://www.docsuite.example";
        if (PoLinkServiceUtil.isProductionServer() == false) {
            url = "https://dev.docsuite.example";
        }

        url += "/install?var1=" + urlParm;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickCategory() {
        String title;
        String message;
        String positive;
        String negative;

        if (PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            title = mActivity.getString(R.string.importcloud_premium_title);
            message = mActivity.getString(R.string.importcloud_premium_message);
            positive = null;
            negative = mActivity.getString(R.string.close);
        } else {
            title = mActivity.getString(R.string.string_premium_update_dialog_title);
            message = mActivity.getString(R.string.importcloud_message);
            positive = mActivity.getString(R.string.string_info_account_upgrade);
            negative = mActivity.getString(R.string.string_doc_close_save_confirm_Title);
        } 

        // Data-Mining
        PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "CloudImportHelp");
        
        Dialog dialog = DlgFactory.createCustomDialog(mActivity, 
                                                   title,
                                                   R.drawable.pop_special_ico_star,
                                                   message,
                                                   positive,
                                                   negative,
                                                   null,
                                                   true, 
                                                   new DialogListener() {

            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                // 업그레이드 계정
                if (bPositive) {
                    // Data-Mining
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "Menu", "Payment");
                    
                    Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
                    mActivity.startActivity(intent);

                    // Data-Mining
                    PoHomeLogMgr.getInstance().recordPaymentEventLog("Menu", null, "CloudImportHelp");
                    
                // 닫기
                } else if (bNegative) {
                    // Data-Mining
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "Menu", "Close");
                }
            }
        });
        
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Data-Mining
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });

        dialog.show();
    }

    @Override
    public void onClickAddCloud() {
        showCloudDialog();
    }

    @Override
    public void onClickLoginInduce() {
        PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
    }
    
    @Override
    public void onClickPremium() {
        if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {

            Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
            intent.putExtra("KEY_ENTRY_PAGE", 2);
            mActivity.startActivity(intent);
            
            // Data-Mining
            PoHomeLogMgr.getInstance().recordPaymentEventLog("RightMenu.Payment");
        }
    }

    // storageType 확인 후 권한 확인해야 되는 것들만 권한 확인
    private boolean checkStoragePermission(EStorageType storageType) {
        if (EStorageType.GoogleDrive == storageType
                || EStorageType.SDCard == storageType
                || EStorageType.ExtSdcard == storageType
                || EStorageType.SdcardFolderChooser == storageType
                || EStorageType.USB == storageType) {
            return true;
        }
        return false;
    }

    /**
     * Storages that need no permission count as granted at once.
     */
    private boolean checkPermission(PermissionInfo permissionInfo, EStorageType storageType) {
        if (!checkStoragePermission(storageType)) {
            //권한확인 불필요 > Permission granted
            return true;
        }
        return checkPermission(permissionInfo);
    }

    /**
     * Pending auto-restore files block every permission request with false; GoogleDrive asks for
     * the accounts permission and all others for external storage write.
     */
    private boolean checkPermission(PermissionInfo permissionInfo) {
        if(AutoRestoreUtil.hasRestoreFiles(mActivity)){
            return false;
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (permissionInfo.storageType != null && permissionInfo.storageType == EStorageType.GoogleDrive) {
            permission =  Manifest.permission.GET_ACCOUNTS;
        }
        return PermissionManager.getInstance().requestPermission(permissionInfo, mActivity, permission, this);
    }

    /**
     * Skipped while auto-restore files exist; a BadTokenException when the window is gone is
     * caught and printed.
     */
    private void showSetPwDlg(String password) {
        if(!hasAutoRestoreFile()){
            try {
                mDlgPwSet = new DlgPasswordSet(mActivity);
                mDlgPwSet.setPassword(password);
                mDlgPwSet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        // Data-Mining
                        PoHomeLogMgr.getInstance().recordPageEvent();
                    }});

                // Data-Mining
                PoHomeLogMgr.getInstance().recordPopUpShowLog("SetPassword", "SetPasswordPopup");

                mDlgPwSet.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for storage permission with what 0 unless the outer data's action is 1, 2, 3 or 11.
     */
    private void inItCheckPermission(){
        if(mOuterAppData == null || mOuterAppData != null
                && mOuterAppData.getAction() != 11
                && mOuterAppData.getAction() != 1
                && mOuterAppData.getAction() != 2
                && mOuterAppData.getAction() != 3
                && mOuterAppData.getAction() != 11) {

            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.what = 0;
            checkPermission(permissionInfo);
        }
    }

    @Override
    public void onClickZipExtract()
    {
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(EFileCommand.ZIPEXTRACT);

        openFolderChooser(null, EFileCommand.ZIPEXTRACT);
    }

    @Override
    public void onZipEncodingChanged(int postion)
    {
        PODrive drive = mHelper.getDrive(EStorageType.Zip);
        boolean update = drive.changeZipEncodingType(postion);
        if(update)
            showLoadingProgress();
    }

    @Override
    public void onClickChromcast()
    {
        PoHomeLogMgr.getInstance().recordChromcast();
    }

    @Override
    public void onClickPartialUploadSetting() {
        showPartialUploadDialog();
    }

    @Override
    public void onClickAdOptionSetting()
    {
        Intent intent = new Intent(mActivity, ActPOSettingADOption.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickHome()
    {
        onBackPressed();
    }

    @Override
    public void onChromecastExcuteFileItem(FmFileItem fileItem)
    {
        if(getFileBrowser() != null)
            excuteFileItem(null, fileItem);
    }

    @Override
    public void onChromecastStatusChanged(boolean bShow)
    {
        if(bShow && getFileBrowser() != null)
            getFileBrowser().showChromeCastGuide();
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
        if ( oAccountResultUserInfoData.resultCode == 0) {
            if (getUIStatus().isUserinfoCheck() == false) {
                getUIStatus().setUserinfocheck(true);
                if (hasAutoRestoreFile() == false) {
                    if (oAccountResultUserInfoData.androidStart) {
                        showSetPwDlg(null);
                    } else {
                        inItCheckPermission();
                        boolean applicationStartByPush = false;
                        int announceId = 0;
                        if(mOuterAppData != null){
                            if(mOuterAppData.getLandingId() == 5 || mOuterAppData.getLandingId() == 23) {
                                applicationStartByPush = true;
                            }
                            mPushType = mOuterAppData.getLandingId();
                            announceId = mOuterAppData.getAnnounceId();
                        }
                        requestAnnounceList(applicationStartByPush, announceId);
                        if(oAccountResultUserInfoData.level == 1 || oAccountResultUserInfoData.level == 3){
                            requestLastPaymentInfo();
                        }
                    }
                }
                updateHomeInAppData();

                // Non-guest users store their email and a flag that the last login was not a
                // guest.
                if (PoLinkUserInfo.getInstance().isGuestUser() == false) {
                    PreferencesUtil.setAppPreferencesString(mActivity, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK",
                                                PoLinkUserInfo.getInstance().getUserData().getEmail());
                }

                // 로그인 정보 저장
                if (PoLinkUserInfo.getInstance().isGuestUser() == false) {
                    PreferencesUtil.setAppPreferencesBool(mActivity, "GUEST_LOGIN_PREF",
                                            "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
                }
            }
        }

        // The error handler runs only when the navigator is present, after the profile, device and
        // sync info are refreshed.
        if (getNavigator()!= null) {
            getNavigator().setUserInfoProfile();
            getNavigator().setDeviceInfo();
            getNavigator().setSyncInfo();
            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity() ,oAccountResultUserInfoData.resultCode  );
        }


        // The home screen user data and cloud guide are refreshed for every result, success or
        // not.
        updateHomeUserData();
        updateACDGuideData();
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData)
    {
        if (oAccountResultDeviceListData.deviceList == null) {
        }
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
        // The portrait download completing updates the navigator's picture.
        if(getNavigator() != null)
            getNavigator().setUserInfoPortrait();
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
        super.OnAccountCreateOneTimeLogin(a_strLoginUrl);
    }

    /*****************************************************
     * [ PO Premium Expiry ]
     *****************************************************/
    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
        // The expiry dialog shows only for the recent-premium-expired sub-category when the server
        // says expired and not hidden.
        if (oAccountResultPremiumExpireData.resultCode == 0) {
            // premium coupon expiry
            if( oAccountResultPremiumExpireData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO ){
            	PoPaymentHistoryData historyData = oAccountResultPremiumExpireData.PaymentHistoryData;
            	if( !oAccountResultPremiumExpireData.hide && oAccountResultPremiumExpireData.expired )
            	{
                    // expiry dialog
                    showCouponExpireDialog(oAccountResultPremiumExpireData);
            	}
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData , int httpResult, String exceptionData) {
        // A failed request with sub-category 14 before user info was checked marks it checked and
        // still runs the permission check.
        if(requestData.subCategoryCode == 14 && getUIStatus().isUserinfoCheck() == false){
            getUIStatus().setUserinfocheck(true);
            inItCheckPermission();
        }
    }


    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
        if (oAccountResultCurrentDeviceData != null) {
            if(TextUtils.isEmpty(oAccountResultCurrentDeviceData.pushId) || oAccountResultCurrentDeviceData.pushId.equals("null")) {
                String pushId = PushNotificationManager.getInstance().getRegistrationId(CommonContext.getApplicationContext());
                PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(pushId);
            }
            if(TextUtils.isEmpty(oAccountResultCurrentDeviceData.deviceName) || oAccountResultCurrentDeviceData.deviceName.equalsIgnoreCase("POLARIS for androidphone") || oAccountResultCurrentDeviceData.deviceName.equalsIgnoreCase("POLARIS for androidpad")) {
                PoLinkHttpInterface.getInstance().IHttpAccountUpdateDeviceName(Build.MODEL);
            }
            if (!TextUtils.isEmpty(oAccountResultCurrentDeviceData.deviceId)) {
                // Migration happens only when the old id hashes to one of the two default serial
                // hashes; the server's id is then changed to the new hash when it holds the old
                // one or differs from the new one.
                String oldDeviceId = PoEncoder.makeMD5(PoLinkServiceUtil.getOldDeviceId());
                String newDeviceId = PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(mActivity));

                String andorid_def_Serial = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL);
                String android_Def_Serial_Unk = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL_UNKNOWN);
                if (!oldDeviceId.equals(andorid_def_Serial) && !oldDeviceId.equals(android_Def_Serial_Unk))
                    return;

                if (oAccountResultCurrentDeviceData.deviceId
                    .equalsIgnoreCase(oldDeviceId)) {

                    PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(newDeviceId);
                } else {
                    if (!oAccountResultCurrentDeviceData.deviceId.equalsIgnoreCase(newDeviceId)) {
                        PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(newDeviceId);
                    }
                }
            }
        }
    }

	@Override
	public void OnAccountResultUserAction(PoAccountResultUserActionData in_oPoAccountResult)
	{
		// Only a successful read (sub-category 1) with a click list is handled; the first
		// upgrade-by-payment or upgrade-by-coupon entry requests the payment history and is
		// remembered.
		if(in_oPoAccountResult.requestData.subCategoryCode == 1 &&
		   in_oPoAccountResult.resultCode == 0 && in_oPoAccountResult.clickSetList != null)
		{
			for(String strClick : in_oPoAccountResult.clickSetList)
			{
				if(strClick.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString()) ||
				   strClick.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString()) )
				{
					PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
					PoLinkHttpInterface.getInstance().IHttpPaymentHistory();

					mStrClickType = strClick;
					break;
				}
			}
		}
	}

	@Override
	public void onAccountUserInfoModified(final PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo)
	{
		if((getUIStatus().getStorageType().equals(EStorageType.NewShare) || getUIStatus().getStorageType().equals(EStorageType.CoworkShare)) && !prevUserInfo.userStatus.equals(newUserInfo.userStatus))
		{
			loadDrive(getUIStatus().getStorageType());
			openFileBrowser(false);
		}

	}

	@Override
	public void OnHttpSendMailResult(PoResultSendMailData oResultData)
	{
		if(oResultData.requestSubCategory == "pcoffice")
		{
			if(oResultData.resultCode == 0)
			{
				String message = String.format(mActivity.getString(R.string.pc_office_send_mail_success), PoLinkUserInfo.getInstance().getUserEmail());
				Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
			}
			else
			{
				PoLinkResponseErrorHandler.getInstance().handleResponseError(mActivity, oResultData.resultCode);
			}
		}

	}

	@Override
	public void OnHttpAnnounceResult(PoAnnounceResultData oResultData)
	{
		// Push type 23 opens the first announcement text in a web view when it is non-empty;
		// otherwise every announcement is copied into UI data and passed to showAppNotice.
		if(oResultData.resultCode == 0)
		{
			if(oResultData.list != null)
			{
				UIAnnounceList announceList = new UIAnnounceList();

				// push for one specific announcement
				if(mPushType == 23)
				{
					String announceMent = oResultData.list.isEmpty() ? null : oResultData.list.get(0).announcement;
					if(TextUtils.isEmpty(announceMent) == false)
					{
						Intent intent = new Intent(mActivity, ActPOSettingWebView.class);
						intent.putExtra(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_NOTICE.toString());
						intent.putExtra(ActPOSettingWebView.KEY_SPECIFIC_ANNOUNCEMEN, announceMent);
						mActivity.startActivity(intent);
					}
				}
				else
				{
					for(PoAnnounceResultData.AnnouncementDTO announce : oResultData.list)
					{
						UIAnnounceData announceData = new UIAnnounceData();
						announceData.setType(announce.type);
						announceData.setId(announce.id);
						announceData.setStartDate(announce.startDate);
						announceData.setStartTime(announce.startTime);
						announceData.setEndDate(announce.endDate);
						announceData.setEndTime(announce.endTime);
						announceData.setAnnouncement(announce.announcement);
						announceData.setTitle(announce.title);

						announceList.addAnnounce(announceData);
					}

					showAppNotice(announceList.getList());
				}
			}
		}
		else
		{
			// Failures of the single-announcement request: 1800 shows the coupon-expired dialog,
			// 1003 a message dialog, others nothing.
			if(oResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_GET)
			{
				if(oResultData.resultCode == 1800)
					showAnnounceCouponExpired();
				else if(oResultData.resultCode == 1003)
				{
					DlgFactory.createDefaultDialog(mActivity, null, 0,
							mActivity.getResources().getString(R.string.announce_web_result_1003),
							mActivity.getResources().getString(R.string.confirm),
							null, null, true, null).show();
				}

			}
		}
	}

	@Override
	public void OnHttpGetInvitePcOfficeText(PoResultGetInvitePcOffice a_oResultData)
	{
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult)
	{
		if(	requestData.subCategoryCode == 1)
		{
			return;
		}
		else if(requestData.subCategoryCode == 3)
		{
			misEnableNotify = false;
		}
		else
		{
			PoLinkResponseErrorHandler.getInstance().handleHttpError(CommonContext.getFmActivity(), httpResult);
		}
	}

	@Override
	public void sendDriveMsg(PODrive drive, int msg, Object param)
	{
		if(drive.getStorageType().equals(getUIStatus().getStorageType()))
		{
			if(msg == 1002)
			{
				mStatus.setStorageType(EStorageType.FileBrowser);
				mStatus.clearStorageStack();

				if(getFileBrowser() != null)
					openFileBrowser(false);
			}
		}

		// Messages 1000, 1001 and 1003 refresh home user data; 1004 shows the first-open confirm;
		// 1005 and 1006 report a missing share and clear the refresh flag; 1007, 1011 and 1022 end
		// zip extraction with a toast; 1008 previews a zip; 1009 resyncs; 1010 asks for a zip
		// password; others go to the superclass.
		switch(msg)
		{
			case 1000:
			case 1001:
			case 1003:
				updateHomeUserData();
				break;

			case 1004:
				mFileItemForConfirm = (FmFileItem)param;
				showFileOpenConfirmDialog(drive,mFileItemForConfirm);
				break;
			case 1005:
			{
				Log.i("KJS","sendDriveMsg : MSG_SHARE_CANCELED");
				if(getFileInfo() != null)
				{
					closeDrawer();
					closeRightDrawer();
				}
				else
				{
					DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0,
							mActivity.getString(R.string.failCancelShareOrDeletedDoc),
							mActivity.getString(android.R.string.ok), null, null, false, null).show();

					hideProgress();
				}

				mNeedToRefresh = false;
			}
			break;

			case 1006:
			{
				Log.i("KJS","sendDriveMsg : MSG_FILE_NOT_EXIST");

				DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0,
						mActivity.getString(R.string.failCancelShareOrDeletedDoc),
						mActivity.getString(android.R.string.ok), null, null, false, null).show();

				mNeedToRefresh = false;
			}
			break;

			case 1007:
				String toastMsg = mActivity.getString(R.string.bc_err_different_password);

				Toast.makeText(mActivity, toastMsg, Toast.LENGTH_SHORT).show();

				if(mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
					mExtractProgressDialog.dismiss();
				break;

			case 1008:
				FmFileItem zipFile = (FmFileItem)param;
				executeZipPreview(zipFile.getAbsolutePath());

				break;

			case 1009:

				if(mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
					mExtractProgressDialog.dismiss();

				// After extraction the sync lock is released and the drive resynced two seconds
				// later.
				mHandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						PoLinkDriveUtil.setDriveSyncLock( CommonContext.getApplicationContext(), false );
						PoLinkDriveUtil.synchronizePoDrive(mActivity);
					}
					}, 2000);

				break;

			case 1010:
				showPasswordDialog ();
				break;
			case 1011 :
				if(mExtractProgressDialog != null && mExtractProgressDialog.isShowing()) {
					mExtractProgressDialog.dismiss();
				}
				Toast.makeText(mActivity, mActivity.getString(R.string.string_errmsg_unsupported_encryption), Toast.LENGTH_SHORT).show();
				break;

			case 1022 :
				if(mExtractProgressDialog != null && mExtractProgressDialog.isShowing()) {
					mExtractProgressDialog.dismiss();
				}
				Toast.makeText(mActivity, mActivity.getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT).show();
				onZipModeFinished();
				break;

			default:
				super.sendDriveMsg(drive, msg, param);
				break;
		}
	}

	@Override
	public void sendFileList(PODrive drive, ArrayList<FmFileItem> fileList)
	{
		if(drive.getStorageType().equals(getUIStatus().getStorageType()))
		{
			updateFileInfoData(fileList);

			if(getFileBrowser() != null)
			{
				FileListSectionListAdapter.HeaderSection[] oHeaderSections = FileUtil.getHeaderSections(fileList, getUIStatus().getStorageType(), true);
				getFileBrowser().updateFileList(fileList, oHeaderSections);
				updateToolbar();
			}

			if(getFolderChooser() != null && mStatus.getTargetStorageStack().size() > 0)
			{
				PODrive targetDrive = mHelper.getDrive(getUIStatus().getTargetStorageType());
				// A missing target drive returns here, before the Home update and before the
				// spinner is stopped.
				if (null == targetDrive) return;

				if(targetDrive.requestExcute(mActivity, mStatus.getTargetStorageStack().get(mStatus.getTargetStorageStack().size() - 1)) == 0)
				{
					ArrayList<FmFileItem> oFileList = targetDrive.getFileList();
					FileUtil.getHeaderSections(oFileList, getUIStatus().getTargetStorageType(), true);
					getFolderChooser().updateFileList(oFileList, targetDrive.getCurrentPath());
				}
			}
		}

		/*----------------------------------------------
		 * home
		 * -----------------------------------------------*/
		if(getUIStatus().getStorageType() == EStorageType.Home)
		{
			updateFileInfoData(fileList);

			updateHomeUserData();
			updateHomeFileData(drive);
		}

		HideHomeProgressLoding();
	}

	@Override
	public void sendWebSearchList(PODrive in_oPODrive, ArrayList<FmFileItem> in_oWebSearchList)
	{
		if(mActionBarMgr != null)
			mActionBarMgr.onWebSearchResult(in_oWebSearchList);
	}

	@Override
	public void sendShareDownload(PODrive in_oPODrive){}

	@Override
	public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> canceledList)
	{
		if(isMessageShow())
		{
			PoMessagingContainerFragment message = getMessage();

			message.updateCurrentScene(); 
		}

		if(getFileInfo() != null)
		{
			final FmFileItem fileItem = getFileInfo().getFileItem();

			if(fileItem.isMyFile == true)
				getFileInfo().refreshShareInfo();
			else
			{
				for(FmFileItem cancelItem : canceledList)
				{
					if(fileItem.m_strFileId.equals(cancelItem.m_strFileId))
					{
						closeRightPanel();
					}
				}
			}
		}
	}

	@Override
	public void sendShareLoadMore(PODrive drive, int size)
	{
		FmtHomeFileBrowser fileBrowser = getFileBrowser();
		if(fileBrowser != null)
			fileBrowser.onShareLoadMore();
	}

	@Override
	public void sendShareLoadComplete(PODrive drive, int size)
	{
		FmtHomeFileBrowser fileBrowser = getFileBrowser();
		if(fileBrowser != null)
			fileBrowser.onShareLoadComplete();
	}

	@Override
	public void sendNeedUpdate(PODrive drive, boolean bLoadRead)
	{
		if(bLoadRead == true)
			refreshCurrentStorage( true );
	}

	@Override
	public void onChooserFolderCreated(String updatepath)
	{
		PODrive currentDrive = mHelper.getDrive(getUIStatus().getStorageType());

		if((getUIStatus().getCmdType().equals(EFileCommand.MOVE) ||
				getUIStatus().getCmdType().equals(EFileCommand.COPY)) && currentDrive.getCurrentPath().equals(updatepath))
			refreshCurrentStorage(false);
	}


	@Override
	public boolean OnLoginNotify(final String cloudName, int a_nServiceType, String a_szId)
	{
		if(getNavigator() != null)
		{
			getNavigator().updateStorageList();
			if(getNavigatorMini() != null)
				getNavigatorMini().updateUI();

			EStorageType cloudeType = null;

			if(cloudName.equals("Dropbox"))
				cloudeType = EStorageType.DropBox;
			else if (cloudName.equals("Box"))
				cloudeType = EStorageType.Box;
			else if (cloudName.equals("OneDrive"))
				cloudeType = EStorageType.OneDrive;
			else if (cloudName.equals("ucloud"))
				cloudeType = EStorageType.ucloud;
			else if (cloudName.equals("WebDAV"))
				cloudeType = EStorageType.WebDAV;
			else if (cloudName.equals("SugarSync"))
				cloudeType = EStorageType.SugarSync;
			else if (cloudName.equals("\u767e\u5ea6\u4e91\u76d8"))
			  cloudeType = EStorageType.Frontia;
			else if (cloudName.equals("\u5fae\u76d8"))
			  cloudeType = EStorageType.Vdisk;
			else if (cloudName.equals("Amazon Drive"))
				cloudeType = EStorageType.AmazonCloud;

			if(cloudeType != null)
			{
				Account account = new Account(a_nServiceType, a_szId, null);
				if (mCloudLoginManager.checkAccount(cloudName, account, false))
				{
					if(cloudName.equals("Dropbox"))
						cloudeType = EStorageType.DropBox;
					else if (cloudName.equals("Box"))
						cloudeType = EStorageType.Box;
					else if (cloudName.equals("ucloud"))
						cloudeType = EStorageType.ucloud;
					else if (cloudName.equals("OneDrive"))
						cloudeType = EStorageType.OneDrive;
					else if (cloudName.equals("WebDAV"))
						cloudeType = EStorageType.WebDAV;
					else if (cloudName.equals("SugarSync"))
						cloudeType = EStorageType.SugarSync;
					else if (cloudName.equals("\u767e\u5ea6\u4e91\u76d8"))
						cloudeType = EStorageType.Frontia;
					else if (cloudName.equals("\u5fae\u76d8"))
						cloudeType = EStorageType.Vdisk;
					else if (cloudName.equals("Amazon Drive"))
					{
						// The cloud guide card is marked in preferences only for this storage.
						cloudeType = EStorageType.AmazonCloud;
						PreferencesUtil.setAppPreferencesBool( CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref",
								IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.toString(), true );
					}
					if(cloudeType != null)
					{
						cloudeType.setCloudAccount(account);
						loadDrive(cloudeType);

						recordCloudStorageLoginEvent(cloudeType);

						EStorageType.setLastAccessStorage( cloudeType );
					}
					openFileBrowser(false);
					getNavigator().updateStorageSelectState();
				}
			}
		}

		return false;
	}

	@Override
	public boolean OnGoogleLoginNotify(final String cloudId)
	{
		if(getNavigator() == null)
			return false;

		getNavigator().updateStorageList();

		if(getNavigatorMini() != null)
			getNavigatorMini().updateUI();

		ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
		int nServicetype = -1;
		int nameSize = nameList.size();
		for(int i=0 ; i<nameSize ; i++)
		{
			if(nameList.get(i).equals("Google Drive"))
			{
				nServicetype = i;
				break;
			}
		}
		if(nServicetype < 0)
			return false;

		Account account = new Account(nServicetype, cloudId,null);

		if (mCloudLoginManager.checkAccount("Google Drive", account, false))
		{
			EStorageType.GoogleDrive.setCloudAccount(account);

			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					mStatus.setStorageType(EStorageType.GoogleDrive);
					loadDrive(EStorageType.GoogleDrive);
					openFileBrowser(false);
					getNavigator().updateStorageSelectState();
				}
			}, 1000);

			recordCloudStorageLoginEvent(EStorageType.GoogleDrive);
		}

		return false;
	}

	private void recordCloudStorageLoginEvent(EStorageType cloudeType)
	{
		PoHomeLogMgr.getInstance().recordClickEvent(
				"ImportExternalStorage",
				"",
				PoHomeLogMgr.getInstance().getCloudStorageLogName(cloudeType) );
	}

	@Override
	@FixFixFixFixFix
	public void onLoginFail()
	{
		EStorageType type = EStorageType.getLastAccessStorage();
		if(type == null || type.equals(EStorageType.Home)){
			type = EStorageType.FileBrowser;
		}

		loadDrive(type);
        try {
            openFileBrowser(false);
        } catch (Exception e) {
            ActNHome actNHome = (ActNHome)(CommonContext.getLifecycleListener().getCurrentActivity());
            actNHome.onWebDavLoginFail();

        }
	}

	@Override
	protected void errorResult(int error){
		super.errorResult(error);

		switch(error)
		{
			case -42:
			case 2:
				loadDrive(EStorageType.FileBrowser);
				openFileBrowser( false );
				break;

			case 12:
				if(getFileBrowser() != null)
					getFileBrowser().hideLoading();
				break;
		}
	}

	private void showZipExtractProgress()
	{
		if(mExtractProgressDialog == null)
		{
			mExtractProgressDialog = new AppCompatProgressDialog(mActivity, DlgFactory.getDefaultAlertDialogStyle(mActivity));
			mExtractProgressDialog.setTitle(mActivity.getText(R.string.string_progress_app_name_version));
			mExtractProgressDialog.setMessage(mActivity.getText(R.string.string_filemanager_context_extract_with_filename));

		}
		mExtractProgressDialog.show();
	}

	@Override
	protected void showSaveDriveSnackBar(boolean isFavorite)
	{
		if ( isFavorite )
		{
			if ( null != getHomeScreen() )
				getHomeScreen().showMoveToStarredSnackBar();
            else if ( null != getFileBrowser() )
                getFileBrowser().showMoveToStarredSnackBar();
		}
		else
		{
			if ( null != getHomeScreen() )
				getHomeScreen().showMoveToInboxSnackBar();
            else if ( null != getFileBrowser() )
                getFileBrowser().showMoveToInboxSnackBar();
		}
	}

	/**
	 * A restore dialog is built only when none is showing and a restore file exists.
	 */
	public void checkAutoRestore() {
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
	 * Same test as checkCrashFile without a dialog; an entry with no file name is also stored as
	 * not confirmed.
	 */
	private boolean hasCrashFileToUserConfirm() {
		boolean bRet = false;
		SyncErrorReportingData errorData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
		if(errorData != null) {
			if(TextUtils.isEmpty(errorData.fileName)) {
				errorData.userConfirmed = false;
				SyncErrorReportingManager.getInstance().setUserConfirm(errorData);
			}
			if(errorData.crashed && !errorData.shouldUpload)
				bRet = true;
		}

		return bRet;
	}

	/**
	 * A crashed entry not yet handled gets a non-cancelable dialog; either button marks it handled
	 * and stores whether the user agreed to send.
	 */
	private void checkCrashFile() {
		final SyncErrorReportingData errorData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
		if(errorData != null) {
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

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if(getNavigator() != null) {
					getNavigator().updateStorageList();
				}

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
		if(oResultPaymentData.resultCode == 0 && oResultPaymentData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_HISTORY_LIST && oResultPaymentData.paymentHistoryList.size() >= 1) {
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
					if(productType == null)
						return;

					boolean isMonth = PoLinkServiceUtil.isPaymentHistoryMonth(productType);
					int productPeriod = PoLinkServiceUtil.getPaymentHistoryPeriod(productType);

					// Monthly periods that are multiples of 12 become years: 24 shows the year
					// text with 2, 18 the month text with 18; non-monthly periods use the year
					// text with the number as is; a period of 0 or less uses the general coupon
					// text.
					if(productPeriod > 0) {
						if(isMonth) {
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
					return;
				}

				// isCouponUserNoti is true here, so the reward dialog has no title.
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
			if(isNavigationShow()) {
				getNavigator().updateInduceLevelBanner();
			}
		}
	}



	/**
	 * Shows the review prompt unless a user kind, flavour, permission dialog, restore file or
	 * unhandled crash prevents it; during a tutorial it is queued instead. Only coupon users or
	 * non-premium users see it.
	 */
	private void showReviewDialog() {
		// orangeProUser인 경우 리뷰 다이얼로그를 표시하지 않음.
		if(PoLinkUserInfo.getInstance().isOrangeProUser())
			return;

		if (PermissionManager.getInstance().isShowing()) {
			return;
		}


		if(PoLinkServiceUtil.isFlavourChina())
			return;

		if(PoLinkUserInfo.getInstance().isOrangeUser()
				|| (PoLinkTeamOperator.getInstance().mLoginData != null && PoLinkTeamOperator.getInstance().mLoginData.isOrangeUser)
				|| hasAutoRestoreFile() || hasCrashFileToUserConfirm()) {
			return;
		}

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

	/**
	 * Only the last announcement of the list is shown; during a permission dialog it is kept in
	 * mAnnounceData, during a tutorial the whole list is queued, and entries marked
	 * do-not-show-again are skipped.
	 */
	public void showAppNotice(ArrayList<UIAnnounceData> listAnnounce) {
		if (AutoRestoreUtil.hasRestoreFiles(mActivity) || listAnnounce == null) {
			return;
		} else if ((listAnnounce.size() <= 0 )) {
			return;
		}
		UIAnnounceData oAnnounceNotice = listAnnounce.get(listAnnounce.size()-1);

		// Permission Dialog 창이 Show 되고 있는지 여부
		if (PermissionManager.getInstance().isShowing()) {
			mAnnounceData = oAnnounceNotice;
			return;
		}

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

		if(isTutorialShow() || willTutorialShow()) {
			Log.d("DLGQUEUE", "showQueuedDialogs exit" );
			Log.d("DLGQUEUE", "isTutorialShow = " + isTutorialShow());
			Log.d("DLGQUEUE", "isTutorialShow = " + willTutorialShow());
			return;
		}
		if(mHomeDialogQueue.size() < 1)
			return;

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

		@Override
		protected void showLoading(){
			getFileBrowser().showLoading();
		}

		@Override
		protected void hideLoading(){
			getFileBrowser().hideLoading();
		}

		/**
		 * The password goes to the current drive; 18 means extraction started and the progress is
		 * shown, while a wrong password comes back as drive message 1007.
		 */
		private void showPasswordDialog() {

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
								if(result == 18) { showZipExtractProgress(); }
							}
						}
			}).show();
		}

		/**
		 * Not shown during a permission dialog or without an item. The negative button stores that
		 * the first-open notice is not wanted again; both buttons then open the file.
		 */
		private void showFileOpenConfirmDialog(PODrive drive, FmFileItem fileItem) {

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

		/**
		 * Blocked by a permission dialog, the user kind checked or a restore file, and queued
		 * during a tutorial. A preload reward shows the congratulation image with only a close
		 * button, and the China type drops the extra buttons. Any click deletes the user action
		 * and clears the reward fields.
		 */
		private void showRewardDialog( final String dataType, final String content, final boolean bCouponUserNoti) {

			if( PermissionManager.getInstance().isShowing() 	|| 	PoLinkUserInfo.getInstance().isOrangeUser() || hasAutoRestoreFile()	) { return; }
			if(  isTutorialShow() || willTutorialShow() ) {
				Log.d("HOMETRACE", "showRewardDialog exit");
				Log.d("HOMETRACE", "isTutorialShow = " + isTutorialShow());
				Log.d("HOMETRACE", "isTutorialShow = " + willTutorialShow());

				// shown later from the queue
				mHomeDialogQueue.offer(new UIHomeDialog(dataType, content));
				return;
			}

			boolean bCouponUser = false;
			bCouponUser = dataType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString());

			String couponUser = mActivity.getString(R.string.review_ok);
			String rewardUser = mActivity.getString(R.string.review_no);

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

							PoLinkUserAction.getInstance().requestDeleteUserAction(dataType);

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
		 * Without the coupon flag the dialog gets the reward title.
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
							// result listener. Change-email opens the settings screen with
							// REQ_PO_SETTING, which the activity's result handling must match.
							if( bPositive ) {
								PoLinkServiceUtil.sendVerifyMail(mActivity, UIHomeController.this);
							} else if( bNetural ) {
								Intent intent = new Intent( mActivity, ActPOSettingAccountChangeEmail.class );
								mActivity.startActivityForResult(intent,UIDefine.REQ_PO_SETTING);
							}
						}
					});
			emailValidationDialog.show();

		}

		/**
		 * Each radio choice sends a partial upload count of 1 to 4 at once, without a confirm
		 * button.
		 */
		private void showPartialUploadDialog() {
			LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(R.layout.dialog_partialupload_radio ,null);
			RadioGroup rgThread = (RadioGroup)contentView.findViewById(R.id.rgPartialUploadGroup);
			rgThread.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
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


							if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
								DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
							} else {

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

								AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyFirstUseAutoUpload", true);
								AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", true);

								Intent intent = new Intent(mActivity, AutoSyncService.class);
								intent.putExtra("isStartUpload", true);
								mActivity.startService(intent);
							}

							}}});



				mLocalUploadNetworkSetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Toast.makeText(mActivity, mActivity.getString(R.string.autosync_upload_cancel), Toast.LENGTH_SHORT).show();
					}
				});

				mLocalUploadNetworkSetDialog.show();




			}

		/**
		 * The message is chosen by product type, then order id; for product types matched by none
		 * of the checks no dialog appears. Team or business products have one button, the positive
		 * one labelled close, and pressing it opens the upgrade screen without an entry page.
		 */
		private void showCouponExpireDialog(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData ) {

			if( hasAutoRestoreFile() ) {
				return;
			}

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
			// The expiry time arrives in seconds and is converted to milliseconds for formatting.
			String expireDate = StringUtil.convertSystemDateFormat(oAccountResultPremiumExpireData.lastPaymentExpiredTime * 1000L);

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
															extra.putInt("KEY_ENTRY_PAGE", 1);
														} else if(produceType.contains("PROFESSIONAL") || produceType.contains("PAID1")) {
															extra.putInt("KEY_ENTRY_PAGE", 2);
														}
														intent.putExtras(extra);

														mActivity.startActivity(intent);
														PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo","CouponExpire","Payment");
													} else {
														// Any non-positive button asks the server to hide
														// this expiry notice by its function id and type.
														PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(oAccountResultPremiumExpireData.functionId, oAccountResultPremiumExpireData.type);
														PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo","CouponExpire","Close");
													}
													mCouponExpireDialog.dismiss();
												}
											} );

			mCouponExpireDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					PoHomeLogMgr.getInstance().recordPageEvent();
				}
			});
			mCouponExpireDialog.show();
			PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo","CouponExpire");

		}


		/**
		 * Skipped when already shown or during a tutorial. The text box is 360 dp wide on tablets
		 * and 260 dp otherwise, placed 24 dp from the right edge and 48 dp below the target; a
		 * 1080 px screen at 3 px per dp gives a width of 780 px and a left edge of 1080 − 780 − 72
		 * = 228 px.
		 */
		private void showLocalUploadGuide() {
			if(ETutorialType.FB_UPLOAD_DOC.isTutorialShown()) { return; }

			if( isTutorialShow() ) { return;}

			TutorialView.Builder builder = new TutorialView.Builder(mActivity);

			TargetInfo targetInfo = TargetFactory.createToolbarMoreoverTargetInfo(mToolbar, R.drawable.p7_ab_ico_menu);
			Rect rect = targetInfo.getRect();

			boolean isTablet = DeviceUtil.isTablet(mActivity);

			int width = isTablet ? (int)DeviceUtil.convertDpToPixel(360) : (int)DeviceUtil.convertDpToPixel(260);	// text width
			int left  = DeviceUtil.getScreenSize(mActivity, false).x - width - (int)DeviceUtil.convertDpToPixel(24);	// text view left | = screen width - text width - 24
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
					// The tutorial counts as shown only once it has hidden.
					ETutorialType.FB_UPLOAD_DOC.setTutorialIsShown(true);
				}
			});
			builder.show();
		}

	/**
	 * Amazon Cloud Drive 가입 안내 대화상자를 표시한다.
	 */
	private boolean showACDRegistDialog() {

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
							EStorageType storageType = EStorageType.values()[selectType];

							if (storageType == EStorageType.Unknown) {
								Log.w("", "Unknown StorageType, see position : "+position);
							} else {
								boolean isOverlap = false;
								List<Account> accountList = loadAccount();
								for (Account account : accountList) {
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
	
	/**
	 * Shown only with mobile data when Wi-Fi-only sync is off, big uploads are not allowed and a
	 * big file waits; the buttons open sync settings, show the skip dialog, or allow big uploads
	 * and sync.
	 */
	private void showLargeDocGuideDialog(){
		
		if(hasAutoRestoreFile()) {
			return;
		}
		if(mLargeDocDialog!=null&&mLargeDocDialog.isShowing()){
			return;
		}
		
		boolean isOnlyWifi = PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("KeyautoSynchronizeWifiOnly",false);		//  WiFi로만연결   [ OFF ]
		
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
							PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
							PoLinkDriveUtil.synchronizePoDrive(mActivity);
						}
						
						mLargeDocDialog.dismiss();
					}
				});
		mLargeDocDialog.show();
	}
	
	/**
	 * Both buttons start a sync, and the negative one first allows big uploads.
	 */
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
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
	}

	/**
	 * Opens the market URL with an implicit intent after logging the acceptance.
	 */
	private void goWriteReview() {

		PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_REVIEW_ACCEPT");

		PoLinkFacebookEventLogger.logEvent("fb_mobile_rate");
		String marketUrl = PoLinkServiceUtil.getMarketUrl(mActivity.getApplicationContext());
		Intent intent = new Intent();
		intent.setData(Uri.parse(marketUrl));
		mActivity.startActivity(intent);
	}

    /**
     * Dimming locks the left drawer; undimming locks it in full message mode and applies the
     * normal unlock rules otherwise.
     */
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
            if (isMessagePanelFullMode()) {
                lockLeftPanel(true);
            } else {
                lockLeftPanel(false);
            }
        }
    }


	@Override
	public void onClickCommunication() {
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

		// A target that does not exist or is hidden is ignored.
		PODrive drive = getDrive(EStorageType.FileBrowser);
		FmFileItem targetFolder = drive.requestGetFolderItem(FmFileUtil.addPathDelemeter(targetPath));
		if (targetFolder == null || targetFolder.hide) {
			return;
		}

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
			for (String pathName : pathList) {
				FmFileItem fileItem = drive.requestGetFolderItem(pathName);
				if (fileItem != null) {
					int bRet = drive.requestExcute(mActivity, fileItem);
					
					if( bRet == 0 ) {
						sendFileList(drive, drive.getFileList());
					}
				}
			}

		}
	}

	/**
	 * Prefers the local drive entry, marked shared with owner data; otherwise builds an item from
	 * the share info, converting lastModified from seconds to milliseconds and filling blanks when
	 * the owner is missing.
	 */
	private FmFileItem convertCoworkGetToFmFileItem(final PoResultCoworkGet result) {
		PoCoworkWork work = result.work;		
		
		PoLinkDBManager webManager = PoLinkDBManager.getInstance(mActivity);
		FmFileItem fileItem = webManager.getPoDriveFile(work.fileInfo.id);
		if(fileItem!=null){
			fileItem.shared = true;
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
			fileItem.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
			
			fileItem.setExtType(fileItem.m_strExt);
			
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
		// A missing work or id is invalid; private shares with attendees need the user's email in
		// the list, compared ignoring case; private shares with an empty list and public
		// authorities 1 and 2 are valid.
		boolean isValid = true;
		String strEmail = PoLinkUserInfo.getInstance().getUserEmail();
		PoCoworkWork work = result.work;
		if(work == null || TextUtils.isEmpty(work.id)){			
			isValid = false; //invalid		
		}else{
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
			if(PoLinkUserInfo.getInstance().isOrangeProUser()){
				mActionBarMgr.setNewMessageCount(uGroupCnt);
			}else{
				mActionBarMgr.setNewMessageCount(uGroupCnt+totalCount);
			}
		}
		
	}

	/**
	 * Landing ids open screens: 1 the induce screen, 2 and 3 the upgrade screen for non-team
	 * users, 7, 22 and 27 upgrade page 2, 8 the registration guide and 9 the PC connect flow; it
	 * does nothing during a permission dialog.
	 */
	private void checkLandingData(int LandingId , String typeId) {
		Log.d("UIHomeController" ,"LandingId = "+LandingId);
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
	
	/**
	 * Opens a fixed external registration page with ACTION_VIEW.
	 */
	private void startACDRegist(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fwww.amazon.com%2Fclouddrive%3F_encoding%3DUTF8%26ref_%3Dcd_auth_home&pageId=photos_authportal_us&ref_=cd_home_newuser"));
		mActivity.startActivity(intent);
	}

    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData)
    {
        // Teams are compared by teamId.
        PoResultTeamInfoVo mMyTeamMemberData          = aResultData.externalInfo.mMyTeam;
        PoResultTeamInfoVo mOwnerTeamMemberData       = aResultData.externalInfo.mFileOwnerTeam;

        // A missing own or owner team gets the no-authority dialog. When both teams match but the
        // pending object is not a PoResultCoworkGet, no dialog is shown at all.
        if (mMyTeamMemberData != null && mOwnerTeamMemberData != null && mMyTeamMemberData.teamId == mOwnerTeamMemberData.teamId)
        {
            if (PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet)
            {
                PoResultCoworkGet result = (PoResultCoworkGet)PoLinkTeamOperator.getInstance().object;

                DialogFragment dialog 	 = DlgFactory.createRequestShareAuthorityDialog(mActivity, convertCoworkGetToFmFileItem(result),
                        new DlgReqAuthority.ReqAtuhorListener() {
                            @Override
                            public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState reqState, boolean isSave) {
                                PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(reqState, isSave);
                            }
                            @Override
                            public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState reqState, boolean isOk, boolean isChecked, boolean isBG) {
                                PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(reqState, isOk, isChecked, isBG);
                            }
                        }
                );
                dialog.show(mActivity.getSupportFragmentManager(), null);
            }
        }
        else
        {
            DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0, mActivity.getString(R.string.requestAuthorityB2B), mActivity.getString(R.string.confirm), null, null, true, null).show();
        }

        // The pending object and listener are cleared in every case, so each team request answers
        // once.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult)
    {
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    /**
     * With usage exceeded, levels 1, 3, 8 and 6 get the usage dialog and false; everyone else may
     * continue.
     */
    private boolean checkUsage(){
    	CMLog.f("BANNER");
        if(!PoLinkUserInfo.getInstance().isContentUsageExceed())
            return true;

        int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
        if(userLevel == 1 || userLevel == 3 || userLevel == 8 || userLevel == 6) {
        	UsageDialog.show(mActivity, false);
        	return false;
        }
        return true;
    }

    /**
     * Permission results are handed to the manager, which reports back through
     * onPermissionsResult.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
    
    @Override
	public void onPermissionsResult(PermissionInfo info)
	{
    	if( info.what == 0 ){
			if (PermissionManager.getInstance().isShowing() == false) {		// no permission dialog is showing
		        if (mAnnounceData != null){
					ArrayList<UIAnnounceData> listData = new ArrayList<>();
					listData.add(mAnnounceData);
		        	showAppNotice(listData);
				}
			}
    		if( info.result == 1){
				onPermissionResultFail(info);
			}
		}
    	else {
			if( info.result == 0 ){
				onPermissionResultSuccess(info);
			}
			else if( info.result == 1)
			{
				onPermissionResultFail(info);
			}
    	}
	}
    
	/**
	 * Storage clicks (what 2) are replayed with their saved arguments.
	 */
	private  void onPermissionResultSuccess(PermissionInfo info)
	{
		hidePermissionSnackBar();
		if( info.what == 2 ){
			onClickStorage(info.storageType, (Account)info.obj1, info.bArg1);
		}
		else if( info.what == 3){
		}
	}
	
	/**
	 * A refused storage check on resume (what 3) goes to FileBrowser, a storage click shows a
	 * toast, what 1 a toast and snack bar, and anything else the snack bar.
	 */
	private  void onPermissionResultFail(PermissionInfo info)
	{
		if( info.what == 3){
			onClickStorage(EStorageType.FileBrowser, null, false);
		}
		else if( info.what == 2 ){
			showStoragePermissionFailToast(info);
		}
		else if( info.what == 1 ){
				Toast.makeText(mActivity, R.string.permission_reauest_storage_redemand_toast, Toast.LENGTH_LONG).show();
				showPermissionSnackBar();
		}
		else {
			showPermissionSnackBar();
		}
	}
	
	/**
	 * GoogleDrive refusals show the accounts toast; others show the storage toast and snack bar.
	 */
	private void showStoragePermissionFailToast(PermissionInfo info){
		if( info.storageType != null ){
			if( info.storageType == EStorageType.GoogleDrive){
				Toast.makeText(mActivity, R.string.permission_request_acounts_cacel_toast, Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(mActivity, R.string.permission_reauest_storage_redemand_toast, Toast.LENGTH_LONG).show();
				showPermissionSnackBar();
			}
		}
	}
	
	private void hidePermissionSnackBar(){
		if( getFileBrowser() != null ){
			getFileBrowser().hideSnackBar();
		}
		else if( getHomeScreen() != null ){
			getHomeScreen().hideSnackBar();
		}
	}
	
	/**
	 * The snack bar is logged and shown only when its layout exists, on the file browser first,
	 * else the home screen.
	 */
	private void showPermissionSnackBar(){
		ViewGroup snackBarLayout = (ViewGroup)mActivity.findViewById(R.id.snackbar_layout);

		if(snackBarLayout != null) {
			View.OnClickListener click = new View.OnClickListener()
			{
		        @Override public void onClick( View v ) {
		        	clickPermissionSnackBar();
		        }
		    };
		    PoHomeLogMgr.getInstance().recordSnackBarLog("FileBrowser", "SavePermission5");
		    if( getFileBrowser() != null ){
		    	getFileBrowser().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, click);
			}
			else if( getHomeScreen() != null ){
				getHomeScreen().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, click);
			}
        }
	}

	@Override
	public void onPermissionDlgShow(PermissionInfo info, int dlgResID) {
		String docTitle	 ="";

		switch (dlgResID){
		case 1:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission3";
			else
				docTitle = "SavePermission3";
			break;
		case 3:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission4";
			else
				docTitle = "SavePermission4";
			break;
		case 0:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission1";
			else
				docTitle = "SavePermission1";
			break;
		case 2:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission2";
			else
				docTitle = "SavePermission2";
			break;
		default:
			return;
		}

		PoHomeLogMgr.getInstance().recordPopUpShowLog("FileBrowser", docTitle);
	}

	@Override
	public void onPermissionDlgHide(PermissionInfo info, int dlgResID, boolean isOk) {
		String docTitle	 ="";
		String docText	 ="";

		if( info.what == 2 ){
			return;
		}
		switch (dlgResID){
		case 1:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission3";
			else
				docTitle = "SavePermission3";
			if(isOk)
				docText = "Access";
			else
				docText = "Denly";
			PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", docTitle, docText, "Setting", false);
			break;
		case 3:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission4";
			else
				docTitle = "SavePermission4";
			if(isOk)
				docText = "Access";
			else
				docText = "Later";
			PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", docTitle, docText);
			break;
		case 0:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission1";
			else
				docTitle = "SavePermission1";
			if(isOk)
				docText = "Access";
			else
				docText = "Denly";
			PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", docTitle, docText, "Setting", false);
			break;
		case 2:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission2";
			else
				docTitle = "SavePermission2";
			if(isOk)
				docText = "Access";
			else
				docText = "Later";
			PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", docTitle, docText);
			break;
		default:
			return;
		}
		PoHomeLogMgr.getInstance().recordPageEvent();
	}

	@Override
	public void onDontRedmand(PermissionInfo info, int dlgResID) {
		String docTitle	 ="";
		String docText	 ="";

		if( info.what == 2 ){
			return;
		}
		switch (dlgResID){
		case 1:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission3";
			else
				docTitle = "SavePermission3";
			docText = "Denly";
			break;
		case 0:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission1";
			else
				docTitle = "SavePermission1";
			docText = "Denly";
			break;
		default:
			break;
		}
		PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", docTitle, docText, "Setting", true);
		PoHomeLogMgr.getInstance().recordPageEvent();
	}

	@Override
	public void onShowSettingMenu(PermissionInfo info) {
		Toast.makeText(mActivity, R.string.permission_reauest_storage_toast, Toast.LENGTH_LONG).show();
	}

	@Override
	public String getPermissionCustomDlgStr(PermissionInfo info, boolean isRedemand) {
		if( info.storageType != null && info.storageType == EStorageType.GoogleDrive ){
			return mActivity.getString(R.string.permission_request_acounts_redemand);
		}
		else{
			if( isRedemand ){
				if( info.what == 0 )
					return mActivity.getString(R.string.permission_request_storage_redemand);
				else
					return mActivity.getString(R.string.permission_request_storage_action_redemand);
			}
			else
				return mActivity.getString(R.string.permission_request_storage);
		}
	}

	@Override
	public void OnHttpLastNotify(PoResultLastNotify poResultLastNotify)
	{
		if(poResultLastNotify.resultCode != 0)
		{
			misEnableNotify = false;
			PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);
			return;
		}
		mLastNotifyTime = poResultLastNotify.lastNotifyTime;
		misEnableNotify = poResultLastNotify.enableNotify;
		PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", misEnableNotify);

		int lastNewNotifyTIme = PreferencesUtil.getAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
		boolean isFirst = false;
		if(lastNewNotifyTIme == 0)
			isFirst = true;

		PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", mLastNotifyTime);

		int newNoticeCount = 0;
		if(!misEnableNotify){
			newNoticeCount = 1;
			PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", newNoticeCount);
		} else {
			lastNewNotifyTIme = PreferencesUtil.getAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
			if(mLastNotifyTime - lastNewNotifyTIme >= 0){
				long recentNotifyTime = (long)mLastNotifyTime * 1000L;
				boolean isOverMonth = PoLinkServiceUtil.checkWithinMonthNewNotify(recentNotifyTime);
				if(isFirst || isOverMonth)
					newNoticeCount = 0;
				else
					newNoticeCount = 1;
				PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", newNoticeCount);
			}
		}
	}

	/**
	 * If the system dialog can still appear it asks again with what 4; otherwise it opens the
	 * settings screen.
	 */
	public void clickPermissionSnackBar(){
		PoHomeLogMgr.getInstance().recordSnackBarActionLog("FileBrowser", "SavePermission5", "OK SankBar.SavePermission5");
		if( PermissionManager.getInstance().enableStorageSystemDlg(mActivity) ){
			PermissionInfo permissionInfo = new PermissionInfo();
			permissionInfo.what = 4;
			permissionInfo.bUseCustomDlg = false;
			checkPermission(permissionInfo);
		}
		else{
			PermissionManager.getInstance().showSettingMenu();
		}
	}

	@Override
	public void onClickFolderChooserItem(FmFileItem itemInfo) {
		EStorageType storagetype = getUIStatus().getTargetStorageType();

		if( storagetype.isCloudDriveType() ) {
			mCloudLoginManager.setCloudAccount(storagetype.getCloudAccount());
		}
		super.onClickFolderChooserItem(itemInfo);
	}
	@Override
	public void onGetHttpAdFree(boolean isAdFree) {
		CoLog.d(TAG, "[x1210x] onGetHttpAdFree(mIsAdFree = " + isAdFree + ")");
	}
}
