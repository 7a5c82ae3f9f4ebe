/*
 * Displays one benefit row: an image, an HTML title colored with an emphasis color, and a
 * description. Values come either from XML attributes at construction or from chained setters.
 * Construction runs init, which inflates the views, reads any attributes and then calls updateUI.
 * The setters only store values, so a caller using them must call updateUI afterwards for the
 * change to show.
 */
package com.privenex.service.setting.payment.view.benefit;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.link.R;

public class PaymentBenefitBaseView extends RelativeLayout {
    /**
     * Resource ids of 0 mean "not set", and updateUI skips that part of the row.
     */
    @DrawableRes
    protected int mResIdImage;
    @StringRes
    protected int mResIdTitle;
    @StringRes
    protected int mResIdDesc;

    protected ImageView mIvImage;
    protected TextView mTvTitle;
    protected TextView mTvDesc;

    /**
     * Holds a resolved ARGB value, not a resource id; setColorEmphasis does the resolution.
     */
    @ColorInt
    protected int mColorEmphasis;
    /**
     * Is read by subclasses such as the device-count view to choose limits; this class itself
     * never reads it.
     */
    protected String mProductType;

    public PaymentBenefitBaseView(Context context) {
        super(context);

        init(context, null);
    }

    public PaymentBenefitBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public PaymentBenefitBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Returns this so the setters can be chained; none of them redraws the view.
     */
    public PaymentBenefitBaseView setProductType(String productType) {
        mProductType = productType;
        return this;
    }

    public PaymentBenefitBaseView setResIdImage(@DrawableRes int resIdImage) {
        mResIdImage  = resIdImage;
        return this;
    }

    public PaymentBenefitBaseView setResIdTitle(@StringRes int resIdTitle) {
        mResIdTitle  = resIdTitle;
        return this;
    }

    public PaymentBenefitBaseView setResIdDesc(@StringRes int resIdDesc) {
        mResIdDesc  = resIdDesc;
        return this;
    }

    /**
     * Resolves the color resource now, so later changes to the resource id have no effect on the
     * stored value.
     */
    public PaymentBenefitBaseView setColorEmphasis(@ColorRes int colorEmphasis) {
        mColorEmphasis  = getResources().getColor(colorEmphasis);
        return this;
    }

    /**
     * Subclasses rely on this order: the views must exist before updateUI touches them. The
     * device-count view overrides this method to create its presenter before calling it.
     */
    protected void init(Context context, AttributeSet attrs) {
        initViews(context);

        // Views created in code pass null attrs, so every field stays at 0 or null until the
        // setters run.
        if (attrs != null) {
            getValuesFromAttrs(context, attrs);
        }

        updateUI();
    }

    protected void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_benefit_view, this);

        mIvImage = (ImageView) view.findViewById(R.id.ivImage);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvDesc = (TextView) view.findViewById(R.id.tvDesc);
    }

    /**
     * Any attribute that is missing defaults to 0, which updateUI treats as unset. A missing
     * productType attribute stays null.
     */
    protected void getValuesFromAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        try {
            ta     = context.obtainStyledAttributes(attrs, R.styleable.PaymentBenefitBaseView);
            mResIdImage  = ta.getResourceId(R.styleable.PaymentBenefitBaseView_resIdImage,0);
            mResIdTitle  = ta.getResourceId(R.styleable.PaymentBenefitBaseView_resIdTitle,0);
            mResIdDesc   = ta.getResourceId(R.styleable.PaymentBenefitBaseView_resIdDesc,0);
            mColorEmphasis = ta.getColor(R.styleable.PaymentBenefitBaseView_colorEmphasis, 0);
            mProductType = ta.getString(R.styleable.PaymentBenefitBaseView_productType);
        } finally {
            // Returns the TypedArray to the framework even if a read throws.
            if (ta != null) ta.recycle();
        }
    }

    /**
     * Each part is set only if its id is non-zero, so an unset part keeps whatever it showed
     * before.
     */
    public void updateUI() {
        if (mResIdImage != 0) {
            mIvImage.setImageResource(mResIdImage);
        }

        if (mResIdTitle != 0) {
            // drop the alpha byte so only RRGGBB goes into the html color
            String colorStr = String.format("%06X", (0xFFFFFF & mColorEmphasis));
            // The title string gets the hex color as its first format argument and is then parsed
            // as HTML. For example, 0xFF336699 becomes "336699".
            mTvTitle.setText(Html.fromHtml(getResources().getString(mResIdTitle, colorStr)));
        }

        // The description is set as plain text with no format arguments; subclasses that need
        // arguments overwrite it.
        if (mResIdDesc != 0) {
            mTvDesc.setText(mResIdDesc);
        }
    }
}
