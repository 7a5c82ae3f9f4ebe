/*
 * Offers Group and Ungroup for the current selection and applies the chosen one through
 * setObjectGroup. isEnable gates the ribbon command on the base check, an existing edit viewer
 * and, when the handler is an EvEditorObjectProc, its group state. onCreateView builds the two
 * fixed rows and enables them from that same handler: Group follows isGroupEnable, and Ungroup
 * follows isGrouped or isGroupInMulti. A selection reaches onCommand, which looks up the row's
 * code, calls onRunItemSelected and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiObjectGroupFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	/**
	 * Stored in column 2 of the menu table. onCreateView switches on them, and onRunItemSelected
	 * turns GROUP into true.
	 */
	public static final int GROUP	= 0;
	public static final int UNGROUP	= 1;
	
    private View mRootView = null;
    private UiUnit_ListControl m_oListControl;
    
    private CoCoreFunctionInterface mCoreInterface;
    private List<UiUnit_ListControl.Item> mMenuItems;

    
	private final int mTextDirectionMenu[][] = 
	{	
		{ R.string.string_contextmenu_object_group, R.drawable.p7_rb_ico_groupgroup, GROUP, -1 }, 
		{ R.string.string_contextmenu_object_ungroup, R.drawable.p7_rb_ico_groupungroup, UNGROUP, -1 }
	};

	/**
	 * Fixed to the single two-row table when the field is initialised; nothing reassigns it.
	 */
	private int mMenuArray[][] = mTextDirectionMenu;
	
	
	
	public static UiObjectGroupFragment newInstance()
	{
    	return new UiObjectGroupFragment();
    }
	
	@Override
	public boolean isEnable(RibbonCommandEvent a_oEvent)
	{
		boolean bEnable = false;
		
		// The null check runs before the cast, so a missing edit viewer disables the command
		// instead of failing.
		if( super.isEnable(a_oEvent) && CommonContext.getEditViewer() != null )
		{
			Object objectHandler = ((UxDocViewerBase)CommonContext.getEditViewer()).getObjectHandler();
			
			if( objectHandler instanceof EvEditorObjectProc )
			{
				EvEditorObjectProc editorObjectProc = (EvEditorObjectProc)objectHandler;
				// The result always equals isGroupEnable(). If it is true, a grouped selection
				// yields true from the first branch, and an ungrouped one yields isGroupEnable(),
				// which is also true. If it is false, the condition fails and false is returned.
				bEnable = (( editorObjectProc.isGroupEnable() ) && ( editorObjectProc.isGrouped() || editorObjectProc.isGroupInMulti() )) ? true : editorObjectProc.isGroupEnable();
			}
			else
				bEnable = true;
		}
		
		return bEnable;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getString( R.string.string_contextmenu_object_group );
	}
	
    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) 
    {	    	
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        
        // Unlike isEnable, this assumes the edit viewer exists. A handler of another type
        // leaves the rows in their default state.
        Object objectHandler = ((UxDocViewerBase)CommonContext.getEditViewer()).getObjectHandler();
        // Null for any other handler type, which makes the loop skip the per-row setEnable calls.
        EvEditorObjectProc editorObjectProc = objectHandler instanceof EvEditorObjectProc ? (EvEditorObjectProc)objectHandler : null;
               
        int ArraySize = mMenuArray.length;
        for( int i=0; i<ArraySize; i++ )
        {
        	// Column 2 becomes whatToDo, GROUP or UNGROUP, and column 3 becomes the id given to
        	// the base Item.
        	MenuItem menuItem = new MenuItem( getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
        	
        	if( editorObjectProc != null )
        	switch ( mMenuArray[i][2] )
        	{
        		case GROUP:
        			{
        				menuItem.setEnable( editorObjectProc.isGroupEnable() );
        			}
        			break;
        		case UNGROUP:
        			{
        				// Ungroup is offered for a grouped selection or for a group inside a
        				// multi-selection, independently of isGroupEnable.
        				menuItem.setEnable( (editorObjectProc.isGrouped() || editorObjectProc.isGroupInMulti()) );
        			}
        			break;	
				default:
					break;
        	}
        	mMenuItems.add(menuItem);
        }
      	
    	m_oListControl = new UiUnit_ListControl(getActivity(),
		 											R.layout.frame_listcontrol_commonfragment_listitem,
		 											mMenuItems);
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
		switch ( a_eCommand )
		{
			case eUC_ItemSelect:
				{
					int nSelect = (Integer)a_aoArgs[0];
					// The first argument is the row index, which matches mMenuItems because rows
					// were added in table order.
					int whatToDo = ((MenuItem)mMenuItems.get(nSelect)).getWhatToDo();
					
					onRunItemSelected( whatToDo );
				}
				break;
			default : break;
		}
	}
    
    void onRunItemSelected( int a_nWhatToDo )
    {
    	// Only GROUP maps to true; any other code, including UNGROUP, calls setObjectGroup(false).
    	mCoreInterface.setObjectGroup( a_nWhatToDo == GROUP ? true : false);
		UiNavigationController.getInstance().dismiss();
    }
    
    /**
     * Pairs the GROUP or UNGROUP code with the base item's name, icon and id.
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
