/*
 * Data for the header card, which is always sustainable and carries a document count plus search
 * and drive-loaded flags that callers set and read back.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

public class POCardHeaderData extends POCardData {

    /**
     * Each field keeps its initial value of 0 or false until its setter runs. The setters only
     * store the value, so a bound card is redrawn only when updateViewHolder is called.
     */
    private int mDocCount = 0;
    private boolean mSearchEnable = false;
    private boolean mIsDriveLoad = false;

    public POCardHeaderData(RecyclerView view) {
        super(view);
    }

    public void setDocCount(int count) {
        mDocCount = count;
    }

    public void setSearchEnable(boolean isEnable) {
        mSearchEnable = isEnable;
    }

    public void setIsDriveLoaded(boolean isLoad) {
        mIsDriveLoad = isLoad;
    }

    public int getDocCount() {
        return mDocCount;
    }

    public boolean isSearchEnable() {
        return mSearchEnable;
    }

    public boolean isDriveLoad() {
        return mIsDriveLoad;
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.HEADER.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.HEADER;
    }

    @Override
    public boolean isCardSustainable() {
        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.HEADER.toString();
    }
}
