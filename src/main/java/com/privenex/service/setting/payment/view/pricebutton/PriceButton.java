/*
 * Price button for a payment plan that inflates its own layout and keeps the price, original
 * price, progress and promotion flags and plan type as state. Every setter stores its value and
 * calls updateUI, which hands the type and promotion flag to a presenter. The presenter calls back
 * onUpdateNormalUI or onUpdateUIPromotionUI, and each of those first applies the shared price and
 * progress state through onUpdateUI. While the type is null or not one of the four plans the
 * presenter handles, nothing is redrawn, so values set earlier appear only once setType supplies
 * such a type.
 */
package com.privenex.service.setting.payment.view.pricebutton;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;

public class PriceButton extends RelativeLayout implements PriceButtonPresenter.PriceButtonView {

    protected PaymentInfo.Type mType;

    private PriceButtonPresenter mPresenter;

    private boolean mShowPromotion;
    /**
     * Defaults to true, so the loading bar shows on the first redraw until setShowProgress(false)
     * is called.
     */
    private boolean mShowProgress = true;
    private String mPrice;
    private String mDiscountPrice;

    private TextView mTvPeriod;
    private TextView mTvTrialPeriod;
    private TextView mTvPrice;
    private PriceTextView mPTVPriceOriginal;
    private ProgressBar mPbPaymentLoading;
    private RelativeLayout mRlPrice;
    private ImageView mIvTrialBadge;

    public PriceButton(Context context) {
        super(context);
        init(context);
    }

    public PriceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The presenter must exist before updateUI runs at the end of init.
        this.mPresenter = new PriceButtonPresenterImpl(this);

        LayoutInflater.from(context).inflate(R.layout.btn_payment_price, this);

        this.mTvTrialPeriod     = (TextView) findViewById(R.id.tvTrialPeriod);
        this.mRlPrice           = (RelativeLayout) findViewById(R.id.rlPrice);
        this.mTvPeriod          = (TextView) findViewById(R.id.tvPeriod);
        this.mTvPrice           = (TextView) findViewById(R.id.tvPrice);
        this.mPTVPriceOriginal  = (PriceTextView) findViewById(R.id.tvPriceOriginal);
        this.mPbPaymentLoading  = (ProgressBar) findViewById(R.id.pbPaymentLoading);
        this.mIvTrialBadge      = (ImageView) findViewById(R.id.ivTrialBadge);

        // mType is still null here, so this call changes nothing and the layout keeps its inflated
        // state.
        this.updateUI();
    }

    public void setShowProgress(boolean showProgress){
        this.mShowProgress = showProgress;
        this.updateUI();
    }

    public void setShowPromotion(boolean showPromotion){
        this.mShowPromotion = showPromotion;
        this.updateUI();
    }

    public void setShowPrice(@NonNull String price){
        this.mPrice = price;
        this.updateUI();
    }

    /**
     * The value goes to the original-price view, and null hides that view on the next redraw.
     */
    public void setOriginalPrice(@Nullable String discountPrice){
        this.mDiscountPrice = discountPrice;
        this.updateUI();
    }

    public void setType(@Nullable PaymentInfo.Type type){
        this.mType = type;
        this.updateUI();
    }

    /**
     * Runs after every setter, so each change re-applies the full state rather than only the
     * changed part.
     */
    protected void updateUI(){
        this.mPresenter.updateUI(this.mType, this.mShowPromotion);
    }

    private void onUpdateUI(){
        // A null price leaves whatever text the view already had instead of clearing it.
        if (this.mPrice != null){
            this.mTvPrice.setText(this.mPrice);
        }

        if (this.mDiscountPrice != null){
            this.mPTVPriceOriginal.setVisibility(VISIBLE);
            this.mPTVPriceOriginal.setText(this.mDiscountPrice);
        }else{
            this.mPTVPriceOriginal.setVisibility(GONE);
        }

        if (this.mShowProgress){
            this.mPbPaymentLoading.setVisibility(VISIBLE);
        }else{
            this.mPbPaymentLoading.setVisibility(GONE);
        }
    }

    @Override
    public void onUpdateNormalUI(@StringRes int periodString, @DrawableRes int buttonBg) {
        this.onUpdateUI();

        // The normal style hides the trial period label and badge, undoing an earlier promotion
        // redraw.
        this.mTvTrialPeriod.setVisibility(GONE);
        this.mIvTrialBadge.setVisibility(GONE);

        this.mTvPeriod.setText(periodString);
        this.mRlPrice.setBackgroundResource(buttonBg);
    }

    @Override
    public void onUpdateUIPromotionUI(@DrawableRes int periodBg, @StringRes int periodString, @DrawableRes int buttonBg) {
        this.onUpdateUI();

        this.mTvTrialPeriod.setVisibility(VISIBLE);
        this.mIvTrialBadge.setVisibility(VISIBLE);

        this.mTvTrialPeriod.setBackgroundResource(periodBg);
        this.mTvPeriod.setText(periodString);
        this.mRlPrice.setBackgroundResource(buttonBg);
    }

}
