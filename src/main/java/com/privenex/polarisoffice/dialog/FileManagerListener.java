/*
 * Handles both button clicks of dialogs built by FileManagerDialog. It dispatches on the
 * DialogType captured at construction and calls a confirm method on the owning activity, cast to
 * the class each type expects. Text-entry types read and trim the edit box from the captured view.
 * RENAME_EXT instead passes the name given at construction. When an edit box was involved, the
 * soft keyboard is hidden after either button.
 */
package com.privenex.polarisoffice.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privenex.filemanager.file.FileListItem;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.OfficeFileManager;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.FileSelectActivity;
import com.privenex.polarisoffice.define.PODefine;
import com.privenex.polarisoffice.favorite.FavoriteListActivity;
import com.privenex.polarisoffice.recent.RecentFileActivity;

public class FileManagerListener implements DialogInterface.OnClickListener {
	
	static final int CREATE = 1;
	static final int RENAME = 2;
	
	private View m_oView = null;
	private Activity m_oParent;
	private String m_strValue;
	private FileListItem m_oItem = null;
	/**
	 * DialogType value, not the CREATE/RENAME constants above; it selects the branch in onClick.
	 */
	private int type = 0;
	private InputMethodManager 	m_oImm = null;
	
	public FileManagerListener(View View, Activity oParent, FileListItem Item, int type, String strValue) {
		m_oView = View;
		m_oParent = oParent;
		this.type = type;
		m_oItem = Item;
		m_strValue = strValue;
		if(null == m_oImm)
			m_oImm  = (InputMethodManager)m_oParent.getSystemService(Context.INPUT_METHOD_SERVICE);
	};

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Runs for every click, positive or negative, before any dispatch.
		MyApplication.setButtonEnable(true);
		EditText editText = null;
		switch (type) {
		case PODefine.DialogType.CREATE_FOLDER:
			// Looked up for both buttons so the keyboard is also hidden on Cancel.
			editText = (EditText) m_oView.findViewById(R.id.fm_dialog_edit);	
			if( paramInt == DialogInterface.BUTTON_POSITIVE ) {
				// Trimmed, so "  Report " is sent as "Report".
				String strValue = editText.getText().toString().trim();
				
				// Only these two activity types are handled; with any other parent, OK does
				// nothing beyond the shared steps.
				if(m_oParent instanceof OfficeFileManager)
				{
					OfficeFileManager parent = (OfficeFileManager)m_oParent;
					parent.onConfirmCreateFolder(strValue);
				}
				else if(m_oParent instanceof FileSelectActivity)
				{
					FileSelectActivity parent = (FileSelectActivity)m_oParent;
					parent.onConfirmCreateFolder(strValue);
				}
			}
			break;
		case PODefine.DialogType.RENAME_FOLDER :
		case PODefine.DialogType.RENAME_FILE :
			editText = (EditText) m_oView.findViewById(R.id.fm_dialog_edit);
			if( paramInt == DialogInterface.BUTTON_POSITIVE ) {
				String strValue = editText.getText().toString().trim();
				
				// The parent must be an OfficeFileManager, or the cast throws ClassCastException.
				// The same holds for the casts in the branches below.
				OfficeFileManager parent = (OfficeFileManager)m_oParent;
				// false marks a plain rename; the RENAME_EXT branch passes true with the name
				// chosen earlier.
				parent.onConfirmRename(m_oItem, strValue, false);
			}
			break;
		case PODefine.DialogType.RENAME_EXT :
			if(paramInt == DialogInterface.BUTTON_POSITIVE)
			{
				OfficeFileManager parent = (OfficeFileManager)m_oParent;
				parent.onConfirmRename(m_oItem, m_strValue, true);
			}
			break;
		case PODefine.DialogType.DELETE_FILE :
			if(paramInt == DialogInterface.BUTTON_POSITIVE)
			{
				OfficeFileManager parent = (OfficeFileManager)m_oParent;
				parent.onConfirmDelete();
			}
			break;
		case PODefine.DialogType.CLEAR_HISTORY :
			if(paramInt == DialogInterface.BUTTON_POSITIVE)
			{
				RecentFileActivity parent = (RecentFileActivity)m_oParent;
				parent.onClearHistory();
			}
			break;
		case PODefine.DialogType.DELETE_FAVORITE :
			if(paramInt == DialogInterface.BUTTON_POSITIVE)
			{
				FavoriteListActivity parent = (FavoriteListActivity)m_oParent;
				parent.onDeleteFavorite();
			}
			break;
		}
		
		// Null for the confirmation types, which never read the edit box.
		if(editText != null)
			m_oImm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

}
