/*
 * Runs a file browser, built on FileBaseActivity, that lets another screen pick a file, a folder
 * or several files and hands the choice back through setResult and finish. The integer extra
 * "key_interanl_mode" selects the behaviour in onCreate: filter, start folder, visible buttons and
 * selection mode. The same value later steers onButtonClick, onListItemClick and
 * onShowSelectedMenu. A media mount receiver refreshes the list when storage changes, and in any
 * non-zero mode a second receiver finishes the activity on a CLOSE broadcast. Both receivers are
 * unregistered in onDestroy.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.util.ArrayList;

public class FileManagerActivity extends FileBaseActivity implements SdCardListener {
	/**
	 * Storage broadcast receiver; it calls back isSdCardAction through the SdCardListener
	 * interface.
	 */
	public SdCardEvent m_oReceiver = null;
	/**
	 * Path from "key_current_file"; if that file is gone after an unmount, the activity finishes.
	 */
	private String m_strOriginFile = null;
	/**
	 * Orientation saved at the end of onCreate, compared on a file pick to report a rotation to
	 * the caller.
	 */
	private int m_nOrgOrientation = 0;

	private IntentFilter m_oCloseFilter = null;
	private CloseActionReceiver m_oCloseReceiver = null;

	/**
	 * Set when the extra "intentFrom" is "EMAIL"; it turns on the DRM checks in onListItemClick.
	 */
	private boolean m_bActionSend = false;

	@Override
    public void onCreate( Bundle savedInstanceState )
	{
        super.onCreate( savedInstanceState );
        m_oReceiver = new SdCardEvent();
		m_oReceiver.setSdListener(this);
		
		registerReceiver( m_oReceiver , getSdcardIntentFilter() );

        // Get Intent & Extend
		Intent intent = getIntent();			    	
        Bundle param = intent.getExtras();
        
        if(param != null)
        {
	        // Extras mean an internal launch. The mode defaults to 0 and the title to -1, meaning
	        // none was given, which each mode below replaces with its own default.
	        m_nInternalMode = param.getInt("key_interanl_mode", 0);
	        m_nTitleId = param.getInt("key_dialog_title", -1);
	        
	        String strIntentFrom = param.getString("intentFrom");
	        if(strIntentFrom != null && strIntentFrom.compareTo("EMAIL") == 0)
	        	m_bActionSend = true;
        }
        else
        {
        	// Normal mode
        	m_nInternalMode = 0;
        	
        	// called from other application?
        	String type = intent.getType();
        	if( type != null )
        	{
        		if(type.compareToIgnoreCase("image/*") == 0)
        		{
        			m_nFilterType = 2;
        			m_oFileFilter = new FileListFilter( this , m_nFilterType );
        		}
        	}
        }
        
        m_nOrientation = RuntimeConfig.getInstance().getOrientation( this );
        RuntimeConfig.getInstance().onChangeOrientation(this);

        onChangeScreen( m_nOrientation );
        
        // The close receiver and the original file path are set up only for internal launches,
        // which is why onDestroy checks the receiver for null.
        if(m_nInternalMode != 0)
        {
            m_oCloseReceiver = new CloseActionReceiver();
            m_oCloseFilter = new IntentFilter();
            m_oCloseFilter.addAction("com.privenex.polarisoffice.CLOSE");
            registerReceiver(m_oCloseReceiver, m_oCloseFilter);

            m_strOriginFile = intent.getStringExtra("key_current_file");
        }
		
        switch(m_nInternalMode)
        {
		case 3:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.app_title;
	        m_nFilterType = 2;
	        m_oFileFilter = new FileListFilter( this , m_nFilterType );
			break;

		// Mode 5 picks a folder: no file filter, start in the caller's "key_current_folder", path
		// shown, and Select and Cancel visible.
		case 5:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.fm_select_folder_title;
	        m_nFilterType = 1;
	        m_oFileFilter = null;
	        setCurPath(intent.getStringExtra("key_current_folder"));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnSelect.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.VISIBLE);
			break;

		// Modes 6 and 7 start at root 1 with selection mode 2; mode 6 confirms with Select, mode 7
		// with Upload.
		case 6:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.fm_select_folder_title;
			setCurPath(getRootPath(1));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnSelect.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.VISIBLE);
			setSelectMode(2);
			break;

		case 7:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.fm_select_folder_title;
			setCurPath(getRootPath(1));
			setShowPath(true);
			m_layoutButton.setVisibility(View.VISIBLE);
			m_btnUpload.setVisibility(View.VISIBLE);
			setSelectMode(2);
			break;

		case 9:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.app_title;
	        m_nFilterType = 3;
	        m_oFileFilter = new FileListFilter( this , m_nFilterType );
			break;
			
		default:
			if(m_nTitleId == -1)
				m_nTitleId = R.string.app_title;
			break;
        }
        
        setTitle( m_nTitleId );

        m_nOrgOrientation = m_nOrientation;
    }

	@Override
    protected void onDestroy()
	{
    	if(m_oReceiver != null)
			unregisterReceiver(m_oReceiver);

		if(m_oCloseReceiver != null)
		{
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
	public void onButtonClick( View v )
	{
		Intent result = new Intent();

		switch(v.getId())
		{
		case R.id.btn_select:
		case R.id.btn_upload:
			// Apply Current Folder
			if(m_nInternalMode == 7 ||
			   m_nInternalMode == 6)
			{
				// Confirming with nothing chosen returns RESULT_CANCELED instead of an empty list.
				if(m_oSelectedList == null || m_oSelectedList.size() == 0)
				{
					setResult(RESULT_CANCELED, result);
					finish();
					return;
				}

				ArrayList<String> filePathArray = new ArrayList<String>();
				for(int i = 0; i < m_oSelectedList.size(); i++)
				{
					filePathArray.add(m_oSelectedList.get(i).getAbsolutePath());
				}

				result.putStringArrayListExtra("key_select_files", filePathArray);
			}
			else
			{
				// All other modes return the folder currently shown.
				result.putExtra("key_new_folder", m_strCurPath);
			}

			// Finish
			setResult(RESULT_OK, result);
			finish();
			break;
		case R.id.btn_cancel:
			setResult(RESULT_CANCELED, result);
			finish();
			break;
		default:
			super.onButtonClick(v);
			break;
		}
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The clicked position and row top are stored for the current depth before any branch, so
		// they are kept whether the click opens a folder or ends the activity.
		m_oMapItemIdx.put( m_nCurDepth , position );
		m_oMapItemTop.put( m_nCurDepth , v.getTop() );

		FileListItem item = getFileItem(position);
		// A null item becomes a placeholder file with an empty name, so it goes down the file
		// branch.
		if( item == null )
		{
			item = new FileListItem();
			item.isFolder = false;
			item.type = FileManagerActivity.this.m_nStorageType;
			item.name = "";
		}
		
		if( item.isFolder == false )
		{
			String strPath = item.getAbsolutePath();

			Intent result = new Intent();
			Uri uri = null;

			switch(m_nInternalMode)
			{
			// Modes 1 and 3 return the path as a string extra, while the default branch returns it
			// as a file Uri in the intent data.
			case 1:
			case 3:
				{
					result.putExtra("key_new_file", strPath);
				}
				break;
			// In the multi-select modes a file tap goes to the base class instead of finishing.
			case 6:
			case 7:
				super.onListItemClick(l, v, position, id);
				return;
			default:
				// called from email or on LG devices: forward-locked DRM files are refused
				if(m_bActionSend || Utils.isLGVender(FileManagerActivity.this))
				{					
					int idx_exe = strPath.lastIndexOf('.');			
					// Text after the last dot: ".../report.dcf" gives "dcf", and a path with no
					// dot gives "".
					String ext = (idx_exe < 0) ? "" : strPath.substring(idx_exe + 1);
					
					if(Utils.isLGVender(FileManagerActivity.this))
					{
						String strModelName = android.os.Build.MODEL;
						if(strModelName.equals("LG-LU6200") || 
						   strModelName.equals("LG-SU640"))
						{
							if( ext.equalsIgnoreCase("dcf") || ext.equalsIgnoreCase("odf") )
							{
								onToastMessage(getString(R.string.cm_err_drm_forward_locked));
								return;
							}
						}
					}
					
					if( DRM.isDRMExt(ext) )
					{
						DRM drm = DRM.getInstance();
						int nDrmRet = drm.isDRM(strPath, FileManagerActivity.this);
						// A positive isDRM result marks DRM content, and such a file is refused
						// when the action is not supported.
						if(nDrmRet > 0 && drm.isActionSupported() == false)
						{
							onToastMessage(getString(R.string.cm_err_drm_forward_locked));
							return;
						}
					}
				}
				
				File f = new File( strPath );
				uri = Uri.fromFile( f );
				result.setData( uri );
				break;
			}

			// Compares the current orientation with the one saved at the end of onCreate and tells
			// the caller when they differ.
			if( m_nOrientation != m_nOrgOrientation )
				result.putExtra( "key_change_orient" , true );

			setResult( RESULT_OK , result );
			finish();
		}
		else
			super.onListItemClick(l, v, position, id);
    }

	@Override
	public void onShowSelectedMenu(boolean bShow)
	{
		if(m_nInternalMode == 6)
		{
			// Mode 6 shows only Select and Cancel while the selection menu is shown and hides the
			// whole bar otherwise; other modes keep the base behaviour.
			if(bShow == false)
			{
				m_layoutButton.setVisibility(View.GONE);
				m_btnSelect.setVisibility(View.GONE);
				m_btnCancel.setVisibility(View.GONE);
				m_btnMove.setVisibility(View.GONE);
				m_btnCopy.setVisibility(View.GONE);
				m_btnDelete.setVisibility(View.GONE);
				m_btnUpload.setVisibility(View.GONE);
				m_btnDownload.setVisibility(View.GONE);
			}
			else
			{
				m_layoutButton.setVisibility(View.VISIBLE);
				m_btnSelect.setVisibility(View.VISIBLE);
				m_btnCancel.setVisibility(View.VISIBLE);
				m_btnDelete.setVisibility(View.GONE);
				m_btnMove.setVisibility(View.GONE);
				m_btnCopy.setVisibility(View.GONE);
				m_btnUpload.setVisibility(View.GONE);
				m_btnDownload.setVisibility(View.GONE);				
			}
		}
		else
		{
			super.onShowSelectedMenu(bShow);
		}
	}

    public IntentFilter getSdcardIntentFilter()
	{
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry a file: Uri as data, and a filter with no data scheme matches
        // only intents without data, so the receiver needs this scheme to fire.
        iFilter.addDataScheme("file");
            
        return iFilter;
    }
    @Override
    public void isSdCardAction(String nowAction)
	{
		// Only storage type 1 reacts. On unmount the activity ends if the caller's file is gone;
		// otherwise, if the current folder is gone, initState resets the browser before the list
		// is rebuilt.
		if(m_nStorageType == 1)
		{
			if (nowAction.equals("android.intent.action.MEDIA_UNMOUNTED"))
			{
				File file;
				if(m_strOriginFile != null && m_strOriginFile.length() != 0)
				{
					file = new File(m_strOriginFile);
					if(file.exists() == false)
					{
						finish();
						return;
					}
				}
				
				file = new File(m_strCurPath);
				if(file.exists() == false)
				{
					initState();
				}
				onUpdateList();
			}
			else if (nowAction.equals("android.intent.action.MEDIA_MOUNTED"))
			{
				onUpdateList();
			}
		}
    }

	public class CloseActionReceiver extends BroadcastReceiver
    {
		@Override
        public void onReceive(Context context, Intent intent)
		{
            String action = intent.getAction();
            // Any other action delivered here is ignored.
            if(action != null && action.equals("com.privenex.polarisoffice.CLOSE"))
            {
            	FileManagerActivity.this.finish();
            }
        }
    }
}
