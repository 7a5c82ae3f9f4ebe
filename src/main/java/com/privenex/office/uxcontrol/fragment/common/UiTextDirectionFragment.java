/*
 * Lists text-direction choices for the current object as a checkable menu and applies the chosen
 * text flow through the core engine. onCreateView picks one of four menu tables by the document's
 * extension type and turns each row into an item. Each item is checked when its code equals the
 * current text flow, and items 4 and 5 are disabled while bit 0 of the object edit info is set. A
 * selection reaches onCommand as a list index, which is mapped back to that row's code. The code
 * is then either applied with setTextFlow, or, for the stacked entry in extension type 19, opens a
 * vertical-direction sub-fragment instead of closing the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.slide.UiSlideVerticalTextDirectionFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiTextDirectionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    private CoCoreFunctionInterface mCoreInterface;
    private View mRootView = null;
    private UiUnit_ListControl m_oListControl;
    private int mTextFlow;
    
    private List<UiUnit_ListControl.Item> mMenuItems;    
    
    /**
     * Carries the row's text-flow code in mWhatToDo, so a selected index can be turned back into
     * the code that onTextDirectionItemSelected switches on.
     */
    public static class TextDirectionMenuItem extends UiUnit_ListControl.Item {
        protected int mWhatToDo;
        
        public TextDirectionMenuItem( String a_strName, int a_nImageResourceId,int menuIndex,int hasOption) {
            super(a_strName, a_nImageResourceId,hasOption);
            super.setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
            mWhatToDo = menuIndex;
         }
            
        public int getWhatToDo() {
            return mWhatToDo;
        }
    }

    /**
     * Each row holds a label string id, an icon id, a text-flow code, and an option resource
     * passed as hasOption, where -1 is used for rows with no option. This table is the default
     * used when the extension type is not 1, 19 or 3.
     */
    private final int [][] mTextDirectionMenu = {
                {R.string.string_panel_direction_horizontal,    R.drawable.p7_rb_ico_textdirectionhori,     1,           -1},
                {R.string.string_panel_direction_vertical,      R.drawable.p7_rb_ico_textdirectionvert,     3,      -1},
                {R.string.string_panel_direction_rotate90,      R.drawable.p7_rb_ico_textdirection90,       4,         -1},
                {R.string.string_panel_direction_rotate270,     R.drawable.p7_rb_ico_textdirection270,      5,       -1},
                {R.string.string_panel_direction_rotate270_asian,R.drawable.p7_rb_ico_textdirectionword270,     2,  -1},
    };
    
    private final int [][] mHwpTextDirectionMenu = {
            {R.string.string_panel_direction_horizontal,    R.drawable.p7_rb_ico_textdirectionhori,     1,           -1},
            {R.string.string_panel_direction_vertical,      R.drawable.p7_rb_ico_textdirectionvert,     3,      -1},
    };
    
    
    private final int [][] mSlide2003TextDirectionMenu = {
            {R.string.string_panel_direction_horizontal,    R.drawable.p7_rb_ico_textdirectionhori,     1,           -1},
            {R.string.string_panel_direction_vertical,      R.drawable.p7_rb_ico_textdirectionvert,     3,      -1},
            {R.string.string_panel_direction_rotate270_asian,R.drawable.p7_rb_ico_textdirectionword270,     2,  -1},
    };
    
    /**
     * Only the first four columns of each row are read by the item loop. The stacked row's option
     * is a list-arrow icon, which fits its selection opening a further sub-fragment.
     */
    private final int [][] mPptxTextDirectionMenu = {
            {R.string.string_panel_direction_horizontal,    R.drawable.p7_rb_ico_textdirectionhori,     1,           -1,-1},
            {R.string.string_panel_direction_vertical,      R.drawable.p7_rb_ico_textdirectionvert,     3,      -1,-1},
            {R.string.string_panel_direction_rotate90,      R.drawable.p7_rb_ico_textdirection90,       4,         -1,-1},
            {R.string.string_panel_direction_rotate270,     R.drawable.p7_rb_ico_textdirection270,      5,       -1,-1},
            {R.string.string_text_direction_stacked,        R.drawable.p7_rb_ico_textdirectionword270,     2,  R.drawable.p7_pop_ico_listarrow,-1},
    };
    
    /**
     * Starts at the default table and is replaced in onCreateView, before any item is built, when
     * the extension type matches one of the other tables.
     */
    private int [][] mMenuArray = mTextDirectionMenu;


    public static UiTextDirectionFragment newInstance() {
        return new UiTextDirectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        mMenuItems  = new ArrayList<UiUnit_ListControl.Item>();
         
        if(mCoreInterface.getDocumentExtType() == 1)
        {
            mMenuArray = mSlide2003TextDirectionMenu;
        }
        else if(mCoreInterface.getDocumentExtType() == 19)
        {
            mMenuArray = mPptxTextDirectionMenu;
        }
        else  if(mCoreInterface.getDocumentExtType()  == 3) //ExtType == HWP
        {
        	mMenuArray = mHwpTextDirectionMenu;
        }
                
        // The flow is read once here, so the check marks show the state at the moment the view was
        // created.
        mTextFlow = mCoreInterface.getTextFlow();
        CMLog.e("NPC-10619", "TEXT FLOW TYPE" +mTextFlow);
        
        TextDirectionMenuItem menuItem;
        for(int nIdx=0;  nIdx<mMenuArray.length; nIdx++ )
        {
            menuItem =  new TextDirectionMenuItem(  getResources().getString(mMenuArray[nIdx][0]),
                                                    mMenuArray[nIdx][1],
                                                    mMenuArray[nIdx][2],
                                                    mMenuArray[nIdx][3]);
            
            // Only the rotate codes 4 and 5 can be disabled. For example, with edit info 3, bit 0
            // is set and both rotate rows turn off, while the other rows stay enabled.
            switch( mMenuArray[nIdx][2] )
            {  
            case 4:
            case 5:
                menuItem.setEnable( isMenuEnable() );
                break;
                
            default:
                break;
            }
            
            // At most one row is checked, since codes are unique within each table. A flow that
            // matches no row leaves every row unchecked.
            menuItem.setChecked(mTextFlow == mMenuArray[nIdx][2] );
            mMenuItems.add(menuItem);
        }        
        

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // A list item selection is routed back as the eUC_ItemSelect command to onCommand through
        // the listener registered below.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);        

        LinearLayout oFragmentView = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
        return mRootView;
    }
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch( a_eCommand ) {
            case eUC_ItemSelect:
                // The index refers to mMenuItems, which was filled in table order, so index 1
                // always gives the vertical row with code 3.
                int nItemIdx = (Integer)a_aoArgs[0];
                int nTextDirection = ((TextDirectionMenuItem)mMenuItems.get(nItemIdx)).getWhatToDo();
                onTextDirectionItemSelected(nTextDirection);
                break;
            default:
                break;
        }
    }
    
    private void onTextDirectionItemSelected( int a_nTextDirection )
    {  
        // bFinish stays true except in the one branch that replaces this popup with another
        // fragment, where dismissing would close the new one.
        boolean bFinish = true;
 
        switch( a_nTextDirection )
        {
        case 1:
        	mCoreInterface.setTextFlow(1);
            break;
        case 4:
        	mCoreInterface.setTextFlow(4);
            break;
        case 3:
        	mCoreInterface.setTextFlow(3);
            break;
        case 5:
        	mCoreInterface.setTextFlow(5);
            break;
        case 2: /*Stacked*/
        	// Only extension type 19 gets the stacked sub-menu. Every other type applies flow 2
        	// directly, so the same code 2 reaches different paths depending on the document.
        	if(mCoreInterface.getDocumentExtType() == 19) {
				bFinish = false;
				UiNavigationController.getInstance().show(UiSlideVerticalTextDirectionFragment.newInstance());
			} else
				mCoreInterface.setTextFlow(2);
            break;
        // An unknown code changes nothing in the engine but still closes the popup.
        default:
            break;
        }
        
       if (bFinish)
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public String getTitleString(Activity a_activity) {
        return a_activity.getString(R.string.string_panel_paragraph_direction);    
    } 
    
    /**
     * The activity must be a UxDocEditorBase, or the cast throws. The result is true only when bit
     * 0 of the object edit info is clear.
     */
    private boolean isMenuEnable() {
        int nObjEditInfo = ((UxDocEditorBase)getActivity()).getObjectHandler().getObjectEditInfo();
        return (nObjEditInfo & 1) == 0;
    }
}
