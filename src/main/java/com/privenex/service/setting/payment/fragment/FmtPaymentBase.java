/*
 * Shared payment screen fragment: it inflates a common layout, binds views in initUI, and hands
 * decisions to a presenter, which calls back through the FmtPaymentBaseView methods here to set
 * the title, image, description and price buttons. Subclasses supply colors, resources, the
 * monthly and yearly product types and the benefit rows through the abstract hooks. updateUI
 * refreshes the description, then the buttons, then the benefit list, and only while the fragment
 * is visible. A tap passes the network and HTTP management-status checks before it is forwarded to
 * the FmtPaymentListener as the chosen product type. The user level comes from the KEY_USERLEVEL
 * argument when it is set, otherwise from PoLinkUserInfo.
 */
package com.privenex.service.setting.payment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitBaseView;
import com.privenex.service.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.privenex.service.setting.payment.view.pricebutton.PriceButton;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

public abstract class FmtPaymentBase extends Fragment implements View.OnClickListener, FmtPaymentBasePresenter.FmtPaymentBaseView {

    /**
     * View fields stay null until initUI binds them; several can also be absent from a given
     * layout, which is why initUI and updateButton check them for null.
     */
    protected View          mUpperDummy                   = null;
    protected LinearLayout  mLlProductInfo                = null;
    protected TextView      mTvTitle                      = null;
    protected ImageView     mIvImage                      = null;
    protected TextView      mTvDesc                       = null;
    protected View          mDivider                      = null;
    protected LinearLayout  mLlUpgradeButtonOwner         = null;
    protected LinearLayout  mLlUpgradeButtonOwnerOnPaymentNotReady = null;
    protected RelativeLayout mRlUpgradeBtnNotReady        = null;
    protected PriceButton   mPBVMonth                     = null;
    protected PriceButton   mPBVYear                      = null;
    protected LinearLayout  mLlBenefits;

    protected FmtPaymentListener mListener = null;
    /**
     * The presenter is created with the fragment itself as its view, so every presenter decision
     * comes back through the on... callbacks below.
     */
    protected FmtPaymentBasePresenter mPresenter = new FmtPaymentBasePresenterImpl(this);

    /**
     * Uses the runtime class name, so log lines name the concrete subclass screen.
     */
    protected String tag() {
        return getClass().getSimpleName();
    }

    /**
     * Returns a color value, not a resource id.
     */
    @ColorInt
    public abstract int getActionbarColor();
    @ColorInt
    public abstract int getStatusbarColor();
    /**
     * Returning 0 means no resource, and the matching onUpdate callback then leaves the view
     * unchanged.
     */
    @StringRes
    public abstract int getTitle();
    @DrawableRes
    public abstract int getImage();
    @StringRes
    public abstract int getChinaDesc();
    @StringRes
    public abstract int getDefaultDesc();

    /**
     * These types feed PriceButton.setType, the presenter's description and button queries, and
     * the product type sent to the listener on a tap.
     */
    public abstract PaymentInfo.Type getMonthlyType();
    public abstract PaymentInfo.Type getYearlyType();

    /**
     * Controls both the alpha (1.0 or 0.5) and the enabled state of every price button.
     */
    public abstract boolean isEnabledPaymentButtons();

    public abstract PaymentBenefitViewFactory.ProductType getProductType();
    public abstract int getColorEmphasis();
    /**
     * Expected to call addBenefit once per row; updateBenefits calls it after clearing the list
     * and before the margins are set.
     */
    public abstract void makeBenefits();

    public interface FmtPaymentListener {
        void onSelectProductType(PaymentInfo.Type type);
    }

    public void setPaymentListener(FmtPaymentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoLog.d(tag(), "[x1210x] onCreateView()");
        View view = inflater.inflate(R.layout.fmt_setting_payment_base, null, false);
        initUI(view);
        // During onCreateView getView() is still null, so isVisible() is false and this call only
        // logs; a later updateUI call does the real refresh.
        updateUI();

        return view;
    }

