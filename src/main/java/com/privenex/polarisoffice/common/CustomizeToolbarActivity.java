/*
 * Lets the user reorder and remove the toolbar buttons of one document mode in a drag-and-drop
 * list, and saves the result. onCreate reads the mode from the "DOCUMENT_MODE" extra. That mode
 * picks the preferences file both when setData loads the saved order and when
 * setToolbarPreferences writes it. The items live in mSrcListItem, which the adapter shows. Drop
 * and remove callbacks edit the list through the adapter, OnReset refills it from the built-in
 * default arrays, and only OnOk writes it back to preferences.
 */
package com.privenex.polarisoffice.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.control.dragndroplist.DragListener;
import com.privenex.common.control.dragndroplist.DragNDropListView;
import com.privenex.common.control.dragndroplist.DropListener;
import com.privenex.common.define.CMModelDefine;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.basetoolbar.ToolbarItem;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomizeToolbarActivity extends BaseListActivity
	implements AbsListView.OnScrollListener, E.EV_EDITMODETYPE, ToolbarE.ToolbarID, ToolbarConfig
{
	private MultiAdapter                 mAdapter                 = null;
	private ArrayList<MultiListItem>     mSrcListItem             = null;
	
	private int		mMode = 0;
	
	private Button      m_btnReset      = null;
	private Button      m_btnOk         = null;
	private Button      m_btnCancel     = null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.customtoolbar_listview );
		setTitle(R.string.dm_customize_toolbar);
		setTitleColor( getResources().getColor(android.R.color.white) );

		// Gives -1 when the extra is absent, and -1 falls through to the Word toolbar in every
		// mode switch.
		mMode = getIntent().getIntExtra("DOCUMENT_MODE", -1);
		
		// The list must exist before setData fills it and before the adapter is built on it.
		mSrcListItem = new ArrayList<MultiListItem>();
		setData();
		mAdapter = new MultiAdapter(this, mSrcListItem );
		ListView listView = getListView();
		listView.setAdapter( mAdapter );
		
		// These fields are used again only by setBtnText, which relabels the buttons after a
		// locale change.
		m_btnReset      = (Button)findViewById(R.id.toolbar_Reset_btn);
		m_btnOk         = (Button)findViewById(R.id.toolbar_OK_btn);
		m_btnCancel     = (Button)findViewById(R.id.toolbar_Cancel_btn);

		//드래그 관련 세팅
		if( listView instanceof DragNDropListView )
		{
			( (DragNDropListView)listView ).setDropListener( mDropListener );
			( (DragNDropListView)listView ).setRemoveListener( mRemoveListener );
			( (DragNDropListView)listView ).setDragListener( mDragListener );
			( (DragNDropListView)listView ).setOnScrollListener(this);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if( mSrcListItem != null )
		{
			mSrcListItem.clear();
			mSrcListItem = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The parameter is not read; the file is chosen from mMode. Mode 2 uses the sheet file, mode 3
	 * uses the PPT file (the annotation one when free draw is supported), and any other value uses
	 * the Word file.
	 */
	protected SharedPreferences getToolbarPreferences(int EV_EDITMODETYPE)
	{
		SharedPreferences pref;
		switch( mMode )
		{
			case 2:
				pref = getSharedPreferences("SheetToolbar", MODE_PRIVATE);
				break;
			case 3://PPT
				if( CMModelDefine.isSupportFreeDraw(this) )
					pref = getSharedPreferences("PptAnnotationToolbar", MODE_PRIVATE);
				else
					pref = getSharedPreferences("PptToolbar", MODE_PRIVATE);
				break;
			default:
				pref = getSharedPreferences("WordToolbar", MODE_PRIVATE);
				break;
		}

		return pref;
	}
	
	private void setData()
	{
		int color = getResources().getColor(android.R.color.white);
		int nToolBarID;
		MultiListItem		aItem = null;
		
		//preference 설정상태에 따라서 toolbar를 보여준다.
		SharedPreferences pref = getToolbarPreferences( mMode );
		
		pref.getInt( "1", -1 );
		
		MyApplication myApp = (MyApplication)getApplicationContext();
		HashMap<Integer,ToolbarItem>hmToolBarData = myApp.getToolbarDataMapping();
		
		// Keys are "0", "1", … as written by setToolbarPreferences, so the entry count bounds the
		// loop. With three saved buttons it reads "0", "1" and "2" in that order, and a missing
		// key gives -1 and is skipped.
		for( int i = 0; i < pref.getAll().size(); i++ )
		{
			nToolBarID = pref.getInt( Integer.toString(i), -1 );
			if( nToolBarID == -1 )
				continue;
			
			// Each saved id must be present in the application's toolbar mapping, because item is
			// used without a null check.
			ToolbarItem	item = hmToolBarData.get( nToolBarID );
			aItem = new MultiListItem( 8 , item.getIconNormalId(), getResources().getString(item.getTextId()), color, nToolBarID );
			mSrcListItem.add( aItem );
		}
		
		ListView listView = getListView();
		listView.setAdapter( mAdapter );
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}
	
	private void setToolbarPreferences()
	{
		SharedPreferences pref = getToolbarPreferences( mMode );
		SharedPreferences.Editor edit = pref.edit();
		
		// Clears the old keys, then writes keys 0..count-1 in the current order.
		edit.clear();
		for( int i = 0 ; i < mAdapter.getCount(); i++ )
			edit.putInt( Integer.toString(i), mAdapter.getItem(i).mToolBarID );
		
		// commit writes synchronously, so the new order is stored before OnOk finishes the
		// activity.
		edit.commit();
	}
	
	private DropListener mDropListener = new DropListener()
	{
		@Override
		public void onDrop(int from, int to)
		{
			// instanceof is false while mAdapter is null, so a drop that arrives before the
			// adapter exists is ignored.
			if( mAdapter instanceof MultiAdapter )
			{
				mAdapter.onDrop(from, to);
				
				// Rebinds the visible rows so they show the reordered data.
				getListView().invalidateViews();
				getListView().postInvalidate();
			}
		}
	};
	
	private RemoveListener mRemoveListener = new RemoveListener() 
	{
		@Override
		public void onRemove(int which)
		{
			if( mAdapter instanceof MultiAdapter )
			{
				// The adapter removes the row at index which, and the refresh below redraws the
				// shortened list.
				mAdapter.onRemove(which);
				
				getListView().invalidateViews();
				getListView().postInvalidate();
			}
		}
	};
	
	/*
	 * DragListener 인터페이스
	 * 드래그 중 상태 변화 콜백타입
	 */
	private DragListener mDragListener = new DragListener()
	{
		int backgroundColor = 0xE0103010;
		int defaultBackgroundColor;
		
		@Override
		public void onStartDrag( View itemView, int nItemCurIndex, int itemIndex, boolean mDragMode )
		{
			// The pressed icon marks the row being dragged, and onStopDrag restores the normal
			// one.
			ImageView imgIcon2 = (ImageView)itemView.findViewById(R.id.ListItemIcon2);
			// 드래그 상태 표시 아이콘
			imgIcon2.setImageDrawable( itemView.getResources().getDrawable(R.drawable.ico_slidelist_pressed) );
		}
		
		@Override
		public void onStopDrag(View itemView)
		{
			// onStopDrag may be called without a row view, so the icon is reset only when there is
			// one.
			if( itemView != null )
			{
				ImageView imgIcon2 = (ImageView)itemView.findViewById(R.id.ListItemIcon2);
				// 드래그 상태 표시 아이콘
				imgIcon2.setImageDrawable( itemView.getResources().getDrawable(R.drawable.ico_slidelist_normal) );	
			}
		}

		@Override
		public void onDrag(int x, int y, ListView listView)
		{
			
		}
	};
	
	public void OnReset( View v )
	{
		MyApplication myApp = (MyApplication)getApplicationContext();
		HashMap<Integer,ToolbarItem>hmToolBarData = myApp.getToolbarDataMapping();
		
		MultiListItem		aItem 		= null;
		int color = getResources().getColor(android.R.color.white);
		
		// Discards the current list and rebuilds it from the mode's default id array. It uses the
		// same mode and free-draw choice as getToolbarPreferences. Nothing is saved until OnOk.
		mSrcListItem.clear();
		switch( mMode )
		{
			//word toolbar 생성
			default:
				for( int i=0; i < mBaseWordToolBar.length; i++ )
				{
					ToolbarItem item = hmToolBarData.get(mBaseWordToolBar[i]);
					aItem = new MultiListItem( 8 , item.getIconNormalId(), getResources().getString(item.getTextId()), color, mBaseWordToolBar[i] );
					mSrcListItem.add( aItem );
				}
				break;
			case 2:
				for( int i=0; i < mBaseSheetToolBar.length; i++ )
				{
					ToolbarItem item = hmToolBarData.get(mBaseSheetToolBar[i]);
					aItem = new MultiListItem( 8 , item.getIconNormalId(), getResources().getString(item.getTextId()), color, mBaseSheetToolBar[i] );
					mSrcListItem.add( aItem );
				}
				break;
			case 3:
				if( CMModelDefine.isSupportFreeDraw(this) )
				{
					//Free Draw Mode 지원하는 경우 AnnotationToolbar
					for( int i=0; i < mBaseFreeDrawPptToolBar.length; i++ )
					{
						ToolbarItem item = hmToolBarData.get(mBaseFreeDrawPptToolBar[i]);
						aItem = new MultiListItem( 8 , item.getIconNormalId(), getResources().getString(item.getTextId()), color, mBaseFreeDrawPptToolBar[i] );
						mSrcListItem.add( aItem );
					}
				}
				else
				{
					//PPT mode
					for( int i=0; i < mBasePptToolBar.length; i++ )
					{
						ToolbarItem item = hmToolBarData.get(mBasePptToolBar[i]);
						aItem = new MultiListItem( 8 , item.getIconNormalId(), getResources().getString(item.getTextId()), color, mBasePptToolBar[i] );
						mSrcListItem.add( aItem );
					}
				}
				
				break;
		}
		
		ListView listView = getListView();
		listView.setAdapter( mAdapter );

		// Tells the list that the backing items were replaced.
		mAdapter.notifyDataSetChanged();
	}
	
	public void OnOk( View v )
	{
		// Saves first, so a caller that reads the preferences after the result sees the new order.
		setToolbarPreferences();
		setResult( Activity.RESULT_OK, getIntent() );
		finish();
	}
	
	public void OnCancel( View v )
	{
		// Finishes without writing, so any reordering, removal or reset made on this screen is
		// dropped.
		setResult( Activity.RESULT_OK, getIntent() );
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Gives the same result as OnCancel; the list is not saved when back is pressed.
		setResult( Activity.RESULT_OK, getIntent() );
		super.onBackPressed();
	}
	
	private void setBtnText()
	{
	    m_btnReset.setText( R.string.dm_toolbar_reset );
		m_btnOk   .setText( R.string.cm_btn_ok        );
		m_btnCancel.setText( R.string.cm_btn_cancel    );
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Any drag in progress is stopped before the base class handles the new configuration.
		RuntimeConfig.getInstance().onChangeOrientation(this);
		ListView listView = getListView();
		//드래그 관련 세팅
		if( listView instanceof DragNDropListView )
		{
			((DragNDropListView)listView).StopDrag();
		}
		super.onConfigurationChanged( newConfig );
	}
	
	@Override
	public void onLocaleChange(int nLocale)
	{
		// Reloads from the saved preferences so the labels are fetched again in the new locale.
		// Unsaved edits in the list are dropped.
		mSrcListItem.clear();
		setTitle(R.string.dm_customize_toolbar);
		setBtnText();
		setData();
		
		ListView listView = getListView();
		//드래그 관련 세팅
		if( listView instanceof DragNDropListView )
		{
			((DragNDropListView)listView).setRtolFlag();
		}
		
		mAdapter.notifyDataSetChanged();
	}
}
