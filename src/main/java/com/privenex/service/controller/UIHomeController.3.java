package com.privenex.service.controller;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import com.privenex.CommonContext;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.dialog.DlgADClose;
import com.privenex.service.drive.PODrive;
import com.privenex.service.drive.PODriveHelper;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

public class UIHomeController extends IUIController implements 
        PermissionManager.PermissionInterface, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener,
        PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener,
        PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener,
        PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
        PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener,
        FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener,
        FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener,
        AutoRestoreUtil.OnRestoreListener {
    
    private UxSdCardListener mSDCardStatusListner;
    
    private int mPushType = 0;
    private boolean mNeedToRefresh = false;
    private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);
    
    private ActNHomeActionBarMgr mActionBarMgr;
    private CustomDrawerLayout mDrawerLayout;
    
    protected FrameLayout mNavigator;
    private FrameLayout mContent;
    private Dialog mAutoRestoreDialog;
    
    private DlgADClose mDlgADClose;
    
    protected void createLayout(Bundle savedInstanceState, UIOuterAppData outerAppData, boolean isRecreate) {   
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
        
        // On recreation the fragment restores its own saved state. Otherwise it gets a fresh
        // bundle that carries over only the registration flag, the initial-fragment marker and,
        // for a non-zero action, the outer app data.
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
        // Both the content and the navigator are replaced in a single transaction.
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // possibly losing this change on restore.
        transaction.replace(getContentId(), fragment, fragmentTag);
        transaction.replace(mNavigator.getId(), fmtNavigator, FmtHomeNavigator.TAG);
        transaction.commitAllowingStateLoss();
    }
    
    private void createADCloseDlg() {
        mDlgADClose = new DlgADClose(mActivity);
        mDlgADClose.setDialogListener(new DialogListener() {
            
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                
                // The positive button exits the activity. Any other choice keeps the app open and
                // asks for a fresh ad for the next exit attempt.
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
                // Orientation is unlocked 500 ms after dismissal rather than at once. This
                // balances the lock taken in showADCloseDlg.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceUtil.unlockOrientation(mActivity);
                    }
                }, 500);
            }
        });

        // The ad is preloaded only when an EXIT ad group exists, so showADCloseDlg later finds
        // isADViewLoaded false when there is none.
        if (POAdvertisementGroupUtil.hasADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT)) {
        	PoHomeLogMgr.getInstance().recordExitPopupRequestLog(false);
            mDlgADClose.requestADView();
        }
    }
    
    /**
     * The exit dialog is shown only to non-ad-free users, and only once the ad view has loaded. A
     * false return tells the caller to fall back to its normal exit handling.
     */
    private boolean showADCloseDlg() {
        if(!PoLinkUserInfo.getInstance().isAdFree() && mDlgADClose != null && mDlgADClose.isADViewLoaded()) {
            mDlgADClose.show();
            PoHomeLogMgr.getInstance().recordExitPopupPvLog(POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT));
            // Orientation is locked while the dialog is visible. The dismiss listener in
            // createADCloseDlg releases the lock.
            DeviceUtil.lockOrientation(mActivity);
            return true;
        }
        return false;
    }
    
    /*
     * Offline을 구현하기 위하여 PoLink의 경우 Home진입시 최초 한번 데이터를 요청해두기로 한다.
     */
    protected void requestPoDriveData() {
    	// This runs only once per process flag. The drive is marked initialized only after all
    	// syncs have been posted, so a run without network leaves the flag unset and retries on a
    	// later entry.
    	if(DeviceUtil.isNetworkEnable(mActivity) && !PoLinkDriveUtil.isInitailizedDriveData()) {
    		
	        // The sync is delayed by 2 seconds, which lets the home screen appear before the
	        // network work starts.
	        mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					PoLinkDriveUtil.synchronizePoDrive(mActivity);
					// PoLink가 Offline상태를 지원하기 떄문에 PoDrive내용이 최신이 아닐 경우를 대비해서 최근 문서와 나와의 공유 문서에 대한 데이터도 미리 받아둔다.
					PoLinkDriveUtil.syncronizeRecent(mActivity);
					PoLinkDriveUtil.syncronizeCowork(mActivity);
					PoLinkDriveUtil.syncronizeFavorite(mActivity);
					IPoUsageManager.getInstance().requestUploadUsageData();
					// The flag is set inside the delayed task, so two calls within the 2-second
					// window can both schedule a sync.
					PoLinkDriveUtil.setInitailizedDriveData(true);
				}
			}, 2000);
	        
    	}
    }
    
    /**
     * Decides the first storage shown. Action codes from outerAppData override the last-used
     * storage, and the last-used storage falls back to Home when missing or when its SD card or
     * USB device is gone.
     */
    protected void initDefaultStorageType(UIOuterAppData outerAppData) {
        EStorageType lastAccessType;
        
        lastAccessType = EStorageType.getLastAccessStorage();

        // home탭을 처음 사용할 경우 EStorageType.Home으로 변경 처리를 한다.
        boolean bCheckHomeUsed = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", false);

        // On the very first use Home is forced once, and the preference is set so later starts
        // keep the last-accessed type.
        if(!bCheckHomeUsed) {
            lastAccessType = EStorageType.Home;
            PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);
        }
        
        if(outerAppData != null && (outerAppData.getAction() == 2 
        		|| outerAppData.getAction() == 5 )) {
            // 해당 상황은 Home으로 들어오되 나와의 공유로 이동
            lastAccessType = EStorageType.CoworkShare;
        } else if(outerAppData != null && outerAppData.getAction() == 11) {
            // 해당 상황은 Home으로 들어오되 최근문서로 이동
            lastAccessType = EStorageType.Recent;
        } else if(outerAppData != null && (outerAppData.getAction() == 14 
                || outerAppData.getAction() == 15 || outerAppData.getAction() == 13)) {
            // For actions 14 and 15 the last-used storage is kept unless it is null or the user
            // belongs to one of the listed account types. Action 13 always goes to Home.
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
            if(lastAccessType == null)
                lastAccessType = EStorageType.Home;
            else {
                // Comparison is by name string. An SD card or USB entry whose device is absent
                // falls back to Home.
                if(lastAccessType.toString().equals(EStorageType.ExtSdcard.toString())) {
                    if(!FmFileUtil.isExistSDCard())
                        lastAccessType = EStorageType.Home;
                } else if(lastAccessType.toString().equals(EStorageType.USB.toString())) {
                    if(!FmFileUtil.isExistUSB())
                        lastAccessType = EStorageType.Home;
                }
            }
        }
        
        // NewShare is never restored directly; it is mapped to CoworkShare.
        if(lastAccessType == EStorageType.NewShare)
        	lastAccessType = EStorageType.CoworkShare;
        
        // Home shows file-browser data, so the file browser drive's operator status is refreshed
        // before Home is shown.
        if(lastAccessType == EStorageType.Home)
        	mHelper.getDrive(EStorageType.FileBrowser).updateOperatorStatus();
        
        mStatus.setStorageType(lastAccessType);
        
        // A cloud account is attached only when the cloud type actually carries one.
        if(mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
            mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
        }
        
        PoHomeLogMgr.getInstance().initFileBrowserDocTitle(lastAccessType);
    }
    
    private void lockRightPanel(boolean bLock) {
        if(bLock) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.END);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
        }
    }
    
    private void lockLeftPanel(boolean bLock) {
        if(bLock) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.START);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        } else {
            // Unlocking the left drawer is honoured only in message-panel full mode or below Jelly
            // Bean. Otherwise the call falls through to the locked branch.
            if(isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
            else 
                lockLeftPanel(true);
        }
    }

    public void finish() {
        PODriveHelper.clearDrive();        
    }

    public void onResume() {
        mHelper.onResumed();
        mStatus.setIsResume(true);
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        
        // All preferences are read before any of them is written below, so each check sees the
        // values from before this resume.
        int docOpenCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_REVIEW_pref", "REVIEW_CHECK_COUNT");
        int openCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_COUNT");
        boolean isOpenDoc = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC");
        PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK");
        boolean needRequestAnnouncement = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        int landingId = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
        int announceId = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);
        boolean isShowReview = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW");
        boolean isNoCrashInMonthReview = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH");
        if(needRequestAnnouncement) {
            // push 랜딩으로 진입한 경우를 구분
            boolean isStartByPush = false;
            // Only landing ids 5 and 23 count as push-started. The raw landing id is still kept in
            // mPushType for any value.
            if(landingId == 5
                    || landingId == 23)
                isStartByPush = true;
            mPushType = landingId;
            requestAnnounceList(isStartByPush, announceId);
        }
        
        // This flag is read above without using the result and is reset on every resume.
        PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK", false);
        
        // The flag is written before the dialog is shown, so the review prompt appears at most
        // once even if this resume is interrupted.
        if(!isShowReview && docOpenCount >= 2) {
            PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW", true);
            showReviewDialog();
        }
        
        // This also writes its flag before showing the dialog, so each of the two review prompts
        // fires once at most.
        if(!isNoCrashInMonthReview && PoLinkServiceUtil.needsNoCrashWithinMonthPopUpRequired()) {
            PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH", true);
            showReviewDialog();
        }
        
        // The snackbar is shown only for non-cloud storage and while the open count is at most 2.
        // The flag is then cleared so it is shown once per recorded document open.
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
        
        PoNotificationReceiver.setNotificationClickListener(this);

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        
        createProgressDialog();
        
        // The flag is reset before the refresh request so the refresh runs only once per set flag,
        // even if this method runs again during the request.
        if(mNeedToRefresh) {
            mNeedToRefresh = false;
            drive = mHelper.getDrive(EStorageType.CoworkShare);
            drive.requestRefresh(mActivity);
        }

        if (!isMessageShow())
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        
        if(mActionBarMgr !=null) {
            mActionBarMgr.onResume();
            updateToolbar();
        }
        
        syncStarredTime();
        
        if(mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
            mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
        }
        
        // The drive is fetched again here because the storage type may differ from the one read
        // earlier in this method, and a refresh above may have reassigned the local variable.
        drive = mHelper.getDrive(mStatus.getStorageType());
        int result = drive.requestFileList(null);
        // A result of 0 is the only case that pushes the current list to the UI at once; other
        // results leave delivery to the drive's own callback.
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
        
        if(getFileInfo() != null && getFileInfo().isVisible())
            getFileInfo().recordPageEvent();
        else if(getFolderChooser() != null && getFolderChooser().isVisible())
            getFolderChooser().recordPageEvent();
        else
            PoHomeLogMgr.getInstance().recordPageEvent();
        
        if(getNavigator() != null && getNavigator().isVisible())
            getNavigator().updateNewNoticeFlag();
        
        // The permission request is made only when checkStoragePermission reports a need for the
        // current storage type. It uses the default dialog, not a custom one.
        if (mStatus != null && checkStoragePermission(mStatus.getStorageType())) {
            PermissionInfo info = new PermissionInfo();
            info.what = 3;
            info.bUseCustomDlg = false;
            info.storageType = mStatus.getStorageType();
            checkPermission(info);
        }
        
        // Without storage permission, local auto-sync is switched off, so it cannot run against
        // storage it cannot access.
        if(!PermissionManager.getInstance().hasStoragePermission(mActivity)) {
            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", false);
        }
        
        checkAutoRestore();

        showLargeDocGuideDialog();
    }
    
    /**
     * Listeners added in onResume are removed here so callbacks never reach a paused controller.
     * The auto-restore dialog is dismissed, and onResume may show it again.
     */
    public void onPause() {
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
     * An empty or null list closes the right panel instead of showing an empty file info view.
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
     * Unregisters every listener this controller added before clearing views, so no callback
     * touches the removed layouts.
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

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Inside a zip archive the home button acts as back. Elsewhere it toggles the
                // navigation drawer.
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
}
