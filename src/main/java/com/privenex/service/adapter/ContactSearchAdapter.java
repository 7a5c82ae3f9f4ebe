/*
 * Drives a list that mixes section headers, recent invite entries and contact search results,
 * choosing one of four row layouts per item from its type. getItemViewType maps each
 * UIShareSearchData to a view type, and getView sends it to the matching get method. Each get
 * method reuses the holder stored in a recycled view's tag, or builds a new one, and then binds
 * the item into it. Binding fills names and emails, highlights the current search key, loads user
 * thumbnails through one shared downloader, and wires delete buttons to the listener, enabled only
 * while the network flag is set.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.office.link.R;
import com.privenex.service.data.UIShareSearchData;
import com.privenex.service.data.UIShareSearchData.TYPE;
import com.privenex.util.ImageDownloader;

import java.util.ArrayList;

public class ContactSearchAdapter extends ArrayAdapter<UIShareSearchData>
{
    /**
     * View types start at 1, so a VIEW_TYPE_COUNT of 5 keeps every returned type below the count,
     * as the adapter contract requires.
     */
    private static final int VIEW_TYPE_HEADER       = 1;
    private static final int VIEW_TYPE_RECENT_ITEM_SINGLE   = 2;
    private static final int VIEW_TYPE_RECENT_ITEM_GROUP    = 3;
    private static final int VIEW_TYPE_SEARCH_ITEM  = 4;
    private static final int VIEW_TYPE_COUNT        = 5;

    /**
     * Scratch references that each getView call overwrites; each row's own holder lives in its
     * view's tag.
     */
    private HeaderItemHolder mHeaderHolder;
    private RecentSingleItemHolder mRecentSingleHolder;
    private RecentGroupItemHolder mRecentGroupHolder;
    private SearchItemHolder mSearchHolder;

    /**
     * Set through setSearchKey; null or empty turns off highlighting during binding.
     */
    private String mSearchKey;
    // downloads user thumbnails from the server
    private ImageDownloader mDownLoader = new ImageDownloader();
    private boolean mNetworkEnable;  // enables or disables the delete buttons

    public interface ContactSearchAdapterListener
    {
        public void onClickDeleteInviteAll();
        public void onClickDeleteInviteItem(UIShareSearchData a_data);
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private ContactSearchAdapterListener mListener;

    public ContactSearchAdapter(Context context, ArrayList<UIShareSearchData> datas) {
        // getView never calls the superclass, so this layout id does not shape the list rows,
        // which the build methods inflate.
        super(context, R.layout.email_search_result_item, datas);
    }

    public void setSearchAdapterListener(ContactSearchAdapterListener l)
    {
        mListener = l;
    }

    public void setSearchKey(String text)
    {
        mSearchKey = text;
    }

    @Override
    public int getViewTypeCount() { return VIEW_TYPE_COUNT; }

    @Override
    public boolean isEnabled(int position)
    {
        // Header rows are disabled, so tapping a section title does not produce an item click.
        UIShareSearchData data = getItem(position);
        if(data.mType == TYPE.ContactHeader || data.mType == TYPE.RecentHeader)
            return false;
        return true;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Defaults to the search layout, so a type that matches none of the branches renders as a
        // contact row.
        int viewType = VIEW_TYPE_SEARCH_ITEM;
        UIShareSearchData data = getItem(position);
        if(data.mType == TYPE.ContactHeader || data.mType == TYPE.RecentHeader)
            viewType = VIEW_TYPE_HEADER;
        else if(data.mType == TYPE.Contact)
            viewType = VIEW_TYPE_SEARCH_ITEM;
        else if(data.mType == TYPE.Recent)
        {
            // A recent entry holding one invite gets the single layout; any other count gets the
            // group layout, which reads two invites.
            if( data.mRecentData.isSingleData())
                viewType = VIEW_TYPE_RECENT_ITEM_SINGLE;
            else
                viewType = VIEW_TYPE_RECENT_ITEM_GROUP;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Must agree with getItemViewType, since the list hands back only a recycled view of the
        // same type and each get method casts its tag to that type's holder.
        int viewType = getItemViewType(position);
        View retView = null;
        if( viewType == VIEW_TYPE_HEADER )
            retView = getHeaderView(position, convertView, parent);
        else if( viewType == VIEW_TYPE_RECENT_ITEM_SINGLE)
            retView = getRecentSingleView(position, convertView, parent);
        else if( viewType == VIEW_TYPE_RECENT_ITEM_GROUP)
            retView = getRecentGroupView(position, convertView, parent);
        else
            retView = getSearchItemView(position, convertView, parent);

        return retView;
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        View localView = convertView;
        if( localView == null ){
            mHeaderHolder = new HeaderItemHolder();
            localView = buildHeaderHolder(mHeaderHolder, parent);
        }else
            mHeaderHolder = (HeaderItemHolder)localView.getTag();

        bindHeaderHolder( mHeaderHolder, position );
        // Tagging is needed on the first build and harmless on reuse, where the tag is already
        // this holder.
        localView.setTag( mHeaderHolder );
        return localView;
    }

    public View getSearchItemView(int position, View convertView, ViewGroup parent)
    {
        View localView = convertView;
        if( localView == null ){
            mSearchHolder = new SearchItemHolder();
            localView = buildSearchHolder(mSearchHolder, parent);
        }else
            mSearchHolder = (SearchItemHolder)localView.getTag();

        bindSearchHolder( mSearchHolder, position );
        localView.setTag( mSearchHolder );
        return localView;
    }

    public View getRecentSingleView(int position, View convertView, ViewGroup parent)
    {
        View localView = convertView;
        if( localView == null ){
            mRecentSingleHolder = new RecentSingleItemHolder();
            localView = buildRecentSingleHolder(mRecentSingleHolder, parent);
        }else
            mRecentSingleHolder = (RecentSingleItemHolder)localView.getTag();

        bindRecentSingleHolder( mRecentSingleHolder, position );
        localView.setTag( mRecentSingleHolder );
        return localView;
    }

    public View getRecentGroupView(int position, View convertView, ViewGroup parent)
    {
        View localView = convertView;
        if( localView == null ){
            mRecentGroupHolder = new RecentGroupItemHolder();
            localView = buildRecentGroupHolder(mRecentGroupHolder, parent);
        }else
            mRecentGroupHolder = (RecentGroupItemHolder)localView.getTag();

        bindRecentGroupHolder( mRecentGroupHolder, position );
        localView.setTag( mRecentGroupHolder );

        return localView;
    }

    /**
     * Cached child views of a header row, kept in the row's tag so reuse skips findViewById.
     */
    public class HeaderItemHolder
    {
        View mView;
        Button mBtnDelete;
        TextView mTvTitle;
        View mDivider;
    }

    public View buildHeaderHolder(HeaderItemHolder holder, ViewGroup parent)
    {
        // Inflated with attachToRoot false so that the list view, not the inflater, adds the row
        // to the parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_result_header, parent, false);
        holder.mView = view;

        holder.mBtnDelete = (Button)view.findViewById(R.id.btnDelete);
        holder.mTvTitle = (TextView)view.findViewById(R.id.tvTitle);
        holder.mDivider = view.findViewById(R.id.divider);

        return view;
    }

    public void bindHeaderHolder(HeaderItemHolder holder, int position)
    {
        UIShareSearchData data = getItem(position);
        // Only the recent header shows the divider and the clear-all button. Both branches set
        // visibility because a recycled header view may carry the other header's state.
        if(data.mType == TYPE.ContactHeader)
        {
            holder.mDivider.setVisibility(View.GONE);
            holder.mBtnDelete.setVisibility(View.GONE);
            holder.mTvTitle.setText(R.string.people_list_search_result);
        }
        else if(data.mType == TYPE.RecentHeader)
        {
            holder.mDivider.setVisibility(View.VISIBLE);
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(R.string.searchResultRecentHeader);
        }

        // Buttons inside a row are made unfocusable so the row itself can still receive item
        // clicks.
        holder.mBtnDelete.setFocusable(false);
        // A fresh listener is attached on every bind, which is harmless because the clear-all
        // action takes no row data.
        holder.mBtnDelete.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( mListener != null )
                    mListener.onClickDeleteInviteAll();
            }
        });
        holder.mBtnDelete.setEnabled(mNetworkEnable);
    }

    public class RecentSingleItemHolder
    {
        View mView;
        ImageView mIvThumb;
        TextView mTvEmail;
        TextView mTvName;
        ImageButton mIbDelete;
    }

    public View buildRecentSingleHolder(RecentSingleItemHolder holder, ViewGroup parent)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recent_search_result_item_single, parent, false);
        holder.mView = view;

        holder.mIbDelete = (ImageButton)view.findViewById(R.id.ibDelete);
        holder.mIvThumb = (ImageView)view.findViewById(R.id.ivThumb);
        holder.mTvEmail = (TextView)view.findViewById(R.id.tvEmail);
        holder.mTvName = (TextView)view.findViewById(R.id.tvName);

        return view;
    }

    public void bindRecentSingleHolder(RecentSingleItemHolder holder, int position)
    {
        UIShareSearchData data = getItem(position);
        // A single recent entry reads only its first invite.
        PoCoworkInvite inviteData = data.mRecentData.getInviteItem( 0 );

        // Both branches set visibility, since a recycled row may have hidden the name for an
        // earlier item.
        if( TextUtils.isEmpty(inviteData.name))
            holder.mTvName.setVisibility(View.GONE);
        else
        {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvName.setText(inviteData.name);
        }

        holder.mTvEmail.setText(inviteData.email);

        // highlight the part matching the search key
        if( !TextUtils.isEmpty( mSearchKey )) {

            // Runs after the texts are set, because updateSearchText reads the view's current text
            // and rewrites it.
            updateSearchText( holder.mTvEmail, mSearchKey );
            updateSearchText( holder.mTvName, mSearchKey );
        }

        // Members get a thumbnail fetched by user id, with the default photo and a per-user cache
        // path handed to the downloader; non-members get the default photo directly.
        if( inviteData.member == true )
        {
            Bitmap defaultBmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);

            String strThumbnailDownloadQuery = inviteData.idUser;
            String strUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(strThumbnailDownloadQuery);
            // local cache path for the thumbnail
            String localPath = PoLinkFileUtil.makePoLinkTempPath(strThumbnailDownloadQuery, "userThumbnailcache.png");

            mDownLoader.download(strThumbnailDownloadQuery, strUrl, localPath, holder.mIvThumb, defaultBmp);
        }
        else
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);

        holder.mIbDelete.setFocusable(false);
        // The row's data rides on the button's tag, so the click handler reports the item bound at
        // click time.
        holder.mIbDelete.setTag(data);
        holder.mIbDelete.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( mListener != null )
                    mListener.onClickDeleteInviteItem((UIShareSearchData)view.getTag());
            }
        });
        // Delete buttons follow mNetworkEnable as it stands at this bind.
        holder.mIbDelete.setEnabled(mNetworkEnable);

    }

    public class SearchItemHolder
    {
        View mView;
        ImageView mIvThumb;
        TextView mTvEmail;
        TextView mTvName;
    }

    public View buildSearchHolder(SearchItemHolder holder, ViewGroup parent)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.email_search_result_item, parent, false);
        holder.mView = view;

        holder.mIvThumb = (ImageView)view.findViewById(R.id.ivThumb);
        holder.mTvEmail = (TextView)view.findViewById(R.id.tvEmail);
        holder.mTvName = (TextView)view.findViewById(R.id.tvName);
        return view;
    }

    public void bindSearchHolder(SearchItemHolder holder, int position)
    {
        UIShareSearchData data = getItem(position);

        if( TextUtils.isEmpty(data.mFriendData.name))
            holder.mTvName.setVisibility(View.GONE);
        else
        {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvName.setText(data.mFriendData.name);
        }

        holder.mTvEmail.setText(data.mFriendData.email);

        // highlight the part matching the search key
        if( !TextUtils.isEmpty( mSearchKey )) {

            updateSearchText( holder.mTvEmail, mSearchKey );
            updateSearchText( holder.mTvName, mSearchKey );
        }

        // Contacts without a user id get the default photo; the rest have their thumbnail fetched
        // the same way as members.
        if( TextUtils.isEmpty(data.mFriendData.userId) )
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
        else {
            Bitmap defaultImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
            String strThumbnailDownloadQuery = data.mFriendData.userId;
            String strUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(strThumbnailDownloadQuery);
            // local cache path for the thumbnail
            String localPath = PoLinkFileUtil.makePoLinkTempPath(strThumbnailDownloadQuery, "userThumbnailcache.png");

            mDownLoader.download(strThumbnailDownloadQuery, strUrl, localPath, holder.mIvThumb, defaultImage);
        }
    }

    public class RecentGroupItemHolder
    {
        View mView;
        ImageView mIvThumb;
        TextView mTvName;
        TextView mTvCount;
        ImageButton mIbDelete;
    }

    public View buildRecentGroupHolder(RecentGroupItemHolder holder, ViewGroup parent)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recent_search_result_item_group, parent, false);
        holder.mView = view;

        holder.mIvThumb = (ImageView)view.findViewById(R.id.ivThumb);
        holder.mIbDelete = (ImageButton)view.findViewById(R.id.ibDelete);
        holder.mTvName = (TextView)view.findViewById(R.id.tvName);
        holder.mTvCount = (TextView)view.findViewById(R.id.tvCount);

        return view;
    }

    public void bindRecentGroupHolder(RecentGroupItemHolder holder, int position)
    {
        UIShareSearchData data = getItem(position);
        // Requires at least two invites, because items 0 and 1 are both read below.
        int count = data.mRecentData.getCount();

        String text1;
        String text2;
        // Each of the first two invites is shown by name, falling back to its email when the name
        // is empty.
        if( !TextUtils.isEmpty(data.mRecentData.getInviteItem(0).name))
            text1 = data.mRecentData.getInviteItem(0).name;
        else
            text1 = data.mRecentData.getInviteItem(0).email;

        if( !TextUtils.isEmpty(data.mRecentData.getInviteItem(1).name))
            text2 = data.mRecentData.getInviteItem(1).name;
        else
            text2 = data.mRecentData.getInviteItem(1).email;

        String resultText = "";
        // Two invites are joined directly, for example "Ann, Bob". With more, the formatted string
        // gets the first two labels and the remainder, so a count of 5 passes 3.
        if( count == 2 )
            resultText = text1 + ", " + text2;
        else
            resultText = getContext().getString(R.string.searchRecentText ,text1,text2,(count-2));

        holder.mTvName.setText(resultText);
        // The badge shows the full count, not the remainder used in the text.
        holder.mTvCount.setText(""+data.mRecentData.getCount());

        holder.mIbDelete.setFocusable(false);
        holder.mIbDelete.setTag(data);
        holder.mIbDelete.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( mListener != null )
                    mListener.onClickDeleteInviteItem((UIShareSearchData)view.getTag());
            }
        });
        holder.mIbDelete.setEnabled(mNetworkEnable);
    }

    /**
     * Highlights only the first case-insensitive match of the key. With no match the plain text is
     * set back, which also clears any span left from an earlier bind.
     */
    private void updateSearchText(TextView textView, String strSearchKey) {
        String strPoTextInfo = textView.getText().toString();
        // case-insensitive match
        int nStart = strPoTextInfo.toLowerCase().indexOf(strSearchKey.toLowerCase());
        int nEnd = nStart + strSearchKey.length();

        if(nStart != -1) {
            Spannable oSpanningString = new SpannableString(strPoTextInfo);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge.
            oSpanningString.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")), nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(oSpanningString);
        } else {
            textView.setText(strPoTextInfo);
        }
    }

	 /**
	  * Only stores the flag; rows already on screen keep their button state until they are bound
	  * again.
	  */
	 public void setNetworkEnable(boolean isNetWorkEnabled)
	 {
	     mNetworkEnable = isNetWorkEnabled; 
	 }
}
