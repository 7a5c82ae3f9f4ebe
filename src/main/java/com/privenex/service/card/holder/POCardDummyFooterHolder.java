/*
 * Binds the placeholder card at the end of the list. Its only job here is to show or hide a logo,
 * depending on how many cards are present, the device class and the screen orientation.
 */
package com.privenex.service.card.holder;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardDummyFooterData;
import com.privenex.util.DeviceUtil;

/**
 * The holder for dummy footer card.
 */
public class POCardDummyFooterHolder extends POCardHolder {

    private ImageView mIvLogo;
    /**
     * Logo thresholds: the logo is hidden when fewer cards than these counts are present.
     */
    private final int TABLET_LOGO_VISIBLE_COUNT = 3;
    private final int PHONE_LOGO_VISIBLE_COUNT = 2; //폰은 세로 모드에서만 카드 수를 확인함

    public POCardDummyFooterHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onCreateHolder(View parent) {
        mIvLogo = (ImageView) parent.findViewById(R.id.footer_logo);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        mIvLogo.setVisibility(isLogoVisible(pData) ? View.VISIBLE : View.GONE);
    }

    /**
     * Tablets hide the logo below three cards in any orientation; phones hide it below two cards,
     * and only in portrait. For example, one card on a phone hides the logo in portrait but shows
     * it in landscape, and two cards on a tablet hide it.
     */
    private boolean isLogoVisible(POCardData pData) {
        boolean isVisible = true;
        POCardDummyFooterData footerData = (POCardDummyFooterData) pData;

        if (DeviceUtil.isTablet(mIvLogo.getContext())) {
            if (footerData.getCurrentCardCount() < TABLET_LOGO_VISIBLE_COUNT) {
                isVisible = false;
            }
        } else {
            int curOrientation = mIvLogo.getContext().getResources().getConfiguration().orientation;
            if (curOrientation == Configuration.ORIENTATION_PORTRAIT && footerData.getCurrentCardCount() < PHONE_LOGO_VISIBLE_COUNT) {
                isVisible = false;
            }
        }

        return isVisible;
    }
}
