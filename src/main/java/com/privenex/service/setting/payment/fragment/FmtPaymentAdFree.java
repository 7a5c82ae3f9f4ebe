/*
 * Builds a single-price ad-free purchase screen on top of the shared payment fragment, using its
 * own layout in place of the base one and reporting a tap on the price area to the payment
 * listener as an AD_FREE selection. Most abstract hooks return 0, null or false, and makeBenefits
 * adds nothing, so the base class has no resources, product types or benefit rows to apply.
 * updateUI works only while the fragment is visible: it runs the base refresh, then enables or
 * dims the price area from billing support and the current user level, and fills in the price once
 * PaymentInfo holds the AD_FREE product.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.Product;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

public class FmtPaymentAdFree extends FmtPaymentBase {

    private static final String TAG = FmtPaymentAdFree.class.getSimpleName();

    /**
     * mTvTitle and mTvDesc hide the base class fields of the same name, so the presenter callbacks
     * in the base class write to the base fields, not to these views.
     */
    private View        mRlPrice;
    private TextView    mTvTitle;
    private TextView    mTvDesc;
    private TextView    mTvPrice;
    private TextView    mTvImageDesc;
    private ProgressBar mPbLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoLog.d(tag(), "[x1210x] onCreateView()");
        // Inflates this screen's own layout without calling super, so the base initUI does not run
        // here.
        View view = inflater.inflate(R.layout.fmt_setting_payment_ad_free, null, false);

        mRlPrice     = view.findViewById(R.id.rlPrice);
        mTvTitle     = (TextView) view.findViewById(R.id.tvTitle);
        mTvDesc      = (TextView) view.findViewById(R.id.tvDesc);
        mTvPrice     = (TextView) view.findViewById(R.id.tvPrice);
        mTvImageDesc = (TextView) view.findViewById(R.id.tvImageDesc);
        mPbLoading   = (ProgressBar)view.findViewById(R.id.pbPaymentLoading);

        // On tablets the price area is given a fixed 330dp width instead of its layout width.
        if (DeviceUtil.isTablet(getContext())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mRlPrice.getLayoutParams();
            params.width = (int)DeviceUtil.convertDpToPixel(330);
            mRlPrice.setLayoutParams(params);
        }

        // The China flavour shows fixed China strings and hides the price area; no click listener
        // is set, so there is no purchase path from this screen.
        if (PoLinkServiceUtil.isFlavourChina()) {
            mTvTitle.setText(R.string.global_china_add_free_title);
            mTvDesc.setText(R.string.global_china_add_free_desc);
            mTvImageDesc.setText(R.string.global_china_Image_add_free);
            mRlPrice.setVisibility(View.GONE);
        } else {
            mRlPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener stays null until setPaymentListener is called, and a tap before
                    // then does nothing.
                    if (mListener != null) {
                        mListener.onSelectProductType(PaymentInfo.Type.AD_FREE);
                    }
                }
            });
        }

        return view;
    }

    @Override
    public int getActionbarColor() {
        CoLog.d(tag(), "[x1210x] getActionbarColor()");
        return Color.parseColor("#1d7ff9");
    }

    @Override
    public int getStatusbarColor() {
        CoLog.d(tag(), "[x1210x] getStatusbarColor()");
        return Color.parseColor("#0f69d7");
    }

    @Override
    public int getTitle() {
        // A zero resource id makes the base onUpdateTitle, onUpdateImage and description callbacks
        // leave their views unchanged.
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
        // False dims and disables any base price button that updateButton touches.
        return false;
    }

    @Override
    public int getColorEmphasis() {
        return 0;
    }

    @Override
    public void makeBenefits() {
    }

    @Override
    public PaymentBenefitViewFactory.ProductType getProductType() {
        return null;
    }

    @Override
    public void updateUI() {
        // During onCreateView the fragment has no view yet, so it is not visible; this method must
        // be called again once the screen is shown.
        if (!isVisible()) {
            CoLog.d(tag(), "[x1210x] updateUI() NOT VISIBLE");
        } else {
            CoLog.d(tag(), "[x1210x] updateUI() VISIBLE");
            super.updateUI();

            int userLevel = getCurrentUserLevel();

            boolean enabled = false;
            Billing billing = Billing.getInstance();
            // Enabled when billing supports subscription extension and the user level is basic or
            // pro; otherwise enabled only when the account is not ad-free and is a coupon user,
            // passes isLgPlanServiceUser, or is neither smart nor pro. Example: an ad-free pro
            // user without extension support fails both branches and stays disabled.
            if (billing.isSubscriptionExtensionSupported() && (PoLinkUserInfo.getInstance().isBasicServiceUser(userLevel) || PoLinkUserInfo.getInstance().isProServiceUser(userLevel))) {
                enabled = true;
            } else if (!PoLinkUserInfo.getInstance().isAdFree() && (PoLinkUserInfo.getInstance().isCouponUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser(userLevel) || (!PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel) && !PoLinkUserInfo.getInstance().isProServiceUser(userLevel)))) {
                enabled = true;
            }

            mRlPrice.setAlpha(enabled ? 1.0f : 0.5f);
            mRlPrice.setEnabled(enabled);

            Product product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.AD_FREE);
            // Until the product is loaded, the progress bar keeps showing and the price text is
            // left as it is.
            if (product != null) {
                CoLog.d(TAG, "[x1210x] updateUI() product.price = " + product.price + ", sku = " + product.sku);

                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText(getString(R.string.paymentAdFreeButton, product.price.toString()));
                mPbLoading.setVisibility(View.GONE);
            }
        }
    }
}
