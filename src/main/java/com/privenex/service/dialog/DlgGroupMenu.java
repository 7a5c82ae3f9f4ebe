/*
 * Shows the group_list_items array as a list dialog, with an optional title from the KEY_TITLE
 * argument. The tapped index is forwarded unchanged as the result code to the target fragment's
 * onActivityResult. The ITEM_ constants name those indices. The cowork and pot constants reuse the
 * values 1 and 2, so the receiver has to know which meaning applies.
 */
package com.privenex.service.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;

public class DlgGroupMenu extends DialogFragment {

	public static final String TAG 			= DlgGroupMenu.class.getSimpleName();
	public static final String KEY_TITLE	= "KEY_TITLE";

	public static final int ITEM_GROUP_INFO		= 0;
	public static final int ITEM_GROUP_SHARE_INFO	= 1;
	public static final int ITEM_RENAME			= 2;
	public static final int ITEM_EXIT			= 3;
	
	public static final int ITEM_COWORK_SHARE_RENAME	= 1;
	public static final int ITEM_COWORK_SHARE_EXIT		= 2;
	
	public static final int ITEM_POT_EXIT				= 2;
	
	public interface DlgGroupMenuListener {
		public void onClickGroupMenu(int nSelectedItem);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		String dialogTitle = null;
		Bundle arguments = getArguments();
        if( arguments != null ) {
        	dialogTitle = arguments.getString(KEY_TITLE);
        }
		
        //set dialog builder
		AlertDialog.Builder builder = DlgFactory.createDialogBuilder(getActivity());;
		// Without a title argument the dialog is shown untitled.
		if(dialogTitle != null) {
			builder.setTitle(dialogTitle);
		}
		builder.setItems(R.array.group_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface a_dialog, int a_index) {
				Fragment fragment = getTargetFragment();
				// Index 0 arrives as ITEM_GROUP_INFO and index 3 as ITEM_EXIT; a target fragment
				// must have been set before showing.
				fragment.onActivityResult( getTargetRequestCode(), a_index, null);
			}
		});
		
		//create dialog
		return builder.create();
    }
	
}
