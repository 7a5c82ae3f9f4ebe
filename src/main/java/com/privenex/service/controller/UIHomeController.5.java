package com.privenex.service.controller;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeFolderChooser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.mgr.ActNHomeDrawerMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener, PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener,
                                                                PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
                                                                PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener,
                                                                FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener,
                                                                AutoRestoreUtil.OnRestoreListener {
    private static final String TAG = UIHomeController.class.getSimpleName();

    protected FrameLayout mNavigator;
    private FrameLayout mMessage;
    private FrameLayout mContent;

    private CustomDrawerLayout mDrawerLayout;

    private ActNHomeActionBarMgr mActionBarMgr;

    private ActNHomeDrawerMgr mDrawerHelper;

    private Dialog mRewardDialog;
    private Dialog mReviewDialog;
    private Dialog mCouponExpireDialog;

    private void addMessageFragment(final PoMessagingContainerFragment messageFragment) {

        messageFragment.setMessageContainerChannel(mMessageChannel);

        FragmentManager fmtMgr = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fmtMgr.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(mMessage.getId(), messageFragment, PoMessagingContainerFragment.TAG);
        ft.commitAllowingStateLoss();

        // The panel show and hide callbacks are delayed 300 ms so the committed transaction has
        // time to run first. commitAllowingStateLoss lets this run after state is saved, at the
        // cost of losing the change if the activity is restored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIHomeController.this.mFragmentBinder.onMessagePanelShow();
            }
        }, 300);
    }

    private void removeMessageFragment() {

        // Does nothing when no message fragment is attached.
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
     * Every bound fragment is removed in one transaction, so a missing fragment is just skipped.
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
        // Each drawer method prefers the drawer helper when one exists and falls back to the raw
        // layout only when it does not.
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
        if(mDrawerLayout.isEnableTouch() == false || mDrawerLayout.isDrawerVisible(Gravity.START) == false )
            return;

        // Moves the content by the navigator width scaled by the offset, so with a 300px navigator
        // at 0.5 the content shifts 150px. Nothing moves while touch is disabled or the start
        // drawer is not visible.
        float moveFactor = (mNavigator.getWidth() * slideOffset);
        mContent.setTranslationX(moveFactor);
    }

    protected void onDrawerOpened(View drawerView) {
        // Only the left navigator drives the action bar and fragments; opening the right panel
        // changes neither.
        if(drawerView.equals(mRightPanel)) {
            return; // 왼쪽 패널만 관련된것만 처리
        }
        DeviceUtil.hideSoftKeyboard(mActivity);

        mActionBarMgr.onNavigatorOpened();

        mFragmentBinder.onNavigatorOpened();
    }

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

        // Binding is recorded first, then the tag picks the listener to attach. Only the home
        // screen also refreshes the toolbar. An unknown tag is bound without a listener.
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

        // When the folder chooser closes after being opened from file info, file info reopens for
        // the saved item and the item is cleared so it is not reopened again.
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
        // Assumes the message panel's tag has been set; a null tag throws here.
        return mMessage.getTag().toString().equals("FULL");
    }

    @Override
    public boolean isTutorialShow() {

        boolean bRet = true;

        // A tutorial is reported as showing whenever a permission prompt or any of the three
        // dialogs is up, so other UI waits until those close. Only when none are up does the file
        // browser's own state decide.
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
        // Returns without doing anything when no storage has been chosen yet, so no drive is
        // looked up for Unknown.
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
        // A full refresh runs when the caller asks for one or nothing has been loaded yet;
        // otherwise the list comes from the top of the storage stack, or from the root when the
        // stack is empty.
        if(a_bDataRefresh || !drive.isFileDataLoaded()) { //데이터 새로고침 해야함.
            syncStarredTime();
            bRet = drive.requestRefresh(mActivity);
        } else {
            if(list.isEmpty()) {
                bRet = drive.requestFileList(null);
            } else {
                // The last entry of the storage stack is the folder now shown.
                FmFileItem folderInfo = list.get(list.size() - 1); // Last stack (Current Path)
                bRet = drive.requestFileList(folderInfo);
            }
        }

        // A result of 0 means the list is ready now. A result of 3 is retried from whatever is
        // already loaded when the network is off or the service is under management; otherwise the
        // browser shows loading until data arrives. Any other code goes to errorResult.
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
        // Account requests are skipped while the service is under management. Non-consumable info
        // is fetched only for users who are not ad-free.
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
        if( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false )
        {
            PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
        }
    }
    /**
     * Established PushId
     */
    private void restorePushId(){
        // The device info is sent only when the network is up and the service is not under
        // management.
        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false){
            PoLinkHttpInterface.getInstance().IHttpAccountCurrentDeviceInfo();
        }
    }

    /**
     * 1. 새로운 공지사항이 있는지 확인
     */
    private void checkNewNoticeInEachBlog() {
        new PoRssNewNotice(mActivity, this);
    }

    /**
     * 2. AutoSync 설정 전송 확인
     */
    @SuppressWarnings("deprecation")
	private void checkAutoSyncOptionSended() {

        // The auto sync option is sent once; the flag is set after the request is issued, so it is
        // not sent again even if that request fails. The option defaults to enabled when it was
        // never set.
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
        // The date is formatted in the device's local time zone with minute precision, for example
        // 20240131T0905.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmm");
        String date = dateFormat.format(new Date());
        String language;
        Locale locale = mActivity.getResources().getConfiguration().locale;

        // Each branch checks the full locale and the bare language constant, because Locale.equals
        // also compares country, so "ko" alone would not match Locale.KOREA. Chinese is split by
        // region into zhCN and zhTW. Any language not listed falls through to its own language
        // code.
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
            String[] versionId = pInfo.versionName.split("\\.");
            // Packs a dotted version name into one int as major*1,000,000 + minor*1,000 + patch,
            // so "5.2.17" becomes 5,002,017. The name must have at least three numeric parts; only
            // NameNotFoundException is caught here, so a shorter or non-numeric name throws out of
            // this method. The version stays 0 only when the package lookup fails.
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
        PoLinkHttpInterface.getInstance().setOnHttpAnnounceResultListener(this);

        // A single announcement is fetched only when the app was started from a push and the id is
        // positive; otherwise the full list is requested with the same data.
        if (applicationStartByPush && announceId > 0)
            PoLinkHttpInterface.getInstance().IHttpAnnouncementGet(announceData);
        else
            PoLinkHttpInterface.getInstance().IHttpAnnouncementList(announceData);

        // send 후 false처리.
        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        // The request flags are reset right after sending, before any result arrives, so a failed
        // request is not retried from these preferences.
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
        // Both drawers close and Home is saved as the last storage before the home screen opens.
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
}
