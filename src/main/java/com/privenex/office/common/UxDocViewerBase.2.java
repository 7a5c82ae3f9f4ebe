package com.privenex.office.common;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.texteditor.manager.UiTextEditorBookmarkFragment;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.progress.DocumentOpenProgress;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.ArrayList;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, EvPrintHelper.OnPrintListener,
																			 EvScreenCaptureHelper.OnScreenCaptureListener, DialogShareSelectListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
																			 CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, 
																			 RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener
{	
	public boolean m_bBackpressLock;
	public Handler m_oHandler;
	public UxUserPatternHelper m_oUserPatternHelper;

	private UiTextEditorBookmarkFragment mTextBookMark;
	protected boolean m_bLoadCompleted;
	protected UxSurfaceView m_oSurfaceView;
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected boolean mWriteProtected;
	protected AppCompatProgressDialog mProgressDialog;
	protected int m_nViewMode;
	protected DocumentOpenProgress mDocumentOpenProgressDialog;
	protected boolean mOpenFailed;
	
	///////////////////////////////////////////////////////////////////////////////////
	// Rendering State Value
	///////////////////////////////////////////////////////////////////////////////////
	protected DocState mRenderingState;
	private DocState mLoadingState;
	private DocState mLoadCompletedState;
	private DocState mTotalLoadCompletedState;
	private DocState mLoadFailState;
	
	protected CommunicationMessage mMessage;
	
	private View mMessage_dummy;
	
	private boolean mIsPause;
	
	
	protected UiInlinePopup mInlinePopup;
	
	protected boolean mReserveChangeScreen;
	protected boolean mPostponeFullMode;		//tutorial 보여지고 있음.
	
	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;
	
	/**
	 * 데이터의 InlinePopup Hide
	 */
	public void hideInlinePopup()
	{
		if(mInlinePopup!= null && mInlinePopup.isShow())
			mInlinePopup.hide();
	}

	protected  void onChangeZoomMode(boolean a_bSetZoom)	{}
	public void setRenderingState(DocState a_state)
	{
		this.mRenderingState = a_state;
	}
	
	/**
	 * status Bar의 Height를 구한다.
	 */
	@SuppressWarnings("unused")
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public DocState getLoadingState()
	{
		return mLoadingState;
	}
	
	public DocState getLoadCompletedState()
	{
		return mLoadCompletedState;
	}
	
	public DocState getTotalLoadCompletedState()
	{
		return mTotalLoadCompletedState;
	}
	
	public DocState getLoadFailState()
	{
		return mLoadFailState;
	}
	
	/**
	 * 문서 초기화(Initialize) 작업
	 * 이후 작업은 onLoadComplete 에서 수행.
	 * 
	 * @param a_nErrorCode
	 */
	protected void onInitComplete(int a_nErrorCode)
	{
		CMLog.e("LC", "UxDocViewerBase - onInitComplete() - EEV_ERROR_CODE : [" + a_nErrorCode + "]");
		
		// 초기화 실패 시 에러 리포트 다이얼로그 표시
		switch (a_nErrorCode)
		{
		// Only init errors -80 and -1 show the error report dialog; other codes are only logged.
		case -80:
		case -1:
			showDocErrorReportDialog(a_nErrorCode, false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 문서 로드(OpenDocument) 완료 후 첫 단계 작업
	 */
	protected void onLoadCompleteFirstStep() {}
	
	protected boolean misFirstLoadCompleted;
	
	/**
	 * 문서 로드(OpenDocument) 이후 작업들
	 */
	protected void onLoadCompleteLegacyStep()
	{
		// Only the first completion applies a reserved surface change; a resize that arrived
		// during loading is replayed here with the current surface size.
		if ( m_bLoadCompleted == false )
		{
			m_bLoadCompleted = true;
			if( mReserveChangeScreen )
			{
				m_oSurfaceView.surfaceChanged(null, 0, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight());
				mReserveChangeScreen = false;
			}
			CMLog.v("NPC-6129", "UxDocViewerBase onLoadCompleteLegacyStep() - m_bLoadCompleted = true;");
		}
	
		// Read Only Open
		if( (m_oCoreInterface.getBWPProtectStatusInfo() & 0x8) == 0x8 ){
			m_nViewMode = 1;
			mWriteProtected = true;
			CMLog.v("NPC-6129", "UxDocViewerBase onLoadCompleteLegacyStep() - mWriteProtected = true;");
		}
		
		setTitle();
	
		if ( mProgressDialog != null ){
			mProgressDialog.dismiss();
		}
		
		if( mDocumentOpenProgressDialog != null ){
			mDocumentOpenProgressDialog.dismiss();
		}
		
		// A new or template document is stamped with the current user as author and left
		// unmodified, so opening it alone does not count as an edit.
		if( isNewFile() ||isNewTemplateFile() )
		{
			m_oCoreInterface.setAuthor(PoLinkUserInfo.getInstance().getUserData().fullName);
			m_oCoreInterface.setModifiedBy(getResources().getString(R.string.string_file_info_Unknown));
			m_oCoreInterface.setDocumentModified(false);
		}
		
		// A file handed over by another app, unless it is a restore, is checked against the name
		// rules before syncing: an invalid name shows a dialog and a name over 80 characters asks
		// for confirmation; neither is uploaded here.
		if(isExcuteByOtherApp() && !isRestoreFile())
		{
			UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
			FmFileDomain domain = FmFileDomain.instance();
			domain.createOperator(this, FmOperationMode.PoLink).initializePath();
			if( !FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath)) )
			{
				showNotAvailableFileNameDialog();
			}
			else if( FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80 )
			{
				showFileLimitSaveConfirm();
			}
			else
			{
				String strTargetPath = getServiceInterface().SyncFileLocalToPoLink();
				// An empty target path means no sync target, so the storage data and upload path
				// stay unchanged.
				if( !TextUtils.isEmpty(strTargetPath) )
				{
					if( !PoLinkUserInfo.getInstance().isGuestUser() )
					{
						getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
						getServiceData().setUploadPath(strTargetPath);
					}
					
					// The sync info dialog is shown only to non-guest users with auto-sync on and
					// Wi-Fi-only sync off.
					if( !PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption() )
					{
						showSyncInfoDialog();
					}
				}
			}
		}
		
		setDeviceResolution();
		
		if(m_bExcuteByOtherApp)
		{
			getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
		}
		else if( !isNewFile() && !isNewTemplateFile())
		{
			if( !getServiceData().isMyFile() )
				getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
			else
				getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
		}
		else
		{
			getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
		}
	
		// Po-format files and files the user does not own always open in view mode 1, overriding
		// the earlier mode.
		if( getServiceData().isPoFormatFile() || !getServiceData().isMyFile() )
			m_nViewMode = 1;
		
		FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		oFileItem.mStorageType = getServiceData().getOpenStorageType();
		oFileItem.isMyFile = getServiceData().isMyFile();
		oFileItem.shared = getServiceData().isShared();
		String strDocMode = null;
		if(isNewFile() || isNewTemplateFile())
		{
			strDocMode = "NewEdit";
		}
		else
		{
			// Modes 0 and 2 log as Edit and mode 1 as View; any other mode leaves strDocMode null.
			if(getViewMode() == 0 || getViewMode() == 2)
			{
				strDocMode = "Edit";
			}
			else if(getViewMode() == 1)
			{
				strDocMode = "View";
			}
			
		}
		
		DocumentLogManager.getInstance().recordLoadCompleteLog("FileView", oFileItem.m_strExt, strDocMode, getFileId());
		DocumentLogManager.getInstance().recordBannerLog(BannerManager.getIntance().getBannerType());
		
		// PoLink views are logged only for cached, non-Po-format files the user owns that have a
		// file id; cloud, local, SD card and USB files are logged unless they are Po-format.
		if( getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink )
		{
			// DocView Log For Polink
			if( getServiceData().IsFileCached() && !getServiceData().isPoFormatFile() && !TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile() )
			{
				PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), oFileItem.m_strExt, oFileItem.getSize());
			}
		}
		// Others file view log.
		else if( getServiceInterface().getOpenServiceStorageType().isCloudStorage()
				|| getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage 
				|| getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB )
		{
			if( !getServiceData().isPoFormatFile() ){
				PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(oFileItem.m_strExt, oFileItem.getSize());
			}
		}
		
		SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, 1, oFileItem));
		IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));
	
		// Create BWP Notice Message Fragment
		mMessage = new CommunicationMessage((FrameLayout)findViewById(R.id.fl_message_fragment), getSupportFragmentManager(), (FrameLayout)findViewById(R.id.dimlayout), this);
		mMessage.setListener(this);
		mMessage.setCurrentFileItem(oFileItem);
		mMessage_dummy = findViewById(R.id.message_dummy);

		//Push listener 등록
		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		
		OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(oFileItem);
		mSpellChecker.onLoadComplete();
	}
	
	/**
	 * 문서 로드(OpenDocument) 이후 작업들
	 */
	protected void onLoadCompleteFinalStep()
	{
		checkShowFavoriteButton();
		checkShareIcon();
		mRenderingState.onLoadComplete();

		// While tutorials remain, full mode is postponed so it does not cover the tutorial.
		if( isAllTutorialShown() == false )
		{
			mPostponeFullMode = true;
			startFirstTutorial();
		}
	}
	
	/**
	 *  문서 로드(OpenDocument) 후, 모든 작업 수행.
	 */
	protected final void onLoadComplete()
	{
		CMLog.i("LC", "UxDocViewerBase - onLoadComplete()");
		
		// Set before any step runs, so code reached from the steps already sees the first load as
		// completed.
		misFirstLoadCompleted = true;
		onLoadCompleteFirstStep();
		onLoadCompleteLegacyStep();
		onLoadCompleteFinalStep();
	}
	
	/**
	 * BookMark 적용
	 */
	public void showBookMarkPosition(final int nPage){
		final int nCurPage = m_oCoreInterface.getCurrentPageIndex();
		
		// Page 0 and the current page are ignored, so no bookmark panel is shown for them.
		if ( nPage == 0 || nCurPage == nPage )
			return;
		
		// No fragment transaction is started while paused.
		if( mIsPause )
			return;
		
		ViewStub stub = ((ViewStub)findViewById(R.id.stub_panel_holder));
		// The stub exists only until its first inflate; later calls get null and reuse the
		// inflated panel.
		if(stub != null)
			stub.inflate();
		
		Fragment bookmark = getFragmentManager().findFragmentByTag("TexteditorBookmark");
		findViewById(com.privenex.akaribbon.R.id.panel).setVisibility(View.VISIBLE);
		
		// The bookmark fragment is added once, under the tag "TexteditorBookmark", and put on the
		// back stack so hideTextBookMark can remove it with popBackStack.
		if( bookmark == null )
		{
			mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {	
				@Override
				public void moveToCursor()
				{
					moveBookmarkPage(nPage);
				}
			});
			
			getFragmentManager().beginTransaction()
			.add(com.privenex.akaribbon.R.id.panel, mTextBookMark, "TexteditorBookmark").addToBackStack(null).commit();
		}
		
		Handler hd = new Handler();
		// The panel hides itself after 5000 ms, 5 seconds, unless the activity is paused at that
		// moment.
		hd.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if( !mIsPause )
					hideTextBookMark();
				
			}
		}, 5000);	// 5초가 지나면 사라진다.
		
	}
	
	protected void moveBookmarkPage(int a_nPageIdx)
	{
		// Moves with mode 6 to the bookmark page, then closes the panel.
		m_oCoreInterface.movePage(6, a_nPageIdx);
		hideTextBookMark();
	}
	
	/**
	 * BookMark 삭제
	 */
	public void hideTextBookMark(){
		// Pops the back stack only while the fragment is attached, so it cannot pop some other
		// entry.
		if( mTextBookMark != null && mTextBookMark.isAdded() )
			getFragmentManager().popBackStack();
	}
	
