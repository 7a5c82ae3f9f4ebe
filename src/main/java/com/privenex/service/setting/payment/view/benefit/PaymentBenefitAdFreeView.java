/*
 * Displays the ad-free benefit by reusing all of the base view's binding logic with its own
 * layout.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;

public class PaymentBenefitAdFreeView extends PaymentBenefitBaseView {
    public PaymentBenefitAdFreeView(Context context) {
        super(context);
    }

    public PaymentBenefitAdFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentBenefitAdFreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must find the same ivImage, tvTitle and tvDesc ids, because the base updateUI writes to
     * these three fields without null checks. The layout is attached to this view as its root.
     */
    @Override
    protected void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_benefit_ad_free_view, this);

        mIvImage = (ImageView) view.findViewById(R.id.ivImage);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvDesc = (TextView) view.findViewById(R.id.tvDesc);
    }
}
