/*
 * Data for the footer placeholder card, which is always sustainable and carries a card count that
 * callers set and read back.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

public class POCardDummyFooterData extends POCardData {

    /**
     * Stays 0 until setCurrentCardCount is called, and the value is stored without any check.
     */
    private int mCurrentCardCount;

    public POCardDummyFooterData(RecyclerView view) {
        super(view);
    }

    public void setCurrentCardCount(int count) {
        mCurrentCardCount = count;
    }

    public int getCurrentCardCount() {
        return mCurrentCardCount;
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.DUMMY_FOOTER.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.DUMMY_FOOTER;
    }

    @Override
    public boolean isCardSustainable() {
        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.DUMMY_FOOTER.toString();
    }
}
