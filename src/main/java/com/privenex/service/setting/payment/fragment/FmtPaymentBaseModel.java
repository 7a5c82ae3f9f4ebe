/*
 * Works out, for the payment screen's presenter, whether a plan's promotion applies to the current
 * user, when that promotion ends as localized text, and which price strings to show. Each public
 * method looks up the product for a PaymentInfo.Type in the PaymentInfo singleton and checks
 * PoLinkUserInfo. A user flagged by isLgPlanServiceUser or isCurrentPaymentUser counts as an
 * existing payer and is not offered the promotion. Nothing is cached, so every call reads the
 * singletons' current state.
 */
package com.privenex.service.setting.payment.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Product;
import com.privenex.service.setting.payment.PaymentInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FmtPaymentBaseModel {

    private static final String TAG = FmtPaymentBaseModel.class.getSimpleName();
    private FmtPaymentBasePresenter mPresenter;

    public FmtPaymentBaseModel(FmtPaymentBasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns true only when the user is not an existing payer and PaymentInfo reports a promotion
     * for the matching product type. An existing payer gets false whatever the product says.
     */
    public boolean promotionAvailable(PaymentInfo.Type type) {
        CoLog.d(TAG, "[x1210x] promotionAvailable()");
        boolean result = false;

        final Product.ProductType productType = convertPaymentType2ProductType(type);
        final boolean existingPaymentUser = PoLinkUserInfo.getInstance().isLgPlanServiceUser() || PoLinkUserInfo.getInstance().isCurrentPaymentUser();
        final boolean productPromotionAvailable = PaymentInfo.getInstance().isPromotionAvailable(productType);

        if (!existingPaymentUser) {
            result = productPromotionAvailable;
        }
        return result;
    }

    /**
     * Maps the four Pro/Smart monthly/yearly payment types to subscription product types. A null
     * or any other type yields null, which promotionAvailable passes on to isPromotionAvailable as
     * is.
     */
    private Product.ProductType convertPaymentType2ProductType(PaymentInfo.Type paymentType) {
        Product.ProductType productType = null;
        if (paymentType == null) {
            CoLog.d(TAG, "[x1210x] convertPaymentType2ProductType(paymentType == null)");
        } else {
            CoLog.d(TAG, "[x1210x] convertPaymentType2ProductType(paymentType != null)");
            if (paymentType.equals(PaymentInfo.Type.PRO_MONTHLY)) {
                productType = Product.ProductType.SUBSCRIPTION_PRO_MONTHLY;
            } else if (paymentType.equals(PaymentInfo.Type.PRO_YEARLY)) {
                productType = Product.ProductType.SUBSCRIPTION_PRO_YEARLY;
            } else if (paymentType.equals(PaymentInfo.Type.SMART_MONTHLY)) {
                productType = Product.ProductType.SUBSCRIPTION_SMART_MONTHLY;
            } else if (paymentType.equals(PaymentInfo.Type.SMART_YEARLY)) {
                productType = Product.ProductType.SUBSCRIPTION_SMART_YEARLY;
            }
        }

        return productType;
    }


    /**
     * Returns null when no product exists for the type. Otherwise it formats the promotion end as
     * month, day and hour, with a fixed pattern when the default locale exactly equals Korean,
     * Japanese, simplified Chinese, traditional Chinese, plain English or US English.
     */
    public String getPromotionDateString(PaymentInfo.Type type) {
        CoLog.d(TAG, "[x1210x] getPromotionDateString()");
        String promotionDateString = null;
        SimpleDateFormat dateFormat = null;

        final Product product = PaymentInfo.getInstance().getProduct(type);

        if (product != null) {
            // promotionEnd is multiplied by 1000, so it is read as seconds since the epoch and
            // turned into the milliseconds Date expects.
            final Date endDate = new Date(product.promotionEnd*1000L);
            final Locale locale = Locale.getDefault();

            if (locale.equals(Locale.KOREA)) {
                dateFormat = new SimpleDateFormat("M월 d일 a h시", locale);
            } else if (locale.equals(Locale.JAPAN)) {
                dateFormat = new SimpleDateFormat("M月d日ah時", locale);
            } else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                dateFormat = new SimpleDateFormat("M月d日ah点", locale);
            } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
                dateFormat = new SimpleDateFormat("M月d日ah點", locale);
            } else if (locale.equals(Locale.ENGLISH)
                    || locale.equals(new Locale("en", "US") )) {
                // Formats only the day of month to choose an English ordinal suffix. Days 1, 21
                // and 31 get st, 2 and 22 get nd, and 3 and 23 get rd, while the second test sends
                // 11, 12 and 13 to th. Day 21 at 15:00 thus reads like March 21st, 3 PM.
                final SimpleDateFormat temp = new SimpleDateFormat("d", locale);
                String dayNumberSuffix = temp.format(endDate);

                if (dayNumberSuffix.endsWith("1") && !dayNumberSuffix.endsWith("11")) {
                    dateFormat = new SimpleDateFormat("MMMM d'st', h a", locale);
                } else if (dayNumberSuffix.endsWith("2") && !dayNumberSuffix.endsWith("12")) {
                    dateFormat = new SimpleDateFormat("MMMM d'nd', h a", locale);
                } else if (dayNumberSuffix.endsWith("3") && !dayNumberSuffix.endsWith("13")) {
                    dateFormat = new SimpleDateFormat("MMMM d'rd', h a", locale);
                } else {
                    dateFormat = new SimpleDateFormat("MMMM d'th', h a", locale);
                }
            } else {
                // Other locales, including ones that match only by language such as en_GB, use the
                // device's date and time formats. Minutes are zeroed first so the time shows on
                // the hour, like the fixed patterns above.
                endDate.setMinutes(0);

                final Context context = CommonContext.getApplicationContext();
                final DateFormat mediumDateFormat = android.text.format.DateFormat.getDateFormat(context);
                final DateFormat shortTimeFormat = android.text.format.DateFormat.getTimeFormat(context);

                promotionDateString = mediumDateFormat.format(endDate) + " " + shortTimeFormat.format(endDate);
            }

            // Every branch above sets exactly one of promotionDateString or dateFormat, so
            // dateFormat is non-null whenever this fallback runs.
            if (promotionDateString == null) {
                promotionDateString = dateFormat.format(endDate);
            }
        }
        return promotionDateString;
    }

    /**
     * Starts from the product's price and switches to originalPrice when the user is an existing
     * payer or the product has no promotion, keeping price if originalPrice is null. For example,
     * a new user sees price while promotion is true and originalPrice once it is false. A missing
     * product gives null.
     */
    @NonNull
    public String getShowPrice(PaymentInfo.Type monthlyType) {
        CoLog.d(TAG, "[x1210x] getShowPrice()");
        String showPriceText = null;
        final Product monthlyProduct = PaymentInfo.getInstance().getProduct(monthlyType);
        if (monthlyProduct != null) {
            showPriceText = monthlyProduct.price.toString();

            boolean originalPrice = PoLinkUserInfo.getInstance().isLgPlanServiceUser() ||
                    PoLinkUserInfo.getInstance().isCurrentPaymentUser() || !monthlyProduct.promotion;
            if (originalPrice) {
                if (monthlyProduct.originalPrice != null) {
                    showPriceText = monthlyProduct.originalPrice.toString();
                }
            }
        }
        return showPriceText;
    }

    /**
     * Returns originalPrice text only in the case where getShowPrice keeps price, that is a new
     * user with promotion true. The two calls together thus give the shown price and the price it
     * replaces. In every other case, or when the product is missing, it returns null.
     */
    @Nullable
    public String getOriginalPrice(PaymentInfo.Type monthlyType) {
        CoLog.d(TAG, "[x1210x] getOriginalPrice()");
        String originalPriceText = null;

        final Product monthlyProduct = PaymentInfo.getInstance().getProduct(monthlyType);

        if (monthlyProduct != null) {
            boolean isShowPromotionPriceText = !PoLinkUserInfo.getInstance()
                    .isLgPlanServiceUser() && !PoLinkUserInfo.getInstance()
                    .isCurrentPaymentUser() && monthlyProduct.promotion;

            if (isShowPromotionPriceText) {
                originalPriceText = monthlyProduct.originalPrice.toString();
            }
        }
        return originalPriceText;
    }
}
