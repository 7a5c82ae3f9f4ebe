/*
 * Shows the user's favorite files and folders and lets them be opened, selected or removed.
 * updateList rebuilds m_oFileList from FavoriteListManager. A click opens a folder in
 * OfficeFileManager, opens a supported document through OfficeLauncherActivity (recording it in
 * RecentFileManager), or passes other files to onUnknownExt to find an external app. Options-menu
 * item 6 enters select mode, which changes the back key, context menu and options menu; the delete
 * button then opens a FileManagerDialog, and onDeleteFavorite removes every selected path. An
 * SdCardEvent receiver, registered in onCreate and unregistered in onDestroy, refreshes the list
 * when media is mounted or unmounted.
 */
package com.privenex.polarisoffice.favorite;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.setting.SettingActivity;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.favorite.FavoriteListManager;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.OfficeLauncherActivity;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.context.PhContextMenu;
import com.privenex.polarisoffice.dialog.FileManagerDialog;

import java.util.ArrayList;

public class FavoriteListActivity extends FileBaseActivity implements SdCardListener {

    private PhContextMenu mContextMenu;
	/**
	 * Delete dialog currently in use, kept so locale changes and SD events can reach it while it
	 * is showing; onDeleteFavorite sets it back to null.
	 */
	private FileManagerDialog m_oFileDialog		= null;
	/**
	 * Stays null until onCreate registers it, which is why onDestroy checks for null before
	 * unregistering.
	 */
	private SdCardEvent				m_oSDReceiver		= null;
		
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate( icicle);
		
		m_nTitleId = R.string.fm_favorite_title;
        m_oSDReceiver	= new SdCardEvent();
        m_oSDReceiver.setSdListener(this);
        // The filter from getSdcardIntentFilter limits this receiver to media mount and unmount
        // broadcasts, which reach isSdCardAction through setSdListener.
        registerReceiver(m_oSDReceiver, getSdcardIntentFilter() );
		// Without this registration, long presses on rows would never call onCreateContextMenu.
		registerForContextMenu(getListView());
		m_nInternalMode = 8;
		
		// Orientation is read once here; onActivityResult reapplies this same stored value when a
		// launched activity returns.
		m_nOrientation = RuntimeConfig.getInstance().getOrientation( this );
		RuntimeConfig.getInstance().onChangeOrientation( this );
		onChangeScreen( m_nOrientation );

		m_oFileAdapter.setSortField(0);
		
		m_oFileAdapter.setListType( 2 );
		
		updateEmptyView();
		
