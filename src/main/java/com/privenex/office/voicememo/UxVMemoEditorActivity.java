/*
 * Lets the user edit the text of a voice memo while its recording plays in a UiVoicePlayer, and
 * exports that text to a .docx file through the native document engine. On creation, the intent
 * extras fill the file fields. openFile then samples up to the first 1024 bytes to pick a charset,
 * and an OpenProgress task fills the EditCtrl block buffer on a worker thread before posting the
 * text back through mUiHandler. Edits reach EditCtrl through a TextWatcher, and saves go through
 * UiTextEditorSaveManager, which answers through mSaveListener. Export is a chain of engine
 * callbacks and mExportHandler messages, guarded by mLockExport. mKeypadHandler, mEditText,
 * m_strFilePath and m_progressDialog are shared by the UI callbacks and the worker tasks.
 */
package com.privenex.office.voicememo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.EvShareHalper;
import com.privenex.common.TargetScreenDpi;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.texteditor.control.EditGestureDetector;
import com.privenex.office.texteditor.listener.UiTextEditorPreferenceListener;
import com.privenex.office.texteditor.listener.UiTextEditorQuickScrollListener;
import com.privenex.office.texteditor.listener.UiTextEditorSaveListener;
import com.privenex.office.texteditor.listener.UiTextEditorSearchListener;
import com.privenex.office.texteditor.manager.UiTextEditorBookmarkFragment;
import com.privenex.office.texteditor.manager.UiTextEditorPreference;
import com.privenex.office.texteditor.manager.UiTextEditorQuickScroll;
import com.privenex.office.texteditor.manager.UiTextEditorSaveManager;
import com.privenex.office.texteditor.manager.UiTextEditorSearchManager;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.accessory.MouseHandler;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.uxcontrol.progress.DocumentOpenProgress;
import com.privenex.office.uxcontrol.uicontrol.UiFileInfoFragment;
import com.privenex.office.uxcontrol.uicontrol.UiTextFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileInfoActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;
import com.privenex.voicememo.player.UiVoicePlayer;
import com.privenex.voicememo.player.UiVoicePlayerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's EvListener.VMemoListener callbacks OnNewDoc and OnSaveDoc drive the export chain.
 * UiTextEditorQuickScrollListener supplies the editor geometry for the quick-scroll thumb, and
 * UiVoicePlayerListener reports the end of playback through onPlayingStop. The EditCtrl listeners
 * deliver errors and key events that arrive before the IME.
 */
public class UxVMemoEditorActivity extends UxVMemoBaseActivity implements ActionBar.OnMenuVisibilityListener,UDM.USER_DEFINE_MESSAGE, EvListener.VMemoListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiVoicePlayerListener
{
	private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
	public static final int SIZE_EDIT_LIMIT = 30;
	public static final int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;
	
	public static final int SHOW_FIND_MODE = 1;
	public static final int SHOW_REPLACE_MODE = 2;
	
	/**
	 * Largest number of characters passed to one insertString call during export;
	 * processExportWord cuts longer text into slices of this size.
	 */
	private final int ENGINE_BUFFER_SIZE = 128;
	/**
	 * The three MSG_EXPORT_* values are the what codes of mExportHandler. Each export step queues
	 * the next one: text insertion after the file is created, saving after insertion, and the
	 * upload and cleanup after saving.
	 */
	private final int MSG_EXPORT_FILE_CREATED = 18;
	private final int MSG_EXPORT_AFTER_INPUT_STRING = 28;
	private final int MSG_EXPORT_END = 4444;
	private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_temp.jpeg";
	private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_crop_temp.jpeg";
	/**
	 * Selectors for onSearch; SEARCH_BY_DICTIONARY reaches a case that does nothing.
	 */
	private static final int SEARCH_BY_GOOGLE			= 0;
	private static final int SEARCH_BY_WIKI             = 1;
	private static final int SEARCH_BY_BAIDU 			= 2;
	private static final int SEARCH_BY_DICTIONARY		= 3;
	private static final String BAIDU_SEARCH_QUERY      = "http://baidu.mobi/s?vit=union&from=124l&word=";
	private static final String URL_INFIX_WIKI          = ".wikipedia.org/wiki/";
	private static final String URL_PREFIX_WIKI         = "http://";
	/**
	 * OpenProgress sends this code after loading. mKeypadHandler treats 0 as neither OPEN nor
	 * CLOSE, so it hides the keyboard for an existing file and leaves a new file's keyboard alone.
	 */
	private static final int SHOW_KEYBOARD = 0;
	public interface SAVE_ERROR_CODE
	{
		int SDCARD_NOT_FOUND = 1;
		int WRITE_NOT_ALLOWED = 2;
		int IOEXCEPTION = 3;
		int INTERNAL_ERROR = 4;
	}
	
	/**
	 * what codes for mKeypadHandler; callers send them with 300 or 700 ms delays.
	 */
	public interface SHOW_KEYPAD
	{
		int OPEN = 4;
		int CLOSE = 5;
	}

	/**
	 * Static defaults that initFile replaces with paths inside the app's private polarisTextTmp
	 * directory; because they are static, the rewritten values stay in place for later instances
	 * in the same process.
	 */
	private static String				TEXT_BUF_FILE = "/sdcard/textbuf";
	private static String				PATH_LINELIST = "/sdcard/Print_lineList";
	private Activity					mContext = null;
	private int 						mInterfaceHandleAddress;
	private ViewGroup					mRootView;
	private EditCtrl					mEditText;
	private AppCompatButton				mExportButton;
	protected LinearLayout				actionBarIconlay;
	protected ImageButton				actionBarIcon;
	protected TextView					actionBarTitle;
	protected RibbonProvider			mRibbonProvider;
	private ScrollView					m_svEdit;
	private View						m_viewInScroll;

	/**
	 * These three hold the arguments of onTempSaveComplete until the SafCopyThread result reaches
	 * mUiHandler, which passes them on to mSaveListener.onSaveComplete.
	 */
	private boolean						mIsAutoSaveMode;
	private boolean						misSaveAs;
	private SAVETYPE					mSaveType;
	private UiTextEditorSaveManager	 mSaveManager;
	
