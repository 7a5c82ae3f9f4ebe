/*
 * Shows a titled list menu for a chat message and reports the picked item to the target fragment
 * through onActivityResult, with the target request code as the request code and a converted item
 * ID as the result code. The menu type in mChatItemType chooses which string array is listed. Both
 * known types map index 0 to ITEM_COPY_CLIPBOARD, and any other index yields -1.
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

public class DlgChatMenu extends DialogFragment  {

	public static final String TAG = DlgChatMenu.class.getSimpleName();
	
	public static final String KEY_CHAT_ITEM_TYPE = "KEY_CHAT_ITEM_TYPE";
	
	public static final int CHAT_MENU_TYPE_UNKNOWN = -1;
	public static final int CHAT_MENU_TYPE_DEFAULT_MESSAGE	= 0;
	public static final int CHAT_MENU_TYPE_OWN_MESSAGE = 1;
	
	public static final int ITEM_UNKNOWN = -1;
	
	public static final int ITEM_COPY_CLIPBOARD = 0;

	private int mChatItemType;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Starts at ITEM_UNKNOWN (-1), which getMenuItemRes treats the same as the default-message
        // list.
        mChatItemType = ITEM_UNKNOWN;
        if( arguments != null ) {
        	mChatItemType = arguments.getInt(KEY_CHAT_ITEM_TYPE);
        }
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		int menuId = 0;
		Bundle arguments = getArguments();
        if( arguments != null ) {
        	 arguments.getInt(KEY_CHAT_ITEM_TYPE);
        }
		
        //set dialog builder
		AlertDialog.Builder builder = DlgFactory.createDialogBuilder(getActivity());
		builder.setTitle(R.string.chat_menu_title);
		
		menuId = getMenuItemRes(mChatItemType);
		builder.setItems(menuId, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface a_dialog, int a_index) {
				Fragment fragment = getTargetFragment();
				// The caller must have set a target fragment, since its result handler receives
				// the selection; the intent data passed is always null.
				fragment.onActivityResult(getTargetRequestCode(), convertSelectItemId(mChatItemType, a_index), null);
			}
		});

		//create dialog
		return builder.create();
    }
	
	private int getMenuItemRes(int doodleMenuType) {
		
		// Any type other than the two known ones, including -1, falls back to the default-message
		// array.
		int menuItemId = R.array.chat_list_items_default_message;
		
		switch(doodleMenuType) {
		case CHAT_MENU_TYPE_DEFAULT_MESSAGE:
			menuItemId = R.array.chat_list_items_default_message;
			break;
		case CHAT_MENU_TYPE_OWN_MESSAGE:
			menuItemId = R.array.chat_list_items_own_message;
			break;
		}
		return menuItemId;
	}
	
	private int convertSelectItemId(int doodleMenuType, int selectItem) {
		switch(doodleMenuType) {
		case CHAT_MENU_TYPE_DEFAULT_MESSAGE:
			switch( selectItem ) {
			case 0: return ITEM_COPY_CLIPBOARD;
			}
			break;
		case CHAT_MENU_TYPE_OWN_MESSAGE:
			switch( selectItem ) {
			case 0: return ITEM_COPY_CLIPBOARD;
			}
			break;
		}
		// Reached for unknown types or any index other than 0, e.g. type 1 with index 2 returns
		// -1, the same value as ITEM_UNKNOWN.
		return -1;
	}
	
}
