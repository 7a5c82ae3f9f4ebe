package com.privenex.office.uxcontrol.fragment.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

import java.util.ArrayList;

/**
 * This is a popup fragment that shows one GridView per group inside an ExpandableListView.
 * Subclasses supply the titles, items, column count and click handling.
 */
public abstract class UiBaseExpandableGridViewFragment extends UiCommonBaseFragment {
	protected ExpandableGridAdapter expandableGridAdapter;
	protected ExpandableListView expandableListView;
	protected ArrayList<ArrayList<GridItem>> allItemList;
	protected View selfView;
	protected FragmentActivity mActivity;
	protected CoCoreFunctionInterface mCoreInterface;
	protected int mItemMinimumHeight;

	public UiBaseExpandableGridViewFragment() {
	}

	public UiBaseExpandableGridViewFragment(RibbonCommandEvent aRibbonCommandEvent, FragmentActivity activity) {
		mRibbonCommandEvent = aRibbonCommandEvent;
		mActivity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		selfView = inflater.inflate(R.layout.fragment_frame_expandable_gridview, container, false);
		/*
		 *  android.support.v4.app.Fragment 에서 제공하는 getActivity 메소드는
		 *  해당하는 fragment 가 붙혀져 있는 activity 를 제공한다.
		 */
		if(getActivity() != null) {
			// The activity the fragment is attached to takes precedence over the one passed to the
			// constructor. With neither set, the next line throws.
			mActivity = getActivity();
		}

		mItemMinimumHeight = (int)mActivity.getResources().getDimension(R.dimen.common_gridview_item_minimun_height);

		return selfView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		expandableListView = (ExpandableListView)selfView.findViewById(R.id.expandableListView);
		expandableListView.setItemsCanFocus(true);
		// The list is rebuilt whenever the view is created, one entry per group title in title
		// order, so getItemArrayAtIndex must accept every index below the title count.
		allItemList = new ArrayList<ArrayList<GridItem>>();
		if(null == mCoreInterface) {
			mCoreInterface = CoCoreFunctionInterface.getInstance();
		}

		for(int i=0; i < getGroupTitleStringList().size(); i++) {
			allItemList.add(getItemArrayAtIndex(i));
		}

		// A subclass returning true must create expandableGridAdapter and set it on the list
		// itself; nothing here does it for that subclass.
		if(hasChildClassAdapter()) {
			//you must initial expandableGridAdapter, when you extend expandableGridAdapter
		} else {
			expandableListView.setSelector(android.R.color.transparent);
			expandableGridAdapter = new ExpandableGridAdapter(selfView.getContext());
			expandableListView.setAdapter(expandableGridAdapter);
			int groupCount = getGroupTitleStringList().size();
			// Groups are expanded after the adapter is set, so every grid is visible from the
			// start.
			for(int i = 0; i < groupCount; i++) {
				expandableListView.expandGroup(i);
			}
		}
		expandableListView.setDividerHeight(0);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	/**
	 *  Popup 에 ScrollView 를 추가하지 않을 것인지 확인하기 위해 override 된 메소드.
	 * @return return true to not add scroll view
	 */
	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	/**
	 *  Popup 의 top top bottom padding 을 제거 할 것인지 확인하기 위해 override 된 메소드.
	 * @return return true to remove padding
	 */
	@Override
	public boolean needRemoveTopBottomPadding() {
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/**
	 * Expandable Grid View 를 확장하는 class 일때, 이 값을 오버라이드 하여 true 로 설정 하여야 함.
	 * @return true : Child Class 를 사용, false : 기본 Expandable Grid Adapter 사용
	 */
	protected boolean hasChildClassAdapter() {
		return false;
	}



	/**
	 * Grid 의 column count 를 리턴하는 function
	 * Note : Subclass need to implement this function.
	 * @return Returns the number of columns on Grid View
	 */
	protected abstract int getColumnCount();
	/**
	 * Expandable 형태의 gridView 에서 group 형태로 표시되는 String 들을 리턴하는 function
	 * Note : Subclass need to implement this function.
	 * @return Returns the group string list
	 */
	protected abstract ArrayList<String> getGroupTitleStringList();

	/**
	 * Expandable 형태의 gridView의 group 이 가진 grid Item 을 리턴하는 function
	 * Note : Subclass need to implement this function.
	 * @return Returns the grid items of the group
	 */
	protected abstract ArrayList<GridItem> getItemArrayAtIndex(int index);

	/**
	 * Expandable Grid Item 의 Clickl event 가 발생했을 경우 어떻게 처리할 것인지 담고 있는 function ( 순수가상함수 )
	 * @param groupPosition group index number
	 * @param childPosition child index number
	 * @param item 클릭된 아이템
	 */
	protected abstract void onGridItemClick(int groupPosition, int childPosition, GridItem item);

	/**
	 * Expandable GridView 의 기본 Adapter 를 응용하는 custom class.
	 */
	public class ExpandableGridAdapter extends BaseExpandableListAdapter {
		private LayoutInflater inflater = null;

		public ExpandableGridAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public GridItem getChild(int groupPosition, int childPosition) {
			return allItemList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_grid_layout, null);
			}

			GridView gridView = (GridView) convertView.findViewById(com.privenex.uilibrary.R.id.gridview);

			// A new grid adapter is created on every call so the grid shows the items of this
			// groupPosition even when the row view is recycled.
			GridImageAdapter gridAdapter = new GridImageAdapter(inflater.getContext(), groupPosition);
			gridView.setNumColumns(getColumnCount());
			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onGridItemClick(groupPosition, position, getChild(groupPosition, position));
				}
			});

			int height;
			int stretchHeight;

			/*
			 * grid view 의 height 를 다시 측량해야 하는 일이 발생하므로, 아래와 같이 height 값을 구함.
			 */

			int itemHeight = gridAdapter.getItemHeight();
			// Rows are the item count divided by columns, rounded up: 7 items in 3 columns give 3
			// rows, and an empty group gives 0 rows.
			int rowNumber = (int) Math.ceil((double) allItemList.get(groupPosition).size()/(double)getColumnCount());

			int spacing = (int) convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
			int additionalHeight = 0;
			if(groupPosition+1 < getGroupTitleStringList().size()) {
				additionalHeight	= (int) convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing) * 2;
			}
			// Rows are separated by one spacing each, so 3 rows of 40 px with 8 px spacing give
			// 120 + 16 = 136, plus 16 more when another group follows.
			height = (itemHeight*rowNumber)+(spacing*(rowNumber-1)) + additionalHeight;
			// The last group gets one extra spacing at the bottom instead of the doubled spacing
			// the other groups get.
			if(groupPosition == getGroupTitleStringList().size()-1) {
				if(gridView != null) {
					spacing = (int) convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
					height += spacing;
				}
			}

			stretchHeight = height;

			/*
			 * grid view 를 확장해야 하는 상황이므로, 내부의 값을 가져와서 height 값을 수정함.
			 */
			ViewGroup.LayoutParams lp = convertView.getLayoutParams();
			if(lp == null) {
				/*
				 * AbsListView.LayoutParams : ListView 에 맞도록 된 LayoutParams.
				 */

				lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stretchHeight);	// set match parent as parent's width, stretchHeight as height;
			}
			// The height is set on every call, because a recycled convertView keeps the height
			// computed for whichever group used it before.
			lp.height = stretchHeight;		// set expanded layoutParams' height as stretchHeight;'

			// notify change
			convertView.setLayoutParams(lp);
			return convertView;
		}

		/**
		 * Each group has exactly one child: a single GridView row that holds all of that group's
		 * items.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getGroupTitleStringList().get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return getGroupTitleStringList().size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View relativeLayout = convertView;

			// getChildrenCount always returns 1, so this branch is never taken and every group
			// gets an inflated header.
			if(groupPosition == 0 && getChildrenCount(groupPosition)==0) {
				relativeLayout = new RelativeLayout(selfView.getContext());
			} else {
				relativeLayout = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(R.layout.group_head, null);
				TextView groupTitle = (TextView)relativeLayout.findViewById(R.id.textview);
				groupTitle.setText(getGroupTitleStringList().get(groupPosition));
				relativeLayout.setFocusable(true);

				boolean hideGroupTitle = false;
				/*
				 * 조건에 맞으면 group title 을 아예 hide 시켜버림.
				 */
				if( (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION) && (getGroupTitleStringList().size() == 1) ) {
					hideGroupTitle = true;
				}
				/*
				 * Descpription : Group 안에 child 값이 없을 경우 Group title(groupType, ex):From Data, Fill etc...) 을 gone 시킴.
				 */
				if( allItemList != null && allItemList.get(groupPosition) != null && allItemList.get(groupPosition).size() == 0 ) {
					hideGroupTitle = true;
				}

				if(hideGroupTitle) {
					groupTitle.setVisibility(View.GONE);
				}
				/*
				 * 첫 group 의 title 이 보일 때만 top padding 을 추가함.
				 */
				if(groupPosition == 0 && groupTitle.getVisibility() != View.GONE) {
					int topPadding = (int) relativeLayout.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
					relativeLayout.setPadding(0, topPadding, 0, 0);
				} else  {
					relativeLayout.setPadding(0, 0, 0, 0);
				}
			}
			return relativeLayout;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * 기본 GridView 의 adapter 를 상속한 custom adapter
	 */
	public class GridImageAdapter extends BaseAdapter {
		protected Context mContext;
		protected int index;

		public GridImageAdapter(Context c, int index) {
			mContext = c;
			this.index = index;
		}

		@Override
		public int getCount() {
			return allItemList.get(index).size();
		}

		@Override
		public GridItem getItem(int position) {
			return allItemList.get(index).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout linearLayout;
			if(convertView == null) {
				linearLayout = new LinearLayout(mContext);

				ImageView imageView = new ImageView(mContext);

				linearLayout.addView(imageView);
			} else {
				linearLayout = (LinearLayout) convertView;
			}
			// The image is set on every call, so a recycled view shows the image of this position.
			((ImageView) linearLayout.getChildAt(0)).setImageDrawable(CommonControl.getEnableStateDrawable(mActivity,getItem(position).imageResourceId));

			/*
			 * convertView(linear layout)의 minimum height 를 매번 설정함.
			 */
			linearLayout.setMinimumHeight(mItemMinimumHeight);

			linearLayout.setGravity(Gravity.CENTER);
			// The selected background is set for checked items and cleared for unchecked ones, so a
			// recycled view does not keep it.
			if(allItemList.get(index).get(position).mbChecked == true) {
				linearLayout.setBackgroundResource(R.color.gridview_item_selected_color);
			} else {
				linearLayout.setBackgroundResource(0);
			}

			return linearLayout;
		}

		public int getItemHeight() {
			int rv = 0;
			// The height is taken from the first item's drawable only, and every item in the group
			// is assumed to be that height, but never below mItemMinimumHeight. An empty group
			// returns 0.
			if(getCount() != 0) {
				Drawable circle;
				// Context.getDrawable exists only from API 21; older devices use the Resources
				// call.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					circle = mContext.getDrawable(getItem(0).imageResourceId);
				} else {
					circle = mContext.getResources().getDrawable(getItem(0).imageResourceId);
				}
				rv = circle.getIntrinsicHeight();

				// 첫 item 의 높이가 minimum height 보다 작으면 minimum height 를 사용함.
				int minimumHeight = mItemMinimumHeight;
				if(minimumHeight > rv) {
					rv = minimumHeight;
				}
			}

			return rv;
		}
	}

	/**
	 *  각각의 Grid Item 들이 가지고 있는 resource id, 현재 선택되었는지 여부를 가지고 있는 구조체
	 */
	public class GridItem {
		protected int imageResourceId;
		protected boolean mbChecked = false;

		public GridItem(int resourceId, boolean checked) {
			imageResourceId = resourceId;
			mbChecked = checked;
		}
	}
}