	private UiTextEditorPreference		mPreference;
	private String 						mCurrentEncoding;
	private UiTextEditorSearchManager	mSearchManager;
	private UiTextEditorBookmarkFragment mTextBookMark;
	/**
	 * Shows or hides the soft keyboard on the main thread; the no-argument Handler binds to the
	 * looper of the thread that constructs the activity.
	 */
	Handler                             mKeypadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// OPEN shows the keyboard only while the document is editable. Any other case hides it
			// when the code is CLOSE or the file is not new, so OPEN on a read-only existing file
			// hides it and OPEN on a read-only new file does nothing.
			if (msg.what == SHOW_KEYPAD.OPEN && getEditable())
				showSoftKeyboard();
			else if (msg.what == SHOW_KEYPAD.CLOSE || !mSaveManager.isNewFile())
				hideSoftKeyboard();
		}
	};
	private String						mFileName = "";
	/**
	 * Set by EditCtrl through onError and not reset in this class.
	 */
	private boolean						m_bProcessingError = false;
	/**
	 * Set when beforeTextChanged has already reported a deletion to EditCtrl, so the next
	 * onTextChanged reports only the inserted characters.
	 */
	private boolean						m_bBeforeChange = false;
	private String						m_strRestoreOriginalFilePath;
	/**
	 * Records in onPause that the IME was visible, so onResume can reopen it 700 ms later.
	 */
	private boolean						m_bKeyboard = false;
	/**
	 * True between onResume and onPause; showSoftKeyboard, showBookMarkPosition and the bookmark
	 * auto-hide do nothing while it is false.
	 */
	private boolean 					m_bResumed = false;
	private Toast						m_oToast = null;
	private Locale						m_oLocaleType = null;
    private long mStarredTime;
	private UiVoicePlayer				mPlayer;
	private String						mVoiceFilePath;
	
	/**
	 * Charsets that CharsetDetector can detect and this runtime supports, in detector order; a
	 * non-zero encoding preference n selects entry n - 1.
	 */
	private ArrayList<String>			m_AvailableCharsetList = null;
	private boolean						mEditable = false;
	private UxUserPatternHelper			m_oUserPatternHelper = null;
	/**
	 * Sends the verification mail only when the positive button is pressed.
	 */
	private final DialogListener		mNotVerifyDialogListener = new DialogListener() {
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
			if (bPositive)
				sendVerifyMail();
		}
	};
	
	private Handler						mUiHandler = null;
	private DocumentOpenProgress		mDocumentOpenProgress;
	private AppCompatProgressDialog		m_progressDialog;
	private AppCompatProgressDialog		m_oWebProgressDialog;

	private ImageButton 				menuUndo = null;
	private ImageButton 				menuRedo = null;
	private boolean						mIsActionMode = false;
	/**
	 * Process-wide engine singleton; initEngine registers this activity as its VMemo listener, and
	 * onDestroy unregisters it before closing the engine.
	 */
	private CoCoreFunctionInterface 	mCoreInterface 			= CoCoreFunctionInterface.getInstance();
	private Handler						mExportHandler;
	private AppCompatProgressDialog		mProgressDialog;
	/**
	 * Set by exportWord and cleared only when the export ends or fails, so taps during a running
	 * export do not start a second one.
	 */
	private boolean						mLockExport;
	/**
	 * Target .docx path of the running export, read again by the save and end steps in
	 * processExportWord.
	 */
	private String		 				m_strSavePath;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Document type 33 is set before super.onCreate, and setRibbon initializes the ribbon with
		// the same value.
		setDocType(33);
		super.onCreate(savedInstanceState);

		if (mIsPhone)
		{
			setContentView(R.layout.main_voice_editor_phone);		}
		else {
			setContentView(R.layout.main_voice_editor_tablet);
		}

		mContext = this;
		
		// init reads the intent, sets mVoiceFilePath and starts opening the file, so the player
		// created at the end of onCreate already has the recording path.
		init();
		setCustomActionBar();
		mRootView = (ViewGroup)findViewById(R.id.frame_activity_word_editor);
		
		int[] groupResId = {R.id.frame_activity_word_editor};
		setCtrlTabGroups(groupResId);

		invalidateOptionsMenu();
        setTalkPlus();

        initEngine();
		setRibbon();
		
		mPlayer = new UiVoicePlayer(this, mVoiceFilePath);
		mPlayer.setListener(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A new file opened without an accessory keyboard gets the soft keyboard 300 ms after
		// creation; arg1 is set, but mKeypadHandler reads only what.
		if (!EditorUtil.isAccessoryKeyboardState(this) && mSaveManager.isNewFile()) {
			Message msg = new Message();
			msg.what = SHOW_KEYPAD.OPEN;
			msg.arg1 = 1;
			mKeypadHandler.sendMessageDelayed(msg, 300);
		}
		
		setTitle();
		// The export tooltip appears only while its stored view count is 0 or below; see
		// showExportTooltip.
		showExportTooltip();
	}

	private void setRibbon() {
		
		// Registers this activity with the navigation controller and loads the ribbon units for
		// document type 33; on phones the bottom bar also gets the play, undo and find buttons.
		mRibbonProvider = new RibbonProvider(this, null, false);
		UiNavigationController.getInstance().setActivity(this);
		mRibbonProvider.initialize(33);
		mRibbonProvider.updateRibbonUnitState();
		if(mIsPhone)
			initRibbonTabNavigationBarEvent();
	
		}

	/**
	 * The save manager and preference objects are built before setValueFromIntent calls into them.
	 * The charset list is loaded before openFile can index it through getCharset, and initFile
	 * recreates the buffer file before any load starts.
	 */
	private void init() {
		m_oUserPatternHelper = new UxUserPatternHelper(this);
		mSaveManager = new UiTextEditorSaveManager(this);
		mSaveManager.setListener(mSaveListener, this, getServiceInterface());
		mPreference = new UiTextEditorPreference(this);
		mPreference.setListener(mPreferenceListener);
		mTextBookMark = new UiTextEditorBookmarkFragment(this, 8);
		initControls();
		initQuickScroll();
		
		loadAvailableCharsetList();
		
		initFile();
		
		setValueFromIntent();
		
		// Auto save is armed after setValueFromIntent has passed the new, restore and storage
		// flags to the save manager.
		mSaveManager.setAutoSave();
		
		createProgressDialog();
		
		initSeaerch();
		mPreference.setPreference();
	}
	
	private void updateToolbarMenu()
	{
	}

	@Override
	public boolean isDocModified() {
		// Reports EditCtrl's change flag, which openFile and OpenProgress clear after loading and
		// onSaveComplete clears after a save that is not an auto save.
		return mEditText.isChanged();
	}

	@Override
	public long getDocSize() {
		// Size is read from the file on disk, so unsaved edits are not counted.
		return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize;
	}

	@Override
	public boolean isNewFile() {
		return mSaveManager.isNewFile();
	}

	@Override
	public boolean isNewTemplateFile(){
		return false;
	}

	@Override
	protected void onDestroy() {
		CMLog.i("RestoreFile", "UxVMemoEditorActivity - onDestroy()");

		// When the activity is finishing, finish() in this class has already stopped auto save;
		// otherwise it is stopped here.
		if(!isFinishing()) mSaveManager.onStopAutoSave();
		if(mIsTablet)
			UiNavigationController.getInstance().setActivity(null);
		
		// The player's listener is removed before stopPlay, so a stop notification raised during
		// teardown has no listener. The engine listener is cleared before the engine closes, and
		// the interface handle is deleted only when one is recorded.
		dismissExportProgressDlg();
		mPlayer.setListener(null);
		mPlayer.stopPlay();
		mCoreInterface.setVMemoListener(null);
		mCoreInterface.closeEngine();
		if(getInterfaceHandleAddress() != 0)
			mCoreInterface.deleteInterfaceHandle(getInterfaceHandleAddress());

		super.onDestroy();
	}

	@Override
	public void finish() {
		CMLog.i("RestoreFile", "UxVMemoEditorActivity - finish()");

		// The read position is sent only for an unmodified document whose file id parses to a
		// number above 0, such as "15"; an id of "null" or "0" skips it.
		if (!isDocModified() && getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0) {
			// Sent only for the user's own files, whether private or shared by the user.
			if (!getServiceData().isShared() || (getServiceData().isShared() && getServiceData().isMyFile())) {	// My Folder or Shared Mine
				getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
			}
		}
		
		if(mPoLinkNewMsgCountCallback != null) {
			PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
		}

        if(mPushListener != null) {
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
        }

		// The closed-usage event, the auto-save stop and the ribbon release run on every finish,
		// including finishes from back, save-then-close and cancelled loading.
		IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));
		mSaveManager.onStopAutoSave();
		
		if(mRibbonProvider != null)
			mRibbonProvider.release();
		super.finish();
	}
	
	@Override
	protected void setCustomActionBar()
	{
		Bundle data = getIntent().getExtras();
		// Without intent extras the activity deletes the auto-saved file and finishes instead of
		// building the bar.
		if( data == null )
		{
			mSaveManager.deleteAutoSavedFile();
			finish();
		}
		else {
			mToolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
			setSupportActionBar(mToolbar);
			if (mActionBarView == null) {
				mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_vm_editor, null);
			}
			actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);
			ImageView ivMenuIcon = (ImageView) mActionBarView.findViewById(R.id.iv_menu_icon);
			actionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.actionbar_icon);

			ImageButton backIconButton = (ImageButton) actionBarIconlay.findViewById(R.id.actionbar_icon_back);

			// Phones hide the back arrow and keep the menu and document icons; tablets do the
			// reverse and tint the back arrow with an enable-state drawable.
			if (mIsPhone) {
				backIconButton.setVisibility(View.GONE);
			} else {
				ivMenuIcon.setVisibility(View.GONE);
				actionBarIcon.setVisibility(View.GONE);
				backIconButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha));
			}


			actionBarTitle = (TextView) mActionBarView.findViewById(R.id.actionbar_title);
			actionBarTitle.setText(FmFileUtil.getFileNameFromPath(mDisplayName));
			changeFileNameColor();

			mBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);

			actionBarIconlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// On phones the icon opens document navigation; on tablets it acts as back,
					// with the same save-confirm flow as onBackPressed.
					if (mIsPhone)
						showDocNavigation();
					else
					{
						if(mEditText != null && getEditable())
						{
							mEditText.moveToScroll();
							// When saveAsConfirm returns true a save is under way, and
							// SavingThenClose makes onSaveComplete finish the activity afterwards.
							// Otherwise the bookmark info is uploaded and the activity closes at
							// once.
							if(mSaveManager.saveAsConfirm())
							{
								m_eSavingType = SAVETYPE.SavingThenClose;
								return;
							}
							else {
								uploadBookMark();
							}
						}
						mSaveManager.deleteAutoSavedFile();
						finish();
					}

				}
			});

			actionBarIconlay.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					EditorUtil.showToolTip(UxVMemoEditorActivity.this, arg0, R.string.string_ribbon_document_menu);
					return true;
				}
			});

			if( actionBarIcon!= null) {
				actionBarIcon.setImageDrawable(getDocumentFormatIcon());
			}

			ActionBar actionBar = getSupportActionBar();
			// The custom view fills the whole bar, and the standard title is turned off so only
			// the custom title shows.
			actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		}
	}
	
	private void initControls()
	{
		// The ScrollView holds an 8-pixel-wide spacer whose height adjustEditScroll keeps equal to
		// the editor's scroll height, so the ScrollView's range and position mirror EditCtrl's own
		// scrolling.
		ViewGroup.LayoutParams svLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// scroll에 포함 될 레이아웃
		LinearLayout llScroll = new LinearLayout(this);
		llScroll.setLayoutParams(svLp);
		LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_viewInScroll = new View(this);
		// Alpha byte 00 makes this color fully transparent.
		m_viewInScroll.setBackgroundColor(0x00f3f3f3);	// 스크롤 위치보기위한 임시색..
		m_viewInScroll.setLayoutParams(llLp);
		llScroll.addView(m_viewInScroll);		
		
		m_svEdit = (ScrollView)findViewById(R.id.svEdit);
		m_svEdit.addView(llScroll);
		// Returning true consumes every touch, so the user cannot scroll the ScrollView directly;
		// only adjustEditScroll moves it.
		m_svEdit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mEditText = (EditCtrl)findViewById(R.id.et_main);
		
		mEditText.setEditControllLitener(mEditCtrlLitener);
		
		// The gesture detector must exist before initialize, which receives it.
		m_EditGestureDetector = new EditGestureDetector(this, mEditText);
		mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mEditText.initialize(this, m_EditGestureDetector);
		mEditText.newInfo();
		
		mEditText.setOnKeyPreImeListener(this);

        mExportButton = (AppCompatButton) findViewById(R.id.bt_export_word);
		mExportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exportWord();
			}
		});

		mInlinePopup = new UiInlinePopup(this, mEditText);

		setOnMouseRightButtonClickListener(mEditText, new MouseHandler.OnMouseRightButtonClickListener() {

			@Override
			public boolean onMouseRightButtonClick(View view, float x, float y) {
				mEditText.onMouseRightButtonClick(x, y);
				return true;
			}
		});
		
		// Runs on the main thread, where worker tasks post their UI work. what -1555 carries the
		// SafCopyThread result that follows a temporary save.
		mUiHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// result of the SAF copy started after a temp save
				if(msg.what == -1555)
				{
					// arg1 0 means the copy succeeded, and the stored save flags are passed to
					// onSaveComplete. Any other value shows an error toast, deletes the engine's
					// temporary save file and clears its path.
					if(msg.arg1 == 0)
						mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
					else
					{
						showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);
						File file = new File(mEngineSavePath);
						if( file.exists() )
							file.delete();
						mEngineSavePath = null;
					}
				}
			}
			
		};

		// Every message is passed to processExportWord, so all export steps run on the main thread
		// in the order they are queued.
		mExportHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				processExportWord(msg.what);
			}
		};
	}
	
	private void setValueFromIntent() 
	{
		// Reads the launch extras into the base-class fields, decides whether the document is
		// editable, and opens the file.
		Bundle data = getIntent().getExtras();
		
		m_nUpdateTime = data.getLong("key_updatetime");
		setFileId(data.getString("file_id"));
		setFilePath(data.getString("key_filename"));
		mVoiceFilePath = data.getString("vMemoVoiceFilePath", "");
		m_nDocExtensionType = data.getInt("file_type");
		m_bExcuteByOtherApp = data.getBoolean("by_other_app", false);
		m_sPoDrivePath = data.getString("key_PoDrivePath");
        m_sOwnerName = data.getString("ownerName");
        m_sFileId = data.getString("file_id");
		mDisplayName = data.getString("key_PoDrivePath");
		mStarredTime = data.getLong("starredTime");

		// A restore launch swaps in the restore file id and keeps the original path;
		// onSaveComplete shows that path as the save location unless the save was a save-as.
		if (data.getBoolean("open_restore_file", false))
		{
			setFileId(data.getString("restore_file_id", null));
			m_strRestoreOriginalFilePath = data.getString("restore_original_path", null);
			mSaveManager.setRestoreFilePath( m_strFilePath );
		}
		
		// Editable only when the file is the user's own and usage is not exceeded; other users'
		// files and exceeded usage open read-only.
		if (getServiceData().isMyFile()) {
			if (isUsageExceeded()) {
				setEditable(false);
			} else {
				setEditable(true);
			}
		} else {
			setEditable(false);
		}
		setEditTextChangedListener();
	    
		if(mSearchManager!=null)
			mSearchManager.setSearchKey(data.getString("search-key"));

		// Each of the six flags defaults to false when its extra is missing.
		mSaveManager.setFileInfo(data.getBoolean("new_file", false), data.getBoolean("web_file", false),
				data.getBoolean("preview_temp_file", false), data.getBoolean("open_restore_file", false),
				data.getBoolean("restore_new_file", false), m_strRestoreOriginalFilePath);
        mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());
		
		// openFile runs last because it branches on the save manager's new-file state, which
		// setFileInfo has just set.
		openFile( m_strFilePath , false); 
	}

	private void initFile() {

		// Context.getDir creates the private polarisTextTmp directory when needed; its path
		// replaces the static buffer and line-list defaults.
		File f = new File("polarisTextTmp");
		String dirName = f.getName();
		File new_dir = mContext.getDir(dirName, Context.MODE_PRIVATE);

		String szDataPath = null;
		if( new_dir.exists() ) {
			szDataPath = new_dir.getPath();
			TEXT_BUF_FILE = szDataPath + "/textbuf";
			PATH_LINELIST = szDataPath + "/Print_lineList";
		}

		// The text buffer file is recreated empty on each start, and the line-list file is
		// removed; a failed createNewFile is only logged.
		File buffer = new File(TEXT_BUF_FILE);
		if (buffer.exists()) {
			buffer.delete();
		}
		try {
			buffer.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		File linelist = new File(PATH_LINELIST);
		if (linelist.exists()) {
			linelist.delete();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Orientation handling runs only on an actual change, since other configuration changes
		// also reach this method.
		if(m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}

		// The first call only records the locale; onChangeLocale runs only when a later call
		// brings a different one.
		if(m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if(!newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
		}
		
		invalidateOptionsMenu();
		if(mMessage != null)	mMessage.onConfigurationChanged(newConfig);
		if(mEditText != null) hideInlinePopup();

		// Search mode 1 is find and 2 is replace. An editable editor in replace mode stays in
		// replace, and one with no search (0) is left alone. Find mode or a read-only editor goes
		// through setModeChange(false) and ends in mode 1, even when no search was active.
		int searchMode = mSearchManager.getSearchMode();
		if(searchMode != 1 && getEditable()) {
			if (searchMode == 2)
				setModeChange(true);
		} else {
			setModeChange(false);
		}
		changeFileNameColor();
		setTitle();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onChangeOrientation(int orientation) {
		setTitle();
		if (mCallback!=null)
			mCallback.onOrientationChanged(m_nOrientation);

		if(mRibbonProvider != null)
			mRibbonProvider.onOrientationChanged(orientation);

		// In landscape with the IME showing, the export button is hidden; any other state shows
		// it.
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {	// 가로
			if (EditorUtil.isIMEShowing(this)) {
				hideExportButton();
			} else {
				showExportButton();
			}
		} else {
			showExportButton();
		}

		super.onChangeOrientation(orientation);
	}
	
	@Override
	protected void onChangeLocale() {
		// A visible find bar is refreshed for the new locale by finishing its action mode and
		// starting it again with the same callback.
		if(mSearchManager!=null && mSearchManager.getCallBack() != null)
		{
			if (mSearchManager.getCallBack().isShow())
			{
				mSearchManager.getCallBack().onLocale();
				mSearchManager.getCallBack().finish();
				startActionMode(mSearchManager.getCallBack());
			}
		}

		mSaveManager.onLocale();
		
		if(mRibbonProvider != null)
			mRibbonProvider.onChangeLocal(getResources().getConfiguration().locale);
		
		super.onChangeLocale();
	}
	
	@Override
	public void onMenuVisibilityChanged(boolean arg0) {
		// Any change in menu visibility clears the whole fragment back stack synchronously.
		while( getFragmentManager().getBackStackEntryCount() > 0 )
			getFragmentManager().popBackStackImmediate();
	}

    private void setEditTextChangedListener() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// After beforeTextChanged has already reported a deletion, the change is passed
				// with before = 0 so the removed characters are not counted twice.
				if(m_bBeforeChange) {
					mEditText.changedText(s, start, 0, count);
					m_bBeforeChange = false;
				}
				else {
					mEditText.changedText(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Example: replacing 5 selected characters with 2 gives count 5 > after 2. The
				// removal of 5 is reported here, and onTextChanged then reports (start, 0, 2).
				// This happens only when insert is enabled and the range lies inside the current
				// block bounds.
				if(mEditText.getEnableInsert())
				{
					if(count > after )
					{
						if( mEditText.getBlockStartOffset() <= start && start+count <= mEditText.getBlockEndOffset() )
						{
							m_bBeforeChange = true;
							mEditText.changedText(s, start, count, 0);
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any real change resets the auto-save timer; tablets also reveal the undo and
				// redo buttons.
				if (mEditText.isChanged()) {
					if(mIsTablet){
						if (menuUndo != null)
							menuUndo.setVisibility(View.VISIBLE);
						if (menuRedo != null)
							menuRedo.setVisibility(View.VISIBLE);
					}
					EvAutoSaveProc.getInstance().resetTimer();
				}
				updateUndoRedoOptionMenu();
			}
		});
	}

	@Override
	public void onBackPressed() {
		
		// Back is handled in this order: an open drawer, the fragment back stack, a visible
		// message fragment, the ribbon, and finally closing with a save check.
		if( !closeDocumentDrawer() )
		{
			if( getFragmentManager().getBackStackEntryCount() > 0 )
				getFragmentManager().popBackStack();
			else if(mMessage != null && mMessage.isVisible())
				backStackMessageFragment();
			else if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck() )
			{
				return;
			}
			else 
			{
				// Same close flow as the tablet back icon: a pending save returns here and
				// finishes in onSaveComplete with SavingThenClose.
				if(mEditText != null && getEditable())
				{
					mEditText.moveToScroll();
					if(mSaveManager.saveAsConfirm())
					{
						m_eSavingType = SAVETYPE.SavingThenClose;
						return;	
					}
					else {
						uploadBookMark();
					}
				}
				mSaveManager.deleteAutoSavedFile();
				super.onBackPressed();
			}
		}
	}

	@Override
	public void invalidateOptionsMenu() {
		
		// Calls onPrepareOptionsMenu directly with the stored menu, so the action-bar buttons are
		// refreshed at once rather than only when the framework next prepares the menu.
		if(m_oMenu != null)
			onPrepareOptionsMenu(m_oMenu);
		updateToolbarMenu();
		super.invalidateOptionsMenu();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Undo, redo and talk buttons are looked up and wired only once; undo and redo run on
		// worker threads through UndoRedoProgress.
		if (menuUndo == null) {
			menuUndo = (ImageButton)mActionBarView.findViewById(R.id.undo);
			menuUndo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new UndoRedoProgress(true).start();
				}
			});
			menuUndo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					EditorUtil.showToolTip(UxVMemoEditorActivity.this, arg0, R.string.string_contextmenu_object_undo);
					return true;
				}
			});
		}
		
		if (menuRedo == null) {
			menuRedo = (ImageButton)mActionBarView.findViewById(R.id.redo);
			menuRedo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new UndoRedoProgress(false).start();
				}
			});
			menuRedo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					EditorUtil.showToolTip(UxVMemoEditorActivity.this, arg0, R.string.string_contextmenu_object_redo);
					return true;
				}
			});
		}
		if(menuTalk == null){
			menuTalk = (ImageButton)mActionBarView.findViewById(R.id.beta);
			menuTalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The talk button toggles the message fragment.
					if(mMessage.isVisible())
						closeMessageFragment();
					else
						openMessageFragment();
				}
			});
			menuTalk.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					EditorUtil.showToolTip(UxVMemoEditorActivity.this, v, R.string.string_common_communication);
					return true;
				}
			});
		}

		checkShowFavoriteButton();
		return super.onPrepareOptionsMenu(m_oMenu);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The keyboard is reopened 700 ms after resume only if onPause saw the IME showing; the
		// flag is then cleared.
		invalidateOptionsMenu();
		if(m_bKeyboard) mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYPAD.OPEN, 700);
		m_bKeyboard = false;
		m_bResumed = true;
	}

	@Override
	public void onPause()
	{
		// m_bResumed drops before super.onPause, and an auto save is fired after it.
		m_bResumed = false;
        if ( m_oMenu != null) {
            m_oMenu.close();
        }
		if(isShowImmKeyboard())
		{
			m_bKeyboard = true;
		}
		super.onPause();
		mSaveManager.OnAutoSaveFired();

	}

	@Override
	public void onError(int a_nErrorCode) {
		m_bProcessingError = true;
	}
	
	EditCtrl.EditControllLitener	mEditCtrlLitener = new EditCtrl.EditControllLitener() {

		@Override
		public void showScrollingPopup() {
			// Popup state 0 is used for editable documents and 2 for read-only ones.
			if( getEditable() )
				setToastPopupState(0);
			else
				setToastPopupState(2);
		}

		@Override
		public boolean isShowSoftKeyBoard() {
			return m_bShowSoftKeyboard;
		}

		@Override
		public void setShowSoftKeyBoard(boolean isShow) {
			m_bShowSoftKeyboard = isShow;
		}

		@Override
		public void setShowImmKeyboardSatate(boolean isShow) {
			m_bIsShowImm = isShow;
		}

		@Override
		public int getPrefFontSize() {
			return mPreference.getPrefFontSize();
		}

		@Override
		public void setPrefFontSize(int fontSize) {
			mPreference.setPrefFontSize(fontSize);
			if(mRibbonProvider != null)
				mRibbonProvider.updateRibbonUnitState();
		}

		@Override
		public int getPrefEncoding() {
			return mPreference.getPrefEncoding();
		}

		@Override
		public int getPrefTheme() {
			return mPreference.getPrefTheme();
		}

		@Override
		public int getTTSStartingPosition() {
			return 0;
		}

		@Override
		public String getTempFilePath() {
			// Returns null when the private polarisTextTmp directory does not exist.
			File f = new File("polarisTextTmp");
			String dirName = f.getName();
			File new_dir = getDir(dirName, Context.MODE_PRIVATE);

			String szDataPath = null;
			if( new_dir.exists() ) {
				szDataPath = new_dir.getPath();
			}
			return szDataPath;
		}

		@Override
		public void showToast(String str) {
			UxVMemoEditorActivity.this.showToast(str, Toast.LENGTH_LONG);
		}

		@Override
		public int getPaddingTop() {
			// Returns -1 when TargetScreenDpi reports no positive status-bar height.
			int paddingTop = -1;
			if (TargetScreenDpi.isStatusBar(mContext) > 0)
				paddingTop = TargetScreenDpi.isStatusBar(mContext);
			return paddingTop;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Keeps the hidden ScrollView and the quick-scroll thumb in step with the editor's
			// vertical scroll.
			adjustEditScroll(t);
			setScrollThumbTimer();
		}

		@Override
		public void onUpdateUndoRedoOptionMenu() {

			// Posted to mUiHandler so the menu update runs on the main thread, whichever thread
			// EditCtrl calls from.
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					updateUndoRedoOptionMenu();
				}
			});
		}

		@Override
		public void onRefreshOptionsMenu() {}
	};

	private boolean						m_bShowSoftKeyboard = true;
	private boolean						m_bIsShowImm = false;
	
	
	public boolean hideSoftKeyboard() {
		boolean result = false;
		try {
			{
				// Clears the soft-keyboard flag and hides the cursor before asking the IME to
				// hide; returns the IME result, or false when an exception is caught.
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null)
				{
					m_bShowSoftKeyboard = false;
					mEditText.setCursorState(false);
					result = imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean showSoftKeyboard() {
		boolean result = false;
		// Shows nothing unless the activity is resumed and the document is editable. With an
		// accessory keyboard attached it reports success without calling the IME.
		if( !checkResumed() )
			return result;

		if( !getEditable() )
			return result;

		if (!EditorUtil.isAccessoryKeyboardState(mContext)){
			try {
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null)
				{
					m_bShowSoftKeyboard = true;
					mEditText.setCursorState(true);
					result = imm.showSoftInput(mEditText, 0, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			result = true;
		}
		return result;
	}

	public boolean isShowSoftKey()
	{
		return m_bShowSoftKeyboard;
	}
	
	public boolean isShowImmKeyboard()
	{
		return m_bIsShowImm;
	} 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every returning activity restores cursor visibility and drops the drawing cache through
		// setScreenSetting(false).
		setScreenSetting(false);

		switch (requestCode) {
			case UiEnum.ACTIVITY_REQUEST.REQ_TEXT_PREFERENCE:
				if (resultCode != Activity.RESULT_CANCELED) {
					// The theme argument is 0; missing extras keep the current font size and
					// encoding.
					mPreference.setPreference(
							data.getIntExtra("font_size", mPreference.getPrefFontSize()),
							0,
							data.getIntExtra("encoding", mPreference.getPrefEncoding())
					);
				}
				break;
			case 71:
				if( resultCode == Activity.RESULT_OK ) {
					Bundle bundle = data.getExtras();
					PoServiceInterface.PoServiceStorageData serviceStoragedata = (PoServiceInterface.PoServiceStorageData) bundle.getParcelable("storageData");
					// SaveMode is rebuilt from its ordinal, stored by the save dialog in the
					// bundle.
					mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")],
							bundle.getString("uploadPath"), bundle.getString("localPath"),
							serviceStoragedata);

					serviceStoragedata.getServiceStorageType();
				}
				else if(resultCode == Activity.RESULT_CANCELED) {
					mSaveManager.OnSaveDialogCancelDismiss();
				}
				break;
			case 13000:
				// Returning from request 13000 refreshes the favorite button and the message
				// fragment's scene.
				checkShowFavoriteButton();
				PoMessagingContainerFragment message = getMessage();
				if(message != null) {
					message.updateCurrentScene();
				}
				break;
			case UiEnum.ACTIVITY_REQUEST.PROCESS_TEXT_REQUEST_CODE:
				if(resultCode == RESULT_OK && data != null)
				{
					// The processed text replaces the selection through EditCtrl's paste path.
					CharSequence result = data.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
					if( result != null)
					{
						mEditText.setTranselateResult(result.toString());
						mEditText.startPasteProgress();
					}
				}
				break;
			case SafHelper.REQ_WRITE_URI_PERMISSION:
				// A refused or failed SD-card permission grant shows the permission prompt again;
				// a successful one refreshes the folder list in an open save dialog.
				if(!ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data)) {
					SafHelper.showNeedToExtSDCardWritePermission(this, true);
				} else {
					if(mSaveManager.getFileSaveDialog() != null) {
						mSaveManager.getFileSaveDialog().refreshFolderList();
					}
					Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
	
	@Override
	public void showToast(String a_strToastString, int a_nToastDuration) {
		// A single Toast is reused. When it is on screen or has no view it is cancelled, then
		// given the new text and duration, so repeated messages replace each other instead of
		// queueing.
		if(m_oToast == null)
		{
			m_oToast = Toast.makeText(this, a_strToastString, a_nToastDuration);
		}
		else {
			if( m_oToast.getView() == null || m_oToast.getView().isShown() ){
				m_oToast.cancel();
			}
			m_oToast.setText(a_strToastString);
			m_oToast.setDuration(a_nToastDuration);
		}

		m_oToast.show();

	}

////////////////////////////////				Inline Popup			//////////////////////////////

	private UiInlinePopup			mInlinePopup;
	
	/**
	 * Holds 0 for editable documents and 2 for read-only ones; see showScrollingPopup in
	 * mEditCtrlLitener.
	 */
	private int						m_nToastPopupState = 0;
	
	private EditGestureDetector		m_EditGestureDetector = null;

	
	public void hideInlinePopup() {
		if (mInlinePopup != null && mInlinePopup.isShow()) {
			mInlinePopup.hide();
		}
	}
	
	public void showToastPopup(boolean a_bPopStatus) {
		// Read-only documents get the read-only menu. Otherwise a selection from 3 to 7 (length 4)
		// gets the block menu and an empty selection gets the cursor menu; the popup shows only
		// when create succeeds.
		int inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
		if(!getEditable()) {
			inlineType = UiInlineFunction.InlineType.TEXT_READONLY.ordinal();
		} else {
			int selStart = mEditText.getSelectBegin();
			int selEnd = mEditText.getSelectEnd();
			int selLength = selEnd - selStart;
			inlineType = selLength > 0 ? UiInlineFunction.InlineType.TEXT_BLOCK.ordinal() : UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
		}
		
		if (mInlinePopup.create(inlineType)) {
			mInlinePopup.show(a_bPopStatus);
		}
	}
	
	public int getToastPopupState() {
		return m_nToastPopupState;
	}

	public void setToastPopupState(int nToastPopupState) {
		this.m_nToastPopupState = nToastPopupState;
	}
	
	public void onInlineMenuClick(int a_menuId) {
		
		if(a_menuId == UiInlineFunction.FunctionType.SELECT_ALL.getTextId() ) {
			
			// Select-all selects from 0 to the text length of the loaded block and reopens the
			// popup for the new selection.
			mEditText.setSelection(0, mEditText.getText().length());
			setToastPopupState(0);
			showToastPopup(false);	
		}
		else if(a_menuId == UiInlineFunction.FunctionType.CUT.getTextId()) {

			mEditText.onCut();
		}
		else if(a_menuId == UiInlineFunction.FunctionType.COPY.getTextId()) {

			mEditText.onCopy();
		}
		else if(a_menuId == UiInlineFunction.FunctionType.PASTE.getTextId()) {

			mEditText.startPasteProgress();
		}
		else if(a_menuId == UiInlineFunction.FunctionType.TRANSLATE.getTextId() ) {
			mEditText.onTranslate();
		}
	}
	
	private void onSearch(String searchStr, int searchType) {
        switch (searchType) {
            case SEARCH_BY_GOOGLE: {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, searchStr);
                startActivity(intent);
                break;
            }
            case SEARCH_BY_WIKI: {
                // Uses the interface language code and falls back to "en" when it is null.
                String locale = getResources().getConfiguration().locale.getLanguage();
                if (locale == null) locale = "en";
                Uri uri = Uri.parse(buildLookupUrl(searchStr, locale));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
            }
            case SEARCH_BY_BAIDU: {
                // An empty or null query opens nothing.
                if ( searchStr == null || searchStr.length() < 1 )
                    break;
                String szUrl = BAIDU_SEARCH_QUERY + searchStr;
                Charset oCharset = Charset.defaultCharset();
                String szCharset = oCharset.displayName();
                String szUtf8Url = null;
                // On a default charset other than UTF-8, the URL bytes in the default charset are
                // re-read as UTF-8 before the browser is started.
                if ( !szCharset.equals("UTF-8") ) {
                    try {
                        szUtf8Url = new String(szUrl.getBytes(Charset.defaultCharset()), "UTF-8");
                    } catch ( UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else
                    szUtf8Url = szUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(szUtf8Url));
                startActivity(intent);
                break;
            }
            case SEARCH_BY_DICTIONARY:
                break;
        }
    }

    private String buildLookupUrl(String select, String lang) {
        String m_strTargetLanguage = lang;
        String m_strLookupWord = select;
        String m_strLookupUrl = null;

        try {
            // Builds the prefix, the language code, the infix and the UTF-8 URL-encoded word;
            // returns null if that encoding throws.
            m_strLookupUrl = URL_PREFIX_WIKI + m_strTargetLanguage + URL_INFIX_WIKI + URLEncoder.encode(m_strLookupWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return m_strLookupUrl;
    }
	
	private void onShare() {
		// Shares the selected text as plain text; with no selection the chooser opens without a
		// text extra.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String strSelected = mEditText.getSelectString();

		if (strSelected != null && strSelected.length() > 0) {
			intent.putExtra(Intent.EXTRA_TEXT, strSelected);
		}
		String share = getString(R.string.string_contextmenu_object_share);
		startActivity(Intent.createChooser(intent, share));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		// While the find bar shows, back is passed to its callback first. Every key event resets
		// the auto-save timer.
		if( mSearchManager != null )
		{
			UiTextFindCallback callback = mSearchManager.getCallBack();
			if( callback != null && callback.isShow() && event.getKeyCode() == KeyEvent.KEYCODE_BACK  )
			{
				callback.dispatchKeyEvent();
			}
		}
		EvAutoSaveProc.getInstance().resetTimer();
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent a_event) 
	{
		// Each finger lift resets the auto-save timer. A touch down while a tooltip shows hides
		// that tooltip at the touch point.
		if (a_event.getAction() == MotionEvent.ACTION_UP) 
		{
			mRootView.findFocus();
			EvAutoSaveProc.getInstance().resetTimer();
		}
		if (a_event.getAction() == MotionEvent.ACTION_DOWN && UiTooltipHelper.isShowToolTop()){
			CMLog.d(UiTooltipHelper.class.getSimpleName(), "dispatchTouchEvent ShowToolTop");
			UiTooltipHelper.hideToolTip((int)a_event.getX(), (int)a_event.getY());
		}
		return super.dispatchTouchEvent(a_event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back runs the onBackPressed chain and returns false; other keys go to the base class.
		boolean result = false;	
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK://키보드에서 back키가 눌려졌을 때 저장여부를 확인해줌.
			onBackPressed();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	///////////////////////////////////
	//			Shortcut Key			//
	//////////////////////////////////
	@Override
	public boolean onShortcutKeyClick(int action, int cmdkey, int subkey) {
			// Shortcuts not handled here fall through to the base class.
			ALog.d(">> processSonShortcutKeyClickhortcutKey " + KeyboardHandler.KeycodeToChar(subkey));
			return processShortcutKey(null, action, cmdkey, subkey) ? true : super.onShortcutKeyClick(action, cmdkey, subkey);					
	}
	
	// cmdkey: 1 = Ctrl, 2 = Alt, 4 = Shift
	public boolean processShortcutKey(View view, int action, int cmdkey, int subkey) {
		// cmdkey must equal one modifier value exactly: Ctrl+S (1) saves, but Ctrl+Shift+S (5)
		// falls through and returns false. Matched combinations are consumed on both key down and
		// key up but act only on key up.
		ALog.d(">> processShortcutKey " + KeyboardHandler.KeycodeToChar(subkey));
		boolean result = true;
		
		switch(subkey) {
		case KeyEvent.KEYCODE_S:
			if(cmdkey == 1) {
				if(action == KeyEvent.ACTION_UP) {
					doSave();
				}
				return result;
			}
			break;
		case KeyEvent.KEYCODE_F:
			if(cmdkey == 1) {
				if( action == KeyEvent.ACTION_UP ) {
					if ( mSearchManager != null ) {
						if ( mCallback == null ) {
							mCallback = new UiTextFindCallback(this);
						}
						mSearchManager.setCallback(mCallback);
						startActionMode(mSearchManager.getCallBack());
					}
					else
						break;
				}
				return result;
			}
			break;
		// Ctrl+H opens the same find bar as Ctrl+F.
		case KeyEvent.KEYCODE_H:
			if(cmdkey == 1) {
				if( action == KeyEvent.ACTION_UP ) {
					if ( mSearchManager != null ) {
						if ( mCallback == null ) {
							mCallback = new UiTextFindCallback(this);
						}
						mSearchManager.setCallback(mCallback);
						startActionMode(mSearchManager.getCallBack());
					}
					else
						break;
				}
				return result;
			}
			break;
		case KeyEvent.KEYCODE_Z:
			if(cmdkey == 1) {
				if( action == KeyEvent.ACTION_UP ) 
					new UndoRedoProgress(true).start();
				
				return result;
			}
			break;
		case KeyEvent.KEYCODE_Y:
			if(cmdkey == 1) {
				if( action == KeyEvent.ACTION_UP )
					new UndoRedoProgress(false).start();
				
				return result;
			}
			break;
		// F1 is consumed with no action.
		case KeyEvent.KEYCODE_F1:
			return result;		
		// F10 is consumed with any modifiers; only Shift+F10 on key up opens the inline popup.
		case KeyEvent.KEYCODE_F10:
			if(action == KeyEvent.ACTION_UP && cmdkey == 4)
				showToastPopup(true);
			return result;
		default:
            break;
		}		
		
		return false;
	}	
		
	@Override
	public boolean onKeyEventPreIme(KeyEvent event) {

		// Builds the bitmask that processShortcutKey compares: Ctrl+Shift gives 1 | 4 = 5.
		int cmdKey = 0;

		if(event.isCtrlPressed()) 
			cmdKey |= 1;
		if(event.isShiftPressed())
			cmdKey |= 4;
		if(event.isAltPressed()) 
			cmdKey |= 2;
		
		return processShortcutKey(null, event.getAction(), cmdKey, event.getKeyCode());
	}

	private UiTextEditorQuickScroll	mQuickScroll;
	
	private void initQuickScroll(){
		FrameLayout quickScrollFrame = (FrameLayout)findViewById(R.id.flScrollPos);
		ImageButton quickScrollButton = (ImageButton)findViewById(R.id.file_scroll_button);
		// setBackground needs API 16, so API 15 and older use the older setBackgroundDrawable.
		if(Build.VERSION.SDK_INT <= 15)
			quickScrollButton.setBackgroundDrawable(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
		else
			quickScrollButton.setBackground(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
		mQuickScroll = new UiTextEditorQuickScroll(this);
		mQuickScroll.initQuickScroll(quickScrollFrame, quickScrollButton);
		mQuickScroll.setListener(this);
	}
	
	public void setScrollThumbTimer() {
		mQuickScroll.setScrollThumbTimer();
	}
	
	@Override
	public int getHeight() {
		// These overrides give UiTextEditorQuickScroll the editor's height, thumb size, scroll
		// position and scroll height, and let its thumb drag scroll the editor.
		return mEditText.getHeight();
	}

	@Override
	public int getViewPosition() {
		return mEditText.getVerticalScrollThumbSize();
	}

	@Override
	public int getScrollViewPosition() {
		return mEditText.getScrollPos();
	}

	@Override
	public int getScrollHeight() {
		return mEditText.getScrollHeight();
	}

	@Override
	public boolean isEditTextChanged() {
		return mEditText.getBufferChanged();
	}

	@Override
	public void OnScrollByThumb(int nThumbPos, int nThumbRange) {
		mEditText.scrollByThumb(nThumbPos, nThumbRange);
	}
	
	@Override
	public void OnStartBufferProgress() {
		// A buffer load starts only when no loading is already under way.
		if(!mEditText.getLoadingProgress()){
			new BufferProgress().start();
		}
	}
	
	private void directChangeEncoding(int a_nEncoding) {
		int newEncoding = a_nEncoding;
		
		// The view resets to block 1 at offset 0 before reloading, after saving the last display
		// position in the preferences.
		mEditText.setCurBlock(1);
		mEditText.setSelection(0);
		mEditText.invalidate();
		mPreference.setLastDisplayPosition();
		
		// Encoding 0 reopens the file through openFile so the charset is detected again; any other
		// value reloads directly with that encoding and refills the view through OpenProgress with
		// the cancelable dialog.
		if (newEncoding == 0) {
			openFile( m_strFilePath , true);
		} else {
			mEditText.directReload(m_strFilePath, newEncoding);
			
			m_openProgressService = Executors.newFixedThreadPool(1);
			m_openProgressService.execute(new OpenProgress ( 0, m_strFilePath , true) );
		}
	}

	public void setEditorPreference(int a_nFontSize, int a_oTheme, int a_nEncoding)
	{
		mEditText.setEditPreference(a_nFontSize, a_oTheme, a_nEncoding);
	}
	
	public void setThemePreference( int a_oTheme )
	{
		mPreference.setPrefTheme(a_oTheme);
		mEditText.setTheme(a_oTheme);
	}
	
	public int getPrefTheme()
	{
		return mPreference.getPrefTheme();
	}
	
	public boolean isModified()
	{
		return mEditText.isChanged();
	}
	
	public boolean isTempFileModified()
	{
		return mEditText.isTempFileChanged();
	}

	public void setPrefFontSize(int fontSize) {
		mPreference.setPrefFontSize(fontSize);
		mPreference.setPreference();
	}
	public int getPrefFontSize()
	{
		return mPreference.getPrefFontSize();
	}

	/**
	 * Lets UiTextEditorPreference read editor and file state and apply font, theme and encoding
	 * changes, which are forwarded to EditCtrl or directChangeEncoding.
	 */
	public UiTextEditorPreferenceListener mPreferenceListener = new UiTextEditorPreferenceListener() {

		@Override
		public void onSetEditorPreference(int a_nFontSize, int a_oTheme, int a_nEncoding) {
			setEditorPreference(a_nFontSize, a_oTheme, a_nEncoding);
		}

		@Override
		public boolean isNewFile() {
			return mSaveManager.isNewFile();
		}

		@Override
		public boolean isModified() {
			return mEditText.isChanged();
		}

		@Override
		public int getTopCaret() {
			return mEditText.getSelectBegin();
		}

		@Override
		public String getKey() {
			return m_strFilePath;
		}

		@Override
		public int getCurBlock() {
			return mEditText.getCurBlock();
		}

		@Override
		public void onDirectChangeEncoding(int a_nEncoding) {
			directChangeEncoding(a_nEncoding);
		}

		@Override
		public void hideKeyBoard() {
			hideSoftKeyboard();
		}
	};

	// 검색 및 교체
	UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener() {

		// Gives UiTextEditorSearchManager access to EditCtrl's selection, blocks and text so find
		// and replace can move through the block buffer.
		@Override
		public void setSelectTextPosition(int selectPosition) {
			mEditText.setSelection(selectPosition);
		}

		@Override
		public int getSelectStartPosition() {
			return mEditText.getSelectBegin();
		}

		@Override
		public int getSelectEndPosition() {
			return mEditText.getSelectEnd();
		}

		@Override
		public int getCurrentBlock() {
			return mEditText.getCurBlock();
		}

		@Override
		public String getBlockTextToIndex(int index) {
			return mEditText.getBlockText(index);
		}

		@Override
		public int getBlockCount() {
			return mEditText.getBlockCount();
		}

		@Override
		public void OnReplaceAllStop() {
			// After replace-all, a document with a single block reloads it on the main thread so
			// the view shows the replaced text.
			mEditText.setUndoOneAction(false);
			
			if( getBlockCount() == 1 ) {
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						mEditText.loadBlock(getCurrentBlock());
					}
				});
			}
		}

		@Override
		public void OnReplaceAllStart() {
			mEditText.setUndoOneAction(true);
		}

		@Override
		public void OnLoadBlockToIndex(int blockIndex) {
			// With a single block the view already holds the whole document, so no reload is
			// needed.
			if( getBlockCount() != 1 )
				mEditText.loadBlock(blockIndex);
		}

		@Override
		public void OnReplaceText(int starPos, int endPos, String changeString) {
			// The delete and insert are bracketed by setUndoOneAction(true) and
			// setUndoOneAction(false), and the document is then marked changed.
			mEditText.setUndoOneAction(true);
			mEditText.getText().delete(starPos, endPos);
			mEditText.getText().insert(starPos, changeString);
			mEditText.setUndoOneAction(false);
			mEditText.setChanged(true);
		}

		@Override
		public void OnReplaceText(int nBlock, int nStartOffset, int nEndOffset, String strText, String strReplace) {
			mEditText.replaceSubBuffer(nBlock, nStartOffset, nEndOffset, strText, strReplace);
		}
		
		
		@Override
		public boolean isEditorMode() {
			return getEditable();
		}

		@Override
		public int getBlockStartOffset() {
			return mEditText.getBlockStartOffset();
		}

		@Override
		public void setSelectTextPosition(int start, int end) {
			mEditText.setSelection(start, end);
		}

		@Override
		public String getEditTextString() {
			return mEditText.getText().toString();
		}

		@Override
		public void showLoadingProgress(boolean bLoadingProgress) {
			mEditText.setLoadingProgress(bLoadingProgress);
			if(bLoadingProgress)
				hideSoftKeyboard();
		}

		@Override
		public void hideSoftKeyboard() {
			UxVMemoEditorActivity.this.hideSoftKeyboard();
		}
		
		
	};

	/**
	 * Callbacks through which UiTextEditorSaveManager reads editor state, runs the EditCtrl save,
	 * and reports progress, completion and errors.
	 */
	public UiTextEditorSaveListener mSaveListener = new UiTextEditorSaveListener() {

		@Override
		public boolean isChanged() {
			return mEditText.isChanged();
		}

		@Override
		public void finishActivity() {
			finish();
		}

		@Override
		public void requestFocus() {
			mEditText.requestFocus();
		}

		@Override
		public void saveTextInfo(String fileName) {
			mEditText.saveTextInfo(fileName);
		}

		@Override
		public void onTempSaveComplete(boolean usedAutoSaveMode, boolean isSaveAs, UxOfficeBaseActivity.SAVETYPE saveType) {
			// The temporary save is copied from the engine save path to the document path on the
			// AsyncTask pool; its result arrives on mUiHandler as what -1555, and the flags are
			// stored for that handler.
			SafCopyThread thread = new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
			thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			mIsAutoSaveMode = usedAutoSaveMode;
			misSaveAs = isSaveAs;
			mSaveType = saveType;
		}

		@Override
		public void onSaveComplete(boolean usedAutoSaveMode, boolean isSaveAs, UxOfficeBaseActivity.SAVETYPE saveType) {
			// After a save that is not an auto save, the change flag is cleared and the save
			// location is shown. It is the restore original path when saving a restored file in
			// place, otherwise the upload path when one is set, otherwise the current path.
			uploadBookMark();
			if (!usedAutoSaveMode) {
				mEditText.setChanged(false);
				String savePath;
				if (mSaveManager.isRestoreFile() && !isSaveAs)
					savePath = m_strRestoreOriginalFilePath;
				else if (getServiceData().getUploadPath() != null)
					savePath = getServiceData().getUploadPath();
				else
					savePath = getCurrentPath();
				showSavePathToast(savePath);
			}
			if (m_oUserPatternHelper != null)
				m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 12);
			updateUndoRedoOptionMenu();
			actionBarTitle.setText(FmFileUtil.getFileNameFromPath(mDisplayName));
			if (mIsPhone)
				setTitleAfterSave(FmFileUtil.getFileNameFromPath(mDisplayName));
			mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYPAD.CLOSE, 300);
			if (mEditText.hasAnyUndoRedo() && !getSearchMode())
				updateUndoRedoOptionMenu();
			mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);

			// The save type picks the follow-up: upload and stay open, upload and close, close
			// after storing the read position, or email the file.
			if (saveType == UxOfficeBaseActivity.SAVETYPE.SavingThenUpload) {
				if (getServiceData().isSharedMyFile())
					m_isSharedFileSaved = true;
				getServiceInterface().requestVMemoTextUpdate(m_strFilePath);
				misSaveToPoDriveInbox = false;
				m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
			} else if (saveType == UxOfficeBaseActivity.SAVETYPE.SavingUploadAndClose) {
				getServiceInterface().requestVMemoTextUpdate(m_strFilePath);
				m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
				mSaveManager.deleteAutoSavedFile();
				finish();
			} else if (saveType == UxOfficeBaseActivity.SAVETYPE.SavingThenClose) {
				if (getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null")
						&& Long.valueOf(getServiceData().getFileId()) > 0
						&& (!getServiceData().isShared() || getServiceData().isMyFile())) {
					getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
				}
				if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage) {
					FmFileItem updateFile = FmFileUtil.makeFileItem(new File(m_strFilePath));
					getServiceInterface().setLastAccessTime(updateFile, FmOperationMode.LocalStorage);
				}
				mSaveManager.deleteAutoSavedFile();
				finish();
			} else if (saveType == UxOfficeBaseActivity.SAVETYPE.SavingThenEmail) {
				if (getServiceData().isSharedMyFile())
					m_isSharedFileSaved = true;
				sendEmail();
			}

			// A save-as produces a file owned by the user, so the document becomes editable.
			if (isSaveAs) {
				getServiceData().setMyFile(true);
				setEditable(true);
			}
			// Resets the save mode that doSave set to 1.
			setSaveMode(0);
		}

		@Override
		public void onSaveError(int errorCode) {
			if (m_oUserPatternHelper != null)
				m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, 12);
			CMLog.e("UxVMemoEditorActivity", "onSaveError : [" + errorCode + "]");
		}

		@Override
		public boolean onStartSaveProcess(String fileName, boolean isSave, boolean isDeleteBuf, boolean isAutoSave) {
			// The auto-save timer is off while EditCtrl writes the file and is restarted
			// afterwards, whether or not the save succeeded.
			EvAutoSaveProc.getInstance().TimerOff();
			boolean isSaved = mEditText.saveProcess(CommonContext.getApplicationContext(), fileName, isSave, isDeleteBuf, isAutoSave);
			EvAutoSaveProc.getInstance().initializeTimer();
			return isSaved;
		}

		@Override
		public void onSaveProgress(boolean show) {
			mEditText.setLoadingProgress(show);
			// When the progress closes, EditCtrl's document-close preparation runs with false.
			if (!show)
				mEditText.prepareDocumentClose(false);
		}

		@Override
		public void setSelectPath(String selectPath) {
			setSavethenUpload(selectPath);
		}

		@Override
		public void OnSaveDialogCancleDismiss() {
			mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYPAD.CLOSE, 300);
		}

		@Override
		public void onChangeFilePath(String filePath) {
			m_strFilePath = filePath;
		}

		@Override
		public String getFileName() {
			return EditorUtil.getFileNameWithoutExtension(m_strFilePath);
		}

		@Override
		public String getFilePath() {
			return m_strFilePath;
		}

		@Override
		public String getSavePathForRestoredFile() {
			return PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath);
		}

		@Override
		public void onChangeFielName(String fileName) {
			// The new name is stored with ".txt" appended.
			mFileName = fileName + ".txt";
		}

		@Override
		public boolean isSharedMyFile() {
			return getServiceData().isSharedMyFile();
		}

		@Override
		public boolean isEnableSave() {
			return !isFinishing();
		}

		@Override
		public void checkEmptyString() {
			// An empty document is given a single space before saving.
			if (mEditText.length() <= 0)
				mEditText.setText(" ");
		}

		@Override
		public String getFileId() {
			return getServiceData().getFileId();
		}

		@Override
		public String getCurrentPath() {
			return m_strCurrentPath;
		}

		@Override
		public boolean getTempFileModified() {
			return isTempFileModified();
		}

		@Override
		public void onResetTempFileChanged() {
			getEditCtrl().onTempSave();
		}

		@Override
		public void setSaveMode(int saveMode) {
			mSaveMode = saveMode;
		}
	};

	private void initSeaerch() {
		// Created in init after setValueFromIntent has run.
		mSearchManager = new UiTextEditorSearchManager(this);
		mSearchManager.setListener(m_searchListener);
	}

	private void startFindMode() {
		// Used by the phone navigation bar's find button. It starts in find mode 1, reusing the
		// existing UiTextFindCallback when there is one.
		DocumentLogManager.getInstance().recordClickEvent("Search");
		if (mCallback == null) {
			mCallback = new UiTextFindCallback(this);
		}
		mSearchManager.setCallback(mCallback);
		mSearchManager.setCallback(mCallback);
		mSearchManager.setSearchMode(1);
		startActionMode(mCallback);
	}
	
	public boolean getSearchMode() {
		boolean bRet = false;
		// Any search mode above 0, find or replace, counts as searching.
		if( mSearchManager.getSearchMode() > 0)
			bRet = true;

		return bRet;
	}
	
	public void setModeChange(boolean bReplaceMode) {
		invalidateOptionsMenu();
		if (bReplaceMode)
			mSearchManager.setSearchMode(2);
		else
			mSearchManager.setSearchMode(1);
		setTitle();
	}
	
	public void setSearchMode(boolean a_bSearch) {
		// Leaving search also hides the keyboard and pops the top back-stack fragment when there
		// is one.
		mEditText.setFindMode(a_bSearch);
		hideSoftKeyboard();
		mSearchManager.setSearchMode(a_bSearch ? 1 : 0);
		if(!a_bSearch)
			if( getFragmentManager().getBackStackEntryCount() > 0 )
				getFragmentManager().popBackStack();
	}

	public void find(boolean bNext)
	{
		mSearchManager.find(bNext);
	}
	
	public void replace(boolean bAll) {
		mSearchManager.replace(bAll);
	}

	@Override
	protected void onResultSharedFileSaveDialog(boolean result) {
		// With unsaved changes the file is saved, uploaded and closed. Without changes it is
		// uploaded directly only when the dialog result is true, and the activity closes either
		// way.
		if(mSaveListener.isChanged()) {
			if(result) {
				setNeedUpdatePush();
			}
			mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
		} else {
			if(result) {
				setNeedUpdatePush();
				getServiceInterface().startUpload(mSaveListener.getFilePath(), 
						getServiceData().getUploadPath(), getSaveMode());
			}
			mSaveManager.deleteAutoSavedFile();
			finish();
		}
	}
	
	public void updateUndoRedoOptionMenu()
	{
		// Phones show undo and redo state through the ribbon; tablets enable the action-bar
		// buttons from EditCtrl's undo and redo stacks.
		if(DeviceUtil.isPhone(this)){
			if(mRibbonProvider != null)
				mRibbonProvider.updateRibbonUnitState();
			return;
		}
		
		if (menuUndo != null)
			menuUndo.setEnabled(mEditText.hasMoreUndo());
		if (menuRedo != null)
			menuRedo.setEnabled(mEditText.hasMoreRedo());
	}
	
	@Override
	protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode saveMode)
	{
		// Always opens the save-as dialog, whatever mode is passed.
		mSaveManager.showSaveAsDialog();
	}
	
	/**
	 * 파일을 메모리로 읽어들임.
	 */
	private void openFile( final String strFilePath , boolean changeEncoding ) {
		// With write permission denied nothing is opened; resumeOpenDocument calls openFile again
		// once access is granted.
		int permissionCheck =  ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if( permissionCheck == PackageManager.PERMISSION_DENIED ) {
			return;
		}

		File oFile = new File(m_strFilePath);
		FmFileItem oFileItem = FmFileUtil.makeFileItem( oFile , getFileId(), getServiceData().getTaskId());
		oFileItem.mStorageType = getServiceData().getOpenStorageType();
		oFileItem.isMyFile = getServiceData().isMyFile();

		// The file's last-modified time plus ":" is passed to EditCtrl with the path and charset.
		String nLastModified = Long.toString(oFile.lastModified()) + ":";
		String DocMode;
		if (mSaveManager.isNewFile() == true)
			DocMode = "NewEdit";
		else DocMode = "Edit";
		recordLoadCompleteLog("FileView", oFileItem.m_strExt, DocMode, this.getFileId());
		DocumentLogManager.getInstance().recordDocADPageViewLog(this.isNewFile(), oFileItem.m_strExt, this.getFileId(), this.m_bExcuteByOtherApp);

        // The document-view call to the HTTP interface depends on storage: PoLink files only when
        // cached, not in Po format, with a file id and owned by the user; cloud, local, SD and USB
        // files only when not in Po format.
        if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if (getServiceData().IsFileCached() && !getServiceData().isPoFormatFile() && !TextUtils.isEmpty(this.getFileId())
                    && getServiceData().isMyFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(this.getFileId(), oFileItem.m_strExt, oFileItem.getSize());
            }
        }else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage() || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
            if (!getServiceData().isPoFormatFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(oFileItem.m_strExt, oFileItem.getSize());
            }
        }
				
		// A new file skips reading and loading entirely and is only flagged as new in EditCtrl.
		if (mSaveManager.isNewFile() == true)// 새로 생성한 파일이라면.
		{
			mEditText.setIsNewFile(true);
			m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);
		}
		else {// 열기로 여는 파일이라면.
			try {
				if ( m_oUserPatternHelper != null ) 
					m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);
				// 파일의 코드를 확인.
				File file = new File(strFilePath);
				InputStream in = new FileInputStream(file);
				if ( in == null )
					throw new FileNotFoundException();
				
				if ( file.isDirectory() )
					throw new IOException();
				
				long size = file.length();				
				// A file over Integer.MAX_VALUE bytes raises a plain Exception, which the last
				// catch reports with the encoding message.
				if ( size > Integer.MAX_VALUE )
					throw new Exception();		// 2GB 제한
				
				// Keeps up to 1024 bytes: reading stops once the sample is full or the stream
				// ends, so a 300-byte file gives a 300-byte sample.
				int numberOfTestBytes = 0;
				int numberOfRead;
				byte[] buffer = new byte[1024];
				byte[] testBytes = new byte[1024];
				
				// The sample keeps up to the first 1024 bytes of the file for charset
				// detection.
				while ((numberOfRead = in.read(buffer)) != -1 && numberOfTestBytes < 1024) {
					for (int index = 0; index < numberOfRead; index++) {
						// Zero bytes are kept in the sample so the UTF-16 byte layout check in
						// getCharset can see them.
						testBytes[numberOfTestBytes] = buffer[index];
						numberOfTestBytes++;
						if (numberOfTestBytes == 1024)
							break;
					}
				}
				in.close();
	
				byte[] encodingCheckBytes = new byte[numberOfTestBytes];
				System.arraycopy(testBytes, 0, encodingCheckBytes, 0, numberOfTestBytes);
	
				// A preference of 0 means automatic detection in getCharset; any other value
				// selects a fixed charset.
				int nEncoding = mPreference.getPrefEncoding();
				CMLog.v("ENCODING", "UxVMemoEditorActivity - openFile() - nEncoding : [" + nEncoding + "]");
				
				// An empty sample, such as an empty file, skips charset detection and
				// only sets the path.
				if(encodingCheckBytes.length != 0){
					String strCharset = getCharset(encodingCheckBytes, nEncoding);
					CMLog.i("ENCODING", "UxVMemoEditorActivity - openFile() - strCharset : [" + strCharset + "]");
					mEditText.setReadInfo(strFilePath, strCharset, nLastModified);
				} else {
					mEditText.setFilePath(strFilePath);
				}

				// Loading runs on a new single-thread executor; directChangeEncoding and the
				// bookmark jump replace this field with their own executors.
				m_openProgressService = Executors.newFixedThreadPool(1);
				m_openProgressService.execute(new OpenProgress ( 0, mEditText.m_strFilePath , changeEncoding) );

				mEditText.requestFocus();
				// The path, file name and cleared change flag are set on the UI thread right after
				// the load task is queued.
				m_strFilePath = strFilePath;
				mFileName = file.getName();
				mEditText.setChanged(false);//파일을 읽은 후 변화를 false로 한다.

			}
			catch (FileNotFoundException e) {
				if ( m_oUserPatternHelper != null ) 
					m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
				
				// A missing file and other read failures record a failed open and show a short
				// toast; the activity stays open.
				String strMsg = String.format("%s%s", mFileName, "cannot found.");
				Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
			}
			catch (IOException e) {
				if ( m_oUserPatternHelper != null ) 
					m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);

				String strMsg = String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding));
				Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
			}
			catch (Exception e) {
				if ( m_oUserPatternHelper != null ) 
					m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
				
				String strMsg = String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding));
				Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * A non-zero preference n returns entry n - 1 of the available list without further checks.
	 * For 0, a sample of 2 or more bytes is first tested for unmarked UTF-16. Otherwise
	 * CharsetDetector guesses using the interface language, and an empty or unsupported result
	 * becomes UTF-8.
	 */
	private String getCharset(byte[] bytes, int nEncoding) {
		
		String strCharset = "";
		
		if (nEncoding != 0)	strCharset = m_AvailableCharsetList.get(nEncoding - 1);
		else {
			if (bytes.length >= 2 )
				strCharset = getNoPrefixUnicodeCharset(bytes);
			
			if ( TextUtils.isEmpty( strCharset ) == true ){
				CharsetDetector detector = new CharsetDetector();
				detector.setText(bytes);
				detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage());
				CharsetMatch match = detector.detect();
				
				if ( match != null )
					strCharset = match.getName();
			} else {
				// An unmarked UTF-16 match is flagged to EditCtrl as a Unicode charset.
				mEditText.setUnicodeCharset(true);
			}
				
			
			if ( strCharset.length() <= 0 || Charset.isSupported(strCharset) == false )
				strCharset = "UTF-8";
		}
		CMLog.i("ENCODING", "UxVMemoEditorActivity - getCharset() - strCharset : [" + strCharset + "]");
		
		return strCharset;
	}
	
	/**
	 * When every even-index byte is zero the sample is taken as UTF-16BE; otherwise, when every
	 * odd-index byte is zero, as UTF-16LE. Any other mix returns an empty string, and an all-zero
	 * sample counts as UTF-16BE.
	 */
	private String getNoPrefixUnicodeCharset( byte[] bytes ) {
		String strUnicodeCharset = "UTF-16BE";
		boolean bUnicode = true;
		for(int i = 0 ; i < bytes.length ; i += 2 ) {
			if ( bytes[i] != 0 ){
				bUnicode = false;
				break;
			}
		}

		if ( bUnicode == false ) {
			strUnicodeCharset = "UTF-16LE";
			bUnicode = true;

			for(int i = 1 ; i < bytes.length ; i += 2 ) {
				if ( bytes[i] != 0 ){
					bUnicode = false;
					break;
				}
			}

			strUnicodeCharset = (bUnicode ? strUnicodeCharset : "");
		}

		return strUnicodeCharset;
	}
	
	private void loadAvailableCharsetList() {
		// Filters the detector's charset names down to those this runtime supports, keeping their
		// order for the preference index.
		m_AvailableCharsetList = new ArrayList<String>();
		String encodingItems[] = CharsetDetector.getAllDetectableCharsets();
		for (int i = 0 ; i < encodingItems.length ; i++ ) {
			if ( Charset.isSupported(encodingItems[i]) )
				m_AvailableCharsetList.add(encodingItems[i]);
		}
	}

	private boolean existFile( String a_oPath ) {
		// True only for a non-null path naming a file that can be both read and written.
		boolean result = false;
		
		if( a_oPath != null ) {
			File oFile = new File( a_oPath );
			
			if( oFile != null && oFile.exists() && oFile.canRead() && oFile.canWrite() ) {
				result = true;
			}
		}
		return result;
	}
	
	protected boolean IsExternalStorageDirectory()
	{
	    // The external storage root is used as a regular expression followed by ".*", so this
	    // tests whether the file path starts with that root.
	    final String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
	    return m_strFilePath.matches(LOCAL_ROOT_PATH + ".*");
	}

	public boolean getEditable() 
	{
		return mEditable;
	}

	public void setEditable(boolean editable) 
	{
		// Enables or disables the editor view together with the writing-buddy feature; mEditable
		// is what getEditable reports.
		if( editable ) {
			mEditText.setEnabled(true);
			POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
		} else {
			mEditText.setEnabled(false);
			POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
		}
		mEditable = editable;
	}
	
	public int getOrientation() 
	{
		return m_nOrientation;
	}

	private UiFileInfoFragment m_oFileInfoFragmentDialog;
	
	private void showAbout() {
		// Builds the file-info item from the current path and service data: the share time is
		// scaled by 1000, the owner falls back to the signed-in user, and the update time falls
		// back to the file's last-modified time.
		File oFile = new File( getTextFilePath() );
		FmFileItem oFileItem = new FmFileItem( oFile );
		oFileItem.m_strFileId = m_sFileId;
		oFileItem.isMyFile = getServiceData().isMyFile();
		oFileItem.shared = getServiceData().isShared();
		oFileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;
		oFileItem.ownerName = m_sOwnerName == null ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
		oFileItem.m_nSize = getDocSize();
		oFileItem.m_strSize = null;
		oFileItem.m_strPoDrivePath = (getServiceData().getUploadPath() == null) ? m_sPoDrivePath : getServiceData().getUploadPath() ;
        oFileItem.m_strName = actionBarTitle.getText().toString();
        oFileItem.m_strExt = "vmemo";
		if( m_nUpdateTime > 0 ) {
			oFileItem.m_nUpdateTime = m_nUpdateTime;
		} else {
			oFileItem.m_nUpdateTime = oFile.lastModified();
		}

		// Phones open a separate activity; tablets show the info fragment as a dialog.
		if(mIsPhone) {
			Intent intent = new Intent(getApplicationContext(), UiFileInfoActivity.class);
			intent.putExtra("fileItem", oFileItem);
			intent.putExtra("isPoFormatFile", false);
			intent.putExtra("PoFormatPath", "");
			intent.putExtra("isNewFile" , mSaveManager.isNewFile()) ;
			intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			startActivity(intent);
		}else {
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(oFileItem, true, false, "");
			m_oFileInfoFragmentDialog.setNewDocument(mSaveManager.isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
			m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		
	
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// No dialogs are built by id; this returns null.
		Dialog dialog = null;

		return dialog;
	}
	
	public void adjustEditScroll(int nScroll)
	{
		// Resizes the spacer to EditCtrl's computed scroll height, then scrolls the ScrollView and
		// moves the quick-scroll thumb; a position of -1 leaves both where they are.
		LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
		mEditText.calcScrollHeight();
		llLp.height = mEditText.getScrollHeight();
		m_viewInScroll.setLayoutParams(llLp);
		
		mEditText.calcScrollPos(nScroll);
		int nPos = mEditText.getScrollPos();
		
		if(nPos != -1) {
			m_svEdit.scrollTo(0, nPos);
			mQuickScroll.moveThumbByScroll();
		}
	}
	
	public String getTextFilePath() {
		return m_strFilePath;
	}
	
	public EditCtrl getEditCtrl()
	{
		return mEditText;
	}
	
	/**
	 *  send File
	 */
	private void sendFile() {
		
		// A modified document must be saved before it can be attached; the file on disk is what
		// gets sent.
		if( isModified() ) {
			Toast.makeText(this, getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
		} else {
			FmFileUtil.onAttachFile(this, getTextFilePath());
		}
	}
	
	public void sendEmail()
	{
		// Email sharing needs getDocumentUri to find a readable file; otherwise nothing happens.
		Uri oUri = getDocumentUri();
		if ( oUri != null ) {
			ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
			oAttachFiles.add(oUri);
			EvShareHalper.shareEmail(this,oAttachFiles);
		}
	}

	@Override
	protected boolean isEnableFunctionItem(FUNCTION function) {
		// Save is enabled only with unsaved changes, unless a cloud upload has failed, in which
		// case it stays enabled. Export, send and info are always enabled, and every other item is
		// disabled.
		boolean result = true;
		switch (function) {
		case SAVE:
			if(!getServiceData().IsCloudUploadFail())
				result = mEditText.isChanged();
			break;
		case EXPORT_WORD:
    		break;
		case SEND_DOC:
    		break;
        case DOC_INFO:
            break;
		default:
			result = false;
        }
		return result;
	}

	@Override
	protected boolean isVisibleFunctionItem(FUNCTION function){
		// Share is hidden for guest users and otherwise shown only for new files or documents in
		// PoLink Drive; duplication is hidden for guests.
		boolean result = true;
		switch (function) {
			case SHARE:
                if (PoLinkUserInfo.getInstance().isGuestUser()) {
                    return false;
                }

				if(mSaveManager.isNewFile() || isDocumentinPoDrive()) {
					result = true;
				} else {
					result = false;
				}
				break;
			case MAKE_DUPLICATE:
				if( PoLinkUserInfo.getInstance().isGuestUser() ) {
					result = false;
				}else {
					result = super.isVisibleFunctionItem(function);
				}
				break;
			default:
				result = super.isVisibleFunctionItem(function);
				break;
		}
		return result;
	}
	
	
	/**
	 * Screen setting
	 * @param a_bScreenShot snap shot
	 *  
	 */
	private void setScreenSetting(boolean a_bScreenShot) {
		
		// A screenshot hides the cursor and builds the drawing cache. Otherwise the cursor returns
		// only for editable documents and the cache is switched off.
		if(a_bScreenShot) {
			mEditText.setCursorVisible( false );
			if (!mEditText.isDrawingCacheEnabled()) {
				mEditText.setDrawingCacheEnabled(true);
			}
			mEditText.buildDrawingCache(false);
		} else {
			if(getEditable()) {
				mEditText.setCursorVisible( true );
			}
			if(mEditText.isDrawingCacheEnabled()) {
				mEditText.setDrawingCacheEnabled(false);
			}
			mEditText.buildDrawingCache(true);
		}
	}
	
	/**
	 *  Remove Screen Temp File(SCREEN_FILE_PATH, SCREEN_CROP_FILE_PATH)
	 */
	private void removeScreenTempFile() {
		
		// existFile also requires read and write access, so a temporary file lacking either is
		// left in place.
		if(existFile(SCREEN_FILE_PATH)) 
			new File(SCREEN_FILE_PATH).delete();
		
		if(existFile(SCREEN_CROP_FILE_PATH)) 
			new File(SCREEN_CROP_FILE_PATH).delete();
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//					  Document Open I/F												//
	//////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 *  Get Document Uri
	 * @return Uri
	 */
	public Uri getDocumentUri() {
		
		// Returns a file URI only for an existing, readable regular file at m_strFilePath,
		// otherwise null.
		if ( m_strFilePath!= null ) {
			File oFile = new File(m_strFilePath);
			
			if ( oFile != null && oFile.exists() && oFile.isFile() && oFile.canRead() ) {
				return Uri.fromFile(oFile);
			}
		}
		return null;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//			 	Progress Dialog															//
	//////////////////////////////////////////////////////////////////////////////////////////
	
	protected void createProgressDialog() {
		// The web upload progress dialog is created once and reused.
		if(m_oWebProgressDialog == null)
		{
            m_oWebProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
			m_oWebProgressDialog.setTitle(getText(R.string.string_progress_app_name_version));
			m_oWebProgressDialog.setMessage(getText(R.string.string_filemanager_web_uploading_files));
		}
	}

	public boolean checkResumed() {
		return m_bResumed;
	}

	public void showReplaceOptionMenu() {
		// Opens the replace options only while the find bar is showing.
		if (mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow())
			mSearchManager.getCallBack().showOptionMenu();
	}

	public void saveAndClose() {
		// Saves, uploads and closes; onSaveComplete finishes the activity for this save type.
		mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
	}
	
	///////////////////////////////////////////////////////////////////
	//                  Loading Thread	                             //
	//                                                               //
	///////////////////////////////////////////////////////////////////

	private ExecutorService m_openProgressService;

	
	/**
	 * Loads the file into EditCtrl's block buffer on an executor thread and then shows the current
	 * block. The constructor runs on the caller's thread and shows the progress UI; run does the
	 * load and posts the UI updates back through mUiHandler.
	 */
	private class OpenProgress implements Runnable {
		private final int nCurCaretPos;
		private final String strFilePath;
		private boolean isLoadingCanceled = false;

		OpenProgress( int nCurCaretPos, String strFilePath, boolean changeEncoding ) {
			this.nCurCaretPos = nCurCaretPos;
			this.strFilePath = strFilePath;

			String displayPath = strFilePath.substring(strFilePath.lastIndexOf("/")+1);

			// An encoding change shows a cancelable dialog in the shared m_progressDialog field; a
			// first open shows the DocumentOpenProgress overlay instead.
			if(changeEncoding){
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));

				m_progressDialog.setTitle(displayPath);
				m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
				m_progressDialog.setCanceledOnTouchOutside(false);
				m_progressDialog.setCancelable(true);
				m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface arg0) {
						
						// A dismissal without cancelling prepares EditCtrl's document close with
						// true.
						if (isLoadingCanceled == false) {
							mEditText.prepareDocumentClose(true);
						}
					}
				});
				m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {

						// Cancelling interrupts the loader through shutdownNow, marks the load as
						// cancelled and closes the activity.
						m_openProgressService.shutdownNow();
						isLoadingCanceled = true;
						((UxVMemoEditorActivity)mContext).finish();
					}
				});

				m_progressDialog.show();
			} else {
				mDocumentOpenProgress = new DocumentOpenProgress(UxVMemoEditorActivity.this);
				mDocumentOpenProgress.show();
			}

			// EditCtrl stays in loading state until run clears it on either path.
			mEditText.setLoadingProgress(true);
		}

		private void setTextToBlock(){
			// Insert is enabled only for an empty last block with the caret at 0, which is the
			// case for an empty file.
			String strBlockText 	= mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

			if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount()
					&& strBlockText.equals("")) {
				mEditText.setEnableInsert(true);
			} else
				mEditText.setEnableInsert(false);

			mEditText.setText(strBlockText);

			if (getEditable()) {
				if (nCurCaretPos == 0) {
					mEditText.setSelection(0);
				}
				// The caret goes to nCurCaretPos, falling back to 0 when that position lies past
				// the block's text.
				try {
					mEditText.setSelection(nCurCaretPos);
				} catch (IndexOutOfBoundsException ie) {
					mEditText.setSelection(0);
				}
			} else {
				// Read-only documents drop focus after 500 ms instead of placing a caret.
				mKeypadHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mEditText.clearFocus();
					}
				}, 500);
			}
			mEditText.addBoundBlockText(mEditText.getCurBlock());
			mEditText.setCurBlockBound();

		}

		private void startFindMode() {
			// When the intent carried a search key, the find bar opens with that text and searches
			// forward at once.
			if(mSearchManager.getSearchKey() != null )
			{
				if(mSearchManager.getCallBack()==null)
					mSearchManager.setCallback(new UiTextFindCallback(UxVMemoEditorActivity.this));
				
				UiTextFindCallback callback = mSearchManager.getCallBack();
				startActionMode(callback);
				callback.setFindText(mSearchManager.getSearchKey());
				callback.find(mSearchManager.getSearchKey(), true);
			}
		}
		
		private void syncFileLocalToPoLink() {
			// Runs on the main thread. Only files opened from another app with auto sync on are
			// copied to PoLink; the name is checked for invalid characters and a length over 80
			// before syncing.
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					if(getServiceInterface().getAutoSyncOption() ) {
						if(m_bExcuteByOtherApp) {
							UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink; //Set default poadapter when file is in local 
							FmFileDomain.instance().createOperator(UxVMemoEditorActivity.this, FmOperationMode.PoLink).initializePath();
							if(!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath))) {
								showNotAvailableFileNameDialog();
							}else if( FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80 ) {
								showFileLimitSaveConfirm();
							}else {
								String syncPath = getServiceInterface().SyncFileLocalToPoLink();

								// A non-empty sync path makes PoLink the upload target for
								// signed-in non-guest users; the sync info dialog appears only
								// when sync is not limited to Wi-Fi.
								if(!TextUtils.isEmpty(syncPath)) {
									if (!PoLinkUserInfo.getInstance().isGuestUser()) {
										getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
										getServiceData().setUploadPath(syncPath);
									}

									checkShowFavoriteButton();

									if (!PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption())
										if (!getServiceInterface().getWifiOnlySyncOption())
											showSyncInfoDialog();
								}
							}
						}
					}
					
					// The inflow route is recorded as opened from another app, new, someone else's
					// file or the user's own file, checked in that order.
					if(m_bExcuteByOtherApp) {
						getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);	
					} else if( mSaveManager.isNewFile() ) {
						getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
					} else if (!getServiceData().isMyFile()) {
						getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
					} else {
						getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);
					}
					invalidateOptionsMenu();
				}
				
			});
		}

		@Override
		public void run() {
			// A NegativeArraySizeException from the buffer manager ends the load quietly: the
			// progress UI is dismissed and the loading state is cleared, but no text is set.
			try {
				mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
				mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
			}
			catch ( NegativeArraySizeException nase ) {
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (m_progressDialog != null && m_progressDialog.isShowing())
							m_progressDialog.dismiss();
						if (mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing())
							mDocumentOpenProgress.dismiss();
						mEditText.setLoadingProgress(false);
					}
				});
				return;
			}

			// On success the block text is shown, the progress closes, the change flag is cleared,
			// the sync runs, and SHOW_KEYBOARD is sent 300 ms later. Any search key is then opened
			// in find, and the usage server is told the document opened.
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					setTextToBlock();
					
					if (m_progressDialog != null && m_progressDialog.isShowing())
						m_progressDialog.dismiss();

					if (mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing()) {
						mDocumentOpenProgress.dismiss();
					}
					// Records as 1 or 0 whether content usage was already exceeded when the
					// document opened.
					misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;

					mEditText.setChanged(false);
					
					syncFileLocalToPoLink();
					
					mEditText.setLoadingProgress(false);
					mKeypadHandler.sendEmptyMessageDelayed( SHOW_KEYBOARD, 300 );
					startFindMode();

					IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));
				}
			});
		}
	}
	
	/**
	 * Runs one undo or redo step on a worker thread behind a non-cancelable progress dialog whose
	 * background is not dimmed; the constructor must run on the main thread because it shows the
	 * dialog.
	 */
	private class UndoRedoProgress extends Thread
	{
		private final boolean undo;
		private int pos; 
	    private ProgressDialog pd = null;
	    
	    UndoRedoProgress(boolean bUndo) {
	        undo = bUndo;
			pd = new ProgressDialog(UxVMemoEditorActivity.this);
	        pd.setCancelable(false);
	        pd.setCanceledOnTouchOutside(false);
	        if(undo)
	        	pd.setMessage(getResources().getString(R.string.string_contextmenu_object_undo));
	        else
	        	pd.setMessage(getResources().getString(R.string.string_contextmenu_object_redo));
	        pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        pd.show();
	        mEditText.setLoadingProgress(true);
	    }
	    
		@Override
		public void run() {
			// undo and redo return the caret position to restore, or -1 when the view needs no
			// update.
			if(undo)
				pos = mEditText.undo();
			else
				pos = mEditText.redo();
			
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					if(pos != -1)
						mEditText.undoRedoViewProcess(pos);
					
					pd.dismiss();
					mEditText.setLoadingProgress(false);	
					// The menu state refreshes only while undo or redo steps remain and no search
					// mode is active.
					if (mEditText.hasAnyUndoRedo()&&!getSearchMode()) {
						updateUndoRedoOptionMenu();
					}
				}
			});
		}
	}
	
	
	/**
	 * Loads the edit buffer in the background
	 *
	 */
	private class BufferProgress extends Thread {
		
		private ProgressDialog m_progressDialog = null;
		
	    /**
	     * Shows a non-cancelable loading dialog on the caller's thread; run fills the rest of
	     * EditCtrl's buffer on the worker thread and then dismisses the dialog on the main thread.
	     */
	    BufferProgress() {
	        m_progressDialog = new ProgressDialog(UxVMemoEditorActivity.this);
	        m_progressDialog.setCancelable(false);
	        m_progressDialog.setCanceledOnTouchOutside(false);
	        m_progressDialog.setMessage(getResources().getString(R.string.string_progress_loading));
	        m_progressDialog.show();	        
	        mEditText.setLoadingProgress(true);
		}

		@Override
		public void run() {			
			mEditText.loadBuffer();
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					m_progressDialog.dismiss();
					mEditText.setLoadingProgress(false);
				}
			});				
		}
    }
	
	/**
	 * Reloads the file's block buffer so the view can jump to a bookmarked position, then closes
	 * the bookmark panel. It mirrors OpenProgress but shows no dialog and only toggles the
	 * bookmark loading icon.
	 */
	private class MoveBookMark implements Runnable {
		private final int nCurCaretPos;
		private final String strFilePath;
		
		MoveBookMark(int nCurCaretPos, String strFilePath) {
			this.nCurCaretPos = nCurCaretPos;
			this.strFilePath = strFilePath;
			mEditText.setLoadingProgress(true);
			mTextBookMark.setLodingIcon(true);
		}

		private void setTextToBlock(){
			String strBlockText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

			if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() && strBlockText.equals("")){
				mEditText.setEnableInsert(true);
			}else{
				mEditText.setEnableInsert(false);
			}

			mEditText.setText(strBlockText);

			if (getEditable())
			{
				if (nCurCaretPos == 0) {
					mEditText.setSelection(0);
				}
				try{
					mEditText.setSelection(nCurCaretPos);
				}catch(IndexOutOfBoundsException ie){
					mEditText.setSelection(0);
				}
			}
			else
			{
				mKeypadHandler.postDelayed(new Runnable() {
					@Override
					public void run()
					{
						mEditText.clearFocus();
					}
				}, 500);

			}
				mEditText.addBoundBlockText(mEditText.getCurBlock());
			mEditText.setCurBlockBound();

		}

		/**
		 * A NegativeArraySizeException returns at once, leaving the loading state and the bookmark
		 * icon as set by the constructor.
		 */
		@Override
		public void run() {
			try {
				mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
				mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
			}
			catch ( NegativeArraySizeException nase ) {
				return;
			}

			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					setTextToBlock();
					mEditText.setChanged(false);        //파일을 읽은 후 변화를 false로 한다.
					mEditText.setLoadingProgress(false);
					mTextBookMark.setLodingIcon(false);
					hideTextBookMark();
				}
			});
		}
	}
	
	/**
	 * Sends the text info, including the read position, through the save manager.
	 */
	public void uploadBookMark() {
		mSaveManager.upLoadTextInfo();
	}
	
	// 배지 위치에 캐럿이동
	public void showBookMarkPosition(final int bookmark)
	{
		// Nothing is shown when EditCtrl's caret position is 0 or the activity is not resumed.
		if ( mEditText.m_nCurCaretPos == 0 || m_bResumed == false ) return;
		ViewStub stub = (ViewStub) mContext.findViewById(R.id.stub_panel_holder);
		// The ViewStub is inflated only once; after inflation it is no longer found by id, so
		// later calls skip this.
		if (stub != null)
		{
			stub.inflate();
		}
        Fragment textBookMarkFragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");
		mContext.findViewById(com.privenex.akaribbon.R.id.panel).setVisibility(View.VISIBLE);
		// The bookmark fragment is added only when no fragment with its tag exists, and it goes on
		// the back stack so hideTextBookMark can pop it.
		if(textBookMarkFragment == null)
        {
        	mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {

                @Override
                public void moveToCursor() {
                    if(mEditText.m_strFilePath != null) {
        				// The target block is m_nCaretBlock / 3000 + 1 by integer division, so
        				// 7500 gives block 3; MoveBookMark then loads the file and moves the caret
        				// to the bookmark.
        				mEditText.setCurBlock(mEditText.m_nCaretBlock / 3000 +1);
	
						m_openProgressService = Executors.newFixedThreadPool(1);
						m_openProgressService.execute(new MoveBookMark(bookmark, mEditText.m_strFilePath) );
	                } else {
	                	hideTextBookMark();
	                }
                }
            });
            mContext.getFragmentManager().beginTransaction().add(com.privenex.akaribbon.R.id.panel, mTextBookMark, "TexteditorBookmark").addToBackStack(null).commit();
        }
		Handler handler = new Handler();
		// The panel closes by itself after 5 seconds, if the activity is still resumed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (m_bResumed)
				hideTextBookMark();
			}
		}, 5000);
	}
	
	// 실제 배지 뷰를 없엔다
	public void hideTextBookMark()
	{
		// Pops the back stack only while the bookmark fragment is attached.
		if (mTextBookMark != null && mTextBookMark.isAdded() == true)
		{
			mContext.getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// Attaching the replace-option fragment triggers a layout update of the find callback.
		if (fragment.getTag().equals("UiReplaceOptionFragment"))
			mCallback.updateLayout();
	}
	
	public String getEncodingText()
	{
		// A null current encoding shows the auto-detect label.
		return mCurrentEncoding == null? getString(R.string.string_text_editor_encoding_auto_detect) : mCurrentEncoding;
	}

	public UiTextEditorPreference getTextPreference()
	{
		return mPreference;
	}
	
	@Override
    public void onServiceResult(int a_nResult, Object... oArgs) {
		super.onServiceResult(a_nResult, oArgs);
		// A read-position result opens the bookmark panel; a similar file in PoLink Drive updates
		// the title to the full name; a finished upload cache updates the starred data when it is
		// pending.
		switch (a_nResult) {
		case FmFileDefine.FileOperation.READ_POSITION:
			int readPosition = (int)oArgs[0];
			showBookMarkPosition(readPosition);
			break;
		case FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE:
			if(mIsTablet) 
				actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
			else
				setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
			break;
		case FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_OK:
			if(mShouldUpdateStarred)
				updateStarredData();
			break;
		}
	}

	private void setTitleAfterSave(String aTitle){
		// Sets the phone title view when the layout has one.
		TextView tvFileName = (TextView)findViewById(R.id.tv_file_name);
		if(tvFileName != null) {
			tvFileName.setText(aTitle);
		}
	}
	
	@Override
	protected void changeFileNameColor() {
		// Phones draw the action-bar title in white; tablets keep the layout's color.
		if(!mIsTablet && actionBarTitle != null) actionBarTitle.setTextColor(Color.WHITE);
	}
	
	public void setTitle()
	{
		// When FmFileUtil rejects the name and it contains ':', everything up to and including the
		// first ':' is dropped, so "x:memo" becomes "memo".
		String strTitle = FmFileUtil.getFileNameFromPath(mDisplayName);
		if(!FmFileUtil.isAvailableFilename(strTitle)){
			if( strTitle.contains(":")) {
				int index = strTitle.indexOf(":");
				strTitle = strTitle.substring(index + 1, strTitle.length());
			}
		}
		// Files not owned by the user get the read-only label in front of the name.
		if(!getServiceData().isMyFile())
		{
			String strReadOnly = getResources().getString(R.string.string_common_title_readonly);
			strTitle = strReadOnly + " " + strTitle;
		}

		if( mIsTablet ) {
			actionBarTitle.setText(strTitle);
		} else {
			TextView tvFileName = (TextView)findViewById(R.id.tv_file_name);
			
			if (tvFileName != null) {
				if(actionBarTitle != null) {
					actionBarTitle.setVisibility(View.VISIBLE);
					actionBarTitle.setText(strTitle);
				}
				// On phones the separate file-name view is hidden in landscape; portrait leaves it
				// as it is.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					tvFileName.setVisibility(View.GONE);
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				}
			}
		}
	}
	
	public String getActionbarBgColor() {
		return this.getResources().getString(R.color.actionbar_bg_blue);
	}
	
	@Override
	public int getReadPosition(){
		// The read position is EditCtrl's saved caret position; finish and onSaveComplete send it
		// to the service.
		return mEditText.getSaveCaretPos();
	}

	@Override
	public boolean onNavigationItemSelected(View view, int position) {

		switch(mCurrentItemArray.get(position).getType()) {
			case SAVE:
				// Save from the menu runs only when the usage check passes.
				if(checkUsage()) doSave();
				break;
			case EXPORT_WORD:
				exportWord();
				break;
			case SEND_DOC:
				// Team files on PoLink need a properties check first; command 4 makes
				// OnTeamPropertiesResult send the file only when both permissions are granted.
				if(isConstraintTeamFile()) {
					requestTeamFileProperties(4);
				} else
					sendFile();
				break;
			case DOC_INFO:
				showAbout();
				break;
			default:
				break;
		}

		return true;
	}
	
	public void startFindMode( boolean bReplaceMode )
	{
		// Opens the find bar, reusing the existing callback, and switches to replace mode when
		// asked.
		DocumentLogManager.getInstance().recordClickEvent("Search");
		if ( mCallback == null )
			mCallback = new UiTextFindCallback(this);
		mSearchManager.setCallback(mCallback);
		
		startActionMode(mSearchManager.getCallBack());
		if( bReplaceMode )
			mCallback.onFindModeChanged(bReplaceMode);
	}
	
	public void showPreferenceActivity()
	{
		if ( mPreference != null )
			mPreference.showPreference();
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		// The ribbon is told when an action mode such as the find bar starts or ends.
		mIsActionMode = true;
		if (mRibbonProvider != null)
			mRibbonProvider.onActionModeStart();
		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		mIsActionMode = false;
		if (mRibbonProvider != null)
			mRibbonProvider.onActionModeFinish();
		super.onActionModeFinished(mode);
	}

	private void doSave() {
		// A plain save with no follow-up action; save mode 1 lasts until onSaveComplete resets it
		// to 0.
		mSaveManager.saveFile(SAVETYPE.None);
		m_eSavingType = SAVETYPE.None;
		setSaveMode(1);
	}

	@Override
	protected void resumeOpenDocument() {
		CMLog.e("PERMISSION", "UxVMemoEditorActivity - resumeOpenDocument()");
		// Called once storage permission is granted, repeating the open that openFile skipped on
		// denial.
		openFile(m_strFilePath, false);
	}

	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
		// Only tablets pass a restored save dialog back to the save manager.
		if(!DeviceUtil.isPhone(this)) {
			if(mSaveManager != null)
				mSaveManager.notifyRestoreSaveDialog(dialog);
		}
	}


	public RibbonProvider getRibbonProvider(){
		return mRibbonProvider;
	}

	public void deleteAutoSavedFile(){
		mSaveManager.deleteAutoSavedFile();
	}

	private void initRibbonTabNavigationBarEvent() {
		// Phone bottom bar: play or pause of the recording, undo enabled from EditCtrl's undo
		// stack, and find.
		mRibbonProvider.enableNavigationTabView(false);

		mRibbonProvider.setPlayEditorButton(R.drawable.voice_play_button_selector,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playOrPause();
					}
				});

		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new UndoRedoProgress(true).start();
					}
				},
				new RibbonProvider.OnUpdateNavigationBarStatusListener() {

					@Override
					public void onUpdateNavigationBarStatus(View view) {
						boolean bCanUndo = mEditText.hasMoreUndo();
						view.setEnabled(bCanUndo);
						
					}
				}, false);
		
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFindMode();
			}
		}, null);
	}
	
	public void refreshPODriveFolderList() {
		if(mSaveManager != null)
			mSaveManager.refreshPODriveFolderList();
	}

	/**
	 * Loading 화면을 표시한다.
	 *
	 * @param title     타이틀
	 * @param message   표시할 메시지
	 * @param cancelable 취소 가능 여부
	 */
	public void showLoading( String title, String message, boolean cancelable ) {
		// Shares m_progressDialog with OpenProgress's encoding-change dialog, creating one only
		// when the field is empty.
		if ( m_progressDialog == null ) {
            m_progressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		}

		m_progressDialog.setTitle(title);
		m_progressDialog.setMessage(message);
		m_progressDialog.setCancelable(cancelable);
		m_progressDialog.show();
	}

	/**
	 * Loading 화면을 숨긴다.
	 */
	public void hideLoading() {
		if ( m_progressDialog != null ) {
			m_progressDialog.dismiss();
		}
	}

	///////////////////////////////////////////////////////////////////
	//                   TEAMPLAN API Process                        //
	//                                                               //
	///////////////////////////////////////////////////////////////////
	public boolean isConstraintTeamFile() {
		// A team file is an existing, non-template PoLink document opened by a B2B user.
		return PoLinkUserInfo.getInstance().isB2BUser() &&
				!isNewFile() && !isNewTemplateFile() && getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink);
	}

	public void requestTeamFileProperties(int cmdType) {

		// Offline, the cached permissions are used at once; online, a loading dialog shows until
		// OnTeamPropertiesResult hides it.
		if (!DeviceUtil.isNetworkEnable(this)) {
			OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), cmdType);
		} else {
			showLoading("", getString(R.string.string_progress_loading), false);
			mServiceInterface.requestGetTeamProperties(cmdType);
		}
	}

	@Override
	public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType) {
		hideLoading();
		// Command 1 passes the result to the save manager; any other command sends the file only
		// when both external permissions are granted, and shows a notice otherwise.
		if (cmdType == 1) {
			mSaveManager.onPropertiesResult(externalFilePermission, externalShared, cmdType);
		} else if (externalFilePermission && externalShared) {
			sendFile();
		} else {
			showTeamFileNotShareDialog();
		}
	}

	private void showTeamFileNotShareDialog() {

		Dialog dialog = DlgFactory.createDefaultDialog(this, null, 0,
				getString(R.string.team_plan_block_share),
				getString(R.string.confirm), null,
				null, false, null);

		dialog.show();
	}

	private void showExportTooltip() {
		final String TOOLTIP_PREF_NAME = "VOICE_MEMO_PREF";
		final String TOOLTIP_VIEW_COUNT = "TOOLTIP_VIEW_COUNT";

		// The tooltip shows while the stored count is 0 or below, and the count is then raised by
		// one, so it normally appears once.
		int viewCount = PreferencesUtil.getAppPreferencesInt(this, TOOLTIP_PREF_NAME, TOOLTIP_VIEW_COUNT);

		if (viewCount <= 0) {
			String text = getResources().getString(R.string.vm_expor_word_tooltip_msg);
			int textColor = ContextCompat.getColor(this, R.color.white);
			int backgroundColor = ContextCompat.getColor(this, R.color.black);
			boolean isViewMode = false;

			ViewGroup parent = (ViewGroup) findViewById(R.id.document_area);
			AppCompatButton btExport = (AppCompatButton) findViewById(R.id.bt_export_word);
			UiTooltipHelper.showToolTipView(this, btExport, null, parent, Gravity.TOP, 2, text, textColor, backgroundColor, true, mIsPhone, 0, isViewMode);

			UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
				@Override
				public void onTooltipClicked() {
				}

				@Override
				public void onToolTipClosed() {
				}
			});

			viewCount++;
			PreferencesUtil.setAppPreferencesInt(this, TOOLTIP_PREF_NAME, TOOLTIP_VIEW_COUNT, viewCount);
		}
	}

	private void processExportWord(int what) {
		switch (what) {
			// Text up to 128 characters goes to the engine in one call. Longer text goes in
			// slices: 300 characters give 300 / 128 = 2 plus 1 for the remainder of 44, so three
			// calls for [0,128), [128,256) and [256,300).
			case MSG_EXPORT_FILE_CREATED:
				if(mEditText.getText().length() <= ENGINE_BUFFER_SIZE) {
					mCoreInterface.insertString(mEditText.getText().toString(), 1, 0, mEditText.getText().length());
				} else {
					int loopCount = (mEditText.getText().length() / ENGINE_BUFFER_SIZE) + (mEditText.getText().length() % ENGINE_BUFFER_SIZE > 0 ? 1 : 0);
					int start = 0;
					int end = ENGINE_BUFFER_SIZE;
					String buffer;
					for (int i = 0; i < loopCount; ++i) {
						buffer = mEditText.getText().toString().substring(start, end);
						mCoreInterface.insertString(buffer, 1, 0, buffer.length());
						start = end;
						end = Math.min(mEditText.getText().length(), start + ENGINE_BUFFER_SIZE);
					}
				}
				// Saving is queued 100 ms after the last insertString call.
				mExportHandler.sendEmptyMessageDelayed(MSG_EXPORT_AFTER_INPUT_STRING, 100);
				break;

			case MSG_EXPORT_AFTER_INPUT_STRING:
				// The engine saves to m_strSavePath and answers through OnSaveDoc.
				mCoreInterface.setPenSave( false );
				mCoreInterface.saveDocument(this, m_strSavePath);
				break;

			case MSG_EXPORT_END:
				// The new .docx is registered with MTP sync, uploaded to the current upload path,
				// and the export lock is released.
				MTPSyncManager.createDataBaseInstance(this);
				MTPSyncManager.updateFileCreated(m_strSavePath);
				MTPSyncManager.releaseDataBaseInstance();

				getServiceInterface().startUpload(m_strSavePath, getServiceData().getUploadPath(), getSaveMode());
				dismissExportProgressDlg();
				Toast.makeText(this, getString(R.string.vm_export_word_success_toast_msg), Toast.LENGTH_SHORT).show();
				mLockExport = false;
				break;

			default:
		}
	}

	private synchronized void exportWord() {

		// synchronized together with mLockExport lets only one export run; the progress dialog
		// cannot be cancelled, and the lock is released only by the end step or by a failure
		// callback.
		if(!mLockExport) {
			mLockExport = true;

			mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
			String szTitle = getResources().getString(R.string.string_progress_app_name_version);
			String szContent = getResources().getString(R.string.vm_export_word_progress_msg);
			mProgressDialog.setTitle(szTitle);
			mProgressDialog.setMessage(szContent);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

			// The engine receives 1 for landscape and 0 for portrait.
			int bLandScape = 0;
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				bLandScape = 1;
			}
			int locale = EditorUtil.getCurrentLocaleType(getResources());
			Point screenSize = DeviceUtil.getScreenSize(this, false);

			String directory = FmFileUtil.getFilePath(m_strFilePath);
			String fileName = FmFileUtil.getFileName(mDisplayName);

			// The .docx goes in the directory of the text file, named after the display name
			// without its extension.
			m_strSavePath = directory + "/" + FmFileUtil.getFilenameWithoutExt(fileName) + ".docx";
			CMLog.e("VMEMO", "UxVMemoEditorActivity - exportWord() - m_strSavePath : [" + m_strSavePath +"]");

			// The engine answers through OnNewDoc, which continues the export chain.
			mCoreInterface.createNewfile(m_strSavePath, screenSize.x, screenSize.y, 0, locale, bLandScape, true, 10000, 0);
		}
	}

	private void dismissExportProgressDlg() {

		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showExportButton() {
		mExportButton.setVisibility(View.VISIBLE);
	}

	public void hideExportButton() {
		// Tablets keep the button's space with INVISIBLE; phones collapse it with GONE.
		if (mIsTablet) {
			mExportButton.setVisibility(View.INVISIBLE);
		} else {
			mExportButton.setVisibility(View.GONE);
		}
	}

	public UiVoicePlayer getPlayer() {
		return mPlayer;
	}

	public void playOrPause() {
		mPlayer.playOrPause();
	}

	@Override
	public void onPlayingStop(boolean hasError) {

		CMLog.d("VMEMO", "UxVMemoEditorActivity - onPlayingStop() - hasError : [" + hasError +"]");
		// Phones flip the play checkbox back to its other state; tablets refresh the ribbon. A
		// playback error also shows the error dialog.
		if (mIsPhone) {
			CheckBox checkBox = mRibbonProvider.getPlayEditorButton();
			boolean flag = checkBox.isChecked();
			checkBox.setChecked(!flag);
		} else {
			mRibbonProvider.updateRibbonUnitState();
		}


		if (hasError) {
			showPlayErrorDialog();
		}
	}

	private void setInterfaceHandleAddress( int address ) {
		mInterfaceHandleAddress = address;
	}

	private int getInterfaceHandleAddress() {
		return mInterfaceHandleAddress;
	}

	private boolean mIsInit;
	private void initEngine() {

		// Document type 18 is set on the engine on each call, whether or not a handle exists.
		mCoreInterface.setDocumentType(18);

		if(getInterfaceHandleAddress() == 0 ) {

			Point screenSize = DeviceUtil.getScreenSize(this, false);
			String tempPath = FmFileDefine.ENGINE_TEMP_PATH;
			String bookMarkPath = getFilesDir() + "/bookmark/";

			// A native interface handle is created only when the singleton has none, and mIsInit
			// is then cleared.
			if( mCoreInterface.getNativeInterfaceHandle()  == 0 ) {
				mCoreInterface.setNativeInterfaceHandle( mCoreInterface.initInterfaceHandleAddress() );
				mIsInit = false;
			}

			// The activity's own handle field is used when set; otherwise the singleton's native
			// handle is bound to the temporary path.
			if( getInterfaceHandleAddress() != 0  )
				mCoreInterface.setInterfaceHandleAddress(getInterfaceHandleAddress(), tempPath);
			else if( mCoreInterface.getNativeInterfaceHandle() != 0 )
				mCoreInterface.setInterfaceHandleAddress( mCoreInterface.getNativeInterfaceHandle(), tempPath );

			CoCoreFunctionInterface.getInstance().setVMemoListener(this);
			// mIsInit is an instance field that starts false, so the first initEngine of each
			// activity initializes the engine even when the native handle already existed.
			if( !mIsInit ) {

				// Engine dpi follows the screen density class and is 200 when no class matches.
				int nDpi = 200;

				if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.LDPI) {
					nDpi = 120;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.MDPI) {
					nDpi = 160;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.TVDPI) {
					nDpi = 213;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.HDPI) {
					nDpi = 240;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XHDPI) {
					nDpi = 320;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY400) {
					nDpi = 400;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY420) {
					nDpi = 420;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXHDPI) {
					nDpi = 480;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.DENSITY560) {
					nDpi = 560;
				} else if (TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XXXHDPI) {
					nDpi = 640;
				}

				// Phones scale the dpi by 0.75: 320 becomes 240 and the default 200 becomes 150.
				if (mIsPhone) {
					nDpi = (int) (nDpi * 0.75);
				}

				mCoreInterface.initializeEngine(screenSize.x, screenSize.y, tempPath, bookMarkPath, nDpi);
				mIsInit = true;

				// Sets page edge width 1 and the background, edge and outline colors from
				// resources before the engine draws.
				EV.PROPERTIES aProprty = mCoreInterface.getProperties();
				aProprty.byPageEdgeWidth = 1;
				Resources resources = getResources();
				aProprty.dwBgColor 		= resources.getColor(R.color.doc_bg_color);
				aProprty.dwEdgeColor 	= resources.getColor(R.color.doc_edge_color);
				aProprty.dwOutlineColor = resources.getColor(R.color.doc_outline_color);
				mCoreInterface.setProperties(aProprty);
			}
		}
	}

	@Override
	public void OnNewDoc(int bOk) {
		// A value of 1 continues the export on the main thread; any other value shows the failure
		// toast, closes the progress and releases the export lock.
		if (bOk == 1) {
			mExportHandler.sendEmptyMessage(MSG_EXPORT_FILE_CREATED);
		} else {
			Toast.makeText(this, getString(R.string.vm_export_word_fail_toast_msg), Toast.LENGTH_SHORT).show();
			dismissExportProgressDlg();
			mLockExport = false;
		}
	}

	@Override
	public void OnSaveDoc(int bOk) {
		// A successful save queues the end step 100 ms later; a failure shows the toast, closes
		// the progress and releases the export lock.
		if(bOk == 1) {
			mExportHandler.sendEmptyMessageDelayed(MSG_EXPORT_END, 100);
		}else {
			Toast.makeText(this, getString(R.string.vm_export_word_fail_toast_msg), Toast.LENGTH_SHORT).show();
			dismissExportProgressDlg();
			mLockExport = false;
		}
	}
}
