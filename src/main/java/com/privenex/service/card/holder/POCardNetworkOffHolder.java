/*
 * Binds the card shown while offline, filling its icon, title and subtitle with fixed resources
 * and grey text colours; no field of the card data changes what is shown.
 */
package com.privenex.service.card.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardNetworkOffData;

/**
 * The holder for network offline card.
 */
public class POCardNetworkOffHolder extends POCardHolder {

    private ViewGroup mStatus;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvSubhead;

    public POCardNetworkOffHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mStatus = (ViewGroup) parent.findViewById(R.id.status);
        mIvIcon = (ImageView) parent.findViewById(R.id.ivIcon);
        mTvTitle = (TextView) parent.findViewById(R.id.tvTitle);
        mTvSubhead = (TextView) parent.findViewById(R.id.tvSubhead);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        // The cast requires POCardNetworkOffData and throws ClassCastException for any other data.
        final POCardNetworkOffData networkData = (POCardNetworkOffData) pData;

        // The content is reapplied on every bind, so a recycled holder always ends up with this
        // icon and text.
        mIvIcon.setImageResource(R.drawable.home_card_ico_alert);
        mTvTitle.setTextColor(Color.rgb(153, 153, 153)); // #999999
        mTvTitle.setText(R.string.string_filemanager_network_not_available);
        mTvSubhead.setTextColor(Color.rgb(185, 185, 185)); // #b9b9b9
        mTvSubhead.setText(R.string.string_info_Offline);
    }
}
