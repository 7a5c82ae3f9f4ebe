/*
 * Shows the user's recently opened documents and also dispatches view requests for them. onCreate
 * branches on the launching intent's action. A VIEW request resolves the file path, picks an
 * editor by extension, records the file and finishes. A LocalVIEW request keeps the screen open as
 * a list backed by RecentFileManager, which updateList rebuilds, and a row tap either returns the
 * path to the caller or opens it, depending on m_bClose. A media mount/unmount receiver is
 * registered in onCreate and unregistered in onDestroy, and each broadcast refreshes the list and
 * any showing dialog.
 */
package com.privenex.polarisoffice.recent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.setting.SettingActivity;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.favorite.FavoriteListManager;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.recent.RecentFileCP;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.polarisoffice.OfficeLauncherActivity;
import com.privenex.polarisoffice.OfficeMainActivity;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.context.PhContextMenu;
import com.privenex.polarisoffice.dialog.FileManagerDialog;
import com.privenex.polarisoffice.ppt.PPTMainActivity;
import com.privenex.polarisoffice.sheet.SheetEditorActivity;
import com.privenex.polarisoffice.viewer.ViewerActivity;
import com.privenex.polarisoffice.word.WordEditorActivity;

import java.io.File;
import java.util.ArrayList;

public class RecentFileActivity extends FileBaseActivity implements SdCardListener
{
	public static final String ACTION_VIEW = "android.intent.action.VIEW";
	public static final String ACTION_LOCAL_VIEW = "android.intent.action.LocalVIEW";
	
	private FileManagerDialog m_oFileDialog = null;
	private SdCardEvent m_oSDReceiver = null;
	/**
	 * When true, a row tap returns the chosen path as the activity result and closes the screen;
	 * when false, the file is opened and the list stays. Only a LocalVIEW intent's
	 * "key_recent_close" extra sets it, defaulting to true.
	 */
	private boolean m_bClose = true;
	private PhContextMenu mContextMenu;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		m_nTitleId = R.string.fm_recent_title;
		if(CMModelDefine.isSamsungGlobalVer()) {
			m_nTitleId = R.string.fm_recent_name_samsung;
		}
		
		// The receiver is registered before the action branch, so it is also registered on the
		// paths that finish at once; onDestroy unregisters it whenever it is non-null.
		m_oSDReceiver = new SdCardEvent();		
		m_oSDReceiver.setSdListener(this);
		// Income Intent 설정
		this.registerReceiver(m_oSDReceiver, getSdcardIntentFilter());	
				
		updateEmptyView();
		
		Intent intent = getIntent();
		String action = intent.getAction();
		String strExt = "";
		Intent viewIntent = null;
		
		// scheme을 사용하는 VIEW action의 경우
		if(ACTION_VIEW.equals(action)) {
			// URI에서 file의 절대 경로 추출
			String absFilePath = RecentFileCP.getFileAbsPathFromScheme(intent.getDataString());

			File viewReqFile = new File(absFilePath);
			// A missing file is dropped from the recent list and the screen finishes without
			// launching an editor.
			if(viewReqFile.exists() == false) {
				// 파일시스템상에 최근열기에서 요청된 파일이 존재하지 않는 경우 현재 목록에서 해당 파일 제거
				RecentFileManager.getInstance(this).deleteFile(absFilePath);
				finish();
				return;
			}
			
			// The extension is everything from the last dot, lowercased, so "/sdcard/Report.DOCX"
			// gives ".docx" and opens WordEditorActivity. A path with no dot leaves strExt empty
			// and falls through to ViewerActivity, as does a dot only in a folder name, e.g.
			// "/sdcard/my.dir/notes" gives ".dir/notes".
			int nIndex = absFilePath.lastIndexOf('.');
			if( nIndex >= 0 ) {
				strExt = absFilePath.substring(nIndex).toLowerCase();
			}
			if( strExt.compareTo(".doc") == 0 || strExt.compareTo(".docx") == 0 ) {
				viewIntent = new Intent(this, WordEditorActivity.class);
			}
			else if( strExt.compareTo(".ppt") == 0 || strExt.compareTo(".pptx") == 0 ) {
				viewIntent = new Intent(this, PPTMainActivity.class);
			}
			else if( strExt.compareTo(".xls") == 0 || strExt.compareTo(".xlsx") == 0 ) {
				viewIntent = new Intent(this, SheetEditorActivity.class);
			}
			else {
				viewIntent = new Intent(this, ViewerActivity.class);
			}

			viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			viewIntent.putExtra("INTCMD", 0);
			viewIntent.putExtra("key_filename", absFilePath);
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The file is recorded as recently opened before the editor starts.
			RecentFileManager oFileCtrl = RecentFileManager.getInstance(this);
			oFileCtrl.InsertFileInfoToDB(absFilePath);

			startActivity(viewIntent);
		}
		else if(ACTION_LOCAL_VIEW.equals(action)) {
			// Configures the list (internal mode 4, sort field 0, list type 1) and returns early
			// so the finish() at the end of onCreate is skipped.
			m_bClose = intent.getBooleanExtra("key_recent_close", true);
			m_nInternalMode = 4;
			
			m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
			RuntimeConfig.getInstance().onChangeOrientation(this);		
			onChangeScreen(m_nOrientation);
			m_oFileAdapter.setSortField(0);
			m_oFileAdapter.setListType(1);
			
			registerForContextMenu(getListView());
			mContextMenu = new PhContextMenu(this, onContextListener);
			return;
		}
		else {
			// Any other action reports RESULT_CANCELED; both this and the VIEW branch reach the
			// finish() below.
			setResult(RESULT_CANCELED);
		}
		
