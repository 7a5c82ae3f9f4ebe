/*
 * Shows a three-by-three grid of cell text alignments and applies the tapped one to the current
 * table. onCreateView attaches the image adapter and calls updateUI, which checks the cell
 * matching the engine's current bAlign. onItemClick turns the tapped position into an engine
 * alignment code, sends it through setTableTextAlign and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiTableTextAlignFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
	
	/**
	 * Positions in the three-column grid, read row by row: position = row * 3 + column.
	 */
	public static final int ALIGN_LEFT_TOP = 0;					// 세로 : top,		가로 : left
	public static final int ALIGN_TOP = 1;						// 세로 : top,		가로 : center
	public static final int ALIGN_RIGHT_TOP = 2;				// 세로 : top,		가로 : right
	public static final int ALIGN_LEFT = 3;						// 세로 : center,	가로 : left
	public static final int ALIGN_MIDDLE = 4;					// 세로 : center,	가로 : center
	public static final int ALIGN_RIGHT = 5;					// 세로 : center,	가로 : right
	public static final int ALIGN_LEFT_BOTTOM = 6;				// 세로 : bottom,	가로 : left
	public static final int ALIGN_BOTTOM = 7;					// 세로 : bottom,	가로 : center
	public static final int ALIGN_RIGHT_BOTTOM = 8;				// 세로 : bottom,	가로 : right
	
	
	/**
	 * Passes three columns to the base adapter and draws each cell from the resource-ID array,
	 * with 0 when an entry has none.
	 */
	private class TableTextAlignGridAdapter extends RadioGridImageArrayAdaptor
	{
		public TableTextAlignGridAdapter(Activity a_oActivity, int a_nArrayId)
		{
			super(a_oActivity, a_nArrayId, 3);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			if( view == null )
				view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
			

			ImageView oView;
			oView = (ImageView)view.findViewById(R.id.image);
			oView.setImageDrawable( CommonControl.getEnableStateDrawable( getActivity(), m_ResIDArray.getResourceId(position, 0) ) );
			
			setViewBackground( view, CommonControl.getCommonCheckBackground() );
	
			return view;
		}
	}

	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{
		mRootView = a_inflater.inflate( R.layout.p7_frame_table_text_align_fragment_layout, container, false ); 

		TableTextAlignGridAdapter oTableTextAlignAdapter = new TableTextAlignGridAdapter( getActivity(), R.array.table_align_list );
		
		m_oGridview = (GridView)mRootView.findViewById( R.id.table_align_gridview );
		m_oGridview.setAdapter( oTableTextAlignAdapter );
		m_oGridview.setOnItemClickListener( this );
		
		// Runs after the adapter is attached, so the checked position applies to the grid's cells.
		updateUI();
		
		return mRootView;
	}

	private GridView m_oGridview;
	private View mRootView = null;
	
	public static UiTableTextAlignFragment newInstance()
	{
		UiTableTextAlignFragment oFragment = new UiTableTextAlignFragment();
		
		return oFragment;
	}
	
	@Override
	public String getTitleString( Activity a_oActivity )
	{
		return a_oActivity.getString( R.string.string_ribbon_unit_name_text_align );
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return 192;
	}

	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
	{
		// 17 is also the value for any position outside 0 to 8. For example, tapping position 4
		// sends 34.
		int oTableTextAlign = 17;
		
		if(arg2 == ALIGN_LEFT_TOP)
			oTableTextAlign = 17;
		else if(arg2 == ALIGN_TOP)
			oTableTextAlign = 33;
		else if(arg2 == ALIGN_RIGHT_TOP)
			oTableTextAlign = 49;
		else if(arg2 == ALIGN_LEFT)
			oTableTextAlign = 18;
		else if(arg2 == ALIGN_MIDDLE)
			oTableTextAlign = 34;
		else if(arg2 == ALIGN_RIGHT)
			oTableTextAlign = 50;
		else if(arg2 == ALIGN_LEFT_BOTTOM)
			oTableTextAlign = 19;
		else if(arg2 == ALIGN_BOTTOM)
			oTableTextAlign = 35;
		else if(arg2 == ALIGN_RIGHT_BOTTOM)
			oTableTextAlign = 51;

		CoCoreFunctionInterface.getInstance().setTableTextAlign( oTableTextAlign );

		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Checks the single cell whose case matches the engine's bAlign. For example, 49 checks
	 * position 2. A value with no case leaves no cell checked.
	 */
	private void updateUI()
	{
		EV.TABLE_ATT att = CoCoreFunctionInterface.getInstance().getTableAtt();
		

		int nAlign = att.bAlign;
		
		switch( nAlign )
		{
			case 17 :
				m_oGridview.setItemChecked( ALIGN_LEFT_TOP, true );
				break;
			case 1 :
				m_oGridview.setItemChecked( ALIGN_TOP, true );
				break;
			case 49 :
				m_oGridview.setItemChecked( ALIGN_RIGHT_TOP, true );
				break;
			case 16 :
				m_oGridview.setItemChecked( ALIGN_LEFT, true );
				break;
			case 2 :
				m_oGridview.setItemChecked( ALIGN_MIDDLE, true );
				break;
			case 48 :
				m_oGridview.setItemChecked( ALIGN_RIGHT, true );
				break;
			case 19 :
				m_oGridview.setItemChecked( ALIGN_LEFT_BOTTOM, true );
				break;
			case 3 :
				m_oGridview.setItemChecked( ALIGN_BOTTOM, true );
				break;
			case 51 :
				m_oGridview.setItemChecked( ALIGN_RIGHT_BOTTOM, true );
				break;
		}
	}
	
	@Override
	public boolean doNotAddScrollView()
	{
		return true;
	}
}
