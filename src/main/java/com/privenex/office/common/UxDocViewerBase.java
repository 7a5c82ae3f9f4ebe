package com.privenex.office.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxDialogManager;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessagePref;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.texteditor.UiDictionaryFragment;
import com.privenex.office.texteditor.manager.UiTextEditorBookmarkFragment;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.progress.DocumentOpenProgress;
import com.privenex.office.uxcontrol.uicontrol.UiFileInfoFragment;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.UiPasswordProtectedDialog;
import com.privenex.office.uxcontrol.uicontrol.UiPopupMenuHelper;
import com.privenex.office.uxcontrol.uicontrol.common.UiPrintRangeDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiWikiDictionary;
import com.privenex.office.uxcontrol.uicontrol.common.memo.UiReviewMemoDialog;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.tutorial.TutorialView;
import java.util.Timer;

/**
 * Abstract base activity for the document viewer. It gathers the listener roles the viewer plays
 * (printing, screen capture, share selection, gestures, page scrolling, ribbon show/hide, unit
 * commands), so subclasses only supply the behaviour for each editor type.
 */
abstract public class UxDocViewerBase extends UxOfficeBaseActivity
		implements ActionBar.OnMenuVisibilityListener,
		UDM.USER_DEFINE_MESSAGE,
		UxSdCardHandler,
		EvPrintHelper.OnPrintListener, 											// интерфейс listener for printHelper
		EvScreenCaptureHelper.OnScreenCaptureListener,	 						// интерфейс listener for captureHelper
		DialogShareSelectListener, 												// интерфейс к оформлению списка и интента для передачи в шера
		OnGestureDetectEventListener, 											// слушатель обработчика жестов
		UxPageScroller.OnPageScrollListener,
		CommunicationMessage.CommunicationMessageListener,
		com.privenex.office.evengine.E.EV_EDITOR_TYPE,
		GestureStateTracer.GestureStateListener,
		RibbonProvider.OnRibbonContentShowHideChangeListener,					//리본 show hide
		UiUnitView.OnCommandListener
{
	public static enum FILE_OPTION {
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE, // Open from web link
		OPTION_ZIP_TEMP_FILE,
	}

	public static enum UI_VIEW_MODE {
		NORMAL_VIEW,
		FULL_WIDTH,
		TEXT_REFLOW,
		MOBILE_VIEW,
	}
	
	public interface TutorialSessionListener {
		public void willStartTutorialSession();
		public void didEndTutorialSession();
	}

	private static final String TAG = "UxDocViewerBase";
	protected static final int FIRST_PAGE = 1;
	protected static final int EMPTY_DOCUMENT = 0;
	protected TutorialSessionListener mTutorialListener;
	protected CommunicationMessage	mMessage;// Chat , content
	protected boolean mOpenFailed;
				
	/**
	 * Flag read by isEngineInProgress(). Callers set it around engine work so other code can wait
	 * or skip while the engine is busy.
	 */
	protected void setEngineInProgress(boolean engineInProgress) {
		m_bIsEngineInProgress = engineInProgress;
	}
	
	public boolean isEngineInProgress() {
		return m_bIsEngineInProgress;
	}
	
	protected void setTutorialSessionListener(TutorialSessionListener lisntener) {
		mTutorialListener = lisntener;
	}
	
	/**
	 * front-end에서 사용하는 어플리케이션 정보
	 */
	protected Activity 			m_Activity;
	protected UxDialogManager 	m_oDialogMgr;
	public UiDictionaryFragment	m_oDictionaryFragment;
	private LinearLayout		m_oDocumentView;
	protected UiFileInfoFragment m_oFileInfoFragmentDialog;
	protected UiReviewMemoDialog m_oMemo;
	int							mSaveModeType;

	private String m_sPrinterId;
	private String m_sToken;
	protected poCloudPrintManager mPoCloudPrintManager;


	/* import external file... */
	protected boolean			m_bRestoreNewFile;
	protected String 			m_strRestoreOriginalFilePath;
	protected String 			m_strSavePath;
	protected String			m_tmpSavePath;

	/**
	 * Delay in milliseconds before automatically entering full mode after a document opens.
	 */
	private final int OPEN_AUTO_FULL_MODE_TIME	= 1000;

	/**
	 * Default folder is the file manager root with a trailing separator, so file names can be
	 * appended directly.
	 */
	private final String DEFAULT_PATH			= FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
	protected ViewSwitcher 		mViewSwitcher = null;
	protected UxSurfaceView	 	m_oSurfaceView = null;
	protected UiTextToSpeechPanel m_oTTSSelectPanel = null;
	
	protected UxPageInfo		m_oPageInfo;

	/**
	 * -1 means no view mode has been set yet. The same applies to m_nStartViewMode.
	 */
	protected int 				m_nViewMode		= -1;
	protected int 				m_nStartViewMode	= -1;
		
	/* poDrive edit FID */
	protected String		 	m_sPoDrivePath		= null;
	protected String		 	m_sOwnerName		= null;
	protected String		 	m_sFileId			= null;
	protected String 		 	m_sOpenSearchKey	= null;
	/**
	 * -1 means no update time is known.
	 */
	protected long 			 	m_nUpdateTime		= -1;
	protected String		 	m_tmpSaveFolderPath	= null;
	/* previed format file */
	protected boolean		 	m_bPreviewTempFile 	= false;

	
	/* guide file */
	protected boolean			m_bGuideFile		= false;

	
	
	protected boolean			m_bOpenFileSetZoom = false;
	/**
	 * -1 means no type is set.
	 */
	private int				 	m_nNewPptType		= -1;
	
	private boolean				mRetryOpenDocument = false;
	
	public FILE_OPTION			m_nFileOption		= FILE_OPTION.OPTION_NONE;
	
	/**
	 * There is also a separate public m_bLoadComplete flag. Keep the two distinct when changing
	 * load-state code.
	 */
	protected boolean			m_bLoadCompleted 	= false;	// is file loading completed?
	
	protected ICoDocViewerCB 	m_oViewerCB			= null;
	protected ICoDocSplCB		mICoDocSplCB		= null;
	
	private ActionMode			m_oImageCropMode	= null;
	
	protected CoCoreFunctionInterface	m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	
	
	protected UxGestureDetector m_oGestureDetector	= null; 				// define for gesture event

	protected AppCompatProgressDialog mProgressDialog 		= null; 		// common progress bar.

	protected DocumentOpenProgress mDocumentOpenProgressDialog = null;
	public Handler 				m_oHandler 			= null;						// 응답 정보에 대한 UI 일치를 위한 handler
	public boolean				m_bLoadComplete 	= false;					// engine의 onLoad 유무 파악..
	protected boolean			mFindeStatus 	= false;					// find 상태 
	protected boolean			mSelectionStatus 	= false;					// select(복사, 잘라내기+단어, 바꾸기) 상태 
	public boolean				m_bBackpressLock 	= false;					// back key press 시 처리
	protected UiMessageDialog 	m_oMsgDialog = null;							// msg가 필요한 다이얼로그 통합(msg/err 확인 )
	protected UiMessageDialog 	m_oPasswordReadOnlyDlg = null;
	public boolean				m_bProcessingError 	= false;				// sdcard error 처리..
	private boolean				m_bIsEngineInProgress = false;
	public boolean				m_bReplaceAll		= false;				// 바꾸기 once or All
	protected String			m_szAutoSavePath	= null;					// Autosave file name
	protected boolean			m_bDeletedFile		= false;				// 임시폴더의 EditorFile이 외부에서 삭제되었는지 여부(UxSurfaceView에서 사용)
	UiWikiDictionary 			m_oWikiDic			= null;
	protected int				m_nPrintZoom		= 0;					// print 시 zoom값 조절...
	protected boolean			m_bWholePageLoaded = false;					// view mode 시 photo error check..	

	protected EvPrintHelper					m_oPrintHelper					= null;
	protected EvScreenCaptureHelper 		m_oScreenCaptureHelper			= null;

	private int 							mInterfaceHandleAddress 		= 0;
	public boolean							misEngineCloseCalled;
	private boolean 						mIsInit = false;
	protected String						mTempPath 			= "";
	protected IClipboardHelper					m_oClipBoard = null;
	protected  UiPopupMenuHelper            m_oinsertPopupMenuHelper=null;
	public UxUserPatternHelper	 			m_oUserPatternHelper = null;
	
	public boolean							m_bPassword = false;
	protected boolean		 				mProtectedDoc = false;				// password 설정에 의해 파일 편집 막혀 있는지에 대한 여부
	protected boolean						mWriteProtected = false;
	private String 							mReadModePassword;

	protected DialogFragment	mShareSelectDialog;
	private String					mPrintDir		= null;

	private UiPasswordProtectedDialog	mPasswaordDialog;
	
	private View	mMessage_dummy;
	private String mStrTempPath;
	private String mStrBookMarkPath;
	
	private UiTextEditorBookmarkFragment mTextBookMark;
	protected int 			m_nMemoID			= -1;
	protected boolean 		m_bMemoText			= false;
	protected boolean 		m_bAddMemoText		= false;			
	protected boolean		m_bHyperLink		= false;
	protected boolean 		m_bAutoHyperLink 	= false;
	protected boolean		m_bBookMarkHyperLink 	= false;	
	protected boolean		m_bPhoneNumber = false;
	protected boolean		m_bChangeCase = false;

	protected EV.HYPER_LINK_EDITOR	m_bHyperlinkInfo	= null;
	/**
	 * Page modes: 1 single, 2 even pages, 3 odd pages.
	 */
	protected int mPageMode						= 1;			// 1 : single mode, 2 : even page, 3 : odd page
	
	protected AppCompatProgressDialog	mPDFExportProgressDialog	= null;
	
	private Timer m_oObjectToastTimer = null;
	protected UiInlinePopup mInlinePopup;
	protected UiDictionaryFragment oDictionaryView;
	protected UiPrintRangeDialog oPrintRangeDialog;
	
	protected boolean m_bFormatTemplateFile = false;
	protected UiBaseDrawingToolbar mDrawingToolbar;
	public boolean mIsShowDrawingPanel = false;
	private boolean mIsPause			= false;
	protected EvViewerObjectProc mEvViewerObjectProc;
	private DocState mTotalLoadCompletedState;
	private DocState mLoadFailState;
	private DocState mLoadingState;
	private DocState mLoadCompletedState;
	protected DocState mRenderingState;
	protected boolean m_bTotalLoadCompleted;
	protected boolean misFirstLoadCompleted;
	protected boolean misAlreadyReopened;
	private GestureStateTracer mGestureStateTracer;
	int mPenDrawNumber = 0;
	boolean mIsPenDrawNumberSetting = false;
	
	protected LinearLayout mActionBarIconlay;
	protected ImageButton menuDrawingMode;
	protected ImageButton menuTalks;
	protected ImageButton menuMobileViewMode;
	protected ImageButton ibFavorite;
protected ImageButton menuShare;
	protected ImageButton menuSharee; 
	protected ImageButton menuSharev; 
	
	
	protected RelativeLayout mediaRouteButtonContainer;

	protected View.OnClickListener mActionBarMenuClickListener = null;
	protected View.OnLongClickListener mActionBarMenuLongClickListener = null;
	protected boolean misOnlyforFlingView = false;
	protected Dialog mDlgGuide = null;
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;
	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;
    protected TextView tvBadgeCount = null;
	protected boolean misKeepMobileViewMode = false;
	/**
	 * Stores the UI_VIEW_MODE ordinal, not the enum. Reordering UI_VIEW_MODE changes what stored
	 * values mean.
	 */
	protected int mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	protected int mOriginalViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	protected boolean mReserveChangeScreen = false;
	/**
	 * Not a constant despite the name. It is a mutable field that starts at 0, which matches
	 * EMPTY_DOCUMENT.
	 */
	protected int FINAL_PAGE = 0;
	private long mDocumentOpenStartTime = 0;
	protected boolean misActionMode = false;
	protected boolean mActionModeRestoreActionBar = false;
	protected int mEditSymbolMask = 0;
	protected ETutorialType mTutorialType = ETutorialType.Unknown;
	protected TutorialView mTutorialView = null;
	protected boolean mHidedForPivot = false;
	
	protected boolean mPostponeFullMode = false;
	private boolean mIsTruncated = false;
	
	protected UxCoreStatusHelper m_oCoreStatusHelper=null;
	private boolean mIsPostResumeRedraw = false;
	
	public USBStorageScanner mUsbStorageScanner = null;
	
	private boolean mIsNotShowZoomRate = false;// 줌율 표시가 안되게 하기..
	
	/**
	 * -1 means no current page has been recorded.
	 */
	protected int mCurrentPageExceptSlide = -1;
	protected Bundle mSavedInstanceState = null;
	
	protected boolean m_bEmailSendingMode = false;
	String m_strEmailPDFPath = null;

	// event가 발생 时, engine 처리 후 얼마간 view update, ctrl+click을 받지 않게...
	private final int	EVENT_PROCESS_TIME			= 150;
	private long		m_nZoomTime					= 0;
	private int 		m_nAxisValue				= 0;
	
	/**
	 * member variable for field
	 */
	private String[]	m_oPrintDirList;
	
	private Dialog 		m_oSendEmailDialog;
	
	/**
	 * A positive answer resends the verification mail. Other buttons only close the dialog.
	 */
	private final DialogListener mNotVerifyDialogListener = new DialogListener() {
		
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int buttonID) {
			if(bPositive){
				sendVerifyMail();
			}
		}
	};
	
	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

		@Override
		public void onPoLinkPushReceived(final PoLinkHttpPushData pushData) {
			
			// Only MESSAGE pushes need an open message channel; mMessage stays null until one
			// exists, so such pushes are dropped before that. ENDPDFCONVERT pushes are handled
			// whether or not mMessage is set.
			if(mMessage!=null && pushData.pushType.equals("MESSAGE")) {
				
				// BadgeCount arrives as text. An empty or missing value leaves the badge
				// unchanged. A non-numeric value makes parseInt throw NumberFormatException.
				if(!(TextUtils.isEmpty(pushData.BadgeCount))) {
					setBadgeCount(Integer.parseInt(pushData.BadgeCount));
				}
				
				// The stored last group update time is the lower bound of the request window. The
				// upper bound is the current time, so the request covers only groups changed since
				// the last sync.
				int lastTime = PoLinkMessagePref.getLastGroupUpdatedTime();
				
				// Asks for page 1 with up to 100 entries between mint and maxt. The two
				// constructor numbers are passed through as given.
				PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 5);
				reqData.addParam("p", 1);
				reqData.addParam("c", 100);
				// Converted to whole seconds to match the stored last-update time. For example,
				// 1700000000123 ms gives 1700000000. The int cast stays within range until the
				// year 2038.
				int currTime = (int) (System.currentTimeMillis() / 1000);
				reqData.addParam("maxt", currTime);
				reqData.addParam("mint", lastTime);
				reqData.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
			} else if(pushData.pushType.equals("ENDPDFCONVERT")) {
				
				// Any result other than exactly "SUCCESS" counts as failure, including a missing
				// key, because the default is "". The same flag chooses the message text and which
				// log events are recorded.
				final boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS"); 
				final String pdfName = pushData.extras.getString("pdfName");
				final String ext = pushData.extras.getString("ext");
				// Both outcomes use the same arguments: the PDF name and the target format derived
				// from the extension. Only the string resource differs.
				String message = isSuccess ?
						getString(R.string.noticeCompletePDFtoOffice, pdfName, PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext)) : 
						getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext));
				
				// The confirm button opens the message screen. Either button records the click
				// under the success or failure log, keyed by the outcome captured above.
				Dialog dialog = DlgFactory.createDefaultDialog(UxDocViewerBase.this, getString(R.string.notice_setting_title),
						DialogFragment.STYLE_NORMAL, message, getString(R.string.confirm), getString(R.string.cancel), "", false, new DialogListener() {
							@Override
							public void onClickDialogItem(boolean bPositive,
									boolean bNegative, boolean bNeutral, int buttonID) {
								if(bPositive){
									openMessageFragment();
								}

								if(isSuccess)
									DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bPositive);
								else
									DocumentLogManager.getInstance().recordConversionFailPopUpClick(bPositive);
								
							}
						});
				
				// The page log is recorded on any dismiss (confirm, cancel or back), so it runs
				// after the click handler for button presses.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						DocumentLogManager.getInstance().recordPageLog();
					}
				}); 
				dialog.show();
				

				// The "shown" log is recorded after show() and for both outcomes, mirroring the
				// click logs.
				if(isSuccess)
					DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
				else
					DocumentLogManager.getInstance().recordConversionFailPopUpShow();
				
			}
			
		}
	};
	
	/**
	 * member variable for scroll listener
	 */
	public boolean mScrollUp = false;
	
	protected Handler mActionbarHideHandler	= null;
	protected final int ACTIONBAR_HIDE_MESSAGE = 1;
	private boolean mIsFling = false;
	
	public UiWikiDictionary getWikiDictionary() {
		return m_oWikiDic;
	}
	
	public boolean isInlinePopupShowing() {
		// A popup that has not been created counts as not showing.
		return mInlinePopup == null ? false : mInlinePopup.isShow();
	}
	
	/**
	 * Hiding only happens when the popup is showing, so calling this with no popup or a hidden
	 * popup does nothing.
	 */
	public void dismissInlinePopup() {
		if (isInlinePopupShowing()) {
			mInlinePopup.hide();
		}
	}
}
