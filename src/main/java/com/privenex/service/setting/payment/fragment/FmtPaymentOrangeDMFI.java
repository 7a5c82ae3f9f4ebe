/*
 * Configures the payment screen for the ORANGE_DMFI product, which has no title, image,
 * description text, subscription types or payment buttons. Only the bar colors, the emphasis
 * color, the product type and a six-item benefit list are real values.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.view.View;

import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitViewFactory;

public class FmtPaymentOrangeDMFI extends FmtPaymentBase {
    /**
     * Runs the inherited setup first so the inherited presenter exists before product info is
     * hidden through it.
     */
    @Override
    protected void initUI(View view) {
        super.initUI(view);

        mPresenter.hideProductInfo();
    }

    @Override
    public int getActionbarColor() {
        return Color.parseColor("#1d7ff9");
    }

    @Override
    public int getStatusbarColor() {
        return Color.parseColor("#0f69d7");
    }

    /**
     * The four resource getters return 0, so this screen supplies no title, image or description
     * resources.
     */
    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getChinaDesc() {
        return 0;
    }

    @Override
    public int getDefaultDesc() {
        return 0;
    }

    /**
     * Both subscription types are null, which pairs with isEnabledPaymentButtons returning false.
     */
    @Override
    public PaymentInfo.Type getMonthlyType() {
        return null;
    }

    @Override
    public PaymentInfo.Type getYearlyType() {
        return null;
    }

    @Override
    public boolean isEnabledPaymentButtons() {
        return false;
    }

    @ColorRes
    @Override
    public int getColorEmphasis() {
        return R.color.blue_color;
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        return PaymentBenefitViewFactory.ProductType.ORANGE_DMFI;
    }

    /**
     * Leaves out PDF_TO_OFFICE, DOC_SEARCH and AD_FREE, which the PRO screen adds.
     */
    @Override
    public void makeBenefits() {
        addBenefit(PaymentBenefitViewFactory.ViewType.USAGE);
        addBenefit(PaymentBenefitViewFactory.ViewType.DEVICE_COUNT);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_ANNOTATION);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_EXPORT);
        addBenefit(PaymentBenefitViewFactory.ViewType.DRAWING_PEN);
        addBenefit(PaymentBenefitViewFactory.ViewType.APP_PASS_CODE);
    }
}
