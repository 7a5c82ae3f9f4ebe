/*
 * Base for each home card's data, recording the adapter position the card is bound to, the shared
 * display fields, and the RecyclerView whose adapter it refreshes. createCardData turns a
 * CardViewType into the matching subclass. Each subclass supplies its layout, its type, its
 * visibility test and the key under which a swipe removal is stored. isCardRemovedBySwipe reads
 * that key from the "PO_HOME_CARD_REMOVE_PREF" preferences file.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

public abstract class POCardData implements IPOCardData {

    /**
     * -1 marks a card that is not yet bound to a view holder, and lastUpdatedTime also starts at
     * this value.
     */
    public static final int INVALID_POSITION = -1;
    public static final int INVALID_CARD_BG_COLOR = -1;

    public int lastUpdatedTime;
    public int cardBgColor;
    public boolean cardEnable;

    protected int position;
    protected boolean mIsSwipeable = false;
    protected final RecyclerView mRecyclerView;

    public POCardData(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Runs before any subclass constructor body, so a subclass that sets cardEnable to false
        // does so after this reset.
        initCardData();
    }

    public void initCardData() {
        // Calling initCardData again clears the binding and sets cardEnable back to true,
        // including for cards whose constructor turned it off.
        position = INVALID_POSITION;
        lastUpdatedTime = INVALID_POSITION;
        cardBgColor = INVALID_CARD_BG_COLOR;
        cardEnable = true;
    }

    public void cardHolderBinded( int position ) {
        this.position = position;
    }

    public int getCardPosition() {
        return position;
    }

    /**
     * Position 0 counts as bound, and only a negative value such as INVALID_POSITION means there
     * is no holder yet.
     */
    public boolean isViewHolderCreated() {
        return position > -1;
    }

    public boolean updateViewHolder() {
        // Refreshes the whole adapter rather than one item. It returns false without notifying
        // when there is no RecyclerView or the card was never bound.
        boolean isUpdated = mRecyclerView != null && isViewHolderCreated();
        if ( isUpdated ) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        return isUpdated;
    }

    public boolean removeViewHolder() {
        // Uses the same condition and the same full-adapter refresh as updateViewHolder.
        boolean isUpdated = mRecyclerView != null && isViewHolderCreated();
        if ( isUpdated ) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        return isUpdated;
    }

    public abstract int getCardLayoutId();

    public abstract CardViewType getCardViewType();

    public abstract boolean isCardSustainable();

    public abstract String getCardRemovedPreferenceKey();

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean isSwipeable() {
        return mIsSwipeable;
    }

    public void setIsSwipeable(boolean isSwipeable) {
        mIsSwipeable = isSwipeable;
    }

    public static POCardData createCardData(RecyclerView rv, CardViewType type) {

        POCardData data = null;

        // Each CardViewType constant has a case here, so a non-null type always yields a card,
        // while a null type throws NullPointerException from the switch.
        switch (type) {
            case HEADER:
                data = new POCardHeaderData(rv);
                break;
            case ADVERTISEMENT:
                data = new POCardAdvertisementData(rv);
                break;
            case INAPP_MEDIA:
                data = new POCardInAppMediaData(rv);
                break;
            case USER_STATUS:
                data = new POCardUserStatusData(rv);
                break;
            case DOC_IMPORT:
                data = new POCardDocImportCardData(rv);
                break;
            case NETWORK_OFFLINE:
                data = new POCardNetworkOffData(rv);
                break;
            case AMAZONCLOUD_GUIDE:
                data = new POCardACDGuideData(rv);
                break;
            case RECENT_DOCUMENT:
                data = new POCardRecentDocData(rv);
                break;
            case SHARE_DOCUMENT:
                data = new POCardShareDocData(rv);
                break;
            case USER_ACTION_STATUS:
                data = new POCardUserActionData(rv);
                break;
            case DUMMY_FOOTER:
                data = new POCardDummyFooterData(rv);
                break;
        }

        return data;
    }

    /**
     * Returns false when no flag has been stored under this card's key, and subclasses may read a
     * different file by overriding this method.
     */
    public boolean isCardRemovedBySwipe() {
        return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "PO_HOME_CARD_REMOVE_PREF",
                getCardRemovedPreferenceKey(), false);
    }

}
