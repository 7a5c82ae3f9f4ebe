/*
 * Shows a centered dialog listing five automatic formulas and reports the chosen one to a listener
 * as an engine function id. onCreateDialog builds the items and wraps them in a UiUnit_ListControl
 * that sends item-select commands to this fragment, and onActivityCreated then centers the window.
 * A selection reaches onCommand, which maps the row index to a function id, notifies the listener
 * if one is set and dismisses the dialog.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiAutomaticFormulaDlgFragment extends DialogFragment implements UiUnitView.OnCommandListener {
    
    public static final String TAG = "automatic_foumula";
    
    public interface AutomaticFormulaListener {
        public void onAutomaticFormulaItemClick(int a_nFunctionId);
    }
    
    private UiUnit_ListControl mListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Rebuilt on each onCreateDialog call and handed to the list control; its row order is what
     * the index mapping in onAutomaticFormulaItemClick assumes.
     */
    private ArrayList<UiUnit_ListControl.Item> mMunuItems;
    private AutomaticFormulaListener mListener;
    private View mView;
    
    public UiAutomaticFormulaDlgFragment() {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.frame_dialog_automatic_formula, null, false);
        AlertDialog.Builder builder = DlgFactory.createDialogBuilder(getActivity());
        builder.setTitle(getResources().getString(R.string.string_contextmenu_object_automatic_formula));

        createMenuItems();
        mListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_office_automatic_formula_listitem, mMunuItems);
        mListControl.getNativeView().setSelector(R.drawable.actionbar_menu_selector_common);
        // Routes the list's item-selected event to eUC_ItemSelect, which onCommand handles because
        // this fragment registers itself as the command listener next.
        mListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        mListControl.registerCommandListener(this);
        mListControl.setWidth(-1);
        
        mListControl.getNativeView().setDivider(new ColorDrawable(Color.LTGRAY));
        mListControl.setDividerHeight(1);
        
        LinearLayout contaner = (LinearLayout) mView.findViewById(R.id.automatic_formula_container);
        contaner.addView(mListControl.getNativeView());

        builder.setView(mView);
        
        return builder.create();
    }
    

    private void createMenuItems() {
        
        mMunuItems = new ArrayList<UiUnit_ListControl.Item>();
        
        UiUnit_ListControl.Item menuItem1 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_sum));
        UiUnit_ListControl.Item menuItem2 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_average));
        UiUnit_ListControl.Item menuItem3 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_count));
        UiUnit_ListControl.Item menuItem4 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_max));
        UiUnit_ListControl.Item menuItem5 = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_min));
        
        // The order of these adds fixes the row indices, so reordering them also requires changing
        // the index-to-id mapping in onAutomaticFormulaItemClick.
        mMunuItems.add(menuItem1);
        mMunuItems.add(menuItem2);
        mMunuItems.add(menuItem3);
        mMunuItems.add(menuItem4);
        mMunuItems.add(menuItem5);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCalculatePosition();
        
    }
    
    public void onCalculatePosition() {
        // getDialog is present only when the fragment shows as a dialog, so the window setup is
        // skipped when it is embedded.
        if (getShowsDialog()) {
            Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(true);
            // Leaves the soft keyboard as it was; tapping outside cancels the dialog and the
            // window is centered.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
        }
    }
    
    public void setListener(AutomaticFormulaListener listener) {
        mListener = listener;
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        // The first argument is taken as the selected row index; every command, handled or not,
        // ends with the dialog being dismissed.
        switch (a_eCommand) {
        case eUC_ItemSelect:
            onAutomaticFormulaItemClick((Integer) a_aoArgs[0]);
            break;
            
        default:
            break;
        }
        dismiss();
    }
    
    // Maps the list position to the engine's automatic formula id
    protected void onAutomaticFormulaItemClick(int nSelectedIndex) {
        int nFunctionId = -1;
        
        // Example: the third row (index 2, the formula_count entry) yields id 4, and the fourth
        // row (index 3) yields 1.
        switch (nSelectedIndex) {
        case 0:
            nFunctionId = 0;
            break;
        case 1:
            nFunctionId = 3;
            break;
        case 2:
            nFunctionId = 4;
            break;
        case 3:
            nFunctionId = 1;
            break;
        case 4:
            nFunctionId = 2;
            break;
        default:
            break;
        }
        // Indices outside 0 to 4 leave the id at -1 and the listener is not called; without a
        // listener a selection only closes the dialog.
        if (mListener != null)
            if(nFunctionId != -1)
                mListener.onAutomaticFormulaItemClick(nFunctionId);
    }
    

}
