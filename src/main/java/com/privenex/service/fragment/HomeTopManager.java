/*
 * Controls the top area of the home screen: it binds views inside the given parent, forwards
 * search and description taps to a listener, and sets the search row and the document-count line
 * from three fields. The setters only store values and report whether something changed, so
 * updateViews has to be called to apply them. onSaveInstanceState and onRestoreState keep the
 * search flag and the count, but not mIsDriveLoad. After a restore, therefore, the count line
 * stays hidden until setIsDriveLoad(true) is followed by another updateViews.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.search.ActFileSearch;

import java.text.NumberFormat;
import java.util.Locale;

public class HomeTopManager {
    /**
     * Bundle key for the search flag; KEY_DOC_COUNT below stores the count.
     */
    private static final String KEY_SEARCH_ENABLE = "KEY_SEARCH_ENABLE";
    public interface OnHomeTopManagerEventListener {
        void onClickSearch();
        void onClickDescription();
    }

    /**
     * May be null; both click handlers check it first, so without a listener a tap has no effect.
     */
    public OnHomeTopManagerEventListener mListener;

    public ViewGroup              mRlTop;
    public RecyclerView           mRecyclerView;
    public ImageView              mIvLogo;
    public LinearLayout           mLlSearch;
    public LinearLayout			  mLlDescription;
    public TextView 			  mTvDescription;
    public ImageView			  mIvDescription;
    public RelativeLayout		  mRlSearchRect;
    public TextView 			  mTvSearchRect;

    /**
     * Defaults to false, which leaves the search row invisible and the description image shown.
     */
    boolean						  mSearchEnable = false;
    /**
     * Not saved in the bundle, so after a restore it keeps the constructor default until
     * setIsDriveLoad is called.
     */
    boolean                       mIsDriveLoad = false;

    private static final String KEY_DOC_COUNT = "KEY_DOC_COUNT";
    int                           mDocCount = 0;

    public HomeTopManager( ViewGroup parent, RecyclerView recyclerView ) {
        super();

        mRlTop	   = parent;
        mRecyclerView = recyclerView;

        mIvLogo = (ImageView) mRlTop.findViewById( R.id.ivLogo );
        mLlSearch = (LinearLayout) mRlTop.findViewById( R.id.llSearch );
        mLlDescription = (LinearLayout) mRlTop.findViewById( R.id.llDesc );
        mTvDescription = (TextView)mRlTop.findViewById( R.id.tvDesc );
        mIvDescription = (ImageView)mRlTop.findViewById( R.id.ivDesc );
        mRlSearchRect = (RelativeLayout)mRlTop.findViewById( R.id.rlSearchRect );
        mTvSearchRect = (TextView)mRlTop.findViewById( R.id.tvSearchRect );

        mLlSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Activity activity = (Activity)mRlTop.getContext();
                EStorageType storageType = EStorageType.Home;

                Intent intent = new Intent(activity, ActFileSearch.class);
                intent.putExtra("kEY_STORAGE_TYPE", storageType.toString());

                if ( mListener != null )
                    mListener.onClickSearch();
            }
        } );

        // The search hint text is replaced only for isOrangeUser; for other users the layout's own
        // text stays.
        if ( PoLinkUserInfo.getInstance().isOrangeUser() )
            mTvSearchRect.setText( mRlTop.getContext().getString( R.string.orange_home_top_search ) );

        mTvDescription.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( mListener != null )
                    mListener.onClickDescription();
            }
        } );
    }

    public void setOnEventListener( OnHomeTopManagerEventListener listener ) {
        mListener = listener;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_SEARCH_ENABLE, mSearchEnable);
        outState.putInt(KEY_DOC_COUNT, mDocCount);
    }

    public void onRestoreState( Bundle savedInstanceState ) {
        // Missing keys read as false and 0, which hides the count line.
        mSearchEnable = savedInstanceState.getBoolean( KEY_SEARCH_ENABLE );
        mDocCount = savedInstanceState.getInt(KEY_DOC_COUNT);

        updateViews();
    }

    /**
     * With search enabled, the search row shows, the image hides, and the count line shows only
     * when the drive is loaded and the count is at least 1. With search disabled, the search row
     * becomes INVISIBLE, so it keeps its layout space.
     */
    public void updateViews() {
        if ( mSearchEnable == true ) {
            mTvDescription.setVisibility( View.VISIBLE );
            mIvDescription.setVisibility( View.GONE );
            mLlSearch.setVisibility( View.VISIBLE );
            if(mIsDriveLoad == false || mDocCount < 1) {
                mTvDescription.setVisibility( View.GONE );
            } else {
                // The count is formatted for the default locale, so 1234 becomes "1,234" in an
                // English locale.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                String docCountTxt = numberFormat.format(mDocCount);
               String descTxt;
                if ( PoLinkUserInfo.getInstance().isOrangeUser() )
                    descTxt = mRlTop.getContext().getString(R.string.orange_home_top_doc_description, docCountTxt);
                else
                    descTxt = mRlTop.getContext().getString(R.string.home_top_doc_description, docCountTxt);
                // Finds the first occurrence of the formatted count in the sentence: if "1,234"
                // started at index 9, the blue underline would cover characters 9 to 14.
                int startPos = descTxt.indexOf(docCountTxt);
                int endPos = startPos + docCountTxt.length();
                SpannableStringBuilder span = new SpannableStringBuilder(descTxt);
                span.setSpan(new ForegroundColorSpan(Color.rgb(60, 125, 240)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new UnderlineSpan(), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvDescription.setText(span);
            }
        } else {
            mTvDescription.setVisibility( View.GONE );
            mIvDescription.setVisibility( View.VISIBLE );
            mLlSearch.setVisibility( View.INVISIBLE );
        }
    }

    public boolean setFileCount(int docCount) {
        // Reports whether the value differs so the caller can decide to call updateViews; no view
        // changes here.
        boolean bChanged = (mDocCount != docCount);
        mDocCount = docCount;
        return bChanged;
    }

    public boolean setSearchEnable( boolean bEnable ) {
        boolean bChanged = (mSearchEnable != bEnable);
        mSearchEnable = bEnable;
        return bChanged;
    }

    /**
     * Unlike the other setters, this one returns no change flag.
     */
    public void setIsDriveLoad(boolean isDriveLoad) {
        mIsDriveLoad = isDriveLoad;
    }

}
