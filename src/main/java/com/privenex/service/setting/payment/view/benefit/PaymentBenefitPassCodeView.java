/*
 * Displays the pass-code benefit, whose description takes another string resource as its format
 * argument. It reuses the base binding and then overwrites the description.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.util.AttributeSet;

import com.privenex.office.link.R;

public class PaymentBenefitPassCodeView extends PaymentBenefitBaseView {
    public PaymentBenefitPassCodeView(Context context) {
        super(context);
    }

    public PaymentBenefitPassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitPassCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base call sets the description without arguments first, and the block below replaces it.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        if (mResIdDesc != 0) {
            mTvDesc.setText(getResources().getString(mResIdDesc, getResources().getString(R.string.polarisdrive)));
        }
    }
}
