/*
 * Border style picker for sheet cells: a six-column grid of line-style images from a drawable
 * array resource, with one cell checked as the selection. The first selection is read from
 * UiCellInfo's border style index. Tapping a cell writes that position back as the style and pops
 * the navigation stack. The adapter draws each image as an enabled-state drawable on a common
 * checked background.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiCellInfo;

public class UiCellBorderStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private View mView;
    private GridView mborderStyleGridView;
    protected DashStyleArrayAdaptor mDashStyleAdapter;

    /**
     * Fetched lazily in onCreateView and kept when the view is recreated.
     */
    private CoCoreFunctionInterface    mCoreInterface;

    private int    mObjectType;
    private int[] borderStyles = new int[] {1, 7, 4, 3, 9, 11, 12, 10, 8, 2, 15, 20};

    public static UiCellBorderStyleFragment newInstance() {
        return new UiCellBorderStyleFragment();
    }

    /**
     * Returns the same array resource that onCreateView passes straight to the adapter.
     */
    protected int getDrawableArrayId() {
        return R.array.style_cell_border_penstyle;
    }

    @Override
    public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState ) {

        if(mCoreInterface == null) {
            mCoreInterface  = CoCoreFunctionInterface.getInstance();
        }
        mView = a_inflater.inflate( R.layout.fragment_one_gridview_content, container, false);
        mborderStyleGridView =  (GridView) mView.findViewById( R.id.fragment_gridview );
        mborderStyleGridView.setOnItemClickListener( this );

        // The array's images fill the grid row by row, six to a row.
        mborderStyleGridView.setNumColumns( 6 );
        mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), R.array.style_cell_border_penstyle);
        mborderStyleGridView.setAdapter( mDashStyleAdapter );
        mborderStyleGridView.setOnItemClickListener( this );

        // The stored index is used directly as a grid position, the same kind of value that
        // onItemClick stores.
        int selectPosition = UiCellInfo.getInstance().getSheetBorderStyleIndex();
        mborderStyleGridView.setItemChecked( selectPosition, true );

        return mView;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // The position is stored unchanged, and the cell is then checked so it shows as selected
        // until the fragment is popped.
        UiCellInfo.getInstance().setSheetBorderStyle( position );
        mborderStyleGridView.setItemChecked( position, true );
        UiNavigationController.getInstance().popBackStack();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_border_style);
    }

    /* (non-Javadoc)
     * @see com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment#getPopupFragmentWidthFromChild()
     */
    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private class DashStyleArrayAdaptor extends RadioGridImageArrayAdaptor {
        private Activity mActivity;
        public DashStyleArrayAdaptor( Activity a_activity, int a_arrayId ) {
            super( a_activity, a_arrayId, 0 );
            mActivity = a_activity;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId( int position ) {
            // Every item reports id 0, so ids can't tell items apart and selection relies on
            // position.
            return 0;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            // The cast of a recycled view holds because this method inflates every grid cell from
            // the same layout.
            CheckableLinearLayout view = (CheckableLinearLayout)convertView;
            if( view == null ) {
                view = (CheckableLinearLayout)LayoutInflater.from( mContext ).inflate( R.layout.common_gridview_item, parent, false );
            }
            ImageView oView   = (ImageView) view.findViewById( R.id.image );
            // m_ResIDArray and mContext come from the parent adapter; getResourceId falls back to
            // 0 when the array has no resource at this position.
            oView.setImageDrawable( CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)) );
            setViewBackground( view, CommonControl.getCommonCheckBackground());
            return view;
        }
    }
}
