/*
 * Receives a request to open a document, turns it into an intent for the matching editor or viewer
 * activity, and starts that activity after account, permission, passcode and update checks.
 * onCreate prepares banners and guest registration, then reaches openDocument, which calls
 * makeViewerIntent to resolve a local path (copying content URIs into a temp folder), pick the
 * editor class by extension and fill in extras. handleMakeViewerIntentResult then shows an error
 * or moves on to the passcode screen or checkUpdate. checkUpdate may run ActLauncherThread before
 * launchActivity, which calls checkMultipleDoc so an already open, modified editor is saved or
 * closed before the new one starts. The steps share strPath, m_oViewerIntent and mNeedCheckUpdate,
 * so makeViewerIntent must run before checkUpdate or launchActivity.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.common.CoLog;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.UxSaveAndCloseActivity;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.driveapi.poforamt.PoFormatExecutor;
import com.privenex.filemanager.driveapi.poforamt.PoFormatResult;
import com.privenex.filemanager.driveapi.recent.database.PoExternalRecentManager;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.filemanager.polink.thread.ActLauncherThread;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.banner.external.EditorAdvertisementListener;
import com.privenex.office.banner.external.PoEditorADViewLoader;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.slide.UxSlideShowActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.voicememo.UxVMemoPlayerActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.registration.UserPatternConfig;
import com.privenex.service.ActLauncher;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.activity.ActPOPasscode;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.util.UpdateTimeCheckUtil;
import com.privenex.statistics.facebook.PoLinkFacebookEventLogger;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.ActivityUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * Polaris office 다른 App에서 open 하는 용도 Activity 
 * 
 * VIEW operation 경우
 */
public class FmLauncherActivity extends Activity implements PoFormatExecutor.PoFormatEventListener {

    /*******************
     * File Type 상수 값.
     ********************/
    private static final String TYPE_BINARY      = "application/octet-stream";
    /**
     * MIME types compared case-insensitively in getPathFromIntent to choose the extension for the
     * local copy of a content URI, e.g. application/msword gives .doc and application/pdf gives
     * .pdf.
     */
    private static final String TYPE_PDF         = "application/pdf";
    private static final String TYPE_TXT         = "text/plain";
    private static final String TYPE_CSV         = "text/comma-separated-values";
    private static final String TYPE_RTF         = "application/rtf";
    private static final String TYPE_ODT         = "application/vnd.oasis.opendocument.text";

    private static final String TYPE_HWP         = "application/hwp";
    private static final String TYPE_X_HWP       = "application/x-hwp";
    private static final String TYPE_HANHWP      = "application/haansofthwp";
    
    private static final String TYPE_DOC         = "application/msword";
    private static final String TYPE_DOCX        = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String TYPE_DOTX        = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    
    private static final String TYPE_XLS         = "application/vnd.ms-excel";
    private static final String TYPE_XLSX        = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String TYPE_XLTX        = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";

    private static final String TYPE_PPT         = "application/vnd.ms-powerpoint";
    private static final String TYPE_PPTX        = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String TYPE_POTX        = "application/vnd.openxmlformats-officedocument.presentationml.template";
    private static final String TYPE_PPS         = "application/vnd.ms-powerpoint";
    private static final String TYPE_PPSX        = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
    
    /**
     * Any path containing this folder is refused by launchActivity with the already-open toast
     * instead of being opened a second time.
     */
    public  static final String ENGINE_TEMP_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.polaris_temp/";

    /*******************
     * intent 관련 상수 값.
     ********************/
    private static final String EXTRA_FILE_TYPE            = "file_type";
    /**
     * Extra keys written onto the viewer intent; key_filename is also read from a runIntent passed
     * in the extras, while file_type and search-key are read from the incoming intent.
     */
    private static final String EXTRA_FILE_NEW             = "new_file";
    private static final String EXTRA_FILE_EXTERNAL        = "external_file";
    private static final String EXTRA_EXCUTE_BY_OTHER_APP  = "by_other_app";
    private static final String EXTRA_FILE_NAME            = "key_filename";
    private static final String EXTRA_PPS                  = "key_pps";
    private static final String EXTRA_SEARCH_KEY           = "search-key";
    
    private static final int EXT_VIEWER_TYPE       =0;
    
    /**
     * Intent for the editor, viewer or login screen built by makeViewerIntent; launchActivity, the
     * save dialog listeners and onActivityResult all start it, so it has to be set before any of
     * them runs.
     */
    Intent m_oViewerIntent = null;
    /**
     * Local path of the document: set from the runIntent extra, from getPathFromIntent, or by the
     * own-format import callback; makeViewerIntent keeps a non-null value instead of resolving the
     * URI again.
     */
    private String strPath;
    /**
     * Set true only at the end of the URI route of makeViewerIntent and false in the runIntent
     * route; checkUpdate runs the update check just when it is true.
     */
    private boolean mNeedCheckUpdate = false;

    /*******************
     * 문서 만드는 경우 result 상수 값.
     ********************/
    private static final int MAKE_LAUNCH_INTENT_SUCCESS               = 0;
    /**
     * Return codes of makeViewerIntent, handled case by case in handleMakeViewerIntentResult.
     */
    private static final int MAKE_LAUNCH_INTENT_ERROR                 = 1;
    private static final int MAKE_LAUNCH_INTENT_NOT_SUPPORT_TYPE      = 2;
    private static final int MAKE_LAUNCH_INTENT_ONLY_PC_SUPPORT_TYPE  = 3;
    
    /**
     * Extensions carry their leading dot; makeViewerIntent lower-cases the extracted extension,
     * and the lookup helpers also compare ignoring case.
     */
    private static final String DM_EXT_DOT            = ".dot";
    private static final String DM_EXT_ODT            = ".odt";
    private static final String DM_EXT_WORD           = ".doc";
    private static final String DM_EXT_WORD_X         = ".docx";
    private static final String DM_EXT_DOTX           = ".dotx";
    private static final String DM_EXT_XLT            = ".xlt";
    private static final String DM_EXT_XLTX           = ".xltx";
    private static final String DM_EXT_POT            = ".pot";
    private static final String DM_EXT_POTX           = ".potx";
    private static final String DM_EXT_SHEET          = ".xls";
    private static final String DM_EXT_SHEET_X        = ".xlsx";
    private static final String DM_EXT_SLIDE          = ".ppt";
    private static final String DM_EXT_SLIDE_X        = ".pptx";
    private static final String DM_EXT_SLIDE_SHOW     = ".pps";
    private static final String DM_EXT_SLIDE_SHOW_X   = ".ppsx";
    private static final String DM_EXT_PDF            = ".pdf";
    private static final String DM_EXT_HWP            = ".hwp";
    private static final String DM_EXT_RTF            = ".rtf";
    private static final String DM_EXT_TXT            = ".txt";
    private static final String DM_EXT_CSV            = ".csv";
    
    /**
     * Own-format extensions accepted by isSupportFileTypeEv; getFileTypeByExtension has no entry
     * for them, so it returns -1.
     */
    private static final String PO_EXT_PO_WORD        = ".word";     // Polaris Office Word Format
    private static final String PO_EXT_PO_SHEET       = ".sheet";    // Polaris Office Sheet Format
    private static final String PO_EXT_PO_SLIDE       = ".slide";    // Polaris Office Slide Format
    
    /**
     * Dialog id and Bundle keys read by onCreateDialog to build the app update dialog.
     */
    private static final int DLG_APP_UPDATE      = 10000;                 ///< Application Update 안내 다이얼로그
    private static final String KEY_TITLE        = "TITLE";               ///< Application Update, Version Information, Interaction Guide 제목
    private static final String KEY_DESCRIPTION  = "DESCRIPTION";         ///< description
    private static final String KEY_UPDATE_URL   = "UPDATE_URL";          ///< Application Update 버튼 선택시 이동할 URL
    private static final String KEY_ENABLE_CANCEL    = "ENABLE_CANCEL";    ///< Application Update 다이얼로그의 종료 가부

    /**
     * Update-check task started by checkUpdate; kept so the update dialog can change its status
     * and finishLauncherTask can cancel it.
     */
    private ActLauncherThread       mLauncherThread     = null;
    /**
     * Raised by the task's update callback and by onCreateDialog; while true, a finishing update
     * check does not start the editor and leaves that to the dialog's cancel button.
     */
    private boolean                 mIsUpdateDialogShowing = false;
    
    public  static final int REQ_PASSCODE             = 1;
    
    /**
     * State for the own-format shortcut flow started by validationIfPoForamt; makeViewerIntent
     * copies mIsPoFormat and the shortcut path onto the viewer intent.
     */
    private boolean mIsPoFormat;
    private String  mPoForamtShortCutFilePath;
    private String  mOwnerName;
    private long    mStarredTime;
    private PoEditorADViewLoader mAdViewLoader;
    private PoFormatUiController mPoFormatController;
    
