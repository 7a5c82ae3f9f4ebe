/*
 * Presents four checkable table style options and toggles the matching bit in the current table's
 * option flags. onCreateView builds the items from mTableStyleOptionMenu, routes item selection to
 * onCommand and calls UpdateUI to check each item from the engine's nOption. A tap flows from
 * onCommand to onRunSelectedItemFuction. That method flips the item's checked state, sets or
 * clears one bit, refreshes the list and writes the whole option value back to the engine.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiTableStyleOptionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	public static UiTableStyleOptionFragment newInstance()
	{
		UiTableStyleOptionFragment oFragment = new UiTableStyleOptionFragment();
		
		return oFragment;
	}
	

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
	private List<UiUnit_ListControl.Item> mMenuItems;
	private UiUnit_ListControl m_oListControl;
	
	/**
	 * Each row holds a label string and an action constant. Rows must stay in the order 0..3 of
	 * those constants, because onRunSelectedItemFuction uses the constant as an index into
	 * mMenuItems and UpdateUI uses fixed indexes.
	 */
	private final int[][] mTableStyleOptionMenu = 
	{
		{ R.string.string_table_style_head_row, TableStyleOptionMenuItem.TABLE_STYLE_OPTION_HEADER_LINE },
		{ R.string.string_table_style_summary_row, TableStyleOptionMenuItem.TABLE_STYLE_OPTION_TOTAL_RAW },
		{ R.string.string_table_style_randed_row, TableStyleOptionMenuItem.TABLE_STYLE_OPTION_BANDED_ROWS },
		{ R.string.string_table_style_first_col, TableStyleOptionMenuItem.TABLE_STYLE_OPTION_FIRST_COLUMN }
	};
	
	private int[][] mMenuArray = mTableStyleOptionMenu;
	
	
	private View mRootView = null;
	
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// The items are rebuilt on each view creation, so the checked state always comes from
		// UpdateUI rather than from an earlier view.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		
		int nMenuListCount = mMenuArray.length; 
	
		for( int i=0;i<nMenuListCount;i++ )
		{
			TableStyleOptionMenuItem oMenu = null;
			oMenu = new TableStyleOptionMenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1] ); 
			mMenuItems.add( oMenu );
		}
			
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem_checkbox, mMenuItems );
		
		// Maps the list's item-selected event to eUC_ItemSelect, the only command onCommand acts
		// on.
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		m_oListControl.getNativeView().setDivider( new ColorDrawable( Color.TRANSPARENT ) );
		m_oListControl.setDividerHeight( 1 );
		
		mRootView = a_inflater.inflate( R.layout.frame_common_fragment_container_layout, container, false );

		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
		oFragmentView.addView( m_oListControl.getNativeView() );

		// Must run after mMenuItems is filled, since it indexes items 0 to 3.
		UpdateUI();
		
		return mRootView;
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
	}

	@Override
	public void onStart()
	{
		super.onStart();
		
		if( m_oListControl != null )
		{
			// Sizes the list to its items once it is attached.
			m_oListControl.setListViewHeightBasedOnItems( m_oListControl.getNativeView() );
		}
	}
	
	/**
	 * A list item that carries the action constant to run when it is tapped.
	 */
	static public class TableStyleOptionMenuItem extends UiUnit_ListControl.Item
	{
		public static final int TABLE_STYLE_OPTION_HEADER_LINE = 0;
		public static final int TABLE_STYLE_OPTION_TOTAL_RAW = 1;
		public static final int TABLE_STYLE_OPTION_BANDED_ROWS = 2;
		public static final int TABLE_STYLE_OPTION_FIRST_COLUMN = 3;
		
		protected int mWhatToDo;
		public TableStyleOptionMenuItem( boolean a_isDivider )
		{
			super( a_isDivider );
		}
		public TableStyleOptionMenuItem( String a_strName, int a_nWhatToDo )
		{
			super( a_strName, null );
			
			mWhatToDo = a_nWhatToDo;
		}
		
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}
	}

	@Override
	public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
	{
		
		switch( a_eCommand )
		{
			case eUC_ItemSelect:
				// The first argument carries the tapped position, which selects the menu item.
				int nPosition = (Integer)a_aoArgs[0];
				TableStyleOptionMenuItem oMenu = (TableStyleOptionMenuItem)mMenuItems.get( nPosition ); 
				int nWhatToDo = oMenu.getWhatToDo();
				onRunSelectedItemFuction( nPosition, nWhatToDo );
				break;
			default:
				break;
		}
	}
	
	/**
	 * The item is looked up by action code rather than by position; the two agree only because of
	 * the menu order. Example: with nOption 0x220 and banded rows checked, the tap clears 0x200 to
	 * give 0x20, unchecks the item and sends 0x20.
	 */
	public void onRunSelectedItemFuction( int a_nPosition, int a_nWhatToDo )
	{
		UiUnit_ListControl.Item oModel = mMenuItems.get( a_nWhatToDo );
		boolean bIsCheck = oModel.getSelected();
		
		// Reads the current flags so that bits other than the toggled one are preserved.
		EV.TABLE_STYLE_INFO oTableStyleInfo = CoCoreFunctionInterface.getInstance().getTableStyle();
		int nStyleOption = oTableStyleInfo.nOption;
		switch( a_nWhatToDo )
		{
		// header line
		case TableStyleOptionMenuItem.TABLE_STYLE_OPTION_HEADER_LINE:
			if( bIsCheck ) 
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption & ( ~0x20 ) );
			}
			else
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption | 0x20 );
			}
			m_oListControl.getAdapter().notifyDataSetChanged();
		break;
		
		// total row
		case TableStyleOptionMenuItem.TABLE_STYLE_OPTION_TOTAL_RAW:
			if( bIsCheck ) 
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption & ( ~0x40 ) );
			}
			else
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption | 0x40 );
			}
			m_oListControl.getAdapter().notifyDataSetChanged();
		break;
			
			// band row
		case TableStyleOptionMenuItem.TABLE_STYLE_OPTION_BANDED_ROWS:
			if( bIsCheck ) 
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption & ( ~0x200 ) );
			}
			else
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption | 0x200 );
			}
			m_oListControl.getAdapter().notifyDataSetChanged();
		break;
		
		// first column
		case TableStyleOptionMenuItem.TABLE_STYLE_OPTION_FIRST_COLUMN:
			if( bIsCheck ) 
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption & ( ~0x80 ) );
			}
			else
			{
				mMenuItems.get( a_nWhatToDo ).setSelected( !bIsCheck );
				nStyleOption = ( nStyleOption | 0x80 );
			}
			m_oListControl.getAdapter().notifyDataSetChanged();
		break;
		
		default:
		break;
		}
		// Sent after every call, including the default case, which sends the value unchanged.
		CoCoreFunctionInterface.getInstance().setTableStyle( 2, 0, nStyleOption );
	}
	
	/**
	 * Sets items 0 to 3 from bits 0x20, 0x40, 0x200 and 0x80 respectively. Any other bits in
	 * nOption have no effect on the list.
	 */
	public void UpdateUI()
	{
		EV.TABLE_STYLE_INFO oTableStyleInfo = CoCoreFunctionInterface.getInstance().getTableStyle();
		int nCurrentStyleOption = oTableStyleInfo.nOption;
		
		// header line
		if( ( nCurrentStyleOption & 0x20 ) != 0 )
		{
			mMenuItems.get( 0 ).setSelected( true );
		}
		else
			mMenuItems.get( 0 ).setSelected( false );
			
		if( ( nCurrentStyleOption & 0x40 ) != 0 )
		{
			mMenuItems.get( 1 ).setSelected( true );
		}
		else
			mMenuItems.get( 1 ).setSelected( false );
		
		if( ( nCurrentStyleOption & 0x200 ) != 0 )
		{
			mMenuItems.get( 2 ).setSelected( true );
		}
		else
			mMenuItems.get( 2 ).setSelected( false );
		
		if( ( nCurrentStyleOption & 0x80 ) != 0 )
		{
			mMenuItems.get( 3 ).setSelected( true );
		}
		else
			mMenuItems.get( 3 ).setSelected( false );
	}


	@Override
	public String getTitleString( Activity a_oActivity )
	{
		return a_oActivity.getString( R.string.string_ribbon_unit_name_style_option );
	}
	
}
