package com.privenex.service.controller;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.privenex.common.CoLog;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, UxSdCardHandler,
                PoLinkPreloadInfo.PreloadInfoListener, PoLinkUserAction.PoLinkUserActionListener,
                PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult,
                CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener,
                PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
                PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener,
                PoNotificationReceiver.NotificationClickListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener,
                FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener,
                FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener,
                ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener,
                AutoRestoreUtil.OnRestoreListener
{
    private static final String TAG = UIHomeController.class.getSimpleName();

    private UIAnnounceData mAnnounceData;

    private int         mLastNotifyTime;
    private boolean     misEnableNotify = false;

    private final CloudLoginManager mCloudLoginManager = new CloudLoginManager(mActivity);

    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData)
    {
        PoResultTeamInfoVo mMyTeamMemberData          = aResultData.externalInfo.mMyTeam;
        PoResultTeamInfoVo mOwnerTeamMemberData       = aResultData.externalInfo.mFileOwnerTeam;

        // mOwnerTeamMemberData is dereferenced without a null check, so a result with mMyTeam set
        // must also carry mFileOwnerTeam. When both teams match but the pending object is not a
        // PoResultCoworkGet, no dialog is shown at all.
        if (mMyTeamMemberData != null && mMyTeamMemberData.teamId == mOwnerTeamMemberData.teamId)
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

        // The pending object and listener are cleared on both the success and failure paths so the
        // next team-plan request starts clean and this controller gets no further callbacks.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult)
    {
        // Clears the same state as the success path, so a failed request leaves nothing pending.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    /**
     * Returns false only when content usage is exceeded and the user level is 1, 3, 6 or 8. In
     * that case the usage dialog is shown and the caller should stop. Every other case returns
     * true.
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

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
    
    @Override
	public void onPermissionsResult(PermissionInfo info)
	{
    	// For what == 0 the app notice is shown only when no permission dialog is on screen, so
    	// the two do not overlap. A result of 1 is still reported as a failure afterwards.
    	if( info.what == 0 ){
			if (PermissionManager.getInstance().isShowing() == false) {		// no permission dialog is showing
		        if (mAnnounceData != null){
					ArrayList<UIAnnounceData> listData = new ArrayList<>();
		        	showAppNotice(listData);
				}
			}
    		if( info.result == 1){
				onPermissionResultFail(info);
			}
		}
    	else {
			// Results other than 0 and 1 are ignored.
			if( info.result == 0 ){
				onPermissionResultSuccess(info);
			}
			else if( info.result == 1)
			{
				onPermissionResultFail(info);
			}
    	}
	}
    
	private  void onPermissionResultSuccess(PermissionInfo info)
	{
		hidePermissionSnackBar();
		// For what == 2 the storage click that asked for the permission is replayed with its saved
		// storage type, account and flag.
		if( info.what == 2 ){
			onClickStorage(info.storageType, (Account)info.obj1, info.bArg1);
		}
		else if( info.what == 3){
		}
	}
	
	private  void onPermissionResultFail(PermissionInfo info)
	{
		// For what == 3 a denial still opens the local file browser, without an account.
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
	
	private void showStoragePermissionFailToast(PermissionInfo info){
		// A null storageType shows nothing. GoogleDrive gets the accounts toast without the snack
		// bar, and every other type gets the storage toast plus the snack bar.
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
		// The file browser takes priority. The home screen is used only when no file browser is
		// present.
		if( getFileBrowser() != null ){
			getFileBrowser().hideSnackBar();
		}
		else if( getHomeScreen() != null ){
			getHomeScreen().hideSnackBar();
		}
	}
	
	private void showPermissionSnackBar(){
		ViewGroup snackBarLayout = (ViewGroup)mActivity.findViewById(R.id.snackbar_layout);

		// Nothing is shown or logged when the activity has no snackbar_layout view.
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

		// Each dialog id maps to a log title numbered id + 1, with a Contact prefix for
		// GoogleDrive and a Save prefix otherwise. Unknown ids log nothing.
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

		// Dialogs raised for what == 2 are not logged on hide or on don't-ask-again.
		if( info.what == 2 ){
			return;
		}
		switch (dlgResID){
		case 1:
			if( info.storageType != null && info.storageType == EStorageType.GoogleDrive )
				docTitle = "ContactPermission3";
			else
				docTitle = "SavePermission3";
			// Ids 0 and 1 log denial as "Denly" with a Setting action, while ids 2 and 3 log
			// "Later" without one.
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
		// For ids other than 0 and 1 the log is still written, but with empty title and text.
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
			// The re-demand text depends on what: 0 gets the plain storage re-demand string, and
			// any other value gets the action variant.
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
		// Any non-zero result code turns notices off in memory and stores a count of 1, leaving
		// the stored enable flag and last time unchanged.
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
		// A stored time of 0 means no notice time was ever saved, so this is treated as the first
		// run and the new-notice count is cleared rather than set.
		boolean isFirst = false;
		if(lastNewNotifyTIme == 0)
			isFirst = true;

		// The previous time must be read before this write, otherwise isFirst could never be true.
		PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", mLastNotifyTime);

		int newNoticeCount = 0;
		// With notices disabled the count is always forced to 1, whatever the times are.
		if(!misEnableNotify){
			newNoticeCount = 1;
			PreferencesUtil.setAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", newNoticeCount);
		} else {
			lastNewNotifyTIme = PreferencesUtil.getAppPreferencesInt(mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
			// Only a notice time at or after the stored one can change the count. Since
			// PREF_LAST_NOTICE_TIME was overwritten with mLastNotifyTime just above, the
			// difference here is always zero, so this branch always runs when notices are enabled.
			if(mLastNotifyTime - lastNewNotifyTIme >= 0){
				// The server time is in seconds and is widened to long before multiplying, so the
				// millisecond value cannot overflow int; for example 1500000000 becomes
				// 1500000000000L.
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

	public void clickPermissionSnackBar(){
		PoHomeLogMgr.getInstance().recordSnackBarActionLog("FileBrowser", "SavePermission5", "OK SankBar.SavePermission5");
		// When the system storage dialog can still be shown, the permission is requested again as
		// what == 4 without the custom dialog. Otherwise only the settings screen can grant it.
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

		// For cloud targets the account is set before the base handling runs, so the login manager
		// already knows it by then.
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
