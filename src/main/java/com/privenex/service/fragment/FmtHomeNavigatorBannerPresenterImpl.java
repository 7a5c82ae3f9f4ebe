/*
 * Chooses the banner state from whether a promotion is available and calls back the one view
 * passed at construction. Both entry points prefer the promotion state and differ only in the
 * fallback: initUI restores the saved state, updateUI sets the normal one.
 */
package com.privenex.service.fragment;

import com.privenex.common.polink.PoLinkProductInfo;

public class FmtHomeNavigatorBannerPresenterImpl implements FmtHomeNavigatorBannerPresenter {

    private FmtHomeNavigatorBannerView mFmtHomeNavigatorBannerView;

    public FmtHomeNavigatorBannerPresenterImpl(FmtHomeNavigatorBannerView view) {
        this.mFmtHomeNavigatorBannerView = view;
    }

    @Override
    public void updateUI() {
        if(PoLinkProductInfo.getInstance().isPromotionAvailable() == true) {
            mFmtHomeNavigatorBannerView.onSetStatusGetPromotion();
        } else {
            mFmtHomeNavigatorBannerView.onSetStatusNormal();
        }
    }

    @Override
    public void initUI() {
        if(PoLinkProductInfo.getInstance().isPromotionAvailable() == true) {
            mFmtHomeNavigatorBannerView.onSetStatusGetPromotion();
        } else {
            mFmtHomeNavigatorBannerView.onInitStatus();
        }
    }
}