    protected void initUI(View view) {
        CoLog.d(tag(), "[x1210x] initUI()");

        mUpperDummy                      = view.findViewById(R.id.upperDummy);
        mLlProductInfo                   = (LinearLayout) view.findViewById(R.id.llProductInfo);
        mTvTitle                         = (TextView) view.findViewById(R.id.tvTitle);
        mIvImage                         = (ImageView) view.findViewById(R.id.ivImage);
        mTvDesc                          = (TextView) view.findViewById(R.id.tvDesc);
        mDivider                         = view.findViewById(R.id.divider);
        mLlUpgradeButtonOwner            = (LinearLayout) view.findViewById(R.id.llUpgradeButtonOwner);
        mLlUpgradeButtonOwnerOnPaymentNotReady = (LinearLayout) view.findViewById(R.id.llUpgradeButtonOwnerOnPaymentNotReady);
        mRlUpgradeBtnNotReady            = (RelativeLayout) view.findViewById(R.id.rlUpgradeBtnNotReady);
        mPBVMonth                        = (PriceButton) view.findViewById(R.id.PBVMonth);
        mPBVYear                         = (PriceButton) view.findViewById(R.id.PBVYear);
        mLlBenefits                      = (LinearLayout) view.findViewById(R.id.llBenefits);

        // Each listener is attached only if the current layout contains that view.
        if (mRlUpgradeBtnNotReady != null) {
            mRlUpgradeBtnNotReady.setOnClickListener(this);
        }

        if (mPBVMonth != null) {
            mPBVMonth.setType(getMonthlyType());
            mPBVMonth.setOnClickListener(this);
        }

        if (mPBVYear != null) {
            mPBVYear.setType(getYearlyType());
            mPBVYear.setOnClickListener(this);
        }

        // In the China flavour the presenter is asked to hide the upgrade buttons right after
        // binding.
        if (PoLinkServiceUtil.isFlavourChina()) {
            mPresenter.onHideGlobalCNPaymentButton();
        }
    }

    public void updateUI() {
        if(!isVisible()) {
            CoLog.d(tag(), "[x1210x] updateUI() NOT VISIBLE");
        } else {
            CoLog.d(tag(), "[x1210x] updateUI() VISIBLE");
            updateDesc();
            updateButtons();
            updateBenefits();
        }
    }

    private void updateDesc() {
        CoLog.d(tag(), "[x1210x] updateDesc()");
        mPresenter.updateDesc(getMonthlyType(), getYearlyType());
    }

    private void updateButtons() {
        CoLog.d(tag(), "[x1210x] updateButtons()");

        // For the flavour checked here, the upgrade buttons are hidden and the presenter is never
        // asked to fill them.
        if (PoLinkServiceUtil.isFlavourAcer()) {
            mLlUpgradeButtonOwner.setVisibility(View.GONE);
        } else {
            mPresenter.updateButtons(getMonthlyType(), getYearlyType());

        }
    }

    private void updateBenefits() {
        CoLog.d(tag(), "[x1210x] updateBenefits()");
        // Clearing first keeps repeated updateUI calls from stacking duplicate benefit rows.
        clearBenefits();
        makeBenefits();
        layoutBenefits();
    }

    private void clearBenefits() {
        if (mLlBenefits != null) {
            mLlBenefits.removeAllViews();
        }
    }

