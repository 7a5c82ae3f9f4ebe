/*
 * Builds and shows one AlertDialog at a time from the shared po_common_dialog layout. It serves
 * folder creation, file or folder rename, an extension-change confirmation, and the delete and
 * clear-history prompts. Each public *Dlg method records a DialogType, a title and a message
 * resource id, then calls showPromptFileName. That method either shows an edit box with a length
 * filter and a partial selection, or hides the box for a plain yes/no prompt. Button clicks go to
 * a FileManagerListener built with the same type. Dismiss listeners null the dialog field, which
 * isShowing, dismiss and the stored-id hooks (onShow, onSDCardRemoved) rely on.
 */
package com.privenex.polarisoffice.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;
import com.privenex.polarisoffice.define.PODefine;

import java.io.File;

public class FileManagerDialog
{
	private Activity m_oParent = null;
	private AlertDialog	m_oDialog = null;
	private EditText m_oEditText = null;
	
	/**
	 * Character limit for the edit box. renameFolderDlg resets it to 60 and may raise it to 65;
	 * createFolderDlg leaves it at whatever value was last set.
	 */
	private int m_nMaxLength = 60;
	private int m_nDialogType = -1;
	private int m_nTitleId = -1;
	private int m_nMessage = -1;
	/**
	 * End of the initial selection, kept in a field so the delayed selection runnable reads it
	 * when it runs.
	 */
	private int m_nFileNameEnd = 0;
	
	private FileInputFilter m_oInputFilter = null;
	private	FileListItem m_oItem = null;
	/**
	 * Path whose disappearance closes the dialog in onSDCardRemoved. It is the item path, or the
	 * target folder for create.
	 */
	private String m_strPath = null;
	private ImmManager m_oImmManager = null;
	private Handler mDelayHandler = null;
	
	public FileManagerDialog(Activity parent, FileListItem item) 
	{
		m_oParent = parent;
		m_oItem = item;
		
		if(null != item)
			m_strPath = item.getAbsolutePath();
		if(null == mDelayHandler)
			mDelayHandler = new Handler();
	}
	
	/**
	 * A null dialog means none was built yet or a dismiss listener has already cleared it.
	 */
	public boolean isShowing()
	{
		if(m_oDialog == null)
			return false;
		return m_oDialog.isShowing();
	}
	
	public void dismiss()
	{
		if(isShowing()){
			m_oDialog.dismiss();
			// Re-enables the app's buttons only when a dialog was actually open.
			MyApplication.setButtonEnable(true);
		}
	}
	public void onPause() 
	{
		if(null != m_oImmManager)
			m_oImmManager.onPause();		
	}
	
	public void onResume() 
	{
		if(null != m_oImmManager)
			m_oImmManager.onResume();		
	}
	
	// Show 할때마다 문자를 교체한다.
	public void onShow()
	{
		// Reapplies title, message and button labels from the stored resource ids, so strings
		// resolve again under the current locale. Text-entry types get OK/Cancel and confirmation
		// types get Yes/No.
		if(m_nDialogType == PODefine.DialogType.NONE)
			return;
		
		m_oDialog.setTitle(m_nTitleId);
		m_oDialog.setMessage(m_oParent.getString(m_nMessage));
		
		switch (m_nDialogType) 
		{
		case PODefine.DialogType.CREATE_FOLDER:
		case PODefine.DialogType.RENAME_FOLDER:
		case PODefine.DialogType.RENAME_FILE:
			m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			break;
		case PODefine.DialogType.RENAME_EXT:
		case PODefine.DialogType.DELETE_FILE:
		case PODefine.DialogType.CLEAR_HISTORY:
		case PODefine.DialogType.DELETE_FAVORITE:
			m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
			m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
			break;
		}
		
	}

	// 다이얼로그가 가리키는 경로가 사라졌을 경우 dialog를 제거한다.
	public void onSDCardRemoved()
	{
  		// 다이얼로그의 Path가 사라졌을 경우 다이얼로그를 제거한다.
  		if(null != m_strPath && 0 != m_strPath.length())
  		{
  			// Example: a rename prompt for a file on removed storage finds the file gone and
  			// closes.
  			File file = new File(m_strPath);
  			if(!file.exists())
  			{
  				if(isShowing())
  				{
  					dismiss();
  				}
  			}
  		}
  		else
  		{
  			// Path가 없으면.
			switch (m_nDialogType) 
			{
			// Without a path, only the two prompts that concern no file are closed; any other type
			// stays open.
			case PODefine.DialogType.CLEAR_HISTORY:
			case PODefine.DialogType.DELETE_FAVORITE:
				dismiss();
				break;
			}
  		}
	}
	
