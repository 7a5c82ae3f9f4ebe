/*
 * Shows a popup list of two z-order actions for the selected object: the forward pair when the
 * ribbon event is OBJECT_BRING_FORWARD_LIST, and the backward pair otherwise. onCreateView turns a
 * table of label, icon, code and id into MenuItem rows. It wraps them in a UiUnit_ListControl and
 * registers this fragment as the list's command listener. A row selection arrives in onCommand,
 * which reads that row's code, passes it to setObjectZOrder and dismisses the popup. onCreateView
 * must run before any command, because it sets mCoreInterface and mMenuItems.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiObjectArrageOrderFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private View mRootView = null;
    private UiUnit_ListControl m_oListControl;
    
    private CoCoreFunctionInterface mCoreInterface;
    private List<UiUnit_ListControl.Item> mMenuItems;
    
    /**
     * Each row is {label string id, icon id, code passed to setObjectZOrder, item id}. The forward
     * and top entries carry codes 1 and 3.
     */
    private final int mOrderFront[][] = 
    {
    		{ R.string.string_contextmenu_object_slide_forward, R.drawable.p7_rb_ico_moveforward, 1, -1 }, 
    		{ R.string.string_contextmenu_object_slide_top, R.drawable.p7_rb_ico_movefront, 3, -1 }
    };
    
    /**
     * Same column layout as mOrderFront, with codes 2 and 4 for the backward and bottom entries.
     */
    private final int mOrderBack[][] = 
    {
    		{ R.string.string_contextmenu_object_slide_backward, R.drawable.p7_rb_ico_movebackward, 2, -1 }, 
    		{ R.string.string_contextmenu_object_slide_bottom, R.drawable.p7_rb_ico_moveback, 4, -1 }
    };
    
    private int mMenuArray[][];
    
    
    public static UiObjectArrageOrderFragment newInstance()
    {
    	return new UiObjectArrageOrderFragment();
    }

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public String getTitleString(Activity activity)
	{
		return "";
	}
	
    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) 
    {	
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

        // Any event other than OBJECT_BRING_FORWARD_LIST falls to the backward table, so
        // mMenuArray is always set before the loop.
        if ( mRibbonCommandEvent == RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST )
    		mMenuArray = mOrderFront;
    	else
    		mMenuArray = mOrderBack;
        
        int ArraySize = mMenuArray.length;
        for( int i=0; i<ArraySize; i++ )
        {
        	// Column 2 becomes the item's whatToDo code and column 3 becomes the id given to the
        	// base Item, so the table's column order must match this call.
        	MenuItem menuItem = new MenuItem( getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
	        mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(),
       		 											R.layout.frame_listcontrol_commonfragment_listitem,
       		 											mMenuItems);
        // Maps the list's item-selected event to eUC_ItemSelect; without it onCommand would never
        // see a selection.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        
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
		switch(a_eCommand)
		{
		case eUC_ItemSelect:
			{
				// An active crop is cancelled before the z-order change is applied.
				if(mCoreInterface.getIsCropMode())
					mCoreInterface.cancelApplyCrop();
				// The first argument is the selected row index, which lines up with mMenuItems
				// because rows were added in table order.
				int nSelect = (Integer)a_aoArgs[0];			
				int whatToDo = ((MenuItem)mMenuItems.get(nSelect)).getWhatToDo();
				onRunItemSelected( whatToDo );
			}
			break;
		default : break;
		}
	}
    
    void onRunItemSelected( int a_nWhatToDo )
    {
    	mCoreInterface.setObjectZOrder( a_nWhatToDo );
		// The popup closes after one action, so the list never handles a second selection.
		UiNavigationController.getInstance().dismiss();
    }
    
    /**
     * Carries the z-order code next to the name, icon and id kept by the base list item.
     */
    public static class MenuItem extends UiUnit_ListControl.Item
	{
    	protected int mWhatToDo;
    	
    	public MenuItem(String a_strName, int a_nImageResourceId, int a_nWhatToDo, int a_nID) 
		{
			super(a_strName, a_nImageResourceId, a_nID);
			mWhatToDo = a_nWhatToDo;
		}
    	
    	public int getWhatToDo()
    	{
    		return mWhatToDo;
    	}
    }

}
