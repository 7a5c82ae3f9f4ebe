/*
 * Lets the user pick one file, several files or a folder from a file list and hands the choice
 * back to the caller as an activity result. onCreate reads the launch extras, or the intent's MIME
 * type when there are none, to set the internal mode, title and list filter, and shows the
 * matching buttons. onListItemClick and onButtonClick then branch on that same mode to decide what
 * result to return. Two broadcast receivers registered in onCreate and released in onDestroy
 * refresh or close the screen when media is mounted or unmounted, and close it on a close
 * broadcast.
 */
package com.privenex.polarisoffice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.StatFs;
import android.view.View;
import android.widget.ListView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.manager.FileManager;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.dialog.FileManagerDialog;

import java.io.File;
import java.util.ArrayList;

public class FileSelectActivity extends FileBaseActivity implements SdCardListener
{
	/**
	 * Forwards media broadcasts to isSdCardAction through setSdListener.
	 */
	public SdCardEvent		m_oReceiver 			= null;
	/**
	 * Path of the file the caller had open; on unmount the screen closes if this file no longer
	 * exists.
	 */
	private String 			m_strOriginFile 		= null;
	/**
	 * Orientation captured at the end of onCreate, compared later to flag a rotation in the
	 * result.
	 */
	private int    			m_nOrgOrientation 		= 0;

	private IntentFilter	m_oCloseFilter			= null;
	private CloseActionReceiver m_oCloseReceiver 	= null;

	private FileManagerDialog m_oFileDialog = null;
	private String	m_strVendor = "";
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_strVendor = getString(R.string.javaui_vendor).trim();

	
		m_oReceiver = new SdCardEvent();
		m_oReceiver.setSdListener(this);		
		registerReceiver(m_oReceiver,  getSdcardIntentFilter());

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if(extras != null)
		{
			// A missing extra means mode 0, and only non-zero modes register the close receiver
			// below.
			m_nInternalMode = extras.getInt("key_interanl_mode", 0);  // select mode
			// Under this vendor check the four folder-target titles all collapse into the generic
			// select-folder title; other titles pass through unchanged.
			if( Utils.isSamsungVender( this ) ) {
				m_nTitleId = extras.getInt("key_dialog_title", -1);
				if(	m_nTitleId == R.string.po_dlg_title_move_folder ||
					m_nTitleId == R.string.po_dlg_title_save_folder ||
					m_nTitleId == R.string.po_dlg_title_copy_folder ||
					m_nTitleId == R.string.po_dlg_title_download_folder)				
				{
					m_nTitleId = R.string.fm_select_folder_title;
				}
			} else
				m_nTitleId = extras.getInt("key_dialog_title", -1);
		}
		else {
			m_nInternalMode = 0;
			
			String strType = intent.getType();
			if(strType != null) {							// custom mode
				if(strType.compareToIgnoreCase("image/*") == 0) {
					// filter image only
					m_nFilterType = 2;
					m_oFileFilter = new FileListFilter(this, m_nFilterType);
				}
			}				
		}
		
		// The orientation is read and applied before any button visibility is set, and is kept as
		// the baseline at the end of onCreate.
		m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
		RuntimeConfig.getInstance().onChangeOrientation(this);
		onChangeScreen(m_nOrientation);
		   
