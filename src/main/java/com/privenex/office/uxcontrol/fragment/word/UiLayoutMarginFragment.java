/*
 * Lets the user pick a Word page margin preset from an image grid, or open a custom-margin dialog
 * from a one-row list above it, and applies the result to the document engine. onCreateView builds
 * the list and the grid and loads the engine's page layout into mPageLayoutInfo; onStart then
 * checks the grid cell matching its marginType. A grid tap maps the cell to a margin type, exports
 * the local layout into a freshly fetched engine paper structure, sets it and closes the popup. A
 * list tap reaches onRunSelectedItemFuction through onCommand, which opens
 * UiCustomMarginDialogFragment with the current margins and this fragment as listener; the four
 * values come back through onCommand as eUC_Custom_Margin and are applied the same way.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiCustomMarginDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.word.WordPageLayoutInfo;

import java.util.ArrayList;
import java.util.List;

public class UiLayoutMarginFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiUnitView.OnCommandListener
{
    private GridView m_oGridview;

    private View mRootView = null;

    public final static int LAYOUT_MARGIN_STANDARD = 0;
    public final static int LAYOUT_MARGIN_NARROW = 1;
    public final static int LAYOUT_MARGIN_WIDE = 2;

    private WordPageLayoutInfo mPageLayoutInfo;
    /**
     * Last margin type chosen on this instance: starts at -1, then takes the type of a grid
     * choice, or 0 once custom margins arrive.
     */
    private int mCurrentMaginType = -1;
    
    private UiUnit_ListControl m_oListControl;
    /**
     * Built from mMenuArray in onCreateView; a row's position here is the index the list control
     * reports with eUC_ItemSelect.
     */
    private List< UiUnit_ListControl.Item > mMenuItems; // UiUnit_ListControl

    private WordPageLayoutInfo mPageLayoutWarningInfo;

    /**
     * Returns a new margin page.
     */
    public static UiLayoutMarginFragment newInstance()
    {
        return new UiLayoutMarginFragment();
    }
    
    @Override
    public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
    {
        
     // ListControl
        mMenuItems = new ArrayList< UiUnit_ListControl.Item >();
        // Each mMenuArray row is {label string id, image id, option image id, action code};
        // mMenuArray is set by a field initializer, so it is ready before this runs.
        int n = mMenuArray.length;
        for (int i=0; i<n; ++i)
           mMenuItems.add( new LayoutMarginMenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3] ) );
        
        // Needs at least one row; the first row is styled bold and centered.
        mMenuItems.get(0).setTextBold( true );
        mMenuItems.get(0).setTextGravityCenter( true );
        
        m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
        // A list selection becomes an eUC_ItemSelect command, delivered to onCommand through the
        // listener registered on the next line.
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected,   UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener( this );
        m_oListControl.getNativeView().setDivider( new ColorDrawable( 0xffcccccc ) );
        m_oListControl.setDividerHeight( 1 );
        
        mRootView = a_inflater.inflate( R.layout.fragment_word_layout_margin, container, false );

        LinearLayout oFragmentView = ( LinearLayout )mRootView.findViewById( R.id.fragment_container );
        
        oFragmentView.addView( m_oListControl.getNativeView() );
        
        MarginGridAdapter oMarginAdapter = new MarginGridAdapter( getActivity(), R.array.word_layout_tab_margin_list );
        
        mPageLayoutWarningInfo = new WordPageLayoutInfo();
        
        m_oGridview = ( GridView )mRootView.findViewById( R.id.margin_gridview );
        m_oGridview.setAdapter( oMarginAdapter );
        m_oGridview.setOnItemClickListener( this );
        
        mPageLayoutInfo = new WordPageLayoutInfo();
        mPageLayoutInfo.loadFrom( CoCoreFunctionInterface.getInstance().getPageLayoutInfo() );
        // Only when this instance has already received custom margins (type 0) is marginType
        // forced to 0, so updateUI clears the grid instead of checking a preset; on a fresh
        // instance the value is -1 and the engine's type is kept.
        if ( mCurrentMaginType ==  LAYOUT_MARGIN_STANDARD )
            mPageLayoutInfo.marginType = 0;
        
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
    public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
    {
        switch( a_eCommand )
        {
            case eUC_ItemSelect:
            {
                // a_aoArgs[0] is the selected row index, which picks the row's action code.
                int nSelectItem = ( Integer )a_aoArgs[ 0 ];
                int nWTD = ( ( LayoutMarginMenuItem )mMenuItems.get( nSelectItem ) ).getWhatToDo();

                onRunSelectedItemFuction( nWTD );
                break;
            }
            case eUC_Custom_Margin:
            {
                // Custom margins use type 0, which updateUI shows as no checked preset.
                mPageLayoutInfo.marginType = 0;
                mCurrentMaginType = 0;
                
                // Expects four Float arguments in left, top, right, bottom order; a missing or
                // non-Float argument throws.
                mPageLayoutInfo.marginLeft = ( Float )a_aoArgs[0];
                mPageLayoutInfo.marginTop = ( Float )a_aoArgs[1];
                mPageLayoutInfo.marginRight = ( Float )a_aoArgs[2];
                mPageLayoutInfo.marginBottom = ( Float )a_aoArgs[3];
                
                // Same apply steps as onItemClick, but with no dismiss here:
                // onRunSelectedItemFuction already dismissed the popup when it opened the dialog.
                EV.PAPER_INFO oApplayPageLayoutInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();
                mPageLayoutInfo.exportTo( oApplayPageLayoutInfo );
                CoCoreFunctionInterface.getInstance().setPageLayoutInfo( oApplayPageLayoutInfo );
                
                break;
            }
            default:
                break;
        }
    }
    
  
    public void onRunSelectedItemFuction( int nWhatToDo )
    {
        // Only LAYOUT_MARGIN_CUSTOM has an action; any other code does nothing.
        switch( nWhatToDo )
        {
            case LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM :
                // marginType 0 is set only locally here and reaches the engine only when the
                // dialog's values come back; the dialog starts from the current margins, and
                // setting this fragment as listener routes its result to onCommand.
                mPageLayoutInfo.marginType = 0;
                UiCustomMarginDialogFragment mMarginFragment = UiCustomMarginDialogFragment.newInstance( mPageLayoutInfo.marginLeft, mPageLayoutInfo.marginTop, mPageLayoutInfo.marginRight, mPageLayoutInfo.marginBottom);
                mMarginFragment.setListener( this );
                mMarginFragment.show();
                
                UiNavigationController.getInstance().dismiss();
                
                return;
            default :
                    break;
        }
    }
    
    @Override
    public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
    {
         // Cells 0, 1 and 2 map to margin types 1, 2 and 4 (not 3); another position keeps the
         // existing type, but the layout is still re-applied.
         if( position == 0 )
        {
            mPageLayoutInfo.marginType = 1;
        }
        else if( position == 1 )
        {
            mPageLayoutInfo.marginType = 2;
        }
        else if( position == 2 )
        {
            mPageLayoutInfo.marginType = 4;
        }
        // Recorded so that a later onCreateView on this instance sees a non-zero type and does not
        // force marginType to 0.
        mCurrentMaginType = mPageLayoutInfo.marginType;
        
        EV.PAPER_INFO oApplayPageLayoutInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();
        mPageLayoutInfo.exportTo( oApplayPageLayoutInfo );
        CoCoreFunctionInterface.getInstance().setPageLayoutInfo( oApplayPageLayoutInfo );
        
        UiNavigationController.getInstance().dismiss();
    }   
    
    private void updateUI()
    {
        // Inverse of onItemClick: types 1, 2 and 4 check cells 0, 1 and 2, type 0 clears all
        // checks, and any other value leaves the grid as it is.
        if( mPageLayoutInfo.marginType == 1 )
        {
            m_oGridview.setItemChecked( 0, true );
        }
        
        if( mPageLayoutInfo.marginType == 2 )
        {
            m_oGridview.setItemChecked( 1, true );
        }
        
        if( mPageLayoutInfo.marginType == 4 )
        {
            m_oGridview.setItemChecked( 2, true );
        }
        
        if( mPageLayoutInfo.marginType == 0 )
        {
            m_oGridview.clearChoices() ;
        }
    }   
    
    private class MarginGridAdapter extends RadioGridImageArrayAdaptor
    {

        public MarginGridAdapter(Activity a_oActivity, int a_nArrayId)
        {
            super(a_oActivity, a_nArrayId, 3);

        }
        
        @Override
        public View getView( int a_position, View convertView, ViewGroup parent )
        {
            // Square layout params go only on newly inflated items; the image for a_position
            // (fallback id 0) and the check background are set on every call, so recycled views
            // show the right cell.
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
        return a_oActivity.getString( R.string.dialog_page_layout_margins );
    }
    
  /**
   * The single row has no images (-1) and carries the action code that opens the custom margin
   * dialog.
   */
  private final int[][] mIndentMenu = {
            
            {  R.string.string_Pagelayout_Margin_Custom,               
              -1, -1, LayoutMarginMenuItem.LAYOUT_MARGIN_CUSTOM },      //   LAYOUT_MARGIN_CUSTOM
        };
        
        private int[][] mMenuArray = mIndentMenu;

    /**
     * List row that carries an action code; onCommand reads it and passes it to
     * onRunSelectedItemFuction.
     */
    public static class LayoutMarginMenuItem extends UiUnit_ListControl.Item
    {
        public static final int LAYOUT_MARGIN_CUSTOM = 0;

        protected int mWhatToDo;

        public LayoutMarginMenuItem( String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex)
        {
            super( a_strName, a_nImageResourceId, a_optionImageResourceId );
            mWhatToDo = menuIndex;
        }

        public int getWhatToDo()
        {
            return mWhatToDo;
        }

    }


    @Override
    public boolean doNotAddScrollView()
    {
        return true;
    }
    
}
