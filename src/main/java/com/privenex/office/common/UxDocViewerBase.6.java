package com.privenex.office.common;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.uicontrol.UiPasswordProtectedDialog;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, EvPrintHelper.OnPrintListener, EvScreenCaptureHelper.OnScreenCaptureListener,
																			DialogShareSelectListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
	CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener
{
	private final String DEFAULT_PATH;

	//파일 옵션
	public enum FILE_OPTION
	{
		OPTION_NONE,				/* ex) view Mode */
		OPTION_NEW_FILE,			/* ex) create New File */
		OPTION_WEB_FILE, 			/* by Web  */
		OPTION_NEW_TEMPLATE_FILE,	/* ex) create Template File*/
		OPTION_EXTERNAL_FILE, 		/* ex) Open other applications  */
		OPTION_EXPORT_PDF, 			/* ex) (viewer only) convert to PDF and export it.  */
		OPTION_RESTORE_FILE, 		/* ex) restore previously edited files  */
		OPTION_WEBLINK_FILE,		/* ex) open WEB file */
		OPTION_ZIP_TEMP_FILE 		/* ex) open ZIP Func */
	}

	protected String m_strSavePath;

	protected Activity m_Activity;

	protected DocState mRenderingState;

	protected boolean m_bRestoreNewFile;

	protected android.widget.ViewSwitcher mViewSwitcher;

	protected UxSurfaceView m_oSurfaceView;

	protected int m_nViewMode;
	protected int m_nStartViewMode;
	protected boolean m_bGuideFile;

	public FILE_OPTION  m_nFileOption;

	protected CoCoreFunctionInterface m_oCoreInterface;

	public 	boolean 	m_bLoadComplete;

	protected boolean mFindeStatus;
	protected boolean mSelectionStatus;

	protected boolean m_bWholePageLoaded;		// whole page load check
	protected EvPrintHelper m_oPrintHelper;
	protected EvScreenCaptureHelper m_oScreenCaptureHelper;

	private GestureStateTracer mGestureStateTracer;
	private UiPasswordProtectedDialog mPasswaordDialog;

	private String mReadModePassword;

	private int mInterfaceHandleAddress;

	public UxUserPatternHelper m_oUserPatternHelper;
	public boolean m_bPassword;

	protected boolean mProtectedDoc;
	protected boolean mWriteProtected;
	protected int mEditSymbolMask;

	public String getPrintDir()
	{
		if( Build.VERSION.SDK_INT >= 24 )
		{
			File f = new File( "polarisPrint" );
			String polarisPrint = f.getName();
			File new_dir = getDir( polarisPrint, MODE_PRIVATE );

			if( new_dir.exists() )
				mPrintDir = new_dir.getPath();
			else
				mPrintDir = DEFAULT_PATH;
		}
		else
		{
			File f = new File( "polarisPrint" );
			String polarisPrint = f.getName();
			File new_dir = getDir( polarisPrint, MODE_WORLD_READABLE );

			if( new_dir.exists() )
				mPrintDir = new_dir.getPath();
			else
				mPrintDir = DEFAULT_PATH;
		}

		mPrintDir = mPrintDir + "/";

		return mPrintDir;
	}

	private String mPrintDir;

	public void showTitleProgress( boolean a_bShow )
	{
		setProgressBarIndeterminateVisibility( a_bShow );
	}


	public void onDraw( Canvas a_oCanvas, Bitmap a_oBitmap )
	{
	}


	public void onLongPress( int a_nPosX, int a_nPosY )
	{
	}


	public void onSheetViewTouched(MotionEvent e) {
		
	}


	public UxSurfaceView getSurfaceView()
	{
		return m_oSurfaceView;
	}

	public int getViewMode()
	{
		return m_nViewMode;
	}

	@Override
	public boolean isViewMode()
	{
		return getViewMode() == 1;
	}

	public int getStartViewMode()
	{
		return m_nStartViewMode;
	}

	public SAVETYPE getSaveType()
	{
		return m_eSavingType;
	}

	public String saveDocument( Context a_oContext, String a_szFullPath )
	{
		setSaveMode(1);
		return m_oCoreInterface.saveDocument( a_oContext, a_szFullPath );
	}

	public String saveDocumentAs( Context a_oContext, String a_szFullPath )
	{
		setSaveMode(2);
		return m_oCoreInterface.saveDocumentAs( a_oContext, a_szFullPath );
	}

	public String saveDocumentForPrint( Context a_oContext, String a_szFullPath  )
	{
		setSaveMode(6);
		return m_oCoreInterface.saveDocument( a_oContext, a_szFullPath );
	}

	public boolean isRestoreFile()
	{
		return m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE;
	}

	public boolean isRestoreNewFile()
	{
		return (isRestoreFile() && m_bRestoreNewFile);
	}

	@Override
	public boolean isNewTemplateFile() {
		return m_nFileOption == FILE_OPTION.OPTION_NEW_TEMPLATE_FILE;
	}

	@Override
	public boolean isNewFile() {
		return m_nFileOption == FILE_OPTION.OPTION_NEW_FILE;
	}

	public boolean isZipTempFile() {
		return m_nFileOption == FILE_OPTION.OPTION_ZIP_TEMP_FILE;
	}

	public boolean isGuideFile() {
		return m_bGuideFile;
	}
	
	public void setGuideFile( boolean a_bGuideFile )
	{
		m_bGuideFile = a_bGuideFile;
	}

	public boolean isWebFile() {
		return m_nFileOption == FILE_OPTION.OPTION_WEB_FILE;
	}

	public boolean isExternalFile() {
		return m_nFileOption == FILE_OPTION.OPTION_EXTERNAL_FILE;
	}

	public boolean isWeblinkFile() {
		return m_nFileOption == FILE_OPTION.OPTION_WEBLINK_FILE;
	}

	public boolean isReadOnly()
	{
		boolean bRet = true;

		if( ( isNewFile() == false ) && ( isNewTemplateFile() == false ) )
		{
			if(( getServiceData().isMyFile() == false ) || getServiceData().isPoFormatFile() ) //자체포맷 문서일 경우
			{
				bRet = true;
			}				
			else if ( this instanceof UxSheetEditorActivity && ((UxSheetEditorActivity) m_Activity).IsPivotTableInDoc()) {
				bRet = true;
			}
			else
			{
				if( m_bLoadComplete == false )
					bRet = false;
				else
				{					
					if( m_oCoreInterface.isODTDocument() == true ) // ODT 은 Read Only 모드로 제공한다.
						bRet = true;

					else if( m_oCoreInterface.isRTFDocument() == true ) // RTF 은 Read Only 모드로 제공한다.
						bRet = true;

					else
					{
						int nProtectMask = m_oCoreInterface.getBWPProtectStatusInfo();
						CMLog.e("NPC-6129", "UxDocViewerBase isReadOnly() - nProtectMask : [" + nProtectMask + "]");
						boolean isProtectReadOnly = ((nProtectMask & 8) == 8);

						if( isProtectReadOnly == true && mWriteProtected == false )
						{
							CMLog.w("NPC-6129", "UxDocViewerBase isReadOnly() - mWriteProtected == false");
							bRet = false;
						}
						else if( nProtectMask == 16
								|| (nProtectMask & 2) == 2
								|| (nProtectMask & 4) == 4
								|| (nProtectMask & 8) == 8 )
						{
							bRet = true;
						}
						else
						{
							CMLog.w("NPC-6129", "UxDocViewerBase isReadOnly() - END???");
							bRet = false;
						}
					}
				}
			}
		} else {
			CMLog.w("NPC-6129", "UxDocViewerBase isReadOnly() - isNewFile() == true || isNewTemplateFile() == true ");
			bRet = false;
		}

		return bRet;
	}

	public void clearNewFile()
	{
		if(isNewFile() == true || isNewTemplateFile() == true || isZipTempFile() == true) {
			m_nFileOption = FILE_OPTION.OPTION_NONE;
		}
	}

	public void setSearchMode( boolean a_bSearchMode )
	{
		mFindeStatus = a_bSearchMode;
	}

	public void setSelectionMode( boolean a_bSelectionMode )
	{
		 mSelectionStatus = a_bSelectionMode;
	}

	public boolean getSearchMode()
	{
		return mFindeStatus;
	}

	public boolean getSelectionMode()
	{
		return mSelectionStatus;
	}

	public UDM.SaveDocInfo getSaveDocInfo()
	{
		UDM.SaveDocInfo oInfo = new UDM.SaveDocInfo();
		oInfo.nFileOption = m_nFileOption.ordinal();
		oInfo.szOpenPath = m_strFilePath;
		oInfo.nDocType = m_nDocExtensionType;
		oInfo.isEnableDirectSaving = getServiceInterface().isEnableDirectSaving();
		return oInfo;
	}

	public String getSavePath()
	{
		return m_strSavePath;
	}

	protected void OnTextToSpeachString( String strTTS )
	{
	}
	
	public boolean processCommonShortcutKey( View view, int action, int ctrl, int key, boolean bByEditable )
	{
		ALog.d( ">> processCommonShortcutKey action=" + action + ", " + KeyboardHandler.KeycodeToChar( key ) + " " + key + ", view=" +view);
		ALog.d("++ focus view =" + this.getCurrentFocus());
		
		switch( key )
		{
		case 47: 	// Save 'Ctrl + s'
			if( ctrl == 1 ) // Ctrl Key Down
			{
				if( action == android.view.KeyEvent.ACTION_UP ) // Ctrl Key Up Event
				{
					//overwrite save
					ALog.e("++ SAVE-------");
					if (canSave()) {
						int nCount = mCurrentItemArray.size();
						for(int i = 0; i < nCount; i++) {
							if(mCurrentItemArray.get(i).getType() == FUNCTION.SAVE) {
								onNavigationItemSelected(view, i);
							}
						}
					}
				}
				return true;
			}

			break;

		case 142: 	// Save as
		{
			if( action == KeyEvent.ACTION_DOWN )
			{
				if( ( mProtectedDoc == false ) || ( mWriteProtected ) )
					return true;
							
				int nCount = mCurrentItemArray.size();
				for(int i = 0; i < nCount; i++) {
					if(mCurrentItemArray.get(i).getType() == FUNCTION.SAVE_AS) {
						onNavigationItemSelected(view, i);
					}
				}
			}			
			return true;
		}

		case 131:	// Factionsettings 'F1'
			
			 return true;
	        
		case 44: 	// Print 'Ctrl + p'
			if( ctrl == 1 )
			{
				if( action == KeyEvent.ACTION_UP ) // show UI ( Ctrl Key Up Event )
				{				
					int nCount = mCurrentItemArray.size();
					for(int i = 0; i < nCount; i++) {
						if(mCurrentItemArray.get(i).getType() == FUNCTION.PRINT) {
							onNavigationItemSelected(view, i);
						}
					}
				}
	
				return true;
			}
	        
			break;
		default:
			break;
		}

		ALog.d(">> processCommonShortcutKey " + KeyboardHandler.KeycodeToChar( key ) + ", no handled..");
		return false;
	}

	public boolean processShortcutKey( View view, int action, int ctrl, int key )
	{
		ALog.d(">> processShortcutKey " + KeyboardHandler.KeycodeToChar( key ));
		return processCommonShortcutKey(view, action, ctrl, key, false);
	}

	public void sendDummyEvent(){}
	public void showCursor() {
	}
	
	public void onPageLoadComplete()
	{
		m_bWholePageLoaded = true;
	}


	private void askDocumentPassword(final boolean retry, final int a_nErrorCode)
	{
		if(isFinishing()) return;

		if(mPasswaordDialog == null) {
			mPasswaordDialog = new UiPasswordProtectedDialog(this, retry);
			mPasswaordDialog.setOnPasswordEnterListener(new UiPasswordProtectedDialog.OnPasswordAskedDialogListener() {
				@Override
				public void onPasswordEntered(String password) {
					m_bPassword = true;

					switch(a_nErrorCode)
					{
					case -40:
					case -39:
						if(m_nStartViewMode == 1)		// Protected read 모드
						 	m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, password, 2, 0);
						else
							m_oCoreInterface.openWithPassword( m_strFilePath, mReadModePassword, password, 2, mEditSymbolMask);
						break;

					case -22:
					case -5:
						if(m_nStartViewMode == 1)		// Protected read 모드
							m_oCoreInterface.openWithPassword( m_strFilePath, password, null, 1, 0);
						else
							m_oCoreInterface.openWithPassword( m_strFilePath, password, null, 1, mEditSymbolMask);

						mReadModePassword = password;
						break;
					}

					mRenderingState.onLoading();
					FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
					SyncErrorReportingManager.getInstance().onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem));
				}
				@Override
				public void onCanceled() {
					closeEngineUi();
				}
			});
			mPasswaordDialog.show();
		}else if( mPasswaordDialog.isShowing() == false ) {
			mPasswaordDialog.reTry(retry);
			mPasswaordDialog.show();
		}
	}

	private boolean mRetryOpenDocument;	// 파일을 비정상 종료 후 열기를 재시도 했는지 여부

	/**
	 *	비정상 종료 문서 다시 열기
	 */
	private void askRetryOpenDocument()
	{
		mRetryOpenDocument	= true;
		openDocument(false);
	}
	
	public void onClosedDocument()
	{
		CoLog.i("UxDocViewerBase","onClosedDocument");
		if( m_bFinishCalled == false )
			finish();
	}

	public void setInterfaceHandleAddress( int a_nAddress )
	{
		mInterfaceHandleAddress = a_nAddress;
	}

	public int getInterfaceHandleAddress()
	{
		return mInterfaceHandleAddress;
	}

	public boolean isPrint()
	{
		if ((m_oScreenCaptureHelper == null) || (m_oScreenCaptureHelper.isPrint() == false))
			return m_oPrintHelper.isPrint();
		else
			return true;
	}

	public EvPrintHelper getPrintHelper()
	{
		return m_oPrintHelper;
	}

	public EvScreenCaptureHelper getScreenCaptureHelper()
	{
		return m_oScreenCaptureHelper;
	}

	public int getPrintBeforeOrientationState()
	{
		return m_oPrintHelper.getPrintBeforeOrientationState();
	}

	public void setUserPattern(boolean bCreate, int nDocType)
	{
		if(bCreate)
		{
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, nDocType);
		}
		else
		{
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, nDocType);
		}

	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		getSurfaceView().requestLayout();
		return super.startActionMode(callback);
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible){

		FragmentManager fm = getFragmentManager();		
		while(fm.getBackStackEntryCount()>0){
			fm.popBackStackImmediate();
		}

		super.onMenuVisibilityChanged(isVisible);
	}
	
	protected UiBaseDrawingToolbar mDrawingToolbar;
	public boolean isShowingDrawingToolbar()
	{
		return (mDrawingToolbar != null && mDrawingToolbar.isShowing());
	}

	protected void changeActionBarMode() {
		if(mViewSwitcher == null) return;
	}

	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback;

	// keeps the badge in step with new and unread message counts
	protected void setTalkPlusListener()
	{
		mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
			@Override
			public void onGroupNewMsgCount(int nNewCount, int nUnreadCount) {
				int nTotal = nNewCount + nUnreadCount;
				setBadgeCount(nTotal);
			}
		};
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);

		mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {
			@Override
			public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
			}

			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				if(resData.getResult().resultCode != 0)
					return;

				if(reqData.getAPICategory() == 18 && reqData.getSubAPICategory() == 5)
				{
					int nNewCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
					int nUnreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
					setBadgeCount(nNewCount + nUnreadCount);
				}
				else if(reqData.getAPICategory() == 18 && reqData.getSubAPICategory() == 14)
				{
					int nNewCount = resData.getGroupNewMessageCountData().nmc;
					int nUnreadCount = resData.getGroupNewMessageCountData().unc;
					setBadgeCount(nNewCount + nUnreadCount);
				}
			}

			@Override
			public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
			}

			@Override
			public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
			}
		};
		PoLinkMessageManager.getInstance().setPoLinkMessageCallback(mPoLinkMessageCallback);
	}

	@Override
	public void onTouchDown() {
		mGestureStateTracer.detectTouchDown();
	}

	@Override
	public void onTouchUp() {
		mGestureStateTracer.detectTouchUp();
	}

	@Override
	public void onFling() {
		mGestureStateTracer.detectFling();
	}

	@Override
	public void onScaleBegin() {
		m_oSurfaceView.hideIndicators();
	}

	@Override
	public void onScaleEnd() {
		m_oSurfaceView.showIndicators();
	}

	@Override
	public void onPageScrollFinished() {
	}

	@Override
	public void onGestureDetect() {
		mSpellChecker.pause();
	}

	@Override
	public void onGestureRelease() {
		mSpellChecker.resume();
	}
}
