/*
 * Offers a two-row menu, single and double underline, that toggles the underline style of the
 * current selection through the core engine. onCreateView builds the rows from mUnderlineMenu,
 * reads the type of the current object from the activity's object handler, and checks the row that
 * matches the current style. When a row is selected, onCommand passes its index to
 * onRunSelectedItemFuction. That method reads the state again, turns the chosen underline off if
 * it is on or sets it otherwise, refreshes the ribbon state and closes the popup. For object types
 * 1, 11 and 12 the state comes from the sheet format flags; for other types it comes from the
 * engine's underline style value.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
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

public class UiFontUnderLineFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{
    private List<UiUnit_ListControl.Item> mMenuItems;
    private UiUnit_ListControl m_oListControl;
    private View mView;
    /**
     * Menu-level underline kinds. UNDERLINE_TYPE_MAP turns each into the value passed to
     * setUnderlineStyle, so DOUBLE sends 3, the same value getUnderlineStyle reports for a double
     * underline in the non-sheet branch.
     */
    private static final int NONE = 0;
    private static final int SINGLE = 1;
    private static final int DOUBLE = 2;
    private static final SparseArray<Integer> UNDERLINE_TYPE_MAP = new SparseArray<Integer>();
    static {
        UNDERLINE_TYPE_MAP.append(NONE, 0);
        UNDERLINE_TYPE_MAP.append(SINGLE, 1);
        UNDERLINE_TYPE_MAP.append(DOUBLE, 3);
    }
    /**
     * Each row holds a label string id, an icon id and an option icon id (-1 here). The row order
     * fixes the indices 0 and 1 that onRunSelectedItemFuction and updateUI use.
     */
    private final int[][] mUnderlineMenu = {
            { R.string.string_word_subtoolbar_fontstyle_underline ,
                    R.drawable.p7_rb_ico_underlinecolor , -1},
            { R.string.string_fontstyle_double_underline,
                    R.drawable.p7_rb_ico_underlinedouble, -1}

    };
    private int[][] mMenuArray = mUnderlineMenu;
    private int objectType;
    private UxDocViewerBase m_oActivity;

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch ( a_eCommand )
        {

            case eUC_ItemSelect :
                // The first argument is the selected row's index: 0 for single underline and 1 for
                // double.
                int selectItem = (Integer)a_aoArgs[0];
                onRunSelectedItemFuction(selectItem);
                break;
            default :
                break;
        }
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_subtoolbar_fontstyle_underline);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Items are created anew on every view creation, so the checks that updateUI sets start
        // from unchecked items.
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        for(int i=0, length=mMenuArray.length; i<length; ++i)
        {
            UnderLineItem menuItem = new UnderLineItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);

            mMenuItems.add(menuItem);
        }
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem ,mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        LinearLayout oFragmentView = (LinearLayout) mView.findViewById(R.id.fragment_container);
        oFragmentView.addView(m_oListControl.getNativeView());
        // objectType is read from the current object so updateUI picks the sheet or non-sheet
        // branch.
        m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
        objectType = m_oActivity.getObjectHandler().getObjectType();
        // Must run after mMenuItems and objectType are set, because it reads both.
        updateUI();
        return mView;
    }


    /**
     * List item that shows the colour-check drawable when it is checked.
     */
    public static class UnderLineItem extends UiUnit_ListControl.Item
    {
        public UnderLineItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId)
        {
            super(a_strName, a_nImageResourceId, a_optionImageResourceId);
            setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
        }
    }

    public void onRunSelectedItemFuction(int index) {
        // The activity and object type are read again here instead of reusing the values from
        // onCreateView, so the branch follows the object at the time of the click.
        m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
        objectType = m_oActivity.getObjectHandler().getObjectType();
        // Sheet-type objects: the current state is read from the bUnderLine and bDoubleUnderLine
        // flags. For example, picking index 1 while bDoubleUnderLine is 1 sends 0 (none);
        // otherwise it sends 3 (double).
        if (objectType == 1 || objectType == 12 || objectType == 11) {
            switch (index) {
                case 0:
                    if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bUnderLine == 1) {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
                    } else {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(SINGLE));
                    }
                    break;
                case 1:
                    if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bDoubleUnderLine == 1) {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
                    } else {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(DOUBLE));
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Other objects: the state is the engine's style value, 1 for single and 3 for double.
            // Picking index 0 while the style is 3 sends 1, which switches double to single rather
            // than clearing it.
            switch (index) {
                case 0:
                    if (CoCoreFunctionInterface.getInstance().getUnderlineStyle() == 1) {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
                    } else {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(SINGLE));
                    }
                    break;
                case 1:
                    if (CoCoreFunctionInterface.getInstance().getUnderlineStyle() == 3) {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(NONE));
                    } else {
                        CoCoreFunctionInterface.getInstance().setUnderlineStyle(UNDERLINE_TYPE_MAP.get(DOUBLE));
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs after every selection, including an index outside 0 and 1 that changed nothing, and
        // before the popup is dismissed.
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    private void updateUI() {
        // Checks at most one row. In the sheet branch bUnderLine takes priority over
        // bDoubleUnderLine; in the other branch any style other than 1 or 3, such as 0, leaves
        // both rows unchecked.
        if (objectType == 1 || objectType == 12 || objectType == 11) {
            if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bUnderLine == 1) {
                mMenuItems.get(0).setChecked(true);
            } else if (CoCoreFunctionInterface.getInstance().getSheetFormatInfo().bDoubleUnderLine == 1) {
                mMenuItems.get(1).setChecked(true);
            }
        } else {
            int position = CoCoreFunctionInterface.getInstance().getUnderlineStyle();
            if (position == 1) {
                mMenuItems.get(0).setChecked(true);
            }
            if (position == 3) {
                mMenuItems.get(1).setChecked(true);
            }
        }
    }

    /**
     * Reports whether the engine has any underline style, regardless of which row is checked.
     */
    @Override
    public boolean isChecked(RibbonCommandEvent rce) {
        return CoCoreFunctionInterface.getInstance().hasUnderlineStyle();
    }

}
