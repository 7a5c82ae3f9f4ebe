/*
 * Builds a profile row with a clickable thumbnail and a loading spinner. onBindView reuses the
 * thumbnail views if flThumb is already in the bound view; otherwise it inflates
 * pref_accountinfo_profile and appends it to the row. It then applies the stored drawable.
 * setAccountPhoto stores the drawable, so a photo set before binding appears on the next bind.
 * Clicks on the thumbnail area go to PrefProFileInfoListener.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.privenex.office.link.R;

public class PrefProfileInfo extends Preference implements View.OnClickListener {
    private static final String TAG = PrefProfileInfo.class.getSimpleName();

    private PrefProFileInfoListener mListener;
    private RelativeLayout mRlThumb;
    private ImageView mIvThumb;
    private ProgressBar mPbThumb;
    private View mTvUserLevel;
    
    /**
     * The drawable is kept so that each bind can restore it.
     */
    private Drawable mThumbnail;

    public PrefProfileInfo(Context context) {
        super(context);
    }
    
    public PrefProfileInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefProfileInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPrefProFileInfoListener(PrefProFileInfoListener listener){
        mListener = listener; 
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Checking for flThumb stops a rebind of the same row view from appending a second profile
        // block.
        boolean bound = view.findViewById(R.id.flThumb) != null;
        View inflateView = bound ? view : inflater.inflate(R.layout.pref_accountinfo_profile, null);

        mTvUserLevel = view.findViewById(android.R.id.title);
        mRlThumb = (RelativeLayout)inflateView.findViewById(R.id.flThumb); 
        mIvThumb = (ImageView)inflateView.findViewById(R.id.ivThumb);
        mPbThumb = (ProgressBar)inflateView.findViewById(R.id.pbThumbProgress);
        mRlThumb.setOnClickListener(this);
        // When the block is appended, the row view must be a ViewGroup for this cast to work.
        if (!bound)
            ((ViewGroup)view).addView(inflateView);
        
        setAccountPhoto(mThumbnail);
        // The spinner is hidden on every bind, so progress shown before a rebind is cleared.
        mPbThumb.setVisibility(View.GONE);
    }
    
    public void setAccountPhoto(Drawable thumbnail) {
        mThumbnail = thumbnail;
        if( mIvThumb != null ){
            // A null drawable falls back to the thumbnail_photo placeholder.
            if( thumbnail == null )
                mIvThumb.setImageResource(R.drawable.thumbnail_photo);
            else
                mIvThumb.setImageDrawable(thumbnail);
        }
        // Setting a photo also ends any loading indication.
        if( mPbThumb != null ){
            mPbThumb.setVisibility(View.GONE);
        }
    }
    
    /**
     * This method has no null check, so it can be called only after onBindView has found the
     * spinner.
     */
    public void setThumbProgressVisibility(int visibilty) {
        mPbThumb.setVisibility(visibilty);
    }
    
    @Override
    public void onClick(View v) {
        if(mListener != null){
            mListener.onClick(v);
        }
    }
    
    public interface PrefProFileInfoListener{
        public void onClick( View v );
    }
}
