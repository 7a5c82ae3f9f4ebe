package com.privenex.office.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.DocSettingData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.uicontrol.common.memo.UiReviewMemoDialog;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
															UDM.USER_DEFINE_MESSAGE,
															UxSdCardHandler,
															EvPrintHelper.OnPrintListener,
															EvScreenCaptureHelper.OnScreenCaptureListener,
															DialogShareSelectListener,
															OnGestureDetectEventListener,
															UxPageScroller.OnPageScrollListener,
															CommunicationMessage.CommunicationMessageListener,
															com.privenex.office.evengine.E.EV_EDITOR_TYPE,
															GestureStateTracer.GestureStateListener,
                                                            RibbonProvider.OnRibbonContentShowHideChangeListener,
                                                            UiUnitView.OnCommandListener
{
	public interface TutorialSessionListener
	{
		public void willStartTutorialSession();
		public void didEndTutorialSession();
	}

	public interface PageMode
	{
		int CONTINOUS_PAGE		= 0x00000001;
		int SINGLE_PAGE			= 0x00000009;

		int PDF_SINGLE_PAGE		= 0x00000002;
		int PDF_DOUBLE_PAGE		= 0x00000004;
		int DOUBLE_PAGE 		= 0x00000008;

		int PDF_LAYOUT_HORIZONTAL	= 0x00010000;
		int PDF_LAYOUT_VERTICAL		= 0x00020000;
	}

	static public enum GestureStatus
	{
		Viewer,
		Editor,
		FreeDraw,
		Panning,
	}

	public enum UI_VIEW_MODE
	{
		NORMAL_VIEW,
		FULL_WIDTH,
		TEXT_REFLOW,
		MOBILE_VIEW,
	}

	public enum FILE_OPTION
	{
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,		//	웹에서 새문서 혹은 Template 으로 생성되는 신규 문서
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
        OPTION_WEBLINK_FILE,
        OPTION_ZIP_TEMP_FILE,
	}

	protected UiReviewMemoDialog 		m_oMemo;
	protected UxPageInfo    			m_oPageInfo;

	protected Activity 					m_Activity;

    protected UxSurfaceView				m_oSurfaceView;
    protected UxCoreStatusHelper		m_oCoreStatusHelper;
    protected CoCoreFunctionInterface 	m_oCoreInterface;
    protected AppCompatProgressDialog	mProgressDialog;

    protected String					m_strRestoreOriginalFilePath;
    protected String					m_strSavePath;
	public FILE_OPTION 					m_nFileOption;

	protected int						m_nStartViewMode;
	protected String					m_szAutoSavePath;

	public Handler						m_oHandler;

	protected boolean					mProtectedDoc;

	private boolean                     mIsPostResumeRedraw;
	private boolean 					mIsNotShowZoomRate;

	protected boolean					misAlreadyReopened;
	protected Bundle					mSavedInstanceState;
	private GestureStateTracer          mGestureStateTracer;
	private boolean                     mIsFling;

	public abstract void startFindMode(boolean isFullScreen);
	public abstract void setEvListener();

    private void exceptionEditModeChangeTutorial()
    {
        CMLog.d("tutorial", "exceptionDocumentFunction()");

        if( ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() == false )
            showTutorialForFavorite();
        else
        {
            if( getSupportActionBar().isShowing() && m_nStartViewMode == 1 )
                actionbarWillHide();
        }
    }

    private void exceptionFavoriteTutorial()
    {
        CMLog.d("tutorial", "exceptionFavoriteTutorial()");

        // 상단 액션바가 표시되고 있다면 숨겨준다.

        if( getSupportActionBar().isShowing() && m_nStartViewMode == 1 )
            actionbarWillHide();
    }

	// for Full Screen Mode ( full mode, view mode )
    public void notifyIntoFullMode( boolean bfullmode ) {}


	public void showPremiumDialog( UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType )
    {
		String title = getString(R.string.string_premium_update_dialog_title);
		String ok = getString(R.string.home_user_status_upgrade);
		String cancel = getString(R.string.string_doc_close_save_confirm_Title);

		boolean bDoNotShowAgain = false;
        String message;
    	switch( messageType )
		{
    	    case Pen_Ink:
            case Pen_highlight:
            case Pen_Linear:
				// Guest and free-plan users get a pen-drawing message; other users get the general
				// premium message.
				if( PoLinkUserInfo.getInstance().isGuestUser() || PoLinkUserInfo.getInstance().isOrangeFreeUser() )
					message =  getString( R.string.guest_pen_drawing_dlg );
				else
					message = getString(R.string.string_premium_update_dialog_message);
				break;

			case Annotation:
			case Annotation_Figure:
			case Annotation_textMarking:
                message = getString(R.string.string_premium_update_dialog_annotation);
				break;

            case PDF_Export:
                message = getString(R.string.string_premium_update_dialog_pdf_export);
                break;

            default:
                message = getString(R.string.paymentDescription2);
                break;
		}


		recordPaymentEvent(	DocumentLogManager.getInstance().getLogData().getDocPage() , DocumentLogManager.getInstance().getLogData().getDocTitle(),
				DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType) );

		Dialog dlg = DlgFactory.createCustomDialog(m_Activity, title, R.drawable.pop_special_ico_star, message, ok, cancel,
				null, bDoNotShowAgain, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNagative, boolean bNeutral, int position)
					{
						if (bPositive)
						{
							if( PoLinkUserInfo.getInstance().isOrangeFreeUser() )
							{
								// Free-plan users open the category page instead of the upgrade
								// screen, and no dialog action event is logged.
								PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
							}
							else
							{
								UxDocViewerBase.this.recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType), "Payment");
								Intent intentToUpgrade = new Intent( m_Activity, ActPOSettingUpgradeAccount.class );
								// Guests start the upgrade screen for a result with request code
								// 13000; other users start it without a result.
								if( PoLinkUserInfo.getInstance().isGuestUser() )
									m_Activity.startActivityForResult( intentToUpgrade, 13000 );
								else
									m_Activity.startActivity( intentToUpgrade );

								// Marks that a redraw is needed once this activity resumes after
								// the upgrade screen.
								mIsPostResumeRedraw = true;
							}
						}

						if (bNagative)
						{
							UxDocViewerBase.this.recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType), "Close");
							//Action 만 하고, PageView 를 재전송..
							recordPageEvent();
						}

					}
		});

		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
			
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				recordPageEvent();
			}
		});

		recordDlgPopUpEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType));
		dlg.show();
    }

	private String getDataminingLogAccountPath( UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType )
	{
		String _path = null;
		// Returns null for any message type without a mapping.
		switch( messageType )
		{
		case Annotation:
			_path = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionMemo.toString();
			break;

		case Annotation_Figure:
			_path = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionFigure.toString();
			break;

		case Annotation_textMarking:
			_path = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionTextMarking.toString();
			break;

		case PDF_Export:
			_path = PoDataMiningEnum.PoUpgradeAccountPath.PDFExport.toString();
			break;

		case Pen:
			_path = PoDataMiningEnum.PoUpgradeAccountPath.UsePenEditing.toString();
			break;

		default:
			break;
		}
		return _path;
	}

	/*
	 * For Full mode or view mode (phone)
	 *  */
	private void sendNperSecondFullMode( int nTimeOut )
	{
		CMLog.e( "FULL_VIEW_MODE", "sendNperSecondFullMode" + " mIsTablet " + mIsTablet + ", Slide ? " + ( getDocType() == 3 ) +
										", PDF? " + ( getDocType() == 5 ) +
										", View mode ?" + (getViewMode() == 1 ) + ", ActionbarShow? " + getSupportActionBar().isShowing() );

		// The timer is never scheduled on tablets, and never for doc type 3 on phones; otherwise
		// it runs only for doc type 5 or view mode 1.
		if( !mIsTablet && ( !mIsPhone || getDocType() != 3 ) )
		{
			if( getDocType() == 5 || getViewMode() == 1 )
				m_oHandler.sendEmptyMessageDelayed( -334, nTimeOut );
		}
	}

	protected void cancleNperSecondFullMode()
	{
		m_oHandler.removeMessages( -334 );
	}

	@Override
	public void onRibbonContentShowHideChange( boolean isShow ) {}

	protected boolean isApplicationSentToBackground( final Context context )
	{
		// Stays true when the activity service is unavailable, so callers then treat the app as
		// backgrounded.
		boolean isBackground = true;

		ActivityManager activityManager = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
		if( activityManager != null )
		{
			// From API 21 getRunningTasks no longer reports other apps' tasks, so the lifecycle
			// listener decides instead.
			if( DeviceUtil.checkEnableVersion( 21 ) )
			{
				isBackground = PoLinkLifecycleListener.isApplicationReallyBackground( context );
				CMLog.d( "EvAutoSavePro", "isApplicationSentToBackground() - isBackground : [" + isBackground + "]" );
			}
			else
			{
				// Before API 21 the app counts as foreground unless the top task belongs to
				// another package; an empty task list also leaves it in the foreground.
				isBackground = false;
				List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks( 1 );
				if( !tasks.isEmpty() )
				{
					ComponentName topActivity = tasks.get( 0 ).topActivity;
					CMLog.d( "EvAutoSavePro", "isApplicationSentToBackground() - topActivity.getPackageName() : [" + topActivity.getPackageName() + "]" );
					if( !topActivity.getPackageName().equals( context.getPackageName() ) )
					{
						isBackground = true;
					}
				}
			}
		}

		return isBackground;
	}

    public void changePagesOnPrint( final ArrayList<Integer> selectedPages )
    {
        // The export target is the print directory plus the document name with a .pdf extension;
        // for example "report.docx" becomes "report.pdf" there.
        m_strSavePath = getPrintDir() + EditorUtil.getFileNameWithoutExtension( m_strFilePath ) + ".pdf";

        CMLog.e( "PRINT", "UxDocViewerBase - changePagesOnPrint() - m_strSavePath : [" + m_strSavePath + "]" );

        // The saving type is set before the export is posted, so completion is handled as a
        // print-page change.
        m_eSavingType = SAVETYPE.SavingThenChangePrintPage;

        m_oHandler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Copies the selected page list into an int array for exportPDF; the count passed
                // equals the array length.
                int[] nPageArray = new int[selectedPages.size()];
                for( int i = 0; i < nPageArray.length; i++ )
                {
                    nPageArray[i] = selectedPages.get( i );
                }
                m_oCoreInterface.exportPDF( m_strSavePath, nPageArray.length, nPageArray, 1 );
            }
        } );
    }

	protected void openZoomRate()
	{
		if( !isNewFile() )
		{
			String fileId = getServiceData().getFileId();

			// The id must be non-null, not the literal text "null", and parse to a positive
			// number; a non-numeric id makes Long.valueOf throw.
			if( fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf( fileId ) > 0 )
			{
				DocSettingData data = null;
				data = getServiceInterface().getDocSettingData( fileId );
				if( data != null )
				{
					if( data.getZoomRate() > 0 )
					{
						int nZoomRate = data.getZoomRate();
						// The flag is raised around setZoom so the restored zoom is applied
						// without the zoom-rate display, and lowered right after.
						setNotShowZoomRate( true );
						CoCoreFunctionInterface.getInstance().setZoom( nZoomRate );
						// For every doc type other than 2, the view is also scrolled after the
						// zoom is applied.
						if( getDocType() != 2 )
							m_oCoreInterface.setScroll( 4, 0, 0, 0, 0 );
						setNotShowZoomRate( false );
					}
					CMLog.e("SyncZoomRate", "getZoomMode = " + data.getZoomMode() + "  getZoomRate = " + data.getZoomRate());
				}
			}
		}
	}

	// fileId 로 문서의 zoom 모드와 zoomrate 값을 저장
	protected void saveDocSettingData( String fileId )
	{
		DocSettingData data = new DocSettingData();
		data.setZoomMode( m_oCoreInterface.getViewStatus() );
		data.setZoomRate( m_oCoreInterface.getCurrentZoomRatio() );
		getServiceInterface().setDocSettingData( fileId, data );
	}

	protected boolean canSave()
	{
		// Only the user's own, unprotected, non-guide files can be saved.
		if( getServiceData().isMyFile() && !mProtectedDoc && !isGuideFile() )
		{
			// New, new-template and restore files count as savable even before any edit.
			if( isNewFile() || isNewTemplateFile() || isRestoreFile() )
				return true;

			else
			{
				// Returns false while the status helper is null or the usage limit has been
				// passed.
				if( m_oCoreStatusHelper != null && !isUsageExceeded() )
				{
					// A file whose cloud upload failed stays savable so it can be uploaded again,
					// even when unmodified.
					if( getServiceData().IsCloudUploadFail() )
					{
						return true;
					}

					return m_oCoreStatusHelper.isModified();
				}
			}
		}
		return false;
	}

	// Memo 공통 /////////////////////////////////
	public void hideMemo()
	{
		if( m_oMemo != null )
		{
			m_oMemo.hide();
		}
		else if( getDocType() != 2 )
		{
			m_oCoreInterface.setMemoActivated( -1 );
		}
	}

    /**
     * 메모를 저장한 뒤 메모 다이얼로그를 숨긴다.
     */
    public void saveAndhideMemo()
    {
    	if( m_oMemo != null )
    	{
    		m_oMemo.setMemo();
    		m_oMemo.hide();
    	}
    }

	public void onMemoBackpressedForPhone()
	{
		// Assumes the memo dialog has been created; it is null until showMemo or addMemo runs.
		m_oMemo.onBackPressed();
	}

	public void showMemo()
	{
		// 메모모드 진입시 키패드 숨김

		EditorUtil.hideIme( this, m_oSurfaceView.getWindowToken() );

		// The memo dialog is created lazily and then reused.
		if( m_oMemo == null )
			m_oMemo = createMemo();
		m_oMemo.show( false );
	}

	public void addMemo()
	{
		// 메모모드 진입시 키패드 숨김
		EditorUtil.hideIme( this, m_oSurfaceView.getWindowToken() );

		if( m_oMemo == null )
			m_oMemo = createMemo();
		m_oMemo.addNewMemo();
	}

	protected UiReviewMemoDialog createMemo()
	{
		return new UiReviewMemoDialog( this, R.layout.p7_memo );
	}

	public boolean isMemoShowing()
	{
		return m_oMemo == null ? false : m_oMemo.isShowing();
	}
	/////////////////////////////////////////////

	public void updatePanelShadowVisible()
	{
		if( RibbonProvider.isUiTypePhone() == true )
		{
			View _panelShadow = findViewById(R.id.panel_shadow_bottom);
			if( _panelShadow != null )
				_panelShadow.setVisibility( View.VISIBLE );
		}
	}


	public boolean isPremiumUserOrLGplan()
	{
		return PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser();
	}

	@Override
	protected void resumeOpenDocument()
	{
		CMLog.e( "PERMISSION", "UxDocViewerBase - resumeOpenDocument() - misAlreadyReopened : [" + misAlreadyReopened + "]" );

		if( misAlreadyReopened == false )
		{
			CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath : [" + m_strFilePath + "]" );

			// A saved instance state means the activity was recreated; if an auto-save file exists
			// at the auto-save path, the document reopens from it as a restore file instead of the
			// original path.
			if( mSavedInstanceState != null )
			{
				String restoreFilePath = getAutoSavePath();

				CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : [" + restoreFilePath + "]" );

				File autoRestoreFile = new File( restoreFilePath );
				if( autoRestoreFile.exists() )
				{
					CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - autoRestoreFile.exists()" );

					m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
					m_strFilePath = restoreFilePath;
					m_szAutoSavePath = restoreFilePath;
					m_strRestoreOriginalFilePath = mSavedInstanceState.getString( "restore_original_path", null );
					CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_szAutoSavePath : [" + m_szAutoSavePath + "]" );
					CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strRestoreOriginalFilePath : [" + m_strRestoreOriginalFilePath + "]" );
				}

				// Cleared so a later resume does not run the restore check again with stale state.
				mSavedInstanceState = null;
			}

			showLoadingProgress();
			openDocument( false );
			// Set after openDocument so the document is opened once per instance, however many
			// times this resume path is reached.
			misAlreadyReopened = true;
		}
	}

	public void setPostResumeRedraw() { mIsPostResumeRedraw = true; }

	public UxPageInfo getPageInfo() { return m_oPageInfo; }

    public boolean isGesutreFling()
	{
		return mGestureStateTracer.isGestureFling();
	}

	protected void setNotShowZoomRate( boolean bNotShowZoomRate ) { mIsNotShowZoomRate = bNotShowZoomRate; }
	protected boolean isNotShowZoomRate() { return mIsNotShowZoomRate; }

	@Override
	public void showBanner()
	{
		// Banners are never shown in view mode 0.
		if( getViewMode() != 0 )
		{
			// While the drawing toolbar shows, the banner shows only if the toolbar is about to
			// hide; that pending flag is consumed here.
			if( isShowingDrawingToolbar() )
			{
				if( mDrawingToolbarWillbeHide )
					mDrawingToolbarWillbeHide = false;
				else
					return;
			}

			super.showBanner();
		}
	}

	public boolean hasNavBar()
	{
	    // Reads the platform's own boolean resource; a missing id (0) means no navigation bar.
	    int id = getResources().getIdentifier( "config_showNavigationBar", "bool", "android" );
	    return id > 0 && getResources().getBoolean( id );
	}

	public void setFlingFlag(boolean isFling)
	{
		mIsFling = isFling;
	}

	public boolean getFilingFlag()
	{
		return mIsFling;
	}

	@Override
	public void onWindowFocusChanged( boolean hasFocus )
	{
		if( hasFocus )
		{
			// The current system UI visibility flags are passed to the ribbon whenever the window
			// regains focus.
			int _visibilityFlag = getWindow().getDecorView().getSystemUiVisibility();
			mRibbonProvider.onWindowFocusChanged( _visibilityFlag );
		}
		super.onWindowFocusChanged( hasFocus );
	}

    /**
     * 해당 파일이 B2B-PoLink에서 열린것인지 여부를 체크한다.
     */
    public boolean isConstraintTeamFile()
    {
        // True only for B2B users with an existing, non-template file opened from PoLink storage.
        return PoLinkUserInfo.getInstance().isB2BUser() && !isNewFile() && !isNewTemplateFile() &&
               getServiceInterface().getOpenServiceStorageType().equals( PoServiceStorageType.PoLink );
    }

    public void showLoading( String title, String msg, boolean cancelabled )
    {
        // One progress dialog is created on first use and reused; each call resets its title,
        // message and cancelable state.
        if( mProgressDialog == null )
            mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle( this ));

        mProgressDialog.setTitle( title );
        mProgressDialog.setMessage( msg );
        mProgressDialog.setCancelable( cancelabled );
        mProgressDialog.show();
    }

    public void hideLoading()
    {
        if( mProgressDialog != null )
            mProgressDialog.dismiss();
    }

    public void requestTeamFileProperties( int _type )
    {
        if( !DeviceUtil.isNetworkEnable( this ) )
        {
            // 네트워크가 없으면 로컬에 받아둔 파일 권한으로 판단한다.
            OnTeamPropertiesResult( getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), _type );
        }
        else
        {
            // The loading dialog cannot be cancelled; OnTeamPropertiesResult hides it.
            showLoading( "", getString( R.string.string_progress_loading), false );
            mServiceInterface.requestGetTeamProperties( _type );
        }
    }

	@Override
	public void OnTeamPropertiesResult( boolean externalFile, boolean share, int _type )
	{
		hideLoading();
		// Both external-file and share permission are required; types 2, 3 and 4 choose share
		// dialog, share link or send file, and any other type does nothing.
		if( externalFile && share )
		{
			if( _type == 2 ) 		showShareDialog();
			else if( _type == 3 )		sendShareLink();
			else if( _type == 4 ) 		sendFile();
		}
		else
			showTeamFileNotShareDialog();
	}

    private void showTeamFileNotShareDialog()
    {
		Dialog dialog = DlgFactory.createDefaultDialog( UxDocViewerBase.this, null, 0, getString( R.string.team_plan_block_share ),
														getString( R.string.confirm ), null, null, false, null);
		dialog.show();
    }

    public void sendShareLink() {}

	protected abstract void setGestureDetector( GestureStatus status );

	protected abstract void initRibbonTabNavigationBarEvent();


}
