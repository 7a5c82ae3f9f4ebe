/*
 * Abstract base activity for screens that view and edit documents. It reads the launch extras into
 * a file option and a start view mode, builds the surface view and the engine callback objects,
 * and opens the document through the shared CoCoreFunctionInterface singleton. Engine results
 * arrive through onInitComplete, onLoadComplete, onLoadFail and onTotalLoadComplete, which forward
 * to the current DocState and update the title, action bar, logs and messaging. Background notices
 * reach handleMessage through m_oHandler as negative message codes. Engine shutdown goes through
 * closeEngineUi, which misEngineCloseCalled guards so that back, finish and onDestroy close the
 * engine only once.
 */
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
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.EditorUtil;
import java.io.File;
import java.util.ArrayList;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;
import com.privenex.common.service.PoDocErrorReportDialog;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.privenex.common.TargetScreenDpi;
import com.privenex.office.renderingstate.DocInitState;
import com.privenex.office.renderingstate.DocLoadCompletedState;
import com.privenex.office.renderingstate.DocLoadFailState;
import com.privenex.office.renderingstate.DocLoadingState;
import com.privenex.office.renderingstate.DocTotalLoadCompletedState;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import java.lang.reflect.Field;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.CoNotification;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.googleservice.print.CloudPrintActivity;
import com.privenex.googleservice.print.CloudPrintDialogFragment;
import com.privenex.googleservice.print.PoPrintInfo;
import com.privenex.office.animation.AnimationDelegateEx;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.MenuItem;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileInfoActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.PreferencesUtil;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;
import com.privenex.common.EvShareHalper;
import com.privenex.common.UserClasses;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import android.app.FragmentTransaction;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.office.uxcontrol.uicontrol.UiReplaceOptionFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiBaseContentPanelFragment;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShare;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import android.app.ActivityManager;
import android.content.ComponentName;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.DocSettingData;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import java.util.List;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Implements the many listener interfaces so that the activity itself is the callback target for
 * print, screen capture, share, gesture, page scroll, messaging and ribbon events. Subclasses must
 * supply startFindMode, setEvListener, setGestureDetector and initRibbonTabNavigationBarEvent;
 * openDocument and onResume both call setEvListener right after binding the engine handle.
 */
abstract public class UxDocViewerBase extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener,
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
	/**
	 * Records how the document reached this activity. initMemberVariable sets it from the first
	 * true boolean extra, checked in the order new_file, web_file, external_file, template_file,
	 * preview_temp_file, open_restore_file, weblinkfile. prepareReopenDocument and
	 * resumeOpenDocument can later switch it to OPTION_RESTORE_FILE, and clearNewFile resets the
	 * new, template and zip cases to OPTION_NONE. getSaveDocInfo copies its ordinal, so reordering
	 * the constants changes the number that readers of SaveDocInfo receive.
	 */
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

	/**
	 * The ordinal of one of these constants is stored in mCurrentViewMode. canDisplayPageIndicator
	 * compares that ordinal with "<= FULL_WIDTH", so the declaration order decides the result:
	 * NORMAL_VIEW and FULL_WIDTH show the page indicator, while TEXT_REFLOW and MOBILE_VIEW do
	 * not.
	 */
	public static enum UI_VIEW_MODE {
		NORMAL_VIEW,
		FULL_WIDTH,
		TEXT_REFLOW,
		MOBILE_VIEW,
	}

	
	/**
	 * Callback pair for a run of first-use tooltips. Within this class, startFirstTutorial calls
	 * willStartTutorialSession only when one of the tutorial methods reports that it posted
	 * something. didEndTutorialSession is not called from here.
	 */
	public interface TutorialSessionListener {
		public void willStartTutorialSession();
		public void didEndTutorialSession();
	}

	private static final String TAG = "UxDocViewerBase";

	protected static final int FIRST_PAGE = 1;

	protected static final int EMPTY_DOCUMENT = 0;

	/**
	 * Set through setTutorialSessionListener; it may stay null, and startFirstTutorial checks for
	 * that before notifying.
	 */
	protected TutorialSessionListener mTutorialListener;

	
	/**
	 * Created only in onLoadCompleteLegacyStep, so it is null until the first load completes. The
	 * push listener and the message helpers check it before use.
	 */
	protected CommunicationMessage				mMessage;

// Chat , content
	protected boolean mOpenFailed;

				
	/**
	 * The flag decides whether message -290 in handleMessage shows the cancelable wait dialog.
	 * Cancelling that dialog clears the flag again, and messages -259 and -258 also clear it.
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
	 * Assigned to this in onCreate. It is used where an Activity reference is needed, such as
	 * fragment managers, dialogs and the isReadOnly cast to UxSheetEditorActivity.
	 */
	protected Activity 					m_Activity;

	protected UxDialogManager			m_oDialogMgr;

	public UiDictionaryFragment	m_oDictionaryFragment;

	private LinearLayout		m_oDocumentView;

	protected UiFileInfoFragment m_oFileInfoFragmentDialog;

	protected UiReviewMemoDialog 		m_oMemo;

	int							mSaveModeType;

	private String m_sPrinterId;

	private String m_sToken;

	protected poCloudPrintManager mPoCloudPrintManager;

	protected boolean					m_bRestoreNewFile;

	protected String					m_strRestoreOriginalFilePath;

    protected String					m_strSavePath;

	protected String			m_tmpSavePath;

	private final int OPEN_AUTO_FULL_MODE_TIME	= 1000;

	/**
	 * Fallback folder used when the engine temp, bookmark or print directory cannot be created.
	 * The trailing slash lets callers append a file name directly.
	 */
	private final String DEFAULT_PATH			= FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";

	protected android.widget.ViewSwitcher mViewSwitcher;

	protected UxSurfaceView	 	m_oSurfaceView = null;

	protected UiTextToSpeechPanel m_oTTSSelectPanel = null;

	protected UxPageInfo    			m_oPageInfo;

	/**
	 * The current view mode. isViewMode treats 1 as view mode, and the load log labels 0 and 2 as
	 * "Edit". onLoadCompleteLegacyStep can force it to 1 after the open, for write-protected,
	 * PO-format or not-owned files.
	 */
	protected int 				m_nViewMode		= -1;

	/**
	 * The mode chosen at launch, 0 or 1, in initMemberVariable. openDocument uses it to pick the
	 * open flags, askDocumentPassword uses it for the symbol mask, and the tutorial fallbacks use
	 * it. Unlike m_nViewMode, load results do not change it.
	 */
	protected int 				m_nStartViewMode	= -1;

		
	/* poDrive edit FID */
	protected String		 	m_sPoDrivePath		= null;

	protected String		 	m_sOwnerName		= null;

	protected String		 	m_sFileId			= null;

	protected String 		 	m_sOpenSearchKey	= null;

	/**
	 * The update time passed in the launch extras, or -1. showDocInfo uses it only when it is
	 * greater than 0 and otherwise falls back to the file's lastModified time.
	 */
	protected long 			 	m_nUpdateTime		= -1;

	/**
	 * Per-engine temp folder created by OnTempPathCreate; onDestroy deletes its files when it is
	 * set.
	 */
	protected String		 	m_tmpSaveFolderPath	= null;

	/* previed format file */
	protected boolean		 	m_bPreviewTempFile 	= false;

	
	/* guide file */
	protected boolean			m_bGuideFile		= false;

	
	
	protected boolean			m_bOpenFileSetZoom = false;

	/**
	 * Taken from the "ppt_type" extra, with default 0, and passed unchanged to createNewfile when
	 * a new document is made.
	 */
	private int				 	m_nNewPptType		= -1;

	
	/**
	 * Once set by askRetryOpenDocument, openDocument skips the handle and engine initialisation
	 * and opens with load type 4 instead of 32.
	 */
	private boolean				mRetryOpenDocument = false;

	
	public FILE_OPTION			m_nFileOption		= FILE_OPTION.OPTION_NONE;

	
	/**
	 * True from the first onLoadCompleteLegacyStep until the next openDocument or onLoadFail. It
	 * controls the read-only title prefix, whether a rotation is deferred through
	 * mReserveChangeScreen, and whether finish reports a document close.
	 */
	protected boolean			m_bLoadCompleted 	= false;

	// is file loading completed?
	
	protected ICoDocViewerCB 	m_oViewerCB			= null;

	protected ICoDocSplCB		mICoDocSplCB		= null;

	
	private ActionMode			m_oImageCropMode	= null;

	
	protected CoCoreFunctionInterface	m_oCoreInterface = CoCoreFunctionInterface.getInstance();

	
	
	protected UxGestureDetector m_oGestureDetector	= null;

 				// define for gesture event

	protected AppCompatProgressDialog mProgressDialog 		= null;

 		// common progress bar.

	protected DocumentOpenProgress mDocumentOpenProgressDialog = null;

	public Handler 				m_oHandler 			= null;

						// 응답 정보에 대한 UI 일치를 위한 handler
	public boolean				m_bLoadComplete 	= false;

					// engine의 onLoad 유무 파악..
	protected boolean			mFindeStatus 	= false;

					// find 상태 
	protected boolean			mSelectionStatus 	= false;

					// select(복사, 잘라내기+단어, 바꾸기) 상태 
	public boolean				m_bBackpressLock 	= false;

					// back key press 시 처리
	protected UiMessageDialog 	m_oMsgDialog = null;

							// msg가 필요한 다이얼로그 통합(msg/err 확인 )
	protected UiMessageDialog 	m_oPasswordReadOnlyDlg = null;

	public boolean				m_bProcessingError 	= false;

				// sdcard error 처리..
	private boolean				m_bIsEngineInProgress = false;

	public boolean				m_bReplaceAll		= false;

				// 바꾸기 once or All
	protected String			m_szAutoSavePath	= null;

					// Autosave file name
	protected boolean			m_bDeletedFile		= false;

				// 임시폴더의 EditorFile이 외부에서 삭제되었는지 여부(UxSurfaceView에서 사용)
	UiWikiDictionary 			m_oWikiDic			= null;

	protected int				m_nPrintZoom		= 0;

					// print 시 zoom값 조절...
	protected boolean			m_bWholePageLoaded = false;

					// view mode 시 photo error check..	

	protected EvPrintHelper					m_oPrintHelper					= null;

	protected EvScreenCaptureHelper 		m_oScreenCaptureHelper			= null;

	/**
	 * Non-zero only when the document was launched by another app, since openDocument creates a
	 * private handle for that case. Otherwise the engine's shared native handle is used. onResume
	 * and openDocument bind this handle first when it is set, and onDestroy deletes it.
	 */
	private int 							mInterfaceHandleAddress 		= 0;

	/**
	 * Set by closeEngineUi. finish, onDestroy and closeEngineUi itself check it so that
	 * closeEngine runs at most once for this activity.
	 */
	public boolean							misEngineCloseCalled;

	/**
	 * Cleared whenever openDocument creates a new interface handle, so that initializeEngine runs
	 * once for that handle and is skipped on later opens.
	 */
	private boolean 						mIsInit = false;

	protected String						mTempPath 			= "";

	protected IClipboardHelper					m_oClipBoard = null;

	protected  UiPopupMenuHelper            m_oinsertPopupMenuHelper=null;

	public UxUserPatternHelper	 			m_oUserPatternHelper = null;

	
	/**
	 * Set once the user submits a password. isViewEditModeSwitchable then refuses to switch
	 * between view and edit mode.
	 */
	public boolean							m_bPassword = false;

	protected boolean		 				mProtectedDoc = false;

				// password 설정에 의해 파일 편집 막혀 있는지에 대한 여부
	protected boolean						mWriteProtected = false;

	/**
	 * Password accepted for codes -22 and -5, kept so that a later -40 or -39 prompt can send it
	 * as the first password together with the newly entered second one.
	 */
	private String 							mReadModePassword;

	protected DialogFragment	mShareSelectDialog;

	private String					mPrintDir		= null;

   private UiPasswordProtectedDialog       mPasswaordDialog;

	
	private View	mMessage_dummy;

	private String						mStrTempPath;

	private String						mStrBookMarkPath;

    private UiTextEditorBookmarkFragment    mTextBookMark;

	protected int 			m_nMemoID			= -1;

	protected boolean 		m_bMemoText			= false;

	protected boolean 		m_bAddMemoText		= false;

			
	protected boolean		m_bHyperLink		= false;

	protected boolean 		m_bAutoHyperLink 	= false;

	protected boolean		m_bBookMarkHyperLink 	= false;

	
	protected boolean		m_bPhoneNumber = false;

	protected boolean		m_bChangeCase = false;

	protected EV.HYPER_LINK_EDITOR	m_bHyperlinkInfo	= null;

	protected int mPageMode						= 1;

			// 1 : single mode, 2 : even page, 3 : odd page
	
	protected AppCompatProgressDialog	mPDFExportProgressDialog	= null;

	
	/**
	 * Holds at most one live timer. getNewInlinePopupTimerInstance cancels the previous one before
	 * creating the next, and cancelInlinePopupTimer cancels it without replacing it.
	 */
	private Timer m_oObjectToastTimer = null;

	protected UiInlinePopup mInlinePopup;

	protected UiDictionaryFragment oDictionaryView;

	protected UiPrintRangeDialog oPrintRangeDialog;

	
	protected boolean m_bFormatTemplateFile = false;

	protected UiBaseDrawingToolbar mDrawingToolbar;

	public boolean mIsShowDrawingPanel = false;

	private boolean mIsPause			= false;

	//--------------------------------------------------------------------------
	//	Declare
	//--------------------------------------------------------------------------
	protected EvViewerObjectProc		mEvViewerObjectProc;

	/**
	 * The four DocState objects are created in onCreate before anything can trigger engine
	 * callbacks. mRenderingState starts as a DocInitState, and load events are forwarded to
	 * whichever state is current at the time.
	 */
	private DocState mTotalLoadCompletedState;

	private DocState mLoadFailState;

	private DocState mLoadingState;

	private DocState mLoadCompletedState;

	/**
	 * Current rendering state. onLoading, onLoadComplete, onLoadFail, onTotalLoadComplete and
	 * showPageNumber are sent to it, so a state object decides how each event looks on screen.
	 */
	protected DocState					mRenderingState;

    /**
     * Starts true for new files, because nothing remains to load. For other files
     * onTotalLoadComplete sets it unless OnPageMove reported code 32. While it is false,
     * handleMessage sends the listed -259 error codes to the report dialog only.
     */
    protected boolean m_bTotalLoadCompleted = false;

	protected boolean misFirstLoadCompleted;

	/**
	 * Prevents a second open. It is set when onRestoreInstanceState prepared a reopen with storage
	 * permission, or after resumeOpenDocument opened the file, and cleared again in
	 * onTotalLoadComplete.
	 */
	protected boolean					misAlreadyReopened;

	private GestureStateTracer          mGestureStateTracer;

	/**
	 * onPenDraw counts at most one pen stroke while mIsPenDrawNumberSetting is false and the
	 * drawing toolbar is showing.
	 */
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

	/**
	 * Registered with the message manager in setTalkPlusListener and removed in finish, so badge
	 * updates stop once the activity is closing.
	 */
	protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

	protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;

    protected TextView tvBadgeCount = null;

	protected boolean misKeepMobileViewMode = false;

	protected int mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();

	/**
	 * The view mode saved when mobile view is switched on; restoreOriginalViewMode re-applies it
	 * when mobile view is switched off.
	 */
	protected int mOriginalViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();

	/**
	 * Set by onChangeOrientation when the screen changes before the load completes.
	 * onLoadCompleteLegacyStep then replays surfaceChanged with the current size and clears the
	 * flag.
	 */
	protected boolean mReserveChangeScreen = false;

	protected int FINAL_PAGE = 0;

	private long mDocumentOpenStartTime = 0;

	protected boolean misActionMode = false;

	/**
	 * Whether the action bar was showing before action mode started. onActionModeFinished hides
	 * the bar again when this is false, and on phones a rotation during action mode sets it to
	 * true for portrait and false for landscape.
	 */
	protected boolean mActionModeRestoreActionBar = false;

	/**
	 * 0 by default, or 14 after openDocument(true). The value goes into the edit-mode open and
	 * password-open calls, while view-mode opens pass 0.
	 */
	protected int mEditSymbolMask = 0;

	/**
	 * The tutorial currently on screen. pivotTutorial re-shows it after a rotation, and the
	 * tooltip close listeners reset it to Unknown.
	 */
	protected ETutorialType mTutorialType = ETutorialType.Unknown;

	protected TutorialView mTutorialView = null;

	protected boolean mHidedForPivot = false;

	
	/**
	 * Set when load completion finds unseen tutorials, so that other code can hold back
	 * full-screen mode while they show.
	 */
	protected boolean mPostponeFullMode = false;

	/**
	 * Set by OnPageMove for code 32. It keeps onTotalLoadComplete from marking the load total.
	 */
	private boolean mIsTruncated = false;

	
	protected UxCoreStatusHelper m_oCoreStatusHelper=null;

	/**
	 * Set before leaving for the file-info or upgrade screens, and by setPostResumeRedraw.
	 * onPostResume then redraws the edit page once and clears the flag.
	 */
	private boolean                     mIsPostResumeRedraw;

	
	public USBStorageScanner mUsbStorageScanner = null;

	
	private boolean mIsNotShowZoomRate = false;

