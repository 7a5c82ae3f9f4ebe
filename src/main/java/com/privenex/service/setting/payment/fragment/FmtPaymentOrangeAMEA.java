/*
 * Supplies the single page shown to AMEA users, overriding FmtPaymentBase hooks. It gives its own
 * bar colors, title, image, description, product type and benefit list, with payment turned off.
 * The container reads the two bar colors when the page is selected.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.privenex.common.CoLog;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitViewFactory;

/**
 * AMEA Upgrade Fragment
 *
 */
public class FmtPaymentOrangeAMEA extends FmtPaymentBase {

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        // Once the base layout is built, the payment button is hidden. This matches
        // isEnabledPaymentButtons returning false and both product types being null.
        mPresenter.hidePaymentButton();
    }

    @Override
    public int getActionbarColor() {
        // The container applies this to the toolbar and tab strip when the page is selected. The
        // status bar color below goes to the window only on Lollipop and later.
        return Color.parseColor("#1d7ff9");
    }

    @Override
    public int getStatusbarColor() {
        return Color.parseColor("#0f69d7");
    }

    @Override
    public @StringRes int getTitle() {
        CoLog.d(tag(), "[x1210x] getTitle()");
        return R.string.orange_upgrade_to_premium;
    }

    @Override
    public @DrawableRes int getImage() {
        CoLog.d(tag(), "[x1210x] getImage()");
        return R.drawable.p_premium_mark_service;
    }

    @Override
    public int getChinaDesc() {
        // 0 is returned in place of a string resource for the China description.
        return 0;
    }

    @Override
    public @StringRes int getDefaultDesc() {
        CoLog.d(tag(), "[x1210x] getDefaultDesc()");
        return R.string.orange_paymentDescription2;
    }

    @Override
    public PaymentInfo.Type getMonthlyType() {
        // No monthly or yearly product is offered on this page.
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

    @Override
    public @ColorRes int getColorEmphasis() {
        return R.color.blue_color;
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        return PaymentBenefitViewFactory.ProductType.ORANGE_AMEA;
    }

    @Override
    public void makeBenefits() {
        // Benefit rows are added in this order, eight in all.
        addBenefit(PaymentBenefitViewFactory.ViewType.USAGE);
        addBenefit(PaymentBenefitViewFactory.ViewType.DEVICE_COUNT);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_ANNOTATION);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_EXPORT);
        addBenefit(PaymentBenefitViewFactory.ViewType.DOC_SEARCH);
        addBenefit(PaymentBenefitViewFactory.ViewType.DRAWING_PEN);
        addBenefit(PaymentBenefitViewFactory.ViewType.APP_PASS_CODE);
        addBenefit(PaymentBenefitViewFactory.ViewType.AD_FREE);
    }
}
