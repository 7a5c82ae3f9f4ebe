/*
 * Declares both sides of a payment page. The outer methods take requests, most of them keyed by
 * the monthly and yearly PaymentInfo.Type. The nested view interface receives the matching display
 * calls.
 */
package com.privenex.service.setting.payment.fragment;

import com.privenex.service.setting.payment.PaymentInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Contract between a payment page and its presenter, which fills its texts and price buttons.
 */
public interface FmtPaymentBasePresenter {
    interface FmtPaymentBaseView {
        void onHideGlobalCNPaymentButton();
        void onHidePaymentButton();
        void onHideProductInfo();
        /**
         * Shown prices are non-null. An original price may be null, as the annotations allow.
         */
        void onUpdateButtons(@NonNull String monthlyShowPrice, @Nullable String monthlyOriginalPrice, @NonNull String yearlyShowPrice, @Nullable String yearlyOriginalPrice);
        void onUpdateChinaDesc();
        void onUpdateDefaultDesc();
        void onUpdateImage();
        /**
         * Carries the plan type along with its promotion date as a non-null string.
         */
        void onUpdatePromotionDesc(@NonNull PaymentInfo.Type type, @NonNull String promotionDate);
        void onUpdateTitle();
    }

    /**
     * Both plan types come together, so the description can depend on the pair.
     */
    void updateDesc(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType);
    void updateButtons(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType);
    void hideProductInfo();
    void hidePaymentButton();
    void onHideGlobalCNPaymentButton();
}
