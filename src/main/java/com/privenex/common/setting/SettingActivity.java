/*
 * Shows the preference screen and keeps four document options (backup, file extension display,
 * pivot lock, custom zoom) in the INI file dvToolbarConfig.ini. getSettingValue reads them at
 * creation, and setSettingValue writes them back after each change, on Back and on the close
 * broadcast. Dialogs are built in onCreateDialog and dropped again in onPrepareDialog; the shared
 * mPopupType field and an isShowing check keep a second popup from opening over another. An update
 * check runs as a chain: the update preference shows a progress dialog and posts UPDATE_START, the
 * handler binds UpdateService, the service answers by broadcast to UpdateReceiver, and
 * onStopService unbinds and turns the status into a message, a retry offer or an APK install. A
 * status that arrives while the activity is paused is parked in m_Service_Status and replayed by
 * onResume.
 */
package com.privenex.common.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.account.AccountSetting;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.register.UserRegister;
import com.privenex.common.update.UpdateService;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Started for a result; callSettingActivity supplies the extras that onCreate reads, and Back
 * saves the settings before returning RESULT_OK.
 */
public class SettingActivity extends PreferenceActivity {

    // for live update check menu
    private static final String KEY_LIVE_UPDATE_CHECK = "live_update_check";
    
	/**
	 * Inclusive bounds of the custom zoom percentage. The text watcher, the delayed handler check
	 * and the OK button all hold entered values to this range.
	 */
	static final int MIN_ZOOM_LEVEL = 50;
	static final int MAX_ZOOM_LEVEL = 200;
	private static final String KEY_ABOUT = "about";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USER_REGISTRATION = "user_registration";
    private static final String KEY_CREATE_BACKUP = "create_backup";
    private static final String KEY_DISPLAY_FILE = "display_file";
    private static final String KEY_CUSTOM_ZOOM = "custom_zoom";
    private static final String KEY_UPDATE = "update";
    private static final String KEY_PIVOT_LOCK = "pivot_lock";
	private static final String KEY_SMARTSHARE_OUTPUT = "smartshare_output";
    
    /**
     * Dialog ids passed to showDialog and message codes sent to mEventHandler are separate spaces.
     * That is why UPDATE_START and POPUP_CUSTOM_ZOOM can share the value 100, and why POPUP_MSG
     * works both as a dialog id and as the delayed zoom-check message.
     */
    private static final int DLG_ACCOUNT = 300;
    private static final int POPUP_MSG = 200;
    private static final int POPUP_UPDATE = 400;
    private static final int POPUP_UPDATE_OK_CANCEL = 500;
    private static final int UPDATE_START = 100;
    private static final int POPUP_CUSTOM_ZOOM = 100;
    private static final int POPUP_CANCELED = 600;
    private static final int POPUP_LIVE_UPDATE_CHECK = 700;
    /**
     * Item positions in m_Live_Update_Check_List, and so the indexes the single-choice dialog
     * reports.
     */
    private static final int LIVE_UPDATE_CHECK_OFF = 0;
    private static final int LIVE_UPDATE_CHECK_WIFIONLY = 1;
    private static final int LIVE_UPDATE_CHECK_ALL = 2;
    /**
     * Passed as the upper bound to onShowFieldValueError; it equals MAX_ZOOM_LEVEL.
     */
    private static final int CHECK_ZOOM_VALUE = 200;
    private static final int POPUP_SMARTSHARE = 800;
    
    // download status
    static final int DOWNLOAD_SUCCESS = 0;
    static final int DOWNLOAD_CANCEL = 1;
    static final int DOWNLOAD_LATEST_VERSION = 2;
    static final int DOWNLOAD_CONNECTION_ERROR = 3;
    static final int DOWNLOAD_NETWORK_ERROR = 4;
    static final int DOWNLOAD_FILE_WRITE_ERROR = 5;
    static final int DOWNLOAD_CONFIRM_ERROR = 6;
    
    private PreferenceScreen mRoot;
    /**
     * onStopService joins mTempPath to the downloaded file name, and makeOfficeDir fills it just
     * before the install.
     */
    private String mRootPath = "";
    private String mTempPath = "";
    
    private CheckBoxPreference mCreateBackupPref;
    private CheckBoxPreference mDisplayFilePref;
    private CheckBoxPreference mPivotLockPref;
    private Preference mCustomZoomPref;
    private Preference mUserRegistrationPref;
    private Preference mLiveUpdateCheckPref;
    private Preference mUpdatePref;
    private Preference mAboutPref;
    private Preference mAccountPref;
    private Preference mSmartShareOutputPref;
    
    /**
     * Cached document options. getSettingValue loads them from the INI file, and setSettingValue
     * writes all of them back together, so any single change rewrites every key.
     */
    private boolean m_bCreateBackup = false;
    private boolean m_bDisplayFileExtension = false;
    private boolean m_bPivotLock = false;
    private String m_strVersionCode = null;
    
    /**
     * mPopupMsg and mCancelMsg hold string resource ids that are read when POPUP_MSG,
     * POPUP_UPDATE_OK_CANCEL and POPUP_CANCELED are built, so they must be set before showDialog.
     * mPopupType holds the id of the last dialog created; while it equals POPUP_CANCELED, every
     * dialog request yields null until a preference click sets it back to 0.
     */
    private int mPopupMsg = 0;
    private int mPopupType = 0;
    private int mCancelMsg = 0;
    
    /**
     * m_nCustomZoom is the saved zoom percentage, 100 unless the INI file holds another value.
     * m_nInputCount counts edits in the zoom field and tags each delayed check message, so only
     * the check posted by the latest edit acts.
     */
    private int m_nCustomZoom = 100;
    private int m_nInputCount = 0;
    /**
     * Current orientation and locale type. onConfigurationChanged compares new values against them
     * so it reacts only to real changes.
     */
    public int m_nOrientation = 0;
    public int m_nLocaleCode = 0;
    /**
     * Main and fallback download URLs from resources. mIsSubUpdate switches onUpdateApk to the
     * fallback for the retry offered after a network error.
     */
    private String m_strUpdateURL;
    private String m_strSubUpdateURL;
    private boolean mIsSubUpdate = false;
    /**
     * True only when the caller passed key_interanl_mode as true. It enables every preference and
     * turns on the pivot-lock handling.
     */
    private boolean m_bInternalMode = false;
    /**
     * Handles to the dialogs onCreateDialog builds. The dialog gate, the close receiver and the
     * locale refresh use them to test isShowing and to reset texts in place.
     */
    private AlertDialog mCustomZoomDialog = null;
    private AlertDialog mPopupDialog = null;
    private AlertDialog mProgressDialog = null;
    private AlertDialog mPopupUpdateDialog = null;
    private AlertDialog mCancelDialog = null;
    private AlertDialog mLiveUpdateCheckDialog = null;
    private AlertDialog mPopupSmartShare = null;
    private TextView m_tvZoomLevelMsg = null;
    private TextView m_tvUpdateMsg = null;
    private EditText m_etZoomLevel = null;
    private Handler mEventHandler = null;
    
