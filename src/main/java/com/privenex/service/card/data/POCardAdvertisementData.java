/*
 * Holds the loaded ad view for the advertisement card and a flag for its placement. The card
 * counts as sustainable only once a view has been set.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class POCardAdvertisementData extends POCardData {

    private View mLoadAdView = null;
    /**
     * Stored by setIsBelowPosition and returned unchanged, and no method in this class reads it.
     */
    private boolean mIsBelowPosition;

    public POCardAdvertisementData(RecyclerView view) {
        super(view);
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.ADVERTISEMENT.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.ADVERTISEMENT;
    }

    /**
     * Calling setADView with null makes the card unsustainable again.
     */
    @Override
    public boolean isCardSustainable() {
        return mLoadAdView != null;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.ADVERTISEMENT.toString();
    }

    public View getADView() {
        return mLoadAdView;
    }

    public void setADView(View view) {
        mLoadAdView = view;
    }

    public void setIsBelowPosition(boolean isUnderPosition) {
        mIsBelowPosition = isUnderPosition;
    }

    public boolean isBelowPosition() {
        return mIsBelowPosition;
    }
}
