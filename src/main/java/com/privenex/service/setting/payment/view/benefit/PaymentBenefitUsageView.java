/*
 * Custom view for the usage benefit card. It owns its presenter and asks it for content only once
 * a product type is set. It then renders the image, an HTML title tinted with the emphasis color,
 * and the description it is handed back.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;

public class PaymentBenefitUsageView extends PaymentBenefitBaseView implements PaymentBenefitUsagePresenter.IPaymentBenefitUsageView {

    private PaymentBenefitUsagePresenter mPresenter;

    public PaymentBenefitUsageView(Context context) {
        super(context);
    }

    public PaymentBenefitUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitUsageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Created before super.init, so mPresenter already exists if base initialization reaches
        // updateUI.
        this.mPresenter = new PaymentBenefitUsagePresenterImpl(this);
        super.init(context, attrs);
    }

    // 공통
    @Override
    public void updateUI() {
        if (this.mProductType != null)
            this.mPresenter.updateUI(this.mProductType);
    }

    @Override
    public void onUpdateUI(@DrawableRes int resIdImage,@StringRes int resIdTitle, String size, @StringRes int resIdDesc) {
        // The mask drops the alpha byte, and %06X pads to six uppercase hex digits, so 0xFF0000FF
        // becomes 0000FF for the title's color placeholder.
        String hexColor = String.format("%06X", (0xFFFFFF & this.mColorEmphasis));

        this.mIvImage.setImageResource(resIdImage);
        if (size != null){
            // The title string takes the color as its first format argument and the size as its
            // second.
            this.mTvTitle.setText(Html.fromHtml(this.getResources().getString(resIdTitle, hexColor, size)));
        }else{
            this.mTvTitle.setText(Html.fromHtml(this.getResources().getString(resIdTitle, hexColor)));
        }
        this.mTvDesc.setText(resIdDesc);
    }
}
