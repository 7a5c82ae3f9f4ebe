/*
 * Binds the header card at the top of the list: a search row, plus a description line that shows
 * the locale-formatted document count highlighted in the text. Views are looked up once in
 * onCreateHolder, and each bind sets visibility, text and click handlers afresh. Taps on the
 * search row and on the description icon are forwarded as HeaderSearchClicked and
 * HeaderDescriptionClicked through the base holder's listener.
 */
package com.privenex.service.card.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardHeaderData;
import com.privenex.service.card.event.ECardAction;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The holder for header card.
 */
public class POCardHeaderHolder extends POCardHolder {

    public ImageView mIvLogo;
    public TextView mTvSearchRect;
    public RelativeLayout mRlSearchRect;
    public LinearLayout mLlSearch;
    public LinearLayout mLlDescription;
    public ImageView mIvDescription;
    public TextView mTvDescription;
    public RecyclerView mRecyclerView;

    public POCardHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mIvLogo = (ImageView) parent.findViewById(R.id.ivLogo);
        mLlSearch = (LinearLayout) parent.findViewById(R.id.llSearch);
        mLlDescription = (LinearLayout) parent.findViewById(R.id.llDesc);
        mTvDescription = (TextView) parent.findViewById(R.id.tvDesc);
        mIvDescription = (ImageView) parent.findViewById(R.id.ivDesc);
        mRlSearchRect = (RelativeLayout) parent.findViewById(R.id.rlSearchRect);
        mTvSearchRect = (TextView) parent.findViewById(R.id.tvSearchRect);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        final POCardHeaderData headerData = (POCardHeaderData) pData;

        boolean isSearhEnable = headerData.isSearchEnable();

        if (isSearhEnable) {
            boolean isDriveLoad = headerData.isDriveLoad();
            int docCount = headerData.getDocCount();

            // Guest users never see the description text; for other users it may still be hidden
            // below when no count is available.
            mTvDescription.setVisibility(PoLinkUserInfo.getInstance().isGuestUser()?View.GONE:View.VISIBLE);
            mIvDescription.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);

            // The count text is built only when the drive has loaded and holds at least one
            // document; otherwise the description line is hidden.
            if (isDriveLoad && docCount > 0) {
                // Formatting follows the device locale, so 1234 becomes "1,234" under an English
                // US locale; that same string is then searched in the message to place the span.
                NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                String strDocCount = format.format(docCount);
                String msg ="";

                // The isOrangeUser account type gets its own message template; both templates
                // receive the formatted count as their format argument.
                if (PoLinkUserInfo.getInstance().isOrangeUser()) {
                    msg = mIvDescription.getContext().getString(R.string.orange_home_top_doc_description, strDocCount);
                } else {
                    msg = mIvDescription.getContext().getString(R.string.home_top_doc_description, strDocCount);
                }
                // The span covers exactly the first occurrence of the count in the message: with
                // "1,234" found at index 10, it spans index 10 up to, but not including, 15.
                int start = msg.indexOf(strDocCount);
                int end = start + strDocCount.length();

                SpannableStringBuilder spBuilder = new SpannableStringBuilder(msg);
                spBuilder.setSpan(new ForegroundColorSpan(Color.rgb(29, 127, 249)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // color #1D7FF9
                spBuilder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvDescription.setText(spBuilder);
            } else {
                mTvDescription.setVisibility(View.GONE);
            }
        } else {
            mTvDescription.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so the closures report the data bound now, not the data
        // from an earlier bind of this recycled holder.
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(ECardAction.HeaderSearchClicked, pData);
            }
        });

        mIvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(ECardAction.HeaderDescriptionClicked, pData);
            }
        });

        // For other users, the search hint text is left as it was.
        if (PoLinkUserInfo.getInstance().isOrangeUser()) {
            mTvSearchRect.setText(R.string.orange_home_top_search);
        }
    }
}
