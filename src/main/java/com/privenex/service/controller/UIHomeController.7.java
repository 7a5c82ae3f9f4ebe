package com.privenex.service.controller;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.office.link.R;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.dialog.DlgPasswordSet;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.search.ActFileSearch;
import com.privenex.service.setting.ActPOSettingADOption;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.ActPOSettingAccountChangePw;
import com.privenex.service.setting.ActPoSettingAccountInfo;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

/**
 * Home-screen controller that receives callbacks from the home fragments, the action bar,
 * notification clicks and the account, payment and announcement HTTP results, and routes them to
 * drives, activities and dialogs.
 */
public class UIHomeController extends IUIController
                                implements PermissionManager.PermissionInterface,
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
                                AutoRestoreUtil.OnRestoreListener {
    private DlgPasswordSet mDlgPwSet;

    private int mPushType = 0; // Push type

    private UIOuterAppData mOuterAppData; // Push other App Data

    @Override
    public void onClickFolder(FmFileItem folderInfo) {
        onClickFileItem(folderInfo);
    }

    public void onClickSearchItem(PODrive drive, FmFileItem fileItem) {
        // The result code decides the next step: 0 shows the returned list, 3 shows loading, 20
        // starts a download, and anything else is reported as an error.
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
            // Download progress is shown only when the download request returns 13.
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
        // The storage type is passed by its enum name so the search screen can restore it.
        intent.putExtra("kEY_STORAGE_TYPE", storageType.toString());
        // Request code 3000 identifies the search result when it comes back to the activity.
        mActivity.startActivityForResult(intent, 3000);
    }

    @Override
    public void onClickSearchDescription() {
        // The file browser is also stored as the last accessed storage, unlike onClickOrganizeDoc,
        // which only changes the current status.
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
        // Request code 1000 is shared with the change-email screen, so both results arrive under
        // the same code.
        mActivity.startActivityForResult(setPasswordIntent, 1000);
    }

    @Override
    public void onClickChangeEmail() {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
        mActivity.startActivityForResult(intent, 1000);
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
            // CLEAR_TOP reuses an existing account info screen instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onClickPcConnect(String entryPath) {
        if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            // A temporary account is sent to the email change screen before it can use PC connect.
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
        // Non-production builds open the development install host.
        if (PoLinkServiceUtil.isProductionServer() == false) {
            url = "https://dev.docsuite.example";
        }

        // urlParm is appended to the query as given, without encoding.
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

        // Premium users get an information-only dialog with no upgrade button; the positive text
        // is null only in that case.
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
        
        // Cancelling the dialog logs a page event instead of a popup action.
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
            // Entry page 2 is passed to the upgrade screen when it is opened from the right menu.
            intent.putExtra("KEY_ENTRY_PAGE", 2);
            mActivity.startActivity(intent);
            
            // Data-Mining
            PoHomeLogMgr.getInstance().recordPaymentEventLog("RightMenu.Payment");
        }
    }

    // storageType 확인 후 권한 확인해야 되는 것들만 권한 확인
    private boolean checkStoragePermission(EStorageType storageType) {
        // Returns true for the storage types that require a runtime permission check before use.
        if (EStorageType.GoogleDrive == storageType
                || EStorageType.SDCard == storageType
                || EStorageType.ExtSdcard == storageType
                || EStorageType.SdcardFolderChooser == storageType
                || EStorageType.USB == storageType) {
            return true;
        }
        return false;
    }

    private boolean checkPermission(PermissionInfo permissionInfo, EStorageType storageType) {
        // Storage types outside the list in checkStoragePermission need no runtime permission and
        // count as granted.
        if (!checkStoragePermission(storageType)) {
            //권한확인 불필요 > Permission granted
            return true;
        }
        return checkPermission(permissionInfo);
    }

    private boolean checkPermission(PermissionInfo permissionInfo) {
        // While auto-restore files exist this reports no permission and requests nothing.
        if(AutoRestoreUtil.hasRestoreFiles(mActivity)){
            return false;
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Google Drive needs the accounts permission; every other storage type needs
        // external-storage write access.
        if (permissionInfo.storageType != null && permissionInfo.storageType == EStorageType.GoogleDrive) {
            permission =  Manifest.permission.GET_ACCOUNTS;
        }
        return PermissionManager.getInstance().requestPermission(permissionInfo, mActivity, permission, this);
    }

    private void showSetPwDlg(String password) {
        // The password dialog is not shown while auto-restore files exist.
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

    private void inItCheckPermission(){
        // The permission check is skipped when the outer app data carries action 1, 2, 3 or 11;
        // with no outer app data it always runs.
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
        // The command type is reset and the selection cleared before zip extract is set, so no
        // earlier command or selection carries over.
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(EFileCommand.ZIPEXTRACT);

        openFolderChooser(null, EFileCommand.ZIPEXTRACT);
    }

    @Override
    public void onZipEncodingChanged(int postion)
    {
        PODrive drive = mHelper.getDrive(EStorageType.Zip);
        // The loading progress is shown only when the encoding actually changed.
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
        // Chromecast items are run only while the file browser exists.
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
            // The user-info check runs only once per status; the flag is set first so a repeated
            // user-info result skips the startup dialogs, announcement request and preference
            // writes.
            if (getUIStatus().isUserinfoCheck() == false) {
                getUIStatus().setUserinfocheck(true);
                if (hasAutoRestoreFile() == false) {
                    // When androidStart is set, the password dialog is shown instead of the
                    // permission check and announcement request.
                    if (oAccountResultUserInfoData.androidStart) {
                        showSetPwDlg(null);
                    } else {
                        inItCheckPermission();
                        boolean applicationStartByPush = false;
                        int announceId = 0;
                        if(mOuterAppData != null){
                            // Landing ids 5 and 23 mark the app as started from a push; the
                            // landing id is kept in mPushType either way.
                            if(mOuterAppData.getLandingId() == 5 || mOuterAppData.getLandingId() == 23) {
                                applicationStartByPush = true;
                            }
                            mPushType = mOuterAppData.getLandingId();
                            announceId = mOuterAppData.getAnnounceId();
                        }
                        requestAnnounceList(applicationStartByPush, announceId);
                        // The last payment info is requested only for levels 1 and 3.
                        if(oAccountResultUserInfoData.level == 1 || oAccountResultUserInfoData.level == 3){
                            requestLastPaymentInfo();
                        }
                    }
                }
                updateHomeInAppData();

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

        // The navigator refresh and error handling run on every result, including failures, not
        // only the first successful one.
        if (getNavigator()!= null) {
            getNavigator().setUserInfoProfile();
            getNavigator().setDeviceInfo();
            getNavigator().setSyncInfo();
            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity() ,oAccountResultUserInfoData.resultCode  );
        }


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
        if (oAccountResultPremiumExpireData.resultCode == 0) {
            // premium coupon expiry
            if( oAccountResultPremiumExpireData.requestData.subCategoryCode == 36 ){
            	PoPaymentHistoryData historyData = oAccountResultPremiumExpireData.PaymentHistoryData;
            	// The coupon expiry dialog appears for sub category 36 only when the result is
            	// expired and not marked hidden.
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
        // If the user-info request (sub category 14) fails before any user info was handled, the
        // flag is still set and permissions are still checked, so the startup permission prompt is
        // not lost to a network failure.
        if(requestData.subCategoryCode == 14 && getUIStatus().isUserinfoCheck() == false){
            getUIStatus().setUserinfocheck(true);
            inItCheckPermission();
        }
    }


    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
        if (oAccountResultCurrentDeviceData != null) {
            // The literal text "null" is treated the same as an empty push id, so the current
            // registration id is sent in either case.
            if(TextUtils.isEmpty(oAccountResultCurrentDeviceData.pushId) || oAccountResultCurrentDeviceData.pushId.equals("null")) {
                String pushId = PushNotificationManager.getInstance().getRegistrationId(CommonContext.getApplicationContext());
                PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(pushId);
            }
            // An empty device name or one of the two generic product names is replaced with the
            // hardware model name.
            if(TextUtils.isEmpty(oAccountResultCurrentDeviceData.deviceName) || oAccountResultCurrentDeviceData.deviceName.equalsIgnoreCase("POLARIS for androidphone") || oAccountResultCurrentDeviceData.deviceName.equalsIgnoreCase("POLARIS for androidpad")) {
                PoLinkHttpInterface.getInstance().IHttpAccountUpdateDeviceName(Build.MODEL);
            }
            if (!TextUtils.isEmpty(oAccountResultCurrentDeviceData.deviceId)) {
                // Both ids are hashed with MD5 before comparing because the server-side deviceId
                // is compared against these hashes case-insensitively.
                String oldDeviceId = PoEncoder.makeMD5(PoLinkServiceUtil.getOldDeviceId());
                String newDeviceId = PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(mActivity));

                String andorid_def_Serial = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL);
                String android_Def_Serial_Unk = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL_UNKNOWN);
                // Migration only runs when the old device id hashes to one of the two
                // default-serial values; any other old id means the server id is left untouched.
                if (!oldDeviceId.equals(andorid_def_Serial) && !oldDeviceId.equals(android_Def_Serial_Unk))
                    return;

                // When the server still holds the hash of the old default-serial id, it is
                // migrated to the new device id hash.
                if (oAccountResultCurrentDeviceData.deviceId
                    .equalsIgnoreCase(oldDeviceId)) {

                    PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(newDeviceId);
                } else {
                    // Otherwise the id is replaced only when it differs from the new hash, so an
                    // id that already matches is left alone.
                    if (!oAccountResultCurrentDeviceData.deviceId.equalsIgnoreCase(newDeviceId)) {
                        PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(newDeviceId);
                    }
                }
            }
        }
    }
}
