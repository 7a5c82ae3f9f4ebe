/*
 * Shows a three-cell image grid for choosing how many text columns the Word page has, and applies
 * the choice straight to the document engine. onCreateView builds the grid and loads the engine's
 * current page layout into mPageLayoutInfo. onStart then runs updateUI to check the cell for the
 * stored column count. A tap in onItemClick maps the cell to a count, exports the local layout
 * into a freshly fetched engine paper structure, sets it back on the engine and closes the popup
 * through UiNavigationController.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.privenex.office.word.WordPageLayoutInfo;

public class UiLayoutColumnFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
    private GridView m_oGridview;

    private View mRootView = null;

    public final static int LAYOUT_COULUMN_SINGLE = 0;
    public final static int LAYOUT_COULUMN_DOUBLE = 1;
    public final static int LAYOUT_COULUMN_TRIPLE = 2;
    
    /**
     * Local copy of the engine's page layout, loaded in onCreateView; onItemClick changes only its
     * column count before exporting it.
     */
    private WordPageLayoutInfo mPageLayoutInfo;
    
    
    public static UiLayoutColumnFragment newInstance()
    {
        return new UiLayoutColumnFragment();
    }
    
    @Override
    public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
    {
        
        mRootView = a_inflater.inflate( R.layout.fragment_word_layout_column, container, false );
        
        ColumnGridAdapter oColumnAdapter = new ColumnGridAdapter( getActivity(), R.array.word_layout_column_list );
        m_oGridview = ( GridView )mRootView.findViewById( R.id.orientation_gridview );
        m_oGridview.setAdapter( oColumnAdapter );
        m_oGridview.setOnItemClickListener( this );
        
        // Loaded here so that updateUI, which runs from onStart after this method, sees the
        // document's current column count.
        mPageLayoutInfo = new WordPageLayoutInfo();
        mPageLayoutInfo.loadFrom( CoCoreFunctionInterface.getInstance().getPageLayoutInfo() );
        
        return mRootView;
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        updateUI();
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return 276;
    }
    
    
    @Override
    public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
    {
        // Grid position p selects p + 1 columns, e.g. tapping the third cell (position 2) sets 3;
        // any other position leaves the count unchanged but still re-applies the layout below.
        if( position == 0 )
        {
            mPageLayoutInfo.columns = 1; 
        }
        else if( position == 1 )
        {
            mPageLayoutInfo.columns = 2; 
        }
        else if( position == 2 )
        {
            mPageLayoutInfo.columns = 3; 
        }
        
        // The engine structure is fetched again rather than kept from onCreateView, and the local
        // values are exported into it before it is passed back to setPageLayoutInfo.
        EV.PAPER_INFO oApplayPageLayoutInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();
        mPageLayoutInfo.exportTo( oApplayPageLayoutInfo );
        CoCoreFunctionInterface.getInstance().setPageLayoutInfo( oApplayPageLayoutInfo );
        
        UiNavigationController.getInstance().dismiss();
    }

    private void updateUI()
    {
        
        // Reverse of the onItemClick mapping: 1, 2 or 3 columns checks cell 0, 1 or 2, and any
        // other count checks no cell here.
        switch( mPageLayoutInfo.columns )
        {
        case 1:
            m_oGridview.setItemChecked( 0, true );
            break;
        case 2:
            m_oGridview.setItemChecked( 1, true );
            break;
        case 3:
            m_oGridview.setItemChecked( 2, true );
         
            break;
       
        default:
            break;
        }
    }  
    
    
    private class ColumnGridAdapter extends RadioGridImageArrayAdaptor
    {

        public ColumnGridAdapter(Activity a_oActivity, int a_nArrayId)
        {
            // The 3 equals the number of cells onItemClick handles.
            super(a_oActivity, a_nArrayId, 3);

        }
        
        
        @Override
        public View getView( int a_position, View convertView, ViewGroup parent )
        {
            // A recycled convertView already carries its square layout params, so only freshly
            // inflated items get them; width and height both come from the same dimension
            // resource.
            CheckableLinearLayout oLayout = ( CheckableLinearLayout ) convertView;

            if( oLayout == null )
            {
                oLayout = ( CheckableLinearLayout ) LayoutInflater.from( getActivity() ).inflate( R.layout.common_gridview_item, parent, false );
                oLayout.setLayoutParams( new AbsListView.LayoutParams( 
                        ( int ) oLayout.getResources().getDimension( R.dimen.word_page_layout_item_width_height ),
                        ( int ) oLayout.getResources().getDimension( R.dimen.word_page_layout_item_width_height ) ) );
            }
    
            ImageView oView = ( ImageView ) oLayout.findViewById( R.id.image );
            // The image is set on every call, including for recycled views, from the resource id
            // at a_position in the inherited m_ResIDArray, with 0 as the fallback id.
            oView.setImageDrawable( CommonControl.getEnableStateDrawable( getActivity(), m_ResIDArray.getResourceId( a_position, 0) ) );
    
            setViewBackground( oLayout, CommonControl.getCommonCheckBackground() );
    
            return oLayout;
        }
    }
    
    @Override
    public String getTitleString( Activity a_oActivity )
    {
        return a_oActivity.getString( R.string.dialog_page_layout_columns );
    }

    @Override
    public boolean doNotAddScrollView()
    {
        return true;
    }

}