    /**
     * A single Toast shared by every call to onShowFieldValueError, so a repeated error replaces
     * the shown text instead of queueing a new toast.
     */
    private Toast mToastMsg = null;
    /**
     * m_bPause is true between onPause and onResume. m_Service_Status holds a status that
     * onStopService deferred during that time; -1 means nothing is pending.
     */
    private boolean m_bPause = false;
    private int m_Service_Status = -1;
    
    /**
     * Set by the zoom field's focus listener. The zoom dialog's Cancel button uses its window
     * token to hide the soft keyboard.
     */
    private View focusedView = null;
    
    /**
     * Labels and selected index of the live update check dialog. The label list is loaded only in
     * the locale refresh of onConfigurationChanged.
     */
    private CharSequence[] m_Live_Update_Check_List = null;
    private int m_iLiveUpdateCheck = 1;

	/**
	 * Set only in internal mode by onCreate. The pivot lock click dereferences it, which works
	 * because that preference is enabled only in internal mode.
	 */
	private RuntimeConfig m_oSetting = null;
 
	/**
	 * Extra key under which the download-complete broadcast carries the APK file name.
	 */
	public static final String APK_FILE_NAME_FOR_INSTALL = "APKFileNameForInstall";
    /**
     * Service reference taken in mConnection. It is non-null only while bound, and onStopService
     * clears it after unbinding.
     */
    private UpdateService updateBinder;
    
	/**
	 * Starts this screen for a result. The extras carry the caller's version code, internal mode
	 * on, and an in-document flag that this class does not read.
	 */
	public static void callSettingActivity(final Activity activity, final int nRequestCode) 
	{
		final String strVersionCode = Utils.getVersionCode(activity);
		
		final Intent activityIntent = new Intent(activity , SettingActivity.class);
		activityIntent.putExtra("key_version", strVersionCode );
		// This key must match the string onCreate reads, spelling included; otherwise internal
		// mode stays off and every preference is disabled.
		activityIntent.putExtra("key_interanl_mode", true );
		activityIntent.putExtra("key_in_document_setting", true);
		activity.startActivityForResult( activityIntent, nRequestCode );		
	}
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // getExtras must return a bundle, so the activity has to be started with extras, as
        // callSettingActivity does; key_version is handed later to the update service as
        // CURRENT_VER.
        final Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        m_strVersionCode = bundle.getString("key_version");
        m_bInternalMode = bundle.getBoolean("key_interanl_mode",false);

        // close receiver
        final IntentFilter intentFilter = new IntentFilter();
        // The close broadcast lets other parts of the app shut this screen. onDestroy unregisters
        // this receiver together with the update receiver.
        intentFilter.addAction("com.privenex.polarisoffice.CLOSE");
        mCloseReceiver = new CloseReceiver();
        registerReceiver(mCloseReceiver, intentFilter);
        
        m_strUpdateURL = getResources().getString(R.string.UpdateURL);
		m_strSubUpdateURL = getResources().getString(R.string.SubUpdateURL);
		
        // One entry for each result action the update service broadcasts; UpdateReceiver maps each
        // one to a download status for onStopService.
        final IntentFilter filter = new IntentFilter(); 
        filter.addAction("com.privenex.polarisoffice.ACTION_DOWNLOAD_COMPLETE");
        filter.addAction("com.privenex.polarisoffice.ACTION_DISABLE_CONFIRM_VERSION");
        filter.addAction("com.privenex.polarisoffice.ACTION_LATEST_VERSION");
        filter.addAction("com.privenex.polarisoffice.ACTION_CONNECTION_ERROR");
        filter.addAction("com.privenex.polarisoffice.ACTION_NETWORK_ERROR");
        filter.addAction("com.privenex.polarisoffice.ACTION_FILE_WRITE_ERROR"); 
        filter.addAction("com.privenex.polarisoffice.ACTION_USER_CANCEL");   
        
        mUpdateReceiver = new UpdateReceiver();   
        registerReceiver(mUpdateReceiver, filter);
        
        // Each key looked up below must exist in cm_setting; otherwise findPreference returns null
        // and the setEnabled calls that follow fail.
        addPreferencesFromResource(R.layout.cm_setting);
        mRoot = (PreferenceScreen)findPreference("root");
        
        mCreateBackupPref = (CheckBoxPreference)findPreference(KEY_CREATE_BACKUP);
        mDisplayFilePref = (CheckBoxPreference)findPreference(KEY_DISPLAY_FILE);
        mPivotLockPref = (CheckBoxPreference)findPreference(KEY_PIVOT_LOCK);
        mCustomZoomPref = (Preference)findPreference(KEY_CUSTOM_ZOOM);
        mAccountPref = (Preference)findPreference(KEY_ACCOUNT);
        mUserRegistrationPref = (Preference)findPreference(KEY_USER_REGISTRATION);
        mLiveUpdateCheckPref = (Preference)findPreference(KEY_LIVE_UPDATE_CHECK);
        mUpdatePref = (Preference)findPreference(KEY_UPDATE);
        mAboutPref = (Preference)findPreference(KEY_ABOUT);
        mSmartShareOutputPref = (Preference)findPreference(KEY_SMARTSHARE_OUTPUT);
        
        // The INI values are loaded before setUI so the check boxes and the zoom summary show the
        // stored state.
        getSettingValue();
        SetPivotLock(m_bPivotLock);

		/** Settings are only enabled in internal mode */
		boolean bInternalEnable = false;
		// Outside internal mode every preference below stays visible but disabled, so none of the
		// click handlers can run.
		if (m_bInternalMode)
			bInternalEnable = true;

		mCreateBackupPref.setEnabled(bInternalEnable);
		mDisplayFilePref.setEnabled(bInternalEnable);
		mPivotLockPref.setEnabled(bInternalEnable);
		mCustomZoomPref.setEnabled(bInternalEnable);
        mAccountPref.setEnabled(bInternalEnable);
        mUserRegistrationPref.setEnabled(bInternalEnable);
		mLiveUpdateCheckPref.setEnabled(bInternalEnable);
		mUpdatePref.setEnabled(bInternalEnable);
		mSmartShareOutputPref.setEnabled(bInternalEnable);
        
        // These two are always removed from the screen. The objects are still kept, so later code
        // that touches them does not meet null.
        mRoot.removePreference(mLiveUpdateCheckPref);
        mRoot.removePreference(mSmartShareOutputPref);
        
        // The registration entry stays only when the vendor check in Utils passes. onResume also
        // removes it once registration is done.
        if(Utils.isLGVender(this) == false)
        	mRoot.removePreference(mUserRegistrationPref);
        
        if (CMModelDefine.isSupportPivotLock() == false)
        	mRoot.removePreference(mPivotLockPref);
        
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        
        setUI();
        
        m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
        m_nOrientation = getResources().getConfiguration().orientation;
        
