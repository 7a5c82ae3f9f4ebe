/*
 * Shows a list of message groups in which position 0 is a placeholder row and every later position
 * is a normal group row. At position 0, a group id of DUMMY_ADD_GROUP selects the add-group
 * layout, and any other id selects a notice for unverified users, built as HTML with an inline
 * arrow icon. Each other position gets its widgets gathered into a GroupListItemHolder by
 * buildHolder and filled by the inner GroupListItemHolderBinder. The binder reads the adapter's
 * owner id, image downloader and context. setOwnerId should be called before rows bind, since
 * thumbnails skip the attendee whose id matches it.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FmtGroupListAdapter extends ArrayAdapter<UIGroupData>{

	
	/**
	 * One downloader shared by all rows; each request passes the target ImageView and a fallback
	 * bitmap.
	 */
	private ImageDownloader mDownLoader = new ImageDownloader();
	/**
	 * Holds only the holder of the most recently built row, while each row keeps its own holder as
	 * its view tag.
	 */
	private GroupListItemHolder mHolder;
	private GroupListItemHolderBinder mBinder;
	/**
	 * Layout resource given to the constructor and inflated by buildHolder for every normal group
	 * row.
	 */
	private int mLayoutId;
	/**
	 * Compared with attendee ids as decimal strings, so while it is null no attendee is skipped.
	 */
	private String mOwnerId;
	public static final int DUMMY_ADD_GROUP = -1;	//그룹 추가 버튼
	/**
	 * Attendee id that bindThumbnail accepts for a thumbnail even though it is not positive.
	 */
	public static final int DUMMY_UNVERIFIED = -2;
	
	public FmtGroupListAdapter(Context context, int resource, List<UIGroupData> list) {
		super(context, resource, list);
		mLayoutId = resource;
		mBinder = new GroupListItemHolderBinder(context);
	}

	public void setOwnerId(String id) {
		mOwnerId = id;
	}
	
	@Override
	public UIGroupData getItem(int position) {
		return super.getItem(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View localView;
		
		// Position 0 is never bound as a group, whatever item it holds.
		if(position == 0)
		{
			if(getItem(position).getGroupId() == DUMMY_ADD_GROUP) {
				localView = LayoutInflater.from(getContext()).inflate(R.layout.message_grouplist_layout_add_group_item, null);
			}
			else {
				localView = LayoutInflater.from(getContext()).inflate(R.layout.message_grouplist_layout_unverified_item, null);
				
				TextView tvSummary = (TextView)localView.findViewById(R.id.tvSummary);
				TextView tvDesc = (TextView)localView.findViewById(R.id.tvDesc);
				
				int count = 0;
    		    // The count comes from the message manager's group list rather than from this
    		    // adapter's items, and a null list counts as 0.
    		    ArrayList<UIGroupData> droupList = PoLinkMessageManager.getInstance().getData().getGroupList();
    		    if(droupList != null)
    		    	count = droupList.size();
				
				tvSummary.setText(getContext().getString(R.string.unverifiedGroupExist,count));
				
				//미인증 안내 문구 처리
				
			    String desc;
			    // isOrangeProUser picks between two description strings, while the button label is
			    // the same for both.
			    if(PoLinkUserInfo.getInstance().isOrangeProUser())
			    	desc  = getContext().getResources().getString(R.string.DMFI_orange_unverifiedDesc);
			    else
			    	desc  = getContext().getResources().getString(R.string.unverifiedDesc);
			    
			    String btn = getContext().getResources().getString(R.string.userstate_unverified_btn);
				
				// Resolves only the img source "icon", returning the arrow drawable bounded to its
				// intrinsic width and height; any other source gets null.
				Html.ImageGetter imgGetter = new Html.ImageGetter() 
		    	{
	                public Drawable getDrawable(String source) {
	                    Drawable drawable = null;
	                    if (source.equals("icon")) {
	                    	drawable = getContext().getResources().getDrawable(R.drawable.btn_arrow_n);
	                    	drawable.setBounds(0,0,
		                    		drawable.getIntrinsicWidth(),
		                    		drawable.getIntrinsicHeight()
		                    		);
	                    }
	                    
	                    return drawable;
	                }
		    	};
		    	
		    	// Wraps the description, and the underlined button label, in font tags so
		    	// Html.fromHtml colours them, then appends the icon tag after them.
		    	desc = "<font color='#ffffff'>"+desc+"</font>";
		    	btn = "<font color='#5ac3ff'><u>"+btn+"</u></font>";
		    	Spanned span = Html.fromHtml(desc + " " + btn + "<img src='icon'>", imgGetter, null);
		    	tvDesc.setText(span);
			}
		}
		else
		{
			// Every normal row inflates a new view and a new holder; convertView is not used.
			mHolder = new GroupListItemHolder();
			localView = buildHolder(mHolder);
			localView.setTag(mHolder);
			bindHolder(mHolder, position);	
		}
		
		return localView;
	}
	
	
	private void bindHolder(GroupListItemHolder holder, int position) {
		UIGroupData info = getItem(position);

		mBinder.bindHolder(holder, info);
	}
	
	private View buildHolder(GroupListItemHolder holder) {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(mLayoutId, null);
		holder.mView = view;
		holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
		holder.mIvFrame = (ImageView) view.findViewById(R.id.ivFrame);
		holder.mTvLastUpdateTime = (TextView) view.findViewById(R.id.tvLastUpdateTime);
		holder.mTvGroupCount = (TextView) view.findViewById(R.id.tvGroupCount);
		holder.mTvNewMsgCount = (TextView) view.findViewById(R.id.tvNewMsgCount);
		holder.mTvGroupTitle = (TextView) view.findViewById(R.id.tvGroupTitle);
		holder.mTvLastMessage = (TextView) view.findViewById(R.id.tvLastMessage);
		return view;
	}	
	
	
	public class GroupListItemHolder {
		View mView;
		ImageView mIvThumb;
		ImageView mIvFrame;
		TextView mTvLastUpdateTime;
		TextView mTvGroupCount;
		TextView mTvNewMsgCount;
		TextView mTvGroupTitle;
		TextView mTvLastMessage;
	}
	
	public class GroupListItemHolderBinder {
		protected Context mContext;
		protected View.OnClickListener mClickListener;
		
		public GroupListItemHolderBinder(Context context) {
			this.mContext = context;
		}
		
		/**
		 * Message text and time are both read from getLastMessageData, so it must be non-null for
		 * every real group.
		 */
		public void bindHolder(GroupListItemHolder holder, final UIGroupData groupItem) {
			bindThumbnail(holder, groupItem);
			holder.mTvGroupTitle.setText(groupItem.getGroupTitle());
			holder.mTvLastMessage.setText(groupItem.getLastMessageData().getMessage());
			holder.mTvNewMsgCount.setText(groupItem.getNewMsgCount()+"");
			holder.mTvGroupCount.setText(groupItem.getAttendeeCount()+"");
			// Times are multiplied by 1000 as a long, turning seconds into milliseconds; for
			// example, 90 becomes 90000.
			holder.mTvLastUpdateTime.setText(convertLastUpdateTime(groupItem.getLastMessageData().getTime() * 1000L));		
			// The unread badge shows only when the count is above zero.
			if(groupItem.getNewMsgCount() > 0)
				holder.mTvNewMsgCount.setVisibility(View.VISIBLE);
			else
				holder.mTvNewMsgCount.setVisibility(View.GONE);
		}

		private void bindThumbnail(GroupListItemHolder holder, final UIGroupData groupItem) {

			// Groups of three or more attendees get the fixed group picture instead of a member
			// photo.
			if(groupItem.getAttendeeCount() >= 3){
				holder.mIvThumb.setImageResource(R.drawable.photo_chat_group);
			}else{
				String userid = null;
				// Keeps the last matching attendee in list order, so with several other members
				// the later one wins.
				for(UIAttendeeData memberData : groupItem.getAttendeeList()){
					if(!Long.toString(memberData.getId()).equals(mOwnerId)){
						// Ids of zero or below are skipped, except DUMMY_UNVERIFIED.
						if(memberData.getId() > 0 || memberData.getId() == FmtGroupListAdapter.DUMMY_UNVERIFIED){
							userid = Long.toString(memberData.getId());
						}
					}
				}
				if(!TextUtils.isEmpty(userid)){
					// Fallback bitmap for the downloader, decoded from resources on every bind.
					Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_chat_none);
					String url = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userid);
					// Cache path built from the user id and a fixed file name.
					String defaultdir = PoLinkFileUtil.makePoLinkTempPath(userid, "userThumbnailcache.png");
					mDownLoader.download(userid, url, defaultdir, holder.mIvThumb, bm);
				}else{
					holder.mIvThumb.setImageResource(R.drawable.photo_chat_none);
				}
				

			}

		}
		/**
		 * Returns only the time in the device's time format when the timestamp falls on today's
		 * calendar day, and the date in the device's date format otherwise. For example, a message
		 * from earlier today shows its time, while one from yesterday shows its date.
		 */
		private String convertLastUpdateTime(long mills) {
		
			Calendar calendar = Calendar.getInstance();
			Calendar targetcalendar = Calendar.getInstance();		
			targetcalendar.setTimeInMillis(mills);
			
			int year					= calendar.get(Calendar.YEAR) ;
			int targetyear				= targetcalendar.get(Calendar.YEAR);
			int dayOfYear				= calendar.get(Calendar.DAY_OF_YEAR);
			int targetdayOfYear		 	= targetcalendar.get(Calendar.DAY_OF_YEAR);
			
			DateFormat dateFormat 		= android.text.format.DateFormat.getDateFormat(getContext());
			DateFormat timeFormat 		= android.text.format.DateFormat.getTimeFormat(getContext());
			Date date 					= new Date(mills);
			
			// Year and day of year are compared together, so the same day number in another year
			// still shows a date.
			if(year == targetyear && dayOfYear == targetdayOfYear)
				return timeFormat.format(date);
			else
				return dateFormat.format(date);
		}
		
		@SuppressWarnings("unused")
		private void resizeThumbLayout(ImageView iv, int dpWidth, int dpHeight) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			params.width = convertDpToPixel(dpWidth);
			params.height = convertDpToPixel(dpHeight);
			iv.setLayoutParams(params);
		}		
		
		private int convertDpToPixel(int dp) {
	        float px = dp * Resources.getSystem().getDisplayMetrics().density;
	        return (int)px;
	    }
	}

}
