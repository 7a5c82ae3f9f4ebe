/*
 * An expandable list of share attendees, grouped into view (authority 1) and edit (authority 2).
 * updateAttendeeList sorts attendees into two lists, and updateGroupList adds a header label for
 * each list that is not empty, with view first. Each child row gets a spinner backed by
 * mModeItems, which makeModeItem fills and which every row shares. Spinner picks and the
 * limited-member dialog report to IAuthChangeListener. The static group labels are also the keys
 * that map a group position to its list.
 */
package com.privenex.service.share.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.share.fragment.FmtPOShareInfo.UICoworkAttendee;
import com.privenex.util.ImageDownloader;

import java.util.ArrayList;

public class ExAttendeeListAdapter extends BaseExpandableListAdapter {

	/**
	 * These are static and overwritten by each constructor. Group lookups compare against them, so
	 * they must match the strings stored in mGroupList.
	 */
	public static String GROUP_VIEW;
	public static String GROUP_EDIT;

	/**
	 * Holds at most one copy of each label. Its order sets each group's position.
	 */
	public ArrayList<String> mGroupList = new ArrayList<String>();
	public ArrayList<UICoworkAttendee> mViewList = new ArrayList<UICoworkAttendee>();
	public ArrayList<UICoworkAttendee> mEditList = new ArrayList<UICoworkAttendee>();
	protected ArrayList<String> mModeItems = new ArrayList<String>();
	public Activity mActivity;
	protected ShareAttendeeChildHolder mChildHolder;
	protected ShareAttendeeHeaderHolder mHeaderHolder;
	protected ImageDownloader mDownLoader;
	public boolean showSpinner = true;

	public FmFileItem mFileItem;

	public interface IAuthChangeListener {
		public void onAuthChanged(int position, ShareAttendeeChildHolder item);
	}

	public IAuthChangeListener mListener;

	public ExAttendeeListAdapter(Activity aActivity, IAuthChangeListener aListener, FmFileItem fileItem) {

		mDownLoader = new ImageDownloader();
		mActivity = aActivity;
		mListener = aListener;
		mFileItem = fileItem;
		GROUP_VIEW = mActivity.getString(R.string.enableView);
		GROUP_EDIT = mActivity.getString(R.string.enableEdit);
	}

	/**
	 * Builds the shared options: view, then edit when the file is a PO-format file and either
	 * owned or aAuth is 2, then remove. A non-PO file gives [view, remove], so position 1 there is
	 * remove. Otherwise [view, edit, remove] puts remove at position 2.
	 */
	public void makeModeItem(int aAuth) {

		mModeItems.clear();
		mModeItems.add(mActivity.getString(R.string.enableView));

		if (mFileItem.isPOFormatFileType() && (mFileItem.isMyFile || aAuth==2)) {
			mModeItems.add(mActivity.getString(R.string.enableEdit));
		}

		mModeItems.add(mActivity.getString(R.string.share_remove));
	}

	/**
	 * Appends without clearing, so calling this twice with the same list doubles the rows unless
	 * clearList runs between. Authorities other than 1 and 2 are dropped: a list with authorities
	 * 1, 2 and 0 gives one view row and one edit row.
	 */
	public void updateAttendeeList(ArrayList<UICoworkAttendee> aList) {		
		for(UICoworkAttendee attendee : aList) {
			if(attendee.attendee.authority == 1) {
				mViewList.add(attendee);
			} else if(attendee.attendee.authority == 2) {
				mEditList.add(attendee);
			}
		}
		updateGroupList();
	}