        // In internal mode the pivot lock value from RuntimeConfig replaces the INI value. When it
        // is locked, the stored orientation is used instead of the current one.
        if ( m_bInternalMode == true )
        {
    		m_oSetting = RuntimeConfig.getInstance();
        	m_bPivotLock = m_oSetting.isPivotLock(this);
        	if (m_bPivotLock)
			{
        		m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
        		SetPivotLock(m_bPivotLock);
			}
        }
        onChangeScreen(m_nOrientation);        
        
		// Runs on the UI thread. UPDATE_START binds the update service once the progress dialog is
		// up, and POPUP_MSG is the delayed check of a zoom value that is too small.
		mEventHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				switch (msg.what) 
				{
				case UPDATE_START: 
					onUpdateApk(m_strVersionCode);
					break;
				case POPUP_MSG:
					// Acts only if the zoom dialog is still showing and no edit followed the one
					// that posted this message. Example: typing 3 then 0 into the selected field
					// posts counts 1 and 2; only the message with 2 gets through, reads 30, and
					// shows the range toast two seconds after the last keystroke.
					if (mCustomZoomDialog != null && mCustomZoomDialog.isShowing()  && m_etZoomLevel != null && msg.arg1 == m_nInputCount) 
					{
						// Unparsable text keeps 201, which passes the lower check. Only values
						// below 50 raise the toast here; values that are too large are already
						// clamped by the watcher.
						int nZoom = MAX_ZOOM_LEVEL + 1;
						try {
							nZoom = Integer.parseInt(m_etZoomLevel.getText().toString());
						} 
						catch (NumberFormatException e) 
						{
						}
						if (nZoom < MIN_ZOOM_LEVEL) 
						{
							onShowFieldValueError(MIN_ZOOM_LEVEL, CHECK_ZOOM_VALUE);
						}
					} 
					break;
				}
			}
		};
    }
    
	/**
	 * Sets the check states and summaries from the cached fields and gives every title a span
	 * sized in dip to the system font size. onConfigurationChanged runs it again after a locale
	 * change to reload the localized titles.
	 */
	private void setUI() 
	{
		final AbsoluteSizeSpan spanSmall1 = new AbsoluteSizeSpan(Utils.GetSystemFontSize(getBaseContext()), true);
		getString(R.string.javaui_vendor).trim();

			mCreateBackupPref.setChecked(m_bCreateBackup);

			// On the matching vendor, a vendor-specific summary replaces the default one from the
			// layout.
			if (Utils.isSKTelesysVender(this))
				mCreateBackupPref.setSummary(R.string.sk_setting_create_backup_summary);

			final SpannableString sstr1 = new SpannableString(getString(R.string.cm_setting_create_backup));
			sstr1.setSpan(spanSmall1, 0, sstr1.length(), 0);
			mCreateBackupPref.setTitle(sstr1);
			
			mDisplayFilePref.setChecked(m_bDisplayFileExtension);

			if (Utils.isSKTelesysVender(this))
				mDisplayFilePref.setSummary(R.string.sk_setting_display_file_summary);

			final SpannableString sstr2 = new SpannableString(getString(R.string.cm_setting_display_file));
			sstr2.setSpan(spanSmall1, 0, sstr2.length(), 0);
			mDisplayFilePref.setTitle(sstr2);
			
			mPivotLockPref.setChecked(m_bPivotLock);
			if (Utils.isSKTelesysVender(this))
				mPivotLockPref.setSummary(R.string.sk_setting_pivot_lock_summary);

			final SpannableString sstr5 = new SpannableString(getString(R.string.cm_setting_pivot_lock));
			sstr5.setSpan(spanSmall1, 0, sstr5.length(), 0);
			mPivotLockPref.setTitle(sstr5);
		    
			if(mCustomZoomPref != null) {
				// Shows the stored zoom as a summary such as "150 %".
				mCustomZoomPref.setSummary(new StringBuilder(String.valueOf(m_nCustomZoom)).append(" %").toString());
				final SpannableString sstr3 = new SpannableString(getString(R.string.cm_setting_custom_zoom));
		        sstr3.setSpan(spanSmall1, 0, sstr3.length(), 0);
				mCustomZoomPref.setTitle(sstr3);
			}
			
			final SpannableString sstr4 = new SpannableString(getString(R.string.cm_account_setting_title));
	        sstr4.setSpan(spanSmall1, 0, sstr4.length(), 0);
	        mAccountPref.setTitle(sstr4);
	        mAccountPref.setSummary(R.string.cm_setting_account_summary);
	        
	        if (mUserRegistrationPref != null)
	        {
		        final SpannableString sstr6 = new SpannableString(getString(R.string.cm_register_title));
		        sstr6.setSpan(spanSmall1, 0, sstr6.length(), 0);
		        mUserRegistrationPref.setTitle(sstr6);
	        }	        
	        	        
	        if (mUpdatePref != null)
	        {
		        final SpannableString sstr7 = new SpannableString(getString(R.string.cm_setting_update));
		        sstr7.setSpan(spanSmall1, 0, sstr7.length(), 0); 
		        mUpdatePref.setTitle(sstr7);
	        }
	        
			if (mSmartShareOutputPref != null)
			{
				final SpannableString sstr8 = new SpannableString(getString(R.string.lg_setting_smartshare_quality));
				sstr8.setSpan(spanSmall1, 0, sstr8.length(), 0);
				mSmartShareOutputPref.setTitle(sstr8);

				// Stored value 0 shows full HD and 1 shows HD; any other value leaves the summary
				// from the layout.
				int nSelSize = RuntimeConfig.getInstance().getSmartShareResolution(getBaseContext());
				if( nSelSize == 0 )
					mSmartShareOutputPref.setSummary(R.string.lg_setting_full_hd);
				else if( nSelSize == 1 )
					mSmartShareOutputPref.setSummary(R.string.lg_setting_hd);
			}
	        
	        if (mAboutPref != null)
	        {
		        final SpannableString sstr9 = new SpannableString(getString(R.string.cm_setting_about));
		        sstr9.setSpan(spanSmall1, 0, sstr9.length(), 0); 
		        mAboutPref.setTitle(sstr9);
	        }
	        
	}

	@Override
    public void onPause() 
    {
    	// From here on, onStopService parks download results instead of opening dialogs over a
    	// paused screen.
    	m_bPause = true;
    	super.onPause();
    }
    
    @Override
    public void onResume() 
    {
    	m_bPause = false;
		// Replays a result that arrived while paused. For example, a download that finished behind
		// another screen starts its install when the user comes back.
		if (m_Service_Status != -1) 
		{
			onStopService(m_Service_Status);
			m_Service_Status = -1;
		}

		// Registration may finish in another screen. The lookup makes sure the entry is removed
		// only while it is still on the screen.
		if( RuntimeConfig.getInstance().isUserRegistrationDone(this) == true &&
			mRoot.findPreference(KEY_USER_REGISTRATION) != null )
			mRoot.removePreference(mUserRegistrationPref);
		
    	super.onResume();
    }

    @Override
    public void onDestroy() {
    	// Pairs with the two registerReceiver calls in onCreate.
    	unregisterReceiver(mCloseReceiver);
        unregisterReceiver(mUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) 
    {
    	
        // Each toggle flips the cached flag and rewrites all settings to the INI file. The check
        // box has already flipped its own mark by this point.
        if (preference == mCreateBackupPref) {
        	m_bCreateBackup = !m_bCreateBackup ? true : false;
        	setSettingValue();
        } else if (preference == mDisplayFilePref) {
        	m_bDisplayFileExtension = !m_bDisplayFileExtension ? true : false;
        	setSettingValue();
        } else if (preference == mPivotLockPref) {
        	m_bPivotLock = !m_bPivotLock ? true : false;
			// Pivot lock is also stored in RuntimeConfig, and SetPivotLock then reapplies the
			// orientation.
			m_oSetting.setPivotLock(this,m_bPivotLock);
			SetPivotLock(m_bPivotLock);
        	setSettingValue();
        } else if (preference == mCustomZoomPref) {
        	// Resetting mPopupType lifts the POPUP_CANCELED block in onCreateDialog, so the zoom
        	// dialog can open.
        	mPopupType = 0;
            showDialog(POPUP_CUSTOM_ZOOM);
        } else if (preference == mAccountPref) {       	
            Intent intent = new Intent(this, AccountSetting.class);
            startActivity(intent);
        } else if (preference == mLiveUpdateCheckPref) {
        	// live update check is not offered in the settings
        } else if (preference == mUpdatePref) {
        	mPopupType = 0;
        	// With a network, the progress dialog opens first, and UPDATE_START 100 ms later makes
        	// the handler bind the service. Without one, only the connect error message is shown.
        	if (Utils.isNetworkConnected(this)) {
        		showDialog(POPUP_UPDATE);
                mEventHandler.sendEmptyMessageDelayed(UPDATE_START, 100);
            } else {
            	mPopupMsg = R.string.cm_err_network_connect;
            	showDialog(POPUP_MSG);
            }
        } 
        else if (preference == mAboutPref) 
        { 
			// Opens the info screen through an implicit action. If nothing handles the action, the
			// exception is swallowed and the click does nothing.
			final Intent intent = new Intent();
		    try
		    {
			    intent.setAction("com.privenex.polarisoffice.ACTION_OFFICE_INFO");
	            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    intent.putExtra("OfficeProductInfoCallType", 0);			
			    startActivity(intent);
		    }
		    catch( ActivityNotFoundException e )
		    {
		    	
		    }
			
        } 
        else if (preference == mUserRegistrationPref) 
        {
        	final Intent rigIntent = new Intent(this, UserRegister.class);
            startActivity(rigIntent);
        }
        else 
        {
        	// Clicks on other preferences go to the framework. Returning true below marks the
        	// click as handled.
        	return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        
        return true;
    }
    
	/**
	 * bLock is not read. RuntimeConfig applies the orientation from its own state, and only on
	 * models that support pivot lock and only in internal mode.
	 */
	private void SetPivotLock(boolean bLock)
	{
		if ( CMModelDefine.isSupportPivotLock() && m_bInternalMode )
			RuntimeConfig.getInstance().onChangeOrientation(this);
	}
    
	/**
	 * Builds each popup by id. A null return means the request is refused: either mPopupType is
	 * POPUP_CANCELED, or one of the tracked popups is still showing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		AlertDialog dlg = null;
		
		if (mPopupType == POPUP_CANCELED){
			return dlg;
		}else {
			// Allows one popup at a time. The cancel notice and the live update dialog are not in
			// this check, so they do not block other dialogs.
			if ((mCustomZoomDialog != null && mCustomZoomDialog.isShowing()) || 
					(mPopupDialog != null && mPopupDialog.isShowing()      ) || 
					(mProgressDialog != null && mProgressDialog.isShowing()) ||
					(mPopupUpdateDialog != null && mPopupUpdateDialog.isShowing()) || 
					(mPopupSmartShare != null && mPopupSmartShare.isShowing() )) {
				return dlg;
			}
			mPopupType = id;
		}
		
		
    	switch (id) {
    	case POPUP_CUSTOM_ZOOM: 
    		
    		// Restarts the edit count so delayed checks from an earlier zoom dialog cannot match
    		// this one.
    		m_nInputCount = 0;
            
    		LayoutInflater factory = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		View textEntryView = factory.inflate(R.layout.zoom_level_popup, null);
            m_tvZoomLevelMsg = (TextView)textEntryView.findViewById(R.id.tv_zoomlevel);
            m_etZoomLevel = (EditText)textEntryView.findViewById(R.id.et_zoomlevel);
            // Prefills the stored zoom with select-all on focus, so the first keystroke replaces
            // it.
            m_etZoomLevel.setText(String.valueOf(m_nCustomZoom));
            m_etZoomLevel.setSelectAllOnFocus(true);
            m_etZoomLevel.addTextChangedListener(new TextWatcher() 
            {
				// The local m_nCustomZoom hides the field of the same name, so the stored zoom
				// changes only when OK is pressed. An empty field counts as 50 here, but OK is
				// still disabled below because the text is empty.
				public void afterTextChanged(Editable s) 
				{
					int m_nCustomZoom = MIN_ZOOM_LEVEL;
					++m_nInputCount;

					// Example: "250" or unparsable text becomes "200" and "0" becomes "50", each
					// with the range toast. A value from 1 to 49 is left as typed and is reported
					// by the delayed handler check.
					if (s.length() != 0) 
					{

						m_nCustomZoom = MAX_ZOOM_LEVEL + 1;
						try 
						{
							m_nCustomZoom = Integer.parseInt(s.toString());
						} 
						catch (NumberFormatException e) 
						{
						}
						if (m_nCustomZoom > MAX_ZOOM_LEVEL) 
						{						
							m_nCustomZoom = MAX_ZOOM_LEVEL;
							// setText fires this watcher again with the clamped text. That pass
							// finds the value in range and enables OK.
							m_etZoomLevel.setText(String.format("%d", m_nCustomZoom));
							m_etZoomLevel.setSelection(m_etZoomLevel.length());
							onShowFieldValueError(MIN_ZOOM_LEVEL, CHECK_ZOOM_VALUE);
						}
						else if (m_nCustomZoom == 0)
						{						
							m_nCustomZoom = MIN_ZOOM_LEVEL;
							m_etZoomLevel.setText(String.format("%d", m_nCustomZoom));
							m_etZoomLevel.setSelection(m_etZoomLevel.length());
							onShowFieldValueError(MIN_ZOOM_LEVEL, CHECK_ZOOM_VALUE);
						}
					}
					// Each edit posts a check tagged with its count two seconds ahead. The handler
					// drops any check whose count is no longer the latest.
					final Message msg = mEventHandler.obtainMessage(POPUP_MSG, m_nInputCount, 0);
					mEventHandler.sendMessageDelayed(msg, 2 * 1000);

					// OK is enabled only for a non-empty value from 50 to 200.
					if (m_etZoomLevel.getText().length() == 0 ||m_nCustomZoom < MIN_ZOOM_LEVEL || m_nCustomZoom > MAX_ZOOM_LEVEL)
						mCustomZoomDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
					else
						mCustomZoomDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}

				public void beforeTextChanged(CharSequence s, int start,int after, int count) {}
				public void onTextChanged(CharSequence s, int start, int before,int count) {}
			});

                mCustomZoomDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.cm_setting_custom_zoom)
                .setView(textEntryView)
                .setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener()  {
                    public void onClick(DialogInterface dialog, int whichButton)                       {
                        
                    	
                    	// An unparsable value falls back to 200. A value in range is saved and
                    	// shown in the summary; any other value puts the nearest bound back in the
                    	// field and shows the range toast.
                    	String strValue = m_etZoomLevel.getText().toString();
                    	strValue = strValue.trim();
                        if(strValue.length() > 0)
                        {
                        	int value = MAX_ZOOM_LEVEL;
                        	try
                        	{
                        		value = Integer.parseInt(strValue);
                        	}
                        	catch(NumberFormatException e)
                        	{
                        		
                        	}

                        	if (mCustomZoomPref != null && (value >= MIN_ZOOM_LEVEL && value <= MAX_ZOOM_LEVEL)) 
                            {
                                m_nCustomZoom = value;
                                mCustomZoomPref.setSummary(new StringBuilder(String.valueOf(String.valueOf(m_nCustomZoom))).append(" %").toString());
                                setSettingValue();
                            }
                            else 
                            {
                            	if(value < MIN_ZOOM_LEVEL){
                            		m_etZoomLevel.setText(String.format("%d", MIN_ZOOM_LEVEL));
                    				m_etZoomLevel.setSelection(m_etZoomLevel.length());
                            	}else if(value > MAX_ZOOM_LEVEL){
                            		m_etZoomLevel.setText(String.format("%d", MAX_ZOOM_LEVEL));
                    				m_etZoomLevel.setSelection(m_etZoomLevel.length());
                            	}
                            	onShowFieldValueError(MIN_ZOOM_LEVEL, MAX_ZOOM_LEVEL);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	// Hides the soft keyboard through the last focused field, if that field is
                    	// still attached to a window.
                    	if (focusedView != null) {
    						if (focusedView.getWindowToken() != null) {
    							mInputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    						}
    					}
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener()
    	        {
    	        	// Consumes MENU and SEARCH so they cannot act while the dialog is open; all
    	        	// other keys keep their normal handling.
    	        	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) 
    				{
    	        		switch (keyCode) 
    	        		{
    	        		case KeyEvent.KEYCODE_MENU:
    	        		case KeyEvent.KEYCODE_SEARCH:
    	        			return true;
    	        		}
    	        		return false;
    				}
    	        	
    	        })
                .create();
    			
    			// Keeps the soft keyboard visible whenever the dialog window has focus.
    			mCustomZoomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    			
    			View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
    				@Override
    				public void onFocusChange(View v, boolean hasFocus) {
    					if (hasFocus) {
    						if (v != null && v.getWindowToken() != null) {
    							focusedView = v;
    						}
    					}
    				}
    			};
    				// Taps outside do not close the dialog; only OK, Cancel or Back do.
    				mCustomZoomDialog.setCanceledOnTouchOutside(false);	
    				m_etZoomLevel.setOnFocusChangeListener(mFocusChangeListener);
				// A single ImmManager is created on first use and is pointed at each new zoom
				// dialog afterwards; showDelayedIme brings up the keyboard for it.
				if (m_oImmManager == null) {
					m_oImmManager = new ImmManager(this, mCustomZoomDialog);
				} else {
					m_oImmManager.resetImeParameter(this, mCustomZoomDialog);
				}
				m_oImmManager.showDelayedIme();
                return mCustomZoomDialog;
        // Plain message popup showing the text whose id was stored in mPopupMsg before showDialog.
        case POPUP_MSG:
            dlg = new AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(mPopupMsg)
            .setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })            
            .create();
            
            	dlg.setCanceledOnTouchOutside(false);
            mPopupDialog = dlg;
            return mPopupDialog;
            
        // Progress popup shown while the update service runs. Cancel, Back and DPAD center all
        // stop the service with DOWNLOAD_CANCEL, which closes this popup, and then show the cancel
        // notice.
        case POPUP_UPDATE:
            LayoutInflater factory2 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupUpdate = factory2.inflate(R.layout.cm_update_progress_popup, null);
            m_tvUpdateMsg = (TextView)popupUpdate.findViewById(R.id.tv_updateing);
            dlg = new AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setView(popupUpdate)
            .setNegativeButton(getText(R.string.cm_btn_cancel),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                        int whichButton) {
                    onStopService(DOWNLOAD_CANCEL);
                    mCancelMsg = R.string.fm_err_canceled_by_user;
                    showDialog(POPUP_CANCELED);
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                public boolean onKey(DialogInterface dialogInterface,
                        int keyCode, KeyEvent event) {
                    // SEARCH is consumed. Back and center return false, so after the download is
                    // stopped the dialog still handles the key itself.
                    boolean ret = false;
                    switch (keyCode) { 
                        case KeyEvent.KEYCODE_SEARCH: {
                            ret = true;
                            break;
                        }
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_DPAD_CENTER: {
                            onStopService(DOWNLOAD_CANCEL);
                            mCancelMsg = R.string.fm_err_canceled_by_user;
                            showDialog(POPUP_CANCELED);
                            break;
                        }
                    }
                    return ret;
                }
            
            })
            .create();
            
            	dlg.setCanceledOnTouchOutside(false);
            mProgressDialog = dlg;
            return mProgressDialog;
            
        case POPUP_CANCELED:
            dlg = new AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(mCancelMsg)
            .setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })            
            .create();
            
            	dlg.setCanceledOnTouchOutside(false);
            mCancelDialog = dlg;
            return mCancelDialog;
            
        // Retry offer after the first network error. OK sets mIsSubUpdate so the next bind uses
        // the fallback URL, then repeats the progress popup and UPDATE_START sequence.
        case POPUP_UPDATE_OK_CANCEL: {
            dlg = new AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(mPopupMsg)
            .setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {      
                	mIsSubUpdate = true;
                	// This popup must be dismissed before showDialog, because the gate above
                	// refuses a new dialog while mPopupUpdateDialog is still showing.
                	mPopupUpdateDialog.dismiss();
                	showDialog(POPUP_UPDATE);
                	mEventHandler.sendEmptyMessageDelayed(UPDATE_START, 100);
                }
            })
            .setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {  
                }
            })
            .create();
            
            	dlg.setCanceledOnTouchOutside(false);
            mPopupUpdateDialog = dlg;
            return mPopupUpdateDialog;
        }
            
        // Single-choice dialog for the live update check mode. Picking an item stores the index,
        // saves the settings, updates the summary and closes the dialog.
        case POPUP_LIVE_UPDATE_CHECK:
        {
        	mLiveUpdateCheckDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.cm_setting_live_update_check)
            .setSingleChoiceItems(m_Live_Update_Check_List, m_iLiveUpdateCheck, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                	
                	m_iLiveUpdateCheck = item;
                	setSettingValue();
                	
                	 switch (m_iLiveUpdateCheck) {
	                    case LIVE_UPDATE_CHECK_OFF:
	                        {
	                        	mLiveUpdateCheckPref.setSummary(R.string.live_update_check_off);
	                        }
	                        break;
	                        
	                    case LIVE_UPDATE_CHECK_WIFIONLY:
	                        {
	                        	mLiveUpdateCheckPref.setSummary(R.string.live_update_check_wifionly);
	                        	// On models that need it, the Wi-Fi wording in the summary just
	                        	// set is replaced with WLAN.
	                        	convertStringWIFIToWLAN(true);
	                        }
	                        break;
	                        
	                    case LIVE_UPDATE_CHECK_ALL:
	                        {
	                        	mLiveUpdateCheckPref.setSummary(R.string.live_update_check_all);
	                        	convertStringWIFIToWLAN(false);
	                        }
	                        break;
                	 }
                	        	
                    dialog.cancel();
                }
            })
            .setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {  
                }
            })
            .create();
        	
            mLiveUpdateCheckDialog.setCanceledOnTouchOutside(false);
            
            return mLiveUpdateCheckDialog;
        }
        
        // Resolution choice. A stored value below zero means nothing is set yet, so full HD (index
        // 0) is saved and preselected.
        case POPUP_SMARTSHARE:
        	int nSelSize = RuntimeConfig.getInstance().getSmartShareResolution(getBaseContext());
            if( nSelSize < 0 )
            {
            	nSelSize = 0; // default: full HD
            	setSmartShareSize(nSelSize);
            }
            
            final CharSequence[] sourceList={	
				getResources().getString(R.string.lg_setting_full_hd),
				getResources().getString(R.string.lg_setting_hd)
			};
            
            mPopupSmartShare = new AlertDialog.Builder(this)
		        .setTitle(R.string.lg_setting_smartshare_quality)
		        .setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int whichButton) {  
		            }
		        })
		        .setSingleChoiceItems(sourceList, nSelSize, new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int item) 
		            {				            
		            	setSmartShareSize(item);
		            	
		            	if( item == 0 )
		                    mSmartShareOutputPref.setSummary(R.string.lg_setting_full_hd);
		                else if( item == 1 )
		                    mSmartShareOutputPref.setSummary(R.string.lg_setting_hd);
		            	
		            	dialog.cancel();
		            }
		        })
		        .create();
            
            mPopupSmartShare.setCanceledOnTouchOutside(false);
            // Shown here directly, in addition to being returned to the framework.
            mPopupSmartShare.show();
            
        return mPopupSmartShare;
    	}
		// Unknown ids get no dialog.
		return null;
    }
	
	/**
	 * Removing each listed dialog while it is being prepared drops the cached instance. Every
	 * later showDialog therefore goes through onCreateDialog again and picks up the current
	 * message ids and values.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		super.onPrepareDialog(id, dialog);
		switch(id) 
		{
		case POPUP_CUSTOM_ZOOM:
		case POPUP_MSG:
		case POPUP_UPDATE:
		case POPUP_UPDATE_OK_CANCEL:
		case POPUP_CANCELED:
        case POPUP_LIVE_UPDATE_CHECK:
        case POPUP_SMARTSHARE:
			removeDialog(id);
			break;
		}
	}
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	 
	/**
	 * Saves the index chosen in the dialog to RuntimeConfig: 0 for full HD, 1 for HD.
	 */
	private void setSmartShareSize(int nSize)
	{
		RuntimeConfig.getInstance().setSmartShareResolution(this, nSize);
	}
	 
	/**
	 * A missing BACKUP or PIVOT_LOCK key leaves the field at its default of false, while a missing
	 * SHOW_EXT key turns extensions on. Any value that is not a number throws
	 * NumberFormatException out of onCreate.
	 */
	private void getSettingValue() 
	{
		IniFile file = new IniFile("dvToolbarConfig.ini");
        String strValue = file.getValue("POLSAIRS_DOCUMENT_SETTING", "BACKUP"); 

		if (strValue != null)
			m_bCreateBackup = (Integer.parseInt(strValue) > 0);

		strValue = file.getValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT");
		if (strValue == null)
			strValue = "1";
		m_bDisplayFileExtension = (Integer.parseInt(strValue) > 0);

		strValue = file.getValue("POLSAIRS_DOCUMENT_SETTING", "PIVOT_LOCK"); 
		if (strValue != null)
			m_bPivotLock = (Integer.parseInt(strValue) > 0);

    	// CUST_ZOOM is read as two colon-separated numbers that are added together. The default
    	// "100:0" gives 100, and "150:0" written by setSettingValue reads back as 150. A value
    	// with only one token throws NoSuchElementException on the second nextToken.
    	strValue = file.getValue("POLSAIRS_DOCUMENT_SETTING", "CUST_ZOOM");
    	if (strValue == null)
    		strValue = "100:0";
    	
    	final StringTokenizer strToken = new StringTokenizer(strValue, ":");
    	int nCombo = 0;
    	int nZoom = 0;

        if (strToken.hasMoreTokens())
		{
	    	nCombo = Integer.parseInt(strToken.nextToken().trim());
	    	nZoom  = Integer.parseInt(strToken.nextToken().trim());

	    	m_nCustomZoom = nCombo + nZoom;
		}
	}

	/**
	 * Writes every key each time, even if only one option changed. setEndFlag and flushData
	 * persist the file, so callers need nothing more.
	 */
	private void setSettingValue() 
	{
		IniFile file = new IniFile("dvToolbarConfig.ini");
		file.setValue("POLSAIRS_DOCUMENT_SETTING", "BACKUP", String.valueOf(m_bCreateBackup ? 1 : 0));
		file.setValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT", String.valueOf(m_bDisplayFileExtension ? 1 : 0));
		file.setValue("POLSAIRS_DOCUMENT_SETTING", "PIVOT_LOCK", String.valueOf(m_bPivotLock ? 1 : 0));

		// A zoom of 0 or less keeps the stored CUST_ZOOM. Otherwise the zoom is split into
		// remainder and quotient by 256; within 50 to 200 the quotient is 0, so 200 is stored as
		// "200:0".
		if(m_nCustomZoom > 0)
		{
			final int nZoom = m_nCustomZoom % 256;
	    	final int nCombo = m_nCustomZoom / 256;
	    	final String str = new StringBuilder(String.valueOf(nZoom)).append(":").append(nCombo).toString();
	    	file.setValue("POLSAIRS_DOCUMENT_SETTING", "CUST_ZOOM", str);
		}
		file.setEndFlag(true);
		file.flushData();
	}
	
	/**
	 * Binds UpdateService with the chosen URL and the current version. Results come back as
	 * broadcasts to UpdateReceiver, not through the binder. Returns true whether or not a bind was
	 * made.
	 */
	public boolean onUpdateApk(String strVersionCode) 
	{
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Needs a connected mobile or Wi-Fi network. Without one, nothing is bound and the
		// progress popup stays until the user cancels it.
		if ((mobile != null && mobile.isConnected()) || wifi.isConnected() ) 
		{
			final Intent intent = new Intent(SettingActivity.this, UpdateService.class);
			if(mIsSubUpdate)
				intent.putExtra("DOWNLOAD_URL", m_strSubUpdateURL);
			else
				intent.putExtra("DOWNLOAD_URL", m_strUpdateURL);
			intent.putExtra("CURRENT_VER", strVersionCode);
			bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		}
		return true;
	}
	
	/**
	 * Connects to the RemoteService.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
	    // The binder must be UpdateService's own UpdateBinder type; the stored service is later
	    // told to stop through its mThreadStatus flag.
	    public void onServiceConnected(ComponentName className, IBinder service) {
	        // updateBinder 객체 생성
	    	updateBinder = ((UpdateService.UpdateBinder)service).getService();
	    }

	    public void onServiceDisconnected(ComponentName className) {
	        // RemoteService 객체를 잃어버린 경우 
	    	updateBinder = null;
	    }
	};
	
	private String m_strFileName = null;

	/**
	 * Ends a download run for any status: the service is told to stop, unbound and forgotten. Then
	 * the status is either parked for onResume or turned into a popup or an install.
	 */
	public boolean onStopService(int nStatus) 
	{
		if( updateBinder != null )
		{
			// Clearing mThreadStatus tells the service's worker to stop before the binding is
			// dropped.
			updateBinder.mThreadStatus = false;
			unbindService(mConnection);
			updateBinder = null;
		}
		
		if(m_bPause == true)
		{
			m_Service_Status = nStatus;
		}
		else
		{
			// A result is shown only if the progress popup was ever created. DOWNLOAD_CANCEL and
			// DOWNLOAD_CONFIRM_ERROR reach the default branch, which only closes that popup.
			if(mProgressDialog != null)
			{
				if(mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				switch(nStatus) {
				case DOWNLOAD_SUCCESS:
					// The temp folder path is resolved first, because onInstall needs mTempPath
					// joined with the name that UpdateReceiver stored.
					makeOfficeDir();
					if(m_strFileName != null)
						onInstall(mTempPath + m_strFileName);
					break;
		        case DOWNLOAD_LATEST_VERSION:
		            mPopupMsg = R.string.cm_msg_latest_ver;
		            showDialog(POPUP_MSG);
		            break;
				case DOWNLOAD_CONNECTION_ERROR:
		            mPopupMsg = R.string.cm_err_network_connect;
		            showDialog(POPUP_MSG);
					break;
				case DOWNLOAD_NETWORK_ERROR:
					// The first network error offers a retry with the fallback URL. If the retry
					// fails too, the flag is cleared and the final failure message is shown, so
					// the next manual update starts again from the main URL.
					if(!mIsSubUpdate)
					{
						mPopupMsg = R.string.cm_err_network_retry;
						showDialog(POPUP_UPDATE_OK_CANCEL);
					}
					else
					{ 
						mIsSubUpdate = false;
						mPopupMsg = R.string.cm_err_network_fail;
						showDialog(POPUP_MSG);
					}
					break;
				case DOWNLOAD_FILE_WRITE_ERROR:
		            mPopupMsg = R.string.cm_err_file_write;
		            showDialog(POPUP_MSG);
		            break;
				default:
					break;

				}
			}
		}
		return true;
	}
	
	/**
	 * Hands the APK to the system installer through a view intent with the package MIME type. Any
	 * failure to launch it is ignored.
	 */
	public void onInstall(String strFileName) 
	{
		File file = new File(strFileName);
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); 
			startActivity(intent);	
		}
		catch( Exception e )
		{
			
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the settings and returns RESULT_OK with an empty intent before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setSettingValue();
			Intent i = new Intent();
			setResult(RESULT_OK, i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A new orientation is reapplied through onChangeScreen. A new locale reloads the title and
	 * the preference texts and re-labels any visible dialog in place, because these popups are not
	 * rebuilt on their own.
	 */
	@Override
	public void onConfigurationChanged(Configuration _newConfig)
	{
		if (m_nOrientation != _newConfig.orientation) {
			m_nOrientation = _newConfig.orientation;
			onChangeScreen(m_nOrientation);
		}
		
		int nlocale = Utils.getLocaleType(_newConfig.locale);

		if (m_nLocaleCode != nlocale) {
			m_nLocaleCode = nlocale;

			setTitle(R.string.cm_setting_title);

			setUI();

			if (mCustomZoomDialog != null && mCustomZoomDialog.isShowing()) {
				m_tvZoomLevelMsg.setText(R.string.cm_setting_enter_zoom_level);
				mCustomZoomDialog.setTitle(R.string.cm_setting_custom_zoom);
				mCustomZoomDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mCustomZoomDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}

			if (mPopupDialog != null && mPopupDialog.isShowing()) {
				mPopupDialog.setTitle(R.string.app_name);
				mPopupDialog.setMessage(getString(mPopupMsg));
				mPopupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			}

			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				m_tvUpdateMsg.setText(R.string.cm_setting_update_progress);
				mProgressDialog.setTitle(R.string.app_name);
				mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}

			if (mPopupUpdateDialog != null && mPopupUpdateDialog.isShowing()) {
				mPopupUpdateDialog.setTitle(R.string.app_name);
				mPopupUpdateDialog.setMessage(getString(mPopupMsg));
				mPopupUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mPopupUpdateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}

			if (mCancelDialog != null && mCancelDialog.isShowing()) {
				mCancelDialog.setTitle(R.string.app_name);
				mCancelDialog.setMessage(getString(mCancelMsg));
				mCancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			}
			
			// The live update dialog is rebuilt instead of re-labelled: the label list is reloaded
			// for the new locale, with the Wi-Fi wording swapped where required, and the dialog is
			// shown again.
			if (mLiveUpdateCheckDialog != null && mLiveUpdateCheckDialog.isShowing()) {
				mLiveUpdateCheckDialog.dismiss();
				removeDialog(POPUP_LIVE_UPDATE_CHECK);
				
				if(CMModelDefine.isSupportOnlyWifi()) { 
					m_Live_Update_Check_List = getResources().getTextArray(R.array.live_update_check_list_wifi);
				} else { 
					m_Live_Update_Check_List = getResources().getTextArray(R.array.live_update_check_list);
				}		
				convertStringArrayWIFIToWLAN();
				showDialog(POPUP_LIVE_UPDATE_CHECK);
			}
			
			
			// The reference is cleared so the isShowing gate in onCreateDialog cannot refuse the
			// rebuilt dialog.
			if (mPopupSmartShare != null && mPopupSmartShare.isShowing()) {
				removeDialog(POPUP_SMARTSHARE);
				mPopupSmartShare = null;
				showDialog(POPUP_SMARTSHARE);
			}
			
		}
		super.onConfigurationChanged(_newConfig);
	}
	
	
	public void onChangeScreen(final int nState) {
		Utils.onChangeScreen(this.getWindow(), nState);
	}
	
	/**
	 * On the close broadcast, closes every visible popup, stops a running download, saves the
	 * settings and finishes the screen.
	 */
	public class CloseReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((action != null) && action.equals("com.privenex.polarisoffice.CLOSE")) 
            {
        		if(mCustomZoomDialog != null && mCustomZoomDialog.isShowing()) 
        		{
        			mCustomZoomDialog.cancel();
        		}                
           		if(mPopupDialog != null && mPopupDialog.isShowing()) 
           		{
           			mPopupDialog.cancel();
           		}
        		if(mProgressDialog != null && mProgressDialog.isShowing()) 
           		{
        			// The download is stopped before its popup closes. DOWNLOAD_CANCEL opens no
        			// further message.
        			onStopService(DOWNLOAD_CANCEL);
           			mProgressDialog.cancel();
           		}
        		if(mPopupUpdateDialog != null && mPopupUpdateDialog.isShowing()) 
           		{
        			mPopupUpdateDialog.cancel();
           		}
        		if(mPopupSmartShare != null && mPopupSmartShare.isShowing()) 
           		{
        			mPopupSmartShare.cancel();
           		}
            	setSettingValue();
            	finish();
            }
        }

    }
    private CloseReceiver mCloseReceiver;
 
    /**
     * Maps each broadcast from the update service to a download status and passes it to
     * onStopService. Actions it does not know are ignored.
     */
    public class UpdateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null) {
	            if(action.equals("com.privenex.polarisoffice.ACTION_DOWNLOAD_COMPLETE")) 
	            {
	            	Bundle bundle = intent.getExtras();	            	
	            	// Stores the file name before onStopService runs, because the success branch
	            	// installs mTempPath joined with this name.
	            	m_strFileName = bundle.getString(APK_FILE_NAME_FOR_INSTALL);	            	
	            	onStopService(DOWNLOAD_SUCCESS);
	            }
	            else if(action.equals("com.privenex.polarisoffice.ACTION_LATEST_VERSION")) 
	            {
					onStopService(DOWNLOAD_LATEST_VERSION);
	            }
	            else if(action.equals("com.privenex.polarisoffice.ACTION_DISABLE_CONFIRM_VERSION"))
	            {
	            	onStopService(DOWNLOAD_CONFIRM_ERROR);
	            }
	            else if(action.equals("com.privenex.polarisoffice.ACTION_CONNECTION_ERROR")) 
	            {
					onStopService(DOWNLOAD_CONNECTION_ERROR);
	            }
	            else if(action.equals("com.privenex.polarisoffice.ACTION_NETWORK_ERROR")) 
	            {
					onStopService(DOWNLOAD_NETWORK_ERROR);
	            }
	            else if(action.equals("com.privenex.polarisoffice.ACTION_FILE_WRITE_ERROR")) 
	            {
					onStopService(DOWNLOAD_FILE_WRITE_ERROR);
	            }
            } else {
                // A broadcast without an action is handled as "already the latest version".
                onStopService(DOWNLOAD_LATEST_VERSION);
            }
        }

    }
    private UpdateReceiver mUpdateReceiver;

	
	/**
	 * Shows the range error by filling the resource format with the two bounds, for example 50 and
	 * 200. The toast is centred unless the vendor check in Utils passes.
	 */
	private void onShowFieldValueError(int nMinVal, int nMaxVal) 
	{
		
		final String errorString = getResources().getString(R.string.dm_value_field_err);
		
		if(errorString != null) 
		{
			if(mToastMsg == null) 
			{
				mToastMsg = Toast.makeText(getBaseContext(), String.format(errorString, nMinVal,nMaxVal), Toast.LENGTH_SHORT);
				if(!Utils.isLGVender(getApplicationContext()))
					mToastMsg.setGravity(Gravity.CENTER, 0, 0);
			}
			else
				mToastMsg.setText(String.format(errorString, nMinVal,nMaxVal));
			mToastMsg.show();
		}
	}
	
	/**
	 * Static reader for other screens. It decodes CUST_ZOOM the same way as getSettingValue, for
	 * example "120:0" gives 120, and returns 100 when the key is absent.
	 */
	public static int getCustomZoom() 
	{
		IniFile file = new IniFile("dvToolbarConfig.ini");
    	String strValue = file.getValue("POLSAIRS_DOCUMENT_SETTING", "CUST_ZOOM");
    	int nCustomZoom = 100;
		
    	if (strValue != null)
    	{
			final StringTokenizer strToken = new StringTokenizer(strValue, ":");
			if (strToken.hasMoreTokens())
			{
				int nCombo = Integer.parseInt(strToken.nextToken().trim());
				int nZoom  = Integer.parseInt(strToken.nextToken().trim());
				nCustomZoom = nCombo + nZoom;
			}
		}
    	
		return nCustomZoom;
	}
 
    /**
     * Creates the fixed hidden app folder on external storage and keeps the path FileUtils
     * returns.
     */
    protected void makeRootDir() 
    {
		final String directory = "/mnt/sdcard/.polarisOffice/";
		if (directory.length() > 0)
			mRootPath = FileUtils.makeDirectory(directory, true, this);
	}
    
	/**
	 * Makes sure the root folder exists, then takes the temp folder path from FileUtils. The
	 * download success branch joins this path with the APK name.
	 */
	protected void makeOfficeDir() 
	{
		mTempPath = null;
		makeRootDir();

		String externalStorage = "/mnt/sdcard/.polarisOffice/polarisTemp";
		mTempPath = FileUtils.createCustomPath(externalStorage, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this); 
	}
	
	/**
	 * Only on models that require it, rewrites the chosen summary so "Wi-Fi" reads "WLAN". On
	 * other models the summary set by the caller stays.
	 */
	private void convertStringWIFIToWLAN(boolean bWifionly)
	{
		if( CMModelDefine.isConvertStringWIFIToWLAN() ){
			if(bWifionly){
				mLiveUpdateCheckPref.setSummary(getResources().getString(R.string.live_update_check_wifionly).replace("Wi-Fi", "WLAN"));
			}else{
				mLiveUpdateCheckPref.setSummary(getResources().getString(R.string.live_update_check_all).replace("Wi-Fi", "WLAN"));	
			}
		}
	}
	
	/**
	 * Applies the same Wi-Fi to WLAN swap to every label before the live update dialog is built,
	 * so m_Live_Update_Check_List must already be loaded.
	 */
	private void convertStringArrayWIFIToWLAN()
	{
		if( CMModelDefine.isConvertStringWIFIToWLAN() ){
			for (int nIndex = 0; nIndex < m_Live_Update_Check_List.length; nIndex++) {
				m_Live_Update_Check_List[nIndex] = m_Live_Update_Check_List[nIndex].toString().replace("Wi-Fi", "WLAN");
			}
		}
	}
	
    /**
     * Created the first time the zoom dialog is built and reused by later zoom dialogs.
     */
    private ImmManager m_oImmManager = null;
    private InputMethodManager mInputMethodManager;
}