// 줌율 표시가 안되게 하기..
	
	protected int mCurrentPageExceptSlide = -1;

	/**
	 * Bundle kept when the activity was restored without storage permission. resumeOpenDocument
	 * uses it to look for an auto-restore file and then sets it to null.
	 */
	protected Bundle mSavedInstanceState = null;

	
	protected boolean m_bEmailSendingMode = false;

	String m_strEmailPDFPath = null;

	// event가 발생 时, engine 처리 후 얼마간 view update, ctrl+click을 받지 않게...
	private final int	EVENT_PROCESS_TIME			= 150;

	/**
	 * Time of the last wheel zoom step. onMouseWheel compares against it to allow one zoom step
	 * per EVENT_PROCESS_TIME window.
	 */
	private long		m_nZoomTime					= 0;

	/**
	 * Wheel deltas collected between zoom steps. Each applied step converts the sum into a zoom
	 * change and resets it to 0.
	 */
	private int 		m_nAxisValue				= 0;

	
	/**
	 * member variable for field
	 */
	private String[]	m_oPrintDirList;

	
	/**
	 * If this dialog is showing when the locale changes, onChangeLocale dismisses it and calls
	 * sendEmail again so the texts come back in the new language.
	 */
	private Dialog 		m_oSendEmailDialog;

	
	/**
	 * Shared by the unverified-user branches of onClickShareItem. The positive button sends a
	 * verification mail; any other button just closes the dialog.
	 */
	private final DialogListener mNotVerifyDialogListener = new DialogListener() {
		
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int buttonID) {
			if(bPositive){
				sendVerifyMail();
			}
		}
	};

	
	/**
	 * Registered with the push observable in onLoadCompleteLegacyStep and removed in finish. It
	 * handles two push types: MESSAGE, which refreshes the badge and message groups, and
	 * ENDPDFCONVERT, which announces the result of a PDF conversion.
	 */
	protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

		@Override
		public void onPoLinkPushReceived(final PoLinkHttpPushData pushData) {
			
			// MESSAGE pushes are ignored until mMessage exists, that is, until the first load has
			// completed.
			if(mMessage!=null && pushData.pushType.equals("MESSAGE")) {
				
				// The badge count arrives as a string. An empty value leaves the badge unchanged;
				// anything else is parsed and shown through setBadgeCount.
				if(!(TextUtils.isEmpty(pushData.BadgeCount))) {
					setBadgeCount(Integer.parseInt(pushData.BadgeCount));
				}
				
				int lastTime = PoLinkMessagePref.getLastGroupUpdatedTime();
				
				// Asks for page 1 of up to 100 groups changed between the last stored update time
				// and now, both in seconds. For example, with a last update of 1000 and a current
				// time of 1600 the request covers groups updated from 1000 to 1600.
				PoLinkMessageReqData reqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
				reqData.addParam("p", 1);
				reqData.addParam("c", 100);
				int currTime = (int) (System.currentTimeMillis() / 1000);
				reqData.addParam("maxt", currTime);
				reqData.addParam("mint", lastTime);
				reqData.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
			} else if(pushData.pushType.equals("ENDPDFCONVERT")) {
				
				// Success needs the exact string "SUCCESS"; a missing result defaults to "" and
				// counts as a failure. The chosen outcome selects both the dialog text and the log
				// calls below.
				final boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS"); 
				final String pdfName = pushData.extras.getString("pdfName");
				final String ext = pushData.extras.getString("ext");
				String message = isSuccess ?
						getString(R.string.noticeCompletePDFtoOffice, pdfName, PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext)) : 
						getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, PoLinkConvertUtils.pdfExtToFormat(UxDocViewerBase.this, ext));
				
				Dialog dialog = DlgFactory.createDefaultDialog(UxDocViewerBase.this, getString(R.string.notice_setting_title),
						DialogFragment.STYLE_NORMAL, message, getString(R.string.confirm), getString(R.string.cancel), "", false, new DialogListener() {
							@Override
							public void onClickDialogItem(boolean bPositive,
									boolean bNegative, boolean bNeutral, int buttonID) {
								// Confirm opens the message panel. Either button is logged as a
								// click on the success or failure popup.
								if(bPositive){
									openMessageFragment();
								}

								if(isSuccess)
									DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bPositive);
								else
									DocumentLogManager.getInstance().recordConversionFailPopUpClick(bPositive);
								
							}
						});
				
				// Dismissal by any route records a page log, so the popup's own log entries are
				// followed by one for the page underneath.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						DocumentLogManager.getInstance().recordPageLog();
					}
				}); 
				dialog.show();
				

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

	
	/**
	 * updateActionbar removes any pending message 1 before posting a new one 500 ms later, so
	 * quick repeated calls result in a single hide.
	 */
	protected Handler mActionbarHideHandler	= null;

	protected final int ACTIONBAR_HIDE_MESSAGE = 1;

	private boolean                     mIsFling;

	
	public UiWikiDictionary getWikiDictionary() {
		return m_oWikiDic;
	}

	
	/**
	 * Returns false when the popup was never created.
	 */
	public boolean isInlinePopupShowing() {
		return mInlinePopup == null ? false : mInlinePopup.isShow();
	}

	
	public void dismissInlinePopup() {
		if (isInlinePopupShowing()) {
			mInlinePopup.hide();
		}
	}

	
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

	
	/**
	 * 문서 로드(OpenDocument) 이후 작업들
	 */
	protected void onLoadCompleteLegacyStep()
	{
		// Only the first completion after an open runs this block, so a deferred rotation is
		// replayed once.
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
			// Forcing view mode together with mWriteProtected makes isReadOnly return true for
			// this document from now on.
			m_nViewMode = 1;
			mWriteProtected = true;
			CMLog.v("NPC-6129", "UxDocViewerBase onLoadCompleteLegacyStep() - mWriteProtected = true;");
		}
		
		// Called after the protection check so that the title can carry the read-only prefix.
		setTitle();
	
		if ( mProgressDialog != null ){
			mProgressDialog.dismiss();
		}
		
		if( mDocumentOpenProgressDialog != null ){
			mDocumentOpenProgressDialog.dismiss();
		}
		
		// New and template documents get the user's name as author and the "Unknown" string as
		// last editor. The modified flag is then cleared so that setting this metadata does not
		// count as an unsaved change.
		if( isNewFile() ||isNewTemplateFile() )
		{
			m_oCoreInterface.setAuthor(PoLinkUserInfo.getInstance().getUserData().fullName);
			m_oCoreInterface.setModifiedBy(getResources().getString(R.string.string_file_info_Unknown));
			m_oCoreInterface.setDocumentModified(false);
		}
		
		// Files handed over by another app, unless they are restore files, are prepared for
		// upload. An invalid name opens a rename dialog, a name longer than 80 characters opens
		// the length dialog, and otherwise the file is synced with the drive storage.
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
				// An empty target path means there is nowhere to sync to, and nothing further is
				// set up. For non-guest users a non-empty path becomes the upload target, and the
				// sync info dialog appears only when auto sync is on without the Wi-Fi-only
				// option.
				String strTargetPath = getServiceInterface().SyncFileLocalToPoLink();
				if( !TextUtils.isEmpty(strTargetPath) )
				{
					if( !PoLinkUserInfo.getInstance().isGuestUser() )
					{
						getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
						getServiceData().setUploadPath(strTargetPath);
					}
					
					if( !PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption() )
					{
						showSyncInfoDialog();
					}
				}
			}
		}
		
		setDeviceResolution();
		
		// The inflow route is OPENEDEMAIL for files from other apps, NEW for new and template
		// files, and otherwise SAVEASMINE or SAVEASOTHERS depending on whether the user owns the
		// file.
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
	
		// PO-format files and files the user does not own always end up in view mode 1, whatever
		// mode they were opened in.
		if( getServiceData().isPoFormatFile() || !getServiceData().isMyFile() )
			m_nViewMode = 1;
		
		FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		oFileItem.mStorageType = getServiceData().getOpenStorageType();
		oFileItem.isMyFile = getServiceData().isMyFile();
		oFileItem.shared = getServiceData().isShared();
		String strDocMode = null;
		// Label for the load log: "NewEdit" for new files, "Edit" for view modes 0 and 2, "View"
		// for 1. Any other mode value leaves it null.
		if(isNewFile() || isNewTemplateFile())
		{
			strDocMode = "NewEdit";
		}
		else
		{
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
		
		// Files opened from the drive storage send a drive view log only when they are cached, not
		// PO-format, have a file id and are owned by the user. Cloud, local, SD card and USB files
		// send the local view log unless they are PO-format.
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

		if( isAllTutorialShown() == false )
		{
			// Set before the tutorial starts so that full-screen mode can wait until the tooltips
			// have been shown.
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
		
		if ( nPage == 0 || nCurPage == nPage )
			return;
		
		if( mIsPause )
			return;
		
		// The ViewStub is replaced after it inflates, so findViewById returns null on later calls
		// and inflation happens only once.
		ViewStub stub = ((ViewStub)findViewById(R.id.stub_panel_holder));
		if(stub != null)
			stub.inflate();
		
		Fragment bookmark = getFragmentManager().findFragmentByTag("TexteditorBookmark");
		findViewById(com.privenex.akaribbon.R.id.panel).setVisibility(View.VISIBLE);
		
		// The fragment is added only when no fragment with this tag exists yet. It goes on the
		// back stack so that hideTextBookMark can remove it with popBackStack.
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
		// The timed hide is skipped while paused, because onPause already hid the bookmark panel.
		hd.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if( !mIsPause )
					hideTextBookMark();
				
			}
		}, 5000);	// 5초가 지나면 사라진다.
		
	}

	
	/**
	 * Moves with the same move type 6 that restoreLastViewedPage uses, then closes the bookmark
	 * panel.
	 */
	protected void moveBookmarkPage(int a_nPageIdx)
	{
		m_oCoreInterface.movePage(6, a_nPageIdx);
		hideTextBookMark();
	}

	
	/**
	 * BookMark 삭제
	 */
	public void hideTextBookMark(){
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
				 DrawerLayout dl = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
				 dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			 }
		 }
		
	}

	/**
	 * Recomputes the badge as new group messages plus unread shared items, then unlocks the drawer
	 * that the message panel may have locked.
	 */
	@Override
	public void OnClosedMessageFragment() 
	{
		adjustActionBarHeight();
		
		int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		setBadgeCount(nmc + urc);
		
		DrawerLayout dl = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
		dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		
	}

	
	/**
	 * Re-applies the zoom for the new layout and sets the drawer lock to match the panel's new
	 * full or normal size.
	 */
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

	/**
	 * The badge is always the sum of the group new-message count and the unread shared-item count,
	 * the same sum used when the panel closes.
	 */
	@Override
	public void OnUpdateMessageBtn()
	{
		int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		setBadgeCount(nmc + urc);
	}

	/**
	 * Drawing stays locked from the start to the end of the open animation, so these two callbacks
	 * must come in pairs.
	 */
	@Override
	public void OnShowOpenAnimationStart()
	{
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

	
	/**
	 * Finds the messaging fragment in the support fragment manager by its TAG; the result is null
	 * when the fragment is not attached.
	 */
	public PoMessagingContainerFragment getMessage()
	{
		FragmentManager fm = getSupportFragmentManager();
		return (PoMessagingContainerFragment)fm.findFragmentByTag(PoMessagingContainerFragment.TAG);
	}

	
	/**
	 * Only the first list item is shared. a_nFromWhere goes into KEY_SHARE_MODE, with 0 for
	 * sharing and 1 for sending a link as called from onClickShareItem, and the wrapper mode is 1
	 * on tablets and 3 otherwise.
	 */
	protected void showShareActivity(ArrayList<FmFileItem> a_oFileList, int a_nFromWhere)
	{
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

	
	/**
	 * Maps an engine open failure to a password prompt, a retry, or an error message.
	 */
	protected void onLoadFail(int a_nErrorCode)
	{
		CMLog.e("LC", "UxDocViewerBase - onLoadFail() - a_nErrorCode : [" + a_nErrorCode + "]");
		
		m_bLoadCompleted = false;
		
		int nStrID = R.string.string_errmsg_cannot_open;
		boolean a_bWrongPass = false;
		
		mRenderingState.onLoadFail();
		
		switch (a_nErrorCode)
		{
		// Codes -40 and -22 set the wrong-password flag and then fall through to -39 and -5, which
		// ask for a password, report the failed open and return without an error message.
		case -40:
		case -22:
			a_bWrongPass = true;
		case -39:			
		case -5:
			askDocumentPassword(a_bWrongPass, a_nErrorCode);
			
			FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, oFileItem));
			
			return;

		// Codes -25, -7 and -33 only choose a different message string; every other code keeps the
		// "cannot open" string.
		case -25:
			nStrID = R.string.string_errmsg_unsupported_encryption;
			break;
		case -7:
			nStrID = R.string.string_errmsg_view_only;
			break;
		case -38:
			// Code -38 re-runs openDocument in retry mode instead of showing an error.
			askRetryOpenDocument();
			return;
		case -33:
		{
			nStrID = R.string.string_document_alreay_open;
			break;	
		}	
		default:
			break;
		}

		// Error codes that reach this point post message -259 with the string id and code, so
		// handleMessage can show the error dialog on the handler's thread.
		mOpenFailed = true;
		
		if ( m_oHandler != null && nStrID != 0 ){
			m_oHandler.sendMessage(EditorUtil.createMessage(m_oHandler, -259, "ErrorStrId", nStrID, "ErrorCode", a_nErrorCode ) );
		}
		
		if(m_oUserPatternHelper != null){
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, getDocExtensionType());
		}
		
		FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId()); 
		SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, a_nErrorCode, oFileItem));
	}

	/**
	 * Code 32 marks the document as truncated, which keeps onTotalLoadComplete from setting
	 * m_bTotalLoadCompleted. It also posts a -259 error, and for code 32 handleMessage keeps the
	 * activity open after the dialog.
	 */
	protected void OnPageMove(int nErrorCode)
	{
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

	/**
	 * Runs only when storage permission is not denied. It prepares mProgressDialog, a
	 * non-cancelable spinner that is not shown yet, and shows the document-open progress view that
	 * onLoadCompleteLegacyStep dismisses.
	 */
	protected void showLoadingProgress()
	{
		int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		CMLog.e("PERMISSION", "UxDocViewerBase - showLoadingProgress() - permissionCheck : ["+permissionCheck+"]");
		if (permissionCheck != PackageManager.PERMISSION_DENIED)
		{
			String strTitle = FmFileUtil.getFileName(getFilePath());
			if (getServiceData().isPoFormatFile())
				strTitle = FmFileUtil.getFilenameWithoutExt(strTitle);
			if (strTitle == null || strTitle.equals(""))
				getText(R.string.string_progress_app_name_version);

			// handleMessage codes -290 and -284 later reuse this instance, setting its texts and
			// showing it.
			mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
			mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setCancelable(false);

			mDocumentOpenProgressDialog = new DocumentOpenProgress(this);
			mDocumentOpenProgressDialog.show();
		}

	}

	/**
	 * Built once in onCreate with a 0–100 horizontal bar. Error, stop and removeProgress hide it
	 * with hide() rather than dismiss(), so the same instance can be shown again.
	 */
	protected void createPdfExportLoadingProgress()
	{
		CharSequence strTitle = getText(R.string.string_word_menu_pdf_export);

		mPDFExportProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));

		mPDFExportProgressDialog.setTitle(strTitle);
		mPDFExportProgressDialog.setMessage(getString(R.string.string_progress_loading));
		mPDFExportProgressDialog.setIndeterminate(false);
		mPDFExportProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		mPDFExportProgressDialog.setMax(100);
		mPDFExportProgressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Does nothing while the activity is finishing. Positive with no network shows a toast and
	 * finishes; positive with a network sends the report, and the DOC_ERROR_REPORT result in
	 * onServiceResult finishes the activity. Neutral opens the FAQ page and finishes, and any
	 * other button finishes.
	 */
	protected void showDocErrorReportDialog(int errorCode, boolean isSavingError)
	{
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
		// The object processor is created before ICoDocViewerCB because the viewer callback takes
		// it as an argument.
		mEvViewerObjectProc = new EvViewerObjectProc(this, m_oSurfaceView, getDocType());
		m_oViewerCB = new ICoDocViewerCB( m_oSurfaceView, mEvViewerObjectProc, this );
		mICoDocSplCB = new ICoDocSplCB( m_oSurfaceView, this );
		//----------------------------------------------------------------
		// UI 초기화 한다.
		//----------------------------------------------------------------

		m_oSurfaceView.setObjectHandler(mEvViewerObjectProc);				// Image Object Control
		m_oWikiDic = new UiWikiDictionary(this, m_oSurfaceView);
		m_oUserPatternHelper = new UxUserPatternHelper(this);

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

		if ( extras == null )
		{
			// finish is requested without returning, so onCreate still continues after this
			// method.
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

			// Only the first matching flag sets m_nFileOption; a later true flag in the chain is
			// ignored.
			if(extras.getBoolean("new_file", false))						// 새 파일 생성 파라미터
			{
				m_nFileOption = FILE_OPTION.OPTION_NEW_FILE;
				// A new document has nothing left to load, so it counts as totally loaded
				// immediately.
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
				// Restore launches also bring whether the restored file was new, its file id and
				// the path of the original document.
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
			// The zip-temp case is kept as a separate boolean as well, not only as the file
			// option.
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
		if ( isFinishing() ) return;
		Bundle oBundle = msg.getData();
		String szTitle = getResources().getString( R.string.string_progress_app_name_version );
		String szContent = "";

		switch ( msg.what )
		{
			// Sent by onServiceResult for READ_POSITION with the page to show in the bookmark
			// panel.
			case -1318:
			{
				// 북마크 위치를 표시한다.
				int readPosition = oBundle.getInt("readPosition");
				showBookMarkPosition(readPosition);
				break;
			}
			// Posted with a delay by sendNperSecondFullMode. It toggles the action bar only while
			// the bar is showing and the document is doc type 5 or in view mode 1.
			case -334:
			{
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
			// While the engine is busy, the shared progress dialog becomes a cancelable "please
			// wait"; cancelling it clears the in-progress flag.
			case -290:
			{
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
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				break;
			}
			case -261:
			{
				int nIndex = oBundle.getInt("nIndex");
				break;
			}
			// Load or engine error. It first closes the progress dialogs and clears the
			// in-progress flag, then reads the string id (default -1), the close flag (default -1)
			// and the error code (default 0) from the bundle.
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
				if (oBundle == null) {
					break;
				}

				int nStrId = oBundle.getInt("ErrorStrId", -1);
				int nCloseOrNot = oBundle.getInt("CloseOrNot", -1);
				int nErrorCode = oBundle.getInt("ErrorCode", 0);

				if(nStrId == -1)
				{
					nStrId = R.string.string_errmsg_title_error;
				}

				// The message is the string plus the code in brackets; for example the cannot-open
				// string with code -25 gives "<text> (-25)".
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

				// Without a CloseOrNot value the dialog finishes the activity when dismissed,
				// except for code 32, which leaves the document open. When CloseOrNot is present,
				// no finish listener is attached.
				if(nCloseOrNot == -1)
				{
					boolean bAlive = false;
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
			// Engine work stopped: closes the progress dialogs, clears the in-progress flag and
			// refreshes the options menu.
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

		if(isNewFile())
		{
			// 신규 문서는 FileID를 저장하지 않는다.
		}
		else {
			outState.putString( "restore_file_id",	getFileId() );
		}

		outState.putString( "current_file_name",	FmFileUtil.getFullName(m_strFilePath) );
		outState.putInt( "current_page_except_slide",		m_oCoreInterface.getCurrentPageIndex() );

		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.i("LC", "UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");
		CMLog.d("ssy79","UxDocViewerBase - onSaveInstanceState() - current_file_name : ["+FmFileUtil.getFullName(m_strFilePath)+"]");
		CMLog.d("ssy79","UxDocViewerBase - onSaveInstanceState() - m_strFilePath : ["+m_strFilePath+"]");
		super.onSaveInstanceState( outState );
	}

	/**
	 * With storage permission the reopen is prepared now and marked as done. Without it the bundle
	 * is kept, so resumeOpenDocument can finish the job once permission is granted.
	 */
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
			if (permissionCheck == PackageManager.PERMISSION_GRANTED)
			{
				prepareReopenDocument(savedInstanceState);
				misAlreadyReopened = true;
			}
			else
			{
				mSavedInstanceState = savedInstanceState;
			}
		}

		super.onRestoreInstanceState( savedInstanceState );
	}

	/**
	 * Enters crop mode only when it is not already active, then gives the surface view focus so
	 * that keys reach it.
	 */
	public void onImageMaskMode()
	{
		if ( m_oCoreInterface.getIsCropMode() == false )
		{
			m_oCoreInterface.setImageCropMode();
			m_oSurfaceView.invalidate();
			invalidateOptionsMenu();
		}

		m_oSurfaceView.requestFocus();
	}

	public boolean		isImageMaskMode()
	{
		return m_oCoreInterface.getIsCropMode();
	}

	public void setImageCropMode(ActionMode mode)
	{
		m_oImageCropMode = mode;
	}

	/**
	 * Applies the crop and drops the action mode reference. cancelImageMaskMode only tells the
	 * engine and leaves m_oImageCropMode as it is.
	 */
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

	/**
	 * Builds the auto-restore path from AUTO_RESTORE_PATH, the base name and the extension,
	 * creating the folder first. For "/docs/report.docx" the result is AUTO_RESTORE_PATH followed
	 * by "report.docx".
	 */
	protected String getAutoSavePath()
	{
		String strNewFileDir = FmFileDefine.AUTO_RESTORE_PATH;

		File f = new File(strNewFileDir);
		if (!f.isDirectory())
			f.mkdirs();

		String szFileName = FmFileUtil.getFilenameWithoutExt(FmFileUtil.getFileName(m_strFilePath));
		return String.format("%s%s.%s", FmFileDefine.AUTO_RESTORE_PATH, szFileName, FmFileUtil.getFileExtString(m_strFilePath));
	}

    /**
     * Points m_strFilePath back at the document that was open before the activity was recreated.
     * If an auto-save copy exists, it switches to restore mode on that copy.
     */
    protected void prepareReopenDocument( Bundle savedInstanceState ) {


        CMLog.i( "LC", "UxDocViewerBase() - prepareReopenDocument() - m_strFilePath1 : ["	+ m_strFilePath	+ "]" );

        CMLog.e( "DocDebug", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath1 : ["	+ m_strFilePath	+ "]" );

        String currentFileName = FmFileUtil.getFullName( m_strFilePath );
        String savedFileName = savedInstanceState.getString( "current_file_name", null );

        if( ! currentFileName.equals(savedFileName) ) {
            String tempPath = FmFileUtil.getPath( m_strFilePath ) + "/" + savedFileName;
            if( tempPath.contains( "PATH://drive/" ) ) {
                m_strFilePath = tempPath;
            } else {
                File file = new File( tempPath );
                if( file.exists() ) {
                    m_strFilePath = tempPath;
                }
            }
        }

        CMLog.e( "DocDebug", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath2 : ["	+ m_strFilePath	+ "]" );


        String autoSavePath = getAutoSavePath();
        CMLog.e("DocDebug", "UxDocViewerBase - prepareReopenDocument() - getAutoSavePath()) : ["	+ autoSavePath	+ "]");

        File autoRestoreFile = new File(autoSavePath);
        // An existing auto-restore file takes priority over the original path, and the saved
        // original path and file id go with it.
        if(autoRestoreFile.exists()){
            CMLog.e("DocDebug", "UxDocViewerBase - prepareReopenDocument() - autoRestoreFile.exists()");
            m_nFileOption = FILE_OPTION.OPTION_RESTORE_FILE;
            m_strFilePath = autoSavePath;
            m_szAutoSavePath = autoSavePath;

            m_strRestoreOriginalFilePath = savedInstanceState.getString("restore_original_path", null);

            String strFileId = savedInstanceState.getString("restore_file_id", null);
            if(strFileId != null)
                setFileId(strFileId);
        }

    }

    /**
     * Starts the engine open for the current file. It returns without doing anything when storage
     * permission is denied (-1) or the password dialog is already on screen.
     */
    protected void openDocument(boolean bEditSymbolMask) {

        int permissionCheck = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if( permissionCheck == -1 ) {
            CMLog.e( "LC", "UxDocViewerBase - openDocument() - permissionCheck : ["	+ permissionCheck	+ "]" );
            return;
        } else {
            CMLog.i( "LC", "UxDocViewerBase - openDocument() - bEditSymbolMask : ["	+ bEditSymbolMask	+ "]" );
        }


        if(bEditSymbolMask)
            mEditSymbolMask = 14;

        if (mPasswaordDialog != null && mPasswaordDialog.isShowing())
            return;

        m_oCoreInterface.setDocumentType( m_nDocExtensionType );
        m_oSurfaceView.setDocExtensionType(m_nDocExtensionType);

        int nWidth = m_oSurfaceView.getWidth();
        int nHeight = m_oSurfaceView.getHeight();


        // Handle and engine setup happens only on the first attempt. A retry reuses the engine
        // that is already initialised.
        if( !mRetryOpenDocument ) {

            // A non-zero private handle means this activity has already opened a document, so the
            // call returns.
            if( getInterfaceHandleAddress() != 0 )
                return;

            // Documents from other apps get their own handle. Otherwise the engine's shared native
            // handle is created only when none exists yet, and a newly created handle clears
            // mIsInit.
            if(m_bExcuteByOtherApp)
            {
                setInterfaceHandleAddress( m_oCoreInterface.initInterfaceHandleAddress() );
                mIsInit = false;
            }
            else
            {
                if ( m_oCoreInterface.getNativeInterfaceHandle() == 0 )
                {
                    m_oCoreInterface.setNativeInterfaceHandle(m_oCoreInterface.initInterfaceHandleAddress());
                    mIsInit = false;
                }
            }

            if (getInterfaceHandleAddress() != 0)
            {
                m_oCoreInterface.setInterfaceHandleAddress( getInterfaceHandleAddress(), mTempPath );
            }
            else
            {
                if( m_oCoreInterface.getNativeInterfaceHandle() != 0 )
                {
                    m_oCoreInterface.setInterfaceHandleAddress( m_oCoreInterface.getNativeInterfaceHandle(), mTempPath );
                }
            }

            setEvListener();

            // The rendering dpi follows the screen density bucket and defaults to 200 when none
            // matches. Phones then use three quarters of it, for example XHDPI 320 becomes 240.
            if( mIsInit == false )
            {
                int dpi = 200;

                if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.LDPI){
                    dpi = 120;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.MDPI){
                    dpi = 160;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.TVDPI){
                    dpi = 213;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.HDPI){
                    dpi = 240;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XHDPI){
                    dpi = 320;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY400){
                    dpi = 400;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY420){
                    dpi = 420;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXHDPI)
                {
                    dpi = 480;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY560)
                {
                    dpi = 560;
                }
                else if( TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXXHDPI)
                {
                    dpi = 640;
                }
                if(mIsPhone == true)
                    dpi = (int) ( dpi * 0.75 );

                m_oCoreInterface.initializeEngine( nWidth, nHeight, mStrTempPath, mStrBookMarkPath, dpi );
                mIsInit = true;
            }
        }

        // Applies the page edge width and the background, edge and outline colours from resources
        // before opening.
        EV.PROPERTIES  evProp = m_oCoreInterface.getProperties();
        evProp.byPageEdgeWidth = 1;

        Resources res = getResources();
        evProp.dwBgColor = res.getColor( R.color.doc_bg_color );
        evProp.dwEdgeColor = res.getColor( R.color.doc_edge_color );
        evProp.dwOutlineColor = res.getColor( R.color.doc_outline_color );
        m_oCoreInterface.setProperties(evProp);



        final int nLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1
                : 0;

        int nCurLocaleType = EditorUtil.getCurrentLocaleType(res);

        // Load-complete is cleared and the rendering state moves to loading before the open call,
        // so engine callbacks see a fresh state.
        m_bLoadCompleted = false;

        mRenderingState.onLoading();

        // New documents hide the banner and remember whether it was showing or should be shown
        // later, then create the file with the screen size, locale, orientation and symbol mask.
        if (isNewFile())
        {
            if(BannerManager.getIntance().isShowing())
                misBannerShowing = true;
            BannerManager.getIntance().hide();
            if(!BannerManager.getIntance().isBannerActive())
                mBannerWillbeShown = true;

            m_oCoreInterface.createNewfile(m_strFilePath, nWidth, nHeight, m_nNewPptType, nCurLocaleType, nLandscape, true, getScaleForNewDoc(), mEditSymbolMask);
        }
        else if (getDocType() == 5)
        {
            // Doc type 5 is opened with load type 0 and no symbol mask, whatever the start mode.
            m_oCoreInterface.open(m_strFilePath, nWidth, nHeight, 0, nCurLocaleType, nLandscape, 0);
        }
        else
        {
            // Load type 32 normally and 4 on a retry. View start mode passes symbol mask 0; edit
            // start mode passes mEditSymbolMask and also hides the banner.
            int nLoadType = 32;
            if( mRetryOpenDocument ) {
                nLoadType = 4;
            }

            if(m_nStartViewMode == 1) {
                m_oCoreInterface.open(m_strFilePath, nWidth, nHeight, nLoadType, nCurLocaleType, nLandscape, 0);
            } else {
                if(BannerManager.getIntance().isShowing())
                    misBannerShowing = true;
                BannerManager.getIntance().hide();
                if(!BannerManager.getIntance().isBannerActive())
                    mBannerWillbeShown = true;
                m_oCoreInterface.open(m_strFilePath, nWidth, nHeight, nLoadType, nCurLocaleType, nLandscape, mEditSymbolMask );
            }
        }


        if(m_oUserPatternHelper != null)
            setUserPattern(isNewFile() || isNewTemplateFile() || m_bGuideFile, m_nDocExtensionType);

        File fileFormListener = new File(m_strFilePath);
        final FmFileItem fileItem = FmFileUtil.makeFileItem(fileFormListener, getFileId(), getServiceData().getTaskId() );
        SyncErrorReportingManager.getInstance().onDocOpenStart( ErrorReportingUtil.makeSyncStatusDataInEditor( mEditorId, fileItem ) );

        // Restore opens always carry an auto-save path, so deleteAutoSavedFile can remove the copy
        // when the user backs out.
        if( m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE ) {
            if( m_szAutoSavePath == null || m_szAutoSavePath.isEmpty() )
                m_szAutoSavePath = getAutoSavePath();
        }
    }

    /**
     * New documents get scale 0 here; subclasses can override this to pass their own scale to
     * createNewfile.
     */
    protected int getScaleForNewDoc() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CMLog.i( "RestoreFile", "UxDocViewerBase - onCreate()" );
        super.onCreate(savedInstanceState);

        // Force the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get( this );
            Field menuKeyField = ViewConfiguration.class.getDeclaredField( "sHasPermanentMenuKey" );
            if( menuKeyField != null ) {
                menuKeyField.setAccessible( true );
                menuKeyField.setBoolean( config, false );
            }
        } catch( Exception e ) {
            // A failed reflection lookup is only printed, which leaves the device's normal
            // menu-key behaviour in place.
            e.printStackTrace();
        }

        m_bTotalLoadCompleted = false;

        if (m_nViewMode == 1) {
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();

                int visiviliy = 0;
                // Phones in landscape with a navigation bar keep the navigation bar layout. All
                // other cases also lay out behind the hidden navigation bar.
                if( hasNavBar() && mIsPhone && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
                    visiviliy = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                } else {
                    visiviliy = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                }

                decorView.setSystemUiVisibility(visiviliy);
            }
        }

        if( mIsPhone ) {
            setContentView( R.layout.office_main_panel );
        } else {
            setContentView( R.layout.office_main_ribbon );
        }

        // Must run before the record below, because it sets m_strFilePath and the file id from the
        // extras.
        initMemberVariable();

        File fileForRecord = new File( m_strFilePath );
        final FmFileItem fileItem = FmFileUtil.makeFileItem( fileForRecord, getFileId(), getServiceData().getTaskId() );
        DocumentLogManager.getInstance().recordDocADPageViewLog( isNewFile() || isNewTemplateFile(), fileItem.m_strExt, getFileId(), m_bExcuteByOtherApp );

        m_oDocumentView = (LinearLayout)findViewById( R.id.frame_activity_word_editor );

        getWindow().setBackgroundDrawableResource( R.color.doc_bg_color );

        ViewGroup rootView = (ViewGroup) findViewById(R.id.holder_layout_word_document_view);
        BannerManager.getIntance().build(this, rootView);

        showLoadingProgress();
        UiNavigationController.getInstance().setActivity( this );


        mToolbar = (Toolbar) findViewById( com.google.android.gms.R.id.toolbar );
        setSupportActionBar( mToolbar );

        // The state objects must exist before the init state is set and before any engine callback
        // can switch states.
        mLoadingState = new DocLoadingState( this );
        mLoadCompletedState = new DocLoadCompletedState( this );
        mTotalLoadCompletedState = new DocTotalLoadCompletedState( this );
        mLoadFailState = new DocLoadFailState( this );

        setRenderingState( new DocInitState( this ) );

        m_Activity = this;

        setTalkPlusListener();

        setCustomActionBar();
        mTextBookMark = new UiTextEditorBookmarkFragment( this, getDocType() );


        // The click listeners have to exist before adaptChangedActionbar, because it attaches them
        // to the action bar views it finds.
        setActionBarListener();
        adaptChangedActionbar();


        m_oPrintHelper = new EvPrintHelper( this, this );

        createPdfExportLoadingProgress();
        setOnMouseRightButtonClickListener( m_oSurfaceView, this );

        if( mActionBarIcon != null )
            mActionBarIcon.setImageDrawable( getDocumentFormatIcon() );

        setTitle();

        mSpellChecker = new SpellChecker( this );
        mGestureStateTracer = new GestureStateTracer( this );
        // The ribbon is told whether the document is new or a template, and phones also get the
        // ribbon tab navigation events.
        mRibbonProvider = new RibbonProvider( this, getSurfaceView(), isNewFile() || isNewTemplateFile() ? true : false );
        mRibbonProvider.initialize( getDocType() );
        if(mIsPhone)
        {
            initRibbonTabGroupManagerEvent();
        }
        mRibbonProvider.addOnShowHideChangeListener( this );
    }

    /**
     * True only when the engine reports exactly one page.
     */
    protected boolean isOnlyFirstPage() {
        int nPageCount = m_oCoreInterface.getPageCount();
        if( nPageCount == 1 )
            return true;
        else
            return false;
    }

    /**
     * Switching is blocked for password-opened, protected and RTF documents.
     */
    protected boolean isViewEditModeSwitchable(){

        if( m_bPassword == true || mProtectedDoc == true || m_oCoreInterface.isRTFDocument()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {

        // Returning false until the document has loaded keeps the options menu from being shown.
        if( !m_bLoadComplete ) {
            return false;
        }

        return super.onPrepareOptionsMenu( menu );
    }

    /**
     * Rebinds the engine interface to this activity's handle, preferring the private one over the
     * shared native handle, and re-registers the engine listener. The ribbon's full mode is
     * restored, and the new-message count is requested while the message panel is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mRibbonProvider != null && mRibbonProvider.isFullMode() )
        {
            mRibbonProvider.hideSystemUI();
        }

        if ( getInterfaceHandleAddress() != 0 )
        {
            m_oCoreInterface.setInterfaceHandleAddress( getInterfaceHandleAddress(), mTempPath );
        }
        else
        {
            if ( m_oCoreInterface.getNativeInterfaceHandle() != 0 )
            {
                m_oCoreInterface.setInterfaceHandleAddress( m_oCoreInterface.getNativeInterfaceHandle(), mTempPath );
            }
        }

        setEvListener();

        if( mMessage != null && !mMessage.isVisible() ) {
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        }


        mIsPause = false;

        mSpellChecker.onActivityResume();

    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        // The redraw runs once after returning from a screen that set mIsPostResumeRedraw, and
        // then the flag is cleared.
        if( mIsPostResumeRedraw )
        {
            m_oCoreInterface.editPageRedrawBitmap();
            mIsPostResumeRedraw = false;
        }
    }

    public void showSearchbar() {

    }

    public void showReplacebar() {

    }

    public void showDocSelectionBar() {

    }

    /**
     * Returns at once when the inform for this kind of document (new or existing) is disabled.
     * Dismissing the dialog in any way turns that inform off, so it appears once until something
     * re-enables it.
     */
    protected void showTextReflowInformDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String positiveButtonMessage = getString(R.string.string_reflow_text_use);

        if (isNewFile()) {
            if(!FmFileUtil.isReflowTextModeInformForNewDocEnabled(getApplicationContext())) {
                return;
            }

            positiveButtonMessage = getString(R.string.cm_btn_ok);
        } else {
            if(!FmFileUtil.isReflowTextModeInformEnabled(getApplicationContext())) {
                return;
            }
        }

        View view = LayoutInflater.from( this ).inflate( R.layout.frame_dialog_text_reflow_inform, null );

        builder.setView( view );
        builder.setPositiveButton(positiveButtonMessage, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg) {
                dialog.dismiss();

                // Only existing files are recorded as opened in reflow mode; new files have no
                // stable file to remember.
                if (!isNewFile()) {
                    FmFileUtil.setFileOpenedByReflowTextMode(
                            getApplicationContext(), new File(getFilePath()), true);
                }
                setTextReflow(true);
            }
        });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isNewFile()) {
                    FmFileUtil.setReflowTextModeInformForNewDocEnabled(getApplicationContext(), false);
                } else {
                    FmFileUtil.setReflowTextModeInformEnabled(getApplicationContext(), false);
                }
            }
        });

        alert.show();
    }

	@Override
	public void onStop() {
		// A pending toast is cancelled when the activity stops, if its view is missing or
		// currently shown.
		if(m_oToast!= null && (m_oToast.getView() == null || m_oToast.getView().isShown()))
		    m_oToast.cancel();
		super.onStop();
	}

	
	/**
	 * If the engine is still open, it is closed and the private handle deleted. Panels, the dialog
	 * manager, progress dialogs, the temp save folder and the page-info timer are then released
	 * before the base class runs.
	 */
	public void onDestroy()
	{
		CMLog.i("LC", "UxDocViewerBase - onDestroy()");
		CMLog.i("RestoreFile", "UxDocViewerBase - onDestroy()");
		
		if( misEngineCloseCalled == false )
		{
			closeEngineUi();
			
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

	
	/**
	 * Pauses the TTS panel, closes the popup menu, cancels any gesture in progress and hides the
	 * bookmark panel once. mIsPause then stops the bookmark timers from acting.
	 */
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
		
		if( !mIsPause ) {
			hideTextBookMark();
			mIsPause = true;
		}

        // 맞춤법 검사 정리.
        mSpellChecker.onActivityPause();
		
		super.onPause();
	}

	
	/**
	 * Releases the engine status, then logs the close and sends usage only if the load completed.
	 * It unregisters the push and count listeners, closes the engine if needed and releases the UI
	 * helpers.
	 */
	public void finish()
	{
		CMLog.i("LC", "UxDocViewerBase - finish()");
		CMLog.i("RestoreFile", "UxDocViewerBase - finish()");
		
		m_oCoreInterface.releaseEngineStatus();

		/** Monitoring 성공, 실패와 상관없이 Activity가 종료 시 발생한다. */
		FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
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
		
		// While an animation is running it is cancelled instead of calling super.finish here.
		if (AnimationDelegateEx.isAnimationRunning())
			AnimationDelegateEx.animationCancel();
		else
			super.finish();
	}

	
	/**
	 * Always sets misEngineCloseCalled, even when the engine was already closed, so every later
	 * check sees it as closed.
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
	 * mkdirs may fail silently, so success is judged by whether a directory exists afterwards.
	 */
	protected boolean makeDirectory(final String path)
	{
		File dir = new File(path);

		dir.mkdirs();		
		return dir.exists() && dir.isDirectory();
	}

	
	/**
	 * Deletes the files directly inside the folder and then the folder itself; it does not descend
	 * into subfolders.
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

	/**
	 * Title is the full file name, without the extension for PO-format files. The read-only prefix
	 * is added only after the load completes. Tablets update the title view only when that prefix
	 * was added; phones always show and update it.
	 */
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
	 * Names that fail the file-name check and contain ':' keep only the text after the first
	 * colon; for example "abc:report.docx" becomes "report.docx".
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
	 * The argument is taken as a file path: it replaces m_strFilePath, and the part after the last
	 * '/' becomes the window title, with the read-only string appended when isReadOnly holds. For
	 * example, "/a/b.docx" gives "b.docx".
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

	/**
	 * The message panel, dialogs and print helper follow the new configuration; the inline popup
	 * is closed first.
	 */
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		if (mMessage != null) {
			mMessage.onConfigurationChanged(newConfig);
		}
		
		// rotation 대응이 안되는 inline popup은 dismiss
		dismissInlinePopup();
		
		m_oDialogMgr.onConfigurationChanged(newConfig);
		m_oPrintHelper.onConfigurationChanged(newConfig);
		
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		// The title is refreshed on rotation only when the action bar is visible and the file is
		// not PO-format.
		if(getSupportActionBar().isShowing() && getServiceData().isPoFormatFile() == false)
		{
			setTitle();
		}
		
		// Before the load completes, the resize is stored in mReserveChangeScreen and replayed by
		// onLoadCompleteLegacyStep.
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

		if(mIsPhone && misActionMode){
			mActionModeRestoreActionBar = ( orientation == Configuration.ORIENTATION_PORTRAIT );
		}
		
		super.onChangeOrientation(orientation);
	}

	/**
	 * Re-localises the print helper, notifications, password dialog, crop-mode title, e-mail
	 * dialog, wiki dictionary and ribbon, then requests a new layout of the surface view for the
	 * changed texts.
	 */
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
		
		// A completed screen-capture request sends a dummy press to the engine, then crops the
		// captured image.
		if( requestCode == UiEnum.ACTIVITY_REQUEST.REQ_SCREEN_CAPTURE_FILE && resultCode == RESULT_OK )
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
		} else if(requestCode == UiEnum.ACTIVITY_REQUEST.REQ_ACTION_CLOUD_PRINT) {
			onCloudPrintResult(resultCode);
		} 

		// The ribbon refresh is posted, so it runs after onActivityResult has returned.
		if (requestCode == UiEnum.ACTIVITY_REQUEST.REQ_RIBBON_UPDATE) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mRibbonProvider.updateRibbonUnitState();
				}
			});
		}

		// Request 13000 comes back from the guest share dialog and from the upgrade screen. Guests
		// only get the favorite button refreshed; other users also unlock and sync the drive and
		// refresh the message panel.
		if( requestCode == 13000 )
		{
			checkShowFavoriteButton();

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

        // Request 3 with any result other than cancel starts the viewer print.
        if( resultCode != RESULT_CANCELED  )
        {
            if( requestCode == 3 )
            {
                m_oPrintHelper.onRequestViewerPrint(true,false);
            }
        }
	}

	/**
	 * Removes the temporary print folder, then shows a toast for OK or for cancel. Other result
	 * codes show no toast.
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
		
		if(resultCode == RESULT_CANCELED)
		{
			showToast(getString(R.string.filemanager_file_copy_error_msg), 1);
		}
	}

	
	/**
	 * Returns with a toast when there is no network. With native cloud print support the print
	 * manager prints the given path; otherwise tablets show a dialog fragment and phones start a
	 * print activity.
	 */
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
			if( oFile != null && oFile.exists() && oFile.isFile() && oFile.canRead() )
				oUri = Uri.fromFile( oFile );

			String FileName = FmFileUtil.getFileNameWithPathFromPath(strPrintDocPath);
			String mimtype = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(FmFileUtil.getFileExtString(strPrintDocPath));

			if(mIsTablet)
			{
				android.app.DialogFragment oFragment = (android.app.DialogFragment)getFragmentManager().findFragmentByTag("CloudPrintDialog");
				// A new dialog is shown only when none with this tag exists or the existing one is
				// not visible, so repeated taps do not stack dialogs.
				if ( oFragment == null || oFragment.isVisible() == false )
				{
					CloudPrintDialogFragment oCloudPrintDialogFragment = CloudPrintDialogFragment.newInstance();
					oCloudPrintDialogFragment.setPrintData(mimtype, FileName, oUri);
					oCloudPrintDialogFragment.show( getFragmentManager(), "CloudPrintDialog" );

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

				// Marks the launch as going to another app; REQ_ACTION_CLOUD_PRINT returns through
				// onActivityResult to onCloudPrintResult.
				startActivityForResult(printIntent,UiEnum.ACTIVITY_REQUEST.REQ_ACTION_CLOUD_PRINT);
				CommonContext.getAppPassManager().setReqOtherapp(true);
			}
		}
	}

	
	/**
	 * A cancel shows the copy-error notice, and a failed print shows the generic error; a
	 * successful print shows nothing.
	 */
	@Override
	public void onPrintResult(boolean a_bResult, boolean a_bCancle) {
		if (a_bCancle) {
			CoNotification.Error(this, R.string.filemanager_file_copy_error_msg);
		} else {
			if (!a_bResult)
				CoNotification.Error(this, R.string.string_common_msg_dialog_message_error);
		}
	}

	
    public String setPrintAccountToken(String a_sToken){  
        m_sToken = a_sToken;  
        return m_sToken;
    }

    
    public String setPrinerId(String a_sPrinterId){  
    	m_sPrinterId = a_sPrinterId;  
        return m_sPrinterId; 
    }

    /**
     * Prints the current file path from the print folder, or shows a network error toast when
     * offline.
     */
    @Override
    public void RequestPrintIntent() {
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

	/**
	 * Uses the app-private directory returned by getDir, or DEFAULT_PATH if it does not exist. The
	 * result always ends with "/", so callers append a file name directly.
	 */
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
			File new_dir = getDir( polarisPrint, MODE_PRIVATE );

			if( new_dir.exists() )
				mPrintDir = new_dir.getPath();
			else
				mPrintDir = DEFAULT_PATH;
		}

		mPrintDir = mPrintDir + "/";

		return mPrintDir;
	}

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

	/**
	 * Each save sets its save mode (1, 2 or 6) before calling the engine, so the save-complete
	 * handling can tell the calls apart; the print save shares saveDocument with the normal save.
	 */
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

	/**
	 * Rule order: new and template files are never read-only, and files not owned or in PO format
	 * always are. Pivot sheets are read-only; before the load completes the answer is false. Then
	 * ODT and RTF are read-only, and finally the protection mask decides.
	 */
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
						// Mask bit 8 without mWriteProtected gives false. Mask 16, or bit 2, 4 or
						// 8 with mWriteProtected, gives true, and anything else false. For example
						// mask 2 gives true and mask 0 gives false.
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

	/**
	 * Only new, template and zip-temp documents lose their option; restore, web and external
	 * options are kept.
	 */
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

	/**
	 * Snapshot used by save code: option ordinal, open path, doc type and whether direct saving is
	 * enabled.
	 */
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

	
	/**
	 * Key 47 with Ctrl saves on key up, but only when canSave allows it. Key 142 handles save-as
	 * on key down. Key 131 is consumed with no action. Key 44 with Ctrl prints on key up. Each
	 * runs every navigation item whose type matches.
	 */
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
				// With Ctrl held, the event is consumed on both key down and key up so that it is
				// not handled elsewhere, even though only key up saves.
				return true;
			}

			break;

		case 142: 	// Save as
		{
			if( action == KeyEvent.ACTION_DOWN )
			{
				// Save-as runs only for protected documents that are not write-protected; every
				// other case consumes the key without acting.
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

	/**
	 * Passes bByEditable as false to the common handler.
	 */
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

	/**
	 * Uses one dialog instance: it is created on the first call, and later calls only refresh the
	 * retry flag and show it again if hidden. Nothing happens while the activity is finishing.
	 */
	private void askDocumentPassword(final boolean retry, final int a_nErrorCode)
	{
		if(isFinishing()) return;

		if(mPasswaordDialog == null) {
			mPasswaordDialog = new UiPasswordProtectedDialog(this, retry);
			mPasswaordDialog.setOnPasswordEnterListener(new UiPasswordProtectedDialog.OnPasswordAskedDialogListener() {
				@Override
				public void onPasswordEntered(String password) {
					// For -40 and -39 the remembered read password goes first and the new one
					// second, with mode 2. For -22 and -5 the new password goes first with mode 1
					// and is remembered. In view start mode the symbol mask is 0.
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

					// After a password is submitted the state returns to loading and a new open
					// start is reported, just as openDocument does for the first attempt.
					mRenderingState.onLoading();
					FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
					SyncErrorReportingManager.getInstance().onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem));
				}
				@Override
				public void onCanceled() {
					// Cancelling the prompt closes the engine for this document.
					closeEngineUi();
				}
			});
			mPasswaordDialog.show();
		}else if( mPasswaordDialog.isShowing() == false ) {
			mPasswaordDialog.reTry(retry);
			mPasswaordDialog.show();
		}
	}

	// 파일을 비정상 종료 후 열기를 재시도 했는지 여부

	/**
	 *	비정상 종료 문서 다시 열기
	 */
	private void askRetryOpenDocument()
	{
		mRetryOpenDocument	= true;
		openDocument(false);
	}

	
	/**
	 * Finishes only if finish has not already been called.
	 */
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

	/**
	 * True when either the screen-capture helper or the print helper reports that printing is in
	 * progress.
	 */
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

	/**
	 * The surface view is re-laid out before the action mode bar appears.
	 */
	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		getSurfaceView().requestLayout();
		return super.startActionMode(callback);
	}

	/**
	 * Pops every entry from the framework fragment back stack, closing panels such as the bookmark
	 * and replace fragments, whenever the menu opens or closes.
	 */
	@Override
	public void onMenuVisibilityChanged(boolean isVisible){

		android.app.FragmentManager fm = getFragmentManager();		
		while(fm.getBackStackEntryCount()>0){
			fm.popBackStackImmediate();
		}

		super.onMenuVisibilityChanged(isVisible);
	}

	public boolean isShowingDrawingToolbar()
	{
		return (mDrawingToolbar != null && mDrawingToolbar.isShowing());
	}

	protected void changeActionBarMode() {
		if(mViewSwitcher == null) return;
	}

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

			// Responses with a non-zero result code are ignored. A group list refresh uses the
			// cached counts, and a new-message-count reply uses its nmc and unc fields; either way
			// the badge shows their sum.
			@Override
			public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
				if(resData.getResult().resultCode != 0)
					return;

				if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST)
				{
					int nNewCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
					int nUnreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
					setBadgeCount(nNewCount + nUnreadCount);
				}
				else if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT)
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

	/**
	 * The touch and fling callbacks feed the gesture tracer; message -317 also reports a fling to
	 * it.
	 */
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

	/**
	 * Page indicators are hidden during pinch zoom and shown again when it ends.
	 */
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

	/**
	 * Spell checking pauses while a gesture is running and resumes when it is released.
	 */
	@Override
	public void onGestureDetect() {
		mSpellChecker.pause();
	}

	@Override
	public void onGestureRelease() {
		mSpellChecker.resume();
	}

	
	/**
	 * Wires up the single action bar layout used on tablets, for PO-format files and for files the
	 * user does not own. It finds the icon, title, badge, message, media-route and share views and
	 * attaches the shared listeners, and returns early if the home layout is missing.
	 */
	public void setViewModeActionBarIcon() {
		mActionBarView = (LinearLayout) mActionBarRootView.findViewById(R.id.actionbar_home);

		if (mActionBarView == null) {
			return;
		}
		mActionBarIconlay = (LinearLayout) ((mActionBarView)
				.findViewById(R.id.actionbar_icon_lay));

		if( mIsPhone ){
			mActionBarIcon = (ImageButton) mActionBarView
				.findViewById(R.id.actionbar_icon);
		}
		
		mActionBarTitle = (TextView) ((mActionBarView)
				.findViewById(R.id.actionbar_title));

		tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
		int groupMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int sharedFileCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		String newTitle = FmFileUtil.getFullName(m_strFilePath);

		setBadgeCount(groupMessageCount + sharedFileCount);

		mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
		mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

		ImageButton backIconButton = (ImageButton)mActionBarIconlay.findViewById(R.id.actionbar_icon_back);

		if(backIconButton!=null)
		{
			backIconButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		}
		
		// When a document-format icon view exists it is shown and the back arrow is hidden, so
		// only one of them appears.
		if(mActionBarIcon!=null)
		{
			mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
			mActionBarIcon.setVisibility(View.VISIBLE);

			if(backIconButton!=null)
				backIconButton.setVisibility(View.GONE);
		}
		
		if(getServiceData().isPoFormatFile()) {
			newTitle = FmFileUtil.getFilenameWithoutExt(newTitle);
		}

		mActionBarTitle.setText(setConvertTitle(newTitle));

		changeFileNameColor();

		menuTalks = (ImageButton) mActionBarView.findViewById(R.id.beta);
		menuTalks.setOnClickListener(mActionBarMenuClickListener);
		menuTalks.setOnLongClickListener(mActionBarMenuLongClickListener);

		mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
		if (mediaRouteButtonContainer != null) {
			mediaRouteButtonContainer.setVisibility(View.VISIBLE);
		}

		poMediaRouteButton mediaRouteButton = (poMediaRouteButton) mActionBarView.findViewById(R.id.media_route_menu_item);
		PoChromeCastReflectionAPI.registMediaRouteButton(mediaRouteButton);

		menuShare = (ImageButton) mActionBarView.findViewById(R.id.ibShare);
		menuShare.setOnClickListener(mActionBarMenuClickListener);
		menuShare.setOnLongClickListener(mActionBarMenuLongClickListener);

		checkShareIcon(menuShare);
	}

	/**
	 * Applies only in view mode 1 for non-guest users whose level is not 10. The favorite button
	 * comes from the root action bar for shared files the user does not own, and otherwise from
	 * the current action bar.
	 */
	protected void checkShowFavoriteButton() {
		if(m_nViewMode == 1) {
			if(!PoLinkUserInfo.getInstance().isGuestUser()
					&& PoLinkUserInfo.getInstance().getUserData().level != 10) {

				if( ibFavorite == null ) {
					View targetActionBar= mActionBarView;
					if( !getServiceData().isMyFile() && getServiceData().isShared() && mActionBarRootView != null)
						targetActionBar= mActionBarRootView;
					ibFavorite = (ImageButton) targetActionBar.findViewById(R.id.ibSetFavorite);
				} else {
					if( getServiceData().isMyFile()
							|| !getServiceData().isShared()) {
						ibFavorite = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);
					}
				}

				ibFavorite.setOnClickListener(mActionBarMenuClickListener);
				ibFavorite.setOnLongClickListener(mActionBarMenuLongClickListener);

				// Restore files hide the button. Otherwise the icon shows as selected when the
				// starred time is greater than 0.
				if(!isRestoreFile()) {
					ibFavorite.setVisibility(View.VISIBLE);

					if(getServiceData().getStarredDataTime() > 0 )
						ibFavorite.setImageResource(R.drawable.fileinfo_favorite_selected);
					else
						ibFavorite.setImageResource(R.drawable.fileinfo_favorite);
				} else {
					ibFavorite.setVisibility(View.GONE);
				}
			}
		}
	}

	/*
	 * Polink  서버에 Starred정보를 Update 하는 API
	 */
	protected void updateStarredData() {

		// Toggles the star: a starred file sends 0 and gets the plain icon, and an unstarred one
		// sends the current time and gets the selected icon. Local state changes only when the
		// service returns 0.
		int resourceId = getServiceData().getStarredDataTime() > 0 ? R.drawable.cmd_popup_t1_favorite : R.drawable.cmd_popup_t1_favorite_selected ;
		long starredTime = getServiceData().getStarredDataTime() > 0 ? 0L : System.currentTimeMillis() ;

		int bRet = getServiceInterface().setStarredTime(starredTime);
		if(bRet == 0) {
			getServiceData().setStarredDataTime(starredTime);
			ibFavorite.setImageResource(resourceId);

			mShouldUpdateStarred = false;
		}
	}

	/**
	 * Items inside a shared folder keep the share button visible but disabled. The document
	 * navigation adapter is refreshed either way.
	 */
	protected void checkShareIcon(View imageButton) {
		if(getServiceData().isSharedFolderChildItem()) {
			imageButton.setVisibility(View.VISIBLE);
			imageButton.setEnabled(false);
			imageButton.setSelected(false);
		} else {
			imageButton.setVisibility(View.VISIBLE);
			imageButton.setEnabled(true);
			imageButton.setSelected(true);
		}

		docNaviAdapterNotify();
	}

	/**
	 * Tablets use menuShare. Phones use menuSharev in view mode or menuSharee in edit mode for
	 * owned, non-PDF, non-PO files, and menuShare for everything else.
	 */
	protected void checkShareIcon() {
		
		View imageButton = null;
		if( mIsTablet ){
			imageButton = menuShare;
		}
		else if(getServiceData().isMyFile() 
				&& !(this instanceof UxPdfViewerActivity)
				&& !getServiceData().isPoFormatFile() ) {
			
			if(m_nViewMode == 1) { //viewmode
				imageButton = menuSharev;
			}
			else 						 //editmode
				imageButton = menuSharee;
		}
		else {
			imageButton = menuShare;
		}
		

		checkShareIcon(imageButton);
	}

	/**
	 * Owned, non-PO files on phones use the ViewSwitcher layout: child 0 for edit mode 0 and child
	 * 1 for any other mode, each with its own icon and title ids. All other cases fall back to
	 * setViewModeActionBarIcon.
	 */
	public void adaptChangedActionbar() {
		
		if(getServiceData().isMyFile() 
				&& !mIsTablet
				&& !getServiceData().isPoFormatFile()) {
			
			mViewSwitcher = (ViewSwitcher) mActionBarRootView.findViewById(R.id.switcher);

			if(mViewSwitcher.getDisplayedChild() != m_nViewMode) {
				int viewType =  m_nViewMode == 0 ? 0 : 1;
				mViewSwitcher.setDisplayedChild(viewType);
			}

			mActionBarView = mViewSwitcher
						.getChildAt(m_nViewMode == 0 ? 0 : 1 );
			
			if(m_nViewMode == 0 ) {
				mActionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.eactionbar_icon_lay);
				mActionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.eactionbar_icon);
				mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.eactionbar_title);
			}
			else {
				mActionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.vactionbar_icon_lay);
				mActionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.vactionbar_icon);
				mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.vactionbar_title);
			}

			setTitle();

			if(mActionBarIcon!=null)
				mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
			tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
			int count = 0;
			int groupMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int sharedFileCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
			count += groupMessageCount + sharedFileCount;
			setBadgeCount(count);
			changeFileNameColor();

			mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
			mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

			mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
			if (mediaRouteButtonContainer != null) {
				mediaRouteButtonContainer.setVisibility(View.VISIBLE);
			}

			poMediaRouteButton mediaRouteButton = (poMediaRouteButton) mActionBarView.findViewById(R.id.media_route_menu_item);
			PoChromeCastReflectionAPI.registMediaRouteButton(mediaRouteButton);
			
			checkShowFavoriteButton();

		} else {

			setViewModeActionBarIcon();
		}
	}

	/**
	 * Taps are ignored while the ribbon asks to block top-menu clicks; long presses always go to
	 * the tooltip handler.
	 */
	protected void setActionBarListener() {
		mActionBarMenuClickListener= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mRibbonProvider.shouldTopMenuClickBePrevented()) {
					onActionBarMenuSelected(v);
				}
			}
		};

		mActionBarMenuLongClickListener= new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return onActionBarMenuLongPressed(v);
			}
		};
	}

	/**
	 * Queries the MediaStore DATA column for the URI and returns the value of the first row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Reuses the shared progress dialog, creating it if needed, as a cancelable "saving"
	 * indicator.
	 */
	protected void showSavingProgress()	{
		String szContent = getResources().getString(R.string.string_progress_saving);

		if(mProgressDialog == null)
			mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));

		mProgressDialog.setMessage(szContent);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	/**
	 * Ignores IllegalArgumentException from dismissing a dialog whose window is no longer
	 * attached, so cleanup during onDestroy does not crash.
	 */
	protected void removeProgress()	{
		try {
			if(mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
	
			if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
				mPDFExportProgressDialog.hide();
			
			if(mDocumentOpenProgressDialog != null && mDocumentOpenProgressDialog.isShowing())
				mDocumentOpenProgressDialog.dismiss();
		} catch (IllegalArgumentException e) {
			CMLog.e("LC", e.getMessage());
		}
	}

	
	/**
	 * Builds a file item with owner, size, drive path and update time. On phones it is sent to the
	 * info activity, with a redraw requested on return. On tablets it is shown in a fragment
	 * together with page, character, word and author counts from the engine.
	 */
	public void showDocInfo(){
		
		File oFile = new File(getFilePath());
		FmFileItem oFileItem = new FmFileItem(oFile);
		
		//PO FILE에 대한 FILE INFORMATION
		oFileItem.m_strFileId = m_sFileId;
		oFileItem.isMyFile = getServiceData().isMyFile();
		oFileItem.shared= getServiceData().isShared();
		oFileItem.shareCreateItem= PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;

		// The owner is the current user when no owner name was passed at launch, and the drive
		// path is the upload path when one exists.
		oFileItem.ownerName =  (m_sOwnerName == null) ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
		oFileItem.m_nSize = getDocSize();
		oFileItem.m_strSize = null;
		oFileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();

		if(m_nUpdateTime > 0) {
			oFileItem.m_nUpdateTime = m_nUpdateTime;
		}
		else {
			oFileItem.m_nUpdateTime = oFile.lastModified();
		}
		
		if(mIsPhone) {
			Intent intent = new Intent(getApplicationContext(), UiFileInfoActivity.class);
			intent.putExtra("fileItem", oFileItem);
			intent.putExtra("isPoFormatFile", getServiceData().isPoFormatFile());
			intent.putExtra("PoFormatPath", getServiceData().getPoFormatPath());
			intent.putExtra("isNewFile", isNewFile());
			intent.putExtra("isRestoreFile", isRestoreFile());
			intent.putExtra("isTemplateFile", isNewTemplateFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			
			startActivity(intent);
			mIsPostResumeRedraw = true;
		} else {
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(oFileItem, true,
					getServiceData().isPoFormatFile(), getServiceData().getPoFormatPath());

			// Doc extension type 6 gets no page count; types 2, 18 and 3 also get character
			// counts.
			if( getDocExtensionType() != 6 )
				m_oFileInfoFragmentDialog.setPageNumber(m_oCoreInterface.getPageCount());

			if( getDocExtensionType() == 2 || getDocExtensionType() == 18 || getDocExtensionType() == 3 )
			{
				m_oFileInfoFragmentDialog.setCharacterNumber(m_oCoreInterface.getNumberOfCharactors());
				m_oFileInfoFragmentDialog.setCharacterNumberWithoutSpace(m_oCoreInterface.getNumberOfCharactorsWithoutSpace());
			}

			if( isNewFile() || isNewTemplateFile() )
			{
				m_oFileInfoFragmentDialog.setAuthor(oFileItem.ownerName);
			}
			else
			{
				m_oFileInfoFragmentDialog.setAuthor(m_oCoreInterface.getAuthor());
			}
			
			m_oFileInfoFragmentDialog.setWordNumber(m_oCoreInterface.getNumberOfWords());
	        m_oFileInfoFragmentDialog.setTitle(m_oCoreInterface.getTitle());
	        m_oFileInfoFragmentDialog.setLastEditor(m_oCoreInterface.getModifiedBy());
	        m_oFileInfoFragmentDialog.setNewDocument(isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(isRestoreFile());
			m_oFileInfoFragmentDialog.show( getFragmentManager(), "UiFileInfoFragment");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Closes the bookmark panel and inline popup, then ignores the tap during action mode.
	 * Otherwise it routes to document navigation (phones only), the message panel, favorite or
	 * share.
	 */
	protected void onActionBarMenuSelected(View v) {
		hideTextBookMark();
		hideInlinePopup();

		if(misActionMode) {
			return;
		}

		if (mActionBarIconlay == v) {
			if (mIsPhone == true) {
				showDocNavigation();
			}
		} else if( menuTalks == v ) {
			if( mMessage != null ) {
				if( mMessage.isVisible() )
					closeMessageFragment();
				else {
					if (mIsPhone == true) {
						UiNavigationController.getInstance().dismiss();
					}
					openMessageFragment();
				}
			}
		} else if (v.getId() == R.id.ibSetFavorite) {

			setFavorite(v);
			
		} else if (menuShare == v) {

			// constrained team files request their properties instead of opening the share dialog directly
			if(isConstraintTeamFile())
				requestTeamFileProperties(2);
			else
				showShareDialog();

		}
	}

	/**
	 * Marks the favorite tutorial as seen. For existing files on the drive storage it toggles the
	 * star; otherwise it offers to save to the drive, or warns that usage is exceeded.
	 */
	private void setFavorite(final View v){

		if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown())
			ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

		if(getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&
				!isNewFile() && !isNewTemplateFile()) {

			// The first star tap shows a tooltip once, tracked by a counter in preferences. It is
			// skipped for user level 5, already starred files and users with a pcOfficeCount above
			// 0. The tooltip waits 1 s when another tooltip is showing.
			if(PoLinkUserInfo.getInstance().getUserData().level != 5 && getServiceData().getStarredDataTime() <= 0) {
				final int count = PreferencesUtil.getAppPreferencesInt(this,
						getPackageName()
								+ "_preferences",
						"FavoriteIconClicCount", 0);

				if(count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
					if(UiTooltipHelper.isShowToolTop()) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showToolTip(v, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(UxDocViewerBase.this,
										getPackageName()
												+ "_preferences",
										"FavoriteIconClicCount", count + 1);
							}
						}, 1000);
					}
					else {
						showToolTip(v, null, 2, false);
						PreferencesUtil.setAppPreferencesInt(this,
								getPackageName()
										+ "_preferences",
								"FavoriteIconClicCount", count + 1);
					}
				}
			}

			updateStarredData();
			DocumentLogManager.getInstance().recordStarClickLog(getServiceData().getStarredDataTime() > 0 ? true : false);
		} else {
			if(isUsageExceeded())
				showUsageExceedWarningDialog();
			else
				showSaveToPoDriveConfirm();
		}

	}

	/**
	 * Shows the tooltip that matches the pressed button and always consumes the long press.
	 */
	protected boolean onActionBarMenuLongPressed(View v) {
		if( mActionBarIconlay == v )
		{
			if (mIsPhone == true)
			{
				EditorUtil.showToolTip(this, v, R.string.string_ribbon_document_menu);
			}
		}
		else if( menuTalks == v )
			EditorUtil.showToolTip(this, v, R.string.string_common_communication);
		else if( ibFavorite == v)
			EditorUtil.showToolTip(this, v,
					getString(R.string.starredlist));
		else if (menuShare == v)
			EditorUtil.showToolTip(this, v, R.string.string_common_share);

		return true;
	}

    /**
     * Records action mode, remembers whether the action bar was showing and forces it visible. It
     * hides the message placeholder over a non-full panel and tells the ribbon, except for doc
     * type 2.
     */
    @Override
	public void onActionModeStarted( ActionMode mode ) {
		misActionMode = true;
		
		mActionModeRestoreActionBar = getSupportActionBar().isShowing();
		getSupportActionBar().show();

        if( mMessage.isVisible() ) {
            if( mMessage.isFullMode() == false ) {
                if( mMessage_dummy != null )
                    mMessage_dummy.setVisibility(View.INVISIBLE);
            }
        }

        if( mRibbonProvider != null )
            if ((getDocType() != 2) && isActionModeSendRibbon())
                mRibbonProvider.onActionModeStart();

		super.onActionModeStarted( mode );
	}

    /**
     * Hides the action bar again only if it was hidden before, removes the message placeholder and
     * the replace panel, and tells the ribbon, except for doc type 2.
     */
    @Override
	public void onActionModeFinished( ActionMode mode ) {
		misActionMode = false;

		if( mActionModeRestoreActionBar == false )
			getSupportActionBar().hide();
		
		if( mMessage_dummy != null )
			mMessage_dummy.setVisibility(View.GONE);

        hideReplaceFragment();

        if( mRibbonProvider != null ) {
            if ((getDocType() != 2) && isActionModeSendRibbon())
                mRibbonProvider.onActionModeFinish();
        }

		super.onActionModeFinished( mode );
	}

    protected boolean isActionModeSendRibbon() {
        return true;
    }

    public void onUpdateRuler() {}

    public void onUpdateBitMap() {}

    /**
     * Counts a stroke only while the drawing toolbar is showing and the flag is still clear, then
     * sets the flag so later strokes are not counted.
     */
    public void onPenDraw() {
        if(mIsPenDrawNumberSetting == false && mDrawingToolbar != null && mDrawingToolbar.isShowing())
        {
            mPenDrawNumber++;
            mIsPenDrawNumberSetting = true;
        }
    }

	public Uri getDocumentUri()
	{
		return getDocumentUri(m_strFilePath);
	}

	/**
	 * Returns null for a null path, a missing or unreadable file, or a directory; otherwise a file
	 * URI.
	 */
	public Uri getDocumentUri(String a_strDocumentPath)
	{
		if(a_strDocumentPath == null)
			return null;
		
		File oFile = new File(a_strDocumentPath);
		if(oFile == null || oFile.exists() == false || oFile.isFile() == false || oFile.canRead() == false)
			return null;
		
		return Uri.fromFile(oFile);
	}

	public void sendFile() {
        FmFileUtil.onAttachFile(this, m_strFilePath);
	}

	/**
	 * The enabled setting is stored as well as the checker being started or stopped, and turning
	 * it on shows a confirmation toast.
	 */
	public void toggleSpellChecker() {
		if(mSpellChecker.isRunning()) {
			SpellChecker.setEnabled(this, false);
			mSpellChecker.stop();
		}
		else {
			SpellChecker.setEnabled(this, true);
			mSpellChecker.start();
			Toast.makeText(this, R.string.document_spellchecker_turned_on_message, Toast.LENGTH_SHORT).show();
		}
	}

	
	public boolean isSupportSpellChecker() {
		return SpellChecker.isSupportSpellChecker(this);
	}

	
	public boolean isSpellCheckerRunning() {
		return mSpellChecker.isRunning();
	}

	/**
	 * Page-number display is skipped in reflow and mobile view, where canDisplayPageIndicator is
	 * false. The page number uses timer type 1 and the zoom rate type 2.
	 */
	public void showPageNumber() {
		if(canDisplayPageIndicator() == false)
			return;

        m_oPageInfo.setPageInfoTimer(1);
    }

	public void showZoomRate() {
		m_oPageInfo.setPageInfoTimer(2);
	}

	/**
	 * Sends the current file as an attachment; nothing happens if the file cannot be read.
	 */
	public void sendEmail() {
		Uri oUri = getDocumentUri();
		
		if(oUri != null) {
			ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
			oAttachFiles.add(oUri);
			EvShareHalper.shareEmail(this, oAttachFiles);
		}
	}

    /**
     * Prefers an exported PDF, then an earlier temp copy, as the attachment. Afterwards the save
     * type, e-mail mode, PDF path and temp path are reset, so the next send starts fresh.
     */
    public void sendEmailIntent() {
        Uri oUri = null;
        if(m_strEmailPDFPath != null)
            oUri = getDocumentUri(m_strEmailPDFPath);
        else if(m_tmpSavePath != null)
            oUri = getDocumentUri(m_tmpSavePath);

        // Nothing exported or saved yet: attach the document itself, copied to a temp path unless it is new
        if(oUri == null) {
            if(m_nFileOption == FILE_OPTION.OPTION_NEW_FILE) {
                oUri = getDocumentUri();
            }
            else {
                if(m_tmpSavePath == null)
                    OnTempPathCreate();

                File srcFile = new File(m_strFilePath);
                File destFile = new File(m_tmpSavePath);
                FmFileUtil.copyFile(srcFile, destFile, null);
                oUri = getDocumentUri(m_tmpSavePath);
            }
        }

        if(oUri != null) {
            ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
            oAttachFiles.add(oUri);
            EvShareHalper.shareEmail(this, oAttachFiles);
        }

        m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
        m_bEmailSendingMode = false;
        m_strEmailPDFPath = null;
        m_tmpSavePath = null;
    }

	public void openObjectInlinePopup( boolean bFocusable ) {
		openObjectInlinePopup(bFocusable, false);
	}

	/**
	 * The hyperlink and memo flags enable the matching popup buttons. A positional tap uses the
	 * tap-function popup; otherwise the selected object's engine type picks text-mark, table/video
	 * or object. An unlisted type leaves -1 for create to handle.
	 */
	public void openObjectInlinePopup( boolean bFocusable, boolean bPosition ) {	
        mInlinePopup.enableObjectState(1, m_bHyperLink);
        mInlinePopup.enableObjectState(0, m_bMemoText);
        
        int inlineType = -1;

		if( bPosition ){
			inlineType = UiInlineFunction.InlineType.VIEWER_TAP_FUNCTION.ordinal();
		}else{
			// pick the popup kind from the selected object's engine type
			int objectStringType = mEvViewerObjectProc.getObjectType();
            switch (objectStringType) {
                case 1:
                case 3:
                    inlineType = UiInlineFunction.InlineType.VIEWER_TEXTMARK.ordinal();
                    break;
                case 4:
                case 16:
                    inlineType = UiInlineFunction.InlineType.VIEWER_TABLE_VIDEO.ordinal();
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                case 11:
                case 12:
                case 15:
                case 17:
                case 18:
                case 25:
                case 96:
                case 196:
                    inlineType = UiInlineFunction.InlineType.VIEWER_OBJECT.ordinal();
                    break;
            }
		}

        if(mInlinePopup.create(inlineType)) {
			mInlinePopup.show(bFocusable, bPosition);
        }
	}

	/**
	 * Refreshes every flag the popup buttons depend on; the setters are empty here and filled in
	 * by subclasses.
	 */
	public void updateEnabledObjectInlinePopupButtons() {
		setbMemoText();
		setbHyperLink();
		setbAddMemoText();
		setbChangeCase();
		setbPhoneNumber();
	}

	public void updateEnabledObjectInlinePopupButtonsByPoint(int x, int y) {
		setbMemoTextByPoint(x, y);
		setbHyperLinkByPoint(x, y);
	}

	
	public void setbMemoText() {}

	
	public void setbMemoTextByPoint(int x, int y) {}

	public void setbAddMemoText() {}

	
	public void setbHyperLink() {}

    public void setbHyperLinkByPoint(int x, int y) {}

	public void setbPhoneNumber() {}

	public void setbChangeCase() {}

	
	public boolean getbMemoText() {
		return m_bMemoText;
	}

	
	public int getHasMemoId() {
		return m_nMemoID;
	}

	
	public boolean getbHyperLink() {
		return m_bHyperLink;
	}

	
	public boolean getbAutoHyperLink() {
		return m_bAutoHyperLink;
	}

	
	public boolean isBookmarkHyperLink() {
		return m_bBookMarkHyperLink;
	}

	
	public boolean getbPhoneNumber() {
		return m_bPhoneNumber;
	}

	
	public boolean getbChangeCaseText() {
		return m_bChangeCase;

	}

	
	public void showMemoInViewerMode() {}

	
	public void setHyperLinkInInfo(EV.HYPER_LINK_EDITOR a_bHyperlinkInfo) {
		m_bHyperlinkInfo = a_bHyperlinkInfo;
	}

	
	public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
		return m_bHyperlinkInfo;
	}

	
	public void showHyperLinkInViewerMode() {}

	/**
	 * Creates the capture helper on first use and then asks it for a document print capture.
	 */
	protected void getScreenCapture() {
		if(m_oScreenCaptureHelper == null)
			m_oScreenCaptureHelper = new EvScreenCaptureHelper(this, this);

		m_oScreenCaptureHelper.requestDocumentPrint();
	}

    @Override
	public void onScreenCaptureResult(boolean a_bResult, boolean a_bCancle) {
	}

	/**
	 * Stores the mode, sends it to the engine and refreshes the options menu so that menu states
	 * follow.
	 */
	public void setPageMode(int a_nMode) {

		mPageMode = a_nMode;
		m_oCoreInterface.setPageMode(mPageMode);
		invalidateOptionsMenu();
	}

	
	public int getPageMode() {

		return mPageMode;
	}

	
	public Rect getSurfaceRect() {
		// surface View 의 global visible Rect를 호출한다.
		Rect oRect = new Rect();
		m_oSurfaceView.getGlobalVisibleRect(oRect);
		return oRect;
	}

	/**
	 * The total load counts as complete unless the document was truncated. For a numeric file id
	 * above 0, with the file unshared or owned by the user, the saved read position is requested.
	 * Then the state is notified, completion is reported, the reopen flag is cleared and the saved
	 * page restored.
	 */
	public void onTotalLoadComplete() {
		CMLog.i("LC", "UxDocViewerBase - onTotalLoadComplete()");
        CMLog.d("onTotalLoadComplete", "mIsTruncated is " + mIsTruncated);
        if (!mIsTruncated) {
            m_bTotalLoadCompleted = true;
        }

        // Ids such as "null" or "0" are skipped before asking for a read position.
        if( getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 ) {
            if(getServiceData().isShared() == false  || getServiceData().isMyFile()) {
                getServiceInterface().requestReadPosition(getServiceData().getFileId());
            }
        }

		mRenderingState.onTotalLoadComplete();

        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        oFileItem.mStorageType = getServiceData().getOpenStorageType();

        SyncErrorReportingManager.getInstance().onDocTotalLoadCompleted(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem));

        misAlreadyReopened = false;

        restoreLastViewedPage();

        misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
	}

    /**
     * Uses move type 6 with the index from onSaveInstanceState and clears it, so the page is
     * restored only once.
     */
    protected void restoreLastViewedPage() {
        if (mCurrentPageExceptSlide != -1) {
            m_oCoreInterface.movePage(6, mCurrentPageExceptSlide);
            mCurrentPageExceptSlide = -1;
        }
    }

	public boolean isTotalLoadCompleted() {
		
		return m_bTotalLoadCompleted;
	}

    public boolean isFirstLoadCompleted() { return misFirstLoadCompleted; }

	/**
	 * Back press closes things one layer at a time: tutorial, content panel, message panel,
	 * ribbon, then full mode. Only when none of them handled the press does it delete the
	 * auto-save copy, store position and zoom for unmodified files, close the engine and leave.
	 */
	@Override
	public void onBackPressed(){
		CoLog.i("UxDocViewerBase", "onBackPressed");

        if ( mTutorialView != null && mTutorialView.isShown() ) {
                mTutorialView.hide();
        }
        else {
            hideInlinePopup();

            if (hasContentPanelView()) {
                hideContentPanelFragment();
            }
            else if (mMessage != null && mMessage.isVisible())
                backStackMessageFragment();
            else if (mRibbonProvider == null || mRibbonProvider.onBackPressCheck() == false) {
                if (misFullMode) {
                    setRibbonFullMode(false);
                    showMenuInterface();
                }
                else {
                    deleteAutoSavedFile();

                    String fileId = getServiceData().getFileId();

                    // save the read position only for an unmodified document
                    if(isDocModified() == false) {
                        if( fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0 ) {
                            if( getServiceData().isShared() == false || getServiceData().isMyFile() ) {
                                getServiceInterface().setReadPosition(fileId, getReadPosition());
                                saveDocSettingData(fileId);
                            }
                        }
                    }

                    closeEngineUi();

                    super.onBackPressed();
                }

            }
        }
	}

		
	/**
	 * Cancels any previous timer so that only one inline-popup timer runs at a time.
	 */
	public Timer getNewInlinePopupTimerInstance() {
		// Time kill
		if (m_oObjectToastTimer != null) {
			m_oObjectToastTimer.cancel();
		}

		// Time instance
		m_oObjectToastTimer = new Timer();
		return m_oObjectToastTimer;
	}

	
	public void cancelInlinePopupTimer() {
		dismissInlinePopup();
        if(m_oObjectToastTimer != null) {
		    m_oObjectToastTimer.cancel();
        }
	}

	
	/**
	 * Uses the smaller of fit-to-height and fit-to-width so that the whole page fits. For example,
	 * 8000 against 12000 zooms to 8000, and the zoom is set only if it differs from the current
	 * one.
	 */
	public void fitPageMode() {
        int nZoomMode = m_oCoreInterface.getFitToHeightRatio() < m_oCoreInterface.getFitToWidthRatio() ?
                m_oCoreInterface.getFitToHeightRatio() : m_oCoreInterface.getFitToWidthRatio();
		if(nZoomMode != m_oCoreInterface.getCurrentZoomRatio())
			m_oCoreInterface.setZoom(nZoomMode);
		

	}

	
	public void fitWidthMode() {
		m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
	}

	
	public void fitScreenMode() {
		m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE);
	}

	
	public UiInlinePopup getInlinePopup() {
		return mInlinePopup;
	}

	
	public boolean playVideo(int position, int index, EvObjectProc evObjectProc, Rect rect, String videoFilePath)
	{
	    return false;
	}

	
	public void removeVideoView()
	{
		return;
	}

	
	public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus()
	{
	    return EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING; 
	}

	
	public boolean pausePlayVideo(int position, int index)
	{		
	    return false;
	}

	
	public boolean resumeVideo(int position, int index)
	{		
		  return false;
	}

	public String getCurrentVideoPath()
	{
		return null;
	}

	public EvObjectProc getObjectHandler()
	{
		return mEvViewerObjectProc;
	}

	public void notifyWillPageMove(){}

	
	public void OnSeekListResult(int a_nResult, int a_nPage, String a_strText, int a_nSid, int a_nEid){
		return;

	}

	@Override
    public boolean onShortcutKeyClick(int metaType, int action, int keycode) {

        if( processShortcutKey(null, metaType, action, keycode) )
            return true;

		return super.onShortcutKeyClick(metaType, action, keycode);
	}

	
	@Override
	public boolean onMouseWheel(View view, float vscroll) {
        // Ctrl + wheel zooms, throttled to one zoom step per 150 ms
        if (KeyboardHandler.isCtrlPressed()) {
            m_nAxisValue += vscroll;

            if (System.currentTimeMillis() - m_nZoomTime > 150) {
                // Each applied step changes the zoom by 1000 times the collected wheel delta,
                // clamped to the engine's range. For example, zoom 10000 with a delta of 1 becomes
                // 11000, or the maximum if that is lower.
                int overlapCnt = 1;
                int nMinZoom = m_oCoreInterface.getMinZoomRatio();
                int nMaxZoom = m_oCoreInterface.getMaxZoomRatio();
                int nZoomRatio = m_oCoreInterface.getCurrentZoomRatio();
                nZoomRatio += (overlapCnt * 1000 * m_nAxisValue);

                if (nZoomRatio > nMaxZoom)
                    nZoomRatio = nMaxZoom;
                if (nZoomRatio < nMinZoom)
                    nZoomRatio = nMinZoom;

                m_oCoreInterface.setZoom(nZoomRatio);

                m_nZoomTime = System.currentTimeMillis();
                m_nAxisValue = 0;
            }
            return true;
        }

        return false;
	}

	
	/**
	 * Right clicks on the surface view are passed to it, but the method still returns false so
	 * other handlers also get the event.
	 */
	@Override
	public boolean onMouseRightButtonClick(View view, float x, float y) {
		if( view.equals(m_oSurfaceView) ){
			m_oSurfaceView.onMouseRightButtonClick( x, y );
		}
		return false;
	}

	
	public void hideDictionaryView() {
		if(m_oDictionaryFragment != null && m_oDictionaryFragment.isShown())
			m_oDictionaryFragment.showDictionary(false);
	}

    /**
     * Despite its name, it hides the soft keyboard when one is accepting text and returns whether
     * hiding succeeded; it returns false when there is no focus or no input manager.
     */
    protected boolean isShowingIme() {
        InputMethodManager Imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if( Imm == null )
            return false;

        if( getCurrentFocus() == null )
            return false;

        if( Imm.isActive() && Imm.isAcceptingText() ) {
            return Imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Creates the temp copy path once: a folder named after the engine's native handle under
     * ENGINE_TEMP_PATH, plus the document's file name. onDestroy removes that folder.
     */
    public void OnTempPathCreate() {
        if(m_tmpSavePath == null) {
            int nIndex = m_strFilePath.lastIndexOf(File.separator);
            String fileName = m_strFilePath.substring(nIndex+1);

            if(m_tmpSavePath == null) {
                //make tmpPath
                m_tmpSaveFolderPath = FmFileDefine.ENGINE_TEMP_PATH + m_oCoreInterface.getNativeInterfaceHandle();
                File nFile = new File(m_tmpSaveFolderPath);
                if( !nFile.exists() )
                    nFile.mkdirs();

                m_tmpSavePath = m_tmpSaveFolderPath +  File.separator + fileName;
            }

        }
    }

    public boolean isFormatTemplateFile() {
        return m_bFormatTemplateFile;
    }

    
	/**
	 * Any touch-down closes a tooltip that is showing, at the touch position, before normal
	 * dispatch continues.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent a_event) {
	    
	    if(a_event.getAction() == MotionEvent.ACTION_DOWN){
	        if(UiTooltipHelper.isShowToolTop()){
	            CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
	            UiTooltipHelper.hideToolTip((int)a_event.getX(), (int)a_event.getY());
	        }
	    }	    
		
		return super.dispatchTouchEvent(a_event);
	}

	
	/**
	 * Reuses the tagged fragment if it exists. commitAllowingStateLoss lets this run even after
	 * the state was saved, and phones also switch the ribbon to replace mode.
	 */
	public void showReplaceFragment() {
	    Fragment fragment = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment == null) {
	        fragment = new UiReplaceOptionFragment();
	    }
	    
	    ViewStub stub = (ViewStub) findViewById(R.id.stub_panel_holder_for_replace);
	    if (stub != null) {
	        stub.inflate();
	    }
	    
	    if (!fragment.isVisible()) {
	        m_Activity.getFragmentManager().beginTransaction()
	                .add(R.id.replace_panel, fragment, "UiReplaceOptionFragment")
	                .addToBackStack("UiReplaceOptionFragment").commitAllowingStateLoss();
	    }
	    
	    if (mIsPhone) {
	        mRibbonProvider.showReplace(true);
	    }
	}

	
	/**
	 * Phones turn the ribbon's replace mode off only outside view mode.
	 */
	public void hideReplaceFragment() {
	    Fragment fragment = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment != null && fragment.isVisible()) {
	        m_Activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	    }
	    
	    if (mIsPhone && !isViewMode()) {
	        mRibbonProvider.showReplace(false);
	    }
	}

	
	/**
	 * Replace needs both texts, so the second argument is true only when both a find text and a
	 * replace text exist.
	 */
	public void updateReplaceFragment(boolean hasFindText, boolean hasReplaceText) {
	    UiReplaceOptionFragment fragment = (UiReplaceOptionFragment) m_Activity.getFragmentManager()
	            .findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment != null && fragment.isVisible()) {
	        // replacing needs both a find text and a replace text
	        fragment.updateUI(hasFindText, hasFindText && hasReplaceText);
	    }
	}

	
	/**
	 * Removes both the auto-save file and its entry in the auto-restore database; nothing happens
	 * when no auto-save path is set.
	 */
	public void deleteAutoSavedFile() {
	    CMLog.e("LC", "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
	    if (m_szAutoSavePath != null && m_szAutoSavePath.length() > 0) {
	        CMLog.f("RestoreFile");
	        CMLog.i("RestoreFile",
	                "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
	        File oFile = new File(m_szAutoSavePath);
	        if (oFile.exists()) {
	            oFile.delete();
	        }
	        FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(this, m_szAutoSavePath);
	    }
	}

	
	/**
	 * 문서의 변경사항 존재 여부를 반환
	 * 
	 * @return true(변경사항 있는 경우), false(변경사항 없는 경우)
	 */
	@Override
	public boolean isDocModified() {
		return m_oCoreInterface.isModified();
	}

	
	/**
	 * Size is read from the file on disk, not from the engine.
	 */
	@Override
	public long getDocSize() {
		return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize; 
	}

	
	/**
	 * Shows the sync info notice when the service asks for it, picking one of two alternative
	 * strings for specific account types, and returns whether the notice was shown.
	 */
	protected boolean showCastInfoDialog() {
	    if(getServiceInterface().isShowSyncInfoPopup()){
	        String message = getString(R.string.string_auto_synchronize_info);
            if(PoLinkUserInfo.getInstance().isOrangeUser()) {
                message = getString(R.string.orange_string_auto_synchronize_info);
            }
            else if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                message = getString(R.string.orange_auto_synchronize_info);
            }
            
            final Dialog dlg = DlgFactory.createCustomDialog(
                    this, 
                    null, 
                    R.drawable.popup_ico_notice, 
                    message, 
                    getString(R.string.cm_btn_ok), null, null, false, null);
            
            dlg.show();
            return true;
        }
	    return false;
	}

    @Override
    public void excuteFileItem(Object reader, FmFileItem itemInfo) {

    }

    /**
     * Casting starts only while the activity is not paused and the service reports that the
     * document matches the drive copy; PO-format files cast their PO path.
     */
    @Override
    public void onCastDeviceConnected() {
        if(!mIsPause){
            if(getServiceInterface().compareDocToPoLink()){
                final String szFilePath = (getServiceData().isPoFormatFile()? getServiceData().getPoFormatPath() : m_strFilePath);
                final FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(szFilePath), getFileId(),getServiceData().getTaskId());
                oFileItem.mStorageType = FmStorageType.POLINK;
                PoChromeCastReflectionAPI.launchChromeCast(oFileItem);
            }
        }
    }

    
    protected void showViewModeSetingDialog() {
    }

    
	/**
	 * Enabling full width first turns reflow off. The same engine call is sent both when entering
	 * and when leaving full width, and disabling changes nothing unless full width is current.
	 */
	public void setFullWidthView(boolean a_fEnable) {
	    if(a_fEnable){
	        if(getCurrentViewMode() != UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
                setTextReflow(false);
                m_oCoreInterface.setNoMarginViewMode();
	        }
	    } else {
	        if(getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
	            m_oCoreInterface.setNoMarginViewMode();
	        }
	    }
	    
	    if(a_fEnable)
	        this.mCurrentViewMode =UI_VIEW_MODE.FULL_WIDTH.ordinal();
	    else
	    {
	        if(getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal())
	            this.mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}

	
	
	
	/**
	 * Enabling reflow first turns full width off, so the two modes never overlap in
	 * mCurrentViewMode; disabling changes nothing unless reflow is current.
	 */
	public void setTextReflow(boolean a_fEnable) {
	    if(a_fEnable){
	        if(getCurrentViewMode() != UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
                setFullWidthView(false);
                m_oCoreInterface.setWordReflowTextMode(a_fEnable);
	        }
	    } else {
	        if(getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
	            m_oCoreInterface.setWordReflowTextMode(a_fEnable);
	        }
	    }
	    
	    if(a_fEnable)
	        this.mCurrentViewMode =UI_VIEW_MODE.TEXT_REFLOW.ordinal();
	    else
	    {
	        if(getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal())
	            this.mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}

	
	/**
	 * Enabling hides pen drawings (except for doc type 3), disables the drawing button, stops
	 * drawing and saves the current mode before switching to mobile view. Disabling restores that
	 * saved mode and, when allowed, shows the drawings again.
	 */
	public void setMobileViewMode(boolean a_fEnable) {
        
        if(a_fEnable) {
            if(getDocExtensionType() != 3) {
                m_oCoreInterface.setViewerDrawingShow(false);
            }
            if (menuDrawingMode != null) {
                menuDrawingMode.setEnabled(false);
            }
            
            if(isShowingDrawingToolbar()){
                onStopDrawing();
            }
            
            mOriginalViewMode = getCurrentViewMode();
            
            if(!isMobileViewMode()) {
                if(isFullWidthViewMode())
                    setFullWidthView(false);
                
                this.mCurrentViewMode = UI_VIEW_MODE.MOBILE_VIEW.ordinal();
                m_oCoreInterface.setWordMobileViewMode(a_fEnable);
                if (menuMobileViewMode != null)
                    menuMobileViewMode.setSelected(true);
            }
        } else {
            if(isMobileViewMode()) {
                m_oCoreInterface.setWordMobileViewMode(a_fEnable);
                restoreOriginalViewMode();
                if (menuMobileViewMode != null)
                    menuMobileViewMode.setSelected(false);
                if(isShowPenDraw()) {
                    m_oCoreInterface.setViewerDrawingShow(true);
                }
                if (menuDrawingMode != null)
                    menuDrawingMode.setEnabled(true);
            }
        }
    }

	
    protected int getCurrentViewMode() {
        return mCurrentViewMode;
    }

    
    protected int getOriginalViewMode() {
        return mOriginalViewMode;
    }

    
    public boolean isNormalViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal());
	}

    
	public boolean isReflowTextMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal());
	}

	
	public boolean isFullWidthViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal());
	}

	
	public boolean isMobileViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.MOBILE_VIEW.ordinal());
	}

	
	protected boolean isKeepMobileViewMode() {
	    return misKeepMobileViewMode;
	}

	
	/**
	 * Re-applies the mode saved by setMobileViewMode. Returning to normal turns both full width
	 * and reflow off explicitly.
	 */
	protected void restoreOriginalViewMode() {
	    if(getOriginalViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
	        setFullWidthView(true);
	    }else if(getOriginalViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
	        setTextReflow(true);
	    }else if(getOriginalViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal()) {
	        setFullWidthView(false);
	        setTextReflow(false);
	        this.mCurrentViewMode =UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}

	
    /**
     * Shows a toast instead of the dialog while the service is in its management state. One
     * account type attaches the file to mail directly; guests get the dialog with request code
     * 13000, so onActivityResult refreshes afterwards.
     */
    protected void showShareDialog() {
        // 공유 팝업 button 클릭 시 온도 빔보 중일 때, toast
        if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
            Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        };
        
	    final FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
	    final String szFilePath = (getServiceData().isPoFormatFile()? getServiceData().getPoFormatPath() : m_strFilePath);
	    final FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(szFilePath), getFileId(),getServiceData().getTaskId());
        oFileItem.shared = mServiceInterface.isShared();
        oFileItem.isMyFile = mServiceInterface.isMyFile();
        oFileItem.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());
        ArrayList<FmFileItem> filelist = new ArrayList<>();
        filelist.add(oFileItem);
        if (getServiceInterface().isOrangeDMFI()) {
            onClickShareItem(SHARETYPE.MAILATTACH, filelist);
        }else{
            if(PoLinkUserInfo.getInstance().isGuestUser()){
                POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this, true, 13000);
            }else{
                POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this);
            }
        }
	}

    
    @Override
    public void onClickShareItem(SHARETYPE type, ArrayList<FmFileItem> filelist) {
        // Unverified users get the verify dialog for group and improved sharing, and for send-link
        // unless the file is shared with public authority 1.
        if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
            switch (type) {
                case GROUPSHARE:
                case IMPROVEDSHARE:
                    DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                    return;
                case SENDLINK:
                    final FmFileItem fileitem = filelist.get(0);
                    if (fileitem.shared) {
                        if (fileitem.publicAuthority != 1) {
                            DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                            return;
                        }
                    } else {
                        DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                        return;
                    }
                    break;
            }
        }

	    // Improved share and send link open the share activity with modes 0 and 1; mail attach
	    // sends the current file. An open share selection dialog is closed afterwards.
	    switch (type) {
		    case IMPROVEDSHARE: {
                showShareActivity(filelist, 0);
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.Sharing;
		    	break;
		    }
		    case SENDLINK: {
                showShareActivity(filelist, 1);
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.SendLink;
		    	break;
		    }
		    case MAILATTACH: {
		    	sendEmail();
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.Attachment;
		    	break;
		    }
		    case SAVETOPODRIVE:
		    	showSaveToPoDriveConfirm();
		    	break;
	    }

        if (mShareSelectDialog != null && mShareSelectDialog.getDialog() != null) {
            if (mShareSelectDialog.getDialog().isShowing()) {
                mShareSelectDialog.dismiss();
            }
        }
	}

	
	@Override
	public void onDisMissDlg() {
		
	}

    
    /**
     * Inflates the bottom panel stub once and adds the fragment only when no content panel is
     * attached; the tag is the base class's simple name, which hasContentPanelView also looks up.
     */
    public void showContentPanelFragment(UiBaseContentPanelFragment fragment) {
        
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_content_panel_bottom);
        if (viewStub != null) {
            viewStub.inflate();
        }
        
        if (!hasContentPanelView()) {
            android.app.FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.panel_holder, fragment, UiBaseContentPanelFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    
    protected void hideContentPanelFragment() {
        
        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName()));
        fragmentTransaction.commit();
    }

    
    protected boolean hasContentPanelView() {
        
        android.app.FragmentManager fragmentManager = getFragmentManager();
        return fragmentManager.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName()) != null ? true : false;
    }

    
    /**
     * Runs only when no save path exists yet. It sets ExportPDFThenPrint so that the save result
     * can continue to printing, shows a progress dialog and saves a PDF named after the document
     * into the print folder.
     */
    public void cloudPrintProc() {
        
        CMLog.v("PRINT", "UxDocViewerBase - cloudPrintProc()");
        if(m_strSavePath == null){
            
            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.ExportPDFThenPrint;

            String szTitle = getResources().getString(R.string.string_common_mainmenu_print);
            String szContent = getResources().getString(R.string.string_print_ready);

            if (mProgressDialog == null) {
                mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
            }
            
            mProgressDialog.setTitle(szTitle);
            mProgressDialog.setMessage(szContent);
            mProgressDialog.show();
            
            m_oCoreInterface.setPenSave(true);
            String pdfPath = getPrintDir()+EditorUtil.getFileNameWithoutExtension(m_strFilePath)+".pdf";
            m_strSavePath = saveDocumentForPrint(this, pdfPath);
        }
    }

    
    @Override
    public void onServiceResult(int a_nResult, Object... oArgs) {
        super.onServiceResult(a_nResult, oArgs);
        switch (a_nResult) {
        	// The read position is sent to handleMessage as -1318, which shows the bookmark panel.
        	case FmFileDefine.FileOperation.READ_POSITION: {
        		int readPosition = (Integer)oArgs[0];
                Message msg1 = EditorUtil.createMessage(m_oHandler, -1318, "readPosition", readPosition);
                m_oHandler.sendMessage(msg1);
            } break;

        	case FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE:   
              if(mIsTablet)
                  mActionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
              else
                  setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
              break;
        	// Error code 768 shows the copy-error toast, -1 shows no toast, and any other code
        	// shows success or network failure. The activity then finishes in every case.
        	case FmFileDefine.FileOperation.DOC_ERROR_REPORT:
        	    boolean isSuccess = (Boolean) oArgs[0];
        	    int errorCode = (Integer) oArgs[1];
        	    
        	    if (errorCode == 768) {
        	    	showToast(getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT);
        	    } else if (errorCode != -1) {
    	    	    showToast(isSuccess ? R.string.sucees_doc_error_report : R.string.cm_err_network_fail, Toast.LENGTH_SHORT);
        	    }
        	    
        	    finish();
        	    
        	    break;
        	// A starred change that is still pending is applied once the cache upload has
        	// succeeded.
        	case FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_OK:
                if (mShouldUpdateStarred) {
                    updateStarredData();
                }
                break;
        }
    }

    
    public boolean canDisplayPageIndicator() {
        return getCurrentViewMode() <= UI_VIEW_MODE.FULL_WIDTH.ordinal();
    }

    
    /**
     * Counts below 1 hide the badge, counts above 99 show "99+", and other counts show the number;
     * for example 0 hides it, 150 shows "99+" and 7 shows "7". Nothing happens before the badge
     * view has been found.
     */
    public void setBadgeCount(int count) {
        
        if (tvBadgeCount != null) {
            if (count < 1) {
                tvBadgeCount.setVisibility(View.GONE);
            } else if (count > 99) {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText("99+");
            } else {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText(String.valueOf(count));
            }
        }
    }

    public boolean isShowPenDraw(){
        return true;
    }

    public void cancelTextMark() {

    }

    
    protected void onStopDrawing() {
    }

    
    /**
     * Leaves full mode, shows the action bar on phones and reports the change through
     * notifyIntoFullMode.
     */
    public void showMenuInterface() {
        setRibbonFullMode(false);
        if(mIsPhone) {
            showActionbar();
        }
        notifyIntoFullMode(false);
    }

    /**
     * Tablets go to the ribbon's full mode and phones hide the action bar; both report full mode.
     */
    public void hideMenuInterface() {
        if(mIsTablet) {
            setRibbonFullMode(true);
        } else {
            hideActionbar();
        }
        notifyIntoFullMode(true);
    }

    public void showActionbar() {}

    public void hideActionbar() {}

    @Override
    public int getReadPosition() {
        return m_oCoreInterface.getCurrentPageIndex();
    }

    /**
     * When the view status is 3, the current zoom ratio is returned; otherwise the status value
     * itself is returned.
     */
    public int getZoomRate() {
        int nZoom;
        if( m_oCoreInterface.getViewStatus() == 3)
        {
            nZoom = m_oCoreInterface.getCurrentZoomRatio();
        }
        else
        {
            nZoom = m_oCoreInterface.getViewStatus();
        }
        return nZoom;
    }

    public void updateActionbar() {
        if (actionbarShowHideAble()) {
            CMLog.e("FULL_VIEW_MODE", "updateActionbar");
            mActionbarHideHandler.removeMessages(1);
            mActionbarHideHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

	//Fit 모드 액션바를 visible시켜야 하는 상태면 TRUE 전송
	public boolean actionbarShowHideAble(){
		boolean bAble = false;
		if(getViewMode() != 0 && !misActionMode) {

			if(mTutorialView != null && mTutorialView.isShown()){
				CMLog.e("FULL_VIEW_MODE", "mTutorialView show");
			}else if(getRibbonProvider() != null && getRibbonProvider().isRibbonAnimationPlaying()){
				CMLog.e("FULL_VIEW_MODE", "isRibbonAnimationPlaying");
			}else {
				bAble = true;
			}
		}
		return bAble;
	}

	/**
	 * An upward swipe (eY1 > eY2) enters full mode, for slides only in continuous mode. A downward
	 * swipe at the top of the document (nCurPosY <= 0) outside fit mode leaves full mode, or just
	 * resets the document offset when full mode was already off.
	 */
	public void actionbarShowHide(float eY1, float eY2){
		if(actionbarShowHideAble() == true) {
			EV.SCROLLINFO_EDITOR screenInfo = m_oCoreInterface.getScrollInfo();
			if(!misActionMode && getViewMode() != 0){
				if(eY1 > eY2 && !mRibbonProvider.isFullMode()){
					if(getDocType() != 3 || m_oCoreInterface.isContinousMode()){
						setRibbonFullMode(true);
						if(getDocType() == 2)
							setFlingFlag(false);
					}
				}else if(eY1 < eY2 && mRibbonProvider.isFullMode() && screenInfo.nCurPosY <= 0 && !mRibbonProvider.isFitMode()){
					setRibbonFullMode(false);
					if(mIsTablet || m_nDocType != 5)
						mRibbonProvider.resetDocY(true);
				}else if(eY1 < eY2 && !mRibbonProvider.isFullMode() && screenInfo.nCurPosY <= 0 && !mRibbonProvider.isFitMode()){
					mRibbonProvider.resetDocY(true);
				}
			}
		}
	}

	
	/**
	 * Flips full mode when allowed; message -334 uses this to hide the bar after a delay.
	 */
	public void actionbarShowHide(){

		if(actionbarShowHideAble() == true){
			if(mRibbonProvider.isFullMode()){
				setRibbonFullMode(false);

			}else {
				setRibbonFullMode(true);
			}
		}
	}

	public boolean isModeChangeAvailable(){
		return true;
	}

	/**
	 * Hides the menus only when the action bar is showing and the last scroll went up, then clears
	 * the scroll flag.
	 */
	public void scrollAfterActionbarhide(){
		if(actionbarShowHideAble() == true) {
			CMLog.e("FULL_VIEW_MODE", "scrollAfterActionbarhide, " + " mScrollUp = " + mScrollUp);
			if (getSupportActionBar().isShowing() && mScrollUp) {
				setRibbonFullMode(true);
				hideMenuInterface();
			}
			mScrollUp = false;
		}

	}

	/**
	 * The visible message panel is told first, so it can resize along with the ribbon.
	 */
	protected void setRibbonFullMode(boolean isFull){
		if(mMessage != null && mMessage.isVisible())
			mMessage.setRibbonFullMode(isFull);
		mRibbonProvider.setFullMode(isFull);
	}

	
	/**
	 * Opens the MTP database, records the saved file as created and releases it again.
	 */
	protected void updateDatabase()
	{
		MTPSyncManager.createDataBaseInstance(this);
		MTPSyncManager.updateFileCreated(m_strSavePath);
		MTPSyncManager.releaseDataBaseInstance();
	}

	
	public void changeScreen(int bLandScape, int width, int height)
	{
		CoCoreFunctionInterface.getInstance().changeScreen(bLandScape, width, height);
	}

	
	/*
	 * get method
	 */
	public RibbonProvider getRibbonProvider()
	{
		return mRibbonProvider;
	}

	private void initRibbonTabGroupManagerEvent(){
		initRibbonTabNavigationBarEvent();
	}

	
	
	/**
	 * False when the TTS panel has never been created.
	 */
	public boolean isTTSMode()
	{
		if(m_oTTSSelectPanel != null)
			return m_oTTSSelectPanel.isTTSMode();

		return false;
	}

	
	//TTS 모드시작
	public void onContextMenuTTSSelect()
	{
		if(!isReflowTextMode()){
			m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
		}

		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, true);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();
		getSurfaceView().requestLayout();
	}

	/**
	 * After a rotation, the visible tutorial is hidden and shown again for the new layout. Only
	 * the cast and favorite tutorials are re-created; others stay hidden.
	 */
	protected void pivotTutorial() {
		if(mTutorialView != null && mTutorialType != ETutorialType.Unknown && mTutorialView.isShown()){
			mTutorialView.hide();
			mHidedForPivot = true;
			switch (mTutorialType) {
			case CHROME_CAST:
				showTutorialForChromeCast();
				break;
			case EDITOR_FAVORITE_GUIDE:
				showTutorialForFavorite();
				break;
			default:
				break;
			}
		}
	}

	
	/**
	 * Nothing happens while the action bar is hidden. Otherwise it starts the first unseen
	 * tutorial in the order cast, document function, edit-mode change, favorite. Each tutorial
	 * that cannot show passes on to the next through its exception method.
	 */
	protected void startFirstTutorial() {

		CMLog.d("tutorial", "UxDocViewerBase - startFirstTutorial() - START");
		if(!getSupportActionBar().isShowing()){
			CMLog.e("tutorial", "UxDocViewerBase - startFirstTutorial() - getSupportActionBar().isShowing() : false");
		}else{
			boolean postedTutorial = false;
			if(!ETutorialType.CHROME_CAST.isTutorialShown()){//check for Chrome Cast
				postedTutorial = showTutorialForChromeCast();
			}else if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){//check for document function 
				postedTutorial = showTutorialDocumentFunction();
			}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){//check for edit mode change
				postedTutorial = showTutorialEditModeChange();
			}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){//check for favorite
				postedTutorial = showTutorialForFavorite();
			}
			
			if (mTutorialListener != null && postedTutorial) {
				mTutorialListener.willStartTutorialSession();
			}
		}
	}

	
	protected int getTutorialLineColor(){
		return 0;
	}

	
	protected int getTutorialBGColor(){
		return 0;
	}

	
	/**
	 * True only when all four tutorials have been marked as seen.
	 */
	protected boolean isAllTutorialShown(){
		return ETutorialType.CHROME_CAST.isTutorialShown()
				&& ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()
				&& ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()
				&& ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown();
	}

	
	/**
	 * A media-route button that exists but is hidden skips to the next tutorial and returns false.
	 * Otherwise the tutorial is posted after 500 ms and the method returns true, even if the
	 * delayed check later falls back.
	 */
	protected boolean showTutorialForChromeCast() {
		CMLog.d("tutorial", "showTutorialForChromeCast() - START");
		boolean postedTutorial = true;
		final poMediaRouteButton mediaRouteButton = (poMediaRouteButton)mActionBarView.findViewById(R.id.media_route_menu_item);
		if(mediaRouteButton != null && !mediaRouteButton.isShown()){
			CMLog.e("tutorial", "showTutorialForChromeCast() - mediaRouteButton.isShown()  : [" + mediaRouteButton.isShown() + "]");
			exceptionChromeCastTutorial();
			postedTutorial = false;
		}else{
			new Handler().postDelayed(new Runnable(){
				public void run(){
					TargetInfo targetInfo = TargetFactory.createViewTargetInfo(mediaRouteButton);
					if(mediaRouteButton != null && targetInfo != null){
						targetInfo.setIconId(R.drawable.cmd_navi_ico_chromecast_n);
						Rect rect = null;
						try{
							rect = targetInfo.getRect();
						}catch(NullPointerException e){
							e.printStackTrace();
							CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo.getRect() - targetInfo.getRect()");
							exceptionChromeCastTutorial();
							return;
						}
						// Text width is 360 dp on tablets or 260 dp on phones, placed 24 dp from
						// the right edge and 56 dp below the button. For example, a 1080 px phone
						// screen at density 3 gives width 780 and x = 1080 - 780 - 72 = 228.
						if(mediaRouteButton.isShown() && !rect.isEmpty()){
							mTutorialType = ETutorialType.CHROME_CAST;
							targetInfo.getPoint();
							int tutorialWidth;
							if(mIsTablet){
								tutorialWidth = (int)DeviceUtil.convertDpToPixel(360);
							}else{
								tutorialWidth = (int)DeviceUtil.convertDpToPixel(260);
							}
							int tutorialTextX = DeviceUtil.getScreenSize(UxDocViewerBase.this, false).x - tutorialWidth - (int)DeviceUtil.convertDpToPixel(24);
							int tutorialTextY = rect.bottom + (int)DeviceUtil.convertDpToPixel(56);
							
							targetInfo.setAnimation(true);

							targetInfo.setBackground(getTutorialBGColor());
							targetInfo.setText(getString(R.string.tutorial_chromecast));
							targetInfo.setTextGravity(Gravity.RIGHT);
							targetInfo.setTextPosition(tutorialTextX, tutorialTextY);
							targetInfo.setTextViewWidth(tutorialWidth);
							targetInfo.setTextViewHeight(500);
							targetInfo.setTextLineColor(getTutorialLineColor());
							targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);
							
							TutorialView.Builder builder = new TutorialView.Builder(UxDocViewerBase.this);
							
							builder.addTargetInfo(targetInfo);
							// The cast tutorial counts as seen only when it is hidden, not when it
							// is shown.
							builder.setOnHideListener(new TutorialView.OnHideListener() {
								
								@Override
								public void onTutorialWillHide(TutorialView tutorialView) {
								}
								
								@Override
								public void onTutorialDidHide() {
									ETutorialType.CHROME_CAST.setTutorialIsShown(true);
								}
							});
							mTutorialView = builder.show();
							mHidedForPivot = false;
						}else{
							CMLog.e("tutorial", "showTutorialForChromeCast() - rect.isEmpty() : [" + rect.isEmpty() + "]");
							exceptionChromeCastTutorial();
						}
					}else{
						mTutorialType = ETutorialType.Unknown;
						CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo : [" + targetInfo + "]");
						exceptionChromeCastTutorial();
					}
				}
			}
			, 500);
		}
		return postedTutorial;
	}

	
	/**
	 * Needs a visible favorite button and a view mode other than 0; otherwise it falls back and
	 * returns false. When posted, it is marked as seen as soon as it shows, 500 ms later.
	 */
	protected boolean showTutorialForFavorite() {
		boolean postedTutorial = true;
		final ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

		if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown()) || getViewMode() == 0){
			CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) 
					+ "]  getViewMode() : " + getViewMode());
			exceptionFavoriteTutorial();
			postedTutorial = false;
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
					int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);
					ViewGroup rootParent = mIsPhone ? (ViewGroup)findViewById(R.id.toolbar_area_parent) : (ViewGroup)findViewById(R.id.toolbar_area);
					String tooltipMsg = getResources().getString(R.string.starred_tutorial);
					UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
							favoriteButton,
							null,
							rootParent,
							Gravity.BOTTOM,
							2,
							tooltipMsg,
							colorWhite,
							colorDarkGrey,
							true,
							mIsPhone,
							0,
							getViewMode()==1);
					ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
					UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
						@Override
						public void onToolTipClosed() {
						}

						@Override
						public void onTooltipClicked() {
						}
					});

				}
			} ,500);
		}
		return postedTutorial;
	}

	/**
	 * On phones, for doc types other than 3 and in view start mode, a showing action bar is
	 * toggled 500 ms later unless it was hidden for a rotation.
	 */
	private void actionbarShowHideByTutorial() {
		boolean phoneNonDocFlag = mIsPhone && getDocType() != 3;
		if(getSupportActionBar().isShowing() && m_nStartViewMode == 1 && !mHidedForPivot && phoneNonDocFlag){
					new Handler().postDelayed(new Runnable(){
								public void run(){
										actionbarShowHide();
								}
							}, 500
					);
		}
	}

	/**
	 * Phones point at the document icon and fall back when it is hidden. Tablets point at the icon
	 * layout, and the tooltip offset is the ribbon height in view mode for non-PDF documents and
	 * the tab height otherwise.
	 */
	protected boolean showTutorialDocumentFunction() {
		final View actionbarIcon ;
		if(mIsPhone) {
			actionbarIcon = mActionBarIcon;
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + mActionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		}else{
			actionbarIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
				int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

				// 태블릿에서 뷰모드 시 tooltip 위치 보정.
				ViewGroup rootParent ;
				int mActionbarHeight = 0;
				if(mIsPhone){
					rootParent = (ViewGroup)findViewById(R.id.toolbar_area_parent);
				}else{
					rootParent = (ViewGroup)findViewById(R.id.toolbar_area);
					if(m_nViewMode!=0 && getDocType() != 5) {
						mActionbarHeight = (int) getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
					}else{
						mActionbarHeight = (int)getResources().getDimension(R.dimen.ribbon_tab_height);
					}
				}

				String tooltipMsg = getResources().getString(R.string.document_fucntion_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
						actionbarIcon,
						null,
						rootParent,
						Gravity.BOTTOM,
						0,
						tooltipMsg,
						colorWhite,
						colorDarkGrey,
						true,
						mIsPhone,
						mActionbarHeight,
						getViewMode()==1);
				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onToolTipClosed() {
						mTutorialType = ETutorialType.Unknown;
					}

					@Override
					public void onTooltipClicked() {
					}
				});

			}
		}
				, 500);

		return true;
	}

	/**
	 * Needs a visible edit-mode button, a view mode other than 0 and a document that is not
	 * read-only; otherwise it falls back to the favorite tutorial.
	 */
	protected boolean showTutorialEditModeChange() {
		boolean postedTutorial = true;
		final TextView actionbarIcon = (TextView)mActionBarView.findViewById(R.id.change_edit_mode);
		if(actionbarIcon == null || (actionbarIcon != null &&!actionbarIcon.isShown()) ||
				getViewMode() == 0 || isReadOnly()){
			CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon null : [" + (actionbarIcon == null) 
					+ "] getViewMode() : " + getViewMode() + "isReadOnly " + isReadOnly());
			exceptionEditModeChangeTutorial();
			postedTutorial = false;
		}else{

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					int colorWhite = ContextCompat.getColor(UxDocViewerBase.this, R.color.white);
					int colorDarkGrey = ContextCompat.getColor(UxDocViewerBase.this, R.color.black);

					ViewGroup rootParent  = mIsPhone ? (ViewGroup)findViewById(R.id.toolbar_area_parent) : (ViewGroup)findViewById(R.id.toolbar_area);

					String tooltipMsg = getResources().getString(R.string.edit_mode_change_tooltip_msg);
					UiTooltipHelper.showToolTipView(UxDocViewerBase.this,
							actionbarIcon,
							null,
							rootParent,
							Gravity.BOTTOM,
							1,
							tooltipMsg,
							colorWhite,
							colorDarkGrey,
							true,
							mIsPhone,
							0,
							getViewMode()==1);
					ETutorialType.EDITOR_EDIT_MODE_CHANGE.setTutorialIsShown(true);
					UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
						@Override
						public void onToolTipClosed() {
							mTutorialType = ETutorialType.Unknown;
						}

						@Override
						public void onTooltipClicked() {
						}
					});

				}
			}
					, 500
			);
		}
		return postedTutorial;
	}

	protected void actionbarWillHide(){
	}

	/**
	 * Fallback chain after the cast tutorial: document function, then edit-mode change, then
	 * favorite. When all are seen, actionbarWillHide runs in view start mode while the bar is
	 * showing.
	 */
	private void exceptionChromeCastTutorial() {
		CMLog.d("tutorial", "exceptionChromeCastTutorial()");
		if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){
			showTutorialDocumentFunction();
		}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){
			showTutorialEditModeChange();
		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){
			showTutorialForFavorite();
		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1){
			actionbarWillHide();
		}
	}

	
	private void exceptionDocumentFunctionTutorial() {
		CMLog.d("tutorial", "exceptionDocumentFunction()");
		if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){
			showTutorialEditModeChange();
		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){
			showTutorialForFavorite();
		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1){
			actionbarWillHide();
		}
	}

	/**
	 * SINGLE_PAGE (0x9) shares bit 0x1 with CONTINOUS_PAGE and bit 0x8 with DOUBLE_PAGE, so a mask
	 * test cannot tell these modes apart; compare whole values instead.
	 */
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

	/**
	 * Passed to setGestureDetector to choose which gesture handling the surface uses.
	 */
	static public enum GestureStatus
	{
		Viewer,
		Editor,
		FreeDraw,
		Panning,
	}

	public abstract void startFindMode(boolean isFullScreen);

	public abstract void setEvListener();

    /**
     * Last link of the chain before the favorite tutorial; falls back to the action bar hook when
     * favorite has already been seen.
     */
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

    /**
     * No tutorial is left after favorite, so only the action bar hook may run.
     */
    private void exceptionFavoriteTutorial()
    {
        CMLog.d("tutorial", "exceptionFavoriteTutorial()");

        // 상단 액션바가 표시되고 있다면 숨겨준다.

        if( getSupportActionBar().isShowing() && m_nStartViewMode == 1 )
            actionbarWillHide();
    }

	// for Full Screen Mode ( full mode, view mode )
    public void notifyIntoFullMode( boolean bfullmode ) {}

	/**
	 * Chooses the message by feature: pen features show a guest text for guest and certain free
	 * accounts, annotation features and PDF export have their own texts, and everything else uses
	 * the generic payment text. It logs the payment event and popup, then shows the upgrade
	 * dialog.
	 */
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
							// Certain free accounts open a category page. Others go to the upgrade
							// screen, guests with request code 13000 so onActivityResult
							// refreshes, and a redraw is requested for the return.
							if( PoLinkUserInfo.getInstance().isOrangeFreeUser() )
							{
								PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
							}
							else
							{
								UxDocViewerBase.this.recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType), "Payment");
								Intent intentToUpgrade = new Intent( m_Activity, ActPOSettingUpgradeAccount.class );
								if( PoLinkUserInfo.getInstance().isGuestUser() )
									m_Activity.startActivityForResult( intentToUpgrade, 13000 );
								else
									m_Activity.startActivity( intentToUpgrade );

								mIsPostResumeRedraw = true;
							}
						}

						// Close logs the action and then sends the page view again; cancel by back
						// or outside tap also sends the page view.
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

	/**
	 * Maps a premium feature to its data-mining path name, or null for features without one.
	 */
	private String getDataminingLogAccountPath( UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType )
	{
		String _path = null;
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
		// Posts the delayed -334 hide only on non-tablets, and on phones only for doc types other
		// than 3. It also requires a PDF or view mode.
		CMLog.e( "FULL_VIEW_MODE", "sendNperSecondFullMode" + " mIsTablet " + mIsTablet + ", Slide ? " + ( getDocType() == 3 ) +
										", PDF? " + ( getDocType() == 5 ) +
										", View mode ?" + (getViewMode() == 1 ) + ", ActionbarShow? " + getSupportActionBar().isShowing() );

		if( !mIsTablet && ( !mIsPhone || getDocType() != 3 ) )
		{
			if( getDocType() == 5 || getViewMode() == 1 )
				m_oHandler.sendEmptyMessageDelayed( -334, nTimeOut );
		}
	}

	/**
	 * Removes a pending -334 so that a queued auto-hide does not fire.
	 */
	protected void cancleNperSecondFullMode()
	{
		m_oHandler.removeMessages( -334 );
	}

	@Override
	public void onRibbonContentShowHideChange( boolean isShow ) {}

	/**
	 * From API 21 the lifecycle listener decides. Before that, the app counts as backgrounded when
	 * the top task belongs to another package; an empty task list counts as foreground, and a
	 * missing ActivityManager as background.
	 */
	protected boolean isApplicationSentToBackground( final Context context )
	{
		boolean isBackground = true;

		ActivityManager activityManager = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
		if( activityManager != null )
		{
			if( DeviceUtil.checkEnableVersion( 21 ) )
			{
				isBackground = PoLinkLifecycleListener.isApplicationReallyBackground( context );
				CMLog.d( "EvAutoSavePro", "isApplicationSentToBackground() - isBackground : [" + isBackground + "]" );
			}
			else
			{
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

    /**
     * Sets the print save path and the SavingThenChangePrintPage type, then exports only the
     * selected pages as a PDF from the handler's thread. For example, pages [2, 5] give an array
     * of length 2.
     */
    public void changePagesOnPrint( final ArrayList<Integer> selectedPages )
    {
        m_strSavePath = getPrintDir() + EditorUtil.getFileNameWithoutExtension( m_strFilePath ) + ".pdf";

        CMLog.e( "PRINT", "UxDocViewerBase - changePagesOnPrint() - m_strSavePath : [" + m_strSavePath + "]" );

        m_eSavingType = SAVETYPE.SavingThenChangePrintPage;

        m_oHandler.post( new Runnable()
        {
            @Override
            public void run()
            {
                int[] nPageArray = new int[selectedPages.size()];
                for( int i = 0; i < nPageArray.length; i++ )
                {
                    nPageArray[i] = selectedPages.get( i );
                }
                m_oCoreInterface.exportPDF( m_strSavePath, nPageArray.length, nPageArray, 1 );
            }
        } );
    }

	/**
	 * For existing files with a numeric id above 0, the saved zoom rate is applied when it is
	 * above 0, with the zoom-rate display suppressed meanwhile. Doc types other than 2 also get a
	 * scroll reset.
	 */
	protected void openZoomRate()
	{
		if( !isNewFile() )
		{
			String fileId = getServiceData().getFileId();

			if( fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf( fileId ) > 0 )
			{
				DocSettingData data = null;
				data = getServiceInterface().getDocSettingData( fileId );
				if( data != null )
				{
					if( data.getZoomRate() > 0 )
					{
						int nZoomRate = data.getZoomRate();
						setNotShowZoomRate( true );
						CoCoreFunctionInterface.getInstance().setZoom( nZoomRate );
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
		// Called from onBackPressed only for unmodified documents, so the stored view status and
		// zoom match what was last shown.
		DocSettingData data = new DocSettingData();
		data.setZoomMode( m_oCoreInterface.getViewStatus() );
		data.setZoomRate( m_oCoreInterface.getCurrentZoomRatio() );
		getServiceInterface().setDocSettingData( fileId, data );
	}

	/**
	 * Owned, unprotected, non-guide documents can always be saved when they are new, templates or
	 * restore files. Other files need the status helper and usage under the limit, and then are
	 * savable after a failed cloud upload or when modified.
	 */
	protected boolean canSave()
	{
		if( getServiceData().isMyFile() && !mProtectedDoc && !isGuideFile() )
		{
			if( isNewFile() || isNewTemplateFile() || isRestoreFile() )
				return true;

			else
			{
				if( m_oCoreStatusHelper != null && !isUsageExceeded() )
				{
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
		// With no memo dialog, the engine's memo selection is cleared instead, except for doc type
		// 2.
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
		m_oMemo.onBackPressed();
	}

	/**
	 * Hides the keyboard first, then creates the memo dialog on first use and shows it.
	 */
	public void showMemo()
	{
		// 메모모드 진입시 키패드 숨김

		EditorUtil.hideIme( this, m_oSurfaceView.getWindowToken() );

		if( m_oMemo == null )
			m_oMemo = createMemo();
		m_oMemo.show( false );
	}

	/**
	 * Same lazy creation as showMemo, but starts a new memo.
	 */
	public void addMemo()
	{
		// 메모모드 진입시 키패드 숨김
		EditorUtil.hideIme( this, m_oSurfaceView.getWindowToken() );

		if( m_oMemo == null )
			m_oMemo = createMemo();
		m_oMemo.addNewMemo();
	}

	/**
	 * Subclasses can override this to supply a different memo dialog.
	 */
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
		// The bottom panel shadow is only turned on here, and only for the phone UI type.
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

	/**
	 * Runs the open that was postponed for storage permission, at most once, guarded by
	 * misAlreadyReopened. A saved bundle first switches to the auto-restore copy if one exists,
	 * and is then discarded.
	 */
	@Override
	protected void resumeOpenDocument()
	{
		CMLog.e( "PERMISSION", "UxDocViewerBase - resumeOpenDocument() - misAlreadyReopened : [" + misAlreadyReopened + "]" );

		if( misAlreadyReopened == false )
		{
			CMLog.v( "PERMISSION", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath : [" + m_strFilePath + "]" );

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

				mSavedInstanceState = null;
			}

			showLoadingProgress();
			openDocument( false );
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
		// Banners show only outside edit mode 0. While the drawing toolbar is visible, a banner
		// shows only when the toolbar is about to hide, and that flag is consumed.
		if( getViewMode() != 0 )
		{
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
	    // Reads the framework's config_showNavigationBar boolean by name; the result is false when
	    // that resource is absent.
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
		// The ribbon receives the window's current system UI flags whenever focus returns, so it
		// can re-apply its full-screen state.
		if( hasFocus )
		{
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
        // True for B2B users with an existing document opened from the PoLink storage type; such
        // files check team permissions before sharing.
        return PoLinkUserInfo.getInstance().isB2BUser() && !isNewFile() && !isNewTemplateFile() &&
               getServiceInterface().getOpenServiceStorageType().equals( PoServiceStorageType.PoLink );
    }

    /**
     * Reuses or creates the shared progress dialog with the given title, message and
     * cancelability.
     */
    public void showLoading( String title, String msg, boolean cancelabled )
    {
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
        // Offline, the cached file and share permissions decide at once. Online, a loading dialog
        // shows while the service request runs, and its result also ends in
        // OnTeamPropertiesResult.
        if( !DeviceUtil.isNetworkEnable( this ) )
        {
            // 네트워크가 없으면 로컬에 받아둔 파일 권한으로 판단한다.
            OnTeamPropertiesResult( getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), _type );
        }
        else
        {
            showLoading( "", getString( R.string.string_progress_loading), false );
            mServiceInterface.requestGetTeamProperties( _type );
        }
    }

	@Override
	public void OnTeamPropertiesResult( boolean externalFile, boolean share, int _type )
	{
		// Both permissions are needed. Type 2 opens the share dialog, 3 sends a link and 4 sends
		// the file; otherwise a notice says sharing is blocked.
		hideLoading();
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
