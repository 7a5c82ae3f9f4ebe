/*
 * Presenter for the usage benefit card: it passes the product type to a model it creates and turns
 * the model's result into resources for the view. A non-null size selects the smart image and
 * texts with that size filled in, while null selects the pro image and texts.
 */
package com.privenex.service.setting.payment.view.benefit;

import com.privenex.office.link.R;

public class PaymentBenefitUsagePresenterImpl implements PaymentBenefitUsagePresenter {

    private PaymentBenefitUsagePresenter.IPaymentBenefitUsageView mView;
    private PaymentBenefitUsageModel mModel;

    public PaymentBenefitUsagePresenterImpl(IPaymentBenefitUsageView view){
        this.mView = view;
        this.mModel = new PaymentBenefitUsageModel(this);
    }

    @Override
    public void updateUI(String productType) {
        this.mModel.updateUI(productType);
    }

    @Override
    public void onUpdateUI(String size) {
        if (size != null){
            this.mView.onUpdateUI(R.drawable.premium_img1_smart, R.string.details_amount_smart_new,
                    size, R.string.details_amount_smart_desc_new);
        }else{
            this.mView.onUpdateUI(R.drawable.premium_img1_pro, R.string.details_amount_pro,
                    null, R.string.details_amount_pro_desc);
        }
    }
}