	public void createFolderDlg(String fileName, String curPath) 
	{
		m_nDialogType = PODefine.DialogType.CREATE_FOLDER;
		m_nTitleId = R.string.po_dlg_title_new_folder;
		m_nMessage = R.string.po_msg_enter_folder_name;
		
		// Create Folder의 경우는 현재 디렉토리 정보를 설정해 준다.
		m_strPath = curPath;
		// A current path outside the external storage root is replaced by the root itself, both
		// for the removal check here and as the watched location.
		if(!curPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))
			m_strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		// Selection end equals the name length, so the whole suggested name is selected; "New"
		// selects 0 to 3.
		showPromptFileName(fileName, fileName.length());
	}
	
	// 확장자 표시 여부에 따라 입력 이름과 최대 길이를 다르게 구성한다.
	public void renameFolderDlg(boolean bExtView)
	{
		// folder와 file rename 다이얼로그는 분리한다.
		if(m_oItem.isFolder) 
		{
			m_nDialogType = PODefine.DialogType.RENAME_FOLDER;
			m_nTitleId = R.string.po_dlg_title_rename_folder;
			m_nMessage = R.string.po_msg_enter_folder_name;
		}
		else
		{
			m_nDialogType = PODefine.DialogType.RENAME_FILE;
			m_nTitleId = R.string.po_dlg_title_rename_file;
			m_nMessage = R.string.po_msg_enter_file_name;
		}
		
		// Reset on every call so a previous file rename's +5 does not carry over.
		m_nMaxLength = 60;
		
		// 확장자가 들어 갈 경우 "."을 포함하여 5글자를 늘린다.
		if(bExtView && !m_oItem.isFolder)
			m_nMaxLength += 5;
		
		// 파일명 + 확장자의 길이가 최대 길이를 넘어가는 경우 잘라서 다시 구성한다.
		String tempExt = "";
		
		if(bExtView && m_oItem.ext != null && m_oItem.ext.length() != 0)
			tempExt = "." + m_oItem.ext;
		
		String tempName = m_oItem.name;
		// Example: a 62-character name with ext "docx" and bExtView true gives max 65 and tempExt
		// ".docx" (5). The name is cut to 60 characters, the prompt shows 60 + ".docx" = 65
		// characters, and the selection 0 to 60 covers only the base name.
		if( tempName.length() > (m_nMaxLength - tempExt.length()))
			tempName = m_oItem.name.substring(0, m_nMaxLength - tempExt.length());
		else
			tempName = m_oItem.name;
		
		String fileName;
		if(tempExt != null && tempExt.length() != 0)
			fileName = tempName + "." + m_oItem.ext;
		else
			fileName = tempName;
		
		showPromptFileName(fileName, tempName.length());
	}
	
	public void renameExtDlg(String newName)
	{
		m_nDialogType = PODefine.DialogType.RENAME_EXT;
		m_nTitleId = R.string.cm_notification_title;
		m_nMessage = R.string.po_msg_rename_ext;
		// newName is not edited here; it goes to the listener as the value confirmed on Yes.
		// Selection end 0.
		showPromptFileName(newName, 0);
	}
	
	public void deleteDlg(int messageId)
	{
		m_nDialogType = PODefine.DialogType.DELETE_FILE;
		m_nTitleId = R.string.po_menu_item_delete;
		// The caller supplies the message resource, so one dialog type serves different delete
		// wordings.
		m_nMessage = messageId;
		showPromptFileName("", 0);
	}
	
	public void clearHistoryDlg()
	{
		m_nDialogType = PODefine.DialogType.CLEAR_HISTORY;
		m_nTitleId = R.string.po_dlg_title_clear_history;
		m_nMessage = R.string.po_msg_clear_history;
		showPromptFileName("", 0);
	}
	
	public void deleteFavoriteDlg()
	{
		m_nDialogType = PODefine.DialogType.DELETE_FAVORITE;
		m_nTitleId = R.string.po_menu_item_delete;
		m_nMessage = R.string.po_msg_delete_favorite;
		showPromptFileName("", 0);
	}
	
	/**
	 * strValue is the initial text and is also passed to the listener; intValue is the selection
	 * end, capped to the max length below.
	 */
	private void showPromptFileName( String strValue, int intValue ) {
		// Promt Dialog 생성 및 표시		
		LayoutInflater oLayout = LayoutInflater.from(m_oParent);
		View oView = oLayout.inflate(R.layout.po_common_dialog, null);
		
		AlertDialog.Builder oBuild = new AlertDialog.Builder(m_oParent);		
		oBuild.setTitle(m_nTitleId);
		oBuild.setView(oView);
				
		// One listener handles both buttons and decides by the type captured now, so later type
		// changes do not affect this dialog.
		FileManagerListener oListener = new FileManagerListener(oView, m_oParent, m_oItem, m_nDialogType, strValue);
		oBuild.setPositiveButton(R.string.cm_btn_ok, oListener);
		oBuild.setNegativeButton(R.string.cm_btn_cancel, oListener);
		
		oBuild.setMessage(m_nMessage);
		
		switch (m_nDialogType) 
		{
		case PODefine.DialogType.CREATE_FOLDER:
		case PODefine.DialogType.RENAME_FOLDER:
		case PODefine.DialogType.RENAME_FILE:
			
			m_oEditText = (EditText)oView.findViewById(R.id.fm_dialog_edit);
			
			if (Utils.isICS())
				m_oEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(oView.getContext()));
			// Truncated before setText so the initial text already fits the input filter's limit.
			if(strValue.length() > m_nMaxLength)
				strValue = strValue.substring(0, m_nMaxLength);
			
			m_oInputFilter = new FileInputFilter(oView.getContext());
			m_oInputFilter.setMaxLength(m_nMaxLength);
			m_oEditText.setFilters(m_oInputFilter.getFilters());
			
			m_nFileNameEnd = (intValue > m_nMaxLength) ? m_nMaxLength : intValue;
			
			// An existing dialog is reused rather than rebuilt. The dismiss listener below nulls
			// the field, so the next prompt after a close gets a fresh dialog.
			if(null == m_oDialog) {
				m_oDialog = oBuild.create();
				m_oDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
					@Override
					public void onDismiss(DialogInterface paramDialogInterface) {
						if(null != m_oDialog)
							m_oDialog.dismiss();
						m_oDialog = null;
					}
				});
			}
			m_oDialog.setCanceledOnTouchOutside(false);
			m_oDialog.show();
			
			
			// Create starts enabled because a default name is supplied; rename starts disabled.
			if(m_nDialogType == PODefine.DialogType.CREATE_FOLDER)
				m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			else
				m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			
			m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			
			m_oEditText.setText(strValue);

			// On the vendor check combined with ICS, the selection is applied 200 ms later. The
			// runnable reads m_nFileNameEnd at run time.
			if ( Utils.isLGVender(m_oParent) && Utils.isICS() )
			{
				mDelayHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// LG에서 setText 시 전체 선택 되는 것을 지연 시간을 두어 부분 선택 되게 처리
						m_oEditText.setSelection(0, m_nFileNameEnd);
					}
				}, 200);
			}
			else
			{
				m_oEditText.setSelection(0, m_nFileNameEnd);
			}
			
			// One ImmManager is kept per instance and pointed at each new dialog instead of being
			// recreated.
			if( null == m_oImmManager ) {
				m_oImmManager = new ImmManager(m_oParent, m_oDialog);
			}
			else {
				m_oImmManager.resetImeParameter(m_oParent, m_oDialog);
			}
			
			m_oImmManager.showDelayedIme();
			
			FileManagerTextWatcher watcher = new FileManagerTextWatcher(m_oDialog, m_oParent, m_oItem);
			
			// Under the vendor check the watcher also receives the item's full current file name.
			if( Utils.isLGVender(m_oParent) && null != m_oItem )
				watcher.setTargetFilename(m_oItem.getFullFileName());
			
			m_oEditText.addTextChangedListener(watcher);
			break;
		
		case PODefine.DialogType.RENAME_EXT:
		case PODefine.DialogType.DELETE_FILE:
		case PODefine.DialogType.CLEAR_HISTORY:
		case PODefine.DialogType.DELETE_FAVORITE :
			m_oEditText = (EditText)oView.findViewById(R.id.fm_dialog_edit);
			if (Utils.isICS())
				m_oEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(oView.getContext()));
			// Confirmation prompts share the layout but hide its edit box.
			m_oEditText.setVisibility(View.GONE);
			
			// Always rebuilt for these types. The dismiss listener clears the field only when the
			// closed dialog is still the current one, so a late dismiss of an older dialog does
			// not null a newer one.
			m_oDialog = oBuild.create();
			m_oDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface paramDialogInterface) {
					if(m_oDialog == paramDialogInterface)
						m_oDialog = null;
				}
			});
			m_oDialog.setIcon(android.R.drawable.ic_dialog_alert);
			m_oDialog.setCanceledOnTouchOutside(false);
			m_oDialog.show();

			if(m_nDialogType == PODefine.DialogType.RENAME_EXT) {
				m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
				m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
			}
			else {
				m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}			
			break;
		}

		if(null != m_oDialog)
		{
			// Cancelling with back or an outside touch re-enables buttons, mirroring dismiss().
			m_oDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					MyApplication.setButtonEnable(true);
				}
			});
			m_oDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Any key event re-enables buttons. MENU and SEARCH are consumed by returning
					// true; other keys fall through to default handling.
					MyApplication.setButtonEnable(true);
					switch (keyCode) {
					case KeyEvent.KEYCODE_MENU:
					case KeyEvent.KEYCODE_SEARCH:
						return true;
					}
					return false;
				}
			});
		}
	}
	
	public void changeLocaleCreateFolderDlg()
	{
		// Needs a dialog already shown; m_oDialog is dereferenced without a check.
		m_oDialog.setTitle(R.string.po_dlg_title_new_folder);
		m_oDialog.setMessage(m_oParent.getString(R.string.po_msg_enter_folder_name));
		
		m_oDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		m_oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
	}
	
	/**
	 * Returns the edit box of the last prompt built. It is null before any prompt, and for
	 * confirmation types it is the hidden box.
	 */
	public EditText getM_oEditText() {
		return m_oEditText;
	}

}
