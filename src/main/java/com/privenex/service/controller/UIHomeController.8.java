package com.privenex.service.controller;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.announce.UIAnnounceList;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.globaldefine.annotation.FixFixFixFixFix;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.office.link.R;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.adapter.FileListSectionListAdapter;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.service.fragment.FmtHomeNavigatorMini;
import com.privenex.service.fragment.FmtHomeScreen;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.mgr.ActNHomeActionBarMgr;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.service.setting.ActPOSettingWebView;
import com.privenex.service.util.AutoRestoreUtil;
import com.privenex.service.util.FileUtil;
import com.privenex.util.PreferencesUtil;
import java.util.ArrayList;

/**
 * @brief Home Activity Controller Class
 */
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
                                        AutoRestoreUtil.OnRestoreListener {

	private ActNHomeActionBarMgr	mActionBarMgr;

	private String					mStrClickType = null;

	private int 					mPushType = 0;

	private FmFileItem 				mFileItemForConfirm = null;

	private AppCompatProgressDialog mExtractProgressDialog;

	/**
	 * The login manager is built from mActivity during field initialisation, so it holds whatever
	 * mActivity refers to at the moment this controller is constructed.
	 */
	private final CloudLoginManager	mCloudLoginManager = new CloudLoginManager(mActivity);

	private boolean 				mNeedToRefresh = false;

	private boolean 				misEnableNotify = false;

	@Override
	public void OnAccountResultUserAction(PoAccountResultUserActionData in_oPoAccountResult)
	{
		// Only subCategoryCode 1 with resultCode 0 and a non-null click set is considered. The
		// first entry matching either upgrade type wins, and later entries are ignored.
		if(in_oPoAccountResult.requestData.subCategoryCode == 1 &&
		   in_oPoAccountResult.resultCode == 0 && in_oPoAccountResult.clickSetList != null)
		{
			for(String strClick : in_oPoAccountResult.clickSetList)
			{
				if(strClick.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString()) ||
				   strClick.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString()) )
				{
					// The listener is registered before the history request is sent, so the
					// payment-history reply reaches this controller.
					PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
					PoLinkHttpInterface.getInstance().IHttpPaymentHistory();

					// The matching click type is kept so the later payment result can be
					// interpreted against it.
					mStrClickType = strClick;
					break;
				}
			}
		}
	}

	@Override
	public void onAccountUserInfoModified(final PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo)
	{
		// The drive is reloaded only when a share storage is shown and the user status actually
		// changed. Other profile edits leave the browser untouched.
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
		if(oResultData.resultCode == 0)
		{
			if(oResultData.list != null)
			{
				UIAnnounceList announceList = new UIAnnounceList();

				// push for one specific announcement
				if(mPushType == 23)
				{
					String announceMent = oResultData.list.get(0).announcement;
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
			// Error codes are handled only for subCategoryCode 3. Other failing results are
			// ignored here.
			if(oResultData.requestData.subCategoryCode == 3)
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
		// Failures of subCategoryCode 1 are dropped without any message. Failures of 3 only clear
		// the notify flag, and every other request goes to the generic HTTP error handler.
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
		// The storage reset for msg 1002 only applies when the message comes from the drive now
		// shown. Every message, from any drive, still goes through the switch below.
		if(drive.getStorageType().equals(getUIStatus().getStorageType()))
		{
			if(msg == 1002)
			{
				// The storage type is set to FileBrowser and the stack is cleared before the
				// browser reopens, so openFileBrowser works from the reset state rather than the
				// old drive's stack.
				mStatus.setStorageType(EStorageType.FileBrowser);
				mStatus.clearStorageStack();

				if(getFileBrowser() != null)
					openFileBrowser(false);
			}
		}

		switch(msg)
		{
			case 1000:
			case 1001:
			case 1003:
				updateHomeUserData();
				break;

			case 1004:
				// The item is stored before the dialog is shown so the confirm action can act on
				// it later.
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

				// Both error paths clear the refresh flag so a pending refresh is not run after
				// the failure.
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

				// The extract dialog may never have been created, so each dismissal checks for
				// null and for whether it is showing.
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

				// Dismiss the extract dialog first, then wait 2000 ms before clearing the drive
				// sync lock and starting a sync. The lock stays set for those two seconds, so no
				// sync can start while the zip work winds down.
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
				// On this error the zip mode is ended as well, unlike the other extract failures.
				onZipModeFinished();
				break;

			// Messages not handled here are passed up to the base controller.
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

			// A folder chooser is refreshed only when the target stack has at least one entry,
			// because the last entry (size - 1) is the path to execute. An empty stack would make
			// that index -1.
			if(getFolderChooser() != null && mStatus.getTargetStorageStack().size() > 0)
			{
				PODrive targetDrive = mHelper.getDrive(getUIStatus().getTargetStorageType());
				// With no drive for the target storage type, the method returns here. The Home
				// update and HideHomeProgressLoding below are then skipped as well.
				if (null == targetDrive) return;

				// The chooser list is refreshed only when requestExcute returns 0. Any other
				// result leaves the chooser showing its previous contents.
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

		// The home progress indicator is hidden on every path except the early return for a
		// missing target drive.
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

			// When messaging is visible, its current scene is refreshed before any file info is
			// checked.
			message.updateCurrentScene(); 
		}

		if(getFileInfo() != null)
		{
			final FmFileItem fileItem = getFileInfo().getFileItem();

			// For the user's own file, the share info is refreshed in place. For someone else's
			// file, the right panel closes only if that file's id is in the canceled list.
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
		// A refresh happens only when bLoadRead is true. False is ignored.
		if(bLoadRead == true)
			refreshCurrentStorage( true );
	}

	@Override
	public void onChooserFolderCreated(String updatepath)
	{
		PODrive currentDrive = mHelper.getDrive(getUIStatus().getStorageType());

		// The storage is refreshed only during a move or copy, and only when the folder was
		// created in the drive's current path.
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

			// The first mapping only decides whether the name is a supported cloud. Unknown names
			// skip the login handling entirely.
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
				// The account is built from the reported service type and id. The drive is loaded
				// only if checkAccount accepts it.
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
						cloudeType = EStorageType.AmazonCloud;
						// Amazon Drive login also sets the Amazon cloud guide card preference to
						// true.
						PreferencesUtil.setAppPreferencesBool( CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref",
								IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.toString(), true );
					}
					if(cloudeType != null)
					{
						cloudeType.setCloudAccount(account);
						loadDrive(cloudeType);

						recordCloudStorageLoginEvent(cloudeType);

						// The cloud becomes the last-accessed storage, which onLoginFail falls
						// back to later.
						EStorageType.setLastAccessStorage( cloudeType );
					}
					openFileBrowser(false);
					getNavigator().updateStorageSelectState();
				}
			}
		}

		// Every path returns false.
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

		// The service type for Google Drive is its index in WSNameList. If the name is absent, the
		// login is abandoned with false.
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

			// The storage switch runs 1000 ms later on a new Handler. The login event is recorded
			// immediately, before the switch takes effect.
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
		// The method falls back to the last storage, or to FileBrowser when none is recorded or it
		// is Home.
		EStorageType type = EStorageType.getLastAccessStorage();
		if(type == null || type.equals(EStorageType.Home)){
			type = EStorageType.FileBrowser;
		}

		loadDrive(type);
        // If opening the browser throws, the current activity is cast to ActNHome and told the
        // WebDAV login failed.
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

		// Errors -42 and 2 reset to the local file browser. Error 12 only hides the browser's
		// loading indicator. The base handler always runs first.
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
		// The dialog is created once and reused on later extracts.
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
			// The home screen takes precedence. The file browser shows the snackbar only when no
			// home screen exists.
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

}
