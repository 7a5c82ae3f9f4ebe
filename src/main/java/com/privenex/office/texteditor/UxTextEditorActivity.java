/*
 * Runs a plain-text editor screen. It connects an EditCtrl view to helper objects for saving,
 * preferences, search, text-to-speech, printing, quick scrolling and bookmarks, and to the drive,
 * messaging and sharing services around it. Opening runs from onCreate through init and
 * setValueFromIntent into openFile. openFile samples the file to choose a charset, then loads the
 * first text block on a single-thread executor (OpenProgress) and posts the results back through
 * mUiHandler. Saving is driven by UiTextEditorSaveManager, which calls back into mSaveListener;
 * onSaveComplete then stays, uploads, mails or closes according to the SAVETYPE it receives.
 * Shared fields such as mEditable, the save mode, m_eSavingType and the keyboard flags tie these
 * paths together, so the order in which they are updated matters.
 */
package com.privenex.office.texteditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.CoNotification;
import com.privenex.common.EvShareHalper;
import com.privenex.common.TargetScreenDpi;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.constants.ETutorialType;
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
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessagePref;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.UiImageCaptureActionModeCallback;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.define.POSFeatureWrapper;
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
import com.privenex.office.texteditor.listener.UiTextEditorTTSListener;
import com.privenex.office.texteditor.manager.EvTextEditorPrintManager;
import com.privenex.office.texteditor.manager.TTSManager;
import com.privenex.office.texteditor.manager.UiTextEditorBookmarkFragment;
import com.privenex.office.texteditor.manager.UiTextEditorPreference;
import com.privenex.office.texteditor.manager.UiTextEditorQuickScroll;
import com.privenex.office.texteditor.manager.UiTextEditorSaveManager;
import com.privenex.office.texteditor.manager.UiTextEditorSearchManager;
import com.privenex.office.texteditor.manager.UiTextEditorTTS;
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
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;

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
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * The class implements many listener interfaces so that the editor view, the helper objects and
 * the services can call straight back into the activity. Most of these callbacks only forward to
 * mEditText, mTTS, mSearchManager or mSaveManager.
 */
