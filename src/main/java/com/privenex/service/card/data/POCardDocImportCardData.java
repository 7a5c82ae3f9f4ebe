/*
 * Keeps display flags for the document import card: a show flag set by callers and an expanded
 * state that toggles. isCardSustainable always returns false, so the show flag is not consulted
 * when deciding visibility.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

public class POCardDocImportCardData extends POCardData {

    private boolean mIsCardShow = false;
    /**
     * Starts collapsed, and toggle flips it on every call because isExpandable always returns
     * true.
     */
    private boolean mIsExpanded = false;

    public POCardDocImportCardData(RecyclerView view) {
        super(view);
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.DOC_IMPORT.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.DOC_IMPORT;
    }

    @Override
    public boolean isCardSustainable() {
        return false;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.DOC_IMPORT.toString();
    }

    public void toggle() {
        if (isExpandable()) {
            mIsExpanded = !mIsExpanded;
        }
    }

    public boolean isCardShow() {
        return mIsCardShow;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setCardShow( boolean isShow ) {
        mIsCardShow = isShow;
    }

    public boolean isExpandable() {
        return  true;
    }

}
