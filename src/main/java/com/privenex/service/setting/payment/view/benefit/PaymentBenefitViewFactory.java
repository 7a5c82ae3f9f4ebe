/*
 * Builds the benefit card view for a given benefit kind. Four kinds get a dedicated view class and
 * the rest get the plain base view. Each view is filled through chained setters with the kind's
 * default image, title and description resources and the emphasis color. Only the usage and
 * device-count views also receive the product type, as its enum name. ViewType holds the per-kind
 * default resource ids that feed these setters.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.privenex.office.link.R;

public class PaymentBenefitViewFactory {
    public static PaymentBenefitBaseView createView(Context context, ViewType viewType, ProductType productType, @ColorRes int emphasisColor){
        PaymentBenefitBaseView oView = null;

        // Enum constants are singletons, so equals is an identity test here; a null viewType
        // throws NullPointerException at this first check.
        if (viewType.equals(ViewType.USAGE)){// 문서 용량
            // productType.name() turns, for example, SMART into "SMART"; a null productType throws
            // here and in the device-count branch.
            oView = new PaymentBenefitUsageView(context)
                    .setProductType(productType.name())
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(emphasisColor);
        }else if (viewType.equals(ViewType.DEVICE_COUNT)){// 사용 가능한 기기수
            oView = new PaymentBenefitDeviceCountView(context)
                    .setProductType(productType.name())
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(emphasisColor);
        }else if (viewType.equals(ViewType.APP_PASS_CODE)){
            // The product type is not set on the pass-code and ad-free views.
            oView = new PaymentBenefitPassCodeView(context)
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(emphasisColor);
        }else if (viewType.equals(ViewType.AD_FREE)){
            oView = new PaymentBenefitAdFreeView(context)
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(emphasisColor);
        }
        else{
            // PDF_TO_OFFICE, PDF_ANNOTATION, PDF_EXPORT, VOICE_MEMO, DOC_SEARCH and DRAWING_PEN
            // all land here and show only their ViewType resources with the emphasis color.
            oView = new PaymentBenefitBaseView(context)
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(emphasisColor);
        }
        // Never null, because every branch assigns a view and the final else covers any kind not
        // matched above.
        return oView;
    }

    /**
     * Only the constant name reaches the views, via name(), so renaming a constant changes the
     * string they receive.
     */
    public enum ProductType{
        NONE, PRO, SMART, ORANGE_AMEA, ORANGE_DMFI
    }

    public enum ViewType{
        /**
         * USAGE defaults to the pro image and texts, the same ones the usage presenter picks when
         * the model reports no size.
         */
        USAGE(R.drawable.premium_img1_pro,R.string.details_amount_pro,R.string.details_amount_pro_desc),
        DEVICE_COUNT(R.drawable.premium_img2_pro,R.string.paymentBenefit2Title_new,R.string.payment_max_device_new),
        PDF_TO_OFFICE(R.drawable.premium_img11,R.string.paymentBenefit10Title,R.string.paymentBenefit10Description),
        PDF_ANNOTATION(R.drawable.premium_img8,R.string.paymentBenefit8Title,R.string.paymentBenefit8Description),
        PDF_EXPORT(R.drawable.premium_img7,R.string.paymentBenefit7Title,R.string.paymentBenefit7DescriptionNew),
        VOICE_MEMO(R.drawable.premium_img12,R.string.paymentBenefit9Title,R.string.paymentBenefit9Description),
        DOC_SEARCH(R.drawable.premium_img6,R.string.paymentBenefit6Title, R.string.paymentBenefit6Description),
        DRAWING_PEN(R.drawable.premium_img5,R.string.paymentBenefit5Title, R.string.details_pendraw),
        APP_PASS_CODE(R.drawable.premium_img3,R.string.paymentBenefit3Title, R.string.details_passcode),
        AD_FREE(R.drawable.premium_img9_01,R.string.payment_ad_free_title_3, R.string.payment_ad_free_desc_2);

        /**
         * Resource ids are fixed per constant at construction and exposed only through the getters
         * below.
         */
        @DrawableRes private int mResIdImage;
        @StringRes private int mResIdTitle;
        @StringRes private int mResIdDesc;

        ViewType(@DrawableRes int resIdImage, @StringRes int resIdTitle, @StringRes int resIdDesc){
            this.mResIdImage = resIdImage;
            this.mResIdTitle = resIdTitle;
            this.mResIdDesc = resIdDesc;
        }

        public int getResIdImage() {
            return this.mResIdImage;
        }

        public int getResIdTitle() {
            return this.mResIdTitle;
        }

        public int getResIdDesc() {
            return this.mResIdDesc;
        }
    }
}
