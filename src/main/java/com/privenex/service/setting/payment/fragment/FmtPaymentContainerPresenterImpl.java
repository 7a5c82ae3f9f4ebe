/*
 * Connects the container fragment with its model: calls from the view are forwarded to the model,
 * while the model's start page and the page colors are passed back to the view.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;

public class FmtPaymentContainerPresenterImpl implements FmtPaymentContainerPresenter {

    private FmtPaymentContainerView mView;
    private FmtPaymentContainerModel mModel;

    public FmtPaymentContainerPresenterImpl(FmtPaymentContainerView view) {
        mView = view;
        // The model receives this presenter so that its start page comes back through
        // onSetStartPage.
        mModel = new FmtPaymentContainerModel(this);
    }

    @Override
    public void setArguments(Bundle bundle) {
        mModel.setArguments(bundle);
    }

    @Override
    public void setStartPage() {
        mModel.setStartPage();
    }

    @Override
    public int getUserLevel() {
        return mModel.getUserLevel();
    }

    @Override
    public void onPageScrolled(@ColorInt int color1, @ColorInt int color2, @ColorInt int color3, @ColorInt int color4, float positionOffset) {

        // Both bar colors are blended with the same offset, so they change together while swiping.
        int statusbarColor = getOffsetColor(color1, color2, positionOffset);
        int actionbarColor = getOffsetColor(color3, color4, positionOffset);

        mView.onSetStatusBarColor(statusbarColor);
        mView.onSetActionBarColor(actionbarColor);
    }

    @Override
    public void onPageSelected(@ColorInt int statusbarColor, @ColorInt int actionbarColor) {
        mView.onSetStatusBarColor(statusbarColor);
        mView.onSetActionBarColor(actionbarColor);
    }

    @ColorInt
    public int getOffsetColor(@ColorInt int color1, @ColorInt int color2, float positionOffset) {
        // Linear blend per channel, truncated by the int cast: red 200 and red 100 at offset 0.25
        // give 200·0.75 + 100·0.25 = 175. Alpha is dropped, so the result is always opaque.
        int red = (int)(Color.red(color1) * (1 - positionOffset) + Color.red(color2) * positionOffset);
        int green = (int)(Color.green(color1) * (1 - positionOffset) + Color.green(color2) * positionOffset);
        int blue = (int)(Color.blue(color1) * (1 - positionOffset) + Color.blue(color2) * positionOffset);
        return Color.rgb(red, green, blue);
    }

    @Override
    public void onSetStartPage(int page) {
        mView.onSetStartPage(page);
    }
}
