/*
 * Wires the device-count view to its model: requests go to the model, and the model's results come
 * back through two onUpdateUI overloads. Each overload picks the description string that matches
 * its number of counts.
 */
package com.privenex.service.setting.payment.view.benefit;

import com.privenex.office.link.R;

public class PaymentBenefitDeviceCountPresenterImpl implements PaymentBenefitDeviceCountPresenter {
    private PaymentBenefitDeviceCountModel mModel;
    private IPaymentBenefitDeviceCountView mView;

    /**
     * The model receives this presenter at construction and reports back only through the
     * onUpdateUI methods.
     */
    public PaymentBenefitDeviceCountPresenterImpl(IPaymentBenefitDeviceCountView view) {
        mView = view;
        mModel = new PaymentBenefitDeviceCountModel(this);
    }

    @Override
    public void updateUI(String productType) {
        mModel.updateUI(productType);
    }

    /**
     * Separate PC and mobile limits go with a description string that takes two counts.
     */
    @Override
    public void onUpdateUI(int maxCountPC, int maxCountMobile) {
        mView.onUpdateUI(R.string.payment_max_device_new, maxCountPC, maxCountMobile);
    }

    /**
     * One combined limit, used for the ORANGE types, goes with a description string that takes one
     * count.
     */
    @Override
    public void onUpdateUI(int maxCount) {
        mView.onUpdateUI(R.string.paymentBenefit2Description, maxCount);
    }
}
