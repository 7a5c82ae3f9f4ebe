/*
 * Presents the effect categories that apply to the current object and opens the matching effect
 * editor when one is picked. onCreateView chooses one of six row tables: the shadow-only table for
 * 2003-format documents, the VML table when the graphic attributes flag 2007 VML, and otherwise an
 * image, video, line or shape table by current object type. Each row becomes an
 * ObjectEffectMenuItem holding one EFFECT_ code, and the solid and 3-D rows get their enabled
 * state from object attributes. A selection reaches onCommand, which routes the code through
 * onRunSelectedItemFuction to push a sub-fragment via UiNavigationController. The title follows
 * the ribbon event, and isEnable switches the command off for type 16 objects in 2003 documents.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiObjectEffectListFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private View mRootView = null;
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    
    /**
     * Rows are {label id, icon id, option arrow icon id, EFFECT_ code}. Of all six tables, only
     * this shape table has an EFFECT_SOLID row, so the solid editor is reachable only from here.
     */
    private final int mObjectEffectMenu[][] = 
        { 
    			{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW }, 
    			{ R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT }, 
    			{ R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
    			{ R.string.string_panel_effect_solid, R.drawable.p7_rb_ico_effectcubic, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SOLID },
    			{ R.string.string_panel_effect_3d, R.drawable.p7_rb_ico_effect3d, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_3D_ROTATION }
    	};

    private final int mLineEffectMenu[][] = 
    {
    		{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW}, 
    		{ R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT}, 
    		{ R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON},
    };
    
	private final int mImageEffectMenu[][] = 
		{ 
				{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW }, 
				{ R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT }, 
				{ R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
				{ R.string.string_panel_effect_3d, R.drawable.p7_rb_ico_effect3d, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_3D_ROTATION },	
	};
	
	private final int mVideoEffectMenu[][] = 
			{ 
					{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW }, 
					{ R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
			};
	
	/**
	 * A single shadow row, chosen when the graphic attributes report b2007DocxVML.
	 */
	private final int m2007VMLMenu[][] =
	{
		{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW }
	};
	
	private final int m2003EffectMenu[][] = 
			{ 
					{ R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },	
			};
	
	private int mMenuArray[][];
	
	public static UiObjectEffectListFragment newInstance()
	{
		return new UiObjectEffectListFragment();
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() 
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) 
    {	    
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        
        // The 2003 check comes first, so a 2003 document gets the shadow-only list even if the VML
        // flag is also set.
        if( CoCoreFunctionInterface.getInstance().isDocType2003() )
        	mMenuArray = m2003EffectMenu;
        else if( ((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).getObjectHandler().getGrapAttInfo().b2007DocxVML )
            	mMenuArray = m2007VMLMenu;
        else
        {
        	int nType =	CoCoreFunctionInterface.getInstance().getCurrentObjectType();
        	// Types 5, 25 and 120 share the image list, 16 gets the video list and 9 the line
        	// list. Any other type, including unknown ones, falls to the shape list.
        	if( nType == 5 || nType == 25 
        			|| nType == 120 )
        	{
        		// image effect list
        		mMenuArray = mImageEffectMenu;
        	}
        	else if( nType == 16 )
        	{
        		//video effect list
        		mMenuArray = mVideoEffectMenu;        		
        	}
        	else if( nType == 9 )
        	{
        		//line effect list
        		mMenuArray = mLineEffectMenu;
        	}
        	else
        	{
        		//shape effect list
        		mMenuArray = mObjectEffectMenu;
        	}
        }
        
        int ArraySize = mMenuArray.length;
        for( int i=0; i<ArraySize; i++ )
        {
        	// Column 2 is passed as the option image and column 3 as the action code; column 0 is
        	// resolved to text here.
        	ObjectEffectMenuItem menuItem = new ObjectEffectMenuItem( getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
        	
        	// Only the solid and 3-D rows get a computed enabled state; the other rows keep
        	// whatever the base item starts with.
        	switch( mMenuArray[i][3] )
        	{
	        	case ObjectEffectMenuItem.EFFECT_SOLID:
	        		{
	        			// Solid is enabled exactly when the graphic attributes report
	        			// bSupport3DBevel.
	        			menuItem.setEnable( isSolidMenuEnable() );
	        		}
	        		break;
	        	case ObjectEffectMenuItem.EFFECT_3D_ROTATION:
	        		{
	        			menuItem.setEnable( is3DRotationMenuEnable() );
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
    
    private boolean isSolidMenuEnable()
    {
    	// Reads the flag through the editor activity's object handler, using the same
    	// UxDocEditorBase cast as onCreateView.
    	return ((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).getObjectHandler().getGrapAttInfo().bSupport3DBevel;
    }
    
    /**
     * Enabled when the object type is 5, 13, 14, 16 or 17, whatever its fill. For any other type
     * it is enabled only when the shape fill colour differs from the all-ones value. For example,
     * type 9 with that all-ones colour yields false.
     */
    private boolean is3DRotationMenuEnable()
    {
    	boolean isEnable = false;
    	
    	int nType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();
       
    	if (nType == 5 || nType == 13 || nType == 14
				|| nType == 16 || nType == 17)
		{
			isEnable = true;
		}
		else if (CoCoreFunctionInterface.getInstance().getShapeFillInfo().nSolidColor.nColor != 0xFFFFFFFFFFFFFFFFL)	// solid fill
		{
			isEnable = true;
		}
                    	
    	return isEnable;
    }
    
    @Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) 
    {
		switch(a_eCommand)
		{
		case eUC_ItemSelect:
			{
				// The first argument is the selected row index into mMenuItems, which follows the
				// chosen table's row order.
				int nSelect = (Integer)a_aoArgs[0];	
				
				int whatToDo = ((ObjectEffectMenuItem)mMenuItems.get(nSelect)).getWhatToDo();
				onRunSelectedItemFuction( whatToDo );
			}
			break;
		default : break;
		}
	}

	public void onRunSelectedItemFuction(int a_nWhatToDo)
	{
		// Each case pushes a new editor fragment without dismissing this list, and an unrecognised
		// code does nothing.
		switch ( a_nWhatToDo )
		{
			case ObjectEffectMenuItem.EFFECT_3D_ROTATION: // 3-D Rotation
				UiNavigationController.getInstance().show( Ui3dRotationEffectFragment.newInstance() );
				break;
			case ObjectEffectMenuItem.EFFECT_NEON: // Neon
				UiNavigationController.getInstance().show( UiNeonEffectFragment.newInstance() );
				break;
			case ObjectEffectMenuItem.EFFECT_REFLECT: // Reflection
				UiNavigationController.getInstance().show( UiReflectionEffectFragment.newInstance() );
				break;
			case ObjectEffectMenuItem.EFFECT_SHADOW: // Shadow
				UiNavigationController.getInstance().show( UiShadowEffectFragment.newInstance() );
				break;
			case ObjectEffectMenuItem.EFFECT_SOLID: // Solid
				UiNavigationController.getInstance().show( UiSolidEffectFragment.newInstance() );
				break;
			default:
				break;
		}
	}
	
    /**
     * These constants are what column 3 of every table holds and what onRunSelectedItemFuction
     * switches on, so the three must stay in step.
     */
    public static class ObjectEffectMenuItem extends UiUnit_ListControl.Item
	{
    	public static final int EFFECT_SHADOW = 0;
    	public static final int EFFECT_REFLECT = 1;
    	public static final int EFFECT_NEON = 2;
    	public static final int EFFECT_SOLID = 3;
    	public static final int EFFECT_3D_ROTATION = 4;
    	
    	protected int mWhatToDo;
    	
    	public ObjectEffectMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int a_nWhatToDo) 
		{
			// The third base argument here is the option arrow icon, unlike the other fragments'
			// MenuItem, which pass an item id in that place.
			super(a_strName, a_nImageResourceId, a_optionImageResourceId );
			mWhatToDo = a_nWhatToDo;
		}
    	
    	public int getWhatToDo()
    	{
    		return mWhatToDo;
    	}
    }
    
	@Override
	public String getTitleString(Activity activity)
	{
		String title = "";
		
		// Shape, picture and video effect events get their own titles; every other event gets the
		// generic format-effect title.
		switch( mRibbonCommandEvent )
		{
            case SHAPE_EFFECT:      title = activity.getString(R.string.string_ribbon_unit_name_shape_effect);      break;
            case PICTURE_EFFECTS:   title = activity.getString(R.string.string_ribbon_unit_name_picture_effect);    break;
            case VIDEO_EFFECTS:     title = activity.getString(R.string.string_ribbon_unit_name_video_effect);      break;
            default:                title = activity.getString(R.string.string_panel_format_effect);                break;
		}
		
		return title;
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent a_oEvent)
	{
		boolean enable = true;
		boolean isDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();
		int nType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();
		
		// A 2003 document with a type 16 object is disabled whatever the base says; every other
		// case defers to the base class.
		if ( isDocType2003 && nType == 16 )
			enable = false;
		else
			enable = super.isEnable( a_oEvent );
		
		return enable;
	}
}
