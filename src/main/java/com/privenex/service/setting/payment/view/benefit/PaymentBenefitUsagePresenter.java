/*
 * Declares the storage-usage benefit's two sides: the presenter gets a product type or size
 * string, and the view gets resources plus the size.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * Contract between the storage-usage benefit view and its presenter.
 */
public interface PaymentBenefitUsagePresenter {
    interface IPaymentBenefitUsageView {
        void onUpdateUI(@DrawableRes int resIdImage,@StringRes int resIdTitle, String size, @StringRes int resIdDesc);
    }

    void updateUI(String productType);
    void onUpdateUI(String size);
}
