/*
 * Declares the payment container's two sides: the presenter takes arguments and paging events, and
 * the view receives the start page and the bar colours.
 */
package com.privenex.service.setting.payment.fragment;

import android.os.Bundle;
import android.support.annotation.ColorInt;

/**
 * Contract between the payment page container and its presenter, which colours the bars while paging.
 */
public interface FmtPaymentContainerPresenter {
    interface FmtPaymentContainerView {
        void onSetActionBarColor(@ColorInt int color);
        void onSetStartPage(int page);
        void onSetStatusBarColor(@ColorInt int color);
    }

    void setArguments(Bundle bundle);
    void setStartPage();
    int getUserLevel();
    /**
     * Four colours plus the 0-to-1 positionOffset of the page scroll.
     */
    void onPageScrolled(@ColorInt int color1, @ColorInt int color2, @ColorInt int color3, @ColorInt int color4, float positionOffset);
    void onPageSelected(@ColorInt int statusbarColor, @ColorInt int actionbarColor);
    /**
     * Takes two colours and the same positionOffset fraction, and returns an int colour.
     */
    int getOffsetColor(@ColorInt int color1, @ColorInt int color2, float positionOffset);
    void onSetStartPage(int page);
}