		if (m_nInternalMode != 0) {		
			m_oCloseReceiver = new CloseActionReceiver();
			m_oCloseFilter = new IntentFilter();
			m_oCloseFilter.addAction("com.privenex.polarisoffice.CLOSE");
			registerReceiver(m_oCloseReceiver, m_oCloseFilter); // finish file select activity closing all activity when open new file on main activity
			
			// May be null or empty; isSdCardAction skips the existence check in both cases.
			m_strOriginFile	= intent.getStringExtra("key_current_file");		// origin file path. unmount check path		
		}
		//////////////////////////////////////////////////////////////////////////////////////////
		// key_interanl_mode	
		// 1		: open (external)
		// 3		: open (image) : custom mode, select image only ==> image viewer
		// 5		: select folder
		// 6, 7		: select files
		//////////////////////////////////////////////////////////////////////////////////////////
		switch (m_nInternalMode)
		{
		case 3:
			if (m_nTitleId == -1)
			{
				m_nTitleId = R.string.app_title;
			}
			m_nFilterType = 2;
			m_oFileFilter = new FileListFilter(this, m_nFilterType);
			break;
		// Folder selection uses filter type 1 with no file filter, starts at the folder named by
		// the extra, and shows select and cancel; the new-folder button appears only under the
		// vendor check.
		case 5:
			if (m_nTitleId == -1)
			{
				m_nTitleId = R.string.fm_select_folder_title;
			}
			m_nFilterType = 1;
			m_oFileFilter = null;
			setCurPath(intent.getStringExtra("key_current_folder"));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			if( Utils.isSamsungVender( this ) ) {
				m_btnNewFolder.setVisibility(View.VISIBLE);
			}
			m_btnSelect.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.VISIBLE);
			
