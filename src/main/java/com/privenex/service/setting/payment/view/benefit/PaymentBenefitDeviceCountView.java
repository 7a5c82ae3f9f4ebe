/*
 * Displays the device-count benefit, whose title and description include device limits worked out
 * by the model for the view's product type. updateUI no longer binds directly; it asks the
 * presenter, and the model answers through one of the two onUpdateUI callbacks. Nothing is drawn
 * until mProductType is set, whether from XML or through setProductType followed by updateUI.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;

public class PaymentBenefitDeviceCountView extends PaymentBenefitBaseView implements PaymentBenefitDeviceCountPresenter.IPaymentBenefitDeviceCountView {
    /**
     * Has no field initializer, so the value assigned during the superclass constructor is not
     * overwritten afterwards.
     */
    private PaymentBenefitDeviceCountPresenter mPresenter;

    public PaymentBenefitDeviceCountView(Context context) {
        super(context);
    }

    public PaymentBenefitDeviceCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitDeviceCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the presenter before super.init, because super.init ends by calling this class's
     * updateUI, which uses it.
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {
        mPresenter = new PaymentBenefitDeviceCountPresenterImpl(this);
        super.init(context, attrs);
    }

    /**
     * When the product type is null, the view keeps its inflated defaults.
     */
    @Override
    public void updateUI() {
        if (mProductType != null) mPresenter.updateUI(mProductType);
    }

    /**
     * The description text comes from the presenter's resIdDesc, while mResIdDesc only decides
     * whether a description is shown at all.
     */
    @Override
    public void onUpdateUI(@StringRes int resIdDesc, int maxCountPC, int maxCountMobile) {
        if (mResIdImage != 0) {
            mIvImage.setImageResource(mResIdImage);
        }

        if (mResIdTitle != 0) {
            String colorStr = String.format("%06X", (0xFFFFFF & mColorEmphasis));
            // The title gets the color and the sum of both limits. For example, PRO with no record
            // gives 5 + 10 = 15.
            mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorStr, maxCountPC + maxCountMobile)));
        }

        if (mResIdDesc != 0) {
            mTvDesc.setText(getResources().getString(resIdDesc, maxCountPC, maxCountMobile));
        }
    }

    /**
     * Unlike the two-count callback, this one sets all three parts without checking for 0 ids.
     */
    @Override
    public void onUpdateUI(@StringRes int resIdDesc, int maxCount) {
        String colorStr = String.format("%06X", (0xFFFFFF & mColorEmphasis));
        mIvImage.setImageResource(mResIdImage);
        mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorStr, maxCount)));
        mTvDesc.setText(getResources().getString(resIdDesc, maxCount));
    }
}
