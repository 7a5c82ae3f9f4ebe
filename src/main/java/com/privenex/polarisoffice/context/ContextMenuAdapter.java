/*
 * Builds the rows of a text-only context menu from numeric menu IDs. Callers fill it with
 * addContextItem, which turns each known ID into an item holding that ID and its label string.
 * They remove entries with subContextItem or clear. getView then renders each row's label with a
 * fixed colour and the system font size. The ID stays with the item so that a clicked row position
 * can be turned back into its menu ID through getItem.
 */
package com.privenex.polarisoffice.context;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class ContextMenuAdapter extends BaseAdapter {
	
	private Context 			mContext;
	private LayoutInflater 		mLayoutInflater;	
	private ArrayList<ContextMenuItem> mMenuItems = new ArrayList<ContextMenuItem>();
	
	/**
	 * Non-static inner class: its constructor reads mContext from the enclosing adapter, so the
	 * label string is resolved once at creation rather than on each draw.
	 */
	public class ContextMenuItem {
		
		private int mMenuId;
		private String mStrName;
		
		public ContextMenuItem( int a_menuID, int a_resId )
		{
			mMenuId = a_menuID;
			mStrName = mContext.getResources().getString( a_resId );
		}
		
		public int getMenuID()
		{
			return mMenuId;
		}
	}
	
	public ContextMenuAdapter( Context a_context )
	{
		mContext = a_context;
		mLayoutInflater = LayoutInflater.from( a_context );
	}
	
	public int getCount() 
	{
		return mMenuItems.size();
	}

	public Object getItem( int a_position )
	{
		// Returns null only when the list is empty; any other out-of-range position makes
		// ArrayList.get throw.
		return ( mMenuItems.size() == 0) ? null : mMenuItems.get( a_position );
	}

	public long getItemId( int a_position )
	{
		return a_position;
	}
	
	public View getView( int a_position, View a_convertView, ViewGroup a_parent )
	{
		View v = a_convertView;
		ViewWrapper viewWrapper;

		if ( v == null )
		{
			v = mLayoutInflater.inflate( R.layout.cm_icon_menu_item, null );
			
			viewWrapper = new ViewWrapper();
			viewWrapper.mTvTitle = (TextView)v.findViewById( R.id.cm_menu_name );
			
			v.setTag( viewWrapper );
		}
		else
		{
			viewWrapper = (ViewWrapper)v.getTag();
		}
		
		// Looked up on every bind rather than kept in ViewWrapper. Its right margin is forced to 0
		// and reapplied below, so every bound row ends with the same margin.
		LinearLayout llMenu = (LinearLayout)v.findViewById( R.id.cm_menu_item );
		FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams)llMenu.getLayoutParams();
		margin.rightMargin = 0;
		
		ContextMenuItem menu = mMenuItems.get( a_position );		
		
		// The label text was resolved when the item was created, so a change of locale after that
		// is not reflected here.
		viewWrapper.mTvTitle.setText( menu.mStrName );
		viewWrapper.mTvTitle.setVisibility( View.VISIBLE );
		
		llMenu.setLayoutParams( margin );

		// Set Font Color
		if( Utils.isICS() )
		{
			viewWrapper.mTvTitle.setTextColor(Color.WHITE);
		}
		else
		{
			viewWrapper.mTvTitle.setTextColor(Color.BLACK);
		}

		// 여기서 시스템 폰트 사용
		viewWrapper.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(mContext) );
		
		v.setEnabled(true);
		return v;
	}
	
	private class ViewWrapper
	{
		public TextView mTvTitle;
	}
	
	public void clear()
	{
		mMenuItems.clear();
	}
	
	public void addContextItem( int a_itemId )
	{
		// IDs 1 to 16 and 21 to 27 each add one item with a fixed label. Any other ID, such as 0
		// or 17, adds nothing. Adding the same ID twice gives two rows.
		switch( a_itemId )
		{
		case 1 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_favorite ) );
			break;
		case 2 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_move ) );
			break;
		case 3 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_copy ) );
			break;
		case 4 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_paste ) );
			break;
		case 5 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_download ) );
			break;
		case 6 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_delete ) );
			break;
		case 7 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_rename ) );
			break;
		case 8 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_file_rename ) );
			break;
		case 9 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_folder_rename ) );
			break;
		case 10 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_extract ) );
			break;
		case 11 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_send ) );
			break;
			
		case 12 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.lg_menu_item_share ) );
			break;			
		case 13 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.sk_menu_item_send ) );
			break;			
		case 14 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.po_menu_item_property ) );
			break;
		case 15 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.fm_msg_select_all ) );
			break;
		case 16 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.fm_msg_deselect_all ) );
			break;
		
		case 21 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_edittext) );
			break;			
		case 22 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_resize) );
			break;			
		case 23 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_delete) );
			break;				
		case 24 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_forward) );
			break;			
		case 25 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_backward) );
			break;				
		case 26 :
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_edit_chart) );
			break;				
		case 27:
			mMenuItems.add( new ContextMenuItem( a_itemId, R.string.dm_dictionary) );
			break;									
		default:
			break;
		}
	}
	
	public void subContextItem( int a_itemId )
	{
		// Removes only the first item with a matching ID. The break right after remove is
		// required: continuing the for-each loop after changing the list can make its iterator
		// throw ConcurrentModificationException.
		for( ContextMenuItem contextMenu : mMenuItems ){
			if( contextMenu.mMenuId == a_itemId ){
				mMenuItems.remove(contextMenu);
				break;
			}
		}
	}
}
