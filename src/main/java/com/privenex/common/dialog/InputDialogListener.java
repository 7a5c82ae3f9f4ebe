/*
 * Callback for an input dialog's entered text, or its cancel.
 */
package com.privenex.common.dialog;

public interface InputDialogListener {
	public void onInputResult( boolean bCancel, boolean bUseDialog, String strInputText );
}