//////////////////////////////////////////////////////////////////////////////////////
//                            	   CommunicationMessage Interface
//////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void OnOpenedMessageFragment()
	{
		 adjustActionBarHeight();
		 
		 if( mMessage != null )
		 {
			 if( mMessage.isFullMode() )
			 {
				 // Full-screen messages lock the drawer closed so it cannot be swiped over them;
				 // closing the messages or leaving full mode unlocks it again.
				 DrawerLayout dl = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
				 dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			 }
		 }
		
	}

	@Override
	public void OnClosedMessageFragment() 
	{
		adjustActionBarHeight();
		
		int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		// The badge shows new group messages plus unread cowork items, for example 3 + 2 = 5.
		setBadgeCount(nmc + urc);
		
		DrawerLayout dl = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
		dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		
	}
	
	@Override
	public void OnChangedMessageScreen() 
	{//Com Full <-> Normal 일때..
		
		onChangeZoomMode(true);
		DrawerLayout dl = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
		if( mMessage != null && mMessage.isFullMode() )
		{
			dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		else
			dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void OnUpdateMessageBtn()
	{
		int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		setBadgeCount(nmc + urc);
	}

	@Override
	public void OnShowOpenAnimationStart()
	{
		// Drawing is locked while the open animation runs and released when it ends; the two calls
		// must stay paired.
		m_oSurfaceView.lockDrawing();
	}

	@Override
	public void OnShowOpenAnimationFinish()
	{
		m_oSurfaceView.releaseDrawing();
	}	
	
	/**
	 * Open Public Fragment
	 */	
	public void openMessageFragment() 
	{
		// Temporary accounts are sent to the email change screen instead of messaging, and the
		// back-press lock is released.
		if( PoLinkUserInfo.getInstance().isUserStatusTemporary() == true )
		{
			Intent intent = new Intent(this, ActPOSettingAccountChangeEmail.class);
			startActivity( intent );
			m_bBackpressLock = false;
		}
		else
		{				
			if( mMessage != null )
				mMessage.openMessageFragment(isViewMode());
		}
	}	
	
	/**
	 * Close Public Fragment
	 */	
	public void closeMessageFragment() 
	{		
		if( mMessage != null )
			mMessage.closeMessageFragment();
	}
	
	/**
	 * Fragment BackStack 에 넣어 불필요한 Back배튼클릭 시 Message Fragment 닫히게 한다.
	 */	
	public void backStackMessageFragment()
	{
		if( mMessage != null )
			mMessage.backStackMessageFragment();
	}
	
	public PoMessagingContainerFragment getMessage()
	{
		FragmentManager fm = getSupportFragmentManager();
		PoMessagingContainerFragment fragment = (PoMessagingContainerFragment)fm.findFragmentByTag(PoMessagingContainerFragment.TAG);
		return fragment;
	}
	
	protected void showShareActivity(ArrayList<FmFileItem> a_oFileList, int a_nFromWhere)
	{
		// Only the first item is shared; an empty list throws.
		FmFileItem item = a_oFileList.get(0);
		
		Bundle bundle = new Bundle();
		bundle.putParcelable("KEY_FILE_ITEM", item);
		bundle.putInt("KEY_SHARE_MODE", a_nFromWhere);
		
		Intent intent = new ActPOWrapper.Builder(this, 1)
											.setMode(mIsTablet?1:3)
											.setFragmentBundle(bundle)
											.createIntent();
		startActivity(intent);
	}
	
	public void savingCloseAfterCreateThumbnail()	{}
	
	/**
	 *  Device Resolution을 코어에 알려준다.
	 */
	protected void setDeviceResolution()
	{
		// The core's margins are in dp units and are scaled to pixels by the display density. With
		// density 2.0, a margin of 10 becomes 20. Each call scales whatever values the core
		// returns at that time.
		EV.FRAME_DETECTION_AREA oZone = m_oCoreInterface.getFrameDetectionArea();
		
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		oZone.m_dDeviceDIP = outMetrics.density;
		oZone.m_nCtrlBoxMargin *= oZone.m_dDeviceDIP;
		oZone.m_nFrameDetectionMargin *= oZone.m_dDeviceDIP;
		oZone.m_nRotCtrlBoxHeight	*= oZone.m_dDeviceDIP;
		oZone.m_nSheetDetectionMargin	*= oZone.m_dDeviceDIP;
		
		m_oCoreInterface.setFrameDetectionArea(oZone);
	}
	
	protected void onLoadFail(int a_nErrorCode)
	{
		CMLog.e("LC", "UxDocViewerBase - onLoadFail() - a_nErrorCode : [" + a_nErrorCode + "]");
		
		// Cleared so a later successful load runs the one-time block in onLoadCompleteLegacyStep
		// again.
		m_bLoadCompleted = false;
		
		int nStrID = R.string.string_errmsg_cannot_open;
		boolean a_bWrongPass = false;
		
		// The rendering state is notified before the error code is examined, so it sees every
		// failure, including password prompts and retries.
		mRenderingState.onLoadFail();
		
		switch (a_nErrorCode)
		{
		case -40:
		// Codes -40 and -22 fall through on purpose: they set a_bWrongPass and then share the
		// password prompt with -39 and -5, which keep a_bWrongPass false.
		case -22:
			a_bWrongPass = true;
		case -39:			
		case -5:
			askDocumentPassword(a_bWrongPass, a_nErrorCode);
			
			FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, oFileItem));
			
			// Password cases return before mOpenFailed is set, so the open can be retried with a
			// password instead of being treated as a failure.
			return;

		case -25:
			nStrID = R.string.string_errmsg_unsupported_encryption;
			break;
		case -7:
			nStrID = R.string.string_errmsg_view_only;
			break;
		case -38:
			askRetryOpenDocument();
			// -38 only offers a retry; it returns without setting mOpenFailed, without sending the
			// error message and without error reporting.
			return;
		case -33:
		{
			nStrID = R.string.string_document_alreay_open;
			break;	
		}	
		default:
			break;
		}

		// Reached for -25, -7, -33 and any other code; unlisted codes keep the generic cannot-open
		// message.
		mOpenFailed = true;
		
		// The error dialog is shown through the handler with message -259, carrying both the
		// string id and the raw error code; nothing is sent when m_oHandler is null.
		if ( m_oHandler != null && nStrID != 0 ){
			m_oHandler.sendMessage(EditorUtil.createMessage(m_oHandler, -259, "ErrorStrId", nStrID, "ErrorCode", a_nErrorCode ) );
		}
		
		if(m_oUserPatternHelper != null){
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, getDocExtensionType());
		}
		
		FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId()); 
		SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, oFileItem));
	}
	
}
