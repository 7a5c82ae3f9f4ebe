/*
 * Shows the results of a file search over local storage or a web storage account, reading the
 * search root, type, word and account from the launching intent. The first updateList call starts
 * a background search whose results arrive as messages on uiUpdateHandler; later calls only
 * refresh the title, sort and visibility once the search has finished. Tapping a result opens
 * supported local files in the office launcher, hands zip files to an unzip handler, and for web
 * files either loads a copy into the cache and opens it or downloads it into a folder picked in
 * FileSelectActivity. Downloads are queued through onPostAction, which stores the action and
 * target and posts m_runAction. SD card mount and unmount broadcasts either rerun the search or
 * prune results whose files disappeared.
 */
package com.privenex.polarisoffice.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.async.FileAsyncController;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListAdapter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.manager.FileManager;
import com.privenex.filemanager.media.MediaItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.filemanager.porting.FileError;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;
import com.privenex.polarisoffice.OfficeLauncherActivity;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.FileSelectActivity;
import com.privenex.polarisoffice.zip.UnzipProgressHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SearchFileList extends FileBaseActivity implements SdCardListener
{
	// Field
	private SdCardEvent m_oSDReceiver	= null;
	
	/**
	 * At most one progress dialog exists, because startProgressing builds one only while this is
	 * null; cancel and stopProgressing set it back to null.
	 */
	private ProgressDialog	m_oProgressDialog = null;

	/**
	 * The title is built as title1 + " (" + count + ")" + title2; for example, a name search for
	 * "abc" with 3 hits shows the search text, then " (3) - 'abc'".
	 */
	private String		m_strTitle1		= null;
	private String		m_strTitle2		= null;

	/**
	 * Search type 0 searches by name with m_strSearchWord; types 1 to 4 search by the extensions
	 * doc, xls, ppt and pdf in updateList.
	 */
	private String		m_strSearchPath	= null;
	private int			m_nSearchType	= 0;
	private String		m_strSearchWord	= null;

	/**
	 * Set once the background search is launched, so later updateList calls only refresh the view
	 * instead of starting another search.
	 */
	private boolean		m_bSearch	= false;
	/**
	 * When true on local storage, the next finished updateList drops results whose files no longer
	 * exist, then clears the flag.
	 */
	private boolean		m_bRemove	= false;
	/**
	 * Set by uiUpdateHandler when the search or command completes; until then updateList leaves
	 * the list untouched.
	 */
	private boolean		m_bFinish	= false;
	/**
	 * True between onResume and onPause; a media-mounted broadcast restarts the search only while
	 * this is set.
	 */
	private boolean		m_bActive	= false;
	
	/**
	 * Login id from the intent, passed to the selected list's setUserInfo before searching or
	 * downloading.
	 */
	private String		m_strStorageId;
	
	private TextView	m_tvTitle = null;
	
	/**
	 * Web file the user tapped; used by the download confirmation dialog and when that dialog is
	 * relabeled on a locale change.
	 */
	private FileListItem	m_oSelectedItem = null;

	/**
	 * Destination item handed to FileManager.download; set only through onPostAction.
	 */
	private FileListItem	m_oPostItem		= null;
	/**
	 * Chooses what m_runAction does when it runs; one of the FMACTION constants below.
	 */
	private int				m_nAction		= FMACTION_NONE;
	static final int	FMACTION_NONE			= 0;
	static final int	FMACTION_WEB_STORAGE_DOWNLOAD	= 1;
	static final int	FMACTION_WEB_STORAGE_WEBLOAD	= 2;
	static final int	FMACTION_WEB_STORAGE_WEBOPEN	= 3;
	/**
	 * Holds the download destination folder: the cache directory for a web load, or the folder
	 * returned by the picker.
	 */
	private FileListItem	m_oActionItem	= null;
	// 0: download to a folder, 1: load into the cache and open
	private int				m_nDownloadMode	= -1;
	
	/**
	 * Created by unzip(); the password dialog sends it message 4 with the password, and the
	 * overwrite dialog sends message 5, so it must exist before those dialogs are shown.
	 */
	private UnzipProgressHandler	unzipProgressHandler;
	/**
	 * Cache path of a web-loaded copy, opened by openWebStorage; reset to empty when a stale copy
	 * cannot be deleted.
	 */
	private String		m_strTempFile	= "";

	/**
	 * These dialogs are kept so onLocaleChanged can relabel them while they are showing.
	 */
	private AlertDialog m_oDownloadPopup= null;
	private AlertDialog m_oDuplicatePopup=null;
	private AlertDialog m_oPasswordPopup= null;
	
	private String		m_strVendor		= "";

	/**
	 * Records whether the shared overwrite dialog was shown as id 101 (unzip) or 301 (download),
	 * so its Yes button knows which path to continue.
	 */
	private int			m_nPopupType	= 0;
	
	/**
	 * Runs on the handler's next message turn rather than inside the caller, such as a dialog
	 * click. The download mode is set before downloadWebStorage because the progress text and the
	 * completion handling in uiUpdateHandler both read it.
	 */
	private Runnable		m_runAction = new Runnable() 
	{
		@Override
		public void run() 
		{
			switch(m_nAction)
			{
			case FMACTION_WEB_STORAGE_DOWNLOAD:
				m_nDownloadMode = 0;
				downloadWebStorage();
				break;
			case FMACTION_WEB_STORAGE_WEBLOAD:
				m_nDownloadMode = 1;
				downloadWebStorage();
				break;
			case FMACTION_WEB_STORAGE_WEBOPEN:
				openWebStorage();
				break;
			}
		}		
	};
	
	/**
	 * Search type defaults to 0 and storage type to 1 (local); the search word is read only for
	 * type 0. Without extras the activity is asked to finish, but the rest of this method still
	 * runs. The adapter is set to list type 3, sorted on field 1 in ascending order.
	 */
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		m_strVendor = getString(R.string.javaui_vendor).trim();
		
		m_layoutTitle.setVisibility(View.VISIBLE);
		
		m_tvTitle = (TextView)findViewById(R.id.file_title);
		
		m_oSDReceiver = new SdCardEvent();
		m_oSDReceiver.setSdListener( this );
		// The filter adds the "file" data scheme because media mount broadcasts carry a file URI
		// and would not match without it.
		registerReceiver( m_oSDReceiver, getSdcardIntentFilter() );

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
		
		if(b != null)
		{
			m_strSearchPath		= b.getString("key_search_path");
			m_nSearchType		= b.getInt("key_search_type", 0);
			if(m_nSearchType == 0)
				m_strSearchWord	= b.getString("key_search_key");
			m_nStorageType		= b.getInt("key_storage_type", 1);
			m_strStorageId		= b.getString("key_login_id");
		}
		else
		{
			finish();
		}

		if( m_oFileAdapter == null )
			m_oFileAdapter = new FileListAdapter(this);
		
		m_oFileAdapter.setListType(3); 
		m_oFileAdapter.setSortField(1);
		m_oFileAdapter.setAscending();
		
		m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
		RuntimeConfig.getInstance().onChangeOrientation(this);
		onChangeScreen( m_nOrientation );
	}
	
	/**
	 * Storage type 1 handles local files directly; any other type treats the row as a web storage
	 * file that must be fetched first.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		FileListItem oListItem = getFileItem(position);
		
		String strPath = oListItem.getAbsolutePath();
		if(m_nStorageType == 1)
		{
			// Only a non-folder whose extension equals "zip" ignoring case goes to unzip; folders
			// fall through to the support check.
			if(oListItem.isFolder == false
					&& oListItem.ext.equalsIgnoreCase("zip"))
			{
				unzip(oListItem, true);
			}
			else if(oListItem.isSupported())
			{
				Intent i = new Intent(this, OfficeLauncherActivity.class);
				i.putExtra( "INTCMD", 0 );
				i.putExtra( "key_filename", oListItem.getAbsolutePath() );
				i.putExtra( "key_caller_pkg_name", getPackageName() );
				// Request 4098 comes back to onActivityResult, which reapplies the orientation
				// lock.
				startActivityForResult( i, 4098 );
				
				// The opened file is also stored in the recent-files database.
				RecentFileManager oRecentmanager = RecentFileManager.getInstance(this);
				oRecentmanager.InsertFileInfoToDB(oListItem.getAbsolutePath());
			}
			else
			{
				onUnknownExt(strPath);
			}
		}
		else
		{
			// Web files need a network connection; without one only a toast is shown.
			if(!Utils.isNetworkConnected(this))
			{
				onToastMessage(getString(R.string.cm_err_network_connect));
			}
			else
			{
				// A supported file passing the vendor check is loaded into the cache and opened at
				// once; every other case asks for confirmation with dialog 300 and then downloads
				// into a chosen folder.
				if( oListItem.isSupported() && Utils.isSamsungVender(this) == true )
				{
					m_oSelectedItem = oListItem;
					fileOperationWebLoad(m_oSelectedItem);
				}else
				{	
					m_oSelectedItem = oListItem;
					showDialog( 300 );
				}
			}
		}
	}

	@Override
	public void onPause()
	{
		m_bActive = false;
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// SHOW_EXT is read from the ini file, and a missing or empty value counts as "0".
		// Extensions are hidden only for type searches (type not 0) when the setting is not "1";
		// for example, type 2 with "0" hides them, while any name search shows them.
		IniFile oIniFile = new IniFile("dvToolbarConfig.ini");
		String strFilter = oIniFile.getValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT");
		if( strFilter == null || strFilter.length() == 0 )
		{
			strFilter = "0";
		}
		if( m_nSearchType != 0 && strFilter.compareTo( "1" ) != 0 )
		{
			setShowExt( false );
		}
		else
		{
			setShowExt( true );
		}
		
		// For local storage m_bRemove is re-armed on each resume; if the search already finished,
		// the list is refreshed so files deleted while the activity was in the background are
		// pruned.
		if(m_bRemove == false && m_nStorageType == 1)
		{
			m_bRemove = true;
			if(m_bFinish == true)
				onUpdateList();
		}
		m_bActive = true;
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		if(m_oSDReceiver != null) unregisterReceiver( m_oSDReceiver );
		super.onDestroy();
	}

	/**
	 * These ids are dropped from the managed dialog cache so the next showDialog rebuilds them in
	 * onCreateDialog with the current item name and popup type.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		switch( id )
		{
		case 100:
		case 101:
		case 300:
		case 301:
			removeDialog( id );
			break;
		}
		super.onPrepareDialog( id, dialog );
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		
		Dialog dialog = null;
		
		switch( id )
		{
		// OK sends the typed password to the unzip handler as message 4 with the text in obj;
		// Cancel only closes the dialog.
		case 100:	// zip password
			LayoutInflater inflater = getLayoutInflater();
			View dlgLayout = inflater.inflate(R.layout.po_input_password_dialog, null);
			
			final EditText etPassword = (EditText)dlgLayout.findViewById(R.id.etPassword);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
											.setTitle(R.string.cm_msg_enter_password)
											.setView(dlgLayout)
								.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() 
								{
									public void onClick(DialogInterface dialog, int which) 
									{
										String strPW = etPassword.getText().toString();
										
										Message msg = new Message();
										msg.what = 4;
										msg.obj = strPW;
										unzipProgressHandler.sendMessage(msg);
									}
								})
								.setNegativeButton(R.string.cm_btn_cancel, null);
			m_oPasswordPopup = builder.create();
			m_oPasswordPopup.setCanceledOnTouchOutside(false);
			dialog = m_oPasswordPopup;
			break;
		case 300:	// web storage download confirmation
			// With no selected item the dialog stays null.
			if(m_oSelectedItem != null)
			{
				String strTempMsg = String.format(getString(R.string.po_msg_download_param), m_oSelectedItem.getFullFileName());
				AlertDialog.Builder bdown = new AlertDialog.Builder(this)
														.setTitle(R.string.cm_notification_title)
														.setMessage(strTempMsg)
														.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() 
														{
															public void onClick(DialogInterface dialog, int which) 
															{
																// Confirming leads to fileOperationDownload, which
																// checks the selection and opens the folder picker.
																fileOperationDownload(m_oSelectedItem);
															}
														})
														.setNegativeButton(R.string.cm_btn_cancel, null);
				m_oDownloadPopup = bdown.create();
				m_oDownloadPopup.setCanceledOnTouchOutside(false);
				dialog = m_oDownloadPopup;
			}
			break;

		case 101:	// overwrite on unzip
		case 301:	// overwrite on download
			// One builder serves both ids, so the id is stored for the Yes handler.
			m_nPopupType = id;
			String strTemp = new StringBuilder(getString(R.string.fm_err_already_exist)).append(" ")
																		.append(getString(R.string.cm_msg_overwrite)).toString();
			AlertDialog.Builder builderDup = new AlertDialog.Builder(this)
														.setIcon(android.R.drawable.ic_dialog_alert)
														.setTitle(R.string.cm_notification_title)
														.setMessage(strTemp)
														.setPositiveButton(R.string.cm_btn_yes, new DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(DialogInterface dialog, int which) 
															{
																switch(m_nPopupType)
																{
																// 101 tells the unzip handler to overwrite with
																// message 5; 301 continues the download into
																// m_oActionItem, which onActivityResult set to the
																// chosen folder.
																case 101:
																	Message msg = new Message();
																	msg.what = 5;
																	unzipProgressHandler.sendMessage(msg);
																	break;
																case 301:
																	onPostAction(FMACTION_WEB_STORAGE_DOWNLOAD, m_oActionItem);
																	break;
																}
															}
														})
														.setNegativeButton(R.string.cm_btn_no, new DialogInterface.OnClickListener() 
														{
															@Override
															public void onClick(DialogInterface dialog, int which) 
															{
																// No, or any key event, clears the update state;
																// onKey returns false so the key is still handled
																// normally.
																setUpdateState(false);
															}
														})
														.setOnKeyListener(new DialogInterface.OnKeyListener() 
														{
															@Override
															public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
															{
																setUpdateState(false);
																return false;
															}
														});
			m_oDuplicatePopup = builderDup.create();
			m_oDuplicatePopup.setCanceledOnTouchOutside(false);
			dialog = m_oDuplicatePopup;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
	        case 4098:
				onPivotLock();
				break;
			// The picker returns the folder in key_new_folder. Each selected name is joined to it
			// and checked, and any existing file raises overwrite dialog 301; for example, folder
			// /sdcard/Docs and a.doc checks "/sdcard/Docs/a.doc".
			case 4103:	// download folder selected
				if(resultCode == RESULT_OK && data != null)
				{
					String strPath = data.getStringExtra("key_new_folder");
					
					m_oActionItem = new FileListItem();
					m_oActionItem.path = strPath;
					
					boolean isExist	= false;
					for(int i = 0; i < m_oSelectedList.size(); i++)
					{
						FileListItem oItem = m_oSelectedList.get(i);
						FileManager oFm = FileManager.getInstance();
						String strName = new StringBuilder(String.valueOf(strPath)).append("/").append(oItem.getFullFileName()).toString();
						if(oFm.isExist(strName) == true)
						{
							isExist = true;
							break;
						}
					}
					if(isExist == true)
						showDialog(301);
					else
						onPostAction(FMACTION_WEB_STORAGE_DOWNLOAD, m_oActionItem);
				}
				break;
        }
    }

    /**
     * The orientation is re-read only while the lock is on; otherwise the previously stored value
     * is applied again.
     */
    public void onPivotLock()
	{
		boolean bLock = RuntimeConfig.getInstance().isPivotLock( this );
			
		if( bLock == true )
			m_nOrientation = RuntimeConfig.getInstance().getOrientation( this );

		onChangeScreen( m_nOrientation );
		setPivotLock( bLock );
	}
	
	public void onUnknownExt(String path)
	{
		// For DRM content, a judge status of 0 shows the expired-license toast and stops. Any
		// other status yields a content category that is added to the intent when it is non-empty.
		// If no intent is found or startActivity throws, the not-supported toast is shown.
		DRM oDrm = DRM.getInstance();
		String strCategory = null;
		if(oDrm.isDRM(path, this) > 0) 
		{
			int nStatus = oDrm.getDrmContentJudge( oDrm.getContentType( path ) );
			if(nStatus == 0) 
			{
				onToastMessage(getString(R.string.cm_err_drm_license_expired));
				return;
			}else
			{
				int nMediaType = oDrm.getContentType( path );
				strCategory = oDrm.getContentCategory( nMediaType );
			}
		}
		
		Intent oIntent =  Utils.getUnknownIntent( this, path, null );
		if( oIntent != null ) 
		{
			try
			{
				if( strCategory != null )
				{
					if( strCategory.length() != 0 )
						oIntent.addCategory( strCategory );
				}
				startActivity( oIntent );
				return;
			} catch( Exception e ) {}
		}
		onToastMessage( getString(R.string.po_msg_not_support_app));
	}
	
	@Override
	public void onLocaleChanged() 
	{
		// For type 0, m_strTitle2 keeps the value set in updateList, since the search word needs
		// no translation; only type titles are rebuilt in the new language.
		m_strTitle1 = getString(R.string.fm_msg_progress_search);
		
		switch(m_nSearchType)
		{
		case 1:
			m_strTitle2 = " - '"+getString(R.string.po_msg_file_doc)+"'";
			break;
		case 2:
			m_strTitle2 = " - '"+getString(R.string.po_msg_file_xls)+"'";
			break;
		case 3:
			m_strTitle2 = " - '"+getString(R.string.po_msg_file_ppt)+"'";
			break;
		case 4:
			m_strTitle2 = " - '"+getString(R.string.po_msg_file_pdf)+"'";
			break;
		}
		
		m_tvTitle.setText(new StringBuilder(String.valueOf(m_strTitle1)).append(" (").append(m_oFileAdapter.getCount()).append(")").append(m_strTitle2).toString());
		// Open dialogs are relabeled in place because they were created with the old locale's
		// strings.
		if( m_oDuplicatePopup != null && m_oDuplicatePopup.isShowing() == true ) 
		{
			String strTemp = new StringBuilder(getString(R.string.fm_err_already_exist)).append(" ")
																		.append(getString(R.string.cm_msg_overwrite)).toString();
			m_oDuplicatePopup.setTitle( R.string.cm_notification_title );
			m_oDuplicatePopup.setMessage( strTemp );
			m_oDuplicatePopup.getButton( DialogInterface.BUTTON_POSITIVE ).setText( R.string.cm_btn_yes );
			m_oDuplicatePopup.getButton( DialogInterface.BUTTON_NEGATIVE ).setText( R.string.cm_btn_no );
		}
		if( m_oDownloadPopup != null && m_oDownloadPopup.isShowing() == true )
		{
			String strTempMsg = String.format(getString(R.string.po_msg_download_param), m_oSelectedItem.getFullFileName());
			m_oDownloadPopup.setTitle( R.string.cm_notification_title );
			m_oDownloadPopup.setMessage( strTempMsg );
			m_oDownloadPopup.getButton( DialogInterface.BUTTON_POSITIVE ).setText( R.string.cm_btn_yes );
			m_oDownloadPopup.getButton( DialogInterface.BUTTON_NEGATIVE ).setText( R.string.cm_btn_no );
		}
		super.onLocaleChanged();
	}

	private void onPostAction(int action, FileListItem item)
	{
		// The action and target are stored in fields before posting, because m_runAction reads
		// them when it runs.
		m_nAction = action;
		m_oPostItem = item;
		m_oHandler.post(m_runAction);
	}
	
	/*
	 * SdCardListener
	 */
	@Override
	public void isSdCardAction(String nowAction)
	{
		// Only local storage reacts. On unmount, a vanished search root closes the activity;
		// otherwise pruning is flagged and applied at once if the search has finished. On mount,
		// an active screen clears the list and resets all three flags so updateList starts a fresh
		// search.
		if(m_nStorageType == 1)
		{
			if (nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
			{
				File oRoot = new File(m_strSearchPath);
				if(oRoot.exists() == false)
				{
					finish();
				}
				else
				{
					m_bRemove = true;
					if(m_bFinish == true)
						onUpdateList();
				}
			}
			else if(nowAction.equals(Intent.ACTION_MEDIA_MOUNTED))
			{
				if(m_bActive == true)
				{
					m_oFileAdapter.clearList();
					m_oFileAdapter.notifyDataSetChanged();
				
					m_bSearch	= false;
					m_bRemove	= false;
					m_bFinish	= false;
					onUpdateList();
				}
			}
		}
	}
	
	private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter mIntentFilter = new IntentFilter();

		mIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mIntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mIntentFilter.addDataScheme("file");

		return mIntentFilter;
	}
	
	/**
	 * On the first call, a criteria item is built with the root path and either the name (type 0)
	 * or an extension; the title starts with the current count. The selected list is cleared,
	 * given the account id and registered with FileManager before the async search starts. Its
	 * progress and results arrive in uiUpdateHandler.
	 */
	@Override
	protected void updateList()
	{
		if(m_bSearch == false)
		{
			m_bSearch = true;
			FileListItem oItem = new FileListItem();
			oItem.path = m_strSearchPath;
	
			m_strTitle1 = getString(R.string.fm_msg_progress_search);
			
			switch(m_nSearchType)
			{
			case 0:
				oItem.name = m_strSearchWord;
				m_strTitle2 = " - '"+m_strSearchWord+"'";
				break;
			case 1:
				m_strTitle2 = " - '"+getString(R.string.po_msg_file_doc)+"'";
				oItem.ext = "doc";
				break;
			case 2:
				m_strTitle2 = " - '"+getString(R.string.po_msg_file_xls)+"'";
				oItem.ext = "xls";
				break;
			case 3:
				m_strTitle2 = " - '"+getString(R.string.po_msg_file_ppt)+"'";
				oItem.ext = "ppt";
				break;
			case 4:
				m_strTitle2 = " - '"+getString(R.string.po_msg_file_pdf)+"'";
				oItem.ext = "pdf";
				break;
			}
			m_tvTitle.setText(new StringBuilder(String.valueOf(m_strTitle1)).append(" (").append(m_oFileAdapter.getCount()).append(")").append(m_strTitle2).toString());
			
			oItem.type = m_nStorageType;
			
			m_oSelectedList.clear();
			FileManager oFm = FileManager.getInstance();
			m_oSelectedList.setUserInfo(m_strStorageId, "");
			m_oSelectedList.setMode(0);
			oFm.setItemList(m_oSelectedList);
			
			// start the search task in the background
			FileAsyncControlHandler oFeedback = new FileAsyncControlHandler(this, oItem, uiUpdateHandler);
			// The controller is kept in a field so cancelling the progress dialog can stop it.
			m_oAsyncController = new FileAsyncController(20, oItem, oFeedback, false);
			
			m_oAsyncController.setPriority(1);
			m_oAsyncController.start();
			
			setListAdapter(m_oFileAdapter);
			setEmptyViewVisibility(View.GONE);
			m_viewNoSDCard.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
		}
		else
		{
			// Later calls act only after completion: prune if flagged, refresh the title, then
			// sort and show the list or one of the empty views.
			if(m_bFinish == true)
			{
				if(m_bRemove == true && m_nStorageType == 1)
				{
					m_bRemove = false;
					removeList();
				}
				m_tvTitle.setText(new StringBuilder(String.valueOf(m_strTitle1)).append(" (").append(m_oFileAdapter.getCount()).append(")").append(m_strTitle2).toString());
				
				if(m_oFileAdapter.getCount() > 0)
				{
					m_oFileAdapter.sortFileList();
					m_oFileAdapter.notifyDataSetChanged();
					getListView().setVisibility(View.VISIBLE);
					setEmptyViewVisibility(View.GONE);
					m_viewNoSDCard.setVisibility(View.GONE);
				}
				else
				{
					// An empty result shows the empty view when an SD card is present or the
					// storage is not local, and the no-SD-card view otherwise.
					if(isSdcard() || !isLocalStorage())
					{
						m_viewNoSDCard.setVisibility(View.GONE);
						setEmptyViewVisibility(View.VISIBLE);
					}
					else
					{
						m_viewNoSDCard.setVisibility(View.VISIBLE);
						setEmptyViewVisibility(View.GONE);
					}
					getListView().setVisibility(View.GONE);
				}
			}
		}
	}

	// drops items whose files no longer exist
	private void removeList()
	{
		// Existing files are collected, then the adapter is cleared and refilled in the same
		// order; for example, results A, B, C with B deleted become A, C.
		if(m_nStorageType == 1)
		{
			FileListItem oItem = null;
			
			int nCount = m_oFileAdapter.getCount();
			
			ArrayList<FileListItem>	oList = new ArrayList<FileListItem>();
			for(int i = 0; i < nCount; i++)
			{
				oItem = (FileListItem)m_oFileAdapter.getItem(i);
				File oFile = new File(oItem.getAbsolutePath());
				
				if(oFile.exists() == true)
					oList.add(oItem);
			}
			
			oItem = null;
			m_oFileAdapter.clearList();
			if(!oList.isEmpty())
				oItem = oList.remove(0);
			
			while(oItem != null)
			{
				m_oFileAdapter.addList(oItem);
				
				oItem = null;
				if(!oList.isEmpty())
					oItem = oList.remove(0);
			}
		}
	}
	
	
	private void addList(Object info)
	{
		// info is a path String for local storage and a WebStorageFile otherwise; a different type
		// fails at the cast. Each call adds one row and updates the title count.
		FileListItem oItem =  new FileListItem();
		
		if(m_nStorageType == 1)
		{
			File oFile = new File((String)info);
			oItem = new FileListItem();
			oItem.isFolder = false;
			oItem.type = m_nStorageType;
			oItem.path = oFile.getParent();
			oItem.setName(oFile.getName(), "");
			oItem.size = oFile.length();
			oItem.updateTime = oFile.lastModified();
		}
		else
		{
			WebStorageFile oWebFile = (WebStorageFile)info;
			oItem.isFolder = false;
			oItem.type = m_nStorageType;
			oItem.path = oWebFile.path;
			oItem.setName(oWebFile.name, oWebFile.ext);
			oItem.size = oWebFile.size;
			// Web times are multiplied by 1000 from seconds to milliseconds; for example, 1500
			// becomes 1500000.
			oItem.updateTime = oWebFile.updateTime * 1000L;
		}

		m_oFileAdapter.addList(oItem);
		m_oFileAdapter.notifyDataSetChanged();
		m_tvTitle.setText(new StringBuilder(String.valueOf(m_strTitle1)).append(" (").append(m_oFileAdapter.getCount()).append(")").append(m_strTitle2).toString());
	}

	private void fileOperationWebLoad(FileListItem oItem)
	{
		// The file is loaded into the cache directory. Any stale copy there is deleted first, and
		// if deletion fails the load is abandoned with an error toast.
		m_oSelectedList.clear();
		m_oSelectedList.add(oItem);
		m_oSelectedList.setMode(0);

		File oPath = new File(FileUtils.getCacheDir(this));
		m_oActionItem = new FileListItem();
		m_oActionItem.path = oPath.getAbsolutePath();

		FileManager oFileManager = FileManager.getInstance();
		m_strTempFile = new StringBuilder(oPath.getAbsolutePath()).append("/").append(oItem.getWebFileName()).toString();
		if(oFileManager.isExist(m_strTempFile))
		{
			File oFile = new File(m_strTempFile);
			if(oFile.delete() == false)
			{
				onToastMessage(getString(R.string.fm_err_unknown));
				m_strTempFile = "";
				return;
			}
		}
		onPostAction(FMACTION_WEB_STORAGE_WEBLOAD, m_oActionItem);
	}
	
	private void fileOperationDownload(FileListItem oItem)
	{

		// A null argument keeps the current selection. Any folder in the selection aborts with a
		// toast.
		if(oItem != null)
		{
			m_oSelectedList.clear();
			m_oSelectedList.add(oItem);
		}

		for(int i = 0; i < m_oSelectedList.size(); i++)
		{
			if(m_oSelectedList.get(i).isFolder == true)
			{
				onToastMessage(getString(R.string.po_err_download_folder));
				return;
			}
		}

		if(!Utils.isNetworkConnected(this))
		{
			onToastMessage(getString(R.string.cm_err_network_connect));
		}
		else
		{
			m_oSelectedList.setMode(0);
			
			Intent i = new Intent(this, FileSelectActivity.class);
			// The picker opens at getRootPath(1) and returns through request 4103.
			i.putExtra("key_current_folder", getRootPath(1));
			i.putExtra("key_interanl_mode", 5);
			i.putExtra("key_dialog_title", R.string.po_dlg_title_download_folder);
			startActivityForResult(i, 4103);				
		}
	}
	
	private void downloadWebStorage()
	{
		// Refuses while another web storage thread is alive, or without a network. Otherwise it
		// registers the selection and downloads into m_oPostItem, showing an error toast when the
		// call returns nonzero; progress and completion arrive in uiUpdateHandler.
		WebStorageAPI oWA = WebStorageAPI.getInstance();
		if( oWA.checkThreadAlive() == true)
		{
			if(Utils.isPantechVender(this))
				onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			else
				onToastMessage(getString(R.string.fm_err_webstorage_busy));
		}
		else if(!Utils.isNetworkConnected(this))
		{
			onToastMessage(getString(R.string.cm_err_network_connect));
		}
		else
		{
			FileManager oFm = FileManager.getInstance();
			m_oSelectedList.setUserInfo(m_strStorageId, "");
			m_oSelectedList.setMode(0);
			oFm.setItemList(m_oSelectedList);
			
			FileAsyncControlHandler oCallback = new FileAsyncControlHandler(this, null, uiUpdateHandler);
			int nResult = oFm.download(oCallback, m_oPostItem, true);
			
			if(nResult != 0)
			{
				String strErrMessage = FileError.getErrorMessage(this, nResult);
				onToastMessage(strErrMessage);
			}
		}
	}
	
	private void openWebStorage()
	{
		// Opens the cached copy at m_strTempFile the same way a local file is opened, with request
		// 4098.
		Intent i = new Intent(this, OfficeLauncherActivity.class);
		i.putExtra( "INTCMD", 0 );
		i.putExtra( "key_filename", m_strTempFile );
		i.putExtra( "key_caller_pkg_name", getPackageName() );
		startActivityForResult( i, 4098 );
	}

	private void startProgressing(Context context, final int operation) 
	{
		// Operation 12 picks a web load or a web download message by m_nDownloadMode; other
		// operations show the search title. Cancelling stops the web transfer for 12 and the async
		// search otherwise, then clears the field so a later start creates a new dialog.
		if(m_oProgressDialog == null)
		{
			m_oProgressDialog = new ProgressDialog(context);
			m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_oProgressDialog.setCancelable(true);
			
			// operation 12: web storage transfer
			if(operation == 12)
			{
				if(m_nDownloadMode == 1)
				{
					m_oProgressDialog.setMessage(getString(R.string.fm_msg_progress_web_load));					
				}else
				{
					m_oProgressDialog.setMessage(getString(R.string.fm_msg_progress_web_download));	
				}
			}else
			{
				m_oProgressDialog.setMessage(new StringBuilder(String.valueOf(m_strTitle1)).append(m_strTitle2).toString());
			}				

			m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					onToastMessage(getResources().getString(R.string.fm_err_canceled_by_user));
					
					if(operation == 12)
					{
						WebStorageAPI oWA = WebStorageAPI.getInstance();
						oWA.cancel();
					}
					else
					{
						if(m_oAsyncController != null)
							m_oAsyncController.Cancel();
					}
					m_oProgressDialog = null;
				}
			});
			
			m_oProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
				{
					// Back and system keys pass through, so Back can cancel the dialog; every
					// other key is consumed.
					if (Utils.isSystemKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK){
						return false;
					}
					return true;
				}
				});
			


			m_oProgressDialog.setCanceledOnTouchOutside(false);
			m_oProgressDialog.show();
		}
	}
	
	private void stopProgressing()
	{
		// An IllegalArgumentException from dismiss is ignored, and the field is cleared either
		// way.
		if(m_oProgressDialog != null)
		{
			try {
				m_oProgressDialog.dismiss();
			} catch (IllegalArgumentException e) {}
			m_oProgressDialog = null;
		}
	}
	
	private void unzip(FileListItem item, boolean isExtract)
	{
		if(item != null)
		{
			// The handler is built with the item, the extract flag and an ANSI charset chosen from
			// the current locale's language.
			Locale locale = getResources().getConfiguration().locale;
			int langType = Utils.getLocaleType(locale);
			String charSet = Utils.getANSICharSet(langType);
			unzipProgressHandler = new UnzipProgressHandler(this, item, isExtract, charSet);
		}
	}
	
	// receives the results of the async file tasks
	protected Handler uiUpdateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Messages arriving after the activity starts finishing are ignored. arg1 carries the
			// operation code, and obj carries the found item or file path.
			int type= msg.what;
			int arg = msg.arg1;
			final Object obj = msg.obj;

			if(isFinishing())
				return;
			
			switch (type)
			{
				case 1 :	// task started
					startProgressing(SearchFileList.this, arg);
					break;
				
				case 4 :	// item found
					addList(obj);
					break;
				
				case 5 :	// task finished
					m_bFinish = true;
					stopProgressing();
					break;
	
				case 6:	// command finished
					// For web transfer 12, a cache load posts the open action and a folder
					// download updates media; any other finished command marks the search done and
					// refreshes the list.
					if(arg == 12)
					{
						if(m_nDownloadMode == 1)
						{
							onPostAction(FMACTION_WEB_STORAGE_WEBOPEN, null);
						}else
						{
							onUpdateMedia();
						}
					}else
					{
						m_bFinish = true;
						onUpdateList();
					}
					break;

				case 7 :
					m_bFinish = true;
					onUpdateList();
					break;
				
				case 9 :	// register downloaded file as media
					// Only for web transfer 12, the path in obj is wrapped as a MediaItem with
					// dbAction 1 and passed to onAddMedia.
					if(arg == 12)
					{
						MediaItem oMedia = new MediaItem((String)obj);
						oMedia.dbAction  = 1;
						
						onAddMedia(oMedia);
					}
					break;
					
			}
		}
	};

}
