/*
 * Data for the offline notice card, which is sustainable exactly while the device reports no
 * network.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.util.DeviceUtil;

public class POCardNetworkOffData extends POCardData {

    public POCardNetworkOffData(RecyclerView view) {
        super(view);
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.NETWORK_OFFLINE.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.NETWORK_OFFLINE;
    }

    @Override
    public boolean isCardSustainable() {
        // Rechecks the network state on every call through the RecyclerView's context, and without
        // a RecyclerView the card is never sustainable.
        return  mRecyclerView != null && !DeviceUtil.isNetworkEnable(mRecyclerView.getContext());
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.NETWORK_OFFLINE.toString();
    }
}
