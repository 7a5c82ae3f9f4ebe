/*
 * Shows a list dialog of context-menu commands backed by a ContextMenuAdapter. Calls must run in
 * order: Inflate creates the builder and empties the item list, then titles and items are added,
 * then show builds and displays the dialog. Calling setTitle or show before Inflate leaves them
 * with no builder to use. The listener's click index goes through getMenuId to recover the chosen
 * command ID. The selected file item and position are only stored for the caller to read back.
 */
package com.privenex.polarisoffice.context;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.privenex.filemanager.file.FileListItem;

public class PhContextMenu {

	private Context 			mContext;
	private DialogInterface.OnClickListener mListener;
	
	private FileListItem		mListItem;
	private int					mListPostion;

	private AlertDialog.Builder mBuilder;
	private AlertDialog 		mDialog;
	
	private	ContextMenuAdapter	mMenuAdapter;
	
	public PhContextMenu( Context a_context, DialogInterface.OnClickListener a_listener )
	{
		mContext = a_context;
		mListener = a_listener;
		mMenuAdapter = new ContextMenuAdapter( mContext );	
	}
	public void Inflate()
	{
		mMenuAdapter.clear();
		mBuilder = new AlertDialog.Builder( mContext );
		mBuilder.setAdapter( mMenuAdapter, mListener );		
	}
	
	public void setTitle( int a_titleId )
	{
		mBuilder.setTitle( a_titleId );
	}
	
	public void setTitle( String a_strTitleId )
	{
		mBuilder.setTitle( a_strTitleId );
	}
	
	public void setSelectedItem(FileListItem a_listItem)
	{
		mListItem = a_listItem;	
	}
	
	public FileListItem getSelectedItem()
	{
		return mListItem;
	}
	
	public void setSelectedPosition(int a_position)
	{
		mListPostion = a_position;	
	}
	
	public int getSelectedPosition()
	{
		return mListPostion;
	}
	
	public void addContextItem( int a_itemId )
	{
		mMenuAdapter.addContextItem( a_itemId );
	}
	
	public void subContextItem( int a_itemId )
	{
		mMenuAdapter.subContextItem( a_itemId );
	}
	
	/**
	 * a_which is the clicked row index. An empty menu gives null here and a NullPointerException
	 * on the next line.
	 */
	public int getMenuId( int a_which )
	{
		ContextMenuAdapter.ContextMenuItem menu = (ContextMenuAdapter.ContextMenuItem)mMenuAdapter.getItem( a_which );
        return menu.getMenuID();
	}
	
	public void show()
	{
		// A new dialog is built on each call from the current builder; touches outside it do not
		// dismiss it.
		mDialog = mBuilder.create();	
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}
}
