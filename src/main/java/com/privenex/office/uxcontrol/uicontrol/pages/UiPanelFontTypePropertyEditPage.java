/*
 * Shows the core's font faces as a list of image rows and sends the tapped row's index back to the
 * core as the new font face. onCreateView fetches the names, using an empty list if the core
 * returns null, sets the adapter and sizes the list to fit every row. onCreate reads both fields
 * that onCreateView sets, so it needs that to have run first. It checks the row whose name equals
 * the current face and installs the click handler.
 */
package com.privenex.office.uxcontrol.uicontrol.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiPropertyEditPage;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;

public class UiPanelFontTypePropertyEditPage extends UiPropertyEditPage
{
	private ListView m_olvFontList;
	
	ArrayList<String> m_oFontLists = null;
	
	final int COMMON_LIST_DIVIDER_HEIGHT = 1;
	final int COMMON_LIST_HEIGHT = 46;

	
	@Override
	public void onCreate()
	{	
		// Only the first matching name is checked; if no name matches, no row is checked.
		for ( int i = 0; i < m_oFontLists.size(); i++ )
		{
			if ( m_oFontLists.get(i).equals( mCoreInterface.getFontFace() ) )
			{
				m_olvFontList.setItemChecked( i, true );
				break;
			}
		}
		
		m_olvFontList.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The raw list position is sent, so the adapter's order must stay the same as the
				// order of the list returned by getFontFaceList.
				mCoreInterface.setFontFace( position );
			}
		});	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate( R.layout.frame_page_word_property_font_type, container, false );
		
		// A null list is replaced by an empty one so that size() and the adapter still work.
		m_oFontLists = mCoreInterface.getFontFaceList();
		if( m_oFontLists == null )
			m_oFontLists = new ArrayList<String>();
		
		m_olvFontList = (ListView)view.findViewById( R.id.list );
		m_olvFontList.setAdapter( new FontListAdaptor( getActivity(), R.layout.custom_widget_font_type_listitem, m_oFontLists ) );
		
		// The height is set explicitly to the total of all rows, so the list is laid out at its
		// full height rather than a scrolling window.
		int nListViewHeight = calculateListviewHeight( m_oFontLists.size() );
		m_olvFontList.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, nListViewHeight ) );
		m_olvFontList.setSelector( R.drawable.panel_icon_press_select_gridview );
		
		return view;
	}
	
	private int calculateListviewHeight( int a_nFontCount )
	{
		if( a_nFontCount == 0)
			return 0;

		// Only the row height is counted: for example 10 fonts give 460 dp, which is converted to
		// pixels for the activity's screen density.
		int nListViewHeight = EditorUtil.dipToPixel( getActivity(), a_nFontCount * COMMON_LIST_HEIGHT );
		
		return nListViewHeight;
	}
	
	@Override
	public void onRefresh()
	{
		super.onRefresh();
	}
	
	/**
	 * Repeats the check step from onCreate so the row for the core's current face is marked again.
	 */
	private void updateUI()
	{
		for ( int i = 0; i < m_oFontLists.size(); i++ )
		{
			if ( m_oFontLists.get(i).equals( mCoreInterface.getFontFace() ) )
			{
				m_olvFontList.setItemChecked( i, true );
				break;
			}
		}
	}

	/**
	 * Draws each font name as a preview image in the row's image view, not as text.
	 */
	class FontListAdaptor extends ArrayAdapter<String>
	{
		public FontListAdaptor( Context context, int textViewResourceId, ArrayList<String> m_oItems )
		{
			super( context, textViewResourceId, m_oItems );
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			View oView;

			// Recycled rows are reused, and a new row is inflated only when none is passed in.
			if( convertView == null )
			{
				oView = LayoutInflater.from( getContext() ).inflate( R.layout.custom_widget_font_type_listitem, null, false );
				convertView = oView;
			}
			else
			{
				oView = convertView;
			}

			ImageView oTextView = (ImageView)oView.findViewById( com.google.android.gms.R.id.text1 );
			int nImageResourceID = EditorUtil.getFontImageResource( getItem( position ) );
			oTextView.setBackgroundResource( nImageResourceID );
			
			// The check selector background lets a row's checked state show.
			oView.setBackgroundResource( com.privenex.akaribbon.R.drawable.common_listitem_check_selector );
			
			return convertView;
		}
	}
	
}