    /**
     * Picks a layout, stops at once if the region check fails, and otherwise splits: an intent
     * flagged by ActLauncher goes straight to the multiple-document check, while any other intent
     * prepares banners and ads, handles guest auto-registration and the storage permission, and
     * ends in openDocument, either directly or from a later callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 1. NEW 인텐트인경우
        Intent oIntent = getIntent();
        // KEY_ACTLAUNCHER_CHEK marks a start by ActLauncher; onActivityResult also sets it on the
        // intent so that checkActLauncherMultiDoc deletes auto-saved files.
        boolean bCheckActLauncher = oIntent.getBooleanExtra( "KEY_ACTLAUNCHER_CHEK" , false );
        
        // Without a runIntent extra the request is handled as coming from another app;
        // openDocument and handleMakeViewerIntentResult repeat the same test on getIntent.
        boolean isOtherAppExecute = oIntent.getParcelableExtra("runIntent") == null;
        
        
        // The out layout with the tinted status bar holds the loading bar and document name label
        // that openDocument animates and fills for such launches.
        if( isOtherAppExecute == true && bCheckActLauncher == false )
        {
            setContentView( R.layout.launcher_activity_out );
            
            ActivityUtil.updateStatusBarColor( this, Color.rgb( 0xb6, 0xc0, 0xd0 ) );
        }
        else
        {
            setContentView( R.layout.launcher_activity );
        }
        
        //** only china리전 회색버전 (완전 글로벌 버전에서 사용하면 안됨!!!!)
        //** return value:  글로벌 resource 사용시 true, chin-grey resource 사용시 false
        if(PoLinkServiceUtil.checkHasReplaceChinaToGlobalServer(this) == false)
        {
            // Finishing and returning here skips all intent handling, so no document is opened.
            finish();
            return;
        }
        
        if( oIntent == null )
        {
            Toast.makeText( this, getText(R.string.srring_err_unsupported_version), Toast.LENGTH_SHORT ).show();
        }
        else if( bCheckActLauncher == true )
        {
            // 2. ActLauncher에 의해 호출 됨
            checkMultipleDoc(true);
        }
        else
        {
            // 2. 서비스 이용이 동의 체크
            PoLinkServiceUtil.saveUseLoginPref(this);
            
            // The file operator is created in CoworkShare mode before any route can open a
            // document.
            FmFileDomain.instance().createOperator( this, FmOperationMode.CoworkShare );
            
            if(DeviceUtil.isNetworkEnable(this)) {
            	
            	// 2. 네트워크 상태 양호 시, 광고 데이터를 확인한다
                PoAdvertisementGroupInfo info = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
                
                CMLog.d("BANNER_ADV", "FmLauncherActivity - onCreate() - PoAdvertisementGroupInfo : [" + info + "]");
                
                // With an editor ad group present, an external launch stores PREF_KEY_CAN_SHOW as
                // true in the EDITOR_ADVERTISEMENT_PREF preferences.
                if( info != null ) {
                    if( isOtherAppExecute == true ) {
                        PreferencesUtil.setAppPreferencesBool(this, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_CAN_SHOW", true);
                    }
                    
                   if(info.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill)
                        CMLog.d("BANNER_ADV", "ActLauncher - onCreate() - info.scenarioId  : [EDITOR - TASK KILL]");
                   else
                        CMLog.d("BANNER_ADV", "ActLauncher - onCreate() - info.scenarioId  : [EDITOR - ALWAYS]");
                }
                
                // 2. Non Dispaly Editor 배너/광고 분기처리
            	if(info != null && info.scenarioId != PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill) {
            		
            		// For an ad group whose scenario is not task-kill, the edit banner listener is
            		// cleared and, for an external launch, cached banner data and the ad view are
            		// reset; with no group or the task-kill scenario, the else branch may fetch
            		// banners instead.
            		PoLinkHttpInterface.getInstance().setOnHttpInAppMediaEditBannerListener(null);
                    
                    if( isOtherAppExecute == true ) {
                    	OSSBannerListener.getInstance().resetEditBannerDTO();
                    	EditorAdvertisementListener.getInstance().resetAdvView();
                    }
            	}
            	else {
                    // Banners are requested only when none are cached and the user is logged in;
                    // the listener is registered before the request so OSSBannerListener receives
                    // the response.
                    if( OSSBannerListener.getInstance().hasBannerData() == false && PoLinkUserInfo.getInstance().isLogin() == true ) {
                    	
                        // 2. Non Dispaly Editor 노출 - 배너데이터 불러오기
                        String  language    = PoInappMediaReqDataUtil.getServerLanguageType(this);
                        int     deviceType  = PoInappMediaReqDataUtil.getDeviceType(this);
                        String  version     = PoInappMediaReqDataUtil.getappVersion(this);

                        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaEditBannerListener(OSSBannerListener.getInstance());
                        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaEditBannerList(language, deviceType, version);
                            
                        CMLog.d("OSS_BANNER", "FmLauncherActivity - onCreate() AFTER IHttpGetInAppMediaEditBannerList() - version : ["+version+"]");
                    }
                }
            	
            	// 3. Editor 일반광고 API 호출
            	requestADGroupData();
            }
            
            // Guest auto-registration applies to external launches when the SIM check returns
            // false and needAutoGuestRegist returns true; other external launches either finish an
            // offline guest registration or go to the permission check.
            if(isOtherAppExecute == true) {
            	
                // Guest 자동가입 대상인 경우
				if(PoLinkOrangeDMFIOperator.getInstance().isOrangeSim() == false && PoLinkServiceUtil.needAutoGuestRegist(this)) {
						
                    if(DeviceUtil.isNetworkEnable(this)) {
                            // Online: the guest loading panel replaces the normal one, and the
                            // document opens later from mGuestRegistListener after registration,
                            // not from this branch.
                            showUserInfoLoading(true);
                        
                        PoLinkGuestLoginOperator.getInstance().setGuestLoginListener(mGuestRegistListener);
                        PoLinkGuestLoginOperator.getInstance().doGuestRegist(this);
                    }
                       else {
                           // Offline: the registration is remembered for later and the document
                           // opens now, once storage permission is held.
                           PoLinkGuestLoginOperator.getInstance().saveOfflineRegistGuest(this, true);
        
                        //1. 파일권한 요청
                           if(checkPermission()) {
                               openDocument();
                           }
                       }
                        
                        // Log for kineis
                        PoKinesisLogUtil.recordAutoGuestRegist();
                }
                else {
                    if(PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this) && DeviceUtil.isNetworkEnable(this)) {
                            // A guest registered offline is registered now that the network is up;
                            // the result returns as request code 300 in onActivityResult, which
                            // then calls openDocument.
                            PoLinkGuestLoginOperator.getInstance().startRegistGuest(this, 300);
                    }
                    else {
                        //1. 파일권한 요청
                        if(checkPermission()) {
                            // When checkPermission returns false, the permission callback opens
                            // the document or finishes the activity later.
                            openDocument();
                        }
                    }
                }
            }
            else {
                // With a runIntent present, guest registration and the permission request are both
                // skipped.
                openDocument();
            }
        }
    }
    
    /**
     * true shows the guest-registration loading view and hides rlLoading; false swaps them back.
     */
    private void showUserInfoLoading(boolean requestGuestRegist) {
        View rlLoading = findViewById(R.id.rlLoading);
        View userInfoLoading = findViewById(R.id.userInfoLoading);
        
        if(requestGuestRegist) {
            rlLoading.setVisibility(View.GONE);
            userInfoLoading.setVisibility(View.VISIBLE);
        }
        else {
            rlLoading.setVisibility(View.VISIBLE);
            userInfoLoading.setVisibility(View.GONE);
        }
    }
    
    /**
     * Reached from onCreate, the permission callback, both guest listeners and onActivityResult;
     * the isFinishing guard keeps a late callback from opening a document after the activity has
     * been closed.
     */
    public void openDocument() {
        
        if(isFinishing()) {
            return;
        }
        
        // 1. 인텐트
        Intent oIntent = getIntent();
        boolean isOtherAppExecute = oIntent.getParcelableExtra("runIntent") == null;
        
        Log.i( "PolarisOffice", "PolarisOffice Version Number - " + FmLauncherActivity.this.getString(R.string.app_build_version_number));
        PoLinkUserInfo.getInstance().setApplicationContext(getApplicationContext());
        
        // makeViewerIntent runs before the data-usage check, so strPath is already resolved, and a
        // content URI already copied, when the document name label is filled.
        int makeIntentRet = makeViewerIntent(oIntent);
        
        if(isOtherAppExecute) {
            
            ProgressBar pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
            TextView tvDocName = (TextView) findViewById(R.id.tvDocName);
            
            // Animates the bar from 0 to 100 over 500 ms and restarts indefinitely; e.g. 250 ms
            // into a cycle the progress is 50.
            ProgressBarAnimation anim = new ProgressBarAnimation(pbLoading, 0, 100);
            anim.setDuration(500);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.RESTART);
            pbLoading.startAnimation(anim);
            
            if(strPath != null) {
                // Shows the last path segment, e.g. /sdcard/docs/report.docx shows report.docx; a
                // path without a slash gives index -1 + 1 = 0 and the whole string.
                tvDocName.setText(strPath.substring(strPath.lastIndexOf('/') + 1));
            }
        }
        