public class UxTextEditorActivity extends UxOfficeBaseActivity
        implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, UiImageCaptureActionModeCallback.OnImageCaptureActionListener,
        CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener,
        UiTextEditorQuickScrollListener, UiTextEditorTTSListener, EvTextEditorPrintManager.OnPrintListener {

    //////////////////////////////////////////////////////////////////////////////////
    //
    //  Definition
    //
    //////////////////////////////////////////////////////////////////////////////////

    public static final int FLAG_ACTIONBAR_SAVE_EVENT = 0;
    public static final int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
    public static final int FLAG_ACTIONBAR_TTS_EVENT = 2;
    public static final int FLAG_ACTIONBAR_PRINT_EVENT = 3;

    /**
     * buildLookupUrl builds the Wikipedia address from this prefix, a language code and
     * URL_INFIX_WIKI. onSearch appends the raw search text to the Baidu query prefix.
     */
    private static final String URL_PREFIX_WIKI = "http://";
    private static final String URL_INFIX_WIKI = ".wikipedia.org/wiki/";
    private static final String BAIDU_SEARCH_QUERY = "http://baidu.mobi/s?vit=union&from=124l&word=";

    /**
     * These select the branch in onSearch. SEARCH_BY_DICTIONARY has no case there, so it falls to
     * the default branch, which does nothing.
     */
    private static final int SEARCH_BY_GOOGLE = 0;
    private static final int SEARCH_BY_WIKI = 1;
    private static final int SEARCH_BY_BAIDU = 2;
    private static final int SEARCH_BY_DICTIONARY = 3;

    /**
     * These values are stored as mSearchManager's search mode. getSearchMode treats any value
     * above 0 as an active search, and setSearchMode(boolean) writes 1 or 0 directly.
     */
    public static final int SHOW_FIND_MODE = 1;
    public static final int SHOW_REPLACE_MODE = 2;
    public static final int SHOW_TTS_MODE = 3;


    /**
     * These paths are not final. When the app's private polarisTextTmp directory exists, initFile
     * replaces both with files inside it. Because the fields are static, the new paths hold for
     * every later instance in the same process.
     */
    private static String TEXT_BUF_FILE = "/sdcard/textbuf";
    private static String PATH_LINELIST = "/sdcard/Print_lineList";

    /**
     * SHOW_KEYBOARD (0) is the message sent to mKeypadHandler after a file finishes opening. It is
     * neither SHOW_KEYPAD.OPEN nor CLOSE, so the handler hides the keyboard for an existing file
     * and does nothing for a new one.
     */
    private static final int SHOW_KEYBOARD = 0;
    public static final int FLAG_KEYPAD_SHOW_BEFORE_RESUME = 1;


    /**
     * These are the screen-capture work files under the file manager root. The share action copies
     * the crop file out, and removeScreenTempFile deletes both files.
     */
    private static final String SCREEN_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.jpeg";
    private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";
    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";
    public static final int SIZE_EDIT_LIMIT = 30;

    //////////////////////////////////////////////////////////////////////////////////
    //
    //  Variable
    //
    //////////////////////////////////////////////////////////////////////////////////
    private String mFileName = "";
    protected View mActionBarView;
    protected ImageButton actionBarIcon;
    protected LinearLayout actionBarIconlay;
    protected TextView actionBarTitle;
    /**
     * Starred timestamp, first read from the intent. A value above 0 means the document is
     * starred. updateStarredData sets it to 0 or to the current time, but only after the service
     * accepts the change.
     */
    private long mStarredTime;
    private Activity mContext;
    private String mPrintDir = null;

    /**
     * Refers to the same object as this. Anonymous listeners use it to reach activity methods
     * whose names they shadow, such as showToast and hideSoftKeyboard.
     */
    private UxTextEditorActivity m_oTextEditorActivity;
    private UiInlinePopup mInlinePopup;
    private EditCtrl mEditText;
    private UiTextEditorPreference mPreference;
    private UiTextEditorTTS mTTS;

    /**
     * m_svEdit holds only the thin m_viewInScroll spacer, not the text. adjustEditScroll sets the
     * spacer's height to the editor's computed scroll height and scrolls the ScrollView in step
     * with the text.
     */
    private ScrollView m_svEdit;
    private View m_viewInScroll;

    private ImageButton menuShare = null;
    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;
    private ImageButton menuTalk = null;
    private ImageButton menuFavorite = null;
    protected PoLinkMessageManager.PoLinkNewMsgCountResult mPoLinkNewMsgCountCallback;

    /**
     * mIsAutoSaveMode, misSaveAs and mSaveType are captured in onTempSaveComplete. mUiHandler
     * later passes them to onSaveComplete once the background copy reports its result.
     */
    private boolean mIsAutoSaveMode;

    private UiTextEditorSearchManager mSearchManager;
    private UiTextFindCallback mCallback;

    private EvTextEditorPrintManager m_oPrintManager = null;
    private String m_sPrinterId;
    private String m_sToken;

    /**
     * m_bBeforeChange links beforeTextChanged to the next onTextChanged, so a replaced range is
     * reported to the editor first as a deletion and then as a pure insertion.
     */
    private boolean m_bBeforeChange = false;
    /**
     * m_bKeyboard carries from onPause to onResume the fact that the soft keyboard was showing.
     * m_bResumed gates showSoftKeyboard, the bookmark panel and its delayed hide.
     */
    private boolean m_bKeyboard = false;
    private boolean m_bResumed = false;

    private boolean m_bProcessingError = false;
    private BroadcastReceiver m_screenBroadcastReceiver;

    /**
     * Holds the charsets that CharsetDetector can detect and the runtime supports, in detector
     * order. A nonzero encoding preference n selects entry n - 1.
     */
    private ArrayList<String> m_AvailableCharsetList = null;
    private UiFileInfoFragment m_oFileInfoFragmentDialog;

    /**
     * This dialog field is shared by OpenProgress (the encoding reload dialog) and
     * showLoading/hideLoading, so whichever of them set it last owns it.
     */
    private AppCompatProgressDialog m_progressDialog;

    private long m_nUpdateTime;
    protected String m_sOwnerName = null;
    protected String m_sFileId = null;

    protected String m_sPoDrivePath = null;
    private Toast m_oToast = null;
    private UxUserPatternHelper m_oUserPatternHelper = null;
    private Locale m_oLocaleType = null;

    private CommunicationMessage mMessage;
    private ViewGroup mRootView;
    private UiTextEditorBookmarkFragment mTextBookMark;

    /**
     * Each open, encoding reload or bookmark jump creates a new single-thread pool here. The
     * OpenProgress cancel listener shuts down whichever pool is current at that moment.
     */
    private ExecutorService m_openProgressService;
    private DocumentOpenProgress mDocumentOpenProgress;
    private String m_strRestoreOriginalFilePath;
    private UxOfficeBaseActivity.SAVETYPE mSaveType;
    private boolean misSaveAs;

    private AppCompatProgressDialog m_oWebProgressDialog;
    private boolean mEditable = false;
    private Handler mUiHandler = null;

    protected TextView tvBadgeCount = null;

    protected PoLinkMessageManager.PoLinkMessageCallback mPoLinkMessageCallback = null;

    /**
     * Set while the messaging fragment is opening, so that onBackPressed ignores back presses
     * until OnOpenedMessageFragment clears the flag.
     */
    private boolean m_bBackpressLock = false;
    private String mCurrentEncoding;

    private DialogFragment mShareSelectDialog;
    private boolean mIsActionMode = false;

    private Dialog m_oShareDialog;

    private UiTextEditorQuickScroll mQuickScroll;

    private UiTextEditorSaveManager mSaveManager;

    protected RibbonProvider mRibbonProvider;

    /**
     * EditCtrl updates these keyboard flags through mEditCtrlLitener, and
     * showSoftKeyboard/hideSoftKeyboard update them too. m_bIsShowImm decides in onPause whether
     * the keyboard is reopened on resume.
     */
    private boolean m_bShowSoftKeyboard = true;
    private boolean m_bIsShowImm = false;
    private EditGestureDetector m_EditGestureDetector = null;
    /**
     * Read and written only through getToastPopupState and setToastPopupState. showScrollingPopup
     * stores 0 for an editable document and 2 for a read-only one.
     */
    private int m_nToastPopupState = 0;

    /**
     * Bridge from EditCtrl back to the activity. It supplies the font size, encoding and theme
     * preferences, the temp directory and the status bar padding, and it relays scroll, undo and
     * toast events.
     */
    EditCtrl.EditControllLitener mEditCtrlLitener = new EditCtrl.EditControllLitener() {
        @Override
        public void showScrollingPopup() {
            if (getEditable())
                setToastPopupState(0);
            else
                setToastPopupState(2);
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
        public boolean isShowSoftKeyBoard() {
            return m_bShowSoftKeyboard;
        }

        @Override
        public int getPrefFontSize() {
            return mPreference.getPrefFontSize();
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
        public String getTempFilePath() {
            // Only the last path segment of this File is used, as the name passed to getDir, which
            // creates the private directory when needed. If the directory still does not exist,
            // null is returned.
            File f = new File("polarisTextTmp");
            String dirName = f.getName();
            File new_dir = getDir(dirName, Context.MODE_PRIVATE);

            String szDataPath = null;
            if (new_dir.exists())
                szDataPath = new_dir.getPath();
            return szDataPath;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Each scroll recomputes the spacer height and the ScrollView offset, then restarts
            // the quick-scroll thumb timer so the thumb stays visible while the text moves.
            adjustEditScroll(t);
            setScrollThumbTimer();
        }

        @Override
        public void onUpdateUndoRedoOptionMenu() {
            // Posting to mUiHandler runs the menu update on the main thread, where initControls
            // created the handler, whichever thread EditCtrl calls this from.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUndoRedoOptionMenu();
                }
            });
        }

        @Override
        public void showToast(String str) {
            m_oTextEditorActivity.showToast(str, Toast.LENGTH_LONG);
        }

        @Override
        public void onRefreshOptionsMenu() {

        }

        @Override
        public void setPrefFontSize(int fontSize) {
            // The ribbon is refreshed after the preference is stored, so its font size unit reads
            // the new value.
            mPreference.setPrefFontSize(fontSize);
            if (mRibbonProvider != null)
                mRibbonProvider.updateRibbonUnitState();
        }

        @Override
        public int getPaddingTop() {
            // Returns the status bar height when TargetScreenDpi.isStatusBar reports a positive
            // value, and -1 otherwise. For example, 0 from isStatusBar gives -1.
            int paddingTop = -1;
            if (TargetScreenDpi.isStatusBar(m_oTextEditorActivity) > 0)
                paddingTop = TargetScreenDpi.isStatusBar(m_oTextEditorActivity);
            return paddingTop;
        }

        @Override
        public int getTTSStartingPosition() {
            return mTTS.getTTSStartingPosition();
        }
    };

    /**
     * onClickShareItem shows this listener through DlgFactory.createNotVerifyDialog. Only the
     * positive button acts, by sending the verification mail.
     */
    private final DialogListener mNotVerifyDialogListener = new DialogListener() {
        @Override
        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
            if (bPositive)
                sendVerifyMail();
        }
    };

    public interface SAVE_ERROR_CODE {
        int SDCARD_NOT_FOUND = 1;
        int WRITE_NOT_ALLOWED = 2;
        int IOEXCEPTION = 3;
        int INTERNAL_ERROR = 4;
    }

    /**
     * These are the what codes for mKeypadHandler. OPEN shows the keyboard when the document is
     * editable, and CLOSE hides it.
     */
    public interface SHOW_KEYPAD {
        int OPEN = 4;
        int CLOSE = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CMLog.i("RestoreFile", "UxTextEditorActivity - onCreate()");

        // The document type is set before super.onCreate. init runs before the toolbar and
        // setCustomActionBar are set up, because setCustomActionBar calls into mSaveManager, which
        // init creates.
        setDocType(8);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_texteditor);
        mContext = UxTextEditorActivity.this;
        init();

        mRootView = (ViewGroup) findViewById(R.id.frame_activity_word_editor);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        int[] groupResId = new int[]{R.id.frame_activity_word_editor};
        setCtrlTabGroups(groupResId);

        // Assigned only after init, so anonymous listeners that reach the activity through this
        // field depend on this having run first.
        m_oTextEditorActivity = this;

        if (DeviceUtil.isPortrait(this)) {
            m_nOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            m_nOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        m_oLocaleType = getResources().getConfiguration().locale;

        setCustomActionBar();

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            m_strFilePath = extras.getString("key_filename");

        invalidateOptionsMenu();
        setTalkPlusListener();

        // The ribbon is built after init has run setValueFromIntent, so isNewFile already reflects
        // the intent's new_file flag.
        mRibbonProvider = new RibbonProvider(this, null, isNewFile());
        UiNavigationController.getInstance().setActivity(this);
        mRibbonProvider.initialize(8);
        mRibbonProvider.updateRibbonUnitState();

        if(mIsPhone) initRibbonTabNavigationBarEvent();

        // startTutorial runs 500 ms after creation. Each tutorial checks that its anchor view is
        // shown before placing a tooltip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startTutorial();
            }
        }, 500);
    }

    private void startTutorial() {
        // At most one tutorial starts per call. The document-function tooltip comes first, and the
        // favorite tooltip is offered only once the first has been marked shown.
        if (!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()) {
            showTutorialDocumentFunction();
        } else if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
            showTutorialForFavorite();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A new file opened without an accessory keyboard gets the soft keyboard 300 ms after
        // creation. arg1 carries FLAG_KEYPAD_SHOW_BEFORE_RESUME, but mKeypadHandler reads only
        // what.
        if (!EditorUtil.isAccessoryKeyboardState(this) && mSaveManager.isNewFile()) {
            Message msg = new Message();
            msg.what = SHOW_KEYPAD.OPEN;
            msg.arg1 = FLAG_KEYPAD_SHOW_BEFORE_RESUME;
            mKeypadHandler.sendMessageDelayed(msg, 300);
        }

        // Talk-PLUS count update.
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        // The badge shows group new messages plus cowork unread items from the cached manager
        // data, and setBadgeCount hides it for a sum below 1.
        setBadgeCount(nmc + urc);

        setTitle();


        // The read position is requested only for a real server file id: not null, not the text
        // "null", numeric and above 0, and either not shared or owned. Ids that do not parse as
        // numbers are skipped.
        if (isServerFileId(getServiceData().getFileId()) && (!getServiceData().isShared() || getServiceData().isMyFile())) {
            getServiceInterface().requestReadPosition(getServiceData().getFileId());
        }

    }

    /**
     * finish, onSaveComplete and onPostCreate all use this test before reading or storing the read
     * position. An id such as "abc" falls into the catch and gives false, "0" gives false, and
     * "12" gives true.
     */
    private static boolean isServerFileId(String fileId) {
        try {
            return fileId != null && Long.parseLong(fileId) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The build order matters. mSaveManager and mPreference must exist before setValueFromIntent,
     * which opens the file and reads both. initControls creates mEditText and mUiHandler, which
     * everything after it uses. initFile prepares the buffer file before the load starts.
     * initSeaerch runs first so the intent's search key can reach mSearchManager.
     */
    private void init() {

        m_oUserPatternHelper = new UxUserPatternHelper(this);

        mSaveManager = new UiTextEditorSaveManager(this);
        mSaveManager.setListener(mSaveListener, this, getServiceInterface());

        ViewGroup parent = (ViewGroup) findViewById(R.id.holder_layout_word_document_view);
        BannerManager.getIntance().build(this, parent);

        mPreference = new UiTextEditorPreference(this);
        mPreference.setListener(mPreferenceListener);

        mTextBookMark = new UiTextEditorBookmarkFragment(this, 8);

        initControls();

        initQuickScroll();

        loadAvailableCharsetList();

        initFile();
        // search manager.
        initSeaerch();
        setValueFromIntent();
        mSaveManager.setAutoSave();
        createProgressDialog();

        //tts
        initTTS();

        mPreference.setPreference();

        // ScreenReceiver receives screen on and off broadcasts. onDestroy undoes this
        // registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        m_screenBroadcastReceiver = new ScreenReceiver();
        registerReceiver(m_screenBroadcastReceiver, filter);

        // The print manager works on the editor view and reports back through the OnPrintListener
        // and print-intent methods that this class implements.
        m_oPrintManager = new EvTextEditorPrintManager(mEditText, 2, this, this);

        mMessage = new CommunicationMessage((FrameLayout) findViewById(R.id.fl_message_fragment),
                getSupportFragmentManager(),
                (FrameLayout) findViewById(R.id.dimlayout), this);
        mMessage.setListener(this);

        // The message panel is given a file item for the open document, carrying its id, task id,
        // storage type, ownership and shared state.
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        oFileItem.mStorageType = getServiceData().getOpenStorageType();
        oFileItem.isMyFile = getServiceData().isMyFile();
        oFileItem.shared = getServiceData().isShared();
        mMessage.setCurrentFileItem(oFileItem);
    }

    private void updateToolbarMenu() {

    }



    /**
     * Guests and level-10 users never get the button set up. For everyone else, the icon shows
     * starred or unstarred from mStarredTime and is hidden for restored files. The click and
     * long-click listeners are set again on every call, replacing the earlier ones.
     */
    private void checkShowFavoriteButton() {

        if (!PoLinkUserInfo.getInstance().isGuestUser() && PoLinkUserInfo.getInstance().getUserData().level != 10) {
            if (menuFavorite == null)
                menuFavorite = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);

            if (!mSaveManager.isRestoreFile()) {
                final int i = mStarredTime > 0 ? R.drawable.p7_ab_ico_favorites_s : R.drawable.p7_ab_ico_favorites_n;
                menuFavorite.setVisibility(View.VISIBLE);
                menuFavorite.setImageResource(i);
            } else {
                menuFavorite.setVisibility(View.GONE);
            }

            menuFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {


                    if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
                        ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
                    }

                    // A saved document in drive storage toggles its star. Any other document must
                    // first be saved to the drive. If the usage limit is exceeded, a warning is
                    // shown instead.
                    if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink && !isNewFile() && !isNewTemplateFile()) {
                        if (PoLinkUserInfo.getInstance().getUserData().level != 5
                                && getServiceData().getStarredDataTime() <= 0) {
                            // The favorite tooltip appears only while the stored click count is 0
                            // and the user's PC office count is 0 or less. The count is raised
                            // right after showing, so it never reappears. If another tooltip is
                            // already up, the showing waits one second.
                            final int count = PreferencesUtil.getAppPreferencesInt(UxTextEditorActivity.this, getPackageName() + "_preferences", "FavoriteIconClicCount", 0);
                            if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
                                if (UiTooltipHelper.isShowToolTop()) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToolTip(view, null, 2, false);
                                            PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, getPackageName() + "_preferences", "FavoriteIconClicCount", count + 1);
                                        }
                                    }, 1000);
                                } else {
                                    showToolTip(view, null, 2, false);

                                    PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, getPackageName() + "_preferences", "FavoriteIconClicCount", count + 1);
                                }

                            }
                        }
                        updateStarredData();
                    } else {
                        if (isUsageExceeded())
                            showUsageExceedWarningDialog();
                        else
                            showSaveToPoDriveConfirm();
                    }
                }
            });

            menuFavorite.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, getString(R.string.starredlist));
                    return true;
                }
            });
        }
    }

    /**
     * Toggles the star. A starred document (time above 0) is sent 0, and an unstarred one is sent
     * the current time in milliseconds. The icon and local state change only when setStarredTime
     * returns 0. mShouldUpdateStarred is then cleared, so a later POLINK_UPLOAD_CACHE_OK does not
     * toggle again. After a failure the flag stays set and onServiceResult retries.
     */
    private void updateStarredData() {
        final int resource;
        if (getServiceData().getStarredDataTime() > 0)
            resource = R.drawable.p7_ab_ico_favorites_n;
        else
            resource = R.drawable.p7_ab_ico_favorites_s;
        final long l = getServiceData().getStarredDataTime() > 0 ? 0 : System.currentTimeMillis();
        int bRet = getServiceInterface().setStarredTime(l);
        if (bRet == 0) {
            mStarredTime = l;
            getServiceData().setStarredDataTime(l);
            menuFavorite.setImageResource(resource);
            mShouldUpdateStarred = false;

        }
    }


    @Override
    public boolean isDocModified() {
        return mEditText.isChanged();
    }

    @Override
    public long getDocSize() {
        // Returns the size of the file on disk as FmFileUtil reports it, not the size of the
        // unsaved editor text.
        return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize;

    }

    @Override
    public boolean isNewFile() {
        return mSaveManager.isNewFile();
    }

    @Override
    public boolean isNewTemplateFile() {
        return false;
    }

    @Override
    protected void onDestroy() {
        CMLog.i("RestoreFile", "UxTextEditorActivity - onDestroy()");

        if (m_screenBroadcastReceiver != null) {
            unregisterReceiver(m_screenBroadcastReceiver);
        }

        // Autosave is stopped here only when the activity is not finishing, because finish already
        // stops it.
        if (!isFinishing()) {
            mSaveManager.onStopAutoSave();
        }

        // Only tablets clear the navigation controller's activity reference on destroy.
        if(mIsTablet)
            UiNavigationController.getInstance().setActivity(null);

        super.onDestroy();
    }

    @Override
    public void finish() {
        CMLog.i("RestoreFile", "UxTextEditorActivity - finish()");

        // The read position is stored only for an unmodified document that has a server file id
        // and is either unshared or the user's own.
        if (!isDocModified() && isServerFileId(getServiceData().getFileId()) && (!getServiceData().isShared() || getServiceData().isMyFile())) {
            getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
        }

        // The new-message count callback and the push listener are removed here so those managers
        // stop calling this activity.
        if (mPoLinkNewMsgCountCallback != null)
            PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);

        if (mPushListener != null)
            PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);

        IPoUsageManager.getInstance().sendDocClosed(getServiceData().makeUsageParam(m_strFilePath));
        mSaveManager.onStopAutoSave();

        if(mRibbonProvider != null) mRibbonProvider.release();

        super.finish();
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void setCustomActionBar() {
        super.setCustomActionBar();

        Bundle extras = getIntent().getExtras();

        // Without intent extras there is no document to edit, so the autosave file is deleted and
        // the activity finishes.
        if (extras == null) {
            mSaveManager.deleteAutoSavedFile();
            finish();
        } else {
            String colorValue = getResources().getString(R.color.actionbar_bg_blue);

            ActionBar actionBar = getSupportActionBar();

            // The custom view is inflated once, from the phone or tablet layout, and reused on
            // later calls.
            if (mActionBarView == null) {
                if (mIsPhone)
                    mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_home, null);
                else
                    mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
            }

            actionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.actionbar_icon_lay);
            // Phones use actionbar_icon as the document icon. Tablets restyle the back button
            // inside the icon layout instead and leave actionBarIcon null, so later code checks it
            // for null.
            if(mIsPhone)
                actionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.actionbar_icon);
            else
            {
                ImageButton backIconButton = (ImageButton) actionBarIconlay.findViewById(R.id.actionbar_icon_back);
                if(backIconButton != null) backIconButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha));
            }

            actionBarTitle = (TextView) mActionBarView.findViewById(R.id.actionbar_title);
            actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
            changeFileNameColor();

            tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
            actionBar.addOnMenuVisibilityListener(this);

            actionBarIconlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // On phones this opens the document navigation. On tablets it acts as back:
                    // for an editable document mEditText.moveToScroll runs first, and if
                    // saveAsConfirm starts a save, closing is deferred by recording
                    // SavingThenClose. Otherwise the bookmark is uploaded, the autosave file
                    // deleted and the activity finished.
                    if(mIsPhone)
                        showDocNavigation();
                    else
                    {
                        if (mEditText != null && getEditable()) {
                            mEditText.moveToScroll();

                            if (mSaveManager.saveAsConfirm()) {
                                m_eSavingType = SAVETYPE.SavingThenClose;
                                return;
                            }

                            uploadBookMark();
                        }

                        mSaveManager.deleteAutoSavedFile();
                        finish();
                    }


                }
            });

            actionBarIconlay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_ribbon_document_menu);
                    return true;
                }
            });


            if (actionBarIcon != null) {
                actionBarIcon.setVisibility(View.VISIBLE);
                actionBarIcon.setImageDrawable(getDocumentFormatIcon());
            }


            if (colorValue != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorValue)));
            }

            // Display options are reduced to DISPLAY_SHOW_CUSTOM, so only mActionBarView appears
            // in the bar.
            actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    private void initControls() {
        // A LinearLayout inside the ScrollView holds an 8-pixel-wide spacer. adjustEditScroll
        // later sets the spacer's height, giving the ScrollView a range that matches the whole
        // text.
        ViewGroup.LayoutParams svLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llScroll = new LinearLayout(this);
        llScroll.setLayoutParams(svLp);

        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_viewInScroll = new View(this);
        m_viewInScroll.setBackgroundColor(0xF3F3F3);
        m_viewInScroll.setLayoutParams(llLp);
        llScroll.addView(m_viewInScroll);
        m_svEdit = (ScrollView) findViewById(R.id.svEdit);
        m_svEdit.addView(llScroll);
        // The ScrollView consumes every touch, so its position changes only through
        // adjustEditScroll and never by direct dragging.
        m_svEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mEditText = (EditCtrl) findViewById(R.id.et_main);
        mEditText.setEditControllLitener(mEditCtrlLitener);

        // The gesture detector is created before initialize, because initialize receives it.
        m_EditGestureDetector = new EditGestureDetector(this, mEditText);

        mEditText.setImeOptions(0x10000000);
        mEditText.initialize(this, m_EditGestureDetector);
        mEditText.newInfo();
        mEditText.setOnKeyPreImeListener(this);

        mInlinePopup = new UiInlinePopup(this, mEditText);
        // A right mouse click is passed to the editor with its coordinates and reported as
        // handled.
        setOnMouseRightButtonClickListener(mEditText, new MouseHandler.OnMouseRightButtonClickListener() {
            @Override
            public boolean onMouseRightButtonClick(View view, float x, float y) {
                mEditText.onMouseRightButtonClick(x, y);
                return true;
            }
        });

        // Main-thread handler created during onCreate. Worker threads post their UI updates to it,
        // and it also receives the what -1555 message that ends a temporary-save copy.
        mUiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // temporary save copy completed
                if (msg.what == -1555) {
                    // arg1 0 completes the save using the flags stored in onTempSaveComplete. Any
                    // other value shows the error toast, deletes the file at mEngineSavePath if it
                    // exists, and clears that path.
                    if (msg.arg1 == 0) {
                        mSaveListener.onSaveComplete(mIsAutoSaveMode, misSaveAs, mSaveType);
                    } else {
                        showToast(getString(R.string.string_common_filesave_resultmsg_error), Toast.LENGTH_SHORT);
                        File f = new File(mEngineSavePath);
                        if (f.exists())
                            f.delete();
                        mEngineSavePath = null;
                    }
                }
            }

        };


    }

    /**
     * Reads the launch extras and opens the file last. Everything openFile consults is set first:
     * the file path, the editable state, the text change listener and the save manager's new, web,
     * preview and restore flags.
     */
    private void setValueFromIntent() {
        Bundle extras = this.getIntent().getExtras();
        m_nUpdateTime = extras.getLong("key_updatetime");

        setFileId(extras.getString("file_id"));

        setFilePath(extras.getString("key_filename"));

        m_nDocExtensionType = extras.getInt("file_type");
        m_bExcuteByOtherApp = extras.getBoolean("by_other_app", false);

        m_sPoDrivePath = extras.getString("key_PoDrivePath");
        m_sOwnerName = extras.getString("ownerName");
        m_sFileId = extras.getString("file_id");
        mStarredTime = extras.getLong("starredTime");

        // A restore launch replaces the file id with the restore id and records the original path.
        // onSaveComplete later reports that path as the save location unless the save was a
        // save-as.
        if (extras.getBoolean("open_restore_file", false)) {
            setFileId(extras.getString("restore_file_id", null));
            m_strRestoreOriginalFilePath = extras.getString("restore_original_path", null);

            mSaveManager.setRestoreFilePath(m_strFilePath);
        }

        // Only the user's own file is editable, and only while the usage limit is not exceeded.
        // Shared files and other people's files open read-only.
        if (getServiceData().isMyFile()) {
            if (isUsageExceeded())
                setEditable(false);
            else
                setEditable(true);
        } else {
            setEditable(false);
        }

        setEditTextChangedListener();

        if (mSearchManager != null)
            mSearchManager.setSearchKey(extras.getString("search-key"));

        mSaveManager.setFileInfo(
                extras.getBoolean("new_file", false),
                extras.getBoolean("web_file", false),
                extras.getBoolean("preview_temp_file", false),
                extras.getBoolean("open_restore_file", false),
                extras.getBoolean("restore_new_file", false),
                m_strRestoreOriginalFilePath
        );

        mSaveManager.setOpenStorageType(getServiceInterface().getOpenServiceStorageType());

        openFile(m_strFilePath, false);
    }

    /**
     * Resets the editor's working files: the text buffer file is deleted and recreated empty, and
     * the print line list is removed. If createNewFile fails, the stack trace is printed and
     * startup continues.
     */
    private void initFile() {
        String szDataPath;
        File f = new File("polarisTextTmp");
        String dirName = f.getName();
        File new_dir = mContext.getDir(dirName, Context.MODE_PRIVATE);

        if (new_dir.exists()) {
            szDataPath = new_dir.getPath();
            TEXT_BUF_FILE = szDataPath + "/textbuf";
            PATH_LINELIST = szDataPath + "/Print_lineList";
        }

        // recreate textbuf
        File buffer = new File(TEXT_BUF_FILE);
        if (buffer.exists()) {
            buffer.delete();
        }

        try {
            buffer.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // remove Print_lineList
        File linelist = new File(PATH_LINELIST);
        if (linelist.exists())
            linelist.delete();
    }

    /**
     * Both callbacks set up here update the badge with message plus cowork counts. The push
     * listener is added last, and finish removes it.
     */
    protected void setTalkPlusListener() {
        mPoLinkNewMsgCountCallback = new PoLinkMessageManager.PoLinkNewMsgCountResult() {
            @Override
            public void onGroupNewMsgCount(int newMessageCount, int unreadCount) {

                int count = newMessageCount + unreadCount;
                setBadgeCount(count);
            }
        };
        PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(mPoLinkNewMsgCountCallback);
        mPoLinkMessageCallback = new PoLinkMessageManager.PoLinkMessageCallback() {
            @Override
            public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
            }

            @Override
            public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
                // Only successful results change the badge. A group-list reply rereads the cached
                // counts, while a new-message-count reply uses the counts carried inside the
                // response.
                if (resData.getResult().resultCode == 0) {
                    if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST) {
                        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
                        int unc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
                        setBadgeCount(nmc + unc);
                    } else if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT) {
                        int nmc = resData.getGroupNewMessageCountData().nmc;
                        int unc = resData.getGroupNewMessageCountData().unc;
                        setBadgeCount(nmc + unc);
                    }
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
        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The orientation and locale handlers run only on a real change. The first locale seen is
        // just stored without calling onChangeLocale.
        if (m_nOrientation != newConfig.orientation) {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation(m_nOrientation);
        }

        if (m_oLocaleType == null)
            m_oLocaleType = newConfig.locale;
        else if (!newConfig.locale.equals(m_oLocaleType)) {
            m_oLocaleType = newConfig.locale;
            onChangeLocale();
        }

        invalidateOptionsMenu();
        if (mMessage != null) {
            mMessage.onConfigurationChanged(newConfig);
        }
        if (mEditText != null) {
            hideInlinePopup();
        }

        // An active find, or any read-only document, is set to find mode, and replace mode is
        // restored only for an editable document. For example, a read-only document with no search
        // open still goes through setModeChange(false), which stores SHOW_FIND_MODE.
        int searchMode = mSearchManager.getSearchMode();

        if (searchMode == SHOW_FIND_MODE || !getEditable()){
            setModeChange(false);
        } else if(searchMode == SHOW_REPLACE_MODE){
            setModeChange(true);
        }

        changeFileNameColor();

        setTitle();

        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onChangeOrientation(int a_nOrientation) {

        // The title is refreshed, then the find callback and the ribbon are told the new
        // orientation, all before the base class handles it.
        setTitle();
        if (mCallback != null) {
            mCallback.onOrientationChanged(m_nOrientation);
        }

        if(mRibbonProvider != null) mRibbonProvider.onOrientationChanged(a_nOrientation);

        super.onChangeOrientation(a_nOrientation);
    }

    @Override
    protected void onChangeLocale() {
        // Callback리스너 locale 변경
        if (mSearchManager != null) {
            // A visible find action mode is relabeled for the new locale, finished and started
            // again so its views are rebuilt.
            if (mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow()) {
                mSearchManager.getCallBack().onLocale();
                mSearchManager.getCallBack().finish();
                startActionMode(mSearchManager.getCallBack());
            }
        }

        mSaveManager.onLocale();

        if(mRibbonProvider != null) mRibbonProvider.onChangeLocal(getResources().getConfiguration().locale);

        super.onChangeLocale();
    }


    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Whenever the action bar menu opens or closes, this empties the framework fragment back
        // stack at once, which removes panels such as the bookmark fragment added in
        // showBookMarkPosition.
        while (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    private void setEditTextChangedListener() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: selecting five characters in the block and typing one makes
                // beforeTextChanged send changedText(s, start, 5, 0). This call then sends
                // changedText(s, start, 0, 1) and clears the flag, so the deletion is not reported
                // twice.
                if (m_bBeforeChange) {
                    mEditText.changedText(s, start, 0, count);
                    m_bBeforeChange = false;
                } else {
                    mEditText.changedText(s, start, before, count);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A deletion is reported early only while insertion is enabled and the deleted
                // range lies inside the current block's offsets. count greater than after means
                // more characters leave than arrive.
                if (mEditText.getEnableInsert() && count > after) {
                    if (mEditText.getBlockStartOffset() <= start && start + count <= mEditText.getBlockEndOffset()) {
                        m_bBeforeChange = true;
                        mEditText.changedText(s, start, count, 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change resets the autosave timer and, on tablets, makes the undo and redo
                // buttons visible. Their enabled states are refreshed after that.
                if (mEditText.isChanged()) {
                    if (mIsTablet) {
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
        // The order of checks decides what back does: close the document drawer, pop a framework
        // fragment, step back in the messaging panel, let the ribbon consume it, and only then
        // close the document. While m_bBackpressLock is set, back does nothing.
        if (!closeDocumentDrawer() && !m_bBackpressLock) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else if (mMessage != null && mMessage.isVisible()) {
                backStackMessageFragment();
            } else {

                //light ui로 동작하고 있을 때 back key에 다른 동작이 필요할 때 처리
                if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck())
                    return;

                // Closing an editable document works like the tablet icon. A save-as started by
                // saveAsConfirm defers the close through SavingThenClose; otherwise the bookmark
                // is uploaded before the autosave file is deleted.
                if (mEditText != null && getEditable()) {
                    mEditText.moveToScroll();

                    if (mSaveManager.saveAsConfirm()) {
                        m_eSavingType = SAVETYPE.SavingThenClose;
                        return;
                    }

                    uploadBookMark();
                }
                mSaveManager.deleteAutoSavedFile();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        // When m_oMenu exists, onPrepareOptionsMenu is called directly, which binds the action bar
        // buttons before the framework invalidation runs.
        if (m_oMenu != null) {
            onPrepareOptionsMenu(m_oMenu);
        }
        updateToolbarMenu();
        super.invalidateOptionsMenu();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each action bar button is looked up and given its listeners once, while its field is
        // still null. checkShowFavoriteButton is the exception and runs on every call.
        if (menuUndo == null) {
            menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
            menuUndo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Undo runs on an UndoRedoProgress thread behind a blocking dialog. The redo
                    // button below does the same with false.
                    new UndoRedoProgress(true).start();
                }
            });

            menuUndo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_contextmenu_object_undo);
                    return true;
                }
            });
        }

        if (menuRedo == null) {
            menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
            menuRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UndoRedoProgress(false).start();
                }
            });

            menuRedo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_contextmenu_object_redo);
                    return true;
                }
            });
        }

        if (menuTalk == null) {
            menuTalk = (ImageButton) mActionBarView.findViewById(R.id.beta);
            menuTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The talk button toggles the messaging panel, opening it through
                    // openMessageFragment, which also sets the back-press lock.
                    if (mMessage.isVisible()) {
                        closeMessageFragment();
                    } else {
                        openMessageFragment();
                    }
                }
            });

            menuTalk.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_common_communication);
                    return true;
                }
            });
        }

        checkShowFavoriteButton();
        if (menuShare == null) {
            menuShare = (ImageButton) mActionBarView.findViewById(R.id.ibShare);
            menuShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Team files check share permissions with the server first. Command 2 makes
                    // OnTeamPropertiesResult open the share dialog if the permissions allow it.
                    if (isConstraintTeamFile()) {
                        requestTeamFileProperties(2);
                    } else {
                        showShareDialog();
                    }
                }
            });

            menuShare.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditorUtil.showToolTip(UxTextEditorActivity.this, view, R.string.string_common_share);
                    return true;
                }
            });
            checkShareIcon();
        }

        return super.onPrepareOptionsMenu(m_oMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void startTTS(boolean isWhole) {
        if (mTTS != null) {
            mTTS.onTTS(isWhole);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        invalidateOptionsMenu();

        // If the keyboard was up when the activity paused, it is reopened 700 ms after resuming,
        // and the flag is then cleared.
        if (m_bKeyboard)
            mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYPAD.OPEN, 700);

        m_bKeyboard = false;
        m_bResumed = true;

        if (mMessage != null && !mMessage.isVisible()) {
            // The new-message count is requested only while the messaging panel is hidden.
            PoLinkMessageManager.getInstance().requestNewMessageCount();
        }
    }

    @Override
    public void onPause() {
        m_bResumed = false;

        // On pause the menu closes and TTS pauses, and the keyboard state is recorded for
        // onResume. After super.onPause an autosave is fired.
        if (m_oMenu != null)
            m_oMenu.close();

        if (mTTS != null && mTTS.isTTSMode())
            mTTS.onPause();

        if (isShowImmKeyboard())
            m_bKeyboard = true;

        super.onPause();
        mSaveManager.OnAutoSaveFired();
    }

    @Override
    public void onError(int a_nErrorCode) {
        m_bProcessingError = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cursor and drawing cache are restored before any result is handled.
        setScreenSetting(false);
        switch (requestCode) {

            case UiEnum.ACTIVITY_REQUEST.REQ_TEXT_PREFERENCE: // Preference Dialog
                // Missing extras keep the current font size and encoding, and the theme argument
                // is passed as 0.
                if (resultCode != RESULT_CANCELED) {
                    mPreference.setPreference(data.getIntExtra("font_size", mPreference.getPrefFontSize()), 0,
                            data.getIntExtra("encoding", mPreference.getPrefEncoding()));
                }
                break;

            case UiEnum.ACTIVITY_REQUEST.PROCESS_TEXT_REQUEST_CODE: { // Process Text
                // The paste content is to be used in place of an EditText field
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Text returned by a text-processing app is handed to setTranselateResult and
                    // then inserted through the editor's paste progress.
                    CharSequence pasteContent = data.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
                    if (pasteContent != null) {
                        mEditText.setTranselateResult(pasteContent.toString());
                        mEditText.startPasteProgress();

                    }
                }
            }
            break;

            // Request code 3 is the one RequestPrintIntent uses. A crop image left behind after
            // printing leads to the image menu.
            case 3: // Print manager
                if (resultCode != RESULT_CANCELED) {
                    m_oPrintManager.onRequestViewerPrint(true, false);
                    if (resultCode == RESULT_OK) {
                        if (existFile(SCREEN_CROP_FILE_PATH))
                            showScreenImageMenuDialog();
                    }
                }
                break;

            case UiEnum.ACTIVITY_REQUEST.REQ_SCREEN_CAPTURE_FILE: { // After capture
                if (resultCode != RESULT_CANCELED) {
                    if (resultCode == RESULT_OK) {
                        if (existFile(SCREEN_CROP_FILE_PATH))
                            showScreenImageMenuDialog();
                    }
                }
            }
            break;

            case 71: // Save dialog
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();

                    PoServiceInterface.PoServiceStorageData serviceStoragedata = bundle.getParcelable("storageData");
                    // SaveMode arrives as an ordinal and is mapped back through values(). The rest
                    // of the bundle gives the upload path, local path and storage data, and the
                    // share icon is refreshed after the selection.
                    mSaveManager.OnFilePathSelected(
                            UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")],
                            bundle.getString("uploadPath"),
                            bundle.getString("localPath"),
                            serviceStoragedata
                    );

                    serviceStoragedata.getServiceStorageType();

                    checkShareIcon();
                } else if (resultCode == RESULT_CANCELED) {
                    mSaveManager.OnSaveDialogCancelDismiss();
                }
                break;

            case SafHelper.REQ_WRITE_URI_PERMISSION: // External storage path
                // When SD card write permission is granted, the folder list of an open save dialog
                // is refreshed. Otherwise the permission prompt is shown again.
                if (ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data)) {
                    if (mSaveManager.getFileSaveDialog() != null)
                        mSaveManager.getFileSaveDialog().refreshFolderList();
                    Toast.makeText(UxTextEditorActivity.this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
                } else {
                    SafHelper.showNeedToExtSDCardWritePermission(this, true);
                }
                break;

            case 13000: // Update starred data
                // Request code 13000 comes from the guest share flow in showShareDialog.
                // Afterwards the favorite button is rechecked and, for a signed-in user, drive
                // sync is unlocked and run and the messaging scene is refreshed.
                checkShowFavoriteButton();

                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                    PoLinkDriveUtil.setDriveSyncLock(this, false);
                    PoLinkDriveUtil.synchronizePoDrive(this);

                    PoMessagingContainerFragment message = getMessage();
                    if (message != null)
                        message.updateCurrentScene();
                }

                break;
        }
    }

    @Override
    public void onActionItemClick(int nId) {
        // Share copies the crop image into the external cache under the document's base name with
        // a JPEG extension, deletes the temp files and shares the copy. For notes.txt the copy is
        // notes.JPEG.
        if (nId == R.id.image_share_mode) {
            if (m_oShareDialog != null && m_oShareDialog.isShowing())
                m_oShareDialog.dismiss();
            if (m_strFilePath != null) {
                String szImageName = EditorUtil.getFileNameWithoutExtension(m_strFilePath);
                String szRealImagePath = getExternalCacheDir().getAbsolutePath() + "/" + szImageName + "." + Bitmap.CompressFormat.JPEG.toString();
                EditorUtil.copyFile(SCREEN_CROP_FILE_PATH, szRealImagePath);
                removeScreenTempFile();
                EvShareHalper.shareImage(this, szRealImagePath);
            }
        } else if (nId == R.id.image_save_mode) {
            if (m_oShareDialog != null && m_oShareDialog.isShowing()) m_oShareDialog.dismiss();
        }
    }

    /**
     * Marks the keyboard as hidden and updates the cursor state before asking the input method
     * manager. Returns that manager's result, or false on any exception.
     */
    public boolean hideSoftKeyboard() {
        boolean b = false;
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                m_bShowSoftKeyboard = false;
                mEditText.setCursorState(m_bShowSoftKeyboard);
                b = imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Acts only when the activity is resumed and the document is editable. An accessory keyboard
     * counts as shown without calling the input method manager; otherwise the result of
     * showSoftInput is returned.
     */
    public boolean showSoftKeyboard() {
        boolean b = false;
        if (checkResumed() && getEditable()) {
            if (EditorUtil.isAccessoryKeyboardState(mContext)) b = true;
            else {
                try {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        m_bShowSoftKeyboard = true;
                        mEditText.setCursorState(m_bShowSoftKeyboard);
                        b = imm.showSoftInput(mEditText, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    public boolean isShowSoftKey() {
        return m_bShowSoftKeyboard;
    }

    public boolean isShowImmKeyboard() {
        return m_bIsShowImm;
    }

    public void hideInlinePopup() {
        if (mInlinePopup != null && mInlinePopup.isShow()) {
            mInlinePopup.hide();
        }
    }

    /**
     * Chooses the inline popup type: read-only for a locked document, block when the selection
     * spans at least one character, and cursor otherwise. The popup is shown only if create
     * succeeds.
     */
    public void showToastPopup(boolean set) {
        int type = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
        if (!getEditable()) {
            type = UiInlineFunction.InlineType.TEXT_READONLY.ordinal();
        } else if ((mEditText.getSelectEnd() - mEditText.getSelectBegin()) > 0) {
            type = UiInlineFunction.InlineType.TEXT_BLOCK.ordinal();
        } else
            type = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
        if (mInlinePopup.create(type))
            mInlinePopup.show(set);
    }

    @Override
    public void showToast(String a_strToastString, int a_nToastDuration) {
        // One Toast is reused. A later message cancels it when its view is null or showing, then
        // replaces the text and duration, so messages replace each other instead of queuing.
        if (m_oToast == null) {
            m_oToast = Toast.makeText(this, a_strToastString, a_nToastDuration);
        } else {
            if (m_oToast.getView() == null || m_oToast.getView().isShown())
                m_oToast.cancel();
            m_oToast.setText(a_strToastString);
            m_oToast.setDuration(a_nToastDuration);
        }
        m_oToast.show();
    }

    public int getToastPopupState() {
        return m_nToastPopupState;
    }

    public void setToastPopupState(int a_nState) {
        m_nToastPopupState = a_nState;
    }

    public void onInlineMenuClick(int a_menuId) {
        // Select-all selects from 0 to the text length and reopens the popup, which now takes the
        // block form. For 12 characters the selection is 0 to 12.
        if (a_menuId == UiInlineFunction.FunctionType.SELECT_ALL.getTextId()) {
            mEditText.setSelection(0, mEditText.getText().length());
            setToastPopupState(0);
            showToastPopup(false);
        } else if (a_menuId == UiInlineFunction.FunctionType.CUT.getTextId()) {
            mEditText.onCut();
        } else if (a_menuId == UiInlineFunction.FunctionType.COPY.getTextId()) {
            mEditText.onCopy();
        } else if (a_menuId == UiInlineFunction.FunctionType.PASTE.getTextId()) {
            mEditText.startPasteProgress();
        } else if (a_menuId == UiInlineFunction.FunctionType.TRANSLATE.getTextId()) {
            mEditText.onTranslate();
        }
    }

    /**
     * Opens a web search, a Wikipedia page or a Baidu query for the given text. Other types do
     * nothing.
     */
    private void onSearch(String searchStr, int type) {
        switch (type) {
            case SEARCH_BY_GOOGLE: {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, searchStr);
                startActivity(intent);
            }
            break;

            case SEARCH_BY_WIKI: {
                // The Wikipedia language is the locale's language code, with en as the fallback
                // when it is null.
                String locale = getResources().getConfiguration().locale.getLanguage();

                if (locale == null) {
                    locale = "en";
                }

                Uri uri = Uri.parse(buildLookupUrl(searchStr, locale));

                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
            break;
            case SEARCH_BY_BAIDU: {
                // Null or empty text opens nothing for Baidu.
                if (searchStr == null || searchStr.length() < 1)
                    break;

                String szUrl = BAIDU_SEARCH_QUERY + searchStr;
                String szUtf8Url = null;
                Charset oCharset = Charset.defaultCharset();
                String szCharset = oCharset.displayName();
                // When the default charset's display name is not UTF-8, the URL is encoded in the
                // default charset and those bytes are decoded as UTF-8.
                if (!szCharset.equals("UTF-8")) {
                    try {
                        szUtf8Url = new String(szUrl.getBytes(Charset.defaultCharset()), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else
                    szUtf8Url = szUrl;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(szUtf8Url));

                startActivity(intent);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Joins URL_PREFIX_WIKI, the language code, URL_INFIX_WIKI and the word URL-encoded as UTF-8;
     * for New York the word part becomes New+York. Returns null if the encoding throws.
     */
    private String buildLookupUrl(String select, String lang) {
        String m_strTargetLanguage, m_strLookupWord, m_strLookupUrl;
        m_strTargetLanguage = lang;
        m_strLookupWord = select;
        m_strLookupUrl = null;

        try {
            m_strLookupUrl = URL_PREFIX_WIKI + m_strTargetLanguage + URL_INFIX_WIKI + URLEncoder.encode(m_strLookupWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return m_strLookupUrl;
    }

    /**
     * Shares the current selection as plain text through a chooser. With no selection, the intent
     * carries no text.
     */
    private void onShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String strSelected = mEditText.getSelectString();
        if (strSelected != null && strSelected.length() > 0)
            intent.putExtra(Intent.EXTRA_TEXT, strSelected);

        String share = getString(R.string.string_contextmenu_object_share);
        startActivity(Intent.createChooser(intent, share));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is forwarded to a visible find callback before normal dispatch. Every key event
        // also resets the autosave timer.
        if (mSearchManager != null) {
            UiTextFindCallback callback = mSearchManager.getCallBack();
            if (callback != null) {
                if (callback.isShow()) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        callback.dispatchKeyEvent();
                    }
                }
            }
        }

        EvAutoSaveProc.getInstance().resetTimer();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent a_event) {

        // Lifting a finger resets the autosave timer. A touch down hides any tooltip, passing the
        // touch point.
        if (a_event.getAction() == MotionEvent.ACTION_UP)
            EvAutoSaveProc.getInstance().resetTimer();

        if(a_event.getAction() == MotionEvent.ACTION_DOWN && UiTooltipHelper.isShowToolTop()){
            CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
            UiTooltipHelper.hideToolTip((int) a_event.getX(), (int) a_event.getY());
        }

        return super.dispatchTouchEvent(a_event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, and the method returns false, so the key is not
        // reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handler
     */
    Handler mKeypadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // OPEN shows the keyboard only for an editable document. Any other message, including
            // OPEN on a read-only document, hides it when the message is CLOSE or the file is not
            // new. For a new file, the SHOW_KEYBOARD (0) message therefore does nothing.
            if (msg.what == SHOW_KEYPAD.OPEN && getEditable()) {
                showSoftKeyboard();
            } else if (msg.what == SHOW_KEYPAD.CLOSE || !mSaveManager.isNewFile()) {
                hideSoftKeyboard();
            }
        }
    };

    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {

        @Override
        public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
            // A MESSAGE push updates the badge from its count when one is present. It then
            // requests the group list from the last update time up to now, page 1 with 100
            // entries; maxt is the current time in seconds.
            if (mMessage != null && pushData.pushType.equals("MESSAGE")) {

                if (!TextUtils.isEmpty(pushData.BadgeCount)) {
                    setBadgeCount(Integer.parseInt(pushData.BadgeCount));
                }

                int lastUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();
                PoLinkMessageReqData requestData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
                requestData.addParam("p", 1);
                requestData.addParam("c", 100);
                requestData.addParam("maxt", (int) (System.currentTimeMillis() / 1000));
                requestData.addParam("mint", lastUpdatedTime);
                requestData.addParam("i", true);
                PoLinkMessageManager.getInstance().requestGroupAPI(requestData);
            } else if (pushData.pushType.equals("ENDPDFCONVERT")) {
                // ENDPDFCONVERT shows a result dialog whose positive button opens messaging. Both
                // the display and the click are logged as success or failure, and dismissing the
                // dialog logs a page view.
                final boolean isSuccess = pushData.extras.getString("result", "").equals("SUCCESS");
                final String pdfName = pushData.extras.getString("pdfName");
                final String ext = pushData.extras.getString("ext");
                final String message;

                if (isSuccess) message = getString(R.string.noticeCompletePDFtoOffice, pdfName, ext);
                else message = getString(R.string.noticeCompletePDFtoOfficeFailed, pdfName, ext);

                final Dialog dialog = DlgFactory.createDefaultDialog(UxTextEditorActivity.this, getString(R.string.pdfToOfficeAlert), LinearLayout.HORIZONTAL, message, getString(R.string.confirm), getString(R.string.cancel),
                        "", false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNautral, int position) {
                        if (bPositive)
                            openMessageFragment();

                        if (isSuccess)
                            DocumentLogManager.getInstance().recordConversionComplatePopUpClick(bPositive);
                        else
                            DocumentLogManager.getInstance().recordConversionFailPopUpClick(bPositive);
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DocumentLogManager.getInstance().recordPageLog();
                    }
                });

                dialog.show();

                if (isSuccess)
                    DocumentLogManager.getInstance().recordConversionComplatePopUpShow();
                else
                    DocumentLogManager.getInstance().recordConversionFailPopUpShow();
            }
        }
    };

    @Override
    public boolean onShortcutKeyClick(int a_nAction, int a_nCmdKey, int a_nSubKey) {
        ALog.d(">> processSonShortcutKeyClickhortcutKey " + KeyboardHandler.KeycodeToChar(a_nSubKey));
        // Falls back to the base class when processShortcutKey does not consume the key.
        return processShortcutKey(null, a_nAction, a_nCmdKey, a_nSubKey) ? true : super.onShortcutKeyClick(a_nAction, a_nCmdKey, a_nSubKey);
    }

    public boolean processShortcutKey(View view, int a_nAction, int a_nCmdKey, int a_nSubKey) {
        ALog.d(">> processShortcutKey " + KeyboardHandler.KeycodeToChar(a_nSubKey));
        boolean nRet = false;

        // While TTS is active, no shortcut is handled and the key passes on.
        if (isTTSMode())
            return false;

        // a_nCmdKey is a bit set built in onKeyEventPreIme: Ctrl 1, Alt 2, Shift 4. Matching uses
        // ==, so Ctrl+Shift+S (5) is not treated as Ctrl+S. A handled key returns true for both
        // down and up, while its action runs on only one of them.
        switch (a_nSubKey) {
            case KeyEvent.KEYCODE_F1:
                nRet = true;
                break;
            case KeyEvent.KEYCODE_F: // Ctrl+F
                // Ctrl+F and Ctrl+H both open the find action mode on key up, creating the shared
                // callback on first use.
                if (a_nCmdKey == 1) {
                    if (a_nAction == KeyEvent.ACTION_UP) {
                        if (mSearchManager == null)
                            break;
                        if (mCallback == null)
                            mCallback = new UiTextFindCallback(this);
                        mSearchManager.setCallback(mCallback);
                        startActionMode(mSearchManager.getCallBack());
                    }
                    nRet = true;
                }
                break;
            case KeyEvent.KEYCODE_H: // Ctrl+H
                if (a_nCmdKey == 1) {
                    if (a_nAction == KeyEvent.ACTION_UP) {
                        if (mSearchManager == null) break;

                        if (mCallback == null) mCallback = new UiTextFindCallback(this);
                        mSearchManager.setCallback(mCallback);
                        startActionMode(mSearchManager.getCallBack());
                    }
                    nRet = true;
                }
                break;
            case KeyEvent.KEYCODE_F12: // F12
                // F12 opens save-as on key down and is consumed whatever the modifiers are.
                if (a_nAction == KeyEvent.ACTION_DOWN) mSaveManager.showSaveAsDialog();
                nRet = true;
                break;
            case KeyEvent.KEYCODE_S: // Ctrl+S
                if (a_nCmdKey == 1) {
                    if (a_nAction == KeyEvent.ACTION_UP) doSave();
                    nRet = true;
                }
                break;
            case KeyEvent.KEYCODE_Y: // Ctrl+Y
                if (a_nCmdKey == 1) {
                    if (a_nAction == KeyEvent.ACTION_UP) new UndoRedoProgress(false).start();
                    nRet = true;
                }
                break;
            case KeyEvent.KEYCODE_Z: // Ctrl+Z
                if (a_nCmdKey == 1) {
                    if (a_nAction == KeyEvent.ACTION_UP) new UndoRedoProgress(true).start();
                    nRet = true;
                }
                break;
            case KeyEvent.KEYCODE_F10: // Shift+F10
                // F10 is always consumed, but only Shift+F10 on key up opens the inline popup.
                if (a_nAction == KeyEvent.ACTION_UP && a_nCmdKey == 4)
                    showToastPopup(true);
                nRet = true;
                break;
        }
        return nRet;
    }

    @Override
    public boolean onKeyEventPreIme(KeyEvent event) {
        // Builds the modifier bits that processShortcutKey compares; for example, Ctrl with Shift
        // gives 1 | 4 = 5.
        int cmdKey = 0;
        if (event.isCtrlPressed())
            cmdKey |= 1;
        if (event.isShiftPressed())
            cmdKey |= 4;
        if (event.isAltPressed())
            cmdKey |= 2;

        return processShortcutKey(null, event.getAction(), cmdKey, event.getKeyCode());
    }

    private void initQuickScroll() {
        FrameLayout quickScrollFrame = (FrameLayout) findViewById(R.id.flScrollPos);

        ImageButton quickScrollButton = (ImageButton) findViewById(R.id.file_scroll_button);
        // setBackground is not available at API levels up to ICE_CREAM_SANDWICH_MR1, so those
        // levels use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            quickScrollButton.setBackgroundDrawable(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));
        else quickScrollButton.setBackground(RibbonUtils.getDrawableStateList(this, R.drawable.p7_ed_quick_scroll));

        mQuickScroll = new UiTextEditorQuickScroll(this);
        mQuickScroll.initQuickScroll(quickScrollFrame, quickScrollButton);
        mQuickScroll.setListener(this);
    }

    public void setScrollThumbTimer() {
        mQuickScroll.setScrollThumbTimer();
    }

    /**
     * Callback set handed to UiTextEditorSaveManager in init. Through it the manager reads editor
     * state, runs the actual write, and reports progress and completion back to the activity.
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
        public void saveTextInfo(String file_id) {
            mEditText.saveTextInfo(file_id);
        }

        @Override
        public void onTempSaveComplete(boolean autosave, boolean saveAs, SAVETYPE saveType) {
            // Copies the engine save file to the document path on the thread pool, with mUiHandler
            // as the reply target. The three flags are kept so mUiHandler can pass them on to
            // onSaveComplete.
            SafCopyThread thread = new SafCopyThread(mEngineSavePath, m_strFilePath, m_strFilePath, mUiHandler);
            thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            mIsAutoSaveMode = autosave;
            misSaveAs = saveAs;
            mSaveType = saveType;
        }

        @Override
        public void onSaveComplete(boolean autosave, boolean saveAs, SAVETYPE saveType) {

            // Except for autosave, the document is marked unchanged and a toast names where it was
            // saved. That path is chosen in order: the original path for a restored file not saved
            // as, then the upload path, the current path, and finally the file's directory.
            uploadBookMark();
            if (!autosave) {
                mEditText.setChanged(false);

                String savePath = null;

                if (mSaveManager.isRestoreFile() && !saveAs)
                    savePath = m_strRestoreOriginalFilePath;
                else if (getServiceData().getUploadPath() != null)
                    savePath = getServiceData().getUploadPath();
                else if (getCurrentPath() != null)
                    savePath = getCurrentPath();
                else if (getFilePath() != null)
                    savePath = FmFileUtil.getPath(getFilePath());

                showSavePathToast(savePath);
            }

            if (m_oUserPatternHelper != null)
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 12);

            updateUndoRedoOptionMenu();
            actionBarTitle.setText(FmFileUtil.getFileName(m_strFilePath));

            if(mIsPhone)
                setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));

            // The keyboard is closed 300 ms after any save.
            mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYPAD.CLOSE, 300);

            if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode()) {
                updateUndoRedoOptionMenu();
            }

            mServiceInterface.sendUsageDocSaved(mSaveMode, m_strFilePath);

            // SavingThenUpload keeps the document open and starts the upload. If the upload does
            // not start immediately: the star is reset after a save-as, the favorite button is
            // refreshed, the one-time favorite tooltip is shown after a drive-inbox save, and
            // m_eSavingType is cleared.
            if (saveType == SAVETYPE.SavingThenUpload) {
                if (getServiceData().isSharedMyFile())
                    m_isSharedFileSaved = true;

                boolean bImmediatelyUpload = getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
                if (!bImmediatelyUpload) {
                    if (saveAs)
                        getServiceData().setStarredDataTime(0);

                    checkShowFavoriteButton();

                    if (misSaveToPoDriveInbox && menuFavorite != null && menuFavorite.getVisibility() == View.VISIBLE) {

                        if (PoLinkUserInfo.getInstance().getUserData().level != 5) {
                            final int count = PreferencesUtil.getAppPreferencesInt(UxTextEditorActivity.this, getPackageName() + "_preferences", "FavoriteIconClicCount", 0);
                            if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)
                            {
                                showToolTip(menuFavorite, null, 2, false);
                                PreferencesUtil.setAppPreferencesInt(UxTextEditorActivity.this, getPackageName() + "_preferences", "FavoriteIconClicCount", count + 1);
                            }
                        }
                        misSaveToPoDriveInbox = false;
                    }
                    m_eSavingType = SAVETYPE.None;
                }
            } else if (saveType == SAVETYPE.SavingUploadAndClose) {
                // SavingUploadAndClose always finishes. The read position is stored and the
                // autosave file deleted only when the upload is not immediate; otherwise
                // m_eSavingType keeps this save type.
                boolean bImmediatelyUpload = getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
                if (!bImmediatelyUpload) {
                    if (saveAs)
                        getServiceData().setStarredDataTime(0);

                    checkShowFavoriteButton();
                    m_eSavingType = SAVETYPE.None;

                    if (isServerFileId(getServiceData().getFileId()) && (!getServiceData().isShared() || getServiceData().isMyFile())) {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                    }
                    mSaveManager.deleteAutoSavedFile();
                } else {
                    m_eSavingType = saveType;
                }

                finish();
            } else if (saveType == SAVETYPE.SavingThenClose) {
                // SavingThenClose stores the read position, updates the last access time for files
                // in local storage, deletes the autosave file and closes.
                if (isServerFileId(getServiceData().getFileId()) && (!getServiceData().isShared() || getServiceData().isMyFile())) {
                    getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                }
                if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage) {
                    FmFileItem updateFile = FmFileUtil.makeFileItem(new File(m_strFilePath));
                    getServiceInterface().setLastAccessTime(updateFile, FmOperationMode.LocalStorage);
                }
                mSaveManager.deleteAutoSavedFile();
                finish();
            } else if (saveType == SAVETYPE.SavingThenEmail) {
                // SavingThenEmail marks a shared own file as saved and then mails the saved
                // document.
                if (getServiceData().isSharedMyFile())
                    m_isSharedFileSaved = true;

                sendEmail();
            }

            // A save-as makes the result the user's own editable file. The save mode is reset to 0
            // afterwards; doSave set it to 1, and save-as from the navigation sets 2.
            if (saveAs) {
                getServiceData().setMyFile(true);
                setEditable(true);
            }
            checkShareIcon();
            setSaveMode(0);
        }

        @Override
        public void onSaveError(int a_nError) {
            if (m_oUserPatternHelper != null)
                m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, 12);
        }

        @Override
        public boolean onStartSaveProcess(String a_strSavePath, boolean a_bFree, boolean a_bFileSave, boolean a_bAutoSave) {
            // The autosave timer is off during the write and restarted after it, whatever
            // saveProcess returns.
            EvAutoSaveProc.getInstance().TimerOff();
            boolean bSaved = mEditText.saveProcess(CommonContext.getApplicationContext(), a_strSavePath, a_bFree, a_bFileSave, a_bAutoSave);
            EvAutoSaveProc.getInstance().initializeTimer();
            return bSaved;
        }

        @Override
        public void onSaveProgress(boolean progress) {
            mEditText.setLoadingProgress(progress);
            // When progress ends, the editor runs prepareDocumentClose(false).
            if (!progress) {
                mEditText.prepareDocumentClose(false);
            }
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
            // The name from the save dialog gets a .txt extension; notes becomes notes.txt.
            mFileName = fileName + ".txt";
        }

        @Override
        public boolean isSharedMyFile() {
            return m_oTextEditorActivity.getServiceData().isSharedMyFile();
        }

        @Override
        public boolean isEnableSave() {
            return UxTextEditorActivity.this.isFinishing() ? false : true;
        }

        @Override
        public void checkEmptyString() {
            // An empty editor is given a single space.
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
        public void setSaveMode(int mode) {
            mSaveMode = mode;
        }
    };

    public UiTextEditorPreferenceListener mPreferenceListener = new UiTextEditorPreferenceListener() {
        @Override
        public void onSetEditorPreference(int fontSize, int theme, int encoding) {
            // The preference listener reads the caret, block and key (the file path) from the
            // editor and applies font size, theme and encoding back through it.
            setEditorPreference(fontSize, theme, encoding);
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
        public void onDirectChangeEncoding(int encoding) {
            // Encoding changes made in the preference dialog go straight to directChangeEncoding,
            // which reloads the file.
            directChangeEncoding(encoding);
        }

        @Override
        public void hideKeyBoard() {
            hideSoftKeyboard();
        }
    };

    private void initTTS() {
        mTTS = new UiTextEditorTTS(this, new TTSManager(this));
        mTTS.setListener(this);
    }

    public boolean isTTSMode() {
        return mTTS.isTTSMode();
    }

    public boolean IsDestroyTTS() {
        return mTTS.IsDestroyTTS();
    }

    public void setDestroyTTS(boolean state) {
        mTTS.setDestroyTTS(state);
    }

    @Override
    public void setTTSSelection(int start, int end) {
        mEditText.setTTSSelection(start, end);
    }

    @Override
    public void setTTSMode(boolean a_bTTSMode) {
        mEditText.setTTSMode(a_bTTSMode);
    }

    @Override
    public void setCursorVisible(boolean visible) {
        mEditText.setCursorVisible(visible);
    }

    @Override
    public int getHeight() {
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
    public void OnScrollByThumb(int nScroll, int nBlock) {
        mEditText.scrollByThumb(nScroll, nBlock);

    }

    @Override
    public void OnStartBufferProgress() {
        // A buffer load starts only when none is in progress. BufferProgress sets the loading flag
        // in its constructor, on the calling thread.
        if (!mEditText.getLoadingProgress()) {
            BufferProgress bufferProgress = new BufferProgress();
            bufferProgress.start();
        }
    }

    /**
     * Loads the editor buffer on its own thread behind a non-cancelable dialog. The constructor
     * shows the dialog and so must run on the main thread. run posts the dismissal and the
     * clearing of the loading flag back through mUiHandler.
     */
    private class BufferProgress extends Thread {
        private ProgressDialog m_progressDialog = null;

        BufferProgress() {
            m_progressDialog = new ProgressDialog(UxTextEditorActivity.this);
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

    @Override
    public void OnStartTTS(ActionMode.Callback callback) {
        hideInlinePopup();
        mEditText.startActionMode(callback);
    }

    @Override
    public boolean isEditorMode() {
        return getEditable();
    }

    @Override
    public void setTypeface(Typeface map, int type) {
        mEditText.setTypeface(map, type);
    }


    /**
     * Runs undo or redo off the main thread behind a dialog that does not dim the screen. The
     * position the editor returns is applied on the main thread unless it is -1. The dialog then
     * closes, loading ends, and the buttons refresh when any history remains and neither TTS nor
     * search is active.
     */
    private class UndoRedoProgress extends Thread {
        private int pos;
        private final boolean undo;
        private ProgressDialog pd = null;

        UndoRedoProgress(boolean undo) {
            this.undo = undo;

            pd = new ProgressDialog(UxTextEditorActivity.this);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            if (undo)
                pd.setMessage(getResources().getString(R.string.string_contextmenu_object_undo));
            else
                pd.setMessage(getResources().getString(R.string.string_contextmenu_object_redo));
            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.show();
            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            if (undo)
                pos = mEditText.undo();
            else
                pos = mEditText.redo();

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pos != -1)
                        mEditText.undoRedoViewProcess(pos);
                    pd.dismiss();
                    mEditText.setLoadingProgress(false);

                    if (mEditText.hasAnyUndoRedo() && !isTTSMode() && !getSearchMode())
                        updateUndoRedoOptionMenu();
                }
            });
        }
    }

    /**
     * Moves to block 1 and offset 0 and saves the display position before reloading. Encoding 0
     * means auto-detect and goes through openFile, which samples the file again. Any other value
     * reloads directly with that encoding and loads the first block through a new OpenProgress
     * with the cancelable dialog.
     */
    private void directChangeEncoding(int encoding) {
        mEditText.setCurBlock(1);
        mEditText.setSelection(0);
        mEditText.invalidate();

        int encodingType = encoding;
        mPreference.setLastDisplayPosition();

        if (encoding == 0) {
            openFile(m_strFilePath, true);
        } else {
            mEditText.directReload(m_strFilePath, encodingType);

            m_openProgressService = Executors.newFixedThreadPool(1);
            m_openProgressService.execute(new OpenProgress(0, m_strFilePath, true));
        }
    }

    public void setEditorPreference(int fontSize, int theme, int encoding) {
        mEditText.setEditPreference(fontSize, theme, encoding);
    }

    public void setThemePreference(int type) {
        mPreference.setPrefTheme(type);
        mEditText.setTheme(type);
    }

    public int getPrefTheme() {
        return mPreference.getPrefTheme();
    }

    public boolean isModified() {
        return mEditText.isChanged();
    }

    public boolean isTempFileModified() {
        return mEditText.isTempFileChanged();
    }

    public void setPrefFontSize(int fontSize) {
        mPreference.setPrefFontSize(fontSize);
        // Stores the size and reapplies all preferences, so the editor picks it up at once.
        mPreference.setPreference();
    }

    public int getPrefFontSize() {
        return mPreference.getPrefFontSize();
    }

    private void initSeaerch() {
        mSearchManager = new UiTextEditorSearchManager(this);
        mSearchManager.setListener(m_searchListener);

    }

    /**
     * Opens find mode with the shared UiTextFindCallback, creating it on first use, and logs the
     * click.
     */
    private void startFindMode() {
        DocumentLogManager.getInstance().recordClickEvent("Search");

        if (mCallback == null)
            mCallback = new UiTextFindCallback(this);
        mSearchManager.setCallback(mCallback);
        mSearchManager.setCallback(mCallback);
        mSearchManager.setSearchMode(SHOW_FIND_MODE);
        startActionMode(mCallback);
    }

    /**
     * Returns true for any mode above 0, so find and replace both count as search.
     */
    public boolean getSearchMode() {
        boolean searchMode = false;

        if (mSearchManager.getSearchMode() > 0)
            searchMode = true;

        return searchMode;
    }

    public void setModeChange(boolean replace) {
        // The menu is refreshed before the mode changes, and the title is updated afterwards.
        invalidateOptionsMenu();

        if (replace)
            mSearchManager.setSearchMode(SHOW_REPLACE_MODE);
        else
            mSearchManager.setSearchMode(SHOW_FIND_MODE);

        setTitle();
    }

    /**
     * Switches the editor's find mode, hides the keyboard and stores 1 or 0. Leaving search also
     * pops one framework back stack entry, if there is one.
     */
    public void setSearchMode(boolean searchMode) {
        mEditText.setFindMode(searchMode);
        hideSoftKeyboard();

        mSearchManager.setSearchMode(searchMode ? 1 : 0);

        if(!searchMode && getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStack();
    }

    public void find(boolean forward) {
        mSearchManager.find(forward);
    }

    public void replace(boolean replaceAll) {
        mSearchManager.replace(replaceAll);
    }

    /**
     * Gives UiTextEditorSearchManager access to the text block by block, to the selection, and to
     * replace operations in the editor.
     */
    UiTextEditorSearchListener m_searchListener = new UiTextEditorSearchListener() {

        @Override
        public void showLoadingProgress(boolean progress) {
            mEditText.setLoadingProgress(progress);
            if (progress)
                hideSoftKeyboard();
        }

        @Override
        public void setSelectTextPosition(int position) {
            mEditText.setSelection(position);
        }

        @Override
        public void setSelectTextPosition(int start, int end) {
            mEditText.setSelection(start, end);
        }

        @Override
        public boolean isEditorMode() {
            return m_oTextEditorActivity.isEditorMode();
        }

        @Override
        public String getEditTextString() {
            return mEditText.getText().toString();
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
            mEditText.setUndoOneAction(false);

            // A single-block document reloads that block on the main thread once replace-all
            // stops.
            if (getBlockCount() == 1) {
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
        public void OnLoadBlockToIndex(int index) {
            // Loading a block by index is skipped for a single-block document.
            if (getBlockCount() != 1)
                mEditText.loadBlock(index);
        }

        @Override
        public void OnReplaceText(int starPos, int endPos,
                                  String changeString) {
            // The delete and the insert are grouped into one undo action, and the document is
            // marked changed. Replacing offsets 3 to 5 with xyz deletes two characters and inserts
            // three at offset 3.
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
        public int getBlockStartOffset() {
            return mEditText.getBlockStartOffset();
        }

        @Override
        public void hideSoftKeyboard() {
            m_oTextEditorActivity.hideSoftKeyboard();
        }
    };

    @Override
    protected void onResultSharedFileSaveDialog(boolean bSave) {

        // A changed document is saved, uploaded and closed. An unchanged one is uploaded directly
        // when bSave is true, then the autosave file is deleted and the activity closes. In both
        // cases bSave first requests a push update.
        if (mSaveListener.isChanged()) {
            if (bSave)
                setNeedUpdatePush();

            mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
        } else {
            if (bSave) {
                setNeedUpdatePush();
                getServiceInterface().startUpload(mSaveListener.getFilePath(), getServiceData().getUploadPath(), getSaveMode());
            }
            mSaveManager.deleteAutoSavedFile();
            finish();
        }
    }

    public void updateUndoRedoOptionMenu() {
        // Phones refresh the ribbon, whose undo button reads hasMoreUndo. Tablets enable the undo
        // and redo buttons from hasMoreUndo and hasMoreRedo.
        if (DeviceUtil.isPhone(this)) {
            if (mRibbonProvider != null) {
                mRibbonProvider.updateRibbonUnitState();
            }
        } else {
            if (menuUndo != null) {
                menuUndo.setEnabled(mEditText.hasMoreUndo());
            }
            if (menuRedo != null) {
                menuRedo.setEnabled(mEditText.hasMoreRedo());
            }
        }
    }

    @Override
    public void onPrintResult(boolean bSucess, boolean IsPrinterNotFound)
    {
        // Printer-not-found takes precedence over a plain failure, and success shows nothing.
        if (IsPrinterNotFound) {
            CoNotification.Error(this, R.string.filemanager_file_copy_error_msg);
        } else if (!bSucess) {
            CoNotification.Error(this, R.string.string_common_msg_dialog_message_error);
        }
    }


    @Override
    public void RequestPrintIntent() {
        // Sends the print directory as the stream to a device print app with request code 3. If no
        // app handles the action, an error is shown.
        try {
            Intent printintent = new Intent("com.sec.android.app.mobileprint.PRINT");
            printintent.putExtra(Intent.EXTRA_STREAM, Uri.parse(m_oPrintManager.getPrintdir()));
            printintent.putExtra(Intent.EXTRA_TITLE, "PolarisOffice");
            startActivityForResult(printintent, 3);
        } catch (ActivityNotFoundException anfe) {
            CoNotification.Error(this, R.string.string_common_msg_dialog_message_error);
        }
    }

    @Override
    protected void requestSaveToPoDriveInbox() {
        // Flags the save as a drive-inbox save. When no file with the same MD5 exists in the
        // inbox, the document is saved there through OnFilePathSelected. Otherwise the activity
        // switches to the cached copy of the existing file, sets it to upload to the inbox,
        // reports ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE, and toggles its star.
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        FmFileItem sameFile = getServiceInterface().getSameMD5FileInPath(oFileItem, "PATH://drive/Inbox/");

        if (sameFile == null) {
            PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            String uploadPath = "PATH://drive/Inbox/";
            String savePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE, uploadPath, savePath, storageData);
        } else {
            String localPath = PoLinkFileCacheUtil.getCacheFilePath(sameFile);
            setFileId(sameFile.m_strFileId);
            setFilePath(localPath);
            setSavethenUpload("PATH://drive/Inbox/");
            getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
            onServiceResult(FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE);
            updateStarredData();
        }
    }

    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode saveMode) {
        // Every save mode passed here opens the save-as dialog.
        mSaveManager.showSaveAsDialog();
    }

    public EvTextEditorPrintManager getPrintManager() {
        return m_oPrintManager;
    }

    public String setPrintAccountToken(String a_sToken) {
        // Both setters store the value and return it unchanged.
        m_sToken = a_sToken;
        return m_sToken;
    }

    public String setPrinerId(String a_sPrinterId) {
        m_sPrinterId = a_sPrinterId;
        return m_sPrinterId;
    }

    public String getPrintDir() {
        String szDataPath;
        File f = new File("polarisPrint");
        String dirName = f.getName();
        File new_dir;
        // The print folder is private on every version. A missing folder falls back to
        // DEFAULT_PATH. The result always ends in "/".
        if (Build.VERSION.SDK_INT >= 24) {
            new_dir = getDir(dirName, MODE_PRIVATE);
        } else {
            new_dir = getDir(dirName, MODE_PRIVATE);
        }

        if (new_dir.exists()) {
            szDataPath = new_dir.getPath();
            mPrintDir = szDataPath;
        } else
            mPrintDir = DEFAULT_PATH;

        // Return Print Path
        mPrintDir = mPrintDir + "/";
        return mPrintDir;
    }

    private void openFile(String strFilePath, boolean isChangeEncoding) {
        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without storage write permission nothing is opened; resumeOpenDocument calls openFile
        // again.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) return;


        File oFile = new File(m_strFilePath);
        FmFileItem oFileItem = FmFileUtil.makeFileItem(oFile, getFileId(), getServiceData().getTaskId());
        oFileItem.mStorageType = getServiceData().getOpenStorageType();
        oFileItem.isMyFile = getServiceData().isMyFile();
        String nLastModified = oFile.lastModified() + ":";

        // The open is logged as NewEdit or Edit, together with the extension and file id.
        String DocMode = isNewFile() == true ? "NewEdit" : "Edit";
        recordLoadCompleteLog("FileView", oFileItem.m_strExt, DocMode, getFileId());

        DocumentLogManager.getInstance().recordDocADPageViewLog(isNewFile(), oFileItem.m_strExt, getFileId(), m_bExcuteByOtherApp);

        // A view is reported to the server for a drive file only when it is cached, not Po format,
        // has an id and belongs to the user. Files from cloud, local, SD card or USB storage are
        // reported when they are not Po format.
        if (getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if (getServiceData().IsFileCached() && !getServiceData().isPoFormatFile() && !TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), oFileItem.m_strExt, oFileItem.getSize());
            }
        } else if (getServiceInterface().getOpenServiceStorageType().isCloudStorage() || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage ||
                getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
            if (!getServiceData().isPoFormatFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(oFileItem.m_strExt, oFileItem.getSize());
            }
        }

        // A new file has nothing to read: the editor is flagged as new and no load starts.
        if (mSaveManager.isNewFile()) {
            mEditText.setIsNewFile(true);

            m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);

        } else {
            try {

                if (m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);

                // to check encoding type
                File file = new File(strFilePath);
                InputStream in = new FileInputStream(file);
                if (in == null)
                    throw new FileNotFoundException();
                if (file.isDirectory())
                    throw new IOException();


                if (file.length() > Integer.MAX_VALUE)
                    throw new Exception();

                // At most 1024 bytes are collected. A 10-byte file yields i = 10, and a larger
                // file stops collecting once i reaches 1024.
                int i = 0, read, readMax = 1024;
                byte[] buffer = new byte[readMax];
                byte[] testBytes = new byte[1024];

                // collect up to 1024 bytes for charset detection
                while ((read = in.read(buffer)) != -1 && i < testBytes.length) {
                    for (int j = 0; j < read; j++) {
                        testBytes[i++] = buffer[j];
                        if (i == readMax)
                            break;
                    }
                }

                in.close();
                // The sample is trimmed to the count actually collected. An empty file gives
                // length 0 and skips detection below.
                byte[] encodingCheckBytes = new byte[i];
                System.arraycopy(testBytes, 0, encodingCheckBytes, 0, i);

                // The stored encoding preference decides in getCharset between a fixed charset and
                // detection.
                int nEncoding = mPreference.getPrefEncoding();
                CMLog.v("ENCODING", "UxTextEditorActivity - openFile() - nEncoding : [" + nEncoding + "]");
                if (encodingCheckBytes.length != 0) {
                    String strCharset = getCharset(encodingCheckBytes, nEncoding);
                    CMLog.i("ENCODING", "UxTextEditorActivity - openFile() - strCharset : [" + strCharset + "]");
                    mEditText.setReadInfo(strFilePath, strCharset, nLastModified);
                } else {
                    mEditText.setFilePath(strFilePath);
                }

                // Loading runs on a fresh single-thread pool. requestFocus and the field updates
                // below run immediately, before the load finishes.
                m_openProgressService = Executors.newFixedThreadPool(1);
                m_openProgressService.execute(new OpenProgress(0, mEditText.m_strFilePath, isChangeEncoding));

                mEditText.requestFocus();
                m_strFilePath = strFilePath;
                mFileName = file.getName();
                mEditText.setChanged(false);
            } catch (FileNotFoundException e) {
                // Each failure records the Open_Failed pattern and shows a toast. A missing file
                // uses a fixed message; other errors use the change-encoding message.
                if (m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                String strMsg = String.format("%s%s", mFileName, "cannot found.");
                Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                if (m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                String strMsg = String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding));
                Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                if (m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                String strMsg = String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding));
                Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getCharset(byte[] encodingCheckBytes, int nEncoding) {
        String strCharset = "";

        //[Encoding] 자동 감지 여부 확인
        if (nEncoding != 0) {
            // A fixed preference n uses entry n - 1 of m_AvailableCharsetList, so preference 1
            // picks the first entry.
            strCharset = m_AvailableCharsetList.get(nEncoding - 1);
        } else {
            // Auto-detect first tries the zero-byte UTF-16 test, which needs at least two bytes; a
            // match also marks the editor as Unicode. Otherwise the detector runs. An empty or
            // unsupported result falls back to UTF-8.
            if (encodingCheckBytes.length >= 2)
                strCharset = getNoPrefixUnicodeCharset(encodingCheckBytes);

            if (TextUtils.isEmpty(strCharset) == true) {
                // The detector gets the sample and the locale's language as its default, and its
                // best match's name is used when there is one.
                CharsetDetector detector = new CharsetDetector();
                detector.setText(encodingCheckBytes);
                detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage());
                CharsetMatch match = detector.detect();

                if (match != null)
                    strCharset = match.getName();
            } else {
                mEditText.setUnicodeCharset(true);
            }

            //Charset 유효성 확인
            if (strCharset.length() <= 0 || !Charset.isSupported(strCharset))
                strCharset = "UTF-8";
        }

        CMLog.i("ENCODING", "UxTextEditorActivity - getCharset() - strCharset : [" + strCharset + "]");
        return strCharset;
    }

    /**
     * Checks for UTF-16 without a byte order mark by looking at zero bytes. The sample 00 41 00 42
     * has every even byte zero and gives UTF-16BE. The sample 41 00 42 00 has every odd byte zero
     * and gives UTF-16LE. Anything else returns an empty string. A sample of all zeros matches the
     * big-endian test first.
     */
    private String getNoPrefixUnicodeCharset(byte[] encodingCheckBytes) {
        String strUnicodeCharset = "UTF-16BE";

        //[UTF-16BE] High Byte
        boolean bUnicode = true;
        for (int i = 0; i < encodingCheckBytes.length; i += 2) {
            if (encodingCheckBytes[i] != 0x00) {
                bUnicode = false;
                break;
            }
        }

        if (bUnicode) {
            return strUnicodeCharset;
        }

        //[UTF-16LE] Low Byte
        strUnicodeCharset = "UTF-16LE";

        bUnicode = true;
        for (int i = 1; i < encodingCheckBytes.length; i += 2) {
            if (encodingCheckBytes[i] != 0x00) {
                bUnicode = false;
                break;
            }
        }

        if (bUnicode) {
            return strUnicodeCharset;
        }

        return "";
    }

    /**
     * Keeps the detectable charsets that the runtime supports, preserving their order, because
     * preference indexes map onto these positions.
     */
    private void loadAvailableCharsetList() {
        m_AvailableCharsetList = new ArrayList<String>();

        //[Encoding] 검출가능 Encoding 기반으로 지원 가능 Encoding 확인
        String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
        for (int i = 0; i < encodingItems.length; i++) {
            if (Charset.isSupported(encodingItems[i])) {
                m_AvailableCharsetList.add(encodingItems[i]);
            }
        }
    }

    /**
     * Returns true only for an existing file that is both readable and writable. A null path gives
     * false.
     */
    private boolean existFile(String a_oPath) {
        boolean bExist = false;
        if (a_oPath == null)
            return bExist;
        File oFile = new File(a_oPath);
        if (oFile != null && oFile.exists() && oFile.canRead() && oFile.canWrite())
            bExist = true;

        return bExist;
    }

    /**
     * Tests the path with String.matches against the external storage root followed by .*.
     */
    protected boolean IsExternalStorageDirectory() {
        String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
        return m_strFilePath.matches(LOCAL_ROOT_PATH + ".*");
    }

    public void openMessageFragment() {
        // A temporary account is sent to the email change screen and back is unlocked. Otherwise
        // back stays locked until OnOpenedMessageFragment reports that the panel has opened.
        if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
            Intent intent = new Intent(UxTextEditorActivity.this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            m_bBackpressLock = false;
        } else {
            m_bBackpressLock = true;
            if (mMessage != null)
                mMessage.openMessageFragment(false);
        }
    }

    public void closeMessageFragment() {
        if (mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment() {
        if (mMessage != null)
            mMessage.backStackMessageFragment();
    }

    public PoMessagingContainerFragment getMessage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (PoMessagingContainerFragment) fragmentManager.findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
     * Only the first item is shared. The wrapper opens in mode 3 on phones and mode 1 on tablets.
     * onClickShareItem passes share type 0 for improved share and 1 for send link.
     */
    private void showShareActivity(ArrayList<FmFileItem> fileList, int shareType) {
        FmFileItem item = fileList.get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_FILE_ITEM", item);
        bundle.putInt("KEY_SHARE_MODE", shareType);

        Intent intent = new ActPOWrapper.Builder(UxTextEditorActivity.this, 1).setMode(!mIsTablet ? 3 : 1).setFragmentBundle(bundle).createIntent();
        startActivity(intent);
    }

    @Override
    public void OnOpenedMessageFragment() {
        // Clears the back lock set in openMessageFragment, ends a visible find mode and hides the
        // keyboard. Full-mode messaging locks the document drawer closed.
        m_bBackpressLock = false;

        if (mCallback != null && mCallback.isShow())
            mCallback.finish();

        if (mMessage != null && mMessage.isFullMode()) {
            DrawerLayout layout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        hideSoftKeyboard();
    }

    @Override
    public void OnClosedMessageFragment() {
        // When messaging closes, the badge is recomputed and the document drawer is unlocked.
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        setBadgeCount(nmc + urc);
        ((DrawerLayout) findViewById(R.id.doc_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnShowOpenAnimationStart() {

    }

    @Override
    public void OnShowOpenAnimationFinish() {

    }

    @Override
    public void onSwapGuestLogin() {

    }

    @Override
    public void OnChangedMessageScreen() {
        // The drawer stays locked closed while messaging is in full mode and is unlocked
        // otherwise.
        DrawerLayout layout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        if (mMessage != null && mMessage.isFullMode())
            layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnUpdateMessageBtn() {
        int nmc = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
        setBadgeCount(nmc + urc);
    }

    public boolean getEditable() {
        return mEditable;
    }

    public void setEditable(boolean data) {
        // Enables or disables the editor view and turns the writing assistant on or off with it;
        // mEditable is stored last.
        if (data) {
            mEditText.setEnabled(true);
            POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
        } else {
            mEditText.setEnabled(false);
            POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
        }

        mEditable = data;
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    private boolean checkEnable(int itemId) {
        boolean menuEnable = true;

        // Item 0 is disabled for a temp file or unchanged text. Items 2 and 3 are disabled when
        // the text is empty. Every other item stays enabled.
        switch (itemId) {
            case 0:
                if (mSaveManager.isTempFile() || (!mEditText.isChanged()))
                    menuEnable = false;
                break;

            case 2:
            case 3:
                if (mEditText.getText().toString().equals(""))
                    menuEnable = false;
                break;

            default:
                break;

        }
        return menuEnable;
    }

    private void showAbout() {
        // Builds the file info item. The owner falls back to the current user's full name, the
        // drive path to the stored path, and the update time to the file's last-modified time when
        // the intent gave none.
        final File oFile = new File(getTextFilePath());
        FmFileItem oFileItem = new FmFileItem(oFile);
        oFileItem.m_strFileId = m_sFileId;
        oFileItem.isMyFile = getServiceData().isMyFile();
        oFileItem.shared = getServiceData().isShared();
        // The share creation time is in seconds and is scaled to milliseconds; 1,500 becomes
        // 1,500,000.
        oFileItem.shareCreateItem = PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;
        oFileItem.ownerName = m_sOwnerName == null ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
        oFileItem.m_nSize = getDocSize();
        oFileItem.m_strSize = null;
        oFileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();
        if (m_nUpdateTime > 0)
            oFileItem.m_nUpdateTime = m_nUpdateTime;
        else
            oFileItem.m_nUpdateTime = oFile.lastModified();


        // Phones show the info in a separate activity, while tablets show a fragment dialog with
        // the new and restored flags.
        if (mIsPhone) {
            Intent intent = new Intent(getApplicationContext(), UiFileInfoActivity.class);
            intent.putExtra("fileItem", oFileItem);
            intent.putExtra("isPoFormatFile", false);
            intent.putExtra("PoFormatPath", "");
            intent.putExtra("isNewFile", isNewFile());
            intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
            intent.putExtra("docExtensionType", getDocExtensionType());
            startActivity(intent);
        } else {
            m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(oFileItem, true, false, "");
            m_oFileInfoFragmentDialog.setNewDocument(isNewFile());
            m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
            m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    public void adjustEditScroll(int scrollMode) {
        // The editor computes its scroll height first, and the spacer takes that height so the
        // ScrollView can reach it. The computed position is then applied and the quick-scroll
        // thumb moved, unless the position is -1.
        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) m_viewInScroll.getLayoutParams();
        mEditText.calcScrollHeight();
        llLp.height = mEditText.getScrollHeight();
        m_viewInScroll.setLayoutParams(llLp);
        mEditText.calcScrollPos(scrollMode);
        int nPos = mEditText.getScrollPos();
        if (nPos != -1) {
            m_svEdit.scrollTo(0, nPos);
            mQuickScroll.moveThumbByScroll();
        }
    }

    public String getTextFilePath() {
        return m_strFilePath;
    }

    public EditCtrl getEditCtrl() {
        return mEditText;
    }

    private void sendFile() {
        // A modified document is not attached; the user is told to save first.
        if (isModified()) {
            Toast.makeText(this, getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
        } else {
            FmFileUtil.onAttachFile(this, getTextFilePath());
        }
    }

    public void sendEmail() {
        // Mails the document only when its path names an existing, readable regular file.
        Uri oUri = getDocumentUri();
        if (oUri != null) {
            ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
            oAttachFiles.add(oUri);
            EvShareHalper.shareEmail(this, oAttachFiles);
        }
    }

    @Override
    protected boolean isEnableFunctionItem(FUNCTION function) {
        boolean enable = true;

        // SAVE is off for temp files and always on for new, restored or failed-upload files;
        // otherwise it follows the changed flag. PRINT needs text and no unsaved changes. SHARE is
        // off for items inside a shared folder.
        switch (function) {
            case SAVE:
                if (mSaveManager.isTempFile())
                    enable = false;
                else if (mSaveManager.isNewFile() || mSaveManager.isRestoreFile() || getServiceData().IsCloudUploadFail())
                    enable = true;
                else
                    enable = mEditText.isChanged();
                break;
            case PRINT:
                if(mEditText.getText().toString().isEmpty())
                    enable = false;
                else
                    enable = !mEditText.isChanged();
                break;
            case SHARE:
                if (getServiceData().isSharedFolderChildItem()) enable = false;
                break;

            default:
                enable = super.isEnableFunctionItem(function);
                break;
        }

        return enable;
    }

    @Override
    protected boolean isVisibleFunctionItem(FUNCTION function) {
        boolean visible = true;

        // Duplicate is hidden for guests. Share is always visible here; only its enabled state
        // varies.
        switch (function) {
            case MAKE_DUPLICATE:
                if (PoLinkUserInfo.getInstance().isGuestUser()) visible = false;
                else visible = super.isVisibleFunctionItem(function);
                break;
            case SHARE:
                break;
            default:
                visible = super.isVisibleFunctionItem(function);
                break;
        }

        return visible;
    }

    private void setScreenSetting(boolean screen) {
        // true hides the cursor and builds a drawing cache. false restores the cursor when the
        // document is editable and drops the cache.
        if (screen) {
            mEditText.setCursorVisible(false);
            if (!mEditText.isDrawingCacheEnabled())
                mEditText.setDrawingCacheEnabled(true);

            mEditText.buildDrawingCache(false);
        } else {
            if (getEditable())
                mEditText.setCursorVisible(true);

            if (mEditText.isDrawingCacheEnabled())
                mEditText.setDrawingCacheEnabled(false);

            mEditText.buildDrawingCache(true);
        }
    }

    private void removeScreenTempFile() {
        // Deletes only files that existFile accepts, so a temp file that cannot be written is left
        // in place.
        if (existFile(SCREEN_FILE_PATH))
            new File(SCREEN_FILE_PATH).delete();

        if (existFile(SCREEN_CROP_FILE_PATH))
            new File(SCREEN_CROP_FILE_PATH).delete();
    }

    /**
     * Builds the share and save handlers for the captured image and starts the image capture
     * action mode. That mode reports its actions to onActionItemClick.
     */
    private void showScreenImageMenuDialog() {
        View oView = LayoutInflater.from(this).inflate(R.layout.screen_menu_layout, null);
        LinearLayout action_menu_settings = (LinearLayout) oView.findViewById(R.id.share_via);
        action_menu_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_oShareDialog != null && m_oShareDialog.isShowing())
                    m_oShareDialog.dismiss();
                if (m_strFilePath != null) {
                    String szImageName = EditorUtil.getFileNameWithoutExtension(m_strFilePath);
                    String szRealImagePath = getExternalCacheDir().getAbsolutePath() + "/" + szImageName + "." + Bitmap.CompressFormat.JPEG.toString();
                    EditorUtil.copyFile(SCREEN_CROP_FILE_PATH, szRealImagePath);
                    removeScreenTempFile();
                    EvShareHalper.shareImage(UxTextEditorActivity.this, szRealImagePath);
                }
            }
        });
        LinearLayout mLinearLayoutExport = (LinearLayout) oView.findViewById(R.id.image_save);
        mLinearLayoutExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_oShareDialog != null && m_oShareDialog.isShowing())
                    m_oShareDialog.dismiss();
            }
        });

        UiImageCaptureActionModeCallback m_ImageCaptureActionModeCallBack = new UiImageCaptureActionModeCallback(this, SCREEN_CROP_FILE_PATH);
        m_ImageCaptureActionModeCallBack.setOnImageCaptureActionListener(this);

        startActionMode(m_ImageCaptureActionModeCallBack);
    }

    public Uri getDocumentUri() {
        // Returns a file URI only for an existing, readable regular file, and null otherwise.
        Uri oUri = null;
        if (m_strFilePath != null) {
            File oFile = new File(m_strFilePath);
            if (oFile != null && oFile.exists() && oFile.isFile() && oFile.canRead()) {
                oUri = Uri.fromFile(oFile);
            }
        }
        return oUri;
    }

    @Override
    public void onActionModeFinished() {
    }

    protected void createProgressDialog() {
        // The upload progress dialog is created once and reused.
        if (this.m_oWebProgressDialog == null) {
            this.m_oWebProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
            this.m_oWebProgressDialog.setTitle(getText(R.string.string_progress_app_name_version));
            this.m_oWebProgressDialog.setMessage(getText(R.string.string_filemanager_web_uploading_files));
        }
    }

    public boolean checkResumed() {
        return m_bResumed;
    }

    public void showReplaceOptionMenu() {
        if (mSearchManager != null && mSearchManager.getCallBack() != null && mSearchManager.getCallBack().isShow())
            mSearchManager.getCallBack().showOptionMenu();
    }

    public void saveAndClose() {
        // Saves, uploads and closes, the same as the changed-document path of
        // onResultSharedFileSaveDialog.
        mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
    }

    public void uploadBookMark() {
        mSaveManager.upLoadTextInfo();
    }

    /**
     * 업로드된 커서 위치를 받아 bookMark 팝업창에 전달
     *
     * @param pos
     */
    public void showBookMarkPosition(final int pos) {
        // Nothing is shown when the editor's current caret position is 0 or the activity is not
        // resumed. The pos argument is used only when the user chooses to jump.
        if (mEditText.m_nCurCaretPos == 0 || !m_bResumed) { //업로드 된 커서 위치가 0이면 리턴
            return;
        }

        // The panel stub is inflated on first use. After that findViewById no longer finds the
        // stub, and the inflated panel is reused.
        ViewStub stub = (ViewStub) mContext.findViewById(R.id.stub_panel_holder);
        if (stub != null) {
            stub.inflate();
        }
        final Fragment textBookMarkFragment = mContext.getFragmentManager().findFragmentByTag("TexteditorBookmark");

        //Panel visibility change
        mContext.findViewById(R.id.panel).setVisibility(View.VISIBLE);

        if (textBookMarkFragment == null) {
            mTextBookMark.setOnTextBookmarkListener(new UiTextEditorBookmarkFragment.OnTextBookmarkListener() {
                @Override
                public void moveToCursor() {
                    if (mEditText.m_strFilePath != null) {
                        // The target block is m_nCaretBlock / 3000 + 1 with integer division: 7500
                        // gives block 3, and 2999 gives block 1.
                        mEditText.setCurBlock(mEditText.m_nCaretBlock / 3000 + 1);
                        m_openProgressService = Executors.newFixedThreadPool(1);
                        m_openProgressService.execute(new MoveBookMark(pos, mEditText.m_strFilePath));
                    } else {
                        hideTextBookMark();
                    }
                }
            });

            // The fragment goes on the framework back stack, so hideTextBookMark, back, and
            // onMenuVisibilityChanged all remove it by popping.
            mContext.getFragmentManager().beginTransaction().add(R.id.panel, mTextBookMark, "TexteditorBookmark").addToBackStack(null).commit();

        }

        Handler handler = new Handler();
        // The panel is hidden after five seconds if the activity is still resumed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_bResumed) {
                    hideTextBookMark();

                }
            }

        }, 5000);
    }

    public void hideTextBookMark() {
        // Pops one back stack entry, only while the bookmark fragment is added.
        if (mTextBookMark != null && mTextBookMark.isAdded()) {
            mContext.getFragmentManager().popBackStack();

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Attaching the replace options fragment makes the find callback update its layout.
        if (fragment.getTag().equals("UiReplaceOptionFragment"))
            mCallback.updateLayout();
    }

    private void showShareDialog() {
        // A new document cannot be shared until it is saved, so the user is told and the save
        // dialog opens. A modified document, or a server in management status, shows a toast
        // instead of sharing.
        if (!isNewFile() && !isNewTemplateFile()) {
            if (isModified()) {
                showToast(getString(R.string.string_share_via_modified), Toast.LENGTH_LONG);
            } else if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            } else {
                FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
                String shareFilePath;
                if (getServiceData().isPoFormatFile())
                    shareFilePath = getServiceData().getPoFormatPath();
                else
                    shareFilePath = m_strFilePath;

                FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(shareFilePath), getFileId(), getServiceData().getTaskId());
                oFileItem.shared = mServiceInterface.isShared();
                oFileItem.isMyFile = mServiceInterface.isMyFile();
                oFileItem.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());
                ArrayList<FmFileItem> filelist = new ArrayList<FmFileItem>();
                filelist.add(oFileItem);

                // One service flag sends the document straight to mail attachment. Guests go
                // through the share dialog with request code 13000, which onActivityResult
                // handles.
                if (getServiceInterface().isOrangeDMFI())
                    onClickShareItem(DialogShareSelectListener.SHARETYPE.MAILATTACH, filelist);
                else if (PoLinkUserInfo.getInstance().isGuestUser())
                    POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this, true, 13000);
                else
                    POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this);
            }
        } else {
            String message = getString(R.string.save_to_podrive_share_editor);
            if (PoLinkUserInfo.getInstance().isGuestUser())
                message = getString(R.string.save_to_podrive_share_editor_guest);
            showToast(message, Toast.LENGTH_LONG);
            showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
        }
    }

    @Override
    public void onClickShareItem(DialogShareSelectListener.SHARETYPE type, ArrayList<FmFileItem> filelist) {
        // Unverified users always get the verify dialog for improved share. For send link they get
        // it only on someone else's shared file with publicAuthority 1. Other types go through to
        // the dispatch below.
        if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
            switch (type) {
                case IMPROVEDSHARE:
                    DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                    return;
                case SENDLINK: {
                    FmFileItem fileitem = filelist.get(0);
                    if (!fileitem.isMyFile && fileitem.shared && fileitem.publicAuthority == 1) {
                        DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                        return;
                    }
                }
                break;
                default:
                    break;
            }
        }

        switch (type) {
            case IMPROVEDSHARE:
                showShareActivity(filelist, 0);
                break;
            case SENDLINK:
                showShareActivity(filelist, 1);
                break;
            case MAILATTACH:
                sendEmail();
                break;
            case SAVETOPODRIVE:
                showSaveToPoDriveConfirm();
                break;
            default:
                break;
        }

        // Any open share selection dialog is closed after the action starts.
        if (mShareSelectDialog != null && mShareSelectDialog.getDialog() != null && mShareSelectDialog.getDialog().isShowing())
            mShareSelectDialog.dismiss();
    }

    @Override
    public void onDisMissDlg() {

    }

    @Override
    protected void changeFileNameColor() {
        // Only phones force the title text to white.
        if (!mIsTablet && actionBarTitle != null)
            actionBarTitle.setTextColor(Color.WHITE);
    }

    public void setTitle() {
        // An unavailable file name containing a colon keeps only the text after the first colon,
        // so abc:doc.txt becomes doc.txt. Files not owned by the user get the read-only prefix. On
        // phones the title is set only when tv_file_name exists, and that view is hidden in
        // landscape.
        String strTitle = FmFileUtil.getFullName(m_strFilePath);
        if (!FmFileUtil.isAvailableFilename(strTitle) && strTitle.contains(":")) {
            int index = strTitle.indexOf(":");
            strTitle = strTitle.substring(index + 1, strTitle.length());
        }

        if (!getServiceData().isMyFile()) {
            String strReadOnly = getResources().getString(R.string.string_common_title_readonly);
            strTitle = strReadOnly + " " + strTitle;
        }

        if (mIsTablet) {
            actionBarTitle.setText(strTitle);
        } else {
            TextView tvFileName = (TextView) findViewById(R.id.tv_file_name);
            if (tvFileName != null) {
                if (actionBarTitle != null) {
                    actionBarTitle.setVisibility(View.VISIBLE);
                    actionBarTitle.setText(strTitle);
                }

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    tvFileName.setVisibility(View.GONE);
            }
        }
    }

    public void setBadgeCount(int count) {
        // Below 1 hides the badge, above 999 shows 999+, and anything else shows the number; 42
        // shows 42.
        if (tvBadgeCount != null) {
            if (count < 1) {
                tvBadgeCount.setVisibility(View.GONE);
            } else if (count > 999) {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText("999+");
            } else {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText(String.valueOf(count));
            }
        }
    }

    public String getActionbarBgColor() {
        return getResources().getString(R.color.actionbar_bg_blue);
    }

    /**
     * Rebuilds the buffer from the file and loads the current block on the executor. On the main
     * thread it then fills the editor, ends loading and hides the bookmark panel. The constructor
     * runs on the calling thread and marks loading before the job starts.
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

        @Override
        public void run() {
            try {
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                return;
            }

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTextToBlock();
                    mEditText.setLoadingProgress(false);
                    mTextBookMark.setLodingIcon(false);
                    hideTextBookMark();
                }
            });
        }

        private void setTextToBlock() {
            String strBlockText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());
            // Insertion is enabled only at caret 0 in the last block when that block's text is
            // empty.
            if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount()
                    && strBlockText.equals("")) {
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strBlockText);

            // An editable view places the caret and falls back to 0 when the position is out of
            // range. A read-only view drops focus after 500 ms. The block's bounds are recorded
            // last.
            if (getEditable()) {
                if (nCurCaretPos == 0)
                    mEditText.setSelection(0);
                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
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
    }

    /**
     * Loads the opened file's current block on m_openProgressService behind a progress view, then
     * finishes the open on the main thread. The constructor runs on the calling thread, so it can
     * show the dialog and mark loading before the job runs.
     */
    private class OpenProgress implements Runnable {
        private final int nCurCaretPos;
        private final String strFilePath;

        private boolean isLoadingCanceled = false;

        OpenProgress(int nCurCaretPos, String strFilePath, boolean isChangeEncoding) {
            this.nCurCaretPos = nCurCaretPos;
            this.strFilePath = strFilePath;
            String displayPath = strFilePath.substring(strFilePath.lastIndexOf("/") + 1);

            // An encoding reload shows a cancelable dialog titled with the file name; a normal
            // open shows DocumentOpenProgress.
            if (isChangeEncoding) {
                m_progressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
                m_progressDialog.setTitle(displayPath);
                m_progressDialog.setMessage(mContext.getString(R.string.string_progress_loading));
                m_progressDialog.setCanceledOnTouchOutside(false);
                m_progressDialog.setCancelable(true);
                m_progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // A dismissal that is not a cancel runs prepareDocumentClose(true).
                        if (!isLoadingCanceled)
                            mEditText.prepareDocumentClose(true);
                    }
                });

                m_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling interrupts the executor, records the cancel so the dismiss
                        // listener skips its work, and closes the activity.
                        m_openProgressService.shutdownNow();
                        isLoadingCanceled = true;
                        ((UxTextEditorActivity) mContext).finish();
                    }
                });

                m_progressDialog.show();
            } else {
                mDocumentOpenProgress = new DocumentOpenProgress(UxTextEditorActivity.this);
                mDocumentOpenProgress.show();
            }

            mEditText.setLoadingProgress(true);
        }

        @Override
        public void run() {
            try {
                mEditText.getTextBufferManager().initBufferFromFile(strFilePath);
                mEditText.getTextBufferManager().loadBuffer(mEditText.getCurBlock());
            } catch (NegativeArraySizeException e) {
                // If the buffer cannot be sized, both progress views are closed and loading ends
                // without filling the editor.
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

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTextToBlock();
                    if (m_progressDialog != null && m_progressDialog.isShowing())
                        m_progressDialog.dismiss();
                    if (mDocumentOpenProgress != null && mDocumentOpenProgress.isShowing())
                        mDocumentOpenProgress.dismiss();

                    // misExceedWhenDocumentIsOpened records 1 or 0 for the usage-exceed state at
                    // open time.
                    misExceedWhenDocumentIsOpened = PoLinkUserInfo.getInstance().isContentUsageExceed() ? 1 : 0;
                    mEditText.setChanged(false);
                    syncFileLocalToPoLink();
                    mEditText.setLoadingProgress(false);
                    // SHOW_KEYBOARD (0) makes mKeypadHandler hide the keyboard for an existing
                    // file. After that a search key from the intent starts find mode, and the open
                    // is reported for usage.
                    mKeypadHandler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 300);
                    startFindMode();
                    IPoUsageManager.getInstance().sendDocOpened(mEditorId, getServiceData().makeUsageParam(m_strFilePath));
                }
            });
        }

        private void setTextToBlock() {
            String strBlockText = mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());
            // Works the same as MoveBookMark's setTextToBlock: insertion is enabled only at caret
            // 0 in an empty last block.
            if (nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount()
                    && strBlockText.equals("")) {
                mEditText.setEnableInsert(true);
            } else {
                mEditText.setEnableInsert(false);
            }
            mEditText.setText(strBlockText);

            if (getEditable()) {
                if (nCurCaretPos == 0)
                    mEditText.setSelection(0);
                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            } else {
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
            // Runs only when the intent gave a search key: find mode opens with that text and
            // searches forward once.
            if (mSearchManager.getSearchKey() != null) {
                if (mSearchManager.getCallBack() == null)
                    mSearchManager.setCallback(new UiTextFindCallback(UxTextEditorActivity.this));

                final UiTextFindCallback callback = mSearchManager.getCallBack();
                startActionMode(callback);
                callback.setFindText(mSearchManager.getSearchKey());
                callback.find(mSearchManager.getSearchKey(), true);
            }
        }

        /**
         * Posted again to the main thread, so it runs after the rest of the open completion.
         */
        private void syncFileLocalToPoLink() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {


                    // Applies only when auto sync is on and another app opened the file. An
                    // unavailable name shows a dialog, and a name longer than 80 characters asks
                    // for confirmation. Otherwise the file is synced, and a non-guest gets the
                    // drive as target and the returned upload path.
                    if (getServiceInterface().getAutoSyncOption() && m_bExcuteByOtherApp) {
                        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
                        FmFileDomain.instance().createOperator(UxTextEditorActivity.this, FmOperationMode.PoLink).initializePath();
                        if (!FmFileUtil.isAvailableFilename(FmFileUtil.getFileName(m_strFilePath))) {
                            showNotAvailableFileNameDialog();
                        }
                        // 파일명 길이가 80자를 초과하면 팝업 표시
                        else if (FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80) {
                            showFileLimitSaveConfirm();
                        } else {
                            String syncPath = getServiceInterface().SyncFileLocalToPoLink();
                            if (!TextUtils.isEmpty(syncPath)) {
                                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                                    getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
                                    getServiceData().setUploadPath(syncPath);
                                }
                                checkShareIcon();
                                checkShowFavoriteButton();
                                // The sync info dialog appears only for signed-in users with auto
                                // sync on and the Wi-Fi-only option off.
                                if (!PoLinkUserInfo.getInstance().isGuestUser() && getServiceInterface().getAutoSyncOption() && !getServiceInterface().getWifiOnlySyncOption()) {
                                    showSyncInfoDialog();
                                }
                            }
                        }

                    }

                    // The inflow route is chosen in order: opened by another app, new file,
                    // someone else's file, then the user's own file.
                    if (m_bExcuteByOtherApp)
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.OPENEDEMAIL);
                    else if (mSaveManager.isNewFile())
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.NEW);
                    else if (!getServiceData().isMyFile())
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASOTHERS);
                    else
                        getServiceInterface().setDocInflowRoute(PoDataMiningEnum.PoInflowRoute.SAVEASMINE);

                    invalidateOptionsMenu();
                }
            });
        }
    }

    public void refreshPODriveFolderList() {
        if (mSaveManager != null)
            mSaveManager.refreshPODriveFolderList();
    }

    protected boolean showTutorialDocumentFunction() {
        View docFunctionIcon;
        // On phones a hidden action bar icon skips this tutorial and tries the favorite one.
        // Tablets anchor the tooltip to the icon layout with a 48 dp margin. The tutorial is
        // marked shown inside the posted runnable, right after the tooltip is requested.
        if (mIsPhone) {
            docFunctionIcon = actionBarIcon;
            if (actionBarIcon != null && !actionBarIcon.isShown()) {
                CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionBarIcon.isShown() + "]");
                exceptionDocumentFunctionTutorial();
                return false;
            }
        } else {
            docFunctionIcon = actionBarIconlay;
        }

        final View finalDocFunctionIcon = docFunctionIcon;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final int textColor = ContextCompat.getColor(UxTextEditorActivity.this, R.color.white);
                final int backgroundColor = ContextCompat.getColor(UxTextEditorActivity.this, R.color.black);
                final ViewGroup parent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                final int achview_margin = (mIsPhone) ? 0 : EditorUtil.dipToPixel(UxTextEditorActivity.this, 48.0F);
                final String text = getResources().getString(R.string.document_fucntion_tooltip_msg);
                UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, finalDocFunctionIcon, null, parent, Gravity.BOTTOM, 0, text, textColor, backgroundColor, true, mIsPhone, achview_margin, false);

                ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onTooltipClicked() {

                    }

                    @Override
                    public void onToolTipClosed() {

                    }
                });
            }
        });
        return true;
    }

    protected boolean showTutorialForFavorite() {
        boolean isVisible = true;
        // Returns false and shows nothing when the favorite button is missing or not shown.
        final ImageButton favoriteButton = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);

        if (favoriteButton != null && favoriteButton.isShown()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final int textColor = ContextCompat.getColor(UxTextEditorActivity.this, R.color.white);
                    final int backgroundColor = ContextCompat.getColor(UxTextEditorActivity.this, R.color.black);
                    final ViewGroup parent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                    final String text = getResources().getString(R.string.starred_tutorial);
                    UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, favoriteButton, null, parent, Gravity.BOTTOM, 2, text, textColor, backgroundColor, true, mIsPhone, 0, false);

                    ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

                    UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                        @Override
                        public void onTooltipClicked() {

                        }

                        @Override
                        public void onToolTipClosed() {

                        }
                    });
                }
            });
        } else {
            CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) + "]");
            isVisible = false;
        }

        return isVisible;
    }

    private void exceptionDocumentFunctionTutorial() {
        CMLog.d("tutorial", "exceptionDocumentFunction()");

        if (!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()) {
            showTutorialForFavorite();
        }
    }

    @Override
    public void showBanner() {
        // The banner is not shown while the input method is on screen.
        if (EditorUtil.isIMEShowing(this)) {
            CMLog.e("BANNER_ADV", "UxTextEditorActivity - showBanner() - isIMEShowing : [TRUE]");
        } else {
            super.showBanner();
        }
    }

    public void showLoading(String title, String msg, boolean cancelable) {
        // Reuses m_progressDialog, creating it only when null. That field is the same one
        // OpenProgress sets for an encoding reload.
        if (m_progressDialog == null) {
            m_progressDialog = new AppCompatProgressDialog(UxTextEditorActivity.this, DlgFactory.getDefaultAlertDialogStyle(UxTextEditorActivity.this));
        }

        m_progressDialog.setTitle(title);
        m_progressDialog.setMessage(msg);
        m_progressDialog.setCancelable(cancelable);
        m_progressDialog.show();
    }

    public void hideLoading() {
        if (m_progressDialog != null) {
            m_progressDialog.dismiss();
        }
    }

    public boolean isConstraintTeamFile() {
        // A team file is one opened from drive storage by a B2B user, and not new or a template.
        return PoLinkUserInfo.getInstance().isB2BUser() && !isNewFile() && !isNewTemplateFile()
                && getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink);
    }

    public void requestTeamFileProperties(int commandType) {
        // Offline, the cached permissions are passed straight to OnTeamPropertiesResult. Online, a
        // loading dialog shows until the server reply arrives there and hides it.
        if(!DeviceUtil.isNetworkEnable(this))
        {
            OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(),getServiceInterface().getCacheExternalSharePermission() ,commandType);
            return;
        }else
        {
            showLoading("", getString(R.string.string_progress_loading), false);
            mServiceInterface.requestGetTeamProperties(commandType);
        }

    }
    @Override
    public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int commandType){
        // Commands other than save proceed only when both the external-file and external-share
        // permissions are granted; otherwise a notice explains the block.
        hideLoading();

        // 1: save, 2: share, 3: send link, 4: send file
        if (commandType == 1) {
            mSaveManager.onPropertiesResult(externalFilePermission, externalShared, commandType);
        } else {
            if (externalFilePermission && externalShared) {
                    if (commandType == 2) {
                        showShareDialog();
                    } else if (commandType == 3) {
                        sendShareLink();
                    } else if (commandType == 4) {
                        sendFile();
                    }
            } else {
                showTeamFileNotShareDialog();
            }
        }
    }

    private void showTeamFileNotShareDialog() {
        final Dialog dialog = DlgFactory.createDefaultDialog(this, null,
                LinearLayout.HORIZONTAL,
                getString(R.string.team_plan_block_share),
                getString(R.string.confirm),
                null,
                null, false, null);

        dialog.show();
    }

    @Override
    public int getReadPosition() {
        // The read position stored on close is the editor's saved caret position.
        return mEditText.getSaveCaretPos();
    }

    @Override
    public void onServiceResult(int status, Object... args) {
        super.onServiceResult(status, args);
        switch (status) {
            // POLINK_UPLOAD_CACHE_OK retries the starred update only when a drive-inbox save asked for it.
            case FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_OK:
                if (mShouldUpdateStarred)
                    updateStarredData();
                break;

            case FmFileDefine.FileOperation.READ_POSITION:
                // READ_POSITION carries the read position as args[0].
                int readPosition = (Integer) args[0];
                showBookMarkPosition(readPosition);
                break;

            case FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE:
                // After requestSaveToPoDriveInbox switches to the cached drive copy, the title is
                // redrawn: tablets set the action bar title, and phones set the file name view.
                if (mIsTablet)
                    actionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
                else
                    setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));

                break;
        }
    }

    private void setTitleAfterSave(String aTitle) {
        TextView tvFileName = (TextView) findViewById(R.id.tv_file_name);
        if (tvFileName != null)
            tvFileName.setText(aTitle);
    }

    @Override
    public boolean onNavigationItemSelected(View view, int position) {
        // Returns true for every item except AUTO_SAVE, which flips its checkbox in place and
        // stores the keyAutoRestore preference.
        switch (mCurrentItemArray.get(position).getType()) {
            case SAVE:
                if (checkUsage())
                    doSave();
                break;
            case SAVE_AS:
                // Save-as clears any pending save follow-up and sets save mode 2 before the dialog
                // opens.
                if (checkUsage()) {
                    m_eSavingType = SAVETYPE.None;
                    setSaveMode(2);
                    mSaveManager.showSaveAsDialog();
                }
                break;
            case AUTO_SAVE:
                CheckBox check = (CheckBox) view.findViewById(R.id.check);
                check.setChecked(!check.isChecked());
                PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()), "keyAutoRestore", check.isChecked());
                return false;
            case PRINT:
                m_oPrintManager.print();
                break;
            case SEND_DOC:
                if (isConstraintTeamFile()) {
                    requestTeamFileProperties(4);
                } else {
                    sendFile();
                }
                break;
            case SEND_FILE:
                // SavingThenEmail makes a completed save mail the document. A new or web file must
                // first be saved as, and only if it changed. An existing changed file is saved in
                // place. An unchanged existing file is mailed directly.
                m_eSavingType = SAVETYPE.SavingThenEmail;
                if (mSaveManager.isNewFile() || mSaveManager.isWebFile()) {
                    if (mEditText.isChanged()) {
                        mSaveManager.showSaveAsDialog();
                    } else {
                        Toast.makeText(this, getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mEditText.isChanged()) {
                        mSaveManager.startSaveProgress(m_strFilePath, false);
                    } else {
                        sendEmail();
                    }
                }
                break;
            case SEND_LINK:
                if (isConstraintTeamFile()) {
                    requestTeamFileProperties(3);
                } else {
                    sendShareLink();
                }
                break;
            case SHARE:
                if (isConstraintTeamFile()) {
                    requestTeamFileProperties(2);
                } else {
                    showShareDialog();
                }
                break;
            case DOC_INFO:
                showAbout();
                break;
            default:
                break;
        }

        return true;
    }

    public void sendShareLink() {
        // Builds a single-item share list with the current ownership and shared state, and opens
        // the send-link share screen.
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        oFileItem.shared = mServiceInterface.isShared();
        oFileItem.isMyFile = mServiceInterface.isMyFile();
        ArrayList<FmFileItem> filelist = new ArrayList<FmFileItem>();
        filelist.add(oFileItem);
        showShareActivity(filelist, 1);
    }

    public void startFindMode(boolean bReplaceMode) {
        // Opens find mode with the shared callback and switches it to replace mode when asked.
        DocumentLogManager.getInstance().recordClickEvent("Search");

        if (mCallback == null)
            mCallback = new UiTextFindCallback(this);
        mSearchManager.setCallback(mCallback);
        startActionMode(mSearchManager.getCallBack());
        if (bReplaceMode)
            mCallback.onFindModeChanged(bReplaceMode);
    }

    public void showPreferenceActivity() {
        if (mPreference != null)
            mPreference.showPreference();
    }

    public String getEncodingText() {
        // Shows the auto-detect label while no encoding name is stored.
        return mCurrentEncoding == null ? getString(R.string.string_text_editor_encoding_auto_detect) : mCurrentEncoding;
    }

    public UiTextEditorPreference getTextPreference() {
        return mPreference;
    }


    @Override
    public void onActionModeStarted(ActionMode mode) {
        // The flag and the ribbon follow the action mode start here and its finish in
        // onActionModeFinished.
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


    @Override
    public void onTTsExecute(boolean playAtStart) {
        startTTS(playAtStart);
    }

    private void checkShareIcon() {
        // The share button is always visible. Items inside a shared folder make it disabled and
        // unselected. The document navigation adapter is refreshed afterwards.
        if (menuShare != null) {

            if (getServiceData().isSharedFolderChildItem()) {
                menuShare.setVisibility(View.VISIBLE);
                menuShare.setEnabled(false);
                menuShare.setSelected(false);
            } else {
                menuShare.setVisibility(View.VISIBLE);
                menuShare.setEnabled(true);
                menuShare.setSelected(true);
            }
            docNaviAdapterNotify();
        }
    }

    private void doSave() {
        // Saves with no follow-up and sets save mode 1, which onSaveComplete resets to 0.
        mSaveManager.saveFile(SAVETYPE.None);
        m_eSavingType = SAVETYPE.None;
        setSaveMode(1);
    }

    @Override
    protected void resumeOpenDocument() {
        CMLog.e("PERMISSION", "UxTextEditorActivity - resumeOpenDocument()");
        // Opens the document again from m_strFilePath without an encoding change.
        openFile(m_strFilePath, false);
    }

    private void initRibbonTabNavigationBarEvent() {
        // On phones the ribbon's navigation bar gets an undo button, enabled from hasMoreUndo, and
        // a find button.
        mRibbonProvider.enableNavigationTabView(false);

        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UndoRedoProgress(true).start();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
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

    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
        // Only non-phone devices forward the restored save dialog to the save manager.
        if(!DeviceUtil.isPhone(this) && mSaveManager != null)
            mSaveManager.notifyRestoreSaveDialog(dialog);
    }

    public RibbonProvider getRibbonProvider() { return mRibbonProvider; }

    public void deleteAutoSavedFile() {
        mSaveManager.deleteAutoSavedFile();
    }

    /**
     * Registered in init for screen on and off broadcasts and unregistered in onDestroy. onReceive
     * takes no action.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
