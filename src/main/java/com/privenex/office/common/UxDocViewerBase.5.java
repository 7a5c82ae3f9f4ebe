package com.privenex.office.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.CoNotification;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.exceptionhandler.OfficeUncaughtExceptionHandler;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.googleservice.print.CloudPrintActivity;
import com.privenex.googleservice.print.CloudPrintDialogFragment;
import com.privenex.googleservice.print.PoPrintInfo;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.animation.AnimationDelegateEx;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiPasswordProtectedDialog;
import com.privenex.office.uxcontrol.uicontrol.UiPopupMenuHelper;
import com.privenex.office.uxcontrol.uicontrol.common.UiWikiDictionary;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, EvPrintHelper.OnPrintListener,
		EvScreenCaptureHelper.OnScreenCaptureListener, DialogShareSelectListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
		CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener,
		RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener
{
	@Override
	public void onStop() {
		if(m_oToast!= null && m_oToast.getView().isShown())
		    m_oToast.cancel();
		super.onStop();
	}
	
	public void onDestroy()
	{
		CMLog.i("LC", "UxDocViewerBase - onDestroy()");
		CMLog.i("RestoreFile", "UxDocViewerBase - onDestroy()");
		
		// The engine is closed only once: closeEngineUi sets misEngineCloseCalled, so a finish()
		// that already ran skips this block and the handle is not deleted twice.
		if( misEngineCloseCalled == false )
		{
			closeEngineUi();
			
			// A zero handle address means no native interface handle exists, so there is nothing
			// to delete.
			if (getInterfaceHandleAddress() != 0)
				m_oCoreInterface.deleteInterfaceHandle(getInterfaceHandleAddress());				
		}
		
		if(m_oTTSSelectPanel != null){
			m_oTTSSelectPanel.finalize();
			m_oTTSSelectPanel = null;
		}
		
		if(m_oDialogMgr != null)
		{
			m_oDialogMgr.finalize();
			m_oDialogMgr = null;
		}
		
		removeProgress();
		
		if(m_tmpSaveFolderPath != null)
		{
			deleteDirectory(m_tmpSaveFolderPath);
		}
		
		m_oPageInfo.killPageInfoTimer();

		super.onDestroy();
	}
	
	public void onPause()
	{
		CMLog.i("LC", "UxDocViewerBase - onPause()");

		if (m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible()) {
			m_oTTSSelectPanel.onPause();
		}
		
		if (m_oinsertPopupMenuHelper != null ) {
			m_oinsertPopupMenuHelper.dismiss();
		}
		
		if( m_oGestureDetector != null ) {
			m_oGestureDetector.cancelGesture();
		}
		
		// mIsPause keeps the text bookmark from being hidden again on repeated pauses.
		if( !mIsPause ) {
			hideTextBookMark();
			mIsPause = true;
		}

        // 맞춤법 검사 정리.
        mSpellChecker.onActivityPause();
		
		super.onPause();
	}
	
	public void finish()
	{
		CMLog.i("LC", "UxDocViewerBase - finish()");
		CMLog.i("RestoreFile", "UxDocViewerBase - finish()");
		
		m_oCoreInterface.releaseEngineStatus();

		/** Monitoring 성공, 실패와 상관없이 Activity가 종료 시 발생한다. */
		FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		// Close events and usage are reported only for documents that finished loading, so a
		// failed or aborted load sends no close statistics.
		if ( m_bLoadCompleted ) {
			SyncErrorReportingManager.getInstance().onDocClosed(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, fileItem));
			// 사용량 전송
			IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));
		}

		if (mPushListener != null) {
			PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
		}

		if(mPoLinkNewMsgCountCallback != null) {
			PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		}

		CoLog.i("UxDocViewerBase", "finish");
		
		// finish() and onDestroy() both close the engine; the flag makes whichever runs second a
		// no-op for the native close.
		if( misEngineCloseCalled == false )
			closeEngineUi();
		
		if( mInlinePopup != null ) {
			mInlinePopup.finish();
		}
		
		UiNavigationController.getInstance().setActivity(null);	
		OfficeUncaughtExceptionHandler.getInstance().setDocFileItem(null);
		
		setResult(RESULT_OK);
		
		if(mRibbonProvider != null)
			mRibbonProvider.release();
		
		// While an animation runs, super.finish() is not called here; the activity closes only
		// when a later finish() call finds no animation running.
		if (AnimationDelegateEx.isAnimationRunning())
			AnimationDelegateEx.animationCancel();
		else
			super.finish();
	}
	
	/**
	 * Idempotent: the native closeEngine runs at most once per activity, and the flag is set even
	 * when it was already set.
	 */
	public void closeEngineUi()
	{
		CMLog.i("LC", "UxDocViewerBase - closeEngineUi() !!!!!!!!!!!!!!!!!!!!");

		if( misEngineCloseCalled == false )
		{
			m_oCoreInterface.closeEngine();
		}

		misEngineCloseCalled = true;
	}
	
	/**
	 * Returns true when the directory exists after the call, including when it existed before; a
	 * failed mkdirs() with an existing regular file of that name gives false.
	 */
	protected boolean makeDirectory(final String path)
	{
		File dir = new File(path);

		dir.mkdirs();		
		return dir.exists() && dir.isDirectory();
	}
	
	/**
	 * Deletes only the files directly inside the folder, then the folder; if the folder holds a
	 * subfolder that is not empty, that subfolder and the folder itself stay on disk. A path that
	 * is not a directory is left untouched.
	 */
	protected void deleteDirectory(final String path)
	{
		File temp = new File(path);
		
		if(temp.isDirectory())
		{
			for(File file1 : temp.listFiles())
			{
				file1.delete();
			}
			temp.delete();
		}
	}

	public void setTitle()
	{
		CMLog.f("NPC-6129");
		String strTitle = FmFileUtil.getFullName(m_strFilePath);
		CMLog.d("NPC-6129", "UxDocViewerBase setTitle() - FIRST : strTitle : ["+ strTitle +"]");
		
		if (getServiceData().isPoFormatFile()) {
			strTitle = FmFileUtil.getFilenameWithoutExt(strTitle);
			CMLog.d("NPC-6129","UxDocViewerBase setTitle() - SECOND : strTitle : ["+ strTitle +"]");
		}

		boolean isReadOnly = isReadOnly();
		String strReadOnly = null;
		
		CMLog.d("NPC-6129","UxDocViewerBase setTitle() - m_bLoadCompleted : ["+m_bLoadCompleted+ "], isReadOnly : [" + isReadOnly +"]");

		
		if(m_bLoadCompleted && isReadOnly)
		{
			strReadOnly = getResources().getString(R.string.string_common_title_readonly);
			
			CMLog.d("NPC-6129","UxDocViewerBase setTitle() - strReadOnly : ["+ strReadOnly +"]");

			strTitle = strReadOnly + " " + strTitle;
			
			CMLog.d("NPC-6129","UxDocViewerBase setTitle() - THIRD : strTitle : ["+ strTitle +"]");
				
		} 

		// On tablets the title view is only updated when the read-only prefix was added; otherwise
		// the existing text is kept.
		if(mIsTablet)
		{
			if ( strReadOnly != null )
			{
				CMLog.e("NPC-6129", "UxDocViewerBase setTitle() - SUCCESS!!!! strTitle : ["+ strTitle +"]");
				mActionBarTitle.setText(setConvertTitle(strTitle));
			}else
			{
				CMLog.e("NPC-6129", "UxDocViewerBase setTitle() - WHAT THE HELL!!!! strTitle : ["+ strTitle +"]");
			}
		}else
		{
			if(mActionBarTitle != null)
			{
				mActionBarTitle.setVisibility(View.VISIBLE);
				mActionBarTitle.setText(setConvertTitle(strTitle));
			}
		}
		

	}

	/**
	 * Only a name that FmFileUtil rejects as a file name is trimmed, and then everything up to and
	 * including the first colon is dropped, e.g. "a:b:c.doc" becomes "b:c.doc".
	 */
	private String setConvertTitle( String strTitle )
	{
	    if(!FmFileUtil.isAvailableFilename(strTitle))
	    {
		    if(strTitle.contains(":"))
		    {
			    int index = strTitle.indexOf(":");
			    strTitle = strTitle.substring(index+1, strTitle.length());
		    }
	    }
	    return strTitle;
	}
	
	public void setTitleOff()
	{
		if(!mIsTablet)
		{
			TextView tvFileName = (TextView)findViewById(R.id.tv_file_name);
			if( tvFileName != null ) {
				tvFileName.setVisibility(View.GONE);
			}
		}
	}
	
	public void setTitleAfterSave(String aTitle)
	{
		TextView tvFileName = (TextView)findViewById(R.id.tv_file_name);
		if(tvFileName != null) tvFileName.setText(aTitle);
	}
	
	/**
	 * Stores the whole path in m_strFilePath and shows only the part after the last '/';
	 * "/sdcard/doc/a.docx" is shown as "a.docx". The read-only marker is appended here, unlike
	 * setTitle(), which prefixes it.
	 */
	public void setTitle(CharSequence a_strTitle)
	{
		m_strFilePath = a_strTitle.toString();		
		int nIndex = -1;
		
		if(m_strFilePath != null)
		{
			nIndex = m_strFilePath.lastIndexOf('/');
			String strTitle = "";
			
			if(nIndex == -1)
				strTitle = m_strFilePath;
			else 
			{
				strTitle = m_strFilePath.substring(nIndex + 1);
			}
						
			String strReadOnly = getResources().getString(R.string.string_common_title_readonly);
			if(isReadOnly())
			{
				strTitle = strTitle + strReadOnly;
			}
			
			if(strTitle != null)
			{
				super.setTitle(strTitle);
			}
		}
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		if (mMessage != null) {
			mMessage.onConfigurationChanged(newConfig);
		}
		
		// rotation 대응이 안되는 inline popup은 dismiss
		dismissInlinePopup();
		
		// m_oDialogMgr and m_oPrintHelper must be non-null here; onDestroy clears m_oDialogMgr, so
		// this must not run after destruction.
		m_oDialogMgr.onConfigurationChanged(newConfig);
		m_oPrintHelper.onConfigurationChanged(newConfig);
		
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		if(getSupportActionBar().isShowing() && getServiceData().isPoFormatFile() == false)
		{
			setTitle();
		}
		
		// A rotation during loading is remembered in mReserveChangeScreen so the screen change can
		// be applied once loading completes.
		if(m_bLoadCompleted == false)
		{
			mReserveChangeScreen = true;
		}
		
		// 1:1, 2:1 중 portrait일 경우 해제
		if( (mPageMode==4 || mPageMode==8) && orientation==Configuration.ORIENTATION_PORTRAIT)
			onUnRegisterDoublePageMode();
		
		if (mRibbonProvider != null) {
			mRibbonProvider.onOrientationChanged(orientation);
		}
		
		// 문서뷰어에서 화면방향 전환 시
		if(isTTSMode()){
			m_oTTSSelectPanel.changeOrientation();
		}

		// On phones in action mode, the action bar is to be restored after rotating only when the
		// new orientation is portrait.
		if(mIsPhone && misActionMode){
			mActionModeRestoreActionBar = ( orientation == Configuration.ORIENTATION_PORTRAIT );
		}
		
		super.onChangeOrientation(orientation);
	}

	@Override
	protected void onChangeLocale()
	{
		m_oPrintHelper.onLocale();
		CoNotification.onLocale(this);
		
		if( mPasswaordDialog != null && mPasswaordDialog.isShowing() ){
			mPasswaordDialog.onLocale();
		}
		
		if( m_oImageCropMode != null ) {
			m_oImageCropMode.setTitle( getResources().getString(R.string.string_contextmenu_object_mask));
		}
		
		// An open e-mail dialog is rebuilt rather than updated, so its strings come from the new
		// locale.
		if ( m_oSendEmailDialog != null && m_oSendEmailDialog.isShowing() ) {
			m_oSendEmailDialog.dismiss();
			sendEmail();
		}
		
		if ( m_oWikiDic != null && m_oWikiDic.isShowing() ) {
			m_oWikiDic.onLocale();
		}
		
		if(getRibbonProvider() != null)
			getRibbonProvider().onChangeLocal(this.getResources().getConfiguration().locale);
		
		// Locale 변경시 View를 Re-measure & Re-Layout 해주어야함.
		getSurfaceView().requestLayout();

		super.onChangeLocale();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// After a crop capture the dummy press event goes to the engine before the cropped image
		// is handled; this result ends handling here and skips the later checks.
		if( requestCode == 16 && resultCode == RESULT_OK )
		{
			m_oCoreInterface.sendDummyPressEvent(); 
				
			if( m_oScreenCaptureHelper != null ) {
				m_oScreenCaptureHelper.OnCropCaptureImage();		
		    }
			return;
		}
		else if( requestCode == 234 && resultCode == RESULT_OK )
		{
			String fileId = data.getExtras().getString("fileId");
			
			// Casting the document that is already open needs no prompt.
			if( fileId != null && fileId.equals(getServiceData().getFileId()))
				return;
			
			final FmFileItem fileItem = getServiceInterface().getFileItemById(fileId);
			if(fileItem == null)
				return;
			final Dialog dlg = DlgFactory.createDefaultDialog(this, getResources().getString(R.string.string_chrome_cast), 0,
					getResources().getString(R.string.string_cast_continue), 
					getResources().getString(R.string.confirm), 
					getResources().getString(R.string.cancel), null, true, new DialogListener() {

						@Override
						public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
							if (bPositive) {
								getServiceInterface().excuteFileItem(fileItem);
							}
						}
					});
			dlg.show();
		} else if(requestCode == 90) {
			onCloudPrintResult(resultCode);
		} 

		// The ribbon update is posted to run after the current message, not inside the result
		// callback.
		if (requestCode == 101) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mRibbonProvider.updateRibbonUnitState();
				}
			});
		}

		if( requestCode == 13000 )
		{
			checkShowFavoriteButton();

			// Guest users get the favorite button refresh but no drive sync or message refresh.
			if(PoLinkUserInfo.getInstance().isGuestUser())
				return;
			PoLinkDriveUtil.setDriveSyncLock(this, false);
			PoLinkDriveUtil.synchronizePoDrive(this);

			PoMessagingContainerFragment message = getMessage();
			if( message != null )
			{
				message.updateCurrentScene();
			}
		}

        // Request 3 restarts viewer printing on any result except cancel, including custom result
        // codes.
        if( resultCode != RESULT_CANCELED  )
        {
            if( requestCode == 3 )
            {
                m_oPrintHelper.onRequestViewerPrint(true,false);
            }
        }
	}

	/**
	 * Deletes the print folder only when it is empty, since File.delete() fails on a non-empty
	 * directory.
	 */
	public void onCloudPrintResult(int resultCode)
	{
		if( mPrintDir != null ) {
			File temp = new File(mPrintDir);
			if( temp.isDirectory() ) {
				temp.delete();
			}
		}
		
		if(resultCode == RESULT_OK)
		{
			showToast(getString(R.string.dialog_copymove_progress_complete), 1);
		}
		
		// Cancellation is reported with the copy error message; other result codes show no toast.
		if(resultCode == RESULT_CANCELED)
		{
			showToast(getString(R.string.filemanager_file_copy_error_msg), 1);
		}
	}
	
	protected void showCloudPrintDialog(String strPrintDocPath)
	{
		CMLog.v("PRINT", "UxDocViewerBase - showCloudPrintDialog() - strPrintDocPath : ["+strPrintDocPath+"]");
		
		if(!DeviceUtil.isNetworkEnable(this))
		{	
			showToast( getString( R.string.cm_err_network_connect ), Toast.LENGTH_SHORT );
			return;
		}
		
		if(DeviceUtil.isSupportNativeCloudPrint() == true)
		{
			PoPrintInfo oPrintInfo = new PoPrintInfo(getPrintDir(), FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath), m_oCoreInterface.getPageCount());
			oPrintInfo.pdfPath = strPrintDocPath;
			mPoCloudPrintManager = new poCloudPrintManager(this, oPrintInfo);
			mPoCloudPrintManager.doPrint();
		}
		else
		{
			Intent printIntent = null;
			Uri oUri = null;

			File oFile = new File( strPrintDocPath );		
			// oUri stays null when the file is missing or unreadable, and the print UI still opens
			// with a null Uri.
			if( oFile != null && oFile.exists() && oFile.isFile() && oFile.canRead() )
				oUri = Uri.fromFile( oFile );

			String FileName = FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath);
			String mimtype = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(FmFileUtil.getFileExtString(strPrintDocPath));

			if(mIsTablet)
			{
				android.app.DialogFragment oFragment = (android.app.DialogFragment)getFragmentManager().findFragmentByTag("CloudPrintDialog");
				// A new dialog is shown only when none with this tag is visible, so repeated
				// requests do not stack dialogs.
				if ( oFragment == null || oFragment.isVisible() == false )
				{
					CloudPrintDialogFragment oCloudPrintDialogFragment = CloudPrintDialogFragment.newInstance();
					oCloudPrintDialogFragment.setPrintData(mimtype, FileName, oUri);
					oCloudPrintDialogFragment.show( getFragmentManager(), "CloudPrintDialog" );

					// Dismissal also follows a cancel, so onCloudPrintResult may run for both
					// RESULT_CANCELED and RESULT_OK.
					oCloudPrintDialogFragment.setOnDismissListener(new Dialog.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							onCloudPrintResult(RESULT_OK);
						}
					});

					oCloudPrintDialogFragment.setOnCancelListener(new Dialog.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							onCloudPrintResult(RESULT_CANCELED);
						}
					});
				}
			}
			else
			{
				printIntent = new Intent(this, CloudPrintActivity.class);
				printIntent.setDataAndType(oUri, mimtype);
				printIntent.putExtra("title", FileName);

				// Marks the launch as going to another app; request code 90 returns through
				// onActivityResult to onCloudPrintResult.
				startActivityForResult(printIntent,90);
				CommonContext.getAppPassManager().setReqOtherapp(true);
			}
		}
	}
	
	@Override
	public void onPrintResult(boolean a_bResult, boolean a_bCancle) {
		// Cancellation takes priority over the result flag; a success with no cancel shows
		// nothing.
		if (a_bCancle) {
			CoNotification.Error(this, R.string.filemanager_file_copy_error_msg);
		} else {
			if (!a_bResult)
				CoNotification.Error(this, R.string.string_common_msg_dialog_message_error);
		}
	}
		
	protected UiInlinePopup mInlinePopup;	// 인라인 팝업
	protected UiTextToSpeechPanel m_oTTSSelectPanel;
	protected UxDialogManager m_oDialogMgr;
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected UxGestureDetector m_oGestureDetector = null;
	
	protected String m_tmpSaveFolderPath;
	public boolean misEngineCloseCalled;
	protected boolean m_bLoadCompleted;

	protected CommunicationMessage mMessage;

	UiWikiDictionary m_oWikiDic;

	private UiPasswordProtectedDialog mPasswaordDialog;
	private ActionMode m_oImageCropMode;
	private Dialog m_oSendEmailDialog;
	
	protected UxPageInfo m_oPageInfo;
	
	protected EvPrintHelper m_oPrintHelper;
	protected EvScreenCaptureHelper m_oScreenCaptureHelper; 
	protected UiPopupMenuHelper m_oinsertPopupMenuHelper;
    protected poCloudPrintManager mPoCloudPrintManager;
    
    private String mPrintDir;

	protected int mPageMode;

    private boolean mIsPause;
	
	protected boolean mReserveChangeScreen;	// 문서 로딩 중 화면 전환이 들어왔을때 저장.

	protected boolean misActionMode;
	protected boolean mActionModeRestoreActionBar;
	
    /**
     * Stores the token and returns the same value.
     */
    public String setPrintAccountToken(String a_sToken){  
        m_sToken = a_sToken;  
        return m_sToken;
    }
    
    public String setPrinerId(String a_sPrinterId){  
    	m_sPrinterId = a_sPrinterId;  
        return m_sPrinterId; 
    }
    
    private String m_sPrinterId;
	private String m_sToken;

    @Override
    public void RequestPrintIntent() {
        // Without a network only a toast is shown and no print job is created.
        if(DeviceUtil.isNetworkEnable(this)==false)
        {
            showToast( getString( R.string.cm_err_network_connect ), Toast.LENGTH_SHORT );
        }
        else
        {
            PoPrintInfo oPrintInfo = new PoPrintInfo(getPrintDir(), FmFileUtil.getFileNameWithPathFromPath(getFilePath()), m_oCoreInterface.getPageCount());
            poCloudPrintManager opoCloudPrintManager = new poCloudPrintManager(this, oPrintInfo);
            opoCloudPrintManager.doPrint();
        }
    }

	// push receiver
	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener;

	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

}
