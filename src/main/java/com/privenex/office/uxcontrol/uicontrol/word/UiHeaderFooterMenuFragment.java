/*
 * Shows a small dialog of checkable header and footer options and sends the final choices to the
 * core engine when it closes. newInstance packs four option flags into a boolean array argument.
 * onCreate unpacks them in the same order and builds three items: different first page, different
 * odd and even pages, and one link-to-previous item for either the header or the footer. Taps
 * toggle enabled items in mHeaderFooterItems, the same list the adapter draws from. onDismiss
 * folds the items back into four flags for setHeaderFooterOption. Once the activity exists, the
 * window is sized and anchored at the top right, below the action bar.
 */
package com.privenex.office.uxcontrol.uicontrol.word;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class UiHeaderFooterMenuFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = UiHeaderFooterMenuFragment.class.getSimpleName();
    private static final String ARG_OPTION = "option";
    private static final String ARG_IS_HEADER = "isHeader";
    
    // Design Widgets
    private ListView mLvHeaderFooter;
    /**
     * Backed by mHeaderFooterItems itself, so changing an item and calling notifyDataSetChanged is
     * enough to redraw it.
     */
    private HeaderFooterListAdaptor mAdapter;

    // Data Members
    private ArrayList<HeaderFooterItem> mHeaderFooterItems;
    /**
     * Rebuilt from the arguments in onCreate. onDismiss takes its link flags as defaults for the
     * side that has no item.
     */
    private EV.HEADER_FOOTER_OPTION mHeaderFooterOption;
    private boolean mIsHeader;
    
    /**
     * Create instance
     * 
     * @param a_headerFooterOption current options; their values are copied into the arguments.
     * @param a_isHeader true: header, false: footer
     */
    public static UiHeaderFooterMenuFragment newInstance(EV.HEADER_FOOTER_OPTION a_headerFooterOption, boolean a_isHeader) {
        // The option's values travel in the arguments, so a fragment recreated by the framework
        // gets them again; results leave only through setHeaderFooterOption in onDismiss.
        Bundle args = new Bundle();
        // The index order is fixed: 0 first page, 1 odd/even, 2 header link, 3 footer link.
        // onCreate reads the same indices, so both places must change together.
        args.putBooleanArray(ARG_OPTION, new boolean[] { a_headerFooterOption.bOptionDifferentFirstPage, a_headerFooterOption.bOptionDifferentOddEvenPage,
                a_headerFooterOption.bHeaderLinkedToPreviousSection, a_headerFooterOption.bFooterLinkedToPreviousSection });
        args.putBoolean(ARG_IS_HEADER, a_isHeader);
        UiHeaderFooterMenuFragment fragment = new UiHeaderFooterMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * The framework recreates the fragment with this constructor; onCreate reads the option from
     * the arguments that newInstance set.
     */
    public UiHeaderFooterMenuFragment() {
        super();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        
        // Reads back by the index order written in newInstance.
        boolean[] option = getArguments().getBooleanArray(ARG_OPTION);
        mHeaderFooterOption = new EV.HEADER_FOOTER_OPTION();
        mHeaderFooterOption.bOptionDifferentFirstPage = option[0];
        mHeaderFooterOption.bOptionDifferentOddEvenPage = option[1];
        mHeaderFooterOption.bHeaderLinkedToPreviousSection = option[2];
        mHeaderFooterOption.bFooterLinkedToPreviousSection = option[3];
        mIsHeader = getArguments().getBoolean(ARG_IS_HEADER);
        
        // Item
        mHeaderFooterItems = new ArrayList<HeaderFooterItem>();
        
        HeaderFooterItem headerFooterItem = new HeaderFooterItem();
        headerFooterItem.mTitleId = R.string.string_word_headerfooter_menu_diff_first_page;
        headerFooterItem.mIsChecked = mHeaderFooterOption.bOptionDifferentFirstPage; 
        mHeaderFooterItems.add(headerFooterItem);
        
        headerFooterItem = new HeaderFooterItem();
        headerFooterItem.mTitleId = R.string.string_word_headerfooter_menu_diff_odd_even_page;
        headerFooterItem.mIsChecked = mHeaderFooterOption.bOptionDifferentOddEvenPage; 
        mHeaderFooterItems.add(headerFooterItem);
        
        // link to previous need judgements
        boolean bLinkEnable = false;
        // The link item is enabled only when the document has more than one section and the
        // current page's section number is above 1. For example, nTotalSectionNum 3 with
        // nSectionNum 1 leaves it disabled, while nSectionNum 2 enables it.
        EV.SECTION_INFO sectionInfo = CoCoreFunctionInterface.getInstance().getSectionInfo( CoCoreFunctionInterface.getInstance().getCurrentPageIndex() );
        if(sectionInfo.nTotalSectionNum > 1 && sectionInfo.nSectionNum > 1) {
            bLinkEnable = true;
        }
        
        // shows only top header or bottom footer option 
        if(mIsHeader) {
            headerFooterItem = new HeaderFooterItem();
            headerFooterItem.mTitleId = R.string.string_word_headerfooter_menu_link_to_prev_header;
            headerFooterItem.mIsChecked = mHeaderFooterOption.bHeaderLinkedToPreviousSection; 
            headerFooterItem.mIsEnabled = bLinkEnable;
            mHeaderFooterItems.add(headerFooterItem);
        } else {
            headerFooterItem = new HeaderFooterItem();
            headerFooterItem.mTitleId = R.string.string_word_headerfooter_menu_link_to_prev_footer;
            headerFooterItem.mIsChecked = mHeaderFooterOption.bFooterLinkedToPreviousSection; 
            headerFooterItem.mIsEnabled = bLinkEnable;
            mHeaderFooterItems.add(headerFooterItem);
        }
    }
    
    public View onCreateView(LayoutInflater a_inflater, ViewGroup a_container, Bundle a_savedInstanceState) {
        View view = a_inflater.inflate(R.layout.frame_panel_headerfooter_menu, a_container, false);
        
        // The adapter's constructor takes mHeaderFooterItems, so onCreate must have built the list
        // first.
        mAdapter = new HeaderFooterListAdaptor(getActivity(), R.layout.frame_panel_headerfooter_menu_item);
        mLvHeaderFooter = (ListView)view.findViewById(R.id.list);
        mLvHeaderFooter.setAdapter(mAdapter);
        mLvHeaderFooter.setOnItemClickListener(this);
        
        return view;
    }
    
    public void onActivityCreated(Bundle a_savedInstanceState) {
        super.onActivityCreated(a_savedInstanceState);
        
        // Called here because onCalculatePosition dereferences getDialog(), whose window exists by
        // this point.
        onCalculatePosition();
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        HeaderFooterItem item = mHeaderFooterItems.get(position);
        // Disabled rows ignore taps, so a disabled link item keeps the value it came with.
        if(item.mIsEnabled) {
            item.mIsChecked = !item.mIsChecked;
            mHeaderFooterItems.set(position, item);
            // Redraws the rows so each check box follows its item's mIsChecked.
            mAdapter.notifyDataSetChanged();
        }
    }    

    @Override
    public void onDismiss(DialogInterface a_dialog) {
        // init
        boolean a_diffFirstPage = false;
        boolean a_diffOddEvenPages = false;
        boolean a_linkToPrevHeader = mHeaderFooterOption.bHeaderLinkedToPreviousSection;
        boolean a_linkToPrevFooter = mHeaderFooterOption.bFooterLinkedToPreviousSection;
        
        // get data's
        for (HeaderFooterItem item : mHeaderFooterItems) {
            // Items are matched by string id rather than by position, so reordering the list does
            // not change which flag each item sets.
            if(item.mTitleId == R.string.string_word_headerfooter_menu_diff_first_page) {
                a_diffFirstPage = item.mIsChecked;
            } else if(item.mTitleId == R.string.string_word_headerfooter_menu_diff_odd_even_page) {
                a_diffOddEvenPages = item.mIsChecked;
            } else if(item.mTitleId == R.string.string_word_headerfooter_menu_link_to_prev_header) {
                a_linkToPrevHeader = item.mIsChecked;
            } else if(item.mTitleId == R.string.string_word_headerfooter_menu_link_to_prev_footer) {
                a_linkToPrevFooter = item.mIsChecked;
            }
        }
        
        // apply core - just call on run model
        CoCoreFunctionInterface.getInstance().setHeaderFooterOption(a_linkToPrevHeader, a_linkToPrevFooter, a_diffFirstPage, a_diffOddEvenPages);
        
        // The core call comes before super.onDismiss and runs on every dismissal, including a
        // cancel by touching outside. Closing the dialog in any way therefore applies whatever is
        // checked.
        super.onDismiss(a_dialog);
    }
    
    public void onCalculatePosition() {
        // Background
        Window window = getDialog().getWindow();        
        // Width comes from a dimension resource; the height wraps the list.
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.search_option_menu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Gravity and the vertical offset are applied only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
            // Sets the window's y offset to the action bar height, which requires the host to be
            // an AppCompatActivity with a support action bar.
            dialog.getWindow().getAttributes().y = ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight();
        }
    }
    
    /**
     * Inner class, so its rows read the fragment's item list and call the fragment's onItemClick.
     */
    private class HeaderFooterListAdaptor extends ArrayAdapter<HeaderFooterItem> {
        
        public HeaderFooterListAdaptor(Context a_context, int a_resourceId) {
            super(a_context, a_resourceId, mHeaderFooterItems);
        }
        
        @Override
        public View getView(int a_position, View a_convertView, ViewGroup a_parent) {
            if(a_convertView == null)
                a_convertView = LayoutInflater.from(getContext()).inflate(R.layout.frame_panel_find_replace_menu_item, a_parent, false);
            
            // The tag is rewritten on every bind because a recycled row can come back at another
            // position; the click listener reads it to know which item to toggle.
            a_convertView.setTag(Integer.valueOf(a_position));
            a_convertView.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View arg0) {
                    int position = (Integer)arg0.getTag();
                    // Calls the fragment's handler directly with a null AdapterView; onItemClick
                    // uses only the position.
                    onItemClick(null, arg0, position, arg0.getId());
                }
            });
            
            // set value
            HeaderFooterItem item = getItem(a_position);
            // Both the row and its check box follow mIsEnabled, so a disabled link item looks
            // inactive and onItemClick ignores it.
            a_convertView.setEnabled(item.mIsEnabled);
            
            TextView tvTitle = (TextView)a_convertView.findViewById(R.id.title);
            tvTitle.setText(getString(item.mTitleId));
            
            CheckBox cbCheck = (CheckBox)a_convertView.findViewById(R.id.check);
            cbCheck.setChecked(item.mIsChecked);
            cbCheck.setEnabled(item.mIsEnabled);
     
            return a_convertView;
        }
    }  
    
    /**
     * State of one row. mTitleId serves both as the label and as the key onDismiss matches on.
     * mIsEnabled defaults to true, and only the link item is ever set otherwise.
     */
    public class HeaderFooterItem {
        public int mTitleId;
        public boolean mIsChecked;
        public boolean mIsEnabled = true;
    }
}
