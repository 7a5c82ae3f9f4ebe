/*
 * Fills each row of a non-clickable attendee list from UIAttendeeData and picks one of three
 * layouts by attendee id: an id of -2, a positive id, or any other id. getView reuses row views
 * through a holder stored in each view's tag, and bindHolder sets visibility, alpha, text and
 * thumbnail again on every call. Contact status comes from an optional contact list matched by
 * exact email, and the id given to setOwnerId marks the owner's row. The add-contact and
 * resend-invite buttons pass the row's attendee to an optional OnAttendeeListListener.
 */
package com.privenex.service.messaging.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.util.ArrayList;

public class AttendeeListViewAdapter extends ArrayAdapter<UIAttendeeData>{

	private Context m_oContext;
	private String mOwnerId;
	/**
	 * One downloader is shared by all rows, and each row with a positive id or an id of -2 hands
	 * it that row's thumbnail view.
	 */
	private ImageDownloader mDownloader = new ImageDownloader();
	private OnAttendeeListListener mListener;
	/**
	 * Stays null with the first constructor unless setContactItemList is called.
	 */
	private ArrayList<UiPoLinkContactItem> mContactItemList;
	/**
	 * Holds the row most recently built or fetched in getView; bindHolder gets the holder as a
	 * parameter, so this field only carries it between the two calls.
	 */
	private AttendeeListItemHolder mHolder;
	
	public interface OnAttendeeListListener {
		public void onClickResendEmail(UIAttendeeData data);
		public void onClickAddContacts(UIAttendeeData data);
	}
	
	public AttendeeListViewAdapter(Context context, ArrayList<UIAttendeeData> oContactListDataArray) {
		super(context, 0,oContactListDataArray);
	}
	
	public AttendeeListViewAdapter(Context context, ArrayList<UIAttendeeData> oContactListDataArray, ArrayList<UiPoLinkContactItem> contactItemList) {
		super(context, 0,oContactListDataArray);
		mContactItemList = contactItemList;
	}
	
	public void setOwnerId(String ownerId) {
		mOwnerId = ownerId;
	}

	public void setOnAttendeeListClickListener(OnAttendeeListListener listener) {
		mListener = listener;
	}
	
