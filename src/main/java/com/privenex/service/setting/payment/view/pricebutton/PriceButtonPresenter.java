package com.privenex.service.setting.payment.view.pricebutton;

import com.privenex.service.setting.payment.PaymentInfo;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * Contract between a price button and its presenter, which picks its period text and background.
 */
public interface PriceButtonPresenter {
    interface PriceButtonView {
        void onUpdateNormalUI(@StringRes int periodString, @DrawableRes int buttonBg);
        void onUpdateUIPromotionUI(@DrawableRes int periodBg, @StringRes int periodString, @DrawableRes int buttonBg);
    }

    void updateUI(PaymentInfo.Type type, boolean showPromotion);
}
