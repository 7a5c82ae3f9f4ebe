/*
 * Binds an advertisement card by placing the ad View carried in its data into the
 * advertisement_holder container. The card's data is marked swipeable on each bind.
 */
package com.privenex.service.card.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardAdvertisementData;
import com.privenex.service.card.data.POCardData;

/**
 * The holder for Advertisement card.
 */
public class POCardAdvertisementHolder extends POCardHolder {

    private final int TITLE_COLOR_WHITE = Color.rgb(255, 255, 255);
    private final int SUB_TITLE_COLOR_WHITE = Color.argb(178, 255, 255, 255); // #B2FFFFFF

    private RelativeLayout mAdHolder;

    public POCardAdvertisementHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mAdHolder = (RelativeLayout) parent.findViewById(R.id.advertisement_holder);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        final POCardAdvertisementData cardData = (POCardAdvertisementData) pData;
        cardData.setIsSwipeable(true);

        if (cardData.getADView() != null) {
            // Clearing the container first drops whatever ad a recycled holder showed before.
            mAdHolder.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException if the
            // child already has one, so the ad is detached from any earlier container first; this
            // clears every child of that container, not just the ad.
            if (cardData.getADView().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup)(cardData.getADView().getParent());
                viewGroup.removeAllViews();
            }
            mAdHolder.addView(cardData.getADView());
        }
    }
}
