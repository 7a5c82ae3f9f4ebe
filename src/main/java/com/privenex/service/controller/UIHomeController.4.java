package com.privenex.service.controller;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.dialog.DlgPasswordSet;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.mgr.ActNHomeDrawerMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;

import java.io.File;

/**
 * Home screen controller. It receives callbacks from the home fragments, the action bar and the
 * network and account listeners, and routes them to the fragments, dialogs and message panel it
 * manages.
 */
public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener,
		PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener,
		PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
		PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener,
		PoNotificationReceiver.NotificationClickListener,
		FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
		FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener
{

	private ActNHomeActionBarMgr mActionBarMgr;
	private ActNHomeDrawerMgr mDrawerHelper;

	private boolean mIsReviewShowing = false;
	private Dialog mReviewDialog;
	private boolean mIsMessageClosing = false;
	private FrameLayout mMessage;

	private Dialog mLocalUploadNetworkSetDialog;
	private Dialog mFileOpenConfirmDialog;

	private Dialog mRewardDialog;
	private Dialog mCouponExpireDialog;

	private DlgPOAnnounce mDlgAnnounce;
	private DlgPasswordSet mDlgPwSet;

	private UIAnnounceData mAnnounceData;

	private String mStrClickType = null;
	private String mStrRewardContent = null;
	
	private FmFileItem mFileItemForConfirm = null;
	
	 private boolean mNeedToRefresh = false;
	 private USBStorageScanner mUSBStorageScanner = null;

	/**
	 * Saves one flag per dialog, recording whether it was showing, so the rebuilt activity can
	 * reopen the same dialogs. The navigator banner title and badge are saved only when the
	 * navigator fragment is bound.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("KEY_RECREATE", true);
		mFragmentBinder.onSaveInstanceState(outState);
		if (mDrawerHelper != null) mDrawerHelper.onSaveInstanceState(outState);

		// This field is also updated here as a side effect. Any later read of it reflects the
		// state at the last save.
		mIsReviewShowing = mReviewDialog != null && mReviewDialog.isShowing();
		// The announce dialog counts as showing only while its fragment is still attached under
		// DlgPOAnnounce.TAG. A non-null reference alone is not enough.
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
		
		// The click type and reward content are written only while the reward dialog is visible. A
		// restore must therefore tolerate these keys being absent.
		if(IsRewardDialogShowing)
		{
			outState.putBoolean("KEY_RECREATE_REWARD", IsRewardDialogShowing);
			outState.putString("KEY_RECREATE_CLICKTYPE", mStrClickType);
			outState.putString("KEY_RECREATE_REWARD_CONTENT", mStrRewardContent);
		}
		
		// The password typed so far is kept so the restored dialog does not lose the input.
		if(IsDlgPwSetShowing){
			outState.putString("KEY_RECREATE_PASSWORD_SET_DATA", mDlgPwSet.getEtPassword());
		}
		
		// These three parcelables may be null. Bundle accepts null values, so the restore side has
		// to check for them.
		outState.putParcelable("KEY_SHARE_FILEINFO", mFileItemForConfirm);
		outState.putParcelable("KEY_HOME_STATUS", mStatus);
		outState.putParcelable("KEY_LOCAL_UPLOAD_DATA", mAnnounceData);
		
		if(mAnnounceData != null)
			outState.putParcelable("KEY_RECREATE_ANNOUNCE_DATA", mAnnounceData);
	}

	public FmtHomeNavigator getNavigator() {
		FmtHomeNavigator fragment = (FmtHomeNavigator) mFragmentBinder.getBindingFragment(FmtHomeNavigator.TAG);
		return fragment;
	}
	
	public FmtHomeNavigatorMini getNavigatorMini() {
		FmtHomeNavigatorMini fragment = (FmtHomeNavigatorMini) mFragmentBinder.getBindingFragment(FmtHomeNavigatorMini.TAG);
		return fragment;
	}
	
	public FmtHomeScreen getHomeScreen() {
		FmtHomeScreen fragment = (FmtHomeScreen) mFragmentBinder.getBindingFragment(FmtHomeScreen.TAG);
		return fragment;
	}
	
	public PoMessagingContainerFragment getMessage() {
		FragmentManager fm = mActivity.getSupportFragmentManager();
		PoMessagingContainerFragment fragment = (PoMessagingContainerFragment) fm.findFragmentByTag(PoMessagingContainerFragment.TAG);
		return fragment;
	}

	/**
	 * Back handling passes through the layers in order, and the first layer that consumes the
	 * press wins. The order is: closing animation, home screen, file browser, navigator, drawer,
	 * right panel, zip mode, message panel, move/copy target stack, storage stack, and finally the
	 * ad close dialog. Returning false lets the activity handle the press itself.
	 */
	public boolean onBackPressed() {
		// Swallows back presses while the message panel slide-out is running. This stops a second
		// press from acting on a half-removed fragment.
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

		// Pops the message panel's inner back stack first. The whole panel closes only when that
		// stack is empty.
		if (isMessageShow()) {		
			boolean bRet = getMessage().popBackStack();
			if (!bRet) {
				closeMessage();
			}
			return true;
		}

		// During move or copy, back walks the target-folder stack instead of the browse stack. If
		// the stack is already at its top, it returns false.
		if (getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY)) {
			boolean bRet = getUIStatus().onBackTargetStorageStack();
			if (bRet) {
				FmFileItem upperFileItem = getUIStatus().getUpperTargetStorage();
				onClickFileItem(upperFileItem);
			}
			return bRet;
		}
		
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

	/**
	 * Dispatches results by request code. The request-7000 branch starts a new if chain. Any
	 * request code from 7000 onward is therefore checked against that chain in addition to the
	 * chain above it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1000) {
			getNavigator().updateNewNoticeFlag();

			// On return from request 1000, 1112 reloads account info and 1113 goes back to the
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
			// This branch assumes the result intent carries a "fileId" extra. If no file item is
			// found for that id, nothing is shown.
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
		else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {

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
		else if (requestCode == 3000 && resultCode == Activity.RESULT_CANCELED) {
			mActionBarMgr.updateActionBar();
		}
		else if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
			
			if(isMessageShow())
				closeMessage();
		}else if ( requestCode == 5000 && resultCode == Activity.RESULT_OK ) 
		{
			if(getFileInfo() != null)
				getFileInfo().refreshShareInfo();
		}
		 if ( requestCode == 7000) 
		 {

			 // A result code of 0 equals Activity.RESULT_CANCELED. The pending email file list and
			 // share type are then cleared before the storage reloads.
			 if( resultCode == 0 ) 
			 {
				mStatus.clearEmailFileList();
				mStatus.setShareTypeStatus(DialogShareSelectListener.SHARETYPE.NONE);
				this.refreshCurrentStorage(false);
			 }
		 }
		else if (requestCode == 8000 )
		{
			if( getHomeScreen() != null )
				getHomeScreen().setNeedRefresh(false);
			
		} else if (requestCode == 9000) {
			String fileId = data.getStringExtra("fileId");
   		
   			// Asks the cowork API to act on the returned file id. This branch does not check
   			// resultCode.
   			PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(33, 4);
   			reqData.addParam("fileId", fileId);
   			PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
   			
		} else if (requestCode == 11000) {

			if (resultCode == Activity.RESULT_OK) {

				Uri uri = data.getData();

				String strScheme = uri.getScheme();

				// The path is first resolved through the USB scanner. For a content scheme it is
				// replaced by the content-URI path, and the extension is taken from that resolved
				// path.
				String strTargetPath = mUSBStorageScanner.getFilePathFromUri(mActivity, uri);
				String strFileExt = FmFileUtil.getFileExtFromPath(uri.getPath());

				// content URI는 실제 파일 경로로 변환
				if (strScheme.equalsIgnoreCase("content")) {
					strTargetPath = ExtStorageUtils.getPathFromContentUri(mActivity, uri);
					strFileExt = FmFileUtil.getFileExtFromPath(strTargetPath);
				}

				PODrive excuter = null;
				// The drive is chosen with a case-sensitive comparison. The zip preview check
				// below ignores case, so an upper-case extension opens the preview and the USB
				// drive is not used.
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

		// Replaces whatever fragment occupies the content area. commitAllowingStateLoss lets this
		// run after the state is saved, at the cost of losing the transaction if the activity is
		// recreated.
		transaction.replace(getContentId(), fragment, FmtHomeFileBrowser.TAG);

		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * If the browser is missing or hidden, a new one is opened. Zip mode is still set on the old
	 * reference when it exists. A browser freshly created here does not get zip mode from this
	 * call.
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
	
	private void openHomeScreen() {
		// Refreshes the Recent drive's operator status before the new home screen reads it.
		mHelper.getDrive(EStorageType.Recent).updateOperatorStatus();
		FmtHomeScreen fragment = new FmtHomeScreen();
		
		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		

		transaction.replace(getContentId(), fragment, FmtHomeScreen.TAG);

		transaction.commitAllowingStateLoss();
	}
	
	private void openMessage() {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1000);
		PoMessagingContainerFragment fragment = builder.create();
		addMessageFragment(fragment);
		

		// The container view is made visible and the slide-in animation is started only after the
		// fragment is added. The UI status is marked as opened so back handling routes to the
		// panel.
		mMessage.setVisibility(View.VISIBLE);

		getUIStatus().setMessageOpened();

		AnimationSet slideLeftEnter = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(slideLeftEnter);

		// In full mode the message panel covers the left panel, which is locked while the message
		// panel is open.
		if (isMessagePanelFullMode()) {
			lockLeftPanel(true);
		}
	}

	private void openMessageTarget(long group_id, int performMessageid) {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle performMessageBundle = new Bundle();
		// Orange Pro users get mode 0 and all others get mode 1. The group to open is passed only
		// for a normal account status, so other statuses open the panel without a target group.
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
	
	/**
	 * The fragment is removed, the view hidden and the UI status reset only once the slide-out
	 * ends. mIsMessageClosing guards back presses during the animation.
	 */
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
			
			// The left panel is unlocked as soon as closing starts. It does not wait for the
			// animation to end.
			lockLeftPanel(false);
		}
		// The page event is logged even when no message fragment was found.
		PoHomeLogMgr.getInstance().recordPageEvent();
	}
}
