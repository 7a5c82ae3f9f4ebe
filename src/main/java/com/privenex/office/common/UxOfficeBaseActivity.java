/*
 * Shared base activity for the document editors and viewers, holding the state they all need: the
 * open file path, the document type, the pending follow-up to a save, and the PoLink service
 * executor. onCreate creates that executor, and later file id, storage and sync queries use it.
 * Lifecycle methods register the notification, lifecycle, cast and SD card listeners, and lock
 * drive sync while a document is open. finish releases the lock, uploads usage data once and
 * clears the banner. A navigation drawer is built lazily in onResume from one of two fixed
 * FunctionItem tables, filtered per subclass by a bit mask and shown through the nested
 * MenuAdapter. Banner visibility depends on action mode, full mode and phone landscape through a
 * few boolean flags, and subclasses supply saving, reopening and menu handling through the
 * abstract hooks declared here.
 */
package com.privenex.office.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.NotificationCenter;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.IPoServiceData;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceProgressHandler;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.banner.external.EditorAdvertisementListener;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.voicememo.UxVMemoPlayerActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.service.setting.ActPOSettingGeneralSync;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.statistics.chromecast.PoChromeCastChannel;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EdgeEffectUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The abstract methods declared below (resumeOpenDocument, notifyRestoreSaveDialog,
 * getReadPosition, requestSaveToPoDriveInbox, showSaveDialog, onNavigationItemSelected) must be
 * supplied by each concrete editor. The listener interfaces let service, notification, SD card,
 * tooltip, mail and cast events call straight into the activity.
 */
