/*
 * Shows a single-choice list of the strings passed in by the sheet editor, pre-checks one of them,
 * and on OK sends the checked string to the core engine as the data-validation drop-down input
 * before closing. The strings and the checked position arrive through the three-argument
 * constructor, which also stores them in the fragment arguments. onCreate reloads them from those
 * arguments, so a fragment rebuilt with the no-argument constructor has the same data before
 * initLayout binds the list.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;

import java.util.ArrayList;

public class UiDataValidationDiaogFragment extends UiCommonBaseDialogFragment {
    public static final String TAG = UiDataValidationDiaogFragment.class.getSimpleName();
    /**
     * Argument keys under which the constructor stores the choices and the checked position;
     * onCreate reads them back.
     */
    public static final String KEY_FILTER_LIST = "FILTER_LIST";
    public static final String KEY_FOCUSED_POSITION = "FOCUSED_POSITION";

    private UxSheetEditorActivity m_oActivity = null;
    private ArrayAdapter m_oAdapter;
    private ArrayList<String> m_arrFilterItems = null;

    private ListView m_oFilterList;
    private String[] filter_list_item = null;

    private int m_nFocusedPosition;

    /**
     * Needed when the system recreates the fragment; the fields are then filled from the arguments
     * in onCreate.
     */
    public UiDataValidationDiaogFragment() {
    }

    /**
     * The choices and the checked position are also kept as arguments, which a recreated fragment
     * reads back in onCreate.
     */
    public UiDataValidationDiaogFragment(UxSheetEditorActivity a_oActivity, String[] a_szFilter_list, int a_nFocusedPosition) {
        this.m_oActivity = a_oActivity;
        this.filter_list_item = a_szFilter_list;
        this.m_nFocusedPosition = a_nFocusedPosition;

        Bundle args = new Bundle();
        args.putStringArray(KEY_FILTER_LIST, a_szFilter_list);
        args.putInt(KEY_FOCUSED_POSITION, a_nFocusedPosition);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is only set by the three-argument constructor, so a recreated fragment
        // takes it from getActivity().
        if(m_oActivity == null)
            m_oActivity = (UxSheetEditorActivity)getActivity();
        Bundle args = getArguments();
        // Values from the arguments overwrite the constructor fields; when both are set they hold
        // the same values.
        if(args != null) {
            filter_list_item = args.getStringArray(KEY_FILTER_LIST);
            m_nFocusedPosition = args.getInt(KEY_FOCUSED_POSITION);
        }
    }

    @Override
    protected int getDialogWidth() {
        return 360;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.po7_frame_dialog_sheet_data_valid;
    }

    @Override
    protected void onOKButtonClick() {
        // The checked position indexes the same array the adapter shows, so row n sends exactly
        // the string displayed at row n.
        CoCoreFunctionInterface.getInstance().ISheetDataValidationDropDownInput(filter_list_item[m_oFilterList.getCheckedItemPosition()]);
        this.dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
        this.dismiss();
    }

    @Override
    protected String getTitleString(Context context) {
        return "";
    }

    @Override
    protected void initLayout(Dialog dialog) {
        m_oFilterList = (ListView)mView.findViewById(R.id.list_data_valid);

        // Needs filter_list_item to be set by the constructor or onCreate, since its length is
        // read first; the adapter below reads the array itself, not m_arrFilterItems.
        makeFilterlistitem();
        m_oAdapter = new ArrayAdapter(m_oActivity, android.R.layout.simple_list_item_single_choice, filter_list_item);

        m_oFilterList.setAdapter(m_oAdapter);
        // Checking the stored position after the adapter is set shows the preset choice; for
        // example, position 2 checks the third row.
        m_oFilterList.setItemChecked(m_nFocusedPosition, true);
    }

    /**
     * Rebuilds m_arrFilterItems in array order, reusing the existing list if there is one; an
     * empty array leaves it empty.
     */
    public void makeFilterlistitem() {
        int count = filter_list_item.length;
        if(m_arrFilterItems == null){
            m_arrFilterItems = new ArrayList<>();
        }else{
            m_arrFilterItems.clear();
        }
        for (int i=0; i<count; i++)    {
            m_arrFilterItems.add(filter_list_item[i]);
        }
    }
}
