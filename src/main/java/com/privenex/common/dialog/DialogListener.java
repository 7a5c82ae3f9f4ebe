/*
 * Callback for a dialog choice: cancel, no-longer-show flag, and selected item.
 */
package com.privenex.common.dialog;

public interface DialogListener {
	public void onClickDialogItem(boolean bCancel, boolean bNoLongerShow, boolean bUseDialog, int nCurItem);
}