	/**
	 * The view label goes to index 0, so it comes before edit whatever the call order. Labels stay
	 * until clearList, even if their list empties.
	 */
	public void updateGroupList() {

		if(mViewList.size() > 0) {
			if(!mGroupList.contains(GROUP_VIEW))
				mGroupList.add(0, GROUP_VIEW);
		}
		if(mEditList.size() > 0) {
			if(!mGroupList.contains(GROUP_EDIT))
				mGroupList.add(GROUP_EDIT);
		}

	}

	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A label that matches neither constant has no children.
		if(mGroupList.get(groupPosition).equals(GROUP_VIEW))
			return mViewList.size();
		else if(mGroupList.get(groupPosition).equals(GROUP_EDIT))
			return mEditList.size();
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if(mGroupList.get(groupPosition).equals(GROUP_VIEW))
			return mViewList.get(childPosition);
		else if(mGroupList.get(groupPosition).equals(GROUP_EDIT))
			return mEditList.get(childPosition);
		return null;
	}

	/**
	 * Every id is 0 and hasStableIds is false, so the list view does not key on ids.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Inflates a new header on every call and ignores convertView. No label text is set on it
		// here.
		LayoutInflater localLayoutInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return localLayoutInflater.inflate(R.layout.fmt_po_share_attendee_group, null);
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View view;
		// groupPosition is written only when a row is inflated, so a recycled holder may keep the
		// group of an earlier row.
		if(convertView == null) {
			mChildHolder = new ShareAttendeeChildHolder();
			view = buildCoworkItem(mChildHolder, groupPosition);
		} else {
			view = convertView;
			mChildHolder = (ShareAttendeeChildHolder)view.getTag();
		}

		view.setTag(mChildHolder);

		bindChildHolder(mChildHolder, groupPosition, childPosition);

		return view;

	}

    private View buildCoworkItem(ShareAttendeeChildHolder aHolder, int groupPosition) {


        LayoutInflater localLayoutInflater = LayoutInflater.from(mActivity);
        View view = localLayoutInflater.inflate(R.layout.fmt_po_share_attendee_child, null);
        aHolder.mView = view;
        aHolder.mRlAttendee = (RelativeLayout)view.findViewById(R.id.rlAttendee);
        aHolder.mIvThumb = (ImageView)view.findViewById(R.id.ivAttendeeThumb);
        aHolder.mIvLinkUser = (ImageView)view.findViewById(R.id.ivAttendeeLinkUser);
        aHolder.mSpMode = (Spinner) view.findViewById(R.id.spAttendeeMode);
        aHolder.mTvEmail = (TextView)view.findViewById(R.id.tvAttendeeCoworkEmail);
        aHolder.mTvName = (TextView)view.findViewById(R.id.tvAttendeeCoworkName);
		aHolder.mTvLimit = (TextView)view.findViewById(R.id.tvNoMember);

		aHolder.groupPosition = groupPosition;
		return view;

    }

	private void bindChildHolder(final ShareAttendeeChildHolder childHolder, int groupPosition, int childPosition) {

		UICoworkAttendee coworkItem = new UICoworkAttendee();
		if(mGroupList.get(groupPosition).equals(GROUP_VIEW)) {
			coworkItem = mViewList.get(childPosition);
			childHolder.attendeeInfo = mViewList.get(childPosition);
		} else if(mGroupList.get(groupPosition).equals(GROUP_EDIT)) {
			coworkItem = mEditList.get(childPosition);
			childHolder.attendeeInfo = mEditList.get(childPosition);
		}

		// Each bind creates a new spinner adapter over the shared mModeItems. count is reset so
		// the setSelection call further down is not reported as a user change.
		AttendeeSpinnerAdapter spinnerAdapter = new AttendeeSpinnerAdapter(mActivity, R.layout.list_item_file_share_spinner_mode, mModeItems, coworkItem.attendee.authority);
		childHolder.count = 0;
		childHolder.mSpMode.setAdapter(spinnerAdapter);

		// Limited attendees get a notice instead of the spinner. Confirming its dialog reports
		// position 2, the index of remove in a three-item list.
		if(coworkItem.isLimited) {
			childHolder.mSpMode.setVisibility(View.GONE);
			childHolder.mTvLimit.setVisibility(View.VISIBLE);
			childHolder.mTvLimit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = mActivity.getString(R.string.shareFileInfoNotTeamMemberDesc);
					String content = mActivity.getString(R.string.shareFileInfoPopupDesc, childHolder.mTvName.getText());

					Dialog dialog = DlgFactory.createDefaultDialog(
							mActivity,
							title,
							0,
							content,
							mActivity.getString(R.string.chat_resend_delete),
							mActivity.getString(R.string.cancel),
							"",
							false,
							new DialogListener() {
								@Override
								public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nItemPosition) {
									if (bPositive) {
										mListener.onAuthChanged(2, childHolder);
									}
								}
							});
					dialog.show();
				}
			});
		} else {
			childHolder.mTvLimit.setVisibility(View.GONE);
			// The holder goes into the spinner's tag so the shared listener can find its row.
			childHolder.mSpMode.setTag(childHolder);
			childHolder.mSpMode.setOnItemSelectedListener(mModeChangeListener);
			if(showSpinner) {
				childHolder.mSpMode.setVisibility(View.VISIBLE);
			} else {
				childHolder.mSpMode.setVisibility(View.GONE);
			}
		}


		// The row opens the spinner only while the spinner is visible. Otherwise the row is
		// disabled.
		if(childHolder.mSpMode.getVisibility() == View.VISIBLE) {
			childHolder.mRlAttendee.setEnabled(true);
			childHolder.mRlAttendee.setOnClickListener(mModeChangeClickListener);
		} else {
			childHolder.mRlAttendee.setEnabled(false);
		}
		childHolder.mRlAttendee.setTag(childHolder);

		// Authority 0 hides the spinner, 1 selects position 0 and 2 selects position 1. In [view,
		// edit, remove] position 1 is edit.
		int auth = coworkItem.attendee.authority;
		if(auth == 0) {
			childHolder.mSpMode.setVisibility(View.GONE);
		} else if(auth == 1) {
			childHolder.mSpMode.setSelection(0);
		} else if(auth == 2) {
			childHolder.mSpMode.setSelection(1);
		}

		// With no name, the part of the email before the first @ is shown as the name. For
		// local@domain that is local.
		if(TextUtils.isEmpty(coworkItem.attendee.name)) {
			childHolder.mTvEmail.setText(coworkItem.attendee.email);
			childHolder.mTvName.setText(coworkItem.attendee.email.split("@")[0]);
		} else {
			childHolder.mTvEmail.setText(coworkItem.attendee.email);
			childHolder.mTvName.setText(coworkItem.attendee.name);
		}

		// The icon is reset on every bind because rows are recycled. The own-user icon is used
		// when the email matches the signed-in user's email, ignoring case.
		childHolder.mIvLinkUser.setImageResource(R.drawable.ico_polaris);
		if(coworkItem.attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail()))
			childHolder.mIvLinkUser.setImageResource(R.drawable.ico_me);
		childHolder.mIvLinkUser.setVisibility(coworkItem.attendee.member ? View.VISIBLE : View.GONE);
		// Non-members get the placeholder photo. Members get an async download keyed by userId and
		// cached in a per-user path, with the placeholder shown while it loads.
		if(!coworkItem.attendee.member) {
			childHolder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
		} else {
			Bitmap aLoadingImg = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.photo_friends_none);
			String userId = coworkItem.attendee.userId;
			String url = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
			String cachePath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
			mDownLoader.download(userId, url, cachePath, childHolder.mIvThumb, aLoadingImg);
		}

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * The total of both lists, which is not the number of groups.
	 */
	public int getChildCount() {
		return mViewList.size() + mEditList.size();
	}

	private AdapterView.OnItemSelectedListener mModeChangeListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			ShareAttendeeChildHolder childHolder = (ShareAttendeeChildHolder)parent.getTag();
			// The count lives on the holder and is never reset here. Each bind resets it, so the
			// first selection after a bind is not reported.
			childHolder.count++;

			// the first selection comes from the initial setSelection, not from the user
			if(childHolder.count > 1) {
				// position indexes mModeItems, so what it means depends on which items
				// makeModeItem added.
				mListener.onAuthChanged(position, childHolder);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	private View.OnClickListener mModeChangeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ShareAttendeeChildHolder childHolder = (ShareAttendeeChildHolder)v.getTag();
			// Opens the spinner's dropdown, so tapping anywhere on the row works like tapping the
			// spinner.
			childHolder.mSpMode.performClick();
		}
	};

	/**
	 * mModeItems is left alone here and is rebuilt only by makeModeItem.
	 */
	public void clearList() {
		mViewList.clear();
		mEditList.clear();
		mGroupList.clear();
	}

	public class ShareAttendeeHeaderHolder {
		public TextView mTitle;
	}

	/**
	 * One per row view. It is stored as the tag of the row, the spinner and mRlAttendee.
	 */
	public class ShareAttendeeChildHolder {
		public View mView;
		/**
		 * Counts selection callbacks since the last bind.
		 */
		public int count = 0;
		public ImageView mIvThumb;
		public ImageView mIvLinkUser;
		public Spinner mSpMode;
		public TextView mTvEmail;
		public TextView mTvName;

		public TextView mTvLimit;

		private RelativeLayout mRlAttendee;
		public int groupPosition = 0;
		public UICoworkAttendee attendeeInfo;
	}
}