        // 데이타 통신 관련 동의 유무 확인
        if (PoLinkServiceUtil.needDataUsageConfirm(getApplicationContext())) {
            // When data-usage consent is still needed, ActLauncher takes over and the viewer
            // intent just built is dropped with this activity.
            Intent intent = new Intent(this, ActLauncher.class);
            startActivity(intent);
            finish();
        }
        else {
            CMLog.w("LC", "FmLauncherActivity - onCreate() - isOtherAppExecute : ["+isOtherAppExecute+"]");
            handleMakeViewerIntentResult(makeIntentRet);
        }
    }
    
    /**
     * Turns makeViewerIntent's code into UI: an error dialog, an unsupported toast, a PC-only
     * dialog plus upload, or, on success, logging followed by the passcode screen or checkUpdate.
     */
    private void handleMakeViewerIntentResult(int makeIntentRet) {
        // 1. 인텐트
        Intent oIntent = getIntent();
        boolean isOtherAppExecute = oIntent.getParcelableExtra("runIntent") == null;
        
        switch( makeIntentRet )
        {
        // Error case: the dialog finishes the activity only when its positive button is pressed.
        case MAKE_LAUNCH_INTENT_ERROR:
            String msg = getString(R.string.cannot_open_document_by_other_app);
            Dialog dialog = DlgFactory.createDefaultDialog(FmLauncherActivity.this,
                    getString(R.string.cannot_open_document), 0, msg, getString(R.string.confirm), "", "", false, new DialogListener()
            {
                @Override
                public void onClickDialogItem( boolean bPositive, boolean bNegative, boolean bNeutral, int position )
                {
                    if ( bPositive == true )
                        finish();
                }

            } );
            dialog.show();
            break;

        case MAKE_LAUNCH_INTENT_NOT_SUPPORT_TYPE:
            {
                Toast.makeText( this, getString(R.string.po_msg_not_support_app), Toast.LENGTH_SHORT ).show();
                finish();
            }
            break;

        // PC-only case (isOnlyPCSupportFile accepts just .csv): the local file is queued for
        // upload to the drive Inbox before the dialog says it cannot be opened here.
        case MAKE_LAUNCH_INTENT_ONLY_PC_SUPPORT_TYPE:
            {
                if(strPath != null) {
                    uploadToInboxFolder(strPath);
                }
                
                // Create Dialog
                Dialog dialog2 = DlgFactory.createCustomDialog( this,
                        getString( R.string.notSupportFormat ),
                        R.drawable.popup_ico_warning,
                        getString( R.string.notSupportSelectFormat_noti ),
                        getString( R.string.cm_btn_ok ),
                        null,
                        null,
                        true, new DialogListener()
                {
                    @Override
                    public void onClickDialogItem( boolean bPositive, boolean bNegative, boolean bNeutral, int position )
                    {
                        if( bPositive == true )
                            finish();
                    }

                } );
                dialog2.show();
                break;
            }

        case MAKE_LAUNCH_INTENT_SUCCESS:
            {
                // External launches request the logging config, the server time and, when logged
                // in, an identity id, then record an external-app log entry.
                if( isOtherAppExecute )
                {
                    PoKinesisManager.getInstance().requestGetKinesisConfig();
                    PoKinesisManager.getInstance().requestGetServerTime();
                    if(PoLinkUserInfo.getInstance().isLogin() == true)
                    {
                        PoKinesisManager.getInstance().requestGetCogniotoId();
                    }
                    
                    PoKinesisLogData logData = new PoKinesisLogData();
                    logData.makeExternalAppLog();
                    PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
                }
                
                // Passcode 설정여부 판단
                if( POAppPassPreferenceUtil.getAppPasscodeSetting(this) && isOtherAppExecute ) {
                    // The passcode screen applies only to external launches with a passcode set;
                    // onActivityResult continues with checkUpdate for REQ_PASSCODE whatever the
                    // result code.
                    Intent intent = new Intent( FmLauncherActivity.this, ActPOPasscode.class );
                    intent.putExtra( "STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal() );
                    startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.REQ_PASSCODE);
                    CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();
                } else {
                    checkUpdate();
                }
            }
            break;
        }
    }    
    
    private void uploadToInboxFolder(String localPath) {
        FmFileItem uploadFileItem = FmFileUtil.makeFileItem(new File(localPath));
        
        if(uploadFileItem != null ) {
            uploadFileItem.lastAccessTime = System.currentTimeMillis();
            FmFileItem item = PoLinkDriveUtil.getSameMD5FileInPath(this, uploadFileItem, "PATH://drive/Inbox/");
            if(item == null) {
                PoLinkDriveUtil.poLinkupload(this, uploadFileItem, "PATH://drive/Inbox/", null);
            }
        }
    }
    
    /*******************
     * 문서 만드는 부분
     ********************/
    private int makeViewerIntent( Intent a_oIntent )
    {
        // Builds m_oViewerIntent and returns a MAKE_LAUNCH_INTENT code. There are three routes: a
        // runIntent extra is reused, a logged-out user gets the login screen, and otherwise the
        // data URI is resolved to a local path whose extension selects the editor class and the
        // extras.
        CMLog.w("LC", "FmLauncherActivity - makeViewerIntent()");
        
        // Engine 이 Return 해주는 prev 실행값이 있다면 해당 값을 실행한다.
        Intent oMadeIntent = (Intent) a_oIntent.getParcelableExtra( "runIntent");
        // runIntent route: reuses a prepared intent, skips URI resolution and clears
        // mNeedCheckUpdate so checkUpdate goes straight to launchActivity.
        if( oMadeIntent != null)
        {
            // The intent from the extras must name a component in this package; an implicit intent
            // or one naming another app is refused as an error.
            if( isOwnComponentIntent(oMadeIntent) == false )
                return MAKE_LAUNCH_INTENT_ERROR;

            // Clearing the URI grant flags means starting this intent cannot pass this app's read,
            // write, persistable or prefix URI access on to the target.
            oMadeIntent.setFlags(oMadeIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

            strPath = oMadeIntent.getStringExtra(EXTRA_FILE_NAME);  // prev 이건 URL 안건드리고 처리
            
            m_oViewerIntent = oMadeIntent;
            mOwnerName = oMadeIntent.getStringExtra("ownerName");
            mStarredTime = oMadeIntent.getLongExtra("starredTime", 0);
            m_oViewerIntent.putExtra("ownerName", mOwnerName);

            // The extension here has no dot, e.g. /x/slides.pptx gives pptx, and it is reported
            // with externalOpen false.
            String strExtension = strPath.substring(strPath.lastIndexOf(".") + 1);
            File file = new File(strPath);
            reportFileTypeStatistics(strExtension, file.length(), false);
            
            mNeedCheckUpdate = false;
            return MAKE_LAUNCH_INTENT_SUCCESS;
        }
        
        if( PoLinkUserInfo.getInstance().isLogin() == false )
        {
            // Logged-out users are sent to the login screen; strPath stays unresolved and SUCCESS
            // is returned so the normal launch route starts the login activity.
            m_oViewerIntent = new Intent( this, ActNLoginMain.class );
            return MAKE_LAUNCH_INTENT_SUCCESS;
        }
        
        // 리액션 서버 동작 여부 확인은 LOGIN이 되어 있다는 조건에서만...
        PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();

        Uri oUri = a_oIntent.getData();
        if( oUri == null )
            return MAKE_LAUNCH_INTENT_ERROR;

        String strScheme = oUri.getScheme();
        if( strScheme == null )
            return MAKE_LAUNCH_INTENT_ERROR;

        CoLog.d("POLAUNCHER", strScheme);
        
        // A path already in strPath, such as the one the own-format callback sets before calling
        // back in, is kept so the URI is not resolved or copied again.
        if(strPath == null){
        	strPath = getPathFromIntent(a_oIntent);
        }
        if( strPath == null )
            return MAKE_LAUNCH_INTENT_ERROR;
        
        int nExtensionSeparatorIndex = strPath.lastIndexOf( "." );
        if( nExtensionSeparatorIndex == -1 )
            return MAKE_LAUNCH_INTENT_ERROR;

        String strExtension = strPath.substring( nExtensionSeparatorIndex ).toLowerCase();
        CoLog.d("POLAUNCHER", strExtension);
        
        // 실행파일의 FileType을 추출한다.
        int nFileType = getFileTypeByExtension( strExtension );
        
        // Only extensions known to getFileTypeByExtension continue; .odt passes with type 0,
        // unknown ones stop here.
        if( nFileType < 0 )
        {
            return MAKE_LAUNCH_INTENT_NOT_SUPPORT_TYPE;
        }
        
        CoLog.d("POLAUNCHER", String.valueOf(nFileType));
        
        // Second filter against the engine list; a miss shows a toast here, and
        // handleMakeViewerIntentResult then shows its own toast and finishes.
        if( isSupportFileTypeEv( strExtension ) == false )
        {
            // Toast 표시
            Toast.makeText( this, getString(R.string.po_msg_not_support_app), Toast.LENGTH_SHORT ).show();
            
            return MAKE_LAUNCH_INTENT_NOT_SUPPORT_TYPE;
        }
        
        // if supports as show only on PC, return by PO
        if( isOnlyPCSupportFile( strExtension) == true)
            return MAKE_LAUNCH_INTENT_ONLY_PC_SUPPORT_TYPE;

        // Editor class by extension, e.g. .docx gives UxWordEditorActivity and .rtf gives
        // UxHwpEditorActivity; null means no editor and is reported as an error.
        Class<?> oClass = getActivityClassByExtension( strExtension );

        if( oClass == null )
            return MAKE_LAUNCH_INTENT_ERROR;
            
        CoLog.d("POLAUNCHER", oClass.getName());
        
        m_oViewerIntent = new Intent( this, oClass );
        m_oViewerIntent.putExtra( EXTRA_FILE_NAME, strPath );
        m_oViewerIntent.putExtra( EXTRA_FILE_TYPE, nFileType );
        
        if( strExtension == null )
        {
            m_oViewerIntent.putExtra(EXTRA_PPS, false);
        }
        else if( strExtension.equals(DM_EXT_SLIDE_SHOW) == true || strExtension.equals(DM_EXT_SLIDE_SHOW_X) == true )
        {
            // Slide-show extensions set key_pps true; other extensions leave the extra unset.
            m_oViewerIntent.putExtra(EXTRA_PPS, true);
        }
        
        if( strExtension.equals(DM_EXT_DOT) == true || strExtension.equals(DM_EXT_DOTX) == true ||
            strExtension.equals(DM_EXT_XLT) == true || strExtension.equals(DM_EXT_XLTX) == true ||
            strExtension.equals(DM_EXT_POT) == true || strExtension.equals(DM_EXT_POTX) == true )
        {
            // Template extensions open with Doc_open_mode 0 and the format_template_file flag;
            // other files follow the KeyOpenEditMode preference, where true gives mode 1.
            m_oViewerIntent.putExtra("Doc_open_mode", 0 );
            
            // Format Template 을 이용한 Doc 생성을 위함
            m_oViewerIntent.putExtra("format_template_file", true);
        }
        else
        {
            SharedPreferences  oPref = PreferenceManager.getDefaultSharedPreferences(this);
            boolean bEditMode = oPref.getBoolean( "KeyOpenEditMode", false );
            m_oViewerIntent.putExtra("Doc_open_mode", (bEditMode ? 1 : 0));
        }
        
        File oFile = new File(strPath);
        // Statistics take the extension without its dot, e.g. .docx becomes docx, with
        // externalOpen true.
        reportFileTypeStatistics(strExtension.substring(1), oFile.length(), true);
        
        // 최초 빈문서의 경우
        if( strScheme.equalsIgnoreCase( "file" ) == true )
        {
            // An empty file under the file scheme is marked new_file when the incoming intent's
            // file_type extra is one of the listed codes; a missing extra reads as -1, which is
            // not in the list.
            if( oFile.length() == 0)
            {
                if( a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 5 || 
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 1 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 2 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 20 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 19 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 39 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 40 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 18 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 47 ||
                    a_oIntent.getIntExtra( EXTRA_FILE_TYPE, -1) == 12)
                {
                    m_oViewerIntent.putExtra( EXTRA_FILE_NEW, true );
                }
            }
        }
        
        // 외부에서 볼때에는 Engine 내부 Temp 경로 제외한 경로는 모두 external 로 인식해야 함.
        if( strScheme.equalsIgnoreCase( "content" ) == true )
        {
            // content URIs are always external; a file path counts as external unless it starts
            // with ROOT_FILE_MANAGER_PATH. Other schemes cannot reach this point because
            // getPathFromIntent returns null for them.
            m_oViewerIntent.putExtra( EXTRA_FILE_EXTERNAL, true );
        }
        
        // if decided external path, putExtra.
        else if( ( strScheme.equalsIgnoreCase( "file" ) == true ? strPath.startsWith(FmFileDefine.ROOT_FILE_MANAGER_PATH) : false )== false )
        {
            m_oViewerIntent.putExtra( EXTRA_FILE_EXTERNAL, true );
        }
        
        // 외부앱에서 실행한 경우 표식를 해 둔다.
        m_oViewerIntent.putExtra( EXTRA_EXCUTE_BY_OTHER_APP, true );
        
        // Search key
        String szSourceKey = a_oIntent.getStringExtra(EXTRA_SEARCH_KEY);
        // The search key is forwarded only when the caller supplied one.
        if(szSourceKey != null) {
            m_oViewerIntent.putExtra(EXTRA_SEARCH_KEY, szSourceKey);
        }
        
        // 단축파일 유무
        m_oViewerIntent.putExtra("isPoFormatFile", mIsPoFormat);
        // The own-format flag travels with the viewer intent, and the shortcut path is added only
        // when the flag is set.
        if(mIsPoFormat) {
            m_oViewerIntent.putExtra("poFormatShortCutFilePath", mPoForamtShortCutFilePath);
        }
        
        m_oViewerIntent.putExtra("starrdTime", mStarredTime);
        
        // 외부 앱 Open 성공시, Check Count 를 올려준다.
        UserPatternConfig oPatternConfig = UserPatternConfig.getInstance();
        // Preference 1002 counts successful opens only once it holds 0 or more; the default -1
        // leaves it unchanged, while a stored 3 becomes 4.
        int nValue = oPatternConfig.getIntPreference( this, 1002, -1 );
        if( nValue >= 0 )
        {
            oPatternConfig.setIntPreference( this, 1002, ++nValue );
        }
           
        // APP Update 확인
        mNeedCheckUpdate = true;
        // Only this route sets mNeedCheckUpdate, so only URI-based opens reach the update check in
        // checkUpdate.
        return MAKE_LAUNCH_INTENT_SUCCESS;
    }
    
    /**
     * A null component, as on an implicit intent, fails, as does any package name other than this
     * app's.
     */
    private boolean isOwnComponentIntent(Intent intent)
    {
        ComponentName component = intent.getComponent();
        return component != null && getPackageName().equals(component.getPackageName());
    }

    // POFormat 관련 부분 처리
    private boolean validationIfPoForamt(Intent a_oIntent) {
        // Resolves the path and, for an own-format extension, hands it to PoFormatUiController,
        // returning true because the open then continues asynchronously: on success
        // doLaunchPoFormat sets strPath to the imported file, rebuilds the viewer intent (which
        // keeps that path) and runs checkUpdate; on failure the activity finishes. Other paths
        // return false and set only mPoForamtShortCutFilePath.
        boolean result = false;
        
        String pathFromIntent = getPathFromIntent(a_oIntent);
        if(pathFromIntent != null) {
            
            //1. PoFormat 사용 유무를 판별
            mPoForamtShortCutFilePath = pathFromIntent;
            
            int nExtensionSeparatorIndex = pathFromIntent.lastIndexOf( "." );
            if( nExtensionSeparatorIndex == -1 ) {
                // do nothing 
            }
            else {
                
                // Extension without its dot, e.g. plan.sheet gives sheet, in the form
                // isPoFormatType receives it.
                String strExtension = pathFromIntent.substring( nExtensionSeparatorIndex + 1 );
               if(FmFileUtil.isPoFormatType(strExtension)) {
                   mIsPoFormat = true;
                   
                   mPoFormatController = new PoFormatUiController(this);
                   mPoFormatController.setOnPoFormatListener(new PoFormatUiController.OnPoFormatListener() {
                       @Override
                       public void onPoFormatFailResult(PoFormatResult pfResult) {
                            FmLauncherActivity.this.finish();
                       }

                       @Override
                       public void doLaunchPoFormat(final String localImportedFilePath) {
                           
                           FmLauncherActivity.this.strPath = localImportedFilePath;
                           Intent oIntent = FmLauncherActivity.this.getIntent();
                           FmLauncherActivity.this.makeViewerIntent(oIntent);
                           FmLauncherActivity.this.checkUpdate();
                       }
                   });
                   mPoFormatController.executePoFormat(pathFromIntent);
                       
                   result = true;
               }
            }
        }
        
        return result;
    }
    
    /**
     * Asks whether to save the open document before it is replaced; the listener gets positive for
     * save, negative for cancel and neutral for closing without saving. Nothing is shown while the
     * activity is finishing.
     */
    public void showOpenedDocSaveDialog(String docFilePath, DialogListener listener)
    {
        if(!isFinishing())
        {
            String szContents = String.format( getResources().getString( R.string.string_multiple_close_with_save ),
                    FmFileUtil.getFileNameFromPath(docFilePath) );
            
            Dialog msgDialog  = DlgFactory.createCustomDialog(
                    this,
                    null, R.drawable.popup_ico_warning,
                    szContents,
                    getString(R.string.string_filesave_save),
                    getString(R.string.string_common_button_cancel),
                    getString(R.string.string_filesave_nosave),
                    false,
                    listener );
                msgDialog.show();
        }
    }
    
    /**
     * Runs ActLauncherThread only for a fully built URI open whose update interval has passed;
     * otherwise launchActivity starts at once.
     */
    private void checkUpdate()
    {
        if( mNeedCheckUpdate == true && UpdateTimeCheckUtil.isUpdateTime(this) == true )    // APP Update 확인
        {
            // Check And Launch
            mLauncherThread = new ActLauncherThread(this, new ActLauncherThread.LauncherThreadCallback() {
                @Override
                public void onLauncherThreadStart(ActLauncherThread thread) {
                }
    
                @Override
                public void onLauncherThreadFinish(ActLauncherThread thread, boolean isCanceled) {
                    // A cancelled check ends the activity; a finished one records the check time
                    // and launches, unless the update dialog is up, in which case its cancel
                    // button launches instead.
                    if(isCanceled)
                    {
                        finish();
                    }
                    else
                    {
                        if(mIsUpdateDialogShowing == false)
                        {
                            // APP Update 확인
                            UpdateTimeCheckUtil.setUpdateCheckTime( FmLauncherActivity.this, System.currentTimeMillis() ); 
                            launchActivity();                            
                        }
                    }           
                }
    
                @Override
                public void onLauncherTaskStart(ActLauncherThread thread, int taskType) {
                }
    
                @Override
                public void onLauncherTaskStop(ActLauncherThread thread, int taskType, boolean bSuccess, Bundle result) {
                }
    
                @Override
                public void onLauncherAppVersionUpdateNotify(ActLauncherThread thread, boolean dialogShowing) {
                    // The task reports whether it is showing the update dialog;
                    // onLauncherThreadFinish reads this flag.
                    mIsUpdateDialogShowing = dialogShowing;   
                }
            });
            mLauncherThread.execute();
            
        }
        else
        {
            launchActivity();
        }
    }
    
    /**
     * Starts m_oViewerIntent and finishes, unless the path lies inside the engine temp folder or
     * checkMultipleDoc takes over the open. It is synchronized on the activity because the update
     * callback, the update dialog and checkUpdate can each call it.
     */
    private synchronized void launchActivity()
    {
        CMLog.w("LC", "FmLauncherActivity - launchActivity()");
        
        // Check an opend same file.
        if( strPath != null && strPath.contains(ENGINE_TEMP_PATH))
        {
            Toast oToast = Toast.makeText( this, getText( R.string.po_already_open ), Toast.LENGTH_SHORT );
            oToast.show();
            finish();
        }
        else
        {
            boolean isFromPlayer = false;
            // The player check is taken before checkMultipleDoc, which may close that activity.
            Activity activity = CommonContext.getEditViewer();
            if (activity != null && activity instanceof UxVMemoPlayerActivity){
                isFromPlayer = true;
            }
            // true means a save dialog is up or the same text file was already open and this
            // activity finished; in the dialog case its listener starts the viewer later.
            boolean isMultipleDoc = checkMultipleDoc(false);
            if(isMultipleDoc == false) {
                if( m_oViewerIntent != null ) {
                    
                        View loading = findViewById(R.id.rlLoading);
                        if (loading != null) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        
                    if (DeviceUtil.checkEnableVersion(21)) {
                    }
                    
                    // 음성메모 플레이어에서 Editor 로 진입하는 경우 지연 처리
                    if(isFromPlayer
                            && "com.privenex.office.voicememo.UxVMemoEditorActivity"
                            .equals(m_oViewerIntent.getComponent().getClassName()) ){
                        // When the voice memo player was the current viewer and the target is the
                        // voice memo editor, the start waits 1000 ms after checkMultipleDoc has
                        // closed the player.
                        new Handler().postDelayed(new Runnable() {
                            
                            @Override
                            public void run() {
                                FmLauncherActivity.this.startActivity(m_oViewerIntent);
                                FmLauncherActivity.this.finish();
                            }
                        }, 1000);
                    }else{
                    startActivity( m_oViewerIntent );
                    finish();
                    }
                }
            }
        }
    }
    
    /**
     * Handles the editor registered in CommonContext before another one opens. Returns true when
     * it has shown the save dialog or finished this activity for a text file already open;
     * otherwise it closes the current editor and returns false so the caller continues, and with
     * actLauncher true it also clears auto-saved data, sets result 200 and finishes. With no
     * registered editor it returns false at once.
     */
    private boolean checkMultipleDoc(final boolean actLauncher)
    {
        final Activity activity = CommonContext.getEditViewer();

        if( activity != null )
        {
            boolean isModified = false;
            String filePath = null;
            // 문서 이미 열리고 수정 된 경우만 처리
            if ( activity instanceof UxDocViewerBase )
            {
                UxDocViewerBase oViewer = (UxDocViewerBase)activity;
                CoCoreFunctionInterface oCoreInterface = CoCoreFunctionInterface.getInstance();
                // For PDF, pending annotation changes count as modified; other document viewers
                // use the engine's modified flag.
                if(activity instanceof UxPdfViewerActivity){
                    isModified = oCoreInterface.isUpdatedAnnot();
                }else{
                    isModified = oCoreInterface.isModified();
                }
                filePath = oViewer.m_strFilePath;
            }
            else if( activity instanceof UxTextEditorActivity )
            {
                UxTextEditorActivity oViewer = (UxTextEditorActivity)activity;
                
                // Reopening the file already shown in the text editor just shows the already-open
                // toast and finishes.
                if( this.strPath != null && oViewer.getTextFilePath().equals(this.strPath) )
                {
                    Toast oToast = Toast.makeText( this, getText( R.string.po_already_open ), Toast.LENGTH_SHORT );
                    oToast.show();
                    finish();
                    return true;
                }

                isModified = oViewer.isModified();
                filePath = oViewer.m_strFilePath;
            }
            
            if(isModified)
            {                
                showOpenedDocSaveDialog(FmFileUtil.getFileNameFromPath(filePath), getMultiDocSaveDialogListener(activity, actLauncher));
                return true;
            }
            else
            {
                // close current document
                activity.finish();

                if (actLauncher) {
                    checkActLauncherMultiDoc(activity);
                    setResult(200, getIntent());
                    finish();
                }
            }
        }
        
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CMLog.w("LC", "FmLauncherActivity - onActivityResult() - requestCode : ["+requestCode+"], resultCode : ["+resultCode+"]");
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the passcode screen, the save-and-close screen, a launched document and guest
        // registration (request 300) each resume the flow begun in onCreate.
        switch( requestCode )
        {
            case UiEnum.ACTIVITY_REQUEST.REQ_PASSCODE:
                checkUpdate();
                break;
            
            case UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SAVE_FOR_RESTART:
                // Finish할 Activity
                if( resultCode ==  RESULT_OK)
                {
                    // After a successful save-and-close, the intent is flagged as from ActLauncher
                    // so checkActLauncherMultiDoc deletes auto-saved files, then the old document
                    // viewer is finished and the new viewer started; RESULT_CANCELED just
                    // finishes.
                    Activity oEditViewer = CommonContext.getEditViewer();
                    Intent intent = getIntent();
                    
                    if(intent != null) {
                        getIntent().putExtra("KEY_ACTLAUNCHER_CHEK", true);
                    }

                    // Doc 문서 삭제
                    checkActLauncherMultiDoc(oEditViewer);
                    
                    if( oEditViewer != null &&  oEditViewer instanceof UxDocViewerBase ) 
                    {
                        UxDocViewerBase oViewer = (UxDocViewerBase)oEditViewer;
                        oViewer.finish();
                    }
                    
                    if( m_oViewerIntent != null )
                    {
                        startActivity( m_oViewerIntent );
                    }
                        
                    finish();
                }
                else if( resultCode == RESULT_CANCELED )
                {
                    finish();
                }

                break;
                
            case UiEnum.ACTIVITY_REQUEST.REQ_ACTION_LAUNCH_DOC:
                // Presses back 200 ms after the launched document returns.
                new Handler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        onBackPressed();
                        
                    }
                }, 200);
                break;
                
            case 300:
                // Result codes 100 or 101 from guest registration switch the logging manager mode;
                // the document opens in either case.
                if( resultCode == 100 ||
                    resultCode == 101 )
                {
                    PoKinesisManager.getInstance().changeMode(true);
                }
                
                openDocument();
                break;
        }
    }
    
    /**
     * file URIs give their path directly; content URIs are copied into EXTERNAL_FILEOPEN_TEMP_PATH
     * and the copy's path is returned. Null is returned for no URI, no scheme, any other scheme,
     * or a failure along the way.
     */
    private String getPathFromIntent(Intent a_oIntent) {
        String resultPath = null;
        Uri oUri = a_oIntent.getData();
        if( oUri == null ) {
            resultPath = null;
        }
        else {
            String strScheme = oUri.getScheme();
            if( strScheme == null ) {
                resultPath = null;
            }
            // File Manager 로 부터 파일열기.
            else if( strScheme.equalsIgnoreCase( "file" ) == true ) {
                resultPath = oUri.getPath();
            }
            else if (strScheme.equalsIgnoreCase("content") == true) {
                // Content Provider 로 부터 파일 열기.
                File oTempFile;
                try {
                    // The temp folder is created if missing and made readable and traversable by
                    // every user, not only the owner.
                    oTempFile = new File(FmFileDefine.EXTERNAL_FILEOPEN_TEMP_PATH);
                    if (oTempFile.exists() == false) {
                        oTempFile.mkdir();
                    }
                    
                    oTempFile.setReadable(true, false);
                    oTempFile.setExecutable(true, false);
                    
                    // Mime Type 에 따른 Extension 설정.
                    String strMimeType = getContentResolver().getType(oUri);
                    String strExtension = null;
                    
                    if(TextUtils.isEmpty(strMimeType) == false) {
                        if( strMimeType.compareToIgnoreCase( TYPE_DOC ) == 0 ) {
                            strExtension = DM_EXT_WORD;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_DOCX ) == 0 ) {
                            strExtension = DM_EXT_WORD_X;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_DOTX ) == 0 ) {
                            strExtension = DM_EXT_DOTX;
                        }
                        
                        else if( strMimeType.compareToIgnoreCase( TYPE_XLS ) == 0 ) {
                            strExtension = DM_EXT_SHEET;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_XLSX ) == 0 ) {
                            strExtension = DM_EXT_SHEET_X;
                        }
                        else if (strMimeType.compareToIgnoreCase( TYPE_XLTX ) == 0 ) {
                            strExtension = DM_EXT_XLTX;
                        }
                        
                        else if( strMimeType.compareToIgnoreCase( TYPE_PPT ) == 0 ) {
                            strExtension = DM_EXT_SLIDE;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_PPTX ) == 0 ) {
                            strExtension = DM_EXT_SLIDE_X;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_POTX ) == 0 ) {
                            strExtension = DM_EXT_POTX;
                        }
                        
                        else if( strMimeType.compareToIgnoreCase( TYPE_PPS ) == 0 ) {
                            strExtension = DM_EXT_SLIDE_SHOW;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase( TYPE_PPSX ) == 0 ) {
                            strExtension = DM_EXT_SLIDE_SHOW_X;
                        }

                        else if( strMimeType.compareToIgnoreCase( TYPE_PDF ) == 0 ) {
                            strExtension = DM_EXT_PDF;
                        }
                        else if( strMimeType.compareToIgnoreCase( TYPE_X_HWP ) == 0 ||
                                 strMimeType.compareToIgnoreCase( TYPE_HWP ) == 0    ||
                                 strMimeType.compareToIgnoreCase( TYPE_HANHWP ) == 0 ) {
                            strExtension = DM_EXT_HWP;
                        }
                        
                        else if( strMimeType.compareToIgnoreCase( TYPE_TXT ) == 0 ) {
                            strExtension = DM_EXT_TXT;
                        }
                        
                        else if( strMimeType.compareToIgnoreCase( TYPE_CSV ) == 0 ) {
                            strExtension = DM_EXT_CSV;
                        }

                        else if (strMimeType.compareToIgnoreCase(TYPE_RTF) == 0 ) {
                            strExtension = DM_EXT_RTF;
                        }
                        
                        else if (strMimeType.compareToIgnoreCase(TYPE_ODT) == 0 ) {
                            strExtension = DM_EXT_ODT;
                        }
                        
                        // application/octet-stream 인 .hwp .pdf 확장자 검사

                        if ( strExtension == null )
                        {
                            // Get Filename From contentResolver
                            ContentResolver cr = getContentResolver();
                            // Unmapped types such as application/octet-stream take the extension
                            // from the display name, e.g. memo.hwp gives .hwp; a missing cursor,
                            // column or row, an unsupported extension or any query error returns
                            // null.
                            String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME };
                            Cursor cursor = null;
                            try
                            {
                                cursor = cr.query(oUri, projection, null, null, null);
                                if ( cursor == null )
                                {
                                    return null;
                                }

                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);

                                if ( columnIndex < 0 || cursor.getColumnCount() == 0 || cursor.getCount() == 0 )
                                {
                                    return null;
                                }
                                String strFileName = cursor.getString(columnIndex);

                                if (!TextUtils.isEmpty(strFileName)) {
                                    strExtension = '.' + FmFileUtil.getFileExtString(strFileName);
                                    if ( isSupportFileTypeEv(strExtension) == false )
                                    {
                                        return null;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            } finally {
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            }

                        }

                    }
                    InputStream oInputStream = null;
                    // Set when the stream comes from the MediaStore fallback, whose file name is
                    // already known, so the provider name query below is skipped.
                    boolean ignoreContentResolverQuery = false;
                    String filename = null;

                    try
                    {
                        oInputStream = getContentResolver().openInputStream( oUri );
                    } catch ( Exception e )
                    {
                        e.printStackTrace();
                        // If the provider cannot open the URI, only a MediaStore URI with a
                        // resolvable real path is read straight from that file; anything else
                        // returns null.
                        if ( !MediaStore.AUTHORITY.equals( oUri.getAuthority() ) || null == ( filename = getRealPathFromUri( oUri ) ) )
                        {
                            return null;
                        }
                        oInputStream = new FileInputStream( filename );
                        filename = FmFileUtil.getFileName( filename );
                        ignoreContentResolverQuery = true;
                    }

                    if ( oInputStream == null )
                    {
                        return null;
                    }

                    if ( !ignoreContentResolverQuery )
                    {
                        ContentResolver contentResolver = getApplicationContext().getContentResolver();
                        Cursor conversations;
                        try
                        {
                            // All columns are queried first; on a NullPointerException the query
                            // is retried with only DISPLAY_NAME.
                            conversations = contentResolver.query(oUri, null, null, null, null);
                        } catch (NullPointerException e)
                        {
                            String[] projection =
                                    { MediaStore.MediaColumns.DISPLAY_NAME };
                            conversations = contentResolver.query(oUri, projection, null, null, null);
                        }

                        if (conversations != null)
                        {
                            conversations.moveToFirst();

                            String columnFileName = MediaStore.MediaColumns.DISPLAY_NAME;
                            String[] columns = conversations.getColumnNames();

                            // A column literally named filename is preferred over DISPLAY_NAME
                            // when the provider offers one.
                            for (String value : columns)
                            {
                                if (value.equals("filename"))
                                {
                                    columnFileName = value;
                                    break;
                                }
                            }

                            int columnIndex = conversations.getColumnIndex( columnFileName );

                            if ( columnIndex >= 0 && conversations.getCount() > 0 )
                            {
                                filename = conversations.getString(columnIndex);
                                // 제공자가 준 이름에서 경로 부분은 버린다
                                if ( filename != null )
                                {
                                    // Keeping just the last segment stops a name containing
                                    // slashes from placing the copy outside the temp folder.
                                    filename = new File( filename ).getName();
                                }

                                conversations.moveToNext();
                                conversations.close();
                            }
                        }
                    }

                    if ( TextUtils.isEmpty( filename ) )
                    {
                        // Without a name the copy gets a generated temp name: the prefix download,
                        // generated digits, then strExtension, or .tmp when strExtension is null.
                        oTempFile = File.createTempFile("download", strExtension, oTempFile);
                    } else
                    {
                        // A name without a dot gets the MIME-derived extension, e.g. report plus
                        // .docx gives report.docx.
                        if ( filename.lastIndexOf( "." ) < 0 )
                        {
                            filename = filename + strExtension;
                        }

                        final String filepath = FmFileUtil.addPathDelemeter( oTempFile.getAbsolutePath() )
                                + filename;
                        // getContentFileObject reuses an existing copy with the same MD5 or picks
                        // another name; if the chosen file already exists, the copy is skipped and
                        // filepath returned.
                        oTempFile = getContentFileObject(oUri, filepath);
                        if ( oTempFile.exists() )
                        {
                            return filepath;
                        }
                    }

                    // Copies in 1024-byte chunks until read returns -1 at end of stream (or 0).
                    FileOutputStream oOutputStream = new FileOutputStream( oTempFile );

                    byte[] buf = new byte[1024];
                    int len = 0;

                    while( ( len = oInputStream.read(buf) ) > 0 ) {
                        oOutputStream.write( buf, 0, len );
                    }

                    oInputStream.close();
                    oOutputStream.close();
                } catch( IOException e ) {
                    // An I/O failure while creating or copying shows the unsupported toast and
                    // returns null.
                    Toast.makeText( this, getText(R.string.srring_err_unsupported_version), Toast.LENGTH_SHORT ).show();
                    return null;
                }
                resultPath = oTempFile.getAbsolutePath();
            }
            else {
                resultPath = null;
            }
        }
        return resultPath;
    }
    
    /**
     * Keeps destFilePath when no file is there, or when the existing file's recorded MD5 equals
     * the content's; otherwise asks getSameFileNameIfExist for another name.
     */
    private File getContentFileObject( final Uri contentUri, final String destFilePath )
    {
        File result = new File( destFilePath );
        if ( result.exists() )
        {
            if ( checkMD5SameFile( contentUri, destFilePath ) )
            {
                return result;
            }

            final String fileName = FmFileUtil.getSameFileNameIfExist( destFilePath );
            result = new File( fileName );
        }
        return result;
    }

    /**
     * Hashes the content stream and compares it with the md5 stored in the external recent list
     * for that path; a path with no recent record, or a URI that cannot be opened, gives false.
     */
    private boolean checkMD5SameFile( final Uri contentUri, final String sameFilePath )
    {
        try
        {
            InputStream in = getContentResolver().openInputStream(contentUri);
            final String contentFileMD5 = PoEncoder.fileStreamToMD5Hash( in );
            FmFileItem sameFile = PoExternalRecentManager.getInstance( this ).getRecentDataByPath( sameFilePath );
            if ( sameFile != null && sameFile.md5.equals( contentFileMD5 ) )
            {
                return true;
            }

        } catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds a file path for a MediaStore URI: a null cursor or no rows fall back to the URI's own
     * path, a DATA value is parsed and its path taken (e.g. /storage/a.pdf stays /storage/a.pdf),
     * and a missing column, an empty value or any exception gives null.
     */
    private String getRealPathFromUri( Uri contentURI )
    {
        String result = null;
        try
        {
            Cursor cursor = getContentResolver().query( contentURI, null, null, null, null );

            if ( cursor == null || cursor.getCount() == 0 )
            {
                result = contentURI.getPath();

            } else if ( cursor.getCount() == 0 )
            {
                result = null;

            } else
            {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );

                if ( idx == -1 )
                {
                    result = null;
                } else
                {
                    String path = cursor.getString( idx );
                    cursor.close();

                    if ( TextUtils.isEmpty( path ) )
                    {
                        result =  null;

                    } else
                    {
                        Uri fileUri = Uri.parse( path );
                        result = fileUri.getPath();
                    }
                }
            }
        } catch ( Exception e )
        {
            result = null;
        }
        return result;
    }

    /*******************
     * File Type의 대한 class 얻기.
     ********************/
    private Class<?> getActivityClassByExtension(String a_strExtension)
    {
        // Chooses the editor class; expects the leading dot and ignores case, so .DOCX and .docx
        // match. .csv and .rtf share the HWP editor, and anything unlisted, including the own
        // formats, gives null.
        CMLog.w("LC", "FmLauncherActivity - getActivityClassByExtension() - a_strExtension : ["+a_strExtension+"]");
        if( a_strExtension.equalsIgnoreCase( DM_EXT_TXT ) == true ) {
            return UxTextEditorActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_PDF ) == true ) {
            return UxPdfViewerActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_HWP ) == true  || a_strExtension.equalsIgnoreCase( DM_EXT_CSV ) == true
                 || a_strExtension.equalsIgnoreCase( DM_EXT_RTF ) == true )
        {
            return UxHwpEditorActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_WORD ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_WORD_X ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_DOT ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_DOTX ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_ODT ) == true)
        {
            return UxWordEditorActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SHEET ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_SHEET_X ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_XLT ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_XLTX ) == true )
        {
            return UxSheetEditorActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_X ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_POT ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_POTX ) == true )
        {
            return UxSlideEditorActivity.class;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_SHOW ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_SHOW_X ) == true )
        {
            return UxSlideShowActivity.class;
        }
        else
        {
            return null;
        }
    }

    /*******************
     * File Type의 대한 Long Value값 얻기.
     ********************/
    private int getFileTypeByExtension( String a_strExtension )
    {
        // Codes are set by extension, templates sharing their base type (.dot and .doc give 2,
        // .xltx and .xlsx give 20); .odt gives 0, and any unlisted extension gives -1, which
        // makeViewerIntent treats as unsupported.
        int nFileType = 0;
        CMLog.w("LC", "FmLauncherActivity - getFileTypeByExtension() - a_strExtension : ["+a_strExtension+"]");
        if( a_strExtension.equalsIgnoreCase( DM_EXT_PDF ) == true ) {
            nFileType = 6;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_HWP ) == true ) {
            nFileType = 3;
        }
        
        else if (a_strExtension.equalsIgnoreCase(DM_EXT_TXT) == true ) {
            nFileType = 12;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_WORD ) == true || a_strExtension.equalsIgnoreCase( DM_EXT_DOT ) == true ) {
            nFileType = 2;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_WORD_X ) == true || a_strExtension.equalsIgnoreCase( DM_EXT_DOTX ) == true ) {
            nFileType = 18;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SHEET ) == true || a_strExtension.equalsIgnoreCase( DM_EXT_XLT ) == true ) {
            nFileType = 5;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SHEET_X ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_XLTX ) == true ) {
            nFileType = 20;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE ) == true || a_strExtension.equalsIgnoreCase( DM_EXT_POT ) == true ) {
            nFileType = 1;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_X ) == true ||
                 a_strExtension.equalsIgnoreCase( DM_EXT_POTX ) == true ) {
            nFileType = 19;
        }

        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_SHOW ) == true ) {
            nFileType = 39;
        }
        
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_SLIDE_SHOW_X ) == true ) {
            nFileType = 40;
        }
        
        else if (a_strExtension.equalsIgnoreCase( DM_EXT_CSV ) == true) {
            nFileType = 38;
        }

        else if (a_strExtension.equalsIgnoreCase( DM_EXT_RTF ) == true) {
            nFileType = 37;
        }
        else if( a_strExtension.equalsIgnoreCase( DM_EXT_DOT ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_DOTX ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_XLT ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_XLTX ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_POT ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_POTX ) == true ||
                a_strExtension.equalsIgnoreCase( DM_EXT_ODT ) == true) {
            // 지원은 하지만 별도 FileType 값이 없는 확장자
            nFileType = 0;
        }
        else
        {
            nFileType = -1;
        }
        
        return nFileType;
    }

    /*******************
     * File Type의 대한 변환하는 as is Document Engine용 확장자 인지 여부 판단함수
     ********************/
    private boolean isSupportFileTypeEv( String strExtention )
    {
        // Allow-list checked by makeViewerIntent and by the display-name fallback in
        // getPathFromIntent; it also includes the three own formats.
        return ( strExtention.equalsIgnoreCase(  DM_EXT_PDF ) == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_HWP )  == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_TXT )  == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_WORD )  == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_WORD_X )  == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_SHEET )   == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_SHEET_X )  == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_SLIDE )   == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_SLIDE_X )  == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_SLIDE_SHOW ) == true ) ||
            ( strExtention.equalsIgnoreCase(  DM_EXT_SLIDE_SHOW_X ) == true ) ||
            ( strExtention.equalsIgnoreCase(  PO_EXT_PO_WORD )  == true ) ||
            ( strExtention.equalsIgnoreCase(  PO_EXT_PO_SHEET )  == true ) ||
            ( strExtention.equalsIgnoreCase( PO_EXT_PO_SLIDE ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_ODT ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_RTF ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_DOT ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_DOTX ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_XLT ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_XLTX ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_POT ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_POTX ) == true ) ||
            ( strExtention.equalsIgnoreCase( DM_EXT_CSV ) == true );
    }
    
    private boolean isOnlyPCSupportFile( String strExtention )
    {
        // .csv files pass the other checks but are routed to the PC-only dialog by this test.
        return ( strExtention.equalsIgnoreCase( DM_EXT_CSV ) == true );
    }
    
    private void reportFileTypeStatistics(String extention, long fileSize, boolean externalOpen) {
        // Each open sends a FILEOPEN event with extension and size, an extra FILEOPEN_EXTERNAL
        // event when externalOpen is true, and a content-view event.
        PoLinkGoogleAnalytics.trackUiActionCategoryEvent("FILEOPEN",extention,fileSize);
        
        // 외부앱 오픈 파일 통계
        if(externalOpen){
            PoLinkGoogleAnalytics.trackUiActionCategoryEvent("FILEOPEN_EXTERNAL",extention,fileSize);
        }
        //Report content conversion event to Facebook
        PoLinkFacebookEventLogger.logEvent("fb_mobile_content_view");
    }
    
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle)
    {
        Dialog dialog = null;

        // Builds the update dialog from the Bundle keys. OK opens the update URL, cancels the
        // update task and finishes; Cancel, offered only when ENABLE_CANCEL is true, launches the
        // document. On dismiss, a cancellable dialog sets the task's status to 1, while a
        // mandatory one ends the task and the activity.
        if(id == DLG_APP_UPDATE)
        {
            final String title = bundle.getString(KEY_TITLE);
            final String description = bundle.getString(KEY_DESCRIPTION);
            final String targetURL = bundle.getString(KEY_UPDATE_URL);
            final boolean isCancelEnable = bundle.getBoolean(KEY_ENABLE_CANCEL);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(description);
            builder.setPositiveButton(getString(R.string.cm_btn_ok),
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Uri uri = Uri.parse(targetURL);
                            Intent intent = new Intent();
                            intent.setData(uri);
                            startActivity(intent);
                            
                            finishLauncherTask();
                            finish();
                        }
                    });

            if(isCancelEnable)
            {
                builder.setNegativeButton(getString(R.string.cm_btn_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                launchActivity();
                            }
                        });
            }
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if(isCancelEnable)
                    {
                        if(mLauncherThread != null)
                        {
                            mLauncherThread.setLauncherStatus(1);
                        }
                    }
                    else
                    {
                        finishLauncherTask();
                        finish();                        
                    }
                    
                    mIsUpdateDialogShowing = false;
                }
            });
            
            // Raised when the dialog is created and lowered on dismiss, so onLauncherThreadFinish
            // does not launch while the dialog is up.
            mIsUpdateDialogShowing = true;
        }
        else
        {
            dialog = super.onCreateDialog(id, bundle);
        }    
        return dialog;
    }
    
    /**
     * Deletes the given editor's auto-saved file only when the intent carries
     * KEY_ACTLAUNCHER_CHEK; activities of other types are ignored.
     */
    private void checkActLauncherMultiDoc(final Activity activity )
    {
        Intent intent = getIntent();

        boolean bCheckActLauncher = false;

        if ( intent != null )
        {
            bCheckActLauncher = intent.getBooleanExtra( "KEY_ACTLAUNCHER_CHEK" , false );
        }
        
        CMLog.w("LC", "FmLauncherActivity - checkActLauncherMultiDoc() - bCheckActLauncher : ["+bCheckActLauncher+"]");
        
        if ( bCheckActLauncher )
        {
            if(activity instanceof UxDocViewerBase){
                ((UxDocViewerBase)activity).deleteAutoSavedFile();
            }else if(activity instanceof UxTextEditorActivity){
                ((UxTextEditorActivity)activity).deleteAutoSavedFile();
            }
        }
    }
    
    /**
     * Two button handlers for the save dialog. From ActLauncher, the buttons set results 100, 300
     * and 200 for save, cancel and don't-save, clearing auto-saved data. Otherwise save shows the
     * loading view and either starts the save-and-close screen, whose RESULT_OK later starts the
     * new viewer, or saves the text editor and starts the viewer at once; cancel finishes and
     * leaves the open document; don't-save deletes auto-saved data, closes the editor and starts
     * the viewer.
     */
    private DialogListener getMultiDocSaveDialogListener(final Activity activity, final boolean fromActLauncher) {
        DialogListener listener = null;
        if(fromActLauncher) {
            listener = new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                    if ( bPositive == true ) {
                        // Save & Close 후 new intent로 호출할 activity
                        if ( activity instanceof UxDocViewerBase ) {
                            Intent oIntent = new Intent( FmLauncherActivity.this, UxSaveAndCloseActivity.class );
                            // run save and close
                            startActivityForResult( oIntent,  UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SAVE_FOR_RESTART );
                            setResult(100, getIntent());
                        }
                        else if(activity instanceof UxTextEditorActivity) {
                            ((UxTextEditorActivity)activity).saveAndClose();
                            setResult(100, getIntent());
                            checkActLauncherMultiDoc(activity);
                            finish();
                        }
                    }
                    if ( bNegative == true ) {
                        checkActLauncherMultiDoc(activity);
                        FmLauncherActivity.this.setResult(300);
                        finish();
                    }
                    if ( bNeutral == true ) {
                        checkActLauncherMultiDoc(activity);
                        FmLauncherActivity.this.setResult(200, getIntent());
                        activity.finish();
                        finish();
                    }
                }
            };
        }
        else {
            listener = new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                    if (bPositive == true) {
                        // ROOT - 로딩바 보여주기.
                        View loading = findViewById(R.id.rlLoading);
                        if (loading != null) {
                            loading.setVisibility(View.VISIBLE);
                        }

                        // Save & Close 후 new intent로 호출할 activity
                        if (activity instanceof UxDocViewerBase) {
                            Intent oIntent = new Intent(FmLauncherActivity.this, UxSaveAndCloseActivity.class);
                            // run save and close
                            startActivityForResult(oIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_SAVE_FOR_RESTART);
                        }
                        else if (activity instanceof UxTextEditorActivity) {
                            ((UxTextEditorActivity) activity).saveAndClose();
                            startActivity(m_oViewerIntent);
                            finish();
                        }
                    }
                    if (bNegative == true) {
                        finish();
                    }
                    if (bNeutral == true) {
                        if (activity instanceof UxDocViewerBase) {
                            ((UxDocViewerBase) activity).deleteAutoSavedFile();
                        }
                        else if (activity instanceof UxTextEditorActivity) {
                            ((UxTextEditorActivity)activity).deleteAutoSavedFile();
                        }
                        activity.finish();
                        startActivity(m_oViewerIntent);
                        finish();
                    }
                }
            };
        }
        return listener;
    }
    
    @Override
    public void finish()
    {
        // Every finish detaches the user-info listener set during guest registration before the
        // activity closes.
        CMLog.w("LC", "FmLauncherActivity - finish()");
        PoLinkGuestLoginOperator.getInstance().removeUserinfoLoadListener();
        
        super.finish();
    }

    private void finishLauncherTask()
    {
        CMLog.w("LC", "FmLauncherActivity - finishLauncherTask()");
        if(mLauncherThread != null)
        {
            // Cancels the update task if it is running or pending, then drops the reference so
            // later dismiss handling sees null.
            if(mLauncherThread.getStatus() == AsyncTask.Status.RUNNING || mLauncherThread.getStatus() == AsyncTask.Status.PENDING)
                mLauncherThread.cancel(true);
            
            mLauncherThread = null;
        }
    }
    
    /**
     * Required by PoFormatEventListener; the own-format flow reports through
     * PoFormatUiController's listener instead.
     */
    @Override
    public void OnPoFormatResult(PoFormatResult result, FmFileItem fmFileItem, Object... etc) {
        /* No-Use Fucn */
    }

    /**
     * Drives a ProgressBar's determinate progress linearly between two values over the animation's
     * duration.
     */
    public class ProgressBarAnimation extends Animation
    {
        private ProgressBar  progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to)
        {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation: from 0 to 100 at interpolatedTime 0.3 gives 30, truncated to
            // int.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int)value);
        }
    }
    
    /***
     * Request ADGroup Data
     */
    private void requestADGroupData() {
        // Logged-in users refresh the editor ad group at most once per 24 hours, 24*60*60*1000 =
        // 86,400,000 ms. The stored time defaults to 0, so without a stored time the request is
        // made.
        if(PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()) {
            long latestReqeustAdInfoTime = PreferencesUtil.getAppPreferencesLong(this, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_REQUEST_AD_GROUP_INFO_TIME", 0);

            long currentTime = System.currentTimeMillis();
            long oneDayInMilli = 24 * 60 * 60 * 1000; // 하루(24시간)
            // 24시간 지난 후 작동
            if((currentTime - latestReqeustAdInfoTime) > oneDayInMilli) {
                PoLinkUserInfo.getInstance().requestAdvertisementInfo();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionManager, which calls the callback passed in
        // checkPermission.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    private boolean checkPermission() {
        // Returns true when no request is needed, below API 23 or with storage access already
        // held. Otherwise it returns requestPermission's answer, and the callback opens the
        // document when info.result is 0 or finishes otherwise.
        if( DeviceUtil.checkEnableVersion(23) ) {
            if( !PermissionManager.getInstance().hasStoragePermission(this)) {
                PermissionInfo info = new PermissionInfo();
                info.what = 0;

                return PermissionManager.getInstance().requestPermission(info, this, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionManager.PermissionInterface() {
                    @Override
                    public void onPermissionsResult(PermissionInfo info) {
                        if( info.result == 0 ) {
                            openDocument();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onPermissionDlgShow(PermissionInfo info, int dlg) {
                    }

                    @Override
                    public void onPermissionDlgHide(PermissionInfo info, int dlg, boolean isCanceled) {
                    }

                    @Override
                    public void onDontRedmand(PermissionInfo info, int dlg) {

                    }

                    @Override
                    public void onShowSettingMenu(PermissionInfo info) {
                        Toast.makeText(FmLauncherActivity.this.getApplicationContext(), R.string.permission_reauest_storage_toast, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public String getPermissionCustomDlgStr(PermissionInfo info, boolean isRedemand) {
                        return null;
                    }
                });
            }
        }
        return true;
    }

    // region - Guest 자동가입 시, 자동가입 결과 Process
    /*  Guest 자동가입 결과 처리 */
    private final PoLinkGuestLoginOperator.GuestRegistListener mGuestRegistListener = new PoLinkGuestLoginOperator.GuestRegistListener()
    {
        @Override
        public void OnRegistGuestResult(PoAccountResultData oResultData) {
            // resultCode 0 marks the last login as a guest and loads that user's info, continuing
            // in mUserInfoListener; any other code or an HTTP failure goes straight to
            // openDocument.
            if(oResultData.resultCode == 0) {
                // 1. Guest 자동가입으로 Guest 회원입장 체크
                PreferencesUtil.setAppPreferencesBool(FmLauncherActivity.this,
                        "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
                
                // 2. Guest 회원에 대한 유저정보 확인
                PoLinkGuestLoginOperator.getInstance().setUserinfoLoadListener(mUserInfoListener);
                PoLinkGuestLoginOperator.getInstance().requestLoadUserinfoLoad();
            }
            else {
            	openDocument();
            }
        }
        @Override
        public void OnHttpFail(PoHttpRequestData data, int failCode) {
            openDocument();
        }
    };
    
    /*  Guest 자동가입 - 유저정보 로드 후 loading 중단 */
    private PoLinkGuestLoginOperator.UserInfoLoadListener mUserInfoListener = new PoLinkGuestLoginOperator.UserInfoLoadListener() {

        @Override
        public void OnUserInfoLoad(PoAccountResultUserInfoData oResultData) {
            // Loaded or not, the guest loading view is swapped back and the document opens after
            // the permission check.
            showUserInfoLoading(false);
            
            //1. 파일권한 요청
            if(checkPermission()) {
                openDocument();
            }
        }

        @Override
        public void OnHttpFail(PoHttpRequestData oRequestData, int nFailCode) {
            showUserInfoLoading(false);
            
            //1. 파일권한 요청
            if(checkPermission()) {
                openDocument();
            }
        }
    };

    // endregion
}
