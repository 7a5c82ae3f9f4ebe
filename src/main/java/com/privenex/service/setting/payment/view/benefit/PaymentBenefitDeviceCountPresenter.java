/*
 * Declares the device-count benefit's two sides. The view can show either separate PC and mobile
 * limits or a single shared limit.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.support.annotation.StringRes;

/**
 * Contract between the device-count benefit view and its presenter.
 */
public interface PaymentBenefitDeviceCountPresenter {
    interface IPaymentBenefitDeviceCountView {
        /**
         * Used when PC and mobile devices have separate maximum counts.
         */
        void onUpdateUI(@StringRes int resIdDesc, int maxCountPC, int maxCountMobile);
        void onUpdateUI(@StringRes int resIdDesc, int maxCount);
    }

    void updateUI(String productType);
    void onUpdateUI(int maxCountPC, int maxCountMobile);
    void onUpdateUI(int maxCount);
}
