/*
 * Builds the decimal number-format panel: a list of five negative-number styles, a 0 to 30
 * decimal-places picker and a thousands-separator check box. All three start from the engine's
 * current CellFormatNumberInfo. Every user change follows the same path: read a fresh info object
 * from CoCoreFunctionInterface, change one field, and hand it back through setFormatNumberInfo, so
 * the other fields keep the engine's values. The list row index is the key into
 * NEGATIVE_NUMBER_PRESENTATION_MAP, both when marking the current style and when applying a click.
 * onDocumentObjectChangedToSameType repeats the seeding on the views stored by onCreateView, so
 * onCreateView must run first.
 */
package com.privenex.office.uxcontrol.fragment.sheet.number;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class UiDecimalFormatFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private UiHorizontalNumberPicker decimalPlacesNumberPicker;
    private CheckBox                 useCommaSeparatorCheckOnOff;
    private ListView listView;
    private View mView;
    /**
     * Display strings for the negative-style rows, in the same order as list; its size bounds both
     * row loops and is the data behind the adapter.
     */
    private ArrayList accountingArrayList;

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_sheet_contextmenu_format_numbers_decimal);
    }
    /**
     * String resources for the rows; position i here must match key i in
     * NEGATIVE_NUMBER_PRESENTATION_MAP, because the check state and clicks are both resolved by
     * row index.
     */
    private final int[] list = {R.string.string_sheet_contextmenu_format_numbers_negative_bracket_red,
                                R.string.string_sheet_contextmenu_format_numbers_negative_bracket_black,
                                R.string.string_sheet_contextmenu_format_numbers_negative_red,
                                R.string.string_sheet_contextmenu_format_numbers_negative_signed_red,
                                R.string.string_sheet_contextmenu_format_numbers_negative_signed_black};
    /**
     * Row index to engine negative type; keys 0 to 4 cover all five rows built from list, so
     * get(position) in onItemClick finds a value for every shown row.
     */
    protected static final SparseArray<UserClasses.CELL_FORMAT_NEGATIVE_TYPE> NEGATIVE_NUMBER_PRESENTATION_MAP = new SparseArray<UserClasses.CELL_FORMAT_NEGATIVE_TYPE>();

    static {
        // list index -> negative number presentation
        NEGATIVE_NUMBER_PRESENTATION_MAP.append( 0, UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED );
        NEGATIVE_NUMBER_PRESENTATION_MAP.append( 1, UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_BLACK );
        NEGATIVE_NUMBER_PRESENTATION_MAP.append( 2, UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_RED );
        NEGATIVE_NUMBER_PRESENTATION_MAP.append( 3, UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_RED );
        NEGATIVE_NUMBER_PRESENTATION_MAP.append( 4, UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_BLACK );
    }

    /**
     * Re-reads the engine's number info and reapplies it to the list, picker and check box created
     * in onCreateView; before onCreateView those fields are still null.
     */
    @Override
    public void onDocumentObjectChangedToSameType() {
        UserClasses.CellFormatNumberInfo info = CoCoreFunctionInterface.getInstance().getFormatNumberInfo();
        for(int i =0;i<accountingArrayList.size();i++){//negative state
            // Enum constants are compared by identity; when the engine type is one of the five
            // mapped values exactly one row ends up checked, otherwise every row is cleared.
            if( info.m_eNegativeType == NEGATIVE_NUMBER_PRESENTATION_MAP.get(i)) {
                listView.setItemChecked(i, true);
                continue;
            }
            listView.setItemChecked(i, false);
        }

        decimalPlacesNumberPicker.setValue(info.m_nPointerIndex);

        // The listener from onCreateView is already attached here, so if the state differs,
        // CompoundButton runs it and the value just read is written back to the engine.
        useCommaSeparatorCheckOnOff.setChecked( info.m_bDelimiter );
    }

    /**
     * Seeds every control from one snapshot of the engine info. Each listener is attached only
     * after its initial value is set, so seeding does not send anything back to the engine.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_sheet_format_number, container, false);
        UserClasses.CellFormatNumberInfo info = CoCoreFunctionInterface.getInstance().getFormatNumberInfo();
        decimalPlacesNumberPicker  = (UiHorizontalNumberPicker) mView.findViewById(R.id.decimal_places_numberpicker);
        useCommaSeparatorCheckOnOff = (CheckBox)  mView.findViewById(R.id.use_comma_separator_onoff_check);
        listView = (ListView) mView.findViewById(R.id.listview);
        accountingArrayList = new ArrayList();
        for(int i=0;i<list.length;i++){
            accountingArrayList.add(mView.getContext().getString(list[i]));
        }
        // The adapter reads this list view's check state in getView, so listView is assigned
        // before the adapter is set.
        listView.setAdapter(new CustomListAdapter(getActivity(),accountingArrayList));
        listView.setOnItemClickListener(this);
        // Row i is checked when its mapped type equals the engine's; for example,
        // NEGATIVE_SIGN_BLACK checks row 4 only.
        for(int i =0;i<accountingArrayList.size();i++){//negative state
            if( info.m_eNegativeType == NEGATIVE_NUMBER_PRESENTATION_MAP.get(i)) {
                listView.setItemChecked(i, true);
                continue;
            }
            listView.setItemChecked(i, false);
        }
        // decimal places
        decimalPlacesNumberPicker.setUnit("decimal places");
        // Bounds come first, then UpdateValues, then setValue. The percentage and scientific
        // panels use the same order.
        decimalPlacesNumberPicker.setMinValue(0);
        decimalPlacesNumberPicker.setMaxValue(30);
        decimalPlacesNumberPicker.UpdateValues();
        decimalPlacesNumberPicker.setValue(info.m_nPointerIndex);
        decimalPlacesNumberPicker.setFormatter(new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                // Truncates the picker's float for display, so 3.0 shows as 3.
                return Integer.toString((int)value);
            }
        });

        decimalPlacesNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);

        decimalPlacesNumberPicker.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(View picker, float oldVal, float newVal) {
                // Read-modify-write: only m_nPointerIndex changes. The other fields come from a
                // fresh engine read rather than the onCreateView snapshot, so they reflect any
                // change made since, such as a new negative style.
                synchronized (this) {{
                    UserClasses.CellFormatNumberInfo info = CoCoreFunctionInterface.getInstance().getFormatNumberInfo();
                    info.m_nPointerIndex = (int)newVal;
                    CoCoreFunctionInterface.getInstance().setFormatNumberInfo(info,true);
                }
            }}
        });


        // thousands separator
        useCommaSeparatorCheckOnOff.setChecked( info.m_bDelimiter);
        useCommaSeparatorCheckOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same fetch-change-store path as the picker, changing only m_bDelimiter to the
                // new checked state.
                synchronized (this) {{
                    UserClasses.CellFormatNumberInfo info = CoCoreFunctionInterface.getInstance().getFormatNumberInfo();
                    info.m_bDelimiter = isChecked;
                    CoCoreFunctionInterface.getInstance().setFormatNumberInfo(info, true);
                }
            }
        }
    });
    return mView;
}

    /**
     * Applies the clicked row's negative style through the same fetch-change-store path and marks
     * the row checked; the panel stays open afterwards.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserClasses.CellFormatNumberInfo info = CoCoreFunctionInterface.getInstance().getFormatNumberInfo();
        info.m_eNegativeType = NEGATIVE_NUMBER_PRESENTATION_MAP.get(position);
        CoCoreFunctionInterface.getInstance().setFormatNumberInfo(info,true);
        listView.setItemChecked(position, true);
        // When DeviceUtil.checkEnableVersion accepts VERSION_CODES.N, the adapter is told its data
        // changed, so getView runs again and the done image follows the newly checked row.
        if ( DeviceUtil.checkEnableVersion( VERSION_CODES.N) )
        {
            CustomListAdapter mAdapter = (CustomListAdapter) listView.getAdapter();
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public boolean needRemoveBottomPadding() {
        return true;
    }
    /**
     * Inner class so that getView can ask the enclosing fragment's listView which row is checked.
     */
    public class CustomListAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        ArrayList accountingArrayList ;

        public CustomListAdapter(Context context, ArrayList arrayList) {
            super();
            mInflater = LayoutInflater.from(context);
            this.accountingArrayList = arrayList;
        }

        @Override
        public int getCount() {
            return accountingArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return accountingArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = mInflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem,parent, false);
            }

            TextView name_view = (TextView) convertView.findViewById(R.id.name);
            ImageView image_view = (ImageView)convertView.findViewById(R.id.image);
            ImageView option_view = (ImageView) convertView.findViewById(R.id.option);
            RelativeLayout icon_layout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);

            // 8 is the value of View.GONE, so the icon container and the image both drop out of
            // the layout, leaving the label and the option mark.
            icon_layout.setVisibility(8);
            image_view.setVisibility(View.GONE);
            name_view.setText(accountingArrayList.get(position).toString());

            // The checked row shows the done image. Other rows use INVISIBLE rather than GONE, so
            // they keep the mark's space and the labels stay aligned.
            if (listView.isItemChecked(position)){
                option_view.setVisibility(View.VISIBLE);
                option_view.setImageResource(R.drawable.p7_ed_btn_done);
            }else{
                option_view.setVisibility(View.INVISIBLE);
            }
            // Even positions 0, 2 and 4 are the rows mapped to NEGATIVE_BRACKETS_RED, NEGATIVE_RED
            // and NEGATIVE_SIGN_RED, so those labels are drawn in red.
            if(position%2 ==0) {
                name_view.setTextColor(Color.parseColor("#ff2424"));
            }

            return convertView;
        }
    }
}