public abstract class UxOfficeBaseActivity extends UxOfficeLogBase implements ActionBar.OnMenuVisibilityListener, NotificationCenter.OnNotiFromNotiCenter, PoLinkLifecycleListener.ApplicationBackgroundStateListener,
    UxSdCardHandler, PoDocInfoInterface, PoServiceProgressHandler.OnServiceResultListener, UiTooltipHelper.TooltipListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoChromeCastChannel {

    protected boolean m_bSplit = false;

    ///////////////////////////////////////////////////////////////////////
    // Document 저장관련
    ///////////////////////////////////////////////////////////////////////

    public enum SAVETYPE
    {
        /**
         * Follow-up action to run after a save; None means nothing is pending. setSavethenUpload
         * turns SavingThenClose into SavingUploadAndClose, and onServiceResult finishes the
         * activity on a cloud upload success only in that combined state.
         */
        None,
        SavingThenClose,
        SavingThenEmail,
        SavingThenUpload,
        SavingThenPrint,
        SavingThenSend,
        SavingUploadAndClose,
        ExportPDFThenPrint,
        SavingThenChangePrintPage
    };

    /**
     * Current pending follow-up. A cloud upload failure resets it to None, so a later upload
     * success does not trigger a close that belonged to the failed attempt.
     */
    protected SAVETYPE		m_eSavingType = SAVETYPE.None;

    ///////////////////////////////////////////////////////////////////////
    // 모든 Activity가 사용하는 변수들
    ///////////////////////////////////////////////////////////////////////

    // 메뉴
    protected Menu			m_oMenu;

    // 문서 경로
    public String 				m_strFilePath = null;

    // 문서 포멧 타입
    protected int 			m_nDocExtensionType = -1;

    // 외부 App 실행 유무
    protected boolean 			m_bExcuteByOtherApp = false;

    // 현재 저장된 파일 경로
    protected String			m_strCurrentPath = null;

    // Toast
    protected Toast			m_oToast = null;

    // Orientation
    protected int 				m_nOrientation = 0;

    // 로케일
    protected Locale 			m_oLocaleType = null;

    /**
     * Single-bit flags, one per base document kind, so one int can hold every kind a FunctionItem
     * is hidden for; getDocBaseType returns exactly one of these bits for the running activity.
     */
    private final int DOC_WORD = 0x0002;
    private final int DOC_SHEET = 0x0004;
    private final int DOC_SLIDE = 0x0008;
    private final int DOC_HWP = 0x0010;
    private final int DOC_PDF = 0x0020;
    private final int DOC_TEXT = 0x0040;
    private final int DOC_RTF = 0x0080;
    /**
     * Also the starting value in getDocBaseType, which its instanceof chain then always
     * overwrites.
     */
    private final int VOICE_MEMO = 0x0100;

    // Document 타입 (HWP, Word, Sheet, slide)
    protected int 				m_nDocType = 0;

    // for ActionBar ///////////////////////////////////////////
    protected View mActionBarView;
    // Custom Ribbon ActionBar View
    protected ImageButton mActionBarIcon = null;
    // Document TextTitle
    protected TextView mActionBarTitle = null;
    // whole Ribbon + ActionBar View
    protected View mActionBarRootView = null;
    // Toolbar view
    protected Toolbar mToolbar = null;

    /**
     * Read by MenuAdapter to tick the spell checker row; while a subclass leaves it null that row
     * shows unchecked.
     */
    protected SpellChecker mSpellChecker;

    /**
     * While false, document type 2 keeps its status bar colour during action mode;
     * onActionModeFinished clears it again after restoring the colour.
     */
    protected boolean misKeepStatusBarColor;

    protected PoServiceExecutor mServiceInterface;
    protected RibbonProvider mRibbonProvider;

    protected UxSdCardListener mSDCardStatusListner;

    /**
     * Set when a banner was asked for but held back, in phone landscape or at the end of action
     * mode, so restoreBannerVisibility can show it later; showBanner clears it once the banner is
     * shown.
     */
    public boolean mBannerWillbeShown;

    protected boolean mDrawingToolbarWillbeHide;

    /**
     * True from a successful showBanner until the next hideBanner; restoreBannerVisibility shows
     * the banner again while it is set.
     */
    public boolean misBannerShowing;

    protected boolean mShouldUpdateStarred;

    /**
     * Status bar colour saved in onActionModeStarted and written back in onActionModeFinished.
     */
    private int backupStatusBarColor;

    /**
     * True while an action mode runs; showBanner returns early while it is set.
     */
    protected boolean misActionMode;
    /**
     * Set in onCreate when a phone opens the document in landscape and cleared by the first
     * successful showBanner, so restoreBannerVisibility can still show the banner that landscape
     * held back.
     */
    protected boolean misFirstLandscapeModeInPhone;

    public int getSaveMode() {
        return mSaveMode;
    }

    public void setSaveMode(int a_eMode) {
        mSaveMode = a_eMode;
    }

    /**
     * Raw save mode shared with subclasses through getSaveMode and setSaveMode; this class only
     * stores and returns it.
     */
    protected int mSaveMode = 0;

    /**
     * Set at the end of finish so a second finish call neither uploads usage data nor starts drive
     * sync again.
     */
    protected boolean m_bFinishCalled = false;

    public String mEngineSavePath;
    /**
     * Three-state cache read by isUsageExceeded: -1 means nothing was recorded and the live
     * account value is asked each time, 1 means exceeded, any other value means not exceeded.
     */
    protected int misExceedWhenDocumentIsOpened = -1;
    protected boolean misSaveToPoDriveInbox;
    protected boolean m_isSharedFileSaved;

    // Navigation Expendable Header
    private DrawerLayout mDocDrawerLayout;
    private RecyclerView mRecyclerView;
    private MenuAdapter mDocNaviAdapter;

    /**
     * List last built for the drawer. refreshNavigationViewAdapter returns early while it is null
     * or empty, so one of the setDocNavigationView methods must fill it first.
     */
    protected ArrayList<FunctionItem> mCurrentItemArray;

    /**
     * Identifies each drawer action; isItemChecked switches on it, and isEnableFunctionItem and
     * isVisibleFunctionItem receive it. Several constants, such as OPEN or AUTO_SAVE, appear in
     * neither item table here.
     */
    public enum FUNCTION {
        NEW_DOC,
        OPEN,
        SAVE,
        SAVE_AS,
        EXPORT_PDF,
        SHARE,
        SEND_DOC,
        PRINT,
        AUTO_SAVE,
        DOC_INFO,
        VERSION,
        SEND_LINK,
        ADD_USER,
        SEND_FILE,
        MAKE_DUPLICATE,
        POFORMAT_EXPORT,
        SPELL_CHECKER,
        EXPORT_WORD
    }

    /**
     * Chooses the trailing widget of a drawer row: NONE shows nothing, CHECKABLE a check box,
     * EXPAND an arrow, and PREMIUM an upgrade badge only for users without premium service.
     */
    private enum DOCUMENT_MENU_TYPE {
        NONE,
        CHECKABLE,
        EXPAND,
        PREMIUM;
    }

    /**
     * Drawer items for ordinary documents, in display order; the last int of each is the mask of
     * document kinds that hide it. EXPORT_WORD lists every kind except VOICE_MEMO, so only voice
     * memo activities show it, while SEND_DOC and DOC_INFO have mask 0 and show for every kind.
     */
    private final FunctionItem[] mDefaultFunctionItemList = {
        new FunctionItem(FUNCTION.SAVE, R.string.string_filesave_save, 0, DOCUMENT_MENU_TYPE.NONE, DOC_RTF),
        new FunctionItem(FUNCTION.SAVE_AS, R.string.string_wordeditor_mainmenu_saveas, 0, DOCUMENT_MENU_TYPE.NONE, VOICE_MEMO),
        new FunctionItem(FUNCTION.EXPORT_PDF, R.string.string_word_menu_pdf_export, 0, DOCUMENT_MENU_TYPE.NONE, DOC_PDF | DOC_TEXT | DOC_RTF | VOICE_MEMO),
        new FunctionItem(FUNCTION.EXPORT_WORD, R.string.vm_export_word, 0, DOCUMENT_MENU_TYPE.NONE, DOC_WORD | DOC_SHEET | DOC_SLIDE | DOC_HWP | DOC_PDF | DOC_TEXT | DOC_RTF),
        new FunctionItem(FUNCTION.SHARE, R.string.select_share, 0, DOCUMENT_MENU_TYPE.NONE, VOICE_MEMO),
        new FunctionItem(FUNCTION.SEND_DOC, R.string.po_menu_title_send, 0, DOCUMENT_MENU_TYPE.NONE, 0),
        new FunctionItem(FUNCTION.PRINT, R.string.string_viewer_mainmenu_print, 0, DOCUMENT_MENU_TYPE.NONE, DOC_TEXT | VOICE_MEMO),
        new FunctionItem(FUNCTION.SPELL_CHECKER, R.string.document_spellchecker_title, 0, DOCUMENT_MENU_TYPE.CHECKABLE, DOC_SHEET | DOC_SLIDE | DOC_PDF | DOC_TEXT | DOC_RTF | VOICE_MEMO),
        new FunctionItem(FUNCTION.DOC_INFO, R.string.file_info_doc_info, 0, DOCUMENT_MENU_TYPE.NONE, 0)
    };

    /**
     * Used instead of the default table when the service data reports a PO format file.
     * POFORMAT_EXPORT is the one entry built with the variable-string flag, so its title is filled
     * with the file extension set in getPODocumentFunctionList.
     */
    private final FunctionItem[] mPODocumentItemItemList = {
        new FunctionItem(FUNCTION.MAKE_DUPLICATE, R.string.make_duplicate, 0, DOCUMENT_MENU_TYPE.NONE, DOC_TEXT | DOC_PDF | DOC_RTF),
        new FunctionItem(FUNCTION.POFORMAT_EXPORT, R.string.original_format_export, 0, DOCUMENT_MENU_TYPE.NONE, DOC_TEXT | DOC_PDF | DOC_RTF, true),
        new FunctionItem(FUNCTION.EXPORT_PDF, R.string.string_word_menu_pdf_export, 0, DOCUMENT_MENU_TYPE.NONE, DOC_TEXT | DOC_PDF | DOC_RTF),
        new FunctionItem(FUNCTION.SHARE, R.string.select_share, 0, DOCUMENT_MENU_TYPE.NONE, 0),
        new FunctionItem(FUNCTION.SEND_DOC, R.string.po_menu_title_send, 0, DOCUMENT_MENU_TYPE.NONE, 0),
        new FunctionItem(FUNCTION.PRINT, R.string.string_viewer_mainmenu_print, 0, DOCUMENT_MENU_TYPE.NONE, DOC_TEXT),
        new FunctionItem(FUNCTION.DOC_INFO, R.string.file_info_doc_info, 0, DOCUMENT_MENU_TYPE.NONE, 0)
    };

    /**
     * One drawer entry. Enabled and visible states are not stored but asked of the enclosing
     * activity each time, so a subclass override of isEnableFunctionItem or isVisibleFunctionItem
     * takes effect on the next build or bind without changing the tables.
     */
    public class FunctionItem {

        private FUNCTION mType;
        private int mStringID;
        private int mIconRes;
        private DOCUMENT_MENU_TYPE mMenuType;
        /**
         * Bit mask of DOC_* and VOICE_MEMO flags naming the document kinds that hide this item.
         */
        private int mIgnoreDocType;
        /**
         * When true the title resource is a format pattern and mSubString fills its placeholder at
         * bind time.
         */
        private boolean mIsVariableString;
        private String mSubString;

        public FunctionItem(FUNCTION type, int stringID, int iconRes, DOCUMENT_MENU_TYPE menuType, int ignoreDocType) {
            mType = type;
            mStringID = stringID;
            mIconRes = iconRes;
            mMenuType = menuType;
            mIgnoreDocType = ignoreDocType;
        }

        public FunctionItem(FUNCTION type, int stringID, int iconRes, DOCUMENT_MENU_TYPE menuType, int ignoreDocType, boolean isVariableString) {
            this(type, stringID, iconRes, menuType, ignoreDocType);
            mIsVariableString = isVariableString;
        }

        public FUNCTION getType() {
            return mType;
        }

        public int getStringID() {
            return mStringID;
        }

        public int getIconRes() {
            return mIconRes;
        }

        public int getIgnoreDocType() {
            return mIgnoreDocType;
        }

        public DOCUMENT_MENU_TYPE getMenuType() {
            return mMenuType;
        }

        public boolean isEnable() {
            return isEnableFunctionItem(mType);
        }

        public boolean isVisible() {
            return isVisibleFunctionItem(mType);
        }

        public boolean isVariableString() {
            return mIsVariableString;
        }

        public void setSubString(String sub) {
            mSubString = sub;
        }

        public String getSubString() {
            return mSubString;
        }
    }

    /**
     * Binds FunctionItem rows and forwards clicks by position. It keeps the list it was given
     * rather than a copy, and refreshNavigationViewAdapter creates a fresh adapter on every
     * refresh.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        private ArrayList<FunctionItem> mFunctionArray;
        private OnItemClickListener mItemClickListener;
        private Animation mItemAnimation;
        /**
         * Highest position animated so far; starting at -1 lets row 0 animate on its first bind,
         * and rows scrolled back into view are not animated again.
         */
        private int lastItemPosition = -1;
        private Activity mActivity;

        interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public MenuAdapter(Activity activity, ArrayList<FunctionItem> array) {
            mActivity = activity;
            mFunctionArray = array;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            public ViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // getLayoutPosition is the row's current place in the layout, which the click
                    // listener treats as the index into mCurrentItemArray.
                    mItemClickListener.onItemClick(view, getLayoutPosition());
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false returns the row view itself without attaching it, leaving RecyclerView
            // to add it to the list.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_page_common_document_menu_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FunctionItem item = mFunctionArray.get(position);
            CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.check);
            ImageView expandView = (ImageView) holder.itemView.findViewById(R.id.expand);
            // Holders are reused for other rows, so both optional widgets are hidden first and
            // only the branch for this item's menu type shows one again.
            check.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);

            switch (item.getMenuType()) {
                case CHECKABLE:
                    check.setVisibility(View.VISIBLE);
                    check.setChecked(isItemChecked(item.getType()));
                    break;
                case EXPAND:
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setImageResource(R.drawable.p7_pop_ico_listarrow);
                    break;
                // For premium users nothing is shown, because both widgets were hidden just above.
                case PREMIUM:
                    if (PoLinkUserInfo.getInstance().isPremiumServiceUser() == false) {
                        expandView.setVisibility(View.VISIBLE);
                        expandView.setImageResource(R.drawable.p7_img_upgrade_listbadge);
                    }
                    break;
            }

            ImageView iconView = (ImageView) holder.itemView.findViewById(R.id.icon);
            // An icon value of 0 hides the icon view; every item in both tables passes 0, so the
            // rows show text only.
            if (item.getIconRes() != 0) {
                iconView.setImageResource(item.getIconRes());
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (item.getStringID() != 0) {
                TextView tv = (TextView) holder.itemView.findViewById(R.id.title);
                // The resource text is used as a format pattern and the stored substring fills it;
                // for POFORMAT_EXPORT that substring is the upper-cased file extension, such as
                // DOCX.
                if (item.isVariableString()) {
                    String menuTitle = String.format(holder.itemView.getContext().getResources().getString(item.getStringID()), item.getSubString());
                    tv.setText(menuTitle);
                } else {
                    tv.setText(item.getStringID());
                }
            }

            // Animates only when an animation was set and this position has not been animated yet.
            setAnimation(holder.itemView, position);

            // Read again on every bind, so the notifyDataSetChanged issued when the drawer opens
            // applies the activity's current enable rules.
            holder.itemView.setEnabled(item.isEnable());
        }

        private void setAnimation(View viewToAnimate, int position)
        {
            // With a null animation nothing animates and lastItemPosition stays at -1; otherwise a
            // row animates once as it first appears beyond the previous maximum.
            if(mItemAnimation != null)
            {
                // If the bound view wasn't previously displayed on screen, it's animated
                if (position > lastItemPosition)
                {
                    viewToAnimate.startAnimation(mItemAnimation);
                    lastItemPosition = position;
                }
            }
        }

        public void setAnimation (Animation animation) {
            mItemAnimation = animation;
        }

        @Override
        public int getItemCount() {
            return mFunctionArray.size();
        }

        /**
         * Only AUTO_SAVE and SPELL_CHECKER can report checked; every other type returns false.
         */
        private boolean isItemChecked(FUNCTION type) {
            boolean result = false;
            switch (type) {
                case AUTO_SAVE:
                    // Reads keyAutoRestore from the file named by getDefaultSharedPreferencesName,
                    // defaulting to false when the key is absent.
                    SharedPreferences pref = UxOfficeBaseActivity.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    result = pref.getBoolean("keyAutoRestore", false);
                    break;

                case SPELL_CHECKER:
                    // The adapter only holds a plain Activity, so the type is checked before the
                    // cast; a missing spell checker counts as unchecked.
                    if (mActivity instanceof UxOfficeBaseActivity) {
                        SpellChecker spellCheck = ((UxOfficeBaseActivity) mActivity).getSpellCheck();
                        if (spellCheck != null) {
                            result = spellCheck.isRunning();
                        }
                    }
                    break;
            }
            return result;
        }
    }

    /**
     * True in full mode; showBanner returns early while it is set, and onFullMode and onNormalMode
     * flip it.
     */
    protected boolean misFullMode;

    /*----------------------------------------------------------------------------------
     * 		Override Function
     *---------------------------------------------------------------------------------*/
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onCreate()");
        // The activity joins the notification center as an observer; onNotiFromNotiCenter receives
        // the notifications and is empty here for subclasses to override.
        CommonContext.getNotiCenter().addObserver(2, this);
        super.onCreate( savedInstanceState );
        // The static flag is reset on every editor creation, so whatever it guards in the save
        // dialog is set up again for this document.
        UiFileSaveDialogFragment.SAVE_PATH_INITIALIZED = false;
        //
        // 로케일 콜백
        //
        m_oLocaleType = this.getResources().getConfiguration().locale;
        //
        // 방향 콜백
        //
        m_nOrientation = this.getResources().getConfiguration().orientation;
        // Published as the current editor; finish sets it back to null.
        CommonContext.setEditViewer( this );
        // Drive sync stays locked while the document is open; finish unlocks it before requesting
        // a sync.
        PoLinkDriveUtil.setDriveSyncLock( this, true );

        // PO Link Serviceresult 리스너 초기화
        mServiceInterface = new PoServiceExecutor(this, this);
        // The executor must exist before getServiceData, getFileId, setFileId or the path toasts
        // run, since each of them dereferences it; onResume and setCustomActionBar rely on it too.
        mServiceInterface.initServiceInfo();
        mServiceInterface.setOnServiceResultListener(this);

        //PO Link Cast 초기화
        PoChromeCastReflectionAPI.initMediaRouterObject(this);
        PoChromeCastReflectionAPI.registChromeCastChannel(this,this);
        // Background and foreground changes arrive in onBecameBackground and onBecameForeground,
        // which record pause and resume logs; onDestroy removes the listener.
        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);

        // 음성메모 문서가 아닌 경우에만 권한 체크
        if( isVMemoDocType() == false )
        {
            // Voice memo document types skip the runtime permission check; a denied storage
            // permission comes back through onRequestPermissionsResult or onActivityResult.
            PermissionHelper.checkPermission(this);
        }

        // 폰에서 가로 모드로 문서를 연 경우
        if (DeviceUtil.isPhone(this) && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Read later by restoreBannerVisibility so the banner held back in phone landscape can
            // still appear.
            misFirstLandscapeModeInPhone = true;
        }

        // SD card changes arrive in onSdCardStatusChanged; onDestroy unregisters this listener.
        mSDCardStatusListner = new UxSdCardListener(this, this);
        mSDCardStatusListner.registerListener();

    }

    @Override
    protected void onDestroy()
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onDestroy()");
        CommonContext.getNotiCenter().removeObserver(3, this);
        CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
        // Releases the SD card listener registered in onCreate before the framework teardown.
        mSDCardStatusListner.unRegisterListener();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        CommonContext.getNotiCenter().orientationChanged( newConfig );
        super.onConfigurationChanged( newConfig );
    }

    /**
     * Shared reaction to orientation changes for subclasses: resizes the toolbar, resets the title
     * colour, moves the banner according to whether ribbon contents are shown (false when there is
     * no ribbon provider), and repositions any tooltip 300 ms later on a Handler bound to the
     * calling thread's looper.
     */
    protected void onChangeOrientation( int a_nOrientation )
    {
        //
        // ActionBar 메뉴 높이 조절
        //
        adjustActionBarHeight();

        //
        // file name color change
        //
        changeFileNameColor();

        // 리본 높이에 따른 배너의 y양 조절
        if (mRibbonProvider == null) {
            BannerManager.getIntance().onChangeOrientation(false);
        } else {
            BannerManager.getIntance().onChangeOrientation(mRibbonProvider.isShowRibbonContents());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                UiTooltipHelper.repositionToolTip();
            }
        }, 300);
    }

    /**
     * Empty hook for locale changes; subclasses override it.
     */
    protected void onChangeLocale()
    {
    }


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        CMLog.i("LC", "UxOfficeBaseActivity - onActivityResult()");
        super.onActivityResult( requestCode, resultCode, data );


        // Only these two request codes are handled here; other results are left to super and to
        // subclasses.
        switch (requestCode)
        {
            case PermissionHelper.REQ_STORAGE_PERMISSION:
            {
                CMLog.e("PERMISSION", "UxOfficeBaseActivity - onActivityResult()");
                // On return from REQ_STORAGE_PERMISSION, the storage permission is checked again and the
                // explanation dialog is shown while it is still denied.
                int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(permissionCheck == PackageManager.PERMISSION_DENIED )
                {
                    PermissionHelper.showPermissionDialog(this);
                }
            }
            break;

            // Result code 200 makes the banner manager handle the upgraded account; other results
            // from the upgrade screen are ignored.
            case UiEnum.ACTIVITY_REQUEST.REQ_UPGRADE_ACCOUNT:
                if(resultCode == 200 /* UPDATE VIEW ACCOUNT INFO */)
                {
                    BannerManager.getIntance().onAccountUpgraded();
                }

                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case PermissionHelper.REQ_STORAGE_PERMISSION:
                // An empty result array (a cancelled request) is handled as a denial.
                CMLog.d("PERMISSION", "UxOfficeBaseActivity - onRequestPermissionsResult() - grantResults.length : [" + grantResults.length + "]");
                if( grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED )
                {
                    PermissionHelper.showPermissionDialog(this);
                }
                else
                {
                    // A granted storage permission lets the subclass continue the document opening
                    // that waited for it.
                    resumeOpenDocument();
                }
                break;
        }
    }

    /**
     * Called after storage permission is granted to continue opening the document.
     */
    abstract protected void resumeOpenDocument();

    @Override
    public void onNotiFromNotiCenter(int a_nNoti, Object... a_oArgs)
    {
    }

    @Override
    protected void onResume()
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onResume()");
        // Passing 0 for both animations makes the activity appear without a transition.
        overridePendingTransition(0, 0);
        EdgeEffectUtil.setupEdgeEffect(this);
        super.onResume();
        // Re-registers this activity in CommonContext on every resume.
        CommonContext.setFmActivity(this);

        // The drawer is wired only on the first resume, because later resumes find
        // mDocDrawerLayout already set; document types 34 and 32 never get one, so the drawer
        // methods below check for null.
        if (mDocDrawerLayout == null && getDocType() != 34 && getDocType() != 32) {
            mDocDrawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            // Alpha 76 of 255 dims the content behind an open drawer to about 30 percent black.
            mDocDrawerLayout.setScrimColor( Color.argb( 76, 0, 0, 0 ) );

            // The header back button rebuilds the list for the current file format with the
            // slide-in animation.
            findViewById(R.id.navi_back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getServiceData().isPoFormatFile()) {
                        setDocNavigationViewPOFormatItem(true);
                    } else {
                        setDocNavigationViewDefaultItem(true);
                    }
                }
            });

            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // The first fill has no animation; PO format files use the PO table, other files the
            // default table.
            if (getServiceData().isPoFormatFile()) {
                setDocNavigationViewPOFormatItem(false);
            } else {
                setDocNavigationViewDefaultItem(false);
            }

            // Rebinding every row when the drawer opens makes enable, check and badge states match
            // the latest editor and account state.
            mDocDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    if (mDocNaviAdapter != null) {
                        mDocNaviAdapter.notifyDataSetChanged();
                    }
                    super.onDrawerOpened(drawerView);
                }
            });
        }

        // The banner resume is posted to run 50 ms later instead of inside onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BannerManager.getIntance().onResume();
            }
        }, 50);
    }

    @Override
    protected void onPause()
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - onPause()");
        EdgeEffectUtil.releaseEdgeEffect(this);
        super.onPause();

        // Counterpart of the delayed onResume call, made right after the framework pause.
        BannerManager.getIntance().onPause();
    }

    @Override
    public void finish()
    {
        CMLog.i("LC", "UxOfficeBaseActivity() - finish()");
        // Clears the global editor reference set in onCreate.
        CommonContext.setEditViewer(null);

        PoLinkDriveUtil.setDriveSyncLock( this, false );
        FmFileOperatorStatus.setHandler(null);
        PoChromeCastReflectionAPI.unregistMediaRouteButton();
        PoChromeCastReflectionAPI.unregistChromeCastChannel(this);

        //액티비티를 종료할 때 사용량 데이터를 전송하고 동기화를 진행 합니다.
        if(!m_bFinishCalled)
        {
            // Usage upload and drive sync run once per activity; m_bFinishCalled, set after
            // super.finish, blocks them on any later call.
            IPoUsageManager.getInstance().requestUploadUsageData();
            PoLinkDriveUtil.synchronizePoDrive(this);
        }

        // The end log is recorded on every finish call, not only the first.
        DocumentLogManager.getInstance().recordEndLog();

        // Both banner sources drop their UI listeners so they no longer call into this closing
        // activity.
        EditorAdvertisementListener.getInstance().setUIListener(null);
        OSSBannerListener.getInstance().setUIListener(null);

        PoAdvertisementGroupInfo adBannerGroup = POAdvertisementGroupUtil.getADGroupByLocaltion( PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR );

        // All four conditions must hold: an editor ad group exists, it uses the task kill
        // scenario, the current banner is an external ad, and that banner is showing. Only then is
        // the preference stored that lets the banner show on the next editor launch.
        if( adBannerGroup != null &&
                adBannerGroup.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill &&
                BannerManager.getIntance().getBannerType() == BannerManager.BANNER_TYPE.EXT_ADV &&
                BannerManager.getIntance().isShowing())
        {
            // Task Kill 시나리오로 다시 에디터 실행시 배너 노출 가능하게 설정 합니다.
            PreferencesUtil.setAppPreferencesBool(this, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_CAN_SHOW", true);
        }

        // Cleared only after the check above, which reads the banner type and showing state.
        BannerManager.getIntance().clearBanner();
        super.finish();
        m_bFinishCalled = true;
    }

   public int getDocType()
    {
        return m_nDocType;
    }
    //
    // 보이스메모 독타입의 판단
    public boolean isVMemoDocType()
    {
        // Document types 34, 33 and 32 count as voice memo documents; onCreate skips the
        // permission check for them.
        return getDocType() == 34 || getDocType() == 33 || getDocType() == 32;
    }

    public void setDocType( int a_nDocType )
    {
        m_nDocType = a_nDocType;
    }

    // --------------------------------------------------------------------------------
    // Custom Actionbar
    // --------------------------------------------------------------------------------
    protected void setCustomActionBar()
    {
        // Custom Actionbar 정보 변경
        if(mIsTablet)
        {
            // Tablets always use the tablet layout; phones use the switcher layout only for the
            // user's own files that are neither shown in the PDF viewer nor PO format files, and
            // the home layout otherwise.
            mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_tablet, null);
        }
        else
        {
            if (getServiceData().isMyFile() && ! (this instanceof UxPdfViewerActivity) && !getServiceData().isPoFormatFile()) {
                mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_switcher, null);
            } else {
                mActionBarRootView = getLayoutInflater().inflate(R.layout.actionbar_home, null);
            }
        }

        // The custom view fills the bar, aligned left and centred vertically; the menu visibility
        // listener added here only logs.
        ActionBar actionbar = getSupportActionBar();
        actionbar.addOnMenuVisibilityListener(this);
        actionbar.setCustomView(mActionBarRootView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        actionbar.setDisplayShowCustomEnabled( true );
        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, such as title and home,
        // so the bar shows just the custom view.
        actionbar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
    }

    /**
     * Hook for subclasses; adjustActionBarHeight adds the indicator height only when it returns
     * true and the document type is not 8.
     */
    protected boolean isViewMode() {
        return false;
    }

    protected void adjustActionBarHeight()
    {
        // Returns early until both the custom root view and the toolbar exist.
        if(mActionBarRootView == null || mToolbar == null)
        {
            return;
        }

        int actionBarSize = AppCompatUtils.getActionbarSize( this );

        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();

        // Example: with an action bar size of 56 px and an indicator height of 24 px, view mode
        // gives a toolbar 80 px high, while edit mode or type 8 keeps 56 px; the minimum height
        // stays at the action bar size in both cases.
        if (getDocType() != 8 && isViewMode() == true) {
            layoutParams.height = actionBarSize + DeviceUtil.getIndicatorHeight(this);
        } else {
            layoutParams.height = actionBarSize;
        }

        mToolbar.setLayoutParams( layoutParams );
        mToolbar.setMinimumHeight(actionBarSize);

    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible)
    {
        CMLog.e("devlog", "onMenuVisibilityChanged() - isVisible : [" + isVisible + "]");
    }

    /**
     * Picks the action bar document icon: types 32 and 33 come first, PO format files get one of
     * three family icons, and other files are matched by extension, ignoring case, with the file
     * manager icon as the last resort.
     */
    public Drawable getDocumentFormatIcon()
    {
        Drawable iconDrawable = null;
        String strExtension = FmFileUtil.getFileExtFromPath(m_strFilePath);

        if (getDocType() == 32) {
            // Actionbar icon 변경
            iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_spx);
        } else if (getDocType() == 33) {
            iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_vmemo);
        }
        else if( getServiceData().isPoFormatFile() )
        {
            // A PO format file whose extension matches none of the three families leaves
            // iconDrawable null, and null is returned.
            if(strExtension.equalsIgnoreCase("docx") ||
                    strExtension.equalsIgnoreCase("doc") ||
                    strExtension.equalsIgnoreCase("dotx") ||
                    strExtension.equalsIgnoreCase("dotx"))
            {
                // Actionbar icon 변경
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pword);
            }
            else if(strExtension.equalsIgnoreCase("xlsx") ||
                    strExtension.equalsIgnoreCase("xls") ||
                    strExtension.equalsIgnoreCase("xltx") ||
                    strExtension.equalsIgnoreCase("xlt"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_psheet);
            }
            else if(strExtension.equalsIgnoreCase("pptx") ||
                    strExtension.equalsIgnoreCase("ppt") ||
                    strExtension.equalsIgnoreCase("potx") ||
                    strExtension.equalsIgnoreCase("ppsx"))

            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pslide);
            }
        }
        else
        {
            if (strExtension.equalsIgnoreCase("docx") ||
                    strExtension.equalsIgnoreCase("doc")) {
                // Actionbar icon 변경
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_docx);
            }
            else if (strExtension.equalsIgnoreCase("dotx") ||
                    strExtension.equalsIgnoreCase("dotx")) {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_dotx);
            }
            else if(strExtension.equalsIgnoreCase("hwp"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_hwp);
            }
            else if(strExtension.equalsIgnoreCase("txt"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_txt);
            }
            else if(strExtension.equalsIgnoreCase("odt"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_odt);
            }
            else if(strExtension.equalsIgnoreCase("scan"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.cmd_navi_format_scan_selector);
            }
            else if(strExtension.equalsIgnoreCase("xlsx") ||
                    strExtension.equalsIgnoreCase("xls"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_xlsx);
            }
            else if(strExtension.equalsIgnoreCase("xltx") ||
                    strExtension.equalsIgnoreCase("xlt"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_xltx);
            }
            else if(strExtension.equalsIgnoreCase("ods"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_ods);
            }
            else if(strExtension.equalsIgnoreCase("pptx") ||
                    strExtension.equalsIgnoreCase("ppt"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pptx);
            }
            else if(strExtension.equalsIgnoreCase("potx"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_potx);
            }
            else if(strExtension.equalsIgnoreCase("ppsx"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_ppsx);
            }
            else if(strExtension.equalsIgnoreCase("odp"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_odp);
            }
            else if(strExtension.equalsIgnoreCase("pdf"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_pdf);
            }
            else if(strExtension.equalsIgnoreCase("csv"))
            {
                iconDrawable = RibbonUtils.getDrawableStateList(this, R.drawable.p7_ab_ico_csv);
            }
            else
            {
                // Extensions without a dedicated action bar icon use the file manager's icon for
                // that extension.
                iconDrawable = getResources().getDrawable(FmFileIcon.getFileResID(FmFileUtil.getFileExtFromPath(m_strFilePath)));
            }
        }

        return iconDrawable;
    }

    // Set Document FileName Color
    protected void changeFileNameColor()
    {
        // Phones set the title white; on tablets the colour is left as it is.
        if( !mIsTablet && mActionBarTitle != null )
        {
            mActionBarTitle.setTextColor(Color.WHITE);
        }
    }

    /**
     * Cancelling the previous toast makes the new message replace it at once instead of waiting
     * behind it.
     */
    public void showToast(String a_strToastString, int a_nToastDuration)
    {
        if(m_oToast != null)
        {
            m_oToast.cancel();
        }
        m_oToast = Toast.makeText(this, a_strToastString, a_nToastDuration);
        m_oToast.show();
    }

    public void showToast(int a_nToastInt, int a_nToastDuration)
    {
        if(m_oToast != null)
        {
            m_oToast.cancel();
        }
        m_oToast = Toast.makeText(this, a_nToastInt, a_nToastDuration);
        m_oToast.show();
    }

    /**
     * A null path shows nothing. The path is converted to its PoLink form, prefixed with the
     * storage name unless the target is PoLink storage, stripped of a trailing separator, and
     * shown only for non-cloud storage. Example: a local storage named S and a converted path
     * /a.docx give S/a.docx.
     */
    protected void showSavePathToast(String strPath)
    {
        if( strPath == null  )
            return;

        String strSave = PoLinkConvertUtils.convertToPoLinkPath( this, strPath );
        PoServiceInterface.PoServiceStorageData saveData = mServiceInterface.getTargetStorageData();

        String originalFilePath = (saveData.getServiceStorageType() == PoServiceStorageType.PoLink ? "" :saveData.getServiceStorageType().getStorageName()) + strSave;

        originalFilePath = FmFileUtil.getRidOfLastPathSeperator(originalFilePath);
        originalFilePath = setOrangeToastMsg(saveData, originalFilePath);
        String toastString = getString(R.string.string_save_path, originalFilePath);

        if (!saveData.getServiceStorageType().isCloudStorage()) {
            // Duration 0 is the value of Toast.LENGTH_SHORT.
            showToast(toastString, 0);
        }
    }

    /**
     * Same path formatting as showSavePathToast, with the export message instead of the save
     * message.
     */
    protected void showExportPathToast(String strPath)
    {
        if( strPath == null  )
            return;

        String strSave = PoLinkConvertUtils.convertToPoLinkPath( this, strPath );
        PoServiceInterface.PoServiceStorageData saveData = mServiceInterface.getTargetStorageData();

        String originalFilePath = (saveData.getServiceStorageType() == PoServiceStorageType.PoLink ? "" :saveData.getServiceStorageType().getStorageName()) + strSave;

        originalFilePath = FmFileUtil.getRidOfLastPathSeperator(originalFilePath);
        originalFilePath = setOrangeToastMsg(saveData, originalFilePath);
        String toastString = getString(R.string.string_pdf_export_path, originalFilePath);

        if (!saveData.getServiceStorageType().isCloudStorage()) {
            showToast(toastString, 0);
        }
    }

    /**
     * Orange Pro users saving to PoLink storage see the recent label instead of the path; everyone
     * else sees the path unchanged.
     */
    private String setOrangeToastMsg( PoServiceInterface.PoServiceStorageData saveData , String originalFilePath){
        if(PoLinkUserInfo.getInstance().isOrangeProUser() && saveData.getServiceStorageType().equals(PoServiceStorageType.PoLink)){
            return this.getString(R.string.recent);
        }
        else{
            return originalFilePath;
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Sync service 관련
    ///////////////////////////////////////////////////////////////////////
    // 저장 후 upload 하도록 설정함
    public void setSavethenUpload(String uploadPath)
    {
        // The upload path goes to the executor first, then the follow-up is chosen: a pending
        // close becomes upload then close, and anything else becomes upload only. Example:
        // SavingThenEmail becomes SavingThenUpload, so the email step is replaced.
        mServiceInterface.setUploadPath(uploadPath);
        if(m_eSavingType==SAVETYPE.SavingThenClose)
        {
            m_eSavingType = SAVETYPE.SavingUploadAndClose;
        }
        else
        {
            m_eSavingType = SAVETYPE.SavingThenUpload;
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Get/Set
    ///////////////////////////////////////////////////////////////////////

    @Override
    public boolean isExcuteByOtherApp()
    {
        return m_bExcuteByOtherApp;
    }

    @Override
    public void setExcuteByOtherApp(boolean ExcuteByOtherApp)
    {
        this.m_bExcuteByOtherApp = ExcuteByOtherApp;
    }

    @Override
    public int getDocExtensionType()
    {
        return m_nDocExtensionType;
    }

    @Override
    public String getFilePath()
    {
        return m_strFilePath;
    }
    @Override
    public void setFilePath(String a_szFilePath)
    {
        m_strFilePath = a_szFilePath;
    }

    @Override
    public void setCurrentPath(String a_szStoragePath) {
        m_strCurrentPath = a_szStoragePath;
    }

    @Override
    public String getCurrentPath() {
        return m_strCurrentPath;
    }

    /**
     * getServiceInterface and getServiceData return the same executor, typed through two
     * interfaces.
     */
    public PoServiceInterface getServiceInterface() { return mServiceInterface; }

    public IPoServiceData getServiceData() { return mServiceInterface; }

    abstract public void notifyRestoreSaveDialog(UiFileSaveDialogFragment a_oDialog);

    /**
     * A PoLink upload success refreshes the options menu, a cloud upload failure shows a toast and
     * resets the follow-up, and a cloud upload or update success finishes the activity only while
     * SavingUploadAndClose is pending; other result codes are ignored.
     */
    @Override
    public void onServiceResult(int a_nResult, Object... a_oArgs )
    {
        switch ( a_nResult )
        {
            case FmFileDefine.FileOperation.POLINK_UPLOAD_FILE_OK:
                invalidateOptionsMenu();
                break;

            // Result 35 only shows the copy error toast and leaves the follow-up untouched.
            case 35:
                showToast( getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT );
                break;

            case FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_FAIL:
                showToast( getString(R.string.string_filemanager_web_upload_fail), Toast.LENGTH_SHORT );
                m_eSavingType = SAVETYPE.None;
                break;

            case FmFileDefine.FileOperation.CLOUD_UPLOAD_FILE_OK:
            case FmFileDefine.FileOperation.CLOUD_UPDATE_FILE_OK:
                if(m_eSavingType == SAVETYPE.SavingUploadAndClose)
                {
                    finish();
                }
                break;
        }
    }

    /**
     * Marks the shared file as saved before calling requestSave, which is empty here and filled in
     * by subclasses.
     */
    protected void onSharedFileSave()
    {
        m_isSharedFileSaved = true;
        requestSave();
    }

    abstract public int getReadPosition();

    /**
     * Empty defaults that subclasses override as needed.
     */
    protected void requestSave() {}
    protected void onResultSharedFileSaveDialog(boolean result) {}

    /**
     * 파일명 저장시 불가능한 파일명 팝업.
     */
    protected void showNotAvailableFileNameDialog()
    {
        if(isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.string_errmsg_sync_invalid_filename);
        builder.setPositiveButton(R.string.cm_btn_ok, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    abstract protected void requestSaveToPoDriveInbox();

    /**
     * 동기화 안내 팝업 제공.
     */
    protected boolean showSyncInfoDialog()
    {
        // Returns true only when the dialog was shown, which needs an activity that is not
        // finishing and an executor that still allows the sync info popup.
        boolean ret = false;
        if(!isFinishing() && getServiceInterface().isShowSyncInfoPopup() == true)
        {
            String desc = getString(R.string.string_auto_synchronize_info);

            // isOrangeUser is tested first, so a user for whom both checks hold gets the first
            // message.
            if(PoLinkUserInfo.getInstance().isOrangeUser())
            {
                desc= getString(R.string.orange_string_auto_synchronize_info);
            }
            else if(PoLinkUserInfo.getInstance().isOrangeProUser())
            {
                desc= getString(R.string.orange_auto_synchronize_info);
            }

            // 한국만 환경설정 변경 버튼 문구 사용
            String desc_neutral = DeviceUtil.isLocaleKorea(this)? getString(R.string.setting_change) : getString(R.string.share_info_spinner_desc);
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.dialog_donotcheck, null);

            final CheckBox checkBox = (CheckBox)contentView.findViewById(R.id.cbDoNotShowAgain);

            Dialog dialog = DlgFactory.createCustomDialogWithView(this, null, R.drawable.popup_ico_warning, desc, null, getString(R.string.cm_btn_ok), desc_neutral, contentView, false,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position)
                        {
                            // The do-not-show-again choice is recorded only when the listener
                            // reports the negative button with the box ticked; the neutral button
                            // opens the sync settings screen.
                            if (bNegative)
                            {
                                if (checkBox.isChecked())
                                {
                                    mServiceInterface.recordShownSyncInfoPopup();
                                }
                            }
                            else if(bNeutral) // 동기화 설정 화면으로 이동
                            {
                                Intent intent = new Intent(UxOfficeBaseActivity.this, ActPOSettingGeneralSync.class);
                                startActivity(intent);
                            }
                        }
                    }
            );
            dialog.show();
            ret = true;
        }

        return ret;
    }
    /**
     * PODrive 에 저장 하시겠습니까? 팝업 제공.
     */
    protected void showSaveToPoDriveConfirm()
    {
        if(isFinishing())
        {
            return;
        }
        // Names longer than 80 characters are not offered for saving and a toast explains why;
        // example: an 81-character name gets the toast, an 80-character name the dialog.
        if(FmFileUtil.getFileNameFromPath(m_strFilePath).length() > 80)
        {
            Toast.makeText(this, R.string.filename_limit_not_saved, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // A positive answer calls requestSaveToPoDriveInbox; Orange users see a different
            // message.
            Dialog saveToPoDriveDialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_notice, getString(PoLinkUserInfo.getInstance().isOrangeUser() ? R.string.save_to_mydocument : R.string.save_to_po_drive),
                    getString(R.string.string_filesave_save), getString(R.string.cancel), null, true, new DialogListener(){
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nPosition) {
                            if (bPositive)
                                requestSaveToPoDriveInbox();
                        }
                    });
            saveToPoDriveDialog.show();

        }
    }

    /**
     * 파일명 제한 저장 팝업
     */
    protected void showFileLimitSaveConfirm()
    {
        if(isFinishing())
        {
            return;
        }
        // A positive answer opens the save dialog in SAVE mode.
        Dialog saveToPoDriveDialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_notice, getString(R.string.filename_limit_not_saved_would_save),
                getString(R.string.doc_save), getString(R.string.cancel), null, true, new DialogListener(){
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nPosition) {
                        if (bPositive)
                            showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
                    }
                });
        saveToPoDriveDialog.show();
    }

    abstract protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode saveMode);

    /**
     * Builds a sync status record for the current file and reports a save start to the error
     * reporting manager; m_strFilePath must be non-null because new File throws
     * NullPointerException for a null path.
     */
    protected void makeSaveErrorReport() {
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        SyncStatusData oStatusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
        oStatusData.isModified = CoCoreFunctionInterface.getInstance().isModified();
        // The record is marked modified from the engine state and flagged as total load complete
        // not called.
        oStatusData.isTotalLoadCompleteNotCalled = true;
        SyncErrorReportingManager.getInstance().onDocSaveStarted(oStatusData);
    }

    /**
     * 사용량 초과 안내 팝업 제공함.
     */
    protected void showUsageExceedWarningDialog() {
        // User levels 8, 3, 1 and 6 each get a message with the days left until usage resets and
        // an upgrade button; for any other level both texts stay null.
        int userLevel = PoLinkUserInfo.getInstance().getUserLevel();
        int remainDayUserResetUsage = PoLinkUserInfo.getInstance().getRemainUsageResetDay();

        String desc = null;
        String desc_positive = null;

        if( userLevel == 8)
        {
            desc = getString(R.string.do_not_share_by_usage_exceed_smart, remainDayUserResetUsage);
            desc_positive = getString(R.string.upgrade);
        }
        else if( userLevel == 3)
        {
            desc = getString(R.string.do_not_share_by_usage_exceed_lgplan, remainDayUserResetUsage);
            desc_positive = getString(R.string.upgrade);
        }
        else if(userLevel == 1 || userLevel == 6)
        {
            desc = getString(R.string.do_not_share_by_usage_exceed_basic, remainDayUserResetUsage);
            desc_positive = getString(R.string.upgrade);
        }

        Dialog msgDialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_warning,
                desc, desc_positive, getString(R.string.string_doc_close_save_confirm_Title), "", false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegattive, boolean bNeutral, int id)
                    {
                        if(bPositive)
                        {
                            // Level 8 coupon users open the upgrade screen at entry page 2, other
                            // level 8 users get a one-time login URL opened in an external
                            // browser, level 6 asks for the category page, and every other level
                            // opens the upgrade screen at entry page 1.
                            if (userLevel == 8)
                            {
                                if (PoLinkUserInfo.getInstance().isCouponUser())
                                {
                                    Intent intent = new Intent(UxOfficeBaseActivity.this, ActPOSettingUpgradeAccount.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("KEY_ENTRY_PAGE", 2);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                else
                                {
                                    PoLinkAccountHttpOperator.getInstance().setPoLinkAccountHttpListener(new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
                                        @Override
                                        public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {

                                        }

                                        @Override
                                        public void OnAccountCreateOneTimeLogin(String url) {

                                            String targetUrl = null;
                                            try {
                                                // URL-encoding the target turns /pro-pricing into
                                                // %2Fpro-pricing, giving url?target=%2Fpro-pricing.
                                                targetUrl = url + "?target=" + URLEncoder.encode("/pro-pricing", "utf-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                            PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
                                        }

                                        @Override
                                        public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String serverMsg) {
                                        }
                                    });
                                    // The listener is set just before the request so the login URL
                                    // callback reaches the handler above.
                                    PoLinkAccountHttpOperator.getInstance().requestOneTimeLogin();
                                }
                            }
                            else if ( userLevel == 6)
                            {
                                PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
                            }
                            else
                            {
                                Bundle bundle = new Bundle();
                                bundle.putInt( "KEY_ENTRY_PAGE", 1 );
                                Intent settingIntent = new Intent( UxOfficeBaseActivity.this, ActPOSettingUpgradeAccount.class );
                                settingIntent.putExtras(bundle);
                                UxOfficeBaseActivity.this.startActivity(settingIntent);
                            }
                        }
                    }
                });
        msgDialog.show();
    }


    @Override
    public void excuteFileItem( Object a_oContextData, FmFileItem a_oItem ) {}

    protected void setNeedUpdatePush(){
        mServiceInterface.setNeedUpdatePush( true );
    }

    ///////////////////////////////////////////////////////////////////////
    // PO Link Sync
    ///////////////////////////////////////////////////////////////////////

    @Override
    public void setFileId(String a_szFileId)
    {
        // The file id lives in the service executor, not in this activity.
        mServiceInterface.setFileId(a_szFileId);
    }

    @Override
    public String getFileId()
    {
        return mServiceInterface.getFileId();
    }

    @Override
    public void setStarredTime(long a_lTime) {
        mServiceInterface.setStarredDataTime(a_lTime);
    }


    ///////////////////////////////////////////////////////////////////////
    // Chrmome cast
    ///////////////////////////////////////////////////////////////////////
    @Override
    public void onCastDeviceConnected() {

    }

    @Override
    public void onCastDeviceDisConnected(String a_szName, String a_szFilePath) {

    }

    @Override
    public void onCastAvailabilityChanged(boolean convertPreInstalledThm) {
    }

    /**
     * Cast button clicks are only logged here; the other cast callbacks are empty.
     */
    @Override
    public void onClickChromCast() {
        recordChromCastLog();
    }

    ///////////////////////////////////////////////////////////////////////
    // Navigation View Implement
    ///////////////////////////////////////////////////////////////////////

    // 네비게이션 뷰를 열
    public void showDocNavigation()
    {
        if( mDocDrawerLayout != null )
        {
            mDocDrawerLayout.openDrawer( Gravity.START );
        }
    }

    /**
     * Before closing, the list is rebuilt without animation so the next opening starts from the
     * top-level list.
     */
    public void closeDocNavigation()
    {
        if( mDocDrawerLayout != null )
        {
            if (getServiceData().isPoFormatFile()) {
                setDocNavigationViewPOFormatItem(false);
            } else {
                setDocNavigationViewDefaultItem(false);
            }

            mDocDrawerLayout.closeDrawers();
        }
    }

    /**
     * Receives the clicked row's position as nMenuId; returning true closes the drawer.
     */
    abstract public boolean onNavigationItemSelected(View v, int nMenuId);

    // 추후 서브클래스에서 enable 상태를 정의하기 위해 사용.
    protected boolean isEnableFunctionItem(FUNCTION type) { return true; }
    /**
     * Both hooks default to true; isVisibleFunctionItem decides whether an item enters the list,
     * and isEnableFunctionItem whether its row is enabled.
     */
    protected boolean isVisibleFunctionItem(FUNCTION type) { return true; }

    /**
     * 기본 네비게이션 메뉴
     */
    private ArrayList<FunctionItem> getDefaultFunctionList() {
        // Keeps, in table order, the visible items whose ignore mask lacks this activity's bit.
        ArrayList<FunctionItem> functionList = new ArrayList<FunctionItem>();

        int docType = getDocBaseType();
        for (int i = 0; i < mDefaultFunctionItemList.length; i++) {
            FunctionItem item = mDefaultFunctionItemList[i];
            if (item.isVisible() == false) {
                continue;
            }
            // docType holds one bit, so the test passes when the mask lacks that bit. Example:
            // SAVE has mask DOC_RTF, 0x0080; in a Word activity 0x0080 & 0x0002 is 0, not 0x0002,
            // so SAVE is kept, while in the RTF fallback 0x0080 & 0x0080 equals 0x0080 and SAVE is
            // dropped.
            if ((item.getIgnoreDocType() & docType) != docType) {
                functionList.add(item);
            }
        }

        return functionList;
    }

    private ArrayList<FunctionItem> getPODocumentFunctionList() {
        ArrayList<FunctionItem> functionList = new ArrayList<FunctionItem>();

        int docType = getDocBaseType();
        for (int i = 0; i < mPODocumentItemItemList.length; i++) {
            FunctionItem item = mPODocumentItemItemList[i];
            if (item.isVisible() == false) {
                continue;
            }
            if ((item.getIgnoreDocType() & docType) != docType) {
                functionList.add(item);
            }
            // Example: for report.docx the substring becomes DOCX, which fills the POFORMAT_EXPORT
            // title.
            if (item.isVariableString()) {
                item.setSubString(FmFileUtil.getFileExtString(getFilePath()).toUpperCase());
            }
        }

        return functionList;
    }

    /**
     * Maps the running subclass to one DOC_* bit by instanceof; any activity not listed counts as
     * DOC_RTF.
     */
    private int getDocBaseType() {
        int docType = 0x0100;//voice memo

        if (this instanceof UxWordEditorActivity) {
            docType = DOC_WORD;
        } else if (this instanceof UxSheetEditorActivity) {
            docType = DOC_SHEET;
        } else if (this instanceof UxSlideEditorActivity) {
            docType = DOC_SLIDE;
        } else if (this instanceof UxHwpEditorActivity) {
            docType = DOC_HWP;
        } else if (this instanceof UxPdfViewerActivity) {
            docType = DOC_PDF;
        } else if (this instanceof UxTextEditorActivity) {
            docType = DOC_TEXT;
        } else if (this instanceof UxVMemoPlayerActivity ||
                this instanceof UxVMemoEditorActivity) {
            docType = VOICE_MEMO;
        } else {
            docType = DOC_RTF;
        }

        return docType;
    }

    /**
     * Opens the private preferences file under the package-based name, the same file the adapter
     * reads keyAutoRestore from.
     */
    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * Example: package com.example.app gives com.example.app_preferences, the name Android uses
     * for default shared preferences.
     */
    protected static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * 공통 메뉴 리스트로 네비게이션 뷰를 구성한다.
     */
    private void setDocNavigationViewDefaultItem(boolean bAnimation) {
        // refreshNavigationViewAdapter rebuilds the list again from the file format; this
        // assignment makes its emptiness check pass.
        mCurrentItemArray = getDefaultFunctionList();

        if (bAnimation) {
            // The back button path slides rows in from the left; the first fill does not animate.
            refreshNavigationViewAdapter(android.R.anim.slide_in_left);
        } else {
            refreshNavigationViewAdapter(0);
        }

        // The header back button is hidden in both list modes.
        changeDocNaviHeaderMode(false);
    }

    private void setDocNavigationViewPOFormatItem(boolean bAnimation) {
        mCurrentItemArray = getPODocumentFunctionList();

        if (bAnimation) {
            refreshNavigationViewAdapter(android.R.anim.slide_in_left);
        } else {
            refreshNavigationViewAdapter(0);
        }

        changeDocNaviHeaderMode(false);
    }

    private void refreshNavigationViewAdapter(int nAnimationRes) {
        // Returns without touching the adapter when the list is null or empty, so a document whose
        // items are all filtered out keeps the adapter the view already had.
        if (mCurrentItemArray == null || mCurrentItemArray.size() <= 0) {
            return;
        }

        if (getServiceData().isPoFormatFile()) {
            mCurrentItemArray = getPODocumentFunctionList();
        } else {
            mCurrentItemArray = getDefaultFunctionList();
        }

        // A new adapter per refresh starts its lastItemPosition at -1, so a set animation plays
        // for the rows again.
        mDocNaviAdapter = new MenuAdapter(this, mCurrentItemArray);

        mDocNaviAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks go to the subclass with the row position; a true result closes the
                // drawer, which also rebuilds the list.
                if (onNavigationItemSelected(view, position)) {
                    closeDocNavigation();
                }
            }
        });

        if (nAnimationRes == 0) {
            mDocNaviAdapter.setAnimation(null);
        } else {
            mDocNaviAdapter.setAnimation(AnimationUtils.loadAnimation(this, nAnimationRes));
        }

        // Needs mRecyclerView, which onResume looks up only for document types that get a drawer.
        mRecyclerView.setAdapter(mDocNaviAdapter);
    }

    /**
     * Refresh for subclasses: rebuilds the current list without animation.
     */
    protected void docNaviAdapterNotify() {
        refreshNavigationViewAdapter(0);
    }

    /**
     * 네비게이션 헤더의 뒤로가기 버튼 표시 여부
     */
    private void changeDocNaviHeaderMode(boolean isBackMode) {
        // Needs the navi_back_btn view in the current layout.
        View backKey = findViewById(R.id.navi_back_btn);
        if (isBackMode) {
            backKey.setVisibility(View.VISIBLE);
        } else {
            backKey.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The close log is recorded before the framework handles back, even if that call throws.
        DocumentLogManager.getInstance().recordDocCloseLog();

        try {
            // An IllegalStateException from the framework's back handling is logged and not
            // rethrown.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            CMLog.e("devlog", "UxOfficeBaseActivity - onBackPressed()" + e.getMessage());
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        CMLog.e("devlog", "UxOfficeBaseActivity - onActionModeStarted()");
        // While set, showBanner returns early, so the banner stays hidden for the whole action
        // mode.
        misActionMode = true;

        // 액션모드 동안 네비게이션 드로어 잠금
        DrawerLayout dlayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        // The drawer is locked closed during action mode and unlocked in onActionModeFinished; the
        // layout must contain doc_drawer_layout.
        dlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        super.onActionModeStarted(mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, document type 2 keeps its status bar colour unless
            // misKeepStatusBarColor is set; returning here also skips hideBanner below.
            if (getDocType() == 2 && !misKeepStatusBarColor) {
                return;
            }

            // The current colour is saved first so onActionModeFinished can restore it.
            backupStatusBarColor = getWindow().getStatusBarColor();
            getWindow().setStatusBarColor(getResources().getColor(R.color.actionmode_status_bar_color));
        }

        hideBanner();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        CMLog.e("devlog", "UxOfficeBaseActivity - onActionModeFinished()");
        misActionMode = false;

        DrawerLayout dlayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        // Unlocks the drawer locked in onActionModeStarted.
        dlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        super.onActionModeFinished(mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same type 2 rule as at the start; the early return also skips the banner restore
            // below.
            if (getDocType() == 2 && !misKeepStatusBarColor) {
                return;
            }

            getWindow().setStatusBarColor(backupStatusBarColor);
            // Clearing the flag after a restore means the next action mode on type 2 keeps the
            // colour again unless it is set anew.
            misKeepStatusBarColor = false;
        }

        // Marks the banner as wanted before the delayed show, so a show held back by phone
        // landscape is still restored later.
        mBannerWillbeShown = true;

        // After 300 ms the banner is shown and, when it is actually visible, its timer restarts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner();

                if (BannerManager.getIntance().isShowing()) {
                    BannerManager.getIntance().restartTimer();
                }
            }
        }, 300);
    }

    protected boolean isDocumentinPoDrive()
    {
        // True when the target storage type is PoLink storage.
        return getServiceData().getTargetStorageData().getServiceStorageType().equals(PoServiceStorageType.PoLink);
    }

    protected boolean isValidFileId()
    {
        // A null id counts as invalid, and a numeric id is valid only above 0, so 0 and -5 are
        // invalid; a non-numeric string makes Long.parseLong throw NumberFormatException to the
        // caller.
        long lfileId = 0;
        String strFileId = getFileId();
        if(strFileId != null)
        {
            lfileId = Long.parseLong(strFileId);
        }

        return (lfileId > 0);
    }

    protected boolean closeDocumentDrawer(){
        boolean result = true;

        // Returns true only on phones with the drawer open, after starting to close it; false
        // tells the caller nothing was closed.
        if( mIsPhone == true && mDocDrawerLayout != null && mDocDrawerLayout.isDrawerOpen(GravityCompat.START) )
        {
            mDocDrawerLayout.closeDrawer( GravityCompat.START );
        }
        else
        {
            result = false;
        }

        return result;
    }

    /** Sends the mail that verifies the account's address again; a sent mail is confirmed in a dialog. */
    protected void sendVerifyMail() {
        PoLinkServiceUtil.sendVerifyMail(this, new PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener() {
            @Override
            public void OnAccountResendMailAuth(PoAccountResultData oResultData) {
                // Only a result for the resendverifymail subcategory with code 0 shows the dialog;
                // failures and other results show nothing.
                if ("resendverifymail".equals(oResultData.requestSubCategory) && oResultData.resultCode == 0)
                    DlgFactory.createVerifyMailDialog(UxOfficeBaseActivity.this).show();
            }

            @Override
            public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
            }

            @Override
            public void OnHttpFail(PoHttpRequestData oHttpRequestData, int a_nErrorCount, String a_sErrorMessage) {
            }
        });
    }

    public SpellChecker getSpellCheck() {
        return mSpellChecker;
    }

    ///////////////////////////////////////////////////////////////////////////
    //문서 보안을 위한 사용량 체크
    ///////////////////////////////////////////////////////////////////////////
    public boolean checkUsage( boolean forExport ){

        // Returns false, after showing the usage dialog, only when usage is exceeded and the user
        // level is 1, 3, 8 or 6; every other case allows the action.
        CMLog.f("BANNER");

        if (isUsageExceeded()){
            int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
            if (userLevel == 1 ||
                    userLevel == 3 ||
                    userLevel == 8 ||
                    userLevel == 6) {
                UsageDialog.show( this , forExport );
                return false;
            }
        }

        return true;
    }
    /**
     * Same check with the export flag off.
     */
    public boolean checkUsage(){
        return checkUsage(false);
    }

    //배너관련 내용.
    public int getBannerHeight()
    {
        return BannerManager.getIntance().getBannerHeight();
    }

    /**
     * onFullMode and the onNormalMode variants only set or clear misFullMode, which showBanner
     * reads.
     */
    public void onFullMode() {
        CMLog.w("BANNER",  "UxOfficeBaseActivity - onFullMode()");
        misFullMode = true;
    }

    /**
     * isPDF is not used here; the one-argument form exists for subclasses to override.
     */
    public void onNormalMode(boolean isPDF) {
        misFullMode = false;
    }

    public void onNormalMode() {
        onNormalMode( false );
    }

    @Override
    public void onBecameBackground(Activity activity) {
        DocumentLogManager.getInstance().recordPauseLog();
    }

    @Override
    public void onBecameForeground(Activity activity) {
        DocumentLogManager.getInstance().recordResumeLog();
    }



    /**
     * Prefers the value recorded at document open over the live account state. Example: a document
     * opened with the value 0 keeps returning false even after the account later exceeds its
     * usage.
     */
    protected boolean isUsageExceeded() {
        // 문서 오픈 시점의 사용량 초과 여부가 저장되어 있으면 그 값을 사용한다.
        if(misExceedWhenDocumentIsOpened == -1) {
            boolean isUpdated =  PoLinkUserInfo.getInstance().isContentUsageExceed();
            CMLog.d("BANNER", "UxOfficeBaseActivity - isUsageExceeded() : [" + isUpdated + "]");

            return isUpdated;
        }
        else {

            boolean isUpdated =  misExceedWhenDocumentIsOpened == 1 ? true : false;
            CMLog.d("BANNER", "UxOfficeBaseActivity - isUsageExceeded() : [" + isUpdated + "]");

            return isUpdated;
        }

    }


    //외부 SD 카드로 파일 저장을 위한 저장경로를 임시 경로로 저장.
    public String getTempSavePathForSDCard(@NonNull String originalSavePath)
    {
        // Builds external storage /POL/temp/ plus the file name as a save path for SD card
        // targets, returning null when that directory is neither present nor creatable.
        String strDir = Environment.getExternalStorageDirectory().getPath() + "/POL/temp/";
        String strDocName = FmFileUtil.getFileName(originalSavePath);
        String engineSavePath = strDir + strDocName;

        File externalFilePath = new File(strDir);
        // isDirectory is tested first because mkdirs returns false for a directory that already
        // exists; mkdirs also creates missing parent folders.
        if (externalFilePath.isDirectory() || externalFilePath.mkdirs())
        {
            File fileExternal = new File(engineSavePath);
        }
        else
        {
            engineSavePath = null;
        }


        return engineSavePath;
    }

    //Tool Tip 구현
    protected void showToolTip(View anchorView, View wallView, int tipAlignMode , boolean isTutorial)
    {
        // Shows the favourite tooltip in white text on black inside a container chosen by device
        // and document kind; clicks return through onTooltipClicked.
        int fontColor = ContextCompat.getColor(this, R.color.white);
        int backgroundColor = ContextCompat.getColor(this, R.color.black);
        String contentsString = getString(R.string.favorite_tooltip_msg);

        CMLog.v("tooltip" , "anchorView : [" + anchorView + "]" );

        boolean isTextEditor = (this instanceof UxTextEditorActivity);
        boolean isVMemoDocType = (getDocType() == 32 || getDocType() == 33);
        ViewGroup superContainer;

        // Tablets outside the text editor and voice memo types 32 and 33 use toolbar_area; phones,
        // the text editor and those voice memo types use toolbar_area_parent.
        if (mIsPhone == false && isTextEditor == false && isVMemoDocType == false)
            superContainer = (ViewGroup) findViewById(R.id.toolbar_area);
        else
            superContainer = (ViewGroup) findViewById(R.id.toolbar_area_parent);

        UiTooltipHelper.setListener(this);
        UiTooltipHelper.showToolTipView(this, anchorView, wallView, superContainer, 80, tipAlignMode, contentsString, fontColor, backgroundColor, isTutorial, mIsPhone, 0,isViewMode() );

        // Logs the show under the same tag that onTooltipClicked uses for clicks.
        DocumentLogManager.getInstance().recordToolTipLog("Tip.PCOfficeInstall");

    }


    public void hideToolTip()
    {
        UiTooltipHelper.hideToolTip(0, 0);
    }

    @Override
    public void onTooltipClicked()
    {
        DocumentLogManager.getInstance().recordClickEvent("Tip.PCOfficeInstall");
        showFavoritePCInstallDialog();
    }

    @Override
    public void onToolTipClosed() {

    }

    // PC 오피스 설치 안내 팝업
    protected void showFavoritePCInstallDialog()
    {

        String dialogTitle = null;
        String dialogMessage = getString(R.string.favorite_pc_install_dialog_msg);
        String pcInstallDialogPositiveBtnMsg = getString(R.string.pc_install_dialog_positive_btn_msg);
        String pcInstallDialogNegativeBtnMsg = getString(R.string.pc_install_dialog_negative_btn_msg);

        Dialog dlg = DlgFactory.createCustomDialog(this, dialogTitle, R.drawable.pop_special_ico_star, dialogMessage, pcInstallDialogPositiveBtnMsg, pcInstallDialogNegativeBtnMsg, null, true, new DialogListener()
        {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nPosition) {
                if(bPositive)
                {
                    DocumentLogManager.getInstance().recordDlgActionEvent(DocumentLogManager.getInstance().getLogData().getDocPage(), "InstallPCOffice", "Install");
                }
                else if(bNegative)
                {
                    DocumentLogManager.getInstance().recordDlgActionEvent(DocumentLogManager.getInstance().getLogData().getDocPage(), "InstallPCOffice", "Later");
                }

                // Online, both buttons hide the tooltip and a positive answer sends the PC office
                // download mail request and toasts the account email; offline, a positive answer
                // only shows a network error and a negative one hides the tooltip.
                if (DeviceUtil.isNetworkEnable(UxOfficeBaseActivity.this) == true)
                {
                    hideToolTip();
                    if(bPositive)
                    {
                        PoLinkHttpInterface sender = PoLinkHttpInterface.getInstance();
                        sender.setOnHttpSendMailResultListener(UxOfficeBaseActivity.this);
                        sender.IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType.TOOLTIP);

                        String toastMessage = UxOfficeBaseActivity.this.getString(R.string.pc_install_toast, PoLinkUserInfo.getInstance().getUserEmail());
                        showToast(toastMessage, Toast.LENGTH_LONG);
                    }
                }
                else {
                    if(bPositive)
                    {
                        showToast( getString(R.string.string_err_network_connect), Toast.LENGTH_LONG );
                    }
                    else if(bNegative)
                    {
                        hideToolTip();
                    }
                }
            }
        });
        dlg.show();
        DocumentLogManager.getInstance().recordDlgPopUpEvent("PCOfficeInstall");

        // The page log is recorded whenever the dialog is dismissed, whichever way it closed.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPageLog();
            }
        });
    }


    @Override
    public void OnHttpSendMailResult(PoResultSendMailData oResultData) {
        if(oResultData.resultCode == 0)
        {

        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {

        CMLog.e("NPC-10667" , "UxOfficeBaseActivity - OnHttpFail() - categoryCode : [" + requestData.categoryCode + "], subCategoryCode : [" + requestData.subCategoryCode + "]");

        if(requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDMAIL &&
                requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PC_OFFIE)
        {

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //Banner/////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    public void showBanner() {

        //PHONE LANDSCAPE 문서 오픈시, 배너 상태 변화.
        if(mIsPhone && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // In phone landscape the banner is only marked as wanted; restoreBannerVisibility or a
            // later call shows it. Action mode and full mode return without touching any flag.
            mBannerWillbeShown = true;
            CMLog.e("BANNER", "UxOfficeBaseActivity - showBanner()1111111111");
            return;
        }

        // 액션모드 중에는 배너를 표시하지 않습니다.
        if( misActionMode == true) {
            CMLog.e("BANNER", "UxOfficeBaseActivity - showBanner()2222222222");
            return;
        }

        // fullmode에서는 banner를 표시하지 않습니다.
        if( misFullMode ) {
            CMLog.e("BANNER", "UxOfficeBaseActivity - showBanner()3333333333");
            return;
        }


        CMLog.d("BANNER", "UxOfficeBaseActivity - showBanner()!!!!!!!!!!!!");

        // After showing, the flags record a visible banner, no pending show and the end of the
        // first-landscape hold.
        BannerManager.getIntance().show();

        misBannerShowing = true;
        mBannerWillbeShown = false;
        misFirstLandscapeModeInPhone = false;
    }

    /**
     * mBannerWillbeShown is left unchanged, so a pending show survives a hide.
     */
    public void hideBanner() {
        BannerManager.getIntance().hide();
        misBannerShowing = false;
    }

    public void restoreBannerVisibility() {
        CMLog.v("devlog", "restoreBannerVisibility() - showBanner() - misBannerShowing : [" + misBannerShowing + "], mBannerWillbeShown : [" + mBannerWillbeShown + "], misFirstLandscapeModeInPhone : ["
                +   misFirstLandscapeModeInPhone + "]");

        // Any one of the three flags triggers showBanner, which can still return early for phone
        // landscape, action mode or full mode.
        if (misBannerShowing || mBannerWillbeShown || misFirstLandscapeModeInPhone) {
            showBanner();
        }
    }

    public boolean isActionMode() {
        return misActionMode;
    }

    @Override
    public void onSdCardStatusChanged(boolean a_bRemoved)
    {
        // Only removal matters: with no file path the activity closes, and otherwise it closes
        // when the path contains the SD card or USB root. Each root is checked for null before
        // contains, which throws on a null argument. Example: a file under the USB root closes the
        // activity, while one in internal storage stays open.
        if( a_bRemoved )
        {
            // 문서 경로가 NULL 인 경우 종료 처리 함.
            if( m_strFilePath == null )
            {
                finish();
            }
            else
            {
                // SD 카드 / USB 경로의 NULL 체크를 우선해야 함.
                if( FmFileDefine.SD_CARD_PATH() != null && m_strFilePath.contains(FmFileDefine.SD_CARD_PATH()) )
                {
                    finish();
                }
                else if( FmFileDefine.USB_PATH() != null && m_strFilePath.contains(FmFileDefine.USB_PATH()) )
                {
                    finish();
                }
            }
        }
    }


}
