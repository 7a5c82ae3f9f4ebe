/*
 * Lists the sheets of the workbook open in the engine and lets the user switch to, reorder, rename
 * or delete them. onCreate asks EvInterface for the sheet count, names and protection flags and
 * builds arItem, one IconItem per sheet in engine order, so a list position is also the sheet
 * index sent to the engine. A tap moves the engine to that sheet and closes the screen. A drop
 * moves the item locally and then in the engine. A long press on an unprotected sheet opens a menu
 * whose rename and delete dialogs first change the sheet in the engine and then update arItem and
 * refresh the adapter.
 */
package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.control.dragndroplist.DragListener;
import com.privenex.common.control.dragndroplist.DragNDropListView;
import com.privenex.common.control.dragndroplist.DropListener;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.RemoveListener;
import com.privenex.polarisoffice.context.PhContextMenu;

import java.util.ArrayList;

public class SheetViewList extends BaseListActivity implements AbsListView.OnScrollListener, E.EV_SHEET_EDIT, E.EV_MOVE_TYPE{
	/**
	 * Obtained in onCreate; every sheet read and edit goes through it.
	 */
	private EvInterface mEvInterface 				= null;
	
	/*
	 * context menu
	 */
	private PhContextMenu mContextMenu;
	
	/*
	 * keyboard
	 */
	InputMethodManager mImm = null;
	
	/*
	 * icon
	 */
	ArrayList<IconItem> arItem;
	/**
	 * Built on arItem, which it both reads through arSrc and changes directly.
	 */
	private IconListAdapter mIconList;
	
	private AlertDialog mSheetNameDialog = null;
	private AlertDialog mSheeteDeleteDialog = null;
	
	private EditText mSheetNameEdit = null;
	
	/**
	 * Set when the context menu opens and read later by the rename and delete dialogs.
	 */
	private int mSelectedItem = 0;
	
	private String mSelectiedName = null;
	
	/**
	 * Reused as a buffer: each IGetSheetInfo call fills it for one sheet index.
	 */
	EV.SHEET_INFO m_sSheetInfo = null;
	

	//------------------------------------------------------
	/*
	 * handler
	 */		
	public Handler handler = new Handler()
	{
	    public void handleMessage(Message _msg)
	    {
	    	switch(_msg.what){
	    	case 0:
	    		break;
	    	default:
	    		break;
	    	}
	        
	    }
	};
	//------------------------------------------------------
	/*
	 * drag and drop
	 */	
	private DropListener mDropListener = new DropListener() {
		public void onDrop(int from, int to) {
			// For a field of this type, instanceof is false only when it is null, so drops that
			// come before onCreate sets the adapter are ignored.
			if (mIconList instanceof IconListAdapter) {
				mIconList.onDrop(from, to);
				getListView().invalidateViews();
				// reorder the sheet in the engine
				mEvInterface.ISheetEdit( 4, null, from, 1, to, 0 );
			}
		}
	};
	
	private RemoveListener mRemoveListener = new RemoveListener() {
		// Takes the item out of the local list and redraws; unlike onDrop, it makes no engine
		// call.
		public void onRemove(int which) {
			if (mIconList instanceof IconListAdapter) {
				mIconList.removeItem(which);
				getListView().invalidateViews();
			}
		}
	};
	
	private DragListener mDragListener = new DragListener() {
		public void onStartDrag(View itemView, int nItemCurIndex, int itemIndex, boolean mDragMode) {

		}
		@Deprecated
		public void onDrag(int x, int y, ListView listView) {
		}
		public void onStopDrag(View itemView) 	{
		}
	};
	
	/**
	 * mIcon is a drawable resource id, with 0 for a sheet shown without an icon; mName is the
	 * sheet name.
	 */
	class IconItem {
		int mIcon;
		String mName;
		IconItem(int aIcon, String aName){
			mIcon = aIcon;
			mName = aName;
		}
	}
	
	/**
	 * getView and getCount read arSrc, while removeItem and InsertItem change the outer arItem;
	 * onCreate passes arItem as arSrc, so both refer to one list.
	 */
	class IconListAdapter extends BaseAdapter  {
		LayoutInflater inflater;
		ArrayList<IconItem> arSrc;
		int layout;
		Context maincon;

		//--------------------------------------------------------------
		/*
		 * constructor
		 */
		IconListAdapter(Context context, int alayout, ArrayList<IconItem> aarSrc) {
			maincon = context;
			inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			arSrc = aarSrc;
		}
		//--------------------------------------------------------------
		public int getCount() {
			return arSrc.size();
		}

