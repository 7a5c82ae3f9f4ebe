/*
 * Activity that browses documents in local storage and in web storage accounts, and runs open,
 * create, rename, delete, copy, move, unzip, upload, download, search, sort and send on them.
 * Menus, context menus and icon-list popups turn user choices into fileOperation* calls. Each call
 * either acts at once, starts a picker activity whose result comes back through onActivityResult,
 * or queues a web-storage step through onPostAction. Queued steps run on the UI thread in
 * m_runAction, which reads the shared fields m_nAction, m_oPostItem and m_strPostName. Long jobs
 * run on FileAsyncController or WebStorageAPI threads and report through uiUpdateHandler. That
 * handler owns the progress dialog and, when a job finishes, may queue the next step, such as
 * completing a login or opening a downloaded file.
 */
package com.privenex.polarisoffice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.account.AccountInfo;
import com.privenex.common.account.AddAccount;
import com.privenex.common.account.AddAccountEdit;
import com.privenex.common.account.ListAccountInfo;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.setting.SettingActivity;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.FilePropertyActivity;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.async.FileAsyncController;
import com.privenex.filemanager.favorite.FavoriteListManager;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.manager.FileManager;
import com.privenex.filemanager.media.MediaItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.filemanager.porting.FileError;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.polarisoffice.common.FileSelectActivity;
import com.privenex.polarisoffice.context.PhContextMenu;
import com.privenex.polarisoffice.dialog.FileManagerDialog;
import com.privenex.polarisoffice.dialog.FileManagerProgressDialog;
import com.privenex.polarisoffice.search.InputSearchKey;
import com.privenex.polarisoffice.search.SearchFileList;
import com.privenex.polarisoffice.zip.UnzipProgressHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage type 0 lists accounts to log into. Type 1 is worked on with java.io.File and
 * FileManager, and types 2 and 3 go through WebStorageAPI. Calls into the hosting screen
 * (onUpdateState, setContext, isSdCardAction) go through getParent and do nothing unless the
 * parent is an OfficeMainActivity.
 */
@SuppressWarnings("deprecation")
public class OfficeFileManager extends FileBaseActivity implements SdCardListener
{
	/**
	 * Shared RuntimeConfig singleton that holds the sort field, pivot lock and orientation;
	 * onCreate sets it, and sort() sets it again if it is null.
	 */
	private RuntimeConfig m_oSetting;
	/**
	 * Built anew by each unzip() call and stays null until the first one. Dialog 100 sends it
	 * message 4 with the typed password, and dialog 101 sends message 5 to confirm an overwrite.
	 */
	private UnzipProgressHandler unzipProgressHandler;
	/**
	 * Outermost activity in the getParent chain. It owns the progress dialogs, alerts and async
	 * handlers, so they attach to the top-level window rather than to this embedded activity.
	 */
	private Context m_oRootContext = null;
	
	/* Web Storage Operation */
	private int m_nAction = FMACTION_NONE;
	/**
	 * Action codes stored in m_nAction and dispatched by m_runAction. The numbers only need to
	 * match the switch there.
	 */
	static final int FMACTION_NONE = 0;
	static final int FMACTION_WEB_STORAGE_LOGIN = 1;
	static final int FMACTION_WEB_STORAGE_LOGOUT = 2;
	static final int FMACTION_WEB_STORAGE_CREATE = 3;
	static final int FMACTION_WEB_STORAGE_RENAME = 4;
	static final int FMACTION_WEB_STORAGE_DELETE = 5;
	static final int FMACTION_WEB_STORAGE_UPLOAD = 11;
	static final int FMACTION_WEB_STORAGE_DOWNLOAD = 12;
	static final int FMACTION_WEB_STORAGE_WEBLOAD = 13;
	static final int FMACTION_WEB_STORAGE_WEBOPEN = 14;
	static final int FMACTION_WEB_STORAGE_CLOSE = 99;	

	/**
	 * Argument for the queued action: the full path of the new folder for CREATE, or the new name
	 * for RENAME.
	 */
	private String m_strPostName = null;
	/**
	 * One shared Runnable that reads m_nAction when it runs, not when it was posted. A second
	 * onPostAction made before the first post runs replaces the action, so both runs perform the
	 * later one.
	 */
	private Runnable m_runAction = null;
	/**
	 * Created while the activity is built on the UI thread, so worker threads that call
	 * onPostAction have m_runAction run on the UI thread.
	 */
	private Handler m_oHandler = new Handler();
	/**
	 * Spinner shown during a web create, delete or rename. The worker thread hides it by posting
	 * FMACTION_WEB_STORAGE_CLOSE, which calls onCloseThread.
	 */
	private ProgressDialog m_oWebProgress = null;
	/**
	 * Item last long-pressed or opened from web storage. The download confirmation (dialog 300),
	 * the property screen and send all read it.
	 */
	private FileListItem m_oSelectedItem = null;
	/**
	 * Item argument of the queued action: the file or folder to rename or delete, or the target
	 * folder for an upload or download.
	 */
	private FileListItem m_oPostItem = null;
	/**
	 * Destination folder for paste, upload and download. It is kept so the overwrite popup can
	 * rerun the operation with the same target.
	 */
	private FileListItem m_oActionItem = null;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. It calls isSdCardAction when media
	 * mount or scanner broadcasts arrive.
	 */
	private SdCardEvent m_oSDReceiver = new SdCardEvent();
	
	/* Dialog Control */
	private int m_nPopupType = 0;
	/**
	 * One overwrite popup shared by dialog ids 101, 200, 201, 301 and 302. m_nPopupType records
	 * the id that built it, so its Yes button knows which operation to repeat.
	 */
	private AlertDialog m_oDuplicatePopup = null;
	private AlertDialog m_oDownloadPopup = null;
	private AlertDialog m_oPasswordPopup = null;
	private AlertDialog m_oIconMenuPopup = null;
	/**
	 * The most recent create-folder, rename or delete dialog. Pause, resume, locale changes and SD
	 * removal are forwarded to it.
	 */
	private FileManagerDialog m_oFileDialog = null;
	/**
	 * Adapter behind m_oIconMenuPopup. m_oListListener reads the clicked IconMenu from it, so it
	 * must be replaced whenever a new popup is built.
	 */
	private IconMenuAdapter m_oMenuAdapter = null;
	/**
	 * Alert for a user cancel (message 7) and for a lost network. A new alert replaces the
	 * reference.
	 */
	private AlertDialog m_oCancelDialog = null;
	/**
	 * Failure alert handed over in message 8; on a locale change it gets translated by
	 * Utils.onLocaleChanged.
	 */
	private AlertDialog m_oFailDialog = null;
	
	/* FileOperation Control */
	private FileManagerProgressDialog m_oProgressDialog = null;
	/**
	 * Saved so onLocaleChanged can set the progress title again. Operation 0 shows the paste
	 * title, 1 the move title, and anything else this stored string.
	 */
	private String m_strProgressDialogTitle = null;
	private int m_nOperation = 0;
	
	/**
	 * Account type and id waiting for FMACTION_WEB_STORAGE_LOGIN. That action applies them with
	 * setStorageType and then clears them to 0 and "".
	 */
	private int m_nLoginType = 0;
	private String m_strLoginId = "";
	private String m_strVendor = "";
	// 0: normal download, 1: download into the cache and open it
	private int m_nDownloadMode = -1;
	/**
	 * Cache path that fileOperationWebLoad downloads into and openWebStorage later opens.
	 */
	private String	m_strTempFile	= "";
	/**
	 * True while InputSearchKey is open, so a second search request cannot start another one;
	 * cleared when result 4109 arrives.
	 */
	private boolean m_bSearchActivity = false;
	/**
	 * Field rather than local because the onUnknownExt thread started in onListItemClick reads it
	 * when it runs, so it holds whatever path the latest click stored.
	 */
	private String m_strPath	= "";
	/**
	 * Set in onDestroy so a cancel message that arrives late does not open an alert on a finished
	 * activity.
	 */
	private boolean m_bIsFinish = false;

