/*
 * Shows a two-row list popup that switches the selected text between lowercase and uppercase, and
 * passes the choice to the core engine. onCreateView turns each row of the menu table into a list
 * item whose fourth column becomes its action code. It wraps those items in a list control and
 * places the control in the common container layout. When a row is tapped, the list control calls
 * onCommand with the row index, which looks up that item's action code and hands it to
 * onRunSelectedItemFuction. That method makes the engine call and then dismisses the popup through
 * the navigation controller. Since the item list is built in onCreateView, the command path needs
 * the view to have been created first.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiHomeUpperLowerFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	private CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private UiUnit_ListControl m_oListControl;

	private View mRootView = null;
	
	/**
	 * Each row holds a label string id, an icon id, an option icon id (-1 here) and an action code
	 * matching HOME_LOWER or HOME_UPPER; row order is the on-screen order, so row 0 is lowercase
	 * and row 1 is uppercase.
	 */
	private final int[][] mHomeChangeUpperLowerMenu = {
		{R.string.string_contextmenu_object_change_lower, R.drawable.p7_rb_ico_lowercase	, -1,  0},
		{R.string.string_contextmenu_object_change_upper, R.drawable.p7_rb_ico_uppercase	, -1,  1},
	};
	
	/**
	 * Table that onCreateView actually iterates; item positions in mMenuItems follow its row
	 * order.
	 */
	private int[][] mMenuArray = mHomeChangeUpperLowerMenu;
	private List< UiUnit_ListControl.Item > mMenuItems;
    
    public UiHomeUpperLowerFragment() {

    }
	
    /**
     * Returns a new change-case menu.
     */
    public static UiHomeUpperLowerFragment newInstance() 
    {
    	UiHomeUpperLowerFragment insertMenuFragment = new UiHomeUpperLowerFragment();
    	
        return insertMenuFragment;
    }

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		// Rebuilt on every view creation, so the indices later passed to onCommand match the rows
		// currently shown.
		mMenuItems = new ArrayList< UiUnit_ListControl.Item >();
		int i = 0; int length = mMenuArray.length;
		for( i=0; i<length; i++ )
		{
			UiHomeUpperLowerMenuItem menuItem = new UiHomeUpperLowerMenuItem( getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3] );	
			mMenuItems.add( menuItem );
		}
		
		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		// A transparent drawable (color 0) with a height of 1 leaves a thin invisible gap between
		// rows instead of a visible divider line.
		m_oListControl.getNativeView().setDivider(new ColorDrawable(0));
		m_oListControl.setDividerHeight(1);

		mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());		
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) 
	{
		switch ( a_eCommand )
		{
			case eUC_ItemSelect :
			{
				// The list control passes the tapped row index as the first argument and it
				// indexes mMenuItems directly; tapping the second row gives 1, whose item carries
				// action code 1 (HOME_UPPER).
				int nSelectItemIdx = (Integer)a_aoArgs[0];
								
				int nWhatToDo = ((UiHomeUpperLowerMenuItem)mMenuItems.get( nSelectItemIdx )).getWhatToDo();
				onRunSelectedItemFuction( nWhatToDo );
			} break;
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Lets the popup container size its width to the list content.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	/**
	 * Translates an action code into an engine case-change request; codes other than HOME_LOWER
	 * and HOME_UPPER fall to default and change nothing, but the popup is dismissed in every case.
	 */
	public void onRunSelectedItemFuction( int a_WhatToDo )
	{
		switch( a_WhatToDo )		
		{
			case UiHomeUpperLowerMenuItem.HOME_LOWER :										
					mCoreInterface.setFontChangeCase( 3 );
					break;
			case UiHomeUpperLowerMenuItem.HOME_UPPER :					
					mCoreInterface.setFontChangeCase( 2 );					
					break;	
			default:
	        break;
		}
		
		UiNavigationController.getInstance().dismiss();
	}

	/**
	 * List item that also carries an int action code, which onCommand reads back to decide which
	 * case change to run.
	 */
	public static class UiHomeUpperLowerMenuItem extends UiUnit_ListControl.Item
	{
		public enum LOWER_UPPER_TYPE {				
			BTN_LOWER_UPPER_ENABLE,
			BTN_LOWER_UPPER_DISABLE,
			BTN_LOWER_ENABLE,
			BTN_UPPER_ENABLE
		}	
		
		/**
		 * Action codes stored in the fourth column of the menu table and switched on in
		 * onRunSelectedItemFuction.
		 */
		public static final int HOME_LOWER = 0;
		public static final int HOME_UPPER = 1;
					
		protected int	mWhatToDo;

		public UiHomeUpperLowerMenuItem( String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int a_WhatToDo )
		{
			super( a_strName, a_nImageResourceId, a_optionImageResourceId );
			mWhatToDo = a_WhatToDo;	
		}
		
		public int getWhatToDo()
		{
			return mWhatToDo;
		}						
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_ribbon_unit_name_change_case);
	}

	private void toggleForLowerUpper( UiHomeUpperLowerMenuItem.LOWER_UPPER_TYPE a_nEnableType )
	{		
		if( a_nEnableType.equals( UiHomeUpperLowerMenuItem.LOWER_UPPER_TYPE.BTN_LOWER_ENABLE) )
		{
			mMenuItems.get(0).setEnable(true);
			mMenuItems.get(1).setEnable(false);
		}
		else if( a_nEnableType.equals( UiHomeUpperLowerMenuItem.LOWER_UPPER_TYPE.BTN_UPPER_ENABLE) )
		{	
			mMenuItems.get(0).setEnable(false);
			mMenuItems.get(1).setEnable(true);
		}
		else if( a_nEnableType.equals( UiHomeUpperLowerMenuItem.LOWER_UPPER_TYPE.BTN_LOWER_UPPER_ENABLE) )
		{
			mMenuItems.get(0).setEnable(true);
			mMenuItems.get(1).setEnable(true);			
		}
		else if( a_nEnableType.equals( UiHomeUpperLowerMenuItem.LOWER_UPPER_TYPE.BTN_LOWER_UPPER_DISABLE) )
		{
			mMenuItems.get(0).setEnable(false);
			mMenuItems.get(1).setEnable(false);			
		}		
	}
	
	private boolean isExistEng( String a_strText )
	{
		boolean bExistEng = false;
		
		if( a_strText == null || a_strText.length() < 1 ) return bExistEng;
		
  	  	for( int i=0 ; i< a_strText.length(); i++ )
  	  	{
  	  		char cCharcter = a_strText.charAt(i);
  	  		if( (cCharcter <= 90 && cCharcter >=65) || (cCharcter <= 122 && cCharcter >=97) )
  	  		{
  	  			bExistEng = true;
  	  			break;
  	  		}
  	  	}
  	  return bExistEng;
	}
		
}
