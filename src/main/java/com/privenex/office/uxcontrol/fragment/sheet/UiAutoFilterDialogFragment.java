/*
 * Presents an auto-filter dialog for a sheet column: a checkable list of the column's values plus
 * an ascending or descending choice, and sends the user's choice to the core engine. The filter
 * strings and their checked flags come in through the constructor and are restored from the
 * arguments Bundle in onCreate. initLayout then turns them into list rows and sort state before it
 * wires the listeners. Confirming calls filterApply, which sends a sort command and then a
 * value-filter command for the same handle and position; the remove button sends an "All" filter
 * instead. The host activity's misShownAutoFilter flag is raised in show and cleared in
 * onDestroyView.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.UiCenteredRadioButton;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;

import java.util.ArrayList;

public class UiAutoFilterDialogFragment  extends UiCommonBaseDialogFragment implements
AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener{
    public  static final String TAG = UiAutoFilterDialogFragment.class.getSimpleName();
    public  static final String KEY_HANDLE_ID = "HANDLE_ID";
    public  static final String KEY_SELECTED_POSITION = "SELECTED_POSITION";
    public  static final String KEY_FILTER_LIST = "FILTER_LIST";
    public  static final String KEY_CHECKED_ITEM = "CHECKED_ITEM";

    private ListView                m_oFilterList;
    /**
     * Display labels built by makeFilterListItem. The adapter holds this same list, so an index
     * here is the same as a ListView row position in filterApply.
     */
    private ArrayList<String>       m_arrFilterItems    = null;
    private  int                    mHandleId           = 0;
    /**
     * Passed through unchanged as the position argument of every setSheetFilterCommand call.
     */
    private  int                    mFocusedPos         = 0;
    private sheetFilterAdapter      m_oFilterAdapter;
    /**
     * Starts as None. It is set from the incoming checked flags of entries 1 and 2, and later by
     * the radio group; filterApply sends no sort command while it is None.
     */
    private FilterOrder             m_eOrdering         = FilterOrder.None;
    private Button                  mBtnRemoveFilter;
    /**
     * Raw entries from the caller. When entries 1 and 2 match the sort keywords they are kept as
     * sort options and their strings are sent back as sort commands; the other entries become list
     * rows.
     */
    private String[]                mFilters            = null;
    private UxSheetEditorActivity   m_oActivity;
    /**
     * Parallel to mFilters: flag i is the checked state of entry i, so it must be at least as long
     * as mFilters.
     */
    private boolean[]               mCheckedItems       = null;
    private RadioGroup m_oRadioGroup;

    private enum FilterOrder {
        None,
        Ascending,
        Descending,
    }

    public UiAutoFilterDialogFragment() {
    }

    /**
     * Fields set here are replaced in onCreate when arguments are present, so a recreated fragment
     * relies on the Bundle keys above, which are filled here too.
     */
    public UiAutoFilterDialogFragment(UxSheetEditorActivity a_oActivity, int a_nHandleId,
            int a_nSelectedPosition, String[] a_szFilter_list, boolean[] a_baCheckedItemArr) {

        m_oActivity = a_oActivity;
        mFilters = a_szFilter_list;
        mHandleId = a_nHandleId;
        mFocusedPos = a_nSelectedPosition;
        mCheckedItems = a_baCheckedItemArr;

        Bundle args = new Bundle();
        args.putInt(KEY_HANDLE_ID, a_nHandleId);
        args.putInt(KEY_SELECTED_POSITION, a_nSelectedPosition);
        args.putStringArray(KEY_FILTER_LIST, a_szFilter_list);
        args.putBooleanArray(KEY_CHECKED_ITEM, a_baCheckedItemArr);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After construction through the full constructor the activity is already set. After
        // recreation through the empty constructor it is taken from getActivity, and the cast
        // requires the host to be a UxSheetEditorActivity.
        if(m_oActivity == null)
            m_oActivity = (UxSheetEditorActivity)getActivity();
        Bundle args         = getArguments();
        if(args != null) {
            mHandleId       = args.getInt(KEY_HANDLE_ID);
            mFocusedPos     = args.getInt(KEY_SELECTED_POSITION);
            mFilters        = args.getStringArray(KEY_FILTER_LIST);
            mCheckedItems   = args.getBooleanArray(KEY_CHECKED_ITEM);
        }
    }

    @Override
    protected int getDialogWidth() {
        return 360;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.po7_frame_dialog_sheet_filter;
    }

    @Override
    protected void onOKButtonClick() {
        filterApply();
    }

    @Override
    protected void onCancelButtonClick() {
        dismiss();
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getResources().getString(R.string.string_sheet_contextmenu_tools_filter);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        m_oFilterList   = (ListView)mView.findViewById(R.id.list_filter_data);
        m_oFilterList.setItemsCanFocus(false);


        // Must run before the adapter is built, because it fills m_arrFilterItems and sets the
        // m_eOrdering that the radio backgrounds below depend on.
        makeFilterListItem();
        m_oFilterAdapter = new sheetFilterAdapter(m_oActivity, m_arrFilterItems);

        m_oFilterList.setAdapter(m_oFilterAdapter);
        // Row 0 is the "All" row from entry 0. The mapping treats entries 1 to 3 as having no row,
        // so entry i from 4 up lands on row i-3; for example, entry 6 becomes row 3.
        m_oFilterList.setItemChecked(0, mCheckedItems[0]);
        for(int i = 4 ; i < mCheckedItems.length ; i++)
            m_oFilterList.setItemChecked(i-3, mCheckedItems[i]);
        m_oFilterList.setOnItemClickListener(this);

        //ordering
        m_oRadioGroup   = (RadioGroup)mView.findViewById(R.id.group_order);
        m_oRadioGroup.setOnCheckedChangeListener(this);

        final UiCenteredRadioButton ascendingRadioButton    = (UiCenteredRadioButton)mView.findViewById(R.id.btn_ascending);
        final UiCenteredRadioButton desendingRadioButton   = (UiCenteredRadioButton)mView.findViewById(R.id.btn_descending);

        // Only the backgrounds reflect the incoming order; the radio buttons' checked state is not
        // set here, so later changes to m_eOrdering come only through onCheckedChanged.
        if( m_eOrdering == FilterOrder.Ascending ) {
            ascendingRadioButton.setBackgroundResource(R.color.common_list_item_selected_color );
            desendingRadioButton.setBackgroundResource(0);
        }
        else if( m_eOrdering == FilterOrder.Descending ) {
            desendingRadioButton.setBackgroundResource(R.color.common_list_item_selected_color );
            ascendingRadioButton.setBackgroundResource(0);
        }
        else {
            ascendingRadioButton.setBackgroundResource(0);
            desendingRadioButton.setBackgroundResource(0);
        }

        // ADD: Filter 삭제 버튼
        mBtnRemoveFilter = (Button)mView.findViewById(R.id.btn_remove_filter);
        // ADD: 적용된 필터가 없다면 동작하지 않음
        if(haveAnyFiltersApplied())
            mBtnRemoveFilter.setEnabled(true);

        // Sends "All", closes the dialog with finish, then refreshes the ribbon so its filter
        // state follows the engine.
        mBtnRemoveFilter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  releaseAllFilters();
                  finish();
                  m_oActivity.getRibbonProvider().updateRibbonUnitState();
            }
        });

        // ascendingRadioButton 의 Click 이벤트와 descendingRadioButton 의 Click 이벤트가 발생하면 backGround 의 색상이 바뀌게 한다
        ascendingRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The highlight is toggled by hand because the background is separate from the
                // checked state; the ordering value itself is recorded in onCheckedChanged.
                ascendingRadioButton.setBackgroundResource(R.color.common_list_item_selected_color );
                desendingRadioButton.setBackgroundResource( 0 );
            }
        });
        desendingRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                desendingRadioButton.setBackgroundResource(R.color.common_list_item_selected_color );
                ascendingRadioButton.setBackgroundResource( 0 );
            }
        });
    }

    private boolean haveAnyFiltersApplied() {
        // Takes no handle or position, so the answer covers the current sheet rather than this
        // column alone.
        return CoCoreFunctionInterface.getInstance().isExistFilterStateForSheet();
    }

    private void releaseAllFilters() {
        // A true flag with a single "All" entry is the same command that filterApply sends when
        // the All row is checked.
        CoCoreFunctionInterface.getInstance().setSheetFilterCommand(mHandleId, mFocusedPos, true, new String[] {"All"});
    }


    /**
     * Rebuilds m_arrFilterItems in place, clearing the list when it already exists so the
     * adapter's reference stays valid. Sort keywords are matched ignoring case, while "All" and
     * the cancel entries must match exactly. For example,
     * {"All","Ascending","Descending","FilterCancel","x","  "} gives the rows all-label, "x",
     * blank-label.
     */
    public void makeFilterListItem() {
        int count = mFilters.length;
        if( m_arrFilterItems == null )
            m_arrFilterItems = new ArrayList<String>();
        else
            m_arrFilterItems.clear();

        for(int i = 0; i < count; i++) {
            if(i == 1 && (mFilters[i].equalsIgnoreCase("Ascending") || mFilters[i].equalsIgnoreCase("AscendingN"))) {
                if(mCheckedItems[i])
                    m_eOrdering = FilterOrder.Ascending;
            }
            else if(i == 2 && (mFilters[i].equalsIgnoreCase("Descending") || mFilters[i].equalsIgnoreCase("DescendingN"))) {
                if(mCheckedItems[i])
                    m_eOrdering = FilterOrder.Descending;
            }
            else if(mFilters[i].equals("All"))
                m_arrFilterItems.add( m_oActivity.getString( R.string.string_autofilter_all ) );
            else if(mFilters[i].replaceAll(" ", "").equals(""))
                m_arrFilterItems.add( m_oActivity.getString( R.string.string_autofilter_blanked ) );
            else if(mFilters[i].equals("Filter Cancel") || mFilters[i].equals("FilterCancel"))
                continue;
            else
                m_arrFilterItems.add(mFilters[i]);
        }
    }

    /**
     * Keeps row 0 as a select-all toggle in step with the other rows, and enables the positive
     * button only while at least one row is checked.
     */
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        if(position == 0){
            // Clicking row 0 copies its new checked state to every other row.
            int itemCount = m_oFilterList.getAdapter().getCount();
            for(int i = 1 ; i < itemCount ; i++)
                m_oFilterList.setItemChecked(i, ((CheckableLinearLayout)view).isChecked());
        }
        else{
            if(((CheckableLinearLayout)view).isChecked()) {
                // The loop stops at the first position reported as unchecked, and row 0 is checked
                // only when the last value it read is true.
                SparseBooleanArray checkedItems = m_oFilterList.getCheckedItemPositions();
                boolean allChecked = false;
                for (int i = 1; i < checkedItems.size(); i++) {
                    allChecked = checkedItems.get(i);
                    if (!allChecked)
                        break;
                }
                if(allChecked)
                    m_oFilterList.setItemChecked(0, true);
            }
            else{
                // Unchecking any single row clears the All row.
                m_oFilterList.setItemChecked(0, false);
            }
        }

        if( checkAllItemUnChecked() ) {
            setPositiveButtonEnable(false);
        } else {
            setPositiveButtonEnable(true);
        }
    }

    /**
     * Returns true when no row, including row 0, is checked; an empty list also counts as all
     * unchecked.
     */
    public boolean checkAllItemUnChecked() {
        for( int i= 0; i< m_oFilterList.getAdapter().getCount(); i++) {
            if( m_oFilterList.isItemChecked(i) == true)
                return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged( RadioGroup group, int checkedId ) {

        // Other checked IDs leave the ordering as it is, so once a choice is made this method
        // never resets it to None.
        if (group.getId() == R.id.group_order) {
            if(checkedId == R.id.btn_ascending)
                m_eOrdering = FilterOrder.Ascending;
            else if(checkedId == R.id.btn_descending)
                m_eOrdering = FilterOrder.Descending;
        }
    }

    /**
     * Sends up to two engine commands: first a sort that uses the original sort entry string, then
     * a filter. If the All row is checked the filter is the "All" command. Otherwise the checked
     * row labels are collected in row order, the localized blank label is mapped back to an empty
     * string, and the result is sent with the flag false. For example, rows all-label, "x",
     * blank-label with rows 1 and 2 checked send {"x", ""}.
     */
    private void filterApply() {

        // order 적용
        if(m_eOrdering != FilterOrder.None) {
            if( m_eOrdering == FilterOrder.Ascending ) {
                CoCoreFunctionInterface.getInstance().setSheetFilterCommand(mHandleId, mFocusedPos, true, new String [] {mFilters[1]});
            }
            else {
                CoCoreFunctionInterface.getInstance().setSheetFilterCommand(mHandleId, mFocusedPos, true, new String [] {mFilters[2]});
            }
        }
        // item 적용
        int checkedItemCount =  m_oFilterList.getCheckedItemCount();
        if(m_oFilterList.getCheckedItemPositions().get(0)){
            CoCoreFunctionInterface.getInstance().setSheetFilterCommand(mHandleId, mFocusedPos, true, new String [] {"All"});
        }
        else {
            int cnt = 0;
            // Sized by the checked count, which equals the number of rows the loop copies, since
            // row 0 is unchecked on this branch.
            String[] categoryNames = new String[checkedItemCount];

            SparseBooleanArray checkItemPositions = m_oFilterList.getCheckedItemPositions();
            for(int i = 0; i < m_arrFilterItems.size(); i++){
                if(checkItemPositions.get(i)){
                    categoryNames[cnt] = m_arrFilterItems.get(i);
                    if(categoryNames[cnt].equals(getString(R.string.string_autofilter_blanked))){
                        categoryNames[cnt] = "";
                    }
                    cnt++;
                }
            }
            CoCoreFunctionInterface.getInstance().setSheetFilterCommand(mHandleId, mFocusedPos, false, categoryNames);
        }

        // Refreshed after both commands, so the ribbon's filter controls show the new engine
        // state.
        m_oActivity.getRibbonProvider().updateRibbonUnitState();
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

    @Override
    public boolean doNotAddScrollView() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on resume so the positive button starts disabled when the incoming flags
        // leave every row unchecked.
        if( checkAllItemUnChecked() ) {
            setPositiveButtonEnable(false);
        } else {
            setPositiveButtonEnable(true);
        }
    }

    /**
     * Shows one checkbox row per label from the shared list; the checked state is set through the
     * ListView, and the adapter holds none.
     */
    private class sheetFilterAdapter extends BaseAdapter {
        Context m_oContext;
        private ArrayList<String> m_oListItem = new ArrayList<String>();
        public sheetFilterAdapter(Context context, ArrayList<String> alist) {
            m_oContext = context;
            m_oListItem = alist;
        }

        @Override
        public int getCount() {
            return m_oListItem.size();
        }

        @Override
        public Object getItem(int position) {
            if(m_oListItem.size() == 0)
                return null;
            else
                return m_oListItem.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View oView;
            // Recycled rows are reused and only their text is replaced.
            if (convertView == null) {
                oView = LayoutInflater.from(m_oContext).inflate( R.layout.po_7_common_list_item_checkbox_layout, parent, false );
                convertView = oView;
            } else {
                oView = convertView;
            }

            TextView oTextView = (TextView) oView.findViewById(R.id.text);
            oTextView.setText( m_oListItem.get(position) );

            return convertView;
        }

    }

    @Override
    public void show() {
        super.show();
        // The flag stays true until the dialog's view is destroyed.
        m_oActivity.misShownAutoFilter = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        m_oActivity.misShownAutoFilter = false;
    }
}
