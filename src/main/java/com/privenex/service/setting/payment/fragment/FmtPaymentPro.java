/*
 * Configures the payment screen for the PRO product: bar colors, a title, an image, description
 * resources, the PRO monthly and yearly subscription types and the list of benefits to show. Each
 * getter logs its own name before returning a fixed value. Only isEnabledPaymentButtons depends on
 * runtime state: it combines the current user level with billing and user-info singletons.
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
import com.privenex.util.DeviceUtil;

public class FmtPaymentPro extends FmtPaymentBase {
    @Override
    public int getActionbarColor() {
        CoLog.d(tag(), "[x1210x] getActionbarColor()");
        return Color.parseColor("#384ad2");
    }

    @Override
    public int getStatusbarColor() {
        CoLog.d(tag(), "[x1210x] getStatusbarColor()");
        return Color.parseColor("#2334bc");
    }

    @StringRes
    @Override
    public int getTitle() {
        CoLog.d(tag(), "[x1210x] getTitle()");
        return R.string.upgrade_to_pro;
    }

    @DrawableRes
    @Override
    public int getImage() {
        CoLog.d(tag(), "[x1210x] getImage()");
        return R.drawable.p_premium_mark_pro;
    }

    @StringRes
    @Override
    public int getChinaDesc() {
        CoLog.d(tag(), "[x1210x] getChinaDesc()");
        return R.string.global_china_pro_upgrade_desc;
    }

    @StringRes
    @Override
    public int getDefaultDesc() {
        CoLog.d(tag(), "[x1210x] getDefaultDesc()");
        return R.string.payment_free_trial_guide_pro_etc;
    }

    @Override
    public PaymentInfo.Type getMonthlyType() {
        CoLog.d(tag(), "[x1210x] getMonthlyType()");
        return PaymentInfo.Type.PRO_MONTHLY;
    }

    @Override
    public PaymentInfo.Type getYearlyType() {
        CoLog.d(tag(), "[x1210x] getYearlyType()");
        return PaymentInfo.Type.PRO_YEARLY;
    }

    /**
     * Decides from the user's level and billing support whether the monthly and yearly buttons are
     * enabled on this PRO screen.
     */
    @Override
    public boolean isEnabledPaymentButtons() {
        CoLog.d(tag(), "[x1210x] isEnabledPaymentButtons()");

        // Reads the level once, so every check below tests the same value.
        int userLevel = getCurrentUserLevel();

        // When subscription extension is supported, basic and PRO users can always buy. For
        // example, a PRO user gets true here even though the final expression would return false.
        if(Billing.getInstance().isSubscriptionExtensionSupported() && (PoLinkUserInfo.getInstance().isBasicServiceUser(userLevel) || PoLinkUserInfo.getInstance().isProServiceUser(userLevel))) {
            return true;
        }
        // Otherwise, coupon users and users who pass the plan-service check are allowed, as are
        // users who are neither SMART nor PRO. A SMART user without a coupon or plan gets false,
        // even when extension is supported, because the branch above only admits basic and PRO.
        return PoLinkUserInfo.getInstance().isCouponUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser(userLevel) || (!PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel) && !PoLinkUserInfo.getInstance().isProServiceUser(userLevel));
    }

    @ColorRes
    @Override
    public int getColorEmphasis() {
        CoLog.d(tag(), "[x1210x] getColorEmphasis()");
        return R.color.userLevelPro;
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        CoLog.d(tag(), "[x1210x] getProductType()");
        return PaymentBenefitViewFactory.ProductType.PRO;
    }

    /**
     * Adds the PRO benefits one after another, including PDF_TO_OFFICE, which the SMART screen
     * does not add.
     */
    @Override
    public void makeBenefits() {
        CoLog.d(tag(), "[x1210x] makeBenefits()");
        addBenefit(PaymentBenefitViewFactory.ViewType.USAGE);
        addBenefit(PaymentBenefitViewFactory.ViewType.DEVICE_COUNT);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_TO_OFFICE);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_ANNOTATION);
        addBenefit(PaymentBenefitViewFactory.ViewType.PDF_EXPORT);

        boolean supportVoiceMemo = false;
        if (DeviceUtil.isLocaleKorea(getActivity())) {
        }
        if (supportVoiceMemo) addBenefit(PaymentBenefitViewFactory.ViewType.VOICE_MEMO);

        addBenefit(PaymentBenefitViewFactory.ViewType.DOC_SEARCH);
        addBenefit(PaymentBenefitViewFactory.ViewType.DRAWING_PEN);
        addBenefit(PaymentBenefitViewFactory.ViewType.APP_PASS_CODE);
        addBenefit(PaymentBenefitViewFactory.ViewType.AD_FREE);
    }
}