		finish();
	}
	
	@Override	
	protected void updateList()
	{
		// Reloads only when the base class reports the list may be updated; setUpdateState and
		// onPostUpdate bracket the reload.
		if(isUpdatable()) {
			setUpdateState(true);		
			reloadRecentFiles();
			onPostUpdate();
		}
	}	
	
	private void reloadRecentFiles()
	{
		// A new list is built on each call rather than cleared in place, so entries removed
		// through deleteFile or deleteAll are gone after the next update.
		m_oFileList = new ArrayList<FileListItem>();
		for(FileListItem oListItem : RecentFileManager.getInstance(this).getRecentFiles()) {
			m_oFileList.add(oListItem);
		}
	}	

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		FileListItem oListItem = getFileItem(position);		
		
		if(m_bClose) {
			// 선택된 파일을 Intent에 담아 클라이언트에 전달
			Intent oIntent = new Intent();
			// The reply carries the same "INTCMD" and "key_filename" extras that onCreate puts on
			// the editor intents.
			oIntent.putExtra("INTCMD", 0);
			oIntent.putExtra("key_filename", oListItem.getAbsolutePath());
			setResult(RESULT_OK, oIntent);
			finish();
		}
		else {

			// The tapped row's index and pixel offset are stored for the current depth before
			// leaving; onPrepareOptionsMenu stores the same pair for the first visible row.
			m_oMapItemIdx.put(m_nCurDepth, position);	//	해당 depth Item Index 저장
			m_oMapItemTop.put(m_nCurDepth, v.getTop());
			Intent intent = new Intent(this, OfficeLauncherActivity.class);
			intent.putExtra("INTCMD", 0);
			intent.putExtra("key_filename", oListItem.getAbsolutePath());
			intent.putExtra("key_caller_pkg_name", getPackageName());

			// Request code 4098 is handled in onActivityResult, which reapplies the screen
			// orientation when the launcher returns.
			startActivityForResult(intent, 4098);
			RecentFileManager oFileCtrl = RecentFileManager.getInstance(this);
			oFileCtrl.InsertFileInfoToDB(oListItem.getAbsolutePath());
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
		Activity parnetActivity = getParent();
		if(parnetActivity instanceof OfficeMainActivity)
			((OfficeMainActivity) parnetActivity).setContext(this, -1);
		
		// Extensions are shown unless SHOW_EXT in the POLSAIRS_DOCUMENT_SETTING section holds
		// something other than "1"; a missing or empty value counts as "1". The flag is set before
		// super.onResume runs.
		IniFile configFile = new IniFile("dvToolbarConfig.ini");
		String showExt = configFile.getValue("POLSAIRS_DOCUMENT_SETTING", "SHOW_EXT");
		if(showExt == null || showExt.length() == 0) {
			showExt = "1";
		}

		if(showExt.compareTo("1") == 0) {
			setShowExt(true);
		}
		else {
			setShowExt(false);
		}

		super.onResume();
	}

	@Override
	protected void onDestroy()
	{		
		if(m_oSDReceiver != null) {
			unregisterReceiver(m_oSDReceiver);
		}
		
		unregisterForContextMenu(getListView());
		super.onDestroy();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The file is taken from the row view's tag rather than from an adapter position, and the
		// menu is shown through PhContextMenu, so the framework's ContextMenu argument is not
		// used. Item id 1, add to favorite, is the only entry added.
		FileListItem selectedItem = (FileListItem) ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView.getTag(R.integer.tag_file_item);
		mContextMenu.setSelectedItem(selectedItem);
		mContextMenu.Inflate();
		mContextMenu.setTitle(R.string.po_menu_title_file);
		mContextMenu.addContextItem(1);
		mContextMenu.show();
	}
	
	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface a_dialog, int a_which) {
			// The dialog's row index is mapped back to a menu id, and the file is the one stored
			// by onCreateContextMenu.
			int menuId = mContextMenu.getMenuId(a_which);
			FileListItem fileItem = mContextMenu.getSelectedItem();
			// 1: add to favorite
			if(menuId == 1) {
				onAddToFavorite(fileItem);
			}
		}
	};

	@Override
	public boolean onPrepareOptionsMenu (Menu menu)
	{
		// keep File list position information
		View m_oView = getListView().getChildAt(0);
		if( m_oView != null ) {
			FileListItem m_oListItem = (FileListItem)m_oView.getTag(R.integer.tag_file_item);
			m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(m_oListItem));
			m_oMapItemTop.put(m_nCurDepth, m_oView.getTop());
		}	
		
		super.onPrepareOptionsMenu(menu);		
		
		// The menu is cleared and rebuilt on every open, so the clear-history entry appears only
		// while the list has items.
		menu.clear();
		setMenuItems(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;			
		switch(item.getItemId()) {
		case 5:	// setting
			onSetting();
			break;
		case 7:	// clear history
			// With an empty list this choice does nothing; otherwise a confirmation dialog is
			// shown, and onClearHistory does the deletion.
			if(m_oFileAdapter.getCount() != 0){
				m_oFileDialog = new FileManagerDialog(this, null);
				m_oFileDialog.clearHistoryDlg();
			}
			break;
		default:			
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		// After either the launcher (4098) or the settings screen (4105) returns, orientation
		// handling is rerun with the stored m_nOrientation.
		case 4098:
		case 4105:
			// 화면 회전 처리
			RuntimeConfig.getInstance().onChangeOrientation(this);
			onChangeScreen(m_nOrientation);
			break;
		}

	}

	@Override
	public void onLocaleChanged()
	{
		// A showing dialog is shown again so its text is rebuilt for the new locale.
		if(m_oFileDialog != null && m_oFileDialog.isShowing()) {
			m_oFileDialog.onShow();
		}		
		
		super.onLocaleChanged();
	}
	
	// favorite
	private void onAddToFavorite(FileListItem item)
	{		
		String strPath = item.getAbsolutePath();
		FavoriteListManager oFileCtrl = FavoriteListManager.getInstance(this);
		oFileCtrl.InsertFileInfoToDB(strPath);
		
		onToastMessage(getString(R.string.po_msg_added_favorite));
	}
	
	public void onClearHistory()
	{
		// The dialog reference is dropped first, so later locale or media events no longer reach
		// it.
		m_oFileDialog = null;
		RecentFileManager oFileCtrl = RecentFileManager.getInstance(this);
		oFileCtrl.deleteAll();
		onUpdateList();
	}
	
	public void onSetting()
	{
		SettingActivity.callSettingActivity(this, 4105);
	}

	@Override
	public void isSdCardAction(String nowAction) {
		// Both mount and unmount refresh the list, update a showing dialog and close any open
		// context menu.
		onUpdateList();	
		
		// show하고 있는 dialog가 있을 경우, dialog 설정을 sdcard에 맞게 새로 갱신한다.
		if(m_oFileDialog != null && m_oFileDialog.isShowing())
			m_oFileDialog.onSDCardRemoved();
		
		closeContextMenu();
	}
	

	private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter mediaFilter = new IntentFilter();		
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file: data URI, so without this scheme the filter would match
		// none of them.
		mediaFilter.addDataScheme("file");
		
		return mediaFilter;
	}
	
	private void setMenuItems (Menu _menu)
	{
		// nItem hands out consecutive order values, so clear history, when present, sorts before
		// settings.
		int nItem = 0;
		
		if(m_oFileAdapter.getCount() != 0){
			if(Utils.isLGVender(this)){
				_menu.add(0, 7, nItem++, R.string.dm_clear_all).setIcon(R.drawable.menu_icon_clearhistory_n);
			} else {
				_menu.add(0, 7, nItem++, R.string.po_menu_item_clear_history).setIcon(R.drawable.menu_icon_clearhistory_n);
			}
		}
		
		_menu.add(0, 5, nItem++, R.string.po_menu_item_setting)
			.setIcon(R.drawable.menu_icon_setting_n);
	}
}
