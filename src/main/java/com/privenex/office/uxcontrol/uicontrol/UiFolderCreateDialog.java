/*
 * A UiUnit_Dialog with OK and Cancel around a single-line name field. createView must run before
 * any button press, since onButtonClick reads the field. OK with an empty or all-space name does
 * nothing and leaves the dialog open. Otherwise the dialog closes and the trimmed name is sent as
 * the command's value.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.privenex.filemanager.FmOperationMode;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Dialog;

/**
 * Asks for the name of a new folder; OK with a name sends eUC_File_NewFolder with it.
 */
public class UiFolderCreateDialog extends UiUnit_Dialog {

	/**
	 * Only returned by getOperationMode; the dialog itself does not use it.
	 */
	private final FmOperationMode mOperationMode;
	private EditText mNameEdit;

	public UiFolderCreateDialog(Activity activity, FmOperationMode operationMode) {
		super(activity, 0, UiEnum.EUnitStyle.eUS_Dialog2Button);
		mOperationMode = operationMode;
	}

	public void createView() {
		setTitle(R.string.po_dlg_title_new_folder);
		mNameEdit = new EditText(m_oContext);
		mNameEdit.setSingleLine(true);
		mNameEdit.setHint(R.string.po_msg_enter_folder_name);
		setButton(DialogInterface.BUTTON_POSITIVE, R.string.string_common_button_ok);
		setButton(DialogInterface.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
		setNativeView(mNameEdit);
	}

	public FmOperationMode getOperationMode() {
		return mOperationMode;
	}

	@Override
	protected void onButtonClick(int a_nWhich) {
		if (a_nWhich != DialogInterface.BUTTON_POSITIVE) {
			super.onButtonClick(a_nWhich);
			return;
		}
		// Trimmed, so "  Reports " is sent as "Reports" and "   " counts as empty.
		String name = mNameEdit.getText().toString().trim();
		if (name.length() == 0)
			return;
		// The dialog is closed before the command is sent.
		show(false);
		onCommand(this, EUnitCommand.eUC_File_NewFolder, name);
	}
}
