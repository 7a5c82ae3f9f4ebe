/*
 * Lets the user set the Word page direction from a two-cell image grid and applies it to the
 * document engine. onCreateView builds the grid and loads the engine's page layout into
 * mPageLayoutInfo, and onStart checks the cell for the stored direction. onItemClick writes the
 * tapped cell's direction back through a freshly fetched engine paper structure, then closes the
 * popup.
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

public class UiLayoutOrientationFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
    private GridView m_oGridview;

    private View mRootView = null;

    /**
     * Local copy of the engine's page layout; only its direction is changed here before export.
     */
    private WordPageLayoutInfo mPageLayoutInfo;
    
    public final static int LAYOUT_ORIENTATION_VERTICAL = 0;
    public final static int LAYOUT_ORIENTATION_HORIZONTAL = 1;
    
    public static UiLayoutOrientationFragment newInstance()
    {
        return new UiLayoutOrientationFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = a_inflater.inflate(R.layout.fragment_word_layout_orientation, container, false);
        
        OrientationGridAdapter oOrientationAdapter = new OrientationGridAdapter( getActivity(), R.array.word_layout_orientation_list );
        m_oGridview = ( GridView ) mRootView.findViewById(R.id.orientation_gridview);
        m_oGridview.setAdapter(oOrientationAdapter);
        m_oGridview.setOnItemClickListener(this);
        
        // Loaded before onStart runs, so updateUI reflects the document's current direction.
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
        // A narrower width than the three-cell column and margin pages, which return 276.
        return 192;
    }
    
    @Override
    public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
    {
        // The cell index equals the direction value: position 0 sets 0 and position 1 sets 1; any
        // other position keeps the current direction, but the layout is still re-applied.
        if( position == 1 )
            mPageLayoutInfo.direction = 1; 
        else if( position == 0 )
            mPageLayoutInfo.direction = 0; 
        
        // The engine structure is fetched anew and overwritten with the local values before it is
        // set back.
        EV.PAPER_INFO oApplayPageLayoutInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();
        mPageLayoutInfo.exportTo( oApplayPageLayoutInfo );
        CoCoreFunctionInterface.getInstance().setPageLayoutInfo( oApplayPageLayoutInfo );
        
        UiNavigationController.getInstance().dismiss();
        
    }  
    
    private void updateUI()
    {
        // Direction 1 checks cell 1; every other value, including unexpected ones, falls to cell
        // 0, so one of the two cells is always requested checked.
        if( mPageLayoutInfo.direction == 1 )
        {
            m_oGridview.setItemChecked( 1, true );
        }
        else
        {
            m_oGridview.setItemChecked( 0, true );
        }
    }   
    
    private class OrientationGridAdapter extends RadioGridImageArrayAdaptor
    {

        public OrientationGridAdapter(Activity a_oActivity, int a_nArrayId)
        {
            // The 2 equals the number of cells onItemClick handles.
            super(a_oActivity, a_nArrayId, 2);

        }
        
        @Override
        public View getView( int a_position, View convertView, ViewGroup parent )
        {
            // Square layout params from one dimension resource go only on newly inflated items;
            // the image for a_position (fallback id 0) and the check background are set on every
            // call, so recycled views show the right cell.
            CheckableLinearLayout oLayout = ( CheckableLinearLayout ) convertView;

            if( oLayout == null )
            {
                oLayout = ( CheckableLinearLayout ) LayoutInflater.from( getActivity() ).inflate( R.layout.common_gridview_item, parent, false );
                oLayout.setLayoutParams( new AbsListView.LayoutParams( 
                        ( int ) oLayout.getResources().getDimension( R.dimen.word_page_layout_item_width_height ),
                        ( int ) oLayout.getResources().getDimension( R.dimen.word_page_layout_item_width_height ) ) );
            }
    
            ImageView oView = ( ImageView ) oLayout.findViewById( R.id.image );
            oView.setImageDrawable( CommonControl.getEnableStateDrawable( getActivity(), m_ResIDArray.getResourceId( a_position, 0) ) );
    
            setViewBackground( oLayout, CommonControl.getCommonCheckBackground() );
    
            return oLayout;
        }
    }
    
    @Override
    public String getTitleString( Activity a_oActivity )
    {
        return a_oActivity.getString( R.string.string_ribbon_unit_name_page_direction );
    }

    @Override
    public boolean doNotAddScrollView()
    {
        return true;
    }
    
}
