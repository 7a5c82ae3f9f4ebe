/*
 * Popup list of five functions (sum, average, count, max, min) that applies the chosen automatic
 * formula through the core engine. onCreateView inflates the frame layout, and init builds the
 * list control from the items that createMenuItems made, registering this fragment for item-select
 * commands. A selection arrives in onCommand with the row index as its first argument.
 * onAutomaticFormulaItemClick converts that index to the engine's function number and calls
 * setAutoFormula, after which the popup is dismissed.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class UiSheetAutoSumFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    private UiUnit_ListControl mListControl;
    /**
     * List rows in display order; this order defines the positions that
     * onAutomaticFormulaItemClick maps.
     */
    private ArrayList<UiUnit_ListControl.Item> mMunuItems;
    private List<UiUnit_ListControl.Item> mMenuItems;
    private View mView;
    private AutomaticFormulaListener mListener;

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString(R.string.string_sheet_contextmenu_insert_function);
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frame_dialog_automatic_formula, container, false);
        init();
        return mView;
    }

    private void init() {
        createMenuItems();

        // createMenuItems must run first, because the control is built from mMunuItems.
        mListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_office_automatic_formula_listitem ,mMunuItems);
        mListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        mListControl.registerCommandListener(this);
        // Fills the container's width, and a zero divider height draws no lines between rows.
        mListControl.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mListControl.setDividerHeight(0);
        LinearLayout contaner = (LinearLayout) mView.findViewById(R.id.automatic_formula_container);
        contaner.addView(mListControl.getNativeView());
    }

    /**
     * Item order is the list order: sum at 0, average at 1, count at 2, max at 3 and min at 4.
     */
    private void createMenuItems() {
        mMunuItems = new ArrayList<UiUnit_ListControl.Item>();
        UiUnit_ListControl.Item menuItem1 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_sum));
        UiUnit_ListControl.Item menuItem2 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_average));
        UiUnit_ListControl.Item menuItem3 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_count));
        UiUnit_ListControl.Item menuItem4 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_max));
        UiUnit_ListControl.Item menuItem5 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_min));

        mMunuItems.add(menuItem1);
        mMunuItems.add(menuItem2);
        mMunuItems.add(menuItem3);
        mMunuItems.add(menuItem4);
        mMunuItems.add(menuItem5);
    }

    public void setListener(AutomaticFormulaListener listener)
    {
        mListener = listener;
    }

    /**
     * Callback type for a caller that wants the chosen position; setListener stores one.
     */
    public interface AutomaticFormulaListener
    {
        public abstract void onAutomaticFormulaItemClick(int position);
    }


    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch (a_eCommand) {
            case eUC_ItemSelect:
                // The first argument is the row index, boxed as an Integer; the formula is applied
                // before the popup is dismissed.
                onAutomaticFormulaItemClick(((Integer) a_aoArgs[0]).intValue());
                UiNavigationController.getInstance().dismiss();
                break;
            default:
                break;
        }
    }

    protected void onAutomaticFormulaItemClick(int position)
    {
        // Maps the list position to the engine's function number
        int functionNum = -1;
        // Display order and engine numbering differ: average at row 1 becomes 3, count at row 2
        // becomes 4, max at row 3 becomes 1 and min at row 4 becomes 2, while sum stays 0. Any
        // other position keeps -1.
        switch(position)
        {
            case 0: functionNum = 0; break;
            case 1: functionNum = 3; break;
            case 2: functionNum = 4; break;
            case 3: functionNum = 1; break;
            case 4: functionNum = 2; break;
        }

        CoCoreFunctionInterface.getInstance().setAutoFormula(functionNum);
    }
}
