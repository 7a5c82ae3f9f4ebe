package com.privenex.office.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.privenex.common.TargetScreenDpi;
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
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.renderingstate.DocInitState;
import com.privenex.office.renderingstate.DocLoadCompletedState;
import com.privenex.office.renderingstate.DocLoadFailState;
import com.privenex.office.renderingstate.DocLoadingState;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.renderingstate.DocTotalLoadCompletedState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.office.texteditor.manager.UiTextEditorBookmarkFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiPasswordProtectedDialog;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.lang.reflect.Field;

@SuppressWarnings({"deprecation", "StringConcatenationMissingWhitespace"})
public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
        ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, EvPrintHelper.OnPrintListener, EvScreenCaptureHelper.OnScreenCaptureListener,
        DialogShareSelectListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
        CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener {

    public static enum FILE_OPTION {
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

    private GestureStateTracer mGestureStateTracer;
    private DocState mLoadCompletedState;
    private DocState mLoadFailState;
    private DocState mLoadingState;
    protected CommunicationMessage mMessage;
    protected DocState mRenderingState;
    private DocState mTotalLoadCompletedState;

    protected CoCoreFunctionInterface m_oCoreInterface = null;
    public boolean m_bLoadComplete = false;
    protected boolean m_bTotalLoadCompleted = false;

    private String    mStrTempPath;
    protected int		mEditSymbolMask;
    private String		mStrBookMarkPath;


    protected EvPrintHelper             m_oPrintHelper;


    private UiTextEditorBookmarkFragment    mTextBookMark;

    private boolean     mIsPause;
    protected boolean mProtectedDoc;
    protected boolean m_bLoadCompleted;

    protected String          mTempPath;

    public boolean m_bPassword;

    protected String 	m_strRestoreOriginalFilePath;
    protected Activity 	m_Activity;
   private UiPasswordProtectedDialog       mPasswaordDialog;

    private LinearLayout m_oDocumentView;
    protected UxSurfaceView m_oSurfaceView;
    protected int m_nViewMode;
    protected int m_nStartViewMode;
    protected boolean m_bGuideFile;
    private int m_nNewPptType;
    private boolean mRetryOpenDocument;
    public FILE_OPTION m_nFileOption;
    protected String m_szAutoSavePath;
    public UxUserPatternHelper m_oUserPatternHelper;

    private boolean mIsInit;
    private boolean mIsPostResumeRedraw;

    // Runs when the activity is recreated and must come before openDocument(). It can redirect
    // m_strFilePath in two ways: to a renamed file saved in the bundle, or to an existing autosave
    // file, which switches the open into restore mode.
    protected void prepareReopenDocument( Bundle savedInstanceState ) {


        CMLog.i( "LC", "UxDocViewerBase() - prepareReopenDocument() - m_strFilePath1 : ["	+ m_strFilePath	+ "]" );

        CMLog.e( "DocDebug", "UxDocViewerBase - prepareReopenDocument() - m_strFilePath1 : ["	+ m_strFilePath	+ "]" );

        String currentFileName = FmFileUtil.getFullName( m_strFilePath );
        String savedFileName = savedInstanceState.getString( "current_file_name", null );

        // If the bundle has no "current_file_name", savedFileName is null, the names differ, and
        // the candidate path ends in "/null". For a local file that path fails the exists() check,
        // so the original path is kept.
        if( ! currentFileName.equals(savedFileName) ) {
            String tempPath = FmFileUtil.getPath( m_strFilePath ) + "/" + savedFileName;
            // Drive paths are virtual and cannot be checked with File.exists(), so they are taken
            // without checking. Local paths change only when the renamed file exists.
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
        // The autosave file takes priority over the renamed-file path chosen above. The original
        // path and file id come from the bundle so the restored copy can be saved back to its
        // source.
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

    protected void openDocument(boolean bEditSymbolMask) {

        int permissionCheck = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // -1 is the value of PackageManager.PERMISSION_DENIED. Without storage write permission
        // nothing is opened, so the engine is never initialized and the rendering state stays
        // unchanged; whoever calls this must request the permission and call again.
        if( permissionCheck == -1 ) {
            CMLog.e( "LC", "UxDocViewerBase - openDocument() - permissionCheck : ["	+ permissionCheck	+ "]" );
            return;
        } else {
            CMLog.i( "LC", "UxDocViewerBase - openDocument() - bEditSymbolMask : ["	+ bEditSymbolMask	+ "]" );
        }


        // Once set, the mask is never cleared here, so a later call with false still uses 14.
        if(bEditSymbolMask)
            mEditSymbolMask = 14;

        // While the password dialog is showing, the open is deferred. The engine setup below is
        // skipped until the dialog calls back into this method.
        if (mPasswaordDialog != null && mPasswaordDialog.isShowing())
            return;

        m_oCoreInterface.setDocumentType( m_nDocExtensionType );
        m_oSurfaceView.setDocExtensionType(m_nDocExtensionType);

        int nWidth = m_oSurfaceView.getWidth();
        int nHeight = m_oSurfaceView.getHeight();


        // A retry reuses the engine handle and initialization from the first attempt. Only the
        // load type changes further down, from 32 to 4.
        if( !mRetryOpenDocument ) {

            // A nonzero stored handle means this activity already opened a document, so a second
            // call without retry returns here and never reaches open().
            if( getInterfaceHandleAddress() != 0 )
                return;

            // When another app launched the editor, a fresh handle is always created and
            // initialization is forced. Otherwise the shared native handle is reused if one
            // exists, and the engine is initialized again only when that handle was 0.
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

            // The engine must point at a handle before setEvListener() and initializeEngine(). The
            // stored handle wins over the native one, the same order onResume() uses.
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

            // The density value passed to the engine defaults to 200 for any DPI_MODE not listed
            // below.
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
                // Phones render at three quarters of the density, truncated toward zero. For
                // example, XXHDPI gives 480 * 0.75 = 360 and TVDPI gives 213 * 0.75 = 159.
                if(mIsPhone == true)
                    dpi = (int) ( dpi * 0.75 );

                // The engine is sized from the surface view's current width and height. If the
                // view has not been laid out yet, both are 0.
                m_oCoreInterface.initializeEngine( nWidth, nHeight, mStrTempPath, mStrBookMarkPath, dpi );
                mIsInit = true;
            }
        }

        // The engine properties are read, changed and written back in full on every open, so page
        // edge and colour changes here also apply on a retry.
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

        // The flag is cleared before the state switch and before the engine call, so nothing sees
        // the earlier document as loaded while the new one is opening.
        m_bLoadCompleted = false;

        mRenderingState.onLoading();

        if (isNewFile())
        {
            // Both the new-file branch and the edit-mode open branch hide the banner first. They
            // record whether it was visible, or not yet active, so it can be brought back later.
            if(BannerManager.getIntance().isShowing())
                misBannerShowing = true;
            BannerManager.getIntance().hide();
            if(!BannerManager.getIntance().isBannerActive())
                mBannerWillbeShown = true;

            m_oCoreInterface.createNewfile(m_strFilePath, nWidth, nHeight, m_nNewPptType, nCurLocaleType, nLandscape, true, getScaleForNewDoc(), mEditSymbolMask);
        }
        else if (getDocType() == 5)
        {
            m_oCoreInterface.open(m_strFilePath, nWidth, nHeight, 0, nCurLocaleType, nLandscape, 0);
        }
        else
        {
            // 32 is the normal load type and 4 is used only when retrying. View mode 1 opens with
            // an edit symbol mask of 0 and leaves the banner alone.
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

        // A restore that came from a fresh launch instead of prepareReopenDocument() may not have
        // the autosave path set yet. It is filled in here so later saves know where the restore
        // file lives.
        if( m_nFileOption == FILE_OPTION.OPTION_RESTORE_FILE ) {
            if( m_szAutoSavePath == null || m_szAutoSavePath.isEmpty() )
                m_szAutoSavePath = getAutoSavePath();
        }
    }

    protected int getScaleForNewDoc() {
        return 0;
    }

    // The order matters. The content view must be set before any findViewById call. The state
    // objects must exist before setRenderingState(). The surface view, set in
    // initMemberVariable(), must exist before the right-click listener and the ribbon are attached
    // to it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CMLog.i( "RestoreFile", "UxDocViewerBase - onCreate()" );
        super.onCreate(savedInstanceState);

        // Force the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get( this );
            // The field is private platform state. On platforms where it is missing, the exception
            // is caught and the default menu key behaviour stays.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField( "sHasPermanentMenuKey" );
            if( menuKeyField != null ) {
                menuKeyField.setAccessible( true );
                menuKeyField.setBoolean( config, false );
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }

        m_bTotalLoadCompleted = false;

        // View mode 1 is full screen. Before API 16 only the window flag exists. On phones in
        // landscape with a navigation bar, HIDE_NAVIGATION is left out.
        if (m_nViewMode == 1) {
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();

                int visiviliy = 0;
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

        // m_strFilePath and the file id must be ready after this call, because they are used right
        // away for the page-view log record.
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

        // All four states are built once, up front. Later transitions only switch between these
        // instances, and rendering begins in the init state.
        mLoadingState = new DocLoadingState( this );
        mLoadCompletedState = new DocLoadCompletedState( this );
        mTotalLoadCompletedState = new DocTotalLoadCompletedState( this );
        mLoadFailState = new DocLoadFailState( this );

        setRenderingState( new DocInitState( this ) );

        m_Activity = this;

        setTalkPlusListener();

        setCustomActionBar();
        mTextBookMark = new UiTextEditorBookmarkFragment( this, getDocType() );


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
        mRibbonProvider = new RibbonProvider( this, getSurfaceView(), isNewFile() || isNewTemplateFile() ? true : false );
        mRibbonProvider.initialize( getDocType() );
        if(mIsPhone)
        {
            initRibbonTabGroupManagerEvent();
        }
        mRibbonProvider.addOnShowHideChangeListener( this );
    }

    // Returns true only for exactly one page. A count of 0 gives false.
    protected boolean isOnlyFirstPage() {
        int nPageCount = m_oCoreInterface.getPageCount();
        if( nPageCount == 1 )
            return true;
        else
            return false;
    }

    // Password-protected, protected and RTF documents stay locked in their current mode.
    protected boolean isViewEditModeSwitchable(){

        if( m_bPassword == true || mProtectedDoc == true || m_oCoreInterface.isRTFDocument()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {

        // Returning false keeps the options menu hidden until the document has finished loading.
        if( !m_bLoadComplete ) {
            return false;
        }

        return super.onPrepareOptionsMenu( menu );
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mRibbonProvider != null && mRibbonProvider.isFullMode() )
        {
            mRibbonProvider.hideSystemUI();
        }

        // The engine is pointed back at this activity's handle on every resume, because another
        // editor may have taken the shared engine while this one was paused. The listener is
        // re-attached for the same reason.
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

        // The redraw runs only once per request. The flag is cleared after the bitmap is redrawn.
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

    // The dialog shows at most once per kind, new documents and existing ones being tracked
    // separately. Every way of dismissing it, including back, turns the prompt off for that kind.
    // Only the positive button turns reflow on.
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

                // Only existing files get a per-file reflow record, because a new file has no
                // stored path to key it on.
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
}
