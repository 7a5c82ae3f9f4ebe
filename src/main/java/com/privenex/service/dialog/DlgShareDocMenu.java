/*
 * Shows a list dialog of the entries in R.array.share_list_items, with an optional title taken
 * from the KEY_TITLE argument. It reports the tapped entry to the target fragment by calling its
 * onActivityResult with the target request code, the entry's index as the result code and null
 * data.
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

public class DlgShareDocMenu extends DialogFragment {
	
	public static final String KEY_TITLE = "KEY_TITLE";
	public static final String TAG		 = DlgShareDocMenu.class.getSimpleName();
	
	/**
	 * The index of the first list entry, which arrives at the target fragment as the result code.
	 */
	public static final int ITEM_SHARE_DOC_DELETE 	= 0;
	

	public interface DlgGroupMenuListener {
		public void onClickShareMenu(int which);
	}
	
	public DlgShareDocMenu() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		Bundle arg		= getArguments();
		String title 	= null;
		if(arg != null) {
			title 						= arg.getString(KEY_TITLE);
		}
		
		AlertDialog.Builder builder = DlgFactory.createDialogBuilder(getActivity());
		if(title != null) {
			builder.setTitle(title);
		}
		builder.setItems(R.array.share_list_items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				//fragment에서 Dialog fragment를 호출하는 경우 액티비티에서 onActivityResult를 호출하지 않고 fragment에서 직접 호출해야 한다.
				Fragment fragment = getTargetFragment();
				// Needs setTargetFragment to have been called before showing; the receiving
				// fragment must read resultCode as the index of the tapped entry.
				fragment.onActivityResult(getTargetRequestCode(), which, null);
			}
			
		});
		
        return builder.create();
	}
}