    private void layoutBenefits() {
        CoLog.d(tag(), "[x1210x] layoutBenefits()");

        if (mLlBenefits != null) {
            // Margins by position: the first row gets 18dp top, middle rows 14dp top, and the last
            // row 14dp top plus 18dp bottom. Example: with three rows the tops are 18, 14 and 14,
            // and only the third gets the bottom margin; with one row only the first-row rule
            // applies, so it gets no bottom margin.
            for (int i = 0; i < mLlBenefits.getChildCount(); i++) {
                View benefit = mLlBenefits.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)benefit.getLayoutParams();

                if (i == 0) {
                    params.topMargin = (int)DeviceUtil.convertDpToPixel(18);
                } else if (i == mLlBenefits.getChildCount() - 1) {
                    params.topMargin = (int)DeviceUtil.convertDpToPixel(14);
                    params.bottomMargin = (int)DeviceUtil.convertDpToPixel(18);
                } else {
                    params.topMargin = (int)DeviceUtil.convertDpToPixel(14);
                }
            }
        }
    }

    /**
     * Requires initUI to have bound llBenefits. Each row is built for this screen's product type
     * and emphasis color and is refreshed before it is added.
     */
    protected void addBenefit(@NonNull PaymentBenefitViewFactory.ViewType viewType) {
        CoLog.d(tag(), "[x1210x] addBenefit(" + viewType.name() + ")");

        PaymentBenefitBaseView view = PaymentBenefitViewFactory.createView(getContext(), viewType, getProductType(), getColorEmphasis());
        view.updateUI();
        mLlBenefits.addView(view);
    }

    @Override
    public void onHideProductInfo() {
        CoLog.d(tag(), "[x1210x] onHideProductInfo()");
        // Collapses the product section and its divider and turns the top area grey.
        mUpperDummy.setBackgroundColor(Color.parseColor("#f5f6f7"));
        mDivider.setVisibility(View.GONE);
        mLlProductInfo.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateTitle() {
        CoLog.d(tag(), "[x1210x] onUpdateTitle()");

        int title = getTitle();
        if (title != 0) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onUpdateImage() {
        int image = getImage();
        if (image != 0) {
            mIvImage.setImageResource(image);
        }
    }

    @Override
    public void onUpdatePromotionDesc(@NonNull PaymentInfo.Type type, @NonNull String promotionDate) {
        CoLog.d(tag(), "[x1210x] onUpdatePromotionDesc()");
        // Pro types get the pro promotion text and smart types the smart one, both with the date
        // filled in; any other type leaves the description unchanged.
        if (type.equals(PaymentInfo.Type.PRO_MONTHLY) || type.equals(PaymentInfo.Type.PRO_YEARLY)) {
            mTvDesc.setText(getString(R.string.banner_pro_50_50_b, promotionDate));
        } else if (type.equals(PaymentInfo.Type.SMART_MONTHLY) || type.equals(PaymentInfo.Type.SMART_YEARLY)){
            mTvDesc.setText(getString(R.string.banner_smart_50_50_b, promotionDate));
        }
    }

    @Override
    public void onUpdateChinaDesc() {
        CoLog.d(tag(), "[x1210x] onUpdateChinaDesc()");

        int desc = getChinaDesc();
        if (desc != 0) {
            mTvDesc.setText(desc);
        }
    }

    @Override
    public void onUpdateDefaultDesc() {
        CoLog.d(tag(), "[x1210x] onUpdateDefaultDesc()");

        int desc = getDefaultDesc();
        if (desc != 0) {
            mTvDesc.setText(desc);
        }
    }

    @Override
    public void onHidePaymentButton() {
        // Swaps the normal button group for the not-ready group; for user level 7 from
        // getCurrentUserLevel, the not-ready button is also disabled and dimmed.
        mLlUpgradeButtonOwner.setVisibility(View.GONE);
        mLlUpgradeButtonOwnerOnPaymentNotReady.setVisibility(View.VISIBLE);

        if (getCurrentUserLevel() == 7) {
            mRlUpgradeBtnNotReady.setEnabled(false);
            mRlUpgradeBtnNotReady.setAlpha(0.5f);
        }
    }

    @Override
    public void onHideGlobalCNPaymentButton() {
        mLlUpgradeButtonOwner.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateButtons(@NonNull String monthlyShowPrice, @Nullable String monthlyOriginalPrice, @NonNull String yearlyShowPrice, @Nullable String yearlyOriginalPrice) {
        CoLog.d(tag(), "[x1210x] onUpdateButtons()");
        updateButton(mPBVMonth, monthlyShowPrice, monthlyOriginalPrice);
        updateButton(mPBVYear, yearlyShowPrice, yearlyOriginalPrice);
    }

    /**
     * A non-null original price turns the promotion display on, and null clears the original price
     * and turns it off.
     */
    private void updateButton(PriceButton button, @NonNull String showPrice, @Nullable String originalPrice) {
        CoLog.d(tag(), "[x1210x] updateButton()");

        if (button != null) {
            button.setShowPrice(showPrice);
            if (originalPrice != null) {
                button.setOriginalPrice(originalPrice);
                button.setShowPromotion(true);
            } else {
                button.setOriginalPrice(null);
                button.setShowPromotion(false);
            }
            button.setAlpha(isEnabledPaymentButtons() ? 1.0f : 0.5f);
            button.setEnabled(isEnabledPaymentButtons());
            button.setShowProgress(PaymentInfo.getInstance().getLoaded());
        }
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, then the management-status check; either one shows a
        // toast and stops the tap from being handled.
        if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }

        int id = v.getId();
        // The not-ready button hands off to the operator singleton's category page request instead
        // of the listener.
        if (id == R.id.rlUpgradeBtnNotReady) {
            PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
        } else if (id == R.id.PBVMonth) {
            // With no listener set, a price button tap is ignored.
            if (mListener != null) {
                mListener.onSelectProductType(getMonthlyType());
            }
        } else if (id == R.id.PBVYear) {
            if (mListener != null) {
                mListener.onSelectProductType(getYearlyType());
            }
        }
    }

    protected int getCurrentUserLevel() {
        int userLevel;

        // A missing key yields -1, and any negative value falls back to PoLinkUserInfo. Example:
        // KEY_USERLEVEL = 3 returns 3, and no key returns the stored user level.
        Bundle args = getArguments();
        if (args != null) {
            userLevel = args.getInt("KEY_USERLEVEL", -1);
            if (userLevel < 0) {
                userLevel = PoLinkUserInfo.getInstance().getUserLevel();
                CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from PoLinkUserInfo");
            } else {
                CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from Arguments");
            }
        } else {
            userLevel = PoLinkUserInfo.getInstance().getUserLevel();
            CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from PoLinkUserInfo");
        }

        return userLevel;
    }

    /**
     * After removal, getCurrentUserLevel always reads the level from PoLinkUserInfo.
     */
    public void removeArgsUserLevel() {
        CoLog.d(tag(), "[x1210x] removeArgsUserLevel()");

        Bundle args = getArguments();
        if (args != null && args.containsKey("KEY_USERLEVEL")) {
            args.remove("KEY_USERLEVEL");
        }
    }
}
