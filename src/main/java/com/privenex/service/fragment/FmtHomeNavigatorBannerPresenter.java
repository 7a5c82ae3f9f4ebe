/*
 * Contract between the banner presenter, which picks a state, and the view that renders it.
 */
package com.privenex.service.fragment;

public interface FmtHomeNavigatorBannerPresenter {

    void initUI();

    void updateUI();

    interface FmtHomeNavigatorBannerView {
        void onInitStatus();
        void onSetStatusGetPromotion();
        void onSetStatusNormal();
    }
}
