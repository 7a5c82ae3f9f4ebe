/*
 * Wraps another BaseAdapter and inserts header rows into its items, so a PinnedSectionListView can
 * show a sectioned list. setSections sorts the headers by the item index they precede and stores
 * them in a SparseArray keyed by their position in the combined list. Every position query checks
 * that array first. Positions that are not headers are mapped back to the wrapped adapter by
 * sectionedPositionToPosition. Headers use one extra view type, the last one, which is reported as
 * pinned. An observer on the wrapped adapter forwards its change events and clears mValid when the
 * wrapped data is empty or invalidated, which makes the count zero.
 */
package com.privenex.material.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.Arrays;
import java.util.Comparator;

public class HistorySectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * firstPosition is the wrapped adapter's index that this header appears before.
     * sectionedPosition is its index in the combined list and is filled in only by setSections.
     */
    public static class HeaderSection {
        String titleString;
        int firstPosition;
        int sectionedPosition;
        int groupCount;

        public HeaderSection(int firstPosition, String title, int groupCount) {
            this.firstPosition = firstPosition;
            this.titleString = title;
            this.groupCount = groupCount;
        }

        public String getTitle() {
            return titleString;
        }

        public int getGroupCount(){
            return this.groupCount;
        }
    }

    public class HeaderSectionHolder {
        View mView;
        RelativeLayout mRlContainer;
        TextView mTvTitle;
        TextView mTvGroupCount;
    }

    private final LayoutInflater mLayoutInflater;
    private final BaseAdapter mBaseAdapter;
    private final SparseArray<HeaderSection> mSections = new SparseArray<>();
    private HeaderSectionHolder mHeaderHolder;
    /**
     * While this is false, getCount reports zero, so neither headers nor items are shown.
     */
    private boolean mValid = true;

    public HistorySectionListAdapter(Context context, BaseAdapter baseAdapter) {
        mLayoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mBaseAdapter = baseAdapter;

        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // An empty wrapped adapter also hides every header, because mValid drives
                // getCount.
                mValid = !mBaseAdapter.isEmpty();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                mValid = false;
                notifyDataSetInvalidated();
            }
        });
    }


    @Override
    public int getCount() {
        // Every header adds one row, so 10 items with 3 headers give 13 rows.
        return (mValid ? mBaseAdapter.getCount() + mSections.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return (isSectionHeaderPosition(position) ? mSections.get(position) :
                 mBaseAdapter.getItem(sectionedPositionToPosition(position)));
    }

    @Override
    public long getItemId(int position) {
        // A header id is Integer.MAX_VALUE minus the header's index in the sorted array, so the
        // first header gets MAX_VALUE and the second gets MAX_VALUE - 1.
        return (isSectionHeaderPosition(position) ? Integer.MAX_VALUE - mSections.indexOfKey(position) :
                mBaseAdapter.getItemId(sectionedPositionToPosition(position)));
    }

    @Override
    public int getItemViewType(int position) {
        // The header type is one past the wrapped adapter's last type, which matches
        // getViewTypeCount() - 1 and isItemViewTypePinned.
        return (isSectionHeaderPosition(position) ? getViewTypeCount() - 1 : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)));
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return (isSectionHeaderPosition(position) ? false : mBaseAdapter.isEnabled(sectionedPositionToPosition(position)));
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // This must be false because header rows are disabled.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return mBaseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return mBaseAdapter.isEmpty();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == getViewTypeCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (isSectionHeaderPosition(position)) {
            if (convertView == null) {
                mHeaderHolder = new HeaderSectionHolder();
                view = buildHolder(mHeaderHolder, parent);
            } else {
                view = convertView;
                mHeaderHolder = (HeaderSectionHolder) view.getTag();
            }

            // Set build holder to tag.
            view.setTag(mHeaderHolder);
            // Set holder data.
            bindHolder(mHeaderHolder, mSections.get(position));
        } else {
            // ListView only offers a convertView of the same view type, so a header view never
            // reaches the wrapped adapter.
            view = mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
        }
        return view;
    }

    private View buildHolder(HeaderSectionHolder holder, ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.list_item_filehistory_header, parent, false);

        // set holder.
        holder.mView = view;
        holder.mRlContainer = (RelativeLayout) view.findViewById(R.id.rlContainer);
        holder.mTvTitle = (TextView) view.findViewById(R.id.header);
        holder.mTvGroupCount = (TextView) view.findViewById(R.id.groupCount);

        return view;
    }

    private void bindHolder(HeaderSectionHolder holder, HeaderSection headerInfo) {
        holder.mTvTitle.setText(headerInfo.titleString);

        // A count of zero or less hides the count view instead of showing "0".
        if(headerInfo.getGroupCount() > 0){
            holder.mTvGroupCount.setVisibility(View.VISIBLE);
            holder.mTvGroupCount.setText(headerInfo.getGroupCount() + "");
        }else{
            holder.mTvGroupCount.setVisibility(View.GONE);
        }
    }

    /**
     * The caller's array is sorted in place, and each element's sectionedPosition is overwritten.
     */
    public void setSections(HeaderSection[] sections) {
        mSections.clear();
        notifyDataSetChanged();

        Arrays.sort(sections, new Comparator<HeaderSection>() {
            @Override
            public int compare(HeaderSection o, HeaderSection o1) {
                return (o.firstPosition == o1.firstPosition) ? 0 : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        // Each earlier header pushes the later ones down by one row. For example, headers at
        // firstPosition 0 and 3 land at positions 0 and 4. Two headers with equal firstPosition
        // take consecutive positions.
        int offset = 0; // offset caused by distinct sections.

        for (HeaderSection section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // append works here because sectionedPosition strictly increases through the sorted
            // loop, so each key is larger than all keys stored before it.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns -1 for a header. For any other position, it subtracts the number of headers placed
     * before it; keys are visited in ascending order, so the loop stops at the first later header.
     * With headers at 0 and 4, position 2 maps to 1 and position 5 maps to 3.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return -1;
        }

        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        // A position is a header only if a section was stored under exactly that combined index.
        return mSections.get(position) != null;
    }
}