		public IconItem getItem(int position) {
			return arSrc.get(position);
		}
		
        public long getItemId(int position) {
			return position;
		}
        //--------------------------------------------------------------
        public void removeItem(int location){
        	arItem.remove(location);
        }
        
        //--------------------------------------------------------------
        public void InsertItem(int location, IconItem item){
        	arItem.add(location, item);
        }
		//--------------------------------------------------------------
		public View getView(int position, View convertView,
				ViewGroup parent) {
			// Inflates a row only when there is no recycled view to reuse.
			if (convertView==null)
				convertView = inflater.inflate(R.layout.iconlist, parent, false);

			TextView text = (TextView) convertView.findViewById(R.id.label);
			text.setText(arSrc.get(position).mName);

			ImageView icon = (ImageView) convertView.findViewById(R.id.list_icon);
			icon.setImageResource(arSrc.get(position).mIcon);

			return convertView;
		}	
		//--------------------------------------------------------------
		public void onDrop(int from, int to) {
			// Example: [A, B, C] with from 0 and to 2 first becomes [B, C], then A is inserted at
			// index 2, giving [B, C, A]. The value of to is used as an index into the list after
			// the removal.
			IconItem temp = getItem(from);

			removeItem(from);
			InsertItem(to, temp);
		}	
	}
	//------------------------------------------------------
	/*
	 * oncreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_dragndroplistview);
		setTitle(R.string.dm_view_sheet_list);
		
		mEvInterface = EvInterface.getInterface();
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		
		// The loop indexes pPageList up to this count, so the name list must have at least
		// nTotalPages entries.
		int totalPageNum = mEvInterface.IGetConfig().nTotalPages;
		arItem = new ArrayList<IconItem>();
		
		String[] pPageList = mEvInterface.IGetSheetNameList();
		
		for(int i = 0; i < totalPageNum; i++){
			mEvInterface.IGetSheetInfo(m_sSheetInfo, i);
			int icon = 0;
			// A sheet with a protection flag above 0 gets the lock icon; all others get icon 0.
			if (m_sSheetInfo.bProtectSheet > 0)
				icon = R.drawable.ico_sheetsecurity_n;
			
			IconItem iconItem = new IconItem (icon, pPageList[i]);
			arItem.add(iconItem);
		}
		
		
		mIconList = new IconListAdapter(this, R.layout.iconlist, arItem);
		ListView list = getListView();
		list.setAdapter(mIconList);

		//get drag and drop list & listener
		if ( list instanceof DragNDropListView )
		{
			((DragNDropListView)list).setDropListener(mDropListener);
			((DragNDropListView)list).setRemoveListener(mRemoveListener);
			((DragNDropListView)list).setDragListener(mDragListener);
			((DragNDropListView)list).setOnScrollListener(this);
		}
		// android.R.id.list is the list view this ListActivity uses, so long presses on its rows
		// open the menu.
		registerForContextMenu(findViewById(android.R.id.list));
		
		//set context menu
		mContextMenu = new PhContextMenu(this, onContextListener);
	}

	/***
	 *	on pause
	 */
	@Override
	public void onPause()
	{
		// Hides the keyboard that the rename dialog opened, if that dialog has been built.
		if(mImm != null){
			if(mImm.isActive() && mSheetNameEdit != null){
				mImm.hideSoftInputFromWindow( mSheetNameEdit.getWindowToken(), 0 );		
			}
		}
		super.onPause();
	}

	
	
