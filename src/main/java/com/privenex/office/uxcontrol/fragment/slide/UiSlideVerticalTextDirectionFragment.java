/*
 * Shows a two-row list for stacked text direction and applies the chosen flow through
 * CoCoreFunctionInterface. onCreateView reads the current text flow and builds one
 * VerticalTextDirectionMenuItem per row of mMenuArray, checking the row whose code matches that
 * flow. It then places the list control in the container layout. Selecting a row runs
 * onRunSelectedItemFuction, which sets the flow and closes the popup through
 * UiNavigationController.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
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

public class UiSlideVerticalTextDirectionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private UiUnit_ListControl m_oListControl;
    private CoCoreFunctionInterface mCoreInterface;

    private View mRootView = null;

    private List<UiUnit_ListControl.Item> mMenuItems;

    /**
     * Rows of string id, drawable id, direction code and option flag (-1); the code doubles as the
     * text flow value, so a current flow of 6 checks the first row.
     */
    private final int[][] mVerticalTextMenu = {
            // String ID, ImageID, WHAT
            { R.string.string_text_direction_stacked_rtl, R.drawable.p7_rb_ico_textdirectionvertleft, VerticalTextDirectionMenuItem.VERTICAL_RTL, -1},
            { R.string.string_text_direction_stacked_ltr, R.drawable.p7_rb_ico_textdirectionvertright, VerticalTextDirectionMenuItem.VERTICAL_LTR, -1}
    };

    private int[][] mMenuArray;

    public UiSlideVerticalTextDirectionFragment() {
        mMenuArray = mVerticalTextMenu;
    }

    public static UiSlideVerticalTextDirectionFragment newInstance()
    {
        return new UiSlideVerticalTextDirectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        int length = mMenuArray.length;
        // Read once when the view is built; each row is checked by comparing it with column 2, so
        // any flow other than 6 or 7 leaves both rows unchecked.
        int textFlow = mCoreInterface.getTextFlow();

        for (int i=0; i<length; i++)
        {
            final VerticalTextDirectionMenuItem item = new VerticalTextDirectionMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
            item.setChecked(textFlow == mMenuArray[i][2]);
            mMenuItems.add(item);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener(this);

        mRootView = inflater.inflate( R.layout.frame_common_fragment_container_layout , container, false );

        LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
    {
        switch( a_eCommand )
        {
            case eUC_ItemSelect :
                int whatToDo = -1;
                // Argument 0 is the selected row index into mMenuItems, which keeps the order of
                // mMenuArray.
                int nSelectedItem = ( Integer )a_aoArgs[ 0 ];
                UiUnit_ListControl.Item selectedItem = mMenuItems.get(nSelectedItem);
                whatToDo = ((VerticalTextDirectionMenuItem)selectedItem).getWhatToDo();
                onRunSelectedItemFuction(whatToDo);
                break;

            default :
                break;
        }
    }

    /**vertical text 기능 구현 */
    public void onRunSelectedItemFuction( int mVerticalTextWhatToDo)
    {
        // The values sent equal VERTICAL_RTL and VERTICAL_LTR, matching the row codes compared in
        // onCreateView; any other code skips the engine call but still closes the popup.
        switch(mVerticalTextWhatToDo){
            case VerticalTextDirectionMenuItem.VERTICAL_RTL:
                mCoreInterface.setTextFlow(6);
                break;

            case VerticalTextDirectionMenuItem.VERTICAL_LTR:
                mCoreInterface.setTextFlow(7);
                break;
        }
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public String getTitleString( Activity activity )
    {
        return activity.getString( R.string.string_text_direction_stacked );
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Menu item holding a direction code, with a colour-check drawable for its checked state.
     */
    public static class VerticalTextDirectionMenuItem extends UiUnit_ListControl.Item {
        /**
         * These codes are also the flow values passed to setTextFlow and compared with
         * getTextFlow.
         */
        public static final int VERTICAL_RTL = 6;
        public static final int VERTICAL_LTR = 7;

        protected int mWhatToDo;

        public VerticalTextDirectionMenuItem(String a_strName, int a_nImageResourceId, int nWhatToDo, int hasOption) {
            super(a_strName, a_nImageResourceId, hasOption);
            setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
            mWhatToDo = nWhatToDo;
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }


}
