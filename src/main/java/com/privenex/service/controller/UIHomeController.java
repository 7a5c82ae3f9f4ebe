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

	private static final String TAG = UIHomeController.class.getSimpleName();

	private CustomDrawerLayout mDrawerLayout;

	private boolean mIsReviewShowing = false;
	private boolean mIsMessageClosing = false;
	private String mStrClickType = null;
	private String mStrRewardContent = null;
	private int mPushType = 0;
	private FmFileItem mFileItemForConfirm = null;
	private boolean mNeedToRefresh = false;
	private boolean misEnableNotify = false;

    private UIAnnounceData mAnnounceData;
	private UxSdCardListener mSDCardStatusListner;

	protected FrameLayout mNavigator;
	private FrameLayout mMessage;
	private FrameLayout mDimLayout;
	private FrameLayout mContent;

	private ActNHomeDrawerMgr mDrawerHelper;
	private ActNHomeActionBarMgr mActionBarMgr;

	private Toolbar mToolbar;

	//Dialog
	private AppCompatProgressDialog mExtractProgressDialog;
	private DlgPasswordSet mDlgPwSet;
	private Dialog mLargeDocDialog;
	private Dialog mSyncDocjumpDialog;
	private Dialog mFileOpenConfirmDialog;
	private Dialog mCouponExpireDialog;
	private Dialog mReviewDialog;
	private Dialog mNotVerifyDialog;
	private Dialog mRewardDialog;
	private Dialog mAutoRestoreDialog;
	private Dialog mLocalUploadNetworkSetDialog;
	private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();
	private DlgADClose mDlgADClose;

    //Announce 팝업.
    private DlgPOAnnounce mDlgAnnounce;

	private int mLastNotifyTime;
		
	private USBStorageScanner mUSBStorageScanner = null;

    private UIOuterAppData mOuterAppData;

	private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

		@Override
		public void onMessageInitialized(PoMessagingContainerFragment f) {
		}

		@Override
		public void onMessageSceneChanged(PoMessagingContainerFragment f, boolean isAdded) {
		}

		@Override
		public void onMessageSceneUpdated(PoMessagingContainerFragment f) {
			// A message scene update only refreshes the file list and share info while the
			// NewShare storage is showing.
			if (getUIStatus().getStorageType().equals(EStorageType.NewShare)) {
				FmtHomeFileBrowser fmtBrowser = getFileBrowser();
				if(null != fmtBrowser) {
					fmtBrowser.showLoading();
					refreshCurrentStorage(true);
				}
				if (getFileInfo() != null) getFileInfo().refreshShareInfo();
			}
		}

		@Override
		public void onMessageModeChanged(PoMessagingContainerFragment f) {
			// The file browser is dimmed whenever the message container is in any mode other than
			// NORMAL.
			if( f.getCurrentMode() == MessageStatus.Mode.NORMAL ) dimFileBrowser(false);
			else dimFileBrowser(true);
		}

		@Override
		public void onMessageGroupItemClick(PoMessagingContainerFragment f, UIGroupData groupData) {
			int messageUnreadNum = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int coworksUnreadNum = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

			// The badge total is messages plus cowork notices. For Orange Pro users it is messages
			// only, so with 3 messages and 2 notices the badge shows 5, or 3 for Orange Pro.
			int totalUnreadNum = messageUnreadNum + coworksUnreadNum;

			if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
				totalUnreadNum = messageUnreadNum;
			}

			mActionBarMgr.setNewMessageCount(totalUnreadNum);
		}

		@Override
		public void onMessageChatItemClick(PoMessagingContainerFragment f, UIMessageData messageData) {
			if(null != messageData){
				// Only system messages (type 2) of system type 3 open a shared file; every other
				// chat item click does nothing here. The cast is valid because type 2 is a
				// UISystemMessageData.
				if(messageData.getType() == 2) {
					UISystemMessageData systemMessageData = (UISystemMessageData) messageData;
					int systemMessageType = systemMessageData.getSystemMessageType();
					if(systemMessageType == 3){
						FmFileItem shareItem = FileUtil.convertSystemMessageDataToFileItem(systemMessageData);
						if(checkShareItemEnable(shareItem)) {
                            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
                            int bRet = drive.requestExcute(mActivity, shareItem);
                            // requestExcute result: 0 means the file opens from the cached list,
                            // which is pushed to the browser and the message panel closes. 3 means
                            // loading is in progress. 20 or 18 means a download is needed first.
                            // Anything else goes to errorResult.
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
                                // The progress dialog is shown only when requestDownload returns
                                // 13; any other return leaves the screen unchanged, with
                                // mNeedToRefresh still set.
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
			FmFileItem shareItem = FileUtil.convertShareDataToFileItem(coAlarmItem);

			// A team folder notice jumps to the folder in the file browser. It only does this when
			// the item is found locally and is a shared folder or lies inside one; otherwise it
			// silently does nothing.
			if(coAlarmItem.getType().equals("CREATETEAMFOLDER")) {
				FmFileItem fmItem = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, shareItem.getFileId());
				if (fmItem == null
						|| !(fmItem.isSharedFolder() || fmItem.isSharedFolderChildItem())) {
					return;
				}

				// The storage is switched before moving to the path, so the path is resolved
				// inside the file browser storage.
				onClickStorage(EStorageType.FileBrowser, null, false);
				moveToTargetPath(fmItem.getAbsolutePath());
				closeMessage();
            } else if(coAlarmItem.getType().equals("ENDVMEMOCONVERT") ){
                FmFileItem fmItem = PoLinkDriveUtil.getPoLFileItemByFileId(mActivity, shareItem.getFileId());
                if( null != fmItem ){
                    excuteFileItem(null, fmItem);
                }
            } else if(coAlarmItem.getType().equals("ENDPDFCONVERT") ){
                // A PDF conversion notice carries the converted file's id in its convert info, not
                // in the shared item's id.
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
				// Starred state is copied from the locally cached cowork file so the item opened
				// from a notice keeps its star information.
				FmFileItem fmItem = PoLinkCoworkManager.getInstance().getCoworkFileInfo(CommonContext.getApplicationContext(), shareItem.getFileId());
				if (fmItem != null) {
					shareItem.starredTime = fmItem.starredTime;
					shareItem.shouldSyncStarredTime = fmItem.shouldSyncStarredTime;
				}
				if (checkShareItemEnable(shareItem)) {
					// Marked as validated only after checkShareItemEnable passes; the item then
					// runs through the CoworkShare drive rather than NewShare. Unlike the chat
					// paths, the message panel stays open when the open succeeds.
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

	private final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {

            // The message screen being open counts as "working". A MESSAGE push is then left to
            // the open screen rather than updating the badge and reloading groups here.
            boolean isWorking = getMessage() != null;

            if( !isWorking && pushData.pushType.equals("MESSAGE") ){

                if( null != mActionBarMgr ){
                    // A server badge count is used only for users who are not Orange Pro. Orange
                    // Pro users always take the branch below and count messages alone, without
                    // notices.
                    if( !TextUtils.isEmpty(pushData.BadgeCount) && !PoLinkUserInfo.getInstance().isOrangeProUser() ){
                        // Integer.parseInt throws NumberFormatException if BadgeCount is non-empty
                        // but not a plain integer; only emptiness is checked before the parse.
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

                PoLinkMessageReqData newDataReq = new PoLinkMessageReqData(18, 5);
                newDataReq.addParam("p", 1);
                newDataReq.addParam("c", 100);
                // Upper bound is the current time in whole seconds, cast to int; the lower bound
                // "mint" is the last stored group update time, so only groups changed since then
                // are requested.
                newDataReq.addParam("maxt", (int)(System.currentTimeMillis() / 1000L));
                newDataReq.addParam("mint", groupUpdatedTime);
                newDataReq.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(newDataReq);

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

                    if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                        // Orange Pro users see only the cowork count from this push. Other users
                        // see messages plus cowork.
                        mActionBarMgr.setNewMessageCount(coworksUnreadNum);
                    } else {
                        mActionBarMgr.setNewMessageCount(messageUnreadNum + coworksUnreadNum);
                    }
                }

                // The cowork list is reloaded over HTTP only while the message screen exists;
                // otherwise the updated unread count is enough.
                if (null != getMessage()) {
                    //Http 로 요청한다.
                    PoLinkCoworkReqData _data = new PoLinkCoworkReqData(33, 13);
                    _data.addParam("page", 1);
                    _data.addParam("count", 100);
                    _data.addParam("earlyTime", 0);
                    _data.addParam("lateTime", 0);

                    PoLinkCoworkManager.getInstance().requestCoworkAPI(_data);
                }
            }
            else if(pushData.pushType.equals("ENDPDFCONVERT"))
            {
                // The PDF conversion notice is a dialog, so it is only shown while the screen is
                // resumed. The push is dropped entirely in that case, and the fragment binder and
                // action bar never see it.
                if( mStatus.IsResumed() == false ) return;
                // A missing "result" extra defaults to an empty string, so that case is treated as
                // a failed conversion rather than throwing.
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
                                if(a_bOk) openMessage();
                                // The same isSuccess value picks both the message text and which
                                // click event is logged, so the logged outcome always matches what
                                // the user read.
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
                noticeOfCompletePDFConvertDialog.show();
                if(isSuccess) //convert success
                    PoHomeLogMgr.getInstance().recordConversionComplatePopUpShow();
                else   //convert failed
                    PoHomeLogMgr.getInstance().recordConversionFailPopUpShow();

            } else if(pushData.pushType.equals("VOICEMEMO_ENDCONVERT")){
                // Returns before the fragment binder and action bar are notified, so
                // VOICEMEMO_ENDCONVERT pushes never reach them.
                return;
            }

            // Every other push type, including ones no branch above matched, is still forwarded to
            // the fragment binder and the action bar.
            if( mFragmentBinder != null ) mFragmentBinder.onPushReceived(pushData);
            if( mActionBarMgr != null ) mActionBarMgr.onPushReceived(pushData);
		}

	};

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
					getFileBrowser().checkNetworkConnect(a_bNetWorkEnabled);
				}
			}

			if (getHomeScreen() != null) {
				getHomeScreen().networkStatusUpdated();
			}

			// The new message count is re-requested on every network change, whether the network
			// went up or down.
			PoLinkMessageManager.getInstance().requestNewMessageCount();
		}
	};

	/**
	 * Built during field initialization, so it receives whatever mActivity holds at that moment;
	 * any later assignment of mActivity does not reach this manager.
	 */
	private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);
}
