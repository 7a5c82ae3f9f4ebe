/*
 * Supplies page thumbnails to a list-style view, one row per page added with addPage. The first
 * time a row is bound, getView asks the supplied Handler for that page's image by sending message
 * 0 with the 1-based page number in arg1. The image arrives later through setBitmap(page, bitmap).
 * Until then the row shows a shared grey placeholder, and the row whose page equals the current
 * page gets the selected background.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {
	private final String LOG_CAT = "ThumnailAdapter"; 

	private Context mContext = null;
	private LayoutInflater mInflater;
	private Handler mHandler = null;
	
	/**
	 * Placeholder shared by every row that has no bitmap yet, made once at the constructor's size
	 * and filled with one solid colour.
	 */
	private Bitmap mTempBitmap = null;
	   
	public class ThumbnailHolder {
		FrameLayout mFrame;
		ImageView mThumbnail;
	}
	
	public class ThumbnailItem {
		/**
		 * 0 means the image was never requested; 1 means it was requested or already set.
		 * ThumbnailItem.setBitmap also sets 1, so a page whose bitmap arrives before its row is
		 * first bound is never requested.
		 */
		int mStatus = 0;
		int mPageNum = 0;
		Bitmap mBitmap = null;
		
		public ThumbnailItem(int page) {
			mPageNum = page;
		}
		public void setBitmap(Bitmap bitmap) {
			mBitmap = bitmap;
			mStatus = 1;
		}
		public Bitmap getBitmap() {
			return mBitmap;
		}
	}

	private ArrayList<ThumbnailItem> mThumbnailList = null;
	private int mCurrentPage = 0;

	private static final int STATUS_INIT = 0;
	private static final int STATUS_DONE = 1;
	
    public ThumbnailAdapter(Context context, Handler handler, int width, int height) {
    	mContext = context;
    	mHandler = handler;
    	mInflater = LayoutInflater.from(mContext);
    	mThumbnailList = new ArrayList<ThumbnailItem>();
    	
    	mTempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    	mTempBitmap.eraseColor(0xff7e898e);
    }

    public int getCount() {
    	return mThumbnailList.size();
    }

    /**
     * Returns the position itself, not the ThumbnailItem.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
	/**
	 * Pages are 1-based, so page 3 maps to index 2. Page 0, or a page beyond getCount(), makes
	 * ArrayList.get throw before the null check is reached.
	 */
	public void setBitmap(int page, Bitmap bitmap) {
		ThumbnailItem item = mThumbnailList.get(page-1);
		if ( item != null )
			item.setBitmap(bitmap);
	}
	
	public int addPage() {
		// Three calls on an empty adapter create pages 1, 2 and 3 and return those numbers, which
		// are also the new count.
		ThumbnailItem item = new ThumbnailItem(mThumbnailList.size()+1);		
		mThumbnailList.add(item);
		return mThumbnailList.size();
	}
    
	public void setCurrentPage(int page) {
		mCurrentPage = page;
	}
	
	public int getCurrentPage() {
		return mCurrentPage;
	}
	
    public View getView(int position, View convertView, ViewGroup parent) {
		CMLog.d(LOG_CAT, "imageView Position = " + position);
    	ThumbnailHolder holder;
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dm_thumbnail_item, null);
            holder = new ThumbnailHolder();
            holder.mFrame = (FrameLayout)convertView.findViewById(R.id.thumb_frame);
        	holder.mThumbnail = (ImageView)convertView.findViewById(R.id.thumb_image);	    
            convertView.setTag(holder);
        } else {
        	holder = (ThumbnailHolder)convertView.getTag();
        }
		
    	ThumbnailItem item = mThumbnailList.get(position);
    	
		// request the page thumbnail once
		switch(item.mStatus) {
		case STATUS_INIT:
			Message msg = mHandler.obtainMessage(0);
			msg.arg1 = item.mPageNum;
			mHandler.sendMessage(msg);
			// Marked before any reply comes back, so rebinding this row while the request is
			// pending sends no second message.
			item.mStatus = STATUS_DONE;
			break;
		}
		
		Bitmap bitmap = item.getBitmap();
		
		if ( bitmap != null )
			holder.mThumbnail.setImageBitmap(item.getBitmap());
		else
			holder.mThumbnail.setImageBitmap(mTempBitmap);
		
		// mCurrentPage starts at 0, which matches no page, so no row looks selected until
		// setCurrentPage is called.
		if ( item.mPageNum == mCurrentPage)
			holder.mFrame.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.thumbnail_selected));
		else
			holder.mFrame.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.thumbnail_bg));
			
        return convertView;
    }   
}
