package com.privenex.office.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.service.PoDocErrorReportDialog;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.progress.DocumentOpenProgress;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiWikiDictionary;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.File;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity	implements ActionBar.OnMenuVisibilityListener
																			, UDM.USER_DEFINE_MESSAGE
																			, UxSdCardHandler
																			, EvPrintHelper.OnPrintListener
																			, EvScreenCaptureHelper.OnScreenCaptureListener
																			, DialogShareSelectListener
																			, OnGestureDetectEventListener
																			, UxPageScroller.OnPageScrollListener
																			, CommunicationMessage.CommunicationMessageListener
																			, com.privenex.office.evengine.E.EV_EDITOR_TYPE
																			, GestureStateTracer.GestureStateListener
																			, RibbonProvider.OnRibbonContentShowHideChangeListener
																			, UiUnitView.OnCommandListener
{

	//--------------------------------------------------------------------------
	//	Declare
	//--------------------------------------------------------------------------
	protected EvViewerObjectProc		mEvViewerObjectProc;
	private GestureStateTracer			mGestureStateTracer;
	protected DocState					mRenderingState;
	private String						mStrBookMarkPath;
	private String						mStrTempPath;
	protected boolean					m_bRestoreNewFile;
	protected boolean					m_bTotalLoadCompleted;
	protected UxDialogManager			m_oDialogMgr;
	protected UxPageInfo				m_oPageInfo;
	protected String					m_strRestoreOriginalFilePath;
	protected boolean					misAlreadyReopened;
	private final String				DEFAULT_PATH;
	protected UxSurfaceView				m_oSurfaceView;
	protected int						m_nViewMode;
	protected int						m_nStartViewMode;
	protected String					m_sPoDrivePath;
	protected String					m_sOwnerName;
	protected String					m_sFileId;
	protected String					m_sOpenSearchKey;
	protected long						m_nUpdateTime;
	protected boolean					m_bPreviewTempFile;
	protected boolean					m_bGuideFile;
	protected boolean					m_bOpenFileSetZoom;
	private int							m_nNewPptType;
	public FILE_OPTION					m_nFileOption;
	protected ICoDocViewerCB			m_oViewerCB;
	protected ICoDocSplCB				mICoDocSplCB;
	protected CoCoreFunctionInterface	m_oCoreInterface;
	protected UxGestureDetector			m_oGestureDetector;
	protected AppCompatProgressDialog	mProgressDialog;
	protected DocumentOpenProgress		mDocumentOpenProgressDialog;
	public Handler						m_oHandler;
	protected UiMessageDialog			m_oMsgDialog;
	UiWikiDictionary					m_oWikiDic;
	public UxUserPatternHelper			m_oUserPatternHelper;
	public boolean						m_bPassword;
	protected AppCompatProgressDialog	mPDFExportProgressDialog;
	protected boolean					m_bFormatTemplateFile;
	private boolean						mIsTruncated;
	protected int						mCurrentPageExceptSlide;
	protected Bundle					mSavedInstanceState;

	public enum FILE_OPTION
	{
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE,
		OPTION_ZIP_TEMP_FILE
	}

	protected void OnPageMove(int nErrorCode)
	{
		// Only error code 32 is handled here; it marks the document as truncated and forwards the
		// error through the handler as message -259 with the cannot-open string.
		if(nErrorCode == 32 && m_oHandler != null)
		{
			CMLog.d("OnPageMove", "nErrorCode is " + nErrorCode);
			//downgrade
			mIsTruncated = true;
			int nStrID = R.string.string_errmsg_cannot_open;
			// 에러 메시지를 Handler로 전달한다.
			m_oHandler.sendMessage(
										EditorUtil.createMessage( m_oHandler, -259, "ErrorStrId", nStrID,
													   "ErrorCode", nErrorCode ) );
		}
	}

	//======================================================================================
	//	Getter / Setter
	//======================================================================================

	public UxGestureDetector getGestureDetector()
	{
		return m_oGestureDetector;
	}

	public UxDialogManager getDialogManager()
	{
		return m_oDialogMgr;
	}

	protected void showLoadingProgress()
	{
		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		CMLog.e("PERMISSION", "UxDocViewerBase - showLoadingProgress() - permissionCheck : ["+permissionCheck+"]");
		// The open progress is shown unless storage write permission is denied.
		if (permissionCheck != PackageManager.PERMISSION_DENIED)
		{
			String strTitle = FmFileUtil.getFileName(getFilePath());
			if (getServiceData().isPoFormatFile())
				strTitle = FmFileUtil.getFilenameWithoutExt(strTitle);
			if (strTitle == null || strTitle.equals(""))
				getText(R.string.string_progress_app_name_version);

			mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
			mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			// The spinner dialog cannot be dismissed by touch or back until code changes these
			// flags, as the -290 case does.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setCancelable(false);

			mDocumentOpenProgressDialog = new DocumentOpenProgress(this);
			mDocumentOpenProgressDialog.show();
		}

	}

	protected void createPdfExportLoadingProgress()
	{
		CharSequence strTitle = getText(R.string.string_word_menu_pdf_export);

		mPDFExportProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));

		mPDFExportProgressDialog.setTitle(strTitle);
		mPDFExportProgressDialog.setMessage(getString(R.string.string_progress_loading));
		mPDFExportProgressDialog.setIndeterminate(false);
		mPDFExportProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		// Progress runs from 0 to 100, so callers pass percentages.
		mPDFExportProgressDialog.setMax(100);
		mPDFExportProgressDialog.setCanceledOnTouchOutside(false);
	}

	protected void showDocErrorReportDialog(int errorCode, boolean isSavingError)
	{
		// No dialog is created once the activity is finishing, since showing one would fail on a
		// dead window.
		if(isFinishing() == false)
		{
			final PoDocErrorReportDialog reportDialog = new PoDocErrorReportDialog(this);

			reportDialog.createDialog(errorCode, isSavingError, getServiceData().getFileId(), m_strFilePath);
			reportDialog.setDialogListener(new DialogListener(){

				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position)
				{
					if(bPositive)
					{
						// Without a network the report cannot be sent, so the user is told and the
						// viewer closes; with a network the viewer stays open while the request
						// runs.
						if(DeviceUtil.isNetworkEnable(UxDocViewerBase.this) == false)
						{
							showToast(UxDocViewerBase.this.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT);
							finish();
						}
						else
						{
							PoRequestDocErrorData docErrorData = reportDialog.makeDocErrorData();
							getServiceInterface().requestDocErrorReport(docErrorData);
						}
					}
					else if(bNeutral)
					{
						// CustomerSupport FAQ 페이지를 외부 브라우저로 연다.
						PoLinkServiceUtil.openUrlInExternalBrowser(reportDialog.getFaqCustomerSupportUrl(), true);
						finish();
					}
					else
					{
						finish();
					}
				}
			});
			reportDialog.show();
		}
	}

	//----------------------------------------------------------------
	// 멤버변수 초기화와 관련된 함수들이다.
	//----------------------------------------------------------------

	private void initMemberVariable()
	{
		m_oSurfaceView = (UxSurfaceView) findViewById(R.id.UiCoreView);
		m_oPageInfo = new UxPageInfo(this, m_oSurfaceView);
		m_oSurfaceView.setPageInfo(m_oPageInfo);
		//----------------------------------------------------------------
		// viewer 실행시 필요한 path 를 지정한다.
		//----------------------------------------------------------------
		mStrTempPath = FmFileDefine.ENGINE_TEMP_PATH;
		mStrBookMarkPath = getFilesDir() + "/bookmark/";

		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mEvViewerObjectProc = new EvViewerObjectProc(this, m_oSurfaceView, getDocType());
		m_oViewerCB = new ICoDocViewerCB( m_oSurfaceView, mEvViewerObjectProc, this );
		mICoDocSplCB = new ICoDocSplCB( m_oSurfaceView, this );
		//----------------------------------------------------------------
		// UI 초기화 한다.
		//----------------------------------------------------------------

		m_oSurfaceView.setObjectHandler(mEvViewerObjectProc);				// Image Object Control
		m_oWikiDic = new UiWikiDictionary(this, m_oSurfaceView);
		m_oUserPatternHelper = new UxUserPatternHelper(this);

		// If a directory cannot be created, the path falls back to DEFAULT_PATH so later engine
		// work still has a location.
		if(makeDirectory(mStrTempPath) == false)
		{
			mStrTempPath = DEFAULT_PATH;
		}

		if(makeDirectory(mStrBookMarkPath) == false)
		{
			mStrBookMarkPath = DEFAULT_PATH;
		}
		//----------------------------------------------------------------
		// Dialog Manager 생성한다.
		//----------------------------------------------------------------
		m_oDialogMgr = new UxDialogManager();

		//----------------------------------------------------------------
		// Work Thread Message Receiver(Handler) 생성
		//----------------------------------------------------------------
		m_oHandler = new Handler() {
			public void handleMessage(Message msg) {
				UxDocViewerBase.this.handleMessage(msg);
			}
		};

		//----------------------------------------------------------------
		// intent로 넘어온 값들을 처리해야 한다. filepath와 filetype이 필요하다.
		//----------------------------------------------------------------
		Bundle extras = getIntent().getExtras();

		// Without extras there is no file path or type to open, so the activity finishes; the
		// fields below keep their defaults.
		if ( extras == null )
		{
			finish();			// 처리할 수 있는 정보가 없으므로 종료한다.
		}
		else
		{
			//-----------------------------------------------------------------------
			// 빈 파일을 생성하거나 열기 위한 정보를 추출한다.
			//-----------------------------------------------------------------------
			m_bPassword = false;
			setFilePath(extras.getString("key_filename"));				// 현재 파일의 절대 경로를 가지고 있는다.
			m_nDocExtensionType = extras.getInt("file_type");				// 파일 확장자 타입
			m_sOpenSearchKey = extras.getString("search-key");			// 문서내 검색 시 필요한 정보
			m_nUpdateTime = extras.getLong("key_updatetime");			// 최신화 시간 갖고온다.
			m_sPoDrivePath = extras.getString("key_PoDrivePath");		// PoDrive 경로 갖고온다.
			m_sOwnerName = extras.getString("ownerName");				// 소유자 정보 갖고온다.
			m_sFileId = extras.getString("file_id");					// 파일 ID 정보

			// The flags are checked in this order and only the first true one sets the file
			// option, so an intent with both new_file and web_file is treated as a new file.
			if(extras.getBoolean("new_file", false))						// 새 파일 생성 파라미터
			{
				m_nFileOption = FILE_OPTION.OPTION_NEW_FILE;
				// A new file has no content to load, so loading counts as complete from the start
				// and load errors skip the report dialog path.
				m_bTotalLoadCompleted = true;
			}
			else if(extras.getBoolean("web_file", false))
			{
				m_nFileOption = FILE_OPTION.OPTION_WEB_FILE;
			}
			else if(extras.getBoolean("external_file", false))				// 외부로 부터 열기 요청이 온 파일 라는 파라미터
			{
				m_nFileOption = FILE_OPTION.OPTION_EXTERNAL_FILE;
			}
			else if(extras.getBoolean("template_file", false))				// 템플릿을 열기 위한 파라미터
			{
				m_nFileOption = FILE_OPTION.OPTION_NEW_TEMPLATE_FILE;
			}
			else if(extras.getBoolean("preview_temp_file", false))				// zip 형태의 임시파일을 처리하기 위함
			{
				m_nFileOption = FILE_OPTION.OPTION_ZIP_TEMP_FILE;
			}
			else if(extras.getBoolean("open_restore_file", false))
			{
				m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
				// Restore intents also carry the file id and original path, which replace any id
				// set from file_id above.
				m_bRestoreNewFile = extras.getBoolean("restore_new_file", false);
				setFileId(extras.getString("restore_file_id", null));
				m_strRestoreOriginalFilePath = extras.getString("restore_original_path", null);
			}
			else if(extras.getBoolean("weblinkfile", false))					// WebLink 에서 들어왔을때 처리위한 파라미터
			{
				m_nFileOption = FILE_OPTION.OPTION_WEBLINK_FILE;
			}
			//---------------------------------------------------------------

			m_bGuideFile = extras.getBoolean("guide_file", false);
			// This flag is read separately from the option chain, so it stays true even when an
			// earlier flag chose another file option.
			m_bPreviewTempFile = extras.getBoolean("preview_temp_file", false);
			m_nNewPptType = extras.getInt("ppt_type", 0);
			m_strCurrentPath = extras.getString("current_path");
			m_bOpenFileSetZoom = extras.getBoolean("open_file_set_zoom", true);
			m_bExcuteByOtherApp = extras.getBoolean("by_other_app", false);

			// Open 할 View Mode를 설정하는 파라미터.
			if ( extras.getInt("Doc_open_mode", 1) == 1 && !isUsageExceeded())
			{
				m_nStartViewMode = 0;
				m_nViewMode = 0;
			}
			else
			{
				m_nStartViewMode = 1;
				m_nViewMode = 1;
			}

			m_bFormatTemplateFile = extras.getBoolean("format_template_file", false);
		}
	}

	//--------------------------------------------------------------------------
	/**
	 * handleMessage
	 * @param msg 엔진에서 전달된 메시지
	 */
	//--------------------------------------------------------------------------
	protected void handleMessage(Message msg)
	{
		// Messages arriving after finish() are dropped so no dialog is shown on a closing
		// activity.
		if ( isFinishing() ) return;
		Bundle oBundle = msg.getData();
		String szTitle = getResources().getString( R.string.string_progress_app_name_version );
		String szContent = "";

		switch ( msg.what )
		{
			case -1318:
			{
				// 북마크 위치를 표시한다.
				int readPosition = oBundle.getInt("readPosition");
				showBookMarkPosition(readPosition);
				break;
			}
			case -334:
			{
				// The action bar is hidden on this message only for document type 5 or in view
				// mode 1.
				if( getSupportActionBar().isShowing() && (getDocType() == 5 || getViewMode() == 1) )
					actionbarShowHide();
				break;
			}
			case -317:
			{
				mGestureStateTracer.detectFling();
				break;
			}
			case -316:
			{
				int nIndex = oBundle.getInt("nIndex");
				mRenderingState.showPageNumber();
				break;
			}
			case -315:
			{
				showZoomRate();
				break;
			}
			case -290:
			{
				// The cancellable wait dialog is shown only while the engine is busy; cancelling
				// it clears the busy flag instead of stopping the activity.
				if(isEngineInProgress())
				{
					szContent = getResources().getString( R.string.string_progress_pleasewait );
					mProgressDialog.setTitle(szTitle);
					mProgressDialog.setMessage(szContent);
					mProgressDialog.setCancelable(true);
					mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog)
						{
							setEngineInProgress(false);
						}
					});
					mProgressDialog.show();
				}
				break;
			}
			case -286:
			{
				int nPageCount = oBundle.getInt("nPageCount");
				break;
			}
			case -284:
			{
				szContent = getResources().getString( R.string.string_progress_pleasewait );
				mProgressDialog.setTitle(szTitle);
				mProgressDialog.setMessage(szContent);
				// Unlike -290, this wait dialog cannot be cancelled by the user.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				break;
			}
			case -261:
			{
				int nIndex = oBundle.getInt("nIndex");
				break;
			}
			case -259:
			{
				//--------------------------------------------------------------------------------
				// 파일 로딩 오류
				//--------------------------------------------------------------------------------
				if(mProgressDialog != null && mProgressDialog.isShowing() == true)
					mProgressDialog.dismiss();

				if(mPDFExportProgressDialog.isShowing())
				{
					mPDFExportProgressDialog.hide();
				}
				setEngineInProgress(false);
				// Progress dialogs are dismissed and the engine flag cleared before this check, so
				// a message without data still leaves the UI out of the loading state.
				if (oBundle == null) {
					break;
				}

				// Defaults of -1 mark a missing string id or close flag; a missing error code
				// becomes 0, which falls in the report-dialog list above.
				int nStrId = oBundle.getInt("ErrorStrId", -1);
				int nCloseOrNot = oBundle.getInt("CloseOrNot", -1);
				int nErrorCode = oBundle.getInt("ErrorCode", 0);

				if(nStrId == -1)
				{
					nStrId = R.string.string_errmsg_title_error;
				}

				// The message shows the resource text followed by the code in parentheses, so
				// string "Cannot open" with code -3 reads "Cannot open (-3)".
				szContent = getResources().getString(nStrId) + " " + "(" +nErrorCode+ ")";

				//미리보기 로딩 오류
				if(m_bTotalLoadCompleted == false)
				{
					switch(nErrorCode)
					{
						case -80:
						case -6:
						case -4:
						case -3:
						case -2:
						case -1:
						case 0:
							// 오류 리포트 대화상자만 띄우고 메시지 대화상자는 띄우지 않는다.
							showDocErrorReportDialog(nErrorCode, false);
							return;
						default:
							break;
					}
				}

				m_oMsgDialog = new UiMessageDialog( this, getResources().getString( R.string.string_errmsg_title_error ), szContent, UiEnum.EUnitStyle.eUS_Dialog1Button );
				m_oMsgDialog.createView();
				m_oMsgDialog.setNegativeDismissCommand( UiEnum.EUnitCommand.eUC_None, 0 );	// App Alive Command

				// Only when the sender gave no CloseOrNot value does the dialog decide whether to
				// finish the activity; any explicit value leaves the viewer alive after the dialog
				// closes.
				if(nCloseOrNot == -1)
				{
					boolean bAlive = false;
					// Code 32 is the same value OnPageMove reports for a truncated document, and
					// it keeps the viewer open while every other code finishes it on dismissal.
					if(nErrorCode == 32)
					{
						// downgrade를 제외하고 모두 종료 시킨다.
						bAlive = true;
					}
					if(bAlive == false)
					{
						m_oMsgDialog.registerCommandListener( new UiUnitView.OnCommandListener()
						{
							public void onCommand( final UiUnitView a_oView, final UiEnum.EUnitCommand a_eCommand, final Object... a_aoArgs )
							{
								finish();
							}
						} );
					}
				}
				m_oMsgDialog.show(true);

				break;
			}
			case -258:
			{
				//--------------------------------------------------------------------------------
				// 로딩이 중지된 상태로 Progress Dialog를 해지한다.
				//--------------------------------------------------------------------------------
				if(mProgressDialog != null && mProgressDialog.isShowing() == true)
					mProgressDialog.dismiss();
				if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing() == true)
					mPDFExportProgressDialog.hide();
				setEngineInProgress(false);
				invalidateOptionsMenu();

				break;
			}
			default:
				break;
		}
	}

	//--------------------------------------------------------------------------
	/**
	 * Activity가 재생성될 때 복원을 위해 데이터를 저장한다.
	 * 저장되는 데이터는 파일 ID, 파일명과 현재 페이지 값이다.
	 * @param outState 복원을 위해 저장해놓을 데이터가 들어있는 Bundle
	 */
	//--------------------------------------------------------------------------
	@Override
	protected void onSaveInstanceState(Bundle outState)	{

		// New documents have no stored id, so only non-new files save restore_file_id.
		if(isNewFile())
		{
			// 신규 문서는 FileID를 저장하지 않는다.
		}
		else {
			outState.putString( "restore_file_id",	getFileId() );
		}

		outState.putString( "current_file_name",	FmFileUtil.getFullName(m_strFilePath) );
		// The saved page index is read back as current_page_except_slide in
		// onRestoreInstanceState, with -1 when absent.
		outState.putInt( "current_page_except_slide",		m_oCoreInterface.getCurrentPageIndex() );

		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");
		CMLog.d("ssy79","UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.d("ssy79","UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");
		super.onSaveInstanceState( outState );
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		CMLog.i("LC", "UxDocViewerBase() - onRestoreInstanceState() - savedInstanceState : [" + savedInstanceState +"]");
		CMLog.d("ssy79", "UxDocViewerBase - onRestoreInstanceState() - savedInstanceState : [" + savedInstanceState +"]");

		if ( savedInstanceState != null )
		{
			mCurrentPageExceptSlide = savedInstanceState.getInt("current_page_except_slide", -1);

			int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			CMLog.w("PERMISSION", "UxDocViewerBase - onRestoreInstanceState() - permissionCheck : ["+permissionCheck+"]");
			// The document is reopened only with storage write permission; otherwise the bundle is
			// kept in mSavedInstanceState so the reopen can happen later.
			if (permissionCheck == PackageManager.PERMISSION_GRANTED)
			{
				prepareReopenDocument(savedInstanceState);
				// This flag records that the reopen already ran so it is not repeated.
				misAlreadyReopened = true;
			}
			else
			{
				mSavedInstanceState = savedInstanceState;
			}
		}

		super.onRestoreInstanceState( savedInstanceState );
	}

	public void onImageMaskMode()
	{
		// Crop mode is entered only once; repeated calls just return focus to the surface view.
		if ( m_oCoreInterface.getIsCropMode() == false )
		{
			m_oCoreInterface.setImageCropMode();
			m_oSurfaceView.invalidate();
			invalidateOptionsMenu();
		}

		m_oSurfaceView.requestFocus();
	}

	private ActionMode	m_oImageCropMode;
	public boolean		isImageMaskMode()
	{
		return m_oCoreInterface.getIsCropMode();
	}

	public void setImageCropMode(ActionMode mode)
	{
		m_oImageCropMode = mode;
	}

	public void finishImageMaskMode()
	{
		m_oCoreInterface.setApplyCrop();
		m_oImageCropMode = null;
		invalidateOptionsMenu();
	}

	public void doneImageMaskMode() {

	}

	public void cancelImageMaskMode()
	{
		m_oCoreInterface.cancelApplyCrop();
	}

	protected String getAutoSavePath()
	{
		String strNewFileDir = FmFileDefine.AUTO_RESTORE_PATH;

		File f = new File(strNewFileDir);
		// The restore directory is created on demand; the result of mkdirs is not checked.
		if (!f.isDirectory())
			f.mkdirs();

		String szFileName = FmFileUtil.getFilenameWithoutExt(FmFileUtil.getFileName(m_strFilePath));
		// The path keeps the original name and extension, so "report.docx" becomes
		// AUTO_RESTORE_PATH + "report.docx"; files with the same name share one restore path.
		return String.format("%s%s.%s", FmFileDefine.AUTO_RESTORE_PATH, szFileName, FmFileUtil.getFileExtString(m_strFilePath));
	}

}