	/**
	 * Stores the list reference, and changes show only once rows are bound again, for example
	 * after notifyDataSetChanged.
	 */
	public void setContactItemList(ArrayList<UiPoLinkContactItem> contactItemList) {
		mContactItemList = contactItemList;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	/**
	 * Returning false for every position makes the rows themselves neither clickable nor
	 * selectable, so only the buttons inside a row react.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public UIAttendeeData getItem(int position) {
		return super.getItem(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated and its child views cached in a holder, while a recycled row gives
		// back the holder kept in its tag.
		if( convertView == null ) {
			mHolder = new AttendeeListItemHolder();
			convertView = buildHolder(mHolder);
		}
		else {
			mHolder = (AttendeeListItemHolder) convertView.getTag();
		}
		
		convertView.setTag(mHolder);
		bindHolder(mHolder,position);
		
		return convertView;
	}
	
	// Without a contact list every address counts as a contact.
	private boolean isInContacts(String email) {
		if(mContactItemList != null) {
			for(UiPoLinkContactItem data : mContactItemList) {
				if(email.equals(data.getEmail())) {
					return true;
				}
			}	
		} else {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the user name of the first contact whose email equals the given one, or null when
	 * there is no list or no match.
	 */
	private String getNameInContacts(String email) {
		if(mContactItemList != null) {
			for(UiPoLinkContactItem data : mContactItemList) {
				if(email.equals(data.getEmail())) {
					return data.getUserName();
				}
			}	
		} else {
			return null;
		}
		
		return null;
	}
	
	private void bindHolder(AttendeeListItemHolder holder, int position) {
		
		final UIAttendeeData info = getItem(position);
		
		// Set before the branches for every row, and the button is enabled only when
		// isAfterOneDayLastSendInviteTime is true.
		holder.mIbResendInvitedEmail.setEnabled(info.isAfterOneDayLastSendInviteTime());
		
		// Recycled views keep the settings of their last attendee, so each branch sets alpha and
		// visibility again. An id of -2 shows only the name and the thumbnail, with no email, link
		// icon or buttons.
		if(info.getId() == -2) {
			holder.mTvName.setVisibility(View.VISIBLE);
			holder.mTvEmail.setVisibility(View.GONE);
			holder.mIvLinkUser.setVisibility(View.GONE);
			
			holder.mIvThumb.setAlpha(1.0f);
			holder.mIvQuestion.setVisibility(View.GONE);
			holder.mIbAddContacts.setVisibility(View.GONE);
			holder.mRlResendInvitedEmail.setVisibility(View.GONE);
			
			holder.mTvName.setText(info.getAttendeeName());
			
			// The placeholder bitmap is decoded on each bind and given to the downloader as its
			// default image.
			Bitmap defaultImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
			
			// The download URL and the temp cache path both come from the id as a string, so id 42
			// uses "42" for both.
			String userId = Long.toString(info.getId());
			String imgUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
			String imgPath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
			
			mDownloader.download(userId, imgUrl, imgPath, holder.mIvThumb, defaultImg);
			
		} else if(info.getId() > 0) { // 등록 사용자.
			holder.mTvName.setVisibility(View.VISIBLE);
			holder.mTvEmail.setVisibility(View.VISIBLE);
			holder.mIvLinkUser.setVisibility(View.VISIBLE);
			
			// Compares mOwnerId with the id as a decimal string, so setOwnerId must get the same
			// form, such as "42" for id 42; a null owner id never matches.
			if(mOwnerId != null && mOwnerId.equals(Long.toString(info.getId()))) { // owner
				holder.mIvLinkUser.setImageResource(R.drawable.ico_me);
				holder.mIvThumb.setAlpha(1.0f);
				holder.mIvQuestion.setVisibility(View.GONE);
				holder.mRlResendInvitedEmail.setVisibility(View.GONE);
			} else { // 일반사용자.
				holder.mIvLinkUser.setImageResource(R.drawable.ico_polaris);
				// Non-contacts are dimmed to 0.2 alpha and get a question icon, and the resend
				// area shows the add-contact button while the resend button is hidden.
				if(!isInContacts(info.getEmail())) {
					holder.mIvThumb.setAlpha(0.2f);
					holder.mIvQuestion.setVisibility(View.VISIBLE);
					holder.mRlResendInvitedEmail.setVisibility(View.VISIBLE);
					holder.mIbAddContacts.setVisibility(View.VISIBLE);
					holder.mIbResendInvitedEmail.setVisibility(View.GONE);
					
				} else {
					holder.mIvThumb.setAlpha(1.0f);
					holder.mIvQuestion.setVisibility(View.GONE);
					holder.mRlResendInvitedEmail.setVisibility(View.GONE);
				}
			}
			
			
			holder.mTvName.setText(info.getAttendeeName());
			holder.mTvEmail.setText(info.getEmail());
			
			Bitmap defaultImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
			
			String userId = Long.toString(info.getId());
			String imgUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
			String imgPath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
			
			mDownloader.download(userId, imgUrl, imgPath, holder.mIvThumb, defaultImg);
			
		} else { // 외부사용자.
			// Ids that are neither -2 nor positive get no download, and the name line shows either
			// the contact name or the email.
			holder.mTvName.setVisibility(View.VISIBLE);
			holder.mIvLinkUser.setVisibility(View.GONE);
			
			if(!isInContacts(info.getEmail())) {
				holder.mIvThumb.setAlpha(0.2f);
				holder.mIvQuestion.setVisibility(View.VISIBLE);
				holder.mRlResendInvitedEmail.setVisibility(View.VISIBLE);
				holder.mIbAddContacts.setVisibility(View.VISIBLE);
				holder.mIbResendInvitedEmail.setVisibility(View.GONE);
				holder.mTvName.setText(info.getEmail());
				holder.mTvEmail.setVisibility(View.GONE);
			} else {
				holder.mIvThumb.setAlpha(1.0f);
				holder.mIvQuestion.setVisibility(View.GONE);
				holder.mRlResendInvitedEmail.setVisibility(View.VISIBLE);
				holder.mIbAddContacts.setVisibility(View.GONE);
				holder.mIbResendInvitedEmail.setVisibility(View.VISIBLE);	
				
				String userName = getNameInContacts(info.getEmail());
				// A blank contact name such as "  " counts as missing, so the email becomes the
				// name and the email line is hidden.
				if(userName == null || userName.trim().isEmpty()) {
					holder.mTvName.setText(info.getEmail());
					holder.mTvEmail.setVisibility(View.GONE);
				} else {
					holder.mTvName.setText(userName);
					holder.mTvEmail.setVisibility(View.VISIBLE);
					holder.mTvEmail.setText(info.getEmail());
				}
			}
			
			// Replaces whatever image the recycled view last held with the fixed placeholder.
			holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
		}
		
		// Listeners are set again on every bind so the captured info is this row's attendee,
		// otherwise a recycled row would report the attendee it showed before. Clicks do nothing
		// while no listener is set.
		holder.mIbAddContacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onClickAddContacts(info);
				}
			}
		});
		
		
		holder.mIbResendInvitedEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onClickResendEmail(info);
				}
			}
		});
		
	}
	
	/**
	 * Inflates the row layout with no parent and keeps its child views in the holder, so
	 * bindHolder needs no findViewById calls.
	 */
	private View buildHolder(AttendeeListItemHolder holder){
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(com.privenex.office.link.R.layout.message_attendeelist_layout_item, null);
		holder.mView = v;
		holder.mRlThumb = (RelativeLayout)v.findViewById(com.privenex.office.link.R.id.rlThumb);
		holder.mIvThumb = (ImageView)v.findViewById(com.privenex.office.link.R.id.ivThumb);
		holder.mIvQuestion = (ImageView)v.findViewById(R.id.ivQuestion);
		holder.mRlResendInvitedEmail = (RelativeLayout)v.findViewById(R.id.rlResendInviteEmail);
		holder.mIbResendInvitedEmail = (ImageButton)v.findViewById(R.id.ibResendInviteEmail);
		holder.mIbAddContacts = (ImageButton)v.findViewById(R.id.ibAddContacts);
		holder.mIvLinkUser = (ImageView)v.findViewById(R.id.ivLinkUser);
		holder.mTvName = (TextView)v.findViewById(com.privenex.office.link.R.id.tvPeopleName);
		holder.mTvEmail = (TextView)v.findViewById(com.privenex.office.link.R.id.tvPeopleEmail);
		return v;
	}
	
	/**
	 * Caches one row's child views, and one instance lives in each row view's tag.
	 */
	protected class AttendeeListItemHolder {
		View mView;
		RelativeLayout mRlThumb;
		RelativeLayout mRlResendInvitedEmail;
		ImageView mIvThumb;
		ImageView mIvQuestion;
		ImageView mIvLinkUser;
		ImageButton mIbResendInvitedEmail;
		ImageButton mIbAddContacts;
		TextView mTvName;
		TextView mTvEmail;
	}
}
