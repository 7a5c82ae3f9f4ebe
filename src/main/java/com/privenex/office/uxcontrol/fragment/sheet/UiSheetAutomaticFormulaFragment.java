/*
 * Shows the automatic formulas from a string-array resource as a plain dropdown list and applies
 * the tapped one through the core engine. The row index from the item click goes to
 * onAutomaticFormulaItemClick, which maps it to the engine's function number. It calls
 * setAutoFormula only for a mapped position, logs an error otherwise, and dismisses the popup in
 * both cases.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.common.CoLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiSheetAutomaticFormulaFragment extends UiCommonBaseFragment implements E.EV_SHEET_FUNCTION {
    private static final String LOG_CAT_TAG = "UiSheetAutomaticFormulaFragment";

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
        View contentView = View.inflate(getActivity(), R.layout.popover_dropdown_list, null);
        // Rows follow the order of this array resource, so the switch in
        // onAutomaticFormulaItemClick depends on that order.
        String[] strArray =  getActivity().getResources().getStringArray(R.array.automatic_formulas);
        ArrayAdapter<String> adapterFormulaList = new ArrayAdapter<String>(getActivity(), R.layout.popover_dropdown_list_item, R.id.tv_popover_dropdown_list, strArray);
        ListView Formulalist = (ListView)contentView.findViewById(R.id.lv_popover_dropdown);
        Formulalist.setAdapter(adapterFormulaList);
        Formulalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the position of the tapped row in the array.
                onAutomaticFormulaItemClick(i);
            }
        });

        return contentView;
    }

    protected void onAutomaticFormulaItemClick(int position)
    {
        CoLog.d(LOG_CAT_TAG, "onAutomaticFormulaItemClick: position = " + position);
        // Maps the list position to the engine's function number
        int functionNum = -1;
        // Row 1 becomes 3, row 2 becomes 4, row 3 becomes 1 and row 4 becomes 2, while row 0 stays
        // 0.
        switch(position)
        {
            case 0: functionNum = 0; break;
            case 1: functionNum = 3; break;
            case 2: functionNum = 4; break;
            case 3: functionNum = 1; break;
            case 4: functionNum = 2; break;
        }

        // A position with no mapping keeps -1 and is only logged, so the engine is not called; for
        // example, position 5 logs functionNum(-1).
        if(functionNum >= 0)
            CoCoreFunctionInterface.getInstance().setAutoFormula(functionNum);
        else
            CoLog.e(LOG_CAT_TAG, "onAutomaticFormulaItemClick: unhandled functionNum(" + functionNum + ")");

        // The popup closes whether or not a formula was applied.
        UiNavigationController.getInstance().dismiss();
    }
}
