/*
 * Data for the in-app media card, where both its visibility and its removal key follow its current
 * status.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

public class POCardInAppMediaData extends POCardData {

    public enum PoInAppMediaStatus {
        NONE,
        PROMOTION,
        INSTALL_NAVER,
        INSTALL_HWP_FREE,
        INSTALL_40MGLOBAL_USERS,
        INSTALL_PC_EDIT,
        INSTALL_COWORK_EDIT
    }

    /**
     * Defaults to INSTALL_NAVER, so a newly created card is already sustainable before any status
     * is set.
     */
    private PoInAppMediaStatus mStatus = PoInAppMediaStatus.INSTALL_NAVER;
    private int mDocCount = 0;

    public POCardInAppMediaData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.INAPP_MEDIA.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.INAPP_MEDIA;
    }

    @Override
    public boolean isCardSustainable() {

        // Only NONE hides the card, and every other constant keeps it.
        if ( mStatus != PoInAppMediaStatus.NONE) {
            return true;
        }

        return false;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        // The status is appended so a swipe removal is stored per status, for example
        // "INAPP_MEDIA_INSTALL_NAVER". Changing the status gives a new key with no stored flag.
        return  CardViewType.INAPP_MEDIA.toString() + "_" + mStatus.toString();
    }

    public PoInAppMediaStatus getStatus() {
        return mStatus;
    }

    public void setStatus(PoInAppMediaStatus status) {
        mStatus = status;
    }

    public void setDocCount(int count) {
        mDocCount = count;
    }

    public int getDocCount() {
        return mDocCount;
    }

}