			break;
		// Modes 6 and 7 both start at getRootPath(1) in multi-select mode 2; mode 6 offers select
		// and cancel, mode 7 only an upload button, and both end in the same branch of
		// onButtonClick.
		case 6:
			if (m_nTitleId == -1)
			{
				m_nTitleId = R.string.fm_select_folder_title;
			}
			setCurPath(getRootPath(1));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnSelect.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.VISIBLE);
			setSelectMode(2);
			break;
		case 7:
			if (m_nTitleId == -1)
			{
				m_nTitleId = R.string.fm_select_folder_title;
			}
			setCurPath(getRootPath(1));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnUpload.setVisibility(View.VISIBLE);

			setSelectMode(2);
			break;
		default:
			if (m_nTitleId == -1)
			{
				m_nTitleId = R.string.app_title;
			}
			break;
		}
		// Set after the switch so the per-mode fallbacks replace a missing title, stored as -1.
		setTitle(m_nTitleId);
		m_nOrgOrientation = m_nOrientation;
	}
	
	
	/**
	 * Each receiver is unregistered only if it was created; the close receiver exists only in
	 * non-zero modes.
	 */
	protected void onDestroy() { 
	    if (m_oReceiver != null) {
			unregisterReceiver(m_oReceiver);
		}
	    
	    if (m_oCloseReceiver != null) {
	    	unregisterReceiver(m_oCloseReceiver);
	    }
	   
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position and row top are stored per depth before branching, so they are kept even when
		// this click finishes the activity.
		m_oMapItemIdx.put(m_nCurDepth, position);
		m_oMapItemTop.put(m_nCurDepth, v.getTop());
		
		FileListItem oItem = getFileItem( position );

		// A null item becomes an empty non-folder item of the current storage type, so it takes
		// the file branch below.
		if(oItem == null)
		{
			oItem = new FileListItem();
			oItem.isFolder = false;
			oItem.type = m_nStorageType;
			oItem.name = "";
		}
		if( oItem.isFolder == false)
		{
			String strPath = oItem.getAbsolutePath();
			Intent intent = new Intent();
			// Modes 1 and 3 return the path in key_new_file; modes 6 and 7 pass the click to the
			// base class and stay open; every other mode returns the file as a URI in the intent
			// data.
			switch(m_nInternalMode)
			{
				case 3:
				case 1:
					intent.putExtra("key_new_file", strPath);
					break;
				case 6:
				case 7:
					super.onListItemClick(l, v, position, id);
					return;
				default :
						File f = new File(strPath);
						Uri uri = Uri.fromFile(f);
						intent.setData(uri);
			}
			// Set only when the orientation differs from the one recorded at the end of onCreate.
			if(m_nOrientation != m_nOrgOrientation) {
				intent.putExtra("key_change_orient", true);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			super.onListItemClick(l, v, position, id);
		}
	}
	
	@Override
	public void onButtonClick(View v)
	{
		Intent intent = new Intent();
		switch(v.getId()) {
		case R.id.btn_cancel:
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.btn_select:
		case R.id.btn_upload:
			// Modes 6 and 7 return the selected files; every other mode returns the current folder
			// in key_new_folder.
			if(m_nInternalMode == 6
				||m_nInternalMode == 7)
			{
				// An empty or absent selection is returned as a cancel rather than an empty list.
				if(m_oSelectedList == null || m_oSelectedList.size() == 0)
				{
					setResult(RESULT_CANCELED, intent);
					finish();
					break;
				}
				else
				{
					// Selected items are turned into absolute paths, keeping their order.
					ArrayList<String> strList = new ArrayList<String>();
					for(int i = 0 ; i < m_oSelectedList.size();i++)
					{
						strList.add(m_oSelectedList.get(i).getAbsolutePath());
					}
					intent.putStringArrayListExtra("key_select_files", strList);
				}
			}
			else
				intent.putExtra("key_new_folder", m_strCurPath);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.btn_new_folder :
			// Storage types other than 1 need a network connection; without one only a toast is
			// shown and no dialog opens.
			if (m_nStorageType != 1)
			{
				if(Utils.isNetworkConnected(this) == false)									
				{
					onToastMessage(getString(R.string.cm_err_network_connect));
					break;
				} 
			}
			// The dialog is built lazily and not reopened while showing; onConfirmCreateFolder
			// clears it so the next press builds a fresh one.
			if (m_oFileDialog == null)
				m_oFileDialog = new FileManagerDialog(this, null);
			
			if (!m_oFileDialog.isShowing()) {
				m_oFileDialog.createFolderDlg(decideFolderName(), m_strCurPath);
			}
			break;
		default:
			super.onButtonClick(v);
			break;
		}
	}
	
	/**
	 * Only mode 6 overrides this: a selection shows select and cancel, no selection hides the
	 * whole bar, and every other action button stays hidden in both cases.
	 */
	public void onShowSelectedMenu(boolean bShow)
	{
		if(m_nInternalMode != 6) {
			super.onShowSelectedMenu(bShow);
			return;
		}

		if(bShow == false) {
			m_layoutButton.setVisibility(View.GONE);
			m_btnSelect.setVisibility(View.GONE);
			m_btnCancel.setVisibility(View.GONE);
			// Hide All Button
			m_btnMove.setVisibility(View.GONE);						
			m_btnCopy.setVisibility(View.GONE);
			m_btnDelete.setVisibility(View.GONE);
			m_btnUpload.setVisibility(View.GONE);
			m_btnDownload.setVisibility(View.GONE);
		} else {
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnSelect.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.VISIBLE);
			// Hide other buttons
			m_btnDelete.setVisibility(View.GONE);
			m_btnMove.setVisibility(View.GONE);						
			m_btnCopy.setVisibility(View.GONE);
			m_btnUpload.setVisibility(View.GONE);
			m_btnDownload.setVisibility(View.GONE);
		}		
	}


	
	/**
	 * The file data scheme is added because media broadcasts carry a file: URI, and a filter
	 * without a matching scheme would not receive them.
	 */
	public IntentFilter getSdcardIntentFilter(){
	    IntentFilter intentFilter = new IntentFilter(android.content.Intent.ACTION_MEDIA_MOUNTED);
	    intentFilter.addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
	    intentFilter.addAction(android.content.Intent.ACTION_MEDIA_MOUNTED);
	    intentFilter.addDataScheme("file");

	    return intentFilter;
	}

	@Override
	public void isSdCardAction(String aNowAction) {
		if(m_nStorageType != 1)
			return;
		
		if(aNowAction.equals( Intent.ACTION_MEDIA_UNMOUNTED )){
			if(m_strOriginFile != null && m_strOriginFile.length() != 0) {
				File fOriginCheck = new File(m_strOriginFile);		// unmount check origin file
				if(!fOriginCheck.exists()) {
					finish();
					return;
				}
			}
					
			if(!isSdcard() && isLocalStorage()) {
				finish();
			}
			else {
				File f = new File(m_strCurPath);
				if(!f.exists())
					initState();
				onUpdateList();
			}
		}
		else if(aNowAction.equals( Intent.ACTION_MEDIA_MOUNTED)){
			//현재의 리스트의 파일이 변경 되었기때문에 리스트를 새로 갱신 한다 
			onUpdateList();
		} 
	}
	/**
	 * Tries prefix001, prefix002 and so on until a name is free; with 001 and 002 taken it returns
	 * prefix003. The counter pads to three digits, so 1000 gives four.
	 */
	private String decideFolderName()
	{
		String strPrefix;
		int    nId = 1;
		
		if(CMModelDefine.isSamsungGlobalVer())
			strPrefix = new String( getString( R.string.po_menu_title_folder ));		
		else
			strPrefix = new String( getString( R.string.cm_default_folder_name ));
		 
		
		String strName = strPrefix + String.format("%03d",nId++);
		while( isAlreadyExist( strName ) )
			strName = strPrefix + String.format("%03d",nId++);
		
		
		return strName;
	}
	public boolean isAlreadyExist(String oNewName)
	{
		int nFileType = m_nStorageType;
		String strFilePath = m_strCurPath;				
		String strFileName = oNewName;


		
		// Avoids a double slash at the root: "/" gives "/name", while "/x" gives "/x/name".
		if(strFilePath.compareTo("/") == 0)
			strFilePath += strFileName;
		else
			strFilePath += "/" + strFileName;	
		
		return FileManager.getInstance().isExist(strFilePath, nFileType, m_strStorageId);
	}
	
	public void onConfirmCreateFolder(String oFolderName)
	{
		// Cleared first so the next new-folder press creates a new dialog.
		m_oFileDialog = null;
		String strPath,strNewPath;
		if(m_strCurPath.compareTo("/") == 0)
			strPath = m_strCurPath;
		else
			strPath = m_strCurPath + "/";
		strNewPath = strPath + oFolderName;
	
		File f = new File(strNewPath);
		String strMessage = null;
		// An existing name reports already-exist; a successful mkdir refreshes the list with no
		// toast.
		if(!f.exists())
		{
			if(f.mkdir())
			{
				onUpdateList();
			}
			else
			{
				// On mkdir failure the parent's free blocks decide the message; if StatFs throws,
				// the count stays 0, which is handled like a full disk.
				int availSizet = 0;
				try{
					StatFs stat = new StatFs(f.getParent());
					availSizet = stat.getAvailableBlocks();
				}catch (IllegalArgumentException e) {
					getText( R.string.fm_err_insufficient_memory ).toString();
				}
				
				// Zero free blocks gives insufficient memory when the path is writable and a
				// make-folder failure otherwise; any free space gives the unknown error.
				if( availSizet == 0 )
				{
					if(f.canWrite())
						strMessage = getText( R.string.fm_err_insufficient_memory ).toString();
					else
						strMessage = getText( R.string.dm_fail_to_make_folder ).toString();
				}
				else	
					strMessage = getText( R.string.fm_err_unknown ).toString();					
			}
		}
		else
			strMessage = getText( R.string.fm_err_already_exist ).toString();
		
		if( strMessage != null)
			onToastMessage( strMessage );
	}
	
    public void onLocaleChanged()
    {
    	// The open create-folder dialog is relabelled before the base class handles the locale
    	// change.
    	if(m_oFileDialog!=null&&m_oFileDialog.isShowing())
			m_oFileDialog.changeLocaleCreateFolderDlg();
        super.onLocaleChanged();		               
    }
			
    /**
     * Finishes the activity on the close action; a null or other action is ignored.
     */
    public class CloseActionReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		
    		String oAction = intent.getAction();
    		if(oAction != null) {
    			if( oAction.equals("com.privenex.polarisoffice.CLOSE")) {		// finish file select activity closing all activity when open new file on main activity
    				finish();
    			}
    		}
    	}
    }
}
