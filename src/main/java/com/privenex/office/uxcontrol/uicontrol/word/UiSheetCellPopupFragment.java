/*
 * Shows a dialog of four cell insert or four cell delete operations for the sheet editor and runs
 * the chosen one through the core engine. setMenuType picks the menu table. onCreateDialog turns
 * each table row into a list item, places the list in a DlgFactory dialog and registers the
 * matching insert or delete listener. A selection arrives as an item index, which the listener
 * maps to one operation before dismissing. The menu type is saved in the instance state and
 * restored when the fragment is recreated.
 */
package com.privenex.office.uxcontrol.uicontrol.word;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.common.UserClasses;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class UiSheetCellPopupFragment extends DialogFragment {
    public static final String TAG = UiSheetCellPopupFragment.class.getSimpleName();
    
    /**
     * Set in onCreateDialog. The cell-shift helpers use it to check the selection for autofilters,
     * so the host must be a UxSheetEditorActivity.
     */
    UxSheetEditorActivity m_oActivity;
    private View mView;
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Points at one of the two tables below and stays null until setMenuType or a restore sets it.
     */
    private int[][] mMenuArray;
    private boolean mMenuTypeInsert;
    private static final String KEY_MENU_TYPE_INSERT = "menu_type_insert";
    
    /**
     * Each row holds a title string id, an icon id and a third value passed unchanged to the list
     * item. The row order must match the case numbers in mInsertCommandListener.
     */
    private final int[][] mCellInsertMenu = {{R.string.string_sheet_contextmenu_insert_cells_shift_right,R.drawable.p7_rb_ico_shiftright,-1},
            {R.string.string_sheet_contextmenu_insert_cells_shift_down,R.drawable.p7_rb_ico_shiftdown,-1},
            {R.string.string_contextmenu_object_insert_row,R.drawable.p7_rb_ico_insertabove,-1},
            {R.string.string_contextmenu_object_insert_column, R.drawable.p7_rb_ico_insertleft,-1}};
    
    /**
     * Same layout as mCellInsertMenu; its row order must match the cases in
     * mDeleteCommandListener.
     */
    private final int[][] mCellDeleteMenu = {{R.string.string_sheet_contextmenu_delete_cells_shiftleft,R.drawable.p7_rb_ico_shiftleft,-1},
            {R.string.string_sheet_contextmenu_delete_cells_shiftup,R.drawable.p7_rb_ico_shiftup,-1},
            {R.string.string_contextmenu_object_delete_row,R.drawable.p7_rb_ico_deleterow,-1},
            {R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn,-1}};
    
    
    /**
     * Create instance
     */
    public static UiSheetCellPopupFragment newInstance() {
        return new UiSheetCellPopupFragment();
    }
    
    /**
     * On a new instance this must be called before the dialog is created, because onCreateDialog
     * reads mMenuArray; a recreated instance restores it by itself. mMenuTypeInsert then chooses
     * the title and the listener.
     */
    public void setMenuType(boolean isInsert) {
        if(isInsert) {
            mMenuArray = mCellInsertMenu;
            mMenuTypeInsert = true;
        }
        else {
            mMenuArray = mCellDeleteMenu;
            mMenuTypeInsert = false;
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) { 
        m_oActivity = (UxSheetEditorActivity) getActivity();
        // A recreated fragment has lost its fields, but the bundle holds the saved flag. For
        // example, a delete dialog recreated after rotation restores false and so uses
        // mCellDeleteMenu. Checking mMenuArray first keeps a type already set through setMenuType.
        if (mMenuArray == null && savedInstanceState != null) {
            setMenuType(savedInstanceState.getBoolean(KEY_MENU_TYPE_INSERT));
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        

        for(int index = 0; index < mMenuArray.length; index++) {
            // Each row's title id becomes text, while the icon and the third value go to the item
            // as they are.
            UiUnit_ListControl.Item menuItem = new UiUnit_ListControl.Item(getResources().getString(mMenuArray[index][0]), mMenuArray[index][1], mMenuArray[index][2]);
            mMenuItems.add(menuItem);
        }
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Maps the unit's item-selected event to eUC_ItemSelect, the only command the two
        // listeners act on.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        mView = inflater.inflate(R.layout.frame_sheet_cell_popup, null);
        LinearLayout oFragmentView = (LinearLayout)mView.findViewById(R.id.fragment_container);
        // The list's native view goes into the popup layout's container before that layout is
        // handed to the dialog.
        oFragmentView.addView(m_oListControl.getNativeView());
        
        String title;
        if(mMenuTypeInsert) {
            title = getString(R.string.string_common_toolbar_insert);
            // One flag picks both the title and the listener, so they always match the table
            // chosen in setMenuType.
            m_oListControl.registerCommandListener(mInsertCommandListener);
        }
        else {
            title = getString(R.string.string_contextmenu_object_delete);
            m_oListControl.registerCommandListener(mDeleteCommandListener);
        }
        Dialog dialog = DlgFactory.createDefaultDialogWithView(getActivity(), title, 0, null, null, null, null, mView, true, null);

        return dialog;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreateDialog can rebuild the same menu after recreation.
        outState.putBoolean(KEY_MENU_TYPE_INSERT, mMenuTypeInsert);
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, so the 360 dp width
        // is applied only when a window exists.
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = (int)DeviceUtil.convertDpToPixel(360);
            getDialog().getWindow().setAttributes(params);
        }
    }

    UiUnitView.OnCommandListener mInsertCommandListener = new UiUnitView.OnCommandListener() {
        @Override
        public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
        {
            switch (a_eCommand) {
            case eUC_ItemSelect:
                // a_aoArgs[0] holds the selected row index as an Integer; an index outside 0 to 3
                // runs nothing but still dismisses.
                int index = (Integer)a_aoArgs[0];
                switch(index) {
                    case 0:
                        insertShiftCellsRight();
                        break;
                    case 1:
                        insertShiftCellsDown();
                        break;
                    case 2:
                        insertEntireRow();
                        break;
                    case 3:
                        insertEntireColumn();
                        break;
                }
                // Dismisses after the helper returns, even when the helper only opened the
                // activity's cell event dialog.
                dismiss();
                break;
            }
        }
    };
    
    UiUnitView.OnCommandListener mDeleteCommandListener = new UiUnitView.OnCommandListener() {
        @Override
        public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
        {
            switch (a_eCommand) {
            case eUC_ItemSelect:
                // Uses the same index scheme as the insert listener, matching the rows of
                // mCellDeleteMenu.
                int index = (Integer)a_aoArgs[0];
                switch(index) {
                    case 0:
                        deleteShiftCellsLeft();
                        break;
                    case 1:
                        deleteShiftCellsUp();
                        break;
                    case 2:
                        deleteRows();
                        break;
                    case 3:
                        deleteColumns();
                        break;
                }
                dismiss();
                break;
            }
        }
    };
    
    private void insertShiftCellsRight() {
        // When the selected range includes an autofilter, the activity's cell event dialog is
        // shown with this string instead of inserting; otherwise cells are inserted with
        // MOVE_HORIZONTAL.
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
        {
            m_oActivity.CreateCellEventDialog( R.string.string_sheet_subtoolbar_cell_insert_cell );
        }
        else
        {
            UserClasses.INSERT_MODE nMode = UserClasses.INSERT_MODE.MOVE_HORIZONTAL;
            CoCoreFunctionInterface.getInstance().insertCell(nMode);
        }
    }
    
    private void insertShiftCellsDown() {
        // Same autofilter check as insertShiftCellsRight, with MOVE_VERTICAL for the insert.
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
        {
            m_oActivity.CreateCellEventDialog( R.string.string_sheet_subtoolbar_cell_insert_cell );
        }
        else
        {
            UserClasses.INSERT_MODE nMode = UserClasses.INSERT_MODE.MOVE_VERTICAL;
            CoCoreFunctionInterface.getInstance().insertCell(nMode);
        }
    }
    
    private void insertEntireRow() {
        // Whole-row and whole-column insertion skip the autofilter check and go straight to the
        // core.
        CoCoreFunctionInterface.getInstance().insertRow(false);
    }

    private void insertEntireColumn() {
        CoCoreFunctionInterface.getInstance().insertColumn(false);
    }
    
    private void deleteShiftCellsLeft() {
        // Uses the same autofilter check as insertion. Otherwise deleteSheetCell receives 0 for
        // this shift-left entry, while deleteShiftCellsUp passes 1.
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
        {
            m_oActivity.CreateCellEventDialog( R.string.string_contextmenu_object_delete_cell );
        }
        else
        {
            CoCoreFunctionInterface.getInstance().deleteSheetCell( 0 );        
        }
    }
    
    private void deleteShiftCellsUp() {
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
        {
            m_oActivity.CreateCellEventDialog( R.string.string_contextmenu_object_delete_cell );
        }
        else
        {
            CoCoreFunctionInterface.getInstance().deleteSheetCell( 1 );        
        }
    }
    
    private void deleteColumns() {
        // Whole-column and whole-row deletion go through deleteCell with a DELETE_MODE rather than
        // deleteSheetCell, and skip the autofilter check.
        CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_COL);
    }
    
    private void deleteRows() {
        CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_ROW);
    }
}
