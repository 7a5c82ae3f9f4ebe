/*
 * Configures the payment screen for the SMART product: bar colors, a title, an image, description
 * resources, the SMART monthly and yearly subscription types and the benefits to show. Each getter
 * logs its name and returns a fixed value. isEnabledPaymentButtons alone reads runtime state, from
 * the current user level plus the billing and user-info singletons.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Billing;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitViewFactory;

public class FmtPaymentSmart extends FmtPaymentBase {
    @Override
    public int getActionbarColor() {
        CoLog.d(tag(), "[x1210x] getActionbarColor()");
        return Color.parseColor("#5078ff");
    }

    @Override
    public int getStatusbarColor() {
        CoLog.d(tag(), "[x1210x] getStatusbarColor()");
        return Color.parseColor("#3a5de9");
    }

    @StringRes
    @Override
    public int getTitle() {
        CoLog.d(tag(), "[x1210x] getTitle()");
        return R.string.upgrade_to_smart;
    }

    @DrawableRes
    @Override
    public int getImage() {
        CoLog.d(tag(), "[x1210x] getImage()");
        return R.drawable.p_premium_mark_smart;
    }

    @Override
    public int getChinaDesc() {
        CoLog.d(tag(), "[x1210x] getChinaDesc()");
        return R.string.global_china_smart_upgrade_desc;
    }

    @StringRes
    @Override
    public int getDefaultDesc() {
        CoLog.d(tag(), "[x1210x] getDefaultDesc()");
        return R.string.payment_free_trial_guide_smart_etc;
    }

    @Override
    public PaymentInfo.Type getMonthlyType() {
        CoLog.d(tag(), "[x1210x] getMonthlyType()");
        return PaymentInfo.Type.SMART_MONTHLY;
    }

    @Override
    public PaymentInfo.Type getYearlyType() {
        CoLog.d(tag(), "[x1210x] getYearlyType()");
        return PaymentInfo.Type.SMART_YEARLY;
    }

    /**
     * Same shape as the PRO screen's check, with SMART taking PRO's place in the extension branch.
     */
    @Override
    public boolean isEnabledPaymentButtons() {
        CoLog.d(tag(), "[x1210x] isEnabledPaymentButtons()");

        int userLevel = getCurrentUserLevel();

        // With subscription extension supported, basic and SMART users may renew or buy here. A
        // PRO user does not match this branch.
        if(Billing.getInstance().isSubscriptionExtensionSupported() && (PoLinkUserInfo.getInstance().isBasicServiceUser(userLevel) || PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel))) {
            return true;
        }
        // Falls back to allowing coupon users, plan-service users, and anyone who is neither SMART
        // nor PRO. For example, a PRO user without a coupon or plan gets false.
        return PoLinkUserInfo.getInstance().isCouponUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser(userLevel) || (!PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel) && !PoLinkUserInfo.getInstance().isProServiceUser(userLevel));
    }

    @ColorRes
    @Override
    public int getColorEmphasis() {
        CoLog.d(tag(), "[x1210x] getColorEmphasis()");
        return R.color.userLevelSmart;
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        CoLog.d(tag(), "[x1210x] getProductType()");
        return PaymentBenefitViewFactory.ProductType.SMART;
    }

    /**
     * Same list as PRO minus PDF_TO_OFFICE and the locale-dependent voice memo entry.
     */
    @Override
    public void makeBenefits() {
        CoLog.d(tag(), "[x1210x] makeBenefits()");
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
