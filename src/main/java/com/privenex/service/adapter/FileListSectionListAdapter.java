/*
 * Wraps a base adapter, inserts titled section headers between its rows and adds one footer row
 * after everything. Headers live in a SparseArray keyed by their position in the combined list,
 * which setSections builds. Each lookup first checks that map, then turns the position back into a
 * base index by subtracting the headers before it. A data-set observer on the base adapter
 * forwards its changes; when the base is empty or invalidated the list shrinks to the footer
 * alone. Header rows get their own view type, which isItemViewTypePinned reports as pinned.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.Arrays;
import java.util.Comparator;

public class FileListSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
	public static class HeaderSection
	{
		/**
		 * This is the index in the base adapter where the section starts; setSections fills in
		 * sectionedPosition from it.
		 */
		int firstPosition;
		int sectionedPosition;
		String titleString;
		int groupCount;

		public HeaderSection(int firstPosition, final String title, final int cnt)
		{
			this.firstPosition = firstPosition;
			titleString = title;
			groupCount = cnt;
		}

		public String getTitle()
		{
			return titleString;
		}

		public int getGroupCount()
		{
			return groupCount;
		}
	}

	public interface OnHeaderSectionClickListener
	{
		void onClickHeaderSection(HeaderSection headerSection);
	}

	public class HeaderSectionHolder
	{
		TextView mTvTitle;
		TextView mTvGroupCount;
		RelativeLayout mRlContainer;
		View mView;
	}
	
	protected final BaseAdapter mBaseAdapter;

	protected final SparseArray<HeaderSection> mSections = new SparseArray<FileListSectionListAdapter.HeaderSection>();

	private final LayoutInflater mLayoutInflater;
	private HeaderSectionHolder mHeaderHolder;
	private boolean mIsFileListAdapter;
	private boolean mValid = true;

	public FileListSectionListAdapter(Context context, BaseAdapter baseAdapter)
	{
		super();
		mIsFileListAdapter = false;
      mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      mBaseAdapter = baseAdapter;

      mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
      	@Override
      	public void onChanged() {
      		mValid = !mBaseAdapter.isEmpty();
              notifyDataSetChanged();
          }

          @Override
          public void onInvalidated() {
              mValid = false;
              notifyDataSetInvalidated();
          }
      });
      
      if(mBaseAdapter instanceof FileListAdapter)
      {
      	mIsFileListAdapter = true;
      }
	}

	public void setSections(HeaderSection[] sections)
	{
		mSections.clear();

		// Sorts the caller's array in place, so keys are appended in increasing order. Each
		// header's position adds the number of earlier headers: first positions 0 and 3 put
		// headers at 0 and 4, and base row 3 then sits at 5.
		Arrays.sort(sections, new Comparator<HeaderSection>() {
			@Override
			public int compare(HeaderSection lhs, HeaderSection rhs) {
				return (lhs.firstPosition == rhs.firstPosition) ? 0 : ((lhs.firstPosition < rhs.firstPosition) ? -1 : 1);
			}
		});

		int offset = 0; // offset positions for the headers we're adding
		for (HeaderSection section : sections) {
			section.sectionedPosition = section.firstPosition + offset;
			mSections.append(section.sectionedPosition, section);
			++offset;
		}

		notifyDataSetChanged();
	}

	public int sectionedPositionToPosition(int sectionedPosition)
	{
		if (isSectionHeaderPosition(sectionedPosition)) {
			return -1;
		}

		int offset = 0; // resolve offsets for our positions adjusting for headers
		// Headers are stored in ascending order, so the loop stops at the first one past the
		// position and offset ends as minus the count at or before it; with headers at 0 and 4,
		// position 5 maps to 3.
		for (int i = 0; i < mSections.size(); i++) {
			if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
				break;
			}
			--offset;
		}
		return sectionedPosition + offset;
	}

	public boolean isSectionHeaderPosition(int position)
	{
		return mSections.get(position) != null;
	}
	
	public HeaderSection getSection(int position)
	{
		return mSections.get(position);
	}

	@Override
	public int getCount()
	{
		// The trailing +1 is the footer row, which is counted even when the base is invalid.
		return (mValid ? mBaseAdapter.getCount() + mSections.size() : 0)+1;
	}

	@Override
	public Object getItem(int position)
	{
		if (getCount()-1 == position) {
			return null;
		}else if (isSectionHeaderPosition(position)) {
			return mSections.get(position);
		}
		return mBaseAdapter.getItem(sectionedPositionToPosition(position));
	}

	@Override
	public long getItemId(int position)
	{
		// Header ids count down from Integer.MAX_VALUE by the header's index in the map.
		return isSectionHeaderPosition(position)
				? Integer.MAX_VALUE - mSections.indexOfKey(position)
				: mBaseAdapter.getItemId(sectionedPositionToPosition(position));
	}

	@Override
	public int getItemViewType(int position)
	{
		// -1 is Android's ignore type, so the footer view is not recycled. Headers take the type
		// just past the base adapter's own types, which isItemViewTypePinned matches.
		if (getCount()-1 == position)
			return -1;

		return isSectionHeaderPosition(position)
				? getViewTypeCount() - 1
				: mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
	}

	@Override
	public boolean isEnabled(int position)
	{
		return (getCount()-1 == position || isSectionHeaderPosition(position))
				? false : mBaseAdapter.isEnabled(sectionedPositionToPosition(position));
	}

	@Override
	public int getViewTypeCount()
	{
		return mBaseAdapter.getViewTypeCount() + 1; // 1 for sections
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false; // because of sections
	}

	@Override
	public boolean hasStableIds()
	{
		return mBaseAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty()
	{
		// Headers and the footer are ignored here, so the list reports empty when the base has no
		// rows even though getCount is at least 1.
		return mBaseAdapter.isEmpty();
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == getViewTypeCount() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View localView;
		boolean isUnSectionedItem = false;
		// The footer is inflated fresh on every call and convertView is not used for it.
		if (getCount()-1 == position) {
			localView = mLayoutInflater.inflate(R.layout.list_item_footer_dummy, parent, false);
		} else if (isSectionHeaderPosition(position)) {
			if(convertView == null)
         {
            // mHeaderHolder is a shared field rebound on every header call; a recycled header view
            // carries its holder in the tag set just below.
            mHeaderHolder = new HeaderSectionHolder();
            localView = buildHolder(mHeaderHolder, parent);
         }
         else
         {
         	localView = convertView;
            mHeaderHolder = (HeaderSectionHolder) localView.getTag();
         }
			localView.setTag(mHeaderHolder);
         bindHolder(mHeaderHolder, getSection(position));
         
		} else {
			if(mIsFileListAdapter)
			{
				FileListAdapter sectionListAdapter = (FileListAdapter)mBaseAdapter;
				// Tells a FileListAdapter whether this item is directly followed by a header, that
				// is, whether it is the last row of its section.
				if(isSectionHeaderPosition(position+1) && position < getCount())
				{
					isUnSectionedItem = true;
				}
				localView = sectionListAdapter.getView(sectionedPositionToPosition(position), convertView, parent, isUnSectionedItem);
			}
			else
				localView = mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
		}
		return localView;
	}

	private View buildHolder(HeaderSectionHolder holder, ViewGroup parent)
	{
		View view = mLayoutInflater.inflate(R.layout.list_item_file_header, parent, false);
		holder.mView = view;
		holder.mRlContainer = (RelativeLayout) holder.mView.findViewById(R.id.rlContainer);
		holder.mTvTitle = (TextView) holder.mView.findViewById(R.id.header);
		holder.mTvGroupCount = (TextView) holder.mView.findViewById(R.id.groupCount);

		return view;
	}

	private void bindHolder(HeaderSectionHolder holder, final HeaderSection headerSection)
	{
		holder.mTvTitle.setText(headerSection.titleString);
		// A count of zero or less hides the count view instead of showing the number.
		if ( headerSection.getGroupCount() > 0 ) {
			holder.mTvGroupCount.setVisibility(View.VISIBLE);
			holder.mTvGroupCount.setText(headerSection.getGroupCount()+"");
		} else {
			holder.mTvGroupCount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Turns the list view's checked positions, which include header rows, into base-adapter
	 * indices by subtracting the headers before each checked row; with headers at 0 and 4, a
	 * checked row at 6 is stored as 4. Only checked rows go into the result.
	 */
	public SparseBooleanArray getCheckedItemPosition(ListView listView)
	{
		SparseBooleanArray listCheckArray = listView.getCheckedItemPositions();
		int size = listView.getCount();
		SparseBooleanArray checkArray = new SparseBooleanArray();
		int sectionIndex = 0;
		for(int index = size; index > -1; index--)
		{
			boolean	isChecked = listCheckArray.get(index);
			if(isChecked)
			{
				sectionIndex = index;
				// isSectionHeaderPosition 함수로 0 - > 0,1  1 -> 1,2 2 -> 2,3 3 -> 3,4
				// 게시판섹션으로 인한 인덱스 변경되었을때
				// 아이템positino이 올바르게 나오지 않는 현상을 수정
				for(int i=0; i<index; i++)
				{
					if(isSectionHeaderPosition(i))
					{
						--sectionIndex;
					}
				}
				checkArray.put(sectionIndex, isChecked);
			}
		}
		return checkArray;
	}
	
}
