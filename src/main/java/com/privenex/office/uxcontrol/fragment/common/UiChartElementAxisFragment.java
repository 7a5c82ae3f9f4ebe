/*
 * Builds a popup list menu for chart axes from a fixed table. A tap on the X or Y row flips
 * whether that axis label is shown in the engine's current chart and then closes the popup, while
 * the last row opens a separate dialog of further axis options. onCreateView turns each table row
 * into a list item, routes item selection back to onCommand, and calls updateUI so the rows match
 * the chart's current axis state. onCommand maps the tapped position to the item's action id and
 * hands it to onRunSelectedItemFuction. The table, the item list and the row positions stay
 * aligned because the items are built in one pass over mMenuArray.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiChartElementAxisFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    private View mRootView = null;

    /** List control showing the axis menu. */
    private UiUnit_ListControl m_oListControl;

    /**
     * Action ids stored in column 3 of each menu row; X and Y also equal their row positions in
     * mMenuItems (0 and 1), which onRunSelectedItemFuction relies on when it marks the tapped
     * item.
     */
    private final int MENU_CHART_AXIS_ID_X = 0;
    private final int MENU_CHART_AXIS_ID_Y = 1;
    private final int MENU_CHART_AXIS_ID_MORE = 2;

    /**
     * Holds one item per mMenuArray row in the same order, the divider included, so a list
     * position is also a row index.
     */
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Each row holds a title string id, an icon id, an option icon id and an action id; a negative
     * title id marks a divider, so the third row becomes a divider and the list has four items in
     * all.
     */
    private final int[][] mChartOptionMenu = {
            { R.string.string_fragment_chart_gridline_x_axis, R.drawable.p7_rb_ico_ctaxishori, -1, MENU_CHART_AXIS_ID_X },
            { R.string.string_fragment_chart_gridline_y_axis, R.drawable.p7_rb_ico_ctaxisvert,  -1, MENU_CHART_AXIS_ID_Y },
            { -1, -1, -1, -1},

            { R.string.string_chart_element_axis_other_axis_option, -1, -1, MENU_CHART_AXIS_ID_MORE },
    };
    private int[][] mMenuArray = mChartOptionMenu;

    public static UiChartElementAxisFragment newInstance() {
        return new UiChartElementAxisFragment();
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        // Data Input
        for (int index = 0, length = mMenuArray.length; index < length; index++) {
            ChartElementAxisMenuItem menuItem = null;
            // Divider rows skip every resource lookup, since their ids are -1.
            if (mMenuArray[index][0] < 0) {
                menuItem = new ChartElementAxisMenuItem(true);
            } else {
                // The action id goes in as menuIndex; for the other-axis-option row it is 2, which
                // equals CHART_OTHER_OPTION, so that row is drawn bold and centred.
                menuItem = new ChartElementAxisMenuItem(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2], mMenuArray[index][3]);
            }
            mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
        // Item selection reaches onCommand as eUC_ItemSelect, with the list position as the first
        // argument.
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener( this );

        mRootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);

        // Fragment View에 ListControl Native 등록.
        LinearLayout oFragmentView = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());

        // Runs after the items exist, so their checked and enabled states are set before the view
        // is returned.
        updateUI();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 최종 ListView에 Height를 설정해 준다.
        if ( m_oListControl != null )
            m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    @Override
    public String getTitleString(Activity a_oActivity) {
        return a_oActivity.getResources().getString(R.string.string_panel_chart_axis);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** Chart axis menu item ***********************************************************************************************************************************/
    public static class ChartElementAxisMenuItem extends UiUnit_ListControl.Item {
        /**
         * These constants are compared against the action id passed as menuIndex; only
         * CHART_OTHER_OPTION is tested, and its value 2 matches MENU_CHART_AXIS_ID_MORE.
         */
        public static final int CHART_AXIS_WIDTH = 0;
        public static final int CHART_AXIS_LENGTH = 1;
        public static final int CHART_OTHER_OPTION = 2;
        /**
         * Action id copied from column 3 of the menu row; only the titled-item constructor sets
         * it.
         */
        protected int mWhatToDo;

        public ChartElementAxisMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);

            mWhatToDo = menuIndex;
            setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
            if(menuIndex == CHART_OTHER_OPTION) {
                setTextBold(true);
                setTextGravityCenter(true);
            }
        }

        public ChartElementAxisMenuItem(boolean a_isDivider) {
            super(a_isDivider);
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... args) {
        switch (a_eCommand) {
            case eUC_ItemSelect: {
                // args[0] is the tapped position, which indexes mMenuItems directly because the
                // list control was built from that same list.
                int index = (Integer)args[0];
                // The cast also holds for the divider, since it too is built as a
                // ChartElementAxisMenuItem.
                ChartElementAxisMenuItem oSelectedItem = (ChartElementAxisMenuItem)mMenuItems.get(index);
                int what = oSelectedItem.getWhatToDo();
                onRunSelectedItemFuction(what);
            } break;
        }
    }

    /**
     * Toggles the chosen axis label by reading its current state from the engine and writing the
     * opposite. For example, a shown X label makes haveChartLayoutAxis return true, so isSelected
     * becomes false and the label is hidden; the popup is then dismissed. The more id opens the
     * dialog instead and leaves the popup open.
     */
    public void onRunSelectedItemFuction(int what) {
        CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();

        switch(what) {
            case MENU_CHART_AXIS_ID_X: {
                boolean isSelected = true;
                // The test reads oProperty as fetched at the top of this call, so the state being
                // flipped is the one current at the moment of the tap.
                if( CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.X_Axis_Label) ) {
                    isSelected = false;
                    mMenuItems.get(MENU_CHART_AXIS_ID_X).setSelected(false);
                } else {
                    isSelected = true;
                    mMenuItems.get(MENU_CHART_AXIS_ID_X).setSelected(true);
                }
                CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_Axis_Label, isSelected);

                // Closes the navigation popup after each axis change; the more branch does not do
                // this.
                UiNavigationController.getInstance().dismiss();
            }
            break;
            case MENU_CHART_AXIS_ID_Y: {
                boolean isSelected = true;
                if( CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.Y_Axis_Label) ) {
                    isSelected = false;
                    mMenuItems.get(MENU_CHART_AXIS_ID_Y).setSelected(false);
                } else {
                    isSelected = true;
                    mMenuItems.get(MENU_CHART_AXIS_ID_Y).setSelected(true);
                }
                CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_Axis_Label, isSelected);

                UiNavigationController.getInstance().dismiss();
            }
            break;
            case MENU_CHART_AXIS_ID_MORE: {
                // Looks the dialog up by tag first, so repeated taps do not stack a second copy
                // over one already showing.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("otherAxisOptionDialogFragment") == null) {
                    UiChartOtherAxisOptionDialogFragment otherAxisOptionDialogFragment = new UiChartOtherAxisOptionDialogFragment();
                    otherAxisOptionDialogFragment.show(getActivity().getSupportFragmentManager(), "otherAxisOptionDialogFragment");
                }
            }
            break;
        }
    }

    /**
     * Walks the rows by action id but updates mMenuItems by row index, which works because both
     * share one order. The divider (-1) and the more row (2) match no case and are left as built.
     */
    private void updateUI() {
        CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();

        for(int index = 0; index < mMenuArray.length; index++) {
            switch ( mMenuArray[index][3] ) {
                case MENU_CHART_AXIS_ID_X: {
                    // chart kind 7 offers no X axis toggle
                    if(oProperty.nChart == 7)
                        mMenuItems.get(index).setEnable(false);
                    else
                        mMenuItems.get(index).setChecked( CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.X_Axis_Label) );
                }
                break;
                case MENU_CHART_AXIS_ID_Y: {
                    // The Y row stays enabled for every chart kind; only its check mark follows
                    // the engine state.
                    mMenuItems.get(index).setChecked( CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, CoCoreChartProperty.ChartAxisShow.Y_Axis_Label) );
                }
                break;
            }
        }
    }
}
