/*
 * Feeds an ExpandableListView with share groups as parent rows and each group's attendees as child
 * rows, all read from one TreeMap passed in by the caller. Group positions follow the map's key
 * order, which is rebuilt from the key set on every lookup, so each query sees the map's current
 * contents. Group rows and normal child rows reuse views through holder objects kept in each
 * view's tag. Attendees marked as empty get their own inflated layout. One click listener on every
 * group's cancel button reports the tapped group to the registered OnShareCancelListener.
 */
package com.privenex.service.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class ShareGroupInfoListAdapter extends BaseExpandableListAdapter
{
	/**
	 * Receives the group whose cancel button was tapped. It is registered through
	 * setOnShareCancelClickListener.
	 */
	public interface OnShareCancelListener
	{
		public void onClickShareCancel(UIGroupData groupData);
	}

	public class ShareGroupViewHolder
	{
		View mContainer;
		View mGroupInfoBG;
		TextView mTvGroupName;
		ImageView mIvOpenArrowIcon;
		ImageButton mIbShareCancel;
		TextView mTvAttendeeCount;
		View mTopDivider;
		View mBottomDivider;
	}

	public class ShareChildViewHolder
	{
		View mContainer;
		RelativeLayout mRlThumb;
		ImageView mIvThumb;
		ImageView mIvLinkUser;
		TextView mTvName;
		TextView mTvEmail;
		View mDivider;
		View mLastDivider;
	}

	/**
	 * These row types are returned by getChildType and must stay within 0 to
	 * getChildTypeCount()-1, because the list uses them to keep recycled child views of each kind
	 * apart.
	 */
	private static final int CHILD_TYPE_NORMAL = 0;
	private static final int CHILD_TYPE_EMPTY = 1;

	private final Activity mActivity;
	/**
	 * The map is held by reference, not copied, so its owner's later changes show up on the next
	 * query. getChild and getChildrenCount read each key's list directly, so every key needs a
	 * list.
	 */
	private TreeMap<UIGroupData, ArrayList<UIAttendeeData>> mGroupInfoData;
	private ImageDownloader mDownloader;
	/**
	 * Both holders are reassigned to the row being built on every getGroupView or getChildView
	 * call and carry nothing from one call to the next.
	 */
	private ShareGroupViewHolder mGroupHolder;
	private ShareChildViewHolder mChildHolder;

	private OnShareCancelListener mShareCancelListener;

	public ShareGroupInfoListAdapter (Activity activity, TreeMap<UIGroupData, ArrayList<UIAttendeeData>> groupInfoData)
	{
		mActivity = activity;
		mGroupInfoData = groupInfoData;
		mDownloader = new ImageDownloader();
	}

	public void setOnShareCancelClickListener(OnShareCancelListener shareCancelClickListener)
	{
		mShareCancelListener = shareCancelClickListener;
	}

	@Override
	public boolean hasStableIds ()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable (int groupPosition, int childPosition)
	{
		return false;
	}

	@Override
	public Object getGroup (int groupPosition)
	{
		return getGroupInfo(groupPosition);
	}

	@Override
	public long getGroupId (int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public int getGroupCount ()
	{
		// A fresh key array is built only to count it, so each call costs time in proportion to
		// the number of groups.
		Object[] keyObjects = getKeySet();

		return keyObjects.length;
	}

	@Override
	public Object getChild (int groupPosition, int childPosition)
	{
		UIGroupData groupData = getGroupInfo(groupPosition);
		Object o;
		if(groupData == null) {
			o = null;
		}else {
			ArrayList<UIAttendeeData> attendeeList = mGroupInfoData.get(groupData);

			// childPosition must lie inside this group's attendee list.
			o = attendeeList.get(childPosition);
		}

		return o;
	}

	@Override
	public long getChildId (int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public int getChildrenCount (int groupPosition)
	{
		UIGroupData groupData = getGroupInfo(groupPosition);
		int i;
		if(groupData == null) {
			i = 0;
		}else {
			ArrayList<UIAttendeeData> attendeeList = mGroupInfoData.get(groupData);

			i = attendeeList.size();
		}

		return i;
	}

	@Override
	public int getChildTypeCount()
	{
		return 2;
	}

	@Override
	public int getChildType (int groupPosition, int childPosition)
	{
		UIAttendeeData attendeeData = (UIAttendeeData)getChild(groupPosition , childPosition);

		// An attendee whose id equals -1000 gets the empty-row layout. Any other id, including 0
		// and other negatives, is a normal row.
		return attendeeData.getId() == -1000 ? CHILD_TYPE_EMPTY : CHILD_TYPE_NORMAL;
	}

	/**
	 * Maps a position to the key at that index in ascending key order. With keys A<B<C, position 1
	 * gives B and position 3 gives null, which getChild and getChildrenCount turn into null and 0.
	 */
	private UIGroupData getGroupInfo(int groupPosition)
	{
		Object[] tempGroupList = getKeySet();
		if(groupPosition >= tempGroupList.length) {
			return null;
		}else {
			return (UIGroupData)tempGroupList[groupPosition];
		}
	}

	/**
	 * Copies the keys into an array in the TreeMap's ascending order. The array is made again for
	 * each lookup and never cached.
	 */
	private Object[] getKeySet()
	{
		Set<UIGroupData> keys = mGroupInfoData.keySet();
		Object[] keyArray = keys.toArray();

		return keyArray;
	}

	@Override
	public View getGroupView (int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		View resultView = convertView;
		// A recycled view already carries its holder in its tag. Only a new view is inflated and
		// has its children looked up.
		if(convertView == null) {
			mGroupHolder = new ShareGroupViewHolder();
			resultView = buildGroupHolder(mGroupHolder);
		}else {
			mGroupHolder = (ShareGroupViewHolder)convertView.getTag();
		}

		// The tag is set in both branches so the next recycle of this view finds its holder.
		resultView.setTag(mGroupHolder);
		bindGroupHolder(mGroupHolder, groupPosition, isExpanded);

		return resultView;
	}

	private View buildGroupHolder(ShareGroupViewHolder groupHolder)
	{
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.list_item_share_info_group, null);
		groupHolder.mContainer = (RelativeLayout)layout.findViewById(R.id.rlContainer);
		groupHolder.mGroupInfoBG = layout.findViewById(R.id.groupInfoBG);
		groupHolder.mTvGroupName = (TextView)layout.findViewById(R.id.tvGroupName);
		groupHolder.mIvOpenArrowIcon = (ImageView)layout.findViewById(R.id.ivOpenArrow);
		groupHolder.mIbShareCancel = (ImageButton)layout.findViewById(R.id.ibShareCancel);
		groupHolder.mTvAttendeeCount = (TextView)layout.findViewById(R.id.tvAttendeeCount);
		groupHolder.mTopDivider = layout.findViewById(R.id.topDivider);
		groupHolder.mBottomDivider = layout.findViewById(R.id.bottomDivider);

		return layout;
	}

	private void bindGroupHolder(ShareGroupViewHolder holder, int groupPosition, boolean isExpanded)
	{
		// The position must be in range, since a null group would fail on the next line.
		UIGroupData groupData = (UIGroupData)getGroup(groupPosition);

		holder.mTvGroupName.setText(groupData.getGroupTitle());

		// An expanded group always shows its bottom divider. A collapsed one shows it only when it
		// is the last group: with 3 groups, position 2 shows it and position 1 hides it.
		if(isExpanded) {
			holder.mGroupInfoBG.setBackgroundColor(Color.WHITE);
			holder.mIvOpenArrowIcon.setBackgroundResource(R.drawable.ico_unfold_selector);
			holder.mBottomDivider.setVisibility(View.VISIBLE);
		}else {
			holder.mGroupInfoBG.setBackgroundResource(R.drawable.list_item_share_info_group_bg);
			holder.mIvOpenArrowIcon.setBackgroundResource(R.drawable.ico_fold_selector);

			if(getGroupCount() - 1 == groupPosition) {
				holder.mBottomDivider.setVisibility(View.VISIBLE);
			}else {
				holder.mBottomDivider.setVisibility(View.GONE);
			}
		}

		// The count is shown only when the group reports attendees. The text is the size of the
		// child list from getChildrenCount, not getAttendeeCount.
		if(groupData.getAttendeeCount() > 0) {
			holder.mTvAttendeeCount.setVisibility(View.VISIBLE);
			holder.mTvAttendeeCount.setText(""+getChildrenCount(groupPosition));
		}else {
			holder.mTvAttendeeCount.setVisibility(View.GONE);
		}

		// The button is made non-focusable so it does not take focus from the row, which lets a
		// tap on the group row still expand or collapse it. The tag carries the group for the
		// shared listener.
		holder.mIbShareCancel.setFocusable(false);
		holder.mIbShareCancel.setTag(groupData);
		holder.mIbShareCancel.setOnClickListener(mShareCancelClickListener);
	}

	/**
	 * One listener serves every row and reads the group from the button's tag. It does nothing
	 * until setOnShareCancelClickListener has been called. As an instance-field initializer it is
	 * assigned before the constructor body runs, so it is set before any row binds.
	 */
	private View.OnClickListener mShareCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
			if(mShareCancelListener != null) {
				UIGroupData groupData = (UIGroupData)v.getTag();
				mShareCancelListener.onClickShareCancel(groupData);
			}
		}
	};

	@Override
	public View getChildView (int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		View resultView;
		// Normal rows use the holder pattern. Empty rows ignore convertView and inflate a fresh
		// layout each time, and getChildType keeps the list from passing a row of one type to the
		// other.
		if(getChildType(groupPosition, childPosition) == CHILD_TYPE_NORMAL) {
			resultView = convertView;
			if(resultView == null) {
				mChildHolder = new ShareChildViewHolder();
				resultView = buildChildHolder(mChildHolder);
			}else {
				mChildHolder = (ShareChildViewHolder)convertView.getTag();
			}

			resultView.setTag(mChildHolder);
			bindChildHolder(mChildHolder, groupPosition, childPosition);

		}else {
			LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			resultView = inflater.inflate(R.layout.list_item_share_info_child_empty, null);
		}

		return resultView;
	}

	private View buildChildHolder(ShareChildViewHolder childHolder)
	{
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_share_info_child, null);

		childHolder.mContainer = view;
		childHolder.mRlThumb = (RelativeLayout)view.findViewById(R.id.rlThumb);
		childHolder.mIvThumb = (ImageView)view.findViewById(R.id.ivThumb);
		childHolder.mIvLinkUser = (ImageView)view.findViewById(R.id.ivLinkUser);

		childHolder.mTvName = (TextView)view.findViewById(R.id.tvAttendeeName);
		childHolder.mTvEmail = (TextView)view.findViewById(R.id.tvAttendeeEmail);
		childHolder.mDivider = view.findViewById(R.id.divider);
		childHolder.mLastDivider = view.findViewById(R.id.lastDivider);

		return view;
	}

	private void bindChildHolder(ShareChildViewHolder childHolder, int groupPosition, int childPosition)
	{
		UIAttendeeData info = (UIAttendeeData)getChild(groupPosition, childPosition);

		// Only the last child of a group hides its inner divider, and only the last child of the
		// last group shows lastDivider. With 2 groups of 3 attendees, child 2 of group 1 shows
		// lastDivider and child 2 of group 0 shows neither.
		if(getChildrenCount(groupPosition) - 1 == childPosition) {
			childHolder.mDivider.setVisibility(View.GONE);
			if(getGroupCount() - 1 == groupPosition) {
				childHolder.mLastDivider.setVisibility(View.VISIBLE);
			}else {
				childHolder.mLastDivider.setVisibility(View.GONE);
			}

		}else {
			childHolder.mDivider.setVisibility(View.VISIBLE);
			childHolder.mLastDivider.setVisibility(View.GONE);
		}

		// For a positive id, the thumbnail download URL and cache file path are both derived from
		// the user id. The downloader gets the target ImageView and the default photo bitmap,
		// which is decoded anew on each bind.
		if(info.getId() > 0) {
			childHolder.mTvName.setVisibility(View.VISIBLE);
			childHolder.mTvEmail.setVisibility(View.VISIBLE);
			childHolder.mIvLinkUser.setVisibility(View.VISIBLE);

			childHolder.mTvName.setText(info.getAttendeeName());
			childHolder.mTvEmail.setText(info.getEmail());

			Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.photo_friends_none);
			String userId = Long.toString(info.getId());
			String downloadUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
			String filePath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");

			mDownloader.download(userId, downloadUrl, filePath, childHolder.mIvThumb, bm);
		}else {
			childHolder.mTvName.setVisibility(View.VISIBLE);
			childHolder.mIvLinkUser.setVisibility(View.GONE);
			if(TextUtils.isEmpty(info.getAttendeeName()) == false) {
				childHolder.mTvEmail.setVisibility(View.VISIBLE);
				childHolder.mTvName.setText(info.getAttendeeName());
				childHolder.mTvEmail.setText(info.getEmail());
			}else {
				childHolder.mTvEmail.setVisibility(View.GONE);
				childHolder.mTvName.setText(info.getEmail());
			}

			childHolder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
		}
	}
}