		// The onContextListener field is initialized at construction, before onCreate runs, so the
		// menu gets a non-null listener here.
		mContextMenu = new PhContextMenu(this, onContextListener);
	}

	@Override
	protected void updateList()
	{
		// The list is reloaded only when the base class reports it can be updated; the new list is
		// in place before onPostUpdate runs.
		if( isUpdatable() == true ){
			setUpdateState( true );
			reloadFavoriteFiles();
			onPostUpdate();
		}
	}
	private void reloadFavoriteFiles(){
		// Each reload builds a new list and copies the favorites in the order the manager returns
		// them, so removed favorites drop out with no separate clearing step.
		m_oFileList		= new ArrayList<FileListItem>();
		ArrayList<FileListItem> listBookmarks = FavoriteListManager.getInstance(this).getFavoriteFiles();

			for( FileListItem item : listBookmarks ){
				m_oFileList.add( item );
			}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// Saves the clicked index and the row's top pixel offset under the current depth;
		// onCreateContextMenu and onPrepareOptionsMenu keep the same two maps up to date.
		m_oMapItemIdx.put( m_nCurDepth, Integer.valueOf(position) );
		m_oMapItemTop.put( m_nCurDepth, Integer.valueOf(v.getTop()) );
		
		// In any non-zero select mode the base class handles the click, and nothing is opened.
		if( getSelectMode() != 0 )
		{
			super.onListItemClick(l, v, position, id);
		}
		else
		{
			FileListItem item = getFileItem( position );
			if( item.isFolder == true ){
				// A favorite folder opens as a storage root at its own path; request code 4106
				// comes back through onActivityResult.
				Intent intent = new Intent(this, com.privenex.polarisoffice.OfficeFileManager.class);
				intent.putExtra( "key_storage_type", 1 );
				intent.putExtra( "key_storage_path", item.getAbsolutePath() );
				intent.putExtra( "key_is_root", true );
				startActivityForResult( intent, 4106 );
			}else{
				String strPath = item.getAbsolutePath();
				if( item.isSupported() == true )
				{
					// The document is launched first and then recorded in the recent-files
					// database; request code 4098 is handled in onActivityResult.
					Intent intent = new Intent(this, OfficeLauncherActivity.class);
					intent.putExtra( "INTCMD", 0 );
					intent.putExtra( "key_filename", item.getAbsolutePath() );
					startActivityForResult(intent, 4098);

					RecentFileManager recent = RecentFileManager.getInstance( this );            
					recent.InsertFileInfoToDB(item.getAbsolutePath());
				}
				else
				{
					// Files whose type is not supported are offered to other installed apps
					// instead.
					onUnknownExt( strPath );
				}
			}
		}
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		String strResult = null;
		// The extension-display setting is read again on every resume, so a change made in
		// settings applies when the user returns.
		IniFile	oIni = new IniFile("dvToolbarConfig.ini");
		strResult = oIni.getValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT");
		// A missing or empty value counts as "0"; only the exact string "1" turns extensions on.
		if(strResult == null 
			|| strResult.length() == 0)
			strResult = "0";
		if(strResult.compareTo("1") == 0)
			setShowExt(true);	
		else
			setShowExt(false);

		// The flag is set before super.onResume runs.
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		if( m_oSDReceiver != null ){
			unregisterReceiver( m_oSDReceiver );
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
        boolean bReturn = false;
        switch ( keyCode )
        {
        case KeyEvent.KEYCODE_BACK:
            // Back in select mode only leaves select mode and closes the options menu, and the
            // event is consumed; outside select mode, and for every other key, the base class
            // decides.
            if ( getSelectMode() != 0 )
            {
                setSelectMode( 0 );
                closeOptionsMenu();

                bReturn = true;
            }
            else
            {
                bReturn = super.onKeyUp(keyCode, event);
            }
            break;
        default:
            bReturn = super.onKeyUp(keyCode, event);
            break;
        }
        return bReturn;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
		// restore the selected item of the list item view from its tag
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Remembers the long-pressed row's index and top offset, then reads the FileListItem
		// stored on the row under tag_file_item.
		int nPos = info.position;
		m_oMapItemIdx.put( m_nCurDepth, Integer.valueOf(nPos) );
		m_oMapItemTop.put( m_nCurDepth, Integer.valueOf(info.targetView.getTop()) );
	    FileListItem selectedItem = (FileListItem)info.targetView.getTag(R.integer.tag_file_item);  
	    
	    mContextMenu.setSelectedItem(selectedItem);
		mContextMenu.Inflate();
		
		// In select mode the menu offers select-all (15) only when some rows are not yet selected,
		// and deselect-all (16) only when at least one is; with an empty list nothing is shown.
		if( getSelectMode() != 0 ){
	    	if( m_oFileAdapter.getCount() == 0 ){
				return;
			}
			
    		mContextMenu.setTitle( R.string.po_menu_item_select );
    		if( m_oFileAdapter.getCount() != m_oSelectedList.size() ){
    			mContextMenu.addContextItem( 15 );
			}
    		if( m_oSelectedList.size() != 0 ){
    			mContextMenu.addContextItem( 16 );
    		}
    		mContextMenu.show();
	    }
        
		// On this vendor check, item 13 is added and the menu is shown whatever the select mode.
		if( Utils.isSKTelesysVender( this ) == true ){
			mContextMenu.addContextItem( 13 );
			mContextMenu.show();
		}
	}
	
	/**
	 * Converts the clicked dialog position to a menu id through getMenuId; 15 selects every row,
	 * 16 clears the selection, and any other id is ignored.
	 */
	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			int nCtxMenuId = mContextMenu.getMenuId( which );
			mContextMenu.getSelectedItem();
			if( nCtxMenuId == 15 ){
				setAllSelected(true);
			}
			else if( nCtxMenuId == 16 ){
				setAllSelected(false);
			}
		}
	};

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
        // Before the menu is rebuilt, the first visible row's adapter position and top offset are
        // saved, so the list can return to the same place.
        View firstVisibleItemView = getListView().getChildAt(0);
        if(firstVisibleItemView != null)
        {
            FileListItem item       = (FileListItem)firstVisibleItemView.getTag(R.integer.tag_file_item);
            m_oMapItemIdx.put( m_nCurDepth, Integer.valueOf(m_oFileAdapter.getPosition(item) ));
            m_oMapItemTop.put( m_nCurDepth, Integer.valueOf(firstVisibleItemView.getTop()) );
        }
		super.onPrepareOptionsMenu(menu);
		// Items added by super are cleared, so the menu always contains exactly what setMenuItems
		// adds for the current mode.
		menu.clear();
		setMenuItems( menu );
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        boolean bReturn = true;
        switch ( item.getItemId() )
        {
            // These ids match those added in setMenuItems: 5 settings, 6 favorite management, and
            // 91 and 92 select-all and deselect-all.
            case 5:
                onSetting();
                break;
            case 6: // 즐겨찾기 관리
                // Re-enables the buttons that onButtonClick disabled. An empty list shows an error
                // toast instead of entering select mode 1.
                MyApplication.setButtonEnable(true);
                if ( m_oFileAdapter != null )
                {
                    if ( m_oFileAdapter.isEmpty() == true )
                        onToastMessage( getString(R.string.fm_err_src_not_defined) );
                    else
                        setSelectMode( 1 );
                }
                break;
            case 91:
                setAllSelected(true);
                break;
            case 92:
                setAllSelected(false);
                break;
            default:
                bReturn = super.onOptionsItemSelected(item);
                break;
        }
        return bReturn;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// All three request codes (viewer 4098, folder 4106, settings 4105) reapply the
		// orientation stored in onCreate; other codes only reach super.
		switch( requestCode )
		{
    		case 4098:
    			RuntimeConfig.getInstance().onChangeOrientation( this );
    			onChangeScreen( m_nOrientation );
    			break;
   		    case 4106:
                RuntimeConfig.getInstance().onChangeOrientation( this );
                onChangeScreen( m_nOrientation );
                break;
		    case 4105:
				RuntimeConfig.getInstance().onChangeOrientation( this );
				onChangeScreen( m_nOrientation );
				break;
		}
	}
	
	@Override
	public void onLocaleChanged()
	{
		// A dialog that is showing is shown again so its text picks up the new locale.
		if( m_oFileDialog != null && m_oFileDialog.isShowing() )
			m_oFileDialog.onShow();
		super.onLocaleChanged();
	}
	
	@Override
	public void onButtonClick( View oTargetView )
	{
        // The shared button flag works as a one-shot guard: clicks are ignored while it is false,
        // this method clears it, and onDeleteFavorite, isSdCardAction and menu item 6 set it back.
        if ( MyApplication.isButtonEnable() == false )
            return;

        MyApplication.setButtonEnable(false);

		switch( oTargetView.getId() )
		{
			case R.id.btn_delete:
				// The dialog is given the first selected item, but onDeleteFavorite later deletes
				// the whole selection.
				m_oFileDialog = new FileManagerDialog( FavoriteListActivity.this, m_oSelectedList.get(0));
				m_oFileDialog.deleteFavoriteDlg();
				break;
			default:
				super.onButtonClick(oTargetView);
				break;
		}
	}
	
	public void onDeleteFavorite()
	{	
		m_oFileDialog = null;
		MyApplication.setButtonEnable(true);
		// The count is taken before the loop. Each non-null entry is removed from
		// FavoriteListManager by absolute path and the list is refreshed after each removal; for
		// example, three selected favorites give three deletes and three refreshes, then select
		// mode ends.
		int nSize = m_oSelectedList.size();		
		for( int i=0; i < nSize; ++i ){
			FileListItem file = m_oSelectedList.get(i);
			if( file != null ){
				FavoriteListManager db  = FavoriteListManager.getInstance( this );
				String fileName = file.getAbsolutePath();
				db.deleteFile( fileName );
				onUpdateList();
			}			
		}
		
		setSelectMode( 0 );
	}
	
    public void onSetting()
    {
        // Request code 4105 comes back through onActivityResult.
        SettingActivity.callSettingActivity( this, 4105 );
    }	
	
    public void onUnknownExt( String strFilename )
    {
        DRM drm = DRM.getInstance();
        String category = null;
        // A DRM file whose license judgement returns 0 stops here with an expiry toast; otherwise
        // its content category is added to the external intent.
        if ( drm.isDRM( strFilename, this ) > 0 )
        {
            if ( drm.getDrmContentJudge( drm.getContentType( strFilename ) ) == 0 )
            {
                onToastMessage( getString( R.string.cm_err_drm_license_expired ) );
                return;
            }
            int type = drm.getContentType( strFilename );
            category = drm.getContentCategory( type );
        }
        
        // If there is no intent, or starting it throws, the "not supported app" toast below is
        // shown.
        Intent intent   = Utils.getUnknownIntent( this, strFilename, null );
        if ( intent != null )
        {
        	try
        	{
        		if ( category != null && category.length() != 0 )
        			intent.addCategory(category);
                startActivity( intent );
                return;
        	}
        	catch( Exception ex ){}
        }
        
        onToastMessage( getString( R.string.po_msg_not_support_app ) );
    }

	//==========================================================================
	// SD 이벤트 처리
	//==========================================================================
	@Override
	public void isSdCardAction(final String sAction)
	{		
		// Any mount or unmount refreshes the list, tells an open dialog the card was removed, and
		// re-enables the buttons.
		onUpdateList();
		
		if( m_oFileDialog != null  && m_oFileDialog.isShowing( ) )
			m_oFileDialog.onSDCardRemoved();
		MyApplication.setButtonEnable(true);
	}

    private IntentFilter getSdcardIntentFilter()
    {
        IntentFilter sdCardIntentFilter = new IntentFilter();
        sdCardIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdCardIntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media mount broadcasts carry a file: data URI, so without this scheme the filter would
        // match none of them.
        sdCardIntentFilter.addDataScheme("file");
        return sdCardIntentFilter;
    }
    
	private void setMenuItems( Menu menu )
	{
		// nItemId sets the menu order. In select mode an empty list adds nothing; select-all
		// appears unless every row is selected, and deselect-all appears once any row is selected.
		// Otherwise favorite management needs a non-empty list, and settings is always added.
		int nItemId = 0;
        if ( getSelectMode() != 0 ) {
            if ( m_oFileAdapter.getCount() == 0 )   return;

            if ( m_oFileAdapter.getCount() != m_oSelectedList.size() )
                menu.add(0, 91,     nItemId++, R.string.fm_msg_select_all  ).setIcon( R.drawable.menu_icon_selectall_n );
            if ( m_oSelectedList.size() != 0 )
                menu.add(0, 92,   nItemId++, R.string.fm_msg_deselect_all ).setIcon( R.drawable.menu_icon_unselectall_n );

        }
        else {
            if ( m_oFileAdapter.getCount() != 0 )
                menu.add(0, 6, nItemId++, R.string.po_menu_item_manage_favorite ).setIcon( R.drawable.menu_icon_managefavorite_n );
            menu.add(0, 5,              nItemId++, R.string.po_menu_item_setting          ).setIcon( R.drawable.menu_icon_setting_n );
        }
	}
	
}
