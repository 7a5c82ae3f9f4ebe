/*
 * Shows a popup with a grid of preset rotation images above a one-row option list, and applies the
 * chosen preset through the core engine singleton. onCreateView picks the image array and the
 * visible cell count from the current doc type. It registers this fragment as the click listener
 * of both views, and onItemClick tells them apart by parent. A grid tap turns its position into a
 * preset code for setShapeRotatePresetInfo. The option row opens a UiResizeRotateFragment dialog,
 * and either path then dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;

public class UiRotateFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
	private View               mView;
	private GridView           mRotateGridView;
	/**
	 * Starts null and is assigned in onCreateView.
	 */
	private ListView           mOptionListView = null;
	private RotateArrayAdaptor mRotateAdapter;
	private CoCoreFunctionInterface		mCoreInterface;
	

	public UiRotateFragment()
	{
	}

	/**
	 * Factory that is equivalent to calling the no-argument constructor.
	 */
	public static UiRotateFragment newInstance()
	{
		return new UiRotateFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		mView = inflater.inflate ( R.layout.frame_common_object_rotate, container, false );
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		mRotateGridView = (GridView) mView.findViewById ( R.id.rotate_gridview );
		// Doc type 6 uses the hwp array with 2 cells, any other type uses 4; the count becomes the
		// adaptor's getCount, so with 2 only positions 0 and 1 can be tapped.
		if (mCoreInterface.getCurrentDocType() == 6)
            mRotateAdapter = new RotateArrayAdaptor (getActivity(), R.array.object_rotate_hwp, 2);
        else
            mRotateAdapter = new RotateArrayAdaptor ( getActivity(), R.array.object_rotate, 4 );
		mRotateGridView.setAdapter( mRotateAdapter);
		mRotateGridView.setOnItemClickListener ( this );

		mOptionListView = (ListView) mView.findViewById( R.id.rotate_option_listview );
        ArrayList<String> optionList = new ArrayList<String>();
        // Every id added here becomes a row, and onItemClick ignores the position, so each row
        // opens the same dialog.
        int[]             list       = {R.string.object_rotate_option};
        for ( int i = 0; i < list.length; i++ )
            optionList.add( mView.getContext().getString( list[i] ) );
        
        @SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter optionAdaptor = new ArrayAdapter( mView.getContext(), R.layout.center_textview_list_item, optionList );
        mOptionListView.setAdapter( optionAdaptor );
        mOptionListView.setOnItemClickListener( this );

		return mView;
	}

	@Override
	public boolean isEnable( RibbonCommandEvent a_commandEvent )
	{
		return super.isEnable( a_commandEvent );
	}
	
	@Override
	public void onItemClick 	(AdapterView<?> parent, View view, int position, long id)
	{
		// Both views share this listener, so the identity of the parent decides which branch runs.
		if (parent == mRotateGridView)
		{
			// Position to preset code: 0→1, 1→3, 2→4, 3→5; any other position sends nothing.
			switch ( position )
			{
				case 0x00:
					mCoreInterface.setShapeRotatePresetInfo( 1, true );
					break;
				case 0x01:
					mCoreInterface.setShapeRotatePresetInfo( 3, true );
					break;
				case 0x02:
					mCoreInterface.setShapeRotatePresetInfo( 4, true );
					break;
				case 0x03:
					mCoreInterface.setShapeRotatePresetInfo( 5, true );
					break;
			}
			// Clears the checked cell so nothing stays selected when the grid is shown again.
			mRotateGridView.clearChoices();
		}
		else if (parent == mOptionListView)
		{
            UiResizeRotateFragment rotateFragment = new UiResizeRotateFragment();
            rotateFragment.show( getActivity().getSupportFragmentManager(), "UiResizeRotateFragment" );
		}
		// Runs after either branch, and also for a click from neither view.
		UiNavigationController.getInstance().dismiss();
	}
    
    /**
     * Shows exactly the cell count given to the constructor rather than the array length, and
     * getItemId returns 0 for every position.
     */
    public class RotateArrayAdaptor extends RadioGridImageArrayAdaptor
    {
        private int 		mItemCountInRow;
        private Activity	mActivity;

        public RotateArrayAdaptor(Activity a_activity, int a_arrayId, int a_itemCountInRow)
        {
            super(a_activity, a_arrayId, a_itemCountInRow);
            mActivity	    = a_activity;
            mItemCountInRow = a_itemCountInRow;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	// Reuses the recycled view when one is passed and inflates common_gridview_item
        	// otherwise.
        	CheckableLinearLayout oView = (CheckableLinearLayout)convertView;
            if ( null == oView )
                oView = (CheckableLinearLayout)LayoutInflater.from(mContext).inflate(R.layout.common_gridview_item, parent, false);
            
            ImageView oImageView = (ImageView)oView.findViewById(R.id.image);
            // Image id comes from m_ResIDArray at this position, with 0 as the fallback, wrapped
            // by getEnableStateDrawable.
            oImageView.setImageDrawable( CommonControl.getEnableStateDrawable( mActivity, m_ResIDArray.getResourceId( position, 0 ) ) );
            
            // Background is set on every call, so recycled views get it too.
            UiRotateFragment.this.setViewBackground ( oView, CommonControl.getCommonCheckBackground() );
            
            return oView;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public int getCount()
        {
            return mItemCountInRow;
        }
    }

	@Override
	public String getTitleString( Activity a_oActivity )
	{
		return a_oActivity.getString( R.string.dialog_rotate_title );
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		// Returns a fixed width rather than a layout constant such as WRAP_CONTENT.
		return 248;
	}

	@Override
	public boolean doNotAddScrollView() 
	{
		return true;
	}

}
