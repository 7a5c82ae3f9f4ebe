/*
 * Shows people_list_items as a list dialog, titled only when a KEY_TITLE argument is given. The
 * tapped index is passed unchanged as the result code to the target fragment's onActivityResult,
 * along with the target request code and null data. ITEM_HIDE names index 0. This class never
 * calls DlgPeopleMenuListener itself; it reports only through the target fragment.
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

public class DlgPeopleMenu extends DialogFragment {

	public static final String TAG 			= DlgPeopleMenu.class.getSimpleName();
	public static final String KEY_TITLE	= "KEY_TITLE";

	public static final int ITEM_HIDE		= 0;
	
	public interface DlgPeopleMenuListener {
		public void onClickPeopleMenu(int nSelectedItem);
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
		// With no KEY_TITLE argument, no title is set.
		if(dialogTitle != null) {
			builder.setTitle(dialogTitle);
		}
		builder.setItems(R.array.people_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface a_dialog, int a_index) {
				Fragment fragment = getTargetFragment();
				// Requires a target fragment to be set before showing; tapping the first row sends
				// ITEM_HIDE (0).
				fragment.onActivityResult( getTargetRequestCode(), a_index, null);
			}
		});
		
		//create dialog
		return builder.create();
    }
	
}