	//------------------------------------------------------
	/*
	 * on scroll
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id){
		// The engine gets the list position plus one, so row 0 is sent as 1.
		mEvInterface.IMovePage(6, position + 1);		
		this.finish();
	}
	//------------------------------------------------------
	/*
	 * create context menu
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (v == getListView()) {
			
			// Kept so that a later menu choice knows which sheet it applies to.
			mSelectedItem = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
			mEvInterface.IGetSheetInfo(m_sSheetInfo, mSelectedItem);	
			// A protected sheet gets no menu at all.
			if (m_sSheetInfo.bProtectSheet > 0) // protect
				return;
			
			mContextMenu.Inflate();
			mContextMenu.setTitle(R.string.dm_sheet_context_menu_name);
			// Ids 7 and 6 are matched in onContextListener. Delete is offered only while more than
			// one sheet remains, so the last sheet cannot be deleted from here.
			mContextMenu.addContextItem(7);
			if (arItem.size() > 1 )
				mContextMenu.addContextItem(6);
			
			mContextMenu.show();
		}
	}	
	
	private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface a_dialog, int a_which) {
			  // Turns the clicked row of the menu into the id given in addContextItem.
			  int menuId = mContextMenu.getMenuId(a_which);
			  
			  if( menuId == 7)
				  OnSheetEditName();
			  else if( menuId == 6)
				  OnSheetDelete();
	    }
	};


	public void OnSheetEditName()
	{
		LayoutInflater oLayoutInflater = getLayoutInflater();
		View view  = oLayoutInflater.inflate(R.layout.alertdialog_editname, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dm_rename);
		builder.setView(view);
		
		mSheetNameEdit = (EditText)view.findViewById(R.id.edit_name);
		// The field starts with the current name.
		mSelectiedName = arItem.get(mSelectedItem).mName;
		mSheetNameEdit.setText(mSelectiedName);		
		// Names are capped at 31 characters.
		mSheetNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
		mSheetNameEdit.setSelectAllOnFocus(true);
		// The watcher is added after setText, so filling in the current name does not run it
		// before the new dialog exists.
		mSheetNameEdit.addTextChangedListener(editNameWatcher);
		
		
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);	
		
		builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {
				String changedEditName = mSheetNameEdit.getText().toString();
				// rename the sheet in the engine
				mEvInterface.ISheetEdit(3,changedEditName, mSelectedItem, 0, 0, 0);
				
				// The entry is replaced at the same index; the new item carries icon 0.
				arItem.remove(mSelectedItem);
				IconItem iconItem = new IconItem(0, changedEditName );
				arItem.add(mSelectedItem, iconItem);
				mIconList.notifyDataSetChanged();
			}
		});
		
		builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {
			}
		});
		
		////--- set focus  
		mImm = ( InputMethodManager ) getSystemService( INPUT_METHOD_SERVICE );
		mImm.showSoftInput( getCurrentFocus(),InputMethodManager.SHOW_FORCED );
		
		mSheetNameDialog = builder.create();
		mSheetNameDialog.setCanceledOnTouchOutside(false);
		mSheetNameDialog.show();
	}
	
	TextWatcher editNameWatcher = new TextWatcher() {		
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String fileName = mSheetNameEdit.getText().toString();
			// OK is enabled only for a non-empty name that no sheet already has. Example: with
			// Sheet1 and Sheet2, "Sheet3" enables it, while "Sheet2" or an empty field disables
			// it.
			if ((fileName.length() > 0) && (!isExistFile(fileName)))
				mSheetNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			else
				mSheetNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

		}		
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		public void afterTextChanged(Editable s) {}
	};
	
	public boolean isExistFile(String fileName) {
		boolean ret = false;
		
		for (int i=0; i<arItem.size(); i++) {
			String str = arItem.get(i).mName;
			// compareTo returns 0 only for an exact, case-sensitive match, so "sheet1" does not
			// match "Sheet1".
			if( str.compareTo(fileName) == 0)
			{
				ret = true;
				return ret;
			}
		}
		return ret;
	}
	
	public void OnSheetDelete()
	{
		mSheeteDeleteDialog = new AlertDialog.Builder(this).setMessage(R.string.dm_msg_confirm_delete
		)
	    .setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	// delete the sheet in the engine
	        	mEvInterface.ISheetEdit( 2, null, mSelectedItem, 0, 0, 0 );
	        	// The row is removed locally at the same index the engine was given.
	        	arItem.remove(mSelectedItem);
	        	
	        	mIconList.notifyDataSetChanged();
	        }                
	    })
	    .setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	
	        }
	    })
	    .create();
		
		mSheeteDeleteDialog.setCanceledOnTouchOutside( false );
		mSheeteDeleteDialog.show();
	}
	
	@Override
	public void onLocaleChange(	int nOption){
		this.setTitle(R.string.dm_view_sheet_list);
		if( mSheeteDeleteDialog != null && mSheeteDeleteDialog.isShowing() )
		{
			mSheeteDeleteDialog.setMessage( getString(R.string.dm_msg_confirm_delete ) );
			mSheeteDeleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			mSheeteDeleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
		}
		
		if(mSheetNameDialog != null && mSheetNameDialog.isShowing() )
		{
			mSheetNameDialog.setTitle(R.string.dm_rename );
			// edit_name_text is a label in the inflated alertdialog_editname layout, and it is
			// found through the dialog.
			TextView textView = ( TextView ) mSheetNameDialog.findViewById(R.id.edit_name_text);
			textView.setText( R.string.dm_new_sheet_text );
			mSheetNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			mSheetNameDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
		}
	}
}
