/*
 * Fills each row of a contact address list from a UiPoLinkContactItem held by the ArrayAdapter.
 * getView builds or reuses a row and its view holder. bindHolder then sets the name, falling back
 * to the email, and the email itself. It also sets an icon whose visibility follows the item's
 * user flag, a profile thumbnail fetched by user id and a background chosen by status. When a
 * search key is set, its first case-insensitive match in the name and the email is coloured.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.util.List;

public class FmtAddressListAdapter extends ArrayAdapter<UiPoLinkContactItem>
{

	private AddressListItemHolder mHolder;
	private ImageDownloader mDownLoader = new ImageDownloader();
	private String mSearchKey;
	
	protected class AddressListItemHolder
	{
		RelativeLayout mRlThumb;
		ImageView mIvThumb;
		ImageView mIvFrame;
		ImageView mIvLinkUser;
		TextView mTvName;
		TextView mTvEmail;
		View mView;
	}

	public FmtAddressListAdapter(Context context, int resource, List<UiPoLinkContactItem> object)
	{
		super(context, resource, object);
	}

	public void setSearchKey(String search)
	{
		mSearchKey = search;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View localView;
		if(convertView == null)
		{
			mHolder = new AddressListItemHolder();
			localView = buildHolder(mHolder, parent);
		}
		else
		{
			localView = convertView;
			mHolder = (AddressListItemHolder) localView.getTag();
		}

		// buildHolder does not set mView, and bindHolder needs it for the background, so it is
		// assigned here for both new and recycled rows.
		mHolder.mView = localView;
		localView.setTag(mHolder);
		bindHolder(mHolder, position, parent);

		return localView;
	}

	private void bindHolder(AddressListItemHolder holder, int position, ViewGroup parent)
	{
		UiPoLinkContactItem info = getItem(position);

		if(info.getUserName() != null && !info.getUserName().isEmpty())
		{
			holder.mTvName.setText(info.getUserName());
		}
		else
		{
			holder.mTvName.setText(info.getEmail());
		}

		holder.mTvEmail.setText(info.getEmail());

		if(info.isPolarisUser())
		{
			holder.mIvLinkUser.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mIvLinkUser.setVisibility(View.GONE);
		}

		// Highlight the search key
		if ( !TextUtils.isEmpty( mSearchKey ) )
		{
			// Runs after the plain text is set, so it reads back the name or email just shown;
			// with an empty key that plain text replaces any colouring left over from an earlier
			// bind.
			updateSearchText( holder.mTvName , mSearchKey );
			updateSearchText( holder.mTvEmail , mSearchKey );
		}
		
		// A missing id or the literal string "null" skips the download and shows the default
		// picture without the frame.
		if((!TextUtils.isEmpty(info.mFriendData.userId)) && (!info.mFriendData.userId.equals("null")))
		{
			// Download Thumbnail
	        Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
	        String userId = info.mFriendData.userId;
	        String uri = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
	        String localPath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
	        mDownLoader.download(userId, uri, localPath, holder.mIvThumb, bm);

			holder.mIvFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
			holder.mIvFrame.setVisibility(View.GONE);
		}

		int nStatus = info.getStatus();
		switch(nStatus)
		{
			// Status values other than 0, 1 and 3 leave the background unchanged, so a recycled
			// row keeps whatever its last bind set.
			case 0 :
				holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_default);
				break;

			case 1 :
				holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_selected);
				break;

			case 3 :
				holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_direct_added);
				break;
		}
	}
	
	private void updateSearchText (TextView textView , String strSearch )
	{
		String name = textView.getText().toString();
		
		// Finds only the first match and ignores case; for the text "Team Lead" and the key "lead"
		// the span covers 5 to 9.
		int nStart = name.toLowerCase().indexOf( strSearch.toLowerCase() );
		int nEnd = nStart + strSearch.length();

		if( nStart != -1 )
		{
			// text설정
			Spannable spanString = new SpannableString(name);
			spanString.setSpan( new ForegroundColorSpan( Color.parseColor("#1d7ff9") ) , nStart , nEnd , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spanString);
		}
		else
		{
			// getText().toString() drops spans, so a row with no match is reset to plain text.
			textView.setText(name);
		}
	}

	private View buildHolder(AddressListItemHolder holder, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.message_addresslist_layout_item, parent, false);

		holder.mRlThumb = (RelativeLayout) view.findViewById(R.id.rlThumb);
		holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
		holder.mIvFrame = (ImageView) view.findViewById(R.id.ivFrame);
		holder.mIvLinkUser = (ImageView) view.findViewById(R.id.ivLinkUser);
		holder.mTvName = (TextView) view.findViewById(R.id.tvPeopleName);
		holder.mTvEmail = (TextView) view.findViewById(R.id.tvPeopleEmail);

		return view;
	}
}
