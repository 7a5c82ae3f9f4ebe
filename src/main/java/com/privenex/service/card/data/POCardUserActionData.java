/*
 * Data for the user action card, which stays hidden until a status other than NONE is set. It also
 * stores a top-placement flag and a click-set string for callers.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

public class POCardUserActionData extends POCardData {

    public static enum UserActionStatus {
        USER_ACTION_PREMIUM,
        NONE
    }

    /**
     * NONE by default, so a newly created card is not sustainable.
     */
    private UserActionStatus mStatus = UserActionStatus.NONE;
    private boolean mIsUserActionCardTop = false;
    /**
     * Null until setClickset runs, and it is stored and returned unchanged.
     */
    private String mClickSet;

    public POCardUserActionData(RecyclerView view) {
        super(view);
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.USER_ACTION_STATUS;
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.USER_ACTION_STATUS.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        // USER_ACTION_PREMIUM is the only value that keeps the card, and setting NONE hides it
        // again.
        if ( mStatus != POCardUserActionData.UserActionStatus.NONE) {
            return true;
        }

        return false;

    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.USER_ACTION_STATUS.toString();
    }

    public void setUserActionStatus(UserActionStatus status) {
        mStatus = status;
    }

    public UserActionStatus getUserActionStatus() {
        return mStatus;
    }

    public void setActionCardTop(boolean isPTipCardTop) {
        mIsUserActionCardTop = isPTipCardTop;
    }

    public boolean isActionCardTop() {
        return mIsUserActionCardTop;
    }

    public String getClickset() {
        return mClickSet;
    }

    public void setClickset(String clickset) {
        mClickSet = clickset;
    }
}
