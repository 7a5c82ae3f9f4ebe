/*
 * Builds the fraction number-format panel as a list of nine fraction styles, marked against the
 * engine's current CELL_FORMAT_FRACTION_TYPE. FRACTION_MAP links rows to types in both directions:
 * a reverse lookup with indexOfValue chooses the checked row, and a forward get(position) turns a
 * click into the type sent through setFormatFractionInfo. A click applies the style and then
 * closes the panel through UiNavigationController. onDocumentObjectChangedToSameType repeats the
 * check-state pass on the list built by onCreateView, which must have run first.
 */
package com.privenex.office.uxcontrol.fragment.sheet.number;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;

public class UiFractionFormatFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener  {

    /**
     * Root view inflated in onCreateView.
     */
    private View view;
    /**
     * Kept so the refresh method and the adapter can read and set the check state.
     */
    private ListView listView;

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_sheet_contextmenu_format_numbers_fraction);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() { return -1; }
    /**
     * Nine row labels; index i must match key i in FRACTION_MAP for clicks and the check mark to
     * agree.
     */
    private final int[] list = {R.string.string_sheet_contextmenu_format_numbers_praction_upto_1,
                                R.string.string_sheet_contextmenu_format_numbers_praction_upto_2,
                                R.string.string_sheet_contextmenu_format_numbers_praction_upto_3,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_2,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_4,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_8,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_16,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_10,
                                R.string.string_sheet_contextmenu_format_numbers_praction_by_100};

    /**
     * Row index to fraction type. Key 9, FRACTION_TYPE_COMBINED, has no row in list, so a click
     * never selects it.
     */
    private static final SparseArray<UserClasses.CELL_FORMAT_FRACTION_TYPE> FRACTION_MAP = new SparseArray<>();

    static {//fraction state
        FRACTION_MAP.append(0,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_1_DIGIT);
        FRACTION_MAP.append(1, UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_2_DIGIT);
        FRACTION_MAP.append(2,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_3_DIGIT);
        FRACTION_MAP.append(3,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_2);
        FRACTION_MAP.append(4,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_4);
        FRACTION_MAP.append(5,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_8);
        FRACTION_MAP.append(6,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_16);
        FRACTION_MAP.append(7,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_10);
        FRACTION_MAP.append(8,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_100);
        FRACTION_MAP.append(9,UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_COMBINED);
    }

    /**
     * Re-marks the list from the engine's current fraction type without rebuilding the adapter.
     */
    @Override
    public void onDocumentObjectChangedToSameType() {
        UserClasses.CELL_FORMAT_FRACTION_TYPE formatFractionInfo  =CoCoreFunctionInterface.getInstance().getFormatFractionInfo();
        // indexOfValue returns the position of the matching value, or -1 when it is absent. Keys
        // were appended in order as 0 to 9, so that position equals the row index:
        // FRACTION_TYPE_BY_4 gives 4 and checks row 4, while -1 or 9 matches no row.
        int temp = FRACTION_MAP.indexOfValue(formatFractionInfo);
        // Bounded by the adapter's count of nine rows rather than the ten map entries, so only
        // shown rows are touched.
        for(int i =0 ;i<listView.getAdapter().getCount();i++){//fraction state
            if(temp == i) {
                listView.setItemChecked(i, true);
                continue;
            }
            listView.setItemChecked(i, false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_frame_sheet_format_fraction, container, false);
        // The engine type is read once, before the list exists; temp keeps its row index for the
        // check pass below.
        UserClasses.CELL_FORMAT_FRACTION_TYPE formatFractionInfo  =CoCoreFunctionInterface.getInstance().getFormatFractionInfo();
        int temp = FRACTION_MAP.indexOfValue(formatFractionInfo);
        ArrayList arrayList = new ArrayList();
        for(int i=0;i<list.length;i++){
            arrayList.add(view.getContext().getString(list[i]));
        }
        listView = (ListView) view.findViewById(R.id.listview);
        // The adapter's getView reads listView's check state, so listView is assigned before
        // setAdapter.
        CustomListAdapter listAdapter = new CustomListAdapter(view.getContext(),arrayList);
        listView.setAdapter(listAdapter);
        // Exactly one row is checked when temp is 0 to 8; otherwise every row is cleared.
        for(int i =0 ;i<arrayList.size();i++){//fraction state
            if(temp == i) {
                listView.setItemChecked(i, true);
                continue;
            }
            listView.setItemChecked(i, false);
        }
        // Attached after the initial check pass. setItemChecked does not fire item-click
        // listeners, so seeding does not call onItemClick.
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Sends the clicked row's type to the engine, marks the row, then dismisses the panel through
     * UiNavigationController; position is always 0 to 8, so it never sends FRACTION_TYPE_COMBINED.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserClasses.CELL_FORMAT_FRACTION_TYPE formatFractionInfo = FRACTION_MAP.get(position);
        CoCoreFunctionInterface.getInstance().setFormatFractionInfo(formatFractionInfo, true);
        listView.setItemChecked(position, true);
        UiNavigationController.getInstance().dismiss();

    }
    /**
     * Row layout and check-mark handling match the decimal panel's adapter, without that adapter's
     * red labels on even rows.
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

            // 8 is the value of View.GONE; only the label and the option mark stay visible.
            icon_layout.setVisibility(8);
            image_view.setVisibility(View.GONE);
            name_view.setText(accountingArrayList.get(position).toString());

            // Checked row shows the done image; other rows use INVISIBLE, which keeps the mark's
            // space so labels line up.
            if (listView.isItemChecked(position)){
                option_view.setVisibility(View.VISIBLE);
                option_view.setImageResource(R.drawable.p7_ed_btn_done);
            }else{
                option_view.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }
}
