/*
 * Drives the payment fragment's view from FmtPaymentBaseModel. Each update call asks the model for
 * promotion and price data per plan type and pushes the results to FmtPaymentBaseView callbacks,
 * while the hide calls forward straight to the view. The presenter builds its own model and hands
 * it this instance, so a view only needs to create the presenter.
 */
package com.privenex.service.setting.payment.fragment;

import com.privenex.common.CoLog;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.util.PoLinkServiceUtil;

public class FmtPaymentBasePresenterImpl implements FmtPaymentBasePresenter {

    private static final String TAG = FmtPaymentBasePresenterImpl.class.getSimpleName();
    private FmtPaymentBaseView mView;
    private FmtPaymentBaseModel mModel;

    public FmtPaymentBasePresenterImpl(FmtPaymentBaseView view) {
        mView = view;
        mModel = new FmtPaymentBaseModel(this);
    }

    /**
     * Updates title and image first, then picks exactly one description. A yearly promotion with
     * an end date wins, then a monthly one, then the China flavour text, then the default. Each
     * promotion branch passes the other plan's type together with the promoted plan's end date.
     */
    @Override
    public void updateDesc(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType) {
        CoLog.d(TAG, "[x1210x] updateDesc()");

        mView.onUpdateTitle();
        mView.onUpdateImage();
        if (mModel.promotionAvailable(yearlyType) && mModel.getPromotionDateString(yearlyType) != null) {
            mView.onUpdatePromotionDesc(monthlyType, mModel.getPromotionDateString(yearlyType));
        } else if (mModel.promotionAvailable(monthlyType) && mModel.getPromotionDateString(monthlyType) != null) {
            mView.onUpdatePromotionDesc(yearlyType, mModel.getPromotionDateString(monthlyType));
        } else if (PoLinkServiceUtil.isFlavourChina()) {
            mView.onUpdateChinaDesc();
        } else {
            mView.onUpdateDefaultDesc();
        }
    }

    /**
     * Gathers four strings for the buttons, monthly then yearly, each as shown price and original
     * price. Any of them may be null when a product is missing, and the original price is also
     * null whenever no promotion applies to the user.
     */
    @Override
    public void updateButtons(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType) {
        CoLog.d(TAG, "[x1210x] updateButtons()");
        String monthlyPriceText = mModel.getShowPrice(monthlyType);
        String monthlyPromotionPriceText = mModel.getOriginalPrice(monthlyType);
        String yearlyPriceText = mModel.getShowPrice(yearlyType);
        String yearlyPromotionPriceText = mModel.getOriginalPrice(yearlyType);

        mView.onUpdateButtons(monthlyPriceText, monthlyPromotionPriceText, yearlyPriceText, yearlyPromotionPriceText);
    }

    @Override
    public void hideProductInfo() {
        mView.onHideProductInfo();
    }

    @Override
    public void hidePaymentButton() {
        mView.onHidePaymentButton();
    }

    @Override
    public void onHideGlobalCNPaymentButton() {
        mView.onHideGlobalCNPaymentButton();
    }
}
