package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.office.baseframe.porting.EvClipBoardHelperFactory;
import com.privenex.office.baseframe.porting.EvDictionaryHelper;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;

import java.io.File;
import java.util.Locale;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener, 
															EditToolbar.OnEditToolbarListener,
															E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT,
															E.EV_EDIT_OBJECT_TYPE, E.EV_WORD_CELL_MERGE_SEP,
															E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CELL_DELETE_MODE, 
															E.EV_CARET_MARK, 
															E.EV_BULLETNUMBER_TYPE, E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN, E.EV_PARAGRAPH_DIRECTION, E.EV_INDENTATION,															
															E.EV_REPLACE_TYPE,
															E.EV_ERROR_CODE, E.EV_STATUS,
															E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT,
															ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ColorPickerAlertDialog.OnColorPickerListener
{
	///////////////////////////////////////////////////////////////////////////	
	// Member Variable
	///////////////////////////////////////////////////////////////////////////
	protected boolean mbMenuOpen;
	protected boolean mbMenuChange;	
	private String m_strVendor;
	boolean mIsBackPressSave;
	protected EditToolbar mToolbar;
	/* Clip Board*/				
	protected EvClipBoardHelper mClipBoard;			// clip board interface 			
	private int m_nErrMsgId;
	///////////////////////////////////////////////////////////////////////////
	// Vibrator, Locale
	///////////////////////////////////////////////////////////////////////////
	private Vibrator vib;
	private Locale mCurrentLocale;
	
	
	
	///////////////////////////////////////////////////////////////////////////	
	// Event - onCreate, onDestroy
	///////////////////////////////////////////////////////////////////////////
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		// mClipBoard and mToolbar must exist before super.onCreate runs, because the base setup
		// can reach the clipboard and toolbar callbacks; mToolbar is expected to be created by a
		// subclass before this call, or addView below gets null.
		mClipBoard = EvClipBoardHelperFactory.CreateClipBoardHelper(this);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.toolbarLayout);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearlayout.addView(mToolbar, param);
		
		mToolbar.setVisibility( View.GONE );
		// Tags the toolbar view with the fixed value 416 so other code can find it by tag.
		mToolbar.setTag( Integer.valueOf(416) );	
		
		ViewTreeObserver vto = mToolbar.getViewTreeObserver();  
		// The cast only succeeds because this activity (through its base) implements
		// OnGlobalLayoutListener; onGlobalLayout below is the callback that gets registered.
		vto.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
		
		mCurrentLocale = Locale.getDefault();
		
		
		m_strVendor = this.getString(R.string.javaui_vendor).trim();
		vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		// super.onCreate is called after the toolbar and clipboard are set up, not first, so the
		// base class already sees them.
		super.onCreate(savedInstanceState);
		// The toolbar is added as GONE above and only made visible here, once the base setup is
		// done.
		setVisibilityToolbar(true);
	}
	
	@Override
	protected void onDestroy() {
		// The clipboard is finalized and cleared before super.onDestroy, so later callbacks that
		// check for null, such as setClipBoardData and OnEditCopyCut, do nothing.
		if(mClipBoard != null){
			mClipBoard.ClipBoardfinalize();
			mClipBoard = null;
		}
		// mToolbar is not null-checked, so onDestroy assumes onCreate got as far as creating the
		// toolbar.
		mToolbar.toolbarFilnalize();
		mToolbar = null;
		super.onDestroy();
	}
	
	
	public void onGlobalLayout() {
		// Layout changes move the toolbar offset only while editing; in view mode (1) the toolbar
		// is hidden and left alone.
		if(mToolbar != null && mEV_VIEW_MODE != 1)
		{
			mToolbar.OnMoveOffset(0, false );
		}
	}

	@Override
	public void onChangeScreen(int nType) {
		// The toolbar orientation is updated before the base class handles the screen change.
		mToolbar.SetToolbarOrientation();
		
		super.onChangeScreen(nType);
	}
	
	protected void TemplateDocumetMode()
	{
		setVisibilityToolbar(true);
	}
	
	protected void NewDocumentMode()
	{
		setVisibilityToolbar(true);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRet;
		
		switch(keyCode)
		{
		// The search key closes any open sub-toolbar and disables the toolbar before the base
		// class handles the search.
		case KeyEvent.KEYCODE_SEARCH:
			mToolbar.OnCloseSubToolbar();
			mToolbar.OnDisabledToolbar(true);
			bRet = super.onKeyUp(keyCode, event);
			break;
			
		default:
			bRet = super.onKeyUp(keyCode, event);
			break;
		}
	
		return bRet;
	}


	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		Configuration config = getResources().getConfiguration();
		
		// Fullscreen is only changed in landscape. Any mode other than 0 hides the status bar
		// unless the model keeps it in landscape. The other branch sets FORCE_NOT_FULLSCREEN under
		// the FULLSCREEN mask, which clears fullscreen.
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if(EV_VIEW_MODE != 0 && !CMModelDefine.isShowLandscapeStatusbar())
			{
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			else
			{
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
			}		
		}
				

		RelativeLayout docViewLayout = (RelativeLayout)findViewById(R.id.docViewLayout);
		CMLog.d("EvBaseEditorActivity", "ChangeViewMode width=" + docViewLayout.getWidth() + " height = " + docViewLayout.getHeight()); 		
		// The engine is given the current size of the document view, so this expects the layout to
		// have been measured already; before measuring, width and height read as 0.
		mEvInterface.IChangeViewMode(EV_VIEW_MODE, docViewLayout.getWidth(), docViewLayout.getHeight(), 1);
		
		// Mode 1 is view mode and hides the toolbar; every other mode shows it.
		if(EV_VIEW_MODE == 1)
		{
			setVisibilityToolbar(false);
		}
		else
		{
			setVisibilityToolbar(true);
		}
		
		// Marks the options menu as stale so it can be rebuilt for the new mode.
		mbMenuChange = true;
	}
	
	/***********************************************************************
	 * OnSaveDoc(int bOk)
	 * 저장 및 다른 이름으로 저장이 되었을때
	 * 저장 결과 값을 처리한다.
	 ***********************************************************************/
	@Override
	public void OnSaveDoc(int bOk) 
	{
		// The save is over whatever its result, so the flag is cleared and the progress dialog is
		// dismissed before the result is handled.
		mbSave = false;

		messageHandler.sendMessage(fillMsg(3, dialogId, 11, null, 0));

		switch( bOk ) 
		{
			// -19 is treated like success (1), so a file that was not modified still renames the
			// title, records the recent file, and updates the MTP database.
			case -19:	
			case 1:
				{
					TitleRename();
					if (mstrOpenFilePath != null)
					{
						RecentFileManager recent = RecentFileManager.getInstance(this);
						recent.InsertFileInfoToDB(mstrOpenFilePath);

						// The MTP database instance is created and released around each pair of
						// updates, so it is not kept open between saves.
						MTPSyncManager.createDataBaseInstance(this);		
						MTPSyncManager.updateItemDeleted(mstrOpenFilePath);
						MTPSyncManager.updateFileCreated(mstrOpenFilePath);	
						MTPSyncManager.releaseDataBaseInstance();
						if(CMModelDefine.DocumentsURI != null){
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mstrOpenFilePath)))); 
						}
					}
				}
				
				CMLog.d("EvBaseEditorActivity", "EV_PROCESS_SUCCESS | EV_FILE_NOT_MODEFIED = " );
				mView.SetOpenType(0);
				m_nErrMsgId = 0;
				
				// A save started by the back key finishes by posting message 20 once it succeeds;
				// the flag is reset first so it fires only once.
				if(mIsBackPressSave)
				{
					mIsBackPressSave = false;
					messageHandler.sendEmptyMessage(20);
				}
				
				break;
			case 32:
				CMLog.d("EvBaseEditorActivity", "EV_DOCUMENT_TRUNCATED = " );
				m_nErrMsgId = R.string.dm_open_document_truncated;
				break;
				
			case -18: 				//disk full 
				CMLog.d("EvBaseEditorActivity", "EV_FILE_STORAGE_ERROR = " );
				m_nErrMsgId = R.string.dm_storage_not_enough;
				break;
				
			case -16:				// 파일 생성 실패
				CMLog.d("EvBaseEditorActivity", "EV_FILE_CREATE_ERROR = " );
				m_nErrMsgId = R.string.cm_err_file_write;
				break;
				
			case -17:				// 파일 저장 실패
				CMLog.d("EvBaseEditorActivity", "EV_FILE_WRITE_ERROR = " );
				m_nErrMsgId = R.string.cm_err_file_write;
				break;

			// Any code that is not listed falls here and is reported as an unknown error. The
			// cases after default still match normally, because switch order does not affect
			// matching.
			default:
				CMLog.d("EvBaseEditorActivity", "EV_INTERNAL_ERROR = " );
				m_nErrMsgId = R.string.fm_err_unknown;
				break;
			
			case 48:
				CMLog.d("EvBaseEditorActivity", "EV_REPAIRED_PAGE = " );
				// A repaired page is not an error, so no toast is shown.
				m_nErrMsgId = 0;
				break;
				
			
			case -1:
				CMLog.d("EvBaseEditorActivity", "EV_MEMORY_ERROR = " );
				m_nErrMsgId = R.string.dm_not_enough_memory;
				break;
		}
		
		// A toast is shown only for a nonzero message id, so success and repaired pages stay
		// silent.
		if(m_nErrMsgId > 0)
			onToastMessage(m_nErrMsgId);

	}// OnSaveDoc

	/***********************************************************************|
	 * bookmark기능 설정시 발생된다.
	 ***********************************************************************/	
	@Override
	public void OnBookMarkEditorMode() 
	{
		// 미사용 interface
	}
	
	/***********************************************************************
	 * OnEditOrViewMode(int bEditMode, int EV_EDITMODETYPE)
	 * View Mode로의 전환 혹은 edit mode로의 전환
	 ***********************************************************************/
	@Override
	public void OnEditOrViewMode(int bEditMode, int EV_EDITMODETYPE)
	{		
		// Only 1 means edit mode; any other value switches to view mode (1).
		if (bEditMode == 1)	
		{
			mEV_VIEW_MODE = 0;
		}
		else
		{
			mEV_VIEW_MODE = 1;
		}
		
		
		mView.setModeTypeChanged(this, this, getDocExtensionType() , EV_EDITMODETYPE);
		
		
	}
	
	/* new ********************************************************************
	 * OnNewDoc(int bOk) 
	 * 새로만들기 Doc이 되었을때
	 ***********************************************************************/	 
	@Override
	public void OnNewDoc(int bOk) 
	{			
		mEV_VIEW_MODE = 0;
		// A new document is always in edit mode, and it reuses the load-complete path with an
		// empty path.
		OnLoadComplete("");
	}	
	
	/* ********************************************************************
	 * OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	 * 개체 선택시 이벤트 발생
	 ***********************************************************************/
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{
		getScreenView().OnObjectPoints(param);
	}

	
	/* ********************************************************************
	 * OnHidAction(int eev_hid_action)
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnHidAction(int eev_hid_action)
	{
	}
	
	/* ********************************************************************
	 * OnInsertTableMode()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnInsertTableMode()
	{
	}
	
	/* ********************************************************************
	 * OnIMEInsertMode()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnIMEInsertMode()
	{
	}	
	
	/* ********************************************************************
	 * OnUndoOrRedo()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnUndoOrRedo()
	{
	}
	
	@Override
	public EvClipBoardHelper OnGetClipBoardHelper() {
		return mClipBoard;
	}

	/***********************************************************************
	 * 클립보드에 텍스트 데이터 유무를 리턴한다.
	 ***********************************************************************/
	@Override
	public int hasClipBoardData() {
		// Unlike the setters below, these two getters do not check mClipBoard for null, so calling
		// them after onDestroy would throw.
		return mClipBoard.hasText() ? 1 : 0;
	}
	
	/***********************************************************************
	 * 클립보드에 텍스트 데이터를 얻습니다.
	 ***********************************************************************/
	@Override
	public String getClipBoardData() {
		return mClipBoard.getText().toString();
	}

	/***********************************************************************
	 * 클립보드에 text를 설정합니다.
	 ***********************************************************************/
	@Override
	public void setClipBoardData(String data) {
		if(mClipBoard != null)
			mClipBoard.setText(data);	
	}
	
	/***********************************************************************
	 * 복사/잘라내기 데이터를 클립보드에 전달합니다.
	 ***********************************************************************/
	@Override
	public void OnEditCopyCut(int nType, String data) {
		if(mClipBoard != null)
			mClipBoard.OnEditCopyCut(nType, data);	
	}
	
	/***********************************************************************
	 * @brief	옵션 메뉴가 열릴 때마다 호출됩니다.
	 * @param 	Menu		Options menu. 
	 ***********************************************************************/
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// When the model hides disabled items instead of showing them, each top-level menu is
		// greyed out if it has no enabled sub-items. Each item is looked up and checked for null,
		// because each document type inflates only some of these menus.
		if( !CMModelDefine.isShowDisableMenuItem() )
		{
			MenuItem item;
			item = menu.findItem(R.id.edit_menu_file);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_file) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_view);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_view) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_word_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_word_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_word_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_word_format) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_slide_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_slide_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_slide_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_slide_format) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_sheet_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_sheet_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_sheet_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_sheet_format) != 0);
			}
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/** Called when a panel's menu is closed. */
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		CMLog.d("EvBaseEditorActivity", "onOptionsMenuClosed");
		mbMenuOpen = false;
		super.onOptionsMenuClosed(menu);
	}	
	
	/** Called when a panel's menu is opened. */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		mbMenuOpen = true;
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;
		
		switch (item.getItemId())
		{
		case R.id.edit_menu_file:
			// When the open type is 1, the file menu saves directly instead of opening its
			// submenu.
			if(mView.GetOpenType() == 1)
				OnSave();
			else
				onSubMenu(item.getItemId());
			break;
			
		case R.id.change_to_view_mode:	
			ChangeViewMode(1);
			break;		  
		case R.id.edit_menu_view:
			onSubMenu( item.getItemId() );
			break;
			
		case R.id.change_to_edit_mode:	
			// Leaving view mode is blocked for viewer-only documents, for read-only or protected
			// files on the listed vendor, and for password-protected documents, in that order;
			// each block shows its own message and stays in view mode.
			if(mbViewerOnlyMode)
			{
				ShowWriteProtectMsg();
				break;
			}
			if( Utils.isPanasonicVender(this) )
			{
				File f = new File(mstrOpenFilePath);
				
				// Protect status 4 blocks editing even when the file itself can be written.
				if( (f.exists() && !f.canWrite()) || (mEvInterface.IGetProtectStatus() == 4) )
				{
					Toast.makeText(this, getResources().getString(R.string.pn_protect_document_information), Toast.LENGTH_SHORT).show();;
					break;
				}
			}
			if(m_strPassword != null)
			{
				String szMsg = String.format ( this.getString(R.string.string_word_edit_protected), mViewTitle.getText() );
				Toast.makeText(this, szMsg, Toast.LENGTH_SHORT).show();;
				break;
			}
			ChangeViewMode(0);
			break;	
			
		default:
			bResult = super.onOptionsItemSelected(item);
			break;
		}
		
		return bResult;
	}
	
	private AlertDialog mResizeDialog;
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		String separateMarkString;
		mContextMenu.Inflate();
		
		switch(mView.GetObjCtrlType())
		{

		case 3:
			// For object control type 3, a long press opens the dictionary popup with the marked
			// word, with a 50 ms vibration. Nothing happens if the mark string is empty.
			if(EvDictionaryHelper.isSupportDictionary() && !CMModelDefine.haveObjectToast(this))
			{		
				separateMarkString = mEvInterface.IGetSeparateMarkString_Editor();
				if(separateMarkString.length() > 0)
				{
					vib.vibrate(50);
					mEvDictionaryHelper.setDictionaryString(separateMarkString);
					mEvDictionaryHelper.setDictionaryPopup(this);
				}
			}
			
			break;					
		case 4:
		case 7:
			mContextMenu.addContextItem(21);
			mContextMenu.addContextItem(22);
			mContextMenu.addContextItem(23);
			mContextMenu.show();
			break;
			
		case 5:
		case 6:
		case 10:	
			mContextMenu.addContextItem(22);
			mContextMenu.addContextItem(23);
			mContextMenu.show();
			break;
		case 8:
				EV.GUI_SHEET_CHART_EVENT sChartInfo = mEvInterface.IGetChartInfo();
				mContextMenu.addContextItem(26);
				mContextMenu.addContextItem(22);
				mContextMenu.addContextItem(23);			
				 
				// no source data range: hide the chart source data item
				if(sChartInfo.tRange.nCol1 == -1 && sChartInfo.tRange.nCol2 == -1 &&
				   sChartInfo.tRange.nRow1 == -1 && sChartInfo.tRange.nRow2 == -1)
					mContextMenu.subContextItem(26);	
		    	mContextMenu.show();
				break;
				
		case 9:
			mContextMenu.addContextItem(23);
			mContextMenu.show();	
			break;
		
			
		   default:
		    super.onCreateContextMenu(menu, v, menuInfo);
		    break;				
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//	ContextMenuOnItemSelect
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onContextItemSelected(int a_contextId) {
		// In view mode every context item goes to the viewer's handler, so these edit actions
		// never run there.
		if( mEV_VIEW_MODE == 1) {
			super.onContextItemSelected(a_contextId);
		} else {
		
			switch (a_contextId)
			{
			case 21:
				mEvInterface.ISetObjTextEdit();
				mView.onShowIme(true);
				break;
				
			case 22:
				showDialog(46);
				break;
				
			case 23:
				mEvInterface.ISetObjDelete();
				break;
	
			default:
				super.onContextItemSelected(a_contextId);
				break;
			}
		}
	}
	
	TextWatcher resizeWatcher;
	public void OnResizeObj() {
		
		final LayoutInflater factory2 = getLayoutInflater();
		final View textEntryView2 = factory2.inflate(R.layout.alertdialog_resizeobj, null);
		
		AlertDialog.Builder builder;
		
		builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dm_resize_mm);
		builder.setView(textEntryView2);
		
		// Each default dimension is limited to the engine's maximum image size for that axis. For
		// example, an object 900 wide with a maximum of 800 starts at 800.
		final int width = Math.min(mEvInterface.IGetImageMaxSize(0), mView.GetObjCtrlSize().x);
		final int height = Math.min(mEvInterface.IGetImageMaxSize(1), mView.GetObjCtrlSize().y);
		
		EditText et = (EditText)textEntryView2.findViewById(R.id.resize_width);
		et.addTextChangedListener(resizeWatcher);
		et.setText(Integer.toString(width));
		et = (EditText)textEntryView2.findViewById(R.id.resize_height);
		et.addTextChangedListener(resizeWatcher);
		et.setText(Integer.toString(height));
		
		builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String strWidth, strHeight;
				EditText editWidth, editHeight;
				editWidth = (EditText)mResizeDialog.findViewById(R.id.resize_width);
				editHeight = (EditText)mResizeDialog.findViewById(R.id.resize_height);
				strWidth = editWidth.getText().toString();
				strHeight = editHeight.getText().toString();
				
				// The object is resized only if a value differs from its starting value.
				// Integer.parseInt throws on an empty or non-numeric field, so the dialog relies
				// on resizeWatcher to keep the input numeric.
				if(width != Integer.parseInt(strWidth) ||
					height != Integer.parseInt(strHeight))
				{
					// Document types 5 and 20 resize through the object attribute call; the others
					// use the direct resize call.
					if(getDocExtensionType() == 5 ||
							getDocExtensionType() == 20)
						mEvInterface.ISetObjectAttribute(0, 0, 0, 0, 0, 0, Integer.parseInt(strWidth), Integer.parseInt(strHeight), 0, 0);
					else
						mEvInterface.ISetObjResize(Integer.parseInt(strWidth), Integer.parseInt(strHeight));
				}
			}
		});		
		builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		mResizeDialog = builder.create();
		// The keyboard opens with the dialog, and tapping outside does not dismiss it, so input is
		// not lost by accident.
		mResizeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mResizeDialog.setCanceledOnTouchOutside(false);
		mResizeDialog.show();
	}
	
	
	/*************************************************************
	 * Toolbar
	 *************************************************************/
	@Override
	public void OnToolbar_Zoom(int toolbarBtnId){
		
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_zoom_set:
			onZoomMenu(true);
			break;
			
		case R.id.subtoolbtn_zoom_fittoorigin:
			// The zoom is reset to 100% only when it is not already 100, which avoids a redundant
			// engine call.
			if(mEvInterface.IGetConfig().nZoomRatio != 100)
				mEvInterface.ISetZoom(0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			break;
			
		case R.id.subtoolbtn_zoom_fittopage:			
			mEvInterface.ISetViewMode(4);
			break;
			
		case R.id.subtoolbtn_zoom_fittowidth:
			mEvInterface.ISetViewMode(1);
			break;
			
		case R.id.subtoolbtn_zoom_fitwordtextfit:
			mEvInterface.ISetViewMode(7);
			break;
		}		
	}
		
	@Override
	public void OnToolbar_FontSize(int toolbarBtnId){
		
		mView.updateCaretPos();
		EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();

		int nFsize = 0;
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_fontsize_9:
			nFsize = 9;
			break;
			
		case R.id.subtoolbtn_fontsize_10:
			nFsize = 10;
			break;
			
		case R.id.subtoolbtn_fontsize_11:
			nFsize = 11;
			break;

		case R.id.subtoolbtn_fontsize_12:
			nFsize = 12;
			break;
		
		case R.id.subtoolbtn_fontsize_14:
			nFsize = 14;
			break;

		// "Others" opens the custom size dialog, starting from the current size, and returns
		// without applying anything.
		case R.id.subtoolbtn_fontsize_others:
			OnFontSizeOthers( AttInfo.nFSize );
			return;
		}
			

		// If the button id matches no case, nFsize stays 0 and is still sent to the engine. The
		// current foreground and background colours are passed back unchanged.
		mEvInterface.ISetFontAttribute( null, nFsize , 4, 0, AttInfo.nFColor, AttInfo.nBColor, 0, 0);
	}

	@Override
	public void OnToolbar_FontStyle(int toolbarBtnId){
		
		mView.updateCaretPos();
		
		EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
		
		int nMaskAtt = 0;
		int nAttInfo = 0;
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_fontstyle_bold:
			// Each style button pairs a mask bit with its attribute bit, and the attribute is set
			// only if it is currently off. So pressing bold on bold text sends the mask with
			// attribute 0, which turns bold off.
			nMaskAtt |= 0x20;
			if( (AttInfo.nFontAtt & 0x400) == 0 )
			{
				nAttInfo = 0x400;
			}
			break;
			
		case R.id.subtoolbtn_fontstyle_italic:
			nMaskAtt |= 0x40;
			if( (AttInfo.nFontAtt & 0x200) == 0)
			{
				nAttInfo = 0x200;
			}
			break;
		
		case R.id.subtoolbtn_fontstyle_underline:
			nMaskAtt |= 0x80;
			if( (AttInfo.nFontAtt & 0x100) == 0 )
			{
				nAttInfo = 0x100;
			}
			break;
		}
			
		mEvInterface.ISetFontAttribute( null, 0, nMaskAtt, nAttInfo, 0, 0, 0, 0);
	}

	@Override
	public void OnToolbar_DocumentEdit(int toolbarBtnId) {
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_edit_cut:
			mEvInterface.IEditDocument(0, 0, 0, null);	
			break;
			
		case R.id.subtoolbtn_edit_copy:
			mEvInterface.IEditDocument(1, 0, 0, null);
			break;
			
		case R.id.subtoolbtn_edit_paste:

			mClipBoard.doPaste(mEvInterface);
			break;
			
		case R.id.subtoolbtn_edit_undo:
			mEvInterface.IRedoUndo(1);
			mView.updateCaretPos();
			break;
			
		case R.id.subtoolbtn_edit_redo:
			mEvInterface.IRedoUndo(0);
			mView.updateCaretPos();
			break;
		}
	}

	@Override
	public void OnToolbar_FontColor(int fontColor, int toolbarId, int titleId) {
		
		mView.updateCaretPos();
		// The value 1 is reserved to open the full colour picker instead of being used as a
		// colour.
		if( fontColor == 1 )
		{
			OnMoreColors( toolbarId , titleId );
		}
		else
		{
			mEvInterface.ISetFontAttribute( null, 0, 16384, 0, fontColor, 0, 0, 0);
		}
	}
}