	/**
	 * Sets up the activity from the launching intent: storage type and account, start folder and,
	 * when key_is_root is true, that folder as the root. Then it loads the sort field, applies
	 * pivot lock, deletes leftover APK files, builds the action runnable and registers the
	 * receivers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		m_bIsFinish = false;
		m_strVendor = getString(R.string.javaui_vendor).trim();
		// Walks up the parent chain; after the loop m_oRootContext holds the topmost ancestor, or
		// this activity when there is no parent.
		for ( Activity activity = this; activity != null; activity = activity.getParent() )
			m_oRootContext = activity;
		
		// SdCard Event Receiver 
		m_oSDReceiver.setSdListener(this);
		registerReceiver(m_oSDReceiver, getSdcardIntentFilter());
		
		registerForContextMenu(getListView());
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if ( bundle != null ) {
			int nStorageType = bundle.getInt("key_storage_type", 0);
			String strLoginId = bundle.getString("key_login_id");
			setStorageType(nStorageType, strLoginId);
			// Only local storage (type 1) gets a title here, and the vendor check picks which
			// string is used.
			if ( nStorageType == 1 ){
				if(Utils.isLGVender(this) == true){
					m_nTitleId = R.string.po_tab_title_my_files;
				}else{
					m_nTitleId = R.string.fm_service_name_local;
				}
				setTitle(m_nTitleId);
			}
			String strPath = bundle.getString("key_storage_path");
			if ( strPath != null && strPath.length() != 0 ) {
				setCurPath(strPath);
				boolean bIsRoot = intent.getBooleanExtra("key_is_root", false);
				if ( bIsRoot == true )
					setRootPath(strPath);
			}
		}
		
		// Starts in normal browsing mode, not multi-select.
		setSelectMode(0);
		
		m_nInternalMode = 1;

		// set Sort Field
		m_oSetting = RuntimeConfig.getInstance();
		int nSortField = m_oSetting.getSortField(this);
		// A stored sort field of 0 means none was chosen yet, so field 1 (the one the sort-by-name
		// menu item passes to sort()) is saved and used.
		if ( nSortField == 0 ) {
			nSortField = 1;
			m_oSetting.setSortField(this, nSortField);
		}
		m_oFileAdapter.setSortField(nSortField);
		m_oFileAdapter.setAscending();
		
		// set Pivot Lock
		onPivotLock();
		
		// delete leftover APK files in the temp folder
		deleteAPKFile();		
		
		// Runs on the UI thread through m_oHandler and performs whatever web-storage step
		// m_nAction names. Web create, rename and delete use m_oPostItem or m_strPostName, and
		// upload and download use m_oPostItem as the target.
		m_runAction = new Runnable(){
			@Override
			public void run(){
				switch ( m_nAction ) {
				case FMACTION_NONE:
					break;
				// Completes a login: switches to the pending account, tells the parent screen
				// about the new storage type, clears the pending values and reloads the list.
				case FMACTION_WEB_STORAGE_LOGIN:
					setStorageType(m_nLoginType, m_strLoginId);
					setContext(m_nLoginType);
					m_nLoginType = 0;
					m_strLoginId = "";
					onUpdateList();
					break;
				case FMACTION_WEB_STORAGE_LOGOUT:
					setContext(m_nStorageType);
					break;
				case FMACTION_WEB_STORAGE_CREATE:
					createWebFolder();
					break;
				case FMACTION_WEB_STORAGE_RENAME:
					renameWebFile();
					break;
				case FMACTION_WEB_STORAGE_DELETE:
					deleteWebFile();
					break;
				case FMACTION_WEB_STORAGE_UPLOAD:
					uploadWebStorage();
					break;
				case FMACTION_WEB_STORAGE_DOWNLOAD:
					// Mode 0 keeps the download as an ordinary file. uiUpdateHandler checks this
					// mode to pick the progress text and to decide whether to open the file when
					// the job finishes.
					m_nDownloadMode = 0;
					downloadWebStorage();
					break;
				case FMACTION_WEB_STORAGE_WEBLOAD:
					// Mode 1 downloads into the cache; when the job finishes (message 6, arg1 12),
					// WEBOPEN is queued and the file opens from m_strTempFile.
					m_nDownloadMode = 1;
					downloadWebStorage();
					break;
				case FMACTION_WEB_STORAGE_WEBOPEN:
					openWebStorage();
					break;
				case FMACTION_WEB_STORAGE_CLOSE:
					onCloseThread();
					break;
				} // end switch(m_nAction)
			}
		};

		// set Broadcast
		registerBroadcastReceiver();

		// Built last because it needs onContextListener, a field that is already set when onCreate
		// runs.
		mContextMenu = new PhContextMenu(this, onContextListener);
	}
	
	
	@Override
	public void onPause()
	{
		// Pauses an open file dialog before the activity pauses.
		onPauseDialog();
		super.onPause();
	}
	
	public void onPauseDialog(){
		if(m_oFileDialog != null && m_oFileDialog.isShowing() == true){
			m_oFileDialog.onPause();
		}
	}
	
	/**
	 * Re-enables the shared button gate, refreshes the parent screen for the current storage type
	 * and reads the extension setting. A missing or empty SHOW_EXT counts as "1" (show
	 * extensions), and any other value hides them.
	 */
	@Override
	public void onResume(){
		MyApplication.setButtonEnable(true);
		setContext(m_nStorageType);
		String strShowExt = new IniFile("dvToolbarConfig.ini").getValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT");
		if(strShowExt == null || strShowExt.length() == 0)
			strShowExt = "1";

		if(strShowExt.compareTo("1") == 0){
			setShowExt(true);
		}else{
			setShowExt(false);
		}
		if ( m_oFileDialog != null )
			m_oFileDialog.onResume();
		// A job that is still running keeps the screen in its updating state after returning from
		// the background.
		if ( m_oProgressDialog != null && m_oProgressDialog.isShowing() == true ) {
			setUpdateState(true);
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Both receivers and the context menu registration are released here; the network receiver
		// is registered in onCreate through registerBroadcastReceiver.
		if ( m_oFileDialog != null )
			m_oFileDialog.dismiss();
		
		if ( m_oSDReceiver != null )
			unregisterReceiver( m_oSDReceiver );
		
		unregisterForContextMenu(getListView());
		unregisterReceiver(mBroadCastNetworkReceiver);
		m_bIsFinish = true;
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the storage type and the current path are saved, and onRestoreInstanceState puts
		// the path back only for local storage (type 1).
		outState.putInt("key_storage_type", m_nStorageType);
		outState.putString("key_storage_path", m_strCurPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle saveInstanceState) {
		if ( saveInstanceState != null ) {
			int nStorageType = saveInstanceState.getInt("key_storage_type", 0);
			if ( nStorageType == 1 ){
				String strPath = saveInstanceState.getString("key_storage_path");
				setCurPath(strPath);
			}
		}
		super.onRestoreInstanceState(saveInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A key-up is handled only when its code matches m_nDownKey. Otherwise the tracking is
		// reset and the event is still reported as consumed.
		boolean bResult = true;
		if ( m_nDownKey != keyCode ) {
			m_nDownKey = -1;
		} else {
			switch ( keyCode ) {
			case KeyEvent.KEYCODE_SEARCH: 
				onSearchEvent();
				return bResult;
			// The options menu opens only for a tracked menu press that was not cancelled, so a
			// long press (which starts search) does not also open the menu.
			case KeyEvent.KEYCODE_MENU :
				if ( event.isTracking() && !event.isCanceled() )
					openOptionsMenu();
				break;
			case KeyEvent.KEYCODE_BACK :
				// Back while in select mode saves the first visible row's adapter position and top
				// offset for the current depth, then leaves select mode instead of leaving the
				// folder.
				if ( getSelectMode() == 1 ) {
					View firstView = (View) getListView().getChildAt(0); 
					if ( firstView != null ) {
						Object obj = firstView.getTag(R.integer.tag_file_item);
						FileListItem item = (FileListItem) obj;
						m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(item));
						m_oMapItemTop.put(m_nCurDepth, firstView.getTop());
					}
					
					setSelectMode(0);
					closeOptionsMenu();
					return bResult;
				}
				break;
			}
			bResult = super.onKeyUp(keyCode, event);
		}
		return bResult;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult;
		// Starts tracking a menu press so onKeyLongPress and onKeyUp can tell a long press from a
		// tap. The down event counts as consumed only when isSamsungKorVer returns true.
		if ( keyCode == KeyEvent.KEYCODE_MENU ) {
			event.startTracking();
			m_nDownKey = keyCode;
			bResult = CMModelDefine.isSamsungKorVer();
		} else {
			bResult = super.onKeyDown(keyCode, event);
		}
		return bResult;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean bResult;
		if ( keyCode == KeyEvent.KEYCODE_MENU ) {
			onSearchEvent();
			bResult = true;
		} else {
			bResult = super.onKeyLongPress(keyCode, event);
		}
		return bResult;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Drops these dialog ids from the activity's managed set, so the next showDialog with the
		// same id runs onCreateDialog again and uses the current m_oSelectedItem and m_nPopupType.
		switch(id){
		case 100:
		case 101:
		case 200:
		case 201:
		case 300:
		case 301:
		case 302:
			removeDialog(id);
			break;
		default:
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id){
		// Password prompt for a protected zip. OK sends message 4 with the text to the current
		// unzipProgressHandler, and Cancel just closes.
		case 100:	// zip password input
			{
				LayoutInflater li = getLayoutInflater();
				View view = li.inflate(R.layout.po_input_password_dialog, null);
				final EditText etPassword = (EditText)view.findViewById(R.id.etPassword);
				
				m_oPasswordPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.cm_msg_enter_password)
					.setView(view)
					.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String strPassword = etPassword.getText().toString();
							Message msg = new Message();
							msg.what = 4;
							msg.obj = strPassword;
							unzipProgressHandler.sendMessage(msg);
						}
					})
					.setNegativeButton(R.string.cm_btn_cancel, null)
					.create();
				m_oPasswordPopup.setCanceledOnTouchOutside(false);
				dialog = m_oPasswordPopup;
			}
			break;
		case 101:
		case 200:
		case 201:
		case 301:
		case 302:
			// Several duplicate ids share one builder, so the id is kept for the Yes handler to
			// choose the operation to repeat with overwrite.
			m_nPopupType = id;
			String duplicateMsg = getString(R.string.fm_err_already_exist) + " " + getString(R.string.cm_msg_overwrite);
			m_oDuplicatePopup = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.cm_notification_title)
				.setMessage(duplicateMsg)
				.setPositiveButton(R.string.cm_btn_yes, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(m_nPopupType){
						case 101:	// unzip overwrite
							Message msg = new Message();
							msg.what = 5;
							unzipProgressHandler.sendMessage(msg);
							break;
						case 200:
						case 201:
							// Ids 200 and 201 both rerun the paste with overwrite;
							// m_oSelectedList's mode tells fileOperationPaste whether to copy or
							// move.
							fileOperationPaste(m_oActionItem, true);
							break;
						case 301:
							onPostAction(FMACTION_WEB_STORAGE_DOWNLOAD, m_oActionItem, ""); // download
							break;
						case 302:
							onPostAction(FMACTION_WEB_STORAGE_UPLOAD, m_oActionItem, ""); // upload
							break;
						default:
							break;
						}
					}
				})
				.setNegativeButton(R.string.cm_btn_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining the overwrite only ends the updating state, and the selection
						// is kept.
						setUpdateState(false);
					}	
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						
						// Any key ends the updating state; returning false leaves normal key
						// handling, such as Back closing the popup, in place.
						setUpdateState(false);
						
						return false;
					}})
				.create();
			m_oDuplicatePopup.setCanceledOnTouchOutside(false);
			dialog = m_oDuplicatePopup ;	
			break;
		
		case 300:	// download confirm
			// Without a selected item no dialog is built and null is returned, so showDialog has
			// nothing to show.
			if ( m_oSelectedItem != null ) {
				String strMessage = String.format(getString(R.string.po_msg_download_param), m_oSelectedItem.getFullFileName());
				m_oDownloadPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.cm_notification_title)
					.setMessage(strMessage)
					.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// OK goes on to choose a download folder through
							// fileOperationDownload.
							fileOperationDownload(m_oSelectedItem);
						}
					})
					.setNegativeButton(R.string.cm_btn_cancel, null)
					.create();
				m_oDownloadPopup.setCanceledOnTouchOutside(false);
				dialog = m_oDownloadPopup;
			}
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	private PhContextMenu mContextMenu;

	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener() {					
		@Override
		public void onClick(DialogInterface a_dialog, int a_which) {
			int nMenuID = mContextMenu.getMenuId(a_which);
			FileListItem oItem = mContextMenu.getSelectedItem();
			switch ( nMenuID ) {
			case 10 :	// extract
				if ( !checkMediaScannerScanning() )
					fileOperationExtract(oItem);
				break;
			case 15 :	// select all
				setAllSelected(true);
				break;
			case 16 :	// deselect all
				setAllSelected(false);
				break;
			case 14 :	// property
				// Property and send use m_oSelectedItem, which onCreateContextMenu set to the same
				// item it passed to the menu.
				fileOperationProperty(m_oSelectedItem);
				break;
			case 8 :	// rename file
			case 9 :	// rename folder
				if ( !checkMediaScannerScanning() )
					fileOperationRename(oItem);
				break;
			case 3 :	// copy
				if ( !checkMediaScannerScanning() )
					fileOperationCopy(oItem);
				break;
			case 2 :	// move
				if ( !checkMediaScannerScanning() )
					fileOperationMove(oItem);
				break;
			case 1 :	// add to favorites
				fileOperationAddToFavorite(oItem);
				break;
			case 5 :	// download
				if ( !checkMediaScannerScanning() )
					fileOperationDownload(oItem);
				break;
			case 6 :	// delete
				if ( !checkMediaScannerScanning() )
					fileOperationDelete(oItem);
				break;
			// Ids 11, 12 and 13 all send the file; onCreateContextMenu adds 13 or 11 depending on
			// the vendor.
			case 11 :
			case 12 :
			case 13 :	// send
				fileOperationSend(m_oSelectedItem);
				break;
			default :
				break;
			}
		}
	};
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Saves the long-pressed row's position and top offset for the current depth so the list
		// can scroll back after the operation.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		m_oMapItemIdx.put(m_nCurDepth, info.position);
		m_oMapItemTop.put(m_nCurDepth, info.targetView.getTop());
		Object obj = info.targetView.getTag(R.integer.tag_file_item);
		FileListItem oItem = (FileListItem)obj;
		m_oSelectedItem = oItem;
		// Account entries (type 0) and the ".." parent entry get no context menu.
		if ( oItem.type == 0 ||
			 oItem.isFolder == true && oItem.name.compareTo("..") == 0 )
		{
			return;
		}
		
		mContextMenu.Inflate();
		mContextMenu.setSelectedItem(oItem);
		if ( getSelectMode() == 0) {
			if ( oItem.isFolder == true ) {
				mContextMenu.setTitle(oItem.name);
			} else {
				mContextMenu.setTitle(R.string.po_menu_title_file);
			}
			// Local items offer favorite (not on Samsung), move, copy, delete, rename, property
			// and, for files, send. A zip file also swaps favorite for extract.
			if ( oItem.type == 1 ) {
				if (Utils.isSamsungVender(this) == false) {
					mContextMenu.addContextItem(1);
				}
				mContextMenu.addContextItem(2);
				mContextMenu.addContextItem(3);
				mContextMenu.addContextItem(6);
				if ( oItem.isFolder == true ) {
					mContextMenu.addContextItem(9);
				} else {
					mContextMenu.addContextItem(8);
					if ( oItem.ext.equalsIgnoreCase("zip") == true ) {
						mContextMenu.subContextItem(1);
						mContextMenu.addContextItem(10);
					}
					if(Utils.isSKTelesysVender(this)){
						mContextMenu.addContextItem(13);
					}else{
						mContextMenu.addContextItem(11);
					}
				}
				mContextMenu.addContextItem(14);
			} else {
				if ( oItem.isFolder == true ) {
					mContextMenu.setTitle(oItem.name);
				} else {
					mContextMenu.setTitle(R.string.po_menu_title_file);
				}
				mContextMenu.addContextItem(6);
				if ( oItem.isFolder == true ) {
					mContextMenu.addContextItem(9);
				} else {
					mContextMenu.addContextItem(8);
					mContextMenu.addContextItem(5);
				}
				mContextMenu.addContextItem(14);
			}
		} else {
			// In select mode the menu only offers select all (when not all rows are selected) and
			// deselect all (when at least one is selected).
			if ( m_oFileAdapter.getCount() == 0 )
				return;
			mContextMenu.setTitle(R.string.po_menu_item_select);
			int nAll = m_oFileAdapter.getCount();
			if ( m_oSelectedList.size() != nAll ) {
				mContextMenu.addContextItem(15);
			}
			if(m_oSelectedList.size() != 0){
				mContextMenu.addContextItem(16);
			}
		}
		// Download is removed when no SD card is present.
		if ( !isSdcard() )
			mContextMenu.subContextItem(5);
		// Outside web storage, a folder whose path does not contain the external storage path
		// loses move, copy, delete and folder rename. With storage at /mnt/sdcard,
		// "/mnt/sdcard2/docs" contains it and keeps them, while "/" does not.
		if(m_nStorageType != 3 && m_nStorageType != 2 && 
				!m_strCurPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
			mContextMenu.subContextItem(2);
			mContextMenu.subContextItem(3);
			mContextMenu.subContextItem(6);
			mContextMenu.subContextItem(9);
		}
		mContextMenu.show();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is built only when m_nCurDepth equals m_nTmpDepth; otherwise false is returned
		// and no menu appears.
		boolean bResult = false;
		if ( m_nCurDepth == m_nTmpDepth ) {
			View firstView = (View) getListView().getChildAt(0); 
			if ( firstView != null ) {
				Object obj = firstView.getTag(R.integer.tag_file_item);
				FileListItem item = (FileListItem) obj;
				m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(item));
				m_oMapItemTop.put(m_nCurDepth, firstView.getTop());
			}
			menu.clear();
			setMenuItems(menu);
			bResult = true;
		}
        return bResult;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;
	    if ( item == null ) {
	    	bResult = super.onOptionsItemSelected(item);
	    } else {
			switch ( item.getItemId() ) {
			case 91 :	// select all
				setAllSelected(true);
				break;
			case 92 :	// deselect all
				setAllSelected(false);
				break;
			case 8 :	// search
				fileOperationSearch(0, "");
				break;
			case 9 :	// search by type
				// Search by type, new and sort each open an icon-list popup whose clicks
				// m_oListListener handles; m_oMenuAdapter must be the adapter of the popup on
				// screen.
				m_oMenuAdapter = new IconMenuAdapter(this, 9);
				m_oIconMenuPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.po_menu_item_search_type)
					.setAdapter(m_oMenuAdapter, m_oListListener)
					.create();
				m_oIconMenuPopup.setCanceledOnTouchOutside(false);
				m_oIconMenuPopup.show();
				break;
			case 0 :	// new
				m_oMenuAdapter = new IconMenuAdapter(this, 0);
				m_oIconMenuPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.po_menu_item_new)
					.setAdapter(m_oMenuAdapter, m_oListListener)
					.create();
				m_oIconMenuPopup.setCanceledOnTouchOutside(false);
				m_oIconMenuPopup.show();
				break;
			case 1 :	// upload
				fileOperationUpload();
				break;
			case 6 :	// manage files
				if ( m_oFileAdapter == null || checkMediaScannerScanning() )
					break;
				// Select mode needs at least one row, and an empty list gets a toast instead.
				if ( m_oFileAdapter.isEmpty() ) {
					String strText = getString(R.string.fm_err_src_not_defined);
					onToastMessage(strText);
					break;
				}
				setSelectMode(1);
				break;
			case 27 :	// new folder
				// Creating a folder outside local storage needs a network connection. The
				// suggested name comes from decideFolderName.
				if(m_nStorageType != 1 && Utils.isNetworkConnected(this) == false)
				{
					String err_network = getString(R.string.cm_err_network_connect);
					onToastMessage(err_network);
					break;
				}
				m_oFileDialog = new FileManagerDialog(this, null);
				m_oFileDialog.createFolderDlg(decideFolderName(), m_strCurPath);
				break;
			case 3 :	// sort
				m_oMenuAdapter = new IconMenuAdapter(this, 3);
				m_oIconMenuPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.po_menu_item_sort)
					.setAdapter(m_oMenuAdapter, m_oListListener)
					.create();
				m_oIconMenuPopup.setCanceledOnTouchOutside(false);
				m_oIconMenuPopup.show();
				break;
			case 4 :	// refresh
				// Refresh applies only to web storage. It repeats the login for the current
				// account in refresh mode (bRefresh true), and the login-finished message then
				// reloads the list through the LOGIN action.
				if ( m_nStorageType != 0 &&
					 m_nStorageType != 1 ) {
					m_strLoginId = m_strStorageId;
					m_nLoginType = m_nStorageType;
					int nService = convertTypeToService(m_nStorageType);
					loginWebStorage(nService, m_strStorageId, "", true);
				}
				break;
			case 5 :	// setting
				onSetting();
				break;
			default :
				bResult = super.onOptionsItemSelected(item);
				break;
			}
	    }
		return bResult; 
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		FileListItem item = getFileItem(position);
		// In mode 1 a tap only records the tapped item in curFileItem. An empty row yields a
		// placeholder file item with an empty name and the current storage type.
		if ( curMode.intValue() == 1 ) {
			if ( item == null ) {
				item = new FileListItem();
				item.isFolder = false;
				item.type = m_nStorageType;
				item.name = "";
			}
			curFileItem = item;
		} else if ( item != null ) {
			// In the account list, a tap logs into that account.
			if ( m_nStorageType == 0 ) {
				fileOperationLogin(item);
				return;
			}
			m_oMapItemIdx.put(m_nCurDepth, position);
			m_oMapItemTop.put(m_nCurDepth, v.getTop());
			// In select mode the tap is passed to the superclass.
			if ( getSelectMode() != 0 ) {
				super.onListItemClick(l, v, position, id);
				return;
			}
			
			if ( !item.isFolder ) {
				if ( item.type == 1 ) {
					// Tapping a zip file starts unzip with bFront true, while the context menu
					// extract passes false.
					if ( item.isFolder == false && item.ext.equalsIgnoreCase("zip") == true ) {
						unzip(item, true);
						return;
					}
					m_strPath = item.getAbsolutePath();
					if ( item.isSupported() ) {
						// Before opening a supported local file, deletes a hidden ".<name>.qbk"
						// file in the same folder. For report.doc the path is
						// "<folder>/.report.qbk", because name holds no extension.
						File f = new File(item.getPath() + "/." + item.name + ".qbk");
						if(f.exists()){
							f.delete();
						}
						Intent intent = new Intent(this, OfficeLauncherActivity.class);
						intent.putExtra("INTCMD",	0);
						intent.putExtra("key_filename", m_strPath);	
						intent.putExtra("key_caller_pkg_name", getPackageName());
						// The launcher returns with request code 4098, which reloads the list; the
						// file is also recorded as recent.
						startActivityForResult(intent, 4098);
						
						RecentFileManager manager = RecentFileManager.getInstance(this);
						manager.InsertFileInfoToDB(m_strPath);
					} else {
						// Unsupported files are handed to onUnknownExt on a new thread, which
						// reads m_strPath when it runs.
						new Thread(
								new Runnable(){
									@Override
									public void run(){
										onUnknownExt(m_strPath);
									}
								}).start();
					}
					return;
				}
				
				// Web files need a network connection. On Samsung, supported types download to the
				// cache and open at once, and other cases ask first with dialog 300.
				if ( item.type == 2 || item.type == 3 ) {
					if( Utils.isNetworkConnected( this ) == false ){
						onToastMessage(getString(R.string.cm_err_network_connect));
						return;
					}
					
					m_oSelectedItem = item;
					
					if ( item.isSupported() && Utils.isSamsungVender(this)) {
						fileOperationWebLoad(m_oSelectedItem);
					} 	else {
						showDialog(300);
					}
					return;
					
				}
			}	
			
			super.onListItemClick(l, v, position, id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The shared button gate is re-enabled whatever request returns.
		MyApplication.setButtonEnable(true);
		switch ( requestCode ) {
		// A returned file name opens in the launcher and is recorded as recent. Without an OK
		// result and data, the list is only reloaded.
		case 4096:
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				String strPath = data.getStringExtra("key_filename");
				Intent intent = new Intent(this, OfficeLauncherActivity.class);
				intent.putExtra("INTCMD", 0);
				intent.putExtra("key_filename", strPath);
				intent.putExtra("key_caller_pkg_name", getPackageName());
				startActivityForResult(intent, 4098);
				
				RecentFileManager manager = RecentFileManager.getInstance(this);
				manager.InsertFileInfoToDB(strPath);
				break;
			}
			onUpdateList();
			break;
		// Rebuilds m_oSelectedList from the chosen local paths. If any chosen name already exists
		// in the current web folder, error -3's message is shown and nothing is uploaded;
		// otherwise the upload is queued to the current folder.
		case 4100:	// files selected for upload
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				ArrayList<String> arrNewFile = null;
				String strNewFile = null;
				arrNewFile = (ArrayList<String>)data.getStringArrayListExtra("key_select_files");
				m_oSelectedList.clear();
				for ( int i = 0; i < arrNewFile.size(); i++ ) {
					File file = new File((String)arrNewFile.get(i));
					FileListItem item = new FileListItem();
					item.path = file.getParent();
					item.name = file.getName();
					m_oSelectedList.add(item);
				}
				boolean bIsExist = false;
				for ( int i = 0; i < m_oSelectedList.size(); i++ ) {
					FileManager manager = FileManager.getInstance();
					FileListItem item = (FileListItem)m_oSelectedList.get(i);
					strNewFile = m_strCurPath + "/" + item.getFullFileName();
					if ( manager.isExist(strNewFile, m_nStorageType, m_strStorageId) == true ) {
						bIsExist = true;
						break;
					}
				}
				m_oActionItem = new FileListItem();
				m_oActionItem.path = m_strCurPath;
				m_oActionItem.type = m_nStorageType;
				if(bIsExist == true){
					String errMessage = FileError.getErrorMessage(this, -3);
					onToastMessage(errMessage);
					return;
				}
				onPostAction(FMACTION_WEB_STORAGE_UPLOAD, m_oActionItem, "");
			}
			break;
		// Returning from the launcher or from request 4108 reloads the list and applies pivot lock
		// again.
		case 4098 :
		case 4108 :
			// refresh the list when returning to the file manager
			onUpdateList();
			onPivotLock();
			break;
		case 4105 :	// setting
			// After settings, for storage type 3: if no accounts remain, it returns to the account
			// list; if the current id is still present, the list refreshes; if the last account
			// does not match, the activity finishes.
			if ( m_nStorageType == 3 ) {
				ListAccountInfo info = new ListAccountInfo(true);
				List<AccountInfo> list = info.getAccountValue();
				if ( m_strStorageId.length() > 0 ) {
					if ( list.size() == 0 ) {
						setStorageType(0, "");
						onUpdateList();
						return;
					}
					for ( int i = 0; i < list.size(); i++ ) {
						AccountInfo acc = (AccountInfo)list.get(i);
						if ( m_strStorageId.equals(acc.getEmail()) ) {
							onUpdateList();
							onPivotLock();
							break;
						} else if ( i == list.size() - 1 ) {
							finish();							
							return;
						}
					}
				}
			}
			onUpdateList();
			onPivotLock();
			break;
		// Move and copy destinations. An empty selection shows an error, saves the scroll position
		// and leaves select mode.
		case 4101 :	// move
		case 4102 :	// copy
			if( resultCode == Activity.RESULT_OK && data != null ) {
				if ( m_oSelectedList.size() == 0 ) {
					String strText = getBaseContext().getResources().getString(R.string.fm_err_src_not_defined);
					onToastMessage(strText);
					View firstView = (View) getListView().getChildAt(0); 
					if ( firstView != null ) {
						Object obj = firstView.getTag(R.integer.tag_file_item);
						FileListItem item = (FileListItem) obj;
						m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(item));
						m_oMapItemTop.put(m_nCurDepth, firstView.getTop());
					}
					setSelectMode(0);
					closeOptionsMenu();
					return;
				}
				
				String newFolderName = data.getStringExtra("key_new_folder");
				// For a different destination, if any selected name already exists there, the
				// overwrite popup opens (201 for move, 200 for copy) with the destination stored
				// in m_oActionItem.
				if ( m_strCurPath.compareTo(newFolderName) != 0 ) {
					setUpdateState(true);
					boolean bIsExist = false;
					for ( int i = 0; i < m_oSelectedList.size(); i++ ) {
						FileManager manager = FileManager.getInstance();
						FileListItem item = (FileListItem)m_oSelectedList.get(i);
						String strFilePath = newFolderName + "/" + item.getFullFileName();
						if ( manager.isExist(strFilePath) == true ) {
							m_oActionItem = new FileListItem();
							m_oActionItem.path = newFolderName;
							bIsExist = true;
							break;
						}
					}
					if ( bIsExist ) {
						if ( requestCode == 4101 ) {
							showDialog(201);
						} else {
							showDialog(200);
						}
						return;
					}
				} else if ( m_oSelectedList.getMode() == 2 ) {
					String strText = getBaseContext().getResources().getString(R.string.fm_err_same_folder);
					onToastMessage(strText);
					return;
				}

				// Splits the destination path into parent and name, because fileOperationPaste
				// takes the target as a FileListItem.
				File file = new File(newFolderName);
				FileListItem item = new FileListItem();
				item.path = file.getParent();
				item.name = file.getName();
				fileOperationPaste(item, true);
			}				
			break;
		case 4103 :	// download target folder
			// Download destination. Any clash opens overwrite popup 301; otherwise the download to
			// that folder is queued.
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				String newFolderName = data.getStringExtra("key_new_folder");
				m_oActionItem = new FileListItem();
				m_oActionItem.path = newFolderName;				
				boolean bIsExist = false;
				for ( int i = 0; i < m_oSelectedList.size(); i++ ) {
					FileListItem item = (FileListItem)m_oSelectedList.get(i);
					FileManager manager = FileManager.getInstance();
					String strFilePath = newFolderName + "/" + item.getFullFileName();
					if ( manager.isExist(strFilePath) == true ) {
						bIsExist = true;
						break;
					}
				}
				if ( bIsExist ) {
					showDialog(301);
					return;
				}
				onPostAction(FMACTION_WEB_STORAGE_DOWNLOAD, m_oActionItem, "");
			}
			break;
		case 4104:	// account added
			onUpdateList();
			break;
		case 4112:	// template selected
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				// The extension keeps its dot, so "basic.docx" gives ".docx", and
				// FileUtils.decideFileName picks a free new name in the current folder before the
				// launcher opens with INTCMD 2.
				String strQuickOffice = data.getStringExtra("key_template_file");
				int idx_exe	= strQuickOffice.lastIndexOf('.');
				String strExt = strQuickOffice.substring(idx_exe);
				String strNewName = FileUtils.decideFileName(this, strExt, m_strCurPath);
				
				Intent intent = new Intent(this, OfficeLauncherActivity.class);	
				intent.putExtra("INTCMD",		2);
				intent.putExtra("key_new_file", strNewName);							
				intent.putExtra("key_template_file", strQuickOffice);
				intent.putExtra("key_caller_pkg_name", getPackageName());
				startActivityForResult(intent, 4098);			
			}
			break;
		case 4109:	// search keyword
			// A non-empty keyword opens the result list; whatever the result, the search guard is
			// cleared.
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				String strKeyword = data.getStringExtra("key_search_key");
				if ( strKeyword != null && strKeyword.length() != 0 )
					fileOperationSearch(0, strKeyword);
			}
			m_bSearchActivity = false;
			break;
		}
	}

	@Override
	public void onButtonClick(View target) {
		// The shared button gate blocks repeated taps; it is turned off here and turned back on by
		// the flows these buttons start, or on the next resume or activity result.
		if(MyApplication.isButtonEnable()){
			MyApplication.setButtonEnable(false);

			switch ( target.getId() ) {
			case R.id.btn_download :
				if ( !checkMediaScannerScanning() )
					fileOperationDownload(null);
				break;
			case R.id.btn_move :
				if ( !checkMediaScannerScanning() )
					fileOperationMove(null);
				break;
			case R.id.btn_copy :
				if ( !checkMediaScannerScanning() )
					fileOperationCopy(null);
				break;
			case R.id.btn_delete :
				if ( !checkMediaScannerScanning() )
					fileOperationDelete(null);
				break;
			default :
				super.onButtonClick(target);
				break;
			}
		}
	}

	@Override
	public void onLocaleChanged() {
		// Sets the strings of every open dialog again in the new language. Progress titles use
		// m_nOperation or the stored title, and icon-list popups get a new adapter for their menu
		// id.
		closeContextMenu();
		
		if ( m_oFileDialog != null && m_oFileDialog.isShowing() ) {
			m_oFileDialog.onShow();
		}
		if ( m_oProgressDialog != null &&
			 m_oProgressDialog.isShowing() ) {
			if ( m_nOperation == 0 ) {
				m_oProgressDialog.setTitle(R.string.fm_msg_progress_paste);
			} else if ( m_nOperation == 1 ) {
				m_oProgressDialog.setTitle(R.string.fm_msg_progress_move);
			} else {
				m_oProgressDialog.setTitle(m_strProgressDialogTitle);
			}
			m_oProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_cancel);
		}
		if ( m_oCancelDialog != null && m_oCancelDialog.isShowing() ) {
			m_oCancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			m_oCancelDialog.setMessage(getString(R.string.fm_err_canceled_by_user));
		}
		if ( m_oDuplicatePopup != null && m_oDuplicatePopup.isShowing() ) {
			String duplicateMsg = getString(R.string.fm_err_already_exist) + " " + getString(R.string.cm_msg_overwrite);
			m_oDuplicatePopup.setTitle(R.string.cm_notification_title);
			m_oDuplicatePopup.setMessage(duplicateMsg);
			m_oDuplicatePopup.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
			m_oDuplicatePopup.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
		}
		if ( m_oDownloadPopup != null && m_oDownloadPopup.isShowing() ) {
			String strDownMessage = String.format(getString(R.string.po_msg_download_param), m_oSelectedItem.getFullFileName());
			m_oDownloadPopup.setTitle(R.string.cm_notification_title);
			m_oDownloadPopup.setMessage(strDownMessage);
			m_oDownloadPopup.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
			m_oDownloadPopup.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
		}
		if ( m_oIconMenuPopup != null && m_oIconMenuPopup.isShowing() ) {
			int nMenuID = -1;
			// The popup's menu id comes from its current adapter, and -1 (no adapter) matches no
			// case, so nothing is rebuilt.
			if ( m_oMenuAdapter != null )
				nMenuID = m_oMenuAdapter.m_nMenuId;
			ListView listView = m_oIconMenuPopup.getListView();
			switch ( nMenuID ) {
			case 0 :	// new
				m_oIconMenuPopup.setTitle(R.string.po_menu_item_new);
				m_oMenuAdapter = new IconMenuAdapter(this, 0);
				if( listView != null )
					listView.setAdapter(m_oMenuAdapter);
				break;
			case 3 :	// sort
				m_oIconMenuPopup.setTitle(R.string.po_menu_item_sort);
				m_oMenuAdapter = new IconMenuAdapter(this, 3);
				if ( listView != null )
					listView.setAdapter(m_oMenuAdapter);
				break;
			case 9 :	// search by type
				m_oIconMenuPopup.setTitle(R.string.po_menu_item_search_type);
				m_oMenuAdapter = new IconMenuAdapter(this, 9);
				if ( listView != null )
					listView.setAdapter(m_oMenuAdapter);
				break;
			}
		}
	
		if ( m_oFailDialog != null &&
			 m_oFailDialog.isShowing() ) {
			Utils.onLocaleChanged(getApplicationContext(), m_oFailDialog);
		}

		super.onLocaleChanged();
	}

	@Override
	public void onUpdateState(boolean bIsUpdate) {
		// Turns the parent tab screen on or off while a job runs; nothing happens outside an
		// OfficeMainActivity.
		Activity act = getParent();
		if ( act instanceof OfficeMainActivity )
			((OfficeMainActivity)act).setEnabled(bIsUpdate);
	}

	public void onSetting() {
		SettingActivity.callSettingActivity(this, 4105);
	}
	
	public void onPivotLock() {
		// With pivot lock on, the saved orientation replaces m_nOrientation; with it off, the
		// current orientation is applied again.
		boolean bIsLock = m_oSetting.isPivotLock(this);
		if ( bIsLock == true )
			m_nOrientation = m_oSetting.getOrientation(this);
		onChangeScreen(m_nOrientation);
		setPivotLock(bIsLock);
	}

	public void onUnknownExt(String strFilePath) {
		// Runs on a worker thread from onListItemClick. A DRM file whose rights judge returns 0
		// gets an expired-license toast. Otherwise its category is added to the viewer intent, and
		// no intent or a failed start gives a not-supported toast.
		DRM oDRM = DRM.getInstance();
		String strDrmContentCategory = null;
		if(oDRM.isDRM(strFilePath, this) > 0){
			int nRights = oDRM.getDrmContentJudge(oDRM.getContentType(strFilePath));
			if(nRights == 0){
				onToastMessage(getString(R.string.cm_err_drm_license_expired));
				return;
			}
			int nContentType = oDRM.getContentType(strFilePath);
			strDrmContentCategory = oDRM.getContentCategory(nContentType);
		}
		Intent intentunknown = Utils.getUnknownIntent(this, strFilePath, null);
		if(intentunknown != null) {
			try {
				if ( strDrmContentCategory != null && strDrmContentCategory.length() != 0 )
					intentunknown.addCategory(strDrmContentCategory);
				startActivity(intentunknown);
				return;
			} catch ( Exception ex ) {}
		}
		onToastMessage(getString(R.string.po_msg_not_support_app));
	}
	
	public void onAttachFile(String strPathName)
	{
		String strExt;
		// The extension is whatever follows the last dot, so "/sd/report.DOC" gives "DOC" and a
		// name with no dot gives "".
		int i = strPathName.lastIndexOf('.');
		if (i < 0){
			strExt = "";
		}
		else{
			strExt = strPathName.substring(i + 1);
		}
		/* LU6200 & SU640: DRM content cannot be sent */
		if(Utils.isLGVender(this)){
			// On these two LG models, files with a dcf or odf extension are refused before any DRM
			// check.
			String strModelName = android.os.Build.MODEL;
			if( (strModelName.equals("LG-LU6200") || strModelName.equals("LG-SU640")) 
				&& (strExt.equalsIgnoreCase("dcf")
				|| strExt.equalsIgnoreCase("odf")) ){
				onToastMessage(getString(R.string.cm_err_drm_forward_locked));
				return;
			}
		}
		
		if ( DRM.isDRMExt(strExt) ) {
			DRM oDRM = DRM.getInstance();
			// Forward-locked DRM content is refused when the DRM layer does not allow the action.
			if ( oDRM.isDRM(strPathName, this) > 0 && !oDRM.isActionSupported() ) {
				onToastMessage(getString(R.string.cm_err_drm_forward_locked));
				return;
			}
		}
		
		Intent oIntent	= new Intent(Intent.ACTION_SEND);
		CMDefine.MimeInfo stMime = Utils.getMimeInfo(this, strPathName);
		if (stMime == null) {
			onToastMessage(getString(R.string.fm_err_unknown));
		} else {
			// A non-zero media type sends the content URI; otherwise the plain file URI is sent.
			if ( stMime.mediaType != 0 ) {
				oIntent.putExtra(Intent.EXTRA_STREAM, stMime.contentUri);
			} else {
				oIntent.putExtra(Intent.EXTRA_STREAM, stMime.fileUri);
			}
			// With no known MIME type one is built from the extension, so "DOC" gives
			// "application/doc".
			if ( stMime.mimeType == null) {
				stMime.mimeType = "application/" + strExt.toLowerCase();
			}
			// Plain text is also placed in the message body or EXTRA_TEXT, depending on the model
			// flags, using text read with a limit argument of 2000.
			if( stMime.mimeType.compareToIgnoreCase("text/plain") == 0 ) {
				String strContent = FileUtils.getTextFromFile(getApplicationContext(), strPathName, 2000);
				if( CMModelDefine.beAttatchTextFileToMMSBody() ){
					oIntent.putExtra("sms_body", strContent);
					oIntent.putExtra("PolarisOfficeMode", true);
				}
				if( CMModelDefine.isSendTextFileAsExtraText(this) ){
					oIntent.putExtra(Intent.EXTRA_TEXT, strContent);
					oIntent.putExtra("isSendToText", true);
				}
			}
			oIntent.putExtra("fromAppName", "PolarisOffice");
			/* video attachments are sent with a generic video subtype */
			if(CMModelDefine.isSamsungKorVer()){
				int nPos = stMime.mimeType.indexOf("/");
				String strMimeType = stMime.mimeType.substring(0, nPos);
				if((strMimeType != null) && (strMimeType.compareTo("video") == 0)){
					stMime.mimeType = strMimeType + "/*"; //set the mimetype of attachment file 
				}
			}
			oIntent.setType(stMime.mimeType);
			CharSequence title;
			if(Utils.isSKTelesysVender(this)){
				title = getString(R.string.sk_menu_title_send);
			}else{
				title = getString(R.string.po_menu_title_send);
			}
			Intent intentWrapper = Intent.createChooser(oIntent, title);
			try {
				startActivity(intentWrapper);
			} catch ( Exception ex ) {
				onToastMessage(getString(R.string.fm_err_unknown));
			}
		}		
	}
	
	public void onConfirmCreateFolder(String strName) {
		String strFolderName;
		// Joins the current folder and name without a double slash: "/" and "New" give "/New", and
		// "/sdcard" and "New" give "/sdcard/New".
		if ( m_strCurPath.compareTo("/") == 0  ) {
			strFolderName = m_strCurPath;
		} else {
			strFolderName = m_strCurPath + "/";
		}
		strFolderName += strName;
		// On releases not starting with "2", a resulting path of "/mnt" is replaced with the
		// external storage directory.
		if ( Build.VERSION.RELEASE.startsWith("2") == false &&
				strFolderName.compareToIgnoreCase("/mnt") == 0 )
				strFolderName = Environment.getExternalStorageDirectory().toString();
		if ( m_nStorageType == 1 ) {
			File file = new File(strFolderName);
			String strError = null;
			if ( !file.exists() ) {
				if ( file.mkdir() ) {
					onUpdateList();
				} else {
					// When mkdir fails, the free block count decides the message. No free blocks
					// gives insufficient memory if the folder reports itself writable, otherwise a
					// make-folder error. A StatFs error counts as zero blocks, and free blocks
					// give an unknown error.
					int nAvailBlocks = 0;
					try {
						StatFs stat = new StatFs(file.getParent());
						nAvailBlocks = stat.getAvailableBlocks();
					} catch ( IllegalArgumentException ex ) {
						strError = getText(R.string.fm_err_insufficient_memory).toString();
					}
					if ( nAvailBlocks == 0 ) {
						if ( file.canWrite() ) {
							strError = getText(R.string.fm_err_insufficient_memory).toString();
						} else {
							strError = getText(R.string.dm_fail_to_make_folder).toString();
						}
					} else {
						strError = getText(R.string.fm_err_unknown).toString();
					}
				}
			} else {
				strError = getText(R.string.fm_err_already_exist).toString();
			}
			if ( strError != null ) {
				onToastMessage(strError);
			}
		} else if ( m_nStorageType == 2 || m_nStorageType == 3) {
			onPostAction(FMACTION_WEB_STORAGE_CREATE, null, strFolderName);
		}
	}

	public void onConfirmRename(FileListItem item, String strNewName, boolean bChangeExt) {
		boolean bShowExt;
		// Only local items follow the show-extension setting; web items are renamed with the
		// extension hidden.
		if ( item.type == 1 ) {
			bShowExt = getShowExt();
		} else {
			bShowExt = false;
		}
		if(bChangeExt == false){
			String strExt = "";
			int i = strNewName.lastIndexOf(".");
			if (i >= 0) {
				strExt = strNewName.substring(i + 1);
			}
			// If the user typed a different extension while extensions are shown, a confirmation
			// dialog opens instead. Renaming report.doc to report.txt reaches renameExtDlg, and
			// its confirmation calls back with bChangeExt true.
			if(bShowExt == true && item.ext != null  &&	item.ext.length() != 0 && item.ext.compareToIgnoreCase(strExt) != 0){
				m_oFileDialog = new FileManagerDialog(this, item);
				m_oFileDialog.renameExtDlg(strNewName);
				return;
			}
		}
		if ( item.type != 1 ) {
			// Web renames put back the hidden extension, so "b" for a doc item becomes "b.doc",
			// then queue RENAME.
			if ( bShowExt == false && item.ext != null && item.ext.length() != 0 ) {
				strNewName = strNewName + "." + item.ext;
			}
			onPostAction(FMACTION_WEB_STORAGE_RENAME, item, strNewName);
		} else {
			// Local renames put the single item into the shared list for FileManager and clear it
			// afterwards, whether the rename worked or not.
			m_oSelectedList.clear();
			m_oSelectedList.add(item);
			FileManager manager = FileManager.getInstance();
			manager.setItemList(m_oSelectedList);
			int nError = manager.rename(m_oRootContext, strNewName, bShowExt);
			if ( nError == 0 ) {
				onUpdateMedia();
			} else {
				String errMessage = FileError.getErrorMessage(this, nError);
				onToastMessage(errMessage);
			}
			m_oSelectedList.clear();
		}
	}
	
	public void onConfirmDelete() {
		MyApplication.setButtonEnable(true);
		// Runs the delete of the items already placed in FileManager by fileOperationDelete, as
		// async operation 2, which isLocalOperation counts as local.
		FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, null, uiUpdateHandler);
		m_oAsyncController = new FileAsyncController(2, null, handler, false);
		m_oAsyncController.start();
	}
	
	public void onCreateEvent() {
		
		if(isUpdatable() == false)
		{
			MyApplication.setButtonEnable(true);
		}
		else
		{
			// The create button depends on storage type: the account list adds an account, local
			// storage opens the new-document popup, and web storage opens the create-folder
			// dialog.
			switch ( m_nStorageType ) {
			case 0 :
				if(Utils.isNetworkConnected(this) == false)
				{
					onToastMessage(getString(R.string.cm_err_network_connect));
					break;
				}
				Intent accountAddIntent = new Intent(this, AddAccount.class);
				startActivityForResult(accountAddIntent, 4104);
				break;
			case 1 :		
				m_oMenuAdapter = new IconMenuAdapter(this, 0);
				
				m_oIconMenuPopup = new AlertDialog.Builder(this)
					.setTitle(R.string.po_menu_item_new)
					.setAdapter(m_oMenuAdapter, m_oListListener)
					.create();
				
				// The popup turns the button gate back on when it closes or on any key. Search and
				// menu keys are swallowed so they cannot open another screen over it.
				m_oIconMenuPopup.setOnCancelListener( new DialogInterface.OnCancelListener(){
					@Override
					public void onCancel(DialogInterface di) {
						MyApplication.setButtonEnable(true);
					}});
				
				m_oIconMenuPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						
						MyApplication.setButtonEnable(true);
						
						switch (keyCode) {
						
						case KeyEvent.KEYCODE_SEARCH:
							return true;
						case KeyEvent.KEYCODE_MENU:
							return true;
						}
						
						return false;
					}
				});
				
				m_oIconMenuPopup.setCanceledOnTouchOutside(false);
				m_oIconMenuPopup.show();
				break;
			case 2 :
			case 3 :
				if(Utils.isNetworkConnected(this) == false){
					MyApplication.setButtonEnable(true);
					onToastMessage(getString(R.string.cm_err_network_connect));
					return;
				}
				m_oFileDialog = new FileManagerDialog(this, null);
				m_oFileDialog.createFolderDlg(decideFolderName(), m_strCurPath);
				break;
			default :
				break;
			}
		}
	}
	
	public void onSearchEvent()
	{
		if ( isUpdatable() == false )
		{
			MyApplication.setButtonEnable(true);
		}
		else
		{
			// Search is not offered in the account list; the gate is re-enabled so the button
			// works again.
			if ( m_nStorageType != 0 )
				fileOperationSearch(0, "");
			else
				MyApplication.setButtonEnable(true);
		}
	}
	
	public void onPostAction(int nAction) {
		// Queues an action with no item or name; the last item and name set stay in the fields.
		m_nAction = nAction;
		m_oHandler.post(m_runAction);
	}
	
	private void onPostAction(int nAction, FileListItem oItem, String strName){
		m_nAction = nAction;
		m_oPostItem = oItem;
		m_strPostName = strName;
		m_oHandler.post(m_runAction);
	}
	
	public void onCloseThread() {
		// Hides and drops the web progress spinner; it is reached through
		// FMACTION_WEB_STORAGE_CLOSE after create, rename or delete ends.
		if ( m_oWebProgress.isShowing() )
			m_oWebProgress.dismiss();

		m_oWebProgress = null;
	}	
	
	/**
	 * Builds the full path and asks FileManager whether it exists in the given storage. With item
	 * null, the current folder and storage are used and the name is taken as is. With an item, a
	 * file whose extension is hidden gets it added back, so "Report" with ext "doc" checks
	 * "Report.doc".
	 */
	public boolean isAlreadyExist(String strName, FileListItem item) {
		int nStorageType;
		String strPath;
		String strFileName;
		if ( item != null ) {
			boolean bShowExt;
			if ( item.type == 1 ) {
				bShowExt = getShowExt();
			} else {
				bShowExt = false;
			}
			nStorageType = item.type;
			strPath = item.getPath();
			if ( bShowExt != false || item.isFolder || item.ext == null || item.ext.length() == 0 ) {
				strFileName = strName.trim();
			} else {
				strFileName = strName.trim() + "." + item.ext;
			}
		} else {
			nStorageType = m_nStorageType;
			strPath = m_strCurPath;
			strFileName = strName;
		}
		String strFullPath;
		if ( strPath.compareTo("/") == 0  ) {
			strFullPath = strPath + strFileName;
		} else {
			strFullPath = strPath + "/" + strFileName;
		}
		FileManager manager = FileManager.getInstance();
		return manager.isExist(strFullPath, nStorageType, m_strStorageId);
	}

	@Override
	protected void makeRootList() {
		// Going back to the root queues LOGOUT, which only tells the parent screen the current
		// storage type.
		onPostAction(FMACTION_WEB_STORAGE_LOGOUT);
		
		super.makeRootList();
	}

	private void fileOperationLogin(FileListItem item) {
		// Service 1 accounts become storage type 2 and service 2 accounts type 3. Without a saved
		// password, the account edit screen opens (request 256 or 257) instead of logging in.
		switch ( item.serviceType ) {
		case 1 :
			m_strLoginId = item.name;
			m_nLoginType = 2;
			m_oSelectedItem = item.clone();
			
			if ( item.password == null || item.password.length() == 0 ) {
				if(Utils.isNetworkConnected(this) == false)
				{
					onToastMessage(getString(R.string.cm_err_network_connect));
					return;
				}
				Intent accountAddIntent = new Intent(this, AddAccountEdit.class);
				accountAddIntent.putExtra("key_account_type", 1);
				startActivityForResult(accountAddIntent, 256);
				return;
			}
			break;
		case 2 :
			m_strLoginId = item.name;
			m_nLoginType = 3;
			m_oSelectedItem = item.clone();
			
			if ( item.password == null || item.password.length() == 0 ) {
				if(Utils.isNetworkConnected(this) == false)
				{
					onToastMessage(getString(R.string.cm_err_network_connect));
					return;
				}
				Intent accountAddIntent = new Intent(this, AddAccountEdit.class);
				accountAddIntent.putExtra("key_account_type", 2);
				startActivityForResult(accountAddIntent, 257);
				return;
			}
			break;
		}
		
		WebStorageAPI api = WebStorageAPI.getInstance();
		// An existing session skips the network and completes the login at once; otherwise a
		// LoginThread runs, and its finished message (arg1 10) queues the same LOGIN action.
		if ( api.isLogin(item.serviceType, item.name, item.password) ) {
			onPostAction(FMACTION_WEB_STORAGE_LOGIN);
		} else {
			loginWebStorage(item.serviceType, item.name, item.password, false);
		}
	}
	
	private boolean isOperationExist() {
		return m_oSelectedList != null && m_oSelectedList.size() != 0;
	}

	private void fileOperationAddToFavorite(FileListItem item) {
		// Builds the full path from folder, name and extension, so "report" with "doc" in /sdcard
		// becomes "/sdcard/report.doc".
		String strPathName = m_strCurPath + "/" + item.name;
		if (item.ext != null && item.ext.length() > 0) {
			strPathName = strPathName + "." + item.ext;
		}
		
		FavoriteListManager manager = FavoriteListManager.getInstance(this);
		manager.InsertFileInfoToDB(strPathName);
		onToastMessage(getString(R.string.po_msg_added_favorite));
	}

	private void fileOperationNew(int nFileType, String strDstPath) {
		// "/mnt" on ICS, and on ASUS "/" or "/mnt", become the external storage path; "/Removable"
		// on ASUS becomes the external SD card path.
		if ( Utils.isICS() && strDstPath.compareToIgnoreCase("/mnt") == 0 )
			strDstPath = Environment.getExternalStorageDirectory().toString();
		if(Utils.isASUSVender(this) == true) {
			if (strDstPath.compareToIgnoreCase("/") == 0 || strDstPath.compareToIgnoreCase("/mnt") == 0 )
				strDstPath = Environment.getExternalStorageDirectory().toString();
			else if(strDstPath.compareToIgnoreCase("/Removable") == 0) //Device Storage
				strDstPath = DeviceConfig.SDCardList.GetExternalSdCardDirectoryPath(this);
		}
		int nAvailBlocks = 0;
		try {
			StatFs stat = new StatFs(strDstPath);
			nAvailBlocks = stat.getAvailableBlocks();
		} catch ( IllegalArgumentException ex ) {}
		// Zero free blocks (or a StatFs error) stops creation with an insufficient-memory toast,
		// except on Samsung ICS when the target is an SD card directory name.
		if ( nAvailBlocks == 0 && 
				( !Utils.isSamsungVender(this) || 
				  !Utils.isICS() || 
				  !DeviceConfig.SdDetectHelper.isSdCardDirectoryName(strDstPath) ) ) {
			onToastMessage(getString(R.string.fm_err_insufficient_memory));
			return;
		}
		
		// Only a known extension for the type code leads to a free file name and a launcher start
		// with INTCMD 1; otherwise nothing happens.
		String strFileExt = FileUtils.getFileExtension(nFileType, true);
		if (strFileExt != null && strFileExt.length() != 0){
			String strName = FileUtils.decideFileName(this, strFileExt, strDstPath);

			Intent intent= new Intent(this, OfficeLauncherActivity.class);	
			intent.putExtra("key_new_file", strName);
			intent.putExtra("INTCMD",		1);
			intent.putExtra("key_caller_pkg_name", getPackageName());
			startActivityForResult(intent, 4098);	
		}
	}
	
	private void fileOperationMove(FileListItem item) {
		// Only local storage supports move. A given item replaces the selection, and null keeps
		// the multi-select list. Mode 2 marks the list as a move for fileOperationPaste, and the
		// destination comes back as result 4101.
		if ( m_nStorageType == 1 ) {
			if ( item != null ) {
				m_oSelectedList.clear();
				m_oSelectedList.add(item);
			}
			m_oSelectedList.setMode(2);
			Intent intent = new Intent(this, FileSelectActivity.class);
			intent.putExtra("key_current_folder", m_strCurPath);
			intent.putExtra("key_interanl_mode", 5);
			intent.putExtra("key_dialog_title", R.string.po_dlg_title_move_folder);
			startActivityForResult(intent, 4101);
		}
	}
	
	private void fileOperationCopy(FileListItem item) {
		if ( m_nStorageType == 1 ) {
			if ( item != null ) {
				m_oSelectedList.clear();
				m_oSelectedList.add(item);
			}
			// Same as move but in mode 1, returning as result 4102.
			m_oSelectedList.setMode(1);
			Intent intent = new Intent(this, FileSelectActivity.class);
			intent.putExtra("key_current_folder", m_strCurPath);
			intent.putExtra("key_interanl_mode", 5);
			intent.putExtra("key_dialog_title", R.string.po_dlg_title_copy_folder);
			startActivityForResult(intent, 4102);			
		}
	}
	
	private void fileOperationPaste(FileListItem item, boolean overwrite) {
		if ( isOperationExist() ) {
			FileManager manager = FileManager.getInstance();
			manager.setItemList(m_oSelectedList);
			// Mode 1 runs async operation 0 and mode 2 runs operation 1, both at minimum thread
			// priority, with progress reported through uiUpdateHandler. Other modes do nothing.
			switch ( m_oSelectedList.getMode() ) {
			case 1 :	// copy
				{
					FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, item, uiUpdateHandler);
					m_oAsyncController = new FileAsyncController(0, item, handler, overwrite);
					m_oAsyncController.setPriority( Thread.MIN_PRIORITY );
					m_oAsyncController.start();
				}
				break;
			case 2 :	// move
				{
					FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, item, uiUpdateHandler);
					m_oAsyncController = new FileAsyncController(1, item, handler, overwrite);
					m_oAsyncController.setPriority( Thread.MIN_PRIORITY );
					m_oAsyncController.start();
				}
				break;
			}
		}
	}

	private void fileOperationDelete(FileListItem item)
	{
		if ( item != null ) {
			m_oSelectedList.clear();
			m_oSelectedList.add(item);
		}
		// Mode 0 and the item list are set in FileManager before the dialog, because
		// onConfirmDelete starts the delete from that state.
		m_oSelectedList.setMode(0);
		FileManager manager = FileManager.getInstance();
		manager.setItemList(m_oSelectedList);
		
		// Web deletes need a network connection, and FileManager.isEmpty must return true, or a
		// folder-not-empty toast is shown.
		if ( m_oSelectedList.getType() != 1 ) {
			if(Utils.isNetworkConnected(this) == false)
			{
				MyApplication.setButtonEnable(true);
				onToastMessage(getString(R.string.cm_err_network_connect));
				return;
			}
			m_oSelectedList.setUserInfo(m_strStorageId, "");			
			if ( manager.isEmpty() == false ) {
				onToastMessage(getString(R.string.fm_err_folder_not_empty));
				MyApplication.setButtonEnable(true);
				return;
			}
		}
		
		boolean bIsFile = false;
		boolean bIsFolder = false;
		// Stops scanning once both a folder and a file are seen. Folders only give the folder
		// message, files only give the file message, and a mix (or no valid items) gives the
		// plural message.
		for ( int i = 0; i < m_oSelectedList.size(); i++ ) {
			FileListItem deleteItem = m_oSelectedList.get(i);
			if ( deleteItem == null )
				continue;
			if ( deleteItem.isFolder == true ) {
				bIsFolder = true;
			} else {
				bIsFile = true;
			}
			if ( bIsFolder && bIsFile )
				break;
		}
		
		int messageID = 0;
		if ( bIsFolder && !bIsFile ) {
			messageID = R.string.cm_msg_delete_folder;
		} else if ( !bIsFolder && bIsFile ) {
			messageID = R.string.cm_msg_delete_file;
		} else {
			messageID = R.string.cm_msg_delete_files;
		}
		
		m_oFileDialog = new FileManagerDialog(this, m_oSelectedList.get(0));
		m_oFileDialog.deleteDlg(messageID);
	}
	
	private void fileOperationRename(FileListItem item)
	{
		// Web items need a network connection and always hide the extension in the rename dialog.
		boolean bShowExt = getShowExt();
		if ( item.type != 1 ) {
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
				return;
			}
			bShowExt = false;
		}
		
		m_oFileDialog = new FileManagerDialog(this, item);
		m_oFileDialog.renameFolderDlg(bShowExt);
	}
	
	private void fileOperationExtract(FileListItem item){
		unzip(item, false);
	}

	private void fileOperationSend(FileListItem item)
	{
		String strFullPath = item.getAbsolutePath();
		onAttachFile(strFullPath);
	}

	private void fileOperationProperty(FileListItem item)
	{
		Intent	intent = new Intent(this, FilePropertyActivity.class);
		ByteArrayOutputStream bo;
		try {	
			bo = new ByteArrayOutputStream(102400);
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			// Writes a clone so the listed item keeps its icon; for SD card items the icon is
			// cleared in the clone before it is written.
			FileListItem notBitmapItem = item.clone();
			if ( item.isSDCard == true ) {
				notBitmapItem.icon = null;
			}
			oo.writeObject(notBitmapItem);
			oo.close();
		} catch (IOException e) {										
			e.printStackTrace();
			String errMessage = getString(R.string.fm_err_unknown);
			onToastMessage(errMessage);
			return;
		}
		intent.putExtra("key_login_id", m_strStorageId);
		intent.putExtra("key_property", bo.toByteArray());		
		startActivity(intent);	
	}

	private void fileOperationDownload(FileListItem item)
	{	
		if ( item != null ) {
			m_oSelectedList.clear();
			m_oSelectedList.add(item);
		}
		// Folders cannot be downloaded. Any folder in the selection stops the request and
		// re-enables the button gate.
		for ( int i = 0; i < m_oSelectedList.size(); i++ ) {
			if ( m_oSelectedList.get(i).isFolder == true ) {
				MyApplication.setButtonEnable(true);
				String strText = getString(R.string.po_err_download_folder);
				onToastMessage(strText);
				return;
			}
		}
		if(Utils.isNetworkConnected(this) == false)
		{
			MyApplication.setButtonEnable(true);
			onToastMessage(getString(R.string.cm_err_network_connect));
			return;
		}
		m_oSelectedList.setMode(0);
		Intent intent = new Intent(this, FileSelectActivity.class);
		// The destination picker starts at the local root, and its answer returns as result 4103.
		intent.putExtra("key_current_folder", getRootPath(1));
		intent.putExtra("key_interanl_mode", 5);
		intent.putExtra("key_dialog_title", R.string.po_dlg_title_download_folder);
		startActivityForResult(intent, 4103);
	}
	
	private void fileOperationUpload()
	{
		// Opens the local file picker in mode 7 at the local root; chosen paths return as result
		// 4100.
		if(Utils.isNetworkConnected(this) == false)
		{
			onToastMessage(getString(R.string.cm_err_network_connect));
			return;
		}
		Intent intent = new Intent(this, FileSelectActivity.class);
		intent.putExtra("key_current_folder", getRootPath(1));
		intent.putExtra("key_interanl_mode", 7);
		intent.putExtra("key_dialog_title", R.string.po_dlg_title_upload_file);
		startActivityForResult(intent, 4100);
	}
	
	private void fileOperationSearch(int nSearchType, String strKeyword)
	{
		// Keyword search with no keyword first asks for one through InputSearchKey (result 4109),
		// guarded by m_bSearchActivity. Type searches, and keyword searches with a keyword, open
		// the result list directly.
		if ( nSearchType == 0 && 
			( strKeyword == null || strKeyword.length() == 0 ) ) {
			if ( m_bSearchActivity ) {
				MyApplication.setButtonEnable(true);
				return;
			}
			m_bSearchActivity = true;
			Intent intent = new Intent(this, InputSearchKey.class);
			intent.putExtra("key_search_path", getRootPath(m_nStorageType));
			intent.putExtra("key_storage_type", m_nStorageType);
			startActivityForResult(intent, 4109);
		} else {
			Intent intent = new Intent(this, SearchFileList.class);
			intent.putExtra("key_search_path", getRootPath(m_nStorageType));
			intent.putExtra("key_search_type", nSearchType);
			switch ( nSearchType ) {
			case 0 :	// keyword search
				intent.putExtra("key_search_key", strKeyword);
				break;
			}
			intent.putExtra("key_login_id", m_strStorageId);
			intent.putExtra("key_storage_type", m_nStorageType);
			startActivityForResult(intent, 4110);
		}
	}
	
	private void fileOperationWebLoad(FileListItem item) {
		m_oSelectedList.clear();
		m_oSelectedList.add(item);
		m_oSelectedList.setMode(0);
		// Downloads into the cache folder, first deleting any earlier copy with the same web file
		// name. If that delete fails, the load stops and m_strTempFile is cleared.
		File file = new File(FileUtils.getCacheDir(this));
		m_oActionItem = new FileListItem();
		m_oActionItem.path = file.getAbsolutePath();
		
		FileManager manager = FileManager.getInstance();
		
		m_strTempFile = file.getAbsolutePath() + "/" + item.getWebFileName();
		if ( manager.isExist(m_strTempFile) ) {
			File f = new File(m_strTempFile);
			if(f.delete() == false){
				String errMessage = getString(R.string.fm_err_unknown);
				onToastMessage(errMessage);
				m_strTempFile = "";
				return;
			}
		}
		
		onPostAction(FMACTION_WEB_STORAGE_WEBLOAD, m_oActionItem, "");
	}
	
	// Create Web Storage Access Thread
	private boolean loginWebStorage(int nService, String strId, String strPw, boolean bRefresh) {
		// Returns true only when a login thread was started. A web thread that is still alive, or
		// no network, shows a toast instead. Mode 2 is used for refresh and mode 1 for a first
		// login.
		boolean bResult = false;
		WebStorageAPI api = WebStorageAPI.getInstance();
		if ( api.checkThreadAlive() ) {
			if(Utils.isPantechVender(this) == true){
				onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			}else{
				onToastMessage(getString(R.string.fm_err_webstorage_busy));
			}
		} else {	
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, null, uiUpdateHandler);
				LoginThread thread = (LoginThread)api.createThreadByType("LOGIN", nService, strId, handler);
				thread.setPassword(strPw);
				if ( bRefresh ) {
					thread.setMode(2);
				} else {
					thread.setMode(1);
				}
				thread.start();
				bResult = true;
			}
		}
		return bResult;
	}
	
	private void createWebFolder() {
		final WebStorageAPI api = WebStorageAPI.getInstance();
		final int nService = convertTypeToService(m_nStorageType);
		// convertTypeToService returning 0 means the storage type has no service, so the request
		// stops with an unknown error.
		if ( nService == 0 ) {
			onToastMessage(getString(R.string.fm_err_unknown));
		} else {	
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				m_oWebProgress = new ProgressDialog(m_oRootContext);
				m_oWebProgress.setMessage(getString(R.string.fm_msg_progress_web_create));
				// While the spinner shows, non-system keys are swallowed with a busy toast, so the
				// user cannot close it before the worker ends.
				m_oWebProgress.setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(Utils.isSystemKey(keyCode) == true)
							return false;
						if(Utils.isPantechVender(m_oRootContext) == true){
							onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
						}else{
							onToastMessage(getString(R.string.fm_err_webstorage_busy));
						}
						return true;
					}
					});
				m_oWebProgress.setCanceledOnTouchOutside(false);
				m_oWebProgress.show();
				// The existence check runs on the UI thread; only the create call runs on a worker
				// thread, and every path ends by posting CLOSE.
				if ( api.isExist(nService, m_strStorageId, m_strPostName) ) {
					onToastMessage(getText(R.string.fm_err_already_exist).toString());
					onPostAction(FMACTION_WEB_STORAGE_CLOSE);
				} else {
					new Thread(
							new Runnable(){
								@Override
								public void run(){
									if ( api.createFolder(nService, m_strStorageId, m_strPostName) ) {
										onUpdateList();
									} else {
										onToastMessage(getText(R.string.fm_err_unknown).toString());
									}
									onPostAction(FMACTION_WEB_STORAGE_CLOSE);
								}}).start();
				}
			}
		}
	}

	private void deleteWebFile() {
		if ( m_oPostItem == null ) {
			onToastMessage(getString(R.string.fm_err_unknown));
		} else {
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				final WebStorageAPI api = WebStorageAPI.getInstance();
				final int nService = m_oPostItem.serviceType;
				
				m_oWebProgress = new ProgressDialog(m_oRootContext);
				m_oWebProgress.setMessage(getString(R.string.fm_msg_progress_web_delete));
				m_oWebProgress.setOnKeyListener(new DialogInterface.OnKeyListener(){
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(Utils.isSystemKey(keyCode) == true)
							return false;
						if(Utils.isPantechVender(m_oRootContext) == true){
							onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
						}else{
							onToastMessage(getString(R.string.fm_err_webstorage_busy));
						}
						return true;
					}
				});
				m_oWebProgress.setCanceledOnTouchOutside(false);
				m_oWebProgress.show();
				
				new Thread(
						new Runnable(){
							@Override
							public void run(){
								boolean bIsResult = false;
								// Folders and files use different API calls; success reloads the
								// list, failure shows an unknown error, and CLOSE is posted either
								// way.
								if ( m_oPostItem.isFolder ) {
									bIsResult = api.removeFolder(nService, m_strStorageId, m_oPostItem.getAbsolutePath());
								} else {
									bIsResult = api.removeFile(nService, m_strStorageId, m_oPostItem.getAbsolutePath());
								}
								if ( bIsResult ) {
									onUpdateList();
								} else {
									onToastMessage(getText(R.string.fm_err_unknown).toString());
								}
								onPostAction(FMACTION_WEB_STORAGE_CLOSE);
							}}).start();
			}
		}
	}
	
	// Rename Web Storage
	private void renameWebFile() {
		if ( m_oPostItem == null ) {
			onToastMessage(getString(R.string.fm_err_unknown));
		} else {
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				final WebStorageAPI api = WebStorageAPI.getInstance();
				final int nService = m_oPostItem.serviceType;
				
				m_oWebProgress = new ProgressDialog(m_oRootContext);
				m_oWebProgress.setMessage(getString(R.string.fm_msg_progress_web_rename));
				m_oWebProgress.setOnKeyListener(new DialogInterface.OnKeyListener(){
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(Utils.isSystemKey(keyCode) == true)
							return false;
						if(Utils.isPantechVender(m_oRootContext) == true){
							onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
						}else{
							onToastMessage(getString(R.string.fm_err_webstorage_busy));
						}
						return true;
					}
				});
				m_oWebProgress.setCanceledOnTouchOutside(false);
				m_oWebProgress.show();
				new Thread(
						new Runnable(){
							@Override
							public void run(){
								String strSource = m_oPostItem.getAbsolutePath();
								// The target keeps the parent folder, so renaming "/Docs/a.doc" to
								// "b.doc" asks for "/Docs/b.doc".
								String strTarget = m_oPostItem.getPath() + "/" + m_strPostName;
								if ( api.rename(nService, m_strStorageId, strSource, strTarget) ) {
									onUpdateList();
								} else {
									onToastMessage(getText(R.string.fm_err_unknown).toString());
								}
								onPostAction(FMACTION_WEB_STORAGE_CLOSE);
							}}).start();
			}
		}
	}

	// Upload to Web Storage
	private void uploadWebStorage() {
		WebStorageAPI api = WebStorageAPI.getInstance();
		// Only one web thread may run at a time. Otherwise the selection, with the account set and
		// mode 0, is uploaded to m_oPostItem, and progress and the result arrive through
		// uiUpdateHandler.
		if ( api.checkThreadAlive() ) {
			if(Utils.isPantechVender(this) == true){
				onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			}else{
				onToastMessage(getString(R.string.fm_err_webstorage_busy));
			}
		} else {
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				FileManager manager = FileManager.getInstance();
				m_oSelectedList.setUserInfo(m_strStorageId, "");
				m_oSelectedList.setMode(0);
				manager.setItemList(m_oSelectedList);
				FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, null, uiUpdateHandler);
				int nError = manager.upload(handler, m_oPostItem, true);
				if ( nError != 0 ) {
					String errMessage = FileError.getErrorMessage(this, nError);
					onToastMessage(errMessage);
				}
			}
		}
	}

	// Download File From Web Storage
	private void downloadWebStorage() { 
		WebStorageAPI api = WebStorageAPI.getInstance();
		// Same gating as upload. The download lands in m_oPostItem's folder, and m_nDownloadMode
		// was set by the queued action beforehand.
		if ( api.checkThreadAlive() ) {
			if(Utils.isPantechVender(this) == true){
				onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			}else{
				onToastMessage(getString(R.string.fm_err_webstorage_busy));
			}
		} else {
			if(Utils.isNetworkConnected(this) == false)
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				FileManager manager = FileManager.getInstance();
				m_oSelectedList.setUserInfo(m_strStorageId, "");
				m_oSelectedList.setMode(0);
				manager.setItemList(m_oSelectedList);
				FileAsyncControlHandler handler = new FileAsyncControlHandler(m_oRootContext, null, uiUpdateHandler);
				int nError = manager.download(handler, m_oPostItem, true);
				if ( nError != 0 ) {
					String errMessage = FileError.getErrorMessage(this, nError);
					onToastMessage(errMessage);
				}
			}
		}
	}
	
	private void openWebStorage() {
		Intent intent = new Intent(this, OfficeLauncherActivity.class);
		intent.putExtra("INTCMD", 0);
		// Opens the cached copy written by the web load; request code 4098 reloads the list on
		// return.
		intent.putExtra("key_filename", m_strTempFile);	
		intent.putExtra("key_caller_pkg_name", getPackageName());
		startActivityForResult(intent, 4098);
	}
	
	private void setContext(int nStorageType) {
		// Tells the parent tab screen which storage type is showing; nothing happens outside an
		// OfficeMainActivity.
		Activity act = getParent();
		if ( act instanceof OfficeMainActivity ) {
			((OfficeMainActivity)act).setContext(this, nStorageType);
		}
	}

	public IntentFilter getSdcardIntentFilter()
	{
		
		IntentFilter f = new IntentFilter();
		f.addAction(Intent.ACTION_MEDIA_MOUNTED);
		f.addAction(Intent.ACTION_MEDIA_SHARED);
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
		f.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		f.addAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		f.addAction(Intent.ACTION_MEDIA_EJECT);
		f.addAction(Intent.ACTION_MEDIA_NOFS);
		f.addAction(Intent.ACTION_MEDIA_REMOVED);
		// Media broadcasts carry file: URIs, so without this data scheme the filter would match
		// none of these actions.
		f.addDataScheme("file");
		
		return f;
	}

	@Override
	public void isSdCardAction(String action) {
		// Only local storage reacts to SD card events. An open file dialog is told, a vanished
		// folder resets browsing, a vanished selected item closes the context menu, and the parent
		// screen's create and search buttons are refreshed.
		if ( m_nStorageType == 1 ) {
			if ( m_oFileDialog != null &&
				 m_oFileDialog.isShowing() ) {
				m_oFileDialog.onSDCardRemoved();
			}
			File folder = new File(m_strCurPath);
			if ( folder.exists() == false ) {
				closeContextMenu();
				initState();
			}
			if (m_oSelectedItem != null ) {
				File selItem = new File(m_oSelectedItem.getAbsolutePath());
				if ( selItem.exists() == false )
					closeContextMenu();
			}
			onUpdateList();
			Activity act = getParent();
			if ( act instanceof OfficeMainActivity ) {
				((OfficeMainActivity)act).setBtnCreate(m_nStorageType);
				((OfficeMainActivity)act).setBtnSearch(m_nStorageType);
				
			}
		}
	}
	
	private void unzip(FileListItem item, boolean bFront){
		if(item != null){
			// The ANSI character set for the current locale is passed to the handler for decoding
			// entry names; creating the handler starts the extraction flow.
			int nLocale = Utils.getLocaleType(getResources().getConfiguration().locale);
			String strANSICharSet = Utils.getANSICharSet(nLocale);
			unzipProgressHandler = new UnzipProgressHandler(this, item, bFront, strANSICharSet);
		}
	}

	/**
	 * Builds the options menu for the current storage type and select mode.
	 */
	private void setMenuItems(Menu menu) {
    	int nOrder = Menu.NONE;
 
    	// No options menu is built while updates are blocked.
    	if(isUpdatable() == false)
    		return;
    	
        // The account list gets add-account (not on Samsung) and settings; id 28 is not in
        // onOptionsItemSelected's switch, so it reaches the superclass.
        if ( m_nStorageType == 0 )
        {
        	if(Utils.isSamsungVender(this) == false){
        		menu.add(Menu.NONE, 28, nOrder++, R.string.po_menu_item_new_account).setIcon(R.drawable.menu_icon_addaccount_n);
        	}
    		menu.add(Menu.NONE, 5, nOrder++, R.string.po_menu_item_setting).setIcon(R.drawable.menu_icon_setting_n);
        }
        else if ( getSelectMode() != 0 )
        {
			// Select mode shows only select all and deselect all, with the same rules as the
			// context menu.
			int nAll = m_oFileAdapter.getCount();
			if( nAll != 0){
				if ( m_oSelectedList.size() != nAll ){
					menu.add(Menu.NONE, 91, nOrder++, R.string.fm_msg_select_all).setIcon(R.drawable.menu_icon_selectall_n);
				}
				if(m_oSelectedList.size() != 0){
					menu.add(Menu.NONE, 92, nOrder++, R.string.fm_msg_deselect_all).setIcon(R.drawable.menu_icon_unselectall_n);
				}
			}
        }
        else if ( m_nStorageType == 1 )
        {
        	if(Utils.isSamsungVender(this) == false){
        		menu.add(Menu.NONE, 0, nOrder++, R.string.po_menu_item_new).setIcon(R.drawable.menu_icon_newfile_n);
				menu.add(Menu.NONE, 8, nOrder++, R.string.po_menu_item_search_file).setIcon(R.drawable.menu_icon_search_n);
        	}
			menu.add(Menu.NONE, 6, nOrder++, R.string.po_menu_item_select).setIcon(R.drawable.menu_icon_managefile_n);
			if(Utils.isSamsungVender(this) == false){
				menu.add(Menu.NONE, 9, nOrder++, R.string.po_menu_item_search_type).setIcon(R.drawable.menu_icon_filebytype_n);
			}		
			menu.add(Menu.NONE, 3, nOrder++, R.string.po_menu_item_sort).setIcon(R.drawable.menu_icon_sortby_n);
    		menu.add(Menu.NONE, 5, nOrder++, R.string.po_menu_item_setting).setIcon(R.drawable.menu_icon_setting_n);
        }
        else
        {
        	// Web storage adds upload and, for three vendors, refresh (id 4), which repeats the
        	// login.
        	if(Utils.isSamsungVender(this) == false){
         		menu.add(Menu.NONE, 27, nOrder++, R.string.po_menu_item_new_folder).setIcon(R.drawable.menu_icon_newfolder_n);
         		menu.add(Menu.NONE, 8, nOrder++, R.string.po_menu_item_search_file).setIcon(R.drawable.menu_icon_search_n);
        	}
        	menu.add(Menu.NONE, 6, nOrder++, R.string.po_menu_item_select).setIcon(R.drawable.menu_icon_managefile_n);
        	menu.add(Menu.NONE, 1, nOrder++, R.string.po_menu_item_upload).setIcon(R.drawable.menu_icon_updownload_n);
			menu.add(Menu.NONE, 3, nOrder++, R.string.po_menu_item_sort).setIcon(R.drawable.menu_icon_sortby_n);
			if ( Utils.isPantechVender(this) || 
				 Utils.isSKTelesysVender(this) || 
				 Utils.isSamsungVender(this)	) {
				menu.add(Menu.NONE,
						 4,
						 nOrder++,
						 R.string.po_menu_item_refresh).setIcon(R.drawable.menu_icon_refresh);
			}
			menu.add(Menu.NONE, 5, nOrder++, R.string.po_menu_item_setting).setIcon(R.drawable.menu_icon_setting_n);
        }
	}

	private void sort(int nField) {
		// The field is stored and the adapter reset to ascending only when it changes; the list is
		// sorted and reloaded every time.
		if (m_oFileAdapter.getSortField() != nField) {
			if (m_oSetting == null)
				m_oSetting = RuntimeConfig.getInstance();
			m_oSetting.setSortField(this, nField);
			m_oFileAdapter.setSortField(nField);
			m_oFileAdapter.setAscending();
		}
		m_oFileAdapter.sortFileList();
		onUpdateList();
	}
	
	private String decideFolderName() {
		// Numbers names from 001 upward until one is free, so with Folder001 and Folder002 present
		// the result is Folder003.
		String prefix;
		if ( CMModelDefine.isSamsungGlobalVer() ) {
			prefix = new String(getString(R.string.po_menu_title_folder));
		} else {
			prefix = new String(getString(R.string.cm_default_folder_name));
		}
		int nIndex = 1;
		String strNewFolder = prefix + String.format("%03d", nIndex++);
		while ( isAlreadyExist(strNewFolder, null) ) {
			strNewFolder = prefix + String.format("%03d", nIndex++);
		}
		return strNewFolder;
	}
	
	/**
	 * One row of an icon-list popup: the id that m_oListListener switches on, an icon resource (-1
	 * for sort rows) and a label.
	 */
	private class IconMenu {
		String m_strName;
		int	  m_nIconId;
		int	  m_nMenuId;
		
		public IconMenu(int nMenuId, int nIconId, String strName) {
			m_nMenuId	= nMenuId;
			m_nIconId	= nIconId;
			m_strName	= strName;
		}
	}
	
	/**
	 * Adapter for the three icon-list popups: 0 new document, 3 sort and 9 search by type. The
	 * rows are fixed when it is built, so onLocaleChanged builds a new one.
	 */
	private class IconMenuAdapter extends BaseAdapter {
		
		private int m_nMenuId;
		private ArrayList<IconMenu>	m_oItemList = new ArrayList<IconMenu>();
		private LayoutInflater	m_oInflater;
		private boolean	mIsRtol	= false;
    	/**
    	 * Text colour list: white while pressed, black otherwise.
    	 */
    	ColorStateList clrState = new ColorStateList(
    	        new int[][]{
    	            new int[]{ android.R.attr.state_pressed },
    	            new int[]{ }},
    	        new int[]{
    	            Color.WHITE,
    	            Color.BLACK}
    	        );
    	
		public IconMenuAdapter(Context context, int nMenuId) {
			m_oInflater = LayoutInflater.from(context);
			m_nMenuId = nMenuId;
			mIsRtol = Utils.isRtolLocaleType(getResources());
			initializeList();
		}

		@Override
		public int getCount() {
			return m_oItemList.size();
		}

		@Override
		public Object getItem(int position) {
			// An empty list returns null; otherwise the position must be valid.
			return 0 == m_oItemList.size() ? null : m_oItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Holder cached in the row's tag so reused rows skip the findViewById lookups.
			class ViewHolder {
				ImageView m_imgIcon;
				TextView  m_tvItem;
				ImageView m_imgStat;
			}
			ViewHolder holder;
			LinearLayout content;
			
			if ( convertView  == null  ) {
				convertView = m_oInflater.inflate(R.layout.cm_icon_menu_item, null);
				holder = new ViewHolder();
				holder.m_tvItem = (TextView) convertView.findViewById(R.id.cm_menu_name);
				holder.m_imgIcon = (ImageView) convertView.findViewById(R.id.cm_menu_icon);
				holder.m_imgStat = (ImageView) convertView.findViewById(R.id.cm_menu_stat);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();				
			}
			holder.m_tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(getBaseContext()));
			if(Utils.isSamsungVender(m_oInflater.getContext()) == true){
				holder.m_tvItem.setTextColor(clrState);
			}
			String strOSVerion = android.os.Build.VERSION.RELEASE;
			holder.m_tvItem.setTextColor(Color.BLACK);
			 
			content = (LinearLayout) convertView.findViewById(R.id.cm_menu_item);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)content.getLayoutParams();
			lp.rightMargin = 0; 			
			final IconMenu item = m_oItemList.get(position);
			switch ( m_nMenuId ) {
			case 0 :	// new
				holder.m_tvItem.setText(item.m_strName);
				holder.m_imgIcon.setBackgroundResource(item.m_nIconId);
				holder.m_tvItem.setVisibility(View.VISIBLE);
				holder.m_imgIcon.setVisibility(View.VISIBLE);
				holder.m_imgStat.setVisibility(View.GONE);
				break;
			case 3 :	// sort
				holder.m_tvItem.setText(item.m_strName);
				holder.m_tvItem.setVisibility(View.VISIBLE);
				if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
					holder.m_imgStat.setBackgroundResource(R.drawable.sk_btn_radio_off);
					holder.m_imgStat.setVisibility(View.VISIBLE);
				}else{
					holder.m_imgStat.setBackgroundResource(R.drawable.ico_check_n);
					holder.m_imgStat.setVisibility(View.INVISIBLE);
				}
				// mark the current sort field
				int nField = m_oSetting.getSortField(OfficeFileManager.this);
				// Marks the current sort field: field 1 with row 30, 2 with 31, 3 with 32 and 4
				// with 33. SK Telesys rows switch to a checked radio image; others show the check
				// icon that was hidden.
				switch ( nField ) {
				case 1 :
					if ( item.m_nMenuId == 30 ) {
						if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
							holder.m_imgStat.setBackgroundResource(R.drawable.sk_btn_radio_on);
						}else{
							holder.m_imgStat.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 2 :
					if ( item.m_nMenuId == 31 ) {
						if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
							holder.m_imgStat.setBackgroundResource(R.drawable.sk_btn_radio_on);
						}else{
							holder.m_imgStat.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 3 :
					if ( item.m_nMenuId == 32 ) {
						if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
							holder.m_imgStat.setBackgroundResource(R.drawable.sk_btn_radio_on);
						}else{
							holder.m_imgStat.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 4 :
					if ( item.m_nMenuId == 33 ) {
						if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
							holder.m_imgStat.setBackgroundResource(R.drawable.sk_btn_radio_on);
						}else{
							holder.m_imgStat.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				holder.m_imgIcon.setVisibility(View.GONE);
				
				// Sort rows leave 75 pixels for the status icon, on the left in right-to-left
				// locales and on the right otherwise.
				if(mIsRtol){
					lp.leftMargin = 75;
				}else{
					lp.rightMargin = 75;
				}
				
				break;
			case 9 :	// search by type
				holder.m_tvItem.setText(item.m_strName);
				holder.m_imgIcon.setBackgroundResource(item.m_nIconId);
				holder.m_tvItem.setVisibility(View.VISIBLE);
				holder.m_imgIcon.setVisibility(View.VISIBLE);
				holder.m_imgStat.setVisibility(View.GONE);
				break;
			}
			content.setLayoutParams(lp);			
			return convertView;
		}
		
		private void initializeList() {
			m_oItemList.clear();
			switch ( m_nMenuId ) {
			case 0 :	// new
				// Samsung lists both document formats plus new folder. Other vendors list three
				// types, plus new folder only when the current path contains the external storage
				// path.
				if(Utils.isSamsungVender(m_oInflater.getContext()) == true){
					m_oItemList.add(new IconMenu(20, R.drawable.ico_file_word, getString(R.string.po_menu_item_new_doc) + " (97-2003)"));
					m_oItemList.add(new IconMenu(21, R.drawable.ico_file_docx, getString(R.string.po_menu_item_new_doc) + " (2007)"));
					m_oItemList.add(new IconMenu(22, R.drawable.ico_file_sheet, getString(R.string.po_menu_item_new_xls) + " (97-2003)"));
					m_oItemList.add(new IconMenu(23, R.drawable.ico_file_xlsx, getString(R.string.po_menu_item_new_xls) + " (2007)"));
					m_oItemList.add(new IconMenu(24, R.drawable.ico_file_ppt, getString(R.string.po_menu_item_new_ppt) + " (97-2003)"));
					m_oItemList.add(new IconMenu(25, R.drawable.ico_file_pptx, getString(R.string.po_menu_item_new_ppt) + " (2007)"));
					m_oItemList.add(new IconMenu(27, R.drawable.ico_file_folder, getString(R.string.po_menu_item_new_folder)));
				}else{
					m_oItemList.add(new IconMenu(20, R.drawable.ico_file_word, getString(R.string.po_menu_item_new_doc)));
					m_oItemList.add(new IconMenu(22, R.drawable.ico_file_sheet, getString(R.string.po_menu_item_new_xls)));
					m_oItemList.add(new IconMenu(24, R.drawable.ico_file_ppt, getString(R.string.po_menu_item_new_ppt)));
					if(getCurPath().contains(Environment.getExternalStorageDirectory().getAbsolutePath())){								
						m_oItemList.add(new IconMenu(27, R.drawable.ico_file_folder, getString(R.string.po_menu_item_new_folder)));
					}
				}
				break;
			case 3 :	// sort
				if(Utils.isSKTelesysVender(m_oInflater.getContext()) == true){
					m_oItemList.add(new IconMenu(31, -1, getString(R.string.sk_menu_item_sort_date)));
					m_oItemList.add(new IconMenu(30, -1, getString(R.string.sk_menu_item_sort_name)));
					// Size sorting is not offered for storage type 2.
					if ( m_nStorageType != 2 )
						m_oItemList.add(new IconMenu(32, -1, getString(R.string.sk_menu_item_sort_size)));
					m_oItemList.add(new IconMenu(33, -1, getString(R.string.sk_menu_item_sort_type)));
				}else{
					m_oItemList.add(new IconMenu(30, -1, getString(R.string.po_menu_item_sort_name)));
					m_oItemList.add(new IconMenu(31, -1, getString(R.string.po_menu_item_sort_date)));
					if ( m_nStorageType != 2 )
						m_oItemList.add(new IconMenu(32, -1, getString(R.string.po_menu_item_sort_size)));
					m_oItemList.add(new IconMenu(33, -1, getString(R.string.po_menu_item_sort_type)));
				}
				break;
			case 9 :	// search by type
				m_oItemList.add(new IconMenu(40, R.drawable.ico_file_word, getString(R.string.po_menu_item_search_doc)));
				m_oItemList.add(new IconMenu(41, R.drawable.ico_file_sheet, getString(R.string.po_menu_item_search_xls)));
				m_oItemList.add(new IconMenu(42, R.drawable.ico_file_ppt, getString(R.string.po_menu_item_search_ppt)));
				m_oItemList.add(new IconMenu(43, R.drawable.ico_file_pdf, getString(R.string.po_menu_item_search_pdf)));
				break;
			}
		}		
	}
	
	private DialogInterface.OnClickListener m_oListListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any popup pick re-enables the button gate before the action runs.
			MyApplication.setButtonEnable(true);
			IconMenu item = (IconMenu)m_oMenuAdapter.getItem(which);
			String strSDDevice = DeviceConfig.SDCardList.GetSdCardDirectoryPath(getApplicationContext());
			int nMenuId;
			// isExternalStorageRemovable is read into this variable, and when it is true the SD
			// mount checks below run.
			boolean bUnmountedSDCard = android.os.Environment.isExternalStorageRemovable();
			switch ( item.m_nMenuId ) {
			case 24:	// new ppt
			case 25:	// new pptx
			case 20 :	// new doc
			case 21:	// new docx
			case 22 :	// new xls
			case 23:	// new xlsx
				// On LG ICS with removable storage, a new document is refused with a no-SD-card
				// toast when the SD card path is known but not mounted.
				if(Utils.isICS() &&
						Utils.isLGVender(getApplicationContext()) == true && bUnmountedSDCard == true){
					if(strSDDevice != null){
						if(DeviceConfig.SdDetectHelper.isExternalSdCardMount(getApplicationContext(), strSDDevice) == false){
							String strMessage = getResources().getString(R.string.fm_msg_no_sdcard);
							onToastMessage(strMessage);
							break;
						}
					}
				}
				// map the menu item to the new file content type
				nMenuId = 1;
				// Maps rows 20 to 25 to the type codes FileUtils.getFileExtension takes: 20 gives
				// 1, 21 gives 4, 22 gives 3, 23 gives 6, 24 gives 2 and 25 gives 5.
				if ( item.m_nMenuId == 20 )
					nMenuId = 1;
				else if ( item.m_nMenuId == 21 ) {
					nMenuId = 4;
				}else if ( item.m_nMenuId == 22 )
					nMenuId = 3;
				else if ( item.m_nMenuId == 23 ) {
					nMenuId = 6;
				} else if ( item.m_nMenuId == 24 )
					nMenuId = 2;
				else if ( item.m_nMenuId == 25 ) {
					nMenuId = 5;
				}
				fileOperationNew(nMenuId, m_strCurPath);
				break;
			case 26 :	// new from template
				Intent intent = new Intent(OfficeFileManager.this, TemplateListActivity.class);
				startActivityForResult(intent, 4112);
				break;
			case 27 :	// new folder
			{
				if(m_nStorageType != 1 &&
					Utils.isNetworkConnected(OfficeFileManager.this) == false)
				{
					String err_network = getString(R.string.cm_err_network_connect);
					onToastMessage(err_network);
					break;
				}
				// New folder needs a network connection outside local storage and, with removable
				// storage, a mounted SD card when its path is known.
				if(bUnmountedSDCard == true) {
					if (strSDDevice != null) {
						if (DeviceConfig.SdDetectHelper.isExternalSdCardMount(getApplicationContext(), strSDDevice) == false) {
							String strMessage = getResources().getString(R.string.fm_msg_no_sdcard);
							onToastMessage(strMessage);
							break;
						}
					}
				}
				m_oFileDialog = new FileManagerDialog(OfficeFileManager.this, null);
				m_oFileDialog.createFolderDlg(decideFolderName(), m_strCurPath);
			}
				break;
			case 30 :	// sort by name
				sort(1);
				break;
			case 31 :	// sort by date
				sort(2);
				break;
			case 32 :	// sort by size
				sort(3);
				break;
			case 33 :	// sort by type
				sort(4);
				break;
			case 40 :	// search doc
				fileOperationSearch(1, "");
				break;
			case 41 :	// search xls
				fileOperationSearch(2, "");
				break;
			case 42 :	// search ppt
				fileOperationSearch(3, "");
				break;
			case 43 :	// search pdf
				fileOperationSearch(4, "");
				break;
			}
		}		
	};
	
	/**
	 * Receives progress from async file jobs and web threads. what 1 starts a progress dialog, 2
	 * to 4 update it, 5 to 8 end it, and 9 reports a downloaded file. arg1 names the job, arg2
	 * carries a count or value, and obj carries a message text or a dialog.
	 */
	protected Handler uiUpdateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			int nArg2 = msg.arg2;
			Object obj = msg.obj;
			switch ( msg.what ) {
			case 0 :
				onInitState();
				break;
			case 1 :	// task started
				// Jobs 10 and 11, and job 12 in download mode 0, show a spinner titled with the
				// message text. Job 12 in mode 1 uses the web-load text. All other jobs get a
				// horizontal bar whose maximum is arg2.
				if ( msg.arg1 == 10 || 
				     msg.arg1 == 11 ||
				     ( msg.arg1 == 12 && m_nDownloadMode == 0 ) ) {
					startProgressing((String)obj);
				} else if ( msg.arg1 == 12 && m_nDownloadMode == 1 ) {
					startProgressing(getString(R.string.fm_msg_progress_web_load));
				} else {
					startProgressing(msg.arg1, nArg2, (String)obj);
				}
				break;
			case 2 :
				setProgressUnit(nArg2);
				break;
			case 3 :
				incrementProgressing(nArg2, (String)obj);
				break;
			case 4 :
				// Value updates are ignored for job 10.
				if ( msg.arg1 != 10 )
					setValueProgressing(nArg2, (String)obj);
				break;
			case 5 :
				stopProgressing();
				break;
			case 6 :	// task finished
				stopProgressing();
				switch ( msg.arg1 ) {
				case 10 :
					onPostAction(FMACTION_WEB_STORAGE_LOGIN);
					break;
				// A finished download in cache mode queues WEBOPEN to open the file; every
				// finished job leaves select mode.
				case 12 :
					if ( m_nDownloadMode == 1 )
						onPostAction(FMACTION_WEB_STORAGE_WEBOPEN);
					onUpdateMedia();
					break;
				default :
					onUpdateMedia();
					break;
				}
				setSelectMode(0);
				break;
			case 7 :	// task canceled
				// Cancel stops the progress and, unless the activity was destroyed, shows a cancel
				// alert. Local jobs also refresh media afterwards.
				stopProgressing();
				if(m_bIsFinish == false)
					m_oCancelDialog = Utils.showAlert(m_oRootContext, 0, R.string.fm_err_canceled_by_user);
				if ( m_oCancelDialog != null ) {
					m_oCancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
					m_oCancelDialog.setCancelable(true);
				}
				setUpdateState(false);
				if ( isLocalOperation(msg.arg1) ) {
					onUpdateMedia();
				}
				break;
			case 8 :	// task failed
				stopProgressing();
				// A failure may carry its own alert, kept in m_oFailDialog for locale updates.
				if ( obj != null && (AlertDialog)obj != null )
					m_oFailDialog = (AlertDialog)obj;
				onUpdateMedia();
				break;
			case 9 :	// downloaded file to be added to the media db
				// A downloaded file (job 12) is removed from the selection and queued as a media
				// entry for its target path, with dbAction 1.
				if ( msg.arg1 == 12 ) {
					m_oSelectedList.remove(m_nStorageType, (String)obj);
					MediaItem media = new MediaItem("");
					media.setTargetPath((String)obj);
					media.dbAction = 1;
					OfficeFileManager.onAddMedia(media);
				}
				break;
			}
		}
	};
	
	/**
	 * Async codes 0 to 3 count as local jobs, cancelled through m_oAsyncController; any other code
	 * is cancelled through WebStorageAPI.
	 */
	private boolean isLocalOperation(int nAsync) {
		boolean bResult;
		switch ( nAsync ) {
		case 0 :
		case 1 :
		case 2 :
		case 3 :
			bResult = true;
			break;
		default :
			bResult = false;
			break;
		}
		return bResult;
	}
	
	private void setProgressUnit(int nValue) {
		// Progress updates before a dialog exists, or after it closes, are ignored.
		if ( m_oProgressDialog != null ) {
			m_oProgressDialog.setProgressUnit(nValue);
		}
	}
	
	private void incrementProgressing( int aIncValue, String strInfo ) {
		if(m_oProgressDialog != null) {
			if ( strInfo != null && strInfo.length() != 0 )
				m_oProgressDialog.setMessage( strInfo );	
			m_oProgressDialog.incrementProgressBy( aIncValue );
		}
	}
	
	private void setValueProgressing(int nValue, String strInfo) {
		if ( m_oProgressDialog != null ) {
			if ( strInfo != null && strInfo.length() != 0 )
				m_oProgressDialog.setMessage(strInfo);
			m_oProgressDialog.setProgress(nValue);
		}
	}
	
	/**
	 * Spinner for web jobs. A dialog that already exists is left as is. Cancel, by button or
	 * dialog cancel, calls WebStorageAPI.cancel, and any key ends the updating state and is
	 * swallowed.
	 */
	private void startProgressing(String strTitle) {
		if ( m_oProgressDialog == null ) {
			m_strProgressDialogTitle = strTitle;
			m_oProgressDialog = new FileManagerProgressDialog(m_oRootContext);
			m_oProgressDialog.setMessage(strTitle);
			m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_oProgressDialog.setButton(
					getString(R.string.cm_btn_cancel),
					new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							WebStorageAPI api = WebStorageAPI.getInstance();
							api.cancel();
						}});
			m_oProgressDialog.setOnCancelListener(
					new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface dialog) {
							WebStorageAPI api = WebStorageAPI.getInstance();
							api.cancel();
						}});
			m_oProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override			
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
						setUpdateState(false);
						return true;
					}
				});
			m_oProgressDialog.setCanceledOnTouchOutside(false);
			m_oProgressDialog.show();
			// The screen stays on while the job runs; stopProgressing clears the flag.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private void startProgressing(final int nOperation, int nMax, String strTitle) {
		// If a dialog already exists only its maximum changes, so a job can reset the range
		// without a new dialog.
		if ( m_oProgressDialog != null ) {
			m_oProgressDialog.setMax(nMax);
		} else {
			m_strProgressDialogTitle = strTitle;
			m_nOperation = nOperation;
			m_oProgressDialog = new FileManagerProgressDialog(m_oRootContext);
			m_oProgressDialog.setTitle(strTitle);
			m_oProgressDialog.setMessage("");
			m_oProgressDialog.setMax(nMax);					
			m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			
			CMLog.d("PROGRESS", "OfficeFileManager");
			// A cancel button is added unless storage type is 3 and the operation is 2.
			if ( m_nStorageType != 3 || nOperation != 2 )
				m_oProgressDialog.setButton(getString(R.string.cm_btn_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Local jobs are stopped through the async controller; web jobs through
						// WebStorageAPI, followed by a media refresh.
						if ( isLocalOperation(nOperation) == false ) {
							WebStorageAPI api = WebStorageAPI.getInstance();
							api.cancel();
							onUpdateMedia();
						} else if ( m_oAsyncController != null ) {
							m_oAsyncController.Cancel();
						}
					}
				});
			m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if ( isLocalOperation(nOperation) == false ) {
						WebStorageAPI api = WebStorageAPI.getInstance();
						api.cancel();
						onUpdateMedia();
					} else if ( m_oAsyncController != null ) {
						m_oAsyncController.Cancel();
					}
				}
			});
			m_oProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					setUpdateState(false);
					if ( Utils.isSystemKey(keyCode) ) {
						return false;
					}
					return true;
				}});
			m_oProgressDialog.setCanceledOnTouchOutside(false);
			m_oProgressDialog.show();		
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	private void stopProgressing() {
		// Ends the updating state, lets the screen sleep, makes an open cancel alert closable and
		// drops the progress dialog. Select mode ends when nothing is left selected.
		setUpdateState(false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if ( m_oCancelDialog != null ) {
			m_oCancelDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			m_oCancelDialog.setCancelable(true);
		}
		if ( m_oProgressDialog != null ) {
			m_oProgressDialog.dismiss();
			m_oProgressDialog = null;
			
			if ( m_oSelectedList.size() == 0 ) {
				setSelectMode(0);
			}
		}	
	}

	private Toast	mScanToast = null;
	private boolean checkMediaScannerScanning()
	{
		// Shows one reused toast while the media scanner runs and returns true so callers skip the
		// change; an earlier toast is cancelled before showing again.
		if ( FileUtils.isMediaScannerScanning(this) == true ) {
    		if(mScanToast == null ){
    			mScanToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    		}else{
    			mScanToast.cancel();
    		}
    		
    		mScanToast.setText( R.string.fm_msg_progress_media_scan );
    		mScanToast.setDuration( Toast.LENGTH_LONG );
    		mScanToast.show();
    		return true;
    	}
		return false;
	}
	
	public void deleteAPKFile(){
		// Clears every .apk file, matched case-insensitively, from the app's temp folder;
		// subfolders and other files stay.
		String strTempPath = FileUtils.createCustomPath("/mnt/sdcard/.polarisOffice/polarisTemp", "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this);
		File folder = new File(strTempPath);
		if ( folder.isDirectory() ) {
			File[] files = folder.listFiles();
			for ( int i = 0; i < files.length; i++) {
				if (files[i].isFile() &&
					files[i].getName().toLowerCase().endsWith(".apk")) {
					files[i].delete();
				}
			}
		}
	}
	
	private BroadcastReceiver mBroadCastNetworkReceiver;
	private void registerBroadcastReceiver(){
		/*------------------------------------------------------
		/	BroadcastReceiver that detects network changes
		/------------------------------------------------------*/
		IntentFilter intentNetworkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// On a lost connection while browsing web storage, running transfers are cancelled, the
		// account is logged out and a network-failure alert replaces any cancel alert. Its OK
		// button or a cancel then finishes this activity.
		mBroadCastNetworkReceiver = new BroadcastReceiver(){
			
			private DialogInterface.OnCancelListener onDlgCancelListener = new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface a_dialog) {
					finish();
				}
			};
			
			private View.OnClickListener onDlgClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			};
			
			@Override
			public void onReceive(Context a_context, Intent intent) {
				if ( (m_nStorageType == 2 || m_nStorageType == 3) &&
					intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	                // Either a connected mobile or a connected Wi-Fi network counts as online, and
	                // nothing happens then.
	                if( (mobNetInfo != null && mobNetInfo.isAvailable() && mobNetInfo.isConnected()) ||
	                	(wifiNetInfo != null && wifiNetInfo.isAvailable() && wifiNetInfo.isConnected()) ){
	                } else {
	    				final int nService = convertTypeToService(m_nStorageType);
	                	WebStorageAPI.getInstance().cancel();
	                	WebStorageAPI.getInstance().logout(nService, m_strStorageId);
						
						if(m_oCancelDialog != null && m_oCancelDialog.isShowing() == true){
							m_oCancelDialog.dismiss();
							m_oCancelDialog = null;
						}

						m_oCancelDialog = Utils.showAlert(m_oRootContext, 0, R.string.fm_err_network_fail);
						m_oCancelDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
						m_oCancelDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(onDlgClickListener);
						m_oCancelDialog.setOnCancelListener(onDlgCancelListener);
						m_oCancelDialog.setCanceledOnTouchOutside(false);
	                }
				}
			}			
		};
		registerReceiver(mBroadCastNetworkReceiver, intentNetworkFilter);
	}
}
